/*
 * Stateless, shared function object that maps an Integer length to a contact array through
 * DepartmentSelectActivity.newContactArray.
 */
package com.tencent.wework.contact.controller;

import kotlin.jvm.functions.Function1;

public final class _$$Lambda$DepartmentSelectActivity$WUcE4fYF1nXHOmayBcpNWfEV1Qw implements Function1 {
    /**
     * The class holds no state, so every caller can reuse this one instance.
     */
    public static final _$$Lambda$DepartmentSelectActivity$WUcE4fYF1nXHOmayBcpNWfEV1Qw INSTANCE = new _$$Lambda$DepartmentSelectActivity$WUcE4fYF1nXHOmayBcpNWfEV1Qw();

    private _$$Lambda$DepartmentSelectActivity$WUcE4fYF1nXHOmayBcpNWfEV1Qw() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object length) {
        return DepartmentSelectActivity.newContactArray((Integer) length);
    }
}
