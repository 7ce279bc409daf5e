package st;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;

/**
 * The coin that rises from a dead enemy; a boss drops two. CRole.addGoldAni keeps it and
 * CRole.drawGoldAni calls draw() each frame until draw() returns true.
 */
public class CSeqGold
{
	public int posX;
	public int posY;
	public boolean bBoss;
	public int iFrame;
	public static final int iFrameMax = 12;

	public CSeqGold(int x, int y, boolean boss)
	{
		posX = x;
		posY = y;
		bBoss = boss;
		iFrame = 0;
	}

	/** Draws one frame at the map position; returns true once the animation has ended. */
	public boolean draw()
	{
		if(iFrame >= iFrameMax)
		{
			return true;
		}
		int x = Map.MapXtoDrawX(posX);
		// Starts 20 pixels above the feet and rises 3 per frame: frame 0 at 20, frame 11 at 53.
		int y = Map.MapYtoDrawY(posY) - 20 - iFrame * 3;
		// Without the image the frames still count, so the coin ends on time.
		if(GSPlay.imgGoldOne != null)
		{
			GCanvas.g.drawImage(GSPlay.imgGoldOne, x, y, Graphics.HCENTER | Graphics.VCENTER);
			if(bBoss)
			{
				GCanvas.g.drawImage(GSPlay.imgGoldOne, x + 10, y - 6, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		iFrame++;
		// True right after the twelfth drawn frame, so the slot is freed without an empty extra
		// frame.
		return iFrame >= iFrameMax;
	}
}
