package st;

import com.dralatec.functions.Functions;
import com.dralatec.group.role.SimpleSequence;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;

public class ingame {
	public static CHero[] heroPerHeros = null;
	public static SimpleSequence seqWin;
	
	public static Image imgBoxRedAngle;
	public static Image imgBoxRedSide;
	
	public static String strBox;
	public static int posBoxX = 0;
	public static int posBoxY = 0;
	
	private static final int iBorder = 30						;
	
  	public int setCount;
	public static int setPointer;
	public static int pointerCount ;
   
    public static final int ikSetHero							=1000		;
    public static final int iRateGoldIngot						=30			;
	public static final int iRateGoldIngot2						=300		;
	public static final int iRateCampIngot						=10			;
	public static final int iRateCampIngot2						=100			;
		
	public int iSetHeroTipX,iSetHeroTipY					;
	public static int iSetHeroTipW =600							;
	public static int iSetHeroTipH =300	 						;
	
	public static int iSetHeroCount							;
	public static int iSetHeroCurPointer						;
	public static int iSetHeroPageCur							;
	public static int iSetHeroPageMax							;
	public static int iSetTowerSpaceCard = 30							;
	public static int iSetTowerFirstCardX						;
	public static int iSetTowerFirstCardY						;
	/**
	 * Card size together with iSetTowerSpaceCard sets the 140 px pitch used for the hero row's
	 * card count and centring.
	 */
	public static final int iCardW = 110						;
	public static final int iCardH = 130						;
		
	private static int iSetTowerGoldX							;
	private static int iSetTowerGoldY							;
	
	public static final int ikPreviewTowers						=1210		;
	public static int  iPreviewTowersTipW =570					;
	public static final int iPreviewTowersTipH =300						;
	public static final int iPreviewTowersCardSpaceW = 10		;
	public static final int iPreviewTowersCardSpaceH = 10		;
	public static final int iPreviewTowersCardRows = 2			;
	public static int iPreviewTowersCardCols = 4					;
	public static int iPreviewTowersFirstX						;
	public static int iPreviewTowersFirstY						;
	
	public static int iPreviewTowersPointCur						;
	public static int iPreviewTowersPageCur						;
	public static int iPreviewTowersPointMax						;
	public static int iPreviewTowersPageMax						;


	/**
	 * This key has the same value, 1210, as ikPreviewTowers, ikItem and ikLose, so the four cannot
	 * be told apart by value alone.
	 */
	public static final int ikHeroInfo 							=1210		;
	public static final int iHeroInfoTipW =360							;
	public static final int iHeroInfoTipH =300							;
	public static int iHeroInfoTipX								;
	public static int iHeroInfoTipY								;
	public static final int iHeroInfoIconW = 40					;
	public static final int iHeroInfoIconH = 40					;
	public static final int iHeroInfoLineH = 200					;
	public static final int iHeroInfoProH = 10						;
	public static final int iHeroInfoPro1W = 60					;
	public static final int iHeroInfoPro2W = 216					;
	public static final int iHeroInfoCardSpaceW = 166			;
	public static final int iHeroInfoCardSpaceH = 18				;
	public static final int iHeroInfoCardRows = 3					;
	public static final int iHeroInfoCardCols = 2					;
	public static int iHeroInfoFirstX							;
	public static int iHeroInfoFirstY							;
	public static int iHeroInfoPointCur							;
	public static int iHeroInfoPointMax							;

	
	public static CHero heroInfoCur								;
	public static CHero heroForItem								;
	public static CHero heroShape								;
	public static boolean bShow_HeroInfo_TipIntro 					;
	public static int iHeroInfo_TipIntro_X						;
	public static int iHeroInfo_TipIntro_Y						;
	
	
	public static final int ikItem 								=1210		;
	public static final int ikItem1								=55		;
	public static final int ikItem2 							=1310		;
	public static final int ikItem3 							=1311		;
	public static int iItemTipW =560									;
	public static int iItemTipX , iItemTipY					;
	public static final int iItemTipSpaceW = 40					;
	public static final int iItemTipH = 300						;
	public static final int iItemTipUpH = 240						;
	public static final int iItemTipBottomH = 60					;
	public static int iItemCardCols = 3							;
	public static final int iItemCardSpaceW = 10					;
	public static final int iItemCardSpaceH = 10					;
	public static int iItemFirstX, iItemFirstY					;
	public static final int iItemCardH = 56						;
	public static final int iItemCardRows = 3						;
	public static int iItemCardW =150							;
	public static final int iItemBtnW = 80							;
	public static final int iItemBtnH = 40							;
	public static int iItemBtn2X =280								;
	public static final int iItemBtn1X = 150 						;
	public static final  int iItemBtn3X = 410						;
	public static int iIngotOX = 470								;
	public static int iIngotOY										;
	public static final int iItemInfoTipW = 180						;
	
	public static boolean bItemShowInfo =false					;
	public static int icItem										;
	public static CItem itemForHero								;
	public static CItem[] itemsShowItem = null						;
	
	private static final int iPicItemMax = 6						;
	public static boolean bSetItemBefor =false					;
	
	public static final int iItemTimes = 5							;
	public static CItem itemIntro								;
	public static final int iItemIntroContextW = 160				;
	public static final int iItemIntroContextH = 110				;
	public static int iItemIntroTipX,iItemIntroTipY				;
	public static int iItemIntroTipH=320								;
	public static int iItemIntroTipW=273								;
	/**
	 * This value is fixed once at class load from the starting iItemIntroTipW of 273, giving
	 * (273-160)>>1 = 56. Assigning iItemIntroTipW later does not move the content.
	 */
	public static final int iItemIntroContextOX = (iItemIntroTipW-iItemIntroContextW)>>1;
	 public static int iItemIntroContextOOY = 0						;
	public static final int iItemIntroIconOY = 35					;
	public static final int iItemIntroNameOY = 88					;
	public static final int iItemIntroContextOY = 125				;

	final static public int ikShop								=1810 		;
	public static final int iShopTipH =310								;
	public static int iShopTipW = 480								;
	public static int iShopTipX										;
	public static final int iShopRows =2								;
	public static final int iShopCols =2								;
	/**
	 * Shop entry indices 0 to 3 fill the 2x2 grid given by iShopRows and iShopCols.
	 */
	public static final int iShopBaGua = 0							;
	public static final int iShop5Morale =1							;
	public static final int iShop5000Ingot =2						;
	public static final int iShopMove = 3							;
	public static int iShopTipY										;
	
	public static int iShopCardSpaceW =5							;
	public static int iShopCardH =114								;
	public static int iShopCardW 									;
	public static int iShopCardSpaceH =8							;
	public static int iShopCardIntroW								;
	
	public static int iShopCardIconOX =10							;
	public static int iShopCardIconOY =10							;
	public static int iShopCardNameOX =117							;
	public static int iShopCardNameOY =15							;
	public static int iShopCardIntroOX =114							;
	public static int iShopCardIntroOY =51							;
	public static int iShopFirstX, iShopFirstY					;
	private static TextPainter tpShop;
	private static TextContainer tcShop;
	public static int iShopCurSelect =0							;
	
	
	public static int iInfoTipW 									;
	public static int iInfoTipH 									;
	public static int iInfoTipBorder = 4							;
	private static String strInfoTipName									;
	private static String strInfoTipPrice									;
	private static TextPainter tpInfoTip3 							;
	private static TextPainter tpInfoTip4 							;
	private static TextContainer tcInfoTip3							;
	private static TextContainer tcInfoTip4							;
	public static int iItemPointCur								;
	public static int iItemPageCur								;
	public static int iItemPointMax								;
	public static int iItemPageMax								;
	public static int iItemInfoX  ,iItemInfoY						;
	public static final int ikShape								=2000		;
	public static int iShapeTipX , iShapeTipY						;
	public static int iShapeTipW,iShapeTipH						;
	public static final int iShapeSkillSpace = 58					;
	public static final int iShapFirstSkillY = 20					;
	public static final int iShapFirstSkillX = 205					;
	public static final int iShapePro1W = 30						;
	public static final int iShapePro2W = 141						;
	public static final int iShapeProH = 10						;
	public static final int iShapeLineH = 200						;
	public static final int iShapeHeroOX =60						;
	public static final int iShapeHeroOY =30						;
	public static final int iShapeHeroKOX =37						;
	public static final int iShapeHeroKOY =102						;
	public static final int iShapeTypeGamble =0						;
	public static final int iShapeTypeShape =1						;
	public static final int iShapeTypeShapeRes =2					;
	public static final int iShapeTypeHelp =3						;
	
	public static final int iShapeTypeOX = 363						;
	public static final int iShapeTypeOY = 252						;
	public static boolean bCanLeaveItemBox=true ;
	public static TextPainter tpShape ;	
	public static TextContainer tcShape;
	
public static boolean bShowTip=true ;

	private GameMain gm;
	private boolean bSetParameterPreHero = false;
	public String strOKBuyItem = "canBuyItem";

	/**
	 * Points CLoading's static references at this game and instance. Each new instance replaces
	 * the previous one there.
	 */
	ingame(GameMain m){
		gm = m;
		CLoading.gs = GameMain.gs;
		CLoading.gm = m;
		CLoading.ig = this;
	}
	
	public static void FillRect() 
	{
		FillRect(false);
	}
	
	// Darkens the whole screen; the flag is not used.
	public static void FillRect(boolean alpha) 
	{
		Functions.fillRect(0, 0, UI.cw, UI.ch,0, 70);
	}

	
    public void setHeroInital(){
    	
    	GSPlay.getScreenSize();
    	// Scales the panel to 600/640 of the screen width. For example, an 800-wide screen gives
    	// 750. Because the card count is derived from this width, this method must run before
    	// setSetHero.
    	iSetHeroTipW =UI.cw * 600 /640;
    	iSetHeroTipH =300;
    	GSPlay.imgNumInital();
    	// Selection and paging restart from the first hero each time the screen is set up.
    	iSetHeroCurPointer = 0;
    	// Number of hero cards that fit across the panel, each card taking iCardW plus one
    	// iSetTowerSpaceCard. At a 640-wide screen the panel is 600, so 600/140 gives 4 cards. It
    	// must be at least 1, because setSetHero divides by it.
    	iSetHeroCount = iSetHeroTipW /(iSetTowerSpaceCard+iCardW);
	    	
		iSetHeroPageCur = 0 ;
		// The panel is centred on the screen. Odd leftover pixels go to the right and bottom
		// because of the shift.
		iSetHeroTipX = (UI.cw - iSetHeroTipW)>>1;
		iSetHeroTipY = (UI.ch - iSetHeroTipH)>>1;		
		// Leaves room for 5 digits, each a tenth of the yellow number strip's width, right-aligned
		// 10 px from the panel edge. The strip must be loaded first, which is why imgNumInital is
		// called just above.
		iSetTowerGoldX = iSetHeroTipW -10 - (GSPlay.imgNumYellow.getWidth()/10)*5;
		iSetTowerGoldY = 45 ;
    } 
	 
	/**
	 * Loads the images used by the hero-selection screen and derives the page layout. It relies on
	 * iSetHeroCount and iSetHeroTipW that setHeroInital has already set.
	 */
	public void setSetHero(){
		cardInitial();
		GSPlay.imgTipInital();
		GSPlay.imgBtnRedInital();  
	    GSPlay.imgTitleTipInital(); 
	    GSPlay.imgBtnWordInital();  	
	    GSPlay.imgWordShapeInital();
	    
	    GSPlay.imgNumInital();
	    GSPlay.imgGoldInital();
	    // Fills CHero.heroChuXian, which the loop and the page count below read. It must stay
	    // ahead of them.
	    CHero.setHeroChuXian();
	    
	    for(int i=0;i<CHero.heroChuXian.length;i++){
	    		CHero.heroChuXian[i].iSetGoldInBattle();
	    }
	    
	    // Ceiling division: for example, 9 heroes at 4 per page gives 2 full pages plus 1 for the
	    // remainder, so 3 pages.
	    iSetHeroPageMax = CHero.heroChuXian.length/iSetHeroCount;
	    if(CHero.heroChuXian.length % iSetHeroCount != 0 )
	    	{iSetHeroPageMax ++ ;}
	    iSetTowerFirstCardX =(UI.cw - iSetHeroTipW) >>1;
	    // Centres the row of cards inside the panel using the leftover width. With a 600 panel and
	    // 4 cards, 600 - 440 - 90 = 70, so the first card starts 35 px in from the panel edge.
	    iSetTowerFirstCardX += (iSetHeroTipW- iCardW* iSetHeroCount- iSetTowerSpaceCard* (iSetHeroCount-1))>>1;
	    // Cards sit 85 px below the top of the vertically centred panel.
	    iSetTowerFirstCardY =((UI.ch - iSetHeroTipH) >>1)+85;
	    
	    GameMain.inTeach(GSPlay.custom, 18, -1, -1);
	   
	    System.out.println("pointerCount =="+iSetHeroCount+" iSetTowerFirstCardX ="+iSetTowerFirstCardX+" iSetTowerFirstCardY =="+iSetTowerFirstCardY);
	    System.out.println("CHero.heroChuXian lengh"+CHero.heroChuXian.length);
	}
	
	/**
	 * Releases the images setSetHero loaded. The number and gold images are not cleared here.
	 */
	public void leaveSetHero(){
		cardClear();
		GSPlay.imgTipClear();
		GSPlay.imgBtnRedClear();  
	    GSPlay.imgTitleTipClear(); 
	    GSPlay.imgBtnWordClear();  	
	    GSPlay.imgWordShapeClear();		
	}

	/**
	 * The screen accepts input only while no Info message is on display.
	 */
	public boolean activeSetHero(){
		return !Info.isShown();
	}

	
	private static TextPainter tpHelp;
	private static TextContainer tcHelp;
	public static final int iWinBtnX =263	;
	public static final int iWinBtnY =220	;
	public static final int iWinBtnW =80	;
	public static final int iWinTitleH =15	;
	public static final int iWinGoldW =194	;
	public static final int iWinGoldH =140	;
	public static final int iWinCampW =100	;
	public static final int iWinCampH =140	;
	public static final int iWinRewardW =133	;
	public static final int iWinRewardH =106	;
	public static final int iWinContentH =97	;
	public static final int iWinTipH =270		;
	public static final int iWinTipW =400		;
	public static int iWinTipX,iWinTipY		;
	public static int iWinStep	=0			;
	public static int iWinRewardIngot =0 		;
	public static int iWinCampIngot =0 			;
	public static int iWinGoldIngot =0			;
	public static int oyWinIngot =0 			;
	public static final int iWinStepGold =30	;
	public static final int iWinStepReward =10	;
	public static final int iWinStepCampHp =20	;
	public static final int iIngotPassCustom2 =5	;
	
	private static int iExchangeTipX, iExchangeTipY				;
	public static final int iExchangeTipW =360							;
	public static final int iExchangeTipH =250							;
	private static final int iExchangeLine1H =96						;
	private static final int iExchangeLine2H =126						;
	private static final int iExchangeLine3H =166						;
	private static final int iExchangeLine4H =212						;
	public static final int ikLose								=1210		;
	public static final int iLoseBtnJumpX		=200				;
	public static final int iLoseBtnQuitX	=200				;
	public static final int iLoseBtnReviveX	=200				;
	public static int iLoseMyIngotX		=300				;
	public static final int iLoseBtnQuitY		=220				;
	public static final int iLoseBtnReviveY	=110				;
	public static final int iLoseBtnJumpY		=165				;
	public static final int iLoseBtnJumpW		=150				;
	public static final int iLoseBtnQuitW		=120				;
	public static final int iLoseBtnReviveW	=150				;
	public static final int iLoseBtnArrowGreenSpaceW = 120			;
	public static final int iLoseMyIngotY		=20				;
	public static final int iLoseStepRevive	=7				;
	public static final int iLoseStepQuit		=13				;

	
	/**
	 * The exchange amount moves in steps of 50 up to 1000, which is 20 steps from zero.
	 */
	private static final int ingotExchangeMax = 1000					;
	private static final int ingotExchangeStep = 50						;
	private static int ingotExchangeCount								;

	private static int iHelpTipX, iHelpTipY						;
	private static int iHelpCount										;
	private static int iHelpTextHeight									;
	private static int iHelpOffsetY										;
	
	public static int iHelpTipW													;
	public static int iHelpTipH													;



	public static int iIntroTipW =560											;
	public static int iIntroTipH =360											;
	private static int iIntroTipX,iIntroTipY						;
	private static int iIntroWordW = 500,iIntroWordH = 250									;
	private static int iIntroWordX = 91, iIntroWordY = 85				;
	private static TextPainter tpIntro;
	private static TextContainer tcIntro;
	public static int iShapeSkillIntroTitleOX =369								;
	public static int iShapeSkillIntroOX =255										;
	public static int iShapeSkillIntroOY =47										;
	public static int iShapeSkillIntroW =200										;
	public static int iShapeSkillIntroH =180										;
	public static int iShapeSkillIntroOffsetY = 0									;
	public static int iShapeType =-1												;
	private static String strIntro = null;
	private static int iIntroShowLines =0								;
	private static int iIntroLinesTimes = 0;
	private static final int iIntroLinesTimesSpace = 2;
	
	private static String strCommandGM="acde"								;
	
	public static int ikGameMenu = 1610								;
	public static final int iGameMenuTipW = 480						;
	public static final int iGameMenuTipH = 210						;
	private static int iGameMenuTipX, iGameMenuTipY					;
	private static int iGameMenuFirstX, iGameMenuFirstY				;
	private static final int iGameMenuItemW = 50						;
	private static final int iGameMemuItemSpaceW = 40					;
	private static int iGameMenuSelect								;
	
	public static final int iSettingTipW = 420						;
	public static final int iSettingTipH = 250						;
	private static int iSettingTipX, iSettingTipY					;
	private static int iSettingCount								;
	private static int iSettingLine1W, iSettingLine1Y				;
	private static int iSettingLine2W, iSettingLine2Y				;
	
	public static int iAboutTipW = 360								;
	public static int iAboutTipH = 250								;
	private static int iAboutTipX, iAboutTipY						;
	private static int iAboutCount									;
	private static int iAboutTextHeight								;
	private static int iAboutOffsetY								;
	
	public static boolean showFee = false							;
	public static int iFeeTipW = 500								;
	/**
	 * This value is computed once at class load as 500*9/16 with integer division, giving 281.
	 * Changing iFeeTipW later leaves the height unchanged.
	 */
	public static int iFeeTipH = iFeeTipW * 9 / 16					;
	public static int iFeeTipX, iFeeTipY							;
	public static int iFeeTipSideW = 15								;
	public static int iFeeTipSideH = 35								;
	public static int iFeeGuanKaRaw0Y = 122							;
	public static int iFeeGuanKaCol1OX = 61							;
	public static int iFeeGuanKaRaw1OY = 100						;
	public static final int iFeeGuanKaColSpace = 134				;
	public static final int iFeeGuanKaRowSpace = 80					;
	public static final int iFeeGuanKaIconNameSpace = 24			;
	public static boolean bFeeCustomIntro = false					;
	public static final int iFeeCustomTipX = 144					;
	public static final int iFeeCustomTipY = 84						;
	public static int iFeeCustomTipW, iFeeCustomTipH				;
	public static final int iFeeCustomShoperX = 24					;
	public static final int iFeeCustomShoperY = 87					;
	public static final int iFeeCustomTextOX = 43					;
	public static final int iFeeCustomTextOY = 17					;
	public static TextPainter tpFee									;
	public static TextContainer tcFee								;
	
	public static int iGambleW = 321								;
	public static int iGambleH = 329								;
	/**
	 * The position is centred using UI.cw and UI.ch as they are when the class loads. It is not
	 * updated if the screen size changes afterwards.
	 */
	public static int iGambleX = (UI.cw - iGambleW) >> 1			;
	public static int iGambleY = (UI.ch - iGambleH) >> 1			;
	public static int iGambleSpeed = 60								;
	public static int iGambleType = 0								;
	public static boolean isKeyPressGameble = false					;
	/**
	 * Gamble states are held in iGambleState and run from showing, through slowing, to stopped.
	 */
	public static final int iGambleStateShow = 0					;
	public static final int iGambleStateSLowing = 1					;
	public static final int iGambleStateStop = 2					;
	public static int iGambleState									;
	public static CGambleItem[] iGambleFilms						;
	public static int iGambleFilmOY									;
	public static int iGambleFilmSpace								;
	public static final int iGambleCardOY = 119						;
	public static final int iGamblePlayerIngotOY = 52				;
	public static int iGambleGoodBtnOY								;
	public static int iGambleBadBtnOY								;
}
