/*
 * Lets the Tween Engine move a Paddle, reporting one or two values per tween type. POSITION_X and
 * POSITION_XY use the rectangle's bottom-left corner. POSITION_Y reads and writes the vertical
 * centre through getCenterY and setCenterY, so a Y tween works in centre positions while an XY
 * tween works in bottom-edge positions.
 */
package com.lorbera.stardefender.helpers;

import aurelienribon.tweenengine.TweenAccessor;

public class PaddleAccessor implements TweenAccessor<Paddle> {

    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;

    @Override
    public int getValues(Paddle target, int tweenType, float[] returnValues) {
        // This stays -1 only for an unknown tween type, and only then does the assert run.
        int returnValue = -1;
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                returnValue = 2;
                break;
            case POSITION_X:
                returnValues[0] = target.getX();
                returnValue = 1;
                break;
            case POSITION_Y:
                // Returns the rectangle's center as it's y
                returnValues[0] = target.getCenterY();
                returnValue = 1;
                break;
            default:
                assert false;
        }
        return returnValue;
    }

    @Override
    public void setValues(Paddle target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_XY:
                // Sets the rectangle's x and y directly
                target.setPosition(newValues[0], newValues[1]);
                break;
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            // For a 100-high paddle, a Y tween ending at 320 leaves y at 270.
            case POSITION_Y:
                // Sets the rectangle's y to a center value
                target.setCenterY(newValues[0]);
                break;
            default:
                assert false;

        }
    }

}
