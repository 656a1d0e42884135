// Stand-in for com.tencent.smtt.sdk.QbSdk (X5 web view SDK, outside SDK, not served by a registry):
// the X5 core loader; no X5 core is here, so every web view runs on the system WebView.
package com.tencent.smtt.sdk;

public class QbSdk {
    private static boolean sForceSysWebView;

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }
}
