/*
 * Adds a fixed tip layout to itself through BaseRelativeLayout's initLayout hook; View.inflate
 * with this as root attaches the layout's views here and returns this view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;

public final class ToolPanelTipsView extends BaseRelativeLayout
{
    public ToolPanelTipsView(Context context)
{
        super(context);
    }

    public ToolPanelTipsView(Context context, AttributeSet attrs)
{
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater)
{
        View view = View.inflate(this.getContext(), 2131495839, this);
        return view;
    }
}
