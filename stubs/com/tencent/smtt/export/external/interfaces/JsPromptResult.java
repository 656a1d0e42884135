// Stand-in for com.tencent.smtt.export.external.interfaces.JsPromptResult (X5 web view SDK, outside SDK, not served by a registry).
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {
    private final android.webkit.JsPromptResult mPromptResult;

    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        mPromptResult = result;
    }

    public void confirm(String result) {
        mPromptResult.confirm(result);
    }
}
