/*
 * A LeaveInheritCardView that inflates a different layout resource and reuses the parent's binding
 * and setters.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class LeaveInheritCardDialogView extends LeaveInheritCardView {
    public LeaveInheritCardDialogView(Context context) {
        this(context, null);
    }

    public LeaveInheritCardDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(2131494741,
                this, true);

        return null;
    }
}
