// Stand-in for com.tencent.smtt.export.external.interfaces.JsPromptResult (the maker's X5 web view SDK).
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
