package st;

/** Text settings. */
public class ConfigText {
	/** Colours a text picks by index with a palette colour marker. */
	public static final int[] TEXT_COLOR_PALETTE = { 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x000000 };
}
