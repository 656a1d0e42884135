/*
 * The message list footer; its only behaviour is toggling one content child. The constructor runs
 * initData, initLayout, bindView and initView in that order, and bindView has to come after
 * inflation because it finds the child by id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class MessageListFooterView extends RelativeLayout {
    private View mContentView;

    public MessageListFooterView(Context context) {
        super(context);
        mContentView = null;

        initData(context, null);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void bindView() {
        mContentView = findViewById(R.id.auz);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates into this layout, attaching the children, and returns this view.
        return inflater.inflate(2131494923, this);
    }

    public void initView() {
    }

    public void setContentVisible(boolean visible) {
        // Relies on bindView having found the content child.
        ViewUtils.setVisible(mContentView, visible);
    }
}
