/*
 * Draws each frame of the tutorial scene with libGDX. A light mask goes into a frame buffer first,
 * then come the background, scrolling hazards and pickups, the tutorial arrow, the player and
 * overlays, and last the stage and the tutorial message. TutorWorld supplies the current tutorial
 * state. GameBuilder supplies the object lists, the screen size and the dark-world flag. The Pok
 * player's tier, hyper, overload, boss and death flags choose most branches. render keeps one
 * shared SpriteBatch open while the helpers draw on it, and any tint set on it carries into later
 * draws until reset, so the order of calls decides colours.
 */
package com.lorbera.stardefender.gameworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Timeline;
import com.lorbera.stardefender.gameobjects.Eel;
import com.lorbera.stardefender.gameobjects.HyperEnergy;
import com.lorbera.stardefender.gameobjects.Pillar;
import com.lorbera.stardefender.gameobjects.PlayerBone;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.Scrollable;
import com.lorbera.stardefender.gameobjects.Unit;
import com.lorbera.stardefender.gameobjects.background.Far;
import com.lorbera.stardefender.gameobjects.background.Pike;
import com.lorbera.stardefender.gameobjects.background.Pipe;
import com.lorbera.stardefender.gameobjects.helper.FormationProvider;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.IsometricHelper;
import com.lorbera.stardefender.helpers.LibGdxDrawer;
import com.lorbera.stardefender.helpers.LibGdxLoader;
import com.lorbera.stardefender.helpers.TutorMessage;

import java.util.ArrayList;
import java.util.Iterator;

public class TutorRenderer {

    /**
     * Source of the player (getPok) and of the tutorial state that stateRender switches on.
     */
    private TutorWorld myWorld;
    /**
     * Screen size from GameBuilder, used as the full-screen draw size and as the distance that
     * wrapped copies of scrolling strips are shifted by.
     */
    int width;
    int height;
    private OrthographicCamera cam;
    private Stage stage;

    private SpriteBatch batcher;
    /**
     * Separate batch used only in renderIcon for the message text, after the main batch has been
     * ended.
     */
    SpriteBatch spriteFont;
    PlayerBone player;
    private GameBuilder gameBuilder;
    private Pok pok;
    /**
     * Read once at construction. The drawing code calls pok.getTier() each frame instead, so its
     * tier checks follow changes during play.
     */
    private int tier;


    /**
     * Running total of the frame deltas passed to render, used as the looping time for every
     * animation key frame.
     */
    private float runTime;
    public static final float PI2 = MathUtils.PI2;
    public float zAngle;
    public static final float zSpeed = 15;

    private TextureRegion jellyup, startext, bubbleup, bubble;
    private TextureRegion pokMid, pokDown, pokEat, pokUp, blackPearl;
    private Texture light;
    private TextureRegion crabtext;
    private TextureRegion test, pillarDown, pillarUp;
    private TextureRegion pipeUp, pipeDown, pipebarUp, pipebarDown;
    private TextureRegion eelUp, eelDown, eelupbar, eeldownbar;
    /**
     * Taken from AssetLoader when the field is initialised. When it is null, render skips the
     * light-mask pass and the texture binding.
     */
    private FrameBuffer fbo = AssetLoader.fbo;

    /**
     * Colour of the two LED strips in backgroundWindowRender. It keeps its last value on frames
     * where neither flicker branch fires.
     */
    private Color ledColor = Color.WHITE;
    /**
     * Tier threshold: above 5, the pipe edges switch to each pipe's own tint and natural region
     * height.
     */
    private int colorchange = 5;
    /**
     * Tier at which scrollObjectRender tints with a random colour and stops restoring the cave
     * shade.
     */
    private int colorful =10;
    /**
     * Tier 15 blacks out dark/colorful-tier objects. Any tier above 15 gets a random environment
     * tint in renderObjects.
     */
    private int dark = 15;
    /**
     * Frame counter for the LED and clear-colour flicker. Every background pass decrements it. It
     * starts high, so flicker begins only after many frames.
     */
    private int flashtimer = 1000;
    //viewport
    private Viewport viewport;

    Iterator<? extends Timeline.Key.Bone> iterator;
    Timeline.Key.Bone bone = null;
    private ShapeRenderer shapeRenderer;
    /**
     * Draws the player's Spriter skeleton through the same batcher and shapeRenderer, so it must
     * be created after both.
     */
    private Drawer<Sprite> drawer;

    private LibGdxLoader loader;

    private TutorMessage tutorMessage;
    private Animation<TextureRegion> starAnimation,jellyAnimation, crabAnimation, partsAnimation, eelupAnimation, eeldownAnimation, enemyWarpAnimation;
    private Animation<TextureRegion> biteEffect, electricAnimation;
    private Sound biteSound;

    /**
     * Random environment tint, chosen once and then reused every frame for shelters, energies,
     * pillars and bubbles at tiers above 15.
     */
    private Color enviroColor;

    /**
     * Sets the camera matrix on all three renderers. render sets it again on batcher and
     * shapeRenderer every frame, so later camera moves reach those two, while spriteFont keeps
     * only the matrix set here.
     */
    public TutorRenderer(TutorWorld world, GameBuilder gamebuilder, OrthographicCamera cam, Stage stage, int gameHeight) {


        this.myWorld = world;
        this.width = gamebuilder.getScreenX();
        this.height = gamebuilder.getScreenY();
        this.cam = cam;
        this.stage = stage;

        batcher = new SpriteBatch();
        spriteFont = new SpriteBatch();

        spriteFont.setProjectionMatrix(cam.combined);
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        this.gameBuilder = gamebuilder;

        this.pok = myWorld.getPok();
        this.tier = pok.getTier();
        drawer = new LibGdxDrawer(AssetLoader.bombLoader, batcher, shapeRenderer);
        initAssets();
        // enviroColor is set here above tier 15, or by renderObjects once the tier rises past it.
        if(pok.getTier()> dark){
            // nextInt(16) gives an index from 0 to 15 for AssetLoader.getColor.
            this.enviroColor = AssetLoader.getColor(AssetLoader.random.nextInt(16));
        }
    }

    /**
     * Copies references from AssetLoader's static fields, so assets must already be loaded when
     * the renderer is built. If AssetLoader reassigns a field later, the copy held here does not
     * change.
     */
    private void initAssets() {


        this.jellyup = AssetLoader.jelly;
        this.electricAnimation = AssetLoader.electricAnimation;

        //pok
        this.pokMid = AssetLoader.pok;
        this.pokDown = AssetLoader.pokDown;
        this.pokEat = AssetLoader.pokEat;
        this.pokUp = AssetLoader.pokUp;

        //pipe
        this.pipeUp = AssetLoader.pipeUp;
        this.pipeDown = AssetLoader.pipeDown;
        this.pipebarUp = AssetLoader.pipebarUp;
        this.pipebarDown = AssetLoader.pipebarDown;


        this.bubbleup = AssetLoader.bubble;
        this.crabtext = AssetLoader.crab;

        //pillar
        this.pillarUp = AssetLoader.pillarUp;
        this.pillarDown = AssetLoader.pillarDown;
        this.startext = AssetLoader.star;

        //animation
        this.starAnimation = AssetLoader.starAnimation;
        this.jellyAnimation = AssetLoader.jellyAnimation;
        this.crabAnimation = AssetLoader.crabAnimation;
        this.partsAnimation = AssetLoader.partsEffect;
        // Both eel fields hold the same hyperEffect animation, so the up/down choice in
        // renderObjects draws the same frames.
        this.eelupAnimation = AssetLoader.hyperEffect;
        this.eeldownAnimation = AssetLoader.hyperEffect;
        this.enemyWarpAnimation = AssetLoader.enemyWarpEffect;

//effect
        this.bubble = AssetLoader.bubble;
        this.eelupbar = AssetLoader.eelupbar;
        this.eeldownbar = AssetLoader.eeldownbar;
        this.blackPearl = AssetLoader.blackPearl;
        this.light = AssetLoader.light;

        //player effect
        this.biteEffect = AssetLoader.biteEffect;
        this.biteSound = AssetLoader.biteSound;


    }



    /**
     * Draws a reflection strip per pike, 100 wide and offset 485 down. Its height is the pike
     * height minus 255, so a pike 400 high gives a strip 145 high. Bottom pikes use the other
     * texture and sit 100 further right. A null list draws nothing.
     */
    private void scrollPikeRender(float runTime, ArrayList<Pike> objects) {
        if(objects != null){
            for (Pike object: objects){
                batcher.enableBlending();
                if(object.isBottom()){
                    batcher.draw(AssetLoader.reflect1, object.getX() + 100, object.getY() - 485, 100, object.getHeight() - 255);

                }
                else{
                    batcher.draw(AssetLoader.reflect, object.getX(), object.getY() - 485, 100, object.getHeight() - 255);
                }
                }

        }
    }

    /**
     * Middle layers draw at a fixed y of 298 and height of 195, plus one copy a screen width away
     * (left when x > 0, right when x <= 0), so the strip keeps covering the screen as it scrolls.
     * With width 960 and x = -300, the copy lands at -300 + 960 - 2 = 658, overlapping by 2
     * pixels.
     */
    private void scrollFarRender(float runTime, ArrayList<Far> objects) {
        if (objects != null) {
            for (Far object : objects) {
                if (object.isMiddle()) {
                    batcher.draw(AssetLoader.far_asteriod3, object.getX(), 298, object.getWidth(), 195);
                    if (object.getX() <= 0.0f) {
                        batcher.draw(AssetLoader.far_asteriod3, object.getX() + width - 2, 298, object.getWidth(), 195);
                    }
                    if (object.getX() > 0.0f) {
                        batcher.draw(AssetLoader.far_asteriod3, object.getX() - width + 2, 298, object.getWidth(), 195);
                    }
                }
                // Bottom layers use the object's own position and size, with no wrapped copy.
                if (object.isBottom()) {
                    batcher.draw(AssetLoader.far_asteriod2, object.getX(), object.getY(), object.getWidth(), object.getHeight());
                }

            }

        }
    }


    /**
     * Stretches the given warp frame around each bounding rectangle: it starts 300 left of the
     * rectangle and is 500 wider. A rectangle at x 400, width 100, is drawn from x 100 with width
     * 600.
     */
    private void shelterWarpObjectRender(float runTime, TextureRegion textureRegion, ArrayList<? extends Scrollable> objects) {

        if (objects != null) {
            for (Scrollable object : objects
                    ) {
                batcher.enableBlending();
                batcher.draw(textureRegion, object.getBoundingRectangle().getX() - 300, object.getBoundingRectangle().getY(), 500+ object.getBoundingRectangle().getWidth(), object.getBoundingRectangle().getHeight());
            }

        }

    }

    /**
     * Each object supplies its own region, so mixed obstacle types share one loop.
     */
    private void obstacleRender(float runTime, ArrayList<? extends Scrollable> objects) {

        if (objects != null) {
            for (Scrollable object : objects
                    ) {
                batcher.draw(object.getRegion(), object.getX(), object.getY(), object.getWidth(), object.getHeight());
            }

        }
    }

    /**
     * Static-texture variant: every object gets the same region at its own bounds, with no tint
     * change. renderObjects uses it for bubbles.
     */
    private void scrollObjectRender(float runTime, TextureRegion textureRegion, ArrayList<? extends Scrollable> objects) {
        if (objects != null) {
            for (Scrollable object : objects
                    ) {
                batcher.draw(textureRegion, object.getX(), object.getY(), object.getWidth(), object.getHeight());
            }

        }
    }

    /**
     * Top pillars draw from y 0 with their own height. A bottom pillar's height is height - (h +
     * gap) and it is drawn at y = h + gap, so it reaches the screen edge. With height 640, h 200
     * and gap 150, it is 290 tall starting at 350.
     */
    private void scrollPillarRender(float runTime, ArrayList<Pillar> objects) {

        if (objects != null) {
            for (Pillar object : objects
                    ) {
                batcher.enableBlending();
                if (!object.isBottom()) {
                    batcher.draw(pillarDown, object.getX(), 0, object.getWidth(), object.getHeight());
                } else {
                    float bottomheight = height - (object.getHeight() + object.getPillarVGAP());
                    batcher.draw(pillarUp, object.getX(), height - bottomheight, object.getWidth(), bottomheight);
                }

            }

        }

    }
    /**
     * The looping frame is drawn 50 larger in both directions. Energies that are not up are moved
     * down by their own height, so they extend from y - height.
     */
    private void renderHyperEnergy(float runTime, Animation<TextureRegion> animation, HyperEnergy hyper){
        TextureRegion currentFrame = animation.getKeyFrame(runTime, true);
        batcher.enableBlending();
        if (hyper.isUp()) {
            batcher.draw(currentFrame, hyper.getX(), hyper.getY()  , hyper.getWidth() + 50, hyper.getHeight() + 50);
        } else {
            batcher.draw(currentFrame, hyper.getX(), hyper.getY() - hyper.getHeight() , hyper.getWidth() + 50, hyper.getHeight() + 50);
        }



    }

    /**
     * Every branch draws between one ShapeRenderer begin and the single end below, so that
     * begin/end pair must stay outside the branches. Invisible players are drawn at 40% grey and
     * alpha. Otherwise the cave shade is used.
     */
    private void renderPlayerHitBox(float runtime) {

        // Computed before the branches but drawn only in the eat branch. The eat branch draws no
        // rectangles, so the shape pass in that case is empty.
        TextureRegion currentFrame = biteEffect.getKeyFrame(runtime, true);
        if(pok.isInvisible()) {
            batcher.setColor(0.4f, 0.4f, 0.4f, 0.4f);
        }
        else {
            batcher.setColor(AssetLoader.caveShade);
        }
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        if (pok.isSwim()) {
            batcher.draw(pokUp, pok.getX(), pok.getY(), pok.getSize() / 2, pok.getSize() / 2, pok.getSize(), pok.getSize(), 1, 1, pok.getRotation());
            // Blending stays off on the batcher after this until a later helper calls
            // enableBlending.
            batcher.disableBlending();
            shapeRenderer.setColor(Color.RED);
            shapeRenderer.rect(pok.getBoundingRectangle().getX(), pok.getBoundingRectangle().getY(), pok.getBoundingRectangle().getWidth(), pok.getBoundingRectangle().getHeight());
            shapeRenderer.setColor(Color.GREEN);
            shapeRenderer.rect(pok.getEatBox().getX(), pok.getEatBox().getY(), pok.getEatBox().getWidth(), pok.getEatBox().getHeight());



        } else if(pok.isEat()) {
            batcher.draw(currentFrame, pok.getEatBox().x, pok.getEatBox().y, pok.getSize() / 2, pok.getSize() / 2, pok.getSize(), pok.getSize(), 1, 1, pok.getRotation());
            batcher.draw(pokEat, pok.getX(), pok.getY(), pok.getSize() / 2, pok.getSize() / 2, pok.getSize(), pok.getSize(), 1, 1, pok.getRotation());


            // Draws run before the check, so an eat that starts with eatTime 0 is shown for 11
            // calls (0 through 10) before the flag is cleared. eatTime is not reset here.
            if (pok.getEatTime() >= 10) {
                pok.setEat(false);
            } else {
                pok.setEatTime(pok.getEatTime() + 1);
            }

        } else {
            batcher.draw(pokMid, pok.getX(), pok.getY(), pok.getSize() / 2, pok.getSize() / 2, pok.getSize(), pok.getSize(), 1, 1, pok.getRotation());

           batcher.disableBlending();
            shapeRenderer.setColor(Color.RED);
        shapeRenderer.rect(pok.getBoundingRectangle().getX(), pok.getBoundingRectangle().getY(), pok.getBoundingRectangle().getWidth(), pok.getBoundingRectangle().getHeight());
        shapeRenderer.setColor(Color.GREEN);
        shapeRenderer.rect(pok.getEatBox().getX(), pok.getEatBox().getY(), pok.getEatBox().getWidth(), pok.getEatBox().getHeight());

        }

    shapeRenderer.end();



    }
    /**
     * The looping body frame is drawn with an electric bar and its animated overlay, both sized
     * from getMaxHeight. The way the bar is placed depends on the eel's direction.
     */
    private void renderEels(float runTime, Animation<TextureRegion> animation, Eel eel){
        TextureRegion currentFrame = animation.getKeyFrame(runTime, true);
        TextureRegion electricFrame = electricAnimation.getKeyFrame(runTime, true);
        batcher.enableBlending();
        if (eel.isUp()) {
            // For up eels, the bar's offset depends on width. Above 100 it is height/2, so width
            // 120 with height 80 gives 40. Strictly between 85 and 100 it is 50. Otherwise,
            // including exactly 100, it is 27.
            float adjust = eel.getHeight();
            if (eel.getWidth() > 100) {
                adjust = (adjust - eel.getHeight() / 2);
            } else if (eel.getWidth() > 85 && eel.getWidth() < 100) {
                adjust = 50;
            } else {
                adjust = 27;
            }
            batcher.draw(eeldownbar, eel.getX(), eel.getY() + adjust, eel.getWidth() , eel.getMaxHeight() );
            batcher.draw(electricFrame, eel.getX(), eel.getY()  + adjust, eel.getWidth(), eel.getMaxHeight()  );

            batcher.draw(currentFrame, eel.getX(), eel.getY()  , eel.getWidth() + 50, eel.getHeight() + 50);
        } else {
            // For down eels, the bar starts maxHeight + height above y and is height/3 longer.
            // With height 60 and maxHeight 300, it runs from y - 360 with length 320.
            float adjust = eel.getHeight()/ 3;
            batcher.draw(eelupbar, eel.getX(), eel.getY() - eel.getMaxHeight() - eel.getHeight() , eel.getWidth() , eel.getMaxHeight() + adjust );
            batcher.draw(electricFrame, eel.getX(), eel.getY() - eel.getMaxHeight() - eel.getHeight() , eel.getWidth(), eel.getMaxHeight() + adjust  );
            batcher.draw(currentFrame, eel.getX(), eel.getY() - eel.getHeight(), eel.getWidth(), eel.getHeight());
        }



    }
    /**
     * One key frame is taken for the whole list, so all objects animate in step. At tier 10 a
     * random tint from the first 15 colours is set before the loop.
     */
    private void scrollObjectRender(float runTime, Animation<TextureRegion> animation, ArrayList<? extends Scrollable> objects) {
        TextureRegion currentFrame = animation.getKeyFrame(runTime, true);
        if(pok.getTier() == colorful) {
            batcher.setColor(AssetLoader.getColor(AssetLoader.random.nextInt(15)));
        }

        if (objects != null) {
            for (Scrollable object : objects
                    ) {

                // Special objects flicker through the first three colours. Normal objects use
                // their own colour. Dark- or colorful-tier objects turn black at player tier 15,
                // and otherwise keep whatever tint the previous object or the pre-loop step left.
                if(object.isSpecial()){
                    batcher.setColor(AssetLoader.getColor(AssetLoader.random.nextInt(3)));
                }
                else {
                    if (object.getTier() != dark && object.getTier() != colorful) {
                        batcher.setColor(object.getColor());
                    } else {
                        if (pok.getTier() == dark) {
                            batcher.setColor(0, 0, 0, 1);
                        }

                    }
                }

                batcher.enableBlending();
                // Drawn 50 larger than the object's bounds in both directions.
                batcher.draw(currentFrame, object.getX(), object.getY(), object.getWidth() + 50, object.getHeight() + 50);

            }

        }
        // The cave shade is restored except at tiers 10 and 15, so at those tiers the last tint
        // carries into later draws.
        if(pok.getTier() != dark && pok.getTier() != colorful){
            batcher.setColor(AssetLoader.caveShade);
        }
    }
    /**
     * Above tier 5 each pipe sets its own tint, left in place afterwards, and draws its edge at
     * the region's natural height, with no wrapped copy. At lower tiers the edge has a fixed
     * height (80 top, 70 bottom) and continuous pipes add a copy one screen width away.
     */
    private void scrollForegroundRender(float runTime,  ArrayList<Pipe> objects) {

        if(objects != null){
            for(Pipe object: objects){
                batcher.enableBlending();
                if(!object.isBottom()) {

                    if(pok.getTier()> colorchange){
                        batcher.setColor(object.getColor());
                        batcher.draw(AssetLoader.top_edge, object.getX(), -10, width, AssetLoader.top_edge.getRegionHeight());
                    }

                    else {
                        batcher.draw(AssetLoader.top_edge, object.getX(), 13, width, 80);
                        if (object.isContinuous()) {
                            if (object.getX() <= 0.0f) {
                                batcher.draw(AssetLoader.top_edge, object.getX() + width - 2, 13, width, 80);

                            }
                            if (object.getX() > 0.0f) {
                                batcher.draw(AssetLoader.top_edge, object.getX() - width + 2 , 13, width, 80);

                            }
                        }
                    }
                }
                else{
                    if(pok.getTier()> colorchange){
                        batcher.setColor(object.getColor());
                        batcher.draw(AssetLoader.bottom_edge, object.getX(), height - AssetLoader.bottom_edge.getRegionHeight(), width, AssetLoader.bottom_edge.getRegionHeight());
                    }
                    else {
                        // Bottom edge y is height minus the region height plus 110. With height
                        // 640 and a region 200 high, that is 550.
                        batcher.draw(AssetLoader.bottom_edge, object.getX(), height - AssetLoader.bottom_edge.getRegionHeight() + 110, width, 70);
                        if (object.isContinuous()) {
                            if (object.getX() <= 0.0f) {
                                batcher.draw(AssetLoader.bottom_edge, object.getX() + width - 2, height - AssetLoader.bottom_edge.getRegionHeight() + 110, width, 70);

                            }
                            if (object.getX() > 0.0f) {
                                batcher.draw(AssetLoader.bottom_edge, object.getX() - width + 2, height - AssetLoader.bottom_edge.getRegionHeight() + 110, width, 70);

                            }
                        }
                    }
                }
            }
        }

    }
    /**
     * LED variant of the foreground. Below tier 6 the frame (top2/bottom2) is drawn 960 wide with
     * the LED strip (led2) on top. In wrapped copies the frame overlaps by 1 pixel at the top and
     * the LED by 2.
     */
    private void scrollForegroundLEDRender(float runTime,  ArrayList<Pipe> objects) {

        if(objects != null){
            for(Pipe object: objects){
                batcher.enableBlending();
                if(!object.isBottom()) {
                    if(pok.getTier()> colorchange){
                        batcher.setColor(object.getColor());
                        batcher.draw(AssetLoader.top_edge, object.getX(), -10, width, AssetLoader.top_edge.getRegionHeight());
                    }

                    else {
                        batcher.draw(AssetLoader.top2, object.getX(), 60, 960, 100);
                        batcher.draw(AssetLoader.led2, object.getX(), 66, width, 90);

                        if (object.isContinuous()) {
                            if (object.getX() <= 0.0f) {
                                batcher.draw(AssetLoader.top2, object.getX() + width - 1, 60, 960, 100);
                                batcher.draw(AssetLoader.led2, object.getX() + width - 2, 66, width, 90);
                            }
                            if (object.getX() > 0.0f) {
                                batcher.draw(AssetLoader.top2, object.getX() - width + 1, 60, 960, 100);
                                batcher.draw(AssetLoader.led2, object.getX() - width + 2, 66, width, 90);
                            }
                        }
                    }
                }
                else{
                    if(pok.getTier()> colorchange){
                        batcher.setColor(object.getColor());
                        batcher.draw(AssetLoader.led, object.getX(), height - AssetLoader.led.getRegionHeight(), width, AssetLoader.led.getRegionHeight());
                    }
                    else {
                        batcher.draw(AssetLoader.bottom2, object.getX(), 540, 960, 100);
                        batcher.draw(AssetLoader.led2, object.getX(), height - 96, width, 90);
                        // For continuous bottom pipes, the right-hand bottom2 copy is drawn
                        // whatever x is. The right-hand led2 copy needs x <= 0, and both left-hand
                        // copies need x > 0.
                        if (object.isContinuous()) {
                            batcher.draw(AssetLoader.bottom2, object.getX() + width - 2, 540, 960, 100);
                            if (object.getX() <= 0.0f) {
                                batcher.draw(AssetLoader.led2, object.getX() + width - 2, height - 96, width, 90);
                            }
                            if (object.getX() > 0.0f) {
                                batcher.draw(AssetLoader.bottom2, object.getX() - width + 2, 540, 960, 100);
                                batcher.draw(AssetLoader.led2, object.getX() - width + 2, height - 96, width, 90);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Public, but draws straight onto batcher, so the batch must be open. Each formation uses one
     * crab frame taken from the runTime field.
     */
    public void renderUnits() {

        int size;
        for (int x = 0; x < gameBuilder.getUnitGroups().size(); x++) {
            FormationProvider formation = gameBuilder.getUnitGroups().get(x);
            TextureRegion currentFrame = AssetLoader.crabAnimation.getKeyFrame(runTime, true);
            size = formation.getSlotMembers().size() - 1;
            // Members are walked from last to first, so earlier members are drawn later and appear
            // on top.
            for (int soldier = size; soldier >= 0; --soldier) {

                Unit unit = formation.getSlotMembers().get(soldier);


                Vector2 pos = unit.getPosition();

                if(!unit.isStop()) {
                    batcher.draw(currentFrame, pos.x, pos.y, unit.getWidth(), unit.getHeight());
                }
                else {
                    // Every stopped member resets the leader's rotation to 0 and draws the still
                    // crab texture instead of the animation.
                    formation.getLeader().setRotation(0);
                    batcher.draw(AssetLoader.crab, pos.x, pos.y, unit.getWidth(), unit.getHeight());
                }

            }

            // The leader is drawn again as a 50 by 50 crab at its position converted by
            // IsometricHelper.twoDToIso.
            Vector2 c1pos = IsometricHelper.twoDToIso(formation.getLeader().getPosition());

            batcher.draw(AssetLoader.crab, c1pos.x, c1pos.y, 50, 50);

        }
    }
    /**
     * Pike reflections are hidden in hyper mode.
     */
    public void renderScene(float runtime){
        if(gameBuilder.getPikes() != null){
            if(!pok.isHyperMode()){
                scrollPikeRender(runtime, gameBuilder.getPikes());
            }
        }

    }

    /**
     * Arrow offsets are relative to pok.getTutLocation(): ARROW1 is 80 right, ARROW2 is 650 right
     * and 110 down, ARROW3 is 60 left and 110 down. Other states draw no arrow. The arrow uses its
     * natural region size.
     */
    private void stateRender(float runtime) {

        switch (myWorld.getCurrentState()) {
            case ARROW1:
               batcher.draw(AssetLoader.arrow, pok.getTutLocation().x + 80, pok.getTutLocation().y, AssetLoader.arrow.getRegionWidth(), AssetLoader.arrow.getRegionHeight());

                break;
            case ARROW2:
                batcher.draw(AssetLoader.arrow, pok.getTutLocation().x + 650, pok.getTutLocation().y - 110, AssetLoader.arrow.getRegionWidth(), AssetLoader.arrow.getRegionHeight());
                break;
            case ARROW3:
                batcher.draw(AssetLoader.arrow, pok.getTutLocation().x - 60, pok.getTutLocation().y - 110, AssetLoader.arrow.getRegionWidth(), AssetLoader.arrow.getRegionHeight());
                break;

            default:
                break;

        }

    }

    /**
     * Draw order sets layering: jellies, crabs, stars and parts first, then shelters, energies,
     * pillars and finally bubbles. None of the later helpers sets a colour, so they inherit the
     * tint in force.
     */
    public void renderObjects(float runtime) {

        if (gameBuilder.getJellys() != null ) {
            scrollObjectRender(runtime, jellyAnimation, gameBuilder.getJellys());
        }
        if (gameBuilder.getCrabs() != null) {
            scrollObjectRender(runtime, crabAnimation, gameBuilder.getCrabs());
        }
        if (gameBuilder.getStars() != null) {
            scrollObjectRender(runtime, starAnimation, gameBuilder.getStars());

        }

        if (gameBuilder.getParts() != null) {
            scrollObjectRender(runtime, partsAnimation, gameBuilder.getParts());

        }

        // Above tier 15 the environment tint covers everything after the animated pickups. It is
        // chosen lazily here if the constructor did not set it.
        if(pok.getTier()> dark){
            if (this.enviroColor == null)
                this.enviroColor = AssetLoader.getColor(AssetLoader.random.nextInt(16));
            batcher.setColor(this.enviroColor);
        }

        if(gameBuilder.getShelters() != null)
        {
           if(pok.isHyperMode()){
                // The warp frame uses the runTime field. render passes that same field, so both
                // times match.
                shelterWarpObjectRender(runtime, AssetLoader.enemyWarpEffect.getKeyFrame(runTime, true), gameBuilder.getShelters());
            }
            else{
               obstacleRender(runtime, gameBuilder.getShelters());
           }
        }
        if (gameBuilder.getHyperEnergies() != null) {
            for (HyperEnergy hyper : gameBuilder.getHyperEnergies()) {

                // Both branches pass the same animation. renderHyperEnergy alone handles the
                // up/down placement.
                if (hyper.isUp()) {
                    renderHyperEnergy(runtime, eeldownAnimation, hyper);
                } else {
                    renderHyperEnergy(runtime, eelupAnimation, hyper);
                }
            }
        }
        if(gameBuilder.getPillars() != null)
        {
            scrollPillarRender(runtime, gameBuilder.getPillars());
        }
        // Bubbles appear only while the player's finish-time flag is set.
        if(pok.isFinishTime()){
           if (gameBuilder.getBubbles() != null) {
                scrollObjectRender(runtime, bubble, gameBuilder.getBubbles());
            }
        }


    }

    /**
     * Space and ship artwork go first, then the far and close asteroid layers, the LED strips, the
     * top edge and the LED foreground.
     */
    private void backgroundWindowRender(float runtime) {

        flashtimer--;
        batcher.draw(AssetLoader.space, 0, 100, width, 500);
        batcher.draw(AssetLoader.sun, 730, 250, 30, 30);
        batcher.draw(AssetLoader.sd, 730, 289, 200, 200);
        batcher.draw(AssetLoader.sd_weapon, 733, 298, 195, 195);

        // Like scrollFarRenderCloses, this call needs getFars to return non-null.
        scrollFarRender(runtime, gameBuilder.getFars());
        scrollFarRenderCloses(runtime, gameBuilder.getFars());

        // Ending the batch flushes the sprites queued so far, so the LED strips drawn by
        // ShapeRenderer land on top of them. The batch is reopened after them because the
        // caller expects it to be open.
        batcher.end();

        // Once the timer falls below 60, each frame has a coin-flip chance to take the level
        // colour. Below 0 it resets to 90. From 1000 that takes 940 frames, then roughly 30 frames
        // of white flicker chance (timer 90 to 61) before colour resumes. At exactly 60 neither
        // branch runs.
        if (AssetLoader.random.nextBoolean() && flashtimer <60) {
            ledColor = AssetLoader.getColor(pok.getCurrentlevel());
            if (flashtimer < 0) {
                flashtimer = 90;
            }


        } else if (AssetLoader.random.nextBoolean() && flashtimer > 60) {
            ledColor = Color.WHITE;
        }
        // Two full-width LED bands: 0 to 140 and 560 to 660.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(ledColor);
        shapeRenderer.rect(0, 0, 960, 140);
        shapeRenderer.end();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(ledColor);
        shapeRenderer.rect(0, 560, 960, 100);
        shapeRenderer.end();
        batcher.begin();

        // The top edge is drawn over the lower LED band, with the batch already reopened.
        batcher.draw(AssetLoader.top_edge, 0, 0, width, 90);

        if(gameBuilder.getPipes() != null)
        {
            //top
            scrollForegroundLEDRender(runtime, gameBuilder.getPipes());
        }

    }

    /**
     * No null check: the list must be non-null or the loop throws. Non-bottom layers are drawn 400
     * lower using the second asteroid texture.
     */
    private void scrollFarRenderCloses(float runtime, ArrayList<Far> objects) {
        for (Far object : objects) {
            batcher.enableBlending();
            if (!object.isBottom()) {

               batcher.draw(AssetLoader.far_asteriod2, object.getX(), object.getY() - 400, object.getWidth(), object.getHeight());

            }

        }
    }


    /**
     * Shares flashtimer with backgroundWindowRender. Once the timer drops below 0, a coin flip
     * switches the clear colour and resets the timer to 30. The clear colour takes effect only at
     * the next glClear, in the following frame's render.
     */
    private void backgroundRender(float runtime) {

        flashtimer--;
        if (AssetLoader.random.nextBoolean() && flashtimer <0) {
        Gdx.gl.glClearColor(255, 0, 0, 1);
            flashtimer = 30;
    } else {
        Gdx.gl.glClearColor(255, 255, 555, 1);
    }

        batcher.end();
        // Grey backing rectangle drawn between batch passes, so it ends up under the space image
        // drawn next.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.GRAY);

        shapeRenderer.rect(0, 70, 960, 500);
        shapeRenderer.end();
        batcher.begin();
        batcher.draw(AssetLoader.space, 0, -160, width, 970);
        batcher.end();

        batcher.begin();
        batcher.draw(AssetLoader.sun, 730, 250, 30, 30);
        batcher.draw(AssetLoader.sd, 730, 270, 90, 90);
        batcher.draw(AssetLoader.sd_weapon, 733, 270, 85, 85);

        if(gameBuilder.getPipes() != null)
        {
            scrollForegroundRender(runtime, gameBuilder.getPipes());
        }

        // Thin closing strips, 20 high, whose y positions come from the region heights of
        // topClose, bottom and bottomClose.
        batcher.draw(AssetLoader.topClose, 0, AssetLoader.topClose.getRegionHeight() - 23, width, 20);
        batcher.draw(AssetLoader.bottomClose, 0,  height - AssetLoader.bottom.getRegionHeight() - AssetLoader.bottomClose.getRegionHeight() + 110, width, 20);
    }

    private void foregroundSpeedLine(float runTime) {

        // Full-screen speed-line overlay drawn on top of everything drawn so far.
        TextureRegion speedline = AssetLoader.speed_line.getKeyFrame(runTime, true);
        batcher.draw(speedline, 0, 0, width, height);

    }
    private void speedLine(float runTime) {

        TextureRegion speedlineTop = AssetLoader.top_speed_line.getKeyFrame(runTime, true);
        TextureRegion speedlineBottom = AssetLoader.bottom_speed_line.getKeyFrame(runTime, true);
        // The top band is 50 high at y 60. The bottom band is 180 high, starting 70 above the
        // screen height.
        batcher.draw(speedlineTop, 0, 60, width, 50);
        batcher.draw(speedlineBottom, 0, height - 70, width, 180);
    }

    /**
     * Draws one frame in a fixed order: light mask, background, pikes, hyper lines, objects,
     * tutorial arrow, player, speed lines, then the stage and the message text. Each pass draws
     * over the earlier ones. The batch stays open from the background to the player and the speed
     * lines, so helpers called in between may draw on it directly.
     */
    public void render (float delta) {

        // Accumulated before any drawing, so every helper this frame uses the same time.
        runTime += delta;


        shapeRenderer.setProjectionMatrix(cam.combined);
        batcher.setProjectionMatrix(cam.combined);


        // Light-mask pass: the frame buffer is cleared and a light texture sight by sight in size
        // is drawn centred on the player. With x 100, size 64 and sight 300, it starts at 100 + 32
        // - 150 = -18.
        if(fbo != null) {
            fbo.begin();

            batcher.setShader(AssetLoader.defaultShader);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batcher.begin();
            batcher.setColor(1f, 1f, 1f, 1f);

            float playerx = pok.getX() + pok.getSize()/2 - pok.getSight()/2;
            float playery = pok.getY() + pok.getSize()/2 - pok.getSight()/2;

            batcher.draw(light, playerx, playery, pok.getSight(), pok.getSight());

            batcher.end();
            fbo.end();

            // The shader chosen here is used for the main pass: finalShader in dark worlds,
            // defaultShader otherwise.
            if(gameBuilder.isDarkWorld()){
                batcher.setShader(AssetLoader.finalShader);
            }
            else {
                batcher.setShader(AssetLoader.defaultShader);
            }

        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();

        if ( fbo != null ) {
            // The mask goes on unit 1 first and light on unit 0 last, which leaves unit 0 active,
            // so the batch's own texture binds go to unit 0 and the mask stays on unit 1.
            fbo.getColorBufferTexture().bind(1);
            light.bind(0);
        }

        // Net effect: blending is on for the background pass.
        batcher.disableBlending();
        batcher.enableBlending();

        backgroundWindowRender(runTime);



        renderScene(runTime);

        hyperRender(runTime);

        // Objects are skipped during boss time. The 50% grey tint applies only where
        // scrollObjectRender or the environment tint does not override it.
        if(!pok.isBossTime()) {
            batcher.setColor(0.5f, 0.5f, 0.5f, 1f);
            renderObjects(runTime);
        }

        stateRender(runTime);
        renderPlayer(delta);

        // Reset to white so speed lines are drawn untinted. They show only under overload outside
        // hyper mode.
        batcher.setColor(1f, 1f, 1f, 1f);
        if(!pok.isHyperMode()) {

            if(pok.isOverLoad()) {
                foregroundSpeedLine(runTime);
                speedLine(runTime);
            }

        }
        // The main batch is closed before the stage and spriteFont draw, because each uses a
        // separate batch.
        batcher.end();
        batcher.setColor(1f, 1f, 1f, 1f);
        renderIcon();
    }

    /**
     * In hyper mode a full-screen line is drawn tinted by the hyper count's colour. The tint
     * persists until render or a helper changes it.
     */
    private void hyperRender(float runTime) {
        if(pok.isHyperMode()) {
            batcher.setColor(AssetLoader.getColor(pok.getHyperCount()));
            TextureRegion hyper_line = AssetLoader.hyper_line.getKeyFrame(runTime, true);
            batcher.draw(hyper_line, 0, 0, width, height);
        }
    }

    /**
     * stage.act() with no argument uses the frame's graphics delta. The message must be set
     * through setTutorMessage before the first render, or this throws.
     */
    private void renderIcon() {
        stage.act();
        stage.draw();

        spriteFont.begin();
        AssetLoader.inGameFont.draw(spriteFont, tutorMessage.getMessage(), tutorMessage.getX(), tutorMessage.getY());
        spriteFont.end();

    }

    /**
     * A live player is drawn in layers: CPU, then the Spriter skeleton, then the fin. A dead one
     * gets the game-over image centred using the screen and region sizes. Particles and overload
     * effects are drawn in both cases.
     */
    private void renderPlayer(float delta) {

        if (!pok.isDead()) {
            pok.renderCPU(batcher);
            drawer.draw(pok.getPlayer());
            pok.renderFin(batcher, delta);
        } else {


            float x = gameBuilder.getScreenX()/2 - AssetLoader.gameOver.getRegionWidth()/2;
            float y = gameBuilder.getScreenY()/2 - AssetLoader.gameOver.getRegionHeight()/2;
            batcher.setColor(1f, 1f, 1f, 1f);
            batcher.draw(AssetLoader.gameOver, x, y);

        }
        pok.renderParticle(batcher, delta);
        pok.renderOverload(batcher, delta);



    }

    /**
     * Draws the given region at a fixed 200 by 200 box at (100, 100). The main batch must be open.
     */
    public void testAnimationTiming(TextureRegion animate, float runtime) {

        batcher.draw(animate, 100, 100, 200, 200);

    }



    /**
     * Only stored and returned here, not read by any drawing code in this class.
     */
    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public void setTutorMessage(TutorMessage tutorMessage) {
        this.tutorMessage = tutorMessage;
    }

    /**
     * Also disposes the Stage passed into the constructor, so the caller must not use it
     * afterwards. The shared frame buffer and AssetLoader assets are left alone. loader is
     * disposed only when it has been set.
     */
    public void dispose(){
        stage.dispose();
        shapeRenderer.dispose();
        batcher.dispose();
        if (spriteFont !=null){
            spriteFont.dispose();
        }
        if(loader!= null){
            loader.dispose();
        }

    }
}
