package com.dravovio.game.engineri;

/**
 * Held by the registry for the game's use; no part of the game reads it yet.
 */
public class InventoryState
{
}
