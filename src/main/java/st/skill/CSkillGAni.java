package st.skill;

import com.dralatec.group.base.ISortable;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;

import st.Map;

/**
 * The battlefield animation of a hero skill (a CSkillG id) at a map position. A hero that uses
 * a skill calls addSkillG; GameMain runs them with skillGRun each frame and draws them in depth
 * order with the roles through skillGs (null slots are free).
 */
public class CSkillGAni implements ISortable
{
	/**
	 * This stays empty until initalSkillG runs. Until then addSkillG finds no slot and returns
	 * null, and the loops do nothing.
	 */
	public static CSkillGAni[] skillGs = new CSkillGAni[0];
	private static final int iMax = 20;
	private static final int iFrameMax = 8;

	public int id;
	public int posX;
	public int posY;
	public int iFrame;

	public CSkillGAni(int id, int x, int y)
	{
		this.id = id;
		posX = x;
		posY = y;
		iFrame = 0;
	}

	public static void initalSkillG()
	{
		skillGs = new CSkillGAni[iMax];
	}

	/** Starts the animation of skill id at map position x, y; dropped when every slot is busy. */
	public static CSkillGAni addSkillG(int id, int x, int y)
	{
		for(int i = 0; i < skillGs.length; i++)
		{
			if(skillGs[i] == null)
			{
				skillGs[i] = new CSkillGAni(id, x, y);
				return skillGs[i];
			}
		}
		return null;
	}

	/** Ends the animations that have played out, and the role states that have run out. */
	public static void skillGRun()
	{
		for(int i = 0; i < skillGs.length; i++)
		{
			// iFrame is advanced only by draw, so an animation that is never drawn is never
			// removed.
			if(skillGs[i] != null && skillGs[i].iFrame >= iFrameMax)
			{
				skillGs[i] = null;
			}
		}
		CRoleState.removeEnded();
	}

	public static void clearSkillG()
	{
		for(int i = 0; i < skillGs.length; i++)
		{
			skillGs[i] = null;
		}
		// After this, nothing can be added until initalSkillG makes the slots again.
		skillGs = new CSkillGAni[0];
	}

	/**
	 * Depth order follows the map y, so a lower animation is drawn over a higher role.
	 */
	public int getSortY()
	{
		return posY;
	}

	public void draw()
	{
		Graphics g = GCanvas.g;
		int x = Map.MapXtoDrawX(posX);
		int y = Map.MapYtoDrawY(posY);
		// The colour comes from the skill id; the burst grows frame by frame.
		int[] colors = { 0xff4020, 0x40a0ff, 0xffe040, 0x60ff60, 0xe060ff };
		int c = colors[(id < 0 ? -id : id) % colors.length];
		// The burst radius is 6 + 5 per frame: 6 at frame 0 and 41 at frame 7, the last frame
		// before removal.
		int r = 6 + iFrame * 5;
		g.setColor(c);
		// The burst is drawn 20 pixels above the position, about the body of the role.
		g.drawRect(x - r, y - r - 20, r * 2, r * 2);
		g.setColor(0xffffff);
		g.fillRect(x - (r >> 2), y - (r >> 2) - 20, r >> 1, r >> 1);
		iFrame++;
	}
}
