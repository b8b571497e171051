/*
 * Holds a single scene flag for a scrollable object.
 */
package com.lorbera.stardefender.gameobjects;

public class ScrollableData {

    public boolean scene;

}
