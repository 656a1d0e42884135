/*
 * Hosts InnerCustomerServiceConversationSettingFragment; launch starts this screen from a fragment
 * with the given request code and passes the conversation id under "extra_key_conversation_id",
 * which callers such as openSetting pair with onActivityResult.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ResourceUtil;

public class InnerCustomerServiceConversationSettingActivity extends OpenApiDetailActivity {

    @Override
    protected SuperFragment createFragment() {
        return new InnerCustomerServiceConversationSettingFragment();
    }

    public static void launch(SuperFragment fragment, ConversationID conversationId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), InnerCustomerServiceConversationSettingActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        ResourceUtil.startActivityForResult(fragment, requestCode, intent);
    }
}
