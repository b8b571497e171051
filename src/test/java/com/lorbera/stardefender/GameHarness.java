/*
 * Drives one shared game instance from test threads. start launches the desktop application once
 * and hooks its logger; run posts work to the GL thread and blocks for the result; frames, until
 * and settle wait on rendered frames; tap, touch and open act as the player. Every wait checks the
 * failure recorded by the game thread and a deadline, so a crash or stall fails the test instead
 * of hanging it.
 */
package com.lorbera.stardefender;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationLogger;
import com.lorbera.stardefender.desktop.DesktopEventListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.Scrollable;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

	/**
	 * These are set once by start and shared by every test in the JVM.
	 */
	public static StarDefender game;
	public static DesktopEventListener platform;
	/**
	 * Every line the game has logged, the platform stand-in's requests among them.
	 */
	public static final List<String> logged = new CopyOnWriteArrayList<String>();
	/**
	 * The game's thread writes this if the application throws, and test threads read it through
	 * check, hence volatile.
	 */
	private static volatile Throwable failure;

	public static synchronized StarDefender start() throws Exception {
		if (game == null) {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(960, 640);
			config.setPreferencesConfig(Files.createTempDirectory("prefs").toString(), com.badlogic.gdx.Files.FileType.Absolute);
			platform = new DesktopEventListener();
			game = new StarDefender(platform);
			// The Lwjgl3Application constructor runs the main loop and does not return until the
			// app exits, so it needs a thread of its own. As a daemon, that thread never keeps the
			// JVM alive after the tests.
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
			// Polls for up to 30 seconds for the backend to install Gdx.app, and stops early if
			// the thread has already failed.
			while (!(Gdx.app instanceof Lwjgl3Application) && failure == null && System.currentTimeMillis() < deadline) {
				Thread.sleep(20);
			}
			// The logger is wrapped on the GL thread, so every line is both recorded in logged and
			// printed as before.
			run(() -> Gdx.app.setApplicationLogger(new Lwjgl3ApplicationLogger() {
				@Override
				public void log(String tag, String message) {
					logged.add(tag + " " + message);
					super.log(tag, message);
				}
			}));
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
		// Polling every 5 ms through check turns a crashed or stalled game into an AssertionError
		// within 60 seconds. future.get rethrows a task's own exception wrapped in
		// ExecutionException.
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
			// Runnables posted while the backend is running the current batch wait for the next
			// frame, so each repost spends one frame. With count 3, the runnable runs on three
			// successive frames; with 0 or less, it finishes on the first.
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
		// One more check, so a failure recorded just as the latch opened is still reported.
		check(deadline);
	}

	/**
	 * Taps the actor as a player does: a touch down and up at a point of it, sent through the
	 * input processor that the current screen set.
	 */
	public static void tap(Actor actor, float fractionY) throws Exception {
		run(() -> {
			// The point is the middle of the width at fractionY of the height; 0.8 is near the
			// top, because stage y grows upward. stageToScreenCoordinates flips it to the y-down
			// screen space that touch events use.
			Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() * fractionY));
			actor.getStage().stageToScreenCoordinates(point);
			Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, 0);
			Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, 0);
		});
		// Two frames let the click's effects, such as a setScreen, run before the caller looks.
		frames(2);
	}

	/**
	 * Taps a button of the title menu, once it has slid in, and waits for the screen it opens.
	 */
	public static <T extends Screen> T open(String button, Class<T> screen) throws Exception {
		settle();
		// The upper part: the shop button covers the foot of the Play button.
		tap(field(game.getScreen(), button), 0.8f);
		until(() -> screen.isInstance(game.getScreen()), 300);
		return screen.cast(game.getScreen());
	}

	/**
	 * Waits until the current menu's table has slid in.
	 */
	public static void settle() throws Exception {
		until(() -> !game.tweenManager.containsTarget(field(game.getScreen(), "rootTable")), 300);
	}

	/**
	 * Starts the game again as on a machine where nothing was saved.
	 */
	public static Pok restart() throws Exception {
		start();
		run(() -> {
			// Clearing before create makes create load from empty preferences, as on a first
			// launch.
			Gdx.app.getPreferences("StarDefender").clear();
			game.create();
		});
		return game.getPok();
	}

	/**
	 * Puts the object on the ship, where the next frame's collisions find it.
	 */
	public static void onShip(Pok pok, Scrollable object) throws Exception {
		run(() -> object.getPosition().set(pok.getX(), pok.getY()));
	}

	/**
	 * The label or button of the stage that reads the text, or null.
	 */
	public static Actor find(Stage stage, String text) throws Exception {
		return run(() -> {
			// This looks only two levels deep, at groups directly on the root and their children.
			// Actors added straight to the root, or nested deeper, are not found.
			for (Actor actor : stage.getRoot().getChildren()) {
				if (actor instanceof Group) {
					for (Actor child : ((Group) actor).getChildren()) {
						if (child instanceof Label && ((Label) child).textEquals(text)
								|| child instanceof TextButton && ((TextButton) child).getText().toString().equals(text)) {
							return child;
						}
					}
				}
			}
			return null;
		});
	}

	/**
	 * A tap as the screens that poll Gdx.input.justTouched() see it: the backend's flag that a
	 * press of the mouse sets, read on the next frame.
	 */
	public static void touch() throws Exception {
		run(() -> {
			Field pressed = Gdx.input.getClass().getDeclaredField("justTouched");
			pressed.setAccessible(true);
			// The flag is private to the backend's input class, so reflection sets it. The frame
			// that follows lets screens that poll justTouched see the press.
			pressed.setBoolean(Gdx.input, true);
			return null;
		});
		frames(1);
	}

	/**
	 * Reads a private field of one of the game's objects.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField sees only fields the runtime class itself declares, not inherited ones.
		// The cast is unchecked, so a wrong T fails only where the value is used.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/**
	 * Renders frames until the condition holds, at most the given number.
	 */
	public static void until(Callable<Boolean> condition, int maxFrames) throws Exception {
		for (int i = 0; i < maxFrames; i++) {
			// The condition is evaluated on the GL thread, and each miss waits one frame. With
			// maxFrames 3, that makes three checks and three frames before the AssertionError.
			if (run(condition)) {
				return;
			}
			frames(1);
		}
		throw new AssertionError("not reached in " + maxFrames + " frames");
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
