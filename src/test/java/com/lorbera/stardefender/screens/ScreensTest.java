/*
 * Builds each screen, sets it as the game's screen and renders ten frames, then checks the screen
 * was not replaced.
 */
package com.lorbera.stardefender.screens;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.Screen;
import com.lorbera.stardefender.GameHarness;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Pok;

import org.junit.jupiter.api.Test;

import java.util.concurrent.Callable;

class ScreensTest {

	/**
	 * Starts a fresh game for each screen, so one screen's state does not carry into the next
	 * check.
	 */
	private static void opens(Callable<Screen> screen) throws Exception {
		StarDefender game = GameHarness.start();
		// The screen is made and set inside one run call before any frames pass.
		Screen opened = GameHarness.run(() -> {
			Screen made = screen.call();
			game.setScreen(made);
			return made;
		});
		GameHarness.frames(10);
		assertSame(opened, game.getScreen());
	}

	@Test
	void everyScreenOpensAndRenders() throws Exception {
		StarDefender game = GameHarness.start();
		Pok pok = game.getPok();
		opens(() -> new TitleMenu(game));
		opens(() -> new TutorScreen(game));
		opens(() -> new UpgradeMenu(game));
		opens(() -> new SettingMenu(game));
		opens(() -> new ScoreMenu(game));
		opens(() -> new FinishMenu(false, pok));
		opens(() -> new FinishMenu(true, pok));
		opens(() -> new CrabBossScreen(pok));
		opens(() -> new BossEnding(pok, 1));
	}
}
