/*
 * Builds a card on the style 1 behaviour with its own layout and reports style id 4. As in the A2
 * card, the photo is turned off: setPhotoImage does nothing and getPhotoImageView returns null.
 * Everything else is inherited from ElectronicNameCardMainContainerStyle1View.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

public class ElectronicNameCardMainContainerStyleA3View extends ElectronicNameCardMainContainerStyle1View {

    public ElectronicNameCardMainContainerStyleA3View(Context context) {
        super(context);
    }

    public ElectronicNameCardMainContainerStyleA3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is attached to this view, and the returned root is this view itself.
        View view = inflater.inflate(2131494162, this);
        setClipChildren(false);
        setClipToPadding(false);
        return view;
    }

    @Override
    public int getCardStyleId() {
        // The reported id is 4, the value any code keyed on the style id will see for this card.
        return 4;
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
