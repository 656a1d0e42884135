// Stand-in for com.tencent.qmui.widget.QMUIPullRefreshLayout (the maker's QMUI widget library):
// pull-to-refresh. Its content child follows a downward drag that starts at the top of the
// content; a refresh view above it shows the pull. Let go past the refresh offset and it refreshes until
// finishRefresh.
package com.tencent.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class QMUIPullRefreshLayout extends ViewGroup {
    /** The view above the content that shows the pull and the refresh. */
    public interface IRefreshView {
        /** The pull moved: offset of the content, the offset that refreshes, and the view's height. */
        void onPull(int offset, int refreshOffset, int height);

        /** The refresh started. */
        void doRefresh();

        /** The refresh ended. */
        void stop();

        void setColorSchemeResources(int... colorResIds);

        void setColorSchemeColors(int... colors);

        /** A touch event reached the refresh view while pulling. */
        default void onTouch(MotionEvent event) {
        }
    }

    /** Hears the pull: the content moved, the refresh view moved, the refresh started. */
    public interface PullCallback {
        void onMoveTarget(int offset);

        void onMoveRefreshView(int refreshViewOffset);

        void onRefresh();
    }

    /** Hears the pull: the content moved, the refresh view moved (percent of the refresh offset), the refresh started. */
    public interface OnPullListener {
        default void onTargetMoved(int offset) {
        }

        default void onRefreshViewMoved(int percent) {
        }

        void onRefresh();
    }

    private final View mRefreshView;
    private final int mTouchSlop;
    private View mTarget;
    private int mRefreshOffset;
    private int mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mRefreshing;
    private boolean mResetToInit = true;
    private boolean mEnableOverPull = true;
    private PullCallback mPullCallback;
    private OnPullListener mOnPullListener;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshView = createRefreshView(attrs);
        addView(mRefreshView);
    }

    /** Makes the refresh view; subclasses give their own. */
    public View createRefreshView(AttributeSet attrs) {
        return new DefaultRefreshView(getContext());
    }

    public void setOnPullListener(PullCallback callback) {
        mPullCallback = callback;
    }

    public void setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    /** Whether the content returns to the top when a refresh finishes. */
    public void setResetToInitFlag(boolean resetToInit) {
        mResetToInit = resetToInit;
    }

    public void finishRefresh() {
        mRefreshing = false;
        if (mRefreshView instanceof IRefreshView) {
            ((IRefreshView) mRefreshView).stop();
        }
        if (mResetToInit) {
            moveTo(0);
        }
    }

    /** Whether a drag may pull the content past the refresh offset. */
    public void setEnableOverPull(boolean enable) {
        mEnableOverPull = enable;
    }

    /** Moves the content down to offset, as a pull would, without refreshing. */
    public void pullTo(int offset) {
        moveTo(Math.max(0, offset));
    }

    /** Ends a pull that did not refresh: the content goes back to the top. */
    public void finishPull() {
        if (!mRefreshing) {
            moveTo(0);
        }
    }

    private View target() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshView) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        measureChild(mRefreshView, widthMeasureSpec, heightMeasureSpec);
        mRefreshOffset = Math.max(mRefreshView.getMeasuredHeight() * 2, (int) (64 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View target = target();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop() + mOffset, getPaddingLeft() + target.getMeasuredWidth(),
                    getPaddingTop() + mOffset + target.getMeasuredHeight());
        }
        int rw = mRefreshView.getMeasuredWidth();
        int rh = mRefreshView.getMeasuredHeight();
        int top = getPaddingTop() + (mOffset - rh) / 2;
        mRefreshView.layout((width - rw) / 2, top, (width + rw) / 2, top + rh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || target() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && !target().canScrollVertically(-1)) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                mDragging = true;
                int offset = Math.max(0, mOffset + (int) (dy / 2));
                moveTo(mEnableOverPull || mRefreshOffset <= 0 ? offset : Math.min(offset, mRefreshOffset));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mOffset >= mRefreshOffset && mRefreshOffset > 0) {
                    startRefresh();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moveTo(mRefreshOffset);
        if (mRefreshView instanceof IRefreshView) {
            ((IRefreshView) mRefreshView).doRefresh();
        }
        if (mPullCallback != null) {
            mPullCallback.onRefresh();
        }
        if (mOnPullListener != null) {
            mOnPullListener.onRefresh();
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
        if (mRefreshView instanceof IRefreshView) {
            ((IRefreshView) mRefreshView).onPull(offset, mRefreshOffset, mRefreshView.getHeight());
        }
        if (mPullCallback != null) {
            mPullCallback.onMoveTarget(offset);
            mPullCallback.onMoveRefreshView(offset / 2);
        }
        if (mOnPullListener != null) {
            mOnPullListener.onTargetMoved(offset);
            mOnPullListener.onRefreshViewMoved(mRefreshOffset > 0 ? offset * 100 / mRefreshOffset : 0);
        }
    }

    /** A refresh view that shows nothing. */
    private static final class DefaultRefreshView extends View implements IRefreshView {
        DefaultRefreshView(Context context) {
            super(context);
        }

        @Override
        public void onPull(int offset, int refreshOffset, int height) {
        }

        @Override
        public void doRefresh() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void setColorSchemeResources(int... colorResIds) {
        }

        @Override
        public void setColorSchemeColors(int... colors) {
        }
    }
}
