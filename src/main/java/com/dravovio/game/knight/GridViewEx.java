/*
 * A GridView that tells an optional ScreenSizeListener its width and height after every measure
 * pass, using getWidth and getHeight.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewEx extends GridView {

  public GridViewEx(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public GridViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GridViewEx(Context context) {
    super(context);
  }

  /**
   * Stays null unless set by other code; while it is null, measuring works as in a plain GridView.
   */
  ScreenSizeListener measureListener = null;

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (measureListener != null) {
      measureListener.onSizeChanged(getWidth(), getHeight());
    }
  }
}
