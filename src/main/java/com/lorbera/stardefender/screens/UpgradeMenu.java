/*
 * Builds and runs an upgrade shop screen with four category tabs (engine, cooling, CPU, handling),
 * each holding ten priced buttons: nine upgrade slots and one reset slot, laid out three per row.
 * The constructor creates every button from the game's build lists and currency, marking slots
 * already listed in a build as disabled, and show() then attaches the tab, share and back
 * listeners. Each render frame draws the background and getPok() visuals, reprices all categories
 * through updatePricing and updatePart from the count of disabled buttons, outlines the selected
 * tab and draws the stage. Tab switches lock the tabs until the slide-in tween ends, and the back
 * button leaves through an outro tween whose completion callback switches screens.
 */
package com.lorbera.stardefender.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.GamePart;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.LibGdxDrawer;
import com.lorbera.stardefender.helpers.TableAccessor;

public class UpgradeMenu implements Screen {

    /**
     * Target for setOutroTween's completion callback; it stays null until the back button assigns
     * it just before starting the outro.
     */
    Screen nextScreen;
    /**
     * These four flags choose which white outline rectangles render draws. Each category tab sets
     * exactly one of them to true, and the share button clears all four.
     */
    private boolean editEngine = false;
    private boolean editCpu = false;
    private boolean editcooling = false;
    private boolean editFin = false;


    /**
     * Virtual world size for the StretchViewport. render stretches the background over exactly
     * this area, so world coordinates run from 0 to 960 by 0 to 640.
     */
    float screenWidth = 960f;
    float screenHeight = 640f;

    /**
     * Price unit: a slot at level n costs base * n, and the reset slot always costs base * 10,
     * which is 1000.
     */
    int base = 100;
    /**
     * Ten slots per category. Indices 0 to 8 are upgrade slots and index 9 (numberOfParts - 1) is
     * the reset slot, which the table layout places alone on a fourth row.
     */
    private int numberOfParts = 10;

    OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private ShapeRenderer shapeRenderer;

    private TextButton cpuButton;
    private TextButton finButton;
    private TextButton coolingButton;
    private TextButton engineButton;
    private TextButton sharingButton;
    private TextButton backButton;
    Table rootTable;
    Table topTable;
    Table partTable;

    private Label engineLabel;
    private Label coolingLabel;
    private Label finLabel;
    private Label cpuLabel;
    Table headerTable;

    private Table engineTable;
    private GamePart[] engineParts;

    private Table coolTable;
    private GamePart[] coolingParts;

    private Table cpuTable;
    private GamePart[] cpuParts;

    private Table finTable;
    private GamePart[] finParts;
    Table topRightTable;
    private Label moneyLabel;

    private StarDefender game;
    private SpriteBatch batch;
    /**
     * Set by the share button and read at the end of a later render, which shares once and clears
     * it.
     */
    private boolean share = false;

    private LibGdxDrawer drawer;
    /**
     * LEVEL and CR build slot text of the form "Type : 3", then a line break, then the price
     * "300".
     */
    public static final String LEVEL = "Type : ";
    public static final String CR = "\n\r";
    public static final String RESET = "Reset";
    public static final String LOCK = "Lock";
    public static final String UPGRADED = "Upgraded";
    /**
     * Scratch level for updatePricing. The constructor declares a local with the same name and
     * updatePart has a parameter with that name, so after its initial value of 1 only
     * updatePricing writes this field.
     */
    int currentlevel = 1;

    public UpgradeMenu(final StarDefender myGame) {
        game = myGame;

        camera = new OrthographicCamera();
        viewport = new StretchViewport(screenWidth, screenHeight, camera);
        viewport.apply();
        // Centring the camera on half the viewport size puts world (0,0) at the bottom-left
        // corner. resize repeats this step after each viewport update.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        stage = new Stage(viewport);

        shapeRenderer = new ShapeRenderer();
        // The shape renderer's projection is taken from the camera only here, at construction
        // time.
        shapeRenderer.setProjectionMatrix(camera.combined);

        batch = new SpriteBatch();

        // The stage receives input from construction onward, but the button listeners are only
        // attached later, in show().
        Gdx.input.setInputProcessor(stage);

        cpuButton = new TextButton("CPU", AssetLoader.tabButtonStyle);
        finButton = new TextButton("FIN", AssetLoader.tabButtonStyle);
        coolingButton = new TextButton("Cooling", AssetLoader.tabButtonStyle);
        engineButton = new TextButton("Engine", AssetLoader.tabButtonStyle);
        sharingButton = new TextButton("Share", AssetLoader.tabButtonStyle);
        backButton = new TextButton("Back", AssetLoader.leftMenuButtonStyle);

        // rootTable, topTable, partTable and headerTable all fill the stage. Their contents are
        // placed by alignment and by the padding values set on each table.
        rootTable = new Table();
        rootTable.setFillParent(true);
        rootTable.left();

        topTable = new Table();
        topTable.setFillParent(true);
        topTable.center();
        topTable.padBottom(200);

        partTable = new Table();
        partTable.setFillParent(true);
        partTable.left();
        partTable.padTop(-200);

        engineLabel = new Label("Upgrade Engine Power", AssetLoader.descriptionlabelStyle);
        coolingLabel = new Label("Upgrade Cooling capacity", AssetLoader.descriptionlabelStyle);
        finLabel = new Label("Upgrade Handling", AssetLoader.descriptionlabelStyle);
        cpuLabel = new Label("Upgrade Firmware", AssetLoader.descriptionlabelStyle);
        headerTable = new Table();
        headerTable.setFillParent(true);
        headerTable.left();
        headerTable.padBottom(450);
        engineTable = new Table();
        TextButton partButton;
        int level;
        boolean partFound;
        // Engine slots share one price. The level is one more than the number of entries in the
        // core build list. Example: a core build of [0, 1] gives level 3, so slots 0 to 8 each
        // cost 300 and read Lock when currency is below 300.
        engineParts = new GamePart[numberOfParts];
        partFound = false;

        // This local shadows the field currentlevel, which keeps its value of 1 during
        // construction.
        int currentlevel = game.getPok().getFishallureData().getCoreBuild().size();
        level = currentlevel + 1;

        for (int i = 0; i < engineParts.length; i++) {


            // Indices 0 to 8 become upgrade slots. The else branch builds the reset slot at index
            // 9.
            if (i != numberOfParts - 1) {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);
                part.setName("Warp Core");
                part.setCost(base * level);


                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * level)
                    part.setDescription(LOCK);

                else
                    part.setDescription(LEVEL + level + CR + part.getCost());

                part.setType(AssetLoader.UpgradePart.ENGINE);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);

                // A slot whose index appears in the build list counts as bought. Its text becomes
                // Upgraded and it is made disabled and untouchable, and updatePricing later counts
                // these disabled buttons to derive the level.
                for (Integer current : myGame.getPok().getFishallureData().getCoreBuild()) {
                    if (i == current) {
                        partFound = true;
                        partButton.setText(UPGRADED);
                    }
                }
                part.setButton(partButton);
                if (partFound) {
                    part.getButtonInstance().setDisabled(true);
                    part.getButtonInstance().setTouchable(Touchable.disabled);

                    // partFound carries across loop iterations. It must be cleared after each
                    // bought slot, or every later slot would also be marked Upgraded.
                    partFound = false;
                }

                // Every third cell ends its row: indices 2, 5 and 8 close rows, which gives a 3x3
                // grid. Index 9 then starts a fourth row on its own. The negative bottom pad draws
                // the rows closer together.
                if ((i + 1) % 3 == 0)
                    engineTable.add(part.getButtonInstance()).padBottom(-35).row();

                else
                    engineTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                engineParts[i] = part;
            } else {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);
                // The reset slot always costs base * 10, whatever the build size. It is never
                // checked against the build list, so it never starts as Upgraded.
                part.setCost(base * 10);
                part.setName("Warp Core");

                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * 10) {

                    part.setDescription(LOCK);
                } else
                    part.setDescription(RESET + CR + part.getCost());


                part.setType(AssetLoader.UpgradePart.ENGINE);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);
                part.setButton(partButton);

                if ((i + 1) % 3 == 0)
                    engineTable.add(part.getButtonInstance()).padBottom(-35).row();

                else
                    engineTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                engineParts[i] = part;
            }

        }

        // Prepares interstitial ads, which the back button may show later.
        AssetLoader.gameEventListener.initializeInterstitalAds();

        // The cooling table repeats the engine construction, using the cooling build list for the
        // level and for the Upgraded marks.
        coolTable = new Table();
        // Reuses the local currentlevel, now set from the cooling build list size.
        currentlevel = game.getPok().getFishallureData().getCoolingBuild().size();


        coolingParts = new GamePart[numberOfParts];
        partFound = false;
        level = currentlevel + 1;

        for (int i = 0; i < coolingParts.length; i++) {



            if (i != numberOfParts - 1) {

                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);
                part.setName("Cooling Drive");
                part.setCost(base * level);


                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * level)
                    part.setDescription(LOCK);

                else
                    part.setDescription(LEVEL + level + CR + part.getCost());

                part.setType(AssetLoader.UpgradePart.COOLING);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);

                for (Integer current : myGame.getPok().getFishallureData().getCoolingBuild()) {
                    if (i == current) {
                        partFound = true;
                        partButton.setText(UPGRADED);
                    }
                }
                part.setButton(partButton);
                if (partFound) {
                    part.getButtonInstance().setDisabled(true);
                    part.getButtonInstance().setTouchable(Touchable.disabled);

                    partFound = false;
                }

                if ((i + 1) % 3 == 0)
                    coolTable.add(part.getButtonInstance()).padBottom(-35).row();

                else
                    coolTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                coolingParts[i] = part;
            } else {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);
                part.setCost(base * 10);
                part.setName("Cooling Drive");

                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * 10) {
                    part.setDescription(LOCK);
                } else
                    part.setDescription(RESET + CR + part.getCost());


                part.setType(AssetLoader.UpgradePart.COOLING);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);

                part.setButton(partButton);

                if ((i + 1) % 3 == 0)
                    coolTable.add(part.getButtonInstance()).padBottom(-35).row();

                else
                    coolTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                coolingParts[i] = part;
            }
        }


        // CPU slots follow the same scheme as the engine slots, using the CPU build list.
        cpuTable = new Table();


        currentlevel = game.getPok().getFishallureData().getCpuBuild().size();
        partFound = false;
        level = currentlevel + 1;
        cpuParts = new GamePart[numberOfParts];

        for (int i = 0; i < cpuParts.length; i++) {


            if (i != numberOfParts - 1) {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);

                part.setCost(base * level);
                part.setName("CPU");
                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * level)
                    part.setDescription(LOCK);


                else
                    part.setDescription(LEVEL + level + CR + part.getCost());

                part.setCost(base * level);

                part.setType(AssetLoader.UpgradePart.CPU);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);

                for (Integer current : myGame.getPok().getFishallureData().getCpuBuild()) {
                    if (i == current) {
                        partFound = true;
                        partButton.setText(UPGRADED);
                    }
                }
                part.setButton(partButton);
                if (partFound) {
                    part.getButtonInstance().setDisabled(true);
                    part.getButtonInstance().setTouchable(Touchable.disabled);

                    partFound = false;
                }

                if ((i + 1) % 3 == 0) {
                    cpuTable.add(part.getButtonInstance()).padBottom(-35).row();
                } else
                    cpuTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);


                cpuParts[i] = part;
            } else {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);

                part.setCost(base * 10);
                part.setName("CPU");
                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * 10) {
                    part.setDescription(LOCK);
                } else
                    part.setDescription(RESET + CR + part.getCost());

                part.setType(AssetLoader.UpgradePart.CPU);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);

                part.setButton(partButton);

                if ((i + 1) % 3 == 0) {
                    cpuTable.add(part.getButtonInstance()).padBottom(-35).row();
                } else
                    cpuTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                cpuParts[i] = part;
            }


        }
        // Handling slots go into finTable. Their level comes straight from the handling build list
        // size rather than through the local currentlevel.
        finTable = new Table();


        level = game.getPok().getFishallureData().getHandlingBuild().size() + 1;
        partFound = false;

        finParts = new GamePart[numberOfParts];

        for (int i = 0; i < finParts.length; i++) {


            if (i != numberOfParts - 1) {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);
                part.setName("Handling");
                part.setCost(base * level);

                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * level)
                    part.setDescription(LOCK);

                else
                    part.setDescription(LEVEL + level + CR + part.getCost());


                part.setType(AssetLoader.UpgradePart.HANDLING);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);

                for (Integer current : myGame.getPok().getFishallureData().getHandlingBuild()) {
                    if (i == current) {
                        partFound = true;
                        partButton.setText(UPGRADED);
                    }
                }
                part.setButton(partButton);

                if (partFound) {
                    part.getButtonInstance().setDisabled(true);
                    part.getButtonInstance().setTouchable(Touchable.disabled);

                    partFound = false;
                }

                if ((i + 1) % 3 == 0)
                    finTable.add(part.getButtonInstance()).padBottom(-35).row();

                else
                    finTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                finParts[i] = part;

            } else {
                GamePart part = new GamePart(myGame.getPok());
                part.setLevel(i);
                part.setName("Handling");

                part.setCost(base * 10);
                if (myGame.getPok().getFishallureData().getInGameCurrency() < base * 10) {

                    part.setDescription(LOCK);
                } else
                    part.setDescription(RESET + CR + part.getCost());


                part.setType(AssetLoader.UpgradePart.HANDLING);
                partButton = new TextButton(part.getDescription(), AssetLoader.shopmenuButtonStyle);


                part.setButton(partButton);

                if ((i + 1) % 3 == 0)
                    finTable.add(part.getButtonInstance()).padBottom(-35).row();

                else
                    finTable.add(part.getButtonInstance()).padLeft(5).padRight(10).padBottom(-35);

                finParts[i] = part;
            }
        }

        // This table holds only the back button, which is right-aligned and raised by
        // padBottom(500).
        topRightTable = new Table();
        topRightTable.setFillParent(true);
        topRightTable.right().padBottom(500);

        // The label starts at 0. updateUI overwrites it with the current currency on every frame.
        moneyLabel = new Label(String.valueOf(0), AssetLoader.moneyMenulabelStyle);
        moneyLabel.setAlignment(Align.left);
        backButton.setText("Back");
        backButton.getLabel().setAlignment(Align.top);
        backButton.getLabelCell().padTop(15);
        topRightTable.add(backButton).row();

        finButton.getLabel().setAlignment(Align.top);
        topTable.add(finButton);
        cpuButton.getLabel().setAlignment(Align.top);
        topTable.add(cpuButton);
        coolingButton.getLabel().setAlignment(Align.top);
        topTable.add(coolingButton);
        engineButton.getLabel().setAlignment(Align.top);
        topTable.add(engineButton);
        sharingButton.getLabel().setAlignment(Align.top);
        topTable.add(sharingButton);

        // The money label closes the single row of tab buttons in a fixed 150 by 100 cell.
        topTable.add(moneyLabel).size(150, 100).row();

        // Only topTable sits inside rootTable. The intro and outro tweens that move rootTable
        // therefore carry the tab row and money label, but not the header, part or back tables.
        rootTable.add(topTable).row();
        // Actors are drawn in the order they are added, so rootTable, added last, is drawn above
        // the other tables.
        stage.addActor(topRightTable);

        stage.addActor(headerTable);
        stage.addActor(partTable);
        stage.addActor(rootTable);
        shapeRenderer.setColor(Color.BLACK);

        // The drawer is given this screen's batch and shape renderer; they are released in
        // dispose.
        drawer = new LibGdxDrawer(AssetLoader.bombLoader, batch, shapeRenderer);

        game.getPok().setViewMode(true);

    }

    @Override
    public void render(float delta) {
        camera.update();
        Gdx.gl.glClearColor(36f / 255f, 73f / 255f, 79f / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        // The game object is advanced by delta before anything is drawn.
        game.getPok().update(delta);
        batch.begin();

        batch.draw(AssetLoader.bgBorder, 0, 0, screenWidth, screenHeight);
        AssetLoader.particleTitleShield.draw(batch, delta);
        game.getPok().renderCPU(batch);
        drawer.draw(game.getPok().getPlayer());
        game.getPok().renderFin(batch, delta);

        batch.end();
        updateUI();

        // Restarting the effect once it completes keeps it looping for as long as the menu is
        // shown.
        if (AssetLoader.particleTitleShield.isComplete())
            AssetLoader.particleTitleShield.reset();


        // Advances the shared tween manager, which drives the intro, the category slides and the
        // outro. Their callbacks, including the one that re-enables the tabs and the screen
        // switch, fire from inside this call.
        game.tweenManager.update(delta);

        // Outlines the selected category in world coordinates. Handling draws two rectangles, and
        // the other categories draw one each. These are drawn before the stage, so the UI appears
        // on top of them.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.WHITE);
        if (editEngine) {
            shapeRenderer.rect(13, 120, 700, 200);
        }
        if (editCpu) {
            shapeRenderer.rect(490, 80, 200, 300);
        }
        if (editcooling) {
            shapeRenderer.rect(190, 30, 490, 400);
        }
        if (editFin) {
            shapeRenderer.rect(150, 20, 100, 400);
            shapeRenderer.rect(320, 20, 260, 450);
        }
        shapeRenderer.end();

        stage.act();
        stage.draw();
        // This step comes after stage.draw, so it runs once everything for the frame has been
        // drawn. The flag is cleared so each press shares only once.
        if (share) {
            AssetLoader.saveImage();
            AssetLoader.gameEventListener.shareUrl("", "Look what I build!", "");
            share = false;
        }

    }

    /**
     * Runs every frame. It refreshes the money text and reprices all four categories, then handles
     * the reset slots, which updatePricing never reprices. When currency is below 1000, updatePart
     * at level 10 always produces Lock, because the 1000 cost exceeds the currency. At 1000 or
     * more, the reset slots keep whatever text they already show.
     */
    private void updateUI() {
        moneyLabel.setText("" + game.getPok().getFishallureData().getInGameCurrency());
        updatePricing(AssetLoader.UpgradePart.COOLING);
        updatePricing(AssetLoader.UpgradePart.CPU);
        updatePricing(AssetLoader.UpgradePart.ENGINE);
        updatePricing(AssetLoader.UpgradePart.HANDLING);

        if (game.getPok().getFishallureData().getInGameCurrency() < base * 10) {
            updatePart(engineParts[engineParts.length - 1], 10);
            updatePart(coolingParts[coolingParts.length - 1], 10);
            updatePart(finParts[finParts.length - 1], 10);
            updatePart(cpuParts[cpuParts.length - 1], 10);

        }

    }

    /**
     * Intro slide: rootTable jumps to x = -800 and moves 800 to the right over 0.8 s, overshooting
     * with Back.OUT. The callback does nothing.
     */
    private void setTableTween() {
        TweenCallback callBack = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            }
        };

        rootTable.setX(-800);
        Tween.to(rootTable, TableAccessor.POSITION_XY, 0.8f).targetRelative(800, 0).ease(Back.OUT).setCallback(callBack)
                .start(game.tweenManager);
    }

    /**
     * Category slide: the given table starts at x = -400 and moves 400 to the right over 0.8 s.
     * The END trigger calls enableAllButton, undoing the disableAllButton call made by each tab's
     * click handler, so a tab cannot be switched mid-slide.
     */
    private void setTableTween(Table table) {
        TweenCallback callBack = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                enableAllButton();
            }
        };

        table.setX(-400);
        Tween.to(table, TableAccessor.POSITION_XY, 0.8f).targetRelative(400, 0).ease(Back.OUT).setCallback(callBack)
                .setCallbackTriggers(TweenCallback.END).start(game.tweenManager);
    }

    /**
     * Outro slide: rootTable moves 800 to the right with Back.IN. The callback keeps the tween
     * engine's default completion trigger, so the screen switches to nextScreen only when the
     * slide finishes. nextScreen must be assigned before this is called.
     */
    private void setOutroTween() {
        TweenCallback tweenCallback = new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                game.setScreen(nextScreen);
            }
        };

        Tween.to(rootTable, TableAccessor.POSITION_X, 0.8f).targetRelative(800)
                .setCallback(tweenCallback).ease(Back.IN)
                .start(game.tweenManager);

    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
    }

    @Override
    public void show() {
        setTableTween();

        AssetLoader.particleTitleShield.setPosition(100, 0);
        AssetLoader.particleTitleShield.start();

        // Each category tab follows the same sequence: set its outline flag, swap in its header
        // label and slot table, lock the four tabs, then slide the table in. The tabs unlock when
        // setTableTween's END callback fires.
        engineButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                editEngine = true;
                editCpu = false;
                editcooling = false;
                editFin = false;
                headerTable.clear();
                headerTable.add(engineLabel);
                partTable.clear();
                partTable.add(engineTable);
                disableAllButton();

                setTableTween(partTable);
            }
        });

        coolingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                editEngine = false;
                editCpu = false;
                editcooling = true;
                editFin = false;
                headerTable.clear();
                headerTable.add(coolingLabel);
                partTable.clear();
                partTable.add(coolTable);
                disableAllButton();
                setTableTween(partTable);
            }
        });


        cpuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                editEngine = false;
                editCpu = true;
                editcooling = false;
                editFin = false;
                headerTable.clear();
                headerTable.add(cpuLabel);
                partTable.clear();
                partTable.add(cpuTable);
                disableAllButton();
                setTableTween(partTable);
            }
        });
        finButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                editEngine = false;
                editCpu = false;
                editcooling = false;
                editFin = true;
                headerTable.clear();
                headerTable.add(finLabel);
                partTable.clear();
                partTable.add(finTable);
                disableAllButton();
                setTableTween(partTable);
            }
        });
        sharingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Share clears all outline flags. After the immediate render, it empties the
                // header and part tables and sets share, so a following render draws the stage
                // without them before sharing.
                editEngine = false;
                editCpu = false;
                editcooling = false;
                editFin = false;
                // Renders one frame right away, before the header and part tables are cleared, with
                // no time passing.
                render(0f);
                headerTable.clear();
                partTable.clear();
                // Reports the sharing screen name to the game event listener.
                AssetLoader.gameEventListener.eventScreen("com.lorbera.stardefender.custom.sharing");
                share = true;
            }
        });

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // An interstitial is requested only when a listener exists and ads have not been
                // purchased. The warp is initialised and the title menu is created before the
                // outro starts, because the outro's callback switches to nextScreen.
                if (AssetLoader.gameEventListener != null && !game.getPok().getFishallureData().isAdsPurchase())
                    AssetLoader.gameEventListener.showInterstitalAds(true);

                game.getPok().initialiseWarp();
                nextScreen = new TitleMenu(game);
                setOutroTween();
            }
        });
    }

    /**
     * Reprices one category from its button states. The first loop starts currentlevel at 1 and
     * adds one for each disabled slot, stopping at once with reset set if the reset slot is
     * disabled. The second loop reprices each enabled upgrade slot, or every upgrade slot when
     * resetting. When resetting, it also re-enables all ten buttons, so the next frame counts from
     * scratch.
     */
    public void updatePricing(AssetLoader.UpgradePart type) {
        GamePart part;
        boolean reset = false;

        currentlevel = 1;
        switch (type) {
            case ENGINE:
                for (int i = 0; i < engineParts.length; i++) {
                    part = engineParts[i];
                    // This check reads the reset slot, not the current part, so it gives the same
                    // answer on every iteration and in effect decides on the first pass.
                    if (engineParts[engineParts.length - 1].getButtonInstance().isDisabled()) {
                        reset = true;
                        break;
                    }
                    // Example: slots 0, 1 and 4 disabled give currentlevel 4, so each enabled slot
                    // shows Type : 4 with price 400, or Lock below 400 currency. This agrees with
                    // the constructor's build size + 1 when each build entry is a distinct index
                    // from 0 to 8.
                    if (part.getButtonInstance().isDisabled())
                        currentlevel++;


                }

                for (int i = 0; i < engineParts.length; i++) {
                    part = engineParts[i];

                    // The last index, the reset slot, is never repriced here; updateUI sets its
                    // text instead.
                    if (i != engineParts.length - 1)
                        if (reset || !part.getButtonInstance().isDisabled()) {
                            part.setLevel(i);
                            updatePart(part, currentlevel);
                        }

                    // When resetting, currentlevel stays 1, so every upgrade slot is priced at 100
                    // and its Upgraded text is overwritten. Every button, the reset slot included,
                    // becomes clickable again.
                    if (reset) {
                        part.getButtonInstance().setDisabled(false);
                        part.getButtonInstance().setTouchable(Touchable.enabled);

                    }

                }

                break;
            // Cooling slots use the same two passes as the engine slots.
            case COOLING:

                for (int i = 0; i < coolingParts.length; i++) {
                    part = coolingParts[i];
                    if (coolingParts[coolingParts.length - 1].getButtonInstance().isDisabled()) {
                        reset = true;
                        break;
                    }
                    if (part.getButtonInstance().isDisabled())
                        currentlevel++;

                }

                for (int i = 0; i < coolingParts.length; i++) {
                    part = coolingParts[i];
                    if (i != coolingParts.length - 1)

                        if (reset || !part.getButtonInstance().isDisabled()) {
                            part.setLevel(i);

                            updatePart(part, currentlevel);
                        }
                    if (reset) {
                        part.getButtonInstance().setDisabled(false);
                        part.getButtonInstance().setTouchable(Touchable.enabled);

                    }
                }
                break;
            // Handling slots use the same two passes, reading finParts.
            case HANDLING:


                for (int i = 0; i < finParts.length; i++) {
                    part = finParts[i];
                    if (finParts[finParts.length - 1].getButtonInstance().isDisabled()) {
                        reset = true;
                        break;
                    }

                    if (finParts[i].getButtonInstance().isDisabled())
                        currentlevel++;

                }


                for (int i = 0; i < finParts.length; i++) {
                    part = finParts[i];
                    if (i != finParts.length - 1)

                        if (reset || !part.getButtonInstance().isDisabled()) {
                            part.setLevel(i);

                            updatePart(part, currentlevel);
                        }
                    if (reset) {
                        part.getButtonInstance().setDisabled(false);
                        part.getButtonInstance().setTouchable(Touchable.enabled);

                    }
                }
                break;
            // CPU slots use the same two passes, reading cpuParts.
            case CPU:
                for (int i = 0; i < cpuParts.length; i++) {
                    part = cpuParts[i];
                    if (cpuParts[cpuParts.length - 1].getButtonInstance().isDisabled()) {
                        reset = true;
                        break;
                    }

                    if (cpuParts[i].getButtonInstance().isDisabled())
                        currentlevel++;

                }
                for (int i = 0; i < cpuParts.length; i++) {
                    part = cpuParts[i];
                    if (i != cpuParts.length - 1)

                        if (reset || !part.getButtonInstance().isDisabled()) {
                            part.setLevel(i);

                            updatePart(part, currentlevel);
                        }
                    if (reset) {
                        part.getButtonInstance().setDisabled(false);
                        part.getButtonInstance().setTouchable(Touchable.enabled);

                    }
                }
                break;
            default:
                break;
        }


    }

    /**
     * The parameter shadows the field of the same name. Example: level 4 with 350 currency gives
     * cost 400 and the text Lock, while 500 currency gives Type : 4, a line break and 400. The
     * button text is rewritten on each call, replacing any Upgraded or Reset text.
     */
    public void updatePart(GamePart part, int currentlevel) {
        part.setCost(base * currentlevel);
        if (game.getPok().getFishallureData().getInGameCurrency() < base * currentlevel)
            part.setDescription(LOCK);
        else
            part.setDescription(LEVEL + (currentlevel) + CR + part.getCost());
        part.getButtonInstance().setText(part.getDescription());
    }

    /**
     * Locks only the four category tabs; the share and back buttons stay clickable.
     */
    public void disableAllButton() {
        engineButton.setTouchable(Touchable.disabled);
        cpuButton.setTouchable(Touchable.disabled);
        finButton.setTouchable(Touchable.disabled);
        coolingButton.setTouchable(Touchable.disabled);
    }

    /**
     * Called from the END callback of the category slide.
     */
    public void enableAllButton() {
        engineButton.setTouchable(Touchable.enabled);
        cpuButton.setTouchable(Touchable.enabled);
        finButton.setTouchable(Touchable.enabled);
        coolingButton.setTouchable(Touchable.enabled);
    }

    /**
     * Leaves only btn untouchable and makes the other category tabs touchable. If btn is not one
     * of the four tabs, all four end up touchable and btn alone is disabled.
     */
    public void disableButton(TextButton btn) {

        if (engineButton != btn)
            engineButton.setTouchable(Touchable.enabled);

        if (cpuButton != btn)
            cpuButton.setTouchable(Touchable.enabled);

        if (finButton != btn)
            finButton.setTouchable(Touchable.enabled);

        if (coolingButton != btn)
            coolingButton.setTouchable(Touchable.enabled);

        btn.setTouchable(Touchable.disabled);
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
        shapeRenderer.dispose();
    }
}
