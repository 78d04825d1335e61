/*
 * Species with id 1: the constructor fills in the frame and timing indices that Bird declares, and
 * the getters below return fixed numbers that are kept apart from those fields.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Fly extends Bird {

	/**
	 * Species id, returned by getId in place of Bird's fixed 0; setId can replace it after
	 * construction.
	 */
	public int id = 1;

	public Fly(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		// Nine simple tiles, with fear at 10 to 14, then the coloured-eye range at 0 to 9 and fire
		// at 31 to 39.
		this.simpleAnimationTiles = 9;
		this.simpleAnimationTimeIndex = 1;
		this.fearAnimationTilesStart = 10;
		this.fearAnimationTilesEnd = 14;
		this.fearAnimationTimeIndex = 3;
		this.simpleiceIndex = 40;
		this.colorediceIndex = 0;
		this.blindiceIndex = 0;
		this.coloredEyeAnimationStartIndex = 0;
		this.coloredEyeAnimationEndIndex  = 9;
		this.coloredEyeAnimationTimeIndex = 1;
		
		this.blindAnimationTimeIndex = 0;
		this.blindAnimationStartIndex = 9;
		this.blindAnimationEndIndex = 1;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 31;
		this.fireAnimationEndIndex = 39;
		
		this.isColored = false;
		this.hasHat = false;
		this.noofstars = 0;
		this.attachedtime = 0;
	}

	public int getTiles() {

		return 10;
	}

	public int getId() {

		return this.id;
	}

	@Override
	public void setId(int id) {

		this.id = id;
	}

	public int getAnimationTimeIndex() {

		return 1;
	}

	/**
	 * These are constants and are not read from fearAnimationTilesStart or fearAnimationTilesEnd,
	 * so changing the constructor does not change what they return.
	 */
	public int getFearStartIndex() {

		return 11;
	}

	public int getFearEndIndex() {

		return 15;
	}

	public int getFearAnimationTimeIndex() {

		return 1;
	}
}
