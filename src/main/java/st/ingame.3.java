package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;

public class ingame {
	public static boolean showFee = false;
	
	public void drawCardSelect(int tempx, int tempy) {
		int dis;
		// The corner markers move 2 pixels out and back every 2 ticks, giving a pulsing frame
		// around a 110 by 130 card.
		if (GSPlay.iTimeTick % 4 < 2) {
			dis = 0;
		} else {
			dis = 2;
		}
		// 左上角
		Functions.drawRotateImage(GSPlay.imgHeroSel, tempx - 4 - dis, tempy - 4
				- dis, 0);
		// 右上角
		Functions.drawRotateImage(GSPlay.imgHeroSel, tempx + 110
				- GSPlay.imgHeroSel.getWidth() + 4 + dis, tempy - 4 - dis,
				2);
		// 左下角
		Functions.drawRotateImage(GSPlay.imgHeroSel, tempx - 4 - dis, tempy
				+ 130 - GSPlay.imgHeroSel.getHeight() + 4 + dis,
				1);
		// 右下角
		Functions.drawRotateImage(GSPlay.imgHeroSel, tempx + 110
				- GSPlay.imgHeroSel.getWidth() + 4 + dis, tempy + 130
				- GSPlay.imgHeroSel.getHeight() + 4 + dis,
				3);
		
	}

	public void drawCard(CHero hero, int tempX, int tempY) {
		drawCard(GCanvas.g,hero,tempX,tempY,110,130);
	}
	
	public void drawCard(int tempX, int tempY) {
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		Functions.drawPartImage(GSPlay.imgStage, tempX, tempY + 65
				+ 13, 0, 0, GSPlay.imgStage.getWidth(), GSPlay.imgStage
				.getHeight() >> 1, 0);
		GCanvas.g.drawImage(GSPlay.imgStageIcon, (GSPlay.imgStage.getWidth()>>1)+ tempX, tempY
				+ 65 + 10, 33);
	}
	
	public void drawCard(Graphics g,CHero hero, int tempX, int tempY,int w,int h) {
		// The clip confines the portrait to the card; it is reset to the full screen before the
		// profession icon, which is drawn 40 pixels left of centre and may extend past the card.
		g.setClip(tempX, tempY, w, h);
		if(hero.iQuality==1){
			GSPlay.drawlight(g,w / 2 + tempX, h / 2 + tempY);
		}
		if (hero.iShapeState == 1) {
			Functions.drawPartImage(GSPlay.imgStage, (w >> 1) + tempX, (h >> 1)
					+ tempY+25-12, 0, 0, GSPlay.imgStage.getWidth(),
					GSPlay.imgStage.getHeight() >> 1, 17);
			hero.drawRoleFace(tempX + (w >> 1), (h >> 1) + tempY+37-12,
					0, 0, 100);// 前为画人图
			Functions.drawPartImage(GSPlay.imgWordShape, tempX +53+2, tempY
					+ 65 + 5 - 12, 0,
					GSPlay.imgWordShape.getHeight() / 3, GSPlay.imgWordShape
							.getWidth(), GSPlay.imgWordShape.getHeight() / 3,
					3);
		} else {
			Functions.drawPartImage(GSPlay.imgStage, (w >> 1) + tempX, (h >> 1)
					+ tempY+25-12, 0, 0, GSPlay.imgStage.getWidth(),
					GSPlay.imgStage.getHeight() >> 1, 17);
			hero.drawRoleFace(tempX + (w >> 1), (h >> 1) + tempY+37-12,
					0, 0, -1);// 前为画人图
		}
		if (hero.iQuality == 0) {
			Functions.drawSpecialText(hero.strName, (w >> 1) + tempX,
					tempY + 25, 0xffffff, 0xffef99, 0xffe139, 0xffd800,
					0x612200,33);
		} else {
			Functions.drawSpecialText(hero.strName, (w >> 1) + tempX,
					tempY + 25, 0xffffff, 0xe9a4e9, 0xec5bec, 0xee1eee,
					0x1d2088,33);
		}
		Functions.drawNum(hero.iLevel, GSPlay.imgNumRed, (w >> 1)
				+ tempX, (h >> 1) + tempY + 62 - 12, 40);
		g.drawImage(GSPlay.imgWordLevel, (w >> 1) + tempX, (h >> 1)
				+ tempY + 62 - 12, 36);
		g.setClip(0, 0, UI.cw, UI.ch);
		// The profession icon sheet holds 8 equal frames side by side; the frame index picks the
		// horizontal slice.
		Functions.drawPartImageRotate(GSPlay.imgProfessionIcon, (w >> 1) + tempX - 40, tempY+25,GameMain.getProfessionIcon(hero.iProfessionCur)*GSPlay.imgProfessionIcon.getWidth()/8, 0, GSPlay.imgProfessionIcon.getWidth()/8,GSPlay.imgProfessionIcon.getHeight(), 0);
	}

	/**
	 * 装备初始化
	 * */
	public void initalItem() {
		iItemPointCur = 0;
		iItemPageCur = 0;
		iItemTipW = UI.cw * 560 / 640;
		iIngotOX = iItemTipW - 100;
		iIngotOY = 237;
		
		// Card width is left at its earlier value when the screen size is neither 0 nor 1.
		if (GSPlay.getScreenSize() == 0) {
			iItemCardW = 165;
		} else if (GSPlay.getScreenSize() == 1) {
			iItemCardW = 200;
		}
		// Columns are how many cards plus a 10 pixel gap fit in the tip width; for example a 560
		// wide tip with 165 wide cards gives 560 / 175 = 3.
		iItemCardCols = iItemTipW / (iItemCardW + 10);
		iItemBtn2X = iItemTipW >> 1;
	}

	/**
	 * 进入宝物界面前设置要显示的宝物
	 * */
	public void SetBeforItem(CHero hero) {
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
		iItemTipY = ((UI.ch - 300) >> 1);

		// Each page shows 3 rows of iItemCardCols cards.
		iItemPointMax = iItemCardCols * 3;

		// Ceiling division: for example 7 items with 6 per page give 2 pages. An empty list gives
		// 0, which is raised to 1 so the page counter reads 1/1.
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
		if(itemsShowItem.length <= iItemPageCur * iItemPointMax
				+ iItemPointCur) {
			iItemPageCur=0;
			iItemPointCur=0;
		}

		// With an even column count the grid's left edge is half the columns left of centre plus
		// 5; with an odd count the middle card is centred on the screen.
		if (iItemCardCols % 2 == 0) {
			iItemFirstX = (UI.cw >> 1) - ((iItemCardCols >> 1) * (iItemCardW + 10)) + 5;
		} else {
			iItemFirstX = (UI.cw >> 1) - ((iItemCardCols >> 1) * (iItemCardW + 10)) - (iItemCardW >> 1);
		}	
		iItemFirstY = iItemTipY + 120 - 6 *11 - 28;
		
		System.out.println("iItemPointMax ==" + iItemPointMax
				+ "iItemPageMax==" + iItemPageMax + "iPreviewTowesFirstY=="
				+ iItemFirstY);
		// Entering the screen clears any item waiting to be equipped.
		itemForHero = null;
		icItem = 0;
		
		judgeLegol();
	}

	private void setItemInfoTip(CItem check) {
		String name = check.ItemName_Props;
		String price;
		// For unbought or unequipped items the second line shows the price; for equipped items it
		// shows the hero's name.
		if(check.iState==200||check.iState==0){
			price="价格："+check.ItemPrice_Props;
		}else{
			price=CItem.getHeroName(check);
		}
		String info =check.ItemDescription_Props;
		String state = CItem.getStateName(check);
		
		infoTipSet(name,price, info,state, 180);
	}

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

	private void openItemInfo(int x, int y) {

		// iKeyDown minus 1210 is the pressed slot, so this indexes the same entry the card button
		// was registered for.
		setItemInfoTip(itemsShowItem[iItemPageCur * iItemPointMax
				+ GCanvas.iKeyDown - 1210]);
		bItemShowInfo = true;
		// When the tip would start left of zero, adding the absolute value of the overshoot pins
		// it to x = 0; the same clamp is used for y below.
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
	
	public void keyPressItem() {
		if (!Info.isShown()) {
			// A key held for more than 5 repeats counts as a long press: on a card it opens the
			// info tip, anywhere else it closes it.
			if(GCanvas.iKeyRepeat>5){
				if (GCanvas.iKeyDown >= 1210 && GCanvas.iKeyDown <= 1230) {
					if(!bItemShowInfo){
						openItemInfo(GCanvas.iKeyDownX, GCanvas.iKeyDownY);
					}				
				} else {
					bItemShowInfo = false;
				}
				// After a long press the key-up is replaced by a value no case matches, so
				// releasing the long press neither selects nor confirms a card.
				GCanvas.iKeyUp = 268435455;
			}
			
			// Cards register as button ids 1210 and up, so iKeyUp minus 1210 is the slot on the
			// current page; ids past iItemPointMax + 1210 belong to no shown card and are ignored.
			if(GCanvas.iKeyUp >= 1210 && GCanvas.iKeyUp < iItemPointMax + 1210){
				// Tapping the slot that is already selected is turned into key 55, so a second tap
				// acts like the confirm key in the switch below.
				if(GCanvas.iKeyUp - 1210 == iItemPointCur){
					GCanvas.iKeyUp = 55;
				}else{
					iItemPointCur = GCanvas.iKeyUp - 1210;
					judgeLegol();
				}
			}
			
			switch (GCanvas.iKeyUp) {
			case -1:
			case 52:
				// Moving up one row; from the top row it wraps down two rows, which lands on the
				// bottom row only because a page always has 3 rows.
				iItemPointCur -= iItemCardCols;
				if (iItemPointCur < 0) {
					iItemPointCur += iItemCardCols * 2;
				}
				judgeLegol();
				break;
			case -2:
			case 58:
				// Moving down one row; past the last row it wraps up two rows, which lands on the
				// top row, again assuming 3 rows per page.
				iItemPointCur += iItemCardCols;
				if (iItemPointCur >= iItemPointMax) {
					iItemPointCur -= iItemCardCols * 2;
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
			case -4:
			case 56:
				iItemPageCur += 1 ;
				// Wrapping from the last page to the first also resets the slot, since the first
				// page may have fewer filled slots.
				if(iItemPageCur >= iItemPageMax){
					iItemPageCur = 0;
					iItemPointCur=0;
				}
				judgeLegol();
				break;
			case -7:
				CLoading.setLoading_In(CLoading.getPreInMode());// 返回上一界面
				break;
			case -6:
			case 55:
				
				// State 200 is read as not yet bought, 0 as bought but not equipped, and any other
				// value as equipped; icItem maps these to buy, equip and unequip.
				if(itemsShowItem[iItemPageCur * iItemPointMax
				                 + iItemPointCur].iState==200){
					icItem=55;
				}else if(itemsShowItem[iItemPageCur * iItemPointMax
                     + iItemPointCur].iState==0){
					icItem=1310;
				}else{
					icItem=1311;
				}
					
				switch(icItem){
				case 55:
					if(itemsShowItem[iItemPageCur * iItemPointMax
					                 + iItemPointCur].iState==200){
						buyItem(itemsShowItem[iItemPageCur * iItemPointMax
			                     + iItemPointCur]);
					}else{
						Info.setInfo("该宝物已购买", -1);
					}
					break;
				case 1310:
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
				case 1311:
					unequipItem(itemsShowItem[iItemPageCur * iItemPointMax
			                 + iItemPointCur]);
					break;
				default:
					System.out.println("无此命令");
					break;
				}
					
				icItem=-1;
				break;
			}
		}
	}
	
	private void buyItem(CItem in){
		// The price is deducted and the state set to bought before saving, so the save records
		// both; with too little ingot the fee screen opens instead.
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
	 * Any slot outside the list, including a negative index after the up-key wrap, falls back to
	 * page 0, slot 0, so array reads below stay in range; with an empty list the index stays out
	 * of range even after the reset.
	 */
	private void judgeLegol(){
		if(itemsShowItem.length <= iItemPageCur * iItemPointMax
				+ iItemPointCur || iItemPageCur * iItemPointMax
				+ iItemPointCur<0) {//加上<0判定，防止iItemPointCur<0时，仍然从0开始读取
			iItemPageCur=0;
			iItemPointCur=0;
		}
	}
	
	public void showItem(Graphics g) {

		///////////////////按钮触屏定义///////////////////

		if (!Info.isShown() && !showFee) {
			// Button registration is skipped while a message or the fee screen is up, so taps do
			// not reach the cards behind them.
			GCanvas.AddBtnAndRemoveOld(-7, (UI.cw + iItemTipW >> 1) - 4
					- GSPlay.imgForkTip.getWidth() * 3 /2, (UI.ch - 300 >> 1)
					+ 4 - GSPlay.imgForkTip.getHeight()/2, GSPlay.imgForkTip
					.getWidth()<<1, GSPlay.imgForkTip.getHeight()<<1);
		}
		
		FillRect();

		GSPlay.drawTipBox(UI.cw-iItemTipW>>1, UI.ch - 300 >> 1, iItemTipW, 300);


		int curx = 0, cury = 0;

		int firstIndex = iItemPageCur * iItemPointMax;
		int x, y;

		for (int i = 0; i < iItemPointMax; i++) {
			x = iItemFirstX + i % iItemCardCols * (iItemCardW + 10);
			y = iItemFirstY + i / iItemCardCols * 66;
			if (firstIndex + i < itemsShowItem.length) {
				if(itemsShowItem[firstIndex + i]!=null){
					drawItemCard(g,itemsShowItem[firstIndex + i], x, y);
					
					if (!Info.isShown() && !showFee) {
						GCanvas.AddBtnAndRemoveOld(i + 1210, x, y, iItemCardW, 56 );
					}
				}else{
					System.out.println(" item is null  i= ="+ i);
				}
				
			}
			// This check sits inside the loop, so the empty message is drawn once per slot at the
			// same spot, and no selection frame is drawn.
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

		
		g.setClip(UI.cw-iItemTipW>>1, UI.ch - 300 >> 1, iItemTipW,300);
		Functions.drawPartImage(GSPlay.imgNumSign, UI.cw >> 1, iItemTipY+240-3, GSPlay.imgNumSign.getWidth() * 1 / 2, 0, GSPlay.imgNumSign.getWidth() >>1, GSPlay.imgNumSign.getHeight(), 33);
		Functions.drawNum(iItemPageCur + 1, GSPlay.imgNumBlue, (UI.cw-18 >> 1), iItemTipY+240-3, 40);
		Functions.drawNum(iItemPageMax, GSPlay.imgNumBlue, (UI.cw+18 >> 1), iItemTipY+240-3, 36);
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
				(UI.ch - 300 >> 1) + 4 + GSPlay.iBtnShake(-7,!Info.isShown()),
				24);
		int yx = 0;
		// Offsets for the info tip near the bottom and right edges are computed here but not used
		// when it is drawn.
		if (iItemTipY + 240 < yx + iInfoTipH + cury) {
			yx = iItemTipY + 240 - (yx + iInfoTipH + cury);
		}
		int xx = 0;
		if (iItemTipX + iItemTipW - 40 < xx + iInfoTipW + curx + 40) {
			xx = -iInfoTipW - 10;
		}

		Functions.drawBox(g, GSPlay.imgLineAngle, GSPlay.imgLineSide, iItemTipX, iItemTipY + 240, iItemTipW, 20);// 描绘横向线，上边线

		// ----------------------------------------按钮----------
		if(itemsShowItem.length>iItemPageCur * iItemPointMax
				+ iItemPointCur){	
			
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
							+ 300
							- 15 - 40 +GSPlay.iBtnShake(1310,!Info.isShown()), 80, 17,
					55, GSPlay.imgBtnWordTwo,
					tips, 8);
			
			//信息框在前
			if (bItemShowInfo) {
				drawInfoTip(g,iItemInfoX,iItemInfoY,16317486,0xff0000,0xffffff,0x00ff00);
			}
		}
		// The hint blinks, shown 4 ticks out of every 7.
		if (GSPlay.iTimeTick % 7 < 4) {
			g.setFontSize(20);
			Functions.drawSpecialText("长按图标查看详细说明",UI.cw >> 1,UI.ch - 5, 0xffffff, 0xff6060, 0xff3030, 0xff0000, 0x670000,33);
			g.setFontSize(20);
		}
	}
	
	public static CItem itemForHero;
	public static CHero heroForItem;
	
	public static int 
	iIngotOX = 470,iIngotOY,
	icItem,
	iInfoTipH,
	iInfoTipW,
	iItemPageCur,//当前宝物页
	iItemPageMax,//宝物总页数
	iItemPointCur,//当前选择点
	iItemPointMax, //当前页最大数
	iItemTipW = 560, //提示框宽度
	iItemTipX,
	iItemTipY,
	iItemCardCols = 3,//卡片列数
	iItemCardW = 150,//卡片宽度
	iItemBtn2X = 280,//按钮坐标
	iItemInfoX,
	iItemInfoY,//属性框坐标
	iItemFirstX,//第一张卡牌左端横坐标
	iItemFirstY;//第一张卡牌上端纵坐标

	public static boolean 
	bSetItemBefor=false,//是否设定进入游戏前提条件
	bItemShowInfo = false;//显示宝物属性框
	
	public static CItem[] itemsShowItem = null;
}
