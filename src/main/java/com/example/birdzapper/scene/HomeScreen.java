/*
 * Builds the title screen. It starts the background music if the stored sound setting is on,
 * prepares frame-duration arrays for the five bird sprites, and creates the title art, birds, rope
 * and a sound toggle. The entry animations, which attach most sprites, run at once if a static
 * loaded flag is set; otherwise they run after a 4-second delay that then sets the flag. Area
 * touches toggle and persist the sound setting, tint and activate the play button, and open the
 * instructions. A scene-wide touch-up restores the play button's tint, and a repeating timer drops
 * a leaf every 5 seconds.
 */
package com.example.birdzapper.scene;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.common.Utility;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.DataManager;
import com.example.birdzapper.manager.TextureManager;
import com.example.birdzapper.objects.Bird;
import com.example.birdzapper.objects.Green;
import com.example.birdzapper.objects.Orange;
import com.example.birdzapper.objects.Red1;
import com.example.birdzapper.objects.Red2;
import com.example.birdzapper.objects.Yellow;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class HomeScreen extends BaseScene implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener {

	private Random r = new Random();

	/**
	 * Frame-duration arrays in the order added below, picked by each bird's
	 * simpleAnimationTimeIndex. Birds animate from tile 0 to simpleAnimationTiles, so the chosen
	 * array must hold simpleAnimationTiles + 1 entries.
	 */
	private ArrayList<long[]> allAnimationTimeList = new ArrayList<long[]>();
	private long[] animationTimeList1 = new long[12];
	private long[] animationTimeList2 = new long[10];
	private long[] animationTimeList3 = new long[6];
	private long[] animationTimeList4 = new long[5];
	private long[] animationTimeList5 = new long[11];
	private long[] animationTimeList6 = new long[4];

	// ========================================= Bird animation time values
	private long animationTime;

	private TimerHandler timerHandler;

	private DataManager dataManager;
	// =======================================================================
	// Static Sprites
	// =======================================================================
	private Sprite smash, play, instruction_btn, the, insects;

	// -----------------------------------------------------------------------

	private Bird char1, char2, char3, char4, char5;
	private Sprite rope;

	/**
	 * This tag marks the sound toggle sprite, and the touch handler matches it by value.
	 */
	private String SOUND = "sound";
	private AnimatedSprite soundSprite;

	public HomeScreen(TextureManager textureManager,
			MainActivity mainActivity, AudioManager audioManager) {
		super(textureManager, mainActivity, audioManager);

		dataManager = new DataManager(mainActivity);

		if (dataManager.getSoundValue()) {

			
			audioManager.otherBackground.play();
			audioManager.otherBackground.setLooping(true);
			audioManager.otherBackground.setVolume(1000f);
		}

		// Bird animation time values
		animationTime = 150;

		// Lists 1, 2 and 5 get 150 ms per frame, and lists 3, 4 and 6 get 30 ms. For example, a
		// bird whose simpleAnimationTimeIndex is 2 uses the six-entry list, giving a 6 × 30 = 180
		// ms cycle.
		for (int i = 0; i < 12; i++) {
			animationTimeList1[i] = animationTime;
		}
		for (int i = 0; i < 10; i++) {
			animationTimeList2[i] = animationTime;
		}
		for (int i = 0; i < 11; i++) {
			animationTimeList5[i] = animationTime;
		}

		animationTime = 30;
		// -------------------------------------------------------

		for (int i = 0; i < 6; i++) {
			animationTimeList3[i] = animationTime;
		}
		for (int i = 0; i < 5; i++) {
			animationTimeList4[i] = animationTime;
		}
		for (int i = 0; i < 4; i++) {
			animationTimeList6[i] = animationTime;
		}

		allAnimationTimeList.add(animationTimeList1);
		allAnimationTimeList.add(animationTimeList2);
		allAnimationTimeList.add(animationTimeList3);
		allAnimationTimeList.add(animationTimeList4);
		allAnimationTimeList.add(animationTimeList5);
		allAnimationTimeList.add(animationTimeList6);

		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBg.deepCopy())));

		setUserData(Constants.HOME_SCENE);

		if (dataManager.getSoundValue()) {

			audioManager.otherBackground.play();

			audioManager.otherBackground.setLooping(true);

			
		}
		// ---------- smash----------------------

		smash = new Sprite(2024, 100, textureManager.smash.deepCopy());

		play = new Sprite(800, 160, textureManager.play.deepCopy());
		registerTouchArea(play);
		play.setUserData("play");

		instruction_btn = new Sprite(670, 400,
				textureManager.instruction_btn.deepCopy());
		registerTouchArea(instruction_btn);
		instruction_btn.setUserData("instruction");

		the = new Sprite(280, 150, textureManager.the.deepCopy());

		// ------------insects ------------------
		insects = new Sprite(100, 100, textureManager.insectshomescene
				.deepCopy());

		// =============================== Birds
		// ================================

		char1 = new Orange(10, 500, textureManager.character[1].deepCopy(),
				null, mainActivity);
		// The bird loops from tile 0 to simpleAnimationTiles with the durations list chosen by its
		// own index. These birds are only attached and moved later, by the entry animations.
		char1.animate(allAnimationTimeList.get(char1.simpleAnimationTimeIndex),
				0, char1.simpleAnimationTiles, true);

		char2 = new Green(60, 500, textureManager.character[0].deepCopy(),
				null, mainActivity);
		char2.animate(allAnimationTimeList.get(char2.simpleAnimationTimeIndex),
				0, char2.simpleAnimationTiles, true);

		char3 = new Yellow(110, 500, textureManager.character[4].deepCopy(),
				null, mainActivity);
		char3.animate(allAnimationTimeList.get(char3.simpleAnimationTimeIndex),
				0, char3.simpleAnimationTiles, true);

		char4 = new Red1(160, 500, textureManager.character[2].deepCopy(),
				null, mainActivity);
		char4.animate(allAnimationTimeList.get(char4.simpleAnimationTimeIndex),
				0, char4.simpleAnimationTiles, true);

		char5 = new Red2(210, 500, textureManager.character[3].deepCopy(),
				null, mainActivity);
		char5.animate(allAnimationTimeList.get(char5.simpleAnimationTimeIndex),
				0, char5.simpleAnimationTiles, true);

		// --------- Rope -----------------

		rope = new Sprite(0, 570, textureManager.stick.deepCopy());
		// The rope is attached before anything else, so it is the first child and its z index is
		// the reference used for leaves.
		attachChild(rope);

		// ------------------Music
		// ----------------------------------------------------------------------

		soundSprite = new AnimatedSprite(930, 45,
				textureManager.music.deepCopy());
		soundSprite.setUserData(SOUND);
		attachChild(soundSprite);
		registerTouchArea(soundSprite);

		// Tile 1 shows sound on and tile 0 shows it off. Constants.issoundOn is set to match the
		// stored setting so it starts out in step with the toggle's tile.
		if (dataManager.getSoundValue()) {

			soundSprite.setCurrentTileIndex(1);

			audioManager.otherBackground.play();
			audioManager.otherBackground.setLooping(true);
			Constants.issoundOn = true;
		}

		else {
			soundSprite.setCurrentTileIndex(0);
			Constants.issoundOn = false;
		}

		// ----------------------------------------------------
		if (Utility.isResourceLoaded) {
			loadButtons();

		} 

		else {
			registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					loadButtons();
					Utility.isResourceLoaded = true;
					unregisterUpdateHandler(pTimerHandler);

				}
			}));
		}

		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);

		// This timer loops every 5 seconds and adds a leaf using one of leaf textures 0–4.
		timerHandler = new TimerHandler(5f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				addSnowFallEffect(textureManager.leaf[r.nextInt(5)].deepCopy());

			}
		});
		registerUpdateHandler(timerHandler);

	}

	/**
	 * The leaf setup matches the game-over screen's: a one-particle system on a 600 px strip at
	 * the left edge, moving right and down, living 10–20 seconds, and detached after 21 seconds.
	 * Its z index is set below the first child, the rope, and sorting then draws it behind the
	 * other entities.
	 */
	private void addSnowFallEffect(TextureRegion region) {
		RectangleParticleEmitter rectangleParticleEmitter = new RectangleParticleEmitter(
				-.5f, 0, 0, 600);
		final ParticleSystem ps = new ParticleSystem(rectangleParticleEmitter,
				1f, 1f, 1, region.deepCopy());

		ps.addParticleInitializer(new VelocityInitializer(0, 256, 60, 90));
		ps.addParticleInitializer(new RotationInitializer(45));

		ps.addParticleModifier(new ExpireModifier(10, 20));

		attachChild(ps);
		detachLeafLater(ps);

		ps.setZIndex(getFirstChild().getZIndex() - 1);
		sortChildren();

	}

	private void loadButtons() {

		// Smash slides from x 2024 to 50 at y 50 over 2 seconds.
		MoveModifier moveModifier = new MoveModifier(2, 2024, 50, 50, 50);
		smash.registerEntityModifier(moveModifier);
		attachChild(smash);

		// The scale is zeroed before attaching so the title never shows full size before the grow
		// modifier starts.
		the.setScale(0f);
		the.registerEntityModifier(new ScaleModifier(1.5f, 0f, 1f));
		attachChild(the);

		insects.registerEntityModifier(new MoveModifier(2f, -800, 130, 200, 200));
		attachChild(insects);

		// The modifiers set the final positions, so play ends at (735, 330) and the instructions
		// button at (655, 400), whatever coordinates they were built with.
		play.registerEntityModifier(new MoveModifier(1, 1104, 735, 330, 330));
		attachChild(play);

		instruction_btn.registerEntityModifier(new MoveModifier(1, 1025, 655,
				400, 400));
		attachChild(instruction_btn);

		// The five birds rise from y 1000 to 450 over 2 seconds, placed 200 px apart from x 40 to
		// 840.
		char1.registerEntityModifier(new MoveModifier(2, 40, 40, 1000, 450));
		attachChild(char1);

		char2.registerEntityModifier(new MoveModifier(2, 240, 240, 1000, 450));
		attachChild(char2);

		char3.registerEntityModifier(new MoveModifier(2, 440, 440, 1000, 450));
		attachChild(char3);

		char4.registerEntityModifier(new MoveModifier(2, 640, 640, 1000, 450));
		attachChild(char4);

		char5.registerEntityModifier(new MoveModifier(2, 840, 840, 1000, 450));
		attachChild(char5);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// The sound toggle acts only on touch-down and decides from its current tile. Tile 1 turns
		// sound off, pauses the music and stores false; otherwise it turns sound on, plays with
		// looping and stores true. Returning true consumes the touch.
		if (pSceneTouchEvent.isActionDown()) {

			if (pTouchArea instanceof AnimatedSprite) {

				AnimatedSprite sprite = ((AnimatedSprite) pTouchArea);

				if (sprite.getUserData().toString().equals(SOUND)) {

					if (sprite.getCurrentTileIndex() == 1) {
						sprite.setCurrentTileIndex(0);
						Constants.issoundOn = false;

						audioManager.otherBackground.pause();
						dataManager.setSoundValue(false);
						return true;
					}

					else {
						sprite.setCurrentTileIndex(1);
						Constants.issoundOn = true;

						audioManager.otherBackground.play();
						audioManager.otherBackground.setLooping(true);
						dataManager.setSoundValue(true);
						return true;
					}

				}
			}
		}
		if (pTouchArea instanceof Sprite) {
			Sprite touchSprite = (Sprite) pTouchArea;

			// Down tints play green (0.1, 1, 0), moving outside restores white, and release
			// switches to the main menu.
			if (touchSprite.getUserData().toString().equals("play")) {

				if (pSceneTouchEvent.isActionDown()) {
					play.setColor(0.1f, 1, 0);
				}
				if (pSceneTouchEvent.isActionOutside()) {

					play.setColor(1, 1, 1);
				}

				if (pSceneTouchEvent.isActionUp()) {

					mainActivity.setScene(Constants.MAIN_MENU_SCENE);
					return true;
				}

			}

			else if (touchSprite.getUserData().toString().equals("instruction")) {

				if (pSceneTouchEvent.isActionDown()) {

					mainActivity.setScene(Constants.INSTRUCTIONS_SCENE);
				}

			}
		}
		return false;

	}

	/**
	 * Any touch-up anywhere in the scene restores play's white tint. This covers a press that ends
	 * off the button, which the area handler never sees. Returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (pSceneTouchEvent.isActionUp()) {

			play.setColor(1, 1, 1);
		}
		return false;
	}

}
