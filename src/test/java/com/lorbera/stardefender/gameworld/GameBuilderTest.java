/*
 * Builds the normal and tutorial worlds headlessly and scrolls each for a simulated minute through
 * ScrollHandler. It checks that objects stay in bounds and that warp and normal builds switch
 * hyper mode on and off.
 */
package com.lorbera.stardefender.gameworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorbera.stardefender.Headless;
import com.lorbera.stardefender.gameobjects.Part;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.ScrollHandler;
import com.lorbera.stardefender.gameobjects.Shelter;
import com.lorbera.stardefender.gameobjects.background.Far;
import com.lorbera.stardefender.helpers.AssetLoader;

import org.junit.jupiter.api.Test;

class GameBuilderTest {

	/**
	 * Builds the world as TutorWorld does, then scrolls it for a minute of frames and checks that
	 * what left the screen on the left came back on the right.
	 */
	private static GameBuilder buildAndScroll(boolean tutorial) throws Exception {
		Headless.start();
		GameBuilder builder = AssetLoader.tutorialBuild(tutorial);
		Pok pok = new Pok(0, 320, 40, 40);
		pok.loadFromBase(builder);
		assertTrue(pok.getLife() > 0);
		builder.setupBaseGame(0);
		builder.buildWorld();
		builder.initialiseDistance();
		assertNotNull(builder.getOrchants().get(0));
		assertNotNull(builder.getFars());

		ScrollHandler scroller = new ScrollHandler(640, builder);
		// 3600 steps of 1/60 s make a minute. Each step runs update and then GameScene, and no
		// part may ever go further than 310 to the left of the origin.
		for (int frame = 0; frame < 3600; frame++) {
			scroller.update(1 / 60f, pok);
			scroller.GameScene(1 / 60f, pok);
			if (builder.getParts() != null) {
				for (Part part : builder.getParts()) {
					assertTrue(part.getX() > -300 - 10);
				}
			}
		}
		// After the minute, each far piece lies between slightly more than its own width off the
		// left edge and x 961, so none has drifted away.
		for (Far far : builder.getFars()) {
			assertTrue(far.getX() >= -far.getWidth() - 10 && far.getX() <= 961);
		}
		// The distance marker stays within the 960-wide screen.
		assertTrue(builder.getDistance().getX() >= 0 && builder.getDistance().getX() <= 960);
		return builder;
	}

	@Test
	void theNormalBuildScrollsAndRecyclesItsObjects() throws Exception {
		GameBuilder builder = buildAndScroll(false);
		assertEquals(6, builder.getParts().size());
		assertEquals(2, builder.getHyperEnergies().size());
		for (Shelter shelter : builder.getShelters()) {
			assertTrue(shelter.getX() > -300 - 10 && shelter.getX() < 1440 + 300);
		}

		// A warp puts the parts in hyper mode, and the normal build after it takes them out.
		builder.updateWarpBuild(1, true);
		assertTrue(builder.getParts().get(0).isHyperMode());
		builder.updateNormalBuild(0, true);
		for (Part part : builder.getParts()) {
			assertFalse(part.isHyperMode());
		}
	}

	@Test
	void theTutorialBuildStartsWithNothingToCollect() throws Exception {
		GameBuilder builder = buildAndScroll(true);
		// The tutorial build creates none of these lists, so they are null rather than empty.
		assertNull(builder.getParts());
		assertNull(builder.getHyperEnergies());
		assertNull(builder.getShelters());
		assertEquals(1, builder.getOrchants().size());

		// A warp and the normal build after it, with nothing yet to collect.
		builder.updateWarpBuild(1, true);
		builder.updateNormalBuild(0, true);
		// Even after a warp and a normal build, hyper energies are still not created.
		assertNull(builder.getHyperEnergies());
	}
}
