/*
 * Applies numbered part choices to a player ship. Engine and cooling choices put sprite character
 * maps into the BombPlayer that the Pok holds, and handling and CPU choices set flags and colours
 * on the Pok. Each xxxMap(int) accepts options 0 to 8 and ignores any other number. Each matching
 * xxxReset clears what its map method can set. Map calls stack on top of earlier calls, so only a
 * reset returns a slot to its empty state.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.graphics.Color;
import com.lorbera.stardefender.gameobjects.Pok;

public class BuildPlayer {
	private Pok pok;
	BombPlayer player;

	public BuildPlayer(Pok pok) {
		this.pok = pok;
		// The cast throws ClassCastException if the Pok's player is not a BombPlayer. Slot 0 of
		// characterMaps holds the engine map and slot 1 holds the cooling map.
		this.player = (BombPlayer) pok.getPlayer();
	}

	/**
	 * Loads core_(num + 1) into slot 0, so choice 3 selects core_4. Any value outside 0..8 leaves
	 * slot 0 unchanged.
	 */
	public void engineMap(int num) {
		switch (num) {
		case 0:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_1");
			break;
		case 1:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_2");
			break;
		case 2:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_3");
			break;
		case 3:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_4");
			break;
		case 4:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_5");
			break;
		case 5:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_6");
			break;
		case 6:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_7");
			break;
		case 7:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_8");
			break;
		case 8:
			player.characterMaps[0] = player.getEntity().getCharacterMap("core_9");
			break;
		}
	}

	/**
	 * Covers both kinds of coolMap result: the animation and open state set by choices 0 and 1,
	 * and the cooling map set by choices 2 to 8.
	 */
	public void coolReset() {
		player.setAnimation(0);
		player.characterMaps[1] = null;
		pok.setOpen(false);
	}

	public void engineReset() {
		player.characterMaps[0] = null;
	}

	/**
	 * Nulls the fins colour as well as every flag, because handlingMap choices 4 to 8 each
	 * overwrite that colour.
	 */
	public void handlingReset() {
		pok.setAddBaseFins(false);
		pok.setAddBodyFins(false);
		pok.setAddBaseFinsAnimation(false);
		pok.setAddBodyFinsAnimation(false);
		pok.setFinsColor(null);
		pok.setAddDiffuserTop(false);
		pok.setAddDiffuserMed(false);
		pok.setAddDiffuserEdge(false);
		pok.setAddTailFin(false);
		pok.setAddTail2Fin(false);
	}

	/**
	 * Nulls both the motherboard colour and the CPU colour, because cpuMap choices 0 to 5 set the
	 * first and choices 6 to 8 set the second.
	 */
	public void cpuReset() {
		pok.setMotherboardColor(null);
		pok.setCpuColor(null);
		pok.setExternalCPUColor(null);
		pok.setAddExternalCPU(false);
	}

	/**
	 * Choices 0 and 1 load no map. They switch the player to animation 1 or 2 and open the pok.
	 * Choices 2 to 8 load cooling_(num + 1) into slot 1 and leave the animation alone, so an
	 * earlier 0 or 1 stays in effect until coolReset.
	 */
	public void coolMap(int num) {
		switch (num) {
		case 0:
			player.setAnimation(1);
			pok.setOpen(true);
			break;
		case 1:
			player.setAnimation(2);
			pok.setOpen(true);
			break;
		case 2:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_3");
			break;
		case 3:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_4");
			break;
		case 4:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_5");
			break;
		case 5:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_6");
			break;
		case 6:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_7");
			break;
		case 7:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_8");
			break;
		case 8:
			player.characterMaps[1] = player.getEntity().getCharacterMap("cooling_9");
			break;
		}
	}

	/**
	 * Base fins and body fins each come in a static or an animated form, and choosing one form
	 * turns the other off. Choices 5, 7 and 8 make the medium diffuser and the two tail fins
	 * exclude each other. Choices 4 to 8 share one fins colour, so the last of them called decides
	 * it.
	 */
	public void handlingMap(int num) {
		switch (num) {
		case 0:
			pok.setAddBaseFins(true);
			pok.setAddBaseFinsAnimation(false);
			break;
		case 1:
			pok.setAddBaseFinsAnimation(true);
			pok.setAddBaseFins(false);
			break;
		case 2:
			pok.setAddBodyFins(true);
			pok.setAddBodyFinsAnimation(false);
			break;
		case 3:
			pok.setAddBodyFins(false);
			pok.setAddBodyFinsAnimation(true);
			break;
		case 4:
			pok.setAddDiffuserTop(true);
			pok.setFinsColor(Color.RED);
			break;
		case 5:
			pok.setAddDiffuserMed(true);
			pok.setAddTailFin(false);
			pok.setAddTail2Fin(false);
			pok.setFinsColor(Color.CYAN);
			break;
		case 6:
			pok.setAddDiffuserEdge(true);
			pok.setFinsColor(Color.MAGENTA);
			break;
		case 7:
			pok.setFinsColor(Color.PINK);
			pok.setAddTailFin(true);
			pok.setAddTail2Fin(false);
			pok.setAddDiffuserMed(false);
			break;

		case 8:
			pok.setFinsColor(Color.BLACK);
			pok.setAddTail2Fin(true);
			pok.setAddTailFin(false);
			pok.setAddDiffuserMed(false);

			break;
		}

	}

	/**
	 * Every choice turns on the external CPU and gives it a colour. Choices 0 to 5 give the
	 * motherboard the same colour, while 6 to 8 colour the CPU instead; choice 8 pairs a cyan
	 * external CPU with a black CPU. Earlier colours are not cleared, so a colour from a previous
	 * call can remain unless cpuReset runs first.
	 */
	public void cpuMap(int num) {
		switch (num) {
		case 0:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.BLUE);
			pok.setMotherboardColor(Color.BLUE);
			break;
		case 1:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.YELLOW);
			pok.setMotherboardColor(Color.YELLOW);
			break;
		case 2:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.GRAY);
			pok.setMotherboardColor(Color.GRAY);
			break;
		case 3:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.RED);
			pok.setMotherboardColor(Color.RED);
			break;
		case 4:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.ORANGE);
			pok.setMotherboardColor(Color.ORANGE);
			break;

		case 5:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.BLACK);
			pok.setMotherboardColor(Color.BLACK);

			break;

		case 6:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.GREEN);
			pok.setCpuColor(Color.GREEN);
			break;
		case 7:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.PURPLE);
			pok.setCpuColor(Color.PURPLE);
			break;
		case 8:
			pok.setAddExternalCPU(true);
			pok.setExternalCPUColor(Color.CYAN);
			pok.setCpuColor(Color.BLACK);

			break;
		}
	}

}
