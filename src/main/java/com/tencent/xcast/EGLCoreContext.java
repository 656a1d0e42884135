// Stand-in for com.tencent.xcast.EGLCoreContext (the maker's xcast audio/video SDK): an EGL context with its surface (a window
// surface, or a 1x1 pbuffer when no surface is given), reference counted. The int results are EGL error codes,
// EGL_SUCCESS when all went well.
package com.tencent.xcast;

public interface EGLCoreContext extends RefCounted {
    /** Creates the context, sharing GL objects with shared when it is given. */
    boolean createContext(EGLCoreContext shared, boolean isRGBA);

    boolean createSurface(Object surface);

    void destroyContext();

    void destroySurface();

    void detachCurrent();

    int eglGetError();

    String eglQueryString(int name);

    boolean hasContext();

    boolean hasSurface();

    boolean isCurrentContext();

    int makeCurrent();

    int swapBuffers();

    /** Swaps with the frame's presentation time in nanoseconds, where the device supports it. */
    int swapBuffers(long nsec);
}
