/*
 * Toast-like linear layout that inflates a layout holding an icon and a message text and sizes
 * itself to wrap its content. Construction runs the layout, binding, data and view steps in order.
 * setToastContent then fills the icon and text.
 */
package com.tencent.wework.login.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PcAutoLoginToastView extends LinearLayout {
    private Context mContext = null;

    private ImageView icon = null;
    private TextView messageText = null;

    public PcAutoLoginToastView(Context context) {
        this(context, null);
    }

    public PcAutoLoginToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PcAutoLoginToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * The order matters: bindView must follow initLayout, otherwise the findViewById lookups would
     * find no children.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        initLayout(inflater);
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
        icon = (ImageView) findViewById(R.id.icon);
        messageText = (TextView) findViewById(R.id.messageText);
    }

    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * Always returns null. The inflated views are attached to this layout instead.
     */
    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131495358, this);

        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));

        return null;
    }

    public void initView() {

    }

    /**
     * Relies on bindView having run in the constructor, so icon and messageText are set.
     */
    public void setToastContent(int iconId, String text) {
        icon.setImageResource(iconId);
        messageText.setText(text);
    }
}
