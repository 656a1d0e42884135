/*
 * Forwards a mini-program share. onPrepareForward builds a link message carrying a WeAppMessage
 * from the intent's appbrand_params, registers a filter for message type 78 and sets the built
 * message as the message to forward. Through canForward, the filter stops a share whose appid is
 * forbidden from going out when the recipients or the target conversation are external, and it
 * shows an unsupported dialog when it does. setForwardTarget turns the chosen target into the
 * activity result, and onDestroy unregisters the filter. The filter is one static instance, so its
 * two LRU caches are shared across every instance of this activity.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.LruCache;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.DialogActivityUtil;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.Collection;
import java.util.HashMap;

import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageFilter;
import unnamed.StringUtil;

/**
 * 小程序转发消息UI.
 */
public class ForwardMessageUIProxy_JsApiShareAppMessage extends ForwardMessageUIProxy {
    private static AppBrandShareDelegate sendDelegate = new AppBrandShareDelegate();

    /**
     * Holds two LRU caches: whether a conversation, keyed by its remote id, was found external (20
     * entries), and the WeAppMessage parsed for a message, keyed by its hash code (the last 2).
     */
    public static class AppBrandShareDelegate implements MessageFilter {
        // KEY-convid，value-是否对方为外部联系人.
        LruCache<Long, Boolean> externalConvCache = new LruCache<>(20);
        LruCache<Integer, WeAppMessage> weAppMessageCache = new LruCache<>(2);

        @Deprecated
        @Override
        public boolean canForward(Message preForwardMsg, Conversation targetConv, Collection<User> contactsIds, boolean appIsExpired) {
            // True stops the share. An expired app, and any message but one whose type is
            // 0xdeadbeaf, the value buildForwardMessage stamps, are not stopped here.
            if (appIsExpired) return false;
            WwRichmessage.WeAppMessage weAppMessage = getWeAppMessage(preForwardMsg);
            if (weAppMessage == null) return false; // safe-check.
            if (weAppMessage.type != 0xdeadbeaf) return false;
            return canForwardTo(preForwardMsg, targetConv, contactsIds, appIsExpired, false);
        }

        /**
         * True stops the share, once checkAppIdForbidden has shown the unsupported dialog. Order:
         * an empty appid is not stopped. If any contact is external, a forbidden appid stops it
         * early. Unless skipped, the target conversation is checked and its outcome cached: an
         * internal one is not stopped, an external one is for a forbidden appid.
         */
        private boolean canForwardTo(
                Message preForwardMsg, Conversation targetConv, Collection<User> contactsIds,
                boolean appIsExpired, boolean skipCheckConversation
        ) {
            WeAppMessage weAppMessage = getWeAppMessage(preForwardMsg);
            if (weAppMessage == null) return false; // safe-check.
            if (StringUtil.isNullOrEmpty(weAppMessage.appid)) {
                Logger.d("ForwardMessageUIProxy_JsApiShareAppMessage", "abort false, empty appid");
                return false;
            }
            if (hasExternalUser(contactsIds)) {
                // 外部客户判断.
                if (checkAppIdForbidden(weAppMessage.appid, appIsExpired)) {
                    return true;
                }
            }
            if (!skipCheckConversation) {
                if (targetConv == null) {
                    Logger.d("ForwardMessageUIProxy_JsApiShareAppMessage", "abort false, null conv");
                    return false;
                }
                long convsationRemoteId = IConversation.get().getConvsationRemoteId(targetConv);
                if (!checkExternalConv(weAppMessage, targetConv)) {
                    // A false is recorded too, but checkExternalConv only trusts a cached true, so
                    // an internal conversation is checked again on each call.
                    externalConvCache.put(convsationRemoteId, false);
                    return false;
                } else {
                    externalConvCache.put(convsationRemoteId, true);
                }
            }
            // Reached for an external target, or when the conversation check is skipped; the
            // forbidden-appid lookup alone then decides.
            return checkAppIdForbidden(weAppMessage.appid, appIsExpired);
        }

        @Override
        public boolean isWeAppShare(Message message) {
            WeAppMessage weAppMessage = getWeAppMessage(message);
            if (weAppMessage == null) return false;
            // The value must match the type buildForwardMessage stamps on the share.
            return weAppMessage.type == 0xdeadbeaf;
        }

        private boolean checkExternalConv(WeAppMessage weAppMessage, Conversation targetConv) {
            long convsationRemoteId = IConversation.get().getConvsationRemoteId(targetConv);
            Logger.d("ForwardMessageUIProxy_JsApiShareAppMessage", "checkExternalConv convid, appid=", convsationRemoteId, weAppMessage.appid);
            {
                // A cached true skips every lookup below; a cached false or a miss falls through.
                Boolean cachedValue = externalConvCache.get(convsationRemoteId);
                if (Boolean.TRUE.equals(cachedValue)) return true; // 已缓存是外部联系人.
            }
            // Checks in order: an external group or WeChat conversation, then the conversation's
            // own external flag for the current corp id, then its conversation item, created from
            // the model if none is known yet.
            if (IConversation.get().isExternalGroup(targetConv) || IConversation.get().isWechat(targetConv)) {
                return true; // 是外部群或微信会话, 直接判定可以转发.
            }
            if (targetConv.getIsExternalConv(MK.service(IAccount.class).getCorpId())) {
                return true; // 是外部会话, 直接判定可以转发.
            }
            {
                ConversationID conversationID = ConversationID.obtainFromConversationModel(targetConv);
                ConversationItem conversationItem = IConversation.get().getConversationItem(conversationID);
                if (conversationItem == null) {
                    conversationItem = IConversation.get().create(targetConv);
                }

                if (conversationItem.isExternal()) return true;
            }
            return false;
        }

        private boolean hasExternalUser(Collection<User> contactsIds) {
            if (contactsIds == null) return false;
            long corpId = MK.service(IAccount.class).getCorpId();
            for (User user : contactsIds) {
                // Any user whose corp id differs from the account's counts as external; an empty
                // collection gives false.
                if (user.getCorpId() != corpId) return true;
            }
            return false;
        }

        private boolean checkAppIdForbidden(String weAppMessage, boolean appIsExpired) {
            if (AppBrandNativeService.getService().IsAppIdShareForbidOut(weAppMessage)) {
                // Shown with no context, so the dialog goes through a started host activity.
                showForwardUnsupportedDialog(null, appIsExpired);
                return true;
            }
            return false;
        }

        private WeAppMessage getWeAppMessage(Message msg) {
            try {
                // Any failure, including a null message, returns null, which every caller treats
                // as not stopping the share.
                int hashCode = msg.hashCode();
                WeAppMessage weAppMessage = weAppMessageCache.get(hashCode);
                if (weAppMessage != null) return weAppMessage;

                LinkMessage linkMessage = IMsg.get().buildTemp(msg).getLinkMessage();
                weAppMessage = IMsg.get().getWeAppMessage(linkMessage);

                weAppMessageCache.put(hashCode, weAppMessage);
                return weAppMessage;
            } catch (Throwable ex) {
            }
            return null;
        }

        /**
         * 显示无法转发对话框.
         */
        public static void showForwardUnsupportedDialog(Context from, boolean appIsExpired) {
            try {
                // Single-select state is cleared first; a failure here is ignored so the dialog is
                // still shown.
                IContact.get().clearSingleSelect_CommonSelectActivity(from);
            } catch (Exception e) {
                // safe-check
            }
            // With an Activity context the dialog is shown on it directly; otherwise a host
            // activity is started and the dialog is shown once it appears.
            if (from != null && from instanceof Activity) {
                DialogUtil.showDialog(from, null,
                        ResourceUtil.getString(appIsExpired
                                ? R.string.app_brand_forward_unsupported_app_message_expired
                                : R.string.app_brand_forward_unsupported_app_message),
                        ResourceUtil.getString(R.string.app_got_it_btn),
                        "");
                return;
            }
            DialogActivityUtil.start(new DialogActivityUtil.DialogShowListener() {
                @Override
                public void onDialogShow(SuperActivity activity) {
                    DialogUtil.showDialog(activity, null,
                            ResourceUtil.getString(appIsExpired
                                    ? R.string.app_brand_forward_unsupported_app_message_expired
                                    : R.string.app_brand_forward_unsupported_app_message),
                            ResourceUtil.getString(R.string.app_got_it_btn),
                            "");
                }
            });
        }
    }

    @Override
    protected void onPrepareForward(Bundle inst) {
        super.onPrepareForward(inst);

        if (getIntent() == null) return;
        // The filter is registered for the same type, 78, that buildForwardMessage passes to
        // buildMessage.
        IMsg.get().addSendMessageDelegate(78, sendDelegate);
        MessageItem buildMessage = buildForwardMessage();
        IMsg.get().setForwardMessage(buildMessage);
    }

    /**
     * 构建要转发的消息.
     */
    private MessageItem buildForwardMessage() {
        // appbrand_params must be present here; its username and appid fill the WeAppMessage.
        HashMap appbrandParams = (HashMap) getIntent().getSerializableExtra("appbrand_params");

        WwRichmessage.WeAppMessage msgBody = new WwRichmessage.WeAppMessage();
        msgBody.username = (String) appbrandParams.get("username");
        msgBody.appid = (String) appbrandParams.get("appid");

        // isWeAppShare and canForward match on this value.
        msgBody.type = 0xdeadbeaf;

        LinkMessage linkObj = new LinkMessage();
        linkObj.setExtension(WwRichmessage.wEAPPMESSAGE, msgBody);

        Message msg = IMsg.get().buildMessage(78, linkObj);
        MessageItem temp = IMsg.get().buildTemp(msg);
        return temp;
    }

    @Override
    protected void setForwardTarget(long convId, long contactRealId, String contactId, Bundle custom) {
        // convId beats contactRealId, which beats contactId. For example, convId 5 gives
        // "5@chatroom" and contactRealId 42 gives "42". A contactId of at most one character
        // becomes null and yields RESULT_CANCELED.
        if (0 != convId) {
            contactId = String.valueOf(convId) + "@chatroom";
        } else if (0 != contactRealId) {
            contactId = String.valueOf(contactRealId);
        } else {
            if (StringUtil.isEmpty(contactId) || contactId.length() <= 1) {
                contactId = null;
            }
        }
        if (null != contactId) {
            Intent data = new Intent();
            data.putExtra("Select_Conv_User", contactId);
            // The caller receives the input-text bundle unchanged under custom_extra.
            data.putExtra("custom_extra", custom);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMsg.get().removeSendMessageDelegate(78, sendDelegate);
    }
}
