// Stand-in for the cocos2d engine: its view, a plain View that draws nothing and hands its
// touches to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class CCGLSurfaceView extends View {

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.cocos2d.e.c.e().onTouchEvent(event);
		return true;
	}
}
