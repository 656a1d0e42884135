/*
 * A custom RelativeLayout that inflates a two-panel launch overlay. When its button is tapped, it
 * slides the top panel up and the bottom panel down while fading both slightly, then hides itself
 * and notifies an OnEndListener. onMeasure records the panel heights as slide distances and sizes
 * the content panel to fill the space below the title panel. The view is its own click listener
 * and animator listener, so all these callbacks land in this one object.
 */
package com.tencent.wework.launch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;

import unnamed.Logger;

public class HongbaoLauncherView extends RelativeLayout implements Animator.AnimatorListener, View.OnClickListener {

    public interface OnEndListener {
        void onEnd();
    }

    /**
     * Child views looked up once in the constructor.
     */
    static final class ViewHolder {
        View topPanel;
        View bottomPanel;
        ImageView button;
        View titlePanel;
        View contentPanel;

        private ViewHolder() {}
    }

    private ViewHolder views = new ViewHolder();
    /**
     * Slide distances for the expand animation, captured in onMeasure; while they are 0 the panels
     * do not move.
     */
    private int topHeight = 0;
    private int bottomHeight = 0;
    private OnEndListener listener = null;

    public HongbaoLauncherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.hongbao_launcher_pannel, this);

        views.button = (ImageView) findViewById(2131300358);
        views.topPanel = findViewById(2131304607);
        views.bottomPanel = findViewById(2131297162);
        views.titlePanel = findViewById(2131297236);
        views.contentPanel = findViewById(2131304670);

        views.button.setOnClickListener(this);
        // Making the root clickable lets onClick receive taps anywhere on the overlay, but only
        // the button's id starts the animation.
        setOnClickListener(this);
    }

    private void startExpandAnimation() {
        AnimatorSet set = new AnimatorSet();

        // Top Translate
        ObjectAnimator translateTopAnim = ObjectAnimator.ofFloat(views.topPanel, "translationY", 0f, -topHeight);
        translateTopAnim.setDuration(300);

        // Bottom Translate
        ObjectAnimator translateBottomAnim = ObjectAnimator.ofFloat(views.bottomPanel, "translationY", 0f, bottomHeight);
        translateTopAnim.setDuration(300);

        // Top Alpha
        ObjectAnimator alphaTopAnim = ObjectAnimator.ofFloat(views.topPanel, "alpha", 1f, 0.9f);
        alphaTopAnim.setStartDelay(150);
        alphaTopAnim.setDuration(150);

        // Bottom Alpha
        ObjectAnimator alphaBottomAnim = ObjectAnimator.ofFloat(views.bottomPanel, "alpha", 1f, 0.9f);
        alphaBottomAnim.setStartDelay(150);
        alphaBottomAnim.setDuration(150);

        // All four play together: the slides run 300 ms, and the fades to 0.9 alpha start at 150
        // ms and finish alongside them.
        set.playTogether(translateTopAnim, translateBottomAnim, alphaTopAnim, alphaBottomAnim);

        // animations listener
        set.addListener(this);
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs when the whole set ends: GONE removes the overlay from layout, then the optional
        // listener is told.
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131300358:
                startExpandAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        final int topEdge = screenHeight / 5;

        // Content height is own height minus title height minus title spacing, e.g. 1600 − 200 −
        // 40 = 1360 px. It is skipped while the title panel has height 0, and getHeight reflects
        // the previous layout pass.
        if (views.titlePanel.getHeight() != 0) {
            final int height = getHeight();
            final int termTitlePanelHeight = views.titlePanel.getHeight();
            final int titleSpaceHeight = getResources().getDimensionPixelSize(2131166365);
            ViewGroup.LayoutParams params = views.contentPanel.getLayoutParams();
            params.height = height - termTitlePanelHeight - titleSpaceHeight;
            views.contentPanel.setLayoutParams(params);
        }

        Logger.u("HongbaoLauncherView:kross", "onMeasure top height: " + views.topPanel.getHeight() + " bottom height: " + views.bottomPanel.getHeight());

        // Only non-zero readings overwrite the stored distances, so a later zero keeps the last
        // known value.
        if (views.topPanel.getHeight() != 0) {
            topHeight = views.topPanel.getHeight();
        }

        if (views.bottomPanel.getHeight() != 0) {
            bottomHeight = views.bottomPanel.getHeight();
        }
    }

    public void setListener(OnEndListener

                                    listener) {
        // A single listener is kept: each call replaces the previous one, and null turns
        // notification off.
        this.listener = listener;
    }
}
