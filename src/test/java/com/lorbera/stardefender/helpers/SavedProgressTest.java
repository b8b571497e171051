/*
 * Saves a ship's progress through AssetLoader and loads it into a fresh ship, checking that each
 * field survives the round trip.
 */
package com.lorbera.stardefender.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorbera.stardefender.Headless;
import com.lorbera.stardefender.gameobjects.Pok;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

class SavedProgressTest {

	@Test
	void aNewPlayerStartsInTheTutorialAndWhatIsSavedLoadsBack() throws Exception {
		Headless.start();
		Pok pok = new Pok(0, 320, 40, 40);
		// The headless preferences folder is new and empty, so this load sees a first launch.
		AssetLoader.loadData(pok);
		assertTrue(pok.isTutorial());
		assertFalse(AssetLoader.isDisableSound());

		pok.setTutorial(false);
		pok.getFishallureData().setInGameCurrency(1234);
		pok.getFishallureData().setHighestScore(77);
		pok.getFishallureData().setNoSound(true);
		pok.getFishallureData().getCoreBuild().addAll(Arrays.asList(0, 3));
		pok.getFishallureData().getCpuBuild().add(8);
		AssetLoader.saveData(pok);

		// A new Pok is loaded from the same preferences, as after a restart.
		Pok restarted = new Pok(0, 320, 40, 40);
		AssetLoader.loadData(restarted);
		FishAllureData data = restarted.getFishallureData();
		assertFalse(data.isTutorial());
		assertTrue(AssetLoader.isDisableSound());
		assertEquals(1234, data.getInGameCurrency());
		assertEquals(77, data.getHighestScore());
		assertEquals(Arrays.asList(0, 3), data.getCoreBuild());
		assertEquals(Arrays.asList(8), data.getCpuBuild());
		// The cooling build was never set, so it loads back empty.
		assertTrue(data.getCoolingBuild().isEmpty());
	}
}
