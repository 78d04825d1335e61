package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture.BitmapTextureFormat;

/**
 * Stand-in for the engine's texture atlas: its sources must fit inside it, and loading it loads each
 * source's bitmap, as an upload would (a source added after loading is loaded at once).
 */
public class BitmapTextureAtlas {

	private final int mWidth, mHeight;
	private final BitmapTextureFormat mBitmapTextureFormat;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private boolean mLoaded;

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	/**
	 * Sizes are taken as given and the texture options are ignored, whereas the engine throws
	 * IllegalArgumentException unless width and height are powers of two.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight,
			final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mBitmapTextureFormat = pBitmapTextureFormat;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getWidth() > mWidth || pY + pSource.getHeight() > mHeight) {
			throw new IllegalArgumentException("A " + pSource.getWidth() + "x" + pSource.getHeight()
					+ " source does not fit at " + pX + "," + pY + " in a " + mWidth + "x" + mHeight + " atlas.");
		}
		mSources.add(pSource);
		if (mLoaded) {
			loadSource(pSource);
		}
	}

	public void load() {
		mLoaded = true;
		for (final IBitmapTextureAtlasSource source : mSources) {
			loadSource(source);
		}
	}

	private void loadSource(final IBitmapTextureAtlasSource pSource) {
		pSource.onLoadBitmap(mBitmapTextureFormat.getBitmapConfig()).recycle();
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
