/*
 * Implemented by a renderer; callers pass a world position, a size, a shape and a colour.
 */
package com.dravovio.game.engineri;

/**
 * Draws a debug shape at a world position; the collision code uses it while DebugLog is enabled.
 */
public interface DebugDrawer
{
	void draw(float x, float y, float width, float height, DebugShape shape, DebugColor color);
}
