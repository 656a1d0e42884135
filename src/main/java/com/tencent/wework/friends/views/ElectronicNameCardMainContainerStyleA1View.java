/*
 * Reuses the style 1 card behaviour with a different layout resource. Everything except the layout
 * and the reported style id is inherited from ElectronicNameCardMainContainerStyle1View.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class ElectronicNameCardMainContainerStyleA1View extends ElectronicNameCardMainContainerStyle1View {

    public ElectronicNameCardMainContainerStyleA1View(Context context) {
        super(context);
    }

    public ElectronicNameCardMainContainerStyleA1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is attached to this view, and the returned root is this view itself.
        View view = inflater.inflate(2131494153, this);
        setClipChildren(false);
        setClipToPadding(false);
        return view;
    }

    @Override
    public int getCardStyleId() {
        return 1;
    }
}
