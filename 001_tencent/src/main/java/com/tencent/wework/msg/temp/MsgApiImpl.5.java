package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.controller.JumpEmptyActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.common.utils.CommonDialogUtil.Param;
import com.tencent.wework.common.utils.CommonDialogUtil.Param.PhotoImageKeys;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.controller.SubAdminEnterpriseAppManagerSelectActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.AddMemberShareMessageHelperDefine;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.controller.GroupRobotDetailActivity;
import com.tencent.wework.msg.controller.MailMessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListSelectActivity;
import com.tencent.wework.msg.controller.NameCardAlbumActivity;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import java.util.Collection;
import java.util.List;
import unnamed.MediaKeyUtil;
import unnamed.ExpressionSpanInfo;
import unnamed.EnterpriseAppListCallback;
import unnamed.CollectionUtils;
import unnamed.AppUtils;
import unnamed.ConversationItem;
import unnamed.CloudDiskMessageItem;
import unnamed.ConvBgHelper;
import unnamed.ClockReachedNavigator;
import unnamed.AddMemberShareManager;
import unnamed.MediaSelectManager;
import unnamed.InnerCustomerServiceManager;
import unnamed.DynamicExpressionItem;
import unnamed.EmojiUtil;
import unnamed.RichTitleMessageItem;
import unnamed.ConversationManager2;
import unnamed.AppBrandUtil;
import unnamed.LocationMessageItem;
import unnamed.ForwardCache;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.MultipleMessageItem;
import unnamed.BusinessUtils;
import unnamed.StorageCleanEngine;
import unnamed.WechatImageMessageItem;
import unnamed.VideoDownloader;
import unnamed.WechatVideoMessageItem;
import unnamed.SpanUtils;
import unnamed.Pair2;

/**
 * Implements IMsg by delegating to the concrete message, conversation and UI classes. Many methods
 * cast CloudDiskMessageItem to a concrete subtype without checking. Those require the caller to
 * pass that subtype, or a ClassCastException is thrown. Where an instanceof guard exists, the
 * fallback value (null or "") is part of the contract.
 */
public class MsgApiImpl implements IMsg {
    @Override
    public Parcelable getDialogUtilParamsForCloudDisk(ConversationItem conversationItem, String FileName, String Time, String DownloadFrom, String NotifyStr, boolean isSender) {
        Param param = new Param();

        // With a null conversation the Param comes back empty. The file name, time, source, notice
        // text and sender flag are dropped too, not only the photo keys.
        if (conversationItem != null) {
            PhotoImageKeys keys = new PhotoImageKeys(conversationItem.getPhotoKey(), conversationItem.isGroup(),
                    conversationItem.getDefaultPhotoResId());
            keys.setConversationID(conversationItem.getConversationId());
            keys.setDesc(conversationItem.getName());
            param.setPhotoImageKeys(keys);

            param.setFileName(FileName);
            param.setTime(Time);
            param.setDownloadFrom(DownloadFrom);
            param.setNotifyStr(NotifyStr);
            param.setSender(isSender);
        }

        return param;
    }

    @Override
    public Parcelable getDialogUtilParamsForDoc(ConversationItem conversationItem, String FileName, String Time, String DownloadFrom, String NotifyStr) {
        Param param = new Param();

        // As in the cloud-disk variant, a null conversation yields an empty Param with no file
        // fields set. This variant never sets the sender flag.
        if (conversationItem != null) {
            PhotoImageKeys keys = new PhotoImageKeys(conversationItem.getPhotoKey(), conversationItem.isGroup(),
                    conversationItem.getDefaultPhotoResId());
            keys.setConversationID(conversationItem.getConversationId());
            keys.setDesc(conversationItem.getName());
            param.setPhotoImageKeys(keys);

            param.setFileName(FileName);
            param.setTime(Time);
            param.setDownloadFrom(DownloadFrom);
            param.setNotifyStr(NotifyStr);
        }

        return param;
    }

    @Override
    public WwRichmessage.DocumentMessage getDocumentMessage(WwRichmessage.LinkMessage msg){
        return AppBrandUtil.getDocumentMessage(msg);
    }

    @Override
    public String getDocumentMessageShowTitle(WwRichmessage.LinkMessage linkMessage){
        return AppBrandUtil.getDocumentMessageShowTitle(linkMessage);
    }

    @Override
    public EmojiInfo getEmojiInfo(CloudDiskMessageItem item) {
        // The caller must pass a DynamicExpressionItem. Any other item type throws
        // ClassCastException.
        return ((DynamicExpressionItem)item).getEmojiInfo();
    }

    @Override
    public WwRichmessage.EmotionMessage getEmotionMsg(CloudDiskMessageItem message2) {
        return ((MessageItem2)message2).getEmotionMessage();
    }

    @Override
    public void getEnterpriseManageAppList(EnterpriseAppListCallback onLoadListener) {
        BusinessUtils.getEnterpriseManageAppList(onLoadListener);
    }

    @Override
    public ExpressionSpanInfo getExpressionSpan(CharSequence charSequence, int maxLine) {
        return EmojiUtil.getInstance().getExpressionSpan(charSequence, maxLine);
    }

    @Override
    public byte[] getFakeCollectionMsgAppinfo(CloudDiskMessageItem item) {
        return ((MessageItem2)item).getFakeCollectionMsgAppinfo();
    }

    @Override
    public long getFileEncryptSize(WwRichmessage.FileMessage fileMsg) {
        return MessageItem2.getFileEncryptSize(fileMsg);
    }

    /**
     * A null message counts as size 0. An encryptSize of 0 means no encrypted size was recorded,
     * so the plain size is used instead. For example, encryptSize 0 and size 1024 gives 1024,
     * while encryptSize 1040 and size 1024 gives 1040.
     */
    @Override
    public long getFileEncryptSize(WwRichmessage.VideoMessage videoMsg) {
        if (videoMsg == null) {
            return 0;
        }
        if (videoMsg.encryptSize != 0) {
            return videoMsg.encryptSize;
        }
        return videoMsg.size;
    }

    @Override
    public Pair2<String, String> getFileIdAndAesKey(String data) {
        return ForwardDialogUtil.getFileIdAndAesKey(data);
    }

    @Override
    public String getFileMsgLocalPath(WwRichmessage.FileMessage file, int version, boolean isSend) {
        return MessageManager.getFileMsgLocalPath(file, version, isSend);
    }

    @Override
    public String getFileSizeDesc(long size) {
        return MessageManager.getFileSizeDesc(size);
    }

    @Override
    public long getFileSizeLimit() {
        return VideoDownloader.getFileSizeLimit();
    }

    @Override
    public String getFileTypeStr(CloudDiskMessageItem messageItem) {
        // Requires a MessageItem2. The unchecked cast throws for other item types.
        return MessageItem2.getFileTypeStr((MessageItem2) messageItem);
    }

    @Override
    public int getFlag(CloudDiskMessageItem item) {
        return ((MessageItem2) item).getFlag();
    }

    @Override
    public List<CloudDiskMessageItem> getForwardMessageItemList() {
        return ForwardCache.getInstance().getForwardMessageItemList();
    }

    @Override
    public List<Message> getForwardMessageList() {
        return ForwardCache.getInstance().getForwardMessageList();
    }

    @Override
    public CharSequence getForwardMessageShareSummary(CloudDiskMessageItem message2) {
        // Non-forward items get an empty summary instead of null, so the result can be shown
        // directly.
        if (isInstanceOfForwardMessage(message2)) {
            return ((RichTitleMessageItem) message2).getShareSummary();
        }
        return "";
    }

    @Override
    public String getForwardMessageTitle(String filename, boolean isTitle) {
        return MessageItem2.getForwardMessageTitle(filename, isTitle);
    }

    @Override
    public WwRichmessage.ForwardMessages getForwardMessages(CloudDiskMessageItem item) {
        // Items that are not a MessageItem2 give null rather than an exception.
        if (item instanceof MessageItem2) {
            return ((MessageItem2)item).getForwardMessages();
        }
        return null;
    }

    @Override
    public ResourceBaseKey getForwardSummary(CloudDiskMessageItem messageItem) {
        return ((MessageItem2) messageItem).getForwardSummary();
    }

    @Override
    public long getFromCorp(CloudDiskMessageItem item) {
        return ((MessageItem2)item).getFromCorp();
    }

    @Override
    public String getFullInfoSummaryContent(CloudDiskMessageItem item) {
        // Only merged multi-message items have a full summary. All other items give an empty
        // string.
        if (item instanceof MultipleMessageItem) {
            return ((MultipleMessageItem)item).getFullInfoSummaryContent();
        }
        return "";
    }

    @Override
    public int getGroupAdminCountLimit() {
        return ConversationManager2.getGroupAdminCountLimit();
    }

    @Override
    public long getGroupConversationCreatorId() {
        // Reads the creator id from the ConversationManager2 singleton, not from any conversation
        // passed in.
        return ConversationManager2.getInstance().getCreatorId();
    }

    @Override
    public int getGroupMemberMaxLimit() {
        return ConversationManager2.getInstance().getGroupMemberMaxLimit();
    }

    @Override
    public String getInfodbPath_ConvBgHelper() {
        return ConvBgHelper.getInfodbPath();
    }

    @Override
    public boolean getIsSupportForwardMessageMergeForward() {
        return MessageManager.supportMergeForward;
    }

    @Override
    public Class getJumpEmptyActivityClass() {
        return JumpEmptyActivity.class;
    }

    @Override
    public LocationDataItem getLocationDataItem(CloudDiskMessageItem message2) {
        // Requires a LocationMessageItem. Compare getLocationMessage below, which accepts any item
        // and returns null for non-MessageItem2.
        return ((LocationMessageItem)message2).getLocationDataItem();
    }

    @Override
    public LocationDataItem getLocationMessage(CloudDiskMessageItem message2) {
        // Non-MessageItem2 items return null without calling fromLocationMessage.
        if (message2 instanceof MessageItem2) {
            return LocationDataItem.fromLocationMessage(((MessageItem2)message2).getLocationMessage());
        }
        return null;
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getMailDocumentMessage(WwRichmessage.LinkMessage linkMsg){
        return AppBrandUtil.getMailDocumentMessage(linkMsg);
    }

    @Override
    public Intent getMailListStartIntent(long conversationID, WwMail.NewMailTips newMail, int mailClearUnreadTag) {
        return MailMessageListActivity.getStartIntent(conversationID, newMail, mailClearUnreadTag);
    }

    @Override
    public int getMarkdownDefaultColor(){
        return SpanUtils.getMarkdownDefaultColor();
    }

    @Override
    public SuperFragment getMedicalNewNotificationFragment() {
        return ICustomerService.get().initMedicalNewNotificationFragment();
    }

    @Override
    public int getMemberNumber() {
        // Reads the member count from the ConversationManager2 singleton.
        return ConversationManager2.getInstance().getMemberNumber();
    }

    @Override
    public String getMergeForwardMessageName(long conversationId) {
        return MessageManager.getMergeForwardMessageName(conversationId);
    }

    @Override
    public Message getMessage(CloudDiskMessageItem item) {
        return ((MessageItem2) item).getMessage();
    }

    @Override
    public MessageNano getMessageEntity(CloudDiskMessageItem item) {
        return ((MessageItem2) item).getMessageEntity();
    }

    @Override
    public WwMessage.MessageExtras getMessageExtra(CloudDiskMessageItem item) {
        return ((MessageItem2) item).getMessageExtras();
    }

    @Override
    public long getMessageId(Message message) {
        return MessageItem2.getMessageId(message);
    }

    @Override
    public long getMessageId(WwMessage.Message message) {
        return MessageItem2.getMessageId(message);
    }

    @Override
    public WwMessage.Message getMessageInfo(CloudDiskMessageItem messageItem) {
        // Returns null for items that are not a MessageItem2.
        if (messageItem instanceof MessageItem2) {
            return ((MessageItem2)messageItem).getMessageInfo();
        }
        return null;
    }

    @Override
    public CloudDiskMessageItem getMessageItem(long conversationId, long localId) {
        return MessageManager.getInstance().getMessageItem(conversationId, localId);
    }

    @Override
    public CloudDiskMessageItem getMessageItem(long conversationId, long seq, int clientId) {
        return MessageManager.getInstance().getMessageItem(conversationId, seq, clientId);
    }

    @Override
    public CloudDiskMessageItem getMessageItem(long conversationId, long localId, long remoteId, int clientId) {
        return MessageManager.getInstance().getMessageItem(conversationId, localId, remoteId, clientId);
    }

    @Override
    public void getMessageItemList(CloudDiskMessageItem item, List<CloudDiskMessageItem> messageList) {
        // This appends to the caller's list and never clears it. A null list, or an item that is
        // not a MultipleMessageItem, leaves the list untouched.
        if (item instanceof MultipleMessageItem && messageList != null) {
            messageList.addAll(((MultipleMessageItem)item).getMessageItemList());
        }
    }

    @Override
    public Class getMessageListActivityClass() {
        return MessageListActivity.class;
    }

    @Override
    public List<WwRichmessage.ForwardMessage> getMessageListByCustomerMessageManager() {
       return InnerCustomerServiceManager.getInstance().getMessageList();
    }

    @Override
    public long getMessageRemoteId(Message message) {
        return MessageItem2.getMessageRemoteId(message);
    }

    @Override
    public long getMessageRemoteId(WwMessage.Message message) {
        return MessageItem2.getMessageRemoteId(message);
    }

    @Override
    public void getOneCorpAppDetailByAppId(long corpId, OpenApiEngineKey.AppDetailCallback detailListener) {
        BusinessUtils.getOneCorpAppDetailByAppId(corpId, detailListener);
    }

    @Override
    public WwRichmessage.LocationMessage getPbLocationMessage(CloudDiskMessageItem messageItem) {
        // Returns null for items that are not a MessageItem2.
        if (messageItem instanceof MessageItem2) {
            return ((MessageItem2)messageItem).getLocationMessage();
        }
        return null;
    }

    @Override
    public WwRichmessage.VideoMessage getPbVideoMessage(CloudDiskMessageItem message2) {
        // Returns null for items that are not a MessageItem2.
        if (message2 instanceof MessageItem2) {
            return ((MessageItem2)message2).getVideoMessage();
        }
        return null;
    }

    @Override
    public String getPstnCardNoticeDescription(WwMessage.Message message) {
        return MessageItem2.getPstnCardNoticeDescription(message);
    }

    @Override
    public List<CloudDiskMessageItem> getSelectMessageItemList_MessageListSelectActivity() {
        // This is a raw cast of the activity's selection list. No element is checked or copied.
        return (List) MessageListSelectActivity.getSelectMessageItemList();
    }

    @Override
    public AddMemberShareMessageHelperDefine.SelectType getSelectType_AddMemberShareMessageHelper() {
        // The helper is queried with a null argument.
        return AddMemberShareManager.INSTANCE.getMessageHelper().getSelectType(null);
    }

    @Override
    public Collection<Long> getSelfInnerCustomerServiceIds() {
        return InnerCustomerServiceManager.getInstance().getSelfInnerCustomerServiceIds();
    }

    @Override
    public long getSendTime(CloudDiskMessageItem msg) {
        return ((MessageItem2)msg).getSendTime();
    }

    @Override
    public long getSeqence(CloudDiskMessageItem item) {
        return ((MessageItem2) item).getSequence();
    }

    @Override
    public long getShareWechatFileSizeLimit() {
        return VideoDownloader.getShareWechatFileSizeLimit();
    }

    @Override
    public List<CloudDiskMessageItem> getSortedList_AddMemberShareMessageHelper() {
        // The helper's sorted list is cast to List. Elements are not checked against
        // CloudDiskMessageItem.
        return (List) CollectionUtils.cast(AddMemberShareManager.INSTANCE.getMessageHelper().getSortedList(), List.class);
    }

    @Override
    public Intent getStartIntent(long conversationID, long targetSeq, long firstHighlightRemoteID, Message selectedMessage, boolean fromSearch, boolean shouldShowInputMethod, boolean fromShareUrl, int maxJumpTypeForOrgAdmin, boolean needHideShowEnterprisePointsDialog) {
        return MessageListActivity.getStartIntent(conversationID, targetSeq, firstHighlightRemoteID, selectedMessage, fromSearch, shouldShowInputMethod, fromShareUrl, maxJumpTypeForOrgAdmin, needHideShowEnterprisePointsDialog);
    }

    @Override
    public Intent getStartIntent_MessageListActivity(long conversationID) {
        return MessageListActivity.getStartIntent(conversationID);
    }

    @Override
    public int getStatus(CloudDiskMessageItem item) {
        return ((MessageItem2) item).getStatus();
    }

    @Override
    public float getStorageCleanMockProgress_StorageCleanMockProgressEngine() {
        return StorageCleanEngine.getInstance().getMockProgress();
    }

    @Override
    public Class getSubAdminEnterpriseAppManagerSelectActivityClass() {
        return SubAdminEnterpriseAppManagerSelectActivity.class;
    }

    @Override
    public CloudDiskMessageItem getSubMessageItem(long conversationId, long multipleMessageItemLocalId, long seq) {
        return MultipleMessageItem.getSubMessageItem(conversationId, multipleMessageItemLocalId, seq);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMsg){
        return AppBrandUtil.getTcnt2DocumentMessage(linkMsg);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getTcntDocumentMessage(WwRichmessage.LinkMessage linkMsg){
        return AppBrandUtil.getTcntDocumentMessage(linkMsg);
    }

    @Override
    public String getTempCompressImg(String imgPath, int maxByte, boolean isUpload, int id) {
        return MediaSelectManager.getTempCompressImg(imgPath, maxByte, isUpload, id);
    }

    @Override
    public CloudDiskMessageItem getTempMessageItem() {
        return MessageManager.getTempMessageItem();
    }

    @Override
    public String getTextWatermark() {
        return IEnterpriseMgr.get().getTextWatermark();
    }

    @Override
    public String getTimeDesc(CloudDiskMessageItem message2) {
        return ((MessageItem2)message2).getTimeDesc();
    }

    @Override
    public String getVideoDurationDesc(CloudDiskMessageItem item) {
        // Non-MessageItem2 items get an empty duration text instead of null.
        if (item instanceof MessageItem2) {
            return ((MessageItem2) item).getVideoDurationDesc();
        }
        return "";
    }

    @Override
    public String[] getVideoMsgLocalPath(WwRichmessage.VideoMessage vmsg, int version) {
        return MessageManager.getVideoMsgLocalPath(vmsg, version);
    }

    @Override
    public String getVideoName(String path) {
        return MessageItem2.getVideoName(path);
    }

    @Override
    public String getVideoThumbnailPath(String url, String fileId) {
        // The thumbnail path also depends on the current account's vid, so the same url and fileId
        // map to different paths for different accounts.
        return MediaKeyUtil.getVideoThumbnailPath(url, fileId, IAccount.get().getVid());
    }

    @Override
    public WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage msg){
        return AppBrandUtil.getWeAppMessage(msg);
    }

    @Override
    public WwRichmessage.WeAppMessage getWeAppMessage(CloudDiskMessageItem messageItem){
        // Only a MessageItem2 whose entity is a LinkMessage is converted. Every other item,
        // including null, gives null.
        if (messageItem instanceof MessageItem2) {
            MessageItem2 tempMessageItem =  (MessageItem2) messageItem;
            if (tempMessageItem.getMessageEntity() instanceof WwRichmessage.LinkMessage) {
                return getWeAppMessage((WwRichmessage.LinkMessage) tempMessageItem.getMessageEntity());
            }
        }
        return null;
    }

    @Override
    public String getWechatAuthKey(CloudDiskMessageItem messageItem) {
        // Every WeChat image getter below returns an empty string, never null, for items that fail
        // this check.
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getAuthKey();
        }
        return "";
    }

    @Override
    public String getWechatCdnLdPicAeskey(CloudDiskMessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getCdnLdPicAesKey();
        }
        return "";
    }

    @Override
    public String getWechatCdnLdPicMd5(CloudDiskMessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getCdnLdPicMd5();
        }
        return "";
    }

    @Override
    public String getWechatCdnLdPicUrl(CloudDiskMessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getCdnLdPicUrl();
        }
        return "";
    }

    @Override
    public String getWechatImageMessageItemAuthKey(CloudDiskMessageItem item) {
        String authKey = "";
        // The instanceof check protects the cast. Any other item type, including null, yields an
        // empty auth key.
        if (item instanceof WechatImageMessageItem) {
            authKey = ((WechatImageMessageItem) AppUtils.cast(item)).getAuthKey();
        }
        return authKey;
    }

    @Override
    public byte[] getWechatVideoAuthKey(CloudDiskMessageItem item) {
        // A null result from the cast helper gives null bytes rather than an exception.
        WechatVideoMessageItem item2 = (WechatVideoMessageItem) AppUtils.cast(item);
        byte[] bytes = null;
        if (item2 != null) {
            bytes =  item2.getAuthKey();
        }
        return bytes;
    }

    @Override
    public byte[] getWechatVideoPreviewImgAesKey(CloudDiskMessageItem item) {
        // A null result from the cast helper gives null bytes.
        WechatVideoMessageItem item2 = (WechatVideoMessageItem) AppUtils.cast(item);
        byte[] bytes = null;
        if (item2 != null) {
            bytes =  item2.getPreviewImgAesKey();
        }
        return bytes;
    }

    @Override
    public String getWechatVideoPreviewMd5(CloudDiskMessageItem item) {
        // The default is an empty string, not null, so callers can use the result without a null
        // check.
        WechatVideoMessageItem item2 = (WechatVideoMessageItem) AppUtils.cast(item);
        String md5 = "";
        if (item2 != null) {
            md5 =  item2.getPreviewMd5();
        }
        return md5;
    }

    @Override
    public String getWechatVideoUrl(CloudDiskMessageItem item) {
        // Unlike the other WeChat video getters there is no null guard here. A null result from
        // the cast helper throws a NullPointerException.
        return ((WechatVideoMessageItem) AppUtils.cast(item)).getVideoUrl();
    }

    /**
     * This key must match the one used when the video URL is read from the result intent.
     */
    @Override
    public String get_CustomCameraActivity_ResultExtra_EXTRA_VIDEO_URL() {
        return "extra_video_url";
    }

    /**
     * A fixed value returned on every call.
     */
    @Override
    public int get_FORWARD_DEEPTH() {
        return 3;
    }

    /**
     * This key must match the one used when the extra is read from the intent.
     */
    @Override
    public String get_JumpEmptyActivity_JUMP_EXTRA_AUTO_FINISH() {
        return "jump_extra_auto_finish";
    }

    @Override
    public int get_LARGE_VERTIAL_MARGIIN() {
        return ClockReachedNavigator.LARGE_VERTICAL_MARGIN;
    }

    /**
     * Fixed event code used together with the topic below.
     */
    @Override
    public int get_ToolPanelFloatingHelper_eventCodePreBackToMsg() {
        return 3;
    }

    /**
     * Topic string paired with the event code above. Both values must match what the listener
     * expects.
     */
    @Override
    public String get_ToolPanelFloatingHelper_eventTopic() {
        return "MessageListToolPanel";
    }

    @Override
    public int get_message_item_image_content_max_width_ResId() {
        return 2131166517;
    }

    @Override
    public void globalUpdateImageDataList(List<WwRichmessage.ForwardMessage> messages, int maxJumpTypeWhenOrgAdmin) {
        // Both conversions go through IMsg.get() rather than this instance, so they reach whatever
        // implementation is registered. The file list is pushed first under category 4, then the
        // image list under category 2. Each category is replaced by its own call.
        List files = IMsg.get().revertForwardMessageToShowImageDataFile(AppUtils.castList(messages), maxJumpTypeWhenOrgAdmin);
        IMsg.get().updateImageDataList(files, 4);
        List images = IMsg.get().revertForwardMessageToShowImageDataImage(AppUtils.castList(messages), maxJumpTypeWhenOrgAdmin);
        IMsg.get().updateImageDataList(images, 2);
    }

    @Override
    public void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robotProfile, int sceneType, int isValid) {
        // isValid is not stored in the Param. It is passed to start separately.
        GroupRobotDetailActivity.Param param = new GroupRobotDetailActivity.Param();
        param.conversationId = conversationId;
        param.robotProfile = robotProfile;
        param.sceneType = sceneType;
        GroupRobotDetailActivity.start(context, isValid, param);
    }

    @Override
    public void goNameCardAlbumPage(Activity activity, int customerServiceManagerId) {
        // The extras below are added after createIntent, so they are set on the intent it
        // returned.
        Intent intent = NameCardAlbumActivity.createIntent(activity, AppUtils.getString(2131823994), null, 1, false, 2, false, 4);
        intent.putExtra("extra_key_has_camera", false);
        intent.putExtra("extra_key_has_mark", false);
        intent.putExtra("extra_key_no_network_tips", AppUtils.getString(2131830537));
        // The customer-service manager id travels under the scan_busicard_from_type key.
        intent.putExtra("scan_busicard_from_type", customerServiceManagerId);
        AppUtils.startActivity(activity, intent);
    }
}
