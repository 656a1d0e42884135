/*
 * Runnable that, when run, calls the static finishCapture on CustomCameraActivity$20 with the
 * owner object supplied at construction.
 */
package com.tencent.wework.msg.controller;

public final class CustomCameraActivity20FinishRunnable implements Runnable {
    private final CustomCameraActivity$20 owner;

    public CustomCameraActivity20FinishRunnable(CustomCameraActivity$20 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomCameraActivity$20.finishCapture(this.owner);
    }
}
