/*
 * Checks a blitz game's swipe rules. These cover which birds a swipe zaps, how score and the x1 to
 * x4 multiplier follow, how wildcards fit into a run, and how a closing gap can make a new run.
 * Further tests cover how rows move, are refilled and are trimmed. Several tests force bird kinds
 * with setId before swiping, so each rule holds whatever the seeded game dealt.
 */
package com.example.birdzapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.example.birdzapper.objects.Bird;
import com.example.birdzapper.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;

public class SwipeTest extends PlayTest {

	@Test
	public void swipeAcrossThreeOfAKindZapsThemAndTheRowKeepsItsLength() {
		play("blitz");
		List<Bird> three = kindOnScreen(3);
		int row = (Integer) three.get(0).getUserData();
		int length = GameScene.birdsAllrows.get(row).size();
		swipe(three);
		for (Bird bird : three) {
			assertFalse(inRows(bird));
			// Zapped birds leave the row lists at once but stay attached, showing fire frames, for
			// up to a second.
			assertTrue(bird.getCurrentTileIndex() >= bird.fireAnimationStartIndex);
		}
		// Three birds at the first multiplier step make 15 points, and the popup shows the same
		// 15.
		assertEquals(15, score());
		assertEquals("15", ((ChangeableText) field(game, "scorePopUp")).getText());
		assertEquals(1, multiplier());
		assertEquals(3, GameScene.totalBirds);
		// The row keeps its length because a new bird takes each zapped one's place.
		assertEquals(length, GameScene.birdsAllrows.get(row).size());
		idle(1);
		for (Bird bird : three) {
			assertFalse(bird.hasParent());
		}
	}

	@Test
	public void chainsInARowStepTheMultiplierUpToFourAndAMissResetsIt() {
		play("blitz");
		for (int chain = 0; chain < 5; chain++) {
			int before = multiplier();
			// Each chain steps the multiplier up to a cap of 4 and scores 15 times it, so the
			// fifth chain gives 15 × 4 = 60.
			int expected = Math.min(before + 1, 4);
			long score = score();
			swipe(kindOnScreen(3));
			assertEquals(expected, multiplier());
			assertEquals(15 * expected, score() - score);
			idle(2);
		}
		List<Bird> mixed = new ArrayList<Bird>(kindOnScreen(2));
		// Adds the first on-screen bird of another kind, so the three-bird swipe holds two kinds.
		for (int id = 2; mixed.size() < 3; id++) {
			if (id != mixed.get(0).getId() && !onScreen(id).isEmpty()) {
				mixed.add(onScreen(id).get(0));
			}
		}
		swipe(mixed);
		assertEquals(0, multiplier());
		long score = score();
		swipe(kindOnScreen(4));
		assertEquals(1, multiplier());
		// After the reset, four birds at 5 points doubled make 40; the combo sprite at x 400 and
		// font tile 4 mark the four-bird combo.
		assertEquals(4 * 2 * 5, score() - score);
		assertEquals(400, ((Sprite) field(game, "combo")).getX(), 0.01);
		assertEquals(4, ((AnimatedSprite) field(game, "font")).getCurrentTileIndex());
	}

	/** Swipes over birds given these kinds, and tells which of them were zapped. */
	private boolean[] swipeKinds(int... ids) {
		List<Bird> birds = new ArrayList<Bird>();
		for (int id = 2; id <= 6; id++) {
			birds.addAll(onScreen(id));
		}
		// Takes birds of kinds 2 to 6 in that order, then overwrites their kinds; throws if fewer
		// are on screen than ids given.
		birds = birds.subList(0, ids.length);
		for (int i = 0; i < ids.length; i++) {
			birds.get(i).setId(ids[i]);
		}
		swipe(birds);
		boolean[] zapped = new boolean[ids.length];
		for (int i = 0; i < ids.length; i++) {
			zapped[i] = !inRows(birds.get(i));
		}
		// Lets the zaps finish before the next call picks birds.
		idle(2);
		return zapped;
	}

	@Test
	public void aRunOfThreeInTouchOrderIsCutAfterTheRunAndSoughtAgainAfterAMismatch() {
		play("blitz");
		// Only three or more of a kind in touch order zap: the 3s in 2,2,3,3,3, the 4s before the
		// 5, nothing in 2,3,2 or 2,2,3,3.
		assertEquals("[false, false, true, true, true]", Arrays.toString(swipeKinds(2, 2, 3, 3, 3)));
		assertEquals("[true, true, true, false]", Arrays.toString(swipeKinds(4, 4, 4, 5)));
		assertEquals("[false, false, false]", Arrays.toString(swipeKinds(2, 3, 2)));
		assertEquals("[false, false, false, false]", Arrays.toString(swipeKinds(2, 2, 3, 3)));
	}

	@Test
	public void aWildcardTakesItsNeighboursKindAtEitherEndAndInside() {
		play("blitz");
		assertEquals("[true, true, true]", Arrays.toString(swipeKinds(1, 3, 3)));
		assertEquals("[true, true, true]", Arrays.toString(swipeKinds(3, 1, 3)));
		assertEquals("[true, true, true]", Arrays.toString(swipeKinds(3, 3, 1)));
		assertEquals("[true, true, true]", Arrays.toString(swipeKinds(1, 1, 1)));
		assertEquals("[true, true, true, true]", Arrays.toString(swipeKinds(3, 1, 1, 3)));
		// Kind 1 is the wildcard; it takes its neighbours' kind, but in 4,1,5 it cannot join two
		// kinds.
		assertEquals("[false, false, false]", Arrays.toString(swipeKinds(4, 1, 5)));
	}

	@Test
	public void theGapClosesAndARunThatTheClosingMakesIsZappedToo() {
		play("blitz");
		List<Bird> row = GameScene.birdsAllrows.get(0);
		int i = 0;
		// Finds the first bird of row 0 at x 700 or less; this needs at least two birds ahead of
		// it.
		while (row.get(i).getX() > 700) {
			i++;
		}
		List<Bird> three = new ArrayList<Bird>(row.subList(i, i + 3));
		// Once the three are zapped, the bird ahead and the two behind become neighbours, a run of
		// three 5s.
		List<Bird> closing = Arrays.asList(row.get(i - 1), row.get(i + 3), row.get(i + 4));
		// Kind 2 keeps the bird two ahead out of the run of 5s.
		row.get(i - 2).setId(2);
		for (Bird bird : three) {
			bird.setId(6);
		}
		for (Bird bird : closing) {
			bird.setId(5);
		}
		swipe(three);
		// The closing run is zapped only after the gap has shut, not with the swipe.
		assertTrue(inRows(closing.get(0)));
		idle(1.5f);
		for (Bird bird : closing) {
			assertFalse(inRows(bird));
		}
		assertEquals(455, ((Sprite) field(game, "awesome")).getX(), 0.01);
		// 15 for the swipe plus 30 for the run the closing made, which also brings the awesome
		// sprite to x 455.
		assertEquals(15 + 30, score());
		idle(1);
		for (int j = 1; j < row.size() && row.get(j).getX() > 0; j++) {
			// Once closed, neighbours in view sit about 145 pixels apart.
			assertEquals(145, row.get(j - 1).getX() - row.get(j).getX(), 5);
		}
	}

	@Test
	public void aSwipeThatStartsOffTheBirdsZapsNothing() {
		play("blitz");
		List<Bird> three = kindOnScreen(3);
		touch(MotionEvent.ACTION_DOWN, 500, 560);
		for (Bird bird : three) {
			touch(MotionEvent.ACTION_MOVE, bird);
		}
		touch(MotionEvent.ACTION_UP, three.get(2));
		for (Bird bird : three) {
			assertTrue(inRows(bird));
		}
		assertEquals(0, score());
	}

	@Test
	public void rowsRideAtTheirSpeedsAndABirdThatReachesTheEndIsReplacedAtTheBack() {
		play("blitz");
		for (int row = 0; row < 3; row++) {
			Bird bird = GameScene.birdsAllrows.get(row).get(20);
			float x = bird.getX();
			idle(1);
			// allSpeed holds each row's speed in pixels per second.
			assertEquals(GameScene.allSpeed[row], bird.getX() - x, 3);
		}
		Bird head = GameScene.birdsAllrows.get(0).get(0);
		// At 140 pixels a second the head of row 0 reaches x 3000 after (3000 - x) / 140 s; by
		// then it is gone and the row is back at 31.
		idle((3000 - head.getX()) / 140 + 0.1f);
		assertFalse(head.hasParent());
		assertEquals(31, GameScene.birdsAllrows.get(0).size());
	}

	@Test
	public void everySevenSecondsARowOverThirtyFiveIsCutUnlessAZapIsUnderWay() {
		play("blitz");
		for (int i = 0; i < 6; i++) {
			// Six extra birds in row 0 take it to at least 37.
			game.createBird(0, -1);
		}
		// While detachAllowed is false the seven-second trim leaves the row alone; once true, the
		// next trim cuts it to 35.
		GameScene.detachAllowed = false;
		idle(7);
		assertTrue(GameScene.birdsAllrows.get(0).size() >= 37);
		GameScene.detachAllowed = true;
		idle(7);
		assertEquals(35, GameScene.birdsAllrows.get(0).size());
	}
}
