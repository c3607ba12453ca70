/*
 * Handles the end of a consume call: on success it grants the product whose name matches the
 * consumed SKU, otherwise it shows the error, and in both cases it refreshes rewards and hides
 * loading.
 */
package com.dravovio.game.knight;

import android.util.Log;
import com.dravovio.game.billing.BillingResult;
import com.dravovio.game.billing.PurchaseRecord;

class ConsumeFinishedListener implements com.dravovio.game.billing.ConsumeFinishedListener {
	final ActivityPurchase purchase;
	
	ConsumeFinishedListener(ActivityPurchase purchase) {
		this.purchase	= purchase;
	}
	
	@Override
	public void onConsumeFinished(PurchaseRecord purchase, BillingResult result) {
		if (result.isSuccess()) {
			String sku = purchase.getSku();

			for (PurchaseItem item : this.purchase.products) {
				// Names must match the SKU exactly; only the first match is granted, and an
				// unknown SKU grants nothing.
				if (item.name.compareTo(sku) == 0) {
					item.grant();
					break;
				}
			}
			
		} else {
			this.purchase.showError("Error while consuming: " + result);
		}
		this.purchase.updateRewards();
		this.purchase.showLoading(false);
		Log.d("Purchase", "End consumption flow.");
	}
}
