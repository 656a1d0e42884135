package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.callback.ICancelMessageAlertCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MsgEncryptPack;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.controller.ExpressionPreviewAcitivty;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.msg.views.MessageListAnnouncementItemView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListSimpleAppAdminIncomingItemView;
import com.tencent.wework.setting.api.IAnnounceItem;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import unnamed.CloudDiskData;
import unnamed.CloudDiskMessageItem;
import unnamed.CollectionUtils;
import unnamed.CollectionVideoItem;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ConversationManager2;
import unnamed.DrawerManager;
import unnamed.EnterpriseAppSearchItem;
import unnamed.ForwardCache;
import unnamed.ForwardCallback;
import unnamed.HandlerFactory;
import unnamed.ImageDataItem;
import unnamed.ImageDataManager;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.Logger3;
import unnamed.MessageDecryptor;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.SchemeParser;
import unnamed.SendMessageDelegate;
import unnamed.SightVideoLoader;
import unnamed.StringUtil2;
import unnamed.StringUtil3;
import unnamed.ToolPanelManager;
import unnamed.VideoDownloader;
import unnamed.VideoMessageItem;
import unnamed.VoiceTextCallback;
import unnamed.AppUtils;
import unnamed.AppBrandUtil;

/**
 * Implements IMsg mostly by forwarding to message, conversation, decryption and tool-panel
 * helpers. It adds private preview helpers for images, links, videos and mini programs.
 */
public class MsgApiImpl implements IMsg {

    private static String TAG = "MsgApiImpl";

    private void previewImage(Context context, ImageMessageItem msgItem) {

        WwRichmessage.FileMessage fileMsg = (WwRichmessage.FileMessage) msgItem.getMessageContent();
        // Returns without showing anything when the item has no FileMessage content.
        if (fileMsg == null) {
            return;
        }

        String locMsgId = msgItem.getFileId();
        // An empty file id means the image is shown from its local path. Any other id goes down
        // the encrypted download path below.
        if (StringUtil3.isEmpty(locMsgId)) {
            //本地文件显示
            String imageUrl = msgItem.getUrl();
            ShowImageController.startActivityByImagePath(imageUrl, "", false);
        } else {
            //网络文件显示
            List<ImageDataItem> imageDataItemList = new ArrayList<>();
            MsgEncryptPack encryptPack = new MsgEncryptPack();
            encryptPack.mAesKey = StringUtil2.bytesToString(fileMsg.aesKey);
            encryptPack.mEncryptKey = msgItem.getEncryptKey();
            encryptPack.mRandomKey = msgItem.getRandomKey();
            encryptPack.mSessionId = msgItem.getSessionId();

            ImageDataItem imageDataItem = new ImageDataItem(msgItem.getFileId(), msgItem.getImageUrl(), msgItem.getThumbnailUrl(), fileMsg.size, MessageItem2.getFileEncryptSize(fileMsg), fileMsg.isHd, 14, encryptPack, msgItem.getMd5(), 3);
            imageDataItemList.add(imageDataItem);
            // Registers the single item with ImageDataManager before the viewer is started, so the
            // data is already set when the activity opens.
            ImageDataManager.getInstance().updateImageDataList(imageDataItemList, 2);

            Intent imageIt = ShowImageController.newEncryptedImageIntent(msgItem.getFileId(), msgItem.getImageUrl(), msgItem.getThumbnailUrl(), fileMsg.size, MessageItem2.getFileEncryptSize(fileMsg), StringUtil2.bytesToString(fileMsg.aesKey), fileMsg.isHd, 0L, 0L, 0, 3, fileMsg.encryptKey, fileMsg.randomKey, fileMsg.sessionId, fileMsg.md5, 14, false);
            AppUtils.startActivity(context, imageIt);
        }
    }

    private void previewUrl(Context context, LinkMessageItem msgItem) {
        WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage) msgItem.getMessageContent();
        // A message with no LinkMessage content opens nothing. The page title is passed as an
        // empty string.
        if (linkMessage != null) {
            JsWebLauncher.openUrl(context, "", StringUtil2.bytesToString(linkMessage.linkUrl));
        }
    }

    /**
     * This is static and has no caller context, so it launches through AppUtils.appContext instead
     * of an Activity.
     */
    private static void previewVideo_CustomerServiceCreateGroupSendMsgActivity(VideoMessageItem msgItem) {
        WwRichmessage.VideoMessage videoMessage = msgItem.getVideoMessage();
        if (videoMessage == null) {
            // Logs and returns when the item has no VideoMessage, so no viewer opens.
            Logger3.e(TAG, "previewCollection videoMessage == null");
            return;
        }

        String videoId = StringUtil3.bytesToString(videoMessage.videoId);
        int videoType = msgItem.getContentType();
        // Only content types 17 and 23 carry an AES key here. Every other video type is passed an
        // empty key.
        String aesKey = (videoType == 17 || videoType == 23) ? StringUtil3.bytesToString(videoMessage.aesKey) : "";
        String previewUrl = StringUtil3.bytesToString(videoMessage.previewImgUrl);

        List<ImageDataItem> imageDataItemList = new ArrayList<>();
        ImageDataItem videoImageDataItem = new CollectionVideoItem(videoMessage, 1, videoType);
        imageDataItemList.add(videoImageDataItem);
        ImageDataManager.getInstance().updateImageDataList(imageDataItemList);

        Intent videoIt = ShowImageController.newVideoIntent(AppUtils.appContext, previewUrl, videoId, StringUtil3.bytesToString(videoMessage.url), StringUtil3.bytesToString(videoMessage.thumbnailFileId), videoMessage.size, MessageItem2.getFileEncryptSize(videoMessage), aesKey, videoType, 1, videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId, false);
        AppUtils.startActivity(AppUtils.appContext, videoIt);
    }

    /**
     * Any exception in this block is swallowed, so the tap then does nothing. That includes a
     * context that is not an Activity, since the cast below runs inside the try.
     */
    private void previewWxapp(Context context, LinkMessageItem msgItem) {
        WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage) msgItem.getMessageContent();
        WwRichmessage.WeAppMessage weAppMessage = AppBrandUtil.getWeAppMessage(linkMessage);
        if (weAppMessage != null) {
            try {
                IWxAppApi.get().AppBrandLauncher_launch(context, weAppMessage.username, weAppMessage.appid, weAppMessage.pagepath, weAppMessage.pkginfoType, weAppMessage.version, AppBrandVisitScene.transformScene(AppBrandUtil.isHomePage(weAppMessage.appid, weAppMessage.pagepath), 1123), IdKey_78503230.FromScene.BIZ, IWxAppApi.get().new_WebUrlFutureCallback((Activity) context, StringUtil2.bytesToString(linkMessage.linkUrl)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void AddMemebersMergeWxFriend(List<User> users, List<User> wxFriends, String info, ConversationService.IConversationAddMemberOperateCallback callback) {
        ConversationManager2.getInstance().addMembersMergeWxFriend(users, wxFriends, info, null, callback);
    }

    @Override
    public Intent CommonImagePagerActivity_obtainIntent(Activity activity, String imageUrl, boolean saveImage) {
        boolean isTmpFile = StringUtil3.startsWith(imageUrl, "http://", false);
        // Builds a one-image pager that starts at index 0.
        return CommonImagePagerActivity.obtainIntent(activity, new String[]{imageUrl}, null, 0, saveImage, isTmpFile, false, new Bundle());
    }

    @Override
    public boolean SightVideoJava_isLoadedSo() {
        return SightVideoLoader.isLoadedSo();
    }

    @Override
    public Point calculateContentScalSize(int width, int height, int viewwidth, boolean isImage) {
        Point vec = null;
        // Returns null unless this is an image with positive dimensions that is wider than the
        // view. The positive checks also keep the division clear of zero.
        if (isImage && width > 0 && height > 0 && width > viewwidth) {
            vec = new Point(width, height);
            vec.x = viewwidth;
            // Scales the height by the same ratio as the width, in float to avoid integer
            // truncation. For example, 1200x800 into a 600 view gives 600x400, and 1000x333 into
            // 400 gives 133.2, which rounds to 133.
            vec.y = Math.round((vec.x * 1.0f * height) / width);
        }
        return vec;
    }

    @Override
    public int CheckMessageDownloadedForAlert(Message message, Conversation[] conversations, User[] users, boolean bCheckInOhterActivity) {
        return VideoDownloader.CheckMessageDownloadedForAlert(message, conversations, users, bCheckInOhterActivity);
    }

    @Override
    public Message MessageManager_buildImageMessage(String filePath) {
        return MessageManager.buildImageMessage(filePath);
    }

    @Override
    public Message buildMessage(int type, MessageNano nanoMsg) {
        return MessageManager.buildMessage(type, nanoMsg);
    }

    @Override
    public WwRichmessage.RichMessage buildTextualMessage(CharSequence content) {
        return MessageManager.buildTextualMessage(content);
    }

    @Override
    public WwRichmessage.RichMessage buildTextualMessage(CharSequence content, SendExtraInfo extraInfo) {
        return MessageManager.buildTextualMessage(content, extraInfo);
    }

    @Override
    public WwRichmessage.RichMessage buildTextualMessage(CharSequence content, SendExtraInfo extraInfo, boolean isWhisper, int lookType) {

        return MessageManager.buildTextualMessage(content, extraInfo, isWhisper, lookType);
    }

    @Override
    public WwRichmessage.LinkMessage buildLinkMessage(String link, String linkCoverName, String filename, String filepath, byte[] thumbfilemaids) {
        return MessageManager.buildLinkMessage(link, linkCoverName, filename, filepath, thumbfilemaids);
    }

    @Override
    public WwRichmessage.FileMessage buildFileMessage(String filepath, int readcount, int previewwith, int hdSize) {
        return MessageManager.buildFileMessage(filepath, readcount, previewwith, hdSize);
    }

    @Override
    public Message buildForwardMessage(List<WwRichmessage.ForwardMessage> itemLists, String title, boolean isEncryEntry) {
        return MessageManager.buildForwardMessage(itemLists, title, isEncryEntry);
    }

    @Override
    public CloudDiskMessageItem buildTemp(int systemType, MessageNano logid) {
        return MessageItem2.createFromNano(systemType, logid);
    }

    @Override
    public CloudDiskMessageItem buildTemp(int systemType, byte[] rspbuf) {
        return MessageItem2.createFromBytes(systemType, rspbuf);
    }

    @Override
    public CloudDiskMessageItem buildTemp(Long logid, int systemType, byte[] rspbuf) {
        return MessageItem2.createWithLogId(logid, systemType, rspbuf);
    }

    @Override
    public CloudDiskMessageItem buildTemp(Long logid, WwMessage.Message message) {
        return MessageItem2.createFromPbMessage(logid, message);
    }

    @Override
    public CloudDiskMessageItem buildTemp(Message source) {
        return MessageItem2.createFromMessage(source);
    }

    @Override
    public List<CloudDiskMessageItem> build(long logIdLook, int lookType, Message message) {
        // Copies into a fresh list so the caller gets a mutable list typed as
        // CloudDiskMessageItem.
        List<CloudDiskMessageItem> list = new ArrayList<>();
        list.addAll(MessageItem2.build(logIdLook, lookType, message));
        return list;
    }

    @Override
    public Message buildForwardMessageItem(List<CloudDiskMessageItem> itemLists, String title, boolean buildDownloadCache, boolean isEncryEntry) {
        return MessageManager.buildForwardMessageItem(CollectionUtils.ofType(itemLists, MessageItem2.class), title, buildDownloadCache, isEncryEntry, null);
    }

    @Override
    public CloudDiskMessageItem buildMessageItemForCollection(long time, MessageNano messageNano) {
        return MessageItem2.createForCollection(time, messageNano);
    }

    @Override
    public ConversationItem buildEnterpriseAppSearchItem(WwOpenapi.WSNewCorpAppDetail detail) {
        // A null detail yields null instead of an empty search item.
        if (detail == null) {
            return null;
        }
        EnterpriseAppSearchItem searchItem = new EnterpriseAppSearchItem(0L, detail.id, 6);
        searchItem.setName(StringUtil3.bytesToString(detail.name));
        searchItem.setPhotoUrl(StringUtil3.bytesToString(detail.imgid));
        searchItem.setAppDetail(detail);
        return searchItem;
    }

    @Override
    public void addMemberToConversationAndFinishStep1(Activity activity, ConversationItem convItem, int requestCode, Object chooseSelectParam) {
        // chooseSelectParam must be a SelectFactoryConstant.SelectParam, or this throws
        // ClassCastException.
        ConversationManager2.getInstance().addMemberToConversationAndFinishStep1(activity, convItem, requestCode, (SelectFactoryConstant.SelectParam) chooseSelectParam);
    }

    @Override
    public void addMemberToConversationAndFinishStep2(Activity activity, Object[] users) {
        // The cast checks the array's runtime type, not its elements, so callers must pass a real
        // IContactItem[]. A plain Object[] that holds contacts still throws ClassCastException.
        ConversationManager2.getInstance().addMemberToConversationAndFinishStep2(activity, (IContactItem[]) users);
    }

    @Override
    public boolean IsEncryptMessage(Message msg) {
        return MessageDecryptor.IsEncryptMessage(msg);
    }

    @Override
    public void DecryptMessage(Message msg, DecryptMsgCallback cb) {
        // Decrypts with the session id from MessageDecryptor.GetFavSessionId, whatever session the
        // message came from.
        MessageDecryptor.decryptMessage(MessageDecryptor.GetFavSessionId(), msg, cb);
    }

    @Override
    public boolean IsMessageDecryptFail(Message msg) {
        return MessageDecryptor.IsMessageDecryptFail(msg);
    }

    @Override
    public boolean IsMessageDecryptSucc(Message msg) {
        return MessageDecryptor.IsMessageDecryptSucc(msg);
    }

    @Override
    public void ExpressionPreviewAcitivty_start(Context context, int stickerType, String emoticonName) {
        ExpressionPreviewAcitivty.startPreviewForResult(context, stickerType, emoticonName);
    }

    @Override
    public void CancelMessageAlert(Message message, ICancelMessageAlertCallback cb) {
        MessageManager.getInstance().CancelMessageAlert(message, cb);
    }

    @Override
    public boolean IsOver200Member() {
        // Only a value of exactly 1 defers to HomeSchoolService. Any other value, including an
        // absent or zero setting, reports true.
        int systemInfo = IEnterpriseMgr.get().getSystemInfo("school_special_exceed_limit");
        Logger3.d(TAG, "IsOver200Member()", Integer.valueOf(systemInfo));
        return systemInfo == 1 ? HomeSchoolService.getService().IsOver200Member() : true;
    }

    @Override
    public boolean ParseAndJump(Activity context, String url) {
        return SchemeParser.parseAndJump(context, url, SchemeParser.SchemeParserMode.PARSE_AND_JUMP);
    }

    @Override
    public void TranslateVoiceText(String text, String fromLocal, long cardid, VoiceTextCallback callback) {
        HandlerFactory.TranslateVoiceText(text, fromLocal, cardid, callback);
    }

    @Override
    public WwRichmessage.VideoMessage buildVideoMessage(String videoPath, String thumbImagePath) {
        return MessageManager.buildVideoMessage(videoPath, thumbImagePath);
    }

    @Override
    public WwRichmessage.FileMessage buildCloudDiskFileMessage(CloudDiskData.CloudDiskFileInfo fileInfo, String filePath, long downloadQId) {
        return MessageManager.buildCloudDiskFileMessage(fileInfo, filePath, downloadQId);
    }

    @Override
    public WwRichmessage.FileMessage buildQyDiskFileMessage(String fileId, String fileName, String size, long fileSize) {
        return MessageManager.buildQyDiskFileMessage(fileId, fileName, size, fileSize);
    }

    @Override
    public void backupIntent_ShowImageEngine(Intent intent) {
        ImageDataManager.getInstance().backupIntent(intent);
    }

    @Override
    public void bindMessageListAnnouncementItemView(View view, Object item) {
        // A view or item of the wrong type is ignored silently instead of throwing.
        if (view instanceof MessageListAnnouncementItemView && item instanceof IAnnounceItem) {
            MessageListAnnouncementItemView announcementView = (MessageListAnnouncementItemView) view;
            IAnnounceItem announceItem = (IAnnounceItem) item;
            announcementView.setAnnouncementInfo(announceItem);
            announcementView.setTime(announceItem.getTimeText());
        }
    }

    @Override
    public void bindMessageListIncomingTextItemView(View view, String content, String time, int imageResId, int index) {
        // The view must be a MessageListIncomingTextItemView, or this cast throws. The
        // announcement binder below checks types instead.
        MessageListIncomingTextItemView textItemView = (MessageListIncomingTextItemView) view;
        textItemView.setContent(content);
        textItemView.setImageResource(imageResId);
        textItemView.getMessageContentTV().setEnabled(false);
        // only the first item gets a top padding
        int paddingTop;
        // Only the first row (index 0) gets the top padding, so stacked rows do not double the
        // gap.
        if (index == 0) {
            paddingTop = AppUtils.getDimensionPixelSize(2131166513);
        } else {
            paddingTop = 0;
        }
        view.setPadding(0, paddingTop, 0,
                Math.round(TypedValue.applyDimension(1, 17.0F, Resources.getSystem().getDisplayMetrics())));
        textItemView.setTime(time);
    }

    @Override
    public void bindMessageListSimpleAppAdminIncomingItemView(View view, String topic, String subject, String actionData, int actionType, String time) {
        // The cast throws if the view is not a MessageListSimpleAppAdminIncomingItemView.
        MessageListSimpleAppAdminIncomingItemView adminItemView = (MessageListSimpleAppAdminIncomingItemView) view;
        adminItemView.setTopic(topic);
        adminItemView.setSubject(subject);
        adminItemView.setActionData(actionData, actionType);
        adminItemView.setTime(time);
    }

    @Override
    public void addForwardMessage(Collection<CloudDiskMessageItem> cloudDiskMessageItemList) {
        ForwardCache.getInstance().addForwardMessage(cloudDiskMessageItemList);
    }

    @Override
    public void addSendMessageDelegate(int Scene, SendMessageDelegate delegate) {
        MessageManager.addSendMessageDelegate(Scene, delegate);
    }

    @Override
    public boolean calendarEnabled() {
        return ISetting.get().calendarEnabled();
    }

    @Override
    public void changeFloatingViewOnForegroundChanged_ToolPanelFloatingHelper(Activity activity, boolean isInForeground) {
        ToolPanelManager.Companion.getInstance().changeFloatingViewOnForegroundChanged(activity, isInForeground);
    }

    @Override
    public void checkAndInjectCloseButtonOnTopBar_ToolPanel(Activity activity) {
        ToolPanelManager.Companion.getInstance().checkAndInjectCloseButtonOnTopBar(activity);
    }

    @Override
    public void checkAndInjectCloseButtonOnTopBar_ToolPanelFloatingHelper(Activity activity) {
        // This shares the same ToolPanelManager call as the _ToolPanel variant above. Both entry
        // points behave identically.
        ToolPanelManager.Companion.getInstance().checkAndInjectCloseButtonOnTopBar(activity);
    }

    @Override
    public void checkAndInjectCloseButtonWithTopBar_ToolPanel(Activity activity, TopBarView topView) {
        ToolPanelManager.Companion.getInstance().checkAndInjectCloseButtonWithTopBar(activity, topView);
    }

    @Override
    public void checkAndRecordDrawerActivity_DrawerManager(Class<? extends Activity> clazz, int enterNid) {
        DrawerManager.INSTANCE.checkAndRecordDrawerActivity(clazz, enterNid);
    }

    @Override
    public boolean checkAndShowAddRobotConfirm(Activity activity, Intent receiverIntent, List<? extends Object> selectParamList, ForwardCallback callback) {
        CommonDialogUtil.Param dialogParam = new CommonDialogUtil.Param();
        List<User> userList = new ArrayList<>();
        List<Object> convInfoList = new ArrayList<>();
        // Only IContactItem entries of type 3 add a dialog entry. Any other selection is ignored.
        for (Object selectParam : selectParamList) {
            if (selectParam instanceof IContactItem) {
                IContactItem contactItem = (IContactItem) selectParam;
                if (contactItem.getType() == 3) {
                    ConversationItem conversationItem = (ConversationItem) contactItem.getItemObject();
                    if (conversationItem == null) {
                        // Falls back to a lookup by item id when the contact carries no
                        // ConversationItem. If both fail, the entry is skipped.
                        conversationItem = ConversationManager.getInstance().getConversationItemById(contactItem.getItemId());
                    }
                    if (conversationItem == null) {
                        continue;
                    }
                    CommonDialogUtil.Param.PhotoImageKeys photoImageKeys = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrl(), conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
                    photoImageKeys.setConversationID(conversationItem.getConversationId());
                    photoImageKeys.setDesc(conversationItem.getName());
                    dialogParam.addPhotoImageKeys(photoImageKeys);

                    convInfoList.add(conversationItem.getConvIdInfo());
                }
            }
        }
        if (userList.size() > 0) {
            dialogParam.setUsers(userList);
        }

        // Returns false without showing a dialog when no conversation could be resolved.
        if (dialogParam.getSize() < 1) {
            return false;
        }

        String title = AppUtils.getString(2131827858);
        String sendButton = AppUtils.getString(2131823994);
        String cancelButton = AppUtils.getString(2131823783);
        String message = "";
        try {
            // A missing extra makes getCharSequenceExtra return null, and toString then throws.
            // That is caught, so the message stays empty instead of failing the dialog.
            message = receiverIntent.getCharSequenceExtra("extra_key_select_tips").toString();
        } catch (Throwable ignored) {
        }

        dialogParam.setTitle(title);
        dialogParam.setSendButtonText(sendButton);
        dialogParam.setCancelButtonText(cancelButton);
        dialogParam.setMessage(message);
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose send
        // or cancel.
        dialogParam.setCancelable(false);

        ForwardDialogUtil.showForContext(activity, dialogParam, callback);
        // True only means the dialog was shown. The user's choice arrives through the callback.
        return true;
    }
}
