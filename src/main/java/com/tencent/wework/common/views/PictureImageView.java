/*
 * PhotoImageView with an initData hook that runs once the parent constructor has bound the loader;
 * its setImage overrides only forward to the parent.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

public class PictureImageView extends PhotoImageView {

    public PictureImageView(Context context) {
        this(context, null);
    }

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);
    }

    /**
     * Empty here, so a subclass can add setup by overriding it.
     */
    public void initData(Context context, AttributeSet attrs) {
    }

    @Override
    public void setImage(String url, int defaultResId, boolean isThumb, byte[] midImageKey) {
        super.setImage(url, defaultResId, isThumb, midImageKey);
    }

    @Override
    public void setImage(String url, int defaultResId, byte[] midImage) {
        super.setImage(url, defaultResId, midImage);
    }

    @Override
    public void setImage(String url, byte[] midImage) {
        super.setImage(url, midImage);
    }

}
