/*
 * Inflates a section holding a title and a wrapping group of text labels, and exposes setters for
 * the title, the label list and the section's visibility. Each constructor runs initView, so the
 * child views are bound before any setter or getter is used.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;

import java.util.List;

import unnamed.ViewUtils;

public class RemarkWithOtherInfoView extends LinearLayout {

    private View tagLayout;
    private TextView tagTitleView;
    private TextViewsAutoNewLineGroup tagContentView;

    public RemarkWithOtherInfoView(Context context) {
        super(context);
        initView(context);
    }

    public RemarkWithOtherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RemarkWithOtherInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Attaching to this lets findViewById on this view reach the inflated children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(2131493907, this, true);
        tagLayout = findViewById(R.id.uwi);
        tagTitleView = (TextView) findViewById(R.id.uwh);
        tagContentView = (TextViewsAutoNewLineGroup) findViewById(R.id.uwg);
    }

    /**
     * Returns the label group itself, so callers can configure it directly beyond setTagContent.
     */
    public TextViewsAutoNewLineGroup getTagContentView() {
        return tagContentView;
    }

    public View getTagLayout() {
        return tagLayout;
    }

    public boolean setTagLayoutVisible(boolean visible) {
        return ViewUtils.setVisible(tagLayout, visible);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always measured without a constraint
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * The list is passed to the group unchanged; how each string is shown is up to
     * TextViewsAutoNewLineGroup.
     */
    public void setTagContent(final List<String> items) {
        tagContentView.setTextViews(items);
    }

    public void setTagTitle(final CharSequence title) {
        tagTitleView.setText(title);
    }
}
