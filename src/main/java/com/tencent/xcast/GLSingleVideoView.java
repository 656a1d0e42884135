/*
 * A GLTextureView whose content pane is a plain GLView container holding at most one GLVideoView,
 * which fills it through MATCH_PARENT layout params. The video component is in the container only
 * while its view id is non-empty. Attach and finish-temporary-detach install the container as
 * content pane, and detach and start-temporary-detach clear it. A static weak-keyed registry of
 * every constructed instance lets Companion forward pause and resume to all live views.
 */
package com.tencent.xcast;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public final class GLSingleVideoView extends GLTextureView {

    public static final Companion Companion = new Companion();

    private final GLVideoView videoView;

    private final GLView contentView;

    public static final String TAG = "GLSingleVideoView";

    /**
     * Used as a weak set. Values are always null, and entries disappear once a view is
     * garbage-collected, so the registry does not keep views alive.
     */
    private static final WeakHashMap<GLSingleVideoView, Object> sViews = new WeakHashMap<>();

    public final GLVideoView getVideoView() {
        return this.videoView;
    }

    public final GLVideoView.VideoViewEvent getVideoViewEvent() {
        return videoView.getVideoViewEvent();
    }

    public final void setVideoViewEvent(GLVideoView.VideoViewEvent value) {
        videoView.setVideoViewEvent(value);
    }

    public final void setVideoViewBounds(int left, int top, int right, int bottom) {
        videoView.setViewBounds(left, top, right, bottom);
    }

    public final String getViewId() {
        return videoView.getViewId();
    }

    public final void setViewId(String value) {
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, hashCode() + ".viewId.old." + videoView.getViewId()
                    + ".new." + value);
        }

        // Setting the same id does nothing. Otherwise the video is removed, re-labelled and
        // re-added unless the new id is the empty string. For example, "a"→"b" moves it back in
        // under "b", and "a"→"" leaves it out of the container.
        if (!TextUtils.equals(value, videoView.getViewId())) {
            this.contentView.removeComponent((GLView) this.videoView);
            this.videoView.setViewId(value);
            if (!TextUtils.equals(value, (""))) {
                this.contentView.addComponent((GLView) this.videoView);
            }
        }
    }

    public GLSingleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoView = new GLVideoView();
        this.contentView = new GLView();
        this.initialize();
    }

    public GLSingleVideoView(Context context) {
        super(context);
        this.videoView = new GLVideoView();
        this.contentView = new GLView();
        this.initialize();
    }

    private void initialize() {
        sViews.put(this, null);

        // Modifies the video view's existing params in place; no new LayoutParams object is
        // assigned.
        ViewGroup.LayoutParams layoutParams = this.videoView.getLayoutParams();
        // The video fills the container.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        this.setContentPane(this.contentView);
    }

    @Override
    protected void onAttachedToWindow() {
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, this.hashCode() + ".attach.view." + this.contentView.hashCode());
        }
        super.onAttachedToWindow();
        this.setContentPane(this.contentView);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, this.hashCode() + ".detach.view." + this.contentView.hashCode());
        }

        // Clears the content pane before the superclass detaches, so the container is detached
        // from the root while the root is still set up.
        this.setContentPane(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onStartTemporaryDetach() {
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, this.hashCode() + ".temp.detach.view." + this.contentView.hashCode());
        }

        // A temporary detach also drops the content pane; onFinishTemporaryDetach reinstalls the
        // same container after the superclass call.
        this.setContentPane(null);
        super.onStartTemporaryDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.setContentPane(this.contentView);
    }

    public static final class Companion {
        public final void onPause() {
            if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
                Log.INSTANCE.i(GLSingleVideoView.TAG, "onPause.count." + GLSingleVideoView.sViews.keySet().size());
            }

            // Iterates the live weak-key set; views already collected are not included, and the
            // count logged above covers only the views still present.
            for (GLSingleVideoView glSingleVideoView : GLSingleVideoView.sViews.keySet()) {
                glSingleVideoView.onPause();
            }
        }

        public final void onResume() {
            if (GLThread.INSTANCE.getLOG_PAUSE_RESUME$libxcast_release()) {
                Log.INSTANCE.i(GLSingleVideoView.TAG, "onResume.count." + GLSingleVideoView.sViews.keySet().size());
            }

            for (GLSingleVideoView glSingleVideoView : GLSingleVideoView.sViews.keySet()) {
                glSingleVideoView.onResume();
            }
        }

        private Companion() {
        }
    }
}
