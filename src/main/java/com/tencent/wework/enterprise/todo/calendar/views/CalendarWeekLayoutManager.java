/*
 * A LinearLayoutManager that always asks for 600 extra pixels of layout, so rows just outside the
 * visible list are built ahead of time.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class CalendarWeekLayoutManager extends LinearLayoutManager {
    public CalendarWeekLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return 600;
    }
}
