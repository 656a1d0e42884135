/*
 * Hosts a vertical RecyclerView of day rows inside a SlideMoreLayout and keeps it in step with its
 * scroll position in three ways: it sets the tab state on a hosting CalendarActivity, fades each
 * row's month label, and loads system-calendar and to-do events for the visible month into the
 * shared CalendarDayGridAdapter. Callers attach the adapter with setBaseIndex before scrolling or
 * loading. After that, scroll movement drives notifyScrollProgress and updateMonthTxtAlpha, and a
 * scroll coming to rest drives refresh. Each loader callback and each update method replaces one
 * event map on the adapter and rebinds the whole list.
 */
package com.tencent.wework.enterprise.todo.calendar.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.wwchromium.base.ThreadUtils;

import unnamed.CalendarDayGridAdapter;
import unnamed.CalendarDate;
import unnamed.CalendarDateUtil;
import unnamed.CalendarDayListener;
import unnamed.CalendarFeatureFlags;
import unnamed.AlarmIdStore;
import unnamed.ScheduleData;
import unnamed.ScheduleFilter;
import unnamed.ScheduleLoadCallback;
import unnamed.ScheduleLoader;
import unnamed.SystemCalendarLoadCallback;

public final class CalendarWeekLayout extends SlideMoreLayout {
    private final String TAG = "CalendarWeekLayout";

    /**
     * A single adapter instance holds the base day, the week start and both event maps; every load
     * and update below writes into it.
     */
    private final CalendarDayGridAdapter calendarAdapter = new CalendarDayGridAdapter();
    private LinearLayoutManager layoutManager;

    public CalendarWeekLayout(Context context) {
        super(context);
        init();
    }

    public CalendarWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarWeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initLayoutManager() {
        // Nested scrolling is turned off so the list's scrolls are not shared with scrolling
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new CalendarWeekLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Events are reloaded only once a fling or drag settles, not on every scroll
                // delta.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refresh(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both run on every scroll delta, so the tab state and label fade follow the
                // finger continuously.
                notifyScrollProgress();
                updateMonthTxtAlpha();
            }
        });
    }

    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // background color resource
        setBackgroundResource(2131100297);
        initLayoutManager();
    }

    public void scrollToToday() {
        scrollToDayPosition(calendarAdapter.getTodayPosition());
    }

    @Override
    protected void onPrevMonth() {
        calendarAdapter.moveToPrevMonth();
    }

    @Override
    protected void onNextMonth() {
        calendarAdapter.moveToNextMonth();
    }


    /**
     * Takes an adapter position, not a day index, and reloads events afterwards, unlike
     * scrollToDay.
     */
    public void scrollToDayPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        // scrollToPositionWithOffset only records the target and requests a layout, so the visible
        // positions these calls read are not updated until later; posting defers them past that
        // layout.
        new Handler(Looper.getMainLooper()).post(() -> {
            refresh(false);
            notifyScrollProgress();
            updateMonthTxtAlpha();
        });
    }

    /**
     * Converts a day index to an adapter position and only updates tab state and label fade; it
     * does not reload events.
     */
    public void scrollToDay(int day) {
        layoutManager.scrollToPositionWithOffset(calendarAdapter.toPosition(day), 0);
        new Handler(Looper.getMainLooper()).post(() -> {
            notifyScrollProgress();
            updateMonthTxtAlpha();
        });
    }

    @Override
    protected void onDragProgress(float value) {
        // The drag value is applied directly as the alpha of the first fully visible row's month
        // label.
        View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        if (view instanceof WeekDayView) {
            ((WeekDayView) view).setMonthTxtAlpha(value);
        }
    }


    public void updateMonthTxtAlpha() {
        // The row at position 0 keeps whatever alpha it already has.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return;
        }
        View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        // 2131301888 is the month label view id
        if (view != null && view instanceof WeekDayView && view.findViewById(2131301888).getVisibility() != View.GONE) {
            int[] location = new int[2];
            view.findViewById(2131301888).getLocationInWindow(location);
            int[] recyclerLocation = new int[2];
            mRecyclerView.getLocationInWindow(recyclerLocation);
            // y is the label's top relative to the list's top. A y above 10 gives full alpha, a y
            // up to 10 gives a linear fade (for example, 4 gives 0.4), and a y of zero or less
            // hides the label.
            int y = location[1] - recyclerLocation[1];
            Log.d(TAG, "######  y: " + y);
            if (y > 0) {
                if (y > 10) {
                    ((WeekDayView) view).setMonthTxtAlpha(1f);
                } else {
                    ((WeekDayView) view).setMonthTxtAlpha((float) y / 10);
                }
            } else {
                ((WeekDayView) view).setMonthTxtAlpha(0f);
            }
        }
    }


    /**
     * Both getters map a fully visible adapter position to a day index through the adapter.
     */
    public int getFirstDayPos() {
        int dayPos = calendarAdapter.toDayIndex(layoutManager.findFirstCompletelyVisibleItemPosition());
        return dayPos;
    }

    public int getLastDayPos() {
        int dayPos = calendarAdapter.toDayIndex(layoutManager.findLastCompletelyVisibleItemPosition());
        return dayPos;
    }

    public void notifyScrollProgress() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstVisibleItem);
        int dayIndex = calendarAdapter.toDayIndex(firstVisibleItem);
        int todayIndex = CalendarDateUtil.INSTANCE.getTodayIndex();
        // The list height is split into seven rows using integer division, so the row height is
        // truncated.
        int DAY_VIEW_HEIGHT = mRecyclerView.getHeight() / 7;
        Context context = getContext();
        if (context != null && context instanceof CalendarActivity) {
            if (view != null) {
                // All three branches compute (dayIndex - todayIndex) * rowHeight - view.getY().
                // For example, with a 700 px list the row height is 100. If the top row is 3 days
                // before today and sits at y = -40, the distance is -260 and the state is -2.6. If
                // it is 2 days after today, the distance is 240 and the state is 2.4.
                float distance;
                if (dayIndex < todayIndex) {
                    distance = -((todayIndex - dayIndex) * DAY_VIEW_HEIGHT + view.getY());
                } else if (dayIndex > todayIndex) {
                    distance = (dayIndex - todayIndex) * DAY_VIEW_HEIGHT - view.getY();
                } else {
                    distance = -view.getY();
                }
                Log.d(TAG, "view.top:" + view.getTop() + "  distance: " + distance + "  DAY_VIEW_HEIGHT: " + DAY_VIEW_HEIGHT + " state: " + distance / DAY_VIEW_HEIGHT);
                ((CalendarActivity) context).setTabState(distance / DAY_VIEW_HEIGHT);
            }
        }
    }

    public void refresh(boolean refreshAll) {
        // This returns early until initLayoutManager has assigned the manager.
        if (layoutManager == null) {
            return;
        }
        int dayIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        // If no row is fully visible, the position is negative, so loading falls back to today's
        // position.
        if (dayIndex < 0) {
            dayIndex = calendarAdapter.getTodayPosition();
        }
        // The week start is read again from settings on each refresh, so a changed setting applies
        // on the next scroll stop.
        calendarAdapter.setWeekStartFrom(AlarmIdStore.INSTANCE.getSettings().weekStart);
        // From here on, dayIndex holds a day index rather than an adapter position; both loaders
        // key on that day's year and month.
        dayIndex = calendarAdapter.toDayIndex(dayIndex);

        loadSystemEvents(dayIndex, refreshAll);
        loadTodoEvents(dayIndex, refreshAll);
    }

    private void loadSystemEvents(int dayIndex, boolean refreshAll) {
        CalendarDate d = CalendarDateUtil.INSTANCE.getDateAt(dayIndex);
        CalendarFeatureFlags.INSTANCE
                .loadMonthEvents(d.getYear(), d.getMonth(), refreshAll, new SystemCalendarLoadCallback() {
                    @Override
                    public void onLoaded(int year, int month, HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
                        Log.d(TAG, "load3monthFromSystemCalendar  dayMap: " + dayMap.size());
                        // The callback replaces the adapter's whole system-event map, so only the
                        // latest loaded result is kept.
                        calendarAdapter.setSystemEvents(dayMap);
                        calendarAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadTodoEvents(int dayIndex, boolean refreshAll) {
        CalendarDate d = CalendarDateUtil.INSTANCE.getDateAt(dayIndex);
        ScheduleLoader.INSTANCE.loadMonthEvents(d.getYear(), d.getMonth(), refreshAll,
                new ScheduleLoadCallback() {
                    @Override
                    public void onLoaded(int year, int month, HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
                        Log.d(TAG, "load3monthFromSystemCalendar  dayMap: " + dayMap.size());
                        // The callback replaces the adapter's whole to-do map, just as the
                        // system-event callback does.
                        calendarAdapter.setTodoEvents(dayMap);
                        calendarAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void setBaseIndex(int baseDayIndex) {
        // The adapter is attached here and not in init, so the list has no rows until this is
        // called.
        mRecyclerView.setAdapter(calendarAdapter);
        // A baseDayIndex of zero or below falls back to today's index.
        if (baseDayIndex > 0) {
            calendarAdapter.setBaseDay(baseDayIndex);
        } else {
            calendarAdapter.setBaseDay(CalendarDateUtil.INSTANCE.getTodayIndex());
        }
        calendarAdapter.setWeekStartFrom(AlarmIdStore.INSTANCE.getSettings().weekStart);
        // The adapter gets the layout manager, presumably so its month navigation can scroll the
        // list.
        calendarAdapter.bindLayoutManager(layoutManager);
    }

    public void setCalendarListener(CalendarDayListener calendarDayListener, ScheduleFilter scheduleListener) {
        calendarAdapter.setDayListener(calendarDayListener);
        calendarAdapter.setScheduleFilter(scheduleListener);
    }

    public void updateTodoEvents(HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
        calendarAdapter.setTodoEvents(dayMap);
        calendarAdapter.notifyDataSetChanged();
        // The alpha update is posted so it runs after the rebind triggered by
        // notifyDataSetChanged.
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateMonthTxtAlpha();
            }
        });
    }

    public void updateSystemEvents(HashMap<Integer, ArrayList<ScheduleData>> dayMap) {
        calendarAdapter.setSystemEvents(dayMap);
        calendarAdapter.notifyDataSetChanged();
        // The alpha update is posted so that it runs after the rebind.
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateMonthTxtAlpha();
            }
        });
    }

}
