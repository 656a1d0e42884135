// Stand-in for com.tencent.smtt.sdk.QbSdk (the maker's X5 web view SDK):
// the X5 core loader; no X5 core is here, so every web view runs on the system WebView.
package com.tencent.smtt.sdk;

public class QbSdk {
    private static boolean sForceSysWebView;

    public static void forceSysWebView() {
        sForceSysWebView = true;
    }
}
