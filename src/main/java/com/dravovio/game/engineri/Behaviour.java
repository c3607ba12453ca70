/*
 * Gives each entity component a phase number, the THINK ordinal by default, which GameEntity.add
 * uses to order components. reset does nothing unless a subclass overrides it.
 */
package com.dravovio.game.engineri;

/**
 * A component of a GameEntity. The entity runs its components in the order of their phases
 * (ComponentPhase ordinals) and passes itself as the parent.
 */
public abstract class Behaviour extends EngineObject implements GameComponent
{
	private int phase = ComponentPhase.THINK.ordinal();

	public void setPhase(int phase)
	{
		this.phase = phase;
	}

	public int getPhase()
	{
		return phase;
	}

	@Override
	public void reset()
	{
	}
}
