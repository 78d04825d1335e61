/*
 * Builds the end-of-game screen as soon as it is constructed. It compares the saved score with the
 * stored best for the current mode and saves a new best, then builds a score board. The board
 * shows the score, the play time (except in blitz), the bird count and the best score (except in
 * race). The board, a sparrow and two buttons slide into view. It reads the static time and bird
 * count from GameScene and blanks them once they are shown, so each instance reflects only the
 * game just finished. Replay and menu touches pause the music and switch scenes, and a repeating
 * timer adds a falling leaf every 4 seconds.
 */
package com.example.birdzapper.scene;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.BitmapText;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.DataManager;
import com.example.birdzapper.manager.TextureManager;

import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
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

public class GameOverScene extends BaseScene implements Scene.IOnAreaTouchListener {

	private Sprite scoreBoard;

	private Sprite replay;
	private Sprite menu;
	private DataManager dataManager;
	private TimerHandler timerHandler;
	private Random r = new Random();
	// ======================= Animated Sprites =================================

	private AnimatedSprite sparrow;

	BitmapText time;
	BitmapText score;
	BitmapText totalBirds;
	BitmapText highScoreText;

	private Sprite new_record;
	private boolean gotHighScore = false;

	public GameOverScene(TextureManager textureManager,
			MainActivity mainActivity, AudioManager audioManager) {
		super(textureManager, mainActivity, audioManager);

		// The user data tag lets scene-switching code tell which scene is active.
		setUserData(Constants.GAME_OVER_SCENE);

		dataManager = new DataManager(mainActivity);

		if (dataManager.getSoundValue()) {
			audioManager.otherBackground.play();
			audioManager.otherBackground.setLooping(true);
			audioManager.otherBackground.setVolume(1000f);
		}
	
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBg.deepCopy())));

		dataManager = new DataManager(mainActivity);

		long highScore;

		int space = 80;

		gotHighScore = false;
		// The mode string selects which stored best to compare. The test is strictly less-than, so
		// tying the best does not count: a best of 120 with a score of 120 sets nothing, while 121
		// is saved and sets gotHighScore. A mode matching none of the four leaves gotHighScore
		// false.
		if (Constants.mode.equals("surviver")) {
			highScore = dataManager.getHighScoreSurvivar();
			if (highScore < dataManager.getScore()) {
				dataManager.setHighScoreSurvivar(dataManager.getScore());
				
				gotHighScore = true;
			
			}
			
		}

		else if (Constants.mode.equals("blitz")) {
			highScore = dataManager.getHighScoreBlitz();
			if (highScore < dataManager.getScore()) {
				dataManager.setHighScoreBlitz(dataManager.getScore());
				gotHighScore = true;
			}
			
		}

		else if (Constants.mode.equals("zen")) {
			highScore = dataManager.getHighScoreZen();
			if (highScore < dataManager.getScore()) {
				
				dataManager.setHighScoreZen(dataManager.getScore());
				gotHighScore = true;
			
			}
		}

		else if (Constants.mode.equals("race")) {
			highScore = dataManager.getHighScoreRace();
			if (highScore < dataManager.getScore()) {
				
				dataManager.setHighScoreRace(dataManager.getScore());
				gotHighScore = true;
				
			}
		}

		// The board starts far off screen and is placed only by the slide-in modifier registered
		// below it.
		scoreBoard = new Sprite(-1000, -1000, textureManager.scoreBoard
				.deepCopy());

		float x;

		x = scoreBoard.getWidth() / 2;

		String scoreText = dataManager.getScore() + "";

		// Width is estimated at 15 px per digit, and the text is placed that far left of the
		// board's centre. For a score of 450, "450" gives 45, so x = width/2 − 45 at y 250, before
		// the 1.3 scale.
		int textWidth = scoreText.length() * 15;

		score = new BitmapText(x - textWidth, 250,
				dataManager.getScore() + "", textureManager.mFontGreen,
				mainActivity.getEngine());

		IEntity textContainer = score.getText();
		textContainer.setScale(1.3f);

		scoreBoard.attachChild(textContainer);

		// Blitz games show no time row.
		if (!Constants.mode.equals("blitz")) {

			Sprite timetext;

			timetext = new Sprite(80, 310, textureManager.time.deepCopy());

			scoreBoard.attachChild(timetext);

			x = scoreBoard.getWidth();

			// The time is right-aligned at 30 px per character with an 80 px margin. For "02:15",
			// 5 × 30 = 150, so x = board width − 150 − 80.
			textWidth = (GameScene.mm + ":" + GameScene.ss).length() * 30;

			time = new BitmapText(x - textWidth - space, 310, GameScene.mm
					+ ":" + GameScene.ss, textureManager.mFontGreen,
					mainActivity.getEngine());

			textContainer = time.getText();

			scoreBoard.attachChild(textContainer);

			// The static strings are blanked after display, so the next game must set them again
			// before another game-over screen reads them.
			GameScene.mm = "";
			GameScene.ss = "";
		}

		Sprite birds;

		birds = new Sprite(80, 370, textureManager.insects.deepCopy());

		scoreBoard.attachChild(birds);

		x = scoreBoard.getWidth();

		textWidth = ((GameScene.totalBirds) + "").length() * 30;

		totalBirds = new BitmapText(x - textWidth - space, 370,
				GameScene.totalBirds + "", textureManager.mFontGreen,
				mainActivity.getEngine());

		textContainer = totalBirds.getText();

		scoreBoard.attachChild(textContainer);

		// The bird count is reset for the same reason: it is read once here and then cleared for
		// the next game.
		GameScene.totalBirds = 0;

		Sprite bestScore;
		// The best-score row is skipped entirely in race mode. Survival places its value at y 430,
		// and the other modes place it at y 420.
		if (!Constants.mode.equals("race")) {

			bestScore = new Sprite(80, 430,
					textureManager.highscorelbl1.deepCopy());

			scoreBoard.attachChild(bestScore);

			if (Constants.mode.equals("surviver")) {
				textWidth = (dataManager.getHighScoreSurvivar() + "").length() * 30;
				highScoreText = new BitmapText(x - textWidth - space, 430,
						dataManager.getHighScoreSurvivar() + "",
						textureManager.mFontGreen, mainActivity.getEngine());
			}

			else if (Constants.mode.equals("zen")) {
				textWidth = (dataManager.getHighScoreZen() + "").length() * 30;
				highScoreText = new BitmapText(x - textWidth - space, 420,
						dataManager.getHighScoreZen() + "",
						textureManager.mFontGreen, mainActivity.getEngine());
			}

			else if (Constants.mode.equals("blitz")) {
				textWidth = (dataManager.getHighScoreBlitz() + "").length() * 30;
				highScoreText = new BitmapText(x - textWidth - space, 420,
						dataManager.getHighScoreBlitz() + "",
						textureManager.mFontGreen, mainActivity.getEngine());
			}

			else if (Constants.mode.equals("race")) {
				textWidth = (dataManager.getHighScoreRace() + "").length() * 30;
				highScoreText = new BitmapText(x - textWidth - space, 420,
						dataManager.getHighScoreRace() + "",
						textureManager.mFontGreen, mainActivity.getEngine());
			}
			textContainer = highScoreText.getText();

			scoreBoard.attachChild(textContainer);

		}
		// The sparrow runs its frames at 40 ms each and flies from (545, −300) down to (430, 17)
		// over one second.
		sparrow = new AnimatedSprite(420, 15, textureManager.sparrow);
		sparrow.animate(40);
		attachChild(sparrow);

		sparrow.setScale(1.1f);

		MoveModifier moveModifier2 = new MoveModifier(1f, 545, 430, -300, 17f);
		sparrow.registerEntityModifier(moveModifier2);

		attachChild(scoreBoard);

		// The board drops from y −300 to 0 at x 212 in half a second. The overridden callbacks
		// only pass through to the base class.
		MoveModifier moveModifier = new MoveModifier(.5f, 212, 212, -300, 0f) {

			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);

			}

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
			}
		};
		scoreBoard.registerEntityModifier(moveModifier);
		
		// This is called after the board is attached, so the record badge is attached later and
		// draws on top of it.
		showHighScoreAnimation();

		replay = new Sprite(10, 520, textureManager.replay.deepCopy());
		attachChild(replay);
		// Replay rises from y 720 to 520 at x 10 over one second, and the menu button does the
		// same at x 950. Their user data strings are what the touch handler matches on.
		replay.registerEntityModifier(new MoveModifier(1, 10, 10, 720, 520));
		registerTouchArea(replay);
		replay.setUserData("replay");

		menu = new Sprite(10, 520, textureManager.menu.deepCopy());
		attachChild(menu);
		menu.registerEntityModifier(new MoveModifier(1, 950, 950, 720, 520));
		registerTouchArea(menu);
		menu.setUserData("menu");
		setOnAreaTouchListener(this);

		// This timer loops every 4 seconds. r.nextInt(5) picks one of leaf textures 0–4 for each
		// new leaf.
		timerHandler = new TimerHandler(4f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				addSnowFallEffect(textureManager.leaf[r.nextInt(5)].deepCopy());

			}
		});
		registerUpdateHandler(timerHandler);

	}

	/**
	 * The emitter is a 600 px tall, zero-width strip centred at x −0.5, so leaves appear along the
	 * left edge. Each system emits at most one particle at one per second, moving right at 0–256
	 * px/s and down at 60–90 px/s, and living 10–20 seconds. Setting the z index one below the
	 * first child and then sorting moves the leaf to the front of the child list, so it draws
	 * behind the other entities.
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

	/**
	 * The badge appears only when this game set a new best. It first fades in over one second,
	 * then spins a full 360° in half a second, because the sequence runs the alpha modifier before
	 * the rotation.
	 */
	private void showHighScoreAnimation() {

		if (gotHighScore) {
			new_record = new Sprite(300, 180, textureManager.new_record.deepCopy());

			new_record.setScale(0.8f);
			attachChild(new_record);
			
			RotationModifier rm = new RotationModifier(0.5f, 0, 360);
			AlphaModifier am = new AlphaModifier(1.0f, 0.0f, 1.0f);
		
			SequenceEntityModifier sq = new SequenceEntityModifier(am, rm);
			new_record.registerEntityModifier(sq);
		}

		
	}

	/**
	 * No touch action is checked, so any event on a button switches scenes. Replay resets the row
	 * count to 3 for survival and blitz before the game scene is set. Music is paused only under
	 * the same sound setting that started it.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (pTouchArea instanceof Sprite) {

			Sprite touchedSprite = (Sprite) pTouchArea;

			if (touchedSprite.getUserData().toString().equals("replay")) {

				if (Constants.mode.equals("surviver")
						|| Constants.mode.equals("blitz")) {
					Constants.NO_OF_ROWS = 3;
				}

				if (dataManager.getSoundValue()) {
					audioManager.otherBackground.pause();
				}

				mainActivity.setScene(Constants.GAME_SCENE);
			}

			else if (touchedSprite.getUserData().toString().equals("menu")) {
				if (dataManager.getSoundValue()) {
					audioManager.otherBackground.pause();
				}

				mainActivity.setScene(Constants.MAIN_MENU_SCENE);
			}

		}
		// Returning false leaves the event unconsumed for other listeners.
		return false;

	}

}
