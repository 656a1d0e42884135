package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

/**
 * Captures the owner, string value, integer code and callback at construction. They are handed
 * unchanged to the owner's static handler later, on whichever thread runs this.
 */
public final /* synthetic */ class CreateGroupSendMsgActivity18Runnable implements Runnable {
    private final /* synthetic */ CustomerServiceCreateGroupSendMsgActivity$18 owner;
    private final /* synthetic */ String value;
    private final /* synthetic */ int code;
    private final /* synthetic */ ICommonStringCallback callback;

    public /* synthetic */ CreateGroupSendMsgActivity18Runnable(CustomerServiceCreateGroupSendMsgActivity$18 owner,
            String value, int code, ICommonStringCallback callback) {
        this.owner = owner;
        this.value = value;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CustomerServiceCreateGroupSendMsgActivity$18._lambda$0KOZfVHO0HAZpLnlotYLwXQ7zGw(this.owner, this.value, this.code, this.callback);
    }
}
