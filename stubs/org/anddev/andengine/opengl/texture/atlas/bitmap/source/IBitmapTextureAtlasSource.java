package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

/** Stand-in for the engine's bitmap source: its size, and the bitmap that loading its atlas uploads. */
public interface IBitmapTextureAtlasSource {

	int getWidth();

	int getHeight();

	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
