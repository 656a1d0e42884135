/*
 * Shows a card inside a CustomScrollView that slides up and fades in on entry, and that the user
 * can drag down so it fades and drops off screen. initView wires the over-scroll listener and
 * starts the entry animation, so mRootView and scrollView must be non-null by then. While
 * dragging, the listener turns the positive over-scroll distance into the root view's alpha. Past
 * dismissDistance it starts the exit animation, whose end sets RESULT_OK and finishes.
 * fadeOutAnimation doubles as the "exit already started" flag, and window transitions are switched
 * off on open and close so only these view animations show.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.tencent.wework.common.views.CustomScrollView;

import unnamed.LaunchMode;

@LaunchMode(1)
public class CommonCardDragDisappearAnimationActivity extends SuperActivity {

    /**
     * Touch over-scroll distance, in pixels, beyond which the card is dismissed.
     */
    protected final int dismissDistance = 150;
    protected final int slideDuration = 300;
    protected final int slideStartOffset = 200; // 进场时, 卡片从屏幕下方开始移动的动画延时(耗时较短)
    protected final int fadeDuration = 250; // 进场/退场时, 卡片和背景的淡入淡出动画时间 (耗时较短)
    protected final int animationDuration = 250;
    /**
     * Root alpha starts dropping at 400 px and reaches 0 at 400 + 600 = 1000 px; e.g. 700 px takes
     * off (700 - 400) / 600 = 0.5, leaving alpha 0.5.
     */
    protected final float fadeStartDistance = 400;
    protected final float fadeDistanceRange = 600;

    protected View mRootView;
    protected CustomScrollView scrollView;

    protected FadeOutSlideAnimationSet fadeOutAnimation;
    protected SlideInAnimationSet slideInAnimation;

    class SlideInAnimationSet extends AnimationSet {

        public SlideInAnimationSet() {
            // Passing true makes every child animation use the interpolator set on the set below.
            super(true);
            // Moves vertically from 70% of the parent's height below its place back to its own
            // position; the horizontal position does not change.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_PARENT, 0.7f,
                    Animation.RELATIVE_TO_SELF, 0);
            // The slide waits 200 ms and then runs 250 ms, so it ends at 450 ms while the fade-in
            // ends at 250 ms.
            translateAnimation.setStartOffset(slideStartOffset);
            translateAnimation.setDuration(fadeDuration);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(fadeDuration);

            addAnimation(translateAnimation);
            addAnimation(alphaAnimation);
            // Keeps the final transform after the animation ends instead of snapping back.
            setFillAfter(true);
            setInterpolator(new AccelerateDecelerateInterpolator());
        };

    }

    class FadeInAnimationSet extends AnimationSet {

        public FadeInAnimationSet() {
            super(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(fadeDuration);
            addAnimation(alphaAnimation);
            setFillAfter(true);
        };

    }

    class FadeOutSlideAnimationSet extends AnimationSet {

        public FadeOutSlideAnimationSet(float fromAlpha) {

            super(true);
            // Fades from the alpha the card has already reached down to fully transparent, so the
            // fade continues from where the drag left it.
            AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, 0);
            alphaAnimation.setDuration(fadeDuration);

            addAnimation(alphaAnimation);

            // Moves down by one full parent height from its current place, over the same 250 ms as
            // the fade.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.RELATIVE_TO_PARENT, 1);
            translateAnimation.setDuration(fadeDuration);
            addAnimation(translateAnimation);
            setFillAfter(true);
        };
    }

    public CommonCardDragDisappearAnimationActivity() {
        super();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() to replace the window close animation with none, since the
        // exit animation has already hidden the card.
        overridePendingTransition(0, 0);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        View view = super.initLayout(layoutInflater);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Same for the opening transition, leaving only the entry animation visible.
        overridePendingTransition(0, 0);
        adjustSystemStatusBar(true, mRootView, 0, true);
        scrollView.setOverScrollListener(overScrollListener);
        playEntryAnimation();
    }

    protected CustomScrollView.OverScrollListener overScrollListener = new CustomScrollView.OverScrollListener() {
        @Override
        public void onOverScroll(int overScrollY, boolean isTouchEvent) {
            // Negated so the dismiss direction reads as positive; negative values neither dismiss
            // nor change alpha.
            overScrollY = -overScrollY; // 变正.
            if (isTouchEvent) { // 触摸时.
                // The null check lets the exit start only once per activity, because
                // playExitAnimation assigns the field and nothing clears it.
                if (overScrollY > dismissDistance && fadeOutAnimation == null) {
                    setResult(Activity.RESULT_OK);
                    // Uses the same linear mapping as the alpha below, so the exit fade starts
                    // from the transparency the drag has reached.
                    playExitAnimation(1 - (overScrollY - fadeStartDistance) / fadeDistanceRange); // 根据指间当前下滑的距离映射fadeAlpha值.
                }
            }
            // Runs for touch and non-touch over-scroll alike; below 400 px the root stays fully
            // opaque.
            if (overScrollY > 0) { // 滚动距离为正时, 根据距离改变整体透明度.
                float overScrollYFloat = overScrollY;
                float alpha = overScrollYFloat < fadeStartDistance ? 0 : ((overScrollYFloat - fadeStartDistance) / fadeDistanceRange);
                mRootView.setAlpha(1 - alpha); // 整体空间渐进淡出，背景和卡片同时消失.
            }
        }
    };

    /**
     * 启动退场动画: 整体透明度和卡片退屏
     * @param fromAlpha 开始动画时的透明度
     */
    protected void playExitAnimation(float fromAlpha) {
        fadeOutAnimation = new FadeOutSlideAnimationSet(fromAlpha);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setResult(Activity.RESULT_OK);
                finish(); // 动画结束, 页面关闭;
            }
        });
        // Only the card's set carries the finishing listener; the root view gets its own fade with
        // the same start alpha and 250 ms length.
        scrollView.startAnimation(fadeOutAnimation);
        // 播放整体的淡出动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, 0);
        alphaAnimation.setDuration(fadeDuration);
        mRootView.startAnimation(alphaAnimation);
    }

    /** True while the card holds changes not yet saved; subclasses that edit say so. */
    protected boolean isDirty() {
        return false;
    }

    /** Called when the user drops the changes on the card; subclasses restore what they showed. */
    protected void onCancelEdit() {
    }

    /**
     * For an exit not driven by a drag, so it starts from full opacity.
     */
    protected void playDismissAnimation() { // 从头播放
        playExitAnimation(1.0F);
    }

    protected void playEntryAnimation() { // 播放从下方滑进的动画
        slideInAnimation = new SlideInAnimationSet();
        // Attached rather than started, so it begins on the first frame the scroll view draws.
        scrollView.setAnimation(slideInAnimation);
        // 播放整体的淡入动画
        mRootView.startAnimation(new FadeInAnimationSet());
    }

}
