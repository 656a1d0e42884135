/*
 * Header row for a list with left icon, title, subtitle, unread badge, right icon, a row of photos
 * and a bottom divider. initLayout inflates the layout into this view and bindView looks up the
 * children. Every setter works on the fields bindView fills.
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

import unnamed.StringUtil;

public class FriendsAddListHeaderView extends BaseRelativeLayout {
    private ImageView leftIconView;
    private TextView mTitleView;
    private TextView subTitleView;
    private RedPoint redPoint;

    private ImageView rightIconView;
    private SimpleImageListView photoListView;
    private View bottomDividerView;

    public FriendsAddListHeaderView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();

        leftIconView = (ImageView) findViewById(2131299924);
        mTitleView = (TextView) findViewById(2131299927);
        subTitleView = (TextView) findViewById(2131299926);
        redPoint = (RedPoint) findViewById(2131299929);
        rightIconView = (ImageView) findViewById(2131299925);
        photoListView = (SimpleImageListView) findViewById(2131299930);

        bottomDividerView = findViewById(2131299923);
    }

    /**
     * Attaches the layout to this view, so the returned view is this header itself.
     */
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494460, this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * True shows the divider and false hides it. Before bindView has found the divider, the call
     * does nothing.
     */
    public void setBottomDividerMargin(boolean noMargin) {
        if (bottomDividerView != null) {
            bottomDividerView.setVisibility(noMargin?VISIBLE:GONE);
        }
    }

    /**
     * Only the default resource is shown; the url is not used here.
     */
    public void setLeftIcon(String url, int defaultResId) {
        leftIconView.setImageResource(defaultResId);
    }

    public void setPhotoImage(List<String> photoUrls) {
        photoListView.setPhotoImage(photoUrls);
    }

    /**
     * Only the default resource is shown; the url is not used here.
     */
    public void setRightIcon(String url, int defaultResId) {
        rightIconView.setImageResource(defaultResId);
    }

    /**
     * Empty text hides the subtitle and any other text shows it.
     */
    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);

        if (StringUtil.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * The count is passed straight to the badge.
     */
    public void setUnreadCount(int count) {
        redPoint.setUnreadNumber(count);
    }
}
