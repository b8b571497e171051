package com.lorbera.stardefender;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorbera.stardefender.desktop.DesktopEventListener;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs the real game in a 960x640 window (under Xvfb on machines without a display) on a thread
 * of its own; tests hand it work for the GL thread and wait for frames to be rendered. Its
 * preferences live in a fresh temporary folder.
 */
public final class GameHarness {

	public static StarDefender game;
	public static DesktopEventListener platform;
	private static volatile Throwable failure;

	public static synchronized StarDefender start() throws Exception {
		if (game == null) {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(960, 640);
			config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), com.badlogic.gdx.Files.FileType.Absolute);
			platform = new DesktopEventListener();
			game = new StarDefender(platform);
			Thread thread = new Thread(() -> {
				try {
					new Lwjgl3Application(game, config);
				} catch (Throwable e) {
					failure = e;
				}
			});
			thread.setDaemon(true);
			thread.start();
			long deadline = System.currentTimeMillis() + 30000;
			while (!(Gdx.app instanceof Lwjgl3Application) && failure == null && System.currentTimeMillis() < deadline) {
				Thread.sleep(20);
			}
			frames(2);
		}
		return game;
	}

	/**
	 * Runs the task on the GL thread, before the next frame renders, and returns its result.
	 */
	public static <T> T run(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		Gdx.app.postRunnable(future);
		long deadline = System.currentTimeMillis() + 60000;
		while (!future.isDone()) {
			check(deadline);
			Thread.sleep(5);
		}
		return future.get();
	}

	public static void run(Runnable task) throws Exception {
		run(() -> {
			task.run();
			return null;
		});
	}

	/**
	 * Waits until the game has rendered the given number of frames.
	 */
	public static void frames(int count) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			int left = count;

			@Override
			public void run() {
				if (--left <= 0) {
					done.countDown();
				} else {
					Gdx.app.postRunnable(this);
				}
			}
		});
		long deadline = System.currentTimeMillis() + 60000;
		while (!done.await(5, TimeUnit.MILLISECONDS)) {
			check(deadline);
		}
		check(deadline);
	}

	private static void check(long deadline) {
		if (failure != null) {
			throw new AssertionError("the game stopped", failure);
		}
		if (System.currentTimeMillis() > deadline) {
			throw new AssertionError("the game stopped rendering");
		}
	}
}
