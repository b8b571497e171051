/*
 * Steps steering actors by hand with a fixed 1/60 s delta and checks where they and their
 * formation targets end up, within generous tolerances.
 */
package com.lorbera.stardefender.gameobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.helper.FormationProvider;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;

class SteeringActorFormationMemberTest {

	@Test
	void aPartSteersToTheTargetTheFormationGivesIt() {
		Part part = new Part(0, 0, 30, 30, 0, 640);
		part.setupMovement();
		part.getTargetLocation().getPosition().set(200, 120);

		// 300 steps of 1/60 s are five simulated seconds; by then the part must be within 1 unit
		// of 200,120.
		for (int i = 0; i < 300; i++) {
			part.act(1 / 60f);
		}

		assertEquals(200, part.getPosition().x, 1);
		assertEquals(120, part.getPosition().y, 1);
	}

	@Test
	void aFormationLeaderMovesItsMembersTargets() {
		Orchant leader = new Orchant(500, 300, 40, 40, 0, 640);
		leader.createFormation(2, 30);
		Part member = new Part(0, 0, 30, 30, 0, 640);
		member.setupMovement();
		leader.addMembers(member);
		leader.setLeader(true);
		leader.setHyperMode(true);

		// A single update must bring the member's target to within 60 units of the leader at
		// 500,300.
		leader.update(1 / 60f);

		assertEquals(500, member.getTargetLocation().getPosition().x, 60);
		assertEquals(300, member.getTargetLocation().getPosition().y, 60);
	}

	/**
	 * Providers without a unit image, whose units carry their own graphics, and of a type other
	 * than the line: their units still take slots around the target.
	 */
	@Test
	void aFormationProviderWithoutAUnitImageAnchorsOnItsTarget() {
		SteeringActor target = new SteeringActor(null, false);
		target.setPosition(400, 300);
		FormationProvider units = new FormationProvider(2, new Vector2(0, 0), target, null, 3, 3, 10);
		Part part = new Part(0, 0, 30, 30, 0, 640);
		FormationProvider parts = new FormationProvider(1, new Vector2(0, 0), target, null, 0, 3, 10,
				new ArrayList<Part>(Arrays.asList(part)));

		for (int i = 0; i < 300; i++) {
			units.update(1 / 60f);
			parts.update(1 / 60f);
		}

		// The tolerance of 150 only requires each follower to settle near the target at 400,300,
		// not on an exact slot.
		Unit unit = units.getSlotMembers().get(0);
		assertEquals(400, unit.getPosition().x, 150);
		assertEquals(300, unit.getPosition().y, 150);
		assertEquals(400, part.getPosition().x, 150);
		assertEquals(300, part.getPosition().y, 150);
	}

	@Test
	void aUnitMovingDownAndLeftIsNotStopped() {
		Unit unit = new Unit(null);
		// With both components negative, the velocity points down and left, and that must not
		// count as stopped.
		unit.getLinearVelocity().set(-200, -200);
		assertFalse(unit.isStop());
	}
}
