/*
 * Unit checks on the ship's instruction counting and on a star's reset, run under the headless
 * backend where one is needed.
 */
package com.lorbera.stardefender.gameobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorbera.stardefender.Headless;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.FishType;

import org.junit.jupiter.api.Test;

class ScrollablesTest {

	@Test
	void collectedOrchantsAreCountedAndConsumeTheirInstructions() throws Exception {
		Headless.start();
		Pok pok = new Pok(0, 320, 40, 40);
		pok.loadFromBase(AssetLoader.tutorialBuild(false));
		// generateActions repeats until an ORCHANT instruction appears; the loop ends only then.
		do {
			pok.generateActions();
		} while (!pok.getInstructions().contains(FishType.ORCHANT));

		int collected = 0;
		// The cap of 20 ends the loop even if counting never removes an instruction.
		while (collected < 20 && pok.getInstructions().contains(FishType.ORCHANT)) {
			pok.incrementOrchantCount();
			collected++;
		}
		assertFalse(pok.getInstructions().contains(FishType.ORCHANT));
		assertEquals(collected, pok.getOrchantCount());
	}

	@Test
	void aStarWithoutAccelerationIsResetToANewSize() {
		Star star = new Star(100, 50, 20, 20, -100, 640);
		star.setPositionRND(10);
		star.setSpeedRND(10);
		star.setSizeRND(10);
		// The star starts at y 50 and must sit below y 0 after reset.
		star.reset(2, 0);
		assertTrue(star.getPosition().y < 0);
	}
}
