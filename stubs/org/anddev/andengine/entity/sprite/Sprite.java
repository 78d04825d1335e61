package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for the engine's sprite: a rectangle of its region's size (nothing is drawn). */
public class Sprite extends RectangularShape {

	private final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
	}

	/** A renderer calls this before drawing; the stand-in draws nothing. */
	protected void onInitDraw(final GL10 pGL) {
	}
}
