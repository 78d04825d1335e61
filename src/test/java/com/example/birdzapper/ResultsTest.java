/*
 * Checks the game-over board and the stored bests. Board lines are BitmapText fields read back by
 * mapping each letter sprite's tile index through the digits and a colon. They are compared with
 * the finished game and with what DataManager stores. The second test calls setScore and then
 * opens game over directly for each mode, to check the best score and the board's lines without
 * playing.
 */
package com.example.birdzapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.birdzapper.common.BitmapText;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.DataManager;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ResultsTest extends PlayTest {

	/** What a line of the board says, read from the tiles it shows. */
	private String board(String line) {
		// field returns null when the scene declares the line but a mode's board leaves it unset;
		// it throws if the field is not declared at all.
		BitmapText text = field(scene(), line);
		if (text == null) {
			return null;
		}
		Entity letters = (Entity) text.getText();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < letters.getChildCount(); i++) {
			// Reads each tile index as a place in the digits and colon.
			shown.append("0123456789:".charAt(((AnimatedSprite) letters.getChild(i)).getCurrentTileIndex()));
		}
		return shown.toString();
	}

	private static long best(DataManager data, String mode) {
		switch (mode) {
		case "surviver":
			return data.getHighScoreSurvivar();
		case "blitz":
			return data.getHighScoreBlitz();
		case "zen":
			return data.getHighScoreZen();
		default:
			return data.getHighScoreRace();
		}
	}

	private boolean newRecord() {
		Sprite badge = field(scene(), "new_record");
		return badge != null && badge.hasParent();
	}

	@Test
	public void theBoardShowsTheGameAndStoresABetterScoreAsTheModesBest() {
		play("zen");
		swipe(kindOnScreen(3));
		idle(2.05f);
		long score = score();
		int birds = GameScene.totalBirds;
		// Score, birds and time are read before quitting, because game over clears mm and
		// totalBirds.
		String time = GameScene.mm + ":" + GameScene.ss;
		tap(find("quit"));
		idle(1);
		tap(find("yes"));
		assertEquals(Constants.GAME_OVER_SCENE, sceneId());
		assertEquals(score + "", board("score"));
		assertEquals(time, board("time"));
		assertEquals(birds + "", board("totalBirds"));
		assertEquals(score + "", board("highScoreText"));
		assertTrue(newRecord());
		// A new DataManager on the activity reads back what game over stored.
		DataManager data = new DataManager(activity);
		assertEquals(score, data.getHighScoreZen());
		assertEquals(birds, data.gettotalBirdValue());
		assertEquals("", GameScene.mm);
		assertEquals(0, GameScene.totalBirds);
		idle(1);
		tap(find("replay"));
		assertEquals(Constants.GAME_SCENE, sceneId());
		assertEquals("zen", Constants.mode);
	}

	@Test
	public void eachModeKeepsItsOwnBestWhichOnlyAHigherScoreBeatsAndItsOwnBoardLines() {
		launch();
		idle(2.1f);
		DataManager data = new DataManager(activity);
		for (String mode : new String[] { "surviver", "blitz", "zen", "race" }) {
			Constants.mode = mode;
			// The first 100 sets a record; an equal 100 and a lower 99 leave the best at 100
			// without the new-record badge.
			long[] scores = { 100, 100, 99 };
			for (int i = 0; i < scores.length; i++) {
				data.setScore(scores[i]);
				activity.setScene(Constants.GAME_OVER_SCENE);
				assertEquals(mode + " " + i, i == 0, newRecord());
				assertEquals(100, best(data, mode));
				// A race board has no high-score line, and a blitz board has no time line.
				assertEquals(mode.equals("race") ? null : "100", board("highScoreText"));
				assertEquals(mode.equals("blitz"), board("time") == null);
			}
		}
		idle(1);
		tap(find("menu"));
		assertEquals(Constants.MAIN_MENU_SCENE, sceneId());
	}
}
