/*
 * Species with id 4, using nine simple tiles and fear at 10 to 14. Its ice indices (39 to 41) and
 * fire range (29 to 37) sit two frames earlier than Orange's and Red2's.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Red1 extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 4;
	int tiles;

	public Red1(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		this.simpleAnimationTiles = 9;
		this.simpleAnimationTimeIndex = 1;
		this.fearAnimationTilesStart = 10;
		this.fearAnimationTilesEnd = 14;
		this.fearAnimationTimeIndex = 3;
		this.simpleiceIndex = 39;
		this.colorediceIndex = 41;
		this.blindiceIndex = 40;
		// The coloured-eye range ends at 23 on time slot 1.
		this.coloredEyeAnimationStartIndex = 14;
		this.coloredEyeAnimationEndIndex  = 23;
		this.coloredEyeAnimationTimeIndex = 1;
		this.blindAnimationTimeIndex = 5;
		this.blindAnimationStartIndex = 26;
		this.blindAnimationEndIndex = 29;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 29;
		this.fireAnimationEndIndex = 37;
		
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
	 * Overrides Bird.setId by signature, so the stored id can be replaced.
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
	 * Hard-coded values, independent of fearAnimationTilesStart and fearAnimationTilesEnd.
	 */
	public int getFearStartIndex() {
		return 11;
	}

	public int getFearEndIndex() {
		return 15;
	}

}
