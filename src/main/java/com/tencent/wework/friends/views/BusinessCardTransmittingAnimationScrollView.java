/*
 * Makes a ScrollView snap to its top or bottom after the finger is lifted. dispatchTouchEvent
 * records where a touch starts and, on release or cancel, picks a target from the swipe direction
 * and the scroll offset compared with a threshold for that direction. The target scroll is posted
 * with a 10 ms delay so it runs after the normal ScrollView handling of the same event. Both
 * thresholds are 0 until setScrollReboundThreshold is called.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.Logger;
import unnamed.ThreadUtil;

public class BusinessCardTransmittingAnimationScrollView
  extends ScrollView
{
  private int lowerThreshold;
  private Runnable scrollToBottomTask = new Runnable()
  {
    public void run()
    {
      Logger.d("BusinessCardTransmittingAnimationScrollView", new Object[] { "BusinessCardTransmittingAnimationScrollView", BusinessCardTransmittingAnimationScrollView.this.getHeight() });
      BusinessCardTransmittingAnimationScrollView view = BusinessCardTransmittingAnimationScrollView.this;
      // Uses the view height as the target y; smoothScrollTo clamps it to the maximum scroll, so
      // this reaches the bottom.
      view.smoothScrollTo(0, view.getHeight());
    }
  };
  private Runnable scrollToTopTask = new Runnable()
  {
    public void run()
    {
      BusinessCardTransmittingAnimationScrollView.this.smoothScrollTo(0, 0);
    }
  };
  private float touchDownY;
  private int upperThreshold;
  
  public BusinessCardTransmittingAnimationScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  // On release, rebounds to the top or the bottom depending on swipe direction and thresholds
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    Logger.d("BusinessCardTransmittingAnimationScrollView", new Object[] { "dispatchTouchEvent", event.getY() });
    switch (event.getAction())
    {
    default: 
      break;
    case MotionEvent.ACTION_DOWN: 
      this.touchDownY = event.getY();
      break;
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      // A smaller release y means an upward swipe. With upper 300 and lower 600: swiping up at
      // scrollY 350 snaps to the bottom; swiping down at scrollY 500 snaps to the top. A release
      // at exactly the start y posts nothing.
      if (event.getY() < this.touchDownY)
      {
        if (getScrollY() > this.upperThreshold) {
          ThreadUtil.postDelayed(this.scrollToBottomTask, 10L);
        } else {
          ThreadUtil.postDelayed(this.scrollToTopTask, 10L);
        }
      }
      else if (event.getY() > this.touchDownY) {
        if (getScrollY() > this.lowerThreshold) {
          ThreadUtil.postDelayed(this.scrollToBottomTask, 10L);
        } else {
          ThreadUtil.postDelayed(this.scrollToTopTask, 10L);
        }
      }
      break;
    }
    // Always passes the event on, so the snap only runs after ScrollView has handled the release.
    return super.dispatchTouchEvent(event);
  }
  
  public void setScrollReboundThreshold(int upperThreshold, int lowerThreshold)
  {
    this.upperThreshold = upperThreshold;
    this.lowerThreshold = lowerThreshold;
  }
}
