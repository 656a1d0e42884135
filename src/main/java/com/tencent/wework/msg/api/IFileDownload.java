/*
 * Declares file downloads, local path, state and progress lookups, and calls that open preview
 * screens, all behind one interface. An instance comes from get(), which goes through
 * IFileDownload$_CC to MK.service, and @ImplApi names the implementing class as a string. Each of
 * the four download methods returns void and answers through listener or callback arguments, while
 * the path, state and progress queries return their values directly. Many names are overloaded, so
 * the argument order and types pick which method runs.
 */
package com.tencent.wework.msg.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;
import com.tencent.wework.foundation.model.Mail;

import unnamed.MessageItem;
import unnamed.DownloadListener;
import unnamed.DownloadUrlListener;

/**
 * The implementation is named by this plain string, which the compiler does not check against any
 * class.
 */
@ImplApi(name = "com.tencent.wework.msg.temp.FileDownloadApiImpl")
public interface IFileDownload extends IApi {
    /** The registered implementation, from MK. */
    static IFileDownload get() {
        // Each call repeats the lookup through IFileDownload$_CC, and nothing in this interface
        // keeps the result.
        return IFileDownload$_CC.get();
    }

    /**
     * Differs from downloadFile only in letter case. It takes no key byte arrays, and it uses
     * separate progress and result callbacks in place of a listener.
     */
    void DownloadFile(int fileType, String url, String fileName, String fileId, long fileSize, String savePath, String extName, IProgressCallback iProgressCallback, ICommonResultCallback iCommonResultCallback);

    void deleteImageMedia(String path);

    /**
     * This overload is picked when fileName is followed by an int fileType. It has no md5 or
     * authKey, and it reports to a DownloadListener.
     */
    void downloadFile(String fileId, String fileName, int fileType, long fileSize, String url, byte[] aesKey, byte[] hashData, byte[] extraData, String savePath, String extName, DownloadListener downloadListener);

    /**
     * Here a url String follows fileName, and md5 and authKey are added. It takes two listeners:
     * an IFtnDownloadCallback and a DownloadUrlListener.
     */
    void downloadFile(String fileId, String fileName, String url, String md5, String savePath, long fileSize, byte[] aesKey, byte[] hashData, byte[] extraData, String extName, byte[] authKey, IFtnDownloadCallback iFtnDownloadCallback, DownloadUrlListener downloadUrlListener);

    /**
     * Uses the same DownloadListener as the first downloadFile overload and adds authKey, but it
     * puts url, fileType, fileSize and savePath in a different order.
     */
    void downloadFileForCloudDisk(String fileId, String fileName, String url, int fileType, long fileSize, String savePath, byte[] aesKey, byte[] hashData, byte[] extraData, String extName, byte[] authKey, DownloadListener downloadListener);

    String getDownloadFilePath(String fileName);

    String getDownloadFilePath(String fileId, String fileName);

    String getDownloadFilePath(String fileId, String fileName, long fileSize);

    /**
     * A call such as getDownloadFilePath(id, name, 0) binds to the long fileSize overload above,
     * because an int widens to long but never converts to boolean.
     */
    String getDownloadFilePath(String fileId, String fileName, boolean temporary);

    String getFileExtFromMimeType(String mimeType);

    int getFileState(String fileId, String fileName, String url, long fileSize, String md5);

    String getMailAttachmentPath(Mail mail, int index);

    String getTempDownloadFilePath(String fileName);

    String getVideoDownloadPath(String fileName);

    String getWechatFileDownloadPath(String fileId, String fileName);

    int getWechatFileDownloadState(String fileId, String fileName, long fileSize);

    boolean isImageTypeCanPreview(String fileName);

    String copyFileToFileCache(String filePath);

    boolean addFileToDiskCache(String fileId, String fileName, String filePath);

    float getDownloadFileProgress(String fileId, String fileName, long fileSize);

    /**
     * Same as the earlier getFileState, except that no url is passed.
     */
    int getFileState(String fileId, String fileName, long fileSize, String md5);

    boolean previewKnownFile(Activity activity, String filePath, String fileName, long fileSize, long remoteId, long conversationId, long messageId, int source, Intent intent);

    /**
     * Unlike previewKnownFile, this form takes a requestCode and no fileName.
     */
    boolean previewKnownFileForResult(Activity activity, int requestCode, String filePath, long fileSize, long remoteId, long conversationId, long messageId, int source, Intent intent);

    boolean previewKnownFile(Activity activity, String filePath);

    boolean previewUnknownFile(Activity activity, String filePath, long fileSize, int source, long messageId);

    boolean previewX5KnownFile(Activity activity, String filePath, boolean enableX5);

    void suspendDownload(String fileId, String fileName, int fileType);

    /**
     * There are six startFileDownloadPreviewActivity overloads. Three are keyed by conversationId
     * and messageId and take raw aesKey, md5, sessionId and extraData bytes. Two are keyed by
     * fileId and take md5 as a String. One takes a Mail and an index.
     */
    void startFileDownloadPreviewActivity(Activity activity, long conversationId, long messageId, long senderId, long sendTime, int contentType, String fileName, long fileSize, long createTime, String fileId, int fileType, String url, int source, byte[] aesKey, byte[] md5, byte[] sessionId, byte[] extraData);

    /**
     * The first overload plus a trailing Intent.
     */
    void startFileDownloadPreviewActivity(Activity activity, long conversationId, long messageId, long senderId, long sendTime, int contentType, String fileName, long fileSize, long createTime, String fileId, int fileType, String url, int source, byte[] aesKey, byte[] md5, byte[] sessionId, byte[] extraData, Intent intent);

    /**
     * The first overload plus scene and sceneId, with no Intent.
     */
    void startFileDownloadPreviewActivity(Activity activity, long conversationId, long messageId, long senderId, long sendTime, int contentType, String fileName, long fileSize, long createTime, String fileId, int fileType, String url, int source, byte[] aesKey, byte[] md5, byte[] sessionId, byte[] extraData, int scene, long sceneId);

    void startFileDownloadPreviewActivity(Activity activity, String fileId, String fileName, long fileSize, long createTime, String url, String md5, String extName, int fileType, int source);

    void startFileDownloadPreviewActivity(Activity activity, String fileId, String fileName, long fileSize, long createTime, String url, String md5, String extName, int fileType, int source, Intent intent);

    void startFileDownloadPreviewActivity(Activity activity, Mail mail, int index);

    /**
     * Takes many ids in one call, each as its own byte array, and returns one boolean for the
     * whole batch.
     */
    boolean deteleDownloadFileByFileIds(byte[][] fileIds);

    void startActivityForResult_FileDownloadPreviewActivity(Activity activity, int requestCode, int source, MessageItem messageItem, boolean showMenu, boolean showForward, boolean showSave, String fileName, long fileSize);

    Intent obtainCloudDiskFileDownloadIntent(Activity activity, String fileId, String fileName, long fileSize, long createTime, String url, int fileType, int source, int scene, int requestCode, boolean showMenu, boolean showForward);

    /**
     * The outcome comes back through iCommonBooleanCallback, not through a return value.
     */
    void openPreviewImmediately_FileDownloadPreviewActivity(Activity activity, String filePath, String fileName, long fileSize, long conversationId, long messageId, long senderId, long sendTime, int source, Intent intent, int requestCode, ICommonBooleanCallback iCommonBooleanCallback);

    void startWechatFileDownloadPreviewActivityFromCollection(Activity activity, MessageItem messageItem, long collectionId, String fileName, int source);

    /**
     * The three overloads put Activity and messageItem in different orders, and that
     * order decides which one is called.
     */
    void startWechatFileDownloadPreviewActivityFromCollection(MessageItem messageItem, Activity activity, int source, int requestCode, long collectionId);

    /**
     * Passes an Intent where the overload above passes requestCode and collectionId.
     */
    void startWechatFileDownloadPreviewActivityFromCollection(MessageItem messageItem, Activity activity, int source, Intent intent);

    String joinFileSizeAndExtName(String extName, long fileSize);

    int switchToPreviewResource(int resourceId);
}
