/*
 * A popup picker for a date range, with a start tab and an end tab, each tied to its own
 * DatePicker. Only one picker is visible at a time, and the highlighted tab shows which one.
 * Date-change listeners keep each tab's date label in step with its picker. Confirm turns both
 * dates into epoch seconds, checks that start is not after end and that the span is under 365
 * days, reports the pair to the listener and dismisses the popup frame. setPopupFrame must be
 * called before confirm or cancel is clicked, because both dismiss that frame.
 */
package com.tencent.wework.enterprise.worklog.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.Calendar;

import unnamed.DateFormatter;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.IDatePickerView;
import unnamed.OnConfirmListener;

public class LogStatisticsJsDatePicker extends RelativeLayout
  implements View.OnClickListener, IDatePickerView
{
  private PopupFrame popupFrame;
  private View rootView;
  private View startTabView;
  private ConfigurableTextView startTabTitle;
  private ConfigurableTextView startDateText;
  private View endTabView;
  private ConfigurableTextView endTabTitle;
  private ConfigurableTextView endDateText;
  private ConfigurableTextView confirmButton;
  private View cancelButton;
  private DatePicker startDatePicker;
  private DatePicker endDatePicker;
  private OnConfirmListener confirmListener;
  /**
   * This is the message shown when the start date is after the end date. setCheckTimeString can
   * replace it with a non-empty string.
   */
  private String checkTimeString = ResourceUtil.getString(2131834216);

  /**
   * DatePicker reports zero-based months, so the label adds 1. For example, January arrives as 0
   * and is shown as 1.
   */
  private DatePicker.OnDateChangedListener startDateChangedListener = new DatePicker.OnDateChangedListener()
  {
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth)
    {
      LogStatisticsJsDatePicker.this.startDateText.setText(ResourceUtil.getString(2131823097, new Object[] { Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth) }));
    }
  };
  private DatePicker.OnDateChangedListener endDateChangedListener = new DatePicker.OnDateChangedListener()
  {
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth)
    {
      LogStatisticsJsDatePicker.this.endDateText.setText(ResourceUtil.getString(2131823097, new Object[] { Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth) }));
    }
  };

  public LogStatisticsJsDatePicker(Context context)
  {
    super(context);
    initUI();
  }

  public LogStatisticsJsDatePicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initUI();
  }

  /**
   * The hidden picker is set to GONE, so only the active picker takes up space in the layout.
   */
  private void showStartPicker() {
    this.startTabTitle.setTextColor(Color.parseColor("#456C99"));
    this.startDateText.setTextColor(Color.parseColor("#456C99"));
    this.endTabTitle.setTextColor(Color.parseColor("#3E3E3E"));
    this.endDateText.setTextColor(Color.parseColor("#3E3E3E"));
    this.startDatePicker.setVisibility(View.VISIBLE);
    this.endDatePicker.setVisibility(View.GONE);
  }

  private void showEndPicker() {
    this.startTabTitle.setTextColor(Color.parseColor("#3E3E3E"));
    this.startDateText.setTextColor(Color.parseColor("#3E3E3E"));
    this.endTabTitle.setTextColor(Color.parseColor("#456C99"));
    this.endDateText.setTextColor(Color.parseColor("#456C99"));
    this.startDatePicker.setVisibility(View.GONE);
    this.endDatePicker.setVisibility(View.VISIBLE);
  }

  /**
   * Picker months are zero-based, but DateFormatter.getMillis is called with one-based months, as
   * setMinDates shows with 2016, 1, 1. That is why 1 is added here.
   */
  private void onConfirm() {
    long startDate = DateFormatter.getMillis(this.startDatePicker.getYear(), this.startDatePicker.getMonth() + 1, this.startDatePicker.getDayOfMonth());

    long endDate = DateFormatter.getMillis(this.endDatePicker.getYear(), this.endDatePicker.getMonth() + 1, this.endDatePicker.getDayOfMonth());

    int startSeconds = (int)(startDate / 1000L);
    int endSeconds = (int)(endDate / 1000L);

    // When the check fails, a toast has already been shown and the popup stays open, so the user
    // can adjust either date.
    if (checkTimeRange(startSeconds, endSeconds)) {
      if (this.confirmListener != null) {
        this.confirmListener.onConfirm(startSeconds, endSeconds);
      }

      // The picker is reset to the start tab before dismissing, so it opens on the start tab when
      // shown again.
      showStartPicker();
      this.popupFrame.dismiss();
    }
  }

  /**
   * The 31536000 limit is 365 × 86400 seconds. For example, dates exactly 365 days apart give a
   * difference of 31536000 and are rejected, while 364 days apart give 31449600 and pass. Equal
   * start and end dates pass both checks.
   */
  private boolean checkTimeRange(int start, int end) {
    if (start > end) {
      ToastUtil.show(this.checkTimeString, 0);
      return false;
    }

    // The range must be shorter than 365 days (in seconds)
    if (end - start >= 31536000) {
      ToastUtil.show(ResourceUtil.getString(2131834223), 0);
      return false;
    }

    return true;
  }

  /**
   * After inflating, the layout's views are bound and click listeners are set on the two tabs, the
   * confirm button and the cancel button. The two pickers are started on today's date.
   */
  private void initUI()
  {
    LayoutInflater.from(getContext()).inflate(2131494781, this);

    this.rootView = findViewById(2131304440);

    this.confirmButton = ((ConfigurableTextView)findViewById(2131298024));
    this.confirmButton.setOnClickListener(this);

    this.startTabView = findViewById(2131303982);
    this.startTabView.setOnClickListener(this);

    this.startTabTitle = ((ConfigurableTextView)findViewById(2131303983));

    this.startDateText = ((ConfigurableTextView)findViewById(2131303978));

    this.endTabView = findViewById(2131299187);
    this.endTabView.setOnClickListener(this);
    this.endTabTitle = ((ConfigurableTextView)findViewById(2131299188));

    this.endDateText = ((ConfigurableTextView)findViewById(2131299183));

    this.cancelButton = findViewById(2131297141);
    this.cancelButton.setOnClickListener(this);

    this.startDatePicker = ((DatePicker)findViewById(2131303980));
    this.endDatePicker = ((DatePicker)findViewById(2131299185));

    Calendar calendar = Calendar.getInstance();
    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
    // matches what DatePicker.init expects.
    int year = calendar.get(1);
    int month = calendar.get(2);
    int day = calendar.get(5);

    this.startDatePicker.init(year, month, day, this.startDateChangedListener);
    this.endDatePicker.init(year, month, day, this.endDateChangedListener);

    showStartPicker();

    // setTimeRange also writes both date labels, so they show today's date before the user changes
    // anything in either picker.
    setTimeRange(System.currentTimeMillis() / 1000L, System.currentTimeMillis() / 1000L);
  }

  public void setAnimationEnabled(boolean enabled)
  {
  }

  public void setPopupFrame(PopupFrame frame)
  {
    this.popupFrame = frame;
  }

  /**
   * Times arrive in epoch seconds and are converted to milliseconds here. The parts array is read
   * as year, one-based month and day: the month is decremented for the picker but shown as-is in
   * the label. If an array has fewer than 3 entries, that side's picker and label are left
   * unchanged.
   */
  public void setTimeRange(long startTime, long endTime)
  {
    int[] startMillis = DateFormatter.toDateParts(startTime * 1000L);
    int[] endMillis = DateFormatter.toDateParts(endTime * 1000L);

    if (startMillis.length > 2) {
      this.startDatePicker.init(startMillis[0], startMillis[1] - 1, startMillis[2], this.startDateChangedListener);
      this.startDateText.setText(ResourceUtil.getString(2131823097, new Object[] { Integer.valueOf(startMillis[0]), Integer.valueOf(startMillis[1]), Integer.valueOf(startMillis[2]) }));
    }

    if (endMillis.length > 2) {
      this.endDatePicker.init(endMillis[0], endMillis[1] - 1, endMillis[2], this.endDateChangedListener);
      this.endDateText.setText(ResourceUtil.getString(2131823097, new Object[] { Integer.valueOf(endMillis[0]), Integer.valueOf(endMillis[1]), Integer.valueOf(endMillis[2]) }));
    }
  }

  /**
   * The listener is optional, because onConfirm checks for null before calling it.
   */
  public void setiOnConfirmBtnClick(OnConfirmListener listener)
  {
    this.confirmListener = listener;
  }

  /**
   * Both branches report the animation as finished at once, with a null Animation, so callers go
   * on without any animation. The listener must not be null.
   */
  public void playAnimation(boolean isShow, Animation.AnimationListener listener) {
    if (isShow)
      listener.onAnimationEnd(null);
    else
      listener.onAnimationEnd(null);
  }

  public void setDoneButtonVisible(boolean isVisible)
  {
  }

  /**
   * Both pickers get the same earliest selectable date. The null check only skips this if the
   * pickers have not been bound.
   */
  public void setMinDates()
  {
    if ((this.startDatePicker != null) && (this.endDatePicker != null))
    {
      this.startDatePicker.setMinDate(DateFormatter.getMillis(2016, 1, 1));
      this.endDatePicker.setMinDate(DateFormatter.getMillis(2016, 1, 1));
    }
  }

  public void onShow()
  {
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == 2131303982) {
      showStartPicker();
    }
    else if (id == 2131299187) {
      // The start label is refreshed from the start picker before switching tabs, so it matches
      // the picker even if no change event has fired.
      this.startDateText.setText(ResourceUtil.getString(2131823097, new Object[] { Integer.valueOf(this.startDatePicker.getYear()), Integer.valueOf(this.startDatePicker.getMonth() + 1), Integer.valueOf(this.startDatePicker.getDayOfMonth()) }));

      showEndPicker();
    }
    else if (id == 2131298024) {
      onConfirm();
    }
    else if (id == 2131297141)
      this.popupFrame.dismiss();
  }

  public void onDone()
  {
  }

  public void onBackPressed()
  {
  }

  public void setCheckTimeString(String checkTimeString)
  {
    // An empty string, as judged by StringUtil.isEmpty, leaves the current message in place.
    if (StringUtil.isEmpty(checkTimeString)) return;
    this.checkTimeString = checkTimeString;
  }
}
