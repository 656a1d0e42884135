/*
 * Hosts a MessageSearchFragment that searches messages within one conversation, whose id travels
 * in the extra_key_conver_id intent extra. startMessageSearchActivity starts the screen only for
 * an id that resolves to a conversation item, and returns whether it did.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.msg.api.IConversation$_CC;

import unnamed.ConversationItem;
import unnamed.Logger;

public class MessageSearchActivity extends CommonSearchActivity {
    public static boolean startMessageSearchActivity(Activity activity, long conversationId) {
        if (IConversation$_CC.get().getConversationItem(conversationId) == null) {
            return false;
        }
        Intent intent = new Intent(activity, MessageSearchActivity.class);
        intent.putExtra("extra_key_conver_id", conversationId);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void initView() {
        Logger.log("MessageSearchActivity", "initView");
        MessageSearchFragment fr = new MessageSearchFragment();
        // A missing extra yields -1. If no conversation item is found, the fragment keeps a null
        // conversation and searches with it.
        long longExtra = getIntent().getLongExtra("extra_key_conver_id", -1);
        ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(longExtra);
        if (conversationItem != null) {
            fr.setConversation(conversationItem.getConversation());
        }
        fr.setFragmentContainer(R.id.cs_);
        addFragment(fr, R.id.cs_);
    }
}
