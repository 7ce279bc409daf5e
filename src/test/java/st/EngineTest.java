package st;

import static org.junit.Assert.*;

import android.graphics.Color;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Graphics;
import com.dralatec.pub.Image;
import com.dralatec.pub.Info;
import com.dralatec.text.TextContainer;
import com.dralatec.text.TextUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import st.data.Data;
import st.data.DataTool;

/** Rules of the engine and data the game rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	/**
	 * The level checks cover 30 levels, so the Scene table must have at least that many rows.
	 */
	static final int LEVELS = 30;

	/** The columns of one table (fields named prefix...) all have one row count. */
	static int rows(String prefix) throws Exception {
		// -1 stays when no array field has the prefix. Callers then fail on heroes > 0 or on an id
		// bound such as id <= figures.
		int n = -1;
		for (Field f : Data.class.getFields()) {
			// Only array fields are columns. Scalar fields with the same prefix are skipped.
			if (f.getName().startsWith(prefix) && f.getType().isArray()) {
				Object v = f.get(null);
				assertNotNull(f.getName(), v);
				int len = java.lang.reflect.Array.getLength(v);
				if (n == -1) {
					n = len;
				}
				assertEquals(f.getName(), n, len);
			}
		}
		return n;
	}

	@Test
	public void tablesAreParallelAndEveryIdTheyNameExists() throws Exception {
		new Host();
		DataTool.openData();
		DataTool.loadGeneralsArray();
		DataTool.loadFigureArray();
		DataTool.LoadScence();
		DataTool.loadSkillG();
		DataTool.closeData();
		int figures = rows("Figure");
		int skills = rows("Skill_G");
		int heroes = rows("Generals");
		assertTrue(heroes > 0);
		assertTrue(rows("Scene") >= LEVELS);
		for (int i = 0; i < heroes; i++) {
			// Initial skill ids must lie in 1..skills. The two turn skills may also be 0.
			int[] s = com.dralatec.functions.Functions.StringToIntArray(Data.GeneralsID_Initial_Skill[i]);
			for (int k = 0; k < s.length; k++) {
				assertTrue("hero " + i, s[k] >= 1 && s[k] <= skills);
			}
			assertTrue(Data.GeneralsID_Aturn_Skill[i] >= 0 && Data.GeneralsID_Aturn_Skill[i] <= skills);
			assertTrue(Data.GeneralsID_Bturn_Skill[i] >= 0 && Data.GeneralsID_Bturn_Skill[i] <= skills);
		}
		for (int l = 0; l < LEVELS; l++) {
			// ';' separates waves and ',' separates enemies within a wave. For example, "1,2;3" is
			// two waves, the first with two enemies, and its start points must have the same
			// shape, "a,b;c".
			String[] waves = Data.SceneSTDate[l].split(";");
			String[] starts = Data.SceneEmemy_start_point[l].split(";");
			assertEquals("level " + l, Data.SceneWaves[l], waves.length);
			assertEquals("level " + l, waves.length, starts.length);
			for (int w = 0; w < waves.length; w++) {
				String[] ids = waves[w].split(",");
				assertEquals("level " + l + " wave " + w, ids.length, starts[w].split(",").length);
				for (int e = 0; e < ids.length; e++) {
					int id = Integer.parseInt(ids[e].trim());
					assertTrue("level " + l + " enemy " + id, id >= 1 && id <= figures);
				}
			}
		}
		// each level's story: an opening and a closing, every speaker a hero of the table or a figure
		DataTool.openDataStory();
		for (int l = 0; l < LEVELS; l++) {
			DataTool.loadStoryGArray(l);
			// Story tables are numbered from 1, so level 0 reads Story1id, Story1heroId and so on.
			int[] ids = (int[]) Data.class.getField("Story" + (l + 1) + "id").get(null);
			int[] hs = (int[]) Data.class.getField("Story" + (l + 1) + "heroId").get(null);
			int[] es = (int[]) Data.class.getField("Story" + (l + 1) + "enemyId").get(null);
			String[] in = (String[]) Data.class.getField("Story" + (l + 1) + "intro").get(null);
			assertTrue(ids.length == hs.length && ids.length == es.length && ids.length == in.length);
			String all = java.util.Arrays.toString(ids);
			// This is a substring test on the printed array, so an id that merely contains 1001
			// (such as 11001) would also pass.
			assertTrue("level " + l, all.contains("1001") && all.contains("1002"));
			for (int i = 0; i < ids.length; i++) {
				boolean hero = false;
				for (int k = 0; k < heroes; k++) {
					hero |= hs[i] == Data.GeneralsID_OurGenerals[k];
				}
				// A non-zero heroId must be one of GeneralsID_OurGenerals. With heroId 0, the
				// enemyId must be a figure row, 1..figures.
				assertTrue("level " + l + " line " + i, hs[i] != 0 ? hero : es[i] >= 1 && es[i] <= figures);
			}
		}
		DataTool.closeDataStory();
	}

	/** From each start point the road leads over road cells to the camp; each level has hero cells. */
	@Test
	public void everyLevelsRoadLeadsToTheCamp() throws Exception {
		new Host();
		Map.initMapBin();
		Map map = new Map(null);
		for (int l = 0; l < LEVELS; l++) {
			map.loadMapAttr(l);
			Map.Group g = map.group;
			int hero = 0;
			for (int i = 0; i < g.CellAttr.length; i++) {
				// The cell attributes used here are 10 for a hero cell, 20 for the camp, and 1..4
				// for road cells, each giving its step direction.
				if (g.CellAttr[i] == 10) {
					hero++;
				}
			}
			assertTrue("level " + l + " hero cells", hero > 0);
			assertEquals("level " + l + " camp", 20, g.CellAttr[Map.iCampX + Map.iCampY * g.CellCols]);
			int[][] starts = { { Map.iStart1X, Map.iStart1Y, Map.iStart1Dir }, { Map.iStart2X, Map.iStart2Y, Map.iStart2Dir } };
			for (int s = 0; s < 2; s++) {
				int x = starts[s][0], y = starts[s][1], d = starts[s][2];
				int steps = 0;
				// A road that never reaches the camp must revisit a cell within CellAttr.length
				// steps, so reaching that bound means a loop.
				for (; steps < g.CellAttr.length; steps++) {
					// Bounds are checked before indexing. An x past the row's end would otherwise
					// read a cell of the next row.
					assertTrue("level " + l + " start " + s + " leaves the map", x >= 0 && y >= 0 && x < g.CellCols && y < g.CellRows);
					int a = g.CellAttr[x + y * g.CellCols];
					if (a == 20) {
						break;
					}
					assertTrue("level " + l + " start " + s + " off the road at " + x + "," + y, a >= 1 && a <= 4);
					// Here d is 0 up, 1 down, 2 left, 3 right. For example, attr 4 gives d 3, a
					// step to x + 1.
					d = a - 1;
					x += d == 2 ? -1 : (d == 3 ? 1 : 0);
					y += d == 0 ? -1 : (d == 1 ? 1 : 0);
				}
				assertTrue("level " + l + " start " + s + " loops", steps < g.CellAttr.length);
			}
		}
		Map.clearMapPicBin();
	}

	/** Insert screens form a stack: open over, go back down, close to the one below, -1 closes all. */
	@Test
	public void insertScreensStack() throws Exception {
		Host h = new Host();
		assertTrue(h.untilMode(2, 200));
		CLoading.setLoading_In(9);
		h.run(2);
		assertEquals(9, CLoading.iInMode);
		CLoading.setLoading_In(13);
		h.run(2);
		assertEquals(13, CLoading.iInMode);
		// 13 lies over 9, so 9 is the one below.
		assertEquals(9, CLoading.getPreInMode());
		CLoading.setLoading_In(3);
		h.run(2);
		assertEquals(3, CLoading.iInMode);
		// Opening a screen already on the stack goes back down to it. The 13 and 3 above it are
		// dropped, and nothing lies below 9.
		CLoading.setLoading_In(9);
		h.run(2);
		assertEquals(9, CLoading.iInMode);
		assertEquals(-1, CLoading.getPreInMode());
		CLoading.setLoading_In(13);
		h.run(2);
		// Closing the top screen shows the one below it, 9.
		CLoading.closeMode_In(13);
		h.run(2);
		assertEquals(9, CLoading.iInMode);
		CLoading.setLoading_In(13);
		h.run(2);
		// -1 empties the stack and leaves the main menu's mode (2) as it was.
		CLoading.setLoading_In(-1);
		h.run(2);
		assertEquals(-1, CLoading.iInMode);
		assertEquals(-1, CLoading.getTop());
		assertEquals(2, GSPlay.mode);
	}

	/** Anchors, drawRegion's turns and the clip put pixels where J2ME would. */
	@Test
	public void graphicsPlacesPixelsAsJ2me() throws Exception {
		// a 4x2 source: red top-left pixel, the rest blue
		Image src = Image.createImage(4, 2);
		Graphics s = src.getGraphics();
		s.setColor(0x0000ff);
		s.fillRect(0, 0, 4, 2);
		s.setColor(0xff0000);
		s.fillRect(0, 0, 1, 1);
		Image dst = Image.createImage(20, 20);
		Graphics g = dst.getGraphics();
		// The 4 by 2 box centred at 10,10 covers x 8..11 and y 9..10, so red lands at 8,9 and x 12
		// stays transparent (0).
		g.drawImage(src, 10, 10, Graphics.HCENTER | Graphics.VCENTER);
		assertEquals(Color.RED, dst.getBitMap().getPixel(8, 9));
		assertEquals(Color.BLUE, dst.getBitMap().getPixel(11, 10));
		assertEquals(0, dst.getBitMap().getPixel(12, 10));
		dst = Image.createImage(20, 20);
		g = dst.getGraphics();
		// Anchored right-bottom at 10,10, the box covers x 6..9 and y 8..9, so 10,10 is outside.
		g.drawImage(src, 10, 10, Graphics.RIGHT | Graphics.BOTTOM);
		assertEquals(Color.RED, dst.getBitMap().getPixel(6, 8));
		assertEquals(0, dst.getBitMap().getPixel(10, 10));
		// transform -> where the red corner lands in the turned box (box at 0,0)
		int[][] want = { { 0, 0, 0 }, { 1, 0, 1 }, { 2, 3, 0 }, { 3, 3, 1 }, { 5, 1, 0 }, { 6, 0, 3 } };
		for (int i = 0; i < want.length; i++) {
			dst = Image.createImage(20, 20);
			g = dst.getGraphics();
			// For example, transform 2 (mirror) moves red from x 0 to x 3 of the 4-wide box.
			g.drawRegion(src, 0, 0, 4, 2, want[i][0], 0, 0, Graphics.LEFT | Graphics.TOP);
			assertEquals("transform " + want[i][0], Color.RED, dst.getBitMap().getPixel(want[i][1], want[i][2]));
		}
		// turned by 90 the box is 2 wide, 4 high: anchored right-bottom at 10,10 it fills 8..9 x 6..9
		dst = Image.createImage(20, 20);
		g = dst.getGraphics();
		g.drawRegion(src, 0, 0, 4, 2, 5, 10, 10, Graphics.RIGHT | Graphics.BOTTOM);
		assertEquals(Color.RED, dst.getBitMap().getPixel(9, 6));
		assertEquals(Color.BLUE, dst.getBitMap().getPixel(8, 9));
		assertEquals(0, dst.getBitMap().getPixel(10, 9));
		// a new clip replaces the old one rather than narrowing it
		dst = Image.createImage(20, 20);
		g = dst.getGraphics();
		g.setColor(0x00ff00);
		g.setClip(0, 0, 5, 5);
		g.setClip(10, 10, 5, 5);
		g.fillRect(0, 0, 20, 20);
		assertEquals(0, dst.getBitMap().getPixel(2, 2));
		assertEquals(Color.GREEN, dst.getBitMap().getPixel(12, 12));
		// 16,12 lies outside the clip, which spans x 10..14.
		assertEquals(0, dst.getBitMap().getPixel(16, 12));
		// each scale starts from the image's own size
		assertEquals(8, GCanvas.imgScale(src, 2, 2, 0, 0).getWidth());
		// Called twice, this shows that the second scale is of the 4 by 2 source (times 2 is 8)
		// and not of the first result.
		assertEquals(8, GCanvas.imgScale(src, 2, 2, 0, 0).getWidth());
	}
	/** A dialog takes its answer from a tap on its button, not from a tap in the frame it opens; a tip closes on a tap or after its frames. */
	@Test
	public void dialogAnswersAndTipsClose() throws Exception {
		Host h = new Host();
		assertTrue(h.untilMode(2, 200));
		h.run(30);
		Info.setInfo(99, "?", "y", "n");
		h.tap(320, 180);
		h.run(3);
		assertTrue(Info.isShown());
		assertFalse(Info.isKeyYes() || Info.isKeyNo());
		int yes = Host.slot(Info.KEY_YES);
		// The yes button's centre is kept for the next dialog's opening-frame tap.
		int yx = GCanvas.btnX[yes] + GCanvas.btnW[yes] / 2, yy = GCanvas.btnY[yes] + GCanvas.btnH[yes] / 2;
		assertTrue(h.press(Info.KEY_YES));
		h.run(2);
		assertFalse(Info.isShown());
		assertTrue(Info.isKeyYes());
		assertEquals(99, Info.id);
		// clearKey also resets the dialog id to -1.
		Info.clearKey();
		assertFalse(Info.isKeyYes());
		assertEquals(-1, Info.id);
		// a tap on yes in the frame the box opens is no answer
		Info.setInfo(98, "?", "y", "n");
		h.tap(yx, yy);
		h.run(2);
		assertTrue(Info.isShown());
		assertFalse(Info.isKeyYes());
		assertTrue(h.press(Info.KEY_NO));
		h.run(2);
		assertTrue(Info.isKeyNo());
		assertFalse(Info.isKeyYes());
		Info.clearKey();
		// A tip given 5 frames is still shown after 3 and gone after 7.
		Info.setInfo("tip", 5);
		h.run(3);
		assertTrue(Info.isShown());
		h.run(4);
		assertFalse(Info.isShown());
		// With -1 frames, the tip stays until a tap.
		Info.setInfo("tip", -1);
		h.run(10);
		assertTrue(Info.isShown());
		h.tap(10, 10);
		h.run(2);
		assertFalse(Info.isShown());
	}

	/** Text splits at its line breaks (also the written backslash-n) and wraps within a width, losing nothing. */
	@Test
	public void textWrapsWithinItsWidth() throws Exception {
		new Host();
		TextContainer tc = new TextContainer();
		// "\\n" in Java source is a backslash and an n, which also counts as a break, so there are
		// three lines.
		tc.setText("one\\ntwo\nthree");
		assertEquals(3, tc.getLines());
		String text = "the quick brown fox jumps over the lazy dog again and again";
		tc.setText(text + "\nend");
		// The width of "the quick" forces the longer text to wrap.
		int w = TextUtil.stringWidth("the quick");
		tc.splitByRect(w, 100);
		String[] lines = TextUtil.splitString(text + "\nend", "\n", w);
		assertEquals(lines.length, tc.getLines());
		assertTrue(lines.length > 3);
		StringBuilder all = new StringBuilder();
		// The last line, "end", is left out. Joined, the wrapped lines must give the text back
		// exactly, spaces included.
		for (int i = 0; i < lines.length - 1; i++) {
			assertTrue(lines[i], TextUtil.stringWidth(lines[i]) <= w);
			all.append(lines[i]);
		}
		assertEquals(text, all.toString());
		assertEquals("end", lines[lines.length - 1]);
		// a string table (count, lengths, byte count, bytes) read from a stream that gives one byte a read
		byte[] table = { 0, 2, 0, 3, 0, 5, 0, 0, 0, 8, 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h' };
		java.io.InputStream slow = new java.io.FilterInputStream(new java.io.ByteArrayInputStream(table)) {
			@Override
			public int read(byte[] b, int off, int len) throws java.io.IOException {
				// Each read gives at most one byte, so load must keep reading until each part is
				// full.
				return super.read(b, off, Math.min(len, 1));
			}
		};
		// load is private, so it is reached by reflection.
		java.lang.reflect.Method load = TextUtil.class.getDeclaredMethod("load", java.io.DataInputStream.class);
		load.setAccessible(true);
		assertArrayEquals(new String[] { "abc", "defgh" }, (String[]) load.invoke(null, new java.io.DataInputStream(slow)));
	}
}
