/*
 * Holds a player's saved game state in plain mutable fields: base stats, a position, level and
 * score records, per-boss values, purchase and option flags, currency, and four integer lists of
 * part choices. Each getter and setter reads or writes one field directly, with no range or null
 * checks, so negative or out-of-range values are stored as given. The two crab boss tallies change
 * only through their increment methods.
 */
package com.lorbera.stardefender.helpers;

import com.lorbera.stardefender.gameobjects.Pok;

import java.util.ArrayList;

public class FishAllureData {

	/**
	 * None of these ints has an initializer, so each is 0 until its setter runs.
	 */
	private int baseSpeed, baseSight, baseLife, baseSize, initPlayerSize, x, y,
			powerups, eaten, lastLevel, highestLevel, crabBoss, jellyBoss,
			starBoss, orchantBoss, noDeath, highestScore;

	/**
	 * All flags start false, so a new object records no purchases and has noSound and tutorial
	 * off.
	 */
	private boolean eventMaxLevel = false;

	private boolean adsPurchase = false;

	private boolean chancePurchase = false;

	private boolean lifePurchase = false;

	private boolean speedPurchase = false;

	private boolean sightPurchase = false;

	private boolean sizePurchase = false;

	private boolean noSound = false;

	private boolean tutorial = false;

	/**
	 * Only incrementDefeatCrabBossCount changes this and no setter exists, so within this class it
	 * only counts up from 0, wrapping negative past Integer.MAX_VALUE.
	 */
	private int defeatCrabBoss = 0;

	/**
	 * Only incrementCrabbossWinCount changes this, under the same count-up-from-0 rule as
	 * defeatCrabBoss.
	 */
	private int crabBossWin = 0;

	private int inGameCurrency = 0;

	/**
	 * Starts at 0 like the other ints that have no initializer.
	 */
	private int tierPerPoint;

	/**
	 * Each list starts empty rather than null. The values in it are not checked here.
	 */
	private ArrayList<Integer> cpuBuild = new ArrayList<Integer>();
	private ArrayList<Integer> handlingBuild = new ArrayList<Integer>();
	private ArrayList<Integer> coolingBuild = new ArrayList<Integer>();
	private ArrayList<Integer> coreBuild = new ArrayList<Integer>();

	public Pok createPlayer(FishAllureData data) {
		return null;
	}

	public int getLastLevel() {
		return lastLevel;
	}

	public void setLastLevel(int lastLevel) {
		this.lastLevel = lastLevel;
	}

	public int getHighestLevel() {
		return highestLevel;
	}

	public void setHighestLevel(int highestLevel) {
		this.highestLevel = highestLevel;
	}

	public int getNoDeath() {
		return noDeath;
	}

	public void setNoDeath(int noDeath) {
		this.noDeath = noDeath;
	}

	public int getCrabBoss() {
		return crabBoss;
	}

	public void setCrabBoss(int crabBoss) {
		this.crabBoss = crabBoss;
	}

	public int getJellyBoss() {
		return jellyBoss;
	}

	public void setJellyBoss(int jellyBoss) {
		this.jellyBoss = jellyBoss;
	}

	public int getStarBoss() {
		return starBoss;
	}

	public void setStarBoss(int starBoss) {
		this.starBoss = starBoss;
	}

	public int getOrchantBoss() {
		return orchantBoss;
	}

	public void setOrchantBoss(int orchantBoss) {
		this.orchantBoss = orchantBoss;
	}

	public int getPowerups() {
		return powerups;
	}

	public void setPowerups(int powerups) {
		this.powerups = powerups;
	}

	public int getEaten() {
		return eaten;
	}

	public int getBaseSpeed() {
		return baseSpeed;
	}

	public void setBaseSpeed(int baseSpeed) {
		this.baseSpeed = baseSpeed;
	}

	public int getBaseSight() {
		return baseSight;
	}

	public void setBaseSight(int baseSight) {
		this.baseSight = baseSight;
	}

	public int getBaseLife() {
		return baseLife;
	}

	public void setBaseLife(int baseLife) {
		this.baseLife = baseLife;
	}

	public int getBaseSize() {
		return baseSize;
	}

	public void setBaseSize(int baseSize) {
		this.baseSize = baseSize;
	}

	public int getInitPlayerSize() {
		return initPlayerSize;
	}

	public void setInitPlayerSize(int initPlayerSize) {
		this.initPlayerSize = initPlayerSize;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isChancePurchase() {
		return chancePurchase;
	}

	public void setChancePurchase(boolean chancePurchase) {
		this.chancePurchase = chancePurchase;
	}

	/**
	 * Adds exactly one per call. Apart from replacing the whole object, nothing can bring the
	 * count back down.
	 */
	public void incrementDefeatCrabBossCount() {
		defeatCrabBoss++;
	}

	public void incrementCrabbossWinCount() {
		crabBossWin++;
	}

	public int getTierPerPoint() {
		return tierPerPoint;
	}

	public void setTierPerPoint(int tierPerPoint) {
		this.tierPerPoint = tierPerPoint;
	}

	public int getDefeatCrabBoss() {
		return defeatCrabBoss;
	}

	public int getCrabBossWin() {
		return crabBossWin;
	}

	public boolean isLifePurchase() {
		return lifePurchase;
	}

	public void setLifePurchase(boolean lifePurchase) {
		this.lifePurchase = lifePurchase;
	}

	public boolean isSpeedPurchase() {
		return speedPurchase;
	}

	public void setSpeedPurchase(boolean speedPurchase) {
		this.speedPurchase = speedPurchase;
	}

	public boolean isSightPurchase() {
		return sightPurchase;
	}

	public void setSightPurchase(boolean sightPurchase) {
		this.sightPurchase = sightPurchase;
	}

	public boolean isAdsPurchase() {
		return adsPurchase;
	}

	public void setAdsPurchase(boolean adsPurchase) {
		this.adsPurchase = adsPurchase;
	}

	public boolean isSizePurchase() {
		return sizePurchase;
	}

	public void setSizePurchase(boolean sizePurchase) {
		this.sizePurchase = sizePurchase;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's add or clear changes this object's
	 * build directly.
	 */
	public ArrayList<Integer> getCpuBuild() {
		return cpuBuild;
	}

	/**
	 * Stores the caller's list by reference and accepts null, in which case getCpuBuild then
	 * returns null. The other three build setters behave the same way.
	 */
	public void setCpuBuild(ArrayList<Integer> cpuBuild) {
		this.cpuBuild = cpuBuild;
	}

	public ArrayList<Integer> getHandlingBuild() {
		return handlingBuild;
	}

	public void setHandlingBuild(ArrayList<Integer> handlingBuild) {
		this.handlingBuild = handlingBuild;
	}

	public ArrayList<Integer> getCoolingBuild() {
		return coolingBuild;
	}

	public void setCoolingBuild(ArrayList<Integer> coolingBuild) {
		this.coolingBuild = coolingBuild;
	}

	public ArrayList<Integer> getCoreBuild() {
		return coreBuild;
	}

	public void setCoreBuild(ArrayList<Integer> coreBuild) {
		this.coreBuild = coreBuild;
	}

	public void setNoSound(boolean noSound) {
		this.noSound = noSound;
	}

	public boolean isNoSound() {
		return noSound;
	}

	public boolean isTutorial() {
		return tutorial;
	}

	public void setTutorial(boolean tutorial) {
		this.tutorial = tutorial;
	}

	public int getHighestScore() {
		return highestScore;
	}

	public void setHighestScore(int highestScore) {
		this.highestScore = highestScore;
	}

	public int getInGameCurrency() {
		return inGameCurrency;
	}

	/**
	 * Replaces the balance outright and accepts any int, including negatives.
	 */
	public void setInGameCurrency(int inGameCurrency) {
		this.inGameCurrency = inGameCurrency;
	}

	public boolean isEventMaxLevel() {
		return eventMaxLevel;
	}

	public void setEventMaxLevel(boolean eventMaxLevel) {
		this.eventMaxLevel = eventMaxLevel;
	}
}
