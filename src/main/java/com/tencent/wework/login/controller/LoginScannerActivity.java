/*
 * Runs a camera scanner with two modes: QR codes and paper business cards. QR results go to the
 * login service or to a URL handler, and card captures are cropped and passed on as OCR images.
 * The surface callbacks and onResume/onPause together decide when initCamera asks for camera
 * permission and when releaseResource tears the camera down; captureHandler exists only while the
 * camera is open. The cardMode flag is set from params.scanType and the tabs, and it drives the
 * visible views, the album target and preview restarts. The timing fields startTime and
 * scanStartTime feed the success and exit reports.
 */
package com.tencent.wework.login.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.qbar.WwQbarNative;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.namecard.NameCardLightTip;
import com.tencent.wework.common.views.namecard.ScanBusinessCardTipsView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.io.File;
import java.io.IOException;
import java.util.List;

import moai.ocr.model.FlashLightMode;
import moai.ocr.view.camera.BasicCameraPreview;

import unnamed.CameraManager;
import unnamed.ScanViewCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionHelper.PermissionCallback;
import unnamed.ScanReportItem;
import unnamed.AppConfig;
import unnamed.ActivityConfig;
import unnamed.DialogUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.QrImageDecoder;
import unnamed.QrImageDecoder.DecodeCallback;
import unnamed.StringUtil;
import unnamed.FileUriUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.WxCodeScanner;
import unnamed.WxCodeScanner.WxCodeScanListener;
import unnamed.WxCodeScanner.WxCodeCallback;
import unnamed.WxCodeIntentKeys;
import unnamed.WxCodeUtils;
import unnamed.UrlActionResolver.UrlActionCallback;
import unnamed.ImageProcessor;
import unnamed.LoadingDialog2;
import unnamed.LoadingDialog2.LoadingDialogBuilder;

/**
 * Activity that owns the scan UI. It also serves as the ScanViewCallback and WxCodeScanListener
 * that the decoding handler and WxCodeScanner call back into.
 */
@ActivityConfig(1)
public class LoginScannerActivity extends SuperActivity implements SurfaceHolder.Callback, View.OnClickListener, ScanViewCallback,
        TopBarView.OnTopBarButtonClickListener, WxCodeScanListener {

    /**
     * Registered with the topic center in initViews. When an event arrives on this topic,
     * onTPFEvent finishes the activity.
     */
    public static final String[] TOPICS = {
            "tpf_has_scan_buiness_card",
    };

    /**
     * Created in openCamera only after the camera opens, then quit and nulled in releaseResource.
     * Callers guard against null because it is absent before the camera opens and after a pause.
     * getHandler also returns it, so showFlashTip posts nothing while it is null.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Set by surfaceCreated or by the 1001 activity result, and cleared by surfaceDestroyed.
     * onResume uses it to choose between opening the camera at once and waiting for the surface
     * callback.
     */
    private boolean hasSurface;
    /**
     * Recomputed in initData and true only in normal ringer mode. It gates both creating the beep
     * player and playing it.
     */
    private boolean beepEnabled;
    private boolean vibrate;
    private ViewfinderView viewfinder;
    private TextView myQrText = null;
    private ImageView myQrIcon = null;
    private SurfaceView mSurfaceView = null;
    /**
     * Bit flags passed to captureHandler.setMode as hasFlag(decodeMode, 1) and hasFlag(decodeMode,
     * 2). The default 3 turns both on.
     */
    protected int decodeMode = 3;
    private TopBarView mTopBarView = null;
    private RelativeLayout networkErrorLayout = null;
    private View qrModeView = null;
    private View cardModeView = null;
    private View qrTab = null;
    private View cardTab = null;
    /**
     * True while a LoginByQrCode request is outstanding. loginByQrCode rejects further codes and
     * restarts decoding until the callback clears the flag.
     */
    private boolean tryingLogin = false;

    private MediaPlayer mediaPlayer;
    /**
     * initData always sets this to true, so the my-QR row shows whenever isHongbaoPay is false.
     */
    private boolean shouldShowMyQr = false;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Tracks the torch state the user chose through flashLightTip. turnOffFlash resets it to OFF.
     */
    protected FlashLightMode flashLightMode = FlashLightMode.OFF;
    /**
     * Whether the flash tip is currently shown, as driven by showFlashTip. switchScanMode
     * repositions the tip only while this is true.
     */
    private boolean flashOn = false;
    private NameCardLightTip flashLightTip;

    /**
     * Replaced in initData by the "extra_scheme_jump_host" intent extra, so it can become null.
     * isHongbaoPay checks for null.
     */
    private String schemeHost = "";

    /**
     * initData replaces this with the intent's parcel and falls back to a new instance, so it is
     * non-null from then on.
     */
    protected LoginScannerActivity_Params params = new LoginScannerActivity_Params();

    /**
     * True between onResume and onPause. surfaceCreated checks it so a surface that appears while
     * the activity is paused does not open the camera.
     */
    private boolean isFront = false;
    /**
     * Chooses card scanning over QR scanning. initData forces it when scanType allows only one
     * mode, and the two tabs flip it at runtime.
     */
    protected boolean cardMode = false;

    /**
     * Builds the launch intent with the popup animation flag and params attached. Returns null for
     * a null activity, which startScanner turns into false.
     */
    public static Intent createIntent(Activity activity, LoginScannerActivity_Params params) {
        if (activity == null) {
            return null;
        }

        Intent intent = new Intent(activity, LoginScannerActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra(WxCodeIntentKeys.EXTRA_KEY_INTENT_DATA_PARAMS, params);
        return intent;
    }

    /**
     * Launches with default params whose fromPage is 1 and reports whether an activity was
     * started.
     */
    public static boolean startScanner(Activity activity) {
        final LoginScannerActivity_Params scannerParams = new LoginScannerActivity_Params();
        scannerParams.fromPage = 1;
        Intent intent = createIntent(activity, scannerParams);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * Unlike createIntent, this lets the caller choose the popup animation and adds
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance higher in the task is reused rather than
     * stacked.
     */
    public static boolean startScannerFromFriend(Activity activity, LoginScannerActivity_Params params, boolean animated) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(activity, LoginScannerActivity.class);
        intent.putExtra("popupAnimation", animated);
        intent.putExtra(WxCodeIntentKeys.EXTRA_KEY_INTENT_DATA_PARAMS, params);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Beep volume applied to both channels in initBeep.
     */
    private static final float BEEP_VOLUME = 0.1f;
    /**
     * Rewinds the player after each beep so the next start() in playBeepAndVibrate plays from the
     * beginning. Any seek error is ignored.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                mediaPlayer.seekTo(0);
            } catch (Throwable throwable) {
            }
        }
    };

    /**
     * startTime is the base for the success cost in reportScanEnter and is reset after each OCR
     * result. scanStartTime is set only on the first switch to card mode and is the base for the
     * exit cost.
     */
    private long startTime = 0;
    private long scanStartTime = 0;
    /**
     * Ensures startTimer runs only the first time card mode is shown.
     */
    private boolean timerStarted = false;

    private void startTimer() {
        startTime = System.currentTimeMillis();
        scanStartTime = System.currentTimeMillis();
    }

    /**
     * Set by showHint when a message replaces the card tips animation. The next showScanTip waits
     * 1700 ms before replaying the animation so the message stays readable, then clears the flag.
     */
    private boolean tipPending;

    /**
     * Only set through setCallback. Until then, non-OCR decode results, handleUrl and onOcrResult
     * do nothing.
     */
    private WxCodeCallback callback;
    /**
     * Set by a successful OCR report. reportScanExit skips both exit reports once this is true.
     */
    private boolean scanSucceeded = false;
    /**
     * Permission callback cached by the first initCamera call and reused on later calls.
     */
    private PermissionCallback surfaceCallback;

    /**
     * Restores the default hint in the hint container and hides the card tips. handleDecodeResult
     * removes any queued run of it from the UI thread when an OCR result arrives.
     */
    private Runnable resetHintRunnable = new Runnable() {

        @Override
        public void run() {
            hintText.setText(ResourceUtil.getString(R.string.a66));
            hintContainer.setVisibility(View.VISIBLE);
            businessCardTips.setVisibility(View.GONE);
        }
    };

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.a9w);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, -1, isCardMode() ? 2131829368 : 2131829369);
        mTopBarView.setOnButtonClickedListener(this);

        TextView title = (TextView) findViewById(R.id.brt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        // Places the title 185 dp above the bottom of its parent layout.
        layoutParams.setMargins(0, 0, 0, ResourceUtil.dip2px(185));
        title.setLayoutParams(layoutParams);

        // Uses the caller's source text as the title and falls back to the default string when
        // params is null or source is empty.
        if (params != null) {
            if (StringUtil.isEmpty(params.source)) {
                title.setText(R.string.b0m);
            } else {
                title.setText(params.source);
            }
        } else {
            title.setText(R.string.b0m);
        }

        findViewById(R.id.brv).setVisibility(View.GONE);
        findViewById(R.id.bru).setVisibility(View.GONE);

        this.mTopBarView.setButton(2, -1, 2131827452);
        this.mTopBarView.setButton(8, -1, R.string.pe);

        // The my-QR row appears only when shouldShowMyQr is true and isHongbaoPay is false. Both
        // of its views route clicks to onClick, which opens the user's own QR page.
        if (shouldShowMyQr && !isHongbaoPay()) {
            findViewById(R.id.bs1).setVisibility(View.VISIBLE);
            myQrText = (TextView) findViewById(R.id.bs0);
            myQrIcon = (ImageView) findViewById(R.id.o2);
            myQrText.setOnClickListener(this);
            myQrIcon.setOnClickListener(this);
        }

        // Fields from bindView are dereferenced here without null checks. initViews must run
        // before the touch listener below because it binds the hint views that initUI uses.
        setupFlashToggle();
        setupZoomGesture();
        initViews();

        // Any touch on the viewfinder requests autofocus. Returning false leaves the event
        // unconsumed, so other handlers still receive it.
        viewfinder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (captureHandler != null) {
                    captureHandler.requestAutoFocus(0);
                }
                return false;
            }
        });

        // the mode switch is only shown when both QR code (1) and business card (2) scanning are allowed
        if (!(ResourceUtil.hasFlag(params.scanType, 1L)
                && ResourceUtil.hasFlag(params.scanType, 2L))) {
            findViewById(R.id.brh).setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tip's light state, then mirrors it to the camera: torch with mode ALWAYS when
     * on, off with mode OFF when off.
     */
    private void setupFlashToggle() {
        flashLightTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashLightTip.setLightOn(!flashLightTip.isLightOn());
                if (flashLightTip.isLightOn()) {
                    flashLightMode = FlashLightMode.ALWAYS;
                    CameraManager.get().setFlashLightMode("torch");
                } else {
                    flashLightMode = FlashLightMode.OFF;
                    CameraManager.get().setFlashLightMode("off");
                }
            }
        });
    }

    /**
     * Pinch-to-zoom. The detector only receives touches from the view with id bs5.
     */
    private void setupZoomGesture() {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Logger.d("loginScan", "onScale", detector.getScaleFactor());
                // Near-zero factors are ignored, which keeps the zoom value passed to setZoom
                // above zero.
                if (detector.getScaleFactor() < 0.01f) {
                    return false;
                }
                // Converts the scale factor to a percentage. A factor of 1.25 sends setZoom(125),
                // and 0.8 sends 80. Each callback's factor is sent on its own, not added to the
                // previous zoom.
                CameraManager.get().setZoom(Math.round(detector.getScaleFactor() * 100));
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });

        findViewById(R.id.bs5).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return scaleDetector.onTouchEvent(event);
            }
        });
    }

    private ViewGroup hintContainer;
    private TextView hintText;
    private ImageView hintIcon;
    private ProgressBar progressBar;
    private ScanBusinessCardTipsView businessCardTips;
    private LoadingDialog2 cardHelper;

    /**
     * Acquires a screen-bright wake lock only while none is held. releaseWakeLock nulls the field,
     * so the next onResume acquires a fresh one.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Scan Lock");
            wakeLock.acquire();
        }
    }


    /**
     * 是否是扫码红包
     */
    private boolean isHongbaoPay() {
        // True only when schemeHost is exactly "hongbaoPay". A null host returns false.
        if (schemeHost != null && schemeHost.equals("hongbaoPay")) {
            return true;
        }

        return false;
    }

    /**
     * DEBUG: 加载手机中的图片作为测试的二维码
     */
    private void loadTestQrImage() {
        // Runs only in debug builds. It reads a fixed image from the scanTest storage directory
        // and shows a toast and stops if the file is missing or cannot be decoded.
        if (!AppConfig.DEBUG) {
            return;
        }
        String path = FileUtil.getStoragePath("scanTest") + "pcQrImage.jpg";
        if (!FileUtil.isFileExist(path)) {
            ToastUtil.show(ResourceUtil.getString(R.string.b6p), 2);
            return;
        }

        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp == null) {
            ToastUtil.show(ResourceUtil.getString(R.string.fbw), 2);
            return;
        }

        // The decode callback recycles the bitmap first. A null result shows a toast; otherwise
        // the extracted code goes through the normal loginByQrCode path.
        QrImageDecoder.decodeBitmap(bmp, new DecodeCallback() {

            @Override
            public void onDecoded(String type, String result) {
                if (bmp != null) {
                    bmp.recycle();
                }

                if (result == null) {
                    ToastUtil.show(ResourceUtil.getString(R.string.fno), 2);
                } else {
                    String code = WxCodeUtils.extractCode(result);
                    loginByQrCode(code);
                }
            }
        });
    }

    /**
     * Hands the scanned result to the account service's onRtxLogin together with the enterprise
     * flag, then closes the scanner.
     */
    public void loginByRtx(String result) {
        boolean isTencent = MK.service(IEnterpriseMgr.class).isTencent();
        Logger.d("loginScan", "onRtxLogin isTencent", isTencent, "result", result);
        MK.service(IAccount.class).onRtxLogin(result, isTencent, this);
        finish();
    }

    /**
     * Sends a scanned code to the login service's LoginByQrCode with the argument 1. On success it
     * beeps and opens LoginPcActivity; on failure it shows a toast and resumes decoding.
     */
    public void loginByQrCode(final String code) {
        // Rejects a null code and any code that arrives while a request is pending. Decoding
        // restarts so the camera keeps scanning.
        if (tryingLogin || code == null) {
            Logger.w("loginScan", "loginScan return code: ", code, " mIsTryLoginScan: ", tryingLogin);
            if (captureHandler != null) {
                captureHandler.restartPreviewAndDecode();
            }
            return;
        }
        // Set before the request so duplicate decodes of the same code, which can arrive in quick
        // succession, are rejected.
        tryingLogin = true;
        LoginService mlLoginService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetLoginService();

        Logger.d("loginScan", "loginScan code: ", code);
        mlLoginService.LoginByQrCode(code, 1, new ILoginByQrCodeCallback() {

            @Override
            public void onResult(int errCode, int deviceType) {
                Logger.d("loginScan", "loginScan LoginByQrCode onResult errorCode:", errCode, "deviceType", deviceType);
                tryingLogin = false;
                // Error codes 0 and 20 both take the success path. The scanner finishes only here,
                // so every other code leaves the camera running.
                if (errCode == 0 || errCode == 20) {
                    playBeepAndVibrate();
                    LoginPcActivity.startLoginPcActivity(LoginScannerActivity.this, code, 2, deviceType);
                    finish();
                } else {
                    // When the account service has no message for the code, a generic failure
                    // string is shown instead.
                    String errorCodeTips = MK.service(IAccount.class).interpretLoginErrorCode(errCode, 0, 0);
                    if (StringUtil.isEmpty(errorCodeTips)) {
                        errorCodeTips = ResourceUtil.getString(R.string.fk_);
                    }
                    ToastUtil.show(errorCodeTips, 3);
                    if (captureHandler != null) {
                        captureHandler.restartPreviewAndDecode();
                    }
                }
            }
        });
    }

    /**
     * Zoom errors from the camera manager are logged and swallowed, so a camera that cannot zoom
     * does not crash the activity.
     */
    public void setZoom(int level) {
        try {
            CameraManager.get().setZoom(level);
        } catch (Exception e) {
            Logger.w("zoom", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WxCodeScanner.attach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindView() {
        super.bindView();
        viewfinder = (ViewfinderView) findViewById(R.id.bry);
        mTopBarView = (TopBarView) findViewById(R.id.bnd);
        networkErrorLayout = (RelativeLayout) findViewById(R.id.b1_);
        flashLightTip = (NameCardLightTip) findViewById(R.id.b56);

        qrModeView = findViewById(R.id.bss);
        cardModeView = findViewById(R.id.b20);

        qrTab = findViewById(R.id.bnw);
        cardTab = findViewById(R.id.bnu);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            params = getIntent().getParcelableExtra(WxCodeIntentKeys.EXTRA_KEY_INTENT_DATA_PARAMS);
        }
        if (params == null) {
            params = new LoginScannerActivity_Params();
        }

        shouldShowMyQr = true;
        CameraManager.init(getApplication());
        hasSurface = false;
        beepEnabled = true;
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // beepEnabled is recomputed from the ringer, so in silent or vibrate mode initBeep creates
        // no player.
        beepEnabled = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        initBeep();
        vibrate = true;

        if (getIntent() != null) {
            schemeHost = getIntent().getStringExtra("extra_scheme_jump_host");
        }

        loadTestQrImage();

        // Bit 2 is card and bit 1 is QR. For example, scanType 2 sets cardMode true and 1 sets it
        // false. Scan type 3 keeps the field default of false, so the QR tab starts selected.
        if (!ResourceUtil.hasFlag(params.scanType, 2L)) {
            cardMode = false;
        } else if (!ResourceUtil.hasFlag(params.scanType, 1L)) {
            cardMode = true;
        }
    }

    /**
     * Applies cardMode to the tabs, the per-mode views, the viewfinder's card flag and the top bar
     * text. It is called once from initUI and again on each tab click.
     */
    private void switchScanMode() {
        if (isCardMode()) {
            // The first entry into card mode starts both timers. Later entries keep the original
            // scanStartTime, so the exit cost counts from the first time card mode was shown.
            if (!timerStarted) {
                startTimer();
                timerStarted = true;
            }
            qrTab.setSelected(false);
            cardTab.setSelected(true);
            qrModeView.setVisibility(View.GONE);
            cardModeView.setVisibility(View.VISIBLE);

            viewfinder.setmIsScanCard(true);
        } else {
            qrTab.setSelected(true);
            cardTab.setSelected(false);
            qrModeView.setVisibility(View.VISIBLE);
            cardModeView.setVisibility(View.GONE);
            // Leaving card mode hides the card hint container.
            hideHint();

            viewfinder.setmIsScanCard(false);
        }
        mTopBarView.setButton(2, -1, isCardMode() ? 2131829368 : 2131829369);

        // The flash tip is repositioned only while it is visible.
        if (flashOn) {
            adjustTipMargin();
        }
    }

    private void initViews() {
        // Registers for TOPICS so a business-card event can close this screen.
        ResourceUtil.getTopicCenter().register(LoginScannerActivity.this, TOPICS);

        hintText = (TextView) findViewById(R.id.byl);
        hintContainer = (ViewGroup) findViewById(R.id.xq);
        hintIcon = (ImageView) findViewById(R.id.xp);
        progressBar = (ProgressBar) findViewById(R.id.b4o);
        businessCardTips = (ScanBusinessCardTipsView) findViewById(R.id.bym);

        if (businessCardTips != null) {
            businessCardTips.setCenterHintWords(getString(R.string.b09));
        }
        cardHelper = new LoadingDialogBuilder(this).build();
        initUI();
    }

    /**
     * Wires the tab and hint click handlers, applies the starting mode, and positions the hint
     * views relative to the camera framing rect.
     */
    private void initUI() {
        qrTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardMode = false;
                switchScanMode();
            }
        });

        cardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.needConfirm) {
                    SS.reportCount(SS.EmCountReportItem.PAPERCARD_ADDEXTERNALCONTACTS, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.PAPERCARD_HONMPAGE, 1);
                }
                cardMode = true;
                switchScanMode();
            }
        });

        // Applies the mode chosen in initData before the hint container is hidden, so the
        // container starts hidden in either mode.
        switchScanMode();
        hintContainer.setVisibility(View.GONE);
        // Tapping the hint captures a still frame for OCR. The camera path returns raw frame data
        // to onPictureData; its cropped result then comes back through onResult.
        hintContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When fromPage is 4, the current hint text is kept and no progress is shown
                // during capture.
                if (params.fromPage != 4) {
                    hintText.setText(ResourceUtil.getString(R.string.b09));
                    progressBar.setVisibility(View.VISIBLE);
                    hintIcon.setVisibility(View.GONE);
                }
                CameraManager.get().takePicture(new BasicCameraPreview.CaptureCallback() {
                    @Override
                    public void onResult(int error, final Bitmap result, String path) {
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Called on the UI thread. An error shows the failure hint and
                                // resumes decoding, and success sends the saved file path to
                                // onOcrResult.
                                if (error != 0) {
                                    showHint(ResourceUtil.getString(R.string.b08));
                                    if (captureHandler != null) {
                                        captureHandler.restartPreviewAndDecode();
                                    }
                                } else {
                                    onOcrResult(path);
                                }
                            }
                        });
                    }

                    @Override
                    public void onPictureData(final byte[] data, final int frameWidth, final int frameHeight, final int format, final int degree) {
                        // Conversion, cropping and saving run off the UI thread; onResult then
                        // moves back to it.
                        ThreadUtil.runOnBackground(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = null;
                                try {
                                    bitmap = ImageProcessor.toBitmap(data, frameWidth, frameHeight, format);
                                } catch (Throwable e) {
                                }

                                File file = FileUriUtil.createTempImageFile();
                                // Any failure in the crop or save, including a null bitmap from a
                                // failed conversion, is passed to onResult as an error for this
                                // capture.
                                try {
                                    // 传过来的是surface的坐标，需要把坐标映射到bitmap上
                                    Rect rect = getScanFrameOnScreen();
                                    // 对于竖屏，宽高都是反过来的
                                    Rect surfaceRect = getSurfaceRect();
                                    // Maps screen coordinates onto the landscape frame by swapping
                                    // axes. With a 720x1280 surface and a 1920x1080 bitmap, a
                                    // frame at left 100, top 300 and size 520 gives left 150, top
                                    // 450, width 780 and height 780.
                                    float left = 1.f * rect.left * (1.f * bitmap.getHeight()) / (1.f * (surfaceRect.right - surfaceRect.left));
                                    float top = 1.f * rect.top * (1.f * bitmap.getWidth()) / (1.f * (surfaceRect.bottom - surfaceRect.top));
                                    float width = 1.f * (rect.right - rect.left) * (1.f * bitmap.getHeight()) / (1.f * (surfaceRect.right - surfaceRect.left));
                                    float height = 1.f * (rect.bottom - rect.top) * (1.f * bitmap.getWidth()) / (1.f * (surfaceRect.bottom - surfaceRect.top));

                                    Matrix matrix = new Matrix();
                                    matrix.preRotate(degree);
                                    // Crops at x = top and y = left because the frame axes are
                                    // swapped, then rotates by the camera's degree. In the example
                                    // above, the crop is a 780x780 square starting at (450, 150).
                                    Bitmap result = Bitmap.createBitmap(bitmap, (int) top, (int) left, (int) height, (int) width, matrix, true);

                                    // Saves the cropped image as JPEG at quality 90 to a temp
                                    // file. That file path, not the bitmap, is what onOcrResult
                                    // receives.
                                    BitmapUtil.saveToFile(result, Bitmap.CompressFormat.JPEG, 90, file.getAbsolutePath());
                                    onResult(0, result, file.getAbsolutePath());
                                } catch (Throwable e) {
                                    onResult(-1, null, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCaptureStart() {
                    }

                    @Override
                    public void onCaptureEnd() {
                    }
                });
            }
        });

        // Puts the hint text 15 dp below the framing rect. The local params declared here shadows
        // the params field for the rest of this method.
        Rect frame = CameraManager.get().getFramingRect();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hintText.getLayoutParams();
        params.topMargin = frame.bottom + ResourceUtil.dip2px(15);

        params = (RelativeLayout.LayoutParams) businessCardTips.getLayoutParams();
        // Centers the card tips vertically on the framing rect and raises them by 25 dp. For
        // example, a frame from 300 to 800 gives 550 minus 25 dp.
        params.topMargin = frame.top + (frame.bottom - frame.top) / 2 - ResourceUtil.dip2px(25);
    }

    /**
     * If the hint container is visible, it switches to the in-progress state. Otherwise the card
     * tips animation replays, at once or 1700 ms later when a showHint message is still pending.
     */
    public void showScanTip() {
        if (ViewUtils.isVisible(hintContainer)) {
            hintText.setText(ResourceUtil.getString(R.string.b09));
            progressBar.setVisibility(View.VISIBLE);
            hintIcon.setVisibility(View.GONE);
        } else {
            ThreadUtil.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    businessCardTips.setCenterHintWords(ResourceUtil.getString(R.string.b09));
                    businessCardTips.setVisibility(View.VISIBLE);
                    businessCardTips.playAnim();
                    tipPending = false;
                }
            }, tipPending ? 1700 : 0);
        }
    }

    @Override
    public void showHint(final String content) {
        if (ViewUtils.isVisible(hintContainer)) {
            hintText.setText(content);
            progressBar.setVisibility(View.GONE);
            hintIcon.setVisibility(View.VISIBLE);
        } else {
            businessCardTips.stopAnim();
            businessCardTips.setCenterHintWords(content);
            tipPending = true;
        }
    }

    private void hideHint() {
        hintContainer.setVisibility(View.GONE);
    }

    /**
     * Reports an abandoned scan only when no OCR scan succeeded. The timed report needs
     * scanStartTime, so it is sent only if card mode was ever shown; the count report is sent in
     * every unsuccessful case.
     */
    private void reportScanExit() {
        if (!scanSucceeded) {
            if (scanStartTime > 0) {
                ScanReportItem item = new ScanReportItem();
                item.setType(1L);
                item.setExitCost(System.currentTimeMillis() - scanStartTime);
                item.setCorpId(MK.service(IAccount.class).getCorpId());
                item.setVid(MK.service(IAccount.class).getVid());
                item.setModel(ResourceUtil.getModel().toLowerCase());
                item.report();
            }
            SS.reportCount(SS.EmCountReportItem.PAPERCARD_CANOTFINDCARDS, 1);
        }
    }

    /**
     * Places the flash tip 70 dp above the bottom of the viewfinder's scan frame. It does nothing
     * when either view or the frame is missing, and any layout error is swallowed.
     */
    private void adjustTipMargin() {
        try {
            Rect frame = getViewfinderView().getScanFrame();
            if (frame == null) {
                return;
            }
            if (flashLightTip == null) {
                return;
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) flashLightTip.getLayoutParams();
            params.topMargin = frame.bottom - ResourceUtil.dip2px(70);
        } catch (Throwable tr) {
        }
    }

    /**
     * Prepares the beep from a raw resource at most once. It skips the work when beeping is
     * disabled or a player already exists.
     */
    protected void initBeep() {
        if (!beepEnabled || mediaPlayer != null) {
            return;
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(completionListener);
        AssetFileDescriptor asset = getResources().openRawResourceFd(R.raw.qr);
        try {
            mediaPlayer.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
        } catch (Throwable tr) {
            // A player that fails to prepare is dropped, so playBeepAndVibrate stays silent
            // instead of failing.
            mediaPlayer = null;
        }
        // The asset descriptor is closed after setup whether or not preparation succeeded.
        if (asset != null) {
            try {
                asset.close();
            } catch (IOException sh) {
            }
        }
    }

    /**
     * Request code 1001 comes back through onActivityResult, which then makes sure the camera is
     * open.
     */
    private void openSelfQRCode() {
        MK.service(ISetting.class).doSeeSelfQRCode(this, 1001);
    }

    /**
     * In card mode this opens the name-card album, with 2 when fromPage is 4 and 1 otherwise. In
     * QR mode it opens the image picker with request code 1000.
     */
    private void openAlbum() {
        if (isCardMode()) {
            MK.service(IMsg.class).goNameCardAlbumPage(LoginScannerActivity.this, params.fromPage == 4 ? 2 : 1);
        } else {
            MK.service(IMsg.class).doUsePicInAlbum(LoginScannerActivity.this, 1000);
        }
    }

    /**
     * Only a RESULT_OK return with at least one path is decoded, and only the first selected image
     * is used. Cancelled or empty selections do nothing.
     */
    private void onAlbumResult(int resultCode, Intent intent) {
        if (Activity.RESULT_OK == resultCode) {
            List<String> selectedImagePathList = MK.service(IMsg.class).obtainSelectedImagePathList(intent);
            if (selectedImagePathList.size() >= 1) {
                QrImageDecoder.decodeFile(selectedImagePathList.get(0), new DecodeCallback() {
                    @Override
                    public void onDecoded(String type, String result) {
                        // Album results are decoded with fromAlbum true and success
                        // false.
                        handleDecodeResult(result, type, null, true, false);
                    }
                });
            }
        }
    }

    /**
     * Plays the beep only if a player was prepared and vibrates for 200 ms. Any failure, such as a
     * missing vibrator service, is ignored.
     */
    protected void playBeepAndVibrate() {
        try {
            if (beepEnabled && mediaPlayer != null) {
                mediaPlayer.start();
            }
            if (vibrate) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Forwards to the WxCodeCallback together with captureHandler, so the callback can resume
     * decoding. It is a no-op before setCallback.
     */
    public void handleUrl(String text, String codeType, boolean fromAlbum) {
        if (callback != null) {
            callback.handleUrl(text, codeType, fromAlbum, captureHandler);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinder;
    }

    /**
     * While offline, the error layout is shown and the scan animation stops. The animation
     * restarts only when this runs again while connected.
     */
    private void updateNetworkState() {
        if (networkErrorLayout != null) {
            if (NetworkUtil.isNetworkConnected()) {
                this.networkErrorLayout.setVisibility(View.GONE);
                viewfinder.startScanAnimation();
            } else {
                this.networkErrorLayout.setVisibility(View.VISIBLE);
                viewfinder.stopScanAnimation();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the my-QR text and its icon open the user's own QR code page.
        switch (view.getId()) {
            case R.id.o2:
            case R.id.bs0:
                openSelfQRCode();
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshViewfinder();
    }

    @Override
    public void onDestroy() {
        // Stops the camera and decoder before releasing the beep player. Player errors are
        // ignored, and the field is nulled either way.
        releaseResource();

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Throwable tr) {
            }
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Marks the activity as not in front, then turns the torch off, stops the camera and
        // releases the wake lock. onResume reopens the camera.
        super.onPause();
        isFront = false;

        turnOffFlash();
        releaseResource();
        releaseWakeLock();
    }

    /**
     * Can be called repeatedly. It is reached from onPause, onDestroy, onBackClick and
     * surfaceDestroyed, and the nulled handler is what lets the next openCamera build a new one.
     */
    private void releaseResource() {
        if (viewfinder != null) {
            viewfinder.stopScanAnimation();
        }

        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeCamera();
    }

    /**
     * Acts only while the light is on. It turns the light off, hides the tip and sets the camera
     * flash to off.
     */
    private void turnOffFlash() {
        if (flashLightTip != null && flashLightTip.isLightOn()) {
            flashLightTip.setLightOn(!flashLightTip.isLightOn());
            flashOn = false;
            flashLightTip.show(flashOn);

            flashLightMode = FlashLightMode.OFF;
            CameraManager.get().setFlashLightMode("off");
        }
    }

    public void onTorchStateChanged(boolean state) {
    }

    @Override
    public void showFlashTip(final boolean state) {
        if (getHandler() == null) {
            return;
        }
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (flashLightTip != null && !flashLightTip.isLightOn()) {

                    adjustTipMargin();

                    if (state && !flashOn) {
                        flashOn = true;
                        flashLightTip.show(flashOn);
                    }
                    if (!state && flashOn) {
                        flashOn = false;
                        flashLightTip.show(flashOn);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
        MK.service(IVoip.class).checkVoip(true);
        mSurfaceView = ((SurfaceView) findViewById(R.id.bqg));
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();

        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // The wake lock is taken on every resume and released in onPause.
        acquireWakeLock(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                onAlbumResult(resultCode, data);
                break;
            case 1001:
                SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.bqg)).getHolder();
                if (!hasSurface) {
                    hasSurface = true;
                    initCamera(surfaceHolder);
                }
                break;
        }
    }

    /**
     * The source is "TYPE_OCR_REMARK" when fromPage is 4 and "TYPE_OCR" otherwise. Nothing happens
     * without a callback.
     */
    public void onOcrResult(String path) {
        if (callback != null) {
            String from = "TYPE_OCR";
            if (params.fromPage == 4) {
                from = "TYPE_OCR_REMARK";
            }
            callback.handleOcrResult(path, from, captureHandler);
        }
    }

    /**
     * Releases and clears the lock only if it is held, so repeated calls are harmless.
     */
    public void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if (topic.equals("tpf_has_scan_buiness_card")) {
            if (isFinishing()) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        if (id == 1) {
            reportScanExit();
            finish();
        } else if (id == 8) {
            openAlbum();
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Falls back to 1, the value that startScanner uses.
     */
    public int getFromPage() {
        if (params != null) {
            return params.fromPage;
        }
        return 1;
    }

    public long getStartTime() {
        return startTime;
    }


    /**
     * Uses the same animation for both enter and exit.
     */
    public void doPopDownAnimation() {
        overridePendingTransition(R.anim.av, R.anim.av);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the decode handler, which is null while the camera is closed.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public void setCallback(WxCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the camera through a camera permission request. The callback built on the first call
     * is cached, so later calls open the camera with the holder captured at that time. Always
     * returns true.
     */
    private boolean initCamera(final SurfaceHolder surfaceHolder) {
        PermissionCallback cameraCallback;
        if (surfaceCallback != null) {
            cameraCallback = surfaceCallback;
        } else {
            cameraCallback = new PermissionCallback() {
                @Override
                public void onResult(boolean success) {
                    openCamera(surfaceHolder);
                }
            };
            surfaceCallback = cameraCallback;
        }
        PermissionHelper.requestCamera(this, cameraCallback);
        return true;
    }

    /**
     * Opens the camera on the holder and builds the decode handler once. On failure it hides the
     * preview and shows an alert that closes the screen. On success it waits for the first preview
     * message to start decoding.
     */
    private boolean openCamera(SurfaceHolder surfaceHolder) {
        final SurfaceView surfaceView = (SurfaceView) findViewById(R.id.bqg);
        // Sets a temporary background color on the surface until the first preview message resets
        // it.
        surfaceView.setBackgroundColor(ResourceUtil.getColor(R.color.a7a));

        boolean result = true;
        try {
            CameraManager.get().openCamera(surfaceHolder);
        } catch (Exception e) {
            Logger.w("scan1", e);
            result = false;
        }

        try {
            // Builds the decode handler only when the open succeeded and none exists, using the
            // mode bits from decodeMode.
            if (captureHandler == null && result) {
                captureHandler = new CaptureActivityHandler(LoginScannerActivity.this, true);
                captureHandler.setMode(ResourceUtil.hasFlag(decodeMode, 1), ResourceUtil.hasFlag(decodeMode, 2));
            }
        } catch (Throwable throwable) {
            Logger.w("scan2", throwable);
        }

        if (!result) {
            surfaceView.setVisibility(View.GONE);
            DialogUtil.showAlert(this, null, ResourceUtil.getString(R.string.f12), ResourceUtil.getString(R.string.f0z), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            viewfinder.setVisibility(View.INVISIBLE);
            viewfinder.stopScanAnimation();
        } else {
            // A one-shot handler: on the first preview message it restores the background,
            // unregisters itself, starts decoding and checks the network.
            CameraManager.get().setPreviewHandler(new Handler() {
                public void handleMessage(Message msg) {
                    surfaceView.setBackgroundColor(ResourceUtil.getColor(R.color.app_background));
                    CameraManager.get().setPreviewHandler(null, 0);
                    if (captureHandler != null) {
                        captureHandler.restartPreviewAndDecode();
                    }
                    updateNetworkState();
                }
            }, 0);
        }
        return result;
    }

    @Override
    public void onBackClick() {
        releaseResource();
        reportScanExit();
        super.onBackClick();
    }

    @Override
    public void refreshViewfinder() {
        viewfinder.refresh();
    }

    @Override
    public void restartPreview() {
        if (captureHandler != null) {
            captureHandler.restartPreviewAndDecode();
        }
        if (isCardMode()) {
            CameraManager.get().startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (!hasSurface) {
            hasSurface = true;
            if (!isFront) {
                return;
            }
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (hasSurface) {
            releaseResource();
            hasSurface = false;
        }
    }

    @Override
    public WwQbarNative getQbarNative() {
        return captureHandler.getQbarNative();
    }

    @Override
    public Rect getScanFrameOnScreen() {
        Rect rect = null;
        if (getViewfinderView() != null) {
            rect = getViewfinderView().getScanFrame();
            if (rect == null) {
                return rect;
            }
            rect.top += mTopBarView.getHeight();
            rect.bottom += mTopBarView.getHeight();
        }

        return rect;
    }

    @Override
    public Rect getSurfaceRect() {
        Rect frame = new Rect();
        if (mSurfaceView != null) {
            frame.left = mSurfaceView.getLeft();
            frame.top = mSurfaceView.getTop();
            frame.right = frame.left + mSurfaceView.getWidth();
            frame.bottom = frame.top + mSurfaceView.getHeight();
        }

        return frame;
    }

    @Override
    public boolean isCardMode() {
        return cardMode;
    }

    @Override
    public void handleDecodeResult(String text, String type, byte[] rawResult, final boolean fromAlbum, final boolean success) {
        Logger.d("loginScan", "handleDecode result", text, "type", type);
        // An OCR result cancels any pending hint reset, records success timing, then forwards the
        // path.
        if (TextUtils.equals(type, "TYPE_OCR")) {
            ThreadUtil.removeFromUiThread(resetHintRunnable);
            reportScanEnter(success);
            onOcrResult(text);
            return;
        }
        if (callback != null) {
            callback.needGetUrlActionCode(this, text, type, new UrlActionCallback() {
                @Override
                public boolean onActionCode(String text, String text2, boolean handled, int actionCode) {
                    // Action code 3 adds a count report before normal handling.
                    if (actionCode == 3) {
                        SS.reportCount(SS.EmCountReportItem.PLUS_SCAN_WECHAT, 1);
                    }
                    // A handled action closes the scanner. Otherwise the text and code type go to
                    // handleUrl, together with whether the image came from the album.
                    if (handled) {
                        finish();
                    } else {
                        handleUrl(text, text2, fromAlbum);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Sends a success report with the time since startTime and marks the scan as succeeded.
     * startTime is reset even on failure, so the next cost is measured from this result.
     */
    private void reportScanEnter(boolean success) {
        if (success) {
            ScanReportItem reportItem = new ScanReportItem();
            reportItem.setType(2L);
            reportItem.setSuccessCost(System.currentTimeMillis() - startTime);
            reportItem.setCorpId(MK.service(IAccount.class).getCorpId());
            reportItem.setVid(MK.service(IAccount.class).getVid());
            reportItem.setModel(ResourceUtil.getModel().toLowerCase());
            reportItem.report();
            scanSucceeded = true;
        }
        startTime = System.currentTimeMillis();
    }
}
