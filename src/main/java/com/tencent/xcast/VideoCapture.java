/*
 * Drives an Android camera through the legacy Camera API and hands its preview frames to native
 * code, addressed by the mNativeCapture handle. start, config and stop take the static sLock, post
 * a Params message to the capture thread owned by VideoCaptureContext, and then read the status
 * that onCaptureThreadCallback stored in mAsyncResult. On that thread startCaptureInternal opens
 * the camera, binds a SurfaceTextureHolder, chooses format, size and frame rate, queues reusable
 * callback buffers and starts preview. Frames reach native code either as byte arrays through
 * CapturePreviewCallback or as texture events, depending on mUseSurfaceTexture. App background and
 * foreground events release and reopen the camera, with mPaused recording that a resume is due.
 */
package com.tencent.xcast;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.SystemClock;

import com.tencent.avlab.sdk.Platform;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class VideoCapture implements AppLifecycle.LifecycleObserver, VideoCaptureContext.CaptureThreadCallback {
    /**
     * Number of byte buffers queued with the camera for preview callbacks; genCaptureBuffers keeps
     * at least this many in the list.
     */
    private static final int CAPTURE_BUFFER_COUNT = 2;
    /**
     * Exponential moving average of the gap between preview frames. startCaptureInternal seeds it
     * from the target rate (30 fps gives 33.3 ms), and it is used only for debug fps logging.
     */
    private double mAvgFrameDurationMs;

    /**
     * Guards replacing and clearing mPreviewCallback, which both the capture thread and stop() do.
     */
    private final Object mLock = new Object();
    /**
     * Static, so start, config and stop are serialized across every VideoCapture instance, not
     * just this one.
     */
    static final Object sLock = new Object();
    private boolean mPaused; // 应用切到后台时摄像头被暂停

    private volatile boolean mStop; // 摄像头正在关闭，采集线程需要及时看到

    /**
     * Holds the requested size until updateCameraParameters replaces it with the chosen supported
     * preview size; frames are reported to native code with these values.
     */
    private int mWidth;
    private int mHeight;
    private int mFps;

    /**
     * Set in start() so that startOnCaptureThread can log how long the open request waited before
     * reaching the capture thread.
     */
    private long mStartTs;
    /**
     * Set just after startPreview succeeds; the first frame logs its delay from this time.
     */
    private long mStartPreviewTs;
    private long mLastFrameElapsedTimeMs;
    private int mFrameCount;

    /**
     * Kept across camera restarts so that buffers which are already large enough are reused;
     * dropped only by stopOnCaptureThread.
     */
    private List<byte[]> mCaptureBuffers;
    /**
     * ImageFormat value read back from the camera parameters; it sizes the buffers and is passed
     * with each frame.
     */
    private int mPreviewFormat;

    private Camera mCamera;
    private CameraInfo mCameraInfo;
    /**
     * Parsed from the decimal string id given to start().
     */
    private int mCameraId;

    private final boolean mUseSurfaceTexture; //构造函数初始化

    /**
     * Status of the last open or config run on the capture thread: 0 for success, -1 for failure.
     * It starts at -1, and stop does not change it.
     */
    private int mAsyncResult = -1;

    private SurfaceTextureHolder mCaptureTextureHolder;
    private CapturePreviewCallback mPreviewCallback;

    private VideoCaptureContext mCaptureCtx;
    private Context mContext;
    /**
     * Opaque handle passed back unchanged to every native callback.
     */
    private long mNativeCapture;
    //监听LifecycleObserver用的
    private AppLifecycle mAppLifecycle;

    /**
     * Message payload for the capture thread. what selects one of the MSG_ values; width, height
     * and fps are read only for MSG_CONFIG_CAMERA.
     */
    static class Params {
        int what;
        int width;
        int height;
        int fps;
    }

    private static final int MSG_OPEN_CAMERA = 1;
    private static final int MSG_CONFIG_CAMERA = 2;
    private static final int MSG_STOP_CAMERA = 3;

    /**
     * Only stores its arguments; no camera or thread is touched until start().
     */
    private VideoCapture(Context context, long nativeCapture, boolean useSurfaceTexture) {
        mContext = context;
        mNativeCapture = nativeCapture;
        mUseSurfaceTexture = useSurfaceTexture;
    }

    /**
     * While no capture context exists or a stop is in progress, the values are only stored for the
     * next startCaptureInternal and true is returned. Otherwise the change is posted, and the
     * result is true only when posting succeeded and configOnCameraThread returned 0.
     */
    private boolean config(int width, int height, int fps) {
        synchronized (sLock) {
            if (mStop || mCaptureCtx == null) {
                mWidth = width;
                mHeight = height;
                mFps = fps;
                return true;
            }

            Params params = new Params();
            params.what = MSG_CONFIG_CAMERA;
            params.width = width;
            params.height = height;
            params.fps = fps;
            boolean posted = mCaptureCtx.runOnCaptureThread(this, params, true);
            return posted && mAsyncResult == 0;
        }
    }

    /**
     * Runs on the capture thread. It compares the camera's current preview size and fps with what
     * the new request would choose, and restarts the camera only if either differs. When no camera
     * is open or its parameters can't be read, it still stores the request so the next start uses
     * it, but returns -1.
     */
    private int configOnCameraThread(int width, int height, int fps) {
        Platform.logInfo(String.format("configCaptureOnCameraThread mCamera %h ", mCamera));
        if (null == mCamera) {
            mWidth = width;
            mHeight = height;
            mFps = fps;
            return -1; //返回失败 record the desired resolution for next restart
        }

        Camera.Parameters parameters;
        try {
            parameters = mCamera.getParameters();
        } catch (RuntimeException e) {
            mWidth = width;
            mHeight = height;
            mFps = fps;
            return -1; //返回失败 record the desired resolution for next restart
        }

        Camera.Size oldPreviewSize = parameters.getPreviewSize();
        Camera.Size optimalPreviewSize = getOptimalPreviewSize(parameters, width, height);
        int oldFps = parameters.getPreviewFrameRate();
        int optimalFps = getOptimalFpsRate(parameters, fps);
        // Example: running at 640x480 and 30 fps, a request for 1280x720 at 30 picks a different
        // size, so the camera is closed and reopened; a request that maps to the same size and
        // rate returns 0 untouched.
        if (!oldPreviewSize.equals(optimalPreviewSize) || oldFps != optimalFps) {
            Platform.logInfo(String.format(Locale.CHINA, "oldFps: %d, optimalFps: %d, old size: (%d, %d), opt size: (%d, %d)",
                    oldFps, optimalFps, oldPreviewSize.width, oldPreviewSize.height, optimalPreviewSize.width, optimalPreviewSize.height));
            // The camera must be released before startCaptureInternal opens the same id again, and
            // the new request has to be stored before that call reads it.
            stopCaptureInternal();
            mWidth = width;
            mHeight = height;
            mFps = fps;

            return startCaptureInternal();
        }
        return 0;
    }

    /**
     * 生成CAPTURE_BUFFER_COUNT个buffer，复用已有的足够大的buffer
     * @param prevBuffers 之前的buffer列表，可以为null
     * @param totalSize 每个buffer的大小
     */
    private List<byte[]> genCaptureBuffers(List<byte[]> prevBuffers, int totalSize) {
        // Mutates and returns the caller's list. Only entries shorter than totalSize are replaced;
        // longer ones are kept, and entries past CAPTURE_BUFFER_COUNT are left alone. Example:
        // lengths [460800, 100] with totalSize 460800 keep the first and replace the second; a
        // null list yields two new arrays.
        List<byte[]> buffers = prevBuffers;
        if (buffers == null) {
            buffers = new ArrayList<>(CAPTURE_BUFFER_COUNT);
        }

        for (int i = 0; i < CAPTURE_BUFFER_COUNT; ++i) {
            if (i < buffers.size()) {
                if (totalSize > buffers.get(i).length) {
                    buffers.set(i, new byte[totalSize]);
                }
            } else {
                buffers.add(new byte[totalSize]);
            }
        }

        return buffers;
    }

    /**
     * For YV12, rows are padded to multiples of 16 bytes, as that layout requires. Example for
     * 640x480: yStride 640, uvStride 320, ySize 307200, uvSize 76800, so (307200 + 76800) * 2 =
     * 768000. Other formats use bits per pixel, so NV21 at 12 bits gives 640 * 480 * 12 / 8 =
     * 460800.
     */
    private int getBufferSize(int format, int width, int height) {
        int frameSize = 0;
        if (format == ImageFormat.YV12) {
            int yStride   = (int) Math.ceil(width / 16.0) * 16;
            int uvStride  = (int) Math.ceil((yStride / 2) / 16.0) * 16;
            int ySize     = yStride * height;
            int uvSize    = uvStride * height / 2;
            frameSize     = (ySize + uvSize) * 2;
        } else {
            frameSize     = width * height * ImageFormat.getBitsPerPixel(format) / 8;
        }
        return frameSize;
    }

    /**
     * Static; needs no open camera. Each index is reported to native code as a string id with its
     * facing, and a camera whose info fails is logged and skipped.
     */
    public static void getCameraInfos(Context context, long nativeCapture) {
        int numberOfCameras = Camera.getNumberOfCameras();
        CameraInfo cameraInfo = new CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            try {
                Camera.getCameraInfo(i, cameraInfo);
                onCaptureEnum(nativeCapture, String.valueOf(i), cameraInfo.facing);
            } catch (Exception e) {
                Platform.logError(String.format(Locale.CHINA, "fail to get camera info %d", i));
            }
        }
    }

    /**
     * 选择不小于目标帧率的最小支持帧率，都小于目标时取最大的支持帧率
     */
    private int getOptimalFpsRate(Camera.Parameters parameters, int targetFps) {
        // Example: supported [15, 24, 30] with target 20 gives 24, and target 60 gives 30. A null
        // list returns the target unchanged. The list from the parameters is sorted in place.
        int targetFpsMin = targetFps;

        int bestFps = targetFpsMin;
        List<Integer> fpsRatesList = parameters.getSupportedPreviewFrameRates();
        if (null != fpsRatesList) {
            Collections.sort(fpsRatesList);
            for (Integer fpsRate : fpsRatesList) {
                bestFps = fpsRate;
                if (fpsRate >= targetFpsMin) {
                    break;
                }
            }
        }
        Platform.logInfo(String.format(Locale.CHINA, "fps.%d.act.fps.%d", targetFps, bestFps));
        return bestFps;
    }

    /*
    * 按宽度从小到大找第一个宽高都不小于目标的预览尺寸，找不到时取最后一个
    */
    private Camera.Size getOptimalPreviewSize(Camera.Parameters parameters, int width, int height) {
        // Sorting compares widths only, so sizes of equal width keep their list order. Example:
        // [320x240, 640x480, 1280x720] with target 800x600 gives 1280x720, and target 1920x1080
        // also gives 1280x720 as the widest entry. An empty list gives null.
        Camera.Size optimalSize = null;

        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                return o1.width - o2.width; //小于0时，o1排在o2前面;
            }
        });

        for (Camera.Size size : sizeList) {
            optimalSize = size;
            if (size.width < width) {
                continue;
            }

            if (size.height < height) {
                continue;
            }
            break;
        }

        int validWidth = 0;
        int validHeight = 0;
        if (null != optimalSize) {
            validWidth = optimalSize.width;
            validHeight = optimalSize.height;
        }
        Platform.logInfo(String.format(Locale.CHINA, "size: %dx%d, best match: %dx%d", width, height, validWidth, validHeight));
        return optimalSize;
    }

    /**
     * Returns the frame rotation in quarter turns, 0 to 3. Device orientation counts only when
     * auto-rotate is on, and it is mirrored for the back camera. Example: a back camera with
     * orientation 90 and device at 0 gives (90 + 360) % 360 = 90, so 1.
     */
    private int getRotate() {
        int degrees = 0;
        if (mCaptureCtx.isDeviceAutoRotate()) {
            degrees = mCaptureCtx.getDeviceOrientation();
        }

        if (mCameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
            degrees = 360 - degrees;
        }

        int result = (mCameraInfo.orientation + degrees) % 360;
        return result / 90;
    }

    /**
     * Native bridges; each receives the mNativeCapture handle first.
     */
    private static native void onCaptureEnum(long nativeCapture, String id, int facing);

    private static native void onCaptureFrame(
        long nativeCapture, byte[] data, int len,
        int width, int height, int rotation, int format); // 图像帧

    private static native void onCaptureFrameSurface(long nativeCapture, SurfaceTextureHolder surface, int width, int height, int rotation);

    private static native void onCaptureFrame2(long nativeCapture,
        ByteBuffer y, int yStride, int yPstride,
        ByteBuffer u, int uStride, int uPstride,
        ByteBuffer v, int vStride, int vPstride,
        int width, int height, int rotation, int format);

    /**
     * Byte-array path, reached through CapturePreviewCallback. In texture mode it returns before
     * the try block, so the buffer is not handed back. On every other path the finally block
     * re-queues data with the camera, keeping the buffer pool at its size.
     */
    private void onPreviewFrame(byte[] data, Camera camera) {
        if (mUseSurfaceTexture) {
            return;
        }

        try {
            // After stop() sets mStop, frames are no longer forwarded, but finally still returns
            // their buffers.
            if (mStop) {
                if (Platform.isDebugLevel()) {
                    Platform.logDebug(String.format(Locale.CHINA, "fast stop return %d", data.length));
                }
                return;
            }

            // Frames are expected on the capture thread, where the camera and buffers are changed;
            // a callback on any other thread throws.
            if (!mCaptureCtx.isCaptureThread()) {
                throw new RuntimeException("Camera callback not on camera thread");
            }

            if (null == data) {
                // 没有可用的buffer，去掉过小的buffer并补一个新的
                Platform.logInfo("no enough buffer.");
                // Sized from the current format and size, so the fresh buffer fits a full frame.
                int result = getBufferSize(mPreviewFormat, mWidth, mHeight);
                byte[] buffer = new byte[result];
                for (int i = mCaptureBuffers.size() - 1; i >= 0; i--) {
                    if (mCaptureBuffers.get(i).length < result) {
                        mCaptureBuffers.remove(i);
                    }
                }

                camera.addCallbackBuffer(buffer);
            } else {
                if (camera == null) {
                    // 由finally把buffer还给当前的摄像头
                    camera = mCamera;
                    return;
                } else if (camera != mCamera) {
                    throw new RuntimeException("Unexpected camera in callback!");
                }

                // Only the first frame after startPreview logs its start-up latency.
                if (mFrameCount == 0) {
                    long nowTs = SystemClock.elapsedRealtime();
                    long startTs = mStartPreviewTs;
                    Platform.logInfo(String.format(Locale.CHINA, "cap.%s.first.frame.%dms", mCameraId, nowTs - startTs));
                }
                ++mFrameCount;

                long timestampMs = SystemClock.elapsedRealtime();

                if (mFrameCount > 0) {
                    // Update camera mAvgFrameDurationMs
                    long diff = timestampMs - mLastFrameElapsedTimeMs;
                    // Weight 0.1 on the new gap. Example: an average of 33.3 ms and a gap of 40 ms
                    // give 0.9 * 33.3 + 0.1 * 40 = 33.97 ms.
                    mAvgFrameDurationMs = 0.9 * mAvgFrameDurationMs + 0.1 * diff;
                    // Every 100th frame in a debug build logs the rounded rate; 1000 / 33.97 + 0.5
                    // gives 29.
                    if (Platform.isDebugBuild && mFrameCount % 100 == 0){
                        Platform.logDebug(String.format(Locale.CHINA, "Camera TS %dms,Duration: %dms,FPS: %d",
                                timestampMs, (int) diff, (int) (1000 / mAvgFrameDurationMs + 0.5)));
                    }
                }
                mLastFrameElapsedTimeMs = timestampMs;

                // Recomputed for each frame, so device orientation changes take effect without a
                // restart.
                int rotation = getRotate();

                onCaptureFrame(mNativeCapture, data, data.length, mWidth, mHeight, rotation, mPreviewFormat);
            }
        } finally {
            if (camera != null && data != null) {
                camera.addCallbackBuffer(data);
            }
        }
    }

    /**
     * Parses the decimal id and reads its CameraInfo. A non-numeric or unknown id throws a
     * RuntimeException, which resets the id state and fails. The capture context and lifecycle
     * observer are created once and kept until stop, and the open itself runs on the capture
     * thread.
     */
    private boolean start(String idDevice) {
        if (idDevice == null || idDevice.length() == 0) {
            Platform.logError("camera.id.null");
            return false;
        }

        synchronized (sLock) {
            mStartTs = SystemClock.elapsedRealtime();
            try {
                mCameraId = Integer.parseInt(idDevice);
                if (mCameraInfo == null){
                    mCameraInfo = new CameraInfo();
                }
                Camera.getCameraInfo(mCameraId, mCameraInfo);
            } catch (RuntimeException ex) {
                mCameraId = 0;
                mCameraInfo = null;
                Platform.logError(String.format("camera.id.%s.invalid", idDevice));
                return false;
            }

            if (mCaptureCtx == null){
                mCaptureCtx = VideoCaptureContext.create(mContext);
            }
            if (mAppLifecycle == null){
                mAppLifecycle = AppLifecycle.create(mContext, mCaptureCtx.getHandler());
                mAppLifecycle.addObserver(this);
            }

            Params params = new Params();
            params.what = MSG_OPEN_CAMERA;

            // Cleared before posting the open, so frames from the new camera pass onPreviewFrame's
            // fast-stop check.
            mStop = false;
            boolean posted = mCaptureCtx.runOnCaptureThread(this, params, true);
            return posted && mAsyncResult == 0;
        }
    }

    /**
     * Runs on the capture thread and expects mWidth, mHeight and mFps to hold the request. A
     * failure to open, to attach the texture or to read parameters releases what was acquired and
     * returns -1. A failure applying parameters is not fatal: the camera's own values are kept.
     */
    private int startCaptureInternal() {
    	
        long ts = SystemClock.elapsedRealtime();
        
        /** 1、 Open the camera device */
        try {
            mCamera = Camera.open(mCameraId);
        } catch (RuntimeException ex) {
            Platform.logError(Platform.getTrace(ex));
            return -1;
        }

        if (null == mCamera) {
            Platform.logError(String.format(Locale.CHINA, "Camera.open returned null for camera %s", mCameraId));
            return -1;
        }

        /** 2、 Create the preview texture */
        if (mCaptureTextureHolder != null) {
            // The previous holder is released before a new one replaces it.
            mCaptureTextureHolder.release();
        }
        try {
            // A preview texture is attached in both modes; only in texture mode do its frame
            // events go to native code.
            mCaptureTextureHolder = new SurfaceTextureHolder(mWidth, mHeight, new SurfaceTextureHolder.EventCallback() {
                @Override
                public void onFrameAvailable(SurfaceTextureHolder holder, SurfaceTexture surface) {
                    if (mUseSurfaceTexture) {
                        onCaptureFrameSurface(mNativeCapture, holder, mWidth, mHeight, getRotate());
                    }
                }

                @Override
                public void onRelease(SurfaceTextureHolder holder) {
                }
            }, new SurfaceTextureHolder.HandlerDestructorRunner(mCaptureCtx.getHandler()));

            mCamera.setPreviewTexture(mCaptureTextureHolder.getSurfaceTexture());
        } catch (IOException | RuntimeException exception) {
            Platform.logError(Platform.getTrace(exception));
            mCamera.release();
            mCamera = null;
            if (null != mCaptureTextureHolder) {
                mCaptureTextureHolder.release();
            }
            return -1;
        }


        /** 3、 Try to configure the camera */
        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (RuntimeException e) {
            Platform.logError(Platform.getTrace(e));
        }

        if (null == parameters) {
            Platform.logError(String.format(Locale.CHINA, "Camera.getParameters returned null for camera %s", mCameraId));
            mCamera.release();
            mCamera = null;
            if (null != mCaptureTextureHolder) {
                mCaptureTextureHolder.release();
            }
            return -1;
        }

        try {
            updateCameraParameters(mCamera, parameters);
        } catch (RuntimeException e) {
            Platform.logError(Platform.getTrace(e));
            // 配置失败时沿用摄像头当前的参数
            Camera.Size optimalSize = parameters.getPreviewSize();
            mWidth = optimalSize.width;
            mHeight = optimalSize.height;
            mPreviewFormat = parameters.getPreviewFormat();
            mFps = parameters.getPreviewFrameRate();
        }


        /** 4、 Prepare the callback buffers */
        int result = getBufferSize(mPreviewFormat, mWidth, mHeight);
        // Buffers are sized only after format and size are final, because those choose the frame
        // size.
        mCaptureBuffers = genCaptureBuffers(mCaptureBuffers, result);
        for (int i = 0; i < CAPTURE_BUFFER_COUNT; ++i) {
            mCamera.addCallbackBuffer(mCaptureBuffers.get(i));
        }


        // A fresh CapturePreviewCallback is made for each start, and the old one is cleared. Late
        // frames from a previous camera then only return their buffers.
        synchronized (mLock) {
            if (null != mPreviewCallback) {
                mPreviewCallback.clear();
            }
            mPreviewCallback = new CapturePreviewCallback(this);
        }

        mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);

        try {
            mCamera.startPreview(); // 成功返回0，失败返回-1
            result = 0;
            mFrameCount = 0;
            // Seeds the average interval from the chosen rate, so 30 fps starts at 33.3 ms.
            mAvgFrameDurationMs = 1.0f * 1000 / mFps;
            mStartPreviewTs = SystemClock.elapsedRealtime();
        } catch (RuntimeException ex) {
            result = -1;
            Platform.logError(Platform.getTrace(ex));
            // A failed startPreview releases the camera through stopCaptureInternal and reports
            // -1.
            stopCaptureInternal();
        }

        Platform.logInfo(String.format(Locale.CHINA, "%h.started.%d.dur.%dms", this, result, SystemClock.elapsedRealtime() - ts));

        return result;
    }

    /**
     * 在相机线程上启动采集
     */
    private int startOnCaptureThread() {
        // Logs the delay between start() and this point on the capture thread.
        Platform.logInfo(String.format(Locale.CHINA, "start on camera thread wait %d", SystemClock.elapsedRealtime() - mStartTs));
        return startCaptureInternal();
    }

    /**
     * Returns false if start never created a context. The lifecycle observer is detached first, so
     * background or foreground events can't reopen the camera during teardown. The result says
     * only whether the stop message was posted.
     */
    private boolean stop() {
        synchronized (sLock) {
            if (mCaptureCtx == null) {
                return false;
            }

            long ts = SystemClock.elapsedRealtime();
            if (mAppLifecycle != null){
                mAppLifecycle.destroy();
                mAppLifecycle = null;
            }

            Params params = new Params();
            params.what = MSG_STOP_CAMERA;

            // Set before the callback is cleared and the message is posted, so frames still
            // arriving are dropped at once.
            mStop = true;

            synchronized (mLock) {
                if (null != mPreviewCallback) {
                    mPreviewCallback.clear();
                }
            }

            boolean posted = mCaptureCtx.runOnCaptureThread(this, params, true);

            Platform.logInfo(String.format(Locale.CHINA, "stop wait %dms", SystemClock.elapsedRealtime() - ts));

            // The context is destroyed after the stop message, so a later start builds a new
            // context and observer.
            mCaptureCtx.destroy();
            mCaptureCtx = null;
            
            return posted;
        }
    }

    /**
     * Stops preview and detaches the callback and texture before releasing the camera; when no
     * camera is open it only logs. Buffers and the texture holder are kept so a restart can reuse
     * them.
     */
    private void stopCaptureInternal() {
        long startTs = SystemClock.elapsedRealtime();
        Platform.logInfo("stop capture");

        if (mCamera != null) {
            Platform.logInfo("stop preview start");
            mCamera.stopPreview();
            mCamera.setPreviewCallbackWithBuffer(null);
            try {
                mCamera.setPreviewTexture(null);
            } catch (IOException e) {
                Platform.logInfo(Platform.getTrace(e));
            }
            mCamera.release();
            mCamera = null;
        }

        Platform.logInfo(String.format(Locale.CHINA, "%h stop done spend %dms", this, SystemClock.elapsedRealtime() - startTs));
    }

    /**
     * Full teardown. It also drops the buffers and releases the texture holder, and clears mPaused
     * so a later foreground event does not reopen the camera.
     */
    private void stopOnCaptureThread(VideoCaptureContext ctx) {
        stopCaptureInternal();
        if (null != mCaptureBuffers) {
            mCaptureBuffers.clear();
            mCaptureBuffers = null;
        }
        if (null != mCaptureTextureHolder) {
            mCaptureTextureHolder.release();
        }
        mPaused = false;
        Platform.logInfo(String.format(Locale.CHINA, "frame count %d", mFrameCount));
    }

    /**
     * Prefers NV21 and falls back to YV12 when listed. Each chosen value is read back from the
     * parameters before use. Size, stabilization, continuous video focus and rate are all applied
     * in the single setParameters call at the end, whose failure the caller catches.
     */
    private void updateCameraParameters(Camera camera, Camera.Parameters parameters) {
        List<Integer> previewFormatList = parameters.getSupportedPreviewFormats();
        Platform.logInfo(Arrays.toString(previewFormatList.toArray()));
        // 优先NV21，不支持时尝试YV12
        int previewFormat = ImageFormat.NV21;
        if (!previewFormatList.contains(previewFormat)) {
            for (Integer value : previewFormatList) {
                if (value == ImageFormat.YV12) {
                    previewFormat = value;
                    break;
                }
            }
        }
        parameters.setPreviewFormat(previewFormat);
        mPreviewFormat = parameters.getPreviewFormat();

        // mWidth and mHeight hold the request here, and they are overwritten with the chosen size
        // on the next lines.
        Camera.Size optimalSize = getOptimalPreviewSize(parameters, mWidth, mHeight);
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);
        mWidth = optimalSize.width;
        mHeight = optimalSize.height;

        boolean supportVideoStabilization = parameters.isVideoStabilizationSupported();
        Platform.logInfo(String.format(Locale.CHINA, "isVideoStabilizationSupported: %b", supportVideoStabilization));
        if (supportVideoStabilization) {
            parameters.setVideoStabilization(true);
        }
        if (-1 != parameters.getSupportedFocusModes().indexOf(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);// 设置对焦模式为持续对焦
        }

        // 未支持的FPS不要传递到Camera
        parameters.setPreviewFrameRate(getOptimalFpsRate(parameters, mFps));
        mFps = parameters.getPreviewFrameRate();

        camera.setParameters(parameters);
    }

    @Override
    public void onAppBackgrounded() {
        if (null == mCamera) {
            Platform.logInfo("onAppBackgrounded camera is not running");
            return;
        }

        // When camera is already paused, just return.
        if (mPaused) {
            Platform.logInfo("onAppBackgrounded camera is already paused");
            return;
        } else {
            stopCaptureInternal(); // capture stop
            mPaused = true;
            Platform.logInfo("onAppBackgrounded pause camera");
        }
    }

    @Override
    public void onAppForegrounded() {
        // If camera is running, don't open it.
        if (null != mCamera) {
            Platform.logInfo("onAppForegrounded camera is running");
            return;
        }

        if (mPaused) {
            int result = startCaptureInternal();
            mPaused = false; // open
            Platform.logInfo(String.format(Locale.CHINA, "onAppForegrounded resume camera %d", result));
        } else {
            Platform.logInfo("onAppForegrounded camera is not running");
        }
    }

    @Override
    public void onCaptureThreadCallback(VideoCaptureContext ctx, Object payload) {
        Params params = (Params) payload;
        switch (params.what) {
            case MSG_OPEN_CAMERA:
                mAsyncResult = startOnCaptureThread();
                break;
            case MSG_CONFIG_CAMERA:
                mAsyncResult = configOnCameraThread(params.width, params.height, params.fps);
                break;
            case MSG_STOP_CAMERA:
                stopOnCaptureThread(ctx);
                break;
        }
    }

    /**
     * 对onPreviewFrame进行代理，clear之后不再转发帧，只归还buffer
     */
    class CapturePreviewCallback implements Camera.PreviewCallback {
        /**
         * Set to null by clear(); reads and writes happen under this callback's monitor, so a
         * clear cannot overlap a frame being forwarded.
         */
        VideoCapture mCapture;
        CapturePreviewCallback(VideoCapture capture) {
            mCapture = capture;
        }

        /**
         * Called by stop() and before a new callback replaces this one.
         */
        public void clear() {
            synchronized (this){
                Platform.logError(String.format("clear capture %h", mCapture));
                mCapture = null;
            }
        }

        @Override
        public void onPreviewFrame(byte[] src, Camera mCamera) {
            synchronized (this){
                if (mCapture != null) {
                    mCapture.onPreviewFrame(src, mCamera);
                    return;
                }
                if (Platform.isDebugLevel()) {
                    Platform.logDebug(String.format(Locale.CHINA, "fast stop return %d", src.length));
                }
                if (mCamera!= null && src != null) {
                    mCamera.addCallbackBuffer(src);
                }
            }
        }
    }
}
