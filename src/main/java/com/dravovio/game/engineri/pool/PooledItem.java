package com.dravovio.game.engineri.pool;

/**
 * Marks what an ObjectPool hands out.
 */
public interface PooledItem
{
}
