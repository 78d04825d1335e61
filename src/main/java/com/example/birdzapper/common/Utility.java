/*
 * Loads bitmap textures, tiled textures and fonts for AndEngine, each into its own new atlas that
 * is registered with the engine. Every loader first covers the atlas at 0,0 with a
 * TransparentBitmapTextureAtlasSource of the atlas's full size, then places the asset or font over
 * it. The static fields hold shared game state, such as the level id, star count and sound flags,
 * which any code can read and write.
 */
package com.example.birdzapper.common;

import android.graphics.Typeface;

import com.example.birdzapper.MainActivity;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	public static boolean isResourceLoaded = false;
	public static int levelId = 1;
	public static int levelStar = 0;
	
	//Common flag
	public static boolean winFlag = false;
	
	//settings
	public static boolean flagSound = true;
	
	// Flag for playing level background music
	public static boolean isPlayLevelMusic = true;
	
	
	//Load TiledTextureRegion
	public static TiledTextureRegion loadTiledTexture(int width,int height,int col,int row,String name,MainActivity activity) {
		// The atlas is sized by the caller, so width and height must hold the whole image asset.
		BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(width,height, BitmapTexture.BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(textureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(textureAtlas,new TransparentBitmapTextureAtlasSource(width,height),0,0);
		// The asset at 0,0 is split into col by row equal tiles; for example, a 512x128 image with
		// col 4 and row 1 gives four 128x128 tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(textureAtlas, activity, name, 0, 0, col, row);		
	}
	
	//Load Font
	public static Font loadFont(int fontSize,int fontColor,MainActivity activity) {
		// Font atlases are fixed at 256x256 whatever fontSize is; this font uses the bold default
		// typeface and is registered with the FontManager as well as the TextureManager.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true, fontColor);
		activity.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,new TransparentBitmapTextureAtlasSource(256,256),0,0);
		activity.getEngine().getFontManager().loadFont(mFont);
		return mFont;	
	}
	
	//Load Custom fonts
	public static Font loadCustomFont(int fontsize,int color,String name,MainActivity activity) {
		BitmapTextureAtlas mfontTextrue = new BitmapTextureAtlas(256,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Works like loadFont, except that the typeface comes from the font asset file given by
		// name.
		Font mfont = FontFactory.createFromAsset(mfontTextrue, activity, name, fontsize, true, color);
		activity.getEngine().getTextureManager().loadTexture(mfontTextrue);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mfontTextrue, new TransparentBitmapTextureAtlasSource(256,256), 0, 0);
		activity.getEngine().getFontManager().loadFont(mfont);
		return mfont;		
	}
	//Load Normal Texture
	public static TextureRegion loadTexture(int width,int height,String name,MainActivity activity) {
		BitmapTextureAtlas bitmaptextureAtlas = new BitmapTextureAtlas(width,height,BitmapTexture.BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		activity.getEngine().getTextureManager().loadTexture(bitmaptextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmaptextureAtlas,new TransparentBitmapTextureAtlasSource(width,height),0,0);
		// Returns a single region covering the asset from 0,0, unlike the split tiles of
		// loadTiledTexture.
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmaptextureAtlas, activity, name, 0, 0);
		return textureRegion;
	}
}
