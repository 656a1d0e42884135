/*
 * Reuses the FriendsAddMenuActivity add-friend menu but replaces updateView. The empty layout is
 * always shown instead of the main one, and each menu item's visibility is chosen from contact
 * settings, app config and the user's info.
 */
package com.tencent.wework.friends.controller;

import android.view.View;

import com.tencent.wework.contact.api.IContactManager;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class FriendAddNewMenuActivity extends FriendsAddMenuActivity {
    private final static String TAG = "FriendAddNewMenuActivity";

    @Override
    protected void updateView() {
        mainLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

        mInviteItem.setDividerVisible(false);
        if(IContactManager.get().isWechatContactEnabled()) {
            mWxItem.setVisibility(View.GONE);
        } else {
            mWxItem.setVisibility(View.VISIBLE);
        }

        // Returning here leaves the mail, enterprise, search, scan and phone items as they were.
        if (userInfo == null) {
            Logger.warn(TAG, "updateView: userinfo is null");
            return;
        }

        if(StringUtil.isEmpty(userInfo.email)) {
            mMailItem.setVisibility(View.GONE);
        }

        if (AppConfig.enterpriseWechatEnabled) {
            mEnterpriseWechatItem.setVisibility(View.VISIBLE);
        } else {
            mEnterpriseWechatItem.setVisibility(View.GONE);
        }

        mSearchItem.setVisibility(View.VISIBLE);
        // The search item and the phone-bind item receive the same description string.
        mSearchItem.setDescText(ResourceUtil.getString(2131827405));

        ptScanItem.setVisibility(View.GONE);

        phoneBindItem.setImgRes(2131234165);
        phoneBindItem.setDescText(ResourceUtil.getString(2131827405));
    }
}
