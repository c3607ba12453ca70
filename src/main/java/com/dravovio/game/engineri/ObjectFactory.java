/*
 * Concrete factories build entities by type and attack entities, and they set up, release and
 * clear the pools those entities come from.
 */
package com.dravovio.game.engineri;

/**
 * Builds the level's entities from their types.
 */
public abstract class ObjectFactory extends EngineObject
{
	/**
	 * @param x left edge
	 * @param y bottom edge
	 * @return the entity, or null for a type this factory does not build
	 */
	public abstract GameEntity create(TypeCodeHolder type, float x, float y, boolean flipHorizontal, boolean flipVertical);

	public abstract GameEntity createAttack(float x, float y, boolean first);

	public abstract void initPools();

	public abstract void releaseAll();

	public abstract void clearPools();
}
