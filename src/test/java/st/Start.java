package st;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game with Robolectric as the host (see README "Start"). System properties:
 * frames (how many to run, default 200), taps ("frame:x,y;..."), back ("frame,frame"),
 * shots ("frame,frame", default the last); the frames asked for are written as target/frames/frame-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		int count = Integer.parseInt(System.getProperty("frames", "200"));
		Map<Integer, int[]> taps = new HashMap<Integer, int[]>();
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.contains(":")) {
				String[] p = tap.split("[:,]");
				taps.put(Integer.valueOf(p[0].trim()), new int[] { Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()) });
			}
		}
		Set<String> back = new HashSet<String>();
		for (String b : System.getProperty("back", "").split(",")) {
			back.add(b.trim());
		}
		Set<String> shots = new HashSet<String>();
		for (String s : System.getProperty("shots", String.valueOf(count - 1)).split(",")) {
			shots.add(s.trim());
		}
		Host host = new Host();
		for (int n = 0; n < count; n++) {
			if (taps.containsKey(n)) {
				host.tap(taps.get(n)[0], taps.get(n)[1]);
			}
			if (back.contains(String.valueOf(n))) {
				host.back();
			}
			host.frame();
			if (shots.contains(String.valueOf(n))) {
				host.save("frame-" + n);
				System.out.println("frame " + n + ": mode " + GSPlay.mode);
			}
		}
	}
}
