// Stand-in for the LevelHelper level loader: its sprite tags.
package org.cocos2d.c;

public class d {
	public static final int DEFAULT_TAG = 0;
}
