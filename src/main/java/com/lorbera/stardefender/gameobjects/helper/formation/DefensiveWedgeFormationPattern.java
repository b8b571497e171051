/*
 * Places formation slots for a wedge pattern. With more than one slot, each slot's offset grows
 * with its index at 20 units per slot and lies along the direction angleToVector gives for π/4
 * radians, and every slot faces π. With one slot or none, the slot sits on the anchor with
 * orientation equal to its slot number.
 */
package com.lorbera.stardefender.gameobjects.helper.formation;

import com.badlogic.gdx.ai.fma.FormationPattern;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.math.Vector;

public class DefensiveWedgeFormationPattern<T extends Vector<T>> implements FormationPattern<T> {
  int numberOfSlots;
  int maxunit = 10;
  float memberRadius;

  public DefensiveWedgeFormationPattern(float memberRadius) {
    this.memberRadius = memberRadius;
  }

  @Override
  public void setNumberOfSlots(int numberOfSlots) {
    this.numberOfSlots = numberOfSlots;

  }

  @Override
  public Location<T> calculateSlotLocation(Location<T> outLocation, int slotNumber) {

    if (numberOfSlots > 1) {

      float slotxposition, hypo, adj, angle, angletoCircle;

      angle = 45f;
      slotxposition = slotNumber * 20;
      hypo = slotxposition / (float) Math.toDegrees(Math.cos(angle));

      angletoCircle = 90 - angle;
      if (angletoCircle < 0f)
        angletoCircle += 360f;

      // Converts 45 degrees to π/4 radians for angleToVector.
      angletoCircle = (float) (angletoCircle * Math.PI / 180);
      adj = (float) Math.sqrt(slotxposition * slotxposition - hypo * hypo);
      outLocation.angleToVector(outLocation.getPosition(), angletoCircle).scl(adj);

      outLocation.setOrientation((float) Math.PI);

    } else {
      // For example, slot 0 of a single-slot formation sits at the anchor with orientation 0.
      outLocation.getPosition().setZero();
      outLocation.setOrientation(slotNumber);
    }


    return outLocation;
  }

  /**
   * Checks if this formation pattern supports the given slot count.
   *
   * @param slotCount the slot count
   * @return true if the given slot count is supported; false otherwise.
   */
  @Override
  public boolean supportsSlots(int slotCount) {
    return true;
  }

}
