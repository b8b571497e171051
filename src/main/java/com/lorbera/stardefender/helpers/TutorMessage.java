/*
 * A plain holder of the message's look; its only logic is the home position, which the first setX
 * and setY record and reset() restores.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.graphics.Color;

/**
 * The floating tutor text: message, position, scale and colour, tweened through
 * TutorMessageAccessor. The first position given is its home, where reset() puts it back.
 */
public class TutorMessage {

	private String message = "";
	private float x, y;
	/**
	 * NaN marks a home not yet set; calling reset() before any setX or setY makes x and y NaN.
	 */
	private float homeX = Float.NaN, homeY = Float.NaN;
	private float scale = 1;
	private final Color color = new Color(Color.WHITE);

	/**
	 * Returns to the home position, so the next tween slides the message in again.
	 */
	public void reset() {
		x = homeX;
		y = homeY;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		// Later calls, such as a tween's, move the message without moving its home.
		if (Float.isNaN(homeX)) {
			homeX = x;
		}
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		if (Float.isNaN(homeY)) {
			homeY = y;
		}
		this.y = y;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * This is the live instance, so changing it changes the message's colour.
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * The colour is copied, so a tween that changes it in place leaves the given colour alone.
	 */
	public void setColor(Color color) {
		this.color.set(color);
	}
}
