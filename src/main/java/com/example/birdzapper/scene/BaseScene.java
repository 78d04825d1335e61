/*
 * Keeps the texture, audio and activity references that every scene subclass draws on, and gives
 * subclasses two shared helpers. One removes a falling-leaf particle system 21 seconds after it is
 * added. The other queues a full teardown of the scene's children, modifiers, handlers and touch
 * areas on the engine's update thread.
 */
package com.example.birdzapper.scene;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.manager.AudioManager;
import com.example.birdzapper.manager.TextureManager;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene {

	protected MainActivity mainActivity;
	protected TextureManager textureManager;
	protected AudioManager audioManager;

	public BaseScene(final TextureManager textureManager,final MainActivity mainActivity, final AudioManager audioManager) {

		this.textureManager = textureManager;
		this.mainActivity = mainActivity;
		this.audioManager = audioManager;
	}

	/**
	 * A leaf's particle system emits again once its leaf expires, so each one is detached after
	 * 21 s: its first leaf comes within a second and lives at most 20.
	 */
	protected void detachLeafLater(final IEntity particleSystem) {
		// The timer is not looping. Its callback unregisters the handler itself, so the finished
		// timer does not stay in the scene's update list after it fires.
		registerUpdateHandler(new TimerHandler(21f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				detachChild(particleSystem);
			}
		}));
	}

	public void clearScene() {
		// Teardown is queued onto the update thread so that children and handlers are not removed
		// while the engine is iterating them during a frame.
		mainActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				clearChildScene();
				clearEntityModifiers();
				clearUpdateHandlers();
				getTouchAreas().clear();
				clearTouchAreas();
				detachChildren();
			}
		});
	}
}
