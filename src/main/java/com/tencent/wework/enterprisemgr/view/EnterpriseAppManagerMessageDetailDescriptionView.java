/*
 * Horizontal row with a label and a content field. The label text and the content hint come from
 * XML styleable attributes, and setLabel and setContent replace them at runtime. initData stores
 * the attribute values, and initView applies them once bindView has found both views.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.StyleableAttrs;

public class EnterpriseAppManagerMessageDetailDescriptionView extends BaseLinearLayout {
    private TextView labelView;
    private TextView mContentView;
    private CharSequence titleText;
    private CharSequence hintText;

    public EnterpriseAppManagerMessageDetailDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView() {
        super.bindView();
        this.labelView = (TextView) findViewById(2131299223);
        this.mContentView = (TextView) findViewById(2131299222);
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Only attributes present in XML are visited: index 1 fills titleText and index 0 fills
        // hintText, and other indexes are ignored; the TypedArray is recycled afterwards.
        TypedArray t = context.obtainStyledAttributes(attrs, StyleableAttrs.EnterpriseAppManagerMessageDetailDescriptionView);
        int N = t.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = t.getIndex(i);
            if (attr == 1) {
                this.titleText = t.getString(attr);
            } else if (attr == 0) {
                this.hintText = t.getString(attr);
            }
        }
        t.recycle();
    }

    /**
     * Inflates with this view as the attached parent.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131494221, this);
    }

    public void initView() {
        super.initView();
        setOrientation(LinearLayout.HORIZONTAL);
        this.labelView.setText(this.titleText);
        this.mContentView.setHint(this.hintText);
    }

    public void setLabel(CharSequence label) {
        this.labelView.setText(label);
    }

    public void setContent(CharSequence content) {
        this.mContentView.setText(content);
    }
}
