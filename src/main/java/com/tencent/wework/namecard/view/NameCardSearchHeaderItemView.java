/*
 * Wraps one text row: each constructor passes its arguments to FrameLayout and then calls init,
 * which inflates the item layout into this frame and keeps its text view for setText to write
 * into.
 */
package com.tencent.wework.namecard.view;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * Single-line header item. Every constructor inflates its layout into this view.
 */
public class NameCardSearchHeaderItemView extends FrameLayout {
    /**
     * Assigned only by init; setText dereferences it with no null check.
     */
    private ConfigurableTextView contentTextView = null;

    public NameCardSearchHeaderItemView(Context context) {
        super(context);
        init(context);
    }

    public NameCardSearchHeaderItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public NameCardSearchHeaderItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated views to this frame, so the lookup below
        // searches them.
        LayoutInflater.from(context).inflate(R.layout.namecard_searchheader_item, this);
        this.contentTextView = (ConfigurableTextView) findViewById(R.id.b9s);
    }

    /**
     * Relies on every constructor having run init, which looks up the text view.
     */
    public void setText(String text) {
        this.contentTextView.setText(text);
    }
}
