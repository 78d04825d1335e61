/*
 * Species with id 3, using nine simple tiles, fear at 10 to 14, ice at 40 to 42, a coloured-eye
 * range of 14 to 24 on time slot 4, blind at 26 to 29 and fire at 31 to 39.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Orange extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 3;
	int tiles;

	public Orange(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		this.simpleAnimationTiles = 9;
		this.simpleAnimationTimeIndex = 1;
		this.fearAnimationTilesStart = 10;
		this.fearAnimationTilesEnd = 14;
		this.fearAnimationTimeIndex = 3;
		this.simpleiceIndex = 40;
		this.colorediceIndex = 42;
		this.blindiceIndex = 41;
		this.coloredEyeAnimationStartIndex = 14;
		this.coloredEyeAnimationEndIndex  = 24;
		this.coloredEyeAnimationTimeIndex = 4;
		this.blindAnimationTimeIndex = 5;
		this.blindAnimationStartIndex = 26;
		this.blindAnimationEndIndex = 29;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 31;
		this.fireAnimationEndIndex = 39;
		
		this.isColored = false;
		this.hasHat = false;
		this.isBlind = false;
		this.noofstars = 0;
		this.attachedtime = 0;
	}

	public int getTiles() {

		return 10;
	}

	/**
	 * Even without the annotation, this overrides Bird.setId because the signature matches, so the
	 * id can change after construction.
	 */
	public void setId(int id) {

		this.id = id;
	}

	public int getId() {

		return this.id;
	}

	public int getAnimationTimeIndex() {

		return 1;
	}

	/**
	 * Fixed constants, separate from the fear fields set in the constructor.
	 */
	public int getFearStartIndex() {
		return 11;
	}

	public int getFearEndIndex() {
		return 15;
	}

}
