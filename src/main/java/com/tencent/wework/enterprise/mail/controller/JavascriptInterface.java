/*
 * Base for objects exposed to WebView JavaScript: log writes text at info level and logFile at
 * error level, under one tag.
 */
package com.tencent.wework.enterprise.mail.controller;

import unnamed.Logger;

public abstract class JavascriptInterface {
    @android.webkit.JavascriptInterface
    public void log(String text) {
        Logger.info("webview_js_log", text);
    }

    @android.webkit.JavascriptInterface
    public void logFile(String text) {
        Logger.error("webview_js_log", text);
    }
}
