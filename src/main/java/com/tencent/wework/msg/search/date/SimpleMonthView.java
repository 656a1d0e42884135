/*
 * setMonth works out the month's layout state: its length, the column of day 1 counted from the
 * locale's first weekday, the weekday names and the title. It then requests layout and a redraw.
 * onMeasure, onDraw and dayAt all use the same fixed heights and the width split into seven
 * columns, so what is drawn and what is hit-tested line up. The height grows with the number of
 * week rows. A press is claimed only over a day cell, and lifting the finger reports enabled days
 * to the listener.
 */
package com.tencent.wework.msg.search.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * One month of the date picker: its title, the week day names and the days in a grid. Only the
 * enabled days are drawn dark and can be tapped; a tap reports the day of the month.
 */
public class SimpleMonthView extends View {

    /**
     * year and month are the values last passed to setMonth; day is the day of the month.
     */
    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, int year, int month, int day);
    }

    private static final int DAYS_IN_WEEK = 7;

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint disabledDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekDayNames = new String[DAYS_IN_WEEK];
    /**
     * Pixel heights converted from dp in the constructor: 44 for the title, 28 for the weekday
     * row, 44 for each week row.
     */
    private final int titleHeight;
    private final int weekHeight;
    private final int rowHeight;
    private final Set<Integer> enabledDays = new HashSet<>();
    private int year;
    private int month;
    private int daysInMonth;
    /**
     * Column of day 1 in the first week row, 0 to 6.
     */
    private int firstDayOffset;
    private int weekStart;
    /**
     * Empty until setMonth sets it, so onDraw can run before a month is given.
     */
    private String title = "";
    private OnDayClickListener listener;

    public SimpleMonthView(Context context) {
        super(context);
        titleHeight = dp(44);
        weekHeight = dp(28);
        rowHeight = dp(44);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(sp(16));
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.BLACK);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(sp(12));
        weekPaint.setColor(Color.GRAY);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(sp(16));
        dayPaint.setColor(Color.BLACK);
        disabledDayPaint.setTextAlign(Paint.Align.CENTER);
        disabledDayPaint.setTextSize(sp(16));
        disabledDayPaint.setColor(Color.LTGRAY);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /** Shows month (Calendar.MONTH, 0-based) of year, with enabledDays (days of the month) tappable. */
    public void setMonth(int year, int month, Set<Integer> enabledDays) {
        this.year = year;
        this.month = month;
        // Copies into this view's own set, so the caller's set is not kept.
        this.enabledDays.clear();
        if (enabledDays != null) {
            this.enabledDays.addAll(enabledDays);
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so set(year, month, 1) gives the start of day 1
        // and the title uses exactly that instant.
        calendar.clear();
        calendar.set(year, month, 1);
        weekStart = calendar.getFirstDayOfWeek();
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: the week starts on MONDAY (2) and day 1 is a SUNDAY (1): (1 - 2 + 7) % 7 = 6,
        // the last column.
        firstDayOffset = (calendar.get(Calendar.DAY_OF_WEEK) - weekStart + DAYS_IN_WEEK) % DAYS_IN_WEEK;
        String[] shortNames = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // getShortWeekdays is indexed by the Calendar day constants 1 to 7, so index 0 is
            // never read. Example: with weekStart 2, i = 0 picks index 2 (Monday) and i = 6 picks
            // 7 % 7 + 1 = 1 (Sunday).
            weekDayNames[i] = shortNames[(weekStart - 1 + i) % DAYS_IN_WEEK + 1];
        }
        // FORMAT_NO_MONTH_DAY leaves only the month and year in the title.
        title = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
        // requestLayout is needed because the row count, and with it the height, can change
        // between months.
        requestLayout();
        invalidate();
    }

    private int rows() {
        // Rounds up to whole weeks. Example: offset 6 and 31 days give (6 + 31 + 6) / 7 = 6 rows.
        return (firstDayOffset + daysInMonth + DAYS_IN_WEEK - 1) / DAYS_IN_WEEK;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever width the parent offers and computes the height from the row count.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + weekHeight + rows() * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) DAYS_IN_WEEK;
        canvas.drawText(title, getWidth() / 2f, textBaseline(titlePaint, 0, titleHeight), titlePaint);
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            canvas.drawText(weekDayNames[i], cellWidth * (i + 0.5f), textBaseline(weekPaint, titleHeight, weekHeight), weekPaint);
        }
        for (int day = 1; day <= daysInMonth; day++) {
            // Cell index across the grid, read left to right and top to bottom.
            int cell = firstDayOffset + day - 1;
            int row = cell / DAYS_IN_WEEK;
            int column = cell % DAYS_IN_WEEK;
            Paint paint = enabledDays.contains(day) ? dayPaint : disabledDayPaint;
            canvas.drawText(String.valueOf(day), cellWidth * (column + 0.5f),
                    textBaseline(paint, titleHeight + weekHeight + row * rowHeight, rowHeight), paint);
        }
    }

    private static float textBaseline(Paint paint, int top, int height) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text vertically in the band: ascent is negative, so subtracting the mean of
        // ascent and descent moves the baseline down past the centre.
        return top + height / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claims the gesture over any day cell, enabled or not, so that ACTION_UP arrives
            // here; elsewhere it returns false and the press is not kept.
            return dayAt(event.getX(), event.getY()) > 0;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int day = dayAt(event.getX(), event.getY());
            if (day > 0 && enabledDays.contains(day) && listener != null) {
                listener.onDayClick(this, year, month, day);
            }
            // Every ACTION_UP is consumed, but only an enabled day reaches the listener.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The day of the month at (x, y), or 0 outside the days. */
    private int dayAt(float x, float y) {
        float top = titleHeight + weekHeight;
        // Taps in the title or weekday rows, or before the view has a width, hit no day.
        if (y < top || getWidth() == 0) {
            return 0;
        }
        int row = (int) ((y - top) / rowHeight);
        int column = (int) (x / (getWidth() / (float) DAYS_IN_WEEK));
        // Inverts the cell formula in onDraw. Example: offset 6, row 0, column 6 gives 0 + 6 - 6 +
        // 1 = day 1.
        int day = row * DAYS_IN_WEEK + column - firstDayOffset + 1;
        // Blank cells before day 1 give values below 1, and cells after the last day, including
        // rows below the grid, give values above daysInMonth; both map to 0.
        return day >= 1 && day <= daysInMonth ? day : 0;
    }

    private int dp(float value) {
        // The dp value in pixels, truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
