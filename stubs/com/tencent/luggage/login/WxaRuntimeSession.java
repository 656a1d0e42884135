// Stand-in for com.tencent.luggage.login.WxaRuntimeSession (the maker's WeChat mini-program SDK):
// the runtime's login session, which the stand-in runtime never opens.
package com.tencent.luggage.login;

public class WxaRuntimeSession {
    private static volatile String sSession;

    public static void clearSession() {
        sSession = null;
    }
}
