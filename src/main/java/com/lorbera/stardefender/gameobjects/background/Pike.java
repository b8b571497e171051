/*
 * A Scrollable pike whose reset restores its height after the base reset; the bottom flag is only
 * stored here and read back by callers.
 */
package com.lorbera.stardefender.gameobjects.background;

import com.lorbera.stardefender.gameobjects.Scrollable;

/**
 * Background pike that scrolls at its speed; on reset it comes back at its base x plus a random
 * offset, at its base y.
 */
public class Pike extends Scrollable {
  private boolean bottom;

  public Pike(float x, float y, int width, int height, float scrollSpeed, float groundY) {
    super(x, y, width, height, scrollSpeed);
  }

  @Override
  public void reset() {
    super.reset();
    position.y = y;
  }

  public void setBottom(boolean bottom) {
    this.bottom = bottom;
  }

  public boolean isBottom() {
    return bottom;
  }
}
