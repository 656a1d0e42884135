/*
 * Album preview that swaps the send action for a share chooser and sends the first media item
 * either to an external share or to an in-app forward. onSendClick shows the chooser, and each
 * choice sets shareType before calling checkAndSend. When sendResult gets the media list, it
 * stores it and, on a background thread, either shares and finishes or opens the contact picker
 * with request code 513. onActivityResult then reads the image path back out of the result intent
 * and forwards it as an image message. Request 514 is the paint pad, and an OK result from it just
 * closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.wework.common.controller.SharePaintPadActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.ScreenshotUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ActionSheetBuilder;
import unnamed.DialogUtil;
import unnamed.FileTypeUtils;
import unnamed.Logger;
import unnamed.MediaSelectManager;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ShareManager;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class ForwardAlbumPreviewActivity extends AlbumPreviewActivity {

    private List<MediaSendData> mediaList2 = null;
    private IContactItem[] selectedContacts = null;
    /**
     * Defaults to Share.WX, so sendResult takes the share branch unless a chooser pick has set
     * Share.WeWork.
     */
    private ScreenshotUtil.Share shareType = ScreenshotUtil.Share.WX;

    @Override
    protected void sendResult(final List<MediaSendData> pathList, final Intent data) {
        Logger.i("ForwardAlbumPreviewActivity", "onMediaResultPreSend", "pathList size", pathList == null? 0 : pathList.size());
        if (pathList == null) {
            Logger.w("ForwardAlbumPreviewActivity", "pathList == null");
            return;
        }
        // Stored in a field so the background runnable reads the same list; both branches use only
        // element 0.
        mediaList2 = pathList;
        ThreadUtil.runInBackground(new Runnable() {

            @Override
            public void run() {
                if (shareType == ScreenshotUtil.Share.WX) {
                    // The activity finishes only if shareFile returns true; on false the preview
                    // stays open.
                    if (ShareManager.getInstance().shareFile(ForwardAlbumPreviewActivity.this, mediaList2.get(0).getContentPath(), ResourceUtil.getString(2131831865), "", false, null)) {
                        finish();
                    }
                } else if (shareType == ScreenshotUtil.Share.WeWork){
                    openForwardSelect(mediaList2.get(0).getContentPath());
                }
            }
        });
    }

    @Override
    protected void openMarkPaint() {
        try {
            String path = currentPath;
            // Paths that FileTypeUtils does not accept as images stop here with a toast, before
            // any Uri is built.
            if (!FileTypeUtils.isSupportedImage(path)) {
                Toast.makeText(this, getString(2131831878), Toast.LENGTH_SHORT).show();
                Logger.e("ForwardAlbumPreviewActivity", "markView path not support: ", path);
                return;
            }

            final Uri uri = Uri.parse(path);
            Logger.i("ForwardAlbumPreviewActivity", "markView uri: ", uri);
            final Intent startIntent = SharePaintPadActivity.createIntent(this, uri, ResourceUtil.getString(2131824061), true);
            // A null intent from SharePaintPadActivity.createIntent ends the call without a toast
            // or log.
            if (startIntent == null) {
                return;
            }
            startActivityForResult(startIntent, 514);
        } catch (Throwable e) {
            Logger.e("ForwardAlbumPreviewActivity", "markView onClick: ", e);
        }
    }

    @Override
    protected void onSendClick() {
        showShareOptionsDialog();
    }

    /**
     * The forward item is always added, and the share item only when ShareManager reports the app
     * installed. The list indexes therefore depend on that check, and builder.selectItem(which)
     * maps a tapped index back to the runnable added at that position.
     */
    private void showShareOptionsDialog() {
        final ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131823878), new Runnable() {
            @Override
            public void run() {
                SS.reportCount(SS.EmCountReportItem.SCREENSHOT_FORWARDING_SCREENSHOTS, 1);
                shareType = ScreenshotUtil.Share.WeWork;
                checkAndSend();
            }
        });
        if (ShareManager.getInstance().isWeixinInstalled()) {
            builder.addItem(ResourceUtil.getString(2131824075),new Runnable() {
                @Override
                public void run() {
                    SS.reportCount(SS.EmCountReportItem.SCREENSHOT_SHARE_SCREENSHOTS_WEIXIN, 1);
                    shareType = ScreenshotUtil.Share.WX;
                    checkAndSend();
                }
            });
        }
        DialogUtil.showListDialog(this, null, builder.build(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.selectItem(which);
            }
        });
    }

    /**
     * Returns true only when the intent carries the saved bundle, the stored path names an
     * existing file and forwardMessageSingle succeeds; if any step is missing, the result is
     * false.
     */
    private boolean doForward(final Intent src) {
        boolean ret = false;
        if (src != null) {
            final Bundle data = src.getBundleExtra("select_extra_key_key_saved_data");
            if (data != null) {
                final String path = data.getString("key_image_path", "");
                Logger.i("ForwardAlbumPreviewActivity", "doForward", "path", path);
                if (FileUtil.isFileExist(path)) {
                    ret = MessageManager.forwardMessageSingle(this, src, MessageItem.fromMessage(MessageManager.buildImageMessage(path)), false, -1);
                }
            }
        }
        return ret;
    }

    /**
     * The path goes into a bundle on the request intent under the same two keys that doForward
     * later looks up in the result intent.
     */
    private void openForwardSelect(final String path) {
        final Intent intent = new Intent();
        final Bundle saved = new Bundle();
        saved.putString("key_image_path", path);
        intent.putExtra("select_extra_key_key_saved_data", saved);

        ISelectFactory.get().openSelectForMsgForward(this, 513,
                1, 0L, 0L, "", "", "",
                intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results skip both cases but still reach the super call below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 513:
                    if (data != null) {
                        selectedContacts = ISelectFactory.get().getSelectedResultFromIntent(data);
                    }
                    // The forward runs only when the picker returned at least one contact; if it
                    // fails, a toast is shown and the screen stays open.
                    if (!ResourceUtil.isEmptyArray(selectedContacts)) {
                        final boolean ret = doForward(data);
                        if (ret) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(2131832092);
                        }
                    }
                    break;
                // 514 is the request code used by openMarkPaint, so an OK result from the paint
                // pad closes this screen.
                case 514:
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the shared media selection before the base class tears down.
        MediaSelectManager.getInstance().clear();
        super.onDestroy();
    }
}
