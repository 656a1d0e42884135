/*
 * Shows a bar made of an icon, text and a button, and reports button presses to a listener.
 * bindView must run before initView and the setters, because they use the views it looks up.
 * Clicks pass from onClick through dispatchAction to whatever listener setListener stored.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * Horizontal bar with an icon, text and a button. Only the button reports, as action 100.
 */
public class TopOperationBarView extends BaseLinearLayout implements View.OnClickListener
{
    public TopOperationBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(2131495849, this);
    }

    public interface OnOperationListener
    {
        /**
         * The id is an action code. The button sends 100.
         */
        void onAction(int id);
    }

    private PhotoImageView iconView;
    private TextView mTextView;
    private Button mButton;
    private OnOperationListener listener;

    @Override
    public void bindView()
    {
        super.bindView();
        // A field stays null if its id is missing from the inflated layout, and the setter that
        // uses it then fails.
        iconView = (PhotoImageView)findViewById(2131301691);
        mTextView = (TextView)findViewById(2131301692);
        mButton = (Button)findViewById(2131301690);
    }

    @Override
    public void initView()
    {
        super.initView();
        // The button is the only view given this listener.
        mButton.setOnClickListener(this);
        // Orientation and background are set in code.
        setOrientation(HORIZONTAL);
        setBackgroundColor(ResourceUtil.getColor(2131101760));
    }

    @Override
    public void onClick(View v)
    {
        // Clicks from a view with any other id are ignored.
        int id = v.getId();
        if (id == 2131301690) {
            dispatchAction(100);
        }
    }

    private void dispatchAction(int id)
    {
        // Clicks are dropped while no listener is set.
        if(listener != null)
            listener.onAction(id);
    }

    public void setText(String text)
    {
        mTextView.setText(text);
    }

    public void setButton(String text)
    {
        mButton.setText(text);
    }

    public void setImage(String url)
    {
        iconView.setContact(url);
    }

    public boolean showIcon(boolean isShow)
    {
        // Passes back the helper's result unchanged.
        return ViewUtils.setVisibleFlag(iconView, isShow);
    }

    public void setListener(OnOperationListener listener)
    {
        this.listener = listener;
    }
}
