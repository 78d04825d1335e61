/*
 * Plays each of the four modes from its start, with the seeded random from PlayTest, and checks
 * its clock, when rows join and how it ends. Blitz counts down a minute, surviver drains a bar
 * that points refill, race pushes an insect toward the wood, and zen counts up until its quit
 * dialog. Each ending is checked twice: the game scene still shows first, then game over follows
 * about a second later.
 */
package com.example.birdzapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ModesTest extends PlayTest {

	@Test
	public void blitzCountsDownFromAMinuteWithRowsJoiningAtFortyFiveAndTwentyFive() {
		play("blitz");
		// The extra 0.05 s puts the check just after the first whole second has ticked.
		idle(1.05f);
		assertEquals("00:59", clock());
		idle(13.5f);
		// At 14.55 s there are still three rows; by 15.55 s the clock reads 00:45 and a fourth row
		// of 31 birds has joined.
		assertEquals(3, Constants.NO_OF_ROWS);
		idle(1);
		assertEquals("00:45", clock());
		assertEquals(4, Constants.NO_OF_ROWS);
		assertEquals(31, GameScene.birdsAllrows.get(3).size());
		idle(20);
		assertEquals(5, Constants.NO_OF_ROWS);
		idle(16);
		assertEquals("00:09", clock());
		idle(8);
		assertEquals(Constants.GAME_SCENE, sceneId());
		// 1.05 + 13.5 + 1 + 20 + 16 + 8 = 59.55 s is still in play, and by 60.55 s game over has
		// replaced it.
		idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
	}

	@Test
	public void pauseStopsBirdsAndClockResumePlaysOnRestartStartsAfreshAndMenuLeaves() {
		play("blitz");
		idle(15.05f);
		assertEquals("00:45", clock());
		tap(find("pauseoption"));
		assertTrue(allRunning(0));
		idle(3);
		assertEquals("00:45", clock());
		assertEquals(4, Constants.NO_OF_ROWS);
		tap(find("resume"));
		assertTrue(allRunning(1));
		idle(1);
		assertEquals("00:44", clock());

		tap(find("pauseoption"));
		idle(1);
		tap(find("restart"));
		// restart builds a new GameScene with three rows again, so game is pointed at it before
		// its clock is read.
		assertNotSame(game, scene());
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals(3, Constants.NO_OF_ROWS);
		game = (GameScene) scene();
		idle(1.05f);
		assertEquals("00:59", clock());

		tap(find("pauseoption"));
		idle(1);
		tap(find("menu"));
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
	}

	@Test
	public void surviverBarDrainsEachSecondPointsRefillItRowsJoinAndItEndsWhenEmpty() {
		play("surviver");
		Sprite bar = field(game, "loading");
		float full = bar.getWidth();
		idle(1.05f);
		assertEquals("00:01", clock());
		// The bar loses 10 pixels of width per second of play.
		assertEquals(full - 10, bar.getWidth(), 0.01);
		while (score() <= 1000) {
			float width = bar.getWidth();
			long score = score();
			swipe(kindOnScreen(4));
			// Each point widens the bar by 1/30 of a pixel, so a zap worth 60 points adds 2
			// pixels.
			assertEquals(width + (score() - score) / 30f, bar.getWidth(), 0.01);
			idle(2);
		}
		idle(1);
		assertEquals(4, Constants.NO_OF_ROWS);
		// At 10 pixels a second the bar empties after width / 10 seconds; half a second short of
		// that the game is still on.
		idle(bar.getWidth() / 10 - 0.5f);
		assertEquals(Constants.GAME_SCENE, sceneId());
		idle(2);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
	}

	@Test
	public void raceEndsOnceTheInsectThatPointsPushPassesTheWood() {
		play("race");
		Sprite insect = field(game, "raceIncect");
		Sprite wood = field(game, "wood");
		idle(1.05f);
		assertEquals("00:01", clock());
		float x = insect.getX();
		swipe(kindOnScreen(4));
		// This four-bird zap moves the insect 2 pixels to the right.
		assertEquals(x + 2, insect.getX(), 0.01);
		idle(2);
		// Moving the insect just past the wood lets a single zap end the race without playing it
		// out.
		insect.setPosition(wood.getX() + 9, insect.getY());
		swipe(kindOnScreen(4));
		assertEquals(Constants.GAME_SCENE, sceneId());
		idle(1);
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
	}

	@Test
	public void zenCountsUpAndEndsOnlyThroughItsQuitDialog() {
		play("zen");
		idle(75.05f);
		assertEquals("01:15", clock());
		tap(find("quit"));
		assertTrue(allRunning(0));
		assertNotNull(find("scoreboard"));
		idle(1);
		tap(find("no"));
		assertNull(find("scoreboard"));
		// No closes the scoreboard and sets the birds running; the paused second is not counted,
		// so 01:15 becomes 01:16 only after one more second of play.
		assertTrue(allRunning(1));
		idle(1);
		assertEquals("01:16", clock());
		tap(find("quit"));
		idle(1);
		tap(find("yes"));
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
	}
}
