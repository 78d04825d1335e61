package com.example.birdzapper.scene;

import android.annotation.SuppressLint;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.BitmapText;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.DataManager;
import com.example.birdzapper.manager.TextureManager;
import com.example.birdzapper.objects.Bird;
import com.example.birdzapper.objects.Fly;
import com.example.birdzapper.objects.Green;
import com.example.birdzapper.objects.Ice;
import com.example.birdzapper.objects.Orange;
import com.example.birdzapper.objects.Red1;
import com.example.birdzapper.objects.Tnt;
import com.example.birdzapper.objects.Yellow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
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
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Silences Android Lint's advice to replace the Integer-keyed HashMap in values with a
 * SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class GameScene extends BaseScene implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener {
	/**
	 * Static, so it outlives a single scene: clearGameData empties it and the constructor then
	 * adds five fresh rows. Within a row, index 0 is the first bird placed and each later one was
	 * created CHARACTER_WIDTH left of the row's tail at that moment; several methods keep row
	 * indices captured earlier, so removing elements out of turn shifts those positions.
	 */
	public static ArrayList<ArrayList<Bird>> birdsAllrows = new ArrayList<ArrayList<Bird>>();
	/**
	 * Row speeds, filled from the Constants row speeds in the constructor and passed to
	 * Bird.applyModifier together with the row number.
	 */
	public static final int[] allSpeed = new int[5];
	private Sprite resume, restart, menu, quitOk, quitCancel;
	private Sprite hat;
	private Sprite woodway;
	private Sprite scoreBoard, scoreBordMsg;

	private AudioManager audioManager;
	/**
	 * birdsTodel is the number of distinct rows in the last cleared chain; totalBirds counts birds
	 * removed by play, is zeroed in createinitialBirds and added to the stored total in gameOver.
	 */
	public static int birdsTodel = 0, totalBirds = 0;
	/**
	 * Birds in the current swipe in the order they were touched; actionUp trims and clears it, and
	 * checkForOthers refills it to replay a cascade through actionUp.
	 */
	private ArrayList<Bird> touchedbirds = new ArrayList<Bird>();
	/**
	 * Row number to the count of chain birds in that row, filled by prepareForDel; deleteBird
	 * removes a row's entry when that row's gap starts closing.
	 */
	private HashMap<Integer, Integer> values = new HashMap<Integer, Integer>();
	/**
	 * Scratch list of birds caught in a bomb blast, handed to prepareForDel and cleared right
	 * after.
	 */
	private ArrayList<Bird> bombTouched = new ArrayList<Bird>();

	private int valueCounter = 0;
	/**
	 * Frame-duration lists addressed by the time-index fields of Bird: position 0 holds
	 * animationTimeList1 and position 7 holds animationTimeList8. AndEngine's animate with a
	 * duration array expects its length to equal the number of tiles played, so each list's size
	 * (12, 10, 6, 5, 11, 4, 10, 9) must match the frame range it is used with.
	 */
	private ArrayList<long[]> allAnimationTimeList = new ArrayList<long[]>();

	private long[] animationTimeList1 = new long[12];
	private long[] animationTimeList2 = new long[10];
	private long[] animationTimeList3 = new long[6];
	private long[] animationTimeList4 = new long[5];
	private long[] animationTimeList5 = new long[11];
	private long[] animationTimeList6 = new long[4];
	private long[] animationTimeList7 = new long[10];
	/**
	 * Reused as the fill value while the lists are built: 150 ms per frame first, then 30 ms.
	 */
	private long animationTime;
	private long[] animationTimeList8 = new long[9];
	/**
	 * Multiplier labels whose colour holds the multiplier state: a red label (green channel 0)
	 * marks the factor used by the last clear, and all white means the next clear starts at 1x.
	 */
	private Text x1, x2, x3, x4;
	/**
	 * One popup text shared by every score display; displayScorePopup repositions it and restarts
	 * its rise and fade.
	 */
	private ChangeableText scorePopUp;
	/**
	 * Praise sprites created once, transparent and off screen, and reused by displayMessage; font
	 * is the digit strip shown by displayfont.
	 */
	private Sprite superb, awesome, extra_ordinary, excellent, combo;
	private AnimatedSprite font;
	private AnimatedSprite honeyPot;
	/**
	 * Scratch random pick shared by the bird factories and createHoneyPot: a character type in the
	 * factories, a row number in createHoneyPot.
	 */
	private int randomindex = 0;
	private Random r = new Random();
	/**
	 * Whole seconds of scene time when the freeze began; the timer lifts the freeze once more than
	 * 7 s have passed.
	 */
	private int freezeEffectStarted = 0;
	/**
	 * Ids taken from the last cleared chain, -1 meaning none: coloredId drives
	 * changeSpriteToColored, hatId starts the blind effect in reloadModifiers, and starId names
	 * the birds whose stars advance in detachchild.
	 */
	private int coloredId = -1, hatId = -1, starId = -1;

	/**
	 * score is the running total; tscore is the value of the chain being scored in prepareForDel
	 * and is zeroed there after use.
	 */
	private long score = 0, tscore = 0;
	private BitmapText scoret, highscoret;
	/**
	 * Seconds left in any mode other than zen, surviver and race; counts down from 60.
	 */
	private int Blitztime = 60;
	/**
	 * Seconds counted up in zen, surviver and race, shown as mm:ss.
	 */
	private int surviveltime = 0;
	/**
	 * While false, the clock and the survival bar drain stand still; pause, freeze and blind set
	 * it false and their ends set it back.
	 */
	private boolean decreaseTimer = true;
	/**
	 * Static flag cleared by prepareForDel; the timer lifts a freeze or blind effect only while it
	 * is true, so an effect can outlast its 7 s.
	 */
	public static boolean reverceModifierCompleted = false;
	/**
	 * True while a star chain is on the board, so createPowerUp does not attach a second one;
	 * cleared when a bird with three stars is cleared or stripped.
	 */
	private boolean starcreated = false;
	/**
	 * Bird under construction in the factory methods; set back to null once the bird is in its
	 * row.
	 */
	private Bird bird;
	/**
	 * Number of equal neighbouring pairs actionUp has counted from the start of the chain; two
	 * pairs mean three equal birds.
	 */
	private int counter = 0;
	private ChangeableText timer;
	private boolean ispause = false;
	private Sprite stick;
	private Sprite wood;

	private Sprite raceIncect;
	/**
	 * Per-frame duration in ms for the two fire-animation lists, positions 6 and 7 of
	 * allAnimationTimeList.
	 */
	private int fireanimation = 30;
	int indextodel;
	private Sprite bar1;
	private Sprite rect, pause, pauseBg, highScore;
	private Sprite pauseoption;
	private Sprite quit;

	private Sprite smash_me;

	/**
	 * Set on the camera in the constructor; holds the swipe-trail sprites so they draw over the
	 * scene.
	 */
	private HUD hud = new HUD();

	/**
	 * One raw touch sample from a drag.
	 */
	class Points {
		public float x = 0;
		public float y = 0;

		Points(float pX, float pY) {
			x = pX;
			y = pY;
		}
	}

	/**
	 * Ring of 20 trail segments reused in turn by printSamples; spriteIndex points at the next one
	 * to draw.
	 */
	private AnimatedSprite[] mSprite = new AnimatedSprite[20];
	/**
	 * Index into mTouchPoints of the sample the next trail segment starts from.
	 */
	private int mIndex = 0;

	private ArrayList<Points> mTouchPoints = new ArrayList<Points>();
	private Sprite loading;
	/**
	 * Step 0 to 6 of the power-up rotation run by createPowerUp.
	 */
	private int powerupcount = 0;
	private IEntity textContainerscore;
	private IEntity textContainerhighscore;
	int initialspace = 50;
	/**
	 * Makes the star advance in detachchild happen once per prepareForDel call; prepareForDel
	 * clears it before removing birds.
	 */
	private boolean starchecked = false;
	private int spriteIndex = 0;
	/**
	 * Set by actionUp when a chain was cleared; callers turn the multiplier labels white when it
	 * stays false, which sends the multiplier back to 1x.
	 */
	private boolean detached = false;
	/**
	 * Whole seconds of scene time when the blind effect began.
	 */
	private int blindEffectStarted = 0;
	/**
	 * Birds found by checkForOthers as a possible cascade run.
	 */
	private ArrayList<Bird> tb = new ArrayList<Bird>();
	private ArrayList<Bird> queued = new ArrayList<Bird>();
	private DataManager dataManager;
	/**
	 * Last formatted minutes and seconds of the count-up clock; being static they keep their
	 * values after the scene is replaced.
	 */
	public static String mm = "";
	public static String ss = "";
	static int min = 0, sec = 0;
	/**
	 * Gate for the 7 s row trimming in the timer; cleared while stored row indices are in use and
	 * set again by actionUp and reloadModifiers.
	 */
	public static boolean detachAllowed = true;

	/**
	 * Builds a round: music, background, rows of birds, HUD pieces and touch listeners, then the
	 * mode-specific pieces, and last the one-second timer. Order matters: rows and speeds must
	 * exist before createinitialBirds, and the timer reads loading and raceIncect, which
	 * placeprogressbar and putRaceObjects create just before it is registered.
	 */
	public GameScene(TextureManager textureManager, MainActivity mainActivity,
			AudioManager audioManager) {

		super(textureManager, mainActivity, audioManager);
		this.audioManager = audioManager;
		dataManager = new DataManager(mainActivity);

		// Music starts only when the stored sound setting is on; Constants.issoundOn is set true
		// here and is what the touch handlers check before playing effects.
		if (dataManager.getSoundValue()) {
			this.audioManager.gameBackGround.play();
			this.audioManager.gameBackGround.setLooping(true);
			Constants.issoundOn  = true;
		}

		// Transparent overlay kept hidden until the pause or quit dialogs raise it above the other
		// children.
		rect = new Sprite(0, 0, textureManager.transperent.deepCopy());
		attachChild(rect);
		rect.setVisible(false);

		setUserData(Constants.GAME_SCENE);
		// birdsAllrows and the effect flags are static, so leftovers from an earlier round are
		// cleared before new rows are added.
		clearGameData();

		SpriteBackground spriteBackground = new SpriteBackground(new Sprite(0,
				0, textureManager.gameBg.deepCopy()));
		setBackground(spriteBackground);

		int i;

		animationTime = 150;

		for (i = 0; i < 12; i++)
			animationTimeList1[i] = animationTime;
		for (i = 0; i < 10; i++)
			animationTimeList2[i] = animationTime;
		for (i = 0; i < 11; i++)
			animationTimeList5[i] = animationTime;

		animationTime = 30;

		for (i = 0; i < 6; i++)
			animationTimeList3[i] = animationTime;
		for (i = 0; i < 5; i++)
			animationTimeList4[i] = animationTime;
		for (i = 0; i < 4; i++)
			animationTimeList6[i] = animationTime;

		for (i = 0; i < 10; i++)
			animationTimeList7[i] = fireanimation;
		for (i = 0; i < 9; i++)
			animationTimeList8[i] = fireanimation;

		// The order of these adds fixes the positions that Bird's time indices point to.
		allAnimationTimeList.add(animationTimeList1);
		allAnimationTimeList.add(animationTimeList2);
		allAnimationTimeList.add(animationTimeList3);
		allAnimationTimeList.add(animationTimeList4);
		allAnimationTimeList.add(animationTimeList5);
		allAnimationTimeList.add(animationTimeList6);
		allAnimationTimeList.add(animationTimeList7);
		allAnimationTimeList.add(animationTimeList8);
		allSpeed[0] = Constants.FIRST_ROW_SPEED;
		allSpeed[1] = Constants.SECOND_ROW_SPEED;
		allSpeed[2] = Constants.THIRD_ROW_SPEED;
		allSpeed[3] = Constants.FOURTH_ROW_SPEED;
		allSpeed[4] = Constants.FIFTH_ROW_SPEED;

		// Five rows exist from the start even when fewer are in play; createfourthRow and
		// createfifthRow fill rows 3 and 4 later.
		birdsAllrows.add(new ArrayList<Bird>());
		birdsAllrows.add(new ArrayList<Bird>());
		birdsAllrows.add(new ArrayList<Bird>());
		birdsAllrows.add(new ArrayList<Bird>());
		birdsAllrows.add(new ArrayList<Bird>());

		createinitialBirds();
		// setscore draws the score field, which is 0 here, and creates the score text entity.
		setscore("" + 0);
		timer = new ChangeableText(20, 5, textureManager.timefont, "00:00", 10);
		timer.setColor(0, 0, 1);
		this.attachChild(timer);
		mainActivity.getEngine().getCamera().setHUD(hud);

		setOnAreaTouchListener(this);
		setOnSceneTouchListenerBindingEnabled(true);
		setOnSceneTouchListener(this);

		// The trail sprites are built once, hidden, and afterwards only repositioned while
		// dragging.
		for (i = 0; i < mSprite.length; i++) {
			mSprite[i] = new AnimatedSprite(-20, 0,
					textureManager.mStreadTextureRegion.deepCopy());
			mSprite[i].animate(200);
			mSprite[i].setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			mSprite[i].setAlpha(0.8f);
			mSprite[i].setHeight(mSprite[i].getHeight() * 0.8f);
			mSprite[i].setVisible(false);
			hud.attachChild(mSprite[i]);
		}
		x1 = new Text(750, 10, textureManager.speed, "1x");
		x2 = new Text(780, 10, textureManager.speed, "2x");
		x3 = new Text(810, 10, textureManager.speed, "3x");
		x4 = new Text(840, 10, textureManager.speed, "4x");

		this.attachChild(x1);
		this.attachChild(x2);
		this.attachChild(x3);
		this.attachChild(x4);

		// Starts off screen and fully transparent until the first score popup.
		scorePopUp = new ChangeableText(-50, -50, textureManager.scorepopup,
				"00000");

		scorePopUp.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		scorePopUp.setAlpha(0f);
		this.attachChild(scorePopUp);

		superb = new Sprite(-40, -40, textureManager.superb.deepCopy());

		superb.setScale(0.8f);
		this.attachChild(superb);
		superb.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		superb.setAlpha(0f);

		awesome = new Sprite(-40, -40, textureManager.awsome.deepCopy());
		awesome.setScale(0.8f);
		this.attachChild(awesome);
		awesome.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		awesome.setAlpha(0f);
		extra_ordinary = new Sprite(-40, -40,
				textureManager.extra_ordinary.deepCopy());
		extra_ordinary.setScale(0.8f);
		this.attachChild(extra_ordinary);
		extra_ordinary.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		extra_ordinary.setAlpha(0f);

		excellent = new Sprite(-40, -40, textureManager.excellent.deepCopy());
		excellent.setScale(0.8f);
		this.attachChild(excellent);
		excellent.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		excellent.setAlpha(0f);

		combo = new Sprite(-40, -40, textureManager.combo.deepCopy());
		combo.setScale(0.8f);
		this.attachChild(combo);
		combo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		combo.setAlpha(0f);

		font = new AnimatedSprite(-40, -40, textureManager.font.deepCopy());
		font.setScale(0.8f);
		this.attachChild(font);
		font.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		font.setAlpha(0f);

		// Zen mode gets a quit button in the lower left, which opens the quit dialog.
		if (Constants.mode == "zen") {
			quit = new Sprite(10, 530, textureManager.quit.deepCopy());
			quit.setUserData("quit");
			registerTouchArea(quit);
			this.attachChild(quit);
			quit.setScale(0.9f);

		}
		// Blitz shows a centred intro sprite that grows from 0 to 2x in one second, shrinks back
		// in one second and then detaches itself.
		if (Constants.mode == "blitz") {
			smash_me = new Sprite((Constants.CAMERA_WIDTH - textureManager.smash_me.getWidth()) / 2,
					(Constants.CAMERA_HEIGHT - textureManager.smash_me.getHeight()) / 2,
					textureManager.smash_me.deepCopy());
			this.attachChild(smash_me);
			ScaleModifier sc1 = new ScaleModifier(1, 0, 2);
			ScaleModifier sc = new ScaleModifier(1, 2, 0,
					new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier,
								final IEntity pItem) {
							// Detaching is deferred to the update thread, the usual AndEngine way
							// to remove an entity from inside its own modifier callback.
							mainActivity.runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									detachChild(pItem);
								}
							});
						}
					});
			smash_me.registerEntityModifier(new SequenceEntityModifier(sc1, sc));
		}

		// Pause button, recognised in onAreaTouched by its user data string.
		pauseoption = new Sprite(950, 0,
				textureManager.pauseoption.deepCopy());
		pauseoption.setScale(0.8f);
		registerTouchArea(pauseoption);
		pauseoption.setUserData("pauseoption");
		this.attachChild(pauseoption);

		// Fires about once a second, repeating, on the engine's update thread; every per-second
		// rule of the round lives here.
		TimerHandler timerHandler = new TimerHandler(1, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// stop freeze effect.
						if (getSecondsElapsedTotal() > freezeEffectStarted + 7
								&& Constants.isFreezed
								&& reverceModifierCompleted) {
							// Freeze ends at the first tick more than 7 s after
							// freezeEffectStarted, and only while reverceModifierCompleted is
							// true; frozen at second 30, the birds run again at the tick where
							// elapsed time exceeds 37. Each bird is set running and given its idle
							// animation back.
							Constants.isFreezed = false;
							int i, j;
							for (i = 0; i < Constants.NO_OF_ROWS; i++) {
								for (j = 0; j < birdsAllrows.get(i).size(); j++) {

									birdsAllrows.get(i).get(j).running = 1;

									applySimpleAnimationEffect(birdsAllrows
											.get(i).get(j));
									decreaseTimer = true;
								}
							}

						}

						// stop blinding effect.
						if (getSecondsElapsedTotal() > blindEffectStarted + 7
								&& Constants.blindEffectRunning
								&& reverceModifierCompleted) {
							// Blind ends under the same 7 s rule. changeSpriteToBlind cleared the
							// birds' movement modifiers, so each bird gets its row modifier again
							// before it is set running, and its blind flag is cleared.
							Constants.blindEffectRunning = false;
							decreaseTimer = true;
							for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
								for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
									birdsAllrows.get(i).get(j)
											.applyModifier(allSpeed[i], i);
									birdsAllrows.get(i).get(j).running = 1;
									applySimpleAnimationEffect(birdsAllrows
											.get(i).get(j));
									birdsAllrows.get(i).get(j).isBlind = false;
								}
							}
						}

						// A power-up step runs on ticks whose whole second is a multiple of 15,
						// skipped while paused.
						if ((int) getSecondsElapsedTotal() % 15 == 0
								&& !ispause) {
							createPowerUp();
						}

						// Every 7 s, unless blocked by detachAllowed, each row in play longer than
						// 35 birds loses birds from index 0 until 35 are left; detachchild with -1
						// does this with no animation or score.
						if ((int) getSecondsElapsedTotal() % 7 == 0
								&& detachAllowed) {
							for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
								while (birdsAllrows.get(i).size() > 35) {
									detachchild(i, -1);
								}
							}
						}

						// Any mode other than zen, surviver and race runs the 60 s countdown.
						if (!(Constants.mode.equals("zen"))
								&& !(Constants.mode.equals("surviver"))
								&& !(Constants.mode.equals("race"))) {
							// temp is 1 while the clock runs and 0 while paused, frozen or blind,
							// so the count moves only on running seconds.
							int temp = 0;
							if (decreaseTimer) {
								temp = 1;
							}
							// blitz
							Blitztime = Blitztime - temp;
							// Pads to two digits, so 7 shows as 00:07. The first running tick
							// shows 00:59, since the value drops before it is shown.
							if (Blitztime > 9) {
								settime("00:" + Blitztime);
							} else {
								settime("00:0" + Blitztime);
							}
							// Rows 4 and 5 join at 45 s and 25 s left, once: the clock can stand at
							// either while paused, frozen or blind. NO_OF_ROWS grows after the
							// row exists, so the per-row loops never reach an empty list.
							if (Blitztime == 45 && temp == 1) {
								createfourthRow();
								Constants.NO_OF_ROWS++;
							}

							if (Blitztime == 25 && temp == 1) {
								createfifthRow();
								Constants.NO_OF_ROWS++;
							}
							// Ends the round once the countdown reaches zero.
							if (Blitztime <= 0) {
								gameOver();
							}
						} else {
							// Count-up clock for zen, surviver and race: 125 running seconds give
							// mm 02 and ss 05, shown as 02:05.
							int temp = 0;
							if (decreaseTimer) {
								temp = 1;
							}
							surviveltime = surviveltime + temp;
							if (surviveltime / 60 <= 9) {
								mm = "0" + (surviveltime / 60);
							} else {
								mm = "" + (surviveltime / 60);
							}
							if (surviveltime % 60 <= 9) {
								ss = "0" + (surviveltime % 60);
							} else {
								ss = "" + (surviveltime % 60);
							}
							settime(mm + ":" + ss);

						}
						if (Constants.mode.equals("surviver")) {
							// Survival adds row 4 past 1000 points and row 5 past 2000; the
							// NO_OF_ROWS checks make each happen once, and a score already past
							// 2000 adds both in one tick because the first step raises NO_OF_ROWS
							// to 4 before the second check.
							if (score > 1000 && Constants.NO_OF_ROWS < 4) {
								createfourthRow();
								Constants.NO_OF_ROWS++;
							}
							if (score > 2000 && Constants.NO_OF_ROWS < 5) {
								createfifthRow();
								Constants.NO_OF_ROWS++;
							}
							// The survival bar shrinks 10 px per running second and gains width
							// from scoring; when its width reaches 0 the handler unregisters
							// itself and the round ends. A bar 300 px wide lasts 30 running
							// seconds with no gains.
							if (loading.getWidth() > 0) {
								if (decreaseTimer) {
									loading.setWidth(loading.getWidth() - 10f);
								}
							} else {
								unregisterUpdateHandler(pTimerHandler);
								gameOver();
							}
						} else if (Constants.mode.equals("race")) {
							// Race ends when the racer's x passes the wood marker's x by more than
							// 10; from the start positions 20 and 800 that takes more than 790 px
							// of advances earned by scoring.
							if (raceIncect.getX() > wood.getX() + 10f) {
								unregisterUpdateHandler(pTimerHandler);
								gameOver();
							}
						}
					}

				});

		// The high-score label and value are placed before the mode-specific pieces; race mode
		// shows none.
		writeHighScore();

		if (Constants.mode.equals("surviver")) {
			placeprogressbar();
		}
		if (Constants.mode.equals("race")) {
			putRaceObjects();
		}

		// Registered last, so its first tick finds every sprite it reads already created.
		registerUpdateHandler(timerHandler);
	}
	/**
	 * Shows the stored best score for the current mode at the top centre, scaled to 0.7; race mode
	 * gets no label.
	 */
	private void writeHighScore() {
		if(!Constants.mode.equals("race")){
		highScore = new Sprite(400, 0, textureManager.highscorelbl.deepCopy());
		highScore.setScale(0.7f);
		this.attachChild(highScore);
		String str = "";
		if (Constants.mode.equals("surviver")) {
			str = dataManager.getHighScoreSurvivar() + "";
		} else if (Constants.mode.equals("zen")) {
			str = dataManager.getHighScoreZen() + "";
		} else if (Constants.mode.equals("blitz")) {
			str = dataManager.getHighScoreBlitz() + "";
		} else if (Constants.mode.equals("race")) {
			str = dataManager.getHighScoreRace() + "";
		}
		// BitmapText builds the digits as an entity reached through getText, and that entity is
		// what gets scaled and attached.
		highscoret = new BitmapText(500, 30, str, textureManager.mFontYellow,
				mainActivity.getEngine());
		textContainerhighscore = highscoret.getText();
		textContainerhighscore.setScale(0.7f);

		this.attachChild(textContainerhighscore);
		}
	}

	private void settime(String str) {
		timer.setText(str);
	}

	/**
	 * Replaces the score entity: the old one is detached if attached and a new BitmapText is
	 * built. The text comes from the score field, not from str, so the shown value is whatever
	 * score holds at the call.
	 */
	private void setscore(String str) {
		if (textContainerscore != null && textContainerscore.hasParent()) {
			this.detachChild(textContainerscore);
		}
		scoret = new BitmapText(210, 20, score + "",
				textureManager.mFontYellow, mainActivity.getEngine());
		textContainerscore = scoret.getText();

		this.attachChild(textContainerscore);
	}

	/**
	 * Survival bar: a frame, the fill whose width is the remaining time, inset by one pixel, and a
	 * cap attached last so it draws on top.
	 */
	private void placeprogressbar() {
		bar1 = new Sprite(50, 550, textureManager.bar1.deepCopy());
		loading = new Sprite(51, 550, textureManager.loading.deepCopy());
		Sprite base = new Sprite(50, 550, textureManager.base.deepCopy());

		attachChild(bar1);
		attachChild(loading);
		attachChild(base);
	}

	/**
	 * Race track: the wood finish marker at x 800 and the racer starting at x 20, which scoring
	 * pushes to the right.
	 */
	void putRaceObjects() {
		woodway = new Sprite(20, 540, textureManager.raceway.deepCopy());
		attachChild(woodway);

		wood = new Sprite(800, 515, textureManager.wood.deepCopy());
		attachChild(wood);

		raceIncect = new Sprite(20, 525, textureManager.raceincect.deepCopy());
		attachChild(raceIncect);
	}

	/**
	 * Resets static state left from an earlier round: the rows and the freeze, colour, hat and
	 * blind flags.
	 */
	private void clearGameData() {
		birdsAllrows.clear();
		Constants.isFreezed = false;
		Constants.isColoured = false;
		Constants.hatEffect = false;
		Constants.blindEffectRunning = false;

	}

	/**
	 * Adds a leaf fall behind the scene's content for the first power-up step; t is one of the
	 * leaf textures.
	 */
	private void addSnowFallEffect(TextureRegion t) {

		// Emitter of zero width and 600 height centred just left of the origin, so particles
		// appear along the left edge.
		RectangleParticleEmitter rectangleParticleEmitter = new RectangleParticleEmitter(
				-0.5f, 0, 0, 600);

		// One particle per second with at most one alive; it drifts right at 0 to 256 px/s and
		// down at 60 to 90 px/s, starts turned 45 degrees and expires after 10 to 20 s.
		ParticleSystem ps = new ParticleSystem(rectangleParticleEmitter, 1, 1,
				1, t.deepCopy());
		ps.addParticleInitializer(new VelocityInitializer(0, 256, 60, 90));
		ps.addParticleInitializer(new RotationInitializer(45));
		ps.addParticleModifier(new ExpireModifier(10, 20));
		attachChild(ps);
		detachLeafLater(ps);
		// Its z-index is set one below the first child and the children re-sorted, so it draws
		// behind everything else in the scene.
		ps.setZIndex(getFirstChild().getZIndex() - 1);
		this.sortChildren();
	}

	/**
	 * Ends the round: hides the trail, stores the score and the removed-bird count through
	 * DataManager, pauses the music when sound is on and switches to the game-over scene.
	 */
	public void gameOver() {
		resetTouchList();
		dataManager.setScore(score);
		dataManager.addtotalBirdValue(totalBirds);
		if (dataManager.getSoundValue()) {
			audioManager.gameBackGround.pause();
		}
		mainActivity.setScene(Constants.GAME_OVER_SCENE);
	}

	/**
	 * Runs one step of a fixed power-up rotation, and nothing while a freeze is active: 0 drops
	 * leaves and adds a type-6 bird, 1 marks the next eligible new bird as coloured, 2 adds a
	 * type-5 bird, 3 gives the next eligible new bird a hat, 4 adds a type-7 bird, 5 attaches a
	 * star unless one exists, 6 drops a honey pot and starts over. New birds go into a random row
	 * in play.
	 */
	private void createPowerUp() {
		int characterIndex;
		int rowid = r.nextInt(Constants.NO_OF_ROWS);
		if (powerupcount == 0 && !Constants.isFreezed) {
			addSnowFallEffect(textureManager.leaf[r.nextInt(5)].deepCopy());
			characterIndex = 6;
			createBird(rowid, characterIndex);
			powerupcount++;
		} else if (powerupcount == 1 && !Constants.isFreezed) {
			Constants.isColoured = true;
			powerupcount++;
		} else if (powerupcount == 2 && !Constants.isFreezed) {
			characterIndex = 5;
			createBird(rowid, characterIndex);
			powerupcount++;
		} else if (powerupcount == 3 && !Constants.isFreezed) {
			Constants.hatEffect = true;
			powerupcount++;
		} else if (powerupcount == 4 && !Constants.isFreezed) {
			characterIndex = 7;
			createBird(rowid, characterIndex);
			powerupcount++;
		}
		// These last two checks are plain ifs, so a call that starts at 4 falls through: it adds
		// the type-7 bird, goes to 5 for the star, then to 6 for the honey pot and back to 0, all
		// in one tick.
		if (powerupcount == 5 && !Constants.isFreezed) {
			if (!starcreated) {
				starcreated = true;
				rowid = r.nextInt(Constants.NO_OF_ROWS);
				attachStar(rowid);
			}
			powerupcount++;
		}
		if (powerupcount == 6 && !Constants.isFreezed) {
			createHoneyPot();
			powerupcount = 0;
		}
	}

	/**
	 * Drops a honey pot from a random on-screen bird; it falls 600 px over 3 s and a tap on it is
	 * worth 400.
	 */
	private void createHoneyPot() {
		honeyPot = new AnimatedSprite(10, 10,
				textureManager.honeyPot.deepCopy());
		honeyPot.animate(10);
		honeyPot.setZIndex(50);
		Random r = new Random();
		randomindex = r.nextInt(Constants.NO_OF_ROWS);
		// nextInt(size - 1) picks any bird but the row's last, so each row in play needs at least
		// two birds. The loop keeps drawing rows and birds until one has x strictly between 0 and
		// 800, and does not end until it finds one.
		int index = r.nextInt(birdsAllrows.get(randomindex).size() - 1);
		Bird b = birdsAllrows.get(randomindex).get(index);
		while (!(b.getX() > 0 && b.getX() < 800)) {
			randomindex = r.nextInt(Constants.NO_OF_ROWS);
			index = r.nextInt(birdsAllrows.get(randomindex).size() - 1);
			b = birdsAllrows.get(randomindex).get(index);

		}
		honeyPot.setPosition(b.getX(), b.getY());
		attachChild(honeyPot);
		float x = honeyPot.getX();
		float y = honeyPot.getY();
		honeyPot.registerEntityModifier(new MoveModifier(3, x, x, y, y + 600));
		honeyPot.setUserData("honeypot");
		registerTouchArea(honeyPot);
	}

	/**
	 * Takes the id of the first bird in the row with no hat, no blind and no colour, then gives
	 * one star at x 10 to every bird in any row with that id. If no such bird exists, id stays 0
	 * and birds with id 0 get the star.
	 */
	private void attachStar(int rowid) {
		int id = 0;
		for (int i = 0; i < birdsAllrows.get(rowid).size(); i++) {
			if (!birdsAllrows.get(rowid).get(i).hasHat
					&& !birdsAllrows.get(rowid).get(i).isBlind
					&& !birdsAllrows.get(rowid).get(i).isColored) {
				id = birdsAllrows.get(rowid).get(i).getId();
				break;
			}
		}
		for (int i = 0; i < birdsAllrows.size(); i++) {
			for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
				if (birdsAllrows.get(i).get(j).getId() == id) {
					Sprite star = new Sprite(10, 100, textureManager.star);
					star.setUserData("star");
					birdsAllrows.get(i).get(j).attachChild(star);
					birdsAllrows.get(i).get(j).noofstars++;
				}
			}
		}
	}

	/**
	 * Lays out the starting board: three rows, each starting with one bird at x 2090 and a stick
	 * under the row, then 30 more birds per row from createBird, and rows 4 and 5 when NO_OF_ROWS
	 * already asks for them.
	 */
	private void createinitialBirds() {
		totalBirds = 0;
		// Row 0's y is the vertically centred position minus one character height and 30 px, and
		// row i sits i character heights lower; with a camera height of 600 and characters 100
		// high the rows land at 120, 220 and 320.
		int firstRowY = (Constants.CAMERA_HEIGHT - Constants.CHARACTER_HEIGHT) / 2
				- Constants.CHARACTER_HEIGHT - 30;
		// The switch covers types 0 to 5 while getRandomInsect returns at most 4; types 3 and 4
		// both build a Yellow, each with its own texture.
		for (int i = 0; i < 3; i++) {
			randomindex = getRandomInsect();
			switch (randomindex) {
			// 0:green, 1:orange 2: red 3: yellow
			case 0:
				bird = new Green(2090, Constants.CHARACTER_HEIGHT * i + firstRowY,
						textureManager.character[randomindex].deepCopy(), this,
						mainActivity);
				break;
			case 1:
				bird = new Orange(2090, Constants.CHARACTER_HEIGHT * i + firstRowY,
						textureManager.character[randomindex].deepCopy(), this,
						mainActivity);
				break;
			case 2:
				bird = new Red1(2090, Constants.CHARACTER_HEIGHT * i + firstRowY,
						textureManager.character[randomindex].deepCopy(), this,
						mainActivity);
				break;
			case 3:
				bird = new Yellow(2090, Constants.CHARACTER_HEIGHT * i + firstRowY,
						textureManager.character[randomindex].deepCopy(), this,
						mainActivity);
				break;
			case 4:
				bird = new Yellow(2090, Constants.CHARACTER_HEIGHT * i + firstRowY,
						textureManager.character[randomindex].deepCopy(), this,
						mainActivity);
				break;
			case 5:
				bird = new Fly(2090, Constants.CHARACTER_HEIGHT * i + firstRowY,
						textureManager.character[randomindex].deepCopy(), this,
						mainActivity);
				break;

			}
			applySimpleAnimationEffect(bird);
			bird.setScale(0.8f);
			bird.setUserData(i);
			registerTouchArea(bird);
			bird.applyModifier(allSpeed[i], i);
			attachChild(bird);
			birdsAllrows.get(i).add(bird);
			stick = new Sprite(0, bird.getY() + bird.getHeight() - 20,
					textureManager.stick.deepCopy());
			attachChild(stick);
			bird = null;
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 30; j++) {
				createBird(i, -1);
			}
		}
		// Extra rows are built here only when the count is already 4 or 5 at start; during play
		// the timer adds them instead.
		if (Constants.NO_OF_ROWS == 4) {
			createfourthRow();
		}
		if (Constants.NO_OF_ROWS == 5) {
			createfourthRow();
			createfifthRow();
		}

	}

	/**
	 * Appends one bird to the end of a row, CHARACTER_WIDTH left of the current tail and at the
	 * same y, so the row must not be empty. characterIndex picks the type, -1 meaning a random one
	 * from getRandomInsect.
	 */
	public void createBird(int rowindex, int characterIndex) {
		if (characterIndex == -1) {
			randomindex = getRandomInsect();
		} else {
			randomindex = characterIndex;
		}

		switch (randomindex) {
		// 0:green, 1:orange 2: red 3: yellow
		case 0:
			bird = new Green(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;
		case 1:
			bird = new Orange(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;
		case 2:
			bird = new Red1(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;
		case 3:
			bird = new Yellow(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;
		case 4:
			bird = new Yellow(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;

		case 5:
			bird = new Fly(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;
		case 6:
			bird = new Ice(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;
		case 7:
			bird = new Tnt(birdsAllrows.get(rowindex)
					.get(birdsAllrows.get(rowindex).size() - 1).getX() - Constants.CHARACTER_WIDTH,
					birdsAllrows.get(rowindex)
							.get(birdsAllrows.get(rowindex).size() - 1).getY(),
					textureManager.character[randomindex].deepCopy(), this,
					mainActivity);
			break;

		}
		applySimpleAnimationEffect(bird);
		// The one-shot colour and hat power-ups go to the first new bird whose id lies between 2
		// and 6; applyColourAnimation and the hat block reset their flags, so each marks one bird.
		if (Constants.isColoured && bird.getId() < 7 && bird.getId() > 1) {
			applyColourAnimation(bird);
		}

		if (Constants.hatEffect && bird.getId() < 7 && bird.getId() > 1) {
			applyHat(bird);
			Constants.hatEffect = false;
		}
		bird.setScale(0.8f);
		registerTouchArea(bird);
		bird.setUserData(rowindex);
		// While blind, birds have no movement modifier; a new bird gets its modifier when the
		// blind effect ends.
		if (!Constants.blindEffectRunning) {
			bird.applyModifier(allSpeed[rowindex], rowindex);
		}

		attachChild(bird);
		// A new bird is stopped during freeze or blind, and also when the current tail is stopped,
		// so a stopped row stays stopped as it grows.
		if (Constants.isFreezed || Constants.blindEffectRunning) {
			bird.running = 0;
		}
		int star = 0;
		for (int i = 1; i <= star; i++) {
			Sprite star1 = new Sprite(i * 10, 100, textureManager.star);
			star1.setUserData("star");
			bird.attachChild(star1);
			bird.noofstars++;

		}

		if (birdsAllrows.get(rowindex)
				.get(birdsAllrows.get(rowindex).size() - 1).running == 0) {
			bird.running = 0;
		}
		birdsAllrows.get(rowindex).add(bird);
		bird = null;

	}

	/**
	 * Builds row 3 one character height below row 2, starting at x 3000 with a stick, then appends
	 * 30 birds. Row 2 must hold a bird; the caller raises NO_OF_ROWS afterwards.
	 */
	public void createfourthRow() {
		bird = new Green(3000, birdsAllrows.get(2).get(0).getY()
				+ Constants.CHARACTER_HEIGHT,
				textureManager.character[0].deepCopy(), this, mainActivity);

		applySimpleAnimationEffect(bird);
		bird.setScale(0.8f);
		bird.setUserData(3);
		registerTouchArea(bird);
		bird.applyModifier(Constants.FOURTH_ROW_SPEED, 3);
		attachChild(bird);
		birdsAllrows.get(3).add(bird);
		stick = new Sprite(0, bird.getY() + bird.getHeight() - 20,
				textureManager.stick.deepCopy());
		attachChild(stick);
		bird = null;

		for (int j = 0; j < 30; j++) {
			createBird(3, -1);
		}

	}

	/**
	 * Builds row 4 one character height above row 0, the same way as createfourthRow.
	 */
	public void createfifthRow() {
		bird = new Green(
				3000,
				birdsAllrows.get(0).get(0).getY() - Constants.CHARACTER_HEIGHT,
				textureManager.character[0].deepCopy(), this,
				mainActivity);
		applySimpleAnimationEffect(bird);
		bird.setScale(0.8f);
		bird.setUserData(4);
		attachChild(bird);
		registerTouchArea(bird);
		bird.applyModifier(allSpeed[4], 4);
		birdsAllrows.get(4).add(bird);
		stick = new Sprite(0, bird.getY() + bird.getHeight() - 20,
				textureManager.stick.deepCopy());
		attachChild(stick);
		bird = null;
		for (int j = 0; j < 30; j++) {
			createBird(4, -1);
		}

	}

	/**
	 * Removes one bird from a row. With index -1 the head at index 0 is dropped at once, with no
	 * score, animation or replacement. Otherwise the bird is counted, advances the star chain,
	 * plays its fire animation and is replaced by a new bird at the row's tail, so the row keeps
	 * its length.
	 */
	public void detachchild(int rowid, int index) {
		if (index != -1) {
			totalBirds++;
			int starcount = birdsAllrows.get(rowid).get(index).noofstars;
			// Star advance, once per cleared chain: a starred bird raises starcount by one, and
			// each bird with starId gets one more star when it has fewer than that. Clearing a
			// bird with 1 star gives starcount 2, so starId birds with one star get a second at x
			// 20; from a bird with 3 stars starcount reaches 4 and all their stars are removed.
			if (starcount > 0&&!starchecked) {
				starchecked=true;
				starcount++;
				for (int i = 0; i < birdsAllrows.size(); i++) {
					for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
						if (birdsAllrows.get(i).get(j).getId() == starId) {
							if (starcount < 4 &&starcount>birdsAllrows.get(i).get(j).noofstars) {

								Sprite star1 = new Sprite(
										starcount * 10, 100,
										textureManager.star);
								star1.setUserData("star");
								birdsAllrows.get(i).get(j).attachChild(star1);
								birdsAllrows.get(i).get(j).noofstars++;

							} else if(starcount >= 4){
								detachAllStars(birdsAllrows.get(i).get(j));
							}

						}
					}

				}
			}
		}
		if (index >= 0) {
			// Blocks the 7 s pruning until actionUp or reloadModifiers sets it back, because
			// pruning index 0 would shift the indices captured below.
			detachAllowed = false;
			birdsAllrows.get(rowid).get(index).running = 1;
			final Bird b = birdsAllrows.get(rowid).get(index);
			birdsAllrows.get(rowid).remove(index);

			// Plays the fire frames once; at the end the bird removes itself and leaves
			// touchedbirds. index and rowid are captured now, so the rev bird passes deleteBird
			// the row position it was removed from.
			b.animate(allAnimationTimeList.get(b.fireAnimationTimeIndex),
					b.fireAnimationStartIndex, b.fireAnimationEndIndex, 0,
					new AnimatedSprite.IAnimationListener() {

						@Override
						public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
							((Bird) pAnimatedSprite).removeSelf();
							if (touchedbirds.contains(pAnimatedSprite)) {
								touchedbirds.remove(pAnimatedSprite);
							}
							// Only a bird prepareForDel marked rev, the last of its row group,
							// starts the gap closing for that row.
							if (((Bird) pAnimatedSprite).rev) {
								deleteBird(index, rowid);
							}

						}

					});

			// A coloured bird shows its look through an animated child, so the first animated
			// child plays the same fire frames once.
			if (b.getChildCount() > 0) {

				for (int i = 0; i < b.getChildCount(); i++) {
					if (b.getChild(i) instanceof AnimatedSprite) {
						((AnimatedSprite) b.getChild(i)).animate(
								allAnimationTimeList
										.get(b.fireAnimationTimeIndex),
								b.fireAnimationStartIndex, b.fireAnimationEndIndex,
								false);
						break;

					}
				}
			}
			// Every scored removal appends a replacement, keeping row length steady while birds
			// are cleared.
			createBird(rowid, -1);

		} else {
			// Trimming path: the head is unregistered, detached and dropped from the list straight
			// away.
			unregisterTouchArea(birdsAllrows.get(rowid).get(0));
			this.detachChild(birdsAllrows.get(rowid).get(0));
			birdsAllrows.get(rowid).remove(0);
		}

	}

	/**
	 * Removes the star children from a bird; when noofstars is 3 the board may get a new star
	 * chain. Each child's user data is read through toString, so every child must carry user data.
	 */
	private void detachAllStars(Bird b) {
		
		if (b.noofstars == 3) {
			starcreated = false;
		}
		// Exactly three children, all stars, are dropped together.
		if (b.getChildCount() == 3&&b.getChild(0).getUserData().toString().equals("star")&&b.getChild(1).getUserData().toString().equals("star")&&b.getChild(2).getUserData().toString().equals("star")) {
			b.detachChildren();
			b.noofstars = 0;
		} else {
			// m steps back after each removal because the later children move down one place.
			for (int m = 0; m < b.getChildCount(); m++) {
				if(b.getChild(m).getUserData().toString().equals("star")){
				b.getChild(m).detachSelf();
				b.noofstars--;
				m--;
				}
			}
		}
	}

	/**
	 * Scene-level touch: drag samples draw the trail, and release clears it and runs actionUp.
	 * Down, move and up return true; any other action returns false.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean returning = true;
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) {
			mTouchPoints.add(new Points(pSceneTouchEvent.getX(), pSceneTouchEvent
					.getY()));
			printSamples(pSceneTouchEvent.getMotionEvent());
		} else if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
			resetTouchList();
		}

		if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {

		} else if (pSceneTouchEvent.isActionUp()) {
			// main logic
			detached = false;
			actionUp();
			// No chain was cleared on this release, so the labels go white and the next clear
			// scores at 1x.
			if (!detached) {
				x1.setColor(1, 1, 1);
				x2.setColor(1, 1, 1);
				x3.setColor(1, 1, 1);
				x4.setColor(1, 1, 1);
			}
		} else {
			returning = false;
		}

		return returning;
	}

	/**
	 * Draws one trail segment from the sample at mIndex to the next one, then advances mIndex. The
	 * segment is a trail sprite placed at the start point, turned to the drag angle and stretched
	 * to twice the distance when narrower, else set back to one tile width. From (100, 100) to
	 * (130, 140): dX 30, dY 40, distance 50, about 53 degrees, width 100.
	 */
	synchronized void printSamples(MotionEvent ev) {
		if (mTouchPoints.size() > 1) {
			final float X1 = mTouchPoints.get(mIndex).x;
			final float Y1 = mTouchPoints.get(mIndex).y;
			mIndex++;
			final float X2 = mTouchPoints.get(mIndex).x;
			final float Y2 = mTouchPoints.get(mIndex).y;

			final float dX = X2 - X1;
			final float dY = Y2 - Y1;
			final float distance = FloatMath.sqrt(dX * dX + dY * dY);
			float rotation = MathUtils.radToDeg(MathUtils.atan2(dY, dX));

			mSprite[spriteIndex].setPosition(X1, Y1 - mSprite[spriteIndex].getHeight() * .5f);

			// A zero angle, as from a repeated point or a move straight right, takes the previous
			// segment's rotation instead; segment 0 takes the last segment's, since the ring
			// wraps.
			if (rotation != 0) {
				mSprite[spriteIndex].setRotation(rotation);
			} else {
				if (spriteIndex > 0) {
					mSprite[spriteIndex].setRotation(mSprite[spriteIndex - 1]
							.getRotation());
				} else {
					mSprite[spriteIndex].setRotation(mSprite[mSprite.length - 1]
							.getRotation());
				}
			}
			mSprite[spriteIndex].setVisible(true);
			mSprite[spriteIndex].setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
			if (mSprite[spriteIndex].getWidth() < distance * 2) {
				mSprite[spriteIndex].setWidth(distance * 2);
			} else {
				mSprite[spriteIndex]
						.setWidth(textureManager.mStreadTextureRegion.getTileWidth());
			}
			mSprite[spriteIndex].setAlpha(0.8f);

			// After 20 segments the ring wraps and the oldest segment is reused.
			spriteIndex++;
			if (spriteIndex >= mSprite.length)
				spriteIndex = 0;
		}
	}

	/**
	 * Clears the samples, restarts mIndex at 0 and hides the trail; synchronized with
	 * printSamples, which reads the same list.
	 */
	private synchronized void resetTouchList() {
		mTouchPoints.clear();
		mIndex = 0;
		hideAllSprite();
	}

	/**
	 * Each trail sprite is reset and hidden, so the next drag starts with no trail.
	 */
	private void hideAllSprite() {
		for (int i = 0; i < mSprite.length; i++) {
			mSprite[i].reset();
			mSprite[i].setVisible(false);
		}
	}

	/**
	 * Quit dialog: the overlay is raised, birds stop, a board slides down from y -300 to 0 and the
	 * Yes and No buttons slide up from y 800 to 500, each over 1 s; their user data yes and no
	 * route the taps.
	 */
	private void displayQuitDialogBox() {
		unregisterTouchArea(pauseoption);
		rect.setZIndex(getLastChild().getZIndex() + 1);
		this.sortChildren();
		
		
		rect.setZIndex(getLastChild().getZIndex() + 1);
		this.sortChildren();
		rect.setVisible(true);
		pause();
		
		scoreBoard = new Sprite(212, -300,
				textureManager.scoreBoard.deepCopy());
		attachChild(scoreBoard);
		scoreBoard.registerEntityModifier(new MoveModifier(1, 212, 212, -300,
				0));
		scoreBoard.setUserData("scoreboard");
		scoreBordMsg = new Sprite(100, 300,
				textureManager.quitText.deepCopy());
		scoreBordMsg.setUserData("msg");
		scoreBoard.attachChild(scoreBordMsg);
		quitOk = new Sprite(14, 500, textureManager.quitYes.deepCopy());
		attachChild(quitOk);
		quitOk.setUserData("yes");
		quitOk.registerEntityModifier(new MoveModifier(1, 10, 10, 800, 500));

		registerTouchArea(quitOk);
		quitCancel = new Sprite(930, 500, textureManager.quitNo.deepCopy());
		attachChild(quitCancel);
		quitCancel.registerEntityModifier(new MoveModifier(1, 930, 930, 800,
				500));
		quitCancel.setUserData("no");
		registerTouchArea(quitCancel);

	}

	/**
	 * Pause panel: raises the overlay, disables the quit and pause buttons, stops the birds and
	 * slides a panel in from x 2000 to 675 over 1 s with restart, resume and menu buttons.
	 */
	private void putpauseScreen() {

		rect.setZIndex(getLastChild().getZIndex() + 1);
		this.sortChildren();
		rect.setVisible(true);
		if (quit != null) {
			unregisterTouchArea(quit);
		}
		ispause = true;
		unregisterTouchArea(pauseoption);
		pause();
		pauseBg = new Sprite(700, 0, textureManager.pause_bg.deepCopy());
		pauseBg.registerEntityModifier(new MoveModifier(1, 2000, 675, 0, 0));
		attachChild(pauseBg);
		pause = new Sprite(60, 40, textureManager.paused.deepCopy());
		pauseBg.attachChild(pause);
		restart = new Sprite(40, 180, textureManager.restart.deepCopy());
		restart.setUserData("restart");
		registerTouchArea(restart);
		pauseBg.attachChild(restart);
		resume = new Sprite(40, 290, textureManager.resume.deepCopy());
		resume.setUserData("resume");
		registerTouchArea(resume);
		pauseBg.attachChild(resume);
		menu = new Sprite(40, 400, textureManager.menu1.deepCopy());
		menu.setUserData("menu");
		registerTouchArea(menu);
		pauseBg.attachChild(menu);

	}

	/**
	 * Stops each bird in the rows in play and removes it as a touch area, so taps on birds do
	 * nothing, and halts the clock.
	 */
	public void pause() {
		for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
			for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
				birdsAllrows.get(i).get(j).running = 0;
			
				unregisterTouchArea(birdsAllrows.get(i).get(j));
			}
		}
		decreaseTimer = false;
		ispause = true;
	}

	/**
	 * Reverse of pause: birds in play run again, accept touches and the clock restarts.
	 */
	public void resume() {
		for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
			for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
				birdsAllrows.get(i).get(j).running = 1;
				registerTouchArea(birdsAllrows.get(i).get(j));
			}
		}
		decreaseTimer = true;
		ispause = false;
	}

	public void quittomainmenu() {

	}

	/**
	 * Handles taps on buttons, the honey pot and birds. A bird touched for the first time in a
	 * drag joins touchedbirds; the bird with id 7 and the bomb with id 8 act at once on press, and
	 * a blind bird pressed during the blind effect is removed alone. A press that reaches the end
	 * returns true; moves return false, so they pass on to onSceneTouchEvent, which draws the
	 * trail.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// The power_cut sound plays for every touch event over any area while sound is on, moves
		// included.
		if(Constants.issoundOn){
			audioManager.power_cut.play();
		}
		boolean isHandled = false;

		if (pSceneTouchEvent.isActionDown()) {
			if (pTouchArea instanceof Sprite) {
				Sprite touchedSprite = (Sprite) pTouchArea;
				// Buttons are told apart by their user data strings.
				if(touchedSprite.getUserData().toString().equals("quit")){
					detachChild(quit);
					unregisterTouchArea(quit);
					if(!ispause){
					ispause = true;
					displayQuitDialogBox();
					}
					return true;
				}
				// Yes on the quit dialog ends the round.
				if (touchedSprite.getUserData().toString().equals("yes")) {
					rect.setVisible(false);
					gameOver();
					return true;
				}else if(touchedSprite.getUserData().toString() =="no"){
					// No removes the dialog, restores the pause and quit buttons and resumes play.
					registerTouchArea(pauseoption);
					rect.setVisible(false);
					attachChild(quit);
					registerTouchArea(quit);
					unregisterTouchArea(quitOk);
					unregisterTouchArea(quitCancel);
					detachChild(scoreBoard);

					detachChild(quitCancel);
					detachChild(quitOk);
					if(quit!=null){
						registerTouchArea(quit);
					}
					resume();
					return true;
				}

				if (touchedSprite.getUserData().toString() =="pauseoption") {
					putpauseScreen();
					return true;
				}
				// Resume slides the panel out to x 2000 and restores the buttons; birds stay
				// stopped while a freeze or blind effect is active, and the timer restarts them
				// when it ends.
				if (touchedSprite.getUserData().toString() =="resume") {
					rect.setVisible(false);
					pauseBg.registerEntityModifier(new MoveModifier(1, 675,
							2000, 0, 0));
					if (pauseoption != null) {
						registerTouchArea(pauseoption);
					}
					if(quit!=null){
						registerTouchArea(quit);
					}

					if (!Constants.isFreezed && !Constants.blindEffectRunning) {
						resume();
					}

				} else if (touchedSprite.getUserData().toString() =="restart") {
					rect.setVisible(false);
					// Survival and blitz add rows during play, so restart puts the count back to 3
					// before switching to the game scene.
					if (Constants.mode.equals("surviver")
							|| Constants.mode.equals("blitz")) {
						Constants.NO_OF_ROWS = 3;
					}
					mainActivity.setScene(Constants.GAME_SCENE);

				} else if (touchedSprite.getUserData().toString() =="menu") {
					rect.setVisible(false);
					if (dataManager.getSoundValue()) {
						audioManager.gameBackGround.pause();
					}
					mainActivity.setScene(Constants.MAIN_MENU_SCENE);

				}

			} else if (pTouchArea instanceof AnimatedSprite) {
				AnimatedSprite touchedSprite = (AnimatedSprite) pTouchArea;
				// Honey pot: stops its fall, removes it and gives 400 points, 5 px of race
				// advance, or 1 px of survival bar while the bar stays under 590.
				if (touchedSprite.getUserData().toString() =="honeypot") {
					if(Constants.issoundOn){
						audioManager.menu_click.play();
					}
					touchedSprite.clearEntityModifiers();
					unregisterTouchArea(touchedSprite);
					detachChild(touchedSprite);
					score += 400;
					setscore("" + score);
					displayScorePopup(touchedSprite.getX(),
							touchedSprite.getY(), "400");
					if (Constants.mode.equals("race")) {
						raceIncect.setPosition(raceIncect.getX() + 5,
								raceIncect.getY());
					}
					if (Constants.mode.equals("surviver")) {

						if (loading.getWidth() + 1f < 590) {
							loading.setWidth(loading.getWidth() + 1f);
						}
					}
				}
			}

			if (pTouchArea instanceof Bird) {
				final Bird b = (Bird) pTouchArea;
				// A bird joins the chain once per drag; touchedbirds is cleared on release.
				if (!touchedbirds.contains(b)) {
					touchedbirds.add(b);
					// During the blind effect a pressed blind bird is removed alone for 20 points,
					// with 2 px of survival bar and 1 px of race advance; rev makes its own
					// animation end close the gap.
					if (Constants.blindEffectRunning && !Constants.isFreezed
							&& b.isBlind) {
							if(Constants.issoundOn){
								audioManager.menu_click.play();
							}
							if (touchedbirds.contains(b)) {
								touchedbirds.remove(b);
							}
							int rowid = Integer.parseInt(b.getUserData()
									.toString());
							int index = birdsAllrows.get(rowid).indexOf(b);
							birdsAllrows.get(rowid).get(index).rev = true;
							detachchild(rowid, index);
							score += 20;
							displayScorePopup(b.getX(), b.getY(), "20");
							if (Constants.mode.equals("surviver")) {
								if (loading.getWidth() + 2f < 591) {
									loading.setWidth(loading.getWidth() + 2f);
								}
							}
							if (Constants.mode.equals("race")) {
								raceIncect.setPosition(raceIncect.getX() + 1,
										raceIncect.getY());
							}

							setscore("" + (score + 20));
							return false;
					} else if (b.getId() == 7 && !Constants.blindEffectRunning) {
						if (touchedbirds.contains(b)) {
							touchedbirds.remove(b);
						}
						if(Constants.issoundOn){
							audioManager.menu_click.play();
						}
						
						for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
							for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
								birdsAllrows.get(i).get(j).running = 0;
							}
						}
						decreaseTimer = false;
						int row = Integer.parseInt(b.getUserData().toString());
						int index = birdsAllrows.get(row).indexOf(b);
						freezeEffectStarted = (int) getSecondsElapsedTotal();
						b.rev = true;
						detachchild(row, index);
						score += 50;
						displayScorePopup(b.getX(), b.getY(), "50");
						if (Constants.mode.equals("surviver")) {
							if (loading.getWidth() + 5f < 591) {
								loading.setWidth(loading.getWidth() + 5f);
							}
						}
						setscore("" + (score + 50));
						if (Constants.mode.equals("race")) {
							raceIncect.setPosition(raceIncect.getX() + 2.5f,
									raceIncect.getY());
						}
						// The flag is set after detachchild, so the replacement it appended is
						// also caught by the loop below. Each bird is held on one ice frame chosen
						// by its state, and its animated children on theirs.
						Constants.isFreezed = true;
						for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
							for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
								if (birdsAllrows.get(i).get(j).isColored) {
									birdsAllrows.get(i).get(j)
											.stopAnimation(birdsAllrows.get(i)
													.get(j).colorediceIndex);
								} else if (birdsAllrows.get(i).get(j).isBlind) {
									birdsAllrows.get(i).get(j)
											.stopAnimation(birdsAllrows.get(i)
													.get(j).blindiceIndex);
								} else {
									birdsAllrows.get(i).get(j)
											.stopAnimation(birdsAllrows.get(i)
													.get(j).simpleiceIndex);
								}

								if (birdsAllrows.get(i).get(j).getChildCount() > 0) {
									for (int c = 0; c < birdsAllrows.get(i)
											.get(j).getChildCount(); c++) {
										if (birdsAllrows.get(i).get(j)
												.getChild(c) instanceof AnimatedSprite) {

											((AnimatedSprite) birdsAllrows
													.get(i).get(j).getChild(c))
													.stopAnimation(((Bird) birdsAllrows
															.get(i).get(j)
															.getChild(c)).simpleiceIndex);

										}
									}

								}
							}
						}
						return false;
					} else if (b.getId() == 8) {

						if (touchedbirds.contains(b)) {
							touchedbirds.remove(b);
						}
						// The bomb with id 8 scores 100 and 5 px of race advance, plays an
						// explosion at its spot and clears every bird it touches as one chain.
						score += 100;
					
						setscore("" + (score + 100));
						if (Constants.mode.equals("race")) {
							raceIncect.setPosition(raceIncect.getX() + 5,
									raceIncect.getY());
						}
						int rowid = Integer.parseInt(b.getUserData().toString());
						int index = birdsAllrows.get(rowid).indexOf(b);
						final AnimatedSprite explosion = new AnimatedSprite(
								birdsAllrows.get(rowid).get(index).getX() - 5,
								birdsAllrows.get(rowid).get(index).getY() - 25,
								textureManager.explosion.deepCopy());

						this.attachChild(explosion);
						explosion.animate(20, false,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationEnd(
											AnimatedSprite pAnimatedSprite) {
										// The explosion detaches itself on the update thread when
										// its animation ends.
										mainActivity
												.runOnUpdateThread(new Runnable() {

													@Override
													public void run() {

														explosion
																.detachSelf();
													}
												});

									}
								});
						// The bomb is scaled to 1.9 only for the collision test, so its reach is
						// wider than its drawn size, then set back to 0.8. detachAllowed stays
						// false so the timer does not trim rows while index is in use.
						birdsAllrows.get(rowid).get(index).setScale(1.9f);
						detachAllowed = false;
						for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
							for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
								if (birdsAllrows.get(i).get(j)
										.collidesWith(birdsAllrows.get(rowid).get(index))) {
									bombTouched.add(birdsAllrows.get(i).get(j));
								}
							}
						}
						birdsAllrows.get(rowid).get(index).setScale(0.8f);

						// The bomb joins the chain even when the scaled test missed it.
						if (!bombTouched.contains(birdsAllrows.get(rowid)
								.get(index))) {
							bombTouched.add(birdsAllrows.get(rowid).get(index));
						}

						prepareForDel(bombTouched);
						bombTouched.clear();
						return false;

					} else {
						// An ordinary bird plays its fear animation until release.
						applyFearAnimation(b);
					}
				}
			}
			isHandled = true;
		} else if (pSceneTouchEvent.isActionMove()) {
			// A drag over a bird adds it to the chain once and plays its fear animation.
			if (pTouchArea instanceof Bird) {
				final Bird b = (Bird) pTouchArea;

				if (!touchedbirds.contains(b)) {
					touchedbirds.add(b);
					applyFearAnimation(b);
				}
			}
		} else if (pSceneTouchEvent.isActionUp()) {
		}
		return isHandled;
	}

	/**
	 * Runs on release: re-enables row trimming, returns touched birds to their idle look and, with
	 * three or more, resolves wildcard ids and keeps the first run of at least three equal ids in
	 * touch order. [3,3,3,4] keeps the first three; [3,3,4,4,4] drops the first two and keeps the
	 * 4s; [2,3,4] clears nothing.
	 */
	private void actionUp() {
		detachAllowed = true;
		for (int i = 0; i < touchedbirds.size(); i++) {
			if (!touchedbirds.get(i).isBlind
					&& touchedbirds.get(i).getId() != 8) {
				applySimpleAnimationEffect(touchedbirds.get(i));
			}
		}
		if (touchedbirds.size() > 2) {
			setString();
			int i = 1;
			while (i < touchedbirds.size()) {
				if (touchedbirds.size() > 0) {
					if (touchedbirds.get(i - 1).getId() != touchedbirds.get(i)
							.getId()) {
						// Two equal pairs before the mismatch mean a run of three or more, so the
						// rest of the chain is cut off.
						if (counter >= 2) {
							while (touchedbirds.size() > i) {
								touchedbirds.remove(touchedbirds.size() - 1);
							}
							break;
						} else {

							// drop the birds before the mismatch
							for (int j = 0; j < i; j++) {
								touchedbirds.remove(0);
							}

							// Fewer than three left means no run; otherwise the scan restarts from
							// the new start, with i set to 0 ahead of the i++ below.
							if (touchedbirds.size() < 3) {
								touchedbirds.clear();
								counter = 0;
								break;
							} else {
								i = 0;
								counter = 0;
							}
						}

					} else {
						counter++;
					}
				}
				i++;
			}

			// detached tells the caller that a chain was cleared.
			if (counter >= 2 && touchedbirds.size() > 2) {

				prepareForDel(touchedbirds);
				detached = true;
			}
		}
		// The list is cleared even after prepareForDel has removed its birds.
		touchedbirds.clear();
		counter = 0;

	}

	/**
	 * Scores and removes a chain: the field touchedbirds from actionUp or bombTouched from a bomb.
	 * The list must hold at least one bird, and each bird's row is read from its user data.
	 */
	private void prepareForDel(final ArrayList<Bird> touchedbirds) {
		for (int i = 0; i < touchedbirds.size(); i++) {
			unregisterTouchArea(touchedbirds.get(i));
		}
		reverceModifierCompleted = false;
		// Base value is n * (n - 2) * 5 for n birds: 3 give 15, 5 give 75, 9 give 315.
		tscore = touchedbirds.size()
				* ((touchedbirds.size() - 3 + 1) * 5);

		// Multiplier from the labels: all white scores 1x and lights 1x; a lit 1x moves to 2x,
		// then 3x, then 4x, and 4x stays at 4x. Five clears with no empty release between them
		// score 1x, 2x, 3x, 4x, 4x.
		if (x1.getGreen() == 1 && x2.getGreen() == 1 && x3.getGreen() == 1
				&& x4.getGreen() == 1) {
			x1.setColor(1, 0, 0);
			x1.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.2f,
							1.5f, 1f)));
		} else if (x1.getGreen() == 0) {

			x1.setColor(1, 1, 1);
			x2.setColor(1, 0, 0);

			x2.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.5f,
							1.5f, 1f)));
			x2.setColor(1, 0, 0);
			tscore = tscore * 2;
		} else if (x2.getGreen() == 0) {
			x2.setColor(1, 1, 1);
			x3.setColor(1, 0, 0);

			x3.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.5f,
							1.5f, 1f)));
			x3.setColor(1, 0, 0);
			tscore = tscore * 3;
		} else if (x3.getGreen() == 0) {
			x3.setColor(1, 1, 1);
			x4.setColor(1, 0, 0);
			tscore = tscore * 4;
			x4.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.5f,
							1.5f, 1f)));
			x4.setColor(1, 0, 0);
		} else if (x4.getGreen() == 0) {
			x4.setColor(1, 0, 0);
			tscore = tscore * 4;
			x4.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(0.5f, 1f, 1.5f), new ScaleModifier(0.5f,
							1.5f, 1f)));
			x4.setColor(1, 0, 0);
		}

	
		// Star bonus: 5 per star on the first bird, per chain bird, so one star on a chain of 4
		// adds 20.
		tscore = tscore + (touchedbirds.get(0).noofstars * 5
				* touchedbirds.size());
		// The popup rises from the middle bird of the chain.
		float x = touchedbirds.get(touchedbirds.size() / 2).getX() + 5;
		float y = touchedbirds.get(touchedbirds.size() / 2).getY() - 5;
		score = score + tscore;
		setscore("" + score);
		displayScorePopup(x, y, "" + tscore);
		// The survival bar gains tscore / 30 px while it stays under 591; 75 points add 2.5 px.
		if (Constants.mode.equals("surviver")) {
			if (loading.getWidth() + tscore / 30f < 591) {
				loading.setWidth(loading.getWidth() + tscore / 30f);
			}
		}
		// Praise depends on the final value: 300 to 499 shows superb and 500 or more
		// extra_ordinary; a first bird with one star adds excellent, and 4 to 9 birds show combo
		// with the chain length as a digit tile.
		if (tscore >= 300 && tscore < 500) {
			displayMessage(400, 330, superb);
		}
		if (tscore >= 500) {
			displayMessage(400, 330, extra_ordinary);
		}
		if (touchedbirds.get(0).noofstars == 1) {
			displayMessage(400, 280, excellent);
		}

		if (touchedbirds.size() >= 4 && touchedbirds.size() <= 9) {
			displayMessage(400, 300, combo);
			displayfont(410, 310, font, touchedbirds.size());

		}

		// Race advance uses whole-number division: 75 points move the racer 375 / 100 = 3 px.
		if (Constants.mode.equals("race")) {
			raceIncect
					.setPosition(raceIncect.getX() + tscore * 5 / 100, raceIncect.getY());
		}
		// Exchange sort into row order, then index order within a row: a pair is swapped when the
		// later bird is in a lower row, or in the same row at a lower index; the double swap
		// leaves the pair as it was when the earlier bird already has the lower index.
		for (int i = 0; i < touchedbirds.size(); i++) {
			for (int j = i + 1; j < touchedbirds.size(); j++) {
				int rowindex1 = Integer.parseInt(touchedbirds.get(i)
						.getUserData().toString());
				int rowindex2 = Integer.parseInt(touchedbirds.get(j)
						.getUserData().toString());
				if (rowindex1 >= rowindex2) {
					if (rowindex1 == rowindex2) {
						int index1 = birdsAllrows.get(rowindex1).indexOf(
								touchedbirds.get(i));
						int index2 = birdsAllrows.get(rowindex1).indexOf(
								touchedbirds.get(j));

						if (index1 < index2) {
							Collections.swap(touchedbirds, i, j);
						}

					}
					Collections.swap(touchedbirds, i, j);
				}

			}
		}

		// coloredId and hatId keep the last coloured and hatted ids in the chain, starId the first
		// starred one.
		starId = -1;
		for (int i = 0; i < touchedbirds.size(); i++) {
			
			if (touchedbirds.get(i).isColored) {
				coloredId = touchedbirds.get(i).getId();
			}
			if (touchedbirds.get(i).hasHat) {
				hatId = touchedbirds.get(i).getId();
			} 
			
			if (touchedbirds.get(i).noofstars != 0&&starId==-1) {
				starId = touchedbirds.get(i).getId();
			}
		}

		// A cleared bird with three or more stars lets createPowerUp attach a new star.
		if (touchedbirds.get(0).noofstars >= 3) {
			starcreated = false;
		}
		// Clearing a coloured bird turns every on-screen bird of its id into a wildcard.
		if (coloredId != -1) {
			changeSpriteToColored(coloredId);
		}
		coloredId = -1;
		// Counts chain birds per row into values and marks the last bird of each row group rev.
		// Sorted rows [0, 0, 1, 1, 1] give {0: 2, 1: 3}, with the birds at positions 1 and 4
		// marked.
		int cnt = 0;
		for (int i = 0; i < touchedbirds.size(); i++) {
			cnt++;
			if (i == touchedbirds.size() - 1) {
				values.put(Integer.parseInt(touchedbirds.get(i).getUserData()
						.toString()), cnt);
				cnt = 0;
				continue;
			}
			if (!touchedbirds.get(i).getUserData().toString()
					.equals(touchedbirds.get(i + 1).getUserData().toString())) {
				values.put(Integer.parseInt(touchedbirds.get(i).getUserData()
						.toString()), cnt);
				cnt = 0;
				touchedbirds.get(i).rev = true;
				continue;
			}
		}

		touchedbirds.get(touchedbirds.size() - 1).rev = true;
		birdsTodel = values.size();
		tscore = 0;
		// starchecked is cleared before the removals, so the first starred bird among them
		// advances the star chain.
		starchecked = false;
		if(Constants.issoundOn){
			audioManager.blast.play();
		}
		// Removal goes in sorted order, looking each index up again: for a group at indices 5, 6
		// and 7 each removal shifts the rest down, so all three go at index 5 and the rev bird
		// reports 5, where the gap begins.
		for (int i = 0; i < touchedbirds.size(); i++) {
			Bird b = touchedbirds.get(i);
			int rowid = Integer.parseInt(b.getUserData().toString());
			int index = birdsAllrows.get(rowid).indexOf(b);

			if (i < touchedbirds.size()) {
				detachchild(rowid, index);
			} 
		}
	}

	/**
	 * Resolves wildcard ids, written as 1, so the chain can be matched by plain equality. Ids are
	 * joined as text and read back one character at a time, so this works for single-digit ids; -1
	 * is first turned into 9. Resolved ids are stored on the birds themselves.
	 */
	private void setString() {
		String t = "";
		for (int i = 0; i < touchedbirds.size(); i++) {
			if (touchedbirds.get(i).getId() == -1) {
				touchedbirds.get(i).setId(9);
			}
			t = t + touchedbirds.get(i).getId();
		}

		// Leading 1s: if every id is 1 all become 2; otherwise the first bird takes the first
		// non-1 id and any other leading 1s are left to the loop below.
		char ch = '1';
		if (t.charAt(0) == '1') {
			int i = 0;
			while (ch == '1' && i < t.length()) {
				ch = t.charAt(i++);
			}
			if (ch == '1') {
				t = t.replaceAll("1", "2");
				for (int j = 0; j < touchedbirds.size(); j++) {
					touchedbirds.get(j).setId(2);
				}
			} else {
				t = ch + t.substring(1);
				touchedbirds.get(0).setId(Integer.parseInt(""+ch));
			}
		}

		// Trailing 1s: the last bird takes the last non-1 id.
		if (t.charAt(t.length() - 1) == '1') {
			ch = '1';
			int i = t.length() - 1;
			while (ch == '1' && i >= 0) {
				ch = t.charAt(i--);
			}
			if (ch == '1') {
				t = t.replaceAll("1", "2");
			} else {
				t = t.substring(0, t.length() - 1) + ch;
				touchedbirds.get(touchedbirds.size() - 1).setId(Integer.parseInt(""+ch));
			}
		}

		// Each inner 1 now has neighbours on both sides. It takes the left id when both neighbours
		// agree or the next one is also 1, the left id when the two before it agree, and otherwise
		// the right id. 3 1 4 4 becomes 3 4 4 4; 3 3 1 4 becomes 3 3 3 4.
		while (t.contains("1")) {
			int index1 = t.indexOf("1");
			if (t.charAt(index1 - 1) == t.charAt(index1 + 1)) {
				ch = t.charAt(index1 - 1);
				t = t.substring(0, index1) + ch + t.substring(index1 + 1);
				touchedbirds.get(index1).setId(Integer.parseInt(""+ch));
			} else {

				if (t.charAt(index1) == t.charAt(index1 + 1)) {
					ch = t.charAt(index1 - 1);
					t = t.substring(0, index1) + ch + t.substring(index1 + 1);
					touchedbirds.get(index1).setId(Integer.parseInt(""+ch));
				} else {
					if (index1 >= 2) {
						if (t.charAt(index1 - 1) == t.charAt(index1 - 2)) {
							ch = t.charAt(index1 - 1);
							t = t.substring(0, index1) + ch + t.substring(index1 + 1);
							touchedbirds.get(index1).setId(Integer.parseInt(""+ch));
						} else {
							ch=t.charAt(index1+1);
							t = t.substring(0, index1) + ch + t.substring(index1 + 1);
							touchedbirds.get(index1).setId(Integer.parseInt(""+ch));
						}
					} else {
						ch=t.charAt(index1+1);
						t = t.substring(0, index1) + ch + t.substring(index1 + 1);
						touchedbirds.get(index1).setId(Integer.parseInt(""+ch));
					}
				}

			}
		}

	}

	/**
	 * Loops the fear frames on the bird and its animated children, except while frozen and for the
	 * bomb with id 8.
	 */
	private void applyFearAnimation(final Bird b) {
		if (!Constants.isFreezed && b.getId() != 8) {
			b.animate(allAnimationTimeList.get(b.fearAnimationTimeIndex),
					b.fearAnimationTilesStart, b.fearAnimationTilesEnd, true);

			if (b.getChildCount() > 0) {

				for (int c = 0; c < b.getChildCount(); c++) {
					if (b.getChild(c) instanceof AnimatedSprite) {
						((AnimatedSprite) b.getChild(c))
								.animate(
										allAnimationTimeList
												.get(((Bird) b.getChild(c)).fearAnimationTimeIndex),
										((Bird) b.getChild(c)).fearAnimationTilesStart,
										((Bird) b.getChild(c)).fearAnimationTilesEnd,
										true);
					}
				}
			}
		}

	}

	/**
	 * Idle look: coloured birds loop their coloured-eye frames, other birds their idle frames
	 * unless frozen or id 8. While frozen the bird is then held on one ice frame picked by its
	 * state, and its animated children on theirs.
	 */
	private void applySimpleAnimationEffect(final Bird b) {
		if (b.isColored) {
			b.animate(
					allAnimationTimeList.get(b.coloredEyeAnimationTimeIndex),
					b.coloredEyeAnimationStartIndex,
					b.coloredEyeAnimationEndIndex, true);

		} else if (!Constants.isFreezed && b.getId() != 8) {
			b.animate(allAnimationTimeList.get(b.simpleAnimationTimeIndex), 0,
					b.simpleAnimationTiles, true);

			if (b.getChildCount() > 0) {

				for (int c = 0; c < b.getChildCount(); c++) {
					if (b.getChild(c) instanceof AnimatedSprite) {
						((AnimatedSprite) b.getChild(c)).animate(
								allAnimationTimeList
										.get(((Bird) b.getChild(c)).simpleAnimationTimeIndex),
								0,
								((Bird) b.getChild(c)).simpleAnimationTiles,
								true);
					}
				}
			}
		}
		if (Constants.isFreezed) {
			if (b.isColored) {

				b.stopAnimation(b.colorediceIndex);

			} else if (b.isBlind) {
				b.stopAnimation(b.blindiceIndex);
			} else {
				b.stopAnimation(b.simpleiceIndex);
			}
			if (b.getChildCount() > 0) {

				for (int c = 0; c < b.getChildCount(); c++) {
					if (b.getChild(c) instanceof AnimatedSprite) {
						((Bird) b.getChild(c))
								.stopAnimation(((Bird) b.getChild(c)).simpleiceIndex);

					}
				}
			}

		}
	}

	/**
	 * Puts a hat sprite on the bird and restarts its idle loop; a cleared chain with a hatted bird
	 * starts the blind effect.
	 */
	private void applyHat(Bird b) {
		hat = new Sprite(2, -2, textureManager.hat.deepCopy());
		hat.setUserData("hat");
		b.animate(allAnimationTimeList.get(b.simpleAnimationTimeIndex), 0,
				b.simpleAnimationTiles, true);
		b.attachChild(hat);
		b.hasHat = true;

	}

	/**
	 * Consumes the one-shot colour flag, marking this bird coloured and looping its coloured-eye
	 * frames.
	 */
	private void applyColourAnimation(Bird b) {

		if (Constants.isColoured) {
			b.animate(
					allAnimationTimeList.get(b.coloredEyeAnimationTimeIndex),
					b.coloredEyeAnimationStartIndex,
					b.coloredEyeAnimationEndIndex, true);
			b.isColored = true;
			Constants.isColoured = false;

		}
	}

	/**
	 * Turns each bird of the given id whose x lies between -100 and the camera width into a
	 * wildcard with id 1: its own sprite goes fully transparent, hat and stars are removed and a
	 * Fly child shows in its place. Unless frozen, a marker spins once in 0.5 s over it and then
	 * detaches itself.
	 */
	private void changeSpriteToColored(int id) {
		for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
			for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
				if (birdsAllrows.get(i).get(j).getX() > -100
						&& birdsAllrows.get(i).get(j).getX() < Constants.CAMERA_WIDTH) {

					if (birdsAllrows.get(i).get(j).getId() == id) {
						Bird bird = new Fly(0, 0, textureManager.character[5],
								this, mainActivity);
						bird.setUserData(i);
						applySimpleAnimationEffect(bird);
						birdsAllrows.get(i).get(j).setId(1);
						birdsAllrows.get(i).get(j).setAlpha(0);
						birdsAllrows.get(i).get(j).setBlendFunction(
								GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
						if (birdsAllrows.get(i).get(j).getChildCount() > 0) {
							for (int c = 0; c < birdsAllrows.get(i).get(j)
									.getChildCount(); c++) {
								if (birdsAllrows.get(i).get(j).getChild(c) instanceof Sprite) {
									if (birdsAllrows.get(i).get(j).hasHat) {
										if (birdsAllrows.get(i).get(j).getChild(c).getUserData().toString().equals("hat")) {
											birdsAllrows.get(i).get(j).hasHat = false;
											birdsAllrows.get(i).get(j).detachChild(
													birdsAllrows.get(i).get(j).getChild(c));
										}
									}
								}
							}
						}
						detachAllStars(birdsAllrows.get(i).get(j));
						birdsAllrows.get(i).get(j).attachChild(bird);
						if (!Constants.isFreezed) {
							final Sprite different = new Sprite(0, 0,
									textureManager.different.deepCopy());
							birdsAllrows.get(i).get(j).attachChild(different);
							different.setZIndex(10);
							birdsAllrows.get(i).get(j).sortChildren();

							different.registerEntityModifier(new RotationModifier(
									0.5f, 0, 360) {
								@Override
								protected void onModifierFinished(
										final IEntity pItem) {

									mainActivity
											.runOnUpdateThread(new Runnable() {

												@Override
												public void run() {
													pItem.detachSelf();
												}
											});

								}
							});
						}
					}
				}
			}

		}

	}

	/**
	 * Starts the blind effect: the clock stops, every bird loses its movement modifier on the
	 * update thread, and birds of the given id loop their blind frames. The timer restores
	 * movement 7 s later.
	 */
	private void changeSpriteToBlind(final int id) {
		decreaseTimer=false;
		mainActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
					for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
						birdsAllrows.get(i).get(j).clearEntityModifiers();
					}
				}
			}
		});

		for (int i = 0; i < Constants.NO_OF_ROWS; i++) {
			for (int j = 0; j < birdsAllrows.get(i).size(); j++) {
				if (birdsAllrows.get(i).get(j).getId() == id) {
					birdsAllrows.get(i).get(j).isBlind = true;
					birdsAllrows
							.get(i)
							.get(j)
							.animate(
									allAnimationTimeList
											.get(birdsAllrows.get(i).get(j).blindAnimationTimeIndex),
									birdsAllrows.get(i).get(j).blindAnimationStartIndex,
									birdsAllrows.get(i).get(j).blindAnimationEndIndex,
									true);

				}

			}
		}

	}

	/**
	 * Called when the rev bird of a row finishes its animation: the row's entry leaves values and,
	 * unless the gap starts at index 0, the slide that closes it begins.
	 */
	private void deleteBird(int index, int rowId) {

		if (index >= 0) {
			if (values.containsKey(rowId)) {
				valueCounter = values.get(rowId);
			}
			valueCounter--;
			values.remove(rowId);
			valueCounter = 0;
			if (index > 0) {
				applyrevercemodifier(index, rowId);
			}
		}
	}

	/**
	 * Stops the birds from the gap start to the tail and sets the birds before the gap running,
	 * each given a reverse move with its row, its index and the gap start.
	 */
	private void applyrevercemodifier(int oldindex, int rowid) {
		for (int index = birdsAllrows.get(rowid).size() - 1; index >= oldindex; index--) {
			birdsAllrows.get(rowid).get(index).running = 0;
		}
		for (int index = oldindex - 1; index >= 0; index--) {
			
			
			birdsAllrows.get(rowid).get(index).running = 1;
			birdsAllrows.get(rowid).get(index)
					.applyReverceModifier(rowid, index, oldindex);

		}
	}

	/**
	 * After a gap closes, this looks for three or more equal ids meeting at index. Birds left of
	 * index are scanned first, then index and those to its right, but only if at least one left
	 * neighbour matched. A match is removed as a free chain and returns false, so reloadModifiers
	 * does nothing. Off-screen (x < 0) or frozen positions return true with no cascade.
	 */
	private boolean checkForOthers(int index, int rowid) {
		tb.clear();
		// An off-screen bird at index cannot start a cascade.
		if (birdsAllrows.get(rowid).get(index).getX() < 0) {
			return true;
		}
		
		if (!Constants.isFreezed) {
			// Left scan from index - 1 down to 0, collecting birds whose id equals the bird at
			// index.
			int i = -1;
			tb.clear();
			boolean match = true;
			// left
			while (match) {
				if ((index + i) >= 0) {
					if (birdsAllrows.get(rowid).get(index).getId() == birdsAllrows
							.get(rowid).get(index + i).getId()) {
						if (!tb.contains(birdsAllrows.get(rowid).get(index
								+ i))) {
							
							tb.add(birdsAllrows.get(rowid).get(index + i));
							
						}
					} else {
						match = false;
					}
				} else {
					match = false;
				}

				i--;

			}

			// right

			match = true;
			// The right scan starts at index itself, so the bird at index joins; it runs only when
			// a left neighbour matched.
			i = 0;
			if (tb.size() > 0) {
				while (match) {
					if ((index + i) >= 0) {
						if (birdsAllrows.get(rowid).get(index).getId() == birdsAllrows
								.get(rowid).get(index + i).getId()) {
							if (!tb.contains(birdsAllrows.get(rowid).get(index
									+ i))) {
								tb.add(birdsAllrows.get(rowid).get(index + i));
							}
						} else {

							match = false;
						}
					} else {
						match = false;
					}

					i++;

				}

				// Three or more form a cascade: the run is loaded into touchedbirds, each bird is
				// stopped and given its row modifier again, and actionUp clears it as if swiped,
				// moving the multiplier on.
				if (tb.size() > 2) {
					displayMessage(455, 330, awesome);
					touchedbirds.clear();
					for (int j = 0; j < tb.size(); j++) {
						touchedbirds.add(j, tb.get(j));
						touchedbirds.get(j).running=0;
						touchedbirds.get(j).applyModifier(allSpeed[rowid], rowid);
					}
					detached = false;
					actionUp();
					if (!detached) {
						x1.setColor(1, 1, 1);
						x2.setColor(1, 1, 1);
						x3.setColor(1, 1, 1);
						x4.setColor(1, 1, 1);
					}
					touchedbirds.clear();
					return false;
				}
				return true;
			}
			tb.clear();
			return true;
		}
		return true;

	}

	/**
	 * Restarts a row after its gap closed, unless checkForOthers cleared a cascade. Birds from
	 * index on run again when not frozen; earlier birds get their row modifier again unless blind;
	 * while frozen every bird stays stopped.
	 */
	public void reloadModifiers(int index, int rowid) {

		if (checkForOthers(index, rowid)) {
			for (int i = 0; i <birdsAllrows.get(rowid).size(); i++) {
					if(Constants.isFreezed){
						birdsAllrows.get(rowid).get(i).running = 0;
						}
					if (i >= index && !Constants.isFreezed) {

						birdsAllrows.get(rowid).get(i).running = 1;

						

					} else {
						if (!Constants.blindEffectRunning) {
							birdsAllrows.get(rowid).get(i).applyModifier(allSpeed[rowid], rowid);
							if(Constants.isFreezed){
							birdsAllrows.get(rowid).get(index).running = 0;
							}
						}

					}

					// A cleared hat bird starts the blind effect for its id unless frozen; the
					// check sits in the per-bird loop, so it runs once for each bird in the row.
					if (hatId != -1) {
						if (!Constants.isFreezed) {
							Constants.blindEffectRunning = true;
							changeSpriteToBlind(hatId);
							blindEffectStarted = (int) getSecondsElapsedTotal();
						}
					}
				
				
				}
			// Resets the hat id and lets the timer trim rows again.
			hatId = -1;
			detachAllowed = true;
			}
		}
		

	

	/**
	 * Random character type: 0 to NO_OF_ROWS below five rows, else 0 to 4; three rows give types 0
	 * to 3.
	 */
	int getRandomInsect() {
		if (Constants.NO_OF_ROWS < 5)
			return r.nextInt(Constants.NO_OF_ROWS + 1);
		else {
			return r.nextInt(5);
		}
	}

	/**
	 * Shows text at (x, y): brought above the current last child and scaled 1.3, it moves from y -
	 * 20 to y - 250 over 2 s and then fades out over 1 s.
	 */
	private void displayScorePopup(float x, float y, String text) {
		scorePopUp.setText(text);

		scorePopUp.setZIndex(getLastChild().getZIndex() + 1);
		scorePopUp.setAlpha(1f);
		scorePopUp.setPosition(x, y);
		scorePopUp.setScale(1.3f);
		scorePopUp.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(2f, x, x, y - 20, y - 250), new AlphaModifier(
						1f, 1f, 0f)));
		scorePopUp.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

	}

	/**
	 * Shows a praise sprite that rises 250 px in 1 s and then fades out in 0.5 s.
	 */
	private void displayMessage(float x, float y, Sprite message) {
		message.setZIndex(getLastChild().getZIndex() + 1);
		message.setAlpha(1f);
		message.setPosition(x, y);
		message.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1f, x, x, y, y - 250), new AlphaModifier(0.5f,
						1f, 0f)));

	}

	/**
	 * Shows the digit tile at index, scaled 1.68, rising and fading like displayMessage; a chain
	 * of 6 shows tile 6.
	 */
	private void displayfont(float x, float y, AnimatedSprite font, int index) {
		font.setZIndex(getLastChild().getZIndex() + 1);
		font.setScale(1.68f);
		font.setAlpha(1f);
		font.setPosition(x, y);
		font.stopAnimation(index);
		font.registerEntityModifier(new SequenceEntityModifier(
				new MoveModifier(1f, x, x, y, y - 250), new AlphaModifier(0.5f,
						1f, 0f)));
	}

}
