/*
 * Moves an energy object that scrolls sideways while bouncing vertically between its starting edge
 * and a randomised turning height. reset draws fresh gaps and a fresh speed. It places the object
 * at groundY or at 0, depending on up, and sets maxHeight. update then flips velocity.y whenever a
 * bound is crossed and keeps a square hitbox. toggleXDirection spaces two of these objects apart
 * horizontally by horizontalGap. The gap fields and their random spans are read only in reset, so
 * their setters take effect at the next reset.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class HyperEnergy extends Scrollable {
    /**
     * verticalGap and horizontalGap hold the values drawn in reset; vGap and hGap are their
     * minimums, and vGapRND and hGapRND their random spans.
     */
    private int verticalGap = 45;
    private int vGap = 45;
    private int vGapRND = 45;
    private int horizontalGap = 45;
    private int hGap = 45;
    private int hGapRND = 45;
    private boolean up = true;
    /**
     * Turning height for the vertical bounce, recomputed on every reset from midpointY and
     * verticalGap.
     */
    private float maxHeight = 0;
    private float midpointY;
    private float groundY;
    Vector2 acceleration;




    public HyperEnergy(float x, float y, int width, int height, float scrollSpeed, int speed, float groundY) {
        super(x, y, width, height, scrollSpeed);
        r = new Random();
        this.midpointY = groundY / 2;
        this.groundY = groundY;
        this.speed = speed;
        // up still holds its field default of true here, so this branch builds the negative-y
        // vector.
        if(up){
            this.acceleration = new Vector2(0 , -speed);
        } else {
            this.acceleration = new Vector2(0 , speed);
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if(up) {
            // The hitbox uses width on both sides, which matches reset forcing height to equal
            // width.
            boundingRectangle.set(position.x, position.y, width, width);

            // In up mode the object turns at maxHeight while moving toward lower y and at groundY
            // while moving toward higher y. Turns use the speed field, so the random speed from
            // reset lasts only until the first turn.
            if (position.y < maxHeight) {
                velocity.y = speed;
            }
            if(position.y > groundY){
                velocity.y = -speed;
            }
        } else {

            boundingRectangle.set(position.x, position.y, width, width);

            if (position.y > maxHeight) {
                velocity.y = -speed;
            }
            if(position.y < 0){
                velocity.y = speed;
            }
        }

    }


    @Override
    public void toggleXDirection(Scrollable scrollable){

        float offsetX = this.position.x - scrollable.position.x;
        // Only another HyperEnergy triggers the shift; when this object is to the right of the
        // other, nothing changes.
        if(scrollable instanceof HyperEnergy){

            if(offsetX == 0 ) {
                this.position.x += horizontalGap;
                this.velocity.x = scrollable.velocity.x;
            }
            if(offsetX < 0){
                this.position.x -= horizontalGap;
                this.velocity.x = scrollable.velocity.x;
            }
        }
    }
    @Override
    public void reset() {
        super.reset();
        height = width;
        // nextInt needs a positive bound, so a span of 0 keeps the previous gap. Example: vGap 45
        // and vGapRND 45 give a gap of 45..89.
        if(vGapRND > 0 ) {
            verticalGap = r.nextInt(vGapRND) + vGap;
        }

        if(hGapRND > 0 ){
            horizontalGap = r.nextInt(hGapRND) + hGap;
        }
        // speedRND must be above zero; newspeed is applied only as the starting vertical velocity.
        int newspeed = r.nextInt(speedRND) + speedINT;
        if(up) {
            position.y = groundY;
            velocity.y = -newspeed;
            // Example: groundY 640 gives midpointY 320; with verticalGap 60, maxHeight is 380, and
            // the object starts at 640 moving toward lower y.
            maxHeight =midpointY + verticalGap ;
        } else {
            velocity.y = newspeed;
            maxHeight =midpointY - verticalGap ;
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


    /**
     * Always reports no collision, whatever pok is.
     */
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

    public void setUp(boolean up) {
        this.up = up;
        // Only the inherited y field changes; position and velocity keep their values until the
        // next reset.
        if(up){
            this.y = 0;
        }
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }
}
