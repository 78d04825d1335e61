package org.anddev.andengine.audio.sound;

/** Stand-in for the engine's sound manager; with no sound device there is nothing to manage. */
public class SoundManager {
}
