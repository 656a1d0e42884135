/*
 * Hosts an announcement-settings fragment. The activity is opened with a conversation id and,
 * through startWithArgs, a flag asking for the send-message button to be highlighted. initData
 * creates the fragment, and initView shows it with the launching intent, so the fragment reads
 * both extras from that intent.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;

import unnamed.ResourceUtil;

public class AnnouncementSettingActivity extends SuperActivity {

    /**
     * Defaults are conversation id 0 and no highlight when fields are left unset.
     */
    public static class ConversationArgs {
        public long conversationId = 0;
        public boolean highLightSendMsg = false;
    }

    public static void startWithConversationId(Context context, long conversationId) {
        // A null context falls back to the application context, so this never dereferences null.
        if (context == null) {
            context = ResourceUtil.applicationContext;
        }
        Intent intent = new Intent(context, AnnouncementSettingActivity.class);
        intent.putExtra("extra_key_conversation_id", conversationId);
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * args must be non-null, since its fields are read directly. This is the only starter that
     * sets the highlight extra.
     */
    public static void startWithArgs(Context context, ConversationArgs args) {
        if (context == null) {
            context = ResourceUtil.applicationContext;
        }
        Intent intent = new Intent(context, AnnouncementSettingActivity.class);
        intent.putExtra("extra_key_conversation_id", args.conversationId);
        intent.putExtra("extra_key_high_light_send_msg_btn", args.highLightSendMsg);
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Fragment对象
     */
    private SuperFragment fragment;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Created here and shown in initView, which relies on initData running first.
        fragment = new AnnouncementSettingFragment();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the activity's layout before delegating to the superclass.
        setContentView(2131494441);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        // Forwards getIntent so the fragment can read the conversation id and highlight extras.
        changeToFragment(fragment, getIntent());
    }
}
