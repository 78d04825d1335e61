/*
 * Species with id 2, with a longer simple animation (11 tiles, time slot 0) and its own frame
 * ranges for the fear, ice, coloured-eye, blind and fire states read through Bird's fields.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Green extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 2;
	int tiles;

	public Green(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		this.simpleAnimationTiles = 11;
		this.simpleAnimationTimeIndex = 0;
		// Green's ranges are shifted later than the nine-tile species: fear runs from 12 to 17,
		// ice uses 45 to 47 and fire runs from 36 to 44.
		this.fearAnimationTilesStart = 12;
		this.fearAnimationTilesEnd = 17;
		this.fearAnimationTimeIndex = 2;
		this.simpleiceIndex = 45;
		this.colorediceIndex = 47;
		this.blindiceIndex = 46;
		this.coloredEyeAnimationStartIndex = 18;
		this.coloredEyeAnimationEndIndex  = 29;
		this.coloredEyeAnimationTimeIndex = 0;
		
		this.blindAnimationTimeIndex = 5;
		this.blindAnimationStartIndex = 31;
		this.blindAnimationEndIndex = 34;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 36;
		this.fireAnimationEndIndex = 44;
		
		this.isColored = false;
		this.hasHat = false;
		this.isBlind = false;
		this.noofstars = 0;
		this.attachedtime = 0;
	}

	/**
	 * A fixed tile count of 12, independent of simpleAnimationTiles.
	 */
	public int getTiles() {

		return 12;
	}

	public int getId() {

		return this.id;
	}

	@Override
	public void setId(int id) {

		this.id = id;
	}

	public int getAnimationTimeIndex() {

		return 0;
	}

	/**
	 * Hard-coded values, not taken from the fear fields set in the constructor.
	 */
	public int getFearStartIndex() {
		return 13;
	}

	public int getFearEndIndex() {
		return 18;
	}

}
