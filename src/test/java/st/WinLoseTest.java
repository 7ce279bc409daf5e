package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Info;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The win and lose screens of a stage, their rewards, the next stage unlocked and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WinLoseTest {

	/**
	 * A new process holds these; the game's start (RMSInitial) does not reset them, and a won first
	 * stage leaves the trial used and the heroes paused (the gate) for the next test in this JVM.
	 */
	@Before
	@After
	public void freshProcess() {
		GameMain.iShiwan = 0;
		GameMain.iBigMapSelect = 0;
		GameMain.gLevel = 0;
		CHero.bPause = false;
		CEnemy.bPause = false;
		GSPlay.isFeeing = false;
		GameInterface.setPaid(false);
	}

	/** From the program's start to the first battle: any key, Start, Fight. */
	static Host toBattle() throws Exception {
		Host h = new Host();
		assertTrue(h.untilMode(2, 100));
		h.run(60);
		h.tap(320, 180);
		h.run(10);
		h.tap(320, 280);
		assertTrue(h.untilMode(25, 60));
		h.run(15);
		h.tap(320, 328);
		assertTrue(h.untilMode(21, 60));
		return h;
	}

	/** Frames; the story and the teaching notes are tapped through as a player would. */
	static void play(Host h, int count) throws Exception {
		for (int n = 0; n < count; n++) {
			if ((CLoading.iInMode == 51 || CTeach.iShowTeachId != -1) && h.frames % 7 == 6) {
				h.tap(320, 180);
			}
			h.frame();
		}
	}

	/** The first stage played to its end screen: one hero placed by the road, the waves beaten. */
	static void winFirstStage(Host h) throws Exception {
		for (int i = 0; i < 300 && (CTeach.bNeedTeachPointMap || CTeach.iShowTeachId != -1); i++) {
			play(h, 1);
		}
		h.tap(140, 180); // a hero cell beside the road, twice: the set heroes screen
		h.run(3);
		h.tap(140, 180);
		h.run(3);
		play(h, 40);
		assertEquals(22, CLoading.iInMode);
		h.tap(110, 180); // the first card, twice: placing
		h.run(2);
		h.tap(110, 180);
		h.run(2);
		play(h, 20);
		h.tap(205, 133); // OK
		h.run(2);
		assertEquals(1, GameMain.iHeroCount);
		for (int i = 0; i < 900 && CLoading.iInMode != 53; i++) {
			play(h, 1);
		}
		assertEquals("step " + GameMain.iBattleStep + " wave " + GSPlay.gmain.wave + " camp " + GSPlay.custom.iCampHp + " hp " + CHero.bPause + " ep " + CEnemy.bPause + " gp " + GameMain.bPause + " info " + Info.id + " teach " + CTeach.iShowTeachId + " feeing " + GSPlay.isFeeing, 53, CLoading.iInMode); // the item box of a first win
		h.run(3);
		h.tap(ingame.posBoxX, ingame.posBoxY);
		for (int i = 0; i < 60 && CLoading.iInMode != 34 && CLoading.iInMode != 48; i++) {
			if (CLoading.iInMode == 53 && GameMain.itembox.iStep == 1 || Info.isShown() && Info.id == 12) {
				h.tap(Info.isShown() ? 410 : 320, 200);
			}
			if (CLoading.iInMode == 52) {
				h.tap(540, 40);
			}
			play(h, 7);
		}
	}

	@Test
	public void winShowsRewardsUnlocksNextStageAndSaves() throws Exception {
		Host h = toBattle();
		winFirstStage(h);
		// camp untouched: the perfect screen with the perfect reward
		assertEquals(48, CLoading.iInMode);
		assertEquals(GSPlay.custom.iCampHpMax, GSPlay.custom.iCampHp);
		assertEquals(GSPlay.custom.iPerfectIngot, ingame.iWinRewardIngot);
		assertEquals(GSPlay.custom.iCampHp / 10, ingame.iWinCampIngot);
		assertEquals(GSPlay.custom.iGold / 30, ingame.iWinGoldIngot);
		assertEquals(1, GameMain.iBigMapCampState[1]);
		h.run(15);
		h.save("win");
		// the reward numbers are drawn on the panel (yellow digits)
		assertTrue(h.pixels(330, 110, 80, 20, c -> ((c >> 16) & 0xff) > 200 && ((c >> 8) & 0xff) > 150 && (c & 0xff) < 120) > 20);
		int ingots = GameMain.iIngot;
		int won = ingame.iWinRewardIngot + ingame.iWinCampIngot + ingame.iWinGoldIngot;
		h.tap(320, 180);
		h.run(2);
		assertEquals(ingots + won, GameMain.iIngot);
		assertEquals(2, GameMain.iBigMapCampState[0]);
		assertTrue(h.untilMode(32, 120));
		// what the save holds
		GCanvas.LoadRMS();
		assertEquals(2, GCanvas.readRMSValue(2961, 0));
		assertEquals(1, GCanvas.readRMSValue(2961, 1));
		assertEquals(ingots + won, GCanvas.readRMSValue(4020, 0));
	}

	@Test
	public void loseScreenRestoresTheCampForIngots() throws Exception {
		Host h = toBattle();
		// no hero placed: the enemies walk the road into the camp
		for (int i = 0; i < 2500 && CLoading.iInMode != 35; i++) {
			play(h, 1);
		}
		assertEquals(35, CLoading.iInMode);
		assertEquals(0, GSPlay.custom.iCampHp);
		h.run(10);
		h.save("lose");
		// restore the camp for the perfect reward's price of ingots; the battle goes on
		int ingots = GameMain.iIngot;
		h.tap(320, 155);
		h.run(2);
		assertEquals(-1, CLoading.iInMode);
		assertEquals(ingots - GSPlay.custom.iPerfectIngot, GameMain.iIngot);
		assertEquals(GSPlay.custom.iCampHpMax, GSPlay.custom.iCampHp);
		assertEquals(GameMain.iBattleStepFight, GameMain.iBattleStep);
		assertEquals(0, GameMain.iBigMapCampState[1]);
		assertEquals(ingots - GSPlay.custom.iPerfectIngot, GCanvas.readRMSValue(4020, 0));
	}
}
