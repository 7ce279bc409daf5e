package st;

import com.dralatec.pub.Graphics;

/**
 * Effects that belong to the level map: flickering ground fires on every cell whose attribute
 * is iAttrFire (30). loadGFirePos finds them once per map, paint draws them each frame.
 */
public class CCustomEffect
{
	/** Map cell attribute that marks a ground fire. */
	public static final int iAttrFire = 30;
	private static int[] iFireX;
	private static int[] iFireY;
	private static int iTick;

	public static void loadGFirePos(Map map)
	{
		// The first pass counts, so the arrays get the exact size; the second pass fills them in
		// the same order.
		int count = 0;
		int cols = map.group.CellCols;
		int rows = map.group.CellRows;
		for(int i = 0; i < cols * rows; i++)
		{
			if(map.group.CellAttr[i] == iAttrFire)
			{
				count++;
			}
		}
		iFireX = new int[count];
		iFireY = new int[count];
		count = 0;
		for(int i = 0; i < cols * rows; i++)
		{
			if(map.group.CellAttr[i] == iAttrFire)
			{
				// In the row-major grid, index i is column i % cols and row i / cols. With 10
				// columns, i 23 is column 3, row 2, drawn at the cell centre.
				iFireX[count] = (i % cols) * map.group.CellW + (map.group.CellW >> 1);
				iFireY[count] = (i / cols) * map.group.CellH + (map.group.CellH >> 1);
				count++;
			}
		}
		iTick = 0;
	}

	public static void paint(Graphics g)
	{
		// Nothing has been loaded yet, or clear has been called, so there are no fires to draw.
		if(iFireX == null)
		{
			return;
		}
		iTick++;
		for(int i = 0; i < iFireX.length; i++)
		{
			int x = Map.MapXtoDrawX(iFireX[i]);
			int y = Map.MapYtoDrawY(iFireY[i]);
			// Three stacked flames whose heights change with the tick.
			int h = 10 + (iTick + i) % 4 * 2;
			g.setColor(0xd02000);
			g.fillRect(x - 6, y - h, 12, h);
			g.setColor(0xff8000);
			g.fillRect(x - 4, y - h + 4, 8, h - 4);
			g.setColor(0xffe040);
			g.fillRect(x - 2, y - (h >> 1), 4, h >> 1);
		}
	}

	public static void clear()
	{
		iFireX = null;
		iFireY = null;
		iTick = 0;
	}
}
