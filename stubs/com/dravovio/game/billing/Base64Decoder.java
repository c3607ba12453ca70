/*
 * Stand-in for the store's billing service, which is not rebuilt here. It answers unpaid.
 */
package com.dravovio.game.billing;

import android.util.Base64;

/**
 * Plain Base64 decoding.
 */
public class Base64Decoder {
	public static byte[] decode(String text) throws BillingException {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new BillingException("bad Base64: " + e.getMessage());
		}
	}
}
