/*
 * Outgoing counterpart of the incoming encrypt-fail item view, with the same retry flow. On first
 * bind it finds the retry button, icon and status text and attaches mClickListener. A retry tap
 * runs startDecrypt, which submits the bound conversation and message to MessageDecryptor and
 * starts the decrypting animation. decryptCallback posts a DelayedStopRunnable to mHandler, which
 * two seconds later stops the animation, shows the error icon and reveals the status text; tapping
 * that text shows a toast. Only the retry button's background and padding, the layout and the type
 * differ.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.views.MessageListBaseItemView;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.MessageDecryptor;

public class MessageListEncryptFailOutgoingItemView extends MessageListEncryptFailItemView {
    private ImageView mImageView = null;
    private RelativeLayout retryButton = null;
    private TextView statusText = null;

    /**
     * Null until startDecrypt runs; DelayedStopRunnable does nothing while it is null.
     */
    private AnimationDrawable decryptAnimation = null;
    /**
     * Bound to the looper of the thread that builds the view; the callback posts through it rather
     * than touching views directly.
     */
    private Handler mHandler = new Handler();

    public MessageListEncryptFailOutgoingItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailOutgoingItemView(Context context,
                                                  AttributeSet attrs) {
        super(context, attrs);
    }

    private void startDecrypt() {
        try {
            // Submitted before the animation starts, so a throw here leaves the icon unchanged and
            // goes straight to the catch.
            MessageDecryptor.decrypt(this.getConversationItem().getConversation(), this.getMessageItem().getMessage(), this.decryptCallback);
            mImageView.setImageResource(R.drawable.decrypting_animation_left);
            // Reading back the drawable just set makes the started instance the same one
            // DelayedStopRunnable stops.
            decryptAnimation = (AnimationDrawable) mImageView.getDrawable();
            decryptAnimation.start();
            // Hidden for the attempt; DelayedStopRunnable shows it again.
            statusText.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Logger.error("MessageListEncryptFailOutgoingItemView", new Object[]{"doDecrypt", e});
        }
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.message_item_coding_fail_retry_button:
                    startDecrypt();
                    break;
                case R.id.message_item_operation_status:
                    ToastUtil.show(R.string.message_item_coding_title, 1);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only logs errorCode; every view update waits for the delayed runnable.
     */
    private DecryptConvMessageCallback decryptCallback = new DecryptConvMessageCallback() {
        public void onResult(int errorCode, Conversation conv, Message msg) {
            Logger.debug("MessageListEncryptFailOutgoingItemView", new Object[]{"mDecryptMessageCallback", Integer.valueOf(errorCode)});
            mHandler.postDelayed(new DelayedStopRunnable(errorCode), 2000); //两秒后
        }
    };

    class DelayedStopRunnable implements Runnable {
        private int mErrorCode = 0;

        public DelayedStopRunnable(int errorCode) {
            mErrorCode = errorCode;
        }

        @Override
        public void run() {
            // Skips the view changes when no retry has begun an animation.
            if (decryptAnimation != null) {
                decryptAnimation.stop();
                mImageView.setImageResource(R.drawable.decrypting_animation_left_error);
                statusText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem,
                                     MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        // Lookups run on the first bind only; rebinding keeps the same view references and
        // listeners.
        if (retryButton == null) {
            retryButton = (RelativeLayout) getContentView2().findViewById(R.id.message_item_coding_fail_retry_button);
            retryButton.setBackgroundResource(R.drawable.ww_chat_transfer_retry_left_bg);
            // Padding in dp mirrors the incoming view: 10 left, 5 top, 17 right, 4 bottom.
            retryButton.setPadding(ResourceUtil.dpToPx(10f), ResourceUtil.dpToPx(5f), ResourceUtil.dpToPx(17f), ResourceUtil.dpToPx(4f));
            retryButton.setOnClickListener(mClickListener);
        }

        if (mImageView == null) {
            mImageView = (ImageView) getContentView2().findViewById(R.id.message_coding_icon);
        }

        if (statusText == null) {
            statusText = (TextView) getContentView2().findViewById(R.id.message_item_operation_status);
            statusText.setOnClickListener(mClickListener);
            // Stays hidden until a decrypt attempt has finished.
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        // Alternate layout, where the incoming view uses the base one.
        return MessageListBaseItemView.ViewIds.alternateLayoutRes;
    }

    @Override
    public int getType() {
        // Type 71, beside 70 for the incoming view and 0 for the base class.
        return 71;
    }
}
