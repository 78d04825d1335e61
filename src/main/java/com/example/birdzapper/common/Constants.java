/*
 * Holds the fixed camera size, the scene ids that MainActivity switches on, the per-row speeds and
 * mutable static flags shared across the game.
 */
package com.example.birdzapper.common;

public class Constants {

	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;
	
	/**
	 * Scene ids are distinct ints 0 to 5; MainActivity.setScene and onKeyDown compare them to a
	 * scene's user data.
	 */
	public static final int HOME_SCENE = 0;
	public static final int LOADING_SCENE = 1;
	public static final int MAIN_MENU_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	public static final int INSTRUCTIONS_SCENE = 5;
	public static int CHARACTER_HEIGHT = 93;
	public static final int CHARACTER_WIDTH = 145;
	
	//ROW SPEED CONSTANTS
	public static final int FIRST_ROW_SPEED = 140;
	public static final int SECOND_ROW_SPEED = 160;
	public static final int THIRD_ROW_SPEED = 180;
	public static final int FOURTH_ROW_SPEED = 200;
	public static final int FIFTH_ROW_SPEED = 120;
	
	/**
	 * These fields are not final, so any code can change them and every reader sees the new value.
	 */
	public static int NO_OF_ROWS = 5;
	public static boolean isFreezed = false;
	public static boolean isColoured = false;
	public static boolean hatEffect = false;
	public static boolean blindEffectRunning = false;
	public static boolean issoundOn = true;
	public static String mode = "";
}
