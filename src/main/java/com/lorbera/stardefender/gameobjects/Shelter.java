/*
 * Moves a shelter obstacle like any scrollable while keeping two rectangles in step with it: its
 * own bounds, and a gap rectangle that reaches vgap above its height. update refreshes both after
 * each move. reset picks a new speed and width, and shelterCollision lifts the shelter clear of
 * another one.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Rectangle;

/**
 * A shelter that has a width and a vertical gap.
 * The gap rectangle covers the shelter plus the gap above it.
 */

public class Shelter extends Scrollable {

    private float groundY;
    protected Rectangle gapRectangle;
    private float vgap;
    private int shelterWidthRND = 0;
    private int shelterPositionRND = 0;

    public Shelter(float x, float y, int width, int height,
                   float scrollSpeed, float groundY, float vgap) {
        super(x, y, width, height, scrollSpeed);

        this.groundY = groundY;
        gapRectangle = new Rectangle();
        this.vgap = vgap;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Negative vertical speed is dropped, so velocity.y stays at zero or above.
        if (velocity.y < 0) {
            velocity.y = 0;
        }

        boundingRectangle.set(position.x, position.y, width, height);
        gapRectangle.set(position.x, position.y, width, height + vgap);
    }

    @Override
    public void reset() {
        super.reset();


        // A speedRND of 0 is raised to 1 so that nextInt gets a valid bound. shelterWidthRND has
        // no such guard and must be set above zero first.
        if (speedRND == 0)
            speedRND = 1;
        velocity.x = r.nextInt(speedRND) + speedINT;

        width = r.nextInt(shelterWidthRND) + widthINT;


    }

    public int getShelterWidthRND() {
        return shelterWidthRND;
    }

    public void setShelterWidthRND(int shelterWidthRND) {
        this.shelterWidthRND = shelterWidthRND;
    }

    public int getShelterPositionRND() {
        return shelterPositionRND;
    }

    public void setShelterPositionRND(int shelterPositionRND) {
        this.shelterPositionRND = shelterPositionRND;

    }

    @Override
    public void shelterCollision(Scrollable blocker) {

        // The result puts this shelter's y at blocker.y + blocker.height + vgap: a blocker at y 50
        // with height 40 and a vgap of 20 puts it at 110. This relies on the bounding rectangle's
        // y matching position.y, as update sets it.
        float yoff = blocker.getBoundingRectangle().y - this.getBoundingRectangle().y;

        this.position.y = this.position.y + blocker.getBoundingRectangle().height + this.vgap + yoff;
        boundingRectangle.set(position.x, position.y, width, height);
        gapRectangle.set(position.x, position.y, width, height + vgap);
    }

    public Rectangle getGapRectangle() {
        return gapRectangle;
    }
}
