/*
 * Dialog click listener that removes the gameplay activity's managed dialog with id 0 whichever
 * button was pressed, so a later showDialog builds it anew.
 */
package com.dravovio.game.knight;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener 
{
    final ActivityGameplay gameplay;
		
    DismissDialogListener(ActivityGameplay gameplay)
    {
	this.gameplay = gameplay;
    }
		
    @Override		
    public void onClick(DialogInterface dialog, int which)
    {
	gameplay.removeDialog(0);
    }
}
