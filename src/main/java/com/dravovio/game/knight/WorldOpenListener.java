/*
 * Opens the world selection screen from the level screen. It does not launch at once: it plays the
 * owner's button animation on the clicked view and leaves the launch to a
 * LaunchAfterAnimationListener holding the intent.
 */
package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class WorldOpenListener implements View.OnClickListener {
  final ActivitySelectLevel owner;
  
  WorldOpenListener(ActivitySelectLevel o) {
    owner = o;
  }
  
  @Override
  public void onClick(View v) {
    // selectWorldClass is filled in by the splash screen before menus open.
    Intent intent = new Intent(owner.getBaseContext(), ActivityClasses.selectWorldClass);
    // buttonAnimation belongs to the owner and is shared with other buttons, so each click
    // replaces the listener set by an earlier one.
    owner.buttonAnimation.setAnimationListener(new LaunchAfterAnimationListener(owner, intent, v));
    v.startAnimation(owner.buttonAnimation);
  }
}
