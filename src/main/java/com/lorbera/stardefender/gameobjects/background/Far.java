/*
 * A Scrollable layer whose reset puts its height back after the base reset; the bottom and middle
 * flags are only stored here and read back by callers.
 */
package com.lorbera.stardefender.gameobjects.background;

import com.lorbera.stardefender.gameobjects.Scrollable;

/**
 * Far background layer that scrolls at its speed; on reset it comes back at its base x plus a
 * random offset, at its base y. The middle layer is the strip the renderer tiles across the
 * screen.
 */
public class Far extends Scrollable {
  private boolean bottom;
  private boolean middle;

  public Far(float x, float y, int width, int height, float scrollSpeed, float groundY) {
    super(x, y, width, height, scrollSpeed);
  }

  @Override
  public void reset() {
    super.reset();
    // Set after super.reset(), so whatever that leaves in position.y is replaced.
    position.y = y;
  }

  public void setBottom(boolean bottom) {
    this.bottom = bottom;
  }

  public boolean isBottom() {
    return bottom;
  }

  public void setMiddle(boolean middle) {
    this.middle = middle;
  }

  public boolean isMiddle() {
    return middle;
  }
}
