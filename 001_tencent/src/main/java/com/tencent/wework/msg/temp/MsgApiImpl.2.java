package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import unnamed.AccountInfo;
import unnamed.ForwardCallback;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.ConversationItem;
import unnamed.ConversationHolder;
import unnamed.ForwardListener;
import unnamed.ForwardResult;
import unnamed.CloudDiskMessageItem;
import unnamed.AddMemberShareManager;
import unnamed.ConversationManager;
import unnamed.ConversationItem2;
import unnamed.InnerCustomerServiceManager;
import unnamed.EmojiUtil;
import unnamed.RichTitleMessageItem;
import unnamed.ConversationManager2;
import unnamed.ForwardCache;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.BusinessUtils;
import unnamed.MessageItemImpl;
import unnamed.HandlerFactory;
import unnamed.VideoDownloader;

public class MsgApiImpl implements IMsg
{
    private static String TAG = "MsgApiImpl";
    @Override
    public boolean checkAndShowMsgForwardMultiConfirm(
            final Activity activity, Intent intent, final boolean bIsSingle,
            final List<? extends Object> list, String strTitle, final boolean bIsSinglePhoto, final ForwardCallback callback)
    {

        // Of all the extras read here, only the tips title, the picture fields and the forward
        // param feed the dialog's title and resource key. The mini program and doc discussion
        // extras are passed to the dialog unchanged.
        CharSequence tipsTitle = intent.getCharSequenceExtra("extra_key_select_tips");

        String imgUrl = intent.getStringExtra("select_extra_key_forward_single_pic_msg_url");
        long dataSize = intent.getLongExtra("select_extra_key_forward_single_pic_msg_size", 0L);
        byte[] encryptKeyByte = intent.getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_enkey");
        byte[] randomKeyByte = intent.getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_randomkey");
        byte[] sessionIdByte = intent.getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_sessionid");

        final String wxaTitle = intent.getStringExtra("select_extra_key_forward_wxa_title");
        final String thumbUrl = intent.getStringExtra("select_extra_key_forward_wxa_thumb_url");
        final String thumbFileId = intent.getStringExtra("select_extra_key_forward_wxa_thumb_file_id");
        final long thumbSize = intent.getLongExtra("select_extra_key_forward_wxa_thumb_size", 0L);
        final String thumbAesKey = intent.getStringExtra("select_extra_key_forward_wxa_thumb_aes_key");
        final boolean bIsWxa = intent.getBooleanExtra("select_extra_key_forward_is_wxa", false);
        final boolean bIsDocDiscuss = intent.getBooleanExtra("select_extra_key_forward_is_doc_discuss", false);
        final String docDiscussTitle = intent.getStringExtra("select_extra_key_forward_doc_discuss_title");
        final String docDiscussContent = intent.getStringExtra("select_extra_key_forward_doc_discuss_content");


        // 支持多媒体转发
        ResourceKey forwardSummary = null;
        // A ResourceKey in the summary extra takes precedence. The media param is consulted only
        // when the summary extra is missing or of another type.
        Parcelable obj = intent.getParcelableExtra("select_extra_key_forward_summary");
        if (obj instanceof ResourceKey) {
            forwardSummary = (ResourceKey) obj;
        }
        else {
            Parcelable mediaParam = intent.getParcelableExtra("select_extra_key_media_param");
            if (mediaParam instanceof CommonSelectFragment_CommonSelectParams.CommonMediaParam) {
                forwardSummary = new ResourceKey((CommonSelectFragment_CommonSelectParams.CommonMediaParam) mediaParam);
            }
        }

        if (forwardSummary != null) {
            // An image summary replaces every picture value read from the individual extras above,
            // including with null. Any other summary type leaves those extras in place and
            // supplies the tips title instead.
            if (MessageItem2.isImageMessage(forwardSummary.type)) {
                imgUrl = forwardSummary.mValue;
                dataSize = forwardSummary.mSize;
                encryptKeyByte = forwardSummary.mEncryptKey;
                randomKeyByte = forwardSummary.mRandomKey;
                sessionIdByte = forwardSummary.mSessionId;
            }
            else {
                tipsTitle = StringUtil3.orEmpty(forwardSummary.mValue);
            }
        }


        // The caller's title is only a fallback. orEmpty keeps tipsTitle non-null even when
        // strTitle is null.
        if (TextUtils.isEmpty(tipsTitle)) {
            tipsTitle = StringUtil3.orEmpty(strTitle);
        }
        Logger3.info(TAG, "checkAndShowMsgForwardMultiConfirm bIsSingle", bIsSingle,
                "tipsTitle", tipsTitle,
                "imgUrl", imgUrl,
                "size", dataSize,
                "encryptKey size", AppUtils.getLength(encryptKeyByte),
                "randomKey size", AppUtils.getLength(randomKeyByte),
                "sessionId size", AppUtils.getLength(sessionIdByte)
                );

        final String negativeText = AppUtils.getString(2131823715);
        int nSize = 0;
        CharSequence tipsContent;

        final CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> photoImageKeysList = new ArrayList<>();
        final StringBuilder sb = new StringBuilder();
        final List<Conversation> conversations = new ArrayList<>();
        final List<User> users = new ArrayList<>();

        CommonDialogUtil.Param.PhotoImageKeys imageKeys = null;

        // Entries that are not IContactItem are skipped silently. If every entry is skipped, no
        // photo keys are added and the method returns false.
        for (Object obj1 : list) {
            if (!(obj1 instanceof IContactItem)) {
                continue;
            }
            final IContactItem item = (IContactItem) obj1;
            switch (item.getType()) {
                // Type 1 items are read through getUser(), which is expected to be non-null here.
                case 1: {

                    String name = item.getUser().getDisplayName();
                    if (!TextUtils.isEmpty(name)) {
                        // The separator goes only between names, and empty names are skipped, so
                        // "A", "", "B" yields "A<sep>B".
                        if (sb.length() > 0) {
                            sb.append(AppUtils.getString(2131823799));
                        }
                        sb.append(name);
                    }

                    // In single-photo mode all users share one PhotoImageKeys entry, and each user
                    // overwrites its head key. Because sb is never reset, that entry ends with
                    // every name joined.
                    if (bIsSinglePhoto) {
                        imageKeys = AppUtils.getFirst(photoImageKeysList);
                        if (imageKeys == null) {
                            imageKeys = new CommonDialogUtil.Param.PhotoImageKeys();
                            photoImageKeysList.add(imageKeys);
                        }
                    }
                    else {
                        imageKeys = new CommonDialogUtil.Param.PhotoImageKeys();
                        photoImageKeysList.add(imageKeys);
                    }
                    imageKeys.setHeadKey(new ResourceKey(7,
                            item.getUser().getHeadUrl()), bIsSinglePhoto);
                    imageKeys.setDesc(sb.toString());

                    users.add(item.getUser());
                    break;
                }
                case 3: {
                    // A null or non-ConversationItem payload fails this instanceof test, so such
                    // items are dropped without adding a photo key or a conversation.
                    if (!(item.getData() instanceof ConversationItem)) {
                        break;
                    }
                    ConversationItem convItem = (ConversationItem) item.getData();
                    if (convItem == null) {
                       convItem = ConversationManager.getInstance().getConversationItem(item.getItemId());
                    }

                    if(convItem != null) {
                        final CommonDialogUtil.Param.PhotoImageKeys convImageKeys = new CommonDialogUtil.Param.PhotoImageKeys(convItem.getPhotoKey(), convItem.isGroup(), convItem.getDefaultPhotoResId());
                        convImageKeys.setConversationID(convItem.getConversationID());
                        convImageKeys.setDesc(convItem.getName());
                        param.addPhotoKeys(convImageKeys);
                        conversations.add(convItem.getConversation());
                    }
                    break;
                }
                default:
                    break;
            }
        }


        // User keys are handed over as one list after the loop. Conversation keys were added one
        // at a time during the loop.
        if (photoImageKeysList.size() > 0) {
            param.setPhotoKeysList(photoImageKeysList);
        }

        nSize = param.getSize();
        // Nothing selectable means no dialog and no forward. The caller sees false and should
        // handle the selection itself.
        if (nSize < 1) {
            return false;
        }

        if (bIsSingle) {
            tipsContent = AppUtils.getString(2131823716);
        }
        else {
            tipsContent = String.format(AppUtils.getString(2131827244),
                    String.valueOf(param.getSize()));
        }
        final int sendResId;
        // The positive button text depends only on the recipient count: one string for exactly one
        // recipient, another for more than one.
        if (param.getSize() > 1) {
            sendResId = 2131832574;
        }
        else {
            sendResId = 2131834335;
        }
        param.setPositiveText(AppUtils.getString(sendResId));
        param.setTitle(tipsTitle);

        param.setMessage(tipsContent);
        param.setNegativeText(negativeText);
        param.setWxaThumbUrl(thumbUrl);
        param.setWxaThumbFileId(thumbFileId);
        param.setWxaThumbSize(thumbSize);
        param.setWxaThumbAesKey(thumbAesKey);
        param.setWxa(bIsWxa);
        param.setWxaTitle(wxaTitle);

        param.setDocDiscuss(bIsDocDiscuss);
        param.setDocDiscussContent(docDiscussContent);
        param.setDocDiscussTitle(docDiscussTitle);

        // Without a summary, a key is built from the individual picture extras. The defaults apply
        // when they are absent: size 0 and null key arrays.
        if(forwardSummary == null) {
            forwardSummary = new ResourceKey(7, imgUrl);
            forwardSummary.mEncryptKey = encryptKeyByte;
            forwardSummary.mRandomKey = randomKeyByte;
            forwardSummary.mSessionId = sessionIdByte;
            forwardSummary.mSize = dataSize;
        }
        param.setResourceKey(forwardSummary);
        // The forward param is optional. Without it, source, extra and mode are left unset on the
        // dialog param.
        final SelectFactoryConstant.ForwardParam forwardParam = (SelectFactoryConstant.ForwardParam) intent.getParcelableExtra(
                "select_extra_key_forward_param");
        if (forwardParam != null) {
            param.setForwardSource(forwardParam.forwardSource);
            param.setForwardExtra(forwardParam.forwardExtra);
            param.setForwardMode(forwardParam.forwardMode);
        }


        // The forward request is started before any confirmation is shown. The dialog appears only
        // if the request reports result code 0. Any other code returns silently, and the callback
        // is not invoked.
        ForwardCache.getInstance().forward(activity, users, conversations, ISelectFactory.get().isMergeForward(intent), new ForwardListener() {
            @Override
            public void onResult(int resultCode, ForwardResult forwardResult) {
                if (resultCode != 0) {
                    return;
                }
                ForwardDialogUtil.showForContext(activity, param, callback);
            }
        });

        // True means the forward request was started. It does not mean the dialog was shown or the
        // user confirmed.
        return true;

    }

    @Override
    public boolean checkFileSendalbe(final Context context, long conversationId) {
        return MessageManager.checkFileSendalbe(context,conversationId);
    }

    @Override
    public void checkFileStatus(final Activity activity, final CloudDiskMessageItem data, final ICommonResultCallback callback) {
        // data must be a MessageItem2. Any other CloudDiskMessageItem fails the cast with a
        // ClassCastException.
        VideoDownloader.download(activity,(MessageItem2) data,callback);
    }

    @Override
    public boolean checkGroupAddMemberFromWx(final Activity activity, final long conversationId) {
        return ConversationManager2.checkGroupAddMemberFromWx(activity,conversationId);
    }

    @Override
    public boolean checkInviteMemberForExternalConversation(Context context,long conversationId, Collection<User> users, ICommonResultCallback callback) {
        return ConversationManager2.checkInviteMemberForExternalConversation(context,conversationId,users,callback);
    }

    @Override
    public String checkMemberRestrictionForCreateWechatInterflowGroup(final Context context, final int size) {
        return VideoDownloader.checkMemberRestrictionForCreateWechatInterflowGroup(context,size);
    }

    @Override
    public String checkMemberRestrictionForInviteWechatInterflowGroup(final Context context, final ConversationID conversationID, final int totalSize) {
        return VideoDownloader.checkMemberRestrictionForInviteWechatInterflowGroup(context,conversationID,totalSize);
    }

    @Override
    public String checkMemberRestrictionForWechatInterflowGroup(final Context context, final ConversationID conversationID, final int limitSize) {
        return VideoDownloader.checkMemberRestrictionForWechatInterflowGroup(context,conversationID,limitSize);
    }

    @Override
    public boolean checkMessageSendValidity(Context context, long conversationId) {
        return MessageManager.checkMessageSendValidity(context,conversationId);
    }

    @Override
    public boolean checkSelfExit(Context context, long conversationID) {
        return MessageManager.checkSelfExit(context,conversationID);
    }

    @Override
    public void checkSendMessage(final Context context, Conversation conversation, Message message, SendExtraInfo sendExtraInfo
            , ForwardListener forwardListener) {
        MessageManager.checkSendMessage(context,conversation,message,sendExtraInfo,forwardListener);
    }

    @Override
    public boolean checkShareHistoryMessages(Context context, List<CloudDiskMessageItem> messages, ICommonResultCallback callback) {
        return MessageManager.checkShareHistory(context, MessageItem2.convertList(messages), callback);
    }

    @Override
    public void checkUserForCreateExternalGroupOnClick(final Context context, final long conversationId, Collection<User> users, final ICommonResultCallback callback) {

        final ConversationItem2 convItem = ConversationManager.getInstance().getConversationItem(conversationId);
        // A HashSet keeps the current vid from being counted twice when it is already among the
        // members.
        final Collection<Long> existMembers = new HashSet<>();
        // When the conversation is unknown, existMembers stays empty and only the new users count
        // toward the limit.
        if (convItem != null) {
            if (convItem.isExternalGroup()) {
                long currentVid = AccountInfo.getCurrentVid();
                existMembers.add(currentVid);
                existMembers.addAll(convItem.getMembers());
            } else {
                existMembers.addAll(convItem.getMembers());
            }
            Logger3.debug(TAG, "checkUserForCreateExternalGroupOnClick existMembers count",
                    existMembers.size());
        }

        boolean canCreate = true;
        // The interflow size limit is checked only when an existing member or a new user has
        // WeChat. The size is existing members plus new users, e.g. 3 + 2 = 5.
        if(IUserManager.get().hasWechat(existMembers)
                || IUserManager.get().hasWechat(AppUtils.toList(users))) {
            String errorMsg = checkMemberRestrictionForCreateWechatInterflowGroup(context, existMembers.size() + AppUtils
                    .size(users));
            // An empty or null message from the restriction check means creation is allowed.
            canCreate = TextUtils.isEmpty(errorMsg);
        }

        // If the restriction check fails, the callback is never invoked.
        if (canCreate) {
            canCreate = checkInviteMemberForExternalConversation(context, conversationId, users, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    // The success toast is shown only for error code 0, but the callback receives
                    // every code.
                    if (errorCode == 0) {
                        ToastUtil.show(AppUtils.getString(2131827302));
                    }
                    if (callback != null) {
                        callback.onResult(errorCode);
                    }
                }
            });
        }
        // A true return from the invite check reports 0 here directly. This is separate from the
        // code delivered through the inner callback.
        if (canCreate) {
            if (callback != null) {
                callback.onResult(0);
            }
        }
    }

    @Override
    public void check_MessageForwardHelper(Context context, Collection<User> users, Collection<Conversation> conversations, boolean isMerge_forward, ForwardListener forwardListener) {
        ForwardCache.getInstance().forward(context,users,conversations,isMerge_forward,forwardListener);
    }

    @Override
    public void clearAllTransform_VoiceMessageTransformHelper() {
       HandlerFactory.getInstance().clearAll();
    }

    @Override
    public void clearCache() {
         MessageManager.getInstance().clearCache();
    }

    @Override
    public void clearCache_CustomerMessageManager() {
         InnerCustomerServiceManager.getInstance().clearCache();
    }

    @Override
    public void clear_AddMemberShareMessageHelper() {
        AddMemberShareManager.INSTANCE.getMessageHelper().clear();
    }

    @Override
    public String convertToCH_ExpressionManager(String content) {
        return EmojiUtil.convert(content);
    }

    @Override
    public CloudDiskMessageItem copyBaseItem(CloudDiskMessageItem src) {
       // src must be a MessageItem2, or the cast throws.
       return MessageItem2.copy((MessageItem2) src);
    }

    @Override
    public CloudDiskMessageItem createCloudDiskMessageItemNew(final WwRichmessage.FileMessage fileMessage, final int sourceType) {
        return MessageItem2.createCloudDiskItem(fileMessage, sourceType);
    }

    @Override
    public CloudDiskMessageItem createCollectionMessageItem(CloudDiskMessageItem src,final long conversationId,
                                                            WwMessage.Message s_msg,final int dest_sourceType,final long recallMsgId,final long realMsgId) {
        // src must be a MessageItem2, or the cast throws.
        return MessageItem2.createCollectionItem((MessageItem2) src,conversationId, s_msg, dest_sourceType, recallMsgId, realMsgId);
    }

    @Override
    public CloudDiskMessageItem createForwardMessageItem(ConversationHolder conversationHolder, Message message) {
        // conversationHolder must be non-null. Only its conversation is used.
        return MessageItem2.createItem(new RichTitleMessageItem(), conversationHolder.getConversation(),message);
    }

    @Override
    public CloudDiskMessageItem createLocationMessageBaseItemForForward(final WwRichmessage.LocationMessage locationMessage) {
        return MessageItem2.createLocationItem(locationMessage);
    }

    @Override
    public Object createNoRecvApiMsgTimeInternalTimeShotItem() {
        return SwitchDebugItemFactory.createSwitchDebugItem("会话api禁止接收消息自动推送时间间隔变更为10s", BusinessUtils.isNoRecvApiMsgTimeInternalTimeShot(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                // The toggle flips the stored flag and ignores isChecked, so the switch and the
                // flag stay in step only if each change fires exactly once.
                BusinessUtils.setNoRecvApiMsgTimeInternalTimeShot(!BusinessUtils.isNoRecvApiMsgTimeInternalTimeShot());
            }
        });
    }

    @Override
    public CloudDiskMessageItem createRichTextMessageItem(Message message) {
        // No conversation is attached to this item; null is passed as the conversation.
        return MessageItem2.createItem(new MessageItemImpl(), null, message);
    }

}
