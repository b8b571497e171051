/*
 * Models the player's sprite: each update adds acceleration into velocity and velocity into
 * position, clamps the result to the play area, stops motion at the target set by setMoveLocation,
 * ticks the frame timers in counter and moves the skeletal Spriter player to match. A list of
 * FishType instructions is built by generateActions and used up by the increment methods, which
 * remove the first matching entry and then any run of three or more equal entries, keeping
 * instructionLabels aligned index by index. Speed, sight, size and life come from a GameBuilder
 * through initialise or loadFromBase and are capped by the limits set in gameMaxLimit. Totals such
 * as high score, deaths and currency sit in the FishAllureData object, which score and save pass
 * along with this player to AssetLoader.saveData. The render methods draw the motherboard, CPU,
 * fins and diffusers at bone anchors minus offsets chosen by setViewMode.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brashmonkey.spriter.Player;
import com.lorbera.stardefender.gameworld.GameBuilder;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.BuildPlayer;
import com.lorbera.stardefender.helpers.FishAllureData;
import com.lorbera.stardefender.helpers.FishType;

import java.util.ArrayList;

/**
 * Extends Scrollable; speed, size, tier, speedINT, widthINT and boundingRectangle are used here
 * without being declared in this class.
 */
public class Pok extends Scrollable {

    /**
     * Live position, read by getX and getY and used for the eat box; the constructor starts it 120
     * units to the right of the x passed to the Scrollable constructor.
     */
    private Vector2 position;
    private Vector2 velocity;
    private Vector2 acceleration;
    /**
     * Continue flag, set through setContinue and cleared by score when the player is dead.
     */
    private boolean cont;
    /**
     * Collision box for eating, rebuilt every update from position and size; the bounding
     * rectangle is set to the same values.
     */
    private Rectangle eatBox;
    private PlayerBone player;
    private FishAllureData fishAllureData;
    private boolean dead, eat, swim, attk;
    private boolean forward = true;
    /**
     * Direction of the last move request from setMoveLocation; it picks the resting tilt and which
     * side of the vertical target stops motion.
     */
    private boolean up = true;
    private int bubbleTotal;
    /**
     * invisibleTime is counted down by counter; eatTime is zeroed by setEat; eatPerPoint is the
     * score step of incrementDistance; deadTime is cleared by score after a death and deadCount
     * counts deaths; the mb, cpu and finBody values are draw offsets that setViewMode rewrites for
     * each layout.
     */
    private int invisibleTime = 0, eatTime = 0, eatPerPoint = 1, deadTime = 0, deadCount = 0, mbAdjustmentX, mbAdjustmentY, mbAdjustmentWidth, mbAdjustmentHeight, cpuAdjustmentHeight, cpuAdjustmentX, cpuAdjustmentY, cpuAdjustmentWidth, finBodyAdjustmentX, finBodyAdjustmentY, finBodyAdjustmentWidth, finBodyAdjustmentHeight;
    /**
     * movToY is the vertical target set by setMoveLocation; rotation is returned by getRotation
     * and written by update and setDead.
     */
    private float movToX, movToY, rotation;
    /**
     * Eat counts per type plus their caps: gameMaxLimit fills maxJelly, maxCrab, maxOrchant and
     * maxStar from the builder's maximum speed, life, size and sight, which changeSpeed,
     * changeLife, changeSize and changeSight enforce in turn; currentlevel counts successful hyper
     * jumps.
     */
    private int hyperCount = 0, orchantCount = 0, starCount = 0, crabCount = 0, bubbleCount = 0, maxStar, maxOrchant, maxJelly, maxCrab, maxlevel, currentlevel = 0;
    /**
     * sightINT is the floor that changeSight falls back to; life is a pool of points in which
     * every lifepoint points make one entry of lifeCount.
     */
    private int sight = 1, sightINT = 1, life = 0, lifeCount = 1, lifeINT, idealSize = 0, lifepoint = 0;
    /**
     * Power flags raised at random by incrementStarCount and incrementCrabCount and cleared
     * together by eventObserver.
     */
    private boolean superSize = false, superSpeed = false, superNumber = false;
    private int finishLine = 1000;
    private boolean hyperMode, normalMode, found;
    /**
     * overLoad blocks further hyper jumps while overLoadDuration runs; displayMsg and config are
     * set by incrementHyperCount, and counter clears displayMsg when msgDuration runs out.
     */
    private boolean overLoad, displayMsg, config;
    private String levelData = "";
    /**
     * Countdowns in update ticks, one decrement per counter call; the starting values here are
     * short, and incrementHyperCount refills them in multiples of second.
     */
    private int warpDuration = 60, overLoadDuration = 6, msgDuration = 3, msgPraiseDuration = 5;
    final int lifepointStep = 30;

    public int getLifeCount() {
        return lifeCount;
    }

    public void setLifeCount(int lifeCount) {
        this.lifeCount = lifeCount;
    }
    private boolean invisible;
    /**
     * Number of ticks that stands for one second in the duration formulas, so 30 * second gives a
     * warp of 1200 ticks.
     */
    private int second = 40;
    /**
     * Animation clock shared by renderOverload and renderFin; both add the frame delta to it.
     */
    private float runTime = 0;
    private boolean addBodyFinsAnimation, addBaseFinsAnimation, addBaseFins, addBodyFins;
    private boolean start = false, open = false;
    private Vector2 tutLocation;
    private String eventData = "", eventCat = "";
    /**
     * Labels shown for the instructions; updateView removes from this list at the same index as
     * the instruction list, so both lists must keep the same length and order.
     */
    private ArrayList<Label> instructionLabels;
    private boolean addDiffuserTop, addDiffuserEdge, addDiffuserMed, addTailFin, addTail2Fin;
    private boolean addExternalCPU;
    private int externalCPUAdjustmentX, externalCPUAdjustmentY, externalCPUHeight, externalCPUWidth;
    private int diffuserTopAdjustmentX, diffuserTopAdjustmentY, diffuserTopWidth, diffuserTopHeight;
    private int diffuserFinAdjustmentX, diffuserFinAdjustmentY, diffuserFinWidth, diffuserFinHeight;
    private int diffuserMedAdjustmentX, diffuserMedAdjustmentY, diffuserMedWidth, diffuserMedHeight;
    private int diffuserTailAdjustmentX, diffuserTailAdjustmentY, diffuserTailWidth, diffuserTailHeight;
    private int diffuserTail2AdjustmentX, diffuserTail2AdjustmentY, diffuserTail2Width, diffuserTail2Height;
    // color
    private Color bodyColor;
    private Color cpuColor;
    private Color motherboardColor;
    private Color external_CPUColor;
    private Color finsColor;
    // fin adjust
    private int finBaseAdjustmentY, finBaseAdjustmentX, finBaseAdjustmentWidth, finBaseAdjustmentHeight;
    private int currentHandlingAnimation;
    //max 15 
    private int warplevel = 5;
    private boolean displayPraiseMsg = false;
    private int offsetX = 0;
    // number of distinct instruction types that can be generated
    final int ACTIONTYPE = 4;
    private int noOfInstruction = 20;// no of maximum instruction generated
    /**
     * Picks per type since each counter was last reset; they are fields, so they carry over
     * between generateActions calls and across picks of other types.
     */
    int genCrab = 0;
    int genStar = 0;
    int genJelly = 0;
    int genOrchant = 0;
    private ArrayList<FishType> instructions;//array of instructions
    private boolean viewMode = false;

    /**
     * Refills instructions with noOfInstruction entries unless a boss fight is running, in which
     * case the current list stays as it is. A type whose counter already exceeds 2 is replaced by
     * the next type in the chain crab to jelly, jelly to orchant, orchant to star, star to crab,
     * and its own counter resets. Example: after three crab picks genCrab is 3, so the next crab
     * draw adds JELLY, sets genCrab to 0 and raises genJelly.
     */
    public void generateActions() {

        if (!this.bossTime) {
            /*
             * generate instruction if this is being initiate for the first time 
             * create new array of instruction 
             */
            if (noOfInstruction > 0 && instructions == null) {

                //create new array of instructions
                instructions = new ArrayList<FishType>();
            }

            //drop any previously generated instructions
            instructions.clear();

            //loop for no of maximum instruction
            for (int i = 0; i < noOfInstruction; i++) {

                /*
                 * get the generated random type number and in turn get the enumerated
                 * fish type.
                 */
                int fish = r.nextInt(ACTIONTYPE);

                // Only the values 0 to 3 have cases; any other value adds nothing and leaves the
                // list shorter than noOfInstruction.
                switch (fish) {

                    case 0:

                        /*
                         * The condition within here is to ensure that the random integer cannot appear
                         * more than three times, so in series of four the fourth order must also never
                         * be the type
                         */
                        if (genCrab > 2) {
                            // The replacement type's counter is raised without checking its own
                            // cap, so genJelly can reach 4 here; the jelly case then resets it on
                            // the next jelly draw.
                            instructions.add(FishType.JELLY);

                            //reset crab generated points
                            genCrab = 0;

                            //increment jelly's generated count
                            genJelly++;

                        } else {
                            //add the crab instruction
                            instructions.add(FishType.CRAB);

                            //increment crab's generated count;
                            genCrab++;
                        }
                        break;
                    // Same cap as the crab case, with ORCHANT as the replacement for JELLY.
                    case 1:
                        /*
                         * The condition within here is to ensure that the random integer cannot appear
                         * more than three times, so in series of four the fourth order must also never
                         * be the type
                         */
                        if (genJelly > 2) {

                            //reset jelly count to zero
                            genJelly = 0;

                            //add the orchant instruction
                            instructions.add(FishType.ORCHANT);

                            //increments the number of orchant generated
                            genOrchant++;

                        } else {
                            //add the jelly fish as an instruction.
                            instructions.add(FishType.JELLY);

                            //increase jelly fish generated numbers
                            genJelly++;
                        }
                        break;
                    // Same cap, with STAR replacing ORCHANT.
                    case 2:

                        /*
                         * The condition within here is to ensure that the random integer cannot appear
                         * more than three times, so in series of four the fourth order must also never
                         * be the type
                         */
                        if (genOrchant > 2) {
                            instructions.add(FishType.STAR);

                            //reset orchant generated points
                            genOrchant = 0;

                            //increment star's generated count
                            genStar++;
                        } else {
                            //add the orchant instruction
                            instructions.add(FishType.ORCHANT);

                            //increment orchant's generated count;
                            genOrchant++;
                        }
                        break;
                    // Same cap, with CRAB replacing STAR, which closes the chain back to the first
                    // case.
                    case 3:
                        /*
                         * The condition within here is to ensure that the random integer cannot appear
                         * more than three times, so in series of four the fourth order must also never
                         * be the type
                         */
                        if (genStar > 2) {

                            //reset star count to zero
                            genStar = 0;

                            //add the crab instruction
                            instructions.add(FishType.CRAB);

                            //increments the number of crab generated
                            genCrab++;

                        } else {
                            //add the star as an instruction.
                            instructions.add(FishType.STAR);

                            //increase star generated numbers
                            genStar++;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Returns the live list, so changes made by the caller affect the instructions used up here.
     */
    public ArrayList<FishType> getInstructions() {
        return instructions;
    }

    public void setInstructions(ArrayList<FishType> instructions) {
        this.instructions = instructions;
    }

    /**
     * Hook for rewarding cleared instructions; currently awards nothing.
     */
    private void incrementScore(int multiple) {
    }

    /**
     * Does nothing to the list when instructions is null. Otherwise it removes one instruction of
     * the given type, then clears runs of equal neighbours, mirroring every removal in the labels.
     */
    private boolean removeGenerateAction(int type) {

        //store the found status
        boolean found = false;

        //check if the instruction has not been cleared yet.
        if (instructions != null) {


            /*
             * loop looking for this particular instruction to be consumed.
             * if found remove it from the arrayList along with its view.
             */
            for (int i = 0; i < instructions.size(); i++) {

                //if any instructions on the list equal this instruction
                if (instructions.get(i) != null && instructions.get(i).getType() == type) {

                    // Removing at i shifts later items left, and updateView drops the label at the
                    // same index so both lists stay aligned; the break limits this to the first
                    // match.
                    instructions.remove(i);
                    updateView(i);
                    break;
                }

            }

            //in here we need to get all possible three of a kind       
            for (int loop = 0; loop < 2; loop++) {
                // Reads size on every pass because removals shrink the list while it loops. Two
                // passes run because removing one run can join two partial runs: from STAR, CRAB,
                // CRAB, CRAB, STAR, STAR the first pass removes the crabs, leaving three STARs
                // that only the second pass, starting again at index 0, sees as a run.
                for (int i = 0; i < instructions.size(); i++) {

                    //get the index of the repeated items.
                    int end = getIndex(instructions.get(i), i);
                    // displace is the run length from i. Example: CRAB, CRAB, CRAB, JELLY at i = 0
                    // gives end 3 and displace 3, so indices 0 to 2 are removed one at a time at
                    // index 0, each removal shifting the next item into place; a run of two gives
                    // 2 and stays, and a lone last item gives end 0 and a displace of zero or
                    // less.
                    int displace = end - i;

                    //when there are succeeding repeated items
                    if (displace > 0 && displace > 2) {

                        //remove the succession from instruction array.
                        removethreeOfAkind(i, end);

                        //increment the score
                        incrementScore(displace);
                    }

                }
            }
        }

        //return the found boolean.
        return found;
    }

    /**
     * Returns the index just past the run of instructions equal to the given
     * type that starts at index, or 0 when the run reaches the end of the list
     * with fewer than two items.
     */
    private int getIndex(FishType type, int index) {

        //initialize the equal count
        int equal = 0;

        //given second operand loop through for repetation
        for (int i = index; i < instructions.size(); i++) {

            //get the next fish type
            FishType next = instructions.get(i);

            //check if the instruction is sync with curent instruction
            if (next != type) {
                // The first item that differs ends the run, so its index is returned as the
                // exclusive end; items are compared by reference with !=.
                return i;
            } else {
                //count this repeated element
                equal++;

                //end of list reached with a repetition present.
                if ((i + 1) == instructions.size() && equal >= 2) {
                    // Taken when the run reaches the end of the list with at least two equal
                    // items, returning the list size as the exclusive end; a run of one at the end
                    // falls through to return 0.
                    return i + 1;
                }
            }

        }

        //no succesive or identical items in array
        return 0;
    }

    /**
     * Removes the instructions from start up to end, along with their views.
     */
    private void removethreeOfAkind(int start, int end) {

        //get the supplied index number
        int position = start;

        //loop through the data from start to end
        for (int i = start; i < end; i++) {

            //remove item at the supplied index
            instructions.remove(position);

            //remove data pointer as it does not exists anymore
            updateView(position);
        }
    }

    /**
     * eventObserver recomputes this as hyperCount plus crabCount plus starCount, so orchant eats
     * are not included.
     */
    public int getTotalEaten() {
        return totalEaten;
    }

    /**
     * The base stat levels live in fishAllureData rather than in fields of this class, so they
     * travel with that data object.
     */
    public int getBaseSpeed() {
        return fishAllureData.getBaseSpeed();
    }

    public void setBaseSpeed(int baseSpeed) {
        fishAllureData.setBaseSpeed(baseSpeed);
    }

    public int getBaseSize() {
        return fishAllureData.getBaseSize();
    }

    public void setBaseSize(int baseSize) {
        fishAllureData.setBaseSize(baseSize);
    }

    public int getBaseSight() {
        return fishAllureData.getBaseSight();
    }

    public void setBaseSight(int baseSight) {
        fishAllureData.setBaseSight(baseSight);
    }

    public int getFinishLine() {
        return finishLine;
    }

    public void setFinishLine(int finishLine) {
        this.finishLine = finishLine;
    }

    public boolean isEnableBoss() {
        return enableBoss;
    }

    public void setEnableBoss(boolean enableBoss) {
        this.enableBoss = enableBoss;
    }

    /**
     * Unwraps the Spriter Player from the PlayerBone created in the constructor.
     */
    public Player getPlayer() {
        return player.getPlayer();
    }

    public PlayerBone getPlayerBone() {
        return player;
    }

    public String getLevelData() {
        return levelData;
    }

    public void setLevelData(String levelData) {
        this.levelData = levelData;
    }

    /**
     * Places the tutorial marker 150 units below the current position in a new vector, so a vector
     * obtained earlier from getTutLocation is not moved.
     */
    public void resetTutorialLocation() {
        tutLocation = new Vector2(position.x, position.y - 150);

    }

    /**
     * Replays each stored build list into the BuildPlayer in the order CPU, handling, cooling and
     * core, with the core list going to engineMap.
     */
    public void loadBuild() {

        for (Integer item : fishAllureData.getCpuBuild()) {
            build.cpuMap(item);
        }
        for (Integer item : fishAllureData.getHandlingBuild()) {
            build.handlingMap(item);
        }
        for (Integer item : fishAllureData.getCoolingBuild()) {
            build.coolMap(item);
        }
        for (Integer item : fishAllureData.getCoreBuild()) {
            build.engineMap(item);
        }
    }
    /**
     * Created in the constructor with a reference back to this player.
     */
    BuildPlayer build;

    public BuildPlayer buildPlayer() {
        return build;
    }

    /**
     * Ends a run: score records and saves, a death is reported to the game event listener as a
     * string of base life, current level, warp level and base speed, and then tier, score and the
     * per-game attributes are cleared.
     */
    @Override
    public void reset() {
        // Must come before score is zeroed and before resetGamesAttrib clears dead, since score
        // compares this run's score with the stored best and resets deadTime and cont only while
        // dead is still set.
        score();
        if (dead) {
            // Example: base life 2, level 3, warp level 7 and base speed 1 give
            // Speed:2:CUR:3:LVL:7:SP:1.
            eventData = "Speed:" + fishAllureData.getBaseLife() + ":CUR:" + currentlevel + ":LVL:" + warplevel + ":SP:" + fishAllureData.getBaseSpeed();
            if (AssetLoader.gameEventListener != null) {
                if (!getEventData().equals("") || !getLevelData().equals("")) {
                    AssetLoader.gameEventListener.eventLevel("DEAD", getLevelData(), getEventData());
                }
            }
        }
        tier = 0;
        score = 0;
        resetGamesAttrib();
    }

    /**
     * Sets up the player from the builder's initial values alone, with no bonus from saved base
     * levels, unlike loadFromBase.
     */
    public void initialise(GameBuilder gameBuilder) {

        gameMaxLimit(gameBuilder);
        setSpeed(gameBuilder.getInitPlayerSpeed());
        setSight(gameBuilder.getInitPlayerSight());
        setSize(gameBuilder.getInitPlayerSize());
        // setLife divides by the life point, so the life point has to be set first and be
        // non-zero.
        setLifePoint(gameBuilder.getLifePoint());
        setLife(gameBuilder.getInitPlayerLife());
        setEnableBoss(gameBuilder.isEnableBoss());
        setFinishLine(gameBuilder.getFinishLine());
        setBubbleCount(gameBuilder.getBubbleNumber());
        setTier(0);
        setTierPerPoint(gameBuilder.getTierPerPoint());

    }

    /**
     * Returns per-game state to the start of a run without touching the builder-derived stats;
     * bubbleCount is refilled from bubbleTotal and resetEaten clears score and the eat counts.
     */
    public void resetGamesAttrib() {
        setTutorial(false);
        setHyperMode(false);
        setOverLoad(false);
        setNormalMode(true);
        setDead(false);
        this.bubbleCount = bubbleTotal;
        finishTime = false;
        invisible = false;
        invisibleTime = 0;
        bubbleEaten = 0;
        bossTime = false;
        totalEaten = 0;
        currentlevel = 0;
        resetEaten();

    }

    /**
     * Like initialise, but adds a bonus for each saved base level and keeps the ideal size for
     * changeSize to return to; bubbles and tier are left untouched.
     */
    public void loadFromBase(GameBuilder gameBuilder) {

        //load maximum limit of gameplay
        gameMaxLimit(gameBuilder);

        // baseLife and baseSize stay 0 in this method, so life gets no bonus and widthINT is set
        // to 0.
        int baseSpeed = 0, baseSight = 0, baseLife = 0, baseSize = 0;

        // Base levels are 1-based indexes into the step tables, and level 0 means no bonus.
        // Example: base speed 2 adds speedSteps[1] to the builder's initial speed.
        if (this.getBaseSpeed() > 0) {
            baseSpeed = AssetLoader.speedSteps[this.getBaseSpeed() - 1];
        }
        if (this.getBaseSight() > 0) {
            baseSight = AssetLoader.sightSteps[this.getBaseSight() - 1];
        }

        setSpeed(gameBuilder.getInitPlayerSpeed() + baseSpeed);
        setSight(gameBuilder.getInitPlayerSight() + baseSight);
        setWidthINT(baseSize);

        // Kept so changeSize can snap back to it after shrinking.
        this.idealSize = gameBuilder.getInitPlayerSize();
        setSize(this.idealSize);

        setLifePoint(gameBuilder.getLifePoint());
        setLife(gameBuilder.getInitPlayerLife() + baseLife);
        setTierPerPoint(gameBuilder.getTierPerPoint());

    }

    /**
     * Copies the builder's caps into the fields the change methods check: speed into maxJelly,
     * life into maxCrab, size into maxOrchant and sight into maxStar, plus the balance limit,
     * level cap, reverse speed, boss flag and finish line.
     */
    private void gameMaxLimit(GameBuilder gameBuilder) {
        setBalanceLimit(gameBuilder.getBalancePlayerLimit());
        setMaxlevel(gameBuilder.getMaxPlayerLevel());
        setMaxJelly(gameBuilder.getMaxPlayerSpeed());
        setMaxCrab(gameBuilder.getMaxPlayerLife());
        setMaxOrchant(gameBuilder.getMaxPlayerSize());
        setMaxStar(gameBuilder.getMaxPlayerSight());
        setFinishLine(gameBuilder.getFinishLine());
        setReverseSpeed(gameBuilder.getPlayerReverseSpeed());
        setEnableBoss(gameBuilder.isEnableBoss());
        setFinishLine(gameBuilder.getFinishLine());
    }

    /**
     * Clears the score and the eat counts used by the balance check in eventObserver; bubble
     * counts and totalEaten are left alone.
     */
    public void resetEaten() {
        score = 0;
        hyperCount = 0;
        starCount = 0;
        crabCount = 0;
        orchantCount = 0;
        eatTime = 0;
    }
    private int totalEaten = 0;
    public int score = 0;

    public int getScore() {
        return score;
    }

    /**
     * Records a new high score, clears deadTime and cont after a death, asks the listener to show
     * ads unless ads were purchased, and saves this player through AssetLoader.
     */
    private void score() {


        // Only a strictly higher score replaces the stored best.
        if (this.score > getFishallureData().getHighestScore()) {
            getFishallureData().setHighestScore(this.score);
        }
        if (dead) {
            deadTime = 0;
            cont = false;
        }
        if (AssetLoader.gameEventListener != null) {
            if (!(fishAllureData.isAdsPurchase())) {
                AssetLoader.gameEventListener.showAds(true);
            }
        }

        AssetLoader.saveData(this);
    }

    /**
     * Stores the start coordinates and initial size in a new FishAllureData, and sets up the
     * motion vectors, the eat box, the Spriter bone wrapper and the build helper.
     */
    public Pok(float x, float y, int width, int height) {

        super(x, y, width, height, 0);

        //copy from param
        fishAllureData = new FishAllureData();
        fishAllureData.setX((int) x);
        fishAllureData.setY((int) y);
        fishAllureData.setInitPlayerSize(width);

        //set initial position
        position = new Vector2(x + 120, y);
        // Velocity and acceleration start at zero, so the player stays still until setMoveLocation
        // or initialiseWarp sets a velocity.
        velocity = new Vector2(0, 0);
        acceleration = new Vector2(0, 0);
        eatBox = new Rectangle();
        // lifepoint still holds its initial 0 here, so life starts at 0 until initialise or
        // loadFromBase calls setLife.
        life = lifepoint;
        player = new PlayerBone(1);
        build = new BuildPlayer(this);

    }

    /**
     * One frame: integrate motion, size the boxes, apply the death and bound checks, tick the
     * timers, then move the skeletal player to the new position.
     */
    @Override
    public void update(float delta) {

        // cpy keeps acceleration and velocity themselves from being scaled by delta; only the
        // added step is scaled. Example: velocity.y 200 and delta 0.02 move the player 4 units.
        velocity.add(acceleration.cpy().scl(delta));
        position.add(velocity.cpy().scl(delta));
        // While attacking, rotation drops by 25 each frame instead of holding a fixed tilt.
        if (attk) {
            rotation -= 25;
        }
        if (up) {
            if (!attk) {
                rotation = 25;
            }
            // The box starts 15 left of and 17 below position; its width is size plus half of it
            // and its height size minus a third. Example: size 30 gives a 45 by 20 box.
            eatBox.set(position.x - 15, position.y - 17, this.size + this.size / 2,
                    this.size - this.size / 3);

            this.boundingRectangle.set(position.x - 15, position.y - 17, this.size + this.size / 2,
                    this.size - this.size / 3);
        }

        // Same boxes as the upward branch; only the resting tilt of -25 differs.
        if (!up) {
            if (!attk) {
                rotation = -25;
            }
            eatBox.set(position.x - 15, position.y - 17, this.size + this.size / 2,
                    this.size - this.size / 3);

            this.boundingRectangle.set(position.x - 15, position.y - 17, this.size + this.size / 2,
                    this.size - this.size / 3);
        }
        // A dead player turns upside down and sinks one unit a frame, until the lower bound check
        // below holds it at 120.
        if (dead) {
            eat = false;
            rotation = 180;
            position.y -= 1;

        }
        // The left edge is clamped to 0, but at the right edge past 960 horizontal motion only
        // stops and the player is not moved back.
        if (position.x < 0) {
            position.x = 0;
            velocity.x = 0;
            swim = false;
        }
        if (position.x > 960) {
            velocity.x = 0;
            swim = false;
        }
        // Horizontal motion stops once the player passes the target minus size in its facing
        // direction.
        if (position.x > movToX - size && forward) {
            velocity.x = 0;
            swim = false;
        }
        if (position.x < movToX - size && forward == false) {
            velocity.x = 0;
            swim = false;
        }
        // Vertical position is clamped to 120 through 580; reaching either clamp stops vertical
        // motion and swimming.
        if (position.y < 120) {
            position.y = 120;
            velocity.y = 0;
            swim = false;
        }
        if (position.y > 580) {
            position.y = 580;
            velocity.y = 0;
            swim = false;
        }
        // Vertical motion stops once the player passes the target from setMoveLocation minus size,
        // in the direction given by up. Example: size 30 and target 400 stop an upward move once y
        // exceeds 370.
        if (position.y > movToY - size && up) {
            velocity.y = 0;
            swim = false;
        }
        if (position.y < movToY - size && up == false) {
            velocity.y = 0;
            swim = false;
        }

        // Timers count update calls, so every duration is measured in frames.
        counter();
        // Keeps the Spriter skeleton at the integrated position before it advances its animation.
        this.player.getPlayer().setPosition(position.x, position.y);
        this.player.getPlayer().update();
    }

    public int getLifePoint() {
        return lifepoint;
    }

    /**
     * Draws the motherboard and then the CPU at the CPU bone anchor minus the layout offsets;
     * region widths are reduced by, and heights increased by, the adjustment values.
     */
    public void renderCPU(SpriteBatch batch) {


        if (getMotherboardColor() != null) {
            batch.setColor(getMotherboardColor());
        }

        // In the small layout mbAdjustmentHeight is -120, so the motherboard is drawn 120 units
        // shorter than its region.
        batch.draw(AssetLoader.motherboard, getPlayerBone().getCPUAnchor().x - mbAdjustmentX, this.getPlayerBone().getCPUAnchor().y - mbAdjustmentY, AssetLoader.motherboard.getRegionWidth() - mbAdjustmentWidth, AssetLoader.motherboard.getRegionHeight() + mbAdjustmentHeight);

        // With no CPU colour set, the CPU keeps whatever tint the batch already has, which is the
        // motherboard colour when one was set.
        if (getCpuColor() != null) {
            batch.setColor(getCpuColor());
        }

        batch.draw(AssetLoader.cpu, this.getPlayerBone().getCPUAnchor().x - cpuAdjustmentX, this.getPlayerBone().getCPUAnchor().y - cpuAdjustmentY, AssetLoader.cpu.getRegionWidth() - cpuAdjustmentWidth, AssetLoader.cpu.getRegionHeight() + cpuAdjustmentHeight);
        // Restores white so later draws on the shared batch are not tinted.
        batch.setColor(1, 1, 1, 1f);

    }

    /**
     * Plays the looping electric animation over the eat box only while overloaded, and advances
     * runTime here only on those frames.
     */
    public void renderOverload(SpriteBatch batch, float delta) {

        if (overLoad) {
            runTime += delta;
            batch.draw(AssetLoader.electricAnimation.getKeyFrame(runTime, true), getEatBox().getX() - 30, getEatBox().getY() - 35, 100, 100);
        }
    }

    /**
     * Draws the explosion at the eat box when dead and the blaster trail behind it otherwise,
     * restarting each effect when it completes so it loops.
     */
    public void renderParticle(SpriteBatch batcher, float delta) {

        if (isDead()) {

            AssetLoader.particleExplosion.setPosition(getEatBox().getX() + 30, getEatBox().getY() + 15);
            AssetLoader.particleExplosion.draw(batcher, delta);
            if (AssetLoader.particleExplosion.isComplete()) {
                AssetLoader.particleExplosion.reset();
            }

        } else {
            AssetLoader.particleBlaster.setPosition(getEatBox().getX() - 45, getEatBox().getY() + 15);
            AssetLoader.particleBlaster.draw(batcher, delta);
            if (AssetLoader.particleBlaster.isComplete()) {
                AssetLoader.particleBlaster.reset();
            }
        }

    }

    /**
     * Draws the cooling parts at the fin body anchor and the spinning fins at the body and base
     * fin anchors, each only when its flag is set, with offsets from setViewMode; later draws
     * cover earlier ones.
     */
    public void renderFin(SpriteBatch batch, float delta) {


        //update running time
        runTime += delta;

        // The external CPU tint is set back to white right after its draw, so it does not carry
        // over to the diffuser pieces.
        if (addExternalCPU) {
            if (external_CPUColor != null) {

                batch.setColor(external_CPUColor);
            }
            batch.draw(AssetLoader.externalCPU, this.getPlayerBone().getFinBodyAnchor().x - externalCPUAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - externalCPUAdjustmentY, externalCPUWidth, externalCPUHeight);
            batch.setColor(1, 1, 1, 1f);
        }


        //diffuser
        if (addDiffuserMed | addTailFin | addTail2Fin) {

            // The outer check passes when any of the three tail flags is set; each piece is then
            // drawn only for its own flag.
            if (addDiffuserMed) {
                batch.draw(AssetLoader.tail1, this.getPlayerBone().getFinBodyAnchor().x - diffuserMedAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - diffuserMedAdjustmentY, diffuserMedWidth, diffuserMedHeight);

            }
            if (addTailFin) {
                batch.draw(AssetLoader.tail2, this.getPlayerBone().getFinBodyAnchor().x - diffuserTailAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - diffuserTailAdjustmentY, diffuserTailWidth, diffuserTailHeight);

            }
            if (addTail2Fin) {
                batch.draw(AssetLoader.tail3, this.getPlayerBone().getFinBodyAnchor().x - diffuserTail2AdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - diffuserTail2AdjustmentY, diffuserTail2Width, diffuserTail2Height);

            }

        }
        if (addDiffuserEdge) {

            batch.draw(AssetLoader.diffuserFin, this.getPlayerBone().getFinBodyAnchor().x - diffuserFinAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - diffuserFinAdjustmentY, diffuserFinWidth, diffuserFinHeight);

        }
        if (addDiffuserTop) {
            batch.draw(AssetLoader.diffuserTop, this.getPlayerBone().getFinBodyAnchor().x - diffuserTopAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - diffuserTopAdjustmentY, diffuserTopWidth, diffuserTopHeight);

        }



        // The fins colour stays on the batch for both the body and base fins below until the reset
        // at the end.
        if (getFinsColor() != null) {
            batch.setColor(getFinsColor());
        }
        if (isAddBodyFins() || isAddBodyFinsAnimation()) {
            if (isAddBodyFinsAnimation()) {
                batch.draw(AssetLoader.body_spinEffect.getKeyFrame(runTime, true), this.getPlayerBone().getFinBodyAnchor().x - finBodyAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - finBodyAdjustmentY, finBodyAdjustmentWidth, finBodyAdjustmentHeight);
            }
            if (isAddBodyFins()) {
                // The static fin takes its frame from delta + 2 rather than runTime, so it shows a
                // frame near time 2 instead of playing.
                batch.draw(AssetLoader.body_spinEffect.getKeyFrame(delta + 2, true), this.getPlayerBone().getFinBodyAnchor().x - finBodyAdjustmentX, this.getPlayerBone().getFinBodyAnchor().y - finBodyAdjustmentY, finBodyAdjustmentWidth, finBodyAdjustmentHeight);

            }
        }




        // base spin animation
        if (isAddBaseFins() || isAddBaseFinsAnimation()) {
            if (isAddBaseFins()) {
                // Any CPU colour switches the static base fin to red, not to the CPU colour
                // itself; otherwise the fins colour, if set, stays in effect.
                if (getCpuColor() != null) {
                    batch.setColor(Color.RED);
                }

                batch.draw(AssetLoader.base_spinEffect.getKeyFrame(delta + 1, true), this.getPlayerBone().getBaseFinAnchor().x - finBaseAdjustmentX, this.getPlayerBone().getBaseFinAnchor().y - finBaseAdjustmentY, finBaseAdjustmentWidth, finBaseAdjustmentHeight);

            }
            if (isAddBaseFinsAnimation()) {
                // The animated base fin is keyed on runTime and so plays, drawn over the static
                // one when both flags are set.
                batch.draw(AssetLoader.base_spinEffect.getKeyFrame(runTime, true), this.getPlayerBone().getBaseFinAnchor().x - finBaseAdjustmentX, this.getPlayerBone().getBaseFinAnchor().y - finBaseAdjustmentY, finBaseAdjustmentWidth, finBaseAdjustmentHeight);

            }

        }

        // Back to white for whatever the batch draws next.
        batch.setColor(1, 1, 1, 1f);

    }

    public boolean isSwim() {
        return swim;
    }

    /**
     * Updates the eaten totals, flags the finish once every instruction is
     * consumed and clears the super powers when all counts are balanced.
     */
    private void eventObserver() {
        totalEaten = hyperCount + crabCount + starCount;
        // A null list, as before the first generateActions call, never counts as finished; the
        // increment methods call this before puzzleObserver removes the matching instruction, so
        // emptying the list raises the flag on the next counted eat.
        if (instructions != null && instructions.size() == 0) {
            setFinishTime(true);
        }
        // Example: with maxlevel 5 and currentlevel 2, counts of 3, 3, 3 and 3 clear all three
        // super flags; once currentlevel reaches maxlevel the flags are kept even when balanced.
        if (hyperCount == crabCount && crabCount == starCount && starCount == orchantCount && currentlevel < maxlevel) {
            superSize = false;
            superSpeed = false;
            superNumber = false;
        }
    }

    /**
     * This method is use to move to a different location
     */
    public void setMoveLocation(float x, float y) {

        // A dead player ignores move requests; the x argument is not used, only the vertical
        // target and velocity are set.
        if (this.dead == false) {
            // A target below the current y moves down at the current speed; any other target,
            // including one equal to y, moves up.
            if (y < position.y) {
                velocity.y = -speed;
                up = false;
            } else {
                velocity.y = speed;
                up = true;
            }
            swim = true;
            eat = false;

            // update stops vertical motion once position passes this target minus size.
            movToY = y;
        }
    }

    @Override
    public float getX() {
        return position.x;
    }

    @Override
    public float getY() {
        return position.y;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    public boolean isEat() {
        return eat;
    }

    /**
     * Any change to the eat flag restarts its timer at 0.
     */
    public void setEat(boolean eat) {
        this.eat = eat;
        setEatTime(0);
    }

    public Rectangle getEatBox() {
        return eatBox;
    }

    public void setEatBox(Rectangle eatBox) {
        this.eatBox = eatBox;
    }

    @Override
    public Rectangle getBoundingRectangle() {
        return boundingRectangle;
    }

    public void setBoundingRectangle(Rectangle boundingRectangle) {
        this.boundingRectangle = boundingRectangle;
    }

    public void setSwim(boolean swim) {
        this.swim = swim;
    }

    public int getEatTime() {
        return eatTime;
    }

    public void setEatTime(int eatTime) {
        this.eatTime = eatTime;
    }

    /**
     * A hit while invisible is turned into setDead(false). Otherwise each hit costs one entry of
     * lifeCount and lifepoint points of life; the last entry leaves the player dead, and earlier
     * ones grant 100 ticks of invisibility. Example: lifeCount 3 survives two hits and dies on the
     * third. setDead(false) just clears the flag.
     */
    public void setDead(boolean dead) {
        if (dead) {

            //an invisible player cannot die
            if (invisible) {
                dead = false;
            }
        }

        if (dead) {

            //decrease number of lives after deaths.
            lifeCount--;

            //decrease the life point.
            life -= lifepoint;

            //when the number of lives are decreased to zero: set game in dead state
            if (lifeCount <= 0) {

                //set dead to true
                this.dead = true;

                this.dead = dead;

                //increment no of death thus far
                deadCount++;


                //set rotation 
                rotation = 180;

                // Counts the death in the saved data as well as in deadCount.
                fishAllureData.setNoDeath(fishAllureData.getNoDeath() + 1);

            } else {

                //set invisible power to true
                setInvisible(true);

                //nudge the sprite position back.
                position.x -= 5;
                position.y -= 5;
            }
        } else {
            this.dead = dead;
        }

    }

    /**
     * this method render the player invisible for a certain amount of tic
     */
    public void setInvisible(boolean invisible) {
        // The timer is set to 100 on every call, even when turning invisibility off; counter
        // clears the flag once the timer reaches 0.
        invisibleTime = 100;
        this.invisible = invisible;
    }

    public boolean isDead() {
        return dead;
    }

    public int getHyperCount() {
        return hyperCount;
    }

    public void setHyperCount(int hyperCount) {
        this.hyperCount = hyperCount;
    }

    /**
     * A jump succeeds while hyperCount is below warplevel and no overload is running; otherwise
     * the player overloads. Example: with warplevel 5, five calls each add a jump, and the sixth,
     * or any call during an overload, starts the overload and resets hyperCount.
     */
    public void incrementHyperCount() {
        if (hyperCount < warplevel && overLoad == false) {
            hyperCount++;
            currentlevel++;
            setDisplayPraiseMsg(true);
            setConfig(true);
            // hyperCount was just raised, so the 1-based count indexes hyperJumpDistance from 0;
            // the table needs at least warplevel entries.
            score += AssetLoader.hyperJumpDistance[hyperCount - 1];
            setHyperMode(true);
            setNormalMode(false);
            // With second at 40 this gives a warp of 1200 ticks, a message of 80 and a praise
            // message of 200.
            warpDuration = 30 * second;
            msgDuration = 2 * second;
            msgPraiseDuration = 5 * second;
            displayMsg = true;

        } else {
            // hyperMode is turned off first; normal mode and config are set only if the player was
            // not already in normal mode.
            setHyperMode(false);
            if (!this.isNormalMode()) {
                setConfig(true);
                setNormalMode(true);
            }
            hyperCount = 0;
            setOverLoad(true);
            // Overload time adds 240 ticks to what remains, so repeated overloads stack, while 40
            // ticks are taken from the warp, which counter treats as expired once it is 0 or less.
            overLoadDuration += 6 * second;
            warpDuration -= second;
            msgDuration = 2 * second;
            displayMsg = true;
        }
    }

    /**
     * This method looks for the located puzzle in the solution attributes
     */
    private void puzzleObserver(FishType type) {
        //remove the found instruction
        removeGenerateAction(type.getType());
    }

    public int getOrchantCount() {
        return orchantCount;
    }

    public void setOrchantCount(int orchantCount) {
        this.orchantCount = orchantCount;
    }

    /**
     * Orchant eats earn currency, two per eat in hyper mode and one otherwise, and take no part in
     * the balance check that rolls super powers.
     */
    public void incrementOrchantCount() {
        orchantCount++;
        if (hyperMode) {
            fishAllureData.setInGameCurrency(fishAllureData.getInGameCurrency() + 2);
        } else {
            fishAllureData.setInGameCurrency(fishAllureData.getInGameCurrency() + 1);
        }
        incrementScore(1);
        eventObserver();
        puzzleObserver(FishType.ORCHANT);
    }

    public int getStarCount() {
        return starCount;
    }

    /**
     * Each eat that passes balanceLimit rolls super size and, if that fails, super speed, then
     * raises balanceLimit to the new count. The limit is shared with crabs. Example: with limit 3,
     * the fourth star rolls and sets the limit to 4, so the crab count must reach 5 to roll again.
     */
    public void incrementStarCount() {
        starCount++;
        incrementScore(1);
        if (starCount > balanceLimit) {
            superSize = randomSuper();
            if (!superSize) {
                superSpeed = randomSuper();
            }
            balanceLimit = starCount;
        }
        eventObserver();

        puzzleObserver(FishType.STAR);

    }

    public int getCrabCount() {
        return crabCount;
    }

    public void setCrabCount(int crabCount) {
        this.crabCount = crabCount;
    }

    /**
     * Same rule as stars, on the shared balanceLimit.
     */
    public void incrementCrabCount() {
        crabCount++;
        incrementScore(1);
        if (crabCount > balanceLimit) {
            superSize = randomSuper();
            if (!superSize) {
                superSpeed = randomSuper();
            }
            balanceLimit = crabCount;
        }
        eventObserver();
        puzzleObserver(FishType.CRAB);
    }

    public int getMaxJelly() {
        return maxJelly;
    }

    public void setMaxJelly(int maxJelly) {
        this.maxJelly = maxJelly;
    }

    public int getMaxStar() {
        return maxStar;
    }

    public void setMaxStar(int maxStar) {
        this.maxStar = maxStar;
    }

    public int getMaxCrab() {
        return maxCrab;
    }

    public void setMaxCrab(int maxCrab) {
        this.maxCrab = maxCrab;
    }

    public int getMaxOrchant() {
        return maxOrchant;
    }

    public void setMaxOrchant(int maxOrchant) {
        this.maxOrchant = maxOrchant;
    }

    public int getBalanceLimit() {
        return balanceLimit;
    }

    public void setBalanceLimit(int balanceLimit) {
        this.balanceLimit = balanceLimit;
    }

    public int getCurrentlevel() {
        return currentlevel;
    }

    public void setCurrentlevel(int currentlevel) {
        this.currentlevel = currentlevel;
    }

    public int getMaxlevel() {
        return maxlevel;
    }

    public void setMaxlevel(int maxlevel) {
        this.maxlevel = maxlevel;
    }
    /**
     * Highest star or crab count that has triggered a roll; set from the builder by gameMaxLimit
     * and raised by each roll.
     */
    private int balanceLimit;

    public int getSight() {
        return sight;
    }

    /**
     * Sets both the current sight and the floor that changeSight falls back to.
     */
    public void setSight(int sight) {
        this.sightINT = sight;
        this.sight = sight;
    }

    public int getLife() {
        return life;
    }

    /**
     * Adds points to life; once the pool is at least lifepoint it is capped at maxCrab and
     * lifeCount becomes the number of whole life points in it, while below lifepoint lifeCount is
     * left as it was. Example: lifepoint 30, maxCrab 90, life 60 plus 45 is capped at 90, giving
     * lifeCount 3.
     */
    public void changeLife(int life) {

        this.life += life;
        if (this.life >= lifepoint) {
            if (this.life <= maxCrab) {
                this.lifeCount = this.life / lifepoint;
            } else {
                this.life = maxCrab;
                this.lifeCount = this.life / lifepoint;
            }
        }
    }

    /**
     * Sets the pool and derives lifeCount by integer division, so 100 points at 30 per life give 3
     * lives; lifepoint must be non-zero. lifeINT keeps the value passed.
     */
    public void setLife(int life) {
        lifeINT = life;
        this.life = life;
        this.lifeCount = life / lifepoint;
    }

    public void setLifePoint(int lifePoint) {
        lifepoint = lifePoint;
    }

    /**
     * Total width is the base width in widthINT plus the current size.
     */
    @Override
    public float getWidth() {
        return widthINT + size;
    }

    /**
     * Growth is allowed while total width is under maxOrchant, so the last step can pass it.
     * Shrinking applies while size is above idealSize and may go one step below it; the next
     * shrink then snaps back to idealSize. Example: idealSize 30, size 32 and change -5 give 27,
     * and the next negative change gives 30.
     */
    public void changeSize(int size) {

        if (size > 0) {
            if (getWidth() < maxOrchant) {
                this.size = this.size + size;
            }
        } else if (getWidth() > widthINT + idealSize) {
            this.size = this.size + size;
        } else {
            this.size = idealSize;
        }
    }

    /**
     * Same rule as changeSize with maxStar as cap and sightINT as floor: growth may pass the cap
     * by one step, and a decrease at or below the floor resets sight to sightINT.
     */
    public void changeSight(int sight) {
        if (sight > 0) {
            if (this.sight < maxStar) {
                this.sight = this.sight + sight;
            }
        } else if (this.sight > sightINT) {
            this.sight = this.sight + sight;
        } else {
            this.sight = sightINT;
        }
    }

    /**
     * Like changeSight, capped by maxJelly and floored at speedINT, except that a decrease at or
     * below the floor leaves speed unchanged.
     */
    public void changeSpeed(int speed) {
        if (speed > 0) {
            if (this.speed < maxJelly) {
                this.speed = this.speed + speed;
            }
        } else if (this.speed > speedINT) {
            this.speed = this.speed + speed;
        }
    }

    public boolean isAttk() {
        return attk;
    }

    /**
     * Ending an attack grants 100 ticks of invisibility, during which setDead ignores hits.
     */
    public void setAttk(boolean attk) {
        this.attk = attk;
        if (!this.attk) {
            setInvisible(true);
        }
    }

    public boolean isSuperSize() {
        return superSize;
    }

    public void setSuperSize(boolean superSize) {
        this.superSize = superSize;
    }

    public boolean isSuperSpeed() {
        return superSpeed;
    }

    public void setSuperSpeed(boolean superSpeed) {
        this.superSpeed = superSpeed;
    }

    public boolean isSuperNumber() {
        return superNumber;
    }

    public void setSuperNumber(boolean superNumber) {
        this.superNumber = superNumber;
    }

    private boolean randomSuper() {
        return r.nextBoolean();
    }

    @Override
    public Vector2 getVelocity() {
        return velocity;
    }

    public int getReverseSpeed() {
        return reverseSpeed;
    }

    public void setReverseSpeed(int reverseSpeed) {
        this.reverseSpeed = reverseSpeed;
    }

    public int getDeadTime() {
        return deadTime;
    }

    public void setDeadTime(int deadTime) {
        this.deadTime = deadTime;
    }

    public boolean isBossTime() {
        return bossTime;
    }

    /**
     * Every call, setBossTime(false) included, adds one to the boss count stored in
     * fishAllureData.
     */
    public void setBossTime(boolean bossTime) {
        this.bossTime = bossTime;

        //increment the number of fight enjoyed thus far.
        fishAllureData.setCrabBoss(fishAllureData.getCrabBoss() + 1);
    }

    public boolean isFinishTime() {
        return finishTime;
    }

    public void setFinishTime(boolean finishTime) {
        this.finishTime = finishTime;
    }

    public int getBubbleCount() {
        return bubbleCount;
    }

    /**
     * Sets both the total and the current count; resetGamesAttrib refills the current count from
     * the total.
     */
    public void setBubbleCount(int bubbleCount) {
        this.bubbleTotal = bubbleCount;
        this.bubbleCount = bubbleCount;
    }

    public int getBubbleTotal() {
        return bubbleTotal;
    }

    public void setBubbleTotal(int bubbleTotal) {
        this.bubbleTotal = bubbleTotal;
    }

    /**
     * this method decreases the no of bubble of the player
     */
    public synchronized void decreaseBubbleCount() {
        // No lower bound is applied, so the count goes below zero if called with none left.
        bubbleCount--;
    }
    /**
     * Bubbles eaten this game, raised by eatenBubbleCount and cleared by resetGamesAttrib;
     * eatenBubbleCount holds this object's lock while calling decreaseBubbleCount, which takes the
     * same reentrant lock again.
     */
    private int bubbleEaten = 0;

    /**
     * Takes one bubble from the available count and records it as eaten.
     */
    public synchronized void eatenBubbleCount() {

        //decrease the number of bubble available
        decreaseBubbleCount();

        //increment the number of bubbles eaten
        bubbleEaten++;
    }

    public int getPowerups() {
        return fishAllureData.getPowerups();
    }

    public void setPowerups(int powerups) {
        fishAllureData.setPowerups(powerups);
    }

    public FishAllureData getFishallureData() {
        return fishAllureData;
    }

    public void setFishallureData(FishAllureData fishAllureData) {
        this.fishAllureData = fishAllureData;
    }

    public int getSightINT() {
        return sightINT;
    }

    public void setSightINT(int sightINT) {
        this.sightINT = sightINT;
    }

    public int getBaseLife() {
        return fishAllureData.getBaseLife();
    }

    public boolean isChancePurchase() {
        return fishAllureData.isChancePurchase();
    }

    public void setChancePurchase(boolean chancePurchase) {
        fishAllureData.setChancePurchase(chancePurchase);
    }

    public boolean isInvisible() {
        return invisible;
    }

    /**
     * Runs once per update; each timer counts down by one, and while it sits at 0 its effect is
     * ended again on every tick until something refills it.
     */
    public void counter() {

        //reduce the power
        if (invisibleTime > 0) {
            invisibleTime--;
        } else {
            invisible = false;
        }
        if (warpDuration > 0) {
            warpDuration--;
        } else {
            // An expired warp also drops hyperCount to 0, so the next jump counts again from one.
            setHyperMode(false);
            hyperCount = 0;
        }
        if (overLoadDuration > 0) {
            overLoadDuration--;
        } else {
            overLoad = false;
        }

        if (msgDuration > 0) {
            msgDuration--;
        } else {
            setDisplayMsg(false);
        }
        if (msgPraiseDuration > 0) {
            msgPraiseDuration--;
        } else {
            setDisplayPraiseMsg(false);
        }

    }

    /**
     * Moves only the logical position; update moves the Spriter player on its next call.
     */
    public void setPosition(int x, int y) {
        position.x = x;
        position.y = y;
    }

    public int getBubbleEaten() {
        return bubbleEaten;
    }

    public void setBubbleEaten(int bubbleEaten) {
        this.bubbleEaten = bubbleEaten;
    }

    public void incrementDefeatCrabbossCount() {

        fishAllureData.incrementDefeatCrabBossCount();
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public boolean isFound() {
        return found;
    }

    public void incrementCrabbossWinCount() {
        fishAllureData.incrementCrabbossWinCount();
    }

    public int getTierPerPoint() {
        return tierPerPoint;
    }

    public void setTierPerPoint(int tierPerPoint) {
        this.tierPerPoint = tierPerPoint;
    }

    /**
     * Integer division: tier 250 with tierPerPoint 100 adds 2 power-ups and drops the remainder;
     * tierPerPoint must be non-zero, and it is 0 until setTierPerPoint runs.
     */
    public void calculatePowerup() {

        //no of powerup = total tier / points per powerup.
        fishAllureData.setPowerups(fishAllureData.getPowerups() + tier / tierPerPoint);

    }

    public boolean isContinue() {
        return cont;
    }

    public void setContinue(boolean cont) {
        this.cont = cont;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public String getEventCat() {
        return eventCat;
    }

    public void setEventCat(String eventCat) {
        this.eventCat = eventCat;
    }

    public void setInstructionView(ArrayList<Label> instructionLabels) {
        this.instructionLabels = instructionLabels;
    }

    /**
     * This method update the instruction view
     */
    public void updateView(int index) {

        //this does nothing when no array list has been set
        if (instructionLabels != null) {

            //hide this view
            instructionLabels.get(index).setVisible(false);

            //remove this element altogether.
            instructionLabels.remove(index);
        }
    }

    public boolean isViewMode() {
        return viewMode;
    }

    /**
     * Switches between a large layout at scale 1.4, placed at 390, 213 with vertical motion
     * stopped, and a small layout at scale 0.2 placed at 190, 320; both branches rewrite every
     * draw offset that renderCPU and renderFin use.
     */
    public void setViewMode(boolean viewMode) {
        if (viewMode) {
            player.getPlayer().setScale(1.4f);
            // The skeleton is placed at x 400 here, but the next update moves it back to position.
            player.getPlayer().setPosition(400, position.y);
            setPosition(390, 213);
            velocity.y = 0;
            finBaseAdjustmentX = 50;
            finBaseAdjustmentY = 190;

            finBodyAdjustmentX = 330;
            finBodyAdjustmentY = 216;
            finBodyAdjustmentHeight = 436;
            finBodyAdjustmentWidth = 250;

            finBaseAdjustmentHeight = 380;
            finBaseAdjustmentWidth = 50;

            mbAdjustmentX = 205;
            mbAdjustmentY = 103;
            mbAdjustmentWidth = -18;
            mbAdjustmentHeight = 50;

            cpuAdjustmentX = 190;
            cpuAdjustmentY = 90;
            cpuAdjustmentHeight = 40;
            cpuAdjustmentWidth = 0;

            diffuserTopAdjustmentX = 290;
            diffuserTopAdjustmentY = 100;
            diffuserTopWidth = 20;
            diffuserTopHeight = 200;

            diffuserFinAdjustmentX = 295;
            diffuserFinAdjustmentY = 145;
            diffuserFinWidth = 30;
            diffuserFinHeight = 283;

            diffuserMedAdjustmentX = 300;
            diffuserMedAdjustmentY = 10;
            diffuserMedWidth = 30;
            diffuserMedHeight = 20;

            diffuserTailAdjustmentX = 340;
            diffuserTailAdjustmentY = 51;
            diffuserTailWidth = 110;
            diffuserTailHeight = 100;

            diffuserTail2AdjustmentX = 340;
            diffuserTail2AdjustmentY = 50;
            diffuserTail2Width = 110;
            diffuserTail2Height = 100;

            externalCPUAdjustmentX = 40;
            externalCPUAdjustmentY = 75;
            externalCPUWidth = 20;
            externalCPUHeight = 150;

        } else {

            this.player.getPlayer().setScale(0.2f);
            setPosition(190, 320);

            diffuserTopAdjustmentX = 45;
            diffuserTopAdjustmentY = 14;
            diffuserTopWidth = 10;
            diffuserTopHeight = 25;

            diffuserFinAdjustmentX = 45;
            diffuserFinAdjustmentY = 22;
            diffuserFinWidth = 10;
            diffuserFinHeight = 42;

            diffuserMedAdjustmentX = 43;
            diffuserMedAdjustmentY = 3;
            diffuserMedWidth = 5;
            diffuserMedHeight = 5;

            diffuserTailAdjustmentX = 47;
            diffuserTailAdjustmentY = 6;
            diffuserTailWidth = 15;
            diffuserTailHeight = 12;

            diffuserTail2AdjustmentX = 47;
            diffuserTail2AdjustmentY = 6;
            diffuserTail2Width = 15;
            diffuserTail2Height = 12;

            externalCPUAdjustmentX = 6;
            externalCPUAdjustmentY = 7;
            externalCPUWidth = 5;
            externalCPUHeight = 15;

            mbAdjustmentX = 30;
            mbAdjustmentY = 16;
            mbAdjustmentWidth = 20;
            mbAdjustmentHeight = -120;

            cpuAdjustmentX = 18;
            cpuAdjustmentY = 16;
            cpuAdjustmentHeight = -109;
            cpuAdjustmentWidth = 40;

            finBaseAdjustmentX = 10;
            finBaseAdjustmentY = 25;
            finBodyAdjustmentX = 43;
            finBodyAdjustmentY = 30;
            finBodyAdjustmentHeight = 58;
            finBodyAdjustmentWidth = 30;
            finBaseAdjustmentHeight = 50;
            finBaseAdjustmentWidth = 10;

        }
        this.viewMode = viewMode;

    }

    public int getWarplevel() {
        return warplevel;
    }

    public void setWarplevel(int warplevel) {
        this.warplevel = warplevel;
    }

    public void setCpuColor(Color cpuColor) {
        this.cpuColor = cpuColor;
    }

    public Color getCpuColor() {
        return cpuColor;
    }

    public Color getBodyColor() {
        return bodyColor;
    }

    public void setBodyColor(Color bodyColor) {
        this.bodyColor = bodyColor;
    }

    public Color getFinsColor() {
        return finsColor;
    }

    public void setFinsColor(Color finsColor) {
        this.finsColor = finsColor;
    }

    public Color getMotherboardColor() {
        return motherboardColor;
    }

    public void setMotherboardColor(Color motherboardColor) {
        this.motherboardColor = motherboardColor;
    }
    private int[] coolingAnime;

    public int[] getCoolingAnime() {
        return coolingAnime;
    }

    public void setCoolingAnime(int[] coolingAnime) {
        this.coolingAnime = coolingAnime;
    }

    public boolean isAddBodyFinsAnimation() {
        return addBodyFinsAnimation;
    }

    public void setAddBodyFinsAnimation(boolean addBodyFinsAnimation) {
        this.addBodyFinsAnimation = addBodyFinsAnimation;
    }

    public boolean isAddBaseFinsAnimation() {
        return addBaseFinsAnimation;
    }

    public void setAddBaseFinsAnimation(boolean addBaseFinsAnimation) {
        this.addBaseFinsAnimation = addBaseFinsAnimation;
    }

    public boolean isAddBodyFins() {
        return addBodyFins;
    }

    public void setAddBodyFins(boolean addBodyFins) {
        this.addBodyFins = addBodyFins;
    }

    public boolean isAddBaseFins() {
        return addBaseFins;
    }

    public void setAddBaseFins(boolean addBaseFins) {
        this.addBaseFins = addBaseFins;
    }

    public int getCurrentHandlingAnimation() {
        return currentHandlingAnimation;
    }

    public void setCurrentHandlingAnimation(int currentHandlingAnimation) {
        this.currentHandlingAnimation = currentHandlingAnimation;
    }

    public boolean isTutorial() {
        return fishAllureData.isTutorial();
    }

    public void setTutorial(boolean tutorial) {
        fishAllureData.setTutorial(tutorial);
    }

    /**
     * Saves without the high score, ads and death handling that score adds.
     */
    public void save() {
        AssetLoader.saveData(this);
    }

    public Vector2 getTutLocation() {
        return tutLocation;
    }

    public void setTutLocation(Vector2 tutLocation) {
        this.tutLocation = tutLocation;
    }

    @Override
    public void setHyperMode(boolean hyperMode) {
        this.hyperMode = hyperMode;
    }

    @Override
    public boolean isHyperMode() {
        return hyperMode;
    }

    public boolean isOverLoad() {
        return overLoad;
    }

    public void setOverLoad(boolean overLoad) {
        this.overLoad = overLoad;
    }

    public int getWarpDuration() {
        return warpDuration;
    }

    public void setWarpDuration(int warpDuration) {
        this.warpDuration = warpDuration;
    }

    public int getMsgDuration() {
        return msgDuration;
    }

    public void setMsgDuration(int msgDuration) {
        this.msgDuration = msgDuration;
    }

    public boolean isDisplayMsg() {
        return displayMsg;
    }

    public void setDisplayMsg(boolean displayMsg) {
        this.displayMsg = displayMsg;
    }

    /**
     * Adds eatPerPoint, which is 1, to the score.
     */
    public void incrementDistance() {
        score += eatPerPoint;
    }

    public int getOverLoadDuration() {
        return overLoadDuration;
    }

    public void setOverLoadDuration(int overLoadDuration) {
        this.overLoadDuration = overLoadDuration;
    }

    /**
     * The warp level follows the smallest of the four build sizes.
     */
    public void initialiseWarp() {
        // Sizes of the four stored build lists; the smallest of them sets the warp level.
        int[] numbers = {getFishallureData().getCoolingBuild().size(), getFishallureData().getCoreBuild().size(),
                getFishallureData().getHandlingBuild().size(), getFishallureData().getCpuBuild().size()};
        int smallest = numbers[0];
        int largest = numbers[0];
        // The else-if is enough here, since a value that raises largest cannot also be below
        // smallest.
        for (int i = 1; i < numbers.length; i++) {
            if (numbers[i] > largest) {
                largest = numbers[i];
            } else if (numbers[i] < smallest) {
                smallest = numbers[i];
            }
        }
        // Example: build sizes 3, 5, 4 and 6 give smallest 3 and warplevel 9; the level reaches 15
        // when the smallest list has 9 entries.
        warplevel = smallest + 6;
        // The MAXXED event is sent once, guarded by the flag kept in fishAllureData; this call and
        // the sign-in check below need AssetLoader.gameEventListener to be set.
        if (warplevel == 15 && !fishAllureData.isEventMaxLevel()) {
            fishAllureData.setEventMaxLevel(true);
            AssetLoader.gameEventListener.eventLevel("MAXXED", "", "");
        }
        // Adds a vertical push from hyperJumpDistance indexed by the smallest build size, so the
        // table needs more entries than that size.
        velocity.y += AssetLoader.hyperJumpDistance[smallest];
        if (AssetLoader.gameEventListener.isSignedIn()) {
            AssetLoader.gameEventListener.checkForAchievements(getWarplevel());
        }
    }

    public boolean isDisplayPraiseMsg() {
        return displayPraiseMsg;
    }

    public void setDisplayPraiseMsg(boolean displayPraiseMsg) {
        this.displayPraiseMsg = displayPraiseMsg;
    }

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }

    public boolean isNormalMode() {
        return normalMode;
    }

    public void setNormalMode(boolean normalMode) {
        this.normalMode = normalMode;
    }

    public int getDeadCount() {
        return deadCount;
    }

    public void setDeadCount(int deadCount) {
        this.deadCount = deadCount;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isAddDiffuserTop() {
        return addDiffuserTop;
    }

    public void setAddDiffuserTop(boolean addDiffuserTop) {
        this.addDiffuserTop = addDiffuserTop;
    }

    public boolean isAddDiffuserMed() {
        return addDiffuserMed;
    }

    public void setAddDiffuserMed(boolean addDiffuserMed) {
        this.addDiffuserMed = addDiffuserMed;
    }

    public boolean isAddDiffuserEdge() {
        return addDiffuserEdge;
    }

    public void setAddDiffuserEdge(boolean addDiffuserEdge) {
        this.addDiffuserEdge = addDiffuserEdge;
    }

    public boolean isAddTailFin() {
        return addTailFin;
    }

    public void setAddTailFin(boolean addTailFin) {
        this.addTailFin = addTailFin;
    }

    public boolean isAddTail2Fin() {
        return addTail2Fin;
    }

    public void setAddTail2Fin(boolean addTail2Fin) {
        this.addTail2Fin = addTail2Fin;
    }

    public Color getExternalCPUColor() {
        return external_CPUColor;
    }

    public void setExternalCPUColor(Color externalCPUColor) {
        this.external_CPUColor = externalCPUColor;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isAddExternalCPU() {
        return addExternalCPU;
    }

    public void setAddExternalCPU(boolean addExternalCPU) {
        this.addExternalCPU = addExternalCPU;
    }
    /**
     * Copied from the builder by gameMaxLimit and initialise.
     */
    private boolean enableBoss = false;

    /**
     * Copied from the builder by gameMaxLimit and only read through its getter in this class.
     */
    private int reverseSpeed = 1;

    /**
     * Initial value to false, turned true when boss presence begins
     */
    private boolean bossTime = false;

    /**
     * Initial value to false, turned true when finish presence begins
     * i.e no puzzle is present
     */
    private boolean finishTime = false;
    /**
     * Tier points per power-up, the divisor in calculatePowerup; set from the builder by
     * initialise and loadFromBase.
     */
    private int tierPerPoint = 0;
}
