/*
 * A tab made of one title TextView with an optional left drawable. The constructor runs initData,
 * initLayout, bindView and initView in that order, so titleView exists before any setter
 * dereferences it. setTitle and setImage both call updateDrawablePadding, which adds a gap only
 * when text and icon are both present. Highlight and unread-count methods do nothing, and the
 * count always reads 0.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;

import unnamed.ResourceUtil;

/**
 * 标签控件
 */
public class MessageListEditTabView extends CommonTabView {

    protected TextView titleView = null;

    protected int imageRes = 0;
    private String mTitle = null;
    
    public MessageListEditTabView(Context context) {
        super(context);

        // The layout must be inflated before bindView looks up titleView.
        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void bindView() {
        titleView = findViewById(2131301275);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131494918, this);
        return null;
    }

    public void initView() {
        setBackgroundResource(2131231842);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the title's enabled look in step with the tab.
        titleView.setEnabled(enabled);
    }

    public void setTitle(String title) {
        mTitle = title;
        titleView.setText(title);
        updateDrawablePadding();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setImage(int drawableId) {
        // Stored so updateDrawablePadding knows an icon is set; id 0 gives no drawable.
        imageRes = drawableId;
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        updateDrawablePadding();
    }

    @Override
    public void setTabSelected(boolean enabled) {
        super.setTabSelected(enabled);
    }

    public void setTabHighlighted(boolean enabled) {
    }

    public int getUnreadNumberCnt() {
        return 0;
    }

    public void setUnreadNumber(int cnt) {
    }

    protected void updateDrawablePadding() {
        // Padding applies only with an image id above 0 and a non-empty title; an icon without
        // text gets 0.
        if (imageRes > 0 && !TextUtils.isEmpty(mTitle)) {
            titleView.setCompoundDrawablePadding(ResourceUtil.getDimensionPixelSize(2131166175));
        } else {
            titleView.setCompoundDrawablePadding(0);
        }
    }
}
