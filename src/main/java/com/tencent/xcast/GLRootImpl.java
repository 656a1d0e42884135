/*
 * Hosts a GLView tree on an Android view and renders it under one reentrant render lock. Surface
 * and GL context callbacks feed a GLStateHolder and swap the GLES20Canvas. Each onDrawFrame waits
 * while frozen, then lays out the content if FLAG_NEED_LAYOUT is set, and renders it onto a
 * cleared buffer. Touch dispatch, content-pane changes and layout requests share that lock with
 * drawing, so frames and content mutations do not interleave. Every surface callback, pause and
 * window detach calls unfreeze, so a frozen render thread is released whenever the surface state
 * changes.
 */
package com.tencent.xcast;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class GLRootImpl implements GLRoot {

    public static final Companion Companion = new Companion();

    private static boolean DEBUG_DRAWING_STAT = false;
    private static boolean DEBUG_FPS = false;
    private static boolean DEBUG_PROFILE_SLOW_ONLY = false;
    /**
     * Bits kept in _flags; FLAG_INITIALIZED is set once in the constructor and then checked by
     * requestLayoutContentPane.
     */
    private static final int FLAG_INITIALIZED = 1;
    private static final int FLAG_NEED_LAYOUT = 2;
    private static boolean LOG_ATTACH_DETACH = false;
    private static final String TAG = "GLRootImpl";

    private GLView _contentView;
    private GLCanvas _canvas;
    private final View view;
    private final GLStateHolder _stateHolder;

    /**
     * 帧数计数开始时间（纳秒）
     */
    private long _frameCountingStart;
    /**
     * 计数到当前为止绘制的帧数
     */
    private int _frameCount;

    private int _flags;

    /**
     * Guards _canvas, _contentView, _flags and _freeze across the render thread, touch dispatch
     * and lockRenderThread callers; _freezeCondition is tied to it.
     */
    private final ReentrantLock _renderLock;

    private final Condition _freezeCondition;

    private boolean _freeze;

    private boolean _firstDraw;

    /**
     * Rotation in degrees; rotateCanvas applies its negation to the canvas, and touch events are
     * mapped through compensationMatrix whenever it is non-zero.
     */
    private int compensation;

    private final Matrix compensationMatrix;

    private int displayRotation;

    private long _lastDrawFinishTime;

    public GLRootImpl(final GLStateHolder.ViewCallback viewCallback) {
        view = viewCallback.getView();

        _stateHolder = new GLStateHolder(viewCallback);

        // Starting with a layout pending means the first drawn frame lays out the content;
        // requestLayoutContentPane returns early until that frame clears the flag.
        _flags = FLAG_NEED_LAYOUT;

        _renderLock = new ReentrantLock();
        _freezeCondition = _renderLock.newCondition();

        _firstDraw = true;
        compensationMatrix = new Matrix();

        _flags |= FLAG_INITIALIZED;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(null);
        } else {
            view.setBackgroundDrawable(null);
        }
    }

    /**
     * Bracketed around touch dispatch through Companion.lockUpdate$libxcast_release, which takes
     * it before the render lock and releases it after.
     */
    public static final native void nativeLockUpdate(boolean lock);

    public final void onContextCreated() {
        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i(TAG, hashCode() + ".ctx.create");
        }

        // Held so no frame draws while textures bound to the old canvas are invalidated and the
        // canvas is replaced.
        _renderLock.lock();
        try {
            BasicTexture.Companion.invalidateAllTextures(_canvas);
            if (_canvas != null) {
                _canvas.release();
            }
            _canvas = new GLES20Canvas();
        } finally {
            _renderLock.unlock();
        }
    }

    public final void onContextDestroy() {
        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i(TAG, hashCode() + ".ctx.des");
        }

        _renderLock.lock();
        try {
            // After this, _canvas is null until onContextCreated runs again; onDrawFrameLocked
            // dereferences it, so frames need a context to exist.
            BasicTexture.Companion.invalidateAllTextures(_canvas);
            if (_canvas != null) {
                _canvas.release();
            }
            _canvas = null;
        } finally {
            _renderLock.unlock();
        }
    }

    public final void onSurfaceAvailable(int width, int height) {
        unfreeze();

        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i(TAG, "sur.avail." + hashCode() + ".sz." + width + 'x' + height);
        }

        _stateHolder.surfaceCreated(width, height);
    }

    public final void onSurfaceDestroyed() {
        unfreeze();

        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i(TAG, "sur.des." + hashCode());
        }

        _stateHolder.surfaceDestroyed();
    }

    /**
     * Blocks the caller until the state holder has rendered a frame.
     */
    public final void onSurfaceRedrawNeeded() {
        _stateHolder.requestRenderAndWait();
    }

    public final void onSurfaceSizeChanged(int width, int height) {
        unfreeze();

        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i(TAG, "sur.resize." + hashCode() + ".sz." + width + 'x' + height);
        }

        _stateHolder.surfaceChanged(width, height);
    }

    public final void onSizeChanged(int width, int height) {
        if (GLThread.INSTANCE.getLOG_SURFACE$libxcast_release()) {
            Log.INSTANCE.i(TAG, hashCode() + ".surf.resize." + width + 'x' + height);
        }

        // Resized without taking the render lock; before any context exists there is no canvas and
        // the size is not stored.
        if (_canvas != null) {
            _canvas.setSize(width, height);
        }
    }

    public final void onLayout(boolean changed) {
        if (changed) {
            requestLayoutContentPane();
        }
    }

    public final void onDrawFrame() {
        long diff = 0;
        if (DEBUG_PROFILE_SLOW_ONLY) {
            diff = System.nanoTime();
        }

        _renderLock.lock();
        try {
            // Loops because awaitUninterruptibly can return before unfreeze has cleared _freeze;
            // interrupts do not end the wait.
            while (_freeze) {
                _freezeCondition.awaitUninterruptibly();
            }

            onDrawFrameLocked();
        } finally {
            _renderLock.unlock();
        }

        if (_firstDraw) {
            _firstDraw = false;
        }

        if (DEBUG_PROFILE_SLOW_ONLY) {
            final long finishTime = System.nanoTime();
            // lastMs is the gap between the ends of consecutive frames and diff is the time spent
            // in this call; the first profiled frame compares against zero, so it always logs.
            final long lastMs = (finishTime - _lastDrawFinishTime) / 1000000L;
            diff = (finishTime - diff) / 1000000L;
            _lastDrawFinishTime = finishTime;
            // Above 34 ms, which is more than two 16.7 ms frame intervals at 60 Hz, the frame is
            // reported as slow.
            if (lastMs > 34) {
                Log.INSTANCE.v(TAG, "----- SLOW (" + diff + '/' + lastMs + ") -----");
            }
        }
    }

    public final void onAttachedToWindow() {
        if (LOG_ATTACH_DETACH && Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, "attach." + hashCode() + ".holder." + _stateHolder.hashCode());
        }
    }

    public final void onDetachedFromWindow() {
        if (LOG_ATTACH_DETACH && Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, "detach." + hashCode() + ".holder." + _stateHolder.hashCode());
        }
        unfreeze();
    }

    public final void onPause() {
        unfreeze();
        _stateHolder.pause();
    }

    public final void onResume() {
        _stateHolder.resume();
    }

    @Override
    public final View getView() {
        return view;
    }

    private void onDrawFrameLocked() {
        if (DEBUG_FPS) {
            outputFps();
        }

        // Runs with the render lock held, so GL objects queued for deletion are freed on the
        // render thread before this frame uses the canvas.
        _canvas.deleteRecycledResources();

        boolean needsLayoutContentPane = ((_flags & FLAG_NEED_LAYOUT) != 0);
        if (needsLayoutContentPane) {
            layoutContentPane();
        }
        // The save is matched by restore after rendering, so the compensation rotation does not
        // carry into the next frame.
        _canvas.save(-1);
        rotateCanvas(-getCompensation());
        _canvas.clearBuffer();

        if (_contentView != null) {
            _contentView.render(_canvas);
        }

        _canvas.restore();

        if (DEBUG_DRAWING_STAT && Log.INSTANCE.isDebugBuild()) {
            _canvas.dumpStatisticsAndClear();
        }
    }

    private void outputFps() {
        long now = System.nanoTime();
        // The first call only stamps the start. After more than 4 s, fps = frames × 1e9 / elapsed
        // ns. For example, 241 frames over 4.01e9 ns gives 60, and then the counter restarts.
        if (_frameCountingStart == 0L) {
            _frameCountingStart = now;
        } else if ((now - _frameCountingStart) > 4000000000L) {
            Log.INSTANCE.d(TAG, "fps." + (1000000000L * _frameCount / (now - _frameCountingStart)));
            _frameCountingStart = now;
            _frameCount = 0;
        }
        _frameCount++;
    }

    private void layoutContentPane() {
        // The flag is cleared even when the view has zero size and nothing is measured, so a later
        // requestLayoutContentPane is needed to lay out again.
        _flags &= ~FLAG_NEED_LAYOUT;
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (getCompensation() != 0) {
            setCompensation(0);
            // Do the flip because we will rotate the canvas later in rotateCanvas().
            // Note that we still use the size (w, h) before flipping.
            if ((getCompensation() % 180) != 0) {
                getCompensationMatrix().setRotate(getCompensation());
                getCompensationMatrix().preTranslate(-w / 2, -h / 2);
                getCompensationMatrix().postTranslate(h / 2, w / 2);
            } else {
                getCompensationMatrix().setRotate(getCompensation(), w /2, h /2);
            }
        }

        setDisplayRotation(0);

        int displayW = ((getCompensation() % 180) == 0) ? w : h;
        int displayH = ((getCompensation() % 180) == 0) ? h : w;

        Log.INSTANCE.i(TAG, "rd|layout." + displayW + 'x' + displayH + ".comp." + getCompensation());

        // Measure and layout are skipped while the view has not been measured yet and reports a
        // zero width or height.
        if (w != 0 && h != 0) {
            //noinspection SuspiciousNameCombination
            if (_contentView != null) {
                _contentView.measure$libxcast_release(displayW, displayH);
            }

            //noinspection SuspiciousNameCombination
            if (_contentView != null) {
                _contentView.layout(0, 0, displayW, displayH);
            }
        }
    }

    /**
     * Rotates about the view centre. Quarter turns end with translate(-cy, -cx), which swaps the
     * half sizes so the rotated content starts at the corner. For example, with w=200, h=100 and
     * 90 degrees, the steps are translate(100,50), rotate, then translate(-50,-100).
     */
    private void rotateCanvas(int degrees) {
        if (degrees == 0) {
            return;
        }
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int cx = w / 2;
        int cy = h / 2;
        _canvas.translate(cx, cy);
        _canvas.rotate(degrees, 0, 0, 1);
        if ((degrees % 180) != 0) {
            _canvas.translate(-cy, -cx);
        } else {
            _canvas.translate(-cx, -cy);
        }
    }

    public final boolean dispatchTouchEvent(MotionEvent evt) {
        // A disabled view reports every event as unhandled.
        if (!view.isEnabled()) {
            return false;
        }

        int action = evt.getAction();
        // UP and CANCEL end the gesture before dispatch but are still forwarded. Any other
        // non-DOWN event is dropped unless a DOWN was consumed earlier.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            _inDownState = false;
        } else if (!_inDownState && action != MotionEvent.ACTION_DOWN) {
            return false;
        }

        MotionEvent newEvent = evt;
        if (getCompensation() != 0) {
            // Transforms a copy, so the caller's event keeps its original coordinates.
            newEvent = MotionEvent.obtain(evt);
            newEvent.transform(getCompensationMatrix());
        }

        boolean result = false;
        Companion.lockUpdate$libxcast_release(true);
        _renderLock.lock();
        try {
            if (_contentView != null && _contentView.dispatchTouchEvent(newEvent)) {
                result = true;
            }

            // A gesture is only tracked when the content consumed its DOWN; later moves depend on
            // this flag.
            if (action == MotionEvent.ACTION_DOWN && result) {
                _inDownState = true;
            }
        } finally {
            _renderLock.unlock();
            Companion.lockUpdate$libxcast_release(false);
        }
        return result;
    }

    @Override
    public void setContentPane(GLView content) {
        if (_contentView == content) {
            return;
        }

        if (_contentView != null) {
            // Sends a synthetic CANCEL at (0,0) to the outgoing content, so a gesture it started
            // does not stay open after it is detached.
            if (_inDownState) {
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                _contentView.dispatchTouchEvent(cancelEvent);
                cancelEvent.recycle();
                _inDownState = false;
            }

            _contentView.detachFromRoot();
            BasicTexture.Companion.yieldAllTextures(_canvas);
        }

        _contentView = content;

        // A null content only detaches the old pane; no layout is requested.
        if (content != null) {
            content.attachToRoot((GLRoot) this);
            requestLayoutContentPane();
        }
    }

    public void setCompensation(int compensation) {
        this.compensation = compensation;
    }

    public int getCompensation() {
        return this.compensation;
    }

    public Matrix getCompensationMatrix() {
        return this.compensationMatrix;
    }

    public void setDisplayRotation(int rotation) {
        this.displayRotation = rotation;
    }

    public int getDisplayRotation() {
        return this.displayRotation;
    }

    @Override
    public void freeze() {
        // Takes the lock so onDrawFrame sees the flag at its next check; a frame already past the
        // wait finishes first.
        _renderLock.lock();
        _freeze = true;
        _renderLock.unlock();
    }

    /**
     * Must be paired with unlockRenderThread on the same thread, since ReentrantLock.unlock from a
     * non-owner throws IllegalMonitorStateException. While it is held, drawing and touch dispatch
     * block.
     */
    @Override
    public void lockRenderThread() {
        _renderLock.lock();
    }

    @Override
    public void requestLayoutContentPane() {
        _renderLock.lock();
        try {
            // Coalesces repeated requests: while a layout is pending, no further render is
            // requested.
            if (_contentView == null || (_flags & FLAG_NEED_LAYOUT) != 0) {
                return;
            }

            if ((_flags & FLAG_INITIALIZED) == 0) {
                return;
            }

            _flags |= FLAG_NEED_LAYOUT;
            requestRender();
        } finally {
            _renderLock.unlock();
        }
    }

    @Override
    public void requestRender() {
        _stateHolder.requestRenderNextFrame();
    }

    @Override
    public void unfreeze() {
        _renderLock.lock();
        _freeze = false;
        // Wakes every thread blocked in onDrawFrame's wait loop; they re-check _freeze under the
        // lock.
        _freezeCondition.signalAll();
        _renderLock.unlock();
    }

    @Override
    public void unlockRenderThread() {
        _renderLock.unlock();
    }

    /**
     * True from a consumed ACTION_DOWN until UP or CANCEL passes through dispatchTouchEvent, or
     * until setContentPane cancels the gesture.
     */
    private boolean _inDownState;

    public static final class Companion {

        public final void lockUpdate$libxcast_release(boolean lock) {
            try {
                nativeLockUpdate(lock);
            } catch (UnsatisfiedLinkError e) {
                if (Log.INSTANCE.isDebugBuild()) {
                    Log.INSTANCE.d(TAG, "detach.err." + e);
                }
            }
        }

        private Companion() {
        }

        public final void nativeLockUpdate(boolean flag) {
            GLRootImpl.nativeLockUpdate(flag);
        }

        public final boolean getDEBUG_DRAWING_STAT$libxcast_release() {
            return DEBUG_DRAWING_STAT;
        }

        public final void setDEBUG_DRAWING_STAT$libxcast_release(boolean value) {
            DEBUG_DRAWING_STAT = value;
        }

        public final boolean getDEBUG_FPS$libxcast_release() {
            return DEBUG_FPS;
        }

        public final void setDEBUG_FPS$libxcast_release(boolean value) {
            DEBUG_FPS = value;
        }

        public final boolean getDEBUG_PROFILE_SLOW_ONLY$libxcast_release() {
            return DEBUG_PROFILE_SLOW_ONLY;
        }

        public final void setDEBUG_PROFILE_SLOW_ONLY$libxcast_release(boolean flag) {
            DEBUG_PROFILE_SLOW_ONLY = flag;
        }

        public final boolean getLOG_ATTACH_DETACH$libxcast_release() {
            return LOG_ATTACH_DETACH;
        }

        public final void setLOG_ATTACH_DETACH$libxcast_release(boolean value) {
            LOG_ATTACH_DETACH = value;
        }

    }
}
