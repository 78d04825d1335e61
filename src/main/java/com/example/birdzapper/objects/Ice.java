/*
 * Species with id 7, whose fear range (0 to 9) covers the same frames as its simple animation; all
 * three ice indices are 0.
 */
package com.example.birdzapper.objects;

import com.example.birdzapper.MainActivity;
import com.example.birdzapper.scene.GameScene;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Ice extends Bird {

	/**
	 * Species id, returned by getId and replaceable through setId.
	 */
	public int id = 7;

	public Ice(float pX, float pY, TiledTextureRegion tiledTextureRegion, GameScene mGameScene,
			MainActivity activity) {
		super(pX, pY, tiledTextureRegion, mGameScene, activity);
		this.simpleAnimationTiles = 9;
		this.simpleAnimationTimeIndex = 1;
		// Fear starts at frame 0, unlike most other species, so fear and idle play the same tiles.
		this.fearAnimationTilesStart = 0;
		this.fearAnimationTilesEnd = 9;
		this.fearAnimationTimeIndex = 1;
		this.blindAnimationTimeIndex = 0;
		this.blindAnimationStartIndex = 9;
		this.blindAnimationEndIndex = 1;
		
		// Fire reuses frames 0 to 8. The coloured-eye fields are never set here, so they keep
		// Bird's default of 0.
		this.fireAnimationTimeIndex = 7;
		this.fireAnimationStartIndex = 0;
		this.fireAnimationEndIndex = 8;
		
		this.simpleiceIndex = 0;
		this.colorediceIndex = 0;
		this.blindiceIndex = 0;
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
	 * These constants are separate from the fear fields, which hold 0 and 9.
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
