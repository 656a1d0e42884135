/*
 * Session callback for a page request. It parses the returned bytes as a document user session and
 * packs its sid and skey, plus the current account vid, into one JSON object. It then starts a
 * login-and-refresh for the mail document url and answers the page through the stored callback id.
 * errCode only sets the success flag of the answer; solutionId and isRedirect are not read.
 */
package com.tencent.wework.wedoc.controller;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.foundation.callback.IWeDocGetSessionCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.wedoc.utils.JsApiUtils;

import unnamed.StringUtil;
import unnamed.Logger;

class DocPreviewActivity$5$2 implements IWeDocGetSessionCallback {
    final DocPreviewActivity$5 this$1;
    final String val$callbackId;

    DocPreviewActivity$5$2(final DocPreviewActivity$5 this$1, final String val$callbackId) {
        this.this$1 = this$1;
        this.val$callbackId = val$callbackId;
    }

    public void onResult(int errCode, int solutionId, final byte[] vecSid, final boolean isRedirect) {
        try {
            // If parsing or any later step throws, the catch only logs it, and the page gets no
            // callback for this request.
            final Tcntdoc.DocUserSession docUserSession = Tcntdoc.DocUserSession.parseFrom(vecSid);
            final JSONObject jsonObject = new JSONObject();
            // sid and skey are each written under three key names and the vid under two, all
            // holding the same values.
            jsonObject.put("docsid", StringUtil.bytesToString(docUserSession.docSid));
            jsonObject.put("docSid", StringUtil.bytesToString(docUserSession.docSid));
            jsonObject.put("docskey", StringUtil.bytesToString(docUserSession.docSkey));
            jsonObject.put("docSkey", StringUtil.bytesToString(docUserSession.docSkey));
            jsonObject.put("curUin", IAccount$_CC.get().getCurrentVid());
            jsonObject.put("docsuin", IAccount$_CC.get().getCurrentVid());
            jsonObject.put("tdoc_sid", StringUtil.bytesToString(docUserSession.docSid));
            jsonObject.put("tdoc_skey", StringUtil.bytesToString(docUserSession.docSkey));
            this.this$1.this$0.getDocUtil(this.this$1.this$0.mParams.mailDocUrl).doLoginAndRefreshSt(this.this$1.this$0.mParams.mailDocUrl, new DocPreviewActivity$5$2$1(this));
            // A nonzero errCode still sends the parsed session JSON, with the success flag false.
            JsApiUtils.executeJavaScript(this.this$1.this$0.webView, JsApiUtils.handleJsCallBack(errCode == 0, jsonObject.toJSONString(), this.val$callbackId), null);
        } catch (Exception e) {
            Logger.error("DocPreviewActivity", new Object[]{e});
        }
    }
}
