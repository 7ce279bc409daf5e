package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.pub.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import st.skill.CSkillGAni;
import st.skill.CSkillT;

/** The battle (mode 21) of a first play, reached from the main menu through the teaching intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleTest {

	/** Main menu, start, the teaching intro's fight button, then taps through the battle's notes until the set heroes screen opens. */
	private static Host toSetHeroes() throws Exception {
		// Unpaid, every billing request in these tests is refused unless a test sets it otherwise.
		GameInterface.setPaid(false);
		// a new process starts with the trial unused; a new save (RMSInitial) leaves the field as it was
		GameMain.iShiwan = 0;
		// nor flying text (a boss skill's name is left over when no frame draws it)
		GameMain.flyLen = 0;
		Host h = WinLoseTest.toBattle();
		// Taps at the screen centre (320, 180 of 640x360) close the battle's notes, for up to 60
		// rounds of 5 frames.
		for (int i = 0; i < 60 && CLoading.iInMode != 22; i++) {
			h.run(5);
			h.tap(320, 180);
		}
		assertEquals(22, CLoading.iInMode);
		h.run(10);
		return h;
	}

	/** Picks the first hero card and places it; the setting note is tapped away. */
	private static void startSetting(Host h) throws Exception {
		h.tap(110, 190);
		h.run(3);
		h.tap(75, 295);
		h.run(5);
		assertTrue(GameMain.bSetting);
		// -1 means no teaching note is shown.
		for (int i = 0; i < 10 && CTeach.iShowTeachId != -1; i++) {
			h.tap(320, 180);
			h.run(3);
		}
		h.run(3);
	}

	private static void tapOk(Host h) throws Exception {
		CHero s = GameMain.heroSetting;
		// This taps the OK button, which sits 40 map units right of and above the hero being set.
		h.tap(Map.MapXtoDrawX(s.posX + 40) + 20, Map.MapYtoDrawY(s.posY - 40) - 20);
		h.run(3);
	}

	private static void closeNotes(Host h) throws Exception {
		// The tap is made only while a note shows, so it never lands on the battlefield.
		if (CTeach.iShowTeachId != -1) {
			h.tap(320, 180);
		}
	}

	@Test
	public void placeHeroFightAndMenus() throws Exception {
		Host h = toSetHeroes();
		// the last card of the first page picked; on the last page, shorter, that slot is empty and takes no tap
		int last = ingame.iSetHeroCount - 1, cx = ingame.iSetTowerFirstCardX + 140 * last + 55, cy = ingame.iSetTowerFirstCardY + 65;
		// The page turns below mean anything only with several pages and a short last page.
		assertTrue(CHero.heroChuXian.length % ingame.iSetHeroCount != 0 && ingame.iSetHeroPageMax > 1);
		h.tap(cx, cy);
		h.run(2);
		assertEquals(last, ingame.iSetHeroCurPointer);
		// From page 0, going back wraps to the last page, and -4 below wraps forward to page 0.
		assertTrue(h.press(-3));
		h.run(2);
		assertEquals(ingame.iSetHeroPageMax - 1, ingame.iSetHeroPageCur);
		h.tap(cx, cy);
		h.run(2);
		// The tap on the empty slot selects nothing, so the pointer stays at 0.
		assertEquals(0, ingame.iSetHeroCurPointer);
		assertTrue(h.press(-4));
		h.run(2);
		assertEquals(0, ingame.iSetHeroPageCur);
		int gold = GSPlay.custom.iGold;
		startSetting(h);
		CHero hero = GameMain.heroSetting;
		Map.Group gr = GameMain.map.group;
		// one step down from the cell tapped last lies the road: OK is refused there
		h.tap(Map.MapXtoDrawX(hero.posX), Map.MapYtoDrawY(hero.posY) + 20);
		h.run(3);
		int x = GameMain.selCellX, y = GameMain.selCellY;
		assertTrue(gr.CellAttr[x + y * gr.CellCols] != CHero.iAttrHero);
		tapOk(h);
		assertTrue(GameMain.bSetting);
		assertEquals(0, GameMain.iHeroCount);
		// back up and left onto free ground: placed, and its price paid
		h.tap(Map.MapXtoDrawX(hero.posX), Map.MapYtoDrawY(hero.posY - 40 - GSPlay.imgArrowLeft.getWidth()) + 20);
		h.run(3);
		h.tap(Map.MapXtoDrawX(hero.posX - 60) + 20, Map.MapYtoDrawY(hero.posY - 20));
		h.run(3);
		assertEquals(CHero.iAttrHero, gr.CellAttr[GameMain.selCellX + GameMain.selCellY * gr.CellCols]);
		tapOk(h);
		assertFalse(GameMain.bSetting);
		assertEquals(1, GameMain.iHeroCount);
		assertTrue(GameMain.hs[0] == hero);
		// Placing costs exactly iSetGoldInBattle.
		assertEquals(gold - hero.iSetGoldInBattle(), GSPlay.custom.iGold);
		h.save("battle-placed");

		// the speed switch: the battle starts slow, a tap makes the frames short
		assertTrue(GameMain.bSpeedLow);
		h.tap(610, 105);
		h.run(2);
		assertFalse(GameMain.bSpeedLow);
		// 30 is the short frame time of the fast speed.
		assertEquals(30, st.Config.TimerTick);

		// enemies come along the road; the first one killed pays gold, morale and experience
		int exp = hero.iExpCount;
		gold = GSPlay.custom.iGold;
		for (int i = 0; i < 400 && GSPlay.custom.iGold == gold; i++) {
			closeNotes(h);
			h.frame();
		}
		// 60 when a hero skill marked it
		assertTrue(GSPlay.custom.iGold == gold + 30 || GSPlay.custom.iGold == gold + 60);
		assertTrue(hero.iExpCount > exp);
		assertTrue(GameMain.iMorale > 0);
		// Camp hp 100 shows that no enemy has reached the camp yet.
		assertEquals(100, GSPlay.custom.iCampHp);

		// moving the hero is paid: unpaid, the move is refused and the hero stays
		h.run(3);
		closeNotes(h);
		h.run(3);
		int hx = hero.posX, hy = hero.posY;
		h.tap(Map.MapXtoDrawX(hx), Map.MapYtoDrawY(hy) - 20);
		h.run(3);
		assertTrue(CHero.heroMenu == hero);
		// Move is the button 65 left of and 23 below the hero.
		h.tap(Map.MapXtoDrawX(hx) - 65, Map.MapYtoDrawY(hy) + 23);
		h.run(3);
		assertTrue(Info.isShown());
		assertFalse(GameMain.bSetting);
		assertEquals(0, GameMain.iHeroMove);
		assertEquals(hx, hero.posX);
		assertEquals(hy, hero.posY);
		h.tap(320, 180);
		h.run(3);
		assertFalse(Info.isShown());
		// startFee paused the battle for the fee and, refused before any billing, left it so; the pause button lets it go on
		if (CEnemy.bPause) {
			h.tap(610, 152);
			h.run(2);
		}
		assertFalse(CEnemy.bPause);
		assertFalse(CHero.bPause);

		// the game menu: resume closes it, the last item asks to go back to the big map
		h.tap(610, 207);
		h.run(5);
		// Mode 7 is the game menu.
		assertEquals(7, CLoading.iInMode);
		h.save("battle-menu");
		h.tap(160, 180);
		h.run(2);
		h.tap(160, 180);
		h.run(5);
		assertEquals(-1, CLoading.iInMode);
		// help opens over the menu, and the back key closes it again
		h.tap(610, 207);
		h.run(5);
		h.tap(250, 180);
		h.run(2);
		h.tap(250, 180);
		h.run(5);
		assertEquals(3, CLoading.iInMode);
		h.back();
		h.run(5);
		assertEquals(7, CLoading.iInMode);
		h.tap(430, 180);
		h.run(2);
		h.tap(430, 180);
		h.run(3);
		assertTrue(Info.isShown());
		// Info 14 is the question about going back to the big map.
		assertEquals(14, Info.id);
		h.save("battle-back");
		h.tap(230, 195);
		// Mode 32 must be reached within 100 frames once the question is answered.
		assertTrue(h.untilMode(32, 100));
	}

	/** The first hero, placed one cell left of the cell tapped last (free ground on stage 1). */
	private static CHero placeHero(Host h) throws Exception {
		startSetting(h);
		CHero s = GameMain.heroSetting;
		h.tap(Map.MapXtoDrawX(s.posX - 60) + 20, Map.MapYtoDrawY(s.posY - 20));
		h.run(3);
		tapOk(h);
		assertEquals(1, GameMain.iHeroCount);
		return s;
	}

	@Test
	public void itemBoxAndActivationRefused() throws Exception {
		Host h = toSetHeroes();
		placeHero(h);
		h.tap(610, 105);
		// the test strikes every enemy down as it comes, so that the last wave ends soon
		for (int i = 0; i < 1500 && CLoading.iInMode != 53; i++) {
			for (int k = 0; GameMain.es != null && k < GameMain.es.length; k++) {
				if (GameMain.es[k] != null) {
					// Setting hp to 0 every frame kills each enemy as soon as it exists.
					GameMain.es[k].hp = 0;
				}
			}
			if (i % 5 == 0) {
				closeNotes(h);
			}
			h.frame();
		}
		assertEquals(53, CLoading.iInMode);
		assertEquals(GameMain.iBattleStepItemBox, GameMain.iBattleStep);
		// the box opens on a tap; leaving it on the trial asks for the activation, which unpaid is refused
		h.run(3);
		h.tap(Map.MapXtoDrawX(ingame.posBoxX), Map.MapYtoDrawY(ingame.posBoxY));
		h.run(3);
		assertEquals(1, GameMain.itembox.iStep);
		for (int i = 0; i < 100 && !GameMain.itembox.endDraw(); i++) {
			h.frame();
		}
		h.save("battle-itembox");
		h.tap(320, 180);
		h.run(3);
		// iShiwan 1 records that the trial has now been used.
		assertEquals(1, GameMain.iShiwan);
		assertFalse(GSPlay.fee.isActived(0));
		assertFalse(GSPlay.isFeeing);
		assertTrue(ingame.bCanLeaveItemBox);
		assertTrue(CLoading.iInMode != 53);
		assertEquals(GameMain.iBattleStepStoryE, GameMain.iBattleStep);
	}

	private static int attr(int x, int y) {
		Map.Group gr = GameMain.map.group;
		return gr.CellAttr[x + y * gr.CellCols];
	}

	/** The first cell (row-major) whose attribute is in [lo, hi], as {x, y}. */
	private static int[] findCell(int lo, int hi) {
		Map.Group gr = GameMain.map.group;
		for (int i = 0; i < gr.CellAttr.length; i++) {
			if (gr.CellAttr[i] >= lo && gr.CellAttr[i] <= hi) {
				// Index i of the row-major table is cell (i % cols, i / cols). With 11 columns, i
				// 25 is {3, 2}.
				return new int[] { i % gr.CellCols, i / gr.CellCols };
			}
		}
		return null;
	}

	/** A free cell beside the road, the road cell beside it, and the road cell farthest from it. */
	private static int[][] cellsBesideRoad() {
		Map.Group gr = GameMain.map.group;
		int[] heroCell = null, nearCell = null, farCell = null;
		for (int i = 0; i < gr.CellAttr.length && nearCell == null; i++) {
			// The inner loop runs only for hero cells. A Chebyshev distance of 1 covers all eight
			// neighbours, and attributes 1 to 4 are road.
			for (int j = 0; j < gr.CellAttr.length && gr.CellAttr[i] == CHero.iAttrHero; j++) {
				if (gr.CellAttr[j] >= 1 && gr.CellAttr[j] <= 4
						&& Math.max(Math.abs(i % gr.CellCols - j % gr.CellCols), Math.abs(i / gr.CellCols - j / gr.CellCols)) == 1) {
					heroCell = new int[] { i % gr.CellCols, i / gr.CellCols };
					nearCell = new int[] { j % gr.CellCols, j / gr.CellCols };
					break;
				}
			}
		}
		assertNotNull(nearCell);
		int dFar = 0;
		for (int j = 0; j < gr.CellAttr.length; j++) {
			int d = Math.max(Math.abs(heroCell[0] - j % gr.CellCols), Math.abs(heroCell[1] - j / gr.CellCols));
			// On a tie the first road cell found is kept.
			if (gr.CellAttr[j] >= 1 && gr.CellAttr[j] <= 4 && d > dFar) {
				dFar = d;
				farCell = new int[] { j % gr.CellCols, j / gr.CellCols };
			}
		}
		// More than 5 cells away, the far enemy is expected to lie outside the hero's range.
		assertTrue(dFar > 5);
		return new int[][] { heroCell, nearCell, farCell };
	}

	/** Puts the enemy, with a great deal of hp, at the centre of cell c. */
	private static void place(CEnemy e, int[] c) {
		Map.Group gr = GameMain.map.group;
		// The enemy gets enough hp to survive the strikes made on it.
		e.hp = e.hpMax = 100000;
		// This is the cell centre: with CellW 40, cell 3 gives x 140.
		e.setXY(c[0] * gr.CellW + (gr.CellW >> 1), c[1] * gr.CellH + (gr.CellH >> 1));
	}

	@Test
	public void battleRules() throws Exception {
		toSetHeroes();
		Map.Group gr = GameMain.map.group;
		CHero a = CHero.heroChuXian[0];
		CHero b = CHero.heroChuXian[1];

		// a hero stands only on a free hero cell
		int[] free = findCell(CHero.iAttrHero, CHero.iAttrHero);
		int[] road = findCell(1, 4);
		int[] scenery = findCell(0, 0);
		assertTrue(a.bCanSet(free[0], free[1]));
		assertFalse(a.bCanSet(road[0], road[1]));
		assertFalse(a.bCanSet(scenery[0], scenery[1]));
		assertFalse(a.bCanSet(Map.iCampX, Map.iCampY));
		// Cells outside the map are refused on each side.
		assertFalse(a.bCanSet(-1, free[1]));
		assertFalse(a.bCanSet(gr.CellCols, free[1]));
		assertFalse(a.bCanSet(free[0], gr.CellRows));
		GameMain.hs[0] = a;
		a.inBattle(free[0], free[1]);
		// A taken cell is refused to another hero but stays valid for the hero standing on it.
		assertFalse(b.bCanSet(free[0], free[1]));
		assertTrue(a.bCanSet(free[0], free[1]));

		// an enemy walks the road from the start point to the camp and costs it hit points, paying nothing
		// the waves' enemies are built up front; three of them, not yet sent, serve here
		CEnemy[] pre = new CEnemy[3];
		// The first three built enemies are taken in wave order, and empty waves are skipped.
		for (int w = 0, n = 0; w < GameMain.enemyAll.length && n < 3; w++) {
			for (int k = 0; k < GameMain.enemyAll[w].length && n < 3; k++) {
				pre[n++] = GameMain.enemyAll[w][k];
			}
		}
		CEnemy e = pre[0];
		e.hp = e.hpMax = 50;
		e.setXY(GSPlay.custom.enemyStartPoint1.x * gr.CellW + (gr.CellW >> 1), GSPlay.custom.enemyStartPoint1.y * gr.CellH + (gr.CellH >> 1));
		e.dir = GSPlay.custom.enemyStartPoint1.direct;
		// setRoadLong sets iRoad, the length of road left to walk, which is 0 at the camp.
		e.setRoadLong(1, 0);
		int road0 = e.iRoad;
		assertTrue(road0 > 0);
		int hp = GSPlay.custom.iCampHp;
		int gold = GSPlay.custom.iGold;
		int steps = 0;
		for (; steps < 5000 && e.hp > 0; steps++) {
			int at = attr(e.posX / gr.CellW, e.posY / gr.CellH);
			// Besides road, only the camp cell may be stood on.
			assertTrue("off the road at " + e.posX + "," + e.posY, at >= 1 && at <= 4 || at == CEnemy.iAttrCamp);
			e.enemyRun();
		}
		assertEquals(CEnemy.iAttrCamp, attr(e.posX / gr.CellW, e.posY / gr.CellH));
		assertEquals(Map.iCampX, e.posX / gr.CellW);
		assertEquals(Map.iCampY, e.posY / gr.CellH);
		assertEquals(1, e.iDeadType);
		assertEquals(0, e.iRoad);
		// Steps are the road length over speed: road 600 at speed 2 takes 300 or 301.
		assertTrue(steps >= road0 / e.iSpeed && steps <= road0 / e.iSpeed + 1);
		assertEquals(hp - CEnemy.iCampDamage, GSPlay.custom.iCampHp);
		GameMain.getGold(e);
		// An enemy that reached the camp (iDeadType 1) pays no gold.
		assertEquals(gold, GSPlay.custom.iGold);

		// a hero strikes only an enemy in its range; the kill pays gold
		CEnemy near = pre[1];
		CEnemy far = pre[2];
		int[][] cells = cellsBesideRoad();
		int[] heroCell = cells[0], nearCell = cells[1], farCell = cells[2];
		a.inBattle(heroCell[0], heroCell[1]);
		// The far enemy is listed first, so striking the near one shows that range decides, not
		// order.
		CEnemy[] both = { far, near };
		for (int k = 0; k < 2; k++) {
			place(both[k], k == 0 ? farCell : nearCell);
		}
		CEnemy[] one = { far };
		for (int i = 0; i < 30; i++) {
			a.heroRun(one);
		}
		assertEquals(100000, far.hp);
		assertNull(a.target);
		for (int i = 0; i < 30; i++) {
			a.heroRun(both);
		}
		assertEquals(100000, far.hp);
		assertTrue(near.hp < 100000);
		assertTrue(a.target == near);
		// now and then a strike is the hero's skill; only the skills its turn has opened are shown
		assertEquals(0, a.iTurn);
		// The slots are emptied so only this hero's skill animations are counted.
		java.util.Arrays.fill(CSkillGAni.skillGs, null);
		near.hp = near.hpMax = 100000000;
		for (int i = 0; i < 2000; i++) {
			a.heroRun(both);
		}
		int shown = 0;
		for (int i = 0; i < CSkillGAni.skillGs.length; i++) {
			if (CSkillGAni.skillGs[i] != null) {
				shown++;
				assertEquals(a.skill[0].id, CSkillGAni.skillGs[i].id);
			}
		}
		assertTrue(shown > 0);
		java.util.Arrays.fill(CSkillGAni.skillGs, null);
		// the skill marked the enemy it struck: its kill pays double
		near.hp = 0;
		GameMain.getGold(near);
		// The kill pays 60, double the usual 30.
		assertEquals(gold + 60, GSPlay.custom.iGold);
		// The hero is taken off the field so it plays no part in the rest of the test.
		GameMain.hs[0] = null;

		// morale skills: on stage 1 all but the free one are locked; an open one needs its morale, bagua a charge
		GameMain.iMorale = 300;
		GameMain.iBaGuaCount = 1;
		for (int i = 0; i < 5; i++) {
			assertFalse(CSkillT.canSkillStart(i));
		}
		assertTrue(CSkillT.canSkillStart(5));
		// The skills are unlocked by hand so their costs can be tested on stage 1.
		CSkillT.bLock[0] = false;
		CSkillT.bLock[4] = false;
		GameMain.iMorale = CSkillT.iMorale[0] - 1;
		assertFalse(CSkillT.canSkillStart(0));
		GameMain.iMorale = CSkillT.iMorale[0];
		assertTrue(CSkillT.canSkillStart(0));
		assertTrue(CSkillT.canSkillStart(4));
		GameMain.iBaGuaCount = 0;
		assertFalse(CSkillT.canSkillStart(4));
	}

	@Test
	public void heroAndBossSkillRules() throws Exception {
		toSetHeroes();
		// the first wave opens with boss 46, whose skills are Stop (威压) and View (迷雾)
		GSPlay.custom.iEnemyData[0][0] = 46;
		// The waves are rebuilt so the new boss id takes effect.
		GSPlay.gmain.inintEnemyAll();
		CEnemy boss = GameMain.enemyAll[0][0];
		CEnemy t = GameMain.enemyAll[0][1];
		CEnemy s = GameMain.enemyAll[0][2];
		// a striking hero whose first skill strikes a group
		CHero a = null;
		for (CHero c : GameMain.heroAll) {
			if (a == null && c.skill[0].iAlone == 0 && c.iProfessionCur < 6) {
				a = c;
			}
		}
		int[][] cells = cellsBesideRoad();
		a.inBattle(cells[0][0], cells[0][1]);
		place(t, cells[1]);
		// two cells from the target: beyond the half blow of group injury, within the skill's range
		assertTrue(a.skill[0].iRange >= 2);
		place(s, new int[] { cells[1][0] + 2, cells[1][1] });
		place(boss, cells[2]);
		// iRoad is the road left: t is nearest the camp, then s.
		t.iRoad = 1;
		s.iRoad = 2;
		CEnemy[] es = { t, s, boss };

		// the skill reaches the second enemy, and both it and the target are marked
		for (int i = 0; i < 2000 && t.iShangHun == 0; i++) {
			a.heroRun(es);
		}
		assertTrue(a.target == t);
		assertTrue(s.hp < s.hpMax);
		assertEquals(1, s.iShangHun);
		// a marked enemy's kill pays double
		int gold = GSPlay.custom.iGold;
		t.hp = 0;
		GameMain.getGold(t);
		assertEquals(gold + 60, GSPlay.custom.iGold);
		place(t, cells[1]);

		// at 45% hp only View may start: the heroes' range shrinks while it lasts
		Map.Group gr = GameMain.map.group;
		int edgeX = a.posX, y = a.posY;
		// This walks right cell by cell to the last point still in range.
		while (a.inRange(edgeX + gr.CellW, y)) {
			edgeX += gr.CellW;
		}
		assertTrue(edgeX - a.posX >= 2 * gr.CellW);
		// 45% of hpMax: hpMax 1000 gives 450.
		boss.hp = boss.hpMax * 45 / 100;
		runBoss(boss, es, CEnemy.Skill_BView, true);
		a.heroRun(es);
		assertFalse(a.inRange(edgeX, y));
		assertTrue(a.inRange(t.posX, t.posY));
		runBoss(boss, es, CEnemy.Skill_BView, false);
		a.heroRun(es);
		assertTrue(a.inRange(edgeX, y));

		// at 35% Stop starts: the heroes strike no more until it ends
		boss.hp = boss.hpMax * 35 / 100;
		runBoss(boss, es, CEnemy.Skill_BStop, true);
		int hp = t.hp;
		for (int i = 0; i < 30; i++) {
			a.heroRun(es);
		}
		assertEquals(hp, t.hp);
		runBoss(boss, es, CEnemy.Skill_BStop, false);
		for (int i = 0; i < 30; i++) {
			a.heroRun(es);
		}
		assertTrue(t.hp < hp);

		// Huohai starts at full morale
		CSkillT.bLock[3] = false;
		GameMain.iMorale = 300;
		assertTrue(CSkillT.canSkillStart(3));
	}

	/**
	 * Runs the boss on its spot until the skill of column col is on, or with on false until it
	 * has ended, which it does within the skill's time.
	 */
	private static void runBoss(CEnemy boss, CEnemy[] es, byte[] col, boolean on) {
		int x = boss.posX, y = boss.posY;
		// The boss gets up to 1000 runs to start a skill and 100 to end it, and is put back on its
		// spot each run.
		for (int i = 0; i < (on ? 1000 : 100) && (CEnemy.getSkillB(es, col) > 0) != on; i++) {
			boss.enemyRun();
			boss.setXY(x, y);
		}
		assertEquals(on, CEnemy.getSkillB(es, col) > 0);
	}

	@Test
	public void heroMoveWhenPaidAndCampMenu() throws Exception {
		Host h = toSetHeroes();
		// the trial activated (fee 0), then the move bought (fee 4), both through the billing stand-in
		GameInterface.setPaid(true);
		GSPlay.startFee(0);
		h.run(3);
		assertTrue(GSPlay.fee.isActived(0));
		CHero hero = placeHero(h);
		h.run(3);
		closeNotes(h);
		h.run(3);
		int hx = hero.posX, hy = hero.posY;
		Map.Group gr = GameMain.map.group;
		int ox = hx / gr.CellW, oy = hy / gr.CellH;
		h.tap(Map.MapXtoDrawX(hx), Map.MapYtoDrawY(hy) - 20);
		h.run(3);
		assertTrue(CHero.heroMenu == hero);
		h.tap(Map.MapXtoDrawX(hx) - 65, Map.MapYtoDrawY(hy) + 23);
		h.run(5);
		// Paid is switched off once the move is bought, so later requests are refused.
		GameInterface.setPaid(false);
		assertEquals(1, GameMain.iHeroMove);
		assertFalse(GSPlay.isFeeing);
		assertTrue(h.untilMode(21, 50));
		h.run(5);
		closeNotes(h);
		h.run(3);
		h.save("battle-move-paid");
		// paid, Move picks the hero up without a price; it goes down on a free hero cell beside it
		int gold = GSPlay.custom.iGold;
		int count = GameMain.iHeroCount;
		h.tap(Map.MapXtoDrawX(hx), Map.MapYtoDrawY(hy) - 20);
		h.run(3);
		assertTrue(CHero.heroMenu == hero);
		h.tap(Map.MapXtoDrawX(hx) - 65, Map.MapYtoDrawY(hy) + 23);
		h.run(3);
		assertTrue(GameMain.bSetting);
		assertTrue(GameMain.heroSetting == hero);
		closeNotes(h);
		h.run(3);
		int nx = -1, ny = -1;
		for (int d = 0; d < 8 && nx < 0; d++) {
			// d tries the columns at offsets -1, +1, -2, +2 and so on, up to ±4.
			int x = ox + (d % 2 == 0 ? -1 : 1) * (d / 2 + 1);
			if (hero.bCanSet(x, oy)) {
				nx = x;
				ny = oy;
			}
		}
		assertTrue(nx >= 0);
		h.tap(Map.MapXtoDrawX(nx * gr.CellW + gr.CellW / 2), Map.MapYtoDrawY(ny * gr.CellH + gr.CellH / 2));
		h.run(3);
		tapOk(h);
		assertFalse(GameMain.bSetting);
		assertEquals(nx, hero.posX / gr.CellW);
		assertEquals(ny, hero.posY / gr.CellH);
		// -1 means no hero stands on the old cell.
		assertEquals(-1, CHero.iHaveHero(ox, oy));
		assertTrue(CHero.heroChuXian[1].bCanSet(ox, oy));
		assertTrue(GameMain.hs[CHero.iHaveHero(nx, ny)] == hero);
		assertEquals(gold, GSPlay.custom.iGold);
		assertEquals(count, GameMain.iHeroCount);
		h.save("battle-moved");

		// the camp's menu: upgrade (level and max hit points up, paid in gold), repair (hit points refilled)
		Custom c = GSPlay.custom;
		c.iGold = 1000;
		c.iCampHp = 70;
		int lv = GameMain.iCampLv, max = c.iCampHpMax;
		// the camp lies right of the view: the map is dragged left to bring it in
		long t = android.os.SystemClock.uptimeMillis();
		// The map is dragged from x 400 to 200 in five 40-pixel steps, a frame each.
		h.view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 250, 0));
		for (int k = 1; k <= 5; k++) {
			h.view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + k * 20, android.view.MotionEvent.ACTION_MOVE, 400 - k * 40, 250, 0));
			h.frame();
		}
		h.view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 200, 250, 0));
		h.run(3);
		// upgrades to level 3 (each asks first), then no more; repair refills, and at full hit points asks nothing
		for (int l = lv; l < st.skill.CCamp.iLevelMax; l++) {
			int gold0 = c.iGold, hp0 = c.iCampHp, max0 = c.iCampHpMax;
			assertTrue(campButton(h, -40));
			assertEquals(2, Info.id);
			h.press(Info.KEY_YES);
			h.run(3);
			assertEquals(l + 1, GameMain.iCampLv);
			assertEquals(max0 + st.skill.CCamp.iHpUpLevel, c.iCampHpMax);
			assertEquals(hp0 + st.skill.CCamp.iHpUpLevel, c.iCampHp);
			// Upgrading from level l costs 100 * l, so level 1 to 2 costs 100.
			assertEquals(gold0 - 100 * l, c.iGold);
		}
		assertFalse(campButton(h, -40));
		assertEquals(st.skill.CCamp.iLevelMax, GameMain.iCampLv);
		int gold1 = c.iGold;
		assertTrue(c.iCampHp < c.iCampHpMax);
		assertTrue(campButton(h, 40));
		assertEquals(1, Info.id);
		h.press(Info.KEY_YES);
		h.run(3);
		assertEquals(c.iCampHpMax, c.iCampHp);
		// Repair costs 50 gold.
		assertEquals(gold1 - 50, c.iGold);
		assertFalse(campButton(h, 40));
		assertEquals(gold1 - 50, c.iGold);
	}

	/** Taps a cell beside the camp (a second tap on the cell tapped last would open the set heroes screen), the camp, then its menu's button dx from the camp's middle; whether a question shows. */
	private static boolean campButton(Host h, int dx) throws Exception {
		st.skill.CCamp camp = GSPlay.custom.camp;
		int cx = Map.MapXtoDrawX(camp.posX), cy = Map.MapYtoDrawY(camp.posY);
		// a teaching note may come up between the taps; it is closed and the taps repeated
		for (int k = 0; k < 3 && !st.skill.CCamp.bMenu; k++) {
			closeNotes(h);
			h.run(3);
			// The tap 80 pixels left of the camp moves the last tapped cell off the camp first.
			h.tap(cx - 80, cy - 10);
			h.run(3);
			h.tap(cx, cy - 10);
			h.run(3);
		}
		assertTrue(st.skill.CCamp.bMenu);
		// The menu buttons sit 85 pixels above the camp: -40 is upgrade, +40 is repair.
		h.tap(cx + dx, cy - 85);
		h.run(3);
		assertFalse(st.skill.CCamp.bMenu);
		return Info.isShown();
	}
}
