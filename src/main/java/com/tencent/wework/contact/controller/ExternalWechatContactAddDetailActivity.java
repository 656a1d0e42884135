/*
 * External group contact detail page for adding a wechat contact: it always answers true to
 * isNotCorpFriend, and after the parent sets the auth text it shows an add prompt until the
 * contact is added, then clears the text.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;
import com.tencent.wework.foundation.logic.ContactService;

import unnamed.ResourceUtil;

public class ExternalWechatContactAddDetailActivity extends ExternalGroupContactDetailActivity {

    @Override
    protected boolean isNotCorpFriend() {
        return true;
    }

    @Override
    protected void refreshAuthText() {
        super.refreshAuthText();

        if (ContactService.getService().IsContactAdded(contactId)) {
            footerView.setAuthText("");
        } else {
            footerView.setAuthText(ResourceUtil.getString(R.string.contact_detail_wechat_add));
        }
    }

}
