// Stand-in for the cocos2d engine: a text label. It keeps its string; the font file is not read.
package org.cocos2d.opengl;

public class CCBitmapFontAtlas extends org.cocos2d.e.g {
	protected String string;

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fontFile) {
		CCBitmapFontAtlas label = new CCBitmapFontAtlas();
		label.setString(string);
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}
}
