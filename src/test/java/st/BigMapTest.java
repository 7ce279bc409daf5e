package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Info;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The big map (mode 32) and the screens before a battle: set heroes (22), preview towers (30), hero info (31). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigMapTest {

	/**
	 * GameInterface's paid flag is static and outlives a test, so it is set back to unpaid after
	 * each one. Otherwise a test that sets it (previewTowersOnceActivated) would have later tests'
	 * fees answered paid.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaid(false);
	}

	/** Runs frames until insert mode in is shown; false if not within max frames. */
	static boolean untilIn(Host h, int in, int max) throws InterruptedException {
		for (int i = 0; i < max && CLoading.iInMode != in; i++) {
			h.frame();
		}
		// This is checked again after the loop, because the loop also ends when it runs out of
		// frames.
		return CLoading.iInMode == in;
	}

	/** Presses button id and runs a few frames. */
	static void press(Host h, int id) throws InterruptedException {
		// The assert fails with the id in its message when no hit area is registered. The three
		// frames let the game take the tap.
		assertTrue("button " + id, h.press(id));
		h.run(3);
	}

	/** From the start to the main menu's items, as a player whose saved game has passed stage 1 (state 3) and opened stage 2. */
	static Host startPassedStage1() throws InterruptedException {
		// a new process: no hero being placed (a battle left while placing one keeps it)
		GameMain.bSetting = false;
		Host h = new Host();
		assertTrue(h.untilMode(2, 300));
		// These 25 frames let the menu's opening run before the tap at the screen's centre (320,
		// 180 on 640 by 360).
		h.run(25);
		GameMain.iBigMapCampState[0] = 3;
		GameMain.unlockCustom(1);
		// The progress is saved here, so a later loadRMS reads stage 1 passed and stage 2 open
		// rather than a first play.
		GSPlay.gmain.RmsSave();
		h.tap(320, 180);
		h.run(3);
		return h;
	}

	/** From the big map into the battle of the selected stage, through its intro, past the opening story. */
	static void fight(Host h) throws InterruptedException {
		press(h, 1413);
		assertEquals(26, CLoading.iInMode);
		pastStory(h);
	}

	/** The intro's fight button, the battle, its opening story tapped through. */
	static void pastStory(Host h) throws InterruptedException {
		press(h, 55);
		assertTrue(h.untilMode(21, 50));
		assertTrue(untilIn(h, 51, 200));
		// Each press of -6 gets three frames, for at most 120 frames. It stops as soon as the
		// story closes (-1).
		for (int i = 0; i < 40 && CLoading.iInMode != -1; i++) {
			h.press(-6);
			h.run(3);
		}
		assertEquals(-1, CLoading.iInMode);
	}

	@Test
	public void bigMapStagesIntroStoryAndBack() throws Exception {
		Host h = startPassedStage1();
		press(h, 1713);
		// Stage 1 passed: no teaching intro, the big map
		assertTrue(h.untilMode(32, 50));
		assertEquals(1, GameMain.iBigMapSelect);
		// the opening stage's camp shows when its road is drawn
		h.run(30);
		// a locked stage has no button; the unlocked ones are chosen by a tap
		assertFalse(h.press(1432));
		press(h, 1430);
		assertEquals(0, GameMain.iBigMapSelect);
		press(h, 1431);
		assertEquals(1, GameMain.iBigMapSelect);
		assertEquals(-1, CLoading.iInMode);
		// a tap on the chosen stage opens its intro; the cross closes it back to the big map
		press(h, 1431);
		assertEquals(26, CLoading.iInMode);
		press(h, -7);
		assertEquals(-1, CLoading.iInMode);
		assertEquals(32, GSPlay.mode);
		// stage 2 on its first play: the opening story, then the fight, held by the trial check
		fight(h);
		assertEquals(2, GSPlay.custom.ID);
		assertEquals(GameMain.iBattleStepFight, GameMain.iBattleStep);
		h.tap(200, 200);
		h.run(3);
		// The tap asks for the trial fee. Unpaid, the game stays inactive and the enemies stay
		// paused.
		assertFalse(GSPlay.fee.isActived(0));
		assertTrue(CEnemy.bPause);
		// game menu, back to the big map: "no" stays, "yes" saves and goes
		press(h, GameMain.iKey_GameMenu);
		assertEquals(7, CLoading.iInMode);
		press(h, ingame.ikGameMenu + 3);
		press(h, ingame.ikGameMenu + 3);
		assertEquals(14, Info.id);
		press(h, Info.KEY_NO);
		assertFalse(Info.isShown());
		assertEquals(21, GSPlay.mode);
		// After a "no", a single press asks again.
		press(h, ingame.ikGameMenu + 3);
		assertTrue(Info.isShown());
		// A marked ingot count is set before "yes", then zeroed and read back from the save, to
		// show that "yes" saved it.
		GameMain.iIngot = 4321;
		press(h, Info.KEY_YES);
		assertTrue(h.untilMode(32, 50));
		assertEquals(-1, CLoading.iInMode);
		GameMain.iIngot = 0;
		GSPlay.gmain.loadRMS();
		assertEquals(4321, GameMain.iIngot);
		// the back key asks before the main menu: "no" stays, "yes" goes
		h.back();
		h.run(3);
		assertEquals(13, Info.id);
		press(h, Info.KEY_NO);
		assertEquals(32, GSPlay.mode);
		// The cross on the big map asks the same question (Info 13) as the back key.
		press(h, -7);
		assertEquals(13, Info.id);
		press(h, Info.KEY_YES);
		assertTrue(h.untilMode(2, 50));
	}

	/** Ends the teaching step shown now, if any. */
	static void untaught(Host h) throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			h.run(6);
			if (CTeach.iShowTeachId == -1) {
				break;
			}
			h.press(779);
		}
	}

	@Test
	public void setHeroesAndHeroInfoOnFirstBattle() throws Exception {
		Host h = TeachTest.start();
		TeachTest.toBattle(h);
		untaught(h);
		// a second tap on a map cell opens set heroes
		h.tap(260, 260);
		h.run(3);
		h.tap(260, 260);
		h.run(3);
		assertEquals(22, CLoading.iInMode);
		untaught(h);
		// hero info of the chosen card, closed back to set heroes
		press(h, 50);
		assertEquals(31, CLoading.iInMode);
		assertEquals(CHero.heroChuXian[0], ingame.heroInfoCur);
		press(h, -7);
		assertEquals(22, CLoading.iInMode);
		// the chosen card sends the hero, paid in gold
		int gold = GSPlay.custom.iGold;
		CHero hero = CHero.heroChuXian[0];
		press(h, 1000);
		assertEquals(-1, CLoading.iInMode);
		assertTrue(GameMain.bSetting);
		untaught(h);
		press(h, GameMain.iKeySettingHeroOK);
		assertFalse(GameMain.bSetting);
		assertEquals(1, GameMain.iHeroCount);
		assertEquals(gold - hero.iPrice, GSPlay.custom.iGold);
		// the hero on the field can't be sent again; the next one, short of gold, opens the exchange
		h.tap(300, 300);
		h.run(3);
		h.tap(300, 300);
		h.run(3);
		assertEquals(22, CLoading.iInMode);
		press(h, 1000);
		assertEquals(22, CLoading.iInMode);
		assertTrue(GSPlay.custom.iGold < CHero.heroChuXian[1].iPrice);
		// Sending the second card is short of gold, so it opens insert mode 50 and places no hero.
		// The hero count stays 1.
		press(h, 1001);
		press(h, 1001);
		assertEquals(50, CLoading.iInMode);
		assertEquals(1, GameMain.iHeroCount);
	}

	@Test
	public void previewTowersOnceActivated() throws Exception {
		Host h = startPassedStage1();
		press(h, 1713);
		assertTrue(h.untilMode(32, 50));
		h.run(30);
		// the heroes button waits for the activation
		assertFalse(h.press(1410));
		fight(h);
		// This is set before the tap, so the fee that the tap asks for is answered paid.
		GameInterface.setPaid(true);
		h.tap(200, 200);
		h.run(3);
		assertTrue(GSPlay.fee.isActived(0));
		press(h, GameMain.iKey_GameMenu);
		press(h, ingame.ikGameMenu + 3);
		press(h, ingame.ikGameMenu + 3);
		press(h, Info.KEY_YES);
		assertTrue(h.untilMode(32, 50));
		// The heroes button is registered only after a few frames on the big map.
		h.run(3);
		press(h, 1410);
		assertEquals(30, CLoading.iInMode);
		// the chosen card shows its hero's info, which closes back to the preview
		press(h, 1210);
		assertEquals(31, CLoading.iInMode);
		assertEquals(ingame.heroPerHeros[0], ingame.heroInfoCur);
		press(h, -7);
		assertEquals(30, CLoading.iInMode);
		press(h, -7);
		assertEquals(-1, CLoading.iInMode);
		assertEquals(32, GSPlay.mode);
	}
}
