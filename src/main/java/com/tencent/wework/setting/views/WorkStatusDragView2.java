/*
 * Shows an inflated image and label and runs a frame animation on the image. All three
 * constructors call init, which inflates the layout into this frame and looks up both child views.
 * startAnimation treats the image's current drawable as the animation and keeps it in
 * animationDrawable. stopAndSetImageResource later stops that same drawable and swaps in a static
 * image.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;

public class WorkStatusDragView2 extends FrameLayout {

    /**
     * Set only by startAnimation. A later setImageResId does not update it, so it can still point
     * at a drawable the image no longer shows.
     */
    AnimationDrawable animationDrawable;
    protected ImageView imageView;
    protected TextView textView;

    public WorkStatusDragView2(Context context) {
        super(context);
        init();
    }

    public WorkStatusDragView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkStatusDragView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views to this frame, which lets the
        // lookups below find them.
        LayoutInflater.from(getContext()).inflate(2131496002, this);
        imageView = (ImageView) findViewById(R.id.work_status_drawable_image_view);
        textView = (TextView) findViewById(R.id.work_status_button_text);
    }

    /**
     * Does nothing unless startAnimation has run at least once, because animationDrawable stays
     * null until then.
     */
    public void stopAndSetImageResource(int resId) {
        if (animationDrawable != null && imageView != null) {
            animationDrawable.stop();
            // Clearing first detaches the stopped animation from the view before the new resource
            // is loaded.
            imageView.setImageDrawable(null);
            imageView.setImageResource(resId);
        }
    }

    /**
     * The image view's current drawable must be an AnimationDrawable, or this cast throws.
     */
    public void startAnimation() {
        imageView.setVisibility(View.VISIBLE);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public void setImageResId(int resID) {
        imageView.setImageResource(resID);
    }

    /**
     * Scales only the image. The text keeps its size.
     */
    public void setScale(float scale) {
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
