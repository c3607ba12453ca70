/*
 * Gives an event the integer code that identifies it to listeners.
 */
package com.dravovio.game.engineri;

/**
 * An event with a numeric code.
 */
public interface CodeHolder
{
	public int getValue();
}
