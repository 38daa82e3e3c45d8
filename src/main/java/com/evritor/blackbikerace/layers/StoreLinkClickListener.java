/*
 * Opens AppState.storeUrl with an ACTION_VIEW intent whichever dialog button is clicked, since
 * which is ignored; nothing starts if org.cocos2d.e.c.e().b() returns null.
 */
package com.evritor.blackbikerace.layers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evritor.blackbikerace.util.AppState;

class StoreLinkClickListener implements DialogInterface.OnClickListener {
	final RateDialogTask parent;

	StoreLinkClickListener(RateDialogTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.storeUrl));
		if (org.cocos2d.e.c.e().b() != null) {
			org.cocos2d.e.c.e().b().startActivity(marketIntent);
		}							
	}
}
