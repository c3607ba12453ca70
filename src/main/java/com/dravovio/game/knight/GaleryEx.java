/*
 * A Gallery whose fling is turned into a single D-pad key press, so each swipe steps one item. It
 * compares the end of the gesture with its start to pick the direction and always reports the
 * fling as handled.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GaleryEx extends Gallery {

  public GaleryEx(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
  }

  public GaleryEx(Context context, AttributeSet attrs) {
      super(context, attrs);
  }

  public GaleryEx(Context context) {
      super(context);
  }

  private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
      return e2.getX() > e1.getX();
  }

  // Moves by a single item per fling instead of scrolling freely.
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    boolean isRight = isFlingRight(e1, e2);
    // Moving the finger from x=100 to x=300 counts as a fling to the right and sends DPAD_LEFT,
    // which brings the previous item into view. Equal x values send DPAD_RIGHT.
    int keyCode = isRight ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
    onKeyDown(keyCode, null);         
    return true;
  }
}
