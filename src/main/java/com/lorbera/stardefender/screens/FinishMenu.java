/*
 * Asks whether to go on after a level, and may first roll a boss fight. The constructor decides
 * fight from the Pok's tier and bubbles eaten, then builds a stage with Yes and No buttons that
 * becomes the input processor. show attaches the click handlers that update the Pok. render draws
 * the menu picture and a boss or no-boss banner beneath the stage, and hiding the screen disposes
 * the stage and batch.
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
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;

import java.util.Random;

public class FinishMenu implements Screen {
    OrthographicCamera camera;
    private boolean boss = false;
    private boolean fight = false;
    protected Random r = new Random();
    private Pok pok;
    float screenWidth, screenHeight;
    private Viewport viewport;
    private Stage stage;
    private SpriteBatch batch;
    private TextButton yesButton;
    private TextButton noButton;

    public FinishMenu(boolean boss, Pok pok){
        AssetLoader.cavemusic.stop();
       this.pok = pok;
       this.boss = boss;
        screenWidth = 960;
        screenHeight = 640;
        float chance = 0;
        // Sums tier and bubbles eaten; a total above 10 makes the boss roll far more likely.
        int chanceindex = pok.getTier() + pok.getBubbleEaten();
        if(boss) {
            int guessrange;
            if(chanceindex > 10){guessrange = 2;
            }else {guessrange = (int) (100 - (100 * chance) ); }
            // Two independent draws from 0 to guessrange - 1 match with a chance of 1 in
            // guessrange. With chanceindex 11, guessrange is 2, giving 1 in 2; otherwise chance is
            // 0, so guessrange is 100, giving 1 in 100.
            if (r.nextInt(guessrange) == r.nextInt(guessrange)) {
                fight = true;
                pok.setBossTime(true);
            }
        }
            camera = new OrthographicCamera();
        viewport = new StretchViewport(screenWidth, screenHeight, camera);
        viewport.apply();
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
            stage = new Stage(viewport);
            batch = new SpriteBatch();
            // From here on the stage receives all input, which is how the buttons get their
            // clicks.
            Gdx.input.setInputProcessor(stage);

        yesButton = new TextButton("Yes", AssetLoader.shopButtonStyle);

        noButton = new TextButton("No", AssetLoader.shopButtonStyle);

        Table menuTable = new Table();
        menuTable.setFillParent(true);
        // With padTop 100, the centred button row sits lower, beneath the banner drawn from half
        // the screen height upward.
        menuTable.center().padTop(100);

        menuTable.add(yesButton).size(100, 100).center();
        menuTable.add(noButton).size(100, 100).center().row();

        stage.addActor(menuTable);
        }

    @Override
    public void render(float delta) {
        camera.update();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        batch.enableBlending();
        batch.draw(AssetLoader.menuFinish, 0, 0, screenWidth, screenHeight);
        if(fight) {
            // The banner is centred and half the screen wide: x is 960 / 2 / 2 = 240 and the width
            // is 480, with its lower edge at y 320 and a height of 200.
            batch.draw(AssetLoader.boss, screenWidth /2 /2, screenHeight /2, screenWidth/2, 200);
        }else{
            batch.draw(AssetLoader.noBoss, screenWidth /2 /2, screenHeight /2, screenWidth/2, 200);
        }
        batch.end();

        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

        viewport.update(width, height);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);

    }

    @Override
    public void show() {
        // The handlers are attached in show rather than in the constructor, so the buttons do
        // nothing until the screen is shown.
        yesButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Yes resets the bubble count to 5 in both branches; only when there is no boss
                // fight does it also raise the tier by one.
                pok.setBubbleCount(5);
                if(fight){
                    pok.setContinue(true);
                }else {
                    pok.setContinue(true);
                    pok.setTier(pok.getTier()+1);
                }
            }
        });
        noButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Declining a fight still continues but clears the boss flag set in the
                // constructor. Declining without a fight ends the run: the Pok is reset, its
                // power-up recalculated and its data saved.
                if(fight) {
                    pok.setContinue(true);
                    pok.setBossTime(false);
                }else{
                    pok.setContinue(false);
                    pok.reset();
                    pok.calculatePowerup();
                AssetLoader.saveData(pok);
                }
            }
        });
    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
    }
}
