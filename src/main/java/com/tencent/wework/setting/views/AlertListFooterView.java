package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * List footer that shows one line of text, set through setFooterText.
 */
public class AlertListFooterView
        extends LinearLayout
{
    private TextView footerText;
    private Context mContext;

    public AlertListFooterView(Context paramContext)
    {
        this(paramContext, null);
    }

    public AlertListFooterView(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public AlertListFooterView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        init(paramContext);
    }

    /**
     * Order matters: the layout must be inflated before bindView looks up footerText, or
     * setFooterText would act on null.
     */
    private void init(Context paramContext)
    {
        this.mContext = paramContext;
        initLayout(LayoutInflater.from(this.mContext));
        bindView();
        initData(this.mContext, null);
        initView();
    }

    public void bindView()
    {
        this.footerText = ((TextView)findViewById(2131298176));
    }

    public void initData(Context paramContext, AttributeSet paramAttributeSet) {}

    public View initLayout(LayoutInflater paramLayoutInflater)
    {
        paramLayoutInflater.inflate(2131493257, this);
        // AbsListView params let the view sit in a list, sized to wrap its content in both
        // directions.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // The layout is inflated into this view itself, so nothing is returned.
        return null;
    }

    public void initView() {}

    public void setFooterText(CharSequence paramCharSequence)
    {
        this.footerText.setText(paramCharSequence);
    }
}
