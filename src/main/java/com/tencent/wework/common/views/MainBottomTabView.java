package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class MainBottomTabView extends CommonTabView {
    private ConfigurableTextView tabTextView = null;
    private RedPoint redPoint = null;

    private int imageResId = 0;
    private String mTitle = null;
    private int unreadNumber = 0;

    public MainBottomTabView(Context context) {
        super(context);

        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    public void bindView() {
        tabTextView = (ConfigurableTextView) findViewById(R.id.c7z);
        redPoint = (RedPoint) findViewById(R.id.ddl);
    }

    @Override
    public void setTabSelected(boolean selected) {
        if (tabTextView != null) {
            tabTextView.setSelected(selected);
        }
    }

    @Override
    public int getUnreadNumberCnt() {
        return unreadNumber;
    }

    // 仅更新红点，不更新未读消息个数
    public void setRedPointVisible(boolean isVisible) {
        if (redPoint != null) {
            if (isVisible) {
                redPoint.setShowSmallRedPoint(true);
            } else {
                redPoint.setUnreadNumber(0);
            }
        }
    }

    public void initData(Context context, AttributeSet attributeSet) {
    }

    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.a3m, this);
        return null;
    }

    public void initView() {
        setImage(imageResId);
        setTitle(mTitle);

        if (redPoint != null) {
            redPoint.setmUnreadMaxCount(99);
        }
        setUnreadNumber(unreadNumber);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int left = ((r - l) / 2) + ResourceUtil.dip2px(7.0f);
        redPoint.layout(left, redPoint.getTop(), left + redPoint.getMeasuredWidth(), redPoint.getTop() + redPoint.getMeasuredHeight());
    }

    public void setImage(int resId) {
        this.imageResId = resId;
        if (tabTextView != null) {
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, imageResId, 0, 0);
        }
    }

    public void setTitle(String title) {
        this.mTitle = title;
        if (tabTextView != null) {
            tabTextView.setText(mTitle);
        }
    }

    @Override
    public void setUnreadNumber(int number) {
        int old = unreadNumber;
        unreadNumber = number;
        if (old != unreadNumber) {
            Logger.u("MainBottomTabView", "setUnreadNumber", getTabIndex(), number);
        }

        if (redPoint != null) {
            redPoint.setUnreadNumber(unreadNumber);
        }
    }
}
