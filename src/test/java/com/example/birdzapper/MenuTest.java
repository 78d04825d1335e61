/*
 * Drives the home and main menu scenes by tapping the buttons it finds by their user data, and
 * also uses the back key and the activity's pause and resume. home only waits out the loading
 * scene, while mainMenu also waits for the home buttons, taps play and waits for the modes to
 * slide in. The tests cover when buttons appear and where each one leads. They also check that the
 * sound choice outlives the reset statics and which music plays after a pause.
 */
package com.example.birdzapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MenuTest extends GameTest {

	private AudioManager audio() {
		return field(activity, "audioManager");
	}

	private void home() {
		launch();
		idle(2.1f);
	}

	private void mainMenu() {
		home();
		// The home buttons are absent at 3.8 s and present by 5.1 s on a first visit, so five
		// seconds is the wait before play can be found.
		idle(5);
		tap(find("play"));
		idle(2.1f);
	}

	@Test
	public void homeButtonsSlideInAfterFourSecondsOnTheFirstVisitAndAtOnceLater() {
		home();
		assertNull(find("play"));
		idle(3.8f);
		assertNull(find("play"));
		idle(1.3f);
		Sprite play = find("play");
		assertEquals(735, play.getX(), 0.01);
		tap(find("instruction"));
		assertEquals(Constants.INSTRUCTIONS_SCENE, sceneId());
		tap(find("home"));
		// Home reached again from instructions is no first visit, so play is found at once with no
		// wait.
		assertEquals(Constants.HOME_SCENE, sceneId());
		assertTrue(find("play") != null);
	}

	@Test
	public void aLeafFallsEveryFiveSecondsAtHomeAndEachGoesOnceItHasLived() {
		home();
		// Starting one leaf every five seconds for 62 s would give a dozen, so a count of four
		// shows that older leaves are detached once their time is up.
		idle(62);
		assertEquals(4, leaves());
	}

	@Test
	public void soundButtonFlipsTheMusicAndTheChoiceIsKeptAcrossLaunches() {
		home();
		AnimatedSprite sound = find("sound");
		assertEquals(1, sound.getCurrentTileIndex());
		assertTrue(audio().otherBackground.isPlaying());
		tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertFalse(audio().otherBackground.isPlaying());

		// freshProcess sets issoundOn back to true, so the muted state seen after the relaunch
		// must come from something that outlives those statics.
		freshProcess();
		home();
		sound = find("sound");
		assertEquals(0, sound.getCurrentTileIndex());
		assertFalse(audio().otherBackground.isPlaying());
		tap(sound);
		assertEquals(1, sound.getCurrentTileIndex());
		assertTrue(audio().otherBackground.isPlaying());
	}

	@Test
	public void survivalStartsAThreeRowGameOnceTheModesHaveSlidIn() {
		home();
		idle(5);
		Sprite play = find("play");
		touch(MotionEvent.ACTION_DOWN, play);
		// While the finger is down a pressed button is tinted to red 0.1; the scene only changes
		// on the release.
		assertEquals(0.1f, play.getRed(), 0.001);
		touch(MotionEvent.ACTION_UP, play);
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		tap(find("surviver"));
		// The first tap on surviver comes before the modes have slid in and is ignored; the same
		// tap two seconds later starts the game.
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		idle(2);
		tap(find("surviver"));
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals("surviver", Constants.mode);
		// Survival overwrites the five rows that freshProcess left in NO_OF_ROWS with three.
		assertEquals(3, Constants.NO_OF_ROWS);
	}

	@Test
	public void zenBringsTheRowPickersAndAPickStartsThatManyRows() {
		mainMenu();
		Sprite zen = find("zen");
		touch(MotionEvent.ACTION_DOWN, zen);
		assertEquals(0.1f, zen.getRed(), 0.001);
		touch(MotionEvent.ACTION_UP, zen);
		// Releasing restores the tint to 1, yet this tap and the next both leave the scene
		// unchanged.
		assertEquals(1, zen.getRed(), 0.001);
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		tap(zen);
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		idle(3.1f);
		// After 3.1 s zen has slid off to the left and the row pickers, whose user data are
		// digits, can be tapped.
		assertTrue(zen.getX() < 0);
		tap(find("4"));
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals("zen", Constants.mode);
		assertEquals(4, Constants.NO_OF_ROWS);
	}

	@Test
	public void mainMenuHomeGoesBack() {
		mainMenu();
		tap(find("home"));
		assertEquals(Constants.HOME_SCENE, sceneId());
	}

	private void back() {
		// Both down and up are sent, as a real key press gives, then a tick runs so any scene
		// change takes effect.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.02f);
	}

	@Test
	public void backKeyClosesTheAppFromLoadingAndHome() {
		launch();
		back();
		assertTrue(activity.isFinishing());
		// home() launches a new activity, so this second check starts from a fresh one at home
		// rather than the finished one.
		home();
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyGoesHomeFromTheMainMenuAndToTheMainMenuFromEveryOtherScene() {
		mainMenu();
		back();
		assertEquals(Constants.HOME_SCENE, sceneId());
		idle(1.1f);
		tap(find("instruction"));
		back();
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		idle(2.1f);
		tap(find("blitz"));
		assertEquals(Constants.GAME_SCENE, sceneId());
		back();
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		// Opening game over directly, with the mode set, skips playing a whole game; back from
		// there also leads to the main menu.
		Constants.mode = "blitz";
		activity.setScene(Constants.GAME_OVER_SCENE);
		back();
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void leavingPausesTheMusicAndComingBackPlaysTheScenesMusic() {
		mainMenu();
		// pause and resume run the activity's lifecycle; what resumes follows the scene:
		// otherBackground in the menus, gameBackGround in a game.
		controller.pause();
		assertFalse(audio().otherBackground.isPlaying());
		controller.resume();
		assertTrue(audio().otherBackground.isPlaying());
		tap(find("blitz"));
		controller.pause();
		assertFalse(audio().gameBackGround.isPlaying());
		controller.resume();
		assertTrue(audio().gameBackGround.isPlaying());
	}
}
