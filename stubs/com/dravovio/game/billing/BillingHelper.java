/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Answers at once and unpaid: setup succeeds, the inventory is empty, a purchase flow fails and
 * nothing can be consumed. Only a test's own setPurchaseForTests call makes a flow report a
 * purchase.
 */
public class BillingHelper {
	private boolean debugLogging;
	private PurchaseRecord testPurchase;

	public BillingHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	/**
	 * For tests only, no app code calls it: the next purchase flow reports this purchase.
	 */
	public void setPurchaseForTests(PurchaseRecord purchase) {
		testPurchase = purchase;
	}

	public void startSetup(SetupFinishedListener listener) {
		log("startSetup");
		listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(InventoryQueryListener listener) {
		log("queryInventoryAsync");
		listener.onQueryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."),
				new Inventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener, String payload) {
		log("launchPurchaseFlow " + sku);
		if (testPurchase != null) {
			PurchaseRecord purchase = testPurchase;
			testPurchase = null;
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Purchased."), purchase);
		} else {
			listener.onPurchaseFinished(new BillingResult(BillingResult.BILLING_UNAVAILABLE,
					"Billing service unavailable."), null);
		}
	}

	public void consumeAsync(PurchaseRecord purchase, ConsumeFinishedListener listener) {
		log("consumeAsync");
		listener.onConsumeFinished(purchase,
				new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned."));
	}

	/**
	 * No store activity is ever started, so no result is this helper's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		log("dispose");
	}

	private void log(String message) {
		if (debugLogging) {
			Log.d("BillingHelper", message);
		}
	}
}
