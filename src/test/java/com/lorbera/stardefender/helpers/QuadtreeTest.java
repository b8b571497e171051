/*
 * Fills a quadtree over the 960x640 area, queries it with small and wide boxes, and checks which
 * objects retrieve returns before and after clear.
 */
package com.lorbera.stardefender.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.lorbera.stardefender.gameobjects.Part;
import com.lorbera.stardefender.gameobjects.Scrollable;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class QuadtreeTest {

	private static Scrollable at(float x, float y, float width, float height) {
		// The bounding rectangle is set to exactly the box given.
		Part part = new Part(x, y, (int) width, (int) height, 0, 640);
		part.getBoundingRectangle().set(x, y, width, height);
		return part;
	}

	@Test
	void retrieveFindsEveryObjectThatMayOverlapAfterTheTreeSplits() {
		Quadtree tree = new Quadtree(0, new Rectangle(0, 0, 960, 640));
		List<Scrollable> farAway = new ArrayList<Scrollable>();
		for (int i = 0; i < 12; i++) {
			// x runs from 600 to 820 at y 400, so all twelve lie in the upper-right quarter of the
			// area.
			Scrollable object = at(600 + i * 20, 400, 10, 10);
			farAway.add(object);
			tree.insert(object);
		}
		Scrollable nearLeft = at(100, 100, 20, 20);
		// It spans 470 to 490 and 310 to 330, across both centre lines at 480 and 320, so it fits
		// no single quarter.
		Scrollable straddling = at(470, 310, 20, 20);
		tree.insert(nearLeft);
		tree.insert(straddling);

		List<Scrollable> found = tree.retrieve(new ArrayList<Scrollable>(), at(90, 90, 40, 40));
		assertTrue(found.contains(nearLeft));
		assertTrue(found.contains(straddling));
		for (Scrollable object : farAway) {
			assertTrue(!found.contains(object));
		}

		// A query across the middle reaches into every quarter.
		found = tree.retrieve(new ArrayList<Scrollable>(), at(100, 300, 800, 200));
		assertTrue(found.containsAll(farAway));
		assertTrue(found.contains(nearLeft));

		tree.clear();
		assertEquals(0, tree.retrieve(new ArrayList<Scrollable>(), nearLeft).size());
	}
}
