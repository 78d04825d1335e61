package org.anddev.andengine.audio.sound;

/** Stand-in for the engine's sound (no sound device): playing it is heard nowhere. */
public class Sound {

	public void play() {
	}
}
