/*
 * A floating overlay window that the user can drag and that snaps back to the nearer screen side
 * when released. The constructor copies a shared window template into mWmLayoutParams, and
 * attachToWindow then asks the subclass to build its content before adding the view to the
 * WindowManager. Touch handling, the snap animation and updateLocationInScreen all write x and y
 * into that same params object and re-lay out the window with it. A gesture starts to drag only
 * after the finger leaves a small tap region, and while a snap animation runs, touches are
 * refused.
 */
package com.tencent.wework.wedoc.view.floatview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.jdeferred.Promise;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.FloatingView;
import org.jdeferred.impl.DeferredObject;

public abstract class DocFloatingViewGroup
        extends RelativeLayout implements FloatingView {
    private static final String TAG = "DocFloatingViewGroup";
    /**
     * This instance's own copy of the window parameters, so moving one floating view never changes
     * the shared static templates.
     */
    protected WindowManager.LayoutParams mWmLayoutParams = new WindowManager.LayoutParams();

    // 检测 点击有没偏移
    private int mTouchSlop;
    /**
     * Uptime deadline set on ACTION_DOWN; after it passes, an ACTION_MOVE clears the pressed
     * state.
     */
    private long mTapTimeoutMillis = 0L;
    private Point mDownPosition = new Point();
    /**
     * Stays true until the finger moves more than mTouchSlop from the down point on either axis;
     * moves do not drag the window while it is true.
     */
    private boolean mAlwaysInTapRegion = true;

    // 默认动画
    private ValueAnimator mAnimator = null;
    /**
     * Set only through setTarget and left for subclasses to read.
     */
    protected View mTarget;

    private final WindowManager mWindowManager;

    /**
     * Because this is true, the WindowManager always comes from the application context rather
     * than from the caller's context.
     */
    public static final boolean USING_APPLICATION_CONTEXT = true;
    static final long TAP_TIMEOUT;
    static final int SCREEN_WIDTH;
    static final int SCREEN_HEIGHT;
    static final int HALF_SCREEN_WIDTH;
    static final WindowManager.LayoutParams docFloatingViewAtt_Toast;
    static final WindowManager.LayoutParams docFloatingViewAtt_SystemAlert;

    static {
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
        SCREEN_WIDTH = ResourceUtil.getScreenWidth();
        SCREEN_HEIGHT = ResourceUtil.getScreenHeight();
        // Both the left/right snap threshold and the scale for the snap duration; for example, a
        // 1080-pixel-wide screen gives 541.
        HALF_SCREEN_WIDTH = SCREEN_WIDTH / 2 + 1;

        docFloatingViewAtt_Toast = new WindowManager.LayoutParams();
        // From Android O onward only TYPE_APPLICATION_OVERLAY is accepted for app overlays, so the
        // older system window types are used only on earlier versions.
        docFloatingViewAtt_Toast.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        docFloatingViewAtt_Toast.format = PixelFormat.RGBA_8888;
        docFloatingViewAtt_Toast.width = WindowManager.LayoutParams.WRAP_CONTENT;
        docFloatingViewAtt_Toast.height = WindowManager.LayoutParams.WRAP_CONTENT;
        docFloatingViewAtt_Toast.gravity = Gravity.LEFT | Gravity.TOP;
        // Starting x at the full screen width pushes the window against the right edge, and y
        // places it 150 dp above the bottom of the screen.
        docFloatingViewAtt_Toast.x = SCREEN_WIDTH;
        docFloatingViewAtt_Toast.y = SCREEN_HEIGHT - ResourceUtil.dip2px(150F);
        docFloatingViewAtt_Toast.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        docFloatingViewAtt_SystemAlert = new WindowManager.LayoutParams();
        docFloatingViewAtt_SystemAlert.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        docFloatingViewAtt_SystemAlert.format = PixelFormat.RGBA_8888;
        docFloatingViewAtt_SystemAlert.width = WindowManager.LayoutParams.WRAP_CONTENT;
        docFloatingViewAtt_SystemAlert.height = WindowManager.LayoutParams.WRAP_CONTENT;
        docFloatingViewAtt_SystemAlert.gravity = Gravity.LEFT | Gravity.TOP;
        docFloatingViewAtt_SystemAlert.x = SCREEN_WIDTH;
        docFloatingViewAtt_SystemAlert.y = SCREEN_HEIGHT - ResourceUtil.dip2px(150F);
        docFloatingViewAtt_SystemAlert.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public DocFloatingViewGroup(Context context) {
        super(context);

        Context appContext = context;
        if (USING_APPLICATION_CONTEXT) {
            appContext = context.getApplicationContext();
        }

        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // Each instance starts from the system-alert template, and the subclass constructor can
        // then adjust the copy, for example its y.
        mWmLayoutParams.copyFrom(docFloatingViewAtt_SystemAlert);


        ViewConfiguration vc = ViewConfiguration.get(context);
        // Half the platform's scaled touch slop is used as the drag threshold, so a drag starts
        // sooner than a platform scroll would.
        mTouchSlop = vc.getScaledTouchSlop() / 2;
    }

    /**
     * 是否存在动画
     *
     * @return true:是 false:否
     */
    private boolean isAnimRunning() {
        return null != mAnimator && mAnimator.isStarted() && mAnimator.isRunning();
    }

    /**
     * 悬浮停靠。超过这一半距离需要 停靠 在 Window 边上
     *
     * @param move move的距离 正负表示移动方向
     * @param x    起始位置
     */
    private void updateAnimFloat(int move, final int x) {
        // A snap requested while another is running is dropped, not queued.
        if (isAnimRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float ratio = (float) anim.getAnimatedValue();

                // The animated fraction goes from 0 to 1, so x moves linearly from its start
                // toward x + move while y stays fixed.
                final int newX = x + (int) (move * ratio);
                updateLocationInScreen(newX, mWmLayoutParams.y);
            }
        });
        double moveAbs = Math.abs(move);
        // The duration scales with the distance, so half a screen takes about 500 ms; for example,
        // moving 270 pixels on a 1080-pixel screen gives 500 * 270 / 541, about 249 ms.
        mAnimator.setDuration((long) ((500 * moveAbs) / HALF_SCREEN_WIDTH));
        mAnimator.start();
    }

    private void updateLocationInScreen(int x, int y) {
        try {
            mWmLayoutParams.x = x;
            mWmLayoutParams.y = y;

            // The new coordinates are still stored when the position is locked, so the next
            // unlocked update lays the window out from them.
            if (hasLockedLocationInScreen()) {
                return;
            }
            // Fails, and is logged, when the view is not attached to the window manager; callers
            // are not told.
            mWindowManager.updateViewLayout(this, mWmLayoutParams);
        } catch (Exception e) {
            Logger.t(TAG, "updateLocationInScreen err: ", e);
        }
    }

    @Override
    public void attachToWindow() {
        Logger.v(TAG, "attachToWindow");
        try {
            // The content is inflated before addView so the window is measured with its children
            // present.
            inflateView();
            mWindowManager.addView(this, mWmLayoutParams);
        } catch (Exception e) {
            Logger.t(TAG, "attachToWindow err: ", e);
        }
    }

    @Override
    public final void dismiss() {
        Logger.v(TAG, "dismiss");
        try {
            mWindowManager.removeView(this);
        } catch (Exception e) {
            Logger.t(TAG, "dismiss err: ", e);
        }
    }

    /** The view this one follows; kept for subclasses. */
    @Override
    public void setTarget(View target) {
        mTarget = target;
    }

    /**
     * 是否有锁定不能改变位置
     */
    protected boolean hasLockedLocationInScreen() {
        // Subclasses return true to keep the window where it is while still recording the
        // requested coordinates.
        return false;
    }

    @Override
    public void hide() {
        Logger.v(TAG, "hide");
        if (isAnimRunning()) {
            // end() jumps the snap to its final value and runs the update listener, so the hidden
            // window is left at the screen edge rather than part way there.
            mAnimator.end();
        }
        setVisibility(GONE);
    }

    @Override
    public Promise<Boolean, Throwable, Void> hitCheck() {
        // The returned promise is always already rejected.
        return new DeferredObject<Boolean, Throwable, Void>()
                .reject(new Exception("not impl"))
                .promise();
    }

    @Override
    public boolean isAttachedToWindow() {
        try {
            return super.isAttachedToWindow();
        } catch (Exception e) {
            // If the platform call throws, a window token counts as being attached.
            return null != getWindowToken();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also refuses an ACTION_DOWN, so a gesture that starts during a snap
        // receives no more events.
        if (isAnimRunning()) {
            // 动画中，不允许拖动
            return false;
        }


        // Raw screen coordinates are needed because the window moves under the finger, which would
        // shift view-relative coordinates.
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                Logger.v(TAG, "onTouchEvent ACTION_DOWN");
                mDownPosition.x = x;
                mDownPosition.y = y;
                mAlwaysInTapRegion = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // 判断是否需要移动到 Window 左右边界去
                int[] locations = new int[2];
                getLocationOnScreen(locations);

                // For example, on a 1080-pixel screen a 100-pixel view at x = 400 has its middle
                // at 450, below 541, so move = -400; at x = 600 its middle is 650, so move = (1080
                // - 100) - 600 = 380 to reach the right edge.
                final int midXInScreen = locations[0] + (getMeasuredWidth() / 2);

                int move;
                // 需要向 Window 的左侧移动
                if (midXInScreen < HALF_SCREEN_WIDTH) {
                    move = -locations[0];
                }
                // 向右侧移动
                else {
                    move = (SCREEN_WIDTH - getMeasuredWidth()) - locations[0];
                }

                updateAnimFloat(move, locations[0]);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The move that first crosses the slop only ends the tap region; the window starts
                // following on the next move.
                if (mAlwaysInTapRegion) {
                    int deltaX = x - mDownPosition.x;
                    int deltaY = y - mDownPosition.y;
                    int slopSquare = mTouchSlop;
                    if ((Math.abs(deltaX) > slopSquare || Math.abs(deltaY) > slopSquare)) {
                        mAlwaysInTapRegion = false;
                    }
                } else {
                    // Centers the window on the finger, so it may jump by up to half its size when
                    // the drag starts.
                    updateLocationInScreen(x - (getMeasuredWidth() / 2),
                            y - (getMeasuredHeight() / 2));
                }
                break;
            }
            default:
                break;
        }




        // Dragging and snapping above still happen for a disabled view; only the click handling
        // below is skipped.
        if (!isEnabled()) {
            return isClickable();
        }

        //
        // 手指有没有移
        //
        super.onTouchEvent(event);
        // A non-clickable view returns false at the end, including for ACTION_DOWN, so it gets no
        // further events in that gesture and cannot be dragged.
        final boolean clickable = isClickable();
        if (clickable) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {

                    // Records the tap deadline and marks the view pressed so the click branch on
                    // ACTION_UP can run.
                    mTapTimeoutMillis = SystemClock.uptimeMillis() + TAP_TIMEOUT;
                    setPressed(true);

                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    break;
                }
                case MotionEvent.ACTION_UP: {

                    // A plain tap's click comes from super.onTouchEvent. This click runs only
                    // while still pressed and after leaving the tap region, in place of the one
                    // super.onTouchEvent posted.
                    boolean prepressed = (isPressed() && !mAlwaysInTapRegion);
                    if (prepressed) {
                        cancelPendingInputEvents();
                        // 点击时不播放系统音效
                        boolean playSoundEffect = isSoundEffectsEnabled();
                        // The sound setting is saved and restored around performClick so this
                        // click is silent without changing the view's setting for later clicks.
                        setSoundEffectsEnabled(false);
                        performClick();
                        setSoundEffectsEnabled(playSoundEffect);
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Once the tap timeout has passed, any move clears pressed, so a drag that
                    // outlasts it no longer clicks on release.
                    final boolean pressed = SystemClock.uptimeMillis() <= mTapTimeoutMillis;

                    if (!pressed) {
                        setPressed(false);
                    }

                    break;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * 绘制悬浮窗口针对于悬浮窗的执行动作不同，分别编写不同的位置动作
     */
    protected abstract void inflateView();

    protected void setContentView(View content) {
        // Replaces any earlier content, so the view always holds exactly the one child given.
        removeAllViews();
        addView(content);
    }

    @Override
    public void show() {
        Logger.v(TAG, "show");
        // Only changes visibility; the view must already have been added through attachToWindow to
        // appear.
        setVisibility(VISIBLE);
    }
}
