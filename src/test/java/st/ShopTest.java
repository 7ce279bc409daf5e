package st;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.cmgame.billing.api.GameInterface;

import com.dralatec.pub.GCanvas;
import com.dralatec.pub.Info;

/** Shop (24), gamble (38), shape buy (52), items (37), item intro (54) and exchange (50). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	/** A new process starts with the trial not activated; Robolectric keeps statics between tests. */
	@Before
	public void newProcess() {
		GameMain.iShiwan = 0;
	}

	@After
	public void unpaid() {
		GameInterface.setPaid(false);
	}

	/** Taps a button and runs frames until the insert mode is the given one. */
	private static void open(Host h, int id, int inMode) throws Exception {
		assertTrue("button " + id, h.press(id));
		for (int i = 0; i < 10 && CLoading.iInMode != inMode; i++) {
			h.frame();
		}
		assertEquals(inMode, CLoading.iInMode);
		h.run(2);
	}

	/** Taps a card until it confirms (the first tap of an unselected card only selects it). */
	private static void pick(Host h, int id) throws Exception {
		int in = CLoading.iInMode;
		assertTrue("card " + id, h.press(id));
		h.run(2);
		if (CLoading.iInMode == in && !Info.isShown()) {
			assertTrue("card " + id, h.press(id));
			h.run(2);
		}
		for (int i = 0; i < 10 && CLoading.iInMode == 47; i++) {
			h.frame();
		}
		h.run(2);
	}

	/** Closes the tip shown now with a tap. */
	private static void dismiss(Host h) throws Exception {
		assertTrue(Info.isShown());
		h.tap(320, 20);
		h.run(2);
		assertFalse(Info.isShown());
	}

	/** A new game taken to the big map by the game's own loading screen, then activated. */
	private static Host activatedBigMap() throws Exception {
		Host h = new Host();
		assertTrue(h.untilMode(2, 200));
		CLoading.setLoading(32);
		assertTrue(h.untilMode(32, 50));
		h.run(5);
		activate(h);
		return h;
	}

	/** The saved value under key at index, as a new start would read it. */
	private static int saved(int key, int index) {
		GCanvas.LoadRMS();
		return GCanvas.readRMSValue(key, index);
	}

	/** A new user's way into the first battle: any key, start, the teaching intro's fight button. */
	private static Host toBattle() throws Exception {
		Host h = WinLoseTest.toBattle();
		h.run(20);
		return h;
	}

	/** The trial activation (fee 0) bought through the billing stand-in. */
	private static void activate(Host h) throws Exception {
		GameInterface.setPaid(true);
		GSPlay.startFee(0);
		GameInterface.setPaid(false);
		h.run(3);
		assertTrue(GSPlay.fee.isActived(0));
	}

	@Test
	public void fromStartBigMapShopsOpenOnlyWhenActivated() throws Exception {
		Host h = toBattle();
		// battle: back -> game menu -> map -> yes
		h.back();
		h.run(3);
		assertEquals(7, CLoading.iInMode);
		h.tap(430, 180);
		h.run(2);
		h.tap(430, 180);
		h.run(2);
		assertEquals(14, Info.id);
		h.tap(230, 195);
		assertTrue(h.untilMode(32, 100));
		h.run(30);
		assertEquals(1500, GameMain.iIngot);
		// unpaid: the items, heroes and gamble buttons take no taps
		h.tap(218, 326);
		h.run(3);
		assertEquals(-1, CLoading.iInMode);
		assertFalse(Host.registered(60));

		activate(h);
		assertEquals(2000, GameMain.iIngot);
		assertEquals(0, GameMain.itemFeeCustom[0].iState);
		h.run(3);
		for (int i = 0; i < CItem.items.length; i++) {
			CItem.items[i].setUnlock();
		}
		h.tap(218, 326);
		h.run(3);
		assertEquals(37, CLoading.iInMode);
		// the keys up (52) and down (58) wrap a whole page: from the top row to the bottom row and back
		int bottom = ingame.iItemPointMax - ingame.iItemCardCols;
		h.key(52);
		h.run(2);
		assertEquals(bottom, ingame.iItemPointCur);
		h.key(58);
		h.run(2);
		assertEquals(0, ingame.iItemPointCur);
		open(h, -7, -1);
		open(h, 60, 38);
		h.save("gamble");
		open(h, -7, -1);
		assertEquals(32, GSPlay.mode);
	}

	@Test
	public void gambleDrawsTakeTheirCostAndGiveWhatStops() throws Exception {
		Host h = activatedBigMap();
		open(h, 60, 38);
		// good draw: the cost goes at once; what stops in the middle becomes owned and is saved
		int before = GameMain.iIngot;
		assertTrue(h.press(51));
		h.frame();
		assertEquals(before - GameMain.iIngotAdvance, GameMain.iIngot);
		ingame.CGambleItem won = null;
		boolean wasOwned = false;
		for (int i = 0; i < 300 && CLoading.iInMode == 38 && !Info.isShown(); i++) {
			h.frame();
			if (won == null && ingame.iGambleState == 2) {
				won = ingame.iGambleFilms[1];
				wasOwned = won.type == 0 ? won.hero.iShapeState == 0 : won.item.iState != 200 && won.item.iState != 201;
			}
		}
		assertNotNull(won);
		h.run(3);
		if (wasOwned) {
			assertEquals(7, Info.id);
			h.tap(230, 195);
			h.run(3);
		} else if (won.type == 0) {
			assertEquals(0, won.hero.iShapeState);
			assertEquals(0, saved(CHero.iRmsShape, indexOf(won.hero)));
			assertEquals(52, CLoading.iInMode);
		} else {
			assertEquals(0, won.item.iState);
			assertEquals(0, saved(CItem.iRmsState, won.item.ItemID_Props - 1));
			assertEquals(54, CLoading.iInMode);
			assertSame(won.item, ingame.itemIntro);
		}
		h.save("gamble-won");
		if (!wasOwned) {
			open(h, -7, 38);
		}

		// common draw with everything owned: its cost goes and the repeat notice (Info 7) comes
		for (int i = 0; i < CItem.items.length; i++) {
			CItem.items[i].iState = 0;
		}
		for (int i = 0; i < GameMain.heroAll.length; i++) {
			GameMain.heroAll[i].iShapeState = 0;
		}
		before = GameMain.iIngot;
		assertTrue(h.press(53));
		h.frame();
		assertEquals(before - GameMain.iIngotCommon, GameMain.iIngot);
		for (int i = 0; i < 300 && !Info.isShown(); i++) {
			h.frame();
		}
		assertEquals(7, Info.id);
		// the repeat is paid in ingots
		assertTrue(GameMain.iIngot > before - GameMain.iIngotCommon);
		h.save("gamble-owned");

		// short of ingots: no draw, nothing taken; the unpaid ingot fee leaves for the big map
		h.tap(230, 195);
		h.run(3);
		assertEquals(0, ingame.iGambleState);
		GameMain.iIngot = GameMain.iIngotAdvance - 1;
		assertTrue(h.press(51));
		h.run(3);
		assertEquals(0, ingame.iGambleState);
		assertEquals(GameMain.iIngotAdvance - 1, GameMain.iIngot);
		h.run(3);
		assertEquals(32, GSPlay.mode);
	}

	private static int indexOf(CHero hero) {
		for (int i = 0; i < GameMain.heroAll.length; i++) {
			if (GameMain.heroAll[i] == hero) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void heroTurnsForItsPriceOnlyWhenPaid() throws Exception {
		Host h = activatedBigMap();
		CHero hero = GameMain.heroAll[3];
		assertEquals(1, hero.iShapeState);
		open(h, 1410, 30);
		pick(h, 1213);
		assertEquals(52, CLoading.iInMode);
		// short: refused, the unpaid ingot fee gives nothing
		GameMain.iIngot = hero.iIngot - 1;
		assertTrue(h.press(55));
		h.run(3);
		assertEquals(1, hero.iShapeState);
		assertEquals(hero.iIngot - 1, GameMain.iIngot);
		h.run(10);
		GameMain.iIngot = hero.iIngot + 7;
		assertTrue(h.press(55));
		h.run(3);
		assertEquals(0, hero.iShapeState);
		assertEquals(7, GameMain.iIngot);
		assertEquals(0, saved(CHero.iRmsShape, 3));
		assertEquals(7, saved(4020, 0));
	}

	@Test
	public void itemsAreBoughtForTheirPriceAndWornByWhoMayCarryThem() throws Exception {
		Host h = activatedBigMap();
		CItem drum = CItem.items[7];
		drum.setUnlock();
		open(h, 1411, 37);
		assertSame(drum, ingame.itemsShowItem[0]);
		// short: refused
		GameMain.iIngot = drum.ItemPrice_Props - 1;
		h.press(1211);
		h.run(2);
		pick(h, 1210);
		h.run(5);
		assertEquals(200, drum.iState);
		assertEquals(drum.ItemPrice_Props - 1, GameMain.iIngot);
		h.run(10);
		assertEquals(32, GSPlay.mode);
		assertEquals(37, CLoading.iInMode);
		// enough: the price goes, the item is owned and saved
		GameMain.iIngot = drum.ItemPrice_Props + 5;
		assertTrue(h.press(1210));
		h.run(2);
		assertEquals(0, drum.iState);
		assertEquals(5, GameMain.iIngot);
		assertEquals(0, saved(CItem.iRmsState, 7));
		assertEquals(5, saved(4020, 0));
		dismiss(h);

		// a hero-bound item is offered to its hero only
		CItem spear = CItem.items[13];
		assertSame(spear, ingame.itemsShowItem[1]);
		pick(h, 1211);
		assertEquals(30, CLoading.iInMode);
		for (int i = 0; i < ingame.heroPerHeros.length; i++) {
			assertEquals(spear.ItemHeroID, ingame.heroPerHeros[i].iRoleID);
		}
		open(h, -7, 37);

		// an item for all is offered to every hero and worn by the one chosen; that is saved
		CItem seal = CItem.items[15];
		assertSame(seal, ingame.itemsShowItem[3]);
		pick(h, 1213);
		assertEquals(30, CLoading.iInMode);
		assertEquals(GameMain.heroAll.length, ingame.heroPerHeros.length);
		CHero hero = ingame.heroPerHeros[0];
		pick(h, 1210);
		assertEquals(31, CLoading.iInMode);
		pick(h, 1210);
		assertEquals(hero.iRoleID, seal.iState);
		assertSame(seal, hero.items[0]);
		assertEquals(hero.iRoleID, saved(CItem.iRmsState, 15));
		// one in the third slot is drawn from its own picture
		CItem charm = CItem.items[8];
		charm.iState = hero.iRoleID;
		hero.items[2] = charm;
		ingame.heroInfoCur = hero;
		CLoading.setLoading_In(31);
		h.run(4);
		assertEquals(31, CLoading.iInMode);
		com.dralatec.pub.Image pic = GSPlay.binItem.loadRawTemp(ingame.getItemBinIndexByPicId(charm.ItemPicID));
		int w = pic.getWidth() / 4, ph = pic.getHeight() / 2;
		assertEquals(pic.getBitMap().getPixel(charm.ItemPosID * w + w / 2, ph), h.frame.getPixel(ingame.iHeroInfoFirstX + w / 2, ingame.iHeroInfoFirstY + 116 + ph));

		// a new start puts it back on its wearer
		h = new Host();
		assertTrue(h.untilMode(2, 200));
		assertEquals(hero.iRoleID, CItem.items[15].iState);
		assertSame(CItem.items[15], CHero.findHero(hero.iRoleID).items[0]);
	}

	@Test
	public void shopAndExchangeInBattle() throws Exception {
		Host h = toBattle();
		assertEquals(1500, GameMain.iIngot);
		// not activated: no shop button
		assertFalse(Host.registered(-7));
		activate(h);
		int ingot = GameMain.iIngot;
		h.run(2);
		// the shop button is there now; it opens the shop as the battle's key -7 does
		assertTrue(Host.registered(-7));
		CLoading.setLoading_In(24);
		h.run(3);
		assertEquals(24, CLoading.iInMode);
		h.save("shop");
		// the selected card, the first on opening, is framed in red
		int red = h.pixels(ingame.iShopFirstX - 8, ingame.iShopFirstY, 8, ingame.iShopCardH / 2,
				c -> ((c >> 16) & 0xff) > 180 && ((c >> 8) & 0xff) < 90 && (c & 0xff) < 90);
		assertTrue("red " + red, red > ingame.iShopCardH);
		// unpaid: the ingot card's fee gives nothing
		assertTrue(h.press(1812));
		h.run(3);
		assertEquals(ingot, GameMain.iIngot);
		assertTrue(h.untilMode(21, 10));
		assertEquals(24, CLoading.iInMode);
		h.run(2);
		// paid: ingots, then five-times morale once only
		GameInterface.setPaid(true);
		assertTrue(h.press(1812));
		h.run(3);
		assertEquals(ingot + GameMain.iFeeIngotCount, GameMain.iIngot);
		assertEquals(ingot + GameMain.iFeeIngotCount, saved(4020, 0));
		assertTrue(h.untilMode(21, 10));
		h.run(2);
		assertTrue(h.press(1811));
		h.run(3);
		assertEquals(1, GameMain.i5Morale);
		assertTrue(h.untilMode(21, 10));
		h.run(2);
		assertTrue(h.press(1811));
		h.run(2);
		assertTrue(Info.isShown());
		GameInterface.setPaid(false);
		dismiss(h);
		open(h, -7, -1);

		// exchange: 10 gold an ingot, in steps of 50
		CLoading.setLoading_In(50);
		h.run(3);
		assertEquals(50, CLoading.iInMode);
		GameMain.iIngot = 1500;
		int gold = GSPlay.custom.iGold;
		assertTrue(h.press(56));
		h.run(2);
		assertTrue(h.press(55));
		h.run(2);
		assertEquals(1250, GameMain.iIngot);
		assertEquals(gold + 2500, GSPlay.custom.iGold);
		assertEquals(1250, saved(4020, 0));
		dismiss(h);
		// short: nothing changes
		GameMain.iIngot = 100;
		assertTrue(h.press(55));
		h.run(3);
		assertEquals(100, GameMain.iIngot);
		assertEquals(gold + 2500, GSPlay.custom.iGold);
	}
}
