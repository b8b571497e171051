/*
 * Handles clicks on one upgrade button for the Pok instance. Below level 9 a click buys the
 * upgrade if funds allow, appends the level to the matching build list in getFishallureData, saves
 * and applies it through pok.build. At level 9 a click pays the cost to clear that list and reset
 * the build. setButton must run before any click, since it registers this listener and every
 * purchase or reset path touches button. A successful purchase or reset disables the button.
 */
package com.lorbera.stardefender.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorbera.stardefender.helpers.AssetLoader;
import com.lorbera.stardefender.screens.UpgradeMenu;

/**
 * This class is for handling UI events that is related to the Build capabilities
 * In-game currency will reduce upon upgrading.
 *
 */

public class GamePart extends ClickListener {
    private Color bombColor;
    private TextButton button;// the corresponding button
    private String name = "";	// name of the upgrade
    private String description = ""; // description of the upgrade
    /**
     * The type selects which build list and which pok.build methods a click uses, and defaults to
     * COOLING.
     */
    private AssetLoader.UpgradePart type = AssetLoader.UpgradePart.COOLING;	// type that this upgrade belongs to
    /**
     * Level 9 marks the reset entry; any other level is a purchase.
     */
    private int level = 0;	// level of the upgrade
    private int cost = 0;	// cost of the Upgrade
    private int base = 100;
    private Pok pok;
    
    public GamePart(Pok pok) {
        this.pok = pok;
    }
    
    public TextButton getButtonInstance() {
        return button;
    }

    /**
     * This checks if there is enough balance for the upgrade and, if so, pays for it
     * and disables the button
     * @return if enough or not
     */

    private boolean enoughFunds(int level){
        // The check is >=, so exact funds succeed. With 250 currency and cost 100, the button is
        // relabelled and disabled and 150 remains; with 90 nothing changes and false is returned.
        if (pok.getFishallureData().getInGameCurrency() >= cost) {
            button.setText(UpgradeMenu.UPGRADED);
            button.setDisabled(true);
            button.setTouchable(Touchable.disabled);
            pok.getFishallureData().setInGameCurrency(pok.getFishallureData().getInGameCurrency()-cost);
            return true;
        }else return false;
    }

    @Override
	public void clicked(InputEvent event, float x, float y) {
	 boolean reset = false;
	 
        // Each case follows the same pattern for its own build list. The level 9 reset branch
        // deducts the cost directly rather than through enoughFunds, so the button text is not
        // changed there.
        switch (type) {
            case ENGINE:
                if(this.level != 9) {
                	if (enoughFunds(this.level)){
                		// The level is appended and saved before the build applies it.
                		pok.getFishallureData().getCoreBuild().add(this.level);
                		pok.save();
                		pok.build.engineMap(this.level);
                	}
                }else if(pok.getFishallureData().getInGameCurrency() >= cost){
            		// Clearing the list removes every recorded level of this type before the build
            		// is reset and saved.
            		pok.getFishallureData().setInGameCurrency((pok.getFishallureData().getInGameCurrency() - cost));
                	pok.getFishallureData().getCoreBuild().clear();
                	pok.build.engineReset();
                	pok.save();
                	reset = true;
                }
            	break;
                
            case COOLING:
                if(this.level != 9) {
                	if (enoughFunds(this.level)){
                		pok.getFishallureData().getCoolingBuild().add(this.level);
                		pok.save();
                		pok.build.coolMap(this.level);
                	}
                }else if(pok.getFishallureData().getInGameCurrency() >= cost){
                	pok.getFishallureData().setInGameCurrency((pok.getFishallureData().getInGameCurrency() - cost));
                	pok.getFishallureData().getCoolingBuild().clear();
                	pok.build.coolReset();
                	pok.save();
                	reset = true;
                }
            	break;
            case HANDLING:
                if(this.level != 9) {
                	if (enoughFunds(this.level)){
                		pok.getFishallureData().getHandlingBuild().add(this.level);
                		pok.save();
                		pok.build.handlingMap(this.level);
                	}
                }else if(pok.getFishallureData().getInGameCurrency() >= cost){
                	pok.getFishallureData().setInGameCurrency((pok.getFishallureData().getInGameCurrency() - cost));	
                	pok.getFishallureData().getHandlingBuild().clear();
                	pok.build.handlingReset();
                	pok.save();
                	reset = true;
                }
            	break;
            case CPU:
                if(this.level != 9) {
                	if (enoughFunds(this.level)){
                		pok.getFishallureData().getCpuBuild().add(this.level);
                		pok.save();
                		pok.build.cpuMap(this.level);
                	}
                }else if(pok.getFishallureData().getInGameCurrency() >= cost){
                	pok.getFishallureData().setInGameCurrency((pok.getFishallureData().getInGameCurrency() - cost));
                	pok.getFishallureData().getCpuBuild().clear();
                	pok.build.cpuReset();
                	pok.save();
                	reset = true;
                }
                break;
            // Any other type leaves currency, data and button untouched.
            default:
                break;
        }
        
        // A reset disables the button here, keeping the label it had, while a purchase was already
        // disabled inside enoughFunds.
        if(reset) {
        	button.setDisabled(true);
			button.setTouchable(Touchable.disabled);
        }
    }
    
    /**
     * The button is kept and this listener is added to it, so its clicks reach clicked.
     */
    public void setButton(TextButton button) {
        this.button = button;
        this.button.addListener(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AssetLoader.UpgradePart getType() {
        return type;
    }

    public void setType(AssetLoader.UpgradePart type) {
        this.type = type;
    }

	public Color getBombColor() {
		return bombColor;
	}

	public void setBombColor(Color bombColor) {
		this.bombColor = bombColor;
	}

}
