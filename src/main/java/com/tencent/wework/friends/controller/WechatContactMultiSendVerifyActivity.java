/*
 * Lets a caller take over the sending step of the parent send-verify screen. createIntent wraps an
 * optional SendVerifyCallback into the intent, and initData unwraps it. onCardAnimationStart then
 * hands the invite text to the callback instead of sending; without a callback the parent flow
 * runs. The overrides also change the card state, the button text, the rule for showing the
 * description and the invite text.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;

import unnamed.SelectResultCallback;
import unnamed.CallbackCodec;
import unnamed.StringUtil;

public class WechatContactMultiSendVerifyActivity extends WechatContactSendVerifyActivity {

    /**
     * Null when the intent carried no callback.
     */
    private SendVerifyCallback sendCallback;

    /**
     * handleSendVerify returns whether it took over the send. onCallback is final and empty, so
     * the generic callback path does nothing for these objects.
     */
    public static abstract class SendVerifyCallback implements SelectResultCallback {
        public abstract boolean handleSendVerify(Activity activity, int sendType, String sendDesc);

        @Override
        public final void onCallback(Activity sender, Object... args) {
        }
    }

    /**
     * The user does not go into the intent; it goes into User's cache, which the parent's initData
     * reads back.
     */
    public static Intent createIntent(Context context, WechatContactSendVerifyActivity_Params params, User user, SendVerifyCallback callback) {
        Intent intent = new Intent(context, WechatContactMultiSendVerifyActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        if (callback != null) {
            intent.putExtra("extra_key_intent_callback", CallbackCodec.wrap(callback));
        }
        User.setCacheUser(user);
        return intent;
    }

    @Override
    public void onCardAnimationStart() {
        if (sendCallback != null) {
            // When a callback is set, the screen finishes at once only if it returns false; if it
            // returns true, the screen stays open for the callback to close.
            boolean handled = sendCallback.handleSendVerify(this, 1, getInviteReason());
            if (!handled) {
                this.finish();
            }
            return;
        }
        // Without a callback the application is sent as the parent sends it, and its answer sets
        // the result.
        super.onCardAnimationStart();
    }

    @Override
    protected void updateSendViewState() {
        // The card always gets true here, whatever the user, and checking is switched off.
        animationView.refreshUserInfo(loginUserInfo, true);
        animationView.setNeedCheck(false);
    }

    @Override
    protected boolean shouldShowSendDesc() {
        return params != null && !StringUtil.isEmpty(params.verifyMessage);
    }

    @Override
    protected void setSendButtonText() {
        animationView.getSendButton().setText(2131827324);
    }

    @Override
    protected String getInviteReason() {
        // Unlike the parent, there is no fallback to a built greeting, so an empty card
        // description gives "".
        if (animationView != null && animationView.getBusinessCardView() != null && !StringUtil.isEmpty(animationView.getBusinessCardView().getDesc())) {
            return animationView.getBusinessCardView().getDesc();
        }
        return "";
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Runs after super.initData, even if that already called finish for a missing cached user.
        sendCallback = (SendVerifyCallback) PendingMethod.getFromIntent(this.getIntent(), "extra_key_intent_callback");
    }
}
