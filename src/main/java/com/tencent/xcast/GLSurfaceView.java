/*
 * Hosts a GL root on a SurfaceView: surface lifecycle callbacks, window attach and detach, layout,
 * pause and resume, and touch events are all forwarded to one GLRootImpl built with this view as
 * its callback. The view registers itself as its own holder's callback while it is constructed, so
 * surface creation, resizing, destruction and redraw requests reach the root with no outside
 * wiring. The root reaches back through getRootImpl, getSurface and getView. getSurface hands out
 * the SurfaceHolder rather than a Surface.
 */
package com.tencent.xcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

/**
 * A view that paints the content of its GL root onto its internal surface.
 */
@Keep
public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback2, GLStateHolder.ViewCallback {

    // Used for dispatch values received from Android to View internal.
    private final GLRootImpl root = new GLRootImpl(this);

    public GLSurfaceView(final Context context) {
        super(context);

        // The Kotlin null check throws NullPointerException on a null context, but only after the
        // superclass constructor has already run.
        Intrinsics.checkNotNullParameter(context, "context");
        initialize();
    }

    public GLSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        initialize();
    }

    private final void initialize() {
        Object holder;

        // The holder is fetched again before each step and null-checked, so a missing holder skips
        // that step instead of failing construction.
        holder = getHolder();
        if (holder != null) {
            ((SurfaceHolder)holder).addCallback(this);
        }

        holder = getHolder();
        if (holder != null) {
            ((SurfaceHolder)holder).setFormat(3);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent evt) {
        Intrinsics.checkNotNullParameter(evt, "evt");
        // The root's result alone decides whether the event is consumed, because View's own touch
        // dispatch is never called.
        return root.dispatchTouchEvent(evt);
    }

    @Override
    public GLRootImpl getRootImpl() {
        return root;
    }

    @Override
    public Object getSurface() {
        return getHolder();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The root is told after the superclass finishes attaching, and on detach it is told
        // before the superclass detaches, so it only ever sees this view while it is attached.
        root.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        root.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(final boolean flip, final int l, final int t, final int r, final int b) {
        // Only the changed flag is passed on; the new bounds are dropped.
        root.onLayout(flip);
    }


    public void onPause() {
        root.onPause();
    }

    public void onResume() {
        root.onResume();
    }

    public final void setContentPane(GLView v) {
        root.setContentPane(v);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        root.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The size is reported as zero here because the real width and height arrive in
        // surfaceChanged, which Android calls after creation.
        root.onSurfaceAvailable(0, 0);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        root.onSurfaceDestroyed();
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        // The holder argument is only null-checked; the root redraws from state it already holds.
        root.onSurfaceRedrawNeeded();
    }
}
