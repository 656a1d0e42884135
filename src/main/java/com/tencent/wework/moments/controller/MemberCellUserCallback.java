/*
 * Fills one member row once a user lookup returns: on success with at least one user, the first
 * user's display name goes into a text view and their head URL into a photo view, both found
 * inside the row view given at construction. An error code, a null array or an empty array leaves
 * the row unchanged.
 */
package com.tencent.wework.moments.controller;

import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
final class MemberCellUserCallback implements IGetUserByIdCallback {
    /**
     * Row view captured when the lookup starts; every later write targets this view.
     */
    final View $itemView;

    MemberCellUserCallback(View view) {
        this.$itemView = view;
    }

    public final void onResult(int errorCode, User[] users) {
        // Only error code 0 counts as success, and users[0] is read only after the length check.
        if (errorCode == 0 && users != null && users.length > 0) {
            ConfigurableTextView configurableTextView = (ConfigurableTextView) this.$itemView.findViewById(2131301986);
            Intrinsics.checkNotNullExpressionValue(configurableTextView, "view.name");
            User user = users[0];
            Intrinsics.checkNotNullExpressionValue(user, "users[0]");
            configurableTextView.setText(user.getDisplayName());
            PhotoImageView photoImageView = (PhotoImageView) this.$itemView.findViewById(2131297034);
            User avatarUser = users[0];
            Intrinsics.checkNotNullExpressionValue(avatarUser, "users[0]");
            photoImageView.setContact(avatarUser.getHeadUrl());
        }
    }
}
