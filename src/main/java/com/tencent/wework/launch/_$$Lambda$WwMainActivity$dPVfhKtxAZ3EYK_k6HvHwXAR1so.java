package com.tencent.wework.launch;

/**
 * Runnable that holds a WwMainActivity and, when run, calls its startRotationContent.
 */
public final /* synthetic */ class _$$Lambda$WwMainActivity$dPVfhKtxAZ3EYK_k6HvHwXAR1so implements Runnable {
    private final /* synthetic */ WwMainActivity activity;
    public _$$Lambda$WwMainActivity$dPVfhKtxAZ3EYK_k6HvHwXAR1so(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startRotationContent();
    }
}
