package com.dralatec.functions;

/**
 * Pictures that fly across the battle screen. The game adds none at present, so there is
 * nothing to keep, draw or drop; the battle still calls these at its start, each frame and at
 * its end.
 */
public class flyPic {

	public static void initial() {
	}

	public static void paintFlyPic() {
	}

	public static void clearFlyPic() {
	}
}
