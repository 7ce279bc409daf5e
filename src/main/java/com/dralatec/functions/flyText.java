package com.dralatec.functions;

import com.dralatec.pub.GCanvas;

import st.Map;

/**
 * A line of text that rises from a map point, speed pixels a frame; it is done once count > 9
 * (after ten frames). With border it is drawn as Functions.drawSpecialText in colours c1 to c5,
 * otherwise plainly in c4.
 */
public class flyText {
	public int count;
	String strText;
	int posX;
	int posY;
	int iSpeed;
	boolean bBorder;
	int c1, c2, c3, c4, c5;
	int iFontSize = 20;

	public flyText(String s, int x, int y, int speed, boolean border, int c1, int c2, int c3, int c4, int c5) {
		strText = s;
		posX = x;
		posY = y;
		iSpeed = speed;
		bBorder = border;
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		this.c5 = c5;
	}

	public void setFontSize(int size) {
		iFontSize = size;
	}

	public void paint() {
		int x = Map.MapXtoDrawX(posX);
		int y = Map.MapYtoDrawY(posY - count * iSpeed);
		GCanvas.g.setFontSize(iFontSize);
		if (bBorder) {
			Functions.drawSpecialText(strText, x, y, c1, c2, c3, c4, c5, 33);
		} else {
			GCanvas.g.setColor(c4);
			GCanvas.g.drawString(strText, x, y, 33);
		}
		GCanvas.g.setFontSize(20);
		count++;
	}
}
