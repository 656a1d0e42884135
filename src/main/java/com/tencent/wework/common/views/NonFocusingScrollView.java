/*
 * A ScrollView that ignores focus changes while a fling runs and can be set by a styleable boolean
 * to ignore touch. fling raises a flag around the superclass call; during it getFocusables returns
 * an empty list and requestChildFocus is dropped. When blockTouch is set, interception and touch
 * handling both return false, so the events are not consumed here.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

import unnamed.StyleableAttrs;

public class NonFocusingScrollView extends ScrollView {

  public NonFocusingScrollView(Context context) {
    super(context);
  }

  public NonFocusingScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  /**
   * Reads styleable index 0 as blockTouch, defaulting to false. The Context-only constructor skips
   * this, so touch stays enabled there.
   */
  private void init(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs,
            StyleableAttrs.NonFocusingScrollView);
    blockTouch = typedArray.getBoolean(
            0, blockTouch);
    typedArray.recycle();
  }

  /**
   * Starts false, so focus requests are honoured outside flings; fling sets it only
   * around super.fling.
   */
  private boolean flinging = false;

  @Override
  public void fling(int velocityY) {
    flinging = true;
    super.fling(velocityY);
    flinging = false;
  }

  @Override
  public ArrayList<View> getFocusables(int direction) {
    if (flinging) {
      return new ArrayList<View>();
    } else {
      return super.getFocusables(direction);
    }
  }

  /**
   * Set only from XML attributes; there is no setter.
   */
  private boolean blockTouch = false;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (blockTouch) {
      return false;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (blockTouch) {
      return false;
    }
    return super.onTouchEvent(ev);
  }

  @Override
  public void requestChildFocus(View child, View focused) {
    // Focus requests made during a fling are dropped, not queued.
    if (!flinging) {
      super.requestChildFocus(child, focused);
    }
  }
}
