package com.tencent.wework.launch;

import unnamed.RotateAnimationHelper;

/**
 * Runnable that holds a WwMainActivity and, when run, turns its content with rotateContent.
 */
public final /* synthetic */ class _$$Lambda$WwMainActivity$f44MdUnwjEQOJG3gVlbklTyZUA4 implements Runnable {
    private final /* synthetic */ WwMainActivity activity;

    public _$$Lambda$WwMainActivity$f44MdUnwjEQOJG3gVlbklTyZUA4(WwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The inner runnable of startRotationContent: turn the content, then run the pending task once.
        this.activity.rotateContent();
        if (RotateAnimationHelper.pendingTask != null) {
            RotateAnimationHelper.pendingTask.run();
            RotateAnimationHelper.pendingTask = null;
        }
    }
}
