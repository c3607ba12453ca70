/*
 * A HorizontalScrollView that steps one arrow-scroll per fling instead of gliding. It reports each
 * measured size to an optional GridSizeListener. Setting the listener also turns off smooth
 * scrolling.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewExt extends HorizontalScrollView {

  public HorizontalScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public HorizontalScrollViewExt(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalScrollViewExt(Context context) {
    super(context);
  }
  
  GridSizeListener measureListener = null;
  
  public void setMeasureListener(GridSizeListener listener) {
    measureListener = listener;
    // With smooth scrolling off, the arrow scroll in fling jumps instead of animating.
    setSmoothScrollingEnabled(false);
  }
  
  @Override
  public void fling(int velocityX) {
    // A positive velocity scrolls right. Zero or a negative velocity scrolls left.
    arrowScroll(velocityX > 0 ? FOCUS_RIGHT : FOCUS_LEFT);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Reports the size just measured.
    if (measureListener != null) {
      measureListener.onSizeChanged(getMeasuredWidth(), getMeasuredHeight());
    }
  }
}
