/*
 * Builds the settings screen in its constructor: a sound button whose label follows AssetLoader's
 * sound setting and a Back button, stacked in a centred table on a stage that takes input. A sound
 * click flips the flag in the ship's data, saves everything, stops the music when sound is now off
 * and relabels the button. Drawing and disposal work as in ScoreMenu: background first, stage on
 * top, and hiding disposes the screen.
 */
package com.lorbera.stardefender.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;

/**
 * Settings: one button turns the sound off and on and shows which it is, saved at once; Back
 * returns to the title menu.
 */
public class SettingMenu implements Screen {
   float screenWidth = 960;
   float screenHeight = 640;
   private OrthographicCamera camera;
   private Viewport viewport;
   private Stage stage;
   private SpriteBatch batch;
   /**
    * This is kept as a field so the click handler can relabel the button after each toggle.
    */
   private TextButton soundButton;

   public SettingMenu(final StarDefender game) {
      final Pok pok = game.getPok();
      this.camera = new OrthographicCamera();
      this.viewport = new StretchViewport(this.screenWidth, this.screenHeight, this.camera);
      this.viewport.apply();
      this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
      this.stage = new Stage(this.viewport);
      this.batch = new SpriteBatch();
      Gdx.input.setInputProcessor(this.stage);

      this.soundButton = new TextButton(soundText(), AssetLoader.menuButtonStyle);
      this.soundButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            // On becomes off and off becomes on, and then the whole data set is written out at
            // once.
            pok.getFishallureData().setNoSound(!pok.getFishallureData().isNoSound());
            AssetLoader.saveData(pok);
            // The check reads AssetLoader's setting, after the save, rather than the flag just
            // flipped. Only turning sound off stops the three tracks; turning it on starts nothing
            // here.
            if (AssetLoader.isDisableSound()) {
               AssetLoader.cavemusic.stop();
               AssetLoader.bossmusic.stop();
               AssetLoader.movie.stop();
            }
            SettingMenu.this.soundButton.setText(soundText());
         }
      });
      TextButton backButton = new TextButton("Back", AssetLoader.leftMenuButtonStyle);
      backButton.addListener(new ClickListener() {
         public void clicked(InputEvent event, float x, float y) {
            game.setScreen(new TitleMenu(game));
         }
      });
      Table table = new Table();
      table.setFillParent(true);
      table.add(this.soundButton).padBottom(40.0F).row();
      table.add(backButton);
      this.stage.addActor(table);
   }

   /**
    * It is static so it can label the button before the field is assigned, and it reads the
    * setting fresh on every call.
    */
   private static String soundText() {
      return AssetLoader.isDisableSound() ? "Sound Off" : "Sound On";
   }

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
    * Because hide disposes the stage and batch, a hidden instance is never reused; Back always
    * builds a new TitleMenu.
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
