/*
 * Scrolls a game object across the screen by its velocity each frame, and steers it with gdx-ai
 * behaviours and formations while hyper mode is on. update moves the object, then resetLogic flags
 * it once it has passed its off-screen line. reset, resize and respeed then pick a new position,
 * size and speed from the base values (x, y, widthINT, speedINT) plus the RND ranges given through
 * setters. Steering has no effect until setupMovement has built the behaviours, and
 * setFormationType needs createFormation or setFormation to have run first. Subclasses replace
 * update, reset and the collision hooks.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.ai.fma.Formation;
import com.badlogic.gdx.ai.fma.FormationPattern;
import com.badlogic.gdx.ai.fma.FreeSlotAssignmentStrategy;
import com.badlogic.gdx.ai.fma.patterns.DefensiveCircleFormationPattern;
import com.badlogic.gdx.ai.steer.behaviors.Arrive;
import com.badlogic.gdx.ai.steer.behaviors.BlendedSteering;
import com.badlogic.gdx.ai.steer.behaviors.LookWhereYouAreGoing;
import com.badlogic.gdx.ai.steer.behaviors.ReachOrientation;
import com.badlogic.gdx.ai.steer.limiters.AngularLimiter;
import com.badlogic.gdx.ai.steer.limiters.LinearLimiter;
import com.badlogic.gdx.ai.steer.limiters.NullLimiter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.background.Far;
import com.lorbera.stardefender.gameobjects.background.Pipe;
import com.lorbera.stardefender.gameobjects.helper.SteeringActorFormationMember;
import com.lorbera.stardefender.gameobjects.helper.formation.DefensiveLineFormationPattern;
import com.lorbera.stardefender.gameobjects.helper.formation.DefensiveWedgeFormationPattern;
import com.lorbera.stardefender.helpers.AssetLoader;

import java.util.Random;

public class Scrollable extends SteeringActorFormationMember {

    /**
     * Set back to zero by every resetLogic call.
     */
    protected int refreshcuttoff = 0;
    protected ScrollableData data = new ScrollableData();
    protected Boolean stop = false;
    private boolean special = false;
    private boolean invulnerable = false;
    private boolean scene = false;
    private boolean giant = false;

    //Arrive steering behavior
    private Arrive<Vector2> arriveSB;
    private ReachOrientation<Vector2> reachOrientationSB;
    private LookWhereYouAreGoing<Vector2> lookWhereYouAreGoingSB;
    private BlendedSteering<Vector2> reachPositionAndOrientationSB;

    private Formation<Vector2> formation;
    protected int tier;
    private boolean hyperMode;
    private boolean leader;

    public void setScrolledLeft(boolean isScrolledLeft) {
        this.isScrolledLeft = isScrolledLeft;
    }


    protected Vector2 velocity;

    /**
     * The INT fields are base values, kept apart from the current width, height and speed so that
     * resize and respeed can vary around them. Each RND field is the exclusive upper bound passed
     * to Random.nextInt, so it must be above zero before any method that uses it runs.
     */
    protected int widthINT;
    protected int heightINT;
    protected int width;
    protected int height;
    protected int speedINT;
    protected int sizeRND;
    protected int speedRND;
    protected int positionRND;
    protected int sizeINT;
    protected int speed;
    protected int size;

    /**
     * Spawn base coordinates read by reset; the current location is held in position instead.
     */
    protected float x;
    protected float y;

    protected Random r;
    /**
     * Raised by resetLogic once the object passes its off-screen line, and cleared only by reset
     * or setScrolledLeft.
     */
    private boolean isScrolledLeft;
    protected Rectangle boundingRectangle;
    Vector2 acceleration;
    private Color color;

    /**
     * speedINT keeps the scroll speed truncated toward zero, so -59.7 becomes -59. velocity keeps
     * the exact value until respeed or a subclass reset overwrites it.
     */
    public Scrollable(float x, float y, int width, int height, float scrollSpeed) {
        super(AssetLoader.arrow);
        position = new Vector2(x, y);
        velocity = new Vector2(scrollSpeed, 0);

        this.widthINT = width;
        this.heightINT = height;
        this.width = width;
        this.height = height;
        this.speedINT = (int) scrollSpeed;
        this.x = x;
        this.y = y;

        r = new Random();
        isScrolledLeft = false;
        boundingRectangle = new Rectangle();

        color = AssetLoader.caveShade;

    }

    public boolean isScene() {
        return scene;
    }

    public void setScene(boolean scene) {
        this.scene = scene;
    }

    public boolean isHyperMode() {
        return hyperMode;
    }

    public void setHyperMode(boolean hyperMode) {
        this.hyperMode = hyperMode;
    }

    /**
     * In hyper mode, a leader whose formation has a pattern updates its members' slot targets
     * instead of steering itself, and every other object runs its own steering. The scroll step
     * and the off-screen check still run after that in every case.
     */
    public void update(float delta) {
        if (hyperMode) {
            if (leader && formation != null && formation.getPattern() != null) {
                formation.updateSlots();
            } else {
                this.act(delta);
            }
        }

        // cpy leaves velocity itself unscaled; velocity (-60, 0) with delta 0.5 moves position by
        // (-30, 0).
        position.add(velocity.cpy().scl(delta));
        resetLogic(delta);
    }

    /**
     * Each kind has its own off-screen line: Pipe at x -960, Far once its whole width has passed x
     * 0, and everything else at x -300. The flag is only ever raised here, never cleared.
     */
    public void resetLogic(float RunTime) {
        refreshcuttoff = 0;
        if (this.position.x < -960 && this instanceof Pipe) {
            this.setScrolledLeft(true);
        }
        if (this.position.x < -width && this instanceof Far) {
            this.setScrolledLeft(true);
        }
        if (this.position.x < -300 && !(this instanceof Pipe) & !(this instanceof Far)) {
            this.setScrolledLeft(true);
        }

    }

    public void reset() {
        // positionRND must be above zero, because Random.nextInt rejects a bound of zero or less.
        // The new x lands in [x, x + positionRND - 1], and y is chosen the same way.
        position.x = r.nextInt(positionRND) + x;
        position.y = r.nextInt(positionRND) + y;
        setScrolledLeft(false);
    }

    /**
     * Makes only one change: a positive speed index respeeds the object, otherwise it is resized
     * with the size index.
     */
    public void reset(int size, int speed) {


        if (speed > 0) {
            respeed(speed);

        } else {

            resize(size);
        }

    }

    /**
     * width becomes widthINT plus 0 to sizeRND - 1. Objects that are not scenes stay square; scene
     * objects keep their height.
     */
    public void resize() {
        width = r.nextInt(sizeRND) + widthINT;
        if (!scene) {
            height = width;
        }
    }

    /**
     * Raises both the base speed, which later respeed calls build on, and the live horizontal
     * velocity.
     */
    public void AddhorizontalSpeed(int speed) {
        speedINT = speedINT + speed;

        velocity.x = velocity.x + speed;


    }


    /**
     * Because | binds tighter than &&, the first test reads as tier under 15 and one of the five
     * listed types; any other type is left untouched. Below tier 15, velocity.x is (random
     * 0..speedRND-1 + speedINT) * index, and a speedRND of 0 is raised to 1 so that nextInt gets a
     * valid bound, which gives speedINT * index. From tier 15 up the spread is fixed at its top:
     * speedRND 3, speedINT 10 and index 2 give (3 + 10) * 2 + 1 = 27.
     */
    public void respeed(int index) {
        if (tier < 15 && this instanceof Crab | this instanceof Part | this instanceof Orchant | this instanceof Shelter | this instanceof Pillar) {
            if (speedRND == 0)
                speedRND = 1;
            velocity.x = (r.nextInt(speedRND) + speedINT) * index;

        } else if (this instanceof Crab | this instanceof Part | this instanceof Orchant | this instanceof Shelter | this instanceof Pillar) {
            // set the speed but dont randomize it
            velocity.x = (speedRND + speedINT) * index + 1;
        }
    }

    /**
     * Giant objects scale the base width by index and stay square, so widthINT 20 with index 3
     * gives 60 by 60. Other objects ignore index and get a random resize.
     */
    public void resize(int index) {
        if (giant) {
            width = widthINT * index;
            height = width;
        } else {
            resize();
        }
    }

    /**
     * The limits are 3500 linear acceleration and 1000 linear speed, 100 angular acceleration and
     * 20 angular speed. The three behaviours are blended with equal weight 1 and no further limit,
     * and act keeps one of the two orientation behaviours switched off. act does nothing until
     * this has run.
     */
    public void setupMovement() {
        arriveSB = new Arrive<Vector2>(this, getTargetLocation())
                .setLimiter(new LinearLimiter(3500f, 1000f))
                .setTimeToTarget(0.1f)
                .setArrivalTolerance(0.001f)
                .setDecelerationRadius(40);

        reachOrientationSB = new ReachOrientation<Vector2>(this, getTargetLocation())
                .setLimiter(new AngularLimiter(1f * 100f, 10f * 2f))
                .setTimeToTarget(0.1f)
                .setAlignTolerance(0.001f)
                .setDecelerationRadius(MathUtils.PI);

        lookWhereYouAreGoingSB = new LookWhereYouAreGoing<Vector2>(this)
                .setLimiter(new AngularLimiter(1f * 100f, 10f * 2f))
                .setTimeToTarget(0.1f)
                .setAlignTolerance(0.001f)
                .setDecelerationRadius(MathUtils.PI);


        reachPositionAndOrientationSB = new BlendedSteering<Vector2>(this)
                .setLimiter(NullLimiter.NEUTRAL_LIMITER)
                .add(arriveSB, 1f)
                .add(reachOrientationSB, 1f)
                .add(lookWhereYouAreGoingSB, 1f);
        setSteeringBehavior(reachPositionAndOrientationSB);

    }

    public void stop() {
        velocity.x = 0;
        velocity.y = 0;
    }


    public boolean isScrolledLeft() {

        return isScrolledLeft;
    }

    /**
     * Right edge of the object: position.x plus the current width.
     */
    public float getTailX() {

        return position.x + width;
    }


    @Override
    public float getX() {

        return position.x;
    }

    @Override
    public float getY() {

        return position.y;
    }

    @Override
    public float getWidth() {

        return width;
    }

    @Override
    public float getHeight() {

        return height;
    }

    /**
     * Returns the live vector, so changing it moves the object.
     */
    @Override
    public Vector2 getPosition() {
        return position;
    }

    /**
     * Replaces the vector reference, so a caller still holding the old vector no longer moves the
     * object.
     */
    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public int getWidthINT() {
        return widthINT;
    }

    public void setWidthINT(int widthINT) {
        this.widthINT = widthINT;
    }

    public int getHeightINT() {
        return heightINT;
    }

    public void setHeightINT(int heightINT) {
        this.heightINT = heightINT;
    }

    public int getSpeed() {

        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speedINT = speed;
        this.speed = speed;
    }

    public int getSpeedRND() {
        return speedRND;
    }

    public void setSpeedRND(int speedRND) {
        this.speedRND = speedRND;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.sizeINT = size;
        this.size = size;
    }

    public int getSizeRND() {
        return sizeRND;
    }

    public void setSizeRND(int sizeRND) {
        this.sizeRND = sizeRND;
    }

    public int getPositionRND() {
        return positionRND;
    }

    public void setPositionRND(int positionRND) {
        this.positionRND = positionRND;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Stores the spawn base x that reset reads, without moving the object; getX still reads
     * position.x.
     */
    @Override
    public void setX(float X) {
        this.x = X;
    }

    /**
     * Same as setX: changes the spawn base y, not the current position.
     */
    @Override
    public void setY(float y) {
        this.y = y;
    }

    /**
     * Base hook that reports no collision with a Pok.
     */
    public boolean collides(Pok pok) {
        return false;
    }

    /**
     * Holds whatever a subclass update last set; the base class never fills it.
     */
    public Rectangle getBoundingRectangle() {
        return boundingRectangle;
    }

    public boolean intersects(Rectangle other) {
        return Intersector.overlaps(boundingRectangle, other);
    }


    /**
     * Eel blockers are ignored. An object at exactly the blocker's x is pushed 5 to the right, and
     * one lying to the left of it is pushed 5 to the left; either way it takes the blocker's
     * horizontal speed. For example, x 100 against a blocker at 120 moves to 95. An object lying
     * to the right is left as it is.
     */
    public void toggleXDirection(Scrollable blocker) {
        float offsetX = this.position.x - blocker.position.x;
        if (!(blocker instanceof Eel)) {
            if (offsetX == 0) {
                this.position.x += 5;
                this.velocity.x = blocker.velocity.x;
            }
            if (offsetX < 0) {
                this.position.x -= 5;
                this.velocity.x = blocker.velocity.x;
            }
        }
    }


    /**
     * The base version does nothing; Shelter and Star override it.
     */
    public void shelterCollision(Scrollable blocker) {

    }

    /**
     * Only an object already below y 3 is sent back through reset.
     */
    public void pillarCollision(Scrollable blocker) {

        if (position.y < 3) {
            reset();

        }
    }

    /**
     * Type 1 builds a line pattern with fixed arguments and ignores size, while types 2 and 3
     * build wedge and circle patterns from size. Any other type passes a null pattern, which
     * update and addMembers treat as having no formation. This object becomes the formation's
     * anchor, and slots go to members through FreeSlotAssignmentStrategy.
     */
    public void createFormation(int type, int size) {
        FormationPattern<Vector2> pattern = null;

        switch (type
                ) {
            case 1:
                pattern = new DefensiveLineFormationPattern<Vector2>(100f, 25f, 10);
                break;

            case 2:
                pattern = new DefensiveWedgeFormationPattern<Vector2>(size);
                break;

            case 3:
                pattern = new DefensiveCircleFormationPattern<Vector2>(size);
                break;

            default:
                break;
        }

        setFormation(new Formation<>(this, pattern, new FreeSlotAssignmentStrategy()));
    }


    @Override
    public void act(float delta) {
        // Steering behaviors only exist once setupMovement() has been called
        if (lookWhereYouAreGoingSB != null && reachOrientationSB != null) {
            // dst2 is the squared distance, so the threshold 1000 means about 31.6 units. Farther
            // away than that, the object faces its direction of travel; closer in, it turns to the
            // target's orientation.
            lookWhereYouAreGoingSB.setEnabled(getPosition().dst2(getTargetLocation().getPosition()) > 1000);
            reachOrientationSB.setEnabled(!lookWhereYouAreGoingSB.isEnabled());
            super.act(delta);
        }

    }

    /**
     * Members are added only while the formation has a pattern. The method is synchronized, so
     * calls on this object add members one at a time.
     */
    public synchronized void addMembers(Scrollable member) {

        if (formation != null && formation.getPattern() != null) {
            formation.addMember(member);
        }
    }

    public int getSpeedINT() {
        return speedINT;
    }

    public void setSpeedINT(int speedINT) {
        this.speedINT = speedINT;
    }

    /**
     * Returns the live vector, so changing it changes the velocity.
     */
    public Vector2 getVelocity() {
        return velocity;
    }

    public void setOffScreenY(boolean isOffScreenY) {
    }

    public int getTier() {
        return tier;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    @Override
    public Color getColor() {
        // Invulnerable objects are drawn in the ghost colour, whatever colour is stored.
        if (invulnerable) {
            return AssetLoader.ghost;
        } else {
            return color;
        }

    }

    @Override
    public void setColor(Color color) {
        // The new colour is kept only on a random coin flip, so about half the calls change
        // nothing.
        if (r.nextBoolean()) {
            this.color = color;
        }
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /**
     * Order matters: reset picks the new place first, then stop zeroes any velocity that a
     * subclass reset has just set.
     */
    public void resetandStop() {
        this.reset();
        this.stop();
    }

    public boolean isGiant() {
        return giant;
    }

    public void setGiant(boolean giant) {
        this.giant = giant;
    }

    public Formation<Vector2> getFormation() {
        return formation;
    }

    public void setFormation(Formation<Vector2> formation) {
        this.formation = formation;
    }

    /**
     * Uses the size field for the wedge and circle patterns, since there is no size parameter.
     * formation must already exist, because its pattern is swapped in place; any other type sets a
     * null pattern.
     */
    public void setFormationType(int type) {
        FormationPattern<Vector2> pattern = null;

        switch (type) {
            case 1:
                pattern = new DefensiveLineFormationPattern<Vector2>(100f, 25f, 10);
                break;

            case 2:
                pattern = new DefensiveWedgeFormationPattern<Vector2>(size);
                break;

            case 3:
                pattern = new DefensiveCircleFormationPattern<Vector2>(size);
                break;

            default:
                break;
        }
        formation.setPattern(pattern);
    }

    public boolean isLeader() {
        return leader;
    }

    public void setLeader(boolean leader) {
        this.leader = leader;
    }
}
