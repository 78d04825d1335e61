package org.anddev.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

/** Stand-in for the engine's bitmap texture, for its pixel formats. */
public class BitmapTexture {

	public enum BitmapTextureFormat {
		RGBA_8888(Bitmap.Config.ARGB_8888);

		private final Bitmap.Config mBitmapConfig;

		BitmapTextureFormat(final Bitmap.Config pBitmapConfig) {
			mBitmapConfig = pBitmapConfig;
		}

		public Bitmap.Config getBitmapConfig() {
			return mBitmapConfig;
		}
	}
}
