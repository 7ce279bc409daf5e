package st;

/**
 * The fixed layout of the game. GSPlay._paint shows only a notice when the canvas is not the
 * size of this layout ("landscape" 640x360, "portrait" 360x640, null for none).
 */
public class splashCanvas {
	/**
	 * This must match the canvas, or GSPlay._paint draws only the notice.
	 */
	public static String orientation = "landscape";
}
