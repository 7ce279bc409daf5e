/*
 * Turns each tab-separated table entry into parallel column arrays: rows splits the stream, then
 * strs, ints, shorts or bytes pulls one column out of every row, and the load method for that
 * table stores each column in its static field. Every column helper walks the same rows in the
 * same order, so index i of each array of one table comes from the same line. The gamedata loaders
 * are instance methods and the story loaders are static, but both kinds only assign fields, so a
 * second call replaces the earlier arrays. A stream that fails to read gives empty arrays, while
 * an integer cell that is not a number throws.
 */
package st.data;

import java.io.DataInputStream;
import java.io.IOException;

import com.dralatec.bin.Bin;

/**
 * Game tables read from the "gamedata" and "aa_data_story" bin packages. Each entry is UTF-8
 * text: one row per line, columns separated by TAB, lines starting with '#' are comments.
 * A load method fills the static columns of its table; DataTool copies them out and clears them.
 * Number lists in one cell ("1,2,3") are String columns, parsed later by
 * Functions.StringToIntArray. In the Scene table a cell that holds several waves separates the
 * waves with ';' ("1,1,2;3,3").
 */
public class Data {
	// gamedata 4: heroes
	public static int[] GeneralsID_OurGenerals, GeneralsRange, GeneralsRange_S, GeneralsRange_T, GeneralsUpperlimit,
			GeneralsGroup_injury, GeneralsInitial_Attack, GeneralsSpeed_Move, GeneralsSpeed_Attack, GeneralsShape_ID,
			GeneralsShape_type, GeneralsPrice, GeneralsInitial_Level, GeneralsGr_Attack, GeneralsID_Aturn_Skill,
			GeneralsID_Bturn_Skill, GeneralsChar_Rare;
	/**
	 * These are read as text (columns 15, 19 and 20) because their cells may hold lists. Column 1
	 * of the heroes table is never read by loadGenerals.
	 */
	public static String[] GeneralsID_Initial_Skill, GeneralsNor_char, GeneralsRare_Char;
	// gamedata 6: professions (row = profession - 1)
	public static int[] RangeID, RangeInitialRange, RangeUpperlimit, RangeStep_s;
	/**
	 * Text columns 1 and 5 of the professions table. RangeInterval stays a string so a list in its
	 * cell survives until it is parsed.
	 */
	public static String[] RangeName, RangeInterval;
	// gamedata 2: figures (row = role id - 1)
	public static int[] FigureID_Role, FigureReuse_ID, FigureReuse_Se;
	/**
	 * FigureBossSkills_Configuration is column 4, kept as text so that a list of boss skill ids is
	 * not parsed here.
	 */
	public static String[] FigureName_Role, FigureBossSkills_Configuration;
	// gamedata 8: action sequences (row = reuse id - 1)
	public static int[] sequenceID_Role, sequenceReuse_ID, sequenceProfession, sequenceOrderInBin, sequenceHurtFram,
			sequenceAct_sequenceCount, sequencebeigaohu, sequencebeigongji, sequencebeixingzou, sequencebeizhanli,
			sequencebeilianci, sequencecegaohu, sequencecegongji, sequencecexingzou, sequencecezhanli, sequencecelianci,
			sequencezhenggaohu, sequencezhenggongji, sequencezhengxingzou, sequencezhengzhanli, sequencezhenglianci,
			sequencezhengtiaowu, sequenceTall, sequenceArrowL, sequenceArrowU;
	/**
	 * The sequence fields are declared in a different order from their columns. Only the index
	 * passed in loadsequence decides which column a field gets.
	 */
	public static String[] sequenceName_Role;
	// gamedata 7: levels (row = level - 1). SceneSTDate: enemy role ids, waves split by ';'
	// ("31,31,32;31,33"); SceneEmemy_start_point: the same shape, 1 or 2 per enemy;
	// SceneCoefficient: one hp factor per wave; SceneWaves: the number of waves. SceneSkill_Open
	// and the helper cells are number lists, "0" when empty; helper X/Y are 1-based cells.
	// In every number list (here and in the shape table) a lone 0 means none.
	public static int[] SceneID_Cross, SceneID_Scene, SceneID_Weathers, SceneID_RI, SceneID_OP,
			SceneIngot_Win, SceneIngot_Perfect, SceneST_Color, SceneWaves, Scenevalue_initial;
	/**
	 * Filled through shorts, so each value keeps only its low 16 bits; a cell outside
	 * -32768..32767 comes back changed.
	 */
	public static short[] Scenex, Sceney;
	/**
	 * These cells stay text because they hold ',' and ';' lists. Custom.loadOpen and
	 * Custom.loadEnemyInfo parse them later, and there a lone 0 becomes null and ';' splits the
	 * waves.
	 */
	public static String[] SceneName_Cross, SceneName_Scene, SceneWeathers, SceneSkill_Open, SceneID_Helper, SceneX_Coordinate_Helper,
			SceneY_Coordinate_Helper, SceneLV_Helper, SceneName_Stfiles, SceneSTDate, SceneCoefficient,
			SceneEmemy_start_point;
	// gamedata 11: hero skills (row = skill id - 1)
	public static int[] Skill_GID_OurGenerals_Skills, Skill_Galone, Skill_Grow, Skill_Gcol, Skill_GRange;
	/**
	 * Text columns 1 to 3 of the hero skill table; the numeric ones are columns 0 and 4 to 7.
	 */
	public static String[] Skill_GBZ, Skill_GName_ID_OurGenerals_Skills, Skill_GDescription_OurGenerals_Skills;
	// gamedata 12: team skills
	public static int[] Skill_TID_Circle, Skill_Ttimes, Skill_TMorale;
	/**
	 * Skill_TID_OpenCircle and Skill_TID_OpenCross (columns 5 and 6) are number lists, so they are
	 * kept as strings.
	 */
	public static String[] Skill_TName_Circle, Skill_TDescription_Circle, Skill_TID_OpenCircle, Skill_TID_OpenCross;
	// gamedata 10: boss skills
	public static byte[] Skill_BID_Boss_Skills, Skill_BBlood_Per, Skill_BProbability, Skill_BTimes, Skill_BAttackPower,
			Skill_BAttackSpee, Skill_BMoveSpeed, Skill_BView, Skill_BStop;
	/**
	 * The boss skill numbers above are stored as bytes, so every such cell must fit in -128..127;
	 * only the name and the description are text.
	 */
	public static String[] Skill_BName_Boss_Skills, Skill_BDescription_Boss_Skills;
	// gamedata 5: items
	public static int[] ItemID_Props, ItemProfessionID, ItemHeroID, ItemAttackRatio, ItemattackSpeed, ItemViewRange,
			ItemMorale, ItemBall, ItemEffectRange, ItemPicID, ItemposID, ItemPrice_Props, ItemGetType, ItemItem_Rare;
	/**
	 * Item text columns are 1, 12, 16 and 17; every other column of the items table is read as an
	 * int.
	 */
	public static String[] ItemName_Props, ItemDescription_Props, ItemNor_Item, ItemRare_Item;
	// gamedata 1: level intros
	public static int[] CustomIntroid;
	/**
	 * The intro line is column 1, matched to CustomIntroid by the row index.
	 */
	public static String[] CustomIntrointro;
	// gamedata 9: hero shapes per level
	public static String[] shapebuyShape, shapeautoShape, shapeitemID;
	// gamedata 14: tips
	public static int[] tip2id;
	/**
	 * The tip text is column 1, paired with tip2id by the row index.
	 */
	public static String[] tip2tips;
	// gamedata 15: ingot gamble
	public static int[] Yuanbaoid, Yuanbaoyb;
	/**
	 * Yuanbaoprob is column 2, left as text so that a list of probabilities in one cell is not
	 * parsed here.
	 */
	public static String[] Yuanbaoprob;
	// gamedata 3: game config (row 0)
	public static int[] GameConfigingotCommon, GameConfigIngotAdvance, GameConfigfeeBaguaCount,
			GameConfigfeeCustomBaguaNum, GameConfigfeeCustomIngot, GameConfigfeeIngot;
	/**
	 * Columns 6 and 7 of the config table are lists and stay strings; columns 0 to 5 are ints.
	 */
	public static String[] GameConfigfeeCustomHeros, GameConfigfeeCustomItems;
	// aa_data_story: one table per level
	public static int[] Story1id, Story1heroId, Story1enemyId;
	/**
	 * Each level's story table has its own four arrays, and loadStoryN fills only the group for
	 * level N.
	 */
	public static String[] Story1intro;
	public static int[] Story2id, Story2heroId, Story2enemyId;
	public static String[] Story2intro;
	public static int[] Story3id, Story3heroId, Story3enemyId;
	public static String[] Story3intro;
	public static int[] Story4id, Story4heroId, Story4enemyId;
	public static String[] Story4intro;
	public static int[] Story5id, Story5heroId, Story5enemyId;
	public static String[] Story5intro;
	public static int[] Story6id, Story6heroId, Story6enemyId;
	public static String[] Story6intro;
	public static int[] Story7id, Story7heroId, Story7enemyId;
	public static String[] Story7intro;
	public static int[] Story8id, Story8heroId, Story8enemyId;
	public static String[] Story8intro;
	public static int[] Story9id, Story9heroId, Story9enemyId;
	public static String[] Story9intro;
	public static int[] Story10id, Story10heroId, Story10enemyId;
	public static String[] Story10intro;
	public static int[] Story11id, Story11heroId, Story11enemyId;
	public static String[] Story11intro;
	public static int[] Story12id, Story12heroId, Story12enemyId;
	public static String[] Story12intro;
	public static int[] Story13id, Story13heroId, Story13enemyId;
	public static String[] Story13intro;
	public static int[] Story14id, Story14heroId, Story14enemyId;
	public static String[] Story14intro;
	public static int[] Story15id, Story15heroId, Story15enemyId;
	public static String[] Story15intro;
	public static int[] Story16id, Story16heroId, Story16enemyId;
	public static String[] Story16intro;
	public static int[] Story17id, Story17heroId, Story17enemyId;
	public static String[] Story17intro;
	public static int[] Story18id, Story18heroId, Story18enemyId;
	public static String[] Story18intro;
	public static int[] Story19id, Story19heroId, Story19enemyId;
	public static String[] Story19intro;
	public static int[] Story20id, Story20heroId, Story20enemyId;
	public static String[] Story20intro;
	public static int[] Story21id, Story21heroId, Story21enemyId;
	public static String[] Story21intro;
	public static int[] Story22id, Story22heroId, Story22enemyId;
	public static String[] Story22intro;
	public static int[] Story23id, Story23heroId, Story23enemyId;
	public static String[] Story23intro;
	public static int[] Story24id, Story24heroId, Story24enemyId;
	public static String[] Story24intro;
	public static int[] Story25id, Story25heroId, Story25enemyId;
	public static String[] Story25intro;
	public static int[] Story26id, Story26heroId, Story26enemyId;
	public static String[] Story26intro;
	public static int[] Story27id, Story27heroId, Story27enemyId;
	public static String[] Story27intro;
	public static int[] Story28id, Story28heroId, Story28enemyId;
	public static String[] Story28intro;
	public static int[] Story29id, Story29heroId, Story29enemyId;
	public static String[] Story29intro;
	public static int[] Story30id, Story30heroId, Story30enemyId;
	/**
	 * The last story group matches the 30 levels that Map reads from its package.
	 */
	public static String[] Story30intro;

	/** The rows of the stream that are not empty or comments (Bin.readRows). */
	private static String[][] rows(DataInputStream dis) {
		// Bin.readRows hands back the rows that remain after the blank and '#' lines are dropped,
		// each already split at TABs.
		try {
			return Bin.readRows(dis);
		} catch (IOException ex) {
			ex.printStackTrace();
			// An empty row array makes every column helper return a zero-length array, so each
			// column of that table ends up empty and any later lookup by row index finds no entry.
			return new String[0][];
		}
	}

	/**
	 * Builds one column: a string per row, in row order, which keeps index i of every column of a
	 * table tied to the same line.
	 */
	private static String[] strs(String[][] r, int c) {
		String[] a = new String[r.length];
		for (int i = 0; i < r.length; i++) {
			// A row with fewer cells than c gives "" instead of failing, so a short line reads as
			// blank in its missing columns. For example, a row of 3 cells asked for column 5 gives
			// "". trim also removes spaces and control characters such as a trailing '\r' around
			// the cell.
			a[i] = c < r[i].length ? r[i][c].trim() : "";
		}
		return a;
	}

	/**
	 * Numeric columns go through strs first, so they share its handling of short rows and
	 * surrounding spaces.
	 */
	private static int[] ints(String[][] r, int c) {
		String[] s = strs(r, c);
		int[] a = new int[s.length];
		for (int i = 0; i < s.length; i++) {
			// A blank or missing cell becomes 0, which matches the tables' rule that 0 means none.
			// Any other text must be a plain integer: a cell such as "1,2" makes Integer.parseInt
			// throw NumberFormatException, which is not caught here.
			a[i] = s[i].length() == 0 ? 0 : Integer.parseInt(s[i]);
		}
		return a;
	}

	/**
	 * Same as ints, then narrowed to short for the map coordinate columns.
	 */
	private static short[] shorts(String[][] r, int c) {
		int[] s = ints(r, c);
		short[] a = new short[s.length];
		for (int i = 0; i < s.length; i++) {
			// The cast keeps only the low 16 bits. For example, 40000 becomes 40000 - 65536 =
			// -25536.
			a[i] = (short) s[i];
		}
		return a;
	}

	/**
	 * Same as ints, then narrowed to byte for the boss skill table.
	 */
	private static byte[] bytes(String[][] r, int c) {
		int[] s = ints(r, c);
		byte[] a = new byte[s.length];
		for (int i = 0; i < s.length; i++) {
			// The cast keeps only the low 8 bits. For example, 200 becomes 200 - 256 = -56, so
			// these cells must stay within -128..127.
			a[i] = (byte) s[i];
		}
		return a;
	}

	/**
	 * Reads columns 0 and 2 to 20 of the heroes table; column 1 is skipped.
	 */
	public void loadGenerals(DataInputStream dis) {
		String[][] r = rows(dis);
		GeneralsID_OurGenerals = ints(r, 0);
		GeneralsRange = ints(r, 2);
		GeneralsRange_S = ints(r, 3);
		GeneralsRange_T = ints(r, 4);
		GeneralsUpperlimit = ints(r, 5);
		GeneralsGroup_injury = ints(r, 6);
		GeneralsInitial_Attack = ints(r, 7);
		GeneralsSpeed_Move = ints(r, 8);
		GeneralsSpeed_Attack = ints(r, 9);
		GeneralsShape_ID = ints(r, 10);
		GeneralsShape_type = ints(r, 11);
		GeneralsPrice = ints(r, 12);
		GeneralsInitial_Level = ints(r, 13);
		GeneralsGr_Attack = ints(r, 14);
		// Column 15 is a list of initial skills, so it is read as text between the int columns.
		GeneralsID_Initial_Skill = strs(r, 15);
		GeneralsID_Aturn_Skill = ints(r, 16);
		GeneralsID_Bturn_Skill = ints(r, 17);
		GeneralsChar_Rare = ints(r, 18);
		GeneralsNor_char = strs(r, 19);
		GeneralsRare_Char = strs(r, 20);
	}

	/**
	 * Six columns of the professions table, one row per profession.
	 */
	public void loadRange(DataInputStream dis) {
		String[][] r = rows(dis);
		RangeID = ints(r, 0);
		RangeName = strs(r, 1);
		RangeInitialRange = ints(r, 2);
		RangeUpperlimit = ints(r, 3);
		RangeStep_s = ints(r, 4);
		RangeInterval = strs(r, 5);
	}

	/**
	 * Role figures: column 2 gives the action sequence row to reuse, and column 4 is a text list.
	 */
	public void loadFigure(DataInputStream dis) {
		String[][] r = rows(dis);
		FigureID_Role = ints(r, 0);
		FigureName_Role = strs(r, 1);
		FigureReuse_ID = ints(r, 2);
		FigureReuse_Se = ints(r, 3);
		FigureBossSkills_Configuration = strs(r, 4);
	}

	/**
	 * Reads 26 columns, 0 to 25, of the action sequence table.
	 */
	public void loadsequence(DataInputStream dis) {
		String[][] r = rows(dis);
		sequenceID_Role = ints(r, 0);
		sequenceName_Role = strs(r, 1);
		sequenceReuse_ID = ints(r, 2);
		sequenceProfession = ints(r, 3);
		sequenceOrderInBin = ints(r, 4);
		// Columns 5 to 7 are the sequence count, the hurt frame and the height, even though the
		// fields are declared in another order.
		sequenceAct_sequenceCount = ints(r, 5);
		sequenceHurtFram = ints(r, 6);
		sequenceTall = ints(r, 7);
		// Columns 8 to 23 form three prefixed groups: be at 8 to 12, ce at 13 to 17, and zheng at
		// 18 to 23, which has one extra column. Columns 24 and 25 are the arrow values.
		sequencebeigaohu = ints(r, 8);
		sequencebeigongji = ints(r, 9);
		sequencebeixingzou = ints(r, 10);
		sequencebeizhanli = ints(r, 11);
		sequencebeilianci = ints(r, 12);
		sequencecegaohu = ints(r, 13);
		sequencecegongji = ints(r, 14);
		sequencecexingzou = ints(r, 15);
		sequencecezhanli = ints(r, 16);
		sequencecelianci = ints(r, 17);
		sequencezhenggaohu = ints(r, 18);
		sequencezhenggongji = ints(r, 19);
		sequencezhengxingzou = ints(r, 20);
		sequencezhengzhanli = ints(r, 21);
		sequencezhenglianci = ints(r, 22);
		sequencezhengtiaowu = ints(r, 23);
		sequenceArrowL = ints(r, 24);
		sequenceArrowU = ints(r, 25);
	}

	/**
	 * Reads 24 columns, 0 to 23, one row per level.
	 */
	public void loadScene(DataInputStream dis) {
		String[][] r = rows(dis);
		SceneID_Cross = ints(r, 0);
		SceneName_Cross = strs(r, 1);
		SceneID_Scene = ints(r, 2);
		SceneName_Scene = strs(r, 3);
		// The level's x and y go through shorts and are truncated to 16 bits.
		Scenex = shorts(r, 4);
		Sceney = shorts(r, 5);
		SceneWeathers = strs(r, 6);
		SceneID_Weathers = ints(r, 7);
		// Skill_Open is text here; Custom.loadOpen turns it into an int array.
		SceneSkill_Open = strs(r, 8);
		SceneID_RI = ints(r, 9);
		SceneID_OP = ints(r, 10);
		// Columns 11 to 14 are the helper lists. Custom.loadOpen reads the x, y and level lists
		// only when the id list is not a lone 0.
		SceneID_Helper = strs(r, 11);
		SceneX_Coordinate_Helper = strs(r, 12);
		SceneY_Coordinate_Helper = strs(r, 13);
		SceneLV_Helper = strs(r, 14);
		SceneIngot_Win = ints(r, 15);
		SceneIngot_Perfect = ints(r, 16);
		SceneST_Color = ints(r, 17);
		SceneName_Stfiles = strs(r, 18);
		// SceneWaves sets how many wave rows Custom.loadEnemyInfo builds. When the ';' lists below
		// hold fewer waves, the last one is repeated.
		SceneWaves = ints(r, 19);
		Scenevalue_initial = ints(r, 20);
		// These three cells are split at ';' into waves, and each wave at ',' into numbers, by
		// Custom.loadEnemyInfo.
		SceneSTDate = strs(r, 21);
		SceneCoefficient = strs(r, 22);
		SceneEmemy_start_point = strs(r, 23);
	}

	/**
	 * Hero skill table: 8 columns, with text in columns 1 to 3.
	 */
	public void loadSkill_G(DataInputStream dis) {
		String[][] r = rows(dis);
		Skill_GID_OurGenerals_Skills = ints(r, 0);
		Skill_GBZ = strs(r, 1);
		Skill_GName_ID_OurGenerals_Skills = strs(r, 2);
		Skill_GDescription_OurGenerals_Skills = strs(r, 3);
		Skill_Galone = ints(r, 4);
		Skill_Grow = ints(r, 5);
		Skill_Gcol = ints(r, 6);
		Skill_GRange = ints(r, 7);
	}

	/**
	 * Team skill table: 7 columns, where the open lists at 5 and 6 stay text.
	 */
	public void loadSkill_T(DataInputStream dis) {
		String[][] r = rows(dis);
		Skill_TID_Circle = ints(r, 0);
		Skill_TName_Circle = strs(r, 1);
		Skill_TDescription_Circle = strs(r, 2);
		Skill_Ttimes = ints(r, 3);
		Skill_TMorale = ints(r, 4);
		Skill_TID_OpenCircle = strs(r, 5);
		Skill_TID_OpenCross = strs(r, 6);
	}

	/**
	 * Every numeric boss column is narrowed through bytes.
	 */
	public void loadSkill_B(DataInputStream dis) {
		String[][] r = rows(dis);
		Skill_BID_Boss_Skills = bytes(r, 0);
		Skill_BName_Boss_Skills = strs(r, 1);
		Skill_BDescription_Boss_Skills = strs(r, 2);
		Skill_BBlood_Per = bytes(r, 3);
		Skill_BProbability = bytes(r, 4);
		Skill_BTimes = bytes(r, 5);
		Skill_BAttackPower = bytes(r, 6);
		Skill_BAttackSpee = bytes(r, 7);
		Skill_BMoveSpeed = bytes(r, 8);
		Skill_BView = bytes(r, 9);
		Skill_BStop = bytes(r, 10);
	}

	/**
	 * Items table: 18 columns, 0 to 17, with text in columns 1, 12, 16 and 17.
	 */
	public void loadItem(DataInputStream dis) {
		String[][] r = rows(dis);
		ItemID_Props = ints(r, 0);
		ItemName_Props = strs(r, 1);
		ItemProfessionID = ints(r, 2);
		ItemHeroID = ints(r, 3);
		ItemAttackRatio = ints(r, 4);
		ItemattackSpeed = ints(r, 5);
		ItemViewRange = ints(r, 6);
		ItemMorale = ints(r, 7);
		ItemBall = ints(r, 8);
		ItemEffectRange = ints(r, 9);
		ItemPicID = ints(r, 10);
		ItemposID = ints(r, 11);
		ItemDescription_Props = strs(r, 12);
		ItemPrice_Props = ints(r, 13);
		ItemGetType = ints(r, 14);
		ItemItem_Rare = ints(r, 15);
		ItemNor_Item = strs(r, 16);
		ItemRare_Item = strs(r, 17);
	}

	/**
	 * Two columns per level intro: id and text.
	 */
	public void loadCustomIntro(DataInputStream dis) {
		String[][] r = rows(dis);
		CustomIntroid = ints(r, 0);
		CustomIntrointro = strs(r, 1);
	}

	/**
	 * Column 0 is never read, so the rows are matched to levels only by their order. The three
	 * lists stay text.
	 */
	public void loadshape(DataInputStream dis) {
		String[][] r = rows(dis);
		shapebuyShape = strs(r, 1);
		shapeautoShape = strs(r, 2);
		shapeitemID = strs(r, 3);
	}

	/**
	 * Two columns: tip id and tip text.
	 */
	public void loadtip2(DataInputStream dis) {
		String[][] r = rows(dis);
		tip2id = ints(r, 0);
		tip2tips = strs(r, 1);
	}

	/**
	 * Column 2 holds a list of probabilities and is kept as a string.
	 */
	public void loadYuanbao(DataInputStream dis) {
		String[][] r = rows(dis);
		Yuanbaoid = ints(r, 0);
		Yuanbaoyb = ints(r, 1);
		Yuanbaoprob = strs(r, 2);
	}

	/**
	 * Six int columns followed by two text lists.
	 */
	public void loadGameConfig(DataInputStream dis) {
		String[][] r = rows(dis);
		GameConfigingotCommon = ints(r, 0);
		GameConfigIngotAdvance = ints(r, 1);
		GameConfigfeeBaguaCount = ints(r, 2);
		GameConfigfeeCustomBaguaNum = ints(r, 3);
		GameConfigfeeCustomIngot = ints(r, 4);
		GameConfigfeeIngot = ints(r, 5);
		GameConfigfeeCustomHeros = strs(r, 6);
		GameConfigfeeCustomItems = strs(r, 7);
	}

	// Story tables: id, line, hero id (0 none), enemy id (0 none)
	public static void loadStory1(DataInputStream dis) {
		// The story loaders are static, unlike the gamedata loaders above, so no Data object is
		// needed to run them.
		String[][] r = rows(dis);
		Story1id = ints(r, 0);
		// The text line is column 1, even though intro is declared after the id fields.
		Story1intro = strs(r, 1);
		// A blank hero or enemy cell also reads as 0 through ints, so blank and 0 mean the same
		// thing here.
		Story1heroId = ints(r, 2);
		Story1enemyId = ints(r, 3);
	}

	public static void loadStory2(DataInputStream dis) {
		String[][] r = rows(dis);
		Story2id = ints(r, 0);
		Story2intro = strs(r, 1);
		Story2heroId = ints(r, 2);
		Story2enemyId = ints(r, 3);
	}

	public static void loadStory3(DataInputStream dis) {
		String[][] r = rows(dis);
		Story3id = ints(r, 0);
		Story3intro = strs(r, 1);
		Story3heroId = ints(r, 2);
		Story3enemyId = ints(r, 3);
	}

	public static void loadStory4(DataInputStream dis) {
		String[][] r = rows(dis);
		Story4id = ints(r, 0);
		Story4intro = strs(r, 1);
		Story4heroId = ints(r, 2);
		Story4enemyId = ints(r, 3);
	}

	public static void loadStory5(DataInputStream dis) {
		String[][] r = rows(dis);
		Story5id = ints(r, 0);
		Story5intro = strs(r, 1);
		Story5heroId = ints(r, 2);
		Story5enemyId = ints(r, 3);
	}

	public static void loadStory6(DataInputStream dis) {
		String[][] r = rows(dis);
		Story6id = ints(r, 0);
		Story6intro = strs(r, 1);
		Story6heroId = ints(r, 2);
		Story6enemyId = ints(r, 3);
	}

	public static void loadStory7(DataInputStream dis) {
		String[][] r = rows(dis);
		Story7id = ints(r, 0);
		Story7intro = strs(r, 1);
		Story7heroId = ints(r, 2);
		Story7enemyId = ints(r, 3);
	}

	public static void loadStory8(DataInputStream dis) {
		String[][] r = rows(dis);
		Story8id = ints(r, 0);
		Story8intro = strs(r, 1);
		Story8heroId = ints(r, 2);
		Story8enemyId = ints(r, 3);
	}

	public static void loadStory9(DataInputStream dis) {
		String[][] r = rows(dis);
		Story9id = ints(r, 0);
		Story9intro = strs(r, 1);
		Story9heroId = ints(r, 2);
		Story9enemyId = ints(r, 3);
	}

	public static void loadStory10(DataInputStream dis) {
		String[][] r = rows(dis);
		Story10id = ints(r, 0);
		Story10intro = strs(r, 1);
		Story10heroId = ints(r, 2);
		Story10enemyId = ints(r, 3);
	}

	public static void loadStory11(DataInputStream dis) {
		String[][] r = rows(dis);
		Story11id = ints(r, 0);
		Story11intro = strs(r, 1);
		Story11heroId = ints(r, 2);
		Story11enemyId = ints(r, 3);
	}

	public static void loadStory12(DataInputStream dis) {
		String[][] r = rows(dis);
		// Every loadStoryN reads the same four columns; only the target fields differ.
		Story12id = ints(r, 0);
		Story12intro = strs(r, 1);
		Story12heroId = ints(r, 2);
		Story12enemyId = ints(r, 3);
	}

	public static void loadStory13(DataInputStream dis) {
		String[][] r = rows(dis);
		Story13id = ints(r, 0);
		Story13intro = strs(r, 1);
		Story13heroId = ints(r, 2);
		Story13enemyId = ints(r, 3);
	}

	public static void loadStory14(DataInputStream dis) {
		String[][] r = rows(dis);
		Story14id = ints(r, 0);
		Story14intro = strs(r, 1);
		Story14heroId = ints(r, 2);
		Story14enemyId = ints(r, 3);
	}

	public static void loadStory15(DataInputStream dis) {
		String[][] r = rows(dis);
		Story15id = ints(r, 0);
		Story15intro = strs(r, 1);
		Story15heroId = ints(r, 2);
		Story15enemyId = ints(r, 3);
	}

	public static void loadStory16(DataInputStream dis) {
		String[][] r = rows(dis);
		Story16id = ints(r, 0);
		Story16intro = strs(r, 1);
		Story16heroId = ints(r, 2);
		Story16enemyId = ints(r, 3);
	}

	public static void loadStory17(DataInputStream dis) {
		String[][] r = rows(dis);
		Story17id = ints(r, 0);
		Story17intro = strs(r, 1);
		Story17heroId = ints(r, 2);
		Story17enemyId = ints(r, 3);
	}

	public static void loadStory18(DataInputStream dis) {
		String[][] r = rows(dis);
		Story18id = ints(r, 0);
		Story18intro = strs(r, 1);
		Story18heroId = ints(r, 2);
		Story18enemyId = ints(r, 3);
	}

	public static void loadStory19(DataInputStream dis) {
		String[][] r = rows(dis);
		Story19id = ints(r, 0);
		Story19intro = strs(r, 1);
		Story19heroId = ints(r, 2);
		Story19enemyId = ints(r, 3);
	}

	public static void loadStory20(DataInputStream dis) {
		String[][] r = rows(dis);
		Story20id = ints(r, 0);
		Story20intro = strs(r, 1);
		Story20heroId = ints(r, 2);
		Story20enemyId = ints(r, 3);
	}

	public static void loadStory21(DataInputStream dis) {
		String[][] r = rows(dis);
		Story21id = ints(r, 0);
		Story21intro = strs(r, 1);
		Story21heroId = ints(r, 2);
		Story21enemyId = ints(r, 3);
	}

	public static void loadStory22(DataInputStream dis) {
		String[][] r = rows(dis);
		Story22id = ints(r, 0);
		Story22intro = strs(r, 1);
		Story22heroId = ints(r, 2);
		Story22enemyId = ints(r, 3);
	}

	public static void loadStory23(DataInputStream dis) {
		String[][] r = rows(dis);
		Story23id = ints(r, 0);
		Story23intro = strs(r, 1);
		Story23heroId = ints(r, 2);
		Story23enemyId = ints(r, 3);
	}

	public static void loadStory24(DataInputStream dis) {
		String[][] r = rows(dis);
		Story24id = ints(r, 0);
		Story24intro = strs(r, 1);
		Story24heroId = ints(r, 2);
		Story24enemyId = ints(r, 3);
	}

	public static void loadStory25(DataInputStream dis) {
		String[][] r = rows(dis);
		Story25id = ints(r, 0);
		Story25intro = strs(r, 1);
		Story25heroId = ints(r, 2);
		Story25enemyId = ints(r, 3);
	}

	public static void loadStory26(DataInputStream dis) {
		String[][] r = rows(dis);
		Story26id = ints(r, 0);
		Story26intro = strs(r, 1);
		Story26heroId = ints(r, 2);
		Story26enemyId = ints(r, 3);
	}

	public static void loadStory27(DataInputStream dis) {
		String[][] r = rows(dis);
		Story27id = ints(r, 0);
		Story27intro = strs(r, 1);
		Story27heroId = ints(r, 2);
		Story27enemyId = ints(r, 3);
	}

	public static void loadStory28(DataInputStream dis) {
		String[][] r = rows(dis);
		Story28id = ints(r, 0);
		Story28intro = strs(r, 1);
		Story28heroId = ints(r, 2);
		Story28enemyId = ints(r, 3);
	}

	public static void loadStory29(DataInputStream dis) {
		String[][] r = rows(dis);
		Story29id = ints(r, 0);
		Story29intro = strs(r, 1);
		Story29heroId = ints(r, 2);
		Story29enemyId = ints(r, 3);
	}

	public static void loadStory30(DataInputStream dis) {
		String[][] r = rows(dis);
		// A new level story table needs its own four fields and its own method in this same
		// pattern.
		Story30id = ints(r, 0);
		Story30intro = strs(r, 1);
		// Hero and enemy ids are ints, so a list in either cell would throw in Integer.parseInt.
		Story30heroId = ints(r, 2);
		Story30enemyId = ints(r, 3);
	}
}
