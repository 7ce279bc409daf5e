package st;

import com.dralatec.pub.Graphics;

/**
 * A twinkling star drawn as a cross of lines that grows and shrinks.
 */
public class CStarAni
{
	private int iType;
	private int iFrame;

	public CStarAni(int type)
	{
		iType = type;
		iFrame = 0;
	}

	public void draw(Graphics g, int x, int y)
	{
		// Counted before use, so the first draw after new or clear() has k = 1, an arm of 4 ×
		// type; type 0 draws a single point.
		iFrame++;
		// Arm length runs 2,4,6,8,6,4 and repeats; type scales it.
		int k = iFrame % 6;
		int len = (k < 4 ? k + 1 : 7 - k) * 2 * iType;
		g.setColor(0xffffff);
		g.drawLine(x - len, y, x + len, y);
		g.drawLine(x, y - len, x, y + len);
		g.setColor(0xfff080);
		// The diagonals are half the arm: len 8 gives 4 each way.
		g.drawLine(x - (len >> 1), y - (len >> 1), x + (len >> 1), y + (len >> 1));
		g.drawLine(x - (len >> 1), y + (len >> 1), x + (len >> 1), y - (len >> 1));
	}

	public void clear()
	{
		iFrame = 0;
	}
}
