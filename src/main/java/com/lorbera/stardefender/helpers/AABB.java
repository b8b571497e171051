/*
 * Declares an empty public class with no fields, constructor or methods.
 */
package com.lorbera.stardefender.helpers;

public class AABB {
}
