/*
 * Runnable that shows the rate dialog through RateHelper, with a StoreLinkClickListener handling
 * the dialog's clicks.
 */
package com.evritor.blackbikerace.layers;

import com.evritor.blackbikerace.RateHelper;

class RateDialogTask implements Runnable {
	final MMenuLayer layer;

	RateDialogTask(MMenuLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void run() {
		RateHelper.showRateDialog(org.cocos2d.e.c.e().b(),
				new StoreLinkClickListener(this));
	}
}
