/*
 * Vertical schedule list showing the entries for one selected position, chosedPos. Each
 * constructor builds the LinearLayoutManager and then calls init. init connects it to a
 * ScheduleListAdapter and installs callbacks that start the create and detail activities.
 * setChosedPos reloads the adapter from two cached snapshots keyed by the position and scrolls the
 * matching item to the top. The anonymous callbacks read the position through peekChosedPos.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.CalendarEventDetailActivity_Params;
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarEventDetailActivity;
import com.tencent.wework.foundation.model.pb.WwCalendar;

import java.util.ArrayList;

import unnamed.CalendarDateUtil;
import unnamed.CalendarFeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ScheduleListAdapter;
import unnamed.ScheduleFilter;
import unnamed.ScheduleLoader;
import unnamed.ScheduleUtil;

@Keep
public final class SchduleRv extends RecyclerView {
    /**
     * Holds -1 until setChosedPos is called, and refresh looks up both snapshots with whatever
     * value it holds.
     */
    private int chosedPos = -1;
    /**
     * Kept as a field so refresh can scroll through it directly; each constructor assigns it
     * before init uses it.
     */
    private final LinearLayoutManager layoutManager;
    private final ScheduleListAdapter adapter = new ScheduleListAdapter();

    public SchduleRv(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.init();
    }

    public SchduleRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.init();
    }

    public SchduleRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.init();
    }

    public final int getChosedPos() {
        return this.chosedPos;
    }

    public final void setChosedPos(int chosedPos) {
        this.chosedPos = chosedPos;
        // Setting the same value again still reloads the adapter and scrolls again.
        this.refresh();
    }

    private final void init() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // No edge glow is drawn.
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.setLayoutManager((LayoutManager)this.layoutManager);

        this.setAdapter((Adapter)(Object)this.adapter);
        this.adapter.setFilter((ScheduleFilter)(new ScheduleFilter() {
            public void onAddClick(int day) {
                CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
                params.switchPage = "calendar_create_page";
                // The create screen receives the currently selected position, formatted through
                // CalendarDateUtil.formatter.
                params.fragmentParams = new CalendarCreateFragment_Params(null, false,
                        CalendarDateUtil.formatter.format(SchduleRv.peekChosedPos(SchduleRv.this)), false, null, 4);

                CalendarCreateActivity.startActivity(SchduleRv.this.getContext(), params);
            }

            public void onItemClick(boolean readable, WwCalendar.CalOccurrence occurrence) {
                Intrinsics.checkNotNullParameter(occurrence, "occurrence");

                // The occurrence is serialized to protobuf nano bytes so it can travel inside the
                // parameters object.
                CalendarEventDetailActivity_Params params = new CalendarEventDetailActivity_Params(MessageNano.toByteArray(occurrence), readable,
                        null, true);

                CalendarEventDetailActivity.startActivity(SchduleRv.this.getContext(), params);

            }
        }));
    }

    public final void refresh() {
        // Events and occurrences come from two different caches, each snapshot read with the same
        // chosedPos; the adapter gets both and the selection before its own refresh rebuilds the
        // items.
        adapter.setCalendarEvents((ArrayList) CalendarFeatureFlags.occurrenceCache.snapshot().get(this.chosedPos));
        adapter.setCalendarOccurrences((ArrayList) ScheduleLoader.occurrenceLoader.snapshot().get(this.chosedPos));
        adapter.setSelectedPos(this.chosedPos);
        adapter.refresh();

        ArrayList items = adapter.getItems();
        if (items != null) {
            // findPosition locates chosedPos among the rebuilt items; only a result above 0
            // scrolls, so a result of 0 or below leaves the current scroll untouched.
            Integer position = ScheduleUtil.findPosition(items, this.chosedPos);
            boolean positive = false;
            if (((int)position) > 0) {
                positive = true;
            } else {
                positive = false;
            }

            Integer pos = positive ? (int)position : null;
            if (pos != null) {
                int targetPos = pos.intValue();
                // Offset 0 puts the item's top edge at the top of the list rather than just
                // scrolling it into view; a result of 5 makes item 5 the first row shown.
                this.layoutManager.scrollToPositionWithOffset(targetPos, 0);
            }
        }
    }

    /**
     * Static accessor the anonymous filter uses to read the private field of its enclosing view.
     */
    public static final int peekChosedPos(SchduleRv $this) {
        return $this.chosedPos;
    }
}
