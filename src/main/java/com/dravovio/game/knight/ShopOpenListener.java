package com.dravovio.game.knight;

import android.content.Intent;
import android.view.View;

class ShopOpenListener implements View.OnClickListener {
  final ActivitySelectLevel owner;

  ShopOpenListener(ActivitySelectLevel o) {
    owner = o;
  }

  @Override
  public void onClick(View v) {
    // shopClass is set by the splash screen. The shop reads the "worldName" extra passed here.
    Intent intent = new Intent(owner.getBaseContext(), ActivityClasses.shopClass);
    intent.putExtra("worldName", owner.worldName);
    // The shared animation gets a fresh listener, so the launch follows the animation's end.
    owner.buttonAnimation.setAnimationListener(new LaunchAfterAnimationListener(owner, intent, v));
    v.startAnimation(owner.buttonAnimation);
  }
}
