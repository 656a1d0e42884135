/*
 * Opens the SMS conversation settings screen and supplies its fragment. Both start methods put the
 * conversation ID into the intent under the key that the settings fragment reads from its
 * arguments.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ResourceUtil;

public class RtxSmsMessageListSettingActivity extends OpenApiDetailActivity {

    public static void startSettings(SuperFragment superFragment, ConversationID conversationId) {
        // The plain start reuses the for-result path, passing -1 as the request code.
        startSettingsForResult(superFragment, conversationId, -1);
    }

    public static void startSettingsForResult(SuperFragment superFragment, ConversationID conversationId, int requestCode) {
        final Intent intent = new Intent(superFragment.getActivity(), RtxSmsMessageListSettingActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        ResourceUtil.startActivityForResult(superFragment, requestCode, intent);
    }

    @Override
    protected SuperFragment createFragment() {
        return new RtxSmsMessageListSettingFragment();
    }
}
