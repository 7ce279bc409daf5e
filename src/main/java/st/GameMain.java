/*
 * Runs a tower-defence battle and the chapter map around it, keeping almost all shared state in
 * static fields that other screens read and write. The constructor builds the hero roster, items
 * and config tables once; setBattle then loads the chosen chapter's map, enemy waves and HUD
 * layout, and leaveBattle releases them again, so the two must stay paired. Each frame drawBattle
 * paints the map, depth-sorted roles and bars and then calls battleLogic, which moves iBattleStep
 * through preview, story, fight, item box, shaping and settlement. Enemies for every wave are
 * built up front in enemyAll, a wave's references are copied into enemy, and each one moves into
 * es once its icon has crossed the top bar. Progress lives in iBigMapCampState and a few counters,
 * saved and read through GCanvas RMS keys, and setBigMap, showBigMap and keyPressBigMap draw and
 * drive the chapter map from that array.
 */
package st;

import com.dralatec.bin.Bin;
import com.dralatec.effect.Digital_Rain;
import com.dralatec.effect.Digital_Snow;
import com.dralatec.functions.Functions;
import com.dralatec.functions.flyPic;
import com.dralatec.functions.flyText;
import com.dralatec.group.base.ISortMap;
import com.dralatec.group.role.SimpleSequence;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextUtil;

import st.data.Data;
import st.data.DataTool;
import st.skill.CCamp;
import st.skill.CRoleState;
import st.skill.CSkillAni;
import st.skill.CSkillGAni;
import st.skill.CSkillT;
import st.ui.CUIAnimation;

public class GameMain
{
	/**
	 * Shared by every static method here; the constructor overwrites it with the GSPlay passed in,
	 * so the last GameMain built wins.
	 */
	public static GSPlay gs;
	/**
	 * Prebuilt enemies of the current wave, holding the same objects as enemyAll[wave];
	 * startNewWave refreshes it and addEnemy copies entries into es.
	 */
	public static CEnemy[] enemy;
	/**
	 * Every wave's enemies, built once per chapter by inintEnemyAll and indexed [wave][enemy] in
	 * the order of GSPlay.custom.iEnemyData.
	 */
	public static CEnemy[][] enemyAll;
	/**
	 * Enemies on the field, parallel to enemy: slot i stays null until enemy i is spawned and
	 * becomes null again when enemyRun reaps it.
	 */
	public static CEnemy[] es;
	/**
	 * Heroes placed in the battle, 30 slots allocated by startNewCustom; a null slot is free, and
	 * settingHeroInbattle and heroHelpInbattle each fill the first free one.
	 */
	public static CHero[] hs;
	/**
	 * The full roster of 30 heroes built by inintHeroAll; battle code resets and reuses these
	 * objects rather than making new ones.
	 */
	public static CHero[] heroAll;
	public static CCustomEffect customEffect;
	/**
	 * Hero being positioned while bSetting is true; drawBattle draws it at the cursor cell and
	 * outSetting clears it.
	 */
	public static CHero heroSetting;
	public static int idHeroCurSet;
	public static boolean bSetting = false ;
	
	public static Bin binFightonline;
	
	public int 			clearNo ;
	public int gift;
	/**
	 * Allocated with 60 entries by the constructor.
	 */
	public int [] clearArr;

	
	public int startX1;
	public int startY1;
	public int startX2;
	public int startY2;
	public int startDir1;
	public int startDir2;
	
	public static  int[][]   iIngotGambleProbability;//元宝赌博概率 
	public static int        iIngotAdvance  ;   //元宝重抽 单价
	public static int        iIngotCommon ;     //元宝普抽 单价
	public static final int    iTipTimes = -1  ;      //免费教学 次数

	//大地图
	public static int             iBigMapLevelMaxCur;
	public static int   iBigMapSelect;
	/**
	 * Progress per chapter, 30 entries, each one of iBigMapCant, iBigMapPass, iBigMapPerfect or
	 * iBigMapWin; entry i is saved under RMS key 2961 at offset i. Only chapter 0 starts unlocked.
	 */
	public static int         iBigMapCampState[] = { 1,0, 0, 0, 0, 0, 0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	
    public static short[]       iBigMapCampX;
    public static short[]       iBigMapCampY;
	public static String[]       strBigMapCustomName;
	/**
	 * Frame counter for the unlock animation on the chapter map: unlockCustom sets it to 0,
	 * showBigMap counts it up to iBigMapFramesLineEnd, and at that value the map is drawn without
	 * animation.
	 */
	public static int             iBigMapFrames;
	/**
	 * The newest route line grows between these two frame counts, so it takes 20 frames; the
	 * earlier frames are used by drawCampAni.
	 */
	public static final int         iBigMapFramesLineStart  = 8;
	public static final int         iBigMapFramesLineEnd     = 8+20;

	
	public static CCCScanLight ccBagua;
	public static CCCScanLight ccWuhu;
	public static CCCScanLight ccPanlong;
	public static CCCScanLight ccDuyun;
	public static CCCScanLight ccHuohai;
	
	public static final int        ikBigMap                    = 1410;                     //键值
	public static final int        iBigMapCant     = 0;              //无
	public static final int        iBigMapPass     = 1;              //通过
	public static final int        iBigMapPerfect  = 2;              //完美
	public static final int        iBigMapWin      = 3;             //通过
	
	/**
	 * Offsets applied to the chapter map: the Shake pair is a short jolt set by drawCampAni, the O
	 * pair is the drag position kept in range by keyPressBigMap.
	 */
	public static int     iBigmapShakeX = 0;
	public static int     iBigmapShakeY = 0;
	public static int     iBigmapOX     = 0;
	public static int     iBigmapOY     = 0;
	

	/**
	 * Current step of the battle-map shake; computerMapShake counts it down from 6 and parks it at
	 * -1.
	 */
	public int         iMapShakeStep;
	public int         shakeY;
	public int         shakeX;
	public static  int         gLevel      = 0  ;  //关卡
	public static  int         iIngot      = 200;  //游戏元宝
	public static  int         iBaGuaCount = 0;  //八卦个数
	public static  int         iMorale     = 0;  //士气
	public static  int         iCampLv     = 1;  //大本营等级
	public static  int         iSound      = 30;  //音量
	public   static     int         iFirstRun   = 0;  //第一次运行
	public   static     int         iShiwan     = 0;  //新手教学表征
	public static boolean  bNetChallenge;
	public int towerNo = 0;
	public int oiLen = 0;
	
	public static Map map;

	private boolean pointerTip = true;         
	
	private String[] tipStr;
	public static String[] strTips;
	public String[] tipStrM;                   
	public String[] tLoading;
	private String strName;
	public  Digital_Rain rain;
	public  Digital_Snow snow;
	public boolean bChallenge;
	public int challengeWave;
	public int hpChL;
	public int iShowCell = -1;
	public boolean bShowTip = false;
	private BaseOption btnExchange;
	private BaseOption btnJili;
	private BaseOption btnMsg;
	private BaseOption btnRepair;
	private BaseOption btnUpdate;
	
	public static int tipExceting = 0;
	public static boolean bGoIntro = false;
	public static int iCount = 0;
	private static int countvh = 0;
	private static int iOKcond = 0;
	
	//英雄试玩 英雄设定
	public static final int iKeySettingHeroOK = 90;
	public static final int iKeySettingHeroCancel = 91;
	private static final int iSkillTIntroMax = 100;
	private static final int iSkillTIntroOY = 40;
	/**
	 * Four [start, end] windows inside each 100-tick cycle, one per morale skill, built by
	 * setSkillTIntro; drawSkillTBtn shows a skill's hint text only inside its own window.
	 */
	private static  int[][] iSkillTIntroTime;
	//按键发送
	public static final int 	iKey_GameMenu      = 1500;					//游戏菜单
	public static final int  iKey_Sound         = 1501;					//音效
	
	//付费 按键：
	public static final int idFeeGuanKa =0;//关卡付费代码
	public static final int idFeeGuanKaLevel = 0;//对应的等级
	public static final int idFeeBaGua = 1;//八卦付费
	public static final int idFeeIngot = 2; //元宝付费
	public static final int idFeeMorale = 3; //士气
	public static final int idFeeMove = 4; //移动
	
	//自由定制的 付费 个人数据 
	public static int      iFeeCustomBagua ;
	public static int      iFeeCustomIngot ;
	public static int iFeeCustomStlye = 0; //计费类型  
	public static int iFeeBaguaCount; 
	public static int iFeeIngotCount; 
	public static CItem[] itemFeeCustom;
	public static CHero[] heroFeeCustom;
	
	/**
	 * Current battle phase, one of the iBattleStep constants below; battleLogic reads it every
	 * frame and makes most of the transitions.
	 */
	public static int iBattleStep;
	public static final int iBattleStepStoryS       = 0;  //故事开始
    public static final int iBattleStepFight        = 1;  //战斗
    public static final int iBattleStepStoryE       = 2;  //故事结束
    public static final int iBattleStepShapAuto     = 3;  //自动收服
    public static final int iBattleStepShapBuy      = 4;  //元宝收服
    public static final int iBattleStepSettleAccount= 5;  //结算
    public static final int iBattleStepLeave        = 6;  //离开结算
    public static final int iBattleStepItemBox      = 7;  //道具宝箱
    public static final int iBattleStepTeach        = 8;  //新手教学
    public static final int iBattlepPreview             =9;   //战斗预览
    private int iTimeTickPreview = 0;
    /**
     * Step of the opening camera tour run by drawBattlePreview, from 0 to 6; 6 means the tour is
     * over.
     */
    public static int iBattlePreviewStep;
	
	public static ingame ig;
	
	/**
	 * Rectangle stored by showSpecialRect, together with SRAnchor, bShowSR and SRCount.
	 */
	Rect sr ;
	public int SRAnchor, SRCount;
	public boolean bShowSR = false;
	
	/**
	 * Construction order matters: ig must exist before startNewApplication, which calls its
	 * initialisers, and the hero roster is built before items and the config tables.
	 */
	public GameMain(GSPlay gsplay)
	{
        gs = gsplay;
		// ig is static, so this instance becomes the one every static caller here reaches.
		this.ig = new ingame(this);
	
		Functions.initAlpha();
		// gLevel starts at 1 here; setBattle later replaces it with the selected chapter.
		gLevel = 1;
		clearArr = new int[60];
		
		// Capacity of the fly-text queue that inFT appends to and outFT trims from the front;
		// flyLen counts the live entries.
		flys = new flyText[100];
		startNewApplication();
		inintHeroAll();
		CItem.initalItem();
		initialGameConfig();
		
	}
	/**
	 * Each table is loaded, applied and cleared in turn inside one openData/closeData pair, so
	 * only one raw table is held at a time and none after return.
	 */
	public void initialGameConfig()
	{
		DataTool.openData();
		DataTool.loadIngotArray();
		DataTool.setIngotProbability();
		DataTool.clearIngotProbability();
		DataTool.loadTip2GArray();
		DataTool.setTip2();
		DataTool.clearTip2();
		DataTool.loadGameConfigArray();
		DataTool.setGameConfig();
		DataTool.clearGameConfig();
		DataTool.closeData();
	}
	
	/**
	 * Wipes progress: item and hero saves are reset, all 30 chapters are locked, then chapter 0 is
	 * reopened and selected before a single SaveRMS commits. Ingot, sound and the other counters
	 * are left as they are, unlike RMSInitial.
	 */
	public void RmsReset()
	{
		CItem.RmsReset();
		CHero.RmsInital();
		for(int r = 0; r < iBigMapCampState.length; r++)
		{
			// Every entry is written as locked first so no state from an earlier save stays under
			// key 2961.
			iBigMapCampState[r] = iBigMapCant;
			GCanvas.writeRMSValue(iBigMapCampState[r],2961,r);
		}
		// Chapter 0 must end up unlocked, otherwise the chapter map would have nothing to select.
		iBigMapCampState[0] = iBigMapPass;
		GCanvas.writeRMSValue(iBigMapCampState[0],2961, 0);
		iBigMapSelect = 0;
		GCanvas.SaveRMS();	
	}
	/**
	 * Writes every piece of persistent state and commits once at the end with SaveRMS; the keys
	 * used here must match loadRMS and RMSInitial.
	 */
	public void RmsSave()
	{
		CHero.RmsSave();
		CItem.RmsSave();
		for(int r = 0; r < iBigMapCampState.length; r++)
		{
			GCanvas.writeRMSValue(iBigMapCampState[r],2961,r);
		}
		// These counters are cast to byte, so only values that fit in a byte come back unchanged;
		// iIngot goes through writeRMSValue instead.
		GCanvas.writeRMSByte((byte)iCampLv,65);
		GCanvas.writeRMSByte((byte)iSound, 4001);
		GCanvas.writeRMSByte((byte)iFirstRun, 1201);
		GCanvas.writeRMSValue(0 ,2900, 0);
		GCanvas.writeRMSValue(iIngot, 4020, 0);
		GCanvas.writeRMSByte((byte)iBaGuaCount, 1);
		GCanvas.writeRMSByte((byte)i5Morale, 17);
		GCanvas.writeRMSByte((byte)iHeroMove, 33);
		GCanvas.writeRMSByte((byte)iShiwan, 4081);
		
		GCanvas.SaveRMS();
	}
	/**
	 * Reads back what RmsSave wrote, using the same keys and offsets.
	 */
	public void loadRMS()
	{
		CItem.RmsLoad();
		CHero.RmsRead();
		CHero.setHeroAfterRms();
		GCanvas.LoadRMS();
		// iBigMapSelect ends on the last chapter that is not locked. States {1,2,1,0,...} give 2,
		// so the map opens on the furthest chapter reached.
		for(int r = 0; r < iBigMapCampState.length; r++)
		{
			iBigMapCampState[r] = GCanvas.readRMSValue(2961,r);
			if(iBigMapCampState[r] != iBigMapCant)
			{
				iBigMapSelect = r;
			}
		}
		iCampLv     = GCanvas.readRMSByte(65);
		iSound      = GCanvas.readRMSByte(4001);
		iFirstRun   = GCanvas.readRMSByte(1201);
		GCanvas.readRMSValue(2900, 0);
		iIngot       = GCanvas.readRMSValue(4020, 0);
		iBaGuaCount = GCanvas.readRMSByte(1);
		i5Morale     = GCanvas.readRMSByte(17);
		iHeroMove  = GCanvas.readRMSByte(33);
		iShiwan     = GCanvas.readRMSByte(4081);
	}
	/**
	 * Creates a fresh save: locks every chapter but the first and writes starting values (camp
	 * level 1, sound 2, ingot 1500, three bagua charges, fivefold morale and hero move at 0), then
	 * commits. These differ from the field initialisers, which hold only until a save is loaded or
	 * created.
	 */
	public void RMSInitial()
	{
		CHero.RmsInital();
		CItem.RmsInital();
		CHero.setHeroAfterRms();
		for(int r = 0; r < iBigMapCampState.length; r++)
		{
			iBigMapCampState[r] = iBigMapCant;
			GCanvas.writeRMSValue(iBigMapCampState[r],2961,r);
		}
		
		iBigMapCampState[0] = iBigMapPass;
		GCanvas.writeRMSValue(iBigMapCampState[0],2961, 0);
		iCampLv=1;
		GCanvas.writeRMSByte((byte)iCampLv,65);
		iSound=2;
		GCanvas.writeRMSByte((byte)iSound, 4001);
		iFirstRun=0;
		GCanvas.writeRMSByte((byte)iFirstRun, 1201);
		GCanvas.writeRMSValue(0, 2900, 0);
		iIngot=1500;
		GCanvas.writeRMSValue(iIngot, 4020, 0);
		iBaGuaCount=3;
		GCanvas.writeRMSByte((byte)iBaGuaCount, 1);
		i5Morale=0;
		GCanvas.writeRMSByte((byte)i5Morale, 17);
		iHeroMove=0;
		GCanvas.writeRMSByte((byte)iHeroMove, 33);
		GCanvas.SaveRMS();
	}
	/**
	 * Loads the skill-bar table into CSkillT and sets its lock flags; setBattle calls it first so
	 * drawSkillTBtn and skillTStart have costs to read.
	 */
	public void loadBattleInfo()
	{
		DataTool.openData();
		DataTool.loadSkillTArray();
		DataTool.setSkillT();
		DataTool.clearSkillT();
		DataTool.closeData();	
		CSkillT.setSkillTLock();
	}
	/**
	 * Drops the CSkillT tables so leaveBattle frees them; skill-bar drawing would find them null
	 * until loadBattleInfo runs again.
	 */
	public void clearBattleInfo()
	{
		CSkillT.iCustomId = null;
		CSkillT.iMorale = null;
		CSkillT.iHeroID = null;
		CSkillT.iTimes  = null;

	}
	/**
	 * Builds the stage for a chapter index into GSPlay.custom. The raw scene, range and shape
	 * tables must stay loaded until setScene, setShapeHeroItem and setRange have used them, and
	 * are cleared before the map and camp data are read. Enemies are built only after the stage
	 * exists, because inintEnemyAll sizes its arrays from GSPlay.custom.iEnemyData.
	 */
	public void loadCustomInfo(int level)
	{
		
		DataTool.openData();
		DataTool.LoadScence();
		DataTool.loadRangeArray();
		DataTool.loadShapeArray();
		GSPlay.custom=DataTool.setScene(this,level);
		DataTool.setShapeHeroItem(GSPlay.custom);
		GSPlay.custom.initialShapHero(GSPlay.custom.iBuyShapeHero, GSPlay.custom.iAutoShapeHero);
		// The stage ID is 1-based while the item-box and chapter arrays are 0-based, hence ID-1.
		if(CItemBox.bSetItemUnlock(GSPlay.custom.ID-1))
		{
			GSPlay.custom.initialItemBox(GSPlay.custom.iItemId);
		}
		DataTool.setRange(GSPlay.custom);
		// Story lines load only while the chapter is in iBigMapPass, the state unlockCustom gives
		// a newly opened chapter.
		if(iBigMapCampState[GSPlay.custom.ID-1]==iBigMapPass)
		{
			GSPlay.custom.story.loadStory();
		}
		DataTool.clearShape();
		DataTool.clearDataScene();
		DataTool.clearRange();
		DataTool.closeData();
		
		GSPlay.custom.loadMapInfo();
		GSPlay.custom.loadCampInfo(iCampLv);
		
		this.inintEnemyAll();
		// Wave 0 is started here so es and the spawn timings are ready before the first battle
		// frame.
		startNewWave(0);
		if(CTeach.bNeedTeachCurCustom(GSPlay.custom))
		{
			CTeach.binInsertInital();
		}	
	}  
	/**
	 * Switches to a wave: enemy points at that wave's prebuilt objects, the spawn timings are
	 * filled for it, es is replaced by an all-null array of the same length, and firstIndex and
	 * playTimer restart so enemyPreViewIcon begins with the wave's first enemy. wave must be a
	 * valid index into iEnemyData.
	 */
	public void startNewWave(int wave)
	{	
		this.wave = wave;
		inintEnemyByWave(wave);
		GSPlay.custom.setEnemySpace(wave);
		
		// Old slots are nulled before the array is dropped, so es keeps no reference to the
		// previous wave's enemies.
		if(es != null)
		{
			for(int i = 0; i < es.length; i++)
			{
				es[i] = null;
			}
			es = null;
		}
		// Each slot stays null until addEnemy fills it, so bEnemyDead is true at this point; that
		// is why battleLogic also compares firstIndex with the wave size.
		es = new CEnemy[GSPlay.custom.iEnemyData[wave].length];
		firstIndex = 0;
		playTimer = 0;

		CRole.clearCachePic();

	}
	/**
	 * Resets per-battle state before the first frame: clears battle type and bagua count on every
	 * hero, rebuilds each hero's state, sets starting gold, morale and speed, and starts in the
	 * preview phase.
	 */
	public void startNewCustom()
	{
		hs = new CHero[30];
		for(int i = 0; i < this.heroAll.length; i++)
		{
			if(heroAll[i] != null)
			{
				heroAll[i].iBattalType = 0;
				heroAll[i].iBaGuaCount = 0;
			}
		}
		for(int i = 0; i < this.heroAll.length; i++)
		{
			if(heroAll[i] != null)
			heroAll[i].initState();
		}
		// Starting gold is half the summed attack power of owned heroes; see getCustomInitialGold.
		GSPlay.custom.iGold = getCustomInitialGold(GSPlay.custom);
		iHeroCount = 0;
		iMorale   = 0;
		bSpeedLow = true;
		CEnemy.bPause = false;
		CSkillGAni.initalSkillG();
		iBattleStep = this.iBattlepPreview;
		GSPlay.imgHandInital();
		iTimeTickPreview = 0;
		iBattlePreviewStep = 0;
		ig.setHeroInital();
		ig.initalItem();
		ig.initalPreviewTowers();
		CRole.clearGoldAni();
		GSPlay.binBattleInital();
		CTeach.initial();
		CTeach.flickRed(GSPlay.custom);
		// The offsets start at their maxima in the closed state, so the bars begin off screen and
		// UIBarLogic slides them in once drawBattlePreview calls UIBarOpen.
		iUITopBarOffsetY = iUITopBarOffsetMax;
		iUIBottomBarOffsetY = iUIBottomBarOffsetMax;
		iUIRightBarOffsetX = iUIRightBarOffsetMax;
		iUIBarState = this.iUIBarClose;
	}
	/**
	 * One-time setup run from the constructor: the ingame screens, gold animation, scroll pictures
	 * and enemy skills.
	 */
	public void startNewApplication()
	{
        CHero.showViewHeros = new CHero[30];
        ig.initalShop();
        ig.initalHeroInfo();
        ig.initalItem();
        ig.initalPreviewTowers();
        ig.initalWin();
        ig.initialExchange();
        ig.initialGameMenu();
        ig.initialSetting();
        ig.initialHelp();
        ig.initialAbout();
		CRole.initialGoldAni();
		// initialBigMap sets the frame counter to its end value, so the first chapter-map display
		// plays no unlock animation.
		initialBigMap();
		GSPlay.imgScrollPicInital();
		CEnemy.initalSkillB();
		
	}
 
	/**
	 * Builds every enemy of every wave of the current stage in one openData session; figure,
	 * sequence and range tables must be loaded before the CEnemy constructors and setRoleInfo read
	 * them, and are cleared afterwards.
	 */
	public void inintEnemyAll()
	{

		DataTool.openData();
		DataTool.loadFigureArray();
		DataTool.loadSeqIndex();
		DataTool.loadRangeArray();
		enemyAll = new CEnemy[GSPlay.custom.iEnemyData.length][];
		for(int i = 0; i < enemyAll.length; i++)
		{
			enemyAll[i] = new CEnemy[GSPlay.custom.iEnemyData[i].length];
			for(int j = 0; j < enemyAll[i].length; j++)
			{
				enemyAll[i][j] = new CEnemy(GSPlay.custom.iEnemyData[i][j],this);
				enemyAll[i][j].setRoleInfo();
			}
		}
		DataTool.clearFigure();
		DataTool.clearSequence();
		DataTool.clearRange();
		DataTool.clearDataFromExcel();
		DataTool.closeData();
		

	} 
	
	/**
	 * Copies references, not enemies: enemy[j] and enemyAll[wave][j] are the same object, so state
	 * set through one shows through the other.
	 */
	public void inintEnemyByWave(int wave)
	{
		enemy = new CEnemy[GSPlay.custom.iEnemyData[wave].length];
		for(int j = 0; j < enemy.length; j++)
		{
			enemy[j] = enemyAll[wave][j];
		}
	}
	
	/**
	 * Nulls es and the current wave's enemy array. enemy must be non-null when this runs, since
	 * its length is read without a check.
	 */
	public void clearEnemy()
	{

		
			if(es != null)
			{
				for(int i = 0; i < es.length; i++)
				{
					es[i] = null;
				}
				es = null;
			}
			for(int j = 0; j < enemy.length; j++)
			{
					enemy[j] = null;
			}
			enemy = null;

	}
	/**
	 * Builds the 30 roster heroes from Data.GeneralsID_OurGenerals with the figure, sequence,
	 * generals and skill tables loaded, then frees those tables.
	 */
	public void inintHeroAll()
	{
		DataTool.openData();	
		heroAll = new CHero[30];
		DataTool.loadFigureArray();
		DataTool.loadSeqIndex();
		DataTool.loadGeneralsArray();
		DataTool.loadSkillG();			
		for(int i = 0; i < 30; i++)
			{
				heroAll[i] = new CHero(Data.GeneralsID_OurGenerals[i],this);
				heroAll[i].setRoleInfo();
			}
		
		DataTool.clearSkillG();
		DataTool.clearFigure();
		DataTool.clearSequence();
		DataTool.clearGenerals();
		DataTool.clearDataFromExcel();
		DataTool.closeData();
		
		// Both arrays start as {0, 0}, so slot 0 can only go below 0 and slot 1 is at least 0.
		// Heroes with common ranges [5,20] and [0,15] give iCommonProbabilityAll {0, 20}; the
		// advance range is built the same way.
		CHero.iCommonProbabilityAll = new int[2];
		CHero.iAdvanceProbabilityAll = new int[2];
		for(int i = 0; i < 30; i++)
		{
			if(heroAll[i].iCommonProbability[0] < CHero.iCommonProbabilityAll[0])
			{
				CHero.iCommonProbabilityAll[0] = heroAll[i].iCommonProbability[0];
			}
			if(heroAll[i].iCommonProbability[1] > CHero.iCommonProbabilityAll[1])
			{
				CHero.iCommonProbabilityAll[1] = heroAll[i].iCommonProbability[1];
			}
			if(heroAll[i].iAdvanceProbability[0] < CHero.iAdvanceProbabilityAll[0])
			{
				CHero.iAdvanceProbabilityAll[0] = heroAll[i].iAdvanceProbability[0];
			}
			if(heroAll[i].iAdvanceProbability[1] > CHero.iAdvanceProbabilityAll[1])
			{
				CHero.iAdvanceProbabilityAll[1] = heroAll[i].iAdvanceProbability[1];
			}
		}
	}
	/**
	 * Sums setAttackPower() over roster heroes whose iShapeState is 0 and halves the total with a
	 * shift: heroes at 100, 80 and 50 give 230 >> 1 = 115 gold.
	 */
	public int getCustomInitialGold(Custom cus)
	{
		int AllGold=0;
			for(int i = 0; i < heroAll.length; i++)
			{
				if(heroAll[i] != null)
				{
					if(heroAll[i].iShapeState == 0)
					{
						AllGold += heroAll[i].setAttackPower();
					}
				}
			}

		return AllGold>>1;
	}
		
	/**
	 * Replaces the battle map: the old one is cleared first, the cursor is put on cell (4,5), map
	 * data is read from index level+30 and cell attributes from index level, and the view is
	 * scrolled to the top-left. The custom effect is rebuilt so its fire positions come from the
	 * new map.
	 */
	public void loadMap(int level)
	{
		if(map != null)
		{
			map.clearGroup();
			map = null;
		}
		map = new Map(this);
		mapPosX = 0;
		mapPosY = 0;
		selCellX = 4; 
		selCellY = 5;
		Map.initMapBin();
		map.setViewParam(0,0,UI.cw,UI.ch);
		map.loadMapData(level+30);
		map.loadMapAttr(level+0);
		map.scrollY( mapPosY - Map.viewY -  Map.screenY , true);
		map.scrollX( mapPosX - Map.screenX, true);
		
		customEffect = new CCustomEffect();
		CCustomEffect.loadGFirePos(map);
	}
	
	/**
	 * Advances the spawn clock unless the battle is paused.
	 */
	public void _onTimerTick()
	{
		if(!bPause)
			{	
				playTimer++;
			}
	}
	
	
	/**
	 * True only in mode 21 with no loading mode open and no pause.
	 */
	public static boolean isBattleing()
	{
		return GSPlay.mode == 21 && CLoading.iInMode==-1 && !bPause;
	}
	
	/**
	 * Scans es for any non-null slot. Unspawned slots are null too, so a true result alone does
	 * not mean the wave is over.
	 */
	public boolean bEnemyDead()   //根据一个波内 所有怪物是否全部死亡  ，进行判断 
	{
		boolean rel=true;

		for(int i=0;i<es.length;i++)
		{
			if(es[i]!=null) 
				{ rel=false;break;}
				
		
		}
		return rel;
	}

	
	int flyClear=0;
	private int uCount=0;	

   
 
	/**
	 * Moves prebuilt enemy num of the given wave onto the field and places it at the centre of its
	 * start cell: with 40-pixel cells, start cell (3,2) gives (140, 100). A start id other than 1
	 * or 2 leaves position and direction as they were.
	 */
	public CEnemy addEnemy(int wave,int num) 
	{
		/////////////////////////////////////////////判断起点位置////////////////
		// The spawned enemy is the very object prebuilt in enemy, not a copy, so its state changes
		// here are seen through both arrays.
		es[num] = enemy[num];
		if(GSPlay.custom.iEnemyStart[wave][num] ==1)
		{
			es[num].setXY(GSPlay.custom.enemyStartPoint1.x*map.group.CellW+(map.group.CellW>>1),
					      GSPlay.custom.enemyStartPoint1.y*map.group.CellH+(map.group.CellH>>1));
			es[num].dir = GSPlay.custom.enemyStartPoint1.direct;
		
		}
		else if(GSPlay.custom.iEnemyStart[wave][num] ==2)
		{
			es[num].setXY(GSPlay.custom.enemyStartPoint2.x*map.group.CellW+(map.group.CellW>>1),
				      GSPlay.custom.enemyStartPoint2.y*map.group.CellH+(map.group.CellH>>1));
			es[num].dir = GSPlay.custom.enemyStartPoint2.direct;
		
		}
		
		// The road length is chosen from the start id and the enemy's iRoad.
		es[num].setRoadLong(GSPlay.custom.iEnemyStart[wave][num],es[num].iRoad);
	
		// HP is base times (difficulty + 1). Example: base 100, parameter 3 gives 400.
		es[num].hpMax = es[num].hp = (GSPlay.custom.iEnemyParm[wave]*GSPlay.custom.iEnemyBooldInitial) + (GSPlay.custom.iEnemyBooldInitial);
		es[num].iDifficulty = GSPlay.custom.iEnemyParm[wave] ;

		return enemy[num];
	}
	
	/**
	 * Starts the seven-frame shake that computerMapShake plays.
	 */
	public void setMapShake()
	{
		iMapShakeStep=6;
	}
	/**
	 * A shake takes seven frames from 6 down to 0, moving Y by 3,0,3,0,2,0,1, and then rests at -1.
	 */
	public void computerMapShake()
	{
		// Both offsets reset on each call, so a case that sets neither leaves them at 0; shakeX
		// stays 0 in every case.
		shakeY=0;
		shakeX=0;
		switch(iMapShakeStep)
		{
			// At -1 the shake stays still until setMapShake sets it to 6 again.
			case -1:
				shakeY=0;
				shakeX=0;
				break;
			case 0:
				shakeY=1;
				iMapShakeStep--;
				break;
			case 1:
				shakeY=0;
				iMapShakeStep--;
				break;
			case 2:
				shakeY=2;
				iMapShakeStep--;
				break;
			case 3:
				shakeY=0;
				iMapShakeStep--;
				break;	
			case 4:
				shakeY=3;
				iMapShakeStep--;
				break;
			case 5:
				shakeY=0;
				iMapShakeStep--;
				break;
			case 6:
				shakeY=3;
				iMapShakeStep--;
				break;
		}
	}
	/**
	 * Stores a rectangle and anchor for later drawing, marks it visible and restarts its counter
	 * at 0.
	 */
	public void showSpecialRect(int x, int y, int w, int h, int anchor){
		this.sr = new Rect(x, y, w, h);
		this.SRAnchor = anchor;
		this.bShowSR = true;
		SRCount = 0;
	}
	/**
	 * Plain holder for x, y, width and height.
	 */
	class Rect{
		public int x;
		public int y;
		public int w;
		public int h;
		
		Rect(int x, int y, int w, int h){
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}
	}
	
	//特效字体
	public static void drawSpecialText(String str, int x, int y, int color1, int color2, int color3, int color4, int anchor){
		
		// Draws the bordered text in color1, then redraws it in color2, color3 and color4, each
		// clipped to a full-width band 3 pixels high starting at y+3, y+6 and y+9, which gives
		// horizontal colour stripes. The bands are measured from y whatever the anchor, and the
		// clip is restored to the whole screen at the end.
		Functions.drawStringWithColorfulBorder(GCanvas.g,str,x,y,anchor,color1,0);
		GCanvas.g.setClip(0, y + 3, UI.cw, 3);
		GCanvas.g.setColor(color2);
		TextUtil.drawString(str, x, y, anchor);
		
		GCanvas.g.setClip(0, y + 6, UI.cw, 3);
		GCanvas.g.setColor(color3);
		TextUtil.drawString(str, x, y, anchor);
		
		GCanvas.g.setClip(0, y + 9, UI.cw, 3);
		GCanvas.g.setColor(color4);
		TextUtil.drawString(str, x, y, anchor);
		
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		
	}
	
	/**
	 * Appends to the fly-text queue at flyLen; drawBattleUI paints the queue and trims it through
	 * outFT.
	 */
	public static void inFT(flyText ft)
	{
			flys[flyLen]=ft;
			flyLen++;
	}
	
	/**
	 * Removes the first n texts by shifting the rest down. Nothing changes when the queue is
	 * empty, n is 0 or n is larger than flyLen. With flyLen 5 and n 2, entries 2..4 move to 0..2
	 * and flyLen becomes 3.
	 */
	static void outFT(int n)
	{
		if(flyLen==0||n==0||flyLen<n)
		{
			
		}
		else 
		{
		
			for(int i=0;i<flyLen-n;i++)
				{flys[i]=flys[i+n];
			}
			flyLen-=n;	
		}
	}
	
	static int flyLen=0;
	static flyText[] flys;
	int dgClear=0;
	
	/**
	 * Image 18 holds two halves side by side; ticks 0-3 of every 8 show the left half and ticks
	 * 4-7 the right, centred on the selected cell.
	 */
	public static void drawSelectBox(){
		GSPlay.binBattle.loadRawTemp(18);
		if (GSPlay.iTimeTick % 8 < 4) {
			Functions.drawPartImage(GSPlay.binBattle.imgImageTemp, Map.MapXtoDrawX(map.group.CellW * selCellX) + map.group.CellW / 2, Map.MapYtoDrawY(map.group.CellH * selCellY) + map.group.CellH / 2, 0, 0, GSPlay.binBattle.imgImageTemp.getWidth() >> 1, GSPlay.binBattle.imgImageTemp.getHeight(), 3);
		}
		else {
			Functions.drawPartImage(GSPlay.binBattle.imgImageTemp, Map.MapXtoDrawX(map.group.CellW * selCellX) + map.group.CellW / 2, Map.MapYtoDrawY(map.group.CellH * selCellY) + map.group.CellH / 2, GSPlay.binBattle.imgImageTemp.getWidth() >> 1, 0, GSPlay.binBattle.imgImageTemp.getWidth() >> 1, GSPlay.binBattle.imgImageTemp.getHeight(), 3);
		}
	}
	
	
    /**
     * Converts a map-pixel position to a cell and returns its attribute, or -100 off the map. The
     * index is column + row * CellCols, so with 40-pixel cells and 16 columns pixel (130, 85)
     * reads entry 3 + 2*16 = 35.
     */
    public static int checkAttByPos(int x, int y)
    {
        if ((x < 0) || (y < 0) || x > map.group.getWidth() || y > map.group.getHeight())
        {
            return -100;
        }
        else
        {
        	return map.group.CellAttr[x / map.group.CellW + (y / map.group.CellH) * map.group.CellCols];
        }
    }
    
    /**
     * Same lookup by cell coordinates with -100 as the off-map value; getAttByCell below returns
     * -1 and uses the bounds CellCols-1 and CellRows-1.
     */
    public static int checkAttByCell(int x, int y)
    {
        if (x<0 || y<0 || x>map.group.CellCols || y>map.group.CellRows )
            return -100;
        else
        	return map.group.CellAttr[x + y*map.group.CellCols];
    }
	 
	/**
	 * Moves the battle cursor one cell (0 up, 1 down, 2 left, 3 right) and scrolls the camera one
	 * cell when the cursor nears an edge, clamping the camera to the map. Key moves keep the
	 * cursor within rows 1 to CellRows-3 and columns 0 to CellCols-2.
	 */
	public void moveSelCell(int dir)
	{
		switch (dir)  
		{  
			    case 0 :  //up
			    	if(selCellY > 1)
			    	{
				    selCellY --;
			    	}
				    // The camera follows once the cursor is within six cells of the top. With
				    // 40-pixel cells, screenY 0 and the cursor moving to row 5, 200 < 240, so
				    // mapPosY drops by 40 and is then clamped to 0.
				    if(selCellY * map.group.CellH - Map.screenY <  map.group.CellH * 6)
				    {
				    	mapPosY -=  map.group.CellH;
				    }
				    if(mapPosY < 0)
				    {
				    	mapPosY = 0;
				    }
				    map.scrollY( mapPosY - Map.viewY -  Map.screenY , true);
			        break; 
			    case 1 :  //down 
			    	if(selCellY < map.group.CellRows - 3)
			    	{
				    	selCellY ++;
			    	}
			    	// Downward scrolling starts within five cells of the bottom of the view, and
			    	// mapPosY is capped so the view never passes the map's last row.
			    	if(selCellY * map.group.CellH - Map.screenY >  Map.viewHeight - map.group.CellH * 5)
				    {
				    	mapPosY +=  map.group.CellH;
				    }
			    	if(mapPosY >  map.getHeight() - Map.viewHeight)
				    {
				    	mapPosY = map.getHeight() - Map.viewHeight;
				    }
				    map.scrollY( mapPosY - Map.viewY -  Map.screenY , true);
			        break; 
			    case 2 :  //left 
			    	if(selCellX > 0)
			    	{
				    selCellX --;
			    	}
				    // Left and right use four and six cells as their margins, and mapPosX is kept
				    // between 0 and map width minus screen width.
				    if(selCellX * map.group.CellW - Map.screenX <  map.group.CellW * 4)
				    {
				    	mapPosX -=  map.group.CellW;
				    }
				    if(mapPosX < 0)
				    {
				    	mapPosX = 0;
				    }
				    map.scrollX( mapPosX - Map.screenX, true);
			        break; 
			    case 3 :  //right
				
				    if(selCellX < map.group.CellCols - 2)
				    {
				    	selCellX ++;
				    }
				    
				    if(selCellX * map.group.CellW - Map.screenX >  UI.cw - map.group.CellW * 6)
				    {
				    	mapPosX +=  map.group.CellW;
				    }
				    if(mapPosX >  map.getWidth() - UI.cw)
				    {
				    	mapPosX = map.getWidth() - UI.cw;
				    }
				    map.scrollX( mapPosX - Map.screenX, true);
			        break; 
		}  
	}
	public static int selCellX = 0, selCellY = 0;
	/**
	 * Returns the cell attribute, or -1 with a console message when the cell lies outside the
	 * grid.
	 */
	public int getAttByCell(int x, int y)
	{
		if (x<0 || y<0 || x>map.group.CellCols-1 || y>map.group.CellRows-1 )
		{
			System.out.println("error:: getAttByCell");
			return -1;
		}
	    else
	      return map.group.CellAttr[map.group.CellCols*y + x];

	}
	private boolean initWhenChange = true;
	private int lineTip = -1;
	public void drawRole()
	{

	}
	
	private int count1 , count2, count3, count4;
	public int iLoad = 0;

    private int mapPosX = 0;
    private int mapPosY = 0;

	private int selCount = 0;

	public boolean bTextTip = false;
	public boolean bChoose = false;
	public int tipf = 0;
	public boolean bWhiteBase = false;
	public boolean bRedBase = false;
	
	public static boolean bPause=false;
	public boolean tmpb = false;
    public int baseCount,baseX,baseY;
    public byte aCount1;
	public boolean bRightScr,bHaveHeroPointBattleIn;
	public static CItemBox itembox = null;
	private int iTemp = 0;
	public int firstIndex = 0;
	public int wave = 0;
	private int iProfessionIcon=0;
	
	private static final int          iDownBarH =  30  ;
	/**
	 * Vertical centre line of the skill bar: the bottom bar is iDownBarH (30) pixels tall at the
	 * screen's bottom edge.
	 */
	public static final int iSkillGY=UI.ch-iDownBarH;
	
	/**
	 * Horizontal spacing between skill buttons; setBattleUI sets it to 70 on screen size 0 and 110
	 * otherwise.
	 */
	private static int iSkillGSpaceW=70;
	private static final int imoraleSpaceW = 22;
	//UI变量
	//顶部血条
	 public static int          iCampHpX =  50;
	 private static int          iCampHpY =    7;
	 public static int          iWaveX   =  141;
	 private static int          iWaveY   =    7;
	 private static int          iFlagIconX  =  85  ;
	 private static int          iFlagIconY  =    0  ;
	 private static int          iQuickBtnX  =  610 ;
	 private static int          iQuickBtnY  =  45  ;
	 public static int          iPauseBtnX  =  610 ;
	 public static int          iPauseBtnY  =  93  ;
	 private static int          iGameMenuBtnX  =  610 ;
	 private static int          iGameMenuBtnY  =  147 ;
	 private static int          iSoundBtnX  =  610 ;
	 private static int          iSoundBtnY  =  195 ;
	 public static int          iExpectBGX  =  200 ;
	 public static int          iExpectBGY  =  0   ;
	 public static int          iExpectBGW  =  225 ;
	 public static int         iExpectBGH  =  27  ;
	 public static int           iGoldPosX  =  500 ; //金币 位置 
	 private static int           iGoldPosY  =  0   ;
	 public static int           iIngotPosX  =  580 ; //元宝 位置
	 private static int           iIngotPosY  =  0;
	 private static int          iEnemeyIconSlotX  =  176 ;
	 private static int          iEnemeyIconSlotLong = 290;
	 private static int          iEnemyIconSpeed  =  5 ;
	 public static int          FirstEnemySpaceFromStart  = iEnemeyIconSlotLong/iEnemyIconSpeed;   //怪物头像 从怪物槽一端 到达另一端 所需的 timer
	 private static   int          iEnemyIconSX = 200;
	 private static   int          iEnemyIconSY = 3;
	 private static   int          iEnemyIconRoadL = 240;
	 private static   int          iEnemeyIconRoadH = 25;
	
	
	public static int playTimer = 0;

	public static boolean bSpeedLow = false;
	


	/**
	 * Inserts n at index num and shifts order[num..orderNo-1] up one, so order needs room for
	 * orderNo+1 entries. With order {a,b,c} and orderNo 3, insertOrder(x,1) gives {a,x,b,c} and
	 * orderNo 4.
	 */
	public void insertOrder(int n, int num)	// 将n 插入到 第num个位置 
	{
		for(int i = orderNo; i > num; i--)
		{
			order[i] = order[i - 1];
		}
		
		order[num] = n;
		orderNo++;
	}
	/**
	 * Enters a battle for the selected chapter. The skill table comes first, the map is loaded for
	 * gLevel before loadCustomInfo builds the stage and enemies, startNewCustom then needs the
	 * stage for its starting gold, and setBattleUI runs after the image initialisers because it
	 * measures loaded images.
	 */
	public void setBattle() 
	{
		Config.TimerTick   = 100;
	    loadBattleInfo();
		gLevel=iBigMapSelect;	
		loadMap(gLevel);
		loadCustomInfo(gLevel);
		startNewCustom();
		
		if(GSPlay.custom.iEnemyColorID != 2 && GSPlay.custom.iEnemyColorID != 3)
		{
			int iEnemyColorID = GSPlay.custom.iEnemyColorID;
		}
		GSPlay.imgGoldInital();
		GSPlay.imgBattleInital();
		GSPlay.imgLineInital();
		GSPlay.imgNumInital();
		GSPlay.imgUpArrowInital();
		GSPlay.imgTipInital();
		GSPlay.imgProfessionIconInital();
		GSPlay.imgNumBigRedInital();
		GSPlay.imgSettingOkInital();
		GSPlay.imgArrowLeftInital();
		GSPlay.imgSound_onInital();
		Functions.clearAlpha();
		// The scan lights get starting rectangles here; drawSkillTBtn moves them with setCC each
		// time it draws them.
		ccBagua=new CCCScanLight((UI.cw-50)>>1,iSkillGY+iUIBottomBarOffsetY-25,50,50);
		ccWuhu=new CCCScanLight((UI.cw>>1)-iSkillGSpaceW*2-16,iSkillGY+iUIBottomBarOffsetY-16,32,32);
		ccPanlong=new CCCScanLight((UI.cw>>1)-iSkillGSpaceW*1-16,iSkillGY+iUIBottomBarOffsetY-16,32,32);
		ccDuyun=new CCCScanLight((UI.cw>>1)+iSkillGSpaceW*1-16,iSkillGY+iUIBottomBarOffsetY-16,32,32);
		ccHuohai=new CCCScanLight((UI.cw>>1)+iSkillGSpaceW*1-16,iSkillGY+iUIBottomBarOffsetY-16,32,32);
		CTeach.setShowRoad(GSPlay.custom);
		CTeach.setSetHero2();
		CTeach.setPerfectPoint();
		CTeach.setEnoughGold();
		CTeach.bHelpMusic = false;
		ingame.bCanLeaveItemBox=true;
		setBattleUI();
		flyPic.initial();
		setSkillTIntro();
	}
	/**
	 * Undoes setBattle: releases the map, enemies, skill animations and images, resets every
	 * roster hero, and closes whichever menu or placement mode is open. map is null afterwards, so
	 * drawBattle must not run again until setBattle.
	 */
	public void leaveBattle()
	{
		GSPlay.imgSettingOkClear();
		GSPlay.imgArrowLeftClear();
		map.clearGroup();
		map = null;
		Map.clearMapPicBin();
		clearEnemy();
		CSkillGAni.clearSkillG();
		for(int i = 0; i < this.heroAll.length; i++)
		{
			if(heroAll[i] != null)
			{
				heroAll[i].clearBattle();
				heroAll[i].initState();
			}
		}
		// Only one of the hero menu and camp menu is closed here, the hero menu taking precedence.
		if(CHero.heroMenu != null)
		{
			CHero.closeMenu(CHero.heroMenu);
		}
		else if(CCamp.bMenu)
		{
			GSPlay.custom.camp.leavemenu();
		}
		if(bSetting)
		{
			outSetting();
		}
		clearBattleInfo();
		CRole.clearAllRolePicBin();
		CSkillAni.clearCSkillAni();
		CRoleState.clearAllRoleState();
		GSPlay.custom.clearCustom();
		CCustomEffect.clear();
		customEffect = null;
		CTeach.clear();
		GSPlay.binBattleClear();
		GSPlay.imgBattleClear();
		GSPlay.imgLineClear();
		GSPlay.imgNumClear();
		GSPlay.imgNumBigRedClear();
		GSPlay.imgUpArrowClear();
		Functions.clearAlpha();
		GSPlay.imgHandClear();
		GSPlay.imgProfessionIconClear();
		GSPlay.imgSound_onClear();
		flyPic.clearFlyPic();
	}
	
	/**
	 * Draws one battle frame and then runs its logic. Attack ranges are drawn before the roles so
	 * they lie underneath, roles go through ISortMap for depth order, and the placement ghost,
	 * effects and bars come after. battleLogic runs near the end, so its state changes show in the
	 * next frame's drawing.
	 */
	public void drawBattle()
	{
		// While fee item 0 is not active and iShiwan is non-zero or gLevel is above 0, heroes and
		// enemies are held paused every frame.
		if(!GSPlay.fee.isActived(0))
		{
			if(iShiwan != 0 || gLevel > 0)
			{
				CHero.bPause = true;
				CEnemy.bPause = true;
			}
		}	
		CSkillGAni.skillGRun();	
		// The shake is computed before the map is drawn so its offset applies this same frame.
		computerMapShake();
		map.draw(shakeX ,this.shakeY);		
		//打印选择框
		drawSelectBox();
		CSkillT.skillTDrawBG();
		//打印英雄攻击范围 在 地图之后 怪物之前
		for(int i = 0; i < CHero.showViewHeros.length; i++)
		{
			if(CHero.showViewHeros[i] != null)
			{
				CHero.showViewHeros[i].showAttackCells(GCanvas.g);
			}
		}
		CHero.drawStage();
		// Null slots of es and hs are passed to addSort as well.
		for(int jj=0;jj<es.length;jj++)
		{
			ISortMap.addSort(es[jj]);
		}	
		ISortMap.addSort(GSPlay.custom.camp);
		for(int i = 0; i < hs.length; i++)
		{
			ISortMap.addSort(hs[i]);
		}
		for(int i = 0; i < CSkillGAni.skillGs.length; i++)
		{
			ISortMap.addSort(CSkillGAni.skillGs[i]);
		}
		  ISortMap.sort();
		         
		          for(int k=0;k<ISortMap.iSortCount;k++)
		          {
		        	  ISortMap.SortableArray[k].draw();
		          }	
		          
		CRole.drawGoldAni();
		if(GameMain.bSetting)
		{
			// The ghost hero stands at the cursor cell, horizontally centred and one pixel above
			// the cell's bottom edge: with 40-pixel cells, cell (4,5) gives (180, 239).
			heroSetting.setXY(selCellX * map.group.CellW + (map.group.CellW >> 1),
           			 selCellY * map.group.CellH + (map.group.CellH - 1));
			heroSetting.draw();
			
			drawSettingHeroArrow(heroSetting);
			drawSettingHeroBtn(heroSetting);
		
		}
		CCustomEffect.paint(GCanvas.g);
		drawSkillT();
		flyPic.paintFlyPic();
		drawBattleUI();
		if(CHero.heroMenu != null)
		{
			CHero.drawMenu(GCanvas.g);
			CHero.HeroMenuLogic();
		}
		if(CCamp.bMenu)
		{
			GSPlay.custom.camp.drawMenu(GCanvas.g);
		}
		CTeach.drawAddSpeed();
		battleLogic();
		CTeach.showPerfectPoint(GCanvas.g);
		if(CTeach.iShowTeachId != -1)
		{
			CTeach.paint(GCanvas.g);
		}
		CTeach.showSetHero2(GCanvas.g);
		CTeach.showEnoughGold();
	}
	/**
	 * Triangle wave |time mod k - k/2|, ranging 0 to k/2. With k 30, time 0 gives 15, time 15
	 * gives 0 and time 29 gives 14.
	 */
	public static int ShakeValue(int k,int time)
	{
		int phase=time%k;
		return Math.abs(phase-k/2);
	}
	//画 设置 后 英雄的 移动相 关的箭头
	private void drawSettingHeroArrow(CHero hero)
	{
		// Draws four bobbing arrows around the placement hero and registers each as a touch
		// button; ids -4, -3, -2 and -1 are the keys keyPressBattleSetting turns into
		// moveSelCell(3), (2), (1) and (0).
		int cellw = map.group.CellW;
		int shake = ShakeValue(30,GSPlay.iTimeTick);
		GCanvas.g.drawImage(GSPlay.imgArrowLeft, Map.MapXtoDrawX(hero.posX + cellw/2) + shake, Map.MapYtoDrawY(hero.posY - cellw/2), 6);
		GCanvas.AddBtnAndRemoveOld(-4, Map.MapXtoDrawX(hero.posX + cellw/2) + shake, Map.MapYtoDrawY(hero.posY - cellw/2) - GSPlay.imgArrowLeft.getHeight()/2, 67, 49);
		Functions.drawRotateImage(GSPlay.imgArrowLeft, Map.MapXtoDrawX(hero.posX - cellw/2 - GSPlay.imgArrowLeft.getWidth()) - shake, Map.MapYtoDrawY(hero.posY - cellw/2) - GSPlay.imgArrowLeft.getHeight()/2, 2);
		GCanvas.AddBtnAndRemoveOld(-3, Map.MapXtoDrawX(hero.posX - cellw/2 - GSPlay.imgArrowLeft.getWidth()) - shake, Map.MapYtoDrawY(hero.posY - cellw/2) - GSPlay.imgArrowLeft.getHeight()/2, 67, 49);
		Functions.drawRotateImage(GSPlay.imgArrowLeft, Map.MapXtoDrawX(hero.posX - GSPlay.imgArrowLeft.getWidth()/2 + 8), Map.MapYtoDrawY(hero.posY) + shake, 5);
		GCanvas.AddBtnAndRemoveOld(-2, Map.MapXtoDrawX(hero.posX - GSPlay.imgArrowLeft.getWidth()/2 + 8), Map.MapYtoDrawY(hero.posY), 67, 49);
		Functions.drawRotateImage(GSPlay.imgArrowLeft, Map.MapXtoDrawX(hero.posX - GSPlay.imgArrowLeft.getWidth()/2 + 8), Map.MapYtoDrawY(hero.posY - cellw - GSPlay.imgArrowLeft.getWidth()) - shake, 6);
		GCanvas.AddBtnAndRemoveOld(-1, Map.MapXtoDrawX(hero.posX - GSPlay.imgArrowLeft.getWidth()/2 + 8), Map.MapYtoDrawY(hero.posY - cellw - GSPlay.imgArrowLeft.getWidth()), 67, 49);
	}
	//画 设置 后 英雄的 相关按钮
	private void drawSettingHeroBtn(CHero hero)
	{
		// OK is drawn 40 pixels right of and above the hero, Cancel 40 left of and above it; their
		// 80x80 touch areas are registered with iKeySettingHeroOK and iKeySettingHeroCancel, which
		// keyPressBattleSetting handles.
		int x = Map.MapXtoDrawX(hero.posX + 40);
		int y = Map.MapYtoDrawY(hero.posY - 40);
		int x1 = Map.MapXtoDrawX(hero.posX - 40);
		int y1 = Map.MapYtoDrawY(hero.posY - 40);
		GCanvas.g.drawImage(GSPlay.imgSettingOk, x, y, 36);
		GCanvas.g.drawImage(GSPlay.imgSettingCancel, x1, y1, 40);
		GCanvas.AddBtnAndRemoveOld(1, GameMain.iKeySettingHeroOK, x, y - 80, 80, 80);
		GCanvas.AddBtnAndRemoveOld(2, GameMain.iKeySettingHeroCancel, x1 - 80, y1 - 80, 80, 80);
	}
	
	public static void setPause(boolean pause)
	{
		bPause=pause;
	}
	

	
	/**
	 * Two passes over es. The first reaps enemies at or below 0 HP: a gold animation unless
	 * iDeadType is 1, then morale, gold and experience (each checks iDeadType itself), the death
	 * sound, a boss's last position, and the slot is freed. The second moves the survivors, so an
	 * enemy never moves in the frame it is reaped.
	 */
	private static void enemyRun()//敌人的 死亡 运动 逻辑  
	{
		if(GameMain.es!=null)
		{	
	        //判断是否死亡      
	           for(int i=0;i<GameMain.es.length;i++)
	          {
	        	   if(GameMain.es[i]!=null && GameMain.es[i].hp<=0)
	        	   {  
	        		   	if(GameMain.es[i].iDeadType!=1)
	        			   CRole.addGoldAni(new CSeqGold(GameMain.es[i].posX,GameMain.es[i].posY,GameMain.es[i].bBoss));
	        			getMorale(es[i]);//获取士气 
	        			getGold( es[i]);//击杀获取金钱
	        			EXP(es[i],hs);   //获取经验
						GSPlay.SoundPlay_Wav("die");
						
						if(es[i].bBoss)
						{
							lastBossPosX = es[i].posX;
							lastBossPosY = es[i].posY;
						}
						es[i] = null;
	        	   }
	           }
	           for(int i=0;i< GameMain.es.length;i++)  //怪物运动
	          {
	        	   if(GameMain.es[i]!=null)
	        		   GameMain.es[i].enemyRun();
	          }
	       }
	}
	public static int lastBossPosX = 0;
	public static int lastBossPosY = 0;
	/**
	 * Runs once per frame from drawBattle. The first switch checks whether the fight should enter
	 * teaching or a teaching step has ended; then, with no loading mode open and no pause, heroes
	 * act and the iBattleStep switch advances the phase. Otherwise every hero is set to stand.
	 */
	public void battleLogic()
	{
		switch (GameMain.iBattleStep) 
		{
	    case iBattleStepFight:   		 
	    	// Teaching steps 11 and 19 are checked with no wave or enemy filter (-1).
	    	inTeach(GSPlay.custom, 11, -1, -1);
	    	inTeach(GSPlay.custom, 19, -1, -1);
	    	break;
	    case iBattleStepTeach:
	    	// Each teaching id returns to the fight once its CTeach flag clears; id 20 goes on to
	    	// the item-box phase instead.
	    	switch(CTeach.iShowTeachId)
	    	{
	    	case 10:
	    		if(!CTeach.bNeedTeachUIIntro)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	GCanvas.ClearBtn(779);
		    	CTeach.iShowTeachId = -1;
		    	}
	    		break;
	    	case 11:
	    		if(!CTeach.bNeedTeachPointMap)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	}
	    		break;
	    	case 12:
	    		if(!CTeach.bNeedTeachCamp)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	GSPlay.binBustClear();
		    	GCanvas.ClearBtn(55);
		    	}
	    		break;
	    	case 15:
	    		if(!CTeach.bHelpHero)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	GSPlay.binBustClear();
		    	GCanvas.ClearBtn(55);
		    	}
	    		break;
	    	case 16:
	    		if(!CTeach.bWarningAll)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	
		    	}
	    		break;
	    	case 17:
	    		if(!CTeach.bBagua)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	GSPlay.binBustClear();
		    	GCanvas.ClearBtn(55);
		    	
		    	}
	    		break;
	    	case 18:
	    		if(!CTeach.bNeedTeachSelectHero)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	
		    	}
	    		break;
	    	case 19:
	    		if(!CTeach.bNeedTeachSetHero)
		    	{
	    		GameMain.iBattleStep = GameMain.iBattleStepFight;
		    	CTeach.iShowTeachId = -1;
		    	
		    	}
	    		break;
	    	case 20:
	    		if(!CTeach.bNeedTeachItemBox)
		    	{

			    	GameMain.iBattleStep = GameMain.iBattleStepItemBox;
			    	CTeach.iShowTeachId = -1;
		    		GSPlay.binBustClear();
		    	}
	    		break;
	    	}
	    	break;
		}	 	
		
		CHero.setView_YuZhi();
		
		if(CLoading.iInMode == -1 && !GameMain.bPause )
	   {
			for(int i = 0; i < iHeroCount; i++)
			{
				if(hs[i] != null)
				{
					hs[i].heroRun(es);
				}
			}
			// Morale is capped at 300, the amount that fills all three 100-wide layers drawn by
			// drawMorale.
			if(iMorale > 300)
			{
				iMorale = 300;
			}
			switch(GameMain.iBattleStep)
			{
				case iBattleStepFight: 
					// A fallen camp goes to settlement; the win checks below run only while it stands.
					if(GSPlay.custom.iCampHp<=0)
					{
						GameMain.iBattleStep=GameMain.iBattleStepSettleAccount;//此处用 结算逻辑
					}
					else if(bEnemyDead() &&  wave== (GSPlay.custom.iEnemyData.length-1) &&firstIndex== (GSPlay.custom.iEnemyData[wave].length))//最后一波的敌人全部死亡
					{
						// Reached when every enemy of the last wave has spawned (firstIndex equals
						// the wave size) and none is left; ingame.unlockCustom runs before the
						// item-box phase.
						GameMain.iBattleStep=GameMain.iBattleStepItemBox;
						ingame.unlockCustom();
					}
					else if(bEnemyDead() && firstIndex== (GSPlay.custom.iEnemyData[wave].length))//当前波的敌人全部死亡 (按照enemy 数组长度 来判断)
					{
						// A cleared wave that is not the last moves to the next; startNewWave
						// resets firstIndex and playTimer for it.
						wave++;
						startNewWave(wave);
					}
					else
					{
						enemyRun();//怪物运动
					}
					
					
					// Spawning and the clock advance only while enemies are unpaused. The start
					// banner is raised on the tick just after wave 0's first spawn time.
					if(CEnemy.bPause==false)
					{   
						if(wave == 0 && playTimer == GSPlay.custom.iEnemySpace[0] + 1)
	    				{
	    					CUIAnimation.bShowBattleStart = true;
	    				}
						enemyPreViewIcon();
					    timerTickBattle();
					}  

					break;
				case iBattleStepStoryS: 
					// Opening story 1001 plays through loading mode 51 when CStory wants one and
					// the stage has it; otherwise the fight starts at once and CTeach may show
					// help.
					if(CStory.bNeedStory(GSPlay.custom.ID-1) &&GSPlay.custom.story.haveStory(1001))
					{
					
						GSPlay.custom.story.setStory(1001);
						CLoading.setLoading_In(51);
						
					}
					else
					{
						GameMain.iBattleStep=GameMain.iBattleStepFight; 
						CTeach.isShowHelp(GSPlay.custom);
					}
					break;
				case iBattleStepStoryE: 
					// Closing story 1002 works the same way; without it the phase moves to
					// automatic shaping.
					if(CStory.bNeedStory(GSPlay.custom.ID-1) &&GSPlay.custom.story.haveStory(1002))
					{
						GSPlay.custom.story.setStory(1002);
						CLoading.setLoading_In(51);
					}
					else
					{
						System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1  已经没有结尾对话了 ，进入 自动收服界面");
						GameMain.iBattleStep=GameMain.iBattleStepShapAuto; 
					}
					break;
				case iBattleStepShapAuto:
					// Waits for any dialog to close. If the stage has auto-shape heroes they are
					// marked owned (iShapeState 0), the save is written and the idTipZhuGeLiang
					// dialog is shown; keypressTipZhuGeLiang clears heroShapeAuto on either
					// answer, so a later pass falls through to the shape-buy phase.
					if(!Info.isShown())
					{
						if(GSPlay.custom.heroShapeAuto!=null)
						{
							System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1  自动收服武将，进入元宝收服"); 
							for(int i = 0; i < GSPlay.custom.iAutoShapeHero.length; i++)
							{
								CHero.findHero(GSPlay.custom.iAutoShapeHero[i]).iShapeState = 0;
							}
							GSPlay.gmain.RmsSave();
							Info.setInfo(GSPlay.idTipZhuGeLiang,"恭喜您，获得无双猛将“诸葛亮”!","","");
						}
						else
						{
							System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1  无自动收服武将，进入元宝收服");
							GameMain.iBattleStep = this.iBattleStepShapBuy;
						}
					}
					break;
				case iBattleStepShapBuy:
					// With Custom.heroShapeBuy set a dialog offers it, answered through
					// keypressTipShapeHero; without it the phase goes to settlement.
					if(!Info.isShown())
					{
						if(Custom.heroShapeBuy!=null)
						{
							System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1  进入元宝收服");	
							Info.setInfo(GSPlay.idTipShapeHero,"恭喜您，有新的武将可以收服！","","");
						}
						else
						{
							System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!1  无元宝收服 ，进入结算");
							GameMain.iBattleStep=GameMain.iBattleStepSettleAccount;
						}
					}
						break;
				case iBattleStepSettleAccount://结算	

					// Settlement picks a loading mode by the camp: 35 when it has fallen, 48 when
					// it is at full HP and 34 otherwise.
					if( GSPlay.custom.iCampHp<= 0)
					{
						CLoading.setLoading_In(35);
					}
					else
					{
						if(GSPlay.custom.iCampHp == GSPlay.custom.iCampHpMax)
						{
							CLoading.setLoading_In(48);
						}
						else
						{
							CLoading.setLoading_In(34);
						}
					}
					break;
				case iBattleStepLeave:
					{
						System.out.println("结算完毕 ");
						// Leaving saves progress before switching to loading mode 32.
						GSPlay.gmain.RmsSave();
						CLoading.setLoading(32);
					}
					break;
				case iBattleStepItemBox:
					// Chapters whose item box is not unlocked go straight to the closing story.
					// Otherwise loading mode 53 opens while itembox is null, and once the box
					// reports endDraw and leaving is allowed the mode closes and the phase moves
					// to the closing story.
					if(!CItemBox.bSetItemUnlock(GSPlay.custom.ID-1) && ingame.bCanLeaveItemBox)//不需要道具宝箱 的时候
					{
						GameMain.iBattleStep=GameMain.iBattleStepStoryE;
						break;
					}
					if(itembox != null)
					{	
						if(itembox.endDraw() && ingame.bCanLeaveItemBox)
						{
							CLoading.closeMode_In(53);
							itembox = null;
							GameMain.iBattleStep = GameMain.iBattleStepStoryE;
						}
					}
					else
					{
						CLoading.setLoading_In(53);
						GSPlay.SoundLoop();
					}

					break;
				case iBattlepPreview:
					if(drawBattlePreview())
					{
						iBattleStep = GameMain.iBattleStepStoryS;
					}
					break;
			}
	   }
	   else
	   {
		   // While loading or paused, heroes are set to stand rather than run.
		   for(int i = 0; i < iHeroCount; i++)
			{
				if(hs[i] != null)
				{
					hs[i].setStand();
				}
			}
	   }
	}

	
	public static void keypressTipZhuGeLiang()
	{
		// Both answers do the same: the auto-shape hero goes to the shaping screen (loading mode
		// 52) with type iShapeTypeShapeRes, and heroShapeAuto is cleared so battleLogic leaves the
		// automatic-shaping phase.
		if(Info.id == GSPlay.idTipZhuGeLiang)
		{
			if(Info.isKeyYes())
			{
				Info.clearKey();
				ig.presetShapBuy(GSPlay.custom.heroShapeAuto,ingame.iShapeTypeShapeRes);
				CLoading.setLoading_In(52);
				GSPlay.custom.heroShapeAuto=null;			
			}
			else if(Info.isKeyNo())
			{//取消只能说清空此武将，然后进入元宝收服
				Info.clearKey();
				ig.presetShapBuy(GSPlay.custom.heroShapeAuto,ingame.iShapeTypeShapeRes);
				CLoading.setLoading_In(52);
				GSPlay.custom.heroShapeAuto=null;		
			}
		}
	}
	public static void keypressTipShapeHero()
	{
		// Both answers open the shaping screen for Custom.heroShapeBuy with type iShapeTypeShape
		// through loading mode 52.
		if(Info.id == GSPlay.idTipShapeHero)
		{
			if(Info.isKeyYes())
			{
				Info.clearKey();
				ig.presetShapBuy(Custom.heroShapeBuy,ingame.iShapeTypeShape);
				CLoading.setLoading_In(52);	
			}
			else if(Info.isKeyNo())
			{//取消只能说清空此武将，然后进入元宝收服
				Info.clearKey();
				ig.presetShapBuy(Custom.heroShapeBuy,ingame.iShapeTypeShape);
				CLoading.setLoading_In(52);							
			}
		}
	}
	//判断 新手教程是否开启
	public static void inTeach(Custom custom, int index, int wave, int num)
	{
		// Switches the battle into the teaching phase when CTeach reports that teaching step index
		// is due; -1 arguments mean no filter on wave, enemy or hero.
		if(CTeach.isNeedTeach(GSPlay.custom,index,wave,num,-1))
		{
			System.out.println("切换状态 ");
			GameMain.iBattleStep = iBattleStepTeach;
		}
	}
	public static void inTeach(Custom custom, int index, int heroid)
	{
		// Hero-filtered form, used when an enemy spawns.
		if(CTeach.isNeedTeach(GSPlay.custom,index,-1,-1,heroid))
		{
			System.out.println("切换状态 ");
			GameMain.iBattleStep = iBattleStepTeach;
		}
	}

	
	public int orderNo;
	//战斗预览
	private void endBattlePreview()
	{
		// Skips the rest of the preview: opens the bars and sets both the preview step and the
		// battle phase to their end states.
		this.UIBarOpen();
		iBattlePreviewStep = 6;
		iBattleStep = iBattleStepStoryS;
	}
	private boolean drawBattlePreview()
	{
		// Camera tour at 10 pixels per frame: right to the map's right edge, down, left, then up,
		// each edge held before moving on. A map 960 wide on a 640-wide screen takes 32 frames to
		// reach the right edge. Steps 4 and 5 open the bars and wait until UIBarLogic reports them
		// open; step 6 returns true.
		int stepLong = 10;
		switch(iBattlePreviewStep)
		{
			case 0://地图向右
				map.scrollX(stepLong);
				if(Map.screenX >=  map.getWidth() - UI.cw )
				{
					// The hold counter only runs while the camera sits at the edge; it passes 3 on
					// the fourth such frame.
					iTimeTickPreview++;
					if(iTimeTickPreview > 3)
					{
						iTimeTickPreview = 0;
						iBattlePreviewStep = 1;
					}
				}
				break;
			case 1://地图向下
				map.scrollY(stepLong);
				if(Map.screenY >=  map.getHeight() - UI.ch)
				{
					iTimeTickPreview++;
					if(iTimeTickPreview > 3)
					{
						iTimeTickPreview = 0;
						iBattlePreviewStep = 2;
					}
				}
				break;
			case 2://地图向左
				map.scrollX(-stepLong);
				if(Map.screenX <= 0)
				{
					iTimeTickPreview++;
					if(iTimeTickPreview > 3)
					{
						iTimeTickPreview = 0;
						iBattlePreviewStep = 3;
					}
				}
				break;
			case 3://地图向上
				map.scrollY(-stepLong);
				if(Map.screenY <= 0)
				{
					iTimeTickPreview++;
					if(iTimeTickPreview > 3)
					{
						iTimeTickPreview = 0;
						iBattlePreviewStep = 4;
						this.UIBarOpen();
					}
				}
				break;
			case 4:
				this.UIBarOpen();
				iBattlePreviewStep = 5;
				break;
			case 5:
				if(iUIBarState == this.iUIBarOpen)
				{
					iBattlePreviewStep = 6;
				}
				break;
			case 6:
				return true;
		
		}
		// Hands pointing at the spawn points and the camp are drawn only during the four panning
		// steps.
		if(iBattlePreviewStep < 4)
		{
			drawHandToEnemyStart();
			drawCampHand();
		}
		return false;
	}
	private void drawHandToEnemyStart()
	{

		// Points a bobbing hand at each enemy start cell from the side its direction (0 to 3)
		// gives, with image 33 beside it. Ticks 0-3 of every 7 draw the normal hand nudged 5
		// pixels; the other ticks draw a copy made once by Functions.grayRGB and kept in
		// GSPlay.imgHandColor.
		int x = Map.MapXtoDrawX(GSPlay.custom.enemyStartPoint1.x * map.group.CellW + (map.group.CellW >> 1));
		int y = Map.MapYtoDrawY(GSPlay.custom.enemyStartPoint1.y * map.group.CellH + (map.group.CellH >> 1));
		int shake;
		if(GSPlay.iTimeTick % 7 < 4)
		{
			shake = 5;
		}
		else
		{
			shake = 0;
		}
		Image imgHand = null;
		if(GSPlay.iTimeTick % 7 < 4)
		{
			imgHand = GSPlay.imgHand;
		}
		else
		{
			if(GSPlay.imgHandColor == null)
			{
				GSPlay.imgHandColor = Functions.grayRGB(GSPlay.imgHand);
			}
			imgHand = GSPlay.imgHandColor;
		}
		switch(GSPlay.custom.enemyStartPoint1.direct)
		{
			case 0:
				Functions.drawRotateImage(imgHand, x, y - 30 - GSPlay.imgHand.getWidth() + shake, 6);
				GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x - 20, y - 30 - GSPlay.imgHand.getWidth() + shake - 60, 33);
				break;
			case 1:
				Functions.drawRotateImage(imgHand, x, y + 30 + shake, 5);
				GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x + 20, y + 30 + shake + 60, 17);
				break;
			case 2:
				Functions.drawRotateImage(imgHand, x - 30 - GSPlay.imgHand.getWidth() + shake, y, 2);
				GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x - 30 - GSPlay.imgHand.getWidth() + shake - 30, y + 20, 10);
				break;
			case 3:
				Functions.drawRotateImage(imgHand, x + 30 + shake, y, 0);
				GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x + 30 + shake + 60, y + 20, 6);
				break;
		}
		
		// Stage 2 with teaching due shows only the first start point.
		if(GSPlay.custom.ID == 2 && CTeach.bNeedTeachCurCustom(GSPlay.custom))
		{
			
		}
		else
		{
			// The second start point is marked only when it is not the first.
			if((GSPlay.custom.enemyStartPoint2.x == GSPlay.custom.enemyStartPoint1.x) && (GSPlay.custom.enemyStartPoint2.y == GSPlay.custom.enemyStartPoint1.y))
			{
				
			}
			else
			{
				x = Map.MapXtoDrawX(GSPlay.custom.enemyStartPoint2.x * map.group.CellW + (map.group.CellW >> 1));
				y = Map.MapYtoDrawY(GSPlay.custom.enemyStartPoint2.y * map.group.CellH + (map.group.CellH >> 1));
				switch(GSPlay.custom.enemyStartPoint2.direct)
				{
					case 0:
						Functions.drawRotateImage(imgHand, x, y - 30 - GSPlay.imgHand.getWidth() + shake, 6);
						GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x - 20, y - 30 - GSPlay.imgHand.getWidth() + shake - 60, 33);
						break;
					case 1:
						Functions.drawRotateImage(imgHand, x, y + 30 + shake, 5);
						GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x + 20, y + 30 + shake + 60, 17);
						break;
					case 2:
						Functions.drawRotateImage(imgHand, x - 30 - GSPlay.imgHand.getWidth() + shake, y, 2);
						GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x - 30 - GSPlay.imgHand.getWidth() + shake - 30, y + 20, 10);
						break;
					case 3:
						Functions.drawRotateImage(imgHand, x + 30 + shake, y, 0);
						GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(33), x + 30 + shake + 60, y + 20, 6);
						break;
				}
			}
		}
	}
	/**
	 * Points a hand at the camp from below when the camp sits in rows 0-5 and from above
	 * otherwise, with image 32 beside it, bobbing 5 pixels on ticks 0-3 of every 7.
	 */
	private void drawCampHand()
	{
		int shake;
		if(GSPlay.iTimeTick % 7 < 4)
		{
			shake = 5;
		}
		else
		{
			shake = 0;
		}
		if(GSPlay.custom.camp.iCellY < 6)
		{
			Functions.drawRotateImage(GSPlay.imgHand, Map.MapXtoDrawX(GSPlay.custom.camp.posX - 20), Map.MapYtoDrawY(GSPlay.custom.camp.posY + 30 + shake), 5);
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(32), Map.MapXtoDrawX(GSPlay.custom.camp.posX), Map.MapYtoDrawY(GSPlay.custom.camp.posY + 30 + shake + 60), 17);
		}
		else
		{
			Functions.drawRotateImage(GSPlay.imgHand, Map.MapXtoDrawX(GSPlay.custom.camp.posX - 20), Map.MapYtoDrawY(GSPlay.custom.camp.posY - 100 - 60 + shake), 6);
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(32), Map.MapXtoDrawX(GSPlay.custom.camp.posX), Map.MapYtoDrawY(GSPlay.custom.camp.posY - 100 - 60 + shake - 7), 33);
		}
	}
	
	
	private void enemyPreViewIcon()//怪物预览
	{
		// For each unspawned enemy whose time has come (playTimer past its iEnemySpace entry),
		// slides its profession icon leftward from the right end of the icon road at
		// iEnemyIconSpeed pixels per tick, clipped to the expect background. The loop stops at the
		// first enemy not yet due. With space 20 and FirstEnemySpaceFromStart 50, the icon appears
		// at tick 21 and the enemy spawns at tick 71.
		for(int i = firstIndex; i < GSPlay.custom.iEnemyData[wave].length && playTimer > GSPlay.custom.iEnemySpace[i]; i++)
		{
			iProfessionIcon = getProfessionIcon(enemy[i].iProfession);
				GCanvas.g.setClip(iExpectBGX, 0, iExpectBGW, UI.ch);
				// The icon sheet holds eight frames side by side, so frame f is cut from f *
				// width/8.
				Functions.drawPartImage(GSPlay.imgProfessionIcon, iEnemyIconSX + iEnemyIconRoadL - (playTimer - GSPlay.custom.iEnemySpace[i]) * iEnemyIconSpeed, iEnemyIconSY, iProfessionIcon * GSPlay.imgProfessionIcon.getWidth() / 8, 0, GSPlay.imgProfessionIcon.getWidth() / 8, GSPlay.imgProfessionIcon.getHeight(), 3);
				GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
			
			if(playTimer > (GSPlay.custom.iEnemySpace[i] + FirstEnemySpaceFromStart))
			{
				// firstIndex advances as each enemy spawns, which drops it from the icon loop from
				// the next frame; spawning in order relies on spawn times rising with the index.
				CEnemy spawned = this.addEnemy(wave,i);	
				firstIndex ++;
				if(wave == GSPlay.custom.iEnemyData.length - 1)
				{
					GSPlay.SoundLoop();
				}
				// A spawned enemy with its own story line opens that story through loading mode 51
				// while the chapter is in iBigMapPass.
				if(iBigMapCampState[GSPlay.custom.ID-1] == iBigMapPass && es[i] != null && GSPlay.custom.story.haveStory(es[i].iRoleID))
				{
					GSPlay.custom.story.setStory(es[i].iRoleID);
					CLoading.setLoading_In(51);
				}
 				inTeach(GSPlay.custom, 12, spawned.iRoleID);
 				inTeach(GSPlay.custom, 16, spawned.iRoleID);
 				inTeach(GSPlay.custom, 15, spawned.iRoleID);
 				inTeach(GSPlay.custom, 17, spawned.iRoleID);
 				CTeach.bNeedAddSpeed(GSPlay.custom, wave, i);
			}
		}
	}
	
	
	/**
	 * Professions 1-7 and 8-14 pair onto the same icon frames, and any other value uses frame 4:
	 * profession 9 gives frame 2, 11 gives frame 5.
	 */
	public static int getProfessionIcon(int profession)
	{
		switch(profession)
		{
			case 1:
			case 8:
				return 0;
			case 2:
			case 9:
				return 2;
			case 3:
			case 10:
				return 1;
			case 4:
			case 11:
				return 5;
			case 5:
			case 12:
				return 3;
			case 6:
			case 13:
				return 6;
			case 7:
			case 14:
				return 7;
		}
		return 4;
	}

	/**
	 * Like isBattleing but checks the top of CLoading with getTop instead of iInMode.
	 */
	public boolean bBattleActive()
	{
		return (CLoading.getTop() == -1) && !GameMain.bPause && (GSPlay.mode == 21);
	}


	
	/**
	 * Lays out the battle HUD from a 640x360 reference scaled to the real screen, so on a 960-wide
	 * screen iQuickBtnX becomes 960*610/640 = 915. The enemy-icon slot is 180 or 350 pixels wide
	 * by screen size and centred, and the gold and ingot counters sit to the right of its end.
	 */
	public void setBattleUI()
	{
		int numW = GSPlay.imgNumYellow.getWidth() / 10;
		iCampHpX = GSPlay.imgCampIcon.getWidth() + (numW * 3) - 7;
		iCampHpY = UI.ch*7/360;
		iFlagIconX = iCampHpX + ((numW * 3) - 5);
		iFlagIconY = UI.ch*0/360;
		iWaveX = iFlagIconX + GSPlay.binBattle.loadRawTemp(10).getWidth() + ((numW * 2) - 18);
		iWaveY = UI.ch*7/360;
		iQuickBtnX = UI.cw*610/640;
	    iQuickBtnY = UI.ch*105/360;
	    iPauseBtnX = UI.cw*610/640;
		iPauseBtnY = UI.ch*153/360;
		iGameMenuBtnX = UI.cw*610/640;
		iGameMenuBtnY = UI.ch*207/360;
		iSoundBtnX = UI.cw*610/640;
		iSoundBtnY = UI.ch*257/360;
		iExpectBGX = UI.cw*200/640;
		iExpectBGY = UI.ch*0/360;
		iExpectBGW = UI.cw*225/640;
		iExpectBGH = UI.ch*27/360;
		if(GSPlay.getScreenSize() == 0)	
			{iEnemeyIconSlotLong = 180;} 
		else if(GSPlay.getScreenSize() == 1)	
			{iEnemeyIconSlotLong = 350;} 
		iEnemeyIconSlotX = (UI.cw - iEnemeyIconSlotLong) >> 1; 
		iEnemyIconRoadL = (iEnemeyIconSlotLong - (GSPlay.binBattle.loadRawTemp(26).getWidth()  * 2));
		iEnemyIconSX =  iEnemeyIconSlotX + GSPlay.binBattle.imgImageTemp.getWidth();
		iEnemyIconSY = GSPlay.binBattle.imgImageTemp.getHeight() >> 1; 
		iEnemeyIconRoadH =  UI.ch*25/360; 
		// Icons always take 50 ticks to cross, and the speed is the road length divided by 50 in
		// integer division: a 296-pixel road gives 5, so an icon covers 250 pixels before its
		// enemy spawns.
		FirstEnemySpaceFromStart = 50;
		iEnemyIconSpeed = iEnemyIconRoadL / FirstEnemySpaceFromStart;
		iMoraleSlotY = GSPlay.binBattle.loadRawTemp(26).getHeight() - 8;
		if(GSPlay.getScreenSize() == 1)	
		{
			iMoraleSlotW = 330;
		}
		else  if(GSPlay.getScreenSize() == 0)	
		{
				iMoraleSlotW = 180;
		}
		if(GSPlay.getScreenSize() == 0)	
		{
			iSkillGSpaceW = 70;
		}
		else
		{
			iSkillGSpaceW = 110;
		}
		int slotEndX = UI.cw - ((UI.cw - iEnemeyIconSlotLong)>>1);
		iGoldPosX = slotEndX + 30;
		iGoldPosY = UI.ch*0/360;
		iIngotPosX = ((UI.cw - slotEndX))/2 + slotEndX + 30;
		iIngotPosY = UI.ch*0/360;
	}
	
	public void drawBattleUI()
	{
		// Teaching step 10 covers the whole screen with a filled rectangle drawn before the HUD.
		if(CTeach.iShowTeachId == 10)
		{
			Functions.fillRect(0, 0, UI.cw, UI.ch, 0, 70);
		}
				// flyClear becomes one past the last text whose count has passed 9, and outFT then
				// drops that many texts from the front, including any earlier ones still running.
				flyClear=0;
			    if(flyLen>0)
	            {
	        	   for(int i=0;i<flyLen;i++)
	        	   {
	        		   flys[i].paint();
	        		   if(flys[i].count>9)
	        			   flyClear=i+1;
	        	   }
	     		 	  
	        	  if(flyClear>0)
	        		  outFT(flyClear);
	           }
				iProfessionIcon = 0;
			    
			    drawTopBar();
			    drawBottomBar();
			    drawRightBar();
				UIBarLogic();
				CUIAnimation.drawBattleStart();
	}

	/**
	 * Starts sliding the bars out; UIBarLogic moves them each frame.
	 */
	public void UIBarClose()
	{
		iUIBarState = iUIBarCloseing;
	}
	public void UIBarOpen()
	{
		iUIBarState = iUIBarOpening;
	}
	
	private void drawTopBar()
	{
		// Draws the top bar: icon slot, morale bar, gold and ingot counts, the wave counter as
		// (wave + 1) over the wave total, and camp HP, all shifted by iUITopBarOffsetY while the
		// bars slide.
		Functions.fillRect(iEnemeyIconSlotX + 40, iUITopBarOffsetY + 0, iEnemeyIconSlotLong - 80, GSPlay.binBattle.loadRawTemp(26).getHeight(), 0, 100);	
		Functions.drawRotateImage(GSPlay.binBattle.loadRawTemp(27), iEnemeyIconSlotX + 20, iUITopBarOffsetY + 2, 0);
		Functions.drawRotateImage(GSPlay.binBattle.loadRawTemp(27), iEnemeyIconSlotX + iEnemeyIconSlotLong - 20 - GSPlay.binBattle.imgImageTemp.getWidth(), iUITopBarOffsetY + 2, 2);
		Functions.drawBoxTwoSide(GCanvas.g, GSPlay.binBattle.loadRawTemp(26), GSPlay.binBattle.loadRawTemp(28), iEnemeyIconSlotX,  iUITopBarOffsetY + 0, iEnemeyIconSlotLong, 0);
		this.drawMorale(GCanvas.g);//士气显示		
	    GCanvas.g.drawImage(GSPlay.imgGoldTwo, iGoldPosX, iGoldPosY + iUITopBarOffsetY, 24); 
	    Functions.drawNum(GSPlay.custom.iGold,GSPlay.imgNumYellow, iGoldPosX, iGoldPosY + 8 + iUITopBarOffsetY, 20);//金币
		GCanvas.g.drawImage(GSPlay.imgIngot, iIngotPosX, iIngotPosY + iUITopBarOffsetY, 24); 
		Functions.drawNum(iIngot,GSPlay.imgNumYellow, iIngotPosX, iIngotPosY + 8 + iUITopBarOffsetY, 20);//元宝
    	GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(10), iFlagIconX, iFlagIconY + iUITopBarOffsetY, 20); 
		Functions.drawPartImage(GSPlay.imgNumSign, iWaveX, iWaveY + iUITopBarOffsetY, 0, 0, GSPlay.imgNumSign.getWidth() >> 1, GSPlay.imgNumSign.getHeight(), 20);//行军符
		Functions.drawNum(wave + 1,GSPlay.imgNumRed, iWaveX - 4, iWaveY + iUITopBarOffsetY, 24);
		Functions.drawNum(GSPlay.custom.iEnemyData.length,GSPlay.imgNumRed, iWaveX + 9,iWaveY + iUITopBarOffsetY, 20);
						
		GCanvas.g.drawImage(GSPlay.imgCampIcon, -5, iUITopBarOffsetY + 0, 0); 
		// iCampHpFlicker counts down to 0; while its value mod 6 is 0-2 the HP digits are blue and
		// at 3-5 red, so setting it makes them flash until it reaches 0, where they stay blue.
		if(iCampHpFlicker > 0)
		{
			iCampHpFlicker--;
		}
		if(iCampHpFlicker % 6 < 3)
		{
			Functions.drawPartImage(GSPlay.imgNumSign, iCampHpX, iCampHpY + iUITopBarOffsetY, GSPlay.imgNumSign.getWidth() >> 1, 0, GSPlay.imgNumSign.getWidth() >> 1, GSPlay.imgNumSign.getHeight(), 20);
			Functions.drawNum(GSPlay.custom.iCampHp,GSPlay.imgNumBlue, iCampHpX - 4, iCampHpY + iUITopBarOffsetY, 24);
			Functions.drawNum(GSPlay.custom.iCampHpMax,GSPlay.imgNumBlue, iCampHpX + 9, iCampHpY + iUITopBarOffsetY, 20);	
		}
		else
		{
			Functions.drawPartImage(GSPlay.imgNumSign, iCampHpX, iCampHpY + iUITopBarOffsetY, GSPlay.imgNumSign.getWidth() >> 1, 0, GSPlay.imgNumSign.getWidth() >> 1, GSPlay.imgNumSign.getHeight(), 20);
			Functions.drawNum(GSPlay.custom.iCampHp,GSPlay.imgNumRed, iCampHpX - 4, iCampHpY + iUITopBarOffsetY, 24);
			Functions.drawNum(GSPlay.custom.iCampHpMax,GSPlay.imgNumRed, iCampHpX + 9, iCampHpY + iUITopBarOffsetY, 20);
		}

	}
	private void drawBottomBar()
	{
		// The bottom bar is a strip of height iDownBarH, pushed down by iUIBottomBarOffsetY while
		// hidden.
		Functions.fillRect(0, UI.ch - iDownBarH + iUIBottomBarOffsetY, UI.cw, iDownBarH, 0, 70);
		Functions.drawBox(GCanvas.g, GSPlay.imgLineAngle, GSPlay.imgLineSide, 0, UI.ch - iDownBarH + iUIBottomBarOffsetY, UI.cw, 0);
		//绘制技能条的各个按钮
        GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		drawSkillTBtn(GCanvas.g);		

		// The -7 button is drawn and registered only while fee item 0 is active.
		if(GSPlay.fee.isActived(0))
		{
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(36), UI.cw, UI.ch +iUIBottomBarOffsetY  + GSPlay.iBtnShake(-7, bBattleActive()), 40);
			if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
			{
				GCanvas.AddBtnAndRemoveOld(-7, UI.cw - GSPlay.binBattle.imgImageTemp.getWidth(), UI.ch - GSPlay.binBattle.imgImageTemp.getHeight(), GSPlay.binBattle.imgImageTemp.getWidth(), GSPlay.binBattle.imgImageTemp.getHeight());
			}
		}
	}
	private void drawRightBar()
	{
		//速度
		if(bSpeedLow)
		{
			// Normal speed shows one icon; fast speed shows an icon whose x offset |4 - tick mod
			// 8| runs 4,3,2,1,0,1,2,3.
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(15), iQuickBtnX + iUIRightBarOffsetX, iQuickBtnY, 3);
		}
		else
		{
			int ox = 4-GSPlay.iTimeTick%8;
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(16), iQuickBtnX + iUIRightBarOffsetX - 12 + Math.abs(ox), iQuickBtnY, 3);
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(17), iQuickBtnX + iUIRightBarOffsetX - 5, iQuickBtnY + 23, 3);
		}
		if(CEnemy.bPause)
		{
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(14), iPauseBtnX + iUIRightBarOffsetX, iPauseBtnY, 3); 
		}
		else
		{
			GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(13), iPauseBtnX + iUIRightBarOffsetX, iPauseBtnY, 3); 
		}
		GCanvas.g.drawImage(GSPlay.binBattle.loadRawTemp(11), iGameMenuBtnX + iUIRightBarOffsetX, iGameMenuBtnY + GSPlay.iBtnShake(iKey_GameMenu, bBattleActive()), 3);
		if(iSound == 0)
		{
			GCanvas.g.drawImage(GSPlay.imgSound_off, iSoundBtnX + iUIRightBarOffsetX, iSoundBtnY + GSPlay.iBtnShake(iKey_Sound, bBattleActive()), 3); 
		}
		else
		{
			GCanvas.g.drawImage(GSPlay.imgSound_on, iSoundBtnX + iUIRightBarOffsetX, iSoundBtnY + GSPlay.iBtnShake(iKey_Sound, bBattleActive()), 3); 
		}
		// Touch areas are registered only when no dialog, loading mode or fee screen is up, so the
		// drawn buttons do not respond under those.
		if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
		{
			GCanvas.AddBtnAndRemoveOld(60, iQuickBtnX + iUIRightBarOffsetX - 25, iQuickBtnY - 28, 70, 56);
			GCanvas.AddBtnAndRemoveOld(61, iPauseBtnX + iUIRightBarOffsetX - 25, iPauseBtnY - 28, 65, 56);
			GCanvas.AddBtnAndRemoveOld(iKey_GameMenu, iGameMenuBtnX + iUIRightBarOffsetX - 25, iGameMenuBtnY - 28, 65, 56);
			GCanvas.AddBtnAndRemoveOld(iKey_Sound, iSoundBtnX + iUIRightBarOffsetX - 25, iSoundBtnY - 28, 65, 56);
		}

	}
	
	//UI条 
	public  static final int iUIBarOpen = 0;
	/**
	 * States of the sliding bars: Opening and Closeing move the offsets each frame, Open and Close
	 * hold them.
	 */
	public  static final int iUIBarOpening = 1;
	public  static final int iUIBarClose = 2;
	public  static final int iUIBarCloseing  = 3;
	public static int         iUIBarState         = iUIBarOpen;
	private static int         iUITopBarOffsetY    = 0;
	/**
	 * Hidden offsets are -65 for the top bar and +65 for the bottom and right bars (iDownBarH 30
	 * plus 35). At 5 pixels a frame a full slide takes 13 frames.
	 */
	private static int         iUITopBarOffsetMax  = -iDownBarH - 35;
	private static int         iUIBottomBarOffsetY  = 0;
	private static int         iUIBottomBarOffsetMax  = iDownBarH + 35;
	private static int         iUIRightBarOffsetX  = 0;
	private static int         iUIRightBarOffsetMax  = iDownBarH + 35;
	private static int         iUIBarStepLong      = 5;
	/**
	 * Moves the three offsets by iUIBarStepLong toward their target and snaps each on arrival. The
	 * state changes when the right bar arrives; all three travel 65 pixels at the same step, so
	 * they arrive on the same frame.
	 */
	private void UIBarLogic()
	{
		switch(iUIBarState)
		{
			case iUIBarClose:

				break;
			case iUIBarCloseing:
				if(iUITopBarOffsetY > iUITopBarOffsetMax )
				{
					iUITopBarOffsetY = iUITopBarOffsetY - iUIBarStepLong;
				}
				else
				{
					iUITopBarOffsetY = iUITopBarOffsetMax;
				}
				if(iUIBottomBarOffsetY < iUIBottomBarOffsetMax )
				{
					iUIBottomBarOffsetY = iUIBottomBarOffsetY + iUIBarStepLong;
				}
				else
				{
					iUIBottomBarOffsetY = iUIBottomBarOffsetMax;
				}
				if(iUIRightBarOffsetX < iUIRightBarOffsetMax )
				{
					iUIRightBarOffsetX = iUIRightBarOffsetX + iUIBarStepLong;
				}
				else
				{
					iUIRightBarOffsetX = iUIRightBarOffsetMax;
					iUIBarState = iUIBarClose;
				}
				break;
			case iUIBarOpen:

				break;
			case iUIBarOpening:
				if(iUITopBarOffsetY < 0)
				{
					iUITopBarOffsetY = iUITopBarOffsetY + iUIBarStepLong;
				}
				else
				{
					iUITopBarOffsetY = 0;
				}
				if(iUIBottomBarOffsetY > 0)
				{
					iUIBottomBarOffsetY = iUIBottomBarOffsetY - iUIBarStepLong;
				}
				else
				{
					iUIBottomBarOffsetY = 0;
				}
				if(iUIRightBarOffsetX > 0)
				{
					iUIRightBarOffsetX = iUIRightBarOffsetX - iUIBarStepLong;
				}
				else
				{
					iUIRightBarOffsetX = 0;
					iUIBarState = iUIBarOpen;
				}
				
				break;
		}
	}
	
	//技能说明文字 在 每100 帧中 显示的 时段
	private static void setSkillTIntro()
	{
		// Windows 0-20, 21-40, 41-60 and 61-80 of each 100-tick cycle, one per morale skill in bar
		// order; ticks 81-99 show no hint.
		iSkillTIntroTime = new int[4][];
		for(int i = 0; i < iSkillTIntroTime.length; i++)
		{
			iSkillTIntroTime[i] = new int[2];
		}
		iSkillTIntroTime[0][0] = 0;
		iSkillTIntroTime[0][1] = 20;
		iSkillTIntroTime[1][0] = 21;
		iSkillTIntroTime[1][1] = 40;
		iSkillTIntroTime[2][0] = 41;
		iSkillTIntroTime[2][1] = 60;
		iSkillTIntroTime[3][0] = 61;
		iSkillTIntroTime[3][1] = 80;
	}
	
	//技能条 按钮
	private void drawSkillTBtn(Graphics g)
	{
		// The bagua button in the centre: when bLock[4] is set images 19 and 8 are drawn,
		// otherwise image 19 is loaded with extra arguments (100, 100) when no charges remain, and
		// the charge count is drawn. With camp HP under 30 a scan light and hand point at it. Its
		// touch id 50 reaches skillTStart(4).
		if(CTeach.showBagua())
		{
			g.drawImage(GSPlay.binBattle.loadRawTemp(1), UI.cw >> 1, iSkillGY + iUIBottomBarOffsetY, 3);
			if(CSkillT.bLock[4])
			{
				GSPlay.binBattle.loadRawTemp(19);
				g.drawImage(GSPlay.binBattle.imgImageTemp, UI.cw >> 1, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(8);
				g.drawImage(GSPlay.binBattle.imgImageTemp, UI.cw >> 1, iSkillGY + iUIBottomBarOffsetY, 3);
			}
			else
			{
				if(iBaGuaCount > 0)
				{
					GSPlay.binBattle.loadRawTemp(19);
				}
				else
				{
					GSPlay.binBattle.loadRawTemp(19, (byte)100, 100);
				}
				g.drawImage(GSPlay.binBattle.imgImageTemp, UI.cw >> 1, iSkillGY + iUIBottomBarOffsetY, 3);
				g.setClip(0, 0, UI.cw, UI.ch);
				Functions.drawNum(iBaGuaCount, GSPlay.binBattle.loadRawTemp(12), (UI.cw >> 1) + 20, iSkillGY + iUIBottomBarOffsetY + 20, 40);
				if(GSPlay.custom.iCampHp < 30)
				{
					ccBagua.setCC((UI.cw - 50) >> 1, iSkillGY + iUIBottomBarOffsetY - 25, 50, 50);
					ccBagua.drawCC(g);
					Functions.drawRotateImage(GSPlay.imgHand, (UI.cw - GSPlay.imgHand.getWidth()) >> 1, iSkillGY + iUIBottomBarOffsetY - 20 - GSPlay.imgHand.getHeight() + (GSPlay.iTimeTick % 7 < 4 ? 5 : 0), 7);
				}
			}
			if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
			{
				GCanvas.AddBtnAndRemoveOld(50, (UI.cw >> 1) + iSkillGSpaceW * 0 - 30, iSkillGY - 30 + iUIBottomBarOffsetY, 60, 60);
			}
		}
		if(CTeach.showOtherSkillTBtn())
		{
			// The four morale skills sit at -2, -1, +1 and +2 button spacings from the centre,
			// with touch ids 51, 53, 57 and 59 that keyPressBattle maps to skills 0 to 3. On
			// screen size 1 their backgrounds are drawn 4 pixels lower.
			int liftY = 0;
			if(GSPlay.getScreenSize() == 1)
			{
				liftY = -4;
			}
			GSPlay.binBattle.loadRawTemp(2);
			g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW, iSkillGY - liftY + iUIBottomBarOffsetY, 3);
			g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY - liftY + iUIBottomBarOffsetY, 3);
			g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW, iSkillGY - liftY + iUIBottomBarOffsetY, 3);
			g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY - liftY + iUIBottomBarOffsetY, 3);
			int y = 0;
			g.setClip(0, 0, UI.cw, UI.ch);
			int h;
			//伍虎
			if(CSkillT.bLock[0])
			{
				GSPlay.binBattle.loadRawTemp(23, (byte)100, 100);
				y = iSkillGY + iUIBottomBarOffsetY + (GSPlay.binBattle.imgImageTemp.getHeight() >> 1);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(9);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
			}
			else
			{
				// An unlocked skill first draws its icon loaded with extra arguments, then the
				// plain icon clipped from the bottom to the share of its cost already earned: with
				// a 60-pixel icon, morale 50 and cost 100, h is 30 and the lower half shows the
				// plain icon.
				GSPlay.binBattle.loadRawTemp(23, (byte)100, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(23);
				h = GSPlay.binBattle.imgImageTemp.getHeight() * iMorale / CSkillT.iMorale[0];
				// y, the bottom edge of the icons, is set in either branch of the first skill and
				// reused as the clip bottom for the other three.
				y = iSkillGY + iUIBottomBarOffsetY + (GSPlay.binBattle.imgImageTemp.getHeight() >> 1);
				g.setClip(0, y - h, UI.cw, h);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
				// Once morale exceeds the cost, the button gets a scan light and, inside its
				// window from setSkillTIntro, a hint text with a hand.
				if(iMorale > CSkillT.iMorale[0])
				{
					ccWuhu.setCC((UI.cw >> 1) - iSkillGSpaceW * 2 - 16, iSkillGY + iUIBottomBarOffsetY - 16, 32, 32);
					ccWuhu.drawCC(g);
					if(GSPlay.iTimeTick % 100 >= iSkillTIntroTime[0][0] && GSPlay.iTimeTick % 100 <= iSkillTIntroTime[0][1])
					{
						GCanvas.g.setFontSize(25);
						Functions.drawSpecialText("武将增加攻击力", (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY - 40, 16777215, 16736352, 16724016, 16711680, 6750208, 3);
						GCanvas.g.setFontSize(20);
						Functions.drawRotateImage(GSPlay.imgHand, (UI.cw >> 1) - iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY - 40 - GSPlay.imgHand.getWidth() - 20, 6);
					}
				}
			}
			g.setClip(0, 0, UI.cw, UI.ch);
			//盘龙
			if(CSkillT.bLock[1])
			{
				GSPlay.binBattle.loadRawTemp(22, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(9);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
			}
			else
			{
				GSPlay.binBattle.loadRawTemp(22, (byte)100, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW * 1, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(22);
				h = GSPlay.binBattle.imgImageTemp.getHeight() * iMorale / CSkillT.iMorale[1];
				g.setClip(0, y - h, UI.cw, h);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) - iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
				if(iMorale > CSkillT.iMorale[1])
				{
					ccPanlong.setCC((UI.cw >> 1) - iSkillGSpaceW * 1 - 16, iSkillGY + iUIBottomBarOffsetY - 16, 32, 32);
					ccPanlong.drawCC(g);
					if(GSPlay.iTimeTick % 100 >= iSkillTIntroTime[1][0] && GSPlay.iTimeTick % 100 <= iSkillTIntroTime[1][1])
					{
						GCanvas.g.setFontSize(25);
						Functions.drawSpecialText("降低敌人移动速度", (UI.cw >> 1) - iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY + 40, 16777215, 6553448, 3931963, 65280, 14361, 3);
						GCanvas.g.setFontSize(20);
						Functions.drawRotateImage(GSPlay.imgHand, (UI.cw >> 1) - iSkillGSpaceW * 1, iSkillGY + iUIBottomBarOffsetY - 40 - GSPlay.imgHand.getWidth() - 20, 6);
					}
				}
			}
			g.setClip(0, 0, UI.cw, UI.ch);
			//毒云
			if(CSkillT.bLock[2])
			{
				GSPlay.binBattle.loadRawTemp(20, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(9);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
			}
			else
			{
				GSPlay.binBattle.loadRawTemp(20, (byte)100, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(20);
				h = GSPlay.binBattle.imgImageTemp.getHeight() * iMorale / CSkillT.iMorale[2];
				g.setClip(0, y - h, UI.cw, h);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY, 3);
				if(iMorale > CSkillT.iMorale[2])
				{
					ccDuyun.setCC((UI.cw >> 1) + iSkillGSpaceW * 1 - 16, iSkillGY + iUIBottomBarOffsetY - 16, 32, 32);
					ccDuyun.drawCC(g);
					if(GSPlay.iTimeTick % 100 >= iSkillTIntroTime[2][0] && GSPlay.iTimeTick % 100 <= iSkillTIntroTime[2][1])
					{
						GCanvas.g.setFontSize(25);
						Functions.drawSpecialText("使敌人眩晕", (UI.cw >> 1) + iSkillGSpaceW, iSkillGY + iUIBottomBarOffsetY + 40, 16777215, 16773017, 16769337, 16766976, 6365696, 3);
						GCanvas.g.setFontSize(20);
						Functions.drawRotateImage(GSPlay.imgHand, (UI.cw >> 1) + iSkillGSpaceW * 1, iSkillGY + iUIBottomBarOffsetY - 40 - GSPlay.imgHand.getWidth() - 20, 6);
					}
				}
			}
			g.setClip(0, 0, UI.cw, UI.ch);
			//火海
			if(CSkillT.bLock[3])
			{
				GSPlay.binBattle.loadRawTemp(21, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(9);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
			}
			else
			{
				GSPlay.binBattle.loadRawTemp(21, (byte)100, (byte)100, 100);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
				GSPlay.binBattle.loadRawTemp(21);
				h = GSPlay.binBattle.imgImageTemp.getHeight() * iMorale / CSkillT.iMorale[3];
				g.setClip(0, y - h, UI.cw, h);
				g.drawImage(GSPlay.binBattle.imgImageTemp, (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY, 3);
				if(iMorale > CSkillT.iMorale[3])
				{
					ccHuohai.setCC((UI.cw >> 1) + iSkillGSpaceW * 2 - 16, iSkillGY + iUIBottomBarOffsetY - 16, 32, 32);
					ccHuohai.drawCC(g);
					if(GSPlay.iTimeTick % 100 >= iSkillTIntroTime[3][0] && GSPlay.iTimeTick % 100 <= iSkillTIntroTime[3][1])
					{
						GCanvas.g.setFontSize(25);
						Functions.drawSpecialText("瞬间給敌人造成大量伤害", (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY + 40, 16777215, 16736352, 16724016, 16711680, 6750208, 3);
						GCanvas.g.setFontSize(20);
						Functions.drawRotateImage(GSPlay.imgHand, (UI.cw >> 1) + iSkillGSpaceW * 2, iSkillGY + iUIBottomBarOffsetY - 40 - GSPlay.imgHand.getWidth() - 20, 6);
					}
				}
			}
			g.setClip(0, 0, UI.cw, UI.ch);
			if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
			{
				GCanvas.AddBtnAndRemoveOld(51, (UI.cw >> 1) - iSkillGSpaceW * 2 - 30, iSkillGY - 30 + iUIBottomBarOffsetY, 60, 60);
				GCanvas.AddBtnAndRemoveOld(53, (UI.cw >> 1) - iSkillGSpaceW * 1 - 30, iSkillGY - 30 + iUIBottomBarOffsetY, 60, 60);
				GCanvas.AddBtnAndRemoveOld(57, (UI.cw >> 1) + iSkillGSpaceW * 1 - 30, iSkillGY - 30 + iUIBottomBarOffsetY, 60, 60);
				GCanvas.AddBtnAndRemoveOld(59, (UI.cw >> 1) + iSkillGSpaceW * 2 - 30, iSkillGY - 30 + iUIBottomBarOffsetY, 60, 60);
			}
		}
	}
	
	public static int         iCampHpFlicker      = 0;
	private static int        iMoraleSlotY        = 27;
	private static int        iMoraleSlotW        = 287;
	public  static int         iMoraleShow         = 0;//士气需要逐渐变化显示 
	/**
	 * Draws morale in three layers of 100 over one bar, each cut from a different third of image
	 * 0's height. iMoraleShow 250 draws the first and second layers full and the third half full.
	 */
	private void drawMorale(Graphics g)
	{
		Image imgBarAngle = GSPlay.binBattle.loadRawTemp(24);
		Image imgBarSide    = GSPlay.binBattle.loadRawTemp(25);
		Functions.drawBox(g, imgBarAngle, imgBarSide, UI.cw >> 1, iUITopBarOffsetY + iMoraleSlotY, iMoraleSlotW, 17);
		int k = GSPlay.binBattle.loadRawTemp(24).getHeight() / 2;
		int h = 5;
		int iMoraleBarW = iMoraleSlotW - (GSPlay.binBattle.loadRawTemp(24).getWidth() * 2);
		GSPlay.binBattle.loadRawTemp(0);
		Functions.drawPartImage(GSPlay.binBattle.imgImageTemp, (UI.cw - iMoraleBarW) >> 1,      iMoraleSlotY + iUITopBarOffsetY + k, 0,      0,      iMoraleBarW * (iMoraleShow >100 ? 100 : iMoraleShow) / 100, h, 6);
		if(iMoraleShow > 100)
		{
			Functions.drawPartImage(GSPlay.binBattle.imgImageTemp, (UI.cw - iMoraleBarW) >> 1,  iMoraleSlotY + iUITopBarOffsetY + k, 0,      GSPlay.binBattle.imgImageTemp.getHeight() / 3,      ((iMoraleShow > 200 ? 200 : iMoraleShow) - 100) * iMoraleBarW / 100, h, 6);
		}
		if(iMoraleShow > 200)
		{
			Functions.drawPartImage(GSPlay.binBattle.imgImageTemp, (UI.cw - iMoraleBarW) >> 1,  iMoraleSlotY + iUITopBarOffsetY + k, 0,      GSPlay.binBattle.imgImageTemp.getHeight() * 2 / 3,      (iMoraleShow - 200) * iMoraleBarW / 100, h, 6);
		}
		// A drop in morale is animated: iMoraleShow falls 10 per frame with a flashing outline
		// until it reaches iMorale or less, then snaps to it; a rise is shown at once.
		if(iMorale < iMoraleShow)
		{
			iMoraleShow -= 10;
			if(GSPlay.iTimeTick % 2 == 0)
			{
				g.setColor(0xFF0000);	
			}
			else
			{
				g.setColor(0xFFFFFF);
			}	
			g.drawRect((UI.cw - iMoraleSlotW) >> 1, iMoraleSlotY + iUITopBarOffsetY, iMoraleSlotW, 25);
		}
		else
		{
			iMoraleShow = iMorale;
		}
	}
	
	public int[] order;     
	/**
	 * Counts a press as a drag when the pointer moved at least 5 pixels on either axis or the key
	 * repeated 10 times or more.
	 */
	public static boolean bDragHandl()
	{
		return  	(Math.abs(GCanvas.iKeyDownX-GCanvas.iKeyUpX)>=5 ||
				 Math.abs(GCanvas.iKeyDownY-GCanvas.iKeyUpY)>=5 ||
				 GCanvas.iKeyRepeat>=10);
	}
	public static final int iTypeKeyPress = 0;
	public static final int iTypeKeyDrag = 1;
	public static int iTypeKey = 0;
	public static int iSelCell_DragHeroX;
	public static int iSelCell_DragHeroY;
	public static boolean bDragHero =false;
	/**
	 * Starts dragging the placement hero when the press is within 30 pixels of it horizontally and
	 * less than 50 pixels above its position; presses below it also qualify. The cursor cell at
	 * that moment is kept as the drag origin.
	 */
	public static void pointerDown_DragHero(int px, int py)
	{
		if(bSetting)
		{
			if(Math.abs(px - Map.MapXtoDrawX(heroSetting.posX)) < 30 && Map.MapYtoDrawY(heroSetting.posY) - py < 50)
			{
				bDragHero = true;
				iSelCell_DragHeroX = selCellX;
				iSelCell_DragHeroY = selCellY; 
			}
		}
	}
	public static void pointerRelease_DragHero(int px, int py)
	{
		bDragHero = false;
	}
	
	
	/**
	 * Handles pointer input outside the preview when no loading mode is open and either no dialog
	 * is shown or the fee screen is up. A hero drag moves the cursor, anything else drags the map,
	 * and a release that was not a drag selects the tapped cell.
	 */
	private  void PointBattleIn()
	{
		if(iBattleStep != iBattlepPreview && CLoading.iInMode == -1 && (!Info.isShown() || ingame.showFee))
		{		
			if(bSetting && bDragHero)
			{

				// The cursor moves only once the drag exceeds a whole cell, by whole cells,
				// against the sign of dragHeroX: origin column 5 with dragHeroX -90 and 40-pixel
				// cells gives 5 - (-2) = 7. The result is then clamped to the grid.
				if(Math.abs(GCanvas.dragHeroX) > map.group.CellW)
				{
					selCellX = iSelCell_DragHeroX - GCanvas.dragHeroX / map.group.CellW;
				}
				if(Math.abs(GCanvas.dragHeroY) > map.group.CellH)
				{
					selCellY = iSelCell_DragHeroY - GCanvas.dragHeroY / map.group.CellH;
				}
				if(selCellY >= map.group.CellRows)
				{
					selCellY = map.group.CellRows - 1;
				}
				if(selCellX >= map.group.CellCols)
				{
					selCellX = map.group.CellCols - 1;
				}
				if(selCellX < 0)
				{
					selCellX = 0;
				}
				if(selCellY < 0)
				{
					selCellY = 0;
				}
			}
			else
			{
				dragMap();
			}
			if(GCanvas.iKeyUp == 268435455)
			{
				if (GCanvas.iPUX != 268435455) 
				{

					if(!bDragHandl())//拖动时 不进行 点屏的 相关操作
					{
						bHaveHeroPointBattleIn = false;
						// Screen coordinates become map pixels and then column j and row i.
						int j=Map.DrawXtoMapX(GCanvas.iPUX)/map.group.CellW;
				    	int i=Map.DrawYtoMapY(GCanvas.iPUY)/map.group.CellH;
				    	pointMap(j, i) ;
					}
				}
			}
		}
	}
	public static void dragMap()
	{
		map.scrollX(GCanvas.dragX);
		map.scrollY(GCanvas.dragY);
		GCanvas.dragY=0;
		GCanvas.dragX=0;
	}
	/**
	 * Acts on a tapped cell outside the preview: any open menu is closed first, the camp cell
	 * opens the camp menu, a hero opens its menu, or for a helper (iBattalType 2) the shaping
	 * screen with iShapeTypeHelp. Tapping the already selected empty cell while no hero is being
	 * placed opens loading mode 22. The cursor then moves to the tapped cell.
	 */
	private void pointMap(int j, int i)
	{  
		if(this.iBattlepPreview != iBattleStep)
		{
			int heroIndex=0;
			int att=checkAttByCell(j,i);
			if(CHero.heroMenu != null)
			{
				CHero.closeMenu(CHero.heroMenu);
			}
			else if(CCamp.bMenu)
			{
				GSPlay.custom.camp.leavemenu();
			}	
			if (att == CEnemy.iAttrCamp)
			{
				if(CHero.heroMenu != null)
				{
					CHero.closeMenu(CHero.heroMenu);
				}
				else if(CCamp.bMenu)
				{
					GSPlay.custom.camp.leavemenu();
				}	
				else
				{
					GSPlay.custom.camp.setMenu();
					bHaveHeroPointBattleIn = true; 

				}
			
			}
			
			heroIndex=CHero.iHaveHero(j, i);

			if(heroIndex!=-1)
			{
				if(CHero.heroMenu != null)
				{
					CHero.closeMenu(CHero.heroMenu);
				}
				else if(CCamp.bMenu)
				{
					GSPlay.custom.camp.leavemenu();
				}	
				else
				{
					Debug.print("选中武将 ");
					if(hs[heroIndex].iBattalType != 2)
					{
						Debug.print("不是 辅助武将 ");
						CHero.setMenu(hs[heroIndex]);
						bHaveHeroPointBattleIn = true;
					}
					else
					{
						Debug.print("辅助武将 ");
						ig.presetShapBuy(hs[heroIndex],ingame.iShapeTypeHelp);
						CLoading.setLoading_In(52);
						bHaveHeroPointBattleIn = true;
					}
				}
			}
			else if(selCellY==i&&selCellX==j&&GameMain.bSetting==false)
			{
				CLoading.closeMode_In(CLoading.getPreInMode());
				CLoading.setLoading_In(22);
			}
			 
			selCellY = i;
			selCellX = j;
		}
	}
	/**
	 * Keeps the placement hero's attack-range origin at its cell minus its current range (a fixed
	 * 5 for profession 4), then handles keys: cancel leaves placement unless a teaching step is
	 * shown, OK places the hero only where bCanSet allows, and the arrow and digit keys move the
	 * cursor.
	 */
	private void keyPressBattleSetting()
	{
		if(bSetting)
		{
			switch(GameMain.heroSetting.iProfession)
	        {
	        case 1:
	        case 2:
	        case 3:
	        case 5:
	        case 6:
	        case 7:
	        	// A hero in cell (6,4) with range 2 gets range origin (4,2).
	        	GameMain.heroSetting.iRangeCellX = GameMain.heroSetting.posX / map.group.CellW - (GameMain.heroSetting.iRangeAttackCur);
				GameMain.heroSetting.iRangeCellY = GameMain.heroSetting.posY / map.group.CellH - (GameMain.heroSetting.iRangeAttackCur);
	            break;
	        case 4:
	            GameMain.heroSetting.iRangeCellX = GameMain.heroSetting.posX / map.group.CellW - 5;
				GameMain.heroSetting.iRangeCellY = GameMain.heroSetting.posY / map.group.CellH - 5;
	            break;
	        }
		    if(GCanvas.iKeyUp != 268435455)
				Debug.print("keyPressBattleSetting () ::GCanvas.iKeyUp =="+GCanvas.iKeyUp);

			 switch (GCanvas.iKeyUp) 
	           {
	           case -7:
	           case iKeySettingHeroCancel:
	           {
	        	   if(CTeach.iShowTeachId==-1) 
	        	   {
						setPause(false);						
						outSetting();
						CHero.bPause=false;
						CEnemy.bPause=false;
	        	   }
	           }
               	break;
	           case -5:
	           case 55:
	           case iKeySettingHeroOK:
	           {
	               Debug.print(" 进入 武将摆放 ");
	               int j = heroSetting.posX / map.group.CellW;
				   int i = heroSetting.posY / map.group.CellH;
				   Debug.print("bCanSet() j=="+j+" i =="+i+" 骑兵  attr == "+checkAttByCell(j,i));
				   if(heroSetting.bCanSet(j, i) == true)
				   {
					   Debug.print("可以摆放 武将 ");
					   settingHeroInbattle();
				   }
				   else
				   {
					   Debug.print("不能摆放 武将 ");
				   }
	           }
	               break;
	           case -4:
	           case 56:
	           {
	               moveSelCell(3);//right
	           }
	               break;
	           case -3:
	           case 54:
	           {
	               moveSelCell(2);//left
	           }
	               break;
	           case -2:
	           case 58:
	           {
	               moveSelCell(1);//down
	           }
	               break;
	           case -1:
	           case 52:
	           {
	               moveSelCell(0);//up
	           }
	               break;
	           }
		}
	}		
	
	/**
	 * Handles dialog answers by Info.id: 6 opens loading mode 50, 5 opens 24, and the camp-upgrade
	 * and repair dialogs run the camp action and then setCampDangerous; a No answer just clears
	 * the key.
	 */
	public void keypressBattleTip()
	{
		///////////////////////////////////////////////////////////////////////////////第一次玩 提示教学
		if(Info.id == 6)
		{
			if(Info.isKeyYes())
			{
				Info.clearKey();
				CLoading.setLoading_In(50);
			}
			else if(Info.isKeyNo())
			{
				Info.clearKey();
			}
		}
		if(Info.id == 5)
		{
			if(Info.isKeyYes())
			{
				Info.clearKey();
				CLoading.setLoading_In(24);
			}
			else if(Info.isKeyNo())
			{
				Info.clearKey();
			}
		}
		/////////////////////////////////////////////////////////////////////////////大本营升级提示
		if(Info.id == GSPlay.idTipCampUp)//
		{
			if(Info.isKeyYes())
			{
				Info.clearKey();
				System.out.println("开始升级 大本营 ");
				GSPlay.custom.camp.campUpLevel();
				GSPlay.custom.setCampDangerous();

			}
			else if(Info.isKeyNo())
			{
				System.out.println("放弃升级 大本营 ");
				Info.clearKey();
			}
		}
		/////////////////////////////////////////////////////////////////////////////大本营修理提示
		if(Info.id == GSPlay.idTipRepair)//
		{
			if(Info.isKeyYes())
			{
				Info.clearKey();
				
				GSPlay.custom.camp.campRepair();
				GSPlay.custom.setCampDangerous();
			}
			else if(Info.isKeyNo())
			{
				Info.clearKey();
			}
		}
	}
	
	
	/**
	 * Key and touch dispatch for the battle. Dialog answers are handled first and end the call; a
	 * shown dialog or a teaching step takes all input; otherwise input is read only when no
	 * loading mode is open.
	 */
	public void keyPressBattle() 
	{ 
		if(Info.isKeyYes() || Info.isKeyNo())
		{
			keypressBattleTip();
			return;
		}
		if(Info.isShown())
			return;
		if(CTeach.iShowTeachId != -1)
		{
			CTeach.keyPress(GCanvas.iKeyUp);
			
			return;
		}
		if(CLoading.iInMode == -1)
		{
			
			// With fee item 0 inactive and iShiwan non-zero or gLevel above 0, any input with iPUX
			// set other than the game-menu key starts the fee flow unless GSPlay.isFeeing is
			// already set, sets iFeeCustomStlye to 1 and is swallowed; the game menu still opens.
			if(!GSPlay.fee.isActived(0) && (iShiwan != 0 || gLevel > 0))
			{
				if(GCanvas.iPUX != 268435455 && GCanvas.iKeyUp != GameMain.iKey_GameMenu)
				{
					if(!GSPlay.isFeeing)
					{
						GSPlay.startFee(0);
					}
					this.iFeeCustomStlye = 1;
					return;
				}
				else
				{	
					if(GCanvas.iKeyUp == iKey_GameMenu)
					{
						CLoading.setLoading_In(7);
					}
				}
				
			}
			
			// During the preview only input with iPUX at 268435455 passes this check.
			if( iBattlepPreview != iBattleStep || GCanvas.iPUX == 268435455)
			{
				if( GCanvas.iKeyUp != 268435455 )
				{
					if(bSetting)//摆放状态 手机按键
					{
						keyPressBattleSetting();
						
					}
					else
					{
						switch (GCanvas.iKeyUp) 
						{
						case -7:
							CLoading.setLoading_In(24);
							break;
						case -6:
							CLoading.setLoading_In(22);
							break;
						case -5:
						case 55:
							pointMap(selCellX,selCellY);
							// iKeyUp is overwritten with 268435455 after the select, so the menu
							// handlers called below see that value instead of the select key.
							GCanvas.iKeyUp = 268435455;
							break;
						case -4:
						case 56:
							moveSelCell(3);//right
							break;
						case -3:
						case 54:
							moveSelCell(2);//left
							break;
						case -2:
						case 58:
							moveSelCell(1);//down
							break;
						case -1:
						case 52:
							moveSelCell(0);//up
							break;
						case 50:
							skillTStart(4);//八卦
							break;
						case 51:
							skillTStart(0);//伍虎
							break;
						case 53:
							skillTStart(1);//盘龙
							break;
						case 57:
							skillTStart(2);//毒云
							break;
						case 59:
							skillTStart(3);//火海
							break;
						case 60:
							// Same as bSpeedLow = !bSpeedLow. Touching speed or pause also sets
							// bBreakShawAddSpeed.
							bSpeedLow = !bSpeedLow?true:false;
							CTeach.bBreakShawAddSpeed = true;
							break;
						case 61:
							if(CEnemy.bPause)
							{
								CHero.bPause=false;
								CEnemy.bPause=false;
							}
							else
							{
								CHero.bPause=true;
								CEnemy.bPause=true;
							}	
							CTeach.bBreakShawAddSpeed =true;
							break;
						case iKey_GameMenu:
						{
							CLoading.setLoading_In(7);
						}
							break;
						case iKey_Sound:
						{
							// Sound toggles between 0 and 5; turning it off also stops playback
							// before the gain is set.
							iSound = iSound == 0?5:0;
							if(iSound == 0)
							{
								GSPlay.SoundStop();
							}
							GSPlay.setSoudGain(iSound);
							GSPlay.SoundLoop();
						}
							break;
						default:
							break;
						}
						// Hero and camp menus also see each key after the switch.
						CHero.keyPressMenu();
						GSPlay.custom.camp.keyPressMenu();
					}
				}
				else//放开
				{
					// When iKeyUp holds 268435455, pointer handling runs instead, in the preview
					// and fight phases only.
					if(iBattleStep == iBattlepPreview || iBattleStep == iBattleStepFight)
					{
						PointBattleIn();
					}
				}
			
			}
		}



	}    

	  


	public void timerTickBattle()
	{
		this.playTimer++;
	}
	

	/**
	 * Starts a bar skill when none is running (a running skill holds bPause) and CSkillT allows
	 * it. The battle stays paused until drawSkillT applies the effect. Bagua (index 4) spends one
	 * charge, skills 0 to 3 spend their morale cost, and index 5 costs nothing.
	 */
	public void skillTStart(int index)//技能条 开始使用 技能
	{
		if(!bPause && CSkillT.canSkillStart(index))
		{
			CSkillT.skillTInitial(index);
			bPause = true;
			if(index == 5)
			{
				
			}
			else
			{
				if(index == 4)
				{
					iBaGuaCount --;
				}
				else
				{
					iMorale         -= CSkillT.iMorale[index];
				}
			}
		}
	}
	/**
	 * When the skill animation reports 2, the effect is applied once to everything on the field
	 * and the pause set by skillTStart is lifted.
	 */
	private void drawSkillT()
	{
		
		if(CSkillT.skillTDraw() == 2)
		{
			switch(CSkillT.index)
			{
			case 0:
				for(int i = 0; i < hs.length; i++)
				{
					if(hs[i] != null)
					{
						hs[i].setWuHu();
					}
				}
				break;
			case 1:
				for(int i = 0; i < es.length; i++)
				{
					if(es[i] != null)
					{
						es[i].setPanLong();
					}
				}
				break;
			case 2:
				for(int i = 0; i < es.length; i++)
				{
					if(es[i] != null)
					{
						es[i].setDuYun();
					}
				}
				break;
			case 3://使得敌人减少一半 最大hp
				for(int i = 0; i < es.length; i++)
				{
					if(es[i] != null)
					{
						// With hpMax 400 each enemy loses 200; one at 150 HP drops to -50 and
						// enemyRun reaps it with the usual rewards.
						es[i].hp -= (es[i].hpMax >> 1);
					}
				}
				break;
			case 4:
				for(int i = 0; i < es.length; i++)
				{
					if(es[i] != null)
					{
						// Every enemy's HP becomes 0, so enemyRun reaps them all on its next pass,
						// granting gold, morale and experience for each.
						es[i].hp = 0;
					}
				}
				for(int i = 0; i < hs.length; i++)
				{
					if(hs[i] != null)
					{
						hs[i].setBaGua();
					}
				}
				break;
			}
			this.setPause(false);
		}
	}
	
	
	/**
	 * Enters placement for a hero: stlye is kept for settingHeroInbattle (0 charges gold), the
	 * hero's sequence switches to zhengzhanliCur, it joins showViewHeros so drawBattle shows its
	 * range, and the battle pauses until placement ends.
	 */
	public void inSettingHero(CHero hero, int stlye)//点击武将 后 进入摆放
	{
		for(int i = 0; i < hs.length; i++)
		{
			if(hs[i] != null && hs[i] == heroSetting)
			{
				hs[i] = null;
			}
		}
		this.iInSettingStlye = stlye;
		this.heroSetting = hero;
		heroSetting.seqCurSequence = heroSetting.zhengzhanliCur;
		CHero.pushShowViewHeros(heroSetting);
		bSetting = true;
		setPause(true);
		GSPlay.imgBtnInital();
		GSPlay.imgForbitInitial();
	}
	/**
	 * Leaves placement: frees the placement images, removes the hero from showViewHeros, and
	 * clears every registered button and heroSetting.
	 */
	public void outSetting()//结束摆放之后 
	{
		GSPlay.imgForbittClear();
		GSPlay.imgBtnClear();
		CHero.popShowViewHeros(heroSetting);
		bSetting = false;
		GCanvas.ClearBtn();
		heroSetting = null;
		
		
	}
	public static int iHeroCount = 0;
	
	/**
	 * Places heroSetting at the cursor cell. A hero already holding a slot is removed first and
	 * iHeroCount drops, so moving a hero keeps the count right; it then takes the first free slot,
	 * pays its gold only when stlye was 0, and becomes battle type 1. With no free slot the hero
	 * is not placed, but placement still ends.
	 */
	public void settingHeroInbattle()
	{
		for(int i = 0; i < hs.length; i++)
		{
			if(hs[i] != null && hs[i] == heroSetting)
			{
				hs[i] = null;
				iHeroCount --;
			}
		}
		
		for(int i = 0; i < hs.length; i++)
		{
			if(hs[i] != null)
			{
				continue;
			}
			else if(hs[i] == null)
			{
				hs[i] = heroSetting;	
				hs[i].inBattle(selCellX,selCellY);
				this.setPause(false);
				heroSetting.iLuoXiaOne = 1;
				iHeroCount ++;
				if(iInSettingStlye == 0)
				{
					GSPlay.custom.iGold -= heroSetting.iSetGoldInBattle();
				}
				heroSetting.iBattalType = 1;
				break;
			}
		}
		setPause(false);
		outSetting();
	}
	
	public static int iInSettingStlye = 0;
	/**
	 * Puts each stage helper into the first free slot at its listed cell, converted from 1-based
	 * to 0-based, sets its helper level and marks it battle type 2, which pointMap treats
	 * differently.
	 */
	public void heroHelpInbattle(Custom cus)
	{
		if(cus.SceneID_Helper != null)
		{
			for(int k = 0; k < cus.SceneID_Helper.length; k++)
			{
				for(int i = 0; i < hs.length; i++)
				{
					if(hs[i] != null)
					{
						continue;
					}
					else if(hs[i] == null)
					{
						hs[i] = CHero.findHero(cus.SceneID_Helper[k]);
						hs[i].inBattle(cus.iHeroHelpX[k] - 1, cus.iHeroHelpY[k] - 1);
						hs[i].iLevelHelp = cus.iHeroHelpLV[k];
						iHeroCount ++;
						hs[i].iBattalType = 2;
						break;
					}
				}
			}
		}
	}
	/**
	 * Loads chapter positions and names once; later calls find iBigMapCampX already set and
	 * return.
	 */
	private static void loadBigMapInfo()
	{
		if(iBigMapCampX == null)
		{
			DataTool.openData();
			DataTool.LoadScence();
            iBigMapCampX = new short[Data.Sceney.length];
            iBigMapCampY = new short[Data.Sceney.length];
		    strBigMapCustomName = new String[Data.Sceney.length];
			System.arraycopy(Data.Scenex, 0, iBigMapCampX, 0, Data.Sceney.length);
			System.arraycopy(Data.Sceney, 0, iBigMapCampY, 0, Data.Sceney.length);
            System.arraycopy(Data.SceneName_Cross, 0, strBigMapCustomName, 0, Data.SceneName_Scene.length);
			DataTool.clearDataScene();
			DataTool.closeData();
		}
		 
	}
	
	/**
	 * Unlocks chapter index only when it is locked; it then restarts the unlock animation by
	 * setting iBigMapFrames to 0 and returns true. A chapter already open or an index past the end
	 * returns false.
	 */
	public static boolean unlockCustom(int index)
	{
		boolean rel = false;
		if(index < GameMain.iBigMapCampState.length)
		{
			System.out.println("解锁管卡");
			if(GameMain.iBigMapCampState[index] == iBigMapCant)
			{
				GameMain.iBigMapCampState[index] = iBigMapPass;
				GameMain.iBigMapFrames = 0;
				rel = true;
			}
		}
		return rel;
	}
	public static void initialBigMap()
	{
		iBigMapFrames = iBigMapFramesLineEnd;
	}
	public static int        iHeroMove = 0;  //武将历史数据 对应有表征 此状态  用于 控制付费  移动豆的逻辑
	public static int        i5Morale = 0;    //五倍士气
	
	public static int iBigMapBtnHeroX = 45;
	public static int iBigMapBtnItemX = 180;
	public static int iBigMapBtnShopX = 320;
	public static int iBigMapBtnBattleX = 480;
	public static int iBigMapBtnHeroY = UI.ch - 10;
	public static SimpleSequence seqBigMapBtn;
	/**
	 * Prepares the chapter map: scales the bottom buttons from the 640-wide reference, loads
	 * positions, finds the furthest chapter, and sets CTeach.iBigMapBtnState and the button
	 * sequence frame from the state of chapter index 2.
	 */
	public static void setBigMap()
	{
		GSPlay.imgBigMapBarInital();
		iBigMapBtnHeroX = UI.cw* 45/640;
		iBigMapBtnItemX = UI.cw* 180/640;
		iBigMapBtnShopX = UI.cw* 320/640;
		iBigMapBtnBattleX = UI.cw* 480/640 - 30;
		iBigMapBtnHeroY = UI.ch - 10;
		loadBigMapInfo();
		GSPlay.binBigMapInital();
		// iBigMapLevelMaxCur becomes the last index of the unbroken run of unlocked chapters from
		// 0: states {1,3,1,0,...} give 2. A locked chapter ends the scan even if later ones are
		// open.
		for(int i = 0; i < iBigMapCampState.length; i++)
		{
			if(iBigMapCampState[i] == iBigMapCant)
			{
				break;
			}
			iBigMapLevelMaxCur = i;
		}
		// Right after an unlock (frames at 0) the selection jumps to the newest chapter.
		if(iBigMapFrames == 0)
		{
			iBigMapSelect = iBigMapLevelMaxCur;
		}
		GSPlay.imgCircleInitial();
		if(iBigMapCampState[2] == iBigMapCant)
		{
			CTeach.iBigMapBtnState = 0;
		}
		else if(iBigMapCampState[2] == iBigMapPass)
		{
			CTeach.iBigMapBtnState = 2;
			seqBigMapBtn = CUIAnimation.getSeq(1);
			seqBigMapBtn.setFrams(0);
		}
		else
		{
			CTeach.iBigMapBtnState = 1;
			seqBigMapBtn = CUIAnimation.getSeq(1);
			seqBigMapBtn.setFrams(seqBigMapBtn.getTotalSeq() - 1);
		}
	}
	public static void leaveBigMap()
	{
		GSPlay.imgBigMapBarClear();
		GSPlay.binBigMapClear();
		GSPlay.imgCircleClear();
		CUIAnimation.clearBigMap();
	}
	/**
	 * Draws the chapter map each frame: background at the drag offset plus shake, bottom buttons,
	 * route lines and camps, the gamble button, then the selected-chapter marker and title. The
	 * unlock animation advances one frame per call until iBigMapFramesLineEnd.
	 */
	public static void showBigMap()
	{
		GCanvas.g.drawImage(GSPlay.binBigMap.loadRawTemp(3), 0 + iBigmapOX + iBigmapShakeX, 0 + iBigmapOY + iBigmapShakeY, 0);
		int battleShakeX = GSPlay.iTimeTick % 10;
		// The battle button jumps 3 pixels on ticks 0-2 of every 6.
		if(GSPlay.iTimeTick % 6 < 3)
		{
			battleShakeX = 3;
		}
		else
		{
			battleShakeX = 0;
		}
		GCanvas.g.drawImage(GSPlay.binBigMap.loadRawTemp(12), iBigMapBtnHeroX, iBigMapBtnHeroY + GSPlay.iBtnShake(1410, CLoading.getTop() == -1), 36);
		GCanvas.g.drawImage(GSPlay.binBigMap.loadRawTemp(6), iBigMapBtnItemX - 2, iBigMapBtnHeroY + GSPlay.iBtnShake(1411, CLoading.getTop() == -1), 36);
		GCanvas.g.drawImage(GSPlay.binBigMap.loadRawTemp(8), iBigMapBtnBattleX + battleShakeX, iBigMapBtnHeroY, 36);
		if(GSPlay.getScreenSize() == 0)
		{
			GCanvas.g.drawImage(GSPlay.binBigMap.loadRawTemp(10), iBigMapBtnBattleX + 8 + battleShakeX, iBigMapBtnHeroY, 36);
		}
		
		if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
		{
			if(GSPlay.fee.isActived(0))
			{
				GCanvas.AddBtnAndRemoveOld(1410, iBigMapBtnHeroX, iBigMapBtnHeroY - 90, 70, 90);
				GCanvas.AddBtnAndRemoveOld(1411, iBigMapBtnItemX, iBigMapBtnHeroY - 90, 70, 90);
			}
			GCanvas.AddBtnAndRemoveOld(-7, UI.cw - 64, 0, 60, 40);
			GCanvas.AddBtnAndRemoveOld(1413, iBigMapBtnBattleX, iBigMapBtnHeroY - 90, 150, 90);
		}
				drawLine();
				drawCamp();
				drawGamble(GCanvas.g, UI.cw - (UI.cw*100/640), 100);
				if(iBigMapFrames < (iBigMapFramesLineEnd))
				{iBigMapFrames ++;}
				// The selected chapter's marker and bouncing pointer appear only once the
				// animation has finished.
				if(iBigMapFrames == iBigMapFramesLineEnd)
				{
					GSPlay.binBigMap.loadRawTemp(15);
					int selected = iBigMapSelect; 
					if(iBigMapCampState[selected] != iBigMapCant)
					{
						if(iBigMapCampState[selected] == iBigMapPass)
						{
							Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[selected] + iBigmapOX, iBigMapCampY[selected] + iBigmapOY, GSPlay.binBigMap.imgImageTemp.getWidth() * 1 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
						}
						else if(iBigMapCampState[selected] == iBigMapWin)
						{
							Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[selected] + iBigmapOX, iBigMapCampY[selected] + iBigmapOY, GSPlay.binBigMap.imgImageTemp.getWidth() * 2 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
						}
						else if(iBigMapCampState[selected] == iBigMapPerfect)
						{
							Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[selected] + iBigmapOX, iBigMapCampY[selected] + iBigmapOY, GSPlay.binBigMap.imgImageTemp.getWidth() * 2 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
						}
					}
					GSPlay.binBigMap.loadRawTemp(19);
					GCanvas.g.drawImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[selected]  + iBigmapOX, iBigMapCampY[selected] + iBigmapOY + ShakeValue(30,GSPlay.iTimeTick), 33);
				}
				GCanvas.g.drawImage(GSPlay.imgBigMapBar, 0, 0, 20);
				
				GCanvas.g.drawImage(GSPlay.binBigMap.loadRawTemp(7), UI.cw, GSPlay.iBtnShake(-7, CLoading.getTop() == -1) + 0, 24);
				GCanvas.g.setFontSize(35);
				// The title shows the chapter number (selection + 1) followed by the chapter name.
				Functions.drawSpecialText("第".concat(String.valueOf(iBigMapSelect + 1)).concat("章 ").concat(strBigMapCustomName[iBigMapSelect]), (UI.cw>>1), 5, 16777215, 16773017, 16769337, 16766976, 6365696, 17);
		GCanvas.g.setFontSize(20);
	}
	private static void drawGamble(Graphics g, int x, int y)
	{
		// Button 60 is drawn only when no dialog, loading mode or fee screen is up and fee item 0
		// is active; keyPressBigMap sends it to loading mode 38. Four mirrored copies of image 20
		// around (x, y) alternate their last load argument between 50 and 100.
		if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
		{
			if(GSPlay.fee.isActived(0))
			{
				if(CLoading.getTop() == -1)
				{
					int alpha = 100;
					if(GSPlay.iTimeTick % 5 < 3)
					{
						alpha = 50;
					}
					else
					{
						alpha = 100;
					}
					GSPlay.binBigMap.loadRawTemp(20, (byte)-1, (byte)100, alpha);
					Functions.drawRotateImage(GSPlay.binBigMap.imgImageTemp, x - GSPlay.binBigMap.imgImageTemp.getWidth(), y - GSPlay.binBigMap.imgImageTemp.getHeight(), 0);
					Functions.drawRotateImage(GSPlay.binBigMap.imgImageTemp, x, y - GSPlay.binBigMap.imgImageTemp.getHeight(), 2);
					Functions.drawRotateImage(GSPlay.binBigMap.imgImageTemp, x - GSPlay.binBigMap.imgImageTemp.getWidth(), y, 1);
					Functions.drawRotateImage(GSPlay.binBigMap.imgImageTemp, x, y, 3);
				}
				g.drawImage(GSPlay.binBigMap.loadRawTemp(18), x, y, 3);
				GCanvas.AddBtnAndRemoveOld(60, x - 50, y - 50, 100, 100);
			}
		}
	}
	
	private static void drawLine()
	{
		// Once the animation is over, every line up to the furthest chapter is drawn; during it
		// the finished lines stop one short and the newest one grows.
		if(iBigMapFrames == iBigMapFramesLineEnd)
		{
			drawLine(iBigMapLevelMaxCur);
		}
		else
		{
			drawLine(iBigMapLevelMaxCur - 1);
			drawLineAni(iBigMapLevelMaxCur);
		}
	}

	private static void drawLineAni(int i)
	{
		// The growing end is interpolated over frames 8 to 28: from x 100 to x 200, frame 18 gives
		// 100 + 100*10/20 = 150. The line is five pixels thick, a three-pixel red core with black
		// edges.
		if(i >= 1)
		{
			int x = iBigMapCampX[i-1] + iBigmapOX + (((iBigMapCampX[i] - iBigMapCampX[i-1])* (iBigMapFrames - iBigMapFramesLineStart)) / (iBigMapFramesLineEnd - iBigMapFramesLineStart));
			int y = iBigMapCampY[i-1] + iBigmapOY + (((iBigMapCampY[i] - iBigMapCampY[i-1])* (iBigMapFrames - iBigMapFramesLineStart)) / (iBigMapFramesLineEnd - iBigMapFramesLineStart));
			GCanvas.g.setColor(0xFF0000);
			GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX, iBigMapCampY[i-1] + iBigmapOY - 1,x, y - 1);
			GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX, iBigMapCampY[i-1] + iBigmapOY,x, y);
			GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX, iBigMapCampY[i-1] + iBigmapOY + 1,x, y + 1);
			GCanvas.g.setColor(0x000000);
			GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX, iBigMapCampY[i-1] + iBigmapOY - 2,x, y - 2);
			GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX, iBigMapCampY[i-1] + iBigmapOY + 2,x, y + 2);

		}
	}
	
	private static void drawLine(int k)
	{
		// Draws lines from chapter 0 through k, k from 1 to 29, shifted by both the drag offset
		// and the shake.
		if(k < 30 && k >= 1)		
		{
			for(int i = 1; i <= k; i++)
			{
				GCanvas.g.setColor(0xFF0000);
				GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i-1] - 1 + iBigmapOY + iBigmapShakeY,iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] - 1 + iBigmapOY + iBigmapShakeY);
				GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX + iBigmapShakeX,     iBigMapCampY[i-1] + iBigmapOY + iBigmapShakeY,    iBigMapCampX[i] + iBigmapOX + iBigmapShakeX,     iBigMapCampY[i] + iBigmapOY + iBigmapShakeY);
				GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX + iBigmapShakeX,     iBigMapCampY[i-1] + 1 + iBigmapOY + iBigmapShakeY, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX,     iBigMapCampY[i] + 1 + iBigmapOY + iBigmapShakeY);
				GCanvas.g.setColor(0x000000);
				GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i-1] - 2 + iBigmapOY + iBigmapShakeY,iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] - 2 + iBigmapOY + iBigmapShakeY);
				GCanvas.g.drawLine(iBigMapCampX[i-1] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i-1] + 2 + iBigmapOY + iBigmapShakeY,iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + 2 + iBigmapOY + iBigmapShakeY);
			}
		}
	}	
	private static void drawCamp()
	{
		if(iBigMapFrames == iBigMapFramesLineEnd)
		{
			drawCamp(iBigMapLevelMaxCur);
		}
		else
		{
			drawCamp(iBigMapLevelMaxCur - 1);
			drawCampAni(iBigMapLevelMaxCur);
		}
	}
	private static void drawCampAni(int i)
	{
		// Unlock animation of chapter i: nothing on frames 0-1, image 14 on 2-3, the middle third
		// of image 15 on 4-5, then image 16. Frames 7 to 10 fall through to set a 3-pixel downward
		// shake before drawing, and frame 11 clears it; while set, the shake also moves the lines
		// and camps drawn with these offsets.
		switch(iBigMapFrames)
		{
		case 0:
		case 1:
			break;
		case 2:
		case 3:
			GSPlay.binBigMap.loadRawTemp(14);
			GCanvas.g.drawImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, 3);
			break;
		case 4:
		case 5:
			GSPlay.binBigMap.loadRawTemp(15);
			Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, GSPlay.binBigMap.imgImageTemp.getWidth() * 1 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
			break;
		case 8:
		case 10:
			iBigmapShakeX = 0;
			iBigmapShakeY = 3;
		case 7:
		case 9:
			iBigmapShakeX  = 0;
			iBigmapShakeY = 3;
		default:
			GSPlay.binBigMap.loadRawTemp(16);
			Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, GSPlay.binBigMap.imgImageTemp.getWidth() * 1 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
			break;
		case 11:
			iBigmapShakeX  = 0;
			iBigmapShakeY = 0;
			GSPlay.binBigMap.loadRawTemp(16);
			Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, GSPlay.binBigMap.imgImageTemp.getWidth() * 1 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
			break;

		}
	}
	private static void drawCamp(int k)
	{
		// Each unlocked chapter up to k is drawn from image 16: the middle third for iBigMapPass,
		// the right third for iBigMapWin and iBigMapPerfect, with image 17 above a perfect one.
		// Each gets a 40x40 touch area with id 1430 + i.
		GSPlay.binBigMap.loadRawTemp(16);
		for(int i = 0; i <= k; i++)
		{
			if(iBigMapCampState[i] != iBigMapCant)
			{
				if(iBigMapCampState[i] == iBigMapPass)
				{
					Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, GSPlay.binBigMap.imgImageTemp.getWidth() * 1 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
				}
				else if(iBigMapCampState[i] == iBigMapWin)
				{
					Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, GSPlay.binBigMap.imgImageTemp.getWidth() * 2 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
				}
				else if(iBigMapCampState[i] == iBigMapPerfect)
				{
					// Image 16 is reloaded after image 17 because the loop keeps drawing
					// imgImageTemp for the chapters that follow.
					GSPlay.binBigMap.loadRawTemp(17);
					GCanvas.g.drawImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + 6 + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] - 10 + iBigmapOY + iBigmapShakeY, 33);
					GSPlay.binBigMap.loadRawTemp(16);
					Functions.drawPartImage(GSPlay.binBigMap.imgImageTemp, iBigMapCampX[i] + iBigmapOX + iBigmapShakeX, iBigMapCampY[i] + iBigmapOY + iBigmapShakeY, GSPlay.binBigMap.imgImageTemp.getWidth() * 2 / 3, 0, GSPlay.binBigMap.imgImageTemp.getWidth() / 3, GSPlay.binBigMap.imgImageTemp.getHeight(), 3);
				}
				
				
				if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
				{
					GCanvas.AddBtnAndRemoveOld(i + 1430, iBigMapCampX[i] - 20 + iBigmapOX, iBigMapCampY[i] - 20 + iBigmapOY, 40, 40);
				}
			}
		}
	}
	
	/**
	 * Handles chapter-map input. Touching a chapter selects it, and touching the selected one
	 * again becomes 1413, the battle button. Left and right step through unlocked chapters,
	 * wrapping at both ends. The drag offset is applied last and clamped so the background always
	 * covers the screen.
	 */
	public void keyPressBigMap()
	{
		keypressBattleTip();
		if(!Info.isShown() && CLoading.iInMode == -1 && !ingame.showFee)
		{
			if(GCanvas.iKeyUp - 1430 >= 0
				&& GCanvas.iKeyUp - 1430 < 30)
			{
				if(GCanvas.iKeyUp - 1430 != iBigMapSelect)
				{
					iBigMapSelect = GCanvas.iKeyUp - 1430;
				}
				else
				{
					GCanvas.iKeyUp = 1413;
				}
			}
			switch (GCanvas.iKeyUp) 
			{		
			case -7:
			{
				Info.setInfo(GSPlay.idTipReturnMainMenu, "确认返回主菜单吗？", "是", "否");
			}
			break;
			case -4:
			case 56:
			{
				{
					iBigMapSelect += 1;
					if(iBigMapSelect > iBigMapCampState.length - 1)
					{
						iBigMapSelect = 0;
					}
				}	
				// The loop keeps stepping past locked chapters, so at least one chapter must be
				// unlocked for it to end.
				while(iBigMapCampState[iBigMapSelect] == iBigMapCant)
				{
					iBigMapSelect ++;
					if(iBigMapSelect > iBigMapCampState.length - 1)
					{
						iBigMapSelect = 0;
					}
				}
			}
			break;
			case -3:
			case 54:
		{
			{
				iBigMapSelect -= 1;
				if(iBigMapSelect < 0)
				{
					iBigMapSelect = iBigMapCampState.length - 1;
				}
			}	
			while(iBigMapCampState[iBigMapSelect] == iBigMapCant)
			{
				iBigMapSelect --;
				if(iBigMapSelect < 0)
				{
					iBigMapSelect = iBigMapCampState.length - 1;
				}
			}
		}
		break;
			case 60:
			{
				CLoading.setLoading_In(38);
			}
			break;
			case 1410:
			{	
				ig.setBeforPreviewHero(null);
				CLoading.setLoading_In(30);
			}
			break;
			case 1411:
			{
				ig.SetBeforItem(null);
				CLoading.setLoading_In(37);
			}
			break;
			case 1412:
			{
				CLoading.setLoading_In(24);
			}
			break;
			case 1413:
			{
				CLoading.setLoading_In(26);
			}
			break;
			default:
				{
					
				}
				break;
			}
			
			iBigmapOX -= GCanvas.dragX;
			iBigmapOY -= GCanvas.dragY;
			GCanvas.dragY = 0;
			GCanvas.dragX = 0;
			GSPlay.binBigMap.loadRawTemp(3);
			// Clamping keeps iBigmapOX between screen width minus image width and 0: a 1000-wide
			// image on a 640-wide screen allows -360 to 0.
			if(UI.cw - GSPlay.binBigMap.imgImageTemp.getWidth() > iBigmapOX)
			{
				iBigmapOX = UI.cw - GSPlay.binBigMap.imgImageTemp.getWidth();
			}
			if(UI.ch - GSPlay.binBigMap.imgImageTemp.getHeight() > iBigmapOY)
			{
				iBigmapOY = UI.ch - GSPlay.binBigMap.imgImageTemp.getHeight();
			}
			if(iBigmapOX > 0)
			{
				iBigmapOX = 0;
			}
			if(iBigmapOY > 0)
			{
				iBigmapOY = 0;
			}
		}
	}
	
	public static void EXP(CEnemy enemy, CHero[] hs)
	{
		// Gives experience to every placed hero whose target is the dying enemy, so several heroes
		// can each gain from one kill. Every 1000 points is a level; reaching exactly level 15 or
		// 30 changes iTurn and the skill, and hero data is saved on any level-up.
		if(enemy.iDeadType != 1)
		{
			// The rule uses only difficulty, stage ID and hero level.
			int ID_Cross = GSPlay.custom.ID;
			if(!enemy.bBoss){}
			for(int j = 0; j < hs.length; j++)
			{
				if(hs[j] != null)
				{
					if(hs[j].target == enemy)
					{//击杀的武将 获得经验
						// A negative result is raised to 10, and iBuJi adds 10 percent with
						// integer division: 80 becomes 88.
						int exp = enemy.iDifficulty * (ID_Cross + 2 + 8 ^ ID_Cross) * (ID_Cross * 4 - hs[j].iLevel) / ID_Cross / 10;
						if(exp < 0){
							exp = 10;}
						if(hs[j].iBuJi > 0)
						{
							exp = (exp * 110) / 100;
						}
						hs[j].iExpCount = hs[j].iExpCount + exp;
						// The level comes straight from the total: 2950 plus 80 is 3030, which
						// raises a level 2 hero to 3 and shows the flying text.
						if(hs[j].iLevel < (hs[j].iExpCount / 1000))
						{
							hs[j].iLevel = hs[j].iExpCount / 1000;
							flyText levelUpText = new flyText("等级提升", hs[j].posX, hs[j].posY , 3, true, 16777215, 16773017, 16769337, 16766976, 6365696);
							levelUpText.setFontSize(30);
							GameMain.inFT(levelUpText);
							hs[j].setHeroLevelParam();
							hs[j].iShengJiOne = 1;
							if(hs[j].iLevel == 15)
							{
								hs[j].iTurn    = 1;
								hs[j].setSkill();
							}
							else if(hs[j].iLevel == 30)
							{
								hs[j].iTurn    = 2;
								hs[j].setSkill();
							}
							CHero.RmsSave();
						}
					}
				}
			}
		}
	}
	/**
	 * Kill reward: 30 gold, 60 for a boss, doubled when iShangHun is above 0, so such a boss gives
	 * 120. Nothing is paid when iDeadType is 1.
	 */
	public static void getGold(CEnemy enemy)
	{
		if(enemy.iDeadType != 1)
		{
			int gold = 0;
			if(enemy.bBoss)
			{
				gold += 60;
			}
			else
			{
				gold += 30;
			}
			if(enemy.iShangHun > 0)
			{
				gold += gold;
			}
			GSPlay.custom.iGold += (gold);
			}
	}

	/**
	 * Kill morale: 3 per enemy and 30 per boss, five times as much when i5Morale is 1, so such a
	 * boss gives 150. battleLogic caps the total at 300.
	 */
	public static void getMorale(CEnemy enemy)
	{
		int normalFactor = 1;
		if(enemy.iDeadType != 1)
		{
			if(enemy.bBoss)
			{
				iMorale += (i5Morale == 1? 5 : normalFactor) * 30;
			}
			else 
			{
				iMorale += (i5Morale == 1? 5 : normalFactor) * 3;
			}
		}
	}
}
