/*
 * Moves an object to the left under an optional constant acceleration along -x, and respawns it at
 * a random height just under 640 on reset. update integrates acceleration and velocity only when
 * speed is nonzero, then refreshes the hitbox. Both reset variants redraw the x speed and the
 * height. The collision handlers nudge the object off other scrollables and shelters.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

public class Orchant extends Scrollable{
    Vector2 acceleration;
    /**
     * Margin used by reset(int,int) when the drawn height falls outside 0..640; defaults to 0.
     */
    private int orchantBottomGAP = 0;
    private float groundY;




    public Orchant(float x, float y, int width, int height, float scrollSpeed, float groundY) {
        super(x, y, width, height, scrollSpeed);
        this.groundY = groundY;
    }


    public int getOrchantBottomGAP() {
        return orchantBottomGAP;
    }

    public void setOrchantBottomGAP(int orchantBottomGAP) {
        this.orchantBottomGAP = orchantBottomGAP;
    }
    /**
     * Must be called before update runs with a nonzero speed. Example: speed 50 gives (-50,0), so
     * velocity.x falls by 0.8 per 0.016 s frame.
     */
    public void setAcceleration(int speed){
        this.speed = speed;
        acceleration = new Vector2(-speed , 0);
    }

    @Override
    public void update(float delta) {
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

        velocity.x = r.nextInt(speedRND) + speedINT;
        // positionRND must be positive. Example: positionRND 200 gives y in 441..640.
        position.y = 640 - r.nextInt(positionRND);
        if(speed != 0){
            acceleration.x =0;
        }
    }

    @Override
    public void reset(int sizeindex, int speedindex) {
        super.reset();
        velocity.x = r.nextInt(speedRND) + speedINT;
        super.resize();
        if(sizeindex > 0){
            super.resize(sizeindex);
        }
        if(speedindex >0){
            super.respeed(speedindex);
        }
        position.y = 640 - r.nextInt(positionRND);
        // y falls below 0 only when positionRND is above 641; it is then replaced by
        // orchantBottomGAP.
        if(position.y <0){
            position.y = orchantBottomGAP;
        }
        if(position.y >640){
            position.y = 640 - orchantBottomGAP;
        }
    }




    @Override
    public void toggleXDirection(Scrollable scrollable){
        float offsetX = this.position.x - scrollable.position.x;
        // An equal x steps the object 5 right and a smaller x steps it 5 left; either case copies
        // the other object's x velocity. A larger x changes nothing.
        if(offsetX == 0 ) {
            this.position.x += 5;
            this.velocity.x = scrollable.velocity.x;
        }
        if(offsetX < 0){
            this.position.x -= 5;
            this.velocity.x = scrollable.velocity.x;
        }
    }

    @Override
    public void shelterCollision(Scrollable scrollable) {
        float offsetY = this.position.y - scrollable.position.y;

        // The object always moves 10 left. It gains 5 in y when at or below the shelter's y and
        // loses 5 when above it.
        if(offsetY <= 0 ) {
            this.position.x -= 10;
            this.position.y += 5;
        }
        if(offsetY > 0){
            this.position.x -= 10;
            this.position.y -= 5;
        }
    }
}
