/*
 * Wraps one content child so the user can pull it down to start a refresh, with a progress
 * drawable shown in an ImageView behind it. onInterceptTouchEvent claims the gesture once a
 * downward move passes the touch slop, but only while the content is at its top and no refresh is
 * running. onTouchEvent then turns finger travel into an offset with growing resistance and
 * applies it through setTargetOffset. On release, the view either enters the refreshing state
 * through updateRefreshing or animates back. mCurrentTargetOffsetTop is shared by the gesture
 * code, both animations and onLayout, and moveSpinner runs the same offset logic for a distance
 * supplied by code.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

import unnamed.ResourceUtil;
import unnamed.BaseRefreshDrawable;
import android.support.v4.view.MotionEventCompat;
import unnamed.RefreshDrawable;
import android.support.v4.view.ViewCompat;

public class PullToRefreshView extends ViewGroup {
  private static final float DECELERATE_INTERPOLATION_FACTOR = 2.0f;
  /**
   * Full pull distance in dp, converted to pixels into mTotalDragDistance; it is both the refresh
   * threshold and the resting top offset while refreshing.
   */
  private static final int DRAG_MAX_DISTANCE = 240;
  /**
   * Finger travel is halved before it moves the content, so the content moves half as far as the
   * finger.
   */
  private static final float DRAG_RATE = 0.5f;
  private static final int INVALID_POINTER = -1;

  private View mTarget;

  private ImageView mRefreshView;

  /**
   * Top offset captured when an animation starts, used as that animation's starting point.
   */
  private int mFromTop;

  private BaseRefreshDrawable mRefreshDrawable;
  private Interpolator mDecelerateInterpolator;
  private int mTouchSlop;
  private int mTotalDragDistance;
  /**
   * Current top of the target as last read back after an offset; onLayout reuses it so a relayout
   * keeps the dragged position.
   */
  private int mCurrentTargetOffsetTop;

  private float mInitialMotionY;
  private float mCurrentDragPercent;
  private boolean mIsBeingDragged;
  private int mActivePointerId;

  /**
   * Drag percent captured when an animation starts; the refresh animation eases it toward 1, and
   * the return animation scales its duration by it.
   */
  private float mStartDragPercent;
  /**
   * True only when refreshing began from the user's release gesture, which is the only case that
   * calls the listener.
   */
  private boolean mNotify;


  //============ About Padding ==========================
  private int mOriginalPaddingTop;
  private int mOriginalPaddingLeft;
  private int mOriginalPaddingBottom;
  private int mOriginalPaddingRight;


  private boolean mRefreshing = false;

  private OnRefreshListener mOnRefreshListener;


  /**
   * Last relative offset applied by moveSpinner; only written here.
   */
  private int mOffsetDelta = 0;

  private Context mContext;

  public PullToRefreshView(Context context) {
    this(context, null);
  }

  public PullToRefreshView(Context context, AttributeSet attrs) {
    super(context, attrs);

    mContext = context;

    mDecelerateInterpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);

    final ViewConfiguration configuration = ViewConfiguration.get(context);
    mTouchSlop = configuration.getScaledTouchSlop();

    mTotalDragDistance = ResourceUtil.dip2px(context, DRAG_MAX_DISTANCE);

    mRefreshView = new ImageView(mContext);
    // mRefreshing is already false, so this returns at once and never reaches the drawable, which
    // does not exist yet on this line.
    setRefreshing(false);


    mRefreshDrawable = new RefreshDrawable(getContext(), this, null);


    mRefreshView.setImageDrawable(mRefreshDrawable);


    addView(mRefreshView);

    // A ViewGroup skips its own drawing by default; this turns drawing back on.
    this.setWillNotDraw(false);
    ViewCompat.setChildrenDrawingOrderEnabled(this, true);
  }


  private Animation mAnimateToStartPosition = new Animation() {
    public void applyTransformation(float interpolatedTime, Transformation t) {
      animateScrollBack(interpolatedTime);
    }
  };


  /**
   * Ignores the animation progress and moves the content as if by a fixed 145 dp pull on every
   * frame.
   */
  private void animateScrollBack(float interpolatedTime) {
    moveSpinner(ResourceUtil.dp2pxFloat(145.0F));
  }

  /**
   * offsetTopAndBottom shifts by a relative amount, so callers pass the difference from the
   * current top; the new absolute top is then read back.
   */
  private void setTargetOffset(int offset, boolean requiresUpdate) {
    mTarget.offsetTopAndBottom(offset);
    mRefreshDrawable.offsetTopAndBottom(offset);
    mCurrentTargetOffsetTop = mTarget.getTop();

    // Only API levels before Honeycomb get an explicit invalidate after the move.
    if (requiresUpdate && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      invalidate();
    }
  }

  private Animation mAnimateToRefreshPosition = new Animation() {
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
      // Moves the top linearly in animation time from mFromTop to mTotalDragDistance. For example,
      // from 0 at time 0.5 with a distance of 240 this gives 120, made relative by subtracting the
      // current top.
      int targetTop = mTotalDragDistance;
      int startTop = mFromTop;
      int offset = startTop + (int) ((targetTop - startTop) * interpolatedTime);
      offset -= mTarget.getTop();
      // Eases the percent from its start value to 1; a start of 1.5 gives 1.25 at time 0.5.
      mCurrentDragPercent = mStartDragPercent - (mStartDragPercent - 1) * interpolatedTime;
      mRefreshDrawable.setPercent(mCurrentDragPercent, false);
      setTargetOffset(offset, false);
    }
  };


  private Animation.AnimationListener mToStartListener = new Animation.AnimationListener() {
    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    // Stops the drawable and records where the content ended up, so the next drag or layout starts
    // from there.
    public void onAnimationEnd(Animation animation) {
      mRefreshDrawable.stop();
      mCurrentTargetOffsetTop = mTarget.getTop();
    }
  };


  /**
   * When refreshing, starts the drawable and calls the listener only if mNotify is set. Otherwise
   * it stops the drawable and returns to the start. Either way it resets the target's padding to
   * the saved left, top and right values, with a bottom padding equal to mTotalDragDistance.
   */
  private void animateToRefreshPosition() {
    mFromTop = mCurrentTargetOffsetTop;
    mStartDragPercent = mCurrentDragPercent;

    mAnimateToRefreshPosition.reset();
    mAnimateToRefreshPosition.setDuration(700);
    mAnimateToRefreshPosition.setInterpolator(mDecelerateInterpolator);
    mRefreshView.clearAnimation();
    mRefreshView.startAnimation(mAnimateToRefreshPosition);


    if (mRefreshing) {
      mRefreshDrawable.start();
      if (mNotify) {
        if (mOnRefreshListener != null) {
          mOnRefreshListener.onRefresh();
        }
      }
    } else {
      mRefreshDrawable.stop();
      animateToStartPosition();
    }

    mCurrentTargetOffsetTop = mTarget.getTop();

    mTarget.setPadding(mOriginalPaddingLeft,
            mOriginalPaddingTop,
            mOriginalPaddingRight,
            mTotalDragDistance);
  }

  private void animateToStartPosition() {
    mFromTop = mCurrentTargetOffsetTop;
    mStartDragPercent = mCurrentDragPercent;

    // Duration scales with how far the pull went: a percent of 0.5 gives 350 ms, and 1.0 gives 700
    // ms.
    long duration = Math.abs((long) (700 * mStartDragPercent));

    mAnimateToStartPosition.reset();
    mAnimateToStartPosition.setDuration(duration);
    mAnimateToStartPosition.setInterpolator(mDecelerateInterpolator);
    mAnimateToStartPosition.setAnimationListener(mToStartListener);
    mRefreshView.clearAnimation();
    mRefreshView.startAnimation(mAnimateToStartPosition);
  }




  /**
   * Set the listener to be notified when a refresh is triggered via the swipe
   * gesture.
   */
  public void setOnRefreshListener(OnRefreshListener listener) {
    mOnRefreshListener = listener;
  }

  /**
   * Notify the widget that refresh state has changed. Do not call this when
   * refresh is triggered by a swipe gesture.
   *
   */
  public void setRefreshing(boolean refreshing) {
    // Repeating the current state does nothing, so no animation restarts.
    if (mRefreshing == refreshing) {
      return;
    }
    updateRefreshing(refreshing, false);
  }

  private void updateRefreshing(boolean refreshing, boolean notify) {

    if (mRefreshing != refreshing) {
      mNotify = notify;
      // The animations read mTarget, so the content child is resolved before either one runs.
      ensureTarget();
      mRefreshing = refreshing;
      if (mRefreshing) {
        mRefreshDrawable.setPercent(1f, true);
        animateToRefreshPosition();
      } else {
        animateToStartPosition();
      }
    }
  }

  /**
   * Returns -1 when the pointer id is not in this event; callers treat -1 as a signal to give up
   * on the event.
   */
  private float getMotionEventY(MotionEvent ev, int activePointerId) {
    final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
    if (index < 0) {
      return -1;
    }
    return MotionEventCompat.getY(ev, index);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = MotionEventCompat.getActionMasked(ev);

    // Never intercepts while disabled, while the content can still scroll up, or during a refresh,
    // so those touches reach the child.
    if (!isEnabled() || canChildScrollUp() || mRefreshing) {
      return false;
    } else {

      switch (action) {
        case MotionEvent.ACTION_DOWN:
          mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
          mIsBeingDragged = false;
          final float initialMotionY = getMotionEventY(ev, mActivePointerId);
          if (initialMotionY == -1) {
            return false;
          }
          mInitialMotionY = initialMotionY;
          break;

        case MotionEvent.ACTION_MOVE:

          if (mActivePointerId == INVALID_POINTER) {
            return false;
          }

          final float y = getMotionEventY(ev, mActivePointerId);
          if (y == -1) {
            return false;
          }
          final float yDiff = y - mInitialMotionY;

          // Only a downward move past the slop starts a drag; upward moves never do.
          if (yDiff > mTouchSlop && !mIsBeingDragged) {
            mIsBeingDragged = true;
          }
          break;

        case MotionEvent.ACTION_POINTER_UP:
          onSecondaryPointerUp(ev);
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          mIsBeingDragged = false;
          mActivePointerId = INVALID_POINTER;
          break;
      }

      // Returning true routes the rest of the gesture to onTouchEvent.
      return mIsBeingDragged;
    }

  }

  /**
   * Reports whether the content can still scroll toward its top. Older API levels check list
   * positions or scrollY by hand; newer ones ask canScrollVertically with direction -1, meaning
   * up.
   */
  private boolean canChildScrollUp() {
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      if (mTarget instanceof AbsListView) {
        final AbsListView absListView = (AbsListView) mTarget;
        return absListView.getChildCount() > 0
                && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                .getTop() < absListView.getPaddingTop());
      } else {
        return mTarget.getScrollY() > 0;
      }
    } else {
      return ViewCompat.canScrollVertically(mTarget, -1);
    }
  }


  /**
   * When the active finger lifts, tracking moves to the other finger at index 1 or 0;
   * mInitialMotionY is left unchanged.
   */
  private void onSecondaryPointerUp(MotionEvent ev) {
    final int pointerIndex = MotionEventCompat.getActionIndex(ev);
    final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

    if (pointerId == mActivePointerId) {
      // This was our active pointer going up. Choose a new
      // active pointer and adjust accordingly.
      final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
      mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
    }
  }

  public int getTotalDragDistance() {
    return mTotalDragDistance;
  }

  public interface OnRefreshListener {
    void onRefresh();
  }

  /**
   * If the content child is not resolved yet, retries on the main looper every 200 ms until it is.
   * As an example, with a distance of 600 and a total of 240: dragDistance is 300, the percent is
   * 1.25 and capped to 1, and extraOS is 60. The tension fraction is 0.25, so tensionPercent is
   * (0.0625 − 0.0039) × 2 ≈ 0.117, extraMove is about 14, and targetY is 254.
   */
  public void moveSpinner(float distance) {


    if (mTarget == null) {
      Handler mHandler = new Handler(Looper.getMainLooper());
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          moveSpinner(distance);
        }
      }, 200);
      return ;
    }


    float dragDistance = DRAG_RATE * distance;


    mCurrentDragPercent = dragDistance / (float) mTotalDragDistance;

    float dragPercent = Math.min(1f, Math.abs(mCurrentDragPercent));
    // pulling past the full drag distance moves the target with growing resistance
    float extraOS = Math.abs(dragDistance) - mTotalDragDistance;
    float slingshotDist = mTotalDragDistance;
    // Clamps the overshoot to between 0 and twice the full distance, then expresses it as a
    // fraction of the full distance, giving 0 to 2.
    float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
    // The curve x/4 − (x/4)² grows more slowly as x rises, so each extra pixel of overshoot moves
    // the content less.
    float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
    float extraMove = slingshotDist * tensionPercent / 2;
    int targetY = (int) ((slingshotDist * dragPercent) + extraMove);


    int offset = targetY - mCurrentTargetOffsetTop;
    mOffsetDelta = offset;
    mRefreshDrawable.setPercent(mCurrentDragPercent, true);


    setTargetOffset(offset, true);
  }

  public void setRefreshViewPadding(int left, int top, int right, int bottom) {
    mRefreshView.setPadding(left, top, right, bottom);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {

    if (!mIsBeingDragged) {
      return super.onTouchEvent(ev);
    }


    int action = MotionEventCompat.getActionMasked(ev);
    switch (action) {
      case MotionEvent.ACTION_MOVE: {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);

        if (pointerIndex < 0) {
          return false;
        }

        final float y = MotionEventCompat.getY(ev, pointerIndex);

        // Adds a fixed 400 to the finger travel before the drag rate is applied; the release check
        // below does not add it.
        final float overScrollTop = (y - mInitialMotionY + 400) * DRAG_RATE;

        mCurrentDragPercent = overScrollTop / mTotalDragDistance;
        // A net upward drag gives a negative percent and is not consumed.
        if (mCurrentDragPercent < 0) {
          return false;
        }

        float dragPercent = Math.min(1f, Math.abs(mCurrentDragPercent));
        float extraOS = Math.abs(overScrollTop) - mTotalDragDistance;
        float slingshotDist = mTotalDragDistance;
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
        float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent / 2;
        // Same resistance curve as moveSpinner: up to the full distance the content follows
        // linearly, and beyond it extra pull adds a shrinking amount.
        int targetY = (int) ((slingshotDist * dragPercent) + extraMove);

        mRefreshDrawable.setPercent(mCurrentDragPercent, true);
        int offset = targetY - mCurrentTargetOffsetTop;
        setTargetOffset(offset, true);
        break;
      }

      case MotionEvent.ACTION_POINTER_DOWN: {
        final int index = MotionEventCompat.getActionIndex(ev);
        // A newly pressed finger becomes the active pointer.
        mActivePointerId = MotionEventCompat.getPointerId(ev, index);
        break;
      }

      case MotionEvent.ACTION_POINTER_UP:
        onSecondaryPointerUp(ev);
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (mActivePointerId == -1) {
          return false;
        }

        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
        final float y = MotionEventCompat.getY(ev, pointerIndex);

        // Release uses raw travel times 0.5, so the finger must travel more than twice
        // mTotalDragDistance to trigger a refresh.
        final float overScrollTop = (y - mInitialMotionY) * DRAG_RATE;
        mIsBeingDragged = false;
        if (overScrollTop > mTotalDragDistance) {
          updateRefreshing(true, true /* notify */);
        } else {
          // Set directly rather than through updateRefreshing, so no listener call is made and the
          // content simply animates back.
          mRefreshing = false;
          animateToStartPosition();
        }
        mActivePointerId = -1;
        return false;
      }
    }
    return true;
  }


  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    ensureTarget();
    if (mTarget == null) {
      return;
    }

    // Both children are measured exactly to the inner size of this view.
    int width = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    mTarget.measure(widthSpec, heightSpec);
    mRefreshView.measure(widthSpec, heightSpec);
  }

  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    ensureTarget();
    if (mTarget == null) {
      return;
    }


    int height = getMeasuredHeight();
    int width = getMeasuredWidth();
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int paddingRight = getPaddingRight();
    int paddingBottom = getPaddingBottom();
    View child = mTarget;
    // The content is placed at the remembered drag offset, while the refresh view always stays at
    // the top behind it.
    int childTop = mCurrentTargetOffsetTop;
    int childWidth = width - paddingRight;
    int childHeight = height - paddingBottom;
    child.layout(paddingLeft, paddingTop + childTop, paddingLeft + childWidth, paddingTop + childTop + childHeight);

    mRefreshView.layout(paddingLeft, paddingTop, paddingLeft + childWidth, paddingTop + childHeight);

  }

  /**
   * The loop does not stop at the first match, so the last child other than the refresh view
   * becomes the target. Its padding is saved so animateToRefreshPosition can restore the left, top
   * and right sides.
   */
  private void ensureTarget() {
    if (mTarget != null) {
      return;
    }
    if (getChildCount() > 0) {
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt((i));
        if (child != mRefreshView) {
          mTarget = child;
          mOriginalPaddingBottom = mTarget.getPaddingBottom();
          mOriginalPaddingLeft = mTarget.getPaddingLeft();
          mOriginalPaddingRight = mTarget.getPaddingRight();
          mOriginalPaddingTop = mTarget.getPaddingTop();
        }
      }
    }
  }

}
