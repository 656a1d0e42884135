/*
 * Handles the result of a user lookup for an event's creator on the detail screen. It fills or
 * hides that screen's creator row. A user with a non-empty display name gets the row shown with
 * the name and a click that opens the contact detail page; anything else hides the row.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.text.TextUtils;
import android.view.View;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;

class CalendarEventDetailActivity$14 implements IGetUserCallback
{
    final CalendarEventDetailActivity activity;

    CalendarEventDetailActivity$14(final CalendarEventDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The view argument is not passed on; the page opens with the application context and fixed
     * friend-type and scene values.
     */
    private static void startContactDetail(final User user, final View view) {
        IContact$_CC.get()
                .startByFriendType_ContactDetailActivity(ResourceUtil.appContext, user, new FriendAddType(0), -1, null,
                new UserSceneType(4, 0L), new ContactDetailActivity_Params());
    }

    /** Handler of _$$Lambda$CalendarEventDetailActivity$14$bhm_SWuBwj4_z4Vorpc_FFTAJNs. */
    static void invokeStartContactDetail(final User user, final View view) {
        // Delegates unchanged to startContactDetail.
        startContactDetail(user, view);
    }

    @Override
    public void onResult(final int errorCode, final User creatorUser) {
        String displayName;
        // errorCode is not checked; a null user, or a name that comes back null or empty, takes
        // the hide branch.
        if (creatorUser != null) {
            displayName = creatorUser.getDisplayName("", true, 2131824167);
        }
        else {
            displayName = null;
        }
        if (TextUtils.isEmpty(displayName)) {
            this.activity.creatorLayout.setVisibility(View.GONE);
        }
        else {
            this.activity.creatorLayout.setVisibility(View.VISIBLE);
            this.activity.creatorNameView.setText(creatorUser.getDisplayName("", true, 2131824167));
            // The click handler captures this creatorUser, so a later result replaces it only by
            // setting a new listener.
            this.activity.creatorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    startContactDetail(creatorUser, view);
                }
            });
        }
    }
}
