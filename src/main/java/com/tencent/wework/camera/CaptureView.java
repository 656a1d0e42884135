/*
 * Wraps a SurfaceView that listens to its own holder and passes each surface event on to two
 * optional listeners, the SurfaceChangeCallback first and then the plain capture callback. Public
 * flags record whether the surface exists and has been sized, so other code can poll them instead
 * of waiting for an event. A lockable visibility switch lets one caller pin the view's visibility
 * against later setVisibility calls.
 */
package com.tencent.wework.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.Logger;
import unnamed.SurfaceChangeCallback;

/**
 * 定制的一个类SurfaceView的HolderView，本质还是SurfaceView
 *
 */
public class CaptureView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so it is true while the surface
     * exists.
     */
    public boolean mSurfaceCreated = false;

    /**
     * Becomes true on a surfaceChanged after creation and goes back to false only when the surface
     * is destroyed.
     */
    public boolean mSurfaceChanged = false;

    public SurfaceHolder mHolder;

    private boolean visibilityEnabled = true;

    SurfaceChangeCallback surfaceChangeCallback;
    SurfaceHolder.Callback captureCallback;

    public CaptureView(Context context) {
        this(context, null);
    }

    public CaptureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHolder = this.getHolder();
        mHolder.addCallback(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Any throwable from the parent's attach is logged and swallowed.
        try {
            super.onAttachedToWindow();
        } catch (Throwable e) {
            Logger.error("jordan:CaptureView", new Object[]{"onAttachedToWindow", e});

        }
    }

    public void setCaptureCallback(SurfaceHolder.Callback callback){
        captureCallback = callback;
    }

    public void setSurfaceChangeCB(SurfaceChangeCallback cb) {
        surfaceChangeCallback = cb;
        // Push buffers are requested whenever this listener is set; newer Android releases ignore
        // this call and choose the type themselves.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void setVisibility(int visibility) {
        // While setVisibilityEnabled(false) is in force, ordinary visibility changes are dropped.
        if(visibilityEnabled){
            super.setVisibility(visibility);
        }
    }

    public void setVisibilityEnabled(boolean enabled, int visibility){
        // Calls the parent directly, so the given visibility takes effect even when locking; this
        // is the only way to change a locked view.
        this.visibilityEnabled = enabled;
        super.setVisibility(visibility);
    }

    /**
     *
     * @see android.view.SurfaceHolder.Callback#surfaceChanged(SurfaceHolder, int,
     *      int, int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.debug("jordan:CaptureView", new Object[]{"surfaceChanged"});
        mSurfaceChanged = true;
        try {
            // Moves the registration from the stored holder to the one passed in, so mHolder and
            // later events follow the same holder; a failure to remove is ignored.
            mHolder.removeCallback(this);
        } catch (Exception e) {

        }

        mHolder = holder;
        mHolder.addCallback(this);
        if(surfaceChangeCallback != null){
            surfaceChangeCallback.surfaceChanged(mHolder, format, width,
                    height);
        }
        if(captureCallback != null){
            captureCallback.surfaceChanged(holder, format, width, height);
        }
    }

    /**
     *
     * @see android.view.SurfaceHolder.Callback#surfaceCreated(SurfaceHolder)
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("jordan:CaptureView", new Object[]{"surfaceCreated"});
        mSurfaceCreated = true;
        if (null != surfaceChangeCallback) {
            // This listener gets the stored mHolder rather than the argument; the two can differ
            // until surfaceChanged has swapped them.
            surfaceChangeCallback.surfaceCreated(mHolder);
        }
        if(captureCallback != null){
            captureCallback.surfaceCreated(holder);
        }
    }

    /**
     *
     * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(SurfaceHolder)
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.debug("jordan:CaptureView", new Object[]{"surfaceDestroyed"});
        mSurfaceCreated = false;
        mSurfaceChanged = false;
        if (null != surfaceChangeCallback) {
            surfaceChangeCallback.surfaceDestroyed(mHolder);
        }
        if(captureCallback != null){
            captureCallback.surfaceDestroyed(holder);
        }
    }


    /**
     * No-op callback for code that needs a non-null SurfaceHolder.Callback, for example to pass to
     * setCaptureCallback.
     */
    public static class EmptySurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
