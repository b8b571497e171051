/*
 * Every touch and every drag, on any pointer or button, gives the ship a new move location in
 * world units.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.lorbera.stardefender.gameobjects.Pok;

/**
 * Turns a touch or a drag into a move of the ship: the screen point is unprojected through the
 * screen's camera into world coordinates.
 */
public class InputHandler extends InputAdapter {

	private final Pok pok;
	private final OrthographicCamera camera;
	/**
	 * Reused for each event, so no vector is made per touch.
	 */
	private final Vector3 touch = new Vector3();

	public InputHandler(Pok pok, OrthographicCamera camera) {
		this.pok = pok;
		this.camera = camera;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return moveTo(screenX, screenY);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return moveTo(screenX, screenY);
	}

	private boolean moveTo(int screenX, int screenY) {
		// unproject works in place, so touch holds world coordinates afterwards; the camera must
		// be the one the screen draws with.
		camera.unproject(touch.set(screenX, screenY, 0));
		pok.setMoveLocation(touch.x, touch.y);
		// Returning true marks the event as handled, so later processors in a multiplexer don't
		// receive it.
		return true;
	}
}
