/*
 * Hosts a GL root on a TextureView. Surface availability, resizing and destruction, window attach
 * and detach, layout, pause and resume, and touch events are forwarded to one GLRootImpl that
 * holds this view as its callback. The view listens to its own SurfaceTexture, set up in the
 * constructors, so the root gets the real surface size when the surface becomes available.
 * getSurface gives the root the SurfaceTexture, which is null until it is available.
 */
package com.tencent.xcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

/**
 * A view that paints the content of its GL root onto its internal surface(via SurfaceTexture).
 */
@Keep
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener, GLStateHolder.ViewCallback {
    
    /**
     * Created before either constructor body runs, so the root already exists when the listener is
     * registered and any callback arrives.
     */
    private final GLRootImpl root = new GLRootImpl((GLStateHolder.ViewCallback)this);
    
    public GLTextureView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initialize();
    }
    
    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        initialize();
    }

    private final void initialize() {
        // Without this listener the root would never learn that a surface exists or has changed
        // size.
        setSurfaceTextureListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent evt) {
        Intrinsics.checkNotNullParameter(evt, "evt");
        return root.dispatchTouchEvent(evt);
    }

    @Override
    protected void finalize() {
        // The root is told the surface is gone when this object is finalized, as well as in the
        // texture-destroyed callback, so it can get that notice twice.
        root.onSurfaceDestroyed();
    }

    @Override
    public GLRootImpl getRootImpl() {
        return root;
    }

    @Override
    public Object getSurface() {
        return getSurfaceTexture();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        root.onAttachedToWindow();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        root.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void onLayout(boolean flip, int left, int top, int right, int bottom) {
        // Only the changed flag reaches the root; the left, top, right and bottom values go
        // unused.
        root.onLayout(flip);
    }
    
    public void onPause() {
        root.onPause();
    }
    
    public void onResume() {
        root.onResume();
    }
    
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Unlike the holder-based view, the real width and height are known here and passed
        // straight to the root.
        root.onSurfaceAvailable(width, height);
    }
    
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        root.onSurfaceDestroyed();
        // Returning true lets the TextureView release the SurfaceTexture itself once the root has
        // been told it is gone.
        return true;
    }
    
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        root.onSurfaceSizeChanged(width, height);
    }
    
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Frame updates are ignored beyond the null check; nothing is forwarded to the root.
        Intrinsics.checkNotNullParameter(surface, "surface");
    }

    public final void setContentPane(GLView v) {
        root.setContentPane(v);
    }
}
