/*
 * Does the same display, config, context and surface management as EGLCore10, but through
 * android.opengl.EGL14, reusing EGLCore10's config and context attribute arrays and the shared
 * EGLCore.sLock. Contexts may only share with another EGLCore14. Beyond the EGL10 path, it sets a
 * swap interval of 1 once a new surface is made current and calls eglReleaseThread after
 * destroying the context. On API 18 and later it can also stamp each frame with a presentation
 * time before swapping.
 */
package com.tencent.xcast;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;

import com.tencent.avlab.sdk.Platform;

import java.util.Locale;

class EGLCore14 extends RefCountDelegate implements EGLCoreContext {
    /**
     * Evaluated once per process; eglPresentationTimeANDROID exists only from JELLY_BEAN_MR2.
     */
    private static final boolean isAndroidPresentationTimeAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    private EGLDisplay mEGLDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEGLContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEGLSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig mEGLConfig = null;
    private boolean mIsOffscreen = false;

    EGLCore14(int egl_context) {
        // Writes the shared EGLCore10.CONTEXT_ATTR, so this also changes the client version used
        // by later EGLCore10 contexts.
        EGLCore10.CONTEXT_ATTR[1] = egl_context;
    }

    @Override
    public boolean createContext(EGLCoreContext coreContext, boolean isRGBA) {
        // The share context must also be an EGLCore14; null means no sharing.
        if (coreContext != null && !(coreContext instanceof EGLCore14)) {
            Platform.logError("create.shared.context.type.error");
            return false;
        }

        mEGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // EGL14 takes arrays plus offsets: the major version lands in version[0] and the minor in
        // version[1].
        EGL14.eglInitialize(mEGLDisplay, version, 0, version, 1);

        EGLConfig[] config = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // A false return or zero matches stop here, before any context exists.
        if (!EGL14.eglChooseConfig(mEGLDisplay, isRGBA ? EGLCore10.CONFIG_RGBA : EGLCore10.CONFIG_RGB, 0, config, 0, config.length, numConfigs, 0) || numConfigs[0] == 0) {
            Platform.logError("no.config.found");
            return false;
        }
        mEGLConfig = config[0];

        EGLContext context = EGL14.EGL_NO_CONTEXT;
        if (coreContext != null)
            context = ((EGLCore14) coreContext).mEGLContext;
        synchronized (EGLCore.sLock) {
            // The trailing 0 is the offset into the attribute array.
            mEGLContext = EGL14.eglCreateContext(mEGLDisplay, mEGLConfig, context, EGLCore10.CONTEXT_ATTR, 0);
        }
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.createContext.ctx.%h.tid.%d",
                    this, mEGLContext, Thread.currentThread().getId()));
        return hasContext();
    }

    @Override
    public boolean createSurface(Object surface) {
        if (!hasContext()) {
            Platform.logError("mEGLContext.not.initialized");
            return false;
        }

        // Releases and detaches any previous surface first.
        destroySurface();
        if (surface != null) {
            try {
                // A surface object EGL14 cannot use raises IllegalArgumentException; mEGLSurface
                // is already EGL_NO_SURFACE at that point.
                mEGLSurface = EGL14.eglCreateWindowSurface(mEGLDisplay, mEGLConfig, surface, new int[]{EGL14.EGL_NONE}, 0);
            } catch (IllegalArgumentException e) {
                Platform.logError(String.format(Locale.CHINA, "%h.eglCreateWindowSurface.%s", this, e.toString()));
                return false;
            }
            mIsOffscreen = false;
        } else {
            // 1x1 pbuffer for offscreen rendering
            mEGLSurface = EGL14.eglCreatePbufferSurface(mEGLDisplay, mEGLConfig, new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_LARGEST_PBUFFER, EGL14.EGL_TRUE, EGL14.EGL_NONE}, 0);
            // Lets swapBuffers() skip the swap for the pbuffer.
            mIsOffscreen = true;
        }
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.createSurface.ctx.%h.sf.%h.tid.%d",
                    this, mEGLContext, mEGLSurface, Thread.currentThread().getId()));

        if (hasSurface()) {
            // The swap interval acts on the current context's draw surface, so it is set only
            // after makeCurrent succeeds; 1 means one display refresh per swap.
            if (makeCurrent() == EGL14.EGL_SUCCESS) {
                EGL14.eglSwapInterval(mEGLDisplay, 1);
            }
        }
        return true;
    }

    @Override
    public void destroyContext() {
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.destroyContext.ctx.%h.tid.%d",
                    this, mEGLContext, Thread.currentThread().getId()));
        if (hasContext()) {
            EGL14.eglDestroyContext(mEGLDisplay, mEGLContext);
            // Frees the calling thread's EGL state once the context is gone.
            EGL14.eglReleaseThread();
            mEGLContext = EGL14.EGL_NO_CONTEXT;
        }
        if (!mEGLDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
            EGL14.eglTerminate(mEGLDisplay);
            mEGLDisplay = EGL14.EGL_NO_DISPLAY;
        }
        mEGLConfig = null;
    }

    @Override
    public void destroySurface() {
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.destroySurface.ctx.%h.sf.%h.tid.%d",
                    this, mEGLContext, mEGLSurface, Thread.currentThread().getId()));
        if (hasSurface()) {
            // Unbound before destroying, so it is not left current.
            detachCurrent();
            EGL14.eglDestroySurface(mEGLDisplay, mEGLSurface);
            mEGLSurface = EGL14.EGL_NO_SURFACE;
        }
    }

    @Override
    public void detachCurrent() {
        synchronized (EGLCore.sLock) {
            EGL14.eglMakeCurrent(mEGLDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }
    }

    @Override
    public int eglGetError() {
        return EGL14.eglGetError();
    }

    @Override
    public String eglQueryString(int name) {
        return EGL14.eglQueryString(mEGLDisplay, name);
    }

    @Override
    public boolean hasContext() {
        return !mEGLContext.equals(EGL14.EGL_NO_CONTEXT);
    }

    @Override
    public boolean hasSurface() {
        return !mEGLSurface.equals(EGL14.EGL_NO_SURFACE);
    }

    @Override
    public boolean isCurrentContext() {
        // Both the context and the draw surface must match the ones current on this thread.
        return mEGLContext.equals(EGL14.eglGetCurrentContext()) && mEGLSurface.equals(EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW));
    }

    @Override
    public int makeCurrent() {
        synchronized (EGLCore.sLock) {
            // Returns EGL_SUCCESS or the EGL error code.
            if (EGL14.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext))
                return EGL14.EGL_SUCCESS;
            else
                return EGL14.eglGetError();
        }
    }

    @Override
    public int release() {
        int rc = super.release();
        // last reference gone: free EGL resources
        if (rc == 0) {
            // Order matters: destroyContext() resets mEGLDisplay, which destroySurface() needs.
            destroySurface();
            destroyContext();
        }
        return rc;
    }

    @Override
    public int swapBuffers() {
        synchronized (EGLCore.sLock) {
            // Offscreen pbuffers have nothing to present and report success.
            if (mIsOffscreen || EGL14.eglSwapBuffers(mEGLDisplay, mEGLSurface))
                return EGL14.EGL_SUCCESS;
            else
                return EGL14.eglGetError();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int swapBuffers(long nsec) {
        // attach the presentation timestamp to the frame before swapping, where supported
        if (isAndroidPresentationTimeAvailable) {
            synchronized (EGLCore.sLock) {
                // Held under the same lock as the swap; the time is in nanoseconds.
                EGLExt.eglPresentationTimeANDROID(mEGLDisplay, mEGLSurface, nsec);
            }
        }
        // On older API levels the timestamp is dropped and only the swap happens.
        return swapBuffers();
    }
}
