/*
 * Shows one calendar row: a horizontal, vertically centred bar with a background, a left title
 * taken from an XML attribute, and a content text set from code. The constructor reads the styled
 * attributes and writes the left title, then logs what the title view ends up holding. setContent
 * later fills a second text view found by a different id. Both text views are looked up by id each
 * time and skipped when absent.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import android.support.annotation.Keep;
import android.widget.LinearLayout;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.StyleableAttrs;

@Keep
public final class CalendarDisplayItewView extends BaseLinearLayout {
    /**
     * Holds no state; the public constructor only delegates to the private one so this single
     * static instance can be created.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // With no inflater nothing is inflated and null is returned.
        View inflate = layoutInflater != null ? layoutInflater.inflate(2131493662, this) : null;
        return inflate;
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(2131231825);
    }

    public final void setContent(CharSequence content) {
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131297450);
        if (configurableTextView != null) {
            configurableTextView.setText(content);
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public CalendarDisplayItewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray;
        CharSequence shownText;
        // The typed array is read only when a context is given and styled attributes can be
        // obtained; otherwise the row keeps whatever its layout provides.
        if (context != null && (typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.calendarDisplayItem)) != null) {
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                // Only the attribute at index 10 of the styleable set is handled; all other
                // indices are ignored.
                if (attr == 10) {
                    ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131297451);
                    if (configurableTextView != null) {
                        String attrText = typedArray.getString(attr);
                        boolean hasText = false;
                        // Null text, or text that StringUtil.isBlank accepts, becomes an empty
                        // string, so the title view is cleared rather than keeping its layout
                        // default.
                        if (attrText != null && !StringUtil.isBlank(attrText)) {
                            hasText = true;
                        }
                        if (!hasText) {
                            attrText = null;
                        }
                        if (attrText == null) {
                            attrText = "";
                        }
                        configurableTextView.setText(attrText);
                    }
                    // The log entry pairs a fixed label with the text actually shown by the title
                    // view, or null when that view cannot be found.
                    Object[] logArgs = new Object[2];
                    logArgs[0] = "CalendarDisplayItewView leftTitle";
                    ConfigurableTextView leftTitleView = (ConfigurableTextView) findViewById(2131297451);
                    if (leftTitleView != null) {
                        shownText = leftTitleView.getText();
                    } else {
                        shownText = null;
                    }
                    logArgs[1] = shownText;
                    Logger.log("CalendarDisplayItewView", logArgs);
                }
            }
            // The typed array is recycled after the loop so it can be returned to the system pool.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
}
