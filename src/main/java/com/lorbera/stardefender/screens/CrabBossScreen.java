/*
 * Shows the crab boss as a Spriter animation over a randomly chosen background framed by pillars,
 * starting with a short horizontal screen shake. The constructor parses the SCML data, loads its
 * sprites through LibGdxLoader and builds a Player for the first entity. render advances the
 * player, draws the scene and feeds the shake tween until it finishes. Each touch switches to the
 * next of five animations and wraps back to the first.
 */
package com.lorbera.stardefender.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Player;
import com.brashmonkey.spriter.SCMLReader;
import com.brashmonkey.spriter.Timeline;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.CameraAccessor;
import com.lorbera.stardefender.helpers.LibGdxDrawer;
import com.lorbera.stardefender.helpers.LibGdxLoader;

import java.util.Iterator;

public class CrabBossScreen implements Screen {
    /**
     * Index of the current Spriter animation; touches cycle it through 0, 1, 2, 3, 4 and back to
     * 0.
     */
    private int animecount = 0;
    Iterator<? extends Timeline.Key.Bone> iterator;
    Timeline.Key.Bone bone = null;
    /**
     * nextInt(2) picks one of the first two background regions, chosen once when the screen object
     * is created.
     */
    private TextureRegion bg = AssetLoader.randomBg[AssetLoader.random.nextInt(2)];
    float screenWidth = 960;
    float screenHeight = 640;
    private SpriteBatch batch;
    private ShapeRenderer renderer;
    private ShapeRenderer shapeRenderer;

    private LibGdxLoader loader;
    private Drawer<Sprite> drawer;
    OrthographicCamera camera;
    private Viewport viewport;
    private TweenManager tweenManager;
    Player player;

    public CrabBossScreen(Pok pok) {
        batch = new SpriteBatch();
        renderer = new ShapeRenderer();
        shapeRenderer = new ShapeRenderer();
        // The same file is used twice: it is parsed into Data for the Player, and it is handed to
        // the loader so the loader can find the sprite files next to it.
        FileHandle handle = Gdx.files.internal("data/crabboss/carbboss.scml");
        Data data = new SCMLReader(handle.read()).getData();
        loader = new LibGdxLoader(AssetLoader.bossCrabData);
        loader.load(handle.file());
        drawer = new LibGdxDrawer(loader, batch, renderer);
        camera = new OrthographicCamera();
        shapeRenderer.setProjectionMatrix(camera.combined);
        viewport = new StretchViewport(screenWidth, screenHeight, camera);
        viewport.apply();
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        // Entity 0 is drawn at 1.1 scale with x at 470, close to the middle of the 960-wide world,
        // and y at the bottom edge.
        player = new Player(data.getEntity(0));
        player.setScale(1.1f);
        player.setPosition(470, 0);
        player.setAnimation(animecount);
        // The tween manager and the camera accessor must exist before startScreenShake pushes its
        // tweens into that manager.
        setupTweenManager();
        startScreenShake();

    }
    private void startScreenShake(){
        Gdx.input.vibrate(150);
        // One pass snaps the camera to the centre, moves it 8 units right and 8 units back over
        // 0.035 s each, then recentres it in 0.0175 s. repeatYoyo(2, 0) plays the pass three times
        // in all, reversing every other one.
        aurelienribon.tweenengine.Timeline.createSequence()
                .push(Tween.set(camera, CameraAccessor.POSITION_XY).target(screenWidth / 2, screenHeight / 2))
                .push(Tween.to(camera, CameraAccessor.POSITION_XY, .035f).targetRelative( 8,0).ease(Quad.IN))
                .push(Tween.to(camera, CameraAccessor.POSITION_XY, .035f).targetRelative(-8,0).ease(Quad.IN))
                .push(Tween.to(camera, CameraAccessor.POSITION_XY, .0175f).target(screenWidth / 2, screenHeight / 2).ease(Quad.IN))
                .repeatYoyo(2, 0)
                .start(tweenManager);
    }

    @Override
    public void render(float delta) {
        camera.update();
        Gdx.gl.glClearColor( 0, 0, 0, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);
        // Advances the animation one step per frame, before it is drawn.
        player.update();
        batch.begin();
        batch.draw(bg, 0, 0, screenWidth, screenHeight);
        // The pillar image is drawn three times: stretched across the screen 400 units down as a
        // floor, and as 200-wide columns at the left and right edges.
        batch.draw(AssetLoader.pillarDown, 0, -400, screenWidth, screenHeight);

        batch.draw(AssetLoader.pillarDown, 0, 0, 200, screenHeight);
        batch.draw(AssetLoader.pillarDown, 760, 0, 200, screenHeight);

        // The tween moves the camera here, but this frame's projection was already set from the
        // old matrix, so the shift shows from the next frame.
        screenShake(delta);
        // The drawer uses the same batch, so it must be called between begin and end.
        drawer.draw(player);
        batch.enableBlending();
        batch.end();

        if(Gdx.input.justTouched() ){
            if (animecount < 4){
                animecount++;
            }else{animecount = 0;}

            player.setAnimation(animecount);

        }
    }
    private void screenShake(float delta){
        // Once the shake sequence has finished, the camera is no longer a tween target, so
        // updating stops and the camera stays where the last tween or resize put it.
        if (tweenManager.containsTarget(camera)) tweenManager.update(delta);
    }
    @Override
    public void resize(int width, int height) {

        viewport.update(width, height);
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
        // Both shape renderers, the sprite loader and the batch are released here; hide calls
        // this, so the screen cannot be shown again.
        renderer.dispose();
        shapeRenderer.dispose();
        loader.dispose();
        batch.dispose();
    }
    private void setupTweenManager () {
        tweenManager = new TweenManager();
        // The accessor is registered for the Camera class in the tween engine as a whole, not only
        // for this screen's camera.
        Tween.registerAccessor(Camera.class, new CameraAccessor());
    }
}
