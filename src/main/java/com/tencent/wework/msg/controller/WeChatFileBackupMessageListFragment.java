/*
 * A message list fragment for the backup conversation whose group-setting action opens the backup
 * detail screen for its conversation id, and whose view cache is emptied when its view is
 * destroyed.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import unnamed.ResourceUtil;

public final class WeChatFileBackupMessageListFragment extends CommonAppConversationMessageListFragment {

    public static final Companion Companion = new Companion();
    private HashMap _$_findViewCache;


    public static final class Companion {
        private Companion() {
        }


    }

    @Override
    protected void navToGroupSetting() {
        Context context = getContext();
        // getContext() can be null when the fragment is detached, and the context is passed on as
        // is.
        Intent intent = CommonAppConversationDetailActivity.newIntent(context, WeChatFileBackupAppConversationDetailActivity.class, conversationId2);
        ResourceUtil.launchActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the base teardown so it holds no views from the destroyed
        // layout.
        _$_clearFindViewByIdCache();
    }


    public void _$_clearFindViewByIdCache() {
        // A cache that was never created is skipped, so clearing works before any lookup.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
