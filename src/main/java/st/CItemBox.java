package st;

import com.dralatec.bin.Bin;
import com.dralatec.functions.Functions;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;

/**
 * The treasure box a level leaves when it unlocks items: a closed box to tap (step 0), then the
 * box opening and the unlocked items rising out of it (step 1).
 */
public class CItemBox
{
	/** entry 0: a quarter of the closed box, entry 1: a quarter of the open box */
	public static Bin binItemBoxPic;
	/** frames of the opening: the lid opens, then the items rise */
	private static final int iOpenFrames = 6;
	private static final int iRiseFrames = 12;

	public int iStep;
	public int iSmallFrames;
	/** the risen items blink under a light cover until the player leaves */
	public boolean bCoverIcon = true;
	private int iFrame;

	public CItemBox()
	{
		// This replaces the shared picture. clear disposes it and nulls it, so draw must not run
		// after clear.
		binItemBoxPic = new Bin("aa_pic_itembox", 2, 2);
		GSPlay.binItemInitial();
		iStep = 0;
		iSmallFrames = 8;
		iFrame = 0;
	}

	/** Whether level index (0-based) opens a treasure box: on its first win, when it has items. */
	public static boolean bSetItemUnlock(int index)
	{
		return GameMain.iBigMapCampState[index] == GameMain.iBigMapPass && GSPlay.custom.iItemId != null && GSPlay.custom.iItemId[0] != 0;
	}

	/** The open box at the box point, and the level's items rising out of it. */
	public void draw(Graphics g)
	{
		int x = Map.MapXtoDrawX(ingame.posBoxX);
		int y = Map.MapYtoDrawY(ingame.posBoxY);
		// The closed picture shows for frames 0 to 2 (iOpenFrames / 2 = 3), and the open one after
		// that.
		binItemBoxPic.loadRawTemp(iFrame < iOpenFrames / 2 ? 0 : 1);
		Image img = binItemBoxPic.imgImageTemp;
		// One quarter picture is drawn four times with rotate modes 0 to 3, one in each corner
		// around the box point.
		Functions.drawRotateImage(img, x - img.getWidth(), y - img.getHeight(), 0);
		Functions.drawRotateImage(img, x, y - img.getHeight(), 2);
		Functions.drawRotateImage(img, x - img.getWidth(), y, 1);
		Functions.drawRotateImage(img, x, y, 3);
		if(iFrame >= iOpenFrames)
		{
			CItem[] box = GSPlay.custom.itemBox;
			int rise = iFrame - iOpenFrames;
			if(rise > iRiseFrames)
			{
				rise = iRiseFrames;
			}
			int space = 70;
			for(int i = 0; i < box.length; i++)
			{
				// Each item rises from the box to its place above it, the row centred on the box.
				int ix = x + (i * 2 - (box.length - 1)) * space / 2 * rise / iRiseFrames;
				// At full rise the icons sit 50 pixels above the box top.
				int iy = y - img.getHeight() - 50 * rise / iRiseFrames;
				box[i].drawIcon(g, ix, iy, Graphics.HCENTER | Graphics.VCENTER);
				if(rise == iRiseFrames)
				{
					box[i].drawName(ix, iy + 26);
					// The cover shows for 3 ticks out of every 6.
					if(bCoverIcon && GSPlay.iTimeTick % 6 < 3)
					{
						g.setColor(0xFFE139);
						g.drawRect(ix - 26, iy - 26, 52, 52);
					}
				}
			}
		}
		// iFrame stops at 18, so endDraw stays true once the animation has ended.
		if(!endDraw())
		{
			iFrame++;
		}
	}

	public boolean endDraw()
	{
		return iFrame >= iOpenFrames + iRiseFrames;
	}

	public void clear()
	{
		binItemBoxPic.dispose();
		binItemBoxPic = null;
		GSPlay.binItemClear();
	}
}
