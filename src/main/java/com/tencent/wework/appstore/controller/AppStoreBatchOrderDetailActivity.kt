package com.tencent.wework.appstore.controller

import android.content.Context
import android.content.Intent

/**
 * The detail of an order of a bundle of apps bought together: shown with the rows, buttons and
 * requests of any order's detail.
 */
class AppStoreBatchOrderDetailActivity : AppStoreOrderDetailActivity() {

    companion object {
        fun createIntent(context: Context, param: AppStoreOrderDetailActivity.Param): Intent {
            return Intent().apply {
                setClass(context, AppStoreBatchOrderDetailActivity::class.java)
                param.putIntent(this)
            }
        }
    }
}
