package org.anddev.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the engine's scene (nothing is drawn). A touch goes to the touch areas that contain
 * it, last registered first, until one takes it; then to the scene's listener. With binding on, a
 * gesture whose DOWN the scene listener took goes to it alone until it ends.
 */
public class Scene extends Entity {

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea,
				float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingEnabled;
	private boolean mOnSceneTouchListenerBound;
	private SpriteBackground mBackground;
	private float mSecondsElapsedTotal;

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		mSecondsElapsedTotal += pSecondsElapsed;
		super.onManagedUpdate(pSecondsElapsed);
	}

	public float getSecondsElapsedTotal() {
		return mSecondsElapsedTotal;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mOnSceneTouchListenerBound) {
			mOnSceneTouchListenerBound = !pSceneTouchEvent.isActionUp()
					&& pSceneTouchEvent.getAction() != MotionEvent.ACTION_CANCEL;
			return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
		// Only the scene's area listener is asked here, and none when it is null; the engine first
		// asks each area's own touch handler and then the listener.
		for (int i = touchAreas.size() - 1; i >= 0 && mOnAreaTouchListener != null; i--) {
			final ITouchArea touchArea = touchAreas.get(i);
			if (mTouchAreas.contains(touchArea) && touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, touchArea, local[0], local[1])) {
					return true;
				}
			}
		}
		if (mOnSceneTouchListener == null) {
			return false;
		}
		final boolean handled = mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		mOnSceneTouchListenerBound = handled && mOnSceneTouchListenerBindingEnabled
				&& pSceneTouchEvent.isActionDown();
		return handled;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingEnabled = pEnabled;
	}

	public void setBackground(final SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	/** The stand-in has no child scenes, so there is none to clear. */
	public void clearChildScene() {
	}
}
