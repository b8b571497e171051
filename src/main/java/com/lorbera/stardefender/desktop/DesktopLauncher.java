/*
 * Builds a window configuration and hands it, with the game, to the LWJGL3 backend; the 960x640
 * size matches the frame buffer and the world that AssetLoader makes.
 */
package com.lorbera.stardefender.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorbera.stardefender.StarDefender;

/**
 * Starts the game in a 960x640 window, with the desktop's stand-in for the platform services.
 * Run it with assets/ as the working directory.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Star Defender");
		config.setWindowedMode(960, 640);
		// Caps rendering at 60 frames a second while the window is in the foreground.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new StarDefender(new DesktopEventListener()), config);
	}
}
