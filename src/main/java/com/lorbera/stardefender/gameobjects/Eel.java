/*
 * Moves a vertically bouncing obstacle whose hit rectangle reaches up to a randomized turning
 * height. reset rolls new vertical and horizontal gaps and a new speed. With up set it starts at
 * groundY moving toward lower y and bounces between maxHeight and groundY; otherwise it starts at
 * 0 and bounces between 0 and maxHeight. toggleXDirection separates overlapping eels horizontally.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Eel extends Scrollable {

	/**
	 * Each gap keeps a current value, a base and a random range; with base 45 and range 45, reset
	 * draws 45 to 89.
	 */
	private int verticalGap = 45;
	private int vGap = verticalGap;
	private int vGapRND = verticalGap;
	private int horizontalGap = 45;
	private int hGap = horizontalGap;
	private int hGapRND = horizontalGap;

	private boolean up = true;

	private float maxHeight = 0;

	private Rectangle eelUp;
	private Rectangle eelbodyUp;

	private float midpointY;
	private float groundY;

	Vector2 acceleration;

	public Eel(float x, float y, int width, int height, float scrollSpeed, int speed, float groundY) {
		super(x, y, width, height, scrollSpeed);
		r = new Random();
		eelUp = new Rectangle();
		eelbodyUp = new Rectangle();
		midpointY = groundY / 2;
		this.groundY = groundY;

		this.speed = speed;
		// The field initializer has already set up to true, so the acceleration here is always (0,
		// -speed).
		if (up) {
			acceleration = new Vector2(0, -speed);
		} else {

			acceleration = new Vector2(0, speed);
		}
	}

	@Override
	public void update(float delta) {

		super.update(delta);

		if (up) {
			boundingRectangle.set(position.x, position.y, width, maxHeight);

			// Bounces use the speed field, not the speed drawn in reset.
			if (position.y < maxHeight)
				velocity.y = speed;

			if (position.y > groundY)
				velocity.y = -speed;

		} else {
			boundingRectangle.set(position.x, position.y - maxHeight, width, maxHeight);

			if (position.y > maxHeight)
				velocity.y = -speed;

			if (position.y < 0)
				velocity.y = speed;

		}
	}

	@Override
	public void toggleXDirection(Scrollable scrollable) {

		float offsetX = position.x - scrollable.position.x;

		// Only other eels count: equal x shifts this one right by horizontalGap, and a negative
		// offset shifts it left.
		if (scrollable instanceof Eel) {
			if (offsetX == 0) {
				position.x += horizontalGap;
				velocity.x = scrollable.velocity.x;
			}
			if (offsetX < 0) {
				position.x -= horizontalGap;
				velocity.x = scrollable.velocity.x;
			}
		}

	}

	@Override
	public void reset() {
		super.reset();

		// Making height equal width makes the eel square after every reset.
		height = width;
		if (vGapRND > 0)
			verticalGap = r.nextInt(vGapRND) + vGap;
		if (hGapRND > 0)
			horizontalGap = r.nextInt(hGapRND) + hGap;
		// This drawn speed sets only the starting velocity.y; later bounces in update use the
		// speed field.
		int newspeed = speedINT;
		if (speedRND > 0)
			newspeed += r.nextInt(speedRND);
		if (up) {

			position.y = groundY;
			velocity.y = -newspeed;
			// For example, groundY 640 gives a midpoint of 320; with a gap of 60, maxHeight is 380
			// and the eel travels between y 380 and 640.
			maxHeight = midpointY + verticalGap;
		} else {
			velocity.y = newspeed;
			maxHeight = midpointY - verticalGap;
			position.y = 0;
		}

	}

	public int getVerticalGap() {
		return verticalGap;
	}

	public void setVerticalGap(int verticalGap) {
		this.verticalGap = verticalGap;
	}

	public int getHorizontalGap() {
		return horizontalGap;
	}

	public void setHorizontalGap(int horizontalGap) {
		this.horizontalGap = horizontalGap;
	}

	public boolean collidesHead(Pok pok) {
		return false;
	}

	public int getvGap() {
		return vGap;
	}

	public void setvGap(int vGap) {
		this.vGap = vGap;
	}

	public int getvGapRND() {
		return vGapRND;
	}

	public void setvGapRND(int vGapRND) {
		this.vGapRND = vGapRND;
	}

	public int gethGap() {
		return hGap;
	}

	public void sethGap(int hGap) {
		this.hGap = hGap;
	}

	public int gethGapRND() {
		return hGapRND;
	}

	public void sethGapRND(int hGapRND) {
		this.hGapRND = hGapRND;
	}

	public boolean isUp() {
		return up;
	}

	/**
	 * Setting up to true also zeroes the stored y, but the acceleration chosen in the constructor
	 * stays as it was.
	 */
	public void setUp(boolean up) {
		this.up = up;
		if (up)
			this.y = 0;
	}

	public float getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(float maxHeight) {
		this.maxHeight = maxHeight;
	}

}
