package com.lorbera.stardefender;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.lorbera.stardefender.gameobjects.Pok;

/**
 * The game: holds the player's ship and the tween manager that the menus share.
 */
public class StarDefender extends Game {

	public TweenManager tweenManager;
	private Pok pok;

	@Override
	public void create() {
		tweenManager = new TweenManager();
	}

	public Pok getPok() {
		return pok;
	}
}
