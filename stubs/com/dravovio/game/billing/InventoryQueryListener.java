/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

public interface InventoryQueryListener {
	void onQueryFinished(BillingResult result, Inventory inventory);
}
