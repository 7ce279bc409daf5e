package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The teaching of a first play (st.CTeach): the intro (mode 25 with insert 26), the steps of the first battle, taught once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeachTest {

	/** From the start to the main menu's start button. */
	static Host start() throws InterruptedException {
		// a new process starts on stage 1 (the big map's choice is not saved), placing no hero
		GameMain.iBigMapSelect = 0;
		GameMain.bSetting = false;
		Host h = new Host();
		assertTrue(h.untilMode(2, 300));
		h.run(25);
		h.tap(320, 180);
		h.run(3);
		return h;
	}

	/** Start, the teaching intro, its fight button, the battle past the opening story. */
	static void toBattle(Host h) throws InterruptedException {
		BigMapTest.press(h, 1713);
		assertTrue(h.untilMode(25, 50));
		assertTrue(BigMapTest.untilIn(h, 26, 20));
		BigMapTest.pastStory(h);
	}

	/** Checks that step id is shown and holds the battle, then ends it with a tap. */
	static void step(Host h, int id) throws InterruptedException {
		for (int i = 0; i < 400 && CTeach.iShowTeachId == -1; i++) {
			h.frame();
		}
		assertEquals(id, CTeach.iShowTeachId);
		assertEquals(GameMain.iBattleStepTeach, GameMain.iBattleStep);
		h.run(6);
		h.tap(320, 180);
		h.run(3);
		assertTrue(CTeach.iShowTeachId != id);
	}

	@Test
	public void teachingIntroStepsTaughtOnce() throws Exception {
		Host h = start();
		// the first play goes through the teaching intro: the stage intro over mode 25; the back key leaves it to the main menu
		BigMapTest.press(h, 1713);
		assertTrue(h.untilMode(25, 50));
		assertTrue(BigMapTest.untilIn(h, 26, 20));
		assertEquals(0, GameMain.iBigMapSelect);
		h.back();
		assertTrue(h.untilMode(2, 50));
		assertEquals(-1, CLoading.iInMode);
		h.run(3);
		toBattle(h);
		assertEquals(1, GSPlay.custom.ID);
		// the battle screen step comes first; a tap at once is not taken, the note is read first
		for (int i = 0; i < 20 && CTeach.iShowTeachId == -1; i++) {
			h.frame();
		}
		h.tap(320, 180);
		h.run(1);
		assertEquals(10, CTeach.iShowTeachId);
		step(h, 10);
		step(h, 11);
		h.tap(260, 260);
		h.run(3);
		h.tap(260, 260);
		h.run(3);
		assertEquals(22, CLoading.iInMode);
		step(h, 18);
		BigMapTest.press(h, 1000);
		step(h, 19);
		BigMapTest.press(h, GameMain.iKeySettingHeroOK);
		assertEquals(1, GameMain.iHeroCount);
		// the first enemy brings the camp step
		step(h, 12);
		assertEquals(GameMain.iBattleStepFight, GameMain.iBattleStep);

		// played again after a new start: what was taught is not taught again
		h = start();
		toBattle(h);
		h.run(40);
		assertEquals(-1, CTeach.iShowTeachId);
		assertEquals(GameMain.iBattleStepFight, GameMain.iBattleStep);
		h.tap(260, 260);
		h.run(3);
		h.tap(260, 260);
		h.run(3);
		assertEquals(22, CLoading.iInMode);
		assertEquals(-1, CTeach.iShowTeachId);
		BigMapTest.press(h, 1000);
		assertTrue(GameMain.bSetting);
		assertEquals(-1, CTeach.iShowTeachId);
		BigMapTest.press(h, GameMain.iKeySettingHeroOK);
		assertEquals(1, GameMain.iHeroCount);
	}
}
