/*
 * Implemented by everything the loop drives, from the root SceneGroup down to an entity's
 * components, which receive the entity as their parent.
 */
package com.dravovio.game.engineri;

/**
 * A part of the game that is updated once per frame and can be reset between levels.
 */
public interface GameComponent
{
	public void reset();

	/**
	 * @param timeDelta seconds since the previous frame
	 * @param parent the object that runs this component (the entity for entity components), or null
	 */
	public void update(float timeDelta, Object parent);
}
