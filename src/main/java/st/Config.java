/*
 * Holds the build's switches and constants: screen style, carrier choice, sound, font and buffer
 * settings, map-reading ids, fee switches and colour values. Nearly every field is static final
 * and set from a literal, so Java inlines it into the classes that read it and changing one means
 * recompiling them too. bPan and TimerTick are the only non-final fields and can be reassigned at
 * run time. DoubleBufferW and DoubleBufferH are the only values taken from another class; they are
 * computed from UI's canvas size when Config is first initialised.
 */
package st;

import com.dralatec.pub.UI;

public class Config 
{
	private static final boolean _N = false;
	private static final boolean _Y = true;

	/**
	 * The five style codes run from 0 to 4 and must stay distinct, because N97_STYLE below selects
	 * exactly one of them by value.
	 */
	public final static byte N97_STYLE_FULLSCREEN_VETTICAL = 0;//全屏竖屏
	public final static byte N97_STYLE_FULLSCREEN_HORIZONTAL = 1;//全屏横屏
	public final static byte N97_STYLE_NOFULLSCREEN_VETTICAL_USEKEYPAD = 2;//非全屏竖屏 使用键盘
	public final static byte N97_STYLE_NOFULLSCREEN_VETTICAL_NOUSEKEYPAD = 3;//非全屏竖屏 不使用键盘
	public final static byte N97_STYLE_NOFULLSCREEN_HORIZONTAL_NOUSEKEYPAD = 4;//非全屏横屏 不使用键盘
	/**
	 * Set to code 0, so the full-screen vertical style is chosen; pointing this at another
	 * constant above switches the layout for the whole build.
	 */
	public final static byte N97_STYLE = N97_STYLE_FULLSCREEN_VETTICAL;//全屏竖屏 
	
	//各个运营商信息
	public final static byte VENDOR_NULL = 0;
	/**
	 * Carrier codes run from 1 to 6 after VENDOR_NULL at 0, and VENDOR below must hold exactly one
	 * of them.
	 */
	public final static byte VENDOR_CMCC_MOSUN = 1;
	public final static byte VENDOR_CMCC_FLD = 2;
	public final static byte VENDOR_CUTC_MOSUN = 3;
	public final static byte VENDOR_CUTC_FLD = 4;
	public final static byte VENDOR_SamSung = 5;
	public final static byte VENDOR_QQ_MOSUN = 6;
	/**
	 * This build uses code 6, VENDOR_QQ_MOSUN; since it is a compile-time constant, its value is
	 * inlined wherever it is compared.
	 */
	public final static byte VENDOR = VENDOR_QQ_MOSUN;

	/**
	 * 开场界面显示时间，建议10
	 */
	public static final int Logo1Time = 10;
	
	public static final int iMaxLevel = 31;
	
	/**
	 * defaultenablelight=true表示默认开启背光而enablelight=true表示历史记录中是否有关闭背光
	 */
	public static final boolean DefaultEnableLight = false,EnableLight = false;
	/**
	 * defaultenablevibra=true表示默认开启震动而enablevibra=true表示历史记录中是否有关闭震动
	 */
	public static final boolean DefaultEnableVibra = false,EnableVibra = false;
	
	
	
	public static final boolean UseTimer = false;
	public static final boolean SHORTSOUNDS_INIT_EVERYTIME = false;
	public static final boolean SHORTSOUNDS_PLAY_BY_THREADS = true;
	public static final int SHORTSOUND_GAIN = 30;
	public static final boolean NewTextClass = true;
	public static final int SizeAbleFontSize = 18;
	public static final boolean UseSizeableFontSize = false;
	public static final boolean USE_GRAPHICAL_FONT = false;
	
	public static final boolean ReleaseKeyImmediatly = false;
	
	/**
	 * Double buffering is off, and the offsets and sizes declared on the next lines are all 0 in
	 * this build.
	 */
	public static final boolean UseDoubleBuffer = false;
	
	public static final int DoubleRF = 0;	
	public static final int DoubleBufferX = 0, DoubleBufferY = 0;
	public static final int OCW = 0,OCH = 0;

	public final static byte DEBUG_PRI = 0x00;
	public final static boolean PRINT_HIGHER_THAN_DEBUG_PRI = true;
	

	public final static int TouchScreenMaxButtons = 40;
	
	public final static boolean UseRoteFlip = true;
	
	public final static boolean UseRandom = true;
	
	
	public final static boolean bUseCustomEffect  = true;
	public final static boolean UseAlpha = true;
	public final static boolean UseBuffer = true;
	public final static boolean UsePallete = true;
	public final static boolean UsePicAttr = true;
	public final static boolean UseSound = true;
	public final static boolean UseShortSound = true;
	public final static int MAXSOUND = 100;
	public final static boolean ShowMemory = false;
	public final static boolean ShowDebug = false;
	public final static boolean ShowDebug1130 = false;
	
	public final static boolean supportNet = false;


	public final static boolean TestMap = false;
	public final static int Start_Mode = 2;
	
	public final static boolean ForPS = false;
	/**
	 * Each offset is subtracted on both sides: with DoubleBufferX and DoubleBufferY at 0, the
	 * width and height equal UI.cw and UI.ch, while an offset of 10 would make each 20 smaller.
	 * Because UI.cw and UI.ch are read from UI, these two values are set when the class
	 * initialises rather than inlined.
	 */
	public static final int DoubleBufferW = UI.cw - DoubleBufferX * 2, DoubleBufferH = UI.ch - DoubleBufferY * 2;
	public static final boolean KeyList = true;
	public static final boolean UseCustomUI = false;
	public final static int LOGO_TICKS = 10;

	/**
	 * A fixed size of 240 by 320, kept apart from the UI.cw and UI.ch values that feed the buffer
	 * size above.
	 */
	public final static int UICW = 240;
	public final static int UICH = 320;

	public final static int alphaCacheSize = 10;
	
	//wap
	public static final boolean VisitWap = false;
	
	public static final boolean bUseSory = true;//是否排名
	public static final boolean bEnableEarthRotate = false;
	public static final boolean bUseTitleImage = true;
	public static final boolean bUseAlpha = false;
	public static final boolean bEnablePsys = false;
	public static final boolean bEnableScroeBarEffect = false;
	
	
	/**
	 * Not final, unlike almost every other field here, so its value can change while the game runs
	 * and readers always see the current value.
	 */
	public static boolean bPan = false;
	
	public final static boolean bAndroidAssets = true;
	public final static boolean bAndroidPlatform = true;
	
	public final static int Logo2Time = 5;	


	
	/*
	 * 定义是否使用运营商计费及注册信息。
	 */
	public static final boolean isUseFee = true;
	public static final boolean isGJ = false;//是否支持国际
	public static final boolean isTB = false;//是否支持同步服务
	
	public static final boolean bUseMaxLevel = true;
	
	/*
	 * 此值为true判断为正式收费
	 */
	public final static boolean isTrueFee = true;
	
	public final static boolean bUseFeeQQ = false;//手机QQ直接计费
	
	public final static boolean bUseBigMapShop= false;//大地图是否添加商店
	
	public static final byte Bin_GrayPicIndex = 100;
	public static final boolean BinTypeNew = true;
	public final static boolean FullCache = false;
	public final static boolean bAddMoreGame = true;
	
	public final static boolean bUseWeather = false;
	public final static boolean SHOW_TOUCH_RECT = false;
	
	/**
	 * iBlueSideColor and iPurpleSideColor hold the same value, 0x1d2088, so a change to one does
	 * not carry over to the other.
	 */
	public final static int iBlueSideColor= 0x1d2088;
	public final static int iGreenSideColor= 0x3819;
	public final static int iRedSideColor= 0x670000;
	public final static int iYellowSideColor= 0x612200;
	public final static int iPurpleSideColor= 0x1d2088;
	

	public final static int iBG= 0xFFC313;
	
	/**
	 * Each of the five colour ramps, Red, Green, Blue, Purple and Yellow, uses 0xffffff for its 0
	 * entry and has its own values only from entry 1 to entry 3.
	 */
	public final static int iRed0= 0xffffff;
	public final static int iRed1= 0xFF6060;
	public final static int iRed2= 0xFF3030;
	public final static int iRed3= 0xFF0000;
	
	public final static int iGreen0= 0xffffff;
	public final static int iGreen1= 0x63ff68;
	public final static int iGreen2= 0x3bff3b;
	public final static int iGreen3= 0x00FF00;
	
	public final static int iBlue0= 0xffffff;
	public final static int iBlue1= 0xc7ffff;
	public final static int iBlue2= 0x39ffff;
	public final static int iBlue3= 0x00ffff;
	
	public final static int iPurple0= 0xffffff;
	public final static int iPurple1= 0xe9a4e9;
	public final static int iPurple2= 0xec5bec;
	public final static int iPurple3= 0xee1eee;
	
	public final static int iYellow0= 0xffffff;
	public final static int iYellow1= 0xffef99;
	public final static int iYellow2= 0xffe139;
	public final static int iYellow3= 0xffd800;
	
	public final static byte RaoMaKey = 58;
	
	public final static int TimerTick_GC = 0;
	/**
	 * Starts at 70 and is not final, so it can be reassigned at run time; TimerTick_GC beside it
	 * is a fixed constant of 0.
	 */
	public static int TimerTick = 70;
	public final static int Map_DrawTimes = 1;
	public final static int Map_DrawRoleTime = 2;

	public final static boolean Map_ReadZheDang = true;
	public final static boolean Map_ReadChangeMapAndLocation = true;
	public final static int Map_LocationID = 1,Map_ChangeMapID = 0,Map_NPCBinID = 13,Map_DataBinID = 12;
	
	public static final boolean Map_SpecialElements = true;
	
	public static final int WordDistance = 18;
	
	public final static int iWordH = 20;
}
