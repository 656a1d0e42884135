package com.tencent.wework.msg.controller;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class SelfConversationSettingActivity extends GroupSettingActivity {
    @Override
    protected void setupSettingItems() {
        super.setupSettingItems();
        // 8 is View.GONE, so a conversation with yourself offers no mute option.
        this.muteItem.setVisibility(8);
        if (ViewUtils.isVisible(this.topItem)) {
            ViewUtils.setMargins(this.topItem, -1, ResourceUtil.getDimensionPixelSize(2131165888), -1, -1);
        }
    }

    @Override
    protected void setupReceiptItems() {
        ViewUtils.setVisible(getReadReceiptItem(false), false);
    }
}
