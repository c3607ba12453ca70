/*
 * GameEntity.type holds one of these, and the object factory builds entities from it.
 */
package com.dravovio.game.engineri;

/**
 * An object type with the id that level files name it by.
 */
public interface TypeCodeHolder
{
	public int getTypeId();
}
