/*
 * Converts between isometric and flat 2D coordinates with a 2:1 projection. Each method returns a
 * new Vector2 and leaves its input untouched. twoDToIso maps (x, y) to (x - y, (x + y) / 2), and
 * isoTo2D inverts it: for example, 2D (4, 2) becomes iso (2, 3), and iso (2, 3) gives back (4, 2).
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.math.Vector2;

public class IsometricHelper {

	public static Vector2 isoTo2D(Vector2 position) {
		Vector2 templocation = new Vector2(0, 0);

		templocation.x = (2 * position.y + position.x) / 2;
		templocation.y = (2 * position.y - position.x) / 2;

		return templocation;
	}

	public static Vector2 isoTo2D(float x, float y) {
		Vector2 templocation = new Vector2(0, 0);

		templocation.x = (2 * y + x) / 2;
		templocation.y = (2 * y - x) / 2;

		return templocation;
	}

	public static Vector2 twoDToIso(Vector2 position) {
		Vector2 templocation = new Vector2(0, 0);

		templocation.x = position.x - position.y;
		templocation.y = (position.x + position.y) / 2;

		return templocation;
	}

	public static Vector2 twoDToIso(float x, float y) {
		Vector2 templocation = new Vector2(0, 0);

		templocation.x = x - y;
		templocation.y = (x + y) / 2;

		return templocation;
	}
}
