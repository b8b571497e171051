/*
 * Lets the Universal Tween Engine animate a libGDX Camera's position. getValues copies x, y or
 * both, as the tween type selects, into the engine's buffer and returns how many values it wrote.
 * setValues writes the interpolated values back into camera.position.
 */
package com.lorbera.stardefender.helpers;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Camera;

public class CameraAccessor implements TweenAccessor<Camera> {
	public static final int POSITION_XY = 3;
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;

	@Override
	public int getValues(Camera target, int tweenType, float[] returnValues) {
		// This stays -1 only for an unknown tween type. The assert fires on such a type only when
		// assertions are enabled.
		int returnValue = -1;
		switch (tweenType) {
		case POSITION_XY:
			// Only x and y are exposed, so position.z is never tweened.
			returnValues[0] = target.position.x;
			returnValues[1] = target.position.y;
			returnValue = 2;
			break;
		case POSITION_X:
			returnValues[0] = target.position.x;
			returnValue = 1;
			break;
		case POSITION_Y:
			returnValues[0] = target.position.y;
			returnValue = 1;
			break;
		default:
			assert false;
		}
		return returnValue;
	}

	@Override
	public void setValues(Camera target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_XY:
			target.position.x = newValues[0];
			target.position.y = newValues[1];
			break;
		case POSITION_X:
			target.position.x = newValues[0];
			break;
		case POSITION_Y:
			target.position.y = newValues[0];
			break;
		default:
			assert false;
		}
	}

}
