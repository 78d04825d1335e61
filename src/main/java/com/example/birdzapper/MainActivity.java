/*
 * Runs the game as an AndEngine activity: it sets up a landscape engine with a fixed camera,
 * creates the texture, audio and data managers, and starts on a loading scene. After that,
 * setScene swaps the one current scene by id, and the back key walks that chain of scenes
 * backwards. Pause and resume stop or restart the background music when the stored sound setting
 * is on.
 */
package com.example.birdzapper;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.DataManager;
import com.example.birdzapper.manager.TextureManager;
import com.example.birdzapper.scene.BaseScene;
import com.example.birdzapper.scene.GameOverScene;
import com.example.birdzapper.scene.GameScene;
import com.example.birdzapper.scene.HomeScreen;
import com.example.birdzapper.scene.Instructions;
import com.example.birdzapper.scene.LoadingScene;
import com.example.birdzapper.scene.MainMenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity {

	private Camera mCamera;
	private DataManager dataManager;
	private AudioManager audioManager;
	private TextureManager textureManager;
	private BaseScene mScene;
	
	@Override
	public Engine onLoadEngine() {
		// The camera keeps a fixed 1024x600 world from Constants, so game coordinates stay the
		// same whatever the screen size.
		mCamera  = new Camera(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay ();
		// RatioResolutionPolicy fits the camera's aspect ratio into the display size read just
		// above; sound and music support is requested here, when the engine is created.
		EngineOptions engineOptions = new EngineOptions(true,EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(display.getWidth(),display.getHeight()),mCamera).setNeedsSound(true).setNeedsMusic(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// Touch events run on the update thread, so handlers that call setScene change scenes on
		// the same thread that updates them.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Frame rate is capped at 60.
		return new LimitedFPSEngine(engineOptions,60);
	}

	@Override
	public void onLoadResources() {
		// Runs after onLoadEngine, so getEngine() is already available to the managers; only the
		// loading texture is loaded now, and the LoadingScene built next receives this same
		// TextureManager.
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();
		audioManager =  new AudioManager(this);
		dataManager = new DataManager(this);
	}

	@Override
	public Scene onLoadScene() {
		mScene = new LoadingScene(textureManager, this, audioManager);
		return mScene;
	}

	@Override
	public void onLoadComplete() {
		
	}
	
	/**
	 * Clears the current scene before replacing it, then hands the new one to the engine. An id
	 * with no case, such as LOADING_SCENE (1), leaves mScene as the already cleared scene and sets
	 * it again.
	 */
	public void setScene(int sceneId) {
		mScene.clearScene();
		switch (sceneId) {
		case Constants.HOME_SCENE:
			mScene = new HomeScreen(textureManager, this, audioManager);
			break;
		case Constants.MAIN_MENU_SCENE:
			mScene = new MainMenuScene(textureManager, this, audioManager);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, this, audioManager);
			break;
		case Constants.INSTRUCTIONS_SCENE:
			mScene = new Instructions(textureManager, this, audioManager);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, audioManager);
			break;
		default:
			break;
		};
		getEngine().setScene(mScene);
	}
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// The current scene's user data is parsed as a scene id and decides where Back goes: home
		// and loading close the activity, game returns to the menu, and menu returns to home. Only
		// the default branch returns true; the others fall through to return false after acting.
		if (pKeyCode == KeyEvent.KEYCODE_BACK	&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			int sceneID = Integer.parseInt(mScene.getUserData().toString());
			switch (sceneID) {
			case Constants.HOME_SCENE:
				finish();
				break;
			case Constants.LOADING_SCENE:
				finish();
				break;
			case Constants.MAIN_MENU_SCENE:
				setScene(Constants.HOME_SCENE);
				break;			
			case Constants.GAME_SCENE:
				setScene(Constants.MAIN_MENU_SCENE);
				break;
			default:
				setScene(Constants.MAIN_MENU_SCENE);
				return true;
			};
		}
		return false;

}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);
	}
	
	@Override
	protected void onPause() {
		// Music is paused only when the stored sound setting is on, matching onResume, which
		// restarts it under the same condition.
		if (dataManager.getSoundValue()) {
			if (audioManager.gameBackGround.isPlaying())
				audioManager.gameBackGround.pause();
			if (audioManager.otherBackground.isPlaying())
				audioManager.otherBackground.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The null check covers a resume that comes before onLoadResources has created the
		// DataManager. The game scene resumes gameBackGround and every other scene resumes
		// otherBackground, both looping.
		if (dataManager != null && dataManager.getSoundValue()) {
			if (mScene.getUserData().equals(Constants.GAME_SCENE)) {
				audioManager.gameBackGround.play();
				audioManager.gameBackGround.setLooping(true);
			} else {
				audioManager.otherBackground.play();
				audioManager.otherBackground.setLooping(true);
			}
		}
		super.onResume();
	}
	
}
