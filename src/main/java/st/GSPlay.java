/*
 * Runs the game's top-level screen control and holds its shared images, sprite archives and sound
 * state as static fields, most with paired Inital and Clear loaders, many of them
 * reference-counted so several screens can share one copy. Mode changes are queued through setMode
 * and applied by _changeMode, which runs leave and enter work, lets PubCode and Fee react, then
 * picks music with SoundLoop. Each frame _paint advances iTimeTick, draws the current mode,
 * overlays the insert screen chosen by CLoading.iInMode, lets PubCode, Fee and the Info dialog
 * paint, and then polls pending dialog answers. The main menu with its slide-out settings column,
 * and the charge entry points startFee and feeEnd, also live here.
 */
package st;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.bin.Bin;
import com.dralatec.bin.PalettedParam;
import com.dralatec.functions.CPalette;
import com.dralatec.functions.CSparkEffect;
import com.dralatec.functions.Functions;
import com.dralatec.group.role.SimpleSequence;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.pub.Sound;
import com.dralatec.pub.SoundPlayer;
import com.dralatec.pub.UI;
import com.dralatec.text.TextUtil;
import com.alvatro.R;

import java.io.IOException;

import st.data.DataTool;
import st.logo.Logo;
import st.ui.CUIAnimation;

public class GSPlay {

    /**
     * Number of bits paintKey scans in GCanvas.KeyDownList. getKeyID hands out ids 0 to 18 only,
     * and keyNames has 19 entries, so paintKey checks each set bit against keyNames.length before
     * naming it.
     */
    public final static int KeyListCount = 20;
    public static PalettedParam[] PalettedParams;
    public static final int ThreadID_PC_THINK = 1;

    /**
     * Canvas given to the constructor. _paint compares its real width and height with UI.cw and
     * UI.ch, and the insert screens in paintInsertMode draw through its g.
     */
    public static GCanvas cv;

    /**
     * Current mode, changed only by _changeMode from nextmode. _paint and SoundLoop switch on it
     * every frame: 2 runs paintMainMenu, 21 drawBattle, 32 showBigMap, 12 the logo, 25 the
     * teaching intro background and 29 the loading screen.
     */
    public static int mode;
    /**
     * Both counters are zeroed by _changeMode on every mode change that runs its init work, and
     * are left alone when setMode was called with bInit false.
     */
    public static int count1;
    public static int count2;

    private static final int iQuitX = 45;
    private static final int iQuitY = 361;

    private static final int iNameMoveL = 30;
    /**
     * Created in loading step 0, so _changeMode and _paint check it for null because they can run
     * before that step.
     */
    public static Fee fee;

    /**
     * Frame counter raised once per _paint and wrapped with %= 90000. Since 90000 is a multiple of
     * 4, 8 and 12, the blink cycles in drawlight, the any-key prompt and the start button carry on
     * without a jump at the wrap.
     */
    public static int iTimeTick = 0;

    // 0 ,数字
    public static int iImgNumBigRedUsed = 0;
    // 1 ,Tip
    private static int iTipCount = 0;
    // 2 , 4 , 5字
    private static int iBtnWordCount = 0;
    // 3 背景大
    public static int iImgBG2Used = 0;
    // 4 翻页图片
    public static int iImgScrollPicUsed = 0;
    // 5 音效开关
    public static int iImgSound_onUsed = 0;
    // 6 大地图条
    public static int iImgBigMapBarUsed = 0;
    // 7 向左
    public static int iImgArrowLeftUsed = 0;
    // 8 设置
    public static int iImgSettingOkUsed = 0;
    // 9 点数获得
    public static int iImgWordPointGetUsed = 0;
    // 10 游戏帮助
    public static int iImgHelpPicUsed = 0;
    // 11 选择英雄小框
    public static int iImgHeroSelUsed = 0;
    // 12 确认
    public static int iImgOKUsed = 0;
    // 13 职业小图标
    public static int iImgProfessionIconUsed = 0;
    // 14 解锁道具字
    public static int iImgWordUnclockItemUsed = 0;
    // 15 焦点框
    public static int iImgFocusUsed = 0;
    // 16 绿色箭头
    public static int iImgArrowGreenUsed = 0;
    // 17 赌博背景框
    public static int iImgGambleBoxUsed = 0;
    // 18 计费框
    public static int iImgFeeBoxUsed = 0;
    // 19 计费框-光
    public static int iImgLightSUsed = 0;
    public static int iImgNumYellowBigUsed = 0;
    public static int iImgHandUsed = 0;
    public static int iImgPressDiaUsed = 0;

    /**
     * Dialog ids handed to Info.setInfo and compared with Info.id. This class answers
     * idTipQuitGame and idTipReturnMainMenu in keyPressMainMenuTip and idTipReturnBigMap in
     * paintInsertMode, by polling Info.isKeyYes and Info.isKeyNo each frame and then calling
     * Info.clearKey so an answer is acted on once.
     */
    public static final int idTipRepair = 1;
    public static final int idTipCampUp = 2;
    public static final int idTipReset = 3;
    public static final int idTipBuyItem = 4;
    public static final int idTipShop = 5;
    public static final int idTipExchange = 6;
    public static final int idTipGamble = 7;
    public static final int idTipItemBox = 8;
    public static final int idTipHeroShape = 9;
    public static final int idTipQuitGame = 10;
    public static final int idTipZhuGeLiang = 11;
    public static final int idTipShapeHero = 12;
    public static final int idTipReturnMainMenu = 13;
    public static final int idTipReturnBigMap = 14;

    /**
     * Button keys registered with GCanvas.AddBtnAndRemoveOld and read back from GCanvas.iKeyUp.
     * The settings column uses ikSetBtn up to ikSetBtn + 4, so 1810 to 1814 are taken, and the
     * main menu also uses 1713 and 1714.
     */
    public static final int ikMM = 1710;
    public static final int ikSetBtn = 1810;
    /**
     * Alpha levels passed to drawing helpers. drawTipBox swaps a requested 100 for iAlpha70, so
     * the plain drawTipBox call draws at 70.
     */
    public static final int iAlpha = 70;
    public static final int iAlpha70 = 70;
    public static final int iAlpha50 = 50;
    public static final int iAlpha40 = 40;
    public static final int iAlpha30 = 30;
    public static final int iAlpha20 = 20;
    public static final int iTipAlpha = 50;
    private static final int iWordKongX = 526;
    private static final int iWordKongY = 172;
    private static final int iWordTD2X = 460;
    private static final int iWordTD2Y = 110;

    public static final int iLiuBeiX = 123;
    public static final int iLiuBeiY = 10;
    public static final int iGuanYuX = 20;
    public static final int iGuanYuY = 136;
    public static final int iKongMingX = 174;
    public static final int iKongMingY = 105;
    public static final int iZHangFeiX = 109;
    public static final int iZhangFeiY = 115;
    public static final int iZhaoYunX = 31;
    public static final int iZhaoYunY = 22;

    public static Logo logo;
    public static GameMain gmain;
    /**
     * Fixed 640 by 360 size. The layout code reads UI.cw and UI.ch instead, and _paint shows its
     * unsupported-size notice only when UI.cw and UI.ch are exactly 640x360 or 360x640 and the
     * canvas differs.
     */
    public static final int ch = 360;
    public static final int cw = 640;
    public static Image imgFeeBanner;
    public static Image imgFeeBannerBottom;

    /**
     * States of the settings slide-out in drawSetBtn. Opening and Closeing move iSetBtnStep by one
     * per frame until it reaches iSetBtnStepMax or 0, then settle in Open or Close. keyPressSetBtn
     * reacts only in Close and Open.
     */
    public static final int iBtnStateClose = 0;
    public static final int iBtnStateCloseing = 1;
    public static final int iBtnStateOpen = 2;
    public static final int iBtnStateOpening = 3;
    public static final int iIngotNumSpaceW = 24;
    public static final int iIngotNumSpaceH = 5;
    public static final int iNumSpaceLeft = 4;
    public static final int iNumSpaceRight = 9;
    public static final int iImgBtnWordTwoNum = 8;
    public static Image imgLoadingIcon;
    public static Image imgLoadingWord;
    public static Image imgNumYellow;
    public static Image imgBtn;
    public static Image imgTitleTip;
    public static Image imgCircleBtn;
    public static Image imgCircleIcon;
    public static Image imgArrowRight;
    public static Image imgTitlePage;
    public static Image imgBtnWordTwo;
    public static Image imgBtnWordFour;
    public static Image imgUpArrow;
    public static Image imgWordShape;
    public static Image imgWordHeroK1;
    public static Image imgWordHeroK2;
    public static Image imgSkill;
    public static Image imgNumBigRed;
    public static Image imgBG2;
    public static Image imgScroll_arrow;
    public static Image imgScroll_body;
    public static Image imgScroll_slider;
    public static Image imgSound_on;
    public static Image imgSound_off;
    public static Image imgBigMapBar;
    public static Image imgArrowLeft;
    public static Image imgOpenSound; // 开启音效
    public static Image imgSettingOk;
    public static Image imgSettingCancel;
    public static Image imgWordPointGet;
    public static Image imgHelpTitle;
    public static Image imgHelpPic;
    public static Image imgHeroSel;
    public static Image imgOK;
    public static Image imgProfessionIcon;
    public static Image imgWordUnclockItem;
    public static Image imgFocus;
    public static Image imgArrowGreen;
    public static Image imgContiueGame; // 游戏继续或退出
    public static Image imgGambleBox; // 赌博框
    public static Image imgGambleItemBG;
    public static Image imgGambleBtnGood;
    public static Image imgGambleBtnGood_gray;
    public static Image imgGambleBtnBad;
    public static Image imgFeeBox;
    public static Image imgFeeShoper;
    public static Image imgWordGambleOK;
    public static Image imgWordShapeOK;
    public static Image imgLightS;
    /**
     * Faded copies built in imgLightSInital from imgLightS and imgLightL. drawlight and
     * drawlight_large alternate them with the originals.
     */
    public static Image imgLightS_a50 = null;
    public static Image imgLightL;
    public static Image imgLightL_a50 = null;
    public static Image imgNumYellowBig;
    public static Image imgHand;
    public static Image imgHandColor;

    public static Image imgAnyKey; // 按任意键
    public static Image imgForbit; // 禁止入口
    public static Image imgWordLevel; // 级数字样
    public static Image imgWordSkillIntro;
    public static Image imgPressDia; // 键盘帮助文字
    public static Image imgPauseGame; // 游戏暂停
    public static Image imgYesNo;
    public static Image imgGoldOne;
    public static Image imgGoldTwo;
    public static Image imgStage;
    public static Image imgStageIcon;
    public static Image imgNumBlue;
    public static Image imgArrowTip;
    public static Image imgForkTip;
    public static Image imgBtnRedAngle;
    public static Image imgBtnRedAngle_gray;
    public static Image imgBtnRedSide;
    public static Image imgBtnRedSide_gray;
    public static Image imgCampIcon;
    public static Image imgLoadingP;
    public static Image imgLineAngle;
    public static Image imgLineSide;
    public static Image imgNumRed; // 红色数字
    public static Image imgNumSign; // +,-
    public static Image imgIngot; // 元宝

    public static SoundPlayer sndCover;
    public static CSparkEffect spark;

    /**
     * Sprite archives. Each loader below constructs one and closes it at once, and each Clear
     * disposes and nulls it. Only binItem is reference-counted, through iBinItemCount.
     */
    public static Bin binInsert = null;
    public static Bin binBattle = null;
    public static Bin binEnd = null;
    public static Bin binOut = null;
    public static Bin binBigMap = null;
    public static Bin binShop = null;
    public static Bin binMainmenu = null;
    public static Bin binBust = null;
    public static Bin binItem = null;
    private static int iImgLineCount = 0;
    public static int iBinItemCount = 0;
    public static Bin binRaw = null;
    public static Bin binTool = null;
    /**
     * nextmode is -1 when no change is queued. setMode stores the target here, and _changeMode
     * consumes it, copying the old mode into prevmode. _leaveMode switches on prevmode, and feeEnd
     * passes prevmode back to setMode for most charge types.
     */
    public static int nextmode = -1;
    public static int prevmode = -1;
    /**
     * Stage data read by SoundLoop's battle branch: bCampDangerous, the length of iEnemyData and
     * iScenceID choose the track.
     */
    public static Custom custom = null;
    public static int iWordLevelCount;
    private static final int iQQX = 142;
    public static int iForbitCount;
    public static int iAnyKeyCount;

    // filled with the R.raw ids in loadSound()
    public static int[] idWaveName = { 0, 1, 2, 3, 4, 5, 6 };

    /**
     * Names accepted by getWavId, and so by SoundPlay_Wav. Entry i pairs with idWaveName[i], so
     * adding a sound means extending both arrays and the assignments in loadSound together.
     */
    public static final String[] strWaveName = { "attack", "magic", "die",
            "putdown", "press", "skill", "jili" };
    public static final String[] strMidName = { "boss", "box", "danger",
            "intro", "lose", "map", "scene1", "scene2", "scene3", "title",
            "win" };
    /**
     * hideNotify copies curSoundFile here before SoundStop resets it.
     */
    private static String curLoopSound = "";
    /**
     * Name of the track SoundLoop last started. Each branch compares against it so a frame does
     * not restart a track already playing, and SoundStop resets it so no name matches and the next
     * SoundLoop starts music again.
     */
    public static String curSoundFile = "";
    private static String curSoundFileWav = "";
    /**
     * bLoopWav and curSoundFileWav are set only after SoundLoop_Wav has both initialised and
     * started looping a player, and SoundStop_Wav clears them.
     */
    private static boolean bLoopWav;
    /**
     * Set by setMode. When false, _changeMode swaps the modes without resetting counters, stopping
     * sound or running leave and enter work, then sets it back to true, so the skip covers a
     * single change.
     */
    private static boolean initWhenChange = true;
    /**
     * Start position handed to SoundPlayer.init when SoundLoop_Wav opens a new looping file.
     */
    public static int wavStartPos = 0;
    public static PalettedParam[] palettedInitial = { new PalettedParam(0xFFFFFF), new PalettedParam(0xFF0000),
            new PalettedParam(0x0000FF), new PalettedParam(0x00FF00) };

    /**
     * Built in the constructor while mode is still -1.
     */
    public static CFocusRect focusRect;

    public static String strCommand = "abcdef";
    public static int iItemMax = 5;
    public static int iItemSpaceW = 55;
    public static int iItemFristX = 323;
    public static int iItemFristY = 260;

    /**
     * Loads the number and sign strips, taking them from large/ when getScreenSize returns 1. Not
     * counted: every call reloads, and for screen size 2 neither branch runs, so the fields keep
     * whatever they held.
     */
    public static void imgNumInital() {
        try {
            if (getScreenSize() == 0) {
                imgNumRed = Image.createImage(getAssetsPrefix() + "numRed.png");
                imgNumBlue = Image.createImage(getAssetsPrefix() + "numBlue.png");
                imgNumYellow = Image.createImage(getAssetsPrefix() + "numYellow.png");
                imgNumSign = Image.createImage(getAssetsPrefix() + "numSign.png");
            } else if (getScreenSize() == 1) {
                imgNumRed = Image.createImage(getAssetsPrefix() + "large/numRed.png");
                imgNumBlue = Image.createImage(getAssetsPrefix() + "large/numBlue.png");
                imgNumYellow = Image.createImage(getAssetsPrefix() + "large/numYellow.png");
                imgNumSign = Image.createImage(getAssetsPrefix() + "large/numSign.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgNumClear() {
        imgNumRed = null;
        imgNumBlue = null;
        imgNumYellow = null;
    }

    /**
     * Reference-counted loader. Every call adds a user, but the file is read only while the image
     * is null, and that load sets the count back to 1 so a count left below zero by extra Clear
     * calls starts over. For example two Inital calls give a count of 2; the first
     * imgNumBigRedClear keeps the image and the second, reaching 0, drops it.
     */
    public static void imgNumBigRedInital() {
        iImgNumBigRedUsed++;
        if (imgNumBigRed == null) {
            iImgNumBigRedUsed = 1;
            try {
                imgNumBigRed = Image.createImage(getAssetsPrefix() + "numBigRed.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgNumBigRedClear() {
        iImgNumBigRedUsed--;
        if (iImgNumBigRedUsed == 0) {
            imgNumBigRed = null;
        }
    }

    /**
     * Counted by iTipCount: both tip images load only on the call that raises the count to exactly
     * 1, and later callers share them until imgTipClear brings the count back to 0.
     */
    public static void imgTipInital() {
        iTipCount++;
        if (iTipCount == 1) {
            try {
                imgArrowTip = Image.createImage(getAssetsPrefix() + "tipArrow.png");
                imgForkTip = Image.createImage(getAssetsPrefix() + "tipFork.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgTipClear() {
        iTipCount--;
        if (iTipCount == 0) {
            imgArrowTip = null;
            imgForkTip = null;
        }
    }

    /**
     * goldOne has one file for all sizes, while goldTwo and ingot come from large/ when
     * getScreenSize is 1. Not counted, so each call reloads; setMainMenu calls it on every
     * main-menu entry.
     */
    public static void imgGoldInital() {
        try {
            imgGoldOne = Image.createImage(getAssetsPrefix() + "goldOne.png");
            if (getScreenSize() == 0) {
                imgGoldTwo = Image.createImage(getAssetsPrefix() + "goldTwo.png");
                imgIngot = Image.createImage(getAssetsPrefix() + "ingot.png");
            } else if (getScreenSize() == 1) {
                imgGoldTwo = Image.createImage(getAssetsPrefix() + "large/goldTwo.png");
                imgIngot = Image.createImage(getAssetsPrefix() + "large/ingot.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgGoldClear() {
        imgGoldOne = null;
        imgGoldTwo = null;
        imgIngot = null;
    }

    public static void imgStageInitial() {
        try {
            imgStage = Image.createImage(getAssetsPrefix() + "stage.png"); // 关卡
            imgStageIcon = Image.createImage(getAssetsPrefix() + "stageIcon.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgStageClear() {
        imgStage = null;
        imgStageIcon = null;
    }

    /**
     * Only imgCampIcon is loaded, picked by screen size; imgBattleClear drops it.
     */
    public static void imgBattleInital() {
        try {
            if (getScreenSize() == 0) {
                imgCampIcon = Image.createImage(getAssetsPrefix() + "campIcon.png");
            } else if (getScreenSize() == 1) {
                imgCampIcon = Image.createImage(getAssetsPrefix() + "large/campIcon.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgBattleClear() {
        imgCampIcon = null;
    }

    /**
     * Counts users through iImgLineCount but loads whenever imgLineAngle is null, without
     * resetting the count. imgLineClear drops both images once the count falls to 0 or below.
     */
    public static void imgLineInital() {
        iImgLineCount++;
        if (imgLineAngle == null) {
            try {
                imgLineAngle = Image.createImage(getAssetsPrefix() + "lineAngle.png");
                imgLineSide = Image.createImage(getAssetsPrefix() + "lineSide.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgLineClear() {
        iImgLineCount--;
        if (iImgLineCount <= 0) {
            imgLineAngle = null;
            imgLineSide = null;
        }
    }

    public static void imgTitleTipInital() {
        try {
            imgTitleTip = Image.createImage(getAssetsPrefix() + "titleTip.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgTitleTipClear() {
        imgTitleTip = null;
    }

    public static void imgCircleInitial() {
        try {
            imgCircleBtn = Image.createImage(getAssetsPrefix() + "circleBtn.png");
            imgCircleIcon = Image.createImage(getAssetsPrefix() + "circleIcon.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgCircleClear() {
        imgCircleBtn = null;
        imgCircleIcon = null;
    }

    public static void imgArrowRightInital() {
        try {
            imgArrowRight = Image.createImage(getAssetsPrefix() + "arrowRight.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgArrowRightClear() {
        imgArrowRight = null;
    }

    public static void imgTitleInital() {
        try {
            imgTitlePage = Image.createImage(getAssetsPrefix() + "title.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgTitleClear() {
        imgTitlePage = null;
    }

    /**
     * Same count-to-one pattern as imgTipInital: the two- and four-word button strips load
     * together on the first user and are dropped together when iBtnWordCount returns to 0.
     */
    public static void imgBtnWordInital() {
        iBtnWordCount++;
        if (iBtnWordCount == 1) {
            try {
                imgBtnWordTwo = Image.createImage(getAssetsPrefix() + "btnWordTwo.png");
                imgBtnWordFour = Image.createImage(getAssetsPrefix() + "btnWordFour.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgBtnWordClear() {
        iBtnWordCount--;
        if (iBtnWordCount == 0) {
            imgBtnWordTwo = null;
            imgBtnWordFour = null;
        }
    }

    public static void imgUpArrowInital() {
        try {
            imgUpArrow = Image.createImage(getAssetsPrefix() + "arrowUp.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgUpArrowClear() {
        imgUpArrow = null;
    }

    public static void imgWordShapeInital() {
        try {
            imgWordShape = Image.createImage(getAssetsPrefix() + "wordShape.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgWordShapeClear() {
        imgWordShape = null;
    }

    public static void imgSkillInital() {
        try {
            imgSkill = Image.createImage(getAssetsPrefix() + "skill.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgSkillClear() {
        imgSkill = null;
    }

    /**
     * Counted like imgNumBigRedInital, with the background picked by screen size. setMainMenu
     * takes one reference and leaveMainMenu returns it; imgBG2Clear releases at 0 or below, so one
     * extra Clear does not leave the image behind.
     */
    public static void imgBG2Inital() {
        iImgBG2Used++;
        if (imgBG2 == null) {
            iImgBG2Used = 1;
            try {
                if (getScreenSize() == 0) {
                    imgBG2 = Image.createImage(getAssetsPrefix() + "bg2.png");
                } else if (getScreenSize() == 1) {
                    imgBG2 = Image.createImage(getAssetsPrefix() + "large/bg2.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgBG2Clear() {
        iImgBG2Used--;
        if (iImgBG2Used <= 0) {
            imgBG2 = null;
        }
    }

    /**
     * The three scroll pieces load and release together, and imgScroll_arrow alone decides whether
     * the set is already loaded.
     */
    public static void imgScrollPicInital() {
        iImgScrollPicUsed++;
        if (imgScroll_arrow == null) {
            iImgScrollPicUsed = 1;
            try {
                imgScroll_arrow = Image.createImage(getAssetsPrefix() + "scroll_arrow.png");
                imgScroll_body = Image.createImage(getAssetsPrefix() + "scroll_body.png");
                imgScroll_slider = Image.createImage(getAssetsPrefix() + "scroll_slider.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgScrollPicClear() {
        iImgScrollPicUsed--;
        if (iImgScrollPicUsed <= 0) {
            imgScroll_arrow = null;
            imgScroll_body = null;
            imgScroll_slider = null;
        }
    }

    /**
     * Always reads from large/, whatever getScreenSize returns; both on and off images share one
     * count.
     */
    public static void imgSound_onInital() {
        iImgSound_onUsed++;
        if (imgSound_on == null) {
            iImgSound_onUsed = 1;
            try {
                imgSound_on = Image.createImage(getAssetsPrefix() + "large/sound_on.png");
                imgSound_off = Image.createImage(getAssetsPrefix() + "large/sound_off.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgSound_onClear() {
        iImgSound_onUsed--;
        if (iImgSound_onUsed <= 0) {
            imgSound_on = null;
            imgSound_off = null;
        }
    }

    public static void imgBigMapBarInital() {
        iImgBigMapBarUsed++;
        if (imgBigMapBar == null) {
            iImgBigMapBarUsed = 1;
            try {
                imgBigMapBar = Image.createImage(getAssetsPrefix() + "bigMapBar.png"); // 小世界地图进度
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgBigMapBarClear() {
        iImgBigMapBarUsed--;
        if (iImgBigMapBarUsed <= 0) {
            imgBigMapBar = null;
        }
    }

    public static void imgArrowLeftInital() {
        iImgArrowLeftUsed++;
        if (imgArrowLeft == null) {
            iImgArrowLeftUsed = 1;
            try {
                imgArrowLeft = Image.createImage(getAssetsPrefix() + "arrowLeft.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgArrowLeftClear() {
        iImgArrowLeftUsed--;
        if (iImgArrowLeftUsed <= 0) {
            imgArrowLeft = null;
        }
    }

    public static void imgSettingOkInital() {
        iImgSettingOkUsed++;
        if (imgSettingOk == null) {
            iImgSettingOkUsed = 1;
            try {
                imgSettingOk = Image.createImage(getAssetsPrefix() + "settingOK.png");
                imgSettingCancel = Image.createImage(getAssetsPrefix() + "settingCancel.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgSettingOkClear() {
        iImgSettingOkUsed--;
        if (iImgSettingOkUsed <= 0) {
            imgSettingOk = null;
            imgSettingCancel = null;
        }
    }

    public static void imgWordPointGetInital() {
        iImgWordPointGetUsed++;
        if (imgWordPointGet == null) {
            iImgWordPointGetUsed = 1;
            try {
                imgWordPointGet = Image.createImage(getAssetsPrefix() + "wordPointGet.png"); // 获得点数
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgWordPointGetClear() {
        iImgWordPointGetUsed--;
        if (iImgWordPointGetUsed <= 0) {
            imgWordPointGet = null;
        }
    }

    /**
     * imgHelpPic decides whether to load, but imgHelpTitle is read first, so if the picture fails
     * the next call reads both again. The picture follows screen size while the title has one
     * file.
     */
    public static void imgHelpPicInital() {
        iImgHelpPicUsed++;
        if (imgHelpPic == null) {
            iImgHelpPicUsed = 1;
            try {
                imgHelpTitle = Image.createImage(getAssetsPrefix() + "titleHelp.png"); // 游戏帮助
                if (getScreenSize() == 0) {
                    imgHelpPic = Image.createImage(getAssetsPrefix() + "helpPic.png");
                } else if (getScreenSize() == 1) {
                    imgHelpPic = Image.createImage(getAssetsPrefix() + "large/helpPic.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgHelpPicClear() {
        iImgHelpPicUsed--;
        if (iImgHelpPicUsed <= 0) {
            imgHelpPic = null;
            imgHelpTitle = null;
        }
    }

    /**
     * Counted like imgNumBigRedInital with the frame picked by screen size; imgHeroSelClear drops
     * it only when the count is exactly 0.
     */
    public static void imgHeroSelInital() {
        iImgHeroSelUsed++;
        if (imgHeroSel == null) {
            iImgHeroSelUsed = 1;
            try {
                if (getScreenSize() == 0) {
                    imgHeroSel = Image.createImage(getAssetsPrefix() + "heroBox.png");
                } else if (getScreenSize() == 1) {
                    imgHeroSel = Image.createImage(getAssetsPrefix() + "large/heroBox.png");
                }
            } catch (IOException ex) {
            }
        }
    }

    public static void imgHeroSelClear() {
        iImgHeroSelUsed--;
        if (iImgHeroSelUsed == 0) {
            imgHeroSel = null;
        }
    }

    public static void imgOKInital() {
        iImgOKUsed++;
        if (imgOK == null) {
            iImgOKUsed = 1;
            try {
                imgOK = Image.createImage(getAssetsPrefix() + "sure.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgOKClear() {
        iImgOKUsed--;
        if (iImgOKUsed == 0) {
            imgOK = null;
        }
    }

    public static void imgProfessionIconInital() {
        iImgProfessionIconUsed++;
        if (imgProfessionIcon == null) {
            iImgProfessionIconUsed = 1;
            try {
                imgProfessionIcon = Image.createImage(getAssetsPrefix() + "professionIcon.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgProfessionIconClear() {
        iImgProfessionIconUsed--;
        if (iImgProfessionIconUsed == 0) {
            imgProfessionIcon = null;
        }
    }

    public static void imgWordUnclockItemInital() {
        iImgWordUnclockItemUsed++;
        if (imgWordUnclockItem == null) {
            iImgWordUnclockItemUsed = 1;
            try {
                imgWordUnclockItem = Image.createImage(getAssetsPrefix() + "unclockItem.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgWordUnclockItemClear() {
        iImgWordUnclockItemUsed--;
        if (iImgWordUnclockItemUsed == 0) {
            imgWordUnclockItem = null;
        }
    }

    public static void imgFocusInital() {
        iImgFocusUsed++;
        if (imgFocus == null) {
            iImgFocusUsed = 1;
            try {
                imgFocus = Image.createImage(getAssetsPrefix() + "focusRect.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgFocusClear() {
        iImgFocusUsed--;
        if (iImgFocusUsed == 0) {
            imgFocus = null;
        }
    }

    public static void imgArrowGreenInital() {
        iImgArrowGreenUsed++;
        if (imgArrowGreen == null) {
            iImgArrowGreenUsed = 1;
            try {
                if (getScreenSize() == 0) {
                    imgArrowGreen = Image.createImage(getAssetsPrefix() + "arrowGreen.png");
                } else if (getScreenSize() == 1) {
                    imgArrowGreen = Image.createImage(getAssetsPrefix() + "large/arrowGreen.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgArrowGreenClear() {
        iImgArrowGreenUsed--;
        if (iImgArrowGreenUsed == 0) {
            imgArrowGreen = null;
        }
    }

    /**
     * imgGambleBox is the marker for the whole set but is loaded last, so if any earlier file
     * fails the next call retries all of them. The gray Good button is derived from the color one
     * with Functions.grayRGB, which is why it loads after imgGambleBtnGood.
     */
    public static void imgGamblePicInital() {
        iImgGambleBoxUsed++;
        if (imgGambleBox == null) {
            iImgGambleBoxUsed = 1;
            try {
                imgGambleItemBG = Image.createImage(getAssetsPrefix() + "gambleItemBG.png");
                imgGambleBtnGood = Image.createImage(getAssetsPrefix() + "gambleBtnGood.png");
                imgGambleBtnGood_gray = Functions.grayRGB(imgGambleBtnGood);
                imgGambleBtnBad = Image.createImage(getAssetsPrefix() + "gambleBtnBad.png");
                if (getScreenSize() == 0) {
                    imgGambleBox = Image.createImage(getAssetsPrefix() + "gambleBox.png");
                } else if (getScreenSize() == 1) {
                    imgGambleBox = Image.createImage(getAssetsPrefix() + "large/gambleBox.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgGamblePicClear() {
        iImgGambleBoxUsed--;
        if (iImgGambleBoxUsed == 0) {
            imgGambleBox = null;
            imgGambleItemBG = null;
            imgGambleBtnGood_gray = null;
        }
    }

    /**
     * feeBox has one file; the shopkeeper, banner and bottom images follow screen size.
     * imgFeeBoxClear drops all four together once the count is 0.
     */
    public static void imgFeeBoxInital() {
        iImgFeeBoxUsed++;
        if (imgFeeBox == null) {
            iImgFeeBoxUsed = 1;
            try {
                imgFeeBox = Image.createImage(getAssetsPrefix() + "feeBox.png");
                if (getScreenSize() == 0) {
                    imgFeeShoper = Image.createImage(getAssetsPrefix() + "feeShoper.png");
                    imgFeeBanner = Image.createImage(getAssetsPrefix() + "feeBanner.png");
                    imgFeeBannerBottom = Image.createImage(getAssetsPrefix() + "bigL.png");
                } else if (getScreenSize() == 1) {
                    imgFeeShoper = Image.createImage(getAssetsPrefix() + "large/feeShoper.png");
                    imgFeeBanner = Image.createImage(getAssetsPrefix() + "large/feeBanner.png");
                    imgFeeBannerBottom = Image.createImage(getAssetsPrefix() + "large/bigL.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgFeeBoxClear() {
        iImgFeeBoxUsed--;
        if (iImgFeeBoxUsed == 0) {
            imgFeeBox = null;
            imgFeeShoper = null;
            imgFeeBanner = null;
            imgFeeBannerBottom = null;
        }
    }

    /**
     * Loads the small light by screen size and the large light from one file, then, after the try,
     * builds faded copies of both by passing 40 to Functions.getAlphaImage. All four images are
     * dropped together in imgLightSClear.
     */
    public static void imgLightSInital() {
        iImgLightSUsed++;
        if (imgLightS == null) {
            iImgLightSUsed = 1;
            try {
                if (getScreenSize() == 0) {
                    imgLightS = Image.createImage(getAssetsPrefix() + "feeLight.png");
                } else if (getScreenSize() == 1) {
                    imgLightS = Image.createImage(getAssetsPrefix() + "large/feeLight.png");
                }
                imgLightL = Image.createImage(getAssetsPrefix() + "feeLightLarge.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            imgLightS_a50 = Functions.getAlphaImage(imgLightS, 40);
            imgLightL_a50 = Functions.getAlphaImage(imgLightL, 40);
        }
    }

    public static void imgLightSClear() {
        iImgLightSUsed--;
        if (iImgLightSUsed == 0) {
            imgLightS = null;
            imgLightS_a50 = null;
            imgLightL = null;
            imgLightL_a50 = null;
        }
    }

    /**
     * Four-phase flash keyed on iTimeTick % 4: phase 0 draws nothing, phases 1 and 3 the faded
     * copy, phase 2 the full one. The four copies go to (x, y−h), (x, y), (x−w, y) and (x−w, y−h)
     * with rotation codes 0, 1, 3 and 2, where w and h come from imgLightS whichever copy is
     * drawn, so imgLightSInital must have run. g is not used.
     */
    public static void drawlight(Graphics g, int x, int y) {
        Image img = null;
        if ((iTimeTick % 4) == 0) {
            img = null;
        } else if ((iTimeTick % 4) == 1) {
            img = imgLightS_a50;
        } else if ((iTimeTick % 4) == 2) {
            img = imgLightS;
        } else if ((iTimeTick % 4) == 3) {
            img = imgLightS_a50;
        }
        if (img != null) {
            Functions.drawRotateImage(img, x, y - imgLightS.getHeight(), 0);
            Functions.drawRotateImage(img, x, y, 1);
            Functions.drawRotateImage(img, x - imgLightS.getWidth(), y, 3);
            Functions.drawRotateImage(img, x - imgLightS.getWidth(), y - imgLightS.getHeight(), 2);
        }
    }

    /**
     * Same phases as drawlight with the large images, but offsets are taken the other way: copies
     * go to (x−w, y−h), (x−w, y), (x, y) and (x, y−h) with codes 0, 1, 3 and 2, sized from
     * imgLightL.
     */
    public static void drawlight_large(Graphics g, int x, int y) {
        Image img = null;
        if ((iTimeTick % 4) == 0) {
            img = null;
        } else if ((iTimeTick % 4) == 1) {
            img = imgLightL_a50;
        } else if ((iTimeTick % 4) == 2) {
            img = imgLightL;
        } else if ((iTimeTick % 4) == 3) {
            img = imgLightL_a50;
        }
        if (img != null) {
            Functions.drawRotateImage(img, x - imgLightL.getWidth(), y - imgLightL.getHeight(), 0);
            Functions.drawRotateImage(img, x - imgLightL.getWidth(), y, 1);
            Functions.drawRotateImage(img, x, y, 3);
            Functions.drawRotateImage(img, x, y - imgLightL.getHeight(), 2);
        }
    }

    /**
     * Counted like imgNumBigRedInital, with the yellow digits picked by screen size.
     */
    public static void imgNumYellowBigInital() {
        iImgNumYellowBigUsed++;
        if (imgNumYellowBig == null) {
            iImgNumYellowBigUsed = 1;
            try {
                if (getScreenSize() == 0) {
                    imgNumYellowBig = Image.createImage(getAssetsPrefix() + "numYellowBig.png");
                } else if (getScreenSize() == 1) {
                    imgNumYellowBig = Image.createImage(getAssetsPrefix() + "large/numYellowBig.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgNumYellowBigClear() {
        iImgNumYellowBigUsed--;
        if (iImgNumYellowBigUsed == 0) {
            imgNumYellowBig = null;
        }
    }

    public static void imgHandInital() {
        iImgHandUsed++;
        if (imgHand == null) {
            iImgHandUsed = 1;
            try {
                imgHand = Image.createImage(getAssetsPrefix() + "hand.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgHandClear() {
        iImgHandUsed--;
        if (iImgHandUsed == 0) {
            imgHand = null;
        }
    }

    /**
     * Counts users without resetting the count when loading; setMainMenu pairs one call with one
     * imgAnyKeytClear in leaveMainMenu, and the image is dropped when the count hits exactly 0.
     */
    public static void imgAnyKeyInitial() {
        iAnyKeyCount++;
        if (imgAnyKey == null) {
            try {
                imgAnyKey = Image.createImage(getAssetsPrefix() + "anykey.png"); // 按任意键
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgAnyKeytClear() {
        iAnyKeyCount--;
        if (iAnyKeyCount == 0) {
            imgAnyKey = null;
        }
    }

    /**
     * Same counted pattern as imgAnyKeyInitial, with its own counter iForbitCount.
     */
    public static void imgForbitInitial() {
        iForbitCount++;
        if (imgForbit == null) {
            try {
                imgForbit = Image.createImage(getAssetsPrefix() + "forBit.png"); // 禁止入口
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgForbittClear() {
        iForbitCount--;
        if (iForbitCount == 0) {
            imgForbit = null;
        }
    }

    /**
     * Same counted pattern as imgAnyKeyInitial, using iWordLevelCount.
     */
    public static void imgWordLevelInitial() {
        iWordLevelCount++;
        if (imgWordLevel == null) {
            try {
                imgWordLevel = Image.createImage(getAssetsPrefix() + "wordLevel.png"); // 级数字样
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgWordLeveltClear() {
        iWordLevelCount--;
        if (iWordLevelCount == 0) {
            imgWordLevel = null;
        }
    }

    public static int iImgShapeUsed = 0;

    /**
     * Loads five word images as one set, with imgWordSkillIntro, the fourth file read, deciding
     * whether the set is loaded; only imgWordHeroK2 depends on screen size.
     */
    public static void imgShapeInital() {
        iImgShapeUsed++;
        if (imgWordSkillIntro == null) {
            iImgShapeUsed = 1;
            try {
                imgWordGambleOK = Image.createImage(getAssetsPrefix() + "shapeGamble.png");
                imgWordHeroK1 = Image.createImage(getAssetsPrefix() + "shapeHeroK1.png");
                imgWordShapeOK = Image.createImage(getAssetsPrefix() + "shapeShape.png");
                imgWordSkillIntro = Image.createImage(getAssetsPrefix() + "shapeSkillIntro.png");
                if (getScreenSize() == 0) {
                    imgWordHeroK2 = Image.createImage(getAssetsPrefix() + "shapeHeroK2.png");
                } else if (getScreenSize() == 1) {
                    imgWordHeroK2 = Image.createImage(getAssetsPrefix() + "large/shapeHeroK2.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgShapeClear() {
        iImgShapeUsed--;
        if (iImgShapeUsed == 0) {
            imgWordGambleOK = null;
            imgWordHeroK1 = null;
            imgWordHeroK2 = null;
            imgWordShapeOK = null;
            imgWordSkillIntro = null;
        }
    }

    public static void imgPressDiaInital() {
        iImgPressDiaUsed++;
        if (imgPressDia == null) {
            iImgPressDiaUsed = 1;
            try {
                imgPressDia = Image.createImage(getAssetsPrefix() + "keypressDia.png"); // 键盘操作说明文字
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgPressDiaClear() {
        iImgPressDiaUsed--;
        if (iImgPressDiaUsed == 0) {
            imgPressDia = null;
        }
    }

    private static int iPauseCount = 0;

    /**
     * Counted by iPauseCount; the pause and continue images load and drop together.
     */
    public static void imgPauseGameInitial() {
        iPauseCount++;
        if (imgPauseGame == null) {
            try {
                imgPauseGame = Image.createImage(getAssetsPrefix() + "pauseGame.png"); // 游戏暂停图片
                imgContiueGame = Image.createImage(getAssetsPrefix() + "continueGame.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void imgPauseGameClear() {
        iPauseCount--;
        if (iPauseCount == 0) {
            imgPauseGame = null;
            imgContiueGame = null;
        }
    }

    public static void imgOpenSoundInitial() {
        try {
            imgOpenSound = Image.createImage(getAssetsPrefix() + "openSound.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgOpenSoundClear() {
        imgOpenSound = null;
    }

    public static void imgYesNoInitial() {
        try {
            imgYesNo = Image.createImage(getAssetsPrefix() + "yesno.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgYesNoClear() {
        imgYesNo = null;
    }

    public static void imgLoadingIconInital() {
        try {
            imgLoadingIcon = Image.createImage(getAssetsPrefix() + "loadingicon.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgLoadingIconClear() {
        imgLoadingIcon = null;
    }

    public static void imgLoadingWordInital() {
        try {
            imgLoadingWord = Image.createImage(getAssetsPrefix() + "loadingword.png");
            imgLoadingP = Image.createImage(getAssetsPrefix() + "loadingp.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgLoadingWordClear() {
        imgLoadingP = null;
        imgLoadingWord = null;
    }

    public static void imgBtnInital() {
        try {
            imgBtn = Image.createImage(getAssetsPrefix() + "btn.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static void imgBtnClear() {
        imgBtn = null;
    }

    private static int iBtnRedCount = 0;

    /**
     * Loads on the call that raises iBtnRedCount to 1 and then builds grayscale copies with
     * Functions.grayRGB for the disabled look in drawBtnRed_valid; imgBtnRedClear drops all four
     * at 0.
     */
    public static void imgBtnRedInital() {
        iBtnRedCount++;
        if (iBtnRedCount == 1) {
            try {
                imgBtnRedAngle = Image.createImage(getAssetsPrefix() + "btnRedAngle.png");
                imgBtnRedSide = Image.createImage(getAssetsPrefix() + "btnRedSide.png");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            imgBtnRedAngle_gray = Functions.grayRGB(imgBtnRedAngle);
            imgBtnRedSide_gray = Functions.grayRGB(imgBtnRedSide);
        }
    }

    public static void imgBtnRedClear() {
        iBtnRedCount--;
        if (iBtnRedCount == 0) {
            imgBtnRedAngle = null;
            imgBtnRedSide = null;
            imgBtnRedAngle_gray = null;
            imgBtnRedSide_gray = null;
        }
    }

    /**
     * Draws the red frame with Functions.drawBox, then converts (posx, posy) to the top-left
     * corner from the anchor bits: 8 subtracts the width, 32 the height, 1 half the width, 2 half
     * the height. For example anchor 3, posx 320, srcw 100 and a 40-pixel frame height give x 270
     * and y posy − 20.
     */
    public static void drawBtnRed(Graphics g, int posx, int posy, int srcw, int anchor, int key, Image word, int index,
            int max) {
        Functions.drawBox(g, imgBtnRedAngle, imgBtnRedSide, posx, posy, srcw, anchor);
        int srch = imgBtnRedAngle.getHeight();
        int x = posx;
        int y = posy;
        if ((anchor & 8) == 8) {
            x -= srcw;
        }
        if ((anchor & 32) == 32) {
            y -= srch;
        }
        if ((anchor & 1) == 1) {
            x -= (srcw >> 1);
        }
        if ((anchor & 2) == 2) {
            y -= (srch >> 1);
        }
        // The hit box is left out while an Info dialog or the fee screen is showing, so the button
        // is drawn but does not register.
        if (!Info.isShown() && !ingame.showFee) {
            GCanvas.AddBtnAndRemoveOld(key, x, y, srcw, srch);
        }
        // word is a strip of max equal rows; row index is cut out and centered on the button. With
        // a 120-pixel strip, max 4 and index 2, the source starts at y 60 with height 30.
        Functions.drawPartImage(word, x + (srcw >> 1), y + (srch >> 1), 0, word.getHeight() * index / max, word.getWidth(),
                word.getHeight() / max, 3);
        // Resets the clip to the whole UI area for whatever the caller draws next.
        g.setClip(0, 0, UI.cw, UI.ch);
    }

    /**
     * Same layout as drawBtnRed, but when valid is false it draws the gray frame and registers no
     * hit box at all, so the button shows without reacting.
     */
    public static void drawBtnRed_valid(Graphics g, int posx, int posy, int srcw, int anchor, int key, Image word,
            int index, int max, boolean valid) {
        if (valid) {
            Functions.drawBox(g, imgBtnRedAngle, imgBtnRedSide, posx, posy, srcw, anchor);
        } else {
            Functions.drawBox(g, imgBtnRedAngle_gray, imgBtnRedSide_gray, posx, posy, srcw, anchor);
        }
        int srch = imgBtnRedAngle.getHeight();
        int x = posx;
        int y = posy;
        if ((anchor & 8) == 8) {
            x -= srcw;
        }
        if ((anchor & 32) == 32) {
            y -= srch;
        }
        if ((anchor & 1) == 1) {
            x -= (srcw >> 1);
        }
        if ((anchor & 2) == 2) {
            y -= (srch >> 1);
        }
        if (valid) {
            if (!Info.isShown() && !ingame.showFee) {
                GCanvas.AddBtnAndRemoveOld(key, x, y, srcw, srch);
            }
        }
        Functions.drawPartImage(word, x + (srcw >> 1), y + (srch >> 1), 0, word.getHeight() * index / max, word.getWidth(),
                word.getHeight() / max, 3);
        g.setClip(0, 0, UI.cw, UI.ch);
    }

    /**
     * Returns 2 while active is true and GCanvas.iKeyDown equals key, otherwise 0; callers add it
     * to y so the button is drawn 2 pixels lower. Callers pass !Info.isShown() or
     * CLoading.getTop() == -1 as active, which stops the offset under dialogs and insert screens.
     */
    public static int iBtnShake(int key, boolean active) {
        return active ? ((GCanvas.iKeyDown == key) ? 2 : 0) : 0;
    }

    /**
     * Each bin loader constructs the archive and calls close straight after; the main menu goes on
     * calling loadRawTemp on binMainmenu after its close, so close does not end a Bin's use here.
     * The matching Clear calls dispose on the field, so it must only follow a successful load.
     */
    public static void binInsertInital() {
        try {
            binInsert = new Bin("aa_pic_battleinsert", 11, 11);
            binInsert.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binInsertClear() {
        binInsert.dispose();
        binInsert = null;
    }

    /**
     * The _l archive is chosen when getScreenSize returns 1; binEnd, binBigMap, binShop and
     * binBust follow the same rule.
     */
    public static void binBattleInital() {
        try {
            if (getScreenSize() == 0) {
                binBattle = new Bin("aa_pic_battle", 37, 37);
            } else if (getScreenSize() == 1) {
                binBattle = new Bin("aa_pic_battle_l", 37, 37);
            }
            binBattle.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binBattleClear() {
        binBattle.dispose();
        binBattle = null;
    }

    public static void binEndInital() {
        try {
            if (getScreenSize() == 0) {
                binEnd = new Bin("aa_pic_battleend", 9, 9);
            } else if (getScreenSize() == 1) {
                binEnd = new Bin("aa_pic_battleend_l", 9, 9);
            }
            binEnd.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binEndClear() {
        binEnd.dispose();
        binEnd = null;
    }

    public static void binOutInital() {
        try {
            binOut = new Bin("aa_pic_battleout", 3, 3);
            binOut.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binOutClear() {
        binOut.dispose();
        binOut = null;
    }

    public static void binBigMapInital() {
        try {
            if (getScreenSize() == 0) {
                binBigMap = new Bin("aa_pic_bigmap", 21, 21);
            } else if (getScreenSize() == 1) {
                binBigMap = new Bin("aa_pic_bigmap_l", 21, 21);
            }
            binBigMap.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binBigMapClear() {
        binBigMap.dispose();
        binBigMap = null;
    }

    public static void binShopInital() {
        try {
            if (getScreenSize() == 0) {
                binShop = new Bin("aa_pic_shop", 4, 4);
            } else if (getScreenSize() == 1) {
                binShop = new Bin("aa_pic_shop_l", 4, 4);
            }
            binShop.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binShopClear() {
        binShop.dispose();
        binShop = null;
    }

    public static void binMainMenuInital() {
        try {
            binMainmenu = new Bin("aa_mm_pic", 10, 10);
            binMainmenu.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binMainmenuClear() {
        binMainmenu.dispose();
        binMainmenu = null;
    }

    public static void binBustInitial() {
        try {
            if (getScreenSize() == 0) {
                binBust = new Bin("aa_pic_bust", 10, 10);
            } else if (getScreenSize() == 1) {
                binBust = new Bin("aa_pic_bust_l", 10, 10);
            }
            binBust.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binBustClear() {
        binBust.dispose();
        binBust = null;
    }

    /**
     * Reference-counted: the first call loads and sets the count to 1, later calls only add one;
     * binItemClear disposes and nulls the archive when the count reaches exactly 0.
     */
    public static void binItemInitial() {
        if (binItem == null) {
            try {
                binItem = new Bin("aa_pic_item", 12, 12);
                binItem.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            iBinItemCount = 1;
        } else {
            iBinItemCount++;
        }
    }

    public static void binItemClear() {
        iBinItemCount--;
        if (iBinItemCount == 0) {
            binItem.dispose();
            binItem = null;
        }
    }

    public static void binRawInitial() {
        try {
            binRaw = new Bin("raw", 2, 0);
            binRaw.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void binRawClear() {
        binRaw.dispose();
        binRaw = null;
    }

    /**
     * The mode starts at -1, and mode 12 (the logo) is only queued, so the first _changeMode leaves
     * -1 with no leave work to do.
     */
    public GSPlay(GCanvas canvas) {
        cv = canvas;
        mode = -1;
        logo = new Logo(this);
        code = new PubCode(this);
        setMode(12);
        // mode is still -1 here because setMode only queued the logo, so all four coordinates
        // passed are -1; the logo mode is entered by the first _changeMode.
        focusRect = new CFocusRect(mode, mode, mode, mode, 0);
    }

    /**
     * Picks one step from the tens of cntLoading: counts 0 to 9 select step 0, 10 to 19 step 1, up
     * to 60 to 69 for the palette, and 100 to 109 open binTool; 70 to 99 and anything above 109 do
     * nothing. Step 5 calls gmain, which step 0 creates, so the steps depend on running in this
     * order.
     */
    public void _loading(int cntLoading) {
        switch (cntLoading / 10) {
        case 0:
            try {
                // The font is read through the String class's getResourceAsStream; a failure is
                // only logged and loading goes on.
                TextUtil.init("".getClass().getResourceAsStream("/font_touch_about.font"));
            } catch (Exception ex) {
                Debug.print(ex);
            }
            gmain = new GameMain(this);
            fee = new Fee(this);
            break;
        case 1:
            try {
                loadBins();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            break;
        case 2:
            loadSound();
            break;
        case 3:
            Info.Init();
            break;
        case 4:
            CLoading.initial();
            break;
        case 5:
            Debug.print(
                    "@@@@@@@@@@@@@@@@@@@@GCanvas.haveRMS" + GCanvas.haveRMS);
            // GCanvas.haveRMS chooses between reading saved records and creating fresh ones.
            if (GCanvas.haveRMS) {
                gmain.loadRMS();
            } else {
                gmain.RMSInitial();
            }
            break;
        case 6:
            CPalette.initPalette();
            break;
        case 10:
            try {
                binTool = new Bin("aa_tool", 4, 9);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            binTool.close();
            break;
        default:
            break;
        }
    }

    /**
     * Only logs and calls GCanvas.LoadRMS; exceptions reach _loading, which prints them and
     * carries on.
     */
    public void loadBins() throws Exception {
        Debug.print("loading.....", (byte) 1);
        GCanvas.LoadRMS();
    }

    /**
     * Sound.init runs first, then the ids are stored in strWaveName's order and the whole array
     * goes to Sound.initShortSounds; getWavId later reads the same slots.
     */
    public void loadSound() {
        Sound.init();
        idWaveName[0] = R.raw.attack;
        idWaveName[1] = R.raw.magic;
        idWaveName[2] = R.raw.die;
        idWaveName[3] = R.raw.putdown;
        idWaveName[4] = R.raw.press;
        idWaveName[5] = R.raw.skill;
        idWaveName[6] = R.raw.jili;
        Sound.initShortSounds(idWaveName);
    }

    /**
     * 根据wav名返回音效id
     */
    public static int getWavId(String file) {
        // Each test compares with == against the strWaveName entries, as the literal "press" from
        // soundPressBtn does; any other name prints an error line and yields -1.
        int id = -1;
        if (file == strWaveName[0]) {
            id = idWaveName[0];
        } else if (file == strWaveName[1]) {
            id = idWaveName[1];
        } else if (file == strWaveName[2]) {
            id = idWaveName[2];
        } else if (file == strWaveName[3]) {
            id = idWaveName[3];
        } else if (file == strWaveName[4]) {
            id = idWaveName[4];
        } else if (file == strWaveName[5]) {
            id = idWaveName[5];
        } else if (file == strWaveName[6]) {
            id = idWaveName[6];
        } else {
            System.out.println(" error :getWavId()");
        }
        return id;
    }

    /**
     * Stores the level in GameMain.iSound and scales it for the two Sound gains: level 5, the
     * value keyPressSetBtn switches on, gives 75 and 100, and level 0 gives 0 and 0.
     */
    public static void setSoudGain(int gain) {
        System.out.println("设置游戏音量 ====================" + gain);
        GameMain.iSound = gain;
        Sound.setSoundGain(GameMain.iSound * 15, GameMain.iSound * 20);
    }

    /**
     * Chooses background music from the current state each time it runs, doing nothing while
     * GameMain.iSound is 0. An insert screen at the top of CLoading takes precedence: 13 stops
     * music, 34 and 48 play win, 35 plays lose, and any of them skips the mode-based choice.
     * Because each branch checks curSoundFile first, calling it every frame leaves a running track
     * alone.
     */
    public static void SoundLoop() {
        if (GameMain.iSound != 0) {
            boolean bPlayInsertMode = false;
            switch (CLoading.getTop()) {
            case 13:
                SoundStop();
                bPlayInsertMode = true;
                break;
            case 34:
            case 48:
                if (curSoundFile != "win") {
                    Sound.playMusic(R.raw.win);
                    curSoundFile = "win";
                }
                bPlayInsertMode = true;
                break;
            case 35:
                if (curSoundFile != "lose") {
                    Sound.playMusic(R.raw.lose);
                    curSoundFile = "lose";
                }
                bPlayInsertMode = true;
                break;
            default:
                break;
            }
            if (!bPlayInsertMode) {
                // Mode tracks: 2 loops title, 25 and 32 share intro, 26 loops map, and 21 goes
                // through the battle rules below; other modes leave the music as it is.
                switch (mode) {
                case 2:
                    if (curSoundFile != "title") {
                        Sound.loopMusic(R.raw.title);
                        curSoundFile = "title";
                    }
                    break;
                case 25:
                case 32:
                    if (curSoundFile != "intro") {
                        Sound.loopMusic(R.raw.intro);
                        curSoundFile = "intro";
                    }
                    break;
                case 26:
                    if (curSoundFile != "map") {
                        Sound.loopMusic(R.raw.map);
                        curSoundFile = "map";
                    }
                    break;
                case 21:
                    // Battle order of precedence: step 7 plays box once, steps 5 and 6 keep the
                    // current music, then a dangerous camp, then the last wave, then
                    // CTeach.bHelpMusic, and only then the scene track.
                    if (GameMain.iBattleStep == 7) {
                        if (curSoundFile != "box") {
                            Sound.playMusic(R.raw.box);
                            curSoundFile = "box";
                        }
                    } else if (GameMain.iBattleStep == 5
                            || GameMain.iBattleStep == 6) {
                        // music unchanged in these battle steps
                    } else if (custom.bCampDangerous) {
                        if (curSoundFile != "danger") {
                            Sound.loopMusic(R.raw.danger);
                            curSoundFile = "danger";
                        }
                    } else if (gmain.wave == custom.iEnemyData.length - 1) {
                        if (curSoundFile != "boss") {
                            Sound.loopMusic(R.raw.boss);
                            curSoundFile = "boss";
                        }
                    } else if (CTeach.bHelpMusic) {
                        if (curSoundFile != "danger") {
                            Sound.loopMusic(R.raw.danger);
                            curSoundFile = "danger";
                        }
                    } else {
                        // Scenes 1 and 4 share scene1, 2 and 3 share scene2, and 5 uses scene3;
                        // any other id keeps the current music.
                        switch (custom.iScenceID) {
                        case 1:
                        case 4:
                            if (curSoundFile != "scene1") {
                                Sound.loopMusic(R.raw.scene1);
                                curSoundFile = "scene1";
                            }
                            break;
                        case 2:
                        case 3:
                            if (curSoundFile != "scene2") {
                                Sound.loopMusic(R.raw.scene2);
                                curSoundFile = "scene2";
                            }
                            break;
                        case 5:
                            if (curSoundFile != "scene3") {
                                Sound.loopMusic(R.raw.scene3);
                                curSoundFile = "scene3";
                            }
                            break;
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Ignores file: with sound on it only stops the current music through SoundStop.
     */
    public static void SoundPlay(String file) {
        if (GameMain.iSound != 0) {
            SoundStop();
        }

    }

    /**
     * curSoundFile is reset even when sound is off, so the next SoundLoop after sound is turned on
     * starts a track.
     */
    public static void SoundStop() {
        curSoundFile = "";

        if (GameMain.iSound != 0) {
            Sound.stop();
        }
    }

    /**
     * Gated on GCanvas.soundGain, not GameMain.iSound. A new file stops the old player, then
     * opens, initialises at wavStartPos and loops a SoundPlayer; the name is recorded only when
     * init and loop both return true, so a failed start is tried again on the next call, and
     * exceptions are dropped.
     */
    public static void SoundLoop_Wav(String file) {
        if (GCanvas.soundGain != 0) {
            if (!curSoundFileWav.equals(file)) {
                SoundStop_Wav();
                try {
                    curPlayerWav = new SoundPlayer(file);
                    if (curPlayerWav.init(wavStartPos)) {
                        if (curPlayerWav.loop()) {
                            bLoopWav = true;
                            curSoundFileWav = file;
                        }
                    }
                } catch (Exception ex) {
                }
            }

        }
    }

    private static SoundPlayer curPlayerWav;

    /**
     * Plays a short effect by name through getWavId; the name must be one of strWaveName's
     * entries.
     */
    public static void SoundPlay_Wav(String file) {
        if (GameMain.iSound != 0) {
            Sound.playShortSound(getWavId(file));
        }
    }

    /**
     * Disposes the looping player, dropping any error from dispose, and clears its state; nothing
     * happens while GCanvas.soundGain is 0.
     */
    public static void SoundStop_Wav() {
        if (GCanvas.soundGain != 0) {
            if (curPlayerWav != null) {
                try {
                    curPlayerWav.dispose();
                } catch (Exception ex) {
                }

                curPlayerWav = null;
            }
            bLoopWav = false;
            curSoundFileWav = "";
        }
    }

    /**
     * Plays the press effect only while GCanvas.iKeyRepeat equals 1.
     */
    public static void soundPressBtn() {
        if (GCanvas.iKeyRepeat == 1) {
            SoundPlay_Wav("press");
        }
    }

    /**
     * Runs at the start of every _paint; when GCanvas.iKeyDown holds 268435455 no click is played,
     * and any other value goes to soundPressBtn.
     */
    public static void soundPagePressBtn() {
        switch (GCanvas.iKeyDown) {
        case 268435455:
            break;
        default:
            soundPressBtn();
            break;
        }
    }

    public void showNotify(long t) {
    }

    /**
     * hideNotify's SoundStop reset curSoundFile, so this SoundLoop starts the track for the
     * current mode again.
     */
    public void showNotify() {
        SoundLoop();
    }

    /**
     * The track name is saved into curLoopSound before SoundStop resets curSoundFile; the looping
     * wav player is disposed as well.
     */
    public void hideNotify() {
        curLoopSound = curSoundFile;
        SoundStop();
        SoundStop_Wav();
    }

    public void sizeChanged(int w, int h) {
    }

    public void _keyPressed(int keyCode) {
    }

    public void _keyReleased(int keyCode) {
    }

    public void _pointerPressed(int px, int py) {
    }

    public void _pointerReleased(int px, int py) {
    }

    public void paintPauseBySelf() {
    }

    /**
     * Tests the bit for the key's id in GCanvas.KeyDownList, so keyCode 53 maps to id 3 and checks
     * bit 3; codes getKeyID does not know give -1 and are reported as not down. havePressedKey
     * does the same against KeyPressedList.
     */
    public boolean haveDownKey(int key) {
        return getKeyID(key) > -1 && ((GCanvas.KeyDownList >> getKeyID(key)) & 1) > 0;
    }

    public boolean havePressedKey(int key) {
        return getKeyID(key) > -1 && ((GCanvas.KeyPressedList >> getKeyID(key)) & 1) > 0;
    }

    public boolean haveKey() {
        return GCanvas.KeyDownList != 0;
    }

    /**
     * Codes 50 to 59 map to ids 0 to 9; 61 maps to 10 and 60 to 11, matching keyNames where 10 is
     * "*" and 11 is "#"; -6, -7, -5, -3, -4, -1 and -2 map to 12 to 18; everything else gives -1.
     * Every id is below KeyListCount, so it fits the bit lists.
     */
    public int getKeyID(int keyCode) {
        int iKeyID = -1;
        if ((keyCode >= 50) && (keyCode <= 59)) {
            iKeyID = keyCode - 50;
        } else {
            switch (keyCode) {
            case 60:
                iKeyID = 11;
                break;
            case 61:
                iKeyID = 10;
                break;
            case -6:
                iKeyID = 12;
                break;
            case -7:
                iKeyID = 13;
                break;
            case -5:
                iKeyID = 14;
                break;
            case -3:
                iKeyID = 15;
                break;
            case -4:
                iKeyID = 16;
                break;
            case -1:
                iKeyID = 17;
                break;
            case -2:
                iKeyID = 18;
                break;
            default:
                iKeyID = -1;
                break;
            }
        }
        return iKeyID;
    }

    /**
     * Applies the change queued by setMode, or does nothing while nextmode is -1. Buttons are
     * cleared and mode and prevmode updated before anything else, so the leave and enter steps see
     * the new values. With initWhenChange true it then resets counters, stops sound, leaves
     * prevmode, enters mode, lets PubCode and Fee react, and picks music.
     */
    public void _changeMode() {
        if (nextmode >= 0) {
            GCanvas.ClearBtn();
            prevmode = mode;
            mode = nextmode;
            nextmode = -1;
            // A change queued with bInit false ends here, after the swap but before any leave or
            // enter work, and the flag is turned back on for the next change.
            if (!initWhenChange) {
                initWhenChange = true;
                return;
            }
            count1 = 0;
            count2 = 0;
            GCanvas.SoundStop();

            // leave mode
            _leaveMode();

            // enter mode
            switch (mode) {
            // Mode 0 sets up the fee screen, pauses heroes and enemies and closes the insert
            // screen at the top of CLoading; _leaveMode undoes the pausing when the game leaves
            // mode 0.
            case 0:
                ingame.setFee();
                CEnemy.bPause = true;
                CHero.bPause = true;
                CLoading.closeMode_In(CLoading.getTop());
                break;
            case 12:
                logo.changeMode();
                break;
            case 124:
                GCanvas.enableSysPause(false);
                break;
            // Mode 125 turns off the system pause and asks the billing library to show its other
            // games; _paint then draws the return screen for 124 and 125.
            case 125:
                // 接下来在paint中判断显示“点击屏幕返回”和按键
                GCanvas.enableSysPause(false);
                GameInterface.viewMoreGames(com.dralatec.pub.STA.sta);
                break;
            default:
                break;
            }
            // PubCode and Fee are told after this class's own entry work, and SoundLoop runs last
            // so it sees the final mode.
            code._changeMode();
            if (fee != null) {
                fee._changMode();
            }
            SoundLoop();
        }
    }

    /**
     * PubCode leaves first, then the work for prevmode. Leaving mode 0 clears the fee screen and
     * both pause flags; its SoundLoop picks music for the mode being entered, since mode is
     * already updated.
     */
    private void _leaveMode() {
        code._leaveMode();
        switch (prevmode) {
        case 0:
            ingame.leaveFee();
            CEnemy.bPause = false;
            CHero.bPause = false;
            SoundLoop();
            break;
        default:
            break;
        }
    }

    public void setMode(int imode) {
        setMode(imode, true);
    }

    /**
     * Only queues: nothing changes until the next _changeMode, and a second call before then
     * replaces both the target and the flag.
     */
    public static void setMode(int imode, boolean bInit) {
        initWhenChange = bInit;
        nextmode = imode;
    }

    /**
     * Draws the label near the bottom-left and registers an 80 by 80 hit box in that corner under
     * key -6, which getKeyID maps to id 12; drawBackBtn mirrors this in the bottom-right corner
     * with key -7, mapped to id 13.
     */
    public static void drawOKBtn(String txt, int color) {
        GCanvas.g.setColor(color);
        TextUtil.drawString(txt, 6, D.Btn_Y + 0, 20);
        int hw = GCanvas.font.stringWidth(txt) + 6;
        GCanvas.AddBtnAndRemoveOld(-6, 0, UI.ch - 80, 80, 80);
    }

    public static void drawBackBtn(String txt, int color) {
        GCanvas.g.setColor(color);
        TextUtil.drawString(txt, UI.cw - 6, D.Btn_Y + 0, 24);
        int hw = GCanvas.font.stringWidth(txt) + 6;
        GCanvas.AddBtnAndRemoveOld(-7, UI.cw - 80, UI.ch - 80, 80, 80);
    }

    /**
     * Per-frame entry point. Order: button click sound, tick and timer rate, screen-size guard,
     * the current mode's paint and input, the insert screen, PubCode, Fee, the Info dialog, and
     * last the dialog-answer handlers, which see this frame's Info state.
     */
    public void _paint(Graphics g) {
        soundPagePressBtn();
        iTimeTick++;
        iTimeTick %= 90000;
        // While GameMain.isBattleing is true the timer runs at 30 unless bSpeedLow is set; every
        // other case uses 100.
        if (GameMain.isBattleing()) {
            if (GameMain.bSpeedLow) {
                Config.TimerTick = 100;
            } else {
                Config.TimerTick = 30;
            }
        } else {
            Config.TimerTick = 100;
        }

        // When the layout size is 640x360 landscape or 360x640 portrait and the canvas size
        // differs, only a notice is drawn and the method returns, so no mode, insert screen,
        // PubCode or Fee painting happens that frame.
        if (splashCanvas.orientation != null) {
            if (splashCanvas.orientation.equals("landscape")) {
                if (UI.cw == 640 && UI.ch == 360 && (cv.getWidth() != 640 || cv.getHeight() != 360)) {
                    String msg = "该游戏仅支持640X360横屏！";
                    g.setColor(0x000000);
                    g.fillRect(0, 0, cv.getWidth(), cv.getHeight());
                    g.setColor(0xffffff);
                    g.drawString(msg, cv.getWidth() / 2, cv.getHeight() / 2, 17);
                    return;
                }
            } else if (splashCanvas.orientation.equals("portrait")) {
                if ((UI.cw == 360 && UI.ch == 640) && (cv.getWidth() != 360 || cv.getHeight() != 640)) {
                    String msg = "该游戏仅支持360X640竖屏！";
                    g.setColor(0x000000);
                    g.fillRect(0, 0, cv.getWidth(), cv.getHeight());
                    g.setColor(0xffffff);
                    g.drawString(msg, cv.getWidth() / 2, cv.getHeight() / 2, 17);
                    return;
                }
            }
        }

        switch (mode) {
        case 2:
            paintMainMenu(g);
            keyPressMainMenu();
            break;

        case 21:
            gmain.drawBattle();
            gmain.keyPressBattle();
            break;
        case 32:
            GameMain.showBigMap();
            gmain.keyPressBigMap();
            break;
        case 12:
            logo.paint(g);
            break;
        case 25:
            CTeach.showTeachIntroBG();
            break;
        case 29:
            CLoading.drawLoading();
            break;
        case 11: // 键值显示界面
            paintKey(g);
            break;
        case 124: // 退出对话框
        case 125:// 更多游戏，用125就好
            // Draws the return screen and covers it with one full-screen button under key 50. Once
            // GCanvas.iKeyPress holds anything other than 268435455, the system pause is
            // re-enabled and mode 2 is queued.
            if (!bMustQuitToConnect() && !bQuitNoDraw) {
                g.setColor(0x000000);
                g.fillRect(0, 0, UI.cw, UI.ch);
                g.setColor(0xffffff);
                g.drawString("点击屏幕返回", UI.cw >> 1, UI.ch >> 1, 17);
                GCanvas.AddBtnAndRemoveOld(50, 0, 0, UI.cw, UI.ch);
                if (GCanvas.iKeyPress != 268435455) {
                    GCanvas.enableSysPause(true);
                    toMainMenuFromMoreGame();
                    setMode(2);
                }
            }
            break;
        default:
            break;
        }

        // Insert screens are drawn after the base mode, so they appear on top of it.
        paintInsertMode();

        code._paint();

        if (fee != null) {
            fee._paint();
        }
        if (Info.isShown()) {
            Info.paint(g, false);
        }
        // These handlers only act when Info.id matches their dialog, so running all of them every
        // frame is harmless for the others.
        ingame.keypressGambleTip();
        keyPressMainMenuTip();
        GameMain.keypressTipZhuGeLiang();
        GameMain.keypressTipShapeHero();

    }

    private void toMainMenuFromMoreGame() {
    }

    /**
     * Draws and handles the insert screen named by CLoading.iInMode, pairing each show call with
     * its key handler; -1 and unknown values draw nothing. After that it handles answers to the
     * return-to-big-map dialog.
     */
    public void paintInsertMode() {
        switch (CLoading.iInMode) {
        case 3:
            GameMain.ig.showHelp(GSPlay.cv.g);
            GameMain.ig.keyPressHelp();
            break;
        case 50:
            GameMain.ig.showExchange(GSPlay.cv.g);
            GameMain.ig.keyPressExchange();
            break;
        case 22:
            GameMain.ig.showSetHero();
            GameMain.ig.keyPressSetHero();
            break;
        case 31:
            GameMain.ig.showHeroInfo(GSPlay.cv.g);
            GameMain.ig.keyPressHeroInfo();
            break;
        case 37:
            GameMain.ig.showItem(GSPlay.cv.g);
            GameMain.ig.keyPressItem();
            break;
        case 9:
            GameMain.ig.showAbout(GSPlay.cv.g);
            GameMain.ig.keyPressAbout();
            break;
        case 24:
            GameMain.ig.showShop();
            GameMain.ig.keyPressShop();
            break;
        case 30:
            GameMain.ig.showPreviewTowers(GSPlay.cv.g);
            GameMain.ig.keyPressPreviewTowers();
            break;
        case 26:
            GameMain.ig.showIntro();
            GameMain.ig.keyPressIntro();
            break;
        case 7:
            GameMain.ig.showGameMenu(GSPlay.cv.g);
            GameMain.ig.keyPressGameMenu();
            break;

        case 38:
            ingame.showGamble();
            ingame.keypressGamble();
            break;
        case 52:
            GameMain.ig.showShapeBuy(GSPlay.cv.g);
            ingame.keypressShapeBuy();
            break;
        case 51:
            ingame.showStory();
            ingame.keypressStory();
            break;
        case 34:
        case 48:
            GameMain.ig.showWin();
            GameMain.ig.keyPressWin();
            break;
        case 35:
            GameMain.ig.showLose();
            GameMain.ig.keyPressLose();
            break;
        case 13:
            GameMain.ig.showSetting(GSPlay.cv.g);
            GameMain.ig.keyPressSetting();
            break;
        case 53:
            ingame.showItemBox();
            ingame.keypressItemBox();
            break;
        case 47:
            CLoading.drawLoading_In();
            break;
        case 54:
            ingame.showItemIntro(GSPlay.cv.g);
            ingame.keyPressItemIntro();
            break;
        default:
            break;
        }
        // Yes saves, reopens CLoading's previous insert screen and loads mode 32; no only
        // dismisses. Info.clearKey after either answer keeps it from being acted on again next
        // frame.
        if (Info.id == idTipReturnBigMap) {
            if (Info.isKeyYes()) {
                gmain.RmsSave();
                CLoading.setLoading_In(CLoading.getPreInMode());
                CLoading.setLoading(32);
                Info.clearKey();
            } else if (Info.isKeyNo()) {
                Info.clearKey();
            }
        }
    }

    /**
     * Shows the last key value and the names of all bits set in GCanvas.KeyDownList, checking each
     * index against keyNames because KeyListCount is one larger. A press of key 50 queues mode 2.
     */
    private void paintKey(Graphics g) {
        GCanvas.clearScreen(0x000000);
        g.setColor(0xffffff);
        g.drawString("键值：" + GCanvas.iKeyDown, UI.cw >> 1, 20, 17);

        String content = "";
        for (int i = 0; i < KeyListCount; i++) {
            if (((GCanvas.KeyDownList >> i) & 1) > 0) {
                if (i < keyNames.length) {
                    content += keyNames[i] + ",";
                }
            }
        }
        g.drawString(content, UI.cw >> 1, UI.ch >> 1, 17);

        switch (GCanvas.iKeyPress) {
        case 50:
            setMode(2);
            break;
        default:
            break;
        }
    }

    /**
     * Handles the hardware back key. While one of the two return dialogs is open it does nothing,
     * so a second dialog cannot stack on the first. Otherwise an open insert screen is closed;
     * with none, mode 21 opens insert screen 7 and mode 32 asks whether to return to the main
     * menu, and other modes ignore the key.
     */
    public static void Button_back_hardware() {
        if (Info.id == idTipReturnMainMenu || Info.id == idTipReturnBigMap) { // 此处防止在返回游戏信息框时出现返回游戏第二次信息框
            return;
        }

        if (CLoading.iInMode != -1) {
            CLoading.closeMode_In(CLoading.iInMode);
        } else {
            Debug.print("开启游戏菜单122222222222");
            if (GSPlay.mode == 21) {
                Debug.print("开启游戏菜单");
                CLoading.setLoading_In(7);
            } else if (GSPlay.mode == 32) {
                Info.setInfo(idTipReturnMainMenu, "确认返回主菜单吗？", "是", "否");
            }
        }

    }

    public static void runThread(int id) {
    }

    public void endThread(int id) {
    }

    private boolean bMustQuitToConnect() {
        return false;
    }

    private boolean bMoreGameCanNoQuit() {
        "Google".equals("Samsung");
        return true;
    }

    private void openUrl() throws Exception {
    }

    /**
     * Index-to-name table for the unit archives, 0 to 40; any other index returns null, so callers
     * must stay in range.
     */
    public static String getBinName(int BinIndex) {
        String result = null;
        switch (BinIndex) {
        case 0: // aa_npcpic_bing.bin
            result = "aa_npcpic_bing";
            break;
        case 1: // aa_npcpic_caocao.bin
            result = "aa_npcpic_caocao";
            break;
        case 2: // aa_npcpic_changqiangbing.bin
            result = "aa_npcpic_changqiangbing";
            break;
        case 3: // aa_npcpic_che.bin
            result = "aa_npcpic_che";
            break;
        case 4: // aa_npcpic_duanbing.bin
            result = "aa_npcpic_duanbing";
            break;
        case 5: // aa_npcpic_geji.bin
            result = "aa_npcpic_geji";
            break;
        case 6: // aa_npcpic_gongbing.bin
            result = "aa_npcpic_gongbing";
            break;
        case 7: // aa_npcpic_guanyu.bin
            result = "aa_npcpic_guanyu";
            break;
        case 8: // aa_npcpic_hu.bin
            result = "aa_npcpic_hu";
            break;
        case 9: // aa_npcpic_huangyueying.bin
            result = "aa_npcpic_huangyueying";
            break;
        case 10: // aa_npcpic_huangzhong.bin
            result = "aa_npcpic_huangzhong";
            break;
        case 11: // aa_npcpic_hubaoqi.bin
            result = "aa_npcpic_hubaoqi";
            break;
        case 12: // aa_npcpic_jiangwei.bin
            result = "aa_npcpic_jiangwei";
            break;
        case 13: // aa_npcpic_junshi.bin
            result = "aa_npcpic_junshi";
            break;
        case 14: // aa_npcpic_jushiche.bin
            result = "aa_npcpic_jushiche";
            break;
        case 15: // aa_npcpic_liannubing.bin
            result = "aa_npcpic_liannubing";
            break;
        case 16: // aa_npcpic_luxun.bin
            result = "aa_npcpic_luxun";
            break;
        case 17: // aa_npcpic_ma.bin
            result = "aa_npcpic_ma";
            break;
        case 18: // aa_npcpic_ma1.bin
            result = "aa_npcpic_ma1";
            break;
        case 19: // aa_npcpic_ma2.bin
            result = "aa_npcpic_ma2";
            break;
        case 20: // aa_npcpic_ma3.bin
            result = "aa_npcpic_ma3";
            break;
        case 21: // aa_npcpic_ma4.bin
            result = "aa_npcpic_ma4";
            break;
        case 22: // aa_npcpic_machao.bin
            result = "aa_npcpic_machao";
            break;
        case 23: // aa_npcpic_menghuo.bin
            result = "aa_npcpic_menghuo";
            break;
        case 24: // aa_npcpic_moushi.bin
            result = "aa_npcpic_moushi";
            break;
        case 25: // aa_npcpic_muludawang.bin
            result = "aa_npcpic_muludawang";
            break;
        case 26: // aa_npcpic_qingqibing.bin
            result = "aa_npcpic_qingqibing";
            break;
        case 27: // aa_npcpic_ranshaoche.bin
            result = "aa_npcpic_ranshaoche";
            break;
        case 28: // aa_npcpic_simayi.bin
            result = "aa_npcpic_simayi";
            break;
        case 29: // aa_npcpic_texiao.bin
            result = "aa_npcpic_texiao";
            break;
        case 30: // aa_npcpic_toushiche.bin
            result = "aa_npcpic_toushiche";
            break;
        case 31: // aa_npcpic_wuniang.bin
            result = "aa_npcpic_wuniang";
            break;
        case 32: // aa_npcpic_xiahoudun.bin
            result = "aa_npcpic_xiahoudun";
            break;
        case 33: // aa_npcpic_xiahouyuan.bin
            result = "aa_npcpic_xiahouyuan";
            break;
        case 34: // aa_npcpic_xiang.bin
            result = "aa_npcpic_xiang";
            break;
        case 35: // aa_npcpic_yujin.bin
            result = "aa_npcpic_yujin";
            break;
        case 36: // aa_npcpic_zhangfei.bin
            result = "aa_npcpic_zhangfei";
            break;
        case 37: // aa_npcpic_zhaoyun.bin
            result = "aa_npcpic_zhaoyun";
            break;
        case 38: // aa_npcpic_zhouyu.bin
            result = "aa_npcpic_zhouyu";
            break;
        case 39: // aa_npcpic_zhugeliang.bin
            result = "aa_npcpic_zhugeliang";
            break;
        case 40: // aa_npcpic_zhurongfuren.bin
            result = "aa_npcpic_zhurongfuren";
            break;
        }
        return result;
    }

    /**
     * Same kind of table for the eight skill archives, 0 to 7; other indexes return null.
     */
    public static String getBinNameSkill(int BinIndex) {
        String result = null;
        switch (BinIndex) {
        case 0: // aa_skill_bagua.bin
            result = "aa_skill_bagua";
            break;
        case 1: // aa_skill_camp.bin
            result = "aa_skill_camp";
            break;
        case 2: // aa_skill_duyun.bin
            result = "aa_skill_duyun";
            break;
        case 3: // aa_skill_huohai.bin
            result = "aa_skill_huohai";
            break;
        case 4: // aa_skill_jineng.bin
            result = "aa_skill_jineng";
            break;
        case 5: // aa_skill_liangguang.bin
            result = "aa_skill_liangguang";
            break;
        case 6: // aa_skill_panlong.bin
            result = "aa_skill_panlong";
            break;
        case 7: // aa_skill_wuhu.bin
            result = "aa_skill_wuhu";
            break;
        }
        return result;
    }

    /**
     * Index 1 depends on screen size: size 1 gives the plain name, size 0 the _m name, and size 2
     * leaves the result null.
     */
    public static String getBinNameUI(int BinIndex) {
        String result = null;
        switch (BinIndex) {
        case 0:
            result = "aa_ui_bigmap";
            break;
        case 1:
            if (GSPlay.getScreenSize() == 1) {
                result = "aa_ui_mmenu";
            } else if (GSPlay.getScreenSize() == 0) {
                result = "aa_ui_mmenu_m";
            }
            break;
        case 2:
            result = "aa_ui_win";
            break;
        case 3: // aa_ui_zzz.bin
            result = "aa_ui_zzz";
            break;
        }
        return result;
    }

    /**
     * Passes binTool raw images 2 and 3, then 0 and 1, to Info.drawTipBoxAddTitle along with 0 and
     * 50; binTool must have been loaded in loading step 10 first.
     */
    public static void drawTipBoxAddTitle(int x, int y, int w, int h) {
        Info.drawTipBoxAddTitle(GSPlay.cv.g, GSPlay.binTool.loadRawTemp(2), GSPlay.binTool.loadRawTemp(3),
                GSPlay.binTool.loadRawTemp(0), GSPlay.binTool.loadRawTemp(1), 0, 50, x, y, w,
                h);

    }

    public static int getTipBoxBorderW() {
        return 10;
    }

    public static void drawTipBox(int x, int y, int w, int h) {
        drawTipBox(x, y, w, h, 100);
    }

    /**
     * A request for 100 is replaced by iAlpha70, so both drawTipBox(x, y, w, h) and an explicit
     * 100 draw at 70; any other value is passed through unchanged.
     */
    public static void drawTipBox(int x, int y, int w, int h, int iAlpha) {
        if (iAlpha == 100) {
            Info.drawTipBox(GSPlay.cv.g, GSPlay.binTool.loadRawTemp(0), GSPlay.binTool.loadRawTemp(1),
                    0, GSPlay.iAlpha70, x, y, w, h);
        } else {
            Info.drawTipBox(GSPlay.cv.g, GSPlay.binTool.loadRawTemp(0), GSPlay.binTool.loadRawTemp(1),
                    0, iAlpha, x, y, w, h);
        }
    }

    // /mainmenu
    private static int iBattleX = 400;
    /**
     * iBattleX and iBattleY are set again in setMainMenu from the screen size, so their starting
     * values never reach the screen.
     */
    private static int iBattleY = 402;
    public static int iMMShakeX = 0;
    public static int iMMShakeY = 0;
    /**
     * Main menu stage: iMMStepOpen while the opening sequence plays, iMMStepAnyKey waiting for any
     * tap, iMMStepItem showing the buttons. It is static, so it keeps its value across menu
     * visits.
     */
    public static int iMMStep = 0;
    public static int iMMStepOpen = 0;
    public static int iMMStepAnyKey = 1;
    public static int iMMStepItem = 3;

    /**
     * iSetBtnStep runs from 0 to iSetBtnStepMax, and drawSetBtn turns it into a slide height of
     * iSetBtnStep * iSetH / iSetBtnStepMax pixels.
     */
    public static int iSetBtnState = 0;

    public static int iSetBtnStep = 0;
    public static int iSetBtnStepMax = 4;
    public static int iSetBtnH = 200;
    private static final int iSetH = 300;
    private int iAnykeyX;
    private int iAnykeyY;
    /**
     * Opening sequence for the main menu, fetched from CUIAnimation in setMainMenu and released
     * with CUIAnimation.clearMMenu.
     */
    public static SimpleSequence seqMainMenu;
    /**
     * The star animation runs along starTrack near the start button; both are built in setMainMenu
     * and cleared in leaveMainMenu.
     */
    private CTrack starTrack;
    private CStarAni starAni;
    DataTool dataTool = null;
    private boolean bShowStar;
    private boolean bQuitNoDraw;
    private long tfps;
    /**
     * Names for the key ids from getKeyID, 0 to 18, shown by paintKey.
     */
    private String[] keyNames = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#", "s1", "s2", "s3", "左", "右",
            "上", "下" };
    /**
     * Built once on first use in paintMainMenu and then kept.
     */
    private Image moreGame = null;

    public void setMainMenu() {
        GSPlay.imgGoldInital(); // 金币
        GSPlay.binMainMenuInital();
        // The start button sits at the horizontal center, 80 pixels above the bottom on size 0 and
        // 130 on size 1; with UI.ch 360 on size 0 that is y 280.
        GSPlay.iBattleX = UI.cw / 2;
        if (GSPlay.getScreenSize() == 1) {
            GSPlay.iBattleY = UI.ch - 80 - 50;
        } else if (GSPlay.getScreenSize() == 0) {
            GSPlay.iBattleY = UI.ch - 80;
        }

        // The star track runs from 12 right and 12 up of the start button to 43 left and 48 up,
        // using the shake offsets as they stand now.
        starAni = new CStarAni(1);
        starTrack = new CTrack(4, GSPlay.iBattleX + iMMShakeX + 12, GSPlay.iBattleY + iMMShakeY - 12,
                GSPlay.iBattleX + iMMShakeX - 43, GSPlay.iBattleY + iMMShakeY - 48);
        bShowStar = true;

        // Once the menu has been past its opening, returning to it goes straight to the button
        // stage instead of replaying the opening.
        if (iMMStep != iMMStepOpen) {
            iMMStep = iMMStepItem;
        }
        GSPlay.imgBG2Inital();
        GSPlay.imgAnyKeyInitial();

        // The red box frame images belong to ingame and are loaded here only when still missing,
        // so an existing pair is kept.
        if (ingame.imgBoxRedAngle == null) {
            try {
                if (getScreenSize() == 0) {
                    ingame.imgBoxRedAngle = Image.createImage(getAssetsPrefix() + "boxRedAngle.png");
                    ingame.imgBoxRedSide = Image.createImage(getAssetsPrefix() + "boxRedSide.png");
                } else if (getScreenSize() == 1) {
                    ingame.imgBoxRedAngle = Image.createImage(getAssetsPrefix() + "large/boxRedAngle.png");
                    ingame.imgBoxRedSide = Image.createImage(getAssetsPrefix() + "large/boxRedSide.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // For a menu already past its opening, the sequence jumps to its last frame so it shows
        // its final picture.
        seqMainMenu = CUIAnimation.getSeq(0);
        if (iMMStep != iMMStepOpen) {
            seqMainMenu.setFrams(seqMainMenu.getTotalSeq() - 1);
            iMMStep = iMMStepItem;
        }
        iAnykeyX = UI.cw >> 1;
        iAnykeyY = UI.ch - 80;
        // The settings column is anchored at the bottom edge, one settings-image width in from the
        // right; drawSetBtn grows the column upward from there.
        iSetX = UI.cw - binMainmenu.loadRawTemp(8).getWidth();
        iSetY = UI.ch;
        iSetBtnState = iBtnStateClose;
    }

    /**
     * Undoes setMainMenu's loads: returns the background and any-key references, clears the star
     * animation, disposes binMainmenu and lets fee and CUIAnimation release their menu resources.
     */
    public void leaveMainMenu() {
        GSPlay.imgBG2Clear();
        GSPlay.imgAnyKeytClear();
        starAni.clear();
        starTrack.clear();
        binMainmenuClear();
        fee.clearMoreGame();

        CUIAnimation.clearMMenu();
    }

    /**
     * Draws imgBG2 at (x, y) with anchor 0 and does not use the other parameters, so imgBG2Inital
     * must have run.
     */
    public static void drawAnimationsBG(int picAtr, int x, int y, int rf, int attrValue) {
        GCanvas.g.drawImage(imgBG2, x, y, 0);
    }

    private static int iSetX;
    private static int iSetY;
    PubCode code;

    /**
     * Clears to black and draws the opening sequence every frame, then draws whichever stage
     * iMMStep is in. Hit boxes are registered while drawing, so keyPressMainMenu acts on the boxes
     * from this frame.
     */
    private void paintMainMenu(Graphics g) {
        GCanvas.g.setClip(0, 0, UI.cw, UI.ch);

        GCanvas.g.setColor(0x000000);
        GCanvas.g.fillRect(0, 0, UI.cw, UI.ch);
        seqMainMenu.drawOnce(UI.cw >> 1, UI.ch >> 1, 0, 0, -1, 100);
        // The opening hands over to the any-key stage once the sequence reaches frame 20.
        if ((seqMainMenu.getFrams() >= 20) && (seqMainMenu.getFrams() >= 20) && iMMStep == iMMStepOpen) {
            iMMStep = iMMStepAnyKey;
        }
        if (iMMStep != iMMStepOpen) {
            if (iMMStep == iMMStepAnyKey) {
                // The prompt shows while iTimeTick % 8 is 5, 6 or 7 and is hidden for the other
                // five ticks, and a full-screen button under key 50 takes the tap.
                if (iTimeTick % 8 > 4) {
                    g.drawImage(imgAnyKey, iAnykeyX, iAnykeyY, 3); // 任意键开始游戏
                }
                GCanvas.AddBtnAndRemoveOld(50, 0, 0, UI.cw, UI.ch);
                // Frames 24 to 28 loop while waiting: past 28 the sequence jumps back to 24.
                if (seqMainMenu.getFrams() > 28) {
                    seqMainMenu.setFrams(24);
                }
            } else if (iMMStep == iMMStepItem) {
                // The settings column is drawn before the start button, so the start button is
                // painted over it where they meet.
                drawSetBtn(g);
                g.drawImage(binMainmenu.loadRawTemp(2), GSPlay.iBattleX + iMMShakeX,
                        GSPlay.iBattleY + iMMShakeY + iBtnShake(1713, !Info.isShown()), // <-开始游戏
                        3);
                // 开始游戏按钮闪烁
                if ((iTimeTick % 12) >= 2) {
                    // The highlight on the start button follows iTimeTick % 12: nothing at 0 and
                    // 1, then the last loadRawTemp argument steps through 20, 50, 100, 70 and 30
                    // for each pair of ticks.
                    if ((iTimeTick % 12) < 4) {
                        g.drawImage(binMainmenu.loadRawTemp(3, (byte) -1, (byte) 100, 20),
                                GSPlay.iBattleX + iMMShakeX,
                                GSPlay.iBattleY + iMMShakeY + iBtnShake(1713, !Info.isShown()),
                                3);
                    } else if ((iTimeTick % 12) < 6) {
                        g.drawImage(binMainmenu.loadRawTemp(3, (byte) -1, (byte) 100, 50),
                                GSPlay.iBattleX + iMMShakeX,
                                GSPlay.iBattleY + iMMShakeY + iBtnShake(1713, !Info.isShown()),
                                3);
                    } else if ((iTimeTick % 12) < 8) {
                        g.drawImage(binMainmenu.loadRawTemp(3, (byte) -1, (byte) 100, 100),
                                GSPlay.iBattleX + iMMShakeX,
                                GSPlay.iBattleY + iMMShakeY + iBtnShake(1713, !Info.isShown()),
                                3);
                    } else if ((iTimeTick % 12) < 10) {
                        g.drawImage(binMainmenu.loadRawTemp(3, (byte) -1, (byte) 100, 70),
                                GSPlay.iBattleX + iMMShakeX,
                                GSPlay.iBattleY + iMMShakeY + iBtnShake(1713, !Info.isShown()),
                                3);
                    } else if ((iTimeTick % 12) < 12) {
                        g.drawImage(binMainmenu.loadRawTemp(3, (byte) -1, (byte) 100, 30),
                                GSPlay.iBattleX + iMMShakeX,
                                GSPlay.iBattleY + iMMShakeY + iBtnShake(1713, !Info.isShown()),
                                3);
                    }
                }

                // 更多游戏入口按钮
                if (moreGame == null) {
                    // The more-games button is drawn at the bottom-left, 10 pixels above the edge,
                    // and its hit box below adds those 10 pixels to its height.
                    moreGame = PubCode.createImage("19");
                }
                int mgW = moreGame.getWidth();
                int mgH = moreGame.getHeight();
                g.drawImage(moreGame, 0, UI.ch - mgH - 10, 20);
                // The star moves one point per frame until nextPoint reports the end, then stays
                // hidden until a tick divisible by 70 resets the track.
                if (bShowStar) {
                    starAni.draw(g, starTrack.poCur.x, starTrack.poCur.y);
                    if (starTrack.nextPoint()) {
                        bShowStar = false;
                    }
                } else if (iTimeTick % 70 == 0) {
                    bShowStar = true;
                    starTrack.resetTrack();
                }
                GCanvas.g.drawImage(binMainmenu.loadRawTemp(6), UI.cw >> 1, UI.ch - 1, 33);
                // Both hit boxes are skipped while Info or the fee screen is up. The start box is
                // 150 by 120, from 70 left and 60 above the button center.
                if (!Info.isShown() && !ingame.showFee) {
                    GCanvas.AddBtnAndRemoveOld(1713, GSPlay.iBattleX + iMMShakeX - 70, GSPlay.iBattleY + iMMShakeY - 60,
                            150, 120);
                    GCanvas.AddBtnAndRemoveOld(1714, 0, UI.ch - mgH - 10, mgW, mgH + 10);
                }
            }
        }
    }

    /**
     * Runs the slide-out animation and draws the settings column. sliderH grows with the step:
     * with iSetBtnStepMax 4 and iSetH 300, steps 0 to 4 give 0, 75, 150, 225 and 300 pixels.
     */
    private static void drawSetBtn(Graphics g) {
        int sliderH = iSetBtnStep * iSetH / iSetBtnStepMax;
        if (iSetBtnState == iBtnStateClose) {
            GCanvas.AddBtnAndRemoveOld(ikSetBtn, GSPlay.iSetX - 30, GSPlay.iSetY - 55, 60, 55);
        } else if (iSetBtnState == iBtnStateCloseing) {

            // Closing and opening move one step per frame; on arrival the buttons are cleared so
            // the next frame registers the boxes for the new state.
            iSetBtnStep--;
            if (iSetBtnStep <= 0) {
                iSetBtnState = iBtnStateClose;
                iSetBtnStep = 0;
                GCanvas.ClearBtn();
            }
        } else if (iSetBtnState == iBtnStateOpen) {
            // Open registers the settings button and three more at a quarter, half and three
            // quarters of sliderH above it, so at full height they sit 75, 150 and 225 pixels
            // higher. The last call covers the whole screen under key ikSetBtn + 4, so a tap
            // elsewhere closes the column.
            GCanvas.AddBtnAndRemoveOld(ikSetBtn, GSPlay.iSetX - 30, GSPlay.iSetY - 45, 60, 50);
            GCanvas.AddBtnAndRemoveOld(ikSetBtn + 1, GSPlay.iSetX - 30,
                    GSPlay.iSetY - sliderH * 1 / 4 - 45, 60, 50);
            GCanvas.AddBtnAndRemoveOld(ikSetBtn + 2, GSPlay.iSetX - 30,
                    GSPlay.iSetY - sliderH * 2 / 4 - 45, 60, 50);
            GCanvas.AddBtnAndRemoveOld(ikSetBtn + 3, GSPlay.iSetX - 30,
                    GSPlay.iSetY - sliderH * 3 / 4 - 45, 60, 50);
            GCanvas.AddBtnAndRemoveOld(39, ikSetBtn + 4, 0, 0, 640, 360);
        } else if (iSetBtnState == iBtnStateOpening) {
            iSetBtnStep++;
            if (iSetBtnStep >= iSetBtnStepMax) {
                iSetBtnState = iBtnStateOpen;
                iSetBtnStep = iSetBtnStepMax;
                GCanvas.ClearBtn();
            }
        }
        // The column body and its three icons are drawn only when not closed; the top icon shows
        // loadRawTemp(0) while sound is off and loadRawTemp(9) while it is on.
        if (iSetBtnState != iBtnStateClose) {
            Functions.drawBoxVertial(g, binMainmenu.loadRawTemp(4), binMainmenu.loadRawTemp(5),
                    GSPlay.iSetX, GSPlay.iSetY, sliderH, 33);

            // 最上面的喇叭
            if (GameMain.iSound == 0) {
                g.drawImage(binMainmenu.loadRawTemp(0), GSPlay.iSetX,
                        GSPlay.iSetY - sliderH * 3 / 4 + iBtnShake(ikSetBtn + 3, (CLoading.getTop() == -1)),
                        33);
            } else {
                g.drawImage(binMainmenu.loadRawTemp(9), GSPlay.iSetX,
                        GSPlay.iSetY - sliderH * 3 / 4 + iBtnShake(ikSetBtn + 3, (CLoading.getTop() == -1)),
                        33);
            }
            g.drawImage(binMainmenu.loadRawTemp(7), GSPlay.iSetX,
                    GSPlay.iSetY - sliderH * 2 / 4 + iBtnShake(ikSetBtn + 2, (CLoading.getTop() == -1)),
                    33);
            g.drawImage(binMainmenu.loadRawTemp(1), GSPlay.iSetX,
                    GSPlay.iSetY - sliderH * 1 / 4 + iBtnShake(ikSetBtn + 1, (CLoading.getTop() == -1)),
                    33);
        }
        // The settings button itself is drawn in every state, pressed down by iBtnShake only while
        // no insert screen is at CLoading's top.
        g.drawImage(binMainmenu.loadRawTemp(8), GSPlay.iSetX,
                GSPlay.iSetY + iBtnShake(ikSetBtn, (CLoading.getTop() == -1)), // 设置
                33);
    }

    /**
     * Reads GCanvas.iKeyUp only in Close and Open, so taps during the slide are ignored. Each
     * choice from the open column also starts closing it: +1 opens insert screen 9, +2 insert
     * screen 3, +3 toggles sound, +4 just closes.
     */
    private static void keyPressSetBtn() {
        switch (iSetBtnState) {
        case iBtnStateClose:
            switch (GCanvas.iKeyUp) {
            case ikSetBtn:
                iSetBtnState = iBtnStateOpening;
                GCanvas.ClearBtn();
                break;
            default:
                break;
            }
            break;
        case iBtnStateOpen:
            switch (GCanvas.iKeyUp) {
            case ikSetBtn:
                iSetBtnState = iBtnStateCloseing;
                GCanvas.ClearBtn();
                break;

            case ikSetBtn + 1:
                CLoading.setLoading_In(9);
                iSetBtnState = iBtnStateCloseing;
                GCanvas.ClearBtn();
                break;
            case ikSetBtn + 2:
                CLoading.setLoading_In(3);
                iSetBtnState = iBtnStateCloseing;
                GCanvas.ClearBtn();
                break;
            case ikSetBtn + 3:
                // Sound toggles between level 0 and level 5; turning it off stops the music first,
                // and SoundLoop then starts the track for the current mode when it was turned on.
                if (GameMain.iSound == 0) {
                    GameMain.iSound = 5;
                } else {
                    GameMain.iSound = 0;
                    GSPlay.SoundStop();
                }
                GSPlay.setSoudGain(GameMain.iSound);
                GSPlay.SoundLoop();
                iSetBtnState = iBtnStateCloseing;
                GCanvas.ClearBtn();
                break;
            case ikSetBtn + 4:
                iSetBtnState = iBtnStateCloseing;
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * Acts only when no insert screen and no Info dialog is open. In the any-key stage any iKeyUp
     * other than 268435455 moves to the buttons; in the button stage the settings column gets the
     * key first, then the main buttons are checked.
     */
    public static void keyPressMainMenu() {
        if ((CLoading.iInMode == -1) && (!Info.isShown())) {
            if (iMMStep == iMMStepAnyKey) {
                if (GCanvas.iKeyUp != 268435455) {
                    iMMStep = iMMStepItem;
                    GCanvas.ClearBtn();
                }
            } else {
                if (iMMStep == iMMStepItem) {
                    keyPressSetBtn();
                    switch (GCanvas.iKeyUp) {
                    case ikMM: // <-退出
                        Info.setInfo(idTipQuitGame, "确定退出游戏?", "", "");
                        break;
                    case 1713: // <-开始游戏
                        // CTeach.bGoTeachIntro decides whether the start button loads the teaching
                        // intro, mode 25, or the big map, mode 32.
                        if (CTeach.bGoTeachIntro()) {
                            CLoading.setLoading(25);
                        } else {
                            CLoading.setLoading(32);
                        }
                        break;
                    case 1714: // 更多游戏
                        setMode(125, true);
                        break;
                    default:
                        break;
                    }
                }

            }
        }

    }

    /**
     * Polled every frame from _paint. Yes on the quit dialog quits through GCanvas.Quit, and yes
     * on the return dialog loads mode 2; either answer is cleared so it is handled once.
     */
    public static void keyPressMainMenuTip() {
        if (Info.id == idTipQuitGame) {
            if (Info.isKeyYes()) {
                GCanvas.Quit();
                Info.clearKey();
            } else if (Info.isKeyNo()) {
                Info.clearKey();
            }
        }
        if (Info.id == idTipReturnMainMenu) {
            if (Info.isKeyYes()) {
                CLoading.setLoading(2);
                Info.clearKey();
            } else if (Info.isKeyNo()) {
                Info.clearKey();
            }
        }

    }

    // index: 0免费体验 1八卦阵 2元宝 3士气 4移位
    public static void startFee(int index) {
        System.out.println("开始计费了开始计费了开始计费了开始计费了开始计费了！！！！！！！");
        // Pauses heroes and enemies while charging. feeEnd, or the notice that the game must be
        // activated first, clears both flags and isFeeing again.
        isFeeing = true;
        CHero.bPause = true;
        CEnemy.bPause = true;
        // Index 0 always starts a charge check. Indexes 1 to 4 first need fee.isActived(0); 3 and
        // 4 then start only while GameMain.i5Morale or GameMain.iHeroMove is still 0, and
        // otherwise show a notice instead.
        if (index == 0) {
            fee.startCheckFee(index);
        } else {
            if (fee.isActived(0)) {
                switch (index) {
                case 1:
                case 2:
                    fee.startCheckFee(index);
                    break;
                case 3:
                    if (GameMain.i5Morale == 0) {
                        fee.startCheckFee(index);
                    } else {
                        Info.setInfo("该功能已开启",-1);
                    }
                    break;
                case 4:
                    if (GameMain.iHeroMove == 0) {
                        fee.startCheckFee(index);
                    } else {
                        Info.setInfo("该功能已开启",-1);
                    }
                    break;
                default:
                    break;
                }
            } else {
                switch (index) {
                case 1:
                    Info.setInfo("激活关卡后，可获得更多八卦阵。",-1);
                    break;
                case 2:
                    Info.setInfo("激活关卡后，可获得更多元宝。",-1);
                    break;
                case 3:
                    Info.setInfo("激活关卡后，可加速获得士气。",-1);
                    break;
                case 4:
                    Info.setInfo("激活关卡后，可获得乾坤移位功能。",-1);
                    break;
                default:
                    break;
                }
                isFeeing = false;
                CHero.bPause = false;
                CEnemy.bPause = false;
            }
        }

    }

    /**
     * Set by startFee; cleared by feeEnd and by the branch of startFee that shows the activation
     * notice.
     */
    public static boolean isFeeing = false;

    public void drawQQNetOKBtn(String txt, int color) {
    }

    public void drawQQNetBackBtn(String txt, int color) {
    }

    public void enableSysPause(boolean bEnable) {
        GCanvas.enableSysPause(bEnable);
    }

    public void backToMM() {
        setMode(2);
    }

    public void backToGM() {
        setMode(21);
    }

    /**
     * Called when a charge finishes. Type 0 on success sets iShiwan to 2 and buys the stage; types
     * 1 to 4 buy their item on success. Whatever the outcome, heroes and enemies are unpaused and
     * isFeeing is cleared at the end.
     */
    public void feeEnd(boolean isSucceed, int type) {

        switch (type) {
        case 0:
            if (isSucceed) {
                GameMain.iShiwan = 2;
                ingame.buyCustom();
            }

            // With GameMain.iFeeCustomStlye 1 the item box may be left, an iShiwan of 0 becomes 1,
            // the save is written and battle mode 21 is queued, whether or not the charge
            // succeeded.
            if (GameMain.iFeeCustomStlye == 1) {
                ingame.bCanLeaveItemBox = true;
                if (GameMain.iShiwan == 0) {
                    GameMain.iShiwan = 1;
                }
                gmain.RmsSave();
                setMode(21);
            }
            break;
        case 1:
            if (isSucceed) {
                ingame.buyBaGua();
            }
            setMode(prevmode);
            break;
        case 2:
            if (isSucceed) {
                ingame.buy5000Ingot();
            }
            // A charge opened from the gamble screen returns to mode 32; any other returns to
            // prevmode, and the flag is cleared either way.
            if (ingame.isKeyPressGameble) {
                setMode(32);
            } else {
                setMode(prevmode);
            }
            ingame.isKeyPressGameble = false;
            break;
        case 3:
            if (isSucceed) {
                ingame.buy5Morale();
            }
            setMode(prevmode);
            break;
        case 4:
            if (isSucceed) {
                ingame.buyMove();
            }
            setMode(prevmode);
            break;
        default:
            break;
        }
        CHero.bPause = false;
        CEnemy.bPause = false;
        isFeeing = false;
    }

    public void uploadEnd(int type) {
        fee.uploadEnd(type);
    }

    public int getMode() {
        return mode;
    }

    public void paintJifen(int result, String msg) {
        fee.paintJifen(result, msg);
    }

    public void initSmsInfo(int result, int type, String msg) {

        ingame.setFeeText(result, type, msg);
    }

    public void paintSms(int result, int type, String msg) {
        ingame.drawFee(type, result);
    }

    public void paintUpload(int result, String msg) {
        fee.paintUpload(result, msg);
    }

    /** QQ startLogin **/
    public void paintQQLogin(String msg) {
        fee.paintQQLogin(msg);
    }

    public void paintQQFriends(int result, String msg) {
        fee.paintQQFriends(result, msg);
    }

    public void paintQQChanllenge(int result, String msg) {
        fee.paintQQChanllenge(result, msg);
    }

    public void paintQQGiveUp(int result, String msg) {
        fee.paintQQGiveUp(result, msg);
    }

    public void setQQFriend_ShowData() {
        fee.setQQFriend_ShowData();
    }

    public void drawCell(int posX, int posY, int width, int height, int row, int col, boolean _pressed, int infoKey,
            int infoFlag) {
        fee.drawQQFriendCell(posX, posY, width, height, row, col, _pressed, infoKey, infoFlag);

    }

    public void backFight() {
        fee.backFight();
    }

    public void toFight() {
    }

    /**
     * Prepended to every image path in the loaders above; the large-screen art sits under large/
     * after it.
     */
    public static String getAssetsPrefix() {
        return "";
    }

    /**
     * Classes the screen by its longer side: above 650 gives 1, above 400 gives 0, otherwise 2. A
     * 640x360 layout has a longer side of 640 and returns 0; an 854x480 one returns 1.
     */
    public static int getScreenSize() {
        int size=Math.max(UI.cw, UI.ch);
        if (size > 650) {
            return 1;
        } else if (size > 400) {
            return 0;
        } else {
            return 2;
        }
    }
}
