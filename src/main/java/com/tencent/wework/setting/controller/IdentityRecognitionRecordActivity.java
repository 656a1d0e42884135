/*
 * Records a short front-camera video for identity recognition on top of the scanner activity it
 * extends, and is driven by state callbacks from IdentityRecognitionManager. State 24576 shows a
 * layout and, one second later, a three-second progress countdown whose end asks the manager to
 * start recording. State 28672 fills the step guide and shows the start button. A tap starts
 * MediaRecorder and posts timed guide steps, and after the last step recording stops and is
 * uploaded. States 1048576 and 2097152 then lead to the result page, manual upload, a retry dialog
 * or finishing, with all timing going through one main-looper Handler.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.views.StepGuideView;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import unnamed.IdentityRecognitionManager;
import unnamed.Logger;
import unnamed.PendingTask;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * 实名认证视频录制页面
 */

public class IdentityRecognitionRecordActivity extends UserIdentityCardScannerActivity implements Handler.Callback, IdentityRecognitionManager.IdentityRecognitionListener {
    /**
     * Step guide advanced by MSG_ADD_GUIDE_INDEX; its guide count decides when recording stops.
     */
    private StepGuideView mStepGuideView;

    private TextView mGuideTextView;
    private View mStartButton;

    /**
     * Created in initData with this activity as callback, so every delayed message runs in
     * handleMessage on the UI thread; stop() dereferences it, so initData must have run first.
     */
    private Handler mHandler;

    /**
     * Modifiable copy of the manager's captured paths; getSavePath returns its first entry.
     */
    private List<String> mCapturedPaths;

    /**
     * Created in initMediaRecorder, released and nulled in stopMediaRecorder.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Guards startRecord and stopRecord against running twice; set after the start calls return,
     * whether or not the recorder actually started, because those calls log their exceptions.
     */
    private boolean mIsRecording;

    /**
     * Kept so onDestroy can detach its listeners and cancel it.
     */
    private ValueAnimator mCountdownAnimator;


    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494660);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();

        mStepGuideView = (StepGuideView) findViewById(2131304936);
        mGuideTextView = (TextView) findViewById(R.id.g73);
        mStartButton = findViewById(R.id.gsb);
    }

    private boolean isRecording() {
        return mIsRecording;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Main looper so UI updates in handleMessage are on the UI thread regardless of which
        // thread posts.
        mHandler = new Handler(Looper.getMainLooper(), this);

        mCapturedPaths = new ArrayList<>(Arrays.asList(IdentityRecognitionManager.getCapturedPaths()));
    }

    @Override
    public void initView() {
        super.initView();

        ViewUtils.show(findViewById(R.id.g75));

        initTopBar();

        ViewUtils.show(mTopBarView);

        // Hides the parent scanner's hint image and text, which this screen does not use.
        ViewUtils.hide(hintImage);
        ViewUtils.hide(hintText);
        ViewUtils.hide(findViewById(2131302234));

        // Registered here and removed in onDestroy; clearing the completed flag starts each visit
        // with a fresh session.
        IdentityRecognitionManager.getInstance().addListener(this);
        IdentityRecognitionManager.getInstance().setCompleted(false);
    }

    private void initTopBar() {
        // One colour is shared by the status bar and the top bar so they look continuous.
        final int backgroundColor = Color.parseColor("#121212");
        adjustSystemStatusBar(false, backgroundColor);
        ResourceUtil.setNavigationBarColor(getWindow(), Color.BLACK);

        mTopBarView.setBackgroundColor(backgroundColor);

        mTopBarView.setButton(1, 0, ResourceUtil.getString(2131823783));
        mTopBarView.setLeftButtonBackground(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result page launched with request code 100 lands here; result code 1 is passed
        // on to this activity's caller, any other code just closes.
        if (requestCode == REQUEST_CODE_IDENTITY_RECOGNITION_RESULT) {
            if (resultCode != 1) {
                finish();
            } else {
                setResult(1);
                finish();
            }
        }
    }

    @Override
    public void onBackClick() {
        // Halts the countdown and any recording before the parent handles back.
        stop();
        super.onBackClick();
    }

    @Override
    public void onDestroy() {
        stop();

        if (mCountdownAnimator != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, whose
            // listener would otherwise start recording on a destroyed activity.
            mCountdownAnimator.removeAllListeners();
            mCountdownAnimator.cancel();
        }

        super.onDestroy();

        IdentityRecognitionManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityTracker.track(this, null);
    }

    @Override
    public void finish() {
        // finish is reached from several paths, so stop may run more than once; the recording flag
        // makes later calls no-ops.
        stop();

        super.finish();

        overridePendingTransition(2130772063, 2130772083);
    }

    @Override
    protected void finishWithResult(String path) {
    }

    public static void launchForResult(Activity activity, int requestCode) {
        // createIntent may return null, in which case nothing is launched; otherwise the intent is
        // retargeted to this class and asks for the front camera first.
        Intent targetIntent = createIntent(activity, 4);
        if (targetIntent != null) {
            targetIntent.setClass(activity, IdentityRecognitionRecordActivity.class);
            targetIntent.putExtra(UserIdentityCardScannerActivity.IntentExtras.isFrontCameraFirst, true);
            ResourceUtil.startActivityForResult(activity, requestCode, targetIntent);
        }
    }

    private void startRecord() {
        Logger.d("IdentityRecognitionRecordActivity", "startRecord isRecording", isRecording());
        // Repeated calls return early, so a second recorder is never set up over a running one.
        if (isRecording()) {
            return;
        }

        initMediaRecorder();
        startMediaRecorder();
        mIsRecording = true;

    }

    private void stopRecord() {
        Logger.d("IdentityRecognitionRecordActivity", "stopRecord isRecording", isRecording());
        if (!isRecording()) {
            return;
        }

        stopMediaRecorder();
        mIsRecording = false;

        // Clears pending guide, stop, start and countdown messages so no stale upload follows a
        // stop.
        removeTimeoutMessages();
    }

    private static final int N_DOTS = 4;

    /**
     * Returns N_DOTS middle-dot characters, used as the step guide's placeholder text in state
     * 28672.
     */
    private static String createDotPlaceholder() {
        final StringBuilder sb = new StringBuilder();

        for (int i = 0; i < N_DOTS; i++) {
            sb.append("·");
        }

        return sb.toString();
    }

    private void startRecordWithGuide() {
        startRecord();

        // Messages at 800, 2000, 3200, 4400 and 5600 ms each advance the guide by one. For
        // example, from index 0 with 4 texts, the first three reach index 3; the one at 4400
        // schedules a stop at 5600, and the one at 5600 reschedules it to 6800 ms.
        mHandler.sendEmptyMessageDelayed(MSG_ADD_GUIDE_INDEX, 800);
        mHandler.sendEmptyMessageDelayed(MSG_ADD_GUIDE_INDEX, 2000);
        mHandler.sendEmptyMessageDelayed(MSG_ADD_GUIDE_INDEX, 3200);
        mHandler.sendEmptyMessageDelayed(MSG_ADD_GUIDE_INDEX, 4400);
        mHandler.sendEmptyMessageDelayed(MSG_ADD_GUIDE_INDEX, 5600);
    }

    private void retryCapture() {
        // Resets texts and manager flags so the state flow can run again from the retry state.
        mStepGuideView.resetTexts();

        IdentityRecognitionManager.getInstance().retry();

        IdentityRecognitionManager.getInstance().setStarted(false);
        IdentityRecognitionManager.getInstance().setCompleted(false);
    }

    @Override
    public void onStateChanged(int action) {
        // Removes the upload progress shown by MSG_STOP_RECORD once the manager reports back.
        dismissProgress();

        // States are tested in a fixed order, and only the first matching branch runs.
        if (IdentityRecognitionManager.getInstance().isState(1048576)) {
            if (IdentityRecognitionManager.getInstance().getConfig().mShowResultPage) {
                final Intent targetIntent = IdentityRecognitionResultActivity.createIntent(this);
                IdentityRecognitionResultActivity.launchForResult(this, Activity.RESULT_OK, targetIntent);
            } else {
                IdentityRecognitionManager.getInstance().resetResult();
            }


            // Finishes right after launching the result page, or without it when the result page
            // is disabled.
            finish();

        } else if (IdentityRecognitionManager.getInstance().isState(2097152)) {
            if (IdentityRecognitionManager.getInstance().getConfig().mShowResultPage) {
                final Intent targetIntent = IdentityRecognitionResultActivity.createIntent(this);
                // Launched with request code 100 so onActivityResult forwards its answer before
                // finishing.
                IdentityRecognitionResultActivity.launchForResult(this, REQUEST_CODE_IDENTITY_RECOGNITION_RESULT, targetIntent);
            } else {
                IdentityRecognitionManager.getInstance().resetResult();


                handleVerifyError(action);
            }
        } else if (IdentityRecognitionManager.getInstance().isState(24576)) {
            scheduleCountdown();
        } else if (IdentityRecognitionManager.getInstance().isState(28672)) {
            mStepGuideView.setText(createDotPlaceholder(), IdentityRecognitionManager.getInstance().getGuideTexts());

            ViewUtils.show(mStartButton);
            // The start button is only wired up in this state, so recording can't start earlier.
            ViewUtils.setOnClickListener(mStartButton, mStartRecordListener, R.id.gsb);
        }
    }

    private void handleVerifyError(int action) {
        // Both codes switch to manual ID upload, but only -9018 is counted in statistics; the
        // early return skips the dialog logic.
        if (action == -9018 || action == 191328005) {
            if (action == -9018) {
                SS.report(SS.EmCountReportItem.VERIFYNAME_FAIL2MANUAL, 1);
            }
            ToastUtil.show(ResourceUtil.getString(2131828928), Toast.LENGTH_SHORT);
            final Intent intent = UserRealNameUploadIdActivity.createIntent(this, IdentityRecognitionManager.getInstance().getUploadInfo(), true);
            startActivity(intent);
            finish();
            return;
        }
        // The dialog is shown only when the config allows it, the code is not 191328006 or
        // 191328019, and sNoManualUpload is false; every other case finishes.
        if (!IdentityRecognitionManager.getInstance().getConfig().mShowErrorDialog) {
            finish();
        } else {
            if (action == 191328006 ||
                    action == 191328019 ||
                    IdentityRecognitionManager.sNoManualUpload) {
                finish();
            } else {
                showErrorDialog(action);
            }
        }
    }


    public void showErrorDialog(int action) {
        String message;
        // Maps codes to four messages: 191328008 and 191328031 share one, and unknown codes use
        // the default.
        switch (action) {
            case 191328007:
                message = ResourceUtil.getString(2131833236);
                break;
            case 191328008:
            case 191328031:
                message = ResourceUtil.getString(2131833238);
                break;
            case 191328030:
                message = ResourceUtil.getString(2131833237);
                break;
            default:
                message = ResourceUtil.getString(2131833235);
        }

        DialogUtil.show(this, null, message,
                ResourceUtil.getString(2131824024),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive retries in place without leaving the screen; negative finishes;
                        // any other button does nothing.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                retryCapture();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Same value as MSG_START_COUNTDOWN, but request codes and message codes are separate, so they
     * don't clash.
     */
    private static final int REQUEST_CODE_IDENTITY_RECOGNITION_RESULT = 100;


    public void scheduleCountdown() {
        // sendDelayedMessage drops an earlier pending countdown, so repeated 24576 states start it
        // only once.
        sendDelayedMessage(MSG_START_COUNTDOWN, 1000);
        showInitialLayout();
    }

    private static final int MSG_START_COUNTDOWN = 100;
    private static final int MSG_ADD_GUIDE_INDEX = 101;
    private static final int MSG_STOP_RECORD = 102;
    private static final int MSG_START_RECORD = 103;


    @Override
    public boolean handleMessage(Message message) {
        // Unknown codes return false so the Handler's own handling can still see them.
        boolean isHandled = true;

        switch (message.what) {
            case MSG_START_COUNTDOWN:
                startCountdown();
                break;
            case MSG_ADD_GUIDE_INDEX:
                // Advances until the last guide text; after that each message pushes the stop 1200
                // ms further out.
                if (mStepGuideView.getGuideIndex() < (mStepGuideView.getGuideCount() - 1)) {
                    mStepGuideView.setGuideIndex(mStepGuideView.getGuideIndex() + 1);
                } else {
                    sendDelayedMessage(MSG_STOP_RECORD, 1200);
                }
                break;
            case MSG_STOP_RECORD:
                // Stops and closes the file before uploading it; the manager's next state change
                // dismisses the progress.
                stopRecord();
                showProgress(ResourceUtil.getString(2131828942));
                IdentityRecognitionManager.getInstance().uploadRecord();
                break;
            default:
                isHandled = false;
        }

        return isHandled;
    }

    private void sendDelayedMessage(int what, int delayTimeout) {
        // Removing first keeps at most one message of each code pending; a delay of zero or less
        // sends at once.
        mHandler.removeMessages(what);
        if (delayTimeout > 0) {
            mHandler.sendEmptyMessageDelayed(what, delayTimeout);
        } else {
            mHandler.sendEmptyMessage(what);
        }
    }

    public void stop() {
        // Cancels a pending countdown start, then stops recording if it is running.
        mHandler.removeMessages(MSG_START_COUNTDOWN);
        stopRecord();
    }

    private void removeTimeoutMessages() {
        mHandler.removeMessages(MSG_ADD_GUIDE_INDEX);
        mHandler.removeMessages(MSG_STOP_RECORD);
        mHandler.removeMessages(MSG_START_RECORD);
        mHandler.removeMessages(MSG_START_COUNTDOWN);
    }

    private void showInitialLayout() {
        ViewUtils.show(findViewById(R.id.g77));
        ViewUtils.hide(findViewById(R.id.g75));

        ViewUtils.hide(findViewById(2131300877));
        ViewUtils.hide(findViewById(2131302619));
    }


    private void startCountdown() {
        ViewUtils.hide(findViewById(R.id.g77));

        ViewUtils.show(findViewById(R.id.g75));

        View overlayView = findViewById(2131300877);
        ViewUtils.show(overlayView);
        overlayView.setBackgroundColor(Color.TRANSPARENT);

        mGuideTextView.setText(2131828932);

        ViewUtils.hide(mStepGuideView);
        ViewUtils.hide(mStartButton);

        final ProgressBar progressBar = (ProgressBar) findViewById(2131302619);
        try {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();

            // The variable holds the screen height. If the content view is taller, the bar's
            // bottom margin becomes the difference, e.g. 2000 − 1920 = 80 px; a failed cast leaves
            // the margins unchanged.
            final int topBarHeight = ResourceUtil.getScreenHeight();
            final int contentHeight = findViewById(android.R.id.content).getHeight();

            if (contentHeight > topBarHeight) {
                marginLayoutParams.bottomMargin = contentHeight - topBarHeight;
            }
        } catch (Exception e) {

        }

        ViewUtils.show(progressBar);
        // Linear 0 to 100 over 3000 ms, so progress rises by about one every 30 ms.
        final ValueAnimator anim = ValueAnimator.ofInt(0, 100).setDuration(3000);
        mCountdownAnimator = anim;
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    int curValue = (int) animation.getAnimatedValue();
                    progressBar.setProgress(curValue);

                } catch (Exception e) {
                }

            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On success the bar is hidden, the listener is re-added and the manager starts
                // recording; on failure the screen closes.
                new PendingTask().run(IdentityRecognitionRecordActivity.this)
                        .done(new DoneCallback<Void>() {
                            @Override
                            public void onDone(Void aVoid) {
                                progressBar.setVisibility(View.GONE);
                                IdentityRecognitionManager.getInstance().addListener(IdentityRecognitionRecordActivity.this);
                                IdentityRecognitionManager.getInstance().startRecording();
                            }
                        }).fail(new FailCallback<Void>() {
                    @Override
                    public void onFail(Void aVoid) {
                        finish();
                    }
                });


                // The recording prompt is shown at animation end, independent of the task's
                // outcome.
                showRecordingPrompt();

            }
        });
        anim.start();

    }

    private void showRecordingPrompt() {
        final View overlayView = findViewById(2131300877);
        ViewUtils.show(overlayView);
        // Semi-transparent black over the preview while the guide is read.
        overlayView.setBackgroundColor(Color.parseColor("#b3000000"));
        mGuideTextView.setText(2131828933);
        ViewUtils.show(mStepGuideView);
    }

    private void startMediaRecorder() {
        // Null only when setup never constructed a recorder; prepare or start failures are logged,
        // not rethrown.
        if (mMediaRecorder == null) {
            return;
        }

        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            Logger.error("IdentityRecognitionRecordActivity", "doStartRecord", e);
        }

    }

    private void stopMediaRecorder() {
        try {
            if (getCamera() != null) {
                // Retakes the camera lock that initMediaRecorder gave up for the recorder.
                getCamera().lock();
            }

            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        } catch (Exception e) {
            Logger.error("IdentityRecognitionRecordActivity", "doStopRecord", e);
        } finally {
            // If stop threw, the recorder is still released, so this method never leaves it
            // non-null.
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    private View.OnClickListener mStartRecordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hiding the button prevents a second tap from starting another guide sequence.
            ViewUtils.hide(v);
            IdentityRecognitionManager.getInstance().setStarted(true);
            startRecordWithGuide();
        }
    };

    private void initMediaRecorder() {
        final File fileDir = new File(IdentityRecognitionManager.getRecordDir());

        // Creates missing parent directories too; the mkdirs result is not checked.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        final String filePath = IdentityRecognitionManager.getRecordPath();

        final Point previewSize = getPreviewSize();
        // Falls back to 640x480 when there is no preview size or its area is below 1, e.g. 0x480.
        final Point videoSize = (previewSize == null || previewSize.x * previewSize.y < 1) ? new Point(640, 480) : previewSize;

        Logger.d("IdentityRecognitionRecordActivity", "doInitMediaRecorder size", videoSize, "path", filePath);
        try {
            mMediaRecorder = new MediaRecorder();
            // The camera must be unlocked before setCamera. The calls below follow MediaRecorder's
            // required order: sources, output format, size and encoders, then output file before
            // prepare.
            getCamera().unlock();
            mMediaRecorder.reset();
            mMediaRecorder.setCamera(getCamera());
            // 270 degrees, matching getPictureRotate for the front camera.
            mMediaRecorder.setOrientationHint(270);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoSize(videoSize.x, videoSize.y);

            // In its own try so an unsupported frame rate doesn't skip the encoder and output-file
            // settings.
            try {
                mMediaRecorder.setVideoFrameRate(getPreviewFrameRate());
            } catch (Throwable e) {
                Logger.error("IdentityRecognitionRecordActivity", "doInitMediaRecorder setVideoFrameRate", e);
            }

            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 200 * 1024 = 204800 bits per second; recording is capped at 10000 ms.
            mMediaRecorder.setVideoEncodingBitRate(200 * 1024);
            mMediaRecorder.setMaxDuration(10000);
            mMediaRecorder.setPreviewDisplay(getSurfaceHolder().getSurface());
            mMediaRecorder.setOutputFile(filePath);
        } catch (Throwable t) {
            // On failure the constructed recorder stays assigned, so startMediaRecorder still
            // tries prepare and logs that error too.
            Logger.error("IdentityRecognitionRecordActivity", "doInitMediaRecorder ", t);
        }

    }

    @Override
    protected String getSavePath() {
        final String path = ResourceUtil.getFirst(mCapturedPaths);
        Logger.d("IdentityRecognitionRecordActivity", "getCapturedPath", path);
        return path;
    }

    @Override
    protected int getJpegQuality() {
        // JPEG quality 70 on the 0–100 scale passed to the parent's picture saving.
        return 70;
    }


    @Override
    protected Integer getPictureRotate() {
        Logger.d("IdentityRecognitionRecordActivity", "getPictureRotate", 270);
        return 270;
    }
}
