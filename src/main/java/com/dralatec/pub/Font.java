package com.dralatec.pub;

import android.graphics.Paint;

/**
 * A text size and the Paint that draws and measures it.
 */
public class Font {
	public int size;
	public Paint paint;

	public Font(int size) {
		this.size = size;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size);
	}

	public int getHeight() {
		return size;
	}

	public int charWidth(char c) {
		return (int) paint.measureText(String.valueOf(c));
	}

	public int stringWidth(String s) {
		return (int) paint.measureText(s);
	}
}
