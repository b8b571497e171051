/*
 * Drives a jelly that falls under a constant downward acceleration while it scrolls, with its
 * vertical speed redrawn on each reset. When it meets another object it is nudged left, and also
 * down if that object is a Jelly or Pok, taking on the other object's velocity. A shelter lifts
 * it, and a pillar recycles it once it is above y 637.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

public class Jelly  extends Scrollable{

    private Vector2 acceleration;
    private float groundY;

    public Jelly(float x, float y, int width, int height, float scrollSpeed, float groundY) {
        super(x, y, width, height, scrollSpeed);
        this.groundY = groundY;
    }

    /**
     * acceleration exists only after this call; update and reset touch it only while speed is
     * nonzero. Example: speed 100 gives (0,-100), so velocity.y drops by 1.6 per 0.016 s frame.
     */
    public void setAcceleration(int speed){
        this.speed = speed;
        acceleration = new Vector2(0 , -speed);
    }

    @Override
    public void update(float delta) {
        if (speed != 0) {
            // cpy keeps the stored acceleration and velocity vectors from being scaled in place.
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

        // speedRND must be positive. The drawn value replaces any speed built up by acceleration.
        velocity.y = r.nextInt(speedRND) + speedINT;
        if(speed != 0){
            acceleration.x =0;
        }
    }

    @Override
    public void reset(int sizeindex, int speedindex) {
        super.reset();
        velocity.y = r.nextInt(speedRND) + speedINT;

        super.resize();
        // An index of 0 or below keeps the base size set by resize().
        if(sizeindex > 0){
            super.resize(sizeindex);
        }
        if(speedindex > 0){
            super.respeed(speedindex);
        }
    }


    @Override
    public void toggleXDirection(Scrollable scrollable){
        float offsetX = this.position.x - scrollable.position.x;
        float offsetY = this.position.y - scrollable.position.y;
        // Crabs never cause a horizontal nudge. For other objects, an equal or smaller x moves the
        // jelly 5 left and copies their x velocity; a larger x leaves it alone.
        if(!(scrollable instanceof Crab)){
            if(offsetX == 0 ) {
                this.position.x -=5;
                this.velocity.x = scrollable.velocity.x;
            }
            if(offsetX < 0){
                this.position.x -=5;
                this.velocity.x = scrollable.velocity.x;
            }
        }
        // The single | evaluates both instanceof tests; only a Jelly or Pok causes the vertical
        // nudge.
        if(scrollable instanceof Jelly |  scrollable instanceof Pok){
            if(offsetY == 0 ) {
                this.position.y -=5;
                this.velocity.y = scrollable.velocity.y;
            }
            if(offsetY < 0){
                this.position.y -=5;
                this.velocity.y = scrollable.velocity.y;
            }
        }
    }

    @Override
    public void shelterCollision(Scrollable scrollable) {
        float offsetY = this.position.y - scrollable.position.y;

        // Both branches act alike: the jelly moves 10 left and 30 up in y, whatever the vertical
        // offset.
        if(offsetY <= 0 ) {
            this.position.x -= 10;
            this.position.y += 30;
        }
        if(offsetY > 0){
            this.position.x -= 10;
            this.position.y += 30;
        }
    }

    @Override
    public void pillarCollision(Scrollable scrollable) {
        // Only a jelly above y 637 is recycled; one lower down ignores the pillar.
        if(this.position.y > 637 ){
            this.reset();
        }

    }
}
