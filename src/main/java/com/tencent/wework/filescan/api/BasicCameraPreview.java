/*
 * Wraps an Android camera in a SurfaceView: it opens the camera once the surface exists, previews
 * into it, takes JPEG stills, records MP4 video with MediaRecorder, and handles tap focus, zoom
 * and flash. Control enters through the SurfaceHolder callbacks. surfaceCreated asks for
 * permission and then setupPreviewDisplay opens the camera and builds the focus controller.
 * surfaceChanged configures parameters for the view's aspect ratio and starts preview.
 * surfaceDestroyed releases everything unless a start failure cleared releaseEnabled. The fields
 * mCamera, focusController, the takingPreview/takingPicture flags and the sizes chosen by
 * configureCamera are shared by the capture, recording and focus paths, which read them after
 * setup.
 */
package com.tencent.wework.filescan.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.tencent.mm.compatible.deviceinfo.DeviceInfo;
import com.tencent.wework.voip.api.IVoip;

import java.io.File;
import java.util.Collections;
import java.util.List;

import moai.ocr.model.FlashLightMode;

import unnamed.PermissionHelper;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.FileUriUtil;
import unnamed.ResourceUtil;
import unnamed.CameraFocusController;
import unnamed.CameraParamTuner;
import unnamed.CameraRuntimeMonitor;
import unnamed.CameraTraceLogger;

@SuppressWarnings("deprecation")
public class BasicCameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * onPictureStart runs synchronously before the camera is asked to shoot. onPictureData later
     * receives the JPEG bytes, the cached picture size, the camera's picture format and
     * rotateDegree, so the receiver can rotate the image itself.
     */
    public interface TakePictureCallback {
        void onPictureStart();

        void onPictureEnd();

        void onPictureData(byte[] data, int width, int height, int format, int rotateDegree);
    }

    /**
     * Invoked when the camera cannot be opened or set up. The setup paths also clear
     * releaseEnabled before calling it.
     */
    public interface FailCallback {
        void onFail();
    }

    /**
     * Called at the end of every configureCamera run. It receives the preview size the camera
     * accepted and the compatibleVideoSize field object itself, already narrowed by initVideoSize.
     */
    public interface CameraInitCallback {
        void onCameraReady(Camera.Size previewSize, Point videoSize);
    }

    /**
     * onPreviewStart and onPreviewStop are called from startPreview and stopPreview. onFrame
     * receives each preview buffer while previewCallback is installed on the camera.
     */
    public interface PreviewFrameCallback {
        void onPreviewStart();

        void onPreviewStop();

        void onFrame(byte[] data, int width, int height, int format, int rotateDegree);
    }

    // camera runtime
    private Camera mCamera;
    /**
     * Holds the most recent preview buffer delivered to previewCallback; each new frame overwrites
     * it.
     */
    private byte[] mPreviewFrame;
    /**
     * Device orientation in degrees handed to startRecord; doInitMediaRecorder maps it to the
     * MediaRecorder orientation hint.
     */
    private int mOrientation = 0;
    /**
     * Becomes true only after both prepare and start succeed in startRecord; stopRecord clears it.
     */
    private boolean mIsRecording;
    /**
     * Created fresh for each recording in doInitMediaRecorder, then stopped, released and nulled
     * by doStopRecord.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Passed to the focus controller on each touch-down; release clears it.
     */
    private moai.ocr.view.camera.BasicCameraPreview.FocusAreaSelector touchFocusAreaSelector;
    /**
     * Assigned only by the three-argument constructor.
     */
    private Context mContext;
    private CameraInitCallback cameraInitCallback;

    // properties
    private boolean useFrontCamera = false;
    /**
     * Read back from the camera by configureCamera and null until then. focusOnPoint uses it as
     * its coordinate space.
     */
    private Camera.Size previewSize;
    /**
     * JPEG output size as accepted by the camera. internalTakePicture reports it with every
     * picture.
     */
    private Camera.Size pictureSize;
    private Bitmap videoFirstFrame = null;
    /**
     * Comes from IVoip for the current facing in configureCamera. It is passed unchanged with
     * every frame and picture.
     */
    private int rotateDegree; // 旋转角度

    private static final String TAG = "BasicCameraPreview";

    // from surface
    private SurfaceHolder mHolder;
    /**
     * Taken from the view size on the first touch-down and reused for every later touch.
     */
    private Point touchViewSize;
    /**
     * Reused for every touch so no Point is allocated per event.
     */
    private Point touchPoint;

    // state
    private CameraFocusController focusController;
    /**
     * Volatile so that writes from camera callbacks and from takePicture or stopPreview are seen
     * by readers on any thread. It is true while a still is requested and not yet delivered.
     */
    private volatile boolean takingPicture = false;
    /**
     * True only after mCamera.startPreview returned without throwing. takePicture and autoFocus
     * require it.
     */
    private volatile boolean takingPreview = false;
    /**
     * When true, initCamera and surfaceChanged install previewCallback, so frames reach
     * previewCallbackWrapper.
     */
    private boolean startWithPreviewCallback = false;
    /**
     * Only the start-failure paths ever assign it, and they set it to false. surfaceDestroyed and
     * onTouchEvent both check it.
     */
    private boolean releaseEnabled = true; // 启动过程中出错，关闭相机的时候，不做release操作

    // 闪光灯
    private FlashLightMode flashLightMode = FlashLightMode.OFF;
    /**
     * Raw Camera flash-mode string last passed to setFlashLightMode(String). Setup reapplies it
     * after the enum mode, so a non-empty value here wins.
     */
    private String flashMode;
    // 相机错误回调
    private FailCallback failCallback;

    // 录制参数
    private Point compatibleVideoSize = new Point();
    /**
     * the value should only be assigned by camera preferred
     */
    private Point preferredVideoSize = new Point();
    // camera preview callback
    private PreviewFrameCallback previewCallbackWrapper;

    /**
     * Created on the first surfaceCreated and reused afterwards, so the holder it captured is the
     * one from that first call.
     */
    private PermissionHelper.PermissionCallback stateListener;
    private int baseZoom = 0;
    /**
     * Cumulative zoom index, kept within 0 and the camera's max zoom by setZoom.
     */
    private int zoomLevel = 0;

    // 是否在摄像机初始化的时候显示黑色
    private boolean useBlackBackground = false;

    /**
     * maxDuration and maxFileSize default to -1 and go straight to MediaRecorder, which treats
     * zero or negative as no limit.
     */
    private int maxDuration = -1;
    private long maxFileSize = -1;

    /**
     * Stores the frame and ticks the frame monitor. It then forwards the frame with the preview
     * size and format read from the camera's current parameters. Any exception from the parameters
     * or the consumer is swallowed, so that frame is simply not delivered.
     */
    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            mPreviewFrame = data;
            CameraRuntimeMonitor.frameMonitor.onFrame();
            if (previewCallbackWrapper != null) {
                try {
                    Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
                    int format = mCamera.getParameters().getPreviewFormat();
                    previewCallbackWrapper.onFrame(data, previewSize.width, previewSize.height, format, rotateDegree);
                } catch (Throwable unused) {
                }
            }
        }
    };

    /**
     * Order matters here. Rotation and display orientation come first, then formats (NV21 preview,
     * JPEG picture), the aspect ratio for the view, and exposure. The tuner steps wrap
     * trySetAutoFocus, which writes its own parameters to the camera, and the batch is then
     * applied. The sizes are read back afterwards so later code uses what the camera actually
     * accepted.
     */
    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    private void configureCamera(Camera cam, float previewRatio) {
        Camera.Parameters params = cam.getParameters();
        this.focusController.setFocusMode("auto");
        this.rotateDegree = IVoip.get().getCameraOrientation(this.useFrontCamera);
        cam.setDisplayOrientation(getDisplayOrientation(this.useFrontCamera));
        params.setPreviewFormat(ImageFormat.NV21);
        params.setPictureFormat(ImageFormat.JPEG);
        CameraParamTuner.applyPreviewRatio(params, previewRatio);
        setAutoExposure(params);
        CameraParamTuner.configureBeforeFocus(params);
        trySetAutoFocus(cam);
        CameraParamTuner.configureAfterFocus(params);
        cam.setParameters(params);
        params.setSceneMode("auto");
        // Queried from the camera again rather than from params, so the cached sizes reflect the
        // applied configuration.
        this.pictureSize = cam.getParameters().getPictureSize();
        this.previewSize = cam.getParameters().getPreviewSize();
        // Persisted so the static getPreviewSizefromSp can report the last size without a camera.
        savePreviewSize(previewSize.width, previewSize.height);
        // Must run before the init callback fires, because it finalises compatibleVideoSize, which
        // the callback receives.
        initVideoSize();
        Logger.v(TAG, new Object[]{"previewSize:" + this.previewSize.width + "," + this.previewSize.height + " pictureSize: " + this.pictureSize.width + "," + this.pictureSize.height});
        if (this.cameraInitCallback != null) {
            this.cameraInitCallback.onCameraReady(this.previewSize, this.compatibleVideoSize);
        }
    }

    /**
     * Cancels any pending focus, then starts a new one and shoots from its callback whether or not
     * focus succeeded. If autoFocus reports that it could not start, the picture is taken
     * immediately so the request is not lost. Both paths record the focus outcome in the runtime
     * monitor.
     */
    void autoFocusTakePicture(final TakePictureCallback callback) {
        Logger.v(TAG, new Object[]{"autoFocusTakePicture , begin"});
        this.focusController.cancelAutoFocus();
        boolean success = this.focusController.autoFocus(new Camera.AutoFocusCallback() {
            public void onAutoFocus(boolean success, Camera camera) {
                Logger.v(TAG, new Object[]{"autoFocusTakePicture:, end success:" + success + " focusmode: " + camera.getParameters().getFocusMode()});
                CameraRuntimeMonitor.autoFocusSucceeded = success;
                BasicCameraPreview.this.internalTakePicture(callback);
            }
        });
        if (!success) {
            Logger.v(TAG, new Object[]{"autoFocusTakePicture failed"});
            CameraRuntimeMonitor.autoFocusSucceeded = success;
            internalTakePicture(callback);
        }
    }

    /**
     * Front cameras always report false. A back camera needs the autofocus system feature and at
     * least one supported mode whose name contains "auto" or "macro". For example, [fixed, macro]
     * gives true and [infinity, fixed] gives false. Any exception gives false.
     */
    public static boolean isSupportAutoFocus(Camera camera, boolean useFrontCamera) {
        boolean supported = false;
        if (camera == null) {
            return false;
        }
        if (!useFrontCamera) {
            try {
                if (ResourceUtil.appContext.getPackageManager().hasSystemFeature("android.hardware.camera.autofocus")) {
                    List<String> supportFocusModes = camera.getParameters().getSupportedFocusModes();
                    if (supportFocusModes != null && supportFocusModes.size() > 0) {
                        for (String supportFocusMode : supportFocusModes) {
                            if (supportFocusMode.contains("auto")) {
                                supported = true;
                                break;
                            } else if (supportFocusMode.contains("macro")) {
                                supported = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.warn(TAG, new Object[]{"isSupportAutoFocus ", e});
                return false;
            }
        }
        return supported;
    }

    /**
     * First setup stage, run from the permission callback for either result. It opens the camera,
     * builds the focus controller, attaches the holder and reapplies both stored flash settings.
     * It does not configure the camera or start preview; surfaceChanged does that.
     */
    private void setupPreviewDisplay(SurfaceHolder holder) {
        try {
            this.mCamera = openCamera(this.useFrontCamera);
            if (this.mCamera == null) {
                if (this.failCallback != null) {
                    this.releaseEnabled = false;
                    this.failCallback.onFail();
                }
                return;
            }
            this.focusController = new CameraFocusController(BasicCameraPreview.this.getContext().getApplicationContext(), this.mCamera);
            this.mCamera.setPreviewDisplay(holder);
            setFlashLightMode(this.flashLightMode);
            setFlashLightMode(this.flashMode);
            if (this.useBlackBackground) {
                // Paints the view opaque black (0xFF000000) until the camera delivers a frame.
                setBackgroundColor(-16777216);
                // One-shot callback: on the first frame it clears the black background and
                // unregisters itself.
                this.mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        BasicCameraPreview.this.setBackgroundDrawable(null);
                        BasicCameraPreview.this.mCamera.setPreviewCallback(null);
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"Error setting camera preview: " + e.getMessage()});
            e.printStackTrace();
            if (this.failCallback != null) {
                this.releaseEnabled = false;
                this.failCallback.onFail();
            }
        }
    }

    /**
     * Does nothing at all, not even onPictureStart, when the view is not shown. Only a JPEG
     * callback is registered, with no shutter or raw callback.
     */
    private void internalTakePicture(final TakePictureCallback callback) {
        if (isShown()) {
            // Set before takePicture so takePicture() rejects a second shot until this picture's
            // callback, or a failed takePicture call, clears it.
            this.takingPicture = true;
            Logger.v(TAG, new Object[]{"internalTakePicture mTakingPicture = true"});
            callback.onPictureStart();
            try {
                this.mCamera.takePicture((Camera.ShutterCallback) null, (Camera.PictureCallback) null, new Camera.PictureCallback() {
                    public void onPictureTaken(byte[] data, Camera camera) {
                        CameraTraceLogger.mark();
                        // stopPreview clears takingPicture, so data arriving after preview was
                        // stopped is dropped without reaching the callback.
                        if (BasicCameraPreview.this.takingPicture) {
                            try {
                                Logger.v(BasicCameraPreview.TAG, new Object[]{"internalTakePicture mTakingPicture = false"});
                                BasicCameraPreview.this.takingPicture = false;
                                // Uses the size cached by configureCamera but reads the format
                                // live from the camera.
                                Camera.Size pictureSize = BasicCameraPreview.this.getPictureSize();
                                int format = camera.getParameters().getPictureFormat();
                                if (callback != null) {
                                    callback.onPictureData(data, pictureSize.width, pictureSize.height, format, BasicCameraPreview.this.rotateDegree);
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }
                });
            } catch (Throwable e) {
                this.takingPicture = false;
                Logger.warn(TAG, new Object[]{"internalTakePicture ", e});
            }
        }
    }

    /**
     * Logs the supported modes, then picks continuous-video when DeviceInfo reports focus type 0
     * and the mode exists, otherwise auto if supported. It returns true even when neither mode is
     * available or the list is null; it returns false only when an exception is thrown.
     */
    private boolean trySetAutoFocus(Camera camera) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                Logger.d(TAG, new Object[]{"supported focus modes size = " + focusModes.size()});
                for (String s : focusModes) {
                    Logger.d(TAG, new Object[]{"supported focus modes : " + s});
                }

                if (DeviceInfo.mCameraInfo.mFocusType == 0 && focusModes.contains("continuous-video")) {
                    Logger.d(TAG, new Object[]{"camera support continuous-video focus"});
                    parameters.setFocusMode("continuous-video");
                    camera.setParameters(parameters);
                } else if (focusModes.contains("auto")) {
                    Logger.d(TAG, new Object[]{"camera support auto focus"});
                    parameters.setFocusMode("auto");
                    camera.setParameters(parameters);
                }
            }

            return true;
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"TrySetAutoFocus fail:" + e.toString()});
            return false;
        }
    }

    /**
     * MediaRecorder requires prepare before start. Failure in either step, or a missing recorder,
     * returns false after logging.
     */
    private boolean doStartRecord() {
        if (this.mediaRecorder == null) {
            return false;
        }
        try {
            this.mediaRecorder.prepare();
            this.mediaRecorder.start();
            return true;
        } catch (Exception ex) {
            Logger.e(TAG, new Object[]{"doStartRecord", ex});
            return false;
        }
    }

    /**
     * Relocks the camera first so the app regains control of it, then stops, releases and drops
     * the recorder. Exceptions are logged and not rethrown.
     */
    private void doStopRecord() {
        try {
            if (this.mCamera != null) {
                this.mCamera.lock();
            }

            if (this.mediaRecorder != null) {
                this.mediaRecorder.stop();
                this.mediaRecorder.release();
                this.mediaRecorder = null;
            }
        } catch (Exception ex) {
            Logger.e(TAG, new Object[]{"doStopRecord", ex});
        }
    }

    /**
     * Makes sure the output directory exists, then hands the camera to a new MediaRecorder. The
     * camera must be unlocked before setCamera. The setter order follows MediaRecorder's state
     * machine: sources before the output format, then encoders and size after the format, with the
     * output file set before prepare. Returns false on any Throwable after logging.
     */
    private boolean doInitMediaRecorder() {
        File dir = new File(getVideoSavedDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = getVideoPath();
        Logger.v(TAG, new Object[]{"doInitMediaRecorder path " + path});
        try {
            this.mediaRecorder = new MediaRecorder();
            this.mCamera.unlock();
            this.mediaRecorder.reset();
            this.mediaRecorder.setCamera(this.mCamera);
            this.mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            this.mediaRecorder.setVideoSize(this.compatibleVideoSize.x, this.compatibleVideoSize.y);
            // Back camera: 180 maps to 90 and any other value maps to orientation+90, so 0 gives
            // 90, 90 gives 180 and -90 gives 0. Front camera: 90 gives 180, -90 gives 0, and
            // anything else gives 270.
            int rotate = 0;
            if (!this.useFrontCamera) {
                if (this.mOrientation == 180) {
                    rotate = 90;
                } else {
                    rotate = this.mOrientation + 90;
                }
            } else if (this.mOrientation == 90) {
                rotate = 180;
            } else if (this.mOrientation == -90) {
                rotate = 0;
            } else {
                rotate = 270;

            }
            Logger.v(TAG, new Object[]{"doInitMediaRecorder angle:" + rotate});
            this.mediaRecorder.setOrientationHint(rotate);
            // Fixed video bitrate of 1,600,000 bits per second.
            this.mediaRecorder.setVideoEncodingBitRate(1600000);
            // Keeps the preview surface attached so the view keeps showing the camera while
            // recording.
            this.mediaRecorder.setPreviewDisplay(this.mHolder.getSurface());
            this.mediaRecorder.setMaxDuration(maxDuration);
            this.mediaRecorder.setMaxFileSize(maxFileSize);
            this.mediaRecorder.setOutputFile(path);
            return true;
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{"doInitMediaRecorder ", e});
            return false;
        }
    }

    /**
     * Models other than the listed ones first try IVoip's open. On a null result, or for listed
     * models, it falls back to a facing-based lookup for listed models and Camera.open() for the
     * rest; Camera.open() opens the first back-facing camera whatever the request. The fallback
     * also writes a "camera-id" parameter (2 for front, 1 for back) and ignores failures from that
     * step.
     */
    private Camera openCamera(boolean useFrontCamera) {
        boolean openFail = false;
        Camera cam = null;
        if (!isSpecialModel(ResourceUtil.getModel())) {
            cam = IVoip.get().openCameraByHighApiLvl(useFrontCamera);
        }
        if (cam != null) {
            openFail = false;
        } else {
            openFail = true;
        }

        if (openFail) {
            try {
                if (isSpecialModel(ResourceUtil.getModel())) {
                    cam = openCameraByFacing(useFrontCamera);
                } else {
                    cam = Camera.open();
                }
            } catch (Exception e) {
                // An opening exception reports through failCallback and returns null.
                Logger.e(TAG, new Object[]{"OpenCameraError:" + e.toString()});
                if (this.failCallback != null) {
                    this.failCallback.onFail();
                }
                return null;
            }
            try {
                Camera.Parameters params = cam.getParameters();
                params.set("camera-id", useFrontCamera ? 2 : 1);
                cam.setParameters(params);
            } catch (Exception ex) {
                Logger.e(TAG, new Object[]{"set camera-id error:" + ex.toString()});
            }
        }

        return cam;
    }

    /**
     * Stored under the keys that getPreviewSizefromSp reads.
     */
    private void savePreviewSize(int w, int h) {
        ConfigFactory.getInstance().getPreferences().setInt("key_preview_size_height", h);
        ConfigFactory.getInstance().getPreferences().setInt("key_preview_size_width", w);
    }


    /**
     * Returns the view's height divided by its width. A 1080x1920 portrait view gives about 1.78.
     * Float division means a zero width yields Infinity, or NaN when both are zero.
     */
    private float getPreviewRatio() {
        float f_width = getWidth();
        return getHeight() / f_width;
    }

    /**
     * Returns (0, 0) when no size has been saved yet.
     */
    public static Point getPreviewSizefromSp() {
        int defaultH = ConfigFactory.getInstance().getPreferences().getInt("key_preview_size_height", 0);
        int defaultW = ConfigFactory.getInstance().getPreferences().getInt("key_preview_size_width", 0);
        return new Point(defaultW, defaultH);
    }

    /**
     * Built from the system camera directory path followed by "tempVideo" and a separator.
     */
    private String getVideoSavedDir() {
        StringBuffer videoPath = new StringBuffer();
        videoPath.append(FileUriUtil.getSysCameraDirPath());
        videoPath.append("tempVideo").append(File.separator);
        return videoPath.toString();
    }

    /**
     * Used by flipCamera. Unlike setupPreviewDisplay it also configures the camera, attaches the
     * display, starts a focus and optionally installs the frame callback, because no
     * surfaceChanged follows a flip. Flash is applied before configureCamera. Errors clear
     * releaseEnabled and call failCallback.
     */
    private void initCamera() {
        try {
            this.mCamera = openCamera(this.useFrontCamera);
            if (this.mCamera == null) {
                if (this.failCallback != null) {
                    this.releaseEnabled = false;
                    this.failCallback.onFail();
                }
                return;
            }
            this.focusController = new CameraFocusController(BasicCameraPreview.this.getContext().getApplicationContext(), this.mCamera);
            setFlashLightMode(this.flashLightMode);
            setFlashLightMode(this.flashMode);
            configureCamera(this.mCamera, getPreviewRatio());
            this.mCamera.setPreviewDisplay(this.mHolder);

            this.focusController.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    Logger.v(TAG, new Object[]{"initCamera AutoFucos when surfaceChanged success: " + success});
                }
            });
            if (this.startWithPreviewCallback) {
                this.mCamera.setPreviewCallback(previewCallback);
            }
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"initCamera Error setting camera preview: " + e.getMessage()});
            e.printStackTrace();
            if (this.failCallback != null) {
                this.releaseEnabled = false;
                this.failCallback.onFail();
            }
        }
    }

    /**
     * Picks the recording size. The camera's preferred preview-for-video size, when positive,
     * becomes the area cap; otherwise the previous value stays. The list is then put
     * largest-first, and the first size over 600 wide, within the cap and within 0.2 of the view's
     * ratio wins. Example: a 1080x1920 view (ratio 1.78) with [1920x1080, 1280x720] and cap
     * 1920x1080 picks 1920x1080, because 1920/1080 differs by about 0.
     */
    private void initVideoSize() {
        Camera.Parameters params = this.mCamera.getParameters();
        if (params != null) {
            Camera.Size size = params.getPreferredPreviewSizeForVideo();
            if (size != null && (size.width * size.height) > 0) {
                Logger.d(TAG, new Object[]{"initCamera", "getPreferredPreviewSizeForVideo", size.width, size.height});
                this.preferredVideoSize.set(size.width, size.height);
                this.compatibleVideoSize.set(this.preferredVideoSize.x, this.preferredVideoSize.y);
            }
            List<Camera.Size> SupportedVideoSize = params.getSupportedVideoSizes();
            // Compares the areas of the first and last entries and reverses the camera's list when
            // it is ascending, so both loops walk from large to small.
            if (!ResourceUtil.isEmpty(SupportedVideoSize) && SupportedVideoSize.get(0).height * SupportedVideoSize.get(0).width < SupportedVideoSize.get(SupportedVideoSize.size() - 1).height * SupportedVideoSize.get(SupportedVideoSize.size() - 1).width) {
                Collections.reverse(SupportedVideoSize);
            }
            if (!ResourceUtil.isEmpty(SupportedVideoSize)) {
                String sizeList = "";
                boolean sizeFit = false;
                for (Camera.Size videoSize : SupportedVideoSize) {
                    sizeList = sizeList + "(" + videoSize.width + ", " + videoSize.height + ")";

                    if (videoSize.width > 600 && (videoSize.width * videoSize.height) <= this.compatibleVideoSize.x * this.compatibleVideoSize.y) {
                        // Video width/height is compared with the view's height/width, so a
                        // landscape video size matches a portrait view of the same shape.
                        float diff = Math.abs((((float) videoSize.width) * 1.0f) / (((float) videoSize.height) * 1.0f) - (getPreviewRatio() * 1.0f));
                        Logger.trace(TAG, new Object[]{"initCamera", "size", Integer.valueOf(videoSize.width), Integer.valueOf(videoSize.height), "diff", Float.valueOf(diff)});
                        if (diff < 0.2f) {
                            sizeFit = true;
                            this.compatibleVideoSize.set(videoSize.width, videoSize.height);
                            break;
                        }
                    }
                }
                // Fallback: among sizes larger than 320 on both sides and within the cap, keep the
                // one with the smallest ratio difference. The cap reads compatibleVideoSize, which
                // this loop updates, so every later pick must also fit within the previous pick.
                // The start value is Float.MAX_VALUE.
                if (!sizeFit) {
                    float minDiff = 3.4028235E38f;
                    for (Camera.Size videoSize : SupportedVideoSize) {
                        if (videoSize.width > 320 && videoSize.height > 320) {
                            if ((videoSize.width * videoSize.height) <= this.compatibleVideoSize.x * this.compatibleVideoSize.y) {
                                float diff = Math.abs((((float) videoSize.width) * 1.0f) / (((float) videoSize.height) * 1.0f) - (getPreviewRatio() * 1.0f));
                                Logger.trace(TAG, new Object[]{"initCamera", "size", Integer.valueOf(videoSize.width), Integer.valueOf(videoSize.height), "diff", Float.valueOf(diff)});
                                if (diff < minDiff) {
                                    minDiff = diff;
                                    this.compatibleVideoSize.set(videoSize.width, videoSize.height);
                                }
                            }
                        }
                    }
                }
                Logger.d(TAG, new Object[]{"initCamera", "mCompatibleVideoSize", this.compatibleVideoSize, "getSupportedVideoSizes", sizeList});
            }
        }
    }

    /**
     * Registers this view for its own surface callbacks. Type 3 is the push-buffers surface type.
     * The screen size seeds compatibleVideoSize as the upper bound until initVideoSize narrows it.
     */
    public BasicCameraPreview(Context context, FailCallback failCallback) {
        super(context);

        this.failCallback = failCallback;
        this.mHolder = getHolder();
        this.mHolder.addCallback(this);
        this.mHolder.setType(3);
        IVoip.get().getCameraInfo(ResourceUtil.appContext);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.compatibleVideoSize.set(ResourceUtil.getScreenWidth(), ResourceUtil.getScreenHeight());
    }

    /**
     * Same as the two-argument constructor, but also keeps the context and whether to show black
     * until the first frame.
     */
    public BasicCameraPreview(Context context, FailCallback failCallback, boolean useBlackBackground) {
        super(context);

        this.mContext = context;
        this.failCallback = failCallback;
        this.useBlackBackground = useBlackBackground;
        this.mHolder = getHolder();
        this.mHolder.addCallback(this);
        this.mHolder.setType(3);
        IVoip.get().getCameraInfo(ResourceUtil.appContext);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.compatibleVideoSize.set(ResourceUtil.getScreenWidth(), ResourceUtil.getScreenHeight());
    }


    /**
     * Maps the display rotation constants 0 to 3 to 0, 90, 180 and 270 degrees and combines them
     * with the sensor orientation. Front cameras are mirrored, so for them the sum is negated.
     * Example: back sensor at 90 with rotation 0 gives (90-0+360)%360 = 90; front sensor at 270
     * with rotation 0 gives (360-270)%360 = 90.
     */
    @SuppressWarnings("deprecation")
    public static int getDisplayOrientation(boolean frontCamera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(IVoip.get().getCameraId(frontCamera), info);
        int displayOrientation = 0;
        switch (((WindowManager) ResourceUtil.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
            case 0:
                displayOrientation = 0;
                break;
            case 1:
                displayOrientation = 90;
                break;
            case 2:
                displayOrientation = 180;
                break;
            case 3:
                displayOrientation = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - ((info.orientation + displayOrientation) % 360)) % 360;
        } else {
            result = ((info.orientation - displayOrientation) + 360) % 360;
        }
        Logger.v("CameraUtils", new Object[]{"orient result = " + result});
        return result;
    }

    /**
     * Finds the first back-facing and the first front-facing camera id. A front request with no
     * front camera returns null rather than falling back to the back one, and a back request with
     * no back camera also returns null.
     */
    @SuppressWarnings("deprecation")
    private Camera openCameraByFacing(boolean useFrontCamera) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int backIndex = -1;
        int backCameraId = 0;
        while (backCameraId < numberOfCameras) {
            Camera.getCameraInfo(backCameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backIndex = backCameraId;
                break;
            }
            backCameraId++;
        }
        int frontIndex = -1;
        int frontCameraId = 0;
        while (frontCameraId < numberOfCameras) {
            Camera.getCameraInfo(frontCameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontIndex = frontCameraId;
                break;
            }
            frontCameraId++;
        }
        if (useFrontCamera && frontIndex != -1) {
            return Camera.open(frontIndex);
        }
        if (useFrontCamera || backIndex == -1) {
            return null;
        }
        return Camera.open(backIndex);
    }

    /**
     * Sets exposure compensation to ceil(max/3); for example, a max of 12 gives 4 and a max of 0
     * gives 0. Lock support only changes what is logged. Errors are logged and the parameters are
     * left as they were.
     */
    @SuppressWarnings("deprecation")
    private void setAutoExposure(Camera.Parameters param) {
        try {
            double maxExposure = (double) param.getMaxExposureCompensation();
            int setExpore = (int) Math.ceil(maxExposure / 3);
            if (param.isAutoExposureLockSupported()) {
                Logger.v(TAG, new Object[]{"autoExposureLocked: %s, min: %s, max: %s, setExposure: %s", Boolean.valueOf(param.getAutoExposureLock()), Integer.valueOf(param.getMinExposureCompensation()), Integer.valueOf(param.getMaxExposureCompensation()), Integer.valueOf(setExpore)});
            } else {
                Logger.v(TAG, new Object[]{"camera not support auto exposure"});

            }
            param.setExposureCompensation(setExpore);
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"setAutoExposure error: %s", e.getMessage()});
        }
    }

    /**
     * Matches the model exactly or in lower case, so "SM-G9750" matches the lower-case entry.
     */
    private boolean isSpecialModel(String model) {
        List<String> modelList = ResourceUtil.asList(new String[]{"ONEPLUS A5010", "sm-g9750", "sm-n9760"});
        if (modelList.contains(model) || modelList.contains(model.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Refuses when there is no camera or a recording is already running. The orientation is stored
     * before doInitMediaRecorder reads it, and the preview callback is removed before the camera
     * is handed to the recorder. isRecording becomes true only after start succeeds.
     */
    public boolean startRecord(int oritentation) {
        Logger.v(TAG, new Object[]{"startRecord isRecording", Boolean.valueOf(isRecording())});
        if (this.mCamera == null) {
            return false;
        }
        if (isRecording()) {
            return false;
        }
        this.mOrientation = oritentation;
        this.mCamera.setPreviewCallback(null);
        if (!doInitMediaRecorder()) {
            return false;
        }
        if (!doStartRecord()) {
            return false;
        }
        this.mIsRecording = true;
        return true;
    }

    /**
     * Stops and releases the current camera, flips the facing flag, then reopens, configures and
     * restarts preview through initCamera and startPreview. A Throwable is logged, and by then the
     * facing flag may already be flipped.
     */
    public void flipCamera() {
        try {
            stopPreview();
            if (this.mCamera != null) {
                this.mCamera.setPreviewCallback(null);
                this.mCamera.release();
                this.mCamera = null;
            }
            this.useFrontCamera = !this.useFrontCamera;
            initCamera();
            startPreview();
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{"flip", e});
        }
    }

    /**
     * Cancels any running focus, then focuses the given point using the preview size as the
     * coordinate space; onTouchEvent uses the view size instead. Errors from either step are
     * ignored.
     */
    public void focusOnPoint(Point pt, moai.ocr.view.camera.BasicCameraPreview.FocusAreaSelector selector) {
        if (this.focusController != null) {
            try {
                this.focusController.cancelAutoFocus();
            } catch (Throwable th) {
            }
            try {
                this.focusController.focusOnArea(pt, new Point(this.previewSize.width, this.previewSize.height), selector);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Acts only while preview is running and no still is pending; otherwise the request is
     * silently ignored and the callback never runs. The parameter dump is logged inside a try so
     * that a missing camera cannot stop the call.
     */
    public void takePicture(TakePictureCallback callback, boolean autoFocusBeforeTakePicture) {
        CameraTraceLogger.mark();
        try {
            Logger.v(TAG, new Object[]{"takePicture: mTakingPreview : " + this.takingPreview + " mTakingPicture : " + this.takingPicture + " mAutoFocusBeforeTakePicture : " + autoFocusBeforeTakePicture, "Camera : " + this.mCamera.getParameters().flatten()});
        } catch (Exception e) {
        }
        if (this.takingPreview && !this.takingPicture) {
            if (!autoFocusBeforeTakePicture) {
                internalTakePicture(callback);
                return;
            }
            boolean enableFocus = isSupportAutoFocus(this.mCamera, this.useFrontCamera);
            Logger.v(TAG, new Object[]{String.format("takePicture: enableFocus[%b]", new Object[]{Boolean.valueOf(enableFocus)})});
            if (!enableFocus) {
                internalTakePicture(callback);
            } else {
                autoFocusTakePicture(callback);
            }
        }
    }

    /**
     * Returns false without focusing unless preview is running.
     */
    public boolean autoFocus(Camera.AutoFocusCallback cb) {
        if (this.takingPreview) {
            return this.focusController.autoFocus(cb);
        }
        return false;
    }

    public boolean isFrontCamera() {
        return this.useFrontCamera;
    }

    public boolean isPreviewing() {
        return this.takingPreview;
    }

    public boolean isPictureBeingTaken() {
        return this.takingPicture;
    }

    /**
     * Needs a set-up camera, because focusController is created with the camera and cleared by
     * release.
     */
    public boolean isAutoFocusing() {
        return this.focusController.isAutoFocusing();
    }

    public FlashLightMode getFlashLightMode() {
        return this.flashLightMode;
    }

    public String getFlashMode() {
        return this.flashMode;
    }

    /**
     * Reads live from mCamera, so it needs an open camera.
     */
    public Camera.Parameters getParameters() {
        return this.mCamera.getParameters();
    }

    /**
     * Null until configureCamera has run once.
     */
    public Camera.Size getPictureSize() {
        return this.pictureSize;
    }

    public Camera.Size getPreviewSize() {
        return this.previewSize;
    }

    public int getRotateDegree() {
        return this.rotateDegree;
    }

    public Bitmap getVideoFirstFrame() {
        return this.videoFirstFrame;
    }

    /**
     * Always the same file name in the temp video directory, so each recording targets the same
     * path.
     */
    public String getVideoPath() {
        StringBuffer videoPath = new StringBuffer();
        videoPath.append(getVideoSavedDir()).append("CustomCameraVideo.mp4");
        return videoPath.toString();
    }

    public boolean isRecording() {
        return this.mIsRecording;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Focus is requested only on touch-down, with an open camera,
            // while not recording, and after a start without failure. The method always returns
            // true so the view keeps receiving the gesture.
            if ((event.getAction() == MotionEvent.ACTION_DOWN) && this.releaseEnabled && this.mCamera != null && !isRecording()) {
                // The view size is captured only on the first qualifying touch and then kept.
                if (this.touchViewSize == null) {
                    this.touchViewSize = new Point();
                    this.touchViewSize.set(getWidth(), getHeight());
                }
                if (this.touchPoint == null) {
                    this.touchPoint = new Point();
                }
                this.touchPoint.set((int) event.getX(), (int) event.getY());
                // Touch coordinates are in view pixels and are paired with the view size as their
                // space.
                this.focusController.focusOnArea(this.touchPoint, this.touchViewSize, this.touchFocusAreaSelector);
            }
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{"onTouchEvent ", e});
        }
        return true;
    }

    /**
     * Does nothing when no camera is open. Otherwise it stops preview and the frame monitor, and
     * unregisters the preview callback before releasing the camera. It drops the fail, frame and
     * focus references, but cameraInitCallback and stateListener are kept.
     */
    @SuppressWarnings("deprecation")
    public void release() {
        if (this.mCamera != null) {
            stopPreview();
            CameraRuntimeMonitor.frameMonitor.stop();
            this.mCamera.setPreviewCallback(null);
            this.mCamera.release();
            this.mCamera = null;
            this.failCallback = null;
            this.previewCallbackWrapper = null;
            this.touchFocusAreaSelector = null;
            this.focusController = null;
        }
    }

    public void setCameraInitCallback(CameraInitCallback callback) {
        this.cameraInitCallback = callback;
    }

    /**
     * Ignores empty strings, and ignores any value while no camera is open, so nothing is
     * remembered for a later open. The value is stored before setParameters, so it is kept even if
     * applying it throws.
     */
    public void setFlashLightMode(String flashMode) {
        if (StringUtil.isEmpty(flashMode)) {
            return;
        }
        if (this.mCamera != null) {
            try {
                Camera.Parameters params = this.mCamera.getParameters();
                params.setFlashMode(flashMode);
                this.flashMode = flashMode;
                this.mCamera.setParameters(params);
            } catch (Throwable e) {
                Logger.e(TAG, new Object[]{"setFlashLightMode", e});
            }
        }
    }

    /**
     * Null throws IllegalArgumentException. OFF, ALWAYS and AUTO map to off, torch and auto. The
     * mode is stored only when a camera is open, before setParameters, and is reapplied on the
     * next setup.
     */
    @SuppressLint("InlinedApi")
    public void setFlashLightMode(FlashLightMode flashLightMode) {
        if (flashLightMode == null) {
            throw new IllegalArgumentException("flashLightMode invalid: flashLightMode null");
        } else if (this.mCamera != null) {
            try {
                Camera.Parameters params = this.mCamera.getParameters();
                if (flashLightMode == FlashLightMode.OFF) {
                    params.setFlashMode("off");
                } else if (flashLightMode == FlashLightMode.ALWAYS) {
                    params.setFlashMode("torch");
                } else if (flashLightMode == FlashLightMode.AUTO) {
                    params.setFlashMode("auto");
                }
                this.flashLightMode = flashLightMode;
                this.mCamera.setParameters(params);
            } catch (Throwable e) {
                Logger.e(TAG, new Object[]{"setFlashLightMode", e});
            }
        }
    }

    /**
     * Takes effect the next time a camera is opened.
     */
    public void setInitFaceCamera(boolean frontCam) {
        this.useFrontCamera = frontCam;
    }

    /**
     * Read in doInitMediaRecorder, so set it before startRecord.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMaxFileSize(long maxSize) {
        this.maxFileSize = maxSize;
    }

    /**
     * Only starts or stops the frame monitor. Frames reach the wrapper only if previewCallback is
     * installed, which depends on startWithPreviewCallback.
     */
    public void setPreviewCallbackWrapper(PreviewFrameCallback val) {
        this.previewCallbackWrapper = val;
        if (this.previewCallbackWrapper == null) {
            CameraRuntimeMonitor.frameMonitor.stop();
        } else {
            CameraRuntimeMonitor.frameMonitor.start();
        }
    }

    /**
     * Must be set before initCamera or surfaceChanged runs to have any effect.
     */
    public void setStartWithPreviewCallback(boolean startWithPreviewCallback) {
        this.startWithPreviewCallback = startWithPreviewCallback;
    }

    public void setTouchFocusAreaSelecter(moai.ocr.view.camera.BasicCameraPreview.FocusAreaSelector selector) {
        this.touchFocusAreaSelector = selector;
    }

    /**
     * The scale is divided by 50 and truncated toward zero, so 120 adds 2 and -30 adds 0. The
     * total is clamped to 0 through max zoom. A step at or above max zoom is skipped entirely.
     */
    public void setZoom(float scale) {
        if (this.mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = this.mCamera.getParameters();
            if (parameters.isZoomSupported()) {
                int deltaZoomValue = (int) (scale / 50.0f);
                if (deltaZoomValue < parameters.getMaxZoom()) {
                    this.zoomLevel += deltaZoomValue;
                    if (this.zoomLevel < 0) {
                        this.zoomLevel = 0;
                    } else if (this.zoomLevel > parameters.getMaxZoom()) {
                        this.zoomLevel = parameters.getMaxZoom();
                    }
                    Logger.d(TAG, new Object[]{"setZoom nowScaleRate:" + this.zoomLevel});
                    parameters.setZoom(this.zoomLevel);
                    this.mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, new Object[]{"setZoom", e});
        }
    }

    /**
     * takingPreview is set only if the camera's startPreview did not throw, but onPreviewStart is
     * called either way when a camera exists.
     */
    public void startPreview() {
        Logger.v(TAG, new Object[]{"startPreview camera is null[%b], takingPreview[%b], previewCallback[%b]", Boolean.valueOf(this.mCamera == null), Boolean.valueOf(this.takingPreview), Boolean.valueOf(this.previewCallbackWrapper == null)});
        if (this.mCamera != null) {
            try {
                this.mCamera.startPreview();
                this.takingPreview = true;
            } catch (Throwable e) {
                Logger.e(TAG, new Object[]{"startPreview", e});
            }
            if (this.previewCallbackWrapper != null) {
                this.previewCallbackWrapper.onPreviewStart();
            }
        }
    }

    /**
     * Clears both flags before stopping, so a picture still in flight is dropped by its callback.
     * onPreviewStop is called even if the camera's stopPreview throws.
     */
    public void stopPreview() {
        Logger.v(TAG, new Object[]{"stopPreview camera is null[%b], takingPreview[%b], previewCallback[%b]", Boolean.valueOf(this.mCamera != null), Boolean.valueOf(this.takingPreview), Boolean.valueOf(this.previewCallbackWrapper != null)});
        if (this.mCamera != null) {
            this.takingPicture = false;
            this.takingPreview = false;
            try {
                this.mCamera.stopPreview();
            } catch (Throwable e) {
                Logger.e(TAG, new Object[]{"stopPreview", e});
            }
            if (this.previewCallbackWrapper != null) {
                this.previewCallbackWrapper.onPreviewStop();
            }
        }
    }

    /**
     * Only acts with an open camera and an active recording. isRecording is cleared even when
     * doStopRecord logged an error.
     */
    public void stopRecord() {
        Logger.v(TAG, new Object[]{"stopRecord isRecording", Boolean.valueOf(isRecording())});
        if (this.mCamera != null && isRecording()) {
            doStopRecord();
            this.mIsRecording = false;
        }
    }

    /**
     * Runs on every surface size change. It stops preview if running and reconfigures the camera
     * for the view's current width and height rather than the w and h arguments. It then
     * reattaches the holder, restarts preview, starts a focus and optionally installs the frame
     * callback. Errors are logged and not reported through failCallback.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Logger.v(TAG, new Object[]{"surfaceChanged"});
        if (this.mHolder.getSurface() != null) {
            try {
                if (this.takingPreview) {
                    stopPreview();
                }
            } catch (Exception e) {
            }
            try {
                Logger.v(TAG, new Object[]{"Size width preview height = " + getHeight() + "width = " + getWidth()});
                configureCamera(this.mCamera, getPreviewRatio());
                this.mCamera.setPreviewDisplay(this.mHolder);
                startPreview();
                this.focusController.autoFocus(new Camera.AutoFocusCallback() {
                    public void onAutoFocus(boolean success, Camera camera) {
                        Logger.v(TAG, new Object[]{"AutoFucos when surfaceChanged success: " + success});
                    }
                });
                if (this.startWithPreviewCallback) {
                    this.mCamera.setPreviewCallback(this.previewCallback);
                }
            } catch (Exception e) {
                Logger.e(TAG, new Object[]{"Error starting camera preview: " + e.getMessage()});
            }
        }
    }

    /**
     * Stores the creation time for the runtime monitor. Camera setup waits for the permission
     * callback, whose listener is created once and then reused.
     */
    public void surfaceCreated(final SurfaceHolder holder) {
        Logger.v(TAG, new Object[]{"surfaceCreated"});
        CameraRuntimeMonitor.surfaceCreatedTime = System.currentTimeMillis();
        PermissionHelper.requestPermission(getContext(), this.stateListener != null ? this.stateListener : (this.stateListener = new PermissionHelper.PermissionCallback() {
            public void onPermissionResult(boolean granted) {
                BasicCameraPreview.this.setupPreviewDisplay(holder);
            }
        }));
    }

    /**
     * Skips release when a start failure cleared releaseEnabled.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.v(TAG, new Object[]{"surfaceDestroyed"});
        if (this.releaseEnabled) {
            release();
        }
    }
}
