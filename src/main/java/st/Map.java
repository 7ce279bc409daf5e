package st;

import com.dralatec.bin.Bin;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;

/**
 * The battle map of a level: a grid of cells (group), its picture, and the view that scrolls
 * over it.
 *
 * Cell attributes (group.CellAttr, one per cell, row-major: index col + row * CellCols):
 *   0           scenery: nobody stands or walks there
 *   1 2 3 4     road: the way an enemy turns at the centre of the cell (1 up, 2 down, 3 left,
 *               4 right; CEnemy's dir is the attribute - 1)
 *   10          ground where a hero may stand (CHero.iAttrHero)
 *   20          the camp (CEnemy.iAttrCamp, CCamp)
 *   30          scenery with a ground fire on it (CCustomEffect.iAttrFire)
 * Every level's road leads from its enemy start points to its camp cell.
 *
 * Files: package "aa_map" (data only, 60 entries), plain UTF-8 text, TAB-separated, '#' lines
 * are comments.
 *   entry level (0..29), attributes:  "size cols rows cellW cellH", "start1 col row dir",
 *     "start2 col row dir" (dir 0 up, 1 down, 2 left, 3 right; start2 may repeat start1),
 *     "camp col row", then rows lines of cols attributes.
 *   entry level + 30, picture: "size cols rows cellW cellH", "theme t", then rows lines of cols
 *     tile numbers.
 * Package "aa_map_pic", entry 0: the tiles, one row per theme, one column per tile number, each
 * cellW x cellH.
 */
public class Map
{
	/**
	 * The map pixel shown at the view's top-left corner. scrollX and scrollY keep it within
	 * 0..max(0, map width - viewWidth), and likewise for y.
	 */
	public static int screenX;
	public static int screenY;
	/**
	 * The screen rectangle the map is drawn into. The scroll limits and the coordinate conversions
	 * below all depend on it, so set it before scrolling.
	 */
	public static int viewX;
	public static int viewY;
	public static int viewWidth;
	public static int viewHeight;

	public static Bin binMap;
	public static Bin binMapPic;

	/** Start points and camp cell of the map last loaded by loadMapAttr. */
	public static int iStart1X, iStart1Y, iStart1Dir;
	public static int iStart2X, iStart2Y, iStart2Dir;
	public static int iCampX, iCampY;

	public GameMain gm;
	public Group group;
	/** The whole map's picture, drawn once from the tiles. */
	private Image imgMap;

	/** The cells of the map. */
	public static class Group
	{
		public int CellW;
		public int CellH;
		public int CellCols;
		public int CellRows;
		public int[] CellAttr;

		public int getWidth()
		{
			return CellCols * CellW;
		}

		public int getHeight()
		{
			return CellRows * CellH;
		}
	}

	public Map(GameMain gm)
	{
		this.gm = gm;
		group = new Group();
	}

	public static void initMapBin()
	{
		binMap = new Bin("aa_map", 60, 0);
		binMapPic = new Bin("aa_map_pic", 1, 1);
		// Loading the packages also puts the view back at the map's top-left corner.
		screenX = 0;
		screenY = 0;
	}

	public static void clearMapPicBin()
	{
		if(binMap != null)
		{
			binMap.dispose();
			binMap = null;
		}
		if(binMapPic != null)
		{
			binMapPic.dispose();
			binMapPic = null;
		}
	}

	/** The non-comment lines of entry n, split at TABs. */
	private static String[][] readLines(int n)
	{
		try
		{
			// A read failure is printed, and the caller gets no rows at all.
			return Bin.readRows(binMap.open(n, false));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return new String[0][];
		}
	}

	private void setSize(String[] l)
	{
		// Column 0 of the size line is its label word, so the numbers start at column 1.
		group.CellCols = Integer.parseInt(l[1]);
		group.CellRows = Integer.parseInt(l[2]);
		group.CellW = Integer.parseInt(l[3]);
		group.CellH = Integer.parseInt(l[4]);
	}

	public void setViewParam(int x, int y, int w, int h)
	{
		viewX = x;
		viewY = y;
		viewWidth = w;
		viewHeight = h;
	}

	/** Reads the picture entry and draws the whole map from its tiles. */
	public void loadMapData(int n)
	{
		String[][] l = readLines(n);
		setSize(l[0]);
		int theme = Integer.parseInt(l[1][1]);
		// Tile t of theme h sits at (t * cellW, h * cellH) in the sheet. With 40 x 40 cells, tile
		// 3 of theme 2 is cut from (120, 80).
		Image tiles = binMapPic.loadRawTemp(0);
		int cw = group.CellW;
		int ch = group.CellH;
		imgMap = Image.createImage(group.getWidth(), group.getHeight());
		Graphics g = imgMap.getGraphics();
		for(int r = 0; r < group.CellRows; r++)
		{
			for(int c = 0; c < group.CellCols; c++)
			{
				int t = Integer.parseInt(l[2 + r][c]);
				g.drawRegion(tiles, t * cw, theme * ch, cw, ch, 0, c * cw, r * ch, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	/** Reads the attribute entry: cell attributes, start points and camp cell. */
	public void loadMapAttr(int n)
	{
		String[][] l = readLines(n);
		setSize(l[0]);
		iStart1X = Integer.parseInt(l[1][1]);
		iStart1Y = Integer.parseInt(l[1][2]);
		iStart1Dir = Integer.parseInt(l[1][3]);
		iStart2X = Integer.parseInt(l[2][1]);
		iStart2Y = Integer.parseInt(l[2][2]);
		iStart2Dir = Integer.parseInt(l[2][3]);
		iCampX = Integer.parseInt(l[3][1]);
		iCampY = Integer.parseInt(l[3][2]);
		// Each load builds a new array of cols * rows cells, so a map of a different size leaves
		// no stale cells behind.
		group.CellAttr = new int[group.CellCols * group.CellRows];
		for(int r = 0; r < group.CellRows; r++)
		{
			for(int c = 0; c < group.CellCols; c++)
			{
				// Attribute rows follow the size, start1, start2 and camp lines. Row-major: with
				// 12 columns, cell (5, 2) is index 29.
				group.CellAttr[c + r * group.CellCols] = Integer.parseInt(l[4 + r][c]);
			}
		}
	}

	public int getWidth()
	{
		return group.getWidth();
	}

	public int getHeight()
	{
		return group.getHeight();
	}

	public void scrollX(int dx)
	{
		scrollX(dx, true);
	}

	public void scrollY(int dy)
	{
		scrollY(dy, true);
	}

	/** Moves the view dx pixels right, kept on the map. */
	public void scrollX(int dx, boolean b)
	{
		screenX += dx;
		// The upper clamp runs before the lower one. On a map narrower than the view the first
		// clamp goes negative, and the second then pins the view to 0.
		if(screenX > getWidth() - viewWidth)
		{
			screenX = getWidth() - viewWidth;
		}
		if(screenX < 0)
		{
			screenX = 0;
		}
	}

	/** Moves the view dy pixels down, kept on the map. */
	public void scrollY(int dy, boolean b)
	{
		screenY += dy;
		if(screenY > getHeight() - viewHeight)
		{
			screenY = getHeight() - viewHeight;
		}
		if(screenY < 0)
		{
			screenY = 0;
		}
	}

	/** Draws the part of the map in view, moved by (ox, oy) for a shake. */
	public void draw(int ox, int oy)
	{
		Graphics g = GCanvas.g;
		// Keeps the map picture inside the view rectangle. The clip is still set when this
		// returns.
		g.setClip(viewX, viewY, viewWidth, viewHeight);
		// Placing the image's corner at viewX - screenX brings map pixel screenX onto viewX.
		g.drawImage(imgMap, viewX - screenX + ox, viewY - screenY + oy, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Drops the cells and the picture. Sizes, start points and the scroll position stay as they
	 * were.
	 */
	public void clearGroup()
	{
		group.CellAttr = null;
		imgMap = null;
	}

	/**
	 * MapXtoDrawX and DrawXtoMapX undo each other. With screenX 100 and viewX 20, map x 150 draws
	 * at 70, and a tap at 70 maps back to 150.
	 */
	public static int MapXtoDrawX(int x)
	{
		return x - screenX + viewX;
	}

	public static int MapYtoDrawY(int y)
	{
		return y - screenY + viewY;
	}

	public static int DrawXtoMapX(int x)
	{
		return x + screenX - viewX;
	}

	public static int DrawYtoMapY(int y)
	{
		return y + screenY - viewY;
	}
}
