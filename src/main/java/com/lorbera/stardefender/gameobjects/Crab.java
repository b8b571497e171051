/*
 * Moves a scrolling ground enemy by its velocity and, once setAcceleration has been called with a
 * nonzero speed, by a constant acceleration along negative x, then realigns its hit rectangle with
 * its position after each update. Resets draw a fresh horizontal speed and place it one height
 * below the stored y. Contact with another scrollable nudges it 5 units sideways, and a pillar hit
 * either resets it or pushes it down.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

public class Crab extends Scrollable {

	private float rotation; // For handling rotation of a Crab

	private float groundY;

	private Vector2 acceleration;

	public Crab(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);
		this.groundY = groundY;

	}

	/**
	 * Must run before update or reset see a nonzero speed, because acceleration stays null until
	 * then; speed 3 gives an acceleration of (-3, 0).
	 */
	public void setAcceleration(int speed) {
		this.speed = speed;
		acceleration = new Vector2(-speed, 0);

	}

	@Override
	public void update(float delta) {

		// With zero speed its own integration is skipped and only the parent's update runs.
		if (speed != 0) {
			velocity.add(acceleration.cpy().scl(delta));

			position.add(velocity.cpy().scl(delta));
		}
		super.update(delta);

		boundingRectangle.set(position.x, position.y, width, height);

	}

	@Override
	public void reset() {
		super.reset();
		super.resize();
		// For example, y 640 and height 40 give position.y 600.
		position.y = y - height;
		velocity.x = r.nextInt(speedRND) + speedINT;
		// Zeroing acceleration.x leaves the new horizontal velocity constant after a reset.
		if (speed != 0)
			acceleration.x = 0;
	}

	@Override
	public void reset(int sizeindex, int speedindex) {
		super.reset();

		velocity.x = r.nextInt(speedRND) + speedINT;
		super.resize();
		// A size or speed index of 0 or less keeps the default resize and the freshly drawn
		// velocity.
		if (sizeindex > 0)
			super.resize(sizeindex);
		if (speedindex > 0)
			super.respeed(speedindex);
		position.y = y - height;
		if (speed != 0)
			acceleration.x = 0;
	}

	@Override
	public void toggleXDirection(Scrollable scrollable) {
		float offsetX = position.x - scrollable.position.x;

		// Equal x shifts this crab 5 right and a negative offset shifts it 5 left, both copying
		// the other's x velocity; a positive offset is left as is.
		if (offsetX == 0) {
			position.x += 5;
			velocity.x = scrollable.velocity.x;
		}
		if (offsetX < 0) {
			position.x -= 5;
			velocity.x = scrollable.velocity.x;
		}

	}

	@Override
	public void pillarCollision(Scrollable pillar) {

		// Beyond x 960 it is reset instead of being pushed down by the pillar's height.
		if (position.x > 960) {
			reset();
		} else
			position.y += pillar.getHeight();
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getRotation() {
		return rotation;
	}

}
