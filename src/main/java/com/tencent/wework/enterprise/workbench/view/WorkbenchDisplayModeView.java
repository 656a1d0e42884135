/*
 * Shows one display-mode choice as a title over an image and switches it between an active and a
 * normal look. Each setter stores its value in a field and then calls updateView, which reapplies
 * text, colors, background, padding and image from all three fields, so the setters can be called
 * in any order after construction.
 */
package com.tencent.wework.enterprise.workbench.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

public class WorkbenchDisplayModeView extends FrameLayout {
    private TextView titleView;
    private ImageView imageView;

    private String mText = "";
    private int imageResId = 0;
    private boolean active = false;

    public WorkbenchDisplayModeView(Context context) {
        super(context);
        init();
    }

    public WorkbenchDisplayModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkbenchDisplayModeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here. The layout is inflated with this view as parent, and the two
     * lookups must come after inflation or they would find nothing.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.workbench_display_mode_item_view, this);
        imageView = (ImageView) findViewById(R.id.display_mode_img);
        titleView = (TextView) findViewById(R.id.display_mode_title);
    }

    private void updateView() {
        titleView.setText(this.mText);

        // Each branch sets both the background and the text color, so toggling replaces the whole
        // previous look.
        if (active) {
            titleView.setBackgroundResource(R.drawable.workbench_display_mode_btn_active_bg);
            titleView.setTextColor(ResourceUtil.getColor(R.color.display_mode_active_text));
        } else {
            titleView.setBackgroundColor(ResourceUtil.getColor(R.color.display_mode_normal_bg));
            titleView.setTextColor(ResourceUtil.getColor(R.color.display_mode_normal_text));
        }

        // A background drawable can bring its own padding, so the 16 dp horizontal padding is set
        // again after the background, converted to pixels for the screen.
        titleView.setPadding(ResourceUtil.dip2px(16.0f), 0, ResourceUtil.dip2px(16.0f), 0);
        imageView.setImageResource(imageResId);
    }

    public void setActive(boolean active) {
        this.active = active;
        updateView();
    }

    public void setImage(int resId) {
        imageResId = resId;
        updateView();
    }

    public void setText(String txt) {
        mText = txt;
        updateView();
    }
}
