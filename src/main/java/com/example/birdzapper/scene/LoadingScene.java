/*
 * Shows a dithered loading background, then on a two-second timer loads every texture through the
 * texture manager and switches to the home scene. The timer runs once and removes itself.
 */
package com.example.birdzapper.scene;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends BaseScene {

	TextureManager textureManager;
	MainActivity mainActivity;
	AudioManager audioManager;

	public LoadingScene(TextureManager textureManager, MainActivity mainActivity, AudioManager audioManager) {
		super(textureManager,mainActivity,audioManager);
		this.audioManager = audioManager;

		setUserData(Constants.LOADING_SCENE);
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.loadingBg.deepCopy()) {

			// Dithering is enabled before the sprite's own draw setup, softening colour banding in
			// the background image.
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		// The loading background stays up for 2 seconds, then all textures load before the switch
		// to the home scene.
		registerUpdateHandler(new TimerHandler(2.0f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Loading runs inside the same callback and before setScene, so the switch happens
				// only after loadAllTextures returns.
				textureManager.loadAllTextures();
				mainActivity.setScene(Constants.HOME_SCENE);
                // Removing the handler after it fires keeps it from being updated on later frames.
                unregisterUpdateHandler(pTimerHandler);
				
			}
		}));
		
	}

}
