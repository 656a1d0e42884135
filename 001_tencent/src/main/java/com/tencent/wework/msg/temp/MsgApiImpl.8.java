package com.tencent.wework.msg.temp;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.views.MessageListAppAdminIncomingItemView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionContentView;
import com.tencent.wework.msg.views.MessageListFileView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListLinkContentItemView;
import com.tencent.wework.msg.views.MessageListReferenceContentView;
import com.tencent.wework.msg.views.MessageListVideoContentView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.FileReadyChecker;
import unnamed.StringUtil3;
import unnamed.CollectionUtils;
import unnamed.AppUtils;
import unnamed.ConversationItem;
import unnamed.CloudDiskMessageItem;
import unnamed.ConversationManager;
import unnamed.ConversationItem2;
import unnamed.DynamicExpressionItem;
import unnamed.FileMessageItem;
import unnamed.RichTitleMessageItem;
import unnamed.ConversationManager2;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.AppBrandUtil;
import unnamed.LocationMessageItem;
import unnamed.RichTextMessageItem;
import unnamed.ToolPanelConfig;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.MultipleMessageItem;
import unnamed.BusinessUtils;
import unnamed.MessageParser;
import unnamed.MessageItemImpl;
import unnamed.VideoMessageItem;
import unnamed.VoiceMessageItem;
import unnamed.WechatFileMessageItem;
import unnamed.WechatImageMessageItem;
import unnamed.VideoDownloader;
import unnamed.WechatVideoMessageItem;
import unnamed.ToolPanelManager;
import unnamed.AppItemData;

/**
 * Implements IMsg mostly by forwarding to message, conversation and app helpers. It also holds the
 * instanceof tests and builds the dialog parameters for forwarding and sharing.
 */
public class MsgApiImpl implements IMsg {

    @Override
    public boolean isDrawerBottom(Object object) {
        return object instanceof DrawerBottom;
    }

    @Override
    public boolean isDynamicExpression(int replyMsgType) {
        return MessageItem2.isDynamicExpression(replyMsgType);
    }

    @Override
    public boolean isEmptyReplyMsg(CloudDiskMessageItem messageItem) {
        // This cast requires a MessageParser and throws ClassCastException for any other item;
        // isInstanceOfQuoteTextMessageItem checks the same type beforehand.
        return ((MessageParser) messageItem).isEmptyReply();
    }

    @Override
    public boolean isEncryptFail(CloudDiskMessageItem messageItem) {
        // Callers must pass a MessageItem2; unlike isMarkDownMessage and ismIsHasHd, this method
        // has no instanceof guard and throws ClassCastException otherwise. The same holds for the
        // other one-line casts of CloudDiskMessageItem in this class.
        return ((MessageItem2) messageItem).isEncryptFail();
    }

    @Override
    public boolean isEncryptMessage(CloudDiskMessageItem messageItem) {
        return ((MessageItem2) messageItem).isEncryptMessage();
    }

    @Override
    public boolean isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled() {
        return VideoDownloader.isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled();
    }

    @Override
    public boolean isExpiredImageUrl(String msg) {
        return VideoDownloader.isExpiredImageUrl(msg);
    }

    @Override
    public boolean isFileIdModePic(int contentType) {
        return MessageItem2.isFileIdModePic(contentType);
    }

    @Override
    public boolean isFileIdModeVideoThumbnailPic(int contentType) {
        return MessageItem2.isFileIdModeVideoThumbnailPic(contentType);
    }

    @Override
    public boolean isFileMessage(int contentType) {
        return MessageItem2.isFileMessage(contentType);
    }

    @Override
    public boolean isFileViewType(CloudDiskMessageItem messageItem) {
        return ((MessageItem2) messageItem).isFileViewType();
    }

    @Override
    public boolean isForwardMessage(int messageItem) {
        return MessageItem2.isForwardMessage(messageItem);
    }

    @Override
    public boolean isFtnPic(int contentType) {
        return MessageItem2.isFtnPic(contentType);
    }

    @Override
    public boolean isFtnVideoThumbnailPic(int contentType) {
        return MessageItem2.isFtnVideoThumbnailPic(contentType);
    }

    @Override
    public boolean isGroupAdmin() {
        // Both admin checks ask the ConversationManager2 singleton, so they describe whatever
        // conversation it currently holds, not one passed in.
        return ConversationManager2.getInstance().isGroupAdmin();
    }

    @Override
    public boolean isGroupSubAdmin(long adminId) {
        return ConversationManager2.getInstance().isGroupSubAdmin(adminId);
    }

    @Override
    public boolean isHistoryForwarMessages(CloudDiskMessageItem message) {
        return ((MessageItem2) message).isHistoryForwardMessages();
    }

    @Override
    public boolean isHomePage(String appId, String url) {
        return AppBrandUtil.isHomePage(appId, url);
    }

    @Override
    public boolean isImageMessage(int contentType) {
        return MessageItem2.isImageMessage(contentType);
    }

    @Override
    public boolean isImageMessage(WwRichmessage.FileMessage fileMessage) {
        return MessageItem2.isImageMessage(fileMessage);
    }

    @Override
    public boolean isImageViewType(CloudDiskMessageItem imp) {
        return ((MessageItem2) imp).isImageViewType();
    }

    @Override
    public boolean isInstanceOfDynamicExpressionMessageItem(CloudDiskMessageItem model) {
        return model instanceof DynamicExpressionItem;
    }

    @Override
    public boolean isInstanceOfFileMessageItem(CloudDiskMessageItem model) {
        return model instanceof FileMessageItem;
    }

    /**
     * A forward message is a RichTitleMessageItem, which is the type newForwardMessageItem
     * creates.
     */
    @Override
    public boolean isInstanceOfForwardMessage(CloudDiskMessageItem msg) {
        return msg instanceof RichTitleMessageItem;
    }

    @Override
    public boolean isInstanceOfImageItem(CloudDiskMessageItem messageItem) {
        return messageItem instanceof ImageMessageItem;
    }

    @Override
    public boolean isInstanceOfLinkMessageItem(CloudDiskMessageItem cloudDiskMessageItem) {
        return cloudDiskMessageItem instanceof LinkMessageItem;
    }

    @Override
    public boolean isInstanceOfLocationMessageIem(CloudDiskMessageItem cloudDiskMessageItem) {
        return cloudDiskMessageItem instanceof LocationMessageItem;
    }

    @Override
    public boolean isInstanceOfMessageListDynamicExpressionContentView(View view) {
        return view instanceof MessageListDynamicExpressionContentView;
    }

    @Override
    public boolean isInstanceOfMessageListFileView(View view) {
        return view instanceof MessageListFileView;
    }

    @Override
    public boolean isInstanceOfMessageListLinkContentItemView(View view) {
        return view instanceof MessageListLinkContentItemView;
    }

    @Override
    public boolean isInstanceOfMessageListReferenceContentView(View view) {
        return view instanceof MessageListReferenceContentView;
    }

    @Override
    public boolean isInstanceOfMessageListVideContentView(View view) {
        return view instanceof MessageListVideoContentView;
    }

    @Override
    public boolean isInstanceOfQuoteTextMessageItem(CloudDiskMessageItem cloudDiskMessageItem) {
        // Quote text items are MessageParser instances; isEmptyReplyMsg depends on this type.
        return cloudDiskMessageItem instanceof MessageParser;
    }

    /**
     * Rich text is MessageItemImpl, which is the type newRichTextMessageItem creates. Markdown is
     * a separate type, RichTextMessageItem.
     */
    @Override
    public boolean isInstanceOfRichTxtMessageItem(CloudDiskMessageItem messageItem) {
        return messageItem instanceof MessageItemImpl;
    }

    @Override
    public boolean isInstanceOfVideoMessageItem(CloudDiskMessageItem musicMessage) {
        return musicMessage instanceof VideoMessageItem;
    }

    @Override
    public boolean isInstanceOfWechatFileMessageItem(CloudDiskMessageItem musicMessage) {
        return musicMessage instanceof WechatFileMessageItem;
    }

    @Override
    public boolean isInstanceOfWechatImageMessageItem(CloudDiskMessageItem musicMessage) {
        return musicMessage instanceof WechatImageMessageItem;
    }

    @Override
    public boolean isJournalLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        return MessageItem2.isJournalLinkMessage(linkMessage);
    }

    @Override
    public boolean isLink(int contentType) {
        return MessageItem2.isLink(contentType);
    }

    @Override
    public boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return AppBrandUtil.isMailDocumentMessage(linkMessage);
    }

    @Override
    public boolean isMarkDownMessage(CloudDiskMessageItem model) {
        // Guarded so that items outside the MessageItem2 hierarchy report false instead of
        // throwing.
        if (model instanceof MessageItem2) {
            return ((MessageItem2) model).isMarkDownMessage();
        }
        return false;
    }

    @Override
    public boolean isMessageListActivity(Context context) {
        return context instanceof MessageListActivity;
    }

    @Override
    public boolean isMessageListAppAdminIncomingItemView(View mv) {
        return mv instanceof MessageListAppAdminIncomingItemView;
    }

    @Override
    public boolean isMessageListIncomingTextItemView(View itemView) {
        return itemView instanceof MessageListIncomingTextItemView;
    }

    /**
     * This reads the shared ToolPanelConfig instance on every call; nothing is cached here.
     */
    @Override
    public boolean isMessageListToolPanelSupport() {
        return ToolPanelConfig.instance.isMessageListToolPanelSupport();
    }

    @Override
    public boolean isNewUserItem(int contentType) {
        return MessageItem2.isNewUserItem(contentType);
    }

    @Override
    public boolean isOpenEncrypt() {
        return FileReadyChecker.isOpenEncrypt();
    }

    @Override
    public boolean isP2PImage(int expectedContentType) {
        return MessageItem2.isP2PImage(expectedContentType);
    }

    @Override
    public boolean isPicTxtMessage(int pictureType) {
        return MessageItem2.isPicTxtMessage(pictureType);
    }

    @Override
    public boolean isSelfMessage(Message[] messages) {
        return MessageItem2.isSelfMessage(messages);
    }

    @Override
    public boolean isSpecialWechatGroupSupported() {
        return VideoDownloader.isSpecialWechatGroupSupported();
    }

    @Override
    public boolean isSupportAddFromWechatEntry() {
        return VideoDownloader.isSupportAddFromWechatEntry();
    }

    @Override
    public boolean isSystemItem(int i) {
        return MessageItem2.isSystemItem(i);
    }

    @Override
    public boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return AppBrandUtil.isTcnt2DocumentMessage(linkMessage);
    }

    @Override
    public boolean isTcntDocMessage(WwRichmessage.LinkMessage linkMessage) {
        return AppBrandUtil.isTcntDocMessage(linkMessage);
    }

    @Override
    public boolean isTcntDocumentMessage(WwRichmessage.LinkMessage docLink) {
        return AppBrandUtil.isDocumentMessage(docLink);
    }

    @Override
    public boolean isTextMessage(int contentType) {
        return MessageItem2.isTextMessage(contentType);
    }

    @Override
    public boolean isVideoMessage(int contentType) {
        return MessageItem2.isVideoMessage(contentType);
    }

    @Override
    public boolean isVisibleApp(Object app) {
        // Only AppItemData and WSNewCorpAppDetail have a visibility rule. Any other object,
        // including null, is treated as not visible.
        if (app instanceof AppItemData) {
            return BusinessUtils.isAppItemVisible((AppItemData) app);
        } else if (app instanceof WwOpenapi.WSNewCorpAppDetail) {
            return BusinessUtils.isAppDetailVisible((WwOpenapi.WSNewCorpAppDetail) app);
        }
        return false;
    }

    @Override
    public boolean isVoiceMessage(int i) {
        return MessageItem2.isVoiceMessage(i);
    }

    @Override
    public boolean isWeAppMessage(int contentType) {
        return MessageItem2.isWeAppMessage(contentType);
    }

    /**
     * The int overload defers to MessageItem2, but this one reads the content type straight from
     * the wrapped message. Anything that is not a MessageItem2, has no message, or throws while
     * the info is read counts as not a WeApp message rather than failing.
     */
    @Override
    public boolean isWeAppMessage(CloudDiskMessageItem message) {
        if (message instanceof MessageItem2) {
            try {
                if (((MessageItem2) message).getMessage() == null) {
                    return false;
                }
                // 78 is the content type of a WeApp message
                return ((MessageItem2) message).getMessage().getInfo().contentType == 78;
            } catch (Throwable throwable) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isWechatAddMemberV3Enable() {
        return VideoDownloader.isWechatAddMemberV3Enable();
    }

    @Override
    public boolean isWechatAppMessage(int contentType) {
        return MessageItem2.isWechatAppMessage(contentType);
    }

    @Override
    public boolean isWechatBetaTestClosed() {
        return VideoDownloader.isWechatBetaTestClosed();
    }

    @Override
    public boolean isWechatFile(int contentType) {
        return MessageItem2.isWechatFile(contentType);
    }

    @Override
    public boolean isWechatGroupSupported() {
        return VideoDownloader.isWechatGroupSupported();
    }

    @Override
    public boolean isWechatID(String name) {
        return VideoDownloader.isWechatID(name);
    }

    @Override
    public boolean isWechatImage(int expectedContentType) {
        return MessageItem2.isWechatImage(expectedContentType);
    }

    @Override
    public boolean isWechatInterflowGroupTries() {
        return VideoDownloader.isWechatInterflowGroupTries();
    }

    @Override
    public boolean isWechatUrl(String url) {
        return VideoDownloader.isWechatUrl(url);
    }

    @Override
    public boolean isWechatVideo(int expectedContentType) {
        return MessageItem2.isWechatVideo(expectedContentType);
    }

    @Override
    public boolean isWechatVideo(CloudDiskMessageItem musicMessage) {
        // Both the content type and the concrete class must match, so a WechatVideo content type
        // on some other item class gives false. The content type is read before the instanceof
        // test, so the argument must not be null.
        return MessageItem2.isWechatVideo(musicMessage.getContentType()) && (musicMessage instanceof WechatVideoMessageItem);
    }

    @Override
    public boolean isWeiXinAppMsg(WwRichmessage.LinkMessage linkMessage) {
        return MessageItem2.isWeiXinAppMsg(linkMessage);
    }

    @Override
    public boolean ismIsHasHd(CloudDiskMessageItem message) {
        // Only a MessageItem2 can report HD; every other item, including null, gives false.
        if (message instanceof MessageItem2) {
            return ((MessageItem2) message).hasHd();
        }
        return false;
    }

    @Override
    public BitmapDrawable loadImageWithSrcUrl(CloudDiskMessageItem clies, ImageLoadCallback callback) {
        WechatImageMessageItem mItem = (WechatImageMessageItem) AppUtils.cast(clies);
        return ImageLoader2.getInstance().loadImage(mItem.getUrl(), mItem.getFileSize(), mItem.getMd5(), mItem.getAesKey(), mItem.getFileId(), callback);
    }

    @Override
    public Parcelable makeForwardParam(Object provider, String name, String msg, String actionText, String trackFrom) {
        // A provider that is not an IContactItem, null included, yields no dialog parameters.
        // Callers must handle a null result.
        if (!(provider instanceof IContactItem)) {
            return null;
        }
        // The dialog shows exactly one contact: one photo entry holding that user's head image,
        // with the display name as its caption. An empty display name leaves the caption empty.
        IContactItem iContactItem = ((IContactItem) provider);
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> mPhotoImageKeys = new ArrayList<>();
        StringBuilder nameSb = new StringBuilder();
        List<User> sharedUsers = new ArrayList<>();
        String singleName = iContactItem.getUser().getDisplayName();
        if (!TextUtils.isEmpty(singleName)) {
            if (nameSb.length() > 0) {
                nameSb.append(AppUtils.getString(2131823799));
            }
            nameSb.append(singleName);
        }
        CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys();
        mPhotoImageKeys.add(keys);
        keys.addResourceKey(new ResourceKey(7, iContactItem.getUser().getHeadUrl()), false);
        keys.setDesc(nameSb.toString());
        sharedUsers.add(iContactItem.getUser());
        if (mPhotoImageKeys.size() > 0)
            mDialogParam.setPhotoImageKeysList(mPhotoImageKeys);

        String cancelTintText = AppUtils.getString(2131823716);
        // Title and content come straight from trackFrom and name. Input text and action text are
        // set only when non-empty, so empty arguments keep the Param defaults.
        mDialogParam.setTitle(trackFrom);
        mDialogParam.setContent(name);
        if (!StringUtil3.isEmpty(msg)) {
            mDialogParam.setInputText(msg);
        }
        if (!StringUtil3.isEmpty(actionText)) {
            mDialogParam.setActionText(actionText);
        }
        // This builder sets only an OK label and no cancel label, unlike the other forward
        // builders.
        mDialogParam.setOkText(cancelTintText);
        return mDialogParam;
    }

    @Override
    public Parcelable makeForwardParam_JSFuncWWSelectContactAndShareMsg(Object provider, String name) {
        // A provider that cannot be viewed as an IContactItem gives null, just as in
        // makeForwardParam.
        IContactItem iContactItem = (IContactItem) CollectionUtils.safeCast(provider, IContactItem.class);
        if (iContactItem == null) {
            return null;
        }
        // The content is a fixed resource string followed directly by name, with no separator
        // added here. The same resource string is the prefix that
        // makeForwardParam_openEnterpriseChatId checks for.
        CharSequence message = TextUtils.concat(new CharSequence[]{AppUtils.getString(2131824525), name});
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> mPhotoImageKeys = new ArrayList<>();
        StringBuilder nameSb = new StringBuilder();
        List<User> sharedUsers = new ArrayList<>();
        String singleName = iContactItem.getUser().getDisplayName();
        if (!TextUtils.isEmpty(singleName)) {
            if (nameSb.length() > 0) {
                nameSb.append(AppUtils.getString(2131823799));
            }
            nameSb.append(singleName);
        }
        CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys();
        mPhotoImageKeys.add(keys);
        keys.addResourceKey(new ResourceKey(7, iContactItem.getUser().getHeadUrl()), false);
        keys.setDesc(nameSb.toString());
        sharedUsers.add(iContactItem.getUser());
        if (mPhotoImageKeys.size() > 0)
            mDialogParam.setPhotoImageKeysList(mPhotoImageKeys);

        String cancelTintText = AppUtils.getString(2131823716);
        mDialogParam.setTitle(AppUtils.getString(2131834335));
        mDialogParam.setContent(message.toString());
        mDialogParam.setOkText(cancelTintText);
        return mDialogParam;
    }

    @Override
    public Parcelable makeForwardParam_RemotePullTask(long owner, String name) {
        String buttonOk = AppUtils.getString(2131823716);
        String buttonCancel = AppUtils.getString(2131823715);
        String mMsgTitle_SendTo = AppUtils.getString(2131834335);

        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        mDialogParam.setTitle(mMsgTitle_SendTo);

        // formatNames takes a list, so the single name is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(name);
        String msg = MessageListFragment.formatNames(list);
        mDialogParam.setContent(msg);
        mDialogParam.setOkText(buttonOk);
        mDialogParam.setCancelText(buttonCancel);

        // The avatar is added only when the owner id resolves to a known conversation. For an
        // unknown id the dialog still has title, content and buttons, but no photo.
        ConversationItem2 conv = ConversationManager.getInstance().getConversationItem(owner);
        if (conv != null) {
            CommonDialogUtil.Param.PhotoImageKeys pik = new CommonDialogUtil.Param.PhotoImageKeys(conv.getPhotoUrls(),
                    conv.isGroup(), conv.getDefaultPhotoResId());

            pik.setDesc(conv.getName());

            mDialogParam.addPhotoImageKeys(pik);
        }
        return mDialogParam;
    }

    /**
     * item must not be null, because its photos, group flag and id are read unconditionally.
     */
    @Override
    public Parcelable makeForwardParam_SendMessageToConvIPC(ConversationItem item, String msg, String title, long appid) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();

        mDialogParam.setTitle(AppUtils.getString(2131834335));

        CommonDialogUtil.Param.PhotoImageKeys pik = new CommonDialogUtil.Param.PhotoImageKeys(item.getPhotoUrls(),
                item.isGroup(), item.getDefaultPhotoResId());
        pik.setConversationID(item.getConversationId());

        pik.setDesc(item.getName());
        mDialogParam.addPhotoImageKeys(pik);

        // msg is stored as the share type and title as the extra hint; neither becomes dialog
        // content. The input field is hidden and topic selection is always allowed.
        mDialogParam.setShareType(msg);
        mDialogParam.setExtraHint(title);
        mDialogParam.setAppId(appid);
        mDialogParam.setAllowSelectTopic(true);
        mDialogParam.setShowInput(false);
        mDialogParam.setOkText(AppUtils.getString(2131823716));
        mDialogParam.setCancelText(AppUtils.getString(2131823715));
        return mDialogParam;
    }

    @Override
    public Parcelable makeForwardParam_openEnterpriseChatId(ConversationItem conversationItem, String message, String extraHint, boolean allowSelectTopic, String conversationShareType) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();

        CommonDialogUtil.Param.PhotoImageKeys pik = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrls(),
                conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
        pik.setConversationID(conversationItem.getConversationId());

        pik.setDesc(conversationItem.getName());
        mDialogParam.addPhotoImageKeys(pik);

        final String HEAD_DESC = AppUtils.getString(2131824525);
        // The prefix is added only when the message does not already start with it, so a caller
        // that passes pre-prefixed text never gets the prefix twice.
        if (message == null || !message.startsWith(HEAD_DESC)) {
            message = HEAD_DESC + message;
        }

        String cancelBtn = AppUtils.getString(2131823715);
        String sendBtn = AppUtils.getString(2131823716);
        String title = AppUtils.getString(2131834335);
        mDialogParam.setTitle(title);
        mDialogParam.setContent(message);
        mDialogParam.setOkText(sendBtn);
        mDialogParam.setCancelText(cancelBtn);
        mDialogParam.setExtraHint(extraHint);
        mDialogParam.setAllowSelectTopic(allowSelectTopic);
        mDialogParam.setShareType(conversationShareType);
        // The input field is hidden, while topic selection follows the caller's flag.
        mDialogParam.setShowInput(false);
        return mDialogParam;
    }

    @Override
    public Parcelable makeFowardParam_AppStore(List<String> photoUrl, int unreadCount, String conVesationName, String content) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        String ssharemsg = AppUtils.getString(2131834335);
        mDialogParam.setTitle(ssharemsg);

        // The third constructor argument here is unreadCount, whereas the conversation-based
        // builders pass a default photo resource id in that position. The group flag is always
        // false.
        CommonDialogUtil.Param.PhotoImageKeys photkey1 = new CommonDialogUtil.Param.PhotoImageKeys(photoUrl, false, unreadCount);
        photkey1.setDesc(conVesationName);
        mDialogParam.addPhotoImageKeys(photkey1);

        mDialogParam.setContent(content);

        // Unlike the chat-id builders, these store and face-record dialogs show the input field.
        mDialogParam.setShowInput(true);
        mDialogParam.setOkText(AppUtils.getString(2131823716));
        mDialogParam.setCancelText(AppUtils.getString(2131823715));
        return mDialogParam;
    }

    @Override
    public Parcelable makeFowardParam_FaceRecord(List<String> photoUrl, int unreadCount, String title, String conVesationName, String content) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        mDialogParam.setTitle(title);
        CommonDialogUtil.Param.PhotoImageKeys photkey = new CommonDialogUtil.Param.PhotoImageKeys(photoUrl, false, unreadCount);
        photkey.setDesc(conVesationName);
        mDialogParam.addPhotoImageKeys(photkey);
        mDialogParam.setContent(content);

        mDialogParam.setShowInput(true);
        mDialogParam.setOkText(AppUtils.getString(2131823716));
        mDialogParam.setCancelText(AppUtils.getString(2131823715));
        return mDialogParam;
    }

    @Override
    public void markMsgRead(long conversationId, long timeUp15, int unReadCount) {
        MessageManager.getInstance().markMsgRead(conversationId, timeUp15, unReadCount);
    }

    @Override
    public void markRead(long conversationId) {
        MessageManager.getInstance().markRead(conversationId);
    }

    @Override
    public void markVoiceMsgRead(long conversationId, long timeUp15, int unReadCount) {
        MessageManager.getInstance().markVoiceMsgRead(conversationId, timeUp15, unReadCount);
    }

    @Override
    public void moveBindTaskToFront_ToolPanelFloatingHelper(Context context) {
        ToolPanelManager.instance.getFloatingHelper().moveBindTaskToFront(context);
    }

    @Override
    public boolean needCreateExternalConversation(long vid, Collection<User> mConversationUserItems) {
        return ConversationManager2.needCreateExternalConversation(vid, mConversationUserItems);
    }

    @Override
    public boolean needCreateNewConversation(long vid, Collection<User> mConversationUserItems) {
        return ConversationManager2.needCreateNewConversation(vid, mConversationUserItems);
    }

    /**
     * Each factory returns a new, unshared instance. The chosen concrete class must stay in line
     * with the matching isInstanceOf check, or items created here will fail that check.
     */
    @Override
    public CloudDiskMessageItem newDynamicExpressionMessageItem() {
        return new DynamicExpressionItem();
    }

    @Override
    public CloudDiskMessageItem newFileMessageItem() {
        return new FileMessageItem();
    }

    @Override
    public CloudDiskMessageItem newForwardMessageItem() {
        return new RichTitleMessageItem();
    }

    @Override
    public CloudDiskMessageItem newImageMessageItem() {
        return new ImageMessageItem();
    }

    @Override
    public CloudDiskMessageItem newLinkMessageItem() {
        return new LinkMessageItem();
    }

    @Override
    public CloudDiskMessageItem newLocationMessageItem() {
        return new LocationMessageItem();
    }

    /**
     * Markdown items use RichTextMessageItem, despite the name of newRichTextMessageItem below.
     */
    @Override
    public CloudDiskMessageItem newMarkDownMessageItem() {
        return new RichTextMessageItem();
    }

    @Override
    public CloudDiskMessageItem newMessageItem() {
        return new MessageItem2();
    }

    @Override
    public CloudDiskMessageItem newMultipleMessageItem() {
        return new MultipleMessageItem();
    }

    /**
     * Rich text items use MessageItemImpl, the type that isInstanceOfRichTxtMessageItem tests.
     */
    @Override
    public CloudDiskMessageItem newRichTextMessageItem() {
        return new MessageItemImpl();
    }

    @Override
    public CloudDiskMessageItem newVideoMessageItem() {
        return new VideoMessageItem();
    }

    @Override
    public CloudDiskMessageItem newVoiceMessageItem() {
        return new VoiceMessageItem();
    }

}
