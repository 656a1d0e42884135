/*
 * An abstract name-card container that re-declares getOriginalImageView as abstract, so every
 * concrete subclass must supply that image view. Both constructors only forward to the base view.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.wework.friends.api.IElectronicNameCardMainContainerBaseView;

public abstract class IElectronicNameCardMainContainerZoomView extends IElectronicNameCardMainContainerBaseView{
    public IElectronicNameCardMainContainerZoomView(Context context) {
        super(context);
    }

    public IElectronicNameCardMainContainerZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public abstract ImageView getOriginalImageView();
}
