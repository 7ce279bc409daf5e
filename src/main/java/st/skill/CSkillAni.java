package st.skill;

import com.dralatec.pub.Graphics;
import com.dralatec.pub.UI;

/**
 * The full-screen animation of a morale skill: rings of the skill's colour spread from the
 * screen centre while its name shows, for iFrameMax frames.
 */
public class CSkillAni
{
	private static final int iFrameMax = 12;
	private static final int[] iColor = { 0xffc000, 0x30c040, 0x9040c0, 0xff3000, 0xffffff, 0x40a0ff };
	/**
	 * -1 means no animation is playing, and draw then reports it ended at once.
	 */
	private static int iFrame = -1;

	public static void start()
	{
		iFrame = 0;
	}

	/** Draws one frame of skill index's animation; returns true when the animation has ended. */
	public static boolean draw(Graphics g, int index, String name)
	{
		if(iFrame < 0)
		{
			return true;
		}
		int cx = UI.cw >> 1;
		int cy = UI.ch >> 1;
		// An index outside the table falls back to the colour of skill 0.
		int c = iColor[(index >= 0 && index < iColor.length) ? index : 0];
		g.setColor(c);
		for(int k = 0; k < 3; k++)
		{
			// The rings start 4 frames apart and grow 18 pixels a frame. Frame 0 gives radii 0, 72
			// and 144.
			int r = (iFrame + k * 4) * 18;
			g.drawRect(cx - r, cy - (r >> 1), r * 2, r);
			g.drawRect(cx - r + 1, cy - (r >> 1) + 1, r * 2 - 2, r - 2);
		}
		if(name != null)
		{
			g.setFontSize(30);
			g.setColor(0x000000);
			g.drawString(name, cx + 2, cy + 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(c);
			g.drawString(name, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
			// The font size goes back to 20 for whatever is drawn next.
			g.setFontSize(20);
		}
		// Each draw call advances the animation, so it must be called once a frame: 12 calls play
		// it through.
		iFrame++;
		if(iFrame >= iFrameMax)
		{
			iFrame = -1;
			return true;
		}
		return false;
	}

	public static void clearCSkillAni()
	{
		iFrame = -1;
	}
}
