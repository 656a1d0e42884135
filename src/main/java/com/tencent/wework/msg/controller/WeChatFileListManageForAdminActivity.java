/*
 * Admin variant of the file list screen: it keeps the parent's header setup, then replaces the
 * header text and its click handler, and exposes the parent's tag so the shared listeners can log
 * under it.
 */
package com.tencent.wework.msg.controller;

import android.text.TextUtils;

import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import unnamed.TextFormatter;

@Keep
public final class WeChatFileListManageForAdminActivity extends WeChatFileListManageActivity {
    /**
     * Static so HeaderClickListener can get the tag without holding an activity instance.
     */
    public static final String getAdminTag() {
        return WeChatFileListManageActivity.TAG;
    }

    @Override
    protected void initHeaderView() {
        // Runs first so the text and listener set below replace whatever the parent put on
        // headerTextView.
        super.initHeaderView();
        MessageItemTextView messageItemTextView = this.headerTextView;
        messageItemTextView.setText(TextUtils.concat(ResourceUtil.getString(2131833951), " ", TextFormatter.formatNickname(ResourceUtil.getString(2131825405))));
        this.headerTextView.setOnClickListener(HeaderClickListener.INSTANCE);
    }

    @Override
    public String logTag() {
        return "WeChatFileListManageForAdminActivity";
    }
}
