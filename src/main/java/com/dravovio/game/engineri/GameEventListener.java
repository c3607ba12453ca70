/*
 * Receives a game event that carries a numeric code; ResultListener extends this interface.
 */
package com.dravovio.game.engineri;

public interface GameEventListener
{
	public void onGameEvent(CodeHolder event);
}
