/*
 * A libGDX Rectangle that owns a solid white 10x100 texture and adds bottom, centre and top
 * accessors for its y coordinate. The constructor builds the texture from a pixmap, sizes the
 * rectangle to match it and centres it vertically about y = 320. dispose frees the texture, which
 * otherwise stays allocated.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

public class Paddle extends Rectangle {

    Texture paddleImage;
    String name;
    Boolean tweening = false;

    public Paddle(String name, int xPos) {
        this.name = name;
        // Generate texture out of pixmap
        Pixmap paddlePixmap = new Pixmap(10, 100, Pixmap.Format.RGBA8888);
        paddlePixmap.setColor(Color.WHITE);
        paddlePixmap.fill();
        paddleImage = new Texture(paddlePixmap);
        paddlePixmap.dispose();

        // Set width and height from pixmap
        width = paddleImage.getWidth();
        height = paddleImage.getHeight();

        // Set x y location
        x = xPos;
        // With a height of 100 this gives y = 270, so the paddle spans 270 to 370.
        y = 320 - height / 2;
    }

    public Boolean getTweening() {
        return tweening;
    }

    public void setTweening(Boolean tweening) {
        this.tweening = tweening;
    }

    public void dispose() {
        paddleImage.dispose();
    }

    /**
     * Takes a centre and stores the bottom edge, the inverse of getCenterY, so 320 gives y = 270.
     */
    public void setCenterY(float posY) {
        y = posY - height / 2;
    }

    public float getTop() {
        return y + height;
    }

    public void setTop(float posY) {
        y = posY - height;
    }

    public float getCenterY() {
        return y + height / 2;
    }

}
