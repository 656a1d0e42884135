/*
 * Runs a timed liveness capture on the front camera and then asks the ID-verify service to compare
 * it, returning the result to the caller. initView schedules a chain of main-thread handler
 * messages: 103 shows the intro animation and prepares a MediaRecorder, 104 starts recording, 102
 * stops it and starts the compare, and 106 finishes with the result. Every UI change goes through
 * setUiState, which tracks the current step in uiState and ignores steps that arrive out of order.
 * Up to three compare attempts are allowed, with a retry button between them. stop() cancels
 * pending capture messages and releases the recorder on finish, back or destroy.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.camera.CaptureView;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IIDVerifyCommonCallback;
import com.tencent.wework.foundation.model.pb.WwIdVerify;
import com.tencent.wework.setting.api.LiveCompareParam;
import com.tencent.wework.setting.views.LivenessCompareingAnimationView;

import java.io.File;

import unnamed.ActivityTracker;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.IdentityRecognitionManager;

public class LivenessCompareActivity extends UserIdentityCardScannerActivity implements Handler.Callback {
    private android.media.MediaRecorder mediaRecorder;
    /**
     * Built on the main looper with this activity as its callback, so every delayed step in
     * handleMessage runs on the UI thread.
     */
    private android.os.Handler mHandler; //静默活体比对主线程handler
    /**
     * Set true in startRecord, when the recorder is only prepared and not yet started, and cleared
     * in stopRecord. It guards against preparing twice or stopping twice.
     */
    private boolean mIsRecording; //是否正在录像中
    private View mStartButton;
    /**
     * Incremented at the start of each compare request, so it already counts the attempt in
     * progress when selectUIState checks it.
     */
    private int retryCount = 0; //活体检测比对重试次数
    /**
     * Last error code from the compare callback. finishWithCompareResult returns it only when no
     * result bytes are available.
     */
    private int localErrorCode = 0;
    private ImageView hintIcon;
    private CaptureView captureView2;//录像区域view

    //录像动画控件底图
    private RelativeLayout animationLayout;

    /**
     * Only setUiState changes this. Most of its cases check it first so that a late or repeated
     * message cannot jump the screen to a step that does not follow.
     */
    private int uiState = IT_STATE_INIT; //当前界面状态
    private static final int IT_STATE_INIT = 1;//初始状态
    /** 动态录像动画状态*/
    private static final int IT_STATE_BEGIN_RECORD_ANIMATION = 2;
    /** 结束开始动画，开始录像，录像未结束*/
    private static final int IT_STATE_RECORDING = 3;
    /** 录像结束，动画开始*/
    private static final int IT_STATE_ALL_BEGIN = 4;
    /** 活体检测成功*/
    private static final int IT_STATE_LIVENESS_COMPARE_SUC = 5;
    /** 活体检测失败，重试*/
    private static final int IT_STATE_LIVENESS_COMPARE_FAILED = 6;
    /** 活体检测失败，重试失败*/
    private static final int IT_STATE_ALL_FAILED = 7;

    /*提示文本*/
    private TextView tipText;
    private TextView retryButton;
    private LinearLayout tipContainer;
    private LivenessCompareingAnimationView animationView; // 动画控件

    private ImageView statusIcon;//自定义识别状态icon
    private TextView statusTitle;//自定义识别状态标题
    private View statusView;//自定义识别状态容器

    private ProgressBar progressBar;//采集录像loading

    private LiveCompareParam liveCompareParam;

    /**
     * If createIntent returns null, nothing is started. The caller gets the outcome in
     * onActivityResult under requestCode, with RESULT_OK plus result bytes or a local error code.
     */
    public static void start(Activity activity, int requestCode, LiveCompareParam liveCompareParam) {
        Intent intent = createIntent(activity, 4);
        if (intent != null) {
            intent.setClass(activity, LivenessCompareActivity.class);
            intent.putExtra(UserIdentityCardScannerActivity.IntentExtras.isFrontCameraFirst, true);
            if (liveCompareParam != null) {
                intent.putExtra("livecompare_param", liveCompareParam);
            }
            ResourceUtil.startActivityForResult(activity, requestCode, intent);
        }
    }

    /**
     * 选择对应的界面状态
     */
    private void selectUIState(int errorCode, byte[] reusltData) {
        // Called on the UI thread from the compare callback. Success needs both a zero transport
        // errorCode and a parsed response whose errcode is 0. A zero errorCode with unparsable
        // bytes counts as a failure.
        logUiState(errorCode, "recognize");
        WwIdVerify.LivenessCompareResp compareResp = parseCompareResp(reusltData);
        if (errorCode == 0 && compareResp != null && compareResp.errcode == 0) {
            Logger.log("LivenessCompareActivity", "doSetLivenessComplete recognize suc", uiState, compareResp.errmsg, compareResp.errcode, compareResp.authCode);
            setUiState(IT_STATE_LIVENESS_COMPARE_SUC, "");
            // Finishes one second later, giving the success view time to show. The raw bytes are
            // passed on rather than the parsed response.
            sendDelayedMessage(106, 1000, reusltData);
            return;
        }
        if (compareResp != null) {
            Logger.log("LivenessCompareActivity", "doSetLivenessComplete recognize fail", uiState, compareResp.errmsg, compareResp.errcode, compareResp.authCode, retryCount);
        }
        // With the count incremented before each request, the first and second failures (count 1
        // and 2) offer a retry, and the third (count 3) ends the flow. That allows at most three
        // compares.
        if (retryCount < 3) {
            setUiState(IT_STATE_LIVENESS_COMPARE_FAILED, compareResp != null ? compareResp.errmsg : "");
        } else {
            setUiState(IT_STATE_ALL_FAILED, compareResp != null ? compareResp.errmsg : "");
            // If reusltData is null, the message carries no obj, and finishWithCompareResult
            // returns only localErrorCode instead of result bytes.
            sendDelayedMessage(106, 1000, reusltData);
        }
    }

    /**
     * 设置界面显示状态
     *
     * @param state    界面状态
     * @param errorMsg 错误提示
     */
    private void setUiState(int state, String errorMsg) {
        // INIT and RECORDING are applied unconditionally. BEGIN_RECORD_ANIMATION is accepted only
        // from INIT, ALL_BEGIN only from RECORDING, and the three result states only from
        // ALL_BEGIN. Because retry passes through RECORDING again, a second compare can reach
        // ALL_BEGIN from FAILED.
        switch (state) {
            case IT_STATE_INIT:
                uiState = state;
                logUiState(state, "uistate");
                ViewUtils.hide(animationLayout);
                // 显示自定义状态提示容器
                ViewUtils.show(statusView);
                // 设置自定义状态容器背景
                statusView.setBackground(ResourceUtil.getDrawable(2131100024));
                break;
            case IT_STATE_BEGIN_RECORD_ANIMATION:
                /** 判断如果当前界面状态不是初始界面，则不响应随后的消息,即不响应随之消息序列中其他界面状态的显示*/
                if (uiState != IT_STATE_INIT) {
                    return;
                }
                logUiState(state, "uistate");
                uiState = state;
                //隐藏自定义状态容器
                ViewUtils.hide(statusView);
                // 显示动态提示
                ViewUtils.show(animationLayout);
                // Adds the shared animation view to the tip container and starts its first drawing
                // phase.
                addAnimationView(tipContainer);
                tipText.setText(ResourceUtil.getString(2131829198));

                break;
            case IT_STATE_RECORDING:
                logUiState(state, "uistate");
                uiState = state;
                tipText.setTextColor(getResources().getColor(2131101760));
                tipText.setText(ResourceUtil.getString(2131829199));
                //显示动画进度条
                showAnimationProgress();
                break;
            case IT_STATE_ALL_BEGIN:
                // Reached from message 102. If recording never reached RECORDING, the screen stays
                // put, but handleMessage still runs the compare.
                if (uiState != IT_STATE_RECORDING) {
                    return;
                }
                logUiState(state, "uistate");
                uiState = state;
                // 开始动画
                startLivenessAnimation();
                break;
            case IT_STATE_LIVENESS_COMPARE_SUC:
                if (uiState != IT_STATE_ALL_BEGIN) {
                    return;
                }
                logUiState(state, "uistate");
                uiState = state;

                ViewUtils.hide(animationLayout);
                // 显示自定义状态提示容器
                ViewUtils.show(statusView);
                statusTitle.setText(ResourceUtil.getString(2131829201));
                statusIcon.setImageDrawable(getResources().getDrawable(2131234619));

                break;

            case IT_STATE_LIVENESS_COMPARE_FAILED:
                if (uiState != IT_STATE_ALL_BEGIN) {
                    return;
                }
                logUiState(state, "uistate");
                uiState = state;

                ViewUtils.hide(statusView);
                // 显示动态提示
                ViewUtils.show(animationLayout);
                // The progress bar is detached here, so startLivenessAnimation can add the same
                // instance to animationLayout again on the next attempt.
                progressBar.setVisibility(View.GONE);
                animationLayout.removeView(progressBar);

                if (animationView != null) {
                    animationView.setDrawState(4, 0);
                }
                // An empty message, including the case where the response could not be parsed,
                // falls back to a generic resource string.
                tipText.setText((StringUtil.isEmpty(errorMsg) ? ResourceUtil.getString(2131829192) : errorMsg));
                tipText.setTextColor(getResources().getColor(2131100682));
                /** 设置重试按钮可用*/
                retryButton.setVisibility(View.VISIBLE);
                // Each failure installs a fresh listener. A click prepares a new recorder,
                // deleting the old file first, and schedules message 104 shortly after, skipping
                // the intro animation used on the first pass.
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //重新开始录像
                        startRecord();
                        sendEmptyDelayedMessage(104, 100);
                        retryButton.setVisibility(View.GONE);
                    }
                });

                break;
            case IT_STATE_ALL_FAILED:
                if (uiState != IT_STATE_ALL_BEGIN) {
                    return;
                }
                logUiState(state, "uistate");
                uiState = state;

                // The retry button is hidden, because no further attempts are allowed and message
                // 106 is already scheduled to close the screen.
                retryButton.setVisibility(View.GONE);
                ViewUtils.hide(statusView);
                // 显示动态提示
                ViewUtils.show(animationLayout);
                progressBar.setVisibility(View.GONE);
                animationLayout.removeView(progressBar);

                if (animationView != null) {
                    animationView.setDrawState(4, 0);
                }

                tipText.setText((StringUtil.isEmpty(errorMsg) ? ResourceUtil.getString(2131829192) : errorMsg));
                tipText.setTextColor(getResources().getColor(2131100682));
                break;
            default:
                break;
        }
    }


    private void logUiState(int state, String logTxt) {
        Logger.log("LivenessCompareActivity", "updateUIState", uiState, state, logTxt);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Message order on the first pass: 103 after 1000 ms, 104 after 2000 more, then 102 after
        // 4500 more. That is roughly 7.5 s from initView to the compare. 106 arrives from
        // selectUIState.
        switch (message.what) {
            case 102://停止录制，开始动画
                //停止录像
                stopRecord();
                // Stopping comes before the state change so the file is closed before the compare
                // request is sent.
                setUiState(IT_STATE_ALL_BEGIN, "");
                //开始识别
                startLivenessCompare();
                break;
            case 103://开始录制
                setUiState(IT_STATE_BEGIN_RECORD_ANIMATION, "");
                //开始录像
                startRecord();
                // The 2000 ms gap leaves the prepared-but-idle recorder waiting while the intro
                // animation plays.
                sendEmptyDelayedMessage(104, 2000);
                break;
            case 104://延迟开始录像
                //开始录像并发送录像结束的消息
                startMediaRecorder();
                setUiState(IT_STATE_RECORDING, "");
                //发送结束录像消息
                sendEmptyDelayedMessage(102, 4500);
                break;
            case 106://比对结束
                finishWithCompareResult(message);
                break;
            default:
                return false;
        }
        return true;
    }


    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The handler is created before initView runs, because initView immediately posts message
        // 103 through it.
        mHandler = new android.os.Handler(Looper.getMainLooper(), LivenessCompareActivity.this);//创建主线程handler
        liveCompareParam = (LiveCompareParam) getIntent().getParcelableExtra("livecompare_param");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494753);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        mStartButton = findViewById(2131297332);
        statusView = findViewById(2131302545);
        statusIcon = (ImageView) findViewById(2131302543);
        statusTitle = (TextView) findViewById(2131302544);
        tipText = (TextView) findViewById(2131299531);
        retryButton = (TextView) findViewById(2131299532);
        hintIcon = (ImageView) findViewById(2131299529);
        animationLayout = (RelativeLayout) findViewById(2131299530);
        tipContainer = (LinearLayout) findViewById(2131296586);
        captureView2 = (CaptureView) findViewById(2131297551);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.show(findViewById(2131299529));
        initTopBar();
        ViewUtils.show(mTopBarView);
        ViewUtils.hide(hintImage);
        ViewUtils.hide(hintText);
        ViewUtils.hide(findViewById(R.id.layout_bottom_terrface_touch_selector_ext));
        initAnimationView();
        setUiState(IT_STATE_INIT, "");
        //发送启动成功通知，开始录制
        sendEmptyDelayedMessage(103, 1000);
        adjustCaptureView();
    }


    private void finishWithCompareResult(Message message) {
        // Only a byte[] obj counts as a result. Null or empty data sent with 106 arrives with a
        // null obj and takes the error branch.
        if (message != null && message.obj != null && (message.obj instanceof byte[])) {
            byte[] reusltData = (byte[]) (message.obj);
            Intent intent = new Intent();
            if (reusltData != null) {
                intent.putExtra("liveness_compare_reusltdata", reusltData);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            //自定义异常处理
            Logger.log("LivenessCompareActivity", "doLivenessCompareSucFinish unknown err");
            //有错误码则返回错误码，自行处理相关错误提示
            if (localErrorCode != 0) {
                // When localErrorCode is 0 and there is no data, no result is set, so the caller
                // sees the default activity result.
                Intent intent = new Intent();
                intent.putExtra("liveness_compare_localerrcode", localErrorCode);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    protected void finishWithResult(String compareToken) {
    }

    /**
     * 初始化录像用的MediaRecorder
     */
    private void initMediaRecorder() {
        // The output directory is created on demand. The path comes from the same manager that
        // deleteRecordFile uses, so each attempt overwrites one file.
        File dir = new File(IdentityRecognitionManager.getVideoDirPath());
        if (!dir.exists()) {//文件夹不存在，则创建文件夹
            dir.mkdirs();
        }
        String path = IdentityRecognitionManager.getVideoFilePath();
        android.graphics.Point size = getPreviewSize();
        // A missing or zero-area preview size, for example 0x0, falls back to 640x480.
        if (size == null || size.x * size.y < 1) {
            size = new android.graphics.Point(640, 480);
        }
        Logger.d("LivenessCompareActivity", "getDetectedVideoPath doInitMediaRecorder size", size, "path", path);
        try {
            // Setter order follows the MediaRecorder contract: camera and sources before the
            // output format, and the format before size, encoders and the output file. Reordering
            // would throw IllegalStateException.
            mediaRecorder = new android.media.MediaRecorder();
            //获取解锁摄像头，否则录制视频的时候提示IllegalStateException
            getCamera().unlock();
            //重置mediaRecorder
            mediaRecorder.reset();
            //设置录制的摄像头
            mediaRecorder.setCamera(getCamera());
            //设置录制的摄像头显示角度
            mediaRecorder.setOrientationHint(270);
            //设置声音来源(AudioSource.MIC为从麦克风采集声音数据)
            mediaRecorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
            //设置图像来源
            mediaRecorder.setVideoSource(android.media.MediaRecorder.VideoSource.CAMERA);
            //录制视频编码前的输出格式(mp4)
            mediaRecorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.MPEG_4);//视频输出格式
            //设置视频录制的分辨率
            mediaRecorder.setVideoSize(size.x, size.y);
            // Frame rate has its own try so that a device rejecting the preview rate still gets
            // encoders and an output file configured.
            try {
                mediaRecorder.setVideoFrameRate(getPreviewFrameRate());
            } catch (Throwable e) {
                Logger.log("LivenessCompareActivity", "doInitMediaRecorder setVideoFrameRate", e);
            }

            // A failure here is only logged. The recorder is kept, and the later prepare() call in
            // startMediaRecorder fails and is logged as well.
            try {
                // 设置音频编码
                mediaRecorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC);
                //设置视频编码
                mediaRecorder.setVideoEncoder(android.media.MediaRecorder.VideoEncoder.H264);
                //设置视频比特率
                mediaRecorder.setVideoEncodingBitRate(200 * 1024);
                //设置最大视频录制时间限制 毫秒为单位
                mediaRecorder.setMaxDuration(10000);
                //设置预览的画面
                mediaRecorder.setPreviewDisplay(getSurfaceHolder().getSurface());
                //设置视频保存路径
                mediaRecorder.setOutputFile(path);
            } catch (Throwable e) {
                Logger.log("LivenessCompareActivity", "doInitMediaRecorder ", e);
            }
        } catch (Throwable e) {
            Logger.log("LivenessCompareActivity", "doInitMediaRecorder ", e);
        }
    }

    private void addAnimationView(LinearLayout parentView) {
        if (parentView == null) {
            return;
        }

        // The animation view is created once in initAnimationView. This assumes it has no parent
        // yet, which holds on the first pass because BEGIN_RECORD_ANIMATION is only accepted from
        // INIT.
        parentView.addView(animationView);

        /** 开始进行动画*/
        animationView.setDrawState(1, 4500);
    }

    /**
     * 停止录像
     */
    private void stopRecord() {
        Logger.d("LivenessCompareActivity", "stopRecord isRecording", isRecording());
        // Makes stop() idempotent, since finish, onBackClick and onDestroy may all call it.
        if (!isRecording()) {
            return;
        }
        doStopRecord();
        mIsRecording = false;
        // Drops any pending 102, so a stop message from an earlier attempt cannot end the new
        // recording early.
        removeRecordMessages();
    }

    /**
     * 是否正在录像
     */
    private boolean isRecording() {
        return mIsRecording;
    }


    /**
     * 开始录像
     */
    private void startRecord() {
        Logger.d("LivenessCompareActivity", "startRecord isRecording", isRecording());
        if (isRecording()) {
            return;
        }

        // Clears a stale 102 before a new attempt, deletes the previous video, and then builds a
        // new recorder. Recording itself starts later, in startMediaRecorder.
        removeRecordMessages();

        // 删除数据文件
        deleteRecordFile();

        // 初始化录像
        initMediaRecorder();

        // 设置录像状态
        mIsRecording = true;
    }


    /**
     * 开始录像
     */
    private void startMediaRecorder() {
        // prepare() and start() must run in this order. If initMediaRecorder failed before
        // assigning the recorder, this does nothing and the timeline continues without a
        // recording.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.prepare();//准备
                mediaRecorder.start();// 开始录制
            } catch (Exception e) {
                Logger.log("LivenessCompareActivity", "doStartRecord", e);
            }
        }
    }

    // 发送没有消息体的消息
    private void sendEmptyDelayedMessage(int what, int delayed) {
        // 发送信息时清除上次的信息
        mHandler.removeMessages(what);

        // A delay of 0 or less sends the message immediately. Any earlier pending message with the
        // same what is removed first, so at most one of each is queued.
        if (delayed > 0) {
            mHandler.sendEmptyMessageDelayed(what, delayed);
        } else {
            mHandler.sendEmptyMessage(what);
        }
    }

    // 发送带消息体的消息
    private void sendDelayedMessage(int what, int delayed, Object obj) {
        mHandler.removeMessages(what);
        Message message = mHandler.obtainMessage(what);
        // With obj null, message.obj stays null, so finishWithCompareResult treats it as having no
        // result.
        if (obj != null) {
            message.obj = obj;
        }
        if (delayed > 0) {
            mHandler.sendMessageDelayed(message, delayed);
        } else {
            mHandler.sendMessage(message);
        }
    }

    /**
     * 调整采集控件的尺寸和位置
     */
    private void adjustCaptureView() {
        try {
            if (captureView2 != null) {
                PointF circleCenterP = new PointF(1.0f * ResourceUtil.dip2px(180), 1.0f * ResourceUtil.dip2px(202.5f));
                int recordViewWidth = ResourceUtil.dip2px(275);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) captureView2.getLayoutParams();
                lp.width = recordViewWidth;
                // Height keeps the screen's aspect ratio below a 48dp bar. At density 3 on a
                // 1080x1920 screen: width 825, height 825*(1920-144)/1080 = 1356, left margin
                // (1080-825)/2 = 127.
                lp.height = (int) (1.0f * recordViewWidth * (ResourceUtil.getScreenHeight() - ResourceUtil.dip2px(48)) / ResourceUtil.getScreenWidth());
                lp.topMargin = ResourceUtil.dip2px(85);
                lp.leftMargin = (ResourceUtil.getScreenWidth() - recordViewWidth) / 2;//居中
                captureView2.setLayoutParams(lp);
            }
        } catch (Throwable e) {
        }
    }

    private void initAnimationView() {
        PointF circleCenterP = new PointF(1.0f * ResourceUtil.dip2px(360), 1.0f * ResourceUtil.dip2px(568));
        PointF nextCenterP = new PointF(1.0f * ResourceUtil.getScreenWidth(), 1.0f * ResourceUtil.getScreenHeight() - 1.0f * ResourceUtil.dip2px(48));
        PointF textCenterP = new PointF(1.0f * ResourceUtil.dip2px(180), 1.0f * ResourceUtil.dip2px(202.5f));
        // 初始化动画控件
        if (animationView == null) {
            // Created only once and reused across retries. The draw parameters are fixed at
            // creation.
            animationView = new LivenessCompareingAnimationView(this);
            float maxCircleRadius = 1.0f * ResourceUtil.dip2px(117.5f);
            animationView.setDrawParam(circleCenterP, textCenterP, nextCenterP, maxCircleRadius);
            animationView.setFailedDrawable(ResourceUtil.getDrawable(2131234618));
        }
    }

    /**
     * 开始进行动画显示
     */
    private void startLivenessAnimation() {
        tipText.setText(ResourceUtil.getString(2131829193));
        try {
            if (animationView != null) {
                // 开始动画
                animationView.setDrawState(3, 4500);

                //比对时显示progressbar
                if (progressBar == null) {
                    // Created lazily on the first compare. Later attempts reuse it and make it
                    // visible again.
                    progressBar = new ProgressBar(this);
                } else {
                    progressBar.setVisibility(View.VISIBLE);//显示采集Loading
                }
                PointF circleCenterP = animationView.getCircleCenter();

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.width = ResourceUtil.dip2px(36);
                lp.height = ResourceUtil.dip2px(36);
                // Centres the 36dp bar on the animation circle. At density 3 with centre (540,
                // 600): 108px square, margins 486 and 546.
                lp.leftMargin = (int) (circleCenterP.x - lp.width / 2);
                lp.topMargin = (int) (circleCenterP.y - lp.height / 2);

                // addView throws if the bar still has a parent. The failed states detach it, and
                // the surrounding catch logs any such error.
                animationLayout.addView(progressBar, lp);
            }
        } catch (Throwable e) {
            Logger.log("LivenessCompareActivity", "doStartLivenessCompareAnimation err", e.getMessage());
        }
    }

    /**
     * 开始活体比对
     */
    private void startLivenessCompare() {
        // Counted before the request, so selectUIState sees the number of attempts including this
        // one. The request also requires a non-null liveCompareParam.
        retryCount++;
        IdentityRecognitionManager.getIdVerifyService().TXYLivenessCompareByMediaId(0, liveCompareParam.sessionId,
                liveCompareParam.mediaId,
                new IIDVerifyCommonCallback() {
                    @Override
                    public void onResult(final int errorCode, final byte[] result) {
                        // The service callback may arrive on another thread, so UI state is
                        // updated via the UI thread.
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log("LivenessCompareActivity", "doStartLivenesscompare ", liveCompareParam.mSource, liveCompareParam.mediaId, liveCompareParam.mSkipFlag, errorCode);
                                localErrorCode = errorCode;
                                selectUIState(errorCode, result);
                            }
                        });
                    }
                });
    }

    private void showAnimationProgress() {
        if (animationView != null) {
            // 开始录像
            animationView.setDrawState(2, 4500);
        }
    }

    /**
     * 解析活体检测结果
     *
     * @param reusltData 活体检测结果数据
     * @return 活体检测结果data
     */
    private WwIdVerify.LivenessCompareResp parseCompareResp(byte[] reusltData) {
        // Returns null for null or empty input, and also when parsing throws. Callers treat null
        // as a failed compare with no message.
        if (reusltData == null || reusltData.length <= 0) {
            return null;
        }
        WwIdVerify.LivenessCompareResp compareResp = null;
        if (reusltData != null && reusltData.length > 0) {
            try {
                compareResp = WwIdVerify.LivenessCompareResp.parseFrom(reusltData);
                Logger.log("LivenessCompareActivity", "StartLivenessCompareSilent result", compareResp.authCode, compareResp.errcode, compareResp.errmsg);
            } catch (Throwable e) {
                Logger.log("LivenessCompareActivity", "StartLivenessCompareSilent ", e.getMessage());
            }
        }
        return compareResp;
    }


    /**
     * Only the stop message 102 is cleared. Starting and stopping are otherwise driven by 103 and
     * 104, which stop() removes separately.
     */
    private void removeRecordMessages() {
        // 移除录像停止消息
        mHandler.removeMessages(102);
    }

    /**
     * Removes the previous attempt's file so the recorder writes to a fresh path.
     */
    private void deleteRecordFile() {
        String path = IdentityRecognitionManager.getVideoFilePath();
        if (FileUtil.isFileExist(path)) {
            FileUtil.deleteFile(path);
        }
    }

    /**
     * 释放 MediaRecorder
     */
    private void doStopRecord() {
        try {
            // The camera is locked back to this process before the recorder is stopped and
            // released.
            if (getCamera() != null) {
                getCamera().lock();
            }

            if (mediaRecorder != null) {
                //正式录像结束
                mediaRecorder.stop();
                mediaRecorder.release();
                // Nulling the recorder makes startMediaRecorder skip it until startRecord builds a
                // new one. If stop() throws, the catch leaves the old reference in place.
                mediaRecorder = null;
            }
        } catch (Exception e) {
            Logger.log("LivenessCompareActivity", "doStopRecord", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 100, a result code of 1 is passed up unchanged. Any other result just closes
        // this screen.
        if (requestCode == 100) {
            if (resultCode != 1) {
                finish();
            } else {
                setResult(1);
                finish();
            }
        }
    }

    @Override
    protected Integer getPictureRotate() {
        Logger.d("LivenessCompareActivity", "getPictureRotate", 270);
        // 270 matches the recorder's orientation hint, so stills and video share one rotation.
        return 270;
    }

    @Override
    protected int getJpegQuality() {
        return 70;
    }
    @Override
    public void finish() {
        // Capture is stopped before the activity closes. Message 106 is not removed here, because
        // it is the message that triggers finish.
        stop();
        super.finish();
        overridePendingTransition(2130772063, 2130772083);
    }
    @Override
    public void onBackClick() {
        stop();
        super.onBackClick();
    }

    public void stop() {
        if (mHandler != null) {
            // Removes all three capture-step messages so no step runs after teardown. Then
            // stopRecord releases the recorder only if recording was started.
            mHandler.removeMessages(103);
            mHandler.removeMessages(104);
            mHandler.removeMessages(102);
        }
        stopRecord();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onActivityResumed(this, null);
    }

    private void initTopBar() {
        // The same dark colour is used for the status bar and the top bar, so they look
        // continuous.
        int color = Color.parseColor("#121212");
        adjustSystemStatusBar(false, color);
        ResourceUtil.setWindowBarColor(getWindow(), Color.BLACK);
        mTopBarView.setBackgroundColor(color);
        mTopBarView.setButton(1, 0, ResourceUtil.getString(2131823783));
        mTopBarView.setLeftButtonBackground(0);
    }
}
