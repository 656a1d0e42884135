/*
 * A floating icon whose content switches between a pulsing background and a spinning loading
 * image. Drawable ids, margins and a vertical offset come from the constructor, often through a
 * WeDocFloatIcon constant, and inflateView applies them when the window is attached. At most one
 * Animator is held at a time, and state records which style it belongs to, so setLoading and
 * setNormal stop the old one before starting their own. Attach, detach, child changes and
 * visibility changes then start, drop, pause or resume that animator.
 */
package com.tencent.wework.wedoc.view.floatview;

import com.tencent.wework.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import unnamed.ViewUtils;

/**
 * 悬浮预览视图(普通样式)
 * <p>
 * 里面有三种状态：初始化、加载中、普通
 * <p>
 * 三种状态是互斥的，如果要切换为新状态就得先将当前的动画关闭
 */
public class FloatingPreviewView extends DocFloatingViewGroup {

    /**
     * Drawable resource ids; 0 means no drawable and no animation for that part.
     */
    private final int backgroundId;
    private final int loadingId;
    private final int foregroundId;

    private View backgroundView;
    private ImageView foregroundView;
    private View loadingView;

    /**
     * Pixel margins applied to the inflated root; only the WeDocFloatIcon constructor sets them.
     */
    private int vMargin = 0;
    private int hMargin = 0;

    private Animator stateAnim;
    private State state = State.INIT;

    public FloatingPreviewView(Context context, int background, int loading, int foreground, int yOffset) {
        super(context);
        if (null != mWmLayoutParams) {
            // A positive offset raises the window above the template's position, 150 dp from the
            // bottom.
            mWmLayoutParams.y -= yOffset;
        }
        backgroundId = background;
        loadingId = loading;
        foregroundId = foreground;
    }

    public FloatingPreviewView(Context context, WeDocFloatIcon previewEnum) {
        this(context, previewEnum.getBackgroundId(),
                previewEnum.getLoadingId(),
                previewEnum.getForegroundId(),
                previewEnum.getYOffset());
        // Set after the delegated constructor but before inflateView can run from attachToWindow,
        // so they still reach the layout.
        vMargin = previewEnum.getVMargin();
        hMargin = previewEnum.getHMargin();
    }

    /**
     * 判断 给定状态的动画执行中
     *
     * @param check 待检查状态
     */
    private boolean isStateAnimRunning(State check) {
        if (state != check) {
            return false;
        }
        if (null == stateAnim) {
            return false;
        }
        // Reports true only when the animator belongs to the requested state and is running.
        return stateAnim.isRunning();
    }

    /**
     * 暂停当前动画
     */
    private void pauseAnim() {
        if (null == stateAnim) {
            return;
        }
        try {
            stateAnim.pause();
        } catch (Throwable ignore) {
            /* no op */
        }
    }

    /**
     * 播放当前动画
     */
    private void playAnim() {
        if (null != stateAnim && !stateAnim.isRunning()) {
            // 先取消后，重设开始值
            stateAnim.cancel();
            // Cancelling first and then re-reading the start values makes the animation restart
            // from the target view's current properties.
            stateAnim.setupStartValues();
            stateAnim.start();
        }
    }

    /**
     * 继续当前动画
     */
    private void resumeAnim() {
        if (null == stateAnim) {
            return;
        }
        try {
            stateAnim.resume();
        } catch (Throwable ignore) {
            /* no op */
        }
    }

    /**
     * 结束当前动画
     */
    private void stopAnim() {
        if (null == stateAnim) {
            return;
        }
        stateAnim.cancel();
        // Clearing the field turns pause, resume and play into no-ops until setLoading or
        // setNormal creates a new animator.
        stateAnim = null;
    }

    @Override
    protected void inflateView() {
        // With attachToRoot set, inflate returns this group, so the lookups search the inflated
        // children inside it.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.ok, this, true);
        final View root = view.findViewById(R.id.hmc);

        // Margins are applied only when one is nonzero, and a root whose params are not
        // MarginLayoutParams is left unchanged.
        if (vMargin != 0 || hMargin != 0) {
            try {
                MarginLayoutParams lp = (MarginLayoutParams) root.getLayoutParams();
                lp.leftMargin = lp.rightMargin = hMargin;
                lp.topMargin = lp.bottomMargin = vMargin;
            } catch (Exception ignore) {
            }
        }

        backgroundView = root.findViewById(R.id.byd);
        foregroundView = (ImageView) root.findViewById(R.id.hpv);
        loadingView = root.findViewById(R.id.hkj);

        backgroundView.setBackgroundResource(backgroundId);
        loadingView.setBackgroundResource(loadingId);
        // An id of 0 keeps whatever image the layout already sets.
        if (0 != foregroundId) {
            foregroundView.setImageResource(foregroundId);
        }

        // Every inflation ends in the normal style; adding the layout earlier triggered
        // onViewAdded while no animator existed.
        setNormal();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        playAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching discards the animator, so after re-attaching an animation returns only after
        // setNormal or setLoading is called again.
        stopAnim();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        playAnim();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Removing any child discards the animator, including the removeAllViews in
        // setContentView.
        stopAnim();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            resumeAnim();
        } else {
            // Any state other than VISIBLE pauses, so a hidden icon keeps its place in the
            // animation.
            pauseAnim();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            resumeAnim();
        } else {
            pauseAnim();
        }
    }

    /**
     * 改成加载中样式
     */
    public void setLoading() {
        ViewUtils.hide(backgroundView);
        ViewUtils.show(loadingView);

        // Calling this again while loading is already animating only repeats the visibility
        // changes.
        if (isStateAnimRunning(State.LOADING)) {
            return;
        }
        stopAnim();

        // With no loading drawable, the old animator is still stopped but state keeps its previous
        // value.
        if (0 != loadingId && null != loadingView) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(loadingView,
                    "rotation", 0f,
                    30 * 360.0F);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(60000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);

            stateAnim = animator;
            state = State.LOADING;

            playAnim();
        }
    }

    /**
     * 改成普通样式
     */
    public void setNormal() {
        ViewUtils.show(backgroundView);
        ViewUtils.hide(loadingView);

        if (isStateAnimRunning(State.NORMAL)) {
            return;
        }
        stopAnim();

        if (0 != backgroundId && null != backgroundView) {
            final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int w = backgroundView.getWidth();
                    // Updates are skipped until the background has been laid out with a nonzero
                    // width.
                    if (w <= 0) {
                        return;
                    }
                    float ratio = animation.getAnimatedFraction();
                    // Alpha falls from 1 to 0.2 while the scale grows from 0.85 to 1.0; at
                    // fraction 0.5 they are 0.6 and 0.925, and REVERSE mode pulses back over the
                    // next 2 s.
                    backgroundView.setAlpha(1F - 0.8F * ratio);

                    ratio = 0.85F + ratio * 0.15F;
                    backgroundView.setScaleX(ratio);
                    backgroundView.setScaleY(ratio);
                }
            });
            animator.setDuration(2000L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);

            stateAnim = animator;
            state = State.NORMAL;

            playAnim();
        }
    }

    /**
     * INIT is only the starting value; after that state changes only when an animator is created.
     */
    enum State {
        /**
         * 初始化
         */
        INIT,
        /**
         * 加载中
         */
        LOADING,
        /**
         * 普通
         */
        NORMAL
    }
}
