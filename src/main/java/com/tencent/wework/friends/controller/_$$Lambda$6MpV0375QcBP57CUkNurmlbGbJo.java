/*
 * Runnable that keeps a CustomerTagContactsListActivity and, when run, calls dismissProgress on it
 * through its SuperActivity type.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.common.controller.SuperActivity;

public final class _$$Lambda$6MpV0375QcBP57CUkNurmlbGbJo implements Runnable {
    private final CustomerTagContactsListActivity f$0;

    public _$$Lambda$6MpV0375QcBP57CUkNurmlbGbJo(CustomerTagContactsListActivity customerTagContactsListActivity) {
        this.f$0 = customerTagContactsListActivity;
    }

    public final void run() {
        ((SuperActivity) this.f$0).dismissProgress();
    }
}
