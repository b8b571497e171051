/*
 * Holds one scrolling pipe with a color, a bottom flag and a vertical gap value. In continuous
 * mode, reset only moves it back to x 960 and clears the scrolled-left flag. Otherwise it runs the
 * base reset and resize, draws a new gap and puts y back to 0.
 */
package com.lorbera.stardefender.gameobjects.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.Scrollable;

public class Pipe extends Scrollable {
  private boolean bottom;
  private float groundY;
  private boolean continuous = false;

  /**
   * pipeVGAP is redrawn on each non-continuous reset; the other two fields set its base and its
   * random span.
   */
  public int pipeVGAP = 200;
  public int pipeVGAPINT = 200;
  public int pipeVGAPRND = 200;


  public Pipe(float x, float y, int width, int height, float scrollSpeed, Color color, float groundY) {
    super(x, y, width, height, scrollSpeed);

    setColor(color);
    this.groundY = groundY;
  }

  /**
   * Returns the live velocity vector.
   */
  @Override
  public Vector2 getVelocity() {
    // Callers that change the returned vector change this pipe's motion.
    return velocity;
  }

  @Override
  public void update(float delta) {
    super.update(delta);
  }

  @Override
  public void reset() {
    if (continuous) {
      position.x = 960;
      setScrolledLeft(false);
    } else {
      super.reset();
      super.resize();
      // With the defaults of 200 and 200, the gap falls between 200 and 399.
      pipeVGAP = r.nextInt(pipeVGAPRND) + pipeVGAPINT;
      position.y = 0;
    }
  }

  @Override
  public float getX() {
    return position.x;
  }

  @Override
  public float getY() {
    return position.y;
  }

  public void setBottom(boolean bottom) {
    this.bottom = bottom;
  }

  public boolean isBottom() {
    return bottom;
  }

  public int getPipeVGAP() {
    return pipeVGAP;
  }

  public void setPipeVGAP(int pipeVGAP) {
    this.pipeVGAP = pipeVGAP;
  }

  public int getPipeVGAPINT() {
    return pipeVGAPINT;
  }

  public void setPipeVGAPINT(int pipeVGAPINT) {
    this.pipeVGAPINT = pipeVGAPINT;
  }

  public int getPipeVGAPRND() {
    return pipeVGAPRND;
  }

  public void setPipeVGAPRND(int pipeVGAPRND) {
    this.pipeVGAPRND = pipeVGAPRND;
  }

  public boolean isContinuous() {
    return continuous;
  }

  public void setContinuous(boolean continuous) {
    this.continuous = continuous;
  }
}
