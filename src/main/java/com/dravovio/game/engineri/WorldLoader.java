/*
 * Builds the list of worlds and their levels from an XML resource, reading it in one pass with a
 * pull parser. A world tag opens a world, a level tag adds a level to the last world opened, and
 * an info tag adds an entry to the last level opened. Each level file is also parsed at load time
 * to count its coins into the level and the world's total. The finished list replaces the shared
 * one, and the loaded id is recorded only after that. The lookups then search that list by name
 * and title.
 */
package com.dravovio.game.engineri;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The worlds and levels of levels_definition.xml, in their order. Loaded once; every lookup returns
 * the same objects, so progress copied into them is what the screens show.
 *
 * <pre>
 * &lt;worlds&gt;
 *   &lt;world name sequential icon introImage introText&gt;
 *     &lt;level title file music introImage introText background tiles&gt;
 *       &lt;info index header message/&gt;
 * </pre>
 */
public class WorldLoader
{
	/**
	 * Always replaced as a whole list, never edited in place, so a reader sees either the old load
	 * or the new one.
	 */
	public static volatile ArrayList<WorldData> worlds = new ArrayList<WorldData>();

	/**
	 * Stays 0 until the first load finishes.
	 */
	private static volatile int loadedXml = 0;

	public static boolean isLoaded(int xmlId)
	{
		return loadedXml == xmlId;
	}

	/**
	 * Parses the definitions and counts each level's coins (objects of coinTypeId) in its level
	 * file.
	 */
	public static void load(int xmlId, Context context, int coinTypeId)
	{
		Resources resources = context.getResources();
		ArrayList<WorldData> loaded = new ArrayList<WorldData>();
		XmlResourceParser parser = resources.getXml(xmlId);
		try
		{
			WorldData world = null;
			LevelInfo level = null;
			// Only start tags matter, since every value is read from attributes.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
			{
				if (event != XmlPullParser.START_TAG)
				{
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("world"))
				{
					world = new WorldData();
					world.name = parser.getAttributeValue(null, "name");
					world.sequential = Boolean.parseBoolean(parser.getAttributeValue(null, "sequential"));
					world.iconResource = parser.getAttributeResourceValue(null, "icon", -1);
					world.introImage = parser.getAttributeResourceValue(null, "introImage", -1);
					world.introText = parser.getAttributeResourceValue(null, "introText", -1);
					loaded.add(world);
				}
				else if (tag.equals("level"))
				{
					level = new LevelInfo();
					level.title = parser.getAttributeValue(null, "title");
					level.resourceId = parser.getAttributeResourceValue(null, "file", -1);
					level.musicId = parser.getAttributeResourceValue(null, "music", -1);
					level.introImage = parser.getAttributeResourceValue(null, "introImage", -1);
					level.introText = parser.getAttributeResourceValue(null, "introText", -1);
					level.background = intAttribute(parser, "background");
					level.tiles = intAttribute(parser, "tiles");
					// Every level's file is opened and parsed here, so load time grows with the
					// number and size of the levels.
					level.totalCount = countObjects(resources, level.resourceId, coinTypeId);
					world.collectableTotal += level.totalCount;
					world.levels.add(level);
				}
				else if (tag.equals("info"))
				{
					InfoEntry entry = new InfoEntry();
					entry.index = intAttribute(parser, "index");
					entry.headerId = parser.getAttributeResourceValue(null, "header", -1);
					entry.messageId = parser.getAttributeResourceValue(null, "message", -1);
					level.infoEntries.add(entry);
				}
			}
		}
		catch (XmlPullParserException | IOException e)
		{
			// Parse and read errors end the load here, before the shared list or the loaded id is
			// changed.
			throw new IllegalStateException("levels definition", e);
		}
		finally
		{
			// Runs on failure as well, so the parser is closed either way.
			parser.close();
		}
		// The list is published before the id, so once isLoaded returns true the list it checks is
		// already in place.
		worlds = loaded;
		loadedXml = xmlId;
	}

	private static int intAttribute(XmlResourceParser parser, String name)
	{
		String value = parser.getAttributeValue(null, name);
		// An absent attribute gives -1; a value that is not an integer throws
		// NumberFormatException.
		return value == null ? -1 : Integer.parseInt(value);
	}

	private static int countObjects(Resources resources, int levelId, int typeId)
	{
		int count = 0;
		for (int[] object : LevelLoader.parse(resources.openRawResource(levelId)).objects)
		{
			// The first int of each object record is its type id.
			if (object[0] == typeId)
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * The world of that name, or null.
	 */
	public static WorldData findWorld(String name)
	{
		for (WorldData world : worlds)
		{
			if (world.name.equals(name))
			{
				return world;
			}
		}
		return null;
	}

	/**
	 * Does the same as findWorld.
	 */
	public static WorldData load(String name)
	{
		return findWorld(name);
	}

	/**
	 * The level of that title in that world, or null.
	 */
	public static LevelInfo load(String worldName, String levelTitle)
	{
		WorldData world = findWorld(worldName);
		if (world != null)
		{
			for (LevelInfo level : world.levels)
			{
				if (level.title.equals(levelTitle))
				{
					return level;
				}
			}
		}
		return null;
	}
}
