/*
 * Drives a Spriter-animated boss through a list of randomly chosen animation indices, keeps five
 * hit rectangles on its skeleton bones and owns three pillars. UpdateHitBox advances the player,
 * moves each rectangle to a bone position plus a fixed offset, updates the pillars and ticks the
 * counters. Registered as the player's listener, animationFinished steps to the next action or
 * restarts the list. setInjured raises the level up to 3 and marks the boss defeated on the hit
 * after that. actionCompleted is read and written through synchronized accessors.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.brashmonkey.spriter.Timeline;
import com.lorbera.stardefender.helpers.AssetLoader;

import java.util.Arrays;
import java.util.Random;

public class CrabBoss implements Player.PlayerListener {
	private int speed;
	private int maxSpeed;
	private boolean shake = false;
	private boolean defeated = false;
	/**
	 * Random actions are drawn from 1 to MAXACTION, that is 1 to 3.
	 */
	final int MAXACTION = 3;
	int currentlevel = 1;
	/**
	 * prelevel trails currentlevel until counter syncs it; while they differ, a finished list
	 * restarts without being regenerated.
	 */
	int prelevel = 1;
	int currentaction = 0;
	boolean actionCompleted = false;
	int actioncompletedTimer = 0;

	private int actionsoundTimer = 0;
	Player player;
	private Timeline.Key.Bone body;
	private Timeline.Key.Bone leftArm;
	private Timeline.Key.Bone leftclaw;

	private Timeline.Key.Bone rightArm;
	private Timeline.Key.Bone rightclaw;

	private Rectangle bodyRect;
	private Rectangle leftArmRect;
	private Rectangle leftclawRect;
	private Rectangle rightArmRect;
	private Rectangle rightclawRect;

	private Pillar leftPillar;
	private Pillar rightPillar;
	private Pillar bottomPillar;

	/**
	 * Length of actions; index 0 is always 0.
	 */
	private int noOfAction;// how many action should it have
	private int[] actions;

	private Random r;

	public CrabBoss(int noOfAction) {
		player = AssetLoader.playerBomb;
		body = player.getBone("bone_000");
		leftArm = player.getBone("bone_016");
		leftclaw = player.getBone("bone_017");

		rightArm = player.getBone("bone_015");
		rightclaw = player.getBone("bone_018");

		// Rectangle sizes are fixed here and only their positions change later. These first
		// positions come from bones of AssetLoader.playerBomb, which are read before player is
		// replaced, and UpdateHitBox overwrites them from the new player's bones.
		bodyRect = new Rectangle(body.position.x, body.position.y, 800, 130);
		leftArmRect = new Rectangle(leftArm.position.x, leftArm.position.y, 80, 140);
		leftclawRect = new Rectangle(leftclaw.position.x, leftArm.position.y, 200, 170);

		rightArmRect = new Rectangle(rightArm.position.x, leftArm.position.y, 80, 140);
		rightclawRect = new Rectangle(rightclaw.position.x, leftArm.position.y, 200, 170);

		// The new player starts on animation 0, the idle first action, at speed 5.
		player = new Player(AssetLoader.bossCrabData.getEntity(0));
		player.setScale(1.1f);
		player.setPosition(470, 640);
		player.addListener(this);
		currentaction = 0;
		player.setAnimation(currentaction);

		player.speed = 5;
		player.flipY();
		leftPillar = new Pillar(-250f, 0, 400, 640, 0, 640);
		rightPillar = new Pillar(800, 0, 400, 640, 0, 640);
		bottomPillar = new Pillar(0, 380, 960, 640, 0, 640);

		this.noOfAction = noOfAction;
		// noOfAction must be at least 1, because generateActions always writes actions[0].
		actions = new int[this.noOfAction];

		r = new Random();
		generateActions();

	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getNoOfAction() {
		return noOfAction;
	}

	/**
	 * Arrays.copyOf truncates or pads with zeros, so growing from 3 to 5 leaves actions[3] and
	 * actions[4] at 0 until generateActions runs again.
	 */
	public void setNoOfAction(int noOfAction) {
		this.noOfAction = noOfAction;
		actions = Arrays.copyOf(actions, this.noOfAction);
	}

	public int getActionsoundTimer() {
		return actionsoundTimer;
	}

	public synchronized boolean isActionCompleted() {
		return actionCompleted;
	}

	public synchronized void setActionCompleted(boolean actionCompleted) {
		this.actionCompleted = actionCompleted;
	}

	public Pillar getLeftPillar() {
		return leftPillar;
	}

	public void setLeftPillar(Pillar leftPillar) {
		this.leftPillar = leftPillar;
	}

	public Pillar getRightPillar() {
		return rightPillar;
	}

	public void setRightPillar(Pillar rightPillar) {
		this.rightPillar = rightPillar;
	}

	public Pillar getBottomPillar() {
		return bottomPillar;
	}

	public void setBottomPillar(Pillar bottomPillar) {
		this.bottomPillar = bottomPillar;
	}

	private void generateActions()

	{
		//first action is always idle
		actions[0] = 0;
		// Every slot after the first gets an index from 1 to 3; index 4, which setInjured and the
		// defeated state play, is never drawn here.
		for (int i = 1; i < noOfAction; i++) {
			actions[i] = r.nextInt(MAXACTION) + 1;
		}

	}

	boolean injured;

	/**
	 * A hit plays animation 4 and the bite sound. From level 1, the first hit gives level 2, the
	 * second gives level 3 and the third sets defeated. Each hit below level 3, and every call
	 * with false, sets speed to maxSpeed, regenerates actions and restarts at action 0.
	 */
	public void setInjured(boolean attacked) {
		injured = attacked;
		if (attacked) {
			player.setAnimation(4);
			if (!AssetLoader.isDisableSound())
				AssetLoader.biteSound.play();

			if (currentlevel < 3) {
				currentlevel++;
				speed = maxSpeed;
				player.speed = speed;
				generateActions();
				setActionCompleted(false);
				currentaction = 0;
			} else {
				defeated = true;

			}
		} else {
			injured = false;
			speed = maxSpeed;
			player.speed = speed;
			generateActions();
			setActionCompleted(false);
			currentaction = 0;
		}

	}

	public void UpdateHitBox(float delta) {
		player.update();
		body = player.getBone("bone_000");
		leftArm = player.getBone("bone_016");
		leftclaw = player.getBone("bone_017");

		rightArm = player.getBone("bone_015");
		rightclaw = player.getBone("bone_018");

		// Each offset is a fixed pixel shift from the bone position to the rectangle's corner.
		bodyRect.setPosition(body.position.x - 380, body.position.y - 260);
		leftArmRect.setPosition(leftArm.position.x - 130, leftArm.position.y - 170);
		leftclawRect.setPosition(leftclaw.position.x - 48, leftclaw.position.y - 110);

		rightArmRect.setPosition(rightArm.position.x, rightArm.position.y - 150);
		rightclawRect.setPosition(rightclaw.position.x - 173, rightclaw.position.y - 100);

		leftPillar.update(delta);
		rightPillar.update(delta);
		bottomPillar.update(delta);

		counter();
		// The sound plays on the frame counter brings the timer down to 0. On the next frame
		// counter sees 0 and reloads 1000, so the sound plays once per countdown. The timer starts
		// at 0, which is reloaded on the first call, so no sound plays then.
		if (actionsoundTimer == 0 && !AssetLoader.isDisableSound()) {
			AssetLoader.biteSound.play();

		}
	}

	@Override
	public void animationFinished(Animation animation) {

		if (!defeated) {
			if (!isActionCompleted()) {

				// Advancing onto the last index marks the list completed and loads 480 ticks into
				// actioncompletedTimer.
				if (currentaction < noOfAction - 1) {
					currentaction++;
					if (currentaction == noOfAction - 1) {
						setActionCompleted(true);
						//just a marker before generating another set of action
						actioncompletedTimer = 60 * 8;
					}

				} else {
					// With no level change since counter last synced prelevel, the list is
					// regenerated at maxSpeed; after a level change it restarts at 0 and reuses
					// the actions setInjured already generated.
					if (prelevel == currentlevel) {
						player.speed = maxSpeed;
						generateActions();
						currentaction = 0;
					} else {
						currentaction = 0;

					}

				}
				player.setAnimation(actions[currentaction]);

			} else {
				if (prelevel == currentlevel) {
					player.speed = maxSpeed;
					generateActions();
					currentaction = 0;
				} else {
					currentaction = 0;

				}
				player.setAnimation(actions[currentaction]);
			}

		} else {
			// Once defeated, each finished animation is replaced by animation 4.
			player.setAnimation(4);
		}

		// Actions 2 and 3 arm the sound timer at 80 ticks, or 50 at maxSpeed, and stop shaking;
		// action 1 starts shaking; action 0 leaves shake unchanged.
		if (actions[currentaction] == 2 || actions[currentaction] == 3) {
			actionsoundTimer = 80;
			if (player.speed == maxSpeed) {
				actionsoundTimer = 50;
			}
			shake = false;
		} else if (actions[currentaction] == 1) {
			shake = true;
		}

	}

	@Override
	public void animationChanged(Animation oldAnim, Animation newAnim) {

	}

	/**
	 * Called each time right before applying the animation.
	 */
	@Override
	public void preProcess(Player player) {

	}

	/**
	 * Called each time right after applying the animation.
	 */
	@Override
	public void postProcess(Player player) {

	}

	/**
	 * Called when a player's mainline key changed.
	 */
	@Override
	public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {
	}

	public Player getPlayer() {
		return player;
	}

	public Rectangle getBodyRect() {
		return bodyRect;
	}

	public void setBodyRect(Rectangle bodyRect) {
		this.bodyRect = bodyRect;
	}

	public Rectangle getLeftArmRect() {
		return leftArmRect;
	}

	public void setLeftArmRect(Rectangle leftArmRect) {
		this.leftArmRect = leftArmRect;
	}

	public Rectangle getLeftclawRect() {
		return leftclawRect;
	}

	public void setLeftclawRect(Rectangle leftclawRect) {
		this.leftclawRect = leftclawRect;
	}

	public Rectangle getRightArmRect() {
		return rightArmRect;
	}

	public void setRightArmRect(Rectangle rightArmRect) {
		this.rightArmRect = rightArmRect;
	}

	public Rectangle getRightclawRect() {
		return rightclawRect;
	}

	public void setRightclawRect(Rectangle rightclawRect) {
		this.rightclawRect = rightclawRect;
	}

	public void counter() {

		// While the completed timer runs, actionCompleted stays as set. After it reaches 0, each
		// tick syncs prelevel and clears actionCompleted.
		if (actioncompletedTimer > 0)
			actioncompletedTimer--;

		else {
			prelevel = currentlevel;
			setActionCompleted(false);

		}

		if (actionsoundTimer > 0) {

			actionsoundTimer--;
		} else {
			actionsoundTimer = 1000;

		}

	}

	public boolean isDefeated() {
		return defeated;
	}

	public boolean isShake() {
		return shake;
	}

	public void setShake(boolean shake) {
		this.shake = shake;
	}

}
