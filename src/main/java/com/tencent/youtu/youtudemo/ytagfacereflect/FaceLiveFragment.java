/*
 * Runs a face liveness screen: it sets up native face tracking and a reflection liveness library,
 * opens a camera (the first front-facing one when several exist), and checks each preview frame
 * for one face of the right size, inside the target box and facing forward. After enough passing
 * frames, or a button press when automatic start is off, it starts a reflection run. The run's
 * config and upload requests go through FaceLiveUseCaseV2, and the result is shown in a dialog.
 * Order matters: onCreate loads native libraries, verifies the license and sets up models, and
 * only on success is a surface holder created for onStart to attach. The frame callback in
 * startPreview branches on the library's process state: when idle it runs detection and drives
 * prompts, tint and buttons; when computing it passes raw frames to the library.
 */
package com.tencent.youtu.youtudemo.ytagfacereflect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.youtu.youtudemo.SensorShower;
import com.tencent.youtu.youtudemo.common.FileUtils;
import com.tencent.youtu.youtudemo.common.component.CustomDialog;
import com.tencent.youtu.youtudemo.common.component.PreviewFrameLayout;
import com.tencent.youtu.youtudemo.common.fragment.BaseFragment;
import com.tencent.youtu.youtudemo.common.net.FaceLiveUseCaseV2;
import com.tencent.youtu.youtudemo.common.sufaceHolder.DemoSurfaceHolder;
import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface;
import com.tencent.youtu.ytagreflectlivecheck.YTAGReflectSettings;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq;
import com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV2;
import com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout;
import com.tencent.youtu.ytagreflectlivecheck.worker.TimeCounter;
import com.tencent.youtu.ytcommon.YTCommonExInterface;
import com.tencent.youtu.ytcommon.tools.YTCameraSetting;
import com.tencent.youtu.ytcommon.tools.YTFaceUtils;
import com.tencent.youtu.ytcommon.tools.YTFileUtils;
import com.tencent.youtu.ytcommon.tools.YTLogger;
import com.tencent.youtu.ytcommon.tools.YTThreadOperate;
import com.tencent.youtu.ytcommon.tools.YTUtils;
import com.tencent.youtu.ytcommon.tools.wejson.WeJson;
import com.tencent.youtu.ytfacetrack.YTFaceTrack;
import com.tencent.youtu.ytfacetrack.param.YTFaceAlignParam;
import com.tencent.youtu.ytfacetrack.param.YTFaceDetectParam;
import com.tencent.youtu.ytfacetrack.param.YTFaceTrackParam;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.LicenseAuth;

public class FaceLiveFragment extends BaseFragment {

    private static final String TAG = "FaceLiveFragment";
    /**
     * Static flag read in startReflect for both the SDK settings and the upload call, so the
     * encoding the SDK is told to apply and the one passed to postData come from one value; a
     * change here affects every instance.
     */
    public static boolean isEncodeReflectData = false;
    private int soundId;
    /**
     * A new pool is built on each playVoice call; releaseVoiceUnloop frees it from onPause, onStop
     * and onDestroy.
     */
    private SoundPool soundPool;
    /**
     * Passed to YTAGReflectLiveCheckInterface.start together with the open camera and its id.
     */
    private YTReflectLayout mYTReflectLayout;
    private CustomDialog mDialog;
    private PreviewFrameLayout previewLayout;
    private ImageView readOutlineBg;
    private TextView mFaceCommandTv;
    private TextView mLuxTv;
    private Button startLightBtn;
    private Button startLightGreyBtn;
    private SurfaceView mPreview;


    // 自身变量参数
    int previewHeight;
    /**
     * Preview frame size read from the camera parameters in onCameraSetFinished; both values are
     * passed to DoDetectionProcessYUV with every frame and used to derive the mask ratios.
     */
    int previewWidth;
    /**
     * The face check works in a fixed 720 by 1280 box, set in onCameraSetFinished; detector
     * rectangles are scaled into this box, and checkedRect is expressed in it.
     */
    int mask_height;
    int mask_width;
    float mask_height_ratio; // 盒子与预览比率
    float mask_width_ratio; // 盒子与预览比率
    private int mRotate; // 摄像头角度
    private String lightDiffPicPath; // 对比图保存的路径
    private String savedPicPath; // 取的最佳帧图片
    int reflectUploadSize = 0; // 每次请求 日志打印，上传字符串的长度
    int reflectImgSize = 0; // 每次请求 日志打印，测活算法取的打光实际图片数

    // 屏幕上的人脸比对框
    final Rect checkedRect = new Rect(80, 90, 640, 1090);
    /**
     * Index given to Camera.open. It stays 0 when only one camera exists; otherwise it is the
     * index of the first front-facing camera found.
     */
    int mOpenedCameraId = 0;
    /**
     * Null until openCamera opens a camera and again after closeCamera; startPreview and
     * startReflect both read it.
     */
    Camera mOpenedCamera;
    /**
     * Created only when model setup fully succeeds, so onStart treats a non-null value as
     * permission to wire up the preview surface.
     */
    DemoSurfaceHolder mDemoSurfaceHolder = null;
    /**
     * When true, the timing report from TimeCounter.printAll is appended to the result dialog;
     * otherwise it only goes to the log.
     */
    boolean isShowTimeCounter = false;
    boolean isAuthStart = true; // 为true时检测通过一定次数后自动开始打光，不显示按钮
    /**
     * Counts consecutive passing frames; while isAuthStart is true, any frame that does not pass
     * resets it to zero.
     */
    int detectAvailableCount = 0; // 当前检测通过后，已经通过的次数
    int detectAvailableStartNum = 20; // 当前需要检测通过后，到达该次数后，进行打光
    /**
     * Set once by startReflect and reset nowhere in this class, so a fragment instance starts at
     * most one reflection run.
     */
    private boolean mIsReflected = false;
    // 该处运用活体类型配置
    private boolean mIsUseLiveStyle = true;
    private Drawable originalFactRectDrawable;
    /**
     * Wrapped and mutated copy of the outline drawable, tinted white, blue or red to show the
     * frame status; mutate gives it its own state, so tinting it leaves other drawables loaded
     * from the same resource unchanged.
     */
    private Drawable tintFactRectDrawable;


    /**
     * Plays the sound id fixed at construction once loading completes; the sampleId and status
     * arguments are not checked.
     */
    static final class LoadListener implements SoundPool.OnLoadCompleteListener {

        private int soundId;

        public LoadListener(int soundId) {
            this.soundId = soundId;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            Log.d(TAG, "PlayVoice BEGIN");
            // SoundPool.play arguments: left and right volume 1, priority 1, loop 0 (play once)
            // and rate 1 (normal speed).
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Builds a single-stream pool on the system stream and loads the raw resource. Loading
     * finishes asynchronously, and the registered listener then plays the sound.
     */
    public void playVoice(int rawId) {
        Log.d(TAG, "PlayVoice IN");
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        // Without an attached activity there is no context to load the resource from, so nothing
        // is loaded.
        if (getActivity() == null) {
            return;
        }
        soundId = soundPool.load(getActivity().getApplicationContext(), rawId, 1);
        soundPool.setOnLoadCompleteListener(new LoadListener(soundId));
    }

    /**
     * Called from onResume; it drops any earlier dialog reference so the next popTip builds a new
     * dialog, then plays the start sound.
     */
    private void preview() {
        Log.i(TAG, "preview");
        if (mDialog != null) {
            mDialog = null;
        }
        playVoice(R.raw.ytag_video_start);
    }

    /**
     * Makes the root view focusable and focused so it receives key events. When the back key is
     * released it finishes the activity, dismisses any open dialog and consumes the event; the key
     * press itself and all other keys return false and pass on.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        clickBack();
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }
    // 退出流程
    private void clickBack() {
        // getActivity is null once the fragment is detached, so the check avoids a
        // NullPointerException when back is handled late.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Only the title bar's left icon is handled; it cancels verification by finishing the
     * activity.
     */
    @Override
    public void onClick(View v) { // 用于处理点击事件
        switch (v.getId()) {
            case R.id.fragment_head_left_icon:
                YTLogger.i(TAG, "左上角返回键：用户验证中取消");
                clickBack();
                break;
        }
    }

    /**
     * Looks up the views and builds the outline drawable tinted white. In automatic mode both
     * start buttons are hidden so the user cannot start the run by hand.
     */
    private void init() {
        mYTReflectLayout = $(R.id.ytag_reflect_layout);

        previewLayout = $(R.id.preview_frame_ytag);
        // 4 / 3.0 is a double division giving about 1.333; written as 4 / 3 it would be integer
        // division giving 1.
        previewLayout.setAspectRatio(4 / 3.0);

        readOutlineBg = $(R.id.faceRectBg);
        mPreview = $(R.id.preview);
        originalFactRectDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.ic_face_rect);
        tintFactRectDrawable = DrawableCompat.wrap(originalFactRectDrawable)
                .mutate();
        mFaceCommandTv = $(R.id.ytag_face_detect_prompt);
        mLuxTv = $(R.id.ytag_face_detect_lux_prompt);
        startLightBtn = $(R.id.btn_start_reflect);
        startLightGreyBtn = $(R.id.btn_start_reflect_grey);

        DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#ffffff"));
        readOutlineBg.setImageDrawable(tintFactRectDrawable);

        if (isAuthStart) {
            startLightBtn.setVisibility(View.GONE);
            startLightGreyBtn.setVisibility(View.GONE);
        }
    }

    // 进入预览界面，开启摄像头
    @Override
    public void openCamera() {
        // With exactly one camera it opens index 0 whatever way it faces. With several it opens
        // the first front-facing one; if none faces front, mOpenedCamera stays null and the "No
        // available camera" tip is shown. Rotation is computed against Surface.ROTATION_90. Any
        // exception from opening or setup shows "Open camera failed" instead of propagating.
        try {
            int numberOfCameras = android.hardware.Camera.getNumberOfCameras();
            if (numberOfCameras < 1) {
                Log.e(TAG, "no camera device found");
            } else if (1 == numberOfCameras) {
                Log.i(TAG, "只有一个可旋转摄像头There is only one revolving camera.");
                mOpenedCamera = android.hardware.Camera.open(0);
                mOpenedCameraId = 0;
                mRotate = YTCameraSetting.getRotate(getActivity().getApplicationContext(), mOpenedCameraId,
                        Surface.ROTATION_90);
            } else {
                android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
                for (int i = 0; i < numberOfCameras; i++) {
                    android.hardware.Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        mOpenedCamera = android.hardware.Camera.open(i);
                        mOpenedCameraId = i;
                        mRotate = YTCameraSetting.getRotate(getActivity().getApplicationContext(), mOpenedCameraId,
                                Surface.ROTATION_90);
                        break;
                    }
                }
            }

            if (mOpenedCamera == null) {
                popTip("No available camera", "");
            } else {
                // initCamera must return 0 before onCameraSetFinished reads the preview size and
                // configures the tracker; on any other value the method shows a tip and returns.
                int ret = YTCameraSetting.initCamera(getActivity().getApplicationContext(), mOpenedCamera,
                        mOpenedCameraId);
                if (ret != 0) {
                    popTip("Camera setting failed", "");
                    return;
                }
                onCameraSetFinished(mOpenedCamera);
            }
        } catch (Exception e) {
            popTip("Open camera failed", "");
        }
    }

    /**
     * 释放音源资源
     */
    private void releaseVoiceUnloop() {
        // Releases only when a sound id was loaded (positive). Afterwards the listener is cleared
        // and the field set to null, so after the first call the repeated calls from onPause,
        // onStop and onDestroy do nothing.
        if (soundPool != null) {
            if (soundId > 0) {
                soundPool.stop(soundId);
                soundPool.release();
                soundPool.setOnLoadCompleteListener(null);
                soundPool = null;
            }
        }
    }

    /**
     * Inflates the layout, hides the title and registers the back icon, then runs init before
     * setLiseners, because setLiseners uses startLightBtn, which init assigns.
     */
    @Override
    public void setFragmentView() {
        Log.d(TAG, "setFragmentView");
        setView(R.layout.ytag_fragment_face_reflect);
        setTitleGone();
        $$(R.id.fragment_head_left_icon);
        init();
        setLiseners();
    }

    /**
     * Manual start path: the outline turns blue, both buttons are hidden, and startReflect is
     * timed under its own TimeCounter label. Only startLightBtn gets a listener here.
     */
    private void setLiseners() {
        startLightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#409eff"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);
                startLightBtn.setVisibility(View.GONE);
                startLightGreyBtn.setVisibility(View.GONE);
                // The begin and end bracket only the synchronous part of startReflect; the
                // requester callbacks it registers time their network calls under separate labels.
                TimeCounter.ins("demo启动反光").begin();
                startReflect();
                TimeCounter.ins("demo启动反光").end(false);
            }
        });
    }

    /**
     * Copies model files from three asset folders into the app's files directory. The folder names
     * are dropped, so every file lands in one flat directory, which YTFaceTrack.GlobalInit then
     * receives with a trailing slash.
     */
    private void initYoutuInstance() {
        // first init model, YouTu SDK
        String modelPath = getActivity().getFilesDir().getAbsolutePath();

        boolean ret = true;

        String[] rpnFiles = {"net1_18.rpnmodel", "net1_18_bin.rpnproto", "net2_36.rpnmodel", "net2_36_bin.rpnproto"};
        for (int rpnFile_i = 0; rpnFile_i < rpnFiles.length; ++rpnFile_i) {
            String modelName = rpnFiles[rpnFile_i];
            String modelFile = modelPath + "/" + modelName;
            YTFileUtils.copyAsset(getActivity().getAssets(), "ytModels/detector/" + modelName, modelFile);
        }
        String[] ufaFiles = {
                "align.rpdm", "align.stb", "align_bin.rpdc", "eye.rpdm", "eye_bin.rpdc"
        };
        for (int ufaFile_i = 0; ufaFile_i < ufaFiles.length; ++ufaFile_i) {
            String modelName = ufaFiles[ufaFile_i];
            String modelFile = modelPath + "/" + modelName;
            YTFileUtils.copyAsset(getActivity().getAssets(), "ytModels/ufa/" + modelName, modelFile);
        }
        String[] poseFiles = {"rotBasis.bin"};
        for (int poseFile_i = 0; poseFile_i < poseFiles.length; ++poseFile_i) {
            String modelName = poseFiles[poseFile_i];
            String modelFile = modelPath + "/" + modelName;
            FileUtils.copyAsset(getActivity().getAssets(), "ytModels/poseest/" + modelName, modelFile);
        }

        // 结构化SDK模型启动初始化
        int licenseReturn = YTFaceTrack.GlobalInit(modelPath + "/");
        // The reflection model is set up only if GlobalInit returns 0, and brightness and the
        // surface holder are set up only when both steps return 0; any failure leaves
        // mDemoSurfaceHolder null.
        if (licenseReturn != 0) {
            ret = false;
            String exceptionTips = ("return: " + licenseReturn);
            popTip("YTFaceTrack.GlobalInit failed", exceptionTips);
        } else {
            // 测活SDK初始化
            int result = YTAGReflectLiveCheckInterface.initModel("YOUR_APPID");
            if (result != 0) {
                ret = false;
                String exception = "return: " + result;
                popTip("YTAGReflectLiveCheckInterface.initModel failed", exception);
            }
        }

        if (ret) {
            YTCommonExInterface.setAppBrightness(getActivity(), 255); // 设置app的亮度最高
            mDemoSurfaceHolder = new DemoSurfaceHolder(this); // 监听到屏幕 surface 被创建/销毁
        }
    }

    /**
     * Loads the four native libraries and enables Java and native logging first, then verifies the
     * license. Models are set up only when verification returns 0; otherwise a dialog shows the
     * failure reason and no preview surface is attached. The illuminance sensor feed is started in
     * either case and writes each reading into mLuxTv.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        YTUtils.loadLibrary("YTCommon");
        YTUtils.loadLibrary("YTNextCV");
        YTUtils.loadLibrary("YTFaceTrackPro");
        YTUtils.loadLibrary("YTAGReflectLiveCheck1");
        YTCommonExInterface.setIsEnabledLog(true);
        YTCommonExInterface.setIsEnabledNativeLog(true);

        int licenseRet = LicenseAuth.verify(getActivity().getApplicationContext(), "dev_com_tencent_20200109.lic",
                0);
        if (licenseRet != 0) {
            popTip("Auth check failed", LicenseAuth.getFailedReason(licenseRet));
        } else {
            Log.i(TAG, "Auth success. auth end timestamp: " + LicenseAuth.getEndTime());
            initYoutuInstance();
        }

        SensorShower.getInstance().start(getActivity().getApplicationContext(), new SensorShower.OnGetValue() { // 获取光照度
            @Override
            public void onGetValue(float value) {
                mLuxTv.setText("value: " + value);
            }
        });
    }

    /**
     * Focus, back-key handling and the start sound are set up again every time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        getFocus();
        preview();
    }

    /**
     * Attaches the preview surface only when initialisation succeeded; setKeepScreenOn keeps the
     * display awake while the surface is shown.
     */
    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();
        if (mDemoSurfaceHolder != null) {
            SurfaceHolder surfaceHolder = mPreview.getHolder();
            surfaceHolder.setKeepScreenOn(true); //设置屏幕常亮
            mDemoSurfaceHolder.setSurfaceHolder(surfaceHolder);
        }
    }

    /**
     * onPause, onStop and onDestroy all call releaseVoiceUnloop; only the first call that finds a
     * live pool with a loaded sound releases it.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        releaseVoiceUnloop();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
        super.onStop();
        releaseVoiceUnloop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        releaseVoiceUnloop();
    }

    /**
     * A run still in state 2 is cancelled first, so its worker resources are freed before the
     * tracker is released globally. The frame callback checks for a null YTFaceTrack instance and
     * returns in that case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 2: 正在计算中
        if (YTAGReflectLiveCheckInterface.getProcessState() == 2) {
            // 如果正在计算中，释放相关工作线程中、创建的各种资源
            YTAGReflectLiveCheckInterface.cancel();
        }
        YTFaceTrack.GlobalRelease();
    }

    /**
     * Stops the preview and removes the frame callback before releasing, so no more frames reach
     * onPreviewFrame. The steps sit in separate try blocks, so release is still attempted when
     * stopping throws, and finally clears the field either way.
     */
    @Override
    public void closeCamera() {
        Log.i(TAG, "closeCamera start");
        // stop and release camera
        if (mOpenedCamera != null) {
            try {
                mOpenedCamera.stopPreview();
                mOpenedCamera.setPreviewCallback(null);
                Log.i(TAG, "stop preview, not previewing");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "Error setting camera preview: " + e.toString());
            }
            try {
                mOpenedCamera.release();
                mOpenedCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "Error setting camera preview: " + e.toString());
            } finally {
                mOpenedCamera = null;
            }
        }
    }

    /**
     * Reads the preview size and derives the scale from preview to the 720 by 1280 box. The box
     * height is paired with the preview width and the box width with the preview height, matching
     * a frame turned a quarter turn. Example: a 640 by 480 preview gives mask_height_ratio
     * 1280/640 = 2.0 and mask_width_ratio 720/480 = 1.5.
     */
    private void onCameraSetFinished(Camera camera) {
        Camera.Parameters paramsImage = camera.getParameters();

        // 获取预览尺寸
        previewHeight = paramsImage.getPreviewSize().height;
        previewWidth = paramsImage.getPreviewSize().width;
        mask_height = 1280;
        mask_width = 720;
        mask_height_ratio = (float) mask_height / previewWidth;
        mask_width_ratio = (float) mask_width / previewHeight;

        // Each parameter block is fetched, edited and set back, so fields not touched here keep
        // the values the tracker returned.
        YTFaceAlignParam faceAlignParam = YTFaceTrack.getInstance().GetFaceAlignParam();
        faceAlignParam.net_fix_config = YTFaceAlignParam.NETFIXCONFIG.FIX_NONE;
        faceAlignParam.refine_config = YTFaceAlignParam.REFINE.REFINE_CONFIG_OFF;
        YTFaceTrack.getInstance().SetFaceAlignParam(faceAlignParam);

        YTFaceDetectParam faceDetectParam = YTFaceTrack.getInstance().GetFaceDetectParam();
        faceDetectParam.bigger_face_mode = true;
        // The minimum detectable face is a fifth of the shorter preview side, never below 40. A
        // 640 by 480 preview gives 96; a 160 by 120 preview gives 24, which is raised to 40.
        int mini_h_w = Math.min(previewWidth, previewHeight);
        faceDetectParam.min_face_size = Math.max(mini_h_w / 5, 40);
        YTFaceTrack.getInstance().SetFaceDetectParam(faceDetectParam);

        YTFaceTrackParam faceTrackParam = YTFaceTrack.getInstance().GetFaceTrackParam();
        // Pose estimation is switched on; getFacePreviewAdvise reads pitch, yaw and roll from each
        // FaceStatus.
        faceTrackParam.need_pose_estimate = true;
        faceTrackParam.detect_interval = -1;
        YTFaceTrack.getInstance().SetFaceTrackParam(faceTrackParam);
    }

    /**
     * 开启SDK活体检测
     */
    private void startReflect() {
        // In automatic mode the frame callback calls this on every passing frame past the
        // threshold; the flag makes every call after the first return at once.
        if (mIsReflected) {
            return;
        }
        mIsReflected = true;
        mFaceCommandTv.setText("Detecting");
        startLightBtn.setVisibility(View.GONE);
        startLightGreyBtn.setVisibility(View.GONE);

        // YTAGReflectLiveCheckInterface 设置网络访问相关方法回调
        YTAGReflectLiveCheckInterface.setRGBConfigRequest(new RGBConfigRequester() {
            @Override
            public void request(final RGBConfigRequester.RGBConfigRequestCallBack response) {
                mFaceCommandTv.setText("Getting config");
                if (mIsUseLiveStyle) {
                    checkLiveStyle(response);
                } else {
                    RGBConfigRequester.YTColorSeqReq rgbReq = new RGBConfigRequester.YTColorSeqReq("YOUR_APPID",
                            "livecheck", "2936662");
                    String data = new WeJson().toJson(rgbReq);
                    TimeCounter.ins("请求网络-获取Rgb变色序列").begin();
                    FaceLiveUseCaseV2.getInstance().getConfig(data, new FaceLiveUseCaseV2.YTFaceLiveCallback() {
                        @Override
                        public void onFailure(int realcode, final String msg) {
                            TimeCounter.ins("请求网络-获取Rgb变色序列").end(false);
                            // Network callbacks post their text changes to the main looper so the
                            // TextView is only touched on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mFaceCommandTv.setText("Get config failed: " + msg);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(String resultJson) {
                            TimeCounter.ins("请求网络-获取Rgb变色序列").end(false);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mFaceCommandTv.setText("Please holding");
                                }
                            });
                            // Runs after the UI post is queued, outside it, so the SDK receives
                            // the config on the callback's own thread.
                            response.onSuccess(resultJson, RGBConfigRequester.RGBConfigRequestCallBackType.RGB_FullResponse);
                        }
                    });
                }
            }
        });
        // 设置上传反光数据并验证结果的请求
        long startTime = System.currentTimeMillis();
        // Serialises the SDK's request with WeJson, records the sizes later shown in the result
        // tip, posts it, and passes the server's reply or error code unchanged to the SDK's
        // response object.
        YTAGReflectLiveCheckInterface.setUploadVideoRequesterV2(new UploadVideoRequesterV2() {
            @Override
            public void request(ReflectLiveReq reflectLiveReq, final UploadVideoResponse uploadVideoResponseV2) {
                String uploadString = new WeJson().toJson(reflectLiveReq);
                // 设置显示的提示语
                mFaceCommandTv.post(new Runnable() {
                    @Override
                    public void run() {
                        mFaceCommandTv.setText("Uploading...");
                    }
                });
                Log.i(TAG, "request best image length: " + reflectLiveReq.live_image.length());
                Log.i(TAG, "upload string.length: " + uploadString.length());

                // 记录上传数据大小
                reflectUploadSize = uploadString.length();
                // When reflect_data is null, reflectImgSize keeps its earlier value, 0 before any
                // request.
                if (reflectLiveReq.reflect_data != null) {
                    reflectImgSize = reflectLiveReq.reflect_data.getImages_data().size();
                }
                TimeCounter.ins("请求网络-验证反光结果").begin();
                // The same static isEncodeReflectData goes into postData here and into the SDK
                // settings below.
                FaceLiveUseCaseV2.getInstance().postData("1", uploadString, isEncodeReflectData, new FaceLiveUseCaseV2.YTFaceLiveCallback() {
                    @Override
                    public void onFailure(int realcode, String msg) {
                        TimeCounter.ins("请求网络-验证反光结果").end(false);
                        uploadVideoResponseV2.onFailed(realcode, msg);
                    }

                    @Override
                    public void onSuccess(String content) {
                        TimeCounter.ins("请求网络-验证反光结果").end(false);
                        uploadVideoResponseV2.onSuccess(content);
                    }
                });
            }
        });

        // 如果需要设置测活参数，请在这里进行设置
        YTAGReflectSettings settings = YTAGReflectLiveCheckInterface.getAGSettings();
        // Settings are fetched, two fields overwritten and set back, so other SDK defaults stay as
        // fetched.
        settings.safetylevel = 0; // 安全等级
        settings.isEncodeReflectData = isEncodeReflectData;
        YTAGReflectLiveCheckInterface.setAGSettings(settings);

        TimeCounter.ins("反光全过程").begin();
        // Receives mOpenedCamera and its id from openCamera. Both result callbacks end the overall
        // timer and report through popTip, whose OK button finishes the activity.
        YTAGReflectLiveCheckInterface.start(getActivity().getApplicationContext(), mOpenedCamera, mOpenedCameraId,
                mYTReflectLayout, new YTAGReflectLiveCheckInterface.LightLiveCheckResult() {
                    @Override
                    public void onFailed(int returnCode, String errorTips, String toastString) {
                        TimeCounter.ins("反光全过程").end(false);
                        String ts = TimeCounter.printAll();
                        if (isShowTimeCounter) {
                            popTip(errorTips, toastString + " code: " + returnCode + ts);
                        } else {
                            popTip(errorTips, toastString + " code: " + returnCode);
                            Log.i(TAG, ts);
                        }
                    }

                    @Override
                    public void onSuccess(boolean isRealMan, LightDiffResponse lightDiffResponse, String bestFaceImgPath) {
                        TimeCounter.ins("demo反光结果处理").begin();
                        String reflectInfoTips = "";
                        // Example: 3 reflection images and a 50000-character upload produce the
                        // tip "real man(3-50000)".
                        if (isRealMan) {
                            reflectInfoTips = "real man" + "(" + reflectImgSize + "-" + reflectUploadSize + ")";
                        } else {
                            reflectInfoTips = "no real man" + "(" + reflectImgSize + "-" + reflectUploadSize + ")";
                        }
                        TimeCounter.ins("demo反光结果处理").end(false);

                        TimeCounter.ins("反光全过程").end(false);
                        String ts = TimeCounter.printAll();

                        if (isShowTimeCounter) {
                            popTip(reflectInfoTips + ts, "");
                        } else {
                            popTip(reflectInfoTips, "");
                            Log.i(TAG, ts);
                        }
                    }
                });
    }

    /**
     * 展示提示框
     */
    private void popTip(final String msg, final String exceptionMsg) {
        // Runs on the UI thread. A dialog is built only when none exists and the fragment is
        // attached, and it is not shown while the activity is finishing. Pressing OK dismisses it
        // and finishes the activity, so each tip the user accepts ends the screen.
        YTThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    if (getActivity() == null) {
                        return;
                    }
                    mDialog = new CustomDialog(getActivity()).setTitle(msg).
                            setTips(exceptionMsg).setPositiveText("Ok");

                    mDialog.setOnClickListener(new CustomDialog.DialogListener() {
                        @Override
                        public void onYesClick() {
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            clickBack();
                        }

                        @Override
                        public void onNoClick() {
                        }
                    });
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mDialog.show();
                }
            }
        });
    }

    /**
     * A null status returns ADVISE_NO_FACE without reading screenRect. Otherwise the detector
     * rectangle is scaled into the 720 by 1280 box, each side truncated to int; x uses
     * mask_width_ratio and y uses mask_height_ratio.
     */
    public int getFacePreviewAdvise(Rect checkedRect, Rect screenRect, YTFaceTrack.FaceStatus status) {
        int advise = FacePreviewingAdvise.ADVISE_PASS;
        if (status == null) {
            advise = FacePreviewingAdvise.ADVISE_NO_FACE;
        } else {
            // 人脸框换算到盒子坐标
            Rect faceRect = new Rect(0, 0, 0, 0);
            faceRect.left = (int) (screenRect.left * mask_width_ratio);
            faceRect.right = (int) (screenRect.right * mask_width_ratio);
            faceRect.top = (int) (screenRect.top * mask_height_ratio);
            faceRect.bottom = (int) (screenRect.bottom * mask_height_ratio);

            // Containment is computed here but tested only after both size checks, so a small face
            // outside the box reports ADVISE_TOO_FAR, not ADVISE_NOT_IN_RECT.
            boolean isInRect = checkedRect.contains(faceRect);

            float ratioW = (float) checkedRect.right - checkedRect.left;
            float ratioH = (float) checkedRect.bottom - checkedRect.top;
            float ratioFace = (faceRect.right - faceRect.left) * (faceRect.bottom - faceRect.top);
            // checkedRect (80,90)-(640,1090) is 560 by 1000, area 560000. The face is too far
            // below 224000 (0.40) and too close above 448000 (0.80). Example with ratios 1.5 and
            // 2.0: screen rect (100,100)-(400,300) becomes (150,200)-(600,600), 450 by 400 =
            // 180000, ratio about 0.32, so ADVISE_TOO_FAR.
            float ratio = ratioFace / (ratioW * ratioH);

            if (ratio < 0.40) {
                advise = FacePreviewingAdvise.ADVISE_TOO_FAR;
            } else if (ratio > 0.800) {
                advise = FacePreviewingAdvise.ADVISE_TOO_CLOSE;
            } else if (!isInRect) {
                advise = FacePreviewingAdvise.ADVISE_NOT_IN_RECT;
            } else if (Math.abs(status.pitch) > 15 || Math.abs(status.yaw) > 15 || Math.abs(status.roll) > 15) {
                advise = FacePreviewingAdvise.ADVISE_INCORRECT_POSTURE;
            } else {
                advise = FacePreviewingAdvise.ADVISE_PASS;
            }
        }
        return advise;
    }

    //face preview warning tips, such as incorrect posture...
    public interface FacePreviewingAdvise {
        /**
         * Codes returned by getFacePreviewAdvise. The frame callback turns each into a prompt and
         * tint, and only ADVISE_PASS gives blue.
         */
        int ADVISE_PASS = 0;
        int ADVISE_NO_FACE = 1;
        int ADVISE_TOO_FAR = 2;
        int ADVISE_TOO_CLOSE = 3;
        int ADVISE_NOT_IN_RECT = 4;
        int ADVISE_INCORRECT_POSTURE = 5;
    }

    /**
     * 根据请求 获取活体类型
     */
    private void checkLiveStyle(final RGBConfigRequester.RGBConfigRequestCallBack response) {
        // Two-step lookup: the SDK builds the style request, which is serialised and posted
        // through getLiveStyle, and the reply is parsed into styleResponse. Only errorcode 0 with
        // type 1 hands the server's data to the SDK, tagged RGB_OnlyRgbConfig. Type 2, other
        // types, server errors and unparsable replies are logged and shown as a failure with the
        // raw reply. When getLiveCheckType itself fails, the failure is only logged.
        TimeCounter.ins("请求网络-获取活体类型").begin();
        YTAGReflectLiveCheckInterface.getLiveCheckType(getActivity().getApplicationContext(), new YTAGReflectLiveCheckInterface.GetLiveStyleResult() {
            @Override
            public void onFailed(int errorCode, String errorTips, String toastString) {
                TimeCounter.ins("请求网络-获取活体类型").end(false);
                Log.i(TAG, "getConfigType - onFailed: " + errorCode + " tips: " + errorTips + " howtofix: " + toastString);
            }

            @Override
            public void onSuccess(LiveStyleRequester.YTLiveStyleReq baseReq, final LiveStyleResponse styleResponse) {
                TimeCounter.ins("请求网络-获取活体类型").end(false);
                String styleBaseStr = new WeJson().toJson(baseReq);
                FaceLiveUseCaseV2.getInstance().getLiveStyle(styleBaseStr, new FaceLiveUseCaseV2.YTFaceLiveCallback() {
                    @Override
                    public void onFailure(int errorCode, final String msg) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mFaceCommandTv.setText("Get config failed: " + msg);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String resultJson) {
                        styleResponse.parseResponse(resultJson);
                        boolean doReflect = false;
                        if (styleResponse.responseParsed != null) {
                            if (styleResponse.responseParsed.errorcode == 0) {
                                doReflect = true;
                                if (styleResponse.responseParsed.type == 1) {
                                    Log.i(TAG, "getLiveStyle live style: should call reflect interface. rgbConfig: " + styleResponse.responseParsed.data);
                                    response.onSuccess(styleResponse.responseParsed.data, RGBConfigRequester.RGBConfigRequestCallBackType.RGB_OnlyRgbConfig);
                                } else if (styleResponse.responseParsed.type == 2) {
                                    doReflect = false;
                                    Log.i(TAG, "getLiveStyle live style: should call posedetect interface. sequence: " + styleResponse.responseParsed.data);
                                } else {
                                    doReflect = false;
                                    Log.w(TAG, "getLiveStyle unregister type: " + styleResponse.responseParsed.type);
                                }
                            } else {
                                doReflect = false;
                                Log.w(TAG, "getLiveStyle server return error: " + styleResponse.responseParsed.errorcode + " : " + styleResponse.responseParsed.errormsg);
                            }
                        } else {
                            doReflect = false;
                            Log.w(TAG, "getLiveStyle parse callback error");
                        }
                        // doReflect ends true only on the type 1 branch; every other branch sets
                        // it false.
                        if (doReflect) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mFaceCommandTv.setText("Please holding");
                                }
                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mFaceCommandTv.setText("Get config failed: " + resultJson);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Registers the frame callback, then attaches the holder and starts the preview. An
     * IOException from setPreviewDisplay and runtime errors from the camera are printed and not
     * rethrown.
     */
    @Override
    public void startPreview(SurfaceHolder holder) {
        // 视频预览及帧回调
        try {
            if (mOpenedCamera != null) {

                Log.i(TAG, "start preview, is previewing");
                // 加入摄像头监听回调，从而获取每一帧数据。如果有需要，可以将数据格式转换后传递进sdk
                mOpenedCamera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        // 2: 正在计算中, 0: 未开始
                        if (YTAGReflectLiveCheckInterface.getProcessState() == 2) {
                            // 正在计算中，传入帧数据
                            TimeCounter.ins("反光过程-压帧").begin();
                            // During a run (state 2), frames go only to the SDK and face tracking
                            // is skipped. States other than 0 and 2 do nothing.
                            YTAGReflectLiveCheckInterface.onPreviewFrame(data, camera);
                            TimeCounter.ins("反光过程-压帧").end(false);
                            return;
                        } else if (YTAGReflectLiveCheckInterface.getProcessState() == 0) {
                            // 如果没在计算中，则进行结构化检测、页面状态展示
                            YTFaceTrack smpInit = YTFaceTrack.getInstance();

                            if (smpInit == null) {
                                Log.i(TAG, "GlobalInit return failed, or GlobalRelease have been execute.");
                                return;
                            }
                            // Detection uses the preview size and the rotation computed in
                            // openCamera; a null result takes the "No face." branch below.
                            YTFaceTrack.FaceStatus[] cur = smpInit.DoDetectionProcessYUV(data, previewWidth, previewHeight, mRotate, null);
                            if (cur != null) {
                                // 人脸数目判定
                                if (cur.length > 1) {
                                    // More than one face shows a prompt and a dialog, cancels any
                                    // run, and stops handling this frame.
                                    mFaceCommandTv.setText("Too many faces. Please keep one face on the screen.");
                                    popTip("Too many faces. Please keep one face on the screen.", "");
                                    YTAGReflectLiveCheckInterface.cancel();
                                    return;
                                }

                                // Only the first face is judged.
                                YTFaceTrack.FaceStatus faceStatus = cur[0];
                                Rect screenRect = YTFaceUtils.getFaceScreen(faceStatus);
                                int advise = getFacePreviewAdvise(checkedRect, screenRect, faceStatus);
                                // Each advise code sets the prompt, its colour and the outline
                                // tint. The button visibility set here is then overridden by the
                                // block below.
                                if (advise == FacePreviewingAdvise.ADVISE_PASS) {
                                    mFaceCommandTv.setText("Keep your face on the screen.");
                                    mFaceCommandTv.setTextColor(Color.parseColor("#409eff"));
                                    DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#409eff"));
                                    readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                    startLightBtn.setVisibility(View.VISIBLE);
                                    startLightGreyBtn.setVisibility(View.GONE);
                                } else if (advise == FacePreviewingAdvise.ADVISE_TOO_FAR) {
                                    mFaceCommandTv.setText("Be closer");
                                    mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                                    DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                                    readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                    startLightBtn.setVisibility(View.GONE);
                                    startLightGreyBtn.setVisibility(View.VISIBLE);
                                } else if (advise == FacePreviewingAdvise.ADVISE_TOO_CLOSE) {
                                    mFaceCommandTv.setText("Be farer");
                                    mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                                    DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                                    readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                    startLightBtn.setVisibility(View.GONE);
                                    startLightGreyBtn.setVisibility(View.VISIBLE);
                                } else if (advise == FacePreviewingAdvise.ADVISE_NOT_IN_RECT) {
                                    mFaceCommandTv.setText("Keep your face in the rect.");
                                    mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                                    DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                                    readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                    startLightBtn.setVisibility(View.GONE);
                                    startLightGreyBtn.setVisibility(View.VISIBLE);
                                } else if (advise == FacePreviewingAdvise.ADVISE_INCORRECT_POSTURE) {
                                    mFaceCommandTv.setText("Keep your face on the right position.");
                                    mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                                    DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                                    readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                    startLightBtn.setVisibility(View.GONE);
                                    startLightGreyBtn.setVisibility(View.VISIBLE);
                                } else if (advise == FacePreviewingAdvise.ADVISE_NO_FACE) {
                                    mFaceCommandTv.setText("Keep your face on the screen.");
                                    mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                                    DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                                    readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                    startLightBtn.setVisibility(View.GONE);
                                    startLightGreyBtn.setVisibility(View.VISIBLE);
                                }
                                //如果是自动开启反光的模式，则连续检测通过的帧数超过detectAvailableStartNum后开启反光
                                if (advise == FacePreviewingAdvise.ADVISE_PASS) {
                                    // Example: with detectAvailableStartNum at 20, startReflect is
                                    // first called on the 21st consecutive passing frame, because
                                    // the test is strictly greater than; one failing frame in
                                    // between resets the count.
                                    if (isAuthStart) {
                                        detectAvailableCount++;
                                        if (detectAvailableCount > detectAvailableStartNum) {
                                            startReflect();
                                        }
                                        startLightBtn.setVisibility(View.GONE);
                                        startLightGreyBtn.setVisibility(View.GONE);
                                    } else {
                                        startLightBtn.setVisibility(View.VISIBLE);
                                        startLightGreyBtn.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (isAuthStart) {
                                        detectAvailableCount = 0;
                                        startLightBtn.setVisibility(View.GONE);
                                        startLightGreyBtn.setVisibility(View.GONE);
                                    } else {
                                        startLightBtn.setVisibility(View.GONE);
                                        startLightGreyBtn.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                mFaceCommandTv.setText("No face.");
                                mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                                readOutlineBg.setImageDrawable(tintFactRectDrawable);
                                startLightBtn.setVisibility(View.GONE);
                                startLightGreyBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                mOpenedCamera.setPreviewDisplay(holder);
                mOpenedCamera.startPreview();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将Bitmap保存到手机SD卡
     */
    private int saveImage(Bitmap bmp, String picName) {
        // Writes the bitmap as a JPEG at quality 60 into the root of external storage, adds it to
        // MediaStore and broadcasts a media scan. Returns 0 when compress succeeds, 1 when
        // compress reports failure, and 2 on IOException.
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, picName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(),
                    file.getAbsolutePath(), picName, null);

            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            getActivity().getApplicationContext().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isSuccess == true ? 0 : 1;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 2;// failure
    }


    /**
     * Joins the asset's lines with no separator, so "a\nb" becomes "ab"; any exception returns an
     * empty string.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
