/*
 * Opens the read-receipt detail for a single message. initView reads the conversation id, remote
 * message id and sub id from the intent extras and hides the window until
 * MessageManager.pickMessage reports back. On failure it shows a toast and finishes. On success it
 * shows the window and picks a fragment: createDetailFragment when the message is missing or its
 * conversation type is not 0, or else an image, expression or text receipt fragment by message
 * kind. The chosen fragment receives the same intent.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;

import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ToastUtil;

public class MessageReceiptDetailActivity extends SuperActivity {

    /**
     * A null intent becomes an empty Intent, and a null context becomes the application context.
     */
    public static void launch(Context c, Intent i) {
        Intent intent = null == i ? new Intent() : i;
        Context context = null == c ? ResourceUtil.appContext : c;

        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);

        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // A missing extra reads as 0 for each id.
        long remoteMessageId = getIntent().getLongExtra("extra_key_message_remote_id", 0);
        final long conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0);
        final int subId = getIntent().getIntExtra("extra_key_message_sub_id", 0);

        getWindow().getDecorView().getRootView().setAlpha(0.0f);//后台拉取消息

        MessageManager.pickMessage(conversationId, remoteMessageId, new IPickMessageCallback() {

            @Override
            public void onResult(int error, Message msg) {
                // Any non-zero error shows a toast and closes the activity, so no fragment is ever
                // attached.
                if (error != 0) {
                    ToastUtil.showWithIcon(ResourceUtil.getString(2131829946), 2131234278);
                    finish();
                } else {
                    // Alpha returns to 1 only on success, undoing the hiding done before the
                    // fetch.
                    getWindow().getDecorView().getRootView().setAlpha(1.0f);

                    MessageItem messageItem = MessageManager.getInstance().findMessage(conversationId, remoteMessageId, 0, subId);
                    // A missing message, or a conversation type other than 0, goes to
                    // createDetailFragment. Subclasses can override it to swap the group fragment.
                    if (messageItem == null || messageItem.getConversationType() != 0) {
                        changeToFragment(createDetailFragment(), getIntent());
                    } else {
                        // Looks the message up again with the same keys; if this returns null, the
                        // text fragment is the fallback.
                        messageItem = MessageManager.getInstance().findMessage(conversationId, remoteMessageId, 0, subId);
                        SuperFragment f;
                        if (messageItem != null) {
                            if (messageItem.isImage())
                                f = new MessageReceiptionImageDetailFragment();
                            else if (messageItem.isExpression()) {
                                f = new MessageReceiptionExpressionDetailFragment();
                            } else
                                f = new MessageReceiptionTextDetailFragment();
                        } else
                            f = new MessageReceiptionTextDetailFragment();
                        changeToFragment(f, getIntent());
                    }
                }
            }
        });
    }

    /**
     * Default detail fragment for messages not handled by the per-kind fragments above.
     */
    protected SuperFragment createDetailFragment() {
        return new MessageReceiptionDetailGroupFragment();
    }
}
