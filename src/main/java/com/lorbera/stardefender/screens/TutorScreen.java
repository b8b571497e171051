/*
 * Runs the tutorial level on a fixed 960x640 stretched camera whose y axis points down. The
 * constructor sets up the music, loads a dark-world tutorial build into the shared Pok, and lays
 * out a scene2d HUD: a message label, a counter, a money label, a row of sixteen speed cells and a
 * hidden OK button. Each frame, render advances TutorWorld and starts tweens on the floating
 * TutorMessage when the world pauses or Pok shows praise. It then draws through TutorRenderer,
 * steps the tweens, and rewrites HUD text and colours from Pok's state. A single TutorMessage
 * instance is shared with the world and the renderer.
 */
package com.lorbera.stardefender.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameworld.GameBuilder;
import com.lorbera.stardefender.gameworld.TutorRenderer;
import com.lorbera.stardefender.gameworld.TutorWorld;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.InputHandler;
import com.lorbera.stardefender.helpers.TutorMessage;
import com.lorbera.stardefender.helpers.TutorMessageAccessor;

public class TutorScreen implements Screen {

	public enum ShaderSelection {
		Default, Ambiant, Light, Final;
	}

	private ShaderSelection shaderSelection = ShaderSelection.Default;

	StarDefender game;
	Pok pok;

	private OrthographicCamera cam;
	private Viewport viewport;
	private GameBuilder gameBuilder;
	private Stage stage;

	private FrameBuffer fbo;

	private TutorWorld world;
	private TutorRenderer renderer;

	private TextButton tutButton;
	private TextButton exitButton;

	/**
	 * Created in setupTweenManager and handed to both the world and the renderer. It stays null
	 * until that call, so nothing may touch it earlier in the constructor.
	 */
	private TutorMessage tutorMessage;

	Label warpIcon;
	Label msgLabel;
	Label moneyLabel;
	/**
	 * Keeps its value across frames. When no branch in updateUI picks a new message, the label
	 * repeats the last one chosen.
	 */
	private String currentMsg;

	/**
	 * The sixteen HUD speed cells, left to right. updateUI recolours them every frame:
	 * renderSpeedIcon paints them by warp level, then updateCurrentSpeedIcon paints green over
	 * them by hyper count.
	 */
	private Label SpeedLevel1;
	private Label SpeedLevel2;
	private Label SpeedLevel3;
	private Label SpeedLevel4;
	private Label SpeedLevel5;
	private Label SpeedLevel6;
	private Label SpeedLevel7;
	private Label SpeedLevel8;
	private Label SpeedLevel9;
	private Label SpeedLevel10;
	private Label SpeedLevel11;
	private Label SpeedLevel12;
	private Label SpeedLevel13;
	private Label SpeedLevel14;
	private Label SpeedLevel15;
	private Label SpeedLevel16;

	private Table rootTable;
	private Table tutTable;

	private float runTime;
	private TweenManager tweenManager;

	public TutorScreen(StarDefender game) {

		this.game = game;
		this.pok = game.getPok();

		// Both tracks are stopped first so neither carries over from the previous screen. Cave
		// music restarts, and the movie track is stopped, only when sound is enabled.
		AssetLoader.bossmusic.stop();
		AssetLoader.cavemusic.stop();
		if (AssetLoader.isDisableSound() == false) {

			AssetLoader.cavemusic.play();
			AssetLoader.movie.stop();
		}

		// The game is laid out for a fixed 960x640 world regardless of screen size, so midPointY
		// is 320.
		int gameWidth = 960;
		int gameHeight = 640;
		int midPointY = gameHeight / 2;

		cam = new OrthographicCamera();
		// Passing true flips the camera so y grows downward. A smaller y is therefore higher on
		// screen, which is why the tutor message tweens from y 600 up to 220 or 120.
		cam.setToOrtho(true);
		viewport = new StretchViewport(gameWidth, gameHeight, cam);
		// apply sets the camera's viewport to the 960x640 world size before the camera is
		// positioned below.
		viewport.apply();

		// Centres the camera at (480, 320) so the whole 960x640 world is in view.
		cam.position.set(gameWidth / 2, midPointY, 0);

		// The tutorial flag picks which build AssetLoader returns. Only the tutorial path also
		// marks Pok as started.
		if (pok.isTutorial()) {
			gameBuilder = AssetLoader.tutorialBuild(true);
			pok.setStart(true);

		} else
			gameBuilder = AssetLoader.tutorialBuild(false);
		// The dark-world flag is read again in resize to decide whether the light and final
		// shaders need the new screen resolution.
		gameBuilder.setDarkWorld(true);

		// Pok loads its state from the builder before the builder is reset and its distance
		// initialised. This order matches the calls as written, so keep it when editing.
		pok.loadFromBase(gameBuilder);
		gameBuilder.resetAll();
		gameBuilder.initialiseDistance();
		pok.setViewMode(false);

		// The stage shares the game viewport, so HUD coordinates scale together with the 960x640
		// world.
		stage = new Stage(viewport);
		// The world and renderer receive the same builder and the vertical midpoint of 320.
		world = new TutorWorld(midPointY, gameBuilder, game);
		renderer = new TutorRenderer(world, gameBuilder, cam, stage, midPointY);

		tutButton = new TextButton("OK", AssetLoader.menuButtonStyle);
		// The bottom pad lifts the OK text inside its 80x100 button.
		tutButton.getLabelCell().padBottom(17f);
		exitButton = new TextButton("Exit", AssetLoader.menuButtonStyle);

		// The counter and money label start out showing the current level. updateUI replaces both
		// with the hyper count and the in-game currency on the first frame.
		warpIcon = new Label(String.valueOf(pok.getCurrentlevel()), AssetLoader.warplabelStyle);
		warpIcon.setAlignment(Align.center);
		warpIcon.setWrap(true);

		msgLabel = new Label("", AssetLoader.msglabelStyle);
		msgLabel.setAlignment(Align.center);
		msgLabel.setWrap(true);

		moneyLabel = new Label(String.valueOf(pok.getCurrentlevel()), AssetLoader.moneylabelStyle);
		moneyLabel.setAlignment(Align.left);
		moneyLabel.setWrap(true);

		SpeedLevel1 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel2 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel3 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel4 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel5 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel6 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel7 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel8 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel9 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel10 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel11 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel12 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel13 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel14 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel15 = new Label("", AssetLoader.speedLabelStyle);
		SpeedLevel16 = new Label("", AssetLoader.speedLabelStyle);

		// The root fills the stage and anchors its content to the bottom, and every cell expands
		// and fills. Both columns align left.
		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.bottom();
		rootTable.defaults().expand().fill();
		rootTable.columnDefaults(0).left();
		rootTable.columnDefaults(1).left();

		Table tabs = new Table();
		Table speed = new Table();

		// A top pad of 700 pushes the HUD row down toward the bottom edge.
		tabs.left().bottom().padLeft(10).padTop(700);
		// The message cell is 800 wide and starts 80 in from the row's left pad.
		tabs.add(msgLabel).size(800, 150).padTop(25).padLeft(80).left();
		// A left pad of minus 860 pulls the 80-wide counter back across the 800-wide message cell,
		// so it overlaps the message cell's left end instead of sitting after it.
		tabs.add(warpIcon).size(80, 80).padTop(20).padLeft(-860).left();
		// A left pad of minus 110 similarly pulls the 150-wide money label back over the area
		// already used.
		tabs.add(moneyLabel).size(150, 80).padTop(30).padLeft(-110).right();

		// Negative pads pull the speed row left by 1150 and up by 35 relative to where the table
		// would otherwise place it. The row itself is sixteen 30x30 cells, 480 units wide in
		// total.
		speed.padLeft(-1150).padTop(-35);
		speed.add(SpeedLevel1).size(30, 30).left();
		speed.add(SpeedLevel2).size(30, 30).left();
		speed.add(SpeedLevel3).size(30, 30).left();
		speed.add(SpeedLevel4).size(30, 30).left();
		speed.add(SpeedLevel5).size(30, 30).left();
		speed.add(SpeedLevel6).size(30, 30).left();
		speed.add(SpeedLevel7).size(30, 30).left();
		speed.add(SpeedLevel8).size(30, 30).left();
		speed.add(SpeedLevel9).size(30, 30).left();
		speed.add(SpeedLevel10).size(30, 30).left();
		speed.add(SpeedLevel11).size(30, 30).left();
		speed.add(SpeedLevel12).size(30, 30).left();
		speed.add(SpeedLevel13).size(30, 30).left();
		speed.add(SpeedLevel14).size(30, 30).left();
		speed.add(SpeedLevel15).size(30, 30).left();
		speed.add(SpeedLevel16).size(30, 30).left();

		tutTable = new Table();
		// The bottom pad of 400 lifts the OK button's row well above the HUD row. Column pads
		// apply to columns 0 to 4, though only one cell is added.
		tutTable.padBottom(400);
		tutTable.columnDefaults(0).pad(10);
		tutTable.columnDefaults(1).pad(10);
		tutTable.columnDefaults(2).pad(10);
		tutTable.columnDefaults(3).pad(10);
		tutTable.columnDefaults(4).pad(10);

		// A left pad of 800 pushes the OK button toward the right side of the 960-wide world.
		tutTable.add(tutButton).size(80, 100).padLeft(800);

		// The speed row becomes the fourth cell of the same row as the message, counter and money
		// label.
		tabs.add(speed);

		// Two rows result: the HUD row first, then the OK button row.
		rootTable.add(tabs).row();
		rootTable.add(tutTable).row();

		stage.addActor(rootTable);
		// The OK button stays hidden until render sees the world in PAUSE. The button's click
		// handler hides it again.
		tutButton.setVisible(false);

		// This must run after world and renderer are constructed, because it passes the shared
		// TutorMessage to both.
		setupTweenManager();

		// The stage is added first, so UI touches such as the OK button reach it before the game's
		// InputHandler. An InputMultiplexer stops at the first processor that reports an event as
		// handled.
		InputHandler input = new InputHandler(world.getPok(), cam);
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(input);

		Gdx.input.setInputProcessor(inputMultiplexer);

		// Hides ads while this screen is active, but only when an event listener has been
		// installed.
		if (AssetLoader.gameEventListener != null)
			AssetLoader.gameEventListener.showAds(false);

	}

	// Slides the tutor message to the given position and fades it in.
	private void tweenHelpingHand(int x, int y) {

		// The position tween moves the message from wherever it currently is to (x, y) over 3
		// seconds, easing out. The colour tween below runs in parallel for the same duration.
		Tween.to(tutorMessage, TutorMessageAccessor.POS_XY, 3).target(x, y).ease(TweenEquations.easeOutCirc)
				.start(tweenManager);

		// This tween targets four values, which works only because StarDefender raised the
		// combined-attributes limit to 4 before any tween was made.
		Tween.to(tutorMessage, TutorMessageAccessor.COLOR, 3).target(1, 1, 1, 1).ease(TweenEquations.easeOutCirc)
				.start(tweenManager);

	}

	@Override
	public void render(float delta) {

		// The camera is updated before the world steps, so the world and the renderer see the same
		// matrices this frame.
		cam.update();
		world.update(delta);

		// The state is read after world.update, so a pause triggered this frame takes effect
		// immediately. The message moves toward y 220 and the OK button appears.
		if (world.getCurrentState() == TutorWorld.GameState.PAUSE) {
			tweenHelpingHand(33, 220);
			tutButton.setVisible(true);
		}
		// Praise uses a higher target, y 120, than the pause prompt at y 220.
		if (pok.isDisplayPraiseMsg()) {
			tweenHelpingHand(33, 120);

		}
		// Drawing happens before the tween step, so the message is drawn where the previous
		// frame's tween update left it.
		renderer.render(delta);
		tweenManager.update(delta);
		// HUD text and colours are refreshed last, after the world and the tweens have advanced
		// for this frame.
		updateUI();

	}

	/**
	 * Sets the counter to the hyper count and the money label to the in-game currency. The message
	 * label shows either a chosen message or the score.
	 */
	private void updateUI() {

		warpIcon.setText("" + pok.getHyperCount());
		moneyLabel.setText("" + pok.getFishallureData().getInGameCurrency());
		// In hyper mode the warp duration picks an exit message by band: below 40 gives EXIT1, 40
		// to 79 gives EXIT2, and 80 to 119 gives EXIT3. For example, a duration of 95 selects
		// EXIT3. Each band also turns the message display on.
		if (pok.isHyperMode()) {
			if (pok.getWarpDuration() < 40) {
				currentMsg = TutorWorld.EXIT1;
				pok.setDisplayMsg(true);
			} else if (pok.getWarpDuration() < 80) {
				currentMsg = TutorWorld.EXIT2;
				pok.setDisplayMsg(true);
			} else if (pok.getWarpDuration() < 120) {
				currentMsg = TutorWorld.EXIT3;
				pok.setDisplayMsg(true);
			}
		}

		// WARPDRIVEMSG needs a duration strictly above 120. At exactly 120 no branch matches, so
		// currentMsg keeps its earlier value. Overload is checked last, so it overrides every
		// other message.
		if (pok.isDisplayMsg()) {
			if (pok.isHyperMode() && pok.getWarpDuration() > 120) {
				currentMsg = TutorWorld.WARPDRIVEMSG;

			}

			if (pok.isOverLoad()) {
				currentMsg = TutorWorld.OVERLOADMSG;
			}

			msgLabel.setText(currentMsg);
		} else
			msgLabel.setText("" + pok.getScore());

		// Order matters here: the warp-level colours are painted first, and then the green
		// hyper-count cells are drawn on top. Swapping the two calls would erase the green.
		renderSpeedIcon();
		updateCurrentSpeedIcon();

	}

	/**
	 * For a hyper count n from 1 to 15, cells 1 through n turn green. A count of 0, or any count
	 * outside that range, leaves the warp-level colours untouched. Outside the tutorial, while Pok
	 * shows praise, the message reads the jump distance at index n - 1. For example, n = 3 reads
	 * hyperJumpDistance[2], followed by a word for that count. Counts 10 to 15 share the same
	 * word.
	 */
	private void updateCurrentSpeedIcon() {

		switch (pok.getHyperCount()) {
		case 0:

			break;

		case 1:
			SpeedLevel1.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {
					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM dashing!\r\n2x Bonus");
				}
			}
			break;
		case 2:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {
					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM flying!\r\n2x Bonus");
				}
			}
			break;
		case 3:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {
					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM screamin!\r\n2x Bonus");
				}
			}
			break;
		case 4:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM on fire!\r\n2x Bonus");
				}
			}
			break;
		case 5:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM hasty!\r\n2x Bonus");
				}
			}

			break;
		case 6:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {
					tutorMessage
							.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1] + "KM quicken!\r\n2x Bonus");
				}
			}

			break;
		case 7:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM electric!\r\n2x Bonus");
				}
			}

			break;
		case 8:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {
					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM swiftness\r\n2x Bonus");
				}
			}

			break;
		case 9:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {
					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM making headway!\r\n2x Bonus");
				}
			}

			break;
		case 10:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			SpeedLevel10.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM speedBall!\r\n2x Bonus");

				}
			}

			break;
		case 11:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			SpeedLevel10.setColor(Color.GREEN);
			SpeedLevel11.setColor(Color.GREEN);

			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM speedBall!\r\n2x Bonus");

				}
			}
			break;
		case 12:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			SpeedLevel10.setColor(Color.GREEN);
			SpeedLevel11.setColor(Color.GREEN);
			SpeedLevel12.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM speedBall!\r\n2x Bonus");

				}
			}

			break;
		case 13:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			SpeedLevel10.setColor(Color.GREEN);
			SpeedLevel11.setColor(Color.GREEN);
			SpeedLevel12.setColor(Color.GREEN);
			SpeedLevel13.setColor(Color.GREEN);

			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM speedBall!\r\n2x Bonus");

				}
			}

			break;
		case 14:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			SpeedLevel10.setColor(Color.GREEN);
			SpeedLevel11.setColor(Color.GREEN);
			SpeedLevel12.setColor(Color.GREEN);
			SpeedLevel13.setColor(Color.GREEN);
			SpeedLevel14.setColor(Color.GREEN);
			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM speedBall!\r\n2x Bonus");

				}
			}

			break;
		case 15:
			SpeedLevel1.setColor(Color.GREEN);
			SpeedLevel2.setColor(Color.GREEN);
			SpeedLevel3.setColor(Color.GREEN);
			SpeedLevel4.setColor(Color.GREEN);
			SpeedLevel5.setColor(Color.GREEN);
			SpeedLevel6.setColor(Color.GREEN);
			SpeedLevel7.setColor(Color.GREEN);
			SpeedLevel8.setColor(Color.GREEN);
			SpeedLevel9.setColor(Color.GREEN);
			SpeedLevel10.setColor(Color.GREEN);
			SpeedLevel11.setColor(Color.GREEN);
			SpeedLevel12.setColor(Color.GREEN);
			SpeedLevel13.setColor(Color.GREEN);
			SpeedLevel14.setColor(Color.GREEN);
			SpeedLevel15.setColor(Color.GREEN);

			if (!pok.isTutorial()) {
				if (pok.isDisplayPraiseMsg()) {

					tutorMessage.setMessage("+" + AssetLoader.hyperJumpDistance[pok.getHyperCount() - 1]
							+ "KM speedBall!\r\n2x Bonus");

				}
			}

			break;
		}

		// Outside the tutorial, the floating message is cleared and reset on every frame without
		// praise. This is what removes a praise message once the flag drops.
		if (!pok.isTutorial()) {
			if (!pok.isDisplayPraiseMsg()) {
				tutorMessage.setMessage("");
				tutorMessage.reset();
			}
		}

		// Overload clears the floating message even during the tutorial, and this runs after any
		// praise text set above.
		if (pok.isOverLoad()) {
			tutorMessage.setMessage("");
			tutorMessage.reset();

		}

	}

	/**
	 * For a warp level w from 1 to 15, cells 1 through w are orange and cells w+1 through 16 are
	 * red. For example, w = 4 gives cells 1 to 4 orange and 5 to 16 red. Cell 16 is red in every
	 * listed case. Any other level leaves the colours from the previous frame in place.
	 */
	private void renderSpeedIcon() {

		switch (pok.getWarplevel()) {
		case 1:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.RED);
			SpeedLevel3.setColor(Color.RED);
			SpeedLevel4.setColor(Color.RED);
			SpeedLevel5.setColor(Color.RED);
			SpeedLevel6.setColor(Color.RED);
			SpeedLevel7.setColor(Color.RED);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 2:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.RED);
			SpeedLevel4.setColor(Color.RED);
			SpeedLevel5.setColor(Color.RED);
			SpeedLevel6.setColor(Color.RED);
			SpeedLevel7.setColor(Color.RED);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);
			break;
		case 3:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.RED);
			SpeedLevel5.setColor(Color.RED);
			SpeedLevel6.setColor(Color.RED);
			SpeedLevel7.setColor(Color.RED);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 4:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.RED);
			SpeedLevel6.setColor(Color.RED);
			SpeedLevel7.setColor(Color.RED);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 5:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.RED);
			SpeedLevel7.setColor(Color.RED);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 6:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.RED);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 7:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.RED);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);
			break;
		case 8:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.RED);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);
			break;
		case 9:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.RED);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 10:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.ORANGE);
			SpeedLevel11.setColor(Color.RED);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);
			break;
		case 11:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.ORANGE);
			SpeedLevel11.setColor(Color.ORANGE);
			SpeedLevel12.setColor(Color.RED);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 12:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.ORANGE);
			SpeedLevel11.setColor(Color.ORANGE);
			SpeedLevel12.setColor(Color.ORANGE);
			SpeedLevel13.setColor(Color.RED);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);
			break;
		case 13:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.ORANGE);
			SpeedLevel11.setColor(Color.ORANGE);
			SpeedLevel12.setColor(Color.ORANGE);
			SpeedLevel13.setColor(Color.ORANGE);
			SpeedLevel14.setColor(Color.RED);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);
			break;
		case 14:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.ORANGE);
			SpeedLevel11.setColor(Color.ORANGE);
			SpeedLevel12.setColor(Color.ORANGE);
			SpeedLevel13.setColor(Color.ORANGE);
			SpeedLevel14.setColor(Color.ORANGE);
			SpeedLevel15.setColor(Color.RED);
			SpeedLevel16.setColor(Color.RED);

			break;
		case 15:
			SpeedLevel1.setColor(Color.ORANGE);
			SpeedLevel2.setColor(Color.ORANGE);
			SpeedLevel3.setColor(Color.ORANGE);
			SpeedLevel4.setColor(Color.ORANGE);
			SpeedLevel5.setColor(Color.ORANGE);
			SpeedLevel6.setColor(Color.ORANGE);
			SpeedLevel7.setColor(Color.ORANGE);
			SpeedLevel8.setColor(Color.ORANGE);
			SpeedLevel9.setColor(Color.ORANGE);
			SpeedLevel10.setColor(Color.ORANGE);
			SpeedLevel11.setColor(Color.ORANGE);
			SpeedLevel12.setColor(Color.ORANGE);
			SpeedLevel13.setColor(Color.ORANGE);
			SpeedLevel14.setColor(Color.ORANGE);
			SpeedLevel15.setColor(Color.ORANGE);
			SpeedLevel16.setColor(Color.RED);

			break;
		}

	}

	@Override
	public void resize(int width, int height) {

		// StretchViewport keeps the 960x640 world size, so the camera's viewport dimensions stay
		// at that size. Recentring at half of them puts the camera back at (480, 320).
		viewport.update(width, height);
		cam.position.set(cam.viewportWidth / 2, (cam.viewportHeight / 2), 0);
		// Only the dark world uses the light and final shaders, which receive the new pixel size
		// of the screen. Each program is bound with begin before its uniform is set, then released
		// with end.
		if (gameBuilder.isDarkWorld()) {
			AssetLoader.lightShader.begin();
			AssetLoader.lightShader.setUniformf("resolution", width, height);
			AssetLoader.lightShader.end();

			AssetLoader.finalShader.begin();
			AssetLoader.finalShader.setUniformf("resolution", width, height);
			AssetLoader.finalShader.end();
		}

	}

	@Override
	public void show() {

		tutButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// On a finished tutorial the click only stops the cave music. Otherwise it resumes
				// the world, clears the message and hides the button, so the next PAUSE can show
				// it again.
				if (world.isTutFinish()) {
					AssetLoader.cavemusic.stop();

				} else {
					world.setCurrentState(TutorWorld.GameState.RUNNING);
					tutorMessage.setMessage("");
					tutButton.setVisible(false);

				}

			}
		});

		exitButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AssetLoader.cavemusic.stop();
			}
		});
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {

		// The stage, world and renderer are disposed, and their references are then nulled. render
		// must not be called after this, since it uses world and renderer.
		stage.dispose();
		world.dispose();
		renderer.dispose();
		world = null;
		renderer = null;
		gameBuilder = null;
	}

	/**
	 * Builds the tween manager and the shared message before any tween is started by render.
	 */
	private void setupTweenManager() {
		tweenManager = new TweenManager();
		tutorMessage = new TutorMessage();
		tutorMessage.setMessage("");

		// The message starts fully white at (33, 600), which is low on screen with the y-down
		// camera, and at unit scale. tweenHelpingHand later slides it up from there.
		tutorMessage.setColor(Color.WHITE);
		tutorMessage.setX(33);

		tutorMessage.setY(600);
		tutorMessage.setScale(1);

		// The world and the renderer receive the same instance that the tweens move, so position,
		// colour and text changes made here show up in their drawing.
		world.setTutorMessage(tutorMessage);
		renderer.setTutorMessage(tutorMessage);

		// The tween engine's default combined-attributes limit is three. The fade tween in
		// tweenHelpingHand targets four values. Pooled tweens keep the arrays of the limit they
		// were made under, so StarDefender has already raised it at start.
		Tween.setCombinedAttributesLimit(4);
		// The accessor must be registered before the first Tween.to on a TutorMessage, which first
		// happens in render.
		Tween.registerAccessor(TutorMessage.class, new TutorMessageAccessor());

	}

}
