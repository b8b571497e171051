/*
 * Sets the game up in a fixed order. The listener goes into AssetLoader before anything else.
 * create() then loads the assets, makes the ship and gives it its saved progress, and registers
 * the tween setup. Only after that does it show the title menu, which receives this game so it can
 * reach the ship and the tween manager.
 */
package com.lorbera.stardefender;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorbera.stardefender.gameobjects.Pok;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.helpers.GameEventListener;
import com.lorbera.stardefender.helpers.TableAccessor;
import com.lorbera.stardefender.screens.TitleMenu;

/**
 * The game: loads the assets, makes the player's ship with its saved progress and upgrades, and
 * opens the title menu. The platform's services reach the game through the GameEventListener.
 */
public class StarDefender extends Game {

	public TweenManager tweenManager;
	private Pok pok;

	public StarDefender(GameEventListener gameEventListener) {
		// Set here, before create(), so AssetLoader already holds it when load() runs.
		AssetLoader.gameEventListener = gameEventListener;
	}

	@Override
	public void create() {
		AssetLoader.load();
		pok = new Pok(0, 320, 40, 40);
		// The saved progress is attached to the ship before loadBuild runs.
		AssetLoader.loadData(pok);
		pok.loadBuild();
		// The menus slide their tables in and out. The tutor message's colour tween takes four
		// values; the Tween Engine pools its tweens, so the limit is raised before any is made.
		Tween.registerAccessor(Table.class, new TableAccessor());
		Tween.setCombinedAttributesLimit(4);
		tweenManager = new TweenManager();
		setScreen(new TitleMenu(this));
	}

	public Pok getPok() {
		return pok;
	}
}
