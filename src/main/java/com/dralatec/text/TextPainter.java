package com.dralatec.text;

import com.dralatec.pub.GCanvas;

/** Draws the lines of a TextContainer one under the other, TextUtil.lineHeight() apart. */
public class TextPainter {

	public void drawText(TextContainer tc, int x, int y) {
		// Uses anchor 20 and, through the overload below, a 5-pixel line margin.
		drawText(tc, x, y, 20);
	}

	public void drawText(TextContainer tc, int x, int y, int anchor) {
		drawText(tc, x, y, anchor, false, 5, false, false, TextUtil.SCROLL_DISABLE, null);
	}

	/**
	 * Draws every line at x from y down, lineMargin pixels between lines. Colour markers are not
	 * used here (enableChangeColor false), and the caller's clip bounds what shows.
	 */
	public void drawText(TextContainer tc, int x, int y, int anchor, boolean useGraphicalFont, int lineMargin,
			boolean enableChangeColor, boolean usePalette, int scrollType, String colorSepar) {
		int lh = TextUtil.lineHeight(useGraphicalFont, lineMargin);
		// One colour is used for every line and is set once, before the loop.
		GCanvas.g.setColor(tc.iColor);
		for (int i = 0; i < tc.lines.length; i++) {
			TextUtil.drawString(tc.lines[i], x, y + i * lh, anchor, useGraphicalFont);
		}
	}
}
