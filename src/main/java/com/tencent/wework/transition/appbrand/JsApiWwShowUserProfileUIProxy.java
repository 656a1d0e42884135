/*
 * Opens the contact detail page for the user whose id comes in the "vid" long extra, then
 * finishes. onTransition returns null at once for a zero or missing id. Otherwise it shows
 * progress and asks IUserManager for that user with a callback. The callback opens the detail page
 * for the first returned user on success, and finishes either way. onComplete also finishes, so
 * the transition does not stay open after a result.
 */
package com.tencent.wework.transition.appbrand;

import android.content.Intent;

import com.tencent.mm.api.ActivityTransition;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

/**
 * 打开员工个人信息
 */
public class JsApiWwShowUserProfileUIProxy extends ActivityTransition {
    public void onComplete(Intent result) {
        finish();
    }

    public Intent onTransition(Intent intent) {
        try {
            // A missing extra defaults to 0 and returns before progress is shown or
            // setStartActivityForResult is called.
            long vid = intent.getLongExtra("vid", 0);
            if (0 == vid) {
                return null;
            }
            showProgress(null, 750);
            IUserManager um = IUserManager.get();
            um.getUserByIdWithScene(new long[]{vid},
                    4, 0, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int responseCode,
                                             User[] resultUsers) {
                            // Needs response code 0 and at least one user; only resultUsers[0] is
                            // shown, and every outcome ends in finish.
                            if (responseCode == 0
                                    && resultUsers != null
                                    && resultUsers.length >= 1) {
                                IContact.get()
                                        .startByFriendType_ContactDetailActivity(
                                                JsApiWwShowUserProfileUIProxy.this,
                                                resultUsers[0], 0, 0, false,
                                                new UserSceneType(4, 0L));
                                finish();
                            } else {
                                finish();
                            }
                        }
                    });

        } catch (Exception e) {
        }

        // Reached after the lookup is requested, even when the try block threw, because the
        // exception is swallowed.
        setStartActivityForResult();
        return null;
    }
}
