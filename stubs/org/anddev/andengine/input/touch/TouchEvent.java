package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for the engine's touch event: a MotionEvent's action at a point in camera coordinates. */
public class TouchEvent {

	private final int mAction;
	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	/**
	 * Each event is built directly and has no pointer ID, whereas the engine pools its events
	 * through obtain and recycle.
	 */
	public TouchEvent(final int pAction, final float pX, final float pY, final MotionEvent pMotionEvent) {
		mAction = pAction;
		mX = pX;
		mY = pY;
		mMotionEvent = pMotionEvent;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionOutside() {
		return mAction == MotionEvent.ACTION_OUTSIDE;
	}
}
