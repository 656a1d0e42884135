/*
 * Abstract base for the add-friend menu activities that holds the self-WeChat overlay view for
 * subclasses to bind, and hides it whatever showTitle holds.
 */
package com.tencent.wework.friends.controller;

import android.view.View;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.friends.views.FriendsAddSelfWechatView;

public abstract class FriendAddMenuBaseActivity extends SuperActivity implements FriendsAddSelfWechatView.ActionListener {
    protected FriendsAddSelfWechatView selfWechatView;

    public void hideSelfWechatView(boolean showTitle) {
        this.selfWechatView.setVisibility(View.GONE);
    }
}
