/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

public class BillingException extends Exception {
	public BillingException(String message) {
		super(message);
	}
}
