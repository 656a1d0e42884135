/*
 * Binds one history item and its name callback at construction, then hands each user lookup result
 * to that item together with the stored callback.
 */
package com.tencent.wework.collect.controller;

import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

/**
 * Forwards a user lookup result to the history item's handler.
 * */
public final class HistoryItemUserCallback implements IGetUserCallback {
    private final CollectionHistoryActivity.CreatorNameCallback callback;
    private final CollectionHistoryActivity.HistoryItem historyItem;

    public HistoryItemUserCallback(CollectionHistoryActivity.HistoryItem item,
                                   CollectionHistoryActivity.CreatorNameCallback nameCallback) {
        historyItem = item;
        callback = nameCallback;
    }

    @Override
    public final void onResult(int errorCode, User user) {
        historyItem.onCreatorResolved(
                callback, errorCode, user);
    }
}
