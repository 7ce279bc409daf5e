package com.dralatec.pub;

/**
 * Screen size and the places of the start-up pictures.
 */
public class UI {
	/**
	 * Drawing size in pixels; the splash grid of 16 cells of 40 by 9 cells of 40 covers exactly
	 * 640 x 360.
	 */
	public static int cw = 640;
	public static int ch = 360;

	// Splash: a grid of Splash_Cols x Splash_Rows cells of Splash_W x Splash_H over the screen
	public static final int Splash_W = 40;
	public static final int Splash_H = 40;
	public static final int Splash_Cols = 16;
	public static final int Splash_Rows = 9;

	// Logo: the first picture is cut in two parts (LOGO1_W and LOGO2_W wide, LOGO12_H high)
	// drawn side by side; the second slides in from the right to LOGO3_X by LOGO_StepX a frame
	public static final int LOGO1_W = 120;
	public static final int LOGO2_W = 120;
	public static final int LOGO12_H = 60;
	public static final int LOGO1_X = 200;
	public static final int LOGO1_Y = 110;
	/**
	 * This is LOGO1_X + LOGO1_W (200 + 120), so the two parts meet edge to edge.
	 */
	public static final int LOGO2_X = 320;
	public static final int LOGO2_Y = 110;
	public static final int LOGO3_X = 260;
	public static final int LOGO3_Y = 200;
	public static final int LOGO_StepX = 20;
}
