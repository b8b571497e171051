/*
 * Lets the Tween Engine animate only a Sprite's x coordinate. getValues copies x into the engine
 * buffer and reports one value, and setValues writes the interpolated x back.
 */
package com.lorbera.stardefender.helpers;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteTween implements TweenAccessor<Sprite> {
    public static final int POSITION_X = 1;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        int returnValue = -1;
        // Any type other than POSITION_X leaves the buffer untouched and returns -1, and it
        // asserts only when assertions are enabled.
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.getX();
                returnValue = 1;
                break;
            default:
                assert false;

        }
        return returnValue;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            default:
                assert false;

        }
    }

}
