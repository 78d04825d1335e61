package org.anddev.andengine.engine.options.resolutionpolicy;

/** Stand-in for the engine's resolution policy; with no renderer it sizes nothing. */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
