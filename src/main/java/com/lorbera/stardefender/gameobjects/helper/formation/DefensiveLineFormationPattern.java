package com.lorbera.stardefender.gameobjects.helper.formation;

import com.badlogic.gdx.ai.fma.FormationPattern;
import com.badlogic.gdx.ai.utils.Location;
import com.badlogic.gdx.math.Vector;

// width => width of each unit
// height => added to the base height of one line
// numberOfUnit => numbers of units in a line
public class DefensiveLineFormationPattern<T extends Vector<T>> implements FormationPattern<T> {
    int numberOfSlots;
    int unitsPerLine = 10;
    float lineHeight = 50;
    float memberRadius;
    int line;

    /**
     * width is the horizontal spacing between slots. height is added to the base line height of
     * 50, so height 50 gives lineHeight 100.
     */
    public DefensiveLineFormationPattern(float width, float height, int numberOfUnit) {
        unitsPerLine = numberOfUnit;
        memberRadius = width;
        lineHeight += height;
    }

    @Override
    public void setNumberOfSlots(int numberOfSlots) {
        this.numberOfSlots = numberOfSlots;
    }

    @Override
    public Location<T> calculateSlotLocation(Location<T> outLocation, int slotNumber) {

        // A lone slot sits at the anchor with orientation equal to its slot number.
        if (numberOfSlots > 1) {

            float slotxposition, hypont, raise, angletoCircle;

            if (((slotNumber / unitsPerLine) >= 1)) {
                line = (slotNumber / unitsPerLine);
            } else

                line = 0;

            if (line < 1) {
                // For the first line only increment x position per slot
                slotxposition = memberRadius * slotNumber;
                raise = lineHeight;
            } else {
                // For the subsequent line set x position accordingly and lower
                // the slot by lineHeight per line
                slotxposition = memberRadius * (slotNumber - (line) * unitsPerLine);
                raise = lineHeight - line * lineHeight;
            }

            angletoCircle = (float) Math.toDegrees(Math.atan2(raise, slotxposition));
            if (angletoCircle < 0f)
                angletoCircle += 360f;

            // The offset (slotxposition, raise) is turned into an angle and a length and rebuilt
            // through angleToVector. Its final direction follows that method's angle convention.
            angletoCircle = (float) ((90 - angletoCircle) * Math.PI / 180);
            hypont = (float) Math.sqrt(slotxposition * slotxposition + raise * raise);
            outLocation.angleToVector(outLocation.getPosition(), angletoCircle).scl(hypont);

            // Every slot faces PI radians.
            outLocation.setOrientation((float) Math.PI);
        } else {
            outLocation.getPosition().setZero();
            outLocation.setOrientation(slotNumber);
        }

        return outLocation;
    }


    @Override
    public boolean supportsSlots(int slotCount) {
        return true;
    }
}
