/*
 * Shapes a DebugDrawer can be asked to draw at a position.
 */
package com.dravovio.game.engineri;

public enum DebugShape
{
	Box,
	Circle
}
