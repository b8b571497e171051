/*
 * Only the ship's player takes the custom path. For it, each object that refers to an image has
 * its file reference remapped through both slots before drawing; any other player uses Spriter's
 * own drawing. The shape methods forward to the shape renderer, which its caller must also have
 * begun.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.brashmonkey.spriter.Drawer;
import com.brashmonkey.spriter.Entity;
import com.brashmonkey.spriter.Loader;
import com.brashmonkey.spriter.Player;
import com.brashmonkey.spriter.Timeline;

import java.util.Iterator;

/**
 * Draws a Spriter player on a batch that its caller has already begun, and its debug shapes with
 * the shape renderer. The ship's player has its engine and cooling maps applied in that order.
 */
public class LibGdxDrawer extends Drawer<Sprite> {

	private final SpriteBatch batch;
	private final ShapeRenderer renderer;

	public LibGdxDrawer(Loader<Sprite> loader, SpriteBatch batch, ShapeRenderer renderer) {
		super(loader);
		this.batch = batch;
		this.renderer = renderer;
	}

	@Override
	public void draw(Player player) {
		if (!(player instanceof BombPlayer)) {
			super.draw(player);
			return;
		}
		Entity.CharacterMap[] maps = ((BombPlayer) player).characterMaps;
		Iterator<Timeline.Key.Object> objects = player.objectIterator();
		while (objects.hasNext()) {
			Timeline.Key.Object object = objects.next();
			// Objects with no image file are skipped entirely.
			if (object.ref.hasFile()) {
				// Maps apply in array order, each to the reference the previous one produced, so
				// cooling (1) remaps what engine (0) left.
				for (Entity.CharacterMap map : maps) {
					if (map != null) {
						object.ref.set(map.get(object.ref));
					}
				}
				draw(object);
			}
		}
	}

	@Override
	public void draw(Timeline.Key.Object object) {
		Sprite sprite = loader.get(object.ref);
		// Pivots are fractions of the sprite size. A 40x20 sprite with pivot (0.5, 0.5) is placed
		// 20 left and 10 below the object's position, and turns and scales about that point.
		float pivotX = sprite.getWidth() * object.pivot.x;
		float pivotY = sprite.getHeight() * object.pivot.y;
		sprite.setPosition(object.position.x - pivotX, object.position.y - pivotY);
		sprite.setOrigin(pivotX, pivotY);
		sprite.setRotation(object.angle);
		sprite.setScale(object.scale.x, object.scale.y);
		// The tint stays white, so only the object's alpha changes how the sprite looks.
		sprite.setColor(1f, 1f, 1f, object.alpha);
		sprite.draw(batch);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		renderer.setColor(r, g, b, a);
	}

	@Override
	public void line(float x1, float y1, float x2, float y2) {
		renderer.line(x1, y1, x2, y2);
	}

	@Override
	public void rectangle(float x, float y, float width, float height) {
		renderer.rect(x, y, width, height);
	}

	@Override
	public void circle(float x, float y, float radius) {
		renderer.circle(x, y, radius);
	}
}
