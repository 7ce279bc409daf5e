package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;
import com.dralatec.text.TextUtil;

public class ingame
{
	public static int	iHeroInfoTipX;
	public static boolean	showFee = false;

	public static int	iHeroInfoTipY;		// 框架位置
	public static int	iHeroInfoFirstX;
	public static int	iHeroInfoFirstY;
	public static int	iHeroInfoPointMax;
	public static int	iHeroInfoPointCur;

	public static int	iWinTipX;
	public static int	iWinTipY;

	//要显示的hero
	public static CHero	heroInfoCur;

	//提示用的备份
	public static CItem	itemForHero;
	public static CHero	heroForItem;

	public static int	iInfoTipBorder	= 4;
	public static int	iInfoTipW;
	public static int	iInfoTipH;

	private static TextContainer	tcInfoTip3		= null;
	private static TextPainter	tpInfoTip3	= null;			// 卡牌说明
	private static TextContainer	tcInfoTip4		= null;
	private static TextPainter	tpInfoTip4	= null;			// 获得说明

	private static String			strInfoTipName;
	private static String			strInfoTipPrice;

	public static void infoTipSet(String na, String pr, String info, String help, int w)
	{
		strInfoTipName = na;
		strInfoTipPrice = pr;
		iInfoTipW = w;
		// The text objects are created only once and then reused. infoTipClear sets them to null,
		// so infoTipSet must run again before drawInfoTip is called.
		if (tcInfoTip3 == null)
		{
			tcInfoTip3 = new TextContainer();
			tpInfoTip3 = new TextPainter();
			tcInfoTip4 = new TextContainer();
			tpInfoTip4 = new TextPainter();
		}

		tcInfoTip4.setText(help);
		// The wrap width leaves room for the border on both sides. With w = 180 and a border of 4,
		// the text wraps at 164.
		tcInfoTip4.splitByRect(w - iInfoTipBorder * 4, UI.ch);
		tcInfoTip3.setText(info);
		tcInfoTip3.splitByRect(w - iInfoTipBorder * 4, UI.ch);
		
		// The tip height is the info lines, plus 2 lines for the name and price, plus the help
		// lines. drawInfoTip uses the same line offsets, so both must change together.
		iInfoTipH = (tcInfoTip3.getLines() + 2 + tcInfoTip4.getLines()) * TextUtil.lineHeight();
	}

	public static void infoTipClear()
	{
		tcInfoTip3 = null;
		tpInfoTip3 = null;
		tcInfoTip4 = null;
		tpInfoTip4 = null;
	}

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
		// The help text starts below the name, the price and every info line.
		tpInfoTip4.drawText(tcInfoTip4, iInfoTipBorder + x + 3, iInfoTipBorder + y + TextUtil.lineHeight() * (tcInfoTip3.getLines() + 2));
	}

	public static boolean bShow_HeroInfo_TipIntro	= false;			// 标识卡牌旁边的小提示框
	public static int iHeroInfo_TipIntro_X, iHeroInfo_TipIntro_Y;

	public static Image				imgBoxRedAngle;
	public static Image				imgBoxRedSide;
	public void initalHeroInfo()
	{
		iHeroInfoPointCur = 0;
	}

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

		// This centres the 360 x 300 panel on the canvas.
		iHeroInfoTipX = (UI.cw - 360) >> 1;
		iHeroInfoTipY = (UI.ch - 300) >> 1;

		iHeroInfoPointMax = 6;
		iHeroInfoFirstX = iHeroInfoTipX + 57;
		iHeroInfoFirstY = iHeroInfoTipY + 16;

		// iExpCount holds both level and progress, at 1000 per level. For example, 2350 gives
		// level 2 with 350 experience.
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

		// Slot buttons are registered as 1210 to 1215, so this gives the slot index 0 to 5. Even
		// indices are item slots in the left column and odd ones are skills in the right column.
		// Index / 2 is the row.
		int iHeroInfo_PointCur =  GCanvas.iKeyDown - 1210;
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

		// x - w + |x - w| is 0 when x - w is negative. This pins the tip to the left edge instead
		// of letting it go off screen. For example, x = 100 and w = 180 gives -80 + 80 = 0.
		if ((x - iInfoTipW) < 0)
		{
			iHeroInfo_TipIntro_X = (x - iInfoTipW + Math.abs(x - iInfoTipW));
		}
		else
		{
			iHeroInfo_TipIntro_X = (x - iInfoTipW);
		}

		// The tip is centred vertically on the touch point and clamped to 0 the same way. For
		// example, y = 40 and h = 120 gives 40 - 60 + 20 = 0.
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
		if (!Info.isShown())
		{
			// A held key, with a repeat count over 5, is treated as a long press. A long press on
			// a slot opens its tip, and a long press anywhere else hides it.
			if (GCanvas.iKeyRepeat > 5)
			{
				// Any code from 1210 to 1230 counts as a slot for showing the tip, which is a
				// wider range than the six slot buttons.
				if (GCanvas.iKeyDown >= 1210 && GCanvas.iKeyDown <= 1230)
				{
					// The tip text and position are set only when the tip first appears, not on
					// every repeat.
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
				// iKeyUp is overwritten so that releasing after a long press is not also handled
				// as a tap below.
				GCanvas.iKeyUp = 268435455;
			}

			// A tap on the slot that is already selected becomes 55, the confirm key. A tap on any
			// other slot only moves the selection to it.
			if (GCanvas.iKeyUp >= 1210 && GCanvas.iKeyUp < iHeroInfoPointMax + 1210) // 点击式选择判断
			{
				if (GCanvas.iKeyUp - 1210 == iHeroInfoPointCur)
				{
					GCanvas.iKeyUp = 55;
				}
				else
				{
					iHeroInfoPointCur = GCanvas.iKeyUp - 1210;
				}
			}

			switch (GCanvas.iKeyUp)
			{
			// Left and right both just switch column within the same row, since the grid has only
			// two columns.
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
			// Down wraps from the last row, 2, back to row 0 by subtracting 4, which keeps the
			// column.
			case -2:
			case 58:
				if (iHeroInfoPointCur / 2 == 2)
					iHeroInfoPointCur -= 4;
				else
					iHeroInfoPointCur += 2;
				break;
			// Up wraps from row 0 to row 2 the same way.
			case -1:
			case 52:
				if (iHeroInfoPointCur / 2 == 0)
					iHeroInfoPointCur += 4;
				else
					iHeroInfoPointCur -= 2;
				break;
			case -6:
			case 55:
				// Confirm acts only on item slots. Skill slots do nothing here.
				if (iHeroInfoPointCur % 2 == 0)
				{
					if (heroInfoCur.items[iHeroInfoPointCur / 2] != null)
					{
						// itemForHero is null when no item is waiting to be equipped. In that
						// case, confirming on a filled slot removes its item.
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
						// An empty slot opens the item screen only if this hero has at least one
						// usable item.
						if (CItem.getItemByHero(heroInfoCur).length < 1)
						{
							Info.setInfo("当前没有适合" + heroInfoCur.strName + "的宝物!", -1);
						}
						else
						{
							if (ingame.itemForHero == null)
							{
								// heroForItem remembers the hero so the item screen can return
								// here and equip the chosen item.
								ingame.heroForItem = heroInfoCur;
								SetBeforItem(ingame.heroForItem);
								CLoading.setLoading_In(37);
							}
							else
							{
								// 这是试着装备逻辑
								equipItem(heroInfoCur, ingame.itemForHero);
								// Once the pending item is equipped, SetBeforItem(null) clears it
								// before the screen changes.
								SetBeforItem(null);
								CLoading.setLoading_In(37);
							}
						}
					}
				}
				break;
			case -7:
				// The close button returns to whatever screen was showing before.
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
		int x, y;
		FillRect();
		GSPlay.drawTipBox(iHeroInfoTipX, iHeroInfoTipY, 360, 300);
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
		
		// The fill width scales the 250 px bar by iExpCur / 1000. For example, 350 gives 87 px.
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
		// This shows the same fraction as a whole-number percent. For example, 350 gives 35%.
		TextUtil.drawString("经验  " + ((100 * heroInfoCur.iExpCur)/1000) + "%", UI.cw >> 1, iHeroInfoFirstY + 174 - 15, 17);
		

		//装备栏显示
		x = iHeroInfoFirstX + 0;
		y = iHeroInfoFirstY + 0;
		if (heroInfoCur.items[0] == null)
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);

		}
		else
		{
			GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(heroInfoCur.items[0].ItemPicID));
			// The item image is a strip of four frames, each a quarter of the width wide.
			// ItemPosID picks the frame.
			Functions.drawPartImage(GSPlay.binItem.imgImageTemp, x, y, heroInfoCur.items[0].ItemPosID
					* (GSPlay.binItem.imgImageTemp.getWidth() >> 2), 0, (GSPlay.binItem.imgImageTemp.getWidth() >> 2),
					(GSPlay.binItem.imgImageTemp.getHeight()), 0);
		}
		// Slot buttons are registered again on every frame at the position just drawn. This keeps
		// the touch areas matched to the layout.
		GCanvas.AddBtnAndRemoveOld(1210, x, y, 40, 40);

		// 技能1
		x = iHeroInfoFirstX + 206;
		y = iHeroInfoFirstY + 0;
		if (!heroInfoCur.bSkillGOpen(0))
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
			g.drawImage(GSPlay.binInsert.loadRawTemp(8), x + 20, y + 20, 3);
		}
		else
		{
			// The skill image holds three frames side by side. Skill n uses the frame starting at
			// width * n / 3.
			Functions.drawPartImage(GSPlay.imgSkill, x, y, GSPlay.imgSkill.getWidth() * 0 / 3, 0,
					GSPlay.imgSkill.getWidth() / 3, (GSPlay.imgSkill.getHeight()), 20);
			Functions.drawStringWithColorfulBorder(GCanvas.g, heroInfoCur.skill[0].strName, x + (GSPlay.imgSkill.getWidth() / 3 >> 1),
					y + (GSPlay.imgSkill.getHeight()), 33, 0xffffff, 0);
		}
		GCanvas.AddBtnAndRemoveOld(1211, x, y, 40, 40);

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
		GCanvas.AddBtnAndRemoveOld(1212, x, y, 40, 40);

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
		GCanvas.AddBtnAndRemoveOld(1213, x, y, 40, 40);

		x = iHeroInfoFirstX + 0;
		y = iHeroInfoFirstY + 116;
		if (heroInfoCur.items[2] == null)
		{
			g.drawImage(GSPlay.binInsert.loadRawTemp(1), x, y, 0);
		}
		else
		{
			GSPlay.binItem.loadRawTemp(getItemBinIndexByPicId(1));
			Functions.drawPartImage(GSPlay.binItem.imgImageTemp, x, y, heroInfoCur.items[2].ItemPosID
					* (GSPlay.binItem.imgImageTemp.getWidth() >> 2), 0, (GSPlay.binItem.imgImageTemp.getWidth() >> 2),
					(GSPlay.binItem.imgImageTemp.getHeight()), 0);
		}
		GCanvas.AddBtnAndRemoveOld(1214, x, y, 40, 40);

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
		GCanvas.AddBtnAndRemoveOld(1215, x, y, 40, 40);

		// 关闭按钮
		Image imgForkTip = GSPlay.imgForkTip;
		x = iHeroInfoTipX + 360 - 4;
		y = iHeroInfoTipY + 4;
		g.drawImage(imgForkTip, x, y + GSPlay.iBtnShake(-7, !Info.isShown()),
				24);

		// The close button is hit-tested on an area twice the icon size. It is registered only
		// while no info message or fee display is up.
		if (!Info.isShown() && (showFee == false))
			GCanvas.AddBtnAndRemoveOld(-7, iHeroInfoTipX + 360 - 4 - GSPlay.imgForkTip.getWidth() * 3 / 2,
					iHeroInfoTipY + 4 - GSPlay.imgForkTip.getHeight() / 2, GSPlay.imgForkTip.getWidth() << 1,
					GSPlay.imgForkTip.getHeight() << 1);

		// 当前选中格坐标
		int pointCur = iHeroInfoPointCur;
		// The selection position uses the same 206 px column spacing and 58 px row spacing as the
		// slot layout.
		int curX = iHeroInfoFirstX + (pointCur % 2) * 206;
		int curY = iHeroInfoFirstY + (pointCur / 2) * 58;

		if (bShow_HeroInfo_TipIntro)
		{
			drawInfoTip(g, iHeroInfo_TipIntro_X, iHeroInfo_TipIntro_Y, 0xf8fd2e, 0xff0000, 0xffffff, 0x00ff00);
		}

		Functions.drawBox(g,GSPlay.imgLineAngle,GSPlay.imgLineSide,iHeroInfoTipX ,iHeroInfoTipY + 200 ,360 ,20);
		
		int leftCol = iHeroInfoTipX + 60;
		int rightCol = iHeroInfoTipX + 216;
		int y1 = iHeroInfoTipY + 200 + 10;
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
		y1 = iHeroInfoTipY + 200 + 10+TextUtil.lineHeight();
		GCanvas.g.setColor(0xfff100);
		TextUtil.drawString
            (
			"武力 ", 
			leftCol, 
			y1,
			20
		);
		GCanvas.g.setColor(0xffffff);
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
		 y1 = iHeroInfoTipY + 200 + 10+TextUtil.lineHeight()*2;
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
	
public void initalWin(){
		
		// This centres the 400 x 270 win panel on the canvas.
		iWinTipX = (UI.cw - 400) >> 1;
		iWinTipY = (UI.ch - 270) >> 1;
	}
}
