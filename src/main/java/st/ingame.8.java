package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;
import com.dralatec.text.TextUtil;

public class ingame{
	public static int iShapeTipX, iShapeTipY;
	public static int iShapeTipW, iShapeTipH;

	public static CHero heroShape;
	public static int iShapeType = -1;
	public static int posBoxX, posBoxY;
	public static String strBox;
	public static boolean bCanLeaveItemBox = true;
	public static boolean bShowTip = true;
	/**
	 * 界面参数
	 */
	public static int iItemIntroTipX, iItemIntroTipY;
	public static int iItemIntroTipH = 320, iItemIntroTipW = 273;
	/**
	 * Left margin that centres the 160-pixel text column in the tip: (273 - 160) >> 1 = 56. Being
	 * final, it keeps this value even if iItemIntroTipW changes later.
	 */
	public static final int iItemIntroContextOX = (iItemIntroTipW - 160) >> 1;
	public static int iItemIntroContextOOY = 0;
	public static int iShapeSkillIntroTitleOX = 369;
	public static int iShapeSkillIntroOX = 255, iShapeSkillIntroOY = 47;
	public static int iShapeSkillIntroW = 200, iShapeSkillIntroH = 180;
	public static int iShapeSkillIntroOffsetY = 0;
	private static TextContainer tcHelp;
	private static TextPainter tpHelp;
	public static TextContainer tcShape;
	public static TextPainter tpShape;
	public static CItem itemIntro;
	public static boolean showFee = false;


	public static void showItemBox(){
		switch (GameMain.itembox.iStep) {
		case 0:
			FillRect();
			// Blinks the box: out of every 7 ticks, 4 draw the plain picture and 3 the tinted one.
			if (GSPlay.iTimeTick % 7 < 4) {
				CItemBox.binItemBoxPic.loadRawTemp(0);
			} else {
				CItemBox.binItemBoxPic.loadRawTemp(0, (byte) -1, (byte) 100, 30);
			}
			int BoxX = Map.MapXtoDrawX(posBoxX);
			int BoxY = Map.MapYtoDrawY(posBoxY);
			// One quarter image is drawn four times with different rotation modes around the box
			// point, so the four copies form the whole box.
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp, BoxX - CItemBox.binItemBoxPic.imgImageTemp.getWidth(), BoxY - CItemBox.binItemBoxPic.imgImageTemp.getHeight(), 0); 
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp, BoxX , BoxY - CItemBox.binItemBoxPic.imgImageTemp.getHeight(), 2);
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp, BoxX - CItemBox.binItemBoxPic.imgImageTemp.getWidth(), BoxY, 1); 
			Functions.drawRotateImage(CItemBox.binItemBoxPic.imgImageTemp ,BoxX , BoxY, 3);
			GSPlay.binBattle.loadRawTemp(29);
			GCanvas.g.drawImage(GSPlay.binBattle.imgImageTemp, BoxX, BoxY, 3);
			// iSmallFrames counts down to zero and lifts the button area by 3 pixels per remaining
			// frame.
			if (GameMain.itembox.iSmallFrames > 0) {
				GameMain.itembox.iSmallFrames--;
			}
			// The hit area is four times the icon size and shifted 50 pixels up and left, so it is
			// easier to tap than the icon itself.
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
				// Once the opening animation ends, the whole screen becomes one button with id -6.
				GCanvas.AddBtnAndRemoveOld(-6, 0, 0, UI.cw, UI.ch);
			}
			break;
		default:
			break;
		}
	}
	public static void keypressItemBox(){
		// Info id 8 is the box-leaving prompt; yes and no both close the mode the same way and
		// allow leaving.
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
					// If fee 0 is already active, the prompt is shown only once per bShowTip;
					// otherwise leaving the box starts the fee flow.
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
			// Map dragging stays active while no info dialog is shown.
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
	public static void setItemIntro(){

		GSPlay.binItemInitial();
		GSPlay.imgLightSInital();
		GSPlay.imgShapeInital();
		// Subtraction binds tighter than the shift, so this is (screen width - tip width) / 2,
		// which centres the tip.
		iItemIntroTipX = UI.cw - iItemIntroTipW >> 1;
		iItemIntroTipY = UI.ch - iItemIntroTipH >> 1;
		iItemIntroContextOOY = 0;
		String str;
		// Profession 0 means every hero may use the item and 20 means one named hero; any other
		// value is shown as a profession-specific weapon.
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
		tcHelp.splitByWidth(160);
		tcHelp.setColor(0xffffff);
		tcHelp.setRect(160, iItemIntroTipH); 
	}
	public static void clearItemIntro(){
		GSPlay.binItemClear();
		GSPlay.imgLightSClear();
		GSPlay.imgShapeClear();
		tcHelp = null;
		tpHelp = null;
	}
	public static void showItemIntro(Graphics g){
		/*
		 * 半透黑色玻璃区
		 */
		GSPlay.drawTipBox(iItemIntroTipX, iItemIntroTipY, iItemIntroTipW, iItemIntroTipH);
		if (itemIntro.iQuality == 1) {
			GSPlay.drawlight(g, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + 35 + 15);
		}
		itemIntro.drawIcon(g, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + 35, 17);
		if (itemIntro.iQuality == 0) {
			Functions.drawSpecialText(itemIntro.ItemName_Props, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + 88, 0xffffff, 0xffef99, 0xffe139, 0xffd800, 0x612200, 17);
		} else {
			Functions.drawSpecialText(itemIntro.ItemName_Props, iItemIntroTipX + iItemIntroTipW / 2, iItemIntroTipY + 88, 0xffffff, 0xe9a4e9, 0xec5bec, 0xee1eee, 0x1d2088, 17);
		}
		// The clip uses the full tip width but text is split at 160 pixels, so wrapped lines stay
		// inside the 110-pixel-high window; anything scrolled above or below that window is cut
		// off.
		g.setClip(iItemIntroTipX + iItemIntroContextOX, iItemIntroTipY + 125, iItemIntroTipW, 110);
		tpHelp.drawText(tcHelp, iItemIntroTipX + iItemIntroContextOX, iItemIntroTipY + 125 + iItemIntroContextOOY);

		g.setClip(0, 0, UI.cw, UI.ch);

		// The scrollbar is drawn only when the text is taller than the 110-pixel window; this also
		// keeps the divisor below above zero.
		if(tcHelp.getLines() * TextUtil.lineHeight() > 110){
			// Scroll position is a percentage: the offset is never positive, so its absolute value
			// over the overflow height maps 0..overflow to 0..100. With 12 lines of 20 pixels,
			// overflow is 240 - 110 = 130, and an offset of -65 gives 50.
			int scrollPose = 100 * (Math.abs(iItemIntroContextOOY)) / (tcHelp.getLines() * TextUtil.lineHeight() - 110);
			int scroolLengh = tcHelp.getLines();
			Functions.drawScroll(g, scrollPose, 110, TextUtil.lineHeight() * scroolLengh, 0xffffff, iItemIntroTipX + iItemIntroContextOX + 160 + 10, iItemIntroTipY + 125, 20, 110, 20);
		}
		
		g.drawImage(GSPlay.imgWordGambleOK, iItemIntroTipX + (iItemIntroTipW >> 1), iItemIntroTipY + iItemIntroTipH - 15, 33);
		g.drawImage(GSPlay.imgForkTip, iItemIntroTipX + iItemIntroTipW - 4, iItemIntroTipY + 4 + GSPlay.iBtnShake(-7, !Info.isShown()), 24);
		if (!Info.isShown() && !showFee) {
			GCanvas.AddBtnAndRemoveOld(-7, iItemIntroTipX + iItemIntroTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, iItemIntroTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
		}
	}
	public static void keyPressItemIntro(){
		// Dragging down moves the text up, so the drag is subtracted; it is zeroed afterwards so
		// each drag amount is applied once.
		iItemIntroContextOOY -= GCanvas.dragY;
		GCanvas.dragX = GCanvas.dragY = 0;
		// Clamping runs only when the text overflows the window; otherwise the offset is left as
		// dragged, and showItemIntro draws no scrollbar.
		if(-tcHelp.getLines() * TextUtil.lineHeight() + 110 < 0){
			// The offset is kept between -(text height - 110) and 0, so the last line can reach
			// the bottom of the window and the first line cannot move below its top.
			if(iItemIntroContextOOY < -tcHelp.getLines() * TextUtil.lineHeight() + 110){
				iItemIntroContextOOY = -tcHelp.getLines() * TextUtil.lineHeight() + 110;
			}else if(iItemIntroContextOOY >= 0){
				iItemIntroContextOOY = 0;
			}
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
	 * Only the first hero in the array is used; an empty array throws.
	 */
	public void presetShapBuy(CHero[] heros, int type) {
		presetShapBuy(heros[0], type);
	}
	
	public void presetShapBuy(CHero hero, int type){
		
		heroShape = hero;
		iShapeType = type;
	}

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
		// State 2 is reset to 1 each time the screen is set up.
		if (heroShape.iShapeState == 2) {
			heroShape.iShapeState = 1;
		}

		// str starts as null, and later skills are appended with +=, so if skill 0 is null the
		// text begins with "null". showShapeBuy reads skill 0 without a check, so it must be
		// present.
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
		// Split height is 1000 so that all skill text is laid out; the visible part is limited
		// later by the clip and by iShapeSkillIntroOffsetY.
		tcShape.splitByRect(iShapeSkillIntroW, 1000);
		tcShape.setColor(0xffffff);
		tcShape.setRect(223, 500);
	}

	public void clearShapeBuy() {
		iShapeType = -1;
		// This clears Custom.heroShapeBuy as well as the local type, so the buy screen state is
		// reset from both places.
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

	public void showShapeBuy(Graphics g) {
		FillRect();
		GSPlay.drawTipBox(iShapeTipX, iShapeTipY, iShapeTipW, 300);
		if (heroShape.iQuality == 1) {
			GCanvas.g.drawImage(GSPlay.imgWordHeroK2, iShapeTipX + 37, iShapeTipY + 102, 3);
		}else {
			GCanvas.g.drawImage(GSPlay.imgWordHeroK1, iShapeTipX + 37, iShapeTipY + 102, 3);
		}
		drawCard(heroShape, iShapeTipX + 60, iShapeTipY + 30);

		int iTempX = iShapeTipX + 205, iTempY = iShapeTipY + 20 + 0;
		// imgSkill is a strip of three frames; slot i uses the i-th third of its width.
		Functions.drawPartImage(GSPlay.imgSkill, iTempX, iTempY, GSPlay.imgSkill.getWidth() * 0 / 3, 0, GSPlay.imgSkill.getWidth() / 3, GSPlay.imgSkill.getHeight(), 20);
		Functions.drawStringWithColorfulBorder(GCanvas.g, heroShape.skill[0].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33, 0xffffff, 0x000000);
		if (heroShape.skill[1] != null) {
			iTempX = iShapeTipX + 205;
			iTempY = iShapeTipY + 20 + 58;
			Functions.drawPartImage(GSPlay.imgSkill, iTempX, iTempY, GSPlay.imgSkill.getWidth() * 1 / 3, 0, GSPlay.imgSkill.getWidth() / 3, GSPlay.imgSkill.getHeight(), 20);
			GCanvas.g.setColor(0xffffff);
			TextUtil.drawString(heroShape.skill[1].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroShape.skill[1].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33, 0xffffff, 0x000000);
		}
		if (heroShape.skill[2] != null) {
			iTempX = iShapeTipX + 205;
			iTempY = iShapeTipY + 20 + 116;
			Functions.drawPartImage(GSPlay.imgSkill, iTempX, iTempY, GSPlay.imgSkill.getWidth() * 2 / 3, 0, GSPlay.imgSkill.getWidth() / 3, GSPlay.imgSkill.getHeight(), 20);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroShape.skill[2].strName, iTempX + (GSPlay.imgSkill.getWidth() / 3 >> 1), iTempY + GSPlay.imgSkill.getHeight(), 33, 0xffffff, 0x000000);
		}

		g.drawImage(GSPlay.imgForkTip, iShapeTipX + iShapeTipW - 4, iShapeTipY + 4 + GSPlay.iBtnShake(-7, !Info.isShown()), 24);
		if (!Info.isShown() && !showFee) {
			GCanvas.AddBtnAndRemoveOld(-7, iShapeTipX + iShapeTipW - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, iShapeTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
		}

		Functions.drawBox(g,  GSPlay.imgLineAngle, GSPlay.imgLineSide, iShapeTipX, iShapeTipY + 200, iShapeTipW >> 1, 20);
		iTempX = iShapeTipX + 30;
		int iTempX_2 = iShapeTipX + 141;
		iTempY = iShapeTipY + 200 + 10;
		int iTempBet = 50;
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("职业 ", iTempX, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + CHero.getProfessionName(heroShape), iTempX + iTempBet, iTempY, 20);
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("激励 ", iTempX_2, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString(heroShape.iExciting + "级", iTempX_2 + iTempBet, iTempY, 20);
		iTempY = iShapeTipY + 200 + 10 + TextUtil.lineHeight();
		// Professions 6 and 7 always show an attack power of 0, whatever the stored value.
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("武力 ", iTempX, iTempY, 20); GCanvas.g.setColor(0xffffff); if (heroShape.iProfessionCur == 6 || heroShape.iProfessionCur == 7) {
			TextUtil.drawString("0", iTempX + iTempBet, iTempY, 20);
		} else  {
			TextUtil.drawString("" + heroShape.iAttackPower, iTempX + iTempBet, iTempY, 20);
		}
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("攻速 ", iTempX_2, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + heroShape.iAttackSpeed, iTempX_2 + iTempBet, iTempY, 20);
		iTempY = iShapeTipY + 200 + 10 + TextUtil.lineHeight()*2;
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("视野 ", iTempX, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + heroShape.iRangeAttackCur, iTempX + iTempBet, iTempY, 20);
		GCanvas.g.setColor(0xfff100); TextUtil.drawString("群伤 ", iTempX_2, iTempY, 20); GCanvas.g.setColor(0xffffff); TextUtil.drawString("" + heroShape.iGroup_inju, iTempX_2 + iTempBet, iTempY, 20);
		GCanvas.g.drawImage(GSPlay.imgWordSkillIntro, iShapeTipX + iShapeSkillIntroTitleOX, iShapeTipY + 13, 17);
		g.setClip(iShapeTipX + iShapeSkillIntroOX, iShapeTipY + iShapeSkillIntroOY, iShapeSkillIntroW, iShapeSkillIntroH);
		tpShape.drawText(tcShape, iShapeTipX + iShapeSkillIntroOX, iShapeTipY + iShapeSkillIntroOY + iShapeSkillIntroOffsetY, 20);
		g.setClip(0, 0, UI.cw, UI.ch);
		if(tcShape.getLines() * TextUtil.lineHeight() > iShapeSkillIntroH){
			// Same percentage formula as the item text, using the skill window height of 180
			// pixels.
			int scrollPose = 100 * (Math.abs(iShapeSkillIntroOffsetY)) / (tcShape.getLines() * TextUtil.lineHeight() - iShapeSkillIntroH);
			int iSkillScrollTipW = 20;
			Functions.drawScroll(g, scrollPose, iShapeSkillIntroH, tcShape.getLines() * TextUtil.lineHeight(), 0xffffff, iShapeTipX + iShapeSkillIntroOX + iShapeSkillIntroW, iShapeTipY + iShapeSkillIntroOY, iSkillScrollTipW, iShapeSkillIntroH, 20);
		}
		// iShapeType selects the bottom action: 0 and 2 draw a confirmation word, 1 a red buy
		// button with the ingot price, 3 draws nothing, and any other value, including the cleared
		// value -1, logs an error.
		drawShapeType(GCanvas.g, iShapeTipX + 363, iShapeTipY + 252);
	}

	private void drawShapeType(Graphics g, int iX, int iY) {
		switch (iShapeType) {
		case 0:
			g.drawImage(GSPlay.imgWordGambleOK, iX, iY, 3);
			break;
		case 1:
			// The button id passed is 55 plus a shake offset from iBtnShake, which is enabled only
			// while no info dialog is shown.
			GSPlay.drawBtnRed(g, iX  , iY, 150, 3, GSPlay.iBtnShake(55, !Info.isShown()) + 55, GSPlay.imgBtnWordFour, 0, 3);
			GCanvas.g.drawImage(GSPlay.imgIngot, iX - 5, GSPlay.imgBtnRedAngle.getHeight() / 2 + iY + 6, 10);
			Functions.drawNum(heroShape.iIngot, GSPlay.imgNumYellow, iX - 5, GSPlay.imgBtnRedAngle.getHeight() / 2 + iY + 6, 6);
			break;
		case 2:
			g.drawImage(GSPlay.imgWordShapeOK, iX, iY, 3);
			break;
		case 3:
			
			break;
		default:
			Debug.print("drawShapeType error");
			break;
		}
	}

}
