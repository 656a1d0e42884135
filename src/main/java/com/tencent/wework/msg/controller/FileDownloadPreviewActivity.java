/*
 * Starts file previews for chat message files, mail attachments, files reached by URL and
 * cloud-disk files, and hosts the preview fragment once it is launched. Most entry points first
 * call openPreviewImmediately, which looks for a local copy and, if its size fits, opens it
 * directly through FilePathUtil.previewKnownFile, then reports through a boolean callback whether
 * that succeeded. Only a false report leads the caller to start this activity with an intent that
 * carries the file's metadata as extras. The activity then creates its fragment through
 * createPreviewFragment, shows it with the launch intent, and forwards activity results to it.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ActivityTaskManager;
import unnamed.ResourceUtil;
import unnamed.FilePathUtil;
import unnamed.FileReadyChecker;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class FileDownloadPreviewActivity extends SuperActivity {
    /**
     * Set in initView and given every activity result; it stays null until initView runs.
     */
    private FileDownloadPreviewBaseFragment previewFragment;

    /**
     * Copies the message's file metadata and key material into extras for this activity. It
     * returns without doing anything when activity or messageItem is null. With
     * skipPreviewImmediately true, the local-copy attempt is skipped and the activity is always
     * started.
     */
    public static void openFileDownloadPreview(final Activity activity, final int requestCode, final int from, MessageItem messageItem,
                                               final boolean skipPreviewImmediately, final boolean isDisallowAutoPreview,
                                               final boolean isAllowEdit, String checkCode, long senderId) {

        if (activity == null || messageItem == null)
            return;

        // No conversation is tied to this entry point, so the local preview receives 0 as the
        // conversation id.
        final long conversationId = 0;
        final long senderUserId = senderId;
        final long msgId = messageItem.getId();
        final long remoteMsgId = messageItem.getRemoteId();
        final long subId = messageItem.getSubId();

        int resType = messageItem.getFileIconResource();
        String fileName = null;
        WwRichmessage.FileMessage fileMsg = messageItem.getFileMessage();
        // The file name stays null when the message has no file payload.
        if (fileMsg != null) {
            fileName = StringUtil.asString(fileMsg.fileName);
        }

        long fileSize = messageItem.getFileSize();

        String fileDownloadUrl = messageItem.getFileId();
        String fileAeskey = messageItem.getAesKey();

        int msgType = messageItem.getContentType();
        long encryptFileSize = messageItem.getEncryptFileSize();

        byte[] encryptKey = messageItem.getEncryptKey();
        byte[] random = messageItem.getRandom();
        byte[] sessionId = messageItem.getSessionId();
        byte[] md5 = messageItem.getMd5();

        // A message icon resource of 0 means none was given, so one is derived from the file name
        // instead.
        if (resType == 0)
            resType = FileTypeUtil.getFileTypeImageResource(fileName);

        final Intent extraInfoIntent = new Intent(activity, FileDownloadPreviewActivity.class);
        // A task that ActivityTaskManager does not track gets FLAG_ACTIVITY_NEW_TASK, so the
        // preview opens in a new task.
        if (!ActivityTaskManager.instance.inTaskList(activity.getTaskId()))
            extraInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        extraInfoIntent.setAction("com.tencent.wework.filedownloadpreview");
        extraInfoIntent.putExtra("extra_key_conversation_id", 0);
        extraInfoIntent.putExtra("extra_key_sender_id", senderUserId);
        extraInfoIntent.putExtra("extra_key_message_id", msgId);
        extraInfoIntent.putExtra("extra_key_message_remote_id", remoteMsgId);
        extraInfoIntent.putExtra("extra_key_message_sub_id", subId);
        extraInfoIntent.putExtra("extra_key_file_name", fileName);
        extraInfoIntent.putExtra("extra_key_file_size", fileSize);
        extraInfoIntent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
        extraInfoIntent.putExtra("extra_key_file_id", fileDownloadUrl);
        extraInfoIntent.putExtra("extra_key_file_type_resource", switchToPreviewResource(resType));
        extraInfoIntent.putExtra("image_message_from_type", from);
        extraInfoIntent.putExtra("extra_key_file_aeskey", fileAeskey);
        extraInfoIntent.putExtra("extra_key_file_encryptkey", encryptKey);
        extraInfoIntent.putExtra("extra_key_file_random", random);
        extraInfoIntent.putExtra("extra_key_file_sessionid", sessionId);
        extraInfoIntent.putExtra("extra_key_file_md5", md5);
        extraInfoIntent.putExtra("extra_key_msg_type", msgType);
        extraInfoIntent.putExtra("extra_key_disallow_auto_preview", isDisallowAutoPreview);
        extraInfoIntent.putExtra("extra_key_allow_edit", isAllowEdit);
        extraInfoIntent.putExtra("extra_key_check_code", checkCode);

        // A true callback means the local copy was already opened and nothing more happens; false
        // falls back to starting this activity with the prepared extras.
        if (!skipPreviewImmediately) {
            openPreviewImmediately(activity, fileDownloadUrl, fileName, fileSize,
                    conversationId, msgId, remoteMsgId, subId, from, extraInfoIntent, msgType,
                    new ICommonBooleanCallback(){
                        @Override
                        public void onResult(boolean result) {
                            if (result) {
                                return;
                            }
                            FileDownloadPreviewActivity.startActivityForRequest(activity, requestCode, extraInfoIntent);
                        }
                    });
        } else {
            FileDownloadPreviewActivity.startActivityForRequest(activity, requestCode, extraInfoIntent);
        }
    }

    /**
     * A requestCode of 0 means the caller wants no result, so a plain startActivity is used; any
     * other value starts the activity for a result.
     */
    private static void startActivityForRequest(Activity activity, int requestCode, Intent intent) {
        if (requestCode == 0) {
            // 启动Activity
            activity.startActivity(intent);
        } else {
            // NEW_TASK is cleared with a mask so the other flags survive; for example, NEW_TASK
            // plus a clear-top flag becomes clear-top alone. Android cancels the result at once
            // when a result-expecting activity is launched into a new task.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as openPreviewOfClass with a null class, so the fallback launches this activity class
     * itself.
     */
    public static void openPreviewWithFileParams(Activity activity, long conversationId, long messageId, long messageRemoteId,
                                                 long messageSubId, int fileType, String fileName, long fileSize, long encrptyFileSize,
                                                 String fileId, int imgMsgFromType, String weDiskUrl, int contentType,
                                                 byte[] encryptKey, byte[] random, byte[] sessionId, byte[] md5, final Intent extraIntent) {
        openPreviewOfClass(activity, null, conversationId, messageId, messageRemoteId, messageSubId, fileType, fileName, fileSize,
                encrptyFileSize, fileId, imgMsgFromType, weDiskUrl, contentType, encryptKey, random, sessionId, md5, extraIntent);
    }

    /**
     * Tries the local copy first and, only when that fails, builds and starts a preview intent
     * aimed at cls, or at this class when cls is null.
     */
    public static void openPreviewOfClass(final Activity context, final Class<? extends FileDownloadPreviewActivity> cls,
                                          final long conversationId, final long messageId, final long messageRemoteId, final long messageSubId,
                                          final int fileType, final String fileName, final long fileSize, final long encrptyFileSize,
                                          final String fileId, final int imgMsgFromType, final String weDiskUrl, final int contentType,
                                          byte[] encryptKey, byte[] random, byte[] sessionId, byte[] md5, final Intent extraIntent) {
        openPreviewWithCallback(context, fileId, fileName, fileSize, conversationId, messageId, messageRemoteId, messageSubId, imgMsgFromType, contentType, new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean succ) {
                if (succ) {
                    return;
                }

                Context masterContext = context;
                // A null activity falls back to the shared master context to build and start the
                // intent.
                if (masterContext == null){
                    masterContext = ResourceUtil.masterContext;
                }

                final Intent extraInfoIntent = new Intent(masterContext, FileDownloadPreviewActivity.class);
                if (cls != null) {
                    extraInfoIntent.setClass(masterContext, cls);
                }

                // The caller's extras are copied first, so any explicit extra written below with
                // the same key replaces the copied value.
                if (extraIntent != null) {
                    extraInfoIntent.putExtras(extraIntent);
                }
                if (!(context instanceof Activity)  && !ActivityTaskManager.instance.inTaskList(context.getTaskId())) {
                    extraInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                extraInfoIntent.setAction("com.tencent.wework.filedownloadpreview");
                extraInfoIntent.putExtra("extra_key_conversation_id", conversationId);
                extraInfoIntent.putExtra("extra_key_message_id", messageId);
                extraInfoIntent.putExtra("extra_key_message_remote_id", messageRemoteId);
                extraInfoIntent.putExtra("extra_key_message_sub_id", messageSubId);
                extraInfoIntent.putExtra("extra_key_file_name", fileName);
                extraInfoIntent.putExtra("extra_key_file_size", fileSize);
                extraInfoIntent.putExtra("extra_key_encrypt_file_size", encrptyFileSize);
                extraInfoIntent.putExtra("extra_key_file_id", fileId);
                extraInfoIntent.putExtra("extra_key_file_type_resource", switchToPreviewResource(fileType));
                extraInfoIntent.putExtra("image_message_from_type", imgMsgFromType);
                // The AES-key extra receives the weDiskUrl argument on this path.
                extraInfoIntent.putExtra("extra_key_file_aeskey", weDiskUrl);
                extraInfoIntent.putExtra("extra_key_file_encryptkey", encryptKey);
                extraInfoIntent.putExtra("extra_key_file_random", random);
                extraInfoIntent.putExtra("extra_key_file_sessionid", sessionId);
                extraInfoIntent.putExtra("extra_key_file_md5", md5);
                extraInfoIntent.putExtra("extra_key_msg_type", contentType);

                // The activity is started with startActivity, so no result comes back to the
                // caller.
                masterContext.startActivity(extraInfoIntent);
            }
        });
    }

    /**
     * Passes a null extra intent, so openPreviewImmediately always derives the local path from
     * fileId and fileName.
     */
    public static void openPreviewWithCallback(final Activity activity, String fileId, String fileName, long fileSize,
                                                 final long conversationId, final long messageId, final long messageRemoteId,
                                                 final long messageSubId, final int imgMsgFromType,
                                                 final int contentType, ICommonBooleanCallback boolCallback) {

        openPreviewImmediately(activity, fileId, fileName, fileSize, conversationId, messageId, messageRemoteId, messageSubId,
                imgMsgFromType, null, contentType, boolCallback);

    }

    /**
     * Same as openPreviewFromUrl with no extra intent, so the local lookup cannot use a
     * caller-supplied path.
     */
    public static void openPreview(final Activity activity, final String fileName, final String fileId, final long fileSize,
                                   final long encryptFileSize, final String fileUrl, final String fileUrlReferer,
                                   final String fileAeskey, final int from, final int msgType) {
        openPreviewFromUrl(activity, fileName, fileId, fileSize, encryptFileSize, fileUrl, fileUrlReferer, fileAeskey, from, msgType, null);
    }

    /**
     * All message identifiers are 0 on this path. When the local copy cannot be opened, the intent
     * carries the file URL, an optional referer and the AES key instead of message identifiers.
     */
    public static void openPreviewFromUrl(final Activity activity, final  String fileName, final String fileId, final long fileSize,
                                          final long encryptFileSize,
                                          final String fileUrl, final String fileUrlReferer,
                                          final String fileAeskey, final int from, final int msgType, final Intent extraInfoIntent) {
        openPreviewImmediately(activity, fileId, fileName, fileSize,
                0, 0, 0, 0, from, extraInfoIntent, msgType, new ICommonBooleanCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if(result)
                            return;
                        Context masterContext = activity;
                        if (masterContext == null){
                            masterContext = ResourceUtil.masterContext;
                        }
                        final Intent intent = new Intent(masterContext, FileDownloadPreviewActivity.class);
                        if (!ActivityTaskManager.instance.inTaskList(activity.getTaskId()))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("com.tencent.wework.filedownloadpreview");
                        intent.putExtra("extra_key_file_name", fileName);
                        intent.putExtra("extra_key_file_size", fileSize);
                        intent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
                        intent.putExtra("extra_key_file_id", fileId);
                        // The icon comes from the file name through the collection-file service
                        // and is then mapped to its preview form.
                        intent.putExtra("extra_key_file_type_resource", switchToPreviewResource(ICollectionFile$_CC.get().getPopFileTypeImageResource(fileName)));
                        // The message-type extra is written only for positive values; 0 or below
                        // leaves it unset, so the reader falls back to its own default.
                        if (msgType > 0){
                            intent.putExtra("extra_key_msg_type", msgType);
                        }
                        boolean weSafetyUrl = false;
                        // 判断是否可信地址, 通过域名判断
                        try {
                            // The host is lowercased and matched by suffix against the three
                            // listed endings. A parse failure or a missing host throws, the
                            // throwable is swallowed, and the flag stays false.
                            Uri uri = Uri.parse(fileUrl);
                            String lowerUrl = uri.getHost().toLowerCase();
                            if(lowerUrl.endsWith("file.myqcloud.com") || lowerUrl.endsWith("file.lexiangla.com")  || lowerUrl.endsWith("file.lexiangla.net")) {
                                weSafetyUrl = true;
                            }
                        }catch (Throwable t) {
                        }

                        // A URL whose host matched is passed on unchanged.
                        if (weSafetyUrl) {
                            intent.putExtra("extra_key_file_url", fileUrl);
                        }else {
                            // For any other host, each '+' is replaced by "%2b" and every other
                            // character is kept; for example, "a+b c" becomes "a%2bb c".
                            StringBuilder tmpUrl = new StringBuilder();
                            for(int i = 0; i < fileUrl.length(); i++) {
                                char charActive = fileUrl.charAt(i);
                                if (charActive == '+') {
                                    tmpUrl.append("%2b");
                                }else {
                                    tmpUrl.append(charActive);
                                }
                            }

                            intent.putExtra("extra_key_file_url", tmpUrl.toString());
                        }

                        // The referer extra is written only when one was given.
                        if (fileUrlReferer != null) {
                            intent.putExtra("extra_key_file_url_referer", fileUrlReferer);
                        }
                        intent.putExtra("extra_key_file_aeskey", fileAeskey);

                        intent.putExtra("image_message_from_type", from);
                        masterContext.startActivity(intent);
                    }
                });
    }

    /**
     * Looks for a local copy in this order: a non-empty "extra_key_file_path" from
     * extraInfoIntent, then the normal download path, then the download path named with size and
     * extension. It then picks one of three outcomes by message type and sizes. The result always
     * reaches boolCallback, if given, as true only when previewKnownFile opened the file.
     */
    public static void openPreviewImmediately(final Activity activity, String fileId, String fileName, long fileSize,
                                               final long conversationId, final long messageId, final long messageRemoteId,
                                               final long messageSubId, final int imgMsgFromType,
                                               final Intent extraInfoIntent, final int msgType,
                                               final ICommonBooleanCallback boolCallback) {

        String filePath = "";
        if (extraInfoIntent != null){
            filePath = extraInfoIntent.getStringExtra("extra_key_file_path");
        }
        if (TextUtils.isEmpty(filePath)){
            filePath = FilePathUtil.getDownloadFilePath(fileId, fileName, false);
        }
        long fileLength = FileUtil.getFileSize(filePath);

        Logger.info("PreviewFile", "openPreviewImmediately(step1)", "size", fileLength, "fileSize", fileSize, "filePath", filePath, " msgType", msgType);
        // 找不到文件时，用带文件大小和扩展名的文件名寻找路径
        if (0 == fileLength){
            String newFilePath = FilePathUtil.getDownloadFilePath(fileId, FilePathUtil.joinFileSizeAndExtName(fileName, fileSize), false);
            filePath = newFilePath;
            fileLength = FileUtil.getFileSize(filePath);
        }
        Logger.info("PreviewFile", "openPreviewImmediately(step2)", "size", fileLength, "fileSize", fileSize, "filePath", filePath, " msgType", msgType);

        // For message type 221, any non-empty local copy is accepted if QyDiskService reports it
        // downloaded, even with a size mismatch, or if its length equals fileSize exactly.
        if (msgType == 221 && fileLength > 0 && (QyDiskService.getService().IsFileDownloaded(filePath) || (fileLength == fileSize))) {
            Logger.warn("PreviewFile", "openPreviewImmediately is succ qydiskFileMessage fileSize: ", fileSize, " size: ", fileLength, filePath);
            final String filePathLastThis = filePath;
            // FileReadyChecker delivers the path to open through its callback. The result code is
            // ignored, and previewKnownFile's boolean is passed on unchanged.
            FileReadyChecker.check(activity, filePathLastThis, new ICommonStringCallback() {
                @Override
                public void onResult(int result, String file) {
                    boolean ret = FilePathUtil.previewKnownFile(activity, fileId, file,  conversationId, messageId, messageRemoteId, messageSubId,
                            imgMsgFromType, extraInfoIntent);
                    if (boolCallback != null) {
                        boolCallback.onResult(ret);
                    }
                }
            });
        }
        else if (fileSize >= 1 && (fileLength <= 0 || fileLength == fileSize)) {
            final String filePathLastThis = filePath;
            FileReadyChecker.check(activity, filePathLastThis, new ICommonStringCallback() {
                @Override
                public void onResult(int result, String file) {
                    boolean ret = FilePathUtil.previewKnownFile(activity, fileId, file,  conversationId, messageId, messageRemoteId, messageSubId,
                            imgMsgFromType, extraInfoIntent);
                    if (boolCallback != null) {
                        boolCallback.onResult(ret);
                    }
                }
            });
        }
        else {
            // Reached with a partial local copy, or with an expected size of 0 and no qualifying
            // type-221 copy. The false result lets callers start the download screen.
            Logger.warn("PreviewFile", "openPreviewImmediately is fail fileSize: ", fileSize, " size: ", fileLength);
            if (boolCallback != null) {
                boolCallback.onResult(false);
            }
        }
    }

    /**
     * attachIndex must be a valid index into the attachment list, or the array access throws. A
     * fully downloaded attachment is opened in place; otherwise this activity is started with the
     * mail and the index so it can fetch the attachment.
     */
    public static void openMailAttachmentPreview(final Activity activity, Mail mail, int attachIndex) {
        Check.checkTrue(mail != null, "mail = null");

        if (mail != null && mail.getInfo() != null) {
            WwMail.MailAttachment attach = mail.getInfo().attachList[attachIndex];
            if (attach == null) {
                Logger.error("PreviewFile", "getAttachList failed. ", mail, attachIndex);
                return;
            }

            String path = Application.getInstance()
                    .GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetMailService()
                    .GetMailAttachmentSavePath(attach);

            // Download state 4 alone is not enough: the saved file must also exist and match the
            // attachment's size exactly, otherwise the download screen opens.
            if (attach.downloadState == 4 &&  FileUtil.isFileExist(path) &&  FileUtil.getFileSize(path) == attach.attachSize) {
                boolean isPreview = FilePathUtil.handleMailAttachment(activity, mail, attachIndex);
                // previewMailAttachment runs only when handleMailAttachment returned false,
                // because && stops after the first false operand.
                boolean ret = !isPreview && FilePathUtil.previewMailAttachment(activity, mail, attachIndex, "");
                if (ret){
                    return;
                }
            } else {
                Context masterContext = activity;
                if (masterContext == null ){
                    masterContext = ResourceUtil.masterContext;
                }
                // Unlike the message paths, this intent carries the whole mail object and index
                // rather than individual file fields.
                final Intent extraInfoIntent = new Intent(masterContext, FileDownloadPreviewActivity.class);

                if (!ActivityTaskManager.instance.inTaskList(activity.getTaskId()))
                    extraInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                extraInfoIntent.setAction("com.tencent.wework.filedownloadpreview");
                extraInfoIntent.putExtra("image_message_from_type", 9);
                extraInfoIntent.putExtra("extra_key_mail", mail);
                extraInfoIntent.putExtra("extra_key_attachment_index", attachIndex);
                extraInfoIntent.putExtra("extra_key_file_type_resource", switchToPreviewResource(FileTypeUtil.getFileTypeImageResource(StringUtil.asString(attach.name))));
                masterContext.startActivity(extraInfoIntent);
            }
        } else {
            Logger.error("PreviewFile", "getAttachList failed. null ", mail, attachIndex);
        }
    }

    /**
     * Only builds the intent; the caller decides how and when to start it. The message type is
     * fixed at 20, and the disallow-auto-preview extra takes its value from
     * noModifyListForCloudDiskFile.
     */
    public static Intent obtainCloudDiskFileDownloadIntent(Activity activity, String fileId, String fileName, long fileSize,
                                                           long encryptFileSize,
                                                           String objectId, int iCommentCount, int resType, int fromType,
                                                           int nCanEditType, boolean noModifyListForCloudDiskFile,
                                                           boolean hideCloudDiskFileDescTips) {
        FilePathUtil.getCloudDiskFilePath(objectId, fileName);

        final Intent extraInfoIntent = new Intent(activity, FileDownloadPreviewActivity.class);
        extraInfoIntent.putExtra("extra_key_file_id", fileId);
        extraInfoIntent.putExtra("extra_key_file_name", fileName);
        extraInfoIntent.putExtra("extra_key_file_size", fileSize);
        extraInfoIntent.putExtra("extra_key_encrypt_file_size", encryptFileSize);
        extraInfoIntent.putExtra("extra_key_object_id", objectId);
        extraInfoIntent.putExtra("extra_key_comment_count", iCommentCount);
        extraInfoIntent.putExtra("extra_key_msg_type", 20);
        extraInfoIntent.putExtra("image_message_from_type", fromType);
        extraInfoIntent.putExtra("extra_key_disallow_auto_preview", noModifyListForCloudDiskFile);
        extraInfoIntent.putExtra("extra_key_file_type_resource", switchToPreviewResource(resType));
        extraInfoIntent.putExtra("extra_key_file_action_type", nCanEditType);
        extraInfoIntent.putExtra("hide_cloud_disk_file_desc_tips", hideCloudDiskFileDescTips);

        return extraInfoIntent;
    }

    /**
     * Maps a file-type icon resource id to its preview counterpart through fixed pairs. Two inputs
     * share one output, two ids are returned unchanged, and any other id, including 0, gets the
     * final default.
     */
    public static int switchToPreviewResource(int nFileTypeResource) {
        if (nFileTypeResource == 2131234790)
            return 2131235425;
        if (nFileTypeResource == 2131234792)
            return 2131235426;
        if (nFileTypeResource == 2131234793 || nFileTypeResource == 2131235936)
            return 2131235427;
        if (nFileTypeResource == 2131234794)
            return 2131235428;
        if (nFileTypeResource == 2131234795)
            return 2131235429;
        if (nFileTypeResource == 2131234796)
            return 2131235430;
        if (nFileTypeResource == 2131234797)
            return 2131235431;
        if (nFileTypeResource == 2131234798)
            return 2131235432;
        if (nFileTypeResource == 2131234799)
            return 2131235433;
        if (nFileTypeResource == 2131234801)
            return 2131235435;
        if (nFileTypeResource == 2131234802)
            return 2131235436;
        if (nFileTypeResource == 2131234803)
            return 2131235437;
        if (nFileTypeResource == 2131234804)
            return 2131235438;
        if (nFileTypeResource == 2131234806)
            return 2131235439;
        if (nFileTypeResource == 2131234807)
            return 2131235440;
        if (nFileTypeResource == 2131234808)
            return 2131235441;
        if (nFileTypeResource == 2131234805)
            return 2131234805;
        if (nFileTypeResource == 2131234791)
            return 2131234791;
        return 2131235434;
    }

    /**
     * Hook called once from initView; subclasses override it to show a different preview fragment.
     */
    protected FileDownloadPreviewBaseFragment createPreviewFragment() {
        return new FileDownloadPreviewDefaultFragment();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        final View viewRet = super.initLayout(inflater);
        // The content view is set after the superclass layout is inflated, and the superclass's
        // view is what gets returned.
        setContentView(R.layout.cf_filedownload_preview);
        return viewRet;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            getIntent().getIntExtra("extra_key_fragment_type", 0);
            // The fragment is created only when a launch intent exists, and changeToFragment then
            // shows it with that intent.
            previewFragment = createPreviewFragment();
        } else {
            Logger.error("PreviewFile", "intent == null");
            FileDownloadPreviewActivity.this.finish();
        }
        changeToFragment(previewFragment, getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets screens started by the fragment report back to it; results that arrive
        // before initView has created the fragment are dropped.
        if(previewFragment != null) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
