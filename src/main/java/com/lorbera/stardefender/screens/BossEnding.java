/*
 * Plays the post-boss ending: a treasure card announcing the power-up found, followed by a run of
 * slides that fade in one after another. The constructor switches the music and loads the ending
 * assets. render counts frames in screenTime; at 800 it hides the card and adds the next entry of
 * AssetLoader.movieImages to the stage, up to nine slides. A touch shortens the card or jumps
 * straight to the next slide, and hiding the screen disposes it.
 */
package com.lorbera.stardefender.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;

public class BossEnding implements Screen {
    private Pok pok;
    /**
     * Counts render calls, not seconds: it grows by one per frame, and 800 is the threshold for
     * adding the next slide.
     */
    private int screenTime = 0;
    /**
     * Index of the next slide in AssetLoader.movieImages; slides 0 to 8 are shown, then the
     * counter rests at 9.
     */
    private int slideCount = 0;
    float screenWidth = 960;
    float screenHeight = 640;
    private SpriteBatch batcher;
    private OrthographicCamera camera;
    /**
     * True while the treasure card is drawn; it is cleared for good when the first slide is added.
     */
    private boolean shownOnce;
    private Viewport viewport;
    private Stage stage;

    /**
     * episode is passed to AssetLoader.loadEnding after the music has been switched.
     */
    public BossEnding(Pok pok, int episode) {
        this.pok = pok;
        batcher = new SpriteBatch();
        camera = new OrthographicCamera();
        shownOnce  = true;
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        viewport = new StretchViewport(screenWidth, screenHeight, camera);
        viewport.apply();
        stage = new Stage(viewport);
        screenTime = 0;
        // Cave and boss music stop in both branches; only the ending music and the treasure sound
        // depend on the sound setting.
        if(AssetLoader.isDisableSound()){
            AssetLoader.cavemusic.stop();
            AssetLoader.bossmusic.stop();
            AssetLoader.movie.stop();
            AssetLoader.treasureSound.stop();
        }else{
            AssetLoader.cavemusic.stop();
            AssetLoader.bossmusic.stop();
            AssetLoader.movie.play();
            AssetLoader.treasureSound.play();
        }

        AssetLoader.loadEnding(episode);
    }
    @Override
    public void render(float delta) {
            camera.update();
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            stage.act();
            stage.draw();

            batcher.setProjectionMatrix(camera.combined);
        // The card is drawn after the stage, so while it is up it covers whatever the stage holds.
        if(shownOnce) {
            batcher.begin();
            batcher.enableBlending();
            batcher.draw(AssetLoader.treasure, 0, 0, screenWidth, screenHeight);

            // A null pok falls through to the plain power-up text and the black pearl.
            if(pok != null && pok.isFound()) {
                AssetLoader.blackTitleFont.draw(batcher, " You have found Life power up!", 230,
                        590);
                batcher.draw(AssetLoader.redPearl, 415, 205, 110, 110);
            }else{
                AssetLoader.blackTitleFont.draw(batcher, " You have found power up!", 230,
                        590);
                batcher.draw(AssetLoader.blackPearl, 415, 205, 110, 110);
            }

            batcher.end();
        }

            // Timing example: the card lasts 800 frames. Adding slide 0 then sets screenTime to
            // 540, so slide 1 follows 260 frames later, and every later slide waits the full 800.
            // Once slideCount is 9, screenTime stays at 800 or more and nothing more is added.
            if(screenTime >= 800){
                shownOnce = false;
                if(slideCount < 9){
                    // Slides stay on the stage once added, so each new one is layered above the
                    // earlier ones. The alpha(0) step makes the fade start from fully transparent,
                    // and the final run action does nothing.
                    stage.addActor(AssetLoader.movieImages[slideCount]);
                    //Fade in the next slide

                    AssetLoader.movieImages[slideCount].addAction(Actions.sequence(Actions.alpha(0), Actions
                            .fadeIn(0.5f),
                            Actions.delay(2), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                }
                            })));
                    slideCount++;
                    //The first slide is shown for a shorter time than the others
                    if(slideCount == 1 ){screenTime = 540;}else{screenTime = 0;}
                }
            }else{
                screenTime++;
            }

        //Faster interaction
        if(Gdx.input.justTouched()) {
            // While the card is shown, each touch adds 100 frames, so eight quick touches end it.
            // Afterwards a touch sets the counter to 800, so the next slide is added on the
            // following frame.
            if(shownOnce){
                screenTime = screenTime+100;
            }else{
                screenTime = 800;
            }
        }
        }

    @Override
    public void resize(int width, int height) {

        viewport.update(width, height);
        // viewport.update is not asked to recenter, so the camera is moved back to the middle of
        // the 960 by 640 world here.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
    }

    @Override
    public void show() {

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
        // The shared ending atlas is released here, so its regions cannot be drawn after this
        // screen is hidden.
        AssetLoader.endingAtlas.dispose();
        batcher.dispose();
    }
}
