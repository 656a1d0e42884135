/*
 * Top bar that inflates its own layout and shows an optional count badge on a top-right text view.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

public final class DocTopbarView extends TopBarView {
    public DocTopbarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Inflates straight into this view and returns null instead of the inflated root.
        LayoutInflater.from(getContext()).inflate(2131494132, (ViewGroup) this);
        return null;
    }

    public final void setTopbarRightBtn4RightTopText(String countText) {
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131304637);
        configurableTextView.setVisibility(View.VISIBLE);
        // countText must be a decimal integer, since parseInt throws on anything else, null included.
        // Counts above 99 show as "99".
        if (Integer.parseInt(countText) > 99) {
            countText = String.valueOf(99);
        }
        configurableTextView.setText(countText);
    }

    /**
     * Hides the badge without changing its text, so a later call to setTopbarRightBtn4RightTopText
     * shows it again.
     */
    public final void setTopbarRightBtn4RightTopTextGone() {
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131304637);
        configurableTextView.setVisibility(View.GONE);
    }
}
