package st;

import com.dralatec.functions.Functions;
import com.dralatec.group.role.SimpleSequence;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;
import com.dralatec.text.TextUtil;

import st.data.DataTool;
import st.ui.CUIAnimation;

public class ingame {

	private static int iExchangeTipX;
	private static int iExchangeTipY;
	private static int iIntroTipX;
	private static int iIntroTipY;
	public static int iWinTipX;
	public static int iWinTipY;

	public static int iLoseMyIngotX = 300;

	private static int ingotExchangeCount;

	public static int iWinStep = 0;
	public static int iWinRewardIngot = 0;
	public static int iWinCampIngot = 0;
	public static int iWinGoldIngot = 0;
	public static SimpleSequence seqWin;

	public static int iIntroTipW = 560;
	public static int iIntroTipH = 360;
	private static int iIntroWordW = 500;
	private static int iIntroWordH = 250;
	private static int iIntroWordX = 91;
	private static int iIntroWordY = 85;
	private static String strIntro = null;
	private static TextContainer tcIntro = null;
	private static TextPainter tpIntro = null;
	private static int iIntroShowLines = 0;
	private static int iIntroLinesTimes = 0;

	public static boolean showFee = false;

	public void setWin() {
		iWinStep = 0;
		// Camp state 1 uses the tighter divisors (HP/10, gold/30) and a reward that depends on the
		// next mode; every other state uses HP/100, gold/300 and a fixed reward of 5. For example,
		// 450 HP and 900 gold give 45 + 30 ingots in state 1 but 4 + 3 otherwise, because integer
		// division truncates.
		if (GameMain.iBigMapCampState[GameMain.gLevel] == 1) {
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
			iWinCampIngot = GSPlay.custom.iCampHp / 10;
			iWinGoldIngot = GSPlay.custom.iGold / 30;
		}
		else {
			iWinRewardIngot = 5;
			iWinCampIngot = GSPlay.custom.iCampHp / 100;
			iWinGoldIngot = GSPlay.custom.iGold / 300;
		}
		seqWin = CUIAnimation.getSeq(2);
		
		GSPlay.imgNumInital();
		GSPlay.imgGoldInital();
		GSPlay.imgBtnRedInital();
		GSPlay.binEndInital();
		GSPlay.imgBtnWordInital();
		GSPlay.imgNumYellowBigInital();
		GSPlay.imgArrowGreenInital();
		
		// imgNumBlue is taken as a strip of ten equal digit cells, so one digit is a tenth of its
		// width. Room for five digits is reserved left of x = 400; a 20-pixel cell gives 400 - 100
		// = 300, the field's default value.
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

	public void showLose() {
		FillRect();
		GSPlay.drawTipBox(iWinTipX, iWinTipY, 400, 270);
		//Failed
		GCanvas.g.drawImage(GSPlay.binEnd.loadRawTemp(5), iWinTipX + 200, iWinTipY + 15, 17);
		// Counts the frames this screen has been shown. The give-up button and all three touch
		// areas appear only from the seventh frame, which stops an early tap from landing on them.
		iWinStep++;
		
		//spend ingots to restore the camp
		Functions.drawBox(GCanvas.g, GSPlay.imgBtnRedAngle, GSPlay.imgBtnRedSide, iWinTipX + 200, iWinTipY + 110, 150, 3);
		Functions.drawPartImage(GSPlay.imgBtnWordFour, iWinTipX + 200, iWinTipY + 110, 0, GSPlay.imgBtnWordFour.getHeight() / 3, GSPlay.imgBtnWordFour.getWidth(), GSPlay.imgBtnWordFour.getHeight() / 3, 3);
		GCanvas.g.drawImage(GSPlay.imgArrowGreen, iWinTipX + 200 + 120, iWinTipY + 110, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, iWinTipX + 200 + 120, iWinTipY + 110, 10);
		Functions.drawNum(GSPlay.custom.iPerfectIngot, GSPlay.imgNumYellow, iWinTipX + 200 + 120, iWinTipY + 110, 6);
		
		//spend ingots to skip the level
		Functions.drawBox(GCanvas.g, GSPlay.imgBtnRedAngle, GSPlay.imgBtnRedSide, iWinTipX + 200, iWinTipY + 165, 150, 3);
		Functions.drawPartImage(GSPlay.imgBtnWordFour, iWinTipX + 200, iWinTipY + 165, 0, GSPlay.imgBtnWordFour.getHeight() * 2 / 3, GSPlay.imgBtnWordFour.getWidth(), GSPlay.imgBtnWordFour.getHeight() / 3, 3);
		GCanvas.g.drawImage(GSPlay.imgArrowGreen, iWinTipX + 200 + 120, iWinTipY + 165, 3);
		GCanvas.g.drawImage(GSPlay.imgIngot, iWinTipX + 200 + 120, iWinTipY + 165, 10);
		Functions.drawNum(GSPlay.custom.iPerfectIngot, GSPlay.imgNumYellow, iWinTipX + 200 + 120, iWinTipY + 165, 6);
		
		if (iWinStep >= 7) {
			//give up button, pressed state shifts it down
			Functions.drawBox(GCanvas.g, GSPlay.imgBtnRedAngle, GSPlay.imgBtnRedSide, iWinTipX + 200, iWinTipY + 220 + ((GCanvas.iKeyDown == 1211) ? 3 : 0), 120, 3);
			GCanvas.g.setColor(0xFFFFFF);
			TextUtil.drawString("放弃关卡", iWinTipX + 200, iWinTipY + 220 + ((GCanvas.iKeyDown == 1211) ? 3 : 0), 3);
			if (!Info.isShown() && !showFee) {
				// Touch areas are registered only while no Info message or fee prompt is open, so
				// taps cannot reach the buttons beneath those overlays.
				GCanvas.AddBtnAndRemoveOld(1210, 
						iWinTipX + 200 - 75, 
						iWinTipY + 110 - 18, 
						150, 
						40);
				
				GCanvas.AddBtnAndRemoveOld(1212, 
						iWinTipX + 200 - 75, 
						iWinTipY + 165 - 18, 
						150, 
						40);
				
				GCanvas.AddBtnAndRemoveOld(1211, 
						iWinTipX + 200 - 60, 
						iWinTipY + 220 - 18, 
						120, 
						40);
			}
		}
		
		GCanvas.g.drawImage(GSPlay.imgIngot, iWinTipX + iLoseMyIngotX, iWinTipY + 20, 10);
		Functions.drawNum(GameMain.iIngot, GSPlay.imgNumYellow, iWinTipX + iLoseMyIngotX, iWinTipY + 20, 6);
	}
	
	public void keyPressLose() {
		if (!(Info.isShown())) {
		switch (GCanvas.iKeyUp) {
		case 1210://restore the camp
			// Requires strictly more ingots than the price, so a balance exactly equal to
			// iPerfectIngot falls through to startFee(2) instead of paying.
			if (GameMain.iIngot > GSPlay.custom.iPerfectIngot) {
				// Ingots are deducted and the camp refilled before RmsSave, so the saved state
				// already holds the restored camp and the lower balance.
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
		case 1211://give up
			CLoading.setLoading_In(CLoading.getPreInMode());
			GameMain.iBattleStep = 6;
			break;
		case 1212://skip to the next level
			// Same strict comparison as the restore button: the balance must exceed iPerfectIngot,
			// not just equal it.
			if (GameMain.iIngot > GSPlay.custom.iPerfectIngot) {
				// Levels at index 29 and above cannot be skipped; any lower level moves on to
				// gLevel + 1.
				if (GameMain.gLevel < 29) {	
					// Ingots are charged only when unlockCustom returns true; the battle still
					// ends with step 6 and the loading switch either way.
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
	
	public void showWin() {
		FillRect();
		GSPlay.drawTipBox(iWinTipX, iWinTipY, 400, 270);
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
			Functions.drawSpecialText("点击对话框关闭", iWinTipX + 200, iWinTipY + 270 - 10, 0xFFFFFF, 0xFFEF99, 0xFFE139, 0xFFD800, 0x612200, 33);
			GCanvas.g.setFontSize(20);
			if (!Info.isShown() && !showFee) {
				GCanvas.AddBtnAndRemoveOld(-7, 
						iWinTipX, 
						iWinTipY, 
						400, 
						270);
			}
		}
	}

	/*
	 * Draws the win screen number selected by itemIndex at (x, y).
	 */
	public static void drawWinGold(int itemIndex, int x, int y, int newRF, int picAttrValue) {
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		// digit and tens are computed but no case uses them; for 47 they would be 7 and 40.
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

	public void keyPressWin() {
		if (!(Info.isShown())) {
		switch (GCanvas.iKeyUp) {
		case -7:
			// Adds the same three values that drawWinGold case 9 shows as the total, so the
			// displayed sum and the credited sum match.
			GameMain.iIngot += (iWinRewardIngot + (iWinCampIngot + iWinGoldIngot));
			// A camp that ends below full HP is marked 3 unless it is already 2; a camp at full HP
			// is always set to 2, so state 2 is never lowered by a later win.
			if (GSPlay.custom.iCampHp != GSPlay.custom.iCampHpMax) {
				if (GameMain.iBigMapCampState[GameMain.gLevel] != 2) {
					GameMain.iBigMapCampState[GameMain.gLevel] = 3;
				}
			} else {
				GameMain.iBigMapCampState[GameMain.gLevel] = 2;
			}
			CLoading.setLoading_In(CLoading.getPreInMode());
			GameMain.iBattleStep = 6;
			GSPlay.gmain.RmsSave();
			break;
		}
		}
	}

	public static void unlockCustom() {
		GameMain.unlockCustom((GameMain.gLevel + 1));
		GSPlay.gmain.RmsSave();
	}
	
	public void setIntro() {
		// Sizes are scaled from a 640x360 layout and capped at the design size, so they shrink on
		// smaller screens and never grow. On a 320-wide canvas the box is 280 wide. The height
		// ratio 360/360 leaves the height at the canvas height until the cap applies.
		iIntroTipW = UI.cw * 560 / 640;
		iIntroTipH = UI.ch * 360 / 360;
		if (iIntroTipW > 560) {
			iIntroTipW = 560;
		}
		if (iIntroTipH > 360) {
			iIntroTipH = 360;
		}
		// Subtraction binds tighter than the shift, so this is (cw - w) / 2, which centres the
		// box.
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
		// The data file is opened only long enough to load the intro array, copy out the text for
		// iBigMapSelect, and release both again.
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
		// Starts with every line already counted as shown, so the first press of button 55 goes
		// straight to the next mode rather than revealing text.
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
	
	public void showIntro() {
		FillRect(true);
		
		GSPlay.drawTipBox(iIntroTipX, iIntroTipY, iIntroTipW, iIntroTipH, 70);
		//Story
		Functions.drawPartImage(GSPlay.imgTitlePage, iIntroTipX + (iIntroTipW >> 1), iIntroTipY + 10, 0, GSPlay.imgTitlePage.getHeight() * 3 / 4, GSPlay.imgTitlePage.getWidth(), GSPlay.imgTitlePage.getHeight() >> 2, 17);
	
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		GCanvas.g.setColor(0xFFFFFF);
		tpIntro.drawText(tcIntro, iIntroWordX, iIntroWordY, 20);
		// Adds one shown line every fourth frame. The counter is not capped at getLines(), but
		// keyPressIntro only checks whether it is below that value.
		if (iIntroLinesTimes > 2) {
			iIntroShowLines++;
			iIntroLinesTimes = 0;
		} else {
			iIntroLinesTimes++;
		}
		
		GCanvas.g.drawImage(GSPlay.imgForkTip, iIntroTipX + iIntroTipW - 4, iIntroTipY + 4 + GSPlay.iBtnShake(-7, !(Info.isShown())), 24);
		// Both shake calls pass the same no-Info flag; the ternary here has no effect.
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
			// From mode 25, closing also restores the previous top-level mode, not only the
			// previous in-mode.
			if (GSPlay.mode == 25) {
				CLoading.setLoading_In(CLoading.getPreInMode());
				CLoading.setLoading(CLoading.iPreMode);
				
			} else {
				CLoading.setLoading_In(CLoading.getPreInMode());
			}
			break;
		case 55:
			// While lines are still being revealed, the first press of 55 shows all of them; a
			// later press leaves for loading mode 21.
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
	
	public void initialExchange() {
		// The exchange always opens at 200 ingots, and the gold shown below is always ten times
		// this count.
		ingotExchangeCount = 200;
		iExchangeTipX = UI.cw - 360 >> 1;
		iExchangeTipY = UI.ch - 250 >> 1;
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
	
	public void showExchange(Graphics g) {
		FillRect();
		GSPlay.drawTipBoxAddTitle(iExchangeTipX, iExchangeTipY, 360, 250);
		Functions.drawPartImage(GSPlay.imgTitleTip, iExchangeTipX + 180, iExchangeTipY + 18, 0, GSPlay.imgTitleTip.getHeight() * 2 / 3, GSPlay.imgTitleTip.getWidth(), GSPlay.imgTitleTip.getHeight() / 3, 3);
		
		//Ingot count
		g.drawImage(GSPlay.imgIngot, iExchangeTipX + 130, iExchangeTipY + 96, 6);
		Functions.drawNum(ingotExchangeCount, GSPlay.imgNumYellow, iExchangeTipX + 170, iExchangeTipY + 96, 6);
		//Right circle button
		GCanvas.g.drawImage(GSPlay.imgCircleBtn, iExchangeTipX + 277, iExchangeTipY + 96 + GSPlay.iBtnShake(56, !(Info.isShown())), 3);
		Functions.drawPartImage(GSPlay.imgCircleIcon, iExchangeTipX + 277, iExchangeTipY + 96 + GSPlay.iBtnShake(56, !(Info.isShown())), 0, GSPlay.imgCircleIcon.getHeight() * 0 / 4, GSPlay.imgCircleIcon.getWidth(), GSPlay.imgCircleIcon.getHeight() / 4, 3);
		//Left circle button
		GCanvas.g.drawImage(GSPlay.imgCircleBtn, iExchangeTipX + 86, iExchangeTipY + 96 + GSPlay.iBtnShake(54, !(Info.isShown())), 3);
		Functions.drawPartImage(GSPlay.imgCircleIcon, iExchangeTipX + 83 + 2, iExchangeTipY + 96 + GSPlay.iBtnShake(54, !(Info.isShown())), 0, GSPlay.imgCircleIcon.getHeight() * 1 / 4, GSPlay.imgCircleIcon.getWidth(), GSPlay.imgCircleIcon.getHeight() / 4, 3);

		g.drawImage(GSPlay.binInsert.loadRawTemp(0), iExchangeTipX + 180, iExchangeTipY + 126, 3);
		
		//Gold count
		g.drawImage(GSPlay.imgGoldTwo, iExchangeTipX + 130, iExchangeTipY + 166, 6);
		Functions.drawNum(ingotExchangeCount * 10, GSPlay.imgNumYellow, iExchangeTipX + 170, iExchangeTipY + 166, 6);
		//Owned ingots
		g.drawImage(GSPlay.imgIngot, iExchangeTipX + 300 - 30, iExchangeTipY + 212 - 5, 24);
		Functions.drawNum(GameMain.iIngot, GSPlay.imgNumYellow, iExchangeTipX + 300 - 30, iExchangeTipY + 212 + 10, 6);
		
		//Confirm button
		GSPlay.drawBtnRed(GCanvas.g, iExchangeTipX + 180, iExchangeTipY + 212 + GSPlay.iBtnShake(55, !(Info.isShown())), 80, 3, 55, GSPlay.imgBtnWordTwo, 4, 8);
		//Close button
		GCanvas.g.drawImage(GSPlay.imgForkTip, iExchangeTipX + 360 - 4, iExchangeTipY + 4 + GSPlay.iBtnShake(-7, !(Info.isShown())), 24);
		
		
		if (!Info.isShown() && !showFee) {	
			GCanvas.AddBtnAndRemoveOld(-7, 
				iExchangeTipX + 360 - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2, 
				iExchangeTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, 
				GSPlay.imgForkTip.getWidth() << 1, 
				GSPlay.imgForkTip.getHeight() << 1);
			// The left (54) and right (56) circle buttons get 75x75 touch squares around the
			// circles drawn at x+86 and x+277, which makes them larger than the images.
			GCanvas.AddBtnAndRemoveOld(54,
				iExchangeTipX + 58,
				iExchangeTipY + 96 - 37,
				75,
				75);
			GCanvas.AddBtnAndRemoveOld(56,
				iExchangeTipX + 247,
				iExchangeTipY + 96 - 37,
				75,
				75);
		}
	}
	
	

}
