package st;

import java.util.Random;

import com.dralatec.functions.flyText;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;

import st.data.DataTool;
import st.skill.CRoleState;
import st.skill.CSkillT;

/**
 * An enemy of a wave. GameMain builds every wave's enemies up front (new CEnemy(id, gm) and
 * setRoleInfo), places one on a start point when its time comes (setXY, dir, setRoadLong, hp),
 * then calls enemyRun every battle tick until its hp is 0 or below.
 *
 * The road (map attributes, GameMain.map.group.CellAttr, one per cell, row-major):
 *   1 up, 2 down, 3 left, 4 right - a road cell; an enemy that reaches the centre of this cell
 *                                   turns that way (dir = attribute - 1);
 *   20                            - the camp; an enemy that reaches the centre of a camp cell
 *                                   costs the camp iCampDamage (iCampDamageBoss for a boss) hit
 *                                   points and leaves the battle with iDeadType 1 (no reward);
 *   anything else                 - the enemy keeps its direction.
 * dir is 0 up, 1 down, 2 left, 3 right, as in Custom.enemyStartPoint1/2.direct. An enemy that
 * walks off the map counts as having reached the camp.
 *
 * A boss is a role with boss skills (iSkill, Skill_B ids). Once a second, each skill not yet
 * used whose Blood_Per threshold hp has fallen to may start (Probability percent); it lasts
 * Times seconds, shows its name, and adds MoveSpeed percent to the speed and AttackPower percent
 * to the camp damage; AttackSpee, View and Stop act on the heroes (getSkillB). Panlong (setPanLong) halves the speed and Duyun (setDuYun) stops the enemy
 * for CSkillT.iTimes[1] / [2] ticks.
 */
public class CEnemy extends CRole
{
	// Boss skill table (Skill_B), copied in by DataTool.setSkillB.
	public static byte[] Skill_BID_Boss_Skills;
	public static String[] Skill_BName_Boss_Skills;
	public static String[] Skill_BDescription_Boss_Skills;
	/** the skill may start once hp has fallen to this percentage of hpMax */
	public static byte[] Skill_BBlood_Per;
	/** chance in percent, tried once a second while hp is low enough */
	public static byte[] Skill_BProbability;
	/** how long the skill lasts, in seconds */
	public static byte[] Skill_BTimes;
	/** percent added to the damage the boss does to the camp while the skill lasts */
	public static byte[] Skill_BAttackPower;
	/** percent by which the heroes' attacks come slower while the skill lasts */
	public static byte[] Skill_BAttackSpee;
	/** percent added to the move speed while the skill lasts */
	public static byte[] Skill_BMoveSpeed;
	/** percent by which the heroes' range shrinks while the skill lasts */
	public static byte[] Skill_BView;
	/** above 0: the heroes stop attacking while the skill lasts */
	public static byte[] Skill_BStop;

	public static boolean bPause = false;

	public static final int iAttrCamp = 20;
	public static final int iCampDamage = 10;
	public static final int iCampDamageBoss = 30;

	private static Random random = new Random();

	public int hp;
	public int hpMax;
	/** 0 alive or killed, 1 reached the camp (pays nothing) */
	public int iDeadType;
	public int iDifficulty;
	/** pixels of road left to the camp */
	public int iRoad;
	public int dir;
	/** marked by a hero skill: a marked enemy pays double gold */
	public int iShangHun;
	/** pixels per tick */
	public int iSpeed;
	public boolean bBoss;

	private GameMain gm;
	private CRoleState stSlow;
	private CRoleState stStun;
	private CRoleState stSkillB;
	/** row in the Skill_B table of the boss skill now on, or -1 */
	private int iSkillBRow = -1;
	/** per entry of iSkill: whether that boss skill has been used */
	private boolean[] bSkillBUsed;
	private int iTick;

	public CEnemy(int id, GameMain gm)
	{
		iRoleID = id;
		this.gm = gm;
	}

	/** Copies the figure, sequence and speed columns of the role; bosses are the roles with skills. */
	public void setRoleInfo()
	{
		DataTool.setFigure(this);
		DataTool.setSeqIndex(this);
		DataTool.setRange(this);
		// Only roles that have a skill list count as bosses; only they get the used-skill flags.
		bBoss = iSkill != null;
		if(bBoss)
		{
			bSkillBUsed = new boolean[iSkill.length];
		}
		// hp starts at 1 and is set for real when the enemy is placed.
		hp = hpMax = 1;
		iDeadType = 0;
	}

	/** Loads the boss skill table once. */
	public static void initalSkillB()
	{
		DataTool.openData();
		DataTool.loadSkillBArray();
		DataTool.setSkillB();
		DataTool.clearSkillB();
		DataTool.closeData();
	}

	/** Panlong: slowed to half speed for CSkillT.iTimes[1] ticks. */
	public void setPanLong()
	{
		stSlow = new CRoleState(CRoleState.STATE_SLOW, CSkillT.iTimes[1]);
	}

	/** Duyun: stunned for CSkillT.iTimes[2] ticks. */
	public void setDuYun()
	{
		stStun = new CRoleState(CRoleState.STATE_STUN, CSkillT.iTimes[2]);
	}

	/**
	 * Works out iRoad, the length of road from the present cell to the camp, following the cell
	 * attributes from dir. start is the start point used (1 or 2); road is the length so far.
	 */
	public void setRoadLong(int start, int road)
	{
		int cw = GameMain.map.group.CellW;
		int ch = GameMain.map.group.CellH;
		int cx = posX / cw;
		int cy = posY / ch;
		int d = dir;
		int len = 0;
		int max = GameMain.map.group.CellCols * GameMain.map.group.CellRows;
		// Stops after at most one step per cell, so a road that loops or never reaches the camp
		// still ends.
		for(int i = 0; i < max; i++)
		{
			cx += getDX(d);
			cy += getDY(d);
			// A vertical step adds a cell height, and a horizontal one adds a cell width.
			len += (d < 2) ? ch : cw;
			int att = getAttr(cx, cy);
			// The step into the camp cell is counted before stopping, so iRoad runs from centre to
			// centre.
			if(att == iAttrCamp || att == -100)
			{
				break;
			}
			if(att >= 1 && att <= 4)
			{
				// Attributes 1..4 map to directions 0..3.
				d = att - 1;
			}
		}
		iRoad = len;
	}

	private static int getDX(int d)
	{
		return d == 2 ? -1 : (d == 3 ? 1 : 0);
	}

	private static int getDY(int d)
	{
		return d == 0 ? -1 : (d == 1 ? 1 : 0);
	}

	/** The attribute of cell (cx, cy), or -100 off the map. */
	private static int getAttr(int cx, int cy)
	{
		if(cx < 0 || cy < 0 || cx >= GameMain.map.group.CellCols || cy >= GameMain.map.group.CellRows)
		{
			return -100;
		}
		// Row-major: cell (3, 2) on a 10-column map is index 23.
		return GameMain.map.group.CellAttr[cx + cy * GameMain.map.group.CellCols];
	}

	/** One battle tick: states, boss skills, then a step along the road. */
	public void enemyRun()
	{
		// A paused or dead enemy neither moves nor counts down its states.
		if(bPause || hp <= 0)
		{
			return;
		}
		// skillBRun counts ten of these ticks as a second.
		iTick++;
		if(stSlow != null && !stSlow.run())
		{
			stSlow = null;
		}
		if(stStun != null && !stStun.run())
		{
			stStun = null;
		}
		// When the boss skill ends, its row is cleared too, so speed and camp damage return to
		// normal.
		if(stSkillB != null && !stSkillB.run())
		{
			stSkillB = null;
			iSkillBRow = -1;
		}
		if(bBoss)
		{
			skillBRun();
		}
		// A stun still lets the states and boss skills above run; only the step is skipped.
		if(stStun != null)
		{
			return;
		}
		int step = iSpeed;
		if(iSkillBRow >= 0)
		{
			// The boss bonus comes first: speed 4 with MoveSpeed 50 gives 4 * 150 / 100 = 6.
			step = step * (100 + Skill_BMoveSpeed[iSkillBRow]) / 100;
		}
		if(stSlow != null)
		{
			// Slow halves the result after the bonus, so 6 becomes 3.
			step >>= 1;
		}
		// At least one pixel, so a slowed speed of 1 (1 >> 1 = 0) still moves.
		if(step < 1)
		{
			step = 1;
		}
		move(step);
	}

	/** Walks step pixels, turning at cell centres as the road says. */
	private void move(int step)
	{
		int cw = GameMain.map.group.CellW;
		int ch = GameMain.map.group.CellH;
		while(step > 0)
		{
			int dist;
			switch(dir)
			{
				case 0:
					// This is the distance to the next cell centre above. The -1 makes a position
					// exactly on a centre aim at the one above it. With ch 40, posY 60 gives 40.
					dist = posY - ((posY - ch / 2 - 1) / ch * ch + ch / 2);
					// Near the top, division would truncate toward zero, so the target is the
					// centre at -ch/2, off the map.
					if(posY - ch / 2 - 1 < 0)
					{
						dist = posY + ch - ch / 2;
					}
					break;
				case 1:
					// This is the distance to the next cell centre below: with ch 40, posY 70
					// gives 100 - 70 = 30.
					dist = ((posY - ch / 2) / ch + 1) * ch + ch / 2 - posY;
					// Above the first centre, truncation would skip it, so the target is ch/2
					// itself.
					if(posY < ch / 2)
					{
						dist = ch / 2 - posY;
					}
					break;
				case 2:
					dist = posX - ((posX - cw / 2 - 1) / cw * cw + cw / 2);
					if(posX - cw / 2 - 1 < 0)
					{
						dist = posX + cw - cw / 2;
					}
					break;
				default:
					dist = ((posX - cw / 2) / cw + 1) * cw + cw / 2 - posX;
					if(posX < cw / 2)
					{
						dist = cw / 2 - posX;
					}
					break;
			}
			// m == dist means a centre has been reached; the loop then spends any step that is
			// left in the new direction.
			int m = step < dist ? step : dist;
			posX += getDX(dir) * m;
			posY += getDY(dir) * m;
			iRoad -= m;
			step -= m;
			if(m == dist)
			{
				if(arriveCell())
				{
					// Once the enemy has left the road, the rest of its step is dropped.
					return;
				}
			}
		}
	}

	/** At a cell centre: turn, or hit the camp. Returns true if the enemy has left the road. */
	private boolean arriveCell()
	{
		int att = getAttr(posX / GameMain.map.group.CellW, posY / GameMain.map.group.CellH);
		if(att == iAttrCamp || att == -100)
		{
			reachCamp();
			return true;
		}
		if(att >= 1 && att <= 4)
		{
			dir = att - 1;
		}
		return false;
	}

	private void reachCamp()
	{
		int damage = bBoss ? iCampDamageBoss : iCampDamage;
		if(iSkillBRow >= 0)
		{
			// A boss does 30, and with AttackPower 50 it does 30 * 150 / 100 = 45.
			damage = damage * (100 + Skill_BAttackPower[iSkillBRow]) / 100;
		}
		GSPlay.custom.iCampHp -= damage;
		// Camp hp never goes below 0.
		if(GSPlay.custom.iCampHp < 0)
		{
			GSPlay.custom.iCampHp = 0;
		}
		GSPlay.custom.setCampDangerous();
		GameMain.iCampHpFlicker = 18;
		GSPlay.gmain.setMapShake();
		// iDeadType 1 together with hp 0 marks a camp hit rather than a kill.
		iDeadType = 1;
		hp = 0;
		iRoad = 0;
	}

	/** Once a second, each unused boss skill whose hp threshold has been passed may start. */
	private void skillBRun()
	{
		// Only one boss skill can be on at a time, and it is tried only once every ten ticks.
		if(iSkillBRow >= 0 || Skill_BID_Boss_Skills == null || iTick % 10 != 0)
		{
			return;
		}
		for(int i = 0; i < iSkill.length; i++)
		{
			if(bSkillBUsed[i])
			{
				continue;
			}
			int row = getSkillBRow(iSkill[i]);
			if(row < 0)
			{
				continue;
			}
			// The test uses whole numbers: hp 300 of 1000 passes a Blood_Per of 30, since 30000 <=
			// 30000. nextInt(100) < P then succeeds P percent of the time.
			if(hp * 100 <= hpMax * Skill_BBlood_Per[row] && random.nextInt(100) < Skill_BProbability[row])
			{
				// The skill is marked used as it starts, so each skill fires at most once per
				// enemy.
				bSkillBUsed[i] = true;
				iSkillBRow = row;
				// Times is in seconds, at ten ticks each.
				stSkillB = new CRoleState(CRoleState.STATE_BOSS, Skill_BTimes[row] * 10);
				flyText ft = new flyText(Skill_BName_Boss_Skills[row], posX, posY - 60, 3, true, 16777215, 16736352, 16724016, 16711680, 6750208);
				ft.setFontSize(26);
				GameMain.inFT(ft);
				return;
			}
		}
	}

	/** The largest value of boss skill column col among the enemies of es whose skill is on, or 0. */
	public static int getSkillB(CEnemy[] es, byte[] col)
	{
		// Starts at 0, so no active skill, or only negative values, gives 0.
		int v = 0;
		for(int i = 0; es != null && i < es.length; i++)
		{
			// Only live enemies whose skill is on count.
			if(es[i] != null && es[i].hp > 0 && es[i].iSkillBRow >= 0 && col[es[i].iSkillBRow] > v)
			{
				v = col[es[i].iSkillBRow];
			}
		}
		return v;
	}

	private static int getSkillBRow(int id)
	{
		for(int i = 0; i < Skill_BID_Boss_Skills.length; i++)
		{
			if(Skill_BID_Boss_Skills[i] == id)
			{
				return i;
			}
		}
		return -1;
	}

	public void draw()
	{
		if(hp <= 0)
		{
			return;
		}
		Graphics g = GCanvas.g;
		int x = Map.MapXtoDrawX(posX);
		int y = Map.MapYtoDrawY(posY);
		// Walking: back view going up, front view going down, side view (drawn facing left,
		// mirrored going right); standing while stunned or paused.
		boolean walk = stStun == null && !bPause;
		int act;
		switch(dir)
		{
			case 0:
				act = walk ? ibeixingzou : ibeizhanli;
				break;
			case 1:
				act = walk ? izhengxingzou : izhengzhanli;
				break;
			default:
				act = walk ? icexingzou : icezhanli;
				break;
		}
		setSequence(iOrderInBin, iSeqFirst + act, dir == 3 ? 2 : 0);
		drawSequence(x, y);
		// A figure without iTall uses a fixed height, taller for a boss.
		int top = y - (iTall > 0 ? iTall : (bBoss ? 54 : 40));
		// hp bar
		int w = bBoss ? 40 : 28;
		g.setColor(0x200000);
		g.fillRect(x - (w >> 1) - 1, top - 6, w + 2, 5);
		g.setColor(stSlow != null ? 0x40c0ff : 0xe02020);
		// The bar width is proportional: w 28 with hp 50 of 100 gives 14. hpMax 0 is treated as 1.
		g.fillRect(x - (w >> 1), top - 5, w * (hp > 0 ? hp : 0) / (hpMax > 0 ? hpMax : 1), 3);
		if(stStun != null)
		{
			stStun.draw(g, x, top - 6);
		}
		else if(stSlow != null)
		{
			stSlow.draw(g, x, top - 6);
		}
		if(stSkillB != null)
		{
			stSkillB.draw(g, x, top - 6);
		}
	}
}
