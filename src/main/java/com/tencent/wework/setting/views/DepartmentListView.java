package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.views.SuperListView;

/**
 * Measures to the full height of its content, so every row is laid out at once.
 */
public class DepartmentListView extends SuperListView
{
  public DepartmentListView(Context context)
  {
    this(context, null);
  }

  public DepartmentListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Measure with a very large AT_MOST height so the list shows all of its items
    int heightSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
    // 536870911 equals Integer.MAX_VALUE >> 2, so it fits in a MeasureSpec beside the mode bits.
    super.onMeasure(widthMeasureSpec, heightSpec);
  }
}
