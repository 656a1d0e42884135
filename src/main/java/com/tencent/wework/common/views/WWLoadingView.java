/*
 * Draws a square loading indicator for pull-to-refresh: four coloured dots, each with a smaller
 * tail dot joined to it by a curved bridge. The dots sit on a ring of four nodes at the top, left,
 * bottom and right edges, and each moves from its current node toward the next one. While the user
 * pulls, onPull maps the pull distance to a progress value and places the dots directly. doRefresh
 * starts an endless 600 ms animator, and each repeat advances every dot to its next node, so the
 * dots travel around the ring. stop and detaching end the animator.
 */
package com.tencent.wework.common.views;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;

import unnamed.DisplayUtil;
import unnamed.StyleableAttrs;

/**
 * 下拉Loading动画
 */
public class WWLoadingView extends View implements QMUIPullRefreshLayout.IRefreshView {

    /** 动画时长 */
    private static final int DURATION = 600;

    /** 滚动点列表 */
    private MovingDot[] mDots = new MovingDot[4];

    /** 动画器 */
    private ValueAnimator mAnimator;
    /** 滚动点半径 */
    private float mDotRadius;
    /** 大小 */
    private int mSize;
    /** 滚动百分比 */
    private float mProgress = 0.0f;

    /**
     * Size is in pixels; the view always measures itself as this square.
     */
    public WWLoadingView(final Context context, final int size) {
        super(context);

        this.mSize = size;
        init(context);
    }

    public WWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.WWLoadingView);

        // Attribute index 0 is the size in pixels; without it the size is 0 and all nodes crowd
        // toward the origin.
        mSize = a.getDimensionPixelSize(0, 0);

        a.recycle();

        init(context);
    }

    //region 私有方法
    private void advanceDots() {
        for (int i = 0; i < mDots.length; i++) {
            mDots[i].next();
        }
    }

    private void init(final Context context) {
        mDotRadius = DisplayUtil.getDensity(context) * 3.5f;
        final float tailRadius = DisplayUtil.getDensity(context) * 1.5f;

        // Node coordinates are inset by one dot radius, so a dot centred on a node stays inside
        // the square.
        RingNode node1 = new RingNode(mSize / 2, mDotRadius);
        RingNode node2 = new RingNode(mDotRadius, mSize / 2);
        RingNode node3 = new RingNode(mSize / 2, mSize - mDotRadius);
        RingNode node4 = new RingNode(mSize - mDotRadius, mSize / 2);

        // Closes the ring top, left, bottom, right, back to top; updatePosition and next need
        // every node to have a successor.
        node1.setNext(node2);
        node2.setNext(node3);
        node3.setNext(node4);
        node4.setNext(node1);

        mDots[0] = new MovingDot(mDotRadius, tailRadius, 0xff0082EF, node1);
        mDots[1] = new MovingDot(mDotRadius, tailRadius, 0xff2DBC00, node2);
        mDots[2] = new MovingDot(mDotRadius, tailRadius, 0xffffcc00, node3);
        mDots[3] = new MovingDot(mDotRadius, tailRadius, 0xffFB6500, node4);

    }

    private void startAnim() {
        stopAnim();

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Starts the first cycle at the pull's progress; for example, a progress of 0.3 begins 180
        // ms in, so the dots continue from where the pull left them.
        mAnimator.setCurrentPlayTime((long) (mProgress * DURATION));
        mAnimator.addUpdateListener(new AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();

                for (int i = 0; i < mDots.length; i++) {
                    mDots[i].updatePosition(mProgress);
                }

                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // At the end of each cycle every dot's target moves one node on, and the next
                // cycle carries it toward the following node.
                advanceDots();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        mAnimator.start();
    }

    private void stopAnim() {
        if (null != mAnimator) {
            // Update listeners are removed first, so end(), which jumps to the final value,
            // neither moves the dots nor sets mProgress to 1.
            mAnimator.removeAllUpdateListeners();

            // Animator.pause exists only from API 19, so older versions go straight to end and
            // cancel.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mAnimator.pause();
            }
            mAnimator.end();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
    //endregion

    //region QMUIPullRefreshLayout.IRefreshView
    @Override
    public void onPull(int progress, int scrollRange, int height) {
        // Pull events are ignored while the refresh animation runs, so they cannot fight the
        // animator over the dot positions.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }

        // A positive height replaces progress with scrollRange + height.
        if (height > 0) {
            progress = scrollRange + height;
        }

        // Example: scrollRange 200 and progress 100 give 0.15; with height 50 the progress becomes
        // 250, giving 0.375.
        mProgress = progress * 0.3f / scrollRange;
        for (int i = 0; i < mDots.length; i++) {
            mDots[i].updatePosition(mProgress);
        }
        invalidate();
    }

    @Override
    public void doRefresh() {
        startAnim();
    }

    @Override
    public void setColorSchemeColors(int... colors) {
    }

    @Override
    public void setColorSchemeResources(int... colorResIds) {
    }

    @Override
    public void stop() {
        stopAnim();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }
    //endregion

    //region 重载方法
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always takes mSize by mSize.
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < mDots.length; i++) {
            mDots[i].draw(canvas);
        }
    }
    //endregion

    static class MovingDot {//滚动点

        private float mX;
        private float mY;

        private float mRadius;

        private float mTailX;
        private float mTailY;
        private float mTailRadius;

        private Paint mPaint;
        private Path mPath;

        private RingNode mTarget;

        /**
         * @param radius     主点的半径
         * @param tailRadius 拖尾点的半径
         * @param color      主点的color
         * @param start      动画的起点
         */
        public MovingDot(float radius, float tailRadius, int color, RingNode start) {
            mRadius = radius;
            mTailRadius = tailRadius;
            mX = mTailX = start.getX();
            mY = mTailY = start.getY();
            mPaint = new Paint();

            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);

            mPath = new Path();
            mTarget = start;
        }

        /**
         * Values above 1 are clamped; values below 0 are not. Both the dot and its tail move along
         * the straight segment from mTarget to its next node.
         */
        public void updatePosition(float percentage) {
            float percentage1;
            float percentage2;
            if (percentage > 1.0f) {
                percentage = 1.0f;
            }
            // The main dot arrives at the next node once percentage reaches about 0.77, then waits
            // there.
            percentage1 = Math.min(1.0f, percentage * 1.3f);//主点动画周期总时长的0.77

            // The tail covers 0 to 0.15 of the segment in the first half, then 0.15 to 1.0 in the
            // second. At 0.5 the dot is at 0.65 and the tail at 0.15; at 1.0 both are on the node.
            if (percentage > 0.5f) {
                // 0.15到1.0
                percentage2 = (percentage - 0.5f) * 1.7f + 0.15f;
            } else {
                // 前半段拖尾点移动较慢
                percentage2 = 0.3f * percentage;
            }

            float startX = mTarget.getX();
            float startY = mTarget.getY();

            // 找到下一个点
            RingNode nextNode = mTarget.getNext();
            float endX = nextNode.getX();
            float endY = nextNode.getY();

            // Slope of the segment, used to derive y from x; x and y are truncated to whole
            // pixels.
            float k = 1.0f * (endY - startY) / (endX - startX);

            mX = (int) ((endX - startX) * percentage1 + startX);
            mY = (int) (k * (mX - startX) + startY);

            mTailX = (int) ((endX - startX) * percentage2 + startX);
            mTailY = (int) (k * (mTailX - startX) + startY);
        }

        public void draw(Canvas canvas) {

            canvas.drawCircle(mX, mY, mRadius, mPaint);
            canvas.drawCircle(mTailX, mTailY, mTailRadius, mPaint);

            // When the dot and tail share a centre only the circles are drawn; the bridge needs a
            // direction between them.
            if (mTailX == mX && mTailY == mY) {
                return;
            }

            // theta sets the direction of the perpendicular offsets for the bridge edges; vertical
            // and horizontal segments take the asin branches.
            float theta;
            if (mTailX == mX) {
                theta = (float) Math.asin((mRadius - mTailRadius) / (mY - mTailY));
            } else if (mTailY == mY) {
                theta = (float) Math.asin((mRadius - mTailRadius) / (mX - mTailX));
            } else {
                theta = (float) Math.atan((mTailY - mY) / (mTailX - mX));
            }

            float sinTheta = (float) Math.sin(theta);
            float cosTheta = (float) Math.cos(theta);

            // Points on each circle offset perpendicular to the centre line; x1 and x3, and x2 and
            // x4, form the two edges of the bridge.
            float x1 = mX - mRadius * sinTheta;
            float y1 = mY + mRadius * cosTheta;
            float x2 = mX + mRadius * sinTheta;
            float y2 = mY - mRadius * cosTheta;

            float x3 = mTailX - mTailRadius * sinTheta;
            float y3 = mTailY + mTailRadius * cosTheta;
            float x4 = mTailX + mTailRadius * sinTheta;
            float y4 = mTailY - mTailRadius * cosTheta;

            float anchorX0 = (mX + mTailX) / 2;
            float anchorY0 = (mY + mTailY) / 2;

            float anchorX1 = (x1 + x3) / 2;
            float anchorY1 = (y1 + y3) / 2;
            float anchorX2 = (x2 + x4) / 2;
            float anchorY2 = (y2 + y4) / 2;

            // Each control point lies on the line from an edge midpoint toward the midpoint of the
            // centres, moved 8% of the way along it, so the bridge edges curve slightly inward.
            float k1 = (anchorY1 - anchorY0) / (anchorX1 - anchorX0);
            float k2 = (anchorY2 - anchorY0) / (anchorX2 - anchorX0);
            float holdFactor = 0.08f;
            float protrudeFactor = 0.08f;
            float anchorX3 = anchorX1 + (anchorX0 - anchorX1) * holdFactor;
            float anchorY3 = anchorY1 + k1 * (anchorX3 - anchorX1);
            float anchorX4 = anchorX2 + (anchorX0 - anchorX2) * protrudeFactor;
            float anchorY4 = anchorY2 + k2 * (anchorX4 - anchorX2);

            // The closed outline runs along one curved edge to the tail, across the tail, back
            // along the other curved edge, and closes at the start.
            mPath.reset();
            mPath.moveTo(x1, y1);
            mPath.quadTo(anchorX3, anchorY3, x3, y3);
            mPath.lineTo(x4, y4);
            mPath.quadTo(anchorX4, anchorY4, x2, y2);
            mPath.lineTo(x1, y1);
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * Called only on animator repeat, so targets advance once per cycle.
         */
        public void next() {
            mTarget = mTarget.getNext();
        }

    }

    /**
     * A node of the circular list the dots travel around; its position is fixed once built.
     */
    static class RingNode {

        private float mX;
        private float mY;
        private RingNode mNext;

        public RingNode(float x, float y) {
            mX = x;
            mY = y;
        }

        public float getX() {
            return mX;
        }

        public float getY() {
            return mY;
        }

        public void setNext(RingNode next) {
            mNext = next;
        }

        public RingNode getNext() {
            return mNext;
        }
    }
}
