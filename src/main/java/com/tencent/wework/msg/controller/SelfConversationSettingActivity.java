/*
 * Adjusts the group settings screen for a conversation with oneself by hiding the mute and
 * read-receipt items and adding a top margin to the top item.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class SelfConversationSettingActivity extends GroupSettingActivity {
    @Override
    protected void setupSettingItems() {
        super.setupSettingItems();
        // A conversation with yourself offers no mute option.
        this.muteItem.setVisibility(View.GONE);
        if (ViewUtils.isVisible(this.topItem)) {
            ViewUtils.setMargins(this.topItem, -1, ResourceUtil.getDimensionPixelSize(2131165888), -1, -1);
        }
    }

    @Override
    protected void setupReceiptItems() {
        // This override does not call super, so the only receipt setup is hiding the item.
        ViewUtils.setVisible(getReadReceiptItem(false), false);
    }
}
