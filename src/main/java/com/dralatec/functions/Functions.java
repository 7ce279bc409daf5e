package com.dralatec.functions;

import android.graphics.Bitmap;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;

/**
 * Drawing and number helpers. Images are drawn on GCanvas.g unless a Graphics is handed in.
 * Transforms are the Graphics.drawRegion ones (0 none, 2 mirror, 5 turn 90, 6 turn 270, ...).
 */
public class Functions {

	/** "1,2,3" to {1, 2, 3}. */
	public static int[] StringToIntArray(String s) {
		String[] parts = s.split(",");
		int[] r = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			r[i] = Integer.parseInt(parts[i].trim());
		return r;
	}

	/** Nothing to set up: Graphics.fillRectAlpha blends by itself. */
	public static void initAlpha() {
	}

	public static void clearAlpha() {
	}

	/** A rectangle in color at alpha percent over what is drawn. */
	public static void fillRect(int x, int y, int w, int h, int color, int alpha) {
		GCanvas.g.setColor(color);
		GCanvas.g.fillRectAlpha(x, y, w, h, alpha);
	}

	/**
	 * A box w wide and as high as angle: angle at the left, side repeated in the middle, angle
	 * mirrored at the right, placed by anchor.
	 */
	public static void drawBox(Graphics g, Image angle, Image side, int x, int y, int w, int anchor) {
		int h = angle.getHeight();
		x = Graphics.anchorX(x, w, anchor);
		y = Graphics.anchorY(y, h, anchor);
		int aw = angle.getWidth();
		int sw = side.getWidth();
		for (int sx = x + aw; sx < x + w - aw; sx += sw) {
			int pw = Math.min(sw, x + w - aw - sx);
			g.drawRegion(side, 0, 0, pw, side.getHeight(), 0, sx, y, 20);
		}
		g.drawRegion(angle, 0, 0, aw, h, 0, x, y, 20);
		g.drawRegion(angle, 0, 0, aw, h, 2, x + w - aw, y, 20);
	}

	/** Same as drawBox: both ends are angle, the right one mirrored. */
	public static void drawBoxTwoSide(Graphics g, Image angle, Image side, int x, int y, int w, int anchor) {
		drawBox(g, angle, side, x, y, w, anchor);
	}

	/**
	 * A box h high and as wide as angle: angle at the top, side repeated down the middle, angle
	 * turned upside down at the bottom, placed by anchor.
	 */
	public static void drawBoxVertial(Graphics g, Image angle, Image side, int x, int y, int h, int anchor) {
		int w = angle.getWidth();
		x = Graphics.anchorX(x, w, anchor);
		y = Graphics.anchorY(y, h, anchor);
		int ah = angle.getHeight();
		int sh = side.getHeight();
		for (int sy = y + ah; sy < y + h - ah; sy += sh) {
			int ph = Math.min(sh, y + h - ah - sy);
			g.drawRegion(side, 0, 0, side.getWidth(), ph, 0, x, sy, 20);
		}
		g.drawRegion(angle, 0, 0, w, ah, 0, x, y, 20);
		g.drawRegion(angle, 0, 0, w, ah, 1, x, y + h - ah, 20);
	}

	/** num in the digits of a strip of ten (0 to 9, side by side), the whole number placed by anchor. */
	public static void drawNum(int num, Image digits, int x, int y, int anchor) {
		String s = String.valueOf(num);
		int dw = digits.getWidth() / 10;
		int dh = digits.getHeight();
		x = Graphics.anchorX(x, dw * s.length(), anchor);
		y = Graphics.anchorY(y, dh, anchor);
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			if (d >= 0 && d <= 9)
				GCanvas.g.drawRegion(digits, d * dw, 0, dw, dh, 0, x + i * dw, y, 20);
		}
	}

	/** img turned by trans, its turned box's top-left at (x, y). */
	public static void drawRotateImage(Image img, int x, int y, int trans) {
		GCanvas.g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), trans, x, y, 20);
	}

	/** The part (sx, sy, w, h) of img placed by anchor at (x, y). */
	public static void drawPartImage(Image img, int x, int y, int sx, int sy, int w, int h, int anchor) {
		GCanvas.g.drawRegion(img, sx, sy, w, h, 0, x, y, anchor);
	}

	/** The part (sx, sy, w, h) of img turned by trans, its top-left at (x, y). */
	public static void drawPartImageRotate(Image img, int x, int y, int sx, int sy, int w, int h, int trans) {
		GCanvas.g.drawRegion(img, sx, sy, w, h, trans, x, y, 20);
	}

	/**
	 * A scroll bar in color, w by h with its top-left at (x, y): the thumb is h * viewH / totalH
	 * long and sits at pos percent (0 top, 100 bottom) of the free track. alpha is the track's
	 * fill alpha percent.
	 */
	public static void drawScroll(Graphics g, int pos, int viewH, int totalH, int color, int x, int y, int w, int h, int alpha) {
		int th = h * viewH / totalH;
		g.setColor(color);
		g.fillRectAlpha(x, y, w, h, alpha);
		g.drawRect(x, y, w - 1, h - 1);
		g.fillRect(x + 2, y + (h - th) * pos / 100, w - 4, th);
	}

	/**
	 * A title: s in c4 with a one-pixel border in c5, and a thin highlight of c1 above, placed by
	 * anchor. c2 and c3 are the steps between c1 and c4.
	 */
	public static void drawSpecialText(String s, int x, int y, int c1, int c2, int c3, int c4, int c5, int anchor) {
		Graphics g = GCanvas.g;
		g.setColor(c5);
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				if (dx != 0 || dy != 0)
					g.drawString(s, x + dx, y + dy, anchor);
		g.setColor(c2);
		g.drawString(s, x, y - 1, anchor);
		g.setColor(c4);
		g.drawString(s, x, y, anchor);
	}

	/** s in color with a one-pixel border in border colour. */
	public static void drawStringWithColorfulBorder(Graphics g, String s, int x, int y, int anchor, int color, int border) {
		g.setColor(border);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** A copy of img at alpha percent. */
	public static Image getAlphaImage(Image img, int alpha) {
		int[] px = pixels(img);
		for (int i = 0; i < px.length; i++)
			px[i] = (px[i] & 0xFFFFFF) | (((px[i] >>> 24) * alpha / 100) << 24);
		return image(px, img);
	}

	/** A gray copy of img. */
	public static Image grayRGB(Image img) {
		int[] px = pixels(img);
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			int l = (((c >> 16) & 0xFF) * 30 + ((c >> 8) & 0xFF) * 59 + (c & 0xFF) * 11) / 100;
			px[i] = (c & 0xFF000000) | (l << 16) | (l << 8) | l;
		}
		return image(px, img);
	}

	static int[] pixels(Image img) {
		int w = img.getWidth();
		int h = img.getHeight();
		int[] px = new int[w * h];
		img.getBitMap().getPixels(px, 0, w, 0, 0, w, h);
		return px;
	}

	static Image image(int[] px, Image like) {
		return Image.createImage(Bitmap.createBitmap(px, like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888));
	}
}
