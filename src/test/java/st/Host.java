package st;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvatro.R;
import com.dralatec.pub.GCanvas;
import com.dralatec.pub.STA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Does the host's part for the game under Robolectric, as Android would: starts STA, runs its loop one
 * frame per Config.TimerTick ms, draws the GCanvas view into a bitmap after each frame, and delivers taps
 * and the back key.
 */
public class Host {
	public final STA sta;
	public final GCanvas view;
	public final Bitmap frame;
	public int frames;

	public Host() {
		// The game ends its process when it closes (STA.onDestroy), so each start is a new process.
		// Here the classes stay loaded: the statics a start does not set again get their first
		// values back (the loader flag, left at -100, would skip every loading step; the menu's
		// opening; the trial activation, which a first run's save does not reset).
		PubCode.iLoading = 0;
		GSPlay.iMMStep = GSPlay.iMMStepOpen;
		GameMain.iShiwan = 0;
		sta = Robolectric.buildActivity(STA.class).setup().get();
		view = sta.findViewById(R.id.GCanvas);
		// The bitmap takes the size the view has after setup laid it out.
		frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
	}

	/** One frame; it lasts until a step of the loader thread has ended, as a device's 70 ms would cover it. */
	public void frame() throws InterruptedException {
		// The main looper's clock moves one tick, so work posted for this frame runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.TimerTick));
		view.draw(new Canvas(frame));
		frames++;
		// This waits up to 1000 times 5 ms, about 5 s, for the loader step. After that the frame
		// returns anyway.
		for (int i = 0; i < 1000 && !PubCode.getBeEnd(); i++) {
			Thread.sleep(5);
		}
	}

	public void run(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	/** Runs frames until GSPlay.mode is the given one; false if it is not reached within max frames. */
	public boolean untilMode(int mode, int max) throws InterruptedException {
		for (int i = 0; i < max && GSPlay.mode != mode; i++) {
			frame();
		}
		return GSPlay.mode == mode;
	}

	public void tap(int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Up comes 50 ms after down at the same point, so the game reads a tap and not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The slot of the hit area the game registered for button id (the add methods fill slots from 1); -1 if there is none. */
	static int slot(int id) {
		// Slot 0 is never matched, because the add methods fill slots from 1.
		for (int b = 1; b < GCanvas.btnID.length; b++) {
			if (GCanvas.btnID[b] == id) {
				return b;
			}
		}
		return -1;
	}

	/** Whether the game has a hit area registered for button id. */
	public static boolean registered(int id) {
		return slot(id) != -1;
	}

	/** Taps the middle of the hit area the game registered for button id; false if there is none. */
	public boolean press(int id) {
		int b = slot(id);
		if (b == -1) {
			return false;
		}
		// The tap goes to the middle of the area. For example, btnX 100 with btnW 40 taps x 120.
		tap(GCanvas.btnX[b] + GCanvas.btnW[b] / 2, GCanvas.btnY[b] + GCanvas.btnH[b] / 2);
		return true;
	}

	public void back() {
		// The back key goes to the activity, not the view, so it reaches STA's key handling,
		// unlike key().
		sta.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sta.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A key pressed and released on the game's view, which takes the key code as it comes. */
	public void key(int code) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** How many pixels of the last frame in the w by h box at x, y have a colour that the test accepts. */
	public int pixels(int x, int y, int w, int h, java.util.function.IntPredicate colour) {
		int n = 0;
		// The box must lie within the frame, since Bitmap.getPixel throws for a point outside it.
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				if (colour.test(frame.getPixel(i, j))) {
					n++;
				}
			}
		}
		return n;
	}

	public void save(String name) throws IOException {
		// The path is relative to the working directory of the test run.
		File file = new File("target/frames", name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
