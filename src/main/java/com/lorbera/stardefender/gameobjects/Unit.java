/*
 * Drives a selectable unit through gdx-ai steering. At construction, an arrive behaviour and two
 * orientation behaviours are combined into one blended behaviour. act chooses which orientation
 * behaviour is live from the distance to the target, then lets the superclass apply the steering.
 * isCollision maps a screen touch into 2D grid space through IsometricHelper and tests it against
 * a square at the unit's position. Hit points, type, size and the active flag are plain state for
 * callers.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.ai.steer.behaviors.Arrive;
import com.badlogic.gdx.ai.steer.behaviors.BlendedSteering;
import com.badlogic.gdx.ai.steer.behaviors.LookWhereYouAreGoing;
import com.badlogic.gdx.ai.steer.behaviors.ReachOrientation;
import com.badlogic.gdx.ai.steer.limiters.AngularLimiter;
import com.badlogic.gdx.ai.steer.limiters.LinearLimiter;
import com.badlogic.gdx.ai.steer.limiters.NullLimiter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.helper.SteeringActorFormationMember;
import com.lorbera.stardefender.helpers.IsometricHelper;

public class Unit extends SteeringActorFormationMember {

    /**
     * Every new unit starts with 1000.
     */
    private int hitPoint = 1000;
    private int unitType;
    private int unitSize;
    private boolean active = false;

    //Arrive steering behavior
    private Arrive<Vector2> arriveSB = new Arrive<Vector2>(this, getTargetLocation())
            .setLimiter(new LinearLimiter(3500f, 1000f))
            .setTimeToTarget(0.1f)
            .setArrivalTolerance(0.001f)
            .setDecelerationRadius(40);

    private ReachOrientation<Vector2> reachOrientationSB = new ReachOrientation<Vector2>(this, getTargetLocation())
            .setLimiter(new AngularLimiter(1f * 100f, 10f * 2f))
            .setTimeToTarget(0.1f)
            .setAlignTolerance(0.001f)
            .setDecelerationRadius(MathUtils.PI);
    private LookWhereYouAreGoing<Vector2> lookWhereYouAreGoingSB = new LookWhereYouAreGoing<Vector2>(this)
            .setLimiter(new AngularLimiter(1f * 100f, 10f * 2f))
            .setTimeToTarget(0.1f)
            .setAlignTolerance(0.001f)
            .setDecelerationRadius(MathUtils.PI);
    private BlendedSteering<Vector2> reachPositionAndOrientationSB = new BlendedSteering<Vector2>(this)
            .setLimiter(NullLimiter.NEUTRAL_LIMITER)
            .add(arriveSB, 1f)
            .add(reachOrientationSB, 1f)
            .add(lookWhereYouAreGoingSB, 1f);

    /**
     * The behaviour field initializers run after super(tex), so getTargetLocation must already
     * return a target by then. Their limits are 3500 linear acceleration, 1000 linear speed, 100
     * angular acceleration and 20 angular speed.
     */
    public Unit(TextureRegion tex) {
        super(tex);
        setSteeringBehavior(reachPositionAndOrientationSB);
    }

    /**
     * The bounds are strict: with position (10, 10) and size 5, tile (12, 14) is accepted but (15,
     * 12) is rejected, since 15 is not below 10 + 5. Both of the remaining branches return false.
     */
    public boolean isCollision(float touchX, float touchY, int size) {

        Vector2 touchTile = IsometricHelper.isoTo2D(touchX, touchY);

        if ((touchTile.x > this.getPosition().x) && (touchTile.x < this.getPosition().x + size)
                && (touchTile.y > this.getPosition().y) && (touchTile.y < this.getPosition().y + size)
        ) {
            return true;
        } else if (((touchTile.x <= this.getPosition().x) || (touchTile.x >= this.getPosition().x + size))
                && ((touchTile.y <= this.getPosition().y) || (touchTile.y >= this.getPosition().y + size))
        ) {
            return false;
        }
        return false;
    }

    /**
     * The distance test uses dst2, a squared distance, so 1000 stands for about 31.6 units.
     * Exactly one of the two orientation behaviours stays enabled.
     */
    @Override
    public void act(float delta) {
        // Far from the target: look where we are going; close to it: reach the target orientation
        lookWhereYouAreGoingSB.setEnabled(getPosition().dst2(getTargetLocation().getPosition()) > 1000);

        if (lookWhereYouAreGoingSB != null) {
            reachOrientationSB.setEnabled(!lookWhereYouAreGoingSB.isEnabled());
        }

        // Then let the superclass actually update the wrapped Actor
        super.act(delta);
    }

    /**
     * Counts as stopped when both linear velocity components are below 1 in size, as with (0.5,
     * -0.9) but not (1, 0).
     */
    public boolean isStop() {
        return Math.abs(getLinearVelocity().x) < 1 && Math.abs(getLinearVelocity().y) < 1;
    }

    public int getHitPoint() {
        return hitPoint;
    }

    public void setHitPoint(int hitPoint) {
        this.hitPoint = hitPoint;
    }

    /**
     * Always null for a unit, so callers cannot use it for overlap tests.
     */
    public Rectangle getBoundingRectangle() {
        return null;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(int unitSize) {
        this.unitSize = unitSize;
    }

}
