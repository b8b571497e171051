/*
 * Each referenced image is read from the Spriter data's folder into its own Texture and wrapped in
 * a Sprite; dispose frees those textures before the base loader clears its resources.
 */
package com.lorbera.stardefender.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.FileReference;
import com.brashmonkey.spriter.Loader;

/**
 * Loads each image file that the Spriter data names, from the folder of the data file, as a
 * Sprite.
 */
public class LibGdxLoader extends Loader<Sprite> {

	public LibGdxLoader(Data data) {
		super(data);
	}

	@Override
	protected Sprite loadResource(FileReference ref) {
		String name = data.getFile(ref).name;
		// root and the file name are joined with "/", so a name that includes subfolders is read
		// relative to root.
		return new Sprite(new Texture(Gdx.files.internal(root + "/" + name)));
	}

	@Override
	public void dispose() {
		for (Sprite sprite : resources.values()) {
			sprite.getTexture().dispose();
		}
		super.dispose();
	}
}
