/*
 * Opens the verify page for adding a user. For a friend-add type of 101 with a positive
 * cardSourceVid, that id is first copied into the user's info. The conversation and source page
 * then go into an extra bundle for FriendAddVerifyActivity.startVerify.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.Logger;

public class WechatFriendAddVerifyActivity extends FriendAddVerifyActivity {
    public static void startFriendAddVerify(Context context, Class<? extends Activity> cls, User user, FriendAddType friendAddType, int searchType, int requestCode, int enterType, ConversationID conversationID, int reportFromPage) {
        if (user != null) {
            WwUser.User info = user.getInfo();
            // All four checks must pass; otherwise info goes back through setInfo unchanged.
            if (!(friendAddType == null || 101 != friendAddType.mType || info == null || friendAddType.cardSourceVid <= 0)) {
                info.cardSourceVid = friendAddType.cardSourceVid;
                Logger.d("WechatFriendAddVerifyActivity", "start cardSourceVid", Long.valueOf(info.cardSourceVid));
            }
            // setInfo runs for every non-null user, whether or not the id was copied.
            user.setInfo(info);
        }
        try {
            Bundle extraInfoBundle = new Bundle();
            extraInfoBundle.putParcelable("extra_key_from_conversation", conversationID);
            extraInfoBundle.putInt("extra_key_from_page", reportFromPage);
            if (cls == null) {
                cls = WechatFriendAddVerifyActivity.class;
            }
            FriendAddVerifyActivity.startVerify(context, cls, user, friendAddType, searchType, requestCode, enterType, extraInfoBundle);

        } catch (Throwable e) {
            // failures while opening the page are ignored
        }
    }
}
