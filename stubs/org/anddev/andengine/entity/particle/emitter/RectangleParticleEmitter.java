package org.anddev.andengine.entity.particle.emitter;

/** Stand-in for the engine's emitter: the rectangle, by centre and size, that particles would start in. */
public class RectangleParticleEmitter {

	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth,
			final float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
