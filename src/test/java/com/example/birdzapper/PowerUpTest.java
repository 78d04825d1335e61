/*
 * Checks the power-ups of a zen game: the ice bird, the coloured bird, the fly wildcard, the hat
 * bird, the TNT, starred birds and the honey pot. Each test first waits out the time before its
 * power-up is seen, then uses idleUntil until one is on screen in the seeded game. It then taps or
 * swipes it and checks birds, score and clock. The freeze and blind tests set
 * GameScene.reverceModifierCompleted by hand to show that the effect lasts until a closing gap has
 * finished.
 */
package com.example.birdzapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.objects.Bird;
import com.example.birdzapper.objects.Fly;
import com.example.birdzapper.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class PowerUpTest extends PlayTest {

	/** Two more birds on screen of the given bird's kind, and the bird in the middle. */
	private List<Bird> runWith(Bird bird) {
		List<Bird> run = new ArrayList<Bird>(onScreen(bird.getId()));
		run.remove(bird);
		// Throws unless at least two other birds of the kind are on screen, which is why callers
		// wait for three of a kind.
		run = new ArrayList<Bird>(run.subList(0, 2));
		// Index 1 puts the power-up bird between the other two, so the swipe passes over it
		// mid-run.
		run.add(1, bird);
		return run;
	}

	/** No other touch area, a bird or the honey pot, covers this bird's centre, where a tap goes. */
	private boolean alone(Bird bird) {
		float[] centre = centre(bird);
		for (Scene.ITouchArea area : game.getTouchAreas()) {
			// centre gives scene coordinates, the same ones contains is asked about.
			if (area != bird && area.contains(centre[0], centre[1])) {
				return false;
			}
		}
		return true;
	}

	/** The honey pot of the fifth power-up, which is a touch area over the birds, has fallen off the screen. */
	private boolean honeyGone() {
		AnimatedSprite honey = find("honeypot");
		// Counted as gone once it is detached, or once its y is below the 600-pixel-high world.
		return honey == null || honey.getY() > 600;
	}

	@Test
	public void tappingTheIceBirdFreezesBirdsAndClockForSevenSeconds() {
		play("zen");
		idle(14.5f);
		// No leaves fall in the first 14.5 s of a zen game; by 15.5 s at least one has.
		assertEquals(0, leaves());
		idle(1);
		assertTrue(leaves() > 0);
		// Kind 7 is the ice bird here.
		idleUntil(30, () -> onScreen(7).size() > 0);
		tap(onScreen(7).get(0));
		assertTrue(Constants.isFreezed);
		idle(1);
		assertTrue(allRunning(0));
		Bird bird = onScreen(b -> !b.isColored);
		// A frozen bird shows its simpleiceIndex tile with its animation stopped; the coloured
		// bird is left out of this check.
		assertEquals(bird.simpleiceIndex, bird.getCurrentTileIndex());
		assertFalse(bird.isAnimationRunning());
		String frozenAt = clock();
		tap(find("pauseoption"));
		idle(1);
		tap(find("resume"));
		// Resuming from pause during the freeze does not set the birds running.
		assertTrue(allRunning(0));
		int started = field(game, "freezeEffectStarted");
		// freezeEffectStarted counts in the game's elapsed seconds, so this runs the clock to 6.5
		// s after the freeze began.
		idle(started + 6.5f - game.getSecondsElapsedTotal());
		assertEquals(frozenAt, clock());
		// a gap that is still closing holds the freeze past its seven seconds
		GameScene.reverceModifierCompleted = false;
		idle(2.2f);
		assertTrue(Constants.isFreezed);
		GameScene.reverceModifierCompleted = true;
		idle(1);
		// Once the flag is true the freeze ends within a second, and the birds, their animation
		// and the clock all run again.
		assertFalse(Constants.isFreezed);
		assertTrue(allRunning(1));
		assertTrue(bird.isAnimationRunning());
		idle(1);
		assertFalse(frozenAt.equals(clock()));
	}

	@Test
	public void zappingTheColouredBirdTurnsItsKindOnScreenIntoWildcards() {
		play("zen");
		idle(29.5f);
		// No coloured bird is on screen in the first 29.5 s.
		assertTrue(onScreen(b -> b.isColored) == null);
		idleUntil(40, () -> {
			Bird coloured = onScreen(b -> b.isColored);
			return coloured != null && onScreen(coloured.getId()).size() >= 3;
		});
		Bird coloured = onScreen(b -> b.isColored);
		assertTrue(coloured.getCurrentTileIndex() >= coloured.coloredEyeAnimationStartIndex);
		int kind = coloured.getId();
		swipe(runWith(coloured));
		int wildcards = 0;
		for (int row = 0; row < 3; row++) {
			for (Bird bird : GameScene.birdsAllrows.get(row)) {
				// A bird still in view with alpha 0 is taken as a wildcard: kind 1, a Fly child
				// and no stars; no other bird in view may keep the zapped kind.
				if (bird.getX() > -100 && bird.getX() < 1024 && bird.getAlpha() == 0) {
					assertEquals(1, bird.getId());
					assertTrue(bird.getChild(0) instanceof Fly);
					assertEquals(0, bird.noofstars);
					wildcards++;
				} else if (bird.getX() > -100 && bird.getX() < 1024) {
					assertTrue(bird.getId() != kind);
				}
			}
		}
		assertTrue(wildcards > 0);
	}

	@Test
	public void theFlyBirdIsAWildcardInASwipe() {
		play("zen");
		idle(45.5f);
		idleUntil(40, () -> onScreen(b -> b instanceof Fly) != null);
		Bird fly = onScreen(b -> b instanceof Fly);
		// The fly goes between two birds of one kind; all three leave the rows and the score
		// rises.
		List<Bird> run = new ArrayList<Bird>(kindOnScreen(2));
		run.add(1, fly);
		long score = score();
		swipe(run);
		for (Bird bird : run) {
			assertFalse(inRows(bird));
		}
		assertTrue(score() > score);
	}

	@Test
	public void zappingTheHatBirdBlindsItsKindAndStopsRowsAndClockForSevenSeconds() {
		play("zen");
		idle(59.5f);
		// No hat bird is seen in the first 59.5 s; the wait also needs the honey pot gone, since
		// it is a touch area over the birds.
		assertTrue(onScreen(b -> b.hasHat) == null);
		idleUntil(40, () -> {
			Bird hat = onScreen(b -> b.hasHat);
			return hat != null && onScreen(hat.getId()).size() >= 3 && honeyGone();
		});
		Bird hat = onScreen(b -> b.hasHat);
		// find is given the bird as parent, so this finds its own child with user data "hat".
		assertEquals("hat", find(hat, "hat").getUserData());
		int kind = hat.getId();
		swipe(runWith(hat));
		idleUntil(3, () -> Constants.blindEffectRunning);
		idle(0.1f);
		Bird blind = onScreen(b -> b.isBlind);
		assertTrue(blind.getCurrentTileIndex() >= blind.blindAnimationStartIndex);
		assertEquals(kind, blind.getId());
		Bird other = onScreen(b -> !b.isBlind);
		float x = other.getX();
		String clock = clock();
		idle(1.1f);
		// For 1.1 s a bird of another kind does not move and the clock does not change.
		assertEquals(x, other.getX(), 0);
		assertEquals(clock, clock());
		// alone makes sure the tap lands on the blind bird and not on something over it.
		idleUntil(3, () -> onScreen(b -> b.isBlind && alone(b)) != null);
		blind = onScreen(b -> b.isBlind && alone(b));
		long score = score();
		tap(blind);
		assertFalse(inRows(blind));
		// A blind bird taken by a tap scores 20.
		assertEquals(20, score() - score);
		int started = field(game, "blindEffectStarted");
		idle(started + 6.5f - game.getSecondsElapsedTotal());
		GameScene.reverceModifierCompleted = false;
		idle(2.2f);
		assertTrue(Constants.blindEffectRunning);
		GameScene.reverceModifierCompleted = true;
		idle(1);
		assertFalse(Constants.blindEffectRunning);
		// Once the blind effect ends, the other bird moves again and is not blind.
		assertTrue(other.getX() > x);
		assertFalse(other.isBlind);
	}

	@Test
	public void tappingTheTntScoresAndItsBlastZapsTheBirdsItTouches() {
		play("zen");
		idle(75.5f);
		idleUntil(40, () -> onScreen(8).size() > 0);
		Bird tnt = onScreen(8).get(0);
		// The TNT's user data is its row index.
		List<Bird> row = GameScene.birdsAllrows.get((Integer) tnt.getUserData());
		int index = row.indexOf(tnt);
		// The TNT needs one bird ahead and two behind in its row, or these reads throw.
		Bird ahead = row.get(index - 1), behind = row.get(index + 1), farBehind = row.get(index + 2);
		long score = score();
		int zapped = GameScene.totalBirds;
		// Only a press is sent; the blast and its score come on the down.
		touch(MotionEvent.ACTION_DOWN, tnt);
		assertFalse(inRows(tnt));
		assertFalse(inRows(ahead));
		assertFalse(inRows(behind));
		// The blast takes the TNT and its two neighbours but not the bird two places behind.
		assertTrue(inRows(farBehind));
		assertTrue(GameScene.totalBirds - zapped >= 3);
		assertTrue(score() - score > 100);
		boolean explosion = false;
		for (int i = 0; i < game.getChildCount(); i++) {
			IEntity child = game.getChild(i);
			// The explosion is told apart as the AnimatedSprite whose texture has 16 tiles.
			explosion |= child instanceof AnimatedSprite && ((AnimatedSprite) child).getTextureRegion().getTileCount() == 16;
		}
		assertTrue(explosion);
	}

	@Test
	public void zappingStarredBirdsAddsStarsAndABonusUntilTheFourthClearsThem() {
		play("zen");
		idle(75.5f);
		// Throws if no starred bird is on screen at 75.5 s.
		int kind = onScreen(b -> b.noofstars > 0).getId();
		for (int stars = 1; stars <= 3; stars++) {
			final int count = stars;
			idleUntil(40, () -> starredOnScreen(kind, count).size() >= 3 && honeyGone());
			// The swipe will step the multiplier one above the red label, capped at 4.
			int multiplier = Math.min(multiplier() + 1, 4);
			long score = score();
			swipe(starredOnScreen(kind, stars));
			// Each bird adds 5 points per star, so three one-star birds at multiplier 1 give 15 +
			// 15 = 30.
			assertEquals(15 * multiplier + stars * 5 * 3, score() - score);
			int most = 0;
			for (int row = 0; row < 3; row++) {
				for (Bird bird : GameScene.birdsAllrows.get(row)) {
					most = bird.getId() == kind ? Math.max(most, bird.noofstars) : most;
				}
			}
			// After each zap the kind's highest star count is one higher, until the zap of
			// three-star birds clears every star.
			assertEquals(stars < 3 ? stars + 1 : 0, most);
			idle(2);
		}
	}

	private static List<Bird> starredOnScreen(int kind, int stars) {
		List<Bird> birds = new ArrayList<Bird>();
		for (Bird bird : onScreen(kind)) {
			if (bird.noofstars == stars) {
				birds.add(bird);
			}
		}
		// A swipe takes at most three birds.
		return birds.size() > 3 ? birds.subList(0, 3) : birds;
	}

	@Test
	public void theHoneyPotFallsFromABirdAndATapTakesItForFourHundred() {
		play("zen");
		idle(75.2f);
		AnimatedSprite honey = find("honeypot");
		assertNotNull(honey);
		float y = honey.getY();
		idle(0.5f);
		// The pot falls about 100 pixels in half a second, about 200 a second.
		assertEquals(100, honey.getY() - y, 5);
		long score = score();
		tap(honey);
		assertFalse(honey.hasParent());
		assertEquals(400, score() - score);
	}
}
