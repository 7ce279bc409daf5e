package st.skill;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.UI;

import st.CHero;
import st.GameMain;

/**
 * The morale skills of the battle bar. DataTool.setSkillT fills the columns: index 0 Wuhu
 * (heroes attack harder), 1 Panlong (enemies slow down), 2 Duyun (enemies stunned), 3 Huohai
 * (enemies lose half their hp), 4 Bagua (uses a Bagua charge, every enemy dies), 5 free.
 * iMorale is the morale cost, iTimes the effect length in ticks, iCustomId the first level
 * (1-based) where the skill opens and iHeroID the heroes that must be owned to open it.
 * skillTInitial starts the animation; skillTDraw plays it and returns 2 on the frame the
 * caller applies the effect (1 while playing, 0 when idle).
 */
public class CSkillT
{
	public static boolean[] bLock;
	public static int[] iCustomId;
	public static int[] iMorale;
	public static int[][] iHeroID;
	public static int[] iTimes;
	public static String[] strName;
	/** The skill now playing, or the last one played. */
	public static int index = -1;
	private static boolean bRun = false;

	/** Opens each skill whose level has been reached and whose heroes are all owned. */
	public static void setSkillTLock()
	{
		// iBigMapSelect counts from 0, and iCustomId counts levels from 1.
		int custom = GameMain.iBigMapSelect + 1;
		for(int i = 0; i < bLock.length; i++)
		{
			// Entry 5 is always open (DataTool leaves it unlocked).
			if(i == 5)
			{
				bLock[i] = false;
				continue;
			}
			boolean open = custom >= iCustomId[i];
			if(open && iHeroID[i] != null)
			{
				for(int j = 0; j < iHeroID[i].length; j++)
				{
					// An id of 0 or less is an empty slot and asks for no hero.
					if(iHeroID[i][j] <= 0)
					{
						continue;
					}
					CHero h = CHero.findHero(iHeroID[i][j]);
					// The hero must be found and have iShapeState 0, or the skill stays locked.
					if(h == null || h.iShapeState != 0)
					{
						open = false;
						break;
					}
				}
			}
			bLock[i] = !open;
		}
	}

	public static boolean canSkillStart(int i)
	{
		// Only one skill plays at a time. bLock is null until DataTool fills the table.
		if(bRun || bLock == null || i < 0 || i >= bLock.length || bLock[i])
		{
			return false;
		}
		if(i == 5)
		{
			return true;
		}
		if(i == 4)
		{
			// Bagua is paid with a charge, not morale. Entry 5 above costs nothing.
			return GameMain.iBaGuaCount > 0;
		}
		// This only checks the cost. Nothing is taken from iMorale here.
		return GameMain.iMorale >= iMorale[i];
	}

	public static void skillTInitial(int i)
	{
		index = i;
		bRun = true;
		CSkillAni.start();
	}

	/** Dims the battlefield behind a playing skill. */
	public static void skillTDrawBG()
	{
		if(!bRun)
		{
			return;
		}
		Graphics g = GCanvas.g;
		g.setColor(0x000000);
		// Every third line of the screen is blackened, which dims the field behind the animation.
		for(int y = 0; y < UI.ch; y += 3)
		{
			g.drawLine(0, y, UI.cw, y);
		}
	}

	/** Plays the skill: 0 idle, 1 playing, 2 the frame its effect applies (then idle again). */
	public static int skillTDraw()
	{
		if(!bRun)
		{
			return 0;
		}
		// An index beyond the names plays the animation without a name.
		String name = (strName != null && index < strName.length) ? strName[index] : null;
		if(CSkillAni.draw(GCanvas.g, index, name))
		{
			// bRun drops here, so 2 comes back on one frame only and later calls return 0.
			bRun = false;
			return 2;
		}
		return 1;
	}
}
