/*
 * Gives every subclass one static registry, shared by all engine objects in the process.
 */
package com.dravovio.game.engineri;

/**
 * Base of the engine parts that reach the shared registry.
 */
public class EngineObject
{
	public static ComponentRegistry registry = new ComponentRegistry();
}
