/*
 * Loads the game's two music tracks and its sound effects from assets once, in the constructor,
 * and exposes them as public fields for other code to play. Music goes through the engine's music
 * manager and sounds through the activity's sound manager.
 */
package com.example.birdzapper.manager;

import com.example.birdzapper.MainActivity;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

/**
 * This class manage all the Audio functionality of the game
 *
 */

public class AudioManager
{

	public Music otherBackground;
	public Music gameBackGround;
	public Sound blast;
	public Sound power_cut;
	public Sound touch;

	public Sound menu_click;
	

	/**
	 * load music and sound at start of the game;
	 * loading errors are printed and otherwise ignored.
	 * @param mainActivityREf
	 */
	public AudioManager(MainActivity mainActivityREf)
	{
		// Both base paths are static settings on the factories, and they must be set before the
		// create calls below because each file name is resolved relative to them.
		MusicFactory.setAssetBasePath("music/");
		SoundFactory.setAssetBasePath("sound/");
		try
		{
			otherBackground = MusicFactory.createMusicFromAsset(mainActivityREf
				.getEngine().getMusicManager(), mainActivityREf, "BG3.mp3");

			gameBackGround = MusicFactory.createMusicFromAsset(mainActivityREf
					.getEngine().getMusicManager(), mainActivityREf,
					"BGSound.mp3");
			
			blast = SoundFactory.createSoundFromAsset(
					mainActivityREf.getSoundManager(), mainActivityREf,
					"Blast.mp3");

			
			power_cut = SoundFactory.createSoundFromAsset(
					mainActivityREf.getSoundManager(), mainActivityREf,
					"Powercut.mp3");

			
			
			menu_click = SoundFactory.createSoundFromAsset(
					mainActivityREf.getSoundManager(), mainActivityREf,
					"menu_click.mp3");
			

		}
		catch (final IllegalStateException e)
		{
			// A failed load skips the rest of the try block, so every field assigned after the
			// failing call stays null.
			e.printStackTrace();
		}
		catch (final IOException e)
		{
			e.printStackTrace();
		}

	}

}
