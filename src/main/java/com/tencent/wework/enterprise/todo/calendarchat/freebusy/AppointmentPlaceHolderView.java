/*
 * Provides a full-width placeholder row whose content comes entirely from one inflated layout
 * resource.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.annotation.Keep;

@Keep
public final class AppointmentPlaceHolderView extends LinearLayout {
    /**
     * Both constructors call init, so built from XML or from code the view gets the same content
     * and layout params.
     */
    public AppointmentPlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public AppointmentPlaceHolderView(Context context) {
        super(context);
        this.init();
    }

    /**
     * Inflates its layout into this view, then takes the full parent width and its content height
     * (-1, -2).
     */
    private final void init() {
        // Passing this as root attaches the inflated children to this LinearLayout.
        inflate(getContext(), 2131494724, (ViewGroup)this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
