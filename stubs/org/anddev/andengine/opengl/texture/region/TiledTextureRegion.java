package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Stand-in for the engine's tiled region: a region cut into columns × rows equal tiles. */
public class TiledTextureRegion extends TextureRegion {

	/**
	 * Unlike the engine's tiled region, no current tile is stored here; AnimatedSprite keeps it.
	 */
	private final int mColumns, mRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY,
			final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileWidth() {
		return mWidth / mColumns;
	}

	public int getTileHeight() {
		return mHeight / mRows;
	}

	public int getTileCount() {
		return mColumns * mRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTexture, mX, mY, mWidth, mHeight, mColumns, mRows);
	}
}
