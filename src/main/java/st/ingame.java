/*
 * Drives the game's pop-up screens: hero deployment and preview, treasures, hero details, shop,
 * battle results, level intro, exchange, menus, treasure unlock, recruiting, fee prompts and a
 * lottery. Most screens follow one cycle. A set method loads images through GSPlay and lays out
 * static fields. A show method paints each frame and registers touch areas with
 * GCanvas.AddBtnAndRemoveOld. A keyPress method reads GCanvas.iKeyUp and asks CLoading for the
 * next mode, and a leave or clear method frees the images. Screens hand data to each other through
 * static fields set before the switch.
 */
package st;

import com.dralatec.functions.Functions;
import com.dralatec.group.role.SimpleSequence;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.text.TextUtil;
import com.dralatec.pub.Debug;
import st.data.DataTool;
import st.ui.CUIAnimation;


public class ingame {
	/**
	 * Heroes listed by the preview screen, filled by setBeforPreviewHero with either
	 * CHero.setHeroChuXian() or the heroes CHero.getHerosByItem returns for one treasure.
	 */
	public static CHero[] heroPerHeros = null;
	/**
	 * Animation played by showWin; fetched in setWin, and reaching its last frame is what makes
	 * the win dialog closable.
	 */
	public static SimpleSequence seqWin;
	
	/**
	 * Corner and edge images of the red selection frame around the chosen treasure, shop card or
	 * hero info slot; drawItemCardSelect and drawHeroInfoSelect print an error instead of drawing
	 * while either is null.
	 */
	public static Image imgBoxRedAngle;
	public static Image imgBoxRedSide;
	
	/**
	 * Notice built by setItemBox naming each unlocked treasure, shown once by keypressItemBox.
	 */
	public static String strBox;
	/**
	 * Map position of the unlock chest, copied from the last boss position and kept at least 50
	 * pixels inside the screen.
	 */
	public static int posBoxX = 0;
	public static int posBoxY = 0;
	
	private static final int iBorder = 30						;
	
  	public int setCount;
	public static int setPointer;
	public static int pointerCount ;
   
    /**
     * Touch code of the first deploy card; card i on the page registers as ikSetHero + i.
     */
    public static final int ikSetHero							=1000		;
    /**
     * Divisors turning leftover gold and camp HP into reward ingots in setWin: the first pair
     * applies when the level's map state is iBigMapPass, the pairs ending in 2 otherwise.
     */
    public static final int iRateGoldIngot						=30			;
	public static final int iRateGoldIngot2						=300		;
	public static final int iRateCampIngot						=10			;
	public static final int iRateCampIngot2						=100			;
		
	public int iSetHeroTipX,iSetHeroTipY					;
	/**
	 * Deploy dialog size; setHeroInital rescales the width to 600/640 of the screen, so a 640-wide
	 * screen gives 600 and an 800-wide one 750.
	 */
	public static int iSetHeroTipW =600							;
	public static int iSetHeroTipH =300	 						;
	
	/**
	 * Cards per deploy page: how many 140-pixel slots (110 card plus 30 gap) fit across the
	 * dialog.
	 */
	public static int iSetHeroCount							;
	/**
	 * Selected slot on the current page, 0 to iSetHeroCount - 1; the hero index is iSetHeroPageCur
	 * * iSetHeroCount plus this.
	 */
	public static int iSetHeroCurPointer						;
	public static int iSetHeroPageCur							;
	public static int iSetHeroPageMax							;
	/**
	 * Horizontal gap between deploy cards, used as part of the column pitch whenever card
	 * positions are computed.
	 */
	public static int iSetTowerSpaceCard = 30							;
	public static int iSetTowerFirstCardX						;
	public static int iSetTowerFirstCardY						;
	public static final int iCardW = 110						;
	public static final int iCardH = 130						;
		
	/**
	 * Gold counter position relative to the deploy dialog's top-left corner, set in setHeroInital.
	 */
	private static int iSetTowerGoldX							;
	private static int iSetTowerGoldY							;
	
	/**
	 * Touch code of the first preview card. It equals ikHeroInfo, ikItem and ikLose, so each
	 * screen's key handler reads codes from 1210 upward in its own way.
	 */
	public static final int ikPreviewTowers						=1210		;
	/**
	 * Preview width and column count; initalPreviewTowers rescales them, 640 pixels wide giving
	 * 570 and 570 / 120 = 4 columns at 120-pixel pitch.
	 */
	public static int  iPreviewTowersTipW =570					;
	public static final int iPreviewTowersTipH =300						;
	public static final int iPreviewTowersCardSpaceW = 10		;
	public static final int iPreviewTowersCardSpaceH = 10		;
	public static final int iPreviewTowersCardRows = 2			;
	public static int iPreviewTowersCardCols = 4					;
	public static int iPreviewTowersFirstX						;
	public static int iPreviewTowersFirstY						;
	
	/**
	 * Preview paging: PointCur is the slot on the page, PointMax the slots per page (columns times
	 * two rows), PageMax at least 1.
	 */
	public static int iPreviewTowersPointCur						;
	public static int iPreviewTowersPageCur						;
	public static int iPreviewTowersPointMax						;
	public static int iPreviewTowersPageMax						;


	/**
	 * Hero info registers six slots from this code up: even offsets are treasure slots, odd
	 * offsets skill slots, and offset / 2 is the row.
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

	
	/**
	 * Hero shown by the hero info screen; callers store it before requesting mode 31, and
	 * setHeroInfo needs it set.
	 */
	public static CHero heroInfoCur								;
	/**
	 * Hero whose empty treasure slot opened the treasure list; while it is set, confirming a
	 * bought treasure equips it onto this hero.
	 */
	public static CHero heroForItem								;
	/**
	 * Hero shown on the recruit screen, stored by presetShapBuy.
	 */
	public static CHero heroShape								;
	/**
	 * Long-press tooltip on the hero info screen and its top-left corner, clamped so it never
	 * starts left of or above the screen.
	 */
	public static boolean bShow_HeroInfo_TipIntro 					;
	public static int iHeroInfo_TipIntro_X						;
	public static int iHeroInfo_TipIntro_Y						;
	
	
	/**
	 * Treasure card i registers as ikItem + i; ikItem1 to ikItem3 are internal tags for buy, equip
	 * and unequip, chosen from the selected treasure's iState.
	 */
	public static final int ikItem 								=1210		;
	public static final int ikItem1								=55		;
	public static final int ikItem2 							=1310		;
	public static final int ikItem3 							=1311		;
	/**
	 * Treasure dialog width; initalItem sets it to 560/640 of the screen width.
	 */
	public static int iItemTipW =560									;
	public static int iItemTipX , iItemTipY					;
	public static final int iItemTipSpaceW = 40					;
	public static final int iItemTipH = 300						;
	public static final int iItemTipUpH = 240						;
	public static final int iItemTipBottomH = 60					;
	/**
	 * Treasure grid columns, set in initalItem to how many cards of iItemCardW plus a 10-pixel gap
	 * fit in the dialog.
	 */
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
	/**
	 * Offset of the player's ingot counter inside the treasure dialog, 100 pixels left of its
	 * right edge after initalItem.
	 */
	public static int iIngotOX = 470								;
	public static int iIngotOY										;
	public static final int iItemInfoTipW = 180						;
	
	/**
	 * Whether the treasure tooltip is visible; a long press on a card opens it and a long press
	 * elsewhere closes it.
	 */
	public static boolean bItemShowInfo =false					;
	/**
	 * Action tag for the treasure confirm key, set to -1 after each use.
	 */
	public static int icItem										;
	/**
	 * Treasure waiting for a hero: set when a bought, unworn treasure is confirmed with no target
	 * hero; the hero info screen then equips it into an empty slot.
	 */
	public static CItem itemForHero								;
	/**
	 * Treasures on the treasure screen; SetBeforItem fills it and leaveItem drops it, so setItem
	 * must follow SetBeforItem.
	 */
	public static CItem[] itemsShowItem = null						;
	
	private static final int iPicItemMax = 6						;
	/**
	 * Set by SetBeforItem and cleared again by setItem.
	 */
	public static boolean bSetItemBefor =false					;
	
	public static final int iItemTimes = 5							;
	/**
	 * Treasure shown by the item intro screen, stored by preSetItemIntro.
	 */
	public static CItem itemIntro								;
	public static final int iItemIntroContextW = 160				;
	public static final int iItemIntroContextH = 110				;
	public static int iItemIntroTipX,iItemIntroTipY				;
	public static int iItemIntroTipH=320								;
	public static int iItemIntroTipW=273								;
	/**
	 * Fixed when the class loads from the initial sizes: (273 - 160) >> 1 = 56, which centres the
	 * 160-wide text column in the 273-wide dialog.
	 */
	public static final int iItemIntroContextOX = (iItemIntroTipW-iItemIntroContextW)>>1;
	 /**
	  * Vertical scroll offset of the item intro text, 0 or below; dragging changes it and
	  * keyPressItemIntro clamps it.
	  */
	 public static int iItemIntroContextOOY = 0						;
	public static final int iItemIntroIconOY = 35					;
	public static final int iItemIntroNameOY = 88					;
	public static final int iItemIntroContextOY = 125				;

	/**
	 * Shop card n registers as ikShop + n; keyPressShop treats codes from here up to 1909 as card
	 * taps.
	 */
	final static public int ikShop								=1810 		;
	public static final int iShopTipH =310								;
	public static int iShopTipW = 480								;
	public static int iShopTipX										;
	/**
	 * The shop is a 2 by 2 grid with index = 2 * row + column; these constants name what each
	 * index offers.
	 */
	public static final int iShopRows =2								;
	public static final int iShopCols =2								;
	public static final int iShopBaGua = 0							;
	public static final int iShop5Morale =1							;
	public static final int iShop5000Ingot =2						;
	public static final int iShopMove = 3							;
	public static int iShopTipY										;
	
	/**
	 * Recomputed in setShop so that three equal gaps share the space left beside two cards.
	 */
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
	/**
	 * Selected shop card index, 0 to 3.
	 */
	public static int iShopCurSelect =0							;
	
	
	/**
	 * Size of the shared tooltip; infoTipSet stores the width it is given and derives the height
	 * from the line counts.
	 */
	public static int iInfoTipW 									;
	public static int iInfoTipH 									;
	/**
	 * Border thickness of the tooltip; drawInfoTip draws that many nested rounded rectangles, and
	 * text is wrapped four times this narrower than the tip.
	 */
	public static int iInfoTipBorder = 4							;
	private static String strInfoTipName									;
	private static String strInfoTipPrice									;
	private static TextPainter tpInfoTip3 							;
	private static TextPainter tpInfoTip4 							;
	private static TextContainer tcInfoTip3							;
	private static TextContainer tcInfoTip4							;
	/**
	 * Treasure paging, used the same way as the preview paging fields.
	 */
	public static int iItemPointCur								;
	public static int iItemPageCur								;
	public static int iItemPointMax								;
	public static int iItemPageMax								;
	/**
	 * Top-left of the treasure tooltip, computed from the press point by openItemInfo.
	 */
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
	/**
	 * Values of iShapeType, picking the recruit screen's footer: lottery result, buy button with
	 * price, already recruited, or nothing.
	 */
	public static final int iShapeTypeGamble =0						;
	public static final int iShapeTypeShape =1						;
	public static final int iShapeTypeShapeRes =2					;
	public static final int iShapeTypeHelp =3						;
	
	public static final int iShapeTypeOX = 363						;
	public static final int iShapeTypeOY = 252						;
	/**
	 * False while the treasure unlock box is up; setItemBox clears it and keypressItemBox sets it
	 * again when the box closes.
	 */
	public static boolean bCanLeaveItemBox=true ;
	public static TextPainter tpShape ;	
	public static TextContainer tcShape;
	
/**
 * Whether the unlock box may still raise its notice dialog; setItemBox sets it and the first
 * notice clears it, so the notice appears once.
 */
public static boolean bShowTip=true ;

	/**
	 * GameMain passed to the constructor, used for inSettingHero, RmsReset and RmsSave.
	 */
	private GameMain gm;
	/**
	 * Set by setBeforPreviewHero and cleared by setPreviewTowers, which prints a log line when it
	 * finds the flag set.
	 */
	private boolean bSetParameterPreHero = false;
	public String strOKBuyItem = "canBuyItem";

	/**
	 * Hands GameMain.gs, the GameMain and this object to CLoading's static fields.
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

	
    /**
     * Lays out the deploy dialog for the current screen. The width is 600/640 of the screen, so at
     * 640 pixels it is 600 and 600 / (30 + 110) = 4 cards fit per page. The dialog is centred, and
     * the gold counter sits 10 pixels plus five digit widths left of the dialog's right edge, a
     * digit being a tenth of the yellow digit strip.
     */
    public void setHeroInital(){
    	
    	GSPlay.getScreenSize();
    	iSetHeroTipW =UI.cw * 600 /640;
    	iSetHeroTipH =300;
    	GSPlay.imgNumInital();
    	iSetHeroCurPointer = 0;
    	iSetHeroCount = iSetHeroTipW /(iSetTowerSpaceCard+iCardW);
	    	
		iSetHeroPageCur = 0 ;
		iSetHeroTipX = (UI.cw - iSetHeroTipW)>>1;
		iSetHeroTipY = (UI.ch - iSetHeroTipH)>>1;		
		iSetTowerGoldX = iSetHeroTipW -10 - (GSPlay.imgNumYellow.getWidth()/10)*5;
		iSetTowerGoldY = 45 ;
    } 
	 
	/**
	 * Loads the deploy images, builds CHero.heroChuXian, refreshes each hero's in-battle price and
	 * derives paging and card positions. It divides by iSetHeroCount, so setHeroInital must have
	 * run and produced a positive count.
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
	    CHero.setHeroChuXian();
	    
	    for(int i=0;i<CHero.heroChuXian.length;i++){
	    		CHero.heroChuXian[i].iSetGoldInBattle();
	    }
	    
	    // Ceiling division: 10 heroes at 4 per page give 10 / 4 = 2, plus 1 for the remainder, so
	    // 3 pages.
	    iSetHeroPageMax = CHero.heroChuXian.length/iSetHeroCount;
	    if(CHero.heroChuXian.length % iSetHeroCount != 0 )
	    	{iSetHeroPageMax ++ ;}
	    // Centres the card row inside the dialog: at 640 wide, (640 - 600) >> 1 = 20 plus (600 -
	    // 4*110 - 3*30) >> 1 = 35 puts the first card at x 55; the row starts 85 pixels below the
	    // dialog top.
	    iSetTowerFirstCardX =(UI.cw - iSetHeroTipW) >>1;
	    iSetTowerFirstCardX += (iSetHeroTipW- iCardW* iSetHeroCount- iSetTowerSpaceCard* (iSetHeroCount-1))>>1;
	    iSetTowerFirstCardY =((UI.ch - iSetHeroTipH) >>1)+85;
	    
	    // Asks GameMain for tutorial 18 on the current level.
	    GameMain.inTeach(GSPlay.custom, 18, -1, -1);
	   
	    System.out.println("pointerCount =="+iSetHeroCount+" iSetTowerFirstCardX ="+iSetTowerFirstCardX+" iSetTowerFirstCardY =="+iSetTowerFirstCardY);
	    System.out.println("CHero.heroChuXian lengh"+CHero.heroChuXian.length);
	}
	
	public void leaveSetHero(){
		cardClear();
		GSPlay.imgTipClear();
		GSPlay.imgBtnRedClear();  
	    GSPlay.imgTitleTipClear(); 
	    GSPlay.imgBtnWordClear();  	
	    GSPlay.imgWordShapeClear();		
	}

	/**
	 * The deploy screen reacts only while no Info dialog is shown; showSetHero passes this to the
	 * close icon's shake.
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
	public static int iGambleX = (UI.cw - iGambleW) >> 1			;
	public static int iGambleY = (UI.ch - iGambleH) >> 1			;
	public static int iGambleSpeed = 60								;
	public static int iGambleType = 0								;
	public static boolean isKeyPressGameble = false					;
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



/************************************************************************************************************************
 																	设置英雄触屏功能
 ************************************************************************************************************************/




	public void showSetHero()
	{
		// Paints the deploy dialog each frame: the page's cards, the selection frame, title, page
		// arrows, confirm and info buttons, page label, gold and close icon. It then registers
		// touch areas and draws any tutorial on top.
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		//绘制背景
		FillRect();
		int sx, sy;

		sx = (UI.cw - iSetHeroTipW) >> 1;
		sy = (UI.ch - iSetHeroTipH) >> 1;


		GSPlay.drawTipBoxAddTitle(sx = (UI.cw - iSetHeroTipW) >> 1, sy = (UI.ch - iSetHeroTipH) >> 1,
									iSetHeroTipW, iSetHeroTipH);

		// Cards with iBattalType 1 are drawn in a first pass, type 0 cards and empty slots in a
		// second, so the frame and marker drawn during the second pass lie above every card.
		int i;
		for (i = 0; i < iSetHeroCount; i++)	//	王牌卡先画
		{
			if ( (iSetHeroPageCur  * iSetHeroCount +i) < CHero.heroChuXian.length)
			{
				if (CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i].iBattalType == 1)
					drawSetHeroCard(i);
			}
		}
		for (i = 0; i < iSetHeroCount; i++)		// 其他的再画
		{
			if ((iSetHeroPageCur  * iSetHeroCount +i) < CHero.heroChuXian.length)
			{
				if (CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i].iBattalType == 0)
					drawSetHeroCard(i);
			}
			else drawSetHeroCard(i);

			// The frame follows the slot index, so it also appears on an empty slot past the end
			// of the list.
			if (i == iSetHeroCurPointer)			//再画pointer
			{
				drawCardSelect(iSetTowerFirstCardX  + iCardW * i + iSetTowerSpaceCard * i, iSetTowerFirstCardY);
			}

			// Marks iBattalType 1 cards with the first third of imgWordShape; drawCard uses the
			// second third for locked heroes.
			if ((iSetHeroPageCur  * iSetHeroCount +i) < CHero.heroChuXian.length)			//王牌标记
			{
				if (CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i].iBattalType == 1)
					Functions.drawPartImage(GSPlay.imgWordShape, iSetTowerFirstCardX + iCardW * i + iSetTowerSpaceCard * i + 55, iSetTowerFirstCardY + 65,
							0, 0, GSPlay.imgWordShape.getWidth(),GSPlay.imgWordShape.getHeight()/3, 3);
			}
		}

		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);

		//	标题
		Functions.drawPartImage(GSPlay.imgTitleTip, sx + (iSetHeroTipW >> 1), sy + 3,
				0, GSPlay.imgTitleTip.getHeight() / 3, GSPlay.imgTitleTip.getWidth(), GSPlay.imgTitleTip.getHeight()/3,
				17);

		//绘制翻页
		sx = sx + iSetHeroTipW - GSPlay.imgArrowTip.getWidth() - 8 + (GCanvas.iKeyDown == -4 ? 2 : 0);
		// Both arrows are centred on the dialog's height; the right one shifts 2 pixels right
		// while -4 is held and the left one 2 pixels left while -3 is held.
		sy = sy + (iSetHeroTipH>>1) - (GSPlay.imgArrowTip.getHeight() >> 1);
		Functions.drawRotateImage(GSPlay.imgArrowTip, sx, sy, 0);

		sx = (UI.cw - iSetHeroTipW) >> 1;
		sx = sx + 8 - (GCanvas.iKeyDown == -3 ? 2 : 0);
		Functions.drawRotateImage(GSPlay.imgArrowTip, sx, sy, 2);

		//	确认按钮
		if(IHeroCanBattle(CHero.heroChuXian[iSetHeroPageCur * iSetHeroCount + iSetHeroCurPointer]) == 3)
		{
			// The left button is drawn, with code -6, only when IHeroCanBattle gives 3 for the
			// selected slot; keyPressSetHero handles -6 like confirm.
			sx = (UI.cw - iSetHeroTipW) >> 1;
			sy = (UI.ch - iSetHeroTipH) >> 1;
			GSPlay.drawBtnRed(GCanvas.g, sx + 15, sy + iSetHeroTipH - 15 + GSPlay.iBtnShake(-6, !Info.isShown()), 80,36, -6, GSPlay.imgBtnWordTwo, 3, 8);
		}



		// The right button is drawn with code 50, which keyPressSetHero turns into opening the
		// selected hero's details.
		sx = (UI.cw - iSetHeroTipW) >> 1;
		sx = sx + iSetHeroTipW - 15 - 80;
		sy = (UI.ch - iSetHeroTipH) >> 1;
		GSPlay.drawBtnRed(GCanvas.g, sx, sy + iSetHeroTipH - 15 + GSPlay.iBtnShake(50, !Info.isShown()), 80,36, 50, GSPlay.imgBtnWordTwo, 6, 8);




		//翻页编号 绘制
		sx = (UI.cw - iSetHeroTipW) >> 1;
		// Page label: the sign image in the middle, the current page (1-based) left of it and the
		// page count right of it.
		sy = (UI.ch - iSetHeroTipH) >> 1;

		Functions.drawPartImage(GSPlay.imgNumSign, sx + (iSetHeroTipW >> 1), sy + iSetHeroTipH - 10,
				GSPlay.imgNumSign.getWidth() * 1/2 , 0, GSPlay.imgNumSign.getWidth() >> 1, GSPlay.imgNumSign.getHeight(),
				33);
		Functions.drawNum(iSetHeroPageCur + 1, GSPlay.imgNumBlue,
				sx + (iSetHeroTipW >> 1) - 9, sy + iSetHeroTipH - 10, 40);
		Functions.drawNum(iSetHeroPageMax, GSPlay.imgNumBlue,
				sx + (iSetHeroTipW >> 1) + 9, sy + iSetHeroTipH - 10, 36);


		//绘制金币
		GCanvas.g.drawImage(GSPlay.imgGoldTwo, iSetHeroTipX + iSetTowerGoldX, iSetHeroTipY + iSetTowerGoldY, 24);
		Functions.drawNum(GameMain.gs.custom.iGold, GSPlay.imgNumYellow, iSetHeroTipX + iSetTowerGoldX, iSetHeroTipY + iSetTowerGoldY + 8, 20);

		//	关闭按钮
		GCanvas.g.drawImage(GSPlay.imgForkTip, sx + iSetHeroTipW - 4, sy + 4 + GSPlay.iBtnShake(-7, activeSetHero()), 24);



		// Touch areas are registered only while no Info dialog or fee prompt is up, so taps go to
		// whatever lies on top; drawSetHeroCard follows the same rule for the cards.
		if(!Info.isShown() && !showFee)
		{

			//-----------------------
			// 左右上角
			int sPX = UI.cw - iSetHeroTipW >> 1;
			int sPY = UI.ch - iSetHeroTipH >> 1;

			// The close area is twice the fork icon's width and height, reaching past the icon so
			// a near miss still counts.
			GCanvas.AddBtnAndRemoveOld(-7, sPX + iSetHeroTipW - 4 - (GSPlay.imgForkTip.getWidth() * 3 / 2),
					sPY + 4 - (GSPlay.imgForkTip.getHeight() / 2),
					GSPlay.imgForkTip.getWidth() << 1,
					GSPlay.imgForkTip.getHeight() << 1);


			// Arrow areas are 50 pixels wide and as tall as the arrow image: -4 at the right edge,
			// -3 at the left.
			int sw = 50;
			GCanvas.AddBtnAndRemoveOld(-4, sPX + iSetHeroTipW - 5 - GSPlay.imgArrowTip.getWidth(),  sPY + (iSetHeroTipH >> 1) - (GSPlay.imgArrowTip.getHeight() >> 1), sw, GSPlay.imgArrowTip.getHeight());
			GCanvas.AddBtnAndRemoveOld(-3, sPX + 5 - sw + GSPlay.imgArrowTip.getWidth(), sPY + (iSetHeroTipH >> 1) - (GSPlay.imgArrowTip.getHeight() >> 1), sw, GSPlay.imgArrowTip.getHeight());
			//-----------------------
		}
		// The tutorial overlay is painted last so it covers the dialog.
		if(CTeach.iShowTeachId != -1)
		{
			CTeach.paint(GCanvas.g);
		}
	}

	/**
	 * Draws slot i of the current page. A filled slot gets its card, its price below and, when
	 * input is allowed, touch area ikSetHero + i. A slot past the end gets the empty stage and its
	 * touch area is removed, so a code left over from a fuller page stops working.
	 */
	private void drawSetHeroCard(int i)
	{
		if ((iSetHeroPageCur  * iSetHeroCount +i) < CHero.heroChuXian.length)
		{
			if (CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i] != null)
			{
				drawCard(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i],
							iSetTowerFirstCardX  + iCardW * i + iSetTowerSpaceCard * i, iSetTowerFirstCardY); //绘制卡片
				// Gold icon and price are centred about 55 pixels into the 110-wide card, just
				// under its bottom edge.
				GCanvas.g.drawImage(GSPlay.imgGoldOne, iSetTowerFirstCardX + iCardW * i + iSetTowerSpaceCard * i + 55 - 3, iSetTowerFirstCardY + iCardH + 2, 24);
				Functions.drawNum(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i].iPrice, GSPlay.imgNumYellow, iSetTowerFirstCardX + iCardW * i + iSetTowerSpaceCard * i + 55 + 3, iSetTowerFirstCardY + iCardH + 10, 20);
				if(!Info.isShown() && !showFee)
				{
					GCanvas.AddBtnAndRemoveOld(i + ikSetHero, iSetTowerFirstCardX + iCardW * i + iSetTowerSpaceCard * i,iSetTowerFirstCardY, iCardW, iCardH);
				}
			}
			else System.out.println(" drawSetHeroCard  is null  i= =" + i);
		}
		else
		{
			drawCard( iSetTowerFirstCardX  + iCardW * i + iSetTowerSpaceCard * i, iSetTowerFirstCardY);
			GCanvas.ClearBtn(i + ikSetHero);
		}
	}


	/************************************************************************************************************************
																 	按键处理
	 ************************************************************************************************************************/
	public void keyPressSetHero()
	{

		// Nothing happens while an Info dialog is up, and a running tutorial takes every key.
		if(!Info.isShown())
		{
			if(CTeach.iShowTeachId != -1)	//	正在显示教学
			{
				CTeach.keyPress(GCanvas.iKeyUp);
			}
			else
			{
				// 再次点击已选中的卡片即确认
				if(GCanvas.iKeyUp >= ikSetHero && GCanvas.iKeyUp < iSetHeroCount + ikSetHero)
				{
					if(iSetHeroCurPointer == GCanvas.iKeyUp - ikSetHero)
						GCanvas.iKeyUp = 55;
					else
						iSetHeroCurPointer = GCanvas.iKeyUp - ikSetHero;
				}

				switch(GCanvas.iKeyUp) {
					// Close: goes back to CLoading's previous mode and unpauses the game.
					case -7:
						CLoading.setLoading_In(CLoading.getPreInMode());
						GameMain.setPause(false);
						break;

					case -6:
					case -5:
					case 55:
						// The IHeroCanBattle result decides the action: 3 deploys through
						// gm.inSettingHero and goes back, 2 opens mode 50, 1 does nothing, 0
						// prepares the recruit screen and opens mode 52. The check is repeated per
						// branch on unchanged state, so each call gives the same answer.
						if (iSetHeroPageCur   * iSetHeroCount +iSetHeroCurPointer < CHero.heroChuXian.length)
						{

							if(IHeroCanBattle(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer]) == 3)
							{
								gm.inSettingHero(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer],
										0);
								CLoading.setLoading_In(CLoading.getPreInMode());
							}
							else if(IHeroCanBattle(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer]) == 2)
							{
								CLoading.setLoading_In(50);
							}
							else if(IHeroCanBattle(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer]) == 1)
							{

							}
							else if(IHeroCanBattle(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer]) == 0)
							{
								presetShapBuy(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer],iShapeTypeShape);
								CLoading.setLoading_In(52);
							}
						}
						break;

					case -4:
					case 56:
						// Next page, wrapping from the last to the first; the selection always
						// returns to the first slot.
						iSetHeroPageCur ++;
						if (iSetHeroPageCur  > iSetHeroPageMax - 1) {
							iSetHeroCurPointer = 0;
							iSetHeroPageCur  = 0;
						}
						iSetHeroCurPointer = 0;
						break;
					case -3:
					case 54:
						// Previous page, wrapping from the first to the last.
						iSetHeroPageCur  --;
						if (iSetHeroPageCur  < 0) {
							iSetHeroCurPointer = 0;
							iSetHeroPageCur = iSetHeroPageMax - 1;
						}
						iSetHeroCurPointer = 0;
						break;
					// Stores the selected hero in heroInfoCur and opens mode 31.
					case 50:
						if (iSetHeroPageCur   * iSetHeroCount +iSetHeroCurPointer < CHero.heroChuXian.length) {
							heroInfoCur = CHero.heroChuXian[iSetHeroPageCur   * iSetHeroCount +iSetHeroCurPointer];
							CLoading.setLoading_In(31);
						}
						break;

					default:
						break;
				}
			}
		}
	}

	// 0: 未解锁  1: 王牌卡  2: 金币不足  3: 可出战
	public static int IHeroCanBattle(CHero hero)
	{
		// The checks run in a fixed order, so a locked hero reports 0 even when it is an ace card
		// or too expensive. Gold is enough when iGold - iPrice is not negative: 100 gold against a
		// price of 100 gives 3.
		int end;
		if(hero.iShapeState != 0)
		{
			end = 0;
		}
		else if(hero.iBattalType == 1)
		{
			end = 1;
		}
		else if(GameMain.gs.custom.iGold - hero.iPrice < 0)
		{
			end = 2;
		}
		else end = 3;
		return end;
	}






	//================================================================================================================================
	//	预览塔


	public void initalPreviewTowers()
	{
		// Resets the preview position and fits the columns to the screen: 640 wide gives a width
		// of 570 and 570 / 120 = 4 columns, 800 wide gives 712 and 5 columns.
		iPreviewTowersPointCur = 0;
		iPreviewTowersPageCur = 0;
		iPreviewTowersTipW = UI.cw * 570 / 640;
		iPreviewTowersCardCols = iPreviewTowersTipW / 120;
	}
	/**
	 * Chooses the heroes the preview lists before it opens: every deployable hero when item is
	 * null, otherwise the ones that can use the treasure.
	 */
	public void setBeforPreviewHero(CItem item)
	{
		bSetParameterPreHero = true;
		if(item == null)
		{
			heroPerHeros = CHero.setHeroChuXian();
		}
		else
		{
			heroPerHeros = CHero.getHerosByItem(item);
		}
	}
	/**
	 * Works out the paging for heroPerHeros, which setBeforPreviewHero must already have filled,
	 * and the first card position; the flag test only logs and clears the flag.
	 */
	public void setPreviewTowers()
	{
		if(bSetParameterPreHero)
		{
			System.out.println("setPreviewTowers 没有设置 界面类型 ");
			bSetParameterPreHero = false;
		}
		GSPlay.imgTipInital();
		GSPlay.imgNumInital();
		GSPlay.imgWordShapeInital();
		//-----------------------------------------------------------------------------
		//预览塔
		iPreviewTowersPointMax = iPreviewTowersCardCols * iPreviewTowersCardRows;			// 每页两排
		// Ceiling division with at least one page: 9 heroes at 8 per page give 2 pages, 8 give 1,
		// and an empty list gives 0, raised to 1. A page index kept from a longer list is reset to
		// the first page.
		if(heroPerHeros.length % iPreviewTowersPointMax == 0)
		{
			System.out.println("没富裕　＋　０");
			iPreviewTowersPageMax = heroPerHeros.length / iPreviewTowersPointMax;
		}
		else
		{
			System.out.println("有富余 +１");
			iPreviewTowersPageMax = (heroPerHeros.length / iPreviewTowersPointMax) + 1;
		}
		if(iPreviewTowersPageMax == 0)	iPreviewTowersPageMax = 1;
		if(iPreviewTowersPageCur >= iPreviewTowersPageMax) iPreviewTowersPageCur = 0;	//当前页数处理


		// Centres the row at 120-pixel pitch: with 4 columns the first card starts at 320 - 2*120
		// + 5 = 85 on a 640 screen, so the 110-wide cards span 85 to 555. With an odd count half a
		// card (55) is subtracted so the middle card is centred.
		if(iPreviewTowersCardCols % 2 == 0)
			iPreviewTowersFirstX = (UI.cw >> 1) - ((iPreviewTowersCardCols >> 1) * 120) + 5;
		else
			iPreviewTowersFirstX = (UI.cw >> 1) - ((iPreviewTowersCardCols >> 1) * 120) - 55;
		// The two rows, 140 pixels apart, start 135 pixels above the screen centre.
		iPreviewTowersFirstY = (UI.ch >> 1) - 140 + 5;

		System.out.println("iPreviewTowersPointMax ==" + iPreviewTowersPointMax + "iPreviewTowersPageMax==" + iPreviewTowersPageMax +
				"iPreviewTowesFirstY==" + iPreviewTowersFirstY);
		//-----------------------------------------------------------------------------
		cardInitial();


	}
	public void leavePreviewTowers()
	{
		cardClear();
		GSPlay.imgTipClear();
		GSPlay.imgWordShapeClear();
	}

	/**
	 * Handles preview input. Confirm, or a second tap on the selected card, opens the recruit
	 * screen (mode 52) for a hero whose iShapeState is 1 and the hero details (mode 31) otherwise.
	 */
	public void keyPressPreviewTowers()
	{
		if(!Info.isShown())
		{
			// 再次点击已选中的卡片即确认
			if(GCanvas.iKeyUp >= ikPreviewTowers && GCanvas.iKeyUp < iPreviewTowersPointMax + ikPreviewTowers)
			{
				if(iPreviewTowersPointCur == GCanvas.iKeyUp - ikPreviewTowers)
				{
					GCanvas.iKeyUp = 55;
				}
				else iPreviewTowersPointCur = GCanvas.iKeyUp - ikPreviewTowers;
			}
			switch(GCanvas.iKeyUp) {
				case -7:
					CLoading.setLoading_In(CLoading.getPreInMode());
				break;
				case -6:
				case 55:
					// Only slots holding a hero act, so confirm on an empty slot of the last page
					// does nothing.
					int cur = iPreviewTowersPageCur * iPreviewTowersPointMax + iPreviewTowersPointCur;
					if(cur < heroPerHeros.length)
					{
						//如果当前英雄需要解锁就进入到整卖界面中
						if(heroPerHeros[cur].iShapeState == 1)
						{
							presetShapBuy(heroPerHeros[cur], iShapeTypeShape);
							CLoading.setLoading_In(52);
						}
						else
						{
							heroInfoCur = heroPerHeros[cur];
							CLoading.setLoading_In(31);
						}
					}
				break;
				case -4:
				case 56:
					// Paging wraps both ways but keeps the slot, which may point past the end of a
					// shorter last page; the cur check on confirm covers that.
					iPreviewTowersPageCur++;
					if(iPreviewTowersPageCur >= iPreviewTowersPageMax) iPreviewTowersPageCur = 0;
					break;
				case -3:
				case 54:
					iPreviewTowersPageCur--;
					if(iPreviewTowersPageCur < 0) iPreviewTowersPageCur = iPreviewTowersPageMax - 1;
				break;

				case -2:
				case 58:
					// With two rows, adding one row's worth and subtracting two rows on overflow
					// swaps rows: at 4 columns slot 5 goes to 9, which is not below 8, so it
					// becomes 1.
					iPreviewTowersPointCur += iPreviewTowersCardCols;
					if(iPreviewTowersPointCur >= iPreviewTowersPointMax)
						iPreviewTowersPointCur -= (iPreviewTowersCardCols << 1);
				break;
				case -1:
				case 52:
					// Moving up mirrors that: slot 1 goes to -3 and becomes 5.
					iPreviewTowersPointCur -= iPreviewTowersCardCols;
					if(iPreviewTowersPointCur < 0)
						iPreviewTowersPointCur += (iPreviewTowersCardCols << 1);
				break;
				default:
				break;
			}

		}
	}

	/**
	 * Paints the preview each frame: cards of the current page, selection frame, page label,
	 * arrows when paged and the close icon.
	 */
	public void showPreviewTowers(Graphics g)
	{
		//-----------------------
		// 右上角关闭按钮
		int sx, sy;
		// The close area is registered before anything is drawn, and only while input is allowed.
		if(!Info.isShown() && !showFee)
		{
			sx = (UI.cw + iPreviewTowersTipW >> 1) - 4 - (GSPlay.imgForkTip.getWidth() * 3 / 2);
			sy = (UI.ch - iPreviewTowersTipH >> 1) + 4 - (GSPlay.imgForkTip.getHeight() / 2);

			GCanvas.AddBtnAndRemoveOld(-7,
					sx, sy, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
		}
		//-----------------------
		FillRect();
		GSPlay.drawTipBox(sx = (UI.cw - iPreviewTowersTipW) >> 1, sy = (UI.ch - iPreviewTowersTipH) >> 1, iPreviewTowersTipW, iPreviewTowersTipH);
		int x, y;
		// Index of the page's first hero; slot i maps to heroNo + i, filled row by row.
		int heroNo = iPreviewTowersPageCur * iPreviewTowersPointMax;
		for(int i = 0; i < iPreviewTowersPointMax; ++i)
		{
			x = iPreviewTowersFirstX + (i % iPreviewTowersCardCols) * 120;
			y = iPreviewTowersFirstY + (i / iPreviewTowersCardCols) * 140;

			if (iPreviewTowersPageCur  * iPreviewTowersPointMax +i < heroPerHeros.length)
			{
				if (heroPerHeros[heroNo + i] != null)
				{
					drawCard(heroPerHeros[heroNo + i], x, y);


					if(!Info.isShown() && !showFee)
					{
						GCanvas.AddBtnAndRemoveOld(i + ikPreviewTowers, x, y, iCardW, iCardH);
					}
				}
				else System.out.println("showPreviewTowers（） heroSetTower  is null  i= =" + i);
			}
			else
			{
				drawCard(x, y);
			}
			// The selection frame is drawn on empty slots as well.
			if(i == iPreviewTowersPointCur)
			{
				drawCardSelect(x, y);
			}
		}
		// Clips to the dialog so the page label and arrows cannot draw outside it.
		g.setClip(((UI.cw - iPreviewTowersTipW) >> 1),((UI.ch - iPreviewTowersTipH) >> 1),iPreviewTowersTipW, iPreviewTowersTipH);

		Functions.drawPartImage(GSPlay.imgNumSign, (UI.cw >> 1), (UI.ch + iPreviewTowersTipH >> 1) - 7,
				GSPlay.imgNumSign.getWidth() * 1/2 , 0, GSPlay.imgNumSign.getWidth() >> 1, GSPlay.imgNumSign.getHeight(),
				33);

		Functions.drawNum(iPreviewTowersPageCur + 1, GSPlay.imgNumBlue,
				(UI.cw - 18  >> 1),	sy + iPreviewTowersTipH - 7, 40);
		Functions.drawNum(iPreviewTowersPageMax, GSPlay.imgNumBlue,
				(UI.cw + 18 >> 1),	sy + iPreviewTowersTipH - 7, 36);

		// Arrows and their touch areas appear only when there is more than one page.
		if(iPreviewTowersPageMax > 1)
		{
			g.drawImage(GSPlay.imgArrowTip, (UI.cw + iPreviewTowersTipW >> 1) - 10, UI.ch >> 1, 10);
			Functions.drawRotateImage(GSPlay.imgArrowTip, ((UI.cw - iPreviewTowersTipW) >> 1) + 10, (UI.ch >> 1) -(GSPlay.imgArrowTip.getHeight()>>1), 2);

			if(!Info.isShown() && !showFee)
			{
				int tempx = ((UI.cw - iPreviewTowersTipW) >> 1) + 10;
				int tempy = (UI.ch >> 1) -(GSPlay.imgArrowTip.getHeight() >> 1);
				GCanvas.AddBtnAndRemoveOld(-3, tempx, tempy,
						GSPlay.imgArrowTip.getWidth(), GSPlay.imgArrowTip.getHeight());

				tempx = (UI.cw + iPreviewTowersTipW >> 1) - 10 - GSPlay.imgArrowTip.getWidth();
				tempy = (UI.ch >> 1) -(GSPlay.imgArrowTip.getHeight() >> 1);
				GCanvas.AddBtnAndRemoveOld(-4, tempx, tempy,
						GSPlay.imgArrowTip.getWidth(), GSPlay.imgArrowTip.getHeight());
			}
		}

		// The close icon is drawn last so it lies over the dialog frame.
		sx = (UI.cw + iPreviewTowersTipW >> 1) - 4;
		sy = (UI.ch - iPreviewTowersTipH >> 1) + 4 + GSPlay.iBtnShake(-7, !Info.isShown());
		g.drawImage(GSPlay.imgForkTip,
						sx, sy, 24);
	}


	/**
	 * Loads the images every drawCard call uses; screens that show hero cards call it in their set
	 * method and cardClear on leaving.
	 */
	public void cardInitial()
	{
		GSPlay.imgStageInitial();
		GSPlay.imgHeroSelInital();
		GSPlay.imgProfessionIconInital();
		GSPlay.imgWordLevelInitial();
		GSPlay.imgLightSInital();

	}
	public void cardClear()
	{
		GSPlay.imgStageClear();
		GSPlay.imgHeroSelClear();
		GSPlay.imgProfessionIconClear();
		GSPlay.imgWordLeveltClear();
		GSPlay.imgLightSClear();


	}



	
	/**
	 * Draws four rotated copies of the corner image just outside the card corners. The corners
	 * pulse with GSPlay.iTimeTick: for two ticks of every four they sit 4 pixels out, for the
	 * other two 6.
	 */
	public void drawCardSelect(int x, int y) {
		int dis;
		if (GSPlay.iTimeTick % 4 < 2) {
			dis = 0;
		} else {
			dis = 2;
		}
		// 左上角
		Functions.drawRotateImage(GSPlay.imgHeroSel, x - 4 - dis, y - 4
				- dis, 0);
		// 右上角
		Functions.drawRotateImage(GSPlay.imgHeroSel, x + iCardW
				- GSPlay.imgHeroSel.getWidth() + 4 + dis, y - 4 - dis,
				2);
		// 左下角
		Functions.drawRotateImage(GSPlay.imgHeroSel, x - 4 - dis, y
				+ iCardH - GSPlay.imgHeroSel.getHeight() + 4 + dis,
				1);
		// 右下角
		Functions.drawRotateImage(GSPlay.imgHeroSel, x + iCardW
				- GSPlay.imgHeroSel.getWidth() + 4 + dis, y + iCardH
				- GSPlay.imgHeroSel.getHeight() + 4 + dis,
				3);
		
	}

	/**
	 * Draws a hero card at the standard 110 by 130 size on the shared canvas.
	 */
	public void drawCard(CHero hero, int x, int y) {
		drawCard(GCanvas.g,hero,x,y,iCardW,iCardH);
	}
	
	/**
	 * Draws an empty slot: the stage plate and its icon, with no name and no touch area.
	 */
	public void drawCard(int x, int y) {
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		Functions.drawPartImage(GSPlay.imgStage, x, y + 65
				+ 13, 0, 0, GSPlay.imgStage.getWidth(), GSPlay.imgStage
				.getHeight() >> 1, 0);
		GCanvas.g.drawImage(GSPlay.imgStageIcon, (GSPlay.imgStage.getWidth()>>1)+ x, y
				+ 65 + 10, 33);
	}
	
	/**
	 * Draws a hero card clipped to its box: glow for quality 1, stage plate, portrait, name in
	 * gold (quality 0) or purple colours, level with its label, and the profession icon. A locked
	 * hero (iShapeState 1) also gets the second third of imgWordShape and a different last
	 * argument to drawRoleFace.
	 */
	public void drawCard(Graphics g,CHero hero, int x, int y,int w,int h) {
		g.setClip(x, y, w, h);
		if(hero.iQuality==1){
			GSPlay.drawlight(g,w / 2 + x, h / 2 + y);
		}
		if (hero.iShapeState == 1) {
			Functions.drawPartImage(GSPlay.imgStage, (w >> 1) + x, (h >> 1)
					+ y+25-12, 0, 0, GSPlay.imgStage.getWidth(),
					GSPlay.imgStage.getHeight() >> 1, 17);
			hero.drawRoleFace(x + (w >> 1), (h >> 1) + y+37-12,
					0, 0, 100);// 前为画人图
			Functions.drawPartImage(GSPlay.imgWordShape, x +53+2, y
					+ 65 + 5 - 12, 0,
					GSPlay.imgWordShape.getHeight() / 3, GSPlay.imgWordShape
							.getWidth(), GSPlay.imgWordShape.getHeight() / 3,
					3);
		} else {
			Functions.drawPartImage(GSPlay.imgStage, (w >> 1) + x, (h >> 1)
					+ y+25-12, 0, 0, GSPlay.imgStage.getWidth(),
					GSPlay.imgStage.getHeight() >> 1, 17);
			hero.drawRoleFace(x + (w >> 1), (h >> 1) + y+37-12,
					0, 0, -1);// 前为画人图
		}
		if (hero.iQuality == 0) {
			Functions.drawSpecialText(hero.strName, (w >> 1) + x,
					y + 25, 0xffffff, 0xffef99, 0xffe139, 0xffd800,
					0x612200,33);
		} else {
			Functions.drawSpecialText(hero.strName, (w >> 1) + x,
					y + 25, 0xffffff, 0xe9a4e9, 0xec5bec, 0xee1eee,
					0x1d2088,33);
		}
		Functions.drawNum(hero.iLevel, GSPlay.imgNumRed, (w >> 1)
				+ x, (h >> 1) + y + 62 - 12, 40);
		g.drawImage(GSPlay.imgWordLevel, (w >> 1) + x, (h >> 1)
				+ y + 62 - 12, 36);
		// The clip goes back to the whole screen so drawing after this card is no longer limited
		// to its box.
		g.setClip(0, 0, UI.cw, UI.ch);
		// The profession image holds eight frames side by side; GameMain.getProfessionIcon gives
		// the frame index.
		Functions.drawPartImageRotate(GSPlay.imgProfessionIcon, (w >> 1) + x - 40, y+25,GameMain.getProfessionIcon(hero.iProfessionCur)*GSPlay.imgProfessionIcon.getWidth()/8, 0, GSPlay.imgProfessionIcon.getWidth()/8,GSPlay.imgProfessionIcon.getHeight(), 0);
	}

	/**
	 * 装备初始化
	 * */
	public void initalItem() {
		// Resets the treasure position and fits the grid to the screen. At 640 wide the dialog is
		// 560 and the ingot counter sits at 460. With 165-wide cards (screen size 0) 560 / 175 = 3
		// columns fit, with 200-wide cards (size 1) 560 / 210 gives 2. Other sizes keep the
		// previous card width.
		iItemPointCur = 0;
		iItemPageCur = 0;
		iItemTipW = UI.cw * 560 / 640;
		iIngotOX = iItemTipW - 100;
		iIngotOY = 237;
		
		if (GSPlay.getScreenSize() == 0) {
			iItemCardW = 165;
		} else if (GSPlay.getScreenSize() == 1) {
			iItemCardW = 200;
		}
		iItemCardCols = iItemTipW / (iItemCardW + iItemCardSpaceW);
		// Centres the single action button in the dialog.
		iItemBtn2X = iItemTipW >> 1;
	}

	/**
	 * 进入宝物界面前设置要显示的宝物
	 * */
	public void SetBeforItem(CHero hero) {
		// setItem reads itemsShowItem, so this must run before it.
		bSetItemBefor = true;
		if (hero == null) {// 未指定英雄时显示已解锁的宝物
			itemsShowItem = CItem.setUnlockArray();
		} else {// 指定英雄时显示该英雄的宝物
			itemsShowItem = CItem.getItemByHero(hero);
		}
	}

	/**
	 * 初始化宝物界面
	 * */
	public void setItem() {
		// Lays out the treasure screen for itemsShowItem. Paging uses the same ceiling division as
		// the preview, and a selection that no longer points at a treasure goes back to the first
		// card.
		bSetItemBefor = false;

		cardInitial();

		GSPlay.imgTipInital();
		GSPlay.imgBtnRedInital();
		GSPlay.imgBtnWordInital();
		GSPlay.imgLineInital();
		GSPlay.binInsertInital();
		GSPlay.binItemInitial();
		
		GSPlay.imgNumInital();
		GSPlay.imgGoldInital();
		GSPlay.imgProfessionIconInital();

		iItemTipX = ((UI.cw - iItemTipW) >> 1);
		iItemTipY = ((UI.ch - iItemTipH) >> 1);

		// Three rows per page, so 9 cards at 3 columns.
		iItemPointMax = iItemCardCols * iItemCardRows;

		if (itemsShowItem.length % iItemPointMax == 0) {
			iItemPageMax = itemsShowItem.length / iItemPointMax;
		} else {
			iItemPageMax = (itemsShowItem.length / iItemPointMax) + 1;
		}
		if (iItemPageMax == 0) {
			iItemPageMax = 1;
		}
		if (iItemPageCur >= iItemPageMax) {
			iItemPageCur = 0;
		}
		// Also resets when the kept slot lies past the list, e.g. slot 7 on a list of 5.
		if(itemsShowItem.length <= iItemPageCur * iItemPointMax
				+ iItemPointCur) {
			iItemPageCur=0;
			iItemPointCur=0;
		}

		// Centres the columns at card width plus 10: with 3 columns of 165 on a 640 screen the
		// first card starts at 320 - 175 - 82 = 63.
		if (iItemCardCols % 2 == 0) {
			iItemFirstX = (UI.cw >> 1) - ((iItemCardCols >> 1) * (iItemCardW + iItemCardSpaceW)) + 5;
		} else {
			iItemFirstX = (UI.cw >> 1) - ((iItemCardCols >> 1) * (iItemCardW + iItemCardSpaceW)) - (iItemCardW >> 1);
		}	
		// Cards start 26 pixels below the dialog top; showItem places rows 66 apart.
		iItemFirstY = iItemTipY + 120 - 6 *11 - 28;
		
		System.out.println("iItemPointMax ==" + iItemPointMax
				+ "iItemPageMax==" + iItemPageMax + "iPreviewTowesFirstY=="
				+ iItemFirstY);
		// Any treasure waiting for a hero is dropped whenever the screen opens.
		itemForHero = null;
		icItem = 0;
		
		judgeLegol();
	}

	/**
	 * Fills the shared tooltip for a treasure: name, then the price when iState is 200 or 0 or the
	 * wearer's name otherwise, then the description and the state text from CItem, 180 pixels
	 * wide.
	 */
	private void setItemInfoTip(CItem check) {
		String name = check.ItemName_Props;
		String price;
		if(check.iState==200||check.iState==0){
			price="价格："+check.ItemPrice_Props;
		}else{
			price=CItem.getHeroName(check);
		}
		String info =check.ItemDescription_Props;
		String state = CItem.getStateName(check);
		
		infoTipSet(name,price, info,state, iItemInfoTipW);
	}

	/**
	 * Frees the images and tooltip text and drops itemsShowItem, so SetBeforItem must run again
	 * before the next setItem.
	 */
	public void leaveItem() {
		cardClear();
		GSPlay.imgTipClear();
		GSPlay.imgBtnRedClear();
		GSPlay.imgBtnWordClear();
		GSPlay.binInsertClear();
		GSPlay.binItemClear();
		infoTipClear();
		GSPlay.imgProfessionIconClear();
		if(null!=itemsShowItem){
			itemsShowItem = null;
		}
	}

	/**
	 * Opens the tooltip for the card under GCanvas.iKeyDown and places it left of the press point,
	 * centred on it vertically. Each coordinate is clamped at 0: x - w + |x - w| is 0 when x < w,
	 * so a press at x 100 with a 180-wide tip puts it at 0.
	 */
	private void openItemInfo(int x, int y) {

		setItemInfoTip(itemsShowItem[iItemPageCur * iItemPointMax
				+ GCanvas.iKeyDown - ikItem]);
		bItemShowInfo = true;
		if (x - iInfoTipW < 0) {
			iItemInfoX = x - iInfoTipW + Math.abs(x - iInfoTipW);
		} else {
			iItemInfoX = x - iInfoTipW;
		}
		if (y - iInfoTipH / 2 < 0) {
			iItemInfoY = y - iInfoTipH / 2 + Math.abs(y - iInfoTipH / 2);
		} else {
			iItemInfoY = y - iInfoTipH / 2;
		}
	}
	
	/**
	 * Handles input on the treasure list. A press held past 5 repeats opens the tooltip on a card
	 * or closes it elsewhere. It then replaces the release code with 268435455, which no case
	 * matches, so the hold neither selects nor confirms.
	 */
	public void keyPressItem() {
		if (!Info.isShown()) {
			if(GCanvas.iKeyRepeat>5){
				if (GCanvas.iKeyDown >= ikItem && GCanvas.iKeyDown <= 1230) {
					if(!bItemShowInfo){
						openItemInfo(GCanvas.iKeyDownX, GCanvas.iKeyDownY);
					}				
				} else {
					bItemShowInfo = false;
				}
				GCanvas.iKeyUp = 268435455;
			}
			
			// A tap on another card selects it; a tap on the selected card becomes confirm (55).
			// judgeLegol then resets a selection past the list end.
			if(GCanvas.iKeyUp >= ikItem && GCanvas.iKeyUp < iItemPointMax + ikItem){
				if(GCanvas.iKeyUp - ikItem == iItemPointCur){
					GCanvas.iKeyUp = 55;
				}else{
					iItemPointCur = GCanvas.iKeyUp - ikItem;
					judgeLegol();
				}
			}
			
			switch (GCanvas.iKeyUp) {
			case -1:
			case 52:
				// Moving up one row; from the top row it wraps to the bottom row.
				iItemPointCur -= iItemCardCols;
				if (iItemPointCur < 0) {
					iItemPointCur += iItemPointMax;
				}
				// judgeLegol returns a wrapped slot that lies beyond the treasures of a partly
				// filled page to the first card.
				judgeLegol();
				break;
			case -2:
			case 58:
				// Moving down one row; past the last row it wraps to the top row.
				iItemPointCur += iItemCardCols;
				if (iItemPointCur >= iItemPointMax) {
					iItemPointCur -= iItemPointMax;
				}
				judgeLegol();
				break;
				
			case -3: // 上一页
			case 54:
				iItemPageCur -= 1;
				if (iItemPageCur < 0) {
					iItemPageCur = iItemPageMax - 1;
				}
				judgeLegol();
				break;
			// Going past the last page returns to the first page and first card; going back keeps
			// the slot and relies on judgeLegol.
			case -4:
			case 56:
				iItemPageCur += 1 ;
				if(iItemPageCur >= iItemPageMax){
					iItemPageCur = 0;
					iItemPointCur=0;
				}
				judgeLegol();
				break;
			case -7:
				CLoading.setLoading_In(CLoading.getPreInMode());// 返回上一界面
				break;
			// Confirm picks an action from the selected treasure's iState: 200 buy, 0 equip, any
			// other value (the wearer's role id) unequip. An empty list does nothing.
			case -6:
			case 55:
				if(itemsShowItem.length == 0){
					break;
				}
				if(itemsShowItem[iItemPageCur * iItemPointMax
				                 + iItemPointCur].iState==200){
					icItem=ikItem1;
				}else if(itemsShowItem[iItemPageCur * iItemPointMax
                     + iItemPointCur].iState==0){
					icItem=ikItem2;
				}else{
					icItem=ikItem3;
				}
					
				switch(icItem){
				case ikItem1:
					if(itemsShowItem[iItemPageCur * iItemPointMax
					                 + iItemPointCur].iState==200){
						buyItem(itemsShowItem[iItemPageCur * iItemPointMax
			                     + iItemPointCur]);
					}else{
						Info.setInfo("该宝物已购买", -1);
					}
					break;
				// With heroForItem set, the treasure goes straight onto that hero and mode 31
				// opens on success. Otherwise it is remembered in itemForHero and the preview
				// opens in mode 30, listing only heroes that can use it.
				case ikItem2:
					if(heroForItem!=null){
						
						if(equipItem(heroForItem, itemsShowItem[iItemPageCur * iItemPointMax
						                 + iItemPointCur])){
							CLoading.setLoading_In(31);
						}
					}else{
						if(itemsShowItem[iItemPageCur * iItemPointMax
		                 + iItemPointCur].iState==200){
							Info.setInfo("尚未购买", -1);
						}else if(itemsShowItem[iItemPageCur * iItemPointMax
		                 + iItemPointCur].iState!=0){
							Info.setInfo("装备失败，该宝物已装备", -1);
						}else if(itemsShowItem[iItemPageCur * iItemPointMax
		                 + iItemPointCur].iState==0){
							 //先设置设定可装备宝物的英雄
							 itemForHero=itemsShowItem[iItemPageCur * iItemPointMax
			                 							+ iItemPointCur];
				            setBeforPreviewHero(itemsShowItem[iItemPageCur * iItemPointMax
			                 							+ iItemPointCur]);
				            CLoading.setLoading_In(30);
						}
					}
					break;
				case ikItem3:
					unequipItem(itemsShowItem[iItemPageCur * iItemPointMax
			                 + iItemPointCur]);
					break;
				default:
					System.out.println("无此命令");
					break;
				}
					
				// Cleared so the tag cannot carry into the next confirm.
				icItem=-1;
				break;
			}
		}
	}
	
	/**
	 * Buys an unbought treasure (iState 200). With at least its price in ingots the price is
	 * taken, the state becomes 0 (bought, not worn) and the game is saved; with fewer, fee prompt
	 * 2 opens.
	 */
	private void buyItem(CItem in){
		if(in.iState==200){
			//判断金额是否可以进行购买
			if (GameMain.iIngot >= in.ItemPrice_Props) {
				GameMain.iIngot -= in.ItemPrice_Props;
				in.iState=0;
				GSPlay.gmain.RmsSave();
				Info.setInfo("购买成功", -1);
			} else {
				GSPlay.startFee(2);
			}
		}else{
			Info.setInfo("该宝物已经购买", -1);
		}
	}

	/**
	 * Resets page and slot to 0 whenever their combined index falls outside itemsShowItem, past
	 * the end or below 0.
	 */
	private void judgeLegol(){
		if(itemsShowItem.length <= iItemPageCur * iItemPointMax
				+ iItemPointCur || iItemPageCur * iItemPointMax
				+ iItemPointCur<0) {//加上<0判定，防止iItemPointCur<0时，仍然从0开始读取
			iItemPageCur=0;
			iItemPointCur=0;
		}
	}
	
	/**
	 * Paints the treasure list each frame: cards with touch areas, selection frame, page label,
	 * ingot count, arrows when paged, close icon, divider, the action button labelled by the
	 * selected treasure's state, the tooltip and a blinking hint.
	 */
	public void showItem(Graphics g) {

		///////////////////按钮触屏定义///////////////////

		if (!Info.isShown() && !showFee) {
			GCanvas.AddBtnAndRemoveOld(-7, (UI.cw + iItemTipW >> 1) - 4
					- GSPlay.imgForkTip.getWidth() * 3 /2, (UI.ch - iItemTipH >> 1)
					+ 4 - GSPlay.imgForkTip.getHeight()/2, GSPlay.imgForkTip
					.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
		}
		
		FillRect();

		GSPlay.drawTipBox(UI.cw-iItemTipW>>1, UI.ch - iItemTipH >> 1, iItemTipW, iItemTipH);


		int curx = 0, cury = 0;

		int firstIndex = iItemPageCur * iItemPointMax;
		int x, y;

		for (int i = 0; i < iItemPointMax; i++) {
			x = iItemFirstX + i % iItemCardCols * (iItemCardW + iItemCardSpaceW);
			y = iItemFirstY + i / iItemCardCols * 66;
			// Only slots inside the list are drawn and made touchable; spare slots on the last
			// page stay blank.
			if (firstIndex + i < itemsShowItem.length) {
				if(itemsShowItem[firstIndex + i]!=null){
					drawItemCard(g,itemsShowItem[firstIndex + i], x, y);
					
					if (!Info.isShown() && !showFee) {
						GCanvas.AddBtnAndRemoveOld(i + ikItem, x, y, iItemCardW, iItemCardH );
					}
				}else{
					System.out.println(" item is null  i= ="+ i);
				}
				
			}
			// With an empty list the message is drawn inside the loop, once per slot at the same
			// spot.
			if(itemsShowItem.length==0){
				//当前还没有收集到宝物
				g.setFontSize(30);
				Functions.drawSpecialText("当前还没有收集到宝物", iItemTipX+ iItemTipW / 2, iItemTipY + 150,0xffffff, 0xff6060, 0xff3030, 0xff0000, 0x670000,3);
				g.setFontSize(20);
			}else{
				if (i == iItemPointCur) {
					drawItemCardSelect(x, y);
					curx = x;
					cury = y;
				}
			}
		}

		
		// Clips to the dialog for the footer so the page label, counters and arrows stay inside
		// it.
		g.setClip(UI.cw-iItemTipW>>1, UI.ch - iItemTipH >> 1, iItemTipW,iItemTipH);
		Functions.drawPartImage(GSPlay.imgNumSign, UI.cw >> 1, iItemTipY+iItemTipUpH-3, GSPlay.imgNumSign.getWidth() * 1 / 2, 0, GSPlay.imgNumSign.getWidth() >>1, GSPlay.imgNumSign.getHeight(), 33);
		Functions.drawNum(iItemPageCur + 1, GSPlay.imgNumBlue, (UI.cw-18 >> 1), iItemTipY+iItemTipUpH-3, 40);
		Functions.drawNum(iItemPageMax, GSPlay.imgNumBlue, (UI.cw+18 >> 1), iItemTipY+iItemTipUpH-3, 36);
		g.drawImage(GSPlay.imgIngot,iItemTipX + iIngotOX, iItemTipY + iIngotOY, 40);
		Functions.drawNum(GameMain.iIngot, GSPlay.imgNumYellow, iItemTipX + iIngotOX, iItemTipY + iIngotOY, 36);
		
		if (iItemPageMax > 1) {

			g.drawImage(GSPlay.imgArrowTip, (UI.cw + iItemTipW >> 1) - 10,
					iItemTipY + 120, 10);// 右箭头
			Functions.drawRotateImage(GSPlay.imgArrowTip, (UI.cw - iItemTipW >> 1)
					+ 10, iItemTipY + 120 - (GSPlay.imgArrowTip.getHeight() >> 1),
					 2);// 左箭头
			
			
			if (!Info.isShown() && !showFee) {
				GCanvas.AddBtnAndRemoveOld(-3, (UI.cw - iItemTipW >> 1)
						+ 10, iItemTipY + 120
						- (GSPlay.imgArrowTip.getHeight() >> 1),GSPlay.imgArrowTip.getWidth(),GSPlay.imgArrowTip.getHeight());
				
				GCanvas.AddBtnAndRemoveOld(-4,(UI.cw + iItemTipW >> 1)
						- 10-GSPlay.imgArrowTip.getWidth(), iItemTipY + 120
						- (GSPlay.imgArrowTip.getHeight() >> 1),GSPlay.imgArrowTip.getWidth(),GSPlay.imgArrowTip.getHeight());	
			}
			
		}
		g.drawImage(GSPlay.imgForkTip, (UI.cw + iItemTipW >> 1) - 4,
				(UI.ch - iItemTipH >> 1) + 4 + GSPlay.iBtnShake(-7,!Info.isShown()),
				24);
		int yx = 0;
		if (iItemTipY + iItemTipUpH < yx + iInfoTipH + cury) {
			yx = iItemTipY + iItemTipUpH - (yx + iInfoTipH + cury);
		}
		int xx = 0;
		if (iItemTipX + iItemTipW - 40 < xx + iInfoTipW + curx + 40) {
			xx = -iInfoTipW - 10;
		}

		Functions.drawBox(g, GSPlay.imgLineAngle, GSPlay.imgLineSide, iItemTipX, iItemTipY + iItemTipUpH, iItemTipW, 20);// 描绘横向线，上边线

		// ----------------------------------------按钮----------
		if(itemsShowItem.length>iItemPageCur * iItemPointMax
				+ iItemPointCur){	
			
			// Button label frame: iState 0 shows frame 1, 200 frame 0, a worn treasure frame 2.
			// The button is drawn with 55, the value keyPressItem treats as confirm, and it and
			// the tooltip appear only while the selection points at a treasure.
			int tips;
			if(itemsShowItem[iItemPageCur * iItemPointMax
			                 + iItemPointCur].iState==0){
				tips=1;
			}else if(itemsShowItem[iItemPageCur * iItemPointMax
			                 + iItemPointCur].iState==200){
				tips=0;
			}else{
				tips=2;
			}

			GSPlay.drawBtnRed(g,
					iItemBtn2X+iItemTipX,
					iItemTipY
							+ iItemTipH
							- 15 - iItemBtnH +GSPlay.iBtnShake(1310,!Info.isShown()), iItemBtnW, 17,
					55, GSPlay.imgBtnWordTwo,
					tips, 8);
			
			//信息框在前
			if (bItemShowInfo) {
				drawInfoTip(g,iItemInfoX,iItemInfoY,16317486,0xff0000,0xffffff,0x00ff00);
			}
		}
		// The hint blinks, visible for 4 of every 7 ticks.
		if (GSPlay.iTimeTick % 7 < 4) {
			g.setFontSize(20);
			Functions.drawSpecialText("长按图标查看详细说明",UI.cw >> 1,UI.ch - 5, 0xffffff, 0xff6060, 0xff3030, 0xff0000, 0x670000,33);
			g.setFontSize(20);
		}
	}
	
	
	


	
    
    
    /**
     * Draws one treasure card: frame, icon, name coloured by quality, and a profession icon when
     * the treasure is limited. For hero-only treasures (ItemProfessionID 20) that icon is the
     * named hero's profession. Last comes the ingot price if unbought, else a bought or worn
     * label.
     */
    private static void drawItemCard(Graphics g, CItem item, int x, int y)
    {
        Functions.drawBox(g, GSPlay.binInsert.loadRawTemp(2), GSPlay.binInsert.loadRawTemp(3), x, y, iItemCardW, 20);
        
        // Each picture set holds four icons side by side, and ItemPosID picks the quarter.
        GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(item.ItemPicID));
        Functions.drawPartImage(GSPlay.binItem.imgImageTemp, x + 7, y+8, item.ItemPosID* (GSPlay.binItem.imgImageTemp.getWidth()>>2), 0, GSPlay.binItem.imgImageTemp.getWidth()>>2, GSPlay.binItem.imgImageTemp.getHeight(), 20);
        if(item.iQuality  == 0)
            Functions.drawSpecialText(item.ItemName_Props, x+60, y+6, 0xffffff, 0xFFEF99, 0xFFE139, 0xFFD800, 0x612200, 20);
        else if(item.iQuality  == 1)
            Functions.drawSpecialText(item.ItemName_Props, x+60, y+6, 0xffffff, 0xE9A4E9, 0xEC5BEC, 0xEE1EEE, 0x1D2088, 20);
        if(item.ItemProfessionID  != 0)
        {
            if(item.ItemProfessionID  == 20)
            {
                Functions.drawPartImageRotate(GSPlay.imgProfessionIcon, x + iItemCardW - 32, y+27, GameMain.getProfessionIcon((CHero.findHero(item.ItemHeroID).iProfessionCur))*GSPlay.imgProfessionIcon.getWidth()/8, 0, GSPlay.imgProfessionIcon.getWidth()/8, GSPlay.imgProfessionIcon.getHeight(), 0);
            }
            else
            {
                Functions.drawPartImageRotate(GSPlay.imgProfessionIcon, x + iItemCardW - 32, y+27, GameMain.getProfessionIcon(item.ItemProfessionID)*GSPlay.imgProfessionIcon.getWidth()/8, 0, GSPlay.imgProfessionIcon.getWidth()/8, GSPlay.imgProfessionIcon.getHeight(), 0);
            }
        }
        
        
        if(item.iState  == 200)//未购
        {
            g.drawImage(GSPlay.imgIngot, x+53, y+23, 0);
            Functions.drawNum(item.ItemPrice_Props, GSPlay.imgNumYellow, x+60 + 24, y+28 + 5, 0);
        }
        else if(item.iState  == 0)//未装备
        {
            g.setColor(0xAF4D);
            TextUtil.drawString("已购", x+60 , y+28, 20);
        }
        else
        {
            g.setColor(0xE60011);
            TextUtil.drawString("已装", x+60 , y+28, 20);
        }
    }
    
    /**
     * Maps a treasure picture id to its image slot in GSPlay.binItem; ids 0 to 11 each have a slot
     * and any other id gives -1.
     */
    public static int getItemBinIndexByPicId(int id)
   {
       int re = -1;
       switch(id)
       {
       case 0:re=0;break;
       case 1:re=4;break;
       case 2:re=5;break;
       case 3:re=6;break;
       case 4:re=7;break;
       case 5:re=8;break;
       case 6:re=9;break;
       case 7:re=10;break;
       case 8:re=11;break;
       case 9:re=1;break;
       case 10:re=2;break;
       case 11:re=3;break;
       }
       return re;       
   }
    
    
	/**
	 * Red frame 4 pixels outside the card and 64 tall, wrapping the 56-pixel card.
	 */
	private  static void drawItemCardSelect(int x, int y)
{
    if(imgBoxRedAngle!=null && imgBoxRedSide!=null)
    {
        Info.drawTipBox(GCanvas.g, imgBoxRedAngle, imgBoxRedSide,0, 0, x-4, y-4, iItemCardW + 8, 64);        
    }
    else
    {
        System.out.println("error: imgBoxRedAngle or imgBoxRedSide is null");
    }

}
    
	 /**
	  * Puts a bought treasure on a hero, returning true only on success. It needs iState 0; 200
	  * (not bought) or any other value (worn) shows a message. A profession-limited treasure must
	  * match hero.iProfessionCur, and one with ItemProfessionID 20 must have ItemHeroID equal to
	  * hero.iRoleID. It fills the first of three empty slots, then recomputes stats and saves. A
	  * full hero or a null hero gets a failure message.
	  */
	 private boolean equipItem(CHero hero,CItem item)
  {
	  boolean re = false;
  	System.out.println("equipItem ItemProfessionID "+item.ItemProfessionID +"item.ItemHeroID="+item.ItemHeroID);
  	if(hero != null)
  		System.out.println("hero "+hero.iProfessionCur +"hero.iRoleID=="+hero.iRoleID);
  	
  	
  	if(item.iState  == 200)
      {
          Info.setInfo("尚未购买", -1);
      }
      else if(item.iState  != 0)
      {
          Info.setInfo("装备失败，该宝物已装备", -1);
      }
      else if(item.iState  == 0)//未装备
      {
      	if(hero != null) 
      	{
      		//首先判断道具所适合的职业
      		if(item.ItemProfessionID  != 0)
      		{
      			//专属武将的宝物
      			if(item.ItemProfessionID == 20)
      			{
      				if(item.ItemHeroID != hero.iRoleID)
                       {
                           Info.setInfo("装备失败，只有" + CHero.findHero(item.ItemHeroID).strName + "才能驾驭此物", -1);
                          return re;
                       }
      			}
      			else//职业限定的宝物
      			{
      				if(item.ItemProfessionID  != hero.iProfessionCur)
                      {
                          Info.setInfo("装备失败，只有" + CHero.getProfessionName(item.ItemProfessionID) + "才能驾驭此物", -1);
                         return re;
                      }
      			}
      		}
      		//接下来判断当前人身上所有的宝物中有没有空位
      		for(int i=0;i<3;i++)
      		{
      		    // iState now records the wearer's role id, which unequipItem uses to find the hero
      		    // again.
      		    if(hero.items[i]==null)
                  {
      		    	item.iState=hero.iRoleID;
                      hero.items[i]=item;
                      hero.setHeroItemParam();
                      CItem.RmsSave();
                      return true;
                  }
      		}
      		
      		
        }
        else
        {
        	System.out.println("当前无选择武将 heroInfoCur == null"); 
        }
      	
        Info.setInfo("装备失败", -1);           
    }
      else//未知错误
      {
    	  System.out.println("未知错误");
      }
  	return re;
  }
  
  /**
   * Takes off a worn treasure. iState 200 or 0 means not worn and returns false with a message.
   * Otherwise the wearer is found from iState, every slot holding this treasure is emptied, the
   * state returns to 0, the hero's stats are recomputed and the game saved.
   */
  private boolean unequipItem(CItem item)
  {
	  boolean re =false;
  	  System.out.println("unequipItem item.iState "+item.iState);
      if ( (item.iState == 200) || (item.iState == 0))
      {
      	Info.setInfo("尚未装备,无需卸载", -1);
          return re;
      }
      else
      {
          CHero hero = CHero.findHero(item.iState);
          for(int i=0;i<3;i++)
          {
          	
          	if(hero.items[i] == item)
          	{
          		hero.items[i] = null;
              	
          	}
          }
          item.iState = 0;
              hero.setHeroItemParam();
              CItem.RmsSave();
              return true;
          
      }
      
  }
	
	//////////////////商店//////////////////////////////////////////////////////////////////////////////
   public void initalShop()
 	{
    	// Shop width is 480 for screen size 0 and 540 for size 1.
    	if(GSPlay.getScreenSize()==0)
        {
       	 iShopTipW = 480;
        }
        else if( GSPlay.getScreenSize() == 1)
        {
       	 iShopTipW = 540;
        }
   	 	initialShopCard();
 	}
    /**
     * Loads the shop images and text objects, then sizes and spaces the cards evenly. For size 0,
     * 207 by 114 cards in a 480 by 310 dialog leave gaps of (480 - 414) / 3 = 22 and (310 - 228) /
     * 3 = 27. setShopCard reads binShop, so binShop must be loaded first.
     */
    public void setShop()
    {
    	GSPlay.binShopInital();
    	GSPlay.imgTipInital();
        GSPlay.imgWordPointGetInital();
        cardInitial();
        GSPlay.imgBtnRedInital();
        GSPlay.imgBtnWordInital();
        if(tpShop == null)
        {
            tpShop = new TextPainter();
            tcShop = new TextContainer();
        }
        setShopCard();
        
        iShopTipX = UI.cw - iShopTipW >>1;
        iShopTipY = UI.ch - iShopTipH >>1;
       
   	 	iShopCardSpaceW = (iShopTipW - 2 * iShopCardW)/3;
        iShopCardSpaceH = (iShopTipH - 2 * iShopCardH)/3;
       
   	 	iShopFirstX = iShopTipX + iShopCardSpaceW;
   	 	iShopFirstY = iShopTipY + iShopCardSpaceH;
   	 	
   	 	iShopCurSelect = 0;
    }
    
    public void clearShop()
    {
    	GSPlay.binShopClear();
    	GSPlay.imgTipClear();
    	
    	GSPlay.imgBtnRedClear();
    	GSPlay.imgBtnWordClear();
    	
        GSPlay.imgWordPointGetClear();
        cardClear();
        tpShop = null;
        tcShop = null;
        
    }
	
	/**
	 * Draws the 2 by 2 grid, the red frame around the selected card and the close icon;
	 * drawShopCard registers each card's touch area.
	 */
	public void showShop()
	{
		ingame.FillRect();
		GSPlay.drawTipBox(iShopTipX, iShopTipY, iShopTipW, iShopTipH);
		int x,y;
		for(int i=0;i<iShopRows;i++)
		{
			for(int j=0;j<iShopCols;j++)
			{
				x = iShopFirstX + (iShopCardW + iShopCardSpaceW)*j;
				y = iShopFirstY + (iShopCardH + iShopCardSpaceH)*i;
				drawShopCard(x,y,2*i+j);
				if(2*i+j == iShopCurSelect)
					Info.drawTipBox(GCanvas.g, imgBoxRedAngle, imgBoxRedSide, 0, 0, x - 4, y - 4, iShopCardW + 8, iShopCardH + 8);
			}
		}
		//draw the fork icon for retreat
		GCanvas.g.drawImage(GSPlay.imgForkTip, iShopTipX + iShopTipW - 4, iShopTipY + 4 + GSPlay.iBtnShake(-7, !(Info.isShown())) , 24);
	    
		if(!(Info.isShown())&& !showFee)
        {
            GCanvas.AddBtnAndRemoveOld(-7, iShopTipX + iShopTipW - 4 - GSPlay.imgForkTip.getWidth() *3/2, iShopTipY + 4 - GSPlay.imgForkTip.getHeight()/2, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
       }
		
	}
	
	private void changeSelectBox()
    {
    }
	/**
	 * Ignores input while a dialog or fee prompt is up; a card tap selects that card and confirms
	 * in the same step.
	 */
	public void keyPressShop()
	{
	
	     if(Info.isShown()|| showFee) 
	        return;
	     
	    //点中商品卡片按钮时，当作确认键处理
	    if(GCanvas.iKeyUp>=ikShop && GCanvas.iKeyUp<1910)
	       {
	           iShopCurSelect = GCanvas.iKeyUp - ikShop;
	           GCanvas.iKeyUp = 55;
	       }
	     
	     switch(GCanvas.iKeyUp)
         {
         case -7:
         	 CLoading.setLoading_In(CLoading.getPreInMode());
	         break;
         // Left and right swap within a row (0 and 1, 2 and 3); up and down swap rows by adding or
         // removing 2, so card 3 going down becomes 1.
         case -4:
         case 56:
        	 if(iShopCurSelect%2 == 1)
	    	 {
	    		 iShopCurSelect--; 
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect++;
	    	 }
	         changeSelectBox();
        	 break;
         case -3:
         case 54:
	         if(iShopCurSelect%2 == 0)
	    	 {
	    		 iShopCurSelect++; 
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect--;
	    	 }
	         changeSelectBox();
        	 break;
         case -2:
         case 58:
	    	 if(iShopCurSelect >= 2)
	    	 {
	    		 iShopCurSelect = iShopCurSelect%2;
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect += 2;
	    	 }
	         changeSelectBox();
        	 break;
         case -1:
         case 52:
	    	 if(iShopCurSelect < 2)
	    	 {
	    		 iShopCurSelect = iShopCurSelect + 2;
	    	 }
	    	 else
	    	 {
	    		 iShopCurSelect = iShopCurSelect - 2;
	    	 }
	         changeSelectBox();
        	 break;
         // Confirm starts a fee for the selected offer: card 0 fee 1, card 2 fee 2, and cards 1
         // and 3 fees 3 and 4 only while their feature is still off; otherwise a message says it
         // is already on.
         case 55:
        	 switch(iShopCurSelect)
	         {
	         case 0:
	        	 System.out.println("购买 八卦");
	        	 GSPlay.startFee(1);
	        	 break;
	         case 1:
	        	 if(GameMain.i5Morale == 0)
	        	 {
	        		 GSPlay.startFee(3);
	        	 }
	        	 else
	        	 {
	        		 Info.setInfo("该功能已开启", -1);
	        	 }
	        	 break;
	         case 2:
	        	 System.out.println("购买元宝");
	        	 GSPlay.startFee(2);
	        	 break;
	         case 3:
	        	 if(GameMain.iHeroMove == 0)
	        	 {
	        		 GSPlay.startFee(4);
	        	 }
	        	 else
	        	 {
	        		 Info.setInfo("该功能已开启", -1);
	        	 }
	        	 break;
	         }
	    	 break;
         }
	   

	}
	
	/**
	 * Grants the level bundle: every treasure in GameMain.itemFeeCustom becomes bought, the bundle
	 * hero is unlocked, its bagua and ingot amounts are added, and the game is saved.
	 */
	public static void buyCustom()
    {
    		for(int i=0;i<GameMain.itemFeeCustom.length;i++)
    		{
    			GameMain.itemFeeCustom[i].iState = 0;
    		}
    		GameMain.heroFeeCustom[0].iShapeState = 0;
    		GameMain.iBaGuaCount += GameMain.iFeeCustomBagua;
            GameMain.iIngot += GameMain.iFeeCustomIngot;
            GSPlay.gmain.RmsSave();
    }
	
	/**
	 * Adds the purchased bagua amount and saves.
	 */
	public static void buyBaGua()
    {
			GameMain.iBaGuaCount += GameMain.iFeeBaguaCount;
	        GSPlay.gmain.RmsSave();
    }
	
	/**
	 * Turns the morale feature on once; a later call only shows a message.
	 */
	public static void buy5Morale()
	{
		if(GameMain.i5Morale == 1)
		{
			Info.setInfo("该功能已开启", -1);
		}
		else
		{
			GameMain.i5Morale = 1;
			GSPlay.gmain.RmsSave();
		}
		
	}
	
	public static void buy5000Ingot()
    {
        GameMain.iIngot += GameMain.iFeeIngotCount;//真正充值元宝

        GSPlay.gmain.RmsSave();
	}
	
	public static void buyMove()
	{
		if(GameMain.iHeroMove == 1)
		{
			Info.setInfo("该功能已开启", -1);
		}
		else
		{
			GameMain.iHeroMove = 1;
			GSPlay.gmain.RmsSave();
		}
		
		
	}
	
	public void initialShopCard()
    {
    }
    
    /**
     * Sets card width and offsets for the screen size, then fits the text. The intro width is the
     * card width minus three icon margins and one icon, a quarter of binShop image 1, which holds
     * four icons. Names are centred over the text area that starts after the icon and two margins.
     */
    public void setShopCard()
    {

     if(GSPlay.getScreenSize()==0)
     {
    	 iShopCardW = 207;
    	 iShopCardIconOX = 5;
    	 iShopCardIconOY = 10;
    	 iShopCardNameOX = 100;
    	 iShopCardNameOY = 15;
    	 iShopCardIntroOX = 100;
    	 iShopCardIntroOY = 51;
     }
     else if( GSPlay.getScreenSize() == 1)
     {
    	 iShopCardW = 227;
    	 iShopCardIconOX = 10;
    	 iShopCardIconOY = 10;
    	 iShopCardNameOY = 15;
    	 iShopCardIntroOY = 51;
     }
     // loadRawTemp(1) also leaves image 1 in imgImageTemp, which the next two lines read.
     iShopCardIntroW = iShopCardW - iShopCardIconOX *2 - iShopCardIconOX - GSPlay.binShop.loadRawTemp(1).getWidth()/4;
     iShopCardNameOX = (GSPlay.binShop.imgImageTemp.getWidth()/4 + iShopCardIconOX * 2) + iShopCardIntroW/2;
     iShopCardIntroOX = GSPlay.binShop.imgImageTemp.getWidth()/4 + iShopCardIconOX * 2;
    	
    }
    
    /**
     * Draws one shop card: touch area ikShop + index, frame, glow, the index-th quarter of the
     * icon image and of the name image, and a wrapped white description. It writes into tcShop and
     * tpShop, so setShop must have created them.
     */
    public void drawShopCard(int x, int y, int index)
    {
    	if(!(Info.isShown())&& !showFee)
        {
            GCanvas.AddBtnAndRemoveOld(index + ikShop, x, y, iShopCardW, iShopCardH);
        }
    	Functions.drawBox(GCanvas.g, GSPlay.binShop.loadRawTemp(0), GSPlay.binShop.loadRawTemp(2), x, y, iShopCardW, 0);
    	switch(index)
    	{
    	case 0://获得八卦阵符
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*0)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*0)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		// The description is rewrapped to 100 pixels on every frame.
    		tcShop.setText("获得" + GameMain.iFeeBaguaCount + "个八卦阵符");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop, iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	case 2://获得元宝
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*2)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*2)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("获得" +  GameMain.iFeeIngotCount + "元宝");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop,  iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	case 1://获得五倍士气速度
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*1)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*1)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("获得五倍士气速度");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop,  iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	case 3://上阵武将可移位
    		
    		GSPlay.binShop.loadRawTemp(1);
    		GSPlay.drawlight_large(GCanvas.g, iShopCardIconOX + x+GSPlay.binShop.imgImageTemp.getWidth()/8, iShopCardIconOY + y+GSPlay.binShop.imgImageTemp.getHeight()/2);
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(1), iShopCardIconOX+x , iShopCardIconOY+y, (GSPlay.binShop.imgImageTemp.getWidth()*3)/4 , 0, GSPlay.binShop.imgImageTemp.getWidth()>>2, GSPlay.binShop.imgImageTemp.getHeight(), 0);
    		
    		Functions.drawPartImage(GSPlay.binShop.loadRawTemp(3), iShopCardNameOX + x , iShopCardNameOY+y, 0, (GSPlay.binShop.imgImageTemp.getHeight()*3)/4, GSPlay.binShop.imgImageTemp.getWidth(), GSPlay.binShop.imgImageTemp.getHeight()>>2, 17);
    		tcShop.setText("上阵武将可移位");
    		tcShop.splitByRect(100, UI.ch);
    		tcShop.setColor(0xFFFFFF);
    		
    		tpShop.drawText(tcShop,  iShopCardIntroOX + x, iShopCardIntroOY+y);
    		break;
    	}
    }
    
    
    public void drawShopSelect(int x, int y)
    {
    	Info.drawTipBox(GCanvas.g, imgBoxRedAngle, imgBoxRedSide,0, 0, x-4, y-4, iShopCardW + 8, iShopCardH + 8);
    }
    
    
    





	//要显示的hero

	//提示用的备份




	public static void infoTipSet(String name, String price, String info, String help, int w)
	{
		// Prepares the tooltip shared by the treasure and hero info screens. Text objects are
		// created on first use, and both texts wrap to the width minus 16 for the 4-pixel border.
		// Height covers two lines for name and price plus both texts: 3 and 1 lines at a line
		// height of 20 give (3 + 2 + 1) * 20 = 120.
		strInfoTipName = name;
		strInfoTipPrice = price;
		iInfoTipW = w;
		if (tcInfoTip3 == null)
		{
			tcInfoTip3 = new TextContainer();
			tpInfoTip3 = new TextPainter();
			tcInfoTip4 = new TextContainer();
			tpInfoTip4 = new TextPainter();
		}

		tcInfoTip4.setText(help);
		tcInfoTip4.splitByRect(w - iInfoTipBorder * 4, UI.ch);
		tcInfoTip3.setText(info);
		tcInfoTip3.splitByRect(w - iInfoTipBorder * 4, UI.ch);
		
		iInfoTipH = (tcInfoTip3.getLines() + 2 + tcInfoTip4.getLines()) * TextUtil.lineHeight();
	}

	public static void infoTipClear()
	{
		tcInfoTip3 = null;
		tpInfoTip3 = null;
		tcInfoTip4 = null;
		tpInfoTip4 = null;
	}

	/**
	 * Draws the tooltip prepared by infoTipSet at (x, y): dark fill, border, centred name, price,
	 * description and help text, each block starting one line height below the previous one.
	 */
	public static void drawInfoTip(Graphics g, int x, int y, int co1, int co2, int co3, int co4)
	{
		Functions.fillRect( x, y, iInfoTipW,iInfoTipH, 0, 70);
		g.setColor(0x665a4e);
		for (int i = 0; i < iInfoTipBorder; i++)
			g.drawRoundRect(x + i, y + i, iInfoTipW - i * 2, iInfoTipH - i * 2, 5, 5);
		// 名字
		g.setColor(co1);
		Functions.drawSpecialText(strInfoTipName, (iInfoTipW >> 1) + x, iInfoTipBorder + y, 0xffffff, 0xffef99, 0xffe139,
				0xffd800, 0x612200, 17);
		// 价格
		g.setColor(co2);
		TextUtil.drawString(strInfoTipPrice, iInfoTipBorder + x + 3, iInfoTipBorder + y + TextUtil.lineHeight(), 20);
		// 属性
		tcInfoTip3.setColor(co3);
		tpInfoTip3.drawText(tcInfoTip3, iInfoTipBorder + x + 3, iInfoTipBorder + y + TextUtil.lineHeight() * 2);
		// 点击说明
		tcInfoTip4.setColor(co4);
		tpInfoTip4.drawText(tcInfoTip4, iInfoTipBorder + x + 3, iInfoTipBorder + y + TextUtil.lineHeight() * (tcInfoTip3.getLines() + 2));
	}


	public void initalHeroInfo()
	{
		iHeroInfoPointCur = 0;
	}

	/**
	 * Opens the details of heroInfoCur: loads images and centres the 360 by 300 dialog. Level and
	 * experience are recomputed at 1000 points per level, so 3456 gives level 3 with 456 toward
	 * the next. Attack and treasure bonuses are refreshed, and heroForItem is cleared.
	 */
	public void setHeroInfo()
	{
		cardInitial();
		GSPlay.imgTipInital();
		GSPlay.imgLineInital();

		GSPlay.binInsertInital();
		GSPlay.binItemInitial();
		GSPlay.imgSkillInital();
		GSPlay.imgNumInital();
		GSPlay.imgWordShapeInital();

		iHeroInfoTipX = (UI.cw - iHeroInfoTipW) >> 1;
		iHeroInfoTipY = (UI.ch - iHeroInfoTipH) >> 1;

		iHeroInfoPointMax = 6;
		iHeroInfoFirstX = iHeroInfoTipX + 57;
		iHeroInfoFirstY = iHeroInfoTipY + 16;

		heroInfoCur.iLevel = heroInfoCur.iExpCount / 1000;
		heroInfoCur.iExpCur = heroInfoCur.iExpCount % 1000;
		heroInfoCur.setAttackPower();
		heroInfoCur.setHeroItemParam();
		heroForItem = null;
	}

	/**
	 * 根据按下的格子设置提示内容，并按触点(x,y)设置提示框位置
	 */
	private void setHeroInfoTip(int x, int y)
	{

		// The slot comes from GCanvas.iKeyDown: even offsets describe the treasure in row offset /
		// 2, odd offsets the skill there, with different texts for an open, closed or missing
		// skill. The tooltip is placed with the same clamp-at-zero rule as openItemInfo.
		int iHeroInfo_PointCur =  GCanvas.iKeyDown - ikHeroInfo;
		Debug.print("GCanvas.iKeyDown =="+GCanvas.iKeyDown+"ikHeroInfo1210");
		Debug.print("iHeroInfo_PointCur ==" + iHeroInfo_PointCur);
		if (iHeroInfo_PointCur % 2 == 0)
		{
			if (heroInfoCur.items[iHeroInfo_PointCur / 2] != null)
				infoTipSet(heroInfoCur.items[iHeroInfo_PointCur / 2].ItemName_Props, "价格:"
						+ heroInfoCur.items[iHeroInfo_PointCur / 2].ItemPrice_Props,
						heroInfoCur.items[iHeroInfo_PointCur / 2].ItemDescription_Props, "点击图标可更换", 180);
			else
				infoTipSet("尚未装备", "", "当前可装备", "", 180);
		}
		else
		{
			if (heroInfoCur.bSkillGOpen(iHeroInfo_PointCur / 2))
			{
				infoTipSet(heroInfoCur.skill[iHeroInfo_PointCur / 2].strName, "",
						heroInfoCur.skill[iHeroInfo_PointCur / 2].strIntro, "", 180);
			}
			else if (heroInfoCur.skill[iHeroInfo_PointCur / 2] != null)
			{
				infoTipSet("尚未开启", "", "转职后开启", "", 180);
			}
			else
			{
				infoTipSet("尚未领悟", "", "尚未领悟", "", 180);
			}
		}

		if ((x - iInfoTipW) < 0)
		{
			iHeroInfo_TipIntro_X = (x - iInfoTipW + Math.abs(x - iInfoTipW));
		}
		else
		{
			iHeroInfo_TipIntro_X = (x - iInfoTipW);
		}

		if ((y - iInfoTipH / 2) < 0)
		{
			iHeroInfo_TipIntro_Y = (y - iInfoTipH / 2 + Math.abs(y - iInfoTipH / 2));
		}
		else
		{
			iHeroInfo_TipIntro_Y = (y - iInfoTipH / 2);
		}
	}
	/******************************************************出画面******************************************/
	public void leaveHeroInfo()
	{
		heroForItem = null;
		cardClear();
		GSPlay.imgTipClear();
		GSPlay.binInsertClear();
		GSPlay.binItemClear();
		GSPlay.imgSkillClear();
		GSPlay.imgWordShapeClear();
	}
	/******************************************************按键******************************************/

	public void keyPressHeroInfo()
	{
		// Handles hero info input; the long-press rule is the one keyPressItem uses, here driving
		// bShow_HeroInfo_TipIntro.
		if (!Info.isShown())
		{
			if (GCanvas.iKeyRepeat > 5)
			{
				if (GCanvas.iKeyDown >= ikHeroInfo && GCanvas.iKeyDown <= 1230)
				{
					if (!ingame.bShow_HeroInfo_TipIntro)
					{
							ingame.bShow_HeroInfo_TipIntro = true;
							setHeroInfoTip(GCanvas.iKeyDownX, GCanvas.iKeyDownY);
					}
				}
				else
				{
					ingame.bShow_HeroInfo_TipIntro = false;
				}
				GCanvas.iKeyUp = 268435455;
			}

			if (GCanvas.iKeyUp >= ikHeroInfo && GCanvas.iKeyUp < iHeroInfoPointMax + ikHeroInfo) // 点击式选择判断
			{
				if (GCanvas.iKeyUp - ikHeroInfo == iHeroInfoPointCur)
				{
					GCanvas.iKeyUp = 55;
				}
				else
				{
					iHeroInfoPointCur = GCanvas.iKeyUp - ikHeroInfo;
				}
			}

			switch (GCanvas.iKeyUp)
			{
			// Left and right both swap between the treasure and the skill of the same row.
			case -4:
			case 56:
				if (iHeroInfoPointCur % 2 == 0)
					iHeroInfoPointCur++;
				else
					iHeroInfoPointCur--;
				break;
			case -3:
			case 54:
				if (iHeroInfoPointCur % 2 == 0)
					iHeroInfoPointCur++;
				else
					iHeroInfoPointCur--;
				break;
			case -2:
			case 58:
				// Down moves one row and wraps from row 2 to row 0, up wraps from row 0 to row 2;
				// slot 5 going down becomes 1.
				if (iHeroInfoPointCur / 2 == 2)
					iHeroInfoPointCur -= 4;
				else
					iHeroInfoPointCur += 2;
				break;
			case -1:
			case 52:
				if (iHeroInfoPointCur / 2 == 0)
					iHeroInfoPointCur += 4;
				else
					iHeroInfoPointCur -= 2;
				break;
			case -6:
			case 55:
				// Confirm acts only on treasure slots. A worn treasure is taken off when no
				// treasure is waiting. An empty slot opens the list of treasures for this hero
				// (mode 37), or equips itemForHero and reopens the full unlocked list.
				if (iHeroInfoPointCur % 2 == 0)
				{
					if (heroInfoCur.items[iHeroInfoPointCur / 2] != null)
					{
						if (ingame.itemForHero == null)
						{
							unequipItem(heroInfoCur.items[iHeroInfoPointCur / 2]);
						}
						else
						{
							Info.setInfo("该格子以安装宝物", -1);
						}
					}
					else
					{
						// getItemByHero is called here only to learn whether any treasure fits
						// this hero.
						if (CItem.getItemByHero(heroInfoCur).length < 1)
						{
							Info.setInfo("当前没有适合" + heroInfoCur.strName + "的宝物!", -1);
						}
						else
						{
							if (ingame.itemForHero == null)
							{
								ingame.heroForItem = heroInfoCur;
								SetBeforItem(ingame.heroForItem);
								CLoading.setLoading_In(37);
							}
							else
							{
								// 这是试着装备逻辑
								equipItem(heroInfoCur, ingame.itemForHero);
								SetBeforItem(null);
								CLoading.setLoading_In(37);
							}
						}
					}
				}
				break;
			case -7:
				CLoading.setLoading_In(CLoading.getPreInMode());
				break;
			default:
				break;
			}
		}
	}


	/******************************************************画布******************************************/
	/**
	 * 显示英雄信息界面
	 * 
	 * @param g
	 */

	public void showHeroInfo(Graphics g)
	{
		// Paints the details: card, experience bar and percent, three treasure and three skill
		// slots with touch areas, selection frame, tooltip, divider and stats. The slot touch
		// areas are registered even while a dialog is shown.
		int x, y;
		FillRect();
		GSPlay.drawTipBox(iHeroInfoTipX, iHeroInfoTipY, iHeroInfoTipW, iHeroInfoTipH);
		// 中部
		drawCard(heroInfoCur, iHeroInfoTipX + 180 - 55, iHeroInfoFirstY);

		// 经验条
		Functions.drawBox
		(
			GCanvas.g,
			GSPlay.binInsert.loadRawTemp(4), // 线条
			GSPlay.binInsert.loadRawTemp(5),
			iHeroInfoFirstX,
			iHeroInfoFirstY + 174 - 13,
			250, 
			0
		);
		
		// The fill scales iExpCur out of 1000 onto 250 pixels: 456 fills 114 pixels and the label
		// reads 45%.
		Functions.drawBox
		(
			GCanvas.g,
			GSPlay.binInsert.loadRawTemp(9),
			GSPlay.binInsert.loadRawTemp(10),
			iHeroInfoFirstX,
			iHeroInfoFirstY + 174 - 11,
			(250 * heroInfoCur.iExpCur)/1000,
			0
		);
		GCanvas.g.setColor(0xffffff);
		TextUtil.drawString("经验  " + ((100 * heroInfoCur.iExpCur)/1000) + "%", UI.cw >> 1, iHeroInfoFirstY + 174 - 15, 17);
		

		//装备栏显示
		x = iHeroInfoFirstX + 0;
		y = iHeroInfoFirstY + 0;
		// An empty slot shows the blank frame; a treasure shows its quarter of its picture set.
		if (heroInfoCur.items[0] == null)
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);

		}
		else
		{
			GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(heroInfoCur.items[0].ItemPicID));
			Functions.drawPartImage(GSPlay.binItem.imgImageTemp, x, y, heroInfoCur.items[0].ItemPosID
					* (GSPlay.binItem.imgImageTemp.getWidth() >> 2), 0, (GSPlay.binItem.imgImageTemp.getWidth() >> 2),
					(GSPlay.binItem.imgImageTemp.getHeight()), 0);
		}
		GCanvas.AddBtnAndRemoveOld(ikHeroInfo, x, y, iHeroInfoIconW, iHeroInfoIconH);

		// 技能1
		x = iHeroInfoFirstX + 206;
		y = iHeroInfoFirstY + 0;
		// A skill not yet open shows the blank frame with a lock image; an open one shows its
		// third of the skill image and its name.
		if (!heroInfoCur.bSkillGOpen(0))
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
			g.drawImage(GSPlay.binInsert.loadRawTemp(8), x + 20, y + 20, 3);
		}
		else
		{
			Functions.drawPartImage(GSPlay.imgSkill, x, y, GSPlay.imgSkill.getWidth() * 0 / 3, 0,
					GSPlay.imgSkill.getWidth() / 3, (GSPlay.imgSkill.getHeight()), 20);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroInfoCur.skill[0].strName, x + (GSPlay.imgSkill.getWidth() / 3 >> 1),
					y + (GSPlay.imgSkill.getHeight()), 33, 0xffffff, 0);
		}
		GCanvas.AddBtnAndRemoveOld(ikHeroInfo + 1, x, y, iHeroInfoIconW, iHeroInfoIconH);

		x = iHeroInfoFirstX + 0;
		y = iHeroInfoFirstY + 58;
		if (heroInfoCur.items[1] == null)
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
		}
		else
		{
			GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(heroInfoCur.items[1].ItemPicID));
			Functions.drawPartImage(GSPlay.binItem.imgImageTemp, x, y, heroInfoCur.items[1].ItemPosID
					* (GSPlay.binItem.imgImageTemp.getWidth() >> 2), 0, (GSPlay.binItem.imgImageTemp.getWidth() >> 2),
					(GSPlay.binItem.imgImageTemp.getHeight()), 0);
		}
		GCanvas.AddBtnAndRemoveOld(ikHeroInfo + 2, x, y, iHeroInfoIconW, iHeroInfoIconH);

		// 技能2
		x = iHeroInfoFirstX + 206;
		y = iHeroInfoFirstY + 58;
		if (!heroInfoCur.bSkillGOpen(1))
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
			g.drawImage(GSPlay.binInsert.loadRawTemp(8), x + 20, y + 20, 3);
		}
		else
		{
			Functions.drawPartImage(GSPlay.imgSkill, x, y, GSPlay.imgSkill.getWidth() * 1 / 3, 0,
					GSPlay.imgSkill.getWidth() / 3, (GSPlay.imgSkill.getHeight()), 20);
			GCanvas.g.setColor(0xffffff);
			TextUtil.drawString(heroInfoCur.skill[1].strName, (GSPlay.imgSkill.getWidth() / 3 >> 1) + x, GSPlay.imgSkill.getHeight()
					+ y, 33);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroInfoCur.skill[1].strName, x + (GSPlay.imgSkill.getWidth() / 3 >> 1),
					y + (GSPlay.imgSkill.getHeight()), 33, 0xffffff, 0);
		}
		GCanvas.AddBtnAndRemoveOld(ikHeroInfo + 3, x, y, iHeroInfoIconW, iHeroInfoIconH);

		x = iHeroInfoFirstX + 0;
		y = iHeroInfoFirstY + 116;
		if (heroInfoCur.items[2] == null)
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
		}
		else
		{
			GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(heroInfoCur.items[2].ItemPicID));
			Functions.drawPartImage(GSPlay.binItem.imgImageTemp, x, y, heroInfoCur.items[2].ItemPosID
					* (GSPlay.binItem.imgImageTemp.getWidth() >> 2), 0, (GSPlay.binItem.imgImageTemp.getWidth() >> 2),
					(GSPlay.binItem.imgImageTemp.getHeight()), 0);
		}
		GCanvas.AddBtnAndRemoveOld(ikHeroInfo + 4, x, y, iHeroInfoIconW, iHeroInfoIconH);

		// 技能3
		x = iHeroInfoFirstX + 206;
		y = iHeroInfoFirstY + 116;
		if (!heroInfoCur.bSkillGOpen(2))
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
			g.drawImage(GSPlay.binInsert.loadRawTemp(8), x + 20, y + 20, 3);
		}
		else
		{
			Functions.drawPartImage(GSPlay.imgSkill, x, y, GSPlay.imgSkill.getWidth() * 2 / 3, 0,
					GSPlay.imgSkill.getWidth() / 3, (GSPlay.imgSkill.getHeight()), 20);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroInfoCur.skill[2].strName, x + (GSPlay.imgSkill.getWidth() / 3 >> 1),
					y + (GSPlay.imgSkill.getHeight()), 33, 0xffffff, 0);
		}
		GCanvas.AddBtnAndRemoveOld(ikHeroInfo + 5, x, y, iHeroInfoIconW, iHeroInfoIconH);

		// 关闭按钮
		x = iHeroInfoTipX + iHeroInfoTipW - 4;
		y = iHeroInfoTipY + 4;
		g.drawImage(GSPlay.imgForkTip, x, y + GSPlay.iBtnShake(-7, !Info.isShown()),
				24);

		if (!Info.isShown() && (showFee == false))
			GCanvas.AddBtnAndRemoveOld(-7, iHeroInfoTipX + iHeroInfoTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2,
					iHeroInfoTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, GSPlay.imgForkTip.getWidth() << 1,
					GSPlay.imgForkTip.getHeight() << 1);

		// 当前选中格坐标
		int pointCur = iHeroInfoPointCur;
		// Slot to position: odd slots move 206 right and rows are 58 apart, so slot 3 is at
		// (firstX + 206, firstY + 58).
		int curX = iHeroInfoFirstX + (pointCur % 2) * 206;
		int curY = iHeroInfoFirstY + (pointCur / 2) * 58;
		drawHeroInfoSelect(curX, curY);

		if (bShow_HeroInfo_TipIntro)
		{
			drawInfoTip(g, iHeroInfo_TipIntro_X, iHeroInfo_TipIntro_Y, 0xf8fd2e, 0xff0000, 0xffffff, 0x00ff00);
		}

		Functions.drawBox(g,GSPlay.imgLineAngle,GSPlay.imgLineSide,iHeroInfoTipX ,iHeroInfoTipY + iHeroInfoLineH ,iHeroInfoTipW ,20);
		
		int leftCol = iHeroInfoTipX + iHeroInfoPro1W;
		int rightCol = iHeroInfoTipX + iHeroInfoPro2W;
		int y1 = iHeroInfoTipY + iHeroInfoLineH + iHeroInfoProH;
		int space = 50;
		
		GCanvas.g.setColor(0xfff100);
		TextUtil.drawString
		(
			"职业 ", 
			leftCol, 
			y1, 
			20
		);
		GCanvas.g.setColor(0xffffff);
		TextUtil.drawString
		(
			CHero.getProfessionName(heroInfoCur)+"", 
			leftCol+space,
			y1, 
			20
			
		);
		GCanvas.g.setColor(0xfff100);
		TextUtil.drawString
		(
			"激励 ", 
			rightCol, 
			y1, 
			20
		);
		GCanvas.g.setColor(0xffffff);
		TextUtil.drawString
		(
			heroInfoCur.iExciting+"级", 
			rightCol+space,
			y1, 
			20
			
		);
		
		//武力与攻速
		y1 = iHeroInfoTipY + iHeroInfoLineH + iHeroInfoProH+TextUtil.lineHeight();
		GCanvas.g.setColor(0xfff100);
		TextUtil.drawString
            (
			"武力 ", 
			leftCol, 
			y1,
			20
		);
		GCanvas.g.setColor(0xffffff);
		// Professions 6 and 7 show 0 for attack power.
		TextUtil.drawString
          (
			heroInfoCur.iProfessionCur==6||heroInfoCur.iProfessionCur==7?
					"0":heroInfoCur.iAttackPower+"",
					leftCol+space,
					y1, 
			20
		);
		GCanvas.g.setColor(0xfff100);
		TextUtil.drawString
		(
			"攻速 ", 
			rightCol,
			y1, 
			20
		);
		GCanvas.g.setColor(0xffffff);
		TextUtil.drawString
        (
				heroInfoCur.iAttackSpeed+"", 
				rightCol+space, 
				y1, 
			20
		);

		
		//视野与群伤
		 y1 = iHeroInfoTipY + iHeroInfoLineH + iHeroInfoProH+TextUtil.lineHeight()*2;
		 GCanvas.g.setColor(0xfff100);
			TextUtil.drawString
	            (
				"视野 ", 
				leftCol, 
				y1,
				20
			);
			GCanvas.g.setColor(0xffffff);
			TextUtil.drawString
	          (
				heroInfoCur.iRangeAttackCur+"",
						leftCol+space,
						y1, 
				20
			);
			GCanvas.g.setColor(0xfff100);
			TextUtil.drawString
			(
				"群伤 ", 
				rightCol,
				y1, 
				20
			);
			GCanvas.g.setColor(0xffffff);
			TextUtil.drawString
	        (
				heroInfoCur.iGroup_inju+"", 
				rightCol+space, 
				y1, 
				20
			);

	
		
	}

	private void drawHeroInfoSelect(int x, int y)
	{
		if (imgBoxRedAngle != null && imgBoxRedSide != null)
			Info.drawTipBox(GCanvas.g, imgBoxRedAngle, imgBoxRedSide, 0, 0, x - 4, y - 4, 48, 48);
		else
			System.out.println("error: imgBoxRedAngle or imgBoxRedSide is null");

	}
	
/**
 * Centres the 400 by 270 result dialog shared by the win and lose screens.
 */
public void initalWin(){
		
		iWinTipX = (UI.cw - iWinTipW) >> 1;
		iWinTipY = (UI.ch - iWinTipH) >> 1;
	}









	/**
	 * Works out the ingot rewards. On a level whose map state is iBigMapPass the base comes from
	 * the entering mode: 34 pays iWinIngot, 48 iPerfectIngot, any other 5. Camp HP and gold then
	 * convert at 10 and 30 per ingot. Otherwise the base is 5 and the rates 100 and 300. For 900
	 * gold and 50 HP that is 30 + 5 against 3 + 0.
	 */
	public void setWin() {
		iWinStep = 0;
		if (GameMain.iBigMapCampState[GameMain.gLevel] == GameMain.iBigMapPass) {
			if (CLoading.iNextInMode == 34) {
				iWinRewardIngot = GSPlay.custom.iWinIngot;
			}
			else if (CLoading.iNextInMode == 48){
				iWinRewardIngot = GSPlay.custom.iPerfectIngot;
			}
			else {
				//default
				iWinRewardIngot = 5;
			}
			iWinCampIngot = GSPlay.custom.iCampHp / iRateCampIngot;
			iWinGoldIngot = GSPlay.custom.iGold / iRateGoldIngot;
		}
		else {
			iWinRewardIngot = 5;
			iWinCampIngot = GSPlay.custom.iCampHp / iRateCampIngot2;
			iWinGoldIngot = GSPlay.custom.iGold / iRateGoldIngot2;
		}
		seqWin = CUIAnimation.getSeq(2);
		
		GSPlay.imgNumInital();
		GSPlay.imgGoldInital();
		GSPlay.imgBtnRedInital();
		GSPlay.binEndInital();
		GSPlay.imgBtnWordInital();
		GSPlay.imgNumYellowBigInital();
		GSPlay.imgArrowGreenInital();
		
		int numW = GSPlay.imgNumBlue.getWidth() / 10;
		iLoseMyIngotX = 400 - numW * 5;
	}

	public void leaveWin() {
		GSPlay.imgBtnRedClear();
		GSPlay.binEndClear();
		GSPlay.imgBtnWordClear();
		GSPlay.imgNumYellowBigClear();
		CUIAnimation.clearWin();
		GSPlay.imgArrowGreenClear();
	}

	/**
	 * Paints the defeat dialog with revive and skip buttons, both priced at
	 * GSPlay.custom.iPerfectIngot, and the player's ingots. iWinStep counts painted frames, and
	 * from the seventh the give-up button appears and all three touch areas are registered.
	 */
	public void showLose() {
		FillRect();
		GSPlay.drawTipBox(iWinTipX, iWinTipY, iWinTipW, iWinTipH);
		//Failed
		GCanvas.g.drawImage(GSPlay.binEnd.loadRawTemp(5), iWinTipX + 200, iWinTipY + 15, 17);
		iWinStep++;
		
		//spend ingots to restore the camp
		Functions.drawBox(GCanvas.g, GSPlay.imgBtnRedAngle, GSPlay.imgBtnRedSide, iWinTipX + iLoseBtnReviveX, iWinTipY + iLoseBtnReviveY, iLoseBtnReviveW, 3);
		Functions.drawPartImage(GSPlay.imgBtnWordFour, iWinTipX + iLoseBtnReviveX, iWinTipY + iLoseBtnReviveY, 0, GSPlay.imgBtnWordFour.getHeight() / 3, GSPlay.imgBtnWordFour.getWidth(), GSPlay.imgBtnWordFour.getHeight() / 3, 3);
		GCanvas.g.drawImage(GSPlay.imgArrowGreen, iWinTipX + iLoseBtnReviveX + iLoseBtnArrowGreenSpaceW, iWinTipY + iLoseBtnReviveY, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, iWinTipX + iLoseBtnReviveX + iLoseBtnArrowGreenSpaceW, iWinTipY + iLoseBtnReviveY, 10);
		Functions.drawNum(GSPlay.custom.iPerfectIngot, GSPlay.imgNumYellow, iWinTipX + iLoseBtnReviveX + iLoseBtnArrowGreenSpaceW, iWinTipY + iLoseBtnReviveY, 6);
		
		//spend ingots to skip the level
		Functions.drawBox(GCanvas.g, GSPlay.imgBtnRedAngle, GSPlay.imgBtnRedSide, iWinTipX + iLoseBtnJumpX, iWinTipY + iLoseBtnJumpY, iLoseBtnJumpW, 3);
		Functions.drawPartImage(GSPlay.imgBtnWordFour, iWinTipX + iLoseBtnJumpX, iWinTipY + iLoseBtnJumpY, 0, GSPlay.imgBtnWordFour.getHeight() * 2 / 3, GSPlay.imgBtnWordFour.getWidth(), GSPlay.imgBtnWordFour.getHeight() / 3, 3);
		GCanvas.g.drawImage(GSPlay.imgArrowGreen, iWinTipX + iLoseBtnJumpX + iLoseBtnArrowGreenSpaceW, iWinTipY + iLoseBtnJumpY, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, iWinTipX + iLoseBtnJumpX + iLoseBtnArrowGreenSpaceW, iWinTipY + iLoseBtnJumpY, 10);
		Functions.drawNum(GSPlay.custom.iPerfectIngot, GSPlay.imgNumYellow, iWinTipX + iLoseBtnJumpX + iLoseBtnArrowGreenSpaceW, iWinTipY + iLoseBtnJumpY, 6);
		
		if (iWinStep >= 7) {
			//give up button, pressed state shifts it down
			Functions.drawBox(GCanvas.g, GSPlay.imgBtnRedAngle, GSPlay.imgBtnRedSide, iWinTipX + iLoseBtnQuitX, iWinTipY + iLoseBtnQuitY + ((GCanvas.iKeyDown == ikLose + 1) ? 3 : 0), iLoseBtnQuitW, 3);
			GCanvas.g.setColor(0xFFFFFF);
			TextUtil.drawString("放弃关卡", iWinTipX + iLoseBtnQuitX, iWinTipY + iLoseBtnQuitY + ((GCanvas.iKeyDown == ikLose + 1) ? 3 : 0), 3);
			if (!Info.isShown() && !showFee) {
				GCanvas.AddBtnAndRemoveOld(ikLose, 
						iWinTipX + iLoseBtnReviveX - 75, 
						iWinTipY + iLoseBtnReviveY - 18, 
						iLoseBtnReviveW, 
						40);
				
				GCanvas.AddBtnAndRemoveOld(ikLose + 2, 
						iWinTipX + iLoseBtnJumpX - 75, 
						iWinTipY + iLoseBtnJumpY - 18, 
						iLoseBtnJumpW, 
						40);
				
				GCanvas.AddBtnAndRemoveOld(ikLose + 1, 
						iWinTipX + iLoseBtnQuitX - 60, 
						iWinTipY + iLoseBtnQuitY - 18, 
						iLoseBtnQuitW, 
						40);
			}
		}
		
		GCanvas.g.drawImage(GSPlay.imgIngot, iWinTipX + iLoseMyIngotX, iWinTipY + iLoseMyIngotY, 10);
		Functions.drawNum(GameMain.iIngot, GSPlay.imgNumYellow, iWinTipX + iLoseMyIngotX, iWinTipY + iLoseMyIngotY, 6);
	}
	
	/**
	 * Revive needs more ingots than the price; it restores full camp HP, sets battle step 1, saves
	 * and goes back. Give up sets step 6. Skip, below level 29, unlocks the next level, charges
	 * only when the unlock reports success, then sets step 6 and goes back. Short of ingots, fee
	 * prompt 2 opens.
	 */
	public void keyPressLose() {
		if (!(Info.isShown())) {
		switch (GCanvas.iKeyUp) {
		case ikLose://restore the camp
			if (GameMain.iIngot > GSPlay.custom.iPerfectIngot) {
				GameMain.iIngot -= GSPlay.custom.iPerfectIngot;
				GSPlay.custom.iCampHp = GSPlay.custom.iCampHpMax;
				GameMain.iBattleStep = 1;
				GSPlay.gmain.RmsSave();
				CLoading.setLoading_In(CLoading.getPreInMode());
				GSPlay.custom.setCampDangerous();
			} else {
				GSPlay.startFee(2);
			}
			break;
		case ikLose + 1://give up
			CLoading.setLoading_In(CLoading.getPreInMode());
			GameMain.iBattleStep = 6;
			break;
		case ikLose + 2://skip to the next level
			if (GameMain.iIngot > GSPlay.custom.iPerfectIngot) {
				if (GameMain.gLevel < 29) {	
					if (GameMain.unlockCustom((GameMain.gLevel + 1))) {
						GameMain.iIngot -= GSPlay.custom.iPerfectIngot;
						GSPlay.gmain.RmsSave();
					}
				GameMain.iBattleStep = 6;
				CLoading.setLoading_In(CLoading.getPreInMode());
				} else {
					Info.setInfo("最后一关，不能继续跳过！", -1);
				}
			} else {
				GSPlay.startFee(2);
			}
			break;
		}
		}
	}
	
	/**
	 * Paints the victory dialog with title image 8 in mode 34 and image 1 otherwise, and plays
	 * seqWin. Only once the animation's frame index reaches its last frame is the hint shown and
	 * the whole dialog registered as -7.
	 */
	public void showWin() {
		FillRect();
		GSPlay.drawTipBox(iWinTipX, iWinTipY, iWinTipW, iWinTipH);
		if (CLoading.iInMode == 34) {
			GCanvas.g.drawImage(GSPlay.binEnd.loadRawTemp(8), iWinTipX + 200, iWinTipY + 15, 17);	
		} else {
			GCanvas.g.drawImage(GSPlay.binEnd.loadRawTemp(1), iWinTipX + 200, iWinTipY + 15, 17);
		}
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		seqWin.drawOnce(UI.cw >> 1, UI.ch >> 1, 0, 0, -1, 100);
		
		//the dialog can be closed once the animation reaches its last frame
		if (seqWin.getFrams() == seqWin.getTotalSeq() - 1) {
			GCanvas.g.setFontSize(25);
			Functions.drawSpecialText("点击对话框关闭", iWinTipX + 200, iWinTipY + iWinTipH - 10, 0xFFFFFF, 0xFFEF99, 0xFFE139, 0xFFD800, 0x612200, 33);
			GCanvas.g.setFontSize(20);
			if (!Info.isShown() && !showFee) {
				GCanvas.AddBtnAndRemoveOld(-7, 
						iWinTipX, 
						iWinTipY, 
						iWinTipW, 
						iWinTipH);
			}
		}
	}

	/*
	 * Draws the win screen number selected by itemIndex at (x, y).
	 */
	public static void drawWinGold(int itemIndex, int x, int y, int newRF, int picAttrValue) {
		// Draws one figure by index: 3 base reward, 4 camp HP, 5 its ingots, 6 gold, 7 its ingots,
		// 9 the total in large digits; other indexes draw nothing.
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		int digit = picAttrValue % 10;// last number of the value
		int tens = picAttrValue / 10 * 10;//tens of the value

		switch (itemIndex) {
		case 3://play reward
			Functions.drawNum(iWinRewardIngot, GSPlay.imgNumYellow, x, y, 20);
			break;
		case 4://play camp hp
			Functions.drawNum(GSPlay.custom.iCampHp, GSPlay.imgNumYellow, x, y, 20);
			break;
		case 5://play camp hp growth
			Functions.drawNum(iWinCampIngot, GSPlay.imgNumYellow, x, y, 20);
			break;
		case 6://play gold
			Functions.drawNum(GSPlay.custom.iGold, GSPlay.imgNumYellow, x, y, 20);
			break;
		case 7://play gold growth
			Functions.drawNum(iWinGoldIngot, GSPlay.imgNumYellow, x, y, 20);
			break;
		case 9://play total ingots gained
			Functions.drawNum(iWinRewardIngot + iWinCampIngot + iWinGoldIngot, GSPlay.imgNumYellowBig, x, y, 20);
			break;
		default:
			break;
		}

		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
	}

	/**
	 * Closing pays out all three rewards and records the level: full camp HP marks it perfect,
	 * otherwise it becomes won unless already perfect, so a perfect result is never downgraded.
	 * Then step 6, back to the previous mode, and save.
	 */
	public void keyPressWin() {
		if (!(Info.isShown())) {
		switch (GCanvas.iKeyUp) {
		case -7:
			GameMain.iIngot += (iWinRewardIngot + (iWinCampIngot + iWinGoldIngot));
			if (GSPlay.custom.iCampHp != GSPlay.custom.iCampHpMax) {
				if (GameMain.iBigMapCampState[GameMain.gLevel] != GameMain.iBigMapPerfect) {
					GameMain.iBigMapCampState[GameMain.gLevel] = GameMain.iBigMapWin;
				}
			} else {
				GameMain.iBigMapCampState[GameMain.gLevel] = GameMain.iBigMapPerfect;
			}
			CLoading.setLoading_In(CLoading.getPreInMode());
			GameMain.iBattleStep = 6;
			GSPlay.gmain.RmsSave();
			break;
		}
		}
	}

	/**
	 * Unlocks the level after the current one and saves.
	 */
	public static void unlockCustom() {
		GameMain.unlockCustom((GameMain.gLevel + 1));
		GSPlay.gmain.RmsSave();
	}
	
	/**
	 * Sizes the intro dialog and text area from the screen, capped at 560 by 360 and 500 by 250;
	 * at 800 by 480 the dialog is 700 capped to 560 by 480 capped to 360. The level text comes
	 * from DataTool for GameMain.iBigMapSelect between open and close, wrapped into the text area.
	 */
	public void setIntro() {
		iIntroTipW = UI.cw * 560 / 640;
		iIntroTipH = UI.ch * 360 / 360;
		if (iIntroTipW > 560) {
			iIntroTipW = 560;
		}
		if (iIntroTipH > 360) {
			iIntroTipH = 360;
		}
		iIntroTipX = UI.cw - iIntroTipW >> 1;
		iIntroTipY = UI.ch - iIntroTipH >> 1;
		iIntroWordW = UI.cw * 500 / 640;
		iIntroWordH = UI.ch * 250 / 360;
		if (iIntroWordW > 500) {
			iIntroWordW = 500;
		}
		if (iIntroWordH > 250) {
			iIntroWordH = 250;
		}
		iIntroWordX = UI.cw - iIntroWordW >> 1;
		iIntroWordY = UI.ch - iIntroWordH >> 1;
		GSPlay.imgBtnInital();
		GSPlay.imgTitleInital();
		GSPlay.imgTipInital();
		GSPlay.imgTitleTipInital();
		GSPlay.imgBtnRedInital();
		GSPlay.imgBtnWordInital();
		DataTool.openData();
		DataTool.loadIntroArray();
		strIntro = DataTool.setIntro(GameMain.iBigMapSelect);
		DataTool.clearIntro();
		DataTool.closeData();
		tcIntro = new TextContainer();
		tpIntro = new TextPainter();
		tcIntro.setText(strIntro);
		tcIntro.splitByRect(iIntroWordW, iIntroWordH);
		tcIntro.setRect(iIntroWordW, iIntroWordH);
		tcIntro.setColor(0xFFFFFF);
		iIntroShowLines = tcIntro.getLines();
	}
	
	public void leaveIntro() {
		GSPlay.imgTitleClear();
		GSPlay.imgBtnClear();
		GSPlay.imgTipClear();
		GSPlay.imgBtnRedClear();
		GSPlay.imgBtnWordClear();
		GSPlay.imgTitleTipClear();
		strIntro = null;
		tcIntro = null;
		tpIntro = null;
	}
	
	/**
	 * Draws the intro text, close icon and confirm button, plus the tutorial hint in mode 25. Each
	 * frame the line counter advances once every fourth frame: iIntroLinesTimes runs 0 to 3 and
	 * the step happens once it passes 2.
	 */
	public void showIntro() {
		FillRect(true);
		
		GSPlay.drawTipBox(iIntroTipX, iIntroTipY, iIntroTipW, iIntroTipH, 70);
		//Story
		Functions.drawPartImage(GSPlay.imgTitlePage, iIntroTipX + (iIntroTipW >> 1), iIntroTipY + 10, 0, GSPlay.imgTitlePage.getHeight() * 3 / 4, GSPlay.imgTitlePage.getWidth(), GSPlay.imgTitlePage.getHeight() >> 2, 17);
	
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		GCanvas.g.setColor(0xFFFFFF);
		tpIntro.drawText(tcIntro, iIntroWordX, iIntroWordY, 20);
		if (iIntroLinesTimes > iIntroLinesTimesSpace) {
			iIntroShowLines++;
			iIntroLinesTimes = 0;
		} else {
			iIntroLinesTimes++;
		}
		
		GCanvas.g.drawImage(GSPlay.imgForkTip, iIntroTipX + iIntroTipW - 4, iIntroTipY + 4 + GSPlay.iBtnShake(-7, !(Info.isShown())), 24);
		GSPlay.drawBtnRed(GCanvas.g, iIntroTipX + (iIntroTipW >> 1), iIntroTipY + iIntroTipH - 30 + GSPlay.iBtnShake(55, !(Info.isShown()) ? true : false), 80, 3, 55, GSPlay.imgBtnWordTwo, 7, 8);
		if (!Info.isShown() && !showFee) {
			GCanvas.AddBtnAndRemoveOld(-7, 
				iIntroTipX + iIntroTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, 
				iIntroTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, 
				GSPlay.imgForkTip.getWidth() << 1, 
				GSPlay.imgForkTip.getHeight() << 1);
		}

		
		//Function
		switch (GSPlay.mode) {
		case 25:
			CTeach.showTeachIntroFG();
			break;
		}
	}
	
	private void setIntroShowAll() {
		iIntroShowLines = tcIntro.getLines();
	}
	
	public void keyPressIntro() {
		if (!(Info.isShown())) {
		switch (GCanvas.iKeyUp) {
		case -7:
			// In mode 25 closing also restores CLoading's previous mode.
			if (GSPlay.mode == 25) {
				CLoading.setLoading_In(CLoading.getPreInMode());
				CLoading.setLoading(CLoading.iPreMode);
				
			} else {
				CLoading.setLoading_In(CLoading.getPreInMode());
			}
			break;
		case 55:
			// Confirm completes the text while iIntroShowLines is below the line count, otherwise
			// it closes the intro through mode 26 and loads mode 21.
			if (iIntroShowLines < tcIntro.getLines()) {
				setIntroShowAll();
			} else {
				CLoading.closeMode_In(26);
				CLoading.setLoading(21);
			}
			break;
		}
		}
	}
	
	/**
	 * Starts the exchange at 200 ingots and centres the 360 by 250 dialog.
	 */
	public void initialExchange() {
		ingotExchangeCount = 200;
		iExchangeTipX = UI.cw - iExchangeTipW >> 1;
		iExchangeTipY = UI.ch - iExchangeTipH >> 1;
	}
	
	public void setExchange() {
		GSPlay.binInsertInital();
		GSPlay.imgTitleTipInital();
		GSPlay.imgNumInital();
		GSPlay.imgGoldInital();
		GSPlay.imgCircleInitial();
		GSPlay.imgBtnWordInital();
		GSPlay.imgBtnRedInital();
		GSPlay.imgTipInital();
		
	}
	
	public void clearExchange() {
		GSPlay.binInsertClear();
		GSPlay.imgCircleClear();
		GSPlay.imgBtnWordClear();
		GSPlay.imgBtnRedClear();
		GSPlay.imgTipClear();
	}
	
	/**
	 * Shows the ingots offered, the gold they buy at 10 each (200 give 2000), the player's ingots
	 * and the buttons. The round buttons register 75 by 75 areas under 54 and 56, the same codes
	 * as the left and right keys.
	 */
	public void showExchange(Graphics g) {
		FillRect();
		GSPlay.drawTipBoxAddTitle(iExchangeTipX, iExchangeTipY, iExchangeTipW, iExchangeTipH);
		Functions.drawPartImage(GSPlay.imgTitleTip, iExchangeTipX + 180, iExchangeTipY + 18, 0, GSPlay.imgTitleTip.getHeight() * 2 / 3, GSPlay.imgTitleTip.getWidth(), GSPlay.imgTitleTip.getHeight() / 3, 3);
		
		//Ingot count
		g.drawImage(GSPlay.imgIngot, iExchangeTipX + 130, iExchangeTipY + iExchangeLine1H, 6);
		Functions.drawNum(ingotExchangeCount, GSPlay.imgNumYellow, iExchangeTipX + 170, iExchangeTipY + iExchangeLine1H, 6);
		//Right circle button
		GCanvas.g.drawImage(GSPlay.imgCircleBtn, iExchangeTipX + 277, iExchangeTipY + iExchangeLine1H + GSPlay.iBtnShake(56, !(Info.isShown())), 3);
		Functions.drawPartImage(GSPlay.imgCircleIcon, iExchangeTipX + 277, iExchangeTipY + iExchangeLine1H + GSPlay.iBtnShake(56, !(Info.isShown())), 0, GSPlay.imgCircleIcon.getHeight() * 0 / 4, GSPlay.imgCircleIcon.getWidth(), GSPlay.imgCircleIcon.getHeight() / 4, 3);
		//Left circle button
		GCanvas.g.drawImage(GSPlay.imgCircleBtn, iExchangeTipX + 86, iExchangeTipY + iExchangeLine1H + GSPlay.iBtnShake(54, !(Info.isShown())), 3);
		Functions.drawPartImage(GSPlay.imgCircleIcon, iExchangeTipX + 83 + 2, iExchangeTipY + iExchangeLine1H + GSPlay.iBtnShake(54, !(Info.isShown())), 0, GSPlay.imgCircleIcon.getHeight() * 1 / 4, GSPlay.imgCircleIcon.getWidth(), GSPlay.imgCircleIcon.getHeight() / 4, 3);

		g.drawImage(GSPlay.binInsert.loadRawTemp(0), iExchangeTipX + 180, iExchangeTipY + iExchangeLine2H, 3);
		
		//Gold count
		g.drawImage(GSPlay.imgGoldTwo, iExchangeTipX + 130, iExchangeTipY + iExchangeLine3H, 6);
		Functions.drawNum(ingotExchangeCount * 10, GSPlay.imgNumYellow, iExchangeTipX + 170, iExchangeTipY + iExchangeLine3H, 6);
		//Owned ingots
		g.drawImage(GSPlay.imgIngot, iExchangeTipX + 300 - 30, iExchangeTipY + iExchangeLine4H - 5, 24);
		Functions.drawNum(GameMain.iIngot, GSPlay.imgNumYellow, iExchangeTipX + 300 - 30, iExchangeTipY + iExchangeLine4H + 10, 6);
		
		//Confirm button
		GSPlay.drawBtnRed(GCanvas.g, iExchangeTipX + 180, iExchangeTipY + iExchangeLine4H + GSPlay.iBtnShake(55, !(Info.isShown())), 80, 3, 55, GSPlay.imgBtnWordTwo, 4, 8);
		//Close button
		GCanvas.g.drawImage(GSPlay.imgForkTip, iExchangeTipX + iExchangeTipW - 4, iExchangeTipY + 4 + GSPlay.iBtnShake(-7, !(Info.isShown())), 24);
		
		
		if (!Info.isShown() && !showFee) {	
			GCanvas.AddBtnAndRemoveOld(-7, 
				iExchangeTipX + iExchangeTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, 
				iExchangeTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, 
				GSPlay.imgForkTip.getWidth() << 1, 
				GSPlay.imgForkTip.getHeight() << 1);
			GCanvas.AddBtnAndRemoveOld(54,
				iExchangeTipX + 58,
				iExchangeTipY + iExchangeLine1H - 37,
				75,
				75);
			GCanvas.AddBtnAndRemoveOld(56,
				iExchangeTipX + 247,
				iExchangeTipY + iExchangeLine1H - 37,
				75,
				75);
		}
	}
	
	





	//游戏菜单
	
	
	

	//快捷兑换
	public void keyPressExchange(){
		// Right adds 50 up to 1000 and left removes 50 down to 0. Confirm with fewer ingots than
		// the amount opens fee prompt 2. Otherwise it converts at 10 gold per ingot, saves and
		// reports the gold gained.
		if(Info.isShown()){
			return;
		}
		
		switch(GCanvas.iKeyUp){
		case -4:
		case 56:
			ingotExchangeCount += ingotExchangeStep;
			if(ingotExchangeCount > ingotExchangeMax)
				ingotExchangeCount = ingotExchangeMax;
			break;
		case -3:
		case 54:
			ingotExchangeCount -= ingotExchangeStep;
			if(ingotExchangeCount < 0)
				ingotExchangeCount = 0;
			break;
		case -6:
		case -5:
		case 55:
			System.out.println("GameMain.iIngot =="+GameMain.iIngot+"GameMain.idFeeIngo ==2");
			if(GameMain.iIngot < ingotExchangeCount){
				GSPlay.startFee(2);
			}
			else{
				GameMain.iIngot -= ingotExchangeCount;
				GSPlay.custom.iGold += ingotExchangeCount*10;
				GSPlay.gmain.RmsSave();
				Info.setInfo("兑换成功，获得金币"+ingotExchangeCount*10, -1);
			}
			break;
		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());
			break;
		}
	}

	//菜单项对应的图片帧
	private static int getPicIndex(char k){
		// Maps a menu letter to its frame in the six-frame menu image; an unknown letter is logged
		// and gives -1.
		int idx = -1;
		switch(k){
		case 'a':
			idx = 5;
			break;
		case 'b':
			idx = 4;
			break;
		case 'c':
			idx = 3;
			break;
		case 'd':
			idx = 2;
			break;
		case 'e':
			idx = 0;
			break;
		default:
			System.out.println("error  getPicIndex==" + k);
		}
		return idx;
	}

	/**
	 * Centres the items at 90-pixel pitch: four commands span 90*4 - 40 = 320, so in the 480
	 * dialog the first item sits 80 pixels in, 105 below the top.
	 */
	public void initialGameMenu(){
		iGameMenuSelect = 0;
		iGameMenuTipX = (UI.cw - iGameMenuTipW) >> 1;
		iGameMenuTipY = (UI.ch - iGameMenuTipH) >> 1;
		iGameMenuFirstX = iGameMenuTipX+
			((iGameMenuTipW-(90*strCommandGM.length()-40))>> 1);
		iGameMenuFirstY = iGameMenuTipY + 105;
	}
	
	public void setGameMenu(){
		GSPlay.binInsertInital();
		GSPlay.imgTipInital();
	}
	
	public void clearGameMenu(){
		GSPlay.binInsertClear();
		GSPlay.imgTipClear();
	}
	
	/**
	 * Draws the dialog, an arrow above the selected item, the item frames and their touch areas
	 * ikGameMenu + i, each 50 wide and 150 tall from 30 below the dialog top, and the close icon.
	 */
	public void showGameMenu(Graphics g){
		FillRect();

		//窗口
		GSPlay.drawTipBox(iGameMenuTipX, iGameMenuTipY, iGameMenuTipW, iGameMenuTipH);

		//箭头提示
		GSPlay.binInsert.loadRawTemp(7);
		Functions.drawRotateImage(GSPlay.binInsert.imgImageTemp,
				iGameMenuFirstX + 90 * iGameMenuSelect - (GSPlay.binInsert.imgImageTemp.getWidth() >> 1),
				iGameMenuFirstY - GSPlay.binInsert.imgImageTemp.getHeight(), 
				1);
		g.drawImage(GSPlay.binInsert.imgImageTemp, 
				iGameMenuFirstX + 90 * iGameMenuSelect, iGameMenuFirstY, 17);
		//菜单
		GSPlay.binInsert.loadRawTemp(6);
		for(int i=0; i<strCommandGM.length(); i++){
			Functions.drawPartImage(GSPlay.binInsert.imgImageTemp, 
					iGameMenuFirstX+i*90, iGameMenuFirstY, 
					GSPlay.binInsert.imgImageTemp.getWidth()*getPicIndex(strCommandGM.charAt(i))/6, 0, 
					GSPlay.binInsert.imgImageTemp.getWidth()/6, GSPlay.binInsert.imgImageTemp.getHeight(), 
					3);
			if(!Info.isShown()&&!showFee)
				GCanvas.AddBtnAndRemoveOld(ikGameMenu+i, 
						iGameMenuFirstX+i*90-25, iGameMenuTipY+30, 
						iGameMenuItemW, 150);
		}
		
		//叉叉
		GCanvas.g.drawImage(GSPlay.imgForkTip, 
				iGameMenuTipX+iGameMenuTipW-4, iGameMenuTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true), 
				24);
		if(!Info.isShown()&&!showFee)
			GCanvas.AddBtnAndRemoveOld(-7, 
					iGameMenuTipX+iGameMenuTipW-4-GSPlay.imgForkTip.getWidth()*3/2, iGameMenuTipY+4-GSPlay.imgForkTip.getHeight()/2, 
					GSPlay.imgForkTip.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
		

	}

	/**
	 * A tap on another item selects it and a tap on the selected one confirms. Confirm runs the
	 * selected letter's action: a goes back, b, c and d open modes 13, 3 and 9, and e asks through
	 * Info dialog idTipReturnBigMap.
	 */
	public void keyPressGameMenu(){
		if(Info.isShown()){
			return;
		}
		if(GCanvas.iKeyUp >= ikGameMenu && GCanvas.iKeyUp < ikGameMenu+strCommandGM.length()){
			//再次点击已选中的项视为确认
			if(iGameMenuSelect == GCanvas.iKeyUp - ikGameMenu){
				GCanvas.iKeyUp = 55;
			}else{
				iGameMenuSelect = GCanvas.iKeyUp - ikGameMenu;
			}
		}
		// 268435455 is the value the long-press handlers store to cancel a release, so it is kept
		// out of the log.
		if(GCanvas.iKeyUp!=268435455)
			Debug.print("keyPressGameMenu == "+GCanvas.iKeyUp);
		switch(GCanvas.iKeyUp){
		// 关闭
		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());
			break;
		// 7
		case 55:
			switch(strCommandGM.charAt(iGameMenuSelect)){
			case 'a':
				CLoading.setLoading_In(CLoading.getPreInMode());
				break;
			case 'b':
				CLoading.setLoading_In(13);
				break;
			case 'c':
				CLoading.setLoading_In(3);
				break;
			case 'd':
				CLoading.setLoading_In(9);
				break;
			case 'e':
				Info.setInfo(GSPlay.idTipReturnBigMap, "确认返回大地图吗？", "是", "否");
				break;
			default:
				System.out.println("error  进入选项错误 ！！！"+strCommandGM.charAt(iGameMenuSelect));
			}
			break;
		}
	}
	
	
	//***********************************************游戏  设置*******************************************************************
	
	public void initialSetting(){
		// Centres the settings dialog and fixes the volume row 125 pixels down, with the speaker
		// icon 80 and the slider 240 pixels in.
		iSettingCount = 200;
		iSettingTipX = (UI.cw - iSettingTipW) >> 1;
		iSettingTipY = (UI.ch - iSettingTipH) >> 1;
		iSettingLine1Y = iSettingTipY + 125;
		iSettingLine1W = 80;
		iSettingLine2W = 240;
	}
	
	public void setSetting(){
		GSPlay.binOutInital();	//音量图片
		GSPlay.imgArrowRightInital();	//箭头
		GSPlay.imgTipInital();	//对话框
	}
	
	public void clearSetting(){
		GSPlay.binOutClear();
		GSPlay.imgArrowRightClear();
		GSPlay.imgTipClear();
	}
	
	/**
	 * Draws the volume row. The first iSound fifths of the slider come from the lower half of its
	 * image and the rest from the upper half, so level 3 shows three fifths from the lower half.
	 * The arrows carry 80 by 60 touch areas under 54 and 56.
	 */
	public void showSetting(Graphics g){
		FillRect();
		
		//窗口
		GSPlay.drawTipBox(iSettingTipX, iSettingTipY, iSettingTipW, iSettingTipH);
		
		//音量图片
		GSPlay.binOut.loadRawTemp(2);
		Functions.drawPartImage(GSPlay.binOut.imgImageTemp, 
				iSettingTipX+iSettingLine1W, iSettingLine1Y, 
				0, 0, 
				GSPlay.binOut.imgImageTemp.getWidth(), 
				GSPlay.binOut.imgImageTemp.getHeight()>>1, 
				3);
		GSPlay.binOut.loadRawTemp(1);
		Functions.drawPartImage(GSPlay.binOut.imgImageTemp, 
				iSettingTipX+iSettingLine2W - (GSPlay.binOut.imgImageTemp.getWidth()>>1) + GameMain.iSound*GSPlay.binOut.imgImageTemp.getWidth()/5,
				iSettingLine1Y - (GSPlay.binOut.imgImageTemp.getHeight()>>2), 
				GameMain.iSound*GSPlay.binOut.imgImageTemp.getWidth()/5,
				0, 
				(5-GameMain.iSound) * GSPlay.binOut.imgImageTemp.getWidth()/5, 
				GSPlay.binOut.imgImageTemp.getHeight()>>1, 
				20);

		Functions.drawPartImage(GSPlay.binOut.imgImageTemp, 
				iSettingTipX+iSettingLine2W - (GSPlay.binOut.imgImageTemp.getWidth()>>1),
				iSettingLine1Y - (GSPlay.binOut.imgImageTemp.getHeight()>>2), 
				0,
				GSPlay.binOut.imgImageTemp.getHeight()>>1, 
				GameMain.iSound*GSPlay.binOut.imgImageTemp.getWidth()/5, 
				GSPlay.binOut.imgImageTemp.getHeight()>>1, 
				20);
		
		//箭头提示
		Functions.drawRotateImage(GSPlay.imgArrowRight, //左箭头
				iSettingTipX+iSettingLine2W-80-(GSPlay.imgArrowRight.getWidth()>>1) - GSPlay.iBtnShake(54, Info.isShown()?false:true), 
				iSettingLine1Y - (GSPlay.imgArrowRight.getHeight()>>1), 
				2
				);
		g.drawImage(GSPlay.imgArrowRight, 
				iSettingTipX+iSettingLine2W+80 + GSPlay.iBtnShake(56, Info.isShown()?false:true), 
				iSettingLine1Y,
				3);
		
		//叉叉
		GCanvas.g.drawImage(GSPlay.imgForkTip, 
				iSettingTipX+iSettingTipW-4, iSettingTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true), 
				24);
		if(!Info.isShown()&&!showFee){
			GCanvas.AddBtnAndRemoveOld(-7, 
					iSettingTipX+iSettingTipW-4-GSPlay.imgForkTip.getWidth()*3/2, iSettingTipY+4-GSPlay.imgForkTip.getHeight()/2, 
					GSPlay.imgForkTip.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
			GCanvas.AddBtnAndRemoveOld(54, 
					iSettingTipX+iSettingLine2W-80-40,iSettingLine1Y-30, 
					80, 60);
			GCanvas.AddBtnAndRemoveOld(56, 
					iSettingTipX+iSettingLine2W+80-40,iSettingLine1Y-30, 
					80, 60);
		}
	}
	private void resetGame(){
		gm.RmsReset();
		Info.setInfo("重置游戏成功", -1);
	}
	/**
	 * First settles a pending reset question: yes resets the save through gm.RmsReset, and both
	 * answers clear the dialog keys. Arrows then change the volume within 0 to 5 and apply it, and
	 * code 50 asks for reset confirmation.
	 */
	public void keyPressSetting(){
		if(Info.isShown()){
			return;
		}
		//重置游戏确认框的结果
		if(Info.id == GSPlay.idTipReset){
			if(Info.isKeyYes()){
				resetGame();
				Info.clearKey();
			}
			if(Info.isKeyNo()){
				Info.clearKey();
			}
		}
		
		switch(GCanvas.iKeyUp){
		//左箭头
		case 54:
		case -3:
		      GameMain.iSound--;
		      if(GameMain.iSound<0){
			GameMain.iSound = 0;
		      }
		      GSPlay.setSoudGain(GameMain.iSound);
			break;
		//右箭头
		case 56:
		case -4:
			GameMain.iSound++;
			if(GameMain.iSound>5){
				GameMain.iSound = 5;
			}
			GSPlay.setSoudGain(GameMain.iSound);
			break;
		
		//关闭
		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());
			break;
		case 50:
			Info.setInfo(GSPlay.idTipReset, "确定重置游戏吗？", "是", "否");
			break;
		}
	}
	
	
	//***********************************************游戏  帮助*******************************************************************
	
	public void initialHelp(){
		iHelpCount = 200;
		iHelpOffsetY = 0;
		iHelpTipX = (UI.cw - iHelpTipW) >> 1;
		iHelpTipY = (UI.ch - iHelpTipH) >> 1;
	}
	
	/**
	 * Sizes the help dialog to the help picture and title plus the tip box border on each side and
	 * a 5-pixel gap, then centres it.
	 */
	public void setHelp() throws Exception{
		GSPlay.imgTipInital();
		GSPlay.imgHelpPicInital();
		iHelpTipW=GSPlay.imgHelpPic.getWidth()+GSPlay.getTipBoxBorderW()*2;
		iHelpTipH=GSPlay.imgHelpPic.getHeight()+GSPlay.imgHelpTitle.getHeight()+GSPlay.getTipBoxBorderW()*2+5;
		iHelpTipX = (UI.cw - iHelpTipW) >> 1;
		iHelpTipY = (UI.ch - iHelpTipH) >> 1;
	}
	
	public void clearHelp(){
		GSPlay.imgTipClear();
		GSPlay.imgHelpPicClear();
	}
	
	public void showHelp(Graphics g){
		FillRect();
		
		//窗口
		GSPlay.drawTipBox(iHelpTipX, iHelpTipY, iHelpTipW, iHelpTipH);
		
		//叉叉
		GCanvas.g.drawImage(GSPlay.imgForkTip, 
				iHelpTipX+iHelpTipW-4, iHelpTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true), 
				24);
		if(!Info.isShown()&&!showFee)
			GCanvas.AddBtnAndRemoveOld(-7, 
					iHelpTipX+iHelpTipW-4-GSPlay.imgForkTip.getWidth()*3/2, iHelpTipY+4-GSPlay.imgForkTip.getHeight()/2, 
					GSPlay.imgForkTip.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
		// 绘制图片
		g.drawImage(GSPlay.imgHelpTitle, iHelpTipX+iHelpTipW/2, iHelpTipY+10,
				17);
		g.drawImage(GSPlay.imgHelpPic, iHelpTipX+iHelpTipW/2, iHelpTipY+10+GSPlay.imgHelpTitle.getHeight()+5,
				17);
	}

	public void keyPressHelp(){
		if(Info.isShown()){
			return;
		}
		switch(GCanvas.iKeyUp){
		//关闭
		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());
			break;
		}
	}
	
	
	//***********************************************游戏  关于*******************************************************************
	
	public void initialAbout(){
		iAboutCount = 200;
		iAboutOffsetY = 0;
		iAboutTipW = UI.cw*360/640;
		iAboutTipH = UI.ch*250/360;
		iAboutTipX = (UI.cw - iAboutTipW) >> 1;
		iAboutTipY = (UI.ch - iAboutTipH) >> 1;
	}
	
	/**
	 * Loads the about text from binRaw entry 0 into a box 60 pixels smaller than the dialog each
	 * way and records its wrapped height. A read failure is printed and the text left unset.
	 */
	public void setAbout(){
		GSPlay.imgTipInital();
		GSPlay.binRawInitial();
		tcHelp = new TextContainer();
		tpHelp = new TextPainter();
		try{
			tcHelp.setText(GSPlay.binRaw.open(0, false));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		tcHelp.setRect(iAboutTipW-60, iAboutTipH-60);
		tcHelp.splitByWidth(iAboutTipW-60);
		tcHelp.setColor(0xFFFFFF);
		iAboutTextHeight = tcHelp.getLines() * TextUtil.lineHeight();
	}
	
	public void clearAbout(){
		GSPlay.imgTipClear();
		GSPlay.binRawClear();			
		tcHelp = null;
		tpHelp = null;
	}
	
	/**
	 * The close icon sits above the dialog's top edge by its own height plus 5, and its touch area
	 * is the icon size plus 15.
	 */
	public void showAbout(Graphics g){
		FillRect();
		
		//窗口
		GSPlay.drawTipBox(iAboutTipX, iAboutTipY, iAboutTipW, iAboutTipH);
		
		int bw = 30;
		tpHelp.drawText(tcHelp, iAboutTipX+bw, iAboutTipY+bw+iAboutOffsetY, 20, false, 5, false, false, 2, null);
	
		//叉叉
		GCanvas.g.drawImage(GSPlay.imgForkTip, 
				iAboutTipX+iAboutTipW-4, iAboutTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true)
				-GSPlay.imgForkTip.getHeight()-5, 
				24);
		if(!Info.isShown()&&!showFee){
			int addW = 15;
			GCanvas.AddBtnAndRemoveOld(-7, 
					iAboutTipX+iAboutTipW-4-GSPlay.imgForkTip.getWidth()-5-addW/2, iAboutTipY+4-GSPlay.imgForkTip.getHeight()-addW/2, 
					GSPlay.imgForkTip.getWidth()+addW, GSPlay.imgForkTip.getHeight()+addW);
		}
		
	}
	
	public void keyPressAbout(){
		if(Info.isShown()){
			return;
		}
		switch(GCanvas.iKeyUp){
		//关闭
		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());
			break;
		}
	}
//**************************************************************************************************
	//剧情对话
	public static void setStory(){
		// The story screen forwards to the current level's story object, which owns the dialog
		// state.
		GSPlay.binBustInitial();
		GSPlay.custom.story.setDialog();
	}
	public static void clearStory(){
		GSPlay.binBustClear();
	}
	public static void showStory(){
		GSPlay.custom.story.drawDialog();
	}
	public static void keypressStory(){
		if(!Info.isShown()) GSPlay.custom.story.keyPressDlg();
	}
	public static void endStory(int storyId){
		CLoading.setLoading_In(CLoading.getPreInMode());
	}

	//宝物解锁
	public static void setItemBox(){
		// Prepares the chest that unlocks this level's treasures: builds the notice naming each,
		// unlocks them, and turns off the cover icon when the tutorial applies on level id 2. The
		// chest goes at the last boss position clamped 50 pixels inside the screen, so x 20
		// becomes 50.
		GSPlay.imgWordUnclockItemInital();
		bShowTip = true;
		bCanLeaveItemBox = false;
		GameMain.itembox = new CItemBox();
		strBox = "宝物 ";
		for(int i=0; i<GSPlay.custom.itemBox.length; i++){
			strBox = strBox + GSPlay.custom.itemBox[i].ItemName_Props + " ";
		}
		strBox = strBox + "已经解锁，可到宝物仓库中购买。";
		for(int i=0; i<GSPlay.custom.itemBox.length; i++){
			GSPlay.custom.itemBox[i].setUnlock();
		}
		if(CTeach.bNeedTeachCurCustom(GSPlay.custom) && GSPlay.custom.ID == 2){
			GameMain.itembox.bCoverIcon = false;
		}
		//宝箱位置取最后一个Boss的位置，并限制在屏幕内
		posBoxX = GameMain.lastBossPosX;
		posBoxY = GameMain.lastBossPosY;
		if(posBoxX < 50){
			posBoxX = 50;
		}else if(posBoxX > UI.cw - 50){
			posBoxX = UI.cw - 50;
		}
		if(posBoxY < 50){
			posBoxY = 50;
		}else if(posBoxY > UI.ch - 50){
			posBoxY = UI.ch - 50;
		}
	}

	public static void clearItemBox(){
		GameMain.itembox.clear();
		GSPlay.imgWordUnclockItemClear();
	}



	/**
	 * 界面参数
	 */


	public static void showItemBox(){
		// Step 0 draws the closed chest inside four rotated frame copies, blinking every 7 ticks,
		// with a hand hint and a code 55 tap area four times the chest size; positions follow the
		// map through Map.MapXtoDrawX. Step 1 lets the box draw its opening, and once it ends
		// shows a blinking notice and makes the whole screen a -6 area.
		switch (GameMain.itembox.iStep) {
		case 0:
			FillRect();
			if (GSPlay.iTimeTick % 7 < 4) {
				CItemBox.binItemBoxPic.loadRawTemp(0);
			} else {
				CItemBox.binItemBoxPic.loadRawTemp(0, (byte) -1, (byte) 100, 30);
			}
			int BoxX = Map.MapXtoDrawX(posBoxX);
			int BoxY = Map.MapYtoDrawY(posBoxY);
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp, BoxX - CItemBox.binItemBoxPic.imgImageTemp.getWidth(), BoxY - CItemBox.binItemBoxPic.imgImageTemp.getHeight(), 0); 
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp, BoxX , BoxY - CItemBox.binItemBoxPic.imgImageTemp.getHeight(), 2);
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp, BoxX - CItemBox.binItemBoxPic.imgImageTemp.getWidth(), BoxY, 1); 
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp ,BoxX , BoxY, 3);
			GSPlay.binBattle.loadRawTemp(29);
			GCanvas.g.drawImage(GSPlay.binBattle.imgImageTemp, BoxX, BoxY, 3);
			// iSmallFrames counts down to 0, and the tap area sits 3 pixels higher for each
			// remaining frame.
			if (GameMain.itembox.iSmallFrames > 0) {
				GameMain.itembox.iSmallFrames--;
			}
			GCanvas.AddBtnAndRemoveOld(55, BoxX  - GSPlay.binBattle.imgImageTemp.getWidth() - 50, BoxY - GSPlay.binBattle.imgImageTemp.getHeight() - GameMain.itembox.iSmallFrames * 3 - 50, GSPlay.binBattle.imgImageTemp.getWidth() << 2, GSPlay.binBattle.imgImageTemp.getHeight() << 2);
			Functions.drawRotateImage(GSPlay.imgHand, BoxX, BoxY - GSPlay.imgHand.getWidth() - GSPlay.binBattle.imgImageTemp.getHeight() / 2 + GameMain.ShakeValue(30, GSPlay.iTimeTick), 6);
			break;
		case 1:
			FillRect();
			GameMain.itembox.draw(GCanvas.g);
			if (GameMain.itembox.endDraw()) {
				if (GSPlay.iTimeTick % 7 < 4) {
					GCanvas.g.drawImage(GSPlay.imgWordUnclockItem, UI.cw >> 1, UI.ch - 70, 17);
				}
				GCanvas.AddBtnAndRemoveOld(-6, 0, 0, UI.cw, UI.ch);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Info dialog 8 is the unlock notice; either answer closes mode 53 and allows leaving.
	 * Otherwise step 0 opens the chest on 55, clearing touch areas and playing a sound. Step 1 on
	 * -6 shows the notice once while fee 0 is active, or else closes the box, sets iFeeCustomStlye
	 * to 1 and starts fee 0. The map stays draggable throughout.
	 */
	public static void keypressItemBox(){
		if (Info.id == 8) {
			if (Info.isKeyYes()) {
				Info.clearKey();
				System.out.println("改为可以离开");
				CLoading.closeMode_In(53);
				bCanLeaveItemBox = true;
			} else if (Info.isKeyNo()) {
				Info.clearKey();
				System.out.println("改为可以离开");
				CLoading.closeMode_In(53);
				bCanLeaveItemBox = true;
			}	
		}  else if (!Info.isShown()) {
			switch (GameMain.itembox.iStep) {
			case 0:
				if (GCanvas.iKeyUp == 55) {
					GameMain.itembox.iStep = 1;
					GCanvas.ClearBtn();
					GSPlay.SoundPlay_Wav("press");
				}
				break;
			case 1:
				if (GCanvas.iKeyUp == -6) {
					if(GSPlay.fee.isActived(0))
					{
						if (bShowTip) {
							bShowTip = false;
							Info.setInfo(8, strBox, "", "");
						}

					} else {
						CLoading.closeMode_In(53);
						bCanLeaveItemBox = true;
						GameMain.iFeeCustomStlye = 1;
						GSPlay.startFee(0);
					}
				}
				break;
			default:
				break;
			}
			GameMain.dragMap();
		}

	}
	public static void endItemBox(int storyId){

	}
	/**
	 * 道具预览
	 */

	public static void preSetItemIntro(CItem item){
		itemIntro = item;
	}
	/**
	 * Builds the intro text: a line saying who may use the treasure (any hero for profession 0,
	 * one named hero for 20, a profession otherwise) followed by the description, wrapped to 160
	 * pixels.
	 */
	public static void setItemIntro(){

		GSPlay.binItemInitial();
		GSPlay.imgLightSInital();
		GSPlay.imgShapeInital();
		iItemIntroTipX = UI.cw - iItemIntroTipW >> 1;
		iItemIntroTipY = UI.ch - iItemIntroTipH >> 1;
		iItemIntroContextOOY = 0;
		String str;
		if(itemIntro.ItemProfessionID == 0 ){
			str = "全体我方武将可用\\n" ;
		}else if (itemIntro.ItemProfessionID == 20) {
			str = CHero.findHero(itemIntro.ItemHeroID).strName + "专属武器\\n" ;
		} else {
			str = CHero.getProfessionName(itemIntro.ItemProfessionID) + "系专属武器\\n";
		}  

		str += itemIntro.ItemDescription_Props;
		tcHelp = new TextContainer();
		tpHelp = new TextPainter();
		tcHelp.setText(str);
		tcHelp.splitByWidth(iItemIntroContextW);
		tcHelp.setColor(0xffffff);
		tcHelp.setRect(iItemIntroContextW, iItemIntroTipH); 
	}
	public static void clearItemIntro(){
		GSPlay.binItemClear();
		GSPlay.imgLightSClear();
		GSPlay.imgShapeClear();
		tcHelp = null;
		tpHelp = null;
	}
	/**
	 * Draws the dialog, glow for quality 1, icon, name, the text clipped to a 110-pixel window at
	 * the current offset, a scrollbar when the text is taller, and the close icon. The bar
	 * position is a percentage: 160 pixels of text in a 110 window at offset -25 gives 100 * 25 /
	 * 50 = 50.
	 */
	public static void showItemIntro(Graphics g){
		/*
		 * 半透黑色玻璃区
		 */
		GSPlay.drawTipBox(iItemIntroTipX, iItemIntroTipY, iItemIntroTipW, iItemIntroTipH);
		if (itemIntro.iQuality == 1) {
			GSPlay.drawlight(g, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + iItemIntroIconOY + 15);
		}
		itemIntro.drawIcon(g, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + iItemIntroIconOY, 17);
		if (itemIntro.iQuality == 0) {
			Functions.drawSpecialText(itemIntro.ItemName_Props, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + iItemIntroNameOY, 0xffffff, 0xffef99, 0xffe139, 0xffd800, 0x612200, 17);
		} else {
			Functions.drawSpecialText(itemIntro.ItemName_Props, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + iItemIntroNameOY, 0xffffff, 0xe9a4e9, 0xec5bec, 0xee1eee, 0x1d2088, 17);
		}
		g.setClip(iItemIntroTipX + iItemIntroContextOX, iItemIntroTipY + iItemIntroContextOY, iItemIntroTipW, iItemIntroContextH);
		tpHelp.drawText(tcHelp, iItemIntroTipX + iItemIntroContextOX, iItemIntroTipY + iItemIntroContextOY + iItemIntroContextOOY);

		g.setClip(0, 0, UI.cw, UI.ch);

		if(tcHelp.getLines() * TextUtil.lineHeight() > iItemIntroContextH){
			int scrollPose = 100 * (Math.abs(iItemIntroContextOOY)) / (tcHelp.getLines() * TextUtil.lineHeight() - iItemIntroContextH);
			int scroolLengh = tcHelp.getLines();
			Functions.drawScroll(g, scrollPose, iItemIntroContextH, TextUtil.lineHeight() * scroolLengh, 0xffffff, iItemIntroTipX + iItemIntroContextOX + iItemIntroContextW + 10, iItemIntroTipY + iItemIntroContextOY, 20, iItemIntroContextH, 20);
		}
		
		g.drawImage(GSPlay.imgWordGambleOK, iItemIntroTipX + (iItemIntroTipW >> 1), iItemIntroTipY + iItemIntroTipH - 15, 33);
		g.drawImage(GSPlay.imgForkTip, iItemIntroTipX + iItemIntroTipW - 4, iItemIntroTipY + 4 + GSPlay.iBtnShake(-7, !Info.isShown()), 24);
		if (!Info.isShown() && !showFee) {
			GCanvas.AddBtnAndRemoveOld(-7, iItemIntroTipX + iItemIntroTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, iItemIntroTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
		}
	}
	/**
	 * The drag amount is subtracted from the offset so the text follows the finger, then zeroed so
	 * it is applied once.
	 */
	public static void keyPressItemIntro(){
		iItemIntroContextOOY -= GCanvas.dragY;
		GCanvas.dragX = GCanvas.dragY = 0;
		// Clamping runs only when the text overflows the window; otherwise the text stays at the
		// top, and showItemIntro draws no scrollbar.
		if(-tcHelp.getLines() * TextUtil.lineHeight() + iItemIntroContextH < 0){
			// With 160 pixels of text in the 110-pixel window the offset stays between -50 and 0.
			if(iItemIntroContextOOY < -tcHelp.getLines() * TextUtil.lineHeight() + iItemIntroContextH){
				iItemIntroContextOOY = -tcHelp.getLines() * TextUtil.lineHeight() + iItemIntroContextH;
			}else if(iItemIntroContextOOY >= 0){
				iItemIntroContextOOY = 0;
			}
		}else{
			iItemIntroContextOOY = 0;
		}
		switch (GCanvas.iKeyUp) {
		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the first hero of the array.
	 */
	public void presetShapBuy(CHero[] heros, int type) {
		presetShapBuy(heros[0], type);
	}
	
	/**
	 * Stores the hero and footer type that setShapeBuy and showShapeBuy read.
	 */
	public void presetShapBuy(CHero hero, int type){
		
		heroShape = hero;
		iShapeType = type;
	}

	/**
	 * Lays out the 480 by 320 recruit dialog, loads its images, turns iShapeState 2 into 1, and
	 * joins each skill's name and intro into the scrolling text wrapped to iShapeSkillIntroW.
	 */
	public void setShapeBuy() {
		iShapeTipW = 480;
		iShapeTipH = 320;
		iShapeTipX = UI.cw - iShapeTipW >> 1;
		iShapeTipY = UI.ch - iShapeTipH >> 1;
		iShapeSkillIntroOffsetY = 0;
		GSPlay.imgBtnRedInital();
		GSPlay.imgBtnWordInital();
		GSPlay.imgWordShapeInital();
		GSPlay.imgTipInital();
		GSPlay.imgShapeInital();
		GSPlay.imgSkillInital();
		GSPlay.imgLineInital();
		GSPlay.imgArrowGreenInital();
		cardInitial();
		if (heroShape.iShapeState == 2) {
			heroShape.iShapeState = 1;
		}

		String str = null;
		if (heroShape.skill[0] != null) {
			str = heroShape.skill[0].strName + ":" + heroShape.skill[0].strIntro + "\\n";
		}
		if (heroShape.skill[1] != null) {
			str += heroShape.skill[1].strName + ":" + heroShape.skill[1].strIntro + "\\n";
		}
		if (heroShape.skill[2] != null) {
			str += heroShape.skill[2].strName + ":" + heroShape.skill[2].strIntro + "\\n";
		}
		tcShape = new TextContainer();
		tpShape = new TextPainter();
		tcShape.setText(str);
		tcShape.splitByRect(iShapeSkillIntroW, 1000);
		tcShape.setColor(0xffffff);
		tcShape.setRect(223, 500);
	}

	public void clearShapeBuy() {
		iShapeType = -1;
		Custom.heroShapeBuy = null;

		GSPlay.imgBtnRedClear();
		GSPlay.imgBtnWordClear();
		GSPlay.imgWordShapeClear();
		GSPlay.imgTipClear();
		GSPlay.imgShapeClear();
		GSPlay.imgSkillClear();
		GSPlay.imgLineClear();
		GSPlay.imgArrowGreenClear();
		cardClear();
	}

	/**
	 * Draws the recruit dialog: quality badge, hero card, and the skills that exist, the first one
	 * unconditionally. Then the close icon, divider and stats, the clipped skill text with a
	 * scrollbar when it is taller than 180 pixels, and the footer from drawShapeType.
	 */
	public void showShapeBuy(Graphics g) {
		FillRect();
		GSPlay.drawTipBox(iShapeTipX, iShapeTipY, iShapeTipW, 300);
		if (heroShape.iQuality == 1) {
			GCanvas.g.drawImage(GSPlay.imgWordHeroK2, iShapeTipX + iShapeHeroKOX, iShapeTipY + iShapeHeroKOY, 3);
		}else {
			GCanvas.g.drawImage(GSPlay.imgWordHeroK1, iShapeTipX + iShapeHeroKOX, iShapeTipY + iShapeHeroKOY, 3);
		}
		drawCard(heroShape, iShapeTipX + iShapeHeroOX, iShapeTipY + iShapeHeroOY);

		int iTempX = iShapeTipX + iShapFirstSkillX, iTempY = iShapeTipY + iShapFirstSkillY + 0;
		Functions.drawPartImage(GSPlay.imgSkill, iTempX, iTempY, GSPlay.imgSkill.getWidth() * 0 / 3, 0, GSPlay.imgSkill.getWidth() / 3, GSPlay.imgSkill.getHeight(), 20);
		Functions.drawStringWithColorfulBorder(GCanvas.g, heroShape.skill[0].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33, 0xffffff, 0x000000);
		if (heroShape.skill[1] != null) {
			iTempX = iShapeTipX + iShapFirstSkillX;
			iTempY = iShapeTipY + iShapFirstSkillY + iShapeSkillSpace;
			Functions.drawPartImage(GSPlay.imgSkill, iTempX, iTempY, GSPlay.imgSkill.getWidth() * 1 / 3, 0, GSPlay.imgSkill.getWidth() / 3, GSPlay.imgSkill.getHeight(), 20);
			GCanvas.g.setColor(0xffffff);
			TextUtil.drawString(heroShape.skill[1].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroShape.skill[1].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33, 0xffffff, 0x000000);
		}
		if (heroShape.skill[2] != null) {
			iTempX = iShapeTipX + iShapFirstSkillX;
			iTempY = iShapeTipY + iShapFirstSkillY + iShapeSkillSpace * 2;
			Functions.drawPartImage(GSPlay.imgSkill, iTempX, iTempY, GSPlay.imgSkill.getWidth() * 2 / 3, 0, GSPlay.imgSkill.getWidth() / 3, GSPlay.imgSkill.getHeight(), 20);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroShape.skill[2].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33, 0xffffff, 0x000000);
		}

		g.drawImage(GSPlay.imgForkTip, iShapeTipX + iShapeTipW - 4, iShapeTipY + 4 + GSPlay.iBtnShake(-7, !Info.isShown()), 24);
		if (!Info.isShown() && !showFee) {
			GCanvas.AddBtnAndRemoveOld(-7, iShapeTipX + iShapeTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, iShapeTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
		}

		Functions.drawBox(g,  GSPlay.imgLineAngle, GSPlay.imgLineSide, iShapeTipX, iShapeTipY + iShapeLineH, iShapeTipW >> 1, 20);
		iTempX = iShapeTipX + iShapePro1W;
		int iTempX_2 = iShapeTipX + iShapePro2W;
		iTempY = iShapeTipY + iShapeLineH + iShapeProH;
		int iTempBet = 50;
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("职业 ", iTempX, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + CHero.getProfessionName(heroShape), iTempX + iTempBet, iTempY, 20);
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("激励 ", iTempX_2, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString(heroShape.iExciting + "级", iTempX_2 + iTempBet, iTempY, 20);
		iTempY = iShapeTipY + iShapeLineH + iShapeProH + TextUtil.lineHeight();
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("武力 ", iTempX, iTempY, 20); GCanvas.g.setColor(0xffffff); if (heroShape.iProfessionCur == 6 || heroShape.iProfessionCur == 7) {
			TextUtil.drawString("0", iTempX + iTempBet, iTempY, 20);
		} else  {
			TextUtil.drawString("" + heroShape.iAttackPower, iTempX + iTempBet, iTempY, 20);
		}
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("攻速 ", iTempX_2, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + heroShape.iAttackSpeed, iTempX_2 + iTempBet, iTempY, 20);
		iTempY = iShapeTipY + iShapeLineH + iShapeProH + TextUtil.lineHeight()*2;
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("视野 ", iTempX, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + heroShape.iRangeAttackCur, iTempX + iTempBet, iTempY, 20);
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("群伤 ", iTempX_2, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + heroShape.iGroup_inju, iTempX_2 + iTempBet, iTempY, 20);
		GCanvas.g.drawImage(GSPlay.imgWordSkillIntro, iShapeTipX + iShapeSkillIntroTitleOX, iShapeTipY + 13, 17);
		g.setClip(iShapeTipX + iShapeSkillIntroOX, iShapeTipY + iShapeSkillIntroOY, iShapeSkillIntroW, iShapeSkillIntroH);
		tpShape.drawText(tcShape, iShapeTipX + iShapeSkillIntroOX, iShapeTipY + iShapeSkillIntroOY + iShapeSkillIntroOffsetY, 20);
		g.setClip(0, 0, UI.cw, UI.ch);
		if(tcShape.getLines() * TextUtil.lineHeight() > iShapeSkillIntroH){
			int scrollPose = 100 * (Math.abs(iShapeSkillIntroOffsetY)) / (tcShape.getLines() * TextUtil.lineHeight() - iShapeSkillIntroH);
			int iSkillScrollTipW = 20;
			Functions.drawScroll(g, scrollPose, iShapeSkillIntroH, tcShape.getLines() * TextUtil.lineHeight(), 0xffffff, iShapeTipX + iShapeSkillIntroOX + iShapeSkillIntroW, iShapeTipY + iShapeSkillIntroOY, iSkillScrollTipW, iShapeSkillIntroH, 20);
		}
		drawShapeType(GCanvas.g, iShapeTipX + iShapeTypeOX, iShapeTipY + iShapeTypeOY);
	}

	/**
	 * Footer by iShapeType: lottery shows an OK word, recruit a red button with the hero's ingot
	 * price, recruited an OK word, help nothing; any other value is logged.
	 */
	private void drawShapeType(Graphics g, int iX, int iY) {
		switch (iShapeType) {
		case iShapeTypeGamble:
			g.drawImage(GSPlay.imgWordGambleOK, iX, iY, 3);
			break;
		case iShapeTypeShape:
			GSPlay.drawBtnRed(g, iX  , iY, 150, 3, GSPlay.iBtnShake(55, !Info.isShown()) + 55, GSPlay.imgBtnWordFour, 0, 3);
			GCanvas.g.drawImage(GSPlay.imgIngot, iX - 5, GSPlay.imgBtnRedAngle.getHeight() / 2 + iY + 6, 10);
			Functions.drawNum(heroShape.iIngot, GSPlay.imgNumYellow, iX - 5, GSPlay.imgBtnRedAngle.getHeight() / 2 + iY + 6, 6);
			break;
		case iShapeTypeShapeRes:
			g.drawImage(GSPlay.imgWordShapeOK, iX, iY, 3);
			break;
		case iShapeTypeHelp:
			
			break;
		default:
			Debug.print("drawShapeType error");
			break;
		}
	}


	

	//武将技能,Fee              
	//武将技能,Fee
	
	
	

	public static void setSound()
	{
		GSPlay.imgBG2Inital();
		GSPlay.imgYesNoInitial();
		GSPlay.imgOpenSoundInitial();
	}	
	public static void leaveSound()
	{
		GSPlay.imgBG2Clear();
		GSPlay.imgYesNoClear();
		GSPlay.imgOpenSoundClear();
	}
	/**
	 * Draws the sound prompt with the yes and no halves of imgYesNo in the bottom corners; their
	 * touch areas scale with the screen (70 pixels at 640 wide) and carry -6 and -7.
	 */
	public static void showSound()
	{		
		GCanvas.g.drawImage(GSPlay.imgBG2,UI.cw>>1,UI.ch>>1,3);
		GCanvas.g.drawImage(GSPlay.imgOpenSound, UI.cw>>1, UI.ch>>1, 3);
		Functions.drawPartImage(GSPlay.imgYesNo, 0, UI.ch, 0, 0, GSPlay.imgYesNo.getWidth()>>1,GSPlay.imgYesNo.getHeight(), 36);
		Functions.drawPartImage(GSPlay.imgYesNo, UI.cw, UI.ch, GSPlay.imgYesNo.getWidth()>>1, 0, GSPlay.imgYesNo.getWidth()>>1,GSPlay.imgYesNo.getHeight(), 40);	
		int btnSize  = UI.cw * 70 / 640;
		GCanvas.AddBtnAndRemoveOld(-6, 0, UI.ch - btnSize, btnSize, btnSize);
		GCanvas.AddBtnAndRemoveOld(-7, UI.cw - btnSize, UI.ch - btnSize, btnSize, btnSize);
		
	}
	
	public static void setPause()
	{
		GSPlay.imgPauseGameInitial();
	}	
	public static void leavePause()
	{
		GSPlay.imgPauseGameClear();
	}
	/**
	 * Dims the screen and shows the pause image, with the continue image bottom-left over a 140 by
	 * 50 area under -6.
	 */
	public static void showPause()
	{
		Functions.fillRect(0, 0, UI.cw,  UI.ch, 0x000000, 70);
		GCanvas.g.drawImage(GSPlay.imgPauseGame,UI.cw>>1,UI.ch>>1,3);
		GCanvas.g.drawImage(GSPlay.imgContiueGame,0,UI.ch,36);
		GCanvas.AddBtnAndRemoveOld(-6, 0, UI.ch - 50, 140, 50);
	}

	public static void setTip()
	{
		GSPlay.imgTipInital();
		GSPlay.imgBtnRedInital();
		GSPlay.imgBtnWordInital();		
	}
	public static void leaveTip()
	{
		GSPlay.imgTipClear();
		GSPlay.imgBtnRedClear();
		GSPlay.imgBtnWordClear();
	}
	/**
	 * Wraps a fee message and sizes the dialog from it. Mode 1 submode 0 wraps to 340 pixels in
	 * grey and prepares the bundle intro images; the rest wrap to the width minus both side
	 * margins in white.
	 */
	public static void setFeeText(int _feeMo,int _feeSub,String msg)
	{
		if(tcFee == null)
		{
			tcFee = new TextContainer();
			tpFee = new TextPainter();
		}
		tcFee.setText(msg);
		
		switch(_feeMo)
		{
		case 1:
			switch(_feeSub)
			{
			case 0:
				tcFee.splitByRect(340,iFeeTipH - iFeeTipSideH*2);		
				tcFee.setColor(0x9F9F9F);
				break;
			default:
				tcFee.splitByRect(iFeeTipW - iFeeTipSideW * 2,iFeeTipH - iFeeTipSideH*2);		
				tcFee.setColor(0xffffff);
				break;
			}
			break;
		default:
			tcFee.splitByRect(iFeeTipW - iFeeTipSideW * 2,iFeeTipH - iFeeTipSideH*2);
			tcFee.setColor(0xffffff);
			break;
		}
		
		tcFee.setRect(iFeeTipW, UI.ch);
		// Height is 24 per line plus 120, so 3 lines give 192.
		iFeeTipH = tcFee.getLines() * 24 + 120;
		iFeeTipX = UI.cw - iFeeTipW >> 1;
		iFeeTipY = UI.ch - iFeeTipH >> 1;
		
		switch(_feeMo)
		{
		case 1:
			switch(_feeSub)
			{
			case 0:
				setFeeCustomIntro();
				break;
			}
			break;
		}		
	}
	/**
	 * Marks a fee prompt as open; while showFee is true the other screens stop registering their
	 * touch areas.
	 */
	public static void setFee()
	{
		showFee = true;
		if(tcFee == null)
		{
			tcFee = new TextContainer();
			tpFee = new TextPainter();
		}

		iFeeTipX = UI.cw - iFeeTipW >> 1;
		iFeeTipY = UI.ch - iFeeTipH >> 1;
		
		GSPlay.imgBtnRedInital();
		GSPlay.imgTipInital();
		GSPlay.imgBtnWordInital();
		GSPlay.imgOKInital();
		GSPlay.binItemInitial();
	}
	/**
	 * Clears the flag and frees the fee images, including the bundle intro images when they were
	 * loaded.
	 */
	public static void leaveFee()
	{
		showFee = false;
		GSPlay.imgOKClear();
		GSPlay.binItemClear();
		leaveFeeCustomIntro();
	}
	/**
	 * Redraws the screen underneath first: the battle for previous mode 21, the big map for 32.
	 * Mode 1 submode 0 shows the bundle intro. Otherwise a box with the text is drawn; modes 2 to
	 * 5 add a close icon and confirm button, while mode 1 and any other mode use OK and back areas
	 * in the bottom corners.
	 */
	public static void drawFee(int _feeSub,int _feeMode)
	{
		switch(GSPlay.prevmode)
		{
		case 21:
			GSPlay.gmain.drawBattle();
			break;
		case 32:
			GameMain.showBigMap();
			break;
		}
		if(_feeMode == 1 && _feeSub == 0)
		{
			drawFeeCustomIntro();
		}
		else
		{
			FillRect(true);

			GSPlay.drawTipBox(iFeeTipX,iFeeTipY,iFeeTipW,iFeeTipH);
			tpFee.drawText(tcFee, iFeeTipX +  iFeeTipSideW ,iFeeTipY + iFeeTipSideH);

			boolean _ok = false;
			switch(_feeMode)
			{
			default:
			case 1:
				_ok = false;
				break;
			case 2:
				_ok = true;
				break;
			case 3:
				_ok = true;
				break;
			case 4:
				_ok = true;
				break;
			case 5:
				_ok = true;
				break;
			}
			if(_ok)
			{
				GCanvas.g.drawImage(GSPlay.imgForkTip, iFeeTipX +iFeeTipW - 4, iFeeTipY + 4 + GSPlay.iBtnShake(-7, !Info.isShown()), 24);
				GSPlay.drawBtnRed(GCanvas.g, iFeeTipX +(iFeeTipW>>1), (iFeeTipY + iFeeTipH - 15) + GSPlay.iBtnShake(-6, !Info.isShown()), 80, 33,-6,GSPlay.imgBtnWordTwo, 4, 8);
				if(!Info.isShown())
				{

					GCanvas.AddBtnAndRemoveOld(2, -7, iFeeTipX +iFeeTipW - 4 - (GSPlay.imgForkTip.getWidth()*3/2), iFeeTipY + 4-(GSPlay.imgForkTip.getHeight()/2), GSPlay.imgForkTip.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
					GCanvas.AddBtnAndRemoveOld(1, -6, iFeeTipX +(iFeeTipW>>1) - 40, (iFeeTipY + iFeeTipH - 15) - 60, 80, 60);
				}
			}
			else
			{
				GCanvas.g.drawImage(GSPlay.imgOK, 0, UI.ch, 36);
				GCanvas.AddBtnAndRemoveOld(1, -6, 0, UI.ch - 50, 120, 50);

				TextUtil.drawString("返回", UI.cw, UI.ch, 40);
				GCanvas.AddBtnAndRemoveOld(2, -7, UI.cw - 50 , UI.ch - 25, 50, 25);
				switch(_feeSub)
				{
				case 0://customer fee text
					GCanvas.g.drawImage(GSPlay.imgFeeBannerBottom, (GSPlay.iTimeTick%4 < 2 ? 2 : 0) + 120, 317, 0);
					break;
				}
			}
			
		}
	}

	/**
	 * The bundle box is two mirrored halves of imgFeeBox, so its width is twice the image width.
	 */
	private static void setFeeCustomIntro()
	{
		GSPlay.imgFeeBoxInital();
		GSPlay.imgLightSInital();
		iFeeCustomTipW = GSPlay.imgFeeBox.getWidth() << 1;
		iFeeCustomTipH = GSPlay.imgFeeBox.getHeight();
		bFeeCustomIntro = true;
	}

	/**
	 * Frees the bundle images only when bFeeCustomIntro shows they were loaded.
	 */
	private static void leaveFeeCustomIntro()
	{
		if(bFeeCustomIntro)
		{
			GSPlay.imgFeeBoxClear();
			GSPlay.imgLightSClear();
		}
	}

	//自定义计费介绍: 道具、武将、元宝、八卦阵
	private static void drawFeeCustomIntro()
	{
		// Draws the bundle offer at the fixed spot (144, 84). The treasures sit in a row 134
		// pixels apart, and the hero, ingot amount and bagua count in a second row 80 pixels
		// lower. The shop keeper follows, then OK and back areas in the bottom corners.
		int _boxX = 144;
		int _boxY = 84;
		Functions.fillRect(0, 0, UI.cw, UI.ch, 0x000000, 70);
		Functions.fillRect(_boxX, _boxY, iFeeCustomTipW, iFeeCustomTipH, 0x000000, 70);
		//左半边镜像绘制
		GCanvas.g.drawImage(GSPlay.imgFeeBox, GSPlay.imgFeeBox.getWidth() + _boxX, _boxY, 20);
		Functions.drawRotateImage(GSPlay.imgFeeBox, _boxX, _boxY, 2);
		tpFee.drawText(tcFee, 187, 91);
		GCanvas.g.drawImage(GSPlay.imgFeeBanner, iFeeCustomTipW / 2 + _boxX, _boxY, 33);

		int _x = iFeeGuanKaCol1OX + _boxX;
		int _y = iFeeGuanKaRaw1OY + _boxY;
		for(int col = 0; col < GameMain.itemFeeCustom.length; col++)
		{
			GSPlay.drawlight(GCanvas.g, _x + col * 134, _y);
			GameMain.itemFeeCustom[col].drawIcon(GCanvas.g, _x + col * 134, _y, 3);
			if(GameMain.itemFeeCustom[col].iQuality == 0)
			{
				Functions.drawSpecialText(GameMain.itemFeeCustom[col].ItemName_Props, _x + col * 134 + 24, _y, 16777215, 16773017, 16769337, 16766976, 6365696, 6);
			}
			else if(GameMain.itemFeeCustom[col].iQuality == 1)
			{
				Functions.drawSpecialText(GameMain.itemFeeCustom[col].ItemName_Props, _x + col * 134 + 24, _y, 16777215, 16773017, 16769337, 16766976, 6365696, 6);
			}
		}

		GSPlay.drawlight(GCanvas.g, _x, _y + 80 + 20 - 30);
		GameMain.heroFeeCustom[0].drawRoleFaceAni(_x, _y + 80 + 20, 20, 0, -1);
		if(GameMain.heroFeeCustom[0].iQuality == 0)
		{
			Functions.drawSpecialText(GameMain.heroFeeCustom[0].strName, _x + 24, _y + 80, 16777215, 16773017, 16769337, 16766976, 6365696, 6);
		}
		else if(GameMain.heroFeeCustom[0].iQuality == 1)
		{
			Functions.drawSpecialText(GameMain.heroFeeCustom[0].strName, _x + 24, _y + 80, 16777215, 15312105, 15490028, 15605486, 1908872, 6);
		}

		GSPlay.drawlight(GCanvas.g, _x + 134, _y + 80 - 9);
		GCanvas.g.drawImage(GSPlay.imgIngot, _x + 134, _y + 80 - 9, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, _x + 134 + 14, _y + 80 + 6, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, _x + 134 - 11, _y + 80 + 8, 3);
		Functions.drawSpecialText(GameMain.iFeeCustomIngot + "元宝", _x + 134 + 24, _y + 80, 16777215, 16773017, 16769337, 16766976, 6365696, 6);

		GSPlay.drawlight(GCanvas.g, _x + 268, _y + 80);
		GSPlay.binBattle.loadRawTemp(19);
		GCanvas.g.drawImage(GSPlay.binBattle.imgImageTemp, _x + 268, _y + 80, 3);
		Functions.drawSpecialText("八卦阵*" + GameMain.iFeeCustomBagua, _x + 268 + 24, _y + 80, 16777215, 15312105, 15490028, 15605486, 1908872, 6);

		GCanvas.g.drawImage(GSPlay.imgFeeShoper, 24, 87, 20);
		GCanvas.g.drawImage(GSPlay.imgOK, 0, UI.ch, 36);
		GCanvas.AddBtnAndRemoveOld(1, -6, 0, UI.ch - 50, 120, 50);
		GCanvas.g.setColor(0x9F9F9F);
		TextUtil.drawString("返回", UI.cw, UI.ch, 40);
		GCanvas.AddBtnAndRemoveOld(2, -7, UI.cw - 50, UI.ch - 25, 50, 25);
		GCanvas.g.drawImage(GSPlay.imgFeeBannerBottom, (GSPlay.iTimeTick%4 < 2 ? 2 : 0) + 120, 317, 0);
	}

	/**
	 *
	 * 购买武将
	 */
	public static void keypressShapeBuy()
	{
		// Runs when no Info dialog is up or a fee prompt is open. Dragging scrolls the skill text,
		// kept between -(text height - 180) and 0. Confirm tries to recruit the hero and switches
		// the footer to recruited when the hero is owned afterwards.
		if (!Info.isShown() || ingame.showFee)
		{
			ingame.iShapeSkillIntroOffsetY -= GCanvas.dragY;
			GCanvas.dragX = GCanvas.dragY = 0;
			if (-tcShape.getLines() * TextUtil.lineHeight() +ingame. iShapeSkillIntroH < 0)
			{
				if (ingame.iShapeSkillIntroOffsetY < -tcShape.getLines() * TextUtil.lineHeight() + ingame.iShapeSkillIntroH)
				{
					ingame.iShapeSkillIntroOffsetY = -tcShape.getLines() * TextUtil.lineHeight() + ingame.iShapeSkillIntroH;
				}
				else if (ingame.iShapeSkillIntroOffsetY >= 0)
				{
					ingame.iShapeSkillIntroOffsetY = 0;
				}

			}
			else
			{
				ingame.iShapeSkillIntroOffsetY = 0;
			}
	        switch (GCanvas.iKeyUp)
			{
	            case -6:
	            case -5:
	            case 55:
	            {
					heroShap(heroShape);
            		if(heroShape.iShapeState == 0)
	        			ingame.iShapeType = iShapeTypeShapeRes;
	                break;
	            }
	            case -7:
	            {
					CLoading.setLoading_In(CLoading.getPreInMode());
	            	break;
	        	}
	        }
		}
	}

	/**
	 * Recruits a hero not yet owned. With at least hero.iIngot ingots the price is taken,
	 * iShapeState becomes 0, the game is saved and true returned; with fewer, fee prompt 2 opens.
	 * An owned hero only logs.
	 */
	public static boolean heroShap(CHero hero)
	{
		boolean res = false;
		if(hero.iShapeState != 0)
		{
			if(GameMain.iIngot >= hero.iIngot)
			{
		    	GameMain.iIngot -= hero.iIngot;

				System.out.println("收服武将  " + hero.strName);
				hero.iShapeState=0;//（归顺）

				GSPlay.gmain.RmsSave();
				res = true;

			}
			else
			{
				GSPlay.startFee(2);
			}
		}
		else
		{
			Debug.print("武将 本来就是收服状态 ,error");
		}
		return res;
	}
    
    
    /**
     * Loads the lottery images and resets the state, then sizes the box from two mirrored halves
     * of imgGambleBox and sets button rows by screen size. Finally it fills three reel entries and
     * derives their spacing from the item background height.
     */
    public void setGamble()
    {
    	GSPlay.binInsertInital();
		GSPlay.binItemInitial();
		GSPlay.imgTipInital();
		GSPlay.imgBtnRedInital();
		GSPlay.imgGoldInital();
		GSPlay.imgNumInital();
		GSPlay.imgGamblePicInital();
    	GSPlay.imgArrowGreenInital();
		
		initialGambleState();
    	iGambleW = GSPlay.imgGambleBox.getWidth() << 1;
    	iGambleH = GSPlay.imgGambleBox.getHeight();
    	iGambleX = UI.cw - iGambleW >> 1;
    	iGambleY = UI.ch - iGambleH >> 1;
    	if(GSPlay.getScreenSize() == 0)
    	{
    		iGambleGoodBtnOY = 237;
	    	iGambleBadBtnOY  = 281;
    	}
    	else if(GSPlay.getScreenSize() == 1)
    	{
    		iGambleGoodBtnOY = 237;
    		iGambleBadBtnOY = 316;
    	}
    	iGambleFilms = new CGambleItem[3];
    	iGambleFilms[0] = new CGambleItem();
    	iGambleFilms[1] = new CGambleItem();
    	iGambleFilms[2] = new CGambleItem();
    	
    	iGambleFilms[0].GetNewItem();
    	iGambleFilms[1].GetNewItem();
    	iGambleFilms[2].GetNewItem();
    	
    	setGambleItem(GSPlay.imgGambleItemBG.getHeight() << 1);
    }
    
    
    public static void leaveGamble()
    {
    	GSPlay.binInsertClear();
		GSPlay.imgTipClear();
		GSPlay.imgBtnRedClear();
		GSPlay.imgNumClear();
    	GSPlay.binItemClear();
    	GSPlay.imgGamblePicClear();
    	GSPlay.imgArrowGreenClear();
		
		iGambleFilms = null;    	
    }
    
    /**
     * Back to waiting with the reel at speed 60, ready for the next draw.
     */
    public static void initialGambleState()
    {
    	iGambleState = iGambleStateShow;
    	iGambleSpeed = 60;
    }




	/**
	 * Paints the lottery and then runs gambleLogic, so the draw advances once per painted frame.
	 * The good button is greyed and disabled while a draw runs, both buttons show their costs, and
	 * the player's ingots appear near the top.
	 */
	public static void showGamble() {
		FillRect();

		Functions.fillRect(iGambleX, iGambleY, iGambleW, iGambleH, 0, 70);
		Functions.drawRotateImage(GSPlay.imgGambleBox, iGambleX, iGambleY, 2);
		GCanvas.g.drawImage(GSPlay.imgGambleBox, iGambleX + iGambleW, iGambleY, 24);

		// close
		GCanvas.g.drawImage(GSPlay.imgForkTip, iGambleX + iGambleW - 4, iGambleY + 3, 24);
		GCanvas.AddBtnAndRemoveOld(-7,
									iGambleX + iGambleW - 4 - (GSPlay.imgForkTip.getWidth() * 3) / 2,
									iGambleY + 3 - GSPlay.imgForkTip.getHeight() / 2,
									GSPlay.imgForkTip.getWidth() << 1,
									GSPlay.imgForkTip.getHeight() << 1);

		int iCenterX = iGambleX + (iGambleW >> 1);
		// The item window is built from copies of one background image placed around the window
		// centre.
		Functions.drawPartImage(GSPlay.imgGambleItemBG, iCenterX, iGambleY + iGambleCardOY, 0, 0, GSPlay.imgGambleItemBG.getWidth(), GSPlay.imgGambleItemBG.getHeight(), 40);
		Functions.drawPartImage(GSPlay.imgGambleItemBG, iCenterX, iGambleY + iGambleCardOY, 0, 0, GSPlay.imgGambleItemBG.getWidth(), GSPlay.imgGambleItemBG.getHeight(), 36);

		Functions.drawRotateImage(GSPlay.imgGambleItemBG, iCenterX - GSPlay.imgGambleItemBG.getWidth(), iGambleY + iGambleCardOY, 1);
		Functions.drawRotateImage(GSPlay.imgGambleItemBG, iCenterX, iGambleY + iGambleCardOY, 1);

		drawGambleItem(iCenterX - GSPlay.imgGambleItemBG.getWidth(),
				iGambleY + iGambleCardOY - GSPlay.imgGambleItemBG.getHeight(),
				GSPlay.imgGambleItemBG.getWidth() << 1,
				GSPlay.imgGambleItemBG.getHeight() << 1);

		if(iGambleState==iGambleStateShow){
			GSPlay.drawBtnRed_valid( GCanvas.g,
									 iCenterX,
									 iGambleY + iGambleGoodBtnOY + GSPlay.iBtnShake(51, !Info.isShown()),
									 130,
									 3,
									 51,
									 GSPlay.imgGambleBtnGood,
									 0,
									 1,
									 true);
		}else{
			GSPlay.drawBtnRed_valid( GCanvas.g,
									 iCenterX,
									 iGambleY + iGambleGoodBtnOY + GSPlay.iBtnShake(51, !Info.isShown()),
									 130,
									 3,
									 51,
									 GSPlay.imgGambleBtnGood_gray,
									 0,
									 1,
									 false);
		}
		GSPlay.drawBtnRed_valid( GCanvas.g,
								 iCenterX,
								 iGambleY + iGambleBadBtnOY + GSPlay.iBtnShake(53, !Info.isShown()),
								 100,
								 3,
								 53,
								 GSPlay.imgGambleBtnBad,
								 0,
								 1,
								 iGambleState==iGambleStateShow);
		// gold good
		GCanvas.g.drawImage(GSPlay.imgArrowGreen, iCenterX + 42 + 64, iGambleY + iGambleGoodBtnOY, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, iCenterX + 42 + 64, iGambleY + iGambleGoodBtnOY, 10);
		Functions.drawNum( GameMain.iIngotAdvance,
				           GSPlay.imgNumYellow,
						   iCenterX + 42 + 64,
						   iGambleY + iGambleGoodBtnOY,
						   6);
		// gold bad
		GCanvas.g.drawImage(GSPlay.imgArrowGreen, iCenterX + 42 + 64, iGambleY + iGambleBadBtnOY, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, iCenterX + 42 + 64, iGambleY + iGambleBadBtnOY, 10);
		Functions.drawNum( GameMain.iIngotCommon,
				           GSPlay.imgNumYellow,
						   iCenterX + 42 + 64,
						   iGambleY + iGambleBadBtnOY,
						   6);
		GCanvas.g.drawImage(GSPlay.imgIngot, iCenterX + 42 + 64 - 5, iGambleY + iGamblePlayerIngotOY - 5, 10);
		Functions.drawNum( GameMain.iIngot,
				           GSPlay.imgNumYellow,
						   iCenterX + 42 + 64 - 5,
						   iGambleY + iGamblePlayerIngotOY,
						   6);
		gambleLogic();
	}

	/**
	 * Advances a draw. While slowing, speed drops by 4 per frame (60, 56, ... 8, 4). At 5 or below
	 * it holds 5 until the reel offset is within 20 pixels of the spacing, then stops, and the
	 * middle entry is the prize.
	 */
	private static void gambleLogic() {
		if (!Info.isShown()) {
			switch (iGambleState) {
			case iGambleStateShow: // 待机
				break;

			case iGambleStateSLowing: // 旋转中
				if (iGambleSpeed > 5) {
					iGambleSpeed -= 4;
				} else {
					if (iGambleSpeed <= 5) {
						if (Math.abs(iGambleFilmOY - iGambleFilmSpace) < 20) {
							iGambleState = iGambleStateStop;
							iGambleSpeed = 0;
						} else {
							iGambleSpeed = 5;
						}
					}
				}
				break;

			case iGambleStateStop:
				// An owned hero pays random ingots; a new one is marked owned and the recruit
				// screen opens in lottery mode (52). A treasure with iState 200 or 201 becomes
				// bought (0) and its intro opens (54), while an owned one pays ingots. Every
				// outcome saves.
				if (iGambleFilms[1].type == 0) { // 武将
					if (iGambleFilms[1].hero.iShapeState == 0) {
						
						// Table rows are [amount, low, high]; the first row whose inclusive range
						// holds the roll (reduced modulo 100) gives the amount, and with no match
						// the roll itself is paid.
						int rnd = GCanvas.NextInt(100) % 100;
						for (int i = 0; i < GameMain.iIngotGambleProbability.length; i++) {
							if (rnd <= GameMain.iIngotGambleProbability[i][2] && rnd >= GameMain.iIngotGambleProbability[i][1]) {
								rnd = GameMain.iIngotGambleProbability[i][0];
								break;
							}
						}
						// The ingot branches show Info dialog idTipGamble, which halts this method
						// until keypressGambleTip resets the state.
						GameMain.iIngot += rnd;
						Info.setInfo(GSPlay.idTipGamble, "该武将已经获得 ,随机获得" + rnd + "元宝", "", "");
					}
					else{
						iGambleFilms[1].hero.iShapeState=0;
						GameMain.ig.presetShapBuy(iGambleFilms[1].hero, iShapeTypeGamble);
						CLoading.setLoading_In(52);
					}
				} else {
					if (iGambleFilms[1].item.iState == 201 || iGambleFilms[1].item.iState == 200) {
						iGambleFilms[1].item.iState = 0;						
						preSetItemIntro(iGambleFilms[1].item);
						CLoading.setLoading_In(54);
					} else { // 宝物存在
						int rnd = GCanvas.NextInt(100) % 100;
						for (int i = 0; i < GameMain.iIngotGambleProbability.length; i++) {
							if (rnd <= GameMain.iIngotGambleProbability[i][2] && rnd >= GameMain.iIngotGambleProbability[i][1]) {
								rnd = GameMain.iIngotGambleProbability[i][0];
								break;
							}
						}
						GameMain.iIngot += rnd;
						Info.setInfo(GSPlay.idTipGamble, "该宝物已经获得 ,随机获得" + rnd + "元宝", "", "");
					}
				}
				GSPlay.gmain.RmsSave();
				break;
		    }
		}
	}
	/**
	 * Either answer to the lottery result resets the state to waiting and clears the keys.
	 */
	public static void keypressGambleTip(){
		if (Info.id == GSPlay.idTipGamble) {
			if (Info.isKeyYes()) {
				initialGambleState();
				Info.clearKey();

			} else if (Info.isKeyNo()) {
				initialGambleState();
				Info.clearKey();
			}
		}
	}
	/**
	 * Input counts only while waiting. Each button checks its cost, takes it and starts slowing
	 * with a type (0 good, 1 common) that GetNewItem uses for the entries that follow. Short of
	 * ingots, the press is flagged and fee prompt 2 opens.
	 */
	public static void keypressGamble() {
		if (iGambleState != iGambleStateShow) {
			return;
		}
		switch (GCanvas.iKeyUp) {

		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());			
			break;
		case 51: // 优质 抽奖
			Debug.print("优质 抽奖  被按下");
			if(GameMain.iIngot >= GameMain.iIngotAdvance){
				iGambleState = iGambleStateSLowing;			
				iGambleType = 0;
				GameMain.iIngot -= GameMain.iIngotAdvance;				
			}else{
				 isKeyPressGameble=true;
				 GSPlay.startFee(2);
			}
			break;

		case 53: // 劣质 抽奖
			Debug.print("劣质 抽奖  被按下");
			if(GameMain.iIngot >= GameMain.iIngotCommon){
				iGambleState = iGambleStateSLowing;	
				iGambleType = 1;		
			    GameMain.iIngot -= GameMain.iIngotCommon;				 
			}else{
				 isKeyPressGameble=true;
				 GSPlay.startFee(2);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * setGamble passes twice the background height, so the spacing is that height plus 80;
	 * starting the offset at the spacing puts entry 1 at the window centre.
	 */
	private static void setGambleItem(int heightOfPerFilm) {
		// 初始化开始滚动时的
		// 当前卷轴偏移量
		iGambleFilmSpace = (heightOfPerFilm / 2) + 80;
		iGambleFilmOY = iGambleFilmSpace;
	}

	/**
	 * Draws the three entries at centre - offset + spacing * i, clipped to the window, with names
	 * only when inside it, then advances the offset by the speed. Reaching the spacing shifts the
	 * entries up and subtracts the spacing: spacing 140 and offset 130 at speed 20 give 150, then
	 * 10.
	 */
	private static void drawGambleItem(int x, int y, int w, int h) {
		int iCenterX = x + (w >> 1);
		int iCenterY = y + (h >> 1);

		int tmpNameY;

		GCanvas.g.setClip(x, y, w, h);

		for (int i = 0; i < iGambleFilms.length; i++) {
			GCanvas.g.setClip(x, y, w, h);
			if (iGambleFilms[i].type == 0) {
				iGambleFilms[i].hero.drawRoleFace(iCenterX, iCenterY - iGambleFilmOY + iGambleFilmSpace * i, 20,0, -1);
				
				 tmpNameY=iCenterY - iGambleFilmOY + iGambleFilmSpace * i-80;
				 if(tmpNameY>y && tmpNameY < y+h){
					 iGambleFilms[i].hero.drawName(iCenterX, tmpNameY);
					 GCanvas.g.setClip(x, y, w, h);
				 }
				
			} else {
				
				GCanvas.g.setClip(x, y, w, h);
				iGambleFilms[i].item.drawIcon(GCanvas.g, iCenterX, iCenterY - iGambleFilmOY + iGambleFilmSpace * i, 3);
				
				tmpNameY=iCenterY - iGambleFilmOY + iGambleFilmSpace * i-40;
				if(tmpNameY>y && tmpNameY < y+h){
					 iGambleFilms[i].item.drawName(iCenterX,tmpNameY);
					 GCanvas.g.setClip(x, y, w, h);
				 }

			}
		}

		iGambleFilmOY += iGambleSpeed;
		if (iGambleFilmOY >= iGambleFilmSpace) {
			updateFilms();
			// 更新卷轴显示
			iGambleFilmOY -= iGambleFilmSpace;
		}
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
	}

	/**
	 * Copies entries 1 and 2 into 0 and 1 field by field and draws a fresh entry 2, keeping the
	 * same three objects.
	 */
	private static void updateFilms() {
		iGambleFilms[0].type = iGambleFilms[1].type;
		iGambleFilms[0].item = iGambleFilms[1].item;
		iGambleFilms[0].hero = iGambleFilms[1].hero;

		iGambleFilms[1].type = iGambleFilms[2].type;
		iGambleFilms[1].item = iGambleFilms[2].item;
		iGambleFilms[1].hero = iGambleFilms[2].hero;
		iGambleFilms[2].GetNewItem();
	}

	/**
	 * Resolves a prize by index: lastType 0 is a treasure and 1 a hero, the reverse of
	 * CGambleItem.type. A new prize is marked owned and named; otherwise ingots are drawn from the
	 * table, rolling up to the last row's upper bound. It always saves and returns the message.
	 */
	private String getGambleItem(int lastType, int iGambleResultIndex) {
		String str = "抽奖获得";
		boolean getItem = false;
		if (lastType == 0) // 获得宝物
		{
			if (CItem.items[iGambleResultIndex].iState != 0) {
				getItem = true;
				CItem.items[iGambleResultIndex].iState = 0;
				str += CItem.items[iGambleResultIndex].ItemName_Props;
			} else {
				getItem = false;
			}
		} else if (lastType == 1) // 获得英雄
		{
			if (GameMain.heroAll[iGambleResultIndex].iShapeState != 0) {
				getItem = true;
				GameMain.heroAll[iGambleResultIndex].iShapeState = 0;
				str += GameMain.heroAll[iGambleResultIndex].strName;
			} else {
				getItem = false;
			}
		}

		int gold = 0;
		if (!getItem) {
			int rnd = GCanvas.NextInt(GameMain.iIngotGambleProbability[GameMain.iIngotGambleProbability.length - 1][2]);
			for (int i = 0; i < GameMain.iIngotGambleProbability.length; i++) {
				if (rnd >= GameMain.iIngotGambleProbability[i][1] && rnd <= GameMain.iIngotGambleProbability[i][2]) {
					gold = GameMain.iIngotGambleProbability[i][0];
					break;
				}
			}
			str += (gold + "元宝");
			GameMain.iIngot += gold;
		}
		this.gm.RmsSave();
		return str;
	}

	/**
	 * One reel entry: type 0 holds a hero, 1 a treasure.
	 */
	class CGambleItem {
		int type;
		CHero hero;
		CItem item;

		/**
		 * Chooses hero or treasure from the parity of GCanvas.NextInt(10, 100), then rolls inside
		 * the combined range for the current iGambleType and takes the first hero or treasure
		 * whose window holds the roll. When none matches, the field keeps its earlier reference.
		 */
		public void GetNewItem() {
			int rnd = 0;
			if (GCanvas.NextInt(10, 100) % 2 == 0) {
				type = 0;
				if (iGambleType == 0) {
					rnd = GCanvas.NextInt(CHero.iAdvanceProbabilityAll[0], CHero.iAdvanceProbabilityAll[1]);
					for (int i = 0; i < GameMain.heroAll.length; i++) {
						if (GameMain.heroAll[i].iAdvanceProbability[0] <= rnd && GameMain.heroAll[i].iAdvanceProbability[1] >= rnd) {
							this.hero = GameMain.heroAll[i];
							
							Debug.print("获得  优秀   武将  ");
							Debug.print(" name ==" + this.hero.strName);
							
							return;
						}
					}
				} else {
					rnd = GCanvas.NextInt(CHero.iCommonProbabilityAll[0], CHero.iCommonProbabilityAll[1]);
					for (int i = 0; i < GameMain.heroAll.length; i++) {
						if (GameMain.heroAll[i].iCommonProbability[0] <= rnd && GameMain.heroAll[i].iCommonProbability[1] >= rnd) {
							this.hero = GameMain.heroAll[i];
							
							Debug.print("获得  普通   武将  ");
							Debug.print(" name ==" + this.hero.strName);
							
							return;
						}
					}
				}

			} else {
				type = 1;
				if (iGambleType == 0) {
					rnd = GCanvas.NextInt(CItem.iAdvanceProbabilityAll[0], CItem.iAdvanceProbabilityAll[1]);
					for (int i = 0; i < CItem.items.length; i++) {
						if (CItem.items[i].iAdvanceProbability[0] <= rnd && CItem.items[i].iAdvanceProbability[1] >= rnd) {
							this.item = CItem.items[i];
							
							Debug.print("获得  优秀   宝物  ");
							Debug.print(" name ==" + this.item.ItemName_Props);
							
							return;
						}
					}
				} else {
					rnd = GCanvas.NextInt(CItem.iCommonProbabilityAll[0], CItem.iCommonProbabilityAll[1]);
					for (int i = 0; i < CItem.items.length; i++) {
						if (CItem.items[i].iCommonProbability[0] <= rnd && CItem.items[i].iCommonProbability[1] >= rnd) {
							this.item = CItem.items[i];
							
							Debug.print("获得  普通   宝物  ");
							Debug.print(" name ==" + this.item.ItemName_Props);
							
							break;
						}
					}
				}
			}
		}
	}

}
