/*
 * Species with id 6, with a longer simple animation (11 tiles, time slot 0), fear at 12 to 16, ice
 * at 44 to 46, coloured eyes at 17 to 27, blind at 30 to 33 and fire at 35 to 43.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Yellow extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 6;
	int tiles;

	public Yellow(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		// Sets the same value as the field initializer.
		id = 6;
		this.simpleAnimationTiles = 11;
		this.simpleAnimationTimeIndex = 0;
		this.fearAnimationTilesStart = 12;
		this.fearAnimationTilesEnd = 16;
		this.fearAnimationTimeIndex = 3;
		this.simpleiceIndex = 44;
		this.colorediceIndex = 46;
		this.blindiceIndex = 45;
		this.coloredEyeAnimationStartIndex = 17;
		this.coloredEyeAnimationEndIndex  = 27;
		this.coloredEyeAnimationTimeIndex = 4;
		
		
		this.blindAnimationTimeIndex = 5;
		this.blindAnimationStartIndex = 30;
		this.blindAnimationEndIndex = 33;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 35;
		this.fireAnimationEndIndex = 43;
		
		
		this.isColored = false;
		this.isBlind = false;
		this.noofstars = 0;
		this.attachedtime = 0;
	}

	/**
	 * Overrides Bird.setId by signature, and only the id accessors are overridden here.
	 */
	public void setId(int id) {

		this.id = id;
	}

	public int getId() {

		return this.id;
	}

}
