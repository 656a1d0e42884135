/*
 * Handles the result of an asynchronous request. Both outcomes are logged, and on error the
 * returned message is also shown to the user as a toast.
 */
package com.tencent.wework.enterprisecustomerservice

import com.tencent.mm.api.FutureCallback

import unnamed.Logger
import unnamed.ToastUtil

/**
 * 请求异步回调
 */
class RequestErrorCallback: FutureCallback()  {
    override fun onError(errorCode : Int, errorMesage : String?) {
        Logger.d("EnterpriseCustomerServiceServerMessageListToolsPanelActivity", "IAppBrandLauncher", "onError", errorCode, errorMesage)
        ToastUtil.showToastText(errorMesage, 1)
    }

    override fun onComplete() {
        Logger.d("EnterpriseCustomerServiceServerMessageListToolsPanelActivity", "IAppBrandLauncher", "onComplete")
    }
}
