package com.example.birdzapper.common;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A font drawn from a strip of tiles: character i of the array is drawn with tile i.
 */
public class BitmapFont {

	private final String chars;
	private final TiledTextureRegion tiles;

	public BitmapFont(char[] chars, TiledTextureRegion tiles) {
		this.chars = new String(chars);
		this.tiles = tiles;
	}

	public TiledTextureRegion getTiles() {
		return tiles;
	}

	public int getTileIndex(char ch) {
		return chars.indexOf(ch);
	}
}
