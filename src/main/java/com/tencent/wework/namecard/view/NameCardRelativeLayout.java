/*
 * Turns vertical drags into a pull-down effect on a name card by moving a pull view and scaling or
 * shifting a background view, across three states: normal, full list and full back. initPullView
 * must run before any touch or animation, since those paths use both views and the drag limits it
 * stores in DragState. onInterceptTouchEvent records the down position and claims moves depending
 * on the state. onTouchEvent applies translation and scale live on each move, and on release
 * either snaps to a state or calls animateBack, whose end sets the state to normal.
 * animateToStatus moves the views to a state in code.
 */
package com.tencent.wework.namecard.view;

import com.tencent.wework.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.Logger;
import unnamed.MathUtil;
import unnamed.ResourceUtil;

public class NameCardRelativeLayout extends RelativeLayout implements Animator.AnimatorListener {
    /**
     * Status codes kept in mStatus; both touch handlers branch on them, and statusName turns them
     * into log text.
     */
    private static final int STATUS_FULL_LIST = 1;
    private static final int STATUS_FULL_BACK = 3;
    private static final int STATUS_NOR = 2;
    /**
     * Only animateBack uses mAnimatorSet and only animateToStatus uses statusAnimatorSet; each
     * method cancels only its own set, so the two can run at once on the same views.
     */
    private AnimatorSet mAnimatorSet;
    private View pullView = null;
    private View bgView = null;
    /**
     * Starts as normal; changed by setStatus, by the touch handlers mid-gesture, and when either
     * animation ends.
     */
    private int mStatus = STATUS_NOR;
    /**
     * Shared by the touch handlers and the animations: the down position written on touch down and
     * the limits set by initPullView.
     */
    private DragState dragState = new DragState();
    private AnimatorSet statusAnimatorSet = null;

    public NameCardRelativeLayout(Context context) {
        super(context);
    }

    public NameCardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameCardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Used only in log messages.
     */
    private String statusName(int status) {
        if (status == STATUS_NOR) {
            return "nor";
        } else if (status == STATUS_FULL_BACK) {
            return "fullback";
        } else if (status == STATUS_FULL_LIST) {
            return "fulllist";
        } else {
            return "unknown";
        }
    }

    /**
     * Stores the status without moving any view; callers set the translations themselves, as
     * onTouchEvent does before calling it.
     */
    public void setStatus(int status) {
        Logger.v("NameCardRelativeLayout", "NameCardRelativeLayout.setStatus " + statusName(status));
        this.mStatus = status;
    }

    /**
     * Animates to status over 300 ms. mStatus changes only when the animation ends. Cancelling a
     * still-running previous set fires its onAnimationEnd, so that set's target status is stored
     * before the new one starts. An unknown status animates to zero offsets and scale 1 and
     * still stores it.
     */
    public void animateToStatus(final int status) {
        if (this.statusAnimatorSet != null) {
            this.statusAnimatorSet.cancel();
        }
        this.statusAnimatorSet = new AnimatorSet();
        float pullTransY = 0.0f;
        float bgScale = 1.0f;
        float bgTransY = 0.0f;
        // In full list pullTransY keeps its default of 0, so the pull view rises to the top while
        // the background shifts by the bar height.
        switch (status) {
            case STATUS_NOR:
                pullTransY = this.dragState.pullViewInitTransY;
                bgScale = 1.0f;
                bgTransY = 0.0f;
                break;
            case STATUS_FULL_LIST:
                bgTransY = ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height);
                bgScale = 1.0f;
                break;
            case STATUS_FULL_BACK:
                pullTransY = this.dragState.pullViewMaxTransY;
                bgScale = this.dragState.maxScale;
                bgTransY = 0.0f;
                break;
        }
        // Each animator starts from the view's current value, so a set cancelled midway is
        // continued from where it stopped rather than jumping.
        ObjectAnimator pullTransYAnimator = ObjectAnimator.ofFloat(this.pullView, "translationY", this.pullView.getTranslationY(), pullTransY);
        ObjectAnimator bgScaleXAnimator = ObjectAnimator.ofFloat(this.bgView, "scaleX", this.bgView.getScaleX(), bgScale);
        ObjectAnimator bgScaleYAnimator = ObjectAnimator.ofFloat(this.bgView, "scaleY", this.bgView.getScaleY(), bgScale);
        ObjectAnimator bgTransYAnimator = ObjectAnimator.ofFloat(this.bgView, "translationY", this.bgView.getTranslationY(), bgTransY);
        this.statusAnimatorSet.playTogether(pullTransYAnimator, bgScaleXAnimator, bgScaleYAnimator, bgTransYAnimator);
        this.statusAnimatorSet.setDuration(300L);
        this.statusAnimatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                NameCardRelativeLayout.this.setStatus(status);
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        this.statusAnimatorSet.start();
    }

    /**
     * maxScale is the largest bgView scale and maxTransY the largest pullView translationY. The
     * normal offset is the top space bar height. maxTransY must exceed it, because the scale
     * formulas divide by maxTransY minus that height.
     */
    public void initPullView(View pullView, View bgView, float maxScale, float maxTransY) {
        this.pullView = pullView;
        // The resting offset of the pull view is the top space bar height, and both animateBack
        // and the normal status return it there.
        this.dragState.pullViewInitTransY = ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height);
        this.bgView = bgView;
        // Pivot Y at 0 keeps the background's top edge fixed while it scales, so it grows
        // downward; pivot X is half the name_card_background_height dimension.
        setBgPivotX(ResourceUtil.getDimen(R.dimen.name_card_background_height) / 2);
        this.bgView.setPivotY(0.0f);
        this.dragState.maxScale = maxScale;
        this.dragState.pullViewMaxTransY = maxTransY;
        Logger.v("NameCardRelativeLayout", "NameCardRelativeLayout  pullViewInitTransY:" + this.dragState.pullViewInitTransY + " maxScale:" + this.dragState.maxScale + " pullViewMaxTransY:" + this.dragState.pullViewMaxTransY);
    }

    public void setBgPivotX(float pivotX) {
        this.bgView.setPivotX(pivotX);
    }

    /**
     * Returns the pull view to its resting offset and the background to scale 1 with no
     * translation over 200 ms. Cancelling an earlier run fires onAnimationEnd, and so does the end
     * of this run, so either way mStatus becomes normal. onTouchEvent calls it on release when the
     * drag stops between states.
     */
    public void animateBack() {
        Logger.v("NameCardRelativeLayout", "animationBack");
        if (this.mAnimatorSet != null) {
            this.mAnimatorSet.cancel();
        }
        this.mAnimatorSet = new AnimatorSet();
        // Each playTogether call adds one animator with no ordering, so all four start together.
        this.mAnimatorSet.playTogether(ObjectAnimator.ofFloat(this.pullView, "translationY", this.pullView.getTranslationY(), this.dragState.pullViewInitTransY));
        this.mAnimatorSet.playTogether(ObjectAnimator.ofFloat(this.bgView, "scaleX", this.bgView.getScaleX(), 1.0f));
        this.mAnimatorSet.playTogether(ObjectAnimator.ofFloat(this.bgView, "scaleY", this.bgView.getScaleY(), 1.0f));
        this.mAnimatorSet.playTogether(ObjectAnimator.ofFloat(this.bgView, "translationY", this.bgView.getTranslationY(), 0.0f));
        this.mAnimatorSet.setDuration(200L);
        this.mAnimatorSet.addListener(this);
        this.mAnimatorSet.start();
    }

    public int getStatus() {
        return this.mStatus;
    }

    public void onAnimationCancel(Animator animator) {
    }

    /**
     * Registered only on animateBack's sets, and runs on cancel as well as on completion.
     */
    public void onAnimationEnd(Animator animator) {
        this.mStatus = STATUS_NOR;
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Down is never intercepted, so children
        // still receive taps.
        int action = motionEvent.getAction();
        // Deltas are measured from the raw screen position at down, so they stay valid while child
        // views move.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Logger.v("NameCardRelativeLayout", "NameCardRelativeLayout.onInterceptTouchEvent down " + statusName(mStatus));
                this.dragState.downX = motionEvent.getRawX();
                this.dragState.downY = motionEvent.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaY = motionEvent.getRawY() - this.dragState.downY;
                // Moves within this slop, read from a dimension resource on each move, are left to
                // the children.
                float touchSlop = ResourceUtil.getDimen(2131166724);
                if (Math.abs(deltaY) <= touchSlop) {
                    return false;
                }
                // Normal and full back claim any vertical drag past the slop. Full list claims
                // only downward drags, and only while setIsListScrollToTop last reported the list
                // at its top, so the list keeps its own scrolling otherwise.
                switch (this.mStatus) {
                    case STATUS_NOR:
                        return true;
                    case STATUS_FULL_LIST:
                        if (deltaY > 0.0f) {
                            if (this.dragState.isListScrollToTop) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    case STATUS_FULL_BACK:
                        return true;
                }
            }
        }
        // Down, up, and moves with an unknown status fall through to the default.
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The release snaps to a status based on the total drag delta.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Measured from the down position recorded in onInterceptTouchEvent.
                float releaseDeltaY = motionEvent.getRawY() - this.dragState.downY;
                switch (this.mStatus) {
                    default:
                        break;
                    // An upward release from full back places the pull view at max plus the delta.
                    // With max 240 and delta -100 it lands at 140 and animateBack returns it to
                    // rest; at -240 or less it pins at 0 and the status becomes full list without
                    // animation. A downward release here changes nothing.
                    case STATUS_FULL_BACK:
                        if (releaseDeltaY < 0.0f) {
                            float pullTransY = releaseDeltaY + this.dragState.pullViewMaxTransY;
                            if (pullTransY <= 0.0f) {
                                this.pullView.setTranslationY(0.0f);
                                setStatus(STATUS_FULL_LIST);
                            } else {
                                this.pullView.setTranslationY(pullTransY);
                                animateBack();
                            }
                            // Scale depends on the distance still left to travel. It is capped at
                            // maxScale but has no lower floor. For example, with range 200,
                            // maxScale 1.5 and releaseDeltaY -50: 150/200*0.5+1 = 1.375.
                            float scale = Math.min((releaseDeltaY + (this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY)) / (this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY) * (this.dragState.maxScale - 1.0f) + 1.0f, this.dragState.maxScale);
                            this.bgView.setScaleX(scale);
                            this.bgView.setScaleY(scale);
                            break;
                        }
                        break;
                    case STATUS_FULL_LIST:
                        // In full list the pull view follows the raw delta from 0, so the delta
                        // itself is compared with the max. A drag to the max snaps to full back,
                        // an upward one goes to the pull view, and a partial downward one animates
                        // back, ending in normal status.
                        if (releaseDeltaY >= this.dragState.pullViewMaxTransY) {
                            setStatus(STATUS_FULL_BACK);
                            this.pullView.setTranslationY(this.dragState.pullViewMaxTransY);
                            break;
                        } else if (releaseDeltaY < 0.0f) {
                            this.pullView.onTouchEvent(motionEvent);
                            break;
                        } else {
                            animateBack();
                            break;
                        }
                    case STATUS_NOR:
                        // A downward release adds the delta to the resting offset; reaching the
                        // max snaps to full back with no animation, anything less animates back.
                        if (releaseDeltaY > 0.0f) {
                            float pullTransY = releaseDeltaY + this.dragState.pullViewInitTransY;
                            if (pullTransY >= this.dragState.pullViewMaxTransY) {
                                this.pullView.setTranslationY(this.dragState.pullViewMaxTransY);
                                setStatus(STATUS_FULL_BACK);
                            } else {
                                this.pullView.setTranslationY(pullTransY);
                                animateBack();
                            }
                            // Scale grows linearly over the init-to-max range and is capped at
                            // maxScale. For example, with init 40, max 240, maxScale 1.5 and releaseDeltaY
                            // 100: 100/200*0.5+1 = 1.25.
                            float scale = Math.min((releaseDeltaY / (this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY)) * (this.dragState.maxScale - 1.0f) + 1.0f, this.dragState.maxScale);
                            this.bgView.setScaleX(scale);
                            this.bgView.setScaleY(scale);
                            break;
                        } else {
                            // With init 40 and delta -50 this gives -10, so the pull view pins at
                            // 0 and the status becomes full list; delta -20 gives 20 and animates
                            // back.
                            float pullTransY = releaseDeltaY + this.dragState.pullViewInitTransY;
                            if (pullTransY <= 0.0f) {
                                this.pullView.setTranslationY(0.0f);
                                setStatus(STATUS_FULL_LIST);
                                break;
                            } else {
                                this.pullView.setTranslationY(pullTransY);
                                animateBack();
                            }
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves set translation and scale live. The status switches here when the pull
                // view reaches 0, so later moves in the same gesture take the full list branch
                // against the same down position.
                float moveDeltaY = motionEvent.getRawY() - this.dragState.downY;
                switch (this.mStatus) {
                    case STATUS_NOR:
                        if (moveDeltaY > 0.0f) {
                            float pullTransY = moveDeltaY + this.dragState.pullViewInitTransY;
                            // During a move the pull view stops at the max but the status stays
                            // normal; only the release sets full back.
                            if (pullTransY >= this.dragState.pullViewMaxTransY) {
                                this.pullView.setTranslationY(this.dragState.pullViewMaxTransY);
                            } else {
                                this.pullView.setTranslationY(pullTransY);
                            }
                            float scale = Math.min((moveDeltaY / (this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY)) * (this.dragState.maxScale - 1.0f) + 1.0f, this.dragState.maxScale);
                            this.bgView.setScaleX(scale);
                            this.bgView.setScaleY(scale);
                            break;
                        } else {
                            float pullTransY = moveDeltaY + this.dragState.pullViewInitTransY;
                            if (pullTransY <= 0.0f) {
                                // Reaching 0 shifts the background up by the bar height at scale
                                // 1, the layout the full list branch then starts from.
                                this.bgView.setTranslationY(-ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height));
                                this.bgView.setScaleX(1.0f);
                                this.bgView.setScaleY(1.0f);
                                this.pullView.setTranslationY(0.0f);
                                setStatus(STATUS_FULL_LIST);
                                break;
                            } else {
                                // The offset comes from MathUtil.mapValue with the drag and two
                                // ranges, each from 0 to minus the bar height. setStatus
                                // re-asserts normal and logs on every such move.
                                this.bgView.setTranslationY(MathUtil.mapValue(moveDeltaY, 0.0f, -ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height), 0.0f, -ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height)));
                                this.pullView.setTranslationY(pullTransY);
                                setStatus(STATUS_NOR);
                                break;
                            }
                        }
                    case STATUS_FULL_LIST:
                        if (moveDeltaY > 0.0f) {
                            if (moveDeltaY >= this.dragState.pullViewMaxTransY) {
                                this.pullView.setTranslationY(this.dragState.pullViewMaxTransY);
                            } else {
                                this.pullView.setTranslationY(moveDeltaY);
                            }
                            // For the first bar height of a downward drag the background's offset
                            // comes from MathUtil.mapValue, from minus the bar height up to 0.
                            // Past it the offset stays 0 and the scale grows with the drag beyond
                            // the bar: with bar and init 40, max 240, maxScale 1.5 and delta 140,
                            // 100/200*0.5+1 = 1.25.
                            if (moveDeltaY <= ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height)) {
                                this.bgView.setTranslationY(MathUtil.mapValue(moveDeltaY, 0.0f, ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height), -ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height), 0.0f));
                                break;
                            } else {
                                this.bgView.setTranslationY(0.0f);
                                float scale = Math.min((moveDeltaY - ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height)) / (this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY) * (this.dragState.maxScale - 1.0f) + 1.0f, this.dragState.maxScale);
                                this.bgView.setScaleX(scale);
                                this.bgView.setScaleY(scale);
                                break;
                            }
                        } else {
                            // Upward drags in full list go to the pull view, and returning false
                            // skips super.onTouchEvent.
                            this.pullView.onTouchEvent(motionEvent);
                            return false;
                        }
                    case STATUS_FULL_BACK:
                        // An upward move from full back places the pull view at max plus the
                        // delta; downward moves change nothing.
                        if (moveDeltaY <= 0.0f) {
                            float pullTransY = moveDeltaY + this.dragState.pullViewMaxTransY;
                            if (pullTransY <= 0.0f) {
                                this.bgView.setTranslationY(-ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height));
                                this.pullView.setTranslationY(0.0f);
                                this.bgView.setScaleX(1.0f);
                                this.bgView.setScaleY(1.0f);
                                setStatus(STATUS_FULL_LIST);
                                break;
                            } else {
                                // Within one bar height above 0 only the background offset and the
                                // pull view move; the scale keeps its last value.
                                if (pullTransY <= ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height) && pullTransY > 0.0f) {
                                    this.bgView.setTranslationY(MathUtil.mapValue(pullTransY, ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height), 0.0f, 0.0f, -ResourceUtil.getDimen(R.dimen.name_card_top_space_bar_height)));
                                    this.pullView.setTranslationY(pullTransY);
                                } else {
                                    this.pullView.setTranslationY(pullTransY);
                                    // The scale follows the distance still left: with max 240,
                                    // range 200, maxScale 1.5 and delta -100, 100/200*0.5+1 =
                                    // 1.25.
                                    float scale = Math.min(((this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY) + moveDeltaY) / (this.dragState.pullViewMaxTransY - this.dragState.pullViewInitTransY) * (this.dragState.maxScale - 1.0f) + 1.0f, this.dragState.maxScale);
                                    this.bgView.setScaleX(scale);
                                    this.bgView.setScaleY(scale);
                                    this.bgView.setTranslationY(0.0f);
                                    break;
                                }
                            }
                        }
                        break;
                }
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Read only by onInterceptTouchEvent, and only in full list status.
     */
    public void setIsListScrollToTop(boolean isTop) {
        this.dragState.isListScrollToTop = isTop;
    }

    // Touch-down position and drag limits of the pull view.
    static final class DragState {
        float downX = 0.0f;
        float downY = 0.0f;
        /**
         * Starts true, so downward drags in full list are claimed until a caller reports
         * otherwise.
         */
        boolean isListScrollToTop = true;
        float maxScale = 1.0f;
        /**
         * The two offsets bound the pull view's translation and maxScale bounds the background
         * scale; initPullView sets all three.
         */
        float pullViewInitTransY = 0.0f;
        float pullViewMaxTransY = 0.0f;

        private DragState() {
        }
    }
}
