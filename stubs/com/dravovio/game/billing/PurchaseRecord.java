/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

/**
 * One purchase as the store reports it: the product's sku and the payload sent with the flow.
 */
public class PurchaseRecord {
	private final String sku;
	private final String payload;

	public PurchaseRecord(String sku, String payload) {
		this.sku = sku;
		this.payload = payload;
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}
}
