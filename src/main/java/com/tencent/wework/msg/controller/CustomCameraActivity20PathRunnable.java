/*
 * Runnable that carries an owner and a path string fixed at construction, and when run hands both
 * to the static finishCaptureWithPath on CustomCameraActivity$20.
 */
package com.tencent.wework.msg.controller;

public final class CustomCameraActivity20PathRunnable implements Runnable {
    private final CustomCameraActivity$20 owner;
    private final String path;

    public CustomCameraActivity20PathRunnable(CustomCameraActivity$20 owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomCameraActivity$20.finishCaptureWithPath(this.owner, this.path);
    }
}
