/*
 * Runnable that, when run, calls the static CustomCameraActivity.hideProgress with the activity it
 * was constructed with.
 */
package com.tencent.wework.msg.controller;

public final class CustomCameraActivityHideRunnable implements Runnable {
    private final CustomCameraActivity activity;

    public CustomCameraActivityHideRunnable(CustomCameraActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomCameraActivity.hideProgress(this.activity);
    }
}
