/*
 * Checks the first launch: the loading scene holds for about two seconds, home follows, and by
 * then the texture and audio managers, read from the activity's private fields, hold their assets
 * at the expected sizes.
 */
package com.example.birdzapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.TextureManager;

import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void loadingScreenShowsForTwoSecondsThenEveryAssetIsLoadedAndHomeFollows() {
		launch();
		assertEquals(Constants.LOADING_SCENE, sceneId());
		// 1.9 s falls just short of the two-second switch and 2.1 s in total just past it, so the
		// two checks bracket it.
		idle(1.9f);
		assertEquals(Constants.LOADING_SCENE, sceneId());
		idle(0.2f);
		assertEquals(Constants.HOME_SCENE, sceneId());

		TextureManager textures = field(activity, "textureManager");
		assertEquals(1024, textures.loadingBg.getWidth());
		assertEquals(600, textures.gameBg.getHeight());
		assertEquals(128, textures.character[0].getTileWidth());
		assertEquals(128, textures.character[7].getTileHeight());
		assertEquals(30, textures.mFontBlue.getTiles().getTileWidth());
		assertNotNull(textures.timefont);
		AudioManager audio = field(activity, "audioManager");
		assertNotNull(audio.menu_click);
	}
}
