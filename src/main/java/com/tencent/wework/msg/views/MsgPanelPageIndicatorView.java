/*
 * Draws a row of page dots and highlights the current page. setPageCount rebuilds the dots, and
 * setActiveIndex repaints them. pageIndicators holds the same ImageViews as the container, in the
 * same order.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;

public class MsgPanelPageIndicatorView extends FrameLayout {

    private List<ImageView> pageIndicators = new ArrayList<>();
    /**
     * These are the defaults. setIndicatorBgRes replaces them, but the dots only change on the
     * next setActiveIndex call.
     */
    private int unselectedRes = R.drawable.qidian_normal_quickreply_circle;
    private int selectedRes = R.drawable.qidian_pressed_quickreply_circle;
    private int pageCount = 0;
    LinearLayout container;

    public MsgPanelPageIndicatorView(Context context) {
        super(context);
        init();
    }

    public MsgPanelPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgPanelPageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.msg_emotoion_neue_more_panel_page_indicator_view, this);
        container = (LinearLayout) findViewById(R.id.bkbw);
    }

    /**
     * Sets every dot to the unselected image, then highlights one. An index past the last dot
     * leaves all dots unselected.
     */
    public void setActiveIndex(int activeIndex) {
        for (ImageView imageView : pageIndicators) {
            imageView.setImageResource(unselectedRes);
        }
        if (activeIndex <= pageIndicators.size() - 1) {
            pageIndicators.get(activeIndex).setImageResource(selectedRes);
        }
    }

    public void setIndicatorBgRes(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        pageIndicators.clear();
        container.removeAllViews();
        // A count of zero or less leaves the row empty.
        if (this.pageCount > 0) {
            for (int i = 0; i < this.pageCount; i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ResourceUtil.getDimensionPixelSize(R.dimen.ak5),
                        ResourceUtil.getDimensionPixelSize(R.dimen.ak5)
                );
                // Only the dots after the first get a left gap, so three pages give two gaps.
                if (i > 0) {
                    layoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.amk);
                }
                imageView.setLayoutParams(layoutParams);
                container.addView(imageView);
                pageIndicators.add(imageView);
            }
        }
        // Selects the first dot after each rebuild. With zero pages the check 0 <= -1 fails, so
        // nothing is highlighted.
        setActiveIndex(0);
    }
}
