/*
 * Handles a JS request to open a chat by numeric roomId and reports the outcome through the JS
 * callback id. A conversation found locally is opened at once. Otherwise, if fetchGlobal is "1",
 * it is fetched asynchronously and opened in the callback. Every path that does not open a chat
 * ends in notifyFail, and every path that does open one reports success and finishes the web
 * activity.
 */
package com.tencent.wework.common.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.HashMap;

import unnamed.BaseJsFunc;
import unnamed.ConversationItem;
import unnamed.FilePreviewer;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;

class OpenConversationFunc extends BaseJsFunc {

    final JsWebActivity activity;

    OpenConversationFunc(final JsWebActivity activity,
                         FilePreviewer previewer,
                         final String callbackId) {
        super(previewer, callbackId);
        this.activity = activity;
    }

    @Override
    public void run(FilePreviewer previewer, final String callbackId, Bundle params) {
        // Missing keys read as empty strings, so the later equality checks never see null.
        String roomId = params.getString("roomId", "");
        String fromChannel = params.getString("fromChannel", "");
        String fetchGlobal = params.getString("fetchGlobal", "");
        Logger.debug("I3rdJsInterface", "JS_OPEN_CONVERSATION roomId", roomId, "fromChannel", fromChannel);
        // A non-numeric or empty roomId skips straight to the failure at the end of the method.
        if (StringUtil.isNumeric(roomId)) {
            if (MK.service(IAccount.class).isProfileExist()) {
                ConversationItem conv =
                        IConversation.get().getConversationItem(new ConversationID(1, 0, Long.valueOf(roomId)));
                if (conv != null) {
                    // When fromChannel is "1", a welcome message is added to the conversation
                    // before it is opened.
                    if ("1".equals(fromChannel)) {
                        IConversation.get().AddExternalChatWelcomeMsg(conv.getConversationId());
                    }

                    // A group with zero members is treated as unusable and reported as a failure
                    // rather than opened.
                    if (conv.isGroup() && conv.getMemberCount() <= 0) {
                        notifyFail(callbackId);
                    } else {
                        IMsg.get().startActivityByConversation_MessageListActivity(
                                activity, conv.getId(), true);
                        notifySuccess(callbackId, new HashMap());

                        activity.finish();
                    }
                    // The early return keeps the local-hit path from falling through to the final
                    // notifyFail.
                    return;
                } else {
                    if (TextUtils.equals(fetchGlobal, "1")) {
                        activity.showProgress("");
                        // The callback is the only place the fetch result is reported, so this
                        // method returns straight after starting the fetch.
                        IConversation.get().fetchConversationByKey(
                                new ConversationID(1, 0, Long.valueOf(roomId)),
                                new ICreateConversationCallback() {
                                    @Override
                                    public void onResult(int errCode, Conversation c) {
                                        // The progress is dismissed first, so it is cleared on
                                        // every outcome of the fetch.
                                        activity.dismissProgress();
                                        try {
                                            ConversationItem convItem = null;
                                            if (c != null) {
                                                convItem = IConversation.get().getConversationItem(
                                                        new ConversationID(c));
                                            }

                                            Logger.debug("I3rdJsInterface", "JS_OPEN_CONVERSATION item", convItem);
                                            if (convItem != null) {
                                                if ("1".equals(fromChannel)) {
                                                    IConversation.get().AddExternalChatWelcomeMsg(convItem.getConversationId());
                                                }
                                                // The same rule as the local path: open unless it is
                                                // a group with no members.
                                                if (!convItem.isGroup() || convItem.getMemberCount() > 0) {
                                                    IMsg.get().startActivityByConversation_MessageListActivity(
                                                            activity, convItem.getId(), true);
                                                    notifySuccess(callbackId, new HashMap());

                                                    activity.finish();
                                                    return;
                                                }
                                            }
                                            notifyFail(callbackId);
                                        } catch (Throwable e) {
                                            notifyFail(callbackId);
                                        }
                                    }
                                });
                        return;
                    } else {
                        notifyFail(callbackId);
                        return;
                    }
                }
            } else {
                Logger.warn("I3rdJsInterface", "JS_OPEN_CONVERSATION isProfileExist false");
                // Besides the toast, this branch also reaches notifyFail below.
                ToastUtil.showToast(2131829115, 3);
            }
        }
        notifyFail(callbackId);
    }
}
