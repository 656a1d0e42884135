/*
 * A container that fills its parent, can add a top bar on request, and watches its own height
 * while being measured. When a completion listener is held, a drop in height sets a flag, and a
 * later rise back fires the listener once and clears the flag.
 */
package com.tencent.wework.login.views.fingerprint;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.wework.common.views.TopBarView;

public class QMBaseView extends FrameLayout {

    public interface OnCompleteListener {
        void onComplete();
    }

    private ScrollView rootScrollView;
    private LinearLayout scrollBodyView;
    private boolean softKeyboardShown = false;
    private OnCompleteListener completeListener;
    private TopBarView topBar;

    public QMBaseView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Makes the view match its parent in both directions by default.
        this.setLayoutParams(param);
    }

    /**
     * Each call builds a new bar, binds and initialises it, and adds it as another child at full
     * width with a fixed height from a dimension resource. The stored reference then points to the
     * newest bar.
     */
    public TopBarView createTopBar() {
        topBar = new TopBarView(getContext(), null);
        topBar.bindView();
        topBar.initView();
        // top bar height resource
        LinearLayout.LayoutParams paramsBR = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelOffset(2131167022));
        addView(topBar, paramsBR);
        return topBar;
    }

    public ScrollView getRootScrollView() {
        return rootScrollView;
    }

    public LinearLayout getScrollBodyView() {
        return scrollBodyView;
    }

    public TopBarView getTopBar() {
        // The bar is created on first access, so callers can use this instead of createTopBar
        // without adding two bars.
        if (topBar == null) {
            createTopBar();
        }
        return topBar;
    }

    /**
     * Only height is tracked. A rise with no shrink before it does nothing.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (completeListener != null) {
            int newSize = MeasureSpec.getSize(heightMeasureSpec);
            // getHeight is the last laid-out height, compared here against the height now offered
            // by the parent.
            int oldHeight = getHeight();
            if (oldHeight > newSize) {
                // view is shrinking
                softKeyboardShown = true;
            } else if (softKeyboardShown && oldHeight < newSize) {
                // view grew back after shrinking
                softKeyboardShown = false;
                // For example, 1920 shrinking to 1200 sets the flag, and a later 1200 to 1920
                // reports completion.
                completeListener.onComplete();
            }
        }
    }

}
