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

/**
 * Holds the static layout state and the draw and key handlers for the in-game menu, settings,
 * help, about, story and item-unlock screens.
 */
public class ingame {

	//游戏菜单
	private static String strCommandGM = "acde";
	private static int iGameMenuTipX, iGameMenuTipY;
	private static int iGameMenuFirstX, iGameMenuFirstY;
	private static int iGameMenuSelect;
	public static int ikGameMenu = 1610;
	
	//设置界面变量
	private static int iSettingTipX, iSettingTipY, 
				iSettingLine1Y, iSettingLine1W, iSettingLine2W,
				iSettingCount;
	
	public  static int iHelpTipW;
	public  static int iHelpTipH;
	private static int iHelpTipX, iHelpTipY,
				iHelpOffsetY,
				iHelpCount;
	private static TextContainer tcHelp;
	private static TextPainter tpHelp;
	
	private static int iAboutTipX, iAboutTipY,
				iAboutTextHeight,
				iAboutOffsetY,
				iAboutCount;
	public  static int iAboutTipW=360;
	public  static int iAboutTipH=250;
	
	public static boolean bCanLeaveItemBox = true;
	public static boolean bShowTip = true;
	public static String strBox;
	public static int posBoxX, posBoxY;
	
	private static int ingotExchangeCount;

	private GameMain gm;
	public static boolean showFee = false;
	//快捷兑换
	public void keyPressExchange(){
		if(Info.isShown()){
			return;
		}
		
		switch(GCanvas.iKeyUp){
		case -4:
		case 56:
			// The amount moves in steps of 50 and is clamped to 0..1000.
			ingotExchangeCount += 50;
			if(ingotExchangeCount > 1000)
				ingotExchangeCount = 1000;
			break;
		case -3:
		case 54:
			ingotExchangeCount -= 50;
			if(ingotExchangeCount < 0)
				ingotExchangeCount = 0;
			break;
		case -6:
		case -5:
		case 55:
			System.out.println("GameMain.iIngot =="+GameMain.iIngot+"GameMain.idFeeIngo ==2");
			// If the player lacks the ingots, nothing is deducted and the fee flow starts instead.
			if(GameMain.iIngot < ingotExchangeCount){
				GSPlay.startFee(2);
			}
			else{
				GameMain.iIngot -= ingotExchangeCount;
				// Each ingot gives 10 gold, so exchanging 50 ingots gives 500 gold. The result is
				// saved at once so the deduction and the gold stay in step.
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
		// Unknown characters return -1, which callers do not check, so strCommandGM may only hold
		// 'a' to 'e'.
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

	public void initialGameMenu(){
		iGameMenuSelect = 0;
		iGameMenuTipX = (UI.cw - 480) >> 1;
		iGameMenuTipY = (UI.ch - 210) >> 1;
		iGameMenuFirstX = iGameMenuTipX+
			((480-(90*strCommandGM.length()-40))>> 1);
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
	
	public void showGameMenu(Graphics g){
		FillRect();

		//窗口
		GSPlay.drawTipBox(iGameMenuTipX, iGameMenuTipY, 480, 210);

		//箭头提示
		GSPlay.binInsert.loadRawTemp(7);
		// The arrow is drawn rotated above the selected item and the unrotated copy below it. Both
		// are offset by 90 per selection step.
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
			// Buttons are registered only while no Info dialog or fee screen is up, so taps cannot
			// reach the menu underneath.
			if(!Info.isShown()&&!showFee)
				GCanvas.AddBtnAndRemoveOld(ikGameMenu+i, 
						iGameMenuFirstX+i*90-25, iGameMenuTipY+30, 
						50, 150);
		}
		
		//叉叉
		GCanvas.g.drawImage(GSPlay.imgForkTip, 
				iGameMenuTipX+480-4, iGameMenuTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true), 
				24);
		if(!Info.isShown()&&!showFee)
			GCanvas.AddBtnAndRemoveOld(-7, 
					iGameMenuTipX+480-4-GSPlay.imgForkTip.getWidth()*3/2, iGameMenuTipY+4-GSPlay.imgForkTip.getHeight()/2, 
					GSPlay.imgForkTip.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
		

	}

	public void keyPressGameMenu(){
		if(Info.isShown()){
			return;
		}
		// Touch buttons use ids ikGameMenu to ikGameMenu+length-1, one per menu character, so this
		// range test maps a tap back to its item index.
		if(GCanvas.iKeyUp >= ikGameMenu && GCanvas.iKeyUp < ikGameMenu+strCommandGM.length()){
			//再次点击已选中的项视为确认
			if(iGameMenuSelect == GCanvas.iKeyUp - ikGameMenu){
				// Tapping the item that is already selected rewrites the key to 55 so the switch
				// below treats it as confirm. A first tap on another item only moves the
				// selection.
				GCanvas.iKeyUp = 55;
			}else{
				iGameMenuSelect = GCanvas.iKeyUp - ikGameMenu;
			}
		}
		// 268435455 is skipped so the idle key value does not flood the log.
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
				Info.setInfo(14, "确认返回大地图吗？", "是", "否");
				break;
			default:
				System.out.println("error  进入选项错误 ！！！"+strCommandGM.charAt(iGameMenuSelect));
			}
			break;
		}
	}
	
	
	//***********************************************游戏  设置*******************************************************************
	
	public void initialSetting(){
		iSettingCount = 200;
		iSettingTipX = (UI.cw - 420) >> 1;
		iSettingTipY = (UI.ch - 250) >> 1;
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
	
	public void showSetting(Graphics g){
		FillRect();
		
		//窗口
		GSPlay.drawTipBox(iSettingTipX, iSettingTipY, 420, 250);
		
		//音量图片
		GSPlay.binOut.loadRawTemp(2);
		Functions.drawPartImage(GSPlay.binOut.imgImageTemp, 
				iSettingTipX+iSettingLine1W, iSettingLine1Y, 
				0, 0, 
				GSPlay.binOut.imgImageTemp.getWidth(), 
				GSPlay.binOut.imgImageTemp.getHeight()>>1, 
				3);
		GSPlay.binOut.loadRawTemp(1);
		// Volume runs 0..5. The bar image is split into fifths: the part past iSound is drawn from
		// the top half, and the filled part comes from the bottom half at 268.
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
				iSettingTipX+420-4, iSettingTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true), 
				24);
		if(!Info.isShown()&&!showFee){
			GCanvas.AddBtnAndRemoveOld(-7, 
					iSettingTipX+420-4-GSPlay.imgForkTip.getWidth()*3/2, iSettingTipY+4-GSPlay.imgForkTip.getHeight()/2, 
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
	public void keyPressSetting(){
		if(Info.isShown()){
			return;
		}
		//重置游戏确认框的结果
		if(Info.id == 3){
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
		      // Volume is clamped to 0..5 and pushed to the audio gain on every change.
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
			Info.setInfo(3, "确定重置游戏吗？", "是", "否");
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
	
	public void setHelp() throws Exception{
		GSPlay.imgTipInital();
		GSPlay.imgHelpPicInital();
		// The help box is sized from the loaded images plus the box border on each side, and a 5
		// px gap under the title. This replaces the position set in initialHelp, so this must run
		// after the images load.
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
		// The picture is placed below the title using the same 5 px gap counted in iHelpTipH.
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
		// The box is scaled from a 360x250 layout on a 640x360 screen. For example, 1280x720 gives
		// a 720x500 box.
		iAboutTipW = UI.cw*360/640;
		iAboutTipH = UI.ch*250/360;
		iAboutTipX = (UI.cw - iAboutTipW) >> 1;
		iAboutTipY = (UI.ch - iAboutTipH) >> 1;
	}
	
	public void setAbout(){
		GSPlay.imgTipInital();
		GSPlay.binRawInitial();
		tcHelp = new TextContainer();
		tpHelp = new TextPainter();
		try{
			// If the text fails to load, the error is only printed and the container keeps going
			// with whatever text it holds.
			tcHelp.setText(GSPlay.binRaw.open(0, false));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// The text area is inset 30 px on every side (60 in total), matching bw in showAbout, and
		// the text is wrapped to that width.
		tcHelp.setRect(iAboutTipW-60, iAboutTipH-60);
		tcHelp.splitByWidth(iAboutTipW-60);
		tcHelp.setColor(0xFFFFFF);
		// Total text height, used to bound scrolling by iAboutOffsetY.
		iAboutTextHeight = tcHelp.getLines() * TextUtil.lineHeight();
	}
	
	public void clearAbout(){
		GSPlay.imgTipClear();
		GSPlay.binRawClear();			
		tcHelp = null;
		tpHelp = null;
	}
	
	public void showAbout(Graphics g){
		FillRect();
		
		//窗口
		GSPlay.drawTipBox(iAboutTipX, iAboutTipY, iAboutTipW, iAboutTipH);
		
		int bw = 30;
		// The text start moves with iAboutOffsetY so the content can scroll inside the box.
		tpHelp.drawText(tcHelp, iAboutTipX+bw, iAboutTipY+bw+iAboutOffsetY, 20, false, 5, false, false, 2, null);
	
		//叉叉
		GCanvas.g.drawImage(GSPlay.imgForkTip, 
				iAboutTipX+iAboutTipW-4, iAboutTipY+4
				+GSPlay.iBtnShake(-7,Info.isShown()?false:true)
				-GSPlay.imgForkTip.getHeight()-5, 
				24);
		if(!Info.isShown()&&!showFee){
			int addW = 15;
			// The close hit area is the icon grown by addW, with half of addW on each side.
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
		GSPlay.imgWordUnclockItemInital();
		bShowTip = true;
		// The player cannot leave the item box until this flag is set again elsewhere.
		bCanLeaveItemBox = false;
		GameMain.itembox = new CItemBox();
		strBox = "宝物 ";
		// Builds the unlock message from every unlocked item's name, separated by spaces.
		for(int i=0; i<GSPlay.custom.itemBox.length; i++){
			strBox = strBox + GSPlay.custom.itemBox[i].ItemName_Props + " ";
		}
		strBox = strBox + "已经解锁，可到宝物仓库中购买。";
		for(int i=0; i<GSPlay.custom.itemBox.length; i++){
			GSPlay.custom.itemBox[i].setUnlock();
		}
		// During the teaching flow for custom 2, the icon cover is turned off.
		if(CTeach.bNeedTeachCurCustom(GSPlay.custom) && GSPlay.custom.ID == 2){
			GameMain.itembox.bCoverIcon = false;
		}
		//宝箱位置取最后一个Boss的位置，并限制在屏幕内
		posBoxX = GameMain.lastBossPosX;
		posBoxY = GameMain.lastBossPosY;
		// Keeps the box at least 50 px from every screen edge.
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
}
