/*
 * Provides a grid layout manager that always reports 1000 pixels of extra layout space to
 * RecyclerView, ignoring the state argument. RecyclerView uses this to lay out and bind items
 * beyond the visible edge before they scroll into view.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CalendarGridLayoutManager extends GridLayoutManager {


    public CalendarGridLayoutManager(Context context, int spanCount) {
        super(context,spanCount);
    }

    public CalendarGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return 1000;
    }
}
