package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.UI;
import com.dralatec.text.TextUtil;

import st.data.DataTool;

/**
 * The story lines of one level, from its story table. A dialog is the run of rows that share one
 * Storyid: 1001 opens the level, 1002 closes it, any other id is the role id of the enemy whose
 * entry starts it. Each row is one line, spoken by StoryheroId (our side, bust on the left) or,
 * when that is 0, by StoryenemyId (the other side, bust on the right).
 */
public class CStory
{
	public int[] Storyid;
	public String[] Storyintro;
	public int[] StoryheroId;
	public int[] StoryenemyId;

	/** 0-based level index, also the story table's index. */
	private int iIndex;
	/** lines already shown */
	private boolean[] bDone;
	/** the dialog being shown and its current line (-1 none) */
	private int iStoryId;
	private int iLine = -1;

	public CStory(int index)
	{
		iIndex = index;
	}

	/** A level's story plays only while the level is in its first-play state. */
	public static boolean bNeedStory(int index)
	{
		return GameMain.iBigMapCampState[index] == GameMain.iBigMapPass;
	}

	/** Loads the level's story table. */
	public void loadStory()
	{
		DataTool.openDataStory();
		DataTool.loadStoryGArray(iIndex);
		DataTool.setStory(iIndex, this);
		DataTool.clearStory(iIndex);
		DataTool.closeDataStory();
		// bDone is sized from Storyid as setStory filled it, so loadStory must run before any line
		// is looked up or marked.
		bDone = new boolean[Storyid.length];
	}

	/** Whether dialog id has lines not yet shown. */
	public boolean haveStory(int id)
	{
		return getLine(id) != -1;
	}

	/** The first line of dialog id not yet shown, or -1. */
	private int getLine(int id)
	{
		if(Storyid == null)
		{
			return -1;
		}
		for(int i = 0; i < Storyid.length; i++)
		{
			// Shown lines stay marked for the life of this object, so each dialog plays once per
			// load.
			if(Storyid[i] == id && !bDone[i])
			{
				return i;
			}
		}
		return -1;
	}

	/** Chooses dialog id to show next. */
	public void setStory(int id)
	{
		iStoryId = id;
		iLine = getLine(id);
	}

	/** The dialog screen opens. */
	public void setDialog()
	{
		// Looked up again because lines may have been marked since setStory.
		iLine = getLine(iStoryId);
	}

	/** The current line at the bottom of the screen, its speaker's bust above the box. */
	public void drawDialog()
	{
		if(iLine == -1)
		{
			return;
		}
		Graphics g = GCanvas.g;
		int boxH = 100;
		int boxY = UI.ch - boxH - 8;
		boolean bHero = StoryheroId[iLine] != 0;
		int speaker = bHero ? StoryheroId[iLine] : StoryenemyId[iLine];
		// Busts go by (role id - 1) % 10: ids 1 and 11 both pick bust 0, id 13 picks bust 2.
		Image bust = GSPlay.binBust.loadRawTemp((speaker - 1) % 10);
		if(bHero)
		{
			g.drawImage(bust, 16, boxY, Graphics.LEFT | Graphics.BOTTOM);
		}
		else
		{
			g.drawImage(bust, UI.cw - 16, boxY, Graphics.RIGHT | Graphics.BOTTOM);
		}
		Functions.fillRect(8, boxY, UI.cw - 16, boxH, 0x101010, 80);
		g.setColor(0xFFD800);
		g.drawRect(8, boxY, UI.cw - 16, boxH);
		// Only our side is looked up by id; every enemy line carries the same fixed name.
		String name = bHero ? CHero.findHero(speaker).strName : "敌军";
		g.setColor(0xFFE139);
		TextUtil.drawString(name, 24, boxY + 8, Graphics.LEFT | Graphics.TOP);
		g.setColor(0xffffff);
		String[] lines = TextUtil.splitString(Storyintro[iLine], null, UI.cw - 64);
		for(int i = 0; i < lines.length; i++)
		{
			TextUtil.drawString(lines[i], 32, boxY + 36 + i * TextUtil.lineHeight(), Graphics.LEFT | Graphics.TOP);
		}
		if(GSPlay.iTimeTick % 8 < 4)
		{
			g.setColor(0xFFD800);
			g.fillRect(UI.cw - 30, boxY + boxH - 18, 10, 8);
		}
		// One button over the whole screen with key -6, so a tap anywhere reaches keyPressDlg.
		GCanvas.AddBtnAndRemoveOld(-6, 0, 0, UI.cw, UI.ch);
	}

	/** A tap shows the next line; after the dialog's last line the story screen closes. */
	public void keyPressDlg()
	{
		// Only keys -6 and -5 move on; all other keys are ignored.
		if(GCanvas.iKeyUp != -6 && GCanvas.iKeyUp != -5)
		{
			return;
		}
		if(iLine != -1)
		{
			// Marked before moving on, so once the last line is tapped haveStory(iStoryId) is
			// false.
			bDone[iLine] = true;
			// A dialog is the run of lines with the same id; the next line must follow directly.
			if(iLine + 1 < Storyid.length && Storyid[iLine + 1] == iStoryId)
			{
				iLine++;
				return;
			}
		}
		iLine = -1;
		// The button is removed before endStory, so the next screen starts without it.
		GCanvas.ClearBtn(-6);
		ingame.endStory(iStoryId);
	}
}
