/*
 * Moves a star that respawns at a negative y with a negative vertical speed, optionally under a
 * constant vertical acceleration set by setAcceleration. update applies the acceleration, runs the
 * scrolling update and refreshes the bounding rectangle. The two reset methods place, resize and
 * respeed the star again, and the collision overrides push it away from blockers.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Vector2;

public class Star extends Scrollable {

    private float groundY;


    private Vector2 acceleration;

    public Star(float x, float y, int width, int height, float scrollSpeed, float groundY) {
        super(x, y, width, height, scrollSpeed);

        this.groundY = groundY;

    }

    /**
     * speed also acts as the switch for acceleration: update and reset touch acceleration only
     * when speed is nonzero, and acceleration stays null until this method runs.
     */
    public void setAcceleration(int speed) {
        this.speed = speed;
        acceleration = new Vector2(0, speed);
    }


    @Override
    public void update(float delta) {

        if (this.speed != 0) {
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
        // Replaces the y picked by super.reset: positionRND 100 and y 20 give a y between -119 and
        // -20. speedRND must be above zero here too.
        position.y = -r.nextInt(positionRND) - y;
        velocity.y = -(r.nextInt(speedRND) + speedINT);

        if (this.speed != 0) {
            acceleration.x = 0;
        }
    }

    @Override
    public void reset(int sizeindex, int speedindex) {
        super.reset();
        position.y = -r.nextInt(positionRND) - y;
        velocity.y = -(r.nextInt(speedRND) + speedINT);

        // A random resize always happens first. A positive sizeindex then clears any acceleration
        // and applies resize(sizeindex), which scales a giant or resizes again at random.
        super.resize();
        if (sizeindex > 0) {
            if (this.speed != 0) {
                acceleration.y = 0;
                acceleration.x = 0;
            }
            super.resize(sizeindex);
        }

        // respeed changes velocity.x only when this object is one of the types it lists.
        if (speedindex > 0) {
            super.respeed(speedindex);
        }

    }

    @Override
    public void toggleXDirection(Scrollable blocker) {
        float offsetX = this.position.x - blocker.position.x;
        float offsetY = this.position.y - blocker.position.y;
        // Crab blockers skip the horizontal push. With a Star or Pok blocker, a star level with or
        // below it moves up 5 and takes its vertical speed, so y 40 against a blocker at 50
        // becomes 45.
        if (!(blocker instanceof Crab)) {
            if (offsetX == 0) {
                this.position.x += 5;
                this.velocity.x = blocker.velocity.x;
            }
            if (offsetX < 0) {
                this.position.x -= 5;
                this.velocity.x = blocker.velocity.x;
            }
        }
        if (blocker instanceof Star | blocker instanceof Pok) {
            if (offsetY == 0) {
                this.position.y += 5;
                this.velocity.y = blocker.velocity.y;
            }
            if (offsetY < 0) {
                this.position.y += 5;
                this.velocity.y = blocker.velocity.y;
            }
        }
    }

    @Override
    public void shelterCollision(Scrollable blocker) {
        // Both branches apply the same shift, so any shelter hit moves the star 10 left and 30
        // down.
        float offsetY = this.position.y - blocker.position.y;
        if (offsetY <= 0) {
            this.position.x -= 10;
            this.position.y -= 30;
        }
        if (offsetY > 0) {
            this.position.x -= 10;
            this.position.y -= 30;
        }

    }
}
