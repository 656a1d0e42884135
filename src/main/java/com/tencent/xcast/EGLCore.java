// Stand-in for com.tencent.xcast.EGLCore (the maker's xcast audio/video SDK): the EGL context of the engine. It works through
// EGLCore14 (android.opengl.EGL14) from API 17, else through EGLCore10 (javax EGL10). A context it shares with
// must be an EGLCore too.
package com.tencent.xcast;

import android.os.Build;

public class EGLCore extends RefCountDelegate implements EGLCoreContext {
    /** Held around context creation and make-current calls of every EGL context. */
    static final Object sLock = new Object();
    /** Logs each context and surface created and destroyed. */
    static boolean LOG_EGL = false;

    private final EGLCoreContext mImpl;

    public EGLCore() {
        this(2);
    }

    /** @param clientVersion the OpenGL ES version of the context, e.g. 2 */
    public EGLCore(int clientVersion) {
        mImpl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? new EGLCore14(clientVersion) : new EGLCore10(clientVersion);
    }

    @Override
    public boolean createContext(EGLCoreContext shared, boolean isRGBA) {
        EGLCoreContext impl = shared instanceof EGLCore ? ((EGLCore) shared).mImpl : shared;
        return mImpl.createContext(impl, isRGBA);
    }

    @Override
    public boolean createSurface(Object surface) {
        return mImpl.createSurface(surface);
    }

    @Override
    public void destroyContext() {
        mImpl.destroyContext();
    }

    @Override
    public void destroySurface() {
        mImpl.destroySurface();
    }

    @Override
    public void detachCurrent() {
        mImpl.detachCurrent();
    }

    @Override
    public int eglGetError() {
        return mImpl.eglGetError();
    }

    @Override
    public String eglQueryString(int name) {
        return mImpl.eglQueryString(name);
    }

    @Override
    public boolean hasContext() {
        return mImpl.hasContext();
    }

    @Override
    public boolean hasSurface() {
        return mImpl.hasSurface();
    }

    @Override
    public boolean isCurrentContext() {
        return mImpl.isCurrentContext();
    }

    @Override
    public int makeCurrent() {
        return mImpl.makeCurrent();
    }

    @Override
    public int swapBuffers() {
        return mImpl.swapBuffers();
    }

    @Override
    public int swapBuffers(long nsec) {
        return mImpl.swapBuffers(nsec);
    }

    /** At the last reference the surface and then the context are destroyed. */
    @Override
    public int release() {
        int rc = super.release();
        if (rc == 0) {
            destroySurface();
            destroyContext();
        }
        return rc;
    }
}
