/*
 * Fast-jump callback for a page request. Only when errorCode is 0 and data is present does it
 * parse the response and wrap its docData as a string under "docData". Only while
 * DebugFlags.localDataEnabled is on does it pass that JSON to the page through the mail-data
 * handler for the callback id, then log the time since the start mark. Every other case, including
 * a parse failure, sends nothing to the page.
 */
package com.tencent.wework.wedoc.controller;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.foundation.callback.ITcntGetFastJumpUrlCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.wedoc.utils.JsApiUtils;
import com.tencent.wework.wedoc.utils.WeDocUtil;

import unnamed.StringUtil;
import unnamed.DebugFlags;
import unnamed.Logger;

class DocPreviewActivity$5$4 implements ITcntGetFastJumpUrlCallback {
    final DocPreviewActivity$5 this$1;
    final String val$callbackId;

    DocPreviewActivity$5$4(final DocPreviewActivity$5 this$1, final String val$callbackId) {
        this.this$1 = this$1;
        this.val$callbackId = val$callbackId;
    }

    public void onResult(final int errorCode, final byte[] rspData, final boolean success) {
        Logger.d("DocPreviewActivity", new Object[]{"errorCode ", errorCode, "data", rspData, "success ", success});
        if (errorCode == 0 && rspData != null) {
            try {
                final Tcntdoc.QQDocFastJumpRspItem qqDocFastJumpRspItem = Tcntdoc.QQDocFastJumpRspItem.parseFrom(rspData);
                if (qqDocFastJumpRspItem.docData != null) {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("docData", StringUtil.bytesToString(qqDocFastJumpRspItem.docData));
                    if (DebugFlags.localDataEnabled) {
                        JsApiUtils.executeJavaScript(this.this$1.this$0.webView, JsApiUtils.handleGetMailData(jsonObject.toJSONString(), this.val$callbackId), null);
                        // Elapsed milliseconds since WeDocUtil.startTime, measured after the
                        // script call is issued.
                        Logger.d("DocPreviewActivity", new Object[]{"wedoc local data to h5 ", System.currentTimeMillis() - WeDocUtil.startTime});
                    }
                }
            } catch (Exception e) {
                // Failures here are logged only at debug level, unlike the error-level logging in
                // the sibling callbacks.
                Logger.d("DocPreviewActivity", new Object[]{e});
            }
        }
    }
}
