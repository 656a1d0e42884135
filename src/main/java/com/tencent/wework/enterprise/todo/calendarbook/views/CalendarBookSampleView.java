/*
 * A full-width vertical panel that inflates its layout into itself, paints its background and
 * displays itself through a PopupWindowHelper wrapped around it. Each constructor builds the
 * helper and then calls init, so the close image's listener dismisses that same popup and show
 * opens it anchored at a parent view.
 */
package com.tencent.wework.enterprise.todo.calendarbook.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.PopupWindowHelper;
import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class CalendarBookSampleView extends LinearLayout {
    /**
     * Created before init in every constructor, so it is never null once construction returns.
     */
    private PopupWindowHelper popup;

    // Accessor used by the close button's click listener.
    public static final PopupWindowHelper getPopup(CalendarBookSampleView view) {
        return view.popup;
    }

    private final void init() {
        // Full width, height wraps the content; vertical.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as root attaches the layout's children to this panel, which is what
        // lets the findViewById below find the close image.
        View.inflate(getContext(), 2131493654, this);
        setBackgroundColor(ResourceUtil.getColor(2131101760));
        ((ImageView) findViewById(2131303837)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarBookSampleView.getPopup(CalendarBookSampleView.this).dismiss();
            }
        });
    }

    /**
     * Throws on a null activity or parent, then anchors the popup at parent.
     */
    public final void show(Activity activity, View parent) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        this.popup.showAt(parent);
    }

    public CalendarBookSampleView(Context context) {
        super(context);
        this.popup = new PopupWindowHelper(this);
        this.init();
    }

    public CalendarBookSampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.popup = new PopupWindowHelper(this);
        this.init();
    }

    public CalendarBookSampleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.popup = new PopupWindowHelper(this);
        this.init();
    }
}
