/*
 * Helpers over Android views that mostly return quietly or give a default (false, 0, null, GONE)
 * when handed a null view. Most public names are aliases that forward to a few workers such as
 * setVisible, setMargins, setPadding, findOrInflate, setOnClickListeners, buildTextWithIcon and
 * setExpandableText. Two weak-keyed maps keep per-view state between calls: ATTACHED holds the
 * views setAttached marked, and ROUNDED holds which sides clipCorners has rounded so far. Several
 * helpers defer work with post or a global-layout listener, so that they read sizes and text
 * layouts only after layout. In the margin, padding and bounds helpers -1 means keep the old
 * value.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * View helpers: visibility, sizes and margins, view stubs, click listeners, input filters,
 * text with an icon, and texts that fold to a number of lines.
 */
public final class ViewUtils {

    /** Told when a folding text opens or closes. */
    public interface ExpandListener {
        /**
         * expanded is true after the toggle opened the text to unlimited lines, false after it
         * folded back.
         */
        void onExpandChanged(boolean expanded);
    }

    /** Told whether a text had to be cut to its line limit. */
    public interface OnEllipsizeListener {
        /**
         * Called once, from the check setTextWithMaxLines posts after layout.
         */
        void onEllipsize(boolean ellipsized);
    }

    /** Told the size of a view once it is laid out. */
    public interface OnMeasuredListener {
        /**
         * Given getWidth and getHeight from a global layout pass; see observeSize.
         */
        void onMeasured(int width, int height);
    }

    /** Told the size of a view after its layout pass. */
    public interface OnViewMeasuredListener {
        /**
         * Fired once, through a one-shot observeSize.
         */
        void onPostViewMeasured(int width, int height);
    }

    /** Marks an item view of a list. */
    public interface ItemView {
    }

    /**
     * A marked view counts as attached in isAttached even outside a window; weak keys let a view
     * that is no longer referenced drop out without a call to setAttached.
     */
    private static final java.util.WeakHashMap<View, Boolean> ATTACHED = new java.util.WeakHashMap<>();
    /**
     * Bits of rounded sides per view, 1 top and 2 bottom, kept so that a second call adds sides
     * instead of replacing them.
     */
    private static final java.util.WeakHashMap<View, Integer> ROUNDED = new java.util.WeakHashMap<>();

    private ViewUtils() {
    }

    // ---- visibility

    /** VISIBLE or GONE; returns whether the view is now shown. */
    public static boolean setVisible(View v, boolean visible) {
        // A null view gives false whatever was asked.
        if (v == null) {
            return false;
        }
        // Hiding uses GONE, not INVISIBLE, so the view gives up its space.
        int want = visible ? View.VISIBLE : View.GONE;
        if (v.getVisibility() != want) {
            v.setVisibility(want);
        }
        // Returns the requested state, not a re-read of isShown: a view inside a hidden parent
        // still returns true.
        return visible;
    }

    public static boolean setVisible(View v) { return setVisible(v, true); }
    public static boolean setViewVisible(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean setVisibleIf(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean setVisibleOrGone(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean setVisibleIfChanged(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean setShown(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean setShownIf(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean showIf(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean applyVisibility(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean updateVisible(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean setVisibleFlag(View v, boolean visible) { return setVisible(v, visible); }
    public static boolean switchPanel(View v, boolean visible) { return setVisible(v, visible); }

    /** Sets the visibility and tells whether the view is now shown. */
    public static boolean updateVisibility(View v, boolean visible) {
        setVisible(v, visible);
        // False for a null view, else the requested state.
        return v != null && visible;
    }

    public static void setViewsVisible(Activity activity, boolean visible, View... views) {
        if (views != null) {
            for (View v : views) {
                // Null entries are skipped by setVisible; the activity is not read.
                setVisible(v, visible);
            }
        }
    }

    public static boolean show(View v) { return setVisible(v, true); }
    public static boolean showView(View v) { return setVisible(v, true); }
    public static boolean makeVisible(View v) { return setVisible(v, true); }
    public static boolean reveal(View v) { return setVisible(v, true); }
    public static boolean hide(View v) { return setVisible(v, false); }
    public static boolean hideView(View v) { return setVisible(v, false); }
    public static boolean hideViewGone(View v) { return setVisible(v, false); }
    public static boolean gone(View v) { return setVisible(v, false); }
    public static boolean setGone(View v) { return setVisible(v, false); }
    /**
     * The flag is inverted: setGone(v, true) hides.
     */
    public static boolean setGone(View v, boolean gone) { return setVisible(v, !gone); }

    public static void setInvisible(View v) {
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    /** INVISIBLE keeps the place of the view; false shows it. */
    public static void setInvisible(View v, boolean invisible) {
        if (v != null) {
            // Never uses GONE, and writes on every call.
            v.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static void setVisibleOrInvisible(View v, boolean visible) { setInvisible(v, !visible); }

    /** Sets the visibility; returns whether the view is now VISIBLE. */
    public static boolean setVisibility(View v, int visibility) {
        if (v == null) {
            return false;
        }
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
        // True only for VISIBLE; INVISIBLE and GONE both give false even though they are applied.
        return visibility == View.VISIBLE;
    }

    public static boolean setViewVisibility(View v, int visibility) { return setVisibility(v, visibility); }
    public static boolean setVisibility(View v, boolean visible) { return setVisible(v, visible); }

    /**
     * A null view reads as GONE, in line with isGone.
     */
    public static int getVisibility(View v) { return v == null ? View.GONE : v.getVisibility(); }

    /**
     * Looks at the view's own flag only, not at its parents.
     */
    public static boolean isVisible(View v) { return v != null && v.getVisibility() == View.VISIBLE; }
    public static boolean isViewVisible(View v) { return isVisible(v); }
    public static boolean isVisibleView(View v) { return isVisible(v); }
    public static boolean isViewShown(View v) { return isVisible(v); }
    public static boolean isShown(View v) { return isVisible(v); }
    /**
     * Null counts as gone, so isGone(null) is true while isVisible(null) is false.
     */
    public static boolean isGone(View v) { return v == null || v.getVisibility() == View.GONE; }

    /**
     * def is used only for a null view.
     */
    public static boolean isVisibleOrDefault(View v, boolean def) { return v == null ? def : isVisible(v); }
    public static boolean isVisible(View v, boolean def) { return isVisibleOrDefault(v, def); }
    public static boolean isAvailable(View v, boolean def) { return v == null ? def : v.isEnabled(); }

    public static void hideChildren(ViewGroup group) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                // Direct children only; grandchildren keep their own visibility.
                group.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    public static void hideChildrenOfType(ViewGroup group, Class<?> type) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A null type hides every child.
                if (type == null || type.isInstance(child)) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    // ---- state

    public static boolean isValid(View v) { return v != null; }
    public static boolean isViewValid(View v) { return v != null; }
    public static boolean isViewAvailable(View v) { return v != null; }
    public static boolean isNotNull(View v) { return v != null; }
    /**
     * True if setAttached marked it or the platform reports it in a window; a marked view stays
     * attached here until setAttached(v, false, true).
     */
    public static boolean isAttached(View v) { return v != null && (ATTACHED.containsKey(v) || v.isAttachedToWindow()); }

    /** Keeps track of children added to or removed from a parent. */
    public static void setAttached(View child, boolean attached, boolean removed) {
        if (child == null) {
            return;
        }
        // attached false with removed false leaves an existing mark in place; only removed clears
        // it.
        if (attached) {
            ATTACHED.put(child, Boolean.TRUE);
        } else if (removed) {
            ATTACHED.remove(child);
        }
    }

    /** A child that takes no part in layout: GONE. */
    public static boolean isIgnoredForLayout(View v) { return v == null || v.getVisibility() == View.GONE; }

    /** Whether the view is the last shown child of its parent. */
    public static boolean isBottomItem(View v) {
        if (v == null || !(v.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) v.getParent();
        // Walks back from the last child and stops at the first VISIBLE one, so trailing INVISIBLE
        // or GONE children are passed over; e.g. children A visible then B gone: isBottomItem(A)
        // is true.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View c = parent.getChildAt(i);
            if (c.getVisibility() == View.VISIBLE) {
                return c == v;
            }
        }
        return false;
    }
    public static boolean isAttachedToWindow(View v) { return isAttached(v); }
    public static boolean isViewAttached(View v) { return isAttached(v); }
    public static boolean isEnabled(View v) { return v != null && v.isEnabled(); }
    public static boolean isViewEnabled(View v) { return isEnabled(v); }
    public static boolean isViewEnabled(View v, boolean def) { return v == null ? def : v.isEnabled(); }

    public static void setEnabled(View v, boolean enabled) {
        if (v != null) {
            v.setEnabled(enabled);
        }
    }

    public static void setViewEnabled(View v, boolean enabled) { setEnabled(v, enabled); }

    public static void setEnabledRecursive(View v, boolean enabled) {
        if (v == null) {
            return;
        }
        // The view first, then each descendant depth-first, so a whole subtree ends in one state.
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                setEnabledRecursive(g.getChildAt(i), enabled);
            }
        }
    }

    public static void enableView(View v) { setEnabledRecursive(v, true); }
    public static void disableView(View v) { setEnabledRecursive(v, false); }

    public static void setClickable(View v, boolean clickable) {
        if (v != null) {
            v.setClickable(clickable);
        }
    }

    public static void setEditable(EditText e, boolean editable) {
        if (e != null) {
            // Focus and cursor go off together so the field cannot be typed into; its enabled
            // state is not touched.
            e.setFocusable(editable);
            e.setFocusableInTouchMode(editable);
            e.setCursorVisible(editable);
        }
    }

    public static void setAlpha(View v, float alpha) {
        if (v != null) {
            v.setAlpha(alpha);
        }
    }

    /** Marks a view as in error (activated); clearError takes the mark off. */
    public static void markError(View v) { setActivated(v, true); }
    public static void clearError(View v) { setActivated(v, false); }
    public static void highlightView(View v) { setActivated(v, true); }
    public static void unhighlightView(View v) { setActivated(v, false); }
    public static void showIndicator(View v) { setActivated(v, true); }
    public static void clearIndicator(View v) { setActivated(v, false); }

    private static void setActivated(View v, boolean on) {
        if (v != null) {
            // Drawables with an activated state show the mark; the view's behaviour is unchanged.
            v.setActivated(on);
        }
    }

    public static void setKeepScreenOn(Window window, boolean on) {
        if (window != null) {
            if (on) {
                // The flag belongs to the window, so it holds until cleared with on false,
                // whichever view set it.
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public static void setKeepScreenOn(Activity activity, boolean on) {
        if (activity != null) {
            setKeepScreenOn(activity.getWindow(), on);
        }
    }

    /** Lays the view out again: its content or state has changed. */
    public static void refreshState(View v) { relayout(v); }
    public static void refreshVisibility(View v) { relayout(v); }
    public static void refreshMenuItem(View v) { relayout(v); }

    // a view set up or styled by its caller is laid out again
    public static void applyViewStyle(View v) { relayout(v); }
    public static void applyGroupStyle(View v) { relayout(v); }
    public static void applyTheme(View v) { relayout(v); }
    public static void setupEditorStyle(View v) { relayout(v); }
    public static void setupItemStyle(View v) { relayout(v); }
    public static void setupTextView(View v) { relayout(v); }
    public static void setupView(View v) { relayout(v); }
    public static void initView(View v) { relayout(v); }
    public static void prepareView(View v) { relayout(v); }
    public static void prepareRootView(View v) { relayout(v); }
    public static void setupRootView(View v) { relayout(v); }
    public static void setupRoot(View v) { relayout(v); }
    public static void setupContentView(View v) { relayout(v); }
    public static void setDividerVisible(View v) { relayout(v); }
    public static void markInflated(View v) { relayout(v); }
    /**
     * These two show the view rather than laying it out again.
     */
    public static void prepareSplash(View v) { show(v); }
    public static void showEmptyHint(View v) { show(v); }

    /** The bar is drawn above its siblings. */
    public static void prepareBar(View v) {
        if (v != null) {
            // Reorders the view among its own parent's children only.
            v.bringToFront();
        }
    }

    public static void setupTopBar(View v) { prepareBar(v); }
    public static void initTopBar(View v) { prepareBar(v); }
    public static void styleTopBar(View v) { prepareBar(v); }
    public static void adjustTopBar(View v) { prepareBar(v); }

    /** The empty view is shown when there is nothing. */
    public static void setEmptyState(View emptyView, boolean empty) { setVisible(emptyView, empty); }

    /** Hides the children of the type (all with null); the caller then shows those it wants. */
    public static void setupContainer(ViewGroup group, Class<?> type) { hideChildrenOfType(group, type); }
    public static void setupContainer(ViewGroup group) { hideChildren(group); }

    public static void resetContainer(ViewGroup group) {
        if (group != null) {
            // Removes the children, unlike setupContainer, which only hides them.
            group.removeAllViews();
        }
    }

    /** Takes the view off its old parent before it is added again. */
    public static void resetLayout(View v) { removeFromParent(v); }

    /**
     * The parent is not read; only the child is sized.
     */
    public static void resizeChild(View parent, View child, int width, int height) { setSize(child, width, height); }

    public static void fadeIn(View v) {
        if (v != null) {
            // Alpha goes to 0 first so the 200 ms fade always starts from transparent, even for a
            // view already shown.
            v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(200).start();
        }
    }

    /** A pressed-state ripple over the view. */
    public static void applyRipple(View v) {
        if (v == null) {
            return;
        }
        TypedValue tv = new TypedValue();
        // With true the attribute resolves to a resource id; a theme without it leaves the
        // foreground unchanged.
        if (v.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true)) {
            v.setForeground(v.getContext().getDrawable(tv.resourceId));
        }
    }

    public static void applyButtonStyle(View v) { applyRipple(v); }

    /** Rounds the top corners of the view by the radius. */
    public static void setTopRadius(View v, final int radius) { clipCorners(v, radius, true); }

    /** Rounds the bottom corners of the view by the radius. */
    public static void setBottomRadius(View v, final int radius) { clipCorners(v, radius, false); }

    private static void clipCorners(View v, final int radius, boolean top) {
        if (v == null) {
            return;
        }
        Integer old = ROUNDED.get(v);
        // Sides are ORed with earlier calls: setTopRadius then setBottomRadius gives 3 and all
        // four corners round, with the radius of the latest call.
        final int sides = (old == null ? 0 : old) | (top ? 1 : 2);
        ROUNDED.put(v, sides);
        v.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                // A side not rounded is pushed past the edge by radius so its corners fall outside
                // and stay square; e.g. height 100, radius 16, top only: rect from 0 to 116.
                int t = (sides & 1) != 0 ? 0 : -radius;
                int b = (sides & 2) != 0 ? h : h + radius;
                outline.setRoundRect(0, t, w, b, radius);
            }
        });
        // Clipping to the outline makes the round rect cut the content, not only the shadow.
        v.setClipToOutline(true);
    }

    private static void relayout(View v) {
        if (v != null) {
            // requestLayout remeasures; invalidate redraws even when the size stays the same.
            v.requestLayout();
            v.invalidate();
        }
    }

    // ---- sizes, margins, paddings: -1 keeps the old value where the callers pass it

    public static void setHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v == null ? null : v.getLayoutParams();
        // A view without layout params is skipped, unlike setSize; the params are written back
        // only when the height differs.
        if (lp != null && lp.height != height) {
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    public static void setViewHeight(View v, int height) { setHeight(v, height); }
    public static void setLayoutHeight(View v, int height) { setHeight(v, height); }

    public static void setWidth(View v, int width) {
        ViewGroup.LayoutParams lp = v == null ? null : v.getLayoutParams();
        // Same rule as setHeight: no params, no change.
        if (lp != null && lp.width != width) {
            lp.width = width;
            v.setLayoutParams(lp);
        }
    }

    public static void setLayoutWidth(View v, int width) { setWidth(v, width); }
    public static void setFullWidth(View v) { setWidth(v, ViewGroup.LayoutParams.MATCH_PARENT); }
    public static void resizeView(View v, int width) { setWidth(v, width); }

    public static void setSize(View v, int width, int height) {
        ViewGroup.LayoutParams lp = v == null ? null : v.getLayoutParams();
        if (lp == null) {
            // Without params, plain ViewGroup.LayoutParams of the size are set, so no margins come
            // with them.
            if (v != null) {
                v.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            }
            return;
        }
        // Both sides are written on every call, with no change check.
        lp.width = width;
        lp.height = height;
        v.setLayoutParams(lp);
    }

    public static void setLayoutSize(View v, int width, int height) { setSize(v, width, height); }
    public static void setViewSize(View v, int width, int height) { setSize(v, width, height); }

    public static void setLayoutSizes(View a, View b, int width, int height) {
        setSize(a, width, height);
        setSize(b, width, height);
    }

    /** Width of the view and the given margin on both sides. */
    public static void setWidthAndMargin(View v, int width, int margin) {
        setWidth(v, width);
        // -1 keeps the top and bottom margins.
        setMargins(v, margin, -1, margin, -1);
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // Only margin-aware params change; with plain ViewGroup.LayoutParams the call does
        // nothing. A real margin of -1 cannot be set here, since -1 means keep.
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (left != -1) {
            lp.leftMargin = left;
        }
        if (top != -1) {
            lp.topMargin = top;
        }
        if (right != -1) {
            lp.rightMargin = right;
        }
        if (bottom != -1) {
            lp.bottomMargin = bottom;
        }
        v.setLayoutParams(lp);
    }

    public static void setViewMargins(View v, int l, int t, int r, int b) { setMargins(v, l, t, r, b); }
    public static void setLayoutMargins(View v, int l, int t, int r, int b) { setMargins(v, l, t, r, b); }
    public static void setLeftMargin(View v, int m) { setMargins(v, m, -1, -1, -1); }
    public static void setMarginLeft(View v, int m) { setMargins(v, m, -1, -1, -1); }
    public static void setTopMargin(View v, int m) { setMargins(v, -1, m, -1, -1); }
    public static void setMarginTop(View v, int m) { setMargins(v, -1, m, -1, -1); }
    public static void alignBelow(View v, int top) { setMargins(v, -1, top, -1, -1); }
    public static void adjustPosition(View v, int top) { setMargins(v, -1, top, -1, -1); }
    public static void setRightMargin(View v, int m) { setMargins(v, -1, -1, m, -1); }
    public static void setBottomMargin(View v, int m) { setMargins(v, -1, -1, -1, m); }
    public static void setMarginBottom(View v, int m) { setMargins(v, -1, -1, -1, m); }

    public static void setMarginEnd(View v, int m) {
        if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMarginEnd(m);
            v.requestLayout();
        }
    }

    /** Left and top margins, and the size where not -1. */
    public static void setBounds(View v, int left, int top, int width, int height) {
        // Margins first, then the size, both skipping -1; with params that hold no margins only
        // the size changes.
        setMargins(v, left, top, -1, -1);
        ViewGroup.LayoutParams lp = v == null ? null : v.getLayoutParams();
        if (lp != null) {
            if (width != -1) {
                lp.width = width;
            }
            if (height != -1) {
                lp.height = height;
            }
            v.setLayoutParams(lp);
        }
    }

    public static void setPadding(View v, int left, int top, int right, int bottom) {
        if (v != null) {
            // Each -1 side keeps its current padding; e.g. setPadding(v, 8, -1, 8, -1) changes
            // only left and right.
            v.setPadding(left == -1 ? v.getPaddingLeft() : left, top == -1 ? v.getPaddingTop() : top,
                    right == -1 ? v.getPaddingRight() : right, bottom == -1 ? v.getPaddingBottom() : bottom);
        }
    }

    public static void setLeftPadding(View v, int p) { setPadding(v, p, -1, -1, -1); }
    public static void setPaddingTop(View v, int p) { setPadding(v, -1, p, -1, -1); }
    public static void setTopPadding(View v, int p) { setPadding(v, -1, p, -1, -1); }
    public static void setTopInset(View v, int p) { setPadding(v, -1, p, -1, -1); }
    public static void setPaddingBottom(View v, int p) { setPadding(v, -1, -1, -1, p); }

    /** Pads the view's top by the status bar. */
    public static void adjustTopPadding(View v) {
        // Replaces any top padding with the status-bar height rather than adding to it.
        setTopPadding(v, ResourceUtil.getStatusBarHeight());
    }

    public static void applyTopBarPadding(View topBar) { adjustTopPadding(topBar); }

    /** The given top margin plus the status bar. */
    public static int fitStatusBar(int margin) {
        // e.g. margin 16 with a status bar of 72 gives 88.
        return margin + ResourceUtil.getStatusBarHeight();
    }

    public static int resolveTopMargin(int margin) { return fitStatusBar(margin); }

    public static int getSafeTopMargin(int margin) { return fitStatusBar(margin); }

    /** Side 0..3: left, top, right, bottom. */
    public static int getPadding(View v, int side) {
        if (v == null) {
            return 0;
        }
        switch (side) {
            case 0: return v.getPaddingLeft();
            case 1: return v.getPaddingTop();
            case 2: return v.getPaddingRight();
            // Any side other than 0 to 2, e.g. 7, reads the bottom.
            default: return v.getPaddingBottom();
        }
    }

    /** Pads every child of the group with the given values. */
    public static void setPaddingForLayouts(ViewGroup group, int left, int top, int right, int bottom) {
        if (group != null) {
            for (int i = 0; i < group.getChildCount(); i++) {
                // Every direct child takes the same values, -1 keeping that child's own side.
                setPadding(group.getChildAt(i), left, top, right, bottom);
            }
        }
    }

    /** The children of the type take the group's side paddings. */
    public static void setPaddingForLayouts(ViewGroup group, Class<?> type) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only left and right are copied from the group; e.g. group padding 24, 0, 24, 0 gives
            // each matching child 24 on both sides. type must not be null here.
            if (type.isInstance(child)) {
                setPadding(child, group.getPaddingLeft(), -1, group.getPaddingRight(), -1);
            }
        }
    }

    public static void setPaddingForItems(ViewGroup group, Class<?> type) { setPaddingForLayouts(group, type); }

    public static int getHeight(View v) { return v == null ? 0 : v.getHeight(); }
    public static int getViewHeight(View v) { return getHeight(v); }
    public static int getViewWidth(View v) { return v == null ? 0 : v.getWidth(); }
    public static int getBottom(View v) { return v == null ? 0 : v.getBottom(); }

    /** With a non-zero mode the measured height, else the laid-out one. */
    public static int getViewHeight(View v, int mode) {
        if (v == null) {
            return 0;
        }
        // Measured sizes exist after measuring but before layout, while getHeight stays 0 until
        // the view is laid out.
        return mode != 0 ? v.getMeasuredHeight() : v.getHeight();
    }

    /** Axis 0 is the measured width, else the measured height. */
    public static int getMeasuredSize(View v, int axis) {
        if (v == null) {
            return 0;
        }
        return axis == 0 ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    public static Rect getViewRect(View v) {
        Rect r = new Rect();
        if (v != null) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            // Screen coordinates, so the rect can be compared with raw touch points; a null view
            // gives an empty rect at 0,0.
            r.set(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
        }
        return r;
    }

    /** The child of the group under the screen point, or null. */
    public static View findViewAt(ViewGroup group, float rawX, float rawY) {
        if (group == null) {
            return null;
        }
        // Goes from the last-drawn child down so that overlapping children resolve to the top one;
        // only direct VISIBLE children count, and the point is cut to whole pixels.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && getViewRect(child).contains((int) rawX, (int) rawY)) {
                return child;
            }
        }
        return null;
    }

    public static int roundPixels(float px) {
        // Halves round up: 2.5 gives 3.
        return Math.round(px);
    }

    public static int dpToPx(float dp) {
        return ResourceUtil.dip2px(dp);
    }

    public static void offsetHorizontally(View v, int dx) {
        if (v != null) {
            v.offsetLeftAndRight(dx);
        }
    }

    public static void setOffset(View v, int dx) { offsetHorizontally(v, dx); }

    /** Makes the touch area of the view larger by the given pixels on each side. */
    public static void expandTouchArea(final View v, final int extra) {
        if (v == null || !(v.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) v.getParent();
        // Posted to the parent so the hit rect is read after layout; the parent keeps a single
        // TouchDelegate, so another call for a second child replaces the first.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect r = new Rect();
                v.getHitRect(r);
                // A negative inset grows the rect; e.g. a 40 by 40 hit rect with extra 10 becomes
                // 60 by 60.
                r.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(r, v));
            }
        });
    }

    /** Calls the listener with the view's size after its next layout; with repeat on every one. */
    public static void observeSize(final View v, final boolean repeat, final OnMeasuredListener listener) {
        if (v == null || listener == null) {
            return;
        }
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the listener runs, so a one-shot listener that changes layout is
                // not called again.
                if (!repeat) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                listener.onMeasured(v.getWidth(), v.getHeight());
            }
        });
    }

    public static void addOnMeasuredListener(final View v, final OnViewMeasuredListener listener) {
        // One-shot: the wrapped listener hears only the next layout pass.
        observeSize(v, false, new OnMeasuredListener() {
            @Override
            public void onMeasured(int width, int height) {
                listener.onPostViewMeasured(width, height);
            }
        });
    }

    // ---- list views

    /** Adds the view to the list as a footer of the given size. */
    public static void addView(ListView list, View v, int width, int height) {
        if (list == null || v == null) {
            return;
        }
        // The view gets list-item params of the size and stays after the list's items as a footer.
        v.setLayoutParams(new AbsListView.LayoutParams(width, height));
        list.addFooterView(v);
    }

    public static void setLayoutParams(ListView list, View v, int width, int height) { addView(list, v, width, height); }
    public static void applyLayoutParams(ListView list, View v, int width, int height) { addView(list, v, width, height); }

    /** The view takes the list's item layout params of the given size; its caller adds it (as a header, or into one). */
    public static void setListItemLayoutParams(ListView list, View v, int width, int height) {
        if (v != null) {
            v.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
    }

    /** A child of a plain ViewGroup gets the given size. */
    public static void setLayoutParams(ViewGroup parent, View v, int width, int height) { setSize(v, width, height); }
    public static void applyLayoutParams(ViewGroup parent, View v, int width, int height) { setSize(v, width, height); }
    public static void setLayoutSize(ViewGroup parent, View v, int width, int height) {
        // Only a ListView parent adds the view, as a footer; any other parent just sizes it.
        if (parent instanceof ListView) {
            addView((ListView) parent, v, width, height);
        } else {
            setSize(v, width, height);
        }
    }

    public static AbsListView.LayoutParams generateLayoutParams(ListView list, AbsListView.LayoutParams lp) {
        // Hands back lp as given; the list is not read.
        return lp;
    }

    // ---- finding views and view stubs

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        // Unchecked cast: a wrong T fails at the caller's assignment.
        return root == null ? null : (T) root.findViewById(id);
    }

    public static <T extends View> T findViewById(View root, int id) { return findView(root, id); }
    public static <T extends View> T findById(View root, int id) { return findView(root, id); }

    /** The first view of the type under root, root itself included. */
    @SuppressWarnings("unchecked")
    public static <T> T findView(View root, Class<T> type) {
        if (root == null) {
            return null;
        }
        // The root is tested before its children, and children in order depth-first, so the first
        // match in that order wins.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findView(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view with the id under root. When it is not there yet, the view with the first id is a
     * stub that is inflated to hold it, or a parent to look in.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findOrInflate(View root, int stubId, int id) {
        return (T) findOrInflate(root, stubId, id, 0);
    }

    /** The same, the stub taking the given layout first when it is not 0. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findOrInflate(View root, int stubId, int id, int layoutId) {
        if (root == null) {
            return null;
        }
        // The target id is tried first: after inflation the stub has left the tree and the
        // inflated view carries the id, so later calls find it here.
        View found = root.findViewById(id);
        if (found != null) {
            return (T) found;
        }
        View holder = root.findViewById(stubId);
        if (holder instanceof ViewStub) {
            ViewStub stub = (ViewStub) holder;
            // The layout must be set before inflate; 0 keeps the stub's own layout.
            if (layoutId != 0) {
                stub.setLayoutResource(layoutId);
            }
            stub.setInflatedId(id);
            // The inflated root takes the target id through setInflatedId.
            return (T) stub.inflate();
        }
        // When the first id is not a stub it is searched as a parent; null when neither view
        // exists.
        return holder == null ? null : (T) holder.findViewById(id);
    }

    public static <T extends View> T inflateStub(View root, int stubId, int id) { return findOrInflate(root, stubId, id); }
    public static <T extends View> T inflateViewStub(View root, int stubId, int id) { return findOrInflate(root, stubId, id); }
    public static <T extends View> T findOrInflateStub(View root, int stubId, int id) { return findOrInflate(root, stubId, id); }
    public static <T extends View> T findStubChild(View root, int stubId, int id) { return findOrInflate(root, stubId, id); }
    public static <T extends View> T findChildView(View root, int parentId, int id) { return findOrInflate(root, parentId, id); }
    public static <T extends View> T findViewByIds(View root, int parentId, int id) { return findOrInflate(root, parentId, id); }
    public static <T extends View> T findInStub(View root, int stubId, int id) { return findOrInflate(root, stubId, id); }
    public static <T extends View> T findView(View root, int parentId, int id) { return findOrInflate(root, parentId, id); }
    public static <T extends View> T inflateStub(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateViewStub(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateViewStubWithLayout(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflate(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateContent(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateOnce(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateInto(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateStubLayout(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T inflateOrFind(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }
    public static <T extends View> T replaceViewStub(View root, int stubId, int id, int layoutId) { return findOrInflate(root, stubId, id, layoutId); }

    /** The first of the two ids that is found under root. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewWithFallback(View root, int id, int fallbackId) {
        if (root == null) {
            return null;
        }
        View v = root.findViewById(id);
        // The fallback is tried only when the first id is missing.
        return (T) (v != null ? v : root.findViewById(fallbackId));
    }

    public static View getRootView(Activity activity) {
        // The decor view is the window's top view, above the content view.
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    public static void removeFromParent(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** The android.resource:// address of the resource. */
    public static String getResourceUri(Resources res, int resId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(res.getResourcePackageName(resId))
                .appendPath(res.getResourceTypeName(resId))
                .appendPath(res.getResourceEntryName(resId))
                .build().toString();
    }

    // ---- click and touch listeners

    public static void setOnClickListeners(View root, View.OnClickListener l, int... ids) {
        if (root == null || ids == null) {
            return;
        }
        // Missing ids are skipped; a null listener clears the click listener of each view found.
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v != null) {
                v.setOnClickListener(l);
            }
        }
    }

    public static void setOnClickListener(View root, View.OnClickListener l, int... ids) { setOnClickListeners(root, l, ids); }
    public static void setClickListeners(View root, View.OnClickListener l, int... ids) { setOnClickListeners(root, l, ids); }
    public static void setClickListener(View root, View.OnClickListener l, int... ids) { setOnClickListeners(root, l, ids); }
    public static void bindClickListeners(View root, View.OnClickListener l, int... ids) { setOnClickListeners(root, l, ids); }
    public static void bindClickListener(View root, View.OnClickListener l, int... ids) { setOnClickListeners(root, l, ids); }
    public static void bindClick(View root, View.OnClickListener l, int... ids) { setOnClickListeners(root, l, ids); }

    /** The view itself is the click listener of the item. */
    public static void bind(View v, View.OnClickListener l) {
        if (v != null) {
            v.setOnClickListener(l);
        }
    }

    public static void setOnClick(View v, View.OnClickListener l) { bind(v, l); }

    /** On the view itself, or on the children with the ids when some are given. */
    public static void setOnTouchListener(View v, View.OnTouchListener l, int... ids) {
        if (v == null) {
            return;
        }
        // With no ids the view itself takes the listener; with ids only those children do, not the
        // view.
        if (ids == null || ids.length == 0) {
            v.setOnTouchListener(l);
            return;
        }
        for (int id : ids) {
            View child = v.findViewById(id);
            if (child != null) {
                child.setOnTouchListener(l);
            }
        }
    }

    /** Links in the text can be clicked. */
    public static void enableLinkClick(TextView tv) {
        if (tv != null) {
            // The movement method lets clickable spans in the text react to taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    // ---- input filters

    public static void setFilters(TextView tv, InputFilter... filters) {
        if (tv != null) {
            // A null array sets an empty one, which removes every filter, a length limit from a
            // maxLength attribute included.
            tv.setFilters(filters == null ? new InputFilter[0] : filters);
        }
    }

    public static void setInputFilters(TextView tv, InputFilter... filters) { setFilters(tv, filters); }
    public static void setInputFilter(TextView tv, InputFilter... filters) { setFilters(tv, filters); }
    public static void setFilter(TextView tv, InputFilter... filters) { setFilters(tv, filters); }
    public static void applyFilters(TextView tv, InputFilter... filters) { setFilters(tv, filters); }

    /** Adds the filters to those the text view has. */
    public static void addInputFilter(TextView tv, InputFilter... filters) {
        if (tv == null || filters == null) {
            return;
        }
        // Existing filters stay first and the new ones follow in the order given.
        ArrayList<InputFilter> all = new ArrayList<>(Arrays.asList(tv.getFilters()));
        all.addAll(Arrays.asList(filters));
        tv.setFilters(all.toArray(new InputFilter[0]));
    }

    public static void applyInputFilter(TextView tv, InputFilter... filters) { addInputFilter(tv, filters); }
    public static void appendInputFilters(TextView tv, InputFilter... filters) { addInputFilter(tv, filters); }

    // ---- text

    public static boolean hasText(TextView tv) { return tv != null && !TextUtils.isEmpty(tv.getText()); }
    public static boolean isEmptyText(TextView tv) { return !hasText(tv); }

    public static void resetView(TextView tv) {
        if (tv != null) {
            // Clears to an empty string, not null.
            tv.setText("");
        }
    }

    public static void resetView(View v) {
        if (v instanceof TextView) {
            resetView((TextView) v);
        }
    }

    public static void setTextColor(TextView tv, int color) {
        if (tv != null) {
            tv.setTextColor(color);
        }
    }

    /** Size in pixels. */
    public static void setTextSize(TextView tv, float px) {
        if (tv != null) {
            // COMPLEX_UNIT_PX keeps the value from being scaled again; TextView.setTextSize(float)
            // alone would read it as sp.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public static void setTextSizeDp(TextView tv, int dp) {
        if (tv != null) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public static void setTextSizeByDimen(TextView tv, int dimenRes) {
        // The dimension comes back in pixels, hence the pixel overload.
        setTextSize(tv, ResourceUtil.getDimension(dimenRes));
    }

    public static void applyEmphasisStyle(TextView tv) {
        if (tv != null) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void applyDefaultStyle(View v) {
        if (v instanceof TextView) {
            ((TextView) v).setTypeface(Typeface.DEFAULT);
        }
    }

    public static void setDrawablePadding(TextView tv, int px) {
        if (tv != null) {
            tv.setCompoundDrawablePadding(px);
        }
    }

    /** The dimension resource as the drawable padding of the text. */
    public static void setTopDrawable(TextView tv, int dimenRes) {
        setDrawablePadding(tv, ResourceUtil.getDimensionPixelSize(dimenRes));
    }

    /** Space between the lines in pixels. */
    public static void applySpacing(TextView tv, int px) {
        if (tv != null) {
            // px is added to each line; the multiplier 1 keeps the font's own line height.
            tv.setLineSpacing(px, 1f);
        }
    }

    /** Whether text views get extra space between lines on this platform. */
    public static boolean hasExtraLineSpacing() {
        // True below API 28, the P release.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P;
    }

    /** The text with the drawable after it. */
    public static SpannableStringBuilder appendIcon(CharSequence text, int drawableRes) {
        return buildTextWithIcon(text, drawableRes, false);
    }

    public static SpannableStringBuilder buildIconText(CharSequence text, int drawableRes) { return appendIcon(text, drawableRes); }
    public static SpannableStringBuilder buildIconSpan(CharSequence text, int drawableRes) { return appendIcon(text, drawableRes); }
    public static SpannableStringBuilder createSpannable(CharSequence text, int drawableRes) { return appendIcon(text, drawableRes); }
    public static SpannableStringBuilder getTextOrDefault(CharSequence text, int drawableRes) { return appendIcon(text, drawableRes); }

    public static SpannableStringBuilder appendIcon(CharSequence text, int drawableRes, boolean iconFirst) {
        return buildTextWithIcon(text, drawableRes, iconFirst);
    }

    public static SpannableStringBuilder buildIconText(CharSequence text, int drawableRes, boolean iconFirst) {
        return buildTextWithIcon(text, drawableRes, iconFirst);
    }

    /** The text and then the drawable, drawn width by height pixels. */
    public static SpannableStringBuilder buildIconText(CharSequence text, int drawableRes, int width, int height) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A space separates the text from the icon; null text counts as empty.
        sb.append(text == null ? "" : text).append(' ');
        int start = sb.length();
        // The ImageSpan draws over these placeholder characters; without a drawable no span is set
        // and the characters themselves show.
        sb.append("ICON");
        Drawable d = ResourceUtil.getDrawable(drawableRes);
        if (d != null) {
            // ImageSpan draws the drawable at its bounds, so the size is set here.
            d.setBounds(0, 0, width, height);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the image.
            sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /** The text and the drawable, the drawable first when asked. */
    public static SpannableStringBuilder buildTextWithIcon(CharSequence text, int drawableRes, boolean iconFirst) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        CharSequence body = text == null ? "" : text;
        // Text first gives text, space, icon; e.g. "Hi" becomes "Hi " and then the icon.
        if (!iconFirst) {
            sb.append(body).append(' ');
        }
        int start = sb.length();
        sb.append("ICON");
        Drawable d = ResourceUtil.getDrawable(drawableRes);
        if (d != null) {
            // The drawable's own size; use the four-size buildIconText to force one.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            sb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Icon first gives icon, space, text.
        if (iconFirst) {
            sb.append(' ').append(body);
        }
        return sb;
    }

    /**
     * Shows the text in at most maxLines lines; the toggle opens and closes it when the text is
     * longer and is hidden when it is not.
     */
    public static void setExpandableText(final TextView tv, final View toggle, final int maxLines, CharSequence text,
            final ExpandListener listener) {
        if (tv == null) {
            return;
        }
        tv.setText(text);
        // The line limit and the END ellipsis are set before layout so the first layout is already
        // cut.
        tv.setMaxLines(maxLines);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        if (toggle == null) {
            return;
        }
        // Posted because getLayout is null until layout and isEllipsized then returns false; with
        // it the toggle shows only for cut text.
        tv.post(new Runnable() {
            @Override
            public void run() {
                setVisible(toggle, isEllipsized(tv));
            }
        });
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxLines still in force means folded, so the tap opens to unlimited lines; any
                // other limit folds back to maxLines, and the listener gets the new state.
                boolean expand = tv.getMaxLines() == maxLines;
                tv.setMaxLines(expand ? Integer.MAX_VALUE : maxLines);
                if (listener != null) {
                    listener.onExpandChanged(expand);
                }
            }
        });
    }

    public static void bindExpandText(TextView tv, View toggle, int maxLines, CharSequence text, ExpandListener l) {
        setExpandableText(tv, toggle, maxLines, text, l);
    }

    public static void bindExpandableText(TextView tv, View toggle, int maxLines, CharSequence text, ExpandListener l) {
        setExpandableText(tv, toggle, maxLines, text, l);
    }

    public static void setCollapsibleText(TextView tv, View toggle, int maxLines, CharSequence text, ExpandListener l) {
        setExpandableText(tv, toggle, maxLines, text, l);
    }

    /** Shows the text in at most maxLines lines and tells whether it had to be cut. */
    public static void setTextWithMaxLines(final TextView tv, View toggle, int maxLines, CharSequence text,
            final OnEllipsizeListener listener) {
        // The toggle still works, but with a null listener its taps are not reported.
        setExpandableText(tv, toggle, maxLines, text, null);
        if (tv != null && listener != null) {
            // Posted for the same reason as the toggle check: the text layout exists only after
            // layout.
            tv.post(new Runnable() {
                @Override
                public void run() {
                    listener.onEllipsize(isEllipsized(tv));
                }
            });
        }
    }

    /** Folds a panel of expandable text back to its line limit. */
    public static void collapse(View v) {
        if (v instanceof TextView) {
            ((TextView) v).setMaxLines(1);
        }
    }

    /** Same as hasExtraLineSpacing: margins shrink to make up for the extra line space. */
    public static boolean isCompactMode() {
        return hasExtraLineSpacing();
    }

    public static boolean needsBottomSpacingFix() {
        return hasExtraLineSpacing();
    }

    /** Sets the view's height (for a width-bound aspect ratio). */
    public static void setAspectHeight(View v, int height) {
        setHeight(v, height);
    }

    public static void setMinHeight(View v, int minHeight) {
        if (v != null) {
            // A floor used while measuring; the layout params height is unchanged.
            v.setMinimumHeight(minHeight);
        }
    }

    /** Enabled, and dimmed when not. */
    public static void setEnabledState(View v, boolean enabled) {
        if (v != null) {
            v.setEnabled(enabled);
            // Disabled views are drawn at half alpha, enabled ones at full.
            v.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    public static void setTouchExpand(View v, int extra) {
        expandTouchArea(v, extra);
    }

    /** The same margin on every side. */
    public static void setViewMargin(View v, int margin) {
        // The same value on all four sides, with -1 still meaning keep for each.
        setMargins(v, margin, margin, margin, margin);
    }

    public static void setText(TextView tv, CharSequence text) {
        if (tv != null) {
            tv.setText(text);
        }
    }

    private static boolean isEllipsized(TextView tv) {
        Layout layout = tv.getLayout();
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        return lines > 0 && (layout.getEllipsisCount(lines - 1) > 0 || lines > tv.getMaxLines());
    }
}
