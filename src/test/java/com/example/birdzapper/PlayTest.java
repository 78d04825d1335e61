package com.example.birdzapper;

import android.view.MotionEvent;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.objects.Bird;
import com.example.birdzapper.scene.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;

/** Opens a game from the main menu and swipes over the birds that it shows. */
public abstract class PlayTest extends GameTest {

	protected GameScene game;

	protected GameScene play(String mode) {
		launch();
		idle(7.1f);
		tap(find("play"));
		idle(2.1f);
		tap(find(mode));
		if (mode.equals("zen") || mode.equals("race")) {
			idle(3.1f);
			tap(find("3"));
		}
		game = (GameScene) scene();
		// Birds and power-ups that join from now on come in the same order on every run.
		try {
			Field random = GameScene.class.getDeclaredField("r");
			random.setAccessible(true);
			random.set(game, new Random(3));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return game;
	}

	/** Runs the clock until the condition holds, for at most the given seconds. */
	protected void idleUntil(float seconds, BooleanSupplier condition) {
		for (float waited = 0; !condition.getAsBoolean(); waited += 0.1f) {
			if (waited > seconds) {
				throw new AssertionError("waited " + seconds + " s in vain");
			}
			idle(0.1f);
		}
	}

	/** The first bird well inside the screen that fits the test. */
	protected static Bird onScreen(Predicate<Bird> test) {
		for (int id = 1; id <= 8; id++) {
			for (Bird bird : onScreen(id)) {
				if (test.test(bird)) {
					return bird;
				}
			}
		}
		return null;
	}

	/** The birds of this kind that are well inside the screen, row by row. */
	protected static List<Bird> onScreen(int id) {
		List<Bird> birds = new ArrayList<Bird>();
		for (int row = 0; row < Constants.NO_OF_ROWS; row++) {
			for (Bird bird : GameScene.birdsAllrows.get(row)) {
				if (bird.getId() == id && bird.getX() > 20 && bird.getX() < 850) {
					birds.add(bird);
				}
			}
		}
		return birds;
	}

	/** A kind with at least this many birds well inside the screen. */
	protected static List<Bird> kindOnScreen(int count) {
		for (int id = 2; id <= 6; id++) {
			if (onScreen(id).size() >= count) {
				return onScreen(id).subList(0, count);
			}
		}
		throw new AssertionError("no kind has " + count + " birds on screen");
	}

	/** Down on the first bird, over the others in turn, up on the last. */
	protected void swipe(List<Bird> birds) {
		touch(MotionEvent.ACTION_DOWN, birds.get(0));
		for (Bird bird : birds.subList(1, birds.size())) {
			touch(MotionEvent.ACTION_MOVE, bird);
		}
		touch(MotionEvent.ACTION_UP, birds.get(birds.size() - 1));
	}

	protected static boolean inRows(Bird bird) {
		for (List<Bird> row : GameScene.birdsAllrows) {
			if (row.contains(bird)) {
				return true;
			}
		}
		return false;
	}

	/** What the game's clock shows. */
	protected String clock() {
		return ((ChangeableText) field(game, "timer")).getText();
	}

	/** Whether every bird is running (1) or stopped (0). */
	protected boolean allRunning(int running) {
		for (int row = 0; row < Constants.NO_OF_ROWS; row++) {
			for (Bird bird : GameScene.birdsAllrows.get(row)) {
				if (bird.running != running) {
					return false;
				}
			}
		}
		return true;
	}

	protected long score() {
		return field(game, "score");
	}

	/** The red one of the x1..x4 labels, 0 when all are white. */
	protected int multiplier() {
		for (int i = 1; i <= 4; i++) {
			if (((Text) field(game, "x" + i)).getGreen() == 0) {
				return i;
			}
		}
		return 0;
	}
}
