/*
 * Holds process-wide static references to the activity classes and the shared engine state, so
 * listeners build intents from these fields instead of naming activities directly.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.SharedEngineState;

public class ActivityClasses {
	public static Class selectLevelClass;
	public static Class worldIntroClass;
	public static Class gameplayClass;
	public static Class shopClass;
	public static Class mainMenuClass;
	public static Class levelIntroClass;
	public static Class selectWorldClass;
	public static Class purchaseClass;
	public static SharedEngineState sharedEngineState;
}
