/*
 * A full-screen viewer activity for images and videos, plus static helpers that build or start the
 * Intent that opens it. Several helpers first put a list of ShowImageData into the
 * ImageDataManager singleton under a category number (2, or 5 for mixed image and video lists),
 * and only then build the intent, so the list is in place before the activity reads it. On launch,
 * initData copies the main extras into fields, and for launch action types 1 to 5 it creates a
 * ShowImageFragment and registers for "topic_download" events. initView hands that fragment the
 * launching intent. Download events are re-published under "topic_show_image_video_download", and
 * onDestroy unregisters the listener and releases the manager.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.msg.model.MsgEncryptPack;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.EncryptedImageData;
import unnamed.ShowImageData;
import unnamed.ImageDataManager;
import unnamed.LocalShowImageData;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ImageDataManager;

/**
 * The fields mirror intent extras read in initData, and their initial values equal the defaults
 * passed to getIntExtra and getBooleanExtra there, so a field keeps the same value whether
 * initData has run or not.
 */
public class ShowImageController extends SwipeBackStatBarActivity {
    private ShowImageFragment imageFragment;
    private int launchActionType = 2;
    private int fromType = 1;
    /**
     * Only the value 1 has an effect: initData then overrides the enter transition and finish
     * overrides the exit transition; any other value keeps the platform defaults.
     */
    private int animateType = 0;
    private boolean hasTopBar = false;

    private static final String TAG = "ShowImageController";
    /**
     * The same array instance is passed to register and unregister, so the listener is added and
     * removed under exactly the same key set.
     */
    public static final String[] topicDownloadKeys = new String[] {"topic_download"};

    /**
     * Identifies the image only by conversation, message, attachment and sub ids, and leaves
     * ImageDataManager untouched. Launch action type 1 makes isFullScreen return true whatever the
     * other extras are.
     */
    public static Intent obtainIntentByImageMsgId(long conversationId, long messageId, long attachId, long subId, int fromType) {
        Intent intent = new Intent(ResourceUtil.appContext, ShowImageController.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("launch_action_type", 1);
        intent.putExtra ("image_conversation_id", conversationId);
        intent.putExtra("image_message_id", messageId);
        intent.putExtra("image_message_remote_id", attachId);
        intent.putExtra("image_message_subid", subId);
        intent.putExtra ("has_top_bar", false);
        intent.putExtra ("image_message_from_type", fromType);
        Logger.d (TAG, "obtainIntentByImageMsgId: ", Long.valueOf (conversationId));
        return intent;
    }

    /**
     * isImageType drives two opposite flags: true hides the file description tips and turns off
     * the long-click menu, while false shows the tips and turns the menu on. launchActionType is
     * passed through unchecked, so a value outside 1 to 5 makes initData create no fragment.
     */
    public static Intent obtainCloudDiskImageFileIntent(Activity activity, String filePath, String fileThumnailPath, String remoteId, long msgid, int launchActionType, int messageType, int filetype, boolean isImageType) {
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra("image_id", filePath);
        intent.putExtra("image_message_local_url", fileThumnailPath);
        intent.putExtra("object_id", remoteId);
        intent.putExtra("launch_action_type", launchActionType);
        intent.putExtra("image_message_from_type", messageType);
        intent.putExtra("image_message_action_type", filetype);
        intent.putExtra("has_top_bar", true);
        intent.putExtra("hide_cloud_disk_file_desc_tips", isImageType);
        intent.putExtra("extra_show_long_click_menu", !isImageType);
        return intent;
    }

    /**
     * The fileType argument is stored as "launch_action_type", not as a file type extra, and the
     * from type is always 11.
     */
    public static Intent newImageFileIntent(Activity activity, String filePath, String fileThumnailPath, int fileType) {
        Intent intent = new Intent(activity, ShowImageController.class);
        intent.putExtra("image_id", filePath);
        intent.putExtra("image_message_local_url", fileThumnailPath);
        intent.putExtra("launch_action_type", fileType);
        intent.putExtra("image_message_from_type", 11);
        intent.putExtra("has_top_bar", true);
        return intent;
    }

    /**
     * Shows one local image. An empty path returns at once, and any exception is logged and
     * swallowed, so the caller gets no signal that the launch failed.
     */
    public static void startActivityByImagePath(String imagePath, CharSequence waterMask, boolean isShowLongClickMenu) {
        if (TextUtils.isEmpty(imagePath)) return;
        try {
            final List<ShowImageData> imageDataList = new ArrayList<ShowImageData>();
            // The four ids are zero because the image is identified only by its path; the water
            // mark is attached to the list item as well as sent as an intent extra.
            final LocalShowImageData imageData = new LocalShowImageData(imagePath, 0, 0, 0, 0, 0);
            imageData.setWaterMask(waterMask);
            imageDataList.add(imageData);
            // This must happen before startActivity, because the viewer reads its images from
            // category 2 of the manager rather than from the intent.
            ImageDataManager.getInstance().updateImageDataList(imageDataList, 2);
            Intent intent = new Intent(ResourceUtil.appContext, ShowImageController.class);
            // The intent is started from the application context, which is not an Activity, so it
            // needs FLAG_ACTIVITY_NEW_TASK to open in a task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("image_message_from_type", 0);
            intent.putExtra("image_message_local_url", imagePath);
            intent.putExtra("launch_action_type", 2);
            intent.putExtra("has_top_bar", false);
            intent.putExtra("water_mask", waterMask);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("extra_show_long_click_menu", isShowLongClickMenu);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.appContext.startActivity(intent);
            Logger.d(TAG, "startActivityByImagePath: ", imagePath);
        } catch (Exception exception) {
            Logger.error(TAG, "startActivityByImagePath: ", exception);
        }
    }

    /**
     * The intent is built by newLocalImageIntent with the caller's context, so NEW_TASK is added
     * only when that context is not an Activity. Failures are logged, not rethrown.
     */
    public static void startActivityByImagePath(Context context, String imagePath, long conversationId, long messageId, long attachId, long subId, int fromType, Intent intent) {
        if (TextUtils.isEmpty(imagePath)) return;
        try {
            Intent newIntent = newLocalImageIntent(context, imagePath, conversationId, messageId, attachId, subId, fromType, intent);
            context.startActivity(newIntent);
            Logger.d(TAG, "startActivityByImagePath: ", imagePath);
        } catch (Exception exception) {
            Logger.error(TAG, "startActivityByImagePath: ", exception);
        }
    }

    /**
     * Returns false for a null or empty array or when building or starting the intent throws, and
     * true otherwise. An index out of range falls back to 0; for example, 3 paths with index 5
     * open on the first image.
     */
    public static boolean startActivityByImagePath(String[] imagePaths, int index, int fromType) {
        if (null == imagePaths || 1 > imagePaths.length) return false;
        if (index < 0 || index >= imagePaths.length) {
            index = 0;
        }
        try {
            Intent intent = obtainIntentByImagePath(imagePaths, index, fromType);
            ResourceUtil.appContext.startActivity(intent);
            Logger.d(TAG, "startActivityByImagePath: ", imagePaths.length, index);
        } catch (Exception exception) {
            Logger.error(TAG, "startActivityByImagePath: ", exception);
            return false;
        }
        return true;
    }

    /**
     * Opens a mail attachment with launch action type 3 and from type 9, which isFullScreen
     * reports as not full screen. On failure only the exception message is logged.
     */
    public static void startActivityByMailImageAttachment(Context context, Mail mail, int index, String path) {
        try {
            Intent intent = new Intent(context, ShowImageController.class);
            intent.putExtra("mail", mail);
            intent.putExtra("image_message_from_type", 9);
            intent.putExtra("launch_action_type", 3);
            intent.putExtra("mail_attachment_index", index);
            intent.putExtra("mail_attachment_path", path);
            intent.putExtra("has_top_bar", true);
            intent.putExtra("popupAnimation", true);
            context.startActivity(intent);
        } catch (Exception exception) {
            Logger.error(TAG, "startActivityByMailImageAttachment error: ", exception.getMessage());
        }
    }

    /**
     * Each path becomes a LocalShowImageData with zero ids and the shared fromType, and the whole
     * list replaces category 2. The start position goes in "image_url_array_init_index". Returns
     * null for null or empty input or on an exception, so callers must check the result.
     */
    public static Intent obtainIntentByImagePath(String[] imagePaths, int index, int fromType) {
        if (null == imagePaths || 1 > imagePaths.length) return null;
        // The same index clamp is used in startActivityByImagePath, e.g. index -1 with 2 paths
        // becomes 0.
        if (index < 0 || index >= imagePaths.length) {
            index = 0;
        }

        try {
            final List<ShowImageData> imageDataList = new ArrayList<ShowImageData>();
            for (final String iter : imagePaths) {
                imageDataList.add (new LocalShowImageData(iter, 0, 0, 0, 0, fromType));
            }
            ImageDataManager.getInstance().updateImageDataList(imageDataList, 2);

            Intent intent = new Intent(ResourceUtil.appContext, ShowImageController.class);
            intent.putExtra("image_url_array_init_index", index);
            intent.putExtra("launch_action_type", 2);
            intent.putExtra("has_top_bar", false);
            intent.putExtra("popupAnimation", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("image_message_from_type", fromType);
            Logger.d (TAG, "obtainIntentByImagePath: ", imagePaths.length, index);
            return intent;

        } catch (Exception exception) {
            Logger.error(TAG, "obtainIntentByImagePath: ", exception);
            return null;
        }
    }

    /**
     * The caller's list is stored under category 5 unchanged, and launch action type 5 tells the
     * viewer to read that category. Unlike obtainIntentByImagePath, no NEW_TASK flag is added, so
     * the caller's starting context decides whether one is needed.
     */
    public static Intent obtainIntentByImagePathOrVideoId(List<ShowImageData> filePaths, int index, int fromType) {
        if (null == filePaths || 1 > filePaths.size()) return null;
        if (index < 0 || index >= filePaths.size()) {
            index = 0;
        }

        try {
            ImageDataManager.getInstance().updateImageDataList(filePaths, 5);
            Intent intent = new Intent(ResourceUtil.appContext, ShowImageController.class);
            intent.putExtra("image_url_array_init_index", index);
            intent.putExtra("launch_action_type", 5);
            intent.putExtra("has_top_bar", false);
            intent.putExtra("popupAnimation", true);
            intent.putExtra("image_message_from_type", fromType);
            return intent;

        } catch (Exception exception) {
            Logger.error(TAG, "obtainIntentByImagePathOrVideoId: ", exception);
            return null;
        }
    }

    /**
     * Replaces category 2 with a single LocalShowImageData and puts the same ids and path on the
     * intent as extras, so the fragment can reach them either way.
     */
    public static Intent newLocalImageIntent(Context context, String imagePath, long convId, long msgId, long remoteId, long subId, int fromType, Intent extraData) {
        final List<ShowImageData> imageDataList = new ArrayList<ShowImageData>();
        final LocalShowImageData imageData = new LocalShowImageData(imagePath, convId, msgId, remoteId, subId, fromType);
        imageDataList.add(imageData);
        ImageDataManager.getInstance().updateImageDataList(imageDataList, 2);

        Intent intent = new Intent(context, ShowImageController.class);
        intent.putExtra("image_message_local_url", imagePath);
        intent.putExtra("image_conversation_id", convId);
        intent.putExtra("image_message_id", msgId);
        intent.putExtra("image_message_remote_id", remoteId);
        intent.putExtra("image_message_subid", subId);
        intent.putExtra("launch_action_type", 2);
        intent.putExtra("image_message_from_type", fromType);
        /** fromType == 1 时没有上升动画 **/
        intent.putExtra("popupAnimation", 1 != fromType);
        /** fromType 为 3、4、7、10 时没有 TopBar **/
        intent.putExtra("has_top_bar", !(3 == fromType || 4 == fromType || 7 == fromType || 10 == fromType));

        // The whole extraData intent is nested under "extra_data". Its water mark and original
        // file name are also lifted to top-level extras and onto the list item, but only when they
        // are non-empty.
        if (extraData != null) {
            intent.putExtra("extra_data", extraData);

            final String waterMask = extraData.getStringExtra("water_mask");
            if (!TextUtils.isEmpty(waterMask)) {
                intent.putExtra("water_mask", waterMask);
                imageData.setWaterMask(waterMask);
            }

            final CharSequence fileName = extraData.getCharSequenceExtra("original_file_name");
            if (!TextUtils.isEmpty(fileName)) {
                intent.putExtra ("original_file_name", fileName);
                imageData.setFileName(StringUtil.asString(fileName));
            }
        }

        // An application or service context has no task to join, so NEW_TASK is needed there; an
        // Activity context launches into its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    /**
     * Builds extras only and does not touch ImageDataManager, so the video is described entirely
     * by the intent. It always has no top bar and uses the popup animation, with launch action
     * type 5.
     */
    public static Intent newVideoIntent(
            Context context
            , String videoThumbPic
            , String videoFileID
            , String path
            , String videoThumbPicFileID
            , long encryptLength
            , long videoLength
            , String aesKey
            , int fileContentType
            , int fromType
            , byte[] encryptKey
            , byte[] randomKey
            , byte[] sessionId
            , final boolean isShowDelBtn
    ) {
        Intent intent = new Intent(context, ShowImageController.class);
        intent.putExtra("image_message_local_url", videoThumbPic);
        intent.putExtra("launch_action_type", 5);
        intent.putExtra("has_top_bar", false);
        intent.putExtra("video_id", videoFileID);
        intent.putExtra("video_path", path);
        intent.putExtra ("thumbnail_fileid", videoThumbPicFileID);
        intent.putExtra("file_encrypt_length", videoLength);
        intent.putExtra ("file_aeskey", aesKey);
        intent.putExtra ("file_encryptkey", encryptKey);
        intent.putExtra ("file_randomkey", randomKey);
        intent.putExtra ("file_sessionid", sessionId);
        intent.putExtra ("file_contenttype", fileContentType);
        intent.putExtra ("image_message_from_type", fromType);
        intent.putExtra ("video_show_delete_btn", isShowDelBtn);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    /**
     * Builds the intent for an encrypted image message. The four key values are bundled in a
     * MsgEncryptPack for the list item and also sent one by one as extras.
     */
    public static Intent newEncryptedImageIntent(
            String path              /** 图片文件fid **/
            , String midThumbPicFileID /** 图片Mid缩略图文件ID **/
            , String thumbPicFileID    /** 图片Min缩略图文件ID **/
            , long fileOriginalLength  /** 文件的原文尺寸 **/
            , long fileEncryptLength   /** 文件的加密后尺寸 **/
            , String aesKey
            , boolean hasHD         /** 是否存在高清图 **/
            , long convId
            , long msgId
            , int msgType
            , int fromType
            , byte[] encryptKey
            , byte[] randomKey
            , byte[] sessionId
            , byte[] encryptMd5
            , int fileContentType
            , boolean isShowLongClickMenu
    ) {
        final List<ShowImageData> data = ImageDataManager.getInstance().getImageDataList(2);
        // The list is seeded only when category 2 is empty. If an earlier call left items there,
        // they are kept and this image is described only by the extras below.
        if (0 == data.size()) {
            final List<ShowImageData> dataList = new ArrayList<ShowImageData>();
            MsgEncryptPack cryptPack = new MsgEncryptPack();
            cryptPack.mAesKey = aesKey;
            cryptPack.mEncryptKey = encryptKey;
            cryptPack.mRandomKey = randomKey;
            cryptPack.mSessionId = sessionId;
            dataList.add(new EncryptedImageData(path, thumbPicFileID, midThumbPicFileID,
                    fileOriginalLength, fileEncryptLength, hasHD, fileContentType, cryptPack, encryptMd5, fromType));
            ImageDataManager.getInstance().updateImageDataList(dataList, 2);
        }
        Intent intent = new Intent(ResourceUtil.appContext, ShowImageController.class);
        intent.putExtra("image_id", path);
        intent.putExtra("midthumbnail_fileid", midThumbPicFileID);
        intent.putExtra ("thumbnail_fileid", thumbPicFileID);
        intent.putExtra("file_encrypt_length", fileEncryptLength);
        intent.putExtra ("file_aeskey", aesKey);
        intent.putExtra ("file_encryptkey", encryptKey);
        intent.putExtra ("file_randomkey", randomKey);
        intent.putExtra ("file_sessionid", sessionId);
        intent.putExtra("launch_action_type", 2);
        intent.putExtra("file_contenttype", fileContentType);
        intent.putExtra("has_top_bar", false);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("image_has_hd", hasHD);
        intent.putExtra("image_message_from_type", fromType);
        intent.putExtra("extra_show_long_click_menu", isShowLongClickMenu);
        return intent;
    }

    /**
     * Returns false when no fragment exists, for example when the launch action type was outside 1
     * to 5.
     */
    private boolean isFragmentFullscreen() {
        return null == imageFragment ? false : imageFragment.isFullscreen();
    }

    /**
     * Called from initData only for launch action types 1 to 5, while stopTopicDownload runs in
     * every onDestroy.
     */
    private void startTopicDownload() {
        ResourceUtil.getEventCenter().register(this, topicDownloadKeys);
    }

    private void stopTopicDownload() {
        ResourceUtil.getEventCenter().unregister(topicDownloadKeys, this);
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish so that it applies to this closing
        // activity, mirroring the enter override in initData.
        super.finish();
        if (1 == animateType) {
            overridePendingTransition(2130772063, R.anim.dialog_animation_down_out);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.v (TAG, "ShowImageController.onSaveInstanceState");
    }

    /**
     * This is a factory hook, so a subclass can supply its own fragment type; it is called only
     * from initData.
     */
    protected ShowImageFragment createImageFragment() {
        return new ShowImageFragment();
    }

    public int getStatusBarColor() { return ResourceUtil.getColor(R.color.app_black); }

    @Override
    public void initStatusBar() {
        // The status bar foreground color is set before super.initStatusBar so the base setup uses
        // it.
        setAppStatusBarForegroundDrawableColor(getStatusBarColor(), ResourceUtil.getStatusBarHeight());
        super.initStatusBar();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // These reads rely on the factory methods above to use the same extra keys; a missing key
        // falls back to the field defaults.
        launchActionType = getIntent().getIntExtra("launch_action_type", 2);
        fromType = getIntent().getIntExtra("image_message_from_type", 1);
        animateType = getIntent().getIntExtra("animate_type", 0);
        hasTopBar = getIntent().getBooleanExtra("has_top_bar", false);
        // Only types 1 to 5 get a fragment and a download listener. Any other value leaves
        // imageFragment null and registers nothing.
        switch (launchActionType) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            imageFragment = createImageFragment();
            startTopicDownload();
            break;
        default:
            break;
        }

        if (1 == animateType) {
            overridePendingTransition(R.anim.dialog_animation_up_in, 2130772063);
        }
    }

    /**
     * Swipe-back is enabled only when there is a top bar and the fragment is not full screen. For
     * example, hasTopBar true with a full-screen fragment disables it.
     */
    public boolean isSwipeBackEnabled() {
        return hasTopBar && !isFragmentFullscreen();
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        // The layout must be set before super.initLayout, which works with the inflated content.
        setContentView(R.layout.main);
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        // The launching intent is passed on whole, so every extra set by the factory methods
        // reaches the fragment.
        changeToFragment(imageFragment, getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so that requests the fragment starts get their answers.
        imageFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so no download event reaches a closing activity. The
        // manager is released last, after the base teardown.
        stopTopicDownload();
        super.onDestroy();
        ImageDataManager.getInstance().release();
    }

    /**
     * Worked cases: type 1 gives true; type 2 with fromType 3 and no top bar gives true; type 2
     * with fromType 5 gives false; types 3 and 4 give false; any other type, such as 6, gives
     * true.
     */
    public boolean isFullScreen() {
        switch (launchActionType) {
            case 1:
                return true;

            case 2:
                switch (fromType) {
                    case 0:
                    case 3:
                    case 4:
                    case 7:
                    case 10:
                        return !hasTopBar;
                    default: return false;
                }
            case 3:
            case 4:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onTPFEvent(String key, int msgCode, int arg1, int arg2, Object data) {
        super.onTPFEvent(key, msgCode, arg1, arg2, data);
        if ("topic_download".equals(key)) {
            if (1 == msgCode) {
                // 下载进度
                Logger.info(TAG, "MSGCODE_DOWNLOAD_PROGRESS fileId: ", data, " finish: ", arg1, " total: ", arg2);
                ResourceUtil.getEventCenter().publish("topic_show_image_video_download", 256, arg1, arg2, data);
            } else if (2 == msgCode) {
                // 下载完成
                Logger.d(TAG, "MSGCODE_DOWNLOAD_COMPLETED fileId ", data, " errorCode: ", arg1);
                if (0 == arg1) {
                    ResourceUtil.getEventCenter().publish("topic_show_image_video_download", 257, 0, 0, data);
                } else {
                    ResourceUtil.getEventCenter().publish("topic_show_image_video_download", 258, arg1, 0, data);
                }
            }
        }
    }
}
