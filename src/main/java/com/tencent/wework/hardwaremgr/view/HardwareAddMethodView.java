/*
 * Compound row view that inflates its own layout into itself and offers setters for an icon, two
 * text lines and two dividers. Every constructor calls init, which inflates the layout and then
 * caches the child views by id, so the setters can rely on those fields being set. The divider
 * setters switch between VISIBLE and INVISIBLE, so a hidden divider still keeps its space. When a
 * divider is shown, they also set its side margins, converting dp values to pixels.
 */
package com.tencent.wework.hardwaremgr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class HardwareAddMethodView extends FrameLayout {
    ImageView icon;
    TextView text1;
    TextView text2;
    View topDivider;
    View bottomDivider;
    public HardwareAddMethodView(Context context) {
        super(context);
        init();
    }

    public HardwareAddMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HardwareAddMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        // With attachToRoot set to true, the layout's children are added directly under this
        // FrameLayout, and the findViewById calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.hardware_add_method_view, this, true);
        icon = findViewById(R.id.icon);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        topDivider = findViewById(R.id.top_div);
        bottomDivider = findViewById(R.id.bottom_div);

    }

    /**
     * When shown, both sides get 15dp if hasMargin is set, else 0. Hiding never touches the
     * margins, so a later show without new margins keeps the last ones.
     */
    public void setTopDiv(boolean showDiv, boolean hasMargin) {
        if (showDiv) {
            topDivider.setVisibility(VISIBLE);
            if (hasMargin) {
                ViewUtils.setLeftMargin(topDivider, ResourceUtil.dpToPx(15));
                ViewUtils.setRightMargin(topDivider, ResourceUtil.dpToPx(15));
            } else {
                ViewUtils.setLeftMargin(topDivider, ResourceUtil.dpToPx(0));
                ViewUtils.setRightMargin(topDivider, ResourceUtil.dpToPx(0));
            }
        } else {
            // INVISIBLE rather than GONE keeps the divider's height, so the row is the same height
            // whether the divider shows or not.
            topDivider.setVisibility(INVISIBLE);
        }
    }

    public void setBottomDiv(boolean showDiv, boolean hasMargin) {
        if (showDiv) {
            bottomDivider.setVisibility(VISIBLE);
            if (hasMargin) {
                ViewUtils.setLeftMargin(bottomDivider, ResourceUtil.dpToPx(15));
                ViewUtils.setRightMargin(bottomDivider, ResourceUtil.dpToPx(15));
            } else {
                ViewUtils.setLeftMargin(bottomDivider, ResourceUtil.dpToPx(15));
                ViewUtils.setRightMargin(bottomDivider, ResourceUtil.dpToPx(0));
            }
        } else {
            bottomDivider.setVisibility(INVISIBLE);
        }
    }

    /**
     * iconSrc is a drawable resource id, not a bitmap.
     */
    public void setIcon(int iconSrc) {
        icon.setImageResource(iconSrc);
    }

    public void setText1(String text) {
        text1.setText(text);
    }

    public void setText2(String text) {
        text2.setText(text);
    }
}
