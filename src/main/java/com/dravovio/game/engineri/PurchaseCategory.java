/*
 * Static wrappers: sign defers to Math.signum, and isNear tests an inclusive tolerance, so
 * isNear(1, 1.5, 0.5) is true.
 */
package com.dravovio.game.engineri;

/**
 * Small float helpers.
 */
public class PurchaseCategory
{
	/**
	 * 1 for positive, -1 for negative, 0 for zero.
	 */
	public static float sign(float value)
	{
		return Math.signum(value);
	}

	public static boolean isNear(float a, float b, float epsilon)
	{
		return Math.abs(a - b) <= epsilon;
	}
}
