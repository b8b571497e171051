/*
 * Moves a scrolling bubble under a constant pull of -speed on y, on top of the base Scrollable
 * motion, until it reaches y 0 and freezes there. The offScreenY flag gates update. Only update
 * sets it, and only setOffScreenY clears it, because neither reset touches it.
 */
package com.lorbera.stardefender.gameobjects.background;

import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.Scrollable;

public class Bubble extends Scrollable {
  private Vector2 acceleration;
  private float groundY;
  private boolean offScreenY;

  public Bubble(float x, float y, int width, int height, float scrollSpeed, int speed, float groundY) {
    super(x, y, width, height, scrollSpeed);
    this.speed = speed;
    this.groundY = groundY;
    acceleration = new Vector2(0, -speed);
  }

  @Override
  public void update(float delta) {
    if (!offScreenY) {
      super.update(delta);

      // The copies keep acceleration and velocity from being scaled in place. With speed 10 and
      // delta 0.5, velocity.y drops by 5 this frame.
      velocity.add(acceleration.cpy().scl(delta));

      position.add(velocity.cpy().scl(delta));
      boundingRectangle.set(position.x, position.y, width, height);
      if (position.y <= 0) offScreenY = true;
    }
  }

  @Override
  public void reset() {
    super.reset();
    super.resize();

    // Gives a y speed from speedINT up to speedINT + speedRND - 1.
    velocity.y = r.nextInt(speedRND) + speedINT;

  }

  @Override
  public void reset(int sizeindex, int speedindex) {
    super.reset();

    int newspeed = r.nextInt(speedRND) + speedINT;
    velocity.y = newspeed;


    super.resize();

    if (sizeindex > 0)
      super.resize(sizeindex);

    // Indices of 0 or less keep the base value. For example, newspeed 30 and speedindex 2 give
    // velocity.y 60.
    if (speedindex > 0)
      velocity.y = newspeed * speedindex;
  }


  public boolean isOffScreenY() {
    return offScreenY;
  }

  @Override
  public void setOffScreenY(boolean offscreenY) {
    this.offScreenY = offscreenY;
  }


}
