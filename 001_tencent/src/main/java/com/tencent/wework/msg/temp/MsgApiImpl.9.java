package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.common.controller.CloudDiskAppDetailActivity;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.common.controller.MeetingAppIntroActivity;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerSelectActivity;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMessage$Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage$AtMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$EmotionMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$FileMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$LinkMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage$Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage$MultiRoomTipsList;
import com.tencent.wework.foundation.model.pb.WwRichmessage$RichMessage;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MsgEncryptPack;
import com.tencent.wework.msg.api.SendExtraInfo;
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
import com.tencent.wework.msg.controller.NameCardAlbumActivity;
import com.tencent.wework.msg.controller.PreviewVideoActivity;
import com.tencent.wework.msg.controller.ShowHighLightCodeActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.controller.ShowMultiHeadActivity;
import com.tencent.wework.msg.views.MessageCombinationListFooterView;
import com.tencent.wework.msg.views.MessageCombinationListHeaderView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionBaseItemView;

import java.util.ArrayList;
import java.util.List;
import unnamed.FilePathUtil;
import unnamed.MediaPickerLauncher;
import unnamed.ListViewSnapshotHelperImpl;
import unnamed.AppUtils;
import unnamed.DrawerManager;
import unnamed.ListViewSnapshotHelper;
import unnamed.CloudDiskMessageItem;
import unnamed.LastMessageListener;
import unnamed.ImagePathOrVideoItem;
import unnamed.HomeSchoolLogoData;
import unnamed.ConversationManager;
import unnamed.ConversationItem2;
import unnamed.DynamicExpressionItem;
import unnamed.ImageDataItem;
import unnamed.ConversationManager2;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ImageDataManager;
import unnamed.WechatDynamicExpressionMessageItem;
import unnamed.WechatFileMessageItem;
import unnamed.WechatImageMessageItem;
import unnamed.VideoDownloader;
import unnamed.WechatVideoMessageItem;

/**
 * Implements IMsg mostly by forwarding each call to the matching activity, controller or manager.
 * The methods that build intents add their own extras, defaults and flags as noted below.
 */
public class MsgApiImpl implements IMsg {

    /**
     * Each of these factory methods returns a new item on every call and never reuses an instance.
     */
    @Override
    public CloudDiskMessageItem newWechatDynamicExpressionMessageItem() {
        return new WechatDynamicExpressionMessageItem();
    }

    @Override
    public CloudDiskMessageItem newWechatFileMessageItem() {
        return new WechatFileMessageItem();
    }

    @Override
    public CloudDiskMessageItem newWechatImageMessageItem() {
        return new WechatImageMessageItem();
    }

    @Override
    public CloudDiskMessageItem newWechatVideoMessageItem() {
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
    public WwRichmessage$RichMessage normalizeMessage(WwRichmessage$RichMessage message) {
        return MessageItem2.normalizeMessage(message);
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

    @Override
    public Intent obtainIntentByImageFileId_ShowImageController(String fileId) {
        // The viewer is fed one image, known only by its file id. The item is put into
        // ImageDataManager before the intent is built, so the viewer can find it there.
        List imageDataItems = new ArrayList();
        MsgEncryptPack msgEncryptPack = new MsgEncryptPack();

        // No key material is supplied. All four pack fields stay null and the item carries only
        // the file id.
        msgEncryptPack.mAesKey = null;
        msgEncryptPack.mEncryptKey = null;
        msgEncryptPack.mRandomKey = null;
        msgEncryptPack.mSessionId = null;

        // The item and the intent below are built with the same file id, the same needRealImage
        // value true and the same type value 19.
        ImageDataItem imageDataItem = new ImageDataItem(fileId, null, null, 0l, 0l, true, 19, msgEncryptPack, null, 0);

        imageDataItems.add(imageDataItem);

        // 添加进ImageDataManager
        ImageDataManager.getInstance().updateImageDataList(imageDataItems, 2);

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
    public Intent obtainIntentByImagePathOrVideoId(List<ImagePathOrVideoItem> imagePaths, int imageIndex, int fromType) {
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

    @Override
    public Intent obtainIntent_AppConversationMenuActivity(Context context, long convid) {
        Intent intent = new Intent(context, CommonAppConvMenuActivity.class);

        // The id is stored as a long extra, so the receiving activity has to read it back with a
        // long getter under this exact key.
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
    public Intent obtainIntent_HomeSchoolShowLogoActivity(Context context, HomeSchoolLogoData data) {
        return HomeSchoolShowLogoActivity.newIntent(context, data);
    }

    @Override
    public Intent obtainIntent_HomeSchoolShowLogoActivity(Context context, Object data) {
        // An argument that is not a HomeSchoolLogoData gives a null intent, so callers of this
        // overload must check for null.
        if (data instanceof HomeSchoolLogoData) {
            HomeSchoolLogoData homeSchoolLogoData = (HomeSchoolLogoData) data;
            return HomeSchoolShowLogoActivity.newIntent(context, homeSchoolLogoData);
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
        return MeetingAppIntroActivity.createIntent(context, convid);
    }

    @Override
    public Intent obtainIntent_MessageListAddMemberShareMessageActivity(Context context, ConversationID conversationID, Message message) {
        return MessageListAddMemberShareMessageSelectActivity.companion.createIntent(context, conversationID, message);
    }

    @Override
    public Intent obtainIntent_PreviewVideoActivity(Context context, CustomCameraActivity_Param param) {
        return PreviewVideoActivity.Companion.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_ShowHighLightCodeActivity(Activity activity, String code, int languagePos) {
        ShowHighLightCodeActivity.ExtraParams params = new ShowHighLightCodeActivity.ExtraParams();

        params.codeString = code;
        // The language is looked up by position. A position with no entry leaves params.language
        // null.
        params.language = (CodeLanguage) CodeLanguage.getCodeLanguageMap().get(languagePos);

        return ShowHighLightCodeActivity.createIntent(AppUtils.appContext, params);
    }

    @Override
    public Intent obtainIntent_ShowImageByImageFileId(String fileId, String encodeKey, String fileURL, long fileSize, long msgSvrId, String vid, boolean needRealImage, long indexId, long convid, int personId, int productId, byte[] cdnKey, byte[] cdnThumbKey, byte[] internalRandomKey, byte[] internalAesKey, int saltType) {
        return ShowImageController.newEncryptedImageIntent(fileId, encodeKey, fileURL, fileSize, msgSvrId, vid, needRealImage, indexId, convid, personId, productId, cdnKey, cdnThumbKey, internalRandomKey, internalAesKey, saltType, true);
    }

    @Override
    public Intent obtainIntent_ShowImageByImageFileId(String fileId, String encodeKey, String fileURL, long fileSize, long msgSvrId, String vid, boolean needRealImage, long indexId, long convid, int personId, int productId, byte[] cdnKey, byte[] cdnThumbKey, byte[] internalRandomKey, byte[] internalAesKey, int saltType, boolean goToEdit, String imageURL) {
        Intent intent = ShowImageController.newEncryptedImageIntent(fileId, encodeKey, fileURL, fileSize, msgSvrId, vid, needRealImage, indexId, convid, personId, productId, cdnKey, cdnThumbKey, internalRandomKey, internalAesKey, saltType, true);
        // The edit flag and the image URL are added on top of the intent built by the shorter
        // overload above. The other arguments are passed unchanged.
        intent.putExtra("extra_nav_to_edit", goToEdit);
        intent.putExtra("image_url", imageURL);
        return intent;
    }

    @Override
    public Intent obtainIntent_ShowImageByImagePath(Context context, String fileUrl, long width, long height, long fileSize, long indexId, int personId, boolean goToEdit) {
        Intent intent = ShowImageController.newLocalImageIntent(context, fileUrl, width, height, 0L, indexId, personId, null);
        // Adds the edit flag to the local-image intent under the same key that the encrypted-image
        // overload uses.
        intent.putExtra("extra_nav_to_edit", goToEdit);
        return intent;
    }

    @Override
    public Intent obtainIntent_ShowMultiHeadActivity(Context context, HomeSchoolLogoData data) {
        return ShowMultiHeadActivity.newIntent(context, data);
    }

    @Override
    public Intent obtainSelectMediaIntent_NameCardAlbumActivity(Activity context, String name, String jobTitle, int bizCardId, boolean isSyncToMyFavorites, int convId, boolean isEdit, int cardType) {
        return NameCardAlbumActivity.createIntent(context, name, jobTitle, bizCardId, isSyncToMyFavorites, convId, isEdit, cardType);
    }

    @Override
    public List<String> obtainSelectedImagePathList(Intent data) {
        return MediaPickerLauncher.obtainSelectedImagePathList(data);
    }

    @Override
    public Intent obtainShowImageIntent(Activity activity, String convId, int exportViewId, int maxImageSelectCount, boolean isLongConv, boolean needNewStack, boolean showAllImage) {
        final Intent intent = new Intent(activity, ShowImageController.class);

        intent.putExtra("image_id", convId);
        intent.putExtra("launch_action_type", exportViewId);
        intent.putExtra("image_message_from_type", maxImageSelectCount);
        intent.putExtra("has_top_bar", isLongConv);

        // With needNewStack set, the viewer starts with FLAG_ACTIVITY_NEW_TASK instead of in the
        // caller's current task.
        if (needNewStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The custom action is set only when showAllImage is true. Otherwise the intent relies on
        // its explicit component alone.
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
     * Only result code 102 is handled; any other result code returns without reading the intent or
     * sending anything.
     */
    @Override
    public void onActivityResult_CollectionPreviewActivity(final Activity activity, Intent data, int resultCode, final WwRichmessage$FileMessage message, final String phoneNumber) {
        if (resultCode == 102) {
            List<User> userList = new ArrayList<>();
            IContactItem[] items = ISelectFactory$_CC.get().getSelectedResultFromIntent(data);
            SendExtraInfo extraInfo;
            final WwRichmessage$RichMessage richMessage;

            // The rich message is taken out of extraInfo and then cleared there, so every later
            // send passes it once as its own argument while extraInfo goes out without it.
            extraInfo = new SendExtraInfo(MessageManager.parseRichMessage(data));
            extraInfo.readSourceType(data, "select_extra_key_message_source_type");
            richMessage = extraInfo.getRichMessage();
            extraInfo.setRichMessage(null);

            // 因为有一部分是单聊选中的
            for (IContactItem item : items) {
                // Type 1 items are users who still need a conversation. Type 3 items already name
                // a conversation, so their item id is used directly as the conversation id. All
                // other types are ignored.
                switch (item.getType()) {
                    case 1:
                        userList.add(item.getUser());
                        break;
                    case 3:
                        long convId = item.getItemId();
                        // For each target the CSV file is sent first and the rich message second,
                        // and the callbacks below keep the same order.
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

            // An empty user list skips conversation creation. The type 3 sends above have already
            // happened by then.
            if (!AppUtils.isEmpty(userList)) {
                User[] users;
                ICommonConversationOperateCallback convCallback = null;

                // When opType is 0 or -1, all selected users go into one conversation created in a
                // single call. Any other value creates a separate conversation for each user.
                if (opType == 0 || opType == -1) {
                    users = new User[userList.size()];
                    users = userList.toArray(users);

                    convCallback = new ICommonConversationOperateCallback() {
                        @Override
                        public void onResult(int result, Conversation conv, String extraErrorMsg) {
                            // Results 0 and 6 both count as success. If a success comes back with
                            // a null conversation, nothing is sent and no error is shown. Every
                            // other result goes to checkConversationErrorCode.
                            if (result == 0 || result == 6) {
                                if (conv != null) {
                                    sendCsvFile(activity, ConversationItem2.getConvsationId(conv), message, phoneNumber);
                                    if (richMessage != null) {
                                        // 发送复合消息
                                        MessageManager.sendTextualMessage(activity, ConversationItem2.getConvsationId(conv), richMessage, extraInfo, null);
                                    }
                                }
                                return;
                            }

                            ConversationManager.getInstance();
                            ConversationManager.checkConversationErrorCode(activity, result, extraErrorMsg, true);
                        }
                    };

                    ConversationManager.getInstance();
                    ConversationManager.createConversation(users, convCallback);

                } else {
                    for (User user : userList) {
                        ConversationManager.getInstance();
                        convCallback = new ICommonConversationOperateCallback() {
                            @Override
                            public void onResult(int result, Conversation conv, String extraErrorMsg) {
                                // Same success rule as the shared-conversation callback: 0 or 6
                                // sends to the returned conversation, and anything else is
                                // reported.
                                if (result == 0 || result == 6) {
                                    if (conv != null) {
                                        sendCsvFile(activity, ConversationItem2.getConvsationId(conv), message, phoneNumber);
                                        if (richMessage != null) {
                                            // 复合消息
                                            MessageManager.sendTextualMessage(activity, ConversationItem2.getConvsationId(conv), richMessage, extraInfo, null);
                                        }
                                    }
                                    return;
                                }
                                ConversationManager.getInstance();
                                ConversationManager.checkConversationErrorCode(activity, result, extraErrorMsg, true);
                            }
                        };
                        // Each user gets a one-element array and a separate callback, so a failure
                        // for one user does not stop the sends to the others.
                        users = new User[]{user};
                        ConversationManager.createConversation(users, convCallback);
                    }
                }
            }
        }
    }

    @Override
    public void onForward(Activity activity, Object[] items, int resultCode, ICommonConversationOperateCallback callback) {
        // The items are cast to IContactItem[], so every element must be a contact item.
        MessageManager.forward(activity, (IContactItem[]) items, resultCode, callback);
    }

    @Override
    public boolean onclick_EnterpriseCustomerMassMessageDetialHeaderView(Context context, CloudDiskMessageItem item) {
        // Returns true when the click was handled here. Images and links are handled and
        // everything else returns false. A link item with no content still returns true even
        // though nothing opens.
        if (item instanceof ImageMessageItem) {
            previewImage(context, (ImageMessageItem) item);
            return true;

        } else if (item instanceof LinkMessageItem) {
            LinkMessageItem messageItem = (LinkMessageItem) item;
            WwRichmessage$LinkMessage linkMsg = (WwRichmessage$LinkMessage) messageItem.getMessageContent();

            if (linkMsg == null) {
                return true;
            }

            // WeChat app messages go to the mini-program preview and all other links open as a
            // URL.
            if (MessageItem2.isWeiXinAppMsg(linkMsg)) {
                previewWxapp(context, messageItem);

            } else {
                previewUrl(context, messageItem);
            }
            return true;
        }
        return false;
    }

    @Override
    public WwRichmessage$EmotionMessage parseAsEmojiMessage(WwMessage$Message data) {
        return MessageItem2.parseAsEmojiMessage(data);
    }

    @Override
    public WwRichmessage$FileMessage parseAsFileMessage(WwMessage$Message data) {
        return MessageItem2.parseAsFileMessage(data);
    }

    @Override
    public CharSequence parseAsTextMessageForMessageContent(WwRichmessage$Message message) {
        // Converting to String drops any spans that the parsed text carried, so only plain
        // characters are returned.
        return MessageItem2.parseAsTextMessageForMessageContent(message).toString();
    }

    @Override
    public CharSequence parseAtMessage(WwRichmessage$AtMessage msg, Paint paint) {
        return MessageItem2.parseAtMessage(msg, paint);
    }

    @Override
    public String parseMultiRoomTipsToErrorMsg(WwRichmessage$MultiRoomTipsList tipsList, long convId) {
        return ConversationManager2.parseMultiRoomTipsToErrorMsg(tipsList, convId);
    }

    @Override
    public String parsePhotoUrlFromIntent_CustomCameraActivity(Intent data) {
        return CustomCameraActivity.getPhotoUrl(data);
    }

    @Override
    public WwRichmessage$RichMessage parseRichMessage(Intent data) {
        return MessageManager.parseRichMessage(data);
    }

    @Override
    public WwRichmessage$RichMessage parseRichMessage(byte[] data) {
        return MessageManager.parseRichMessage(data);
    }

    @Override
    public CharSequence parseRichMessage(long convId, WwRichmessage$RichMessage msg, Paint paint) {
        return MessageItem2.parseRichMessage(convId, msg, paint);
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
        DrawerManager.INSTANCE.preTaskActivityBack(activity);
    }

    @Override
    public void previewCharRecordFromMixedView(Activity activity, CloudDiskMessageItem item) {
        ICollectionFile$_CC.get().startChatRecordDetailActivity(activity, item);
    }

    @Override
    public void previewDynamicExpressionFromMixedDetailView(Activity activity, CloudDiskMessageItem item) {
        // The item must be a dynamic expression item for this preview to open.
        MessageListDynamicExpressionBaseItemView.previewExpression(activity, MultipleMessageExpressionPreviewAcitivty.class, (DynamicExpressionItem) AppUtils.cast(item));
    }
}
