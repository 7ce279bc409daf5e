/*
 * Loads the game's tables from packed data archives into the static arrays of Data, then copies
 * their rows into game objects (heroes, roles, enemies, items, levels, stories) and into static
 * settings held by GameMain, CSkillT, CEnemy and CItem. Each table follows a load, set, clear
 * cycle: a loadX method opens one numbered entry of binData on the shared stream dis, has the
 * lazily created Data instance parse it, then closes the stream; setX reads the parsed arrays;
 * clearX nulls them. openData must run before any loader and closeData after the last one, and a
 * setter only works between its table's loader and its clearer. Story tables use a second archive,
 * binDataStory, read through disStory, with thirty story slots picked by a 0-based index.
 */
package st.data;

import com.dralatec.bin.Bin;
import com.dralatec.functions.Functions;

import java.io.DataInputStream;
import java.io.IOException;

import st.CEnemy;
import st.CHero;
import st.CItem;
import st.CRole;
import st.CSkillG;
import st.CStory;
import st.Custom;
import st.GameMain;
import st.skill.CSkillT;

/**
 * All members are static, so every caller in the process shares one general archive, one story
 * archive, one pair of streams and one Data parser.
 */
public class DataTool {
	// 数据bin包
	private static Bin binData;
	/**
	 * Story archive handle; null until openDataStory succeeds and set back to null by
	 * closeDataStory.
	 */
	public static Bin binDataStory;
	/**
	 * Number of successful openData calls minus closeData calls; it is incremented only after the
	 * Bin constructor returns without throwing.
	 */
	private static int iOpenNum = 0;
	/**
	 * Stream shared by every table loader: each loader assigns it, parses from it, then closes it
	 * and sets it back to null before returning, so one load must finish before the next starts.
	 */
	static DataInputStream dis = null;
	/**
	 * Parser created by whichever loader runs first and reused by every later one until
	 * clearDataFromExcel drops it.
	 */
	static Data data = null;
	// 剧情数据bin包
	public static int iOpenNumStory = 0;
	/**
	 * Stream used only by loadStoryGArray, kept apart from dis so a story load does not disturb
	 * the general loaders.
	 */
	static DataInputStream disStory = null;

	/** 打开 数据bin包 */
	public static void openData() {
		// The Bin is built and its close is called at once; the object stays in binData and later
		// loaders still call open on it per entry. If construction throws, the trace is printed,
		// binData keeps its earlier value and the counter is not incremented.
		try {
			binData = new Bin("gamedata", 16, 0);
			binData.close();
			iOpenNum++;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** 关闭 数据bin包 */
	public static void closeData() {
		// Releases the archive and clears the handle, so any loader called afterwards needs a new
		// openData first; call it only after openData has succeeded.
		binData.dispose();
		binData = null;
		iOpenNum--;
	}

	/** 清空数据 */
	public static void clearDataFromExcel() {
		// Only drops the shared parser instance, and the next loader creates a fresh one; the
		// static Data tables read by the setters are nulled by the per-table clear methods
		// instead.
		data = null;
	}

	/** 加载 武将 数据 GeneralsID(刘表领地) */
	public static void loadGeneralsArray() {
		try {
			// Entry 4 holds the generals table read by setGenerals. If open throws, dis stays null
			// because every loader resets it to null after use, and the else branch below reports
			// it.
			dis = binData.open(4, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Lazy creation: the first loader to run builds the parser and every later loader reuses
		// it.
		if (data == null) {
			data = new Data();
		}
		// Parsing happens only when the archive entry was opened; otherwise a message is printed
		// instead.
		if (dis != null) {
			data.loadGenerals(dis);
		} else {
			System.out.println("loadGeneralsArray()  error ::dis is null ");
		}
		// Closing and nulling here leaves dis null for the next loader, whose null test depends on
		// that.
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** 设置英雄Hero 武将信息 GeneralsID(刘表领地) */
	public static void setGenerals(CHero hero) {
		// Finds the table row by a linear search for the hero's role ID; that row index then
		// selects every column below. Example: with IDs {3, 8, 12} and iRoleID 8 the row is 1. The
		// role ID must be in the table, because with no match the index stays -7 and the first
		// array read throws.
		int id = -7;
		for (int i = 0; i < Data.GeneralsID_OurGenerals.length; i++) {
			if (hero.iRoleID == Data.GeneralsID_OurGenerals[i]) {
				id = i;
				break;
			}
		}
		hero.iAttackInitial = Data.GeneralsInitial_Attack[id];
		hero.iSpeed_Move = Data.GeneralsSpeed_Move[id];
		hero.iAttackSpeedInital = Data.GeneralsSpeed_Attack[id];
		hero.iAttackInterval = Data.GeneralsInitial_Attack[id];
		hero.iGroup_inju = Data.GeneralsGroup_injury[id];
		hero.iShape_ID = Data.GeneralsShape_ID[id];
		hero.iShape_type = Data.GeneralsShape_type[id];

		hero.iIngot = Data.GeneralsPrice[id];

		hero.iInitial_Level = Data.GeneralsInitial_Level[id];
		hero.iGr_Attack = Data.GeneralsGr_Attack[id];

		// The initial skill column is text parsed into an array of skill IDs; setSkillG later
		// picks one entry from it by hero level, while the two single-ID columns fill the second
		// and third skill slots.
		hero.iSkill1 = Functions.StringToIntArray(Data.GeneralsID_Initial_Skill[id]);
		hero.iSkill2 = Data.GeneralsID_Aturn_Skill[id];
		hero.iSkill3 = Data.GeneralsID_Bturn_Skill[id];

		// 射程
		hero.iRangeAttack1 = Data.GeneralsRange[id];
		// The three range columns go, in order, into the hero's three range fields.
		hero.iRangeAttack2 = Data.GeneralsRange_S[id];
		hero.iRangeAttack3 = Data.GeneralsRange_T[id];

		// 品质
		hero.iQuality = Data.GeneralsChar_Rare[id];
		// 普抽概率
		hero.iCommonProbability = Functions.StringToIntArray(Data.GeneralsNor_char[id]);
		// 稀有抽奖
		hero.iAdvanceProbability = Functions.StringToIntArray(Data.GeneralsRare_Char[id]);

	}

	/** 清空 武将 信息 GeneralsID(刘表领地) */
	public static void clearGenerals() {
		// After this call setGenerals fails on a null array, so set every hero first and clear
		// afterwards.
		Data.GeneralsID_OurGenerals = null;
		Data.GeneralsRange = null;
		Data.GeneralsRange_S = null;
		Data.GeneralsRange_T = null;
		Data.GeneralsUpperlimit = null;
		Data.GeneralsGroup_injury = null;
		Data.GeneralsInitial_Attack = null;
		Data.GeneralsSpeed_Move = null;
		Data.GeneralsSpeed_Attack = null;
		Data.GeneralsInitial_Attack = null;

		Data.GeneralsShape_ID = null;
		Data.GeneralsShape_ID = null;
		Data.GeneralsShape_type = null;

		Data.GeneralsPrice = null;
		Data.GeneralsInitial_Level = null;
		Data.GeneralsGr_Attack = null;

		Data.GeneralsID_Initial_Skill = null;
		Data.GeneralsID_Aturn_Skill = null;
		Data.GeneralsID_Bturn_Skill = null;
	}

	/** 射程加载 */
	public static void loadRangeArray() {
		try {
			// Entry 6 holds the range table consumed by both setRange overloads.
			dis = binData.open(6, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadRange(dis);
		} else {
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** 设置敌兵 速度 */
	public static void setRange(CEnemy enemy) {
		// Profession is a 1-based row number: profession 1 reads RangeStep_s[0]. It must be at
		// least 1 and no greater than the row count.
		int id = enemy.iProfession;
		enemy.iSpeed = Data.RangeStep_s[(id) - 1];
	}
	/** 设置敌兵间隔参数 */
	public static void setRange(Custom custom){
		// Builds a jagged array with one parsed int array per RangeInterval row, so row i of the
		// table becomes iEnemySpaceParam[i] and rows may differ in length.
		custom.iEnemySpaceParam =new int[Data.RangeInterval.length][];
		for(int i=0;i<Data.RangeInterval.length;i++){
			custom.iEnemySpaceParam[i] = Functions.StringToIntArray(Data.RangeInterval[i]);
		}
	}

	/** 清除射程数据 */
	public static void clearRange() {
		// Both setRange overloads read these arrays, so call this only after every enemy and level
		// has been set.
		Data.RangeID = null;
		Data.RangeName = null;
		Data.RangeInitialRange = null;
		Data.RangeUpperlimit = null;
		Data.RangeStep_s = null;
		Data.RangeInterval = null;
	}

	/** 加载 美术 表 FIGURE（角色定义） */
	public static void loadFigureArray() {
		try {
			// Entry 2 holds the figure table, which setFigure reads.
			dis = binData.open(2, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadFigure(dis);
		} else {
			System.out.println("iIdToSeqIndex()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/** 设置 角色 信息,主要设置名称（方便调试） FIGURE */
	public static void setFigure(CRole role) {
		// Role IDs are 1-based, so role 5 reads row 4. The two reuse-sequence numbers set here are
		// what setSeqIndex reads, so setFigure must run on a role before setSeqIndex.
		int id = role.iRoleID;
		role.strName = Data.FigureName_Role[(id) - 1];
		// 重用序列
		role.iReuseSeq = Data.FigureReuse_ID[(id) - 1];
		role.iReuseSeq2 = Data.FigureReuse_Se[(id) - 1];
		// 技能
		if(Data.FigureBossSkills_Configuration[id - 1].indexOf("null")<0){
			role.iSkill = Functions.StringToIntArray(Data.FigureBossSkills_Configuration[id - 1]);			
		}
	}

	/** 清空 FIGURE */
	public static void clearFigure() {
		Data.FigureID_Role = null;
		Data.FigureName_Role = null;
		Data.FigureReuse_ID = null;
		Data.FigureReuse_Se = null;
		Data.FigureBossSkills_Configuration = null;
	}

	/** 加载动作序列 sequence */
	public static void loadSeqIndex() {
		try {
			// Entry 8 holds the action-sequence table read by setSeqIndex.
			dis = binData.open(8, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadsequence(dis);
		} else {
			System.out.println("iIdToSeqIndex()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** 设置动作 序列 sequence */
	public static void setSeqIndex(CRole role) {
		// Uses the reuse-sequence number set by setFigure as a 1-based row: iReuseSeq 1 reads row
		// 0.
		int id = role.iReuseSeq;
		role.iProfession = Data.sequenceProfession[(id) - 1];
		role.iSeqCount = Data.sequenceAct_sequenceCount[(id) - 1];
		role.iOrderInBin = Data.sequenceOrderInBin[(id) - 1];
		// 起始序列 = 之前所有bin序号的动作数之和
		int firstSeq = 0;
		// Adds the action counts of every row whose bin order is below this role's. Example:
		// orders {1, 2, 3} with counts {5, 4, 6}; a role with order 3 gets 5 + 4 = 9, and a role
		// with order 1 gets 0. When several rows share an order, all of their counts are added.
		for (int i = 1; i < role.iOrderInBin; i++) {
			for (int j = 0; j < Data.sequenceOrderInBin.length; j++) {
				if (Data.sequenceOrderInBin[j] == i) {
					firstSeq += Data.sequenceAct_sequenceCount[j];
				}
			}
		}
		role.iSeqFirst = firstSeq;

		
		// The remaining columns are copied unchanged from the same row into the same-named role
		// fields.
		role.iHurtFram = Data.sequenceHurtFram[(id) - 1];
		role.iTall = Data.sequenceTall[(id) - 1];

		role.ibeigaohu = Data.sequencebeigaohu[(id) - 1];
		role.ibeigongji = Data.sequencebeigongji[(id) - 1];
		role.ibeixingzou = Data.sequencebeixingzou[(id) - 1];
		role.ibeizhanli = Data.sequencebeizhanli[(id) - 1];
		role.ibeilianci = Data.sequencebeilianci[(id) - 1];
		role.icegaohu = Data.sequencecegaohu[(id) - 1];
		role.icegongji = Data.sequencecegongji[(id) - 1];
		role.icexingzou = Data.sequencecexingzou[(id) - 1];
		role.icezhanli = Data.sequencecezhanli[(id) - 1];
		role.icelianci = Data.sequencecelianci[(id) - 1];
		role.izhenggaohu = Data.sequencezhenggaohu[(id) - 1];
		role.izhenggongji = Data.sequencezhenggongji[(id) - 1];
		role.izhengxingzou = Data.sequencezhengxingzou[(id) - 1];
		role.izhengzhanli = Data.sequencezhengzhanli[(id) - 1];
		role.izhenglianci = Data.sequencezhenglianci[(id) - 1];
		role.izhengtiaowu= Data.sequencezhengtiaowu[(id) - 1];

		role.iArrowL = Data.sequenceArrowL[(id) - 1];
		role.iArrowU = Data.sequenceArrowU[(id) - 1];
		// 第二套重用序列
		id = role.iReuseSeq2;		
		// A second reuse number of 0 means the role has no second sequence set; the second-set
		// fields then keep their earlier values.
		if (id != 0) {		
			role.iProfession2 = Data.sequenceProfession[(id) - 1];
			role.iSeqCount2 = Data.sequenceAct_sequenceCount[(id) - 1];
			
			role.iOrderInBin2 = Data.sequenceOrderInBin[(id) - 1];
			// Reset before the second sum so the first set's total is not carried over; the
			// calculation is the same, using iOrderInBin2.
			firstSeq = 0;
			for (int i = 1; i < role.iOrderInBin2; i++) {
				for (int j = 0; j < Data.sequenceOrderInBin.length; j++) {
					if (Data.sequenceOrderInBin[j] == i) {
						firstSeq += Data.sequenceAct_sequenceCount[j];
					}
				}
			}
			role.iSeqFirst2 = firstSeq;
			role.iHurtFram2 = Data.sequenceHurtFram[(id) - 1];
			role.ibeigaohu2 = Data.sequencebeigaohu[(id) - 1];
			role.ibeigongji2 = Data.sequencebeigongji[(id) - 1];
			role.ibeixingzou2 = Data.sequencebeixingzou[(id) - 1];
			role.ibeizhanli2 = Data.sequencebeizhanli[(id) - 1];
			role.ibeilianci2 = Data.sequencebeilianci[(id) - 1];
			role.icegaohu2 = Data.sequencecegaohu[(id) - 1];
			role.icegongji2 = Data.sequencecegongji[(id) - 1];
			role.icexingzou2 = Data.sequencecexingzou[(id) - 1];
			role.icezhanli2 = Data.sequencecezhanli[(id) - 1];
			role.icelianci2 = Data.sequencecelianci[(id) - 1];
			role.izhenggaohu2 = Data.sequencezhenggaohu[(id) - 1];
			role.izhenggongji2 = Data.sequencezhenggongji[(id) - 1];
			role.izhengxingzou2 = Data.sequencezhengxingzou[(id) - 1];
			role.izhengzhanli2 = Data.sequencezhengzhanli[(id) - 1];
			role.izhenglianci2 = Data.sequencezhenglianci[(id) - 1];
			role.izhengtiaowu2= Data.sequencezhengtiaowu[(id) - 1];
			
			role.iArrowL2 = Data.sequenceArrowL[(id) - 1];
			role.iArrowU2 = Data.sequenceArrowU[(id) - 1];
		}
	}

	/** 清空动作 序列 sequence */
	public static void clearSequence() {
		// setSeqIndex reads every array nulled here, so call this only after all roles have their
		// sequences set.
		Data.sequenceID_Role = null;
		Data.sequenceName_Role = null;
		Data.sequenceReuse_ID = null;
		Data.sequenceProfession = null;

		Data.sequenceOrderInBin = null;
		Data.sequenceHurtFram = null;
		Data.sequenceAct_sequenceCount = null;
		Data.sequencebeigaohu = null;
		Data.sequencebeigongji = null;
		Data.sequencebeixingzou = null;
		Data.sequencebeizhanli = null;
		Data.sequencebeilianci = null;
		Data.sequencecegaohu = null;
		Data.sequencecegongji = null;
		Data.sequencecexingzou = null;
		Data.sequencecezhanli = null;
		Data.sequencecelianci = null;
		Data.sequencezhenggaohu = null;
		Data.sequencezhenggongji = null;
		Data.sequencezhengxingzou = null;
		Data.sequencezhengzhanli = null;
		Data.sequencezhenglianci = null;
		Data.sequencezhengtiaowu = null;

		Data.sequenceArrowL = null;
		Data.sequenceArrowU = null;
	}

	/** 角色动作起始序列，始终返回0 */
	public static int iIdToSeqFirst(int id) {
		int seqFirst = 0; // 开始序列
		return seqFirst;
	}
	
	/**加载关卡---Excel数表---------------关卡*/
	public static void LoadScence() {
		try {
			// Entry 7 holds the per-level scene table read by setScene.
			dis= binData.open(7, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadScene(dis);
		} else {
			System.out.println("LoadScence()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}


	/** 设置每关 脚本SceneID Custom------------关卡,调用构造函数 */
	public static Custom setScene(GameMain gm, int level) {
		// Unlike the other setters, level is used directly as a 0-based row: level 0 reads the
		// first row. The constructor runs first, then loadOpen, loadEndInfo and loadEnemyInfo are
		// called in that order, all with columns from the same row. The scene table must be loaded
		// and not yet cleared.
		Custom ctInfo = new Custom(
				gm,
				Data.SceneID_Cross[level],// 关卡ID
				Data.SceneName_Cross[level],// 关卡名
				Data.SceneID_Scene[level],
				Data.SceneName_Scene[level], Data.SceneID_Weathers[level]);
		// The console markers between stages show which of the three loads was reached if one of
		// them throws.
		System.out.println("load open ");
		ctInfo.loadOpen(
				Data.SceneSkill_Open[level], Data.SceneID_RI[level],
				Data.SceneID_OP[level],
				Data.SceneID_Helper[level],
				Data.SceneX_Coordinate_Helper[level],
				Data.SceneY_Coordinate_Helper[level],
				Data.SceneLV_Helper[level]);

		System.out.println("load end info ");
		ctInfo.loadEndInfo(
				Data.SceneIngot_Win[level],
				Data.SceneIngot_Perfect[level]
		);
		System.out.println("load enemy info");
		ctInfo.loadEnemyInfo(
				Data.SceneST_Color[level], Data.SceneWaves[level], //各个场景的循环次数
				Data.Scenevalue_initial[level],
				Data.SceneSTDate[level],
				Data.SceneCoefficient[level],
				Data.SceneEmemy_start_point[level]
		);
		return ctInfo;
	}

	/** 清空脚本 SceneID 关卡 */
	public static void clearDataScene() {
		// setScene reads these arrays, so call this only after the needed levels have been built.
		Data.SceneID_Cross = null;
		Data.SceneName_Cross = null;
		Data.SceneID_Scene = null;
		Data.SceneName_Scene = null;
		Data.Scenex = null;
		Data.Sceney = null;

		Data.SceneWeathers = null;
		Data.SceneID_Weathers = null;

		Data.SceneSkill_Open = null;
		Data.SceneST_Color = null;
		Data.SceneSTDate = null;
		Data.SceneEmemy_start_point = null;

		Data.SceneCoefficient = null;

		Data.SceneName_Stfiles = null;
		Data.SceneWaves = null;
		Data.Scenevalue_initial = null;

		Data.SceneIngot_Win = null;
		Data.SceneIngot_Perfect = null;

		Data.SceneID_RI = null;
		Data.SceneID_OP = null;
		Data.SceneID_Helper = null;
	}

	/**加载普通技能 */

	public static void loadSkillG() {
		try {
			// Entry 11 holds the normal-skill table read by setSkillG.
			dis= binData.open(11, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadSkill_G(dis);
		} else {
			System.out.println("LoadScence()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/** 设置普通技能 */
	public static void setSkillG(CHero hero) {
		// ID Galone Grow Gcol name description
		if (hero.iSkill1 != null) {
			// Picks which initial skill applies from the hero's level: above 30 gives index 2, 16
			// to 30 gives 1, and 15 or below gives 0. The index is then capped at the list's last
			// entry, so a level-40 hero with a two-entry list uses index 1.
			int k = 0;
			if (hero.iLevel > 30) {
				k = 2;
			} else if (hero.iLevel > 15) {
				k = 1;
			}
			if (k >= hero.iSkill1.length) {
				k = hero.iSkill1.length - 1;
			}
			// Reuses a skill object that is already present and allocates only empty slots, so
			// hero.skill must have at least three slots. Skill IDs are 1-based rows, so ID 4 reads
			// row 3.
			if (hero.skill[0] == null) {
				hero.skill[0] = new CSkillG();
			}
			hero.skill[0].id = Data.Skill_GID_OurGenerals_Skills[hero.iSkill1[k] - 1];
			hero.skill[0].strName = Data.Skill_GName_ID_OurGenerals_Skills[hero.iSkill1[k] - 1];
			hero.skill[0].iAlone = Data.Skill_Galone[hero.iSkill1[k] - 1];
			hero.skill[0].strIntro = Data.Skill_GDescription_OurGenerals_Skills[hero.iSkill1[k] - 1];
			hero.skill[0].iPicCol = Data.Skill_Gcol[hero.iSkill1[k] - 1];
			hero.skill[0].iPicRow = Data.Skill_Grow[hero.iSkill1[k] - 1];
			hero.skill[0].iRange = Data.Skill_GRange[hero.iSkill1[k] - 1];
		}

		// A second-skill ID of 0 means none; slot 1 is then left as it was.
		if (hero.iSkill2 != 0) {
			int slot = 1;
			if (hero.skill[slot] == null) {
				hero.skill[slot] = new CSkillG();
			}
			hero.skill[slot].id = Data.Skill_GID_OurGenerals_Skills[hero.iSkill2 - 1];
			hero.skill[slot].strName = Data.Skill_GName_ID_OurGenerals_Skills[hero.iSkill2 - 1];
			hero.skill[slot].iAlone = Data.Skill_Galone[hero.iSkill2 - 1];
			hero.skill[slot].strIntro = Data.Skill_GDescription_OurGenerals_Skills[hero.iSkill2 - 1];
			hero.skill[slot].iPicCol = Data.Skill_Gcol[hero.iSkill2 - 1];
			hero.skill[slot].iPicRow = Data.Skill_Grow[hero.iSkill2 - 1];
			hero.skill[slot].iRange = Data.Skill_GRange[hero.iSkill2 - 1];
		}
		// The third skill follows the same rule, using slot 2.
		if (hero.iSkill3 != 0) {
			int slot = 2;
			if (hero.skill[slot] == null) {
				hero.skill[slot] = new CSkillG();
			}
			hero.skill[slot].id = Data.Skill_GID_OurGenerals_Skills[hero.iSkill3 - 1];
			hero.skill[slot].strName = Data.Skill_GName_ID_OurGenerals_Skills[hero.iSkill3 - 1];
			hero.skill[slot].iAlone = Data.Skill_Galone[hero.iSkill3 - 1];
			hero.skill[slot].strIntro = Data.Skill_GDescription_OurGenerals_Skills[hero.iSkill3 - 1];
			hero.skill[slot].iPicCol = Data.Skill_Gcol[hero.iSkill3 - 1];
			hero.skill[slot].iPicRow = Data.Skill_Grow[hero.iSkill3 - 1];
			hero.skill[slot].iRange = Data.Skill_GRange[hero.iSkill3 - 1];
		}

	}

	/** 清除普通技能 */
	public static void clearSkillG() {
		// setSkillG reads these arrays, so clear them only after every hero's skills are set.
		Data.Skill_GID_OurGenerals_Skills = null;
		Data.Skill_GBZ = null;
		Data.Skill_GName_ID_OurGenerals_Skills = null;
		Data.Skill_GDescription_OurGenerals_Skills = null;
		Data.Skill_Galone = null;
		Data.Skill_Grow = null;
		Data.Skill_Gcol = null;
		Data.Skill_GRange = null;
	}

	/** 加载 宝物 道具 ITEM 信息*/
	public static void loadItemArray() {
		try {
			// Entry 5 holds the item table read by setItem.
			dis = binData.open(5, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadItem(dis);
		} else {
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**设置宝物道具 ITEM*/
	public static CItem[] setItem() {
		// Builds a new array with one item per table row, in row order, and returns it; the item
		// at index i is filled from row i.
		CItem[] item = new CItem[Data.ItemID_Props.length];
		for (int i = 0; i < item.length; i++) {
			if (item[i] == null) {
				item[i] = new CItem();
			}
			item[i].ItemID_Props = Data.ItemID_Props[i];
			item[i].ItemName_Props = Data.ItemName_Props[i];
			item[i].ItemProfessionID = Data.ItemProfessionID[i];
			item[i].ItemHeroID = Data.ItemHeroID[i];
			item[i].ItemAttackRatio = Data.ItemAttackRatio[i];
			item[i].ItemattackSpeed = Data.ItemattackSpeed[i];
			item[i].ItemViewRange = Data.ItemViewRange[i];
			item[i].ItemMorale = Data.ItemMorale[i];
			item[i].ItemBall = Data.ItemBall[i];
			item[i].ItemEffectRange = Data.ItemEffectRange[i];
			item[i].ItemPicID = Data.ItemPicID[i];
			item[i].ItemPosID = Data.ItemposID[i];
			item[i].ItemDescription_Props = Data.ItemDescription_Props[i];
			item[i].ItemPrice_Props = Data.ItemPrice_Props[i];
			item[i].ItemGetType = Data.ItemGetType[i];
			// 品质
			item[i].iQuality = Data.ItemItem_Rare[i];
			// 普抽概率
			item[i].iCommonProbability = Functions.StringToIntArray(Data.ItemNor_Item[i]);
			// 稀有抽奖
			item[i].iAdvanceProbability = Functions.StringToIntArray(Data.ItemRare_Item[i]);

		}
		// Combined draw ranges: the low end is the smallest of zero and every item's low value,
		// and the high end is the largest of zero and every item's high value. Example: items {1,
		// 40} and {41, 100} give {0, 100}. They are static on CItem and are recomputed on each
		// call.
		CItem.iCommonProbabilityAll = new int[2];
		CItem.iAdvanceProbabilityAll = new int[2];
		for (int i = 0; i < item.length; i++) {
			if (item[i].iCommonProbability[0] < CItem.iCommonProbabilityAll[0]) {
				CItem.iCommonProbabilityAll[0] = item[i].iCommonProbability[0];
			}
			if (item[i].iCommonProbability[1] > CItem.iCommonProbabilityAll[1]) {
				CItem.iCommonProbabilityAll[1] = item[i].iCommonProbability[1];
			}

			if (item[i].iAdvanceProbability[0] < CItem.iAdvanceProbabilityAll[0]) {
				CItem.iAdvanceProbabilityAll[0] = item[i].iAdvanceProbability[0];
			}
			if (item[i].iAdvanceProbability[1] > CItem.iAdvanceProbabilityAll[1]) {
				CItem.iAdvanceProbabilityAll[1] = item[i].iAdvanceProbability[1];
			}
		}
		// Prints both combined ranges to the console.
		System.out.println(" 宝物摇奖号段");
		System.out.println("普通抽奖  " + CItem.iCommonProbabilityAll[0] + " ---" + CItem.iCommonProbabilityAll[1]);
		System.out.println("稀有抽奖  " + CItem.iAdvanceProbabilityAll[0] + " ---" + CItem.iAdvanceProbabilityAll[1]);

		return item;
	}

	/** 清空宝物道具 ITEM 信息 */
	public static void clearItem() {
		// Only the columns listed here are nulled; setItem should not run afterwards.
		Data.ItemID_Props = null;
		Data.ItemposID = null;
		Data.ItemGetType = null;
		Data.ItemName_Props = null;
		Data.ItemProfessionID = null;
		Data.ItemHeroID = null;
		Data.ItemAttackRatio = null;
		Data.ItemattackSpeed = null;
		Data.ItemViewRange = null;
		Data.ItemMorale = null;
		Data.ItemBall = null;
		Data.ItemEffectRange = null;
		Data.ItemPicID = null;
	}

	/**加载游戏当中的简介  INTRO 信息的加载*/
	public static void loadIntroArray() {
		try {
			// Entry 1 holds the intro-text table.
			dis= binData.open(1, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadCustomIntro(dis);
		} else {
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**设置游戏当中的 INTRO*/
	public static String setIntro(int k) {
		// k is a 0-based row and the stored string itself is returned.
		return Data.CustomIntrointro[k];
	}

	/**清空INTRO信息*/
	public static void clearIntro() {
		// Each string slot is nulled before the array reference is dropped.
		for (int k = 0; k < Data.CustomIntrointro.length; k++) {
			Data.CustomIntrointro[k] = null;
		}
		Data.CustomIntrointro = null;
		Data.CustomIntroid = null;
	}

	/**加载SHAPE 信息*/
	public static void loadShapeArray() {
		try {
			// Entry 9 holds the formation table read by setShapeHeroItem.
			dis= binData.open(9, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadshape(dis);
		} else {
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**设置阵行*/
	public static void setShapeHeroItem(Custom cu) {
		// The level's ID is a 1-based row: ID 1 reads row 0. Each of the three text columns is
		// parsed into an int array on the Custom.
		cu.iBuyShapeHero = Functions.StringToIntArray(Data.shapebuyShape[cu.ID - 1]);
		cu.iAutoShapeHero = Functions.StringToIntArray(Data.shapeautoShape[cu.ID - 1]);
		cu.iItemId=Functions.StringToIntArray(Data.shapeitemID[cu.ID - 1]);
	}

	/**清空阵行数据*/
	public static void clearShape() {
		// The loop bound comes from shapebuyShape alone, so shapeautoShape must have at least as
		// many rows. The arrays themselves stay allocated, with null entries.
		for (int k = 0; k < Data.shapebuyShape.length; k++) {
			Data.shapebuyShape[k] = null;
			Data.shapeautoShape[k] = null;
		}
	}
	/**  加载Cross 乱入   Open 叫做奥义 */
	public static void loadSkillTArray() {
		try {
			// Entry 12 holds the table read by setSkillT.
			dis= binData.open(12, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadSkill_T(dis);
		} else {
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**设置Tskill  Cross 乱入   Open 叫做奥义 TName_Circle是一样的*/
	public static void setSkillT() {
		// Six parallel static arrays are sized to the row count of the morale column, giving one
		// slot per table row; any earlier contents are replaced.
		CSkillT.bLock = new boolean[Data.Skill_TMorale.length];
		CSkillT.iCustomId = new int[Data.Skill_TMorale.length];
		CSkillT.iMorale = new int[Data.Skill_TMorale.length];
		CSkillT.iHeroID = new int[Data.Skill_TMorale.length][];
		CSkillT.iTimes = new int[Data.Skill_TMorale.length];
		CSkillT.strName = new String[Data.Skill_TMorale.length];
		for (int i = 0; i < Data.Skill_TMorale.length; i++) {
			// Every entry receives the fixed value 3.
			CSkillT.iCustomId[i] = 3;
			CSkillT.iMorale[i] = Data.Skill_TMorale[i];
			CSkillT.iHeroID[i] = new int[Data.Skill_TID_OpenCircle.length];
			// Hero IDs for the entry are parsed from the row's text.
			CSkillT.iHeroID[i] = Functions.StringToIntArray(Data.Skill_TID_OpenCircle[i]);
			// The times column is scaled by ten, so a table value of 3 is stored as 30.
			CSkillT.iTimes[i] = Data.Skill_Ttimes[i] * 10;
			CSkillT.strName[i] = Data.Skill_TName_Circle[i];
			// Only the entry at index 5, the sixth row, starts unlocked, and all others are
			// locked; calling this again resets every lock.
			if(i==5){
				CSkillT.bLock[i] = false;
			}else{
				CSkillT.bLock[i] = true;				
			}
						
		}

	}

	/**Cross 乱入   Open 叫做奥义 清空*/
	public static void clearSkillT() {
		// setSkillT reads these arrays, so clear them only after it has run.
		Data.Skill_TID_Circle = null;
		Data.Skill_TName_Circle = null;
		Data.Skill_TDescription_Circle = null;
		Data.Skill_Ttimes = null;
		Data.Skill_TMorale = null;
		Data.Skill_TID_OpenCircle = null;
		Data.Skill_TID_OpenCross = null;
	}
	/**  加载  Boss 技能 */
	public static void loadSkillBArray() {
		try {
			// Entry 10 holds the boss-skill table read by setSkillB.
			dis= binData.open(10, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadSkill_B(dis);
		} else {
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**设置B技能*/
	public static void setSkillB() {
		
		// Each CEnemy array is newly allocated with its source's length and then filled by
		// System.arraycopy, so CEnemy keeps its own arrays after clearSkillB nulls the Data ones.
		// For the string columns the array is new but the strings are shared.
		CEnemy.Skill_BID_Boss_Skills = new byte[Data.Skill_BID_Boss_Skills.length];			
		CEnemy.Skill_BName_Boss_Skills = new String[Data.Skill_BName_Boss_Skills.length];
		CEnemy.Skill_BDescription_Boss_Skills = new String[Data.Skill_BDescription_Boss_Skills.length];

		CEnemy.Skill_BBlood_Per =  new byte[Data.Skill_BBlood_Per.length];
		CEnemy.Skill_BProbability =  new byte[Data.Skill_BProbability.length];
		CEnemy.Skill_BTimes =  new byte[Data.Skill_BTimes.length];
		CEnemy.Skill_BAttackPower =  new byte[Data.Skill_BAttackPower.length];
		CEnemy.Skill_BAttackSpee =  new byte[Data.Skill_BAttackSpee.length];
		CEnemy.Skill_BMoveSpeed =  new byte[Data.Skill_BMoveSpeed.length];
		CEnemy.Skill_BView =  new byte[Data.Skill_BView.length];
		CEnemy.Skill_BStop =  new byte[Data.Skill_BStop.length];
		// System.arraycopy throws if a source is null or the element types do not match. The catch
		// prints the error, so arrays already copied keep their values and the rest remain
		// zero-filled or null.
		try {
		System.arraycopy(Data.Skill_BID_Boss_Skills, 0, CEnemy.Skill_BID_Boss_Skills, 0, Data.Skill_BID_Boss_Skills.length);
		System.arraycopy(Data.Skill_BName_Boss_Skills, 0, CEnemy.Skill_BName_Boss_Skills, 0, Data.Skill_BName_Boss_Skills.length);
		System.arraycopy(Data.Skill_BDescription_Boss_Skills, 0, CEnemy.Skill_BDescription_Boss_Skills, 0, Data.Skill_BDescription_Boss_Skills.length);
		
		System.arraycopy(Data.Skill_BBlood_Per, 0, CEnemy.Skill_BBlood_Per, 0, Data.Skill_BBlood_Per.length);
		System.arraycopy(Data.Skill_BProbability, 0, CEnemy.Skill_BProbability, 0, Data.Skill_BProbability.length);
		System.arraycopy(Data.Skill_BTimes, 0, CEnemy.Skill_BTimes, 0, Data.Skill_BTimes.length);
		System.arraycopy(Data.Skill_BAttackPower, 0, CEnemy.Skill_BAttackPower, 0, Data.Skill_BAttackPower.length);
		System.arraycopy(Data.Skill_BAttackSpee, 0, CEnemy.Skill_BAttackSpee, 0, Data.Skill_BAttackSpee.length);
		System.arraycopy(Data.Skill_BMoveSpeed, 0, CEnemy.Skill_BMoveSpeed, 0, Data.Skill_BMoveSpeed.length);
		System.arraycopy(Data.Skill_BView, 0, CEnemy.Skill_BView, 0, Data.Skill_BView.length);
		System.arraycopy(Data.Skill_BStop, 0, CEnemy.Skill_BStop, 0, Data.Skill_BStop.length);
		}catch(Exception err){
			System.out.println("setSkillB 设置错误");
			err.printStackTrace();
		}
		

	}

	/** 清空B技能*/
	public static void clearSkillB() {
		Data.Skill_BID_Boss_Skills = null;
		Data.Skill_BName_Boss_Skills = null;
		Data.Skill_BDescription_Boss_Skills = null;
		Data.Skill_BBlood_Per = null;
		Data.Skill_BProbability = null;
		Data.Skill_BTimes = null;
		Data.Skill_BAttackPower = null;
		Data.Skill_BAttackSpee = null;
		Data.Skill_BMoveSpeed = null;
		Data.Skill_BView = null;
		Data.Skill_BStop = null;
	}
	/*********************************************************************************/
	/*剧情数据  */
	/*********************************************************************************/
	/** 打开 剧情数据bin包 */
	public static void openDataStory() {
		try {
			// The story archive is opened with the same build-then-close pattern as openData,
			// using its own file name and arguments.
			binDataStory = new Bin("aa_data_story", 30, 2);
			binDataStory.close();
			iOpenNumStory++;
		}  catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**关闭 剧情数据bin包*/
	public static void closeDataStory() {
		// Call only after openDataStory has succeeded; the archive is then released and its handle
		// cleared.
		binDataStory.dispose();
		binDataStory = null;
		iOpenNumStory--;
	}
	/*剧情数据 加载 */
	public static void loadStoryGArray(int index) {
		try {
			// The 0-based story index is first turned into an archive entry number. An unknown
			// index maps to -1, so the open fails, the trace is printed and disStory stays null.
			disStory= binDataStory.open( getExcelStoryTxtfID(index), false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if(disStory!=null){
			// Case n calls the static Data.loadStory method numbered n + 1, so index 0 fills the
			// Story1 arrays. The Data instance is not needed on this path.
			switch(index){
				case 0:
					Data.loadStory1(disStory);
					break;
				case 1:
					Data.loadStory2(disStory);
					break;
				case 2:
					Data.loadStory3(disStory);
					break;
				case 3:
					Data.loadStory4(disStory);
					break;
				case 4:
					Data.loadStory5(disStory);
					break;
				case 5:
					Data.loadStory6(disStory);
					break;
				case 6:
					Data.loadStory7(disStory);
					break;
				case 7:
					Data.loadStory8(disStory);
					break;
				case 8:
					Data.loadStory9(disStory);
					break;
				case 9:
					Data.loadStory10(disStory);
					break;
				case 10:
					Data.loadStory11(disStory);
					break;
				case 11:
					Data.loadStory12(disStory);
					break;
				case 12:
					Data.loadStory13(disStory);
					break;
				case 13:
					Data.loadStory14(disStory);
					break;
				case 14:
					Data.loadStory15(disStory);
					break;
				case 15:
					Data.loadStory16(disStory);
					break;
				case 16:
					Data.loadStory17(disStory);
					break;
				case 17:
					Data.loadStory18(disStory);
					break;
				case 18:
					Data.loadStory19(disStory);
					break;
				case 19:
					Data.loadStory20(disStory);
					break;
				case 20:
					Data.loadStory21(disStory);
					break;
				case 21:
					Data.loadStory22(disStory);
					break;
				case 22:
					Data.loadStory23(disStory);
					break;
				case 23:
					Data.loadStory24(disStory);
					break;
				case 24:
					Data.loadStory25(disStory);
					break;
				case 25:
					Data.loadStory26(disStory);
					break;
				case 26:
					Data.loadStory27(disStory);
					break;
				case 27:
					Data.loadStory28(disStory);
					break;
				case 28:
					Data.loadStory29(disStory);
					break;
				case 29:
					Data.loadStory30(disStory);
					break;
					default:
						System.out.println(" index 错误 "+index);
						break;
				}
			
		}else{
			System.out.println("loadRangeArray()  error ::dis is null ");
		}
		// Closing and nulling the stream leaves disStory null for the next story load.
		try {
			disStory.close();
			disStory = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	// 设置
	public static void setStory(int index,CStory story){
		// Index n copies the Story(n + 1) arrays into the story object. Each destination is sized
		// by its own source, while the loop runs over the enemy column's length, so all four
		// columns must be the same length. Because the values are copied, clearStory can run for
		// the same index afterwards.
		switch(index){
		case 0:
			story.Storyid = new int[Data.Story1id.length];
			story.Storyintro = new String[Data.Story1intro.length];
			story.StoryheroId = new int[Data.Story1heroId.length];
			story.StoryenemyId = new int[Data.Story1enemyId.length];
			for(int i=0;i<Data.Story1enemyId.length;i++){
				story.Storyid[i] = Data.Story1id[i];
				story.Storyintro[i] = Data.Story1intro[i];				
				story.StoryheroId[i] = Data.Story1heroId[i];				
				story.StoryenemyId[i] = Data.Story1enemyId[i];
			}
			break;
		case 1:
			story.Storyid = new int[Data.Story2id.length];
			story.Storyintro = new String[Data.Story2intro.length];
			story.StoryheroId = new int[Data.Story2heroId.length];
			story.StoryenemyId = new int[Data.Story2enemyId.length];
			for(int i=0;i<Data.Story2enemyId.length;i++){
				story.Storyid[i] = Data.Story2id[i];
				story.Storyintro[i] = Data.Story2intro[i];				
				story.StoryheroId[i] = Data.Story2heroId[i];				
				story.StoryenemyId[i] = Data.Story2enemyId[i];
			}
			break;
		case 2:
			story.Storyid = new int[Data.Story3id.length];
			story.Storyintro = new String[Data.Story3intro.length];
			story.StoryheroId = new int[Data.Story3heroId.length];
			story.StoryenemyId = new int[Data.Story3enemyId.length];
			for(int i=0;i<Data.Story3enemyId.length;i++){
				story.Storyid[i] = Data.Story3id[i];
				story.Storyintro[i] = Data.Story3intro[i];				
				story.StoryheroId[i] = Data.Story3heroId[i];				
				story.StoryenemyId[i] = Data.Story3enemyId[i];
			}
			break;
		case 3:
			story.Storyid = new int[Data.Story4id.length];
			story.Storyintro = new String[Data.Story4intro.length];
			story.StoryheroId = new int[Data.Story4heroId.length];
			story.StoryenemyId = new int[Data.Story4enemyId.length];
			for(int i=0;i<Data.Story4enemyId.length;i++){
				story.Storyid[i] = Data.Story4id[i];
				story.Storyintro[i] = Data.Story4intro[i];				
				story.StoryheroId[i] = Data.Story4heroId[i];				
				story.StoryenemyId[i] = Data.Story4enemyId[i];
			}
			break;
		case 4:
			story.Storyid = new int[Data.Story5id.length];
			story.Storyintro = new String[Data.Story5intro.length];
			story.StoryheroId = new int[Data.Story5heroId.length];
			story.StoryenemyId = new int[Data.Story5enemyId.length];
			for(int i=0;i<Data.Story5enemyId.length;i++){
				story.Storyid[i] = Data.Story5id[i];
				story.Storyintro[i] = Data.Story5intro[i];				
				story.StoryheroId[i] = Data.Story5heroId[i];				
				story.StoryenemyId[i] = Data.Story5enemyId[i];
			}
			break;
		case 5:
			story.Storyid = new int[Data.Story6id.length];
			story.Storyintro = new String[Data.Story6intro.length];
			story.StoryheroId = new int[Data.Story6heroId.length];
			story.StoryenemyId = new int[Data.Story6enemyId.length];
			for(int i=0;i<Data.Story6enemyId.length;i++){
				story.Storyid[i] = Data.Story6id[i];
				story.Storyintro[i] = Data.Story6intro[i];				
				story.StoryheroId[i] = Data.Story6heroId[i];				
				story.StoryenemyId[i] = Data.Story6enemyId[i];
			}
			break;
		case 6:
			story.Storyid = new int[Data.Story7id.length];
			story.Storyintro = new String[Data.Story7intro.length];
			story.StoryheroId = new int[Data.Story7heroId.length];
			story.StoryenemyId = new int[Data.Story7enemyId.length];
			for(int i=0;i<Data.Story7enemyId.length;i++){
				story.Storyid[i] = Data.Story7id[i];
				story.Storyintro[i] = Data.Story7intro[i];				
				story.StoryheroId[i] = Data.Story7heroId[i];				
				story.StoryenemyId[i] = Data.Story7enemyId[i];
			}
			break;
		case 7:
			story.Storyid = new int[Data.Story8id.length];
			story.Storyintro = new String[Data.Story8intro.length];
			story.StoryheroId = new int[Data.Story8heroId.length];
			story.StoryenemyId = new int[Data.Story8enemyId.length];
			for(int i=0;i<Data.Story8enemyId.length;i++){
				story.Storyid[i] = Data.Story8id[i];
				story.Storyintro[i] = Data.Story8intro[i];				
				story.StoryheroId[i] = Data.Story8heroId[i];				
				story.StoryenemyId[i] = Data.Story8enemyId[i];
			}
			break;
		case 8:
			story.Storyid = new int[Data.Story9id.length];
			story.Storyintro = new String[Data.Story9intro.length];
			story.StoryheroId = new int[Data.Story9heroId.length];
			story.StoryenemyId = new int[Data.Story9enemyId.length];
			for(int i=0;i<Data.Story9enemyId.length;i++){
				story.Storyid[i] = Data.Story9id[i];
				story.Storyintro[i] = Data.Story9intro[i];				
				story.StoryheroId[i] = Data.Story9heroId[i];				
				story.StoryenemyId[i] = Data.Story9enemyId[i];
			}
			break;
		case 9:
			story.Storyid = new int[Data.Story10id.length];
			story.Storyintro = new String[Data.Story10intro.length];
			story.StoryheroId = new int[Data.Story10heroId.length];
			story.StoryenemyId = new int[Data.Story10enemyId.length];
			for(int i=0;i<Data.Story10enemyId.length;i++){
				story.Storyid[i] = Data.Story10id[i];
				story.Storyintro[i] = Data.Story10intro[i];				
				story.StoryheroId[i] = Data.Story10heroId[i];				
				story.StoryenemyId[i] = Data.Story10enemyId[i];
			}
			break;
		case 10:
			story.Storyid = new int[Data.Story11id.length];
			story.Storyintro = new String[Data.Story11intro.length];
			story.StoryheroId = new int[Data.Story11heroId.length];
			story.StoryenemyId = new int[Data.Story11enemyId.length];
			for(int i=0;i<Data.Story11enemyId.length;i++){
				story.Storyid[i] = Data.Story11id[i];
				story.Storyintro[i] = Data.Story11intro[i];				
				story.StoryheroId[i] = Data.Story11heroId[i];				
				story.StoryenemyId[i] = Data.Story11enemyId[i];
			}
			break;
		case 11:
			story.Storyid = new int[Data.Story12id.length];
			story.Storyintro = new String[Data.Story12intro.length];
			story.StoryheroId = new int[Data.Story12heroId.length];
			story.StoryenemyId = new int[Data.Story12enemyId.length];
			for(int i=0;i<Data.Story12enemyId.length;i++){
				story.Storyid[i] = Data.Story12id[i];
				story.Storyintro[i] = Data.Story12intro[i];				
				story.StoryheroId[i] = Data.Story12heroId[i];				
				story.StoryenemyId[i] = Data.Story12enemyId[i];
			}
			break;
		case 12:
			story.Storyid = new int[Data.Story13id.length];
			story.Storyintro = new String[Data.Story13intro.length];
			story.StoryheroId = new int[Data.Story13heroId.length];
			story.StoryenemyId = new int[Data.Story13enemyId.length];
			for(int i=0;i<Data.Story13enemyId.length;i++){
				story.Storyid[i] = Data.Story13id[i];
				story.Storyintro[i] = Data.Story13intro[i];				
				story.StoryheroId[i] = Data.Story13heroId[i];				
				story.StoryenemyId[i] = Data.Story13enemyId[i];
			}
			break;
		case 13:
			story.Storyid = new int[Data.Story14id.length];
			story.Storyintro = new String[Data.Story14intro.length];
			story.StoryheroId = new int[Data.Story14heroId.length];
			story.StoryenemyId = new int[Data.Story14enemyId.length];
			for(int i=0;i<Data.Story14enemyId.length;i++){
				story.Storyid[i] = Data.Story14id[i];
				story.Storyintro[i] = Data.Story14intro[i];				
				story.StoryheroId[i] = Data.Story14heroId[i];				
				story.StoryenemyId[i] = Data.Story14enemyId[i];
			}
			break;
		case 14:
			story.Storyid = new int[Data.Story15id.length];
			story.Storyintro = new String[Data.Story15intro.length];
			story.StoryheroId = new int[Data.Story15heroId.length];
			story.StoryenemyId = new int[Data.Story15enemyId.length];
			for(int i=0;i<Data.Story15enemyId.length;i++){
				story.Storyid[i] = Data.Story15id[i];
				story.Storyintro[i] = Data.Story15intro[i];				
				story.StoryheroId[i] = Data.Story15heroId[i];				
				story.StoryenemyId[i] = Data.Story15enemyId[i];
			}
			break;
		case 15:
			story.Storyid = new int[Data.Story16id.length];
			story.Storyintro = new String[Data.Story16intro.length];
			story.StoryheroId = new int[Data.Story16heroId.length];
			story.StoryenemyId = new int[Data.Story16enemyId.length];
			for(int i=0;i<Data.Story16enemyId.length;i++){
				story.Storyid[i] = Data.Story16id[i];
				story.Storyintro[i] = Data.Story16intro[i];				
				story.StoryheroId[i] = Data.Story16heroId[i];				
				story.StoryenemyId[i] = Data.Story16enemyId[i];
			}
			break;
		case 16:
			story.Storyid = new int[Data.Story17id.length];
			story.Storyintro = new String[Data.Story17intro.length];
			story.StoryheroId = new int[Data.Story17heroId.length];
			story.StoryenemyId = new int[Data.Story17enemyId.length];
			for(int i=0;i<Data.Story17enemyId.length;i++){
				story.Storyid[i] = Data.Story17id[i];
				story.Storyintro[i] = Data.Story17intro[i];				
				story.StoryheroId[i] = Data.Story17heroId[i];				
				story.StoryenemyId[i] = Data.Story17enemyId[i];
			}
			break;
		case 17:
			story.Storyid = new int[Data.Story18id.length];
			story.Storyintro = new String[Data.Story18intro.length];
			story.StoryheroId = new int[Data.Story18heroId.length];
			story.StoryenemyId = new int[Data.Story18enemyId.length];
			for(int i=0;i<Data.Story18enemyId.length;i++){
				story.Storyid[i] = Data.Story18id[i];
				story.Storyintro[i] = Data.Story18intro[i];				
				story.StoryheroId[i] = Data.Story18heroId[i];				
				story.StoryenemyId[i] = Data.Story18enemyId[i];
			}
			break;
		case 18:
			story.Storyid = new int[Data.Story19id.length];
			story.Storyintro = new String[Data.Story19intro.length];
			story.StoryheroId = new int[Data.Story19heroId.length];
			story.StoryenemyId = new int[Data.Story19enemyId.length];
			for(int i=0;i<Data.Story19enemyId.length;i++){
				story.Storyid[i] = Data.Story19id[i];
				story.Storyintro[i] = Data.Story19intro[i];				
				story.StoryheroId[i] = Data.Story19heroId[i];				
				story.StoryenemyId[i] = Data.Story19enemyId[i];
			}
			break;
		case 19:
			story.Storyid = new int[Data.Story20id.length];
			story.Storyintro = new String[Data.Story20intro.length];
			story.StoryheroId = new int[Data.Story20heroId.length];
			story.StoryenemyId = new int[Data.Story20enemyId.length];
			for(int i=0;i<Data.Story20enemyId.length;i++){
				story.Storyid[i] = Data.Story20id[i];
				story.Storyintro[i] = Data.Story20intro[i];				
				story.StoryheroId[i] = Data.Story20heroId[i];				
				story.StoryenemyId[i] = Data.Story20enemyId[i];
			}
			break;
		case 20:
			story.Storyid = new int[Data.Story21id.length];
			story.Storyintro = new String[Data.Story21intro.length];
			story.StoryheroId = new int[Data.Story21heroId.length];
			story.StoryenemyId = new int[Data.Story21enemyId.length];
			for(int i=0;i<Data.Story21enemyId.length;i++){
				story.Storyid[i] = Data.Story21id[i];
				story.Storyintro[i] = Data.Story21intro[i];				
				story.StoryheroId[i] = Data.Story21heroId[i];				
				story.StoryenemyId[i] = Data.Story21enemyId[i];
			}
			break;
		case 21:
			story.Storyid = new int[Data.Story22id.length];
			story.Storyintro = new String[Data.Story22intro.length];
			story.StoryheroId = new int[Data.Story22heroId.length];
			story.StoryenemyId = new int[Data.Story22enemyId.length];
			for(int i=0;i<Data.Story22enemyId.length;i++){
				story.Storyid[i] = Data.Story22id[i];
				story.Storyintro[i] = Data.Story22intro[i];				
				story.StoryheroId[i] = Data.Story22heroId[i];				
				story.StoryenemyId[i] = Data.Story22enemyId[i];
			}
			break;
		case 22:
			story.Storyid = new int[Data.Story23id.length];
			story.Storyintro = new String[Data.Story23intro.length];
			story.StoryheroId = new int[Data.Story23heroId.length];
			story.StoryenemyId = new int[Data.Story23enemyId.length];
			for(int i=0;i<Data.Story23enemyId.length;i++){
				story.Storyid[i] = Data.Story23id[i];
				story.Storyintro[i] = Data.Story23intro[i];				
				story.StoryheroId[i] = Data.Story23heroId[i];				
				story.StoryenemyId[i] = Data.Story23enemyId[i];
			}
			break;
		case 23:
			story.Storyid = new int[Data.Story24id.length];
			story.Storyintro = new String[Data.Story24intro.length];
			story.StoryheroId = new int[Data.Story24heroId.length];
			story.StoryenemyId = new int[Data.Story24enemyId.length];
			for(int i=0;i<Data.Story24enemyId.length;i++){
				story.Storyid[i] = Data.Story24id[i];
				story.Storyintro[i] = Data.Story24intro[i];				
				story.StoryheroId[i] = Data.Story24heroId[i];				
				story.StoryenemyId[i] = Data.Story24enemyId[i];
			}
			break;
		case 24:
			story.Storyid = new int[Data.Story25id.length];
			story.Storyintro = new String[Data.Story25intro.length];
			story.StoryheroId = new int[Data.Story25heroId.length];
			story.StoryenemyId = new int[Data.Story25enemyId.length];
			for(int i=0;i<Data.Story25enemyId.length;i++){
				story.Storyid[i] = Data.Story25id[i];
				story.Storyintro[i] = Data.Story25intro[i];				
				story.StoryheroId[i] = Data.Story25heroId[i];				
				story.StoryenemyId[i] = Data.Story25enemyId[i];
			}
			break;
		case 25:
			story.Storyid = new int[Data.Story26id.length];
			story.Storyintro = new String[Data.Story26intro.length];
			story.StoryheroId = new int[Data.Story26heroId.length];
			story.StoryenemyId = new int[Data.Story26enemyId.length];
			for(int i=0;i<Data.Story26enemyId.length;i++){
				story.Storyid[i] = Data.Story26id[i];
				story.Storyintro[i] = Data.Story26intro[i];				
				story.StoryheroId[i] = Data.Story26heroId[i];				
				story.StoryenemyId[i] = Data.Story26enemyId[i];
			}
			break;
		case 26:
			story.Storyid = new int[Data.Story27id.length];
			story.Storyintro = new String[Data.Story27intro.length];
			story.StoryheroId = new int[Data.Story27heroId.length];
			story.StoryenemyId = new int[Data.Story27enemyId.length];
			for(int i=0;i<Data.Story27enemyId.length;i++){
				story.Storyid[i] = Data.Story27id[i];
				story.Storyintro[i] = Data.Story27intro[i];				
				story.StoryheroId[i] = Data.Story27heroId[i];				
				story.StoryenemyId[i] = Data.Story27enemyId[i];
			}
			break;
		case 27:
			story.Storyid = new int[Data.Story28id.length];
			story.Storyintro = new String[Data.Story28intro.length];
			story.StoryheroId = new int[Data.Story28heroId.length];
			story.StoryenemyId = new int[Data.Story28enemyId.length];
			for(int i=0;i<Data.Story28enemyId.length;i++){
				story.Storyid[i] = Data.Story28id[i];
				story.Storyintro[i] = Data.Story28intro[i];				
				story.StoryheroId[i] = Data.Story28heroId[i];				
				story.StoryenemyId[i] = Data.Story28enemyId[i];
			}
			break;
		case 28:
			story.Storyid = new int[Data.Story29id.length];
			story.Storyintro = new String[Data.Story29intro.length];
			story.StoryheroId = new int[Data.Story29heroId.length];
			story.StoryenemyId = new int[Data.Story29enemyId.length];
			for(int i=0;i<Data.Story29enemyId.length;i++){
				story.Storyid[i] = Data.Story29id[i];
				story.Storyintro[i] = Data.Story29intro[i];				
				story.StoryheroId[i] = Data.Story29heroId[i];				
				story.StoryenemyId[i] = Data.Story29enemyId[i];
			}
			break;
		case 29:
			story.Storyid = new int[Data.Story30id.length];
			story.Storyintro = new String[Data.Story30intro.length];
			story.StoryheroId = new int[Data.Story30heroId.length];
			story.StoryenemyId = new int[Data.Story30enemyId.length];
			for(int i=0;i<Data.Story30enemyId.length;i++){
				story.Storyid[i] = Data.Story30id[i];
				story.Storyintro[i] = Data.Story30intro[i];				
				story.StoryheroId[i] = Data.Story30heroId[i];				
				story.StoryenemyId[i] = Data.Story30enemyId[i];
			}
			break;
				default:
					System.out.println(" index 错误 "+index);
					break;		
		}
	
	}
	
	/** 清空剧情数据*/
	public static void clearStory(int id) {
		// Takes the same 0-based index as setStory and loadStoryGArray: index 0 nulls the Story1
		// arrays.
		switch (id) {
		case 0:
			Data.Story1id =  null;
			Data.Story1intro =  null;
			Data.Story1heroId =  null;
			Data.Story1enemyId =  null;
			break;
		case 1:
			Data.Story2id =  null;
			Data.Story2intro =  null;
			Data.Story2heroId =  null;
			Data.Story2enemyId =  null;
			break;
		case 2:
			Data.Story3id =  null;
			Data.Story3intro =  null;
			Data.Story3heroId =  null;
			Data.Story3enemyId =  null;
			break;
		case 3:
			Data.Story4id =  null;
			Data.Story4intro =  null;
			Data.Story4heroId =  null;
			Data.Story4enemyId =  null;
			break;
		case 4:
			Data.Story5id =  null;
			Data.Story5intro =  null;
			Data.Story5heroId =  null;
			Data.Story5enemyId =  null;
			break;
		case 5:
			Data.Story6id =  null;
			Data.Story6intro =  null;
			Data.Story6heroId =  null;
			Data.Story6enemyId =  null;
			break;
		case 6:
			Data.Story7id =  null;
			Data.Story7intro =  null;
			Data.Story7heroId =  null;
			Data.Story7enemyId =  null;
			break;
		case 7:
			Data.Story8id =  null;
			Data.Story8intro =  null;
			Data.Story8heroId =  null;
			Data.Story8enemyId =  null;
			break;
		case 8:
			Data.Story9id =  null;
			Data.Story9intro =  null;
			Data.Story9heroId =  null;
			Data.Story9enemyId =  null;
			break;
		case 9:
			Data.Story10id =  null;
			Data.Story10intro =  null;
			Data.Story10heroId =  null;
			Data.Story10enemyId =  null;
			break;
		case 10:
			Data.Story11id =  null;
			Data.Story11intro =  null;
			Data.Story11heroId =  null;
			Data.Story11enemyId =  null;
			break;
		case 11:
			Data.Story12id =  null;
			Data.Story12intro =  null;
			Data.Story12heroId =  null;
			Data.Story12enemyId =  null;
			break;
		case 12:
			Data.Story13id =  null;
			Data.Story13intro =  null;
			Data.Story13heroId =  null;
			Data.Story13enemyId =  null;
			break;
		case 13:
			Data.Story14id =  null;
			Data.Story14intro =  null;
			Data.Story14heroId =  null;
			Data.Story14enemyId =  null;
			break;
		case 14:
			Data.Story15id =  null;
			Data.Story15intro =  null;
			Data.Story15heroId =  null;
			Data.Story15enemyId =  null;
			break;
		case 15:
			Data.Story16id =  null;
			Data.Story16intro =  null;
			Data.Story16heroId =  null;
			Data.Story16enemyId =  null;
			break;
		case 16:
			Data.Story17id =  null;
			Data.Story17intro =  null;
			Data.Story17heroId =  null;
			Data.Story17enemyId =  null;
			break;
		case 17:
			Data.Story18id =  null;
			Data.Story18intro =  null;
			Data.Story18heroId =  null;
			Data.Story18enemyId =  null;
			break;
		case 18:
			Data.Story19id =  null;
			Data.Story19intro =  null;
			Data.Story19heroId =  null;
			Data.Story19enemyId =  null;
			break;
		case 19:
			Data.Story20id =  null;
			Data.Story20intro =  null;
			Data.Story20heroId =  null;
			Data.Story20enemyId =  null;
			break;
		case 20:
			Data.Story21id =  null;
			Data.Story21intro =  null;
			Data.Story21heroId =  null;
			Data.Story21enemyId =  null;
			break;
		case 21:
			Data.Story22id =  null;
			Data.Story22intro =  null;
			Data.Story22heroId =  null;
			Data.Story22enemyId =  null;
			break;
		case 22:
			Data.Story23id =  null;
			Data.Story23intro =  null;
			Data.Story23heroId =  null;
			Data.Story23enemyId =  null;
			break;
		case 23:
			Data.Story24id =  null;
			Data.Story24intro =  null;
			Data.Story24heroId =  null;
			Data.Story24enemyId =  null;
			break;
		case 24:
			Data.Story25id =  null;
			Data.Story25intro =  null;
			Data.Story25heroId =  null;
			Data.Story25enemyId =  null;
			break;
		case 25:
			Data.Story26id =  null;
			Data.Story26intro =  null;
			Data.Story26heroId =  null;
			Data.Story26enemyId =  null;
			break;
		case 26:
			Data.Story27id =  null;
			Data.Story27intro =  null;
			Data.Story27heroId =  null;
			Data.Story27enemyId =  null;
			break;
		case 27:
			Data.Story28id =  null;
			Data.Story28intro =  null;
			Data.Story28heroId =  null;
			Data.Story28enemyId =  null;
			break;
		case 28:
			Data.Story29id =  null;
			Data.Story29intro =  null;
			Data.Story29heroId =  null;
			Data.Story29enemyId =  null;
			break;
		case 29:
			Data.Story30id =  null;
			Data.Story30intro =  null;
			Data.Story30heroId =  null;
			Data.Story30enemyId =  null;
			break;	
			default:
				System.out.println(" id 错误 "+id);
				break;
		}
	}
	// 获得文件 txtf 数字
	private static int getExcelStoryTxtfID(int index){
		// Maps a story index to its archive entry: 0 gives 0, 1 gives 11, 2 gives 22, 3 to 8 give
		// 24 to 29, 9 to 18 give 1 to 10, 19 to 28 give 12 to 21, and 29 gives 23. Each entry from
		// 0 to 29 is used exactly once, and any other index gives -1.
		int i = 0;	
		switch(index){
		case 0:
			i=0;
			break;
		case 1:
			i=11;
			break;
		case 2:
			i=22;
			break;
		case 3:
			i=24;
			break;
		case 4:
			i=25;
			break;
		case 5:
			i=26;
			break;
		case 6:
			i=27;
			break;
		case 7:
			i=28;
			break;
		case 8:
			i=29;
			break;
		case 9:
			i=1;
			break;
		case 10:
			i=2;
			break;
		case 11:
			i=3;
			break;
		case 12:
			i=4;
			break;
		case 13:
			i=5;
			break;
		case 14:
			i=6;
			break;
		case 15:
			i=7;
			break;
		case 16:
			i=8;
			break;
		case 17:
			i=9;
			break;
		case 18:
			i=10;
			break;
		case 19:
			i=12;
			break;
		case 20:
			i=13;
			break;
		case 21:
			i=14;
			break;
		case 22:
			i=15;
			break;
		case 23:
			i=16;
			break;
		case 24:
			i=17;
			break;
		case 25:
			i=18;
			break;
		case 26:
			i=19;
			break;
		case 27:
			i=20;
			break;
		case 28:
			i=21;
			break;
		case 29:
			i=23;
			break;
			default:
				System.out.println("getExcelStoryTxtfID（） index 错误 "+index);
				i= -1;
				break;
		}
		return i;
	}
	/*********************************************************************************/
	/*疑问提问  */
	/*********************************************************************************/
	public static void loadTip2GArray() {
		// Entry 14 holds the tips table read by setTip2.
		try {
			dis = binData.open(14, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadtip2(dis);
		} else {
			System.out.println("loadtip2Array()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * The tip array is sized by the row count of the ID column and filled from the tips column,
	 * which must be at least as long.
	 */
	public static void setTip2(){
		GameMain.strTips = new String[Data.tip2id.length];
		for(int i=0;i<GameMain.strTips.length;i++){
			GameMain.strTips[i] = Data.tip2tips[i];
		}
	}
	/** 清空疑问提示 */
	public static void clearTip2() {
		// Call after setTip2, which reads both arrays.
		Data.tip2id =  null;
		Data.tip2tips =  null;
	}
	
	/*********************************************************************************/
	/*元宝概率  */
	/*********************************************************************************/
	public static void loadIngotArray() {
		try {
			// Entry 15 holds the ingot-probability table read by setIngotProbability.
			dis = binData.open(15, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadYuanbao(dis);
		} else {
			System.out.println("loadtip2Array()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	/** 摇奖元宝数值概率 */
	public static void setIngotProbability(){
		// Each row becomes {value, low, high}, with low and high being the first two numbers
		// parsed from that row's probability text. Example: value 100 with text parsing to {1, 30}
		// gives {100, 1, 30}. Text that parses to fewer than two numbers throws.
		GameMain.iIngotGambleProbability = new int[Data.Yuanbaoid.length][];
		for(int i=0;i<GameMain.iIngotGambleProbability.length;i++){
			GameMain.iIngotGambleProbability[i] = new int[3];
			GameMain.iIngotGambleProbability[i][0] = Data.Yuanbaoyb[i];
			int [] range = Functions.StringToIntArray(Data.Yuanbaoprob[i]);
			GameMain.iIngotGambleProbability[i][1] = range[0];
			GameMain.iIngotGambleProbability[i][2] = range[1];
		}
	}
	/** 清空 摇奖元宝数值概率*/
	public static void clearIngotProbability() {
		// Call after setIngotProbability, which reads both arrays.
		Data.Yuanbaoyb =  null;
		Data.Yuanbaoprob =  null;
	}
	
	/*********************************************************************************/
	/*游戏设置GameConfig  */
	/*********************************************************************************/
	/** 游戏设置GameConfig bin  */
	public static void loadGameConfigArray() {
		try {
			// Entry 3 holds the game-configuration table read by setGameConfig.
			dis = binData.open(3, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (data == null) {
			data = new Data();
		}
		if (dis != null) {
			data.loadGameConfig(dis);
		} else {
			System.out.println("loadtip2Array()  error ::dis is null ");
		}
		try {
			dis.close();
			dis = null;
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Only row 0 of each configuration column is read; all of these values are single settings
	 * rather than lists.
	 */
	public static void setGameConfig(){
		GameMain.iIngotCommon = Data.GameConfigingotCommon[0];
		GameMain.iIngotAdvance = Data.GameConfigIngotAdvance[0];
		GameMain.iFeeBaguaCount =Data.GameConfigfeeBaguaCount[0];
		GameMain.iFeeCustomBagua =Data.GameConfigfeeCustomBaguaNum[0];
		GameMain.iFeeCustomIngot =Data.GameConfigfeeCustomIngot[0];
		GameMain.iFeeIngotCount = Data.GameConfigfeeIngot[0];
		
		// The hero list is parsed from text and each ID is looked up through CHero.findHero,
		// keeping the list's order.
		int [] heroid = Functions.StringToIntArray(Data.GameConfigfeeCustomHeros[0]);
		GameMain.heroFeeCustom = new CHero[heroid.length];
		for(int i=0;i<heroid.length;i++){
			GameMain.heroFeeCustom[i] = CHero.findHero(heroid[i]);
		}	
		// Item IDs are 1-based positions in CItem.items, so ID 3 reads items[2]; CItem.items must
		// already be filled before this runs.
		int [] itemid = Functions.StringToIntArray(Data.GameConfigfeeCustomItems[0]);
		GameMain.itemFeeCustom = new CItem[itemid.length];
		for(int i=0;i<itemid.length;i++){
			GameMain.itemFeeCustom[i] = CItem.items[itemid[i]-1];
		}	

	}
	/** 清空 游戏设置GameConfig bin*/
	public static void clearGameConfig() {
		// setGameConfig reads these columns, so clear them only after it has run.
		Data.GameConfigingotCommon =  null;
		Data.GameConfigIngotAdvance =  null;
		Data.GameConfigfeeBaguaCount =  null;
		Data.GameConfigfeeCustomBaguaNum =  null;
		Data.GameConfigfeeCustomIngot =  null;
		Data.GameConfigfeeIngot =  null;
	}
}
