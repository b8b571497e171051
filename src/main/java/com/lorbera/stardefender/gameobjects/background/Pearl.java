/*
 * Holds a scrolling pearl that moves at a fixed y speed, set to speed at construction. It never
 * sets offScreenY itself. Reset clears the flag and puts the pearl back at y 0 with the base
 * speed.
 */
package com.lorbera.stardefender.gameobjects.background;

import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.Scrollable;

public class Pearl extends Scrollable {
  private float groundY;
  private boolean offScreenY;
  private Vector2 acceleration;

  public Pearl(float x, float y, int width, int height, float scrollSpeed, int speed, float groundY) {
    super(x, y, width, height, scrollSpeed);
    this.speed = speed;
    this.groundY = groundY;
    velocity = new Vector2(0, speed);
  }

  @Override
  public void update(float delta) {
    super.update(delta);
    // Refreshed after the base move so collision checks see this frame's position.
    boundingRectangle.set(position.x, position.y, width, height);
  }

  @Override
  public void reset() {
    // Unlike reset(int, int), this calls neither super.reset nor resize.
    position.y = 0;
    velocity.y = speed;

    offScreenY = false;

  }

  @Override
  public void reset(int sizeindex, int speedindex) {
    super.reset();

    int newspeed = r.nextInt(speedRND) + speedINT;
    velocity.y = newspeed;


    super.resize();

    if (sizeindex > 0)
      super.resize(sizeindex);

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
