/*
 * Lists four kinds, each holding an int code equal to its declaration position, from 0 to 3.
 */
package com.lorbera.stardefender.helpers;

public enum FishType {

	CRAB(0), JELLY(1), ORCHANT(2), STAR(3);

	private int type;

	private FishType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

}
