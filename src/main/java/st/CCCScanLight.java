package st;

import com.dralatec.pub.Graphics;

/**
 * A light that runs round the border of a rectangle, used to mark a skill button that is ready.
 */
public class CCCScanLight
{
	private int x, y, w, h;
	private int iPos;
	private static final int iSpeed = 6;
	private static final int iLen = 12;

	public CCCScanLight(int x, int y, int w, int h)
	{
		setCC(x, y, w, h);
		iPos = 0;
	}

	public void setCC(int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public void drawCC(Graphics g)
	{
		// Number of positions round the border: a 40 x 20 rectangle gives 120.
		int per = (w + h) * 2;
		// A rectangle of no size has no border, and the modulo below would divide by zero.
		if(per <= 0)
		{
			return;
		}
		g.setColor(0xffe060);
		g.drawRect(x, y, w, h);
		// Moves 6 positions a frame and wraps, so the light goes once round a 120 perimeter every
		// 20 frames.
		iPos = (iPos + iSpeed) % per;
		g.setColor(0xffffff);
		// The bright segment is drawn pixel-run by pixel-run along the border.
		for(int i = 0; i < iLen; i++)
		{
			int p = (iPos + i) % per;
			int px, py;
			// The sides in order: the top left to right, the right side down, the bottom right to
			// left, the left side up.
			if(p < w)
			{
				px = x + p;
				py = y;
			}
			else if(p < w + h)
			{
				px = x + w;
				py = y + p - w;
			}
			else if(p < w * 2 + h)
			{
				px = x + w - (p - w - h);
				py = y + h;
			}
			else
			{
				px = x;
				py = y + h - (p - w * 2 - h);
			}
			g.fillRect(px - 1, py - 1, 3, 3);
		}
	}
}
