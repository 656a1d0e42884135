/*
 * Implements the IMsg interface for the messaging module. Nearly every method hands its work to a
 * singleton or static helper such as MessageManager, ConversationManager, ForwardCache,
 * ImageDataManager, VideoDownloader or ShowImageController, and the class has no instance fields;
 * its only field is the static TAG. The larger methods do one of three things: build
 * CommonDialogUtil.Param objects for the send and forward confirmation dialog, build debug-menu
 * folders out of switch and click items, or register ShowImageData lists with ImageDataManager and
 * then start the viewer intent. Many methods cast generic MessageItem or View arguments to
 * concrete subclasses. Some casts are unchecked and throw on the wrong type; others sit behind
 * instanceof guards that fall back to null, an empty string or false.
 */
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
import com.tencent.wework.msg.model.MsgEncryptPack;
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
import unnamed.FileIdItem;
import unnamed.CollectionUtil;
import unnamed.CollectionVideoItem;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ActivityTaskManager;
import unnamed.EnterpriseAppSearchItem;
import unnamed.ForwardCache;
import unnamed.ForwardCallback;
import unnamed.HandlerFactory;
import unnamed.EncryptedImageData;
import unnamed.ImageDataManager;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.MessageDecryptor;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.SchemeHandlers;
import unnamed.MessageFilter;
import unnamed.SightVideoLoader;
import unnamed.ToolPanelManager;
import unnamed.VideoDownloader;
import unnamed.VideoMessageItem;
import unnamed.VoiceTransformCallback;
import unnamed.ResourceUtil;
import unnamed.AppBrandUtil;
import unnamed.DocMessageUtil;
import android.os.Parcelable;
import android.text.TextUtils;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;
import java.util.HashSet;
import unnamed.AccountInfo;
import unnamed.ToastUtil;
import unnamed.CustomerConversation;
import unnamed.MessageSendCallback;
import unnamed.MessageForwardResult;
import unnamed.AddMemberShareManager;
import unnamed.InnerCustomerServiceManager;
import unnamed.EmojiUtil;
import unnamed.RichTitleMessageItem;
import unnamed.BusinessUtils;
import unnamed.MessageItemImpl;
import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ClickDebugItem;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.DebugItemFactory;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.SwitchDebugItem;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.ReceiptDebugConfig;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.EnterpriseEntity;
import unnamed.ImageConfig;
import unnamed.ImageSettings;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.controller.AlbumPreviewActivity;
import com.tencent.wework.msg.controller.AvatarSelectAlbumActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.controller.EmergencyAppNotificationDetailFragment;
import com.tencent.wework.msg.controller.LeaveNotifyDialogUtil;
import com.tencent.wework.msg.controller.MessageListJobSummaryActivity;
import com.tencent.wework.msg.views.CollectionMultipleMessageView;
import unnamed.ConversationCreateCallback;
import unnamed.MarkdownListener;
import unnamed.MarkdownStyle;
import unnamed.ImagePicker;
import unnamed.MediaSelectManager;
import unnamed.MemberWarnManager;
import unnamed.MessageDebugConfig;
import unnamed.MessageIconUtil;
import unnamed.ToolPanelHolder;
import unnamed.MessageMergeConfig;
import unnamed.MessageSettings;
import unnamed.MultipleMessageItem;
import unnamed.SpanUtils;
import unnamed.ExpressionSource;
import unnamed.TipsPopup;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.controller.JumpEmptyActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.common.utils.CommonDialogUtil.Param;
import com.tencent.wework.common.utils.CommonDialogUtil.Param.PhotoImageKeys;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.controller.SubAdminEnterpriseAppManagerSelectActivity;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.api.AddMemberShareMessageHelperDefine;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.controller.GroupRobotDetailActivity;
import com.tencent.wework.msg.controller.MailMessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListSelectActivity;
import com.tencent.wework.msg.controller.NameCardAlbumActivity;
import unnamed.MediaKeyUtil;
import unnamed.ExpressionSpan;
import unnamed.EnterpriseManageAppListCallback;
import unnamed.ConvBgHelper;
import unnamed.ClockReachedNavigator;
import unnamed.DynamicExpressionItem;
import unnamed.LocationMessageItem;
import unnamed.StorageCleanEngine;
import unnamed.WechatImageMessageItem;
import unnamed.WechatVideoMessageItem;
import unnamed.Pair2;
import android.widget.ImageView;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.DebugMessageListItemViewFragment;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.controller.SettingFontSizeFragment;
import com.tencent.wework.msg.views.MessageListDynamicExpressionContentView;
import com.tencent.wework.msg.views.MessageListFileView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.tencent.wework.msg.views.MessageListLinkContentItemView;
import com.tencent.wework.msg.views.MessageListReferenceContentView;
import unnamed.ChatBriefParam;
import unnamed.FileShareParam;
import unnamed.TextParam;
import unnamed.FilePathUtil;
import unnamed.ImageLoadCallback;
import unnamed.ShareResultCallback;
import unnamed.ForwardResultData;
import unnamed.Logger;
import unnamed.ImageLoader;
import unnamed.LaunchShare;
import unnamed.ImageMediaData;
import unnamed.ShowImageData;
import unnamed.TempConversation;
import unnamed.UserAbstract;
import unnamed.AlbumPagerAdapter;
import unnamed.ConversationInfo;
import unnamed.ConversationItemHelper;
import unnamed.FileMessageItem;
import unnamed.MessageLinkClickListener;
import unnamed.ActivityLinkHandler;
import unnamed.CommonMemberGridAdapter;
import unnamed.CommonMemberGridAdapterImpl;
import unnamed.MailRecvListAdapter;
import unnamed.MailRecvListAdapterImpl;
import unnamed.MessageShowImageData;
import unnamed.LocalShowImageData;
import unnamed.InnerCustomerServiceItem;
import unnamed.MessageForwardCallback;
import unnamed.MessageForwardResult;
import unnamed.DebugHelperProxyImpl;
import unnamed.AlbumPagerAdapter;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.MessageQueue;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import unnamed.ChooserDialogConfig;
import unnamed.MsgUiInjector;
import unnamed.ShareManager;
import android.graphics.drawable.BitmapDrawable;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.wework.msg.controller.MessageListFragment;
import com.tencent.wework.msg.views.MessageListAppAdminIncomingItemView;
import com.tencent.wework.msg.views.MessageListVideoContentView;
import unnamed.ImageLoader2;
import unnamed.FileReadyChecker;
import unnamed.RichTextMessageItem;
import unnamed.ToolPanelConfig;
import unnamed.MessageParser;
import unnamed.VoiceMessageItem;
import unnamed.WechatFileMessageItem;
import unnamed.AppItemData;
import android.graphics.Paint;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.common.controller.CloudDiskAppDetailActivity;
import com.tencent.wework.common.controller.MeetingAppIntroActivity;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerSelectActivity;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.msg.controller.CustomCameraActivity;
import com.tencent.wework.msg.controller.CutVideoActivity;
import com.tencent.wework.msg.controller.ExternalGroupManagerEntranceNotEditSettingActivity;
import com.tencent.wework.msg.controller.ExternalGroupManagerEntranceSettingActivity;
import com.tencent.wework.msg.controller.GroupMemberActivity;
import com.tencent.wework.msg.controller.GroupSavedListActivity;
import com.tencent.wework.msg.controller.HomeSchoolGroupManagerEntranceSettingActivity;
import com.tencent.wework.msg.controller.HomeSchoolShowLogoActivity;
import com.tencent.wework.msg.controller.InnerCustomerServiceServerEditActivity;
import com.tencent.wework.msg.controller.MessageListAddMemberShareMessageSelectActivity;
import com.tencent.wework.msg.controller.MultipleMessageExpressionPreviewAcitivty;
import com.tencent.wework.msg.controller.PreviewVideoActivity;
import com.tencent.wework.msg.controller.ShowHighLightCodeActivity;
import com.tencent.wework.msg.controller.ShowMultiHeadActivity;
import com.tencent.wework.msg.views.MessageCombinationListFooterView;
import com.tencent.wework.msg.views.MessageCombinationListHeaderView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionBaseItemView;
import unnamed.ListViewSnapshotHelperImpl;
import unnamed.ListViewSnapshotHelper;
import unnamed.LastMessageListener;
import unnamed.MultiHeadParams;
import unnamed.WechatDynamicExpressionMessageItem;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;
import com.tencent.wework.enterprise.mail.api.AttachInfo;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.msg.controller.MultipleMessageShowImageController;
import com.tencent.wework.msg.views.MessageListFileBaseItemView;
import com.tencent.wework.msg.views.MessageListImageBaseItemView;
import com.tencent.wework.msg.views.MessageListLinkBaseItemView;
import com.tencent.wework.statistics.SS;
import unnamed.HistoryMessageCallback;
import unnamed.FileListDataManager;
import unnamed.CustomerConversation;
import unnamed.MailAttachMessageItem;
import android.support.v4.app.FragmentActivity;
import android.widget.RelativeLayout.LayoutParams;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.foundation.model.pb.WwRichmessage.EmotionMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.ForwardMessages;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LocationMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.VideoMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.WeAppMessage;
import com.tencent.wework.msg.controller.MultiCorpNotificationActivity;
import com.tencent.wework.msg.views.MessageItemTextView;
import unnamed.BaseItemData;
import unnamed.DebugHelper;
import unnamed.FileTypeUtil;
import unnamed.ImageIntentFactory;
import unnamed.ImageIntentFactory.ListParams;
import unnamed.ImageIntentFactory.SingleParams;
import android.widget.ImageView;
import unnamed.MessageShowImageData;
import unnamed.ObjectUtil;
import unnamed.StringUtil;
import unnamed.ToolPanelHolder;
import unnamed.ViewUtils;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerMessageListActivity;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.msg.api.VipMemberInfoActivity_Param;
import com.tencent.wework.msg.controller.AnnouncementSettingActivity;
import com.tencent.wework.msg.controller.ImageEditActivity;
import com.tencent.wework.msg.controller.MyCustomerServiceMessageListActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.tencent.wework.msg.controller.VipMemberInfoActivity;
import unnamed.AppStoreProtos;
import unnamed.ConversationCallback;
import unnamed.ConversationCallback;
import unnamed.LocalShowImageData;
import unnamed.ToolPanelConfig;
import unnamed.InputDialog;

public class MsgApiImpl implements IMsg {

    /**
     * Tag passed to every Logger call in the class, including the call inside the static video
     * preview helper, which is why the field has to be static.
     */
    private static String TAG = "MsgApiImpl";

    /**
     * Opens one image message in the viewer. An item without a file id is treated as a local image
     * and opened by its URL through startActivityByImagePath. Otherwise the image is described as
     * encrypted data, that data is stored with ImageDataManager, and a matching encrypted-image
     * intent is started. Only onclick_EnterpriseCustomerMassMessageDetialHeaderView calls this.
     */
    private void previewImage(Context context, ImageMessageItem msgItem) {

        // Unchecked cast: if an ImageMessageItem's content is not a FileMessage, this throws
        // ClassCastException. A null content passes the cast and then returns without opening
        // anything.
        WwRichmessage.FileMessage fileMsg = (WwRichmessage.FileMessage) msgItem.getMessageContent();
        if (fileMsg == null) {
            return;
        }

        // The file id decides which path is taken. An empty id means the image is opened from the
        // item's URL as a local path, with an empty title and saving turned off.
        String locMsgId = msgItem.getFileId();
        if (StringUtil.isEmpty(locMsgId)) {
            //本地文件显示
            String imageUrl = msgItem.getUrl();
            ShowImageController.startActivityByImagePath(imageUrl, "", false);
        } else {
            //网络文件显示
            List<ShowImageData> imageDataItemList = new ArrayList<>();
            // The pack takes its keys from two sources. The AES key string is decoded from the
            // FileMessage bytes, while the encrypt key, random key and session id come from the
            // item's own getters.
            MsgEncryptPack encryptPack = new MsgEncryptPack();
            encryptPack.mAesKey = StringUtil.bytesToString(fileMsg.aesKey);
            encryptPack.mEncryptKey = msgItem.getEncryptKey();
            encryptPack.mRandomKey = msgItem.getRandomKey();
            encryptPack.mSessionId = msgItem.getSessionId();

            // The constants 14 and 3 in this constructor are passed again to
            // newEncryptedImageIntent below. The stored data item and the intent describe the same
            // image with the same values, so if one of them changes, change both.
            EncryptedImageData imageDataItem = new EncryptedImageData(msgItem.getFileId(), msgItem.getImageUrl(), msgItem.getThumbnailUrl(), fileMsg.size, MessageItem.getFileEncryptSize(fileMsg), fileMsg.isHd, 14, encryptPack, msgItem.getMd5(), 3);
            imageDataItemList.add(imageDataItem);
            // Stores the one-item list under launch type 2 before the intent is built and started,
            // so the image data is in place when the viewer opens.
            ImageDataManager.getInstance().updateImageDataList(imageDataItemList, 2);

            // The intent is built from the same item and FileMessage as the data item above, so
            // both carry the same file id, image URL, thumbnail URL, plain size and encrypt size.
            Intent imageIt = ShowImageController.newEncryptedImageIntent(msgItem.getFileId(), msgItem.getImageUrl(), msgItem.getThumbnailUrl(), fileMsg.size, MessageItem.getFileEncryptSize(fileMsg), StringUtil.bytesToString(fileMsg.aesKey), fileMsg.isHd, 0L, 0L, 0, 3, fileMsg.encryptKey, fileMsg.randomKey, fileMsg.sessionId, fileMsg.md5, 14, false);
            ResourceUtil.startActivity(context, imageIt);
        }
    }

    /**
     * Opens a link message's URL in the in-app web launcher with an empty title. A link item whose
     * content is null does nothing.
     */
    private void previewUrl(Context context, LinkMessageItem msgItem) {
        WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage) msgItem.getMessageContent();
        if (linkMessage != null) {
            JsWebLauncher.openUrl(context, "", StringUtil.bytesToString(linkMessage.linkUrl));
        }
    }

    /**
     * This is static and has no caller context, so it launches through ResourceUtil.appContext instead
     * of an Activity.
     */
    private static void previewVideo_CustomerServiceCreateGroupSendMsgActivity(VideoMessageItem msgItem) {
        // A missing VideoMessage is logged under the tag and nothing opens. Every later step reads
        // fields from videoMessage, so this check must stay first.
        WwRichmessage.VideoMessage videoMessage = msgItem.getVideoMessage();
        if (videoMessage == null) {
            Logger.e(TAG, "previewCollection videoMessage == null");
            return;
        }

        String videoId = StringUtil.bytesToString(videoMessage.videoId);
        int videoType = msgItem.getContentType();
        // Only content types 17 and 23 carry their AES key into the intent; every other type gets
        // an empty key. For example, a type 23 item passes its decoded aesKey, and a type 18 item
        // passes "".
        String aesKey = (videoType == 17 || videoType == 23) ? StringUtil.bytesToString(videoMessage.aesKey) : "";
        String previewUrl = StringUtil.bytesToString(videoMessage.previewImgUrl);

        List<ShowImageData> imageDataItemList = new ArrayList<>();
        // The data item is built with from type 1. The same 1 is passed as the from-type argument
        // of newVideoIntent below.
        ShowImageData videoImageDataItem = new CollectionVideoItem(videoMessage, 1, videoType);
        imageDataItemList.add(videoImageDataItem);
        // This uses the one-argument updateImageDataList. The image previews in this class use the
        // two-argument form with launch type 2.
        ImageDataManager.getInstance().updateImageDataList(imageDataItemList);

        // Both the intent and the launch use ResourceUtil.appContext, so the viewer opens without
        // any caller activity. The encrypt size comes from MessageItem.getFileEncryptSize on the
        // same VideoMessage.
        Intent videoIt = ShowImageController.newVideoIntent(ResourceUtil.appContext, previewUrl, videoId, StringUtil.bytesToString(videoMessage.url), StringUtil.bytesToString(videoMessage.thumbnailFileId), videoMessage.size, MessageItem.getFileEncryptSize(videoMessage), aesKey, videoType, 1, videoMessage.encryptKey, videoMessage.randomKey, videoMessage.sessionId, false);
        ResourceUtil.startActivity(ResourceUtil.appContext, videoIt);
    }

    /**
     * Launches the mini-program described inside a link message. The visit scene comes from
     * AppBrandVisitScene.transformScene, which gets 1123 and whether the appid and pagepath point
     * at the home page. The link URL is handed to a web URL callback that is built from the
     * context as an Activity.
     */
    private void previewWxapp(Context context, LinkMessageItem msgItem) {
        WwRichmessage.LinkMessage linkMessage = (WwRichmessage.LinkMessage) msgItem.getMessageContent();
        WwRichmessage.WeAppMessage weAppMessage = AppBrandUtil.getWeAppMessage(linkMessage);
        if (weAppMessage != null) {
            // The Activity cast is inside the try block. A context that is not an Activity, like
            // any other exception thrown during launch, is swallowed, and nothing opens.
            try {
                IWxAppApi.get().AppBrandLauncher_launch(context, weAppMessage.username, weAppMessage.appid, weAppMessage.pagepath, weAppMessage.pkginfoType, weAppMessage.version, AppBrandVisitScene.transformScene(AppBrandUtil.isHomePage(weAppMessage.appid, weAppMessage.pagepath), 1123), IdKey_78503230.FromScene.BIZ, IWxAppApi.get().new_WebUrlFutureCallback((Activity) context, StringUtil.bytesToString(linkMessage.linkUrl)));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always passes null as the fourth argument to addMembersMergeWxFriend. Callers learn the
     * outcome only through the operate callback.
     */
    @Override
    public void AddMemebersMergeWxFriend(List<User> users, List<User> wxFriends, String info, ConversationService.IConversationAddMemberOperateCallback callback) {
        ConversationManager.getInstance().addMembersMergeWxFriend(users, wxFriends, info, null, callback);
    }

    @Override
    public Intent CommonImagePagerActivity_obtainIntent(Activity activity, String imageUrl, boolean saveImage) {
        boolean isTmpFile = StringUtil.startsWith(imageUrl, "http://", false);
        return CommonImagePagerActivity.createIntent(activity, new String[]{imageUrl}, null, 0, saveImage, isTmpFile, false, new Bundle());
    }

    @Override
    public boolean SightVideoJava_isLoadedSo() {
        return SightVideoLoader.isLoadedSo();
    }

    /**
     * Scales an image down to a view width while keeping its aspect ratio. It returns null,
     * meaning no scaling, when isImage is false, when either dimension is zero or negative, or
     * when the image is not wider than viewwidth. Example: a 1000x500 image into a width of 400
     * gives x = 400 and y = round(400 * 500 / 1000) = 200.
     */
    @Override
    public Point calculateContentScalSize(int width, int height, int viewwidth, boolean isImage) {
        Point vec = null;
        if (isImage && width > 0 && height > 0 && width > viewwidth) {
            vec = new Point(width, height);
            vec.x = viewwidth;
            // The 1.0f forces float arithmetic, so the height is rounded rather than truncated.
            // Example: a 300x199 image into a width of 200 gives 132.67, which rounds to 133
            // instead of truncating to 132.
            vec.y = Math.round((vec.x * 1.0f * height) / width);
        }
        return vec;
    }

    /**
     * Passes all four arguments to VideoDownloader and returns its int result unchanged.
     */
    @Override
    public int CheckMessageDownloadedForAlert(Message message, Conversation[] conversations, User[] users, boolean bCheckInOhterActivity) {
        return VideoDownloader.CheckMessageDownloadedForAlert(message, conversations, users, bCheckInOhterActivity);
    }

    /**
     * The build helpers from here down are thin pass-throughs to MessageManager's static builders.
     * Callers of IMsg reach those builders without referencing MessageManager themselves.
     */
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

    /**
     * This four-argument overload adds the whisper flag and look type. The one- and two-argument
     * overloads above go to MessageManager's matching shorter overloads, not to this one.
     */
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

    /**
     * The buildTemp overloads each pick a different MessageItem factory according to their
     * argument types: nano message, raw response bytes, bytes with a log id, a protobuf message
     * with a log id, or an existing Message.
     */
    @Override
    public MessageItem buildTemp(int systemType, MessageNano logid) {
        return MessageItem.createFromNano(systemType, logid);
    }

    @Override
    public MessageItem buildTemp(int systemType, byte[] rspbuf) {
        return MessageItem.createFromBytes(systemType, rspbuf);
    }

    @Override
    public MessageItem buildTemp(Long logid, int systemType, byte[] rspbuf) {
        return MessageItem.createWithLogId(logid, systemType, rspbuf);
    }

    @Override
    public MessageItem buildTemp(Long logid, WwMessage.Message message) {
        return MessageItem.createFromPbMessage(logid, message);
    }

    @Override
    public MessageItem buildTemp(Message source) {
        return MessageItem.createFromMessage(source);
    }

    @Override
    public List<MessageItem> build(long logIdLook, int lookType, Message message) {
        // Copies into a fresh list so the caller gets a mutable list typed as
        // MessageItem.
        List<MessageItem> list = new ArrayList<>();
        list.addAll(MessageItem.build(logIdLook, lookType, message));
        return list;
    }

    /**
     * The items pass through CollectionUtil.ofType for MessageItem before they reach
     * MessageManager. The trailing null fills an extra parameter that this interface does not
     * expose.
     */
    @Override
    public Message buildForwardMessageItem(List<MessageItem> itemLists, String title, boolean buildDownloadCache, boolean isEncryEntry) {
        return MessageManager.buildForwardMessageItem(CollectionUtil.ofType(itemLists, MessageItem.class), title, buildDownloadCache, isEncryEntry, null);
    }

    @Override
    public MessageItem buildMessageItemForCollection(long time, MessageNano messageNano) {
        return MessageItem.createForCollection(time, messageNano);
    }

    /**
     * Builds a search-result item for a corp app. A null detail returns null. The item is created
     * with local id 0, the detail's id and type 6. It then takes the app's name as its display
     * name and the image id as its photo URL, and the whole detail is attached to it.
     */
    @Override
    public ConversationItem buildEnterpriseAppSearchItem(WwOpenapi.WSNewCorpAppDetail detail) {
        if (detail == null) {
            return null;
        }
        EnterpriseAppSearchItem searchItem = new EnterpriseAppSearchItem(0L, detail.id, 6);
        searchItem.setName(StringUtil.bytesToString(detail.name));
        searchItem.setPhotoUrl(StringUtil.bytesToString(detail.imgid));
        searchItem.setAppDetail(detail);
        return searchItem;
    }

    @Override
    public void addMemberToConversationAndFinishStep1(Activity activity, ConversationItem convItem, int requestCode, Object chooseSelectParam) {
        // chooseSelectParam must be a CommonSelectFragment_CommonSelectParams, or this throws
        // ClassCastException.
        ConversationManager.getInstance().addMemberToConversationAndFinishStep1(activity, convItem, requestCode, (CommonSelectFragment_CommonSelectParams) chooseSelectParam);
    }

    /**
     * Unchecked array cast: the runtime type of users must be IContactItem[] or a subtype of it. A
     * plain Object[] that happens to hold contact items still throws ClassCastException.
     */
    @Override
    public void addMemberToConversationAndFinishStep2(Activity activity, Object[] users) {
        ConversationManager.getInstance().addMemberToConversationAndFinishStep2(activity, (IContactItem[]) users);
    }

    /**
     * The four decryption methods share MessageDecryptor. DecryptMessage always uses the session
     * id returned by MessageDecryptor.GetFavSessionId(), never one supplied by the caller.
     */
    @Override
    public boolean IsEncryptMessage(Message msg) {
        return MessageDecryptor.IsEncryptMessage(msg);
    }

    @Override
    public void DecryptMessage(Message msg, DecryptMsgCallback cb) {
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

    /**
     * Starts the preview through ExpressionPreviewAcitivty's for-result starter with the sticker
     * type and emoticon name unchanged.
     */
    @Override
    public void ExpressionPreviewAcitivty_start(Context context, int stickerType, String emoticonName) {
        ExpressionPreviewAcitivty.startPreviewForResult(context, stickerType, emoticonName);
    }

    /**
     * Goes through the MessageManager singleton, not a static method. The outcome arrives through
     * the callback.
     */
    @Override
    public void CancelMessageAlert(Message message, ICancelMessageAlertCallback cb) {
        MessageManager.getInstance().CancelMessageAlert(message, cb);
    }

    /**
     * The service is asked only when the system info value for "school_special_exceed_limit" is
     * exactly 1. Any other value, such as 0 or -1, returns true without asking the service. The
     * raw value is logged before the decision.
     */
    @Override
    public boolean IsOver200Member() {
        int systemInfo = IEnterpriseMgr.get().getSystemInfo("school_special_exceed_limit");
        Logger.d(TAG, "IsOver200Member()", Integer.valueOf(systemInfo));
        return systemInfo == 1 ? HomeSchoolService.getService().IsOver200Member() : true;
    }

    /**
     * Returns whatever SchemeHandlers.parseAndJump reports for the URL; nothing else is handled
     * here.
     */
    @Override
    public boolean ParseAndJump(Activity context, String url) {
        return SchemeHandlers.parseAndJump(context, url);
    }

    /**
     * The translation runs through a static method on HandlerFactory. The text arrives later
     * through the callback, not as a return value.
     */
    @Override
    public void TranslateVoiceText(String text, String fromLocal, long cardid, VoiceTransformCallback callback) {
        HandlerFactory.TranslateVoiceText(text, fromLocal, cardid, callback);
    }

    /**
     * The video and cloud-disk file builders below are pass-throughs to MessageManager, and their
     * arguments keep the same order.
     */
    @Override
    public WwRichmessage.VideoMessage buildVideoMessage(String videoPath, String thumbImagePath) {
        return MessageManager.buildVideoMessage(videoPath, thumbImagePath);
    }

    @Override
    public WwRichmessage.FileMessage buildCloudDiskFileMessage(FileIdItem fileInfo, String filePath, long downloadQId) {
        return MessageManager.buildCloudDiskFileMessage(fileInfo, filePath, downloadQId);
    }

    @Override
    public WwRichmessage.FileMessage buildQyDiskFileMessage(String fileId, String fileName, String size, long fileSize) {
        return MessageManager.buildQyDiskFileMessage(fileId, fileName, size, fileSize);
    }

    /**
     * Stores the intent in the ImageDataManager singleton. It pairs with
     * getBackUpIntent_ShowImageEngine further down, which reads from the same manager.
     */
    @Override
    public void backupIntent_ShowImageEngine(Intent intent) {
        ImageDataManager.getInstance().backupIntent(intent);
    }

    /**
     * Binds only when the view and the item both have the expected types. Any other combination is
     * ignored without an error.
     */
    @Override
    public void bindMessageListAnnouncementItemView(View view, Object item) {
        // Sets the announcement info first and then the time text taken from the same item.
        if (view instanceof MessageListAnnouncementItemView && item instanceof IAnnounceItem) {
            MessageListAnnouncementItemView announcementView = (MessageListAnnouncementItemView) view;
            IAnnounceItem announceItem = (IAnnounceItem) item;
            announcementView.setAnnouncementInfo(announceItem);
            announcementView.setTime(announceItem.getTimeText());
        }
    }

    /**
     * The view is cast without a check. The first row, index 0, gets a top padding read from a
     * dimension resource; later rows get none. Every row gets a 17 dp bottom padding. The content
     * text view is disabled, and the time is set last.
     */
    @Override
    public void bindMessageListIncomingTextItemView(View view, String content, String time, int imageResId, int index) {
        MessageListIncomingTextItemView textItemView = (MessageListIncomingTextItemView) view;
        textItemView.setContent(content);
        textItemView.setImageResource(imageResId);
        textItemView.getMessageContentTV().setEnabled(false);
        // only the first item gets a top padding
        int paddingTop;
        if (index == 0) {
            paddingTop = ResourceUtil.getDimensionPixelSize(2131166513);
        } else {
            paddingTop = 0;
        }
        // The 17 dp value is converted with the system display metrics. At density 2.0 the bottom
        // padding is round(34.0) = 34 px, and at density 2.75 it is round(46.75) = 47 px.
        view.setPadding(0, paddingTop, 0,
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17.0F, Resources.getSystem().getDisplayMetrics())));
        textItemView.setTime(time);
    }

    /**
     * The view is cast without a check. Fills topic, subject, the action data together with its
     * type, and then the time.
     */
    @Override
    public void bindMessageListSimpleAppAdminIncomingItemView(View view, String topic, String subject, String actionData, int actionType, String time) {
        MessageListSimpleAppAdminIncomingItemView adminItemView = (MessageListSimpleAppAdminIncomingItemView) view;
        adminItemView.setTopic(topic);
        adminItemView.setSubject(subject);
        adminItemView.setActionData(actionData, actionType);
        adminItemView.setTime(time);
    }

    /**
     * Adds the items to the ForwardCache singleton. The same singleton is used by forward, reset
     * and getForwardMessageItemList elsewhere in this class.
     */
    @Override
    public void addForwardMessage(Collection<MessageItem> messageItems) {
        ForwardCache.getInstance().addForwardMessage(messageItems);
    }

    /**
     * Delegates are registered per scene on MessageManager. removeSendMessageDelegate undoes a
     * registration when given the same scene and delegate.
     */
    @Override
    public void addSendMessageDelegate(int Scene, MessageFilter delegate) {
        MessageManager.addSendMessageDelegate(Scene, delegate);
    }

    @Override
    public boolean calendarEnabled() {
        return ISetting.get().calendarEnabled();
    }

    /**
     * The tool-panel helpers here all go through ToolPanelManager.Companion.getInstance(). The
     * _ToolPanel and _ToolPanelFloatingHelper variants of checkAndInjectCloseButtonOnTopBar call
     * the same method.
     */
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
        ToolPanelManager.Companion.getInstance().checkAndInjectCloseButtonOnTopBar(activity);
    }

    @Override
    public void checkAndInjectCloseButtonWithTopBar_ToolPanel(Activity activity, TopBarView topView) {
        ToolPanelManager.Companion.getInstance().checkAndInjectCloseButtonWithTopBar(activity, topView);
    }

    /**
     * Records the drawer activity class and its entry id on the shared ActivityTaskManager
     * instance. inTaskList and hasTask further down query the same instance.
     */
    @Override
    public void checkAndRecordDrawerActivity_DrawerManager(Class<? extends Activity> clazz, int enterNid) {
        ActivityTaskManager.instance.checkAndRecordDrawerActivity(clazz, enterNid);
    }

    /**
     * Shows a send confirmation for the selected conversations and reports whether a dialog was
     * shown. Only contact items of type 3 count. Each one resolves to a ConversationItem and adds
     * one photo entry with that conversation's photos, group flag, default photo, id and name. If
     * no entry was added, the method returns false and shows nothing.
     */
    @Override
    public boolean checkAndShowAddRobotConfirm(Activity activity, Intent receiverIntent, List<? extends Object> selectParamList, ForwardCallback callback) {
        CommonDialogUtil.Param dialogParam = new CommonDialogUtil.Param();
        List<User> userList = new ArrayList<>();
        List<Object> convInfoList = new ArrayList<>();
        for (Object selectParam : selectParamList) {
            if (selectParam instanceof IContactItem) {
                IContactItem contactItem = (IContactItem) selectParam;
                if (contactItem.getType() == 3) {
                    // Unchecked cast: the raw data of a type 3 item must be a ConversationItem or
                    // null. Null falls back to a lookup by item id, and an item that is still
                    // unresolved is skipped.
                    ConversationItem conversationItem = (ConversationItem) contactItem.getRawData();
                    if (conversationItem == null) {
                        conversationItem = ConversationManager.getInstance().getConversationItemById(contactItem.getItemId());
                    }
                    if (conversationItem == null) {
                        continue;
                    }
                    CommonDialogUtil.Param.PhotoImageKeys photoImageKeys = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrls(), conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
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

        // A size below 1 returns false before any label is read or any dialog is built.
        if (dialogParam.getSize() < 1) {
            return false;
        }

        // Title, confirm and cancel labels come from fixed string resources.
        String title = ResourceUtil.getString(2131827858);
        String sendButton = ResourceUtil.getString(2131823994);
        String cancelButton = ResourceUtil.getString(2131823783);
        String message = "";
        // A missing tips extra makes getCharSequenceExtra return null, and the following toString
        // then throws. The catch keeps the message as the empty string.
        try {
            message = receiverIntent.getCharSequenceExtra("extra_key_select_tips").toString();
        } catch (Throwable ignored) {
        }

        dialogParam.setTitle(title);
        dialogParam.setConfirmText(sendButton);
        dialogParam.setCancelText(cancelButton);
        dialogParam.setMessage(message);
        dialogParam.setCancelable(false);

        // ForwardDialogUtil shows the dialog and reports the button choice to callback. This
        // method returns true right away, before the user picks anything.
        ForwardDialogUtil.show(activity, dialogParam, callback);
        return true;
    }

    /**
     * Builds and shows the forward confirmation for a mixed list of users and conversations. The
     * preview resource comes from intent extras, a ResourceKey summary or a media param, and each
     * recipient becomes a photo entry. The dialog opens only after ForwardCache.forward reports
     * result 0. Returns false when no recipient produced an entry, and true otherwise.
     */
    @Override
    public boolean checkAndShowMsgForwardMultiConfirm(
            final Activity activity, Intent intent, final boolean bIsSingle,
            final List<? extends Object> list, String strTitle, final boolean bIsSinglePhoto, final ForwardCallback callback)
    {

        // Defaults from the plain extras. A forward summary found below can replace either the
        // title or all five image fields.
        CharSequence tipsTitle = intent.getCharSequenceExtra("extra_key_select_tips");

        // Plain extras for a single forwarded picture: its URL, its size (0 when absent) and the
        // three encryption key arrays.
        String imgUrl = intent.getStringExtra("select_extra_key_forward_single_pic_msg_url");
        long dataSize = intent.getLongExtra("select_extra_key_forward_single_pic_msg_size", 0L);
        byte[] encryptKeyByte = intent.getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_enkey");
        byte[] randomKeyByte = intent.getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_randomkey");
        byte[] sessionIdByte = intent.getByteArrayExtra("select_extra_key_forward_single_pic_encrypt_sessionid");

        // The wxa and doc-discuss extras are only copied onto the dialog param further down. They
        // play no part in deciding whether the dialog is shown.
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
        // A ResourceKey summary wins. Only when that extra is absent or of another type is the
        // media param converted into a ResourceKey.
        Parcelable summaryExtra = intent.getParcelableExtra("select_extra_key_forward_summary");
        if (summaryExtra instanceof ResourceKey) {
            forwardSummary = (ResourceKey) summaryExtra;
        }
        else {
            Parcelable mediaParam = intent.getParcelableExtra("select_extra_key_media_param");
            if (mediaParam instanceof CommonSelectFragment_CommonSelectParams.CommonMediaParam) {
                forwardSummary = new ResourceKey((CommonSelectFragment_CommonSelectParams.CommonMediaParam) mediaParam);
            }
        }

        if (forwardSummary != null) {
            // For an image summary, the URL, size and three key arrays are taken from the key. For
            // any other type, the key's value, or empty text, becomes the title in place of the
            // tips extra.
            if (MessageItem.isImageMessage(forwardSummary.mResourceType)) {
                imgUrl = forwardSummary.mValue;
                dataSize = forwardSummary.mSize;
                encryptKeyByte = forwardSummary.mEncryptKey;
                randomKeyByte = forwardSummary.mRandomKey;
                sessionIdByte = forwardSummary.mSessionId;
            }
            else {
                tipsTitle = StringUtil.orEmpty(forwardSummary.mValue);
            }
        }


        // If both sources leave the title empty, strTitle is used instead.
        if (TextUtils.isEmpty(tipsTitle)) {
            tipsTitle = StringUtil.orEmpty(strTitle);
        }
        // Logs only the lengths of the three key arrays, never their bytes.
        Logger.info(TAG, "checkAndShowMsgForwardMultiConfirm bIsSingle", bIsSingle,
                "tipsTitle", tipsTitle,
                "imgUrl", imgUrl,
                "size", dataSize,
                "encryptKey size", ResourceUtil.getLength(encryptKeyByte),
                "randomKey size", ResourceUtil.getLength(randomKeyByte),
                "sessionId size", ResourceUtil.getLength(sessionIdByte)
                );

        // The cancel label is read once before the loop. The confirm label is picked after the
        // loop, once the entry count is known.
        final String negativeText = ResourceUtil.getString(2131823715);
        int nSize = 0;
        CharSequence tipsContent;

        final CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> photoImageKeysList = new ArrayList<>();
        final StringBuilder sb = new StringBuilder();
        final List<Conversation> conversations = new ArrayList<>();
        final List<User> users = new ArrayList<>();

        CommonDialogUtil.Param.PhotoImageKeys imageKeys = null;

        // Entries that are not IContactItem are skipped. Type 1 is a user, type 3 is a
        // conversation, and every other type is ignored.
        for (Object entry : list) {
            if (!(entry instanceof IContactItem)) {
                continue;
            }
            final IContactItem item = (IContactItem) entry;
            switch (item.getType()) {
                case 1: {

                    // Display names are joined into sb with a separator string resource. sb is
                    // shared by every user in the loop, so each description set below is the list
                    // of names seen so far.
                    String name = item.getUser().getDisplayName();
                    if (!TextUtils.isEmpty(name)) {
                        if (sb.length() > 0) {
                            sb.append(ResourceUtil.getString(2131823799));
                        }
                        sb.append(name);
                    }

                    // With bIsSinglePhoto, all users share the first entry of photoImageKeysList,
                    // which is created on first use. Each user's head URL becomes one more key in
                    // that entry, and its description ends up as the full joined name list.
                    // Without bIsSinglePhoto, each user gets its own entry.
                    if (bIsSinglePhoto) {
                        imageKeys = ResourceUtil.getFirst(photoImageKeysList);
                        if (imageKeys == null) {
                            imageKeys = new CommonDialogUtil.Param.PhotoImageKeys();
                            photoImageKeysList.add(imageKeys);
                        }
                    }
                    else {
                        imageKeys = new CommonDialogUtil.Param.PhotoImageKeys();
                        photoImageKeysList.add(imageKeys);
                    }
                    imageKeys.addKey(new ResourceKey(7,
                            item.getUser().getHeadUrl()), bIsSinglePhoto);
                    imageKeys.setDesc(sb.toString());

                    users.add(item.getUser());
                    break;
                }
                case 3: {
                    // A type 3 item whose raw data is not a ConversationItem adds nothing.
                    if (!(item.getRawData() instanceof ConversationItem)) {
                        break;
                    }
                    ConversationItem convItem = (ConversationItem) item.getRawData();
                    if (convItem == null) {
                       convItem = ConversationManager.getInstance().getConversationItem(item.getItemId());
                    }

                    if(convItem != null) {
                        final CommonDialogUtil.Param.PhotoImageKeys convImageKeys = new CommonDialogUtil.Param.PhotoImageKeys(convItem.getPhotoUrls(), convItem.isGroup(), convItem.getDefaultPhotoResId());
                        convImageKeys.setConversationID(convItem.getConversationID());
                        convImageKeys.setDesc(convItem.getName());
                        // Conversation entries go straight into param, while user entries wait in
                        // photoImageKeysList and are appended after the loop. As a result,
                        // conversations are listed before users.
                        param.addPhotoImageKeys(convImageKeys);
                        conversations.add(convItem.getConversation());
                    }
                    break;
                }
                default:
                    break;
            }
        }


        if (photoImageKeysList.size() > 0) {
            param.addAllPhotoImageKeys(photoImageKeysList);
        }

        // nSize counts the entries of both kinds. If there are none, no dialog is shown and the
        // method returns false.
        nSize = param.getSize();
        if (nSize < 1) {
            return false;
        }

        // bIsSingle picks a fixed message. Otherwise the entry count is formatted into a string
        // resource; for example, three recipients fill the template with "3".
        if (bIsSingle) {
            tipsContent = ResourceUtil.getString(2131823716);
        }
        else {
            tipsContent = String.format(ResourceUtil.getString(2131827244),
                    String.valueOf(param.getSize()));
        }
        final int sendResId;
        // The confirm label switches to another resource when more than one entry is present.
        if (param.getSize() > 1) {
            sendResId = 2131832574;
        }
        else {
            sendResId = 2131834335;
        }
        param.setConfirmText(ResourceUtil.getString(sendResId));
        // nullToEmpty keeps a null title from reaching the dialog.
        param.setTitle(StringUtil.nullToEmpty(tipsTitle));

        param.setMessage(tipsContent);
        param.setCancelText(negativeText);
        // The four wxa thumbnail fields, the wxa flag and the wxa title are copied as read from
        // the intent, even when the extras were absent.
        param.setWxaThumbUrl(thumbUrl);
        param.setWxaThumbFileId(thumbFileId);
        param.setWxaThumbSize(thumbSize);
        param.setWxaThumbAesKey(thumbAesKey);
        param.setWxa(bIsWxa);
        param.setWxaTitle(wxaTitle);

        param.setDocDiscuss(bIsDocDiscuss);
        param.setDocDiscussContent(docDiscussContent);
        param.setDocDiscussTitle(docDiscussTitle);

        // If no summary was found, a type 7 ResourceKey is built from the plain image extras. The
        // dialog therefore always receives a resource key, even when imgUrl is null.
        if(forwardSummary == null) {
            forwardSummary = new ResourceKey(7, imgUrl);
            forwardSummary.mEncryptKey = encryptKeyByte;
            forwardSummary.mRandomKey = randomKeyByte;
            forwardSummary.mSessionId = sessionIdByte;
            forwardSummary.mSize = dataSize;
        }
        param.setResourceKey(forwardSummary);
        // The forward param extra is optional. When present, it supplies the source type, the
        // extra text and the mode flags.
        final SelectFactoryConstant.ForwardParam forwardParam = (SelectFactoryConstant.ForwardParam) intent.getParcelableExtra(
                "select_extra_key_forward_param");
        if (forwardParam != null) {
            param.setForwardSource(forwardParam.forwardType);
            param.setForwardExtra(forwardParam.forwardText);
            param.setForwardMode(forwardParam.forwardFlags);
        }


        // The dialog is not shown directly. ForwardCache.forward runs first with the collected
        // users and conversations, and only a resultCode of 0 shows the dialog. Any other result
        // shows nothing, although this method has already returned true.
        ForwardCache.getInstance().forward(activity, users, conversations, ISelectFactory.get().isMergeForward(intent), new MessageSendCallback() {
            @Override
            public void onResult(int resultCode, MessageForwardResult forwardResult) {
                if (resultCode != 0) {
                    return;
                }
                ForwardDialogUtil.show(activity, param, callback);
            }
        });

        return true;

    }

    /**
     * The send checks here are pass-throughs. File sendability, message validity and self-exit go
     * to MessageManager statics with the same context and conversation id.
     */
    @Override
    public boolean checkFileSendalbe(final Context context, long conversationId) {
        return MessageManager.checkFileSendalbe(context,conversationId);
    }

    /**
     * Starts VideoDownloader.download for the item. The file status result arrives through the
     * callback.
     */
    @Override
    public void checkFileStatus(final Activity activity, final MessageItem data, final ICommonResultCallback callback) {
        VideoDownloader.download(activity,data,callback);
    }

    /**
     * Wraps the raw id in a ConversationID and passes true as the final flag to the static check.
     */
    @Override
    public boolean checkGroupAddMemberFromWx(final Activity activity, final long conversationId) {
        return ConversationManager.checkMemberInviteFromWx(activity, new ConversationID(conversationId), true);
    }

    @Override
    public boolean checkInviteMemberForExternalConversation(Context context,long conversationId, Collection<User> users, ICommonResultCallback callback) {
        return ConversationManager.checkInviteMemberForExternalConversation(context,conversationId,users,callback);
    }

    /**
     * The three member-restriction checks return a message string.
     * checkUserForCreateExternalGroupOnClick treats an empty string as "no restriction".
     */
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

    /**
     * The forward listener is handed to MessageManager unchanged, so the result of the check and
     * send comes back through it.
     */
    @Override
    public void checkSendMessage(final Context context, Conversation conversation, Message message, SendExtraInfo sendExtraInfo
            , MessageSendCallback forwardListener) {
        MessageManager.checkSendMessage(context,conversation,message,sendExtraInfo,forwardListener);
    }

    /**
     * Converts the items with MessageItem.convertList before MessageManager checks the share
     * history.
     */
    @Override
    public boolean checkShareHistoryMessages(Context context, List<MessageItem> messages, ICommonResultCallback callback) {
        return MessageManager.checkShareHistory(context, MessageItem.convertList(messages), callback);
    }

    /**
     * Checks whether the current members plus the new users may form an external group and, if
     * allowed, asks ConversationManager whether they can be invited. The member set starts from
     * the conversation's member vids; for an external group the current user's vid is added as
     * well. An unknown conversation id leaves the set empty.
     */
    @Override
    public void checkUserForCreateExternalGroupOnClick(final Context context, final long conversationId, Collection<User> users, final ICommonResultCallback callback) {

        final ConversationItem convItem = ConversationManager.getInstance().getConversationItem(conversationId);
        // This is a HashSet, so a vid that appears both in the member list and as the current user
        // counts once. For example, members {5, 7} plus current vid 5 give a size of 2.
        final Collection<Long> existMembers = new HashSet<>();
        if (convItem != null) {
            if (convItem.isExternalGroup()) {
                // Only the external-group branch adds the current vid before the member vids. The
                // other branch adds the member vids alone.
                long currentVid = AccountInfo.getCurrentVid();
                existMembers.add(currentVid);
                existMembers.addAll(convItem.getMemberVids());
            } else {
                existMembers.addAll(convItem.getMemberVids());
            }
            Logger.debug(TAG, "checkUserForCreateExternalGroupOnClick existMembers count",
                    existMembers.size());
        }

        boolean canCreate = true;
        // The interflow restriction is checked only when IUserManager.hasWechat is true for an
        // existing member or for a new user. The size passed is the set size plus the user count;
        // for example, 2 members and 3 users give 5.
        if(IUserManager.get().hasWechat(existMembers)
                || IUserManager.get().hasWechat(ResourceUtil.toList(users))) {
            String errorMsg = checkMemberRestrictionForCreateWechatInterflowGroup(context, existMembers.size() + ResourceUtil
                    .size(users));
            // A non-empty error message from the restriction check sets canCreate to false.
            canCreate = TextUtils.isEmpty(errorMsg);
        }

        // When the restriction blocks creation, the method returns without calling callback at
        // all.
        if (canCreate) {
            canCreate = checkInviteMemberForExternalConversation(context, conversationId, users, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    // A zero error code also shows a success toast before the code is passed on to
                    // the caller's callback.
                    if (errorCode == 0) {
                        ToastUtil.show(ResourceUtil.getString(2131827302));
                    }
                    if (callback != null) {
                        callback.onResult(errorCode);
                    }
                }
            });
        }
        // Reached with canCreate still true only when the invite check itself returned true.
        if (canCreate) {
            if (callback != null) {
                callback.onResult(0);
            }
        }
    }

    /**
     * Forwards to the ForwardCache singleton. This is also the entry point
     * handleThirdShareSelectConfirmNew uses before it shows its dialog.
     */
    @Override
    public void check_MessageForwardHelper(Context context, Collection<User> users, Collection<Conversation> conversations, boolean isMerge_forward, MessageSendCallback forwardListener) {
        ForwardCache.getInstance().forward(context,users,conversations,isMerge_forward,forwardListener);
    }

    /**
     * The instance from HandlerFactory.getInstance() is cleared, while TranslateVoiceText above
     * uses a static method on the same class.
     */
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
        // Reaches the helper through AddMemberShareManager.INSTANCE.getMessageHelper(), the same
        // chain used by getSelectType and getSortedList.
        AddMemberShareManager.INSTANCE.getMessageHelper().clear();
    }

    @Override
    public String convertToCH_ExpressionManager(String content) {
        return EmojiUtil.convert(content);
    }

    @Override
    public MessageItem copyBaseItem(MessageItem src) {
       return MessageItem.copy(src);
    }

    @Override
    public MessageItem createCloudDiskMessageItemNew(final WwRichmessage.FileMessage fileMessage, final int sourceType) {
        return MessageItem.createCloudDiskItem(fileMessage, sourceType);
    }

    @Override
    public MessageItem createCollectionMessageItem(MessageItem src,final long conversationId,
                                                            WwMessage.Message s_msg,final int dest_sourceType,final long recallMsgId,final long realMsgId) {
        return MessageItem.createCollectionItem(src,conversationId, s_msg, dest_sourceType, recallMsgId, realMsgId);
    }

    /**
     * Builds a RichTitleMessageItem from the holder's conversation and the message. A null holder
     * throws NullPointerException.
     */
    @Override
    public MessageItem createForwardMessageItem(CustomerConversation conversationHolder, Message message) {
        return MessageItem.createItem(new RichTitleMessageItem(), conversationHolder.getConversation(),message);
    }

    @Override
    public MessageItem createLocationMessageBaseItemForForward(final WwRichmessage.LocationMessage locationMessage) {
        return MessageItem.createLocationItem(locationMessage);
    }

    /**
     * The handler ignores isChecked and flips the stored flag instead. The flag therefore stays in
     * step with the switch only while both start from the value read here.
     */
    @Override
    public Object createNoRecvApiMsgTimeInternalTimeShotItem() {
        return SwitchDebugItemFactory.createSwitchDebugItem("会话api禁止接收消息自动推送时间间隔变更为10s", BusinessUtils.isNoRecvApiMsgTimeInternalTimeShot(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                BusinessUtils.setNoRecvApiMsgTimeInternalTimeShot(!BusinessUtils.isNoRecvApiMsgTimeInternalTimeShot());
            }
        });
    }

    /**
     * The item is built on a fresh MessageItemImpl with a null conversation.
     */
    @Override
    public MessageItem createRichTextMessageItem(Message message) {
        return MessageItem.createItem(new MessageItemImpl(), null, message);
    }


    /**
     * Builds the conversation debug folder. Each switch starts from the current value of the flag
     * it controls and writes the new state straight back, so the menu shows the state at the
     * moment it was built. The items appear in the order of the array at the end of the method.
     */
    @Override
    public Object create会话相关Item() {
        final SwitchDebugItem receiptEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "回执入口", ConversationManager.isSupportReceiptionEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Writes the static field directly, while the initial value comes from
                // isSupportReceiptionEntry().
                ConversationManager.supportReceiptionEntry = isOn;
            }
        });

        final SwitchDebugItem receiptMode = SwitchDebugItemFactory.createSwitchDebugItem(
                "回执模式", ConversationManager.isSupportReceiptMode(1), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationManager.supportReceiptMode = isOn;
            }
        });

        final ClickDebugItem resetReceipt = ClickDebugItemFactory.createClickDebugItem(
                "重置回执红点", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Setting both keys to 0 resets the receipt new-icon markers for the edit bar and
                // for the attachment panel.
                ConfigFactory.getInstance().getEditor().setInt("key_message_edit_bar_add_button_new_icon_for_receipt", 0);
                ConfigFactory.getInstance().getEditor().setInt("key_message_attachment_panel_new_icon_for_receipt", 0);
            }
        });

        final SwitchDebugItem supportTypingState = SwitchDebugItemFactory.createSwitchDebugItem(
                "支持输入状态", ConversationManager.isInputStateEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Writes through setTypingStateEnabled, while the initial value is read from
                // isInputStateEnabled.
                ConversationManager.setTypingStateEnabled(isOn);
            }
        });

        final SwitchDebugItem supportAttachContinuousReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]支持普通连续回执", IEnterpriseMgr.get().isSupportAttachmentContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // The native debug setters take 1 for on and -1 for off. refreshCachedMessage then
                // rebuilds the cached messages so that the change shows.
                Application.getInstance().nativeDebugSetContinusReceipt(isOn ? 1 : -1);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem openTotalContinuousReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]打开全局范围已读未读状态", IEnterpriseMgr.get().isSupportForceContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeDebugSetForceReceipt(isOn ? 1 : -1);
                // This switch and the session switch below also refresh the conversation list with
                // argument 4 before refreshing the messages.
                ConversationManager.getInstance().updateConversationList(4);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem supportSessionReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]支持会话范围已读未读状态", ISetting.get().isSupportConversationForceReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ISetting.get().setSupportConversationForceReceipt(isOn);
                ConversationManager.getInstance().updateConversationList(4);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem contactRangeReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]打开个人范围已读未读状态", IEnterpriseMgr.get().isSupportMixContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeDebugSetMixReceipt(isOn ? 1 : -1);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final SwitchDebugItem supportMediaReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]打开多种消息已读未读状态", IEnterpriseMgr.get().isMediaReceiptEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                Application.getInstance().nativeSetDebugMediaReceipt(isOn ? 1 : -1);
                MessageManager.getInstance().refreshCachedMessage();
            }
        });

        final ClickDebugItem resetPanelReceipt = ClickDebugItemFactory.createClickDebugItem(
                "[回执逻辑]清除面板回执按钮的状态", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Clears the panel's continuous-receipt state and confirms with a toast.
                ConversationManager.clearContinuousReceipt();
                ToastUtil.showToast("clear success");
            }
        });

        final SwitchDebugItem supportForceReadMark = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执逻辑]强制加已读未读标记", (MessageManager.forceReadMark == null || !MessageManager.forceReadMark) ? false : true, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                MessageManager.forceReadMark = isOn;
            }
        });

        final SwitchDebugItem supportSingleContinuousReceipt = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]新单条回执", ConversationManager.isSupportSimpleContinuousReceipt(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Uses the same 1 / -1 convention for the native call, but without refreshing
                // cached messages afterwards.
                Application.getInstance().nativeSetDebugSimpleReceipt(isOn ? 1 : -1);
            }
        });

        final SwitchDebugItem supportAddMemberSettingDebug = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]显示会话范围已读未读开关", IEnterpriseMgr.get().isConversationForceReceiptEntryVisible(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // This item and the two below read and write the same IEnterpriseMgr getter and
                // setter pair.
                IEnterpriseMgr.get().setConversationForceReceiptEntryVisible(isOn);
            }
        });

        final SwitchDebugItem oldMessageDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]旧阅读状态的Debug入口", IEnterpriseMgr.get().getIsShowOldMessageStateDebugEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                IEnterpriseMgr.get().setIsShowOldMessageStateDebugEntry(isOn);
            }
        });

        final SwitchDebugItem newMessageDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]新阅读状态的Debug入口", IEnterpriseMgr.get().getIsShowNewMessageStateDebugEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                IEnterpriseMgr.get().setIsShowNewMessageStateDebugEntry(isOn);
            }
        });

        final SwitchDebugItem receiptBadgeDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "[回执交互]回执角标Debug", unnamed.ReceiptDebugConfig.receiptBadgeDebug, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Reads and writes ReceiptDebugConfig.receiptBadgeDebug by its full name.
                unnamed.ReceiptDebugConfig.receiptBadgeDebug = isOn;
            }
        });

        final SwitchDebugItem supportNestedForward = SwitchDebugItemFactory.createSwitchDebugItem(
                "是否支持嵌套转发", MessageManager.nestedForwardEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Writes MessageManager.nestedForwardEnabled directly; nothing is refreshed.
                MessageManager.nestedForwardEnabled = isOn;
            }
        });

        final ClickDebugItem highlightTestEntry = ClickDebugItemFactory.createClickDebugItem(
                "代码高亮测试", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                Intent intent = new Intent();
                // Opens the activity by class name, so the class is resolved at runtime with no
                // compile-time reference to it.
                intent.setClassName(activity, "com.tencent.wework.setting.controller.HighLightTestActivity");
                ResourceUtil.startActivity(intent);
            }
        });

        final ClickDebugItem rollbackSynckeyDebugEntry = ClickDebugItemFactory.createClickDebugItem(
                "回滚synckey，性能测试专用", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Rolls back the sync key through the native static on ConversationService; no
                // confirmation is shown.
                ConversationService.nativeRollbackSynckeyForDebug();
            }
        });

        final ClickDebugItem forwardTextDebugEntry = ClickDebugItemFactory.createClickDebugItem(
                "发短信", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Builds a multi-select, searchable picker that includes phone contacts and does
                // not allow an empty selection.
                CommonSelectFragment_CommonSelectParams selectParams = new CommonSelectFragment_CommonSelectParams();
                // maxSelectCount is set twice, to 9999 and then to 2000. The
                // tip below is built from the second value.
                selectParams.maxSelectCount = 9999;
                selectParams.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
                selectParams.multiSelect = true;
                selectParams.supportSearch = true;
                selectParams.allowEmptySelection = false;
                selectParams.title = ResourceUtil.getString(2131824352);
                selectParams.maxSelectCount = 2000;
                // The tip is formatted from maxSelectCount itself, so changing the limit above keeps
                // the tip text in step with it.
                selectParams.maxSelectExceedLimitText = ResourceUtil.getString(2131830601, selectParams.maxSelectCount);
                // The picker also gets select flags 64 and select sense 2.
                selectParams.selectFlags = 64;
                selectParams.includePhoneContacts = true;
                selectParams.selectSense = 2;
                // Request code 100 is the code this selection's result comes back with in the
                // calling activity.
                activity.startActivityForResult(ISelectFactory.get().obtainIntent(activity, selectParams), 100);
            }
        });

        final ClickDebugItem resetRevokeDialog = ClickDebugItemFactory.createClickDebugItem(
                "重置撤回编辑弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Setting the stored count to 0 resets the revoke-edit prompt, and a toast
                // confirms.
                ConfigFactory.getInstance().getEditor().setInt("key_revoked_message_edit", 0);
                ToastUtil.showToast("reset");
            }
        });
        final SwitchDebugItem receiptDebug = SwitchDebugItemFactory.createSwitchDebugItem(
                "会话/消息调试菜单", unnamed.ReceiptDebugConfig.debugMenuEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ReceiptDebugConfig.debugMenuEnabled = isOn;
            }
        });
        // The switch shows the negated flag, so the flag is stored negated as well.
        final SwitchDebugItem speechEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "优先使用语音转文字的本地结果", !HandlerFactory.onlineSpeechFirst, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                HandlerFactory.onlineSpeechFirst = !isOn;
            }
        });
        // Nested folder holding a switch for inserting local debug messages, a picker for the
        // message type, and a picker for the corp that card jumps use.
        final DebugItemFactory.FolderDebugItem test = FolderDebugItemFactory.createFolderDebugItem(
                "本地插消息设置", new DebugItem[]{
                        SwitchDebugItemFactory.createSwitchDebugItem(
                                "是否插入本地调试消息", DebugFlags.localDebugMessageEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean isOn) {
                                        DebugFlags.localDebugMessageEnabled = isOn;
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem(
                                "选择插入消息的类型", new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        // Each ListItem pairs a label with a type value. NONE is
                                        // -1, the other negative values, 516 and 2 are the
                                        // selectable types, and the chosen item's value is stored
                                        // in ImageConfig.selectedMessageType.
                                        List<ListItem> items = new ArrayList<>();
                                        items.add(new ListItem("NONE", -1));
                                        items.add(new ListItem("RTX_NOTIFY", -2));
                                        items.add(new ListItem("SMS_NOTIFY", -3));
                                        items.add(new ListItem("ROOM_CREATER_CONFIRM", -4));
                                        items.add(new ListItem("JOBSUMMARY", -5));
                                        items.add(new ListItem("JOBSUMMARY_PRAISE", -6));
                                        items.add(new ListItem("API_TEXTCARD", -8));
                                        items.add(new ListItem("kCalEventShare", 516));
                                        items.add(new ListItem("带超链接的文本", 2));
                                        DialogUtil.showListDialog(activity, null, items, false, unnamed.ImageConfig.selectedMessageType, 2131231385, new ListItemClickListener() {
                                            @Override
                                            public void onListItemClick(ListItem item) {
                                                unnamed.ImageConfig.selectedMessageType = item.value;
                                            }
                                        });
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem(
                                "API_TEXTCARD卡片跳转企业corpid", new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        // The enterprise list comes from the IAccount service
                                        // obtained through MK.service.
                                        final List<EnterpriseEntity> enterpriseList = MK.service(IAccount.class).getMyEnterpriseList();
                                        // A list size of zero or less shows a toast and stops
                                        // before any dialog.
                                        if (ResourceUtil.size(enterpriseList) <= 0) {
                                            ToastUtil.showToast("获取企业列表失败！");
                                            return;
                                        }
                                        List<ListItem> items = new ArrayList<>();
                                        int selectedIndex = -1;
                                        for (int i = 0; i < ResourceUtil.size(enterpriseList); i++) {
                                            EnterpriseEntity item = enterpriseList.get(i);
                                            // The short name is preferred; an empty short name
                                            // falls back to the full name.
                                            String name = item.getShortName();
                                            if (StringUtil.isEmpty(name)) {
                                                name = item.getName();
                                            }
                                            // selectedIndex ends at the last position whose
                                            // enterprise id equals the stored one, or stays -1 if
                                            // none does.
                                            if (item.getEnterpriseId() == unnamed.ImageConfig.selectedEnterpriseId) {
                                                selectedIndex = i;
                                            }
                                            // Each item's value is its list index, which the click
                                            // handler uses to find the enterprise again.
                                            items.add(new ListItem(name, i));
                                        }
                                        DialogUtil.showListDialog(activity, null, items, false, selectedIndex, 2131231385, new ListItemClickListener() {
                                            @Override
                                            public void onListItemClick(ListItem item) {
                                                // The size check keeps the index inside the list. A
                                                // null entry stores 0L. The message cache is
                                                // refreshed afterwards so that cards pick up the new
                                                // corp.
                                                if (ResourceUtil.size(enterpriseList) > item.value) {
                                                    EnterpriseEntity enterpriseInfo = enterpriseList.get(item.value);
                                                    unnamed.ImageConfig.selectedEnterpriseId = enterpriseInfo != null ? enterpriseInfo.getEnterpriseId() : 0L;
                                                    MessageManager.getInstance().refreshCachedMessage();
                                                }
                                            }
                                        });
                                    }
                                })
                });
        final SwitchDebugItem setDebugDebugEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "是否打开设置Debug入口", ReceiptDebugConfig.isShowSettingDebugEntry(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Uses the setter on ReceiptDebugConfig, unlike the receipt switches above, which
                // write fields.
                ReceiptDebugConfig.setShowSettingDebugEntry(isOn);
            }
        });
        final ClickDebugItem resetRevokeInstruct = ClickDebugItemFactory.createClickDebugItem(
                "恢复撤回的首次弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Resets both first-time revoke tips, the plain one and the external one, to true.
                ConfigFactory.getInstance().getEditor().setBoolean("first_tip_revoke", true);
                ConfigFactory.getInstance().getEditor().setBoolean("first_tip_revoke_for_external", true);
                ToastUtil.showToast("已重置");
            }
        });
        final SwitchDebugItem setConversationRule = SwitchDebugItemFactory.createSwitchDebugItem(
                "设置会话违规", ConversationItem.ruleViolationEnabled != null && ConversationItem.ruleViolationEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ConversationItem.ruleViolationEnabled = isOn;
            }
        });
        final ClickDebugItem resetSpeechToTextGuide = ClickDebugItemFactory.createClickDebugItem(
                "重置首次使用语音转文字的弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Setting the use count back to 0 makes the first-use prompt show again.
                ConfigFactory.getInstance().getEditor().setInt("key_voict_to_text_use_count", 0);
                ToastUtil.showToast("已重置");
            }
        });
        final ClickDebugItem resetExternalClickOption = ClickDebugItemFactory.createClickDebugItem(
                "外部群附件面板操作提示重置", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Turns the external dialog flag off and sets the vote and voip dialog counters to
                // 0.
                ConfigFactory.setShowExternalDialog(false);
                ConfigFactory.getInstance().getEditor().setInt("key_show_external_vote_dialog", 0);
                ConfigFactory.getInstance().getEditor().setInt("key_show_external_voip_dialog", 0);
                ToastUtil.showToast("已重置");
            }
        });
        final ClickDebugItem resetFirstTranslateGuide = ClickDebugItemFactory.createClickDebugItem(
                "重置首次使用翻译的弹窗", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                ConfigFactory.getInstance().getEditor().setInt("key_text_translate_user_count", 0);
                ToastUtil.showToast("已重置");
            }
        });
        final SwitchDebugItem groupCollectEntry = SwitchDebugItemFactory.createSwitchDebugItem(
                "群收集入口", ConversationManager.isGroupEntryEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // The initial value comes from isGroupEntryEnabled(), and the handler writes the
                // groupEntryEnabled field.
                ConversationManager.groupEntryEnabled = isOn;
            }
        });
        final ClickDebugItem resetGroupguideReset = ClickDebugItemFactory.createClickDebugItem(
                "发起群聊的高亮引导", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // Resets both guide values for the current gid from IAccount.
                ConfigFactory.setGroupHighlightGuide(0, IAccount.get().getGid());
                ConfigFactory.setGroupHighlightGuideEnabled(false, IAccount.get().getGid());
                ToastUtil.showToast("clear");
            }
        });
        final ClickDebugItem createAndLearnMoreEntry = ClickDebugItemFactory.createClickDebugItem(
                "外部群首次创建了解更多入口重置", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                // The reset is done by the ConversationService instance.
                ConversationService.getService().ResetDebugFlags();
                ToastUtil.showToast("reset");
            }
        });
        final SwitchDebugItem _not_support_wxpic = SwitchDebugItemFactory.createSwitchDebugItem(
                "不支持微信图片", ImageSettings.isDebugFlagOn(101), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ImageSettings.setDebugFlag(isOn);
            }
        });
        final SwitchDebugItem enableGrayConversation = SwitchDebugItemFactory.createSwitchDebugItem("会话标记灰度开关", ConversationManager.isGrayConversationEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                // Reads and writes the gray-conversation flag through ConversationManager's getter
                // and setter.
                ConversationManager.setGrayConversationEnabled(isOn);
            }
        });
        final SwitchDebugItem enableMembersShareConversation = SwitchDebugItemFactory.createSwitchDebugItem("拉人分享会话灰度开关", ISetting.get().isSupportAddMemberShareMessage(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isOn) {
                ISetting.get().setSupportAddMemberShareMessage(isOn);
            }
        });
        // The array order here is the display order of the folder. A new item has to be declared
        // as a local and also added to this array.
        return FolderDebugItemFactory.createFolderDebugItem(
                "会话相关", new DebugItem[]{receiptEntry, receiptMode, resetReceipt, supportTypingState, supportAttachContinuousReceipt, openTotalContinuousReceipt, supportSessionReceipt,
                        contactRangeReceipt, supportMediaReceipt, resetPanelReceipt, supportForceReadMark, supportSingleContinuousReceipt, supportAddMemberSettingDebug,
                        oldMessageDebugEntry, newMessageDebugEntry, receiptBadgeDebugEntry, supportNestedForward, highlightTestEntry, rollbackSynckeyDebugEntry,
                        forwardTextDebugEntry, resetRevokeDialog, receiptDebug, speechEntry, test, setDebugDebugEntry,
                        resetRevokeInstruct, setConversationRule, resetSpeechToTextGuide,
                        resetExternalClickOption, resetFirstTranslateGuide, groupCollectEntry,
                        resetGroupguideReset, createAndLearnMoreEntry, _not_support_wxpic, enableGrayConversation,
                        enableMembersShareConversation});
    }


    /**
     * The switch writes EmojiUtil.dynamicEmojiEnabled directly; nothing else is refreshed.
     */
    @Override
    public Object create动态表情开关Item() {
        return SwitchDebugItemFactory.createSwitchDebugItem("动态表情开关", EmojiUtil.dynamicEmojiEnabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {


            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                EmojiUtil.dynamicEmojiEnabled = isChecked;
            }
        });
    }

    /**
     * Folder of three items: open the menu for conversation 10060, open that conversation itself,
     * and toggle DebugFlags.docDouble.
     */
    @Override
    public Object create工作小结Item() {
        return FolderDebugItemFactory.createFolderDebugItem("工作小结", new DebugItem[]{ClickDebugItemFactory.createClickDebugItem("工作小结设置", new ClickDebugItemFactory.IOnItemClickCallback() {


            @Override
            public void onClick(Activity activity) {
                // 10060L is the fixed id used by both items of this folder.
                CommonAppConvMenuActivity.start(activity, 10060L);
            }

        }), ClickDebugItemFactory.createClickDebugItem("工作小结会话", new ClickDebugItemFactory.IOnItemClickCallback() {


            @Override
            public void onClick(Activity activity) {
                // If the conversation is cached, it opens with true. If not, the missing item is
                // logged, a special conversation of type 3 is created, and it opens from the
                // callback with false.
                ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(10060L);
                if (conversationItem != null) {
                    MessageListJobSummaryActivity.startByConversation(conversationItem.getLocalId(), true);
                } else {
                    Logger.error(TAG, "doSeeApply", "conversationItem == null");
                    ConversationManager.createSpecialConversation(3, 10060L, new ConversationCreateCallback() {

                        public void onConversationCreated(int requstType, long conversationLocalId) {
                            MessageListJobSummaryActivity.startByConversation(conversationLocalId, false);
                        }

                    });
                }
            }

        }), SwitchDebugItemFactory.createSwitchDebugItem("工作小结文案2倍显示", DebugFlags.docDouble, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                DebugFlags.docDouble = isChecked;
            }

        })
        });
    }

    @Override
    public Object create效率托盘Item() {
        return FolderDebugItemFactory.createFolderDebugItem("效率托盘", new DebugItem[]{SwitchDebugItemFactory.createSwitchDebugItem("高斯模糊样式", !TipsPopup.gaussianBlurStyle, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                TipsPopup.gaussianBlurStyle = isChecked;
            }    // 高斯模糊样式
        }), SwitchDebugItemFactory.createSwitchDebugItem("效率托盘总灰度开关", ISetting.get().isShortcutDockSupport(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                // The tray switches read and write ISetting through matching getter and setter
                // pairs.
                ISetting.get().setIsShortcutDockSupport(isChecked);
            }
        }), SwitchDebugItemFactory.createSwitchDebugItem("效率托盘反馈灰度开关", ISetting.get().isShortcutDockCustomerServiceSupport(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                ISetting.get().setIsShortcutDockCustomerServiceSupport(isChecked);
            }
        })});
    }

    /**
     * Builds the message debug folder of nine items, in the order of the array at the end.
     */
    @Override
    public Object create消息相关Item() {
        StringBuilder sb = new StringBuilder();
        // The label lists the image and the video size limit descriptions, separated by '|' and
        // followed by "/1.5M". Two descriptions A and B give a label ending in A|B/1.5M.
        sb.append("图片转文件大小限制")
                .append(FileUtil.getFileSizeDesc(MessageManager.getImageFileSizeLimit()))
                .append('|').append(FileUtil.getFileSizeDesc(MessageManager.getVideoFileSizeLimit()))
                .append("/1.5M");
        String imageSizeLimitText = sb.toString();
        SwitchDebugItemFactory.IOnSwitchChangeCallback imageCompressCallback = new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                // On, the compress size becomes round(1.5 * 1024 * 1024) = 1572864; off, it is
                // reset to null. The switch always starts off, whatever the current value.
                MessageManager.imageCompressSize = isChecked ? Math.round(1.5f * 1024 * 1024) : null;
            }
        };
        SwitchDebugItem item1 = SwitchDebugItemFactory.createSwitchDebugItem(imageSizeLimitText, false, imageCompressCallback);
        // Nullable Boolean read with null treated as false.
        boolean imageSizeByExtName = MessageManager.imageSizeByExtName != null ? MessageManager.imageSizeByExtName : false;
        SwitchDebugItemFactory.IOnSwitchChangeCallback imageFileSizeCallback = new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                // Writes the same field that getDebugImageSizeLimitByExtName returns and
                // setDebugImageSizeLimitByExtName sets further down.
                MessageManager.imageSizeByExtName = isChecked;
            }
        };
        SwitchDebugItem item2 = SwitchDebugItemFactory.createSwitchDebugItem("图片转文件大小限制根据后缀", imageSizeByExtName, imageFileSizeCallback);
        // This switch also starts off, whatever forceVideoNoCompress currently holds.
        SwitchDebugItem item3 = SwitchDebugItemFactory.createSwitchDebugItem("视频强制不压缩", false, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageManager.forceVideoNoCompress = isChecked;
            }
        });
        // Null-safe read: only TRUE starts the switch on.
        boolean enabled = DebugHelperProxy.DebugFlag.tagParseEnabled != null && DebugHelperProxy.DebugFlag.tagParseEnabled;
        SwitchDebugItem item4 = SwitchDebugItemFactory.createSwitchDebugItem("普通文本支持标签解析", enabled, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                DebugHelperProxy.DebugFlag.tagParseEnabled = isChecked;
            }
        });
        SwitchDebugItem item5 = SwitchDebugItemFactory.createSwitchDebugItem("默认15条未读消息", MessageSettings.defaultUnread15, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageSettings.defaultUnread15 = isChecked;
            }

        });
        // The two simulation switches read their nullable flags the same null-safe way: only TRUE
        // starts on.
        boolean retryFailure = MessageDebugConfig.retryOnBackendFailure != null && MessageDebugConfig.retryOnBackendFailure;
        SwitchDebugItem item6 = SwitchDebugItemFactory.createSwitchDebugItem("模拟消息后台容灾重试", retryFailure, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageDebugConfig.retryOnBackendFailure = isChecked;
            }

        });
        boolean simulateFailure = MessageDebugConfig.simulateSendFailure != null && MessageDebugConfig.simulateSendFailure;
        SwitchDebugItem simulateItem = SwitchDebugItemFactory.createSwitchDebugItem("模拟消息暂时发送失败", simulateFailure, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                MessageDebugConfig.simulateSendFailure = isChecked;
            }
        });
        // Shows an input dialog prefilled with the current drag resistance. Only a confirmed,
        // non-empty entry is parsed with Float.valueOf and stored. onDialogResult returns true in
        // every case.
        DebugItem item7 = ClickDebugItemFactory.createClickDebugItem("消息回复拖拽阻力值", new ClickDebugItemFactory.IOnItemClickCallback() {
            @Override
            public void onClick(Activity activity) {
                DialogUtil.Params param = new DialogUtil.Params();
                // The current float is shown as its String.valueOf text, for example "300.0".
                param.content = String.valueOf(MessageMergeConfig.instance.getDragResistance());
                param.message = "负相关,修改粒度不低于100";
                param.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
                param.positiveBtnText = "OK";
                param.negativeBtnText = "Cancel";
                param.callback = new InputDialog.InputDialogCallback() {
                    @Override
                    public boolean onViewClick(View view) {
                        return false;
                    }

                    @Override
                    public boolean onDialogResult(boolean canceled, String content, String editInput) {
                        if (!canceled && !TextUtils.isEmpty(content)) {
                            MessageMergeConfig.instance.setDragResistance(Float.valueOf(content));
                        }
                        return true;
                    }
                };
                DialogUtil.show(activity, param);
            }
        });
        SwitchDebugItem check05 = SwitchDebugItemFactory.createSwitchDebugItem("会话成员缓存警告", MemberWarnManager.isWarningEnabled(), new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
            @Override
            public void onSwitchChange(Activity activity, boolean isChecked) {
                // Writes through the MemberWarnManager instance, while the initial state comes
                // from the static isWarningEnabled.
                MemberWarnManager.instance.setWarningEnabled(isChecked);
            }
        });
        return FolderDebugItemFactory.createFolderDebugItem("消息相关", new DebugItem[]{item1, item2, item3, item4, item5, item6, simulateItem, item7, check05});
    }

    @Override
    public void dealSwitchInherit(Activity activity, long newOwnerUserVid, User newUser) {
        LeaveNotifyDialogUtil.dealSwitchInherit(activity, newOwnerUserVid, newUser);
    }

    @Override
    public void debugClearSavedData_MessageListToolPanelHelper() {
        ToolPanelHolder.instance.getHelper().clear();
    }

    @Override
    public boolean deleteMessage(Context context, Conversation conversation, Message message, ICommonResultCallback callback) {
        return MessageManager.getInstance().deleteMessage(context, conversation, message, callback);
    }

    @Override
    public void doForceGetAllCorpAppDetailList() {
        BusinessUtils.doForceGetAllCorpAppDetailList();
    }

    /**
     * Confirms sending a document to one conversation. A null conversation only logs an error, and
     * callback is never called. Type 1 picks one prefix string and any other type picks the other;
     * docName is appended to the chosen prefix.
     */
    @Override
    public void doSelectToSend_WeDocListActivity(Activity activity, ConversationItem conversationItem, int type, String docName, ForwardCallback callback) {
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        if (conversationItem != null) {
            CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrls(), conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
            keys.setConversationID(conversationItem.getConversationID());
            keys.setDesc(conversationItem.getName());
            param.addPhotoImageKeys(keys);
            String clickedData = ResourceUtil.getString(2131823716);
            String positiveText = ResourceUtil.getString(2131823715);
            String hintText = ResourceUtil.getString(2131834335);
            // TextUtils.concat joins the prefix and the name. A type 2 document named "Plan" gets
            // the second prefix followed by "Plan".
            String contentText = type == 1 ? TextUtils.concat(ResourceUtil.getString(2131824543), docName).toString() : TextUtils.concat(ResourceUtil.getString(2131824541), docName).toString();
            param.setCancelText(clickedData);
            param.setConfirmText(positiveText);
            param.setHint(hintText);
            param.setMessage(contentText);
            ForwardDialogUtil.show(activity, param, callback);
        } else {
            Logger.error(TAG, "onItemClicked in select conversationItem == null");
        }
    }

    /**
     * Opens a single-image picker with no bottom bar, no expression mode and no video, flagged for
     * scan use. The result comes back to the activity with reqCode.
     */
    @Override
    public void doUsePicInAlbum(Activity activity, int reqCode) {
        // The confirm label resource 2131823994 is also used by the album and name-card pickers in
        // this class.
        Intent intent = ImagePicker.createIntent(activity, ResourceUtil.getString(2131823994), "", 1, false, 1);
        intent.putExtra("extra_key_preview_has_bottom_bar", false);
        intent.putExtra("extra_key_is_preview_for_expression", false);
        intent.putExtra("extra_key_use_for_scan", true);
        intent.putExtra("extra_key_has_video", false);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * fillConversationIdRealMessage and fillRealMessage below both pass the local id and the
     * message to MessageManager statics and return the message they produce.
     */
    @Override
    public Message fillConversationIdRealMessage(long conversationLocalId, Message message) {
        return MessageManager.fillConversationIdRealMessage(conversationLocalId, message);
    }

    @Override
    public void fillForwardMessage(WwRichmessage.ForwardMessage source, WwRichmessage.ForwardMessage target) {
        MultipleMessageItem.fillForwardMessage(source, target);
    }

    @Override
    public Message fillRealMessage(long conversationLocalId, Message message) {
        return MessageManager.fillRealMessage(conversationLocalId, message);
    }

    /**
     * Returns MessageManager's filtered list as is.
     */
    @Override
    public List<MessageItem> filterOneByOneForwardMessageItem(Collection<MessageItem> items) {
        return MessageManager.filterOneByOneForwardMessageItem(items);
    }

    /**
     * The three formatExpressionText overloads go to three different helpers: EmojiUtil for a
     * string, MessageIconUtil for a spannable with a view, and MessageManager for a holder.
     */
    @Override
    public CharSequence formatExpressionText(String inputText) {
        return EmojiUtil.formatExpressionText(inputText);
    }

    @Override
    public void formatExpressionText(Spannable spannable, ConfigurableTextView view) {
        MessageIconUtil.formatExpressionText(spannable, view);
    }

    @Override
    public void formatExpressionText(ExpressionSource holder, Spannable webMsgText) {
        MessageManager.formatExpressionText(holder, webMsgText);
    }

    @Override
    public boolean forwardFileMessageByLocalPath(Context context, User[] targetUsers, List<String> localPaths, SendExtraInfo extraInfo, ICommonConversationOperateCallback callback) {
        return MessageManager.forwardFileMessageByLocalPath(context, targetUsers, localPaths, extraInfo, callback);
    }

    @Override
    public void forwardHelperReset() {
        ForwardCache.getInstance().reset();
    }

    @Override
    public boolean forwardImageMessageByLocalPath(Context context, User[] targetUsers, String localPath, SendExtraInfo extraInfo, ICommonConversationOperateCallback callback) {
        return MessageManager.forwardImageMessageByLocalPath(context, targetUsers, localPath, extraInfo, callback);
    }

    /**
     * Of the forwardMessage overloads, the two that take a list go through the MessageManager
     * singleton after convertList. The cloud-disk and user-array single-item overloads call the
     * static sendForward.
     */
    @Override
    public boolean forwardMessage(Activity activity, Intent data, List<MessageItem> items, boolean singleChat, int appid) {
        return MessageManager.getInstance().forwardMessage(activity, data, MessageItem.convertList(items), singleChat, appid);
    }

    @Override
    public boolean forwardMessage(Activity activity, User[] targetUsers, List<MessageItem> items, SendExtraInfo extraInfo) {
        return MessageManager.getInstance().forwardMessage(activity, targetUsers, MessageItem.convertList(items), extraInfo);
    }

    /**
     * The cloud-disk item is converted with MessageItem.fromCloudDiskItem before it is sent to the
     * target conversation.
     */
    @Override
    public boolean forwardMessage(Context context, long selfUserVid, MessageItem cloudDiskItem, long targetConversationLocalId, SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return MessageManager.sendForward(context, selfUserVid, MessageItem.fromCloudDiskItem(cloudDiskItem), targetConversationLocalId, extraInfo, callback);
    }

    @Override
    public boolean forwardMessage(Context context, User[] targetUsers, MessageItem messageItem, SendExtraInfo extraInfo, ISendMessageCallback callback) {
        return MessageManager.sendForward(context, targetUsers, messageItem, extraInfo, callback);
    }

    @Override
    public boolean forwardMessageSingle(Activity activity, Intent data, MessageItem messageItem, boolean singleChat, int appid) {
        return MessageManager.forwardMessageSingle(activity, data, messageItem, singleChat, appid);
    }

    /**
     * Renders markdown through SpanUtils with the caller's image getter, style and listener.
     */
    @Override
    public Spanned fromMarkdown(String markdownText, TextView view, Html.ImageGetter imageGetter, MarkdownStyle config, MarkdownListener handler) {
        return SpanUtils.fromMarkdown(markdownText, view, imageGetter, config, handler);
    }

    @Override
    public CharSequence generateForwardMessageSummaryForMulti(List<MessageItem> items, boolean showConversationName) {
        return MessageItem.generateForwardMessageSummaryForMulti(items, showConversationName);
    }

    @Override
    public CharSequence generateForwardSingleMessageSummaryForMulti(long selfUserVid, MessageItem messageItem) {
        return MessageItem.getForwardSummary(selfUserVid, messageItem);
    }

    @Override
    public CharSequence generateSummary(WwRichmessage.LinkMessage linkmsg) {
        return MessageItem.generateSummary(linkmsg);
    }

    @Override
    public Class getAlbumPreviewActivityClass() {
        return AlbumPreviewActivity.class;
    }

    /**
     * Reads the app info bytes from the item. A null item throws NullPointerException.
     */
    @Override
    public byte[] getAppInfo(MessageItem messageItem) {
        return messageItem.getAppInfoBytes();
    }

    /**
     * The message is first resolved to its real message. If that yields null the result is null;
     * otherwise an item is built from the real message's info for selfUserVid.
     */
    @Override
    public MessageItem getAppointMessageItem(long selfUserVid, Message realMessage) {
        MessageItem messageItem = null;
        realMessage = MessageManager.getRealMessage(realMessage);
        if (realMessage != null) {
            messageItem = MessageItem.fromInfo(selfUserVid, realMessage.getInfo());
        }

        return messageItem;
    }

    @Override
    public Class getAvatarSelectAlbumActivityClass() {
        return AvatarSelectAlbumActivity.class;
    }

    /**
     * Returns the intent stored by backupIntent_ShowImageEngine in the same ImageDataManager
     * singleton.
     */
    @Override
    public Intent getBackUpIntent_ShowImageEngine() {
        return ImageDataManager.getInstance().getIntent();
    }

    @Override
    public WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId) {
        return BusinessUtils.getCachedOneCorpAppDetail(appId);
    }

    @Override
    public String getCanonicalName_EmergencyAppNotificationDetailFragment() {
        return EmergencyAppNotificationDetailFragment.class.getCanonicalName();
    }

    @Override
    public View getCollectionMultipleMessageView(Context context) {
        return new CollectionMultipleMessageView(context);
    }

    @Override
    public String getCompressVideoPath() {
        return MediaSelectManager.getCompressVideoPath();
    }

    /**
     * The conversation member list and user lookup come from the ConversationManager singleton,
     * which holds the current conversation set by setConversation.
     */
    @Override
    public List<WwConversation.ConvMember> getConversationMembers() {
        return ConversationManager.getInstance().getConversationMembers();
    }

    @Override
    public User getConversationUserById(long vid) {
        return ConversationManager.getInstance().getConversationUserById(vid);
    }

    @Override
    public void getCorpAppGroupList(OpenApiEngineKey.CorpAppDetailListCallback callback) {
        BusinessUtils.getCorpAppGroupList(callback);
    }

    @Override
    public int getCount_AddMemberShareMessageHelper() {
        return AddMemberShareManager.instance.getHelper().getCount();
    }

    @Override
    public Class getCustomAlbumActivityClass() {
        return CustomAlbumActivity.class;
    }

    @Override
    public CustomerConversation getCustomerConversationItem(ConversationID conversationID) {
        return InnerCustomerServiceManager.getInstance().getConversationItem(conversationID);
    }

    @Override
    public long getCustomerServiceId(MessageItem messageItem) {
        return messageItem.getCustomerServiceId();
    }

    @Override
    public Boolean getDebugForceReadState() {
        return MessageManager.debugForceReadState;
    }

    @Override
    public Boolean getDebugImageSizeLimitByExtName() {
        return MessageManager.imageSizeByExtName;
    }

    @Override
    public int getDefaultAppIconRes() {
        return BusinessUtils.getDefaultAppIconRes();
    }

    /*
     * Implements IMsg by delegating to the concrete message, conversation and UI classes. Many methods
     * cast MessageItem to a concrete subtype without checking. Those require the caller to
     * pass that subtype, or a ClassCastException is thrown. Where an instanceof guard exists, the
     * fallback value (null or "") is part of the contract.
     */

    @Override
    public Parcelable getDialogUtilParamsForCloudDisk(ConversationItem conversationItem, String FileName, String Time, String DownloadFrom, String NotifyStr, boolean isSender) {
        // With a null conversation an empty Param is returned: no photo entry and none of the file
        // fields below are set.
        Param param = new Param();

        if (conversationItem != null) {
            PhotoImageKeys keys = new PhotoImageKeys(conversationItem.getPhotoUrls(), conversationItem.isGroup(),
                    conversationItem.getDefaultPhotoResId());
            keys.setConversationID(conversationItem.getConversationId());
            keys.setDesc(conversationItem.getName());
            param.addPhotoImageKeys(keys);

            param.setFileName(FileName);
            param.setTime(Time);
            param.setDownloadFrom(DownloadFrom);
            param.setNotifyStr(NotifyStr);
            param.setSender(isSender);
        }

        return param;
    }

    /**
     * Same layout as the cloud-disk variant without the sender flag; a null conversation again
     * gives an empty Param.
     */
    @Override
    public Parcelable getDialogUtilParamsForDoc(ConversationItem conversationItem, String FileName, String Time, String DownloadFrom, String NotifyStr) {
        Param param = new Param();

        if (conversationItem != null) {
            PhotoImageKeys keys = new PhotoImageKeys(conversationItem.getPhotoUrls(), conversationItem.isGroup(),
                    conversationItem.getDefaultPhotoResId());
            keys.setConversationID(conversationItem.getConversationId());
            keys.setDesc(conversationItem.getName());
            param.addPhotoImageKeys(keys);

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

    /**
     * Unchecked cast: the item must be a DynamicExpressionItem.
     */
    @Override
    public EmojiInfo getEmojiInfo(MessageItem item) {
        return ((DynamicExpressionItem)item).getEmojiInfo();
    }

    @Override
    public WwRichmessage.EmotionMessage getEmotionMsg(MessageItem message) {
        return message.getEmotionMessage();
    }

    @Override
    public void getEnterpriseManageAppList(EnterpriseManageAppListCallback onLoadListener) {
        BusinessUtils.getEnterpriseManageAppList(onLoadListener);
    }

    @Override
    public ExpressionSpan getExpressionSpan(CharSequence text, int maxLine) {
        return EmojiUtil.getInstance().getExpressionSpan(text, maxLine);
    }

    @Override
    public byte[] getFakeCollectionMsgAppinfo(MessageItem item) {
        return item.getFakeCollectionMsgAppinfo();
    }

    @Override
    public long getFileEncryptSize(WwRichmessage.FileMessage fileMsg) {
        return MessageItem.getFileEncryptSize(fileMsg);
    }

    /**
     * A null message gives 0. A non-zero encryptSize wins; otherwise the plain size is used.
     * Example: encryptSize 0 with size 2048 gives 2048, and encryptSize 2064 gives 2064.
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
    public String getFileTypeStr(MessageItem messageItem) {
        return MessageItem.getFileTypeStr(messageItem);
    }

    @Override
    public int getFlag(MessageItem item) {
        return item.getFlag();
    }

    @Override
    public List<MessageItem> getForwardMessageItemList() {
        return ForwardCache.getInstance().getForwardMessageItemList();
    }

    @Override
    public List<Message> getForwardMessageList() {
        return ForwardCache.getInstance().getForwardMessageList();
    }

    /**
     * Items that are not forward items get an empty summary rather than null.
     */
    @Override
    public CharSequence getForwardMessageShareSummary(MessageItem message) {
        // isInstanceOfForwardMessage tests for RichTitleMessageItem, so the cast below is safe for
        // any item that passes.
        if (isInstanceOfForwardMessage(message)) {
            return ((RichTitleMessageItem) message).getShareSummary();
        }
        return "";
    }

    @Override
    public String getForwardMessageTitle(String filename, boolean isTitle) {
        return MessageItem.getForwardMessageTitle(filename, isTitle);
    }

    @Override
    public WwRichmessage.ForwardMessages getForwardMessages(MessageItem item) {
        // A null item gives null rather than an exception.
        if (item instanceof MessageItem) {
            return item.getForwardMessages();
        }
        return null;
    }

    @Override
    public ResourceBaseKey getForwardSummary(MessageItem messageItem) {
        return messageItem.getForwardSummary();
    }

    @Override
    public long getFromCorp(MessageItem item) {
        return item.getFromCorp();
    }

    /**
     * Only a MultipleMessageItem has a full summary. Every other item, including null, gives "".
     */
    @Override
    public String getFullInfoSummaryContent(MessageItem item) {
        if (item instanceof MultipleMessageItem) {
            return ((MultipleMessageItem)item).getFullInfoSummaryContent();
        }
        return "";
    }

    @Override
    public int getGroupAdminCountLimit() {
        return ConversationManager.getGroupAdminCountLimit();
    }

    @Override
    public long getGroupConversationCreatorId() {
        // Reads the creator id from the ConversationManager singleton, not from any conversation
        // passed in.
        return ConversationManager.getInstance().getCreatorId();
    }

    @Override
    public int getGroupMemberMaxLimit() {
        return ConversationManager.getInstance().getGroupMemberMaxLimit();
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
    public LocationDataItem getLocationDataItem(MessageItem message) {
        // Requires a LocationMessageItem. Compare getLocationMessage below, which accepts any item
        // and returns null for non-MessageItem.
        return ((LocationMessageItem)message).getLocationDataItem();
    }

    @Override
    public LocationDataItem getLocationMessage(MessageItem message) {
        // Non-MessageItem items return null without calling fromLocationMessage.
        if (message instanceof MessageItem) {
            return LocationDataItem.fromLocationMessage(message.getLocationMessage());
        }
        return null;
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getMailDocumentMessage(WwRichmessage.LinkMessage linkMsg){
        return DocMessageUtil.getMailDocumentMessage(linkMsg);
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
        // Reads the member count from the ConversationManager singleton.
        return ConversationManager.getInstance().getMemberNumber();
    }

    @Override
    public String getMergeForwardMessageName(long conversationId) {
        return MessageManager.getMergeForwardMessageName(conversationId);
    }

    @Override
    public Message getMessage(MessageItem item) {
        return item.getMessage();
    }

    @Override
    public MessageNano getMessageEntity(MessageItem item) {
        return item.getMessageEntity();
    }

    @Override
    public WwMessage.MessageExtras getMessageExtra(MessageItem item) {
        return item.getMessageExtras();
    }

    @Override
    public long getMessageId(Message message) {
        return MessageItem.getMessageId(message);
    }

    @Override
    public long getMessageId(WwMessage.Message message) {
        return MessageItem.getMessageId(message);
    }

    @Override
    public WwMessage.Message getMessageInfo(MessageItem messageItem) {
        // Returns null for a null item.
        if (messageItem instanceof MessageItem) {
            return messageItem.getMessageInfo();
        }
        return null;
    }

    @Override
    public MessageItem getMessageItem(long conversationId, long localId) {
        return MessageManager.getInstance().getMessageItem(conversationId, localId);
    }

    @Override
    public MessageItem getMessageItem(long conversationId, long seq, int clientId) {
        return MessageManager.getInstance().getMessageItem(conversationId, seq, clientId);
    }

    @Override
    public MessageItem getMessageItem(long conversationId, long localId, long remoteId, int clientId) {
        return MessageManager.getInstance().getMessageItem(conversationId, localId, remoteId, clientId);
    }

    /**
     * Appends into the caller's list. A null list, or an item that is not a MultipleMessageItem,
     * leaves the list unchanged.
     */
    @Override
    public void getMessageItemList(MessageItem item, List<MessageItem> messageList) {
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
        return MessageItem.getMessageRemoteId(message);
    }

    @Override
    public long getMessageRemoteId(WwMessage.Message message) {
        return MessageItem.getMessageRemoteId(message);
    }

    @Override
    public void getOneCorpAppDetailByAppId(long corpId, OpenApiEngineKey.CorpAppDetailCallback detailListener) {
        BusinessUtils.getOneCorpAppDetailByAppId(corpId, detailListener);
    }

    @Override
    public WwRichmessage.LocationMessage getPbLocationMessage(MessageItem messageItem) {
        // Returns null for a null item.
        if (messageItem instanceof MessageItem) {
            return messageItem.getLocationMessage();
        }
        return null;
    }

    @Override
    public WwRichmessage.VideoMessage getPbVideoMessage(MessageItem message) {
        // Returns null for a null item.
        if (message instanceof MessageItem) {
            return message.getVideoMessage();
        }
        return null;
    }

    @Override
    public String getPstnCardNoticeDescription(WwMessage.Message message) {
        return MessageItem.getPstnCardNoticeDescription(message);
    }

    /**
     * Raw cast of the selection list to List<MessageItem>; element types are not checked.
     */
    @Override
    public List<MessageItem> getSelectMessageItemList_MessageListSelectActivity() {
        return (List) MessageListSelectActivity.getSelectMessageItemList();
    }

    /**
     * Passes null to getSelectType.
     */
    @Override
    public AddMemberShareMessageHelperDefine.SelectType getSelectType_AddMemberShareMessageHelper() {
        return AddMemberShareManager.INSTANCE.getMessageHelper().getSelectType(null);
    }

    @Override
    public Collection<Long> getSelfInnerCustomerServiceIds() {
        return InnerCustomerServiceManager.getInstance().getSelfInnerCustomerServiceIds();
    }

    @Override
    public long getSendTime(MessageItem msg) {
        return msg.getSendTime();
    }

    @Override
    public long getSeqence(MessageItem item) {
        return item.getSequence();
    }

    @Override
    public long getShareWechatFileSizeLimit() {
        return VideoDownloader.getShareWechatFileSizeLimit();
    }

    @Override
    public List<MessageItem> getSortedList_AddMemberShareMessageHelper() {
        // The helper's sorted list is cast to List. Elements are not checked against
        // MessageItem.
        return (List) CollectionUtil.cast(AddMemberShareManager.INSTANCE.getMessageHelper().getSortedList(), List.class);
    }

    /**
     * Passes all nine arguments to MessageListActivity.getStartIntent in the same order.
     */
    @Override
    public Intent getStartIntent(long conversationID, long targetSeq, long firstHighlightRemoteID, Message selectedMessage, boolean fromSearch, boolean shouldShowInputMethod, boolean fromShareUrl, int maxJumpTypeForOrgAdmin, boolean needHideShowEnterprisePointsDialog) {
        return MessageListActivity.getStartIntent(conversationID, targetSeq, firstHighlightRemoteID, selectedMessage, fromSearch, shouldShowInputMethod, fromShareUrl, maxJumpTypeForOrgAdmin, needHideShowEnterprisePointsDialog);
    }

    @Override
    public Intent getStartIntent_MessageListActivity(long conversationID) {
        return MessageListActivity.createConversationIntent(conversationID);
    }

    @Override
    public int getStatus(MessageItem item) {
        return item.getStatus();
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
    public MessageItem getSubMessageItem(long conversationId, long multipleMessageItemLocalId, long seq) {
        return MultipleMessageItem.getSubMessageItem(conversationId, multipleMessageItemLocalId, seq);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMsg){
        return DocMessageUtil.getTcnt2DocumentMessage(linkMsg);
    }

    @Override
    public WwRichmessage.TcntDocumentMessage getTcntDocumentMessage(WwRichmessage.LinkMessage linkMsg){
        return AppBrandUtil.getTcntDocumentMessage(linkMsg);
    }

    @Override
    public String getTempCompressImg(String imgPath, int maxByte, boolean isUpload, int id) {
        return MediaSelectManager.getTempCompressImg(imgPath, maxByte, isUpload, id);
    }

    /**
     * Returns the temp item that setTempMessageItem stores through MessageManager.addTempMessage.
     */
    @Override
    public MessageItem getTempMessageItem() {
        return MessageManager.getTempMessageItem();
    }

    @Override
    public String getTextWatermark() {
        return IEnterpriseMgr.get().getTextWatermark();
    }

    @Override
    public String getTimeDesc(MessageItem message) {
        return message.getTimeDesc();
    }

    @Override
    public String getVideoDurationDesc(MessageItem item) {
        // Non-MessageItem items get an empty duration text instead of null.
        if (item instanceof MessageItem) {
            return item.getVideoDurationDesc();
        }
        return "";
    }

    @Override
    public String[] getVideoMsgLocalPath(WwRichmessage.VideoMessage vmsg, int version) {
        return MessageManager.getVideoMsgLocalPath(vmsg, version);
    }

    @Override
    public String getVideoName(String path) {
        return MessageItem.getVideoName(path);
    }

    /**
     * The thumbnail path also depends on the current vid from IAccount, so the same URL and file
     * id can map to different paths for different accounts.
     */
    @Override
    public String getVideoThumbnailPath(String url, String fileId) {
        return MediaKeyUtil.getVideoThumbnailPath(url, fileId, IAccount.get().getVid());
    }

    @Override
    public WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage msg){
        return AppBrandUtil.getWeAppMessage(msg);
    }

    @Override
    public WwRichmessage.WeAppMessage getWeAppMessage(MessageItem messageItem){
        // Only a MessageItem whose entity is a LinkMessage is converted. Every other item,
        // including null, gives null.
        if (messageItem instanceof MessageItem) {
            MessageItem tempMessageItem =  messageItem;
            if (tempMessageItem.getMessageEntity() instanceof WwRichmessage.LinkMessage) {
                return getWeAppMessage((WwRichmessage.LinkMessage) tempMessageItem.getMessageEntity());
            }
        }
        return null;
    }

    /**
     * The four Wechat image getters that follow return "" for any item that is not a
     * WechatImageMessageItem, including null.
     */
    @Override
    public String getWechatAuthKey(MessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getAuthKey();
        }
        return "";
    }

    @Override
    public String getWechatCdnLdPicAeskey(MessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getCdnLdPicAesKey();
        }
        return "";
    }

    @Override
    public String getWechatCdnLdPicMd5(MessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getCdnLdPicMd5();
        }
        return "";
    }

    @Override
    public String getWechatCdnLdPicUrl(MessageItem messageItem) {
        if (isInstanceOfWechatImageMessageItem(messageItem)) {
            return ((WechatImageMessageItem) messageItem).getCdnLdPicUrl();
        }
        return "";
    }

    /**
     * Follows the same rule as getWechatAuthKey: an item that is not a WechatImageMessageItem
     * gives "".
     */
    @Override
    public String getWechatImageMessageItemAuthKey(MessageItem item) {
        String authKey = "";
        if (item instanceof WechatImageMessageItem) {
            authKey = ((WechatImageMessageItem) ResourceUtil.cast(item)).getAuthKey();
        }
        return authKey;
    }

    /**
     * The video key getters cast through ResourceUtil.cast and treat a null result as missing,
     * returning null, or "" for the md5.
     */
    @Override
    public byte[] getWechatVideoAuthKey(MessageItem item) {
        WechatVideoMessageItem videoItem = (WechatVideoMessageItem) ResourceUtil.cast(item);
        byte[] bytes = null;
        if (videoItem != null) {
            bytes =  videoItem.getAuthKey();
        }
        return bytes;
    }

    @Override
    public byte[] getWechatVideoPreviewImgAesKey(MessageItem item) {
        WechatVideoMessageItem videoItem = (WechatVideoMessageItem) ResourceUtil.cast(item);
        byte[] bytes = null;
        if (videoItem != null) {
            bytes =  videoItem.getPreviewImgAesKey();
        }
        return bytes;
    }

    @Override
    public String getWechatVideoPreviewMd5(MessageItem item) {
        WechatVideoMessageItem videoItem = (WechatVideoMessageItem) ResourceUtil.cast(item);
        String md5 = "";
        if (videoItem != null) {
            md5 =  videoItem.getPreviewMd5();
        }
        return md5;
    }

    /**
     * Unlike the getters above there is no null check, so a null result from the cast throws
     * NullPointerException.
     */
    @Override
    public String getWechatVideoUrl(MessageItem item) {
        return ((WechatVideoMessageItem) ResourceUtil.cast(item)).getVideoUrl();
    }

    /**
     * Returns the literal extra key string, so callers do not need the camera activity class to
     * read the result.
     */
    @Override
    public String get_CustomCameraActivity_ResultExtra_EXTRA_VIDEO_URL() {
        return "extra_video_url";
    }

    /**
     * Forward depth 3. This is the same value that trimForwardMessage(ForwardMessages) passes to
     * MessageManager.
     */
    @Override
    public int get_FORWARD_DEEPTH() {
        return 3;
    }

    @Override
    public String get_JumpEmptyActivity_JUMP_EXTRA_AUTO_FINISH() {
        return "jump_extra_auto_finish";
    }

    @Override
    public int get_LARGE_VERTIAL_MARGIIN() {
        return ClockReachedNavigator.LARGE_VERTICAL_MARGIN;
    }

    /**
     * Event code 3 and the topic "MessageListToolPanel" are fixed values returned as is.
     */
    @Override
    public int get_ToolPanelFloatingHelper_eventCodePreBackToMsg() {
        return 3;
    }

    @Override
    public String get_ToolPanelFloatingHelper_eventTopic() {
        return "MessageListToolPanel";
    }

    /**
     * Returns a dimension resource id, not pixels; callers resolve it to a size themselves.
     */
    @Override
    public int get_message_item_image_content_max_width_ResId() {
        return 2131166517;
    }

    /**
     * Goes through IMsg.get() rather than this, so whichever implementation is registered does the
     * conversion. File data is stored under type 4 first, then image data under type 2; both lists
     * come from the same forward messages.
     */
    @Override
    public void globalUpdateImageDataList(List<WwRichmessage.ForwardMessage> messages, int maxJumpTypeWhenOrgAdmin) {
        List files = IMsg.get().revertForwardMessageToShowImageDataFile(ResourceUtil.castList(messages), maxJumpTypeWhenOrgAdmin);
        IMsg.get().updateImageDataList(files, 4);
        List images = IMsg.get().revertForwardMessageToShowImageDataImage(ResourceUtil.castList(messages), maxJumpTypeWhenOrgAdmin);
        IMsg.get().updateImageDataList(images, 2);
    }

    /**
     * isValid is passed to start on its own, next to the param with the conversation id, robot
     * profile and scene type.
     */
    @Override
    public void goGroupRobotDetail(Context context, long conversationId, Common.RobotProfile robotProfile, int sceneType, int isValid) {
        GroupRobotDetailActivity.Param param = new GroupRobotDetailActivity.Param();
        param.conversationId = conversationId;
        param.robotProfile = robotProfile;
        param.sceneType = sceneType;
        GroupRobotDetailActivity.start(context, isValid, param);
    }

    /**
     * Name-card picker with no camera and no mark, with a no-network tip. customerServiceManagerId
     * is stored as scan_busicard_from_type.
     */
    @Override
    public void goNameCardAlbumPage(Activity activity, int customerServiceManagerId) {
        Intent intent = NameCardAlbumActivity.createIntent(activity, ResourceUtil.getString(2131823994), null, 1, false, 2, false, 4);
        intent.putExtra("extra_key_has_camera", false);
        intent.putExtra("extra_key_has_mark", false);
        intent.putExtra("extra_key_no_network_tips", ResourceUtil.getString(2131830537));
        intent.putExtra("scan_busicard_from_type", customerServiceManagerId);
        ResourceUtil.startActivity(activity, intent);
    }


    @Override
    public void handleConvOpen(SuperFragment fragment, ConversationItem conversationItem, Message message, boolean locateMessage) {
        ConversationListFragment.openConversation(fragment, ConversationItemHelper.getConversation(conversationItem), message, locateMessage);
    }

    /**
     * Builds the share confirmation for content shared in from outside and reports whether it was
     * shown. Recipients are gathered as conversations (type 3) and de-duplicated users (type 1),
     * and the dialog message depends on shareParam.type. The dialog is shown only after
     * check_MessageForwardHelper reports 0. Returns false when no recipient produced a photo
     * entry.
     */
    @Override
    public boolean handleThirdShareSelectConfirmNew(final Activity activity, Object shareObject, Object[] contactObjects, int displayMode, final ShareResultCallback callback) {
        // Both casts are unchecked: shareObject must be a LaunchShare.SharedItem and
        // contactObjects an IContactItem[].
        LaunchShare.SharedItem shareParam = (LaunchShare.SharedItem) shareObject;
        IContactItem[] contactItems = (IContactItem[]) contactObjects;
        final CommonDialogUtil.Param dialogParam = new CommonDialogUtil.Param();
        dialogParam.setTitle(ResourceUtil.getString(2131834335));
        dialogParam.setConfirmText(ResourceUtil.getString(2131823716));
        dialogParam.setCancelText(ResourceUtil.getString(2131823715));
        ArrayList<CommonDialogUtil.Param.PhotoImageKeys> photoKeys = new ArrayList();
        CommonDialogUtil.Param.PhotoImageKeys img = new CommonDialogUtil.Param.PhotoImageKeys();
        StringBuilder stringBuilder = new StringBuilder();
        // The HashSet removes duplicate users by User equality, so the same user selected twice
        // gives one entry. Iterating over the set does not follow the selection order.
        HashSet<User> users = new HashSet();
        HashSet conversations = new HashSet();
        // Null slots in the array are skipped by the check inside the loop.
        int count = contactItems.length;
        for (int index = 0; index < count; index++) {
            IContactItem contactItem = contactItems[index];
            if (contactItem != null)
                switch (contactItem.getType()) {
                    default:
                        break;
                    case 3:
                        // Conversation entries are added in selection order. The conversation
                        // object is collected only when it is non-null.
                        if (contactItem.getRawData() != null && contactItem.getRawData() instanceof ConversationItem) {
                            ConversationItem conversationItem = (ConversationItem) contactItem.getRawData();
                            CommonDialogUtil.Param.PhotoImageKeys photoImageKeys = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrls(), conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
                            photoImageKeys.setDesc(conversationItem.getName());
                            photoKeys.add(photoImageKeys);
                            if (conversationItem.getConversation() != null)
                                conversations.add(conversationItem.getConversation());
                        }
                        break;
                    case 1:
                        if (contactItem.getUser() != null)
                            users.add(contactItem.getUser());
                        break;
                }
        }
        // With displayMode 0 or -1, all users are merged into the shared img entry with a joined
        // name list. Any other mode gives each user its own entry.
        if (!ResourceUtil.isEmpty(users))
            if (displayMode != 0 && displayMode != -1) {
                for (User user : users) {
                    CommonDialogUtil.Param.PhotoImageKeys photoImageKeys = new CommonDialogUtil.Param.PhotoImageKeys();
                    photoImageKeys.addKey(new ResourceKey(7, user.getHeadUrl()), false);
                    photoImageKeys.setDesc(user.getName());
                    photoKeys.add(photoImageKeys);
                }
            } else {
                // all users share one photo entry; their names are joined with a separator
                for (User user : users) {
                    img.addKey(new ResourceKey(7, user.getHeadUrl()), true);
                    if (!TextUtils.isEmpty(user.getName())) {
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(ResourceUtil.getString(2131823799));
                        stringBuilder.append(user.getName());
                    }
                }
            }
        // img is added only when at least one user put a key into it, and always after the
        // conversation entries.
        if (img.getSize() > 0) {
            img.setDesc(stringBuilder.toString());
            photoKeys.add(img);
        }
        if (ResourceUtil.isEmpty(photoKeys))
            return false;
        dialogParam.addAllPhotoImageKeys(photoKeys);
        // The message depends on the share type. Type 1 formats text; 2, 4, 5 and 7 prefix a name
        // or title; 3 builds a file resource key; 6 joins chat briefs; 8 writes bytes to a temp
        // file. Unknown types set no message.
        switch (shareParam.type) {
            case 1: {
                TextParam textParam = new TextParam();
                // Expressions in the shared text are formatted first, and the formatted text
                // becomes the dialog message.
                textParam.text = EmojiUtil.formatExpressionText(shareParam.text);
                dialogParam.setMessage(textParam.text);
                break;
            }
            case 2: {
                TextParam textParam = new TextParam();
                String fileName;
                // The description wins over the file name. The prefix is added only if the name
                // does not already start with it: with prefix P, the name "Pa" stays "Pa" and "a"
                // becomes "Pa".
                if (TextUtils.isEmpty(shareParam.mDesc)) {
                    fileName = FileUtil.getFileName(shareParam.filePath);
                } else {
                    fileName = shareParam.mDesc;
                }
                textParam.text = ResourceUtil.getString(2131824544);
                if (fileName != null && fileName.startsWith(textParam.text.toString())) {
                    textParam.text = fileName;
                } else {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(textParam.text.toString());
                    textBuilder.append(fileName);
                    textParam.text = textBuilder.toString();
                }
                dialogParam.setMessage(textParam.text);
                break;
            }
            case 3: {
                StringBuilder countBuilder = new StringBuilder("\u037c\u01ac");
                if (shareParam.files.size() > 1) {
                    countBuilder.append("(");
                    countBuilder.append(shareParam.files.size());
                    countBuilder.append(")");
                }
                FileShareParam fileShareParam = new FileShareParam();
                fileShareParam.filePath = shareParam.filePath;
                fileShareParam.fileid = shareParam.fileId;
                fileShareParam.fileUrl = shareParam.fileUrl;
                fileShareParam.fileMd5 = shareParam.fileMd5;
                fileShareParam.filesize = shareParam.mFileSize;
                fileShareParam.fileEncryptSize = shareParam.mFileEncryptSize;
                fileShareParam.aeskey = shareParam.mAesKey;
                fileShareParam.encryptKey = shareParam.mEncryptKey;
                fileShareParam.randomKey = shareParam.mRandomKey;
                fileShareParam.sessionId = shareParam.mSessionId;
                long fileSize;
                // A stored size below 1 falls back to the size of the file on disk.
                if (shareParam.mFileSize < 1L) {
                    fileSize = FileUtil.getFileSize(shareParam.filePath);
                } else {
                    fileSize = shareParam.mFileSize;
                }
                fileShareParam.fileSizeDesc = FileUtil.formatSize(fileSize);
                fileShareParam.titleStr = FileUtil.getFileName(shareParam.filePath);
                if (!TextUtils.isEmpty(fileShareParam.fileid))
                    fileShareParam.type = shareParam.fileType;
                ResourceKey resourceKey = new ResourceKey();
                resourceKey.mPath = fileShareParam.filePath;
                resourceKey.mValue = fileShareParam.fileid;
                resourceKey.mSize = fileShareParam.fileEncryptSize;
                resourceKey.mAesKey = fileShareParam.aeskey;
                resourceKey.mEncryptKey = fileShareParam.encryptKey;
                resourceKey.mRandomKey = fileShareParam.randomKey;
                resourceKey.mSessionId = fileShareParam.sessionId;
                // Without a file id the key has resource type 7 and the local path. With a file
                // id, the share's own file type is used.
                if (TextUtils.isEmpty(fileShareParam.fileid)) {
                    resourceKey.mResourceType = 7;
                } else {
                    resourceKey.mResourceType = shareParam.fileType;
                }
                dialogParam.setResourceKey(resourceKey);
                break;
            }
            case 4: {
                TextParam textParam = new TextParam();
                String fileName;
                if (TextUtils.isEmpty(shareParam.mDesc)) {
                    fileName = FileUtil.getFileName(shareParam.filePath);
                } else {
                    fileName = shareParam.mDesc;
                }
                textParam.text = ResourceUtil.getString(2131824514);
                if (fileName != null && fileName.startsWith(textParam.text.toString())) {
                    textParam.text = fileName;
                } else {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(textParam.text.toString());
                    textBuilder.append(fileName);
                    textParam.text = textBuilder.toString();
                }
                // The size line is appended when it can be computed. Any failure leaves the
                // message as the prefixed name.
                StringBuilder contentBuilder = new StringBuilder(textParam.text);
                try {
                    contentBuilder.append(ResourceUtil.getString(2131832020, new Object[]{FileUtil.getFileSizeDesc(FileUtil.getFileSize(shareParam.filePath))}));
                } catch (Throwable throwable) {
                }
                dialogParam.setMessage(contentBuilder.toString());
                break;
            }
            case 5: {
                TextParam textParam = new TextParam();
                String title = shareParam.mTitle;
                // Same prefix rule as types 2 and 4, applied to the title instead of a file name.
                textParam.text = ResourceUtil.getString(2131824525);
                if (title != null && title.startsWith(textParam.text.toString())) {
                    textParam.text = title;
                } else {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(textParam.text.toString());
                    textBuilder.append(title);
                    textParam.text = textBuilder.toString();
                }
                dialogParam.setMessage(textParam.text);
                break;
            }
            case 6: {
                ChatBriefParam chatBriefParam = new ChatBriefParam();
                String title = shareParam.mTitle;
                String prefix = ResourceUtil.getString(2131824538);
                String prefixed;
                if (title != null && title.startsWith(prefix)) {
                    prefixed = prefix;
                } else {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(prefix);
                    textBuilder.append(title);
                    prefixed = textBuilder.toString();
                }
                String briefTitle = prefixed;
                // The title is made to end with a fixed suffix resource, which is appended only
                // when missing.
                if (!prefixed.endsWith(ResourceUtil.getString(2131823791))) {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(prefixed);
                    textBuilder.append(ResourceUtil.getString(2131823791));
                    briefTitle = textBuilder.toString();
                }
                // Without forward messages, briefs stays unset and the message below ends up
                // empty.
                if (shareParam.forwardMessages != null)
                    chatBriefParam.briefs = ICollectionFile.get().getChatBriefString(shareParam.forwardMessages.toArray(new WwRichmessage.ForwardMessage[0]), null, briefTitle, true);
                CharSequence content = "";
                // Non-empty briefs are joined with StringUtil.getSeparator(), and empty ones are
                // skipped. A null array gives an empty message.
                for (int index = 0; index < ((chatBriefParam.briefs == null) ? 0 : chatBriefParam.briefs.length); index++) {
                    CharSequence brief = chatBriefParam.briefs[index];
                    CharSequence joined = content;
                    if (!TextUtils.isEmpty(brief))
                        if (TextUtils.isEmpty(content)) {
                            joined = TextUtils.concat(new CharSequence[]{brief});
                        } else {
                            joined = TextUtils.concat(new CharSequence[]{content, StringUtil.getSeparator(), brief});
                        }
                    content = joined;
                }
                dialogParam.setMessage(content);
                break;
            }
            case 7: {
                TextParam textParam = new TextParam();
                String title = shareParam.mTitle;
                textParam.text = ResourceUtil.getString(2131824526);
                if (title != null && title.startsWith(textParam.text.toString())) {
                    textParam.text = title;
                } else {
                    StringBuilder textBuilder = new StringBuilder();
                    textBuilder.append(textParam.text.toString());
                    textBuilder.append(title);
                    textParam.text = textBuilder.toString();
                }
                dialogParam.setMessage(textParam.text);
                break;
            }
            case 8: {
                byte[] fileBytes = shareParam.fileBytes;
                // The bytes are written to a temp download path for "wxatemp" and referenced as a
                // type 7 resource.
                String tempPath = FilePathUtil.getTempDownloadFilePath("wxatemp");
                FileUtil.writeFile(tempPath, fileBytes);
                ResourceKey resourceKey = new ResourceKey();
                resourceKey.mPath = tempPath;
                resourceKey.mResourceType = 7;
                dialogParam.setResourceKey(resourceKey);
                break;
            }
            default:
                break;
        }
        // Failures here are logged and do not stop the share.
        try {
            ILaunch.get().shareContent2Conversation(activity, 0L, true);
        } catch (Throwable throwable) {
            Logger.d(TAG, new Object[]{"handleThirdShareSelectConfirmNew shareContent2Conversation", throwable});
        }
        // The dialog waits for check_MessageForwardHelper with merge turned off; a resultCode of 0
        // shows it.
        check_MessageForwardHelper(activity, users, conversations, false, new MessageForwardCallback() {
            public void onResult(int resultCode, MessageForwardResult result) {
                if (resultCode == 0)
                    ForwardDialogUtil.show(activity, dialogParam, new ForwardCallback() {
                        public void onDialogButtonClick(ForwardResultData event) {
                            if (callback != null) {
                                boolean confirmed;
                                // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive
                                // button counts as confirmed. The event is passed on either way.
                                if (-1 == event.which) {
                                    confirmed = true;
                                } else {
                                    confirmed = false;
                                }
                                callback.onResult(confirmed, event);
                            }
                        }
                    });
            }
        });
        return true;
    }

    @Override
    public boolean hasChanged_AddMemberShareMessageHelper() {
        return AddMemberShareManager.instance.getShareMessageHelper().hasChanged();
    }

    @Override
    public boolean hasCreatedConversationContainWechat() {
        return VideoDownloader.hasCreatedConversationContainWechat();
    }

    /**
     * True for the seven item types that get content in
     * setDetial_EnterpriseCustomerMassMessageDetialHeaderView's image, link or foldable branches.
     * Rich text items and every other type give false.
     */
    @Override
    public boolean hasDetail_EnterpriseCustomerMassMessageDetialHeaderView(MessageItem messagePayload) {
        boolean bool;
        if (messagePayload instanceof LinkMessageItem || messagePayload instanceof ImageMessageItem || messagePayload instanceof VideoMessageItem || messagePayload instanceof LocationMessageItem || messagePayload instanceof FileMessageItem || messagePayload instanceof DynamicExpressionItem || messagePayload instanceof RichTitleMessageItem) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public boolean hasReceiption(MessageItem messagePayload) {
        // Throws ClassCastException for any payload that is not a MessageItem.
        return messagePayload.hasReceipt();
    }

    @Override
    public void hideFloatingView_ToolPanelFloatingHelper(boolean hide) {
        ToolPanelManager.instance.getFloatingHelper().hideFloatingView(hide);
    }

    /**
     * Passes null as the third argument to loadImage, along with the view, URL and callback.
     */
    @Override
    public void imageAsyncLoad(ImageView imageView, String url, ImageLoadCallback loadCallback) {
        ImageLoader.loadImage(imageView, url, null, loadCallback);
    }

    @Override
    public boolean inTaskList(int taskId) {
        return ActivityTaskManager.instance.inTaskList(taskId);
    }

    /**
     * The init and new methods from here on only construct concrete classes behind interface
     * types, so callers never reference those classes.
     */
    @Override
    public AlbumPagerAdapter initAlbumViewPagerAdapter(Activity activity, ArrayList<ImageMediaData> mediaItems) {
        return new AlbumPagerAdapter(activity, mediaItems);
    }

    @Override
    public CommonMemberGridAdapter initCommonMemberGridAdapter(Activity activity) {
        return new CommonMemberGridAdapterImpl(activity);
    }

    @Override
    public DebugHelperProxy.DebugHelper initDebugHelperProxyImpl() {
        return new DebugHelperProxyImpl();
    }

    @Override
    public SuperFragment initDebugMessageListItemViewFragment() {
        return new DebugMessageListItemViewFragment();
    }

    @Override
    public InnerCustomerServiceItem initInnerCustomerServiceContactItem(UserAbstract userAbstract) {
        return new InnerCustomerServiceItem(userAbstract);
    }

    @Override
    public MailRecvListAdapter initMailRecvListAdapter(Context context, long mailId) {
        return new MailRecvListAdapterImpl(context, mailId);
    }

    @Override
    public ShowImageData initMessageItemShowImageData(MessageItem messagePayload, int width, int height) {
        // The payload must be a MessageItem, or the cast throws before the show data is built.
        return new MessageShowImageData(messagePayload, width, height);
    }

    @Override
    public View initMessageListAnnouncementItemView(Context context) {
        return new MessageListAnnouncementItemView(context);
    }

    @Override
    public View initMessageListDynamicExpressionContentView(Context context) {
        return new MessageListDynamicExpressionContentView(context);
    }

    @Override
    public View initMessageListFileView(Context context) {
        return new MessageListFileView(context);
    }

    @Override
    public View initMessageListIncomingTextItemView(Context context) {
        return new MessageListIncomingTextItemView(context);
    }

    @Override
    public View initMessageListInfoItemView(Context context) {
        return new MessageListInfoItemView(context);
    }

    @Override
    public View initMessageListLinkContentItemView(Context context) {
        return new MessageListLinkContentItemView(context);
    }

    @Override
    public View initMessageListReferenceContentView(Context context) {
        return new MessageListReferenceContentView(context);
    }

    @Override
    public View initMessageListSimpleAppAdminIncomingItemView(Context context) {
        return new MessageListSimpleAppAdminIncomingItemView(context);
    }

    @Override
    public MessageItem initMsgItem() {
        return new MessageItem();
    }

    @Override
    public ShowImageData initPathShowImageData(String path, long conversationId, long messageId, long remoteId, long sendTime, int type) {
        return new LocalShowImageData(path, conversationId, messageId, remoteId, sendTime, type);
    }

    @Override
    public ResourceBaseKey initResourceKey(int type, CharSequence value) {
        return new ResourceKey(type, value);
    }

    @Override
    public ResourceBaseKey initResourceKey(Mail mail, int type) {
        return new ResourceKey(mail, type);
    }

    @Override
    public SuperFragment initSettingFontSizeFragment() {
        return new SettingFontSizeFragment();
    }

    @Override
    public MessageLinkClickListener initSimpleOnMessageLinkClickListener(Activity activity) {
        return new ActivityLinkHandler(activity);
    }

    /**
     * Returns a new ConversationInfo typed as TempConversation.
     */
    @Override
    public TempConversation initUserAbstract() {
        return new ConversationInfo();
    }

    @Override
    public ShowImageData initVideoMessageShowImageData(WwRichmessage.VideoMessage videoMessage, int width, int height) {
        return new CollectionVideoItem(videoMessage, width, height);
    }

    @Override
    public boolean initWXVideoSoLib() {
        return SightVideoLoader.initSoLib();
    }


    /**
     * Builds the interflow debug folder. Each item either toggles a flag or shows current values
     * in a dialog or a toast.
     */
    @Override
    public Object initWeDebugItem() {
        return FolderDebugItemFactory.createFolderDebugItem("微信互通相关",
                new DebugItem[]{
                        ClickDebugItemFactory.createClickDebugItem("群互通功能开关",
                                new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        ChooserDialogConfig chooserDialogConfig = new ChooserDialogConfig();
                                        List<ListItem> itemList = new ArrayList<>();
                                        int checkedIndex = 0;
                                        itemList.add(new ListItem("跟随云端配置", 0));
                                        itemList.add(new ListItem("开启", 1));
                                        itemList.add(new ListItem("关闭", 2));
                                        itemList.add(new ListItem("重置默认", 3));
                                        // The dialog preselects index 1 when the group switch is
                                        // on and index 2 when it is off; 0 and 3 are never
                                        // preselected.
                                        checkedIndex = ContactService.IsWechatGroupEnabled() ? 1 : 2;
                                        DialogUtil.show(activity, "功能启用", itemList,
                                                false,
                                                checkedIndex, 2131233696, new ListItemClickListener() {
                                                    @Override
                                                    public void onListItemClick(ListItem listItem) {
                                                        // Choice 0 follows the server config, 1 and 2 force
                                                        // on and off, and 3 clears the local value. The
                                                        // toast that follows shows the resulting state plus
                                                        // the corp verification state.
                                                        switch (listItem.index) {
                                                            case 0:
                                                                ContactService.SetWechatGroupEnabledServerConfig();
                                                                break;
                                                            case 1:
                                                                ContactService.SetWechatGroupEnabled(true);
                                                                break;
                                                            case 2:
                                                                ContactService.SetWechatGroupEnabled(false);
                                                                break;
                                                            case 3:
                                                                ContactService.ClearWechatGroupEnabled();
                                                            default:
                                                                break;
                                                        }
                                                        String switchState = ContactService.IsWechatGroupEnabled() ? "开启" : "关闭";
                                                        ToastUtil.showLongToast(switchState + "(" + ((IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow() ? "企业已验证" : "企业未验证") + ")"));

                                                        // Cache clearing and the conversation refresh wait
                                                        // until this thread's queue is idle. Returning false
                                                        // removes the idle handler after a single run.
                                                        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                                                            @Override
                                                            public boolean queueIdle() {
                                                                MessageManager.getInstance().clearCache();
                                                                ConversationManager.getInstance().debugRefreshAllConversation();
                                                                return false;
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem("查看后台开关",
                                new ClickDebugItemFactory.IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        // Shows three read-only status lines; the click handler
                                        // does nothing.
                                        String open_canShowWechatContact = "微信互通功能：" + (IEnterpriseMgr$_CC.get().canShowWechatContact() ? "【已开启】" : "【已关闭】");
                                        String open_newWwwxRoomOpen = "微信群聊功能：" + (IEnterpriseMgr$_CC.get().getSystemInfo("new_wwwx_room_open") > 0 ? "【已开启】" : "【已关闭】");
                                        String isAllowRadicalMode = "激进模式开关：" + (ContactService.getService().IsAllowRadicalMode() ? "【已开启】" : "【已关闭】");
                                        DialogUtil.show(activity, null, ResourceUtil.toList(new String[]{open_canShowWechatContact, open_newWwwxRoomOpen, isAllowRadicalMode}), true,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                });
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("外部群各种人数限制(关闭使用云端配置)", DebugHelperProxy.DebugFlag.externalGroupMemberLimit,
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        StringBuilder contentSb = new StringBuilder();
                                        // The flag is set before the limits are read and shown in
                                        // the dialog.
                                        DebugHelperProxy.DebugFlag.externalGroupMemberLimit = newValue;
                                        contentSb.append("外部群创建人数限制：");
                                        contentSb.append(ConversationManager.getCreateExternalGroupMemberLimit());
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部群一次性加群人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupAddMemberOnceLimit());
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部群入群触发邀请的人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupInviteMemberLimit());
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部群总人数人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupMemberLimit());
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部群二维码人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupQrCodeInviteMemberLimit());
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部群可管理(修改名称)人数限制：");
                                        contentSb.append(ConversationManager.getExternalGroupManageLimit());

                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append((IEnterprise$_CC.get().isBigWechatInterflowEnterprise() ? "是" : "不是") + "大互通企业 外部互通群创建人数限制：");
                                        contentSb.append(ConversationManager.getCreateWechatInterflowGroupMemberCountThreshold());
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部互通群人数限制：");
                                        contentSb.append(ConversationManager.getWechatInterflowGroupMemberCountThreshold(null));
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部互通群触发邀请限制：");
                                        contentSb.append(ConversationManager.getWechatInterflowGroupInviteThreshold(null));
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部CRM互通群人数限制：");
                                        contentSb.append(ConversationManager.getCrmGroupMemberLimit(false));
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部CRM互通C群人数限制：");
                                        contentSb.append(ConversationManager.getCrmGroupCMemberLimit(false));
                                        contentSb.append(StringUtil.newLine());
                                        contentSb.append("外部CRM互通群触发邀请限制：");
                                        contentSb.append(ConversationManager.getCrmGroupInviteLimit());
                                        contentSb.append(StringUtil.newLine());

                                        DialogUtil.show(activity, null, contentSb, ResourceUtil.getString(2131823994), null);
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("关系链拓展激进方案开关", VideoDownloader.isWechatAddMemberV3Enable(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        DebugHelperProxy.DebugFlag.wechatAddMemberExtEnabled = newValue;
                                        // The value is also saved in preferences under
                                        // "key_is_enable_wechat_add_member_ext_switch".
                                        ConfigFactory.getInstance().getPreferences().setBoolean("key_is_enable_wechat_add_member_ext_switch", DebugHelperProxy.DebugFlag.wechatAddMemberExtEnabled);
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("是否是支持微信互通的认证企业", IEnterpriseMgr$_CC.get().isVerifiedCorpForWechatInterflow(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        DebugHelperProxy.DebugFlag.wechatInterflowVerifiedCorp = newValue;
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("小程序快捷入口灰度开关", IEnterpriseMgr$_CC.get().IsWeappShortcutEnable(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        IEnterpriseMgr$_CC.get().setIsWeappShortcutEnable(newValue);
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("是否显示\"加微信\"入口", VideoDownloader.isSupportAddFromWechatEntry(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.supportAddFromWechatEntry = newValue;
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("报名内测关闭", VideoDownloader.isWechatBetaTestClosed(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.wechatBetaTestClosed = newValue;
                                    }
                                }),
                        SwitchDebugItemFactory.createSwitchDebugItem("工作台连接微信入口", VideoDownloader.isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.enterpriseAppLinkWechatFirstPosition = newValue;
                                    }
                                }),
                        ClickDebugItemFactory.createClickDebugItem("消息面板小程序入口各种开关", new ClickDebugItemFactory.IOnItemClickCallback() {
                            @Override
                            public void onClick(Activity activity) {
                                String open_canShowWechatContact = ("是否显示小程序入口：" + ISetting$_CC.get().isShowConvWeappEntrance() + StringUtil.newLine());
                                // Shows the count of cached items returned by
                                // GetCachedWeappAppList(true).
                                String strWeappCached = ("缓存的小程序数量：" + (BusinessUtils.GetCachedWeappAppList(true).size() + StringUtil.newLine()));
                                DialogUtil.show(activity, "", open_canShowWechatContact + strWeappCached, ResourceUtil.getString(2131823994),
                                        "");
                            }
                        }),
                        SwitchDebugItemFactory.createSwitchDebugItem("是否是微信群互通试用", VideoDownloader.isWechatInterflowGroupTries(),
                                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                                    @Override
                                    public void onSwitchChange(Activity activity, boolean newValue) {
                                        VideoDownloader.wechatInterflowGroupTries = newValue;
                                    }
                                }), ClickDebugItemFactory.createClickDebugItem("清理微信试用群的引导tips标记", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        VideoDownloader.setShowChooseWXRoomTips(false);
                        ToastUtil.showToast("clear");
                    }
                }), ClickDebugItemFactory.createClickDebugItem("已经创建过互通体验群的gid和vid", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(final Activity activity) {
                        // The result arrives asynchronously. The dialog is built inside the
                        // callback, with the activity captured as final.
                        VideoDownloader.refreshWechatInterflowGroupTries(new ICommonLongArrayCallback() {
                            @Override
                            public void onResult(int errorCode, String errorMsg, long gid, long[] vids) {
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("gid:" + gid);
                                stringBuilder.append(StringUtil.newLine());
                                stringBuilder.append("vids:");
                                // vids is converted with toLongList and printed one per line after
                                // the gid.
                                for (Long vid : (List<Long>) (List) ResourceUtil.toLongList(vids)) {
                                    stringBuilder.append(vid.longValue());
                                    stringBuilder.append(StringUtil.newLine());
                                }
                                DialogUtil.show(activity, null, stringBuilder.toString(), ResourceUtil.getString(2131824552), null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // Only the positive button copies the text to the
                                        // clipboard, under the label "debug".
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ResourceUtil.copyToClipboard("debug", stringBuilder.toString());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }), ClickDebugItemFactory.createClickDebugItem("重置“接收微信好友请求”引导入口", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        IFriends$_CC.get().setWechatFriendApplicationAcceptItemViewVisible(true);
                        IFriends$_CC.get().setWechatFriendApplicationAcceptGuideDialogVisible(true);
                        IFriends$_CC.get().setWechatFriendApplicationAcceptGuideViewVisible(true);
                        ToastUtil.showToast("ok");
                    }
                }), ClickDebugItemFactory.createClickDebugItem("重置\"是否创建过包含微信的群聊\"", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        ConversationService.getService().ResetHasCreatedConversationContainWechat();
                        ToastUtil.showToast("ok");
                    }
                }), ClickDebugItemFactory.createClickDebugItem("接受微信好友请求视频引导界面", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        Intent intent = IContact$_CC.get().obtainIntent_WechatFriendAddApplicationAcceptActivity(activity);
                        // The intent is created for one activity, then retargeted with setClass to
                        // another class before it starts with request code 3.
                        intent.setClass(activity, IContact$_CC.get().getClassWechatFriendAddApplicationAcceptFromRecommendContactListActivity());
                        ResourceUtil.startActivityForResult(activity, 3, intent);
                    }
                }), ClickDebugItemFactory.createClickDebugItem("是否允许接收微信好友请求", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        boolean supportAddFromWechatEntry = ISetting$_CC.get().isWechatAddFriendApplicationEnabled();
                        ToastUtil.showToast(String.valueOf(supportAddFromWechatEntry));
                    }
                }), ClickDebugItemFactory.createClickDebugItem("重置自动登陆状态", new ClickDebugItemFactory.IOnItemClickCallback() {
                    @Override
                    public void onClick(Activity activity) {
                        GrandProfileService.getService().ResetNeedAutoLogin();
                        ToastUtil.showToast("已重置");
                    }
                }), SwitchDebugItemFactory.createSwitchDebugItem("模拟微信未安装", !ShareManager.getInstance().isWechatInstalled(),
                new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                    @Override
                    public void onSwitchChange(Activity activity, boolean newValue) {
                        ShareManager.mockWechatNotInstalled = !newValue;
                    }
                })});

    }

    @Override
    public void init_AddMemberShareMessageHelper(ConversationID id) {
        AddMemberShareManager.instance.getMessageHelper().init(id);
    }

    @Override
    public void injectMsgUI() {
        MsgUiInjector.instance.inject();
    }

    @Override
    public boolean isAppBrandSubType(WwRichmessage.LinkMessage message) {
        return AppBrandUtil.isAppBrandSubType(message);
    }

    @Override
    public boolean isApplyForwardMsg(WwRichmessage.LinkMessage linkMessage) {
        return MessageItem.isApplyForwardMsg(linkMessage);
    }

    @Override
    public boolean isCanGifPicEmojiSend(String absFullPath) {
        return MessageManager.isCanGifPicEmojiSend(absFullPath);
    }

    @Override
    public boolean isCodeMessage(WwRichmessage.Message message) {
        return MessageItem.isCodeMessage(message);
    }

    @Override
    public boolean isCodeMessage(MessageItem messageItem) {
        // Only MessageItemImpl exposes the rich message checked here. Null and any other
        // MessageItem return false.
        if (messageItem != null && messageItem instanceof MessageItemImpl) {
            // Requires exactly one sub-message, and that one must be a code message; a rich
            // message with two parts never counts.
            return ((WwRichmessage.RichMessage) ((MessageItemImpl) messageItem).getRichMessage()).messages.length == 1 && MessageItemImpl.isCodeMessage(((WwRichmessage.RichMessage) ((MessageItemImpl) messageItem).getRichMessage()).messages[0]);
        }
        return false;
    }

    @Override
    public boolean isCurrentDrawerTask_DrawerManager(int task) {
        // Both drawer task checks ask the same ActivityTaskManager instance that
        // recordMainTaskId_DrawerManager sets.
        return ActivityTaskManager.instance.hasTask(task);
    }

    @Override
    public boolean isCustomerServiceEnabled() {
        return VideoDownloader.isCustomerServiceEnabled();
    }

    @Override
    public boolean isDocument(WwRichmessage.LinkMessage linkMessage) {
        return AppBrandUtil.isDocument(linkMessage);
    }

    @Override
    public boolean isDocumentMessage(WwRichmessage.LinkMessage message) {
        return AppBrandUtil.isDocumentMessage(message);
    }


    @Override
    public boolean isDrawerBottom(Object object) {
        // Plain instanceof, so null gives false.
        return object instanceof DrawerBottom;
    }

    @Override
    public boolean isDynamicExpression(int replyMsgType) {
        return MessageItem.isDynamicExpression(replyMsgType);
    }

    /**
     * Unchecked cast to MessageParser.
     */
    @Override
    public boolean isEmptyReplyMsg(MessageItem messageItem) {
        return ((MessageParser) messageItem).isEmptyReply();
    }

    @Override
    public boolean isEncryptFail(MessageItem messageItem) {
        return messageItem.isEncryptFail();
    }

    @Override
    public boolean isEncryptMessage(MessageItem messageItem) {
        return messageItem.isEncryptMessage();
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
        return MessageItem.isFileIdModePic(contentType);
    }

    @Override
    public boolean isFileIdModeVideoThumbnailPic(int contentType) {
        return MessageItem.isFileIdModeVideoThumbnailPic(contentType);
    }

    @Override
    public boolean isFileMessage(int contentType) {
        return MessageItem.isFileMessage(contentType);
    }

    @Override
    public boolean isFileViewType(MessageItem messageItem) {
        return messageItem.isFileViewType();
    }

    @Override
    public boolean isForwardMessage(int messageItem) {
        return MessageItem.isForwardMessage(messageItem);
    }

    @Override
    public boolean isFtnPic(int contentType) {
        return MessageItem.isFtnPic(contentType);
    }

    @Override
    public boolean isFtnVideoThumbnailPic(int contentType) {
        return MessageItem.isFtnVideoThumbnailPic(contentType);
    }

    @Override
    public boolean isGroupAdmin() {
        // Both admin checks ask the ConversationManager singleton, so they describe whatever
        // conversation it currently holds, not one passed in.
        return ConversationManager.getInstance().isGroupAdmin();
    }

    @Override
    public boolean isGroupSubAdmin(long adminId) {
        return ConversationManager.getInstance().isGroupSubAdmin(adminId);
    }

    @Override
    public boolean isHistoryForwarMessages(MessageItem message) {
        return message.isHistoryForwardMessages();
    }

    @Override
    public boolean isHomePage(String appId, String url) {
        return AppBrandUtil.isHomePage(appId, url);
    }

    @Override
    public boolean isImageMessage(int contentType) {
        return MessageItem.isImageMessage(contentType);
    }

    @Override
    public boolean isImageMessage(WwRichmessage.FileMessage fileMessage) {
        return MessageItem.isImageMessage(fileMessage);
    }

    @Override
    public boolean isImageViewType(MessageItem imp) {
        return imp.isImageViewType();
    }

    /**
     * The isInstanceOf predicates from here on are plain instanceof checks, so null gives false
     * for each of them.
     */
    @Override
    public boolean isInstanceOfDynamicExpressionMessageItem(MessageItem model) {
        return model instanceof DynamicExpressionItem;
    }

    @Override
    public boolean isInstanceOfFileMessageItem(MessageItem model) {
        return model instanceof FileMessageItem;
    }

    @Override
    public boolean isInstanceOfForwardMessage(MessageItem msg) {
        return msg instanceof RichTitleMessageItem;
    }

    @Override
    public boolean isInstanceOfImageItem(MessageItem messageItem) {
        return messageItem instanceof ImageMessageItem;
    }

    @Override
    public boolean isInstanceOfLinkMessageItem(MessageItem messageItem) {
        return messageItem instanceof LinkMessageItem;
    }

    @Override
    public boolean isInstanceOfLocationMessageIem(MessageItem messageItem) {
        return messageItem instanceof LocationMessageItem;
    }

    /**
     * The view predicates follow the same rule: instanceof only, and false for null.
     */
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
    public boolean isInstanceOfQuoteTextMessageItem(MessageItem messageItem) {
        return messageItem instanceof MessageParser;
    }

    @Override
    public boolean isInstanceOfRichTxtMessageItem(MessageItem messageItem) {
        return messageItem instanceof MessageItemImpl;
    }

    @Override
    public boolean isInstanceOfVideoMessageItem(MessageItem musicMessage) {
        return musicMessage instanceof VideoMessageItem;
    }

    @Override
    public boolean isInstanceOfWechatFileMessageItem(MessageItem musicMessage) {
        return musicMessage instanceof WechatFileMessageItem;
    }

    @Override
    public boolean isInstanceOfWechatImageMessageItem(MessageItem musicMessage) {
        return musicMessage instanceof WechatImageMessageItem;
    }

    @Override
    public boolean isJournalLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        return MessageItem.isJournalLinkMessage(linkMessage);
    }

    @Override
    public boolean isLink(int contentType) {
        return MessageItem.isLink(contentType);
    }

    @Override
    public boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return AppBrandUtil.isMailDocumentMessage(linkMessage);
    }

    @Override
    public boolean isMarkDownMessage(MessageItem model) {
        // Guarded so that items outside the MessageItem hierarchy report false instead of
        // throwing.
        if (model instanceof MessageItem) {
            return model.isMarkDownMessage();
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

    @Override
    public boolean isMessageListToolPanelSupport() {
        return ToolPanelConfig.instance.isMessageListToolPanelSupport();
    }

    @Override
    public boolean isNewUserItem(int contentType) {
        return MessageItem.isNewUserItem(contentType);
    }

    @Override
    public boolean isOpenEncrypt() {
        return FileReadyChecker.isOpenEncrypt();
    }

    @Override
    public boolean isP2PImage(int expectedContentType) {
        return MessageItem.isP2PImage(expectedContentType);
    }

    @Override
    public boolean isPicTxtMessage(int pictureType) {
        return MessageItem.isPicTxtMessage(pictureType);
    }

    @Override
    public boolean isSelfMessage(Message[] messages) {
        return MessageItem.isSelfMessage(messages);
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
    public boolean isSystemItem(int type) {
        return MessageItem.isSystemItem(type);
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
        return MessageItem.isTextMessage(contentType);
    }

    @Override
    public boolean isVideoMessage(int contentType) {
        return MessageItem.isVideoMessage(contentType);
    }

    /**
     * Accepts either an AppItemData or a WSNewCorpAppDetail and asks the matching BusinessUtils
     * check. Any other object, or null, is not visible.
     */
    @Override
    public boolean isVisibleApp(Object app) {
        if (app instanceof AppItemData) {
            return BusinessUtils.isAppItemVisible((AppItemData) app);
        } else if (app instanceof WwOpenapi.WSNewCorpAppDetail) {
            return BusinessUtils.isAppDetailVisible((WwOpenapi.WSNewCorpAppDetail) app);
        }
        return false;
    }

    @Override
    public boolean isVoiceMessage(int type) {
        return MessageItem.isVoiceMessage(type);
    }

    @Override
    public boolean isWeAppMessage(int contentType) {
        return MessageItem.isWeAppMessage(contentType);
    }

    /**
     * The int overload defers to MessageItem, but this one reads the content type straight from
     * the wrapped message. Anything that is not a MessageItem, has no message, or throws while
     * the info is read counts as not a WeApp message rather than failing.
     */
    @Override
    public boolean isWeAppMessage(MessageItem message) {
        if (message instanceof MessageItem) {
            try {
                if (message.getMessage() == null) {
                    return false;
                }
                // 78 is the content type of a WeApp message
                return message.getMessage().getInfo().contentType == 78;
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
        return MessageItem.isWechatAppMessage(contentType);
    }

    @Override
    public boolean isWechatBetaTestClosed() {
        return VideoDownloader.isWechatBetaTestClosed();
    }

    @Override
    public boolean isWechatFile(int contentType) {
        return MessageItem.isWechatFile(contentType);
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
        return MessageItem.isWechatImage(expectedContentType);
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
        return MessageItem.isWechatVideo(expectedContentType);
    }

    /**
     * The content type check runs first, so a null item throws NullPointerException. An item of a
     * matching type but another class gives false.
     */
    @Override
    public boolean isWechatVideo(MessageItem musicMessage) {
        return MessageItem.isWechatVideo(musicMessage.getContentType()) && (musicMessage instanceof WechatVideoMessageItem);
    }

    @Override
    public boolean isWeiXinAppMsg(WwRichmessage.LinkMessage linkMessage) {
        return MessageItem.isWeiXinAppMsg(linkMessage);
    }

    @Override
    public boolean ismIsHasHd(MessageItem message) {
        // Only a MessageItem can report HD; every other item, including null, gives false.
        if (message instanceof MessageItem) {
            return message.hasHd();
        }
        return false;
    }

    /**
     * Unchecked: the item must be a WechatImageMessageItem. Its URL, size, md5, AES key and file
     * id are passed to ImageLoader2, and the drawable that call returns is returned here.
     */
    @Override
    public BitmapDrawable loadImageWithSrcUrl(MessageItem clies, ImageLoadCallback callback) {
        WechatImageMessageItem mItem = (WechatImageMessageItem) ResourceUtil.cast(clies);
        return ImageLoader2.getInstance().loadImage(mItem.getUrl(), mItem.getFileSize(), mItem.getMd5(), mItem.getAesKey(), mItem.getFileId(), callback);
    }

    /**
     * Builds a single-user forward dialog param from a contact item; any other provider gives
     * null. The title is trackFrom and the message is name. Input text and action text are set
     * only when non-empty.
     */
    @Override
    public Parcelable makeForwardParam(Object provider, String name, String msg, String actionText, String trackFrom) {
        if (!(provider instanceof IContactItem)) {
            return null;
        }
        IContactItem iContactItem = ((IContactItem) provider);
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> mPhotoImageKeys = new ArrayList<>();
        StringBuilder nameSb = new StringBuilder();
        List<User> sharedUsers = new ArrayList<>();
        // A contact item without a user throws NullPointerException here.
        String singleName = iContactItem.getUser().getDisplayName();
        if (!TextUtils.isEmpty(singleName)) {
            if (nameSb.length() > 0) {
                nameSb.append(ResourceUtil.getString(2131823799));
            }
            nameSb.append(singleName);
        }
        CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys();
        mPhotoImageKeys.add(keys);
        keys.addKey(new ResourceKey(7, iContactItem.getUser().getHeadUrl()), false);
        keys.setDesc(nameSb.toString());
        sharedUsers.add(iContactItem.getUser());
        // The list always holds one entry at this point, so that entry is always added.
        if (mPhotoImageKeys.size() > 0)
            mDialogParam.addAllPhotoImageKeys(mPhotoImageKeys);

        String cancelTintText = ResourceUtil.getString(2131823716);
        mDialogParam.setTitle(trackFrom);
        mDialogParam.setMessage(name);
        if (!StringUtil.isEmpty(msg)) {
            mDialogParam.setInputText(msg);
        }
        if (!StringUtil.isEmpty(actionText)) {
            mDialogParam.setActionText(actionText);
        }
        mDialogParam.setConfirmText(cancelTintText);
        return mDialogParam;
    }

    /**
     * Same single-user layout, but the message is a fixed prefix followed by name, and the title
     * is a fixed resource. A provider that is not a contact item gives null.
     */
    @Override
    public Parcelable makeForwardParam_JSFuncWWSelectContactAndShareMsg(Object provider, String name) {
        IContactItem iContactItem = CollectionUtil.safeCast(provider, IContactItem.class);
        if (iContactItem == null) {
            return null;
        }
        // TextUtils.concat joins the prefix and name before toString, so the message is plain
        // text.
        CharSequence message = TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131824525), name});
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        List<CommonDialogUtil.Param.PhotoImageKeys> mPhotoImageKeys = new ArrayList<>();
        StringBuilder nameSb = new StringBuilder();
        List<User> sharedUsers = new ArrayList<>();
        String singleName = iContactItem.getUser().getDisplayName();
        if (!TextUtils.isEmpty(singleName)) {
            if (nameSb.length() > 0) {
                nameSb.append(ResourceUtil.getString(2131823799));
            }
            nameSb.append(singleName);
        }
        CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys();
        mPhotoImageKeys.add(keys);
        keys.addKey(new ResourceKey(7, iContactItem.getUser().getHeadUrl()), false);
        keys.setDesc(nameSb.toString());
        sharedUsers.add(iContactItem.getUser());
        if (mPhotoImageKeys.size() > 0)
            mDialogParam.addAllPhotoImageKeys(mPhotoImageKeys);

        String cancelTintText = ResourceUtil.getString(2131823716);
        mDialogParam.setTitle(ResourceUtil.getString(2131834335));
        mDialogParam.setMessage(message.toString());
        mDialogParam.setConfirmText(cancelTintText);
        return mDialogParam;
    }

    /**
     * The message is built by formatNames from a one-name list. A photo entry is added only when
     * the owner id resolves to a conversation.
     */
    @Override
    public Parcelable makeForwardParam_RemotePullTask(long owner, String name) {
        String buttonOk = ResourceUtil.getString(2131823716);
        String buttonCancel = ResourceUtil.getString(2131823715);
        String mMsgTitle_SendTo = ResourceUtil.getString(2131834335);

        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        mDialogParam.setTitle(mMsgTitle_SendTo);

        List<String> list = new ArrayList<>();
        list.add(name);
        String msg = MessageListFragment.formatNames(list);
        mDialogParam.setMessage(msg);
        mDialogParam.setConfirmText(buttonOk);
        mDialogParam.setCancelText(buttonCancel);

        ConversationItem conv = ConversationManager.getInstance().getConversationItem(owner);
        if (conv != null) {
            CommonDialogUtil.Param.PhotoImageKeys pik = new CommonDialogUtil.Param.PhotoImageKeys(conv.getPhotoUrls(),
                    conv.isGroup(), conv.getDefaultPhotoResId());

            pik.setDesc(conv.getName());

            mDialogParam.addPhotoImageKeys(pik);
        }
        return mDialogParam;
    }

    /**
     * item must be non-null. The input field is hidden and topic selection is allowed; msg becomes
     * the share type and title becomes the extra hint.
     */
    @Override
    public Parcelable makeForwardParam_SendMessageToConvIPC(ConversationItem item, String msg, String title, long appid) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();

        mDialogParam.setTitle(ResourceUtil.getString(2131834335));

        CommonDialogUtil.Param.PhotoImageKeys pik = new CommonDialogUtil.Param.PhotoImageKeys(item.getPhotoUrls(),
                item.isGroup(), item.getDefaultPhotoResId());
        pik.setConversationID(item.getConversationId());

        pik.setDesc(item.getName());
        mDialogParam.addPhotoImageKeys(pik);

        mDialogParam.setShareType(msg);
        mDialogParam.setExtraHint(title);
        mDialogParam.setAppId(appid);
        mDialogParam.setAllowSelectTopic(true);
        mDialogParam.setShowInput(false);
        mDialogParam.setConfirmText(ResourceUtil.getString(2131823716));
        mDialogParam.setCancelText(ResourceUtil.getString(2131823715));
        return mDialogParam;
    }

    /**
     * Builds the dialog param for one conversation with the input hidden, and sets topic selection
     * and share type from the arguments.
     */
    @Override
    public Parcelable makeForwardParam_openEnterpriseChatId(ConversationItem conversationItem, String message, String extraHint, boolean allowSelectTopic, String conversationShareType) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();

        CommonDialogUtil.Param.PhotoImageKeys pik = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrls(),
                conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
        pik.setConversationID(conversationItem.getConversationId());

        pik.setDesc(conversationItem.getName());
        mDialogParam.addPhotoImageKeys(pik);

        final String HEAD_DESC = ResourceUtil.getString(2131824525);
        // The fixed prefix is prepended unless message already starts with it, so the dialog text
        // always begins with the prefix.
        if (message == null || !message.startsWith(HEAD_DESC)) {
            message = HEAD_DESC + message;
        }

        String cancelBtn = ResourceUtil.getString(2131823715);
        String sendBtn = ResourceUtil.getString(2131823716);
        String title = ResourceUtil.getString(2131834335);
        mDialogParam.setTitle(title);
        mDialogParam.setMessage(message);
        mDialogParam.setConfirmText(sendBtn);
        mDialogParam.setCancelText(cancelBtn);
        mDialogParam.setExtraHint(extraHint);
        mDialogParam.setAllowSelectTopic(allowSelectTopic);
        mDialogParam.setShareType(conversationShareType);
        mDialogParam.setShowInput(false);
        return mDialogParam;
    }

    /**
     * unreadCount fills the third PhotoImageKeys argument, which other builders here fill with a
     * default photo resource id. The input field is shown.
     */
    @Override
    public Parcelable makeFowardParam_AppStore(List<String> photoUrl, int unreadCount, String conVesationName, String content) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        String ssharemsg = ResourceUtil.getString(2131834335);
        mDialogParam.setTitle(ssharemsg);

        CommonDialogUtil.Param.PhotoImageKeys photoKeys = new CommonDialogUtil.Param.PhotoImageKeys(photoUrl, false, unreadCount);
        photoKeys.setDesc(conVesationName);
        mDialogParam.addPhotoImageKeys(photoKeys);

        mDialogParam.setMessage(content);

        mDialogParam.setShowInput(true);
        mDialogParam.setConfirmText(ResourceUtil.getString(2131823716));
        mDialogParam.setCancelText(ResourceUtil.getString(2131823715));
        return mDialogParam;
    }

    @Override
    public Parcelable makeFowardParam_FaceRecord(List<String> photoUrl, int unreadCount, String title, String conVesationName, String content) {
        CommonDialogUtil.Param mDialogParam = new CommonDialogUtil.Param();
        mDialogParam.setTitle(title);
        CommonDialogUtil.Param.PhotoImageKeys photkey = new CommonDialogUtil.Param.PhotoImageKeys(photoUrl, false, unreadCount);
        photkey.setDesc(conVesationName);
        mDialogParam.addPhotoImageKeys(photkey);
        mDialogParam.setMessage(content);

        mDialogParam.setShowInput(true);
        mDialogParam.setConfirmText(ResourceUtil.getString(2131823716));
        mDialogParam.setCancelText(ResourceUtil.getString(2131823715));
        return mDialogParam;
    }

    /**
     * Read marking goes through the MessageManager singleton, which has separate calls for one
     * message, one voice message and a whole conversation.
     */
    @Override
    public void markMsgRead(long conversationId, long messageId, int type) {
        MessageManager.getInstance().markMsgRead(conversationId, messageId, type);
    }

    @Override
    public void markRead(long conversationId) {
        MessageManager.getInstance().markRead(conversationId);
    }

    @Override
    public void markVoiceMsgRead(long conversationId, long messageId, int type) {
        MessageManager.getInstance().markVoiceMsgRead(conversationId, messageId, type);
    }

    @Override
    public void moveBindTaskToFront_ToolPanelFloatingHelper(Context context) {
        ToolPanelManager.instance.getFloatingHelper().moveBindTaskToFront(context);
    }

    @Override
    public boolean needCreateExternalConversation(long vid, Collection<User> mConversationUserItems) {
        return ConversationManager.needCreateExternalConversation(vid, mConversationUserItems);
    }

    /**
     * The collection is copied into a new ArrayList before the static check.
     */
    @Override
    public boolean needCreateNewConversation(long vid, Collection<User> mConversationUserItems) {
        return ConversationManager.needCreateNewConversation(vid, new ArrayList<User>(mConversationUserItems));
    }

    @Override
    public MessageItem newDynamicExpressionMessageItem() {
        return new DynamicExpressionItem();
    }

    @Override
    public MessageItem newFileMessageItem() {
        return new FileMessageItem();
    }

    @Override
    public MessageItem newForwardMessageItem() {
        return new RichTitleMessageItem();
    }

    @Override
    public MessageItem newImageMessageItem() {
        return new ImageMessageItem();
    }

    @Override
    public MessageItem newLinkMessageItem() {
        return new LinkMessageItem();
    }

    @Override
    public MessageItem newLocationMessageItem() {
        return new LocationMessageItem();
    }

    @Override
    public MessageItem newMarkDownMessageItem() {
        return new RichTextMessageItem();
    }

    @Override
    public MessageItem newMessageItem() {
        return new MessageItem();
    }

    @Override
    public MessageItem newMultipleMessageItem() {
        return new MultipleMessageItem();
    }

    @Override
    public MessageItem newRichTextMessageItem() {
        return new MessageItemImpl();
    }

    @Override
    public MessageItem newVideoMessageItem() {
        return new VideoMessageItem();
    }

    @Override
    public MessageItem newVoiceMessageItem() {
        return new VoiceMessageItem();
    }


    @Override
    public MessageItem newWechatDynamicExpressionMessageItem() {
        return new WechatDynamicExpressionMessageItem();
    }

    @Override
    public MessageItem newWechatFileMessageItem() {
        return new WechatFileMessageItem();
    }

    @Override
    public MessageItem newWechatImageMessageItem() {
        return new WechatImageMessageItem();
    }

    @Override
    public MessageItem newWechatVideoMessageItem() {
        return new WechatVideoMessageItem();
    }

    @Override
    public ListViewSnapshotHelper new_ListViewSnapshotHelper() {
        return new ListViewSnapshotHelperImpl();
    }

    @Override
    public View new_MessageCombinationListFooterView(Activity activity) {
        return new MessageCombinationListFooterView(activity);
    }

    @Override
    public View new_MessageCombinationListHeaderView(Activity activity) {
        return new MessageCombinationListHeaderView(activity);
    }

    @Override
    public WwRichmessage.RichMessage normalizeMessage(WwRichmessage.RichMessage message) {
        return MessageItem.normalizeMessage(message);
    }

    @Override
    public void notifyRefreshWechatInterflowGroupTries() {
        VideoDownloader.notifyRefreshWechatInterflowGroupTries();
    }

    @Override
    public Intent obtainCloudDiskImageFileIntent(Activity activity, String fileId, String encodeKey, String fileURL, long fileSize, int personId, int productId, int displayWidth, boolean showDownload) {
        return ShowImageController.obtainCloudDiskImageFileIntent(activity, fileId, encodeKey, fileURL, fileSize, personId, productId, displayWidth, showDownload);
    }

    @Override
    public Intent obtainConversationIntent_CustomCameraActivity(Context context) {
        return CustomCameraActivity.createCameraIntent(context);
    }

    @Override
    public Intent obtainFaceRecognitionIntent(Context context, boolean isRegisterMode) {
        return CustomCameraActivity.obtainFaceRecognitionIntent(context, isRegisterMode);
    }

    /**
     * Opens an image known only by its file id. A data item with no URLs, sizes or keys and an
     * all-null pack is stored under type 2. An intent with the same file id and type 19 is
     * returned, not started.
     */
    @Override
    public Intent obtainIntentByImageFileId_ShowImageController(String fileId) {
        List imageDataItems = new ArrayList();
        MsgEncryptPack msgEncryptPack = new MsgEncryptPack();

        msgEncryptPack.mAesKey = null;
        msgEncryptPack.mEncryptKey = null;
        msgEncryptPack.mRandomKey = null;
        msgEncryptPack.mSessionId = null;

        // Type 19 appears both here and in the intent below, together with the HD flag true.
        EncryptedImageData imageDataItem = new EncryptedImageData(fileId, null, null, 0l, 0l, true, 19, msgEncryptPack, null, 0);

        imageDataItems.add(imageDataItem);

        // 添加进ImageDataManager
        ImageDataManager.getInstance().updateImageDataList(imageDataItems, 2);

        // The final true differs from the message previews above, which pass false in that
        // position.
        return ShowImageController.newEncryptedImageIntent(fileId, null, null, 0l, 0l, null, true, 0l, 0l, 0, 0, null, null, null, null, 19, true);
    }

    @Override
    public Intent obtainIntentByImageMsgId(long convId, long serverMsgId, long localMsgId, long seq, int imageType) {
        return ShowImageController.obtainIntentByImageMsgId(convId, serverMsgId, localMsgId, seq, imageType);
    }

    @Override
    public Intent obtainIntentByImagePath(String[] imagePaths, int imageIndex, int fromType) {
        return ShowImageController.obtainIntentByImagePath(imagePaths, imageIndex, fromType);
    }

    @Override
    public Intent obtainIntentByImagePathOrVideoId(List<ShowImageData> imagePaths, int imageIndex, int fromType) {
        return ShowImageController.obtainIntentByImagePathOrVideoId(imagePaths, imageIndex, fromType);
    }

    @Override
    public Intent obtainIntentForChatRecordDetailActivity(Activity activity) {
        return ICollectionFile$_CC.get().obtainIntent_ChatRecordDetailActivity(activity);
    }

    @Override
    public Intent obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingActivity(Context context, Conversation conv, String groupName, byte[] avatar) {
        return ExternalGroupManagerEntranceNotEditSettingActivity.createIntent(context, ExternalGroupManagerEntranceNotEditSettingActivity.class, conv, groupName, avatar);
    }

    @Override
    public Intent obtainIntentForConvData_ExternalGroupManagerEntranceNotEditSettingTwoGrpOwnerActivity(Context context, Conversation conv, String groupName, byte[] avatar, String groupOwnerVuid, String groupOwnerCorpId) {
        return ExternalGroupManagerEntranceNotEditSettingActivity.createIntentWithOwners(context, ExternalGroupManagerEntranceNotEditSettingActivity.class, conv, groupName, avatar, groupOwnerVuid, groupOwnerCorpId);
    }

    @Override
    public Intent obtainIntentForConvData_ExternalGroupManagerEntranceSettingActivity(Context context, Conversation conv, String groupName, byte[] avatar) {
        return ExternalGroupManagerEntranceSettingActivity.createIntent(context, ExternalGroupManagerEntranceSettingActivity.class, conv, groupName, avatar);
    }

    @Override
    public Intent obtainIntentForConvData_HomeSchoolGroupManagerEntranceSettingActivity(Context context, Conversation conv, String groupName, byte[] avatar) {
        return HomeSchoolGroupManagerEntranceSettingActivity.createIntent(context, conv, groupName, avatar);
    }

    /**
     * The intent is built directly, with the conversation id stored in the
     * "extra_common_app_businessid" extra.
     */
    @Override
    public Intent obtainIntent_AppConversationMenuActivity(Context context, long convid) {
        Intent intent = new Intent(context, CommonAppConvMenuActivity.class);

        intent.putExtra("extra_common_app_businessid", convid);

        return intent;
    }

    @Override
    public Intent obtainIntent_CloudDiskAppDetailActivity(Activity activity, long convid) {
        return CloudDiskAppDetailActivity.createIntent(activity, convid);
    }

    @Override
    public Intent obtainIntent_CustomCameraActivity(Context context, CustomCameraActivity_Param param) {
        return CustomCameraActivity.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_CutVideoActivity(Context context, CustomCameraActivity_Param param) {
        return CutVideoActivity.Companion.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_EnterpriseAppManagerSelectActivity(Context context) {
        return EnterpriseAppManagerSelectActivity.createIntent(context);
    }

    @Override
    public Intent obtainIntent_GroupMemberActivity(Context context, long convid, int requestCode) {
        return GroupMemberActivity.createIntent(context, convid, requestCode);
    }

    @Override
    public Intent obtainIntent_GroupSavedListActivity(Activity activity) {
        return GroupSavedListActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_HomeSchoolShowLogoActivity(Context context, MultiHeadParams data) {
        return HomeSchoolShowLogoActivity.newIntent(context, data);
    }

    @Override
    public Intent obtainIntent_HomeSchoolShowLogoActivity(Context context, Object data) {
        // An argument that is not a MultiHeadParams gives a null intent, so callers of this
        // overload must check for null.
        if (data instanceof MultiHeadParams) {
            MultiHeadParams multiHeadParams = (MultiHeadParams) data;
            return HomeSchoolShowLogoActivity.newIntent(context, multiHeadParams);
        }
        return null;
    }

    @Override
    public Intent obtainIntent_InnerCustomerServiceServerEditActivity(Activity activity, long buinessuserId) {
        InnerCustomerServiceServerEditActivity.Param param = new InnerCustomerServiceServerEditActivity.Param();

        param.serviceUserId = buinessuserId;

        return InnerCustomerServiceServerEditActivity.createIntent(activity, param);
    }

    @Override
    public Intent obtainIntent_MeetingAppIntroActivity(Context context, long convid) {
        return MeetingAppIntroActivity.companion.createIntent(context, convid);
    }

    @Override
    public Intent obtainIntent_MessageListAddMemberShareMessageActivity(Context context, ConversationID conversationID, Message message) {
        return MessageListAddMemberShareMessageSelectActivity.Companion.createIntent(context, conversationID, message);
    }

    @Override
    public Intent obtainIntent_PreviewVideoActivity(Context context, CustomCameraActivity_Param param) {
        return PreviewVideoActivity.Companion.createIntent(context, param);
    }

    /**
     * The language is looked up by position in CodeLanguage's map. The intent is built with the
     * application context, not the activity.
     */
    @Override
    public Intent obtainIntent_ShowHighLightCodeActivity(Activity activity, String code, int languagePos) {
        ShowHighLightCodeActivity.ExtraParams params = new ShowHighLightCodeActivity.ExtraParams();

        params.codeString = code;
        params.language = CodeLanguage.getCodeLanguageMap().get(languagePos);

        return ShowHighLightCodeActivity.createIntent(ResourceUtil.appContext, params);
    }

    @Override
    public Intent obtainIntent_ShowImageByImageFileId(String fileId, String encodeKey, String fileURL, long fileSize, long msgSvrId, String vid, boolean needRealImage, long indexId, long convid, int personId, int productId, byte[] cdnKey, byte[] cdnThumbKey, byte[] internalRandomKey, byte[] internalAesKey, int saltType) {
        return ShowImageController.newEncryptedImageIntent(fileId, encodeKey, fileURL, fileSize, msgSvrId, vid, needRealImage, indexId, convid, personId, productId, cdnKey, cdnThumbKey, internalRandomKey, internalAesKey, saltType, true);
    }

    /**
     * Produces the same intent as the previous overload, plus the edit flag and image URL extras.
     */
    @Override
    public Intent obtainIntent_ShowImageByImageFileId(String fileId, String encodeKey, String fileURL, long fileSize, long msgSvrId, String vid, boolean needRealImage, long indexId, long convid, int personId, int productId, byte[] cdnKey, byte[] cdnThumbKey, byte[] internalRandomKey, byte[] internalAesKey, int saltType, boolean goToEdit, String imageURL) {
        Intent intent = ShowImageController.newEncryptedImageIntent(fileId, encodeKey, fileURL, fileSize, msgSvrId, vid, needRealImage, indexId, convid, personId, productId, cdnKey, cdnThumbKey, internalRandomKey, internalAesKey, saltType, true);
        intent.putExtra("extra_nav_to_edit", goToEdit);
        intent.putExtra("image_url", imageURL);
        return intent;
    }

    @Override
    public Intent obtainIntent_ShowImageByImagePath(Context context, String fileUrl, long width, long height, long fileSize, long indexId, int personId, boolean goToEdit) {
        Intent intent = ShowImageController.newLocalImageIntent(context, fileUrl, width, height, 0L, indexId, personId, null);
        intent.putExtra("extra_nav_to_edit", goToEdit);
        return intent;
    }

    @Override
    public Intent obtainIntent_ShowMultiHeadActivity(Context context, MultiHeadParams data) {
        return ShowMultiHeadActivity.newIntent(context, data);
    }

    @Override
    public Intent obtainSelectMediaIntent_NameCardAlbumActivity(Activity context, String name, String jobTitle, int bizCardId, boolean isSyncToMyFavorites, int convId, boolean isEdit, int cardType) {
        return NameCardAlbumActivity.createIntent(context, name, jobTitle, bizCardId, isSyncToMyFavorites, convId, isEdit, cardType);
    }

    @Override
    public List<String> obtainSelectedImagePathList(Intent data) {
        return ImagePicker.obtainSelectedImagePathList(data);
    }

    /**
     * Maps arguments onto extras with different names: convId goes to image_id, exportViewId to
     * launch_action_type, maxImageSelectCount to image_message_from_type and isLongConv to
     * has_top_bar. needNewStack adds FLAG_ACTIVITY_NEW_TASK, and showAllImage sets the showImage
     * action.
     */
    @Override
    public Intent obtainShowImageIntent(Activity activity, String convId, int exportViewId, int maxImageSelectCount, boolean isLongConv, boolean needNewStack, boolean showAllImage) {
        final Intent intent = new Intent(activity, ShowImageController.class);

        intent.putExtra("image_id", convId);
        intent.putExtra("launch_action_type", exportViewId);
        intent.putExtra("image_message_from_type", maxImageSelectCount);
        intent.putExtra("has_top_bar", isLongConv);

        if (needNewStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (showAllImage) {
            intent.setAction("com.tencent.wework.showImage");
        }
        return intent;
    }

    @Override
    public Intent obtainVideoIntent_ShowImageController(Context context, String fileURL, String browseFileURL, String thunbailURL, String param_fileKey, long fileSize, long lLength, String fileName, int imgWidth, int imgHeight, byte[] uint8FileKey, byte[] uint8AesKey, byte[] cdnThumbKey) {
        return ShowImageController.newVideoIntent(context, fileURL, browseFileURL, thunbailURL, param_fileKey, fileSize, lLength, fileName, imgWidth, imgHeight, uint8FileKey, uint8AesKey, cdnThumbKey, false);
    }

    @Override
    public Intent obtainWebImageFileIntent_ShowImageController(Activity activity, String imageUrl, String method, int maxImageSelectCount) {
        return ShowImageController.newImageFileIntent(activity, imageUrl, method, maxImageSelectCount);
    }

    /**
     * Acts only for resultCode 102. The rich message is taken out of extraInfo first. Each
     * conversation then gets the CSV file and, if present, the rich message. Users are handled
     * after the loop: conversations are created for them, and the sends happen in the creation
     * callbacks.
     */
    @Override
    public void onActivityResult_CollectionPreviewActivity(final Activity activity, Intent data, int resultCode, final WwRichmessage.FileMessage message, final String phoneNumber) {
        if (resultCode == 102) {
            List<User> userList = new ArrayList<>();
            // Reads the selected contacts from the intent through the select factory.
            IContactItem[] items = ISelectFactory$_CC.get().getSelectedResultFromIntent(data);
            SendExtraInfo extraInfo;
            final WwRichmessage.RichMessage richMessage;

            // SendExtraInfo is built from the rich message parsed out of the intent, and then
            // reads the message source type extra.
            extraInfo = new SendExtraInfo(MessageManager.parseRichMessage(data));
            extraInfo.readSourceType(data, "select_extra_key_message_source_type");
            richMessage = extraInfo.getRichMessage();
            // From here on extraInfo no longer carries a rich message; the message travels
            // separately as richMessage.
            extraInfo.setRichMessage(null);

            // 因为有一部分是单聊选中的
            for (IContactItem item : items) {
                // Type 1 items are collected for later; type 3 items are conversations and are
                // sent to right away.
                switch (item.getType()) {
                    case 1:
                        userList.add(item.getUser());
                        break;
                    case 3:
                        long convId = item.getItemId();
                        // The file goes out before the rich message, in two separate sends.
                        sendCsvFile(activity, convId, message, phoneNumber);
                        if (richMessage != null) {
                            // 复合消息
                            MessageManager.sendTextualMessage(activity, convId, richMessage, extraInfo, null);
                        }
                        break;
                    default:
                        break;
                }
            }

            // 进行单聊处理
            int opType = ISelectFactory$_CC.get().getForwardOpTypeFromIntent(data);

            // An empty user list skips conversation creation entirely.
            if (!ResourceUtil.isEmpty(userList)) {
                User[] users;
                ICommonConversationOperateCallback convCallback = null;

                // Op type 0 or -1 creates one conversation with all the selected users. Any other
                // op type creates one conversation per user.
                if (opType == 0 || opType == -1) {
                    users = new User[userList.size()];
                    users = userList.toArray(users);

                    convCallback = new ICommonConversationOperateCallback() {
                        @Override
                        public void onResult(int result, Conversation conv, String extraErrorMsg) {
                            // Results 0 and 6 both count as success, and a null conversation then
                            // sends nothing. Any other result goes to checkConversationErrorCode.
                            if (result == 0 || result == 6) {
                                if (conv != null) {
                                    sendCsvFile(activity, ConversationItem.getConvsationId(conv), message, phoneNumber);
                                    if (richMessage != null) {
                                        // 发送复合消息
                                        MessageManager.sendTextualMessage(activity, ConversationItem.getConvsationId(conv), richMessage, extraInfo, null);
                                    }
                                }
                                return;
                            }

                            ConversationManager.getInstance();
                            ConversationManager.checkConversationErrorCode(activity, result, extraErrorMsg, true);
                        }
                    };

                    ConversationManager.getInstance();
                    // Creation is asynchronous; the CSV file and the rich message are sent only
                    // from the callback.
                    ConversationManager.createConversation(users, convCallback);

                } else {
                    for (User user : userList) {
                        ConversationManager.getInstance();
                        convCallback = new ICommonConversationOperateCallback() {
                            @Override
                            public void onResult(int result, Conversation conv, String extraErrorMsg) {
                                if (result == 0 || result == 6) {
                                    if (conv != null) {
                                        sendCsvFile(activity, ConversationItem.getConvsationId(conv), message, phoneNumber);
                                        if (richMessage != null) {
                                            // 复合消息
                                            MessageManager.sendTextualMessage(activity, ConversationItem.getConvsationId(conv), richMessage, extraInfo, null);
                                        }
                                    }
                                    return;
                                }
                                ConversationManager.getInstance();
                                ConversationManager.checkConversationErrorCode(activity, result, extraErrorMsg, true);
                            }
                        };
                        users = new User[]{user};
                        // Each user gets its own one-element array and its own callback instance.
                        ConversationManager.createConversation(users, convCallback);
                    }
                }
            }
        }
    }

    /**
     * Unchecked array cast to IContactItem[].
     */
    @Override
    public void onForward(Activity activity, Object[] items, int resultCode, ICommonConversationOperateCallback callback) {
        MessageManager.forward(activity, (IContactItem[]) items, resultCode, callback);
    }

    /**
     * Handles image and link items and returns true for both, even when a link item has no
     * LinkMessage. Every other item returns false and is left to the caller.
     */
    @Override
    public boolean onclick_EnterpriseCustomerMassMessageDetialHeaderView(Context context, MessageItem item) {
        if (item instanceof ImageMessageItem) {
            previewImage(context, (ImageMessageItem) item);
            return true;

        } else if (item instanceof LinkMessageItem) {
            LinkMessageItem messageItem = (LinkMessageItem) item;
            WwRichmessage.LinkMessage linkMsg = (WwRichmessage.LinkMessage) messageItem.getMessageContent();

            if (linkMsg == null) {
                return true;
            }

            // Mini-program links open through previewWxapp; all other links open in the web
            // launcher.
            if (MessageItem.isWeiXinAppMsg(linkMsg)) {
                previewWxapp(context, messageItem);

            } else {
                previewUrl(context, messageItem);
            }
            return true;
        }
        return false;
    }

    @Override
    public WwRichmessage.EmotionMessage parseAsEmojiMessage(WwMessage.Message data) {
        return MessageItem.parseAsEmojiMessage(data);
    }

    @Override
    public WwRichmessage.FileMessage parseAsFileMessage(WwMessage.Message data) {
        return MessageItem.parseAsFileMessage(data);
    }

    @Override
    public CharSequence parseAsTextMessageForMessageContent(WwRichmessage.Message message) {
        // The parsed text is flattened with toString, so any spans are dropped.
        return MessageItem.parseAsTextMessageForMessageContent(message).toString();
    }

    @Override
    public CharSequence parseAtMessage(WwRichmessage.AtMessage msg, Paint paint) {
        return MessageItem.parseAtMessage(msg, paint);
    }

    @Override
    public String parseMultiRoomTipsToErrorMsg(WwRichmessage.MultiRoomTipsList tipsList, long convId) {
        return ConversationManager.parseMultiRoomTipsToErrorMsg(tipsList, convId);
    }

    @Override
    public String parsePhotoUrlFromIntent_CustomCameraActivity(Intent data) {
        return CustomCameraActivity.getPhotoUrl(data);
    }

    @Override
    public WwRichmessage.RichMessage parseRichMessage(Intent data) {
        return MessageManager.parseRichMessage(data);
    }

    @Override
    public WwRichmessage.RichMessage parseRichMessage(byte[] data) {
        return MessageManager.parseRichMessage(data);
    }

    @Override
    public CharSequence parseRichMessage(long convId, WwRichmessage.RichMessage msg, Paint paint) {
        return MessageItem.parseRichMessage(convId, msg, paint);
    }

    @Override
    public void pickMessage(long convId, long msgId, IPickMessageCallback callback) {
        MessageManager.pickMessage(convId, msgId, callback);
    }

    @Override
    public void playVideoByPath(String filePath) {
        FilePathUtil.playVideoByPath(filePath);
    }

    @Override
    public void preRequestFileMessageList(long convId, Message msg, int count, boolean loadOldFiles, LastMessageListener listener) {
        MessageManager.getInstance().preRequestFileMessageList(convId, msg, count, loadOldFiles, listener);
    }

    @Override
    public void preTaskActivityBack_DrawerManager(Activity activity) {
        ActivityTaskManager.instance.preTaskActivityBack(activity);
    }

    @Override
    public void previewCharRecordFromMixedView(Activity activity, MessageItem item) {
        ICollectionFile$_CC.get().startChatRecordDetailActivity(activity, item);
    }

    @Override
    public void previewDynamicExpressionFromMixedDetailView(Activity activity, MessageItem item) {
        // Unchecked cast of the item to DynamicExpressionItem.
        MessageListDynamicExpressionBaseItemView.previewExpression(activity, MultipleMessageExpressionPreviewAcitivty.class, (DynamicExpressionItem) ResourceUtil.cast(item));
    }


    /**
     * Opens the image of a FileMessage. An empty file id opens the URL as a path; otherwise
     * encrypted data is stored under type 2 and the viewer started. Any exception is logged with
     * its message and swallowed.
     */
    @Override
    public void previewImageByFileMessage(Context context, WwRichmessage.FileMessage message) {
        if (message == null) {
            return;
        }
        try {
            if (StringUtil.isEmpty(StringUtil.fromBytes(message.fileId))) {
                ShowImageController.startActivityByImagePath(StringUtil.fromBytes(message.url), "", false);
            } else {
                List list = new ArrayList<>();
                MsgEncryptPack pack = new MsgEncryptPack();
                pack.mAesKey = StringUtil.toUtf8String(message.aesKey);
                pack.mEncryptKey = message.encryptKey;
                pack.mRandomKey = message.randomKey;
                pack.mSessionId = message.sessionId;
                // The middle thumbnail file id takes the place of the image URL and the thumbnail
                // file id the place of the thumbnail URL, and the intent below uses the same
                // order.
                list.add(new EncryptedImageData(StringUtil.fromBytes(message.fileId), StringUtil.fromBytes(message.midThumbnailFileId),
                        StringUtil.fromBytes(message.thumbnailFileId), message.size, MessageItem.getFileEncryptSize(message), message.isHd,
                        14, pack, message.md5, 3));
                ImageDataManager.getInstance().updateImageDataList(list, 2);
                ResourceUtil.startActivity(context,
                        ShowImageController.newEncryptedImageIntent(StringUtil.fromBytes(message.fileId), StringUtil.fromBytes(message.midThumbnailFileId),
                        StringUtil.fromBytes(message.thumbnailFileId), message.size, MessageItem.getFileEncryptSize(message),
                        StringUtil.toUtf8String(message.aesKey), message.isHd, 0L, 0L, 0, 3, message.encryptKey, message.randomKey,
                        message.sessionId, message.md5, 14, false));
            }
        } catch (Throwable e) {
            Logger.log(TAG, new Object[]{"previewImageByFileMessage", e.getMessage()});
        }
    }

    @Override
    public void previewLinkMessageFromMixedView(Activity activity, MessageItem item) {
        MessageListLinkBaseItemView.openLink(activity, (LinkMessageItem) ResourceUtil.cast(item), null);
    }

    @Override
    public void previewLocationFromMultiMessage(Activity activity, MessageItem item) {
        LocationMessageItem locationItem = (LocationMessageItem) ResourceUtil.cast(item);
        IAttendance$_CC.get().startMultipleMessageShowLocationActivity(activity, locationItem, 1, locationItem.getLocation());
    }

    @Override
    public boolean previewMailAttachment(Activity activity, Mail mail, int index, String path) {
        return FilePathUtil.previewMailAttachment(activity, mail, index, path);
    }

    /**
     * Dispatches on the item's class in a fixed order: video, location, file, link, dynamic
     * expression, rich title, then image. Items of any other class do nothing.
     */
    @Override
    public void previewMessageItem_CustomerServiceCreateGroupSendMsgActivity(Context context, MessageItem item, boolean isLocalImage) {
        if (item instanceof VideoMessageItem) {
            previewVideo_CustomerServiceCreateGroupSendMsgActivity((VideoMessageItem) item);
        } else if (item instanceof LocationMessageItem) {
            // The location is opened with the conversation id, the remote id and sub id of the
            // message, 0, and the item's location.
            IAttendance$_CC.get()
                    .startShowLocationActivity(context, item.getConversationId(), item.getMessageID().getRemoteId(),
                    item.getMessageID().getSubId(), 0, ((LocationMessageItem) item).getLocation());
        } else if (item instanceof FileMessageItem) {
            // context must be an Activity here.
            MessageListFileBaseItemView.openFileMessage((Activity) context, false, (MessageItem) (FileMessageItem) ResourceUtil.cast(item));
        } else if (item instanceof LinkMessageItem) {
            WwRichmessage.LinkMessage message = ((LinkMessageItem) item).getLinkContent();
            if (message == null) {
                return;
            }
            if (isWeiXinAppMsg(message)) {
                // Mini-program links go through
                // previewWxApp_CustomerServiceCreateGroupSendMsgActivity; all other links open in
                // the web launcher.
                previewWxApp_CustomerServiceCreateGroupSendMsgActivity(context, message);
            } else {
                JsWebLauncher.openUrl(context, "", StringUtil.toUtf8String(message.linkUrl));
            }
        } else if (item instanceof DynamicExpressionItem) {
            MessageListDynamicExpressionBaseItemView.previewExpression(context, ExpressionPreviewAcitivty.class, (DynamicExpressionItem) ResourceUtil.cast(item));
        } else if (item instanceof RichTitleMessageItem) {
            ICollectionFile$_CC.get().startChatRecordDetailActivity(context, item);
        } else if (item instanceof ImageMessageItem) {
            // isLocalImage opens the FileMessage URL directly. Otherwise a non-empty file id takes
            // the encrypted path, and an empty one falls back to previewImageFromMessage.
            if (isLocalImage) {
                ShowImageController.startActivityByImagePath(StringUtil.toUtf8String(((WwRichmessage.FileMessage) ResourceUtil.cast(item.getMessageContent())).url),
                        "", false);
            } else if (!StringUtil.isEmpty(item.getFileId())) {
                // Unchecked cast of the content to FileMessage.
                WwRichmessage.FileMessage message = (WwRichmessage.FileMessage) ResourceUtil.cast(item.getMessageContent());
                List list = new ArrayList<>();
                MsgEncryptPack pack = new MsgEncryptPack();
                pack.mAesKey = StringUtil.toUtf8String(message.aesKey);
                pack.mEncryptKey = item.getEncryptKey();
                pack.mRandomKey = item.getRandomKey();
                pack.mSessionId = item.getSessionId();
                list.add(new EncryptedImageData(item.getFileId(), StringUtil.fromBytes(item.getMidThumbnailFileId()), StringUtil.fromBytes(item.getThumbnailFileId()), message.size, getFileEncryptSize(message),
                        message.isHd, 14, pack, item.getMd5(), 3));
                ImageDataManager.getInstance().updateImageDataList(list, 2);
                ResourceUtil.startActivity(context,
                        ShowImageController.newEncryptedImageIntent(item.getFileId(), StringUtil.fromBytes(item.getMidThumbnailFileId()), StringUtil.fromBytes(item.getThumbnailFileId()), message.size,
                        getFileEncryptSize(message), StringUtil.toUtf8String(message.aesKey), message.isHd, 0L, 0L, 0, 3,
                        message.encryptKey, message.randomKey, message.sessionId, message.md5, 14, false));
            } else {
                MessageListImageBaseItemView.previewImageFromMessage(context, MultipleMessageShowImageController.class, false, (ImageMessageItem) item);
            }
        }
    }

    @Override
    public boolean previewMultiMessageImage(Context context, MessageItem item, MessageItem parentItem) {
        return MessageManager.previewMultiMessageImage(context, MessageItem.from(item), MessageItem.from(parentItem));
    }

    /**
     * Stores a single video item, enabled or not, with the one-argument updateImageDataList, then
     * starts the viewer from the given context.
     */
    @Override
    public void previewVideoForCollection(Context context, WwRichmessage.VideoMessage message, int fromType, int contentType, boolean enabled,
            String thumbnailPath, String thumbnailFileId, String videoPath, String videoFileId, String aesKey) {
        List list = new ArrayList<>();
        CollectionVideoItem videoItem = new CollectionVideoItem(message, fromType, contentType);
        videoItem.setEnabled(enabled);
        list.add(videoItem);
        ImageDataManager.getInstance().updateImageDataList(list);
        ResourceUtil.startActivity(context,
                ShowImageController.newVideoIntent(context, thumbnailPath, thumbnailFileId, videoPath, videoFileId, message.size, MessageItem.getFileEncryptSize(message), aesKey, contentType, fromType,
                message.encryptKey, message.randomKey, message.sessionId, false));
    }

    @Override
    public void previewVideoForCollection(Context context, WwRichmessage.VideoMessage message, int fromType, int contentType, boolean enabled,
            String thumbnailPath, String thumbnailFileId, String videoPath, String videoFileId, String aesKey, boolean showMenu, int requestCode) {
        List list = new ArrayList<>();
        CollectionVideoItem videoItem = new CollectionVideoItem(message, fromType, contentType);
        videoItem.setEnabled(enabled);
        list.add(videoItem);
        ImageDataManager.getInstance().updateImageDataList(list);
        Intent intent = ShowImageController.newVideoIntent(context, thumbnailPath, thumbnailFileId, videoPath, videoFileId, message.size, MessageItem.getFileEncryptSize(message), aesKey,
                contentType, fromType, message.encryptKey, message.randomKey, message.sessionId, showMenu);
        // A requestCode of 0 or less starts the viewer normally. A positive one clears bit
        // 0x10000000 before starting for result; for example, flags 0x14000000 become 0x04000000.
        if (requestCode <= 0) {
            context.startActivity(intent);
        } else {
            // clear FLAG_ACTIVITY_NEW_TASK so a result can be delivered
            intent.setFlags(intent.getFlags() & 0xefffffff);
            ResourceUtil.startActivityForResult(context, requestCode, intent);
        }
    }

    /**
     * attach must be an AttachInfo. The mail item uses type 1 and the intent uses from type 4, and
     * no AES key is passed.
     */
    @Override
    public void previewVideoForMail(Activity activity, Object attach) {
        AttachInfo info = (AttachInfo) attach;
        List list = new ArrayList<>();
        MailAttachMessageItem attachItem = new MailAttachMessageItem(info, 1);
        list.add(attachItem);
        ImageDataManager.getInstance().updateImageDataList(list);
        ResourceUtil.startActivity(activity,
                ShowImageController.newVideoIntent(activity, attachItem.getPath(), "", attachItem.getVideoPath(), "", attachItem.getFileSize(), attachItem.getEncryptSize(), "",
                attachItem.getContentType(), 4, attachItem.getEncryptPack().mEncryptKey, attachItem.getEncryptPack().mRandomKey, attachItem.getEncryptPack().mSessionId, false));
    }

    /**
     * Same launch as previewWxapp, reached through IWxAppApi$_CC. A null WeAppMessage does
     * nothing, and launch failures, including a context that is not an Activity, are ignored.
     */
    @Override
    public void previewWxApp_CustomerServiceCreateGroupSendMsgActivity(Context context,
            WwRichmessage.LinkMessage message) {
        WwRichmessage.WeAppMessage weAppMessage = getWeAppMessage(message);
        if (weAppMessage != null) {
            try {
                IWxAppApi$_CC.get()
                        .AppBrandLauncher_launch(context, weAppMessage.username, weAppMessage.appid,
                        weAppMessage.pagepath, weAppMessage.pkginfoType, weAppMessage.version,
                        AppBrandVisitScene.transformScene(AppBrandUtil.isHomePage(weAppMessage.appid, weAppMessage.pagepath),
                        1123), IdKey_78503230.FromScene.BIZ,
                        IWxAppApi$_CC.get().new_WebUrlFutureCallback((Activity) context, StringUtil.toUtf8String(message.linkUrl)));
            } catch (Exception e) {
                // launch failures are ignored
            }
        }
    }

    @Override
    public void recordDrawerActivityReportId(long convid, int reportid) {
        ActivityTaskManager.instance.recordDrawerActivityReportId(convid, reportid);
    }

    @Override
    public void recordMainTaskId_DrawerManager(int taskid) {
        ActivityTaskManager.instance.setTaskId(taskid);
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
    public void refreshMessageItemContent(MessageItem messageItem) {
        messageItem.refreshContent();
    }

    /**
     * Unchecked cast to MultipleMessageItem.
     */
    @Override
    public void refreshMultipleMessageItemInfo(MessageItem item) {
        ((MultipleMessageItem) item).refreshContent();
    }

    @Override
    public void refreshWechatInterflowGroupTries(ICommonLongArrayCallback callback) {
        VideoDownloader.refreshWechatInterflowGroupTries(callback);
    }

    @Override
    public void removeSendMessageDelegate(int scene, MessageFilter delegate) {
        MessageManager.removeSendMessageDelegate(scene, delegate);
    }

    @Override
    public void remove_StorageCleanMockProgressEngine() {
        StorageCleanEngine.getInstance().remove();
    }

    @Override
    public WwRichmessage.ForwardMessages replaceForwardMessage(WwRichmessage.ForwardMessages fm) {
        return MessageManager.replaceForwardMessage(fm);
    }

    @Override
    public List<WwRichmessage.ForwardMessage> replaceForwardMessage(List<WwRichmessage.ForwardMessage> listMessage) {
        return MessageManager.replaceForwardMessage(listMessage);
    }

    @Override
    public CharSequence replaceLinkHtmlByIntentSpan(CharSequence text, boolean hasSmiley) {
        return MessageItem.replaceLinkHtmlByIntentSpan(text, hasSmiley);
    }

    @Override
    public void requestHistoryMessage(Conversation conv, boolean getOlder, HistoryMessageCallback cb) {
        InnerCustomerServiceManager.getInstance().requestHistoryMessage(conv, getOlder, cb);
    }

    @Override
    public void requestHistoryMessage(CustomerConversation ch, boolean getOlder, HistoryMessageCallback cb) {
        InnerCustomerServiceManager.getInstance().requestHistoryMessage(ch.getConversation(), getOlder, cb);
    }

    /**
     * Clears both caches before ConversationManager.init(), so init starts from empty caches.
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

    /**
     * The two revert methods turn the same forward messages into file data and image data;
     * globalUpdateImageDataList calls both.
     */
    @Override
    public List<ShowImageData> revertForwardMessageToShowImageDataFile(List<WwRichmessage.ForwardMessage> listMessage, int defaultPosition) {
        return ImageDataManager.getInstance().revertForwardMessageToShowImageDataFile(listMessage, defaultPosition);
    }

    @Override
    public List<ShowImageData> revertForwardMessageToShowImageDataImage(List<WwRichmessage.ForwardMessage> listMessage, int defaultPosition) {
        return ImageDataManager.getInstance().revertForwardMessageToShowImageDataImage(listMessage, defaultPosition);
    }

    @Override
    public boolean sIsMixedMessageItem(MessageItem item) {
        return MessageItem.isMixedMessage(item);
    }

    @Override
    public void selectContactAndDepartmentFromH5(Context context, int cancelType, OpenApiEngineKey.VisualRange visualRange, OpenApiEngineKey.SelectContactAndDepartmentCallback contactResultCallback) {
        BusinessUtils.selectContactAndDepartmentFromH5(context, cancelType, visualRange, contactResultCallback);
    }

    @Override
    public boolean sendCollectionMessage(Context context, long convid, RTXReplaceProtocol.CollectDetail cd) {
        return MessageManager.getInstance().sendCollectionMessage(context, convid, cd);
    }

    @Override
    public boolean sendCollectionOpMessage(Context context, long convid, RTXReplaceProtocol.CollectDetail cd, long createtime) {
        return MessageManager.getInstance().sendCollectionOpMessage(context, convid, cd, createtime);
    }

    /**
     * Wraps the file as a type 15 message and sends it to the conversation with the given id; an
     * unknown id sends nothing. On success (reason 0) a toast shows strEmptyAddress. Failures give
     * no feedback, and progress is ignored.
     */
    public void sendCsvFile(Activity context, long lConvid, WwRichmessage.FileMessage file, final String strEmptyAddress) {
        Message msg = MessageManager.buildMessage(15, file);

        ConversationItem item = ConversationManager.getInstance().getItemById(lConvid);
        if (item == null) {
            return;
        }

        // The message is built before the lookup, so an unknown id still builds one that is never
        // sent.
        MessageManager.sendMessage(context, item.getConversation(), msg, null, new ISendMessageCallback() {

            @Override
            public void onResult(int reason, Conversation conv, Message msg) {
                if (reason == 0) {
                    SS.report(79503303, "form_forward", 1);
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
    public boolean sendFileMessage(Context context, long convid, String fileId, String fileName, long size, SendExtraInfo extra) {
        return MessageManager.getInstance().sendFileMessage(context, convid, fileId, fileName, size, extra);
    }

    @Override
    public boolean sendImageMessage(Context context, long convid, String filepath, int source, boolean bHdImage, SendExtraInfo extra, ISendMessageCallback callback) {
        return MessageManager.getInstance().sendImageMessage(context, convid, filepath, source, bHdImage, extra, callback);
    }

    @Override
    public boolean sendImageMessage(Context context, long lConvId, String strFilePath, SendExtraInfo lpSendExtraInfo) {
        return MessageManager.getInstance().sendImageMessage(context, lConvId, strFilePath, lpSendExtraInfo);
    }

    /**
     * Meeting and online meeting messages differ only in the type passed to sendMessageOfType: 87
     * and 124.
     */
    @Override
    public boolean sendMeetingMessage(Context context, long convid, RTXReplaceProtocol.MeetingInfo mi) {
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
    public boolean sendOnlineMeetingMessage(Context context, long convid, RTXReplaceProtocol.MeetingInfo mi) {
        return MessageManager.getInstance().sendMessageOfType(context, 124, convid, mi);
    }

    @Override
    public boolean sendTextualMessage(Context context, long convId, WwRichmessage.RichMessage msg, SendExtraInfo extra, ISendMessageCallback callback) {
        return MessageManager.sendTextualMessage(context, convId, msg, extra, callback);
    }

    @Override
    public boolean sendTextualMessage(Context context, long convId, CharSequence textMsg, boolean atAll) {
        return MessageManager.sendTextualMessage(context, convId, textMsg, atAll);
    }

    @Override
    public void setConversation(long lConvId) {
        ConversationManager.getInstance().setConversation(lConvId);
    }

    /**
     * Binds against a temporary conversation with empty info rather than the item's own
     * conversation. Views of any other class are ignored.
     */
    @Override
    public void setDataToCollectionMultipleMessageView(MessageItem item, int type, View view) {
        if (view instanceof CollectionMultipleMessageView) {
            WwConversation.Conversation conversation = new WwConversation.Conversation();
            Conversation conver = Conversation.getTemp();
            conver.setInfo(conversation);
            ((CollectionMultipleMessageView) view).setFromType(type);
            ((CollectionMultipleMessageView) view).bindConversationItem(ConversationItem.fromConversation(conver), MessageItem.from(item));
        }
    }

    @Override
    public void setDebugForceReadState(boolean debugForceReadState) {
        MessageManager.debugForceReadState = debugForceReadState;
    }

    @Override
    public void setDebugImageSizeLimit(Integer value) {
        MessageManager.debugImageSizeLimit = value;
    }

    @Override
    public void setDebugImageSizeLimitByExtName(Boolean value) {
        MessageManager.imageSizeByExtName = value;
    }

    /**
     * Boxes the flag, stores it in VideoDownloader, and returns the same value.
     */
    @Override
    public boolean setDebugIsWechatInterflowGroupTries(boolean enable) {
        Boolean value = enable;
        VideoDownloader.debugWechatInterflowGroupTries = value;
        return value;
    }

    @Override
    public void setDebugVideoNotCompress(boolean boo) {
        MessageManager.forceVideoNoCompress = boo;
    }

    /*
     * IMsg adapter that casts the generic MessageItem and View arguments to concrete message
     * and view classes. Most methods cast without checking, so a wrong type throws ClassCastException.
     * Methods guarded by instanceof silently do nothing instead.
     */

	@Override
	public void setEmojiInfo(MessageItem item, EmojiInfo info) {
		DynamicExpressionItem expressionItem = (DynamicExpressionItem) item;
		expressionItem.setEmojiInfo(info);
	}
	
	@Override
	public void setIsSupportForwardMessageMergeForward(boolean isSupport) {
		MessageManager.supportMergeForward = isSupport;
	}
	
	@Override
    public void setMessageListToolPanelSupport(boolean isSupport) {
		ToolPanelHolder.toolPanel.setSupported(isSupport);
	}
	
	/**
	 * Acts only when both views have the expected classes. Forward mode shows a bold title of
	 * style 5, a sender subtitle and the logo footer style; otherwise the subtitle and logo style
	 * are off. Backgrounds are reset in both cases.
	 */
	@Override
	public void setMessageCombinationListHeaderAndFooterStyle(
			MessageItem item, View headerViewImpl,
			View footerViewImpl, boolean isForwardMsg,
			String forwardFullTitle, String senderName) {
		if (headerViewImpl instanceof MessageCombinationListHeaderView && footerViewImpl instanceof MessageCombinationListFooterView) {
			MessageCombinationListFooterView footerView = (MessageCombinationListFooterView) footerViewImpl;
			MessageCombinationListHeaderView headerView = (MessageCombinationListHeaderView) headerViewImpl;
			if (isForwardMsg) {
				// A null item counts as not a history forward.
				boolean isHistoryForward = (item != null && isHistoryForwarMessages(item));
				headerView.setTitle(getForwardMessageTitle(forwardFullTitle, isHistoryForward), 5);
				headerView.setTitleBold(true);
				headerView.setSubTitle(ResourceUtil.getString(2131823798, new Object[]{senderName}));
				headerView.setSubTitleVisible(true);
				footerView.setWeworkLogoStyle(true);
			} else {
				headerView.setSubTitleVisible(false);
				footerView.setWeworkLogoStyle(false);
				headerView.setTitleBold(false);
			}
			headerView.setDefaultBackground();
			footerView.setDefaultBackground();
		}
		
	}
	
	@Override
	public void setMessageItemSenderName(MessageItem messageItem,
			String senderName) {
		// A null item throws NullPointerException on the call.
		messageItem.setSenderName(senderName);
	}
	
	@Override
	public void setMessageEntity(MessageItem messageItem,
			MessageNano entity) {
		messageItem.setEntity(entity); 
	}
	
	/**
	 * A null item or message is ignored, unlike setMessageEntity above, which calls through
	 * without a check.
	 */
	@Override
	public void setMessage(MessageItem messageItem, Message message) {
		if (messageItem == null || message == null) {
			return;
		}
		messageItem.setMessage(message);
	}

	@Override
	public void setMessageListInfoItemViewContent(View itemTimeTextView,
			String text) {
		if (itemTimeTextView instanceof MessageListInfoItemView) {
			MessageListInfoItemView messageListInfoItemView = ((MessageListInfoItemView) itemTimeTextView);
			messageListInfoItemView.setContent(text);
		}
	}
	
	@Override
	public void showFloatingView_ToolPanelFloatingHelper(boolean isShow) {
		ToolPanelManager.instance.getFloatingHelper().setVisible(isShow);
	}
	
	/**
	 * Both arguments go through checkNotNull and are then cast without a check. The view is
	 * resized to the item's image size and updatePlayState gets 0L and 1L before the emoji is set.
	 */
	@Override
	public void setMessageListDynamicExpressionContentViewInfo(
			View expressionContentView, MessageItem messageItem) {
		MessageListDynamicExpressionContentView view = (MessageListDynamicExpressionContentView) ResourceUtil.checkNotNull(expressionContentView);
		DynamicExpressionItem item = (DynamicExpressionItem) ResourceUtil.checkNotNull(messageItem);
		
		MessageListDynamicExpressionBaseItemView.resizeView(view, item.getImageWidth(), item.getImageHeight());
		MessageListDynamicExpressionBaseItemView.updatePlayState(view, 0L, 1L);
		view.setEmojiInfo(item.getEmojiInfo(), item.getEmojiType());
	}
	
	@Override
	public void setMessageListRefrenceContentViewInfos(View referenceContentView,
			MessageItem mMessage) {
		MessageListReferenceContentView contentView = (MessageListReferenceContentView) ResourceUtil.checkNotNull(referenceContentView);
		contentView.setContent(mMessage.getContent());
		contentView.setTitle(mMessage.getReferenceTitle());
	}
	
	/**
	 * data must be the Param built by one of the makeForwardParam methods; anything else throws
	 * ClassCastException.
	 */
	@Override
	public void showForwardDialog(Activity activity, Parcelable data, ForwardCallback callback) {
		Param param = (Param) data;
		ForwardDialogUtil.show(activity, param, callback);
	}
	
	@Override
	public void showForwardDialogUtil(Context activity, Parcelable data, ForwardCallback callback) {
		Param param = (Param) data;
		ForwardDialogUtil.show(activity, param, callback);
	}
	
	/**
	 * The view is cast without a null check, the item with one. getSafeString supplies the title,
	 * and the size is formatted.
	 */
	@Override
	public void setMessageListFileViewInfos(View fileView, MessageItem messageItem) {
		FileMessageItem item = (FileMessageItem) ResourceUtil.checkNotNull(messageItem);
		MessageListFileView view = (MessageListFileView) fileView;
		view.setFileTypeImage(item.getFileTypeImage());
		view.setFileTitle(StringUtil.getSafeString(item.getContent()));
		view.setFileDetail(FileUtil.formatFileSize(item.getFileSize()));
	}
	
	/**
	 * With a positive container width, an image wider than the container is scaled to fit by
	 * calculateContentScalSize and then sized by calcScaledImageSize. An image that is not wider,
	 * or a missing width, uses the default computeImageSize. Example: a 1000x500 image in a width
	 * of 400 gives a 400x200 bubble.
	 */
	@Override
	public void setMessageListBaseItemViewImageContent(View imageView,
			MessageItem messageItem, int containerViewWidth) {
		ImageMessageItem item = (ImageMessageItem) ResourceUtil.checkNotNull(messageItem);
		PhotoImageView view = (PhotoImageView) ResourceUtil.checkNotNull(imageView);
		
		Point displaySize; 
		if (containerViewWidth > 0) {
			Point originalSize = new Point(item.getImageWidth(), item.getImageHeight());
			Point bubbleSize = calculateContentScalSize(originalSize.x, originalSize.y, containerViewWidth, true);
			if (bubbleSize == null) {
				displaySize = MessageListImageBaseItemView.computeImageSize(originalSize.x, originalSize.y);
			} else {
				displaySize = MessageListImageBaseItemView.calcScaledImageSize(originalSize.x, originalSize.y, bubbleSize.x, bubbleSize.y);
			}
		} else {
			displaySize = MessageListImageBaseItemView.computeImageSize(item.getImageWidth(), item.getImageHeight());
		}
		ViewUtils.setSize(view, displaySize.x, displaySize.y);
		
		MessageListImageBaseItemView.setImageContent(view,
				(MessageItem) item);
	}
	
	@Override
	public void setMessageListImageBaseItemViewVideoContent(View videoView,
			MessageItem messageItem) {
		VideoMessageItem item = (VideoMessageItem) ResourceUtil.checkNotNull(messageItem);
		MessageListVideoContentView view = (MessageListVideoContentView) ResourceUtil.checkNotNull(videoView);
		// Video size is always the default computeImageSize; there is no container width here.
		final Point size = MessageListImageBaseItemView.computeImageSize(item.getImageWidth(), item.getImageHeight());
		ViewUtils.setSize(view.getPhotoImageView(), size.x, size.y);
		view.setSize(item.getVideoSize());
		view.setDuration(item.getVideoDuration());

		MessageListImageBaseItemView.setVideoContent(view.getPhotoImageView(), item);
	}
	
	@Override
	public void setRichTextViewContent(View richTextView, MessageItem messageItem) {
		MessageItemImpl item = (MessageItemImpl) ResourceUtil.checkNotNull(messageItem);
		MessageItemTextView view = (MessageItemTextView) ResourceUtil.checkNotNull(richTextView);
		view.setText(MultipleMessageItem.formatText(item.getContent()));
	}
	
	/**
	 * The item cast has no check and no null check, unlike the view.
	 */
	@Override
	public void setMessageListLinkContentItemViewData(View linkContentItemView, MessageItem messageItem) {
		LinkMessageItem item = (LinkMessageItem) messageItem;
		MessageListLinkContentItemView view = (MessageListLinkContentItemView) ResourceUtil.checkNotNull(linkContentItemView);
		view.setData((LinkMessage) item.getMessageBody());
	}
	
	@Override
	public void setShowChooseWXRoomTips(boolean isShow) {
		VideoDownloader.setShowChooseWXRoomTips(isShow);
	}
	
	@Override
	public boolean shouldShowChooseWXRoomTips() {
		return VideoDownloader.shouldShowChooseWXRoomTips();
	}
	
	@Override
	public void setIsEnterpriseAppLinkWechatVisbleInFirstPositionEnabled(boolean isEnabled) {
		VideoDownloader.isLinkWechatVisibleFirst = isEnabled;
	}
	
	@Override
	public void setIsFromDebug_DebugHelper(boolean isFromDebug) {
		DebugHelper.isFromDebug = isFromDebug;
	}
	
	@Override
	public void setIsWechatBetaTestClosed(boolean isClosed) {
		VideoDownloader.isWechatBetaTestClosed = isClosed;
	}
	
	@Override
	public void setIsSupportAddFromWechatEntry(boolean isSuport) {
		VideoDownloader.isSupportAddFromWechat = isSuport;
	}
	
	@Override
	public void setMessageCombinationListHeaderViewContent(
			View messageCombinationListHeaderView, String conent) {
		if (messageCombinationListHeaderView instanceof MessageCombinationListHeaderView) {
			MessageCombinationListHeaderView headerView = (MessageCombinationListHeaderView) messageCombinationListHeaderView;
			headerView.setConent(conent);
		}
	}
	
	@Override
	public void setDetial_EnterpriseCustomerMassMessageDetialHeaderView(
			MessageItem messageItem, View imageContent,
			View linkContent, View weappLinkContent, View foldableContent, int weappIconResId, int linkIconResId, int fileIconResId) {
		// From here on, item is either a MessageItem or whatever safeCast returns for other
		// input.
		MessageItem item = ObjectUtil.safeCast(messageItem, MessageItem.class);

		// All four content views are hidden first, so at most one is visible afterwards.
		ViewUtils.setVisible(imageContent, false);
		ViewUtils.setVisible(linkContent, false);
		ViewUtils.setVisible(weappLinkContent, false);
		ViewUtils.setVisible(foldableContent, false);

		// Image: the thumbnail is sized to 80x60 dp and filled only when the view is a
		// PhotoImageView.
		if (item instanceof ImageMessageItem) {
			ViewUtils.setVisible(imageContent, true);
			if (imageContent instanceof PhotoImageView) {
				ViewUtils.setSize(imageContent, ResourceUtil.dip2px(80.0f),
						ResourceUtil.dip2px(60.0f));
				MessageListImageBaseItemView.setImageContent(
						(PhotoImageView) imageContent, item);
			}
		} else if (item instanceof LinkMessageItem) {
			// A link without a body returns with every view still hidden.
			LinkMessage linkMsg = (LinkMessage) ((LinkMessageItem) item).getMessageBody();
			if (linkMsg == null) {
				return;
			}
			
			if (MessageItem.isWeiXinAppMsg(linkMsg)) {//小程序映射到微信应用消息
				WeAppMessage weAppMsg = AppBrandUtil.getWeAppMessage(linkMsg);
				ViewUtils.setVisible(weappLinkContent, true);
				// Views are looked up by fixed ids inside the given container; only the icon id
				// comes from the caller.
				PhotoImageView iv = (PhotoImageView) weappLinkContent.findViewById(weappIconResId);
				TextView titleView = (TextView) weappLinkContent.findViewById(2131304530);
				TextView appNameView = (TextView) weappLinkContent.findViewById(2131304078);
				
				// A null WeAppMessage leaves the icon, title and app name as they were.
				if (weAppMsg != null) {
					iv.setContact(weAppMsg.weappIconUrl, 2131234973);
					titleView.setText(weAppMsg.title);
					// appNameView is only ever made visible here. With an empty app name its visibility
					// stays as it was.
					if (!StringUtil.isEmpty(weAppMsg.appName)) {
						appNameView.setText(ViewUtils.getTextOrDefault(weAppMsg.appName, 2131231010));
						appNameView.setVisibility(View.VISIBLE);
					}
				}
			} else {
				ViewUtils.setVisible(linkContent, true);
				TextView titleView = (TextView) linkContent.findViewById(2131304530);
				TextView descriptionView = (TextView) linkContent.findViewById(2131304078);
				PhotoImageView photoImageView = (PhotoImageView) linkContent.findViewById(linkIconResId);

				// Plain links fill title, description and image from the LinkMessage.
				titleView.setText(StringUtil.asString(linkMsg.title));
				descriptionView.setText(StringUtil.asString(linkMsg.description));
				photoImageView.setContact(StringUtil.asString(linkMsg.imageUrl),
						2131234577);
			}
		} else if (item instanceof MessageItemImpl) {
			// rich text items leave every content view hidden
		} else if (item instanceof DynamicExpressionItem) {
			ViewUtils.setVisible(imageContent, true);
			if (imageContent instanceof PhotoImageView) {
				final EmotionMessage emotionMsg = item.getEmotionMessage();
				// The cached bitmap, if any, is set at once. The callback sets the image again
				// when loading finishes, so the view may be updated twice.
				BitmapDrawable cachedBitmap = ImageLoader2.getInstance().loadBitmap(StringUtil.asString(emotionMsg.url), null, new ImageLoadCallback() {
					
					@Override
					public void onCallBack(Object key, int type,
							BitmapDrawable bitmapDrawable) {
						if (bitmapDrawable != null) {
							((PhotoImageView) imageContent).setImageBitmap(bitmapDrawable.getBitmap());
						}
					}
				});
				if (cachedBitmap != null) {
					((PhotoImageView) imageContent).setImageBitmap(cachedBitmap.getBitmap());
				}
			}
			
		} else {
			// This branch also covers null: no inner type matches, so only the empty foldable view
			// shows, with its icon margin reset to 0.
			ViewUtils.setVisible(foldableContent, true);
			final TextView titleText = (TextView) foldableContent.findViewById(2131304530);
			final TextView subtitleText = (TextView) foldableContent.findViewById(2131304078);
			final PhotoImageView iconImage = (PhotoImageView) foldableContent.findViewById(2131296924);
			final ImageView rightArrow = (ImageView) foldableContent.findViewById(2131302471);
			((LayoutParams)iconImage.getLayoutParams()).leftMargin = 0;
			if (item instanceof LocationMessageItem) {
				// Location shows a fixed drawable with the title and address.
				LocationMessage locationMsg = item.getLocationMessage();
				iconImage.setImageDrawable(ResourceUtil.getDrawable(2131235942));
				titleText.setText(StringUtil.asString(locationMsg.title));
				subtitleText.setText(StringUtil.asString(locationMsg.address));
				subtitleText.setVisibility(View.VISIBLE);
			} else if (item instanceof FileMessageItem) {
				// File shows a type icon chosen by file name, with the size as subtitle.
				FileMessage fileMsg = item.getFileMessage();
				final String name = StringUtil.asString(fileMsg.fileName);
				iconImage.setImageDrawable(ResourceUtil.getDrawable(FileTypeUtil.getFileTypeImageResource(name)));
				titleText.setText(name);
				subtitleText.setText(FileUtil.getFileSizeDesc(fileMsg.size));
				subtitleText.setVisibility(View.VISIBLE);
			} else if (item instanceof RichTitleMessageItem) {
				// checkNotNull guards the forward body before its history flag picks the title.
				ForwardMessages forwarMsg = (ForwardMessages) ResourceUtil.checkNotNull(item.getMessageBody());
				titleText.setText(MessageItem.getForwardMessageTitle(
						  ResourceUtil.getString(2131823887), forwarMsg.isHistoryForward));
				iconImage.setImageDrawable(ResourceUtil.getDrawable(fileIconResId));
			} else if (item instanceof VideoMessageItem) {
				// Video enlarges the row to 84 dp and the icon to 60x60 dp, and shows the arrow 20
				// dp from its left.
				iconImage.setContact(StringUtil.asString(item.getVideoMessage().previewImgUrl));
				rightArrow.setVisibility(View.VISIBLE);
				((LayoutParams)rightArrow.getLayoutParams()).leftMargin = ResourceUtil.dip2px(20.0f);
				foldableContent.getLayoutParams().height = ResourceUtil.dip2px(84.0f);
				iconImage.getLayoutParams().height = ResourceUtil.dip2px(60.0f);
				iconImage.getLayoutParams().width = ResourceUtil.dip2px(60.0f);
			}
		}
	}
	@Override
	public void setTempMessageItem(MessageItem messageItem) {
		MessageManager.addTempMessage(messageItem);
	}
	
	@Override
	public void showMessageDeletedPrompt(Context ctx) {
		MessageManager.showMessageDeletedPrompt(ctx);
	}
	
	/**
	 * Single-image params with cloud-disk flag 1 or 0 and no top bar. The data list is wrapped
	 * from the cloud-disk files with params.fromType and 1, and then launched with requestCode.
	 */
	@Override
	public void showImageFromFeed_CloudDisk(Activity activity, String fileKey, String mObjectId, List list,
			boolean fromCloudDisk, int fromType, int requestCode) {
		SingleParams params = ImageIntentFactory.createSingle(activity, 1);
		params.fromCloudDisk = fromCloudDisk ? 1 : 0;
		params.fileKey = fileKey;
		params.fromType = fromType;
		params.hasTopBar = false;
		params.showExtraOptions = false;
		params.mObjectId = mObjectId;
		params.isSingle = false;
		params.animateType = 1;
		params.imageDataList = ImageDataManager.getInstance().wrapCloudDiskFiles(list, params.fromType, 1);
		params.getLauncher().launch(requestCode);
	}
	
	/**
	 * Copies itemList into a new list before wrapping, and passes from type 5 and source type 1 to
	 * wrapMessages as well.
	 */
	@Override
	public void showImageProxyFromCollection(Context context, long corpId, long itemId,
			long fromMsgId, int startIndex,
			boolean canModify, List<MessageItem> itemList) {
		List<MessageItem> messageList = new ArrayList<MessageItem>();
		for (MessageItem item : itemList) {
			messageList.add(item);
		}
		
		ListParams params = ImageIntentFactory.createList(context);
		params.sourceType = 1;
		params.fromType = 5;
		params.hasTopBar = false;
		params.isSingle = true;
		params.animateType = 1;
		params.corpId = corpId;
		params.msgId = itemId;
		params.seqId = fromMsgId;
		params.position = startIndex;
		params.isFromCache = canModify;
		
		ImageDataManager mnager = ImageDataManager.getInstance();
		params.imageDataList = mnager.wrapMessages(messageList, params.fromType, params.sourceType);
		params.getLauncher().start();
	}
	@Override
	public void setImageResource(View imageView, int resId) {
		if (imageView instanceof ImageView) {
			ImageView view = (ImageView) imageView;
			view.setImageResource(resId);
		}
	}
	/**
	 * The item passes through MessageItem.from before it is added to the ForwardCache singleton.
	 */
	@Override
	public void setForwardMessage(MessageItem messageItem) {
		ForwardCache cache = ForwardCache.getInstance();
		cache.add(MessageItem.from(messageItem));
	}
	/**
	 * No null check: a null item throws NullPointerException.
	 */
	@Override
	public void setVideoContent(MessageItem messageItem, VideoMessage videoMessage) {
	        MessageItem item = messageItem;
		item.setVideoMessage(videoMessage);
	}
	
	@Override
	public void showActivity_MultiCorpNotificationActivity(FragmentActivity activity) {
		 MultiCorpNotificationActivity.Companion.start(activity, null);
	}
	/**
	 * messageItem must be a WechatImageMessageItem. The selected data is stored with startIndex in
	 * the position other callers use for a launch type, and the intent starts afterwards.
	 */
	@Override
	public void showImagePagerForUrlShowImageData(Context context,
			MessageItem messageItem, 
			int sessionType,
			String thumbLocalPath,
			long offsetX,
			long offsetY,
			long viewWidth,
			long viewHeight,
			Intent originalIntent,
            int startIndex) {
		ShowImageData selectedImageData = new MessageShowImageData((WechatImageMessageItem) messageItem,
            sessionType, 0);
		
		Intent newIntent = ShowImageController.newLocalImageIntent(context, thumbLocalPath, offsetX, offsetY, viewWidth, viewHeight, sessionType, originalIntent);
		ImageDataManager manager = ImageDataManager.getInstance();
		manager.updateImageDataList(ResourceUtil.listOf(selectedImageData), startIndex);
		ResourceUtil.startActivity(context, newIntent);
	}
	
	/**
	 * Each element must be a CustomerManageDefine_Customer, and customers without a user are
	 * skipped. Each remaining user gets one entry whose description is the names joined so far.
	 * The header is shown with a fixed icon URL and a hint resource.
	 */
	@Override
    public void showConfirmDialog_HomeSchoolParentCollectionInfoSelectListFragment(Activity activity, Collection<BaseItemData> collection, ForwardCallback callback) {
		Param param = new Param();
		String okStringResId = ResourceUtil.getString(2131823716);
		String titleString = ResourceUtil.getString(2131834335);
		String cancelStringResId = ResourceUtil.getString(2131823715);
		
		param.setTitle(titleString);
		param.setMessage("");
		param.setConfirmText(okStringResId);
		param.setCancelText(cancelStringResId);

        String portraitUrl = "https://static.example/icon/cover.png";
        param.setIconUrl(portraitUrl);
		param.setShowHeader(true);
		param.setHint(ResourceUtil.getString(2131828688));
		
		List<PhotoImageKeys> keyList = new ArrayList<PhotoImageKeys>();
        StringBuilder builder = new StringBuilder();
        List<Object> providerList = new ArrayList<Object>();
        for (Object object : collection) {
        	// Unchecked cast of each element.
        	CustomerManageDefine_Customer customer = (CustomerManageDefine_Customer) object;
        	if (customer.getUser() == null) {
        		continue;
        	}
            String displayName = customer.getUser().getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                if (builder.length() > 0) {
                    builder.append(ResourceUtil.getString(2131823799));
                }
                builder.append(displayName);
            }
            PhotoImageKeys imageKeys = new PhotoImageKeys();
            keyList.add(imageKeys);
            imageKeys.addKey(new ResourceKey(7, customer.getUser().getHeadUrl()), false);
            imageKeys.setDesc(builder.toString());
            providerList.add(customer.getUser());
        }
        if (keyList.size() > 0) {
            param.addAllPhotoImageKeys(keyList);
        }
        ForwardDialogUtil.show(activity, param, callback);
    }

/**
 * Registers one encrypted item under startIndex and starts an encrypted-image intent built from
 * the same keys.
 */
@Override
    public void showImagePagerActivity(Context context, String aesKey, byte[]encryptKey, byte[]randomKey, byte[]sessionId, String thumbUrl, String thumbLocalUrl, String fileId,  long imageWidth,
                  long imageHeight,
                  boolean isOriginal,
                  int type,
                  byte[] previewKey, int sessionType, int startIndex,
                  long offsetX, long offsetY, int fromType)
	{
		ArrayList<ShowImageData> imageList = new ArrayList<>();
		MsgEncryptPack encryptPack = new MsgEncryptPack();
		encryptPack.mAesKey = aesKey;
		encryptPack.mEncryptKey = encryptKey;
		encryptPack.mRandomKey = randomKey;
		encryptPack.mSessionId = sessionId;
		EncryptedImageData itemImage = new EncryptedImageData(thumbUrl, thumbLocalUrl, fileId, imageWidth, imageHeight, isOriginal,
				 type, encryptPack, previewKey, sessionType);
		imageList.add(itemImage);
		ImageDataManager manager = ImageDataManager.getInstance();
		manager.updateImageDataList(imageList, startIndex);
		Intent intent = ShowImageController.newEncryptedImageIntent(thumbUrl, fileId, thumbLocalUrl, imageWidth, imageHeight, aesKey, isOriginal, offsetX, offsetY,fromType, sessionType, encryptKey, randomKey, sessionId, previewKey, type, true);

		 ResourceUtil.startActivity(context, intent);
	}


    @Override
    public boolean toolPanelEnabled() {
        return ToolPanelConfig.instance.isMessageListToolPanelSupport();
    }

    /**
     * Sends a document share confirmation to one conversation. A missing conversation only logs.
     */
    @Override
    public void showSendDialog_PreviewMoreMenuHelper(long targetConvId, Activity activity, boolean showFileMenu,
                                                     String fileServerUrl, String fileName, Tcntdoc.ShareCodeInfo shareCodeInfo,
                                                     Tcntdoc.QQDocItem docItem, String docTitle, ForwardCallback forward) {
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        final ConversationItem convItem = ConversationManager.getInstance().getConversationItem(targetConvId);
        if (convItem != null) {
            String title = ResourceUtil.getString(2131823716);
            String positiveText = ResourceUtil.getString(2131823715);
            String negativeText = ResourceUtil.getString(2131834335);

            CommonDialogUtil.Param.PhotoImageKeys keys =
                    new CommonDialogUtil.Param.PhotoImageKeys(convItem.getPhotoUrls(),
                            convItem.isGroup(),
                            convItem.getDefaultPhotoResId());
            keys.setConversationID(convItem.getConversationID());
            keys.setDesc(convItem.getName());
            param.addPhotoImageKeys(keys);

            String shareString = "";
            int docType = 0;
            // docType comes from shareCodeInfo first, then from docItem, and is 0 otherwise; only
            // 1 picks the first prefix.
            if (shareCodeInfo != null) {
                docType = shareCodeInfo.docType;
            } else if (docItem != null) {
                docType = docItem.doctype;
            }
            if (docType == 1) {
                shareString = TextUtils.concat(ResourceUtil.getString(2131824543), docTitle).toString();
            } else {
                shareString = TextUtils.concat(ResourceUtil.getString(2131824541), docTitle).toString();
            }
            param.setTitle(title);
            param.setConfirmText(positiveText);
            param.setCancelText(negativeText);
            param.setMessage(shareString);
            showForwardDialogUtil(activity, param, forward);
        } else {
            Logger.e(TAG, "onItemClicked in select conversationItem == null");
        }
    }

    @Override
    public void showUnverifiedCorpWarningForWechatGroup(Context context) {
        VideoDownloader.showUnverifiedCorpWarningForWechatGroup(context);
    }

    @Override
    public void startActivityByConversation_MessageListActivity(long conversationId, int windowType, boolean isStack) {
        MessageListActivity.startActivityForConversation(conversationId, windowType, isStack);
    }

    @Override
    public void startActivityByConversation_MessageListActivity(Context context, long conversationId,
                                                                boolean fromNotification) {
        MessageListActivity.startActivityByConversation(context, conversationId, fromNotification);
    }

    @Override
    public void startActivityByConversation_MessageListJobSummaryActivity(long conversationId, boolean isLink) {
        MessageListJobSummaryActivity.startByConversation(conversationId, isLink);
    }

    @Override
    public void startActivityByIdWithoutClearTop_MessageListActivity(long fromType, long corpId, long conversationId,
                                                                     boolean fromTip,
                                                                     MessageListActivity_LocatePositionAction action) {
        MessageListActivity.startActivityWithLocatePosition(fromType, corpId, conversationId, fromTip,
                action);
    }

    @Override
    public void startActivityById_MessageListActivity(long conversationId, long fromType, Message unreadMessage,
                                                      boolean fromTip, int windowType) {
        MessageListActivity.startActivityByMessage(conversationId, fromType, unreadMessage, fromTip, windowType);
    }

    @Override
    public void startActivityById_MessageListActivity(Context context, long conversationId, long fromType,
                                                      Message unreadMessage, boolean fromTip) {
        // The five-argument overload fills the remaining flags with false and both Integer actions
        // with null.
        MessageListActivity.startActivityById(context, conversationId, fromType, unreadMessage, fromTip, false, false, false, false, null, null);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(Context context, String conversationName,
                                                           User[] users, long corpId,
                                                           ConversationCallback source, int startAction) {
        return MessageListActivity.startActivityByUsers(context, conversationName,
                users, corpId, source, startAction);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(User[] users, ConversationCallback chatSource,
                                                           int startActionType) {
        return MessageListActivity.startActivityByUsers(users, chatSource, startActionType);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(User[] users, String title,
                                                           String message, ConversationCallback chatSource,
                                                           int startActionType) {
        return MessageListActivity.startActivityByUsers(users, title, message, chatSource, startActionType);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(User user, ConversationCallback chatSource,
                                                           boolean fromNotification, int locatePosId) {
        return MessageListActivity.startActivityByUser2(user, chatSource, fromNotification, locatePosId);
    }

    @Override
    public boolean startActivityByUserForOnlineReaders_MessageListActivity(User user, ConversationCallback chatSource,
                                                                           boolean isClearTop, int locatePosId) {
        // Starts with an empty name, with true and 0 in the last two positions.
        return MessageListActivity.startActivityByUserWithSource("",
                user, chatSource, isClearTop, locatePosId, true, 0);
    }

    @Override
    public void startActivityByUserFromSearch_MessageListActivity(SuperFragment fragment, User user,
                                                                  ConversationCallback callback, boolean shouldFinish,
                                                                  int requestCode) {
        MessageListActivity.startActivityByUser3(fragment, user, callback, shouldFinish, requestCode);
    }

    @Override
    public void startActivityById_MessageListActivity(Context context, long conversationId,
                                                      long fromType, Message unreadMessage,
                                                      boolean fromTip, boolean clearTop,
                                                      boolean fromLinkSearch, boolean sendMessageToSelfBackground,
                                                      Integer startActionType,
                                                      Integer startActionData) {
        // Passes false for the reserved flag that the next overload exposes.
        MessageListActivity.startActivityById(context, conversationId, fromType, unreadMessage,
                fromTip, clearTop, fromLinkSearch, sendMessageToSelfBackground, false,
                startActionType, startActionData);
    }

    @Override
    public void startActivityById_MessageListActivity(Context context, long conversationId,
                                                      long fromType, Message unreadMessage,
                                                      boolean fromTip, boolean ignoreExceptionAlert,
                                                      boolean fromSearch, boolean shareMessageToConv,
                                                      boolean reserved,
                                                      Integer startActionType, Integer startActionData) {
        MessageListActivity.startActivityById(context, conversationId, fromType, unreadMessage,
                fromTip, ignoreExceptionAlert, fromSearch, shareMessageToConv, reserved,
                startActionType, startActionData);
    }

    @Override
    public void startFeedbackConversation_MessageListActivity() {
        MessageListActivity.startWexinWorkCustomerServiceConversation(0);
    }

    @Override
    public void startActivityByMailImageAttachment(Context context, Mail mail, int index, String currentImagePath) {
        ShowImageController.startActivityByMailImageAttachment(context, mail, index, currentImagePath);
    }

    @Override
    public void startActivity_CommonAppConvMenuActivity(Activity activity, long conversationId) {
        CommonAppConvMenuActivity.start(activity, conversationId);
    }

    @Override
    public void startActivityForResult_CommonAppConvMenuActivity(Activity activity, long conversationId,
                                                                 int requestCode) {
        CommonAppConvMenuActivity.startForResult(activity, conversationId, requestCode);
    }

    @Override
    public void startImageEditActivity(Context context, ConversationID cid, String editFilePath,
                                       int from) {
        ImageEditActivity.startImageEdit(context, cid, editFilePath, from);
    }

    @Override
    public void startAnnouncementSettingActivity(Context context, long convId) {
        AnnouncementSettingActivity.startWithConversationId(context, convId);
    }

    @Override
    public void startMailMessageListActivity(long conversationId) {
        MailMessageListActivity.startMailMessageListActivity(conversationId);
    }

    @Override
    public void startActivityByImagePath(String filePath, CharSequence title, boolean canSave) {
        ShowImageController.startActivityByImagePath(filePath, title, canSave);
    }

    @Override
    public void startActivityByImagePath(Context context, String path_SuperSized, long messageLocalId,
                                         long svrMessageId, long messageSvrIdServer, long imageMessageSize, int imageMessageFromType, Intent chainedLaunchIntent) {
        ShowImageController.startActivityByImagePath(context, path_SuperSized, messageLocalId, svrMessageId, messageSvrIdServer, imageMessageSize, imageMessageFromType, chainedLaunchIntent);
    }

    @Override
    public boolean startActivityByImagePath(String[] imagePathGroup, int urlArrayInitIndex,
                                            int imagePage_MessageFromType) {
        return ShowImageController.startActivityByImagePath(imagePathGroup, urlArrayInitIndex, imagePage_MessageFromType);
    }

    @Override
    public void startActivityByImagePath(String filePath) {
        ShowImageController.startActivityByImagePath(filePath, "", true);
    }

    @Override
    public boolean startMessageListSelectActivity(Activity activity, ConversationID conversationID,
                                                  User user, int selectActionId) {
        return MessageListSelectActivity.startForSelection(activity, conversationID,
                user, selectActionId);
    }

    @Override
    public void startOpenApiUrl(Context context, String url, String appId, String title, boolean withTitle,
                                long corpId) {
        BusinessUtils.startOpenApiUrl(context, url, appId, title, withTitle, corpId);
    }

    /**
     * idx 0 items become encrypted data and every other idx becomes a local file. Both kinds are
     * titled with a page number, 1, 2, 3 and so on, in list order. All of them are stored under
     * type 1 and shown with from type 11 in a new task.
     */
    @Override
    public void startShowImageControllerForAppstore(Context context, ArrayList<AppStoreProtos.Gallery.AppstoreImageItem> urls) {
        List imageList = new ArrayList<>();
        int page = 1;
        for (AppStoreProtos.Gallery.AppstoreImageItem appstoreImageItem : urls) {
            if (appstoreImageItem.idx == 0) {
                MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
                msgEncryptPack.mAesKey = appstoreImageItem.aesKey;
                EncryptedImageData imageDataItem = new EncryptedImageData(appstoreImageItem.url,
                        null, null,
                        appstoreImageItem.size, 0L, true,
                        14, msgEncryptPack, null,
                        11);
                imageDataItem.setTitle("" + page);
                page++;
                imageList.add(imageDataItem);
            } else {
                LocalShowImageData fileImageItem = new LocalShowImageData(appstoreImageItem.url, 0L, 0L, 0L, 0L,
                        11);
                imageList.add(fileImageItem);
                fileImageItem.setFileName("" + page);
                page++;
            }
        }
        // Launch type 1 here matches the launch_action_type extra set below.
        ImageDataManager.getInstance().updateImageDataList(imageList, 1);
        Intent intent = new Intent(context, ShowImageController.class);
        intent.putExtra("launch_action_type", 1);
        intent.putExtra("has_top_bar", true);
        intent.putExtra("extra_show_long_click_menu", true);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", true);
        intent.putExtra("image_message_from_type", 11);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.showImage");
        context.startActivity(intent);
    }

    @Override
    public void startQrScanResultActivity(Context context, String url) {
        QrScanResultActivity.start(context, url);
    }

    /**
     * Video entries (idx 2, 3 and 5) switch launchActionType to 5 and hide the index; once set, it
     * stays 5 for the whole list. idx 3 and 5 build a VideoMessage from the URL and md5 with
     * content types 17 and 5, and idx 2 builds one from the local path.
     */
    @Override
    public void startShowImageControllerForAppstore(Context context, ArrayList<AppStoreProtos.Gallery.AppstoreImageItem> urls,
                                                    int imagePage_MessageFromType,
                                                    int indexStart) {
        List imageList = new ArrayList<>();
        int page = 1;
        int launchActionType = 1;
        Intent intent = new Intent(context, ShowImageController.class);
        // The index is shown unless a video entry turns it off.
        intent.putExtra("show_index", true);
        for (AppStoreProtos.Gallery.AppstoreImageItem appstoreImageItem : urls) {
            if (appstoreImageItem.idx == 0) {
                MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
                msgEncryptPack.mAesKey = appstoreImageItem.aesKey;
                EncryptedImageData imageDataItem = new EncryptedImageData(appstoreImageItem.url,
                        null, null,
                        appstoreImageItem.size, 0L, true,
                        14, msgEncryptPack,
                        StringUtil.utf8Bytes(appstoreImageItem.md5), imagePage_MessageFromType);
                imageDataItem.setTitle("" + page);
                page++;
                imageList.add(imageDataItem);
            }
            // idx 4 is encrypted data of type 19. It is a separate if statement, not part of the
            // idx 0 branch above.
            if (appstoreImageItem.idx == 4) {
                MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
                msgEncryptPack.mAesKey = appstoreImageItem.aesKey;
                EncryptedImageData imageDataItem = new EncryptedImageData(appstoreImageItem.url,
                        null, null,
                        appstoreImageItem.size, 0L, true,
                        19, msgEncryptPack,
                        StringUtil.utf8Bytes(appstoreImageItem.md5), imagePage_MessageFromType);
                imageDataItem.setTitle("" + page);
                page++;
                imageList.add(imageDataItem);
            } else if (appstoreImageItem.idx == 3) {
                intent.putExtra("video_id", appstoreImageItem.url);
                intent.putExtra("show_index", false);
                WwRichmessage.VideoMessage videoMessage = new WwRichmessage.VideoMessage();
                videoMessage.videoId = StringUtil.utf8Bytes(appstoreImageItem.url);
                videoMessage.md5 = StringUtil.utf8Bytes(appstoreImageItem.md5);
                videoMessage.size = appstoreImageItem.size;
                CollectionVideoItem collectionVideoItem = new CollectionVideoItem(videoMessage, imagePage_MessageFromType, 17);
                collectionVideoItem.setPlayable(true);
                imageList.add(collectionVideoItem);
                launchActionType = 5;
            } else if (appstoreImageItem.idx == 2) {
                intent.putExtra("video_path", appstoreImageItem.url);
                intent.putExtra("image_message_local_url", appstoreImageItem.url);
                intent.putExtra("show_index", false);
                // A null VideoMessage adds no item, but launchActionType still becomes 5.
                WwRichmessage.VideoMessage videoMessage = MessageManager.buildVideoMessage(appstoreImageItem.url, appstoreImageItem.md5);
                if (null != videoMessage) {
                    CollectionVideoItem collectionVideoItem = new CollectionVideoItem(videoMessage, imagePage_MessageFromType, 17);
                    collectionVideoItem.setPlayable(true);
                    imageList.add(collectionVideoItem);
                }
                launchActionType = 5;
            } else if (appstoreImageItem.idx == 5) {
                intent.putExtra("video_id", appstoreImageItem.url);
                intent.putExtra("show_index", false);
                WwRichmessage.VideoMessage videoMessage = new WwRichmessage.VideoMessage();
                videoMessage.videoId = StringUtil.utf8Bytes(appstoreImageItem.url);
                videoMessage.md5 = StringUtil.utf8Bytes(appstoreImageItem.md5);
                videoMessage.size = appstoreImageItem.size;
                CollectionVideoItem collectionVideoItem = new CollectionVideoItem(videoMessage, imagePage_MessageFromType, 5);
                collectionVideoItem.setPlayable(true);
                imageList.add(collectionVideoItem);
                launchActionType = 5;
            } else {
                LocalShowImageData fileImageItem = new LocalShowImageData(appstoreImageItem.url, 0L, 0L, 0L, 0L,
                        imagePage_MessageFromType);
                imageList.add(fileImageItem);
                fileImageItem.setFileName("" + page);
                page++;
            }
        }
        // The final launch type is used both for the stored list and for the extra.
        ImageDataManager.getInstance().updateImageDataList(imageList, launchActionType);
        intent.putExtra("launch_action_type", launchActionType);
        intent.putExtra("has_top_bar", false);
        intent.putExtra("extra_show_long_click_menu", true);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", true);
        intent.putExtra("image_url_array_init_index", indexStart);
        intent.putExtra("image_message_from_type", imagePage_MessageFromType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.showImage");
        context.startActivity(intent);
    }

    /**
     * Every page becomes encrypted data titled with the document name, without extension, plus its
     * page number, and the list is stored under type 1.
     */
    @Override
    public void startShowImageControllerForPrint(Activity activity, AppStoreProtos.PrintRequest printRequest) {
        List imageList = new ArrayList<>();
        String titlePrefix = FileUtil.getFileNameWithoutExtension(StringUtil.bytesToString(printRequest.docName));
        AppStoreProtos.PrintImageItem[] printImageItems = printRequest.pages.images;
        int page = 1;
        for (AppStoreProtos.PrintImageItem printImageItem : printImageItems) {
            MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
            msgEncryptPack.mAesKey = printImageItem.aesKey;
            EncryptedImageData imageDataItem = new EncryptedImageData(printImageItem.url,
                    null, null,
                    printImageItem.size, 0L, true,
                    14, msgEncryptPack, null,
                    11);
            imageDataItem.setTitle(titlePrefix + page);
            imageList.add(imageDataItem);
            page++;
        }
        ImageDataManager.getInstance().updateImageDataList(imageList, 1);
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra("launch_action_type", 1);
        intent.putExtra("has_top_bar", true);
        intent.putExtra("extra_show_long_click_menu", true);
        // The full document name, extension included, also goes into the original_file_name extra.
        intent.putExtra("original_file_name", StringUtil.bytesToString(printRequest.docName));
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", true);
        intent.putExtra("image_message_from_type", 11);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.showImage");
        activity.startActivity(intent);
    }

    @Override
    public boolean startCommonImagePagerActivity(Activity activity, int curItem, String[] encryptedImagePaths, ImageEncryptPack[] encryptKeys, int messageType, boolean forceExternReaderDecrypPic, Bundle customBundle) {
        return CommonImagePagerActivity.startCommonImagePagerActivity(activity, curItem, encryptedImagePaths, encryptKeys, messageType, forceExternReaderDecrypPic, customBundle);
    }

    @Override
    public boolean startCommonImagePagerActivity(Activity activity, int curItem, String[] encryptedImagePaths, ImageEncryptPack[] encryptKeys, int messageType, boolean showLongClickMenu, boolean presentTranslucent, boolean presentDrawTopBar) {
        return CommonImagePagerActivity.startCommonImagePagerActivity(activity, curItem, encryptedImagePaths, encryptKeys, messageType, showLongClickMenu, presentTranslucent, presentDrawTopBar);
    }

    @Override
    public boolean startCommonImagePagerActivity(Activity activity, String[] imageOriWxMd5, String[] fileNamelist,
                                                 int indexStart,
                                                 boolean isMsgGroup, boolean localImage, boolean withSave) {
        return CommonImagePagerActivity.startCommonImagePagerActivity(activity, imageOriWxMd5, fileNamelist,
                indexStart, isMsgGroup, localImage, withSave);
    }

    @Override
    public void startWexinWorkCustomerServiceConversation(int startActionType) {
        MessageListActivity.startWexinWorkCustomerServiceConversation(startActionType);
    }

    @Override
    public void startWexinWorkCustomerServiceConversationWithAction(int startActionType,
                                                                    MessageListActivity_LocatePositionAction locatePositionAction) {
        MessageListActivity.startWexinWorkCustomerServiceConversationWithAction(startActionType,
                locatePositionAction);
    }

    @Override
    public void startMessageListActivityByIdWithoutClearTop(long fromType, long corpId,
                                                            long conversationId, boolean fromTip) {
        MessageListActivity.startActivityByConversation(fromType, corpId, conversationId, fromTip);
    }

    @Override
    public void startMessageListActivityByIdWithoutClearTop(long fromType, long corpId,
                                                            long conversationId, boolean fromTip,
                                                            MessageListActivity_LocatePositionAction locatePositionAction) {
        MessageListActivity.startActivityWithLocatePosition(fromType, corpId, conversationId, fromTip, locatePositionAction);
    }

    @Override
    public void startMyCustomerServiceConversationFromOperationEntry(int preProgressStreakId) {
        MyCustomerServiceMessageListActivity.startMyCustomerServiceConversationFromOperationEntry(preProgressStreakId);
    }

    @Override
    public void startMyCustomerServiceConversation(int clientEntranceType) {
        MyCustomerServiceMessageListActivity.startMyCustomerServiceConversation(clientEntranceType);
    }

    @Override
    public void startVipMemberInfoActivity(Activity activity, User user, long corpId, UserSceneType sceneType) {
        VipMemberInfoActivity_Param param = new VipMemberInfoActivity_Param();
        param.mUser = user;
        param.userSeq = corpId;
        param.sceneType = sceneType;
        VipMemberInfoActivity.start(activity, param);
    }

    @Override
    public void startVipMemberInfoActivity(Context activity, User user) {
        VipMemberInfoActivity_Param param = new VipMemberInfoActivity_Param();
        param.mUser = user;
        param.sceneType = IUserManager$_CC.get().getUserSceneType(user);
        VipMemberInfoActivity.start(activity, param);
    }

    @Override
    public String toFileidURI(String md5) {
        return CommonImagePagerActivity.toFileidURI(md5);
    }

    @Override
    public void updateImageDataList(List<ShowImageData> imagePathOrVideoItems, int launchActiontype) {
        ImageDataManager.getInstance().updateImageDataList(imagePathOrVideoItems, launchActiontype);
    }

    @Override
    public void updateImageDataList(List<ShowImageData> imagePathOrVideoItems) {
        ImageDataManager.getInstance().updateImageDataList(imagePathOrVideoItems);
    }

    /**
     * Uses depth 3, the same value get_FORWARD_DEEPTH returns.
     */
    @Override
    public void trimForwardMessage(WwRichmessage.ForwardMessages forwardMessages) {
        MessageManager.trimForwardMessage(forwardMessages, 3);
    }

    @Override
    public String toWechatContactComplaintMessageJasonString(Collection<MessageItem> forwardMessages) {
        // The collection is first copied into a new ArrayList, so the caller's collection is not
        // passed on to castList. The elements are expected to be MessageItem items.
        return MessageManager.toWechatContactComplaintMessageJasonString(CollectionUtil.castList(new ArrayList<>(forwardMessages), MessageItem.class));
    }

    @Override
    public int transformImageMessageType(WwRichmessage.FileMessage fileMessage) {
        return MessageManager.transformImageMessageType(fileMessage);
    }

    @Override
    public void updateTimeDesc(MessageItem messageItem, long messageCreatedTime, boolean relativeTime, boolean showDateTime) {
        // No null check: a null item throws NullPointerException.
        messageItem.updateTimeDesc(messageCreatedTime, relativeTime, showDateTime);
    }

    @Override
    public void startChatRecordDetailActivity(Context context, MessageItem collectionItem, long convId, boolean sharedForEveryone) {
        ICollectionFile$_CC.get().startChatRecordDetailActivity(context, collectionItem, convId, sharedForEveryone);
    }

    @Override
    public void trimForwardMessage(WwRichmessage.ForwardMessages forwardMessages,
                                   int forwardableTypes) {
        MessageManager.trimForwardMessage(forwardMessages, forwardableTypes);
    }

    @Override
    public void trigger_StorageCleanMockProgressEngine(long storageOccumlatesInByes) {
        StorageCleanEngine.getInstance().trigger(storageOccumlatesInByes);
    }

    @Override
    public void start_EnterpriseAppManagerMessageListActivity(Context context) {
        EnterpriseAppManagerMessageListActivity.start(context);
    }
}
