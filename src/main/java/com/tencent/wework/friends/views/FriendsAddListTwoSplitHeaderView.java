/*
 * Header row split into a left and a right item, each with its own icon, title, unread badge and
 * click listener, plus a shared bottom divider. bindView looks up both sides' views, and each
 * setter changes one side only. The photo, right icon and subtitle setters accept calls but change
 * nothing.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.RedPoint;

import java.util.List;

public class FriendsAddListTwoSplitHeaderView extends BaseRelativeLayout {
    private View bottomDividerView;

    private View leftItemView;
    private ImageView leftItemIconView;
    private TextView leftItemTitleView;
    private RedPoint leftItemRedPoint;

    private View rightItemView;
    private ImageView rightItemIconView;
    private TextView rightItemTitleView;
    private RedPoint rightItemRedPoint;

    public FriendsAddListTwoSplitHeaderView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();

        // Each side's container view takes the click listener, while its icon, title and badge are
        // set one by one.
        leftItemView = findViewById(2131300920);
        leftItemIconView = (ImageView) findViewById(2131300917);
        leftItemTitleView = (TextView) findViewById(2131300918);
        leftItemRedPoint = (RedPoint) findViewById(2131300919);

        rightItemView = findViewById(2131303156);
        rightItemIconView = (ImageView) findViewById(2131303153);
        rightItemTitleView = (TextView) findViewById(2131303154);
        rightItemRedPoint = (RedPoint) findViewById(2131303155);

        bottomDividerView = findViewById(2131299923);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494472, this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * True shows the divider and false hides it. Before bindView has run, the call does nothing.
     */
    public void setBottomDividerMargin(boolean noMargin) {
        if (bottomDividerView != null) {
            bottomDividerView.setVisibility(noMargin ? VISIBLE : GONE);
        }
    }

    /**
     * Shows the default resource; the url is not used.
     */
    public void setLeftItemIcon(String url, int defaultResId) {
        leftItemIconView.setImageResource(defaultResId);
    }

    public void setLeftItemOnClickListener(OnClickListener l) {
        leftItemView.setOnClickListener(l);
    }

    public void setLeftItemTitle(String title) {
        leftItemTitleView.setText(title);
    }

    public void setLeftItemUnreadCount(int count) {
        leftItemRedPoint.setUnreadNumber(count);
    }

    /**
     * Ignores the list.
     */
    public void setPhotoImage(List<String> photoUrls) {
    }

    /**
     * Changes nothing; setRightItemIcon is the setter that sets the right side's icon.
     */
    public void setRightIcon(String url, int defaultResId) {
    }

    /**
     * Shows the default resource; the url is not used.
     */
    public void setRightItemIcon(String url, int defaultResId) {
        rightItemIconView.setImageResource(defaultResId);
    }

    public void setRightItemOnClickListener(OnClickListener l) {
        rightItemView.setOnClickListener(l);
    }

    public void setRightItemTitle(String title) {
        rightItemTitleView.setText(title);
    }

    public void setRightItemUnreadCount(int count) {
        rightItemRedPoint.setUnreadNumber(count);
    }

    /**
     * Ignores the text.
     */
    public void setSubTitle(CharSequence subTitle) {
    }
}
