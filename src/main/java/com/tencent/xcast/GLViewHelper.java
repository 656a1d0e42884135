/*
 * Hosts video views on a GL content pane and mounts that pane into an Android FrameLayout through
 * a GLSurfaceView. create() builds the surface view, makes this object its content pane and adds
 * it to the given layout; destroy() removes the child components and drops both references. Video
 * views are keyed by a source string: addViewWithSource, getViewWithSource and
 * removeViewWithSource all go through the same linear scan. pause() and resume() need create() to
 * have run and return null otherwise. A static debug bitmask, set through Companion, turns logging
 * switches on or off in the rendering classes.
 */
package com.tencent.xcast;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;

public class GLViewHelper extends GLView {

    /**
     * Static accessors for the shared debug mask, reached through the static Companion field.
     */
    public final static class Companion {
        // no instance
        private Companion() {}

        public final int getDebugFlags() {
            return debugFlags;
        }

        /**
         * Replaces the whole mask rather than OR-ing into it, and pushes every bit out, so any bit
         * left clear switches its flag off. For example, value 0x81 (DEBUG_FPS | DEBUG_RENDERING)
         * enables only FPS display and renderer logging.
         */
        public final void setDebugFlags(int value) {
            debugFlags = value;

            GLRootImpl.Companion.setDEBUG_FPS$libxcast_release((value & DEBUG_FPS) != 0);
            GLStateHolder.Companion.setDEBUG_INVALIDATE$libxcast_release((value & DEBUG_INVALIDATE) != 0);
            GLRootImpl.Companion.setDEBUG_DRAWING_STAT$libxcast_release((value & DEBUG_DRAWING_STAT) != 0);
            GLRootImpl.Companion.setDEBUG_PROFILE_SLOW_ONLY$libxcast_release((value & DEBUG_PROFILE_SLOW_ONLY) != 0);
            GLRootImpl.Companion.setLOG_ATTACH_DETACH$libxcast_release((value & DEBUG_VIEW_ATTACH) != 0);
            GLES20Canvas.Companion.setDEBUG_LOG((value & DEBUG_CANVAS) != 0);
            EGLCore.LOG_EGL = (value & DEBUG_EGL_CREATE) != 0;
            NativeTexture.Companion.setLOG_TEXTURE_CREATE$libxcast_release((value & DEBUG_TEXTURE_CREATE) != 0);
            GLThread.INSTANCE.setLOG_PAUSE_RESUME$libxcast_release((value & DEBUG_PAUSE_RESUME) != 0);
            GLThread.INSTANCE.setLOG_SURFACE$libxcast_release((value & DEBUG_SURFACE) != 0);
            GLThread.INSTANCE.setLOG_THREADS$libxcast_release((value & DEBUG_THREADS) != 0);
            GLThread.INSTANCE.setLOG_RENDERER$libxcast_release((value & DEBUG_RENDERING) != 0);
            // Frame-draw logging has no bit of its own and copies the renderer flag, so it must
            // run after the renderer flag is set on the line above.
            GLThread.INSTANCE.setLOG_RENDERER_DRAW_FRAME$libxcast_release(GLThread.INSTANCE.getLOG_RENDERER$libxcast_release());
        }
    }

    private GLSurfaceView rootView;

    private FrameLayout rootViewParent;

    /**
     * Static, so the last setDebugFlags call applies to every instance and every GL class it
     * touches.
     */
    private static int debugFlags;

    public final static Companion Companion = new Companion();

    /**
     * Each flag is a distinct power of two, so the flags can be combined with | and tested with &.
     */
    public final static int DEBUG_FPS = 1;
    public final static int DEBUG_INVALIDATE = 2;
    public final static int DEBUG_DRAWING_STAT = 4;
    public final static int DEBUG_PROFILE_SLOW_ONLY = 8;
    public final static int DEBUG_CANVAS = 0x10;
    //-------- GLES20Canvas --------

    public final static int DEBUG_SURFACE = 0x20;
    public final static int DEBUG_THREADS = 0x40;
    public final static int DEBUG_RENDERING = 0x80;
    //-------- GLThread --------


    public final static int DEBUG_VIEW_ATTACH = 0x100;
    public final static int DEBUG_PAUSE_RESUME = 0x200;

    public final static int DEBUG_TEXTURE_CREATE = 0x400;
    public final static int DEBUG_EGL_CREATE = 0x800;

    /**
     * Fills its parent in both directions by default.
     */
    public GLViewHelper() {
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the existing view when one already has this source, so repeated calls yield one view
     * per source. A new view takes the source as its view id, which the lookup matches on later.
     */
    public final GLVideoView addViewWithSource(String source) {
        GLVideoView existing = getViewWithSource(source);
        if (existing != null) {
            return existing;
        }
        GLVideoView view = new GLVideoView();
        view.setViewId(source);
        this.addComponent((GLView) view);
        return view;
    }

    /**
     * Always returns true. Each call creates a new GLSurfaceView, replaces rootView with it and
     * adds it to the given layout at full size. The background is set to opaque black (ARGB
     * 0xFF000000).
     */
    public final boolean create(FrameLayout view) {
        Context context = view.getContext();
        this.setBackgroundColor(0xFF000000);

        this.setRootView(new GLSurfaceView(context));
        GLSurfaceView glSurfaceView = getRootView();
        glSurfaceView.setContentPane((GLView) this);
        this.setRootViewParent(view);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout rootViewParent = getRootViewParent();
        glSurfaceView = getRootView();
        rootViewParent.addView(glSurfaceView, layoutParams);
        return true;
    }

    /**
     * After this, pause() and resume() find no surface view and return null.
     */
    public final void destroy() {
        this.removeAllView();
        this.setRootView((GLSurfaceView) null);
        this.setRootViewParent((FrameLayout) null);
    }

    protected GLSurfaceView getRootView() {
        return rootView;
    }

    protected FrameLayout getRootViewParent() {
        return rootViewParent;
    }

    /**
     * Skips components that are not GLVideoView and returns the first match. TextUtils.equals is
     * null-safe, so a null source matches a view whose id is null. Returns null when nothing
     * matches.
     */
    public final GLVideoView getViewWithSource(String source) {
        int count = this.getComponentCount();
        for (int i = 0; i < count; i++) {
            GLView component = this.getComponent(i);
            GLVideoView view = ((component instanceof GLVideoView)
                    ? (GLVideoView) component : (GLVideoView) null);
            if (view != null && TextUtils.equals(view.getViewId(), source)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns Unit.INSTANCE when a surface view existed and was paused, and null before create()
     * or after destroy(), so callers can tell whether the call had any effect.
     */
    public final Unit pause() {
        GLSurfaceView glSurfaceView = this.getRootView();
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
            return Unit.INSTANCE;
        } else {
            return (Unit) null;
        }
    }

    public final void removeAllView() {
        this.removeAllComponents();
    }

    /**
     * Does nothing when no view has this source, and removes only the first match.
     */
    public void removeViewWithSource(String source) {
        GLVideoView videoView = this.getViewWithSource(source);
        if (videoView != null) {
            this.removeComponent(videoView);
        }
    }

    /**
     * Mirrors pause(): null means there was no surface view to resume.
     */
    public final Unit resume() {
        GLSurfaceView glSurfaceView = this.getRootView();
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
            return Unit.INSTANCE;
        } else {
            return (Unit) null;
        }
    }

    protected void setRootView(GLSurfaceView glSurfaceView) {
        this.rootView = glSurfaceView;
    }

    protected void setRootViewParent(FrameLayout frameLayout) {
        this.rootViewParent = frameLayout;
    }
}
