/*
 * A LinearLayoutManager whose layout pass catches any IndexOutOfBoundsException thrown by the base
 * implementation and prints it, instead of letting the exception leave onLayoutChildren.
 */
package com.tencent.wework.enterprise.worklog.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LogReportLinearLayoutManager extends LinearLayoutManager
{
  public LogReportLinearLayoutManager(Context context)
  {
    super(context);
  }

  /**
   * This is the attribute-based constructor that RecyclerView calls by reflection when the manager
   * is named in layout XML.
   */
  public LogReportLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
  {
    // Swallow index errors raised when the adapter data changes during layout
    try {
      super.onLayoutChildren(recycler, state);
    }
    catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }
}
