/*
 * Lets a mini-program either open the welcome red-envelope sender screen or pick a conversation.
 * onTransition stores actionType and welcomeHongbaoId in fields. For actionType 1 it returns the
 * red-envelope sender intent carrying the caller's flags; otherwise it returns a single-select
 * conversation picker intent. onComplete uses the stored actionType. For 1 it just finishes;
 * otherwise it checks the first conversation or single contact picked and reports RESULT_OK or
 * RESULT_CANCELED.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.api.ActivityTransition;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.Logger;

public class JsApiChooseWeworkConversationUIProxy extends ActivityTransition {
    private static final String TAG = "JsApiChooseWeworkConversationUIProxy";

    /**
     * Kept between onTransition and onComplete; 1 selects the red-envelope path and any other
     * value selects the conversation picker.
     */
    private int actionType = 0;
    private String welcomeHongbaoId = "";

    @Override
    public Intent onTransition(Intent intent) {
        actionType = intent.getIntExtra("actionType", 0);
        // Becomes null when the extra is absent, replacing the "" default.
        welcomeHongbaoId = intent.getStringExtra("welcomeHongbaoId");

        if (1 == actionType) {
            Intent redenvelopeIntent = IRedenvelope$_CC.get().obtainIntent_WelcomeHongbaoSenderActivity(this);
            redenvelopeIntent.putExtra("extra_key_is_multi", true);
            redenvelopeIntent.putExtra("extra_key_welcome_hongbao", welcomeHongbaoId);
            // canNew defaults to true and canSingle to false, the same defaults the picker branch
            // uses below.
            redenvelopeIntent.putExtra("extra_key_can_new", intent.getBooleanExtra("canNew", true));
            redenvelopeIntent.putExtra("extra_key_can_single", intent.getBooleanExtra("canSingle", false));
            redenvelopeIntent.putExtra("extra_key_wish", intent.getStringExtra("welcomeHongbaoWish"));
            return redenvelopeIntent;
        } else {
            final CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
            params.selectSense = 9999;
            params.indexDataType = SelectFactoryConstant.IndexDataType.Conversation.ordinal();
            params.multiSelect = false;
            params.showCreateNewConversationItem = intent.getBooleanExtra("canNew", true);
            params.selectFlags = 0x00000100;
            // Derived from multiSelect, which is false here, so selectMode ends up 0.
            params.selectMode = params.multiSelect ? 1 : 0;
            params.singleSelectEnabled = intent.getBooleanExtra("canSingle", false);
            // The picker title is taken from an app string resource.
            params.title = ResourceUtil.getString(2131824353);
            return ISelectFactory$_CC.get().obtainIntent(this, params);
        }
    }

    @Override
    public void onComplete(Intent intent) {
        // The red-envelope path has no picker result to read, so the proxy simply closes.
        if (actionType == 1) {
            finish();
        } else {
            try {
                final IContactItem[] items = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);
                int num = 0;
                long roomId = 0;
                boolean hasChoseSingle = false;
                // The scan stops at the first non-null item that is a conversation (type 3) or a
                // single contact (type 1); other types are skipped.
                for (final IContactItem item : items) {
                    if (null != item) {
                        // Type 3 is a conversation, type 1 a single contact
                        if (3 == item.getType()) {
                            roomId = item.getItemId();
                            ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(roomId);
                            if (conversationItem != null) {
                                // num stays 0 if the conversation cannot be found.
                                num = conversationItem.getMemberCount();
                            }
                            break;
                        } else if (1 == item.getType()) {
                            hasChoseSingle = true;
                            break;
                        }
                    }
                }
                // Example: picking a conversation whose lookup returns null leaves num 0 and
                // hasChoseSingle false, so the result is cancelled; picking a single contact
                // passes even with num 0.
                if (!hasChoseSingle && num == 0) {
                    Logger.error(TAG, "onComplete err: num == 0");
                    setResult(Activity.RESULT_CANCELED);
                    return;
                }

                if (1 == actionType) {
                    Intent redenvelopeIntent = IRedenvelope$_CC.get().obtainIntent_WelcomeHongbaoSenderActivity(ResourceUtil.appContext);
                    redenvelopeIntent.putExtra("extra_key_room_id", roomId);
                    redenvelopeIntent.putExtra("extra_key_contact_num", num);
                    redenvelopeIntent.putExtra("extra_key_is_multi", true);
                    redenvelopeIntent.putExtra("extra_key_welcome_hongbao", welcomeHongbaoId);
                    startActivityForResult(redenvelopeIntent, 1001);
                }
                // A successful pick returns RESULT_OK with an empty intent; the chosen room id and
                // member count are not put into it.
                setResult(Activity.RESULT_OK, new Intent());
            } catch (final Throwable err) {
                // Any exception, including a null items array, is logged and reported as
                // RESULT_CANCELED.
                Logger.error(TAG, "onJsSelectContactResult err: ", err);
                setResult(Activity.RESULT_CANCELED);
            }
        }
    }
}
