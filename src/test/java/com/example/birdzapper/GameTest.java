package com.example.birdzapper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.birdzapper.common.Constants;
import com.example.birdzapper.common.Utility;
import com.example.birdzapper.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainActivity as the system does and plays it as a player would: touches on its view, the
 * back key, the main looper's clock. The game keeps its state in statics that live as long as the
 * process, so each test starts them as a fresh process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void freshProcess() {
		Utility.isResourceLoaded = false;
		Constants.NO_OF_ROWS = 5;
		Constants.isFreezed = Constants.isColoured = Constants.hatEffect = Constants.blindEffectRunning = false;
		Constants.issoundOn = true;
		Constants.mode = "";
		GameScene.mm = GameScene.ss = "";
		GameScene.totalBirds = 0;
		GameScene.detachAllowed = true;
		GameScene.reverceModifierCompleted = false;
	}

	protected MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return activity = controller.get();
	}

	/** Runs the main looper's clock, and with it the engine's update loop. */
	protected void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected int sceneId() {
		return (Integer) scene().getUserData();
	}

	/** A touch on the activity's view at a point of the 1024 x 600 game world, run on the next tick. */
	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * view.getWidth() / Constants.CAMERA_WIDTH, y * view.getHeight() / Constants.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(0.02f);
	}

	protected static float[] centre(RectangularShape shape) {
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

	protected void touch(int action, RectangularShape shape) {
		float[] centre = centre(shape);
		touch(action, centre[0], centre[1]);
	}

	protected void tap(RectangularShape shape) {
		touch(MotionEvent.ACTION_DOWN, shape);
		touch(MotionEvent.ACTION_UP, shape);
	}

	/** The entity of the current scene, or of its children, that holds this user data; the last one added. */
	protected <T extends IEntity> T find(Object userData) {
		return find(scene(), userData);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends IEntity> T find(Entity parent, Object userData) {
		T found = null;
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = (Entity) parent.getChild(i);
			if (userData.equals(child.getUserData())) {
				found = (T) child;
			}
			T inChild = find(child, userData);
			found = inChild != null ? inChild : found;
		}
		return found;
	}

	/** How many leaf particle systems the current scene holds. */
	protected int leaves() {
		int leaves = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			leaves += scene().getChild(i) instanceof ParticleSystem ? 1 : 0;
		}
		return leaves;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
