package com.tencent.wework.appstore.controller;

import android.graphics.Bitmap;

/** Hears the end of an image load that binds a bitmap to a view. */
public abstract class BindImageCallback {

    /** The loaded bitmap is shared and must not be changed by the receiver. */
    public abstract void cannotReuseSrcBitmap();

    public abstract void readyToBindBitmap(Bitmap bitmap);

    /** The load failed, with the loader's status. */
    public abstract void imageLoadFailed(int reason);
}
