/*
 * Builds a vertical gesture-unlock screen in code. setPageType picks the children: an optional 3×3
 * dot grid, a title, the QMGesture input area and, for two page types, a forget link with an
 * optional fingerprint switch. On every measure pass after the first, onMeasure calls
 * adjustLayoutMargins, which splits the height the children leave over into margins by fixed
 * percentages and widens the forget link's touch area. The child fields stay null until
 * setPageType creates them, so it must run before the title, dot and measure code reads them.
 */
package com.tencent.wework.login.views.fingerprint;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.DensityUtils;
import unnamed.FingerprintHelper;
import unnamed.ResourceUtil;

public class QMGesturePasswordView extends LinearLayout {
    /**
     * Page types for setPageType. GRID adds the dot grid, and BOLD_TITLE skips the frame params
     * and bolds the title. Only BOLD_TITLE and PAGE_TYPE_4 add the forget link, and PAGE_TYPE_3
     * gets just the title and gesture area.
     */
    public static int PAGE_TYPE_GRID = 1;
    public static int PAGE_TYPE_BOLD_TITLE = 2;
    public static int PAGE_TYPE_3 = 3;
    public static int PAGE_TYPE_4 = 4;
    //use id to layout
    public static int ID_GESTURE = 1;
    public static int ID_FORGET = 2;
    public static int ID_SWITCH = 3;
    public static int ID_TITLE = 4;
    private TextView titleView;
    private TextView forgetView;
    private TextView switchView;
    private RelativeLayout dotGrid;
    private QMGesture gestureView;
    private ImageView topIcon;

    private Context context;

    /**
     * Goes from 0 to 1 on the first measure pass and stays there; while it is 0,
     * adjustLayoutMargins does nothing.
     */
    private int count = 0;

    public QMGesturePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs a TouchDelegate on the direct parent that widens the view's tappable rect by
     * expandPx on each side. It is posted so it runs after layout, when getHitRect gives real
     * bounds in parent coordinates. For a 40×20 view at (100, 200) with 15, the rect becomes (85,
     * 185)–(155, 235). A parent holds one delegate, so a later call replaces it.
     */
    public static void expandTouchArea(final View subDestView, final int expandPx) {
        if (subDestView != null) {
            final View parent = (View) subDestView.getParent();
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect bound = new Rect();
                    subDestView.getHitRect(bound);
                    bound.left -= expandPx;
                    bound.top -= expandPx;
                    bound.right += expandPx;
                    bound.bottom += expandPx;
                    parent.setTouchDelegate(new TouchDelegate(bound, subDestView));
                }
            });
        }
    }

    private void reset() {
        return;
    }

    private void addTitle(int type) {
        titleView = new TextView(context);
        titleView.setId(ID_TITLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(2131832342);
        titleView.setTextColor(getResources().getColor(2131100299));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        if (type == PAGE_TYPE_BOLD_TITLE) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        addView(titleView, params);
    }

    /**
     * Adds a 34dp square holding nine dots placed by rules. Dots 1–3 sit on the top row, 4–6
     * centred vertically and 7–9 at the bottom. Within a row, i % 3 gives left (1), centre (2) or
     * right (0), so dot 5 is centred both ways.
     */
    private void addDotGrid() {
        dotGrid = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dipToPx(34), DensityUtils.dipToPx(34));
        params.gravity = Gravity.CENTER;
        addView(dotGrid, params);
        for (int i = 9; i > 0; i--) {
            ImageView dotIcon = new ImageView(context);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dotIcon.setImageResource(2131233761);
            if (i <= 3) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (i <= 6) {
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            if (i % 3 == 1) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (i % 3 == 2) {
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // Counting down while inserting at index 0 leaves dot i at child index i - 1, which
            // highlightDots relies on.
            dotGrid.addView(dotIcon, 0, lp);
        }
    }

    private void addGestureView() {
        gestureView = new QMGesture(context);
        gestureView.setId(ID_GESTURE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gestureView.getViewHeight());
        addView(gestureView, params);
    }

    private void addForgetText() {
        forgetView = new TextView(context);
        forgetView.setId(ID_FORGET);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        forgetView.setText(2131832339);
        forgetView.setTextColor(getResources().getColor(2131101104));
        forgetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = DensityUtils.dipToPx(3);
        forgetView.setPadding(padding, padding, padding, padding);
        addView(forgetView, params);
    }

    /**
     * Puts the forget and switch links in one row, pinned left and right with 30dp margins.
     * forgetView's parent is then this row, so its touch delegate is set on the row.
     */
    private void addForgetAndSwitchRow() {
        RelativeLayout row = new RelativeLayout(getContext());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        forgetView = new TextView(context);
        forgetView.setId(ID_FORGET);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        lp.leftMargin = DensityUtils.dipToPx(30);
        forgetView.setText(2131832339);
        forgetView.setTextColor(getResources().getColor(2131101104));
        forgetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = DensityUtils.dipToPx(3);
        forgetView.setPadding(padding, padding, padding, padding);
        row.addView(forgetView, lp);

        switchView = new TextView(context);
        switchView.setId(ID_SWITCH);
        Drawable top = getResources().getDrawable(2131234279);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; it goes in the left slot.
        top.setBounds(new Rect(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight()));
        switchView.setCompoundDrawables(top, null, null, null);
        switchView.setCompoundDrawablePadding(DensityUtils.dipToPx(5));
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp.rightMargin = DensityUtils.dipToPx(30);
        switchView.setText(2131832335);
        switchView.setTextColor(getResources().getColor(2131101104));
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switchView.setPadding(padding, padding, padding, padding);

        row.addView(switchView, lp);

        addView(row, rowParams);
    }

    /**
     * spaceTotal is this view's measured height minus the children's measured heights, and only a
     * positive value is shared out as margins. With the dot grid, the grid gets 18% top and 5%
     * bottom and the gesture area 20% top and 26% bottom. For spaceTotal 1000 that is 180, 50, 200
     * and 260.
     */
    private void adjustLayoutMargins() {
        if (count == 0) {
            count++;
            return;
        }
        int gcHeight = getMeasuredHeight();
        int logoHeight = topIcon != null ? topIcon.getMeasuredHeight() : 0;
        int dotHeight = dotGrid != null ? dotGrid.getMeasuredHeight() : 0;
        // Read without null checks, so setPageType must run before the second measure pass.
        int titleHeight = titleView.getMeasuredHeight();
        int gestureHeight = gestureView.getMeasuredHeight();
        int forgetTextHeight = forgetView != null ? forgetView.getMeasuredHeight() : 0;
        int spaceTotal = gcHeight - logoHeight - dotHeight - titleHeight - gestureHeight - forgetTextHeight;
        Log.d("jdoe", "spaceTotal:::" + spaceTotal);
        if (spaceTotal > 0) {
            if (topIcon != null) {
                LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) topIcon.getLayoutParams();
                logoParams.topMargin = (int) (spaceTotal * 0.20);
                logoParams.bottomMargin = (int) (spaceTotal * 0.08);
                topIcon.setLayoutParams(logoParams);
            } else if (dotGrid != null) {
                LinearLayout.LayoutParams dotGridParams = (LinearLayout.LayoutParams) dotGrid.getLayoutParams();
                dotGridParams.topMargin = (int) (spaceTotal * 0.18);
                dotGridParams.bottomMargin = (int) (spaceTotal * 0.05);
                dotGrid.setLayoutParams(dotGridParams);
            }

            // With neither grid nor icon, the title takes 20% on top, 30% above 800 and 45% on
            // large screens, the last check winning. For 1000 on a normal screen that is 300,
            // followed by gesture margins of 200 and 450.
            if (topIcon == null && dotGrid == null) {
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.topMargin = (int) (spaceTotal * 0.2);
                if (spaceTotal > 800) {
                    titleParams.topMargin = (int) (spaceTotal * 0.3);
                }
                if (isLargeScreen()) {
                    titleParams.topMargin = (int) (spaceTotal * 0.45);
                }
                titleView.setLayoutParams(titleParams);
            }


            LinearLayout.LayoutParams gestureParams = (LinearLayout.LayoutParams) gestureView.getLayoutParams();
            gestureParams.topMargin = (int) (spaceTotal * 0.2);
            if (isLargeScreen()) {
                gestureParams.topMargin = (int) (spaceTotal * 0.05);
            }

            if (topIcon == null && dotGrid == null) {
                gestureParams.bottomMargin = (int) (spaceTotal * 0.45);
            } else {
                gestureParams.bottomMargin = (int) (spaceTotal * 0.26);
            }
            gestureView.setLayoutParams(gestureParams);
        }

        // Runs again on each qualifying pass; each run replaces the parent's delegate.
        if (forgetView != null) {
            expandTouchArea(forgetView, 15);
        }
    }

    /**
     * True for LARGE or XLARGE screen size classes in the application context's configuration; any
     * exception gives false.
     */
    private boolean isLargeScreen() {
        try {
            int screenLayout = ResourceUtil.appContext.getResources().getConfiguration().screenLayout;
            return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception e) {
            return false;
        }
    }

    public void setTitleResId(int resId) {
        titleView.setText(resId);
        titleView.setTextColor(getResources().getColor(2131100299));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustLayoutMargins();
    }

    /**
     * INVISIBLE keeps each view's space, so the layout does not shift; the dot grid stays as it
     * is.
     */
    public void setContentHidden(boolean shouldHidden) {
        if (gestureView != null) {
            gestureView.setVisibility(shouldHidden ? View.INVISIBLE : View.VISIBLE);
        }
        if (titleView != null) {
            titleView.setVisibility(shouldHidden ? View.INVISIBLE : View.VISIBLE);
        }
        if (forgetView != null) {
            forgetView.setVisibility(shouldHidden ? View.INVISIBLE : View.VISIBLE);
        }

        if (switchView != null) {
            switchView.setVisibility(shouldHidden ? View.INVISIBLE : View.VISIBLE);
        }

    }

    /**
     * Adds the children in order: dot grid (GRID only), title, gesture area, then the forget text
     * or row. context is captured first because every add method builds with it. Other types than
     * BOLD_TITLE also get FrameLayout params that fill the parent, with a top margin from a
     * dimension resource.
     */
    public void setPageType(int type) {
        this.context = getContext();
        setOrientation(VERTICAL);
        reset();
        if (type != PAGE_TYPE_BOLD_TITLE) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = getContext().getResources().getDimensionPixelSize(2131167044);
            setLayoutParams(params);
            setGravity(Gravity.TOP);
            if (type == PAGE_TYPE_GRID) {
                addDotGrid();
            }
        }

        addTitle(type);

        addGestureView();

        if ((type == PAGE_TYPE_BOLD_TITLE || type == PAGE_TYPE_4)) {
            // The switch link appears only when FingerprintHelper reports fingerprint available.
            if (FingerprintHelper.getInstance().isAvailable()) {
                addForgetAndSwitchRow();
            } else {
                addForgetText();
            }
        }
    }

    /**
     * While the fingerprint prompt is up the gesture content is hidden; it comes back when the
     * prompt goes away without a match.
     */
    public void setFingerprintActive(boolean active) {
        setContentHidden(active);
    }

    /** Same as setFingerprintActive: false brings the gesture content back. */
    public void setFingerprintMode(boolean fingerprintMode) {
        setFingerprintActive(fingerprintMode);
    }

    /**
     * Uses the context field, which is null until setPageType runs.
     */
    public void setTitleFromRes(int resId) {
        setTitle(context.getString(resId));
    }

    /**
     * Lights dot i when the digit i appears in id, so "1536" lights dots 1, 3, 5 and 6 and resets
     * the rest. Needs the PAGE_TYPE_GRID grid and a non-null id.
     */
    public void highlightDots(String id) {
        for (int i = 9; i > 0; i--) {
            ImageView imageView = (ImageView) dotGrid.getChildAt(i - 1);
            if (id.contains(i + "")) {
                imageView.setImageResource(2131233762);
            } else {
                imageView.setImageResource(2131233761);
            }
        }
    }

    /**
     * Uses a different colour from setTitleResId and addTitle.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setTextColor(getResources().getColor(2131101587));
    }
}
