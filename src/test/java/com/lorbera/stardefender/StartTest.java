/*
 * Starts the shared game and checks the first screen, the listener wiring and a first-launch
 * player.
 */
package com.lorbera.stardefender;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.screens.TitleMenu;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void theGameStartsOnTheTitleMenuWithItsShip() throws Exception {
		StarDefender game = GameHarness.start();
		// Thirty frames let startup finish before the screen is checked.
		GameHarness.frames(30);

		assertInstanceOf(TitleMenu.class, game.getScreen());
		// The listener handed to the game must be the very object AssetLoader keeps.
		assertSame(GameHarness.platform, AssetLoader.gameEventListener);
		assertSame(AssetLoader.playerBomb, game.getPok().getPlayer());
		assertNotNull(game.tweenManager);
		// A player with nothing saved starts in the tutorial.
		assertTrue(game.getPok().isTutorial());
	}
}
