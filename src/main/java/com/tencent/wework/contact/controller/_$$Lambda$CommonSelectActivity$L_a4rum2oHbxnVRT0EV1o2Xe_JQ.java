/*
 * Stateless, shared function object that turns an Integer size into a contact array by delegating
 * to CommonSelectActivity.createContactArray.
 */
package com.tencent.wework.contact.controller;

import kotlin.jvm.functions.Function1;

public final class _$$Lambda$CommonSelectActivity$L_a4rum2oHbxnVRT0EV1o2Xe_JQ implements Function1 {
    public static final _$$Lambda$CommonSelectActivity$L_a4rum2oHbxnVRT0EV1o2Xe_JQ INSTANCE = new _$$Lambda$CommonSelectActivity$L_a4rum2oHbxnVRT0EV1o2Xe_JQ();

    private _$$Lambda$CommonSelectActivity$L_a4rum2oHbxnVRT0EV1o2Xe_JQ() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object size) {
        // Any argument that is not an Integer throws ClassCastException at this cast.
        return CommonSelectActivity.createContactArray((Integer) size);
    }
}
