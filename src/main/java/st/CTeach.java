package st;

import com.dralatec.bin.Bin;
import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.UI;
import com.dralatec.text.TextUtil;

/**
 * The teaching of a first play.
 *
 * Teaching steps (iShowTeachId) stop the battle (GameMain.iBattleStepTeach) and show a note until
 * the player taps; the tap clears the step's flag, and GameMain.battleLogic then goes back to the
 * fight (or to the item box after step 20):
 *   stage 1: 10 the battle screen (when the fight starts), 11 tapping the map, 18 choosing a hero
 *            (set heroes screen), 19 placing it, 12 the camp (first enemy), 16 the last wave
 *   stage 2: 17 the bagua skill (first enemy), 20 the item box (after the last enemy)
 *   any stage with helpers: 15 helpers join the battle (first enemy of the last wave)
 * Hints drawn over the battle without stopping it: speeding up (stage 1), a second hero and
 * enough gold (stage 1), the perfect reward (stage 2).
 *
 * What was taught is saved: RMS bytes 248 and 249 (GCanvas.writeRMSValue(v, iRmsAddr, 0)) hold
 * one bit for each step and hint, set once it was taught, so a step is taught only once.
 */
public class CTeach {

	public static int iShowTeachId = -1;

	public static boolean bNeedTeachUIIntro;
	public static boolean bNeedTeachPointMap;
	public static boolean bNeedTeachCamp;
	public static boolean bNeedTeachSelectHero;
	public static boolean bNeedTeachSetHero;
	public static boolean bNeedTeachItemBox;
	public static boolean bWarningAll;
	public static boolean bBagua;
	public static boolean bHelpHero;
	public static boolean bHelpMusic;
	public static boolean bBreakShawAddSpeed;
	/** Big map buttons: 0 hidden (stage 3 locked), 2 opening (stage 3 just unlocked), 1 shown. */
	public static int iBigMapBtnState;

	/** Two bytes from byte 248 of the RMS buffer. */
	private static final int iRmsAddr = (248 << 4) | 2;

	private static final int BIT_UIINTRO = 1 << 0;
	private static final int BIT_POINTMAP = 1 << 1;
	private static final int BIT_CAMP = 1 << 2;
	private static final int BIT_WARNINGALL = 1 << 3;
	private static final int BIT_BAGUA = 1 << 4;
	private static final int BIT_SELECTHERO = 1 << 5;
	private static final int BIT_SETHERO = 1 << 6;
	private static final int BIT_ITEMBOX = 1 << 7;
	private static final int BIT_ADDSPEED = 1 << 8;
	private static final int BIT_SETHERO2 = 1 << 9;
	private static final int BIT_PERFECTPOINT = 1 << 10;
	private static final int BIT_ENOUGHGOLD = 1 << 11;

	/**
	 * A copy of the saved bits; load() refreshes it from the RMS buffer.
	 */
	private static int iTaught;

	private static final int ikTeach = 779;
	/** Frames a step is shown before a tap may close it. */
	private static final int iTeachWait = 5;
	private static int iTeachTime;

	private static boolean bShowRoad;
	private static boolean bFlickRed;
	private static boolean bShowAddSpeed;
	private static int iSetHero2Time;
	private static int iPerfectPointTime;
	private static int iEnoughGoldTime;
	private static final int iHintTime = 40;

	private static Bin binInsert;
	private static boolean bIntroBG;

	/** Reads what was taught from the RMS buffer. */
	private static void load() {
		iTaught = GCanvas.readRMSValue(iRmsAddr, 0);
	}

	private static boolean taught(int bit) {
		return (iTaught & bit) != 0;
	}

	private static void setTaught(int bit) {
		iTaught |= bit;
		// Written and saved at once, so a taught step stays taught even if the battle is left
		// before its end.
		GCanvas.writeRMSValue(iTaught, iRmsAddr, 0);
		GCanvas.SaveRMS();
	}

	/** The first play goes through the teaching intro (mode 25) until stage 1 is passed. */
	public static boolean bGoTeachIntro() {
		return GameMain.iBigMapCampState[1] == GameMain.iBigMapCant;
	}

	/** Sets the flags for a new battle. */
	public static void initial() {
		load();
		iShowTeachId = -1;
		iTeachTime = 0;
		// The flags are read once per battle; keyPress clears a flag together with its bit.
		bNeedTeachUIIntro = !taught(BIT_UIINTRO);
		bNeedTeachPointMap = !taught(BIT_POINTMAP);
		bNeedTeachCamp = !taught(BIT_CAMP);
		bNeedTeachSelectHero = !taught(BIT_SELECTHERO);
		bNeedTeachSetHero = !taught(BIT_SETHERO);
		bNeedTeachItemBox = !taught(BIT_ITEMBOX);
		bWarningAll = !taught(BIT_WARNINGALL);
		bBagua = !taught(BIT_BAGUA);
		// Helpers are not saved in iTaught: step 15 comes on every battle of a level with helpers.
		bHelpHero = GSPlay.custom.SceneID_Helper != null;
		bHelpMusic = false;
		bBreakShawAddSpeed = false;
		bShowAddSpeed = false;
	}

	/** Whether stage custom still has something to teach. */
	public static boolean bNeedTeachCurCustom(Custom custom) {
		load();
		if (custom.ID == 1) {
			return !taught(BIT_UIINTRO) || !taught(BIT_POINTMAP) || !taught(BIT_SELECTHERO)
					|| !taught(BIT_SETHERO) || !taught(BIT_CAMP) || !taught(BIT_WARNINGALL);
		} else if (custom.ID == 2) {
			return !taught(BIT_BAGUA) || !taught(BIT_ITEMBOX);
		}
		return false;
	}

	/** Opens the pictures of the teaching (arrow of the battle insert package). */
	public static void binInsertInital() {
		if (binInsert == null) {
			try {
				binInsert = new Bin("aa_pic_battleinsert", 11, 11);
				binInsert.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/** Releases what the teaching opened (battle left, or the teaching intro left). */
	public static void clear() {
		if (binInsert != null) {
			binInsert.dispose();
			binInsert = null;
		}
		if (bIntroBG) {
			bIntroBG = false;
			GSPlay.imgBG2Clear();
		}
		iShowTeachId = -1;
		bShowAddSpeed = false;
	}

	/**
	 * Whether teaching step index starts now; it is then shown. wave and num give the spawn for
	 * the spawn steps, heroid the role that just appeared (-1 when not a spawn).
	 */
	public static boolean isNeedTeach(Custom custom, int index, int wave, int num, int heroid) {
		// One step at a time. A step asked while another is shown is not queued; it starts only if
		// asked again later.
		if (iShowTeachId != -1) {
			return false;
		}
		// Only the set heroes step is taught on an insert screen; the others wait for the field.
		if (index != 18 && CLoading.iInMode != -1) {
			return false;
		}
		boolean bStart = false;
		// Index of the last wave; step 16 also needs iLastWave > 0, so a level of one wave never
		// warns.
		int iLastWave = custom.iEnemyData.length - 1;
		switch (index) {
		case 11:
			// Tapping the map waits until the battle screen was taught, no hero is placed yet and
			// no hero is being set.
			bStart = custom.ID == 1 && bNeedTeachPointMap && !bNeedTeachUIIntro && GameMain.iHeroCount == 0
					&& !GameMain.bSetting;
			break;
		case 19:
			bStart = custom.ID == 1 && bNeedTeachSetHero && GameMain.bSetting;
			break;
		case 18:
			bStart = custom.ID == 1 && bNeedTeachSelectHero;
			break;
		case 12:
			// heroid != -1 ties the camp step to a spawn.
			bStart = custom.ID == 1 && bNeedTeachCamp && heroid != -1;
			break;
		case 16:
			bStart = custom.ID == 1 && bWarningAll && GSPlay.gmain.wave == iLastWave && iLastWave > 0;
			break;
		case 15:
			bStart = bHelpHero && GSPlay.gmain.wave == iLastWave;
			break;
		case 17:
			bStart = custom.ID == 2 && bBagua && heroid != -1;
			break;
		default:
			break;
		}
		if (bStart) {
			startTeach(index);
		}
		return bStart;
	}

	private static void startTeach(int index) {
		iShowTeachId = index;
		iTeachTime = 0;
		switch (index) {
		case 12:
		case 15:
		case 17:
		case 20:
			// GameMain.battleLogic releases the busts when these steps end.
			GSPlay.binBustInitial();
			break;
		default:
			break;
		}
	}

	/** At the start of the fight: the battle screen is taught first on stage 1. */
	public static boolean isShowHelp(Custom custom) {
		// Unlike isNeedTeach, this stops the battle itself by setting iBattleStepTeach.
		if (custom.ID == 1 && bNeedTeachUIIntro && iShowTeachId == -1) {
			startTeach(10);
			GameMain.iBattleStep = GameMain.iBattleStepTeach;
			return true;
		}
		return false;
	}

	private static String getTeachText(int id) {
		switch (id) {
		case 10:
			return "上方是金币、士气和大营血量，下方是技能，右边可以加速和暂停。";
		case 11:
			return "点击地图上的空地两次，就可以派出武将。";
		case 12:
			return "敌军来了！守住大营，大营血量为零就输了。";
		case 15:
			return "援军赶到，一起守住大营！";
		case 16:
			return "最后一波敌军来了，全力守住！";
		case 17:
			return "危急时点击下方的八卦阵，可以重创敌军。";
		case 18:
			return "选择一张武将卡片，再点一次就派他出战。";
		case 19:
			return "用箭头移动武将，点击确定摆放到地图上。";
		case 20:
			return "敌军退了，打开宝箱看看得到了什么。";
		}
		// An id without text shows an empty note.
		return "";
	}

	/** Draws the step shown now: a dark note with the text, a bust for the spoken steps. */
	public static void paint(Graphics g) {
		g.setClip(0, 0, UI.cw, UI.ch);
		// Notes sit 90 pixels above the bottom, 70 tall; step 10 sits mid-screen instead.
		int y = UI.ch - 90;
		if (iShowTeachId == 10) {
			y = (UI.ch >> 1) - 30;
		}
		Functions.fillRect(0, y, UI.cw, 70, 0, 70);
		int x = 20;
		switch (iShowTeachId) {
		case 12:
		case 15:
		case 17:
		case 20:
			g.drawImage(GSPlay.binBust.loadRawTemp(0), 0, UI.ch, 36);
			// The text starts 10 pixels right of the bust.
			x = GSPlay.binBust.loadRawTemp(0).getWidth() + 10;
			break;
		case 11:
			if (bShowRoad) {
				drawArrow(g, Map.MapXtoDrawX(GSPlay.custom.enemyStartPoint1.x * GameMain.map.group.CellW
						+ (GameMain.map.group.CellW >> 1)), Map.MapYtoDrawY(GSPlay.custom.enemyStartPoint1.y
						* GameMain.map.group.CellH));
			}
			break;
		default:
			break;
		}
		if (iShowTeachId == 12 && bFlickRed && GSPlay.iTimeTick % 6 < 3) {
			Functions.fillRect(Map.MapXtoDrawX(GSPlay.custom.camp.posX) - 40,
					Map.MapYtoDrawY(GSPlay.custom.camp.posY) - 60, 80, 80, 0xff0000, 40);
		}
		g.setColor(0xffffff);
		TextUtil.drawString(getTeachText(iShowTeachId), x, y + 10, 20);
		// Shown only once iTeachTime reaches iTeachWait, the same count keyPress waits for.
		if (iTeachTime >= iTeachWait && GSPlay.iTimeTick % 8 < 5) {
			TextUtil.drawString("点击继续", UI.cw - 10, y + 66, 40);
		}
		// Counts painted frames; keyPress reads it, so a step that is never painted cannot be
		// closed.
		iTeachTime++;
		// Under an insert screen the battle's step waits; only the set heroes step is taught there.
		if (CLoading.iInMode == -1 || iShowTeachId == 18) {
			GCanvas.AddBtnAndRemoveOld(ikTeach, 0, 0, UI.cw, UI.ch);
		}
	}

	private static void drawArrow(Graphics g, int x, int y) {
		if (binInsert != null) {
			g.drawImage(binInsert.loadRawTemp(7), x, y - (GSPlay.iTimeTick % 6 < 3 ? 5 : 0), 33);
		}
	}

	/** A tap, after the step was shown a moment, ends the step shown now. */
	public static void keyPress(int key) {
		// Key 268435455 never ends a step; nor does a tap within the first iTeachWait painted
		// frames.
		if (key == 268435455 || iTeachTime < iTeachWait) {
			return;
		}
		GCanvas.ClearBtn(ikTeach);
		switch (iShowTeachId) {
		case 10:
			bNeedTeachUIIntro = false;
			setTaught(BIT_UIINTRO);
			break;
		case 11:
			bNeedTeachPointMap = false;
			setTaught(BIT_POINTMAP);
			break;
		case 12:
			bNeedTeachCamp = false;
			bFlickRed = false;
			setTaught(BIT_CAMP);
			break;
		case 15:
			bHelpHero = false;
			// Step 15 saves no bit; the tap itself brings the helpers into the battle and calls
			// SoundLoop.
			bHelpMusic = true;
			GSPlay.gmain.heroHelpInbattle(GSPlay.custom);
			GSPlay.SoundLoop();
			break;
		case 16:
			bWarningAll = false;
			setTaught(BIT_WARNINGALL);
			break;
		case 17:
			bBagua = false;
			setTaught(BIT_BAGUA);
			break;
		case 18:
			bNeedTeachSelectHero = false;
			setTaught(BIT_SELECTHERO);
			break;
		case 19:
			bNeedTeachSetHero = false;
			setTaught(BIT_SETHERO);
			break;
		case 20:
			bNeedTeachItemBox = false;
			setTaught(BIT_ITEMBOX);
			break;
		default:
			break;
		}
	}

	/** The bagua button shows once it was taught, and while it is taught. */
	public static boolean showBagua() {
		// Before the bagua step was taught, the button shows only while step 17 is on screen.
		return !bBagua || iShowTeachId == 17;
	}

	/** The other skill buttons are kept off the first stage while it is taught. */
	public static boolean showOtherSkillTBtn() {
		// Stage 1 hides them until every stage 1 bit is set; bNeedTeachCurCustom reloads the bits
		// on each call.
		return !(GSPlay.custom.ID == 1 && bNeedTeachCurCustom(GSPlay.custom));
	}

	/** The road of the enemies is pointed at while the map is taught. */
	public static void setShowRoad(Custom custom) {
		// Also opens binInsert, which drawArrow needs; without it the arrow is skipped.
		bShowRoad = custom.ID == 1 && bNeedTeachPointMap;
		binInsertInital();
	}

	/** The camp flickers red while it is taught. */
	public static void flickRed(Custom custom) {
		bFlickRed = custom.ID == 1 && bNeedTeachCamp;
	}

	/** After a spawn: the first enemy of stage 1 brings the speed-up hint. */
	public static void bNeedAddSpeed(Custom custom, int wave, int num) {
		// Only the first enemy of the first wave starts the hint, and only until its bit is saved.
		if (custom.ID == 1 && wave == 0 && num == 0 && !taught(BIT_ADDSPEED)) {
			bShowAddSpeed = true;
			bBreakShawAddSpeed = false;
		}
	}

	/**
	 * Points at the speed-up button until it (or pause) is pressed. The item box step of stage 2
	 * is started here too, when the battle reaches the item box.
	 */
	public static void drawAddSpeed() {
		if (bShowAddSpeed && iShowTeachId == -1 && CLoading.iInMode == -1) {
			// bBreakShawAddSpeed is set from outside; the bit is saved on the next draw after
			// that, which also ends the hint.
			if (bBreakShawAddSpeed) {
				bShowAddSpeed = false;
				setTaught(BIT_ADDSPEED);
			} else {
				// Positions scale from a 640 × 360 layout: on 1280 × 720, x = 1220 and y = 210.
				int x = UI.cw * 610 / 640;
				int y = UI.ch * 105 / 360;
				Functions.drawRotateImage(GSPlay.imgHand, x - 40 - GSPlay.imgHand.getWidth() + (GSPlay.iTimeTick % 7 < 4 ? 5 : 0), y - (GSPlay.imgHand.getHeight() >> 1), 2);
				GCanvas.g.setColor(0xffffff);
				TextUtil.drawString("点击加速", x - 50 - GSPlay.imgHand.getWidth(), y, 10);
			}
		}
		// Step 20 starts only before the item box is opened (itembox null) and when
		// CItemBox.bSetItemUnlock holds for this stage's index.
		if (GameMain.iBattleStep == GameMain.iBattleStepItemBox && GSPlay.custom.ID == 2 && bNeedTeachItemBox
				&& iShowTeachId == -1 && CLoading.iInMode == -1 && GameMain.itembox == null
				&& CItemBox.bSetItemUnlock(GSPlay.custom.ID - 1)) {
			startTeach(20);
			GameMain.iBattleStep = GameMain.iBattleStepTeach;
		}
	}

	public static void setSetHero2() {
		iSetHero2Time = 0;
	}

	/** After the first hero is placed on stage 1: a second one may be sent too. */
	public static void showSetHero2(Graphics g) {
		if (GSPlay.custom.ID == 1 && !taught(BIT_SETHERO2) && !bNeedTeachSetHero && GameMain.iHeroCount == 1
				&& iShowTeachId == -1 && CLoading.iInMode == -1) {
			drawHint(g, "金币足够时，可以派出更多武将。");
			iSetHero2Time++;
			// The hint shows for iHintTime (40) drawn frames, then its bit is saved and it stops.
			if (iSetHero2Time >= iHintTime) {
				setTaught(BIT_SETHERO2);
			}
		}
	}

	public static void setPerfectPoint() {
		iPerfectPointTime = 0;
	}

	/** Early in the fight of stage 2: a camp that takes no harm gives the perfect reward. */
	public static void showPerfectPoint(Graphics g) {
		if (GSPlay.custom.ID == 2 && !taught(BIT_PERFECTPOINT) && GameMain.iBattleStep == GameMain.iBattleStepFight
				&& iShowTeachId == -1 && CLoading.iInMode == -1) {
			drawHint(g, "大营不受损，过关可得完美奖励。");
			iPerfectPointTime++;
			if (iPerfectPointTime >= iHintTime) {
				setTaught(BIT_PERFECTPOINT);
			}
		}
	}

	public static void setEnoughGold() {
		iEnoughGoldTime = 0;
	}

	/** On stage 1, once the gold first pays for another hero. */
	public static void showEnoughGold() {
		// Needs the second-hero hint taught first, so this hint and showSetHero2 never show
		// together.
		if (GSPlay.custom.ID == 1 && !taught(BIT_ENOUGHGOLD) && taught(BIT_SETHERO2) && GameMain.iHeroCount > 0
				&& iShowTeachId == -1 && CLoading.iInMode == -1 && CHero.heroChuXian != null) {
			boolean bEnough = false;
			for (int i = 0; i < CHero.heroChuXian.length; i++) {
				// iShapeState 0 marks a hero already the player's; any one of them the gold can
				// pay for is enough.
				if (CHero.heroChuXian[i].iShapeState == 0 && CHero.heroChuXian[i].iPrice <= GSPlay.custom.iGold) {
					bEnough = true;
				}
			}
			// Once started the hint runs its full 40 frames, even if the gold drops below the
			// price.
			if (bEnough || iEnoughGoldTime > 0) {
				drawHint(GCanvas.g, "金币足够了，快去派出武将吧！");
				iEnoughGoldTime++;
				if (iEnoughGoldTime >= iHintTime) {
					setTaught(BIT_ENOUGHGOLD);
				}
			}
		}
	}

	private static void drawHint(Graphics g, String s) {
		g.setClip(0, 0, UI.cw, UI.ch);
		Functions.fillRect(0, 60, UI.cw, 36, 0, 50);
		g.setColor(0xffff00);
		TextUtil.drawString(s, UI.cw >> 1, 78, 3);
	}

	/** Mode 25: the background of the teaching intro. */
	public static void showTeachIntroBG() {
		// imgBG2 is opened once per intro and released by clear().
		if (!bIntroBG) {
			bIntroBG = true;
			GSPlay.imgBG2Inital();
		}
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		GCanvas.g.setColor(0x000000);
		GCanvas.g.fillRect(0, 0, UI.cw, UI.ch);
		GCanvas.g.drawImage(GSPlay.imgBG2, UI.cw >> 1, UI.ch >> 1, 3);
		// The intro closed another way (the back key): back to the mode the intro came from.
		if (CLoading.getTop() == -1 && GSPlay.nextmode < 0) {
			CLoading.setLoading(CLoading.iPreMode);
		}
	}

	/** Over the stage intro in mode 25: how to go on. */
	public static void showTeachIntroFG() {
		if (GSPlay.iTimeTick % 8 < 5) {
			GCanvas.g.setColor(0xffff00);
			TextUtil.drawString("点击按钮开始第一场战斗", UI.cw >> 1, UI.ch - 60, 33);
		}
	}
}
