/*
 * Handles a page request to open a link. val$url holds JSON text whose url field is routed three
 * ways. Mail document links go through login-and-refresh with a DocPreviewUrlReadyCallback. Tcnt
 * links open the tcnt preview by share code. Any other url opens a web page without a title, tied
 * to the current conversation. onMailDocUrlReady takes a refreshed url, opens a new preview for it
 * and answers the page with success.
 */
package com.tencent.wework.wedoc.controller;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.tcntdoc.api.ITcntDoc$_CC;
import com.tencent.wework.wedoc.model.api.OnUrlReady;
import com.tencent.wework.wedoc.utils.DocUtilFactory;
import com.tencent.wework.wedoc.utils.JsApiUtils;

import unnamed.StringUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import com.alibaba.fastjson.JSON;

class DocPreviewActivity$5$5 implements Runnable {
    final DocPreviewActivity$5 this$1;
    final String val$callbackId;
    final String val$url;

    DocPreviewActivity$5$5(final DocPreviewActivity$5 this$1, final String val$url, final String val$callbackId) {
        this.this$1 = this$1;
        this.val$url = val$url;
        this.val$callbackId = val$callbackId;
    }

    static void onMailDocUrlReady(DocPreviewActivity$5$5 owner, String callbackId, String newUrl) {
        // Opens a new preview activity for the refreshed url, then reports success with an empty
        // payload.
        DocPreviewActivity.start(DocPreviewActivity.createIntentForMailDoc(owner.this$1.this$0, newUrl, 0L), owner.this$1.this$0);
        JsApiUtils.executeJavaScript(owner.this$1.this$0.webView, JsApiUtils.handleJsCallBack(true, "", callbackId), null);
    }

    @Override
    public void run() {
        // val$url is JSON rather than the link itself, e.g. {"url":"x"} yields x; a parse or cast
        // failure here is not caught and leaves run.
        final String url = ((JSONObject) JSON.parse(this.val$url)).getString("url");
        Logger.d("DocPreviewActivity", new Object[]{"openDocLink ", url});
        // Order matters: a url that matches both checks takes the mail branch.
        if (DocUtilFactory.getWeDocUtil().isMailDocUrl(url)) {
            this.this$1.this$0.getDocUtil(this.this$1.this$0.mParams.mailDocUrl).doLoginAndRefreshSt(url, new DocPreviewUrlReadyCallback(this, this.val$callbackId));
        } else if (ITcntDoc$_CC.get().isTcntUrl(url)) {
            final String tcntUrlShareCode = ITcntDoc$_CC.get().getTcntUrlShareCode(url);
            // An empty share code opens nothing, and the page is not answered on this branch.
            if (!StringUtil.isEmpty(tcntUrlShareCode)) {
                IWeb$_CC.get().startTcntDocPreviewActivity(ResourceUtil.appContext, tcntUrlShareCode, 0L);
            }
        } else {
            final JsWebLauncher.WebLaunchParam launchParams = new JsWebLauncher.WebLaunchParam();
            launchParams.showTitle = false;
            launchParams.url = url;
            // A failure while building or starting the intent is logged, and the page gets no
            // callback.
            try {
                launchParams.roomId = this.this$1.this$0.mParams.conversationId;
                final Intent intent = JsWebLauncher.buildWebIntent(this.this$1.this$0, launchParams);
                ResourceUtil.startActivity(this.this$1.this$0, intent);
            } catch (Throwable tr) {
                Logger.error("DocPreviewActivity", new Object[]{"openDocLink", tr});
            }
        }
    }
}
