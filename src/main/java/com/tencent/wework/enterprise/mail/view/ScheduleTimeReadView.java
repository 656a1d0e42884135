/*
 * Shows a schedule's start and end as read-only text, with optional lunar dates. Construction
 * inflates the multi-day layout because the sameDay field starts false. setTime then works out
 * whether the range falls on one day, stores that in sameDay, and calls initUI again. That
 * inflates the matching layout and rebinds the six TextView fields before any text is written. The
 * year is added to dates whenever either end lies outside the current year.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.CalendarDateFormatter;
import unnamed.ChineseNumbers;
import unnamed.DateFormatter;

public class ScheduleTimeReadView extends LinearLayout {
  /**
   * Chooses the layout in initUI, so setTime must set it before calling initUI; the TextView
   * fields point into whichever layout was inflated last.
   */
  private boolean sameDay;
  private boolean showLunar;
  
  private TextView startDate;
  private TextView startTime;
  private TextView endDate;
  private TextView endTime;
  
  private TextView startLunar;
  private TextView endLunar;
  
  public ScheduleTimeReadView(Context context) {
    super(context);
    initUI();
  }
  
  public ScheduleTimeReadView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initUI();
  }
  
  /**
   * Time-only text taken straight from milliseconds, at the largest size any helper here uses.
   */
  private void setTimeText(TextView textView, long millis) {
    textView.setText(DateFormatter.formatTime(millis));
    textView.setTextSize(20.0f);
  }
  
  private void setDateText(TextView textView, Calendar calendar) {
    textView.setText(CalendarDateFormatter.formatTimeOfDay(calendar));
    textView.setTextSize(16.0f);
  }
  
  private void setDayDateText(TextView textView, boolean showYear, Calendar calendar) {
    if (showYear) {
      textView.setText(CalendarDateFormatter.formatDateWithYear(calendar));
      textView.setTextSize(16.0f);
    }
    else {
      textView.setText(CalendarDateFormatter.formatDate(calendar));
      textView.setTextSize(16.0f);
    }
  }
  
  /**
   * Puts the date and the time of day in one string; with the year the string is longer, so it
   * drops to size 13 instead of 16.
   */
  private void setDateTimeText(TextView textView, boolean showYear, Calendar calendar) {
    if (showYear) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(CalendarDateFormatter.formatDateWithYear(calendar));
      stringBuilder.append(" ");
      stringBuilder.append(CalendarDateFormatter.formatTimeOfDay(calendar));
      textView.setText(stringBuilder.toString());
      textView.setTextSize(13.0f);
    }
    else {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(CalendarDateFormatter.formatDate(calendar));
      stringBuilder.append(" ");
      stringBuilder.append(CalendarDateFormatter.formatTimeOfDay(calendar));
      textView.setText(stringBuilder.toString());
      textView.setTextSize(16.0f);
    }
  }
  
  private void initUI() {
    setOrientation(VERTICAL);
    // Clearing first keeps repeated calls from stacking a second layout under the first one.
    removeAllViews();
    // layouts for a schedule within one day and for one spanning several days
    if (this.sameDay) {
      LayoutInflater.from(getContext()).inflate(2131495541, this, true);
    }
    else {
      LayoutInflater.from(getContext()).inflate(2131495540, this, true);
    }
    // Rebinding after every inflate is needed because removeAllViews detached the views the fields
    // held before.
    this.startDate = ((TextView) findViewById(2131304422));
    this.startTime = ((TextView) findViewById(2131304424));
    
    this.endDate = ((TextView) findViewById(2131304414));
    this.endTime = ((TextView) findViewById(2131304416));
    
    this.startLunar = ((TextView) findViewById(2131304423));
    this.endLunar = ((TextView) findViewById(2131304415));
  }
  
  public void setTime(long startMillis, long endMillis, boolean allDay, boolean showLunar) {
    Calendar startCalendar = Calendar.getInstance();
    startCalendar.setTimeInMillis(startMillis);
    Calendar endCalendar = Calendar.getInstance();
    endCalendar.setTimeInMillis(endMillis);
    Calendar now = Calendar.getInstance();
    
    // The year is hidden only when both ends lie in the current year, so a range ending next year
    // shows the year on both ends.
    boolean showYear;
    if (startCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && endCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
      showYear = false;
    }
    else {
      showYear = true;
    }
    // For all-day schedules the end is pulled back one second, so an end at 00:00 of the next day
    // becomes 23:59:59 of the last covered day. A one-day event from 00:00 to the next 00:00 then
    // counts as same-day. showYear was already computed from the unadjusted end.
    if (allDay) {
      endCalendar.add(Calendar.SECOND, -1);
    }
    boolean isSameDay;
    if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR) && startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
        && startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)) {
      isSameDay = true;
    }
    else {
      isSameDay = false;
    }
    // Compares only hour and minute, not seconds or date; below it is combined with isSameDay to
    // hide the end of a zero-length timed schedule.
    boolean isSameTime;
    if (startCalendar.get(Calendar.HOUR_OF_DAY) == endCalendar.get(Calendar.HOUR_OF_DAY) && startCalendar.get(Calendar.MINUTE) == endCalendar.get(Calendar.MINUTE)) {
      isSameTime = true;
    }
    else {
      isSameTime = false;
    }
    this.sameDay = isSameDay;
    this.showLunar = showLunar;
    // Must come after the sameDay assignment so the right layout is inflated; the fresh views also
    // drop any visibility set by an earlier call.
    initUI();
    if (allDay) {
      // A single all-day date shows date and time in the start row and a fixed string in the time
      // slot, and hides both end views.
      if (isSameDay) {
        setDateTimeText(startDate, showYear, startCalendar);
        startTime.setText(2131823101);
        startTime.setTextSize(16.0f);
        endDate.setVisibility(View.GONE);
        endTime.setVisibility(View.GONE);
      }
      else {
        // Multi-day all-day ranges show each end's date and time of day; the end uses the calendar
        // moved back one second.
        setDayDateText(startDate, showYear, startCalendar);
        setDateText(startTime, startCalendar);
        setDayDateText(endDate, showYear, endCalendar);
        setDateText(endTime, endCalendar);
      }
    }
    else {
      setDateTimeText(startDate, showYear, startCalendar);
      setTimeText(startTime, startMillis);
      // A timed schedule whose start and end share day, hour and minute shows only the start.
      if (isSameTime && isSameDay) {
        endDate.setVisibility(View.GONE);
        endTime.setVisibility(View.GONE);
      }
      else {
        setDateTimeText(endDate, showYear, endCalendar);
        setTimeText(endTime, endMillis);
      }
    }
    // When lunar display is off, the lunar views keep whatever visibility the inflated layout
    // gives them.
    if (!showLunar) {
      return;
    }
    // Same-day cases put a fixed label before the lunar date and shrink it to 13 when the year is
    // shown; the all-day multi-day case uses 16 and the adjusted end time.
    if (allDay) {
      if (isSameDay) {
        startLunar.setVisibility(View.VISIBLE);
        TextView lunarTextView = startLunar;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("农历 ");
        stringBuilder.append(ChineseNumbers.formatLunarDate(startMillis, showYear));
        lunarTextView.setText(stringBuilder.toString());
        startLunar.setTextSize(showYear ? 13.0f : 16.0f);
        endLunar.setVisibility(View.GONE);
      }
      else {
        startLunar.setVisibility(View.VISIBLE);
        startLunar.setText(ChineseNumbers.formatLunarDate(startMillis, showYear));
        startLunar.setTextSize(16.0f);
        
        endLunar.setVisibility(View.VISIBLE);
        endLunar.setText(ChineseNumbers.formatLunarDate(endCalendar.getTimeInMillis(), showYear));
        endLunar.setTextSize(16.0f);
      }
    }
    else if (isSameDay) {
      startLunar.setVisibility(View.VISIBLE);
      TextView lunarTextView = startLunar;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("农历 ");
      stringBuilder.append(ChineseNumbers.formatLunarDate(startMillis, showYear));
      lunarTextView.setText(stringBuilder.toString());
      startLunar.setTextSize(showYear ? 13.0f : 16.0f);
      
      endLunar.setVisibility(View.GONE);
      endLunar.setText(ChineseNumbers.formatLunarDate(endMillis, showYear));
      endLunar.setTextSize(showYear ? 13.0f : 16.0f);
    }
    else {
      startLunar.setVisibility(View.VISIBLE);
      startLunar.setText(ChineseNumbers.formatLunarDate(startMillis, showYear));
      startLunar.setTextSize(showYear ? 13.0f : 16.0f);
      
      endLunar.setVisibility(View.VISIBLE);
      endLunar.setText(ChineseNumbers.formatLunarDate(endMillis, showYear));
      endLunar.setTextSize(showYear ? 13.0f : 16.0f);
    }
  }
}
