/*
 * Card with a title, three value labels, an optional action text and a line chart of use counts.
 * init inflates a fixed layout into this frame and caches the child views. setData fills the texts
 * from a UsageRateData and builds the chart's LineData from its use-info list.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.android.support.view.LineChartView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.UsageRateData;

public class WeeklyUsageRateView extends FrameLayout {
    TextView title;
    TextView valueLabel1;
    TextView valueLabel2;
    TextView valueLabel3;
    TextView actionView;
    LineChartView lineChart;

    View container;
    View divider;

    public WeeklyUsageRateView(Context ctx) {
        super(ctx);
        init();
    }

    public WeeklyUsageRateView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public WeeklyUsageRateView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflates with this as root, so the lookups below search the inflated children.
        LayoutInflater.from(getContext()).inflate(2131495989, this);


        title = (TextView) findViewById(2131304482);

        valueLabel1 = (TextView) findViewById(2131300495);
        valueLabel2 = (TextView) findViewById(2131300496);
        valueLabel3 = (TextView) findViewById(2131300497);

        actionView = (TextView)findViewById(2131297337);
        lineChart = (LineChartView) findViewById(2131297649);
        divider = findViewById(2131297307);
    }

    public TextView getAction() {
        if (actionView == null) {
            actionView = (TextView)findViewById(2131297337);
        }
        return actionView;
    }

    /**
     * Looked up on first call and cached; init never sets this field.
     */
    public View getInfoContainer() {
        if (container == null) {
            container = findViewById(2131300507);
        }

        return container;
    }

    public void setData(final UsageRateData data) {
        if (data != null) {
            title.setText(data.getTitle());
            valueLabel1.setText(data.getFirstLabel());
            valueLabel2.setText(data.getSecondLabel());
            valueLabel3.setText(data.getThirdLabel());
            actionView.setText(data.getActionText());
            // Empty action text hides the action view entirely with GONE.
            if (TextUtils.isEmpty(data.getActionText())) {
                divider.setVisibility(View.INVISIBLE);
                actionView.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.INVISIBLE);
                actionView.setVisibility(View.VISIBLE);
            }

            List<WwRichmessage.JobSummarySuperAdminUseInfo> infos = data.getUseInfoList();

            // A null list leaves the chart with whatever data it had before.
            if (infos != null) {
                int max = 0;
                // min starts at 0, so it only goes below 0 for negative counts.
                int min = 0;
                List<LineChartView.Item> items = new ArrayList<>();

                for (WwRichmessage.JobSummarySuperAdminUseInfo info : infos) {
                    max = Math.max(info.usecnt, max);
                    min = Math.min(info.usecnt, min);
                    items.add(new LineChartView.Item(info.usecnt));
                }

                LineChartView.LineData lineData = new LineChartView.LineData();
                lineData.lineWidth = ResourceUtil.dp2px(2f);
                lineData.lineColor = 0xff5292e1;
                // Half the range is added above the peak, with int division: counts 10, 4 and 6
                // give max 10, min 0 and maxValue 10 + 10/2 = 15. The bottom stays pinned at 0.
                lineData.maxValue = max + (max - min) / 2;
                lineData.minValue = 0;

                lineData.items = items;

                lineData.pointColor = lineData.lineColor;
                // Points get half the line width as radius, 1dp for the 2dp line.
                lineData.pointRadius = lineData.lineWidth / 2f;

                lineData.fillStartColor = 0xffdfeeff;
                lineData.fillEndColor = 0xfffafcff;

                lineChart.setData(lineData);
            }

        } else {
            // null clears only the texts; the chart and the action view's visibility stay as they
            // were.
            clearView();
        }
    }

    private void clearView() {
        title.setText("");

        valueLabel1.setText("");
        valueLabel2.setText("");
        valueLabel3.setText("");
        actionView.setText("");
    }

}
