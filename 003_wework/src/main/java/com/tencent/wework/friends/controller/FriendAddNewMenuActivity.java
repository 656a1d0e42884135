package com.tencent.wework.friends.controller;

import android.view.View;

import com.tencent.wework.contact.api.IContactManager;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class FriendAddNewMenuActivity extends FriendsAddMenuActivity {
    private final static String TAG = "FriendAddNewMenuActivity";

    /**
     * Replaces the parent's layout: main content hidden, empty layout shown. The WeChat item
     * appears only while WeChat contacts are disabled.
     */
    @Override
    protected void updateView() {
        mainLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        inviteItem.setFlag(false);
        if(IContactManager.get().isWechatContactEnabled()) {
            weixinItem.setVisibility(View.GONE);
        } else {
            weixinItem.setVisibility(View.VISIBLE);
        }

        // With no user info, the mail, search, scan and phone items keep whatever state they had.
        if (userInfo == null) {
            Logger.warn(TAG, "updateView: userinfo is null");
            return;
        }

        if(StringUtil.isEmpty(userInfo.email)) {
            mailItem.setVisibility(View.GONE);
        }

        if (AppConfig.enterpriseWechatEnabled) {
            enterpriseWechatItem.setVisibility(View.VISIBLE);
        } else {
            enterpriseWechatItem.setVisibility(View.GONE);
        }

        searchItem.setVisibility(View.VISIBLE);
        searchItem.setDescText(ResourceUtil.getString(2131827405));

        scanItem.setVisibility(View.GONE);

        phoneBindItem.setImgRes(2131234165);
        // Uses the same description string as the search item.
        phoneBindItem.setDescText(ResourceUtil.getString(2131827405));
    }
}
