/*
 * Contact picker for creating a conversation that shows only some items: type 1 users only when
 * they share the current corp, every type 2 item, and type 4 items only with item id -200002.
 * createSubFragment builds this same class with the same params, so nested pages keep the filter.
 * The view cache map is cleared in onDestroyView.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.api.IConversation;

import java.util.HashMap;

import android.support.annotation.Keep;

@Keep
public class InnteralCreateConversationSelectFragment extends CreateConversationSelectFragment {
    private HashMap _$_findViewCache;

    public InnteralCreateConversationSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    /**
     * Does nothing when the cache was never created.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        // The same activity and params are passed, so the sub-page filters in the same way.
        return new InnteralCreateConversationSelectFragment((SuperActivity) getActivity(), this.params);
    }

    @Override
    protected boolean isItemVisible(ContactItem contactItem, boolean searching) {
        boolean isSelectAbleItemTypeValid;
        int type = contactItem != null ? contactItem.getType() : -1;
        if (type == 1) {
            isSelectAbleItemTypeValid = IConversation.get().isSameCorp(contactItem != null ? contactItem.mUser : null);
        } else if (type == 2) {
            isSelectAbleItemTypeValid = true;
        } else if (contactItem == null || contactItem.getType() != 4 || contactItem.getItemId() != -200002) {
            isSelectAbleItemTypeValid = false;
        } else {
            isSelectAbleItemTypeValid = true;
        }
        return isSelectAbleItemTypeValid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
