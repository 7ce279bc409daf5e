package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;

public class ingame
{
    public static CHero heroInfoCur;
    public static boolean showFee = false;

/************************************************************************************************************************
 																	设置英雄触屏功能
 ************************************************************************************************************************/
	public static int iSetHeroCount;
	public static int iSetHeroCurPointer; 		//当前que指针
	public static int iSetHeroPageCur;
	public static int iSetHeroPageMax;

	public static int iSetHeroTipW = 600;
	public static int iSetHeroTipH = 300;
	public static int iSetTowerFirstCardX;
	public static int iSetTowerFirstCardY;
	public static int iSetTowerSpaceCard = 30; 	// 卡片间的距离
	private static int iSetTowerGoldX;			//	金币位置
	private static int iSetTowerGoldY;

	public int iSetHeroTipX;
	public int iSetHeroTipY;

	private GameMain gm;

	public void showSetHero()
	{
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
		//绘制背景
		FillRect();
		int sx, sy;

		sx = (UI.cw - iSetHeroTipW) >> 1;
		sy = (UI.ch - iSetHeroTipH) >> 1;


		GSPlay.drawTipBoxAddTitle(sx = (UI.cw - iSetHeroTipW) >> 1, sy = (UI.ch - iSetHeroTipH) >> 1,
									iSetHeroTipW, iSetHeroTipH);

		int i;
		// Trump cards (iBattalType 1) are drawn in a first pass and all other cards in a second,
		// so the others end up drawn over them. The selection frame and the trump mark are drawn
		// in the second pass, so they sit on top of both.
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

			if (i == iSetHeroCurPointer)			//再画pointer
			{
				// Card slots are 110 pixels wide and spaced iSetTowerSpaceCard apart, so slot i
				// starts at 110 * i + 30 * i with the default spacing.
				drawCardSelect(iSetTowerFirstCardX  + 110 * i + iSetTowerSpaceCard * i, iSetTowerFirstCardY);
			}

			if ((iSetHeroPageCur  * iSetHeroCount +i) < CHero.heroChuXian.length)			//王牌标记
			{
				if (CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i].iBattalType == 1)
					Functions.drawPartImage(GSPlay.imgWordShape, iSetTowerFirstCardX + 110 * i + iSetTowerSpaceCard * i + 55, iSetTowerFirstCardY + 65,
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
		sy = sy + (iSetHeroTipH>>1) - (GSPlay.imgArrowTip.getHeight() >> 1);
		Functions.drawRotateImage(GSPlay.imgArrowTip, sx, sy, 0);

		sx = (UI.cw - iSetHeroTipW) >> 1;
		sx = sx + 8 - (GCanvas.iKeyDown == -3 ? 2 : 0);
		Functions.drawRotateImage(GSPlay.imgArrowTip, sx, sy, 2);

		//	确认按钮
		if(IHeroCanBattle(CHero.heroChuXian[iSetHeroPageCur * iSetHeroCount + iSetHeroCurPointer]) == 3)
		{
			sx = (UI.cw - iSetHeroTipW) >> 1;
			sy = (UI.ch - iSetHeroTipH) >> 1;
			GSPlay.drawBtnRed(GCanvas.g, sx + 15, sy + iSetHeroTipH - 15 + GSPlay.iBtnShake(-6, !Info.isShown()), 80,36, -6, GSPlay.imgBtnWordTwo, 3, 8);
		}



		sx = (UI.cw - iSetHeroTipW) >> 1;
		sx = sx + iSetHeroTipW - 15 - 80;
		sy = (UI.ch - iSetHeroTipH) >> 1;
		GSPlay.drawBtnRed(GCanvas.g, sx, sy + iSetHeroTipH - 15 + GSPlay.iBtnShake(50, !Info.isShown()), 80,36, 50, GSPlay.imgBtnWordTwo, 6, 8);




		//翻页编号 绘制
		sx = (UI.cw - iSetHeroTipW) >> 1;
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



		// Touch regions are only registered while no Info dialog or fee panel is open, so taps on
		// those overlays cannot hit the buttons underneath.
		if(!Info.isShown() && !showFee)
		{

			//-----------------------
			// 左右上角
			int sPX = UI.cw - iSetHeroTipW >> 1;
			int sPY = UI.ch - iSetHeroTipH >> 1;

			GCanvas.AddBtnAndRemoveOld(-7, sPX + iSetHeroTipW - 4 - (GSPlay.imgForkTip.getWidth() * 3 / 2),
					sPY + 4 - (GSPlay.imgForkTip.getHeight() / 2),
					GSPlay.imgForkTip.getWidth() << 1,
					GSPlay.imgForkTip.getHeight() << 1);


			int sw = 50;
			GCanvas.AddBtnAndRemoveOld(-4, sPX + iSetHeroTipW - 5 - GSPlay.imgArrowTip.getWidth(),  sPY + (iSetHeroTipH >> 1) - (GSPlay.imgArrowTip.getHeight() >> 1), sw, GSPlay.imgArrowTip.getHeight());
			GCanvas.AddBtnAndRemoveOld(-3, sPX + 5 - sw + GSPlay.imgArrowTip.getWidth(), sPY + (iSetHeroTipH >> 1) - (GSPlay.imgArrowTip.getHeight() >> 1), sw, GSPlay.imgArrowTip.getHeight());
			//-----------------------
		}
		if(CTeach.iShowTeachId != -1)
		{
			CTeach.paint(GCanvas.g);
		}
	}

	private void drawSetHeroCard(int i)
	{
		if ((iSetHeroPageCur  * iSetHeroCount +i) < CHero.heroChuXian.length)
		{
			if (CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i] != null)
			{
				drawCard(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i],
							iSetTowerFirstCardX  + 110 * i + iSetTowerSpaceCard * i, iSetTowerFirstCardY); //绘制卡片
				GCanvas.g.drawImage(GSPlay.imgGoldOne, iSetTowerFirstCardX + 110 * i + iSetTowerSpaceCard * i + 55 - 3, iSetTowerFirstCardY + 130 + 2, 24);
				Functions.drawNum(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +i].iPrice, GSPlay.imgNumYellow, iSetTowerFirstCardX + 110 * i + iSetTowerSpaceCard * i + 55 + 3, iSetTowerFirstCardY + 130 + 10, 20);
				if(!Info.isShown() && !showFee)
				{
					// Card buttons use ids 1000 plus the slot; keyPressSetHero decodes them by
					// subtracting 1000.
					GCanvas.AddBtnAndRemoveOld(i + 1000, iSetTowerFirstCardX + 110 * i + iSetTowerSpaceCard * i,iSetTowerFirstCardY, 110, 130);
				}
			}
			else System.out.println(" drawSetHeroCard  is null  i= =" + i);
		}
		else
		{
			// Slots past the end of the list get an empty card and no touch region.
			drawCard( iSetTowerFirstCardX  + 110 * i + iSetTowerSpaceCard * i, iSetTowerFirstCardY);
		}
	}


	/************************************************************************************************************************
																 	按键处理
	 ************************************************************************************************************************/
	private boolean bSetParameterPreHero = false;
	public void keyPressSetHero()
	{

		if(!Info.isShown())
		{
			if(CTeach.iShowTeachId != -1)	//	正在显示教学
			{
				CTeach.keyPress(GCanvas.iKeyUp);
			}
			else
			{
				// 再次点击已选中的卡片即确认
				if(GCanvas.iKeyUp >= 1000 && GCanvas.iKeyUp < iSetHeroCount + 1000)
				{
					// A second tap on the already-selected card is rewritten to key 55 so the
					// switch below treats it as a confirm; a tap on a different card only moves
					// the pointer.
					if(iSetHeroCurPointer == GCanvas.iKeyUp - 1000)
						GCanvas.iKeyUp = 55;
					else
						iSetHeroCurPointer = GCanvas.iKeyUp - 1000;
				}

				switch(GCanvas.iKeyUp) {
					case -7:
						CLoading.setLoading_In(CLoading.getPreInMode());
						GameMain.setPause(false);
						break;

					case -6:
					case -5:
					case 55:
						// Past the end of heroChuXian (an empty slot on the last page) the confirm
						// does nothing.
						if (iSetHeroPageCur   * iSetHeroCount +iSetHeroCurPointer < CHero.heroChuXian.length)
						{

							// Result codes from IHeroCanBattle: 3 places the hero, 2 (short of
							// gold) opens mode 50, 1 (trump card) is ignored, 0 (locked) prepares
							// the purchase and opens mode 52.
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
								presetShapBuy(CHero.heroChuXian[iSetHeroPageCur  * iSetHeroCount +iSetHeroCurPointer],1);
								CLoading.setLoading_In(52);
							}
						}
						break;

					case -4:
					case 56:
						// Paging wraps in both directions, and the pointer resets to the first
						// card on every page change so it never points past a shorter last page.
						iSetHeroPageCur ++;
						if (iSetHeroPageCur  > iSetHeroPageMax - 1) {
							iSetHeroCurPointer = 0;
							iSetHeroPageCur  = 0;
						}
						iSetHeroCurPointer = 0;
						break;
					case -3:
					case 54:
						iSetHeroPageCur  --;
						if (iSetHeroPageCur  < 0) {
							iSetHeroCurPointer = 0;
							iSetHeroPageCur = iSetHeroPageMax - 1;
						}
						iSetHeroCurPointer = 0;
						break;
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
		int end;
		// The checks run in order, so a locked hero reports 0 even when it is also a trump card or
		// too expensive. Gold exactly equal to the price still gives 3.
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
	public static int iPreviewTowersTipW = 570;
	public static int iPreviewTowersFirstX; 	// 第一张卡片位置
	public static int iPreviewTowersFirstY; 	// 第一张卡片位置
	public static int iPreviewTowersCardCols = 4; 		//列数
	public static int iPreviewTowersPointCur; 		//当前que指针
	public static int iPreviewTowersPointMax;
	public static int iPreviewTowersPageCur;
	public static int iPreviewTowersPageMax;

	public static CHero[] heroPerHeros = null;

	public void initalPreviewTowers()
	{
		iPreviewTowersPointCur = 0;
		iPreviewTowersPageCur = 0;
		// The preview width scales 570 out of 640 of the screen width, and the column count is how
		// many 120-pixel cards fit in it. For example, a 640 screen gives 570 / 120 = 4 columns.
		iPreviewTowersTipW = UI.cw * 570 / 640;
		iPreviewTowersCardCols = iPreviewTowersTipW / 120;
	}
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
	public void setPreviewTowers()
	{
		// The flag is set by setBeforPreviewHero and is only cleared here; heroPerHeros must
		// already be set before this runs, because its length is read below.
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
		iPreviewTowersPointMax = iPreviewTowersCardCols * 2;			// 每页两排
		// Pages round up: with 4 columns there are 8 slots per page, so 17 heroes give 17 / 8 + 1
		// = 3 pages and 16 give exactly 2.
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
		// An empty hero list still gets one page, so the page counter shows 1 / 1 and the page
		// wrap below never reaches -1.
		if(iPreviewTowersPageMax == 0)	iPreviewTowersPageMax = 1;
		if(iPreviewTowersPageCur >= iPreviewTowersPageMax) iPreviewTowersPageCur = 0;	//当前页数处理


		// Centres the row of 120-pixel-wide cards. With an even column count the middle falls
		// between two cards; with an odd count the middle card is centred on the screen.
		if(iPreviewTowersCardCols % 2 == 0)
			iPreviewTowersFirstX = (UI.cw >> 1) - ((iPreviewTowersCardCols >> 1) * 120) + 5;
		else
			iPreviewTowersFirstX = (UI.cw >> 1) - ((iPreviewTowersCardCols >> 1) * 120) - 55;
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

	public void keyPressPreviewTowers()
	{
		if(!Info.isShown())
		{
			// 再次点击已选中的卡片即确认
			if(GCanvas.iKeyUp >= 1210 && GCanvas.iKeyUp < iPreviewTowersPointMax + 1210)
			{
				// Same tap-twice-to-confirm rule as the hero setup screen: buttons 1210 and up map
				// to slots on the current page, and a tap on the selected slot becomes key 55.
				if(iPreviewTowersPointCur == GCanvas.iKeyUp - 1210)
				{
					GCanvas.iKeyUp = 55;
				}
				else iPreviewTowersPointCur = GCanvas.iKeyUp - 1210;
			}
			switch(GCanvas.iKeyUp) {
				case -7:
					CLoading.setLoading_In(CLoading.getPreInMode());
				break;
				case -6:
				case 55:
					int cur = iPreviewTowersPageCur * iPreviewTowersPointMax + iPreviewTowersPointCur;
					if(cur < heroPerHeros.length)
					{
						//如果当前英雄需要解锁就进入到整卖界面中
						if(heroPerHeros[cur].iShapeState == 1)
						{
							CHero[] temp = new CHero[1];
							temp[0] = heroPerHeros[cur];
							presetShapBuy(heroPerHeros[cur], 1);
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
					// Up and down move by one row. There are always two rows, so stepping past
					// either end moves to the other row in the same column.
					iPreviewTowersPointCur += iPreviewTowersCardCols;
					if(iPreviewTowersPointCur >= iPreviewTowersPointMax)
						iPreviewTowersPointCur -= (iPreviewTowersCardCols << 1);
				break;
				case -1:
				case 52:
					iPreviewTowersPointCur -= iPreviewTowersCardCols;
					if(iPreviewTowersPointCur < 0)
						iPreviewTowersPointCur += (iPreviewTowersCardCols << 1);
				break;
				default:
				break;
			}

		}
	}

	public void showPreviewTowers(Graphics g)
	{
		//-----------------------
		// 右上角关闭按钮
		int sx, sy;
		// The close region is twice the size of the fork image and is shifted up and left, which
		// makes it easier to hit than the drawn icon.
		if(!Info.isShown() && !showFee)
		{
			sx = (UI.cw + iPreviewTowersTipW >> 1) - 4 - (GSPlay.imgForkTip.getWidth() * 3 / 2);
			sy = (UI.ch - 300 >> 1) + 4 - (GSPlay.imgForkTip.getHeight() / 2);

			GCanvas.AddBtnAndRemoveOld(-7,
					sx, sy, GSPlay.imgForkTip.getWidth() << 1, GSPlay.imgForkTip.getHeight() << 1);
		}
		//-----------------------
		FillRect();
		GSPlay.drawTipBox(sx = (UI.cw - iPreviewTowersTipW) >> 1, sy = (UI.ch - 300) >> 1, iPreviewTowersTipW, 300);
		int x, y;
		int heroNo = iPreviewTowersPageCur * iPreviewTowersPointMax;
		for(int i = 0; i < iPreviewTowersPointMax; ++i)
		{
			x = iPreviewTowersFirstX + (i % iPreviewTowersCardCols) * 120;
			y = iPreviewTowersFirstY + (i / iPreviewTowersCardCols) * 140;

			if (iPreviewTowersPageCur  * iPreviewTowersPointMax +i < heroPerHeros.length)
			{
				// heroNo + i is the same index as the bound check above, so null entries are
				// skipped and logged instead of being drawn.
				if (heroPerHeros[heroNo + i] != null)
				{
					drawCard(heroPerHeros[heroNo + i], x, y);


					if(!Info.isShown() && !showFee)
					{
						GCanvas.AddBtnAndRemoveOld(i + 1210, x, y, 110, 130);
					}
				}
				else System.out.println("showPreviewTowers（） heroSetTower  is null  i= =" + i);
			}
			else
			{
				drawCard(x, y);
			}
			if(i == iPreviewTowersPointCur)
			{
				drawCardSelect(x, y);
			}
		}
		// The clip is narrowed to the tip box, so the page number, arrows and close icon drawn
		// after this point are cut off at the box edges.
		g.setClip(((UI.cw - iPreviewTowersTipW) >> 1),((UI.ch - 300) >> 1),iPreviewTowersTipW, 300);

		Functions.drawPartImage(GSPlay.imgNumSign, (UI.cw >> 1), (UI.ch + 300 >> 1) - 7,
				GSPlay.imgNumSign.getWidth() * 1/2 , 0, GSPlay.imgNumSign.getWidth() >> 1, GSPlay.imgNumSign.getHeight(),
				33);

		Functions.drawNum(iPreviewTowersPageCur + 1, GSPlay.imgNumBlue,
				(UI.cw - 18  >> 1),	sy + 300 - 7, 40);
		Functions.drawNum(iPreviewTowersPageMax, GSPlay.imgNumBlue,
				(UI.cw + 18 >> 1),	sy + 300 - 7, 36);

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

		sx = (UI.cw + iPreviewTowersTipW >> 1) - 4;
		sy = (UI.ch - 300 >> 1) + 4 + GSPlay.iBtnShake(-7, !Info.isShown());
		g.drawImage(GSPlay.imgForkTip,
						sx, sy, 24);
	}


	/**
	 * Loads the card images used by drawCard. cardClear releases the same set and is called from
	 * leavePreviewTowers.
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

}
