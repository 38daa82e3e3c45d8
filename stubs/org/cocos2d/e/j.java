// Stand-in for the cocos2d engine: a sprite frame, the image of that name in the assets.
package org.cocos2d.e;

import java.io.DataInputStream;
import java.io.IOException;

public class j {
	protected String name;
	protected org.cocos2d.j.g size;

	public j(String name) {
		this.name = name;
		// a PNG's width and height stand at bytes 16 to 23
		try (DataInputStream png = new DataInputStream(c.e().b().getAssets().open(name))) {
			png.skipBytes(16);
			size = new org.cocos2d.j.g(png.readInt(), png.readInt());
		} catch (IOException exception) {
			throw new RuntimeException("no image " + name, exception);
		}
	}
}
