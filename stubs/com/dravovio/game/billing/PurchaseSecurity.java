/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

import android.util.Base64;

/**
 * Payload encoding. The stand-in holds no key, so nothing is encrypted or decrypted: those calls
 * refuse with BillingException.
 */
public class PurchaseSecurity {
	public static String encodeBytes(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String decrypt(byte[] encoded) throws BillingException {
		throw new BillingException("no key in the billing stand-in");
	}

	public static String decryptPayload(String key, String payload) throws BillingException {
		throw new BillingException("no key in the billing stand-in");
	}

	public static String encrypt(String key, String text) throws BillingException {
		throw new BillingException("no key in the billing stand-in");
	}
}
