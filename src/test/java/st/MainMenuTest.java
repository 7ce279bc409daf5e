package st;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu (mode 2): start, the settings slider, more games, quit and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {
	/** A new start up to the menu's buttons (past "any key" when the menu asks for it). */
	static Host toMenu() throws Exception {
		Host h = new Host();
		assertTrue(h.untilMode(2, 200));
		// This waits up to 100 frames for the opening to end. The menu may then ask for any key.
		for (int i = 0; i < 100 && GSPlay.iMMStep == GSPlay.iMMStepOpen; i++) {
			h.frame();
		}
		if (GSPlay.iMMStep == GSPlay.iMMStepAnyKey) {
			h.run(5);
			h.tap(320, 180);
			h.run(2);
		}
		assertEquals(GSPlay.iMMStepItem, GSPlay.iMMStep);
		return h;
	}

	/** Opens the settings slider and taps its option (1 about, 2 help, 3 sound). */
	private static void slider(Host h, int option) throws Exception {
		// The settings button sits at the bottom right of the 640 by 360 screen. Eight frames let
		// the slider open.
		h.tap(584, 330);
		h.run(8);
		assertEquals(GSPlay.iBtnStateOpen, GSPlay.iSetBtnState);
		assertTrue(h.press(GSPlay.ikSetBtn + option));
		h.run(3);
	}

	@Test
	public void settingsSliderTogglesSoundAndOpensHelpAndAbout() throws Exception {
		Host h = toMenu();
		int sound = GameMain.iSound;
		// Sound must start on, so the toggle can be seen going to 0 and back.
		assertTrue(sound != 0);
		slider(h, 3);
		assertEquals(0, GameMain.iSound);
		h.run(8);
		// After an option, the slider closes by itself within 8 frames.
		assertEquals(GSPlay.iBtnStateClose, GSPlay.iSetBtnState);
		slider(h, 3);
		assertTrue(GameMain.iSound != 0);
		h.run(8);

		int[] inModes = { 3, 9 };
		int[] options = { 2, 1 };
		for (int i = 0; i < 2; i++) {
			slider(h, options[i]);
			assertEquals(inModes[i], CLoading.iInMode);
			// the menu under it takes no taps: Start does nothing
			h.tap(320, 280);
			h.run(3);
			assertEquals(2, GSPlay.mode);
			assertTrue(h.press(-7));
			h.run(3);
			assertEquals(-1, CLoading.iInMode);
			h.run(8);
		}
	}

	@Test
	public void startGoesToTheTeachingIntroOnAFirstPlayElseToTheBigMap() throws Exception {
		Host h = toMenu();
		// With stage 2 closed, the game counts as a first play, so Start leads to the teaching
		// intro (mode 25).
		assertEquals(0, GameMain.iBigMapCampState[1]);
		h.tap(320, 280);
		assertTrue(h.untilMode(25, 50));
		h.run(3);
		assertEquals(26, CLoading.iInMode);
		// the intro's close button leads back to the main menu
		assertTrue(h.press(-7));
		assertTrue(h.untilMode(2, 50));
		h.run(3);
		assertEquals(GSPlay.iMMStepItem, GSPlay.iMMStep);

		// stage 2 open, as a won first stage leaves it (ingame.keyPressWin, GameMain.unlockCustom)
		GameMain.iBigMapCampState[1] = 1;
		h.tap(320, 280);
		assertTrue(h.untilMode(32, 50));
	}

	@Test
	public void moreGamesAndQuitAndTheBackKey() throws Exception {
		Host h = toMenu();
		h.tap(40, 330);
		h.run(2);
		assertEquals(125, GSPlay.mode);
		h.tap(320, 180);
		h.run(2);
		assertEquals(2, GSPlay.mode);

		// back: the platform's exit dialog; cancel stays in the game, a tap leads back to the menu
		h.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		h.run(2);
		// Cancel leads to mode 124, and only a further tap returns to the menu.
		assertEquals(124, GSPlay.mode);
		assertFalse(h.sta.isFinishing());
		h.tap(320, 180);
		h.run(3);
		assertEquals(2, GSPlay.mode);

		// the quit key (ikMM) asks (Info 10); no keeps the game, yes closes it
		for (int i = 0; i < 2; i++) {
			// This sets the released key directly, without a view event.
			GCanvas.iKeyUpTmp = GSPlay.ikMM;
			h.run(2);
			assertEquals(10, Info.id);
			assertTrue(h.press(i == 0 ? Info.KEY_NO : Info.KEY_YES));
			h.run(2);
			assertFalse(Info.isShown());
			// Only "yes" finishes the activity.
			assertEquals(i == 1, h.sta.isFinishing());
		}

		// back, confirm: the app closes
		Host h2 = toMenu();
		h2.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(h2.sta.isFinishing());
	}
}
