package com.dralatec.group.role;

import java.io.IOException;

import com.dralatec.bin.Bin;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Image;

import st.ingame;

/**
 * A frame animation. Its frames come from a sequence table, a text entry of a Bin package:
 *
 *   # seq	image	sx	sy	w	h	dx	dy
 *   0	0	0	0	40	60	-20	-60
 *
 * Each row is one frame of sequence seq: the part (sx, sy, w, h) of image entry "image" of the
 * same package, drawn with its top-left at (x + dx, y + dy), where (x, y) is the point handed to
 * draw (for a figure: the middle of its feet). The rows of one seq, in file order, are its
 * frames. A sequence is made by new SimpleSequence(bin, tableEntry, seq).
 *
 * Figure packages aa_npcpic_* (see Bin.java): image entry 0, table entry 1, and sequence number
 * = CRole.iSeqFirst + the action's column (izhengzhanli, icexingzou, ...) of the role's set.
 * A transform of 2 (mirror) draws the frame turned left-right about x, for the other side.
 *
 * A row may end with a ninth column, the numbers its frame shows: "item:dx:dy,..." draws number
 * item of the screen at (x + dx, y + dy) through ingame.drawWinGold (the win screen's rewards).
 */
public class SimpleSequence {
	Bin bin;
	int[] iImage;
	int[] iSX, iSY, iW, iH, iDX, iDY;
	/** per frame: item, dx, dy of each number it shows (null none) */
	int[][] iItems;
	int iTotal;
	int iFram;

	public SimpleSequence(Bin bin, int entry, int seq) {
		this.bin = bin;
		String[][] rows = new String[0][];
		try {
			rows = bin.loadRows(entry);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		int[][] cols = new int[rows.length][];
		String[] items = new String[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String[] c = rows[i];
			if (Integer.parseInt(c[0].trim()) != seq)
				continue;
			cols[iTotal] = new int[7];
			for (int k = 0; k < 7; k++)
				cols[iTotal][k] = Integer.parseInt(c[k + 1].trim());
			if (c.length > 8)
				items[iTotal] = c[8].trim();
			iTotal++;
		}
		iImage = new int[iTotal];
		iSX = new int[iTotal];
		iSY = new int[iTotal];
		iW = new int[iTotal];
		iH = new int[iTotal];
		iDX = new int[iTotal];
		iDY = new int[iTotal];
		iItems = new int[iTotal][];
		for (int i = 0; i < iTotal; i++) {
			iImage[i] = cols[i][0];
			iSX[i] = cols[i][1];
			iSY[i] = cols[i][2];
			iW[i] = cols[i][3];
			iH[i] = cols[i][4];
			iDX[i] = cols[i][5];
			iDY[i] = cols[i][6];
			if (items[i] != null) {
				String[] it = items[i].split("[,:]");
				iItems[i] = new int[it.length];
				for (int k = 0; k < it.length; k++)
					iItems[i][k] = Integer.parseInt(it[k]);
			}
		}
	}

	/** Number of frames. */
	public int getTotalSeq() {
		return iTotal;
	}

	/** The frame the next draw shows. */
	public int getFrams() {
		return iFram;
	}

	public void setFrams(int f) {
		iFram = f;
	}

	/** Draws the current frame at (x, y) turned by transform and moves on, back to 0 after the last. */
	public void draw(int x, int y, int trans) {
		drawFram(bin.loadRawTemp(iImage[iFram]), x, y, trans);
		iFram++;
		if (iFram >= iTotal)
			iFram = 0;
	}

	/**
	 * Draws the current frame at (x, y) turned by transform, gray percent, palette (-1 none) and
	 * alpha percent, and moves on; it stays on the last frame.
	 */
	public void drawOnce(int x, int y, int trans, int gray, int palette, int alpha) {
		Image img;
		if (gray == 0 && palette == -1 && alpha == 100)
			img = bin.loadRawTemp(iImage[iFram]);
		else
			img = bin.loadRawTemp(iImage[iFram], (byte) palette, (byte) gray, alpha);
		drawFram(img, x, y, trans);
		if (iFram < iTotal - 1)
			iFram++;
	}

	void drawFram(Image img, int x, int y, int trans) {
		int dx = iDX[iFram];
		if (trans == 2)
			dx = -dx - iW[iFram];
		GCanvas.g.drawRegion(img, iSX[iFram], iSY[iFram], iW[iFram], iH[iFram], trans, x + dx, y + iDY[iFram], 20);
		int[] it = iItems[iFram];
		for (int k = 0; it != null && k < it.length; k += 3)
			ingame.drawWinGold(it[k], x + it[k + 1], y + it[k + 2], 0, 0);
	}
}
