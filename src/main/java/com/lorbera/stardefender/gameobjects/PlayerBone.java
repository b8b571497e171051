/*
 * Drives a Spriter player's animation sequence and bite sound as that player's listener. The
 * constructor takes the shared player from AssetLoader and sizes the actions array to noOfAction.
 * animationFinished steps through actions and marks the run complete at the last entry. On a later
 * finish it either regenerates a random run at maxSpeed or restarts the current one. UpdateHitBox
 * calls counter to count down the completion and sound timers, and the bite sound plays when the
 * sound timer reaches zero.
 */
package com.lorbera.stardefender.gameobjects;

import com.brashmonkey.spriter.Animation;
import com.brashmonkey.spriter.Mainline;
import com.brashmonkey.spriter.Player;
import com.brashmonkey.spriter.Point;
import com.brashmonkey.spriter.Timeline;
import com.lorbera.stardefender.helpers.AssetLoader;

import java.util.Random;

public class PlayerBone implements Player.PlayerListener {

    /**
     * Animation index for each step: entry 0 is always 0 and the rest are 1..MAXACTION. All
     * entries are 0 until generateActions first runs.
     */
    private int[] actions;
    private Timeline.Key.Bone body;
    private Timeline.Key.Bone head;
    private int maxSpeed;
    private int speed;
    private int noOfAction;
    private boolean defeated = false;
    final int MAXACTION = 3;
    int currentlevel = 1;
    int prelevel = 1;
    int currentaction = 0;
    boolean actionCompleted = false;
    /**
     * Number of counter calls left before actionCompleted is cleared.
     */
    int actioncompletedTimer = 0;
    private boolean shake = true;
    boolean injured;
    /**
     * Countdown to the next bite sound; it is set to 1000 after it reaches zero.
     */
    private int actionsoundTimer = 0;
    private Player player;
    private Random r;

    public PlayerBone(int noOfAction) {
        player = AssetLoader.playerBomb;
        this.noOfAction = noOfAction;
        actions = new int[this.noOfAction];
        r = new Random();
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

    public void setNoOfAction(int noOfAction) {
        this.noOfAction = noOfAction;
    }

    public int getActionsoundTimer() {
        return actionsoundTimer;
    }



    /**
     * Each anchor getter looks the bone up on every call and returns its position. Both fin
     * getters overwrite body.
     */
    public Point getFinBodyAnchor() {
        body = player.getBone("bone_002");
        return body.position;
    }

    public Point getBaseFinAnchor() {
        body = player.getBone("bone_tail");
        return body.position;
    }

    public Point getCPUAnchor() {
        head = player.getBone("bone_000");
        return head.position;
    }

    /**
     * Both accessors lock on this object.
     */
    public synchronized boolean isActionCompleted() {
        return actionCompleted;
    }

    public synchronized void setActionCompleted(boolean actionCompleted) {
        this.actionCompleted = actionCompleted;
    }

    public void setInjured(boolean attacked) {
        injured = attacked;
    }


    private void generateActions() {
        actions[0] = 0;

        // Starts at index 1 because index 0 is fixed. With MAXACTION 3, each entry is 1..3.
        for (int i = 1; i < noOfAction; i++) {
            actions[i] = r.nextInt(MAXACTION) + 1;

        }
    }

    /**
     * Example: after the timer is set to 80, the 80th call drops it from 1 to 0 and the sound
     * plays; the next call sets it to 1000.
     */
    public void UpdateHitBox(float delta) {
            counter();

            if (actionsoundTimer == 0) {

                AssetLoader.biteSound.play();

            }

    }

    @Override
    public void preProcess(Player player) {

    }

    @Override
    public void postProcess(Player player) {

    }

    @Override
    public void mainlineKeyChanged(Mainline.Key prevKey, Mainline.Key newKey) {

    }

    @Override
    public void animationChanged(Animation oldAnim, Animation newAnim) {

    }

    @Override
    public void animationFinished(Animation animation) {
        if (!defeated) {
            // Example: with noOfAction 4, indices 0..3 play in turn, and reaching 3 marks the run
            // complete and sets the timer to 480. With noOfAction 1, the else branch always runs.
            if (!isActionCompleted() && currentaction < noOfAction - 1) {
                currentaction++;
                if (currentaction == noOfAction - 1) {
                    setActionCompleted(true);
                    actioncompletedTimer = 480;
                }
            } else {
                // prelevel and currentlevel both start at 1. When they match, a new random run
                // starts at maxSpeed; otherwise the same run replays from 0.
                if (prelevel == currentlevel) {
                    player.speed = maxSpeed;
                    generateActions();
                    currentaction = 0;
                } else {
                    currentaction = 0;
                }
            }
            player.setAnimation(actions[currentaction]);
        }
        else {
            // A defeated player switches to animation 4 instead of following actions.
            player.setAnimation(4);

        }
        // Actions 2 and 3 schedule the bite sound 80 counter calls later, or 50 when the player
        // runs at maxSpeed.
        if (actions[currentaction] == 2 || actions[currentaction] == 3) {
            actionsoundTimer = 80;
            if (player.speed == maxSpeed) {
                actionsoundTimer = 50;
            }
        }


    }

    public Player getPlayer() {
        return player;
    }

    public void counter() {
        // Once the timer is 0, every call copies currentlevel into prelevel and clears
        // actionCompleted.
        if (actioncompletedTimer > 0) {
            actioncompletedTimer--;
        } else {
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
