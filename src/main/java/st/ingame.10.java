package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.Debug;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Info;
import com.dralatec.pub.UI;

public class ingame {
	public static int iGambleH = 329;
	public static int iGambleW = 321;
	/**
	 * Centres the panel on the canvas. The shift by one halves the leftover width, so a 321-wide
	 * panel on a 480-wide canvas starts at x = 79.
	 */
	public static int iGambleX = (UI.cw - iGambleW) >> 1;
	public static int iGambleY = (UI.ch - iGambleH) >> 1;
	public static int iGambleSpeed = 60;
	public static int iGambleFilmOY;
	public static int iGambleFilmSpace;
	public static int iGambleGoodBtnOY;
	public static int iGambleBadBtnOY;
	public static CGambleItem iGambleFilms[];
	public static int iGambleType = 0; // 0.是优质抽将  1.是劣质抽将
	public static boolean isKeyPressGameble=false;
	private GameMain gm;

	/**
	 * Spin states: 0 is idle and accepts input. 1 is spinning and slowing down. 2 is stopped, and
	 * the prize in iGambleFilms[1] gets awarded.
	 */
	public static int iGambleState;// 0.待机	1,旋转中  2.停止

	public static void showGamble() {
		FillRect();

		Functions.fillRect(iGambleX, iGambleY, iGambleW, iGambleH, 0, 70);
		Functions.drawRotateImage(GSPlay.imgGambleBox, iGambleX, iGambleY, 2);
		GCanvas.g.drawImage(GSPlay.imgGambleBox, iGambleX + iGambleW, iGambleY, 24);

		// close
		GCanvas.g.drawImage(GSPlay.imgForkTip, iGambleX + iGambleW - 4, iGambleY + 3, 24);
		// The close hit area is twice the icon's size and sits around the icon, so a small fork
		// icon is easier to tap.
		GCanvas.AddBtnAndRemoveOld(-7,
									iGambleX + iGambleW - 4 - (GSPlay.imgForkTip.getWidth() * 3) / 2,
									iGambleY + 3 - GSPlay.imgForkTip.getHeight() / 2,
									GSPlay.imgForkTip.getWidth() << 1,
									GSPlay.imgForkTip.getHeight() << 1);

		int iCenterX = iGambleX + (iGambleW >> 1);
		Functions.drawPartImage(GSPlay.imgGambleItemBG, iCenterX, iGambleY + 119, 0, 0, GSPlay.imgGambleItemBG.getWidth(), GSPlay.imgGambleItemBG.getHeight(), 40);
		Functions.drawPartImage(GSPlay.imgGambleItemBG, iCenterX, iGambleY + 119, 0, 0, GSPlay.imgGambleItemBG.getWidth(), GSPlay.imgGambleItemBG.getHeight(), 36);

		Functions.drawRotateImage(GSPlay.imgGambleItemBG, iCenterX - GSPlay.imgGambleItemBG.getWidth(), iGambleY + 119, 1);
		Functions.drawRotateImage(GSPlay.imgGambleItemBG, iCenterX, iGambleY + 119, 1);

		drawGambleItem(iCenterX - GSPlay.imgGambleItemBG.getWidth(),
				iGambleY + 119 - GSPlay.imgGambleItemBG.getHeight(),
				GSPlay.imgGambleItemBG.getWidth() << 1,
				GSPlay.imgGambleItemBG.getHeight() << 1);

		// The good button can only be pressed while idle. In every other state it is drawn with
		// the gray image and is not valid.
		if(iGambleState==0){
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
								 iGambleState==0);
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
		GCanvas.g.drawImage(GSPlay.imgIngot, iCenterX + 42 + 64 - 5, iGambleY + 52 - 5, 10);
		Functions.drawNum( GameMain.iIngot,
				           GSPlay.imgNumYellow,
						   iCenterX + 42 + 64 - 5,
						   iGambleY + 52,
						   6);
		// Logic runs after drawing, so the stop check in gambleLogic sees the offset that
		// drawGambleItem just advanced.
		gambleLogic();
	}

	private static void gambleLogic() {
		if (!Info.isShown()) {
			switch (iGambleState) {
			case 0: // 待机
				break;

			case 1: // 旋转中
				// From the starting speed of 60, the speed drops by 4 each frame: 60, 56, … 8, 4.
				// Once it is 5 or less, it is held at 5 until the strip is within 20 of a film
				// boundary. Only then does it stop, which keeps a whole film centred.
				if (iGambleSpeed > 5) {
					iGambleSpeed -= 4;
				} else {
					if (iGambleSpeed <= 5) {
						if (Math.abs(iGambleFilmOY - iGambleFilmSpace) < 20) {
							iGambleState = 2;
							iGambleSpeed = 0;
						} else {
							iGambleSpeed = 5;
						}
					}
				}
				break;

			case 2:
				// The middle film (index 1) is the one that was won. An iShapeState of 0 means the
				// hero is already owned, so the duplicate is paid out in ingots instead.
				if (iGambleFilms[1].type == 0) { // 武将
					if (iGambleFilms[1].hero.iShapeState == 0) {
						
						// The roll is 0..99. Each table row is {ingots, low, high} and both ends
						// are inclusive. If no row covers the roll, the raw roll itself is the
						// number shown.
						int rnd = GCanvas.NextInt(100) % 100;
						for (int i = 0; i < GameMain.iIngotGambleProbability.length; i++) {
							if (rnd <= GameMain.iIngotGambleProbability[i][2] && rnd >= GameMain.iIngotGambleProbability[i][1]) {
								rnd = GameMain.iIngotGambleProbability[i][0];
								break;
							}
						}
						Info.setInfo(7, "该武将已经获得 ,随机获得" + rnd + "元宝", "", "");
					}
					else{
						iGambleFilms[1].hero.iShapeState=0;
						GameMain.ig.presetShapBuy(iGambleFilms[1].hero, 0);
						CLoading.setLoading_In(52);
					}
				} else {
					// The states 200 and 201 are treated as not owned. Setting the state to 0
					// grants the item before its intro screen loads.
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
						Info.setInfo(7, "该宝物已经获得 ,随机获得" + rnd + "元宝", "", "");
					}
				}
				// Saves after every outcome, so the spent cost and the prize are stored together.
				GSPlay.gmain.RmsSave();
				break;
		    }
		}
	}
	public static void keypressGambleTip(){
		if (Info.id == 7) {
			// Yes and No both return the panel to idle, so the duplicate notice is only a
			// confirmation.
			if (Info.isKeyYes()) {
				initialGambleState();
				Info.clearKey();

			} else if (Info.isKeyNo()) {
				initialGambleState();
				Info.clearKey();
			}
		}
	}
	public static void keypressGamble() {
		// Input is ignored until the spin has fully finished, so the player cannot pay twice for
		// one spin.
		if (iGambleState != 0) {
			return;
		}
		switch (GCanvas.iKeyUp) {

		case -7:
			CLoading.setLoading_In(CLoading.getPreInMode());			
			break;
		case 51: // 优质 抽奖
			Debug.print("优质 抽奖  被按下");
			// The cost is taken before spinning. When the balance is short, no state changes and
			// the fee flow starts instead. isKeyPressGameble marks where that flow was started
			// from.
			if(GameMain.iIngot >= GameMain.iIngotAdvance){
				iGambleState = 1;			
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
				iGambleState = 1;	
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
	 * The space between films is half a film's height plus 80. For example, a height of 100 gives
	 * 130. The offset starts equal to the space, so the first frame already shifts in a new film.
	 */
	private static void setGambleItem(int heightOfPerFilm) {
		// 初始化开始滚动时的
		// 当前卷轴偏移量
		iGambleFilmSpace = (heightOfPerFilm / 2) + 80;
		iGambleFilmOY = iGambleFilmSpace;
	}

	private static void drawGambleItem(int x, int y, int w, int h) {
		int iCenterX = x + (w >> 1);
		int iCenterY = y + (h >> 1);

		int tmpNameY;

		GCanvas.g.setClip(x, y, w, h);

		for (int i = 0; i < iGambleFilms.length; i++) {
			// The clip is set again before each film because drawing faces and names can change
			// it.
			GCanvas.g.setClip(x, y, w, h);
			if (iGambleFilms[i].type == 0) {
				// Each film i is drawn iGambleFilmSpace * i below the strip origin and moved up by
				// the current offset.
				iGambleFilms[i].hero.drawRoleFace(iCenterX, iCenterY - iGambleFilmOY + iGambleFilmSpace * i, 20,0, -1);
				
				 // The name is drawn only when its baseline lies strictly inside the window, so a
				 // name is never cut in half.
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
		// Once a whole film has scrolled past, the films move up one slot and a new one is made at
		// the bottom. Subtracting the space keeps any extra distance, so the motion stays smooth.
		if (iGambleFilmOY >= iGambleFilmSpace) {
			updateFilms();
			// 更新卷轴显示
			iGambleFilmOY -= iGambleFilmSpace;
		}
		// The full-screen clip is restored so later drawing is not limited to the window.
		GCanvas.g.setClip(0, 0, UI.cw, UI.ch);
	}

	private static void updateFilms() {
		iGambleFilms[0].type = iGambleFilms[1].type;
		iGambleFilms[0].item = iGambleFilms[1].item;
		iGambleFilms[0].hero = iGambleFilms[1].hero;

		iGambleFilms[1].type = iGambleFilms[2].type;
		iGambleFilms[1].item = iGambleFilms[2].item;
		iGambleFilms[1].hero = iGambleFilms[2].hero;
		iGambleFilms[2].GetNewItem();
	}

	private String getGambleItem(int lastType, int iGambleResultIndex) {
		String str = "抽奖获得";
		boolean getItem = false;
		// Here 0 means an item and 1 means a hero, which is the reverse of CGambleItem.type.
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
			// The roll is bounded by the high end of the last row, so that row's upper limit sets
			// the whole range.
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

	class CGambleItem {
		int type;
		CHero hero;
		CItem item;

		public void GetNewItem() {
			int rnd = 0;
			// The parity of the roll picks a hero or an item with roughly even odds.
			if (GCanvas.NextInt(10, 100) % 2 == 0) {
				type = 0;
				if (iGambleType == 0) {
					// Good and poor spins draw from separate inclusive ranges. The first entry
					// whose range covers the roll wins. If none does, the earlier hero or item
					// stays.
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
