/*
 * Shows an external group-app contact's detail page. For weixin-xid contacts it passes the user
 * attribute and the add source through a weixin normalization, and it always answers false to
 * isTencentUser. When the page belongs to the current user and contact info is loaded, the title
 * and subtitle come from the user's own name fields. createDetailAdapter hands the summary and
 * subtitle text from these overrides to a summary adapter.
 */
package com.tencent.wework.contact.controller;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import unnamed.ContactAdapter;
import unnamed.ContactSummaryAdapter;
import unnamed.ExternalDetailCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ExternalGroupAppContactDetailActivity extends ExternalContactDetailActivity implements ExternalDetailCallback {
    /**
     * Shared by getUserAttribute and getAddSource, so both read the same mapping; contacts that
     * are not weixin-xid users get the value back unchanged.
     */
    private int adjustForWeixinUser(int attribute) {
        if (User.isWeixinXidUser(contactId)) {
            attribute = ExternalWechatFromScanContactDetailActivity.normalizeAddType(attribute);
        }
        return attribute;
    }

    @Override
    protected int getUserAttribute() {
        return adjustForWeixinUser(super.getUserAttribute());
    }

    @Override
    protected boolean isTencentUser() {
        return false;
    }

    @Override
    protected String getSubTitleText() {
        // Only the current user's own page with loaded info takes this branch: a decorated real
        // name if a nickname is available and not blank, otherwise the plain real name.
        if (IConversation.get().isSelf(contactId) && contactInfo != null) {
            if (contactInfo.mUser.isNickAvailable() && !contactInfo.mUser.isNickNameBlank()) {
                return ResourceUtil.decorateName(contactInfo.mUser.getRealName());
            }
            return contactInfo.mUser.getRealName();
        }
        return super.getSubTitleText();
    }

    @Override
    protected boolean isNeedShowSubTitle3() {
        // With no contact info, only the parent's answer counts.
        if ((contactInfo != null && contactInfo.shouldShowSubTitle3()) || super.isNeedShowSubTitle3()) {
            return true;
        }
        return false;
    }

    @Override
    protected String getDisplayName() {
        String name = "";
        // On the user's own page: the English name if a nickname is available, otherwise the real
        // name; an empty result on any page falls back to the parent.
        if (IConversation.get().isSelf(contactId) && contactInfo != null) {
            if (contactInfo.mUser != null && contactInfo.mUser.isNickAvailable()) {
                name = contactInfo.mUser.getEnglishName();
            } else {
                name = contactInfo.getUserRealName();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = super.getDisplayName();
        }

        return StringUtil.safeString(name);
    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        // A new adapter is built on every call; it is not cached.
        ContactSummaryAdapter contactAdapter = new ContactSummaryAdapter(this, hasContactWatermark());
        contactAdapter.setSummaryText(getSummaryText());
        contactAdapter.setSubTitleText(getSubTitleText());

        return contactAdapter;
    }

    @Override
    protected int getAddSource() {
        return adjustForWeixinUser(super.getAddSource());
    }
}
