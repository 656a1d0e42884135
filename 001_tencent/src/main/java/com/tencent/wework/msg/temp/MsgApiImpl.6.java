package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.DebugMessageListItemViewFragment;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.ResourceBaseKey;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.controller.SettingFontSizeFragment;
import com.tencent.wework.msg.utils.ForwardDialogUtil;
import com.tencent.wework.msg.views.MessageListAnnouncementItemView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionContentView;
import com.tencent.wework.msg.views.MessageListFileView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.tencent.wework.msg.views.MessageListLinkContentItemView;
import com.tencent.wework.msg.views.MessageListReferenceContentView;
import com.tencent.wework.msg.views.MessageListSimpleAppAdminIncomingItemView;

import java.util.ArrayList;
import java.util.HashSet;
import unnamed.ChatBriefParam;
import unnamed.FileShareParam;
import unnamed.TextParam;
import unnamed.FilePathUtil;
import unnamed.ImageLoadCallback;
import unnamed.ShareResultCallback;
import unnamed.ForwardResultData;
import unnamed.ForwardCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ImageLoaderUtil;
import unnamed.AndroidUtil;
import unnamed.DrawerManager;
import unnamed.ShareParam;
import unnamed.MediaItem;
import unnamed.ImagePathOrVideoItem;
import unnamed.MessagePayload;
import unnamed.UserAbstract;
import unnamed.AlbumPagerAdapter;
import unnamed.AddMemberShareManager;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationItemHelper;
import unnamed.DynamicExpressionItem;
import unnamed.EmojiUtil;
import unnamed.FileMessageItem;
import unnamed.RichTitleMessageItem;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.LocationMessageItem;
import unnamed.MessageModel;
import unnamed.VideoMessageItem;
import unnamed.CollectionVideoItem;
import unnamed.VideoDownloader;
import unnamed.SightVideoLoader;
import unnamed.ToolPanelManager;
import unnamed.MessageLinkClickListener;
import unnamed.ActivityLinkHandler;
import unnamed.CommonMemberGridAdapter;
import unnamed.CommonMemberGridAdapterImpl;
import unnamed.MailRecvListAdapter;
import unnamed.MailRecvListAdapterImpl;
import unnamed.MessageItemShowImageData;
import unnamed.PathShowImageData;
import unnamed.InnerContactItem;
import unnamed.InnerCustomerServiceItem;
import unnamed.MessageForwardCallback;
import unnamed.MessageForwardResult;
import unnamed.DebugHelperProxyImpl;
import unnamed.ViewPagerAdapter;

/**
 * Implements IMsg mostly as a factory that returns concrete message views, adapters and models
 * behind the interface types, so callers never reference these classes directly.
 */
public class MsgApiImpl implements IMsg {
    private static String TAG = "MsgApiImpl";

    @Override
    public void handleConvOpen(SuperFragment fragment, ConversationItem conversationItem, Message message, boolean locateMessage) {
        ConversationListFragment.openConversation(fragment, ConversationItemHelper.getConversation(conversationItem), message, locateMessage);
    }

    @Override
    public boolean handleThirdShareSelectConfirmNew(final Activity activity, Object shareObject, Object[] contactObjects, int displayMode, final ShareResultCallback callback) {
        // Both casts throw ClassCastException if callers pass other types, and a null
        // contactObjects array fails at its length.
        ShareParam shareParam = (ShareParam) shareObject;
        IContactItem[] contactItems = (IContactItem[]) contactObjects;
        final CommonDialogUtil.Param dialogParam = new CommonDialogUtil.Param();
        dialogParam.setTitle(AndroidUtil.getString(2131834335));
        dialogParam.setPositiveText(AndroidUtil.getString(2131823716));
        dialogParam.setNegativeText(AndroidUtil.getString(2131823715));
        ArrayList<CommonDialogUtil.Param.PhotoImageKeys> photoKeys = new ArrayList();
        CommonDialogUtil.Param.PhotoImageKeys img = new CommonDialogUtil.Param.PhotoImageKeys();
        StringBuilder stringBuilder = new StringBuilder();
        // Sets collapse repeated selections, as far as User's and the conversation's equals and
        // hashCode allow.
        HashSet<User> users = new HashSet();
        HashSet conversations = new HashSet();
        int count = contactItems.length;
        for (int index = 0; index < count; index++) {
            IContactItem contactItem = contactItems[index];
            // Null entries and types other than 3 and 1 add neither a photo nor a forward target.
            if (contactItem != null)
                switch (contactItem.getType()) {
                    default:
                        break;
                    // A type 3 entry with a ConversationItem always gets its own photo entry, but
                    // it becomes a forward target only when its conversation is non-null.
                    case 3:
                        if (contactItem.getData() != null && contactItem.getData() instanceof ConversationItem) {
                            ConversationItem conversationItem = (ConversationItem) contactItem.getData();
                            CommonDialogUtil.Param.PhotoImageKeys photoImageKeys = new CommonDialogUtil.Param.PhotoImageKeys(conversationItem.getPhotoUrl(), conversationItem.isGroup(), conversationItem.getDefaultPhotoResId());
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
        // In display modes 0 and -1, all users are merged into the single entry img; any other
        // mode gives each user a separate entry. HashSet order is unspecified, so neither layout
        // keeps the selection order.
        if (!AndroidUtil.isEmpty(users))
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
                        // The separator goes only between names, and users with empty names still
                        // contribute an avatar. For example, names "A", "" and "B" give "A" +
                        // separator + "B".
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(AndroidUtil.getString(2131823799));
                        stringBuilder.append(user.getName());
                    }
                }
            }
        // img has keys only in merged mode with at least one user. It is added after the
        // conversation entries, so it is always the last photo.
        if (img.getSize() > 0) {
            img.setDesc(stringBuilder.toString());
            photoKeys.add(img);
        }
        // Nothing is checked or shown when no recipient produced a photo entry.
        if (AndroidUtil.isEmpty(photoKeys))
            return false;
        dialogParam.setPhotoImageKeys(photoKeys);
        // shareParam.type selects the dialog body. Types outside 1 to 8 leave the dialog with
        // recipients only.
        switch (shareParam.type) {
            case 1: {
                TextParam textParam = new TextParam();
                textParam.text = EmojiUtil.formatExpressionText(shareParam.text);
                dialogParam.setContent(textParam.text);
                break;
            }
            case 2: {
                TextParam textParam = new TextParam();
                String fileName;
                // The description takes precedence over the file name taken from the path.
                if (TextUtils.isEmpty(shareParam.mDesc)) {
                    fileName = FileUtil.getFileName(shareParam.filePath);
                } else {
                    fileName = shareParam.mDesc;
                }
                textParam.text = AndroidUtil.getString(2131824544);
                // A name that already starts with the prefix is used unchanged, so the prefix
                // never appears twice. A null name is appended by StringBuilder as the text
                // "null".
                if (fileName != null && fileName.startsWith(textParam.text.toString())) {
                    textParam.text = fileName;
                } else {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(textParam.text.toString());
                    stringBuilder1.append(fileName);
                    textParam.text = stringBuilder1.toString();
                }
                dialogParam.setContent(textParam.text);
                break;
            }
            case 3: {
                StringBuilder countBuilder = new StringBuilder("\u037c\u01ac");
                // The count is added in parentheses only for several files. For example, 3 files
                // append "(3)".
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
                // A recorded size below 1 (zero or negative) falls back to the size of the file on
                // disk.
                if (shareParam.mFileSize < 1L) {
                    fileSize = FileUtil.getFileSize(shareParam.filePath);
                } else {
                    fileSize = shareParam.mFileSize;
                }
                fileShareParam.fileSizeDesc = FileUtil.formatSize(fileSize);
                fileShareParam.titleStr = FileUtil.getFileName(shareParam.filePath);
                // The share's file type is carried over only when a file id exists.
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
                // Without a file id, the key is type 7 and refers to the local path. With a file
                // id, the key takes the share's file type together with the id and the encryption
                // fields copied above.
                if (TextUtils.isEmpty(fileShareParam.fileid)) {
                    resourceKey.mType = 7;
                } else {
                    resourceKey.mType = shareParam.fileType;
                }
                dialogParam.setImageKey(resourceKey);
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
                textParam.text = AndroidUtil.getString(2131824514);
                if (fileName != null && fileName.startsWith(textParam.text.toString())) {
                    textParam.text = fileName;
                } else {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(textParam.text.toString());
                    stringBuilder1.append(fileName);
                    textParam.text = stringBuilder1.toString();
                }
                StringBuilder contentBuilder = new StringBuilder(textParam.text);
                // Any failure while reading or formatting the size is swallowed, and the content
                // then shows only the prefixed name.
                try {
                    contentBuilder.append(AndroidUtil.getString(2131832020, new Object[]{FileUtil.getFileSizeDesc(FileUtil.getFileSize(shareParam.filePath))}));
                } catch (Throwable throwable) {
                }
                dialogParam.setContent(contentBuilder.toString());
                break;
            }
            case 5: {
                TextParam textParam = new TextParam();
                String title = shareParam.mTitle;
                textParam.text = AndroidUtil.getString(2131824525);
                if (title != null && title.startsWith(textParam.text.toString())) {
                    textParam.text = title;
                } else {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(textParam.text.toString());
                    stringBuilder1.append(title);
                    textParam.text = stringBuilder1.toString();
                }
                dialogParam.setContent(textParam.text);
                break;
            }
            case 6: {
                ChatBriefParam chatBriefParam = new ChatBriefParam();
                String title = shareParam.mTitle;
                String str = AndroidUtil.getString(2131824538);
                String prefixed;
                if (title != null && title.startsWith(str)) {
                    prefixed = str;
                } else {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(str);
                    stringBuilder1.append(title);
                    prefixed = stringBuilder1.toString();
                }
                String str1 = prefixed;
                // The suffix is appended only if it is not already at the end, so it never appears
                // twice.
                if (!prefixed.endsWith(AndroidUtil.getString(2131823791))) {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(prefixed);
                    stringBuilder1.append(AndroidUtil.getString(2131823791));
                    str1 = stringBuilder1.toString();
                }
                // Briefs are built only when forward messages are present; otherwise the content
                // stays empty.
                if (shareParam.forwardMessages != null)
                    chatBriefParam.briefs = ICollectionFile.get().getChatBriefString((WwRichmessage.ForwardMessage[]) shareParam.forwardMessages.toArray(new WwRichmessage.ForwardMessage[0]), null, str1, true);
                CharSequence content = "";
                // Non-empty briefs are joined with the separator, and empty ones are skipped so no
                // separator is doubled. For example, briefs "a", "", "b" give "a" + separator +
                // "b".
                for (int index = 0; index < ((chatBriefParam.briefs == null) ? 0 : chatBriefParam.briefs.length); index++) {
                    CharSequence charSequence = chatBriefParam.briefs[index];
                    CharSequence joined = content;
                    if (!TextUtils.isEmpty(charSequence))
                        if (TextUtils.isEmpty(content)) {
                            joined = TextUtils.concat(new CharSequence[]{charSequence});
                        } else {
                            joined = TextUtils.concat(new CharSequence[]{content, StringUtils.getSeparator(), charSequence});
                        }
                    content = joined;
                }
                dialogParam.setContent(content);
                break;
            }
            case 7: {
                TextParam textParam = new TextParam();
                String title = shareParam.mTitle;
                textParam.text = AndroidUtil.getString(2131824526);
                if (title != null && title.startsWith(textParam.text.toString())) {
                    textParam.text = title;
                } else {
                    StringBuilder stringBuilder1 = new StringBuilder();
                    stringBuilder1.append(textParam.text.toString());
                    stringBuilder1.append(title);
                    textParam.text = stringBuilder1.toString();
                }
                dialogParam.setContent(textParam.text);
                break;
            }
            case 8: {
                byte[] fileBytes = shareParam.fileBytes;
                // The in-memory bytes are written to a temporary file because the preview key
                // below loads the image by path as type 7.
                String tempPath = FilePathUtil.getTempDownloadFilePath("wxatemp");
                FileUtil.writeFile(tempPath, fileBytes);
                ResourceKey resourceKey = new ResourceKey();
                resourceKey.mPath = tempPath;
                resourceKey.mType = 7;
                dialogParam.setImageKey(resourceKey);
                break;
            }
            default:
                break;
        }
        // A failure here is only logged, and the forward check and dialog still run.
        try {
            ILaunch.get().shareContent2Conversation(activity, 0L, true);
        } catch (Throwable throwable) {
            Logger.d(TAG, new Object[]{"handleThirdShareSelectConfirmNew shareContent2Conversation", throwable});
        }
        // The dialog is shown only when the check reports 0. Any other result ends the flow
        // without calling callback, although this method has already returned true.
        check_MessageForwardHelper(activity, users, conversations, false, new MessageForwardCallback() {
            public void onResult(int resultCode, MessageForwardResult result) {
                if (resultCode == 0)
                    ForwardDialogUtil.showForContext(activity, dialogParam, new ForwardCallback() {
                        public void onDialogButtonClick(ForwardResultData event) {
                            if (callback != null) {
                                boolean confirmed;
                                // -1 is the value of Android's DialogInterface.BUTTON_POSITIVE, so
                                // only the positive button counts as a confirmation; every other
                                // button reports false.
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

    @Override
    public boolean hasDetail_EnterpriseCustomerMassMessageDetialHeaderView(MessagePayload messagePayload) {
        boolean bool;
        // True only for the listed payload kinds; any other payload, including null, gives false.
        if (messagePayload instanceof LinkMessageItem || messagePayload instanceof ImageMessageItem || messagePayload instanceof VideoMessageItem || messagePayload instanceof LocationMessageItem || messagePayload instanceof FileMessageItem || messagePayload instanceof DynamicExpressionItem || messagePayload instanceof RichTitleMessageItem) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    @Override
    public boolean hasReceiption(MessagePayload messagePayload) {
        // Throws ClassCastException for any payload that is not a MessageModel.
        return ((MessageModel) messagePayload).hasReceipt();
    }

    @Override
    public void hideFloatingView_ToolPanelFloatingHelper(boolean hide) {
        ToolPanelManager.instance.getFloatingHelper().hideFloatingView(hide);
    }

    @Override
    public void imageAsyncLoad(ImageView imageView, String url, ImageLoadCallback loadCallback) {
        ImageLoaderUtil.imageAsyncLoad(imageView, url, loadCallback);
    }

    @Override
    public boolean inTaskList(int taskId) {
        return DrawerManager.instance.inTaskList(taskId);
    }

    @Override
    public ViewPagerAdapter initAlbumViewPagerAdapter(Activity activity, ArrayList<MediaItem> mediaItems) {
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
    public InnerContactItem initInnerCustomerServiceContactItem(UserAbstract userAbstract) {
        return new InnerCustomerServiceItem(userAbstract);
    }

    @Override
    public MailRecvListAdapter initMailRecvListAdapter(Context context, long mailId) {
        return new MailRecvListAdapterImpl(context, mailId);
    }

    @Override
    public ImagePathOrVideoItem initMessageItemShowImageData(MessagePayload messagePayload, int width, int height) {
        // The payload must be a MessageModel, or the cast throws before the show data is built.
        return new MessageItemShowImageData((MessageModel) messagePayload, width, height);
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
    public MessagePayload initMsgItem() {
        return new MessageModel();
    }

    @Override
    public ImagePathOrVideoItem initPathShowImageData(String path, long value1, long value2, long value3, long value4, int type) {
        return new PathShowImageData(path, value1, value2, value3, value4, type);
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

    @Override
    public UserAbstract initUserAbstract() {
        return new ConversationInfo();
    }

    @Override
    public ImagePathOrVideoItem initVideoMessageShowImageData(WwRichmessage.VideoMessage videoMessage, int width, int height) {
        return new CollectionVideoItem(videoMessage, width, height);
    }

    @Override
    public boolean initWXVideoSoLib() {
        return SightVideoLoader.initSoLib();
    }

}
