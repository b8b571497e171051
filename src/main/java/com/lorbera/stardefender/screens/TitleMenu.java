/*
 * Shows the animated title menu: a 960 by 640 stretched world with a drawn background scene and a
 * scene2d stage of buttons on top. The constructor builds the camera, the renderers and the nested
 * tables, and sets the stage as the input processor. show() starts the slide-in tween and the
 * bubble particles and attaches the click listeners. Play, settings and upgrade each store a new
 * screen in nextScreen and then run the outro tween, whose callback switches to it. render() draws
 * the scene, advances the game's tween manager that moves rootTable, then draws the stage.
 */
package com.lorbera.stardefender.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.LibGdxDrawer;
import com.lorbera.stardefender.helpers.TableAccessor;

public class TitleMenu implements Screen {
   /**
    * Target of the outro tween's callback; each navigating click handler fills it just before
    * starting that tween.
    */
   Screen nextScreen;
   /**
    * World size in units that StretchViewport scales to any window, so every position below is in
    * these units.
    */
   float screenWidth = 960;
   float screenHeight = 640;
   private StarDefender game;
   private Pok pok;
   OrthographicCamera camera;
   private Viewport viewport;
   private Stage stage;
   private SpriteBatch batch;
   private ShapeRenderer shapeRenderer;
   private LibGdxDrawer drawer;
   private TextButton signinButton;
   private TextButton playButton;
   private TextButton scoreButton;
   private TextButton achievementButton;
   private TextButton settingButton;
   private TextButton upgradeButton;
   Table rootTable;
   Table toolTable;
   Table mainTable;
   Table topRightTable;

   public TitleMenu(StarDefender myGame) {
      this.game = myGame;
      this.pok = myGame.getPok();
      this.camera = new OrthographicCamera();
      this.viewport = new StretchViewport(this.screenWidth, this.screenHeight, this.camera);
      this.viewport.apply();
      // Puts the camera centre at half the world size, (480, 320), so world (0, 0) maps to the
      // bottom-left corner.
      this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
      this.stage = new Stage(this.viewport);
      this.batch = new SpriteBatch();
      this.batch.setProjectionMatrix(this.camera.combined);
      this.shapeRenderer = new ShapeRenderer();
      this.shapeRenderer.setProjectionMatrix(this.camera.combined);
      this.drawer = new LibGdxDrawer(AssetLoader.bombLoader, this.batch, this.shapeRenderer);
      // Without this the stage receives no touches and no button listener fires.
      Gdx.input.setInputProcessor(this.stage);
      this.signinButton = new TextButton("    Sign In", AssetLoader.googleSignButtonStyle);
      this.playButton = new TextButton("Play", AssetLoader.menuButtonStyle);
      this.scoreButton = new TextButton("", AssetLoader.leaderButtonStyle);
      this.achievementButton = new TextButton("", AssetLoader.achieveButtonStyle);
      this.settingButton = new TextButton("", AssetLoader.settingButtonStyle);
      this.upgradeButton = new TextButton("", AssetLoader.shopButtonStyle);
      this.rootTable = new Table();
      this.rootTable.setFillParent(true);
      this.rootTable.center();
      this.toolTable = new Table();
      this.toolTable.padTop(-50.0F);
      this.mainTable = new Table();
      this.mainTable.padTop(200.0F);
      this.topRightTable = new Table();
      this.topRightTable.setFillParent(true);
      // Fills the stage and aligns right, while the 500 bottom padding pushes the sign-in button
      // toward the top-right corner.
      this.topRightTable.right().padBottom(500.0F);
      // The label starts from the sign-in state at construction; the click handler in show() keeps
      // it in step afterwards.
      if (!AssetLoader.gameEventListener.isSignedIn()) {
         this.signinButton.setText("     Sign In");
      } else {
         this.signinButton.setText("     Sign Out");
      }

      this.signinButton.getLabel().setAlignment(Align.top);
      this.signinButton.getLabelCell().padTop(17.0F);
      this.topRightTable.add(this.signinButton);
      this.playButton.getLabel().setAlignment(Align.top);
      this.mainTable.add(this.playButton).row();
      this.settingButton.getLabel().setAlignment(Align.top);
      // The four tool buttons are 100 by 100, and the negative left padding of -40 overlaps
      // neighbours; padTop 50 on the first and third staggers them vertically.
      this.toolTable.add(this.settingButton).size(100.0F, 100.0F).padTop(50.0F);
      this.upgradeButton.getLabel().setAlignment(Align.top);
      this.toolTable.add(this.upgradeButton).size(100.0F, 100.0F).padLeft(-40.0F);
      this.scoreButton.getLabel().setAlignment(Align.top);
      this.toolTable.add(this.scoreButton).size(100.0F, 100.0F).padTop(50.0F).padLeft(-40.0F);
      this.achievementButton.getLabel().setAlignment(Align.top);
      this.toolTable.add(this.achievementButton).size(100.0F, 100.0F).padLeft(-40.0F);
      // mainTable with the play button sits in the row above the tool row inside rootTable, which
      // is the table the tweens move.
      this.rootTable.add(this.mainTable).row();
      this.rootTable.add(this.toolTable).row();
      this.stage.addActor(this.topRightTable);
      this.stage.addActor(this.rootTable);
      this.pok.setViewMode(true);
   }

   public void render(float delta) {
      this.camera.update();
      // Clears to a fixed dark teal before drawing anything.
      Gdx.gl.glClearColor(0.14117648F, 0.28627452F, 0.30980393F, 1.0F);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      this.batch.setProjectionMatrix(this.camera.combined);
      this.pok.update(delta);
      // Draw order sets layering: background, then the Pok render calls and the drawer's player,
      // then the title and particles on top.
      this.batch.begin();
      this.batch.draw(AssetLoader.bgBorder, 0.0F, 0.0F, this.screenWidth, this.screenHeight);
      this.game.getPok().renderCPU(this.batch);
      this.drawer.draw(this.game.getPok().getPlayer());
      this.game.getPok().renderFin(this.batch, delta);
      // getRegionWidth() is an int, so the halving truncates; a region 301 wide gives 480 - 150 =
      // 330 for x, though the title is drawn 300 wide.
      this.batch.draw(AssetLoader.menuTitle, this.screenWidth / 2.0F - AssetLoader.menuTitle.getRegionWidth() / 2, 450.0F, 300.0F, 100.0F);
      AssetLoader.particleTitleBubble.draw(this.batch, delta);
      this.batch.end();
      // Resetting a finished effect restarts it, so the bubbles loop for as long as the menu is
      // shown.
      if (AssetLoader.particleTitleBubble.isComplete()) {
         AssetLoader.particleTitleBubble.reset();
      }

      // Drives both rootTable tweens; if the manager were not updated, the table would stay off
      // screen and the outro callback would never switch screens.
      this.game.tweenManager.update(delta);
      this.stage.act();
      // The stage is drawn after the batch ends, so the buttons appear above the scene.
      this.stage.draw();
   }

   private void setTableTween() {
      TweenCallback callBack = new TweenCallback() {
         public void onEvent(int type, BaseTween<?> source) {
         }
      };
      // Places the table 800 units left, off the 960-wide world; the relative target of +800
      // brings it back to x = 0 in 0.8 s, and Back.OUT overshoots slightly before settling.
      this.rootTable.setX(-800.0F);
      Tween.to(this.rootTable, TableAccessor.POSITION_XY, 0.8F).targetRelative(800.0F, 0.0F).ease(Back.OUT).setCallback(callBack).start(this.game.tweenManager);
   }

   private void setOutroTween() {
      TweenCallback tweenCallback = new TweenCallback() {
         public void onEvent(int type, BaseTween<?> source) {
            TitleMenu.this.game.setScreen(TitleMenu.this.nextScreen);
         }
      };
      // The table slides 800 further over 0.8 s, and only then does the callback switch screens.
      // Callers must set nextScreen before calling this. The buttons take no more presses.
      this.rootTable.setTouchable(Touchable.disabled);
      // Back.IN dips backward first, then accelerates off to the right.
      Tween.to(this.rootTable, TableAccessor.POSITION_X, 0.8F).targetRelative(800.0F).setCallback(tweenCallback).ease(Back.IN).start(this.game.tweenManager);
   }

   public void resize(int width, int height) {
      // StretchViewport keeps the world at 960 by 640 for any window size, so recentring gives the
      // same (480, 320) camera position.
      this.viewport.update(width, height);
      this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
   }

   public void show() {
      this.setTableTween();
      AssetLoader.particleTitleBubble.setPosition(100.0F, 0.0F);
      AssetLoader.particleTitleBubble.start();
      // The label flips right after the sign-in or sign-out call, based on the state read before
      // that call.
      this.signinButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if (AssetLoader.gameEventListener.isSignedIn()) {
               AssetLoader.gameEventListener.logoutGPGS();
               TitleMenu.this.signinButton.setText("     Sign In");
            } else {
               AssetLoader.gameEventListener.getSignedInGPGS();
               TitleMenu.this.signinButton.setText("     Sign Out");
            }

         }
      });
      this.settingButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // A fresh SettingMenu is built on each click; the screen changes only when the outro
            // tween ends.
            TitleMenu.this.nextScreen = new SettingMenu(TitleMenu.this.game);
            TitleMenu.this.setOutroTween();
         }
      });
      this.playButton.addListener(new ClickListener() {
         public void clicked(InputEvent e, float x, float y) {
            TitleMenu.this.nextScreen = new TutorScreen(TitleMenu.this.game);
            TitleMenu.this.setOutroTween();
         }
      });
      this.upgradeButton.addListener(new ClickListener() {
         public void clicked(InputEvent e, float x, float y) {
            TitleMenu.this.nextScreen = new UpgradeMenu(TitleMenu.this.game);
            TitleMenu.this.setOutroTween();
         }
      });
      this.scoreButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // When not signed in, the click does nothing.
            if (AssetLoader.gameEventListener.isSignedIn()) {
               AssetLoader.gameEventListener.getLeaderboardGPGS();
            }

         }
      });
      this.achievementButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            if (AssetLoader.gameEventListener.isSignedIn()) {
               AssetLoader.gameEventListener.getAchievementsGPGS();
            }

         }
      });
   }

   public void hide() {
      // Hiding frees the stage and both renderers, so this instance cannot be shown again; a new
      // TitleMenu must be built.
      this.dispose();
   }

   public void pause() {
   }

   public void resume() {
   }

   public void dispose() {
      this.stage.dispose();
      this.batch.dispose();
      this.shapeRenderer.dispose();
   }
}
