package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.STA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The fees reach the billing stand-in, its unpaid answer is handled, the trial gate holds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeeTest {

	/**
	 * The same reset runs before and after each test, so no test starts with statics left by
	 * another.
	 */
	@Before
	@After
	public void freshProcess() {
		new WinLoseTest().freshProcess();
	}

	@Test
	public void trialGateHoldsUntilPaid() throws Exception {
		Host h = WinLoseTest.toBattle();
		WinLoseTest.winFirstStage(h);
		// leaving the first stage's item box asked for the trial fee (0); unpaid, the trial is used
		assertEquals(1, GameMain.iShiwan);
		assertFalse(GSPlay.fee.isActived(0));
		h.run(15);
		h.tap(320, 180);
		assertTrue(h.untilMode(32, 120));
		// The saved byte follows iShiwan: 1 after the trial, 2 once paid.
		assertEquals(1, GCanvas.readRMSByte(4081));
		// the next stage: its battle stands still and every tap asks for the fee again
		h.run(30);
		h.tap(520, 310);
		for (int i = 0; i < 200 && GSPlay.mode != 21; i++) {
			// While the intro (26) shows, its fight button is tapped every 10 frames, leaving time
			// for the screen to change between taps.
			if (CLoading.iInMode == 26 && h.frames % 10 == 0) {
				h.tap(320, 328);
			}
			h.frame();
		}
		assertEquals(21, GSPlay.mode);
		assertEquals(1, GameMain.gLevel);
		h.run(20);
		assertTrue(CEnemy.bPause && CHero.bPause);
		h.tap(400, 300);
		h.run(2);
		// The unpaid tap changes nothing: the trial stays used and no fee is left in progress.
		assertEquals(1, GameMain.iShiwan);
		assertFalse(GSPlay.isFeeing);
		assertEquals(21, GSPlay.mode);
		h.run(20);
		assertTrue(CEnemy.bPause && CHero.bPause);
		// a paid answer (the test's own) activates the game, saved, and the battle runs
		GameInterface.setPaid(true);
		h.tap(400, 300);
		h.run(2);
		assertEquals(2, GameMain.iShiwan);
		assertTrue(GSPlay.fee.isActived(0));
		assertEquals(2, GCanvas.readRMSByte(4081));
		h.run(10);
		assertFalse(CEnemy.bPause);
		// the shop's fees (1 bagua, 3 morale, 2 ingots, 4 move) each reach billing, answered unpaid
		GameInterface.setPaid(false);
		// Play continues until no insert screen or teaching shows and the battle step is 1, for up
		// to 300 steps.
		for (int i = 0; i < 300 && (CLoading.iInMode != -1 || CTeach.iShowTeachId != -1 || GameMain.iBattleStep != 1); i++) {
			WinLoseTest.play(h, 1);
		}
		h.run(3);
		int[] fees = { 1, 3, 2, 4 };
		for (int card = 0; card < 4; card++) {
			if (CLoading.iInMode != 24) {
				assertTrue(h.press(-7));
				for (int i = 0; i < 30 && CLoading.iInMode != 24; i++) {
					h.frame();
				}
			}
			assertEquals(24, CLoading.iInMode);
			for (int i = 0; i < 30 && !Host.registered(1810 + card); i++) {
				h.frame();
			}
			int bagua = GameMain.iBaGuaCount;
			int ingots = GameMain.iIngot;
			// This is reset so the assert sees the fee asked by this press, not an earlier one.
			STA.feeIndex = -1;
			assertTrue(h.press(1810 + card));
			h.run(3);
			assertEquals(fees[card], STA.feeIndex);
			// Answered unpaid, a fee gives nothing: bagua, ingots, morale and moves stay as they
			// were.
			assertEquals(bagua, GameMain.iBaGuaCount);
			assertEquals(ingots, GameMain.iIngot);
			assertEquals(0, GameMain.i5Morale);
			assertEquals(0, GameMain.iHeroMove);
			assertFalse(GSPlay.isFeeing);
			assertEquals(21, GSPlay.mode);
		}
	}
}
