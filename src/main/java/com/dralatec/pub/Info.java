package com.dralatec.pub;

import com.dralatec.functions.Functions;
import com.dralatec.text.TextUtil;

import java.io.IOException;

import st.GSPlay;

/**
 * The game's message boxes. setInfo(id, text, yes, no) asks a question: the box shows text with a
 * yes and a no button (yesno.png, two frames side by side, the labels drawn on them when not
 * empty); the answer stays readable through id, isKeyYes and isKeyNo until clearKey. setInfo(text,
 * frames) shows a tip that closes after that many frames (-1: when tapped), with id -1 and no
 * answer. A tap on a button closes the box in the frame after it was opened at the earliest.
 */
public class Info {
	public static final int KEY_YES = 9001;
	public static final int KEY_NO = 9002;

	public static int id = -1;
	private static boolean bShown;
	private static boolean bAsk;
	private static int iKey; // 0 none, 1 yes, 2 no
	private static int iTime;
	private static int iFrame;
	private static String strText = "";
	private static String strYes = "";
	private static String strNo = "";

	private static final int BOX_W = 360;
	private static Image imgYesNo;

	public static void Init() {
		try {
			imgYesNo = Image.createImage(GSPlay.getAssetsPrefix() + "yesno.png");
		} catch (IOException e) {
			Debug.print(e);
		}
		id = -1;
		bShown = false;
		iKey = 0;
	}

	public static void setInfo(String text, int time) {
		id = -1;
		strText = text;
		bAsk = false;
		iTime = time;
		iFrame = 0;
		iKey = 0;
		bShown = true;
	}

	public static void setInfo(int infoId, String text, String yes, String no) {
		id = infoId;
		strText = text;
		strYes = yes;
		strNo = no;
		bAsk = true;
		iTime = -1;
		iFrame = 0;
		iKey = 0;
		bShown = true;
	}

	public static boolean isShown() {
		return bShown;
	}

	public static boolean isKeyYes() {
		return iKey == 1;
	}

	public static boolean isKeyNo() {
		return iKey == 2;
	}

	public static void clearKey() {
		iKey = 0;
		id = -1;
	}

	private static void close(int key) {
		iKey = key;
		bShown = false;
		GCanvas.ClearBtn(KEY_YES);
		GCanvas.ClearBtn(KEY_NO);
	}

	private static boolean tapIn(int x, int y, int w, int h) {
		return GCanvas.iPUX >= x && GCanvas.iPUY >= y && GCanvas.iPUX <= x + w && GCanvas.iPUY <= y + h;
	}

	/**
	 * Draws the box (over a darkened screen when bDark) and takes its answer.
	 */
	public static void paint(Graphics g, boolean bDark) {
		g.setClip(0, 0, UI.cw, UI.ch);
		if (bDark)
			Functions.fillRect(0, 0, UI.cw, UI.ch, 0, 50);
		String[] lines = TextUtil.splitString(strText, "\n", BOX_W - 64);
		int lineH = TextUtil.lineHeight();
		Image imgBtn = imgYesNo;
		int bw = imgBtn.getWidth() / 2;
		int bh = imgBtn.getHeight();
		int h = lines.length * lineH + 48;
		if (bAsk)
			h += bh + 12;
		int x = (UI.cw - BOX_W) >> 1;
		int y = (UI.ch - h) >> 1;
		GSPlay.drawTipBox(x, y, BOX_W, h);
		g.setColor(0xffffff);
		for (int i = 0; i < lines.length; i++)
			TextUtil.drawString(lines[i], UI.cw >> 1, y + 24 + i * lineH, 17);

		boolean bTap = iFrame > 0 && GCanvas.iPUX != 268435455;
		iFrame++;
		if (bAsk) {
			int by = y + h - 22 - bh;
			int yx = x + (BOX_W >> 2) - (bw >> 1);
			int nx = x + BOX_W - (BOX_W >> 2) - (bw >> 1);
			drawBtn(g, imgBtn, 0, yx, by, bw, bh, strYes, KEY_YES);
			drawBtn(g, imgBtn, 1, nx, by, bw, bh, strNo, KEY_NO);
			if (bTap) {
				if (GCanvas.iKeyUp == KEY_YES || tapIn(yx, by, bw, bh))
					close(1);
				else if (GCanvas.iKeyUp == KEY_NO || tapIn(nx, by, bw, bh))
					close(2);
			}
		} else {
			if (bTap || (iTime >= 0 && iFrame > iTime))
				close(0);
		}
	}

	private static void drawBtn(Graphics g, Image img, int frame, int x, int y, int w, int h, String label, int key) {
		int dy = GCanvas.iKeyDown == key ? 2 : 0;
		g.setClip(x, y + dy, w, h);
		g.drawImage(img, x - frame * w, y + dy, 20);
		g.setClip(0, 0, UI.cw, UI.ch);
		if (label.length() > 0) {
			g.setColor(0xffffff);
			TextUtil.drawString(label, x + (w >> 1), y + dy + (h >> 1), 3);
		}
		GCanvas.AddBtnAndRemoveOld(key, x, y, w, h);
	}

	/**
	 * A framed box: angle is the top left corner (turned for the other three), side a piece of the
	 * top edge as high as the corner (turned for the other edges, repeated along them). Inside is
	 * filled with color at alpha percent (0: not filled). The clip is kept.
	 */
	public static void drawTipBox(Graphics g, Image angle, Image side, int color, int alpha, int x, int y, int w, int h) {
		int cw = angle.getWidth();
		int ch = angle.getHeight();
		int sw = side.getWidth();
		int sh = side.getHeight();
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		if (alpha > 0)
			Functions.fillRect(x + (sh >> 1), y + (sh >> 1), w - sh, h - sh, color, alpha);
		// top and bottom edges
		g.setClip(x + cw, y, w - cw * 2, h);
		for (int i = x + cw; i < x + w - cw; i += sw) {
			g.drawRegion(side, 0, 0, sw, sh, 0, i, y, 20);
			g.drawRegion(side, 0, 0, sw, sh, 1, i, y + h - sh, 20);
		}
		// left and right edges
		g.setClip(x, y + ch, w, h - ch * 2);
		for (int i = y + ch; i < y + h - ch; i += sw) {
			g.drawRegion(side, 0, 0, sw, sh, 6, x, i, 20);
			g.drawRegion(side, 0, 0, sw, sh, 5, x + w - sh, i, 20);
		}
		g.setClip(clipX, clipY, clipW, clipH);
		g.drawRegion(angle, 0, 0, cw, ch, 0, x, y, 20);
		g.drawRegion(angle, 0, 0, cw, ch, 2, x + w - cw, y, 20);
		g.drawRegion(angle, 0, 0, cw, ch, 1, x, y + h - ch, 20);
		g.drawRegion(angle, 0, 0, cw, ch, 3, x + w - cw, y + h - ch, 20);
	}

	/**
	 * drawTipBox with a title bar (titleAngle as its left end, mirrored for the right, titleSide
	 * repeated between) across the middle of the top edge, half the box wide.
	 */
	public static void drawTipBoxAddTitle(Graphics g, Image titleAngle, Image titleSide, Image angle, Image side, int color,
			int alpha, int x, int y, int w, int h) {
		drawTipBox(g, angle, side, color, alpha, x, y, w, h);
		Functions.drawBox(g, titleAngle, titleSide, x + (w >> 1), y, w >> 1, 3);
	}
}
