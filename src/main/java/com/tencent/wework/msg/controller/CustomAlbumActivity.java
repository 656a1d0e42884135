/*
 * Presents a grid picker for photos and videos in which the user browses buckets, selects items up
 * to a limit, takes a photo or records a video, previews, marks up one image and returns the
 * chosen media to the caller. initData first copies the launch Intent extras into fields and into
 * the shared MediaSelectManager. initView then wires the top bar, bucket popup, grid and bottom
 * buttons, in that order. Selection state lives in the MediaSelectManager singleton, and each
 * change is redrawn through updateView and its helpers. Child activities start with request codes
 * that onActivityResult routes back, and both finish and onDestroy call cancelResult, which
 * returns early once resultSent is set.
 */
package com.tencent.wework.msg.controller;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.AlbumBucket;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.views.CustomAlbumGridItemView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityTracker;
import unnamed.AlbumAdapter;
import unnamed.AlbumBucketPopup;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.CancelableResultCallback;
import unnamed.ConversationManager;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.FileTypeUtils;
import unnamed.PictureFileUtil;
import unnamed.Logger;
import unnamed.MediaDeleter;
import unnamed.ImageMediaData;
import unnamed.ImagePicker;
import unnamed.MediaSelectManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Implements the grid item, bucket popup, top bar and selection listener interfaces itself, so
 * callbacks from those views arrive as methods on this activity. Handler.Callback lets mHandler
 * deliver the delayed mask-hide message to handleMessage.
 */
public class CustomAlbumActivity extends SuperActivity implements Handler.Callback, TopBarView.OnTopBarButtonClickListener,
        CustomAlbumGridItemView.OnAlbumItemViewClickListener, AlbumBucketPopup.OnBucketItemSelectedListener,
        MediaSelectManager.MediaSelectListener {
    /**
     * Decides whether onResume applies a custom transition. captureImage and recordVideo set
     * ENABLED, the capture result (259) sets PENDING, and onResume turns PENDING back into
     * DISABLED after applying the animation once more.
     */
    enum EmOverridePendingTransitionState {
        ENABLED,
        PENDING,
        DISABLED
    }

    /**
     * setBucketListVisible sends the hide message with the literal 100 rather than this constant,
     * so the two values must stay equal.
     */
    private static final int MSG_HIDE_BUCKET_LIST = 100;

    /**
     * Assigned from MediaSelectManager.getInstance() in initData. Several methods call
     * getInstance() directly, so both paths reach the same selection state.
     */
    private MediaSelectManager selectionManager;
    private AlbumAdapter albumAdapter;

    private AlbumBucketPopup bucketPopup;

    protected Context mContext;

    private GridView gridView;
    private TopBarView mTopBarView = null;
    private TextView sendButton;
    private TextView markButton;
    private TextView bucketTitleView;
    private ImageView bucketArrowView;

    private SuperListView bucketListView;
    private View maskView;

    private Dialog sendProgressDialog;

    private Handler mHandler;

    /**
     * 1 while the all-media bucket is shown and 2 for a chosen bucket. onPhotoClicked subtracts
     * the camera and file-scan cells from the grid position only when the value is 1.
     */
    private int bucketType = 1;
    /**
     * Output Uri given to the camera app. MediaDeleter deletes it when the capture result is not
     * OK.
     */
    private Uri captureOutputUri;
    private String captureFileName;
    // 拍照的路径
    private static Uri lastCaptureUri;
    private boolean bucketListShown = false;
    /**
     * Stays null until a bucket is picked, and setupGrid then uses the manager's default bucket
     * instead.
     */
    private AlbumBucket currentBucket = null;
    /**
     * false limits the album to pictures. Together with videoOnly it decides getAlbumMode and the
     * initial title text.
     */
    private boolean hasVideo = true;
    /**
     * Label for the top bar send button. initData replaces a null or empty value with a resource
     * string.
     */
    private String selectText;

    private boolean flagUnused2 = false;
    private int compressMode = 0;
    private boolean hasBottomBar = true;
    private boolean originalImage = false;
    private boolean checkNetwork = true;
    private boolean hasCamera = true;

    /**
     * When true, the camera cell opens the continuous camera activity under request code 264
     * instead of the system capture.
     */
    private boolean hasContinuousCamera = false;

    private int continuousDefault = 0;

    /**
     * Set only when the Intent asks for it and IFileScan reports that file scan is in use.
     */
    private boolean hasFileScan = false;
    /**
     * When true, a media click opens the expression preview under request code 261, and the mark
     * button is hidden.
     */
    private boolean isPreviewForExpression = false;
    private boolean inConversation = false;
    private boolean useForScan = false;
    private boolean videoNeedCompress = true;
    private boolean hasMark = true;
    /**
     * Read from extra_key_from_scence. The value 2 adds extra report calls after a send.
     */
    private int mType = 1;
    /**
     * Shown when checkNetwork is on and there is no connection. checkMediaSizeAndSend fills it
     * with a resource string when it is empty.
     */
    private String noNetworkTips = null;
    /**
     * Upper bound for the summed mSize of the selected videos (type 2). A larger sum blocks the
     * send.
     */
    private long fileLimitSize = 104857600L;
    private String fileLimitSizeTips = "";
    protected boolean flagUnused = false;

    protected int scanType = 2;
    private boolean videoOnly = false;
    protected int scanBusicardFromType = 1;
    /**
     * Receives the summed size when the limit is exceeded. Every preview launch also forwards it,
     * wrapped by CallbackHolder.
     */
    private CancelableResultCallback fileLimitCallback;
    /**
     * Callback the caller passes through the Intent. Its onMediaSelected return value decides
     * whether returnSelectedMedia finishes this activity, and cancelResult calls its onCancel.
     */
    private ImagePicker.MediaPickerCallback pendingCallback = null;
    /**
     * Passed to selectionManager.init in setupGrid.
     */
    private int albumBucketScene = 1;

    EmOverridePendingTransitionState transitionState = EmOverridePendingTransitionState.DISABLED;

    /**
     * Set by returnSelectedMedia and by cancelResult. Once it is true, cancelResult returns at
     * once, so an OK result already set is not replaced by a cancel.
     */
    private boolean resultSent = false;

    /**
     * These assignments run after the field initializers and override them. A changed default in a
     * declaration above must therefore also be changed here.
     */
    public CustomAlbumActivity() {
        this.gridView = null;
        this.sendButton = null;
        this.markButton = null;
        this.bucketTitleView = null;
        this.bucketArrowView = null;
        this.bucketListView = null;
        this.maskView = null;
        this.sendProgressDialog = null;
        this.selectionManager = null;
        this.albumAdapter = null;
        this.bucketPopup = null;
        this.mHandler = null;
        this.bucketType = 1;
        this.captureOutputUri = null;
        this.captureFileName = null;
        this.bucketListShown = false;
        this.currentBucket = null;
        this.hasVideo = true;
        this.selectText = null;
        this.flagUnused2 = false;
        this.compressMode = 0;
        this.hasBottomBar = true;
        this.originalImage = false;
        this.checkNetwork = true;
        this.hasCamera = true;
        this.hasContinuousCamera = false;

        this.continuousDefault = 0;

        this.hasFileScan = false;
        this.isPreviewForExpression = false;
        this.inConversation = false;
        this.useForScan = false;
        this.videoNeedCompress = true;
        this.hasMark = true;
        this.mType = 1;
        this.noNetworkTips = null;
        this.fileLimitSize = 104857600L;
        this.fileLimitSizeTips = "";
        this.flagUnused = false;
        this.scanType = 2;
        this.videoOnly = false;
        this.scanBusicardFromType = 1;
        this.albumBucketScene = 1;
        this.transitionState = EmOverridePendingTransitionState.DISABLED;
        this.resultSent = false;
    }

    /**
     * Delivers the chosen media to the caller. It copies files into the save directory when one is
     * set, puts the list into an OK result Intent with any extra_saved_data bundle from the launch
     * Intent, and then lets pendingCallback decide whether to stay open. The send path, both
     * previews, the paint pad and the continuous camera all reach it.
     */
    private void returnSelectedMedia(List<MediaSendData> medias, boolean isCameraPicture) {
        medias = copyMediaToSaveDir(medias);

        Intent i = new Intent();
        // isCameraPicture is true only for results of the single-image preview (260) and the
        // continuous camera (264).
        i.putExtra("extra_key_is_from_camera", isCameraPicture);
        i.putExtra("album_extra_key_extra_data", (Serializable) medias);

        Intent oldIntent = getIntent();
        // The caller's extra_saved_data bundle is echoed back unchanged, both here and in
        // returnSingleMedia and cancelResult.
        if (oldIntent != null && oldIntent.hasExtra("extra_saved_data")) {
            i.putExtra("extra_saved_data", oldIntent.getBundleExtra("extra_saved_data"));
        }

        setResult(Activity.RESULT_OK, i);
        // Set before finish, so the cancelResult inside finish returns early and the OK result
        // stays.
        resultSent = true;

        boolean shouldFinish = true;

        if (pendingCallback != null) {
            // result返回给调用方
            shouldFinish = !pendingCallback.onMediaSelected(new WeakReference<Activity>(this), medias);
            // Paths are collected with hasVideo passed along, so the helper knows whether videos
            // may be among the items.
            pendingCallback.onImagePathsSelected(ImagePicker.obtainSelectedImagePathArray(medias, hasVideo));
        }

        // The dismiss is posted through ThreadUtil and any Throwable from it is swallowed, so a
        // failing dismiss cannot stop the finish that follows.
        ThreadUtil.post(new Runnable() {
            public void run() {
                try {
                    if (sendProgressDialog != null) {
                        sendProgressDialog.dismiss();
                    }
                } catch (Throwable e) {
                }
            }
        });

        if (shouldFinish) {
            finish();
        }

    }

    /**
     * Goes through the overridden finish, so the caller receives the cancel result.
     */
    private void doBackClicked() {
        Logger.debug("CustomAlbumActivity", "doBackClicked");
        finish();
    }

    /**
     * Handles the expression preview result (261). It wraps one item in a list under the same
     * extra key returnSelectedMedia uses. With null media no result Intent is set, but finish
     * still runs.
     */
    private void returnSingleMedia(MediaSendData media) {
        if (media != null) {
            List<MediaSendData> returnList = new ArrayList<MediaSendData>();
            returnList.add(media);

            Intent i = new Intent();
            i.putExtra("album_extra_key_extra_data", (Serializable) returnList);
            Intent oldIntent = getIntent();
            if (oldIntent != null && oldIntent.hasExtra("extra_saved_data")) {
                i.putExtra("extra_saved_data", oldIntent.getBundleExtra("extra_saved_data"));
            }
            setResult(Activity.RESULT_OK, i);
        }

        finish();
    }

    /**
     * Reports cancellation and returns at once if a result was already sent. A RESULT_CANCELED
     * Intent is set only when the launch Intent carried extra_saved_data; otherwise the activity
     * keeps whatever result it had. Because resultSent is set before onCancel, a second call
     * (finish followed by onDestroy) only logs.
     */
    private void cancelResult() {
        if (resultSent) {
            Logger.warn("CustomAlbumActivity", "setResultCanceled ignored");
            return;
        }

        Logger.warn("CustomAlbumActivity", "setResultCanceled");
        Intent oldIntent = getIntent();
        if (oldIntent != null && oldIntent.hasExtra("extra_saved_data")) {
            Intent i = new Intent();
            i.putExtra("extra_saved_data", oldIntent.getBundleExtra("extra_saved_data"));
            setResult(Activity.RESULT_CANCELED, i);
        }
        resultSent = true;

        if (pendingCallback != null) {
            pendingCallback.onCancel();
        }
    }

    /**
     * Wires the bottom bar. Send opens the preview of the selection under request code 257, the
     * bucket title toggles the popup, and mark opens the paint pad for the single selected image.
     */
    private void setupClickListeners() {
        updateSendButton();

        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click does nothing with no selection. When more than one item may be chosen,
                // updateSendButton also disables the button in that state.
                if (selectionManager.getSelectCount() > 0) {
                    Intent i = createPreviewIntent();
                    i.putExtra("extra_key_preview_images", true);
                    i.putExtra("extra_key_select_text", selectText);
                    i.putExtra("extra_key_compresse_mode", compressMode);
                    i.putExtra("extra_key_has_mark", hasMark);
                    i.putExtra("extra_key_no_network_tips", noNetworkTips);
                    i.putExtra("extra_key_file_limit_size", fileLimitSize);
                    i.putExtra("extra_key_file_limit_size_tips", fileLimitSizeTips);
                    if (fileLimitCallback != null) {
                        i.putExtra("extra_key_file_limit_size_report_callback", CallbackHolder.wrap(fileLimitCallback));
                    }
                    // onActivityResult passes an OK result for 257 to returnSelectedMedia and
                    // refreshes the view otherwise.
                    startActivityForResult(i, 257);
                }
            }
        });

        String bucketTime = null;
        // The initial bucket title depends on hasVideo, the same choice initTopBarView makes for
        // top bar button 2.
        if (hasVideo) {
            bucketTime = ResourceUtil.getString(2131820755);
        } else {
            bucketTime = ResourceUtil.getString(2131820735);
        }

        try {
            // truncateByBytes cuts titles with a limit of 14, and onBucketItemSelected applies the
            // same cut. An encoding failure keeps the text untruncated.
            bucketTime = ConversationManager.truncateByBytes(bucketTime, 14);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.bucketTitleView.setText(bucketTime);
        this.bucketTitleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setBucketListVisible(!bucketListShown);
            }
        });
        this.bucketArrowView.setImageResource(2131231388);

        updateMarkButton();
        this.markButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMarkView();
            }
        });
    }

    /**
     * Takes the first non-null entry of the selected map, checks that its path is a supported
     * image, and opens WwPaintPadActivity on it under request code 263. It returns quietly on an
     * empty map, an unsupported path or a null Intent, and logs any Throwable instead of throwing.
     * updateMarkButton enables the button only with exactly one selection.
     */
    private void openMarkView() {
        try {
            Map<Integer, ImageMediaData> map = MediaSelectManager.getInstance().getSelectedMap();
            if (map.size() < 1) {
                return;
            }
            // If every entry is null, path stays the initial empty string and goes to the support
            // check.
            String path = "";
            Iterator<ImageMediaData> iter = map.values().iterator();
            while (iter.hasNext()) {
                ImageMediaData item = iter.next();
                if (item != null) {
                    path = item.mImagePath;
                    break;
                }
            }
            if (!FileTypeUtils.isSupportedImage(path)) {
                Toast.makeText(this, getString(2131831878), Toast.LENGTH_SHORT).show();
                Logger.warn("CustomAlbumActivity", "markView path not support: ", path);
                return;
            }
            Uri uri = Uri.parse(path);
            Logger.debug("CustomAlbumActivity", "markView uri: ", uri);
            Intent intent = WwPaintPadActivity.createIntent(this, uri, selectText, false);

            if (intent == null) {
                return;
            }

            startActivityForResult(intent, 263);
        } catch (Throwable e) {
            Logger.warn("CustomAlbumActivity", "markView onClick: ", e);
        }
    }

    /**
     * Runs before a send from the top bar. It blocks when checkNetwork is on and there is no
     * network, and blocks when the selected videos together exceed fileLimitSize. On Wi-Fi it
     * sends at once; otherwise it asks for confirmation when any single video is larger than
     * 5242880.
     */
    private void checkMediaSizeAndSend() {
        Logger.warn("CustomAlbumActivity", "checkMediaSizeAndSend");
        boolean needConfirmSend = false;

        List<ImageMediaData> medias = selectionManager.getSelectedList();

        if (StringUtil.isEmpty(noNetworkTips)) {
            noNetworkTips = ResourceUtil.getString(2131820751);
        }

        if (checkNetwork && !NetworkUtil.isNetworkConnected()) {
            DialogUtil.showDialog(mContext, null, noNetworkTips, ResourceUtil.getString(2131823994), null);

            return;
        }

        long selectFileSize = 0;
        // Only type 2 items are summed, so pictures never count. Example: two videos of mSize
        // 60000000 sum to 120000000, which exceeds the default 104857600, so the limit dialog
        // appears and fileLimitCallback receives 120000000.
        for (ImageMediaData media : medias) {
            if (media.type == 2) {
                selectFileSize = selectFileSize + media.mSize;
            }
        }

        if (selectFileSize > fileLimitSize) {
            Context context = this.mContext;
            String title = null;
            // A caller-supplied tip wins. When it is null or empty, the resource string is used.
            if (!StringUtil.isEmpty(fileLimitSizeTips)) {
                title = fileLimitSizeTips;
            } else {
                title = ResourceUtil.getString(2131820752);
            }

            DialogUtil.showDialog(context, null, title, ResourceUtil.getString(2131823994), null);
            if (fileLimitCallback != null) {
                fileLimitCallback.onResult(selectFileSize);
            }
            return;
        }

        // On Wi-Fi the per-video check below is skipped.
        if (NetworkUtil.isWifi()) {
            sendSelectedMedia();
            return;
        }

        // Example: off Wi-Fi, one video with mSize 6000000 exceeds 5242880 and the confirm dialog
        // appears. If every video is at or below 5242880, the send starts directly.
        for (ImageMediaData media : medias) {
            if (media.type == 2) {
                if (media.mSize > 5242880L) {
                    needConfirmSend = true;
                    break;
                }
            }
        }
        if (!needConfirmSend) {
            sendSelectedMedia();
        } else {
            DialogUtil.showDialog(mContext, null, ResourceUtil.getString(2131820759),
                    ResourceUtil.getString(2131824061), ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Only the positive button sends. The other button leaves the
                            // selection as it is.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                sendSelectedMedia();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Names the photo with the current time to the second plus .jpg, in the app's external
     * pictures directory. It stores the Uri statically and in the manager, then starts the system
     * camera with the file as output under request code 259. If the directory cannot be created,
     * it returns without starting the camera.
     */
    private void captureImage() {
        this.captureFileName = DateFormatter.formatDate("yyyyMMddHHmmss");
        this.captureFileName = (this.captureFileName + ".jpg");

        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), this.captureFileName);

        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return;
            }
        }

        // lastCaptureUri keeps the plain file Uri, whose path sendCameraPhotoSync sends.
        // captureOutputUri below holds the PictureFileUtil.toUri form that goes to the camera.
        CustomAlbumActivity.lastCaptureUri = Uri.fromFile(file);
        selectionManager.setCaptureUri(lastCaptureUri);

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        this.captureOutputUri = PictureFileUtil.toUri(file);
        imageCaptureIntent.putExtra("output", this.captureOutputUri);

        startActivityForResult(imageCaptureIntent, 259);
        // The animation is applied now, and ENABLED makes onResume apply the return animation when
        // the camera closes.
        overridePendingTransition(2130772011, 2130772063);
        transitionState = EmOverridePendingTransitionState.ENABLED;
    }

    /**
     * Attaches the adapter and tells it which extra cells to show. It then registers this activity
     * as selection listener and initialises the manager with the album mode, camera flag and
     * bucket scene. Last, it selects the remembered bucket or, if there is none, the manager's
     * default.
     */
    private void setupGrid() {
        this.gridView.setAdapter(this.albumAdapter);
        this.albumAdapter.setOptions(hasCamera, hasFileScan, hasContinuousCamera);

        selectionManager.addListener(this);
        selectionManager.init(true, getAlbumMode(), hasCamera, albumBucketScene);
        AlbumBucket b = this.currentBucket;

        if (b == null) {
            b = selectionManager.getDefaultBucket();
        }

        selectionManager.setBucket(b);
    }

    /**
     * Creates the popup over bucketListView for the current album mode, with this activity as its
     * listener. A tap on the mask closes the list.
     */
    private void setupBucketPopup() {
        this.bucketPopup = new AlbumBucketPopup(this.mContext, this.bucketListView, getAlbumMode());
        this.bucketPopup.setListener(this);

        this.maskView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setBucketListVisible(false);
            }
        });
    }

    /**
     * 更新发送按钮 文字 及是否可用
     */
    private void updateSendButton() {
        // getTotalCount acts as the selection limit, which initData sets from
        // extra_key_set_select_max (9 by default). At a limit of 1 or less the button keeps its
        // layout text and state.
        if (selectionManager.getTotalCount() <= 1) {
            //最多只能选一张时 不更新发送按钮
            return;
        }
        int count = selectionManager.getSelectCount();
        if (count > 0) {
            // Example: with three items selected, the format string receives 3 and the button is
            // enabled. With none, it shows the fixed resource text and is disabled.
            this.sendButton.setText(String.format(ResourceUtil.getString(2131820747), count));
            this.sendButton.setEnabled(true);
        } else {
            this.sendButton.setText(2131820743);
            this.sendButton.setEnabled(false);
        }
    }

    /**
     * 更新涂鸦按钮是否可点击
     */
    private void updateMarkButton() {
        // The button is hidden rather than disabled when marking is off or the album serves
        // expression preview.
        if (!hasMark || isPreviewForExpression) {
            markButton.setVisibility(View.GONE);
            return;
        }
        // Marking works on one image only, so any other count, including zero, disables it.
        // Example: selecting a second item disables it again.
        if (selectionManager.getSelectCount() == 1) {

            markButton.setEnabled(true);
        } else {
            markButton.setEnabled(false);
        }
    }

    /**
     * 更新标题栏按钮 文字 及是否可用
     */
    private void updateTopBarButton() {
        // Example: with 2 of 9 selected, the text is selectText followed by the count format
        // filled with 2 and 9, and button 32 is enabled. With none selected, it shows only
        // selectText and is disabled.
        int totalCount = selectionManager.getTotalCount();
        if (totalCount <= 1) {
            //最多只能选一张时 不更新标题栏按钮
            return;
        }
        int count = selectionManager.getSelectCount();
        this.mTopBarView.setButtonEnabled(32, (count != 0));
        String txt = "";
        if (count > 0) {
            txt = selectText.concat(String.format(ResourceUtil.getString(2131820748), count, totalCount));
        } else {
            txt = selectText;
        }
        this.mTopBarView.setButton(32, 0, txt);
    }

    /**
     * Same flow as captureImage, but with an .mp4 name and ACTION_VIDEO_CAPTURE. Both use request
     * code 259, so a recorded video goes through the same result path as a photo, including
     * sendCameraPhotoSync and previewSingleImage.
     */
    private void recordVideo() {
        this.captureFileName = DateFormatter.formatDate("yyyyMMddHHmmss");
        this.captureFileName = (this.captureFileName + ".mp4");
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), this.captureFileName);

        if (!file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return;
            }
        }

        CustomAlbumActivity.lastCaptureUri = Uri.fromFile(file);
        selectionManager.setCaptureUri(lastCaptureUri);

        Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoCaptureIntent.addCategory(Intent.CATEGORY_DEFAULT);
        this.captureOutputUri = PictureFileUtil.toUri(file);
        videoCaptureIntent.putExtra("output", this.captureOutputUri);

        startActivityForResult(videoCaptureIntent, 259);
        overridePendingTransition(2130772011, 2130772063);
        transitionState = EmOverridePendingTransitionState.ENABLED;
    }


    /**
     * Shows a progress dialog, then asks the manager to prepare the selected items with
     * compressMode. Its callback passes the prepared list to returnSelectedMedia, which dismisses
     * the dialog. A failure to show the dialog is only logged, and preparation goes on.
     */
    private void sendSelectedMedia() {
        this.sendProgressDialog = DialogUtil.createProgressDialog(this);
        try {
            this.sendProgressDialog.show();
        } catch (Exception e) {
            Logger.warn("CustomAlbumActivity", "onSendMediaData", e);
        }

        MediaSelectManager.getInstance().prepareSend(selectionManager.getSelectedList(),
                new MediaSelectManager.MediaSelectCallback() {

                    @Override
                    public void onResult(int count, List<MediaSendData> videoList) {
                        returnSelectedMedia(videoList, false);
                    }
                }, compressMode);
    }

    private void refreshAdapter() {
        // The third argument is true whenever more than one item may be selected, the same test
        // the button updates use.
        this.albumAdapter.refresh(this.bucketType, this.currentBucket, (selectionManager.getTotalCount() > 1),
                getAlbumMode());
    }

    /**
     * 获取相册的模式
     */
    private int getAlbumMode() {
        int albumMode = 1; // 1 图片和视频
        // Example: hasVideo true with videoOnly true gives 2. hasVideo false gives 3 whatever
        // videoOnly is. hasVideo true with videoOnly false keeps 1.
        if (hasVideo && videoOnly) {
            albumMode = 2; // 2 纯视频
        } else if (!hasVideo) {
            albumMode = 3; // 3 纯图片
        }
        return albumMode;
    }

    /**
     * 拷贝资源文件到保存目录
     */
    private List<MediaSendData> copyMediaToSaveDir(List<MediaSendData> medias) {
        // 未设置保存目录时，原样返回
        if (!MediaSelectManager.getInstance().isSaveDirSet()) {
            return medias;
        }
        // Destination names are the save directory string with the source file name appended
        // directly. No separator is inserted, so the stored directory must end with one. The list
        // is changed in place and the same object is returned.
        String filePath = MediaSelectManager.getInstance().getSaveDir();
        String destPath = null;
        String thumbPath = null;
        if (filePath != null) {
            for (MediaSendData data : medias) {
                // A picture's thumbnail path is set to the copied file itself. Paths are rewritten
                // only after a successful copy.
                if (data.getType() == 3) {// 图片
                    destPath = filePath.concat(FileUtil.getFileName(data.getContentPath()));
                    if (FileUtil.copyFile(data.getContentPath(), destPath)) {
                        data.setContentPath(destPath);
                        data.setThumbnailPath(destPath);
                    }
                } else if (data.getType() == 2) {// 视频
                    destPath = filePath.concat(FileUtil.getFileName(data.getContentPath()));
                    thumbPath = filePath.concat(FileUtil.getFileName(data.getThumbnailPath()));
                    // Both copies must succeed before either path is rewritten. If one fails, the
                    // item keeps its original paths.
                    if (FileUtil.copyFile(data.getContentPath(), destPath)
                            && FileUtil.copyFile(data.getThumbnailPath(), thumbPath)) {
                        data.setContentPath(destPath);
                        data.setThumbnailPath(thumbPath);
                    }
                }
            }
        }

        return medias;
    }

    /**
     * Button 1 is back, handled in onTopBarViewButtonClicked. Button 2 is the title chosen by
     * hasVideo. Button 32 is send, and updateTopBarButton sets its text and enabled state.
     */
    private void initTopBarView() {
        this.mTopBarView.setButton(1, 2131236417, 0);

        if (this.hasVideo) {
            this.mTopBarView.setButton(2, 0, 2131820755);
        } else {
            this.mTopBarView.setButton(2, 0, 2131820735);
        }

        updateTopBarButton();

        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void setBucketListVisible(boolean visible) {
        // Showing makes the mask visible at once and fades it to 0.8 alpha over 200 ms. Hiding
        // fades it out over 200 ms and posts the hide message 400 ms later, so handleMessage sets
        // it GONE after the fade ends.
        if (visible) {
            this.maskView.setVisibility(View.VISIBLE);
            ObjectAnimator progressAnim = ObjectAnimator.ofFloat(this.maskView, "alpha", new float[]{0.0F, 0.8F});
            progressAnim.setDuration(200L);
            progressAnim.start();
        } else {
            // Earlier pending hide messages are removed first, so only one is queued at a time.
            this.mHandler.removeMessages(MSG_HIDE_BUCKET_LIST);
            this.mHandler.sendEmptyMessageDelayed(100, 400L);

            ObjectAnimator progressAnim = ObjectAnimator.ofFloat(this.maskView, "alpha", new float[]{0.8F, 0.0F});
            progressAnim.setDuration(200L);
            progressAnim.start();
        }

        this.bucketPopup.setVisible(visible);
        this.bucketListShown = visible;

        // The arrow image follows the new shown state, matching the image setupClickListeners sets
        // for the closed list.
        this.bucketArrowView
                .setImageResource(this.bucketListShown ? 2131231387
                        : 2131231388);
    }

    /**
     * Rebuilds the grid and all three buttons from the manager's current state. It is called when
     * a preview or the paint pad returns without an OK result.
     */
    private void updateView() {

        refreshAdapter();
        updateTopBarButton();
        updateSendButton();
        updateMarkButton();

    }

    /**
     * Opens the preview for one path with the selection controls off, under request code 260. An
     * OK result there is returned with isCameraPicture true.
     */
    private void previewSingleImage(String path) {
        ImageMediaData item = new ImageMediaData();
        item.mImagePath = path;

        Intent i = createPreviewIntent();
        i.putExtra("extra_key_single_image", path);
        i.putExtra("extra_key_preview_images", false);
        i.putExtra("extra_key_show_select", false);
        i.putExtra("extra_key_compresse_mode", compressMode);
        i.putExtra("extra_key_select_text", selectText);
        i.putExtra("extra_key_has_mark", hasMark);
        i.putExtra("extra_key_no_network_tips", noNetworkTips);
        i.putExtra("extra_key_file_limit_size", fileLimitSize);
        i.putExtra("extra_key_file_limit_size_tips", fileLimitSizeTips);
        if (fileLimitCallback != null) {
            i.putExtra("extra_key_file_limit_size_report_callback", CallbackHolder.wrap(fileLimitCallback));
        }
        startActivityForResult(i, 260);
    }

    /**
     * Bucket type 1 switches back to the manager's all-media bucket, and types 2 and 3 use the
     * chosen bucket directly. Any other type closes the popup and changes nothing else. bucketType
     * set here decides whether onPhotoClicked offsets grid positions.
     */
    @Override
    public void onBucketItemSelected(int position, AlbumBucket albumBucket) {
        ToastUtil.showToast("position " + position + " name " + albumBucket.mBucketName, Toast.LENGTH_LONG);
        setBucketListVisible(false);

        switch (albumBucket.type) {
            case 1:
                this.bucketType = 1;
                // If the manager has no all-media bucket, the error is logged and the method
                // returns before setBucket and the title update.
                currentBucket = selectionManager.getAllBucket();
                if (currentBucket == null) {
                    Logger.error("CustomAlbumActivity", "CustomAlbum REFACTOR error",
                            "onBucketItemSelected bucket == null");
                    return;
                }
                break;

            case 2:
            case 3:
                this.bucketType = 2;
                currentBucket = albumBucket;
                break;

            default:
                return;
        }

        selectionManager.setBucket(currentBucket);
        refreshAdapter();

        String bucketTime = albumBucket.mBucketName;
        try {
            bucketTime = ConversationManager.truncateByBytes(bucketTime, 14);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.bucketTitleView.setText(bucketTime);
    }

    /**
     * Routes a grid click by the adapter's view type. Type 1 takes a photo (or opens the
     * continuous camera), 4 records a video, 3 starts file scan, 5 opens the continuous camera,
     * and anything else is a media item. Each special cell first calls IVoip.checkVoip and stops
     * when it returns true.
     */
    @Override
    public void onPhotoClicked(View ImageView, int position, String path, int type, int fixedSerialNumber) {
        Logger.warn("CustomAlbumActivity", "position " + position);
        if (albumAdapter.getItemViewType(position) == 1) {
            Logger.warn("CustomAlbumActivity", "select camera");

            if (IVoip.get().checkVoip(true)) {
                return;
            }

            if (hasContinuousCamera) {
                startActivityForResult(IFileScan.get().obtainIntent_ContinuousCameraActivity(this, compressMode,
                        selectionManager.getTotalCount(), continuousDefault),
                        264);
            } else {

                // The permission result arrives in the callback. Only a grant starts captureImage;
                // a refusal shows a toast.
                ActivityTracker.checkPermission(this, new ActivityTracker.PermissionCallback() {
                    public void onResult(boolean bGranted) {
                        if (bGranted) {
                            captureImage();
                        } else {
                            // 权限被拒绝
                            ToastUtil.showToastResource(2131832999, Toast.LENGTH_SHORT);
                        }
                    }
                });

            }

            if (inConversation) {
                SS.report(78502618, "attachment_camera", 1);
            }
        } else if (albumAdapter.getItemViewType(position) == 4) {
            Logger.warn("CustomAlbumActivity", "select camera");
            if (IVoip.get().checkVoip(true)) {
                return;
            }

            ActivityTracker.checkPermission(this, new ActivityTracker.PermissionCallback() {

                @Override
                public void onResult(boolean bGranted) {
                    if (bGranted) {
                        recordVideo();
                    } else {
                        // 权限被拒绝
                        ToastUtil.showToastResource(2131832999, Toast.LENGTH_SHORT);
                    }
                }
            });

            if (inConversation) {
                SS.report(78502618, "attachment_camera", 1);
            }
        } else if (albumAdapter.getItemViewType(position) == 3) {

            Logger.warn("CustomAlbumActivity", "select filescan");
            if (IVoip.get().checkVoip(true)) {
                return;
            }
            IFileScan.get().startFileScan(this);

        } else if (albumAdapter.getItemViewType(position) == 5) {

            Logger.warn("CustomAlbumActivity", "select filescan");
            if (IVoip.get().checkVoip(true)) {
                return;
            }

            startActivityForResult(IFileScan.get().obtainIntent_ContinuousCameraActivity(this, compressMode,
                    selectionManager.getTotalCount(), continuousDefault),
                    264);

        } else {
            // For media cells the path comes from the manager by fixedSerialNumber. For videos
            // (type 2), the path the adapter supplied replaces it below.
            String imagepath = MediaSelectManager.getImagePath(this, fixedSerialNumber);

            if (isPreviewForExpression) {
                ExpressionPreviewAcitivty.startPreviewForResult(this, 261, imagepath);
            } else {
                imagepath = (type == 2) ? path : imagepath;
                Logger.debug("CustomAlbumActivity", "onAlbumPhotoClick", position, imagepath);
                // 点击视频时若已有选中项，给出toast提示
                if (type == 2 && selectionManager.getSelectCount() > 0) {
                    ToastUtil.showToastResource(2131820754, Toast.LENGTH_LONG);
                    return;
                }
                // Multi-item preview with request code 257, whose OK result goes to
                // returnSelectedMedia like the send button's.
                Intent i = createPreviewIntent();

                // Both branches turn off preview-images mode. With a limit of one, the select
                // control in the preview is also hidden.
                if (selectionManager.getTotalCount() > 1) {
                    i.putExtra("extra_key_preview_images", false);
                } else {
                    i.putExtra("extra_key_preview_images", false);
                    i.putExtra("extra_key_show_select", false);
                }
                // The preview indexes media only, so in the all-media bucket each leading extra
                // cell is subtracted. Example: with camera and file scan both on, grid position 5
                // becomes preview position 3. In a chosen bucket it stays 5.
                int pos = position;
                if (hasCamera && bucketType == 1) {
                    pos = pos - 1; // 不把Camera算上
                }

                if (hasFileScan && bucketType == 1) {
                    pos = pos - 1; // 不把FileScan算上
                }

                i.putExtra("extra_key_select_position", pos);
                i.putExtra("extra_key_select_text", selectText);
                i.putExtra("extra_key_compresse_mode", compressMode);
                i.putExtra("extra_key_is_original_image", originalImage);
                i.putExtra("extra_key_has_bottom_bar", hasBottomBar);
                i.putExtra("extra_key_check_network", checkNetwork);
                i.putExtra("extra_key_use_for_scan", useForScan);
                i.putExtra("extra_key_video_need_compress", videoNeedCompress);
                i.putExtra("extra_key_has_mark", hasMark);
                i.putExtra("extra_key_no_network_tips", noNetworkTips);
                i.putExtra("extra_key_file_limit_size", fileLimitSize);
                i.putExtra("extra_key_file_limit_size_tips", fileLimitSizeTips);
                if (fileLimitCallback != null) {
                    i.putExtra("extra_key_file_limit_size_report_callback", CallbackHolder.wrap(fileLimitCallback));
                }
                startActivityForResult(i, 257);
            }
        }
    }

    /**
     * At the limit, a new selection is refused with a toast and nothing changes. Otherwise the
     * selected map is updated between the manager's before and after hooks and listeners are
     * notified. The adapter item and the manager's media item are then marked directly, so the
     * grid shows the new state as soon as notifyDataSetChanged runs.
     */
    @Override
    public void onSelectChanged(View ImageView, int position, boolean selected, View view, int type,
            int fixedSerialNumber) {
        // Example: with a limit of 9 and 9 already selected, checking a tenth item shows the
        // format string filled with 9 and returns. Unchecking still passes, because selected is
        // false.
        if (selectionManager.getSelectCount() == selectionManager.getTotalCount() && selected == true) {
            ToastUtil.showToastMessage(
                    String.format(ResourceUtil.getString(2131820750),
                            selectionManager.getTotalCount()), Toast.LENGTH_LONG);
            CustomAlbumGridItemView itemView = (CustomAlbumGridItemView) view;
            return;
        }

        if (selected) {
            selectionManager.beforeSelect(fixedSerialNumber);
            ImageMediaData media = new ImageMediaData();
            media.mImagePath = MediaSelectManager.getImagePath(this, fixedSerialNumber);
            // The map is keyed by fixedSerialNumber, so selecting the same item again replaces its
            // entry instead of adding a second one.
            selectionManager.getSelectedMap().put(fixedSerialNumber, media);
            selectionManager.afterSelect(fixedSerialNumber);
        } else {
            selectionManager.beforeDeselect(fixedSerialNumber);
            selectionManager.getSelectedMap().remove(Integer.valueOf(fixedSerialNumber));
            selectionManager.afterDeselect(fixedSerialNumber);
        }
        selectionManager.notifySelectionChanged();

        //设置UI，防止UI未更新
        if (albumAdapter.getItemList().get(position) != null) {
            albumAdapter.getItemList().get(position).isSelect = selected;
        }
        if (selectionManager.getMediaItemMap().get(fixedSerialNumber) != null) {
            selectionManager.getMediaItemMap().get(fixedSerialNumber).selected = selected;
        }

        updateSendButton();
        updateTopBarButton();
        updateMarkButton();
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Only the mask-hide message is handled. Returning false for any other message lets Handler
     * fall back to its own handleMessage.
     */
    public boolean handleMessage(Message msg) {
        boolean b = true;
        switch (msg.what) {
            case MSG_HIDE_BUCKET_LIST:
                this.maskView.setVisibility(View.GONE);
                break;

            default:
                b = false;
        }

        return b;
    }

    /**
     * The views fetched here are used later by initTopBarView, setupBucketPopup, setupGrid and
     * setupClickListeners.
     */
    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.album_top_bar);
        this.gridView = (GridView) findViewById(R.id.gv_items);
        this.sendButton = (TextView) findViewById(R.id.tv_send);
        this.markButton = (TextView) findViewById(R.id.tv_mark);
        this.bucketTitleView = (TextView) findViewById(R.id.bucket_title);
        this.bucketArrowView = (ImageView) findViewById(R.id.bucket_title_arraw);
        this.bucketListView = (SuperListView) findViewById(R.id.bucket_list_view);
        this.maskView = findViewById(R.id.preview_mask);
    }

    /**
     * 在主线程中刷新adapter
     */
    public void refreshAdapterAsync() {
        ThreadUtil.post(new Runnable() {

            public void run() {
                refreshAdapter();
            }
        });
    }

    /**
     * Handles an OK capture result. It uses the static lastCaptureUri, or the manager's camera Uri
     * when that is null, and returns with a warning if both are null. It asks the media scanner to
     * index the file, records the path in the manager and opens the single-image preview under
     * request code 260.
     */
    public void sendCameraPhotoSync() {
        if (lastCaptureUri == null) {
            lastCaptureUri = selectionManager.getCameraUri();
            if (lastCaptureUri == null) {
                Logger.warn("CustomAlbumActivity", "sendCameraPhotoSync mEditImageUri is null");
                return;
            }
        }

        // 刷新图片库
        Intent mediaScanIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(lastCaptureUri);
        sendBroadcast(mediaScanIntent);

        String sendPath = lastCaptureUri.getPath();
        Logger.debug("CustomAlbumActivity", "camare onActivityResult sendPath: ", sendPath);

        selectionManager.addCapturedPath(sendPath);

        previewSingleImage(sendPath);
    }

    /**
     * Protected, so a subclass can direct every preview launch, from clicks, the send button and
     * camera results, to another activity.
     */
    protected Intent createPreviewIntent() {
        return new Intent(mContext, AlbumPreviewActivity.class);
    }

    /**
     * Every finish, including those from returnSelectedMedia and the back button, first reports
     * cancellation unless a result was already sent.
     */
    public void finish() {
        cancelResult();
        super.finish();
    }

    /**
     * Reads the launch options from the Intent before any view setup. When an extra is missing,
     * the default is usually the field's current value. The max count, save path and insert-sort
     * flag go straight into the MediaSelectManager singleton.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        this.mContext = context;
        selectionManager = MediaSelectManager.getInstance();
        this.albumAdapter = new AlbumAdapter(context);
        this.albumAdapter.setItemClickListener(this);

        this.bucketType = 1;
        // The Handler uses this activity as its Callback, so the delayed mask-hide message ends in
        // handleMessage.
        this.mHandler = new Handler(this);

        if (getIntent() != null) {
            // The limit defaults to 9 when the extra is absent.
            int maxSelect = getIntent().getIntExtra("extra_key_set_select_max", 9);
            selectionManager.setMaxCount(maxSelect);
            hasVideo = getIntent().getBooleanExtra("extra_key_has_video", true);
            selectText = getIntent().getStringExtra("extra_key_select_text");
            String savePath = getIntent().getStringExtra("extra_key_save_path");
            selectionManager.setSavePath(savePath);
            compressMode = getIntent().getIntExtra("extra_key_compresse_mode", 0);
            boolean insertSort = getIntent().getBooleanExtra("extra_key_insert_sort",
                    true);
            selectionManager.setInsertSort(insertSort);
            originalImage = getIntent().getBooleanExtra("extra_key_preview_is_original_image",
                    false);
            hasBottomBar = getIntent().getBooleanExtra("extra_key_preview_has_bottom_bar",
                    true);
            checkNetwork = getIntent().getBooleanExtra("extra_key_check_network", checkNetwork);
            hasCamera = getIntent().getBooleanExtra("extra_key_has_camera", hasCamera);

            boolean hasFileScanTmp = getIntent().getBooleanExtra("extra_key_has_filescan", hasFileScan);
            // File scan is reset to false and turned on only when both the extra and IFileScan
            // agree. If either is false, it stays off.
            hasFileScan = false;
            if (IFileScan.get().isUseFileScan() && hasFileScanTmp) {
                hasFileScan = hasFileScanTmp;
            }

            isPreviewForExpression = getIntent().getBooleanExtra(
                    "extra_key_is_preview_for_expression", false);

            if (getIntent().hasExtra("extra_key_pending_callback")) {
                // The callback is restored from the Intent through PendingMethod rather than read
                // as a plain extra. The file-limit callback below is restored the same way.
                pendingCallback = (ImagePicker.MediaPickerCallback) PendingMethod.getFromIntent(getIntent(),
                        "extra_key_pending_callback");
            }

            inConversation = getIntent().getBooleanExtra("extra_key_in_conversation", false);

            useForScan = getIntent().getBooleanExtra("extra_key_use_for_scan", false);

            videoNeedCompress = getIntent().getBooleanExtra("extra_key_video_need_compress",
                    true);
            hasMark = getIntent().getBooleanExtra("extra_key_has_mark", true);
            mType = getIntent().getIntExtra("extra_key_from_scence", mType);
            noNetworkTips = getIntent().getStringExtra("extra_key_no_network_tips");
            // A missing extra keeps the default limit of 104857600. fileLimitSizeTips may become
            // null on the next line, which checkMediaSizeAndSend treats as empty.
            fileLimitSize = getIntent().getLongExtra("extra_key_file_limit_size",
                    104857600L);
            fileLimitSizeTips = getIntent().getStringExtra("extra_key_file_limit_size_tips");
            videoOnly = getIntent().getBooleanExtra("extra_key_video_only", false);
            hasContinuousCamera = getIntent().getBooleanExtra("extra_key_has_continuous",
                    hasContinuousCamera);

            continuousDefault = getIntent().getIntExtra("extra_key_continuous_default",
                    continuousDefault);

            scanType = getIntent().getIntExtra("extra_key_scan_type", scanType);

            scanBusicardFromType = getIntent().getIntExtra(
                    "scan_busicard_from_type", scanBusicardFromType);

            // 限制文件体积回调
            if (getIntent().hasExtra("extra_key_file_limit_size_report_callback")) {
                fileLimitCallback = (CancelableResultCallback) PendingMethod.getFromIntent(getIntent(),
                        "extra_key_file_limit_size_report_callback");
            }

            albumBucketScene = getIntent().getIntExtra("extra_key_album_bucket_scene",
                    albumBucketScene);
        }

        // A null or empty label falls back to the resource string, so updateTopBarButton always
        // has text to concat onto.
        if (StringUtil.isEmpty(selectText)) {
            selectText = ResourceUtil.getString(2131820749);
        }


    }

    /**
     * Sets the content view itself and returns null instead of an inflated view.
     */
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493949);
        adjustSystemStatusBar(true, findViewById(2131298366),
                null, null);
        return null;
    }

    /**
     * Order: top bar, bucket popup, grid, then bottom buttons.
     */
    public void initView() {
        initTopBarView();
        setupBucketPopup();
        setupGrid();
        setupClickListeners();
    }

    /**
     * Dispatch by request code: 257 multi-item preview, 260 single-image preview after a capture,
     * 261 expression preview, 259 photo or video capture, 263 paint pad, 264 continuous camera,
     * and 262, whose OK result is passed on with code 2008.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("CustomAlbumActivity", "On Activity Result requestCode: ", requestCode, " resultCode: ",
                resultCode);
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    List<MediaSendData> mLists = (List<MediaSendData>) data.getSerializableExtra(
                            "album_extra_key_extra_data");
                    returnSelectedMedia(mLists, false);
                    // The report runs after returnSelectedMedia, which may already have called
                    // finish. It still runs because finish does not stop this method.
                    if (mType == 2) {
                        SS.report(78502610, "attendance_checkin_galleryadd", 1);
                    }
                } else {
                    // Without an OK result, the grid and buttons are rebuilt from the manager's
                    // current state.
                    updateView();
                }
                break;

            case 260:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    List<MediaSendData> mLists = (List<MediaSendData>) data.getSerializableExtra(
                            "album_extra_key_extra_data");
                    returnSelectedMedia(mLists, true);
                    if (mType == 2) {
                        SS.report(78502610, "attendance_checkin_photoadd", 1);
                    }
                } else {
                    // Cancelling the single-image preview clears the manager's media item map
                    // before redrawing.
                    selectionManager.getMediaItemMap().clear();
                    updateView();
                }
                break;

            case 261:
                if (resultCode != Activity.RESULT_OK)
                    break;
                MediaSendData mediaData = (MediaSendData) data.getSerializableExtra("album_extra_key_extra_data");
                returnSingleMedia(mediaData);
                break;

            case 259:
                // PENDING lets the next onResume apply the return transition once and then switch
                // back to DISABLED.
                transitionState = EmOverridePendingTransitionState.PENDING;
                if (resultCode != Activity.RESULT_OK) {
                    // A capture that is not OK deletes the prepared output Uri and reloads the
                    // grid.
                    new MediaDeleter(this).delete(captureOutputUri, null, null);
                    refreshAdapter();
                } else {
                    sendCameraPhotoSync();
                }
                break;
            case 263:
                if (resultCode != Activity.RESULT_OK) {
                    updateView();
                } else {
                    try {
                        List<MediaSendData> mediaList = new ArrayList<MediaSendData>();
                        // A missing Intent or an empty result path only logs, and the activity
                        // stays open.
                        if (data == null || TextUtils.isEmpty(data.getStringExtra("key_result_image_path"))) {
                            Logger.warn("CustomAlbumActivity", "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE data is null");
                            break;
                        }
                        // The marked image becomes a picture (type 3) whose content and thumbnail
                        // paths are both the result path.
                        mediaList.add(new MediaSendData(3, data
                                .getStringExtra("key_result_image_path"), data.getStringExtra("key_result_image_path")));
                        returnSelectedMedia(mediaList, false);

                        SS.report(78502182, "pic_mark", 1);
                    } catch (Throwable e) {
                        Logger.warn("CustomAlbumActivity", "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE ", e);
                    }
                }
                break;
            case 264:
                if (resultCode == Activity.RESULT_OK) {
                    List<MediaSendData> mediaList = (List<MediaSendData>) data.getSerializableExtra(
                            "album_extra_key_extra_data");
                    returnSelectedMedia(mediaList, true);
                    // This finish goes through cancelResult, which returns early because
                    // returnSelectedMedia already set resultSent.
                    finish();
                }
                break;
            case 262:
                if (resultCode == Activity.RESULT_OK) {
                    // The child's data Intent is passed on unchanged with result code 2008 before
                    // closing, and finish's cancelResult leaves that result alone only if
                    // resultSent was already set.
                    setResult(2008, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * cancelResult runs again here for a destroy that did not go through finish. Then the manager
     * singleton and the popup are released.
     */
    public void onDestroy() {
        cancelResult();
        MediaSelectManager.getInstance().release();
        this.bucketPopup.release();
        super.onDestroy();
    }

    /**
     * Example: after captureImage sets ENABLED, each resume applies the animation. After a capture
     * result sets PENDING, the next resume applies it and resets to DISABLED, so later resumes
     * skip it.
     */
    public void onResume() {
        super.onResume();
        if (EmOverridePendingTransitionState.DISABLED != transitionState) {
            if (EmOverridePendingTransitionState.PENDING == transitionState) {
                transitionState = EmOverridePendingTransitionState.DISABLED;
            }
            overridePendingTransition(2130772063, 2130772012);
        }
    }

    /**
     * Send (32) returns with an empty selected map. Otherwise checkMediaSizeAndSend decides
     * whether and how to send, and the report for mType 2 runs even when that check stops the
     * send.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {

            case 1:// 后退
                doBackClicked();
                break;

            case 32://发送
                if (selectionManager.getSelectedMap().size() == 0) {
                    return;
                }
                checkMediaSizeAndSend();
                if (mType == 2) {
                    SS.report(78502610, "attendance_checkin_galleryadd", 1);
                }
                break;

        }
    }
}
