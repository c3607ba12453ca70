/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

/**
 * Outcome of a billing call: a response code (0 is success) and its message.
 */
public class BillingResult {
	public static final int OK = 0;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ITEM_NOT_OWNED = 8;

	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return message + " (response " + response + ")";
	}
}
