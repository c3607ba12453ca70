/*
 * Keeps the level's tile grid and the table of solid tile indices, and moves entities through
 * both. A move is split into steps of at most half a tile, and each step clips x and then y
 * against tile edges and solid entities. After that, thin probe rectangles around the box set the
 * entity's ground, wall and ceiling flags. Solid entities are collected fresh from the object
 * collection on every query into one shared scratch list. Coordinates grow up and to the right,
 * with row 0 at the bottom, and each tile is TILE_SIZE units square.
 */
package com.dravovio.game.engineri.collision;

import com.dravovio.game.engineri.DebugColor;
import com.dravovio.game.engineri.DebugDrawer;
import com.dravovio.game.engineri.DebugLog;
import com.dravovio.game.engineri.DebugShape;
import com.dravovio.game.engineri.EngineObject;
import com.dravovio.game.engineri.GameComponent;
import com.dravovio.game.engineri.GameEntity;
import com.dravovio.game.engineri.LevelLoader;
import com.dravovio.game.engineri.ObjectCollection;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The level's tile map and the tile collision of moving entities: solid tiles and solid entities
 * stop them and set their ground, wall and ceiling flags. Columns left and right of the map are
 * walls; below and above it nothing is solid.
 */
public class CollisionSystem extends EngineObject implements GameComponent
{
	public static final float TILE_SIZE = 32.0f;

	/** longest move checked at once, so no move skips a whole tile */
	private static final float MAX_STEP = TILE_SIZE / 2;
	/**
	 * Shrinks edge tests so a box that ends exactly on a tile boundary is not counted in the next
	 * tile.
	 */
	private static final float EPSILON = 0.01f;
	/** how close a surface counts as touching for the flags */
	private static final float PROBE = 0.5f;
	/** how far a solid entity's top may have risen past the feet of a body that lands on it */
	private static final float STEP_UP = 4.0f;

	/**
	 * Indexed by tile index; true marks a solid tile.
	 */
	private boolean[] solidTiles = new boolean[0];
	/** tile indices, bottom row first */
	private int[] tiles = new int[0];
	/**
	 * Columns and rows stay 0 until a map is set, and with 0 columns nothing is solid.
	 */
	private int columns;
	private int rows;

	/**
	 * Reads the solid tile indices: integers separated by spaces or lines, '#' starts a comment.
	 */
	public void loadCollisionMap(InputStream in)
	{
		ArrayList<Integer> indices = new ArrayList<Integer>();
		int max = 0;
		for (String line : LevelLoader.readLines(in))
		{
			for (String token : line.split("\\s+"))
			{
				int index = Integer.parseInt(token);
				indices.add(index);
				max = Math.max(max, index);
			}
		}
		// The table is as long as the largest index plus one: indices 3 and 7 give a length of 8,
		// with only 3 and 7 set to true.
		solidTiles = new boolean[max + 1];
		for (int index : indices)
		{
			solidTiles[index] = true;
		}
	}

	/**
	 * @param map tile indices, row by row, bottom row first
	 */
	public void setTileMap(int columns, int rows, int[] map)
	{
		this.columns = columns;
		this.rows = rows;
		// The array is kept as given, and its length must be at least columns times rows.
		tiles = map;
	}

	public void clearTileMap()
	{
		setTileMap(0, 0, new int[0]);
	}

	/**
	 * @param row counted from the bottom
	 */
	public boolean isSolid(int column, int row)
	{
		// With no map set, even the side walls are absent.
		if (columns == 0)
		{
			return false;
		}
		if (column < 0 || column >= columns)
		{
			return true;
		}
		if (row < 0 || row >= rows)
		{
			return false;
		}
		int tile = tiles[row * columns + column];
		// Tile 0 is never solid, and neither is an index past the end of the table.
		return tile > 0 && tile < solidTiles.length && solidTiles[tile];
	}

	/**
	 * Moves the entity by (dx, dy), x first then y in steps of at most half a tile, stopping at
	 * solid tiles and solid entities (the velocity along a stopped axis becomes 0), then sets its
	 * ground, wall and ceiling flags.
	 */
	public void move(GameEntity entity, float dx, float dy)
	{
		// Example: dx 40 and dy -10 give ceil(40 / 16) = 3 steps of about 13.33 and -3.33.
		int steps = Math.max(1, (int) Math.ceil(Math.max(Math.abs(dx), Math.abs(dy)) / MAX_STEP));
		float stepX = dx / steps;
		float stepY = dy / steps;
		boolean stoppedX = false;
		boolean stoppedY = false;

		// Each step moves x before y, so a corner reached on both axes is first stopped by the
		// wall.
		for (int i = 0; i < steps; i++)
		{
			if (!stoppedX && stepX != 0)
			{
				float allowed = clipX(entity, stepX);
				entity.position.x += allowed;
				// A clipped step stops the axis for the rest of the move, so the body does not
				// creep along on later steps.
				stoppedX = allowed != stepX;
			}
			if (!stoppedY && stepY != 0)
			{
				float allowed = clipY(entity, stepY);
				entity.position.y += allowed;
				stoppedY = allowed != stepY;
			}
		}
		if (stoppedX)
		{
			entity.velocity.x = 0;
		}
		if (stoppedY)
		{
			entity.velocity.y = 0;
		}

		// Each flag is tested with a PROBE-thin strip just outside one side of the box after the
		// move.
		float left = entity.position.x;
		float bottom = entity.position.y;
		float right = left + entity.width;
		float top = bottom + entity.height;
		entity.setOnGround(touches(entity, left, bottom - PROBE, right, bottom));
		entity.setBlockedLeft(touches(entity, left - PROBE, bottom, left, top));
		entity.setBlockedRight(touches(entity, right, bottom, right + PROBE, top));
		entity.setJumpBlocked(touches(entity, left, top, right, top + PROBE));
	}

	/**
	 * The solid entity the entity stands on, or null.
	 */
	public GameEntity findSupport(GameEntity entity)
	{
		float bottom = entity.position.y;
		// Uses the same strip under the feet as the ground flag, but returns only an entity and
		// never a tile.
		return solidEntityIn(entity, entity.position.x, bottom - PROBE, entity.position.x + entity.width, bottom);
	}

	private static int cell(float value)
	{
		// Floor rather than truncation, so -0.5 gives cell -1, the column left of the map.
		return (int) Math.floor(value / TILE_SIZE);
	}

	private float clipX(GameEntity entity, float dx)
	{
		float allowed = dx;
		float left = entity.position.x;
		float right = left + entity.width;
		float bottom = entity.position.y;
		float top = bottom + entity.height;
		// The range of rows the box spans; a box from y 0 to 32 covers row 0 only.
		int r0 = cell(bottom + EPSILON);
		int r1 = cell(top - EPSILON);

		if (dx > 0)
		{
			columns:
			for (int c = cell(right - EPSILON) + 1; c <= cell(right + dx - EPSILON); c++)
			{
				for (int r = r0; r <= r1; r++)
				{
					if (isSolid(c, r))
					{
						allowed = c * TILE_SIZE - right;
						break columns;
					}
				}
			}
		}
		else
		{
			columns:
			for (int c = cell(left + EPSILON) - 1; c >= cell(left + dx + EPSILON); c--)
			{
				for (int r = r0; r <= r1; r++)
				{
					if (isSolid(c, r))
					{
						allowed = (c + 1) * TILE_SIZE - left;
						break columns;
					}
				}
			}
		}

		// Only entities that overlap the box vertically and lie ahead in the direction of motion
		// can shorten the move, and the nearest one wins.
		for (GameEntity other : solids(entity))
		{
			float oLeft = other.position.x;
			float oRight = oLeft + other.width;
			if (other.position.y < top - EPSILON && other.position.y + other.height > bottom + EPSILON)
			{
				if (dx > 0 && oLeft >= right - EPSILON && oLeft - right < allowed)
				{
					allowed = oLeft - right;
				}
				else if (dx < 0 && oRight <= left + EPSILON && oRight - left > allowed)
				{
					allowed = oRight - left;
				}
			}
		}
		return allowed;
	}

	private float clipY(GameEntity entity, float dy)
	{
		float allowed = dy;
		float left = entity.position.x;
		float right = left + entity.width;
		float bottom = entity.position.y;
		float top = bottom + entity.height;
		int c0 = cell(left + EPSILON);
		int c1 = cell(right - EPSILON);

		if (dy > 0)
		{
			rows:
			for (int r = cell(top - EPSILON) + 1; r <= cell(top + dy - EPSILON); r++)
			{
				for (int c = c0; c <= c1; c++)
				{
					if (isSolid(c, r))
					{
						allowed = r * TILE_SIZE - top;
						break rows;
					}
				}
			}
		}
		else
		{
			rows:
			for (int r = cell(bottom + EPSILON) - 1; r >= cell(bottom + dy + EPSILON); r--)
			{
				for (int c = c0; c <= c1; c++)
				{
					if (isSolid(c, r))
					{
						allowed = (r + 1) * TILE_SIZE - bottom;
						break rows;
					}
				}
			}
		}

		for (GameEntity other : solids(entity))
		{
			float oBottom = other.position.y;
			float oTop = oBottom + other.height;
			if (other.position.x < right - EPSILON && other.position.x + other.width > left + EPSILON)
			{
				if (dy > 0 && oBottom >= top - EPSILON && oBottom - top < allowed)
				{
					allowed = oBottom - top;
				}
				else if (dy < 0 && oTop <= bottom + STEP_UP && oTop > bottom + dy && oTop - bottom > allowed)
				{
					allowed = oTop - bottom;
				}
			}
		}
		return allowed;
	}

	/**
	 * Whether a solid tile or a solid entity overlaps the rectangle.
	 */
	private boolean touches(GameEntity entity, float x0, float y0, float x1, float y1)
	{
		// Any solid tile under the rectangle answers first, and solid entities are checked only
		// when no tile is.
		for (int c = cell(x0 + EPSILON); c <= cell(x1 - EPSILON); c++)
		{
			for (int r = cell(y0 + EPSILON); r <= cell(y1 - EPSILON); r++)
			{
				if (isSolid(c, r))
				{
					return true;
				}
			}
		}
		return solidEntityIn(entity, x0, y0, x1, y1) != null;
	}

	private GameEntity solidEntityIn(GameEntity entity, float x0, float y0, float x1, float y1)
	{
		for (GameEntity other : solids(entity))
		{
			if (other.position.x < x1 - EPSILON && other.position.x + other.width > x0 + EPSILON
					&& other.position.y < y1 - EPSILON && other.position.y + other.height > y0 + EPSILON)
			{
				return other;
			}
		}
		return null;
	}

	/**
	 * Shared by every query, so a returned list is only valid until the next call to solids.
	 */
	private final ArrayList<GameEntity> solidScratch = new ArrayList<GameEntity>();

	/**
	 * The solid entities of the level other than the given one.
	 */
	private ArrayList<GameEntity> solids(GameEntity entity)
	{
		solidScratch.clear();
		ObjectCollection objects = registry.objectCollection;
		// With no object collection, there are no solid entities.
		if (objects != null)
		{
			ArrayList<GameEntity> all = objects.getObjects();
			for (int i = 0; i < all.size(); i++)
			{
				GameEntity other = all.get(i);
				if (other.solid && other != entity)
				{
					solidScratch.add(other);
				}
			}
		}
		return solidScratch;
	}

	/**
	 * The tile map and solid table survive a reset, and clearTileMap is what empties the map.
	 */
	@Override
	public void reset()
	{
	}

	/**
	 * Draws every entity's box while debugging is enabled.
	 */
	@Override
	public void update(float timeDelta, Object parent)
	{
		DebugDrawer drawer = registry.debugRenderer;
		ObjectCollection objects = registry.objectCollection;
		// Nothing is drawn unless debug logging is on and both the drawer and the collection are
		// there.
		if (!DebugLog.isEnabled() || drawer == null || objects == null)
		{
			return;
		}
		ArrayList<GameEntity> all = objects.getObjects();
		for (int i = 0; i < all.size(); i++)
		{
			GameEntity e = all.get(i);
			// Solid entities are blue, tile-colliding ones red, and all others outlined.
			DebugColor color = e.solid ? DebugColor.COLOR_BLUE : e.collidesWithTiles ? DebugColor.Red : DebugColor.COLOR_OUTLINE;
			drawer.draw(e.position.x, e.position.y, e.width, e.height, DebugShape.Box, color);
		}
	}
}
