/*
 * Runs a full-screen camera screen that takes a photo or records a video, lets the user review it,
 * and then either returns the file path or sends the media. The user can mark a reviewed photo or
 * trim a reviewed video before it goes out. cameraState holds the current mode. updateView lays
 * out the views for each mode, and onClick sends the left, shutter and right buttons to different
 * actions depending on that mode. A photo flows from the preview's picture callback through
 * decode, rotate, crop and watermark, and is then saved to a file. A video flows from recording
 * into a looping MediaPlayer, which a progress timer keeps inside rangeStart..rangeEnd; from there
 * it may be clipped and compressed before network and size checks and MediaSelectManager.send.
 * onCreate reads the launch options, then runs initData and initUI, and creates the camera preview
 * only once camera permission is granted.
 */
package com.tencent.wework.msg.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.tencent.mm.plugin.mmsight.MMSightUtil;
import com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar;
import com.tencent.mm.ui.UIUtils;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.MaskedImageView;
import moai.ocr.view.camera.BasicCameraPreview;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.views.CustomCameraButton;
import com.tencent.wework.msg.views.CustomCameraFoucsView;
import com.tencent.wework.msg.views.seekbar.EditVideoSeekBarView;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import moai.ocr.view.camera.BasicCameraPreview.FocusCallback;

import unnamed.ActivityConfig;
import unnamed.ActivityTracker;
import unnamed.ActivityTracker.PermissionCallback;
import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.ColorUtil;
import unnamed.ConfigFactory;
import unnamed.ConversationManager;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.FileTypeUtils;
import unnamed.Logger;
import unnamed.MediaFileUtil;
import unnamed.ImageMediaData;
import unnamed.MediaKeyUtil;
import unnamed.MediaSelectManager;
import unnamed.MediaSelectManager.MediaSelectCallback;
import unnamed.OrientationDetector;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.VideoCompressor;
import unnamed.VideoEditModule;
import unnamed.VideoEditService;
import unnamed.VideoSdk;
import unnamed.WatermarkController;
import unnamed.WindowUtil;

/**
 * Besides being the click listener, the activity receives the trim bar's drag callbacks
 * (onRecyclerChanged, onDown, onUp, onMove) and device orientation changes from
 * OrientationDetector.
 */
@ActivityConfig(1)
public class CustomCameraActivity extends SuperActivity implements View.OnClickListener, ISegmentSeekBar.OnSeekBarChangedListener, OrientationDetector.OrientationListener {
    private static final String TAG = "CustomCameraActivity";
    /**
     * markImage passes this request code to startActivityForResult, and onActivityResult checks
     * for it to pick up the marked image.
     */
    private static final int REQUEST_CODE_FOR_PAINT_SELECT_IMAGE = 0x101;

    /**
     * Length of one clip-timer tick in milliseconds. The recording clock multiplies the tick count
     * by it: 3 ticks give 1500 ms, which is shown as 1 second.
     */
    private static final int TIME_INTERVAL_FOR_CLIPPING = 500;
    /**
     * The clip timer uses this as both its first delay and its period. The progress timer does not
     * use it; its period is a separate literal of 500.
     */
    private static final int TIME_INTERVAL_FOR_PROGRESS_DISPLAY = 500;
    /**
     * Margin in milliseconds for looping playback. With rangeEnd 4000, a position of 3600 already
     * counts as past the end, because 3600 + 500 > 4000, so the player jumps back to rangeStart
     * early instead of overshooting.
     */
    private static final int SEEK_TOLERANCE = 500;

    /**
     * These UI states are stored in cameraState. updateView, onClick, onPause and resumePreview
     * all branch on them.
     */
    private static final int CAMERA_PHOTO = 1;
    private static final int CAMERA_VIDEO = 2;
    private static final int CAMERA_RECORDING = 3;
    private static final int CAMERA_EDIT_PHOTO = 4;
    private static final int CAMERA_EDIT_VIDEO = 5;
    private static final int CAMERA_PLAY_VIDEO = 6;

    // states passed to onPressStateChanged by the trim panel
    private static final int RECORDING_PRESS = 1;
    /**
     * RECORDING_RELEASE throws away any range dragged since the last commit, while RECORDING_END
     * commits the current range and marks the video for cutting (see setPlayRange).
     */
    private static final int RECORDING_RELEASE = 2;
    private static final int RECORDING_END = 3;

    /**
     * Camera orientation value at which the picture callback subtracts the device orientation
     * instead of adding it when working out the rotation angle.
     */
    private static final int REVERSE_PORTRAIT = 270;

    /**
     * Shows a toast and nothing more. The UI state is left unchanged, so the user stays on
     * whatever screen was showing.
     */
    private BasicCameraPreview.FailCallback cameraFailCallback = new BasicCameraPreview.FailCallback() {
        @Override
        public void onFail() {
            Logger.v(TAG, "cameraFailCallback onFail");
            ToastUtil.showById(2131832999, Toast.LENGTH_SHORT);
        }
    };

    /**
     * Resizes the portrait video view so that the preview size reported by the camera covers the
     * screen. The size's x is treated as the long side and compared with screen height/width. On a
     * 1080x2340 screen with a 1920x1080 point, 1.78 is not greater than 2.17, so the width becomes
     * round(1080*2340/1920) = 1316 and the height stays 2340.
     */
    private BasicCameraPreview.CameraInitCallback cameraInitCallback = new BasicCameraPreview.CameraInitCallback() {
        @Override
        public void onCameraInit(Camera.Size size, Point point) {
            if (point != null) {
                int width;
                int height;
                // If the camera frame is relatively longer than the screen, the width is fixed to
                // the screen and the height overflows. Otherwise the height is fixed and the width
                // overflows.
                if ((float) point.x / point.y > (float) ResourceUtil.getScreenHeight() / ResourceUtil.getScreenWidth()) {
                    width = ResourceUtil.getScreenWidth();
                    height = Math.round(point.x * ((float) ResourceUtil.getScreenWidth() / point.y));
                } else {
                    width = Math.round(point.y * ((float) ResourceUtil.getScreenHeight() / point.x));
                    height = ResourceUtil.getScreenHeight();
                }
                ((FrameLayout.LayoutParams) views.portraitVideoView.getLayoutParams()).width = width;
                ((FrameLayout.LayoutParams) views.portraitVideoView.getLayoutParams()).height = height;
            }
        }
    };

    /**
     * Current flash mode string. setFlashMode only writes the values "auto", "on", "off" and
     * "torch"; it sets both the button icon and the preview's light.
     */
    protected String flashMode = "auto";
    /**
     * Holds every view reference. initUI fills most of it, and initCameraPreview adds roiPreview.
     */
    protected CameraViews views = new CameraViews();
    protected MediaPlayer mMediaPlayer;
    /**
     * Current UI state. updateView sets it, and so do onPressStateChanged and the autoConfirm
     * branch of the picture callback, directly.
     */
    protected int cameraState = CAMERA_PHOTO;
    /**
     * Launch options. onCreate replaces a missing extra with a default instance, so it is non-null
     * after that.
     */
    protected CustomCameraActivity_Param param;
    /**
     * Device orientation captured in startRecord. It decides whether playback, the trim animation
     * and the black background use the portrait or the landscape video view.
     */
    protected int orientationWhenRecording = 0;
    /**
     * Trim selection as fractions of the clip duration, from 0 to 1. syncCorpInfo turns these into
     * millisecond bounds.
     */
    protected float rangeStartRatio = 0.0f;
    protected float rangeEndRatio = 1.0f;
    private Bitmap pictureBitmap;
    private Bitmap firstFrame;
    /**
     * The capture being built up: image or video path, size, duration and type. clearData swaps in
     * a new instance when the user goes back to the camera.
     */
    ImageMediaData mediaInfo;
    /**
     * Number of clip-timer ticks since recording started. Multiplied by 500 ms, it gives the
     * elapsed recording time shown on screen.
     */
    int clipCount = 0;
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    private Timer clipTimer;
    private TimerTask clipTimerTask;
    /**
     * True while the trim panel is open. videoTouchListener ignores taps while it is set.
     */
    private boolean editing = false;
    /**
     * Set once a trim is committed with RECORDING_END. confirmVideo then clips the file before
     * sending it, instead of sending the whole recording.
     */
    private boolean cutting = false;
    /**
     * rangeStart and rangeEnd are the playback window in milliseconds that the progress timer
     * loops within. selectedStart and selectedEnd keep the last committed window, which is used
     * for cutting.
     */
    private long rangeStart;
    private long rangeEnd;
    private long selectedStart;
    private long selectedEnd;
    /**
     * True until the player prepares, and set back to true by stopVideo. In that state
     * togglePlayback rebuilds playback instead of resuming it.
     */
    private boolean videoNotPlayed = true;
    /**
     * Watermark controller. It is attached to the preview container, told the orientation and
     * capture time, and draws onto the final photo when watermarkType is non-zero.
     */
    private final WatermarkController orientationHelper = new WatermarkController();
    /**
     * Maximum clip length in milliseconds, copied from param in initData. clipVideoDuration
     * multiplies it by 1000 to compare against microseconds.
     */
    long maxDuration = -1;
    /**
     * Copied from param.trimEnabled. It decides whether the right button offers trimming in the
     * video review state.
     */
    private boolean showSwitchButton = false;
    /**
     * True only when camera permission is held. It gates recording, and whether onPause stops the
     * preview.
     */
    private boolean cameraReady = false;
    private OrientationDetector orientationListener;
    /**
     * Width that computePreviewSize gave the preview. The touch listener uses it to shift tap x by
     * half of the preview's overflow past the screen.
     */
    private int previewWidth = 0;
    /**
     * False when the preview was fitted to the screen width, true when it was fitted to the
     * height. cropBitmap picks its margin formulas from this.
     */
    private boolean portraitLayout = true;

    /**
     * Latest device orientation in degrees from OrientationDetector. It drives the button
     * rotation, the picture rotation angle and the crop axes.
     */
    private int mOrientation = 0;
    /**
     * Flag passed to MediaSelectManager.send. Nothing shown here changes it from 0.
     */
    private int sendFlag = 0;
    private AnimatorSet focusAnimator;
    private boolean firstLaunch = true;
    /**
     * Message for the offline alert, loaded from resources the first time it is needed and then
     * reused.
     */
    private String networkErrorMsg = null;
    /**
     * Set when a tap-to-focus finishes, so the next takePicture skips its own autofocus. clearData
     * resets it.
     */
    private boolean focusPending = false;

    /**
     * Puts param under the "param" key, which is the key onCreate reads it back from.
     */
    public static Intent createIntent(Context context, CustomCameraActivity_Param param) {
        Intent intent = new Intent(context, CustomCameraActivity.class);
        intent.putExtra("param", param);
        return intent;
    }

    /**
     * Creates the camera preview and inserts it at index 0 of its container, so every other child
     * stays drawn above it. It needs flashButton from initUI (setFlashMode changes its icon) and
     * maxDuration from initData.
     */
    protected void initCameraPreview() {
        views.roiPreview = new BasicCameraPreview(this, cameraFailCallback, true);
        views.roiPreview.setInitFaceCamera(param.useFrontCamera);
        views.roiPreview.setCameraInitCallback(cameraInitCallback);
        FrameLayout.LayoutParams cameraLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

        cameraLayoutParams.gravity = Gravity.CENTER;
        // A saved size of 0x0 means none has been stored yet. In that case the layout stays
        // WRAP_CONTENT wide and MATCH_PARENT tall.
        Point oldSize = BasicCameraPreview.getPreviewSizefromSp();
        if (oldSize.x != 0 && oldSize.y != 0) {
            Point computeSize = computePreviewSize(oldSize.x, oldSize.y);
            cameraLayoutParams.width = computeSize.x;
            cameraLayoutParams.height = computeSize.y;
        }

        ViewGroup previewContainer = findViewById(2131299888);
        previewContainer.addView(views.roiPreview, 0, cameraLayoutParams);
        // Pushes the current flash mode to the new preview and refreshes the flash icon to match.
        setFlashMode(flashMode);

        views.roiPreview.setOnTouchListener(roiTouchListener);
        // maxDuration is cast to int for the preview. It is still -1 if initData has not yet run.
        views.roiPreview.setMaxDuration((int) maxDuration);

        views.roiPreview.setBackgroundDrawable(null);
        views.roiPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same fit rule as cameraInitCallback, and also records previewWidth and
     * portraitLayout for later use by cropBitmap and tap focus. Example on a 1080x2340 screen:
     * saved 1920x1080 gives 1316x2340 with portraitLayout true; saved 2400x1080 (2.22 > 2.17)
     * gives 1080x2400 with portraitLayout false.
     */
    private Point computePreviewSize(int width, int height) {
        float w = width;
        float h = height;
        if (w / h > (float) ResourceUtil.getScreenHeight() / ResourceUtil.getScreenWidth()) {
            int screenWidth = ResourceUtil.getScreenWidth();
            int previewHeight = Math.round(w * (ResourceUtil.getScreenWidth() / h));
            Logger.v(TAG, "BasicCameraPreview changeSize ", screenWidth, previewHeight, ResourceUtil.getScreenWidth(),
                    ResourceUtil.getScreenHeight(), width, height);
            previewWidth = screenWidth;
            portraitLayout = false;
            return new Point(screenWidth, previewHeight);
        }
        int scaledWidth = Math.round(h * (ResourceUtil.getScreenHeight() / w));
        int screenHeight = ResourceUtil.getScreenHeight();
        Logger.v(TAG, "BasicCameraPreview changeSize ", scaledWidth, screenHeight, ResourceUtil.getScreenWidth(),
                ResourceUtil.getScreenHeight(), width, height);
        previewWidth = scaledWidth;
        portraitLayout = true;
        return new Point(scaledWidth, screenHeight);
    }

    /**
     * On RECORDING_END the live range is copied into the selected pair and cutting is turned on.
     * For any other state the live range is restored from the selected pair, so an uncommitted
     * drag is undone.
     */
    protected void setPlayRange(int targetState) {
        boolean isChanged = targetState == RECORDING_END;
        if (isChanged) {
            cutting = true;
            selectedStart = rangeStart;
            selectedEnd = rangeEnd;
        } else {
            rangeStart = selectedStart;
            rangeEnd = selectedEnd;
        }

        Logger.d(TAG, "setPlayRange", rangeStart, rangeEnd);
    }

    /**
     * Only exactly 90 or -90 counts as landscape. Values of 0, 180 and 270 are all treated as
     * portrait.
     */
    protected boolean isPortrait(int orientation) {
        return !(orientation == 90 || orientation == -90);
    }

    /**
     * Height of a view that spans the screen width at the screen's inverted aspect ratio. For
     * 1080x2340 that is 1080*1080/2340 = 498 after integer division.
     */
    protected int computePreviewHeight() {
        return ResourceUtil.getScreenWidth() * ResourceUtil.getScreenWidth() / ResourceUtil.getScreenHeight();
    }

    protected void hidePreview() {
        views.roiPreview.setVisibility(View.INVISIBLE);
    }

    /**
     * The clip timer and recorder are stopped before the video path is read, so the file is
     * finished. The state moves to edit-video before playback begins, so the correct video view is
     * already visible. Landscape recordings get a black preview background behind the letterboxed
     * video.
     */
    protected void finishRecordingVideo() {
        if (!isPortrait(orientationWhenRecording)) {
            views.roiPreview.setBackgroundColor(Color.BLACK);
        }
        stopClipTimer();
        stopRecord();
        resetSeekBar();
        updateView(CAMERA_EDIT_VIDEO);

        mediaInfo.mVideoPath = views.roiPreview.getVideoPath();
        playVideo(views.roiPreview.getVideoFirstFrame());
    }

    /**
     * The album copy runs first because saveMediaToAlbum may point mVideoPath at the copied file.
     * buildVideoInfo then measures the size of whichever path is current.
     */
    protected void finishVideo() {
        saveMediaToAlbum();
        buildVideoInfo();
        if (param.returnPathOnly) {
            finishWithResult("extra_video_url", mediaInfo.mVideoPath);
        } else {
            sendVideo();
        }
    }

    /**
     * Times are converted from milliseconds to microseconds for the clipper. For example,
     * selection 2000..14000 ms with a maximum of 10000 gives a start of 2,000,000 µs and a length
     * of 10,000,000 µs (clamped from 12,000,000), which is then trimmed to the file's length.
     * needNotify is true only when the selection reaches the video's end and fits within the
     * maximum.
     */
    protected void cutAndSendVideo() {
        views.progressDialog = DialogUtil.createProgressDialog(this);
        views.progressDialog.setCancelable(false);
        views.progressDialog.show();
        long startTime = selectedStart * 1000;
        long duration = clipVideoDuration(startTime, clampDuration(selectedEnd - selectedStart, maxDuration) * 1000);
        boolean needNotify = selectedEnd == mediaInfo.mDuration && selectedEnd - selectedStart <= maxDuration;
        Logger.d(TAG, "videoCut", selectedStart, selectedEnd, maxDuration, selectedEnd - selectedStart, mediaInfo.mDuration, rangeStart, rangeEnd, needNotify);
        // The clip runs off the UI thread. The progress dialog cannot be cancelled and is
        // dismissed by the clip callback.
        ThreadUtil.runInBackground(() -> {
            cutVideo(startTime, duration, needNotify);
        });
    }

    /**
     * Static entry that forwards to the activity's cutVideo.
     */
    static void showCaptureResult(CustomCameraActivity activity, long startTime, long duration, boolean needNotify) {
        activity.cutVideo(startTime, duration, needNotify);
    }

    /**
     * Static entry that forwards to the activity's dismissProgress.
     */
    static void hideProgress(CustomCameraActivity activity) {
        activity.dismissProgress();
    }

    /**
     * The clipper's completion callback is moved to the UI thread. An empty output path keeps the
     * current mVideoPath, so finishVideo goes ahead with the uncut file.
     */
    private void cutVideo(long startTime, long duration, boolean needNotify) {
        VideoEditService.INSTANCE.getClipper().clip(mediaInfo.mVideoPath, startTime, duration, new VideoEditService.ClipCallback() {
            @Override
            public void onClipFinished(String outputPath) {
                ThreadUtil.runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (views.progressDialog != null) {
                            views.progressDialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(outputPath)) {
                            mediaInfo.mVideoPath = outputPath;
                        }
                        finishVideo();
                    }
                });
            }
        }, needNotify);
    }

    /**
     * The trim bar fades out over 100 ms and is then hidden. Its alpha is set back to 1 so that
     * the next showTrimPanel shows it fully opaque. RECORDING_RELEASE puts the range back to the
     * last committed selection.
     */
    protected void onCancelEdit() {
        views.editSeekBar.reset();
        views.editSeekBar.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                views.editSeekBar.setVisibility(View.GONE);
                views.editSeekBar.setAlpha(1);
            }
        });
        onPressStateChanged(RECORDING_RELEASE);
    }

    /**
     * Recomputes the live range from the last drag ratios so that the commit under RECORDING_END
     * uses the up-to-date bounds.
     */
    protected void onFinishEdit() {
        syncCorpInfo(rangeStartRatio, rangeEndRatio);

        views.editSeekBar.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                views.editSeekBar.setVisibility(View.GONE);
                views.editSeekBar.setAlpha(1);
            }
        });
        onPressStateChanged(RECORDING_END);
    }

    /**
     * Releases the player completely. The next playVideo creates a new MediaPlayer, and
     * videoNotPlayed makes togglePlayback take that path.
     */
    protected void stopVideo() {
        Logger.v(TAG, "stopVideo");
        videoNotPlayed = true;
        stopProgressTimer();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * syncClipInfo loads the trim bar and recalculates the ratios and range before the panel is
     * shown. The video view is then animated up to make room above it.
     */
    protected void showTrimPanel() {
        syncClipInfo();
        animatePreviewPosition();
        hideVideoControls();
        views.bottomBar.setVisibility(View.INVISIBLE);
        views.editSeekBar.setVisibility(View.VISIBLE);
        editing = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same enter/exit animation resources that onCreate uses.
        overridePendingTransition(2130772011, 2130772012);
    }

    /**
     * Reads the path that finishWithResult stores under "extra_photo_url". Returns null when there
     * is no result intent.
     */
    public static String getPhotoUrl(Intent data) {
        if (data == null) {
            return null;
        }

        String photoUrl = data.getStringExtra("extra_photo_url");
        return photoUrl;
    }

    /**
     * Marks the send as finished in MediaSelectManager before closing, just as finishWithMedia
     * does.
     */
    private void finishWithResult(String key, String value) {
        Intent data = new Intent();
        data.putExtra(key, value);

        setResult(RESULT_OK, data);
        MediaSelectManager.getInstance().setSendFinished(true);
        finish();
    }

    /**
     * Returns the send results under "album_extra_key_extra_data" in the intent given to it.
     * onActivityResult passes the paint pad's own result intent through this way.
     */
    private void finishWithMedia(List<MediaSendData> medias, Intent data) {
        data.putExtra("album_extra_key_extra_data", (Serializable) medias);
        setResult(RESULT_OK, data);
        if (medias != null && medias.size() > 0) {
            Logger.v(TAG, "finishActivityAndSendMedia: ", medias.get(0).toString());
        }

        MediaSelectManager.getInstance().setSendFinished(true);
        finish();
    }

    /**
     * Shows the permission hint and hides the launch tips. The empty click listener makes the hint
     * take taps without doing anything.
     */
    private void showCameraPermissionHint() {
        views.tipText.setVisibility(View.VISIBLE);
        views.tipText.setText(2131824655);
        views.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        hideTextViews();
    }

    private void resetCameraView() {
        resetPreviewState();
    }

    /**
     * Clears the permission hint and shows the launch tips from param again. onResume calls it
     * once permission is present.
     */
    private void resetPreviewState() {
        if (views.roiPreview != null) {
            views.roiPreview.setVisibility(View.VISIBLE);
        }

        views.tipText.setText("");
        views.tipText.setVisibility(View.GONE);
        updateTextViews();

    }

    /**
     * Drops both bitmaps, the focus flag and the trim bar's resources, so that nothing from the
     * discarded capture carries over into the next one.
     */
    private void clearData() {
        pictureBitmap = null;
        firstFrame = null;
        focusPending = false;
        // A fresh ImageMediaData keeps the path, size and duration of the discarded capture out of the
        // next one.
        mediaInfo = new ImageMediaData();
        views.editSeekBar.release();
    }

    /**
     * Returns the clip length in microseconds, limited by the shortest track and by maxDuration.
     * Example: shortest track 9,500,000, start 2,000,000, requested 10,000,000. The sum 12,000,000
     * overshoots, so the result is 7,500,000, which is then clamped to maxDuration*1000. With no
     * tracks, videoDuration stays Long.MAX_VALUE and the requested length is kept.
     */
    private Long clipVideoDuration(long startTime, long duration) {
        long result = duration;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(mediaInfo.mVideoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Taking the shortest track keeps the clip from running past the end of either the audio
        // or the video.
        long videoDuration = Long.MAX_VALUE;
        for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
            if (mediaFormat.getLong(MediaFormat.KEY_DURATION) < videoDuration) {
                videoDuration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
            }
        }

        Logger.d(TAG, "checkAndSetClipDuration", videoDuration, mediaInfo.mVideoPath, startTime, duration);
        if (startTime + duration > videoDuration) {
            result = videoDuration - startTime;
        }

        mediaExtractor.release();

        Logger.d(TAG, "checkAndSetClipDuration", result, maxDuration * 1000);
        return clampDuration(result, maxDuration * 1000);
    }

    /**
     * Returns the smaller of the two values. Callers use it both to cap a length at the maximum
     * and to cap the maximum at the clip's length.
     */
    private long clampDuration(long duration, long maxDuration){
        return duration > maxDuration ? maxDuration : duration;
    }

    /**
     * Builds playback on a new thread because prepare() blocks. An existing player is reset and
     * reused. Looping is on, and the progress timer limits playback to the trim window. Any
     * exception is only logged, leaving the player unprepared and videoNotPlayed still true.
     */
    private void playVideo(Bitmap bitmap) {
        Logger.v(TAG, "playVideo");

        firstFrame = bitmap;
        ThreadUtil.runOnNewThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                    } else {
                        mMediaPlayer.reset();
                    }
                    // The source is whatever mVideoPath holds at the moment this runs: the
                    // recorder's output, or the album copy after onPause saved it.
                    mMediaPlayer.setDataSource(mediaInfo.mVideoPath);

                    mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Size changes are sent to the UI thread, where updateVideoViewSize only logs
                    // them.
                    mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                            ThreadUtil.runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    updateVideoViewSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                                }
                            });
                        }
                    });
                    // On prepare, the surface is chosen by recording orientation and the duration
                    // is stored. The seek bar and total time are set up, playback starts, and both
                    // range pairs are reset to cover the whole clip.
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        public void onPrepared(MediaPlayer mp) {
                            if (isPortrait(orientationWhenRecording)) {
                                mMediaPlayer.setDisplay(views.portraitVideoView.getHolder());
                            } else {
                                mMediaPlayer.setDisplay(views.landscapeVideoView.getHolder());
                            }

                            mediaInfo.mDuration = mp.getDuration();
                            views.progressSeekBar.setMax((int) mediaInfo.mDuration);
                            views.totalTimeText.setText(DateFormatter.formatDuration(Math.round(mediaInfo.mDuration / 1000f)));
                            mMediaPlayer.start();

                            videoNotPlayed = false;

                            // The initial window covers the whole video. For a 12,345 ms clip,
                            // both the live and selected ranges become 0..12345, so an earlier
                            // trim is discarded.
                            selectedStart = 0;
                            selectedEnd = mediaInfo.mDuration;
                            rangeStart = selectedStart;
                            rangeEnd = selectedEnd;

                            Logger.d(TAG, "onPrepared", rangeStart, rangeEnd);
                            // Starting the timer and hiding the camera preview touch views, so
                            // this part is posted to the UI thread.
                            ThreadUtil.runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    startProgressTimer();
                                    hidePreview();
                                }
                            });
                        }
                    });

                    // Several paths pause before seeking (the seek bar, the range loop,
                    // syncCorpInfo). Playback resumes as soon as the seek lands.
                    mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            Logger.d(TAG, "onSeekComplete");
                            mMediaPlayer.start();
                        }
                    });

                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Logger.d(TAG, "onCompletion", rangeStart);
                        }
                    });

                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.prepare();

                } catch (Exception e) {
                    Logger.e(TAG, "playVideo", e);
                }
            }

        }, "CustomCamera.play");
    }

    /**
     * Resets the playback position display to the start.
     */
    private void resetSeekBar() {
        views.progressSeekBar.setProgress(0);
        views.currentTimeText.setText("00:00");
    }

    /**
     * Resets the tick counter and the on-screen recording clock together, so a new recording
     * starts from 00:00.
     */
    private void resetRecordTime() {
        clipCount = 0;
        views.processingText.setText("00:00");
    }

    public boolean isFullScreen() {
        return true;
    }

    /**
     * Removes the areas that were under the top and bottom bars, converting the bar dimensions
     * from screen pixels to bitmap pixels. When a saved preview size exists, it also removes half
     * of the overflow on each side. For landscape device orientation the margins move to left and
     * right, because the image is rotated relative to the screen.
     */
    private Bitmap cropBitmap(Bitmap ori) {
        Bitmap result;
        if (isPortrait(mOrientation)) {
            int hMagin = 0;
            int topMagin;
            int bottomMagin;
            if (portraitLayout) {
                // Scale from screen to bitmap. For a 4680 px tall bitmap on a 2340 px screen,
                // ratioH is 2, so a 100 px bar dimension becomes a 200 px margin.
                float ratioH = ori.getHeight() / (float) ResourceUtil.getScreenHeight();
                topMagin = Math.round(ResourceUtil.getDimension(2131166002) * ratioH);
                bottomMagin = Math.round(ResourceUtil.getDimension(2131166001) * ratioH);

                if (hasSavedPreviewSize()) {
                    // Horizontal overflow, halved. A 2632 px wide bitmap at ratioH 2 is 1316
                    // screen px; 1316 - 1080 = 236 screen px overflow, giving a margin of 236*2/2
                    // = 236 bitmap px per side.
                    hMagin = Math.abs(Math.round((ori.getWidth() / ratioH - ResourceUtil.getScreenWidth()) * ratioH / 2));
                }

            } else {
                // The preview was fitted to the screen width, so the scale comes from width and
                // the overflow is vertical. That overflow is added on top of the bar margins.
                float ratio = ori.getWidth() / (float) ResourceUtil.getScreenWidth();
                int baseMagin = 0;

                if (hasSavedPreviewSize()) {
                    baseMagin = Math.abs(Math.round((ori.getHeight() / ratio - ResourceUtil.getScreenHeight()) * ratio / 2));
                }

                topMagin = Math.round(ResourceUtil.getDimension(2131166002) * ratio) + baseMagin;
                bottomMagin = Math.round(ResourceUtil.getDimension(2131166001) * ratio) + baseMagin;
            }
            result = BitmapUtil.createBitmap(ori, hMagin, topMagin, ori.getWidth() - hMagin * 2, ori.getHeight() - topMagin - bottomMagin);
            // If BitmapUtil.createBitmap returns the source itself, recycling it would also
            // recycle the result. The source is therefore recycled only when a distinct bitmap
            // came back.
            if (result != ori) {
                ori.recycle();
            }
        } else {
            // Landscape capture: the bars lie along the bitmap's width, so the bar margins become
            // left and right, and any overflow is trimmed from top and bottom.
            int vMagin = 0;
            int leftMagin;
            int rightMagin;
            if (portraitLayout) {
                float ratioH = ori.getWidth() / (float) ResourceUtil.getScreenHeight();

                leftMagin = Math.round(ResourceUtil.getDimension(2131166002) * ratioH);
                rightMagin = Math.round(ResourceUtil.getDimension(2131166001) * ratioH);

                if (hasSavedPreviewSize()) {
                    vMagin = Math.abs(Math.round((ori.getHeight() / ratioH - ResourceUtil.getScreenWidth()) * ratioH / 2));
                }

            } else {
                float ratio = ori.getWidth() / (float) ResourceUtil.getScreenHeight();
                int baseMagin = 0;
                if (hasSavedPreviewSize()) {
                    baseMagin = Math.abs(Math.round((ori.getWidth() / ratio - ResourceUtil.getScreenHeight()) * ratio / 2));
                }

                leftMagin = Math.round(ResourceUtil.getDimension(2131166002) * ratio) + baseMagin;
                rightMagin = Math.round(ResourceUtil.getDimension(2131166001) * ratio) + baseMagin;
            }
            result = BitmapUtil.createBitmap(ori, leftMagin, vMagin, ori.getWidth() - leftMagin - rightMagin, ori.getHeight() - vMagin * 2);
            if (result != ori) {
                ori.recycle();
            }
        }

        return result;
    }

    /**
     * Returns to the photo camera and discards the captured bitmap and media info.
     */
    private void backFromPhoto() {
        updateView(CAMERA_PHOTO);
        clearData();
    }

    /**
     * Restarts the camera preview for video and stops the player before clearData swaps mediaInfo,
     * so no player is left reading the discarded file.
     */
    private void backFromVideo() {
        updateView(CAMERA_VIDEO);

        views.roiPreview.setVisibility(View.VISIBLE);
        if (cameraReady) {
            views.roiPreview.setBackgroundDrawable(null);
        }
        stopVideo();

        clearData();
    }

    /**
     * The right button stays disabled until the new camera delivers its first frame; a one-shot
     * preview callback then removes itself and re-enables the button, which stops repeated flips
     * before the camera is up. With rememberCamera, the new facing is stored under
     * "preFrontCamera" plus cameraKey, which onCreate reads back.
     */
    private void flipCamera() {
        Logger.v(TAG, "flipCamera", cameraState);
        if (views.roiPreview == null) {
            Logger.e(TAG, "roiPreview is null");
            return;
        }

        views.rightButton.setEnabled(false);
        views.roiPreview.setStartWithPreviewCallback(true);

        views.roiPreview.setPreviewCallbackWrapper(new BasicCameraPreview.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int orientation, int format) {
                views.roiPreview.setStartWithPreviewCallback(false);
                views.roiPreview.setPreviewCallbackWrapper((BasicCameraPreview.PreviewCallback) null);
                views.rightButton.setEnabled(true);
            }

            @Override
            public void onPreviewStart() {

            }

            @Override
            public void onPreviewStop() {

            }
        });
        views.roiPreview.switchCamera();
        if (param.rememberCamera) {
            boolean isFrontCamera = views.roiPreview.isFrontCamera();
            ConfigFactory.getInstance().getPreferences().setBoolean("preFrontCamera" + param.cameraKey, isFrontCamera);
        }

    }

    /**
     * The album copy runs first so the size and the returned or sent path refer to the saved file.
     * returnPathOnly returns just the path; otherwise the photo goes through the network and size
     * checks.
     */
    private void confirmPhoto() {
        Logger.v(TAG, "clickConfirm button");

        saveMediaToAlbum();
        buildPhotoInfo();
        if (param.returnPathOnly) {
            finishWithResult("extra_photo_url", mediaInfo.mImagePath);
        } else {
            sendPhoto();
        }
    }

    /**
     * Playback stops and the play icon is reset before sending. A committed trim sends through the
     * clipper; otherwise the recording goes out as it is.
     */
    private void confirmVideo() {
        Logger.v(TAG, "clickConfirm button");
        stopVideo();
        views.playButton.setBackgroundResource(2131234540);
        if (cutting) {
            cutAndSendVideo();
        } else {
            finishVideo();
        }
    }

    /**
     * Every state first returns to a common baseline (most overlays hidden, toolbar hidden,
     * watermark hidden) and then shows its own controls. cameraState is updated even when the
     * preview is missing, but the views are not.
     */
    protected void updateView(int operation) {
        Logger.v(TAG, "updateView" + cameraState);
        cameraState = operation;
        if (views.roiPreview == null) {
            Logger.e(TAG, "roiPreview is null");
            return;
        }
        views.shutterButton.setEnabled(true);
        views.shutterButton.setCameraState(cameraState);
        views.playButton.setVisibility(View.INVISIBLE);
        views.seekLayout.setVisibility(View.INVISIBLE);
        views.roiPreview.setVisibility(View.VISIBLE);
        views.focusView.setVisibility(View.INVISIBLE);
        views.maskView.setVisibility(View.INVISIBLE);
        views.portraitVideoView.setVisibility(View.INVISIBLE);
        views.landscapeVideoView.setVisibility(View.INVISIBLE);
        views.photoView.setVisibility(View.INVISIBLE);
        views.processingLayout.setVisibility(View.INVISIBLE);
        // Each state change re-applies full screen, so the system bars stay hidden.
        showToolBar(false);
        orientationHelper.hide();

        switch (cameraState) {
            case CAMERA_PHOTO: {
                views.maskView.setVisibility(View.VISIBLE);
                views.maskView.setAlpha(0);
                views.flashButton.setVisibility(View.VISIBLE);
                views.cancelButton.setVisibility(View.VISIBLE);

                // 显示提示
                if (param.showTips) {
                    if (param.tipImageRes > 0) {
                        views.tipImage.setVisibility(View.VISIBLE);
                    }
                    if (!StringUtil.isEmpty(param.tipTopText)) {
                        views.tipTextTop.setVisibility(View.VISIBLE);
                    }

                    if (!StringUtil.isEmpty(param.tipBottomText)) {
                        views.tipTextBottom.setVisibility(View.VISIBLE);
                    }
                }

                views.topBar.setBackgroundColor(ResourceUtil.getColor(2131100760));
                views.bottomBar.setBackgroundColor(ResourceUtil.getColor(2131100760));

                if (param.allowVideo) {
                    views.leftButton.setVisibility(View.VISIBLE);
                    views.leftButton.setBackgroundResource(2131231994);
                } else {
                    views.leftButton.setVisibility(View.INVISIBLE);
                }

                views.rightButton.setVisibility(View.VISIBLE);
                views.rightButton.setBackgroundResource(2131231993);

                if (!views.roiPreview.isPreviewing()) {
                    views.roiPreview.startPreview();
                }

                // The watermark time is cleared here. takePicture sets it to the estimated server
                // time right before capturing.
                orientationHelper.setTime(0);
                orientationHelper.setup(param.watermarkType, true);
            }
            break;
            case CAMERA_VIDEO: {
                views.flashButton.setVisibility(View.VISIBLE);
                views.cancelButton.setVisibility(View.VISIBLE);
                views.topBar.setBackgroundColor(ResourceUtil.getColor(2131101677));
                views.bottomBar.setBackgroundColor(ColorUtil.applyAlpha(ResourceUtil.getColor(2131100760), 0.3f));

                if (param.allowPhoto) {

                    views.leftButton.setVisibility(View.VISIBLE);
                    views.leftButton.setBackgroundResource(2131231988);
                } else {
                    views.leftButton.setVisibility(View.INVISIBLE);
                }

                views.rightButton.setVisibility(View.VISIBLE);
                views.rightButton.setBackgroundResource(2131231993);

                if (!views.roiPreview.isPreviewing()) {
                    views.roiPreview.startPreview();
                }
            }
            break;
            case CAMERA_RECORDING: {
                views.flashButton.setVisibility(View.VISIBLE);
                views.cancelButton.setVisibility(View.GONE);
                views.topBar.setBackgroundColor(ResourceUtil.getColor(2131101677));
                views.bottomBar.setBackgroundColor(ColorUtil.applyAlpha(ResourceUtil.getColor(2131100760), 0.3f));

                views.leftButton.setVisibility(View.GONE);
                views.rightButton.setVisibility(View.GONE);
                views.processingLayout.setVisibility(View.VISIBLE);
            }
            break;
            case CAMERA_EDIT_PHOTO: {
                views.photoView.setImageBitmap(pictureBitmap);

                views.photoView.setVisibility(View.VISIBLE);

                views.cancelButton.setVisibility(View.GONE);
                views.flashButton.setVisibility(View.GONE);
                views.topBar.setBackgroundColor(ResourceUtil.getColor(2131100760));
                views.bottomBar.setBackgroundColor(ResourceUtil.getColor(2131100760));

                views.leftButton.setBackgroundResource(2131231989);
                views.leftButton.setVisibility(View.VISIBLE);
                if (param.markEnabled) {
                    views.rightButton.setVisibility(View.VISIBLE);
                    views.rightButton.setBackgroundResource(2131231984);
                } else {
                    views.rightButton.setVisibility(View.INVISIBLE);
                }

                // The review screen stops the camera and shows the captured bitmap. A later
                // updateView(CAMERA_PHOTO) starts the preview again.
                views.roiPreview.stopPreview();
            }
            break;
            case CAMERA_EDIT_VIDEO: {
                views.cancelButton.setVisibility(View.GONE);
                views.flashButton.setVisibility(View.GONE);
                views.topBar.setBackgroundColor(ResourceUtil.getColor(2131101677));
                views.bottomBar.setBackgroundColor(ColorUtil.applyAlpha(ResourceUtil.getColor(2131100760), 0.3f));

                views.leftButton.setBackgroundResource(2131231989);
                views.leftButton.setVisibility(View.VISIBLE);
                if (isPortrait(orientationWhenRecording)) {
                    views.portraitVideoView.setVisibility(View.VISIBLE);
                } else {
                    views.landscapeVideoView.setVisibility(View.VISIBLE);
                }

                if (showSwitchButton) {
                    views.rightButton.setBackgroundResource(2131231993);
                    views.rightButton.setVisibility(View.VISIBLE);
                } else {
                    views.rightButton.setVisibility(View.GONE);
                }

                // Brings the play button above the video view, which has just become visible.
                views.playButton.bringToFront();
                views.playButton.setBackgroundResource(2131234539);

            }
            break;
            case CAMERA_PLAY_VIDEO: {
                views.cancelButton.setVisibility(View.GONE);
                views.flashButton.setVisibility(View.GONE);
                views.bottomBar.setVisibility(View.GONE);

                if (isPortrait(orientationWhenRecording)) {
                    views.portraitVideoView.setVisibility(View.VISIBLE);
                } else {
                    views.landscapeVideoView.setVisibility(View.VISIBLE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * A drag press pauses playback. A release or commit brings the bottom bar back, leaves trim
     * mode, undoes the preview scaling and then updates the range pairs.
     */
    protected void onPressStateChanged(int pressState) {
        switch (pressState) {
            case RECORDING_PRESS: {
                if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
                }
            }
            break;
            case RECORDING_RELEASE:
            case RECORDING_END: {
                views.bottomBar.setVisibility(View.VISIBLE);
                cameraState = CAMERA_EDIT_VIDEO;
                editing = false;
                resetPreviewScale();
                setPlayRange(pressState);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Delegates to ActivityTracker. The callback it passes only logs the result.
     */
    protected boolean hasCameraPermission() {
        if (ActivityTracker.checkCameraPermission(this, permissionCallback)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Photo mode wins when both are allowed. With neither allowed it shows a toast and calls
     * finish(), but onCreate still runs its remaining setup afterwards.
     */
    protected void initCameraState() {
        if (param.allowPhoto) {
            cameraState = CAMERA_PHOTO;
        } else if (param.allowVideo) {
            cameraState = CAMERA_VIDEO;
        } else {
            ToastUtil.showText("AttendanceActivity2_Param error!", Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * Must run before initCameraPreview, which reads maxDuration. zoomGradient is screen width /
     * 48, for example 1080/48 = 22 after truncation.
     */
    protected void initData() {

        initCameraState();

        VideoSdk.init(this.getApplication());
        VideoEditModule.init();

        orientationListener = OrientationDetector.getInstance(this.getApplicationContext());
        orientationListener.setListener(this);

        // zoomGradient is only written to the zoom log; the zoom amount itself comes from the raw
        // change in finger distance.
        zoomGradient = (int) (ResourceUtil.getScreenWidth() / 48.0f);

        mediaInfo = new ImageMediaData();
        flashMode = "auto";
        showSwitchButton = param.trimEnabled;
        maxDuration = param.maxDuration;
    }

    /**
     * Looks up the views and wires their click and touch listeners. The landscape video view gets
     * a fixed size: full width and computePreviewHeight tall, centered.
     */
    protected void initUI() {
        views.topBar = findViewById(2131300189);
        views.cancelButton = findViewById(2131297540);
        views.flashButton = findViewById(2131299807);
        views.bottomBar = findViewById(2131297517);

        views.leftButton = findViewById(2131297522);
        views.shutterButton = findViewById(2131297523);
        views.rightButton = findViewById(2131297524);
        views.tipText = findViewById(2131297525);
        views.focusView = findViewById(2131299879);
        views.maskView = findViewById(2131301330);

        views.topBar.setOnClickListener(this);
        views.cancelButton.setOnClickListener(this);
        views.flashButton.setOnClickListener(this);
        views.leftButton.setOnClickListener(this);
        views.rightButton.setOnClickListener(this);
        views.shutterButton.setOnClickListener(this);

        views.photoView = findViewById(2131302446);
        views.portraitVideoView = findViewById(2131305024);
        views.portraitVideoView.setOnClickListener(this);
        views.portraitVideoView.setOnTouchListener(videoTouchListener);

        views.landscapeVideoView = findViewById(2131305025);
        views.landscapeVideoView.setOnClickListener(this);
        views.landscapeVideoView.setOnTouchListener(videoTouchListener);
        FrameLayout.LayoutParams videoViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        int vheight = computePreviewHeight();
        videoViewLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        videoViewLayoutParams.height = vheight;
        videoViewLayoutParams.gravity = Gravity.CENTER;
        views.landscapeVideoView.setLayoutParams(videoViewLayoutParams);

        views.playButton = findViewById(2131302468);
        views.playButton.setOnClickListener(this);

        views.processingLayout = findViewById(2131304434);
        views.maskedImage = findViewById(2131304443);

        views.processingText = findViewById(2131304445);

        views.seekLayout = findViewById(2131303427);
        views.currentTimeText = findViewById(2131303428);
        views.totalTimeText = findViewById(2131303429);
        views.progressSeekBar = findViewById(2131297243);
        views.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (mMediaPlayer != null) {
                    // Only user drags seek the player. The progress timer's setProgress calls
                    // arrive with fromUser false, so they cannot set off a seek loop.
                    if (fromUser) {
                        mMediaPlayer.pause();
                        mMediaPlayer.seekTo(sb.getProgress());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Playback resumes when the drag ends. The seek-complete listener would also start it
            // once the last seek lands.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    views.playButton.setBackgroundResource(2131234539);
                    showToolBar(false);
                }
            }
        });

        views.tipImage = findViewById(2131298277);
        views.tipTextTop = findViewById(2131298280);
        views.tipTextBottom = findViewById(2131298281);
        views.previewContainer = findViewById(2131305429);
        // The watermark controller draws inside the preview container, so it has to be attached
        // before any updateView calls setup on it.
        orientationHelper.attach(views.previewContainer);

        views.editSeekBar = findViewById(2131299018);
        views.editSeekBar.setCancelButtonClickListener(this);
        views.editSeekBar.setFinishButtonClickListener(this);
        views.editSeekBar.setThumbBarSeekListener(this);
        updateTextViews();
    }

    /**
     * Counts taps on the top bar toward the eight-tap toggle.
     */
    private int tapCount = 0;

    private void setAutoFocus(boolean auto) {
        ConfigFactory.getInstance().getPreferences().setBoolean("sp_key_use_autofocus", auto);
    }

    /**
     * A stored preference wins. With nothing stored, the default depends on the device model.
     */
    private boolean isAutoFocusEnabled() {
        return ConfigFactory.getInstance().getPreferences().getBoolean("sp_key_use_autofocus", defaultAutoFocus());
    }

    private boolean defaultAutoFocus() {
        // True only when the device model string is one of the two listed entries.
        return ResourceUtil.asList(new String[]{"V1936A", "V1824BA"}).contains(ResourceUtil.getModel());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // After eight taps on the top bar, the stored autofocus-on-capture flag is flipped, a
            // toast reports the new value and the counter starts again.
            case 2131300189: {
                tapCount++;
                // 隐藏自动对焦入口
                if (tapCount >= 8) {
                    boolean auto = !isAutoFocusEnabled();
                    setAutoFocus(auto);
                    ToastUtil.showText(ResourceUtil.getString(auto ? 2131824653 : 2131824652), Toast.LENGTH_SHORT);
                    tapCount = 0;
                }
                break;
            }
            case 2131297540: {
                Logger.v(TAG, "click cancelButton", cameraState);
                finish();
                break;
            }
            case 2131299807: {
                toggleFlash();
                break;
            }
            // Left button: switches between photo and video, or throws away the reviewed capture.
            // restoreFlashMode then brings the flash mode in line with the new state.
            case 2131297522: {
                Logger.v(TAG, "click leftButton", cameraState);
                switch (cameraState) {
                    case CAMERA_PHOTO:
                        updateView(CAMERA_VIDEO);
                        break;
                    case CAMERA_VIDEO:
                        updateView(CAMERA_PHOTO);
                        break;
                    case CAMERA_EDIT_PHOTO:
                        backFromPhoto();
                        break;
                    case CAMERA_EDIT_VIDEO:
                        backFromVideo();
                        break;
                    default:
                        break;
                }
                restoreFlashMode();
                break;
            }
            // Shutter: capture, start or stop recording, or confirm, depending on the state.
            case 2131297523: {
                switch (cameraState) {
                    case CAMERA_PHOTO:
                        takePicture();
                        break;
                    case CAMERA_VIDEO:
                        startShooting();
                        break;
                    case CAMERA_RECORDING:
                        endShooting();
                        break;
                    case CAMERA_EDIT_PHOTO:
                        confirmPhoto();
                        break;
                    case CAMERA_EDIT_VIDEO:
                        confirmVideo();
                        break;
                    default:
                        break;
                }
                break;
            }
            // Right button: mark the photo in review, open the trim panel in video review, or flip
            // the camera in any other state.
            case 2131297524: {
                if (cameraState == CAMERA_EDIT_PHOTO) {
                    markImage();
                } else if (cameraState == CAMERA_EDIT_VIDEO) {
                    showTrimPanel();
                } else {
                    flipCamera();
                }
                break;
            }
            case 2131302468:
                togglePlayback();
                break;

            case 2131305024: {
                toggleSeekView();
                break;
            }
            // The trim bar's two buttons are registered in initUI and lead to cancelling or
            // finishing the edit.
            case 2131299007: {
                onCancelEdit();
                break;
            }
            case 2131299010: {
                onFinishEdit();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows or hides the play button and the seek bar together, and only in video review.
     */
    private void toggleSeekView() {
        Logger.v(TAG, "updateSeekView", cameraState);
        if (cameraState == CAMERA_EDIT_VIDEO) {
            if (views.playButton.getVisibility() == View.VISIBLE) {
                views.playButton.setVisibility(View.INVISIBLE);
            } else {
                views.playButton.setVisibility(View.VISIBLE);
            }

            if (views.seekLayout.getVisibility() == View.VISIBLE) {
                views.seekLayout.setVisibility(View.INVISIBLE);
            } else {
                views.seekLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * After stopVideo, the first tap rebuilds playback from scratch. After that, taps switch
     * between pause and play and swap the button icon to match.
     */
    private void togglePlayback() {
        Logger.v(TAG, "playVideoBtnDidClick", cameraState);
        if (cameraState == CAMERA_EDIT_VIDEO) {
            if (videoNotPlayed) {
                playVideo(views.roiPreview.getVideoFirstFrame());
                views.playButton.setBackgroundResource(2131234539);
            } else {
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                    views.playButton.setBackgroundResource(2131234539);
                } else if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    views.playButton.setBackgroundResource(2131234540);
                }
            }
        }
    }

    /**
     * Copies the capture to a new media path, or to param.savePath when one is given, and points
     * mediaInfo at the copy. The media scanner is told about it only when the matching auto-save
     * setting is on. If the copy fails, a warning appears and the original path is kept.
     */
    private void saveMediaToAlbum() {
        if (!param.saveToAlbum) {
            Logger.d(TAG, "saveMediaToAblum saveToAlbum", param.saveToAlbum);
            return;
        }

        boolean autoMediaEnabled;
        String imageOutputFile;

        if (cameraState == CAMERA_EDIT_PHOTO) {
            autoMediaEnabled = ISetting.get().isAutoSaveImage();
            Logger.d(TAG, "saveMediaToAblum isAutoSaveImage", autoMediaEnabled);
            imageOutputFile = MediaFileUtil.newMediaFilePath(!autoMediaEnabled, "jpg");
        } else {
            autoMediaEnabled = ISetting.get().isAutoSaveVideo();
            Logger.d(TAG, "saveMediaToAblum isAutoSaveVideo", autoMediaEnabled);
            imageOutputFile = MediaFileUtil.newMediaFilePath(!autoMediaEnabled, "mp4");
        }

        // The permission check comes after the output name is chosen. Without storage permission
        // the capture stays at its original path.
        if (!ActivityTracker.hasStoragePermission(this)) {
            ToastUtil.showWarning(ResourceUtil.getString(2131826798), Toast.LENGTH_LONG);
            return;
        }

        if (!TextUtils.isEmpty(param.savePath)) {
            imageOutputFile = param.savePath;
        }

        boolean result;
        if (cameraState == CAMERA_EDIT_PHOTO) {
            result = FileUtil.copyFile(mediaInfo.mImagePath, imageOutputFile);
            Logger.d(TAG, "saveMediaToAblum image", mediaInfo.mImagePath);
        } else {
            result = FileUtil.copyFile(mediaInfo.mVideoPath, imageOutputFile);
            Logger.d(TAG, "saveMediaToAblum video", mediaInfo.mVideoPath, mediaInfo.mDuration);
        }

        if (result) {
            Logger.d(TAG, "saveMediaToAblum filePath", imageOutputFile);
            if (cameraState == CAMERA_EDIT_PHOTO) {
                mediaInfo.mImagePath = imageOutputFile;
            } else {
                mediaInfo.mVideoPath = imageOutputFile;
            }

            if (autoMediaEnabled) {
                MediaFileUtil.refreshMediaScanner(imageOutputFile, ResourceUtil.appContext);
            }
        } else {
            ToastUtil.showWarning(ResourceUtil.getString(2131826798), Toast.LENGTH_LONG);
        }
    }

    /**
     * Measures the current image path and sets type 3; the marked-image result in onActivityResult
     * uses the same type value.
     */
    private void buildPhotoInfo() {
        mediaInfo.mSize = FileUtil.getFileSize(mediaInfo.mImagePath);
        mediaInfo.type = 3;
        Logger.v(TAG, "buildPhotoInfo", mediaInfo.toString());
    }

    /**
     * Measures the current video path and sets type 2. The 100 MB limit in prepareSend is checked
     * against this size.
     */
    private void buildVideoInfo() {
        mediaInfo.mSize = FileUtil.getFileSize(mediaInfo.mVideoPath);
        mediaInfo.type = 2;
        Logger.v(TAG, "buildVideoInfo", mediaInfo.toString());
    }

    /**
     * Goes ahead only in photo review and only when online, then sends the single image through
     * the mobile-data size check.
     */
    private void sendPhoto() {
        List<ImageMediaData> images = new ArrayList<ImageMediaData>(1);

        if (cameraState != CAMERA_EDIT_PHOTO) {
            Logger.v(TAG, " checkImageSizeAndSendImage mCameraState error:" + cameraState);
            return;
        }

        if (!checkNetwork()) {
            return;
        }
        images.add(mediaInfo);
        sendWithSizeCheck(mediaInfo.mSize, images);
    }

    /**
     * The thumbnail path is derived from a disk hash of the video path plus the account's vid.
     * Files that need no compression go straight to prepareSend; the rest are compressed in the
     * background behind a progress message.
     */
    private void sendVideo() {
        if (cameraState != CAMERA_EDIT_VIDEO && cameraState != CAMERA_PLAY_VIDEO) {
            Logger.v(TAG, " PretreatmentAndSendVideo mCameraState error:" + cameraState);
            return;
        }

        if (!checkNetwork()) {
            return;
        }

        String imageKey = ImageCache.hashKeyForDisk(mediaInfo.mVideoPath);
        String imageOutputFile = MediaKeyUtil.getThumbPath(imageKey, mediaInfo.mVideoPath, IAccount.get().getVid());

        if (!VideoCompressor.needCompress(mediaInfo)) {
            prepareSend(mediaInfo.mVideoPath, imageOutputFile);
            return;
        }

        String outputFile = MediaSelectManager.getCompressedPath(mediaInfo.mVideoPath);
        Logger.d(TAG, "sendVideo", mediaInfo.mVideoPath, outputFile, imageOutputFile);
        new CompressVideoTask().execute(mediaInfo.mVideoPath, outputFile, imageOutputFile);
        showProgress(ResourceUtil.getString(2131820758));
    }

    /**
     * Compresses in the background and keeps both output paths in fields for onPostExecute. It
     * falls back to the source file when compression throws or produces a file of size 0 or less.
     */
    class CompressVideoTask extends AsyncTask<String, Void, String> {
        private String mVideoPath;
        private String mImagePath;

        @Override
        protected String doInBackground(String... params) {

            if (params == null || params.length < 3) {
                Logger.warn(TAG, "null == params", params == null ? 0 : params.length);
                return null;
            }

            String fileName = params[0];
            String outputFile = params[1];
            String imagePath = params[2];

            Logger.info(TAG, "VideoCompressTask execute", fileName, outputFile, imagePath);

            try {
                VideoCompressor.compress(fileName, outputFile);
            } catch (Throwable e) {
                Logger.d(TAG, "VideoCompressTask compressing error:", e);
                outputFile = null;
            }

            String result = outputFile;
            if (FileUtil.getFileSize(result) <= 0) {
                result = fileName;
            }

            mVideoPath = result;
            mImagePath = imagePath;

            return result;
        }

        /**
         * onPostExecute ignores its argument and relies on the fields set in doInBackground. With
         * too few params those fields stay null, and checkFileAndSend then gets a null video path.
         */
        @Override
        protected void onPostExecute(String result) {
            dismissProgress();
            checkFileAndSend(mVideoPath, mImagePath);
        }
    }

    /**
     * Shows an alert and returns false when offline. The message string is loaded the first time
     * and reused after that.
     */
    private boolean checkNetwork() {
        if (!NetworkUtil.isNetworkConnected()) {
            if (StringUtil.isEmpty(networkErrorMsg)) {
                networkErrorMsg = ResourceUtil.getString(2131820751);
            }

            DialogUtil.showAlert(this, null, networkErrorMsg, ResourceUtil.getString(2131823994), null);

            return false;
        }

        return true;
    }

    /**
     * Nothing is sent when the video file does not exist; no message is shown either.
     */
    private void checkFileAndSend(String videoPath, String imagePath) {
        if (!FileUtil.isFileExist(videoPath)) {
            return;
        }
        prepareSend(videoPath, imagePath);
    }

    /**
     * Blocks sending above 100 MiB (104,857,600 bytes). The dialog's button clicks the left
     * button, which in video review drops the capture. mSize was measured in buildVideoInfo,
     * before any compression.
     */
    private void prepareSend(String videoPath, String imagePath) {
        mediaInfo.mImagePath = imagePath;
        mediaInfo.mVideoPath = videoPath;
        List<ImageMediaData> medias = new ArrayList<ImageMediaData>();
        medias.add(mediaInfo);

        if (mediaInfo.mSize > 100 * 1024 * 1024) {
            DialogUtil.showDialog(this, null
                   , ResourceUtil.getString(2131824658), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            views.leftButton.performClick();
                        }
                    }).setCanceledOnTouchOutside(false);
            return;
        }
        sendWithSizeCheck(mediaInfo.mSize, medias);
    }

    private void restartClipTimer() {
        startClipTimer();
    }

    /**
     * On Wi-Fi, media is sent straight away. On other networks, anything above 5 MiB (5,242,880
     * bytes) first needs the positive button of a confirmation dialog; cancelling sends nothing.
     */
    private void sendWithSizeCheck(final long size, final List<ImageMediaData> medias) {
        if (NetworkUtil.isWifi()) {
            sendMedia(medias);
        } else if (size > 5 * 1024 * 1024) {
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131820759)
                    , ResourceUtil.getString(2131824061), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                sendMedia(medias);
                            }
                        }
                    });
        } else {
            sendMedia(medias);
        }
    }

    /**
     * Reuses the progress dialog if there is one; an exception from show() is only logged. When
     * sending is done, the dialog is dismissed and the activity finishes with the send results.
     */
    private void sendMedia(List<ImageMediaData> medias) {
        if (views.progressDialog == null) {
            views.progressDialog = DialogUtil.createProgressDialog(this);
        }
        try {
            if (!views.progressDialog.isShowing()) {
                views.progressDialog.show();
            }
        } catch (Exception e) {
            Logger.t(TAG, "sendImage err", e);
        }

        MediaSelectManager.getInstance().send(medias, new MediaSelectCallback() {
            @Override
            public void onResult(int sessionMode, List<MediaSendData> mediaSendDataList) {
                views.progressDialog.dismiss();
                finishWithMedia(mediaSendDataList, new Intent());
            }

        }, sendFlag);
    }

    /**
     * Runs the check every 500 ms on a daemon Timer, starting at once. Each tick posts its work to
     * the UI thread, and a player that has been released in the meantime is skipped.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTimerTask == null) {
            progressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mMediaPlayer != null) {
                        ThreadUtil.runOnUi(new Runnable() {

                            @Override
                            public void run() {
                                if (mMediaPlayer != null) {
                                    int currentPosition = mMediaPlayer.getCurrentPosition();

                                    // Loops the trim window. With rangeStart 1000 and rangeEnd
                                    // 8000, reaching position 7600 (7600 + 500 > 8000) pauses and
                                    // seeks to 1000, and the seek-complete listener restarts
                                    // playback.
                                    if ((mMediaPlayer.isPlaying() && currentPosition > rangeEnd) || ((currentPosition
                                            + SEEK_TOLERANCE) > rangeEnd)) {
                                        mMediaPlayer.pause();
                                        mMediaPlayer.seekTo((int) rangeStart);
                                    }

                                    views.progressSeekBar.setProgress(currentPosition);

                                    // Rounds to whole seconds: 2,600 ms is shown as 3 s.
                                    int seconds = Math.round(currentPosition / 1000f);
                                    views.currentTimeText.setText(DateFormatter.formatDuration(seconds));
                                }
                            }
                        });
                    }
                }
            };
        }

        progressTimer = new Timer(true);
        try {
            progressTimer.scheduleAtFixedRate(progressTimerTask, 0, 500);
        } catch (Throwable e) {
            Logger.t(TAG, "schedule: ", e);
        }
    }

    /**
     * Cancels and drops both the timer and the task, so the next start builds a new task.
     */
    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * Ticks every 500 ms, first after 500 ms, on a daemon Timer. The counter is changed on the UI
     * thread.
     */
    private void startClipTimer() {
        if (clipTimer != null) {
            clipTimer.cancel();
            clipTimer = null;
        }
        if (clipTimerTask == null) {
            clipTimerTask = new TimerTask() {
                @Override
                public void run() {
                    ThreadUtil.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            clipCount++;
                            // Converts ticks to whole seconds rounding down: 5 ticks = 2500 ms,
                            // shown as 2 s.
                            int clipTime = (int) Math.floor((clipCount * TIME_INTERVAL_FOR_CLIPPING) / 1000f);
                            views.processingText.setText(DateFormatter.formatDuration(clipTime));
                        }
                    });
                }
            };
        }
        clipTimer = new Timer(true);
        try {
            clipTimer.scheduleAtFixedRate(clipTimerTask, TIME_INTERVAL_FOR_PROGRESS_DISPLAY, TIME_INTERVAL_FOR_PROGRESS_DISPLAY);
        } catch (Throwable e) {
            Logger.t(TAG, "schedule: ", e);
        }
    }

    private void stopClipTimer() {
        if (clipTimer != null) {
            clipTimer.cancel();
            clipTimer = null;
        }
        if (clipTimerTask != null) {
            clipTimerTask.cancel();
            clipTimerTask = null;
        }
    }

    /**
     * The trim bar reports a new selection; it is stored and the player jumps to the new start.
     */
    @Override
    public void onRecyclerChanged(float startRatio, float endRatio) {
        rangeStartRatio = startRatio;
        rangeEndRatio = endRatio;
        syncCorpInfo(startRatio, endRatio);
    }

    /**
     * Playback pauses while the user drags a trim handle.
     */
    @Override
    public void onDown(boolean isDown, float startRatio, float endRatio) {
        onPressStateChanged(RECORDING_PRESS);
    }

    /**
     * When the drag ends, the final ratios are stored and the range is recomputed. Playback
     * restarts from the new start once the seek completes.
     */
    @Override
    public void onUp(boolean isDown, float startRatio, float endRatio) {
        rangeStartRatio = startRatio;
        rangeEndRatio = endRatio;
        syncCorpInfo(startRatio, endRatio);
    }

    @Override
    public void onMove(boolean isMove, float startRatio, float endRatio) {
    }

    /**
     * The same saved-size test that initCameraPreview uses; a 0 on either side means no size is
     * stored.
     */
    private boolean hasSavedPreviewSize() {
        Point oldSize = BasicCameraPreview.getPreviewSizefromSp();
        if (oldSize.x != 0 && oldSize.y != 0) {
            return true;
        }

        return false;
    }

    /**
     * Converts the ratios to milliseconds and shrinks any window longer than maxDuration + 250 ms
     * by the same amount at each end. Example: duration 20,000, ratios 0.1..0.9, maximum 10,000.
     * The span is 16,000 and the cap 10,250, so the offset is 5,750 and the range becomes
     * 4875..15125. The player then pauses and seeks to the new start.
     */
    protected void syncCorpInfo(float startRatio, float endRatio) {

        long duration = mediaInfo.mDuration;
        float offset = (endRatio - startRatio) * duration;

        offset = offset - clampDuration(maxDuration + 250, duration);
        if (offset < 0) {
            offset = 0;
        }

        rangeStart = Math.round(startRatio * duration) + ((int) offset / 2);
        rangeEnd = Math.round(endRatio * duration) - ((int) offset / 2);
        Logger.d(TAG, "syncCorpInfo", startRatio, rangeStart, endRatio, rangeEnd);

        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.seekTo((int) rangeStart);
        }
    }

    /**
     * Loads the trim bar with a length of min(maxDuration, rangeEnd). The end ratio becomes
     * min(maxDuration, duration)/rangeEnd: a 20,000 ms clip with a 10,000 maximum gives 0.5, so
     * the initial selection fits the limit.
     */
    private void syncClipInfo() {
        views.editSeekBar.setVideoPath(mediaInfo.mVideoPath, (int) clampDuration(maxDuration, rangeEnd));
        long duration = clampDuration(maxDuration, mediaInfo.mDuration);
        rangeEndRatio = duration * 1.0f / rangeEnd;

        syncCorpInfo(rangeStartRatio, rangeEndRatio);
    }

    /**
     * Hides the play button and seek bar before the trim panel takes over the screen.
     */
    private void hideVideoControls() {
        if (views.playButton.getVisibility() == View.VISIBLE) {
            views.playButton.setVisibility(View.INVISIBLE);
        }

        if (views.seekLayout.getVisibility() == View.VISIBLE) {
            views.seekLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Animates whichever video view is in use for this recording's orientation.
     */
    private void animatePreviewPosition() {
        if (isPortrait(orientationWhenRecording)) {
            animatePortraitPreview();
        } else {
            animateLandscapePreview();
        }
    }

    /**
     * Shrinks the view by 110 dp of height and moves it up by half of that, so it sits above the
     * trim bar. When there is room below, the height is instead derived from the width minus 12 dp
     * per side. Example: 1080x1920 with 330 px padding gives target 1590, scaleX 894/1080 ≈ 0.828
     * and scaleY 1590/1920 ≈ 0.828, which keeps the aspect ratio.
     */
    private void animatePortraitPreview() {
        int videoViewWidth = views.portraitVideoView.getWidth();
        int videoViewHeight = views.portraitVideoView.getHeight();
        int bottomPadding = ResourceUtil.dp2px(110.0f);
        int targetHeight = videoViewHeight - bottomPadding;

        if (views.portraitVideoView.getBottom() + bottomPadding < MMSightUtil.getDisplaySize(this).y) {
            targetHeight = (int) ((videoViewWidth - ResourceUtil.dp2px(12.0f) * 2) / ((float) videoViewWidth / videoViewHeight));
        }

        float width = videoViewWidth;
        float height = videoViewHeight;
        float ratio = width / height;
        float target = targetHeight;

        views.portraitVideoView.animate().scaleX((int) (ratio * target) / width).scaleY(target / height).translationY(-(bottomPadding / 2.0f)).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Requests a layout once the animation ends, so the view's layout catches up with
                // the scaled drawing.
                views.portraitVideoView.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Same shrinking as the portrait version, but with 22 dp side margins, applied to the
     * landscape video view.
     */
    private void animateLandscapePreview() {
        int videoViewWidth = views.landscapeVideoView.getWidth();
        int videoViewHeight = views.landscapeVideoView.getHeight();
        int bottomPadding = ResourceUtil.dp2px(110.0f);
        int targetHeight = videoViewHeight - bottomPadding;

        if (views.landscapeVideoView.getBottom() + bottomPadding < MMSightUtil.getDisplaySize(this).y) {
            targetHeight = (int) ((videoViewWidth - ResourceUtil.dp2px(22.0f) * 2) / ((float) videoViewWidth / videoViewHeight));
        }

        float width = videoViewWidth;
        float height = videoViewHeight;
        float ratio = width / height;
        float target = targetHeight;

        views.landscapeVideoView.animate().scaleX((int) (ratio * target) / width).scaleY(target / height).translationY(-(bottomPadding / 2.0f)).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                views.landscapeVideoView.requestLayout();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Undoes the trim panel's scaling and upward shift on the video view for this recording's
     * orientation.
     */
    private void resetPreviewScale() {
        if (isPortrait(orientationWhenRecording)) {
            resetPortraitScale();
        } else {
            resetLandscapeScale();
        }
    }

    private void resetPortraitScale() {
        views.portraitVideoView.animate().scaleX(1).scaleY(1).translationY(0).setDuration(300);
    }

    private void resetLandscapeScale() {
        views.landscapeVideoView.animate().scaleX(1).scaleY(1).translationY(0).setDuration(300);
    }

    /**
     * Shows each tip view only when param supplies content for it: non-empty text, or a positive
     * image resource.
     */
    private void updateTextViews() {
        if (!StringUtil.isEmpty(param.tipTopText)) {
            views.tipTextTop.setText(param.tipTopText);
            views.tipTextTop.setVisibility(View.VISIBLE);
        } else {
            views.tipTextTop.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(param.tipBottomText)) {
            views.tipTextBottom.setText(param.tipBottomText);
            views.tipTextBottom.setVisibility(View.VISIBLE);
        } else {
            views.tipTextBottom.setVisibility(View.GONE);
        }

        if (param.tipImageRes > 0) {

            views.tipImage.setImageResource(param.tipImageRes);
            views.tipImage.setVisibility(View.VISIBLE);
        } else {
            views.tipImage.setVisibility(View.GONE);
        }
    }

    private void hideTextViews() {
        views.tipTextTop.setVisibility(View.GONE);
        views.tipTextBottom.setVisibility(View.GONE);
        views.tipImage.setVisibility(View.GONE);
    }

    /**
     * Rotates by angle mod 360 and mirrors horizontally when needMirror is set. The work only
     * happens for a non-zero, non-multiple-of-360 angle, or when mirror and watermark are both
     * requested. So a front-camera photo at angle 0 without a watermark comes back as the same,
     * unmirrored object. A new bitmap is returned, and the caller recycles the source when it
     * differs.
     */
    private static Bitmap rotateBitmap(Bitmap source, float rotateRate, boolean needMirror, boolean needWatermark) {
        Log.i("BitmapUtils", "RotateBitmap begin");

        if (rotateRate != 0 && rotateRate % 360 != 0 || (needMirror && needWatermark)) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRate % 360);
            if (needMirror)
                matrix.postScale(-1f, 1f);
            Bitmap target = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
            Log.i("BitmapUtils", "RotateBitmap end");
            return target;
        }

        return source;
    }

    /**
     * zoomInit marks that the next two-finger move takes its distance as the baseline.
     * zoomStartDistance holds that baseline.
     */
    private int zoomGradient = 0;
    private boolean zoomInit = true;
    private float zoomStartDistance = 0;

    /**
     * Ignores taps over the top or bottom bar. Otherwise it cancels any running focus animation,
     * centres the ring on the tap (pushed inside the screen's left and right edges and below its
     * top), plays it, and hides it afterwards. Returns true when the ring was shown.
     */
    private boolean handleFocus(float x, float y) {
        Logger.v(TAG, "handlerFoucs x:" + x + " y:" + y);
        if (y < views.topBar.getBottom()) {
            return false;
        }

        if (y > views.bottomBar.getTop()) {
            return false;
        }

        if (focusAnimator != null) {
            focusAnimator.cancel();
        }

        views.focusView.setVisibility(View.VISIBLE);

        if (x < views.focusView.getWidth() / 2) {
            x = views.focusView.getWidth() / 2;
        }

        if (x > ResourceUtil.getScreenWidth() - views.focusView.getWidth() / 2) {
            x = ResourceUtil.getScreenWidth() - views.focusView.getWidth() / 2;
        }

        if (y < views.focusView.getWidth() / 2) {
            y = views.focusView.getWidth() / 2;
        }

        views.focusView.setX(x - views.focusView.getWidth() / 2);
        views.focusView.setY(y - views.focusView.getHeight() / 2);

        ObjectAnimator scaleOut = ObjectAnimator.ofFloat(views.focusView, "scaleX", 1.0f, 0.6f);
        ObjectAnimator scaleIn = ObjectAnimator.ofFloat(views.focusView, "scaleY", 1.0f, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(views.focusView, "alpha", 1.0f, 0.4f, 1.0f, 0.4f, 1.0f, 0.4f,
                1.0f);
        focusAnimator = new AnimatorSet();
        // The two scale animators run together, then the alpha blink runs. Each lasts 400 ms,
        // because setDuration on the set applies to every child.
        focusAnimator.play(scaleOut).with(scaleIn).before(alpha);
        focusAnimator.setDuration(400);
        focusAnimator.start();
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                views.focusView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return true;
    }

    /**
     * Resets the recording clock, records the orientation the video will be played back in, and
     * starts the recorder. The clip timer starts 300 ms later. On failure a toast appears only
     * when the voip check returns false; either way the result is false, so the state stays in
     * video mode.
     */
    private boolean startRecord() {
        Logger.v(TAG, "startRecord");

        resetRecordTime();
        orientationWhenRecording = mOrientation;

        if (views.roiPreview.startRecord(mOrientation)) {
            ThreadUtil.postDelayed(() -> restartClipTimer(), 300);
            return true;
        } else if (!IVoip.get().checkVoip(false)) {
            ToastUtil.showText(ResourceUtil.getString(2131824654), Toast.LENGTH_SHORT);
            return false;
        }

        return false;
    }

    /**
     * A running recording is stopped before the preview. If nothing was recording, only the
     * preview stops and the UI goes back to video-capture mode.
     */
    private void stopRecord() {
        Logger.v(TAG, "stopRecord");
        stopClipTimer();
        if (views.roiPreview.isRecording()) {
            views.roiPreview.stopRecord();
            views.roiPreview.stopPreview();
        } else {
            views.roiPreview.stopPreview();
            updateView(CAMERA_VIDEO);
        }
    }

    /**
     * Autofocus during capture runs only when it is enabled and no tap-focus has completed since
     * the last reset. The watermark time is set right after the capture request.
     */
    private void takePicture() {
        Logger.v(TAG, "start takePicture");
        if (views.roiPreview == null) {
            Logger.e(TAG, "roiPreview is null");
            return;
        }

        views.roiPreview.takePicture(takePictureCallback, isAutoFocusEnabled() && (!focusPending));
        orientationHelper.setTime(ConversationManager.estimateCurrentServerTime());
    }

    /**
     * Stores the mode, picks the icon ("on" and "torch" share one; any other string keeps the
     * current icon) and passes the mode to the preview.
     */
    private void setFlashMode(String flashMode) {
        if (views.roiPreview == null) {
            Logger.e(TAG, "roiPreview is null");
            return;
        }
        Logger.v(TAG, "setFlashModel:" + flashMode);
        this.flashMode = flashMode;
        switch (flashMode) {
            case "on":
                views.flashButton.setBackgroundResource(2131231987);
                break;
            case "off":
                views.flashButton.setBackgroundResource(2131231986);
                break;
            case "auto":
                views.flashButton.setBackgroundResource(2131231985);
                break;
            case "torch":
                views.flashButton.setBackgroundResource(2131231987);
                break;
            default:
                break;
        }
        views.roiPreview.setFlashLightMode(flashMode);
    }

    /**
     * Only logs the permission result. onResume checks permission again each time and updates the
     * UI from that.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onResult(boolean result) {
            Logger.d(TAG, "PermissionUtil call", result);
        }

    };

    /**
     * Active only in the capture states, and always returns false so that other handlers still get
     * the event. One finger down focuses at the tap, shifted by half the preview's overflow. For
     * example, previewWidth 1316 on a 1080 screen gives offset 118, so a tap at x=500 focuses at
     * 382. Two-finger moves zoom by the change in finger distance since the gesture began.
     */
    private View.OnTouchListener roiTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (cameraState != CAMERA_PHOTO && cameraState != CAMERA_VIDEO && cameraState != CAMERA_RECORDING) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (event.getPointerCount() == 1) {
                        if (views.roiPreview != null) {

                            int offset = 0;
                            if (hasSavedPreviewSize()) {
                                offset = Math.abs(Math.round(((float) previewWidth - ResourceUtil.getScreenWidth()) / 2f));
                            }
                            views.roiPreview.focusAt(new Point(Math.round(event.getX() - offset), Math.round(event.getY())),
                                    new FocusCallback() {
                                        @Override
                                        public void onFocusStart(Point point, int retry) {
                                            handleFocus(point.x, point.y);
                                        }

                                        @Override
                                        public void onFocusFinish(boolean success, Point point, int retry) {
                                            focusPending = true;
                                        }
                                    });
                        }
                        showToolBar(false);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    zoomInit = true;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    if (event.getPointerCount() == 1) {
                        zoomInit = true;
                    }
                    if (event.getPointerCount() == 2) {
                        float x1 = event.getX(0);
                        float y1 = event.getY(0);
                        float x2 = event.getX(1);
                        float y2 = event.getY(1);

                        float result = (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow((y1 - y2), 2));
                        if (zoomInit) {
                            zoomInit = false;
                            zoomStartDistance = result;
                        }
                        if (views.roiPreview != null) {
                            views.roiPreview.setZoom(result - zoomStartDistance);
                        }
                        Logger.v(TAG, "result = " + (int) (result - zoomStartDistance) + " zoomGradient = " + zoomGradient);
                    }
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * In video review and outside trim mode, a touch-down shows or hides the play button and seek
     * bar. It returns true for every event.
     */
    private View.OnTouchListener videoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!editing && cameraState == CAMERA_EDIT_VIDEO) {
                    if (views.playButton.getVisibility() == View.VISIBLE) {
                        views.playButton.setVisibility(View.INVISIBLE);
                    } else {
                        views.playButton.setVisibility(View.VISIBLE);
                    }

                    if (views.seekLayout.getVisibility() == View.VISIBLE) {
                        views.seekLayout.setVisibility(View.INVISIBLE);
                    } else {
                        views.seekLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            return true;
        }
    };

    /**
     * Holder for the activity's views, filled by initUI and initCameraPreview.
     */
    public static class CameraViews {

        BasicCameraPreview roiPreview;
        EditVideoSeekBarView editSeekBar;

        RelativeLayout topBar;
        Button cancelButton;
        Button flashButton;
        RelativeLayout bottomBar;
        Button leftButton;
        CustomCameraButton shutterButton;
        Button rightButton;

        ConfigurableTextView tipText;
        CustomCameraFoucsView focusView;
        View maskView;

        ImageView photoView;
        VideoView portraitVideoView;
        VideoView landscapeVideoView;
        Button playButton;
        Dialog progressDialog = null;

        RelativeLayout processingLayout;
        MaskedImageView maskedImage;
        ConfigurableTextView processingText;

        LinearLayout seekLayout;
        ConfigurableTextView currentTimeText;
        ConfigurableTextView totalTimeText;
        SeekBar progressSeekBar;

        TextView tipTextTop;
        TextView tipTextBottom;
        ImageView tipImage;
        RelativeLayout previewContainer;

        TextView timeText;
        View recordIndicator;
    }

    /** Counts one more recording tick; returns the count before it. */
    static int incrementClipCount(CustomCameraActivity activity) {
        return activity.clipCount++;
    }

    /**
     * Flashes the mask and disables the shutter, then does the heavy work in the background. The
     * photo is decoded, with a larger limit argument when isHDCamera is set; if that throws, it is
     * decoded again with the smaller value. It is then rotated, mirrored for the front camera,
     * cropped, watermarked and saved as JPEG at quality 100, and the result is shown or
     * auto-confirmed on the UI thread.
     */
    private BasicCameraPreview.PictureCallback takePictureCallback = new BasicCameraPreview.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, final int width, final int height, final int format, final int
                orientation) {
            playMaskAnimation();
            views.shutterButton.setEnabled(false);
            final boolean mirror = views.roiPreview.isFrontCamera();

            Logger.v(TAG, "takePicture pictureWidth:" + width + " pictureHeight:" + height + " screenWidth:" + ResourceUtil
                    .getScreenWidth() + " screenHeight:" + ResourceUtil.getScreenHeight() + " toolbarHeight:" + UIUtils
                    .getNavigationBarHeight(CustomCameraActivity.this) + " degree:" + orientation + " mOrientation:" +
                    mOrientation);

            ThreadUtil.runInBackground(new Runnable() {

                @Override
                public void run() {
                    Bitmap tmp;
                    try {
                        tmp = BitmapUtil.decode(data, param.isHDCamera ? 5000 : 2000, null);
                    } catch (Throwable e) {
                        tmp = BitmapUtil.decode(data, 2000, null);
                    }
                    // A failed decode shows a failure toast and stops. The shutter stays disabled
                    // and the state stays in photo mode.
                    if (tmp == null) {
                        ToastUtil.showText("照片存储失败", Toast.LENGTH_SHORT);
                        return;
                    }
                    Bitmap bitmap = tmp;
                    // Example: camera orientation 90 and device 90 gives 180; camera orientation
                    // 270 and device 90 gives 270 - 90 = 180.
                    float angle = (orientation == REVERSE_PORTRAIT ? orientation - mOrientation : orientation +
                            mOrientation);
                    bitmap = rotateBitmap(bitmap, angle, mirror, param.watermarkType != 0);
                    // Recycles the decoded bitmap only when rotation produced a new one, since
                    // rotateBitmap can return its input unchanged.
                    if (bitmap != tmp) {
                        tmp.recycle();
                    }
                    pictureBitmap = cropBitmap(bitmap);

                    if (param.watermarkType != 0) {
                        pictureBitmap = orientationHelper.draw(pictureBitmap, mOrientation);
                    }
                    String fileName = MediaFileUtil.newImageFilePath();
                    boolean saveSucc = BitmapUtil.saveToFile(pictureBitmap, Bitmap.CompressFormat.JPEG, 100, fileName);
                    if (!saveSucc) {
                        ToastUtil.showText("照片存储失败" + fileName, Toast.LENGTH_SHORT);
                    }

                    // The path is stored even when saving failed; the toast above is the only sign
                    // of the failure.
                    mediaInfo.mImagePath = fileName;
                    Logger.v(TAG, "end takePicture");

                    ThreadUtil.runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (isPortrait(mOrientation)) {
                                views.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            } else {
                                views.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }

                            // autoConfirm sets the review state before confirmPhoto, because the
                            // album copy and sendPhoto both check cameraState. The review screen
                            // is never shown.
                            if (param.autoConfirm) {
                                cameraState = CAMERA_EDIT_PHOTO;
                                confirmPhoto();
                            } else {
                                updateView(CAMERA_EDIT_PHOTO);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onCaptureStart() {
        }

        @Override
        public void onCaptureEnd() {
        }
    };

    /**
     * Recording starts only once the camera is ready and the recorder actually started; otherwise
     * the state stays in video mode.
     */
    private void startShooting() {
        Logger.v(TAG, "startShootingVideo", cameraState);
        if (views.roiPreview == null) {
            Logger.e(TAG, "roiPreview is null");
            return;
        }

        if (cameraReady && startRecord()) {
            updateView(CAMERA_RECORDING);
        }
    }

    /**
     * Stops the recording and moves straight to reviewing the new video.
     */
    private void endShooting() {
        Logger.v(TAG, "end shooting");
        if (views.roiPreview == null) {
            Logger.e(TAG, "roiPreview is null");
            return;
        }

        finishRecordingVideo();

    }

    /**
     * Turns the paint pad's result into a single media entry of type 3, with its image path as
     * both paths. It then finishes, returning the paint pad's intent, and afterwards logs a
     * statistics event. Any exception is caught and logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "On Activity Result requestCode: ", requestCode, " resultCode: ", resultCode);

        if (requestCode == REQUEST_CODE_FOR_PAINT_SELECT_IMAGE && resultCode == RESULT_OK) {
            try {
                List<MediaSendData> medias = new ArrayList<>();
                if (data == null || TextUtils.isEmpty(WwPaintPadActivity.getResultImagePath(data))) {
                    Logger.t(TAG, "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE data is null");
                    return;
                }
                medias.add(new MediaSendData(3, WwPaintPadActivity.getResultImagePath(data), WwPaintPadActivity.getResultImagePath(data)));
                finishWithMedia(medias, data);

                SS.e(78502182, "pic_mark", 1);

            } catch (Throwable t) {
                Logger.t(TAG, "REQUEST_CODE_FOR_PAINT_SELECT_IMAGE ", t);
            }
        }
    }

    /**
     * Photo mode cycles auto, on, off, auto. Video and recording switch between off and torch; any
     * other mode there is left alone, and restoreFlashMode turns on or auto into off when video
     * mode is entered.
     */
    private void toggleFlash() {
        Logger.v(TAG, "updateFlashState", cameraState);
        if (cameraState == CAMERA_PHOTO) {
            if (flashMode == "auto") {
                setFlashMode("on");
            } else if (flashMode == "on") {
                setFlashMode("off");
            } else {
                setFlashMode("auto");
            }
        } else if (cameraState == CAMERA_VIDEO || cameraState == CAMERA_RECORDING) {
            if (flashMode == "off") {
                setFlashMode("torch");
            } else if (flashMode == "torch") {
                setFlashMode("off");
            }

        }
    }

    /**
     * The order matters. param is resolved, falling back to a default when the extra is missing.
     * The remembered camera facing is applied. initData runs before initUI, and the preview is
     * created and laid out only with permission; without it, onResume shows the hint.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492995);

        overridePendingTransition(2130772011, 2130772012);

        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }

        if (param == null) {
            param = new CustomCameraActivity_Param();
        }

        // A stored facing for this cameraKey overrides the facing the caller asked for.
        if (param.rememberCamera) {
            param.useFrontCamera = ConfigFactory.getInstance().getPreferences().getBoolean("preFrontCamera" + param.cameraKey, param.useFrontCamera);
        }

        initData();
        initUI();

        if (!hasCameraPermission()) {
            Logger.v(TAG, "has not camera permisionn");
            resetCameraView();
        } else {
            Logger.v(TAG, "has camera permisionn");
            cameraReady = true;
            initCameraPreview();
            updateView(cameraState);
        }
    }

    /**
     * Orientation tracking follows the activity's visibility: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (orientationListener != null) {
            orientationListener.start(this);
        }
    }

    /**
     * Permission may be granted while the activity is in the background. In that case the preview
     * is created here the first time permission is present, and the current state's preview or
     * playback is resumed.
     */
    @Override
    public void onResume() {
        Logger.v(TAG, "onResume");
        super.onResume();

        if (!hasCameraPermission()) {
            Logger.v(TAG, "has not camera permisionn");
            showCameraPermissionHint();
            cameraReady = false;
            if (views.roiPreview != null) {
                views.roiPreview.setBackgroundColor(Color.BLACK);
            }
        } else {
            Logger.v(TAG, " onResume getHasStartCamera " + views.roiPreview);
            resetPreviewState();
            cameraReady = true;
            if (views.roiPreview == null) {
                initCameraPreview();
            }
            resumePreview();
        }

        showToolBar(false);
    }

    /**
     * Capture states restart the camera preview. Review states rebuild playback from scratch,
     * because onPause released the player.
     */
    private void resumePreview() {
        if (cameraState == CAMERA_PHOTO || cameraState == CAMERA_VIDEO) {
            if (!views.roiPreview.isPreviewing()) {
                views.roiPreview.startPreview();
            }
        } else if (cameraState == CAMERA_EDIT_VIDEO || cameraState == CAMERA_PLAY_VIDEO) {
            views.roiPreview.setBackgroundColor(Color.BLACK);
            stopVideo();
            playVideo(views.roiPreview.getVideoFirstFrame());
            views.playButton.setBackgroundResource(2131234539);
        }
    }

    @Override
    public void onStop() {
        Logger.v(TAG, "onStop");
        super.onStop();
        if (orientationListener != null) {
            orientationListener.stop();
        }
    }

    /**
     * If backgrounded mid-recording, the recording is stopped, the state moves to video review,
     * the path is taken and an album copy is made. Playback resumes through resumePreview. In
     * review states the player is released, and the camera preview stops whenever the camera was
     * ready.
     */
    @Override
    public void onPause() {
        Logger.v(TAG, "onPause");
        super.onPause();
        if (cameraState == CAMERA_RECORDING && cameraReady) {
            stopRecord();
            updateView(CAMERA_EDIT_VIDEO);

            mediaInfo.mVideoPath = views.roiPreview.getVideoPath();
            saveMediaToAlbum();
        } else if ((cameraState == CAMERA_EDIT_VIDEO && cameraReady) || cameraState == CAMERA_PLAY_VIDEO) {
            stopVideo();
        }
        if (cameraReady) {
            views.roiPreview.stopPreview();
        }

        views.editSeekBar.release();
    }

    /**
     * The recorder and camera are released, the player is released and the progress dialog is
     * dismissed before the superclass tears down the window.
     */
    @Override
    public void onDestroy() {
        Logger.v(TAG, "onDestroy");
        if (views.roiPreview != null) {
            views.roiPreview.stopRecord();
            views.roiPreview.release();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (views.progressDialog != null) {
            views.progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A 200 ms fade of the mask from 0 to 1 and back to 0, marking the moment of capture.
     */
    private void playMaskAnimation() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(views.maskView, "Alpha", 0.0f, 1.0f, 0.0f);
        alpha.setDuration(200);
        alpha.start();
    }

    /**
     * Fixes the flash mode after a mode switch: photo mode never keeps torch, and video modes drop
     * on or auto to off, so only torch or off remain there.
     */
    private void restoreFlashMode() {
        if (CAMERA_PHOTO == cameraState) {
            if (flashMode == "torch") {
                setFlashMode("auto");
            }

        } else if (CAMERA_VIDEO == cameraState || CAMERA_RECORDING == cameraState) {
            if (flashMode == "on" || flashMode == "auto") {
                setFlashMode("off");
            }
        }
    }

    /**
     * Rejects unsupported image types with a toast. Otherwise it opens the paint pad on the photo,
     * and onActivityResult picks up the marked result. Any exception is only logged.
     */
    private void markImage() {
        try {
            String filePath = mediaInfo.mImagePath;

            if (!FileTypeUtils.isSupportedImage(filePath)) {
                Toast.makeText(this, getString(2131831878), Toast.LENGTH_SHORT).show();
                Logger.t(TAG, "markView path not support: ", filePath);
                return;
            }

            Uri uri = Uri.parse(filePath);
            Logger.d(TAG, "markView uri: ", uri);

            Intent intent = WwPaintPadActivity.createIntent(this, uri, ResourceUtil.getString(2131820749), true);
            if (intent == null) {
                return;
            }
            this.startActivityForResult(intent, REQUEST_CODE_FOR_PAINT_SELECT_IMAGE);

        } catch (Throwable t) {
            Logger.t(TAG, "markView onClick: ", t);
        }
    }

    /**
     * 进入自定义照相
     */
    public static Intent createCameraIntent(Context context) {
        Intent intent = new Intent(context, CustomCameraActivity.class);

        // General-purpose capture: both photo and video, marking enabled, and the media is sent
        // rather than returned as a path.
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        param.allowVideo = true;
        param.markEnabled = true;
        param.allowPhoto = true;
        param.returnPathOnly = false;

        intent.putExtra("param", param);
        return intent;
    }

    /**
     * 进入人脸识别拍照
     */
    public static Intent obtainFaceRecognitionIntent(Context context, boolean enableAutoSavePreferences) {
        Intent intent = new Intent(context, CustomCameraActivity.class);

        // Face-capture setup: photo only, front camera, tip texts and image shown, and the camera
        // facing remembered when requested.
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        param.allowVideo = false;
        param.markEnabled = false;
        param.allowPhoto = true;
        param.returnPathOnly = false;
        param.useFrontCamera = true;
        param.showTips = true;
        param.tipTopText = ResourceUtil.getString(2131828096);
        param.tipBottomText = ResourceUtil.getString(2131828097);
        param.tipImageRes = 2131234412;
        param.rememberCamera = enableAutoSavePreferences;
        // autoConfirm makes the picture callback confirm straight away, skipping review.
        // saveToAlbum false also skips the album copy.
        param.autoConfirm = true;
        param.saveToAlbum = false;

        intent.putExtra("param", param);
        return intent;
    }

    /**
     * Does nothing in multi-window mode. Otherwise it shows or hides the status bar, using a
     * window flag before Jelly Bean and system UI visibility flags from Jelly Bean on, and updates
     * the status bar colour to match.
     */
    private void showToolBar(boolean show) {
        if (WindowUtil.isInMultiWindow(this)) {
            return;
        }

        if (show) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            adjustSystemStatusBar(false, ResourceUtil.getColor(2131101669));
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View
                        .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            adjustSystemStatusBar(true, ResourceUtil.getColor(2131100024));
        }
    }

    /**
     * Ignores callbacks until initData has fetched the detector. Each change is stored and the
     * controls are rotated to follow it.
     */
    public void onOrientationChange(final int orientation) {
        if (orientationListener == null) {
            return;
        }
        mOrientation = orientation;
        Logger.v(TAG, "onOrientationChange " + mOrientation);
        rotateViews();
    }

    /**
     * Rotates the three buttons by the negative of the device orientation, so a device at 90 turns
     * them to -90 and their icons stay upright. The watermark controller is told the new
     * orientation too.
     */
    private void rotateViews() {
        final float angle = -mOrientation;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(views.leftButton, "rotation", angle);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(views.rightButton, "rotation", angle);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(views.flashButton, "rotation", angle);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(300);
        animatorSet.start();

        orientationHelper.setOrientation(mOrientation);
    }

    /**
     * Only logs the reported video size and recording orientation; no view is resized.
     */
    private void updateVideoViewSize(float videoWidth, float videoHeight) {
        Logger.v(TAG, "updateVideoViewSize videoWidth:" + videoWidth + " videoHeight:" + videoHeight + " mOrientationWhenRecording:" + orientationWhenRecording);
    }

}
