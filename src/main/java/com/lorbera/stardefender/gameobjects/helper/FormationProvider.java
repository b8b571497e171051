/*
 * Builds a gdx-ai formation anchored on a given SteeringActor, using a defensive line pattern and
 * free slot assignment, and steps it each frame. One constructor creates its own Unit members from
 * an image. The other takes ready Scrollables and keeps them in a separate list, leaving members
 * empty. update must run each frame: it recomputes slot targets, then acts the anchor and every
 * member.
 */
package com.lorbera.stardefender.gameobjects.helper;

import com.badlogic.gdx.ai.fma.Formation;
import com.badlogic.gdx.ai.fma.FreeSlotAssignmentStrategy;
import com.badlogic.gdx.ai.fma.SlotAssignmentStrategy;
import com.badlogic.gdx.ai.steer.behaviors.Arrive;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.Scrollable;
import com.lorbera.stardefender.gameobjects.SteeringActor;
import com.lorbera.stardefender.gameobjects.Unit;
import com.lorbera.stardefender.gameobjects.helper.formation.DefensiveLineFormationPattern;

import java.util.ArrayList;

public class FormationProvider {


  int numberOfUnit = 0;
  /**
   * leader is null when no unit image is given, and update never acts on it.
   */
  private SteeringActor leader, targetLocation;
  SlotAssignmentStrategy<Vector2> slotAssignmentStrategy;
  Formation<Vector2> formation;
  ArrayList<Unit> members;
  DefensiveLineFormationPattern<Vector2> formationPattern;
  ArrayList<Scrollable> collections;

  public FormationProvider(int type, Vector2 initialLocation, SteeringActor targetlocation, TextureRegion unitImage, int numberOfUnit, int unitPerLine, int speed) {

    // The formation is anchored on targetLocation. The leader is made only when unitImage is
    // non-null.
    targetLocation = targetlocation;
    if (unitImage != null) {
      leader = new SteeringActor(unitImage, false);
      leader.setMaxLinearSpeed(100);
      leader.setMaxLinearAcceleration(300);

      // Arrive steers the leader toward targetLocation, slowing inside a radius of 80 and treating
      // the target as reached within 0.001.
      Arrive<Vector2> arriveSB = new Arrive<Vector2>(leader, targetLocation)
              .setTimeToTarget(0.1f)
              .setArrivalTolerance(0.001f)
              .setDecelerationRadius(80);

      leader.setSteeringBehavior(arriveSB);
    }

    // Every type makes a defensive line, the one pattern this provider holds.
    switch (type) {
      case 1:
      default:
        formationPattern = new DefensiveLineFormationPattern<Vector2>(50, 50, unitPerLine);
        break;
    }

    slotAssignmentStrategy = new FreeSlotAssignmentStrategy<Vector2>();
    formation = new Formation<Vector2>(targetLocation, formationPattern, slotAssignmentStrategy);

    members = new ArrayList<Unit>();
    // Every unit starts at initialLocation. With 6 units and unitPerLine 3, the pattern puts slots
    // 0 to 2 on the first line and 3 to 5 on the second. numberOfUnit 0 gives an empty formation.
    for (int i = 0; i < numberOfUnit; i++) {
      Unit unit = new Unit(unitImage);
      unit.setSize(50, 50);
      unit.setPosition(initialLocation.x, initialLocation.y);

      formation.addMember(unit);
      members.add(unit);
    }

  }


  public FormationProvider(int type, Vector2 initialLocation, SteeringActor targetlocation, TextureRegion unitImage, int numberOfUnit, int unitPerLine, int speed, ArrayList<? extends Scrollable> scrollableUnits) {

    targetLocation = targetlocation;
    if (unitImage != null) {
      leader = new SteeringActor(unitImage, false);
      leader.setMaxLinearSpeed(100);
      leader.setMaxLinearAcceleration(300);

      Arrive<Vector2> arriveSB = new Arrive<Vector2>(leader, targetLocation)
              .setTimeToTarget(0.1f)
              .setArrivalTolerance(0.001f)
              .setDecelerationRadius(80);

      leader.setSteeringBehavior(arriveSB);
    }

    switch (type) {
      case 1:
      default:
        formationPattern = new DefensiveLineFormationPattern<Vector2>(50, 50, unitPerLine);
        break;
    }

    slotAssignmentStrategy = new FreeSlotAssignmentStrategy<Vector2>();
    formation = new Formation<Vector2>(targetLocation, formationPattern, slotAssignmentStrategy);

    members = new ArrayList<Unit>();
    // Scrollable members live here, not in members, so getSlotMembers and removeSlotMember do not
    // see them.
    collections = new ArrayList<Scrollable>();
    for (Scrollable unit : scrollableUnits) {
      unit.setupMovement();
      formation.addMember(unit);
      collections.add(unit);
    }

  }


  public void update(float delta) {
    // Slots are computed from the anchor's position before it acts, so members chase where the
    // anchor stood at the start of this frame.
    formation.updateSlots();
    targetLocation.act(delta);

    if (members != null && members.size() > 0)
      for (Unit unit : members)
        unit.act(delta);


    if (collections != null && collections.size() > 0) {
      for (Scrollable unit : collections) {
        unit.act(delta);
      }
    }


  }

  public SteeringActor getLeader() {
    return leader;
  }

  public ArrayList<Unit> getSlotMembers() {
    return members;
  }


  public SteeringActor getTargetLocation() {
    return targetLocation;
  }

  public void setTargetLocation(SteeringActor target) {
    // Only the field changes. The formation keeps the anchor it was built with, while update acts
    // this new target.
    this.targetLocation = target;
  }


  public void removeSlotMember(Unit unit) {
    // The formation frees the unit's slot first, then the list stops acting on it.
    formation.removeMember(unit);
    members.remove(unit);
  }


}
