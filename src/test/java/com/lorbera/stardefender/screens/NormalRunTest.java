/*
 * Plays one run for a player who is past the tutorial, from the title to the score menu. Objects
 * from the screen's GameBuilder are passed to onShip one at a time: a part, warp energy until the
 * drive overloads, a distance object, and shelters until the ship dies. Each step is checked
 * through the labels and state of the shown TutorScreen, read by field name, so the labels and the
 * player data must agree.
 */
package com.lorbera.stardefender.screens;

import static com.lorbera.stardefender.GameHarness.field;
import static com.lorbera.stardefender.GameHarness.frames;
import static com.lorbera.stardefender.GameHarness.onShip;
import static com.lorbera.stardefender.GameHarness.open;
import static com.lorbera.stardefender.GameHarness.run;
import static com.lorbera.stardefender.GameHarness.find;
import static com.lorbera.stardefender.GameHarness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorbera.stardefender.GameHarness;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameworld.GameBuilder;
import com.lorbera.stardefender.gameworld.TutorWorld;
import com.lorbera.stardefender.gameworld.TutorWorld.GameState;

import org.junit.jupiter.api.Test;

class NormalRunTest {

	@Test
	void aRunWarpsOverloadsAndEndsOnTheScoreMenu() throws Exception {
		StarDefender game = GameHarness.start();
		Pok pok = game.getPok();
		// A player who has finished the tutorial.
		run(() -> pok.setTutorial(false));
		TutorScreen screen = open("playButton", TutorScreen.class);
		TutorWorld world = field(screen, "world");
		GameBuilder builder = field(screen, "gameBuilder");
		Label message = field(screen, "msgLabel");
		Label currency = field(screen, "moneyLabel");
		Label firstSpeedIcon = field(screen, "SpeedLevel1");
		frames(10);
		assertEquals(GameState.RUNNING, run(world::getCurrentState));

		// Past the dark tier the cave takes a colour of its own.
		run(() -> pok.setTier(16));
		// Two frames at tier 16 render that colour; the tier then returns to 0 for the rest of the
		// run.
		frames(2);
		run(() -> pok.setTier(0));

		int money = run(() -> pok.getFishallureData().getInGameCurrency());
		int parts = run(pok::getOrchantCount);
		// One part adds one to both the currency and the part count. The label is compared as
		// text, for example "41" when money was 40.
		onShip(pok, builder.getParts().get(0));
		until(() -> currency.getText().toString().equals("" + (money + 1)), 10);
		assertEquals(parts + 1, pok.getOrchantCount());

		onShip(pok, builder.getHyperEnergies().get(0));
		until(() -> message.getText().toString().equals("Warp drive initiated!"), 10);
		assertFalse(pok.isConfig(), "the WARP rebuild ran");
		assertEquals(Color.GREEN, firstSpeedIcon.getColor());
		onShip(pok, builder.getParts().get(0));
		// In warp the next part brings the currency from money + 1 to money + 3, so it is worth
		// two.
		until(() -> pok.getFishallureData().getInGameCurrency() == money + 3, 10);
		// Setting the warp duration brings on the exit countdown message within a few frames.
		run(() -> pok.setWarpDuration(100));
		until(() -> message.getText().toString().equals("Exit Warp mode in 2."), 3);

		// Energy goes in three frames apart until the drive overloads, at most ten times, so the
		// loop always ends.
		for (int energy = 0; energy < 10 && !run(pok::isOverLoad); energy++) {
			onShip(pok, builder.getHyperEnergies().get(0));
			frames(3);
		}
		until(() -> message.getText().toString().equals("Warp drive overloaded!"), 3);
		// An overload returns the ship to normal mode and rebuilds it.
		assertTrue(pok.isNormalMode());
		assertFalse(pok.isConfig(), "the NORMAL rebuild ran");

		int score = run(pok::getScore);
		// A distance object raises the score.
		onShip(pok, builder.getDistance());
		until(() -> pok.getScore() > score, 3);

		// Shelters go in one per frame, for up to 600 frames, until the ship is dead. The score is
		// read then, and the score menu must show the same value.
		for (int i = 0; i < 600 && !run(pok::isDead); i++) {
			onShip(pok, builder.getShelters().get(0));
			frames(1);
		}
		int last = run(pok::getScore);
		until(() -> game.getScreen() instanceof ScoreMenu, 200);
		Stage menu = field(game.getScreen(), "stage");
		assertNotNull(find(menu, "Score " + last));
	}
}
