/*
 * Runnable that, when run, passes its owner object to the static resetPreview on
 * CustomCameraActivity$7; it holds no other state.
 */
package com.tencent.wework.msg.controller;

public final class CustomCameraActivity7ResetRunnable implements Runnable {
    private final CustomCameraActivity$7 owner;

    public CustomCameraActivity7ResetRunnable(CustomCameraActivity$7 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomCameraActivity$7.resetPreview(this.owner);
    }
}
