/*
 * Ordinals become component phase values; lower ordinals run earlier in an entity's frame.
 */
package com.dravovio.game.engineri;

/**
 * The order in which an entity runs its components each frame.
 */
public enum ComponentPhase
{
	THINK,
	PHYSICS,
	DRAW
}
