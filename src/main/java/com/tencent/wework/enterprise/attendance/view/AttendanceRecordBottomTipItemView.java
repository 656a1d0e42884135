/*
 * A list item that shows an icon and a line of text. setData stores both and pushes them to the
 * views at once. The item registers itself as its own click listener, but its click handler does
 * nothing.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

public class AttendanceRecordBottomTipItemView extends FrameLayoutForRecyclerItemView implements View.OnClickListener {
    private TipData tipData = new TipData();
    private TipViews tipViews = new TipViews();

    public AttendanceRecordBottomTipItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2131493563, this);
        setOnClickListener(this);
        this.tipViews.icon = (ImageView) findViewById(2131300386);
        this.tipViews.textView = (ConfigurableTextView) findViewById(2131304342);
    }

    /**
     * iconRes must be a valid drawable resource, because it goes straight to setImageResource.
     */
    public void setData(int iconRes, String text) {
        this.tipData.iconRes = iconRes;
        this.tipData.text = text;
        updateView();
    }

    private void updateView() {
        this.tipViews.textView.setText(this.tipData.text);
        this.tipViews.icon.setImageResource(this.tipData.iconRes);
    }

    @Override
    public void onClick(View view) {
    }

    static final class TipViews {
        ImageView icon;
        ConfigurableTextView textView;

        private TipViews() {
        }
    }

    /**
     * Holds the values from the last setData call, so updateView can re-apply them.
     */
    static final class TipData {
        int iconRes = 0;
        String text = "";

        private TipData() {
        }
    }
}
