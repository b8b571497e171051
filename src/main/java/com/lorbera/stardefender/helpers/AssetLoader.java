/*
 * Static state shared by the whole game; no instance is ever made. load() fills the art, fonts,
 * styles, shaders, particles and Spriter data, mostly into public static fields that other classes
 * read directly, so it must run before anything reads them. loadData and saveData move the
 * player's progress between Pok and the preferences store as JSON. The last copy stays in data,
 * where settings such as sound are read. tutorialBuild turns property files into a GameBuilder by
 * calling its setters by name.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ScreenUtils;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.SCMLReader;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameworld.GameBuilder;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.Random;

/**
 * Everything the game shares: the art, sound and Spriter data it loads, the palette and the
 * tuning tables, the run settings, and the saved progress.
 */
public class AssetLoader {

	public enum UpgradePart {
		ENGINE, COOLING, CPU, HANDLING
	}

	/**
	 * Preferences file and key of the save; changing either loses access to earlier saves.
	 */
	private static final String PREFERENCES = "StarDefender";
	private static final String SAVE_KEY = "progress";

	/**
	 * Set by the StarDefender constructor, before create() calls load().
	 */
	public static GameEventListener gameEventListener;
	/**
	 * One generator for the whole game; replacing it with a seeded Random makes every draw
	 * repeatable.
	 */
	public static Random random = new Random();

	/**
	 * getColor relies on this length of sixteen.
	 */
	private static final Color[] palette = { Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
			Color.CYAN, Color.MAGENTA, Color.ORANGE, Color.PINK, Color.PURPLE, Color.LIME, Color.GOLD,
			Color.SKY, Color.CORAL, Color.VIOLET, Color.TEAL };

	/**
	 * Score for each warp, by hyper count - 1; Pok.initialiseWarp also reads it by the smallest
	 * build size.
	 */
	public static int[] hyperJumpDistance = { 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 120, 140, 160, 180, 200 };
	/**
	 * Extra parts for a warp level below 10; energies take half, shelters a quarter.
	 */
	public static int[] bonusPart = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	/**
	 * Speed and sight added for a saved base level of 1 and up.
	 */
	public static int[] speedSteps = { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };
	public static int[] sightSteps = { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200 };

	public static TextButtonStyle achieveButtonStyle, googleSignButtonStyle, leaderButtonStyle, leftMenuButtonStyle,
			menuButtonStyle, settingButtonStyle, shopButtonStyle, shopmenuButtonStyle, tabButtonStyle;
	public static LabelStyle descriptionlabelStyle, moneyMenulabelStyle, moneylabelStyle, msglabelStyle,
			speedLabelStyle, warplabelStyle;

	/**
	 * load() fills each of these by reflection from the atlas region with the same name. A new
	 * public static TextureRegion field therefore needs a region of that name, and renaming a
	 * field changes the region it looks up.
	 */
	public static TextureRegion arrow, bgBorder, blackPearl, boss, bottom, bottom2, bottomClose, bottom_edge, bubble,
			cpu, crab, diffuserFin, diffuserTop, eeldownbar, eelupbar, externalCPU, far_asteriod2, far_asteriod3,
			gameOver, jelly, led, led2, menuFinish, menuTitle, motherboard, noBoss, pillarDown, pillarUp, pipeDown,
			pipeUp, pipebarDown, pipebarUp, pok, pokDown, pokEat, pokUp, redPearl, reflect, reflect1, sd, sd_weapon,
			space, star, sun, tail1, tail2, tail3, top2, topClose, top_edge, treasure;
	/**
	 * Array fields are not matched by the reflection loop in load(), so this one is set by hand.
	 */
	public static TextureRegion[] randomBg;
	public static Texture light;

	/**
	 * Also filled by reflection: every atlas region with the field's name becomes a frame, shown
	 * for 0.1 s each.
	 */
	public static Animation<TextureRegion> base_spinEffect, biteEffect, body_spinEffect, bottom_speed_line,
			crabAnimation, electricAnimation, enemyWarpEffect, hyperEffect, hyper_line, jellyAnimation, partsEffect,
			speed_line, starAnimation, top_speed_line;

	public static Sound biteSound, deadSound, treasureSound;
	public static Music bossmusic, cavemusic, movie;

	public static BitmapFont blackTitleFont, inGameFont;
	/**
	 * caveShade is its own copy of white, so changing it leaves Color.WHITE alone; ghost is white
	 * at 40% opacity.
	 */
	public static Color caveShade = new Color(Color.WHITE), ghost = new Color(1, 1, 1, 0.4f);

	public static ShaderProgram defaultShader, finalShader, lightShader;
	/**
	 * Always 960x640, whatever the window size.
	 */
	public static FrameBuffer fbo;

	public static ParticleEffect particleBlaster, particleExplosion, particleTitleBubble, particleTitleShield;

	public static BombPlayer playerBomb;
	public static LibGdxLoader bombLoader;
	public static Data bossCrabData;

	public static TextureAtlas endingAtlas;
	public static Image[] movieImages;

	/**
	 * Private fields are skipped by getFields, so obstacle and the rest are set directly.
	 */
	private static TextureAtlas atlas;
	private static TextureRegion obstacle;
	private static FishAllureData data;

	/**
	 * Loads the art, sound, fonts, styles, shaders, particles and Spriter data. Runs once, on the
	 * GL thread, before the ship is made.
	 */
	public static void load() {
		atlas = new TextureAtlas(Gdx.files.internal("data/atlas/game.atlas"));
		// getFields lists only public fields; each is handled on its own, so their order doesn't
		// matter.
		for (Field field : AssetLoader.class.getFields()) {
			try {
				if (field.getType() == TextureRegion.class) {
					// null as the target because the fields are static.
					field.set(null, region(field.getName()));
				} else if (field.getType() == Animation.class) {
					field.set(null, new Animation<TextureRegion>(0.1f, atlas.findRegions(field.getName())));
				}
			} catch (IllegalAccessException e) {
				// Wrapped as unchecked, so load() declares no checked exception.
				throw new GdxRuntimeException(e);
			}
		}
		obstacle = region("obstacle");
		randomBg = new TextureRegion[] { region("bg1"), region("bg2") };
		light = new Texture(Gdx.files.internal("data/light.png"));

		biteSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/bite.wav"));
		deadSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/dead.wav"));
		treasureSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/treasure.wav"));
		bossmusic = music("bossmusic");
		cavemusic = music("cavemusic");
		movie = music("movie");

		// Menus draw with y-up cameras; a run draws its text and HUD with a y-down one.
		BitmapFont font = new BitmapFont();
		// This font is shared by every menu button and label style, so changing its scale later
		// changes every menu at once.
		font.getData().setScale(1.5f);
		inGameFont = new BitmapFont(true);
		inGameFont.getData().setScale(1.5f);
		blackTitleFont = new BitmapFont();
		blackTitleFont.getData().setScale(2f);
		blackTitleFont.setColor(Color.BLACK);

		menuButtonStyle = buttonStyle("button", "button_down", font);
		shopmenuButtonStyle = buttonStyle("part", "part_down", font);
		// The shop's rows overlap by 35: a part button's foot is clear, under the row below it.
		shopmenuButtonStyle.up.setBottomHeight(35);
		shopmenuButtonStyle.down.setBottomHeight(35);
		leftMenuButtonStyle = buttonStyle("button", "button_down", font);
		tabButtonStyle = buttonStyle("tab", "tab_down", font);
		googleSignButtonStyle = buttonStyle("sign", "sign", font);
		googleSignButtonStyle.fontColor = Color.BLACK;
		leaderButtonStyle = buttonStyle("leader", "leader", font);
		achieveButtonStyle = buttonStyle("achieve", "achieve", font);
		settingButtonStyle = buttonStyle("setting", "setting", font);
		shopButtonStyle = buttonStyle("shop", "shop", font);

		descriptionlabelStyle = new LabelStyle(font, Color.WHITE);
		moneyMenulabelStyle = new LabelStyle(font, Color.GOLD);
		moneylabelStyle = new LabelStyle(inGameFont, Color.GOLD);
		msglabelStyle = new LabelStyle(inGameFont, Color.WHITE);
		warplabelStyle = new LabelStyle(inGameFont, Color.GREEN);
		speedLabelStyle = new LabelStyle(inGameFont, Color.WHITE);
		speedLabelStyle.background = new TextureRegionDrawable(region("icon"));

		defaultShader = SpriteBatch.createDefaultShader();
		lightShader = shader("light");
		finalShader = shader("final");
		// Uniforms go to the bound program, so binding must come first; the value 1 makes the
		// lightmap sampler read texture unit 1.
		finalShader.bind();
		finalShader.setUniformi("u_lightmap", 1);
		fbo = new FrameBuffer(Pixmap.Format.RGBA8888, 960, 640, false);

		// Four separate instances of the same effect file, so each can play and reset without
		// affecting the others.
		particleBlaster = particle();
		particleExplosion = particle();
		particleTitleBubble = particle();
		particleTitleShield = particle();

		FileHandle pok = Gdx.files.internal("data/pok/pok.scml");
		// The same data feeds both the loader and the ship's player.
		Data pokData = new SCMLReader(pok.read()).getData();
		bombLoader = new LibGdxLoader(pokData);
		// The loader gets the scml file itself, so LibGdxLoader reads the images from that file's
		// folder.
		bombLoader.load(pok.file());
		// Entity 0 of the data is the one the ship's player animates.
		playerBomb = new BombPlayer(pokData.getEntity(0));
		// Only the data is read here; no loader or player is made for it.
		bossCrabData = new SCMLReader(Gdx.files.internal("data/crabboss/carbboss.scml").read()).getData();
	}

	private static TextureRegion region(String name) {
		TextureRegion region = atlas.findRegion(name);
		// A missing region throws here, so a misspelled name fails at startup instead of at draw
		// time.
		if (region == null) {
			throw new GdxRuntimeException("No region " + name);
		}
		return region;
	}

	private static Music music(String name) {
		Music music = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/" + name + ".wav"));
		// Every music track loops until it is stopped.
		music.setLooping(true);
		return music;
	}

	private static TextButtonStyle buttonStyle(String up, String down, BitmapFont font) {
		TextButtonStyle style = new TextButtonStyle(new TextureRegionDrawable(region(up)),
				new TextureRegionDrawable(region(down)), null, font);
		// The same font is used for every state; disabled buttons only turn their text gray.
		style.disabledFontColor = Color.GRAY;
		return style;
	}

	private static ShaderProgram shader(String name) {
		// All shaders share one vertex shader and differ only in the fragment file.
		ShaderProgram shader = new ShaderProgram(Gdx.files.internal("data/shaders/sprite.vert"),
				Gdx.files.internal("data/shaders/" + name + ".frag"));
		if (!shader.isCompiled()) {
			// The compile log goes into the exception, so a broken shader stops load() with its
			// error text.
			throw new GdxRuntimeException(shader.getLog());
		}
		return shader;
	}

	private static ParticleEffect particle() {
		ParticleEffect effect = new ParticleEffect();
		// The images are read from the same folder as the effect file.
		effect.load(Gdx.files.internal("data/particles/effect.p"), Gdx.files.internal("data/particles"));
		return effect;
	}

	/**
	 * A colour of the sixteen in the palette; indexes past the end wrap around.
	 */
	public static Color getColor(int index) {
		// The index must not be negative, because -1 % 16 is -1. For example, 17 % 16 = 1 gives
		// red.
		return palette[index % palette.length];
	}

	public static TextureRegion getObstacle() {
		return obstacle;
	}

	public static boolean isDisableSound() {
		// False until loadData or saveData has set data.
		return data != null && data.isNoSound();
	}

	/**
	 * Saves the player's progress at once.
	 */
	public static void saveData(Pok pok) {
		// Whatever the ship holds becomes the current data, so isDisableSound sees the saved
		// settings.
		data = pok.getFishallureData();
		Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
		preferences.putString(SAVE_KEY, new Json().toJson(data));
		// flush writes the preferences now, so the save survives even if the app is closed right
		// after.
		preferences.flush();
	}

	/**
	 * Gives the player its saved progress; a player with nothing saved starts in the tutorial.
	 */
	public static void loadData(Pok pok) {
		// The null default is how a missing save is told apart.
		String saved = Gdx.app.getPreferences(PREFERENCES).getString(SAVE_KEY, null);
		if (saved == null) {
			data = new FishAllureData();
			// Only a brand-new player starts in the tutorial; a loaded save keeps its own flag.
			data.setTutorial(true);
		} else {
			// Malformed saved JSON makes Json throw here.
			data = new Json().fromJson(FishAllureData.class, saved);
		}
		pok.setFishallureData(data);
	}

	/**
	 * Writes the current frame to share.png in local storage, top row first and opaque.
	 */
	public static void saveImage() {
		// Back buffer size in pixels, which can differ from the logical window size.
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		// Passing true flips the rows so the image starts with the top row.
		byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
		// Bytes come in RGBA order, so indexes 3, 7, 11 and onward are the alpha of each pixel.
		for (int i = 3; i < pixels.length; i += 4) {
			pixels[i] = (byte) 255;
		}
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
		PixmapIO.writePNG(Gdx.files.local("share.png"), pixmap);
		// A Pixmap holds native memory, which is freed here once the PNG is written.
		pixmap.dispose();
	}

	/**
	 * Loads the slides of an episode's ending, each filling the screen.
	 */
	public static void loadEnding(int episode) {
		endingAtlas = new TextureAtlas(Gdx.files.internal("data/ending/ending" + episode + ".atlas"));
		Array<TextureAtlas.AtlasRegion> slides = endingAtlas.findRegions("slide");
		// One image per slide region, in the order the atlas gives them; an atlas with no slide
		// regions gives an empty array.
		movieImages = new Image[slides.size];
		for (int i = 0; i < slides.size; i++) {
			movieImages[i] = new Image(slides.get(i));
			movieImages[i].setFillParent(true);
		}
	}

	/**
	 * A 960x640 world filled from the settings that ship with the game: data/game.properties for
	 * a run, with data/tutorial.properties laid over it for the tutorial. Each key names a builder
	 * setter.
	 */
	public static GameBuilder tutorialBuild(boolean tutorial) {
		Properties settings = new Properties();
		// Loading a second file into the same Properties replaces matching keys, so tutorial
		// values win over game values.
		readSettings(settings, "data/game.properties");
		if (tutorial) {
			readSettings(settings, "data/tutorial.properties");
		}
		GameBuilder builder = new GameBuilder(960, 640);
		// The builder also keeps the raw settings.
		builder.setGamesetting(settings);
		// A key such as speed becomes a setSpeed call with its trimmed value.
		for (String key : settings.stringPropertyNames()) {
			set(builder, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1), settings.getProperty(key).trim());
		}
		return builder;
	}

	private static void readSettings(Properties settings, String path) {
		try (Reader reader = Gdx.files.internal(path).reader()) {
			settings.load(reader);
		} catch (IOException e) {
			throw new GdxRuntimeException(e);
		}
	}

	private static void set(GameBuilder builder, String setter, String value) {
		for (Method method : GameBuilder.class.getMethods()) {
			// The first one-argument method with that name is used; if several share the name,
			// whichever getMethods lists first wins.
			if (method.getName().equals(setter) && method.getParameterCount() == 1) {
				Class<?> type = method.getParameterTypes()[0];
				try {
					// Only "true", in any case, gives true; any other text gives false.
					if (type == boolean.class) {
						method.invoke(builder, Boolean.parseBoolean(value));
					} else if (type == float.class) {
						method.invoke(builder, Float.parseFloat(value));
					} else {
						// Any other parameter type is treated as int; a non-numeric value throws
						// NumberFormatException, which propagates unwrapped.
						method.invoke(builder, Integer.parseInt(value));
					}
				} catch (ReflectiveOperationException e) {
					throw new GdxRuntimeException(setter, e);
				}
				return;
			}
		}
		// An unknown key stops the build, so a misspelled setting fails at once.
		throw new GdxRuntimeException("No setting " + setter);
	}
}
