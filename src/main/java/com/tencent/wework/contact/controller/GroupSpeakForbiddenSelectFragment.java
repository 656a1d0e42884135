/*
 * Member selection fragment for muting that hides the group creator and the group sub-admins, and
 * clears its view cache when its view is destroyed.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata
public final class GroupSpeakForbiddenSelectFragment extends CommonSelectFragment {

    private HashMap _$_findViewCache;

    // 群主和群管理员不可选
    @Override
    protected boolean isItemVisible(ContactItem item, boolean smoothIsOpen) {
        boolean result = true;
        IMsg msg = IMsg$_CC.get();
        Intrinsics.checkExpressionValueIsNotNull(msg, "IMsg.get()");
        long creatorId = msg.getGroupConversationCreatorId();
        // Visible only if the user is not the creator, is not a sub-admin and passes the base
        // rule; a null item or user skips the creator test and checks sub-admin status for id 0.
        if ((item == null || item.getUser() == null || creatorId != item.getUser().getRemoteId()) && !IMsg$_CC.get().isGroupSubAdmin(item != null && item.getUser() != null ? item.getUser().getRemoteId() : 0) && super.isItemVisible(item, smoothIsOpen)) {
            return result;
        }
        result = false;
        return result;
    }

    /**
     * Clears the cache map when one exists.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView.
        this._$_clearFindViewByIdCache();
    }
}
