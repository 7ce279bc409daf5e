/*
 * Text helpers that draw through GCanvas.g and measure either with GCanvas.font or with picFont.
 * They also break strings into lines that fit a pixel width, decode a packed UTF-8 string table,
 * draw a scroll bar whose arrows register touch buttons, and save and restore a clip rectangle.
 * The three wrapping methods use the same loop: cut the string at each separator, then within each
 * piece add character widths until the width is reached. The clip helpers share one static slot,
 * oldClip.
 */
package com.dralatec.text;

import com.dralatec.picfont.PicFont;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import st.ConfigText;

public class TextUtil {
	public static final byte DYNAMIC_TYPEWRITE = 1;
	public static final byte SCROLL_BY_LINE = 2;
	public static final byte SCROLL_BY_PAGE = 3;
	public static final byte SCROLL_BY_PIXEL = 1;
	public static final byte SCROLL_DISABLE = 0;

	/**
	 * Bitmap font used whenever useGraphicalFont is true.
	 */
	private static PicFont picFont;

	public static void init(InputStream is) {	
		
	}

	/**
	 * Reads an unsigned-short count n, then n unsigned-short lengths that are summed into offsets,
	 * then an int byte count and that many UTF-8 bytes; lengths 3 and 4 give offsets 0, 3, 7 and
	 * strings [0,3) and [3,7) of the decoded text, so the offsets count chars, not bytes.
	 */
	protected static String[] load(DataInputStream dis) throws Exception {
		int lines = dis.readUnsignedShort();
		int[] offset = new int[lines + 1];
		for (int l = 1; l <= lines; l++)
			offset[l] = dis.readUnsignedShort() + offset[l - 1];
		int bytes = dis.readInt();
		byte[] strbytes = new byte[bytes];
		dis.readFully(strbytes, 0, bytes);
		
		String strbuf = new String(strbytes, 0, bytes, "UTF-8");	
		
		String[] strs = new String[lines];
		for(int s = 0; s < lines; s ++)
			strs[s] =  strbuf.substring(offset[s], offset[s + 1]);
		offset = null;
		strbytes = null;
		System.gc();
		return strs;
	}

	public static void drawString(String text, int x, int y, int anchor) {
			TextUtil.drawString(text, x, y, anchor, false);
	}

	public static void drawString(String text, int x, int y, int anchor,
			boolean useGraphicalFont) {
		if (useGraphicalFont) {
			picFont.drawString(GCanvas.g, text, x, y, anchor);
		} else {
			GCanvas.g.drawString(text, x, y + 0, anchor);
		}
	}

	public static void drawStringVertical(String text, int x, int y,
			int anchor, boolean useGraphicalFont) {
		if (!useGraphicalFont) {
			TextUtil.drawStringUnuseFont(GCanvas.g, text, x, y + 0);
		}
	}

	/**
	 * Draws one character per row, each 18 px below the previous one, starting at y.
	 */
	public static void drawStringUnuseFont(Graphics g, String text, int x, int y) {
		int l = text.length();
		for (int i = 0; i < l; i++)
			g.drawChar(text.charAt(i), x, i * 18 + y, 24);
	}
	
	
	/**
	 * A colour marker is the separator followed by 2 palette digits or 6 hex digits, so "#" with
	 * hex colours spans 7 chars.
	 */
	protected static int getColorSeparLength(String colorSepar,
			boolean usePalette) {
		return (usePalette ? 2 : 6) + colorSepar.length();
	}

	/**
	 * data must start with the marker and hold only the digits after it; non-numeric digits throw
	 * NumberFormatException, and a palette index outside TEXT_COLOR_PALETTE yields -1.
	 */
	protected static int getColor(String data, String colorSepar,
			boolean usePalette) {
		String str = data.substring(colorSepar.length());
		int color;
		if (!usePalette)
			color = Integer.parseInt(str, 16);
		else {
			int index = Integer.parseInt(str);
			color = (index >= 0)
					&& (index < ConfigText.TEXT_COLOR_PALETTE.length) ? ConfigText.TEXT_COLOR_PALETTE[index]
					: -1;
		}
		return color;
	}

	/**
	 * Same wrapping as splitString with a width, except that colour markers count as zero width:
	 * on reaching one, charIndex jumps over the whole marker and the next marker is looked up. The
	 * markers stay inside the returned lines.
	 */
	protected static String[] splitStringIncludeColorInfo(String str,
			String separ, String colorSepar, boolean usePalette, int width,
			boolean useGraphicalFont) {
		Vector v = new Vector();

		int totalLength = str.length();
		int separLength = separ.length();
		int colorSeparLength = getColorSeparLength(colorSepar, usePalette);
		int separIndex = 0;
		int subStrStart = 0;
		if (totalLength == 0) {
			v.addElement(str);
		}
		while (separIndex < totalLength) {
			separIndex = str.indexOf(separ, subStrStart);
			if (separIndex == -1) {
				separIndex = totalLength;
			}
			int colorSeparIndex = str.indexOf(colorSepar, subStrStart);
			if (colorSeparIndex == -1) {
				colorSeparIndex = totalLength;
			}

			boolean isFinish = false;
			while (!isFinish) {
				int charIndex = subStrStart;
				int w = 0;
				while ((w < width) && (charIndex < separIndex)) {
					if (charIndex < colorSeparIndex) {
						char curChar = str.charAt(charIndex);
						w += TextUtil.charWidth(curChar, useGraphicalFont);
						charIndex++;
					} else {
						charIndex += colorSeparLength;
						colorSeparIndex = str.indexOf(colorSepar, charIndex);
						if (colorSeparIndex == -1) {
							colorSeparIndex = totalLength;
						}
					}
				}
				// With width 50 and 24 px chars the inner loop stops at w = 72 and charIndex = 3,
				// so the decrement keeps two chars (48 px) and moves the third to the next line; a
				// line that fills the width exactly is kept whole.
				if ((charIndex == separIndex) && (w <= width))
					isFinish = true;
				else if (w > width)
					charIndex--;
				v.addElement(str.substring(subStrStart, charIndex));
				// Steps over the separator only after the piece before it is finished, so the
				// separator itself never appears in a line.
				if ((isFinish) && (charIndex < totalLength)) {
					charIndex += separLength;
				}
				subStrStart = charIndex;
			}
		}
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((String) v.elementAt(i));
		}
		return result;
	}

	/**
	 * A null separator means "\n", and an empty string yields one empty element; a trailing
	 * separator adds an empty last element, so "a\n" gives {"a", ""}.
	 */
	public static String[] splitString(String str, String separ) {
		Vector v = new Vector();
		if (separ == null) {
			separ = "\n";
		}
		int totalLength = str.length();
		int separLength = separ.length();
		int separIndex = 0;
		int subStrStart = 0;
		if (totalLength == 0)
			v.addElement(str);
		while (separIndex < totalLength) {
			separIndex = str.indexOf(separ, subStrStart);
			if (separIndex == -1) {
				separIndex = totalLength;
			}
			v.addElement(str.substring(subStrStart, separIndex));
			subStrStart = separIndex + separLength;
		}
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((String) v.elementAt(i));
		}
		return result;
	}

	public static String[] splitString(String str, String separ, int width) {
		return splitString(str, separ, width, false);
	}

	public static String[] splitString(String str, String separ, int width,
			boolean useGraphicalFont) {
		Vector v = new Vector();
		if (separ == null)
			separ = "\n";
		int totalLength = str.length();
		int separLength = separ.length();
		int separIndex = 0;
		int subStrStart = 0;
		if (totalLength == 0) {
			v.addElement(str);
		}
		while (separIndex < totalLength) {
			separIndex = str.indexOf(separ, subStrStart);
			if (separIndex == -1) {
				separIndex = totalLength;
			}
			boolean isFinish = false;
			while (!isFinish) {
				int charIndex = subStrStart;
				int w;
				for (w = 0; (w < width) && (charIndex < separIndex); charIndex++) {
					char curChar = str.charAt(charIndex);
					w += TextUtil.charWidth(curChar, useGraphicalFont);
				}
				if ((charIndex == separIndex) && (w <= width))
					isFinish = true;
				else if (w > width)
					charIndex--;
				v.addElement(str.substring(subStrStart, charIndex));
				if ((isFinish) && (charIndex < totalLength)) {
					charIndex += separLength;
				}
				subStrStart = charIndex;
			}
		}
		String[] result = new String[v.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ((String) v.elementAt(i));
		}
		return result;
	}
	
	public static int getRealStringWidth(String str, String colorSepar, boolean usePalette, boolean useGraphicalFont, boolean enableChangeColor){
		return GCanvas.g.getTextWidth(str);
	}

	public static int charWidth(char c) {
		return TextUtil.charWidth(c, false);
	}

	public static int charWidth(char c, boolean useGraphicalFont) {
		return useGraphicalFont ? picFont.charWidth(c) : GCanvas.font.charWidth(c);			
	}

	public static int stringWidth(String str) {
		return TextUtil.stringWidth(str, false);
	}

	public static int stringWidth(String str, boolean useGraphicalFont) {
		if (useGraphicalFont) {
			int i = 0;
			for (int index = 0; index < str.length(); index++)
				i += TextUtil.charWidth(str.charAt(index), useGraphicalFont);
			return i;
		}		
		return GCanvas.font.stringWidth(str);
	}

	/**
	 * Default line height is 24 + 5 = 29 px.
	 */
	public static int lineHeight() {
		return TextUtil.lineHeight(false, 5);
	}
	
	public static int lineHeight(boolean useGraphicalFont, int lineMargin) {
		return (useGraphicalFont ? picFont.fontSize() : 24) + lineMargin;
	}

	/*******************************************************************************************************************   滚动条绘制*/
	
	public static void drawScrollBar(int x, int y, int scrollW, int scrollH,
			int pageOffset, int pageHeight, int totalHeight, int color) {
		// arrowH is scrollW / 2 rounded up; with scrollW 9, scrollH 100, pageHeight 200,
		// totalHeight 400 and pageOffset 100 this gives arrowH 5, rectH 88, blockH 42 and blockY
		// 21. totalHeight must exceed pageHeight, or the division throws ArithmeticException.
		int arrowH = scrollW / 2 + scrollW % 2;
		int rectH = scrollH - (arrowH << 1) - 2;
		int blockH = (rectH - 4) * pageHeight / totalHeight;
		int blockY = (rectH - 4 - blockH) * pageOffset / (totalHeight - pageHeight);
		int arrowOff=5;
		int arrowb=y-arrowOff;//上箭头坐标
		int arrowe=y+arrowOff;//下箭头坐标
		GCanvas.g.setColor(color);
		for (int i = 0; i < arrowH; i++) {
			// Each row is one pixel narrower than the row below it, so the top arrow points up;
			// the bottom arrow narrows downward. The arrows sit 5 px above and below the track.
			GCanvas.g.drawLine(x + i, arrowb + arrowH - 1 - i, x + scrollW - 1 - i,
					arrowb + arrowH - 1 - i);
			
			//下箭头
			GCanvas.g.drawLine(x + i, arrowe + scrollH - arrowH
					+ i, 
					x + scrollW - 1 - i,arrowe + scrollH - arrowH
							+ i);
		}
		// 箭头按钮的触控区域比箭头本身大一些
		int addW = 30;
		// Registers buttons 52 and 58 with hit areas 30 px larger than each arrow, shifted 15 px
		// so that the arrow sits in the middle.
		GCanvas.AddBtnAndRemoveOld(52, x - 15,
				arrowb - 15, scrollW + addW, arrowH + addW);
		GCanvas.AddBtnAndRemoveOld(58, x - 15,
				arrowe + scrollH - arrowH - 15,
				 scrollW + addW, arrowH + addW);
		GCanvas.g.drawRect(x, y + arrowH + 1, scrollW - 1, rectH - 1);
		// The thumb sits 2 px inside the track frame and is moved down by blockY.
		GCanvas.g.fillRect(x + 2, y + arrowH + 1 + 2
				+ blockY, scrollW - 4, blockH - 0);
	}

	/**
	 * Only one clip is saved, so a nested call overwrites the outer one; resumeClip throws
	 * NullPointerException if no clip was ever recorded.
	 */
	public static void setClip(Graphics g,int x,int y,int w,int h){
		recordClip(g);
		g.setClip(x, y, w, h);
	}

	public static void recordClip(Graphics g) {
		if(oldClip==null){
			oldClip=new int[4];
		}
		int i=0;
		//存储的起点
		oldClip[i++] = g.getClipX();
		oldClip[i++] = g.getClipY();
		oldClip[i++] = g.getClipWidth();
		oldClip[i++] = g.getClipHeight();
	}
	
	public static void resumeClip(Graphics g) {
		g.setClip(oldClip[0],  oldClip[1],  oldClip[2], oldClip[3]);
	}

	private static int[] oldClip;

}
