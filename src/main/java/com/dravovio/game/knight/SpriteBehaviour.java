/*
 * Draws an entity as one stretched image. setImage fetches the image from the texture library and
 * sizes the sprite to the entity's box. update then queues it every frame at the entity's position
 * with the stored priority.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.Behaviour;
import com.dravovio.game.engineri.ComponentPhase;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.draw.ImageRegion;
import com.dravovio.game.engineri.draw.Sprite;
import com.dravovio.game.engineri.pool.PooledItem;

/**
 * Puts its entity's sprite on the render queue each frame, at the entity's position.
 */
class SpriteBehaviour extends Behaviour implements PooledItem
{
	private final Sprite sprite = new Sprite();
	private int priority;

	public SpriteBehaviour()
	{
		setPhase(ComponentPhase.DRAW.ordinal());
	}

	/**
	 * The drawable stretched over the entity's box.
	 */
	void setImage(int resId, GameEntity entity, int priority)
	{
		ImageRegion image = registry.textureLibrary.getImage(resId);
		sprite.setImage(image);
		// The source is the whole image and the target is the box cut to int, so a 96 by 16 island
		// over a 32 by 32 image is drawn three times wide and half as tall.
		sprite.setSourceSize(image.width, image.height);
		sprite.setWidth((int) entity.width);
		sprite.setHeight((int) entity.height);
		this.priority = priority;
	}

	@Override
	public void update(float timeDelta, Object parent)
	{
		registry.renderQueue.render(sprite, ((GameEntity) parent).position, priority, true);
	}
}
