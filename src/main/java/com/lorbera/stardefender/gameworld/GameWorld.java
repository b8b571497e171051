/*
 * Runs one play session frame by frame. update switches on a state enum; while running it moves
 * the player and the scrolling world, resolves collisions and may set an end state, which on a
 * later update saves data and swaps the screen. Outside boss time, a quadtree is rebuilt every
 * frame: the player and each non-null object list from the builder are inserted, then the player
 * and each list query it for nearby candidates. During boss time the tree is only cleared, and the
 * player is tested directly against the boss parts, its pillars and a pearl that arms one attack.
 * A world starts in RUNNING, not READY.
 */
package com.lorbera.stardefender.gameworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Crab;
import com.lorbera.stardefender.gameobjects.CrabBoss;
import com.lorbera.stardefender.gameobjects.Eel;
import com.lorbera.stardefender.gameobjects.HyperEnergy;
import com.lorbera.stardefender.gameobjects.Jelly;
import com.lorbera.stardefender.gameobjects.Orchant;
import com.lorbera.stardefender.gameobjects.Pillar;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.ScrollHandler;
import com.lorbera.stardefender.gameobjects.Scrollable;
import com.lorbera.stardefender.gameobjects.Shelter;
import com.lorbera.stardefender.gameobjects.Star;
import com.lorbera.stardefender.gameobjects.background.Bubble;
import com.lorbera.stardefender.gameobjects.background.Pearl;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.Quadtree;
import com.lorbera.stardefender.screens.BossEnding;
import com.lorbera.stardefender.screens.ScoreMenu;
import com.lorbera.stardefender.screens.UpgradeMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameWorld {

	private Pok pok;
	private StarDefender game;
	/**
	 * Chooses the branch taken by update; updateRunning can set SCORE, FINISH or DEFEAT, and start
	 * and restart set RUNNING and READY.
	 */
	private GameState currentState;
	private Random random;
	private GameBuilder gameBuilder;
	private CrabBoss crabBoss;
	private Pearl pearl;

	public enum GameState {
		READY, RUNNING, SHOP, FINISH, DEFEAT, SCORE
	}

	private ScrollHandler scroller;
	private Quadtree quadTree;

	/**
	 * The builder gets the player's level variation before the boss and pearl are read from it.
	 * The scroll handler receives twice midPointY, so 400 gives 800. The quadtree spans the whole
	 * screen from the origin at level 0.
	 */
	public GameWorld(int midPointY, GameBuilder gameBuilder, StarDefender game) {
		this.pok = game.getPok();
		this.game = game;

		currentState = GameState.RUNNING;
		random = new Random();
		this.gameBuilder = gameBuilder;
		this.gameBuilder.setLevelVariation(pok);
		crabBoss = gameBuilder.getCrabBoss();
		pearl = gameBuilder.getPearl();
		scroller = new ScrollHandler(midPointY + midPointY, gameBuilder);

		quadTree = new Quadtree(0, new Rectangle(0, 0, gameBuilder.getScreenX(), gameBuilder.getScreenY()));
	}

	/**
	 * Several checks may assign the state in one frame, and the last one wins: a death reaching
	 * SCORE is overwritten by FINISH when bubbles run out, and a defeated boss overrides both. The
	 * frame still runs in full after a state change; the new state acts on the next update.
	 */
	private void updateRunning(float delta) {

		if (pok.isDead()) {

			// Dead time grows by one per frame while dead. The sound plays at 0, 40 and 80,
			// because the modulo test runs before the check at 80 stops the music.
			if (pok.getDeadTime() % 40 == 0 && !AssetLoader.isDisableSound())
				AssetLoader.deadSound.play();

			if (pok.getDeadTime() >= 80) {
				AssetLoader.cavemusic.stop();
				currentState = GameState.SCORE;
			} else
				pok.setDeadTime(pok.getDeadTime() + 1);
		}

		// A count of zero or below ends the run, even when the player is alive.
		if (pok.getBubbleCount() <= 0)
			currentState = GameState.FINISH;

		if (crabBoss != null && crabBoss.isDefeated())
			currentState = GameState.DEFEAT;

		pok.update(delta);

		scroller.update(delta,pok);
		scroller.GameScene(delta, pok);

		// Cleared every frame because objects move. The boss branch never refills it, so the tree
		// stays empty during the fight.
		quadTree.clear();

		// Boss fight
		if (pok.isBossTime()) {

			// The pearl only advances once the boss has completed its action. Until then it is
			// reset every frame.
			if(crabBoss.isActionCompleted()) {
				pearl.update(delta);
			} else {
				pearl.reset();
			}

			// Touching the pearl arms one attack, and the pearl is moved to y 640 so it stops
			// overlapping.
			if(Intersector.overlaps(pok.getBoundingRectangle(), pearl.getBoundingRectangle())) {
				pok.setAttk(true);
				pearl.getPosition().y = 640;
			}

			// Vs Crab Boss
			if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getLeftArmRect())) {
				if (pok.isAttk() == true) {
					crabBoss.setInjured(true);
					pok.setAttk(false);
				}
				else
					// TODO only dies when swimming
					pok.setDead(true);
			}
			else if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getLeftclawRect())) {
				if (pok.isAttk() == true) {
					crabBoss.setInjured(true);
					pok.setAttk(false);
				}
				else
					// TODO only dies when swimming
					pok.setDead(true);
			}
			else if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getBodyRect())) {
				if (pok.isAttk() == true) {
					crabBoss.setInjured(true);
					pok.setAttk(false);
				}
				else
					// TODO only dies when swimming
					pok.setDead(true);
			}
			else if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getRightArmRect())) {
				if (pok.isAttk() == true) {
					crabBoss.setInjured(true);
					pok.setAttk(false);
				}
				else
					// TODO only dies when swimming
					pok.setDead(true);
			}
			else if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getRightclawRect())) {
				if (pok.isAttk() == true) {
					crabBoss.setInjured(true);
					pok.setAttk(false);
				}
				else
					// TODO only dies when swimming
					pok.setDead(true);
			}

			// Boss pillars
			else {
				if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getLeftPillar().getBoundingRectangle()))
					pok.setDead(true);
				if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getRightPillar().getBoundingRectangle()))
					pok.setDead(true);
				if (Intersector.overlaps(pok.getBoundingRectangle(), crabBoss.getBottomPillar().getBoundingRectangle()))
					pok.setDead(true);
			}

		} else {

			// Add Collidables to the Quadtree.
			quadTree.insert(pok);

			// EATABLE OBJECT INSERTION
			if (gameBuilder.getCrabs() != null)
				insertAllObject(gameBuilder.getCrabs());

			// Pillars are inserted so others can collide with them, but no collision pass is run
			// from the pillar list.
			if (gameBuilder.getPillars() != null)
				insertAllObject(gameBuilder.getPillars());

			if (gameBuilder.getJellys() != null)
				insertAllObject(gameBuilder.getJellys());

			if (gameBuilder.getEels() != null)
				insertAllObject(gameBuilder.getEels());

			if (gameBuilder.getStars() != null)
				insertAllObject(gameBuilder.getStars());

			if (gameBuilder.getOrchants() != null) {
				insertAllObject(gameBuilder.getOrchants());
			}

			if (gameBuilder.getShelters() != null)
				insertAllObject(gameBuilder.getShelters());

			if (gameBuilder.getPillars() != null)
				insertAllObject(gameBuilder.getPillars());

			if (gameBuilder.getBubbles() != null)
				insertAllObject(gameBuilder.getBubbles());

			// POK COLLISION
			List<Scrollable> returnObjects = new ArrayList<>();
			// The player pass runs before the object passes, so eating and deaths are settled
			// first.
			collisionAllObject(pok, returnObjects);

			// CRAB COLLISION
			if (gameBuilder.getCrabs() != null)
				collisionAllObject(gameBuilder.getCrabs(), returnObjects);

			// JELLY COLLISION
			if (gameBuilder.getJellys() != null)
				collisionAllObject(gameBuilder.getJellys(), returnObjects);

			// EEL COLLISION
			if (gameBuilder.getEels() != null)
				collisionAllObject(gameBuilder.getEels(), returnObjects);

			// STAR COLLISION
			if (gameBuilder.getStars() != null)
				collisionAllObject(gameBuilder.getStars(), returnObjects);
							
			// Orchant COLLISION
			if (gameBuilder.getOrchants() != null)
				collisionAllObject(gameBuilder.getOrchants(), returnObjects);

			// SHELTER COLLISION
			if (gameBuilder.getShelters() != null)
				collisionAllObject(gameBuilder.getShelters(), returnObjects);
		}
	}

	/**
	 * Per-frame entry point. Every state except READY and RUNNING saves and replaces the screen.
	 * They do not set a new state, so they rely on the screen change to stop further updates.
	 */
	public void update(float delta) {

		switch (currentState) {
			case READY:
				updateReady(delta);
				break;

			case RUNNING:
				updateRunning(delta);
				break;

			// A boss-time death still counts toward the crab boss win count before the player is
			// reset and saved.
			case SHOP:
				// Reset boolean for next run
				if (pok.isBossTime() && pok.isDead()) {
					AssetLoader.bossmusic.stop();
					pok.incrementCrabbossWinCount();
				}

				pok.reset();
				pok.setDead(false);
				AssetLoader.saveData(pok);
				((Game) Gdx.app.getApplicationListener()).setScreen(new UpgradeMenu(game));
				break;

			// Both branches open the score menu; only a dead player is reset and saved first.
			case FINISH:
				if (pok.isDead()) {
					// Reset boolean
					pok.reset();
					pok.setDead(false);
					AssetLoader.saveData(pok);
					((Game) Gdx.app.getApplicationListener()).setScreen(new ScoreMenu(game));
				} else {
					((Game) Gdx.app.getApplicationListener()).setScreen(new ScoreMenu(game));
				}
				break;

			case DEFEAT:
				pok.incrementDefeatCrabbossCount();
				pok.calculatePowerup();
				pok.reset();

				// Two independent draws in the range 0 to n match with probability 1 in n, so n =
				// 4 gives a 1 in 4 chance. nextInt throws if the action count is not positive.
				if(random.nextInt(gameBuilder.getNoOfAction()) == random.nextInt(gameBuilder.getNoOfAction())){

					// On a match, a player who already has the life purchase gets a powerup
					// instead, and found is cleared. Otherwise found is set and the purchase is
					// granted.
					if(pok.getFishallureData().isLifePurchase()) {
						pok.setPowerups(pok.getPowerups() + 1);
						pok.setFound(false);
					}
					else {
						pok.setFound(true);
						pok.getFishallureData().setLifePurchase(true);
					}
				} else {
					pok.setPowerups(pok.getPowerups() + 1);
				}

				AssetLoader.saveData(pok);
				((Game) Gdx.app.getApplicationListener()).setScreen(new BossEnding(pok, 1));
				break;

			// Reached from updateRunning once dead time hits 80. It stops the boss music and
			// counts a win when the player died during the boss fight.
			case SCORE:
				if (pok.isBossTime() && pok.isDead()) {
					AssetLoader.bossmusic.stop();
					pok.incrementCrabbossWinCount();
				}

				// Reset boolean for next run
				pok.reset();
				pok.setDead(false);
				AssetLoader.saveData(pok);
				((Game) Gdx.app.getApplicationListener()).setScreen(new ScoreMenu(game));
				break;
			default:
				break;
		}
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	public void restart() {
		currentState = GameState.READY;
	}

	/**
	 * Reports true only in the SHOP state.
	 */
	public boolean isGameOver() {
		return currentState == GameState.SHOP;
	}

	/**
	 * READY does no per-frame work, so the world stays frozen until start is called.
	 */
	public void updateReady(float delta) {
	}

	// ////////////////////////////////////////
	// COLLISION FUNCTION
	// ////////////////////////////////////////

	private void insertAllObject(ArrayList<? extends Scrollable> allObjects) {
		for (int i = 0; i < allObjects.size(); i++) {
			quadTree.insert(allObjects.get(i));
		}
	}

	/**
	 * Tests the player against the candidates the tree returns near it, skipping the player itself
	 * by reference.
	 */
	private void collisionAllObject(Pok player, List<Scrollable> returnObjects) {

		returnObjects.clear(); // empty array
		quadTree.retrieve(returnObjects, player);

		for (int x = 0; x < returnObjects.size(); x++) {

			if (player == returnObjects.get(x)) {
				// don't check collision with itself
			} else {

				// BODY COLLISIONS
				if (Intersector.overlaps(player.getBoundingRectangle(), returnObjects.get(x).getBoundingRectangle())) {

					// This death does not stop the loop. The later checks still run, but isDead
					// now blocks eating this candidate.
					if (returnObjects.get(x).isInvulnerable()){
						player.setDead(true);
					}

					// An eel kills on contact and ends the pass, so no candidate after it is
					// checked this frame.
					if (returnObjects.get(x) instanceof Eel) {
						player.setDead(true);
						break;
					}

					// A player wider than the object bounces it, or calls shelterCollision for an
					// orchant. A narrower or equal player dies unless the object is a bubble.
					if (player.getWidth() > returnObjects.get(x).getWidth()) {
						if (returnObjects.get(x) instanceof Orchant) {
							returnObjects.get(x).shelterCollision(player);
						} else
							returnObjects.get(x).toggleXDirection(player);
					} else if (!(returnObjects.get(x) instanceof Bubble))
						player.setDead(true);
				}

				// EAT COLLISION
				if (Intersector.overlaps(player.getEatBox(), returnObjects.get(x).getBoundingRectangle())
						&& !(returnObjects.get(x) instanceof Eel)) {
					// Eating needs a live player wider than the object. A dead or smaller player
					// still collects bubbles but otherwise dies.
					if (player.getWidth() > returnObjects.get(x).getWidth() && player.isDead() == false) {

						player.setEat(true);
						if (!AssetLoader.isDisableSound())
							AssetLoader.biteSound.play();
						player.setSwim(false);

						if (returnObjects.get(x) instanceof Crab) {
							pok.incrementCrabCount();

							// Special object/fish powerups
							if (returnObjects.get(x).isSpecial()) {
								if(!pok.getFishallureData().isLifePurchase()) {
									// The 220 life gain applies only without the life purchase.
									// The special flag is cleared either way, so the object gives
									// this reward once.
									pok.changeLife(220);
								}

								returnObjects.get(x).setSpecial(false); // gets eaten/removed
							}
						}

						if (returnObjects.get(x) instanceof Orchant) {
							if (returnObjects.get(x).isInvulnerable())
								pok.setDead(true);
							else
								pok.incrementOrchantCount();
						}

						if (returnObjects.get(x) instanceof HyperEnergy)
							pok.incrementHyperCount();

						if (returnObjects.get(x) instanceof Star)
							pok.incrementStarCount();

						// An eaten bubble is moved to y 1700 and the pass ends, skipping the reset
						// below.
						if (returnObjects.get(x) instanceof Bubble) {
							pok.eatenBubbleCount();
							returnObjects.get(x).getPosition().y = 1700;
							break;
						}

						// In super size, an eaten object is reset only when the tier is above 15.
						// Otherwise it stays where it is.
						if (pok.isSuperSize()) {
							if(pok.getTier() > 15)
								returnObjects.get(x).reset(gameBuilder.getSuperSizeIndex(), 0);
						}
						else if (pok.isSuperSpeed())
							returnObjects.get(x).reset(0, gameBuilder.getSuperSpeedIndex());
						else
							returnObjects.get(x).reset();
					}
					else if (returnObjects.get(x) instanceof Bubble) {
						pok.eatenBubbleCount();
						returnObjects.get(x).getPosition().y = 1700;
					}
					else {
						player.setDead(true);
					}
				}
			}
		}
	}

	/**
	 * For each object in the list, fetches nearby candidates and applies a reaction chosen by the
	 * candidate's type. Several reactions can fire for one overlapping pair.
	 */
	private void collisionAllObject(ArrayList<? extends Scrollable> allObjects, List<Scrollable> returnObjects) {

		if (allObjects == null) {
			return;
		}

		for (int i = 0; i < allObjects.size(); i++) {

			returnObjects.clear(); // empty array
			quadTree.retrieve(returnObjects, allObjects.get(i));

			for (int x = 0; x < returnObjects.size(); x++) {

				if (allObjects.get(i) == returnObjects.get(x)) {
					// don't check collision with itself
				} else {

					// ALL OBJECT COLLISIONS
					if (Intersector.overlaps(allObjects.get(i).getBoundingRectangle(), returnObjects.get(x).getBoundingRectangle())) {

						if (returnObjects.get(x) instanceof Crab)
							allObjects.get(i).toggleXDirection(returnObjects.get(x));

						if (returnObjects.get(x) instanceof Jelly) {
							// A jelly below the screen height, or a star above y 0, skips every
							// remaining reaction for that pair, including shelters and pillars.
							if(returnObjects.get(x).getPosition().y > gameBuilder.getScreenY()) {
								continue;
							}
							allObjects.get(i).toggleXDirection(returnObjects.get(x));
						}

						if (returnObjects.get(x) instanceof Star) {
							if(returnObjects.get(x).getPosition().y < 0f) {
								continue;
							}
							allObjects.get(i).toggleXDirection(returnObjects.get(x));
						}

						if (returnObjects.get(x) instanceof Shelter) {
							if (allObjects.get(i) instanceof Star)
								allObjects.get(i).shelterCollision(returnObjects.get(x));
							if (allObjects.get(i) instanceof Jelly)
								allObjects.get(i).shelterCollision(returnObjects.get(x));
							if (allObjects.get(i) instanceof Orchant)
								allObjects.get(i).shelterCollision(returnObjects.get(x));
						}

						// only for orchants and shelters
						if (returnObjects.get(x) instanceof Orchant) {
							if (allObjects.get(i) instanceof Shelter)
								allObjects.get(i).shelterCollision(returnObjects.get(x));
						}

						// Eels ignore pillars; every other object reacts to one.
						if (returnObjects.get(x) instanceof Pillar) {
							if (!(allObjects.get(i) instanceof Eel))
								allObjects.get(i).pillarCollision(returnObjects.get(x));
						}

						if (returnObjects.get(x) instanceof Orchant) {
							allObjects.get(i).toggleXDirection(returnObjects.get(x));
						}

						if (returnObjects.get(x) instanceof Eel) {
							allObjects.get(i).toggleXDirection(returnObjects.get(x));
						}

						// Shelters push each other only where one overlaps the other's gap
						// rectangle, so the gap stays open for the player.
						if (returnObjects.get(x) instanceof Shelter && allObjects.get(i) instanceof Shelter) {
							// needed because of the gap in which pok can enter
							if (Intersector.overlaps(allObjects.get(i).getBoundingRectangle(), ((Shelter) returnObjects.get(x)).getGapRectangle())) {
								allObjects.get(i).shelterCollision(returnObjects.get(x));
							}
						}
					}
				}
			}
		}
	}

	public void dispose() {

	}

	public Pok getPok() {
		return pok;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public CrabBoss getCrabBoss() {
		return crabBoss;
	}

	/**
	 * Replaces the boss used by the boss branch; the pearl taken from the builder is kept.
	 */
	public void setCrabBoss(CrabBoss crabBoss) {
		this.crabBoss = crabBoss;
	}
}
