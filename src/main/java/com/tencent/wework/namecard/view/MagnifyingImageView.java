/*
 * An image view that keeps the last bitmap set on it so a rectangle of that bitmap can be cut out
 * on request. setImageBitmap records the bitmap and crop reads it, checking bounds in bitmap
 * pixels rather than view pixels; a failed copy also yields null.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;

public class MagnifyingImageView extends PhotoImageView {
    private Bitmap mBitmap;

    public MagnifyingImageView(Context context) {
        super(context);
    }

    public MagnifyingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Returns the given region of the current bitmap, or null if it lies outside the bitmap.
    public Bitmap crop(int x, int y, int cropWidth, int cropHeight) {
        int width;
        int height;
        Bitmap bitmap = this.mBitmap;
        // For a 100x80 bitmap, crop(60, 0, 40, 80) passes since 60 + 40 = 100, while crop(61, 0,
        // 40, 80) returns null.
        if (bitmap == null || x < 0 || y < 0 || cropWidth < 0 || cropHeight < 0 || (x + cropWidth > (width = bitmap.getWidth()) || y + cropHeight > (height = this.mBitmap.getHeight()))) {
            return null;
        }
        Logger.log("MagnifyingImageView", "Bubble", Integer.valueOf(getWidth()), Integer.valueOf(width), Integer.valueOf(getHeight()), Integer.valueOf(height));
        try {
            return Bitmap.createBitmap(this.mBitmap, x, y, cropWidth, cropHeight, null, false);
        } catch (Exception e) {
            Logger.logError("MagnifyingImageView", e);
            return null;
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.mBitmap = bitmap;
        invalidate();
    }
}
