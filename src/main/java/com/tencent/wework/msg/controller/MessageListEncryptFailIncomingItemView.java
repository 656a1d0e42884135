/*
 * Shows an incoming message whose decryption failed and lets the user retry it.
 * bindConversationItem looks up the retry button, icon and status text once per view instance and
 * wires them to the shared click listener. A retry tap calls startDecrypt, which hands the bound
 * conversation and message to MessageDecryptor and starts the decrypting animation. When
 * decryptCallback fires, a DelayedStopRunnable is posted on mHandler; two seconds later it stops
 * that animation, switches to the error icon and shows the status text again. Tapping the status
 * text shows a toast.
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

public class MessageListEncryptFailIncomingItemView extends MessageListEncryptFailItemView {
    private ImageView mImageView = null;
    private RelativeLayout retryButton = null;
    private TextView statusText = null;
    /**
     * Set only by startDecrypt and null until the first retry; DelayedStopRunnable checks it
     * before changing any view.
     */
    private AnimationDrawable decryptAnimation = null;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view; the decrypt result reaches the views only through it.
     */
    private Handler mHandler = new Handler();

    public MessageListEncryptFailIncomingItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailIncomingItemView(Context context,
                                                  AttributeSet attrs) {
        super(context, attrs);
    }

    private void startDecrypt() {
        try {
            // The decrypt request goes first, so if it throws, the catch skips the animation and
            // the status text keeps its state.
            MessageDecryptor.decrypt(this.getConversationItem().getConversation(), this.getMessageItem().getMessage(), this.decryptCallback);
            mImageView.setImageResource(R.drawable.decrypting_animation_left);
            // The drawable is read back after setImageResource so the cast and start apply to the
            // instance the ImageView now shows, which is the one DelayedStopRunnable later stops.
            decryptAnimation = (AnimationDrawable) mImageView.getDrawable();
            decryptAnimation.start();
            statusText.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Logger.error("MessageListEncryptFailIncomingItemView", new Object[]{"doDecrypt", e});
        }
    }


    /**
     * One listener serves both the retry button and the status text; as a field initializer it
     * exists before bindConversationItem registers it.
     */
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

    private DecryptConvMessageCallback decryptCallback = new DecryptConvMessageCallback() {
        public void onResult(int errorCode, Conversation conv, Message msg) {
            Logger.debug("MessageListEncryptFailIncomingItemView", new Object[]{"mDecryptMessageCallback", Integer.valueOf(errorCode)});
            // The result code is only logged here; all view changes wait 2000 ms and run through
            // mHandler.
            mHandler.postDelayed(new DelayedStopRunnable(errorCode), 2000);
        }
    };

    class DelayedStopRunnable implements Runnable {
        private int mErrorCode = 0;

        public DelayedStopRunnable(int errorCode) {
            mErrorCode = errorCode;
        }

        @Override
        public void run() {
            // Covers the case where no retry has started an animation on this view.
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

        // Each lookup runs on the first bind only; later binds reuse the found views and their
        // listeners.
        if (retryButton == null) {
            retryButton = (RelativeLayout) getContentView2().findViewById(R.id.message_item_coding_fail_retry_button);
            retryButton.setBackgroundResource(R.drawable.ww_chat_transfer_retry_bg);
            // Padding in dp, left, top, right, bottom: 17, 5, 10, 4.
            retryButton.setPadding(ResourceUtil.dpToPx(17f), ResourceUtil.dpToPx(5f), ResourceUtil.dpToPx(10f), ResourceUtil.dpToPx(4f));
            retryButton.setOnClickListener(mClickListener);
        }
        if (mImageView == null) {
            mImageView = (ImageView) getContentView2().findViewById(R.id.message_coding_icon);
        }
        if (statusText == null) {
            statusText = (TextView) getContentView2().findViewById(R.id.message_item_operation_status);
            statusText.setOnClickListener(mClickListener);
            // Hidden until a decrypt attempt has finished.
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        // Replaces the base class's 0 with the shared base layout; the outgoing view uses the
        // alternate one.
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    public int getType() {
        // Type 70 sets this view apart from the base class (0) and the outgoing view (71).
        return 70;
    }
}
