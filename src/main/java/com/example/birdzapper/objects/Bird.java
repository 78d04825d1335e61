/*
 * Base sprite for every bird in a row: each one gets its own copy of the tile region, adds one to
 * a static counter, and holds frame indices for each species, which subclass constructors fill in.
 * applyModifier moves the bird right to x=3000 and then asks the scene to respawn the row.
 * applyReverceModifier cancels that move and slides the bird back to a slot taken from the row
 * list.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Bird extends AnimatedSprite {
	// Number of birds created so far
	public static int index = 0;
	// ===========================================================
	// Fields
	// ===========================================================
	public int running = 1;
	private GameScene mGameScene;

	public int simpleAnimationTiles;
	public int fearAnimationTimeIndex;
	public int animationindex;

	public int fearAnimationTilesStart;
	public int fearAnimationTilesEnd;
	public int simpleAnimationTimeIndex;
	private MoveModifier spriteMoveModifier;
	private float t;// Duration of the move across the screen
	public int simpleiceIndex = 0, colorediceIndex = 0, blindiceIndex = 0;
	public int blindAnimationTimeIndex = 0, blindAnimationStartIndex = 0,
			blindAnimationEndIndex = 0;
	public int fireAnimationTimeIndex = 0, fireAnimationStartIndex = 0,
			fireAnimationEndIndex = 0;;
	public int coloredEyeAnimationStartIndex, coloredEyeAnimationEndIndex,
			coloredEyeAnimationTimeIndex;
	public boolean isColored = false;
	public boolean isBlind = false;
	public boolean hasHat = false;
	public int noofstars = 0;
	private MainActivity mainActivity;
	public int attachedtime = 0;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Bird(float pX, float pY, final TiledTextureRegion tiledTextureRegion,
			final GameScene mGameScene, final MainActivity activity) {
		// deepCopy gives each bird its own tile region, so changing this bird's current frame
		// leaves other birds drawn from the same region untouched.
		super(pX, pY, tiledTextureRegion.deepCopy());

		this.mGameScene = mGameScene;
		this.mainActivity = activity;
		index++;

	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(this.running * pSecondsElapsed);
	}

	public boolean rev = false;

	public void applyModifier(float speed, final int rowid) {

		// Duration is the distance left to x=3000 divided by speed, so every bird moves at the
		// same pixels per second. For example, x=600 and speed=200 give (3000-600)/200 = 12
		// seconds. Speed must be positive for a finite forward move.
		t = (3000.0f - this.getX()) / speed;
		spriteMoveModifier = new MoveModifier(t, getX(), 3000.0f, getY(),
				getY()) {
			// onModifierStarted
			@Override
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
			}

			// onModifierFinished
			@Override
			protected void onModifierFinished(IEntity pItem) {

				// Detaching depends on the scene-wide flag, but a replacement bird for the row is
				// created either way.
				if (GameScene.detachAllowed) {
					mGameScene.detachchild(rowid, -1);
				}
				mGameScene.createBird(rowid, -1);
				super.onModifierFinished(pItem);
			}
		};
		registerEntityModifier(spriteMoveModifier);
	}

	public void applyReverceModifier(final int rowid, final int index, final int oldindex) {

		// Clearing first drops the forward move, so its finish callback never fires and no respawn
		// happens while this bird slides back.
		clearEntityModifiers();
		final float fromx = Bird.this.getX();
		// The target is the x of the bird at oldindex, shifted by (oldindex - index) widths. For
		// example, with that bird at 400, oldindex=5, index=3 and a width of 50, tox = 400 + 2*50
		// = 500.
		float tox = GameScene.birdsAllrows.get(rowid).get(oldindex).getX() + (oldindex - index)
				* Constants.CHARACTER_WIDTH;
		spriteMoveModifier = new MoveModifier(.25f, fromx, tox, getY(), getY()) {
			// onModifierStarted
			@Override
			protected void onModifierStarted(IEntity pItem) {

				super.onModifierStarted(pItem);
			}

			// onModifierFinished
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// Only the bird at oldindex - 1 reports completion, so the scene reloads the row
				// once per slide-back and not once per bird.
				if ((index + 1) == oldindex) {
					GameScene.reverceModifierCompleted = true;
					mGameScene.reloadModifiers(oldindex, rowid);
				}

				super.onModifierFinished(pItem);
			}
		};
		registerEntityModifier(spriteMoveModifier);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void removeSelf() {

		// Get the 'UpdateThread' of the engine to remove the current bird:
		this.mainActivity.runOnUpdateThread(new Runnable() {
			// Runs on the update thread, so the bird is not detached while the engine walks the
			// scene. The touch area is unregistered first so that no touch reaches a detached
			// bird.
			@Override
			public void run() {

				mGameScene.unregisterTouchArea(Bird.this);
				Bird.this.detachSelf();
			}
		});
	}

	/**
	 * Bird itself reports id 0 and ignores setId; each species subclass keeps its own id field and
	 * overrides both.
	 */
	public int getId() {

		return 0;
	}

	public void setId(int id) {

	}
}
