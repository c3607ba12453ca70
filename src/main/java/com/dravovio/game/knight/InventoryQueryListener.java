/*
 * Processes the inventory query result: on failure it shows an error and returns; on success each
 * product with a verified purchase record is either sent to consumeAsync or reset, then rewards
 * are refreshed and loading is hidden.
 */
package com.dravovio.game.knight;

import android.util.Log;
import com.dravovio.game.billing.BillingResult;
import com.dravovio.game.billing.Inventory;
import com.dravovio.game.billing.PurchaseRecord;

class InventoryQueryListener implements com.dravovio.game.billing.InventoryQueryListener {
	final ActivityPurchase purchase;
	
	InventoryQueryListener(ActivityPurchase purchase) {
		this.purchase	= purchase;
	}
	
	@Override
	public void onQueryFinished(BillingResult result, Inventory inventory) {
		Log.d("Purchase", "Query inventory finished.");
		if (result.isFailure()) {
			purchase.showError("Failed to query inventory: " + result);
			return;
		}
		
		Log.d("Purchase", "Query inventory was successful.");
		
		for (PurchaseItem purchaseItem : purchase.products) {
			// The lookup is by product name; a product with no record is left unchanged.
			PurchaseRecord purchaseRecord = inventory.getPurchase(purchaseItem.name);
			if (purchaseRecord != null && purchase.verifyPurchase(purchaseRecord)) {
				// Consumables go to the purchase's consume listener, which decides what to grant;
				// non-consumables with a record are reset instead.
				if (purchaseItem.isConsumable() && purchase.verifyPurchase(purchaseRecord)) {
					purchase.billingHelper.consumeAsync(inventory.getPurchase(purchaseItem.name), purchase.consumeFinishedListener);
				} else {
					purchaseItem.reset();
				}
			}
		}
		purchase.updateRewards();
		purchase.showLoading(false);
		Log.d("Purchase", "Initial inventory query finished; enabling main UI.");
	}
}
