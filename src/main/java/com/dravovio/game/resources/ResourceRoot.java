package com.dravovio.game.resources;

/**
 * Empty root of the application's resource identifier classes.
 */
public final class ResourceRoot {
	/**
	 * Declares no fields, so an instance holds no state.
	 */
	public ResourceRoot () {
		super ();
	}
}
