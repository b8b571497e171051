/*
 * Adds only storage to the Spriter player; nothing in this class applies the maps.
 */
package com.lorbera.stardefender.helpers;

import com.brashmonkey.spriter.Entity;
import com.brashmonkey.spriter.Player;

/**
 * The ship's Spriter player. Besides the single character map of Player it holds two slots,
 * engine (0) and cooling (1), which LibGdxDrawer applies in order when it draws the ship.
 */
public class BombPlayer extends Player {

	/**
	 * Both slots start null, and LibGdxDrawer skips a null slot.
	 */
	public final Entity.CharacterMap[] characterMaps = new Entity.CharacterMap[2];

	public BombPlayer(Entity entity) {
		super(entity);
	}
}
