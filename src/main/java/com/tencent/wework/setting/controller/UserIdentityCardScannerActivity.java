/*
 * Runs a camera screen that previews, captures one picture, crops it to the on-screen hint frame
 * and returns the saved file path to the caller. onResume takes a wake lock and requests
 * permission, and the permission callback opens the camera through IVoip and starts the preview in
 * captureView; onPause and onDestroy release both again. A tap on the hint image or on a second
 * view calls takePicture. The camera's onPictureTaken callback decodes and crops the JPEG, and
 * mHandler passes the bitmap on the main looper to saveAndUploadPhoto, which saves it and finishes
 * with RESULT_OK. Subclasses can change the quality, rotation and save path through the protected
 * getters.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.ui.UIUtils;
import com.tencent.wework.camera.CaptureView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.voip.api.IVoip;

import unnamed.ActivityConfig;
import unnamed.ActivityTracker;
import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.CameraCaptureCallback;
import unnamed.CameraCaptureRender;
import unnamed.DialogUtil;
import unnamed.PictureFileUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

@ActivityConfig(1)
public class UserIdentityCardScannerActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, CameraCaptureCallback {
    private CaptureView captureView;
    /**
     * Set by openCamera even when opening fails, and cleared by releaseCamera; the helpers below
     * check it for null before use.
     */
    private CameraCaptureRender cameraRender;
    private TextView cancelView;
    /**
     * Read from an intent extra in initData and used only when the permission callback opens the
     * camera. createIntent never sets this extra, so it stays false unless the caller adds it.
     */
    private boolean frontCameraFirst;
    private View torchButton;
    // Delivers the taken picture back to the main thread for saving
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 carries the decoded height from onPictureTaken and obj the possibly
                    // cropped bitmap; the quality is getJpegQuality, 100 unless overridden.
                    UserIdentityCardScannerActivity.this.saveAndUploadPhoto(msg.arg1, (Bitmap) msg.obj, UserIdentityCardScannerActivity.this.getJpegQuality());
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Chooses the hint in showHint; the default 1 matches no case there.
     */
    protected int scanType = 1;
    /**
     * Taken only by releaseCamera.
     */
    private Object cameraLock = new Object();
    protected ImageView hintImage;
    protected TextView hintText;
    RelativeLayout previewContainer;
    /**
     * Created and acquired in acquireWakeLock only while null, and nulled again when released, so
     * each resume after a pause gets a new lock.
     */
    private PowerManager.WakeLock wakeLock = null;
    protected TopBarView mTopBarView;
    private ActivityTracker.Callback permissionCallback;

    public static class IntentExtras {
        public static String fromType = "extra_key_from_type";
        public static String isFrontCameraFirst = "extra_key_is_front_camera_first";
    }

    public static Intent createIntent(Activity activity, int fromType) {
        // Returns null for a null activity. Only the from-type extra and the popupAnimation flag
        // are set; the front-camera extra is left out.
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(activity, UserIdentityCardScannerActivity.class);
        intent.putExtra(IntentExtras.fromType, fromType);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    private void showHint(int type) {
        // Types 2 and 3 set both text and image, and 4 shows an image with empty text. Any other
        // value, including the default 1, leaves the layout's own hint as it is.
        switch (type) {
            case 2:
                this.hintText.setText(2131831200);
                this.hintImage.setImageResource(2131233318);
                return;
            case 3:
                this.hintText.setText(2131831199);
                this.hintImage.setImageResource(2131233317);
                return;
            case 4:
                this.hintText.setText("");
                this.hintImage.setImageResource(2131234412);
                return;
            default:
                return;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the layout itself and returns null instead of an inflated view.
        setContentView(2131495857);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304701);
        this.torchButton = findViewById(2131297336);
        this.hintImage = (ImageView) findViewById(2131300416);
        this.hintText = (TextView) findViewById(2131304363);
        this.cancelView = (TextView) findViewById(2131297302);
        this.previewContainer = (RelativeLayout) findViewById(2131300415);
    }

    @Override
    public void doPopDownAnimation() {
        // The same animation resource is used for enter and exit.
        overridePendingTransition(2130772063, 2130772063);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // Defaults to 1 when the extra is absent; frontCameraFirst falls back to its current
            // value, false.
            this.scanType = getIntent().getIntExtra(IntentExtras.fromType, 1);
            this.frontCameraFirst = getIntent().getBooleanExtra(IntentExtras.isFrontCameraFirst, this.frontCameraFirst);
        }
        this.captureView = (CaptureView) findViewById(2131297551);
        // surfaceDestroyed has an empty body, so surface teardown triggers nothing here; the
        // camera is released in onPause and onDestroy instead.
        this.captureView.setCaptureCallback(new CaptureView.EmptySurfaceCallback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        this.torchButton.setOnClickListener(this);
        this.hintImage.setOnClickListener(this);
        findViewById(2131299529).setOnClickListener(this);
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setOnButtonClickedListener(this);
        // Needs hintText and hintImage, which bindView has already found.
        showHint(this.scanType);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIdentityCardScannerActivity.this.finish();
            }
        });
        // Margins change only when adjustSystemStatusBar returns true. The top bar then moves down
        // by the status bar height, and if the navigation bar is visible, the bottom container's
        // bottom margin becomes the navigation bar height.
        if (adjustSystemStatusBar(true, Integer.valueOf(ResourceUtil.getColor(2131101669)))) {
            ViewUtils.setMargins(this.mTopBarView, -1, ResourceUtil.getStatusBarHeight(), -1, -1);
            View bottomContainer = findViewById(2131302234);
            ViewUtils.setMargins(bottomContainer, -1, -1, -1, UIUtils.getNavigationBarVisibility(this) ? UIUtils.getNavigationBarHeight(this) : -1);
        }
    }

    @Override
    public void onBackClick() {
        // Stops the capture before the base class handles the back press.
        releaseResource();
        super.onBackClick();
    }

    @Override
    public void onDestroy() {
        releaseResource();
        super.onDestroy();
    }

    private void releaseResource() {
        releaseCamera();
    }

    /**
     * Runs from onBackClick, onPause and onDestroy. Clearing cameraRender makes a later call a
     * no-op. A failing stop or release is only logged, and the reference is still cleared.
     */
    private void releaseCamera() {
        synchronized (this.cameraLock) {
            if (this.cameraRender != null) {
                try {
                    this.cameraRender.stopCapture();
                    this.cameraRender.release();
                } catch (Exception ex) {
                    Logger.d("UserIdentityCardScannerActivity", "stop capture error:" + ex.toString());
                }
                this.cameraRender = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IVoip.get().checkVoip(true);
        acquireWakeLock(this);
        // Built once and reused on later resumes. Its result flag is not read: openCamera runs
        // with frontCameraFirst whenever the callback fires.
        if (this.permissionCallback == null) {
            this.permissionCallback = new ActivityTracker.Callback() {
                @Override
                public void onPermissionResult(boolean result) {
                    UserIdentityCardScannerActivity.this.openCamera(UserIdentityCardScannerActivity.this.frontCameraFirst);
                }
            };
        }
        // Requested on every resume, because onPause released the camera and it has to be opened
        // again.
        ActivityTracker.requestPermission(this, this.permissionCallback);
    }

    private boolean openCamera(boolean front) {
        int displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        // The render gets the screen size and the current display rotation. It is stored before
        // the open result is known, so after a failed open releaseCamera still stops and releases
        // it.
        this.cameraRender = IVoip.get().initCameraCaptureRender(this, ResourceUtil.getScreenWidth(), ResourceUtil.getScreenHeight(), displayRotation);
        int ret = this.cameraRender.openCamera(this, front);
        // A negative return shows a one-button dialog whose click finishes the screen. The preview
        // is not started, and the false return is ignored by the permission callback.
        if (ret < 0) {
            DialogUtil.showDialog(this, (CharSequence) null, ResourceUtil.getString(2131829367), ResourceUtil.getString(2131823994), (String) null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserIdentityCardScannerActivity.this.finish();
                }
            });
            return false;
        }
        // The preview starts only after captureView is attached.
        this.cameraRender.setCaptureView(this.captureView);
        this.cameraRender.startPreview();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the wake lock and the camera so that onResume, which opens both again, starts from
        // null fields.
        releaseWakeLock();
        releaseCamera();
    }

    @Override
    public void onShutter() {
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        Bitmap result;
        Logger.t("UserIdentityCardScannerActivity", "onPictureTaken()...getPictureRotate", getPictureRotate());
        // width receives the decoded bitmap's height, and it stays 0 if decoding throws. It
        // travels to saveAndUploadPhoto as arg1.
        int width = 0;
        Bitmap bitmap = null;
        try {
            // decodeByteArray returns null for bytes it cannot decode. getHeight then throws into
            // the empty catch, and bitmap stays null.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            width = bitmap.getHeight();
        } catch (Throwable th) {
        }
        Bitmap picture = bitmap;
        try {
            // Map the hint frame from preview coordinates onto the picture, whose axes are swapped
            float left = ((this.hintImage.getLeft() * 1.0f) * (picture.getHeight() * 1.0f)) / (this.previewContainer.getWidth() * 1.0f);
            float top = ((this.hintImage.getTop() * 1.0f) * (picture.getWidth() * 1.0f)) / (this.previewContainer.getHeight() * 1.0f);
            float w = ((this.hintImage.getWidth() * 1.0f) * (picture.getHeight() * 1.0f)) / (this.previewContainer.getWidth() * 1.0f);
            float h = ((this.hintImage.getHeight() * 1.0f) * (picture.getWidth() * 1.0f)) / (this.previewContainer.getHeight() * 1.0f);
            // getPictureRotate returns null in this class, so the crop branch runs. An override
            // that returns a value rotates the whole picture without cropping.
            if (getPictureRotate() == null) {
                Matrix matrix = new Matrix();
                matrix.preRotate(this.cameraRender.getCameraRotation());
                // top and h become the x offset and width, and left and w the y offset and height.
                // With the example this cuts x 800, y 300, 1200x2400 and then rotates by the
                // camera rotation. A rectangle that falls outside the bitmap makes createBitmap
                // throw, and the uncropped picture is sent instead.
                result = Bitmap.createBitmap(picture, (int) top, (int) left, (int) h, (int) w, matrix, true);
            } else {
                result = BitmapUtil.rotate(getPictureRotate().intValue(), picture);
            }
        } catch (Throwable th) {
            // Falls back to the uncropped picture. That is null when decoding failed, and
            // saveAndUploadPhoto then returns without finishing.
            result = picture;
        }
        Message msg = this.mHandler.obtainMessage(1);
        msg.arg1 = width;
        msg.obj = result;
        this.mHandler.sendMessage(msg);
    }

    public void onPreviewStarted() {
    }

    protected int getPreviewFrameRate() {
        // Reports 25 when no render is open.
        return this.cameraRender == null ? 25 : this.cameraRender.getPreviewFrameRate();
    }

    protected Point getPreviewSize() {
        // Falls back to the screen size when no render exists.
        return this.cameraRender == null ? new Point(ResourceUtil.getScreenWidth(), ResourceUtil.getScreenHeight()) : this.cameraRender.getPreviewSize();
    }

    protected int getJpegQuality() {
        return 100;
    }

    protected Integer getPictureRotate() {
        return null;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    protected void takePicture() {
        // Does nothing while the camera is closed; the picture arrives later through
        // onPictureTaken.
        if (this.cameraRender != null) {
            this.cameraRender.takePicture();
        }
    }

    protected void setTorch(boolean isOn) {
        if (this.cameraRender != null) {
            this.cameraRender.setTorch(isOn);
        }
    }

    protected String getSavePath() {
        // A subclass can override this to choose the target passed to saveBitmap.
        return "";
    }

    @Override
    public void onTopBarViewButtonClicked(View sender, int position) {
        switch (position) {
            // Position 1 is the button set in initView. It closes the screen without setting a
            // result.
            case 1:
                finish();
                return;
            default:
                return;
        }
    }

    protected void saveAndUploadPhoto(int orientation, Bitmap bmp, int quality) {
        // orientation receives arg1, the decoded height, and is not read here. A null bitmap
        // returns early and leaves the screen open.
        Logger.t("UserIdentityCardScannerActivity", "saveAndUploadPhoto()...", Boolean.valueOf(bmp == null));
        if (bmp == null) {
            return;
        }
        String name = PictureFileUtil.saveBitmap(bmp, getSavePath(), quality);
        Logger.t("UserIdentityCardScannerActivity", "saveAndUploadPhoto()...path=", name);
        // An empty saved name shows a toast but still reaches finishWithResult, so the caller gets
        // RESULT_OK either way and has to check the path.
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show(2131831814);
        }
        finishWithResult(name);
    }

    protected void finishWithResult(String file) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_picture_saved_uri", file);
        // Callers read the path from "extra_key_picture_saved_uri".
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void acquireWakeLock(Context context) {
        // Creates and acquires a lock only while the field is null, so repeated resumes without a
        // pause do not stack locks.
        if (this.wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = pm.newWakeLock(10, "Scan Lock");
            this.wakeLock.acquire();
        }
    }

    public void releaseWakeLock() {
        // Only a held lock is released and cleared.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    protected Camera getCamera() {
        // Null while the camera is closed.
        if (this.cameraRender == null) {
            return null;
        }
        return this.cameraRender.getCamera();
    }

    protected SurfaceHolder getSurfaceHolder() {
        // Reads the view's holder field directly.
        return this.captureView.mHolder;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap on the torch button passes true, so this handler turns the torch on but never
        // off. The hint image and the other view both take a picture.
        if (id == 2131297336) {
            setTorch(true);
        } else if (id == 2131300416 || id == 2131299529) {
            takePicture();
        }
    }
}
