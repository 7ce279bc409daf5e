package com.dralatec.picfont;

import com.dralatec.pub.Graphics;

/** A font drawn from pictures; this one draws with the Graphics' own font at a fixed size. */
public class PicFont {
	int iSize = 24;

	public int fontSize() {
		return iSize;
	}

	public int charWidth(char c) {
		return iSize;
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		g.drawString(s, x, y, anchor);
	}
}
