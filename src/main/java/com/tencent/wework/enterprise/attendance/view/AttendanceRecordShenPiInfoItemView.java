/*
 * A list row of two text lines built from one WwAttendance.ClientCommSpInfo. setData writes the
 * title: spTitle when present, otherwise a label chosen by smartType followed by a duration in
 * days or in days and hours, depending on smartTimeType. It then writes the description:
 * spDescription when present, otherwise the punch time for type 2, otherwise a "begin ~ end" range
 * where the year is shown only for dates outside the current year. A null info object gives two
 * empty lines.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.foundation.model.pb.WwAttendance;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class AttendanceRecordShenPiInfoItemView
  extends FrameLayoutForRecyclerItemView
{
  private State state = new State();
  /**
   * Keeps the last object passed to setData; package-private, so other classes in this package can
   * read it.
   */
  WwAttendance.ClientCommSpInfo spInfo = null;
  private Views views = new Views();
  
  public AttendanceRecordShenPiInfoItemView(Context context)
  {
    super(context);
    LayoutInflater.from(context).inflate(2131493570, this);
    this.views.text1View = ((ConfigurableTextView)findViewById(2131304343));
    this.views.text2View = ((ConfigurableTextView)findViewById(2131304344));
  }
  
  // For time type 0, a "00:00" or "12:00" time after the date is replaced by a label
  public static String formatTimeLabel(int smartTimeType, String time)
  {
    String label = time;
    if (smartTimeType == 0)
    {
      // Splits at spaces: "03-05 00:00" gives "03-05" and "00:00", so the result is "03-05"
      // followed by the midnight label. Text without a space has one part and is returned
      // unchanged; time must not be null.
      String[] parts = time.split(" ");
      label = time;
      if (parts != null)
      {
        label = time;
        if (parts.length >= 2) {
          if (parts[1].equals("00:00"))
          {
            StringBuilder builder = new StringBuilder();
            builder.append(parts[0]);
            builder.append(ResourceUtil.getString(2131820773));
            label = builder.toString();
          }
          else
          {
            label = time;
            // "12:00" is replaced by a different label in the same way; any other time is kept as
            // is.
            if (parts[1].equals("12:00"))
            {
              StringBuilder builder = new StringBuilder();
              builder.append(parts[0]);
              builder.append(ResourceUtil.getString(2131830886));
              label = builder.toString();
            }
          }
        }
      }
    }
    return label;
  }
  
  private void updateView()
  {
    this.views.text1View.setText(this.state.text1);
    this.views.text2View.setText(this.state.text2);
  }
  
  public void setData(WwAttendance.ClientCommSpInfo spInfo)
  {
    this.spInfo = spInfo;
    StringBuilder titleBuilder = new StringBuilder();
    StringBuilder descBuilder = new StringBuilder();
    if (spInfo != null)
    {
      // A title that is not empty is used as given, and no duration is appended.
      String title = StringUtil.asString(spInfo.spTitle);
      if (!TextUtils.isEmpty(title))
      {
        titleBuilder.append(title);
      }
      else
      {
        Logger.v("AttendanceRecordShenPiInfoItemView", new Object[] { "AttendanceRecordShenPiInfoItemView.setData", "smartType", spInfo.smartType });
        // the duration is left out for type 2 when a punch time is set
        boolean appendDuration;
        // Types 0 to 6 each append their own label; any other type appends no label but still gets
        // a duration.
        switch (spInfo.smartType)
        {
        case 0: 
          titleBuilder.append(ResourceUtil.getString(2131833187));
          appendDuration = true;
          break;
        case 1: 
          titleBuilder.append(ResourceUtil.getString(2131834312));
          appendDuration = true;
          break;
        case 2: 
          titleBuilder.append(ResourceUtil.getString(2131822392));
          if (spInfo.bukaTime > 0)
          {
            appendDuration = false;
            break;
          }
          appendDuration = true;
          break;
        case 3: 
          titleBuilder.append(ResourceUtil.getString(2131822338));
          appendDuration = true;
          break;
        case 4: 
          titleBuilder.append(ResourceUtil.getString(2131822005));
          appendDuration = true;
          break;
        case 5: 
          titleBuilder.append(ResourceUtil.getString(2131822350));
          appendDuration = true;
          break;
        case 6: 
          titleBuilder.append(ResourceUtil.getString(2131822172));
          appendDuration = true;
          break;
        default: 
          appendDuration = true;
          break;
        }
        if (appendDuration)
        {
          // duration is in seconds. For type 0 it is shown in days with one decimal, so 129600 s
          // gives "1.5" plus the day unit. For a smartTimeType other than 0 or 1 nothing is
          // appended. String.format uses the default locale, so the decimal separator can be a
          // comma.
          if (spInfo.smartTimeType == 0)
          {
            titleBuilder.append(String.format("%.1f", new Object[] { Float.valueOf(spInfo.duration * 1.0F / 3600.0F / 24.0F) }));
            titleBuilder.append(ResourceUtil.getString(2131823190));
          }
          else if (spInfo.smartTimeType == 1)
          {
            // For type 1, 100800 s is 28 h, which gives days 1 and remaining 4.0, shown as "1" day
            // "4.0" hour; 5400 s stays under 24 h and shows only "1.5" hours.
            float hours = spInfo.duration * 1.0F / 3600.0F;
            int days;
            if (hours >= 24.0F) {
              days = (int)(hours / 24.0F);
            } else {
              days = 0;
            }
            float remainingHours = hours;
            if (days > 0)
            {
              titleBuilder.append(days);
              titleBuilder.append(ResourceUtil.getString(2131823190));
              remainingHours = hours - days * 24;
            }
            titleBuilder.append(String.format("%.1f", new Object[] { Float.valueOf(remainingHours) }));
            titleBuilder.append(ResourceUtil.getString(2131828863));
          }
        }
      }
      String description = StringUtil.asString(spInfo.spDescription);
      if (!TextUtils.isEmpty(description))
      {
        descBuilder.append(description);
      }
      else if ((spInfo.smartType == 2) && (spInfo.bukaTime > 0))
      {
        // The seconds are multiplied by the long 1000L, so the millisecond value is computed in
        // long and does not overflow int.
        descBuilder.append(DateFormatter.format("yyyy-MM-dd HH:mm", spInfo.bukaTime * 1000L));
      }
      else
      {
        String beginText;
        // The year is left out when the date falls in the same year as the device clock's current
        // time.
        if (DateFormatter.isSameYear(spInfo.beginTime * 1000L, System.currentTimeMillis())) {
          beginText = DateFormatter.format("MM-dd HH:mm", spInfo.beginTime * 1000L);
        } else {
          beginText = DateFormatter.format("yyyy-MM-dd HH:mm", spInfo.beginTime * 1000L);
        }
        // Both date patterns put a single space between date and time, which is what
        // formatTimeLabel splits on.
        descBuilder.append(formatTimeLabel(spInfo.smartTimeType, beginText));
        descBuilder.append(" ~ ");
        String endText;
        if (DateFormatter.isSameYear(spInfo.endTime * 1000L, System.currentTimeMillis())) {
          endText = DateFormatter.format("MM-dd HH:mm", spInfo.endTime * 1000L);
        } else {
          endText = DateFormatter.format("yyyy-MM-dd HH:mm", spInfo.endTime * 1000L);
        }
        descBuilder.append(formatTimeLabel(spInfo.smartTimeType, endText));
      }
    }
    // When spInfo is null both builders are still empty, so both lines are cleared.
    this.state.text1 = titleBuilder.toString();
    this.state.text2 = descBuilder.toString();
    updateView();
  }
  
  static final class State
  {
    String text1 = "";
    String text2 = "";
  }
  
  static final class Views
  {
    ConfigurableTextView text1View;
    ConfigurableTextView text2View;
  }
}
