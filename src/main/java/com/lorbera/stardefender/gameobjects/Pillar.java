/*
 * Represents one pillar whose hitbox is either its own rectangle or, when flagged as bottom, the
 * part of the 640-high column below a vertical gap. reset draws a new gap, narrowing it in
 * speedStyle, and returns the pillar to y 0. The gap fields are public and also have accessors.
 */
package com.lorbera.stardefender.gameobjects;

public class Pillar extends Scrollable {

	/**
	 * pillarVGAP is the current gap; pillarVGAPINT is its base and pillarVGAPRND its random span.
	 */
	public int pillarVGAP = 200;
	public int pillarVGAPINT = 200;
	public int pillarVGAPRND = 200;
    private boolean speedStyle = false;
    private float groundY;
    private boolean bottom;


	public Pillar(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);
        this.groundY =groundY;
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if(!isBottom()){
			boundingRectangle.set(position.x, position.y, width,height);
		}
		else{
			// Example: height 200 and gap 250 put the rectangle 450 above position.y with height
			// 190, which reaches 640 when position.y is 0, as reset leaves it.
			float bottomheight = 640.0F - (getHeight() + getPillarVGAP());
			boundingRectangle.set(position.x, position.y+ getHeight() + getPillarVGAP(), width, bottomheight);
		}
		
		
	}

	@Override
	public void reset() {
		super.reset();
		super.resize();
        // With speedStyle the gap narrows: INT 200 and RND 200 give 1..200. Otherwise the gap is
        // 200..399. pillarVGAPRND must be above zero.
        if(speedStyle){
            pillarVGAP = pillarVGAPINT - r.nextInt(pillarVGAPRND);
        }
        else {
            pillarVGAP = pillarVGAPINT + r.nextInt(pillarVGAPRND);
        }
		// Resets y to 0 and clears the scrolled-left flag directly after super.reset().
		position.y = 0;
		setScrolledLeft(false);
	}

    public boolean isSpeedStyle() {
        return speedStyle;
    }

    public void setSpeedStyle(boolean speedStyle) {
        this.speedStyle = speedStyle;
    }

    /**
     * Both getters return the raw position coordinates.
     */
    @Override
    public float getX() {
        return position.x ;
    }

    @Override
    public float getY() {
        return position.y ;
    }

    public int getPillarVGAP() {
        return pillarVGAP;
    }

    public void setPillarVGAP(int pillarVGAP) {
        this.pillarVGAP = pillarVGAP;
    }

    public int getPillarVGAPINT() {
        return pillarVGAPINT;
    }

    public void setPillarVGAPINT(int pillarVGAPINT) {
        this.pillarVGAPINT = pillarVGAPINT;
    }

    public int getPillarVGAPRND() {
        return pillarVGAPRND;
    }

    public void setPillarVGAPRND(int pillarVGAPRND) {
        this.pillarVGAPRND = pillarVGAPRND;
    }

    /**
     * The flag chooses which hitbox shape update builds.
     */
    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public boolean isBottom() {
        return bottom;
    }
}
