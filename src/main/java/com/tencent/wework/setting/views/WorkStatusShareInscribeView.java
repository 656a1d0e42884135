/*
 * A share footer that renders the stored name, text and creation time in one of three layouts,
 * showing one and hiding the other two. setData only stores values; the caller then calls
 * setStyle1, setStyle2 or setStyle3, which reads them, fills that layout's text views and records
 * 0, 1 or 2 for getCurrentStyle. The time helpers format the creation time with a resource date
 * pattern joined to "HH:mm" by ';', split the result back apart and build a 12-hour style text
 * from the hour and minute.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.ResourceUtil;
import unnamed.DateFormatter;
import unnamed.StringUtil;

public class WorkStatusShareInscribeView extends BaseLinearLayout {

    private View style1Layout, style2Layout, style3Layout;
    private TextView style1NameView, style2DateView, style2TimeView, style3NameView,
            style3TimeView, style1ContentView, style1TimeView;

    private String mName = "";
    private String mPrefix = "";
    private String mExtra = "";
    /**
     * Seconds since the epoch; 0 means the current time is shown instead.
     */
    private long mCreateTime = 0;
    private int mStyle = 0;

    public WorkStatusShareInscribeView(Context context) {
        this(context, null);
    }

    public WorkStatusShareInscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private String getTimeDesc() {
        long showTime = mCreateTime == 0 ? System.currentTimeMillis() : mCreateTime * 1000;
        String formatted = DateFormatter.format(ResourceUtil.getString(2131820614) + ";" +
                "HH:mm", showTime);

        StringBuilder sb = new StringBuilder();
        String[] parts = formatted.split(";");
        // The date part is appended before the length checks; if either check fails the method
        // returns an empty string and the builder is discarded.
        sb.append(parts[0]);
        if (parts.length < 2)
            return "";
        String[] hours = parts[1].split(":");
        if (hours.length < 2)
            return "";
        int hour = Integer.valueOf(hours[0]);
        int min = Integer.valueOf(hours[1]);

        // Hours after noon are reduced modulo 12 and use a different resource string: 15:07 gives
        // arguments 3 and 7, while 12:30 keeps 12 and 30 and 00:05 keeps 0 and 5.
        if (hour > 12) {
            sb.append(ResourceUtil.getString(2131834252, hour % 12,
                    min));
        } else {
            sb.append(ResourceUtil.getString(2131834242, hour, min));

        }
        return ResourceUtil.getString(2131834259, sb.toString());
    }

    private String getTimeDescHourWtihMinute() {
        long showTime = mCreateTime == 0 ? System.currentTimeMillis() : mCreateTime * 1000;
        String formatted = DateFormatter.format(ResourceUtil.getString(2131820613) + ";" +
                "HH:mm", showTime);

        StringBuilder sb = new StringBuilder();
        // Same parsing as getTimeDesc but without the date part, so only the hour and minute text
        // is wrapped.
        String[] parts = formatted.split(";");
        if (parts.length < 2)
            return "";
        String[] hours = parts[1].split(":");
        if (hours.length < 2)
            return "";
        int hour = Integer.valueOf(hours[0]);
        int min = Integer.valueOf(hours[1]);

        if (hour > 12) {
            sb.append(ResourceUtil.getString(2131834252, hour % 12,
                    min));
        } else {
            sb.append(ResourceUtil.getString(2131834242, hour, min));

        }
        return ResourceUtil.getString(2131834259, sb.toString());
    }

    private String getTimeDescMonthWithDay() {
        long showTime = mCreateTime == 0 ? System.currentTimeMillis() : mCreateTime * 1000;
        String formatted = DateFormatter.format(ResourceUtil.getString(2131820615) + ";" +
                "HH:mm", showTime);

        String parts[] = formatted.split(";");
        // Only the date part is returned; the "HH:mm" half is split off and dropped.
        return parts[0];
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131496004,
                this);

        style1Layout = findViewById(R.id.style1_layout);
        style1NameView = findViewById(R.id.time_text_style1);
        style1ContentView = findViewById(R.id.content_text_style1);
        style1TimeView = findViewById(R.id.time_text_small_style1);

        style2Layout = findViewById(R.id.style2_layout);
        style2DateView = findViewById(R.id.date_text_style2);
        style2TimeView = findViewById(R.id.time_text_style2);

        style3Layout = findViewById(R.id.style3_layout);
        style3NameView = findViewById(R.id.time_text_style3);
        style3TimeView = findViewById(R.id.time_text_small_style3);


    }

    public int getCurrentStyle() {
        return mStyle;
    }

    public void setData(String name, String prefix, String extra, long createTime) {
        mName = name;
        mPrefix = prefix;
        mExtra = extra;
        mCreateTime = createTime;
    }

    public void setStyle1() {
        style1Layout.setVisibility(VISIBLE);
        style2Layout.setVisibility(GONE);
        style3Layout.setVisibility(GONE);

        style1NameView.setText(mName);
        StringBuilder content = new StringBuilder();
        // Without extra text the content is the prefix alone; otherwise a resource separator
        // string is placed between prefix and extra.
        if (StringUtil.isEmpty(mExtra)) {
            content.append(mPrefix);
        } else {
            content.append(mPrefix).append(ResourceUtil.getString(2131824077)).append(mExtra);
        }
        style1ContentView.setText(content);
        style1TimeView.setText(getTimeDesc());
        // Style numbers start at 0, so setStyle1 records 0.
        mStyle = 0;
    }

    public void setStyle2() {
        style1Layout.setVisibility(GONE);
        style2Layout.setVisibility(VISIBLE);
        style3Layout.setVisibility(GONE);

        style2DateView.setText(getTimeDescMonthWithDay());
        style2TimeView.setText(getTimeDescHourWtihMinute());
        mStyle = 1;
    }

    public void setStyle3() {
        style1Layout.setVisibility(GONE);
        style2Layout.setVisibility(GONE);
        style3Layout.setVisibility(VISIBLE);

        // Style 3 shows the name and the same time text as style 1, but no content line.
        style3NameView.setText(mName);
        style3TimeView.setText(getTimeDesc());
        mStyle = 2;
    }

}
