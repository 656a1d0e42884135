/*
 * Owns an external (OES) GL texture and the SurfaceTexture that feeds it, so a producer can draw
 * into a Surface and a consumer can read frames from the texture. Each constructor creates the
 * texture and SurfaceTexture and forwards frame-available events to the EventCallback. Texture
 * cleanup takes one of two paths: a TextureDestructorRunner deletes it, or a retained
 * EGLCoreContext is made current to delete it. lockTexture, updateTextureImage and release share
 * one lock, so a holder of the texture never has a frame latched or the SurfaceTexture released
 * underneath it. Teardown happens only when release drops the inherited reference count to zero.
 */
package com.tencent.xcast;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.tencent.avlab.sdk.Platform;

import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

public class SurfaceTextureHolder extends RefCountDelegate {

    /**
     * onFrameAvailable comes from the SurfaceTexture listener; onRelease is called at most once,
     * from the final release, while the SurfaceTexture is still alive.
     */
    public interface EventCallback {
        void onFrameAvailable(SurfaceTextureHolder holder, SurfaceTexture surfaceTexture);

        void onRelease(SurfaceTextureHolder holder);
    }

    public interface TextureDestructorRunner {
        void post(Runnable runnable);
    }

    /**
     * Runs the task inline when the caller is already on the handler's looper thread, so teardown
     * there is not queued behind other messages; otherwise it posts it.
     */
    public static class HandlerDestructorRunner implements TextureDestructorRunner {
        Handler mHandler;

        public HandlerDestructorRunner(Handler handler) {
            this.mHandler = handler;
        }

        @Override
        public void post(Runnable runnable) {
            if (Looper.myLooper() == mHandler.getLooper()) {
                runnable.run();
            } else {
                mHandler.post(runnable);
            }
        }
    }

    /**
     * Keeps the texture-name array itself, so release nulling its own field afterwards does not
     * affect what gets deleted.
     */
    static class TextureDestructor implements Runnable {

    	final int[] mTexture;

    	TextureDestructor(int[] tex) {
    		this.mTexture = tex;
    	}
    	@Override
    	public void run() {
    		// GL calls act on the context current on the calling thread, so the runner must run
    		// this where the texture's context is current.
    		GLID.glDeleteTextures(mTexture.length, mTexture, 0);
    		// For one texture with id 7 this logs "glDeleteTextures.7.".
    		if (Platform.isLogLevel(5)) {
                StringBuilder sb = new StringBuilder();
                sb.append("glDeleteTextures");
                for (int tex : mTexture) {
                    sb.append('.');
                    sb.append(tex);
                }
                sb.append('.');
                Platform.logInfo(sb.toString());
            }
    	}

    }

    private static final GLId GLID = new GLES20IdImpl();
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private TextureDestructorRunner mTextureDestructor;
    /**
     * Single-element array so it can be passed straight to glDeleteTextures and to
     * TextureDestructor; null after the final release, which lockTexture reports as 0.
     */
    private int[] mOesTextureId = new int[1];
    /**
     * Null for the runner-based constructor; when set, release deletes the texture on this context
     * and drops the retain taken in the constructor.
     */
    private final EGLCoreContext mContext;
    /**
     * Shared by lockTexture/unlockTexture, updateTextureImage and release.
     */
    private ReentrantLock mLock = new ReentrantLock();
    /**
     * Cleared on the final release, so later frame events are dropped.
     */
    private EventCallback mEventCallback;

    /**
     * 纹理由destructorRunner负责销毁
     */
    public SurfaceTextureHolder(int width, int height, EventCallback callback, TextureDestructorRunner destructorRunner) {
        // No context is made current here, unlike the other constructor, so the texture is
        // generated on whatever context is already current on the calling thread; release hands
        // deletion to destructorRunner.
        this.mContext = null;
        this.mEventCallback = callback;
        this.mTextureDestructor = destructorRunner;

        mOesTextureId[0] = GLID.generateTexture();
        GLID.setTextureParameters(mOesTextureId[0], GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE0);
        if (Platform.isLogLevel(5)) {
            Platform.logInfo(String.format(Locale.CHINA, "create.tex.%d", mOesTextureId[0]));
        }
        // The SurfaceTexture writes into the OES texture; the default buffer size sets the frame
        // size producers get through getSurface.
        mSurfaceTexture = new SurfaceTexture(mOesTextureId[0]);
        mSurfaceTexture.setDefaultBufferSize(width, height);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Copied to a local so that release clearing the field between the check and the
                // call cannot cause a null dereference.
                EventCallback eventCallback = mEventCallback;
                if (eventCallback != null) {
                    eventCallback.onFrameAvailable(SurfaceTextureHolder.this, surfaceTexture);
                }
            }
        });
    }

    /**
     * 纹理在context上创建和销毁
     *
     * @throws IllegalArgumentException makeCurrent失败
     */
    public SurfaceTextureHolder(int width, int height, EventCallback callback, EGLCoreContext context) throws IllegalArgumentException {
        mContext = context;
        // The retain is taken before makeCurrent and undone on failure; on success it is held
        // until the final release.
        context.retain();
        // Remembered so that only a context made current here is detached again at the end.
        boolean isCurrentContext = context.isCurrentContext();
        if (!isCurrentContext) {
            int status = context.makeCurrent();
            if (status != EGL14.EGL_SUCCESS) {
                context.release();
                String msg = String.format(Locale.CHINA, "makeCurrent.failed.%s", EGLUtil.getEglErrorString(status));
                Platform.logError(msg);
                throw new IllegalArgumentException(msg);
            }
        }

        this.mEventCallback = callback;
        // A null runner makes release take the context-based deletion path.
        this.mTextureDestructor = null;
        mOesTextureId[0] = GLID.generateTexture();
        GLID.setTextureParameters(mOesTextureId[0], GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE0);
        if (Platform.isLogLevel(5)) {
            Platform.logInfo(String.format(Locale.CHINA, "glGenTextures.%d", mOesTextureId[0]));
        }

        mSurfaceTexture = new SurfaceTexture(mOesTextureId[0]);
        mSurfaceTexture.setDefaultBufferSize(width, height);
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                EventCallback eventCallback = mEventCallback;
                if (eventCallback != null) {
                    eventCallback.onFrameAvailable(SurfaceTextureHolder.this, surfaceTexture);
                }
            }
        });
        if (!isCurrentContext) {
            context.detachCurrent();
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public Surface getSurface() {
        if (mSurface == null) {
            mSurface = new Surface(mSurfaceTexture);
        }
        return mSurface;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * Note:lockTexture must call with unlockTexture sync
     */
    public int lockTexture() {
        // After the final release the array is null, so this returns 0 and takes no lock;
        // unlockTexture may only follow a non-zero result, on the same thread, as ReentrantLock
        // requires.
        int oesTexture = mOesTextureId != null ? mOesTextureId[0] : 0;
        if (oesTexture != 0) {
            mLock.lock();
        }
        return oesTexture;
    }

    @Override
    public int release() {
        // Only the call that brings the count to zero or below tears down. Example: after one
        // retain the count is 2; the first release returns 1 and frees nothing, the second returns
        // 0 and frees everything.
        int counter = super.release();
        if (counter > 0) {
            return counter;
        }
        if (Platform.isDebugBuild) {
            Platform.logInfo(String.format(Locale.CHINA, "%h.release.mSurfaceTexture.%h.mTextureDestructor.%h.mContext.%h",
                    SurfaceTextureHolder.this, mSurfaceTexture, mTextureDestructor, mContext));
        }
        if (mEventCallback != null) {
            mEventCallback.onRelease(this);
            mEventCallback = null;
        }
        // Blocks until any lockTexture holder or an in-progress updateTextureImage has finished
        // before the SurfaceTexture is released.
        mLock.lock();
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mLock.unlock();
        if (mOesTextureId != null) {
            if (mTextureDestructor != null) {
                mTextureDestructor.post(new TextureDestructor(mOesTextureId));
                mTextureDestructor = null;
            } else {
                // Uses the same monitor as updateTextureImage, so making this context current and
                // detaching it does not interleave with another thread doing the same through this
                // class.
                synchronized (mContext) {
                    boolean isCurrentContext = mContext.isCurrentContext();
                    int status = EGL14.EGL_SUCCESS;
                    if (!isCurrentContext) {
                        status = mContext.makeCurrent();
                        if (status != EGL14.EGL_SUCCESS) {
                            Platform.logError(String.format(Locale.CHINA, "makeCurrent.failed.%s", EGLUtil.getEglErrorString(status)));
                        }
                    }
                    // If makeCurrent failed the texture is left undeleted, but the detach and the
                    // release of the context retain still happen.
                    if (status == EGL14.EGL_SUCCESS) {
                        if (Platform.isLogLevel(5)) {
                            Platform.logInfo(String.format(Locale.CHINA, "glDeleteTextures.%d", mOesTextureId[0]));
                        }
                        GLID.glDeleteTextures(mOesTextureId.length, mOesTextureId, 0);
                    } else {
                        if (Platform.isLogLevel(5)) {
                            Platform.logInfo(String.format(Locale.CHINA, "makeCurrent.fail.texture.%d", mOesTextureId[0]));
                        }
                    }
                    if (!isCurrentContext) {
                        mContext.detachCurrent();
                    }
                    mContext.release();
                }
            }
            // Marks the texture as gone: lockTexture then returns 0 and a repeated release skips
            // deletion.
            mOesTextureId = null;
        }
        return counter;
    }

    public void unlockTexture() {
        mLock.unlock();
    }

    /**
     * Latches the newest frame into the OES texture under the shared lock and does nothing after
     * release. With a context, that context is made current only for the latch. Without one, the
     * caller's thread must already have the texture's context current.
     */
    public void updateTextureImage() {
        mLock.lock();
        try {
            if (mSurfaceTexture == null) {
                return;
            }
            if (mContext != null) {
                synchronized (mContext) {
                    boolean oldState = mContext.isCurrentContext();
                    if (!oldState) {
                        int status = mContext.makeCurrent();
                        if (status != EGL14.EGL_SUCCESS) {
                            Platform.logError(String.format(
                                    Locale.CHINA,
                                    "makeCurrent.failed.%s",
                                    EGLUtil.getEglErrorString(status)
                            ));
                            // Returns without latching; the finally block still unlocks.
                            return;
                        }
                    }
                    mSurfaceTexture.updateTexImage();
                    if (!oldState) {
                        mContext.detachCurrent();
                    }
                }
            } else {
                mSurfaceTexture.updateTexImage();
            }
        } finally {
            mLock.unlock();
        }
    }

}
