/*
 * Shows a fixed two-message conversation preview in a list: one message from the logged-in user
 * and one from another party. The constructor order matters. initData builds the items, initLayout
 * inflates the layout, bindView finds the list and creates a header, and initView wires the
 * adapter. initView would fail if bindView had not yet set listView and loadMoreView. setData
 * later replaces the rows through the same adapter.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.msg.MessageListLoadMoreView;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ClockReachedNavigator;
import unnamed.MessageItem;

public class FontSizeExampleView extends RelativeLayout {
    private ClockReachedNavigator adapter = null;
    private List<MessageItem> mDataList = null;
    private SuperListView listView = null;
    private MessageListLoadMoreView loadMoreView = null;

    public FontSizeExampleView(Context context) {
        this(context, null);
    }

    public FontSizeExampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    /**
     * Builds a placeholder message with id -1. A null or empty headUrl selects the drawable
     * photoResId. Otherwise the photo is the logged-in user's head URL, not headUrl itself.
     * isSelf selects view type 0 (true) or 5 (false).
     */
    public static MessageItem createItem(String headUrl, int photoResId, CharSequence content, boolean isSelf) {
        MessageItem item = new MessageItem();
        item.setId(-1L);
        if (TextUtils.isEmpty(headUrl)) {
            item.setPhotoResId(photoResId);
        } else {
            item.setPhotoUrl(MK.service(IAccount.class).getLoginUserHeadUrl());
        }
        item.setContent(content);
        // The photoResId parameter is reused to hold the view type once the photo has been set
        // above.
        if (isSelf) {
            photoResId = 0;
        } else {
            photoResId = 5;
        }
        item.setViewType(photoResId);
        item.setConversationType(0);
        return item;
    }

    public void bindView() {
        this.listView = ((SuperListView) findViewById(2131299830));
        // The load-more view is created in code, not found in the layout; initView hides it and
        // adds it as the list header.
        this.loadMoreView = new MessageListLoadMoreView(getContext());
    }

    public void initData(Context context, AttributeSet attrs) {
        this.mDataList = new ArrayList();
        // The own item passes the login user's head URL. createItem then sets the photo from the
        // account, and falls back to photoResId 0 only if that URL is empty.
        MessageItem selfItem = createItem(MK.service(IAccount.class).getLoginUserHeadUrl(), 0, ResourceUtil.getString(2131832312), true);
        // A null headUrl forces the drawable branch, so the other party's avatar is always this
        // bundled drawable.
        MessageItem otherItem = createItem(null, 2131236959, ResourceUtil.getString(2131832311), false);
        this.mDataList.add(selfItem);
        this.mDataList.add(otherItem);
    }

    public View initLayout(LayoutInflater inflater) {
        // Attaches the inflated layout to this view, so the findViewById calls in bindView can
        // find the list.
        return inflater.inflate(2131494422, this);
    }

    public void initView() {
        this.adapter = new ClockReachedNavigator(getContext());
        this.adapter.setDataList(this.mDataList, null);
        this.adapter.setEnableLongClick(false);
        this.loadMoreView.setVisible(false);
        this.listView.addHeaderView(this.loadMoreView);
        this.listView.setAdapter(this.adapter);
        // The minimum height is applied to the header after it has been attached to the list.
        this.loadMoreView.setMinimumHeight(ResourceUtil.getDimensionPixelSize(2131166513));
    }

    /**
     * A null list leaves the existing rows in place. Otherwise the rows are replaced and
     * updateData refreshes the adapter.
     */
    public void setData(List<MessageItem> items) {
        if (items == null) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.setDataList(items, null);
            this.adapter.updateData();
        }
    }

}
