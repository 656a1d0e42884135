/*
 * Attachment panel for external group chats that reuses the WeChat contact panel and relabels its
 * WeChat contact entry for adding a WeChat group.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import unnamed.ViewUtils;

public class ExternalGroupMsgAttachmentFragment extends ExternalWechatContactMsgAttachmentFragment {
    @Override
    public void initView() {
        super.initView();

        // The text is changed only when the entry is enabled.
        if (ViewUtils.isViewEnabled(wechatContactView, false)) {
            wechatContactView.setText(R.string.group_setting_add_wechat_group);
        }
    }
}
