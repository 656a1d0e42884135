/*
 * List footer view that inflates its layout into itself, finds one text view and lets callers
 * change its text. Every constructor chains to the three-argument one, which runs inflate, bind,
 * data and view setup in that order. Because of this order, footerText is set before setFooterText
 * can be called.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertListFooterView
        extends LinearLayout
{
    private TextView footerText;
    private Context mContext;

    public AlertListFooterView(Context context)
    {
        this(context, null);
    }

    public AlertListFooterView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AlertListFooterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        this.mContext = context;
        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        // initData receives null for attrs even when a constructor was given attributes.
        initData(this.mContext, null);
        initView();
    }

    public void bindView()
    {
        // Must run after initLayout, because findViewById only finds the children once the layout
        // has been inflated into this view.
        this.footerText = ((TextView)findViewById(2131298176));
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater)
    {
        inflater.inflate(2131493257, this);
        // AbsListView params let the view sit in a list. The layout is inflated into this view, so
        // the method returns null rather than a new root.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView() {}

    public void setFooterText(CharSequence text)
    {
        this.footerText.setText(text);
    }
}
