/*
 * Runs the world for one frame at a time through a state machine on currentState that update
 * dispatches on. The one-shot states (TUTORIAL1-4, NORMAL, WARP, RESTART) configure GameBuilder or
 * Pok and then move to PAUSE or RUNNING. RUNNING and every state without its own case call
 * updateRunning. That method advances tutorial progress from Pok's position, currency, warp and
 * overload flags, then moves Pok and the scroller. It then refills the quadtree and resolves
 * collisions, first player against objects, then object against object. PAUSE never changes the
 * state itself; start() or setCurrentState moves it on.
 */
package com.lorbera.stardefender.gameworld;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.lorbera.stardefender.StarDefender;
import com.lorbera.stardefender.gameobjects.Crab;
import com.lorbera.stardefender.gameobjects.Distance;
import com.lorbera.stardefender.gameobjects.Eel;
import com.lorbera.stardefender.gameobjects.HyperEnergy;
import com.lorbera.stardefender.gameobjects.Jelly;
import com.lorbera.stardefender.gameobjects.Orchant;
import com.lorbera.stardefender.gameobjects.Part;
import com.lorbera.stardefender.gameobjects.Pillar;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.gameobjects.ScrollHandler;
import com.lorbera.stardefender.gameobjects.Scrollable;
import com.lorbera.stardefender.gameobjects.Shelter;
import com.lorbera.stardefender.gameobjects.Star;
import com.lorbera.stardefender.gameobjects.background.Bubble;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.Quadtree;
import com.lorbera.stardefender.helpers.TutorMessage;
import com.lorbera.stardefender.screens.ScoreMenu;

import java.util.ArrayList;
import java.util.List;

public class TutorWorld {

	public static final String WARPDRIVEMSG = "Warp drive initiated!";
	public static final String OVERLOADMSG = "Warp drive overloaded!";
	public static final String BLANK = "";
	public static final String EXIT1 = "Exit Warp mode in 0.";
	public static final String EXIT2 = "Exit Warp mode in 1.";
	public static final String EXIT3 = "Exit Warp mode in 2.";
	
	
	/**
	 * Messages shown by tutorMessage in TUTORIAL1 to TUTORIAL4, in that order; REWARDMSG holds a
	 * CRLF so it displays as two lines.
	 */
	private final String BASICMSG="Drag to the location to move there.";
	private final String PARTMSG ="Collect 4 parts";
	private final String WARPMSG="Collect Warp Energy to warp.";
	private final String REWARDMSG="Use parts to upgrade warp speed.\r\n" +
							 "The higher the warp speed the greater the reward";

	
	/**
	 * ARROW1-3, BASIC, STAR, FINISH and the other values without a case in update fall to default,
	 * so the game keeps running in them.
	 */
	public enum GameState {
		SCORE, TUTORIAL1, ARROW1, TUTORIAL2, ARROW2, TUTORIAL3, ARROW3, TUTORIAL4, NORMAL, WARP, RUNNING, RESTART, BASIC, STAR,ORCHANT,JELLY,PILLAR,CRAB,
		BUBBLE, FINISH, PAUSE
	}

	/**
	 * Currency total the player must reach in the parts step: the currency at the time plus 4,
	 * matching the 4 parts that TUTORIAL2 spawns.
	 */
	private int tutorialCollection = 0;
	/**
	 * Each flag makes its tutorial step fire only once, so the else-if chain in updateRunning can
	 * move past it.
	 */
	boolean basicComplete = false,partComplete = false;
	/**
	 * Set to 1200 on death and lowered by one per running frame in counter(), never below zero.
	 */
	private int timer = 0;
	private boolean eel,pillar = false;
	private boolean isAlive = true;
	private boolean start = true;

	private StarDefender game;
	private Pok pok;
	private GameState currentState;
	private GameBuilder gameBuilder;
	private ScrollHandler scroller;
	private Quadtree quadTree;
	/**
	 * Set when warp mode is first entered after the parts step, so TUTORIAL4 shows only once.
	 */
	private boolean rewardComplete;
	private boolean tutFinish;
	/**
	 * Must be set before the first update for tutorial players, because TUTORIAL1 is their
	 * starting state and uses it at once.
	 */
	private TutorMessage tutorMessage;
	
	

	public boolean isTutFinish() {
		return tutFinish;
	}

	public void setTutFinish(boolean tutFinish) {
		this.tutFinish = tutFinish;
	}

	

	public TutorMessage getTutorMessage() {
		return tutorMessage;
	}

	public void setTutorMessage(TutorMessage tutorMessage) {
		this.tutorMessage = tutorMessage;
	}

	/**
	 * Tutorial players start in TUTORIAL1 and everyone else in RUNNING; the world is built
	 * straight away with base level 0.
	 */
	public TutorWorld(int midPointY, GameBuilder gameBuilder, StarDefender game) {
		this.game = game;
		pok = game.getPok();
		if (pok.isTutorial())
			currentState=GameState.TUTORIAL1;
		else
			currentState = GameState.RUNNING;
		this.gameBuilder = gameBuilder;
		// The scroller gets twice midPointY, so a midpoint of 320 gives 640.
		scroller = new ScrollHandler(midPointY + midPointY, gameBuilder);
		// The quadtree spans the whole screen rectangle reported by gameBuilder.
		quadTree = new Quadtree(0, new Rectangle(0, 0, gameBuilder.getScreenX(), gameBuilder.getScreenY()));
		buildStage();
	}
	private void updateRunning(float delta) {
		
		// The else-if chain lets at most one tutorial transition happen per frame, checked in this
		// order.
		if (pok.isTutorial()) {
			// Until Pok reaches the tutorial y, the state stays ARROW1 and the target is
			// recomputed each frame; currency 7 gives a target of 11. At exactly the target y this
			// branch wins, so the next branch needs Pok strictly past it.
			if (pok.getY() >= pok.getTutLocation().y && !basicComplete) {
				currentState = GameState.ARROW1;
				tutorialCollection = pok.getFishallureData().getInGameCurrency()+4;
				
				
			}else if (pok.getY() <= pok.getTutLocation().y && !basicComplete) {
				basicComplete = true;
				currentState = GameState.TUTORIAL2;
				
			
			}
			else if (pok.getFishallureData().getInGameCurrency()<tutorialCollection) {
				currentState = GameState.ARROW2;
				
			}
		 else if(pok.getFishallureData().getInGameCurrency()==tutorialCollection && !partComplete){
				currentState = GameState.TUTORIAL3;
				partComplete = true;
				
			}else if (partComplete && pok.isHyperMode()&& !rewardComplete) {
				currentState = GameState.TUTORIAL4;
				rewardComplete = true;
				
				
			}
			else if (rewardComplete && pok.isHyperMode()&& pok.getFishallureData().getInGameCurrency()<11) {
				currentState = GameState.ARROW3;
			}else if(pok.isOverLoad()){
				pok.setTutorial(false);
				AssetLoader.saveData(pok);
				currentState = GameState.NORMAL;
			}
			
			
		} 
		
		
		if ((pok.isOverLoad())) {
			// Vibrates for 150 ms on every frame that overload lasts.
			Gdx.input.vibrate(150);
		}
		if ((pok.isDead())){
			// The death sound plays at deadTime 0, 40 and 80. At 80 the state becomes SCORE and
			// deadTime stops increasing.
			if (pok.getDeadTime() % 40 == 0&&!AssetLoader.isDisableSound()) {
			
			AssetLoader.deadSound.play();}
			if (pok.getDeadTime() >= 80) {
				currentState = GameState.SCORE;
				timer = 1200;
			} else
				pok.setDeadTime(pok.getDeadTime() + 1);
		}
		
		if (pok.isHyperMode()) {
			gameBuilder.getDistance().setIncreaseSize(true);
		} else
			gameBuilder.getDistance().setIncreaseSize(false);
		// Positions are updated before the quadtree is rebuilt, so collision queries see this
		// frame's places.
		pok.update(delta);
		scroller.update(delta,pok);
		scroller.GameScene(delta, pok);
		// Clearing first drops last frame's entries; without it, objects would be found at old
		// positions.
		quadTree.clear();
		counter();
		quadTree.insert(pok);
		quadTree.insert(gameBuilder.getDistance());

		if (gameBuilder.getCrabs() != null)
			insertAllObject(gameBuilder.getCrabs());
		if (gameBuilder.getPillars() != null)
			insertAllObject(gameBuilder.getPillars());
		if (gameBuilder.getJellys() != null)
			insertAllObject(gameBuilder.getJellys());
		if (gameBuilder.getHyperEnergies() != null)
			insertAllObject(gameBuilder.getHyperEnergies());
		if (gameBuilder.getEels() != null)
			insertAllObject(gameBuilder.getEels());
		if (gameBuilder.getStars() != null)
			insertAllObject(gameBuilder.getStars());
		if (gameBuilder.getOrchants() != null)
			insertAllObject(gameBuilder.getOrchants());
		if (gameBuilder.getParts() != null)
			insertAllObject(gameBuilder.getParts());
		if (gameBuilder.getShelters() != null)
			insertAllObject(gameBuilder.getShelters());
		// Pillars and bubbles are inserted but get no pass of their own below; they only react
		// when found as another object's candidate.
		if (gameBuilder.getBubbles() != null)
			insertAllObject(gameBuilder.getBubbles());

		// One list is reused for every query; each collision pass clears it before retrieving.
		List<Scrollable> returnObjects = new ArrayList<Scrollable>();

		collisionAllObject(pok, returnObjects);
		if (gameBuilder.getCrabs() != null)
			collisionAllObject(gameBuilder.getCrabs(), returnObjects);
		if (gameBuilder.getJellys() != null)
			collisionAllObject(gameBuilder.getJellys(), returnObjects);
		if (gameBuilder.getHyperEnergies() != null)
			collisionAllObject(gameBuilder.getHyperEnergies(), returnObjects);
		if (gameBuilder.getEels() != null)
			collisionAllObject(gameBuilder.getEels(), returnObjects);
		if (gameBuilder.getStars() != null)
			collisionAllObject(gameBuilder.getStars(), returnObjects);
		if (gameBuilder.getOrchants() != null)
			collisionAllObject(gameBuilder.getOrchants(), returnObjects);
		if (gameBuilder.getParts() != null)
			collisionAllObject(gameBuilder.getParts(), returnObjects);
		if (gameBuilder.getShelters() != null)
			collisionAllObject(gameBuilder.getShelters(), returnObjects);

	
	}

	private void buildStage() {
		gameBuilder.setupBaseGame(0);
		gameBuilder.buildWorld();
	}
	
	public void update(float delta) {
		// Outside the tutorial, the config flag turns warp or overload into a rebuild this same
		// frame. If both tests pass, NORMAL wins because it is set last.
		if (!pok.isTutorial()){
		if(pok.isHyperMode()&&pok.isConfig()){currentState = GameState.WARP;}
		if(pok.isOverLoad()&&pok.isConfig()&&pok.isNormalMode()){ currentState = GameState.NORMAL;}
		
		}

		switch (currentState) {
		case SCORE:
			((Game) Gdx.app.getApplicationListener()).setScreen(new ScoreMenu(game));
			pok.reset();
			break;
		case TUTORIAL1:
			// Each tutorial case sets the message, resets it, spawns what the step needs, then
			// waits in PAUSE.
			tutorMessage.setMessage(BASICMSG);
			tutorMessage.reset();
			pok.resetTutorialLocation();
			currentState=GameState.PAUSE;
			break;
		case TUTORIAL2:
			pok.setStart(false);
			tutorMessage.setMessage(PARTMSG);
			gameBuilder.setPartNumber(4);
			gameBuilder.initialiseParts();
			currentState=GameState.PAUSE;
			tutorMessage.reset();
			break;
		case TUTORIAL3:
			tutorMessage.setMessage(WARPMSG);
			gameBuilder.setHyperNumber(1);
			gameBuilder.initialiseHyperEnergy();
			tutorMessage.reset();
			currentState=GameState.PAUSE;
			break;
		case TUTORIAL4:
			tutorMessage.setMessage(REWARDMSG);
			gameBuilder.setShelterNumber(3);
			// The reward step adds 3 shelters, an orchant count of 1, one more hyper energy and
			// fresh parts.
			gameBuilder.initialiseShelter();
			gameBuilder.setOrchantNumber(1);
			gameBuilder.setHyperNumber(1);
			gameBuilder.initialiseHyperEnergy();
			gameBuilder.initialiseParts();
			tutorMessage.reset();
			currentState=GameState.PAUSE;
			break;
		
		case NORMAL:
			pok.setStart(false);
			// Normal build uses the zero-based level index, currentlevel minus 1, and flags
			// whether no warp energy has been collected.
			gameBuilder.updateNormalBuild(pok.getCurrentlevel() - 1, pok.getHyperCount() == 0);
			pok.setConfig(false);
			pok.setNormalMode(true);
			currentState = GameState.RUNNING;
			break;
	
		case WARP:
			// Unlike NORMAL, warp passes currentlevel unchanged and flags a hyper count of exactly
			// 1.
			gameBuilder.updateWarpBuild(pok.getCurrentlevel(), (pok.getHyperCount()==1));
			pok.setConfig(false);
			currentState = GameState.RUNNING;
			break;
		case RUNNING:
			updateRunning(delta);
			break;
		case PAUSE:
			// While Pok's start flag is set it is held at (190, 320) but still updated; the state
			// does not change here.
			if (pok.isStart()){	pok.setPosition(190, 320);
			pok.update(delta);
			
		}
			break;
		
		case RESTART:
			// Restart gives one life at 220 and puts Pok at (33, 320).
			pok.setLifeCount(1);
			pok.setLife(220);
			pok.setPosition(33, 320);

			if (gameBuilder.getPillars() != null) {
				// The loops run to the builder's configured counts, not the list sizes, so those
				// counts must not exceed the lists.
				for (int i = 0; i < gameBuilder.getPillarNumber(); i++) {
					gameBuilder.getPillars().get(i).reset();
				}
			}
			if (gameBuilder.getEels() != null) {
				for (int i = 0; i < gameBuilder.getEelNumber(); i++) {
					gameBuilder.getEels().get(i).reset();
				}
			}
			currentState = GameState.RUNNING;
			break;
		default:
			updateRunning(delta);
			break;

		
		
		}
	}

	public void updateReady(float delta) {
		
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	public void restart() {
		currentState = GameState.RESTART;
	}

	/**
	 * True only between restart() and the next update, which turns RESTART into RUNNING.
	 */
	public boolean isGameOver() {
		return currentState == GameState.RESTART;
	}

	private void insertAllObject(ArrayList<? extends Scrollable> allObjects) {
		for (int i = 0; i < allObjects.size(); i++) {
			quadTree.insert(allObjects.get(i));
		}

	}

	/**
	 * Each nearby candidate is tested twice, against the hit box and then against the eat box, so
	 * one object can both hurt and be eaten in one pass.
	 */
	private void collisionAllObject(Pok player, List<Scrollable> returnObjects) {
		returnObjects.clear();
		quadTree.retrieve(returnObjects, player);

		for (int x = 0; x < returnObjects.size(); x++) {
			if (player != returnObjects.get(x)) {

				// Hit Box..............................................................................................................................................................
				if (Intersector.overlaps(player.getBoundingRectangle(), returnObjects.get(x).getBoundingRectangle()))

				{
					// The test after this is not an else, so a Distance also reaches the bounce or
					// death branch.
					if (returnObjects.get(x) instanceof Distance) {

						if (!player.isTutorial()){
							player.incrementDistance();
							returnObjects.get(x).reset();
						}
					} if (returnObjects.get(x).isInvulnerable() | (returnObjects.get(x) instanceof Shelter)|( returnObjects.get(x) instanceof Eel ) | (returnObjects.get(x) instanceof Pillar) )
						player.setDead(true);
					else if (returnObjects.get(x) instanceof Part)
						returnObjects.get(x).shelterCollision(player);
					else {
						// Whatever else touches the hit box bounces off the player.
						returnObjects.get(x).toggleXDirection(player);
					}

				}
				// eat Box..............................................................................................................................................................
				if (Intersector.overlaps(player.getEatBox(), returnObjects.get(x).getBoundingRectangle())){
						
					// A dead player can still pop bubbles; any other eat-box contact keeps it
					// dead.
					if (!player.isDead()) {
						// Distance and Orchant are excluded from the bite animation and sound.
						if (!(returnObjects.get(x)instanceof Distance)&&!(returnObjects.get(x)instanceof Orchant)) {
							player.setEat(true);
							if(!AssetLoader.isDisableSound()){
							AssetLoader.biteSound.play();}
						}
						player.setSwim(false);
						if (returnObjects.get(x) instanceof Crab) {
							pok.incrementCrabCount();
						
							// A special crab restores 220 life unless a life purchase is recorded,
							// and loses its special flag either way.
							if (returnObjects.get(x).isSpecial()) {
								if(!pok.getFishallureData().isLifePurchase()){ pok.changeLife(220);}
								returnObjects.get(x).setSpecial(false);
							}
							gameBuilder.getCrabs().remove(returnObjects.get(x));
						}
						if (returnObjects.get(x) instanceof Part) {
							pok.incrementOrchantCount();
							// In the tutorial, parts are removed so exactly 4 can be collected;
							// otherwise they are recycled with reset.
							if (pok.isTutorial()){gameBuilder.getParts().remove(returnObjects.get(x));
								
							}
							else returnObjects.get(x).reset();
								
							
						
						}
						if (returnObjects.get(x) instanceof HyperEnergy) {
							pok.incrementHyperCount();
							returnObjects.get(x).reset();
						}
						if (returnObjects.get(x) instanceof Orchant) {
							returnObjects.get(x).toggleXDirection(returnObjects.get(x));
						}
						if (returnObjects.get(x) instanceof Bubble) {
							pok.eatenBubbleCount();
							// A bubble is moved to y 1700 and the break skips this frame's
							// remaining candidates.
							returnObjects.get(x).getPosition().y = 1700;
							break;
						} else if (pok.isSuperSize()) {
							// Super size re-spawns the eaten object only above tier 15; super
							// speed always re-spawns it with the speed index.
							if (pok.getTier() > 15)
								returnObjects.get(x).reset(gameBuilder.getSuperSizeIndex(), 0);
							
						} else if (pok.isSuperSpeed()) {

							returnObjects.get(x).reset(0, gameBuilder.getSuperSpeedIndex());
							

						}
					} else if (returnObjects.get(x) instanceof Bubble) {
						pok.eatenBubbleCount();
						
						returnObjects.get(x).getPosition().y = 1700;
					} else
						player.setDead(true);
				}
			}
			
		}
	}

	/**
	 * For each object in the list, candidates come from the quadtree and the object skips itself.
	 */
	private void collisionAllObject(ArrayList<? extends Scrollable> allObjects, List<Scrollable> returnObjects) {
		if (allObjects != null) {
			for (int i = 0; i < allObjects.size(); i++) {
				returnObjects.clear();
				quadTree.retrieve(returnObjects, allObjects.get(i));

				for (int x = 0; x < returnObjects.size(); x++) {
					if (allObjects.get(i) != returnObjects.get(x)) {

						// Shelters are matched by their gap rectangles, even when their bounding
						// boxes do not touch.
						if ((returnObjects.get(x) instanceof Shelter) && (allObjects.get(i) instanceof Shelter))
							if (Intersector.overlaps(((Shelter) allObjects.get(i)).getGapRectangle(),
									((Shelter) returnObjects.get(x)).getGapRectangle()))
								allObjects.get(i).shelterCollision(returnObjects.get(x));

						// Several type checks below can apply to one pair, since they are separate
						// ifs.
						if (Intersector.overlaps(allObjects.get(i).getBoundingRectangle(),
								returnObjects.get(x).getBoundingRectangle()))

						{
							
								if (returnObjects.get(x) instanceof Crab) {
									allObjects.get(i).toggleXDirection(returnObjects.get(x));

								}
								if (returnObjects.get(x) instanceof Jelly) {
									// Only this candidate is skipped, as is a star above the
									// screen below.
									if (returnObjects.get(x).getPosition().y > gameBuilder.getScreenY())
										continue;
									allObjects.get(i).toggleXDirection(returnObjects.get(x));

								}
								if (returnObjects.get(x) instanceof Star) {
									// A continue here also skips the pillar, orchant and eel
									// reactions for this candidate.
									if (returnObjects.get(x).getPosition().y < 0)
										continue;
									allObjects.get(i).toggleXDirection(returnObjects.get(x));

								}
							
								// Of all objects, only parts bounce off a shelter.
								if (returnObjects.get(x) instanceof Shelter) {
									if ((allObjects.get(i) instanceof Part))
										allObjects.get(i).toggleXDirection(returnObjects.get(x));
								}
								if (returnObjects.get(x) instanceof Part) {
									allObjects.get(i).toggleXDirection(returnObjects.get(x));
								}
								// Every object but an eel gets pillar handling.
								if ((returnObjects.get(x) instanceof Pillar) && !(allObjects.get(i) instanceof Eel))
									allObjects.get(i).pillarCollision(returnObjects.get(x));

								if (returnObjects.get(x) instanceof Orchant) {
									allObjects.get(i).toggleXDirection(returnObjects.get(x));
								}
								if (returnObjects.get(x) instanceof Eel) {
									allObjects.get(i).toggleXDirection(returnObjects.get(x));
								}
								
							}
						}

					 	
					}
					}

				}
	
		
		
		

	

	

	}

	public Pok getPok() {
		return pok;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public void dispose() {
		
		
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	/**
	 * Called once per running frame from updateRunning.
	 */
	public void counter() {
		if (timer > 0)
			timer--;
	}

	public GameState getCurrentState() {
		return currentState;
	}

	/**
	 * Lets callers move the world out of PAUSE or into any other state directly.
	 */
	public void setCurrentState(GameState state) {
		currentState = state;
		
	}
	

}
