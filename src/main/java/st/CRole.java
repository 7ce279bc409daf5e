package st;

import com.dralatec.bin.Bin;
import com.dralatec.group.base.ISortable;
import com.dralatec.group.role.SimpleSequence;

/**
 * What heroes and enemies share: the figure and sequence columns that DataTool copies in
 * (setFigure, setSeqIndex), the position on the map, drawing through the figure package's
 * sequences, the gold animations and the cache of figure packages.
 *
 * Figure package: iOrderInBin (1-based) is the figure's bin number, so its package is
 * GSPlay.getBinName(iOrderInBin - 1), a Bin of 2 entries (image 0, sequence table 1). A
 * sequence of the role is numbered iSeqFirst + an action column (izhengzhanli, icegongji, ...)
 * of the same set; the second set (the *2 columns, used after a hero's turn) has its own
 * iOrderInBin2 and iSeqFirst2.
 */
public class CRole implements ISortable
{
	// FIGURE table
	public int iRoleID;
	public String strName;
	public int iReuseSeq;
	public int iReuseSeq2;
	public int[] iSkill;

	// sequence table, first set
	public int iProfession;
	public int iSeqFirst;
	public int iSeqCount;
	public int iOrderInBin;
	public int iTall;
	public int iArrowL;
	public int iArrowU;
	public int iHurtFram;
	public int ibeigaohu, ibeigongji, ibeixingzou, ibeizhanli, ibeilianci;
	public int icegaohu, icegongji, icexingzou, icezhanli, icelianci;
	public int izhenggaohu, izhenggongji, izhengxingzou, izhengzhanli, izhenglianci, izhengtiaowu;

	// sequence table, second set
	public int iProfession2;
	public int iSeqFirst2;
	public int iSeqCount2;
	public int iOrderInBin2;
	public int iArrowL2;
	public int iArrowU2;
	public int iHurtFram2;
	public int ibeigaohu2, ibeigongji2, ibeixingzou2, ibeizhanli2, ibeilianci2;
	public int icegaohu2, icegongji2, icexingzou2, icezhanli2, icelianci2;
	public int izhenggaohu2, izhenggongji2, izhengxingzou2, izhengzhanli2, izhenglianci2, izhengtiaowu2;

	/** map position: x the centre of the figure, y its feet */
	public int posX;
	public int posY;

	/** the sequence now shown, its number and bin number, and its transform (0, or 2 mirrored) */
	public SimpleSequence seqCur;
	public int iSeqCurNo = -1;
	public int iSeqCurBin = -1;
	public int iTrans = 0;

	/** one Bin per figure package, by bin number - 1; null until a role of it is drawn */
	private static Bin[] binRolePic = new Bin[41];
	private static CSeqGold[] goldAni;
	private static final int iGoldAniMax = 20;

	public void setXY(int x, int y)
	{
		posX = x;
		posY = y;
	}

	public int getSortY()
	{
		return posY;
	}

	public void draw()
	{
	}

	/** The figure package of bin number orderInBin (1-based), opened once and kept. */
	public static Bin getRoleBin(int orderInBin)
	{
		// orderInBin runs 1 to 41, the size of binRolePic; 0 or anything above 41 is out of
		// bounds.
		int k = orderInBin - 1;
		// A failed open leaves the slot null, so this call returns null and the next call tries
		// again.
		if(binRolePic[k] == null)
		{
			try
			{
				binRolePic[k] = new Bin(GSPlay.getBinName(k), 2, 1);
				binRolePic[k].close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return binRolePic[k];
	}

	/** A new sequence seqNo of the figure package of bin number orderInBin. */
	public static SimpleSequence getSequence(int orderInBin, int seqNo)
	{
		return new SimpleSequence(getRoleBin(orderInBin), 1, seqNo);
	}

	/** Shows sequence seqNo of bin orderInBin from its first frame, unless it is already shown. */
	public void setSequence(int orderInBin, int seqNo, int trans)
	{
		// Set on every call, so a change of mirroring shows at once even when the sequence is
		// kept.
		iTrans = trans;
		// The bin number is compared too: the same sequence number in another package is another
		// sequence. A change of trans alone keeps the frame running.
		if(seqCur == null || iSeqCurNo != seqNo || iSeqCurBin != orderInBin)
		{
			seqCur = getSequence(orderInBin, seqNo);
			iSeqCurNo = seqNo;
			iSeqCurBin = orderInBin;
		}
	}

	/** Draws the current frame of the shown sequence at draw position x, y and moves on. */
	public void drawSequence(int x, int y)
	{
		if(seqCur != null)
		{
			seqCur.draw(x, y, iTrans);
		}
	}

	public static void addGoldAni(CSeqGold gold)
	{
		// initialGoldAni must have run first. When all iGoldAniMax slots are busy the new coin is
		// not shown.
		for(int i = 0; i < goldAni.length; i++)
		{
			if(goldAni[i] == null)
			{
				goldAni[i] = gold;
				return;
			}
		}
	}

	public static void drawGoldAni()
	{
		for(int i = 0; i < goldAni.length; i++)
		{
			// A finished coin frees its slot in the same pass, so addGoldAni can reuse it.
			if(goldAni[i] != null && goldAni[i].draw())
			{
				goldAni[i] = null;
			}
		}
	}

	public static void initialGoldAni()
	{
		goldAni = new CSeqGold[iGoldAniMax];
	}

	public static void clearGoldAni()
	{
		for(int i = 0; i < goldAni.length; i++)
		{
			goldAni[i] = null;
		}
	}

	/** Drops every figure package (leaving a battle). */
	public static void clearAllRolePicBin()
	{
		for(int i = 0; i < binRolePic.length; i++)
		{
			if(binRolePic[i] != null)
			{
				binRolePic[i].dispose();
				binRolePic[i] = null;
			}
		}
	}

	/**
	 * Forgets the figure packages that no hero in battle shows (a new wave): the roles that still
	 * show one keep it through their sequence, the others are opened again when next drawn.
	 */
	public static void clearCachePic()
	{
		for(int i = 0; i < binRolePic.length; i++)
		{
			// Slots are bin number - 1, hence i + 1. The Bin is only forgotten here, not disposed,
			// since sequences still showing it keep using it; clearAllRolePicBin is the one that
			// disposes.
			if(binRolePic[i] != null && !CHero.bUseBin(i + 1))
			{
				binRolePic[i] = null;
			}
		}
	}
}
