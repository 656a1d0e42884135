/*
 * Opens the detail page for a contact added by scanning. launchFromScan fixes the friend type to
 * 103 and the scene type to UserSceneType(11, 0L), passes request code -1 and forwards the
 * caller's params to startByFriendType.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.foundation.model.User;

/**
 * 扫码添加的外部联系人的详情页面
 */
public class ExternalWechatFromScanContactDetailActivity extends ExternalWechatContactTransformContactAttributeDetailActivity {

    public static void launchFromScan(final Context context, User user, final ContactDetailActivity_Params params) {
        ExternalWechatContactDetailActivity.startByFriendType(context, user, new FriendAddType(103), -1,
                ExternalWechatFromScanContactDetailActivity.class, new UserSceneType(11, 0L), params);
    }
}
