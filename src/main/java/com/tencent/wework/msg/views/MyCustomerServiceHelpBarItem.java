/*
 * Builds a fixed help-bar row: each construction path fills this LinearLayout with one item layout
 * inflated from resources.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds only its inflated layout. Both constructors inflate the same layout into this view and set
 * the same tag.
 */
public final class MyCustomerServiceHelpBarItem extends LinearLayout {
    /**
     * Final, so each constructor must assign it exactly once.
     */
    private final String TAG;

    public MyCustomerServiceHelpBarItem(Context context) {
        super(context);
        this.TAG = "MyCustomerServiceHelpBarItem";
        LayoutInflater inflate = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's top element as a child of this view.
        inflate.inflate(R.layout.msg_customer_service_mystedifier_item, (ViewGroup) this);
    }

    public MyCustomerServiceHelpBarItem(Context context, AttributeSet attributeSet) {
        // Used when built from XML, so the layout attributes reach LinearLayout.
        super(context, attributeSet);
        this.TAG = "MyCustomerServiceHelpBarItem";
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.msg_customer_service_mystedifier_item, (ViewGroup) this);
    }
}
