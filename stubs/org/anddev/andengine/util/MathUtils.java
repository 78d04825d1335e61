package org.anddev.andengine.util;

/** Stand-in for the engine's maths helpers. */
public class MathUtils {

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float atan2(final float pY, final float pX) {
		return (float) Math.atan2(pY, pX);
	}
}
