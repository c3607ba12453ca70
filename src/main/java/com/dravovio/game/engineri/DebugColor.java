/*
 * Colours a DebugDrawer can be asked to use for a shape.
 */
package com.dravovio.game.engineri;

public enum DebugColor
{
	Red,
	COLOR_BLUE,
	COLOR_OUTLINE
}
