/*
 * Handles the end of a purchase flow: a failed result shows an error, a verified consumable is
 * passed to consumeAsync, a verified non-consumable is granted at once, and an unverified purchase
 * shows an authenticity error.
 */
package com.dravovio.game.knight;

import android.util.Log;
import com.dravovio.game.billing.BillingResult;
import com.dravovio.game.billing.PurchaseRecord;

class PurchaseFinishedListener implements com.dravovio.game.billing.PurchaseFinishedListener {
	final ActivityPurchase purchase;
	
	PurchaseFinishedListener(ActivityPurchase purchase) {
		this.purchase	= purchase;
	}
	
	@Override
	public void onPurchaseFinished(BillingResult result, PurchaseRecord purchase) {
		Log.d("Purchase", "Purchase finished: " + result + ", purchase: " + purchase);
		
		if (result.isFailure()) {
			this.purchase.showError("Error purchasing: " + result);
			this.purchase.showLoading(false);
			return;
		} else if (this.purchase.verifyPurchase(purchase)) {
			Log.d("Purchase", "Purchase successful.");
			
			String sku = purchase.getSku();
			
			for (PurchaseItem item : this.purchase.products) {
				// Names must match the SKU exactly, and the first match ends the loop.
				if (item.name.compareTo(sku) == 0) {
					// Consumable items are consumed first; others are granted right away.
					if (item.isConsumable()) {
						// Loading stays shown on this path and is left for the consume step to
						// clear.
						this.purchase.billingHelper.consumeAsync(purchase, this.purchase.consumeFinishedListener);
					} else {
						item.grant();
						this.purchase.updateRewards();
						this.purchase.showLoading(false);
					}
					break;
				}
			}
		} else {
			this.purchase.showError("Error purchasing. Authenticity verification failed.");
			this.purchase.showLoading(false);
		}
	}
}
