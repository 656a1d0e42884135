/*
 * Lets one child view inside each list row, a ScrollTouchHandler, react to horizontal swipes while
 * the list keeps vertical scrolling. dispatchTouchEvent feeds every event to a GestureDetector
 * whose listener decides per gesture whether a row handler takes the movement; when the listener
 * reports the event handled, the list itself gets ACTION_CANCEL instead. activeHandler lives for
 * one gesture and is cleared on up or cancel, while lastestHandler outlives gestures so an open
 * row can be returned to normal when the next touch lands elsewhere.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import unnamed.Logger;
import unnamed.ScrollTouchHandler;
import unnamed.ScrollEventListener;

public class ScrollListView extends SuperListView
{
  private GestureDetector mGestureDetector;
  private ScrollEventListener scrollListener;
  /**
   * Row handler touched or swiped most recently; replacing it closes the previous one.
   */
  private ScrollTouchHandler lastestHandler;
  /**
   * Set in onDown when that touch closed an open row; onScroll then ignores the rest of the
   * gesture.
   */
  private boolean hasLastestHandler;
  private ScrollTouchHandler activeHandler;
  /**
   * Counts mostly vertical scroll callbacks in the current gesture; cleared in reset.
   */
  private int scrollCount = 0;
  private VelocityTracker mVelocityTracker;
  private boolean horizontalScrollDisabled = false;
  private boolean verticalScrollDisabled = false;

  public ScrollListView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    this.mGestureDetector = new GestureDetector(context, new GestureListener());
  }

  private void reset()
  {
    this.activeHandler = null;
    this.scrollCount = 0;
  }

  public ScrollTouchHandler findHandlerAt(float x, float y, View view)
  {
    int position = pointToPosition((int)x, (int)y);
    // pointToPosition gives -1 when no row is under the point, so misses and header rows both
    // return null.
    if (position < getHeaderViewsCount())
      return null;
    View itemView = getChildAt(position - getFirstVisiblePosition());
    if ((itemView instanceof ViewGroup))
    {
      ViewGroup itemGroup = (ViewGroup)itemView;
      // Only direct children of the row are searched, and the first ScrollTouchHandler found wins.
      for (int j = 0; j < itemGroup.getChildCount(); j++)
      {
        View child = itemGroup.getChildAt(j);
        if ((child instanceof ScrollTouchHandler))
          return (ScrollTouchHandler)child;
      }
    }
    return null;
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Disabled: the detector and velocity tracking are bypassed and the list handles events as
    // usual.
    if (this.horizontalScrollDisabled)
      return super.dispatchTouchEvent(event);
    boolean handled = false;
    if (this.mVelocityTracker == null)
      this.mVelocityTracker = VelocityTracker.obtain();
    this.mVelocityTracker.addMovement(event);
    handled = this.mGestureDetector.onTouchEvent(event);
    if (handled)
    {
      // Gesture consumed horizontally: cancel the event for the list itself
      event.setAction(MotionEvent.ACTION_CANCEL);
    }
    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
    {
      VelocityTracker velocityTracker = this.mVelocityTracker;
      // 1000 makes getXVelocity report pixels per second for the handler's onUp.
      velocityTracker.computeCurrentVelocity(1000);
      int velocityX = (int)velocityTracker.getXVelocity();
      if (this.activeHandler != null)
        this.activeHandler.onUp(event, velocityX);
      if (this.scrollListener != null)
        this.scrollListener.onTouchEnd(event);
      // Clears per-gesture state so the next gesture starts without an active handler or scroll
      // count.
      reset();
      if (this.mVelocityTracker != null)
      {
        this.mVelocityTracker.recycle();
        this.mVelocityTracker = null;
      }
    }
    try
    {
      // The list's own result is ORed in; an exception from the super call is logged and the
      // detector's result is returned alone.
      handled = super.dispatchTouchEvent(event) | handled;
    }
    catch (Exception exception)
    {
      Logger.log("ScrollListView", "dispatchTouchEvent: ", exception);
    }
    return handled;
  }

  public void setHorizontalScrollEnable(boolean enable)
  {
    boolean disabled = !enable;
    if (disabled == this.horizontalScrollDisabled)
      return;
    this.horizontalScrollDisabled = disabled;
    // Turning horizontal handling off mid-gesture still tells the scroll listener the touch has
    // ended.
    if ((this.horizontalScrollDisabled) && (this.scrollListener != null))
      this.scrollListener.onTouchEnd(null);
  }

  public void setVerticalScrollEnable(boolean enable)
  {
    // When disabled, onScroll returns true for every movement, so moves reach the list as cancels.
    this.verticalScrollDisabled = (!enable);
  }

  class GestureListener
    implements GestureDetector.OnGestureListener
  {
    private GestureListener()
    {
    }

    private void setLastestHandler(ScrollTouchHandler handler)
    {
      // Closes the previously open row before switching, so at most one tracked row is left open
      // by this method.
      if ((ScrollListView.this.lastestHandler != null) && (handler != ScrollListView.this.lastestHandler))
        ScrollListView.this.lastestHandler.returnToNormal();
      ScrollListView.this.lastestHandler = handler;
    }

    private boolean isOverScrollLimit()
    {
      // True from the sixth mostly vertical callback on; after that no horizontal handling happens
      // until the gesture ends.
      return ScrollListView.this.scrollCount > 4;
    }

    public boolean onDown(MotionEvent event)
    {
      ScrollListView.this.hasLastestHandler = false;
      ScrollTouchHandler handler = ScrollListView.this.findHandlerAt(event.getX(), (int)event.getY(), null);
      ScrollListView.this.scrollListener = null;
      // An open row exists: a touch on another row, or on empty space, closes it and returns true
      // so the list gets a cancel, not a click.
      if ((ScrollListView.this.lastestHandler != null) && (!ScrollListView.this.lastestHandler.isCurrentStatusNormal()))
      {
        ScrollListView.this.hasLastestHandler = true;
        if ((handler == null) || (!handler.equals(ScrollListView.this.lastestHandler)))
        {
          ScrollListView.this.lastestHandler.returnToNormal();
          Logger.log("ScrollListView", new Object[] { "mLastestHandler != null && !mLastestHandler.isCurrentStatusNormal() returnToNormal" });
          return true;
        }
        // Same row, but inside its return area (screen coordinates, hence getRawX/getRawY): close
        // it the same way.
        if (handler.getReturnInvalidArea().contains((int)event.getRawX(), (int)event.getRawY()))
        {
          ScrollListView.this.lastestHandler.returnToNormal();
          Logger.log("ScrollListView", new Object[] { "mLastestHandler != null && !mLastestHandler.isCurrentStatusNormal() returnToNormal" });
          return true;
        }
      }
      // Otherwise the touched row becomes the tracked one and sees the down event.
      if (handler != null)
      {
        setLastestHandler(handler);
        handler.onDown(event);
      }
      return false;
    }

    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)
    {
      if (ScrollListView.this.activeHandler != null)
        ScrollListView.this.activeHandler.onFling(event1, event2, velocityX, velocityY);
      return false;
    }

    public void onLongPress(MotionEvent event)
    {
    }

    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
    {
      if (ScrollListView.this.verticalScrollDisabled)
        return true;
      if (ScrollListView.this.hasLastestHandler)
      {
        Logger.log("ScrollListView", new Object[] { "onScroll mIsHasLastestScrollHandler is true" });
        return true;
      }
      // Mostly vertical movement without an active handler is left to the list
      if (((ScrollListView.this.activeHandler == null) && (2.0F * Math.abs(distanceY) > Math.abs(distanceX))) || (isOverScrollLimit()))
      {
        // Example: distanceX 10 and distanceY 6 give 12 > 10, so this is left to the list;
        // distanceY 4 gives 8, so a row handler is tried.
        ScrollListView.this.scrollCount = (1 + ScrollListView.this.scrollCount);
        return false;
      }
      boolean consumed = true;
      if (ScrollListView.this.scrollListener != null)
        ScrollListView.this.scrollListener.onScroll(event1, event2, distanceX, distanceY);
      if (ScrollListView.this.activeHandler != null)
      {
        ScrollListView.this.activeHandler.onScroll(event1, event2, distanceX, distanceY);
      }
      else
      {
        // Looks up the row under the gesture's first point; if its handler accepts the scroll, it
        // owns the rest of the gesture.
        ScrollTouchHandler handler = ScrollListView.this.findHandlerAt(event1.getX(), event1.getY(), null);
        if ((handler != null) && (handler.onScroll(event1, event2, distanceX, distanceY)))
        {
          ScrollListView.this.activeHandler = handler;
          setLastestHandler(ScrollListView.this.activeHandler);
        }
        else
        {
          consumed = false;
        }
      }
      return consumed;
    }

    public void onShowPress(MotionEvent event)
    {
    }

    public boolean onSingleTapUp(MotionEvent event)
    {
      return false;
    }
  }
}
