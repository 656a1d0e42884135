/*
 * Tab that shows a title, a selected indicator and an unread dot. The constructor runs initData,
 * initLayout, bindView and initView in that order. bindView has to follow initLayout, because it
 * finds its children in the layout that initLayout inflates. setTitle, setTabSelected and
 * setUnreadDotVisible all depend on the references bindView sets.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;

import unnamed.ResourceUtil;

public class TopTitleTabView extends CommonTabView {

    private TextView mContentTv = null;
    private View selectedIndicator = null;
    private View unreadDot = null;

    public TopTitleTabView(Context context) {
        super(context);

        initData(context, null);
        initLayout(null);
        bindView();
        initView();
    }

    public void bindView() {
        mContentTv = findViewById(2131304241);

        selectedIndicator = findViewById(2131304231);
        unreadDot = findViewById(2131304959);
    }

    /**
     * Selection switches the title colour and toggles the indicator between VISIBLE and INVISIBLE,
     * so the indicator keeps its space and the tab does not change size.
     */
    public void setTabSelected(boolean selected) {
        if (selected) {
            mContentTv.setTextColor(ResourceUtil.getColor(2131099863));
            selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            mContentTv.setTextColor(ResourceUtil.getColor(2131099864));
            selectedIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike the indicator, a hidden dot uses GONE and frees its space.
     */
    public void setUnreadDotVisible(boolean visible) {
        if (visible) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }
    }

    public int getUnreadNumberCnt() {
        return 0;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    /**
     * The inflater passed in is not used. The layout is inflated from this view's context and
     * attached to this tab.
     */
    public View initLayout(LayoutInflater Inflater) {
        LayoutInflater.from(getContext()).inflate(2131493244, this);
        return null;
    }

    public void initView() {
    }

    @Override
    public void setImage(int resourceId) {
    }

    @Override
    public void setTitle(String text) {
        mContentTv.setText(text);
    }

    public void setUnreadNumber(int num) {

    }
}
