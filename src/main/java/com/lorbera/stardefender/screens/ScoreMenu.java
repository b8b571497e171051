/*
 * Builds the end-of-run screen once, in its constructor. It reads the ship's score and the saved
 * best, lays out two labels and a Menu button in a centred table, and takes over input. Each frame
 * draws the border background through its own batch, then the stage on top, both in a fixed
 * 960x640 world. Clicking Menu builds a new TitleMenu, and hiding this screen disposes it.
 */
package com.lorbera.stardefender.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.helpers.AssetLoader;

/**
 * Shown when a run ends: the run's score, read when this menu is built, and the best score. Its
 * button goes back to the title menu.
 */
public class ScoreMenu implements Screen {
   /**
    * These are the fixed world size in virtual units. StretchViewport scales them to fill any
    * window, so the layout never depends on the real resolution.
    */
   float screenWidth = 960;
   float screenHeight = 640;
   private OrthographicCamera camera;
   private Viewport viewport;
   private Stage stage;
   private SpriteBatch batch;

   public ScoreMenu(final StarDefender game) {
      // The score is read once, here. If it changes after this menu is built, the label keeps the
      // old value.
      int score = game.getPok().getScore();
      // The run's score is not yet folded into the saved best when a world opens this menu.
      int best = Math.max(score, game.getPok().getFishallureData().getHighestScore());
      this.camera = new OrthographicCamera();
      this.viewport = new StretchViewport(this.screenWidth, this.screenHeight, this.camera);
      this.viewport.apply();
      // Centring at half the viewport, 480 by 320, puts the world origin at the bottom-left, so
      // the background drawn at 0,0 and 960x640 fills the view.
      this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
      this.stage = new Stage(this.viewport);
      this.batch = new SpriteBatch();
      // Input goes to this stage from construction, even before the screen is shown.
      Gdx.input.setInputProcessor(this.stage);

      TextButton menuButton = new TextButton("Menu", AssetLoader.menuButtonStyle);
      menuButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            game.setScreen(new TitleMenu(game));
         }
      });
      Table table = new Table();
      table.setFillParent(true);
      table.add(new Label("Score " + score, AssetLoader.descriptionlabelStyle)).padBottom(20.0F).row();
      table.add(new Label("Best " + best, AssetLoader.descriptionlabelStyle)).padBottom(40.0F).row();
      table.add(menuButton);
      this.stage.addActor(table);
   }

   /**
    * The background goes down first through this batch and the stage after it; Stage draws with a
    * batch of its own, so the two begin/end pairs never nest.
    */
   public void render(float delta) {
      this.camera.update();
      Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      this.batch.setProjectionMatrix(this.camera.combined);
      this.batch.begin();
      this.batch.draw(AssetLoader.bgBorder, 0.0F, 0.0F, this.screenWidth, this.screenHeight);
      this.batch.end();
      this.stage.act();
      this.stage.draw();
   }

   public void resize(int width, int height) {
      this.viewport.update(width, height);
      this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
   }

   public void show() {
   }

   /**
    * Since hide disposes, a hidden instance cannot be shown again; leaving always builds a fresh
    * TitleMenu.
    */
   public void hide() {
      this.dispose();
   }

   public void pause() {
   }

   public void resume() {
   }

   public void dispose() {
      this.stage.dispose();
      this.batch.dispose();
   }
}
