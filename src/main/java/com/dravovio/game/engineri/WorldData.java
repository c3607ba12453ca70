/*
 * Groups a world's levels in order, with its name, its icon, its intro image and text, and a
 * sequential flag.
 */
package com.dravovio.game.engineri;

import java.util.ArrayList;

/**
 * A world of levels_definition.xml; -1 for an id it does not name.
 */
public class WorldData
{
	public String name;
	public ArrayList<LevelInfo> levels = new ArrayList<LevelInfo>();
	public boolean sequential;
	public int iconResource = -1;
	/** the coins of all its levels */
	public int collectableTotal;
	public int introImage = -1;
	public int introText = -1;
}
