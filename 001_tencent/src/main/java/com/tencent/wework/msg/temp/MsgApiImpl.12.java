package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.CommonDialogUtil$Param;
import com.tencent.wework.common.utils.CommonDialogUtil$Param$PhotoImageKeys;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerMessageListActivity;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Tcntdoc$QQDocItem;
import com.tencent.wework.foundation.model.pb.Tcntdoc$ShareCodeInfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage$FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$ForwardMessages;
import com.tencent.wework.foundation.model.pb.WwRichmessage$VideoMessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;
import com.tencent.wework.msg.api.MsgEncryptPack;
import com.tencent.wework.msg.api.VipMemberInfoActivity_Param;
import com.tencent.wework.msg.controller.AnnouncementSettingActivity;
import com.tencent.wework.msg.controller.ImageEditActivity;
import com.tencent.wework.msg.controller.MailMessageListActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListJobSummaryActivity;
import com.tencent.wework.msg.controller.MessageListSelectActivity;
import com.tencent.wework.msg.controller.MyCustomerServiceMessageListActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.controller.VipMemberInfoActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AppstoreProto$Gallery$AppstoreImageItem;
import unnamed.AppstoreProto$PrintImageItem;
import unnamed.AppstoreProto$PrintRequest;
import unnamed.BusinessUtils;
import unnamed.ChatSource;
import unnamed.CloudDiskMessageItem;
import unnamed.CollectionUtils;
import unnamed.CollectionVideoItem;
import unnamed.ConversationCallback;
import unnamed.ConversationItem2;
import unnamed.ConversationManager;
import unnamed.FileImageItem;
import unnamed.ForwardCallback;
import unnamed.ImageDataItem;
import unnamed.ImageDataManager;
import unnamed.ImagePathOrVideoItem;
import unnamed.Logger3;
import unnamed.MessageConfigHolder;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.StorageCleanEngine;
import unnamed.StringUtil;
import unnamed.VideoDownloader;

/**
 * Implements IMsg mostly by forwarding each call to the matching controller or manager. The only
 * methods with logic of their own build viewer lists or dialog parameters.
 */
public class MsgApiImpl implements IMsg {
    /**
     * Used only as the log tag.
     */
    private static String TAG = "MsgApiImpl";

    @Override
    public boolean toolPanelEnabled() {
        return MessageConfigHolder.instance.isToolPanelEnabled();
    }

    @Override
    public void showSendDialog_PreviewMoreMenuHelper(long targetConvId, Activity activity, boolean showFileMenu,
                                                     String fileServerUrl, String fileName, Tcntdoc$ShareCodeInfo shareCodeInfo,
                                                     Tcntdoc$QQDocItem docItem, String docTitle, ForwardCallback forward) {
        CommonDialogUtil$Param param = new CommonDialogUtil$Param();
        // If the conversation cannot be found, nothing is shown and only an error is logged. The
        // forward callback is then never passed on, so the caller gets no dialog and no callback
        // from this path.
        final ConversationItem2 convItem = ConversationManager.getInstance().getConversationItem(targetConvId);
        if (convItem != null) {
            String title = AppUtils.getString(2131823716);
            String positiveText = AppUtils.getString(2131823715);
            String negativeText = AppUtils.getString(2131834335);

            CommonDialogUtil$Param$PhotoImageKeys keys =
                    new CommonDialogUtil$Param$PhotoImageKeys(convItem.getPhotoPath(),
                            convItem.isGroup(),
                            convItem.getDefaultPhotoResId());
            keys.setConversationID(convItem.getConversationID());
            keys.setDesc(convItem.getName());
            param.setImageKeys(keys);

            // This is always overwritten by one of the two branches below.
            String shareString = "";
            int docType = 0;
            // shareCodeInfo takes precedence over docItem. If both are null, docType stays 0 and
            // the second message text is used.
            if (shareCodeInfo != null) {
                docType = shareCodeInfo.docType;
            } else if (docItem != null) {
                docType = docItem.doctype;
            }
            // Only docType 1 selects the first prefix. Every other value, including 0, shares the
            // second.
            if (docType == 1) {
                shareString = TextUtils.concat(AppUtils.getString(2131824543), docTitle).toString();
            } else {
                shareString = TextUtils.concat(AppUtils.getString(2131824541), docTitle).toString();
            }
            param.setTitle(title);
            param.setPositiveText(positiveText);
            param.setNegativeText(negativeText);
            param.setMessage(shareString);
            showForwardDialogUtil(activity, param, forward);
        } else {
            Logger3.e(TAG, "onItemClicked in select conversationItem == null");
        }
    }

    @Override
    public void showUnverifiedCorpWarningForWechatGroup(Context context) {
        VideoDownloader.showUnverifiedCorpWarningForWechatGroup(context);
    }

    @Override
    public void startActivityByConversation_MessageListActivity(long conversationId, int windowType, boolean isStack) {
        // Thin delegate; windowType and isStack are passed through unchanged.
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
        // Same target as startMessageListActivityByIdWithoutClearTop with a locate action; both
        // end in startActivityWithLocatePosition.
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
        MessageListActivity.startActivityById(context, conversationId, fromType, unreadMessage, fromTip);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(Context context, String conversationName,
                                                           User[] users, long corpId,
                                                           ChatSource source, int startAction) {
        return MessageListActivity.startActivityByUsers(context, conversationName,
                users, corpId, source, startAction);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(User[] users, ChatSource chatSource,
                                                           int startActionType) {
        return MessageListActivity.startActivityByUsers(users, chatSource, startActionType);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(User[] users, String title,
                                                           String message, ChatSource chatSource,
                                                           int startActionType) {
        return MessageListActivity.startActivityByUsers(users, title, message, chatSource, startActionType);
    }

    @Override
    public boolean startActivityByUser_MessageListActivity(User user, ChatSource chatSource,
                                                           boolean fromNotification, int locatePosId) {
        return MessageListActivity.startActivityByUser2(user, chatSource, fromNotification, locatePosId);
    }

    @Override
    public boolean startActivityByUserForOnlineReaders_MessageListActivity(User user, ChatSource chatSource,
                                                                           boolean isClearTop, int locatePosId) {
        // This wraps startActivityByUserWithSource with an empty name and fixed trailing arguments
        // true and 0. Only user, chatSource, isClearTop and locatePosId vary.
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
        MessageListActivity.startActivityById(context, conversationId, fromType, unreadMessage,
                fromTip, clearTop, fromLinkSearch, sendMessageToSelfBackground,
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
        MessageListActivity.startFeedbackConversation();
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

    @Override
    public void startShowImageControllerForAppstore(Context context, ArrayList<AppstoreProto$Gallery$AppstoreImageItem> urls) {
        // Every entry gets exactly one list item and one page title. Type 0 becomes an encrypted
        // ImageDataItem carrying the entry's AES key; every other type becomes a plain
        // FileImageItem. Three entries give titles "1", "2", "3".
        List imageList = new ArrayList<>();
        int page = 1;
        for (AppstoreProto$Gallery$AppstoreImageItem appstoreImageItem : urls) {
            if (appstoreImageItem.idx == 0) {
                MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
                msgEncryptPack.mAesKey = appstoreImageItem.aesKey;
                ImageDataItem imageDataItem = new ImageDataItem(appstoreImageItem.url,
                        null, null,
                        appstoreImageItem.size, 0L, true,
                        14, msgEncryptPack, null,
                        11);
                imageDataItem.setTitle("" + page);
                page++;
                imageList.add(imageDataItem);
            } else {
                FileImageItem fileImageItem = new FileImageItem(appstoreImageItem.url, 0L, 0L, 0L, 0L,
                        11);
                imageList.add(fileImageItem);
                fileImageItem.setFileName("" + page);
                page++;
            }
        }
        // The list goes through ImageDataManager rather than the intent, so it is stored before
        // the activity starts. An empty urls list still opens the viewer, with nothing in it.
        ImageDataManager.getInstance().updateImageDataList(imageList, 1);
        Intent intent = new Intent(context, ShowImageController.class);
        intent.putExtra("launch_action_type", 1);
        intent.putExtra("has_top_bar", true);
        intent.putExtra("extra_show_long_click_menu", true);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", true);
        intent.putExtra("image_message_from_type", 11);
        // Required because context may be a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.showImage");
        context.startActivity(intent);
    }

    @Override
    public void startQrScanResultActivity(Context context, String url) {
        QrScanResultActivity.start(context, url);
    }

    @Override
    public void startShowImageControllerForAppstore(Context context, ArrayList<AppstoreProto$Gallery$AppstoreImageItem> urls,
                                                    int imagePage_MessageFromType,
                                                    int indexStart) {
        List imageList = new ArrayList<>();
        int page = 1;
        // This stays 1 unless any entry of type 3, 2 or 5 is seen, which switches it to 5 for
        // good. The same value goes to both updateImageDataList and the "launch_action_type"
        // extra, so the two must be kept in step.
        int launchActionType = 1;
        // The intent is created before the loop because video entries write "video_id",
        // "video_path" and "show_index" extras into it while the list is built. If several video
        // entries appear, the last one's extras win.
        Intent intent = new Intent(context, ShowImageController.class);
        // This starts true, and any video entry turns it off. No later entry turns it back on, so
        // one video anywhere in the list hides the index for the whole viewer.
        intent.putExtra("show_index", true);
        for (AppstoreProto$Gallery$AppstoreImageItem appstoreImageItem : urls) {
            if (appstoreImageItem.idx == 0) {
                MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
                msgEncryptPack.mAesKey = appstoreImageItem.aesKey;
                ImageDataItem imageDataItem = new ImageDataItem(appstoreImageItem.url,
                        null, null,
                        appstoreImageItem.size, 0L, true,
                        14, msgEncryptPack,
                        StringUtil.utf8Bytes(appstoreImageItem.md5), imagePage_MessageFromType);
                imageDataItem.setTitle("" + page);
                page++;
                imageList.add(imageDataItem);
            }
            // Only entries that become ImageDataItem or FileImageItem advance the page counter;
            // video entries do not. For example, types 4, 3, 4 give titles "1", an untitled video,
            // and "2".
            if (appstoreImageItem.idx == 4) {
                MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
                msgEncryptPack.mAesKey = appstoreImageItem.aesKey;
                ImageDataItem imageDataItem = new ImageDataItem(appstoreImageItem.url,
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
                WwRichmessage$VideoMessage videoMessage = new WwRichmessage$VideoMessage();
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
                // buildVideoMessage may return null. In that case no entry is added, but the
                // extras above are already set and launchActionType still becomes 5.
                WwRichmessage$VideoMessage videoMessage = MessageManager.buildVideoMessage(appstoreImageItem.url, appstoreImageItem.md5);
                if (null != videoMessage) {
                    CollectionVideoItem collectionVideoItem = new CollectionVideoItem(videoMessage, imagePage_MessageFromType, 17);
                    collectionVideoItem.setPlayable(true);
                    imageList.add(collectionVideoItem);
                }
                launchActionType = 5;
            } else if (appstoreImageItem.idx == 5) {
                intent.putExtra("video_id", appstoreImageItem.url);
                intent.putExtra("show_index", false);
                WwRichmessage$VideoMessage videoMessage = new WwRichmessage$VideoMessage();
                videoMessage.videoId = StringUtil.utf8Bytes(appstoreImageItem.url);
                videoMessage.md5 = StringUtil.utf8Bytes(appstoreImageItem.md5);
                videoMessage.size = appstoreImageItem.size;
                // This differs from the type 3 branch only in the last CollectionVideoItem
                // argument (5 instead of 17).
                CollectionVideoItem collectionVideoItem = new CollectionVideoItem(videoMessage, imagePage_MessageFromType, 5);
                collectionVideoItem.setPlayable(true);
                imageList.add(collectionVideoItem);
                launchActionType = 5;
            } else {
                FileImageItem fileImageItem = new FileImageItem(appstoreImageItem.url, 0L, 0L, 0L, 0L,
                        imagePage_MessageFromType);
                imageList.add(fileImageItem);
                fileImageItem.setFileName("" + page);
                page++;
            }
        }
        // The intent itself carries no image list. The items reach the viewer through
        // ImageDataManager, so this update has to happen before startActivity below.
        ImageDataManager.getInstance().updateImageDataList(imageList, launchActionType);
        intent.putExtra("launch_action_type", launchActionType);
        intent.putExtra("has_top_bar", false);
        intent.putExtra("extra_show_long_click_menu", true);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", true);
        // indexStart is passed through unchecked. It is a position in imageList, where video
        // entries also take slots, not a page number.
        intent.putExtra("image_url_array_init_index", indexStart);
        intent.putExtra("image_message_from_type", imagePage_MessageFromType);
        // NEW_TASK is needed because context may not be an Activity. Android rejects starting an
        // activity from such a context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.tencent.wework.showImage");
        context.startActivity(intent);
    }

    @Override
    public void startShowImageControllerForPrint(Activity activity, AppstoreProto$PrintRequest printRequest) {
        List imageList = new ArrayList<>();
        // Page titles are this prefix with the page number appended directly, with no separator.
        // If the prefix comes out as "report", the pages are titled "report1", "report2", and so
        // on.
        String titlePrefix = FileUtil.getFileNameWithoutExtension(StringUtil.bytesToString(printRequest.docName));
        AppstoreProto$PrintImageItem[] printImageItems = printRequest.pages.images;
        int page = 1;
        // Every print page is treated as an encrypted image with its own AES key. Unlike the
        // appstore viewers, there is no per-type branching.
        for (AppstoreProto$PrintImageItem printImageItem : printImageItems) {
            MsgEncryptPack msgEncryptPack = new MsgEncryptPack();
            msgEncryptPack.mAesKey = printImageItem.aesKey;
            ImageDataItem imageDataItem = new ImageDataItem(printImageItem.url,
                    null, null,
                    printImageItem.size, 0L, true,
                    14, msgEncryptPack, null,
                    11);
            imageDataItem.setTitle(titlePrefix + page);
            imageList.add(imageDataItem);
            page++;
        }
        // The list is stored in ImageDataManager before startActivity, because the intent does not
        // carry the pages.
        ImageDataManager.getInstance().updateImageDataList(imageList, 1);
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra("launch_action_type", 1);
        intent.putExtra("has_top_bar", true);
        intent.putExtra("extra_show_long_click_menu", true);
        // The full document name, extension included, goes in this extra. The page titles above
        // use the name without its extension.
        intent.putExtra("original_file_name", StringUtil.bytesToString(printRequest.docName));
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", true);
        intent.putExtra("image_message_from_type", 11);
        // NEW_TASK is added here even though an Activity is passed, so this intent is built the
        // same way as the Context-based viewers.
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
        // This overload has no locate action and routes to startActivityByConversation instead.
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
        // corpId is stored in the userSeq field as it stands.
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
    public void updateImageDataList(List<ImagePathOrVideoItem> imagePathOrVideoItems, int launchActiontype) {
        ImageDataManager.getInstance().updateImageDataList(imagePathOrVideoItems, launchActiontype);
    }

    @Override
    public void updateImageDataList(List<ImagePathOrVideoItem> imagePathOrVideoItems) {
        ImageDataManager.getInstance().updateImageDataList(imagePathOrVideoItems);
    }

    @Override
    public void trimForwardMessage(WwRichmessage$ForwardMessages forwardMessages) {
        MessageManager.trimForwardMessage(forwardMessages, 3);
    }

    @Override
    public String toWechatContactComplaintMessageJasonString(Collection<CloudDiskMessageItem> forwardMessages) {
        // The collection is first copied into a new ArrayList, so the caller's collection is not
        // passed on to castList. The elements are expected to be MessageItem2 items.
        return MessageManager.toWechatContactComplaintMessageJasonString(CollectionUtils.castList(new ArrayList<>(forwardMessages), MessageItem2.class));
    }

    @Override
    public int transformImageMessageType(WwRichmessage$FileMessage fileMessage) {
        return MessageManager.transformImageMessageType(fileMessage);
    }

    /**
     * messageItem must actually be a MessageItem2, or the cast below throws ClassCastException.
     */
    @Override
    public void updateTimeDesc(CloudDiskMessageItem messageItem, long messageCreatedTime, boolean relativeTime, boolean showDateTime) {
        ((MessageItem2) messageItem).updateTimeDesc(messageCreatedTime, relativeTime, showDateTime);
    }

    @Override
    public void startChatRecordDetailActivity(Context context, CloudDiskMessageItem collectionItem, long convId, boolean sharedForEveryone) {
        ICollectionFile$_CC.get().startChatRecordDetailActivity(context, collectionItem, convId, sharedForEveryone);
    }

    @Override
    public void trimForwardMessage(WwRichmessage$ForwardMessages forwardMessages,
                                   int forwardableTypes) {
        MessageManager.trimForwardMessage(forwardMessages, forwardableTypes);
    }

    @Override
    public void trigger_StorageCleanMockProgressEngine(long storageOccumlatesInByes) {
        // The byte count is handed over unchanged; no range check is made here.
        StorageCleanEngine.getInstance().trigger(storageOccumlatesInByes);
    }

    @Override
    public void start_EnterpriseAppManagerMessageListActivity(Context context) {
        EnterpriseAppManagerMessageListActivity.start(context);
    }
}
