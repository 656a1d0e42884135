/*
 * One full-width hour row. Building it inflates its layout and sets its height to the standard row
 * dimension, and setTime stores the hour and shows it through a formatted string resource.
 * AppointmentTimeSection creates these rows and then replaces the layout params set here.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.ResourceUtil;

@Metadata
public final class AppointmentTimeRow extends RelativeLayout
{
    private int time;
    
    public final void setTime(final int time) {
        this.time = time;
        final TextView timeTxt = (TextView)this.findViewById(2131304425);
        Intrinsics.checkNotNullExpressionValue(timeTxt, "timeTxt");
        // The hour is the only format argument, so the string resource decides how it is written.
        timeTxt.setText(ResourceUtil.getString(2131821475, new Object[] { time }));
    }
    
    public final int getTime() {
        return this.time;
    }
    
    private final void init() {
        View.inflate(this.getContext(), 2131494727, (ViewGroup)this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165648)));
    }
    
    public AppointmentTimeRow(final Context context) {
        super(context);
        this.init();
    }
    
    public AppointmentTimeRow(final Context context, final AttributeSet set) {
        super(context, set);
        this.init();
    }
}
