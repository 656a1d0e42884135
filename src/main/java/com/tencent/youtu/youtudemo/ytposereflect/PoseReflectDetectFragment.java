/*
 * Runs a two-stage face liveness check on the front camera. After the license check and native
 * model setup, it fetches a configuration holding colour data and a space-separated list of action
 * codes. It then prompts the user through each action with pose detection on preview frames, and
 * finally switches the same frames to the reflect checker, whose upload goes through
 * FaceLiveUseCaseV2. The int field status is the shared state: the preview callback sends frames
 * to face tracking and pose detection while it is LIVE_DETECTION_ACTION, to the reflect checker
 * while it is LIVE_DETECTION_REFLECT, and ignores them otherwise. openCamera must run before
 * startPreview, because the callback needs the camera, its rotation, the preview size and the mask
 * ratios.
 */
package com.tencent.youtu.youtudemo.ytposereflect;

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
import android.util.Log;
import android.view.KeyEvent;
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
import com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectData;
import com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectImage;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.ActionReflectReq;
import com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV3;
import com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout;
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
import com.tencent.youtu.ytposedetect.YTPoseDetectInterface;
import com.tencent.youtu.ytposedetect.data.YTActRefData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import android.support.v4.graphics.drawable.DrawableCompat;
import unnamed.LicenseAuth;

public class PoseReflectDetectFragment extends BaseFragment {
    private static final String TAG = "PoseReflectDetect";

    private CustomDialog mDialog;

    private TextView mLuxTv;
    /**
     * Snapshot of the best, eye and mouth images taken in onCanReflect; onCreate clears it, and
     * the upload requester reports failure while it is still null.
     */
    YTActRefData actReflectData;
    /**
     * mask_width and mask_height are fixed at 720 and 1280 in onCameraSetFinished, and the two
     * ratios scale a face rect from preview pixels into that canvas, where checkedRect is defined.
     */
    int mask_width;
    int mask_height;
    /**
     * Width is paired with previewHeight and height with previewWidth. For a 640x480 preview,
     * mask_width_ratio = 720/480 = 1.5 and mask_height_ratio = 1280/640 = 2.0.
     */
    float mask_width_ratio;
    float mask_height_ratio;
    private SoundPool soundPool;
    /**
     * Colour configuration string from the live-style response. startReflect passes it unchanged
     * to the reflect checker through its RGBConfigRequester.
     */
    String reflect_data;
    private TextView mFaceCommandTv;
    private Drawable originalFactRectDrawable;
    private Drawable tintFactRectDrawable;

    /**
     * Created in openCamera only after camera setup succeeds, and shared by every poseDetect call
     * in the preview callback.
     */
    private YTPoseDetectInterface.PoseDetectOnFrame mPoseDetectOnFrame;

    private PreviewFrameLayout previewLayout;
    private ImageView readOutlineBg;
    private SurfaceView mPreview;
    private Button startLightBtn;
    private Button startLightGreyBtn;

    private boolean mIsUseLiveStyle = false;
    private YTReflectLayout mYTReflectLayout;

    Camera mOpenedCamera;
    /**
     * Id of the camera actually opened, passed to YTCameraSetting, the pose detector and the
     * reflect checker.
     */
    int mOpenedCameraId = 0;
    DemoSurfaceHolder mDemoSurfaceHolder = null;
    int previewHeight;
    int previewWidth;
    /**
     * Rotation from YTCameraSetting.getRotate for the opened camera, passed to
     * DoDetectionProcessYUV on each frame.
     */
    private int mRotate;
    int status; // 0获取配置文件活体检测配置，1采集姿态，2处理反射，3上传和获取结果，4流程完成
    private int soundId;//声音id
    private String savedPicPath;
    private String lightDiffPicPath;

    /**
     * Both sizes are written only in the upload request: the JSON length, and the reflect image
     * count, which stays 0 when the request has no reflect_data.
     */
    int reflectUploadSize = 0;
    int reflectImgSize = 0;

    /**
     * Guide rectangle in the 720x1280 mask space, 560 wide and 1000 tall (area 560000), which the
     * scaled face rect must fit inside.
     */
    final Rect checkedRect = new Rect(80, 90, 640, 1090);
    /**
     * Counts consecutive passing frames while isAuthStart is true; every non-passing advice resets
     * it to 0.
     */
    int detectAvailableCount = 0;
    int detectAvailableStartNum = 3;

    /**
     * Position in action_data_parsed of the action being checked. After the last action it is left
     * equal to the array length.
     */
    int action_current_index;
    String[] action_data_parsed;

    /**
     * When true, poseJudge updates detectAvailableCount instead of switching between the normal
     * and grey start buttons.
     */
    boolean isAuthStart = true; // 为true时不显示开始按钮

    /**
     * Codes returned by getFacePreviewAdvise; poseJudge turns each one into a prompt and a tint
     * colour.
     */
    public interface FacePreviewingAdvise {
        final int ADVISE_PASS = 0;
        final int ADVISE_NO_FACE = 1;
        final int ADVISE_TOO_FAR = 2;
        final int ADVISE_TOO_CLOSE = 3;
        final int ADVISE_NOT_IN_RECT = 4;
        final int ADVISE_INCORRECT_POSTURE = 5;
    }

    /**
     * Values stored in status. The preview callback acts only on LIVE_DETECTION_ACTION and
     * LIVE_DETECTION_REFLECT.
     */
    public class LivenessDetectionState {
        public static final int LIVE_DETECTION_GETRGBCONFIG = 0;
        public static final int LIVE_DETECTION_ACTION = 1;
        public static final int LIVE_DETECTION_REFLECT = 2;
        public static final int LIVE_DETECTION_FINAL_REQUEST = 3;
        public static final int LIVE_DETECTION_FINISH = 4;
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, so line breaks are lost.
     * Any exception, such as a missing asset, is printed and "" is returned.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        // Only the back area registered in setFragmentView is handled; it finishes the activity.
        if (vID == R.id.left_back_layout) {
            YTLogger.i(TAG, "左上角返回键：用户验证中取消");
            clickBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // 加载视频检测依赖的动态库
        YTUtils.loadLibrary("YTCommon");
        // All native libraries are loaded before YTCommonExInterface, YTFaceTrack and the detector
        // interfaces are called below.
        YTUtils.loadLibrary("YTNextCV");
        YTUtils.loadLibrary("YTFaceTrackPro");
        YTUtils.loadLibrary("YTAGReflectLiveCheck");
        YTUtils.loadLibrary("YTPoseDetect");

        YTCommonExInterface.setIsEnabledLog(true); // 设置本地日志是否开启
        YTCommonExInterface.setIsEnabledNativeLog(true); // 设置本地日志是否开启，用于打印底层so输出的log

        // auth 鉴权
        int ret = LicenseAuth.checkLicense(getActivity().getApplicationContext(), "dev_com_tencent_20200109.lic", 0);
        // On a non-zero result the reason is shown and initYoutuInstance is skipped, so
        // mDemoSurfaceHolder stays null and onStart never attaches the preview surface.
        if (ret != 0) {
            popTip("Auth check failed", LicenseAuth.getFailedReason(ret));
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Auth success. auth end timestamp: ").append(LicenseAuth.getEndTime());
            Log.i(TAG, sb.toString());
            initYoutuInstance();
        }

        // Each sensor reading is written into mLuxTv as "value: " followed by the number.
        SensorShower.getInstance().start(getActivity().getApplicationContext(), new SensorShower.OnGetValue() {
            @Override
            public void onGetValue(float value) {
                mLuxTv.setText("value: " + value);
            }
        });
        // Clears any snapshot from an earlier run, so getActReflectData fails until pose detection
        // delivers a new one.
        actReflectData = null;
    }

    /**
     * Copies the model assets into the app's internal files directory, then initializes face
     * tracking, the reflect checker and the pose detector in that order. Each step runs only if
     * the one before it returned 0, and the first failure shows a dialog with its return code.
     * Only full success raises brightness and creates the surface holder.
     */
    private void initYoutuInstance() {
        String internalDir = getActivity().getFilesDir().getAbsolutePath();
        boolean is_initialization_suc = true;

        // Detector, alignment and pose files are all copied flat into the files directory root,
        // because GlobalInit receives that one directory.
        String[] rpnmodels = new String[]{"net1_18.rpnmodel", "net1_18_bin.rpnproto", "net2_36.rpnmodel", "net2_36_bin.rpnproto"};
        for (int i = 0; i < rpnmodels.length; i++) {
            String filename = rpnmodels[i];
            String out_file = internalDir + "/" + filename;
            YTFileUtils.copyAsset(getActivity().getAssets(), "ytModels/detector/" + filename, out_file);
        }

        String[] ufamodels = new String[]{"align.rpdm", "align.stb", "align_bin.rpdc", "eye.rpdm", "eye_bin.rpdc"};
        for (int i = 0; i < ufamodels.length; i++) {
            String filename = ufamodels[i];
            String out_file = internalDir + "/" + filename;
            YTFileUtils.copyAsset(getActivity().getAssets(), "ytModels/ufa/" + filename, out_file);
        }


        String[] posemodels = new String[]{"rotBasis.bin"};
        for (int i = 0; i < posemodels.length; i++) {
            String filename = posemodels[i];
            String out_file = internalDir + "/" + filename;
            FileUtils.copyAsset(getActivity().getAssets(), "ytModels/poseest/" + filename, out_file);
        }

        // The trailing "/" is added here because the path is built with no separator; a non-zero
        // return stops the reflect and pose initializations.
        int init_ret = YTFaceTrack.GlobalInit(internalDir + "/");
        if (init_ret != 0) {
            is_initialization_suc = false;
            popTip("YTFaceTrack.GlobalInit failed", "return: " + init_ret);
        } else {
            // 初始化活体检测模型，传递appid
            init_ret = YTAGReflectLiveCheckInterface.initModel("YOUR_APPID");
            if (init_ret != 0) {
                is_initialization_suc = false;
                popTip("YTAGReflectLiveCheckInterface.initModel failed", "return: " + init_ret);
            } else {
                init_ret = YTPoseDetectInterface.initModel();
                if (init_ret != 0) {
                    is_initialization_suc = false;
                    popTip("YTPoseDetectInterface.initModel failed", "return: " + init_ret);
                }
            }
        }

        if (is_initialization_suc) {
            // Brightness is set to 255, the top of the 0 to 255 range.
            YTCommonExInterface.setAppBrightness(getActivity(), 255); // 调高亮度
            mDemoSurfaceHolder = new DemoSurfaceHolder(this);
        }
    }

    /**
     * Back键拦截
     */
    private void getFocus() {
        // The root view must be focusable in touch mode and hold focus, or the key listener gets
        // no events. Back is handled on ACTION_UP only and returns true to consume it; every other
        // key returns false.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // 监听到返回按钮点击事件，关闭页面
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        clickBack();
                        // The dialog is dismissed and dropped after clickBack so it does not stay
                        // attached to the finishing activity.
                        if (null != mDialog) {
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

    private void clickBack() {
        // getActivity() is null once the fragment is detached, so the guard avoids a
        // NullPointerException from late callbacks.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * 播放预览提示音
     */
    private void preview() {
        Log.i(TAG, "preview");
        // The dialog reference is dropped without dismissing it, so the next popTip builds a new
        // dialog.
        if (mDialog != null) {
            mDialog = null;
        }

        // 添加声音提示
        playVoice(R.raw.face_poploading);
    }

    /**
     * 播放声音
     *
     * @param voiceID 声音资源id
     */
    public void playVoice(int voiceID) {
        Log.d(TAG, "PlayVoice IN");
        // Each call creates a new pool that plays one stream at a time. Playback waits for
        // LoadListener, because a sample cannot be played until its load completes.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        if (getActivity() == null) {
            return;
        }
        // soundId is kept so releaseVoiceUnloop can stop it; load returns 0 on failure, and that
        // skips the release.
        soundId = soundPool.load(getActivity().getApplicationContext(), voiceID, 1);
        soundPool.setOnLoadCompleteListener(new LoadListener(soundId));
    }

    /**
     * Static, so it holds no reference to the fragment. It plays the id given at construction, not
     * sampleId.
     */
    static final class LoadListener implements SoundPool.OnLoadCompleteListener {
        private int soundId;
        public LoadListener(int soundId) {
            this.soundId = soundId;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            Log.d(TAG, "PlayVoice BEGIN");
            // Full volume on both channels, priority 1, no loop (0) and normal rate (1).
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    @Override
    public void setFragmentView() {
        Log.d(TAG, "setFragmentView");
        setView(2131495967);
        setTitleGone();
        $$(R.id.left_back_layout);
        // init must run before setLiseners, because the listener is attached to startLightBtn,
        // which init assigns.
        init();
        setLiseners();
    }

    /**
     * view初始化
     */
    private void init() {
        mYTReflectLayout = $(R.id.reflect_preview_with_rect);

        this.previewLayout = ($(R.id.preview_frame_layout));
        // Keeps the preview frame at a 4:3 aspect ratio.
        previewLayout.setAspectRatio(4.0 / 3.0);

        this.readOutlineBg = $(R.id.da_we_preview_facemask_iv);

        this.mPreview = $(R.id.ug_preview_surface_view);

        this.originalFactRectDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.du_living_guide);
        // mutate() gives the wrapped drawable its own state, so the tints set here and in
        // poseJudge do not change other users of the same resource.
        this.tintFactRectDrawable = DrawableCompat.wrap(originalFactRectDrawable).mutate();

        mFaceCommandTv = $(R.id.demo_reflect_showface_tips_tv);
        mLuxTv = $(R.id.lux_value_tv);
        this.startLightBtn = $(R.id.du_living_lightreflection_start_button);
        this.startLightGreyBtn = $(R.id.du_living_lightreflection_start_button_grey);
        // White is the idle tint; #409eff later marks a passing face and #e94b2c a failing one.
        DrawableCompat.setTint(this.tintFactRectDrawable, Color.parseColor("#ffffff"));
        this.readOutlineBg.setImageDrawable(this.tintFactRectDrawable);

        if (isAuthStart) {
            startLightBtn.setVisibility(View.GONE);
            startLightGreyBtn.setVisibility(View.GONE);
        }

        // Starts fetching the configuration as soon as the views exist; the check itself starts
        // from that fetch's success path.
        checkLiveStyle(null);
    }

    /**
     * select_data from the library-built request, kept so getActActReflectData-style packing in
     * the upload requester can attach it to YTActReflectData.
     */
    LiveStyleRequester.SeleceData seleceData;

    /**
     * checkLiveStyle附带检查光线配置
     *
     * @param callback 获取rgb配置的回调
     */
    private void checkLiveStyle(final RGBConfigRequester.RGBConfigRequestCallBack callback) {
        // Works in two stages: the library builds the request parameters, then FaceLiveUseCaseV2
        // posts them as JSON. A successful response supplies color_data for the reflect stage and
        // action_data for the pose stage. View updates inside the network callbacks go through a
        // main-Looper Handler so they run on the UI thread whatever thread the callback uses.
        setStatus(LivenessDetectionState.LIVE_DETECTION_GETRGBCONFIG);
        mFaceCommandTv.setText("拉取配置信息");


        YTAGReflectLiveCheckInterface.getLiveCheckType(getActivity().getApplicationContext(), new YTAGReflectLiveCheckInterface.GetLiveStyleResult() {
            @Override
            public void onFailed(int errCode, String msg, String errMsg) {
                StringBuilder sb = new StringBuilder();
                sb.append("getConfigType - onFailed: ").append(errCode).append(" tips: ").append(msg).append(" howtofix: ").append(errMsg);

                Log.i(TAG, sb.toString());
                mFaceCommandTv.setText("拉取配置信息失败");
            }

            @Override
            public void onSuccess(LiveStyleRequester.YTLiveStyleReq param, final LiveStyleResponse styleResponse) {
                String paramJson = new WeJson().toJson(param);
                // 向后台拉取LiveStyle
                seleceData = param.select_data;

                FaceLiveUseCaseV2.getInstance().getLiveStyle(paramJson, new FaceLiveUseCaseV2.YTFaceLiveCallback() {

                    @Override
                    public void onFailure(int errCode, final String errInfo) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mFaceCommandTv.setText("Get config failed: " + errInfo);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String response) {
                        styleResponse.parseResponse(response);
                        boolean isSelfProcess = false;

                        if (styleResponse.responseParsed != null) {
                            if (styleResponse.responseParsed.errorcode == 0) {
                                reflect_data = styleResponse.responseParsed.color_data;
                                Log.i(TAG, "reflect_data: " + reflect_data);
                                // Splits on single spaces. For example, "0 2" gives ["0","2"], and
                                // changeToNextAction(…, 0) sets mLiveType to 1. A non-numeric
                                // token makes Integer.parseInt throw.
                                action_data_parsed = styleResponse.responseParsed.action_data.split(" ");
                                isSelfProcess = changeToNextAction(action_data_parsed, 0);

                                if (isSelfProcess) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // status is set to LIVE_DETECTION_ACTION before pose
                                            // detection starts, so preview frames are routed to
                                            // face tracking from the first frame after the switch.
                                            setStatus(LivenessDetectionState.LIVE_DETECTION_ACTION);
                                            startReflectCheck();
                                        }
                                    });
                                } else {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("getLiveStyle parsed no valid action_data: ").append(styleResponse.action_data);
                                    Log.w(TAG, sb.toString());
                                }
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("getLiveStyle server return error: ").append(styleResponse.responseParsed.errorcode).append(" : ").append(styleResponse.responseParsed.errormsg);
                                Log.w(TAG, sb.toString());
                            }
                        } else {
                            Log.w(TAG, "getLiveStyle parse callback error");
                        }


                        // A valid action list shows the hold-pose prompt. Every other outcome
                        // (server error, parse failure or no actions) shows the raw response.
                        if (isSelfProcess) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mFaceCommandTv.setText("请保持姿势");
                                }
                            });
                        } else {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mFaceCommandTv.setText("Get config failed: " + response);
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    /**
     * 修改状态
     *
     * @param status 新的检测状态
     */
    private void setStatus(int status) {
        // status is read by the preview callback for every frame, so changing it immediately
        // redirects where frames go.
        this.status = status;
        StringBuilder sb = new StringBuilder();
        sb.append("set status: ").append(status);
        Log.i(TAG, sb.toString());
    }

    /**
     * Returns false for an empty array or an index past the end. Otherwise it stores the index and
     * sets mLiveType to the parsed code plus 1. For example, with ["0","2"], index 1 gives
     * mLiveType 3 and index 2 returns false, leaving action_current_index at 2.
     */
    private boolean changeToNextAction(String[] action_data_parsed, int new_action_index) {
        if (action_data_parsed.length == 0) {
            return false;
        }

        action_current_index = new_action_index;
        if (action_current_index >= action_data_parsed.length) {
            return false;
        }
        mLiveType = Integer.parseInt(action_data_parsed[action_current_index]) + 1;
        StringBuilder sb = new StringBuilder();
        sb.append("action check rounds: ").append(action_current_index).append("start check pose: ").append(mLiveType);
        Log.i(TAG, sb.toString());
        return true;
    }

    /**
     * 开始检测姿态
     */
    private void startPose() {

        Log.i(TAG, "start pose");

        // Needs mOpenedCamera and mOpenedCameraId from openCamera. Success only logs, while
        // failure shows a dialog with the library's fix hint.
        YTPoseDetectInterface.start(getActivity().getApplicationContext(), mOpenedCamera, mOpenedCameraId, new YTPoseDetectInterface.PoseDetectResult() {
            @Override
            public void onSuccess() {
                // 人脸检测库和姿态检测库初始化成功，开启姿态检测
                Log.i(TAG, "start success");

            }

            @Override
            public void onFailed(int errCode, String msg, String howtofix) {
                popTip(msg + " code: " + errCode, howtofix);
            }
        });
    }

    /**
     * 开始反射活体检测
     */
    private void startReflect() {
        // status is set before the guard, so even a repeated call keeps frames going to the
        // reflect checker. mIsReflected is never reset in this class, so the setup below runs at
        // most once per fragment instance.
        setStatus(LivenessDetectionState.LIVE_DETECTION_REFLECT);

        if (mIsReflected) return;
        mIsReflected = true;
        // 停止姿态检测
        YTPoseDetectInterface.stop();


        Log.i(TAG, "start pose");

        // 直接使用已拉取的彩光配置
        YTAGReflectLiveCheckInterface.setRGBConfigRequest(new RGBConfigRequester() {
            @Override
            public void request(RGBConfigRequestCallBack callBack) {
                callBack.onSuccess(reflect_data, RGBConfigRequestCallBackType.RGB_OnlyRgbConfig);
            }
        });

        // 动作活体反射版，设置本地数据处理结果的实现
        YTAGReflectLiveCheckInterface.setUploadVideoRequesterV3(new UploadVideoRequesterV3() {

            @Override
            public void getActReflectData(ActReflectResponse callback) {
                if (actReflectData != null) {
                    // Packs the best, eye and mouth images with their landmark xys from the pose
                    // snapshot, plus the stored select data.
                    YTActReflectData data = new YTActReflectData(new YTActReflectImage(actReflectData.best.image, actReflectData.best.xys), new YTActReflectImage(actReflectData.eye.image, actReflectData.eye.xys), new YTActReflectImage(actReflectData.mouth.image, actReflectData.mouth.xys), seleceData);
                    callback.onSuccess(data);
                } else {
                    callback.onFailed("actReflectData is nil");
                }
            }

            @Override
            public void request(ActionReflectReq params, final UploadVideoResponse callback) {
                // Moving to LIVE_DETECTION_FINAL_REQUEST makes the preview callback ignore frames
                // during the upload.
                setStatus(LivenessDetectionState.LIVE_DETECTION_FINAL_REQUEST);
                ActionReflectReq actionReflectReq = params;
                // params and actionReflectReq are the same object, so app_id is written into the
                // library's request before it is serialized.
                actionReflectReq.app_id = "your_appid";
                final String paramJson = new WeJson().toJson(actionReflectReq);

                // View.post queues the text change onto the UI thread, because this request
                // callback may run elsewhere.
                mFaceCommandTv.post(new Runnable() {
                    @Override
                    public void run() {
                        mFaceCommandTv.setText("正在上传，请稍候...");
                    }
                });

                StringBuilder imageLengthBuilder = new StringBuilder();
                imageLengthBuilder.append("request best image length: ").append(actionReflectReq.live_image.image.length());
                Log.i(TAG, imageLengthBuilder.toString());

                StringBuilder builder = new StringBuilder();
                builder.append("upload string.length: ").append(paramJson.length());
                Log.i(TAG, builder.toString());

                reflectUploadSize = paramJson.length();

                // reflectImgSize keeps its previous value when the request carries no reflect
                // data.
                if (actionReflectReq.reflect_data != null) {
                    reflectImgSize = actionReflectReq.reflect_data.getImages_data().size();
                }

                // The server outcome is passed straight to the library's callback; the result
                // string is forwarded without being parsed.
                FaceLiveUseCaseV2.getInstance().actReflectRequest(paramJson, new FaceLiveUseCaseV2.YTFaceLiveCallback() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("v3 request failed: ").append(errorMessage);
                        Log.i(TAG, builder.toString());
                        callback.onFailed(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(String result) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("v3 request success: ").append(result);
                        Log.i(TAG, builder.toString());
                        callback.onSuccess(result);
                    }
                });
            }

        });

        // The current settings are read, three fields are changed and the settings are written
        // back before start, so this run uses them.
        YTAGReflectSettings actionSettings = YTAGReflectLiveCheckInterface.getAGSettings();
        actionSettings.safetylevel = 0;
        actionSettings.isEncodeReflectData = false;
        actionSettings.isActionReflect = true;

        YTAGReflectLiveCheckInterface.setAGSettings(actionSettings);

        // Starts on the same camera and draws into mYTReflectLayout. Either outcome shows a dialog
        // and sets LIVE_DETECTION_FINISH, which stops all frame routing.
        YTAGReflectLiveCheckInterface.start(getActivity().getApplicationContext(), mOpenedCamera, mOpenedCameraId, mYTReflectLayout, new YTAGReflectLiveCheckInterface.LightLiveCheckResult() {
            @Override
            public void onFailed(int errCode, String msg, String howtofix) {
                popTip(msg, howtofix + " code: " + errCode);
                setStatus(LivenessDetectionState.LIVE_DETECTION_FINISH);
            }


            /**
             * @param faceResult 是否是真人
             * @param msg        反光差值参数信息，具体查看LightDiffResponse类
             * @param token      token
             */
            @Override
            public void onSuccess(boolean faceResult, final LightDiffResponse msg, String token) {
                String reaultString = "real man";

                // The dialog shows only the verdict; a false faceResult changes the title to "no
                // real man".
                if (faceResult == false) {
                    reaultString = "no real man";
                }

                popTip(reaultString, "");
                setStatus(LivenessDetectionState.LIVE_DETECTION_FINISH);
            }

        });
    }

    /**
     * Guard that keeps startReflect's setup to a single run.
     */
    private boolean mIsReflected = false;
    /**
     * Always the action code plus 1 once an action is loaded. It is passed to poseDetect and to
     * getTipsByPoseType.
     */
    private int mLiveType = 1;

    /**
     * Runs either from the configuration success path or from the start button. It tints the guide
     * blue, hides both buttons and starts pose detection.
     */
    private void startReflectCheck() {
        // 需要用户做一些提示，告知进入活体检测
        DrawableCompat.setTint(this.tintFactRectDrawable, Color.parseColor("#409eff"));
        this.readOutlineBg.setImageDrawable(this.tintFactRectDrawable);
        startLightBtn.setVisibility(View.GONE);
        startLightGreyBtn.setVisibility(View.GONE);
        startLightBtn.setVisibility(View.GONE);
        startLightGreyBtn.setVisibility(View.GONE);
        startPose();
    }

    private void setLiseners() {
        startLightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startReflectCheck();
            }
        });
    }

    /**
     * 开启摄像头
     */
    @Override
    public void openCamera() {
        // With one camera, that camera is used. With several, the first front-facing camera is
        // used. The rotation is computed from the camera used.
        try {
            int numCameras = Camera.getNumberOfCameras();
            // With several cameras but no front-facing one, mOpenedCamera stays null and the "No
            // available camera" dialog below is shown.
            if (numCameras < 1) {
                Log.e(TAG, "no camera device found");
            } else if (1 == numCameras) {
                Log.i(TAG, "只有一个可旋转摄像头There is only one revolving camera.");
                mOpenedCamera = Camera.open(0);
                mOpenedCameraId = 0;
                mRotate = YTCameraSetting.getRotate(getActivity().getApplicationContext(), mOpenedCameraId, 1);
            } else {
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < numCameras; i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                        mOpenedCamera = Camera.open(i);
                        mOpenedCameraId = i;
                        // 获取Camera旋转角度
                        mRotate = YTCameraSetting.getRotate(getActivity().getApplicationContext(), mOpenedCameraId, 1);
                        break;
                    }
                }
            }
            // onCameraSetFinished must run after initCamera, because it reads the preview size
            // that initCamera configured. Any exception here, such as Camera.open failing, ends in
            // the "Open camera failed" dialog.
            if (mOpenedCamera == null) {
                popTip("No available camera", "");
            } else if (YTCameraSetting.initCamera(getActivity().getApplicationContext(), mOpenedCamera, mOpenedCameraId) != 0) { // 初始化摄像头
                popTip("Camera setting failed", "");
            } else {
                onCameraSetFinished(mOpenedCamera);
                mPoseDetectOnFrame = new YTPoseDetectInterface.PoseDetectOnFrame() {

                    @Override
                    public void onSuccess(int reflectType) {
                        // Only reflectType 1 advances the action. With ["0","2"], the first
                        // success moves to index 1 (mLiveType 3, nod prompt) and resets the
                        // detector so the next action starts fresh. The second success finds no
                        // next action, only logs, and waits for onCanReflect.
                        if (reflectType == 1) {
                            Log.i(TAG, "Detect pose");
                            if (changeToNextAction(action_data_parsed, action_current_index + 1)) {
                                mFaceCommandTv.setText(getTipsByPoseType(mLiveType));
                                YTPoseDetectInterface.reset();
                                StringBuilder builder = new StringBuilder();
                                builder.append("start check pose: ").append(mLiveType);
                                Log.w(TAG, builder.toString());
                            } else {
                                Log.w(TAG, "ready to perform reflect");
                            }
                        }
                    }

                    @Override
                    public void onCanReflect() {

                        // The snapshot is taken before startReflect, which calls
                        // YTPoseDetectInterface.stop().
                        actReflectData = YTPoseDetectInterface.getActReflectData();
                        Log.d(TAG,"YTPoseDetectInterface.poseDetect.onCanReflect");
                        startReflect();
                    }

                    @Override
                    public void onRecordingDone(byte[][] backgroundStream, int videoWidth, int videoHeight) {
                        // 本地视频合成结束
                        StringBuilder builder = new StringBuilder();
                        // Only logs the frame count and frame size; nothing is uploaded from here.
                        builder.append("收到视频上传通知，帧数：");
                        builder.append(backgroundStream.length);
                        builder.append(" 每帧width：");
                        builder.append(videoWidth);
                        builder.append(" 每帧height: ");
                        builder.append(videoHeight);
                        Log.i(TAG, builder.toString());
                    }

                    @Override
                    public void onFailed(int errCode, String msg, String howtofix) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("YTPoseDetectInterface.poseDetect.onFailed: ").append(errCode).append(" s: ").append(msg);
                        Log.d(TAG, sb.toString());
                    }
                };
            }
        } catch (Exception ignored) {
            popTip("Open camera failed", "");
        }
    }

    @Override
    public void closeCamera() {
        Log.i(TAG, "closeCamera start");
        if (mOpenedCamera != null) {
            try {
                // The preview is stopped and the frame callback cleared first, so no frame reaches
                // the detectors once the camera is released.
                mOpenedCamera.stopPreview();
                mOpenedCamera.setPreviewCallback(null);
                Log.i(TAG, "stop preview, not previewing");
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder sb = new StringBuilder();
                sb.append("Error setting camera preview: ").append(e.toString());
                Log.i(TAG, sb.toString());
            } finally {
                // release runs in finally so it happens even if stopping the preview threw. The
                // inner finally nulls the field even if release throws, so the next openCamera
                // starts clean.
                try {
                    mOpenedCamera.release();
                    mOpenedCamera = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Error setting camera preview: ").append(e.toString());
                    Log.i(TAG, sb.toString());
                } finally {
                    mOpenedCamera = null;
                }
            }
        }
    }

    /**
     * 摄像头设置完成后初始化人脸检测参数
     */
    private void onCameraSetFinished(Camera camera) {

        // Takes the preview size from the camera that initCamera configured and derives the mask
        // ratios and minimum face size from it. Each tracker setting uses a get, modify, set
        // sequence on the YTFaceTrack singleton.
        Camera.Parameters c_params = camera.getParameters();
        previewHeight = c_params.getPreviewSize().height;
        previewWidth = c_params.getPreviewSize().width;

        // 设置人脸识别参数
        mask_height = 1280;
        mask_width = 720;
        mask_height_ratio = (float) mask_height / (float) previewWidth;
        mask_width_ratio = (float) mask_width / (float) previewHeight;

        YTFaceAlignParam align_param = YTFaceTrack.getInstance().GetFaceAlignParam();
        align_param.net_fix_config = YTFaceAlignParam.NETFIXCONFIG.FIX_NONE;
        align_param.refine_config = YTFaceAlignParam.REFINE.REFINE_CONFIG_OFF;
        YTFaceTrack.getInstance().SetFaceAlignParam(align_param);

        YTFaceDetectParam detect_param = YTFaceTrack.getInstance().GetFaceDetectParam();
        detect_param.bigger_face_mode = true;
        // One fifth of the shorter preview side, never below 40. A 640x480 preview gives max(96,
        // 40) = 96, and 160x120 gives max(24, 40) = 40.
        detect_param.min_face_size = Math.max(Math.min(previewWidth, previewHeight) / 5, 40);

        YTFaceTrack.getInstance().SetFaceDetectParam(detect_param);

        YTFaceTrackParam tracker_param = YTFaceTrack.getInstance().GetFaceTrackParam();
        tracker_param.need_pose_estimate = true; // 需要估算pitch, yaw, roll
        // -1 is passed as given; the pitch, yaw and roll enabled just above are read by
        // getFacePreviewAdvise and passed to poseDetect.
        tracker_param.detect_interval = -1; // 按需求选择合适的间隔

        YTFaceTrack.getInstance().SetFaceTrackParam(tracker_param);
    }

    /**
     * Since mLiveType is the action code plus 1, code 0 prompts a blink, 1 a mouth opening and 2 a
     * nod; 0 (code -1) prompts a head shake, and any other value shows an error text with the
     * number.
     */
    private String getTipsByPoseType(int poseCode) {
        if (poseCode == 1) {
            return "请眨眼";
        } else if (poseCode == 2) {
            return "请张嘴";
        } else if (poseCode == 0) {
            return "请摇头";
        } else if (poseCode == 3) {
            return "请点头";
        } else {
            return "检测类型错误：" + poseCode;
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();

        // The sound is released on pause, stop and destroy; after the first release the pool is
        // null and later calls do nothing.
        this.releaseVoiceUnloop();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // The key listener is reinstalled and the loading sound played on every resume, not only
        // the first.
        getFocus();
        preview();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();

        // The surface is attached only if model initialization succeeded. Keeping the screen on
        // stops the display sleeping during the check.
        if (mDemoSurfaceHolder != null) {
            SurfaceHolder surfaceHolder = mPreview.getHolder();
            surfaceHolder.setKeepScreenOn(true);
            mDemoSurfaceHolder.setSurfaceHolder(surfaceHolder);
        }
    }

    /**
     * 释放声音资源
     */
    private void releaseVoiceUnloop() {
        // soundId > 0 means a load was accepted. Together with the null check this makes repeated
        // calls from several lifecycle hooks harmless.
        if (soundPool != null && soundId > 0) {
            soundPool.stop(soundId);
            soundPool.release();
            soundPool.setOnLoadCompleteListener(null);
            soundPool = null;
        }
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");

        super.onStop();
        this.releaseVoiceUnloop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "onDestroy");

        // 结束声音播放
        this.releaseVoiceUnloop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The detectors are stopped and released before YTFaceTrack.GlobalRelease; the reflect
        // check is cancelled only when getProcessState() returns 2.
        if (YTPoseDetectInterface.isDetecting()) {
            YTPoseDetectInterface.stop();
        }
        YTPoseDetectInterface.releaseModel();
        if (YTAGReflectLiveCheckInterface.getProcessState() == 2) {
            YTAGReflectLiveCheckInterface.cancel();
        }
        YTFaceTrack.GlobalRelease();
    }


    /**
     * 人脸位置与姿态判断
     *
     * @param faceStatus 当前帧的人脸检测结果
     * @return 是否满足检测要求
     */
    private boolean poseJudge(YTFaceTrack.FaceStatus[] faceStatus) {
        // Returns true only for exactly one face whose advice is ADVISE_PASS. No face or a failing
        // advice tints the guide red. Several faces show a dialog, cancel the reflect checker and
        // return false.
        if (faceStatus == null) {
            mFaceCommandTv.setText("没有人脸");
            mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
            DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
            readOutlineBg.setImageDrawable(tintFactRectDrawable);

            if (isAuthStart) {
                detectAvailableCount = 0;
            } else {
                startLightBtn.setVisibility(View.GONE);
                startLightGreyBtn.setVisibility(View.VISIBLE);
            }
        } else if (faceStatus.length > 1) {
            mFaceCommandTv.setText("Too many faces. Please keep one face on the screen.");
            popTip("Too many faces. Please keep one face on the screen.", "");
            YTAGReflectLiveCheckInterface.cancel();
        } else {
            YTFaceTrack.FaceStatus singleFaceStatus = faceStatus[0];
            // The face rect from YTFaceUtils is scaled into mask space inside getFacePreviewAdvise
            // and tested against checkedRect.
            final Rect currentRect = YTFaceUtils.getFaceScreen(singleFaceStatus);

            int check_result = getFacePreviewAdvise(checkedRect, currentRect, singleFaceStatus);

            boolean checkPoseRet = false;

            if (check_result == FacePreviewingAdvise.ADVISE_PASS) {
                mFaceCommandTv.setText("请保持正脸对准框内");
                mFaceCommandTv.setTextColor(Color.parseColor("#409eff"));
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#409eff"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);

                if (isAuthStart) {
                    // Grows by one on each consecutive passing frame and drops to 0 on any failing
                    // one.
                    detectAvailableCount++;
                } else {
                    startLightBtn.setVisibility(View.VISIBLE);
                    startLightGreyBtn.setVisibility(View.GONE);
                }

                checkPoseRet = true;

            } else if (check_result == FacePreviewingAdvise.ADVISE_TOO_CLOSE) {
                mFaceCommandTv.setText("离远一点");
                mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);

                if (isAuthStart) {
                    detectAvailableCount = 0;
                } else {
                    startLightBtn.setVisibility(View.GONE);
                    startLightGreyBtn.setVisibility(View.VISIBLE);
                }

            } else if (check_result == FacePreviewingAdvise.ADVISE_TOO_FAR) {
                mFaceCommandTv.setText("靠近一点");
                mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);

                if (isAuthStart) {
                    detectAvailableCount = 0;
                } else {
                    startLightBtn.setVisibility(View.GONE);
                    startLightGreyBtn.setVisibility(View.VISIBLE);
                }

            } else if (check_result == FacePreviewingAdvise.ADVISE_NOT_IN_RECT) {
                mFaceCommandTv.setText("请对准框内");
                mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);

                if (isAuthStart) {
                    detectAvailableCount = 0;
                } else {
                    startLightBtn.setVisibility(View.GONE);
                    startLightGreyBtn.setVisibility(View.VISIBLE);
                }

            } else if (check_result == FacePreviewingAdvise.ADVISE_INCORRECT_POSTURE) {
                mFaceCommandTv.setText("请不要扭头或侧脸");
                mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);

                if (isAuthStart) {
                    detectAvailableCount = 0;
                } else {
                    startLightBtn.setVisibility(View.GONE);
                    startLightGreyBtn.setVisibility(View.VISIBLE);
                }

            } else if (check_result == FacePreviewingAdvise.ADVISE_NO_FACE) {
                mFaceCommandTv.setText("没有人脸");
                mFaceCommandTv.setTextColor(Color.parseColor("#e94b2c"));
                DrawableCompat.setTint(tintFactRectDrawable, Color.parseColor("#e94b2c"));
                readOutlineBg.setImageDrawable(tintFactRectDrawable);

                if (isAuthStart) {
                    detectAvailableCount = 0;
                } else {
                    startLightBtn.setVisibility(View.GONE);
                    startLightGreyBtn.setVisibility(View.VISIBLE);
                }
            }


            return checkPoseRet;
        }
        return false;
    }

    /**
     * 人脸遮挡判断,判断是否遮挡
     *
     * @param faceStatus 当前帧的人脸检测结果
     * @return 未遮挡时返回true
     */
    private boolean sheltJudge(YTFaceTrack.FaceStatus[] faceStatus) {
        // Runs after poseJudge passed, so normally there is one face. Codes 1 to 7 from
        // shelterJudge each name a covered region and return false. Any other code counts as
        // uncovered: it shows the current action prompt and returns true.
        if (faceStatus == null) {
            mFaceCommandTv.setText("没有人脸");
        } else if (faceStatus.length > 1) {
            mFaceCommandTv.setText("Too many faces. Please keep one face on the screen.");
            // Several faces clear the pose detector's state so frames from different faces are not
            // mixed.
            YTPoseDetectInterface.reset();
        } else {

            int vis = YTFaceUtils.shelterJudge(faceStatus[0].pointsVis);
            if (vis == 1) {
                mFaceCommandTv.setText("请勿遮挡左脸");
            } else if (vis == 2) {
                mFaceCommandTv.setText("请勿遮挡下吧");
            } else if (vis == 3) {
                mFaceCommandTv.setText("请勿遮挡嘴巴");
            } else if (vis == 4) {
                mFaceCommandTv.setText("请勿遮挡右脸");
            } else if (vis == 5) {
                mFaceCommandTv.setText("请勿遮挡鼻子");
            } else if (vis == 6) {
                mFaceCommandTv.setText("请勿遮挡右眼");
            } else if (vis == 7) {
                mFaceCommandTv.setText("请勿遮挡左眼");
            } else {
                mFaceCommandTv.setText(getTipsByPoseType(mLiveType));

                return true;
            }

        }
        return false;
    }

    /**
     * Writes the bitmap as a JPEG at quality 60 to the external storage root, then registers it
     * with MediaStore and asks the media scanner to index it. Returns 0 when compress succeeded, 1
     * when it returned false, and 2 on an IOException. The MediaStore insert and broadcast run
     * even when compress returned false.
     */
    private int saveImage(Bitmap bitmap, String bitName) {
        final int COMPRESS = 60;
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File photoDir = new File(sdcardPath);

        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        File file = new File(photoDir, bitName);

        boolean flag = false;
        try {
            FileOutputStream out = new FileOutputStream(file);
            flag = bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS, out);
            out.flush();
            out.close();

            MediaStore.Images.Media.insertImage(getActivity().getApplicationContext().getContentResolver(), file.getAbsolutePath(), bitName, null);

            Uri uri = Uri.fromFile(file);
            getActivity().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        } catch (IOException e) {
            e.printStackTrace();
            return 2;
        }
        if (flag) {
            return 0;
        }
        return 1;
    }

    /**
     * 弹出message
     *
     * @param title   标题
     * @param message 提示内容
     */
    private void popTip(final String title, final String message) {

        // Runs on the UI thread. A dialog is built only when none is held, so while one exists a
        // later popTip re-shows it with its first title and message. Ok dismisses the dialog and
        // finishes the activity, and show is skipped once the activity is gone or finishing.
        YTThreadOperate.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    if (null == getActivity()) {
                        return;
                    }
                    mDialog = new CustomDialog(getActivity()).setTitle(title).setTips(message).setPositiveText("Ok");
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

                if (null != getActivity() && !getActivity().isFinishing()) {
                    mDialog.show();
                }
            }
        });
    }

    /**
     * 开启预览并设置帧处理回调
     *
     * @param holder 预览使用的SurfaceHolder
     */
    @Override
    public void startPreview(SurfaceHolder holder) {
        // 开启预览图片显示
        try {
            if (mOpenedCamera != null) {
                Log.i(TAG, "start preview, is previewing");
                // The callback is set before the display and startPreview so the first frame is
                // already handled. In LIVE_DETECTION_ACTION each frame passes through face
                // detection, poseJudge and sheltJudge before poseDetect; in LIVE_DETECTION_REFLECT
                // frames go straight to the reflect checker; in every other state they are
                // dropped.
                mOpenedCamera.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] previewData, Camera camera) {
                        // 处于姿态检测状态时，将帧数据传入姿态检测接口
                        if (status == LivenessDetectionState.LIVE_DETECTION_ACTION) {
                            // 使用人脸识别接口获得当前帧中的人脸信息
                            YTFaceTrack.FaceStatus[] faceinfo_result = YTFaceTrack.getInstance().DoDetectionProcessYUV(previewData, previewWidth, previewHeight, mRotate, null);
                            // 如果人脸识别接口失败，清除姿态检测的缓存数据，防止受到干扰
                            if (faceinfo_result == null || faceinfo_result.length > 1) {
                                YTPoseDetectInterface.reset();
                            }

                            if (poseJudge(faceinfo_result) == false) {
                                return;
                            }

                            if (sheltJudge(faceinfo_result) == false) {
                                return;
                            }

                            // Only the first face is used; poseJudge has already rejected null and
                            // multi-face results, so index 0 exists here.
                            YTPoseDetectInterface.poseDetect(faceinfo_result[0].xys, faceinfo_result[0].pointsVis, mLiveType, previewData, camera, faceinfo_result[0].pitch, faceinfo_result[0].yaw, faceinfo_result[0].roll, mPoseDetectOnFrame);

                        } else if (status == LivenessDetectionState.LIVE_DETECTION_REFLECT) {
                            // 处于反射活体检测状态时，将帧数据传入反射活体检测接口
                            YTAGReflectLiveCheckInterface.onPreviewFrame(previewData, camera);
                        }
                    }
                });

                // Any IOException or RuntimeException is only printed, so a failed start leaves no
                // preview and no frame processing.
                mOpenedCamera.setPreviewDisplay(holder);
                mOpenedCamera.startPreview();

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (final RuntimeException e) {
            e.printStackTrace();
        }

    }

    /**
     * 活体检测人脸预览建议，提示用户调整姿态
     */
    public int getFacePreviewAdvise(Rect engineDrawRect, Rect faceRect, YTFaceTrack.FaceStatus faceStatus) {
        // Size is checked before position, so a face that is both too small and off-centre reports
        // ADVISE_TOO_FAR. Worked example with a 640x480 preview (ratios 1.5 and 2.0): face
        // (80,100)-(360,450) scales to (120,200)-(540,900), area 420x700 = 294000, ratio
        // 294000/560000 = 0.525, inside checkedRect, so with angles of at most 15 it returns
        // ADVISE_PASS.
        int advise = FacePreviewingAdvise.ADVISE_PASS;

        // A null faceStatus returns ADVISE_NO_FACE without reading faceRect.
        if (faceStatus == null) {

            advise = FacePreviewingAdvise.ADVISE_NO_FACE;

        } else {

            // 要跟据比例求出人脸框在手机画布上的位置
            Rect screenRect = new Rect(0, 0, 0, 0);
            screenRect.left = (int) (faceRect.left * mask_width_ratio);
            screenRect.right = (int) (faceRect.right * mask_width_ratio);
            screenRect.top = (int) (faceRect.top * mask_height_ratio);
            screenRect.bottom = (int) (faceRect.bottom * mask_height_ratio);
            boolean faceInRect = engineDrawRect.contains(screenRect);

            // Widths and heights are multiplied as ints before conversion to float; for mask-space
            // rects up to 720x1280 the product stays well within int range.
            float rectArea = (engineDrawRect.right - engineDrawRect.left) * (engineDrawRect.bottom - engineDrawRect.top);
            float faceArea = (screenRect.right - screenRect.left) * (screenRect.bottom - screenRect.top);
            double ratio = faceArea / rectArea;


            // Accepted coverage runs from 0.4 to 0.8 of checkedRect inclusive. The face then has
            // to fit inside it, and pitch, yaw and roll must each be within 15 in absolute value.
            if (ratio < 0.4) { // 太远
                advise = FacePreviewingAdvise.ADVISE_TOO_FAR;
            } else if (ratio > 0.8) { // 太近
                advise = FacePreviewingAdvise.ADVISE_TOO_CLOSE;
            } else if (!faceInRect) {
                advise = FacePreviewingAdvise.ADVISE_NOT_IN_RECT;
            } else if (Math.abs(faceStatus.pitch) > 15 || Math.abs(faceStatus.yaw) > 15 || Math.abs(faceStatus.roll) > 15) {
                advise = FacePreviewingAdvise.ADVISE_INCORRECT_POSTURE;
            }
        }

        return advise;
    }

}
