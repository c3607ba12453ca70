/*
 * One process-wide volatile flag that any thread can read.
 */
package com.dravovio.game.engineri;

/**
 * Whether the running game has finished; cleared when a game thread starts or stops.
 */
public class GameStatus
{
	public static volatile boolean finished = false;
}
