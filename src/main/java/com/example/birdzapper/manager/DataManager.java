package com.example.birdzapper.manager;

import android.content.SharedPreferences;

import com.example.birdzapper.MainActivity;

/**
 * This class is responsible for saving game data in 
 * the activity's private preferences
 */


public class DataManager {

	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;
	
	
	/**
	 * get the access for game preferences
	 * @param mainActivityREf
	 */
	public DataManager(MainActivity mainActivityREf){
		this.gamePreferences = mainActivityREf.getPreferences(0);
		// A single editor is kept and reused by every setter, and each setter commits at once, so
		// no change waits on a later call.
		this.prefEditor=this.gamePreferences.edit();
		
	}
	
	/**
	 * get the saved sound data based upon user choice
	 * @return
	 */
	public boolean getSoundValue() {
		
		// Sound counts as on until the user has stored a choice.
		return this.gamePreferences.getBoolean("soundOn", true);
	
		}
	
	/**
	 * store the value of there is sound will be on or off
	 * @param isChecked
	 */
	public void setSoundValue(boolean isChecked) {
		// commit() writes to storage synchronously on the calling thread.
		this.prefEditor.putBoolean("soundOn", isChecked).commit();
		}

	/**
	 * get number of bird zapped by the users
	 * from the stored data
	 * @return
	 */
	public int gettotalBirdValue() {
		return this.gamePreferences.getInt("totalBirds", 0);
		
	}
	
	/**
	 * set number of birds zapped by the users
	 * @param value
	 */
	public void settotalBirdValue(final int value){
		this.prefEditor.putInt("totalBirds", value).commit();
	}
	
	/**
	 * add number of birds zapped by the users
	 * @param value
	 */
	public void addtotalBirdValue(final int value){
		// Reading and writing are separate steps, so the total holds only when calls do not
		// overlap. The int sum wraps to a negative number past 2147483647, and a negative value
		// lowers the total.
		int highScoreValue = this.gamePreferences.getInt("totalBirds", 0);
		this.prefEditor.putInt("totalBirds",highScoreValue + value).commit();
	}

	/**
	 * set the survival score of users 
	 * @param value
	 */
	public void setHighScoreSurvivar(final long value){
		this.prefEditor.putLong("scoresurvivar", value).commit();
	}
	
	/**
	 * get the users score for survival mode
	 * @return
	 */
	public long getHighScoreSurvivar(){
	// Each mode keeps its own key, and a mode never saved reads as 0.
	return	this.gamePreferences.getLong("scoresurvivar", 0);
	}

	
	/**
	 * set the blitz score of users 
	 * @param value
	 */
		public void setHighScoreBlitz(final long value){
			this.prefEditor.putLong("scoreblitz", value).commit();
		}
		
		
		/**
		 * get the users score for blitz mode
		 * @return
		 */
		public long getHighScoreBlitz(){
			return this.gamePreferences.getLong("scoreblitz", 0);
		}
	
		
	/**
	 * get the score of users
	 * @return
	 */
		
	public long getScore(){
		return	this.gamePreferences.getLong("score", 0);
		}
		
		
	/**
	 *set the score of users
	 * @param value
	 */
		public void setScore(final long value){
			this.prefEditor.putLong("score",value).commit();
		}

		public long getHighScoreZen() {
			return this.gamePreferences.getLong("scorezen", 0);
		}
		public void setHighScoreZen(final long value){
			this.prefEditor.putLong("scorezen",value).commit();
		}
		

		public long getHighScoreRace() {
			return this.gamePreferences.getLong("scorerace", 0);
		}
		public void setHighScoreRace(final long value){
			this.prefEditor.putLong("scorerace",value).commit();
		}
		
	
}
