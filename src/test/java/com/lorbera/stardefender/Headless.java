/*
 * Provides a windowless libGDX application for tests that need Gdx.app and preferences but no
 * rendering.
 */
package com.lorbera.stardefender;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Starts libGDX once without a window, its preferences kept in a fresh temporary folder.
 */
public final class Headless {

	public static void start() throws IOException {
		// If GameHarness or an earlier call already started an application, Gdx.app is set and
		// nothing happens.
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
		}
	}
}
