/*
 * Tracks a target entity's centre. Every read and every update re-reads the target, so the stored
 * position stays current. With no target, the last position is kept, or 0 after reset.
 */
package com.dravovio.game.engineri;

/**
 * The centre of the view: the centre of its target, or where the target was last seen.
 */
public class CameraSystem implements GameComponent
{
	private GameEntity target;
	private float x;
	private float y;

	public void setTarget(GameEntity target)
	{
		this.target = target;
		follow();
	}

	public float getX()
	{
		follow();
		return x;
	}

	public float getY()
	{
		follow();
		return y;
	}

	private void follow()
	{
		GameEntity t = target;
		if (t != null)
		{
			x = t.getCenterX();
			y = t.position.y + t.height / 2;
		}
	}

	@Override
	public void reset()
	{
		target = null;
		x = 0;
		y = 0;
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		follow();
	}
}
