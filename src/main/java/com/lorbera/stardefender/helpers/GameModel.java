/*
 * Declares two package-private static string constants, APPLE_IAP and GOOGLE_IAP, and nothing
 * else.
 */
package com.lorbera.stardefender.helpers;

public class GameModel {

	static final String APPLE_IAP = "";
	static final String GOOGLE_IAP = "";

}
