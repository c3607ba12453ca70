/*
 * Reads a level file into a LevelFile and then installs it. The tile grid goes to the collision
 * system, the zone grid to the trigger system, and the background and tile images are requested
 * from the texture library. Each object line becomes an entity placed at its tile and added to the
 * object collection. Rows count from the top in the file but from the bottom in the world, so
 * parsing flips the grids and loading flips object rows.
 */
package com.dravovio.game.engineri;

import com.dravovio.game.engineri.collision.CollisionSystem;
import com.dravovio.game.knight.ObjectType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Turns a level file into the tile map, the zones and the objects of the level.
 *
 * <pre>
 * tiles &lt;columns&gt; &lt;rows&gt;
 * &lt;rows lines of columns tile indices, top row first; 0 empty&gt;
 * zones
 * &lt;rows lines of columns zone types; 0 none, 9 deadly&gt;
 * objects
 * &lt;typeId&gt; &lt;column&gt; &lt;row&gt; [tag]   (row counted from the top)
 * </pre>
 * '#' starts a comment line; blank lines are ignored.
 */
public class LevelLoader extends EngineObject
{
	/**
	 * A parsed level file.
	 */
	public static class LevelFile
	{
		public int columns;
		public int rows;
		/** bottom row first */
		public int[] tiles;
		/** bottom row first */
		public int[] zones;
		/** one {typeId, column, row, tag} per object, row counted from the top */
		public ArrayList<int[]> objects = new ArrayList<int[]>();
	}

	public void loadLevel(LevelInfo info, InputStream in, SceneGroup group)
	{
		LevelFile level = parse(in);
		CollisionSystem collision = registry.collisionSystem;
		collision.setTileMap(level.columns, level.rows, level.tiles);
		registry.triggerSystem.setZones(level.columns, level.rows, level.zones);

		EngineStateHolder state = registry.engineStateHolder;
		// -1 means no background was named, so no image is requested.
		if (info.background != -1)
		{
			registry.textureLibrary.getImage(state.getBackgroundResource(info.background));
		}
		if (info.tiles != -1)
		{
			registry.textureLibrary.getImage(state.getTilesResource(info.tiles));
		}

		ObjectFactory factory = registry.objectFactory;
		ObjectCollection objects = registry.objectCollection;
		for (int[] object : level.objects)
		{
			int typeId = object[0];
			float x = object[1] * CollisionSystem.TILE_SIZE;
			// Row 0 is the file's top line: with 20 rows, object row 0 lands on tile row 19, at y
			// = 19 * TILE_SIZE, and object row 19 lands at y = 0.
			float y = (level.rows - 1 - object[2]) * CollisionSystem.TILE_SIZE;
			GameEntity entity = factory.create(ObjectType.fromTypeId(typeId), x, y, false, false);
			if (entity == null)
			{
				// Types the factory does not build are skipped without error.
				continue;
			}
			entity.tag = object[3];
			objects.add(entity);
		}
		// Commits immediately, so the new entities are already live before the first frame rather
		// than waiting for the next update.
		objects.commitUpdates();
	}

	public void unloadLevel()
	{
		registry.collisionSystem.clearTileMap();
		registry.triggerSystem.reset();
		registry.cameraSystem.reset();
	}

	/**
	 * Reads a level file; a missing section stays empty.
	 */
	public static LevelFile parse(InputStream in)
	{
		LevelFile level = new LevelFile();
		ArrayList<String> lines = readLines(in);
		int i = 0;
		while (i < lines.size())
		{
			// Each section header is one line. A grid section consumes the next rows lines, and
			// the objects section consumes every line to the end of the file.
			String[] words = lines.get(i++).split("\\s+");
			if (words[0].equals("tiles"))
			{
				level.columns = Integer.parseInt(words[1]);
				level.rows = Integer.parseInt(words[2]);
				level.tiles = readGrid(lines, i, level.columns, level.rows);
				i += level.rows;
			}
			else if (words[0].equals("zones"))
			{
				// Uses the sizes from the tiles header, so zones must come after tiles; before
				// that header both sizes are 0 and the grid is empty.
				level.zones = readGrid(lines, i, level.columns, level.rows);
				i += level.rows;
			}
			else if (words[0].equals("objects"))
			{
				for (; i < lines.size(); i++)
				{
					String[] o = lines.get(i).split("\\s+");
					level.objects.add(new int[] {
							Integer.parseInt(o[0]), Integer.parseInt(o[1]), Integer.parseInt(o[2]),
							o.length > 3 ? Integer.parseInt(o[3]) : 0 });
				}
			}
			else
			{
				// Any other first word, including an object line before the objects header, fails
				// the whole parse; i - 1 is the line just read.
				throw new IllegalArgumentException("level file: unexpected line " + lines.get(i - 1));
			}
		}
		// A missing grid becomes an all-zero array of columns × rows, which is empty when there
		// was no tiles header.
		if (level.tiles == null)
		{
			level.tiles = new int[level.columns * level.rows];
		}
		if (level.zones == null)
		{
			level.zones = new int[level.columns * level.rows];
		}
		return level;
	}

	/**
	 * rows lines of columns integers, top row first, stored bottom row first.
	 */
	private static int[] readGrid(ArrayList<String> lines, int first, int columns, int rows)
	{
		int[] grid = new int[columns * rows];
		for (int r = 0; r < rows; r++)
		{
			// Extra cells on a line are ignored. Too few cells, too few lines, or a non-number
			// throws.
			String[] cells = lines.get(first + r).split("\\s+");
			// Flips the rows: in a 3-row file the first line is stored as row 2 and the last as
			// row 0, so index row * columns + column counts rows upward.
			int bottomRow = rows - 1 - r;
			for (int c = 0; c < columns; c++)
			{
				grid[bottomRow * columns + c] = Integer.parseInt(cells[c]);
			}
		}
		return grid;
	}

	/**
	 * The trimmed lines of a text, without blank lines and '#' comment lines; closes the stream.
	 */
	public static ArrayList<String> readLines(InputStream in)
	{
		ArrayList<String> lines = new ArrayList<String>();
		// Try-with-resources closes the reader, and with it the stream, even when reading fails;
		// IO errors are rethrown unchecked.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8")))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#"))
				{
					lines.add(line);
				}
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return lines;
	}
}
