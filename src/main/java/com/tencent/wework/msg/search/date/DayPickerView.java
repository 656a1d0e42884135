/*
 * Shows months as a vertical list for a date picker. The constructor reads styled attributes,
 * makes the view fill its parent and sets up a linear layout. A caller then sets a begin date and
 * a controller. setController builds a SimpleMonthAdapter once, from the stored controller, style
 * attributes, begin date and selected days, and scrolls to the last month. setBeginDate must
 * therefore run before the first setController call, or its value never reaches the adapter.
 */
package com.tencent.wework.msg.search.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.Collection;

import unnamed.AttrIds;
import unnamed.CalendarDay;
import unnamed.DatePickerController;

public class DayPickerView extends RecyclerView {
    protected Context mContext;
    private DatePickerController controller;
    protected SimpleMonthAdapter monthAdapter;
    /**
     * -1 means no begin date has been set; the adapter receives it unchanged if setController runs
     * first.
     */
    private long beginDate = -1;
    private Collection<CalendarDay> selectedDays;
    private TypedArray styleAttributes;
    private RecyclerView.OnScrollListener onScrollListener;
    protected int lastScrollY = 0;
    protected int previousScrollY = 0;
    protected long scrollY;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attr, int typeStyle) {
        super(context, attr, typeStyle);
        // In layout editor preview, the attributes, layout params, layout manager and listener are
        // all skipped.
        if (!isInEditMode()) {
            styleAttributes = context.obtainStyledAttributes(attr, AttrIds.dayPickerView);
            DayPickerView.LayoutParams params = new DayPickerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
            init(context);
        }
    }

    protected void configureScrolling() {
        this.setVerticalScrollBarEnabled(false);
        // Called from init() before the listener is created, so this registers null
        setOnScrollListener(onScrollListener);
        setFadingEdgeLength(0);
    }

    protected DatePickerController getController() {
        return controller;
    }

    /**
     * Delegates to the adapter, so setController must have run first.
     */
    public SimpleMonthAdapter.SelectedDays<CalendarDay> getSelectedDays() {
       return monthAdapter.getSelectedDays();
    }

    protected TypedArray getTypedArray() {
        return styleAttributes;
    }

    public void init(Context context) {
        this.setLayoutManager(new LinearLayoutManager(context));
        mContext = context;
        configureScrolling();

        // The listener object is only created here; registration happens in configureScrolling,
        // which runs before this assignment.
        onScrollListener = new OnScrollListener() {
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                SimpleMonthView child = (SimpleMonthView) view.getChildAt(0);
                // No month view is attached yet, so the scroll is not recorded.
                if (child == null) {
                    return;
                }

                scrollY = dy;
                lastScrollY = previousScrollY;
            }
        };
    }

    public void setBeginDate(long timeInMillis) {
       beginDate = timeInMillis;
    }

    public void setController(DatePickerController datePickerController, Collection<CalendarDay> selectedDays) {
        this.selectedDays = selectedDays;
        controller = datePickerController;
        setUpAdapter(selectedDays);
        setAdapter(monthAdapter);
        // Opens on the final month, at index item count minus one; for example, 12 months land on
        // index 11.
        scrollToPosition(monthAdapter.getItemCount() - 1);
        monthAdapter.notifyDataSetChanged();
    }

    protected void setUpAdapter(Collection<CalendarDay> selectedDays) {
        // The adapter is built only on the first call. Later calls keep it, so a new controller,
        // begin date or set of days stored since then does not reach it.
        if (monthAdapter == null) {
            monthAdapter = new SimpleMonthAdapter(getContext(), controller, styleAttributes, beginDate, selectedDays);
        }
    }
}
