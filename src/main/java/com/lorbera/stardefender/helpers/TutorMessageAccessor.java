/*
 * Lets the Tween Engine animate a TutorMessage's position, scale and colour, which use two, one
 * and four components respectively.
 */
package com.lorbera.stardefender.helpers;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;

public class TutorMessageAccessor implements TweenAccessor<TutorMessage> {
	public static final int POS_XY = 1;
	public static final int SCALE = 2;
	public static final int COLOR = 3;

	public int getValues(TutorMessage target, int tweenType, float[] returnValues) {
		int comp = -1;

		switch (tweenType) {
		case POS_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			comp = 2;
			break;

		case SCALE:
			returnValues[0] = target.getScale();
			comp = 1;
			break;

		case COLOR:
			// The colour goes into the buffer as r, g, b, a in that order, so alpha sits at index
			// 3 for a fade tween.
			returnValues[0] = target.getColor().r;
			returnValues[1] = target.getColor().g;
			returnValues[2] = target.getColor().b;
			returnValues[3] = target.getColor().a;
			comp = 4;
			break;

		default:
			assert false;
		}

		return comp;
	}

	public void setValues(TutorMessage target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POS_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;

		case SCALE:
			target.setScale(newValues[0]);
			break;

		case COLOR:
			// Changes the Color object returned by getColor in place and then passes it back
			// through setColor. The four new values must follow the same r, g, b, a order that
			// getValues used.
			Color c = target.getColor();
			c.set(newValues[0], newValues[1], newValues[2], newValues[3]);
			target.setColor(c);
			break;

		default:
			assert false;
		}
	}
}
