/*
 * Dialog button handler that closes the dialog and then has the shop show its purchase-failed
 * message.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;

class ShopDialogDismissListener implements DialogInterface.OnClickListener {
	final ActivityShop activity;
	
	ShopDialogDismissListener(ActivityShop activityShop) {
		activity = activityShop;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showPurchaseFailed();
	}
}
