/*
 * The states an entity's behaviour can be in; INVALID is the value after construction or reset.
 */
package com.dravovio.game.engineri;

public enum EntityAction
{
	INVALID,
	IDLE,
	MOVE,
	MOVE_FAST,
	JUMP,
	FLY,
	ATTACK,
	HIT_REACT,
	DEATH,
	FROZEN,
	WIN
}
