/*
 * Level outcomes and dialog requests that EventDispatcher posts to the result listener.
 */
package com.dravovio.game.engineri;

public enum EngineEvent
{
	EventPlayerWin,
	EventPlayerFail,
	EventShowDialog1
}
