/*
 * Provides a decoder output Surface backed by a SurfaceTextureHolder and lets a caller wait for
 * frames on it. Each onFrameAvailable callback adds one permit to a semaphore, and
 * getFrameAvailable takes one within a timeout, so each frame matches one successful wait and
 * unconsumed frames accumulate. createSurface builds a temporary EGL core to construct the holder
 * and releases that core on every path.
 */
package com.tencent.xcast;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.tencent.avlab.sdk.Platform;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MediaCodecSurface {

    private static final String TAG = "MediaCodecSurface";

    private int mWidth;
    private int mHeight;
    private Surface mSurface;
    /**
     * Starts with no permits, so a wait blocks until the first frame arrives or release() adds a
     * permit.
     */
    private final Semaphore mSemaphore = new Semaphore(0);
    private SurfaceTextureHolder mDecoderTextureHolder;

    private MediaCodecSurface(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Returns 0 on success and -1 if EGL or holder setup fails. The finally block releases the EGL
     * core on both the success and the failure path. The current mWidth and mHeight size the
     * holder.
     */
    public int createSurface() {
        EGLCoreContext eglCoreContext = new EGLCore();
        try {
            try {
                if (!eglCoreContext.createContext(EGLUtil.getOffscreenContext(), true)) {
                    throw new IllegalArgumentException("createContext.failed");
                }

                if (!eglCoreContext.createSurface(null)) {
                    throw new IllegalArgumentException("createSurface.failed");
                }

                mDecoderTextureHolder = new SurfaceTextureHolder(mWidth, mHeight,
                        new SurfaceHolderEvent(mSemaphore), eglCoreContext);

                mSurface = mDecoderTextureHolder.getSurface();
            } catch (IllegalArgumentException err) {
                Platform.logError("createMediaCodecSurface.failed");

                return -1;
            }
        } finally {
            eglCoreContext.release();
        }
        return 0;
    }

    /**
     * The wait is measured in microseconds, so 10000 waits at most 10 ms. An interrupt also
     * returns -2. A permit is taken even when the surface is gone, in which case the result is -1.
     */
    public int getFrameAvailable(long timeoutUs) {
        boolean flag;
        try {
            flag = mSemaphore.tryAcquire(timeoutUs, TimeUnit.MICROSECONDS);
        } catch (InterruptedException err) {
            err.printStackTrace();
            return -2;
        }
        // -1: no surface, 0: frame available, -2: timed out
        return mSurface == null ? -1 : (flag ? 0 : -2);
    }

    public Surface getSurface() {
        return mSurface;
    }

    public SurfaceTextureHolder getSurfaceHolder() {
        return mDecoderTextureHolder;
    }

    /**
     * Clears the surface before adding the permit, so a caller blocked in getFrameAvailable wakes
     * and gets -1. Requires createSurface to have succeeded, because the holder is dereferenced.
     */
    public void release() {
        mSurface = null;

        mDecoderTextureHolder.release();
        mDecoderTextureHolder = null;

        mSemaphore.release();
    }

    /**
     * Only affects the next createSurface call; an existing holder is not resized.
     */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Connects holder callbacks to the owner's semaphore by releasing one permit per available
     * frame.
     */
    static class SurfaceHolderEvent implements SurfaceTextureHolder.EventCallback {

        private final Semaphore mParentSemaphore;

        SurfaceHolderEvent(Semaphore semaphore) {
            mParentSemaphore = semaphore;
        }

        @Override
        public void onFrameAvailable(SurfaceTextureHolder holder, SurfaceTexture surfaceTexture) {
            mParentSemaphore.release();
        }

        /**
         * Holder release needs no action here.
         */
        @Override
        public void onRelease(SurfaceTextureHolder holder) {
        }
    }
}
