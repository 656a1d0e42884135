package com.tencent.pb.pstn.api;

import com.tencent.wecomponent.IApi;

/**
 * The phone-call (PSTN) service that the screens call. MK hands out its implementation.
 */
public interface IPstn extends IApi {
    static IPstn get() {
        return IPstn$_CC.get();
    }
}
