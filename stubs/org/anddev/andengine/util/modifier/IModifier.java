package org.anddev.andengine.util.modifier;

/** Stand-in for the engine's modifier: updated with the elapsed seconds until it is finished. */
public interface IModifier<T> {

	/** Returns the seconds of pSecondsElapsed that the modifier used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
