package com.dralatec.text;

import java.io.DataInputStream;
import java.io.IOException;

import com.dralatec.bin.Bin;

/** A text cut into lines for a box: setText, then splitByRect or splitByWidth, then draw with TextPainter. */
public class TextContainer {
	/**
	 * Before setText there are no lines, and getLines returns 0.
	 */
	String strText = "";
	String[] lines = new String[0];
	int iColor = 0xFFFFFF;

	/** A backslash followed by n in the text (as the game's texts write it) is a line break too. */
	public void setText(String text) {
		// The two-character sequence, backslash then n, becomes a real newline before splitting.
		strText = text.replace("\\n", "\n");
		lines = TextUtil.splitString(strText, "\n");
	}

	/** The text is the whole stream read as UTF-8. */
	public void setText(DataInputStream dis) throws IOException {
		setText(Bin.readText(dis));
	}

	/** The box the text is drawn in; the caller's clip bounds what shows, so nothing is kept. */
	public void setRect(int w, int h) {
	}

	public void setColor(int color) {
		iColor = color;
	}

	/** Wraps the text at width w; the box is w by h. */
	public void splitByRect(int w, int h) {
		splitByWidth(w);
	}

	/** Wraps the text at width w, keeping its own line breaks. */
	public void splitByWidth(int w) {
		// Wraps from strText, not from the present lines, so calling it again with another width
		// starts over.
		lines = TextUtil.splitString(strText, "\n", w);
	}

	public int getLines() {
		return lines.length;
	}
}
