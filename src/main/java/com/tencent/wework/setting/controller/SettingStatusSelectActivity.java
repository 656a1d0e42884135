/*
 * Shows a bottom panel with a six-column grid of index choices, fading and sliding it in from the
 * bottom of the screen when the view is set up. Choosing an index stores it under "result_index"
 * with RESULT_OK, then the panel slides down and fades out and the activity finishes when that
 * animation ends. Tapping the background or the close button also closes the panel, as does
 * dragging the close button downward and releasing it below where the touch began.
 */
package com.tencent.wework.setting.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.IndexSelectAdapter;
import unnamed.Logger;
import unnamed.OnIndexSelectedListener;
import unnamed.StatisticsHelper;

@ActivityConfig(1)
public class SettingStatusSelectActivity extends SuperActivity implements View.OnClickListener, OnIndexSelectedListener {

    /**
     * Root view. It fades out on close and closes the panel when tapped.
     */
    private RelativeLayout mRoot;
    /**
     * The panel that slides in, and the view that drag moves and the close animation slides down.
     */
    private LinearLayout mContainer;
    private ImageView closeButton;
    private RecyclerView mRecyclerView;
    private IndexSelectAdapter indexAdapter;

    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, SettingStatusSelectActivity.class);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    /**
     * Starts from the current translation, so a panel dragged 50 px on a 400 px tall container
     * slides from 50 to 450 while the root fades from 1 to 0 over 200 ms. finish is called only in
     * onAnimationEnd.
     */
    private void animateDown() {
        if (mContainer == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(mContainer, "translationY", mContainer.getTranslationY(), mContainer.getTranslationY() + mContainer.getHeight());
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(mRoot, "alpha", 1.0f, 0);
        animatorSet.setDuration(200);
        animatorSet.playTogether(slideDown, fadeOut);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

    }

    /**
     * A view animation rather than a property animation: it moves the drawn panel from fromY to 20
     * dp while fading it in, and leaves the panel's translationY property unchanged.
     */
    private void animateUp(float fromY) {

        if (mContainer == null) {
            return;
        }

        TranslateAnimation moveAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, fromY,
                TranslateAnimation.ABSOLUTE, ResourceUtil.dp2px(20));

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(moveAnim);
        set.addAnimation(alphaAnim);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillEnabled(true);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mContainer.startAnimation(set);
    }

    private void dismiss() {
        animateDown();
    }

    @Override
    public void bindView() {
        // The root id here is the same id that onClick treats as a background tap.
        mRoot = (RelativeLayout) findViewById(2131303201);
        mContainer = (LinearLayout) findViewById(2131298126);
        closeButton = findViewById(2131300386);
        mRecyclerView = findViewById(2131302909);
    }

    @Override
    public void finish() {
        // Any exception thrown by the platform finish is logged and not rethrown.
        try {
            super.finish();
        } catch (Exception e) {
            Logger.e("SettingStatusSelectActivity", "finish", e);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly, so null is returned in place of an inflated view.
        setContentView(2131493204);
        return null;
    }

    @Override
    public void initView() {
        adjustSystemStatusBar(true, mRoot, 0, true);
        mRoot.setOnClickListener(this);
        bindListeners();
        initRecyclerView();
        // Starting the offset at the screen height places the panel fully below the screen before
        // it eases up.
        animateUp(ResourceUtil.getScreenHeight());
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        closeButton.setOnTouchListener(new TouchDragListener());
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The background and the close button both close the panel the same way.
        if (id == 2131303201) {
            dismiss();
        } else if (id == 2131300386) {
            dismiss();
        }
    }

    /**
     * Drags the panel down with the finger and closes it when released below the start point.
     */
    class TouchDragListener implements View.OnTouchListener {
        /**
         * Raw Y of the initial touch, in screen coordinates, so moving the panel does not shift
         * the reference point.
         */
        int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only downward movement is applied: touching at 500 and moving to 560 sets
                    // translationY to 60, while moving above 500 leaves the last value in place.
                    int diff = (int) event.getRawY() - lastY;
                    if (diff > 0) {
                        mContainer.setTranslationY(diff);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int releaseDiff = (int) event.getRawY() - lastY;
                    if (releaseDiff > 0) {
                        animateDown();
                    }
                    break;
            }
            // Returning false lets the close button's own click handling still see the touch.
            return false;
        }
    }

    private void initRecyclerView() {
        indexAdapter = new IndexSelectAdapter(this);
        // Six columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(indexAdapter);
        mRecyclerView.setWillNotDraw(false);
        indexAdapter.setOnIndexSelectedListener(this);

        int[] indexArr = StatisticsHelper.getIndexArray();
        Logger.v("SettingStatusSelectActivity", "SettingStatusSelectActivity.initRecyclerView", "indexArr count: " + indexArr.length);
        indexAdapter.setIndexArray(indexArr);

        mRecyclerView.setOnClickListener(this);
    }

    @Override
    public void onIndexChosen(int index) {
        // The result is set before the close animation so it is in place when finish runs at its
        // end.
        Intent intent = new Intent();
        intent.putExtra("result_index", index);
        setResult(Activity.RESULT_OK, intent);

        animateDown();
    }
}
