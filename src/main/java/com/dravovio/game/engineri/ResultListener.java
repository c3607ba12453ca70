/*
 * EventDispatcher calls onEvent on the main thread; HudState calls onHeartsChanged directly on
 * whatever thread refreshes it.
 */
package com.dravovio.game.engineri;

/**
 * The screen that hosts the game: told of game events, level end events, hearts and level loads.
 */
public interface ResultListener extends GameEventListener
{
	public void onEvent(EngineEvent event, int index);

	public void onHeartsChanged(HeartState state);

	public void onLevelLoaded(int objectCount);
}
