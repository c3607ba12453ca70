/*
 * Describes one level: its file, music, intro and info texts, lock and completion state, collected
 * items and coins. Ids start at -1, which LevelLoader treats as absent for the background and tile
 * sheet.
 */
package com.dravovio.game.engineri;

import java.util.ArrayList;

/**
 * A level of levels_definition.xml, with the progress the screens copy in; -1 for an id it does
 * not name.
 */
public class LevelInfo
{
	public String title;
	/** raw resource of the level file */
	public int resourceId = -1;
	public int musicId = -1;
	public ArrayList<InfoEntry> infoEntries = new ArrayList<InfoEntry>();
	public int introImage = -1;
	public int introText = -1;
	public boolean locked;
	public boolean completed;
	public int collected;
	public int collectedCount;
	/** coins placed in the level */
	public int totalCount;
	public int money;
	/** background and tile sheet indices for SharedEngineState */
	public int background = -1;
	public int tiles = -1;
}
