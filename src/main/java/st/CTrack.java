package st;

import android.graphics.Point;

/**
 * A straight track from a start point to an end point, walked a fixed number of pixels per step.
 * poCur is the point reached so far.
 */
public class CTrack
{
	public Point poCur;
	private int iStartX, iStartY;
	private int iEndX, iEndY;
	private int iCount;
	private int iCur;

	/** step: pixels per nextPoint call; the track runs from (sx, sy) to (ex, ey). */
	public CTrack(int step, int sx, int sy, int ex, int ey)
	{
		iStartX = sx;
		iStartY = sy;
		iEndX = ex;
		iEndY = ey;
		int dx = ex - sx;
		int dy = ey - sy;
		// The length is truncated: (0,0) to (30,40) with step 7 is 50 long, so 7 steps of about
		// 7.1 pixels.
		int len = (int)Math.sqrt(dx * dx + dy * dy);
		iCount = len / step;
		// A track shorter than one step, or of length 0, still takes one step, straight to the
		// end. A step of 0 divides by zero.
		if(iCount < 1)
		{
			iCount = 1;
		}
		poCur = new Point(sx, sy);
		resetTrack();
	}

	public void resetTrack()
	{
		iCur = 0;
		poCur.x = iStartX;
		poCur.y = iStartY;
	}

	/** Moves one step on; returns true once the end point has been reached. */
	public boolean nextPoint()
	{
		if(iCur >= iCount)
		{
			return true;
		}
		iCur++;
		// Computed from the start each time, not added up, so rounding never drifts and the last
		// step lands exactly on the end.
		poCur.x = iStartX + (iEndX - iStartX) * iCur / iCount;
		poCur.y = iStartY + (iEndY - iStartY) * iCur / iCount;
		return iCur >= iCount;
	}

	public void clear()
	{
		// After clear(), resetTrack and nextPoint would fail on the null poCur.
		poCur = null;
	}
}
