/*
 * Holds the message and header ids of one info table, keyed by index.
 */
package com.dravovio.game.engineri;

/**
 * The text of one info table of a level, found by the table's tag.
 */
public class InfoEntry
{
	public int index;
	public int messageId;
	public int headerId;
}
