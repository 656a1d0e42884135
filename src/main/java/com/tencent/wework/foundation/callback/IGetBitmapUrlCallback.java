package com.tencent.wework.foundation.callback;

import android.graphics.Bitmap;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetBitmapUrlCallback {
    void onResult(int errorCode, Bitmap bitmap, String file);
}
