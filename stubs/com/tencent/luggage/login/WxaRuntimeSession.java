// Stand-in for com.tencent.luggage.login.WxaRuntimeSession (WeChat mini-program SDK, outside SDK, not served
// by a registry): the runtime's login session, which the stand-in runtime never opens.
package com.tencent.luggage.login;

public class WxaRuntimeSession {
    private static volatile String sSession;

    public static void clearSession() {
        sSession = null;
    }
}
