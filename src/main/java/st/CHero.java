package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Info;

import st.data.DataTool;
import st.skill.CSkillGAni;
import st.skill.CSkillT;

/**
 * A hero (tower): its table values (DataTool.setGenerals, setSkillG), level and experience,
 * range and attack, skills, items, shape state, its menu in battle, where it may stand, and
 * the owned-hero save.
 *
 * Level: iExpCount holds level and progress at 1000 a level (iLevel = iExpCount / 1000). The
 * turn (iTurn) comes at level 15 (1) and 30 (2): it opens skill 1 and 2, takes range
 * iRangeAttack2 / iRangeAttack3 and, when the figure has a second set (iReuseSeq2), that set's
 * sequences and profession.
 *
 * iShapeState: 0 owned, 1 not owned (shown, may be recruited for iIngot ingots), 2 not shown
 * yet. A new save owns the heroes of shape type (iShape_type) 0 and shows all the others. iBattalType: 0 not in this battle, 1 placed, 2 a level's helper.
 *
 * Attack (heroRun): every attack interval the hero strikes the enemy it aims at (target) if
 * that enemy is in its range, a square of iRangeAttackCur cells around the hero's cell (5 for
 * profession 4), for iAttackPower; with iGroup_inju above 0 the enemies within a cell of it
 * take half of that too. One strike in five is an open skill's, twice as hard: it marks the
 * enemies it strikes (iShangHun, double gold), and a group skill (iAlone 0) strikes each enemy
 * within its iRange cells of the target instead of the half blow. The
 * interval is iAttackSpeed ticks (Speed_Attack less the items' attackSpeed, at least 3).
 * While a boss skill is on (CEnemy.getSkillB), Stop holds the heroes, View shrinks their range
 * and AttackSpee makes their attacks that many percent slower. Power = (iAttackInitial + iGr_Attack *
 * (level - 1)) raised by the items' ItemAttackRatio percent. Professions 6 and 7 do not
 * strike: 6 (strategist) raises morale each interval while an enemy is in range, 7 (sorcerer)
 * supplies the heroes in its range (iBuJi, +10% experience).
 *
 * Placing: a hero may stand on a cell whose attribute is iAttrHero and on which no other hero
 * stands.
 *
 * Save (GCanvas 256-byte buffer): per hero, in heroAll order, its experience in 2 bytes at
 * bytes 76..135 (key iRmsExp) and its shape state in 1 byte at bytes 136..165 (key iRmsShape).
 * The items a hero wears are saved by CItem (iState = role id) and put back by setHeroAfterRms.
 */
public class CHero extends CRole
{
	/** map cell attribute of the ground where a hero may stand */
	public static final int iAttrHero = 10;
	/**
	 * A key packs the byte offset into the high bits and the field size into the low four: (76 <<
	 * 4) | 2 is offset 76, 2 bytes. Bytes 76..135 hold 2 bytes each, which is room for 30 heroes.
	 */
	public static final int iRmsExp = (76 << 4) | 2;
	/**
	 * Offset 136, 1 byte each; bytes 136..165 are also room for 30 heroes.
	 */
	public static final int iRmsShape = (136 << 4) | 1;
	/** keys of the hero menu buttons */
	public static final int iKeyMenuMove = 1480;
	public static final int iKeyMenuInfo = 1481;
	public static final int iKeyMenuClose = 1482;

	public GameMain gm;

	// Generals table (DataTool.setGenerals)
	public int iAttackInitial;
	public int iSpeed_Move;
	public int iAttackSpeedInital;
	public int iAttackInterval;
	public int iGroup_inju;
	public int iShape_ID;
	public int iShape_type;
	public int iIngot;
	public int iInitial_Level;
	public int iGr_Attack;
	public int[] iSkill1;
	public int iSkill2;
	public int iSkill3;
	public int iRangeAttack1;
	public int iRangeAttack2;
	public int iRangeAttack3;
	public int iQuality;
	public int[] iCommonProbability;
	public int[] iAdvanceProbability;
	public static int[] iCommonProbabilityAll;
	public static int[] iAdvanceProbabilityAll;

	public CSkillG[] skill = new CSkillG[3];
	public CItem[] items = new CItem[3];

	public int iLevel;
	public int iExpCount;
	/** experience inside the present level, 0..999 */
	public int iExpCur;
	public int iShapeState = 2;
	public int iTurn;
	public int iProfessionCur;
	public int iRangeAttackCur;
	public int iAttackPower;
	public int iAttackSpeed;
	/** encouragement level: morale a kill of this hero adds (the items' ItemMorale) */
	public int iExciting;
	/** gold it costs to place in battle (iSetGoldInBattle) */
	public int iPrice;
	public int iBattalType;
	/** Bagua skills seen in this level */
	public int iBaGuaCount;
	/** supplied by a profession-7 hero this frame */
	public int iBuJi;
	/** level a level's helper fights at (0: its own) */
	public int iLevelHelp;
	/** set to 1 when placed, and 1 on a level-up: each starts a short effect in draw */
	public int iLuoXiaOne;
	public int iShengJiOne;
	/** first cell (column, row) of the range square */
	public int iRangeCellX;
	public int iRangeCellY;
	public CEnemy target;
	/** number of the sequence shown, and the front standing sequence of the present set */
	public int seqCurSequence;
	public int zhengzhanliCur;

	// present set (0 first, 1 second) and its bin number and sequences
	private int iOrderInBinCur;
	private int zhenggongjiCur, cezhanliCur, cegongjiCur, beizhanliCur, beigongjiCur;
	private int iAttackTick;
	/** the level setHeroLevelParam last worked from */
	private int iLevelParam;
	private int iWuHuTime;
	private int iLuoXiaTick;
	private int iShengJiTick;
	private int iBaGuaTick;
	/** percent of the range a boss's View skill takes away now */
	private int iViewCut;
	private com.dralatec.group.role.SimpleSequence seqFace;
	private com.dralatec.group.role.SimpleSequence seqStand;
	private int iSeqStandNo;
	private static java.util.Random rnd = new java.util.Random();

	public static boolean bPause;
	public static CHero heroMenu;
	public static CHero[] showViewHeros;
	public static CHero[] heroChuXian;

	public CHero(int id, GameMain gm)
	{
		this.iRoleID = id;
		this.gm = gm;
	}

	/** Copies the hero's tables; the data of FIGURE, sequence, Generals and Skill_G must be loaded. */
	public void setRoleInfo()
	{
		DataTool.setFigure(this);
		DataTool.setSeqIndex(this);
		DataTool.setGenerals(this);
		iLevel = iInitial_Level;
		// Level and progress are held in one number: level 12 with no progress is 12000.
		iExpCount = iLevel * 1000;
		iExpCur = 0;
		DataTool.setSkillG(this);
		setHeroLevelParam();
		initState();
	}

	private int getLevelBattle()
	{
		return iLevelHelp > 0 ? iLevelHelp : iLevel;
	}

	/** Works out iAttackPower from the level and the items' attack ratio, and returns it. */
	public int setAttackPower()
	{
		int lv = getLevelBattle();
		// Level 1 gets no growth. With initial attack 50, growth 5 and level 10, power is 50 + 5 *
		// 9 = 95, and items worth 20 percent make it 95 * 120 / 100 = 114.
		int power = iAttackInitial + iGr_Attack * (lv > 1 ? lv - 1 : 0);
		int ratio = 0;
		for(int i = 0; i < items.length; i++)
		{
			if(items[i] != null)
			{
				ratio += items[i].ItemAttackRatio;
			}
		}
		iAttackPower = power * (100 + ratio) / 100;
		return iAttackPower;
	}

	/** Level, turn and everything that follows from them. */
	public void setHeroLevelParam()
	{
		// Progress inside the level: 12345 gives 345.
		iExpCur = iExpCount % 1000;
		iLevelParam = getLevelBattle();
		// Level 15 gives the first turn and level 30 the second, both at the battle level, so a
		// helper's iLevelHelp counts.
		iTurn = getLevelBattle() >= 30 ? 2 : (getLevelBattle() >= 15 ? 1 : 0);
		setTurnParam();
		setHeroItemParam();
	}

	/** The set of sequences and the profession of the present turn. */
	private void setTurnParam()
	{
		// A figure without a second set keeps its first set and its profession after the turn.
		if(iTurn > 0 && iReuseSeq2 != 0)
		{
			iProfessionCur = iProfession2;
			iOrderInBinCur = iOrderInBin2;
			zhengzhanliCur = iSeqFirst2 + izhengzhanli2;
			zhenggongjiCur = iSeqFirst2 + izhenggongji2;
			cezhanliCur = iSeqFirst2 + icezhanli2;
			cegongjiCur = iSeqFirst2 + icegongji2;
			beizhanliCur = iSeqFirst2 + ibeizhanli2;
			beigongjiCur = iSeqFirst2 + ibeigongji2;
		}
		else
		{
			iProfessionCur = iProfession;
			iOrderInBinCur = iOrderInBin;
			zhengzhanliCur = iSeqFirst + izhengzhanli;
			zhenggongjiCur = iSeqFirst + izhenggongji;
			cezhanliCur = iSeqFirst + icezhanli;
			cegongjiCur = iSeqFirst + icegongji;
			beizhanliCur = iSeqFirst + ibeizhanli;
			beigongjiCur = iSeqFirst + ibeigongji;
		}
	}

	/** Attack, speed, range and encouragement with the items worn. */
	public void setHeroItemParam()
	{
		setAttackPower();
		int speed = 0, view = 0, morale = 0;
		for(int i = 0; i < items.length; i++)
		{
			if(items[i] != null)
			{
				speed += items[i].ItemattackSpeed;
				view += items[i].ItemViewRange;
				morale += items[i].ItemMorale;
			}
		}
		// This is not clamped here; heroRun keeps the attack interval at 3 ticks or more.
		iAttackSpeed = iAttackSpeedInital - speed;
		// The range of the present turn, plus the items' view range.
		iRangeAttackCur = (iTurn == 2 ? iRangeAttack3 : (iTurn == 1 ? iRangeAttack2 : iRangeAttack1)) + view;
		iExciting = morale;
	}

	/** After a turn: the skills of the new level (the Skill_G table is read again). */
	public void setSkill()
	{
		DataTool.openData();
		DataTool.loadSkillG();
		DataTool.setSkillG(this);
		DataTool.clearSkillG();
		DataTool.clearDataFromExcel();
		DataTool.closeData();
		setHeroLevelParam();
	}

	/** Skill 0 is open from the start, skill 1 after the first turn, skill 2 after the second. */
	public boolean bSkillGOpen(int index)
	{
		// The index is also the turn needed, so skill 2 opens only at turn 2.
		return skill[index] != null && iTurn >= index;
	}

	/** Works out and returns the gold placing the hero costs (iPrice). */
	public int iSetGoldInBattle()
	{
		setHeroItemParam();
		// The price is the attack power with items, so better items make a hero cost more to
		// place.
		iPrice = iAttackPower;
		return iPrice;
	}

	/** The state a hero starts a level with. */
	public void initState()
	{
		target = null;
		iLevelHelp = 0;
		iBuJi = 0;
		iAttackTick = 0;
		iWuHuTime = 0;
		iLuoXiaOne = 0;
		iShengJiOne = 0;
		iLuoXiaTick = 0;
		iShengJiTick = 0;
		iBaGuaTick = 0;
		iViewCut = 0;
		iTrans = 0;
		// iLevelHelp was cleared above, so this works from the hero's own level.
		setHeroLevelParam();
		// Must follow setHeroLevelParam, which picks the set the standing sequence comes from.
		seqCurSequence = zhengzhanliCur;
	}

	/** Leaves a battle: drops what belongs to it, so the figure packages can go. */
	public void clearBattle()
	{
		target = null;
		iBattalType = 0;
		seqCur = null;
		iSeqCurNo = -1;
		seqFace = null;
		seqStand = null;
		// The menu must not keep a hero that has left the battle.
		if(heroMenu == this)
		{
			heroMenu = null;
		}
	}

	/** Stands facing the way it last faced (battle paused). */
	public void setStand()
	{
		if(seqCurSequence == zhenggongjiCur)
		{
			seqCurSequence = zhengzhanliCur;
		}
		else if(seqCurSequence == cegongjiCur)
		{
			seqCurSequence = cezhanliCur;
		}
		else if(seqCurSequence == beigongjiCur)
		{
			seqCurSequence = beizhanliCur;
		}
	}

	/** Wuhu: attacks twice as hard for the skill's time. */
	public void setWuHu()
	{
		iWuHuTime = CSkillT.iTimes[0];
	}

	/** Bagua: counted for the level, and a short glow. */
	public void setBaGua()
	{
		iBaGuaCount++;
		iBaGuaTick = 10;
	}

	/** Whether the hero may stand on cell (x, y). */
	public boolean bCanSet(int x, int y)
	{
		Map.Group gr = GameMain.map.group;
		if(x < 0 || y < 0 || x >= gr.CellCols || y >= gr.CellRows)
		{
			return false;
		}
		if(gr.CellAttr[x + y * gr.CellCols] != iAttrHero)
		{
			return false;
		}
		int heroIndex = iHaveHero(x, y);
		// Its own cell counts as free, so a hero being moved may stay where it is.
		return heroIndex == -1 || GameMain.hs[heroIndex] == this;
	}

	/** Stands on cell (x, y) of the map. */
	public void inBattle(int x, int y)
	{
		Map.Group gr = GameMain.map.group;
		// Centred across the cell, with its feet on the cell's bottom pixel row: with cells of 40
		// x 40, cell (3, 2) gives (140, 119).
		setXY(x * gr.CellW + (gr.CellW >> 1), y * gr.CellH + (gr.CellH - 1));
		setRange();
		target = null;
		iAttackTick = 0;
		seqCurSequence = zhengzhanliCur;
		iTrans = 0;
	}

	private int getRange()
	{
		int r = iProfessionCur == 4 ? 5 : iRangeAttackCur;
		// Rounded to the nearest cell: range 3 with a 50 percent cut gives (150 + 50) / 100 = 2.
		return (r * (100 - iViewCut) + 50) / 100;
	}

	private void setRange()
	{
		// The corner of a square centred on the hero's own cell.
		iRangeCellX = posX / GameMain.map.group.CellW - getRange();
		iRangeCellY = posY / GameMain.map.group.CellH - getRange();
	}

	/** Whether map position (x, y) lies in the range square. */
	public boolean inRange(int x, int y)
	{
		int cx = x / GameMain.map.group.CellW;
		int cy = y / GameMain.map.group.CellH;
		// The bounds are inclusive, so a side is 2r + 1 cells: r 2 spans 5 cells.
		int n = getRange() * 2;
		return cx >= iRangeCellX && cx <= iRangeCellX + n && cy >= iRangeCellY && cy <= iRangeCellY + n;
	}

	/** One battle tick: aim at an enemy in range and strike it every attack interval. */
	public void heroRun(CEnemy[] es)
	{
		if(iWuHuTime > 0)
		{
			// Wuhu counts down even while the hero is paused or held by Stop.
			iWuHuTime--;
		}
		if(bPause || CEnemy.getSkillB(es, CEnemy.Skill_BStop) > 0)
		{
			setStand();
			return;
		}
		// View is read every tick, so the range shrinks only while a boss's skill is on.
		iViewCut = CEnemy.getSkillB(es, CEnemy.Skill_BView);
		if(iLevelParam != getLevelBattle())
		{
			// a level's helper fights at iLevelHelp, set after inBattle
			setHeroLevelParam();
		}
		setRange();
		// The target is dropped once it is dead or out of range, so a new one is picked this tick.
		if(target != null && (target.hp <= 0 || !inRange(target.posX, target.posY)))
		{
			target = null;
		}
		if(target == null && es != null)
		{
			// the enemy nearest the camp (least road left) goes first
			for(int i = 0; i < es.length; i++)
			{
				if(es[i] != null && es[i].hp > 0 && inRange(es[i].posX, es[i].posY))
				{
					// The strict < keeps the earlier enemy when two have the same road left.
					if(target == null || es[i].iRoad < target.iRoad)
					{
						target = es[i];
					}
				}
			}
		}
		// The interval counts down even with no target, so an enemy that enters later is struck at
		// once.
		if(iAttackTick > 0)
		{
			iAttackTick--;
		}
		if(target == null)
		{
			setStand();
			return;
		}
		// The hero turns to face its target before the interval check, so it faces it while
		// waiting too.
		face(target.posX, target.posY, true);
		if(iAttackTick > 0)
		{
			return;
		}
		// Slowed by the boss percentage: interval 10 with AttackSpee 50 gives 15 ticks.
		iAttackTick = iAttackSpeed * (100 + CEnemy.getSkillB(es, CEnemy.Skill_BAttackSpee)) / 100;
		if(iAttackTick < 3)
		{
			iAttackTick = 3;
		}
		switch(iProfessionCur)
		{
			// A strategist does no damage; it raises morale by 1 plus its encouragement.
			case 6:
				GameMain.iMorale += 1 + iExciting;
				GSPlay.SoundPlay_Wav("jili");
				return;
			case 7:
				// A sorcerer's effect is the supply set in setView_YuZhi.
				return;
		}
		attack(es);
	}

	private void attack(CEnemy[] es)
	{
		int power = iAttackPower;
		if(iWuHuTime > 0)
		{
			// Wuhu doubles the power, and a skill doubles it again, so the two together give four
			// times the power.
			power <<= 1;
		}
		// a skill fires one attack in five, twice as hard, with its animation, and marks whom it strikes
		int skillIndex = rnd.nextInt(5) == 0 ? getOpenSkill() : -1;
		if(skillIndex != -1)
		{
			power <<= 1;
			CSkillGAni.addSkillG(skill[skillIndex].id, target.posX, target.posY);
			GSPlay.SoundPlay_Wav("skill");
		}
		else
		{
			GSPlay.SoundPlay_Wav("attack");
		}
		CEnemy t = target;
		hit(t, power, skillIndex != -1);
		// A single-target skill (iAlone not 0) still falls to the half blow below when iGroup_inju
		// is above 0.
		if(skillIndex != -1 && skill[skillIndex].iAlone == 0)
		{
			hitAround(es, t, skill[skillIndex].iRange, power, true);
		}
		else if(iGroup_inju > 0)
		{
			// The half blow is half of the power already doubled, and it marks no one.
			hitAround(es, t, 1, power >> 1, false);
		}
	}

	/** Strikes each live enemy but t within range cells of t. */
	private void hitAround(CEnemy[] es, CEnemy t, int range, int power, boolean mark)
	{
		for(int i = 0; es != null && i < es.length; i++)
		{
			if(es[i] != null && es[i] != t && es[i].hp > 0
				&& Math.abs(es[i].posX - t.posX) <= range * GameMain.map.group.CellW
				&& Math.abs(es[i].posY - t.posY) <= range * GameMain.map.group.CellH)
			{
				hit(es[i], power, mark);
			}
		}
	}

	private void hit(CEnemy e, int power, boolean mark)
	{
		if(mark)
		{
			e.iShangHun = 1;
		}
		e.hp -= power;
		// Morale is paid only for killing the target, not for enemies killed around it.
		if(e.hp <= 0 && e == target)
		{
			GameMain.iMorale += iExciting;
		}
	}

	/** A random open skill, or -1. */
	private int getOpenSkill()
	{
		int n = 0;
		for(int i = 0; i < skill.length; i++)
		{
			if(bSkillGOpen(i))
			{
				n++;
			}
		}
		if(n == 0)
		{
			return -1;
		}
		// Each open skill has the same chance: r counts down through the open ones only.
		int r = rnd.nextInt(n);
		for(int i = 0; i < skill.length; i++)
		{
			if(bSkillGOpen(i) && r-- == 0)
			{
				return i;
			}
		}
		return -1;
	}

	/** Turns to map position (x, y): front, back, or side (mirrored for the left). */
	private void face(int x, int y, boolean attack)
	{
		int dx = x - posX;
		int dy = y - posY;
		// A tie goes to the front or the back view.
		if(Math.abs(dx) > Math.abs(dy))
		{
			seqCurSequence = attack ? cegongjiCur : cezhanliCur;
			iTrans = dx < 0 ? 2 : 0;
		}
		else if(dy >= 0)
		{
			seqCurSequence = attack ? zhenggongjiCur : zhengzhanliCur;
			iTrans = 0;
		}
		else
		{
			seqCurSequence = attack ? beigongjiCur : beizhanliCur;
			iTrans = 0;
		}
	}

	/** Fills the cells of the range square. */
	public void showAttackCells(Graphics g)
	{
		Map.Group gr = GameMain.map.group;
		setRange();
		int n = getRange() * 2 + 1;
		int x = Map.MapXtoDrawX(iRangeCellX * gr.CellW);
		int y = Map.MapYtoDrawY(iRangeCellY * gr.CellH);
		Functions.fillRect(x, y, n * gr.CellW, n * gr.CellH, 0x40a0ff, 30);
		g.setColor(0x80c0ff);
		g.drawRect(x, y, n * gr.CellW, n * gr.CellH);
	}

	public void draw()
	{
		Graphics g = GCanvas.g;
		int x = Map.MapXtoDrawX(posX);
		int y = Map.MapYtoDrawY(posY);
		// The one-shot flags become tick counts on the first draw after they are set.
		if(iLuoXiaOne == 1)
		{
			iLuoXiaOne = 0;
			iLuoXiaTick = 6;
			GSPlay.SoundPlay_Wav("putdown");
		}
		if(iShengJiOne == 1)
		{
			iShengJiOne = 0;
			iShengJiTick = 12;
		}
		if(iLuoXiaTick > 0)
		{
			// drops onto its cell
			y -= iLuoXiaTick * 12;
			iLuoXiaTick--;
		}
		setSequence(iOrderInBinCur, seqCurSequence, iTrans);
		drawSequence(x, y);
		if(iShengJiTick > 0 || iBaGuaTick > 0 || iWuHuTime > 0)
		{
			// The level-up ring grows from 14 to 36 as its ticks run out; otherwise it flickers
			// between 14 and 17.
			int r = 14 + (iShengJiTick > 0 ? (12 - iShengJiTick) * 2 : GSPlay.iTimeTick % 4);
			// Level-up comes before Bagua, and Bagua before Wuhu.
			g.setColor(iShengJiTick > 0 ? 0xffe040 : (iBaGuaTick > 0 ? 0xffffff : 0xff4020));
			g.drawRect(x - r, y - iTall - 8, r * 2, iTall + 12);
			if(iShengJiTick > 0)
			{
				iShengJiTick--;
			}
			if(iBaGuaTick > 0)
			{
				iBaGuaTick--;
			}
		}
		if(this == heroMenu)
		{
			g.setColor(0xffff00);
			g.drawRect(x - 20, y - 4, 40, 8);
		}
	}

	/**
	 * Draws the hero standing front at (x, y), its feet lifted by up pixels, on frame frame;
	 * gray -1 draws it as it is, otherwise grayed by gray percent (a hero not owned).
	 */
	public void drawRoleFace(int x, int y, int up, int frame, int gray)
	{
		// The cached sequence is rebuilt only when the standing sequence changes, as after a turn.
		if(seqStand == null || iSeqStandNo != zhengzhanliCur)
		{
			seqStand = getSequence(iOrderInBinCur, zhengzhanliCur);
			iSeqStandNo = zhengzhanliCur;
		}
		seqStand.setFrams(frame);
		seqStand.drawOnce(x, y - up, 0, gray == -1 ? 0 : gray, -1, 100);
	}

	/** Like drawRoleFace, but the standing sequence plays on. */
	public void drawRoleFaceAni(int x, int y, int up, int frame, int gray)
	{
		// Built once and kept until clearBattle drops it, so a later turn does not change it.
		if(seqFace == null)
		{
			seqFace = getSequence(iOrderInBinCur, zhengzhanliCur);
			seqFace.setFrams(frame);
		}
		seqFace.draw(x, y - up, 0);
	}

	/** The name, in the colours of the hero's quality, its bottom at y. */
	public void drawName(int x, int y)
	{
		drawQualityName(strName, iQuality, x, y, 33);
	}

	/** A hero's or an item's name placed by anchor, in the colours of its quality (0 common, else rare). */
	static void drawQualityName(String name, int quality, int x, int y, int anchor)
	{
		if(quality == 0)
		{
			Functions.drawSpecialText(name, x, y, 0xffffff, 0xffef99, 0xffe139, 0xffd800, 0x612200, anchor);
		}
		else
		{
			Functions.drawSpecialText(name, x, y, 0xffffff, 0xe9a4e9, 0xec5bec, 0xee1eee, 0x1d2088, anchor);
		}
	}

	/** The pedestals of the heroes in battle, drawn under all figures. */
	public static void drawStage()
	{
		for(int i = 0; i < GameMain.hs.length; i++)
		{
			CHero h = GameMain.hs[i];
			if(h != null)
			{
				int x = Map.MapXtoDrawX(h.posX);
				int y = Map.MapYtoDrawY(h.posY);
				Functions.fillRect(x - 18, y - 6, 36, 10, 0x000000, 40);
			}
		}
	}

	/** Supply: each frame, heroes in range of a profession-7 hero are supplied. */
	public static void setView_YuZhi()
	{
		CHero[] hs = GameMain.hs;
		if(hs == null)
		{
			return;
		}
		for(int i = 0; i < hs.length; i++)
		{
			if(hs[i] != null)
			{
				// All flags are cleared first, so supply lasts only while a sorcerer still has the
				// hero in range.
				hs[i].iBuJi = 0;
			}
		}
		for(int i = 0; i < hs.length; i++)
		{
			if(hs[i] != null && hs[i].iProfessionCur == 7)
			{
				// The range depends on position and View, so it is set before the inRange checks.
				hs[i].setRange();
				for(int j = 0; j < hs.length; j++)
				{
					// j != i, so a sorcerer does not supply itself.
					if(hs[j] != null && j != i && hs[i].inRange(hs[j].posX, hs[j].posY))
					{
						hs[j].iBuJi = 1;
					}
				}
			}
		}
	}

	/** Opens the menu of a hero in battle; its range shows while the menu is open. */
	public static void setMenu(CHero hero)
	{
		heroMenu = hero;
		pushShowViewHeros(hero);
	}

	public static void closeMenu(CHero hero)
	{
		popShowViewHeros(hero);
		heroMenu = null;
		GCanvas.ClearBtn(iKeyMenuMove);
		GCanvas.ClearBtn(iKeyMenuInfo);
		GCanvas.ClearBtn(iKeyMenuClose);
	}

	/** Name, level and experience over the hero, and its buttons: move, details, close. */
	public static void drawMenu(Graphics g)
	{
		CHero h = heroMenu;
		int x = Map.MapXtoDrawX(h.posX);
		// The panel sits over the figure's head; a figure without iTall uses 60.
		int y = Map.MapYtoDrawY(h.posY) - (h.iTall > 0 ? h.iTall : 60) - 14;
		Functions.fillRect(x - 60, y - 36, 120, 36, 0x000000, 60);
		g.setColor(0xffffff);
		g.setFontSize(16);
		g.drawString(h.strName + " " + h.iLevel + "级", x, y - 26, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(0x404040);
		g.fillRect(x - 50, y - 10, 100, 4);
		g.setColor(0x40e040);
		// The bar is 100 pixels wide: progress 0..999 divided by 10 fills 0..99 pixels.
		g.fillRect(x - 50, y - 10, h.iExpCount % 1000 / 10, 4);
		int by = Map.MapYtoDrawY(h.posY) + 8;
		drawMenuBtn(g, x - 95, by, "移动", GameMain.iHeroMove == 1);
		drawMenuBtn(g, x - 30, by, "详情", true);
		drawMenuBtn(g, x + 35, by, "关闭", true);
		g.setFontSize(20);
		// While Info is shown, the buttons are not registered, so taps do not reach them.
		if(!Info.isShown())
		{
			GCanvas.AddBtnAndRemoveOld(iKeyMenuMove, x - 95, by, 60, 30);
			GCanvas.AddBtnAndRemoveOld(iKeyMenuInfo, x - 30, by, 60, 30);
			GCanvas.AddBtnAndRemoveOld(iKeyMenuClose, x + 35, by, 60, 30);
		}
	}

	private static void drawMenuBtn(Graphics g, int x, int y, String s, boolean on)
	{
		g.setColor(on ? 0x805020 : 0x505050);
		g.fillRect(x, y, 60, 30);
		g.setColor(0xffffff);
		g.drawRect(x, y, 60, 30);
		g.drawString(s, x + 30, y + 15, Graphics.HCENTER | Graphics.VCENTER);
	}

	/** Every frame the menu is open: it closes when its hero has left the battle. */
	public static void HeroMenuLogic()
	{
		if(heroMenu != null && heroMenu.iBattalType == 0)
		{
			closeMenu(heroMenu);
		}
	}

	public static void keyPressMenu()
	{
		if(heroMenu == null)
		{
			return;
		}
		CHero h = heroMenu;
		switch(GCanvas.iKeyUp)
		{
			case iKeyMenuMove:
				// Every action closes the menu first, which also clears its buttons.
				closeMenu(h);
				if(GameMain.iHeroMove == 1)
				{
					GSPlay.gmain.inSettingHero(h, 1);
				}
				else
				{
					GSPlay.startFee(GameMain.idFeeMove);
				}
				break;
			case iKeyMenuInfo:
				closeMenu(h);
				ingame.heroInfoCur = h;
				CLoading.setLoading_In(31);
				break;
			case iKeyMenuClose:
				closeMenu(h);
				break;
		}
	}

	/** The index in GameMain.hs of the hero standing on cell (x, y), or -1. */
	public static int iHaveHero(int x, int y)
	{
		for(int i = 0; i < GameMain.hs.length; i++)
		{
			CHero h = GameMain.hs[i];
			if(h != null && h.posX / GameMain.map.group.CellW == x && h.posY / GameMain.map.group.CellH == y)
			{
				return i;
			}
		}
		return -1;
	}

	public static CHero findHero(int id)
	{
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			if(GameMain.heroAll[i] != null && GameMain.heroAll[i].iRoleID == id)
			{
				return GameMain.heroAll[i];
			}
		}
		return null;
	}

	/** The heroes met so far (owned or not), in heroAll order; kept in heroChuXian. */
	public static CHero[] setHeroChuXian()
	{
		int n = 0;
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			if(GameMain.heroAll[i] != null && GameMain.heroAll[i].iShapeState != 2)
			{
				n++;
			}
		}
		heroChuXian = new CHero[n];
		n = 0;
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			if(GameMain.heroAll[i] != null && GameMain.heroAll[i].iShapeState != 2)
			{
				heroChuXian[n++] = GameMain.heroAll[i];
			}
		}
		return heroChuXian;
	}

	/** The heroes met so far that may wear the item (see ingame.equipItem). */
	public static CHero[] getHerosByItem(CItem item)
	{
		CHero[] met = setHeroChuXian();
		int n = 0;
		for(int i = 0; i < met.length; i++)
		{
			if(item.bFitHero(met[i]))
			{
				n++;
			}
		}
		CHero[] r = new CHero[n];
		n = 0;
		for(int i = 0; i < met.length; i++)
		{
			if(item.bFitHero(met[i]))
			{
				r[n++] = met[i];
			}
		}
		return r;
	}

	public static String getProfessionName(CHero hero)
	{
		return getProfessionName(hero.iProfessionCur);
	}

	private static final String[] strProfession = { "步兵", "弓兵", "骑兵", "器械", "枪兵", "谋士", "术士",
		"敌步兵", "敌弓兵", "敌骑兵", "敌器械", "敌刀兵", "敌谋士", "敌巨兽" };

	/** Names of the professions 1..14 (as in the Range table: 1..7 heroes, 8..14 enemies). */
	public static String getProfessionName(int profession)
	{
		// Professions are numbered from 1; anything outside 1..14 gives an empty name.
		if(profession >= 1 && profession <= strProfession.length)
		{
			return strProfession[profession - 1];
		}
		return "";
	}

	/** Shows the hero's range while it is being placed or its menu is open. */
	public static void pushShowViewHeros(CHero hero)
	{
		// A hero already listed is not added twice; when every slot is taken, the call does
		// nothing.
		for(int i = 0; i < showViewHeros.length; i++)
		{
			if(showViewHeros[i] == hero)
			{
				return;
			}
		}
		for(int i = 0; i < showViewHeros.length; i++)
		{
			if(showViewHeros[i] == null)
			{
				showViewHeros[i] = hero;
				return;
			}
		}
	}

	public static void popShowViewHeros(CHero hero)
	{
		for(int i = 0; i < showViewHeros.length; i++)
		{
			if(showViewHeros[i] == hero)
			{
				// Every copy of the hero is removed, not only the first.
				showViewHeros[i] = null;
			}
		}
	}

	/** Whether a hero in battle shows a figure of bin number orderInBin. */
	static boolean bUseBin(int orderInBin)
	{
		if(GameMain.hs == null)
		{
			return false;
		}
		for(int i = 0; i < GameMain.hs.length; i++)
		{
			if(GameMain.hs[i] != null && GameMain.hs[i].iOrderInBinCur == orderInBin)
			{
				return true;
			}
		}
		return false;
	}

	/** A new save: every hero at its first level; the heroes of shape type 0 are owned. */
	public static void RmsInital()
	{
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			CHero h = GameMain.heroAll[i];
			h.iLevel = h.iInitial_Level;
			h.iExpCount = h.iLevel * 1000;
			// Only shape type 0 is owned; every other hero is shown and not owned, so no hero
			// starts hidden.
			h.iShapeState = h.iShape_type == 0 ? 0 : 1;
		}
		RmsSave();
	}

	public static void RmsRead()
	{
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			CHero h = GameMain.heroAll[i];
			h.iExpCount = GCanvas.readRMSValue(iRmsExp, i);
			// The level is derived from the saved experience.
			h.iLevel = h.iExpCount / 1000;
			h.iShapeState = GCanvas.readRMSValue(iRmsShape, i);
		}
	}

	public static void RmsSave()
	{
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			CHero h = GameMain.heroAll[i];
			GCanvas.writeRMSValue(h.iExpCount, iRmsExp, i);
			GCanvas.writeRMSValue(h.iShapeState, iRmsShape, i);
		}
	}

	/** Puts the worn items back on their heroes (CItem keeps the wearer's role id) and sets levels. */
	public static void setHeroAfterRms()
	{
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			CHero h = GameMain.heroAll[i];
			for(int k = 0; k < h.items.length; k++)
			{
				h.items[k] = null;
			}
		}
		if(CItem.items != null)
		{
			for(int i = 0; i < CItem.items.length; i++)
			{
				CItem it = CItem.items[i];
				// Any other state is the wearer's role id.
				if(it != null && it.iState != CItem.STATE_FREE && it.iState != CItem.STATE_UNBOUGHT && it.iState != CItem.STATE_LOCKED)
				{
					CHero h = findHero(it.iState);
					// An item whose wearer is not found, or whose wearer already has three items,
					// stays unworn.
					for(int k = 0; h != null && k < h.items.length; k++)
					{
						if(h.items[k] == null)
						{
							h.items[k] = it;
							break;
						}
					}
				}
			}
		}
		for(int i = 0; i < GameMain.heroAll.length; i++)
		{
			// The levels are set after the items are back on, so setHeroLevelParam counts them.
			GameMain.heroAll[i].iLevel = GameMain.heroAll[i].iExpCount / 1000;
			GameMain.heroAll[i].setHeroLevelParam();
		}
	}
}
