/*
 * Inflates a layout into itself and shows a single bitmap in its image view. The constructor
 * inflates, finds the image view, then runs the initData and initView hooks, which do nothing
 * here; setData relies on that lookup having run, and invalidates to redraw.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MagnifyingBubbleView extends RelativeLayout {
    private ImageView mImageView;

    public MagnifyingBubbleView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void initData(Context context, AttributeSet attributeSet) {
    }

    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(2131494809, this);
        return null;
    }

    public void bindView() {
        this.mImageView = (ImageView) findViewById(2131300438);
    }

    public void initView() {
    }

    public void setData(Bitmap bitmap) {
        this.mImageView.setImageBitmap(bitmap);
        invalidate();
    }
}
