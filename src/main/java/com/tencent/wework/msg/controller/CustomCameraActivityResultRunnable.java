/*
 * Runnable that captures an activity, two long values and a boolean at construction and later
 * passes them unchanged to the static CustomCameraActivity.showCaptureResult.
 */
package com.tencent.wework.msg.controller;

public final class CustomCameraActivityResultRunnable implements Runnable {
    private final CustomCameraActivity activity;
    private final long first;
    private final boolean flag;
    private final long second;

    public CustomCameraActivityResultRunnable(CustomCameraActivity activity, long first, long second, boolean flag) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values reach showCaptureResult in constructor order (first, second, flag), not in the
        // order the fields are declared.
        CustomCameraActivity.showCaptureResult(this.activity, this.first, this.second, this.flag);
    }
}
