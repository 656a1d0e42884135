/*
 * A contact-detail screen for contacts arriving from another app. The static starter passes the
 * caller's friend type with scene type (11, 0) and no params. When the screen finishes, it sends
 * its whole task to the back.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

/**
 * 第三方应用的联系人详情展示界面.
 */
public class ContactDetailFromExternalAppActivity extends ContactDetailActivity {
    public static void startWithFriendType(Context context, User user, int friendType) {
        startByFriendType(context, user, new FriendAddType(friendType), -1, ContactDetailFromExternalAppActivity.class, new UserSceneType(11, 0L), null);
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        // Passing true moves the task back whether or not this is its root activity.
        moveTaskToBack(true);
    }
}
