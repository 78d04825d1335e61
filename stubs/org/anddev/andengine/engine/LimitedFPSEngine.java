package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

/** Stand-in for the engine whose update loop is capped at the given frames per second. */
public class LimitedFPSEngine extends Engine {

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		mFrameMillis = 1000 / pFramesPerSecond;
	}
}
