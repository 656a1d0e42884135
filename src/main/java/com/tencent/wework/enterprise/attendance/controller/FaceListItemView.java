/*
 * A list row for face entries that inflates face_list_item into itself at a fixed height of 64dp.
 * On top of CommonListItemView it adds switches for the arrow indicator and for the row
 * background.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wework.R;
import com.tencent.wework.contact.views.CommonListItemView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class FaceListItemView extends CommonListItemView {

    public FaceListItemView(Context context) {
        super(context);
    }

    public FaceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These checks run after super has returned and throw when context or attrs is null; the
        // one-argument constructor does no such checks.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    /** Shows or hides the arrow at the row's right end. */
    public void setRightIconVisibility(int visibility) {
        // Any value other than VISIBLE, whether INVISIBLE or GONE, hides the indicator.
        setItemIndicatorVisible(visibility == View.VISIBLE);
    }

    /** false draws the row on a transparent background. */
    public void setShowBackground(boolean show) {
        setBackgroundResourceCheckTransparent(0, !show);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // A null inflater skips inflation, but the layout params are still set.
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.face_list_item, this);
        }
        // The height is fixed at 64dp, converted to pixels.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ResourceUtil.dp2px(64.0f)));
        return null;
    }

}
