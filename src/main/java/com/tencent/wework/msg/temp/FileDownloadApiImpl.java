/*
 * Implements the file-download interface by handing each call to another component. Download
 * starts, progress, state queries and deletion go to the download manager returned by
 * FilePathUtil.getDownloadManager() at each call. Path and simple preview helpers go to
 * FilePathUtil's static methods, and one download goes to VideoDownloader. Preview screens open
 * through FileDownloadPreviewActivity or WechatFileDownloadPreviewActivity. The class declares no
 * fields, so no call depends on an earlier one and callers may use the methods in any order. Where
 * a method does more than forward, it builds an Intent with extras such as message time, sender
 * id, file url or auth key, and collection previews first check or cast the item to
 * CollectionMessageItem.
 */
package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.WechatFileDownloadPreviewActivity;

import unnamed.ResourceUtil;
import unnamed.CollectionMessageItem;
import unnamed.DownloadListener;
import unnamed.DownloadPathUtil;
import unnamed.DownloadUrlListener;
import unnamed.FilePathUtil;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.VideoDownloader;

/**
 * Pure forwarding layer for IFileDownload with no state of its own. Downloads and path lookups go
 * to FilePathUtil or its download manager, and previews go to the preview activities. Arguments
 * are passed through in the same order without checks.
 */
public class FileDownloadApiImpl implements IFileDownload {
    /**
     * Cloud-disk variant of downloadFile. Unlike the plain overload it takes an extra key and a
     * byte[] filename, and no download policy.
     */
    @Override
    public void downloadFileForCloudDisk(String url, String downloadStorageDir, String key, int playtime, long hashkey, String flagName, byte[] file_key, byte[] aeskey, byte[] file_id, String password, byte[] filename, DownloadListener listener) {
        // getDownloadManager is called on each use and its result is not kept in this class. All
        // twelve arguments, the listener included, reach the manager in the same order.
        FilePathUtil.getDownloadManager().downloadFileForCloudDisk(url, downloadStorageDir, key, playtime, hashkey, flagName, file_key, aeskey, file_id, password, filename, listener);
    }

    /**
     * Returns FilePathUtil's boolean unchanged. supportDocument is not examined here, only passed
     * along.
     */
    @Override
    public boolean previewX5KnownFile(Activity parentActivity, String fullPath, boolean supportDocument) {
        return FilePathUtil.previewX5KnownFile(parentActivity, fullPath, supportDocument);
    }

    @Override
    public float getDownloadFileProgress(String path, String fileName, long conversationId) {
        // The float comes from the download manager as is, so its scale and its value for an
        // unknown file are set there, not here.
        return FilePathUtil.getDownloadManager().getDownloadFileProgress(path, fileName, conversationId);
    }

    /**
     * Plain download overload with eleven arguments and a download policy string.
     */
    @Override
    public void downloadFile(String url, final String downloadStorageDir, int playtime, long hashkey, String flagName, byte[] file_key,
                             byte[] aeskey, byte[] file_id, String password, String downloadPolicy, final DownloadListener listener) {
        // Arguments keep their order, and file_key, aeskey and file_id are all byte arrays. A
        // caller that swaps two of them still compiles, and only the manager sees the mix-up.
        FilePathUtil.getDownloadManager().downloadFile(url, downloadStorageDir, playtime, hashkey, flagName, file_key, aeskey, file_id, password, downloadPolicy, listener);
    }

    @Override
    public boolean deteleDownloadFileByFileIds(byte[][] idList) {
        // The boolean result is the download manager's own. A null or empty id array is not
        // screened before the call.
        return FilePathUtil.getDownloadManager().deteleDownloadFileByFileIds(idList);
    }

    /**
     * FTN-style overload, told apart from the other downloadFile by its parameter list. Both
     * ftnCallback and callback go to the download manager unchanged.
     */
    @Override
    public void downloadFile(String downloadStorageDir, String domainName, String fileId, String password, String downloadPolicy, long oldApp, byte[] filename,
                             byte[] file_key, byte[] md5, String extname, byte[] aeskey, IFtnDownloadCallback ftnCallback, DownloadUrlListener callback) {
        // The two callbacks cover different channels, ftnCallback of type IFtnDownloadCallback and
        // callback of type DownloadUrlListener. Both reach the manager's thirteen-argument
        // downloadFile, and this class reports nothing itself.
        FilePathUtil.getDownloadManager().downloadFile(downloadStorageDir, domainName, fileId, password, downloadPolicy, oldApp, filename, file_key, md5, extname, aeskey, ftnCallback, callback);
    }

    /**
     * Four-argument getFileState. For a call with url u the manager receives (u, u, key, playtime,
     * flagName). playtime is a long here, while the downloadFile overloads take an int.
     */
    @Override
    public int getFileState(String url, String key, long playtime, String flagName) {
        // the url also serves as the store directory
        return FilePathUtil.getDownloadManager().getFileState(url, url, key, playtime, flagName);
    }

    /**
     * Use this overload when the store directory differs from the url.
     */
    @Override
    public int getFileState(String url, String storeDir, String key, long playtime, String flagName) {
        // The returned int is the manager's state code, passed through untouched, so its meaning
        // is defined by the manager.
        return FilePathUtil.getDownloadManager().getFileState(url, storeDir, key, playtime, flagName);
    }

    @Override
    public void suspendDownload(String url, String attachment_url, int mbasInt) {
        // Both url strings and the int go to the manager's suspendDownload in the same order, and
        // nothing is returned to the caller.
        FilePathUtil.getDownloadManager().suspendDownload(url, attachment_url, mbasInt);
    }

    @Override
    public String getFileExtFromMimeType(String mimeType) {
        // The whole MIME-to-extension mapping lives in FilePathUtil. A null or unrecognised type
        // gets whatever that method returns.
        return FilePathUtil.getFileExtFromMimeType(mimeType);
    }

    /**
     * Goes to DownloadPathUtil rather than the download manager. Progress and the final result
     * arrive through the two callbacks.
     */
    @Override
    public void DownloadFile(int fileType, String msgId, String filename, String url, long playtime,
                             String flagName, String key,
                             IProgressCallback downloadPreviewProgressCallback, final ICommonResultCallback resultCallback) {
        // The call goes to VideoDownloader.DownloadFile with the same nine arguments in order.
        // Progress arrives through the IProgressCallback and the outcome through resultCallback,
        // because the method itself returns nothing.
        VideoDownloader.DownloadFile(fileType, msgId, filename, url, playtime, flagName, key, downloadPreviewProgressCallback, resultCallback);
    }

    @Override
    public boolean previewKnownFile(Activity parentActivity, String mbasInt) {
        // Two-argument previewKnownFile. The string parameter becomes FilePathUtil's second
        // argument, and the boolean comes back unchanged.
        return FilePathUtil.previewKnownFile(parentActivity, mbasInt);
    }

    @Override
    public boolean isImageTypeCanPreview(String mimeType) {
        // Which MIME types count as previewable images is decided entirely by FilePathUtil.
        return FilePathUtil.isImageTypeCanPreview(mimeType);
    }

    /**
     * getDownloadFilePath has four overloads, chosen by argument count. Each maps to the
     * FilePathUtil method with the same parameters.
     */
    @Override
    public String getDownloadFilePath(String path) {
        // Single-argument member of the four getDownloadFilePath overloads.
        return FilePathUtil.getDownloadFilePath(path);
    }

    @Override
    public String joinFileSizeAndExtName(String fileName, long size) {
        // FilePathUtil formats the name and size together. A zero or negative size is not rejected
        // here.
        return FilePathUtil.joinFileSizeAndExtName(fileName, size);
    }

    @Override
    public void openPreviewImmediately_FileDownloadPreviewActivity(final Activity parentActivity, final String spaceId, final String fileName, long size, long mail_id, long att_id, long handle, long sender_vid, int ownerId, Intent intent, int parentId, ICommonBooleanCallback callback) {
        // All twelve parameters reach openPreviewImmediately in order. The result is delivered
        // through the boolean callback rather than a return value.
        FileDownloadPreviewActivity.openPreviewImmediately(parentActivity, spaceId, fileName, size, mail_id, att_id, handle, sender_vid, ownerId, intent, parentId, callback);
    }

    @Override
    public void startActivityForResult_FileDownloadPreviewActivity(final Activity parentActivity, final int requestCode, final int poiId, final MessageItem messageItem, final boolean startByMyself, final boolean mbasInt, final boolean useThirdChannelPreview, final String from, final long time_dateline) {
        // The cloud-disk item is converted with MessageItem.from before opening the preview,
        // because the preview activity takes that type.
        FileDownloadPreviewActivity.openFileDownloadPreview(parentActivity, requestCode, poiId, MessageItem.from(messageItem), startByMyself, mbasInt, useThirdChannelPreview, from, time_dateline);
    }

    @Override
    public boolean previewUnknownFile(Activity parentActivity, String fileName, long fileSize, int from, long msgId) {
        FilePathUtil.getDownloadManager();
        // The boolean comes from FilePathUtil.previewUnknownFile, called with all five arguments
        // in order.
        return FilePathUtil.previewUnknownFile(parentActivity, fileName, fileSize, from, msgId);
    }

    @Override
    public boolean previewKnownFile(Activity parentActivity, String fullPath, String name, long size, long type, long time_dateline, long invalid_time, int from, Intent intent) {
        // Nine-argument previewKnownFile. The caller's Intent is passed on as the last argument.
        return FilePathUtil.previewKnownFile(parentActivity, fullPath, name, size, type, time_dateline, invalid_time, from, intent);
    }

    @Override
    public boolean previewKnownFileForResult(Activity parentActivity, int requestCode, String fullPath, long size, long subId, long remoteId, long convlId, int from, Intent intent) {
        // The requestCode goes through so the caller's activity can match the returned result. The
        // other eight arguments follow in order.
        return FilePathUtil.previewKnownFileForResult(parentActivity, requestCode, fullPath, size, subId, remoteId, convlId, from, intent);
    }

    @Override
    public String getVideoDownloadPath(String url) {
        // FilePathUtil derives the video path from the url alone.
        return FilePathUtil.getVideoDownloadPath(url);
    }

    @Override
    public String getTempDownloadFilePath(String fileName) {
        // The temp path comes from FilePathUtil for the given file name, with no check on the name
        // here.
        return FilePathUtil.getTempDownloadFilePath(fileName);
    }

    @Override
    public void deleteImageMedia(String path) {
        // Deletion is done by FilePathUtil, and this method returns no result.
        FilePathUtil.deleteImageMedia(path);
    }

    @Override
    public boolean addFileToDiskCache(String fileName, String key, String ext) {
        // Returns FilePathUtil's boolean for adding the file under the given key and extension.
        return FilePathUtil.addFileToDiskCache(fileName, key, ext);
    }

    @Override
    public String getDownloadFilePath(String downloadUrl, String fileMd5) {
        // Two-argument getDownloadFilePath overload, keyed by download url and file md5.
        return FilePathUtil.getDownloadFilePath(downloadUrl, fileMd5);
    }

    @Override
    public String getDownloadFilePath(String url, String attachment_url, boolean mIsCompressPic) {
        // Three-argument overload. The boolean mIsCompressPic is the last argument FilePathUtil
        // receives.
        return FilePathUtil.getDownloadFilePath(url, attachment_url, mIsCompressPic);
    }

    /**
     * A null extra Intent means the preview starts with only the file parameters.
     */
    @Override
    public void startFileDownloadPreviewActivity(Activity parentAcitivity, long msgId, long time_dateline, long v2, long groupId, int type, String fileName, long size, long v1, String flagName, int playtime, final String key, final int aeskey, final byte[] file_id, final byte[] password, final byte[] filename, byte[] switch_check_value) {
        FileDownloadPreviewActivity.openPreviewWithFileParams(parentAcitivity, msgId, time_dateline, v2, groupId, type, fileName, size, v1, flagName, playtime, key, aeskey, file_id, password, filename, switch_check_value, null);
    }

    /**
     * The three file-parameter overloads differ only after switch_check_value: nothing there means
     * a null Intent, messageTime and senderId mean a new Intent, and an Intent argument is used
     * directly.
     */
    @Override
    public void startFileDownloadPreviewActivity(Activity parentAcitivity, long msgId, long time_dateline, long v2, long groupId, int type, String fileName, long size, long v1, String flagName, int playtime, final String key, final int aeskey, final byte[] file_id, final byte[] password, final byte[] filename, byte[] switch_check_value, int messageTime, long senderId) {
        // A fresh Intent carries the message time and sender id as extras. The key strings must
        // match the ones the preview activity reads. The same keys are also used for the
        // collection preview below.
        Intent intent = new Intent();
        // messageTime is put as an int extra and senderId as a long, so the reading side must use
        // the matching int and long getters or it gets defaults.
        intent.putExtra("extra_key_from_message_time", messageTime);
        intent.putExtra("extra_key_sender_id", senderId);
        // The new Intent replaces the null that the shorter overload passes. All other arguments
        // keep their order.
        FileDownloadPreviewActivity.openPreviewWithFileParams(parentAcitivity, msgId, time_dateline, v2, groupId, type, fileName, size, v1, flagName, playtime, key, aeskey, file_id, password, filename, switch_check_value, intent);
    }

    /**
     * The caller's Intent is handed over as is, so any extras it already holds reach the preview.
     */
    @Override
    public void startFileDownloadPreviewActivity(Activity parentAcitivity, long msgId, long time_dateline, long v2, long groupId, int type, String fileName, long size, long v1, String flagName, int playtime, final String key, final int aeskey, final byte[] file_id, final byte[] password, final byte[] filename, byte[] switch_check_value, Intent intent) {
        // Same call as above, except that the caller owns and supplies the Intent.
        FileDownloadPreviewActivity.openPreviewWithFileParams(parentAcitivity, msgId, time_dateline, v2, groupId, type, fileName, size, v1, flagName, playtime, key, aeskey, file_id, password, filename, switch_check_value, intent);
    }

    @Override
    public void startFileDownloadPreviewActivity(Activity context, Mail mail, int index) {
        // The mail and the attachment index go to openMailAttachmentPreview unchanged.
        FileDownloadPreviewActivity.openMailAttachmentPreview(context, mail, index);
    }

    @Override
    public int switchToPreviewResource(int fullPath) {
        // Returns FileDownloadPreviewActivity's int mapping for the given int, unchanged.
        return FileDownloadPreviewActivity.switchToPreviewResource(fullPath);
    }

    @Override
    public String getDownloadFilePath(String path, String url, long playtime) {
        // Fourth getDownloadFilePath overload, taking a path, a url and a long.
        return FilePathUtil.getDownloadFilePath(path, url, playtime);
    }

    @Override
    public Intent obtainCloudDiskFileDownloadIntent(Activity parentActivity, String vid, String rand_key, long dateline, long hashKey, String fileUrl, int channel, int size, int mbasInt, int useThirdChannelPreview, boolean from, boolean expired) {
        // Only returns the Intent built by FileDownloadPreviewActivity. Nothing in this method
        // starts an activity, so the caller decides when to launch it.
        return FileDownloadPreviewActivity.obtainCloudDiskFileDownloadIntent(parentActivity, vid, rand_key, dateline, hashKey, fileUrl, channel, size, mbasInt, useThirdChannelPreview, from, expired);
    }

    @Override
    public void startFileDownloadPreviewActivity(Activity context, String url, String key, long playtime, long timeout, String attachment_url, String flagName, String filename, int size, int newTime) {
        // Ten arguments go to openPreview in order, and no Intent is built here.
        FileDownloadPreviewActivity.openPreview(context, url, key, playtime, timeout, attachment_url, flagName, filename, size, newTime);
    }

    @Override
    public void startFileDownloadPreviewActivity(Activity context, String url, String name, long size, long newTime, String attachment_url, String flagName, String filename, int playtime, int auth_flag, Intent intent) {

        // Forwards to openPreviewFromUrl with the caller's Intent as the last argument.
        FileDownloadPreviewActivity.openPreviewFromUrl(context, url, name, size, newTime, attachment_url, flagName, filename, playtime, auth_flag, intent);
    }

    /**
     * Precondition: item must be a CollectionMessageItem. The cast at the line below throws
     * ClassCastException for any other MessageItem.
     */
    @Override
    public void startWechatFileDownloadPreviewActivityFromCollection(Activity parentActivity, MessageItem item, long time_dateline, String from, int size) {
        // The Intent is created and the url extra added before the cast below.
        Intent intent = new Intent();
        // The file url and auth key go into the Intent extras and are also passed as direct
        // arguments to startPreview.
        intent.putExtra("extra_key_file_url", item.getFileUrl());
        // A non-collection item therefore fails here, after the url extra is set but before any
        // preview starts.
        CollectionMessageItem collectionMessageItem = (CollectionMessageItem) item;
        intent.putExtra("extra_key_auth_key", collectionMessageItem.getAuthKey());
        // time_dateline, from and size come from the caller. The ids, file type, size, url, key,
        // content type and md5 come from the item, and the auth key is read a second time for its
        // direct argument.
        WechatFileDownloadPreviewActivity.startPreview(parentActivity, time_dateline, item.getId(), item.getRemoteId(), item.getSubId(), item.getFileType(), from, item.getFileSize(), item.getFileUrl(), size, item.getFileKey(), item.getContentType(), collectionMessageItem.getAuthKey(), item.getMd5(), intent);
    }

    /**
     * This overload returns quietly instead of throwing when the item has the wrong type.
     */
    @Override
    public void startWechatFileDownloadPreviewActivityFromCollection(MessageItem item, Activity parentActivity, int size, Intent intent) {
        // Nothing is launched for items that are not CollectionMessageItem, or when the cast
        // helper yields null.
        if (item instanceof CollectionMessageItem) {
            // The cast goes through ResourceUtil.cast after the instanceof check, and its result
            // is still null-checked before use.
            CollectionMessageItem collectionMessageItem = (CollectionMessageItem) ResourceUtil.cast(item);
            if (collectionMessageItem != null) {
                // Here the item's content, turned into a string by StringUtil.asString, fills the
                // slot the first overload fills with from. The tenth argument is the value 3, and
                // no Intent is passed.
                WechatFileDownloadPreviewActivity.startPreview(parentActivity, collectionMessageItem.getConversationId(), collectionMessageItem.getId(), collectionMessageItem.getRemoteId(), collectionMessageItem.getSubId(), collectionMessageItem.getFileType(), StringUtil.asString(collectionMessageItem.getContent()), collectionMessageItem.getFileSize(), collectionMessageItem.getFileUrl(), 3, collectionMessageItem.getFileKey(), collectionMessageItem.getContentType(), collectionMessageItem.getAuthKey(), collectionMessageItem.getMd5(), null);
            }
        }
    }

    /**
     * Overload that carries message time and sender id as extras.
     */
    @Override
    public void startWechatFileDownloadPreviewActivityFromCollection(MessageItem messageItem, Activity parentActivity, int startRequest, int messageTime, long senderId) {
        // Only CollectionMessageItem is handled, and any other item is ignored. The conversation,
        // id, remote id and sub id are passed as 0L here. The message time and sender id travel as
        // Intent extras instead.
        if (messageItem instanceof CollectionMessageItem) {
            // The extras are set before the cast, and this same Intent goes to startPreview as its
            // last argument.
            Intent intent = new Intent();
            intent.putExtra("extra_key_from_message_time", messageTime);
            intent.putExtra("extra_key_sender_id", senderId);
            CollectionMessageItem collectionMessageItem = (CollectionMessageItem) ResourceUtil.cast(messageItem);
            // startRequest fills the slot that the other collection overloads fill with size or
            // the value 3. The first four numeric arguments are all 0L.
            WechatFileDownloadPreviewActivity.startPreview(parentActivity, 0L, 0L, 0L, 0L, collectionMessageItem.getFileType(), StringUtil.asString(collectionMessageItem.getContent()), collectionMessageItem.getFileSize(), collectionMessageItem.getFileUrl(), startRequest, collectionMessageItem.getFileKey(), collectionMessageItem.getContentType(), collectionMessageItem.getAuthKey(), collectionMessageItem.getMd5(), intent);
            // This calls the four-argument overload with the same item, so that overload repeats
            // its instanceof check and calls startPreview again with the item's own ids, the value
            // 3 and a null Intent.
            startWechatFileDownloadPreviewActivityFromCollection(messageItem, parentActivity, startRequest, intent);
        }
    }

    @Override
    public String copyFileToFileCache(String path) {
        // Returns the path that FilePathUtil gives for the copy in the file cache.
        return FilePathUtil.copyFileToFileCache(path);
    }

    @Override
    public int getWechatFileDownloadState(String cachePath, String url, long size) {
        // The int state for a file is decided by FilePathUtil from the cache path, url and size.
        return FilePathUtil.getWechatFileDownloadState(cachePath, url, size);
    }

    @Override
    public String getWechatFileDownloadPath(String url, String hash) {
        // The path is derived by FilePathUtil from the url and hash strings.
        return FilePathUtil.getWechatFileDownloadPath(url, hash);
    }

    @Override
    public String getMailAttachmentPath(Mail mail, int msgSubIndex) {
        // The attachment is chosen by msgSubIndex within the mail, and the lookup and range
        // handling are done by FilePathUtil.
        return FilePathUtil.getMailAttachmentPath(mail, msgSubIndex);
    }

}
