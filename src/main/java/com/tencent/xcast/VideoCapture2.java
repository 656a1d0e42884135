/*
 * Drives an Android camera2 device for a native capturer identified by a long handle, and sends
 * each frame either as YUV plane buffers from an ImageReader or through a SurfaceTexture holder.
 * The entry points start, config and stop run on the caller's thread while holding
 * VideoCapture.sLock and then this object's monitor. Camera and session callbacks run on the
 * capture context's handler, and the entry points wait() on this object until one of those
 * callbacks stores mAsyncSuccess and calls notify(). The opening path is start, then openCamera,
 * then onOpened, then createCaptureSession, then onConfigured, which starts a repeating preview
 * request. Backgrounding the app closes only the session, and foregrounding rebuilds it at the
 * last chosen size.
 */
package com.tencent.xcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;
import android.util.Size;
import android.view.Surface;

import com.tencent.avlab.sdk.Platform;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * This one object is the ImageReader listener, the app lifecycle observer and the target of
 * capture-thread messages, so all three kinds of event meet here and synchronize on its monitor.
 */
public class VideoCapture2 implements ImageReader.OnImageAvailableListener,
        AppLifecycle.LifecycleObserver, VideoCaptureContext.CaptureThreadCallback
{
    private static final String TAG = "VideoCapture2";
    /**
     * Tag placed in Params.what; onCaptureThreadCallback handles this value and ignores any other.
     */
    private static final int MSG_CONFIG_CAMERA = 2;
    /**
     * The most images the ImageReader holds at once; onImageAvailable closes each image it
     * acquires so a slot frees up again.
     */
    private static final int CAPTURE_BUFFER_COUNT = 3;

    private Context mContext;
    private AppLifecycle mAppLifecycle;
    private VideoCaptureContext mCaptureCtx;
    /**
     * Native handle passed unchanged as the first argument of every native callback.
     */
    private long mNativeCapture;
    private final boolean mUseSurfaceTexture;
    /**
     * Set only when onAppBackgrounded closed a running session; onAppForegrounded rebuilds the
     * session only while this is true.
     */
    private boolean mPaused;

    /**
     * Result handed from a callback thread to the caller blocked in wait(). Each waiter reads it
     * and resets it to false, so a stale true cannot carry over into the next wait.
     */
    private boolean mAsyncSuccess = false;
    /**
     * Requested size; onOpened and configOnCameraThread pass it to getOptimalPreviewSize.
     */
    private int mWidth;
    private int mHeight;
    private int mFps;
    /**
     * Stream size actually chosen; it sizes the output surface, is reported to native with
     * SurfaceTexture frames, and is reused when resuming from the background.
     */
    private int mOptimalWidth;
    private int mOptimalHeight;

    private String mCameraId;
    private CameraManager mCameraMgr;
    private CameraCharacteristics mCharacteristics;
    private StreamConfigurationMap mConfigurationMap;
    private int mFacing;
    private int mSensorOrientation;
    /**
     * Sessions requested but not yet configured or closed. Only the session whose onConfigured
     * empties this list becomes active. Null before start and after stopCaptureInternal, which
     * makes late session callbacks do nothing.
     */
    private List<SessionStateCallback> mSessionStateCallbacks;
    private CameraDevice mCamera;
    private CaptureStateCallback mStateCallback;
    private CameraCaptureSession mCaptureSession;
    private SessionCaptureCallback mSessionCaptureCallback;
    private ImageReader mImageReader = null;
    /**
     * ImageFormat constant from getSupportedPreviewFormat; start refuses to open the camera while
     * it is null.
     */
    private Integer mPreviewFormat;

    private int mSessionIndex;

    private SurfaceTextureHolder mCaptureTextureHolder = null;

    class CaptureStateCallback extends CameraDevice.StateCallback {
        @Override
        public void onClosed(CameraDevice camera) {
            Platform.logInfo("onClosed ");
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Clears the device and wakes any waiter with false, so a start blocked on this object
            // returns failure instead of hanging.
            synchronized (VideoCapture2.this) {
                camera.close();
                mCamera = null;
                mAsyncSuccess = false;
                VideoCapture2.this.notify();
            }
            if (Platform.isDebugBuild) {
                Platform.logInfo("onDisconnected");
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            // Same teardown as onDisconnected: the waiter in start or config wakes with
            // mAsyncSuccess false.
            synchronized (VideoCapture2.this) {
                camera.close();
                mCamera = null;
                mAsyncSuccess = false;
                VideoCapture2.this.notify();
            }
            Platform.logInfo(String.format(Locale.CHINA, "onError: %s", cameraErrorToString(error)));
        }

        @Override
        public void onOpened(CameraDevice camera) {
            // Success is not signalled here; the waiter keeps waiting until the session is
            // configured or fails. Only a session request that fails right away wakes it with
            // false.
            synchronized (VideoCapture2.this) {
                mCamera = camera;
                // Uses the size stored by config before start, or the defaults of the int fields
                // if config was never called.
                Size optimalPreviewSize = getOptimalPreviewSize(mConfigurationMap, mWidth, mHeight, mPreviewFormat);
                mOptimalWidth = optimalPreviewSize.getWidth();
                mOptimalHeight = optimalPreviewSize.getHeight();
                if (!createCaptureSession(mOptimalWidth, mOptimalHeight)) {
                    mAsyncSuccess = false;
                    VideoCapture2.this.notify();
                }
            }
            if (Platform.isDebugBuild) {
                Platform.logInfo(String.format(Locale.CHINA, "onOpened.cam.%h", camera));
            }
        }
    }

    class SessionStateCallback extends CameraCaptureSession.StateCallback {
        int mIndex;

        SessionStateCallback(int index) {
            super();
            mIndex = index;
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            // Drops this closed session from the pending list so it no longer holds back a later
            // session.
            synchronized (VideoCapture2.this) {
                if (mSessionStateCallbacks != null) {
                    mSessionStateCallbacks.remove(this);
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Platform.logInfo("onConfigureFailed");
            // Only wakes the waiter once no session is pending; if a newer session is still
            // outstanding, the waiter keeps waiting for that one.
            synchronized (VideoCapture2.this) {
                if (mSessionStateCallbacks != null) {
                    mSessionStateCallbacks.remove(this);
                    if (mSessionStateCallbacks.isEmpty()) {
                        VideoCapture2.this.notify();
                        mAsyncSuccess = false;
                    }
                }
            }
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            Platform.logInfo("onConfigured");
            synchronized (VideoCapture2.this) {
                // The camera was closed in the meantime, so no request is built.
                if (mCamera == null) {
                    Platform.logInfo("mCamera.null");
                    return;
                }
                if (mSessionStateCallbacks == null) {
                    return;
                }
                // If another session was requested after this one it is still in the list, so this
                // one returns and the newest session takes over. Example: A then B requested gives
                // [A, B]; A configured leaves [B] and returns; B configured leaves [] and
                // proceeds.
                mSessionStateCallbacks.remove(this);
                if (!mSessionStateCallbacks.isEmpty()) {
                    return;
                }
                mCaptureSession = session;
                try {

                    CaptureRequest.Builder builder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    // The target must be the same surface createCaptureSession registered for this
                    // session, because a request may only target the session's own outputs.
                    if (mUseSurfaceTexture) {
                        Surface surface = mCaptureTextureHolder.getSurface();
                        builder.addTarget(surface);
                    } else {
                        builder.addTarget(mImageReader.getSurface());
                    }
                    builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                    CaptureRequest request = builder.build();
                    // Created once and reused by every later session.
                    if (mSessionCaptureCallback == null) {
                        mSessionCaptureCallback = new SessionCaptureCallback();
                    }
                    // Capture callbacks run on the capture thread, the same handler used for
                    // camera and reader events.
                    mCaptureSession.setRepeatingRequest(request, mSessionCaptureCallback, mCaptureCtx.getHandler());
                    mAsyncSuccess = true;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    mAsyncSuccess = false;
                }
                // Wakes start, or is a no-op when nothing is waiting, as after a resume from the
                // background.
                VideoCapture2.this.notify();
            }
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            Platform.logInfo("onReady");
        }
    }

    /**
     * Passed to setRepeatingRequest; none of its overrides act on the results.
     */
    class SessionCaptureCallback extends CameraCaptureSession.CaptureCallback {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                       TotalCaptureResult result) {
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session,
                                        CaptureRequest request, CaptureResult partialResult) {
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp,
                                     long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    }

    /**
     * Frame statistics that onImageAvailable updates for the periodic FPS log.
     */
    private int mFrameCount;
    private long mLastFrameElapsedTimeMs;
    private double mAvgFrameDurationMs;

    /**
     * VideoCapture2
     * @param useSurfaceTexture true use SurfaceTexture
     *                         false use ImageReader
     */
    private VideoCapture2(Context context, long nativeCapture, boolean useSurfaceTexture) {
        // Stores its arguments only; the capture context, camera manager and lifecycle observer
        // are created later by start.
        mContext = context;
        mNativeCapture = nativeCapture;
        mUseSurfaceTexture = useSurfaceTexture;
    }

    /**
     * Codes outside the five named ones come back as plain decimal text, so 42 becomes "42".
     */
    private static String cameraErrorToString(int error) {
        switch (error) {
            case CameraDevice.StateCallback.ERROR_CAMERA_DEVICE:
                return "ERROR_CAMERA_DEVICE";
            case CameraDevice.StateCallback.ERROR_CAMERA_DISABLED:
                return "ERROR_CAMERA_DISABLED";
            case CameraDevice.StateCallback.ERROR_CAMERA_IN_USE:
                return "ERROR_CAMERA_IN_USE";
            case CameraDevice.StateCallback.ERROR_CAMERA_SERVICE:
                return "ERROR_CAMERA_SERVICE";
            case CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE:
                return "ERROR_MAX_CAMERAS_IN_USE";
            default:
                return String.format(Locale.CHINA, "%d", error);
        }
    }

    private void closeCaptureSession() {
        if (mCaptureSession != null) {
            try {
                // Drops queued and in-flight captures before closing; the field is cleared even
                // when this throws.
                mCaptureSession.abortCaptures();
                mCaptureSession.close();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
            mCaptureSession = null;
        }
    }

    /**
     * With an open camera, posts MSG_CONFIG_CAMERA to the capture thread and blocks until
     * onCaptureThreadCallback stores the result. Otherwise it only records the values for the next
     * start and returns true. Locks are taken in the same order as start and stop, sLock then
     * this.
     */
    private boolean config(int width, int height, int fps) {
        synchronized (VideoCapture.sLock) {
            synchronized (VideoCapture2.this) {
                if (mCaptureCtx != null && mCamera != null) {
                    VideoCapture.Params params = new VideoCapture.Params();
                    params.what = MSG_CONFIG_CAMERA;
                    params.width = width;
                    params.height = height;
                    params.fps = fps;
                    // If the post fails, the false is returned at once without waiting.
                    boolean success = mCaptureCtx.runOnCaptureThread(this, params, false);
                    try {
                        if (success) {
                            // wait() releases this monitor but keeps sLock, so the capture thread
                            // can run its synchronized code while the caller blocks.
                            VideoCapture2.this.wait();
                        }
                    } catch (InterruptedException e) {
                        Platform.logError(e.toString());
                    }
                    if (success) {
                        success = mAsyncSuccess;
                        mAsyncSuccess = false;
                    }
                    return success;
                } else {
                    mWidth = width;
                    mHeight = height;
                    mFps = fps;
                }
            }
        }
        return true;
    }

    /**
     * Runs on the capture thread. With an open camera, a new session is built only when the
     * requested size differs from the stored one and also maps to a different stream size.
     * Example: sizes 640x480, 1280x720, 1920x1080 with 640x480 active; asking for 1280x720 selects
     * 1280x720 and rebuilds, while a second request that maps to the same size returns true
     * without a rebuild.
     */
    private boolean configOnCameraThread(int width, int height, int fps) {
        synchronized (VideoCapture2.this) {
            if (mCamera != null && (mWidth != width || mHeight != height)) {
                Size optimalPreviewSize = getOptimalPreviewSize(mConfigurationMap, width, height, mPreviewFormat);
                if (mOptimalWidth != optimalPreviewSize.getWidth() || mOptimalHeight != optimalPreviewSize.getHeight()) {
                    mOptimalWidth = optimalPreviewSize.getWidth();
                    mOptimalHeight = optimalPreviewSize.getHeight();
                    mFps = fps;
                    // True here only means the session was requested; its configuration ends later
                    // in SessionStateCallback.
                    return createCaptureSession(mOptimalWidth, mOptimalHeight);
                }
            } else {
                mWidth = width;
                mHeight = height;
                mFps = fps;
            }
            return true;
        }
    }

    /**
     * Closes the current session, replaces the output surface, records a new pending
     * SessionStateCallback and asks the camera for a session asynchronously. Every caller holds
     * this monitor, and mCamera and mSessionStateCallbacks must be non-null. A false return means
     * the request itself was rejected.
     */
    private boolean createCaptureSession(int width, int height) {
        try {
            closeCaptureSession();
            List<Surface> surfaces = new ArrayList<>();

            if (mUseSurfaceTexture) {
                if (mCaptureTextureHolder != null) {
                    mCaptureTextureHolder.release();
                }
                mCaptureTextureHolder = new SurfaceTextureHolder(width, height,
                        new SurfaceTextureHolder.EventCallback() {
                            @Override
                            public void onFrameAvailable(SurfaceTextureHolder holder, SurfaceTexture surfaceTexture) {
                                // Rotation is read for each frame, so orientation changes take
                                // effect without a new session.
                                int rotate = getRotate();
                                // Reports the chosen stream size, not the one that was requested.
                                onCaptureFrameSurface(mNativeCapture, holder, mOptimalWidth, mOptimalHeight, rotate);
                            }

                            @Override
                            public void onRelease(SurfaceTextureHolder holder) {

                            }
                        }, new SurfaceTextureHolder.HandlerDestructorRunner(mCaptureCtx.getHandler()));
                surfaces.add(mCaptureTextureHolder.getSurface());
            } else {
                if (mImageReader != null) {
                    // Detaching the listener first keeps the old reader from calling back;
                    // onImageAvailable also ignores any reader other than the current one.
                    mImageReader.setOnImageAvailableListener(null, null);
                    mImageReader.close();
                }
                mImageReader = ImageReader.newInstance(width, height, mPreviewFormat, CAPTURE_BUFFER_COUNT);
                // Image callbacks arrive on the capture thread, like every other camera event
                // here.
                mImageReader.setOnImageAvailableListener(this, mCaptureCtx.getHandler());
                surfaces.add(mImageReader.getSurface());
            }
            // Post-increment, so the first session gets index 0.
            SessionStateCallback callback = new SessionStateCallback(mSessionIndex++);
            mSessionStateCallbacks.add(callback);
            mCamera.createCaptureSession(surfaces, callback, mCaptureCtx.getHandler());
        } catch (CameraAccessException | IllegalArgumentException e) {
            Platform.logError(e.toString());
            return false;
        }
        return true;
    }

    /**
     *
     * @param context
     *   NonNull
     * @param nativeCapture
     *   java->c++ ref
     */
    public static void getCameraInfos(Context context, long nativeCapture) {
        // Reports every camera id with its facing to native through onCaptureEnum, with a missing
        // facing treated as back. An access error ends the loop, so cameras after the failing one
        // are not reported.
        try {
            CameraManager mgr = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (mgr == null) {
                return;
            }
            for (String cameraId : mgr.getCameraIdList()) {
                CameraCharacteristics characteristics = mgr.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                Integer support = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (facing == null) {
                    facing = CameraCharacteristics.LENS_FACING_BACK;
                }
                onCaptureEnum(nativeCapture, cameraId, facing);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts by width only and takes the first size at least as wide and as tall as requested.
     * Example: 640x480, 1280x720, 1920x1080 with a request of 1000x600 gives 1280x720. Sizes of
     * equal width keep the map's order, since the object sort is stable. With no sizes at all, the
     * requested size is returned unchanged.
     */
    private Size getOptimalPreviewSize(StreamConfigurationMap map, int width, int height, int format) {
        Size[] outputSizes = map.getOutputSizes(format);
        Arrays.sort(outputSizes, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return o1.getWidth() - o2.getWidth();
            }
        });
        // falls back to the widest size when none is large enough
        Size matched = null;
        for (Size size : outputSizes) {
            matched = size;
            if (size.getWidth() >= width && size.getHeight() >= height) {
                break;
            }
        }
        if (matched == null) {
            matched = new Size(width, height);
        }
        Platform.log(
                4,
                String.format(
                        Locale.CHINA,
                        "size: %dx%d, best match: %dx%d",
                        width,
                        height,
                        matched.getWidth(),
                        matched.getHeight()
                )
        );
        return matched;
    }

    /**
     * Returns quarter turns from 0 to 3. The device orientation counts only when auto-rotate is
     * on, and only for back cameras. Example, back camera: sensor 90 and display 270 give (90 -
     * 270 + 360) % 360 = 180, which is 2. A front sensor at 270 gives 3.
     */
    private int getRotate() {
        int displayRotate = 0;
        if (mCaptureCtx.isDeviceAutoRotate()) {
            displayRotate = mCaptureCtx.getDeviceOrientation();
        }
        int sensorOrientation;
        if (mFacing == CameraCharacteristics.LENS_FACING_FRONT) {
            sensorOrientation = mSensorOrientation % 360;
        } else {
            sensorOrientation = (mSensorOrientation - displayRotate + 360) % 360;
        }
        sensorOrientation /= 90;
        return sensorOrientation;
    }

    /**
     * Tried in order YUV_420_888, NV21, YV12; returns null when the map supports none of them.
     */
    private static Integer getSupportedPreviewFormat(StreamConfigurationMap map) {
        int[] formats = map.getOutputFormats();
        Platform.logInfo("support formats:" + Arrays.asList(formats).toString());
        if (map.isOutputSupportedFor(ImageFormat.YUV_420_888)) {
            return ImageFormat.YUV_420_888;
        } else if (map.isOutputSupportedFor(ImageFormat.NV21)) {
            return ImageFormat.NV21;
        } else if (map.isOutputSupportedFor(ImageFormat.YV12)) {
            return ImageFormat.YV12;
        } else {
            return null;
        }
    }

    /**
     * True only when there is at least one camera and each camera reports a known, non-legacy
     * hardware level, plus one of the YUV formats whenever it has a stream map. An access error
     * gives false.
     */
    private static boolean isSupportCamera2(Context context) {
        try {
            CameraManager mgr = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (mgr == null) {
                return false;
            }
            String[] cameraIds = mgr.getCameraIdList();
            if (cameraIds.length == 0) {
                return false;
            }
            for (String cameraId : cameraIds) {
                CameraCharacteristics characteristics = mgr.getCameraCharacteristics(cameraId);
                Integer supportLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (supportLevel == null || supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map != null) {
                    if (getSupportedPreviewFormat(map) == null) {
                        return false;
                    }
                }
            }
            return true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static native void onCaptureEnum(long nativeCapture, String identifier, int facing);

    private static native void onCaptureFrame(long nativeCapture, byte[] frame, int width, int height, int rotate, int format, int size);

    private static native void onCaptureFrameSurface(long nativeCapture, SurfaceTextureHolder holder, int width, int height, int rotate);

    /**
     * Each plane comes with its buffer and strides; a plane the image lacks arrives as a null
     * buffer with zero strides.
     */
    private static native void onCaptureFrame2(long nativeCapture, ByteBuffer yuvY, int yuvYPixelStride, int yuvYRowStride,
                                               ByteBuffer yuvUV, int yuvUVPixelStride, int yuvUVRowStride, ByteBuffer yuvV,
                                               int yuvVPixelStride, int yuvVRowStride, int width, int height, int rotate, int format);

    /**
     * Checks the id, loads the camera's properties, opens the camera and blocks until the session
     * is configured or something fails. On any failure stopCaptureInternal tears down what was
     * opened.
     */
    private boolean start(String cameraId) {
        boolean success = false;
        if (cameraId == null || cameraId.length() == 0) {
            Platform.logError("camera.id.null");
            return false;
        }
        synchronized (VideoCapture.sLock) {
            synchronized (VideoCapture2.this) {
                // Properties are read only when no manager is held. stopCaptureInternal clears it,
                // so a start that follows a stop or a failed start reads them again for the given
                // id.
                if (mCameraMgr == null) {
                    mCameraMgr = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
                    if (mCameraMgr != null) {
                        try {
                            mCharacteristics = mCameraMgr.getCameraCharacteristics(cameraId);
                            mConfigurationMap = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                            Integer facing = mCharacteristics.get(CameraCharacteristics.LENS_FACING);
                            if (facing == null) {
                                facing = CameraCharacteristics.LENS_FACING_BACK;
                            }
                            mFacing = facing;
                            mPreviewFormat = getSupportedPreviewFormat(mConfigurationMap);
                            Integer orientation = mCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                            if (orientation == null) {
                                orientation = 0;
                            }
                            mSensorOrientation = orientation;
                        } catch (CameraAccessException e) {
                            Platform.logInfo(e.toString());
                            // Nulling these makes the check below fail, so start returns false
                            // without opening the camera.
                            mCharacteristics = null;
                            mConfigurationMap = null;
                            mPreviewFormat = null;
                        }
                    }
                }

                if (mCameraMgr != null && mCharacteristics != null
                        && mConfigurationMap != null && mPreviewFormat != null) {
                    // A fresh pending list for this run; createCaptureSession adds to it and the
                    // session callbacks need it to be non-null.
                    mSessionStateCallbacks = new ArrayList<>();
                    mCameraId = cameraId;
                    // The capture context and lifecycle observer survive a failed start and are
                    // reused; stop destroys them.
                    if (mCaptureCtx == null) {
                        mCaptureCtx = VideoCaptureContext.create(mContext);
                    }
                    if (mAppLifecycle == null) {
                        mAppLifecycle = AppLifecycle.create(mContext, mCaptureCtx.getHandler());
                        mAppLifecycle.addObserver(this);
                    }
                    mFrameCount = 0;
                    // Seeds the moving average at 1000 / 30, about 33.3 ms per frame, so the first
                    // logged FPS starts near 30.
                    mAvgFrameDurationMs = 1000.0f / 30;
                    success = startCaptureInternal();
                }
                if (success) {
                    try {
                        // A true from startCaptureInternal only means openCamera was accepted; the
                        // real result is set by onConfigured or by a failure callback.
                        VideoCapture2.this.wait();
                    } catch (InterruptedException e) {
                        Platform.logError(e.toString());
                    }
                    success = mAsyncSuccess;
                    mAsyncSuccess = false;
                }
                if (!success) {
                    stopCaptureInternal();
                }
            }
        }

        return success;
    }

    /**
     * openCamera returns at once; the outcome arrives on mStateCallback through the capture
     * handler. Either exception returns false, so start skips waiting and tears down.
     */
    @SuppressLint("MissingPermission")
    private boolean startCaptureInternal() {
        try {
            if (mStateCallback == null) {
                mStateCallback = new CaptureStateCallback();
            }
            mCameraMgr.openCamera(mCameraId, mStateCallback, mCaptureCtx.getHandler());
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Removes the lifecycle observer first so no background or foreground event acts during
     * teardown, then closes the camera and texture holder under the monitor, then destroys the
     * capture thread. Always returns true.
     */
    private boolean stop() {
        synchronized (VideoCapture.sLock) {
            if (mAppLifecycle != null) {
                mAppLifecycle.destroy();
                mAppLifecycle = null;
            }
            synchronized (VideoCapture2.this) {
                stopCaptureInternal();
                // The holder is released here and not in stopCaptureInternal, so a failed start
                // keeps it until stop.
                if (mCaptureTextureHolder != null) {
                    mCaptureTextureHolder.release();
                    mCaptureTextureHolder = null;
                }
            }
            mCaptureCtx.destroy();
            mCaptureCtx = null;
        }
        return true;
    }

    /**
     * Closes the session, camera and reader, then nulls the pending list so late session callbacks
     * return early. It also clears the manager and properties so the next start reloads them;
     * mPreviewFormat is kept.
     */
    private void stopCaptureInternal() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mSessionStateCallbacks != null) {
            mSessionStateCallbacks.clear();
            mSessionStateCallbacks = null;
        }
        mCameraMgr = null;

        mCharacteristics = null;
        mConfigurationMap = null;
    }

    @Override
    public void onAppBackgrounded() {
        synchronized (VideoCapture2.this) {
            if (mCamera != null) {
                // The camera stays open and only the session is closed; mPaused records that
                // onAppForegrounded has to rebuild it.
                if (mCaptureSession == null) {
                    Platform.logInfo("camera is not running");
                } else if (!mPaused) {
                    closeCaptureSession();
                    mPaused = true;
                    Platform.logInfo("pause camera");
                } else {
                    Platform.logInfo("camera is already paused");
                }
            } else {
                Platform.logInfo("camera is not open");
            }
        }
    }

    @Override
    public void onAppForegrounded() {
        synchronized (VideoCapture2.this) {
            if (mCamera != null) {
                if (mCaptureSession != null){
                    Platform.logInfo("camera is running");
                } else if (mPaused) {
                    // Rebuilds at the last chosen size; the new session's onConfigured restarts
                    // the repeating request. mPaused is cleared even when the rebuild fails.
                    boolean success = createCaptureSession(mOptimalWidth, mOptimalHeight);
                    mPaused = false;
                    Platform.logInfo("resume camera " + success);
                } else {
                    Platform.logInfo("camera is not running");
                }
            } else {
                Platform.logInfo("camera is not open");
            }
        }
    }

    @Override
    public void onCaptureThreadCallback(VideoCaptureContext ctx, Object payload) {
        if (payload instanceof VideoCapture.Params) {
            VideoCapture.Params params = (VideoCapture.Params)payload;
            switch (params.what) {
                case MSG_CONFIG_CAMERA:
                    boolean success = configOnCameraThread(params.width, params.height, params.fps);
                    synchronized (VideoCapture2.this) {
                        mAsyncSuccess = success;
                        VideoCapture2.this.notify();
                    }
                    break;
            }
        }
    }

    @Override
    public void onImageAvailable(ImageReader ir) {
        // Ignores events from a reader that has already been replaced.
        if (ir != mImageReader) {
            return;
        }
        // Takes the newest image and drops older queued ones, so a slow consumer skips frames
        // instead of falling behind.
        Image image = ir.acquireLatestImage();
        if (image == null) {
            return;
        }
        mFrameCount++;
        long nowElapsedTimeMs = SystemClock.elapsedRealtime();
        if (mFrameCount > 0) {
            double frameDurationMs = nowElapsedTimeMs - mLastFrameElapsedTimeMs;
            // Moving average weighting each new frame by 0.1. Example: an average of 33.3 and a 40
            // ms frame give 33.3 * 0.9 + 40 * 0.1 = 34.0, logged as FPS (int)(1000 / 34.0 + 0.5) =
            // 29.
            mAvgFrameDurationMs = mAvgFrameDurationMs * 0.9 + frameDurationMs * 0.1;
            if (mFrameCount % 30 == 0) {
                Platform.logDebug(String.format(
                        Locale.CHINA, "Camera TS %dms, Duration %dms, FPS %d",
                        nowElapsedTimeMs, (int)frameDurationMs, (int)(1000.0 / mAvgFrameDurationMs + 0.5)));
            }
        }
        mLastFrameElapsedTimeMs = nowElapsedTimeMs;
        int rotate = getRotate();

        Image.Plane[] planes = image.getPlanes();
        Image.Plane y, u, v;
        // YUV_420_888 gives three planes; images with fewer planes pass the missing ones as null.
        if (planes.length >= 3) {
            y = planes[0];
            u = planes[1];
            v = planes[2];
        } else if (planes.length == 2) {
            y = planes[0];
            u = planes[1];
            v = null;
        } else {
            y = planes[0];
            u = null;
            v = null;
        }
        ByteBuffer yBuffer = null;
        int yPixelStride = 0;
        int yRowStride = 0;
        if (y != null) {
            yBuffer = y.getBuffer();
            yPixelStride = y.getPixelStride();
            yRowStride = y.getRowStride();
        }
        ByteBuffer uBuffer = null;
        int uPixelStride = 0;
        int uRowStride = 0;
        if (u != null) {
            uBuffer = u.getBuffer();
            uPixelStride = u.getPixelStride();
            uRowStride = u.getRowStride();
        }
        ByteBuffer vBuffer = null;
        int vPixelStride = 0;
        int vRowStride = 0;
        if (v != null) {
            vBuffer = v.getBuffer();
            vPixelStride = v.getPixelStride();
            vRowStride = v.getRowStride();
        }

        onCaptureFrame2(mNativeCapture, yBuffer, yPixelStride, yRowStride, uBuffer, uPixelStride, uRowStride,
                vBuffer, vPixelStride, vRowStride, image.getWidth(), image.getHeight(), rotate, image.getFormat());
        // Closing hands the buffers back to the reader, so native code must not keep them after
        // onCaptureFrame2 returns. Skipping this would fill the three slots and stop new frames.
        image.close();
    }
}
