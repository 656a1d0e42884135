/*
 * Mail contact selection list that hides weixin-xid users of item type 1 and leaves every other
 * visibility decision to the parent list.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;

public class ExternalGroupSendMailSelectFragment extends ConversationMailContactSelectListFragment {
    public ExternalGroupSendMailSelectFragment() {
        super();
    }

    public ExternalGroupSendMailSelectFragment(SuperActivity superActivity, CommonSelectFragment_CommonSelectParams params) {
        super(superActivity, params);
    }

    @Override
    protected boolean isItemVisible(ContactItem contactItem, boolean isSearchResult) {
        boolean superVisible = false;
        // A null item, any other type, or a user who is not weixin-xid passes this filter; the
        // parent is asked only then, so hidden items never reach it.
        boolean thisVisible = !(contactItem != null && 1 == contactItem.mType
                && contactItem.mUser != null && contactItem.mUser.isWeixinXidUser());
        if (thisVisible) {
            superVisible = super.isItemVisible(contactItem, isSearchResult);
        }
        return superVisible;
    }
}
