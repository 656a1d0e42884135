/*
 * Provides a horizontal scroll view that notifies a single optional listener on every scroll
 * change. The callback carries no offsets, so the listener must read the scroll position from the
 * view itself.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CalendarHorizontalScrollView extends HorizontalScrollView {
  private ScrollListener scrollListener;

  public CalendarHorizontalScrollView(Context context) {
    this(context, null);
  }

  public CalendarHorizontalScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CalendarHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (scrollListener != null) {
      // Fires after the superclass has handled the change, so the listener sees the new position.
      // Setting the listener to null through setOnScroll stops the callbacks.
      scrollListener.onScroll();
    }
  }

  public void setOnScroll(ScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  public  interface ScrollListener {
    void onScroll();

  }
}
