/*
 * Holds the list, user id and text builder that the preview activity needs to finish one user
 * lookup. When the result arrives, it passes them, with the error code and user, to
 * appendUserData.
 */
package com.tencent.wework.collect.controller;

import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;

/**
 * Forwards a user lookup result to the preview activity's handler.
 * */
public final class PreviewUserCallback implements IGetUserCallback {
    /**
     * The caller's own list object is kept, so any change appendUserData makes to it is seen by
     * whoever passed it in.
     */
    private final ArrayList list;
    private final StringBuilder builder;
    private final long userId;
    private final CollectionPreviewActivity activity;

    public PreviewUserCallback(CollectionPreviewActivity previewActivity,
                               ArrayList items, long id, StringBuilder textBuilder) {
        activity = previewActivity;
        list = items;
        userId = id;
        builder = textBuilder;
    }

    @Override
    public final void onResult(int errorCode, User user) {
        activity.appendUserData(
                list, userId, builder, errorCode, user
        );
    }
}
