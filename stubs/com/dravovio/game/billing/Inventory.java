/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

import java.util.HashMap;

/**
 * The purchases owned, by sku. The stand-in's inventory is always empty.
 */
public class Inventory {
	private final HashMap<String, PurchaseRecord> purchases = new HashMap<String, PurchaseRecord>();

	public PurchaseRecord getPurchase(String sku) {
		return purchases.get(sku);
	}
}
