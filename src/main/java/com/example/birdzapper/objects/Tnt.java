/*
 * Species with id 8, whose frame ranges mostly start at 0: the simple and fear animations both use
 * 0 to 9, fire uses 0 to 8 and blind is 0 to 0.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Tnt extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 8;

	public Tnt(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		this.simpleAnimationTiles = 9;
		this.simpleAnimationTimeIndex = 1;
		this.fearAnimationTilesStart = 0;
		this.fearAnimationTilesEnd = 9;
		this.fearAnimationTimeIndex = 1;
		// simpleiceIndex is 1 here, while the coloured and blind ice indices stay at 0.
		this.simpleiceIndex = 1;
		this.colorediceIndex = 0;
		this.blindiceIndex = 0;
		this.coloredEyeAnimationStartIndex = 0;
		this.coloredEyeAnimationEndIndex  = 9;
		this.coloredEyeAnimationTimeIndex = 1;
		
		this.blindAnimationTimeIndex = 1;
		this.blindAnimationStartIndex = 0;
		this.blindAnimationEndIndex = 0;
		
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 0;
		this.fireAnimationEndIndex = 8;
		
		
		
		this.isColored = false;
		this.hasHat = false;
		this.isBlind = false;
		this.noofstars = 0;
		this.attachedtime = 0;
	}

	/**
	 * Only the id accessors are overridden, so Tnt has none of the fixed tile or fear getters that
	 * the other species add.
	 */
	public int getId() {

		return this.id;
	}

	@Override
	public void setId(int id) {

		this.id = id;
	}

}
