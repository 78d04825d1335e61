/*
 * Shows the instructions background with a home sprite at (20, 10); releasing a touch on that
 * sprite sends the activity back to the home scene.
 */
package com.example.birdzapper.scene;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.TextureManager;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Instructions screen with a single touch target, the home sprite, which switches to the home
 * scene on release.
 */
public class Instructions extends BaseScene implements Scene.IOnAreaTouchListener {
	private Sprite home;

	public Instructions(final TextureManager textureManager,
			final MainActivity mainActivity, final AudioManager audioManager) {
		super(textureManager, mainActivity, audioManager);
		setUserData(Constants.INSTRUCTIONS_SCENE);
		setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.instruction_Bg.deepCopy())));
		/** Created Home Sprite **/
		home = new Sprite(20, 10, textureManager.home.deepCopy());
		attachChild(home);
		registerTouchArea(home);
		// The "home" tag is what onAreaTouched compares, so the tag set here and the string
		// checked there must match.
		home.setUserData("home");

		setOnAreaTouchListener(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the release counts as a tap; a press or a move on the sprite does nothing here.
		if (pSceneTouchEvent.isActionUp()) {
			if (pTouchArea instanceof Sprite) {
				Sprite verySpecificSprite = ((Sprite) pTouchArea);
				// Home is the only area registered on this scene and its user data is always set,
				// so toString has a value to compare.
				if (verySpecificSprite.getUserData().toString().equals("home")) {
					mainActivity.setScene(Constants.HOME_SCENE);
				}
			}
		}
		// Returns false whether or not the scene switched, so the touch is not reported as
		// consumed.
		return false;
	}
}
