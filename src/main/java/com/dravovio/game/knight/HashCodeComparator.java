/*
 * Orders LevelEntry objects by the hash code of their key, with null entries sorted after all
 * others and two nulls equal.
 */
package com.dravovio.game.knight;

import com.dravovio.game.engineri.LevelEntry;

import java.util.Comparator;

final class HashCodeComparator implements Comparator {

	public int compare ( LevelEntry arg0 , LevelEntry arg1 )
	{
		int r = 0;
		if ( arg0 == null && arg1 != null )
			r = 1;
		else if ( arg0 != null && arg1 == null )
			r = -1;
		else if ( ( arg0 != null && arg1 != null ) )
			r = Integer.compare(arg0.key.hashCode(), arg1.key.hashCode());
		return r;
	}

	@Override
	public int compare ( Object arg0 , Object arg1 ) {
		return this.compare( (LevelEntry) arg0 , (LevelEntry) arg1 );
	}
}
