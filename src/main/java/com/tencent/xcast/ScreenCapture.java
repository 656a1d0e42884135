/*
 * Captures the device screen through a MediaProjection into a VirtualDisplay and hands each frame
 * to native code identified by mNativePtr. The display renders either into an RGBA ImageReader or
 * into a SurfaceTextureHolder, depending on the constructor flag. The expected call order is init
 * (registers the configuration receiver), setPermissionResult (builds and stores the projection),
 * config (capture size), then start, which creates a handler thread, builds the display and posts
 * a Choreographer callback whose doFrame paces delivery at mCapFps. Rotation is followed through
 * configuration broadcasts or 500 ms polling, and the capture width and height are swapped to
 * match screen orientation. stop and uninit tear everything down; the object monitor,
 * mImageReaderLock and mRotateLock guard the state shared by the main, image and caller threads.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.avlab.sdk.Platform;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own Choreographer.FrameCallback; the image handler posts it, so doFrame runs on the
 * image thread and re-posts itself on every vsync while mCapturing is true.
 */
@TargetApi(21)
public final class ScreenCapture implements Choreographer.FrameCallback{
    protected static final String TAG = "ScreenCapture";
    /**
     * Control messages handled by ImageThreadHandler on the image thread.
     */
    private static final int MSG_START_CAPTURE = 3;
    private static final int MSG_STOP_CAPTURE = 4;
    private static final int MSG_DETECT_ROTATE = 5;
    /**
     * Compared against config's result in onConfigurationChanged to log a failed reconfiguration.
     */
    private static final int VIRTUAL_DISPLAY_CREATE_FAIL = -2;
    /**
     * Upper bound on images the ImageReader lets callers hold; the listener closes the previous
     * image before acquiring, so this class holds at most one.
     */
    private static final int MAX_IMAGES = 5;

    /**
     * Static, so shared by every instance; it is only ever set to true, and once set, the 500 ms
     * rotation polling stops in all instances.
     */
    private static AtomicBoolean sSupportConfigureChanged = new AtomicBoolean(false);
    /**
     * Guards mImageReader, mLastImage, mSurfaceTextureHolder, mTextureFrameAvailable and writes of
     * mCapturing between the listener callbacks, doFrame and the teardown paths.
     */
    private final Object mImageReaderLock = new Object();
    private ImageReader mImageReader = null;
    private SurfaceTextureHolder mSurfaceTextureHolder = null;
    /**
     * Newest acquired image not yet delivered; whoever replaces or takes it must close it.
     */
    private Image mLastImage = null;
    /**
     * Real display size in pixels, compared with image and capture orientation.
     */
    private Point mScreenSize = new Point();
    /**
     * Resource metrics size, used only as a cheap change key so the Display is not queried on
     * every tick.
     */
    private Point mScreenMetricsSize = new Point();
    private int mRotate;
    /**
     * Set by the SurfaceTexture callback and cleared by doFrame after delivery, so several texture
     * frames between ticks produce one delivery.
     */
    private boolean mTextureFrameAvailable = false;
    private DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    private WindowManager mWindowMgr;
    private int mCapWidth;
    private int mCapHeight;
    /**
     * Target delivery rate; setFps keeps it at 1 or more, which also keeps the division in doFrame
     * safe.
     */
    private int mCapFps = 15;
    private final boolean mUseSurfaceTexture;
    private InternalImageReaderListener mReaderListener;
    /**
     * Serializes screen-size refresh and rotation reconfiguration between the main thread, the
     * receiver and the image thread.
     */
    private final Object mRotateLock = new Object();
    /**
     * Time of the last statistics log; the log is written at most every 10 seconds.
     */
    private long mFpsLastPrintTickNS = 0;
    private long mFpsLastFrameTimeNS;
    private long mImageAvailableFrameCount;
    private long mFpsTotalFrameCount;
    private long mFpsFrameCount;
    private long mFpsLastFrameCount;
    private long mFpsTotalActualDelay;
    /**
     * Starts at Integer.MAX_VALUE so the first measured delay becomes the minimum.
     */
    private long mFpsMinActualDelay = Integer.MAX_VALUE;
    private long mFpsMaxActualDelay;
    /**
     * First-frame latencies in ms from mDisplayCreateTime; zero means not yet measured, and both
     * are reset for each new virtual display.
     */
    private long mImageAvailableFirstFrameCost;
    private long mFpsFirstFrameCost;
    /**
     * Created fresh by each start; its handler receives the reader listener calls, the virtual
     * display callbacks and the control messages.
     */
    private HandlerThread mImageHandlerThread;
    private Handler mImageHandler;
    /**
     * A Handler on the main looper, used for projection callbacks and for posting the rotation
     * runnable.
     */
    private Handler mMainLooper;
    private Context mContext;
    private ConfigurationChangedReceiver mReceiver;
    /**
     * Set by init and cleared by uninit; config refuses to store a size without it.
     */
    private boolean mCaptureHasInit = false;
    /**
     * Written under mImageReaderLock; volatile so the early check in doFrame sees stop promptly.
     */
    private volatile boolean mCapturing = false;
    private MediaProjectionManager mMediaProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    /**
     * Opaque handle passed to every native call; uninit sets it to 0.
     */
    private long mNativePtr;
    /**
     * Stored permission result that start reuses to rebuild the projection after stop has cleared
     * it.
     */
    private int mPermissionRetCode;
    private Intent mPermissionRetData = null;
    private long mDisplayCreateTime;
    /**
     * Incremented for each virtual display so every display gets a distinct name.
     */
    private int mDisplayIndex;
    /**
     * Consecutive images whose orientation disagrees with the screen; the third one triggers
     * detectRotate.
     */
    private int mMismatchFrameCount = 0;

    /**
     * Posted to the main looper by detectRotate so reconfiguration runs on the main thread.
     */
    private Runnable mRotateChangeRunnable = new Runnable() {
        @Override
        public void run() {
            onConfigurationChanged();
        }
    };

    /**
     * Runs on the image thread (the handler passed in createVirtualDisplay) and keeps only the
     * newest image for doFrame to take.
     */
    class InternalImageReaderListener implements ImageReader.OnImageAvailableListener{
        private long mLastAvailableTime = 0;

        @Override
        public void onImageAvailable(ImageReader reader) {
            // Zero means this is the first image since the current display was created.
            if (mImageAvailableFirstFrameCost == 0) {
                mImageAvailableFirstFrameCost = System.currentTimeMillis() - mDisplayCreateTime;
                Platform.logInfo(String.format(Locale.CHINA, "%h.first.image.avail.%dms", ScreenCapture.this, mImageAvailableFirstFrameCost));
            }
            if (Platform.isDebugBuild && Platform.isLogLevel(5)) {
                // Every 100 images, logs the mean interval; for example, 100 images over 3300 ms
                // logs avg.33ms.
                if (mImageAvailableFrameCount % 100 == 0) {
                    long t = System.currentTimeMillis();
                    Platform.logInfo(String.format(Locale.CHINA, "avg.%dms", (t - mLastAvailableTime) / 100));
                    mLastAvailableTime = t;
                }
            }
            synchronized (mImageReaderLock) {
                // Ignores callbacks from a reader already replaced by createVirtualDisplay or
                // arriving after capture stopped, without acquiring anything.
                if (mImageReader != reader || !mCapturing) {
                    return;
                }
                // Drops the undelivered image so the reader's MAX_IMAGES limit is never reached,
                // which would make acquire throw.
                if (mLastImage != null) {
                    mLastImage.close();
                }
                Image nextImage = null;
                try {
                    // acquireLatestImage discards older queued images and returns null when none
                    // is ready; on an exception mLastImage also ends up null.
                    nextImage = mImageReader.acquireLatestImage();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mLastImage = nextImage;
                // Counts only images actually acquired.
                if (nextImage != null) {
                    ++mImageAvailableFrameCount;
                }
            }
        }
    };

    /**
     * Choreographer.getInstance is per thread, so the callback posted here belongs to the image
     * thread's Choreographer.
     */
    class ImageThreadHandler extends Handler{
        ImageThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_CAPTURE:
                    Choreographer.getInstance().postFrameCallback(ScreenCapture.this);
                    break;
                case MSG_STOP_CAPTURE:
                    // Removes the frame callback and pending rotation polls, then quitSafely lets
                    // the looper finish queued messages so the join in stopCapture can return.
                    Choreographer.getInstance().removeFrameCallback(ScreenCapture.this);
                    removeMessages(MSG_DETECT_ROTATE);
                    mImageHandlerThread.quitSafely();
                    synchronized (mImageReaderLock) {
                        mCapturing = false;
                    }
                    break;
                case MSG_DETECT_ROTATE:
                    // Polls rotation every 500 ms by re-sending itself; the loop ends once the
                    // static flag is set.
                    if (!sSupportConfigureChanged.get()) {
                        detectRotate();
                        sendEmptyMessageDelayed(MSG_DETECT_ROTATE, 500);
                    } else {
                        Platform.logInfo("remove.rotate.detector");
                    }
                    break;
                default:
                    break;
            }
        }
    }
    static class InternalVirtualDisplayCallback extends VirtualDisplay.Callback{
        String mDisplayName;
        InternalVirtualDisplayCallback(String name, ScreenCapture container) {
            // String.valueOf turns a null name into "null" for the log lines.
            mDisplayName = String.valueOf(name);
        }
        @Override
        public void onPaused() {
            Platform.logInfo(String.format("virtual.display.%s.paused", mDisplayName));
        }

        @Override
        public void onResumed() {
            Platform.logInfo(String.format("virtual.display.%s.resumed", mDisplayName));
        }

        @Override
        public void onStopped() {
            Platform.logInfo(String.format("virtual.display.%s.stopped", mDisplayName));
        }
    }

    /**
     * Texture frames are only flagged here; doFrame delivers at most one per processed tick.
     */
    class SurfaceTextureHandler implements SurfaceTextureHolder.EventCallback{
        @Override
        public void onFrameAvailable(SurfaceTextureHolder holder, SurfaceTexture surfaceTexture) {
            synchronized (mImageReaderLock) {
                mTextureFrameAvailable = true;
                ++mImageAvailableFrameCount;
            }
        }

        @Override
        public void onRelease(SurfaceTextureHolder holder) {

        }
    }

    class ConfigurationChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
                // The first configuration broadcast seen while the app is not in the foreground
                // sets the static flag, which ends rotation polling everywhere.
                if (!sSupportConfigureChanged.get() && !isAppForeground()) {
                    Platform.logInfo(String.format("SupportConfigureChanged.%b", sSupportConfigureChanged.get()));
                    sSupportConfigureChanged.set(true);
                }
                // Every configuration broadcast, including the first, triggers a reconfiguration.
                onConfigurationChanged();
            }
        }
    }

    /**
     * Takes an initial screen size and rotation snapshot so later refreshes can detect changes; no
     * capture resources exist until start.
     */
    private ScreenCapture(Context ctx, long nativePtr, boolean useSurfaceTexture) {
        mContext = ctx;
        mNativePtr = nativePtr;
        mUseSurfaceTexture = useSurfaceTexture;
        mWindowMgr = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        mMediaProjectionManager = (MediaProjectionManager)ctx.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        mReaderListener = new InternalImageReaderListener();
        refreshScreenSizeAndRotate();
        mMainLooper = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns 0 for an invalid, unchanged or accepted size, -1 when not ready, otherwise
     * createVirtualDisplay's result; the virtual display is rebuilt only while the image handler
     * exists, and otherwise start uses the stored size.
     */
    private int config(int w, int h) {
        synchronized (this) {
            if (w < 1 || h < 1) {
                Platform.logInfo(String.format(Locale.CHINA, "invalid.sz.%dx%d", w, h));
                return 0;
            }
            if (w == mCapWidth && h == mCapHeight) {
                Platform.logInfo(String.format(Locale.CHINA, "sz.%dx%d.not.changed", w, h));
                return 0;
            }
            // The requested size is not stored unless init has run and a projection exists, or
            // capture is stopped with a stored permission result.
            // Invalid or unchanged sizes return 0, this case returns -1.
            if (!mCaptureHasInit || (mMediaProjection == null && (mPermissionRetData == null || mImageHandler != null))) {
                Platform.logInfo("config.uninited.or.no.permission");
                return -1;
            }
            // Real metrics supply densityDpi for the virtual display created below.
            Display display = mWindowMgr.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(mDisplayMetrics);
            } else {
                display.getMetrics(mDisplayMetrics);
            }
            mCapWidth = w;
            mCapHeight = h;
            int ret = 0;
            // A non-null handler means start has run and stop has not, so the running display must
            // be rebuilt at the new size.
            if (mImageHandler != null) {
                ret = createVirtualDisplay();
            }
            Platform.logDebug(String.format(Locale.CHINA, "config.sz.%dx%d.r.%d", w, h, display.getRotation()));
            return ret;
        }
    }

    /**
     * Builds the new surface first, then under mImageReaderLock swaps out the old reader or
     * holder, releases the old display and creates a new one on mMediaProjection; returns 0, -1
     * when the surface cannot be made, or -3 when no display results. Callers hold the object
     * monitor.
     */
    private int createVirtualDisplay() {
        ImageReader newReader = null;
        SurfaceTextureHolder newHolder = null;
        int w = mCapWidth;
        int h = mCapHeight;
        Surface surface;
        long startTime = System.currentTimeMillis();
        if (mUseSurfaceTexture) {
            // The EGL context is released in the finally block on both the success and the failure
            // path.
            EGLCoreContext eglCoreContext = new EGLCore();
            try {
                if (!eglCoreContext.createContext(EGLUtil.getOffscreenContext(), true)) {
                    throw new IllegalArgumentException("createContext.failed");
                }
                newHolder = new SurfaceTextureHolder(w, h, new SurfaceTextureHandler(), eglCoreContext);
                surface = newHolder.getSurface();
            } catch (IllegalArgumentException e) {
                Platform.logError(e.toString());
                return -1;
            } finally {
                eglCoreContext.release();
            }
        } else {// use ImageReader
            // Only the ImageReader path checks the size, because ImageReader.newInstance rejects
            // non-positive dimensions.
            if (w <= 0 || h <= 0) {
                Platform.logError(String.format(Locale.CHINA, "sz.%dx%d.invalid", w, h));
                return -1;
            }
            newReader = ImageReader.newInstance(w, h, PixelFormat.RGBA_8888, MAX_IMAGES);
            // Listener callbacks run on the image thread, the same thread that runs doFrame.
            newReader.setOnImageAvailableListener(mReaderListener, mImageHandler);
            surface = newReader.getSurface();
        }
        synchronized (mImageReaderLock) {
            // The old holder or reader is released before the new one is published so only one
            // feeds doFrame.
            if (mUseSurfaceTexture) {
                if (mSurfaceTextureHolder != null) {
                    mSurfaceTextureHolder.release();
                }
            } else {
                if (mLastImage != null) {
                    mLastImage.close();
                    mLastImage = null;
                }
                if (mImageReader != null){
                    // Detaching the listener before close keeps callbacks off a closed reader.
                    mImageReader.setOnImageAvailableListener(null, null);
                    mImageReader.close();
                }
            }
            mSurfaceTextureHolder = newHolder;
            mImageReader = newReader;
            // mCapturing becomes true before the display exists, so its first images pass the
            // listener's check.
            mCapturing = true;
            mDisplayCreateTime = System.currentTimeMillis();
            mImageAvailableFirstFrameCost = 0;
            mFpsFirstFrameCost = 0;
            Platform.logInfo(String.format(Locale.CHINA, "create.image.reader.%dx%d.%dms", w, h, System.currentTimeMillis() - startTime));
            long t = System.currentTimeMillis();
            if (mVirtualDisplay != null) {
                // The old display is released before the new one is created; names run
                // ScreenCapture-0, ScreenCapture-1 and so on.
                releaseVirtualDisplay(mVirtualDisplay);
            }
            String displayName = String.format(Locale.CHINA, "ScreenCapture-%d", mDisplayIndex++);
            try {
                // Exceptions from creation are logged and not rethrown.
                mVirtualDisplay = mMediaProjection.createVirtualDisplay(
                        displayName,
                        w, h, mDisplayMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                        surface, new InternalVirtualDisplayCallback(displayName, this),
                        mImageHandler);
            }catch (Exception e) {
                Platform.log(3, String.format("create.virtual.display.%s.failed", e.toString()));
            }
            Platform.logInfo(String.format(Locale.CHINA,"create.virtual.display.%s.cost.%dms", displayName, System.currentTimeMillis() - t));
            if (mVirtualDisplay == null) {
                Platform.logError(String.format(Locale.CHINA, "virtual.display.%s.null", displayName));
                return -3;
            }
            // Starts Choreographer pacing on the image thread after each successful display build.
            mImageHandler.sendEmptyMessage(MSG_START_CAPTURE);
            return 0;
        }
    }

    /**
     * Each step has its own try so a failing detach still lets release run.
     */
    private void releaseVirtualDisplay(VirtualDisplay virtualDisplay) {
        try{ virtualDisplay.setSurface(null);} catch (Exception e){Platform.log(3, e.toString());}
        try{ virtualDisplay.release();} catch (Exception e){Platform.log(3, e.toString());}
    }

    /**
     * Returns early when resource metrics are unchanged, so calling it on every tick stays cheap;
     * a rotation that swaps width and height changes the metrics and refreshes size and rotation.
     */
    private void refreshScreenSizeAndRotate() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        if (displayMetrics.widthPixels == mScreenMetricsSize.x && displayMetrics.heightPixels == mScreenMetricsSize.y) {
            return;
        }
        mScreenMetricsSize.x = displayMetrics.widthPixels;
        mScreenMetricsSize.y = displayMetrics.heightPixels;
        Display defaultDisplay = mWindowMgr.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(mScreenSize);
        } else {
            defaultDisplay.getSize(mScreenSize);
        }
        mRotate = defaultDisplay.getRotation();
    }

    /**
     * Keeps the capture orientation when it matches the screen and swaps it otherwise; for a
     * 1080x2340 screen and a 1280x720 capture, it calls config(720, 1280), while a square capture
     * swaps to the same size and config returns 0 as unchanged.
     */
    private void onConfigurationChanged()
    {
        synchronized (mRotateLock) {
            refreshScreenSizeAndRotate();
            Platform.logInfo(String.format(Locale.CHINA, "rotate.%d.cap.%dx%d.scr.%dx%d.start",
                    mRotate, mCapWidth, mCapHeight, mScreenSize.x, mScreenSize.y));
            if (mVirtualDisplay != null) {
                int w, h;
                if ((mScreenSize.x > mScreenSize.y && mCapWidth > mCapHeight)
                        || (mScreenSize.x < mScreenSize.y && mCapWidth < mCapHeight)) {
                    w = mCapWidth;
                    h = mCapHeight;
                } else {
                    w = mCapHeight;
                    h = mCapWidth;
                }
                // Lock order here is mRotateLock and then the object monitor taken by config.
                int ret = config(w, h);
                if (ret == VIRTUAL_DISPLAY_CREATE_FAIL) {
                    Platform.log(3, "config.fail.while.scr.changed");
                }
            }
            Platform.logDebug(String.format(Locale.CHINA, "rotate.changed.%dx%d.scr.%dx%d.r.%d", mCapWidth, mCapHeight, mScreenSize.x, mScreenSize.y, mRotate));
        }
    }

    /**
     * Does not update mRotate itself; on a difference it posts the runnable, and
     * onConfigurationChanged on the main thread refreshes the rotation.
     */
    private void detectRotate() {
        Display display = mWindowMgr.getDefaultDisplay();
        int rotation = display.getRotation();
        synchronized (mRotateLock) {
            if (rotation != mRotate) {
                Platform.logInfo(String.format(Locale.getDefault(), "rotate.%d.change.to.%d", rotation, mRotate));
                mMainLooper.post(mRotateChangeRunnable);
            }
        }
    }

    /**
     * Runs from the projection's onStop on the main thread; the native onCaptureStop is called
     * only when a projection was still held, and stopCapture clears it first, so a deliberate stop
     * never reaches it.
     */
    private void onMediaProjectionStop() {
        synchronized (this) {
            if (mVirtualDisplay != null) {
                releaseVirtualDisplay(mVirtualDisplay);
                mVirtualDisplay = null;
                Platform.logInfo("virtual.display.stop");
            }
            if (mMediaProjection != null) {
                MediaProjection mp = mMediaProjection;
                mMediaProjection = null;
                mp.unregisterCallback(mMediaProjCallback);
                mp.stop();
                onCaptureStop(mNativePtr);
            }
        }
    }

    /**
     * Stores the result only when a projection can be built from it; on failure the previously
     * stored result stays in place.
     */
    private int setPermissionResult(int resultCode, Intent resultIntent) {
        synchronized (this) {
            if (!createMediaProjection(resultCode, resultIntent)) {
                return -1;
            }
            mPermissionRetCode = resultCode;
            mPermissionRetData = resultIntent;
        }
        return 0;
    }

    private boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Foreground means a process with this app's process name at IMPORTANCE_FOREGROUND.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    appProcess.processName.equals(mContext.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops and unregisters any existing projection before requesting a new one, so after a
     * failure mMediaProjection is null.
     */
    private boolean createMediaProjection(int resultCode, Intent resultIntent) {
        if (resultIntent == null) {
            return false;
        }
        if (mMediaProjection != null) {
            mMediaProjection.unregisterCallback(mMediaProjCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        try {
            mMediaProjection = mMediaProjectionManager.getMediaProjection(resultCode, resultIntent);
        } catch (Exception e){
            Platform.log(3, e.toString());
        }
        if (mMediaProjection == null) {
            Platform.log(3, "get.media.projection.failed");
            return false;
        }
        return true;
    }

    /**
     * Registered in start with the main-looper handler.
     */
    private MediaProjection.Callback mMediaProjCallback = new MediaProjection.Callback() {
        public void onStop() {
            Platform.logInfo("MediaProjection.onStop");
            onMediaProjectionStop();
        }
    };

    /**
     * Clears mCapturing first so the listener and doFrame stop, then sends the stop message,
     * releases the display and projection, and joins the image thread; the reader and holder
     * remain until uninit or the next display build.
     */
    private void stopCapture() {
        synchronized (mImageReaderLock) {
            mCapturing = false;
        }
        if (mImageHandler != null) {
            mImageHandler.sendEmptyMessage(MSG_STOP_CAPTURE);
        }
        if (mVirtualDisplay != null) {
            releaseVirtualDisplay(mVirtualDisplay);
            mVirtualDisplay = null;
        }
        // Unregistering before stop keeps onMediaProjectionStop, and its native stop call, from
        // running for a deliberate stop.
        if (mMediaProjection != null) {
            MediaProjection mp = mMediaProjection;
            mMediaProjection = null;
            mp.unregisterCallback(mMediaProjCallback);
            mp.stop();
        }
        if (mImageHandlerThread != null) {
            try {
                // Waits for the thread the stop message told to quit.
                mImageHandlerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mImageHandlerThread = null;
            mImageHandler = null;
        }
        // A zero size makes config treat any later size as changed; in ImageReader mode, start
        // with a zero size returns -1, so config must run first.
        mCapHeight = 0;
        mCapWidth = 0;
        mImageAvailableFrameCount = 0;
        mFpsTotalActualDelay = 0;
        mFpsTotalFrameCount = 0;
        mFpsMinActualDelay = Integer.MAX_VALUE;
        mFpsMaxActualDelay = 0;

    }

    /**
     * Runs on the image thread; it re-posts itself before any work, so pacing continues even on
     * early returns.
     */
    public void doFrame(long frameTimeNanos) {
        synchronized (mImageReaderLock) {
            if (!mCapturing) {
                return;
            }
        }
        Choreographer.getInstance().postFrameCallback(this);
        long startNanos = System.nanoTime();
        // Interval in nanoseconds; for example, 15 fps gives 66,666,666.
        long vsyncMS = 1000000000 / mCapFps;
        // mFpsLastFrameTimeNS holds the Choreographer frame time of the last processed tick, and
        // startNanos is a System.nanoTime reading. A tick is skipped until one full interval has passed
        // since that frame.
        if (mFpsLastFrameTimeNS + vsyncMS > startNanos) {
            return;
        }
        // Size and rotation are refreshed once per processed tick under mRotateLock.
        synchronized (mRotateLock) {
            refreshScreenSizeAndRotate();
        }
        boolean tryDetectRotate = false;
        synchronized (mImageReaderLock) {
            // Surface mode hands the holder, capture size and screen size to native code only when
            // a new texture frame was flagged.
            if (mUseSurfaceTexture && mSurfaceTextureHolder != null) {
                if (mTextureFrameAvailable) {
                    onCaptureFrameSurface(mNativePtr, mSurfaceTextureHolder, mCapWidth, mCapHeight, 0, mScreenSize.x, mScreenSize.y);
                    ++mFpsFrameCount;
                    mTextureFrameAvailable = false;
                }
            } else {
                // Taking the image under the lock prevents the listener from closing it during
                // delivery.
                Image lastImage = mLastImage;
                mLastImage = null;
                if (lastImage != null) {
                    int width = lastImage.getWidth();
                    int height = lastImage.getHeight();
                    // 有时返回的image分辨率与设置的对调了，这种情况直接丢弃，连续一段时间则重新监测更新一次屏幕方向
                    if ((width > height && mScreenSize.x < mScreenSize.y)
                            || (width < height && mScreenSize.x > mScreenSize.y)) {
                        lastImage.close();
                        Platform.logInfo(String.format(Locale.CHINA, "%h.image.sz.%dx%d.mismatch.scr.%dx%d",
                                this, width, height, mScreenSize.x, mScreenSize.y));
                        // The third consecutive mismatch resets the counter and asks for a
                        // rotation check outside the lock.
                        if (++mMismatchFrameCount > 2) {
                            mMismatchFrameCount = 0;
                            tryDetectRotate = true;
                        }
                    } else {
                        mMismatchFrameCount = 0;

                        if (mFpsFirstFrameCost == 0) {
                            mFpsFirstFrameCost = System.currentTimeMillis() - mDisplayCreateTime;
                            Platform.logInfo(String.format(Locale.CHINA, "%h.first.frame.%dms", this, mFpsFirstFrameCost));
                        }

                        // RGBA_8888 has one plane; rows may be padded, so the row stride is passed
                        // separately from width times pixel stride.
                        Image.Plane plane = lastImage.getPlanes()[0];
                        ByteBuffer buffer = plane.getBuffer();
                        int pixelStride = plane.getPixelStride();
                        int rowStride = plane.getRowStride();
                        onCaptureFramesAvailable(mNativePtr, buffer, width, height, pixelStride, rowStride, 0, mScreenSize.x, mScreenSize.y);
                        ++mFpsFrameCount;
                        // Closing invalidates the buffer, so it is valid only during the native
                        // call.
                        lastImage.close();
                    }
                }
            }
        }
        // Called after mImageReaderLock is released; detectRotate takes mRotateLock.
        if (tryDetectRotate) {
            detectRotate();
        }
        long endNanos = System.nanoTime();
        long actualDelay = 0;
        // Delay between the previous processed frame time and this start, in ms; skipped on the
        // first tick while mFpsLastFrameTimeNS is 0.
        if (mFpsLastFrameTimeNS > 0) {
            actualDelay = (startNanos - mFpsLastFrameTimeNS) / 1000000;
            if (actualDelay > mFpsMaxActualDelay) {
                mFpsMaxActualDelay = actualDelay;
            }
            if (actualDelay < mFpsMinActualDelay) {
                mFpsMinActualDelay = actualDelay;
            }
            mFpsTotalActualDelay += actualDelay;
            ++mFpsTotalFrameCount;
        }
        // 10,000,000,000 ns is 10 seconds between statistics logs.
        if (endNanos - mFpsLastPrintTickNS > 10000000000L) {
            mFpsLastPrintTickNS = endNanos;
            Platform.logInfo(String.format(Locale.CHINA, "%h.dur.%dms.act.%dms.vsync.%d.ms.fps.%d",
                    this,
                    (endNanos - startNanos) / 1000000,
                    actualDelay,
                    (startNanos - frameTimeNanos) / 1000000,
                    mCapFps));
        }
        // Stores the Choreographer frame time, which the next tick compares with System.nanoTime
        // to decide whether to skip.
        mFpsLastFrameTimeNS = frameTimeNanos;
    }

    /**
     * Idempotent: the receiver is registered once per init/uninit cycle, and the result is always
     * 0.
     */
    public int init() {
        synchronized (this) {
            if (!mCaptureHasInit) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
                mReceiver = new ConfigurationChangedReceiver();
                mContext.registerReceiver(mReceiver, filter);
                mCaptureHasInit = true;
            }
        }
        return 0;
    }

    public void setFps(int fps) {
        synchronized (this) {
            // Zero or negative rates become 1.
            mCapFps = Math.max(fps, 1);
        }
    }
    /**
     * Returns -1 without a stored permission result, -2 if the projection cannot be rebuilt, the
     * createVirtualDisplay code on failure, else 0; each call creates a new handler thread.
     */
    public int start() {
        synchronized (this) {
            if (mPermissionRetData != null) {
                if (mMediaProjection == null) {
                    if (!createMediaProjection(mPermissionRetCode, mPermissionRetData)) {
                        return -2;
                    }
                }
                mImageHandlerThread = new HandlerThread(getClass().getSimpleName(), Process.THREAD_PRIORITY_DEFAULT);
                mImageHandlerThread.start();
                mImageHandler = new ImageThreadHandler(mImageHandlerThread.getLooper());

                // Projection stop callbacks are delivered on the main thread.
                mMediaProjection.registerCallback(mMediaProjCallback, mMainLooper);

                int ret = createVirtualDisplay();
                if (ret != 0) {
                    // Failure tears down the thread and projection so start can be retried.
                    stopCapture();
                    Platform.logError(String.format(Locale.CHINA, "createVirtualDisplay.failed.%d", ret));
                    return ret;
                }
                // Rotation polling starts only while configuration broadcasts have not set the
                // static flag.
                if (!sSupportConfigureChanged.get()) {
                    mImageHandler.sendEmptyMessage(MSG_DETECT_ROTATE);
                }
                Platform.logDebug(String.format(Locale.CHINA, "start.succ.%dx%d", mCapWidth, mCapHeight));
                return 0;
            } else {
                return -1;
            }
        }
    }
    public void stop() {
        synchronized (this) {
            // The average divides by at least 1; for example, 3300 ms over 50 frames logs
            // avg.66ms.
            Platform.logInfo(String.format(Locale.CHINA, "stop.min.%dms.avg.%dms.frame.count.%d.avail.count.%d",
                    mFpsMinActualDelay, mFpsTotalActualDelay / Math.max(mFpsTotalFrameCount, 1), mFpsFrameCount, mImageAvailableFrameCount));
            stopCapture();
        }
    }
    /**
     * After uninit, mPermissionRetData is null, so start returns -1 until setPermissionResult runs
     * again, and init must register the receiver anew.
     */
    public void uninit() {
        synchronized (this) {
            if (mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            stopCapture();
            // Releases the reader and holder that stopCapture leaves in place.
            synchronized (mImageReaderLock) {
                if (mSurfaceTextureHolder != null) {
                    if (Platform.isDebugBuild) {
                        int refCnt = mSurfaceTextureHolder.release();
                        Platform.logInfo(String.format(Locale.CHINA, "holder.release.cnt.%d", refCnt));
                    } else {
                        mSurfaceTextureHolder.release();
                    }
                    mSurfaceTextureHolder = null;
                }
                mCapturing = false;
                if (mLastImage != null) {
                    mLastImage.close();
                    mLastImage = null;
                }
                if (mImageReader != null) {
                    mImageReader.setOnImageAvailableListener(null, null);
                    mImageReader.close();
                }
            }
            mNativePtr = 0;
            mImageHandlerThread = null;
            mImageHandler = null;
            mCaptureHasInit = false;
            mPermissionRetData = null;
        }
    }

    /**
     * Native receivers of frames and of the stop event, each keyed by mNativePtr.
     */
    private static native void onCaptureFrameSurface(long nativePtr, SurfaceTextureHolder surfaceTextureHolder, int width, int height, int pixelStride, int xrotate, int yrotate);
    private static native void onCaptureFramesAvailable(long nativePtr, ByteBuffer buffers, int width, int height, int pixelStride, int rowStride, int pixelFormat, int xrotate, int yrotate);
    private static native void onCaptureStop(long nativePtr);
}
