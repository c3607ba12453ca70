/*
 * A TextView that scrolls its text vertically on its own through a linear Scroller. After layout,
 * if no scroll is running, one pass starts from a line above the top. When continuous scrolling is
 * on, run polls about 60 times a second and then starts passes that bring the text up from below
 * the view, looping for as long as continuous stays true.
 */
package com.dravovio.game.knight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollingTextView extends TextView implements Runnable {

  private boolean continuous = true;

  /**
   * Milliseconds of scroll time per pixel travelled.
   */
  private float speed = 90f;

  private Scroller scroller;

  public ScrollingTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context);
  }

  public ScrollingTextView(Context context) {
    super(context);
    setup(context);
  }

  private void scrollDown() {
    // With a line height of 20 and 10 lines, the scroll covers 220 px and lasts 220 × 90 = 19800
    // ms at the default speed.
    int scrollHeight = getLineHeight() + (getLineCount() * getLineHeight());
    int scrollDuration = (int) (scrollHeight * speed);
    scroller.startScroll(0, -getLineHeight(), 0, scrollHeight, scrollDuration);
    if (continuous) {
      post(this);
    }
  }

  private void scrollUp() {
    // With 200 px of content height and 10 lines of 20 px, the text starts 200 px below and
    // travels 400 px in 36000 ms.
    int viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
    int scrollHeight = viewHeight + (getLineCount() * getLineHeight());
    int scrollDuration = (int) (scrollHeight * speed);
    scroller.startScroll(0, viewHeight * -1, 0, scrollHeight, scrollDuration);
    if (continuous) {
      post(this);
    }
  }

  private void setup(Context context) {
    scroller = new Scroller(context, new LinearInterpolator());
    setScroller(scroller);
  }

  public float getSpeed() {
    return speed;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // A new pass starts only when none is running, so repeated layouts do not restart a scroll
    // that is already moving.
    if (scroller.isFinished())
      scrollDown();
  }

  @Override
  public void run() {
    // Polls once a frame until the current pass finishes.
    if (scroller.isFinished()) {
      scrollUp();
    } else {
      // 1000 / 60 is integer division, so the poll runs every 16 ms.
      postDelayed(this, 1000 / 60);
    }
  }

  public void setContinuousScrolling(boolean continuous) {
    this.continuous = continuous;
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }
}
