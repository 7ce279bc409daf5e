package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextPainter;
import com.dralatec.text.TextUtil;

public class ingame 
{	

	//武将技能,Fee              
	public static int iShapeSkillIntroH = 180;
	public static int iShapeSkillIntroOffsetY = 0;
	//武将技能,Fee
	public static CHero heroShape;
	public static int iShapeType=-1;
	public static TextContainer tcShape;//武将的技能文字
	
	public static TextPainter tpFee;
	public static TextContainer tcFee;
	public static boolean showFee=false;
	public static int iFeeTipW = 500;
	/**
	 * Integer math gives a 9:16 box, 500*9/16 = 281. setFeeText replaces it later.
	 */
	public static int iFeeTipH = iFeeTipW*9/16;
	public static int iFeeTipX;
	public static int iFeeTipY;
	public static int iFeeTipSideW = 15;
	public static int iFeeTipSideH = 35;
	
	public static int iFeeGuanKaCol1OX = 61;
	public static int iFeeGuanKaRaw1OY = 100;
	
	public static boolean bFeeCustomIntro = false;
	public static int iFeeCustomTipW;
	public static int iFeeCustomTipH;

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
	public static void showSound()
	{		
		GCanvas.g.drawImage(GSPlay.imgBG2,UI.cw>>1,UI.ch>>1,3);
		GCanvas.g.drawImage(GSPlay.imgOpenSound, UI.cw>>1, UI.ch>>1, 3);
		Functions.drawPartImage(GSPlay.imgYesNo, 0, UI.ch, 0, 0, GSPlay.imgYesNo.getWidth()>>1,GSPlay.imgYesNo.getHeight(), 36);
		Functions.drawPartImage(GSPlay.imgYesNo, UI.cw, UI.ch, GSPlay.imgYesNo.getWidth()>>1, 0, GSPlay.imgYesNo.getWidth()>>1,GSPlay.imgYesNo.getHeight(), 40);	
		// The button size scales with screen width, 70 px at a width of 640.
		int _tmpW  = UI.cw * 70 / 640;
		GCanvas.AddBtnAndRemoveOld(-6, 0, UI.ch - _tmpW, _tmpW, _tmpW);
		GCanvas.AddBtnAndRemoveOld(-7, UI.cw - _tmpW, UI.ch - _tmpW, _tmpW, _tmpW);
		
	}
	
	public static void setPause()
	{
		GSPlay.imgPauseGameInitial();
	}	
	public static void leavePause()
	{
		GSPlay.imgPauseGameClear();
	}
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
				// Sub-mode 0 of mode 1 wraps into a fixed 340 width for the custom intro panel.
				// The height still comes from whatever iFeeTipH the last call left.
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
		// Recomputed from the line count that the split above produced, e.g. 3 lines give 3*24+120
		// = 192. The split used the previous height, so the height one call leaves behind limits
		// the next call's text area.
		iFeeTipH = tcFee.getLines() * 24 + 120;
		// Shift binds weaker than minus, so this is (cw - w) / 2, e.g. (640 - 500) >> 1 = 70.
		iFeeTipX = UI.cw - iFeeTipW >> 1;
		iFeeTipY = UI.ch - iFeeTipH >> 1;
		
		switch(_feeMo)
		{
		case 1:
			switch(_feeSub)
			{
			case 0:
				// Runs after the tip size is set. It loads the box images that drawFeeCustomIntro
				// reads its size from.
				setFeeCustomIntro();
				break;
			}
			break;
		}		
	}
	/**
	 * The tip is centred with the current iFeeTipH, which is the last value setFeeText computed,
	 * or 281 if it never ran.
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
	public static void leaveFee()
	{
		showFee = false;
		GSPlay.imgOKClear();
		GSPlay.binItemClear();
		leaveFeeCustomIntro();
	}
	public static void drawFee(int _feeSub,int _feeMode)
	{
		// The screen behind the dialog is redrawn first, so the dim layer and tip are painted over
		// it.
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
			// An unknown mode falls through to case 1 and gets the OK/back bar instead of the
			// close and red buttons.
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
				// Hit areas are only registered while no Info popup is up, so its taps don't reach
				// the buttons under it.
				if(!Info.isShown())
				{

					// The close area is twice the fork image in each direction, offset up-left so
					// the image sits inside it.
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

	private static void setFeeCustomIntro()
	{
		GSPlay.imgFeeBoxInital();
		GSPlay.imgLightSInital();
		// The box image is drawn twice, once mirrored, so the full box is twice the image width.
		iFeeCustomTipW = GSPlay.imgFeeBox.getWidth() << 1;
		iFeeCustomTipH = GSPlay.imgFeeBox.getHeight();
		bFeeCustomIntro = true;
	}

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
		int _boxX = 144;
		int _boxY = 84;
		Functions.fillRect(0, 0, UI.cw, UI.ch, 0x000000, 70);
		Functions.fillRect(_boxX, _boxY, iFeeCustomTipW, iFeeCustomTipH, 0x000000, 70);
		//左半边镜像绘制
		GCanvas.g.drawImage(GSPlay.imgFeeBox, GSPlay.imgFeeBox.getWidth() + _boxX, _boxY, 20);
		// Left half is the same image mirrored, placed at the box origin. The right half starts
		// one image width further.
		Functions.drawRotateImage(GSPlay.imgFeeBox, _boxX, _boxY, 2);
		tpFee.drawText(tcFee, 187, 91);
		GCanvas.g.drawImage(GSPlay.imgFeeBanner, iFeeCustomTipW / 2 + _boxX, _boxY, 33);

		int _x = iFeeGuanKaCol1OX + _boxX;
		int _y = iFeeGuanKaRaw1OY + _boxY;
		// Items sit 134 px apart in one row. The hero, ingot and bagua entries below reuse the
		// same 134 px columns.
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
			Functions.drawSpecialText(GameMain.heroFeeCustom[0].strName, _x + 24, _y + 80, 16777215, 16773017, 16769337, 16766976, 6365696, 20);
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
		// Input is still handled while the fee dialog is open, not only when no Info popup is
		// shown.
		if (!Info.isShown() || ingame.showFee)
		{
			ingame.iShapeSkillIntroOffsetY -= GCanvas.dragY;
			// The drag is consumed so the same movement is not applied again next frame.
			GCanvas.dragX = GCanvas.dragY = 0;
			// The scroll range runs from -(lines*lineHeight) + H up to 0. With 10 lines of 24 px
			// and H 180, that is -60 to 0. Text that fits pins the offset at 0.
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
            		// This also runs when the hero was already recruited, because heroShap leaves
            		// the state at 0.
            		if(heroShape.iShapeState == 0)
	        			ingame.iShapeType = 2;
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
	 * Ingots are only deducted when the balance covers the price. Otherwise the fee screen is
	 * opened with mode 2 and nothing changes. Returns true only when the state changed and was
	 * saved.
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

				// Saved right after the deduction and state change, so both are persisted
				// together.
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
    
    public static CGambleItem[] iGambleFilms;
    public static int iGambleState;
    public static int iGambleW = 321;
    public static int iGambleH = 329;
    /**
     * These static defaults only hold until setGamble recomputes them from the loaded box image.
     */
    public static int iGambleX = UI.cw - iGambleW >> 1;
    public static int iGambleY = UI.ch - iGambleH >> 1;
    public static int iGambleGoodBtnOY,iGambleBadBtnOY;
    public static int iGambleSpeed = 60;
    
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
		
		// Resets state and speed before each session, so a new gamble starts from state 0 at speed
		// 60.
		initialGambleState();
    	// Box width is double the image, like the fee box, because it is drawn as two halves.
    	iGambleW = GSPlay.imgGambleBox.getWidth() << 1;
    	iGambleH = GSPlay.imgGambleBox.getHeight();
    	iGambleX = UI.cw - iGambleW >> 1;
    	iGambleY = UI.ch - iGambleH >> 1;
    	// Any other screen size keeps the offsets from the previous call, or 0 if none were ever
    	// set.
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
    	
    	// Each of the three slots gets its item before setGambleItem sizes them with twice the
    	// item background height.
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
		
		// Dropping the array means a later session builds fresh items in setGamble.
		iGambleFilms = null;    	
    }
    
    public static void initialGambleState()
    {
    	iGambleState = 0;
    	iGambleSpeed = 60;
    }
}
