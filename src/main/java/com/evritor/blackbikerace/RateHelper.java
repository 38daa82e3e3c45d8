package com.evritor.blackbikerace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the player to rate the game.
 */
public class RateHelper {
	// "Rate" calls the listener given; "Later" only closes the dialog.
	public static void showRateDialog(Activity activity, DialogInterface.OnClickListener rateListener) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_button, rateListener)
				.setNegativeButton(R.string.rate_later, null)
				.show();
	}
}
