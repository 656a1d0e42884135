/*
 * Each adapter position is one month, counted from the first month. onBindViewHolder turns a
 * position into a year and month and hands that month's selectable day numbers to a
 * SimpleMonthView. Every month view reports taps back to this adapter, which finds the matching
 * CalendarDay, records it in the single shared SelectedDays and tells the controller. The month
 * span is fixed in the constructor from beginDate and the controller's clock.
 */
package com.tencent.wework.msg.search.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CalendarDay;
import unnamed.DatePickerController;

/**
 * The months of the date picker, from the month of beginDate to the controller's current month.
 * The given days are the ones that can be picked; picking one hands that day to the controller.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder>
        implements SimpleMonthView.OnDayClickListener {

    /** The first and last day of a picked range; a single pick sets both. */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 1L;
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    /**
     * Keeps a typed reference to the month view so binding needs no cast.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView monthView;

        ViewHolder(SimpleMonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    private final Context context;
    private final DatePickerController controller;
    /**
     * Copy of the selectable days; it is filtered per month on bind and searched on each tap.
     */
    private final List<CalendarDay> days = new ArrayList<>();
    /**
     * A single instance, updated in place on each pick; getSelectedDays returns this same object.
     */
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final int firstYear;
    private final int firstMonth;
    private final int monthCount;

    public SimpleMonthAdapter(Context context, DatePickerController controller, TypedArray styleAttributes,
                              long beginDate, Collection<CalendarDay> selectableDays) {
        this.context = context;
        this.controller = controller;
        if (selectableDays != null) {
            days.addAll(selectableDays);
        }
        Calendar now = Calendar.getInstance();
        // The last month is the month of the controller's current time, or of the system clock
        // when there is no controller.
        now.setTimeInMillis(controller != null ? controller.getCurrentTimeMillis() : System.currentTimeMillis());
        Calendar begin = Calendar.getInstance();
        // A beginDate that is not positive or lies after now starts the list at the current month,
        // so monthCount is at least 1.
        begin.setTimeInMillis(beginDate > 0 && beginDate <= now.getTimeInMillis() ? beginDate : now.getTimeInMillis());
        firstYear = begin.get(Calendar.YEAR);
        firstMonth = begin.get(Calendar.MONTH);
        // Months from first to now, inclusive. Example: begin month 10 (November), now month 1
        // (February) of the next year: 12 + 1 - 10 + 1 = 4 positions.
        monthCount = (now.get(Calendar.YEAR) - firstYear) * 12 + now.get(Calendar.MONTH) - firstMonth + 1;
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }

    @Override
    public int getItemCount() {
        // Never fewer than one month.
        return Math.max(monthCount, 1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The adapter listens to every month view it creates.
        view.setOnDayClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Carries month overflow into the year. Example: firstMonth 10 with position 3 gives 13,
        // so the year is firstYear + 1 and the month is 13 % 12 = 1.
        int year = firstYear + (firstMonth + position) / 12;
        int month = (firstMonth + position) % 12;
        // Rebuilt on each bind by scanning all days; null entries are skipped, and duplicates
        // collapse in the set.
        Set<Integer> enabled = new HashSet<>();
        for (CalendarDay day : days) {
            if (day != null && day.year == year && day.month == month) {
                enabled.add(day.day);
            }
        }
        holder.monthView.setMonth(year, month, enabled);
    }

    @Override
    public void onDayClick(SimpleMonthView view, int year, int month, int dayOfMonth) {
        // The first CalendarDay matching the tapped year, month and day is used; if none matches,
        // nothing changes and the controller is not called.
        for (CalendarDay day : days) {
            if (day != null && day.year == year && day.month == month && day.day == dayOfMonth) {
                // A single pick sets both ends of the range to the same day.
                selectedDays.setFirst(day);
                selectedDays.setLast(day);
                if (controller != null) {
                    // The single-day callback runs before the range callback.
                    controller.onDaySelected(day);
                    controller.onDaysSelected(selectedDays);
                }
                return;
            }
        }
    }
}
