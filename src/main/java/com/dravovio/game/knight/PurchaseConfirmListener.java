/*
 * Dialog button handler that closes the confirmation dialog, then passes the item, preferences and
 * price it was built with to the shop activity's completePurchase.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class PurchaseConfirmListener implements DialogInterface.OnClickListener{
	final ActivityShop activity;
	
	private final ShopItem item;
	private final SharedPreferences preferences;
	private final int price;
	
	PurchaseConfirmListener(ActivityShop activityShop,ShopItem shopItem, SharedPreferences prefs,int prc) {
		activity = activityShop;
		item = shopItem;
		preferences = prefs;
		price = prc;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		
		activity.completePurchase(item,preferences,price);
	}
}
