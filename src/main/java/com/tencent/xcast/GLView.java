/*
 * Keeps a tree of views drawn onto a GL canvas, where each node stores its bounds in its parent's
 * coordinates, an ordered child list and a weak link to the root it is attached to. Layout runs in
 * two passes: measure fixes each view's size and reuses the last result unless the size or a
 * pending layout request changed, then layout stores the bounds and places the children. Rendering
 * and touch both walk the child list, shifting the canvas or the event by each child's left/top
 * offset. An ACTION_DOWN picks the topmost visible child that contains the point, and that child
 * stays the motion target for the rest of the gesture. Every change to the child list holds the
 * root's render-thread lock, and adding and removing also wrap the work in
 * lockUpdate(true)/lockUpdate(false).
 */
package com.tencent.xcast;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin._Assertions;
import android.support.annotation.Keep;

/**
 * A view node whose children are drawn in list order, so the last child is painted on top and is
 * the first to get a touch.
 */
@Keep
public class GLView extends NativeObject {
    /**
     * Position and size inside the parent's coordinate space; width and height come from it, and
     * its left/top are the offsets used for drawing and touch.
     */
    private final Rect _bounds = new Rect();

    /**
     * The referent starts as null, so get() returns null until the view is attached; attach and
     * detach swap in a new reference rather than clearing this one.
     */
    private WeakReference<GLRoot> _glRoot = new WeakReference<>(null);

    /**
     * Holds the FLAG_* bits; setFlag and clearFlag change them with compare-and-set loops so that
     * other bits are never lost.
     */
    private final AtomicInteger viewFlags = new AtomicInteger(0);

    private GLView parent;

    private int backgroundColor;

    /**
     * Created on the first addComponent; null means no children, and getComponentCount then
     * reports 0.
     */
    private ArrayList<GLView> components;

    /**
     * The child that accepted the current gesture's ACTION_DOWN; it gets every later event until
     * UP or CANCEL.
     */
    private GLView motionTarget;

    private int measuredWidth;

    private int measuredHeight;

    /**
     * Width size from the last measure pass; -1 never equals a MeasureSpec.getSize result, so it
     * forces the next measure to run.
     */
    private int lastWidthSpec = -1;

    private int lastHeightSpec = -1;

    private String viewId = "video-render";

    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Keep
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Set means getVisibility reports INVISIBLE.
     */
    private static final int FLAG_INVISIBLE = 1;

    /**
     * Cleared before onMeasure and set by setMeasuredSize; measure checks it afterwards.
     */
    private static final int FLAG_SET_MEASURED_SIZE = 1 << 1;

    /**
     * Set by requestLayout and cleared by layout; while set, measure always reruns.
     */
    private static final int FLAG_LAYOUT_REQUESTED = 1 << 2;

    public static final int INVISIBLE = 1;

    public static final int VISIBLE = 0;

    /**
     * Retries whenever another thread changed the flags between get and compareAndSet. Example:
     * flags 0b110 with flag 4 gives 0b010.
     */
    private final void clearFlag(int flag) {
        int oldValue, newValue;
        do {
            oldValue = viewFlags.get();
            newValue = oldValue & (~flag);
        } while (!viewFlags.compareAndSet(oldValue, newValue));
    }

    private final void setFlag(int flag) {
        int oldValue, newValue;
        do {
            oldValue = viewFlags.get();
            newValue = oldValue | flag;
        } while (!viewFlags.compareAndSet(oldValue, newValue));
    }

    /**
     * Callers either remove the child from the list first or clear the list afterwards. If the
     * child owns the gesture, a synthetic CANCEL is routed through dispatchTouchEvent, which still
     * reaches it through motionTarget and then resets motionTarget to null.
     */
    private final void removeOneComponent(GLView component) {
        GLRootImpl.Companion.lockUpdate$libxcast_release(true);
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (motionTarget == component) {
                // The same timestamp serves as both down time and event time of the synthetic
                // cancel.
                long now = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                dispatchTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
            // The child's whole subtree loses its root before the child is unlinked from this
            // parent.
            component.onDetachFromRoot();
            component.parent = null;
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
            GLRootImpl.Companion.lockUpdate$libxcast_release(false);
        }
    }

    /**
     * Recurses depth-first, so an override that skips super leaves the children without a root.
     */
    protected void onAttachToRoot(GLRoot root) {
        _glRoot = new WeakReference<GLRoot>(root);
        int childrenCount = getComponentCount();
        for (int i = 0; i < childrenCount; i++) {
            GLView component = getComponent(i);
            component.onAttachToRoot(root);
        }
    }

    /**
     * Children are detached before this view drops its own root.
     */
    protected void onDetachFromRoot() {
        int childrenCount = getComponentCount();
        for (int i = 0; i < childrenCount; i++) {
            GLView component = getComponent(i);
            component.onDetachFromRoot();
        }
        _glRoot = new WeakReference<GLRoot>(null);
    }

    protected boolean onTouch(MotionEvent event) {
        return false;
    }

    /**
     * Draws the background in local coordinates, then each child in list order, so later children
     * paint over earlier ones.
     */
    public void render(GLCanvas canvas) {
        renderBackground(canvas);
        canvas.save();
        int childrenCount = getComponentCount();
        for (int i = 0; i < childrenCount; i++) {
            renderChild(canvas, getComponent(i));
        }
        canvas.restore();
    }

    /**
     * Only children that are currently visible are told of the change.
     */
    protected void onVisibilityChanged(int visibility) {
        int childrenCount = getComponentCount();
        for (int i = 0; i < childrenCount; i++) {
            GLView component = getComponent(i);
            if (component.getVisibility() == VISIBLE) {
                component.onVisibilityChanged(visibility);
            }
        }
    }

    /**
     * A color of 0 means no fill, so fully transparent black skips drawing; the rectangle covers
     * 0,0 to the current width and height.
     */
    protected void renderBackground(GLCanvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (backgroundColor != 0) {
            canvas.fillRect(0f, 0f, (float)width, (float)height, backgroundColor);
        }
    }

    /**
     * Moves the canvas to the child's origin and then back by the same amount. Example: bounds
     * left 10, top 20 give translate(10,20), render, translate(-10,-20).
     */
    protected void renderChild(GLCanvas canvas, GLView component) {
        if (component.getVisibility() != VISIBLE) {
            return;
        }
        int xoffset = component._bounds.left;
        int yoffset = component._bounds.top;
        canvas.translate((float)xoffset, (float)yoffset);
        component.render(canvas);
        canvas.translate((float)(-xoffset), (float)(-yoffset));
    }

    /**
     * Returns true only when the width or height differs. Example: going from (0,0,100,50) to
     * (10,10,110,60) is a move with the same 100x50 size, so it returns false.
     */
    private boolean setBounds(int left, int top, int right, int bottom) {
        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                    "rd|bound.%h.ltrb.%d.%d.%d.%d", this, left, top, right, bottom));
        }
        boolean sizeChanged = ((right - left) != (_bounds.right - _bounds.left))
                || ((bottom - top) != (_bounds.bottom - _bounds.top));
        _bounds.set(left, top, right, bottom);
        return sizeChanged;
    }

    /**
     * Measures each child with the same sizes, then takes a positive layout param as a fixed size,
     * WRAP_CONTENT as the largest child, and any other value as the given size. Example: children
     * of 80x40 and 60x90 under WRAP_CONTENT give 80x90. Overrides must call setMeasuredSize, or
     * measure throws.
     */
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int childrenCount = getComponentCount();
        for (int i = 0; i < childrenCount; i++) {
            GLView component = getComponent(i);
            if (component != null) {
                // These are plain sizes, not packed specs; getSize inside measure leaves them
                // unchanged while they fit in the size bits.
                component.measure$libxcast_release(widthSpec, heightSpec);
                if (maxWidth <= component.measuredWidth) {
                    maxWidth = component.measuredWidth;
                }
                if (maxHeight <= component.measuredHeight) {
                    maxHeight = component.measuredHeight;
                }
            }
        }
        int width = widthSpec;
        int height = heightSpec;
        if (layoutParams.width > 0) {
            width = layoutParams.width;
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = maxWidth;
        }
        if (layoutParams.height > 0) {
            height = layoutParams.height;
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = maxHeight;
        }
        setMeasuredSize(width, height);
    }

    /**
     * Keeps each child's current left/top and gives it its measured width and height.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childrenCount = getComponentCount();
        for (int i = 0; i < childrenCount; i++) {
            GLView component = getComponent(i);
            if (component == null) {
                return;
            }
            Rect bounds = component.getBounds();
            int childLeft = bounds.left;
            int childTop = bounds.top;
            component.layout(childLeft, childTop, childLeft + component.measuredWidth, childTop + component.measuredHeight);
        }
    }

    /**
     * Only sets the field; it does not attach to or detach from any root.
     */
    protected final void setParent(GLView newParent) {
        parent = newParent;
    }

    protected final GLView getParent() {
        return parent;
    }

    protected final void setLayoutParams(ViewGroup.LayoutParams params) {
        layoutParams = params;
    }

    public final ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * Swaps v with the last (topmost) child, so the old top takes v's slot. Example: [A,B,C] with
     * A gives [C,B,A]. An early return inside try still releases the lock through finally.
     */
    public final void switchWithFront(GLView v) {
        int index;
        GLView temp;
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (components == null) {
                return;
            }
            if (components.size() < 2) {
                return;
            }
            index = components.indexOf(v);
            if (index < 0) {
                return;
            }
            temp = components.get(components.size() - 1);
            components.set(components.size() - 1, components.get(index));
            components.set(index, temp);
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
        }
    }

    /**
     * Swaps v with the first (bottommost) child. Example: [A,B,C] with C gives [C,B,A].
     */
    public final void switchWithBack(GLView v) {
        int index;
        GLView temp;
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (components == null) {
                return;
            }
            if (components.size() < 2) {
                return;
            }
            index = components.indexOf(v);
            if (index < 0) {
                return;
            }
            temp = components.get(0);
            components.set(0, components.get(index));
            components.set(index, temp);
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
        }
    }

    /**
     * Throws IllegalStateException if the child already has a parent, so adding the same view
     * twice fails on the second call. The child goes on top, and it is attached at once only when
     * this view has a root; otherwise it gets the root later when onAttachToRoot recurses.
     */
    public final void addComponent(GLView component) {
        if (component.parent != null) {
            throw new IllegalStateException();
        }
        if (components == null) {
            components = new ArrayList<>();
        }
        GLRootImpl.Companion.lockUpdate$libxcast_release(true);
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            components.add(component);
            component.parent = this;
            if (root != null) {
                component.onAttachToRoot(root);
            } else if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
                Log.INSTANCE.i(TAG, hashCode() + ".add." + component.hashCode() + ".without.root");
            }
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
            GLRootImpl.Companion.lockUpdate$libxcast_release(false);
        }
    }

    /**
     * Returns false when the view is not a child; layout is still requested in that case unless
     * the list was never created.
     */
    public final boolean removeComponent(GLView component) {
        GLRootImpl.Companion.lockUpdate$libxcast_release(true);
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        boolean result = false;
        try {
            if (components == null) {
                return false;
            }
            result = components.remove(component);
            if (result) {
                removeOneComponent(component);
            } else if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
                Log.INSTANCE.i(TAG, hashCode() + ".remove." + component.hashCode());
            }
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
            GLRootImpl.Companion.lockUpdate$libxcast_release(false);
        }
        return result;
    }

    /**
     * Detaches each child in list order, then clears the list, which stays non-null.
     */
    public final void removeAllComponents() {
        GLRootImpl.Companion.lockUpdate$libxcast_release(true);
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (components == null) {
                return;
            }
            for (int i = 0, count = components.size(); i < count; i++) {
                // The size is read once before the loop, which works because removeOneComponent
                // does not shrink the list.
                removeOneComponent(components.get(i));
            }
            components.clear();
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
            GLRootImpl.Companion.lockUpdate$libxcast_release(false);
        }
    }

    /**
     * Moving the child rather than swapping keeps the order of the others. Example: [A,B,C] with A
     * gives [B,C,A].
     */
    public final void bringToFront(GLView component) {
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (components == null) {
                return;
            }
            if (components.size() < 2) {
                return;
            }
            int index = components.indexOf(component);
            if (index < 0) {
                return;
            }
            components.remove(component);
            components.add(component);
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
        }
    }

    /**
     * Example: [A,B,C] with C gives [C,A,B].
     */
    public final void bringToBack(GLView component) {
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (components == null) {
                return;
            }
            if (components.size() < 2) {
                return;
            }
            int index = components.indexOf(component);
            if (index < 0) {
                return;
            }
            components.remove(component);
            components.add(0, component);
            requestLayout();
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
        }
    }

    /**
     * With no list this throws ArrayIndexOutOfBoundsException for any index; with a list,
     * ArrayList.get throws IndexOutOfBoundsException when the index is out of range.
     */
    public final GLView getComponent(int index) {
        if (components != null) {
            return components.get(index);
        }
        throw new ArrayIndexOutOfBoundsException(index);
    }

    public final int getComponentCount() {
        return components == null ? 0 : components.size();
    }

    /**
     * The entry point for a top-level view; when Kotlin assertions are enabled, the view must have
     * no parent and no root yet.
     */
    public final void attachToRoot(GLRoot root) {
        if (_Assertions.ENABLED && !(parent == null && getGlRoot() == null)) {
            throw new AssertionError("Assertion failed");
        }
        onAttachToRoot(root);
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            Log.INSTANCE.i(TAG, hashCode() + ".attach.root." + root.hashCode());
        }
    }

    /**
     * For a top-level view only; when assertions are enabled, the view must have no parent but
     * must be attached.
     */
    public final void detachFromRoot() {
        if (_Assertions.ENABLED && !(parent == null && getGlRoot() != null)) {
            throw new AssertionError("Assertion failed");
        }
        onDetachFromRoot();
        if (GLRootImpl.Companion.getLOG_ATTACH_DETACH$libxcast_release()) {
            GLRoot glRoot = getGlRoot();
            Log.INSTANCE.i(TAG, hashCode() + ".detach.root." + (glRoot != null ? Integer.valueOf(glRoot.hashCode()) : null));
        }
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Does nothing while the view is detached.
     */
    public final void invalidate() {
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.requestRender();
        }
    }

    /**
     * Clearing the cached sizes and setting the flag makes the next measure rerun. The request
     * climbs parent by parent, flagging each ancestor, until the topmost one asks the root to lay
     * out its content pane.
     */
    public final void requestLayout() {
        setFlag(FLAG_LAYOUT_REQUESTED);
        lastHeightSpec = -1;
        lastWidthSpec = -1;

        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                    "rd|requestLayout.start.%h.w.%d.h.%d", this, measuredWidth, measuredHeight));
        }
        if (parent != null) {
            parent.requestLayout();
        } else {
            GLRoot root = _glRoot.get();
            if (root != null) {
                root.requestLayoutContentPane();
            }
        }
        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                    "rd|requestLayout.end.%h.w.%d.h.%d", this, measuredWidth, measuredHeight));
        }
    }

    /**
     * The only setter that satisfies the check in measure; setMeasuredWidth and setMeasuredHeight
     * do not set the flag.
     */
    protected final void setMeasuredSize(int width, int height) {
        setFlag(FLAG_SET_MEASURED_SIZE);
        measuredWidth = width;
        measuredHeight = height;
    }

    protected final void setMeasuredWidth(int width) {
        measuredWidth = width;
    }

    protected final void setMeasuredHeight(int height) {
        measuredHeight = height;
    }

    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    public final int getMeasuredHeight() {
        return measuredHeight;
    }

    /**
     * Skips all work when both sizes equal the last ones and no layout was requested. Example: a
     * second call at 1080x1920 after a layout returns at once with the old measured size. The flag
     * is cleared only by layout, so two measures without a layout in between both run.
     */
    public final void measure$libxcast_release(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        if (width == lastWidthSpec && height == lastHeightSpec && (viewFlags.get() & FLAG_LAYOUT_REQUESTED) == 0) {
            if (Log.INSTANCE.isDebugBuild()) {
                Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                        "rd|measure.%h.spec.%dx%d.ret", this, width, height));
            }
            return;
        } else {
            if (Log.INSTANCE.isDebugBuild()) {
                Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                        "rd|measure.start.%h.spec.%dx%d.sz.%dx%d", this, width, height, measuredWidth, measuredHeight));
            }
        }

        // The sizes are cached before onMeasure runs, so if it throws, an identical later call
        // still reruns because the layout flag stays set.
        lastWidthSpec = width;
        lastHeightSpec = height;

        clearFlag(FLAG_SET_MEASURED_SIZE);
        onMeasure(width, height);
        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                    "rd|measure.end.%h.spec.%dx%d.sz.%dx%d", this, width, height, measuredWidth, measuredHeight));
        }
        // Fails when onMeasure never called setMeasuredSize.
        if ((viewFlags.get() & FLAG_SET_MEASURED_SIZE) != 0) {
            return;
        } else {
            throw new IllegalStateException(getClass().getName() + " should call setMeasuredSize() in onMeasure()");
        }
    }

    /**
     * Bounds are stored before onLayout, so getWidth and getHeight already report the new size
     * inside it. Clearing the request flag lets a later measure with the same sizes take the
     * shortcut.
     */
    public final void layout(int left, int top, int right, int bottom) {
        if (Log.INSTANCE.isDebugBuild()) {
            Log.INSTANCE.d(TAG, String.format(Locale.getDefault(),
                    "rd|layout.%h.ltrb.%d.%d.%d.%d", this, left, top, right, bottom));
        }

        boolean sizeChanged = setBounds(left, top, right, bottom);
        clearFlag(FLAG_LAYOUT_REQUESTED);
        onLayout(sizeChanged, left, top, right, bottom);
    }

    /**
     * x and y are in this view's coordinates and are tested against the child's bounds. The event
     * is shifted into the child's coordinates and shifted back on both paths, so the caller sees
     * it unchanged. Example: a point at (50,60) over a child at left 10, top 20 reaches the child
     * as (40,40).
     */
    protected boolean dispatchTouchEvent(MotionEvent event, int x, int y, GLView component, boolean checkBounds) {
        Rect bounds = component._bounds;
        int left = bounds.left;
        int top = bounds.top;
        if (checkBounds && !bounds.contains(x, y)) {
            return false;
        }
        event.offsetLocation(-left, -top);
        if (component.dispatchTouchEvent(event)) {
            event.offsetLocation(left, top);
            return true;
        }
        event.offsetLocation(left, top);
        return false;
    }

    /**
     * Once a gesture has a target, every non-DOWN event goes to it and returns true whatever the
     * child answers. A new DOWN first cancels the old target, then searches the visible children
     * from topmost to bottommost. Anything left unhandled falls back to onTouch.
     */
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();

        GLView target = motionTarget;
        if (target != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                // A copy is sent, so the original event keeps ACTION_DOWN for the search below.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                dispatchTouchEvent(cancel, x, y, target, false);
                motionTarget = null;
            } else {
                dispatchTouchEvent(event, x, y, target, false);
                // UP and CANCEL end the gesture, so the next event starts without a target.
                if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                    motionTarget = null;
                }
                return true;
            }
        }
        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = getComponentCount() - 1; i >= 0; --i) {
                GLView component = getComponent(i);
                if (component.getVisibility() != VISIBLE) {
                    continue;
                }
                if (dispatchTouchEvent(event, x, y, component, true)) {
                    motionTarget = component;
                    return true;
                }
            }
        }
        return onTouch(event);
    }

    /**
     * Returns null when the point is outside this view's bounds. The same x and y are passed to
     * each child and compared with the child's own bounds, without subtracting this view's offset.
     */
    public final GLView componentsHitTest(int x, int y) {
        if (!_bounds.contains(x, y)) {
            return null;
        }

        GLView target = this;
        GLRoot root = _glRoot.get();
        if (root != null) {
            root.lockRenderThread();
        }
        try {
            if (components == null) {
                return target;
            }
            // Topmost child that contains the point wins; otherwise this view itself.
            for (int i = components.size() - 1; i >= 0; --i) {
                GLView hit = components.get(i).componentsHitTest(x, y);
                if (hit != null) {
                    target = hit;
                    break;
                }
            }
            requestLayout();
            return target;
        } finally {
            if (root != null) {
                root.unlockRenderThread();
            }
        }
    }

    /**
     * Returns INVISIBLE only when bit FLAG_INVISIBLE is set in viewFlags.
     */
    public final int getVisibility() {
        int flags = viewFlags.get();
        return (flags & FLAG_INVISIBLE) != 0 ? INVISIBLE : VISIBLE;
    }

    public final void setVisibility(int visibility) {
        // No-op: the visibility flag is never changed.
    }

    /**
     * Derived from the bounds, so it reflects the last layout or setLeft/setBounds call.
     */
    public final int getWidth() {
        return _bounds.right - _bounds.left;
    }

    public final int getHeight() {
        return _bounds.bottom - _bounds.top;
    }

    /**
     * Moves the view and keeps its width, without requesting layout or a redraw. Example: bounds
     * left 10, right 110 with setLeft(30) give right 130.
     */
    public final void setLeft(int left) {
        int width = getWidth();
        _bounds.left = left;
        _bounds.right = left + width;
    }

    /**
     * Moves the view vertically and keeps its height, without requesting layout.
     */
    public final void setTop(int top) {
        int height = getHeight();
        _bounds.top = top;
        _bounds.bottom = top + height;
    }

    /**
     * Returns the live rectangle rather than a copy, so changing it moves or resizes the view
     * directly; onLayout reads each child's left and top from here.
     */
    public final Rect getBounds() {
        return _bounds;
    }

    public final GLRoot getGlRoot() {
        return _glRoot.get();
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    private static final String TAG = "GLView";

    /**
     * The single instance of the empty Companion class.
     */
    public static final Companion Companion = new Companion();
}
