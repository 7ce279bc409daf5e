package st.skill;

import com.dralatec.pub.Graphics;

/**
 * A timed state on a role (slowed, stunned, a boss skill): its type and the ticks left.
 * Every live state is kept in a static list so clearAllRoleState can end them all when a
 * battle is left.
 */
public class CRoleState
{
	public static final int STATE_SLOW = 1;
	public static final int STATE_STUN = 2;
	public static final int STATE_BOSS = 3;

	public int iType;
	public int iTime;

	/**
	 * The constructor puts each state in the first free slot of these 64. When every slot is
	 * taken, the state still runs but is not listed, so clearAllRoleState and removeEnded never
	 * reach it.
	 */
	private static CRoleState[] states = new CRoleState[64];

	public CRoleState(int type, int time)
	{
		iType = type;
		iTime = time;
		for(int i = 0; i < states.length; i++)
		{
			if(states[i] == null)
			{
				states[i] = this;
				return;
			}
		}
	}

	/** Counts one tick down; returns false once the state has run out. */
	public boolean run()
	{
		// iTime never drops below 0. A state made with a time of 0 or less reports itself ended on
		// its first run.
		if(iTime > 0)
		{
			iTime--;
		}
		return iTime > 0;
	}

	/** Marks the state over the role's head at draw position x, y (top of the role). */
	public void draw(Graphics g, int x, int y)
	{
		if(iTime <= 0)
		{
			return;
		}
		switch(iType)
		{
			case STATE_SLOW:
				g.setColor(0x30c040);
				g.fillRect(x - 8, y - 6, 16, 4);
				break;
			case STATE_STUN:
				g.setColor(0xffe040);
				// k steps through 9, 6, 3, 0 as iTime counts down (iTime 5 gives 3), so the two
				// marks slide past each other.
				int k = (iTime % 4) * 3;
				g.fillRect(x - 9 + k, y - 10, 4, 4);
				g.fillRect(x + 5 - k, y - 6, 4, 4);
				break;
			case STATE_BOSS:
				g.setColor(0xff2020);
				g.drawRect(x - 10, y - 12, 20, 8);
				break;
		}
	}

	public static void clearAllRoleState()
	{
		for(int i = 0; i < states.length; i++)
		{
			if(states[i] != null)
			{
				// iTime is zeroed as well as unlisted, so a role still holding the state sees it
				// ended: run returns false and draw shows nothing.
				states[i].iTime = 0;
				states[i] = null;
			}
		}
	}

	/** Drops states that have run out from the list. */
	public static void removeEnded()
	{
		for(int i = 0; i < states.length; i++)
		{
			if(states[i] != null && states[i].iTime <= 0)
			{
				states[i] = null;
			}
		}
	}
}
