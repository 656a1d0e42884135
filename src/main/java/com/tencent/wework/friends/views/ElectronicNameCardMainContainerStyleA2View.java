/*
 * Builds a card on the style 1 behaviour with its own layout, reports style id 2, and turns off
 * the photo. setPhotoImage ignores its path, and getPhotoImageView gives callers null; everything
 * else is inherited from ElectronicNameCardMainContainerStyle1View.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

public class ElectronicNameCardMainContainerStyleA2View extends ElectronicNameCardMainContainerStyle1View {

    public ElectronicNameCardMainContainerStyleA2View(Context context) {
        super(context);
    }

    public ElectronicNameCardMainContainerStyleA2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is attached to this view, and the returned root is this view itself.
        View view = inflater.inflate(2131494161, this);
        // Turning off clipping lets child views draw past this container's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        return view;
    }

    @Override
    public int getCardStyleId() {
        return 2;
    }

    @Override
    public void setPhotoImage(String imagePath) {

    }

    @Override
    public PhotoImageView getPhotoImageView() {
        // Callers get null here and must handle a card with no photo view.
        return null;
    }
}
