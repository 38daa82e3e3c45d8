/*
 * Base layer that hands subclasses the k.a() instance through the protected cache field.
 */
package com.evritor.blackbikerace.layers;

import org.cocos2d.e.k;
import org.cocos2d.layers.CCLayer;

public class CacheLayer extends CCLayer {
	protected k cache;

	public CacheLayer(){
		cache = k.a();  
	}
}
