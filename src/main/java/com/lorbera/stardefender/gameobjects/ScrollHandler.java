/*
 * Advances every scrolling game object once per frame and recycles any that have scrolled off to
 * the left. update runs GameObject, which ticks the distance counter and then each object group
 * from the GameBuilder in a fixed order. A member is reset in the same frame it reports
 * isScrolledLeft. Bubbles move only while Pok reports finish time. Background layers are advanced
 * by GameScene, which update does not call, so its owner must call it separately.
 */
package com.lorbera.stardefender.gameobjects;

import com.lorbera.stardefender.gameobjects.background.Bubble;
import com.lorbera.stardefender.gameobjects.background.Far;
import com.lorbera.stardefender.gameobjects.background.Pike;
import com.lorbera.stardefender.gameobjects.background.Pipe;
import com.lorbera.stardefender.gameworld.GameBuilder;

import java.util.Random;

public class ScrollHandler {
	
	/**
	 * Source of every group; groups are read fresh on each frame, so a group replaced in the
	 * builder is used from the next update.
	 */
	private GameBuilder gameBuilder;
	private Random r;

	private float yPos;

	public ScrollHandler(float yPos, GameBuilder gameBuilder) {
		this.gameBuilder = gameBuilder;
	}



    /**
     * A null group is skipped. Groups run in this order: crabs, pillars, jellys, shelters, eels,
     * hyper energies, stars, orchants, parts, then bubbles. Each reset follows its update in the
     * same pass.
     */
    private void GameObject(float delta, Pok pok) {

        // The distance object follows the same rule as the groups: update, then reset once
        // scrolled left.
        gameBuilder.getDistance().update(delta);
        if (gameBuilder.getDistance().isScrolledLeft()) {
            gameBuilder.getDistance().reset();
        }

        if (gameBuilder.getCrabs() != null) {
            for (Crab crab : gameBuilder.getCrabs()) {
                crab.update(delta);
                if (crab.isScrolledLeft()) {
                    crab.reset();

                }


            }
        }
        if (gameBuilder.getPillars() != null) {
            for (Pillar scrollable : gameBuilder.getPillars()) {

                scrollable.update(delta);
                if (scrollable.isScrolledLeft()) {
                    // Pillar.reset redraws the gap and returns the pillar to y 0.
                    scrollable.reset();

                }


            }
        }

        if (gameBuilder.getJellys() != null) {
            for (Jelly jelly : gameBuilder.getJellys()) {

                jelly.update(delta);
                if (jelly.isScrolledLeft()) {
                    jelly.reset();

                }


            }
        }
        if (gameBuilder.getShelters() != null) {
            for (Shelter scrollable : gameBuilder.getShelters()) {
                scrollable.update(delta);
                if (scrollable.isScrolledLeft()) {
                    scrollable.reset();
                }
            }

        }

        if (gameBuilder.getEels() != null) {
            for (Eel scrollable : gameBuilder.getEels()) {
                scrollable.update(delta);
                if (scrollable.isScrolledLeft()) {
                    scrollable.reset();
                }
            }
        }
        if (gameBuilder.getHyperEnergies() != null) {
            for (HyperEnergy scrollable : gameBuilder.getHyperEnergies()) {
                scrollable.update(delta);
                if (scrollable.isScrolledLeft()) {
                    scrollable.reset();
                }
            }
        }
        if (gameBuilder.getStars() != null) {
            for (Star scrollable : gameBuilder.getStars()) {
                scrollable.update(delta);
                if (scrollable.isScrolledLeft()) {
                    scrollable.reset();
                }
            }
        }

        if (gameBuilder.getOrchants() != null) {
            for (Orchant orchant: gameBuilder.getOrchants()) {
                orchant.update(delta);
                if (orchant.isScrolledLeft()) {
                    orchant.reset();
                }
            }

        }

        if (gameBuilder.getParts() != null) {
            for (Part part : gameBuilder.getParts()) {
                part.update(delta);
                if (part.isScrolledLeft()) {
                    part.reset();
                }
            }

        }

        // Bubbles skip the isScrolledLeft test. Each one reaching y 0 or below costs one bubble
        // through decreaseBubbleCount and is moved back to y 700, so it counts again only after
        // falling to 0 once more.
        if(pok.isFinishTime()){
            if (gameBuilder.getBubbles() != null) {
                for (Bubble scrollable : gameBuilder.getBubbles()) {
                    scrollable.update(delta);
                    if(scrollable.position.y <= 0 ){
                        pok.decreaseBubbleCount();
                        scrollable.position.y = 700;
                    }
                }
            }
        }
    }
    /**
     * Advances the background layers in the order pipes, pikes, fars, with the same
     * update-then-reset rule; null groups are skipped.
     */
    public void GameScene(float delta, Pok pok) {

            if (gameBuilder.getPipes() != null) {
                for (Pipe scrollable : gameBuilder.getPipes()) {

                    scrollable.update(delta);
                    if (scrollable.isScrolledLeft()) {
                        scrollable.reset();

                    }
                }
            }



            if (gameBuilder.getPikes() != null) {
                for (Pike scrollable : gameBuilder.getPikes()) {
                    scrollable.update(delta);
                    if (scrollable.isScrolledLeft()) {
                        scrollable.reset();
                    }
                }

            }
            if (gameBuilder.getFars() != null) {
                for (Far scrollable : gameBuilder.getFars()) {
                    scrollable.update(delta);
                    if (scrollable.isScrolledLeft()) {
                        scrollable.reset();
                    }
                }

            }

    }

    /**
     * Moves only the game objects; background layers need a separate GameScene call.
     */
    public void update(float delta, Pok pok) {
        GameObject(delta, pok);
    }


    public void stop() {
	}
}
