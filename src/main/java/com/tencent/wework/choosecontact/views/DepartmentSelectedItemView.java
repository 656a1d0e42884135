/*
 * A list item for a chosen department. The constructor inflates its layout into the view itself
 * and looks up a photo view and a title view. setTitle writes text into the title view.
 */
package com.tencent.wework.choosecontact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

public class DepartmentSelectedItemView extends RelativeLayout {
    private PhotoImageView photoView = null;
    private TextView titleView = null;

    public DepartmentSelectedItemView(Context context) {
        this(context, null);
    }

    public DepartmentSelectedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation and view lookup happen here, so a view built from a layout has its titleView too.
        LayoutInflater.from(this.getContext()).inflate(2131495267, this, true);

        this.photoView = ((PhotoImageView) super.findViewById(2131298639));
        this.titleView = ((TextView) super.findViewById(2131298640));
    }

    public void setTitle(CharSequence sequence) {
        // titleView is looked up in the two-argument constructor, which the one-argument
        // constructor also goes through. It is non-null here as long as the inflated layout holds
        // that id.
        this.titleView.setText(sequence);
    }
}
