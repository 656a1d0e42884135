package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230$FromScene;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.common.model.OpenApiEngineKey$VisualRange;
import com.tencent.wework.common.model.OpenApiEngineKey$ContactResultCallback;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;
import com.tencent.wework.enterprise.mail.api.AttachInfo;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol$CollectDetail;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol$MeetingInfo;
import com.tencent.wework.foundation.model.pb.WwConversation$Conversation;
import com.tencent.wework.foundation.model.pb.WwRichmessage$FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$ForwardMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$ForwardMessages;
import com.tencent.wework.foundation.model.pb.WwRichmessage$LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$RichMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$VideoMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$WeAppMessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MsgEncryptPack;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.controller.ExpressionPreviewAcitivty;
import com.tencent.wework.msg.controller.MultipleMessageShowImageController;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.views.CollectionMultipleMessageView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionBaseItemView;
import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;
import com.tencent.wework.msg.views.MessageListLinkBaseItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import unnamed.StringUtil2;
import unnamed.FilePathUtil;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.DrawerManager;
import unnamed.HistoryMessageCallback;
import unnamed.ConversationHolder;
import unnamed.CloudDiskMessageItem;
import unnamed.SendMessageDelegate;
import unnamed.ImagePathOrVideoItem;
import unnamed.FileListDataManager;
import unnamed.ConversationManager;
import unnamed.ConversationItem2;
import unnamed.InnerCustomerServiceManager;
import unnamed.DynamicExpressionItem;
import unnamed.ImageDataItem;
import unnamed.FileMessageItem;
import unnamed.RichTitleMessageItem;
import unnamed.ConversationManager2;
import unnamed.ImageMessageItem;
import unnamed.SessionMessageItem;
import unnamed.LinkMessageItem;
import unnamed.AppBrandUtil;
import unnamed.LocationMessageItem;
import unnamed.MailAttachMessageItem;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.MultipleMessageItem;
import unnamed.BusinessUtils;
import unnamed.ImageDataManager;
import unnamed.StorageCleanEngine;
import unnamed.VideoMessageItem;
import unnamed.CollectionVideoItem;
import unnamed.VideoDownloader;

/**
 * This class implements IMsg mostly by forwarding to the message, conversation, image and drawer
 * managers. The preview methods build the viewer data and intents themselves.
 */
public class MsgApiImpl implements IMsg {
    private static String TAG = "MsgApiImpl";

    @Override
    public void previewImageByFileMessage(Context context, WwRichmessage$FileMessage message) {
        // A null message does nothing and opens no screen.
        if (message == null) {
            return;
        }
        // Every Throwable, errors included, is caught and only logged, so a failed preview gives
        // the caller no sign.
        try {
            // An empty file id means the image is local, and url is used as its path with no keys.
            // Otherwise the image is treated as a remote encrypted file, and its keys are taken
            // from the message.
            if (StringUtil3.isEmpty(StringUtil3.fromBytes(message.fileId))) {
                ShowImageController.startActivityByImagePath(StringUtil3.fromBytes(message.url), "", false);
            } else {
                List list = new ArrayList<>();
                // The AES key bytes are turned into a UTF-8 string, while the other key fields are
                // copied as they are.
                MsgEncryptPack pack = new MsgEncryptPack();
                pack.mAesKey = StringUtil2.toUtf8String(message.aesKey);
                pack.mEncryptKey = message.encryptKey;
                pack.mRandomKey = message.randomKey;
                pack.mSessionId = message.sessionId;
                // The values 14 and 3 given here are passed again to buildImageIntent below; keep
                // both places in step.
                list.add(new ImageDataItem(StringUtil3.fromBytes(message.fileId), StringUtil3.fromBytes(message.midThumbnailFileId),
                        StringUtil3.fromBytes(message.thumbnailFileId), message.size, MessageItem2.getFileEncryptSize(message), message.isHd,
                        14, pack, message.md5, 3));
                // The data list is registered with ImageDataManager before the viewer intent is
                // started. The list and the intent carry the same ids, sizes and keys, so change
                // them together.
                ImageDataManager.getInstance().updateImageDataList(list, 2);
                AppUtils.startActivity(context,
                        ShowImageController.buildImageIntent(StringUtil3.fromBytes(message.fileId), StringUtil3.fromBytes(message.midThumbnailFileId),
                        StringUtil3.fromBytes(message.thumbnailFileId), message.size, MessageItem2.getFileEncryptSize(message),
                        StringUtil2.toUtf8String(message.aesKey), message.isHd, 0L, 0L, 0, 3, message.encryptKey, message.randomKey,
                        message.sessionId, message.md5, 14, false));
            }
        } catch (Throwable e) {
            Logger3.log(TAG, new Object[]{"previewImageByFileMessage", e.getMessage()});
        }
    }

    @Override
    public void previewLinkMessageFromMixedView(Activity activity, CloudDiskMessageItem item) {
        MessageListLinkBaseItemView.openLink(activity, (LinkMessageItem) AppUtils.cast(item), null);
    }

    @Override
    public void previewLocationFromMultiMessage(Activity activity, CloudDiskMessageItem item) {
        LocationMessageItem locationItem = (LocationMessageItem) AppUtils.cast(item);
        IAttendance$_CC.get().startMultipleMessageShowLocationActivity(activity, locationItem, 1, locationItem.getLocation());
    }

    @Override
    public boolean previewMailAttachment(Activity activity, Mail mail, int index, String path) {
        return FilePathUtil.previewMailAttachment(activity, mail, index, path);
    }

    @Override
    public void previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(Context context, CloudDiskMessageItem item, boolean isLocalImage) {
        // Only the listed item types are handled. Any other type, or a null item, matches no
        // branch and is silently ignored.
        if (item instanceof VideoMessageItem) {
            previewVideo_CustomerServiceCreateGroupSendMsgActivity((VideoMessageItem) item);
        } else if (item instanceof LocationMessageItem) {
            IAttendance$_CC.get()
                    .startShowLocationActivity(context, item.getConversationId(), item.getMessageID().getRemoteId(),
                    item.getMessageID().getSubId(), 0, ((LocationMessageItem) item).getLocation());
        } else if (item instanceof FileMessageItem) {
            // The context is cast to Activity here, so callers must pass an Activity when the item
            // may be a file.
            MessageListFileBaseItemView.openFile((Activity) context, false, (MessageItem2) (FileMessageItem) AppUtils.cast(item));
        } else if (item instanceof LinkMessageItem) {
            WwRichmessage$LinkMessage message = (WwRichmessage$LinkMessage) ((LinkMessageItem) item).getLinkContent();
            // A link item with no link content opens nothing.
            if (message == null) {
                return;
            }
            // Mini-program links go to the app-brand launcher. All other links open linkUrl in the
            // web launcher with an empty title.
            if (isWeiXinAppMsg(message)) {
                previewWxApp_CustomerServiceCreateGroupSendMsgActivity(context, message);
            } else {
                JsWebLauncher.openUrl(context, "", StringUtil2.toUtf8String(message.linkUrl));
            }
        } else if (item instanceof DynamicExpressionItem) {
            MessageListDynamicExpressionBaseItemView.previewExpression(context, ExpressionPreviewAcitivty.class, (DynamicExpressionItem) AppUtils.cast(item));
        } else if (item instanceof RichTitleMessageItem) {
            ICollectionFile$_CC.get().startChatRecordDetailActivity(context, item);
        } else if (item instanceof ImageMessageItem) {
            if (isLocalImage) {
                // The isLocalImage flag is checked before the file id, so a local image opens by
                // its url path even when it also has a file id.
                ShowImageController.startActivityByImagePath(StringUtil2.toUtf8String(((WwRichmessage$FileMessage) AppUtils.cast(item.getMessageContent())).url),
                        "", false);
            } else if (!StringUtil3.isEmpty(item.getFileId())) {
                WwRichmessage$FileMessage message = (WwRichmessage$FileMessage) AppUtils.cast(item.getMessageContent());
                List list = new ArrayList<>();
                MsgEncryptPack pack = new MsgEncryptPack();
                pack.mAesKey = StringUtil2.toUtf8String(message.aesKey);
                pack.mEncryptKey = item.getEncryptKey();
                pack.mRandomKey = item.getRandomKey();
                pack.mSessionId = item.getSessionId();
                // The encrypt pack takes its keys from the item, but the intent below takes them
                // from the message content.
                list.add(new ImageDataItem(item.getFileId(), item.getMidThumbnailFileId(), item.getThumbnailFileId(), message.size, getFileEncryptSize(message),
                        message.isHd, 14, pack, item.getMd5(), 3));
                ImageDataManager.getInstance().updateImageDataList(list, 2);
                AppUtils.startActivity(context,
                        ShowImageController.buildImageIntent(item.getFileId(), item.getMidThumbnailFileId(), item.getThumbnailFileId(), message.size,
                        getFileEncryptSize(message), StringUtil2.toUtf8String(message.aesKey), message.isHd, 0L, 0L, 0, 3,
                        message.encryptKey, message.randomKey, message.sessionId, message.md5, 14, false));
            } else {
                MessageListImageBaseItemView.showImage(context, MultipleMessageShowImageController.class, false, (ImageMessageItem) item);
            }
        }
    }

    @Override
    public boolean previewMultiMessageImage(Context context, CloudDiskMessageItem item, CloudDiskMessageItem parentItem) {
        return MessageManager.previewMultiMessageImage(context, MessageItem2.asMessageItem(item), MessageItem2.asMessageItem(parentItem));
    }

    @Override
    public void previewVideoForCollection(Context context, WwRichmessage$VideoMessage message, int fromType, int contentType, boolean enabled,
            String thumbnailPath, String thumbnailFileId, String videoPath, String videoFileId, String aesKey) {
        List list = new ArrayList<>();
        CollectionVideoItem videoItem = new CollectionVideoItem(message, fromType, contentType);
        videoItem.setEnabled(enabled);
        list.add(videoItem);
        ImageDataManager.getInstance().updateImageDataList(list);
        AppUtils.startActivity(context,
                ShowImageController.buildVideoIntent(context, thumbnailPath, thumbnailFileId, videoPath, videoFileId, message.size, MessageItem2.getFileEncryptSize(message), aesKey, contentType, fromType,
                message.encryptKey, message.randomKey, message.sessionId, false));
    }

    /**
     * This overload adds showMenu and requestCode. The other overload always passes false for
     * showMenu and never asks for a result.
     */
    @Override
    public void previewVideoForCollection(Context context, WwRichmessage$VideoMessage message, int fromType, int contentType, boolean enabled,
            String thumbnailPath, String thumbnailFileId, String videoPath, String videoFileId, String aesKey, boolean showMenu, int requestCode) {
        List list = new ArrayList<>();
        CollectionVideoItem videoItem = new CollectionVideoItem(message, fromType, contentType);
        videoItem.setEnabled(enabled);
        list.add(videoItem);
        ImageDataManager.getInstance().updateImageDataList(list);
        Intent intent = ShowImageController.buildVideoIntent(context, thumbnailPath, thumbnailFileId, videoPath, videoFileId, message.size, MessageItem2.getFileEncryptSize(message), aesKey,
                contentType, fromType, message.encryptKey, message.randomKey, message.sessionId, showMenu);
        // A requestCode of zero or below means no result is wanted, so the intent is started as
        // built. Any positive code goes through startActivityForResult with the new-task flag
        // cleared.
        if (requestCode <= 0) {
            context.startActivity(intent);
        } else {
            // clear FLAG_ACTIVITY_NEW_TASK so a result can be delivered
            intent.setFlags(intent.getFlags() & 0xefffffff);
            // The flag has to be cleared before this call, not after, because the intent is handed
            // over here.
            AppUtils.startActivityForResult(context, requestCode, intent);
        }
    }

    @Override
    public void previewVideoForMail(Activity activity, Object attach) {
        // The attach argument must be an AttachInfo; any other type throws ClassCastException.
        AttachInfo info = (AttachInfo) attach;
        List list = new ArrayList<>();
        MailAttachMessageItem attachItem = new MailAttachMessageItem(info, 1);
        list.add(attachItem);
        ImageDataManager.getInstance().updateImageDataList(list);
        // Mail attachments have no file ids or AES key, so empty strings are passed. The
        // encryption values come from the item's own encrypt pack.
        AppUtils.startActivity(activity,
                ShowImageController.buildVideoIntent(activity, attachItem.getPath(), "", attachItem.getVideoPath(), "", attachItem.getFileSize(), attachItem.getEncryptSize(), "",
                attachItem.getContentType(), 4, attachItem.getEncryptPack().mEncryptKey, attachItem.getEncryptPack().mRandomKey, attachItem.getEncryptPack().mSessionId, false));
    }

    @Override
    public void previewWxApp_CustomerServiceCreateGroupSendMsgActivity(Context context,
            WwRichmessage$LinkMessage message) {
        // If no mini-program payload can be read from the link, nothing is opened, not even the
        // plain linkUrl.
        WwRichmessage$WeAppMessage weAppMessage = getWeAppMessage(message);
        if (weAppMessage != null) {
            try {
                // The context is cast to Activity for the web URL callback, so a non-Activity
                // context fails. That failure is swallowed by the catch below like any other
                // launch error.
                IWxAppApi$_CC.get()
                        .AppBrandLauncher_launch(context, weAppMessage.username, weAppMessage.appid,
                        weAppMessage.pagepath, weAppMessage.pkginfoType, weAppMessage.version,
                        AppBrandVisitScene.transformScene(AppBrandUtil.isHomePage(weAppMessage.appid, weAppMessage.pagepath),
                        1123), IdKey_78503230$FromScene.BIZ,
                        IWxAppApi$_CC.get().new_WebUrlFutureCallback((Activity) context, StringUtil2.toUtf8String(message.linkUrl)));
            } catch (Exception e) {
                // launch failures are ignored
            }
        }
    }

    @Override
    public void recordDrawerActivityReportId(long convid, int reportid) {
        DrawerManager.INSTANCE.recordDrawerActivityReportId(convid, reportid);
    }

    @Override
    public void recordMainTaskId_DrawerManager(int taskid) {
        DrawerManager.INSTANCE.setTaskId(taskid);
    }

    @Override
    public void refreshCachedMessage() {
        MessageManager.getInstance().refreshCachedMessage();
    }

    @Override
    public void refreshMessageContent(long lMsgId) {
        MessageManager.getInstance().refreshMessageContent(lMsgId);
    }

    @Override
    public void refreshMessageItemContent(CloudDiskMessageItem messageItem) {
        ((MessageItem2) messageItem).refreshContent();
    }

    @Override
    public void refreshMultipleMessageItemInfo(CloudDiskMessageItem item) {
        ((MultipleMessageItem) item).refreshContent();
    }

    @Override
    public void refreshWechatInterflowGroupTries(ICommonLongArrayCallback callback) {
        VideoDownloader.refreshWechatInterflowGroupTries(callback);
    }

    @Override
    public void removeSendMessageDelegate(int scene, SendMessageDelegate delegate) {
        MessageManager.removeSendMessageDelegate(scene, delegate);
    }

    @Override
    public void remove_StorageCleanMockProgressEngine() {
        StorageCleanEngine.getInstance().remove();
    }

    @Override
    public WwRichmessage$ForwardMessages replaceForwardMessage(WwRichmessage$ForwardMessages fm) {
        return MessageManager.replaceForwardMessage(fm);
    }

    @Override
    public List<WwRichmessage$ForwardMessage> replaceForwardMessage(List<WwRichmessage$ForwardMessage> listMessage) {
        return MessageManager.replaceForwardMessage(listMessage);
    }

    @Override
    public CharSequence replaceLinkHtmlByIntentSpan(CharSequence text, boolean hasSmiley) {
        return MessageItem2.replaceLinkHtmlByIntentSpan(text, hasSmiley);
    }

    @Override
    public void requestHistoryMessage(Conversation conv, boolean getOlder, HistoryMessageCallback cb) {
        InnerCustomerServiceManager.getInstance().requestHistoryMessage(conv, getOlder, cb);
    }

    @Override
    public void requestHistoryMessage(ConversationHolder ch, boolean getOlder, HistoryMessageCallback cb) {
        // The holder must be a SessionMessageItem so that its conversation can be read.
        InnerCustomerServiceManager.getInstance().requestHistoryMessage(((SessionMessageItem) ch).getConversation(), getOlder, cb);
    }

    /**
     * Both caches are cleared before ConversationManager is initialised again. MessageManager is
     * only cleared and is not re-initialised here.
     */
    @Override
    public void reset() {
        ConversationManager.getInstance().clearCache();
        MessageManager.getInstance().clearCache();

        ConversationManager.getInstance().init();
    }

    @Override
    public void reset_WeChatFileListEngine() {
        FileListDataManager.getInstance().reset();
    }

    @Override
    public List<ImagePathOrVideoItem> revertForwardMessageToShowImageDataFile(List<WwRichmessage$ForwardMessage> listMessage, int defaultPosition) {
        return ImageDataManager.getInstance().revertForwardMessageToShowImageDataFile(listMessage, defaultPosition);
    }

    @Override
    public List<ImagePathOrVideoItem> revertForwardMessageToShowImageDataImage(List<WwRichmessage$ForwardMessage> listMessage, int defaultPosition) {
        return ImageDataManager.getInstance().revertForwardMessageToShowImageDataImage(listMessage, defaultPosition);
    }

    @Override
    public boolean sIsMixedMessageItem(CloudDiskMessageItem item) {
        // The cast requires a MessageItem2; other item types throw instead of returning false.
        return MessageItem2.isMixedMessage((MessageItem2) item);
    }

    @Override
    public void selectContactAndDepartmentFromH5(Context context, int cancelType, OpenApiEngineKey$VisualRange visualRange, OpenApiEngineKey$ContactResultCallback contactResultCallback) {
        BusinessUtils.selectContactAndDepartmentFromH5(context, cancelType, visualRange, contactResultCallback);
    }

    @Override
    public boolean sendCollectionMessage(Context context, long convid, RTXReplaceProtocol$CollectDetail cd) {
        return MessageManager.getInstance().sendCollectionMessage(context, convid, cd);
    }

    @Override
    public boolean sendCollectionOpMessage(Context context, long convid, RTXReplaceProtocol$CollectDetail cd, long createtime) {
        return MessageManager.getInstance().sendCollectionOpMessage(context, convid, cd, createtime);
    }

    /**
     * The message is built before the conversation lookup. For an unknown conversation id it is
     * dropped, nothing is sent and no callback runs.
     */
    public void sendCsvFile(Activity context, long lConvid, WwRichmessage$FileMessage file, final String strEmptyAddress) {
        Message msg = MessageManager.buildMessage(15, file);

        ConversationItem2 item = ConversationManager.getInstance().getItemById(lConvid);
        if (item == null) {
            return;
        }

        MessageManager.sendMessage(context, item.getConversation(), msg, null, new ISendMessageCallback() {

            @Override
            public void onResult(int reason, Conversation conv, Message msg) {
                // Only a reason of 0 reports the statistic and shows the toast. Any other result
                // is not reported to the user.
                if (reason == 0) {
                    SS.report(79503303, "form_forward", 1);
                    // The toast text is strEmptyAddress exactly as the caller passed it.
                    ToastUtil.show(strEmptyAddress, 0);
                }
            }

            @Override
            public void onProgress(Message msg, long uploaded, long total) {

            }
        });
    }

    @Override
    public boolean sendFileMessage(Context context, long convid, Message message, String biz, String path, SendExtraInfo extra) {
        return MessageManager.getInstance().sendFileMessage(context, convid, message, biz, path, extra);
    }

    @Override
    public boolean sendFileMessage(Context context, long lConvId, String filePath, boolean hdImage, SendExtraInfo lpSendExtraInfo) {
        return MessageManager.getInstance().sendFileMessage(context, lConvId, filePath, hdImage, lpSendExtraInfo);
    }

    @Override
    public boolean sendFileMessage(Context context, long convid, byte[] name, byte[] data, long timeout, SendExtraInfo extra) {
        return MessageManager.getInstance().sendFileMessage(context, convid, name, data, timeout, extra);
    }

    @Override
    public boolean sendImageMessage(Context context, long convid, String filepath, int source, boolean bHdImage, SendExtraInfo extra, ISendMessageCallback callback) {
        return MessageManager.getInstance().sendImageMessage(context, convid, filepath, source, bHdImage, extra, callback);
    }

    @Override
    public boolean sendImageMessage(Context context, long lConvId, String strFilePath, SendExtraInfo lpSendExtraInfo) {
        return MessageManager.getInstance().sendImageMessage(context, lConvId, strFilePath, lpSendExtraInfo);
    }

    @Override
    public boolean sendMeetingMessage(Context context, long convid, RTXReplaceProtocol$MeetingInfo mi) {
        return MessageManager.getInstance().sendMessageOfType(context, 87, convid, mi);
    }

    @Override
    public void sendMessage(Context context, Conversation conv, MessageNano m, int oldMsgId, SendExtraInfo extra, ISendMessageCallback callback) {
        MessageManager.sendMessage(context, conv, m, oldMsgId, extra, callback);
    }

    @Override
    public void sendMessage(Context context, Conversation conv, Message msg, SendExtraInfo extra, ISendMessageCallback callback) {
        MessageManager.sendMessage(context, conv, msg, extra, callback);
    }

    @Override
    public void sendMessage(Context context, User[] receivers, MessageNano m, int oldMsgId, SendExtraInfo extra, ISendMessageCallback callback) {
        MessageManager.sendMessage(context, receivers, m, oldMsgId, extra, callback);
    }

    @Override
    public boolean sendOnlineMeetingMessage(Context context, long convid, RTXReplaceProtocol$MeetingInfo mi) {
        // This differs from sendMeetingMessage only in the message type value passed.
        return MessageManager.getInstance().sendMessageOfType(context, 124, convid, mi);
    }

    @Override
    public boolean sendTextualMessage(Context context, long convId, WwRichmessage$RichMessage msg, SendExtraInfo extra, ISendMessageCallback callback) {
        return MessageManager.sendTextualMessage(context, convId, msg, extra, callback);
    }

    @Override
    public boolean sendTextualMessage(Context context, long convId, CharSequence textMsg, boolean atAll) {
        return MessageManager.sendTextualMessage(context, convId, textMsg, atAll);
    }

    @Override
    public void setConversation(long lConvId) {
        ConversationManager2.getInstance().setConversation(lConvId);
    }

    @Override
    public void setDataToCollectionMultipleMessageView(CloudDiskMessageItem item, int type, View view) {
        // Views that are not a CollectionMultipleMessageView are left untouched.
        if (view instanceof CollectionMultipleMessageView) {
            // The view is bound to a temporary conversation that wraps a freshly created, unfilled
            // protobuf, not to a real conversation.
            WwConversation$Conversation conversation = new WwConversation$Conversation();
            Conversation conver = Conversation.getTemp();
            conver.setInfo(conversation);
            ((CollectionMultipleMessageView) view).setFromType(type);
            ((CollectionMultipleMessageView) view).setData(ConversationItem2.fromConversation(conver), MessageItem2.asMessageItem(item));
        }
    }

    @Override
    public void setDebugForceReadState(boolean debugForceReadState) {
        MessageManager.debugForceReadState = debugForceReadState;
    }

    /**
     * The value is stored as given, and null is passed through without a check.
     */
    @Override
    public void setDebugImageSizeLimit(Integer value) {
        MessageManager.debugImageSizeLimit = value;
    }

    /**
     * The value is stored as given, and null is passed through without a check.
     */
    @Override
    public void setDebugImageSizeLimitByExtName(Boolean value) {
        MessageManager.debugImageSizeLimitByExtName = value;
    }

    /**
     * The flag is stored boxed, and the same value is returned, so the result always equals
     * enable.
     */
    @Override
    public boolean setDebugIsWechatInterflowGroupTries(boolean enable) {
        Boolean value = enable;
        VideoDownloader.debugWechatInterflowGroupTries = value;
        return value;
    }

    @Override
    public void setDebugVideoNotCompress(boolean boo) {
        MessageManager.debugVideoNotCompress = boo;
    }

}
