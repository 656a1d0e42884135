/*
 * A base class for a draggable view that lives in its own overlay window added through
 * WindowManager. attachToWindow calls the subclass's inflateView and then adds the window. Touch
 * handling records the down point, treats movement past the slop as a drag that keeps the window
 * centred under the finger, and on release animates the window to the nearest left or right edge.
 * A touch that stays inside the slop becomes a click. mWmLayoutParams holds the window position;
 * updateLocationInScreen writes it and the snap animator reads its y. hitCheck injects a hover
 * event at the centre of the visible area and resolves its promise when that event comes back.
 */
package com.tencent.wework.common.views.floating;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.jdeferred.Promise;

import org.jdeferred.impl.DeferredObject;
import org.jdeferred.Deferred;
import unnamed.FloatingView;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

abstract public class FloatingViewGroup
    extends RelativeLayout
    implements FloatingView {
    /**
     * Screen sizes are read once at class load and are not refreshed afterwards.
     */
    public static final int SCREEN_WIDTH = ResourceUtil.getScreenWidth();

    public static final int SCREEN_HEIGHT = ResourceUtil.getScreenHeight();

    /**
     * The +1 puts an exact midpoint on the left. With a width of 1080 this is 541, so a view
     * centred at 540 snaps left.
     */
    protected static final int HALF_SCREEN_WIDTH = (SCREEN_WIDTH / 2) + 1;

    static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    /**
     * Both templates anchor to the top left, starting at the right edge and 150dp above the
     * bottom. Their flags pass outside touches to windows behind and keep key focus away. They
     * differ only in the pre-O window type.
     */
    static final WindowManager.LayoutParams overlayParams;
    static final WindowManager.LayoutParams floatingParams;

    protected final WindowManager mWindowManager;
    protected WindowManager.LayoutParams mWmLayoutParams;

    static {
        overlayParams = new WindowManager.LayoutParams();
        overlayParams.type =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        overlayParams.format = PixelFormat.RGBA_8888;
        overlayParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        overlayParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        overlayParams.gravity = Gravity.LEFT | Gravity.TOP;
        overlayParams.x = SCREEN_WIDTH;
        overlayParams.y = SCREEN_HEIGHT - ResourceUtil.dp2px(150f);
        overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                              | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    static {
        floatingParams = new WindowManager.LayoutParams();
        floatingParams.type =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        floatingParams.format = PixelFormat.RGBA_8888;
        floatingParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatingParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatingParams.gravity = Gravity.LEFT | Gravity.TOP;
        floatingParams.x = SCREEN_WIDTH;
        floatingParams.y = SCREEN_HEIGHT - ResourceUtil.dp2px(150f);
        floatingParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                               | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * The uptime after which a move clears the pressed state; set on each ACTION_DOWN.
     */
    private long mTapTimeoutMillis = 0L;

    protected int mTouchSlop;

    protected Point mDownPosition = new Point();

    /**
     * True from ACTION_DOWN until the finger leaves the slop square. It gates both dragging and
     * clicking.
     */
    protected boolean mAlwaysInTapRegion = true;

    private ValueAnimator mAnimator = null;

    protected float downX = 0;
    /**
     * Created once by hitCheck and never cleared, so later calls get the same, possibly already
     * settled, promise.
     */
    private Deferred<Boolean, Throwable, Void> hitCheckDeferred;

    protected long tapTimeout = TAP_TIMEOUT;

    /** The view on screen that this one follows; null for none. */
    protected View target;

    /** How long the view's own animations take (ms). */
    protected int animationDuration;

    /** How far (px) the view stands off the edge it snaps to. */
    protected int floatingOffset;

    @Override
    public void setTarget(View target) {
        this.target = target;
    }

    /** Lays the window out again after its content changed size, and puts it back at the edge. */
    protected void relayout() {
        requestLayout();
        snapToEdge();
    }

    public FloatingViewGroup(Context context) {
        super(context);

        mWmLayoutParams = new WindowManager.LayoutParams();

        // Copying gives each instance its own params, so moving one window does not change the
        // shared static template.
        mWmLayoutParams.copyFrom(floatingParams);

        mWindowManager = (WindowManager) context
                         .getApplicationContext()
                         .getSystemService(Context.WINDOW_SERVICE);

        // Halving the system slop makes a drag start sooner. For example, a slop of 16 becomes 8,
        // so a 9 px move starts dragging.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    public void attachToWindow() {
        Logger.log("MultiPstnFloatingCallView", "attachToWindow");

        // inflateView runs first so the content exists when the window is added. Any exception,
        // including one from addView, is logged and swallowed, leaving the view detached.
        try {
            inflateView();

            mWindowManager.addView(this, mWmLayoutParams);
        } catch (Exception e) {
            Logger.error("MultiPstnFloatingCallView", "attachToWindow err: ", e.getMessage());
        }
    }

    public void snapToEdge() {
        int[] screenLoc = new int[2];

        this.getLocationOnScreen(screenLoc);
        int delta = 0;
        // Compares the view's centre with the screen midpoint. Delta moves the left edge to 0 or
        // the right edge to SCREEN_WIDTH. For example, a 200 px view at x 600 on a 1080 screen has
        // its centre at 700, which is ≥ 541, so delta = 1080 − 200 − 600 = 280.
        if (screenLoc[0] + this.getMeasuredWidth() / 2 < HALF_SCREEN_WIDTH)
            delta = 0 - screenLoc[0];
        else
            delta = SCREEN_WIDTH - this.getMeasuredWidth() - screenLoc[0];

        this.updateAnimFloat(delta, screenLoc[0]);
    }

    /**
     * Injects a hover event at the center of the visible area; the hit check is
     * resolved in onGenericMotionEvent when the event comes back to this view.
     */
    protected void simulateTapAtCenter() {
        MotionEvent down = null;

        try {
            final int[] xy = new int[2];
            // visibleRect is shifted into screen coordinates and kept in the field, so
            // onGenericMotionEvent can compare the returned event with its centre.
            this.getLocalVisibleRect(visibleRect);
            this.getLocationOnScreen(xy);
            visibleRect.offset(xy[0], xy[1]);
            final long time = System.currentTimeMillis();
            down = MotionEvent.obtain(time, time, MotionEvent.ACTION_HOVER_ENTER, visibleRect.centerX(), visibleRect.centerY(), 0);
            final Instrumentation inst = new Instrumentation();
            // sendPointerSync waits for the event to be handled and cannot be called on the main
            // thread, which is why hitCheck runs this in the background.
            inst.sendPointerSync(down);
        } catch (final Throwable failure) {
            // On failure, the rejection is posted to the main thread, and pending is checked again
            // there because onGenericMotionEvent may have resolved it meanwhile.
            if((hitCheckDeferred != null)
               && hitCheckDeferred.isPending()) {
                final Deferred deferred = hitCheckDeferred;
                ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if((deferred != null)
                               && deferred.isPending()) {
                                deferred.reject(failure);
                            }
                        }
                    });
            }
        } finally {
            if (down != null) {
                // The obtained event is recycled whether or not sending succeeded; errors from
                // recycling are ignored.
                try {
                    down.recycle();
                } catch (Throwable ex) {
                    // Ignore
                }
            }
        }
    }

    final public void dismiss() {
        Logger.log("MultiPstnFloatingCallView", "dismiss");

        try {
            // Exceptions such as removing a view that was never added are logged, not thrown.
            mWindowManager.removeView(this);
        } catch (Exception e) {
            Logger.error("MultiPstnFloatingCallView", "dismiss err: ", e);
        }
    }

    protected void handleTouchMove(int rawx, int rawy) {
        // Inside the slop, movement is only tested. The move that crosses it flips the flag
        // without moving the window, and later moves centre the window on the finger.
        if (mAlwaysInTapRegion) {
            final int deltaX = Math.abs(rawx - mDownPosition.x);
            final int deltaY = Math.abs(rawy - mDownPosition.y);
            if (deltaX > mTouchSlop || deltaY > mTouchSlop) {
                mAlwaysInTapRegion = false;
            }
        } else {
            updateLocationInScreen(
                rawx - getMeasuredWidth() / 2,
                rawy - getMeasuredHeight() / 2
                );
        }
    }

    /**
     * Subclasses return true to pin the window. updateLocationInScreen still stores x and y but
     * skips updateViewLayout.
     */
    protected boolean hasLockedLocationInScreen() {
        return false;
    }

    public void hide() {
        Logger.log("MultiPstnFloatingCallView", "hide");

        if (isAnimRunning()) {
            // end() jumps to the final value, so the window lands at the edge before it is hidden.
            mAnimator.end();
        }

        setVisibility(View.GONE);
    }

    public Promise<Boolean, Throwable, Void> hitCheck() {
        if (null != hitCheckDeferred) {
            return hitCheckDeferred.promise();
        }

        hitCheckDeferred = new DeferredObject<Boolean, Throwable, Void>();

        // A detached view can receive no event, so the check resolves false at once.
        if(isAttachedToWindow()) {
            ThreadUtil.runInBackground(new Runnable() {
                    @Override
                        public void run() {
                        FloatingViewGroup.this.simulateTapAtCenter();
                    }
                });
        } else {
            hitCheckDeferred.resolve(false);
        }

        return hitCheckDeferred.promise();
    }
    
    abstract protected void inflateView();

    protected boolean isAnimRunning() {
        return null != mAnimator && mAnimator.isStarted() && mAnimator.isRunning();
    }

    @Override
    public boolean isAttachedToWindow() {
        try {
            // If the platform call throws, having a window token counts as attached.
            return super.isAttachedToWindow();
        } catch (Exception ex) {
            return (getWindowToken() == null) ? false : true;
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Settles only a pending check. It resolves true only when the integer raw coordinates
        // equal the stored rect centre, and false for any other hover event.
        if ((null != hitCheckDeferred)
            && hitCheckDeferred.isPending()
            && ((event.getAction() & MotionEvent.ACTION_HOVER_ENTER) == MotionEvent.ACTION_HOVER_ENTER)) {
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();
            
            if((x == visibleRect.centerX())
               && (y == visibleRect.centerY())) {
                hitCheckDeferred.resolve(true);
            } else {
                hitCheckDeferred.resolve(false);
            }
        }
        
        return super.onGenericMotionEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the snap animation runs, touches are refused so a new drag cannot fight it.
        if (isAnimRunning())
            return false;

        final int rawx = (int) event.getRawX();
        final int rawy = (int) event.getRawY();
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            Logger.log("MultiPstnFloatingCallView", "onTouchEvent ACTION_DOWN");
            mDownPosition.x = rawx;
            mDownPosition.y = rawy;

            downX = event.getX();
            mAlwaysInTapRegion = true;

            break;
        case MotionEvent.ACTION_MOVE:
            handleTouchMove(rawx, rawy);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            snapToEdge();
            break;
        default:
            break;
        }

        // Disabled views still consume events when clickable but skip press and click handling.
        if (!isEnabled())
            return isClickable();

        // Called for the standard view state handling; its return value is ignored.
        super.onTouchEvent(event);

        final boolean isClickable = isClickable();
        if (!isClickable)
            return false;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // The view shows pressed at once; mTapTimeoutMillis marks when a later move should
            // clear it.
            mTapTimeoutMillis = SystemClock.uptimeMillis() + tapTimeout;
            setPressed(true);
            break;
        case MotionEvent.ACTION_UP:
            // The click super.onTouchEvent posted is cancelled, so drags never click and a tap
            // clicks once. Sound effects are muted around performClick and then restored.
            cancelPendingInputEvents();
            if (isPressed() && mAlwaysInTapRegion) {
                boolean soundEffectsEnabled = isSoundEffectsEnabled();
                setSoundEffectsEnabled(false);
                performClick();
                setSoundEffectsEnabled(soundEffectsEnabled);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // A move after the tap timeout clears the press, so the following ACTION_UP does not
            // click even inside the slop.
            if (SystemClock.uptimeMillis() > mTapTimeoutMillis)
                setPressed(false);
            break;
        default:
            break;
        }

        return true;
    }

    protected void setContentView(View view) {
        // The group holds a single content child at a time.
        removeAllViews();
        addView(view);
    }

    public void show() {
        Logger.log("MultiPstnFloatingCallView", "show");

        setVisibility(VISIBLE);
    }

    protected void updateAnimFloat(final int move, final int x) {
        // A snap already in progress is not restarted.
        if (isAnimRunning())
            return;
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The fraction of delta applied so far. With move 280 at value 0.5, 140 is added
                // to the starting x.
                int realMove = (int) (move * value);
                // y is taken from the current params, so the snap is purely horizontal.
                updateLocationInScreen(x + realMove, mWmLayoutParams.y);
            }

        });
        // Duration scales as 500 ms per half screen. A move of 280 with a half width of 541 gives
        // 500 × 280 / 541 ≈ 258 ms, and a move of 0 gives 0 ms.
        mAnimator.setDuration((long) (500 * Math.abs(move) / (double) HALF_SCREEN_WIDTH));
        mAnimator.start();
    }

    protected void updateLocationInScreen(int x, int y) {
        try {
            // x and y are stored before the lock check, so a pinned window still keeps its latest
            // position.
            mWmLayoutParams.x = x;
            mWmLayoutParams.y = y;

            if (hasLockedLocationInScreen()) {
                return;
            }

            mWindowManager.updateViewLayout(this, mWmLayoutParams);
        } catch (Exception err) {
            Logger.error("MultiPstnFloatingCallView", "updateLocationInScreen err: ", err);
        }
    }

    /**
     * simulateTapAtCenter fills this in screen coordinates, and onGenericMotionEvent compares
     * against its centre.
     */
    private Rect visibleRect = new Rect();
}
