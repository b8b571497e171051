/*
 * Each frame, act() lets the steering behavior write an acceleration into a shared buffer.
 * applySteering then integrates velocity and position from it and copies the result onto the
 * scene2d actor, so drawing and steering see one position. The gdx-ai getters and setters expose
 * the same fields the behaviors read. setPosition keeps the steering position in step when
 * anything else moves the actor. TargetLocation gives formations plain points that use the same
 * angle convention.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.ai.steer.Steerable;
import com.badlogic.gdx.ai.steer.SteeringAcceleration;
import com.badlogic.gdx.ai.steer.SteeringBehavior;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A scene2d actor moved by a gdx-ai steering behavior. act() asks the behavior for an
 * acceleration and integrates it, within the actor's limits, into position and orientation.
 * Orientation 0 faces +y, as gdx-ai's angle convention has it.
 */
public class SteeringActor extends Actor implements Steerable<Vector2> {

	/**
	 * One buffer for all instances: each act() fills it and uses it before returning, so nothing
	 * carries over from one actor to the next.
	 */
	private static final SteeringAcceleration<Vector2> steeringOutput = new SteeringAcceleration<Vector2>(new Vector2());

	/**
	 * Protected so subclasses can move the steering position; it reaches the drawn actor only
	 * through applySteering or setPosition.
	 */
	protected Vector2 position = new Vector2();
	private final Vector2 linearVelocity = new Vector2();
	private float angularVelocity;
	private float orientation;
	private boolean independentFacing;
	private boolean tagged;
	private TextureRegion region;
	private SteeringBehavior<Vector2> steeringBehavior;

	// The limits default to those of the project's Arrive and orientation limiters.
	private float zeroLinearSpeedThreshold = 0.001f;
	private float maxLinearSpeed = 1000;
	private float maxLinearAcceleration = 3500;
	private float maxAngularSpeed = 100;
	private float maxAngularAcceleration = 20;

	/**
	 * With independentFacing the orientation follows the angular acceleration; without it the
	 * actor faces the way it moves.
	 */
	public SteeringActor(TextureRegion region, boolean independentFacing) {
		this.region = region;
		this.independentFacing = independentFacing;
	}

	@Override
	public void act(float delta) {
		// Without a behavior the actor keeps its position and velocity, and only scene2d actions
		// run.
		if (steeringBehavior != null) {
			steeringBehavior.calculateSteering(steeringOutput);
			applySteering(steeringOutput, delta);
		}
		// Runs after steering, so an action that calls setPosition this frame wins over the
		// steered position.
		super.act(delta);
	}

	private void applySteering(SteeringAcceleration<Vector2> steering, float delta) {
		// Position moves with the previous frame's velocity before the velocity is updated, so a
		// new acceleration shows in position one frame later. Only the speed is capped here;
		// maxLinearAcceleration is not applied in this method.
		position.mulAdd(linearVelocity, delta);
		linearVelocity.mulAdd(steering.linear, delta).limit(maxLinearSpeed);

		if (independentFacing) {
			// Same order as the linear part: orientation uses the old angular velocity, then the
			// new one is clamped. For example, 99.9 plus an angular acceleration of 5 over 0.1 s
			// clamps to the default 100.
			orientation += angularVelocity * delta;
			angularVelocity = MathUtils.clamp(angularVelocity + steering.angular * delta, -maxAngularSpeed, maxAngularSpeed);
		} else if (!linearVelocity.isZero(zeroLinearSpeedThreshold)) {
			orientation = vectorToAngle(linearVelocity);
		}
		// super.setPosition updates only the actor; the override would just copy the same values
		// back into position.
		super.setPosition(position.x, position.y);
		// Orientation is in radians and actor rotation in degrees: velocity (1, 0) gives atan2(-1,
		// 0) = -π/2, drawn as -90°.
		setRotation(orientation * MathUtils.radiansToDegrees);
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		// Keeps the steering position equal to the actor's; without it the next applySteering
		// would move the actor back.
		position.set(x, y);
	}

	public TextureRegion getRegion() {
		return region;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public void setSteeringBehavior(SteeringBehavior<Vector2> steeringBehavior) {
		this.steeringBehavior = steeringBehavior;
	}

	@Override
	public Vector2 getPosition() {
		return position;
	}

	@Override
	public float getOrientation() {
		return orientation;
	}

	@Override
	public void setOrientation(float orientation) {
		this.orientation = orientation;
	}

	@Override
	public Vector2 getLinearVelocity() {
		return linearVelocity;
	}

	@Override
	public float getAngularVelocity() {
		return angularVelocity;
	}

	@Override
	public float getBoundingRadius() {
		// Half the larger side: a 40x20 actor has a radius of 20.
		return Math.max(getWidth(), getHeight()) / 2;
	}

	@Override
	public boolean isTagged() {
		return tagged;
	}

	@Override
	public void setTagged(boolean tagged) {
		this.tagged = tagged;
	}

	@Override
	public float vectorToAngle(Vector2 vector) {
		// Angle 0 is +y and angles grow counterclockwise: (0, 1) gives 0 and (-1, 0) gives π/2.
		return (float) Math.atan2(-vector.x, vector.y);
	}

	@Override
	public Vector2 angleToVector(Vector2 outVector, float angle) {
		// Inverse of vectorToAngle: π/2 gives (-1, 0).
		outVector.x = -(float) Math.sin(angle);
		outVector.y = (float) Math.cos(angle);
		return outVector;
	}

	@Override
	public Location<Vector2> newLocation() {
		// Behaviors and formations get TargetLocation points that share this angle convention.
		return new TargetLocation();
	}

	@Override
	public float getZeroLinearSpeedThreshold() {
		return zeroLinearSpeedThreshold;
	}

	@Override
	public void setZeroLinearSpeedThreshold(float value) {
		zeroLinearSpeedThreshold = value;
	}

	@Override
	public float getMaxLinearSpeed() {
		return maxLinearSpeed;
	}

	@Override
	public void setMaxLinearSpeed(float maxLinearSpeed) {
		this.maxLinearSpeed = maxLinearSpeed;
	}

	@Override
	public float getMaxLinearAcceleration() {
		return maxLinearAcceleration;
	}

	@Override
	public void setMaxLinearAcceleration(float maxLinearAcceleration) {
		this.maxLinearAcceleration = maxLinearAcceleration;
	}

	@Override
	public float getMaxAngularSpeed() {
		return maxAngularSpeed;
	}

	@Override
	public void setMaxAngularSpeed(float maxAngularSpeed) {
		this.maxAngularSpeed = maxAngularSpeed;
	}

	@Override
	public float getMaxAngularAcceleration() {
		return maxAngularAcceleration;
	}

	@Override
	public void setMaxAngularAcceleration(float maxAngularAcceleration) {
		this.maxAngularAcceleration = maxAngularAcceleration;
	}

	/**
	 * A bare point with an orientation: the slot targets a formation moves and the drift offset
	 * it keeps.
	 */
	public static class TargetLocation implements Location<Vector2> {

		/**
		 * Final and handed out by getPosition, so callers move the target in place.
		 */
		private final Vector2 position = new Vector2();
		private float orientation;

		@Override
		public Vector2 getPosition() {
			return position;
		}

		@Override
		public float getOrientation() {
			return orientation;
		}

		@Override
		public void setOrientation(float orientation) {
			this.orientation = orientation;
		}

		@Override
		public float vectorToAngle(Vector2 vector) {
			return (float) Math.atan2(-vector.x, vector.y);
		}

		@Override
		public Vector2 angleToVector(Vector2 outVector, float angle) {
			outVector.x = -(float) Math.sin(angle);
			outVector.y = (float) Math.cos(angle);
			return outVector;
		}

		@Override
		public Location<Vector2> newLocation() {
			return new TargetLocation();
		}
	}
}
