package com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The big-image view of the image pagers: the subsampling-scale-image-view library's view, with the
 * single-tap listener and the ready check that the pager items use.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    /** Told of a single tap; the flag says whether the image was ready when tapped. */
    public interface OnSingleTapListener {
        void onTap(boolean imageReady);
    }

    private OnSingleTapListener singleTapListener;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /** The library reports a confirmed single tap as a click. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        boolean ready = isReady();
        if (singleTapListener != null) {
            singleTapListener.onTap(ready);
            handled = true;
        }
        return handled;
    }

    /** Whether the view can take an image now: it is attached to a window (its page is shown). */
    public boolean isViewReady() {
        return isAttachedToWindow();
    }

    /** A tap the caller handled (the background may have changed): redraws the view when asked. */
    public void notifyTap(boolean redraw) {
        if (redraw) {
            invalidate();
        }
    }

    /** Back to the minimum scale, centred. */
    public void resetView() {
        resetScaleAndCenter();
    }
}
