package com.example.birdzapper.common;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A line of text in a BitmapFont: an entity at x, y holding one tile sprite per character, laid
 * out left to right by the tile width. The scenes attach, scale and detach the entity.
 */
public class BitmapText {

	private final Entity text;

	public BitmapText(float x, float y, String text, BitmapFont font, Engine engine) {
		this.text = new Entity(x, y);
		TiledTextureRegion tiles = font.getTiles();
		for (int i = 0; i < text.length(); i++) {
			AnimatedSprite letter = new AnimatedSprite(i * tiles.getTileWidth(), 0, tiles.deepCopy());
			letter.setCurrentTileIndex(font.getTileIndex(text.charAt(i)));
			this.text.attachChild(letter);
		}
	}

	public IEntity getText() {
		return text;
	}
}
