package com.dravovio.game.engineri;

/**
 * The kind of the last contact that hit an entity.
 */
public enum HitType
{
	NONE,
	Hit,
	Launch,
	Repulsive
}
