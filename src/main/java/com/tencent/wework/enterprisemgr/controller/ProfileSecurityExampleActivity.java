/*
 * Shows an example page whose content panel slides up into place with a fade-in when the activity
 * is created. Tapping the close icon or the surrounding backdrop slides the panel down by its own
 * height while fading the backdrop out, and the activity finishes only when that animation ends.
 * The isInAnimateDown flag is set and cleared by the closing animator's listener and keeps
 * repeated taps from starting a second close. onCreate and finish both apply the same
 * pending-transition pair. Other screens open the page through the static launcher.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@ActivityConfig(1)
@hmt
public final class ProfileSecurityExampleActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private final String LOG_TAG = "ProfileSecurityExampleActivity";
    /**
     * Both durations are in milliseconds, as setDuration expects, so each direction takes 200 ms.
     */
    private final int LIST_UP_ANIM_DURATION = 200;
    private final int LIST_DOWN_ANIM_DURATION = 200;
    /**
     * Guard flag read at the top of animateDown; it is true from the closing animator's start
     * until its end.
     */
    private boolean isInAnimateDown;

    public static final Launcher launcher = new Launcher(null);

    @hmt
    public static final class Launcher {
        private Launcher() {
            super();
        }

        /**
         * Public constructor whose marker argument is ignored; it lets the static field be built
         * with new Launcher(null) while the no-argument constructor stays private.
         */
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Builds an explicit Intent for this activity from the given context and passes it to
            // ResourceUtil.startActivity, which starts the page.
            ResourceUtil.startActivity(new Intent(context, ProfileSecurityExampleActivity.class));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect only when it is called right after finish(), so
        // it must stay below super.finish().
        overridePendingTransition(2130771986, 2130772063);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(2130771986, 2130772063);
        // Both close paths below go through runAnimateDown, so the page is never closed directly
        // on a tap and always plays the slide-down first.
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131100827)));
        setContentView(2131493188);
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileSecurityExampleActivity.runAnimateDown(ProfileSecurityExampleActivity.this);
            }
        });
        ((RelativeLayout) findViewById(R.id.out_side)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ProfileSecurityExampleActivity.runAnimateDown(ProfileSecurityExampleActivity.this);
            }
        });
        // Passes the screen height as the starting vertical offset, so the panel begins fully
        // below the visible area.
        animateUp((LinearLayout) findViewById(R.id.content), ResourceUtil.getScreenHeight());
    }

    /**
     * Writes the guard flag directly; while it is true, every call to animateDown returns without
     * animating.
     */
    public static final void setInAnimateDown(ProfileSecurityExampleActivity activity, boolean inAnimateDown) {
        activity.isInAnimateDown = inAnimateDown;
    }

    public static final void runAnimateDown(ProfileSecurityExampleActivity activity) {
        activity.animateDown();
    }

    // Slides the content down and fades out the backdrop, then closes the page.
    private final void animateDown() {
        // A tap that arrives while the closing set is running returns here, which prevents a
        // second animation and a second finish() call.
        if (this.isInAnimateDown) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The panel moves from its current translationY down by its own height; for example, with
        // a height of 800 px and a translationY of 0 it animates from 0 to 800.
        ObjectAnimator animatorContent = ObjectAnimator.ofFloat((LinearLayout) findViewById(R.id.content), "translationY", ((LinearLayout) findViewById(R.id.content)).getTranslationY(), ((LinearLayout) findViewById(R.id.content)).getTranslationY() + ((LinearLayout) findViewById(R.id.content)).getHeight());
        ObjectAnimator animatorOutSide = ObjectAnimator.ofFloat((RelativeLayout) findViewById(R.id.out_side), "alpha", 1.0f, 0.0f);
        animatorSet.setDuration(this.LIST_DOWN_ANIM_DURATION);
        animatorSet.playTogether(animatorContent, animatorOutSide);
        // The accelerating curve starts slowly and speeds up, so the panel leaves the screen
        // quickly at the end.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                ProfileSecurityExampleActivity.this.isInAnimateDown = true;
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkParameterIsNotNull(animation, "animation");
                // The flag is cleared before finish() so the state is consistent if anything runs
                // after the animation ends.
                ProfileSecurityExampleActivity.this.isInAnimateDown = false;
                ProfileSecurityExampleActivity.this.finish();
            }
        });
        animatorSet.start();
    }

    /**
     * A null view returns at once without animating. Offsets are absolute pixels, because type 0
     * is Animation.ABSOLUTE.
     */
    public final void animateUp(View view, float f) {
        if (view == null) {
            return;
        }
        // Y moves from f to 20 dp below the laid-out position. With a 1920 px screen at density 3,
        // for example, the panel travels from 1920 px to 60 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 0, f, 0, (float) ResourceUtil.dp2px(20.0f));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Passing true makes both child animations share the set's decelerating interpolator and
        // its duration.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(this.LIST_UP_ANIM_DURATION);
        animationSet.setFillEnabled(true);
        animationSet.setAnimationListener(new NoOpAnimationListener());
        view.startAnimation(animationSet);
    }

    public void onTopBarViewButtonClicked(View topBar, int buttonType) {
        if (buttonType == 1) {
            finish();
        }
    }
}
