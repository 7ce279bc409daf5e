package st;

import com.dralatec.functions.Functions;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;

import st.data.DataTool;

/**
 * An item (treasure) from the Item table and its owned state.
 *
 * iState: 201 locked (not yet unlocked by a level's item box), 200 unlocked but not bought,
 * 0 bought and free, any other value the role id of the hero wearing it.
 *
 * Save (GCanvas 256-byte buffer): one byte per item, in CItem.items order, at bytes 5..74
 * (key iRmsState, index = item index), so up to 70 items. Every item starts locked.
 */
public class CItem
{
	public static final int STATE_LOCKED = 201;
	public static final int STATE_UNBOUGHT = 200;
	public static final int STATE_FREE = 0;

	/**
	 * Equals 81; RmsLoad and RmsSave pass it with the item index as the byte offset.
	 */
	public static final int iRmsState = (5 << 4) | 1;

	public static CItem[] items;
	public static int[] iCommonProbabilityAll;
	public static int[] iAdvanceProbabilityAll;

	// Item table (DataTool.setItem)
	public int ItemID_Props;
	public String ItemName_Props;
	public int ItemProfessionID;
	public int ItemHeroID;
	public int ItemAttackRatio;
	public int ItemattackSpeed;
	public int ItemViewRange;
	public int ItemMorale;
	public int ItemBall;
	public int ItemEffectRange;
	public int ItemPicID;
	public int ItemPosID;
	public String ItemDescription_Props;
	public int ItemPrice_Props;
	public int ItemGetType;
	public int iQuality;
	public int[] iCommonProbability;
	public int[] iAdvanceProbability;

	public int iState = STATE_LOCKED;

	/** Builds CItem.items from the Item table. */
	public static void initalItem()
	{
		DataTool.openData();
		DataTool.loadItemArray();
		items = DataTool.setItem();
		DataTool.clearItem();
		DataTool.closeData();
	}

	/** Unlocked by a level's treasure box: it may now be bought. */
	public void setUnlock()
	{
		// Only a locked item moves on, so reopening a box never takes back an item already bought
		// or worn.
		if(iState == STATE_LOCKED)
		{
			iState = STATE_UNBOUGHT;
		}
	}

	/** Every unlocked item, in table order. */
	public static CItem[] setUnlockArray()
	{
		// The first pass counts and the second fills. Both must use the same test, or r is left
		// with nulls or overflows.
		int n = 0;
		for(int i = 0; i < items.length; i++)
		{
			if(items[i].iState != STATE_LOCKED)
			{
				n++;
			}
		}
		CItem[] r = new CItem[n];
		n = 0;
		for(int i = 0; i < items.length; i++)
		{
			if(items[i].iState != STATE_LOCKED)
			{
				r[n++] = items[i];
			}
		}
		return r;
	}

	/** Whether hero may wear this item: any hero (0), the one hero (20), or its profession. */
	boolean bFitHero(CHero hero)
	{
		// Profession 0 is checked first. Profession 20 matches the hero's role id, not its
		// profession.
		if(ItemProfessionID == 0)
		{
			return true;
		}
		if(ItemProfessionID == 20)
		{
			return ItemHeroID == hero.iRoleID;
		}
		return ItemProfessionID == hero.iProfessionCur;
	}

	/** The bought, free items hero may wear. */
	public static CItem[] getItemByHero(CHero hero)
	{
		int n = 0;
		for(int i = 0; i < items.length; i++)
		{
			// A worn item is left out, even when it is worn by this same hero.
			if(items[i].iState == STATE_FREE && items[i].bFitHero(hero))
			{
				n++;
			}
		}
		CItem[] r = new CItem[n];
		n = 0;
		for(int i = 0; i < items.length; i++)
		{
			if(items[i].iState == STATE_FREE && items[i].bFitHero(hero))
			{
				r[n++] = items[i];
			}
		}
		return r;
	}

	/** The name of the hero wearing item. */
	public static String getHeroName(CItem item)
	{
		// Only meaningful while the item is worn, when iState holds the wearer's role id.
		return "装备者：" + CHero.findHero(item.iState).strName;
	}

	public static String getStateName(CItem item)
	{
		switch(item.iState)
		{
			case STATE_LOCKED:
				return "未解锁";
			case STATE_UNBOUGHT:
				return "未购买";
			case STATE_FREE:
				return "已购买";
			// Any state other than the three constants is a role id, so the item is worn.
			default:
				return "已装备";
		}
	}

	/** The item's picture: a quarter of its sheet in GSPlay.binItem. */
	public void drawIcon(Graphics g, int x, int y, int anchor)
	{
		Image img = GSPlay.binItem.loadRawTemp(ingame.getItemBinIndexByPicId(ItemPicID));
		// The sheet holds four pictures side by side, and ItemPosID picks one. For example, a
		// 200-pixel sheet gives 50-pixel cells, and ItemPosID 2 starts at x = 100.
		int w = img.getWidth() >> 2;
		Functions.drawPartImage(img, x, y, ItemPosID * w, 0, w, img.getHeight(), anchor);
	}

	/** The name, centred on x, coloured by quality. */
	public void drawName(int x, int y)
	{
		CHero.drawQualityName(ItemName_Props, iQuality, x, y, 17);
	}

	/** A new save: every item locked. */
	public static void RmsInital()
	{
		// RmsReset also writes and saves, so a new save is stored at once.
		RmsReset();
	}

	public static void RmsLoad()
	{
		for(int i = 0; i < items.length; i++)
		{
			// Needs items already built by initalItem, since its length sets how many bytes are
			// read.
			items[i].iState = GCanvas.readRMSValue(iRmsState, i);
		}
	}

	/** Writes every item's state and saves (ingame saves items alone after equipping). */
	public static void RmsSave()
	{
		for(int i = 0; i < items.length; i++)
		{
			GCanvas.writeRMSValue(items[i].iState, iRmsState, i);
		}
		GCanvas.SaveRMS();
	}

	public static void RmsReset()
	{
		for(int i = 0; i < items.length; i++)
		{
			items[i].iState = STATE_LOCKED;
		}
		// The whole buffer is saved, not only the item bytes.
		RmsSave();
	}
}
