/*
 * Drives the game's menus by taps and checks what each one changes: the sound toggle and its saved
 * flag, the score menu's labels, the platform requests that depend on sign-in, the finish menu's
 * choices, and the title's guard against a second press. Each test calls restart for a fresh
 * player and game. It then reads private widgets by field name and uses until to wait for a screen
 * change. The sounds and music in AssetLoader are swapped for counting proxies, so plays can be
 * counted without real audio.
 */
package com.lorbera.stardefender.screens;

import static com.lorbera.stardefender.GameHarness.field;
import static com.lorbera.stardefender.GameHarness.find;
import static com.lorbera.stardefender.GameHarness.logged;
import static com.lorbera.stardefender.GameHarness.open;
import static com.lorbera.stardefender.GameHarness.restart;
import static com.lorbera.stardefender.GameHarness.run;
import static com.lorbera.stardefender.GameHarness.settle;
import static com.lorbera.stardefender.GameHarness.tap;
import static com.lorbera.stardefender.GameHarness.until;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Json;
import com.lorbera.stardefender.GameHarness;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.CrabBoss;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameworld.GameBuilder;
import com.lorbera.stardefender.gameworld.GameWorld;
import com.lorbera.stardefender.gameworld.TutorWorld;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.FishAllureData;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;

class MenusTest {

	/**
	 * Parses the saved progress string from the StarDefender preferences as FishAllureData, so a
	 * true result shows the setting reached storage and not just memory.
	 */
	private static boolean saysNoSound() throws Exception {
		return run(() -> new Json().fromJson(FishAllureData.class,
				Gdx.app.getPreferences("StarDefender").getString("progress")).isNoSound());
	}

	/**
	 * A sound or music that counts the times it is played, and is playing from a play to a stop.
	 */
	private static <T> T counting(Class<T> type, int[] plays) {
		// Held in a one-element array so the handler lambda can change it. Plays is shared the
		// same way, so proxies given one array add to one total.
		boolean[] playing = { false };
		// Proxy.newProxyInstance needs an interface, which Sound and Music are. Every call,
		// whatever its method, goes through this one handler.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("play")) {
				plays[0]++;
				playing[0] = true;
			}
			if (method.getName().equals("stop")) {
				playing[0] = false;
			}
			// Answers with a value of the right type: 0 for a long such as the id that play
			// returns, the playing flag for any boolean such as isPlaying, 0 for a float, and null
			// for void and object results.
			Class<?> result = method.getReturnType();
			return result == long.class ? 0L : result == boolean.class ? playing[0] : result == float.class ? 0f : null;
		}));
	}

	/**
	 * Reaches every place that plays a sound: a run's start, a death in the boss world, the crab
	 * boss hurt, and the boss ending. The menu shown keeps the input.
	 */
	private static void playEverySound(StarDefender game, Pok pok) {
		// Saved and put back around the TutorScreen so the menu that is shown keeps getting taps,
		// whatever that constructor does with the input.
		InputProcessor menu = Gdx.input.getInputProcessor();
		// Built only for what its constructor plays; it is never shown.
		new TutorScreen(game);
		Gdx.input.setInputProcessor(menu);
		GameWorld world = BossTest.world(game);
		CrabBoss boss = world.getCrabBoss();
		// The boss is injured and the ship is on its last life, dead with no dead time left, so
		// one update of 1/60 s reaches both the hurt and the death paths.
		boss.setInjured(true);
		pok.setLifeCount(1);
		pok.setDeadTime(0);
		pok.setDead(true);
		world.update(1 / 60f);
		new BossEnding(pok, 1);
	}

	@Test
	void soundIsTurnedOffAndOnAndSavedAndWhenOffNothingPlays() throws Exception {
		Pok pok = restart();
		StarDefender game = GameHarness.game;
		SettingMenu menu = open("settingButton", SettingMenu.class);
		TextButton sound = field(menu, "soundButton");
		assertEquals("Sound On", sound.getText().toString());

		// One tap flips the label and writes the flag; saysNoSound checks the stored copy.
		tap(sound, 0.5f);
		assertEquals("Sound Off", sound.getText().toString());
		assertTrue(saysNoSound());
		// One array for all six proxies, so plays[0] is the total across sounds and music.
		int[] plays = { 0 };
		run(() -> {
			AssetLoader.biteSound = counting(Sound.class, plays);
			AssetLoader.deadSound = counting(Sound.class, plays);
			AssetLoader.treasureSound = counting(Sound.class, plays);
			AssetLoader.cavemusic = counting(Music.class, plays);
			AssetLoader.bossmusic = counting(Music.class, plays);
			AssetLoader.movie = counting(Music.class, plays);
			playEverySound(game, pok);
		});
		// Zero plays shows that, with sound off, no place reached calls play at all.
		assertEquals(0, plays[0]);

		tap(sound, 0.5f);
		assertEquals("Sound On", sound.getText().toString());
		assertFalse(saysNoSound());
		run(() -> playEverySound(game, pok));
		// Only a lower bound is checked, not an exact count.
		assertTrue(plays[0] >= 5);
		// The cave music proxy is playing from its last play until a stop. Starting a run here
		// checks that the run leaves it playing.
		run(() -> {
			InputProcessor shown = Gdx.input.getInputProcessor();
			new TutorScreen(game);
			Gdx.input.setInputProcessor(shown);
		});
		assertTrue(AssetLoader.cavemusic.isPlaying(), "a run plays the cave music");

		tap(find(field(menu, "stage"), "Back"), 0.5f);
		until(() -> game.getScreen() instanceof TitleMenu, 10);
	}

	@Test
	void theScoreMenuShowsTheRunAndTheBestAndLeadsToANewRun() throws Exception {
		Pok pok = restart();
		StarDefender game = GameHarness.game;
		// A score of 10 does not beat the stored 25, so the best shown stays at 25.
		ScoreMenu menu = run(() -> {
			pok.getFishallureData().setHighestScore(25);
			pok.score = 10;
			return new ScoreMenu(game);
		});
		assertNotNull(find(field(menu, "stage"), "Best 25"));
		// 40 beats 25, so Best becomes 40. The labels still read 40 after pok.reset, which shows
		// they hold what was read when the menu was built.
		menu = run(() -> {
			pok.score = 40;
			ScoreMenu shown = new ScoreMenu(game);
			game.setScreen(shown);
			pok.reset();
			return shown;
		});
		Stage stage = field(menu, "stage");
		assertNotNull(find(stage, "Score 40"));
		assertNotNull(find(stage, "Best 40"));

		// Menu returns to the title, and a run opened from there is already RUNNING when it is
		// first read.
		tap(find(stage, "Menu"), 0.5f);
		TutorScreen run = open("playButton", TutorScreen.class);
		TutorWorld world = field(run, "world");
		assertEquals(TutorWorld.GameState.RUNNING, world.getCurrentState());
	}

	@Test
	void leaderboardAndAchievementsAskThePlatformOnlyWhenSignedIn() throws Exception {
		restart();
		settle();
		Object title = GameHarness.game.getScreen();
		Actor scores = field(title, "scoreButton");
		Actor achievements = field(title, "achievementButton");
		TextButton signIn = field(title, "signinButton");
		// Clearing the log keeps requests made while starting up out of the checks.
		logged.clear();
		// Before sign-in, neither button may reach the platform.
		tap(scores, 0.5f);
		tap(achievements, 0.5f);
		assertFalse(logged.contains("Platform getLeaderboardGPGS"));
		assertFalse(logged.contains("Platform getAchievementsGPGS"));

		// The tap signs in at once, and the label matches exactly, leading spaces included.
		tap(signIn, 0.5f);
		assertTrue(GameHarness.platform.isSignedIn());
		assertEquals("     Sign Out", signIn.getText().toString());
		tap(scores, 0.5f);
		tap(achievements, 0.5f);
		assertTrue(logged.contains("Platform getLeaderboardGPGS"));
		assertTrue(logged.contains("Platform getAchievementsGPGS"));

		// The same button signs out again.
		tap(signIn, 0.5f);
		assertFalse(GameHarness.platform.isSignedIn());
		assertEquals("     Sign In", signIn.getText().toString());
	}

	/**
	 * Clears the boss and continue flags and sets the tier before building, so each menu starts
	 * from the same state, whatever the previous one left.
	 */
	private static FinishMenu finish(boolean boss, Pok pok, int tier) throws Exception {
		return run(() -> {
			pok.setBossTime(false);
			pok.setContinue(false);
			pok.setTier(tier);
			FinishMenu menu = new FinishMenu(boss, pok);
			GameHarness.game.setScreen(menu);
			return menu;
		});
	}

	@Test
	void theFinishMenusYesAndNoChangeTheShip() throws Exception {
		Pok pok = restart();
		// The ship as a run leaves it.
		run(() -> pok.loadFromBase(AssetLoader.tutorialBuild(false)));
		// Yes continues the run: tier 3 becomes 4, and the bubble count reads 5.
		tap(field(finish(false, pok, 3), "yesButton"), 0.5f);
		assertTrue(pok.isContinue());
		assertEquals(4, pok.getTier());
		assertEquals(5, pok.getBubbleCount());

		run(() -> pok.score = 30);
		// No quits: tier and score return to 0, and the score of 30 is stored as the highest
		// before the run's score is cleared.
		tap(field(finish(false, pok, 3), "noButton"), 0.5f);
		assertFalse(pok.isContinue());
		assertEquals(0, pok.getTier());
		assertEquals(0, pok.getScore());
		assertEquals(30, (int) run(() -> new Json().fromJson(FishAllureData.class,
				Gdx.app.getPreferences("StarDefender").getString("progress")).getHighestScore()));

		// Past ten, tier and bubbles eaten make a fight one chance in two.
		FinishMenu fight = finish(true, pok, 12);
		// The fight is random, so menus are built again until one sets boss time.
		while (!pok.isBossTime()) {
			fight = finish(true, pok, 12);
		}
		// No on a fight offer keeps the run going at tier 12, with boss time cleared.
		tap(field(fight, "noButton"), 0.5f);
		assertTrue(pok.isContinue());
		assertFalse(pok.isBossTime());
		assertEquals(12, pok.getTier());
	}

	@Test
	void aSecondPressDuringTheTitlesSlideOpensNothingMore() throws Exception {
		restart();
		settle();
		TitleMenu title = (TitleMenu) GameHarness.game.getScreen();
		// The first press starts the slide and records in nextScreen the screen it will open.
		tap(field(title, "playButton"), 0.8f);
		Screen opened = field(title, "nextScreen");
		// A press on another button that reaches the title in the same frame as the first.
		Stage stage = field(title, "stage");
		// Handing the input back to the title's stage lets the second tap reach the title after
		// the first press.
		run(() -> Gdx.input.setInputProcessor(stage));
		tap(field(title, "settingButton"), 0.5f);
		// After the switch and 60 more frames, the screen must still be the first press's choice.
		until(() -> GameHarness.game.getScreen() != title, 300);
		GameHarness.frames(60);
		assertSame(opened, GameHarness.game.getScreen());
	}
}
