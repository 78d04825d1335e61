package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

/**
 * Stand-in base of the engine's sprites and texts (nothing is drawn): a rectangle that scales about
 * its centre, is hit and collides in scene coordinates, and can be a touch area.
 */
public class RectangularShape extends Entity implements Scene.ITouchArea {

	private final float mBaseWidth, mBaseHeight;
	private float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mBaseWidth = mWidth = pWidth;
		mBaseHeight = mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	/** With no renderer, there is no blending to set. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	@Override
	public void reset() {
		super.reset();
		mWidth = mBaseWidth;
		mHeight = mBaseHeight;
	}

	@Override
	protected float getScaleCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getScaleCenterY() {
		return mHeight / 2;
	}

	/** The scene coordinates of the top left and bottom right corners. */
	private float[] getSceneBounds() {
		final float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		final float[] bottomRight = convertLocalToSceneCoordinates(mWidth, mHeight);
		return new float[] { topLeft[0], topLeft[1], bottomRight[0], bottomRight[1] };
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] bounds = getSceneBounds();
		return new float[] { (pX - bounds[0]) * mWidth / (bounds[2] - bounds[0]),
				(pY - bounds[1]) * mHeight / (bounds[3] - bounds[1]) };
	}

	public boolean collidesWith(final RectangularShape pOther) {
		final float[] a = getSceneBounds(), b = pOther.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}
}
