/*
 * Opens the contact detail screen for a user being invited as a customer, after marking the
 * invitation with the customer service by the user's remote id.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.model.User;

/**
 * @brief 添加客户的 ContactDetailActivity
 */
public class AddCustomerContactDetailActivity extends ContactDetailActivity {

    /**
     * A null user does nothing, so no invitation is marked and no screen opens.
     */
    public static void startForCustomerInvitation(Context context, int extraSrc, User user) {
        if (user != null) {
            ICustomerService.get().markInvitation(user.getRemoteId());
            startWithParams(context, user, 113, extraSrc, false, new UserSceneType(24, 0L));
        }
    }
}
