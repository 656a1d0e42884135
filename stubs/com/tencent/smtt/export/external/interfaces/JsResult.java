// Stand-in for com.tencent.smtt.export.external.interfaces.JsResult (the maker's X5 web view SDK):
// answers the platform's JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult mResult;

    public JsResult(android.webkit.JsResult result) {
        mResult = result;
    }

    public void confirm() {
        mResult.confirm();
    }

    public void cancel() {
        mResult.cancel();
    }
}
