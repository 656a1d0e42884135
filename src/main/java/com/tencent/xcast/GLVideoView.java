/*
 * Draws one video texture inside a GL view tree, fitting it to the view by a scale type, a
 * rotation and an optional horizontal mirror, and drawing optional overlay layers over it.
 * onAttachToRoot creates a native texture and binds it with nativeInit while the render thread is
 * locked, and onDetachFromRoot releases and recycles it under the same lock. On each frame render
 * clips the view, renderContent calls configureBounds to rebuild drawRect when the image size,
 * image rotation or layout changed, and then draws the texture and each ViewLayer. The lastImage
 * fields and drawRect hold the cached fit between frames, and setters reset them to force a new
 * one.
 */
package com.tencent.xcast;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.avlab.sdk.XcastVariant;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public class GLVideoView extends GLView {

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Overlay drawn over the parent's video, placed by _left and _top given in a container of
     * _containerWidth by _containerHeight and scaled into the parent's drawRect. Its fields are
     * volatile, so a render-thread read sees the latest write from any thread.
     */
    @Keep
    public static final class ViewLayer extends NativeObject {
        private final Rect drawRect;
        private final GLVideoView _parent;
        private final BasicTexture _texture;
        private volatile boolean _visible;
        private volatile double _left;
        private volatile double _top;
        private volatile int _containerWidth;
        private volatile int _containerHeight;

        private ViewLayer(GLVideoView view, BasicTexture texture) {
            this._parent = view;
            this._texture = texture;
            this.drawRect = new Rect();
        }

        // Maps the layer position from container coordinates into the parent's draw rect,
        // swapping axes when the content is rotated by 90 or 270 degrees.
        private final void calcPosition(int rotateDegree) {
            BasicTexture texture;
            int width = this._containerWidth;
            int height = this._containerHeight;
            int top;
            int left;
            int _width;
            int _height;
            // With a zero or negative container size nothing is computed, so drawRect keeps its
            // last value, which starts out empty.
            if (width > 0 && height > 0) {
                if ((rotateDegree % 180) != 0) {
                    top = this._parent.getDrawRect().top;
                    left = this._parent.getDrawRect().left;
                    _width = this._parent.getDrawRect().height();
                    _height = this._parent.getDrawRect().width();
                } else {
                    top = this._parent.getDrawRect().left;
                    left = this._parent.getDrawRect().top;
                    _width = this._parent.getDrawRect().width();
                    _height = this._parent.getDrawRect().height();
                }

                // Example for an unrotated parent whose drawRect is at (0,0) and 1000 wide, with a
                // container 100 wide and _left 50: rect.left = 50 * 1000 / 100 + 0 = 500.
                Rect rect = this.drawRect;
                double scaled = this._left * (double)_width;
                rect.left = (int)(scaled / (double)width) + top;
                rect = this.drawRect;
                scaled = this._top * (double)_height;
                rect.top = (int)(scaled / (double)height) + left;
                rect = this.drawRect;
                int rectLeft = rect.left;
                texture = this._texture;
                if (texture == null) {
                    Intrinsics.throwNpe();
                }

                // The texture's own size is scaled by the same ratio as the position, so a texture
                // 20 wide in a 100-wide container becomes 200 wide in a 1000-wide draw area.
                rect.right = rectLeft + texture.getWidth() * _width / width;
                rect = this.drawRect;
                rect.bottom = rect.top + this._texture.getHeight() * _height / height;
            }
        }

        /**
         * Takes the total angle the parent has already applied to the canvas. Nothing is drawn
         * when there is no texture or the layer is hidden.
         */
        public final void render$libxcast_release(GLCanvas canvas, int rotateDegree) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            BasicTexture texture = this._texture;
            if (texture == null || !this._visible) {
                return;
            }

            // Only non-zero angles take this path, and save and restore are paired under the same
            // test so the canvas stack stays balanced.
            if(rotateDegree != 0) {
                canvas.save();

                // Half sizes come from the parent view, not from this layer, so the turn pivots on
                // the parent's centre.
                int halfWidth = this._parent.getWidth() / 2;
                int halfHeight = this._parent.getHeight() / 2;
                if (rotateDegree % 180 == 0) {
                    canvas.translate((float) halfWidth, (float) halfHeight);
                } else {
                    canvas.translate((float) halfHeight, (float) halfWidth);
                }
                // Rotating by 360 minus the parent's angle cancels that angle, for example 90 then
                // 270.
                canvas.rotate(360 - rotateDegree, 0.0F, 0.0F, 1.0F);
                canvas.translate((float) -halfWidth, (float) -halfHeight);
            }
            this.calcPosition(rotateDegree);
            texture.draw(canvas, this.drawRect.left, this.drawRect.top, this.drawRect.width(), this.drawRect.height());
            if(rotateDegree != 0) {
                canvas.restore();
            }
        }
    }

    /**
     * Listener called on the render path: begin and end bracket each render call, and the size
     * change fires from configureBounds with width and height already swapped for quarter-turned
     * images.
     */
    @Keep
    public interface VideoViewEvent {
        void onDrawBegin(GLVideoView view);

        void onDrawEnd(GLVideoView view);

        void onImageSizeChange(GLVideoView view, int width, int height);
    }

    private static final String TAG = "GLVideoView";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Area the image is drawn into, in the rotated frame when the image is quarter-turned. An
     * empty rect makes configureBounds compute it again.
     */
    private final Rect drawRect = new Rect();
    private BasicTexture imageTexture;
    /**
     * Null means no overlays.
     */
    private ViewLayer[] layers;
    private VideoViewEvent videoViewEvent;
    /**
     * Scratch rect reused by render to intersect the bounds with clip.
     */
    private final Rect _tempRect;
    /**
     * The three lastImage fields record the image state last fitted. The value -1 matches no real
     * size, so setting it forces a refit and a new size event.
     */
    private int lastImageWidth;
    private int lastImageHeight;
    private int lastImageRotate;
    /**
     * Extra rotation set by the caller, added to the texture's own rotation in renderContent.
     */
    private int _rotationDegree;
    /**
     * An empty clip means only the view's own bounds are clipped.
     */
    private Rect clip;
    private ImageView.ScaleType scaleType;
    private boolean mirrorHorizontal;

    /**
     * Returns the root it locked, or null, so unlockRoot can be passed the same value and stays a
     * no-op when there was no root.
     */
    private final GLRoot lockRoot() {
        GLRoot root = this.getGlRoot();
        if (root != null) {
            root.lockRenderThread();
        }

        return root;
    }

    private final native void nativeInit(String parentId, String viewId, BasicTexture texture);

    private final void unlockRoot(GLRoot root) {
        if (root != null) {
            root.unlockRenderThread();
        }

    }

    protected final Rect getDrawRect() {
        return this.drawRect;
    }

    protected BasicTexture getImageTexture() {
        return this.imageTexture;
    }

    protected void setImageTexture(BasicTexture imageTexture) {
        this.imageTexture = imageTexture;
    }

    protected ViewLayer[] getLayers() {
        return this.layers;
    }

    protected void setLayers(ViewLayer[] layers) {
        this.layers = layers;
    }

    public final int getRotationDegree() {
        return this._rotationDegree;
    }

    public final void setRotationDegree(int value) {
        // Java's remainder keeps the sign, so 450 becomes 90 and -90 stays -90. A hidden view is
        // not invalidated.
        value %= 360;
        if (this._rotationDegree != value) {
            this._rotationDegree = value;
            if (this.getVisibility() == VISIBLE) {
                this.invalidate();
            }

        }
    }

    public static void rotationDegree$annotations() {
    }

    public final Rect getClip() {
        return this.clip;
    }

    public String getViewId() {
        return super.getViewId();
    }

    public void setViewId(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        if(!value.equals(super.getViewId())) {
            super.setViewId(value);
            // Resetting only the width is enough, because the next configureBounds sees a
            // mismatch, refits and fires onImageSizeChange.
            this.lastImageWidth = -1;
        }
    }

    public final ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    public final void setScaleType(ImageView.ScaleType value) {
        Intrinsics.checkParameterIsNotNull(value, "scaleType");
        if (value != this.scaleType) {
            this.scaleType = value;
            this.lastImageWidth = -1;
        }
    }

    public static void scaleType$annotations() {
    }

    public final boolean getMirrorHorizontal() {
        return this.mirrorHorizontal;
    }

    public final void setMirrorHorizontal(boolean mirrorHorizontal) {
        this.mirrorHorizontal = mirrorHorizontal;
    }

    public final VideoViewEvent getVideoViewEvent() {
        return this.videoViewEvent;
    }

    public final void setVideoViewEvent(VideoViewEvent videoViewEvent) {
        this.videoViewEvent = videoViewEvent;
    }

    /**
     * Holds the render-thread lock so that layout size and position change together and a frame
     * can't draw between the steps.
     */
    public final void setViewBounds(int left, int top, int right, int bottom) {
        GLRoot root = this.lockRoot();
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        lp.width = right - left;
        lp.height = bottom - top;
        this.setLeft(left);
        this.setTop(top);
        this.requestLayout();
        this.unlockRoot(root);
    }

    /**
     * If this view is already attached to the same root, only a debug log can happen. Otherwise a
     * new native texture is created and bound before the base class attach runs.
     */
    public void onAttachToRoot(GLRoot root) {
        Intrinsics.checkParameterIsNotNull(root, "root");
        GLRoot gRoot = this.getGlRoot();
        if (Intrinsics.areEqual(root, gRoot)) {
            if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release() && Log.INSTANCE.isDebugBuild()) {
                Log log = Log.INSTANCE;
                String tag = TAG;
                StringBuilder builder = new StringBuilder();
                log.d(tag, builder.append("rd|").append(this.hashCode()).append(".attached").toString());
                return;
            }
        } else {
            GLView parent = this.getParent();
            String pid = parent != null ? parent.getViewId() : null;
            // Falls back to a fixed parent id when there is no parent or the parent has no id.
            if (pid == null) {
                pid = "video-render";
            }

            NativeTexture itex = new NativeTexture();
            // The global update lock is taken before the render-thread lock, and both are released
            // in reverse order after the new texture is installed.
            GLRootImpl.Companion.lockUpdate$libxcast_release(true);
            if (gRoot != null) {
                gRoot.lockRenderThread();
            }

            // Binds the new texture to the parent and view ids while locked, so the render thread
            // never sees the view without a texture or with a half-set one.
            this.nativeInit(pid, this.getViewId(), (BasicTexture)itex);
            BasicTexture oldTexture = this.getImageTexture();
            if (oldTexture != null) {
                if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release() && Log.INSTANCE.isDebugBuild()) {
                    Log.INSTANCE.d(TAG, "rd|" + this.hashCode() + ".attach.old.tex." + oldTexture.hashCode());
                }

                // A texture from an earlier attach is recycled before it is replaced.
                oldTexture.recycle();
            }

            this.setImageTexture((BasicTexture)itex);
            this.unlockRoot(gRoot);
            GLRootImpl.Companion.lockUpdate$libxcast_release(false);
            super.onAttachToRoot(root);
            if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
                Log.INSTANCE.i(TAG, "rd|" + this.hashCode() + ".attach.succ.tex." + (getImageTexture() != null ? getImageTexture().hashCode() : null));
            }

        }
    }

    /**
     * Needs a non-null image texture, which renderContent checks first. It does nothing until the
     * image and the view both have positive sizes.
     */
    protected final void configureBounds() {
        int imageWidth = this.getImageTexture().getWidth();
        int imageHeight = this.getImageTexture().getHeight();
        int imageRotate = this.getImageTexture().getRotateDegree();
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            // A refit runs when the image size or rotation changed, or when onLayout emptied
            // drawRect. Only the first cause fires onImageSizeChange.
            if ((this.lastImageWidth != imageWidth || this.lastImageHeight != imageHeight || this.lastImageRotate != imageRotate || this.drawRect.isEmpty())) {
                // A quarter-turned image (90 or 270) is fitted into the view's swapped bounds, so
                // the view's width becomes the image's height.
                boolean rotated = imageRotate % 180 != 0;
                if (this.lastImageWidth != imageWidth || this.lastImageHeight != imageHeight || this.lastImageRotate != imageRotate) {
                    if (rotated) {
                        VideoViewEvent event = this.videoViewEvent;
                        if (event != null) {
                            event.onImageSizeChange(this, imageHeight, imageWidth);
                        }
                    } else {
                        VideoViewEvent event = this.videoViewEvent;
                        if (event != null) {
                            event.onImageSizeChange(this, imageWidth, imageHeight);
                        }
                    }

                    this.lastImageWidth = imageWidth;
                    this.lastImageHeight = imageHeight;
                    this.lastImageRotate = imageRotate;
                }

                viewWidth = this.getWidth();
                viewHeight = this.getHeight();
                int boundsWidth = rotated ? viewHeight : viewWidth;
                int boundsHeight = rotated ? viewWidth : viewHeight;
                // scaledWidth is the width at which the image fills the full bounds height. If it
                // exceeds the bounds width, the image is relatively wider than the bounds.
                int scaledWidth = boundsHeight * imageWidth / imageHeight;
                boolean wider = scaledWidth > boundsWidth;
                int left = 0;
                int top = 0;
                int width = scaledWidth;
                int height = boundsHeight;
                switch(this.scaleType) {
                    // Example with a 1080x1920 view and a 640x480 image: scaledWidth =
                    // 1920*640/480 = 2560, which is wider, so the crop keeps 2560x1920 at left
                    // (1080-2560)/2 = -740.
                    case CENTER_CROP:
                        if (!wider) {
                            height = imageHeight * boundsWidth / imageWidth;
                            width = boundsWidth;
                        }

                        left = 0 + (boundsWidth - width) / 2;
                        top = 0 + (boundsHeight - height) / 2;
                        break;
                    // Same example: the image is wider, so the height becomes 480*1080/640 = 810,
                    // with top (1920-810)/2 = 555 and left 0, giving a letterbox.
                    case CENTER_INSIDE:
                        if (wider) {
                            height = imageHeight * boundsWidth / imageWidth;
                            width = boundsWidth;
                        }

                        left = 0 + (boundsWidth - width) / 2;
                        top = 0 + (boundsHeight - height) / 2;
                        break;
                    case CENTER:
                        // CENTER offsets by the native image size and draws at that native size.
                        left = 0 + (boundsWidth - imageWidth) / 2;
                        top = 0 + (boundsHeight - imageHeight) / 2;
                        width = imageWidth;
                        height = imageHeight;
                        break;
                    // Any other scale type stretches the image to the full bounds.
                    default:
                        width = boundsWidth;
                        height = boundsHeight;
                }

                this.drawRect.left = left;
                this.drawRect.top = top;
                this.drawRect.right = left + width;
                this.drawRect.bottom = top + height;
                StringBuilder builder = new StringBuilder();
                Log.INSTANCE.i(TAG, builder.append("rd|").append(this.hashCode()).append(".id.").append(this.getViewId()).append(".recalc.xywh.").append(this.getBounds().left).append('.').append(this.getBounds().top).append('.').append(boundsWidth).append('.').append(boundsHeight).append(".draw.xywh.").append(left).append('.').append(top).append('.').append(width).append('.').append(height).toString());
            }
        }
    }

    /**
     * The base class detach runs first. Native release and texture recycling then run only when a
     * root existed, under the same two locks as attach.
     */
    public void onDetachFromRoot() {
        GLRoot root = this.getGlRoot();
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, "rd|" + this.hashCode() + ".detach.start." + "tex." + (getImageTexture() != null ? getImageTexture().hashCode() : null));
        }

        super.onDetachFromRoot();
        if (root != null) {
            GLRootImpl.Companion.lockUpdate$libxcast_release(true);
            root.lockRenderThread();
            if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release() && Log.INSTANCE.isDebugBuild()) {
                Log.INSTANCE.d(TAG, "rd|" + this.hashCode() + ".detach.lock");
            }

            this.release();
            BasicTexture texture = this.getImageTexture();
            if (texture != null) {
                texture.recycle();
            }

            this.setImageTexture((BasicTexture) null);
            // Cleared so that the next attach refits and reports the image size again.
            this.lastImageWidth = -1;
            this.lastImageHeight = -1;
            root.unlockRenderThread();
            GLRootImpl.Companion.lockUpdate$libxcast_release(false);
        }

        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, "rd|" + this.hashCode() + ".detach.end");
        }

    }

    public final native void update(XcastVariant variant);

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Emptying drawRect makes the next configureBounds refit to the new view size.
        this.drawRect.setEmpty();
        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, "rd|" + this.hashCode() + ".onLayout.xywh." + left + '.' + top + '.' + this.getWidth() + '.' + this.getHeight());
        }

    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        int wid = measuredWidth;
        int hei = measuredHeight;
        // -2 is the Android WRAP_CONTENT value. In that case the measured size becomes the
        // texture's native size when a texture exists.
        if (this.getLayoutParams().width == -2) {
            wid = measuredWidth;
            if (this.getImageTexture() != null) {
                BasicTexture imgtex = this.getImageTexture();
                if (imgtex == null) {
                    Intrinsics.throwNpe();
                }

                wid = imgtex.getWidth();
            }
        }

        if (this.getLayoutParams().height == -2) {
            hei = measuredHeight;
            if (this.getImageTexture() != null) {
                BasicTexture imageTexture = this.getImageTexture();
                if (imageTexture == null) {
                    Intrinsics.throwNpe();
                }

                hei = imageTexture.getHeight();
            }
        }

        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, "rd|" + this.hashCode() + ".onMeasure.wh." + wid + '.' + hei);
        }

        this.setMeasuredSize(wid, hei);
    }

    /**
     * The listener is read once, so the same listener gets both begin and end even if it is
     * replaced during drawing.
     */
    public void render(GLCanvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        VideoViewEvent event = this.videoViewEvent;
        if (event != null) {
            event.onDrawBegin(this);
        }

        canvas.save();
        // A set clip is intersected with the view bounds. If they don't overlap, the clip becomes
        // empty and nothing is drawn.
        if (!this.clip.isEmpty()) {
            this._tempRect.set(this.getBounds());
            if (!this._tempRect.intersect(this.clip)) {
                this._tempRect.setEmpty();
            }

            canvas.clip((float)this._tempRect.left, (float)this._tempRect.top, (float)this._tempRect.right, (float)this._tempRect.bottom);
        } else {
            canvas.clip(0.0F, 0.0F, (float)this.getBounds().width(), (float)this.getBounds().height());
        }

        this.renderBackground(canvas);
        this.renderContent(canvas);
        canvas.restore();
        if (event != null) {
            event.onDrawEnd(this);
        }
    }

    protected void renderContent(GLCanvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        if (this.getImageTexture() == null) {
            return;
        }
        // Refits drawRect before the canvas is transformed, so this frame uses the current image
        // and view size.
        this.configureBounds();

        canvas.save();

        // Turning 180 degrees about the Y axis flips x, and the translate by -width brings the
        // flipped content back onto the view.
        if (this.mirrorHorizontal) {
            canvas.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            canvas.translate((float)(-this.getWidth()), 0.0F);
        }

        // The sum can pass 360, for example 270 + 180 = 450. Only the remainder by 180 picks the
        // branch below.
        int rotateDegree = this.getImageTexture().getRotateDegree() + this.getRotationDegree();
        int halfWidth = this.getWidth() / 2;
        int halfHeight = this.getHeight() / 2;
        if(rotateDegree != 0) {
            canvas.translate(halfWidth, halfHeight);
            canvas.rotate(rotateDegree, 0.0F, 0.0F, 1.0F);
            // For quarter turns, translating back by the swapped half sizes centres drawRect,
            // which was computed in swapped bounds.
            if (rotateDegree % 180 == 0) {
                canvas.translate(-halfWidth, -halfHeight);
            } else {
                canvas.translate(-halfHeight, -halfWidth);
            }
        }

        // Clipping to drawRect keeps an over-sized CENTER_CROP image inside its fitted area.
        canvas.clip((float)this.drawRect.left, (float)this.drawRect.top, (float)this.drawRect.right, (float)this.drawRect.bottom);
        BasicTexture texture = this.getImageTexture();
        if (texture == null) {
            Intrinsics.throwNpe();
        }

        texture.draw(canvas, this.drawRect.left, this.drawRect.top, this.drawRect.width(), this.drawRect.height());
        ViewLayer[] layers = this.getLayers();
        if (layers != null) {
            ViewLayer[] array = layers;
            int count = layers.length;

            // Layers get the total angle so each can cancel it, and they are drawn in array order,
            // so later layers are drawn over earlier ones.
            for(int index = 0; index < count; ++index) {
                ViewLayer layer = array[index];
                layer.render$libxcast_release(canvas, rotateDegree);
            }
        }

        canvas.restore();
    }

    /**
     * Copies rc into the view's own rect, so later changes to rc have no effect.
     */
    public final void setClip(Rect rc) {
        Intrinsics.checkParameterIsNotNull(rc, "rc");
        this.clip.set(rc);
    }

    public GLVideoView() {
        this._tempRect = new Rect();
        // Sentinels that make the first configureBounds always refit and report the image size.
        this.lastImageWidth = -1;
        this.lastImageHeight = -1;
        this.lastImageRotate = -1;
        this.clip = new Rect();
        this.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        this.setViewId("");
        // -16777216 is the ARGB value of opaque black.
        this.setBackgroundColor(-16777216);
    }

}
