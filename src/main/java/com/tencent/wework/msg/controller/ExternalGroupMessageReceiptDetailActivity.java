/*
 * Receipt detail screen for external group messages, hosting the external group receipt fragment.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.SuperFragment;

public class ExternalGroupMessageReceiptDetailActivity extends MessageReceiptDetailActivity {
    @Override
    protected SuperFragment createDetailFragment() {
        return new MessageReceiptionDetailExternalGroupFragment();
    }
}
