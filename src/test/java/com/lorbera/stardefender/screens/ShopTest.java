/*
 * Exercises the upgrade shop: buying a part, a part the player cannot pay for, each area's reset,
 * sharing and the ad on leaving, and reloading the saved progress on a second create. Tests open
 * the shop through shop, which restarts with a chosen currency and stores the game and player in
 * the static fields. The ship helper and the assertions then read those fields. Results are
 * checked in three places: in memory, in the preferences through saved, and on the ship's
 * character maps.
 */
package com.lorbera.stardefender.screens;

import static com.lorbera.stardefender.GameHarness.field;
import static com.lorbera.stardefender.GameHarness.logged;
import static com.lorbera.stardefender.GameHarness.open;
import static com.lorbera.stardefender.GameHarness.run;
import static com.lorbera.stardefender.GameHarness.settle;
import static com.lorbera.stardefender.GameHarness.tap;
import static com.lorbera.stardefender.GameHarness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.lorbera.stardefender.GameHarness;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.GamePart;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.BombPlayer;
import com.lorbera.stardefender.helpers.FishAllureData;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

class ShopTest {

	/**
	 * Set by shop or by a test's own restart. They must be set before ship or the assertions use
	 * them.
	 */
	private static StarDefender game;
	private static Pok pok;

	/**
	 * Opens the shop of a player with nothing bought.
	 */
	private static UpgradeMenu shop(int currency) throws Exception {
		// A restart on every call, so a test that calls shop twice gets two separate players.
		pok = GameHarness.restart();
		game = GameHarness.game;
		run(() -> pok.getFishallureData().setInGameCurrency(currency));
		return open("upgradeButton", UpgradeMenu.class);
	}

	/**
	 * Opens a tab and waits for its grid to slide in, when the tabs are touchable again.
	 */
	private static GamePart[] tab(UpgradeMenu menu, String tab, String parts) throws Exception {
		// Settle first so any earlier slide is over. The tab's own button turning touchable again
		// marks the end of its slide, and only then are the parts read.
		TextButton button = field(menu, tab);
		settle();
		tap(button, 0.5f);
		until(button::isTouchable, 300);
		return field(menu, parts);
	}

	private static String text(GamePart part) {
		return part.getButtonInstance().getText().toString();
	}

	private static FishAllureData saved() throws Exception {
		return run(() -> new Json().fromJson(FishAllureData.class,
				Gdx.app.getPreferences("StarDefender").getString("progress")));
	}

	/**
	 * The cast gives access to characterMaps and the entity's character maps.
	 */
	private static BombPlayer ship() {
		return (BombPlayer) pok.getPlayer();
	}

	@Test
	void aBoughtPartIsPaidRecordedSavedAndFittedToTheShip() throws Exception {
		UpgradeMenu menu = shop(450);
		settle();
		TextButton cooling = field(menu, "coolingButton");
		tap(field(menu, "engineButton"), 0.5f);
		assertFalse(cooling.isTouchable(), "the tabs wait while the grid slides in");
		until(cooling::isTouchable, 300);
		GamePart[] engine = field(menu, "engineParts");
		// The type, 1, and the price, 100, sit on two lines split by a line feed and a carriage
		// return.
		assertEquals("Type : 1\n\r100", text(engine[0]));

		// Buying charges the shown price: 450 - 100 = 350.
		tap(engine[0].getButtonInstance(), 0.5f);
		assertEquals(350, pok.getFishallureData().getInGameCurrency());
		assertEquals("Upgraded", text(engine[0]));
		assertTrue(engine[0].getButtonInstance().isDisabled());
		// Index 0 joins the core build both in memory and in the save, and slot 0 holds the
		// entity's own core_1 map, compared by identity.
		assertEquals(Arrays.asList(0), pok.getFishallureData().getCoreBuild());
		assertEquals(Arrays.asList(0), saved().getCoreBuild());
		assertEquals(350, saved().getInGameCurrency());
		assertSame(ship().getEntity().getCharacterMap("core_1"), ship().characterMaps[0]);
		// The next engine part now offers type 2 for 200.
		assertEquals("Type : 2\n\r200", text(engine[1]));
	}

	@Test
	void aPartThePlayerCannotPayForIsLockedAndBuysNothing() throws Exception {
		// With only 50 the fin part is locked, and a tap changes neither the currency, the
		// handling build nor the ship's fins.
		GamePart[] fins = tab(shop(50), "finButton", "finParts");
		assertEquals("Lock", text(fins[0]));
		tap(fins[0].getButtonInstance(), 0.5f);
		assertEquals(50, pok.getFishallureData().getInGameCurrency());
		assertTrue(pok.getFishallureData().getHandlingBuild().isEmpty());
		assertFalse(pok.isAddBodyFins() || pok.isAddBaseFins());
	}

	@Test
	void eachResetChargesWhatItShowsAndClearsItsArea() throws Exception {
		// The four lists line up by index: tab and grid fields, the build getter, and the check
		// for a fitted part. Core and cooling are checked on character map slots 0 and 1, and CPU
		// and fins on the player's flags.
		String[][] tabs = { { "engineButton", "engineParts" }, { "coolingButton", "coolingParts" },
				{ "cpuButton", "cpuParts" }, { "finButton", "finParts" } };
		List<Function<FishAllureData, List<Integer>>> builds = Arrays.asList(FishAllureData::getCoreBuild,
				FishAllureData::getCoolingBuild, FishAllureData::getCpuBuild, FishAllureData::getHandlingBuild);
		List<Predicate<Pok>> fitted = Arrays.asList(p -> ship().characterMaps[0] != null,
				p -> ship().characterMaps[1] != null, Pok::isAddExternalCPU, Pok::isAddBodyFins);
		for (int area = 0; area < tabs.length; area++) {
			// A fresh shop with 1100 for each area. parts[2] is bought, then parts[9] is the
			// reset, shown at 1000.
			GamePart[] parts = tab(shop(1100), tabs[area][0], tabs[area][1]);
			tap(parts[2].getButtonInstance(), 0.5f);
			assertTrue(fitted.get(area).test(pok), tabs[area][1]);
			assertEquals("Reset\n\r1000", text(parts[9]));

			// A currency of 0 afterwards is how the test checks the reset charged its shown price.
			// The build must be empty in memory and in the save, and the part gone from the ship.
			tap(parts[9].getButtonInstance(), 0.5f);
			assertEquals(0, pok.getFishallureData().getInGameCurrency(), tabs[area][1]);
			assertTrue(builds.get(area).apply(pok.getFishallureData()).isEmpty());
			assertTrue(builds.get(area).apply(saved()).isEmpty());
			assertFalse(fitted.get(area).test(pok), tabs[area][1]);
		}
	}

	@Test
	void shareSavesTheScreenAndBackAsksForAnAdUnlessAdsWereBought() throws Exception {
		UpgradeMenu menu = shop(0);
		settle();
		// The old file is deleted first, so the file existing afterwards proves this tap wrote it.
		Gdx.files.local("share.png").delete();
		tap(field(menu, "sharingButton"), 0.5f);
		assertTrue(Gdx.files.local("share.png").exists());
		assertTrue(logged.contains("Platform shareUrl  Look what I build! "));

		// One entry goes straight into each of the four builds, without buying, and the warp level
		// read after leaving, 7, follows from them.
		run(() -> pok.getFishallureData().getCoolingBuild().add(0));
		run(() -> Arrays.asList(pok.getFishallureData().getCoreBuild(), pok.getFishallureData().getCpuBuild(),
				pok.getFishallureData().getHandlingBuild()).forEach(build -> build.add(1)));
		tap(field(menu, "backButton"), 0.5f);
		until(() -> game.getScreen() instanceof TitleMenu, 300);
		assertTrue(logged.contains("Platform showInterstitalAds true"));
		assertEquals(7, pok.getWarplevel());

		// Cleared so the request logged by the first exit does not count against the second.
		logged.clear();
		menu = shop(0);
		settle();
		run(() -> pok.getFishallureData().setAdsPurchase(true));
		tap(field(menu, "backButton"), 0.5f);
		until(() -> game.getScreen() instanceof TitleMenu, 300);
		assertFalse(logged.contains("Platform showInterstitalAds true"));
	}

	@Test
	void theSavedProgressAndUpgradesComeBackAfterARestart() throws Exception {
		GameHarness.restart();
		game = GameHarness.game;
		// Data is changed, saved with saveData, and create runs again in the same call. The player
		// and data are then read again from the game, so the checks see what create built.
		run(() -> {
			FishAllureData data = game.getPok().getFishallureData();
			data.setInGameCurrency(1234);
			data.setHighestScore(99);
			data.setTutorial(false);
			data.setNoSound(true);
			data.getCoreBuild().add(4);
			data.getCoolingBuild().add(3);
			data.getCpuBuild().add(6);
			data.getHandlingBuild().add(0);
			AssetLoader.saveData(game.getPok());
			game.create();
		});
		pok = game.getPok();
		FishAllureData data = pok.getFishallureData();
		assertEquals(1234, data.getInGameCurrency());
		assertEquals(99, data.getHighestScore());
		assertFalse(pok.isTutorial());
		assertTrue(AssetLoader.isDisableSound());
		// Saved indexes map onto the ship: core 4 gives core_5, cooling 3 gives cooling_4, CPU 6
		// gives a green colour, and handling 0 adds the base fins.
		assertSame(ship().getEntity().getCharacterMap("core_5"), ship().characterMaps[0]);
		assertSame(ship().getEntity().getCharacterMap("cooling_4"), ship().characterMaps[1]);
		assertEquals(Color.GREEN, pok.getCpuColor());
		assertTrue(pok.isAddBaseFins());
		assertTrue(game.getScreen() instanceof TitleMenu);
	}
}
