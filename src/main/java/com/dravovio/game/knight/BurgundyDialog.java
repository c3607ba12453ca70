/*
 * An InfoDialog that replaces the background of its confirmDialog view with the burgundy border,
 * once the parent constructor has loaded the layout.
 */
package com.dravovio.game.knight;

import android.content.Context;

import com.dravovio.game.resources.Drawables;
import com.dravovio.game.resources.ViewIds;

public class BurgundyDialog extends InfoDialog
{
	public BurgundyDialog(Context context)
	{
		super(context);
		findViewById(ViewIds.confirmDialog).setBackgroundResource(
				Drawables.shape_dialog_border_burgundy);
	}
}
