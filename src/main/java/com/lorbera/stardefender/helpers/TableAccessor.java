/*
 * Lets the Tween Engine move a scene2d Table by its actor position, tweening x, y or both. Unlike
 * PaddleAccessor, POSITION_Y here reads and writes plain y with no centre offset, so all three
 * types use the bottom-left coordinates in both directions.
 */
package com.lorbera.stardefender.helpers;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class TableAccessor implements TweenAccessor<Table> {
    public static final int POSITION_X = 1;
    public static final int POSITION_Y = 2;
    public static final int POSITION_XY = 3;

    @Override
    public int getValues(Table target, int tweenType, float[] returnValues) {
        // The count returned tells the engine how many buffer slots hold values: 2 for XY, 1 for X
        // or Y, and -1 for an unknown type.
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
                returnValues[0] = target.getY();
                returnValue = 1;
                break;
            default:
                assert false;
        }
        return returnValue;
    }

    @Override
    public void setValues(Table target, int tweenType, float[] newValues) {
        // Writes only the components that the tween type names, so the other coordinate keeps
        // whatever value it already had.
        switch (tweenType) {
            case POSITION_XY:
                // Sets the table's x and y directly
                target.setPosition(newValues[0], newValues[1]);
                break;
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            default:
                assert false;

        }
    }

}
