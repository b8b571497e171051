/*
 * insert pushes each object as deep as its rectangle fits, and splits a full node on the spot,
 * moving down whatever fits. retrieve walks only the quarters that overlap the query rectangle. An
 * object outside the root bounds, or straddling a border, stays in the list of the node where it
 * stopped.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.math.Rectangle;
import com.lorbera.stardefender.gameobjects.Scrollable;

import java.util.ArrayList;
import java.util.List;

/**
 * Region quadtree over the objects' bounding rectangles. A node splits into four once it holds
 * more than MAX_OBJECTS; an object that fits wholly inside one quarter moves down into it, any
 * other stays in the node.
 */
public class Quadtree {

	private static final int MAX_OBJECTS = 10;
	/**
	 * Nodes at level 5 never split and keep any number of objects.
	 */
	private static final int MAX_LEVELS = 5;

	private final int level;
	private final Rectangle bounds;
	private final List<Scrollable> objects = new ArrayList<Scrollable>();
	/**
	 * Null until this node splits; from then on it always holds four quarters.
	 */
	private Quadtree[] nodes;

	public Quadtree(int level, Rectangle bounds) {
		this.level = level;
		this.bounds = bounds;
	}

	public void clear() {
		objects.clear();
		// Drops the children as well, so the next inserts rebuild the tree below this node.
		nodes = null;
	}

	public void insert(Scrollable object) {
		Rectangle rect = object.getBoundingRectangle();
		if (nodes != null) {
			int index = getIndex(rect);
			if (index != -1) {
				nodes[index].insert(object);
				return;
			}
		}
		objects.add(object);

		// A node splits only once; after that it keeps every straddling object in its own list
		// with no limit.
		if (nodes == null && objects.size() > MAX_OBJECTS && level < MAX_LEVELS) {
			split();
			// Copied because insert adds back into objects. For example, eleven objects at the
			// root with four wholly inside quarter 1 leave seven in the root list.
			List<Scrollable> kept = new ArrayList<Scrollable>(objects);
			objects.clear();
			for (Scrollable each : kept) {
				insert(each);
			}
		}
	}

	/**
	 * Adds every inserted object whose rectangle may overlap the given object's: those held on the
	 * way down, and all of every quarter the rectangle reaches into.
	 */
	public List<Scrollable> retrieve(List<Scrollable> returnObjects, Scrollable object) {
		retrieve(returnObjects, object.getBoundingRectangle());
		return returnObjects;
	}

	private void retrieve(List<Scrollable> returnObjects, Rectangle rect) {
		// returnObjects is never cleared here, so a caller reusing a list must clear it; the query
		// object itself is included if it was inserted.
		returnObjects.addAll(objects);
		if (nodes != null) {
			for (Quadtree node : nodes) {
				if (node.bounds.overlaps(rect)) {
					node.retrieve(returnObjects, rect);
				}
			}
		}
	}

	private void split() {
		float halfWidth = bounds.width / 2;
		float halfHeight = bounds.height / 2;
		float x = bounds.x;
		float y = bounds.y;
		// Quarter 0 has the larger x and smaller y, 1 both smaller, 2 the smaller x and larger y,
		// 3 both larger. A 960x640 root gives 480x320 quarters, with 0 starting at (480, 0).
		nodes = new Quadtree[] {
				new Quadtree(level + 1, new Rectangle(x + halfWidth, y, halfWidth, halfHeight)),
				new Quadtree(level + 1, new Rectangle(x, y, halfWidth, halfHeight)),
				new Quadtree(level + 1, new Rectangle(x, y + halfHeight, halfWidth, halfHeight)),
				new Quadtree(level + 1, new Rectangle(x + halfWidth, y + halfHeight, halfWidth, halfHeight)) };
	}

	/**
	 * The quarter that wholly contains the rectangle, or -1 when it straddles a border or lies
	 * outside.
	 */
	private int getIndex(Rectangle rect) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i].bounds.contains(rect)) {
				return i;
			}
		}
		return -1;
	}
}
