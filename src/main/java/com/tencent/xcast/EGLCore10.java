/*
 * Manages one EGL display, config, context and surface through the javax EGL10 binding, and frees
 * them when its reference count drops to zero. createContext must run first: it initializes the
 * default display, picks a config and creates a context that may share with another EGLCore10.
 * createSurface then attaches a window surface or a 1x1 pbuffer and makes both current on the
 * calling thread. Context creation, current-context changes and swaps are serialized on the shared
 * EGLCore.sLock. Teardown goes surface first, then context and display.
 */
package com.tencent.xcast;

import com.tencent.avlab.sdk.Platform;

import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class EGLCore10 extends RefCountDelegate implements EGLCoreContext {
    private static final int EGL_OPENGL_ES2_BIT = 0x04;

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * Config attribute lists are key/value pairs ended by EGL_NONE; this one asks for 8 bits each
     * of red, green and blue in a config that can render OpenGL ES 2.
     */
    static final int[] CONFIG_RGB = {
            EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
    };

    /**
     * Same as CONFIG_RGB plus an 8-bit alpha channel; EGLCore14 reads both arrays as well.
     */
    static final int[] CONFIG_RGBA = {
            EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
    };

    /**
     * Static and not final: index 1 holds the client version, which every EGLCore10 or EGLCore14
     * constructor overwrites, so a context gets the version from the most recent construction.
     */
    static int[] CONTEXT_ATTR = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};

    private EGL10 mEGL10 = (EGL10) EGLContext.getEGL();
    private EGLDisplay mEGLDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mEGLContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEGLSurface = EGL10.EGL_NO_SURFACE;
    private EGLConfig mEGLConfig = null;
    private boolean mIsOffscreen = false;

    EGLCore10(int egl_context) {
        CONTEXT_ATTR[1] = egl_context;
    }

    @Override
    public boolean createContext(EGLCoreContext coreContext, boolean isRGBA) {
        // A share context must come from the same binding; a null one means no sharing.
        if (coreContext != null && !(coreContext instanceof EGLCore10)) {
            Platform.logError("create.shared.context.type.error");
            return false;
        }

        mEGLDisplay = mEGL10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        mEGL10.eglInitialize(mEGLDisplay, version);

        EGLConfig[] config = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one config; a false return or zero matches both end here, with
        // mEGLConfig and mEGLContext still unset.
        if (!mEGL10.eglChooseConfig(mEGLDisplay, isRGBA ? CONFIG_RGBA : CONFIG_RGB, config, config.length, numConfigs) || numConfigs[0] == 0) {
            Platform.logError("no.config.found");
            return false;
        }
        mEGLConfig = config[0];

        EGLContext context = EGL10.EGL_NO_CONTEXT;
        if (coreContext != null)
            context = ((EGLCore10) coreContext).mEGLContext;
        synchronized (EGLCore.sLock) {
            mEGLContext = mEGL10.eglCreateContext(mEGLDisplay, mEGLConfig, context, CONTEXT_ATTR);
        }
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.createContext.ctx.%h.tid.%d",
                    this, mEGLContext, Thread.currentThread().getId()));
        // A failed eglCreateContext gives EGL_NO_CONTEXT, so hasContext() serves as the result.
        return hasContext();
    }

    @Override
    public boolean createSurface(Object surface) {
        if (!hasContext()) {
            Platform.logError("mEGLContext.not.initialized");
            return false;
        }

        // Dropping any earlier surface first also detaches it, so a second call replaces the
        // surface instead of keeping two.
        destroySurface();
        if (surface != null) {
            try {
                // An unusable surface object shows up as IllegalArgumentException;
                // destroySurface() above already set mEGLSurface to EGL_NO_SURFACE, so the failure
                // leaves no surface.
                mEGLSurface = mEGL10.eglCreateWindowSurface(mEGLDisplay, mEGLConfig, surface, new int[]{EGL10.EGL_NONE});
            } catch (IllegalArgumentException e) {
                Platform.logError(String.format(Locale.CHINA, "%h.eglCreateWindowSurface.%s", this, e.toString()));
                return false;
            }
            mIsOffscreen = false;
        } else {
            // 1x1 pbuffer for offscreen rendering
            mEGLSurface = mEGL10.eglCreatePbufferSurface(mEGLDisplay, mEGLConfig, new int[]{EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_LARGEST_PBUFFER, 1, EGL10.EGL_NONE});
            // swapBuffers() checks this flag and skips the swap for the pbuffer.
            mIsOffscreen = true;
        }
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.createSurface.ctx.%h.sf.%h.tid.%d",
                    this, mEGLContext, mEGLSurface, Thread.currentThread().getId()));

        // The method returns true even when the create call gave EGL_NO_SURFACE; only
        // makeCurrent() is skipped then, and hasSurface() tells whether a surface exists.
        if (hasSurface()) {
            makeCurrent();
        }
        return true;
    }

    @Override
    public void destroyContext() {
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.destroyContext.ctx.%h.tid.%d",
                    this, mEGLContext, Thread.currentThread().getId()));
        if (hasContext()) {
            mEGL10.eglDestroyContext(mEGLDisplay, mEGLContext);
            mEGLContext = EGL10.EGL_NO_CONTEXT;
        }
        if (!mEGLDisplay.equals(EGL10.EGL_NO_DISPLAY)) {
            mEGL10.eglTerminate(mEGLDisplay);
            mEGLDisplay = EGL10.EGL_NO_DISPLAY;
        }
        mEGLConfig = null;
    }

    @Override
    public void destroySurface() {
        if (EGLCore.LOG_EGL)
            Platform.logInfo(String.format(Locale.CHINA, "%h.destroySurface.ctx.%h.sf.%h.tid.%d",
                    this, mEGLContext, mEGLSurface, Thread.currentThread().getId()));
        if (hasSurface()) {
            // Unbinds from this thread before destroying, so the surface is not left current.
            detachCurrent();
            mEGL10.eglDestroySurface(mEGLDisplay, mEGLSurface);
            mEGLSurface = EGL10.EGL_NO_SURFACE;
        }
    }

    @Override
    public void detachCurrent() {
        synchronized (EGLCore.sLock) {
            // Clears whatever context and surfaces are current on the calling thread.
            mEGL10.eglMakeCurrent(mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        }
    }

    @Override
    public int eglGetError() {
        return mEGL10.eglGetError();
    }

    @Override
    public String eglQueryString(int name) {
        return mEGL10.eglQueryString(mEGLDisplay, name);
    }

    @Override
    public boolean hasContext() {
        return !mEGLContext.equals(EGL10.EGL_NO_CONTEXT);
    }

    @Override
    public boolean hasSurface() {
        return !mEGLSurface.equals(EGL10.EGL_NO_SURFACE);
    }

    @Override
    public boolean isCurrentContext() {
        // True only when both this context and this draw surface are current on the calling
        // thread.
        return mEGLContext.equals(mEGL10.eglGetCurrentContext()) && mEGLSurface.equals(mEGL10.eglGetCurrentSurface(EGL10.EGL_DRAW));
    }

    @Override
    public int makeCurrent() {
        synchronized (EGLCore.sLock) {
            // Returns EGL_SUCCESS or the EGL error code, not a boolean.
            if (mEGL10.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext))
                return EGL10.EGL_SUCCESS;
            else
                return mEGL10.eglGetError();
        }
    }

    @Override
    public int release() {
        int rc = super.release();
        // last reference gone: free EGL resources
        if (rc == 0) {
            // Surface goes before context: destroyContext() resets mEGLDisplay, which
            // destroySurface() still needs.
            destroySurface();
            destroyContext();
        }
        return rc;
    }

    @Override
    public int swapBuffers() {
        synchronized (EGLCore.sLock) {
            // A pbuffer has nothing to present, so offscreen surfaces report success without
            // swapping.
            if (mIsOffscreen || mEGL10.eglSwapBuffers(mEGLDisplay, mEGLSurface))
                return EGL10.EGL_SUCCESS;
            else
                return mEGL10.eglGetError();
        }
    }

    @Override
    public int swapBuffers(long nsec) {
        // This path has no presentation-time call, so the timestamp is ignored.
        return swapBuffers();
    }
}
