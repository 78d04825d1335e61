package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** Stand-in for the engine's region factory: places sources in an atlas and gives their regions. */
public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas,
			final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		pAtlas.addTextureAtlasSource(pSource, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, pSource.getWidth(), pSource.getHeight());
	}

	/**
	 * The asset path is opened as given, whereas the engine prepends the base path set with
	 * setAssetBasePath.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pX, final int pY) {
		return createFromSource(pAtlas, new AssetSource(pContext, pAssetPath), pX, pY);
	}

	/** Cuts the image into pColumns × pRows equal tiles. */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas,
			final Context pContext, final String pAssetPath, final int pX, final int pY,
			final int pColumns, final int pRows) {
		final TextureRegion region = createFromAsset(pAtlas, pContext, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, region.getWidth(), region.getHeight(), pColumns, pRows);
	}

	/** An image in the assets, sized by its real width and height. */
	private static class AssetSource implements IBitmapTextureAtlasSource {

		private final Context mContext;
		private final String mAssetPath;
		private final int mWidth, mHeight;

		AssetSource(final Context pContext, final String pAssetPath) {
			mContext = pContext;
			mAssetPath = pAssetPath;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(options);
			mWidth = options.outWidth;
			mHeight = options.outHeight;
		}

		private Bitmap decode(final BitmapFactory.Options pOptions) {
			try (InputStream in = mContext.getAssets().open(mAssetPath)) {
				return BitmapFactory.decodeStream(in, null, pOptions);
			} catch (final IOException e) {
				throw new IllegalArgumentException("Failed loading asset " + mAssetPath, e);
			}
		}

		@Override
		public int getWidth() {
			return mWidth;
		}

		@Override
		public int getHeight() {
			return mHeight;
		}

		@Override
		public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = pBitmapConfig;
			return decode(options);
		}
	}
}
