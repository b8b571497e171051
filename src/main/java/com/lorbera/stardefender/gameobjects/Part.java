/*
 * Moves a part to the left under an optional constant acceleration along -x. reset respawns it
 * with a random x speed and a height near 640, clamped with partBottomGAP. reset(int,int) also
 * rescales size and speed, but bases the height on the inherited y field. update integrates motion
 * only when speed is nonzero and refreshes the hitbox.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

public class Part extends Scrollable{
    Vector2 acceleration;

    /**
     * Margin used to clamp the height drawn in reset(); protected, and 0 unless set.
     */
    protected int partBottomGAP ;

    public Part(float x, float y, int width, int height, float scrollSpeed, float groundY) {
        super(x, y, width, height, scrollSpeed);
    }


    /**
     * acceleration stays null until this is called, so it must come before any update with a
     * nonzero speed.
     */
    public void setAcceleration(int speed){
        this.speed = speed;
        acceleration = new Vector2(-speed , 0);
    }

    @Override
    public void update(float delta) {
        if (speed != 0) {
            // cpy keeps the stored vectors from being scaled in place.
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
        // Lowers the inherited y field by a random amount. reset(int,int) bases position.y on that
        // field, so repeated resets can keep lowering it.
        this.y = this.y - r.nextInt(positionRND);
        if(speed != 0){
            acceleration.x =0;
        }
        // Example: positionRND 100 gives y in 541..640. A value below 0, possible only when
        // positionRND is above 641, becomes partBottomGAP.
        position.y = 640 -r.nextInt(positionRND);
        if(position.y <0){
            position.y = partBottomGAP;
        }
        if(position.y >640){
            position.y = 640 - partBottomGAP;
        }
    }

    public int getPartBottomGAP() {
        return partBottomGAP;
    }

    public void setPartBottomGAP(int partBottomGAP) {
        this.partBottomGAP = partBottomGAP;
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
        // The height comes from the y field rather than 640, and no clamp follows.
        position.y = y- r.nextInt(positionRND);
    }





    @Override
    public void toggleXDirection(Scrollable scrollable){
        float offsetX = this.position.x - scrollable.position.x;
        // An equal x steps the part 5 right and a smaller x steps it 5 left, copying the other
        // object's x velocity; a larger x changes nothing.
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

        // The part always moves 10 left; it moves +5 in y at or below the shelter's y and -5 above
        // it.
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
