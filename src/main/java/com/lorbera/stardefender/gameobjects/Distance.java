/*
 * Moves a scrolling marker by its velocity, clamping negative vertical velocity to 0, and sends it
 * back to its stored x and y once x drops below 0. With increaseSize set, the hit rectangle sits
 * 480 units left of the position. Its collision hooks do nothing, and update never reads the
 * acceleration that setAcceleration stores.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

public class Distance extends Scrollable {

	Vector2 acceleration;

	private boolean increaseSize = false;

	public Distance(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);

	}

	public void setAcceleration(int speed) {
		this.speed = speed;
		acceleration = new Vector2(-speed, 0);

	}

	@Override
	public void update(float delta) {

		if (velocity.y < 0)
			velocity.y = 0;

		position.add(velocity.cpy().scl(delta));
		if (increaseSize)
			boundingRectangle.set(position.x - 480, position.y, width, height);

		else
			boundingRectangle.set(position.x, position.y, width, height);

		// For example, a marker stored at x 960 jumps back to 960 on the frame its x goes
		// negative, and its scrolled-left flag is cleared.
		if (position.x < 0) {

			reset();
		}

	}

	@Override
	public void reset() {

		position.y = y;
		position.x = x;
		this.setScrolledLeft(false);
	}

	@Override
	public void toggleXDirection(Scrollable scrollable) {

	}

	@Override
	public void shelterCollision(Scrollable shelter) {

	}

	@Override
	public void pillarCollision(Scrollable pillar) {

	}

	public boolean isIncreaseSize() {
		return increaseSize;
	}

	public void setIncreaseSize(boolean increaseSize) {
		this.increaseSize = increaseSize;
	}

}
