/*
 * Shows one option's result: its title with an icon when selected, a label with the count and a
 * percent, a progress bar filled to the option's share, a divider, and voter names. setData works
 * out the share, records whether it changed, tags the view with the option, starts a voter-name
 * lookup and calls updateView. The progress bar animates only upward, and only when animation is
 * on and the share changed. In every other case any stored animator is ended and the progress is
 * set directly. Two tags carry state. The view's tag marks which option is bound, so late lookups
 * and animations can tell they are stale. The progress bar's tag holds the last animator.
 */
package com.tencent.wework.vote.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.vote.api.VoteOption;

import unnamed.ResourceUtil;
import unnamed.DrawableImageSpan;
import unnamed.VoteOptionResult;

public class VoteOptionResultView extends FrameLayoutForRecyclerItemView implements View.OnClickListener {
    TextView title;
    TextView percentText;
    ProgressBar progressBar;
    TextView voterText;
    View divider;

    /**
     * The option's own vote count. Zero hides the divider and voter names and turns animation off
     * in setData.
     */
    private int voteCount = 0;
    private boolean animate = true;
    /**
     * Chooses which of two progress drawables is used. setData sets it to the inverse of isDimmed.
     */
    private boolean highlighted = true;
    /**
     * Starts empty and is replaced only when a lookup succeeds for the option still bound.
     */
    private String voterNames = "";

    public VoteOptionResultView(Context context) {
        super(context);
        init();
    }

    public VoteOptionResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteOptionResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ObjectAnimator.end() jumps to the final value and runs the end listener, so the bar settles
     * on that animator's target before a new value is set.
     */
    private void cancelProgressAnimation() {
        Object tag = progressBar.getTag();
        if (tag != null && (tag instanceof ObjectAnimator)) {
            ObjectAnimator oa = (ObjectAnimator) tag;
            oa.end();
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131495958, this);
        title = (TextView) findViewById(2131304482);
        percentText = (TextView) findViewById(2131305259);
        progressBar = (ProgressBar) findViewById(2131305257);
        divider = findViewById(2131296894);
        voterText = (TextView) findViewById(2131305262);
        setOnClickListener(this);
    }

    /**
     * The option's share, from 0 to 1, from the last setData. Its previous value is kept so a
     * change can be detected.
     */
    private float ratio = 0.0f;
    private String mTitle;
    private boolean ratioChanged = false;

    private void updateView() {
        // The selected state comes from setSelected, which setData calls.
        if (isSelected()) {
            StringBuilder sb = new StringBuilder();
            sb.append(mTitle);
            sb.append(" ");
            String originTitle = sb.toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(originTitle);
            // placeholder character that the icon span replaces
            ssb.append("x");
            BitmapDrawable bmp = (BitmapDrawable) ResourceUtil.getDrawable(2131236693);
            DrawableImageSpan span = new DrawableImageSpan(bmp, bmp.getBitmap().getWidth(), bmp.getBitmap().getHeight());
            ssb.setSpan(span, originTitle.length(), originTitle.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(ssb);
        } else {
            title.setText(mTitle);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(ResourceUtil.getString(2131833785, voteCount));
        sb.append(" ");
        // The percent label rounds while the bar truncates. For example, 2 of 3 votes gives
        // ratio*100 ≈ 66.67, so the label reads 67% and the progress is 66.
        sb.append(String.format("%d", Math.round(ratio * 100)));
        sb.append("%");
        percentText.setText(sb.toString());
        final int progress = (int) (ratio * 100);
        if (animate) {
            // The bar only animates when growing. A shrink or an unchanged value takes the
            // direct-set path.
            if (ratioChanged && progress > progressBar.getProgress()) {
                // The animator goes from the bar's current progress to the target, after a 300 ms
                // delay, over 200 ms.
                final ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
                animator.setStartDelay(300);
                animator.setDuration(200);

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The cast throws if the view's tag is not a VoteOption. The catch then
                        // leaves option null, which is handled like a missing tag.
                        VoteOption option = null;
                        try {
                            option = (VoteOption) getTag();
                        } catch (Throwable t) {}
                        if (option == null) {
                            mIsAnimating = true;
                        } else {
                            // If the option bound at start time has no votes, the listeners are
                            // removed before end() so that onAnimationEnd cannot set the bar back
                            // to the captured target. The bar is then forced to 0.
                            if (option.getCount() > 0) {
                                mIsAnimating = true;
                            } else {
                                animator.removeAllListeners();
                                animator.end();
                                progressBar.setProgress(0);
                                mIsAnimating = false;
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The final value is set explicitly to the target captured when this
                        // animator was built.
                        mIsAnimating = false;
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // The animator is stored on the bar so cancelProgressAnimation can find and end it
                // on a later update.
                progressBar.setTag(animator);
                animator.start();
            } else {
                // While an animation is running between its start and end callbacks, the direct
                // set is skipped so the running animation is not cut short.
                if (!mIsAnimating) {
                    cancelProgressAnimation();
                    progressBar.setProgress(progress);
                }
            }
        } else {
            cancelProgressAnimation();
            progressBar.setProgress(progress);
        }

        // The divider and voter names are hidden whenever the count is zero or below.
        if (voteCount <= 0) {
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }

        if (highlighted) {
            progressBar.setProgressDrawable(ResourceUtil.getDrawable(2131236688));
        } else {
            progressBar.setProgressDrawable(ResourceUtil.getDrawable(2131236689));
        }

        if (voteCount > 0) {
            voterText.setText(voterNames);
            voterText.setVisibility(VISIBLE);
        } else {
            voterText.setVisibility(GONE);
        }
    }


    /**
     * Set true in onAnimationStart and false in onAnimationEnd, or when the zero-count path ends
     * the animator early.
     */
    private boolean mIsAnimating = false;

    public void setData(final VoteOptionResult result) {
        this.mTitle = result.getOption().getName();
        float ratio = 0.0f;
        // A zero total leaves the ratio at 0 instead of dividing by zero. The 1.0f factor forces
        // float division. For example, 3 of 12 gives 0.25, where integer counts alone would divide
        // to 0.
        if (result.getTotalCount() != 0) {
            ratio = (1.0f * result.getOption().getCount() / result.getTotalCount());
        }
        setSelected(result.isSelected());
        highlighted = !result.isDimmed();
        voteCount = result.getOption().getCount();
        // The float values are compared exactly. Because the field starts at 0, the first binding
        // with a nonzero share counts as a change.
        if (this.ratio != ratio) {
            this.ratioChanged = true;
        } else {
            this.ratioChanged = false;
        }
        this.ratio = ratio;
        this.animate = result.isAnimationEnabled();
        // With no votes, animation is off, so the bar is set straight to 0 whatever the result's
        // animation flag says.
        if (this.voteCount == 0) {
            this.animate = false;
        }

        long[] voterVids = result.getOption().getVoterVids();
        // The tag must be set before the lookup starts, because its callback compares the option
        // against this tag.
        setTag(result.getOption());
        if (voterVids != null && voterVids.length > 0) {
            IUserManager$_CC.get().getUserByIdWithScene(voterVids,
                    4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    if (errorCode == 0) {
                        Object tag = getTag();
                        if (result.getOption() != tag) {//onBind后tag会被改变
                            return;
                        }
                        if (users != null) {
                            StringBuilder usersb = new StringBuilder();
                            // Each name is followed by a separator string resource. Deleting the
                            // last character removes the trailing separator only when that
                            // separator is a single character.
                            for (User user : users) {
                                usersb.append(user.getDisplayName());
                                usersb.append(ResourceUtil.getString(2131823799));
                            }

                            StringBuilder sb = usersb;
                            if (sb.length() > 0) {
                                sb = sb.deleteCharAt(sb.length() - 1);
                            }
                            voterNames = sb.toString();
                            // This redraws with the new names. The updateView at the end of
                            // setData draws all other state whether or not the lookup has
                            // answered.
                            updateView();
                        }
                    }
                }
            });
        }

        updateView();
    }

    @Override
    public void onClick(View view) {
    }

}
