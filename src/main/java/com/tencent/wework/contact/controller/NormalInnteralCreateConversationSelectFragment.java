/*
 * Contact picker fragment for the create-conversation flow that narrows which items are listed. A
 * type-1 item is shown only when IConversation reports its user as same corp and the user is not
 * an inner customer server. Type 2 and every other type use the inherited rule. createSubFragment
 * builds another instance with the same activity and params, so nested levels keep this filter.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.HashMap;

import android.support.annotation.Keep;

@Keep
@SuppressLint({"ValidFragment"})
public final class NormalInnteralCreateConversationSelectFragment extends InnteralCreateConversationSelectFragment {
    private HashMap _$_findViewCache;

    public NormalInnteralCreateConversationSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        return new NormalInnteralCreateConversationSelectFragment((SuperActivity) getActivity(), this.params);
    }

    @Override
    protected boolean isItemVisible(ContactItem item, boolean isSearch) {
        boolean result;
        // A null item maps to -1 and gets the inherited rule. Type 1 is decided here without
        // consulting the parent.
        switch (item != null ? item.getType() : -1) {
            case 1:
                IConversation iConversation = IConversation$_CC.get();
                User user = null;
                if (item != null) {
                    user = item.mUser;
                }
                if (iConversation.isSameCorp(user) && item != null) {
                    user = item.mUser;
                    if (user != null && !user.isInnerCustomerServer()) {
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                }
                result = false;
                break;
            case 2:
                return super.isItemVisible(item, isSearch);
            default:
                return super.isItemVisible(item, isSearch);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops it from holding views of the old
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
