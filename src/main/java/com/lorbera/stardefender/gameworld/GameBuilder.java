/*
 * Builds and retunes the objects of one level: scenery (pikes, pipes, far layers), obstacles
 * (pillars, shelters), collectibles and enemies. Each kind lives in its own list and is configured
 * from the count, size, speed and randomness fields set through the setters. A caller fills those
 * fields, sets buildNo and calls setLevelVariation with the player object. That call derives the
 * tier, picks the number, giant and speed world flags, writes a level-data string to the player
 * and builds the scenery. The per-kind initialise methods read those flags, the tier and the
 * player, so they must run afterwards. setupBaseGame creates parts, hyper energies, shelters and
 * orchants and attaches the parts to the first orchant; updateWarpBuild and updateNormalBuild then
 * push speeds in opposite directions and top up lists per level, and resetAll resets most lists.
 */
package com.lorbera.stardefender.gameworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.lorbera.stardefender.gameobjects.Crab;
import com.lorbera.stardefender.gameobjects.CrabBoss;
import com.lorbera.stardefender.gameobjects.Distance;
import com.lorbera.stardefender.gameobjects.Eel;
import com.lorbera.stardefender.gameobjects.HyperEnergy;
import com.lorbera.stardefender.gameobjects.Jelly;
import com.lorbera.stardefender.gameobjects.Orchant;
import com.lorbera.stardefender.gameobjects.Part;
import com.lorbera.stardefender.gameobjects.Pillar;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.Shelter;
import com.lorbera.stardefender.gameobjects.Star;
import com.lorbera.stardefender.gameobjects.SteeringActor;
import com.lorbera.stardefender.gameobjects.background.Bubble;
import com.lorbera.stardefender.gameobjects.background.Far;
import com.lorbera.stardefender.gameobjects.background.Pearl;
import com.lorbera.stardefender.gameobjects.background.Pike;
import com.lorbera.stardefender.gameobjects.background.Pipe;
import com.lorbera.stardefender.gameobjects.helper.FormationProvider;
import com.lorbera.stardefender.helpers.AssetLoader;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;

public class GameBuilder {

	public static final int SCROLL_SPEED = -59;

	private float aspectRatio;
	/**
	 * Separator placed between the fields of the level-data string that setLevelVariation writes
	 * to the player object.
	 */
	private final String COLON = ":";
	/**
	 * Written first into the level-data string, so it has to be set before setLevelVariation runs;
	 * it stays 0 if never set.
	 */
	private int buildNo = 0;

	Properties gamesetting = new Properties();
	/**
	 * Copied from the player object in setLevelVariation and stays 0 until then. The colour,
	 * giant-size and special-crab checks in the initialisers all compare against it.
	 */
	private int tier;
	/**
	 * Becomes true once the tier reaches 10. From then on each initialiser that supports scaling
	 * builds its objects with (int)(speed * increasePercent) instead of the raw speed.
	 * setLevelVariation only ever sets it to true.
	 */
	boolean tierIncrease = false;
	/**
	 * World-style flags chosen by variation(). numberWorld gives each count-based initialiser a
	 * coin flip to double its count. giantWorld and speedWorld give each object a coin flip to
	 * take the giant or fast settings.
	 */
	boolean numberWorld = false;
	boolean giantWorld = false;
	boolean speedWorld = false;
	private int initPlayerSpeed;
	private int initPlayerSize;
	private int initPlayerSight;
	private int initPlayerLife;
	/**
	 * Above this tier (11 and up), pillars, shelters, hyper energies and eels built by the
	 * initialisers are tinted with enviroColor, and the first crab is made special.
	 */
	private int enviroColorTier = 10;
	/**
	 * Enemies above this tier get a random colour: tiers 6 to 9 pick from colour indices 0-6, and
	 * tier 10 and above from 0-15. Tier 5 and below keep their default colour.
	 */
	private int enemyColorTier = 5;
	/**
	 * Set by setLevelVariation for tiers below 10 that are multiples of five, such as 0 and 5, in
	 * place of a world variation.
	 */
	private boolean eelEvent = false;
	private int eelNumber = 0;
	/**
	 * Base count for hyper energies. The level-based top-up in updateHyperEnergy grows the list up
	 * to this plus half the level bonus.
	 */
	private int hyperNumber = 0;
	/**
	 * Base count of parts. updateParts grows the list up to this plus the full level bonus; the
	 * numberWorld doubling in initialiseParts does not change it.
	 */
	private int partNumber = 0;
	private int starNumber = 0;
	private int jellyNumber = 0;
	private int crabNumber = 0;
	private int orchantNumber = 0;
	/**
	 * Passed to each FormationProvider as its unit count. A value of 0 or below stops
	 * initialiseUnits from creating the group list.
	 */
	private int numberOfUnit = 2;
	private int numberOfUnitGroup = 1;
	/**
	 * initialiseUnits allots 50 x units per unit on a line, so the default of 10 makes each group
	 * 500 wide.
	 */
	private int unitPerLine = 10;
	private int unitSpeed = 100;
	/**
	 * Added both to the first group's offset and to every group's spacing in initialiseUnits.
	 */
	private int formationGap = 10;
	/**
	 * Starting x offset for the unit groups; formationGap and the group spacing are added on top
	 * of it.
	 */
	private int troopStartlocation = 500;
	private int pipeNumber = 0;
	private int pikeNumber = 0;
	private int bubbleNumber = 0;
	private int Scrollspeed = 0;
	private int farNumber;
	private int pillarNumber = 0;
	/**
	 * Base count of shelters. updateShelters tops the list up to this plus a quarter of the level
	 * bonus.
	 */
	private int shelterNumber = 0;
	private int pillarVGAP = 0;
	private int pillarVGAPRND = 0;
	private int pillarHGAP = 0;
	private int pillarWidth = 0;
	private int pillarHeight = 0;
	private int pillarSpeed = 0;
	private int pillarSizeRND = 0;
	private int pillarPostionRND = 0;
	private int pipeVGAP = 0;
	private int pipeVGAPRND = 0;
	private int pipeHGAP = 0;
	private int pipeWidth = 0;
	private int pipeHeight = 0;
	private int pipeSpeed = 0;
	private int pipeSizeRND = 0;
	private boolean pipeContinous = false;
	private int pipePostionRND = 0;
	private int pikeVGAP = 0;
	private int pikeVGAPRND = 0;
	private int pikeHGAP = 0;
	private int pikeWidth = 0;
	private int pikeHeight = 0;
	private int pikeSpeed = 0;
	private int pikeSizeRND = 0;
	private int pikePostionRND = 0;
	private int shelterWidthRND = 0;
	private int shelterWidth = 0;
	private int shelterHeight = 0;
	private int shelterPositionRND = 0;
	private int shelterSpeed = 0;
	private int jellySpeed = 10;
	private int jellyAccelerationSpeed = 10;
	private int jellyWidth = 0;
	private int jellyHeight = 0;
	private int jellyAccelerationSpeedRND = 10;
	private int jellySizeRND = 0;
	private int jellyPositionRND = 0;
	private int bubbleSpeed = 10;
	private int bubbleAccelerationSpeed = 10;
	private int bubbleWidth = 0;
	private int bubbleHeight = 0;
	private int bubbleAccelerationSpeedRND = 10;
	private int bubbleSizeRND = 0;
	private int bubblePositionRND = 0;
	private int starSpeed = 0;
	private int starAccelerationSpeed = 0;
	private int starAccelerationSpeedRND = 0;
	private int starWidth = 0;
	private int starHeight = 0;
	private int starSizeRND = 0;
	private int starPositionRND = 0;
	private int eelAccelerationSpeed = 0;
	private int eelAccelerationSpeedRND = 0;
	private int eelWidth = 0;
	private int eelHeight = 0;
	private int eelSizeRND = 0;
	private int eelSpeed = 0;
	private int eelVGAP = 0;
	private int eelVGAPRND = 0;
	private int eelHGAP = 0;
	private int eelHGAPRND = 0;
	private int eelPositionRND = 0;
	private int crabAccelerationSpeed = 0;
	private int crabAccelerationSpeedRND = 0;
	private int crabWidth = 0;
	private int crabHeight = 0;
	private int crabSizeRND = 0;
	private int crabSpeed = 0;
	private int crabPositionRND = 0;
	private int orchantAccelerationSpeed = 0;
	private int orchantAccelerationSpeedRND = 0;
	private int orchantSizeRND = 0;
	private int orchantWidth = 0;
	private int orchantHeight = 0;
	private int orchantSpeed = 0;
	private int orchantBottomGAP = 0;
	private int orchantPositionRND = 0;
	/**
	 * Bound on the horizontal velocity of hyper energies. updateHyperEnergy applies a speed change
	 * only while an energy's x velocity is still greater than this value.
	 */
	private int MaxHyperHSpeed = -208;
	/**
	 * The same kind of bound for shelters, checked in updateShelters. Its larger magnitude leaves
	 * shelters far more room than energies before speed changes stop.
	 */
	private int MaxShelterHSpeed = -800;
	private boolean darkWorld = false;
	private boolean enableBoss = false;
	/**
	 * Multiplier applied to object speeds while tierIncrease is true. setLevelVariation sets it to
	 * 1 above tier 10, and with 1 the int cast returns the speed unchanged.
	 */
	private double increasePercent = 1;
	/**
	 * When true, initialisePillar marks every pillar with the speed style.
	 */
	private boolean speedStyle = true;
	private boolean giantStyle = false;
	private int superSizeIndex = 2;
	private int superSpeedIndex = 2;
	private int superNumberIndex = 2;
	private int finishLine = 0;
	private int screenX;
	private int screenY;
	/**
	 * Random source for layout choices: world variation, counts, variants and enemy colours. The
	 * constructor's colour pick and the formation type use AssetLoader.random instead.
	 */
	private Random r;
	/**
	 * Picked once per builder, so every tinted pillar, shelter, hyper energy and eel from this
	 * builder shares the same colour.
	 */
	Color enviroColor;

	private int maxPlayerSpeed;

	private int maxPlayerSize;

	private int maxPlayerSight;

	private int maxPlayerLife;

	private int balancePlayerLimit;

	private int currentPlayerLevel;

	private int lifePoint;

	private int maxPlayerLevel;
	private int playerReverseSpeed;
	private ArrayList<Star> stars;
	private ArrayList<Jelly> jellys;
	private ArrayList<Crab> crabs;
	private ArrayList<Orchant> orchants;
	private ArrayList<Part> parts;
	private ArrayList<Pillar> pillars;
	private ArrayList<Shelter> shelters;
	private ArrayList<Pipe> pipes;
	/**
	 * One FormationProvider per unit group, created by initialiseUnits.
	 */
	private ArrayList<FormationProvider> unitGroups;
	private CrabBoss crabBoss;
	private Pearl pearl;
	/**
	 * Needed by the star, orchant, crab and part initialisers, which read its tier or its base
	 * size. It is set by setLevelVariation or setPok, and those initialisers fail without it.
	 */
	private Pok pok;
	/**
	 * The first orchant, set by initialiseOrchant and again by setupBaseGame. Parts join its
	 * formation, and the warp and normal updates switch its hyper mode.
	 */
	private Orchant formationLeader;
	private SteeringActor leader;
	private Distance distance;
	private ArrayList<Pike> pikes;
	private int crabBossMaxSpeed;
	private int crabBossSpeed;
	private int noOfAction;
	private float shelterGap;
	private ArrayList<Far> fars;
	private int farHGAP;
	private int farSizeRND;
	private int farWidth;
	private int farHeight;
	private int farPostionRND;
	private int farSpeed;
	private ArrayList<Bubble> bubbles;
	private ArrayList<Eel> eels;
	private ArrayList<HyperEnergy> hyperEnergies;
	private int hyperWidth;
	private int hyperHeight;
	private int hyperAccelerationSpeed;
	private int hyperAccelerationSpeedRND;
	private int hyperSizeRND;
	private int hyperPositionRND;
	private int hyperVGAP;
	private int hyperVGAPRND;
	private int hyperHGAP;
	private int hyperHGAPRND;
	private int hyperSpeed;
	private int partAccelerationSpeed;
	private int partAccelerationSpeedRND;
	private int partWidth;
	private int partHeight;
	private int partSizeRND;
	private int partSpeed;
	private int partPositionRND;
	private int partBottomGAP;
	private String monthString;
	private int tierPerPoint;

	/**
	 * Stores the screen size that spawn positions are computed from, creates the layout random
	 * source and picks the environment colour.
	 */
	public GameBuilder(int screenWidth, int screenHeight) {

		screenX = screenWidth;
		screenY = screenHeight;
		r = new Random();

		// nextInt(15) yields colour indices 0 to 14.
		enviroColor = AssetLoader.getColor(AssetLoader.random.nextInt(15));

	}

	public int getBuildNo() {
		return buildNo;
	}

	public void setBuildNo(int buildNo) {
		// Must be set before setLevelVariation, which writes it into the level data.
		this.buildNo = buildNo;
	}


	public Properties getGamesetting() {
		return gamesetting;
	}

	public void setGamesetting(Properties gamesetting) {
		this.gamesetting = gamesetting;
	}

	public int getFarHGAP() {
		return farHGAP;
	}

	public void setFarHGAP(int farHGAP) {
		// Added to farPostionRND for each far layer, including the middle band.
		this.farHGAP = farHGAP;
	}

	public ArrayList<Eel> getEels() {
		return eels;
	}

	public void setEels(ArrayList<Eel> eels) {
		this.eels = eels;
	}

	public ArrayList<Star> getStars() {
		return stars;
	}

	public int getScrollspeed() {
		return Scrollspeed;
	}

	public void setScrollspeed(int scrollspeed) {
		Scrollspeed = scrollspeed;
	}

	public void setStars(ArrayList<Star> stars) {
		this.stars = stars;
	}

	public ArrayList<Jelly> getJellys() {
		return jellys;
	}

	public void setJellys(ArrayList<Jelly> jellys) {
		this.jellys = jellys;
	}

	public ArrayList<Crab> getCrabs() {
		return crabs;
	}

	public void setCrabs(ArrayList<Crab> crabs) {
		this.crabs = crabs;
	}

	public ArrayList<Orchant> getOrchants() {
		return orchants;
	}

	public void setOrchants(ArrayList<Orchant> orchants) {
		this.orchants = orchants;
	}

	public ArrayList<Pillar> getPillars() {
		return pillars;
	}

	public void setPillars(ArrayList<Pillar> pillars) {
		this.pillars = pillars;
	}

	public ArrayList<Shelter> getShelters() {
		return shelters;
	}

	public void setShelters(ArrayList<Shelter> shelters) {
		this.shelters = shelters;
	}

	public void setPipes(ArrayList<Pipe> pipes) {
		this.pipes = pipes;
	}

	public ArrayList<Pipe> getPipes() {
		return pipes;
	}

	private Orchant getFormationLeader() {
		return formationLeader;
	}

	public int getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(int partNumber) {
		this.partNumber = partNumber;
	}

	public ArrayList<Far> getFars() {
		return fars;
	}

	public void setFars(ArrayList<Far> fars) {
		this.fars = fars;
	}

	public ArrayList<Pike> getPikes() {
		return pikes;
	}

	public void setPikes(ArrayList<Pike> pikes) {
		this.pikes = pikes;
	}

	public int getCrabBossSpeed() {
		return crabBossSpeed;
	}

	public void setCrabBossSpeed(int crabBossSpeed) {
		this.crabBossSpeed = crabBossSpeed;
	}

	public int getCrabBossMaxSpeed() {
		return crabBossMaxSpeed;
	}

	public void setCrabBossMaxSpeed(int crabBossMaxSpeed) {
		this.crabBossMaxSpeed = crabBossMaxSpeed;
	}

	public int getNoOfAction() {
		return noOfAction;
	}

	public void setNoOfAction(int noOfAction) {
		this.noOfAction = noOfAction;
	}

	public boolean isEnableBoss() {
		return enableBoss;
	}

	/**
	 * Read by initialiseCrabBoss, which builds nothing while it is false.
	 */
	public void setEnableBoss(boolean enableBoss) {
		this.enableBoss = enableBoss;
	}

	public float getShelterGap() {
		return shelterGap;
	}

	/**
	 * Passed unchanged to every Shelter the builder creates, both initially and in the top-up.
	 */
	public void setShelterGap(float shelterGap) {
		this.shelterGap = shelterGap;
	}

	/**
	 * Derives the level's world style from the player's tier, records it on the player and builds
	 * the scenery. Call it after buildNo and the counts are set and before the enemy initialisers,
	 * which read the flags and the player. Example: tier 12 sets tierIncrease, sets
	 * increasePercent to 1 and runs variation; tier 7 runs variation only; tier 5 sets eelEvent;
	 * tier 3 changes no flag.
	 */
	public void setLevelVariation(Pok pok) {

		tier = pok.getTier();
		// At 10 and above every build gets a variation. Below 10, only tiers that are not
		// multiples of five and are above 5 (6 to 9) get one.
		if (tier >= 10) {

			tierIncrease = true;
			// This runs only above 10, so at exactly 10 increasePercent keeps whatever value it
			// already had.
			if (tier > 10) {
				increasePercent = 1;

			}
			// world variation for tiers from 10 up
			variation(tier);

		} else {

			// Tiers below 10 that are multiples of five, such as 0 and 5, take the eel event and
			// skip the world variation.
			if (tier % 5 == 0) {

				eelEvent = true;

			} else if (tier > 5) {

				variation(tier);

			}
		}
		// Stored before buildWorld and before any enemy initialiser, since those read its tier and
		// base size.
		this.pok = pok;
		// Writes buildNo:tier:giant:speed:number. Example: build 3 at tier 12 in case 1 of
		// variation gives "3:12:true:true:false". When variation did not run, the flags written
		// are whatever earlier calls left.
		this.pok.setLevelData(buildNo + COLON + pok.getTier() + COLON
				+ giantWorld + COLON + speedWorld + COLON + numberWorld);
		// Only scenery is built here. Obstacles, enemies and parts come from their own initialise
		// calls.
		buildWorld();

	}

	/**
	 * Sets the three world flags from one random draw, and each case resets the flags it does not
	 * turn on. Above tier 10 a second flag is turned on with the first: number plus giant, or
	 * giant plus speed. At tier 10 and below only one flag is set.
	 */
	private void variation(int tier) {


		// Picks 0 or 1 with equal chance.
		int variation = r.nextInt(2);

		switch (variation) {

			case 0:

				numberWorld = true;
				giantWorld = tier > 10;
				speedWorld = false;

				break;
			case 1:

				giantWorld = true;
				numberWorld = false;
				speedWorld = tier > 10;

				break;
			case 2:

				speedWorld = true;
				giantWorld = false;
				numberWorld = tier > 10;

				break;
		}

	}

	/**
	 * Creates parts, hyper energies, shelters and orchants, then adds each part to the first
	 * orchant's formation. Parts must exist before the orchant loop ties them in.
	 * initialiseOrchant makes the first orchant the leader, and this method stores it again and
	 * gives it a random formation type.
	 */
	public void setupBaseGame(int level) {

		setPartNumber(getPartNumber());
		initialiseParts();
		setHyperNumber(getHyperNumber());
		initialiseHyperEnergy();
		setShelterNumber(getShelterNumber());
		initialiseShelter();

		setOrchantNumber(getOrchantNumber());
		initialiseOrchant();


		// With a zero orchant count and no earlier list there is nothing to lead. The parts then
		// stay unattached and formationLeader keeps its old value.
		if (getOrchants() != null) {

			if (getParts() != null) {
				for (int i = 0; i < parts.size(); i++) {
					// Movement is set up before the part joins the formation, the same order
					// updateParts uses for parts added later.
					parts.get(i).setupMovement();
					getOrchants().get(0).addMembers(parts.get(i));
				}
			}

			// A positive orchantNumber yields at least one orchant, so get(0) is present here. It
			// is the same object initialiseOrchant already marked as leader.
			formationLeader = getOrchants().get(0);
			// Formation type 0, 1 or 2.
			formationLeader.setFormationType(AssetLoader.random.nextInt(3));

		}



	}

	// manage warp build update
	public void updateWarpBuild(int level, boolean speedup) {

		// Warp mode pushes parts and hyper energies by -10 and shelters by -150 or -10 depending
		// on speedup, the opposite signs of updateNormalBuild. formationLeader must be set by
		// setupBaseGame or initialiseOrchant before this runs, or the last call throws a
		// NullPointerException.
		updateParts(-10, level, true);
		updateHyperEnergy(-10, level);
		if (speedup) {
			updateShelters(-150, 0, level);
		} else {
			updateShelters(-10, 0, level);
		}

		formationLeader.setHyperMode(true);

	}

	// manage normal build update

	public void updateNormalBuild(int level, boolean speedup) {
		// Uses +10 steps, mirroring the -10 steps of warp mode.
		updateParts(10, level, false);

		updateHyperEnergy(10, level);

		// With speedup set, shelters are left alone entirely: no speed change, no top-up and no
		// reset.
		if (!speedup) {
			updateShelters(100, 0, level);
		}

		// The same leader requirement as in warp mode applies here.
		formationLeader.setHyperMode(false);

	}

	// update Hyper Energy


	private void updateHyperEnergy(int speed, int level) {

		// The top-up runs only for levels 0 to 9, which must be valid indices into
		// AssetLoader.bonusPart.
		if (hyperEnergies != null && level < 10) {

			// Integer half of the level bonus; a bonus of 5 gives 2.
			int increaseAmount = AssetLoader.bonusPart[level] / 2;

			int maxBonus = hyperNumber + increaseAmount;

			// Example: hyperNumber 4 and a bonus of 6 give a target of 7, so with 4 energies
			// present 3 are added. A list already at or above the target adds nothing, so repeated
			// calls at one level do not keep growing it.
			int increaseOffset = maxBonus - hyperEnergies.size();

			// A list built by initialiseHyperEnergy is non-empty, since it is created only for a
			// positive count and then filled. The direction is read once, so every energy added in
			// one call starts on the same side: after an up-moving last energy they appear at y 0
			// moving down, otherwise at screenY moving up.
			boolean lastDirection = hyperEnergies.get(hyperEnergies.size() - 1).isUp();
			if (increaseOffset > 0) {

				for (int i = 0; i < increaseOffset; i++) {

					HyperEnergy hyper;
					if (lastDirection) {


						hyper = new HyperEnergy(screenX, 0, hyperWidth, hyperHeight,
								tierIncrease ? (int) (hyperSpeed * increasePercent) : hyperSpeed, hyperAccelerationSpeed, screenY);

						setStandardHyperEnergyAttributes(hyper);

						hyper.setUp(false);

					} else {

						hyper = new HyperEnergy(screenX, screenY, hyperWidth, hyperHeight,
								tierIncrease ? (int) (hyperSpeed * increasePercent) : hyperSpeed, hyperAccelerationSpeed, screenY);


						setStandardHyperEnergyAttributes(hyper);

						hyper.setUp(true);
					}

					// reset runs after the attributes and direction are set.
					hyper.reset();
					hyperEnergies.add(hyper);

				}

			}
		}

		// Runs on every call whatever the level, so existing energies are always sped up or slowed
		// and reset. A build without energies has no list.
		if (hyperEnergies != null)
		for (HyperEnergy energy : hyperEnergies) {

			// Once an energy's x velocity has reached MaxHyperHSpeed or gone past it, further
			// speed changes are skipped, but the energy is still reset below.
			if (energy.getVelocity().x > MaxHyperHSpeed) {
				energy.AddhorizontalSpeed(speed);
			}

			energy.reset();

		}


	}

	// update Shelters


	private void updateShelters(int speed, int size, int level) {

		// The top-up is limited to levels 0-9, as for hyper energies.
		if (shelters != null && level < 10) {


			// A quarter of the level bonus, integer-divided: a bonus of 6 adds 1 shelter above
			// shelterNumber, and a bonus of 3 adds none.
			int increaseAmount = AssetLoader.bonusPart[level] / 4;

			int maxBonus = shelterNumber + increaseAmount;

			int increaseOffset = maxBonus - shelters.size();
			if (increaseOffset > 0) {

				for (int i = 0; i < increaseOffset; i++) {
					// Spawned at x = screenX + screenX / 2 (1440 for a 960-wide screen) and y =
					// screenY / 8, with the shared shelterGap.
					Shelter shelter = new Shelter(screenX + screenX / 2, screenY / 8, shelterWidth, shelterHeight,
							tierIncrease ? (int) (shelterSpeed * increasePercent) : shelterSpeed, screenY, shelterGap);

					shelter.setShelterWidthRND(shelterWidthRND);
					shelter.setPositionRND(shelterPositionRND);
					shelter.setRegion(AssetLoader.getObstacle());
					shelter.reset();
					shelters.add(shelter);

				}

			}
		}
		if (shelters != null)
		for (Shelter shelter : shelters) {

			// Speed changes stop once the x velocity reaches MaxShelterHSpeed; reset still runs
			// for every shelter.
			if (shelter.getVelocity().x > MaxShelterHSpeed) {
				shelter.AddhorizontalSpeed(speed);
			}

			shelter.reset();

		}

	}

	// update parts function


	private void updateParts(int speed, int level, boolean hypermode) {
		// Parts use the full level bonus, so partNumber 6 and a bonus of 4 give a target of 10
		// parts.
		if (parts != null && level < 10) {

			int increaseAmount = AssetLoader.bonusPart[level];

			int maxBonus = partNumber + increaseAmount;

			int increaseOffset = maxBonus - parts.size();



			if (increaseOffset > 0) {

				for (int i = 0; i < increaseOffset; i++) {

					Part part;


					// Added parts take only the base settings, position, size, speed randomness
					// and bottom gap, with no giant or fast variant.
					part = new Part(screenX, screenY, partWidth, partHeight,
							tierIncrease ? (int) (partSpeed * increasePercent) : partSpeed, screenY);


					part.setPositionRND(partPositionRND);
					part.setSizeRND(partSizeRND);
					part.setSpeedRND(partAccelerationSpeedRND);
					part.setPartBottomGAP(partBottomGAP);
					part.setupMovement();
					part.reset();
					parts.add(part);
					// formationLeader must already exist, so this top-up relies on setupBaseGame
					// having run with orchants.
					formationLeader.addMembers(part);
				}

			}
		}
		if (parts != null)
		for (Part part : parts) {

			// Parts have no velocity bound here: each call applies the speed change to every part,
			// then sets the hyper flag and resets it.
			part.AddhorizontalSpeed(speed);
			part.setHyperMode(hypermode);
			part.reset();
		}

	}

	/**
	 * Builds the bubble list with no world-flag doubling. Each bubble starts at the horizontal
	 * middle and at y screenY. With bubbleNumber 0 any earlier list is kept and nothing is added.
	 */
	public void initialiseBubble() {


		if (bubbleNumber > 0) {

			bubbles = new ArrayList<Bubble>(bubbleNumber);

		}

		if (bubbles != null) {

			for (int x = 0; x < bubbleNumber; x++) {


				Bubble bubble = new Bubble(screenX / 2, screenY, bubbleWidth, bubbleHeight,
						tierIncrease ? (int) (bubbleSpeed * increasePercent) : bubbleSpeed, bubbleAccelerationSpeed, screenY);

				bubble.setSizeRND(bubbleSizeRND);
				bubble.setSpeedRND(bubbleAccelerationSpeedRND);
				bubble.setPositionRND(bubblePositionRND);
				bubble.reset();
				bubbles.add(bubble);

			}
		}

	}

	/**
	 * Builds scenery only, in the order pikes, pipes, far layers. Each kind keeps its previous
	 * list when its count is 0.
	 */
	public void buildWorld() {

		initialisePike();
		initialisePipe();
		initialiseFar();

	}

	public String getMonthString() {
		return monthString;
	}

	public void setMonthString(String monthString) {
		this.monthString = monthString;
	}

	/**
	 * Alternates pillars by index: even indices, starting with the first, are bottom pillars and
	 * odd indices top pillars, otherwise configured identically. All start at x screenX and y 0,
	 * since screenY - screenY is 0.
	 */
	public void initialisePillar() {

		if (pillarNumber > 0) {
			pillars = new ArrayList<Pillar>(pillarNumber);
		}

		if (pillars != null) {

			for (int x = 0; x < pillarNumber; x++) {

				Pillar pillar;
				if (x % 2 > 0) {

					pillar = new Pillar(screenX, screenY - screenY, pillarWidth, pillarHeight,
							tierIncrease ? (int) (pillarSpeed * increasePercent) : pillarSpeed, screenY);

					pillar.setPillarVGAPINT(pillarVGAP);
					pillar.setPillarVGAP(pillarVGAP);
					pillar.setPillarVGAPRND(pillarVGAPRND);
					// The horizontal gap is folded into the position randomness, so 100 plus a gap
					// of 40 gives 140.
					pillar.setPositionRND(pillarPostionRND + pillarHGAP);
					pillar.setSizeRND(pillarSizeRND);
					pillar.setBottom(false);
				} else {

					pillar = new Pillar(screenX, screenY - screenY, pillarWidth, pillarHeight,
							tierIncrease ? (int) (pillarSpeed * increasePercent) : pillarSpeed, screenY);

					pillar.setPillarVGAPINT(pillarVGAP);
					pillar.setPillarVGAP(pillarVGAP);
					pillar.setPillarVGAPRND(pillarVGAPRND);
					pillar.setPositionRND(pillarPostionRND + pillarHGAP);
					pillar.setSizeRND(pillarSizeRND);
					pillar.setBottom(true);
				}
				// Tinting starts above tier 10, so pillars at tier 10 keep their default colour.
				if (tier > enviroColorTier) {
					pillar.setColor(enviroColor);

				}

				if (speedStyle) {

					pillar.setSpeedStyle(true);

				}

				pillar.reset();
				pillars.add(pillar);
			}

		}

	}

	private void initialisePipe() {


		// One colour, index 0-15, is shared by all pipes created in this call.
		Color color = AssetLoader.getColor(r.nextInt(16));

		if (pipeNumber > 0) {
			pipes = new ArrayList<Pipe>(pipeNumber);
		}

		if (pipes != null) {

			for (int x = 0; x < pipeNumber; x++) {

				Pipe pipe;
				// Odd pipes sit at y 0 as top pipes; even pipes sit at screenY - pipeHeight as
				// bottom pipes. Width 960 and the gap and randomness values are literals here, and
				// pipeSpeed is passed without tier scaling.
				if (x % 2 > 0) {

					pipe = new Pipe(0, screenY - screenY, 960, pipeHeight, pipeSpeed, color, screenY);

					pipe.setPipeVGAPINT(50);
					pipe.setPipeVGAP(50);
					pipe.setPipeVGAPRND(50);
					pipe.setPositionRND(1);
					pipe.setSizeRND(1);
					pipe.setBottom(false);
					pipe.setContinuous(pipeContinous);

				} else {
					pipe = new Pipe(0, screenY - pipeHeight, 960, pipeHeight, pipeSpeed, color, screenY);
					pipe.setPipeVGAPINT(50);
					pipe.setPipeVGAP(50);
					pipe.setPipeVGAPRND(50);
					pipe.setPositionRND(1);
					pipe.setSizeRND(1);
					pipe.setContinuous(pipeContinous);
					pipe.setBottom(true);
				}

				// The scene flag is set on each pipe before it is reset.
				pipe.setScene(true);
				pipe.reset();
				pipes.add(pipe);
			}

		}

	}

	/**
	 * Builds three kinds of far layer by index. Index 0 is a middle band, odd indices are bottom
	 * layers at full size and speed, and even indices after 0 are top layers at half size and half
	 * speed. With farSpeed -40 the band moves at -10, bottom layers at -40 and top layers at -20;
	 * integer division truncates, so -59 / 4 gives -14.
	 */
	private void initialiseFar() {

		if (farNumber > 0) {
			fars = new ArrayList<Far>();
		}

		if (fars != null) {

			for (int x = 0; x < farNumber; x++) {

				Far far;
				if (x % 2 > 0) {

					far = new Far(960, 0, farWidth, farHeight, farSpeed, screenY);
					far.setSpeed(farSpeed);
					far.setPositionRND(farPostionRND + farHGAP);
					far.setSizeRND(farSizeRND);
					far.setBottom(true);
				} else {

					// The middle band has a fixed 960 by 195 size at y 298 and size randomness 4,
					// independent of farWidth and farHeight.
					if (x == 0) {
						far = new Far(960, 298, 960 , 195, farSpeed / 4, screenY);
						far.setSpeed(farSpeed / 4);
						far.setPositionRND(farPostionRND + farHGAP);
						far.setSizeRND(4);
						far.setMiddle(true);
					} else {
						far = new Far(960, 0, farWidth / 2, farHeight / 2, farSpeed / 2, screenY);
						far.setSpeed(farSpeed / 2);
						far.setPositionRND(farPostionRND + farHGAP);
						far.setSizeRND(farSizeRND);
						far.setBottom(false);
					}
				}


				far.reset();
				fars.add(far);
			}

		}

	}

	/**
	 * Alternates pikes by index: odd ones are bottom pikes and even ones top pikes, the reverse of
	 * the pillar order. All start at (screenX, screenY) with unscaled pikeSpeed.
	 */
	private void initialisePike() {

		if (pikeNumber > 0) {
			pikes = new ArrayList<Pike>(pikeNumber);
		}

		if (pikes != null) {

			for (int x = 0; x < pikeNumber; x++) {

				Pike pike;
				if (x % 2 > 0) {

					pike = new Pike(screenX, screenY, pikeWidth, pikeHeight, pikeSpeed, screenY);
					pike.setSpeed(pikeSpeed);
					pike.setPositionRND(pikePostionRND + pikeHGAP);
					pike.setSizeRND(pikeSizeRND);
					pike.setBottom(true);
				} else {

					pike = new Pike(screenX, screenY, pikeWidth, pikeHeight, pikeSpeed, screenY);
					pike.setSpeed(pikeSpeed);
					pike.setPositionRND(pikePostionRND + pikeHGAP);
					pike.setSizeRND(pikeSizeRND);
					pike.setBottom(false);

				}

				pikes.add(pike);
			}

		}

	}

	/**
	 * Builds shelterNumber shelters at x = screenX + screenX / 2 and y = screenY / 8, each given
	 * the shared shelterGap and an obstacle region, and tints them above tier 10.
	 */
	public void initialiseShelter() {

		if (shelterNumber > 0) {
			shelters = new ArrayList<Shelter>(shelterNumber);
		}

		if (shelters != null) {

			for (int x = 0; x < shelterNumber; x++) {

				Shelter shelter = new Shelter(screenX + screenX / 2, screenY / 8, shelterWidth, shelterHeight,
						tierIncrease ? (int) (shelterSpeed * increasePercent) : shelterSpeed, screenY, shelterGap);
				shelter.setShelterWidthRND(shelterWidthRND);
				shelter.setPositionRND(shelterPositionRND);
				if (tier > enviroColorTier) {
					shelter.setColor(enviroColor);
				}
				shelter.setRegion(AssetLoader.getObstacle());
				shelter.reset();
				shelters.add(shelter);
			}

		}

	}

	/**
	 * Builds the jelly list. Under numberWorld a coin flip can double the count, so jellyNumber 3
	 * becomes 6. The first jelly is made giant.
	 */
	public void initialiseJelly() {

		boolean onlyoneSuperSize = true;

		int number = 0;

		if (jellyNumber > 0) {

			// The coin is drawn before numberWorld is checked, so a random value is used up even
			// in a normal world.
			if (r.nextBoolean() && numberWorld) {

				number = jellyNumber * 2;
				jellys = new ArrayList<Jelly>(jellyNumber * 2);

			} else {
				number = jellyNumber;
				jellys = new ArrayList<Jelly>(jellyNumber);

			}

		}

		if (jellys != null) {

			for (int x = 0; x < number; x++) {

				Jelly jelly = new Jelly(screenX, screenY, jellyWidth, jellyHeight,
						tierIncrease ? (int) (jellySpeed * increasePercent) : jellySpeed, screenY);

				if (onlyoneSuperSize) {

					jelly.setGiant(true);
					onlyoneSuperSize = false;

				}

				// Draw order sets the odds. With giantWorld and speedWorld both set, a jelly is
				// giant with chance 1/2, fast 1/4 and normal 1/4. With only speedWorld it is fast
				// with chance 1/2. Giant jellies get five times size randomness and no
				// acceleration; fast ones get acceleration, double speed randomness and size
				// randomness 1.
				if (r.nextBoolean() && giantWorld) {

					jelly.setSizeRND(jellySizeRND * 5);
					jelly.setSpeedRND(1);
					jelly.setAcceleration(0);

				} else if (r.nextBoolean() && speedWorld) {

					jelly.setAcceleration(jellyAccelerationSpeed);
					jelly.setSpeedRND(jellyAccelerationSpeedRND * 2);
					jelly.setSizeRND(1);

				} else {

					jelly.setAcceleration(0);
					jelly.setSizeRND(jellySizeRND);
					jelly.setSpeedRND(jellyAccelerationSpeedRND);
				}


				jelly.setPositionRND(jellyPositionRND);
				jelly.setTier(tier);
				jelly.reset();


				// Colouring happens after reset for jellies: tiers 6-9 pick index 0-6 and tier 10
				// and above index 0-15.
				if (tier > enemyColorTier) {
					if (tier < enemyColorTier * 2) {
						jelly.setColor(AssetLoader.getColor(r.nextInt(7)));
					} else {
						jelly.setColor(AssetLoader.getColor(r.nextInt(16)));
					}
				}

				jellys.add(jelly);
			}

		}

	}

	public boolean isNumberWorld() {
		return numberWorld;
	}

	/**
	 * Overrides the flag that variation() chose; only initialisers run afterwards see the change.
	 */
	public void setNumberWorld(boolean numberWorld) {
		this.numberWorld = numberWorld;
	}

	/**
	 * Builds stars like jellies, placed at (screenX / 2, 10). onlyone limits the player-sized
	 * giant star to one per call.
	 */
	public void initialiseStar() {

		boolean onlyone = true;

		boolean onlyoneSuperSize = true;

		int number = 0;
		if (starNumber > 0) {

			if (r.nextBoolean() && numberWorld) {
				number = starNumber * 2;
				stars = new ArrayList<Star>(starNumber * 2);
			} else {
				number = starNumber;
				stars = new ArrayList<Star>(starNumber);
			}

		}

		if (stars != null) {

			for (int x = 0; x < number; x++) {

				Star star = new Star(screenX / 2, 10, starWidth, starHeight,
						tierIncrease ? (int) (starSpeed * increasePercent) : starSpeed, screenY);

				// The first star is made giant regardless of the world flags.
				if (onlyoneSuperSize) {

					star.setGiant(true);
					onlyoneSuperSize = false;

				}

				if (r.nextBoolean() && giantWorld) {

					// When the player's base size is 10, the first star that takes the giant
					// branch gets width maxPlayerSize * 1.5 in integer maths (40 gives 60) and
					// normal size randomness. Later giant stars get five times starSizeRND.
					if (pok.getFishallureData().getBaseSize() == 10 && onlyone) {

						star.setWidthINT(maxPlayerSize + maxPlayerSize / 2);
						star.setSizeRND(starSizeRND);
						onlyone = false;

					} else {
						star.setSizeRND(starSizeRND * 5);
					}

					star.setSpeedRND(1);
					star.setAcceleration(0);

				} else if (r.nextBoolean() && speedWorld) {

					star.setAcceleration(starAccelerationSpeed);
					star.setSpeedRND(starAccelerationSpeedRND * 2);
					star.setSizeRND(1);

				} else {

					star.setAcceleration(0);
					star.setSizeRND(starSizeRND);
					star.setSpeedRND(starAccelerationSpeedRND);
				}


				// Stars are coloured before reset, with the same tier ranges as the other enemies.
				if (tier > enemyColorTier) {
					if (tier < enemyColorTier * 2) {
						star.setColor(AssetLoader.getColor(r.nextInt(7)));
					} else {
						star.setColor(AssetLoader.getColor(r.nextInt(16)));
					}
				}
				star.setPositionRND(starPositionRND);
				star.setTier(tier);
				star.reset();
				stars.add(star);
			}

		}

	}

	/**
	 * Builds orchants, and the first becomes the formation leader. Giant orchants get five times
	 * size randomness only from tier 20; below that they keep normal size randomness with speed
	 * randomness 1.
	 */
	public void initialiseOrchant() {

		boolean onlyone = true;

		boolean onlyoneSuperSize = true;

		int number = 0;
		if (orchantNumber > 0) {

			// Under numberWorld a coin flip can double the count, so orchantNumber 2 becomes 4.
			if (r.nextBoolean() && numberWorld) {
				number = orchantNumber * 2;
				orchants = new ArrayList<Orchant>(number);
			} else {
				number = orchantNumber;
				orchants = new ArrayList<Orchant>(number);
			}
		}

		if (orchants != null) {

			for (int i = 0; i < number; i++) {

				Orchant orchant = new Orchant(screenX, screenY, orchantWidth, orchantHeight, tierIncrease ? (int) (orchantSpeed * increasePercent) : orchantSpeed, screenY);

				if (r.nextBoolean() && giantWorld) {

					if (pok.getTier() < 20) {
						orchant.setSizeRND(orchantSizeRND);

					} else {
						orchant.setSizeRND(orchantSizeRND * 5);

					}

					orchant.setSpeedRND(1);
					orchant.setAcceleration(0);

				} else if (r.nextBoolean() && speedWorld) {

					orchant.setAcceleration(orchantAccelerationSpeed);
					orchant.setSpeedRND(orchantAccelerationSpeedRND * 2);
					orchant.setSizeRND(1);

					// Only the first orchant that takes the fast branch becomes invulnerable, and
					// only when the player's base size is 10.
					if (pok.getFishallureData().getBaseSize() == 10 && onlyone) {

						orchant.setInvulnerable(true);
						onlyone = false;

					}
				} else {

					orchant.setAcceleration(0);
					orchant.setSizeRND(orchantSizeRND);
					orchant.setSpeedRND(orchantAccelerationSpeedRND);
				}

				orchant.setPositionRND(orchantPositionRND);
				orchant.setTier(tier);
				if (tier > enemyColorTier) {
					if (tier < enemyColorTier * 2) {
						orchant.setColor(AssetLoader.getColor(r.nextInt(7)));
					} else {
						orchant.setColor(AssetLoader.getColor(r.nextInt(16)));
					}

				}

				// Only the first orchant gets a formation and the leader flag.
				if (onlyoneSuperSize) {


					// The formation is built with partWidth. setupBaseGame and updateParts then
					// add parts to it.
					orchant.createFormation(2, partWidth);

					orchant.setLeader(true);
					// A repeat call replaces formationLeader with the new list's first orchant.
					formationLeader = orchant;
					onlyoneSuperSize = false;

				}



				orchant.reset();
				orchants.add(orchant);
			}

		}



	}

	/**
	 * Builds crabs. The first is made giant and, above tier 10, also special.
	 */
	public void initialiseCrab() {

		boolean createSpecial = false;
		boolean onlyoneSuperSize = true;

		int number = 0;
		if (crabNumber > 0) {

			if (r.nextBoolean() && numberWorld) {
				number = crabNumber * 2;
				crabs = new ArrayList<Crab>(number);
			} else {
				number = crabNumber;
				crabs = new ArrayList<Crab>(number);
			}

		}

		if (crabs != null) {

			for (int x = 0; x < number; x++) {

				Crab crab = new Crab(screenX, screenY, crabWidth, crabHeight,
						tierIncrease ? (int) (crabSpeed * increasePercent) : crabSpeed, screenY);

				if (onlyoneSuperSize) {

					crab.setGiant(true);
					onlyoneSuperSize = false;

				}

				// Giant crabs get five times size randomness only from tier 20, as with orchants
				// and parts.
				if (r.nextBoolean() && giantWorld) {

					if (pok.getTier() < 20) {
						crab.setSizeRND(crabSizeRND);

					} else {
						crab.setSizeRND(crabSizeRND * 5);

					}

					crab.setSpeedRND(1);
					crab.setAcceleration(0);

				} else if (r.nextBoolean() && speedWorld) {

					crab.setAcceleration(crabAccelerationSpeed);
					crab.setSpeedRND(crabAccelerationSpeedRND * 2);
					crab.setSizeRND(1);

				} else {

					crab.setAcceleration(0);
					crab.setSizeRND(crabSizeRND);
					crab.setSpeedRND(crabAccelerationSpeedRND);
				}


				crab.setPositionRND(crabPositionRND);
				crab.setTier(tier);
				// createSpecial lets only one crab per call be special. The check passes on the
				// first iteration, so that crab is the first.
				if (tier > enviroColorTier && !createSpecial) {

					crab.setSpecial(true);
					createSpecial = true;

				}

				// A special crab keeps its own colour, so the enemy tint is skipped for it.
				if (!crab.isSpecial()) {
					if (tier > enemyColorTier) {
						if (tier < enemyColorTier * 2) {
							crab.setColor(AssetLoader.getColor(r.nextInt(7)));
						} else {
							crab.setColor(AssetLoader.getColor(r.nextInt(16)));
						}

					}
				}

				crab.reset();
				crabs.add(crab);
			}

		}

	}

	/**
	 * Runs only with enableBoss. It creates the boss with noOfAction and its max and current
	 * speed, plus a 50 by 50 pearl at (screenX / 2, 0) moving with bubbleSpeed and ten times
	 * bubbleAccelerationSpeed.
	 */
	private void initialiseCrabBoss() {

		if (enableBoss) {

			setCrabBoss(new CrabBoss(noOfAction));
			getCrabBoss().setMaxSpeed(crabBossMaxSpeed);
			getCrabBoss().setSpeed(crabBossSpeed);
			pearl = new Pearl(screenX / 2, 0, 50, 50, bubbleSpeed, bubbleAccelerationSpeed * 10, screenY);

		}

	}

	/**
	 * Creates numberOfUnitGroup formation groups side by side. Each group takes orchants.get(0),
	 * so the orchants must already be built and non-empty.
	 */
	public void initialiseUnits() {

		if (numberOfUnit > 0) {

			unitGroups = new ArrayList<FormationProvider>();

		}

		if (unitGroups != null) {

			// Width of one group, unitPerLine times 50.
			int unitspaceWidth = (unitPerLine * 50);
			for (int x = 0; x < numberOfUnitGroup; x++) {

				// With unitPerLine 10 (width 500) and formationGap 10, group 0 gets space 10 and x
				// 520, and group 1 gets space 510 and x 1020, all at y 0.
				int space = unitspaceWidth * x + formationGap;

				Vector2 initialPosition = new Vector2(troopStartlocation + formationGap + space, 0);
				Vector2 leaderPosition = new Vector2(troopStartlocation + space, 0);


				// Each provider gets the group's start position, the first orchant, the crab asset
				// and the unit count, line width and speed.
				FormationProvider provider = new FormationProvider(1, initialPosition, orchants.get(0), AssetLoader.crab,
						numberOfUnit, unitPerLine, unitSpeed);
				unitGroups.add(provider);
			}

		}

	}

	public int getNumberOfUnit() {
		return numberOfUnit;
	}

	public void setNumberOfUnit(int numberOfUnit) {
		this.numberOfUnit = numberOfUnit;
	}

	public int getNumberOfUnitGroup() {
		return numberOfUnitGroup;
	}

	public void setNumberOfUnitGroup(int numberOfUnitGroup) {
		this.numberOfUnitGroup = numberOfUnitGroup;
	}

	public ArrayList<FormationProvider> getUnitGroups() {
		return unitGroups;
	}

	public void setUnitGroups(ArrayList<FormationProvider> unitGroups) {
		this.unitGroups = unitGroups;
	}

	// Parts


	public void initialiseParts() {

		// onlyone limits invulnerability to a single part, and onlyoneSuperSize makes only the
		// first part giant.
		boolean onlyone = true;

		boolean onlyoneSuperSize = true;

		int number = 0;
		if (partNumber > 0) {

			// A numberWorld coin flip can double the count, so partNumber 5 gives 10 parts;
			// partNumber itself is unchanged and stays the base for updateParts.
			if (r.nextBoolean() && numberWorld) {
				number = partNumber * 2;
				parts = new ArrayList<Part>(number);
			} else {
				number = partNumber;
				parts = new ArrayList<Part>(number);
			}

		}

		if (parts != null) {

			for (int i = 0; i < number; i++) {

				Part part = new Part(screenX, screenY, partWidth, partHeight,
						tierIncrease ? (int) (partSpeed * increasePercent) : partSpeed, screenY);

				if (onlyoneSuperSize) {

					part.setGiant(true);
					onlyoneSuperSize = false;

				}

				// Giant parts get five times size randomness only from tier 20.
				if (r.nextBoolean() && giantWorld) {

					if (pok.getTier() < 20) {
						part.setSizeRND(partSizeRND);

					} else {
						part.setSizeRND(partSizeRND * 5);

					}

					part.setSpeedRND(1);
					part.setAcceleration(0);

				} else if (r.nextBoolean() && speedWorld) {

					part.setAcceleration(partAccelerationSpeed);
					part.setSpeedRND(partAccelerationSpeedRND * 2);
					part.setSizeRND(1);

					// Only the first part that takes the fast branch becomes invulnerable, and
					// only when the player's base size is 10.
					if (pok.getFishallureData().getBaseSize() == 10 && onlyone) {

						part.setInvulnerable(true);
						onlyone = false;

					}
				} else {

					part.setAcceleration(0);
					part.setSizeRND(partSizeRND);
					part.setSpeedRND(partAccelerationSpeedRND);
				}


				part.setPositionRND(partPositionRND);
				// partBottomGAP is applied here and to parts added later by updateParts.
				part.setPartBottomGAP(partBottomGAP);
				part.setTier(tier);
				if (tier > enemyColorTier) {
					if (tier < enemyColorTier * 2) {
						part.setColor(AssetLoader.getColor(r.nextInt(7)));
					} else {
						part.setColor(AssetLoader.getColor(r.nextInt(16)));
					}

				}
				part.reset();
				parts.add(part);
			}

		}

	}

	/**
	 * Even indices start at y screenY moving up and odd ones at y 0 moving down. With 3 energies
	 * the last is up-moving, so updateHyperEnergy then adds down-moving ones.
	 */
	public void initialiseHyperEnergy() {

		if (hyperNumber > 0) {

			// The doubled value only sets the ArrayList's initial capacity; the loop still creates
			// hyperNumber energies.
			if (r.nextBoolean() && numberWorld) {
				hyperEnergies = new ArrayList<>(hyperNumber * 2);
			} else {
				hyperEnergies = new ArrayList<>(hyperNumber);
			}

		}

		if (hyperEnergies != null) {
			for (int i = 0; i < hyperNumber; i++) {

				HyperEnergy hyper;
				if (i % 2 > 0) {

					hyper = new HyperEnergy(screenX, 0, hyperWidth, hyperHeight,
							tierIncrease ? (int) (hyperSpeed * increasePercent) : hyperSpeed, hyperAccelerationSpeed, screenY);


					setStandardHyperEnergyAttributes(hyper);

					hyper.setUp(false);
				} else {

					hyper = new HyperEnergy(screenX, screenY, hyperWidth, hyperHeight,
							tierIncrease ? (int) (hyperSpeed * increasePercent) : hyperSpeed, hyperAccelerationSpeed, screenY);


					setStandardHyperEnergyAttributes(hyper);

					hyper.setUp(true);

				}

				// Tinting applies above tier 10, before reset.
				if (tier > enviroColorTier) {
					hyper.setColor(enviroColor);
				}

				hyper.reset();
				hyperEnergies.add(hyper);
			}
		}
	}

	/**
	 * Alternates eels like hyper energies: even indices start at screenY moving up, odd at y 0
	 * moving down. Each eel gets the shared attributes before its direction is set.
	 */
	public void initialiseEel() {

		if (eelNumber > 0) {

			// As with hyper energies, the doubling affects only the initial capacity, not how many
			// eels are created.
			if (r.nextBoolean() && numberWorld) {
				eels = new ArrayList<>(eelNumber * 2);
			} else {
				eels = new ArrayList<>(eelNumber);
			}

		}

		if (eels != null) {
			for (int i = 0; i < eelNumber; i++) {

				Eel eel;
				if (i % 2 > 0) {

					eel = new Eel(screenX, 0, eelWidth, eelHeight,
							tierIncrease ? (int) (eelSpeed * increasePercent) : eelSpeed, eelAccelerationSpeed, screenY);


					setStandardEelAttributes(eel);

					eel.setUp(false);
				} else {

					eel = new Eel(screenX, screenY, eelWidth, eelHeight,
							tierIncrease ? (int) (eelSpeed * increasePercent) : eelSpeed, eelAccelerationSpeed, screenY);


					setStandardEelAttributes(eel);

					eel.setUp(true);

				}

				if (tier > enviroColorTier) {
					eel.setColor(enviroColor);
				}

				eel.reset();
				eels.add(eel);
			}
		}
	}

	/**
	 * Chooses eel size and speed randomness, then sets position and gap values. The giant branch
	 * also needs a tier above 5 and multiplies size randomness by 4; the fast branch multiplies
	 * speed randomness by 4. Both coins are drawn before the flags are checked, as in the enemy
	 * initialisers.
	 */
	private void setStandardEelAttributes(Eel eel) {
		if (r.nextBoolean() && giantWorld && tier > 5) {

			eel.setSizeRND(eelSizeRND * 4);
			eel.setSpeedRND(eelAccelerationSpeedRND);

		} else if (r.nextBoolean() && speedWorld) {

			eel.setSizeRND(eelSizeRND);
			eel.setSpeedRND(eelAccelerationSpeedRND * 4);

		} else {

			eel.setSizeRND(eelSizeRND);
			eel.setSpeedRND(eelAccelerationSpeedRND);

		}
		eel.setPositionRND(eelPositionRND);
		eel.setvGap(eelVGAP);
		eel.setvGapRND(eelVGAPRND);
		eel.sethGap(eelHGAP);
		eel.sethGapRND(eelHGAPRND);
	}

	/**
	 * Applies the same choices to hyper energies using the eel fields. Changing the eel size,
	 * speed or gap settings also changes hyper energies, and the hyper randomness and gap fields
	 * are not read here.
	 */
	private void setStandardHyperEnergyAttributes(HyperEnergy hyper) {
		if (r.nextBoolean() && giantWorld && tier > 5) {

			hyper.setSizeRND(eelSizeRND * 4);
			hyper.setSpeedRND(eelAccelerationSpeedRND);

		} else if (r.nextBoolean() && speedWorld) {

			hyper.setSizeRND(eelSizeRND);
			hyper.setSpeedRND(eelAccelerationSpeedRND * 4);

		} else {

			hyper.setSizeRND(eelSizeRND);
			hyper.setSpeedRND(eelAccelerationSpeedRND);

		}
		hyper.setPositionRND(eelPositionRND);
		hyper.setvGap(eelVGAP);
		hyper.setvGapRND(eelVGAPRND);
		hyper.sethGap(eelHGAP);
		hyper.sethGapRND(eelHGAPRND);
	}

	public int getScreenX() {
		return screenX;
	}

	public void setScreenX(int screenX) {
		// Spawn positions read the current value, so a change affects only objects created later.
		this.screenX = screenX;
	}

	public int getScreenY() {
		return screenY;
	}

	public void setScreenY(int screenY) {
		this.screenY = screenY;
	}

	public int getMaxPlayerSpeed() {
		return maxPlayerSpeed;
	}

	public void setMaxPlayerSpeed(int maxPlayerSpeed) {
		this.maxPlayerSpeed = maxPlayerSpeed;
	}

	public int getMaxPlayerSize() {
		return maxPlayerSize;
	}

	/**
	 * Also sets the width of the player-sized giant star in initialiseStar.
	 */
	public void setMaxPlayerSize(int maxPlayerSize) {
		this.maxPlayerSize = maxPlayerSize;
	}

	public int getMaxPlayerSight() {
		return maxPlayerSight;
	}

	public void setMaxPlayerSight(int maxPlayerSight) {
		this.maxPlayerSight = maxPlayerSight;
	}

	public int getMaxPlayerLife() {
		return maxPlayerLife;
	}

	public void setMaxPlayerLife(int maxPlayerLife) {
		this.maxPlayerLife = maxPlayerLife;
	}

	public int getInitPlayerSpeed() {
		return initPlayerSpeed;
	}

	public void setInitPlayerSpeed(int initPlayerSpeed) {
		this.initPlayerSpeed = initPlayerSpeed;
	}

	public int getInitPlayerSize() {
		return initPlayerSize;
	}

	public void setInitPlayerSize(int initPlayerSize) {
		this.initPlayerSize = initPlayerSize;
	}

	public int getInitPlayerSight() {
		return initPlayerSight;
	}

	public void setInitPlayerSight(int initPlayerSight) {
		this.initPlayerSight = initPlayerSight;
	}

	public int getInitPlayerLife() {
		return initPlayerLife;
	}

	public void setInitPlayerLife(int initPlayerLife) {
		this.initPlayerLife = initPlayerLife;
	}

	public int getMaxPlayerLevel() {
		return maxPlayerLevel;
	}

	public void setMaxPlayerLevel(int maxPlayerLevel) {
		this.maxPlayerLevel = maxPlayerLevel;
	}

	public int getBalancePlayerLimit() {
		return balancePlayerLimit;
	}

	public void setBalancePlayerLimit(int balancePlayerLimit) {
		this.balancePlayerLimit = balancePlayerLimit;
	}

	public int getCurrentPlayerLevel() {
		return currentPlayerLevel;
	}

	public void setCurrentPlayerLevel(int currentPlayerLevel) {
		this.currentPlayerLevel = currentPlayerLevel;
	}

	public int getLifePoint() {
		return lifePoint;
	}

	public void setLifePoint(int lifePoint) {
		this.lifePoint = lifePoint;
	}

	public boolean isDarkWorld() {
		return darkWorld;
	}

	public void setDarkWorld(boolean darkworld) {
		this.darkWorld = darkworld;
	}

	public int getSuperSizeIndex() {
		return superSizeIndex;
	}

	public void setSuperSizeIndex(int superSizeIndex) {
		this.superSizeIndex = superSizeIndex;
	}

	public int getSuperSpeedIndex() {
		return superSpeedIndex;
	}

	public void setSuperSpeedIndex(int superSpeedIndex) {
		this.superSpeedIndex = superSpeedIndex;
	}

	public int getSuperNumberIndex() {
		return superNumberIndex;
	}

	public void setSuperNumberIndex(int superNumberIndex) {
		this.superNumberIndex = superNumberIndex;
	}

	public int getFinishLine() {
		return finishLine;
	}

	public void setFinishLine(int finishLine) {
		this.finishLine = finishLine;
	}

	public int getPlayerReverseSpeed() {
		return playerReverseSpeed;
	}

	public void setPlayerReverseSpeed(int playerReverseSpeed) {
		this.playerReverseSpeed = playerReverseSpeed;
	}

	public int getBubbleNumber() {
		return bubbleNumber;
	}

	public void setBubbleNumber(int bubbleNumber) {
		this.bubbleNumber = bubbleNumber;
	}

	public ArrayList<Bubble> getBubbles() {
		return bubbles;
	}

	public void setBubbles(ArrayList<Bubble> bubbles) {
		this.bubbles = bubbles;
	}

	public int getBubbleSpeed() {
		return bubbleSpeed;
	}

	/**
	 * Also sets the boss pearl's speed in initialiseCrabBoss.
	 */
	public void setBubbleSpeed(int bubbleSpeed) {
		this.bubbleSpeed = bubbleSpeed;
	}

	public int getBubbleAccelerationSpeed() {
		return bubbleAccelerationSpeed;
	}

	public void setBubbleAccelerationSpeed(int bubbleAccelerationSpeed) {
		this.bubbleAccelerationSpeed = bubbleAccelerationSpeed;
	}

	public int getBubbleWidth() {
		return bubbleWidth;
	}

	public void setBubbleWidth(int bubbleWidth) {
		this.bubbleWidth = bubbleWidth;
	}

	public int getBubbleHeight() {
		return bubbleHeight;
	}

	public void setBubbleHeight(int bubbleHeight) {
		this.bubbleHeight = bubbleHeight;
	}

	public int getBubbleAccelerationSpeedRND() {
		return bubbleAccelerationSpeedRND;
	}

	public void setBubbleAccelerationSpeedRND(int bubbleAccelerationSpeedRND) {
		this.bubbleAccelerationSpeedRND = bubbleAccelerationSpeedRND;
	}

	public int getBubbleSizeRND() {
		return bubbleSizeRND;
	}

	public void setBubbleSizeRND(int bubbleSizeRND) {
		this.bubbleSizeRND = bubbleSizeRND;
	}

	public int getBubblePositionRND() {
		return bubblePositionRND;
	}

	public void setBubblePositionRND(int bubblePositionRND) {
		this.bubblePositionRND = bubblePositionRND;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public CrabBoss getCrabBoss() {
		return crabBoss;
	}

	public void setCrabBoss(CrabBoss crabBoss) {
		this.crabBoss = crabBoss;
	}

	public Pok getPok() {
		return pok;
	}

	/**
	 * Setting the player here without setLevelVariation leaves the tier and world flags unchanged.
	 */
	public void setPok(Pok pok) {
		this.pok = pok;
	}

	public Pearl getPearl() {
		return pearl;
	}

	public void setTierPerPoint(int tierPerPoint) {
		this.tierPerPoint = tierPerPoint;
	}

	public int getTierPerPoint() {
		return tierPerPoint;
	}

	public int getPikeHGAP() {
		return pikeHGAP;
	}

	/**
	 * Added to pikePostionRND for each pike.
	 */
	public void setPikeHGAP(int pikeHGAP) {
		this.pikeHGAP = pikeHGAP;
	}

	public int getPikeHeight() {
		return pikeHeight;
	}

	public void setPikeHeight(int pikeHeight) {
		this.pikeHeight = pikeHeight;
	}

	public int getPikeNumber() {
		return pikeNumber;
	}

	public void setPikeNumber(int pikeNumber) {
		this.pikeNumber = pikeNumber;
	}

	public int getPikeVGAP() {
		return pikeVGAP;
	}

	public void setPikeVGAP(int pikeVGAP) {
		this.pikeVGAP = pikeVGAP;
	}

	public int getPikeVGAPRND() {
		return pikeVGAPRND;
	}

	public void setPikeVGAPRND(int pikeVGAPRND) {
		this.pikeVGAPRND = pikeVGAPRND;
	}

	public int getPikeWidth() {
		return pikeWidth;
	}

	public void setPikeWidth(int pikeWidth) {
		this.pikeWidth = pikeWidth;
	}

	public int getPikeSpeed() {
		return pikeSpeed;
	}

	public void setPikeSpeed(int pikeSpeed) {
		this.pikeSpeed = pikeSpeed;
	}

	public int getPikeSizeRND() {
		return pikeSizeRND;
	}

	public void setPikeSizeRND(int pikeSizeRND) {
		this.pikeSizeRND = pikeSizeRND;
	}

	public int getPikePostionRND() {
		return pikePostionRND;
	}

	public void setPikePostionRND(int pikePostionRND) {
		this.pikePostionRND = pikePostionRND;
	}

	public int getEelNumber() {
		return eelNumber;
	}

	public void setEelNumber(int eelNumber) {
		this.eelNumber = eelNumber;
	}

	public int getStarNumber() {
		return starNumber;
	}

	public void setStarNumber(int starNumber) {
		this.starNumber = starNumber;
	}

	public int getJellyNumber() {
		return jellyNumber;
	}

	public void setJellyNumber(int jellyNumber) {
		this.jellyNumber = jellyNumber;
	}

	public int getCrabNumber() {
		return crabNumber;
	}

	public void setCrabNumber(int crabNumber) {
		this.crabNumber = crabNumber;
	}

	public int getOrchantNumber() {
		return orchantNumber;
	}

	public void setOrchantNumber(int orchantNumber) {
		this.orchantNumber = orchantNumber;
	}

	public int getPillarNumber() {
		return pillarNumber;
	}

	public void setPillarNumber(int pillarNumber) {
		this.pillarNumber = pillarNumber;
	}

	public int getShelterNumber() {
		return shelterNumber;
	}

	/**
	 * Also the base of the shelter top-up target in updateShelters.
	 */
	public void setShelterNumber(int shelterNumber) {
		this.shelterNumber = shelterNumber;
	}

	public int getPipeNumber() {
		return pipeNumber;
	}

	public void setPipeNumber(int pipeNumber) {
		this.pipeNumber = pipeNumber;
	}

	public int getPillarVGAP() {
		return pillarVGAP;
	}

	public void setPillarVGAP(int pillarVGAP) {
		this.pillarVGAP = pillarVGAP;
	}

	public int getPillarVGAPRND() {
		return pillarVGAPRND;
	}

	public void setPillarVGAPRND(int pillarVGAPRND) {
		this.pillarVGAPRND = pillarVGAPRND;
	}

	public int getPillarHGAP() {
		return pillarHGAP;
	}

	public void setPillarHGAP(int pillarHGAP) {
		this.pillarHGAP = pillarHGAP;
	}

	public int getPillarWidth() {
		return pillarWidth;
	}

	public void setPillarWidth(int pillarWidth) {
		this.pillarWidth = pillarWidth;
	}

	public int getPillarHeight() {
		return pillarHeight;
	}

	public void setPillarHeight(int pillarHeight) {
		this.pillarHeight = pillarHeight;
	}

	public int getPillarSpeed() {
		return pillarSpeed;
	}

	public void setPillarSpeed(int pillarSpeed) {
		this.pillarSpeed = pillarSpeed;
	}

	public int getPillarSizeRND() {
		return pillarSizeRND;
	}

	public void setPillarSizeRND(int pillarSizeRND) {
		this.pillarSizeRND = pillarSizeRND;
	}

	public int getPillarPostionRND() {
		return pillarPostionRND;
	}

	public void setPillarPostionRND(int pillarPostionRND) {
		this.pillarPostionRND = pillarPostionRND;
	}

	public int getPipeVGAP() {
		return pipeVGAP;
	}

	public void setPipeVGAP(int pipeVGAP) {
		this.pipeVGAP = pipeVGAP;
	}

	public int getPipeVGAPRND() {
		return pipeVGAPRND;
	}

	public void setPipeVGAPRND(int pipeVGAPRND) {
		this.pipeVGAPRND = pipeVGAPRND;
	}

	public int getPipeHGAP() {
		return pipeHGAP;
	}

	public void setPipeHGAP(int pipeHGAP) {
		this.pipeHGAP = pipeHGAP;
	}

	public int getPipeWidth() {
		return pipeWidth;
	}

	public void setPipeWidth(int pipeWidth) {
		this.pipeWidth = pipeWidth;
	}

	public int getPipeHeight() {
		return pipeHeight;
	}

	public void setPipeHeight(int pipeHeight) {
		this.pipeHeight = pipeHeight;
	}

	public int getPipeSpeed() {
		return pipeSpeed;
	}

	public void setPipeSpeed(int pipeSpeed) {
		this.pipeSpeed = pipeSpeed;
	}

	public int getPipeSizeRND() {
		return pipeSizeRND;
	}

	public void setPipeSizeRND(int pipeSizeRND) {
		this.pipeSizeRND = pipeSizeRND;
	}

	public int getPipePostionRND() {
		return pipePostionRND;
	}

	public void setPipePostionRND(int pipePostionRND) {
		this.pipePostionRND = pipePostionRND;
	}

	public int getShelterWidthRND() {
		return shelterWidthRND;
	}

	public void setShelterWidthRND(int shelterWidthRND) {
		this.shelterWidthRND = shelterWidthRND;
	}

	public int getShelterWidth() {
		return shelterWidth;
	}

	public void setShelterWidth(int shelterWidth) {
		this.shelterWidth = shelterWidth;
	}

	public int getShelterHeight() {
		return shelterHeight;
	}

	public void setShelterHeight(int shelterHeight) {
		this.shelterHeight = shelterHeight;
	}

	public int getShelterPositionRND() {
		return shelterPositionRND;
	}

	public void setShelterPositionRND(int shelterPositionRND) {
		this.shelterPositionRND = shelterPositionRND;
	}

	public int getShelterSpeed() {
		return shelterSpeed;
	}

	public void setShelterSpeed(int shelterSpeed) {
		this.shelterSpeed = shelterSpeed;
	}

	public int getJellySpeed() {
		return jellySpeed;
	}

	public void setJellySpeed(int jellySpeed) {
		this.jellySpeed = jellySpeed;
	}

	public int getJellyAccelerationSpeed() {
		return jellyAccelerationSpeed;
	}

	public void setJellyAccelerationSpeed(int jellyAccelerationSpeed) {
		this.jellyAccelerationSpeed = jellyAccelerationSpeed;
	}

	public int getJellyWidth() {
		return jellyWidth;
	}

	public void setJellyWidth(int jellyWidth) {
		this.jellyWidth = jellyWidth;
	}

	public int getJellyHeight() {
		return jellyHeight;
	}

	public void setJellyHeight(int jellyHeight) {
		this.jellyHeight = jellyHeight;
	}

	public int getJellyAccelerationSpeedRND() {
		return jellyAccelerationSpeedRND;
	}

	public void setJellyAccelerationSpeedRND(int jellyAccelerationSpeedRND) {
		this.jellyAccelerationSpeedRND = jellyAccelerationSpeedRND;
	}

	public int getJellySizeRND() {
		return jellySizeRND;
	}

	public void setJellySizeRND(int jellySizeRND) {
		this.jellySizeRND = jellySizeRND;
	}

	public int getJellyPositionRND() {
		return jellyPositionRND;
	}

	public void setJellyPositionRND(int jellyPositionRND) {
		this.jellyPositionRND = jellyPositionRND;
	}

	public int getStarSpeed() {
		return starSpeed;
	}

	public void setStarSpeed(int starSpeed) {
		this.starSpeed = starSpeed;
	}

	public int getStarAccelerationSpeed() {
		return starAccelerationSpeed;
	}

	public void setStarAccelerationSpeed(int starAccelerationSpeed) {
		this.starAccelerationSpeed = starAccelerationSpeed;
	}

	public int getStarAccelerationSpeedRND() {
		return starAccelerationSpeedRND;
	}

	public void setStarAccelerationSpeedRND(int starAccelerationSpeedRND) {
		this.starAccelerationSpeedRND = starAccelerationSpeedRND;
	}

	public int getStarWidth() {
		return starWidth;
	}

	public void setStarWidth(int starWidth) {
		this.starWidth = starWidth;
	}

	public int getStarHeight() {
		return starHeight;
	}

	public void setStarHeight(int starHeight) {
		this.starHeight = starHeight;
	}

	public int getStarSizeRND() {
		return starSizeRND;
	}

	public void setStarSizeRND(int starSizeRND) {
		this.starSizeRND = starSizeRND;
	}

	public int getStarPositionRND() {
		return starPositionRND;
	}

	public void setStarPositionRND(int starPositionRND) {
		this.starPositionRND = starPositionRND;
	}

	public int getEelAccelerationSpeed() {
		return eelAccelerationSpeed;
	}

	public void setEelAccelerationSpeed(int eelAccelerationSpeed) {
		this.eelAccelerationSpeed = eelAccelerationSpeed;
	}

	public int getEelAccelerationSpeedRND() {
		return eelAccelerationSpeedRND;
	}

	public void setEelAccelerationSpeedRND(int eelAccelerationSpeedRND) {
		this.eelAccelerationSpeedRND = eelAccelerationSpeedRND;
	}

	public int getEelWidth() {
		return eelWidth;
	}

	public void setEelWidth(int eelWidth) {
		this.eelWidth = eelWidth;
	}

	public int getEelHeight() {
		return eelHeight;
	}

	public void setEelHeight(int eelHeight) {
		this.eelHeight = eelHeight;
	}

	public int getEelSizeRND() {
		return eelSizeRND;
	}

	public void setEelSizeRND(int eelSizeRND) {
		this.eelSizeRND = eelSizeRND;
	}

	public int getEelSpeed() {
		return eelSpeed;
	}

	public void setEelSpeed(int eelSpeed) {
		this.eelSpeed = eelSpeed;
	}

	public int getEelVGAP() {
		return eelVGAP;
	}

	public void setEelVGAP(int eelVGAP) {
		this.eelVGAP = eelVGAP;
	}

	public int getEelVGAPRND() {
		return eelVGAPRND;
	}

	public void setEelVGAPRND(int eelVGAPRND) {
		this.eelVGAPRND = eelVGAPRND;
	}

	public int getEelHGAP() {
		return eelHGAP;
	}

	public void setEelHGAP(int eelHGAP) {
		this.eelHGAP = eelHGAP;
	}

	public int getEelHGAPRND() {
		return eelHGAPRND;
	}

	public void setEelHGAPRND(int eelHGAPRND) {
		this.eelHGAPRND = eelHGAPRND;
	}

	public int getEelPositionRND() {
		return eelPositionRND;
	}

	public void setEelPositionRND(int eelPositionRND) {
		this.eelPositionRND = eelPositionRND;
	}

	public int getCrabAccelerationSpeed() {
		return crabAccelerationSpeed;
	}

	public void setCrabAccelerationSpeed(int crabAccelerationSpeed) {
		this.crabAccelerationSpeed = crabAccelerationSpeed;
	}

	public int getCrabAccelerationSpeedRND() {
		return crabAccelerationSpeedRND;
	}

	public void setCrabAccelerationSpeedRND(int crabAccelerationSpeedRND) {
		this.crabAccelerationSpeedRND = crabAccelerationSpeedRND;
	}

	public int getCrabWidth() {
		return crabWidth;
	}

	public void setCrabWidth(int crabWidth) {
		this.crabWidth = crabWidth;
	}

	public int getCrabHeight() {
		return crabHeight;
	}

	public void setCrabHeight(int crabHeight) {
		this.crabHeight = crabHeight;
	}

	public int getCrabSizeRND() {
		return crabSizeRND;
	}

	public void setCrabSizeRND(int crabSizeRND) {
		this.crabSizeRND = crabSizeRND;
	}

	public int getCrabSpeed() {
		return crabSpeed;
	}

	public void setCrabSpeed(int crabSpeed) {
		this.crabSpeed = crabSpeed;
	}

	public int getCrabPositionRND() {
		return crabPositionRND;
	}

	public void setCrabPositionRND(int crabPositionRND) {
		this.crabPositionRND = crabPositionRND;
	}

	public int getOrchantAccelerationSpeed() {
		return orchantAccelerationSpeed;
	}

	public void setOrchantAccelerationSpeed(int orchantAccelerationSpeed) {
		this.orchantAccelerationSpeed = orchantAccelerationSpeed;
	}

	public int getOrchantAccelerationSpeedRND() {
		return orchantAccelerationSpeedRND;
	}

	public void setOrchantAccelerationSpeedRND(int orchantAccelerationSpeedRND) {
		this.orchantAccelerationSpeedRND = orchantAccelerationSpeedRND;
	}

	public int getOrchantSizeRND() {
		return orchantSizeRND;
	}

	public void setOrchantSizeRND(int orchantSizeRND) {
		this.orchantSizeRND = orchantSizeRND;
	}

	public int getOrchantWidth() {
		return orchantWidth;
	}

	public void setOrchantWidth(int orchantWidth) {
		this.orchantWidth = orchantWidth;
	}

	public int getOrchantHeight() {
		return orchantHeight;
	}

	public void setOrchantHeight(int orchantHeight) {
		this.orchantHeight = orchantHeight;
	}

	public int getOrchantSpeed() {
		return orchantSpeed;
	}

	/**
	 * Also passed to the Distance object.
	 */
	public void setOrchantSpeed(int orchantSpeed) {
		this.orchantSpeed = orchantSpeed;
	}

	public int getOrchantBottomGAP() {
		return orchantBottomGAP;
	}

	public void setOrchantBottomGAP(int orchantBottomGAP) {
		this.orchantBottomGAP = orchantBottomGAP;
	}

	public int getOrchantPositionRND() {
		return orchantPositionRND;
	}

	public void setOrchantPositionRND(int orchantPositionRND) {
		this.orchantPositionRND = orchantPositionRND;
	}

	public boolean isSpeedStyle() {
		return speedStyle;
	}

	/**
	 * Read by initialisePillar only.
	 */
	public void setSpeedStyle(boolean speedStyle) {
		this.speedStyle = speedStyle;
	}

	public boolean isGiantStyle() {
		return giantStyle;
	}

	public void setGiantStyle(boolean giantStyle) {
		this.giantStyle = giantStyle;
	}

	public int getHyperNumber() {
		return hyperNumber;
	}

	/**
	 * Also the base of the hyper-energy top-up target in updateHyperEnergy.
	 */
	public void setHyperNumber(int hyperNumber) {
		this.hyperNumber = hyperNumber;
	}

	public ArrayList<HyperEnergy> getHyperEnergies() {
		return hyperEnergies;
	}

	public void setHyperEnergies(ArrayList<HyperEnergy> hyperEnergies) {
		this.hyperEnergies = hyperEnergies;
	}

	/**
	 * Resets each object in the orchant, energy, shelter, pillar, jelly, star, crab and eel lists,
	 * skipping lists that were never built. Parts, bubbles and the scenery lists are not reset
	 * here.
	 */
	public void resetAll() {

		if (orchants != null) {
			for (int i = 0; i < orchants.size(); i++) {
				orchants.get(i).reset();
			}
		}

		if (hyperEnergies != null) {
			for (int i = 0; i < hyperEnergies.size(); i++) {
				hyperEnergies.get(i).reset();
			}
		}

		if (shelters != null) {
			for (int i = 0; i < shelters.size(); i++) {
				shelters.get(i).reset();
			}
		}


		if (pillars != null) {
			for (int i = 0; i < pillars.size(); i++) {
				pillars.get(i).reset();
			}
		}

		if (jellys != null) {
			for (int i = 0; i < jellys.size(); i++) {
				jellys.get(i).reset();
			}
		}

		if (stars != null) {
			for (int i = 0; i < stars.size(); i++) {
				stars.get(i).reset();
			}
		}
		if (crabs != null) {
			for (int i = 0; i < crabs.size(); i++) {
				crabs.get(i).reset();
			}
		}
		if (eels != null) {
			for (int i = 0; i < eels .size(); i++) {
				eels.get(i).reset();
			}
		}




	}

	public Distance getDistance() {
		return distance;
	}

	public void setDistance(Distance distance) {
		this.distance = distance;
	}

	/**
	 * Creates the distance object with orchantSpeed, without tier scaling.
	 */
	public void initialiseDistance() {
		setDistance(new Distance(960, -640, 10, 2000, orchantSpeed, screenY));

	}

	///part setter and getters

	public int getPartAccelerationSpeed() {
		return partAccelerationSpeed;
	}

	public void setPartAccelerationSpeed(int partAccelerationSpeed) {
		this.partAccelerationSpeed = partAccelerationSpeed;
	}

	public int getPartAccelerationSpeedRND() {
		return partAccelerationSpeedRND;
	}

	public void setPartAccelerationSpeedRND(int partAccelerationSpeedRND) {
		this.partAccelerationSpeedRND = partAccelerationSpeedRND;
	}

	public int getPartWidth() {
		return partWidth;
	}

	/**
	 * Also the width argument of the leader's formation in initialiseOrchant.
	 */
	public void setPartWidth(int partWidth) {
		this.partWidth = partWidth;
	}

	public int getPartHeight() {
		return partHeight;
	}

	public void setPartHeight(int partHeight) {
		this.partHeight = partHeight;
	}

	public int getPartSizeRND() {
		return partSizeRND;
	}

	public void setPartSizeRND(int partSizeRND) {
		this.partSizeRND = partSizeRND;
	}

	public int getPartSpeed() {
		return partSpeed;
	}

	public void setPartSpeed(int partSpeed) {
		this.partSpeed = partSpeed;
	}

	public int getPartBottomGAP() {
		return partBottomGAP;
	}

	public void setPartBottomGAP(int partBottomGAP) {
		this.partBottomGAP = partBottomGAP;
	}

	public int getPartPositionRND() {
		return partPositionRND;
	}

	public void setPartPositionRND(int partPositionRND) {
		this.partPositionRND = partPositionRND;
	}

	/**
	 * Returns the builder's own list, which updateParts keeps growing and resetting; it is null
	 * until initialiseParts runs with a positive count.
	 */
	public ArrayList<Part> getParts() {
		return parts;
	}

	/**
	 * The replacement list is what setupBaseGame and updateParts then work on.
	 */
	public void setParts(ArrayList<Part> parts) {
		this.parts = parts;
	}

	public int getHyperWidth() {
		return hyperWidth;
	}

	public void setHyperWidth(int hyperWidth) {
		this.hyperWidth = hyperWidth;
	}

	public int getHyperHeight() {
		return hyperHeight;
	}

	public void setHyperHeight(int hyperHeight) {
		this.hyperHeight = hyperHeight;
	}

	public int getHyperAccelerationSpeed() {
		return hyperAccelerationSpeed;
	}

	public void setHyperAccelerationSpeed(int hyperAccelerationSpeed) {
		this.hyperAccelerationSpeed = hyperAccelerationSpeed;
	}

	public int getHyperAccelerationSpeedRND() {
		return hyperAccelerationSpeedRND;
	}

	public void setHyperAccelerationSpeedRND(int hyperAccelerationSpeedRND) {
		this.hyperAccelerationSpeedRND = hyperAccelerationSpeedRND;
	}

	public int getHyperSizeRND() {
		return hyperSizeRND;
	}

	public void setHyperSizeRND(int hyperSizeRND) {
		this.hyperSizeRND = hyperSizeRND;
	}

	public int getHyperPositionRND() {
		return hyperPositionRND;
	}

	public void setHyperPositionRND(int hyperPositionRND) {
		this.hyperPositionRND = hyperPositionRND;
	}

	public int getHyperVGAP() {
		return hyperVGAP;
	}

	public void setHyperVGAP(int hyperVGAP) {
		this.hyperVGAP = hyperVGAP;
	}

	public int getHyperVGAPRND() {
		return hyperVGAPRND;
	}

	public void setHyperVGAPRND(int hyperVGAPRND) {
		this.hyperVGAPRND = hyperVGAPRND;
	}

	public int getHyperHGAP() {
		return hyperHGAP;
	}

	public void setHyperHGAP(int hyperHGAP) {
		this.hyperHGAP = hyperHGAP;
	}

	public int getHyperHGAPRND() {
		return hyperHGAPRND;
	}

	public void setHyperHGAPRND(int hyperHGAPRND) {
		this.hyperHGAPRND = hyperHGAPRND;
	}

	public int getHyperSpeed() {
		return hyperSpeed;
	}

	public void setHyperSpeed(int hyperSpeed) {
		this.hyperSpeed = hyperSpeed;
	}

	public boolean isPipeContinous() {
		return pipeContinous;
	}

	/**
	 * Passed to every pipe in initialisePipe.
	 */
	public void setPipeContinous(boolean pipeContinous) {
		this.pipeContinous = pipeContinous;
	}

	public int getFarSizeRND() {
		return farSizeRND;
	}

	public void setFarSizeRND(int farSizeRND) {
		this.farSizeRND = farSizeRND;
	}

	public int getFarWidth() {
		return farWidth;
	}

	public void setFarWidth(int farWidth) {
		this.farWidth = farWidth;
	}

	public int getFarHeight() {
		return farHeight;
	}

	public void setFarHeight(int farHeight) {
		this.farHeight = farHeight;
	}

	public int getFarPostionRND() {
		return farPostionRND;
	}

	public void setFarPostionRND(int farPostionRND) {
		this.farPostionRND = farPostionRND;
	}

	public int getFarSpeed() {
		return farSpeed;
	}

	public void setFarSpeed(int farSpeed) {
		this.farSpeed = farSpeed;
	}

	public int getFarNumber() {
		return farNumber;
	}

	/**
	 * farNumber has no initial value and defaults to 0, so no far layers are built until it is
	 * set.
	 */
	public void setFarNumber(int farNumber) {
		this.farNumber = farNumber;
	}

}
