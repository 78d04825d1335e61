/*
 * Species with id 5, with the same simple, fear, ice, blind and fire ranges as Orange, but a
 * coloured-eye range of 14 to 23 on time slot 1.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Red2 extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 5;
	int tiles;

	public Red2(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		// Sets the same value as the field initializer, which has already run once super returns.
		id = 5;
		this.simpleAnimationTiles = 9;
		this.simpleAnimationTimeIndex = 1;
		this.fearAnimationTilesStart = 10;
		this.fearAnimationTilesEnd = 14;
		this.fearAnimationTimeIndex = 3;
		this.simpleiceIndex = 40;
		this.colorediceIndex = 42;
		this.blindiceIndex = 41;
		// Coloured eyes end at 23 and use time slot 1, the two values that differ from Orange.
		this.coloredEyeAnimationStartIndex = 14;
		this.coloredEyeAnimationEndIndex  = 23;
		this.coloredEyeAnimationTimeIndex = 1;
		this.blindAnimationTimeIndex = 5;
		this.blindAnimationStartIndex = 26;
		this.blindAnimationEndIndex = 29;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 31;
		this.fireAnimationEndIndex = 39;
		
		isColored = false;
		this.hasHat = false;
		this.isBlind = false;
		this.noofstars = 0;
		this.attachedtime = 0;
	}

	public int getTiles() {

		return 10;
	}

	public int getId() {

		return this.id;
	}

	public int getAnimationTimeIndex() {

		return 1;
	}

	public void setId(int id) {

		this.id = id;
	}

	/**
	 * Fixed constants, separate from the fear fields set above.
	 */
	public int getFearStartIndex() {
		return 11;
	}

	public int getFearEndIndex() {
		return 15;
	}

}
