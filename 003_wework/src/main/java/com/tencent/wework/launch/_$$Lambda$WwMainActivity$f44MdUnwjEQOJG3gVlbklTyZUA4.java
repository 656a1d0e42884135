package com.tencent.wework.launch;

/**
 * Runnable that holds a WwMainActivity and, when run, passes it to WwMainActivity._lambda$null$0.
 */
public final /* synthetic */ class _$$Lambda$WwMainActivity$f44MdUnwjEQOJG3gVlbklTyZUA4 implements Runnable {
    private final /* synthetic */ WwMainActivity activity;

    public _$$Lambda$WwMainActivity$f44MdUnwjEQOJG3gVlbklTyZUA4(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WwMainActivity._lambda$null$0(this.activity);
    }
}
