/*
 * Runs work for video capture on its own HandlerThread, whose offscreen EGL core is created on
 * that thread before its loop starts. Callers submit CaptureThreadCallback requests as
 * CaptureRunnable messages and may block until one finishes. The same handler delivers changes to
 * the system auto-rotate setting, and getDeviceOrientation reads the display rotation; both checks
 * are meant to run on the capture thread. destroy posts a Cleanup that releases the EGL core and
 * observer on the capture thread and waits for it. It then stops the looper and joins the thread.
 * Before API 18, every posted runnable is tracked in mPending so destroy can wait for all of them
 * before quitting.
 */
package com.tencent.xcast;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.avlab.sdk.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoCaptureContext {
    private static final String TAG = "VideoCaptureContext";
    /**
     * Looper.quitSafely exists from API 18; below that, the mPending bookkeeping takes its place.
     */
    private static final boolean gSupportQuitSafely = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2; // 4.3(18)
    private static final int DELAY_CLEANUP_MILLIS = 1000;

    /**
     * Turns on thread-affinity checks that throw RuntimeException when a method is called on the
     * wrong thread.
     */
    private static final boolean gDebug = Platform.debug();

    /**
     * Set by cleanupOnCaptureThread; read under this object's monitor by available and unlock.
     */
    private boolean mDestroyed;
    private Context mContext;
    private Handler mCaptureHandler;
    private CaptureThread mCaptureThread;
    private DeviceAutoRotationObserver mAutoRotateObserver;
    private EGLCoreContext mEglCore;

    private Cleanup mCleanup;
    private boolean mLocked = true;

    /**
     * Exists only when quitSafely is unavailable; every block that locks it is guarded by
     * !gSupportQuitSafely, so the null case is never locked.
     */
    private final Object mPendingLock = !gSupportQuitSafely ? new Object() : null;
    /**
     * 正在Pending的事件, 不支持quitSafely时, 退出前等待全部处理完.
     */
    private List<CaptureRunnable> mPending; // init if !gSupportQuitSafely

    /**
     * 初始化CaptureThread和CaptureHandler
     */
    private VideoCaptureContext(Context context) {
        mDestroyed = false;
        this.mContext = context;
        mCaptureThread = new CaptureThread("VideoCapture");
        mCaptureThread.start();
        mCaptureHandler = new Handler(mCaptureThread.getLooper());
        if (Platform.isDebugBuild) {
            Platform.logDebug(String.format(Locale.CHINA, "mCaptureThread.%h.mCaptureHandler.%h", mCaptureThread, mCaptureHandler));
        }
        if (!gSupportQuitSafely) {
            mPending = new ArrayList<>();
        }
        //获取系统是否开启了自动旋转
        mAutoRotateObserver = new DeviceAutoRotationObserver(mCaptureHandler, this.mContext);
        mAutoRotateObserver.startObserver();

        mWindowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    static protected void cleanup() {
        synchronized (VideoCaptureContext.class) {
        }
    }

    /**
     * Runs on the capture thread, where the EGL core was created; it also marks the context
     * destroyed, so available returns false and unlock reports -2.
     */
    private void cleanupOnCaptureThread() {
        if (Platform.isDebugBuild) {
            Platform.logInfo("cleanup start");
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        if (mAutoRotateObserver != null) {
            mAutoRotateObserver.stopObserver();
            mAutoRotateObserver = null;
        }
        mCleanup = null;
        mLocked = true;
        mDestroyed = true;
        if (Platform.isDebugBuild) {
            Platform.logInfo("cleanup end");
        }
    }

    /**
     * 创建Context. {@link VideoCaptureContext#destroy}负责清理对象和变量
     */
    static protected VideoCaptureContext create(Context context) {
        return new VideoCaptureContext(context);
    }

    /**
     * enqueue request
     */
    private CaptureRunnable runOnCaptureThreadInternal(CaptureThreadCallback request,
                                                       Object payload, boolean waitable) {
        if (gDebug && Thread.currentThread() == mCaptureThread) {
            throw new RuntimeException("can not called on capture thread.");
        }
        boolean ret = false;
        CaptureRunnable runnable = new CaptureRunnable(request, payload, waitable);
        if (mCaptureHandler != null) {
            if (!gSupportQuitSafely) {
                // Added before posting so the runnable cannot run and remove itself before it is
                // in the list; a leftover entry would keep destroy waiting forever.
                synchronized (mPendingLock) {
                    mPending.add(runnable);
                }
            }
            ret = mCaptureHandler.post(runnable);
            // A rejected post removes its entry and wakes destroy if the list has become empty.
            if (!ret && !gSupportQuitSafely) {
                synchronized (mPendingLock) {
                    mPending.remove(runnable);
                    if (mPending.isEmpty()) {
                        mPendingLock.notify();
                    }
                }
            }
        }
        return ret ? runnable : null;
    }

    /**
     * 返回0表示成功, -1表示失败, -2表示已销毁
     */
    private int unlock() {
        // Succeeds only when unlocked and the current Cleanup can still be held; then it drops the
        // Cleanup and locks again. Example: already locked and destroyed gives -1, which becomes
        // -2.
        synchronized (this) {
            boolean locked = mLocked;
            int state;
            if (!locked && mCleanup != null) {
                state = mCleanup.hold() ? 0 : -1;
                if (state == 0) {
                    mCleanup = null;
                    mLocked = true;
                }
            } else {
                state = -1;
            }
            Platform.logInfo(String.format(Locale.CHINA, "%h.state.%d.locked.%b", this, state, locked));
            if (state == -1 && mDestroyed) {
                state = -2;
            }
            return state;
        }
    }

    protected boolean available() {
        synchronized (this) {
            return !mLocked && !mDestroyed;
        }
    }

    protected void destroy() {
        Platform.logInfo(String.format(Locale.CHINA, "destroy.%h", this));
        CaptureRunnable runnable = null;
        synchronized (this) {
            // 清理资源
            boolean hold = false;
            // A successful hold means the earlier Cleanup has not run yet and will now skip its
            // work, so a new Cleanup is posted to do it. A failed hold means cleanup already ran
            // and nothing is posted.
            if (mCleanup != null) {
                hold = mCleanup.hold();
            }
            // 已释放过的不再重复清理
            if (mCleanup == null || hold) {
                if (gDebug) {
                    Platform.logDebug(String.format(Locale.CHINA, "%h.hold.%b.mLocked.%b", this, hold, mLocked));
                }
                if (mCaptureHandler != null && mCaptureHandler.getLooper() != null) {
                    // 放到handler线程进行资源清理, 等待释放完成
                    runnable = runOnCaptureThreadInternal(new Cleanup(), null, true);
                }
            }
            mCleanup = null;
        }

        if (runnable != null) {
            // Waits outside this object's monitor because Cleanup.onCaptureThreadCallback locks
            // the same monitor on the capture thread; waiting inside it would deadlock.
            runnable.waitFor();
        }

        if (mCaptureHandler != null) {
            Looper looper = mCaptureHandler.getLooper();
            if (looper != null) {
                if (gSupportQuitSafely) {
                    // quitSafely lets messages that are already due run before the loop ends.
                    looper.quitSafely();
                } else {
                    // mPending需要等待为空后再退出, 否则有可能有些请求没处理.
                    synchronized (mPendingLock) {
                        // CaptureRunnable.run and rejected posts notify once the list is empty; an
                        // interrupt is logged and the wait resumes.
                        while (!mPending.isEmpty()) {
                            try {
                                mPendingLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    looper.quit();
                }
            }
            mCaptureHandler = null;
        }
        if (mCaptureThread != null) {
            try {
                if (!mCaptureThread.quit()) {
                    Platform.logInfo(String.format("%s has quit", mCaptureThread));
                }
                // Blocks until the capture thread has left its loop and finished.
                mCaptureThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mCaptureThread = null;
        }

        mContext = null;
        mCleanup = null;
    }

    private WindowManager mWindowMgr;
    private Display mDefaultDisplay;

    /**
     * 当前屏幕方向
     * 返回角度: 0, 90, 180, 270
     */
    protected int getDeviceOrientation() {
        if (gDebug) {
            if (!isCaptureThread()) {
                throw new RuntimeException("should called on capture thread.");
            }
        }
        if (mDefaultDisplay == null) {
            mDefaultDisplay = mWindowMgr.getDefaultDisplay();
        }
        int result = 0;
        if (mDefaultDisplay != null) {
            switch (mDefaultDisplay.getRotation()) {
                case Surface.ROTATION_90:
                    result = 90;
                    break;
                case Surface.ROTATION_180:
                    result = 180;
                    break;
                case Surface.ROTATION_270:
                    result = 270;
                    break;
            }
        }
        return result;
    }

    protected Handler getHandler() {
        return mCaptureHandler;
    }

    protected boolean isCaptureThread() {
        return Thread.currentThread() == mCaptureThread;
    }

    /**
     * Returns the cached setting; it is false once cleanup has removed the observer.
     */
    protected boolean isDeviceAutoRotate() {
        if (gDebug) {
            if (!isCaptureThread()) {
                throw new RuntimeException("should called on capture thread.");
            }
        }
        boolean result = false;
        if (mAutoRotateObserver != null) {
            result = mAutoRotateObserver.isAutoRotate();
        }
        return result;
    }

    /**
     * Returns whether the request was posted. Waitable requests block until the callback has
     * returned; others return right after posting.
     */
    protected boolean runOnCaptureThread(CaptureThreadCallback request,
                                         Object payload, boolean waitable) {
        CaptureRunnable runnable = runOnCaptureThreadInternal(request, payload, waitable);
        if (runnable != null && waitable) {
            runnable.waitFor();
        }
        return runnable != null;
    }

    public interface CaptureThreadCallback {
        /**
         * 该函数调用在VideoCaptureContext中的HandlerThread中
         */
        void onCaptureThreadCallback(VideoCaptureContext context, Object payload);
    }

    // -- inner classes

    class CaptureRunnable implements Runnable {
        CaptureThreadCallback callback;
        Object obj;
        volatile boolean waitable;
        boolean wake;

        private CaptureRunnable(CaptureThreadCallback callback, Object obj, boolean waitable) {
            this.callback = callback;
            this.obj = obj;
            this.waitable = waitable;
        }

        /**
         * Returns at once for non-waitable requests. It loops on wake so that spurious wakeups are
         * ignored, and interrupts do not end the wait.
         */
        private void waitFor() {
            if (!waitable) return;
            synchronized (this) {
                while (!wake) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void run() {
            if (waitable) {
                // The callback runs inside the runnable's monitor and wake is set only after it
                // returns. waitFor checks wake under the same monitor, so it cannot miss the
                // notify.
                synchronized (this) {
                    callback.onCaptureThreadCallback(VideoCaptureContext.this, obj);
                    wake = true;
                    notify();
                }
            } else {
                callback.onCaptureThreadCallback(VideoCaptureContext.this, obj);
            }
            // Removed only after the callback, so destroy also waits for callbacks that are still
            // running.
            if (!gSupportQuitSafely) {
                synchronized (mPendingLock) {
                    mPending.remove(this);
                    if (mPending.isEmpty()) {
                        mPendingLock.notify();
                    }
                }
            }
        }
    }

    /**
     * onLooperPrepared runs on the new thread before its loop starts, so every posted callback
     * runs with the EGL core set up on that thread.
     */
    class CaptureThread extends HandlerThread {
        private CaptureThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            mEglCore = new EGLCore();
            mEglCore.createContext(EGLUtil.getOffscreenContext(), false);
            mEglCore.createSurface(null);
        }
    }

    /**
     * A handshake between destroy and the capture thread: hold succeeds only until the callback
     * has run and marked itself released, and a successful hold makes the callback skip cleanup.
     */
    class Cleanup implements CaptureThreadCallback {
        private boolean mHolding;
        private boolean mReleased = false;

        private Cleanup() {
            this.mHolding = false;
        }

        public boolean hold() {
            synchronized (this) {
                if (mReleased) {
                    // 已调用过释放了.
                    return false;
                }
                mHolding = true;
            }
            return true;
        }

        @Override
        public void onCaptureThreadCallback(VideoCaptureContext context, Object payload) {
            // Takes the outer monitor before its own, the same order as destroy and unlock (this,
            // then hold), so the two locks are never taken in opposite orders.
            synchronized (VideoCaptureContext.this) {
                boolean holding = false;
                synchronized (this) {
                    mReleased = true;
                    holding = mHolding;
                }
                if (!holding) {
                    // 没有被持有, 直接清理.
                    VideoCaptureContext.this.cleanupOnCaptureThread();
                }
            }
        }

    }

    /**
     * 监听系统是否开启了自动旋转.
     */
    static class DeviceAutoRotationObserver extends ContentObserver {

        /**
         * The setting is read at construction and refreshed on each change notification, which
         * arrives on the handler given to the constructor.
         */
        ContentResolver mResolver;
        boolean mAutoRotate;

        DeviceAutoRotationObserver(Handler handler, Context context) {
            super(handler);
            mResolver = context.getContentResolver();
            mAutoRotate = getAutoRotate();
        }

        private boolean getAutoRotate() {
            // A missing setting defaults to 0 and so reads as off.
            return ((1 == Settings.System.getInt(
                    mResolver,
                    Settings.System.ACCELEROMETER_ROTATION, 0)));
        }

        boolean isAutoRotate() {
            return mAutoRotate;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            mAutoRotate = getAutoRotate();
        }

        void startObserver() {
            mResolver.registerContentObserver(Settings.System
                    .getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }

    }

    /**
     * 监听系统的旋转方向
     */
    static class DeviceOrientationEventListener extends OrientationEventListener {
        int mLastOrientation;
        int mOrientation = 0;

        public DeviceOrientationEventListener(Context context, int rate) {
            super(context, rate);
            // A negative start is reset to 0 at the first known reading, so readings of 0 to 19 do
            // not change the initial 0.
            mLastOrientation = -25;
        }

        public int getOrientation() {
            return mOrientation;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN (device lying flat) is stored as the baseline, so the next known
            // reading is compared against 0.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                mLastOrientation = orientation;
                return;
            }
            if (mLastOrientation < 0) mLastOrientation = 0;
            // 20度作为阈值
            if (orientation - mLastOrientation < 20
                    && orientation - mLastOrientation > -20) {
                return;
            }
            mLastOrientation = orientation;
            // Bands: 45 to 134 gives 90, 135 to 224 gives 180, 225 to 314 gives 270, everything
            // else gives 0. Example: a baseline of 0 and a reading of 50 gives 90.
            if (orientation <= 314 && orientation >= 45) {
                if (orientation < 135) {
                    mOrientation = 90;
                } else if (orientation < 225) {
                    mOrientation = 180;
                } else {
                    mOrientation = 270;
                }
            } else {
                mOrientation = 0;
            }
        }
    }


}
