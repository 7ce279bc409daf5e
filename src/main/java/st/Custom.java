package st;

import com.dralatec.functions.Functions;

import st.skill.CCamp;

/**
 * One level (a row of the Scene table), built by DataTool.setScene: the constructor, then
 * loadOpen, loadEndInfo and loadEnemyInfo.
 */
public class Custom
{
	public GameMain gm;
	/** 1-based level id. */
	public int ID;
	public String strName;
	public int iScenceID;
	public String strScenceName;
	public int iWeatherID;

	public int[] iSkillOpen;
	public int iCrossID;
	public int iOpenID;

	public int[] SceneID_Helper;
	public int[] iHeroHelpX;
	public int[] iHeroHelpY;
	public int[] iHeroHelpLV;

	public int iWinIngot;
	public int iPerfectIngot;

	public int iEnemyColorID;
	public int iEnemyBooldInitial;
	public int[][] iEnemyData;
	public int[][] iEnemyStart;
	public int[] iEnemyParm;
	public int[] iEnemySpace;
	public int[][] iEnemySpaceParam;

	public StartPoint enemyStartPoint1;
	public StartPoint enemyStartPoint2;

	public CCamp camp;
	public int iCampHp;
	public int iCampHpMax;
	public boolean bCampDangerous;

	public int iGold;

	public int[] iBuyShapeHero;
	public int[] iAutoShapeHero;
	public CHero[] heroShapeAuto;
	/**
	 * Static, so it is shared by every level; clearCustom on any level drops it.
	 */
	public static CHero[] heroShapeBuy;

	public int[] iItemId;
	public CItem[] itemBox;

	public CStory story;

	/** An enemy start cell and the direction enemies leave it (0 up, 1 down, 2 left, 3 right). */
	public static class StartPoint
	{
		public int x;
		public int y;
		public int direct;
	}

	public Custom(GameMain gm, int id, String name, int sceneId, String sceneName, int weatherId)
	{
		this.gm = gm;
		ID = id;
		strName = name;
		iScenceID = sceneId;
		strScenceName = sceneName;
		iWeatherID = weatherId;
		// CStory takes the 0-based index, hence id - 1.
		story = new CStory(id - 1);
	}

	/** Number lists are "1,2,3"; a lone 0 means none. */
	private static int[] toList(String s)
	{
		int[] r = Functions.StringToIntArray(s);
		// Callers must handle null: a level without helpers has SceneID_Helper null, which
		// CTeach.initial reads as no helpers.
		if(r.length == 1 && r[0] == 0)
		{
			return null;
		}
		return r;
	}

	public void loadOpen(String skillOpen, int crossId, int openId, String helperId, String helperX, String helperY, String helperLv)
	{
		// Kept as parsed; a lone 0 here stays a one-entry array.
		iSkillOpen = Functions.StringToIntArray(skillOpen);
		iCrossID = crossId;
		iOpenID = openId;
		SceneID_Helper = toList(helperId);
		// Positions and levels are parsed only for levels with helpers; otherwise they stay as
		// they were.
		if(SceneID_Helper != null)
		{
			iHeroHelpX = Functions.StringToIntArray(helperX);
			iHeroHelpY = Functions.StringToIntArray(helperY);
			iHeroHelpLV = Functions.StringToIntArray(helperLv);
		}
	}

	public void loadEndInfo(int winIngot, int perfectIngot)
	{
		iWinIngot = winIngot;
		iPerfectIngot = perfectIngot;
	}

	/**
	 * enemyData: enemy role ids, waves split by ';' ("31,31,32;31,33"); startPoint the same
	 * shape, 1 or 2 per enemy; coefficient one hp factor per wave. waves is the number of waves;
	 * when the lists hold fewer, the last one repeats.
	 */
	public void loadEnemyInfo(int colorId, int waves, int hpInitial, String enemyData, String coefficient, String startPoint)
	{
		iEnemyColorID = colorId;
		iEnemyBooldInitial = hpInitial;
		// Lists shorter than waves repeat their last entry: waves 3 with enemyData "31,31;32"
		// gives wave 2 the same "32" as wave 1; coefficient "100,120" gives 100, 120, 120.
		String[] data = enemyData.split(";");
		String[] start = startPoint.split(";");
		int[] parm = Functions.StringToIntArray(coefficient);
		iEnemyData = new int[waves][];
		iEnemyStart = new int[waves][];
		iEnemyParm = new int[waves];
		for(int w = 0; w < waves; w++)
		{
			iEnemyData[w] = Functions.StringToIntArray(data[Math.min(w, data.length - 1)]);
			int[] st = Functions.StringToIntArray(start[Math.min(w, start.length - 1)]);
			iEnemyStart[w] = new int[iEnemyData[w].length];
			for(int i = 0; i < iEnemyStart[w].length; i++)
			{
				// Within a wave the start list repeats its last entry too: "1" for three enemies
				// gives 1, 1, 1.
				iEnemyStart[w][i] = st[Math.min(i, st.length - 1)];
			}
			iEnemyParm[w] = parm[Math.min(w, parm.length - 1)];
		}
	}

	/** The heroes of ids that are not yet the player's (iShapeState != 0), or null if none. */
	private static CHero[] getShapeHeros(int[] ids)
	{
		int n = 0;
		for(int i = 0; i < ids.length; i++)
		{
			// Id 0 marks an empty entry and is skipped before findHero.
			if(ids[i] != 0 && CHero.findHero(ids[i]).iShapeState != 0)
			{
				n++;
			}
		}
		if(n == 0)
		{
			return null;
		}
		// Counted first, then filled, so the array has no empty entries.
		CHero[] r = new CHero[n];
		n = 0;
		for(int i = 0; i < ids.length; i++)
		{
			if(ids[i] != 0 && CHero.findHero(ids[i]).iShapeState != 0)
			{
				r[n++] = CHero.findHero(ids[i]);
			}
		}
		return r;
	}

	/** Heroes offered for ingots after the level (buy) and given after it (auto). */
	public void initialShapHero(int[] buy, int[] auto)
	{
		heroShapeBuy = getShapeHeros(buy);
		heroShapeAuto = getShapeHeros(auto);
	}

	/** The items (1-based ids into CItem.items, 0 none) the level's treasure box unlocks. */
	public void initialItemBox(int[] itemId)
	{
		int n = 0;
		for(int i = 0; i < itemId.length; i++)
		{
			if(itemId[i] != 0)
			{
				n++;
			}
		}
		// No item ids gives an empty array, not null.
		itemBox = new CItem[n];
		n = 0;
		for(int i = 0; i < itemId.length; i++)
		{
			if(itemId[i] != 0)
			{
				// Ids are 1-based: id 1 is items[0].
				itemBox[n++] = CItem.items[itemId[i] - 1];
			}
		}
	}

	/**
	 * The tick at which each enemy of the wave is due. iEnemySpaceParam has a row per profession
	 * (first, step): the first enemy is due after its first, each next one step ticks after the
	 * one before it.
	 */
	public void setEnemySpace(int wave)
	{
		iEnemySpace = new int[iEnemyData[wave].length];
		int t = 0;
		for(int i = 0; i < iEnemySpace.length; i++)
		{
			// GameMain.enemy must already hold this wave's enemies in order, at least as many as
			// its ids; professions pick rows 1-based. With a row (30, 20), three enemies are due
			// at 30, 50, 70.
			int[] p = iEnemySpaceParam[GameMain.enemy[i].iProfession - 1];
			t += (i == 0) ? p[0] : p[1];
			iEnemySpace[i] = t;
		}
	}

	/** The start points and the camp cell from the level's map (Map.loadMapAttr). */
	public void loadMapInfo()
	{
		enemyStartPoint1 = new StartPoint();
		enemyStartPoint1.x = Map.iStart1X;
		enemyStartPoint1.y = Map.iStart1Y;
		enemyStartPoint1.direct = Map.iStart1Dir;
		enemyStartPoint2 = new StartPoint();
		enemyStartPoint2.x = Map.iStart2X;
		enemyStartPoint2.y = Map.iStart2Y;
		enemyStartPoint2.direct = Map.iStart2Dir;
	}

	/** The camp on the map's camp cell; 100 hit points, and CCamp.iHpUpLevel more per level above 1. */
	public void loadCampInfo(int campLv)
	{
		camp = new CCamp(Map.iCampX, Map.iCampY);
		// campLv 1 gives exactly 100 hit points.
		iCampHpMax = 100 + (campLv - 1) * CCamp.iHpUpLevel;
		iCampHp = iCampHpMax;
		setCampDangerous();
	}

	public void setCampDangerous()
	{
		// A fixed line of 30 hit points, not a share of iCampHpMax. Besides clearCustom only this
		// sets the flag, so it lags until called after iCampHp changes.
		bCampDangerous = iCampHp < 30;
	}

	public void clearCustom()
	{
		camp = null;
		heroShapeAuto = null;
		heroShapeBuy = null;
		itemBox = null;
		story = null;
		bCampDangerous = false;
	}
}
