/*
 * Shows a user status line that a toggle icon can expand. initView registers the icon's click
 * handler, sets vertical orientation and the background, and applies the collapsed state. Each tap
 * on the icon flips the state and reapplies it: one line and one icon when collapsed, up to three
 * lines and the other icon when expanded. setStatusInfo builds the label from an icon span, the
 * status string picked by type, and the caller's text.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.ResourceUtil;
import unnamed.DrawableUtil;

public class TopUserStatusBarView extends BaseLinearLayout implements View.OnClickListener
{
    private ImageView expandIcon;
    private TextView statusText;
    private boolean collapsed = true;

    public TopUserStatusBarView(Context context)
    {
        this(context, null);
    }

    public TopUserStatusBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(2131495852, this);
    }

    @Override
    public void bindView()
    {
        statusText = (TextView)findViewById(2131304342);
        expandIcon = (ImageView) findViewById(2131297377);
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        // Starts collapsed, so the updateLayout call in initView shows one line.
        collapsed = true;
    }

    @Override
    public void initView()
    {
        super.initView();
        expandIcon.setOnClickListener(this);
        setOrientation(VERTICAL);
        setBackgroundColor(ResourceUtil.getColor(2131100861));
        // Uses statusText and expandIcon, so bindView must have found them first.
        updateLayout();
    }

    private void updateLayout()
    {
        if (collapsed) {
            statusText.setMaxLines(1);
            expandIcon.setImageResource(2131231387);
        } else {
            statusText.setMaxLines(3);
            expandIcon.setImageResource(2131231388);
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == 2131297377) {
            collapsed = !collapsed;
            updateLayout();
        }
    }

    public void setStatusInfo(int type, CharSequence text) {
        String status = "";
        int iconRes = 0;
        // Only types 3 and 4 pick a status string and icon; any other type leaves the status empty
        // and iconRes 0.
        switch (type) {
            case 3:
                status = ResourceUtil.getString(2131832437);
                iconRes = 2131236170;
                break;
            case 4:
                status = ResourceUtil.getString(2131832445);
                iconRes = 2131236171;
                break;
            default:
                break;
        }
        // The icon span is sized to the rounded text size, e.g. 14.6 px becomes 15, and single
        // spaces separate the icon, status and text.
        CharSequence label = TextUtils.concat(DrawableUtil.getIconSpan(iconRes, Math.round(statusText.getTextSize())), " ", status, " ", text);
        statusText.setText(label);
    }
}
