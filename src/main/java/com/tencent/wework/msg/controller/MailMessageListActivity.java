/*
 * Hosts a mail conversation's message list in one fragment. getStartIntent stores the conversation
 * id in the intent, puts new-mail tips in a static field, and puts only their id string in the
 * extras. initData resolves the conversation id, either from the extra or through a remote-id
 * lookup, and finishes with a toast when none is found. If the tips id matches the stored tips it
 * opens that mail, then clears the stored tips, and it opens mail settings when asked to go to
 * "search". initView adds the fragment, passing the intent extras as its arguments, and activity
 * results are forwarded to the top fragment.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

/**
 * 邮件一级页面
 */
public class MailMessageListActivity extends SuperActivity {
    /**
     * -1 marks an unresolved id; initData treats any value below 1 as missing.
     */
    private long conversationId = -1;

    // 由 getStartIntent 暂存,页面启动后读取并清空
    private static WwMail.NewMailTips newMailTips;

    public static Intent getStartIntent(long lid, WwMail.NewMailTips mailTips, long messageLocalId) {
        Intent intent = new Intent(ResourceUtil.appContext, MailMessageListActivity.class);
        intent.putExtra("extra_mail_conversation_id", lid);
        // NEW_TASK allows starting from the application context; CLEAR_TOP brings an existing
        // instance of this page forward and clears activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mailTips != null) {
            Logger.d("MailMessageListActivity", "getStartIntent", StringUtil.asString(mailTips.mailid));
            // The tips object itself is kept in this static field; the intent carries only its id,
            // which initData compares before using the field.
            newMailTips = mailTips;
            intent.putExtra("extra_mail_tips_id", StringUtil.asString(mailTips.mailid));
            intent.putExtra("extra_message_id", messageLocalId);
        }
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // 通过会话id或者remote id找到会话
        conversationId = getIntent().getLongExtra("extra_mail_conversation_id", -1);
        // Example: an intent without the id extra yields -1, so the conversation is looked up by
        // the remote-id extra, which defaults to 0.
        if (conversationId < 1) {
            long myId = getIntent().getLongExtra("extra_mail_conversation_remote_id", 0);
            ConversationItem conversation = ConversationManager.getInstance().findConversationByRemoteId(myId);
            if (conversation == null) {
                ToastUtil.showToastRes(R.string.ct5);
                finish();
                return;
            } else {
                conversationId = conversation.getId();
            }
        }
        IMail.get().fetchMailStatus();
        try {
            String mailId = getIntent().getStringExtra("extra_mail_tips_id");
            if (!TextUtils.isEmpty(mailId)) {
                // The mail opens only when the ids match, but the stored tips are cleared whenever
                // any id extra was present. Any throwable in this block is swallowed so the page
                // still loads.
                if (TextUtils.equals(mailId, StringUtil.asString(newMailTips.mailid))) {
                    IMail.get().startReadMailActivity(newMailTips, getIntent().getLongExtra("extra_message_id", 0), null);
                }
                newMailTips = null;
            }
        } catch (Throwable th) {
        }
        try {
            String go_st = getIntent().getStringExtra("extra_mail_go_st");
            // Only the exact string "search" opens the settings page, and it passes the same value
            // on.
            if (TextUtils.equals(go_st, "search")) {
                Intent intentSettings = IMail.get().intentMailSettinsActivity(this, conversationId);
                intentSettings.putExtra("extra_mail_go_st", go_st);
                startActivity(intentSettings);
            }
        } catch (Throwable th) {
        }
        IMail.get().setBackToMainAfterUnbind(true);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly, so no view is returned to the caller.
        setContentView(R.layout.r1);
        return null;
    }

    @Override
    public void bindView() {
    }

    @Override
    public void initView() {
        super.initView();
        addMessageListFragment();
    }

    private void addMessageListFragment() {
        MailMessageListFragment fragment = new MailMessageListFragment();
        fragment.setConversationId(conversationId);
        if (getIntent() != null) {
            // The fragment gets every intent extra as an argument, in addition to the conversation
            // id set above.
            fragment.setArguments(getIntent().getExtras());
        }
        addFragment(fragment, R.id.ch0);
    }

    /**
     * 打开mail消息页
     *
     * @param conversationLocalId 会话Id
     */
    public static void startMailMessageListActivity(long conversationLocalId) {
        // Passes no tips, so the intent carries only the conversation id.
        ResourceUtil.startActivityFromApp(getStartIntent(conversationLocalId, null, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any throwable while forwarding the result, including when there is no top fragment,
            // is swallowed.
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable th) {
        }
    }

}
