/*
 * Always faces independently of its motion, since the constructor passes true, and keeps one
 * target location for its whole life.
 */
package com.lorbera.stardefender.gameobjects.helper;

import com.badlogic.gdx.ai.fma.FormationMember;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.SteeringActor;

/**
 * A steering actor that can hold a slot in a formation: the formation moves its target location,
 * and the member's own behaviors steer it there.
 */
public class SteeringActorFormationMember extends SteeringActor implements FormationMember<Vector2> {

	/**
	 * Made once through newLocation, so it is a TargetLocation; the formation writes slot
	 * positions into this same object.
	 */
	private final Location<Vector2> targetLocation = newLocation();

	public SteeringActorFormationMember(TextureRegion region) {
		super(region, true);
	}

	@Override
	public Location<Vector2> getTargetLocation() {
		return targetLocation;
	}
}
