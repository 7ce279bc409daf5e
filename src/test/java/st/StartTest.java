package st;

import static org.junit.Assert.*;

import android.content.Context;

import com.dralatec.pub.GCanvas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the logo, loading (the save made on a first run), the loading screen, the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void firstStartMakesTheSaveAndShowsTheMainMenu() throws Exception {
		Host h = new Host();
		List<Integer> modes = new ArrayList<Integer>();
		for (int i = 0; i < 200 && GSPlay.mode != 2; i++) {
			h.frame();
			if (modes.isEmpty() || modes.get(modes.size() - 1) != GSPlay.mode) {
				modes.add(GSPlay.mode);
			}
		}
		// the logo, loading, the loading screen, the main menu
		assertEquals("[12, 5, 29, 2]", modes.toString());

		// a first run: no save was there, a new one was written
		assertFalse(GCanvas.haveRMS);
		String save = h.sta.getSharedPreferences("SanGuoTD_v5_v10_v10_v10", Context.MODE_PRIVATE).getString("v", "");
		String[] bytes = save.split(",");
		assertEquals(256, bytes.length);
		assertEquals(1500, GameMain.iIngot);
		// ingots: 4 bytes from byte 251, low byte first
		assertEquals(1500, (Integer.parseInt(bytes[251]) & 0xff) | (Integer.parseInt(bytes[252]) & 0xff) << 8);
		assertEquals(1, GameMain.iBigMapCampState[0]);
		assertEquals("1", bytes[185]);
		assertEquals(0, GameMain.iBigMapCampState[1]);

		// the menu opens, then waits for any key; the start button shows after it
		for (int i = 0; i < 100 && GSPlay.iMMStep != GSPlay.iMMStepAnyKey; i++) {
			h.frame();
		}
		assertEquals(GSPlay.iMMStepAnyKey, GSPlay.iMMStep);
		h.run(3);
		int before = h.frame.getPixel(255, 265);
		h.tap(100, 100);
		h.run(2);
		assertEquals(GSPlay.iMMStepItem, GSPlay.iMMStep);
		assertTrue(before != h.frame.getPixel(255, 265));
	}
}
