/*
 * Each static starter parks its data in the static fields and starts the page, and onCreate takes
 * that data out and clears it. onCreate builds the fragment either from a pending Mail plus the
 * file path and conversation extras, or from the tips bytes in the Intent. In either branch it
 * notes the sender's name and address and whether that address was blocklisted at that moment.
 * onDestroy checks the blocklist again and calls the caller's callback only when the state has
 * changed and the page is finishing. Activity results are passed on to the top fragment.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.mail.view.ReadMailFragment;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.BlackListChecker;
import unnamed.CallingActivityInfo;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * Hosts ReadMailFragment for one mail: a loaded Mail from a conversation, or a new-mail notice
 * whose mail the fragment fetches. When the reader blocks or unblocks the sender, the caller's
 * callback hears of it as the page closes.
 */
public class ReadMailActivity extends SuperActivity {
    private static final String TAG = "ReadMailActivity";
    private static final String EXTRA_MESSAGE_ID = "extra_message_id";
    private static final String EXTRA_FILE_PATH = "extra_file_path";
    private static final String EXTRA_CONVERSATION_ID = "extra_conversation_id";
    private static final String EXTRA_NEW_MAIL_TIPS = "extra_new_mail_tips";

    /** A Mail is a native object and can't travel in the Intent; it waits here for the page. */
    private static Mail sPendingMail;
    /**
     * Each starter overwrites this, so a second start before the first page is created replaces
     * the first caller's callback.
     */
    private static CallingActivityInfo sPendingCallback;

    private CallingActivityInfo callingActivityInfo;
    private String senderName;
    private String senderAddress;
    /**
     * Blocklist state of the sender when the page opened; onDestroy compares the current state
     * against it.
     */
    private boolean senderBlockedAtStart;

    public static void startReadMailActivity(Mail mail, long messageId, CallingActivityInfo callback, Context context,
            int requestCode, String filePath, long conversationId) {
        // A null mail starts nothing and leaves the pending statics as they were.
        if (mail == null) {
            return;
        }
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        sPendingMail = mail;
        sPendingCallback = callback;
        Intent intent = new Intent(context, ReadMailActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        // A result is asked for only from an Activity and with a positive request code; request
        // code 0, or the app context, leads to a plain start.
        if (context instanceof Activity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ResourceUtil.startActivity(context, intent);
        }
    }

    public static void startReadMailActivity(WwMail.NewMailTips newMailTips, long messageId, CallingActivityInfo callback) {
        if (newMailTips == null) {
            return;
        }
        // Cleared so that a Mail left by an earlier start can't be shown in place of this notice's
        // mail, because onCreate takes the tips branch only when no Mail is pending.
        sPendingMail = null;
        sPendingCallback = callback;
        Intent intent = new Intent(ResourceUtil.appContext, ReadMailActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_NEW_MAIL_TIPS, WwMail.NewMailTips.toByteArray(newMailTips));
        ResourceUtil.startActivity(ResourceUtil.appContext, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment is later added into this container by its id, so the container needs one
        // that is unique in the view tree.
        container.setId(View.generateViewId());
        setContentView(container);

        // Read and cleared at once, so a later page can't pick up this start's Mail or callback; a
        // page the system recreates finds both null and falls through to the tips extra.
        callingActivityInfo = sPendingCallback;
        sPendingCallback = null;
        Mail mail = sPendingMail;
        sPendingMail = null;

        Intent intent = getIntent();
        long messageId = intent.getLongExtra(EXTRA_MESSAGE_ID, 0L);
        ReadMailFragment fragment = new ReadMailFragment();
        if (mail != null) {
            fragment.setMailData(messageId, mail, intent.getStringExtra(EXTRA_FILE_PATH),
                    intent.getLongExtra(EXTRA_CONVERSATION_ID, 0L));
            if (mail.getInfo() != null && mail.getInfo().from != null) {
                rememberSender(StringUtil.bytesToString(mail.getInfo().from.name),
                        StringUtil.bytesToString(mail.getInfo().from.address));
            }
        } else {
            WwMail.NewMailTips tips = parseTips(intent.getByteArrayExtra(EXTRA_NEW_MAIL_TIPS));
            // There is neither a Mail nor readable tips, so nothing can be shown and the page
            // closes before any fragment is added.
            if (tips == null) {
                Logger.w(TAG, "onCreate without mail");
                finish();
                return;
            }
            fragment.setMailMessage(messageId, tips, tips.mailid);
            rememberSender(StringUtil.bytesToString(tips.senderName), StringUtil.bytesToString(tips.fromAddr));
        }
        addFragment(fragment, container.getId());
    }

    /**
     * Returns null for missing bytes and for bytes that don't parse; a parse error is logged, not
     * thrown.
     */
    private static WwMail.NewMailTips parseTips(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return WwMail.NewMailTips.parseFrom(data);
        } catch (Exception e) {
            Logger.e(TAG, "parseTips", e);
            return null;
        }
    }

    private void rememberSender(String name, String address) {
        senderName = name;
        senderAddress = address;
        // An empty address counts as not blocked, and the checker is not asked.
        senderBlockedAtStart = !StringUtil.isEmpty(address) && BlackListChecker.isBlackList(address);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any throw from passing the result on is logged and swallowed, so it can't escape
        // onActivityResult.
        try {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            Logger.w(TAG, "onActivityResult", e);
        }
    }

    @Override
    public void onDestroy() {
        // The callback runs only when the page is finishing, not when it is being recreated, and
        // only if the blocked state has flipped, e.g. not blocked at start and blocked now.
        if (isFinishing() && callingActivityInfo != null && !StringUtil.isEmpty(senderAddress)
                && BlackListChecker.isBlackList(senderAddress) != senderBlockedAtStart) {
            callingActivityInfo.onResult(senderName, senderAddress);
        }
        super.onDestroy();
    }
}
