/*
 * Receives a mini-app attribute response and CDN info and serializes whichever is non-null onto
 * the mini-app message data: the CDN info goes into pbData and the attributes into respData. It
 * then reports the error code through the result callback.
 */
package com.tencent.wework.enterprisecustomerservice

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.web.IJsonData
import com.tencent.wework.common.web.JSAPISendMessageDefine.ResultCallback as JsApiResultCallback
import com.tencent.wework.common.web.JSAPISendMessageDefine.ResultCallback.Result as JsApiResult
import com.tencent.wework.common.web.JSAPISendMessageDefine.MsgTypeMiniApp
import com.tencent.wework.foundation.model.pb.WwConversation
import com.tencent.wework.foundation.model.pb.WwOpenapi
import android.support.annotation.Keep

@Keep
class MiniAppAttrCallback(private val jsonData: IJsonData, private val callback: JsApiResultCallback) : IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.MiniAppAttrWithCdnCallback {
    override fun onMiniAppAttrWithCdn(errCode: Int, attr: WwOpenapi.GetMiniAppAttrRsp?, cdn: WwConversation.CDNDataInfoList?) {
        // A null part leaves that field's earlier value untouched.
        if (cdn != null) {
            (jsonData as MsgTypeMiniApp).pbData = MessageNano.toByteArray(cdn)
        }
        if (attr != null) {
            (jsonData as MsgTypeMiniApp).respData = MessageNano.toByteArray(attr)
        }
        val result = JsApiResult()
        result.errorCode = errCode
        // Reported on every invocation, regardless of errCode or which parts were null.
        callback.onResult(result)
    }
}
