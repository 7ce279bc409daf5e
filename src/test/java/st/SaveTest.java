/*
 * Buys the trial activation (fee 0) with billing answering paid, then starts a new Host and checks
 * that the activation, the granted ingots and bagua, the cleared fee item and hero states, hero
 * 3's experience and level, and the camp states come back from the save.
 */
package st;

import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.pub.GCanvas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Progress saved (GameMain.RmsSave, CHero/CItem Rms*) is read back when the game starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
	/**
	 * The paid answer is shared static state, so it is reset after each test, even a failed one.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaid(false);
	}

	@Test
	public void purchaseSurvivesARestart() throws Exception {
		Host h = new Host();
		assertTrue(h.untilMode(2, 200));
		assertFalse(GSPlay.fee.isActived(0));
		int ingot = GameMain.iIngot;
		int bagua = GameMain.iBaGuaCount;
		CItem item = GameMain.itemFeeCustom[0];
		CHero hero = GameMain.heroFeeCustom[0];
		assertTrue(item.iState != 0);
		assertTrue(hero.iShapeState != 0);

		// the trial activation bought (fee 0): the game saves what it gives
		GameInterface.setPaid(true);
		// Paid is set only around this call, so only this purchase is answered paid; the frames
		// after it apply the result.
		GSPlay.startFee(0);
		GameInterface.setPaid(false);
		h.run(3);
		assertTrue(GSPlay.fee.isActived(0));
		assertEquals(ingot + GameMain.iFeeCustomIngot, GameMain.iIngot);
		int exp = GameMain.heroAll[3].iExpCount;

		// started again: the save is read into new heroes and items
		h = new Host();
		assertTrue(h.untilMode(2, 200));
		assertTrue(GCanvas.haveRMS);
		assertNotSame(item, GameMain.itemFeeCustom[0]);
		assertTrue(GSPlay.fee.isActived(0));
		assertEquals(ingot + GameMain.iFeeCustomIngot, GameMain.iIngot);
		assertEquals(bagua + GameMain.iFeeCustomBagua, GameMain.iBaGuaCount);
		assertEquals(0, GameMain.itemFeeCustom[0].iState);
		assertEquals(0, GameMain.heroFeeCustom[0].iShapeState);
		assertEquals(exp, GameMain.heroAll[3].iExpCount);
		// The level is expected to be experience / 1000, so 2500 experience gives level 2.
		assertEquals(exp / 1000, GameMain.heroAll[3].iLevel);
		assertEquals(1, GameMain.iBigMapCampState[0]);
		// No stage was won, so stage 2 stays locked.
		assertEquals(0, GameMain.iBigMapCampState[1]);
	}
}
