/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

public interface ConsumeFinishedListener {
	void onConsumeFinished(PurchaseRecord purchase, BillingResult result);
}
