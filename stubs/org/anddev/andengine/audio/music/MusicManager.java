package org.anddev.andengine.audio.music;

/** Stand-in for the engine's music manager; with no sound device there is nothing to manage. */
public class MusicManager {
}
