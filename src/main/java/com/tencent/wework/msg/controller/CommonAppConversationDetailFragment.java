/*
 * A detail screen for an app conversation whose title, icon URL and default photo each fall back
 * in order. It tries the superclass value parsed from the bundle, then the settings default for
 * appId, then the conversation item of type 3 with that appId. The item is fetched once and
 * cached, and the parse methods never return null.
 */
package com.tencent.wework.msg.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class CommonAppConversationDetailFragment extends OpenApiDetailFragment {
    private ConversationItem conversationItem;

    private ConversationItem getConversation() {
        // Looked up lazily and cached. A null result is not cached, so later calls repeat the
        // lookup.
        if (this.conversationItem == null) {
            this.conversationItem = ConversationManager.getInstance().getConversationItem(new ConversationID(3, this.appId));
        }
        return this.conversationItem;
    }

    @Override
    protected String parseIconUrl(Bundle bundle) {
        String iconUrl = super.parseIconUrl(bundle);
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = ISetting$_CC.get().getDefaultUrl(this.appId);
        }
        if (TextUtils.isEmpty(iconUrl) && getConversation() != null) {
            iconUrl = getConversation().getUrl();
        }
        return StringUtil.nullToEmpty(iconUrl);
    }

    @Override
    protected String parseTitle(Bundle bundle) {
        String title = super.parseTitle(bundle);
        if (TextUtils.isEmpty(title)) {
            title = ISetting$_CC.get().getDefaultName(this.appId);
        }
        if (TextUtils.isEmpty(title) && getConversation() != null) {
            title = getConversation().getName();
        }
        return StringUtil.nullToEmpty(title);
    }

    @Override
    protected int getDefaultPhotoResId() {
        int defPhoto = 0;
        if (getConversation() != null) {
            defPhoto = getConversation().getDefaultPhotoResId();
        }
        // Values below 1, including the 0 used when no conversation exists, fall back to the base
        // default.
        if (defPhoto < 1) {
            return super.getDefaultPhotoResId();
        }
        return defPhoto;
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setupContainer((ViewGroup) getRootView().findViewById(2131302198), (Class) null);
        ViewUtils.show(this.summaryView);
        ViewUtils.show(this.stickyItem);
        ViewUtils.show(this.noDisturbItem);
    }
}
