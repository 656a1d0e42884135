/*
 * Binds a video stream to an OpenGL surface and a GLSingleVideoView, draws raw frames onto the
 * surface, and keeps the root view of a remote stream hidden until the video view has reported
 * both an image size and a draw. bindStream stores the stream id and resets the render state. Size
 * and draw callbacks from the bound video view then advance that state, and reaching READY calls
 * onRenderReady, which shows the root view. While the activity is paused, stream ids are only
 * stored, and resuming re-applies the stored one with force. initGlView must run first, since
 * frame drawing and applying an id both dereference glView.
 */
package com.tencent.wework.multitalk.view;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mm.plugin.voip.video.OpenGLJava2C;
import com.tencent.mm.plugin.voip.video.OpenGlRender;
import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.xcast.GLSingleVideoView;
import com.tencent.xcast.GLVideoView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AccountInfo;
import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.VideoFrameSource.FrameInfo;
import unnamed.VideoLayoutHolder;

public abstract class BaseVideoLayoutHolder implements VideoLayoutHolder {


    /**
     * Render readiness stages. SIZE_READY and DRAW_READY share stage 2, so neither outranks the
     * other, and receiving the second of the pair promotes the state to READY (stage 3).
     */
    enum Gl2RenderState {
        IDLE(-1),
        STREAM_READY(1),
        SIZE_READY(STREAM_READY.stage + 1),
        DRAW_READY(STREAM_READY.stage + 1),
        READY(SIZE_READY.stage + 1);


        public final int stage;

        Gl2RenderState(int stage) {
            this.stage = stage;
        }

        ;

    }

    private Gl2RenderState renderState = Gl2RenderState.IDLE;

    /**
     * 根据不同的View状态汇总，设置当前渲染状态，状态有变化时返回true
     */
    private boolean setGl2RenderState(Gl2RenderState state) {
        // IDLE is accepted from any state, a higher stage replaces the current one, and a lower
        // stage is ignored, so STREAM_READY after SIZE_READY changes nothing. Example: from
        // STREAM_READY (1), SIZE_READY (2) is accepted, then DRAW_READY (2) ties as the partner
        // state and yields READY. A repeated SIZE_READY ties with itself and returns false.
        if (renderState == state) {
            return false;
        }
        if (state.stage < 0) {
            Logger.d("BaseVideoLayoutHolder", "setGl2RenderState: ", this, streamId, renderState, state);
            renderState = state;
            return true;
        }
        if (state.stage > renderState.stage) {
            Logger.d("BaseVideoLayoutHolder", "setGl2RenderState: ", this, streamId, renderState, state);
            renderState = state;
            return true;
        }
        if (state.stage == renderState.stage) {
            if ((renderState == Gl2RenderState.SIZE_READY && state == Gl2RenderState.DRAW_READY)
                    || (renderState == Gl2RenderState.DRAW_READY && state == Gl2RenderState.SIZE_READY)) {
                Logger.d("BaseVideoLayoutHolder", "setGl2RenderState: ", this, streamId, renderState, state, Gl2RenderState.READY);
                renderState = Gl2RenderState.READY;
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by all holders: the last scale type derived from an image size, keyed by the video
     * view id, which setStreamId sets to the stream id.
     */
    private static Map<String, ImageView.ScaleType> scaleTypesByStream = new ConcurrentHashMap<>();
    /**
     * Width-to-height threshold: wider images get CENTER_INSIDE, narrower ones CENTER_CROP, and
     * exactly equal ones keep their scale type.
     */
    private static float videoAspectRatio = 1.2f;

    private boolean autoScaleEnabled = false;

    /**
     * Installed on the bound video view by bindVideoView. Callbacks for other views are ignored,
     * except that a positive size from any view still advances the state to SIZE_READY.
     */
    private final GLVideoView.VideoViewEvent videoViewEvent = new GLVideoView.VideoViewEvent() {

        private boolean isCurrentView(final GLVideoView v) {
            if (v == null) {
                return false;
            }
            if (singleVideoView == null) {
                return false;
            }
            return (v == singleVideoView.getVideoView());
        }

        @Override
        public void onDrawBegin(GLVideoView v) {
            if (!isCurrentView(v)) {
                return;
            }

            // onRenderReady runs on every draw begin while the state is READY, not only on the
            // transition, because the check reads the state rather than the return value.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    setGl2RenderState(Gl2RenderState.DRAW_READY);

                    if (renderState == Gl2RenderState.READY) {
                        onRenderReady();
                    }
                }
            });
        }

        @Override
        public void onDrawEnd(GLVideoView v) {
            if (!isCurrentView(v)) {
                return;
            }

        }

        @Override
        public void onImageSizeChange(final GLVideoView v, int w, int h) {
            if (w > 0 && h > 0) {
                setGl2RenderState(Gl2RenderState.SIZE_READY);
            }

            if (!isCurrentView(v)) {
                return;
            }

            // Example: 1280x720 gives 1.78 > 1.2, so CENTER_INSIDE; 720x1280 gives 0.56, so
            // CENTER_CROP; 1200x1000 gives exactly 1.2 and changes nothing.
            if (w == 0 || h == 0 || videoAspectRatio == 0) {
                return;
            }

            final float aspectRatio = w * 1.0f / h;
            final ImageView.ScaleType targetType;
            final GLVideoView vv = v;
            ImageView.ScaleType currentType = v.getScaleType();

            if (aspectRatio > videoAspectRatio) {
                targetType = ImageView.ScaleType.CENTER_INSIDE;
                if (targetType == currentType) {
                    return;
                }

                // Recorded even with auto-scaling off, so setStreamId can apply it later. Nothing
                // is recorded when the view already has the target type.
                scaleTypesByStream.put(v.getViewId(), targetType);

                if (autoScaleEnabled)

                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.t("BaseVideoLayoutHolder", "wh, videoAspectRatio=", aspectRatio, videoAspectRatio);
                            vv.setScaleType(targetType);
                        }
                    });
            } else if (aspectRatio < videoAspectRatio) {
                targetType = ImageView.ScaleType.CENTER_CROP;
                if (targetType == currentType) {
                    return;
                }

                scaleTypesByStream.put(v.getViewId(), targetType);

                if (autoScaleEnabled)

                    ThreadUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.t("BaseVideoLayoutHolder", "wh, videoAspectRatio=", aspectRatio, videoAspectRatio);
                            vv.setScaleType(targetType);
                        }
                    });
            }
        }


    };

    private OpenGlView glView;
    private OpenGlRender glRender;
    private GLSingleVideoView singleVideoView;
    private String streamId;
    /**
     * Cleared on activity pause; while false, setStreamId only records the id and leaves the view
     * alone.
     */
    private boolean resumed = true;
    private final ViewLifecycleCallback lifecycleCallback = new ViewLifecycleCallback() {
        @Override
        public void onActivityPaused(Activity activity) {
            Logger.t("BaseVideoLayoutHolder", "onActivityPaused:", activity, resumed);
            resumed = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Forcing re-applies the stored id even when the view already carries it. Any
            // Throwable here is discarded.
            try {
                Logger.t("BaseVideoLayoutHolder", "onActivityResumed:", activity, resumed, streamId);
                resumed = true;

                if (!StringUtil.isEmpty(streamId)) {
                    setStreamId(BaseVideoLayoutHolder.this.streamId, true);
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * The id is stored before any early return, so an id given while paused or before a video view
     * is bound can still be applied on resume.
     */
    private void setStreamId(String streamId, boolean force) {
        this.streamId = streamId;
        if (!resumed) {
            return;
        }
        if (singleVideoView == null) {
            return;
        }
        // Only the local copy becomes empty; the field keeps null, so the resume callback skips
        // it.
        if (streamId == null) {
            streamId = "";
        }
        if (force || !StringUtil.isEqual(singleVideoView.getViewId(), streamId)) {
            if (autoScaleEnabled) {
                // Restores the scale type last recorded for this stream by onImageSizeChange, if
                // any.
                ImageView.ScaleType targetType = scaleTypesByStream.get(streamId);
                if (targetType != null && singleVideoView.getVideoView().getScaleType() != targetType) {
                    singleVideoView.getVideoView().setScaleType(targetType);
                }
            }
            singleVideoView.setViewId(streamId);
            // Mirrors the picture when the id contains either of the two marker substrings.
            singleVideoView.getVideoView().setMirrorHorizontal(streamId.contains("front") || streamId.contains("前"));

            Logger.d("BaseVideoLayoutHolder", "setStreamId: ", glView.getContext(), resumed, streamId);
            // Example: id "s1" with local vid 5 gives "s1-5", and an empty id gives
            // "empty-stream-5".
            singleVideoView.setContentDescription(StringUtil.isEmpty(streamId) ? "empty-stream-" + getLocalVid() : streamId + "-" + getLocalVid());
            singleVideoView.setVisibility(View.VISIBLE);
            singleVideoView.requestLayout();
            // The pause/resume callback is registered with the video view each time an id is
            // applied.
            lifecycleCallback.register(singleVideoView);

        }
    }

    @Override
    public void bindStream(String streamId) {
        // Both flags are computed before setStreamId overwrites this.streamId, so sameStream
        // compares against the previously bound id.
        boolean noStream = TextUtils.isEmpty(streamId);
        boolean sameStream = streamId != null && streamId.equals(this.streamId);
        setStreamId(streamId, false);
        if (noStream) {
            setGl2RenderState(Gl2RenderState.IDLE);
        } else {
            // A new stream resets to IDLE first because lower stages are ignored, so going
            // straight to STREAM_READY from READY would keep the old readiness. For the same
            // stream, STREAM_READY only advances from IDLE.
            if (!sameStream) {
                setGl2RenderState(Gl2RenderState.IDLE);
                setGl2RenderState(Gl2RenderState.STREAM_READY);
            } else {
                setGl2RenderState(Gl2RenderState.STREAM_READY);
            }
        }

        // Until past STREAM_READY, a remote stream's root view stays hidden until onRenderReady
        // shows it. The local user's own view is not hidden here.
        if (renderState.stage <= Gl2RenderState.STREAM_READY.stage) {
            boolean isLocal = getLocalVid() == AccountInfo.getVid();
            if (!isLocal) {
                ViewUtils.hide(getRootView());
            }
        }
    }



    /**
     * The surface redraws only on request and starts visible at alpha 0, so nothing shows until
     * drawFrame32, or drawFrame8 with flags 0, sets alpha to 1.
     */
    public void initGlView(OpenGlView glView, long localVid) {
        this.glView = glView;
        glRender = new OpenGlRender(glView, String.valueOf(localVid), false);
        glRender.setScaleType(OpenGlRender.ScaleType.CENTER_CROP);
        glView.setRenderer(glRender);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.setVisibility(View.VISIBLE);
        glView.setAlpha(0);
    }

    /**
     * Accepts null to unbind. A bound view starts at CENTER_CROP and reports to videoViewEvent.
     * The render state is not reset here.
     */
    public void bindVideoView(GLSingleVideoView videoView) {
        this.singleVideoView = videoView;
        if (videoView != null) {
            videoView.getVideoView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoView.getVideoView().setVideoViewEvent(videoViewEvent);
        }
    }

    public boolean drawFrame32(
            int[] pixels,
            int width, int height, int ystride,
            int flags, int extflags) {
        // Frames with bit 8 set in flags are skipped and return false. Otherwise the surface
        // becomes opaque and the frame is drawn with an added 180-degree rotation flag.
        if ((flags & 8) != 0) {
            return false;
        }
        glView.setAlpha(1);
        glRender.drawFrame32(pixels, width, height, ystride,
                extflags | OpenGLJava2C.FLAG_ROTATE_180_CW);
        return true;
    }

    public void setViewAlpha(float alpha) {
        glView.setVisibility(View.VISIBLE);
        glView.setAlpha(alpha);
        if (singleVideoView != null) {
            singleVideoView.setVisibility(View.VISIBLE);
            singleVideoView.setAlpha(alpha);
        }
    }

    @Override
    public void drawFrame(FrameInfo frame) {
        // Byte data takes precedence over pixels, and a frame with neither draws nothing.
        // frame.flags is used for the skip check and frame.flag as extra render flags. Exceptions
        // are discarded.
        if (frame == null) {
            return;
        }
        try {
            if (!ResourceUtil.isEmptyBytes(frame.bytes)) {
                drawFrame8(frame.bytes, frame.w, frame.h, frame.stride, frame.flags, frame.flag);
            } else if (!ResourceUtil.isEmptyPixels(frame.pixels)) {
                drawFrame32(frame.pixels, frame.w, frame.h, frame.stride, frame.flags, frame.flag);
            }
        } catch (Exception e) {
        }
    }

    public boolean drawFrame8(
            byte[] bytes,
            int width, int height, int ystride,
            int flags, int extflags) {
        if ((flags & 8) != 0) {
            return false;
        }
        // flags 0 rotates 90 degrees and makes the surface opaque. Any other value draws as NV12
        // without touching alpha, so the surface keeps its current alpha (0 after initGlView).
        if (flags == 0) {
            glView.setAlpha(1);
            glRender.drawFrame8(bytes, width, height, ystride,
                    extflags | OpenGLJava2C.FLAG_ROTATE_90_CW);
        } else {
            glRender.drawFrame8(bytes, width, height, ystride,
                    extflags | OpenGLJava2C.FLAG_GLES20_COLOR_NV12);
        }
        return true;
    }

    public OpenGlView getGlView() {
        return glView;
    }

    private ImageView fallbackImageView;

    /**
     * Created on first use with the ResourceUtil context and reused afterwards.
     */
    protected ImageView getFallbackImageView() {
        if (fallbackImageView == null) {
            fallbackImageView = new ImageView(ResourceUtil.context);
        }
        return fallbackImageView;
    }

    /**
     * Called whenever the state is READY at draw begin. An override that does not show the root
     * view leaves a remote stream's view hidden by bindStream.
     */
    protected void onRenderReady() {
        ViewUtils.show(getRootView());
    }

    /**
     * Affects only later size changes and stream switches; the current scale type is not
     * recomputed.
     */
    public void setAutoScaleEnabled(boolean enabled) {
        autoScaleEnabled = enabled;
    }
}
