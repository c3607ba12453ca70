/*
 * Callback run when a touch area's size or measure specs change.
 */
package com.dravovio.game.engineri.input;

public interface TouchAreaObserver 
{

	public void onAreaChanged(TouchListenArea area);
	
}
