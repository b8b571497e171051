/*
 * Drives the boss screens and the boss world on the running game. Every step that touches game
 * objects runs on the GL thread through run, and private fields and methods are reached by
 * reflection. Each test restarts from empty preferences, and world builds a fresh GameWorld around
 * the restarted ship, so states can be tried one after another.
 */
package com.lorbera.stardefender.screens;

import static com.lorbera.stardefender.GameHarness.field;
import static com.lorbera.stardefender.GameHarness.onShip;
import static com.lorbera.stardefender.GameHarness.restart;
import static com.lorbera.stardefender.GameHarness.run;
import static com.lorbera.stardefender.GameHarness.touch;
import static com.lorbera.stardefender.GameHarness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.brashmonkey.spriter.Player;
import com.lorbera.stardefender.GameHarness;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Crab;
import com.lorbera.stardefender.gameobjects.CrabBoss;
import com.lorbera.stardefender.gameobjects.Jelly;
import com.lorbera.stardefender.gameobjects.PlayerBone;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.Scrollable;
import com.lorbera.stardefender.gameworld.GameBuilder;
import com.lorbera.stardefender.gameworld.GameWorld;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.Quadtree;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

class BossTest {

	/**
	 * The boss world, which no screen of the game starts: a normal run's build with a crab boss of
	 * three actions, and a ship with bubbles left.
	 */
	static GameWorld world(StarDefender game) {
		GameBuilder builder = AssetLoader.tutorialBuild(false);
		builder.setNoOfAction(3);
		builder.setCrabBoss(new CrabBoss(3));
		game.getPok().loadFromBase(builder);
		game.getPok().setBubbleCount(5);
		builder.setupBaseGame(0);
		builder.initialiseDistance();
		return new GameWorld(320, builder, game);
	}

	private static <T extends Screen> T show(Callable<T> screen) throws Exception {
		// The screen is built inside run because screens such as ScoreMenu create a SpriteBatch,
		// which needs the GL context.
		return run(() -> {
			T shown = screen.call();
			GameHarness.game.setScreen(shown);
			return shown;
		});
	}

	@Test
	void theCrabBossShakesTheCameraAndEachTapStepsToItsNextAnimation() throws Exception {
		Pok pok = restart();
		CrabBossScreen screen = show(() -> new CrabBossScreen(pok));
		OrthographicCamera camera = field(screen, "camera");
		TweenManager shake = field(screen, "tweenManager");
		float start = camera.position.x;
		// First waits up to 20 frames for the shake to move the camera, then up to 200 for its
		// tween to end. The camera must finish centred at 480,320.
		until(() -> camera.position.x != start, 20);
		until(() -> !shake.containsTarget(camera), 200);
		assertEquals(480, camera.position.x, 0.01f);
		assertEquals(320, camera.position.y, 0.01f);

		Player boss = field(screen, "player");
		// Each touch advances the boss one animation: 1, 2, 3, 4, then back to 0.
		for (int animation : new int[] { 1, 2, 3, 4, 0 }) {
			touch();
			assertEquals(animation, boss.getAnimation().id);
		}
	}

	@Test
	void theBossEndingShowsTheRewardThenNineSlides() throws Exception {
		Pok pok = restart();
		BossEnding ending = show(() -> new BossEnding(pok, 1));
		Stage stage = field(ending, "stage");
		// The first eight taps leave the stage empty; only after the eighth does the first slide
		// arrive, within three frames.
		for (int tap = 0; tap < 8; tap++) {
			assertEquals(0, stage.getActors().size);
			touch();
		}
		until(() -> stage.getActors().size == 1, 3);
		for (int slide = 2; slide <= 9; slide++) {
			touch();
			// This copy is for the lambda to capture, since slide changes.
			int shown = slide;
			until(() -> stage.getActors().size == shown, 3);
		}
		// Two more taps after the ninth slide add nothing, and the last slide then fades in until
		// its alpha reaches 1.
		touch();
		touch();
		assertEquals(9, stage.getActors().size);
		until(() -> stage.getActors().peek().getColor().a == 1, 300);
	}

	@Test
	void theBossWorldDrivesItsStates() throws Exception {
		Pok pok = restart();
		StarDefender game = GameHarness.game;

		// Running: a shelter met through the quadtree costs a life; the last one ends in SCORE.
		GameWorld world = run(() -> world(game));
		int lives = pok.getLifeCount();
		GameBuilder builder = field(world, "gameBuilder");
		// With a shelter on the ship, the next update's quadtree pass finds the hit, which costs
		// exactly one life.
		onShip(pok, builder.getShelters().get(0));
		run(() -> world.update(1 / 60f));
		assertEquals(lives - 1, pok.getLifeCount());
		run(() -> {
			// Updates run until the hit's invisibility wears off, and then the last life is lost.
			// 82 updates, 0 to 81, are enough for the world to show ScoreMenu and clear the dead
			// flag.
			while (pok.isInvisible()) {
				world.update(1 / 60f);
			}
			pok.setLifeCount(1);
			pok.setDead(true);
			for (int frame = 0; frame <= 81; frame++) {
				world.update(1 / 60f);
			}
		});
		assertInstanceOf(ScoreMenu.class, game.getScreen());
		assertFalse(pok.isDead());

		// No bubbles left: FINISH.
		Screen before = game.getScreen();
		run(() -> {
			GameWorld finished = world(game);
			// With no bubbles left, two updates reach FINISH and its ScoreMenu.
			pok.setBubbleCount(0);
			finished.update(1 / 60f);
			finished.update(1 / 60f);
		});
		assertInstanceOf(ScoreMenu.class, game.getScreen());
		// The screen must be a second ScoreMenu, not the one left by the previous step.
		assertTrue(before != game.getScreen());

		// The boss defeated: DEFEAT gives a power-up or the life power-up, then the ending.
		int powerups = pok.getPowerups();
		run(() -> {
			GameWorld fight = world(game);
			// Three injuries are given to a boss built with CrabBoss(3); two updates then reach
			// DEFEAT and BossEnding.
			for (int injury = 0; injury < 3; injury++) {
				fight.getCrabBoss().setInjured(true);
			}
			fight.update(1 / 60f);
			fight.update(1 / 60f);
		});
		assertInstanceOf(BossEnding.class, game.getScreen());
		// Either exactly one more power-up was granted, or found is set.
		assertTrue(pok.getPowerups() == powerups + 1 || pok.isFound());

		// SHOP, which nothing in the world sets, opens the shop.
		run(() -> {
			GameWorld shop = world(game);
			// currentState is private, so reflection sets SHOP directly, and one update then
			// switches to UpgradeMenu.
			Field state = GameWorld.class.getDeclaredField("currentState");
			state.setAccessible(true);
			state.set(shop, GameWorld.GameState.SHOP);
			shop.update(1 / 60f);
			return null;
		});
		assertInstanceOf(UpgradeMenu.class, game.getScreen());
	}

	/**
	 * The boss given more actions than it was made with, and the ship's bones, each running
	 * through their sequences and making new ones.
	 */
	@Test
	void actionSequencesRunAtAnyLength() throws Exception {
		restart();
		run(() -> {
			CrabBoss boss = new CrabBoss(2);
			boss.setNoOfAction(5);
			boss.setInjured(false);
			PlayerBone bones = new PlayerBone(3);
			// The shared player's animation is saved here and put back afterwards, so later tests
			// start from it.
			int animation = AssetLoader.playerBomb.getAnimation().id;
			// Twelve finished animations take each object past its action count several times, 5
			// for the boss and 3 for the bones.
			for (int finished = 0; finished < 12; finished++) {
				boss.animationFinished(null);
				bones.animationFinished(null);
			}
			AssetLoader.playerBomb.setAnimation(animation);
		});
	}

	/**
	 * A jelly below the screen is no obstacle, and the objects after the one that meets it still
	 * meet theirs.
	 */
	@Test
	void anObjectMeetingAJellyBelowTheScreenLeavesTheOthersToCollide() throws Exception {
		restart();
		run(() -> {
			GameWorld world = world(GameHarness.game);
			Jelly below = new Jelly(100, 700, 50, 50, 0, 640);
			Crab low = new Crab(100, 700, 50, 50, 0, 640);
			Crab first = new Crab(300, 100, 50, 50, 0, 640);
			Crab second = new Crab(300, 100, 50, 50, 0, 640);
			ArrayList<Crab> crabs = new ArrayList<Crab>(Arrays.asList(low, first, second));
			Quadtree tree = field(world, "quadTree");
			tree.clear();
			// The tree is cleared first, so only these four are found, each with a 50x50 box at
			// its own position.
			for (Scrollable object : new Scrollable[] { low, first, second, below }) {
				object.getBoundingRectangle().set(object.getX(), object.getY(), 50, 50);
				tree.insert(object);
			}
			Method collide = GameWorld.class.getDeclaredMethod("collisionAllObject", ArrayList.class, List.class);
			collide.setAccessible(true);
			// low meets the jelly at y 700, below the 640 height, while first and second overlap
			// at 300,100. first must then end at x 305.
			collide.invoke(world, crabs, new ArrayList<Scrollable>());
			assertEquals(305, first.getX(), 0.01f);
			return null;
		});
	}
}
