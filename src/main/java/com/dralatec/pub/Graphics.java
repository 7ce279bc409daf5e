package com.dralatec.pub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The drawing surface over an android Canvas, with the calls and anchors of the old phone API:
 * colours are 0xRRGGBB, a clip replaces the one before, and an anchor is a sum of HCENTER,
 * VCENTER, LEFT, RIGHT, TOP, BOTTOM and BASELINE (0 is TOP|LEFT).
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private Canvas canvas;
	private int saveCount;
	private Paint paint = new Paint();
	private Font font = GCanvas.font;
	private int color = 0xff000000;
	private int clipX, clipY, clipW, clipH;
	private Rect src = new Rect();
	private Rect dst = new Rect();
	private RectF rf = new RectF();
	private Matrix matrix = new Matrix();
	private float[] mv = new float[9];

	public Graphics() {
		paint.setStrokeWidth(1);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setColor(color);
	}

	public void setCanvas(Canvas c) {
		if (canvas != null)
			canvas.restoreToCount(saveCount);
		canvas = c;
		if (c != null) {
			saveCount = c.save();
			clipX = 0;
			clipY = 0;
			clipW = c.getWidth();
			clipH = c.getHeight();
		}
	}

	public void setColor(int rgb) {
		color = 0xff000000 | rgb;
		paint.setColor(color);
	}

	public void setFont(Font f) {
		font = f;
	}

	public void setFontSize(int size) {
		font.size = size;
		font.paint.setTextSize(size);
	}

	public int getTextWidth(String s) {
		return font.stringWidth(s);
	}

	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public void setClip1(int x, int y, int w, int h) {
		setClip(x, y, w, h);
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** fillRect in the current colour at alpha percent (100 opaque). */
	public void fillRectAlpha(int x, int y, int w, int h, int alpha) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor((color & 0xFFFFFF) | ((255 * alpha / 100) << 24));
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setColor(color);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
	}

	public void drawRoundRect(int x, int y, int w, int h, int arcW, int arcH) {
		paint.setStyle(Paint.Style.STROKE);
		rf.set(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f);
		canvas.drawRoundRect(rf, arcW / 2f, arcH / 2f, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		if (x1 == x2 && y1 == y2)
			canvas.drawPoint(x1 + 0.5f, y1 + 0.5f, paint);
		else
			canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
	}

	/** x of the left edge of a box w wide placed at x by anchor. */
	public static int anchorX(int x, int w, int anchor) {
		if ((anchor & HCENTER) != 0)
			return x - w / 2;
		return (anchor & RIGHT) != 0 ? x - w : x;
	}

	/** y of the top edge of a box h high placed at y by anchor. */
	public static int anchorY(int y, int h, int anchor) {
		if ((anchor & VCENTER) != 0)
			return y - h / 2;
		return (anchor & BOTTOM) != 0 ? y - h : y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap bm = img.getBitMap();
		canvas.drawBitmap(bm, anchorX(x, bm.getWidth(), anchor), anchorY(y, bm.getHeight(), anchor), null);
	}

	/**
	 * Draws part (sx, sy, w, h) of img turned by transform (0 none, 1 mirror + 180, 2 mirror,
	 * 3 turn 180, 4 mirror + 270, 5 turn 90, 6 turn 270, 7 mirror + 90; turns are clockwise),
	 * placed by anchor on its turned size.
	 */
	public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		// x' = a*x + b*y + c, y' = d*x + e*y + f maps the part onto its turned box at 0, 0
		int a = 1, b = 0, c = 0, d = 0, e = 1, f = 0;
		int tw = w, th = h;
		switch (transform) {
		case 1: e = -1; f = h; break;
		case 2: a = -1; c = w; break;
		case 3: a = -1; c = w; e = -1; f = h; break;
		case 4: a = 0; b = 1; d = 1; e = 0; tw = h; th = w; break;
		case 5: a = 0; b = -1; c = h; d = 1; e = 0; tw = h; th = w; break;
		case 6: a = 0; b = 1; d = -1; e = 0; f = w; tw = h; th = w; break;
		case 7: a = 0; b = -1; c = h; d = -1; e = 0; f = w; tw = h; th = w; break;
		}
		x = anchorX(x, tw, anchor);
		y = anchorY(y, th, anchor);
		mv[0] = a; mv[1] = b; mv[2] = c + x;
		mv[3] = d; mv[4] = e; mv[5] = f + y;
		mv[6] = 0; mv[7] = 0; mv[8] = 1;
		matrix.setValues(mv);
		src.set(sx, sy, sx + w, sy + h);
		dst.set(0, 0, w, h);
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(img.getBitMap(), src, dst, null);
		canvas.restore();
	}

	public void drawString(String s, int x, int y, int anchor) {
		Paint p = font.paint;
		p.setColor(color);
		x = anchorX(x, font.stringWidth(s), anchor);
		Paint.FontMetrics fm = p.getFontMetrics();
		float by = y;
		if ((anchor & BASELINE) != 0)
			by = y;
		else if ((anchor & BOTTOM) != 0)
			by = y - fm.descent;
		else if ((anchor & VCENTER) != 0)
			by = y - (fm.ascent + fm.descent) / 2;
		else
			by = y - fm.ascent;
		canvas.drawText(s, x, by, p);
	}

	public void drawChar(char ch, int x, int y, int anchor) {
		drawString(String.valueOf(ch), x, y, anchor);
	}
}
