/*
 * Shows a main and a sub text line in one inflated layout. Each constructor inflates that layout
 * into the frame, and the two setters then find their text view by id and set its text, so the
 * setters work only after construction.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

import android.support.annotation.Keep;

@Keep
public final class AfterServiceItemView extends FrameLayout {
    public AfterServiceItemView(Context context) {
        super(context);
        init();
    }

    public AfterServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AfterServiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors inflate the same layout into this frame.
     */
    private final void init() {
        // Passing this as the root attaches the inflated views as children of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.tn, this);
    }

    /**
     * The child view is looked up on every call, not cached.
     */
    public final void setMainText(String text) {
        ConfigurableTextView mainText = (ConfigurableTextView) findViewById(R.id.b2h);
        mainText.setText(text);
    }

    public final void setSubText(String text) {
        // Like setMainText, this assumes the inflated layout contains a view with this id.
        ConfigurableTextView subText = (ConfigurableTextView) findViewById(R.id.eyc);
        subText.setText(text);
    }
}
