/*
 * A toolbar subclass that adds two TextViews after the parent's setup: a submit button at the end
 * edge and a co-editing mark placed beside it. Both use end and vertical-centre gravity with
 * match-parent height. Submit clicks go to the same ActionListener that is handed to the parent,
 * captured in setActionListener. setToolbarEnable greys every other child, while
 * setSubmitButtonEnable greys only the submit button.
 */
package com.tencent.wework.docshare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

/**
 * The edit toolbar with a submit button at its end and a co-editing mark before it. While the
 * title has focus or the keyboard is down the tools are disabled; the submit button stays usable.
 */
public class DocPreviewToolBarV2 extends DocPreviewToolBar {
    private TextView submitButton;
    private TextView cooperationView;

    public DocPreviewToolBarV2(Context context) {
        this(context, null);
    }

    public DocPreviewToolBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = ResourceUtil.dip2px(12);
        submitButton = new TextView(context);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setPadding(padding, 0, padding, 0);
        // The listener is read at click time, so one set after construction still gets clicks;
        // until setActionListener runs, clicks are dropped.
        submitButton.setOnClickListener(this::dispatchClick);
        addView(submitButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        cooperationView = new TextView(context);
        cooperationView.setGravity(Gravity.CENTER);
        cooperationView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL);
        // A 72dp margin from the end edge keeps the mark beside the submit button instead of on
        // top of it.
        params.rightMargin = ResourceUtil.dip2px(72);
        addView(cooperationView, params);
    }

    private ActionListener listener;

    @Override
    public void setActionListener(ActionListener actionListener) {
        super.setActionListener(actionListener);
        // Kept here as well so dispatchClick can forward submit clicks to the same listener.
        this.listener = actionListener;
    }

    private void dispatchClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setSubmitButtonText(String text) {
        submitButton.setText(text);
    }

    public void setSubmitButtonTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setSubmitButtonTextSize(float sizeSp) {
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setSubmitButtonEnable(boolean enable) {
        submitButton.setEnabled(enable);
        // Uses the same 0.4 alpha that setToolbarEnable uses for the other tools.
        submitButton.setAlpha(enable ? 1.0f : 0.4f);
    }

    /** Shown to the creator only. */
    public void setCooperationVisible(boolean visible) {
        cooperationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Marks whether others may edit. */
    public void setCooperation(boolean editable) {
        cooperationView.setSelected(editable);
        // When not editable the text is empty, so the mark shows no glyph even while it is
        // visible.
        cooperationView.setText(editable ? "✎" : "");
    }

    /** Enables or greys the tools; the submit button and the co-editing mark are left alone. */
    public void setToolbarEnable(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Matched by identity with the two fields; every other child is toggled.
            if (child == submitButton || child == cooperationView) {
                continue;
            }
            child.setEnabled(enable);
            child.setAlpha(enable ? 1.0f : 0.4f);
        }
    }
}
