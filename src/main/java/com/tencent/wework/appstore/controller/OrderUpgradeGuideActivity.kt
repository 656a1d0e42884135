/*
 * Screen that guides the user toward upgrading a paid app order, built from the service info
 * passed in the launching intent. onCreate unpacks Param, inflates the layout and calls
 * updateView. updateView sets labels from the verify type and wires three click targets: a
 * certification row, an upgrade row and a customer-service text. The upgrade row calls
 * loadAppInfo, which fetches app info and then either shows a confirm dialog for a blocking order
 * or opens the order screen. Each child screen starts with request code 103, and onActivityResult
 * passes the child's result code on as this screen's result.
 */
package com.tencent.wework.appstore.controller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wework.appstore.api.AppOderActivity_Params
import com.tencent.wework.appstore.order.AppOderActivity
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.foundation.logic.api.IAppStoreService
import com.tencent.wework.foundation.model.pb.WwOpenapi
import com.tencent.wework.statistics.SS
import unnamed.AppStoreProtos.AppInfo
import unnamed.AppStoreProtos.AppInfoExtra
import unnamed.AppStoreProtos.AppListInfo
import unnamed.DialogUtil
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.TopBarHelper
import unnamed.AppStoreProtos.VendorInfo

class OrderUpgradeGuideActivity : SuperActivity() {
    val TAG = "OrderUpgradeGuideActivity"

    private lateinit var mParam: Param

    /**
     * Shows progress and asks the app store service for the app whose id comes from the paid app
     * info. Only the non-cached branch of the callback dismisses the progress.
     */
    private fun loadAppInfo() {
        showProgress("")

        AppStoreService.getService().GetAppInfo(mParam.info.paidAppInfo.appId.toString(), object : IAppStoreService.GetAppInfoCallBack {
            override fun callback(errorCode: Int, fromCache: Boolean, appInfo: AppInfo?, vendorInfo: VendorInfo?, appList: MutableList<AppInfo>?, appListInfo: AppListInfo?, extra: AppInfoExtra?) {
                Logger.d(TAG, "GetAppInfo callback", fromCache, errorCode)

                // A cached answer is ignored, so the progress stays up until the fresh callback
                // decides what to open.
                if (fromCache) {
                } else {
                    // A non-empty string means an order blocks the upgrade. An empty one lets the
                    // flow go straight to the order screen.
                    val err = ImageLoader.getBlockOrderErrStr(extra)
                    if (!TextUtils.isEmpty(err)) {
                        Logger.d(TAG, "GetAppInfo unpaid order")
                        dismissProgress()

                        DialogUtil.showConfirmDialog(this@OrderUpgradeGuideActivity, null, err,
                                ResourceUtil.getString(2131823792), ResourceUtil.getString(2131823745),
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        // Only the positive button acts. Any other button just
                                        // closes the dialog and leaves the user here.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ImageLoader.openOrder(this@OrderUpgradeGuideActivity, null, AppStoreEngine.getOrderScene(extra!!.unpaidOrder), extra.unpaidOrder, 103)
                                        }
                                    }
                                })
                    } else {
                        dismissProgress()

                        // Opens the order screen with the fetched app and vendor info and the
                        // fixed value -4. Its result returns under request code 103.
                        ResourceUtil.startActivityForResult(this@OrderUpgradeGuideActivity, 103, AppOderActivity.FACTORY.createIntent(
                                AppOderActivity_Params(appInfo, null, -4, vendorInfo,
                                        null, null)
                        ))
                    }
                }
            }
        })
    }

    private fun updateView() {
        // Any non-zero verify type changes the first label. Types 1 and 2 each pick their own
        // second label, while other values keep the layout's text.
        if (mParam.info.simpleVerifyRecord.verifyType != 0) {
            findViewById<ConfigurableTextView>(2131296296).setText(2131821580)
        }
        if (mParam.info.simpleVerifyRecord.verifyType == 2) {
            findViewById<ConfigurableTextView>(2131296292).setText(2131821582)
        } else if (mParam.info.simpleVerifyRecord.verifyType == 1) {
            findViewById<ConfigurableTextView>(2131296292).setText(2131821583)
        }

        findViewById<RelativeLayout>(2131296287).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hands the whole service info to the certification screen and records the tap in
                // statistics after starting it.
                var param = AppStoreOrderCertificationInfoActivity.Param()
                param.serviceInfo = mParam.info
                startActivityForResult(AppStoreOrderCertificationInfoActivity.newIntent(this@OrderUpgradeGuideActivity, param), 103)
                SS.e(79505328, "third_pay_virtualtry_identify_g", 1)
            }
        })

        findViewById<RelativeLayout>(2131297037).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SS.e(79505328, "third_pay_virtualtry_upgrade_g", 1)
                loadAppInfo()
            }
        })

        findViewById<ConfigurableTextView>(2131298123).setOnClickListener(CustomerServiceClickListener)
    }

    /**
     * Example: a child returns RESULT_OK under 103, so this screen sets RESULT_OK and finishes.
     * Any other code is still set as the result, but the screen stays open for another try.
     * Results under other request codes are left alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            setResult(resultCode)
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the intent's param is not a Param, so launch this screen through
        // buildIntent.
        mParam = AbsIntentParam.fromIntent(this.intent) as Param

        setContentView(2131493396)

        // Top bar event 1 finishes the screen without setting a result here.
        TopBarHelper.initTopBar(findViewById<TopBarView>(2131304610),
                ResourceUtil.getString(2131821560),
                { view, i ->
                    if (i == 1) {
                        finish()
                    }
                })

        updateView()
    }

    companion object {
        private val resultCodeRefunded = 999

        fun buildIntent(context: Context, param: Param): Intent {
            var intent = Intent()
            intent.setClass(context, OrderUpgradeGuideActivity::class.java)
            param.putIntent(intent)
            return intent
        }
    }

    /**
     * Carries only the service info protobuf across the parcel. The parcel constructor must read
     * exactly what writeToParcel writes.
     */
    class Param : AbsIntentParam {
        /**
         * Must be set before the param goes into an intent, since writeToParcel reads it and an
         * uninitialized lateinit throws.
         */
        lateinit var info: WwOpenapi.GetCorpAppServiceInfoRsp

        constructor(): super()

        constructor(parcel: Parcel): this(){
            info = ProtobufUtil.createFromParcel<WwOpenapi.GetCorpAppServiceInfoRsp>(parcel, WwOpenapi.GetCorpAppServiceInfoRsp::class.java)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ProtobufUtil.writeToParcel(parcel, info)
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }
        }
    }
}
