/*
 * Header row with only a left icon, title, unread badge and bottom divider, bound the same way as
 * the full header. It keeps the full header's setters, but the photo, right icon and subtitle
 * setters leave the view unchanged, so the same calls can be made on either header.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.RedPoint;

import java.util.List;

public class FriendsAddListSingleSplitHeaderView extends BaseRelativeLayout {
    private ImageView leftIconView;
    private TextView mTitleView;
    private RedPoint redPoint;

    private View bottomDividerView;

    public FriendsAddListSingleSplitHeaderView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();

        leftIconView = (ImageView) findViewById(2131299924);
        mTitleView = (TextView) findViewById(2131299927);
        redPoint = (RedPoint) findViewById(2131299929);
        bottomDividerView = findViewById(2131299923);
    }

    public View initLayout(LayoutInflater inflater) {
        // Attaches the layout to this view and returns this header.
        return inflater.inflate(2131494471, this);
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
    public void setLeftIcon(String url, int defaultResId) {
        leftIconView.setImageResource(defaultResId);
    }

    /**
     * Ignores the list; this view binds no photo row.
     */
    public void setPhotoImage(List<String> photoUrls) {
    }

    /**
     * Ignores both arguments.
     */
    public void setRightIcon(String url, int defaultResId) {
    }

    /**
     * Ignores the text; no subtitle view is bound here.
     */
    public void setSubTitle(CharSequence subTitle) {
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setUnreadCount(int count) {
        redPoint.setUnreadNumber(count);
    }
}
