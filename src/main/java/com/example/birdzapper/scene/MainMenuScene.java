/*
 * Runs a two-step mode picker over a repeating falling-leaf effect. On creation the ropes drop in
 * and four mode sprites slide down; when the slowest slide ends, the modes take touches. Surviver
 * and blitz start the game at once with three rows, while zen and race store the mode, slide the
 * menu out and bring in three row pickers whose tag sets NO_OF_ROWS before the game starts. The
 * static Constants.mode is the shared state that tells a first pick from a row pick, and it is
 * reset to empty whenever this scene is built.
 */
package com.example.birdzapper.scene;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.DataManager;
import com.example.birdzapper.manager.TextureManager;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Main menu flow: the ropes and four mode sprites slide in. A first pick either starts the game at
 * once or brings in the row pickers, and a row pick then sets NO_OF_ROWS and starts the game.
 */
public class MainMenuScene extends BaseScene implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener {

	/**
	 * Picks one of five leaf textures, since nextInt(5) returns 0 to 4.
	 */
	private Random r = new Random();
	// Top mode rope
	private Sprite rope1;
	private Sprite rope2;

	// Row Sprites
	private Sprite rows_3;
	private Sprite rows_4;
	private Sprite rows_5;
	/**
	 * Last sprite pressed; the scene-level touch listener resets its tint on any release, even one
	 * that lands off the sprite.
	 */
	private Sprite touchedSprite = null;

	// Home Sprite
	private Sprite home;
	// Top mode modes
	private Sprite surviverMode;
	private Sprite blitzMode;
	private Sprite zenMode;
	private Sprite raceMode;
	/**
	 * Repeating leaf timer, kept so it can be unregistered when surviver or blitz start.
	 */
	private TimerHandler timerHandler;
	/**
	 * Overwritten by each applyModifier call, so it only holds the most recent modifier.
	 */
	private MoveModifier spriteMoveModifier;
	private AudioManager audioManager;
	private DataManager dataManager;
	public MainMenuScene(final TextureManager textureManager,
			final MainActivity mainActivity, AudioManager audioManager) {
		super(textureManager, mainActivity, audioManager);
		this.audioManager = audioManager;
		setUserData(Constants.MAIN_MENU_SCENE);
		// An empty mode marks that no mode has been picked yet, which sends the next tap down the
		// first-pick branch.
		Constants.mode = "";

		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBg.deepCopy())));
		
		dataManager = new DataManager(mainActivity);
		/** Installing Sound **/
		if (dataManager.getSoundValue()) {
			// The isPlaying check stops the music from restarting each time the menu is rebuilt
			// while it is already playing.
			if (!audioManager.otherBackground.isPlaying()) {
				audioManager.otherBackground.play();
				audioManager.otherBackground.setLooping(true);
				audioManager.otherBackground.setVolume(1000);
			}
		}
		/** Created Home Sprite **/
		home = new Sprite(900, 10, textureManager.home.deepCopy());
		attachChild(home);
		home.setUserData("home");
		registerTouchArea(home);

		/** Created Ropes **/

		rope1 = new Sprite(302, 0, textureManager.rope.deepCopy());
		attachChild(rope1);
		rope1.setUserData("rope");
		// Each rope drops from y -1900 to 0 in half a second.
		applyModifier(rope1, 0.5f, 302, 302, -1900, 0);

		rope2 = new Sprite(712, 0, textureManager.rope.deepCopy());
		attachChild(rope2);
		applyModifier(rope2, 0.5f, 712, 712, -1900, 0);
		rope2.setUserData("rope");

		/** Game Modes **/
		surviverMode = new Sprite(202, 100, textureManager.surviverMode.deepCopy());
		surviverMode.setUserData("surviver");
		attachChild(surviverMode);
		// Slide times fall from 2 s to 1.4 s down the list, so surviver lands last; its finish is
		// what registers all four modes as touch areas.
		applyModifier(surviverMode, 2f, 202, 202, -400, 40);

		blitzMode = new Sprite(202, 200, textureManager.blitzMode.deepCopy());
		blitzMode.setUserData("blitz");
		attachChild(blitzMode);
		applyModifier(blitzMode, 1.8f, 202, 202, -400, 180);

		zenMode = new Sprite(202, 300, textureManager.zenMode.deepCopy());
		zenMode.setUserData("zen");
		attachChild(zenMode);
		applyModifier(zenMode, 1.6f, 202, 202, -400, 320);

		raceMode = new Sprite(202, 400, textureManager.raceMode.deepCopy());
		raceMode.setUserData("race");
		attachChild(raceMode);
		applyModifier(raceMode, 1.4f, 202, 202, -400, 460);

		/***** ROW MAKERS ********/
		rows_3 = new Sprite(5000, 5000, textureManager.rows_3.deepCopy());
		rows_3.setUserData("3");
		attachChild(rows_3);

		rows_4 = new Sprite(5000, 5000, textureManager.rows_4.deepCopy());
		rows_4.setUserData("4");
		attachChild(rows_4);

		rows_5 = new Sprite(5000, 5000, textureManager.rows_5.deepCopy());
		rows_5.setUserData("5");
		attachChild(rows_5);

		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);

		// The true flag makes the timer reset itself, so a new leaf is added every 4 seconds until
		// it is unregistered.
		timerHandler = new TimerHandler(4f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				addSnowFallEffect(textureManager.leaf[r.nextInt(5)].deepCopy());
			}
		});
		registerUpdateHandler(timerHandler);
	}

	private void addSnowFallEffect(TextureRegion region) {

		// The emitter is a zero-width, 600-high strip centred at x -0.5, so each leaf starts at
		// the left edge.
		final RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(
				-0.5f, 0, 0, 600);
		// One particle at rate 1 with a cap of 1, so each call yields a single leaf.
		ParticleSystem particleSystem = new ParticleSystem(particleEmitter, 1,
				1, 1, region.deepCopy());
		// Velocity x 0 to 256 and y 60 to 90 makes the leaf drift right and down; it expires after
		// 10 to 20 seconds.
		particleSystem.addParticleInitializer(new VelocityInitializer(0, 256,
				60, 90));
		particleSystem.addParticleInitializer(new RotationInitializer(45));
		particleSystem.addParticleModifier(new ExpireModifier(10, 20));
		this.attachChild(particleSystem);
		detachLeafLater(particleSystem);
		// Each leaf goes one z-step below the current first child and the sort moves it to the
		// front of the draw order, behind the rest; for example the first leaf gets -1 under
		// home's 0, then sorts first, so the next gets -2.
		particleSystem.setZIndex(this.getFirstChild().getZIndex() - 1);
		this.sortChildren();
	}

	private void applyModifier(Entity entity, float time, float fromX,
			float toX, float fromY, float toY) {
		// Finish actions are chosen by the moved sprite's tag, so one method drives both the
		// slide-in and the slide-out steps.
		spriteMoveModifier = new MoveModifier(time, fromX, toX, fromY, toY) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				// rows_5 is the last picker started, so its finish makes all three pickers
				// touchable together.
				if (pItem.getUserData().toString().equals("5")) {
					registerTouchArea(rows_3);
					registerTouchArea(rows_4);
					registerTouchArea(rows_5);
				} else if (pItem.getUserData().toString().equals("surviver")) {
					// Surviver ends left of zero only after moveToColumnOption, e.g. 202 - 1000 =
					// -798; that slide-out brings the ropes and row pickers in from the right over
					// one second.
					if (pItem.getX() < 0) {
						applyModifier(rope1, 1, 1222, 322, -100, -100);
						applyModifier(rope2, 1, 1572, 672, -100, -100);
						applyModifier(rows_3, 1.0f, 1220, 320, 100, 100);
						applyModifier(rows_4, 1.0f, 1220, 320, 250, 250);
						applyModifier(rows_5, 1.0f, 1220, 320, 400, 400);
					} else {
						// This branch is the first slide-in ending at x 40, which opens the four
						// modes to touch.
						registerTouchArea(surviverMode);
						registerTouchArea(zenMode);
						registerTouchArea(blitzMode);
						registerTouchArea(raceMode);
					}
				}

				super.onModifierFinished(pItem);
			}
		};
		entity.registerEntityModifier(spriteMoveModifier);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		/** All Touches are handled here **/
		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea instanceof Sprite) {
				touchedSprite = ((Sprite) pTouchArea);
				touchedSprite.setColor(0.1f, 1.0f, 0);
				if (touchedSprite.getUserData().toString().equals("home")) {
					mainActivity.setScene(Constants.HOME_SCENE);
				}
			}
		}

		if (pSceneTouchEvent.isActionUp()) {
			if (pTouchArea instanceof Sprite) {
				touchedSprite = ((Sprite) pTouchArea);
				touchedSprite.setColor(1, 1, 1);
			}

			if (pTouchArea instanceof Sprite) {
				Sprite verySpecificSprite = ((Sprite) pTouchArea);
				// First pick: any non-rope tag becomes the mode.
				if (Constants.mode == "") {
					if (!verySpecificSprite.getUserData().toString()
							.equals("rope")) {
						Constants.mode = verySpecificSprite.getUserData()
								.toString();
						// All Modes Except surviver and blitz require no of
						// ROWS
						// in column mode
						if (Constants.mode.equals("surviver") || Constants.mode.equals("blitz")) {
							// Surviver and blitz use a fixed 3 rows, stop the leaf timer and
							// return early, skipping the slide-out.
							Constants.NO_OF_ROWS = 3;
							unregisterUpdateHandler(timerHandler);
							// Starting with Game Mode
							if (Constants.issoundOn) {
								audioManager.otherBackground.pause();
							}
							mainActivity.setScene(Constants.GAME_SCENE);
							return true;
						}
					}
				} else {
					// Getting NO_OF_ROWS in each mode

					if (!verySpecificSprite.getUserData().toString()
							.equals("rope")
							&& !verySpecificSprite.getUserData().toString()
									.equals("surviver")
							&& !verySpecificSprite.getUserData().toString()
									.equals("zen")
							&& !verySpecificSprite.getUserData().toString()
									.equals("blitz")
							&& !verySpecificSprite.getUserData().toString()
									.equals("race")) {
						Constants.NO_OF_ROWS = Integer
								.parseInt(verySpecificSprite.getUserData()
										.toString());
					}

					// Starting with Game Mode
					if (Constants.issoundOn) {
						audioManager.otherBackground.pause();
					}
					mainActivity.setScene(Constants.GAME_SCENE);
				
				}
				// Move Out the Modes and Ropes
				moveToColumnOption();
			}
		}
		return false;
	}

	void moveToColumnOption() {
		// Picked modes slide out and take no more taps, so only a row pick starts zen or race.
		unregisterTouchArea(surviverMode);
		unregisterTouchArea(blitzMode);
		unregisterTouchArea(zenMode);
		unregisterTouchArea(raceMode);
		// Each sprite moves 1000 left from where it stands, over 2 seconds, keeping its height.
		applyModifier(rope1, 2, rope1.getX(), rope1.getX() - 1000,
				rope1.getY(), rope1.getY());
		applyModifier(rope2, 2, rope2.getX(), rope2.getX() - 1000,
				rope2.getY(), rope2.getY());

		applyModifier(surviverMode, 2, surviverMode.getX(),
				surviverMode.getX() - 1000, surviverMode.getY(),
				surviverMode.getY());
		applyModifier(blitzMode, 2, blitzMode.getX(),
				blitzMode.getX() - 1000, blitzMode.getY(), blitzMode.getY());
		applyModifier(zenMode, 2, zenMode.getX(),
				zenMode.getX() - 1000, zenMode.getY(), zenMode.getY());
		applyModifier(raceMode, 2, raceMode.getX(),
				raceMode.getX() - 1000, raceMode.getY(), raceMode.getY());
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			// Stays null until the first press on a sprite, so a release before any press changes
			// nothing.
			if (touchedSprite != null) {
				touchedSprite.setColor(1, 1, 1);
			}
		}
		return false;
	}
}
