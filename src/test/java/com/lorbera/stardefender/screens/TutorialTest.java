/*
 * Takes a new player through the tutorial from the title screen. Each message pauses the world
 * until its OK button is tapped. The next message appears only after the step it asks for is done:
 * a touch, four parts, a warp energy, then energy until the drive overloads. The overload ends the
 * tutorial, and the saved tutorial flag must then be false as well as the player's.
 */
package com.lorbera.stardefender.screens;

import static com.lorbera.stardefender.GameHarness.field;
import static com.lorbera.stardefender.GameHarness.frames;
import static com.lorbera.stardefender.GameHarness.onShip;
import static com.lorbera.stardefender.GameHarness.open;
import static com.lorbera.stardefender.GameHarness.run;
import static com.lorbera.stardefender.GameHarness.tap;
import static com.lorbera.stardefender.GameHarness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.lorbera.stardefender.GameHarness;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameworld.GameBuilder;
import com.lorbera.stardefender.gameworld.TutorWorld;
import com.lorbera.stardefender.gameworld.TutorWorld.GameState;
import com.lorbera.stardefender.helpers.FishAllureData;
import com.lorbera.stardefender.helpers.TutorMessage;

import org.junit.jupiter.api.Test;

class TutorialTest {

	@Test
	void aNewPlayerFollowsTheTutorialIntoANormalRun() throws Exception {
		StarDefender game = GameHarness.start();
		Pok pok = game.getPok();
		TutorScreen screen = open("playButton", TutorScreen.class);
		TutorWorld world = field(screen, "world");
		GameBuilder builder = field(screen, "gameBuilder");
		TutorMessage message = world.getTutorMessage();
		TextButton ok = field(screen, "tutButton");

		// The message is read only once the world has paused for it.
		until(() -> world.getCurrentState() == GameState.PAUSE, 20);
		assertEquals("Drag to the location to move there.", message.getMessage());
		// The player reads the message for a while: the message's tweens end and are reused.
		Thread.sleep(5000);
		frames(2);
		tap(ok, 0.5f);
		// Any state but PAUSE shows the tap resumed the world.
		assertNotEquals(GameState.PAUSE, run(world::getCurrentState));

		// The player touches the screen beyond the arrow, and the ship moves there.
		OrthographicCamera cam = field(screen, "cam");
		run(() -> {
			// A world point 20 below the tutorial target is projected to the screen. The touch
			// flips its y, since touch y counts from the top and the projection's from the bottom.
			Vector3 target = cam.project(new Vector3(pok.getX(), pok.getTutLocation().y - 20, 0));
			Gdx.input.getInputProcessor().touchDown(100, Gdx.graphics.getHeight() - (int) target.y, 0, 0);
		});
		until(() -> "Collect 4 parts".equals(message.getMessage()), 300);
		tap(ok, 0.5f);
		int currency = run(() -> pok.getFishallureData().getInGameCurrency());
		// Each part must raise the currency by exactly one before the next: from 10 it reads 11,
		// 12, 13, then 14. Expected is a fresh local in each pass so the lambda can capture it.
		for (int part = 1; part <= 4; part++) {
			onShip(pok, builder.getParts().get(0));
			int expected = currency + part;
			until(() -> pok.getFishallureData().getInGameCurrency() == expected, 10);
		}
		until(() -> "Collect Warp Energy to warp.".equals(message.getMessage()), 10);
		tap(ok, 0.5f);
		onShip(pok, builder.getHyperEnergies().get(0));
		until(() -> message.getMessage().startsWith("Use parts to upgrade warp speed."), 10);
		// The warp energy turns on hyper mode, and the builder then holds three shelters.
		assertTrue(pok.isHyperMode());
		assertEquals(3, builder.getShelters().size());
		tap(ok, 0.5f);

		// Energy beyond the warp level overloads the drive, which ends the tutorial.
		for (int energy = 0; energy < 10 && !run(pok::isOverLoad); energy++) {
			onShip(pok, builder.getHyperEnergies().get(0));
			frames(3);
		}
		until(() -> world.getCurrentState() == GameState.RUNNING && pok.isNormalMode(), 10);
		assertFalse(pok.isTutorial());
		// The tutorial flag must also be false in the saved progress, not only on the player.
		assertFalse(run(() -> new Json().fromJson(FishAllureData.class,
				Gdx.app.getPreferences("StarDefender").getString("progress")).isTutorial()));
	}
}
