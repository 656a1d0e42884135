package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ScrollInnerListView extends SuperListView
{
  public ScrollInnerListView(Context context)
  {
    this(context, null);
  }

  public ScrollInnerListView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  /**
   * A failing layout pass is logged as a warning instead of crashing. The children may then stay
   * in their previous positions.
   */
  protected void layoutChildren()
  {
    try
    {
      super.layoutChildren();
      return;
    }
    catch (Exception exception)
    {
      Log.w("ScrollInnerListView", exception);
    }
  }

  // Measure with the largest possible AT_MOST height so all items are laid out inside a scroll container
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // 536870911 is Integer.MAX_VALUE >> 2. The parent's
    // height spec is ignored completely.
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
  }
}
