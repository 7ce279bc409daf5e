package st.skill;

import com.dralatec.group.base.ISortable;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Info;

import st.GSPlay;
import st.GameMain;
import st.Map;

/**
 * The player's camp, on the map cell whose attribute is 20; enemies that reach it cost its hit
 * points (Custom.iCampHp). Tapping it opens a menu (bMenu) with two buttons: upgrade (key
 * iKeyUpLevel, asks Info 2, then campUpLevel) and repair (key iKeyRepair, asks Info 1, then
 * campRepair), both paid in battle gold.
 */
public class CCamp implements ISortable
{
	public static boolean bMenu = false;
	public static final int iKeyUpLevel = 1470;
	public static final int iKeyRepair = 1471;
	public static final int iLevelMax = 3;
	/** Hit points an upgrade adds to the camp. */
	public static final int iHpUpLevel = 50;

	public int iCellX;
	public int iCellY;
	/** map position: x the centre of the cell, y its bottom */
	public int posX;
	public int posY;

	public CCamp(int cellX, int cellY)
	{
		iCellX = cellX;
		iCellY = cellY;
		// Example with 40 x 40 cells: cell (3, 5) gives posX 140, the centre column, and posY 239,
		// the cell's last pixel row.
		posX = cellX * GameMain.map.group.CellW + (GameMain.map.group.CellW >> 1);
		posY = cellY * GameMain.map.group.CellH + GameMain.map.group.CellH - 1;
		bMenu = false;
	}

	public static int getUpLevelGold()
	{
		// The cost grows with the current level: 100 to leave level 1, 200 to leave level 2. Level
		// iLevelMax cannot be upgraded.
		return 100 * GameMain.iCampLv;
	}

	public static int getRepairGold()
	{
		return 50;
	}

	public void setMenu()
	{
		bMenu = true;
	}

	public void leavemenu()
	{
		bMenu = false;
		GCanvas.ClearBtn(iKeyUpLevel);
		GCanvas.ClearBtn(iKeyRepair);
	}

	public void drawMenu(Graphics g)
	{
		int x = Map.MapXtoDrawX(posX);
		int y = Map.MapYtoDrawY(posY) - 70;
		// A button is greyed when its action cannot be paid or is not needed. The same condition
		// is checked again on tap and again on confirmation.
		drawBtn(g, x - 70, y, "升级" + getUpLevelGold(), GameMain.iCampLv < iLevelMax && GSPlay.custom.iGold >= getUpLevelGold());
		drawBtn(g, x + 10, y, "修理" + getRepairGold(), GSPlay.custom.iCampHp < GSPlay.custom.iCampHpMax && GSPlay.custom.iGold >= getRepairGold());
		// No menu buttons are registered while an Info question is shown.
		if(!Info.isShown())
		{
			// The hit boxes match drawBtn's rectangles, which span y - 30 to y.
			GCanvas.AddBtnAndRemoveOld(iKeyUpLevel, x - 70, y - 30, 60, 30);
			GCanvas.AddBtnAndRemoveOld(iKeyRepair, x + 10, y - 30, 60, 30);
		}
	}

	private void drawBtn(Graphics g, int x, int y, String s, boolean on)
	{
		g.setColor(on ? 0x805020 : 0x505050);
		g.fillRect(x, y - 30, 60, 30);
		g.setColor(0xffffff);
		g.drawRect(x, y - 30, 60, 30);
		g.setFontSize(16);
		g.drawString(s, x + 30, y - 15, Graphics.HCENTER | Graphics.VCENTER);
		// The font is always left at 20 on return, whatever it was on entry.
		g.setFontSize(20);
	}

	public void keyPressMenu()
	{
		if(!bMenu)
		{
			return;
		}
		switch(GCanvas.iKeyUp)
		{
			case iKeyUpLevel:
				if(GameMain.iCampLv < iLevelMax && GSPlay.custom.iGold >= getUpLevelGold())
				{
					Info.setInfo(GSPlay.idTipCampUp, "花费" + getUpLevelGold() + "金升级大本营？", "是", "否");
				}
				// Either key closes the menu, whether or not the question was asked.
				leavemenu();
				break;
			case iKeyRepair:
				if(GSPlay.custom.iCampHp < GSPlay.custom.iCampHpMax && GSPlay.custom.iGold >= getRepairGold())
				{
					Info.setInfo(GSPlay.idTipRepair, "花费" + getRepairGold() + "金修理大本营？", "是", "否");
				}
				leavemenu();
				break;
		}
	}

	public void campUpLevel()
	{
		// The check is repeated because gold can change between asking and answering.
		if(GameMain.iCampLv < iLevelMax && GSPlay.custom.iGold >= getUpLevelGold())
		{
			GSPlay.custom.iGold -= getUpLevelGold();
			GameMain.iCampLv++;
			// Raising both the maximum and the current hit points keeps the damage already taken.
			GSPlay.custom.iCampHpMax += iHpUpLevel;
			GSPlay.custom.iCampHp += iHpUpLevel;
		}
	}

	public void campRepair()
	{
		if(GSPlay.custom.iGold >= getRepairGold())
		{
			GSPlay.custom.iGold -= getRepairGold();
			GSPlay.custom.iCampHp = GSPlay.custom.iCampHpMax;
		}
	}

	public int getSortY()
	{
		return posY;
	}

	/** A plain fort: walls, a gate and a flag whose colour shows the camp level. */
	public void draw()
	{
		Graphics g = GCanvas.g;
		int x = Map.MapXtoDrawX(posX);
		int y = Map.MapYtoDrawY(posY);
		g.setColor(0x8a6a40);
		g.fillRect(x - 26, y - 36, 52, 36);
		g.setColor(0x5a4020);
		g.drawRect(x - 26, y - 36, 52, 36);
		for(int i = 0; i < 4; i++)
		{
			g.fillRect(x - 26 + i * 15, y - 42, 8, 6);
		}
		g.fillRect(x - 7, y - 16, 14, 16);
		g.drawLine(x, y - 36, x, y - 60);
		int[] flag = { 0xd02020, 0x2060d0, 0xe0c020 };
		// Level 1 takes the first colour. Adding the length keeps the index non-negative at level
		// 0.
		g.setColor(flag[(GameMain.iCampLv - 1 + flag.length) % flag.length]);
		g.fillRect(x + 1, y - 60, 14, 9);
		if(bMenu)
		{
			g.setColor(0xffff00);
			g.drawRect(x - 28, y - 44, 56, 46);
		}
	}
}
