/*
 * Turns the choice a user makes in the long-press menu for a web image into an action on the
 * hosting JsWebActivity. Each case reads the item's actionId and calls one activity method with
 * the image URL, the decoded bitmap and the local file path given at construction. Forwarding to a
 * chat and sharing outside the app are the only cases with more logic. Forwarding copies or
 * encodes the image on a background thread and then opens the contact picker on the UI thread.
 * Sharing falls back from the local file, to the loader's cached file, to a scaled bitmap.
 */
package com.tencent.wework.common.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.msg.api.SendExtraInfo;

import unnamed.ArrayResultCallback;
import unnamed.BitmapUtil;
import unnamed.BlackListManager;
import unnamed.ImageFileUtil;
import unnamed.ImageLoader2;
import unnamed.ImageSaveUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

class ImageMenuListener implements ListItemClickListener {

    final JsWebActivity activity;
    final String imageUrl;
    final Bitmap bitmap;
    /**
     * Path of the image's own file on disk, if there is one. Cases 1 and 7 prefer it over the
     * bitmap when the file exists.
     */
    final String localPath;

    ImageMenuListener(JsWebActivity activity, String imageUrl, Bitmap bitmap, String localPath) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        this.localPath = localPath;
    }

    @Override
    public void onListItemClick(ListItem item) {
        // Action ids not matched below are ignored, and the menu click does nothing.
        switch (item.actionId) {
            case 1: { // 转发到会话
                // A true result from the activity's packet filter stops the action before any work
                // is done. Cases 2 and 7 make the same check.
                if (activity.packetFilterInterceptFlag(imageUrl, bitmap, item.actionId)) {
                    return;
                }

                // The progress shown here is dismissed at the end of the background task, whether
                // or not a path was produced.
                activity.showProgress("");
                ThreadUtil.runAsync(new Runnable() {

                    @Override
                    public void run() {
                        final String path;

                        // An existing local file is copied rather than re-encoded, so its format
                        // is kept. For example, a GIF file is copied to prefix + ".gif", and any
                        // other type goes to prefix + ".jpg".
                        if (FileUtil.isFileExist(localPath)) {
                            String filePrefix = ImageSaveUtil.getSavePathPrefix(activity);
                            String ext = (ImageFileUtil.getImageType(localPath)
                                    == EmojiInfo.TYPE_GIF) ? ".gif" : ".jpg";
                            path = filePrefix + ext;
                            FileUtil.copyFile(localPath, path);
                        } else {
                            // With no file on disk, the in-memory bitmap is written out instead.
                            path = ImageSaveUtil.saveBitmap(activity, bitmap);
                        }

                        // An empty path means neither copy nor save produced a file, so the picker
                        // is never opened.
                        if (!TextUtils.isEmpty(path)) {

                            // Records the saved copy on the activity before the contact picker
                            // opens.
                            activity.mPath = path;

                            final CharSequence description = TextUtils.concat(
                                    ResourceUtil.getString(2131824521));
                            // The picker is a UI call, so it is posted back to the main thread
                            // from this worker.
                            ThreadUtil.runOnUi(new Runnable() {

                                @Override
                                public void run() {
                                    ISelectFactory.get().openSelectForMsgForward(
                                            activity,
                                            1, 0, 0L, null, "", description,
                                            new ArrayResultCallback() {

                                                @Override
                                                public void onCallback(Activity activity, Object[] args) {
                                                    super.onCallback(activity, args);
                                                }

                                                @Override
                                                public boolean onSelectReulst(Activity activity, IContactItem[] items, int type) {
                                                    // Cancelling or choosing nobody returns false, and
                                                    // nothing is forwarded.
                                                    if (items == null || items.length <= 0) {
                                                        return false;
                                                    }
                                                    // mRichMessage is inherited from ArrayResultCallback
                                                    // and is wrapped as the extra send info.
                                                    SendExtraInfo sendInfo = new SendExtraInfo(mRichMessage);
                                                    ImageMenuListener.this.activity.forwardImageToContacts(
                                                            items, sendInfo, type);
                                                    return true;
                                                }
                                            }, 0, null);
                                }
                            });

                        }
                        activity.dismissProgress();
                    }
                });
                break;
            }

            case 2: { // 保存
                if (activity.packetFilterInterceptFlag(imageUrl, bitmap, item.actionId)) {
                    return;
                } else {
                    activity.saveImage(bitmap, localPath, true);
                    break;
                }
            }

            case 4: { //发送到当前会话
                activity.sendImageToChat(bitmap, localPath, imageUrl);
                break;
            }

            case 6: {   //识别二维码
                activity.handleQrCode();
                break;
            }

            case 7: { //分享到微信
                if ((activity.packetFilterInterceptFlag(imageUrl, bitmap, item.actionId))) {
                    return;
                } else if (bitmap == null && FileUtil.isFileExist(localPath)) {
                    activity.shareImageFile(localPath);
                } else {
                    String imageSavePath =
                            ImageLoader2.getInstance().getCachedFilePath(imageUrl, false);
                    if (FileUtil.isFileExist(imageSavePath)) {
                        activity.shareImageFile(imageSavePath);
                        return;
                    }

                    if (bitmap != null) {
                        Bitmap img = BitmapUtil.scale(bitmap, BlackListManager.maxShareImageSize);
                        activity.shareImageToWx(img);
                    }
                }
                break;
            }

            case 10: { // 打开图片url
                activity.openImageUrl(imageUrl);
                break;
            }

            case 11: { // 下载原图
                // The boolean picks the plain download here, and the animated-image download in
                // case 14.
                activity.forwardImageToDisk(imageUrl, false);
                break;
            }

            case 14: { // 下载动图
                activity.forwardImageToDisk(imageUrl, true);
                break;
            }
        }
    }
}
