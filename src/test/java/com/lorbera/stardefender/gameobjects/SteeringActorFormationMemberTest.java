package com.lorbera.stardefender.gameobjects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SteeringActorFormationMemberTest {

	@Test
	void aPartSteersToTheTargetTheFormationGivesIt() {
		Part part = new Part(0, 0, 30, 30, 0, 640);
		part.setupMovement();
		part.getTargetLocation().getPosition().set(200, 120);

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

		leader.update(1 / 60f);

		assertEquals(500, member.getTargetLocation().getPosition().x, 60);
		assertEquals(300, member.getTargetLocation().getPosition().y, 60);
	}
}
