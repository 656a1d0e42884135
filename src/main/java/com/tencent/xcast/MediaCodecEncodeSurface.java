/*
 * Draws an external OES texture, cropped, into a given Surface through its own EGL context, such
 * as an encoder input surface. Calls must run in order: setSurfaceTextureHolder, then eglSetup
 * (which creates the canvas and makes the context current), then drawOnEncodeSurface and
 * eglSwapBuffers for each frame, then release. Because the context is made current on the thread
 * that calls eglSetup, drawing and swapping belong on that thread.
 */
package com.tencent.xcast;

import android.opengl.EGL14;
import android.view.Surface;

import com.tencent.avlab.sdk.Platform;

public class MediaCodecEncodeSurface {

    private static final String TAG = "MediaCodecEncodeCapture";

    private GLCanvas mCanvas;
    private Surface mSurface;
    private EGLCoreContext mEGLCoreContext;
    private ExternalOESTexture mExternalOESTexture;
    private int mTextureWidth;
    private int mTextureHeight;

    private MediaCodecEncodeSurface(Surface surface) {
        mSurface = surface;

        mEGLCoreContext = new EGLCore();

        mExternalOESTexture = new ExternalOESTexture();
    }

    /**
     * The crop is removed from both sides. For example, a 1280x720 input with cropLeft 40 and
     * cropTop 0 gives a 1200x720 output.
     */
    public void drawOnEncodeSurface(int inputTextureWidth,
                                    int inputTextureHeight,
                                    int cropLeft, int cropTop) {
        mTextureWidth = inputTextureWidth - cropLeft * 2;
        mTextureHeight = inputTextureHeight - cropTop * 2;
        // setParameters reads the output size from the fields computed just above, so these
        // assignments must come first.
        setParameters(inputTextureWidth, inputTextureHeight, cropLeft, cropTop);
        mCanvas.drawTexture(mExternalOESTexture, 0, 0, mTextureWidth, mTextureHeight);
    }

    /**
     * Returns 0 on success and -1 on failure. A context failure is logged; a surface failure
     * returns -1 without a log. The canvas is created only once the context is current.
     */
    public int eglSetup() {
        try {
            if (!mEGLCoreContext.createContext(EGLUtil.getOffscreenContext(), true)) {
                throw new IllegalArgumentException("createContext.failed");
            }
        } catch (IllegalArgumentException err) {
            Platform.logError("createMediaCodecSurface.failed");
            return -1;
        }

        if (!mEGLCoreContext.createSurface(mSurface)) {
            return -1;
        }
        mEGLCoreContext.makeCurrent();

        mCanvas = new GLES20Canvas();
        return 0;
    }

    /**
     * Converts microseconds to nanoseconds, so 33333 us becomes 33,333,000 ns. Any EGL result
     * other than EGL_SUCCESS maps to -1.
     */
    public int eglSwapBuffers(long presentTimeUs) {
        long presentTimeNs = presentTimeUs * 1000L;
        int errorCode = mEGLCoreContext.swapBuffers(presentTimeNs);
        return errorCode == EGL14.EGL_SUCCESS ? 0 : -1;
    }

    /**
     * Dereferences the canvas, so eglSetup must have succeeded first. Every field is nulled, so
     * the object cannot be used again.
     */
    public void release() {
        mCanvas.release();
        mCanvas = null;

        mSurface.release();
        mSurface = null;

        mExternalOESTexture.release();
        mExternalOESTexture = null;

        mEGLCoreContext.release();
        mEGLCoreContext = null;
    }

    /**
     * The output size comes from mTextureWidth and mTextureHeight, not from the arguments, so
     * drawOnEncodeSurface's size calculation must have run first. The padding tells the texture
     * which input offset to start sampling from.
     */
    public void setParameters(int inputTextureWidth, int inputTextureHeight, int cropLeft, int cropTop) {
        mCanvas.setSize(mTextureWidth, mTextureHeight);

        mExternalOESTexture.setSize(inputTextureWidth, inputTextureHeight,
                mTextureWidth, mTextureHeight);
        mExternalOESTexture.setPadding(cropLeft, cropTop);
    }

    public void setSurfaceTextureHolder(SurfaceTextureHolder holder) {
        mExternalOESTexture.setSurfaceTextureHolder(holder);
    }
}
