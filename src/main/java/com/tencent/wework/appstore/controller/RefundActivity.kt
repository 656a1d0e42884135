/*
 * Screen for requesting a refund of the third-party app order passed in through Param. onCreate
 * wires the reason row to an action-sheet picker, the submit button to commit, and the done-state
 * stub, then calls updateView. updateView shows either the form or the stub, depending on
 * refunded. Picking a reason writes its type into the shared refundRequest, and commit adds the
 * order ids and trimmed description before sending it to the app store service. On success the
 * screen marks itself refunded, sends event 1002 on the event center and finishes, and finish
 * returns resultCodeRefunded to the caller.
 */
package com.tencent.wework.appstore.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.EmptyViewStub
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
import com.tencent.wework.foundation.logic.AppStoreService
import com.tencent.wework.setting.api.ISetting
import unnamed.ActionSheetBuilder
import unnamed.ListPopupDialog
import unnamed.Logger
import unnamed.ProtobufUtil
import unnamed.ResourceUtil
import unnamed.AppStoreOrderUtil
import unnamed.AppStoreProtos.ThirdAppOrder
import unnamed.AppStoreProtos.RefundRequest
import unnamed.ToastUtil
import unnamed.PickerAdapter as ActionSheetAdapter
import unnamed.TopBarHelper

class RefundActivity : SuperActivity() {
    val LOG_TAG = "RefundActivity"

    private lateinit var mParam: Param

    /**
     * Becomes true only after a successful commit. Both updateView and finish branch on it.
     */
    private var refunded = false
    /**
     * Filled in over the screen's life: reasonType comes from the picker, and the ids and
     * description are added at commit. A failed commit leaves it in place for another try.
     */
    private var refundRequest = RefundRequest()

    /**
     * The five entries store reason types 1 to 5 in list order. Each one refreshes the view so the
     * submit button and reason text follow the choice.
     */
    private fun showReasonPicker() {
        val b = ActionSheetBuilder()
        b.addItem(ResourceUtil.getString(2131821863), Runnable {
            refundRequest.reasonType = 1
            updateView()
        })
        b.addItem(ResourceUtil.getString(2131821864), Runnable {
            refundRequest.reasonType = 2
            updateView()
        })
        b.addItem(ResourceUtil.getString(2131821865), Runnable {
            refundRequest.reasonType = 3
            updateView()
        })
        b.addItem(ResourceUtil.getString(2131821866), Runnable {
            refundRequest.reasonType = 4
            updateView()
        })
        b.addItem(ResourceUtil.getString(2131824004), Runnable {
            refundRequest.reasonType = 5
            updateView()
        })

        showOptionDialog(this, null, b)
    }

    private fun commit() {
        // The progress stays up until the service callback runs, whatever the outcome.
        showProgress(ResourceUtil.getString(2131824120))

        refundRequest.openOrderid = mParam.order.openOrderid
        refundRequest.appId = mParam.order.appId

        var editText = findViewById<ConfigurableEditText>(2131302838)
        var desc = editText.text.toString()
        // Leading and trailing whitespace is dropped, and an empty description is still sent.
        refundRequest.reasonDesc = desc.trim()

        AppStoreService.getService().ApplyRefundThirdAppOrder(refundRequest, object : ICommonResultDataISBsCallback {
            override fun onResult(errorCode: Int, errorMsg: String?, data: ByteArray?) {
                Logger.v(LOG_TAG, "commit error=" + errorCode)

                dismissProgress()
                // Order matters here: refunded is set before finish, so finish attaches the refund
                // result code.
                if (errorCode == 0) {
                    refunded = true
                    ResourceUtil.getEventCenter().sendEvent("AppstoreUtil_Event", 1002, 0, 0, null)
                    updateView()

                    finish()
                } else {
                    // On failure only a toast appears. The form and the chosen reason stay, so the
                    // user can submit again.
                    ToastUtil.show(ResourceUtil.getString(2131822635), 0)
                }
            }
        })
    }

    private fun updateView() {
        if (refunded) {
            findViewById<LinearLayout>(2131297881).setVisibility(View.GONE)
            findViewById<EmptyViewStub>(2131299128).setVisibility(View.VISIBLE)
        } else {
            findViewById<LinearLayout>(2131297881).setVisibility(View.VISIBLE)
            findViewById<EmptyViewStub>(2131299128).setVisibility(View.GONE)

            // Submit is enabled only once reasonType is non-zero, which every picker entry sets.
            findViewById<Button>(2131297880).setEnabled(refundRequest.reasonType != 0)
            findViewById<ConfigurableTextView>(2131302839).setText(AppStoreOrderUtil.getReasonText(refundRequest))
            findViewById<ConfigurableTextView>(2131302986).setText(AppStoreOrderUtil.getAmountText(mParam.order))
        }
    }

    /**
     * Builds a list popup from the builder's items, with ItemClickListener closing it and running
     * the matching entry. If any step throws, the message is logged and null is returned.
     */
    fun showOptionDialog(mContext: Context, title: String?, itemData: ActionSheetBuilder): ListPopupDialog? {
        try {
            val dialog = ListPopupDialog(mContext)
            dialog.setCanceledOnTouchOutside(true)
            val adapter = ActionSheetAdapter(mContext)

            val itemClickListener: AdapterView.OnItemClickListener = ItemClickListener(dialog, itemData)
            dialog.setListType(1)
            dialog.setTitleText(title)
            adapter.setData(itemData.toItemList())
            adapter.setItemStyle(2)
            dialog.setAdapter(adapter, itemClickListener)
            dialog.show()
            return dialog
        } catch (e: Exception) {
            Logger.t(LOG_TAG, e.message)
        }

        return null
    }

    /**
     * The top bar, the stub's button and a successful commit all exit through here. After a refund
     * the caller receives resultCodeRefunded; otherwise no result is set here.
     */
    override fun finish() {
        if (refunded) {
            setResult(resultCodeRefunded)
        }

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mParam = AbsIntentParam.fromIntent(this.intent) as Param
        setContentView(2131493500)

        TopBarHelper.initTopBar(findViewById<TopBarView>(2131304610),
                ResourceUtil.getString(2131821858),
                { view, i ->
                    if (i == 1) {
                        finish()
                    }
                })

        findViewById<LinearLayout>(2131302840).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showReasonPicker()
            }
        })

        // A non-empty config option replaces the default notice text shown in the done-state stub.
        var title = ISetting.get().getConfigOption("refund_notice")
        if (TextUtils.isEmpty(title)){
            title = ResourceUtil.getString(2131821651)
        }
        findViewById<EmptyViewStub>(2131299128).setup(
                2131231095,
                ResourceUtil.getString(2131821648),
                title,
                ResourceUtil.getString(2131823804),
                object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        finish()
                    }
        })

        findViewById<Button>(2131297880).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                commit()
            }
        })

        var editText = findViewById<ConfigurableEditText>(2131302838)
        editText.setSelected(false)

        updateView()
    }

    companion object {
        fun buildIntent(context: Context, param: Param): Intent {
            var intent = Intent()
            intent.setClass(context, RefundActivity::class.java)
            param.putIntent(intent)
            return intent
        }

        private val resultCodeRefunded = 999

        /**
         * Read-only access to resultCodeRefunded, so callers can compare it in their own
         * onActivityResult.
         */
        val refundResultCode: Int
            get() = resultCodeRefunded
    }

    /**
     * Carries only the order protobuf across the parcel, so reading and writing must stay in step.
     */
    class Param : AbsIntentParam {

        /**
         * Must be set before the param goes into an intent, since reading an uninitialized
         * lateinit throws.
         */
        lateinit var order: ThirdAppOrder

        constructor() : super()

        constructor(parcel: Parcel) : this() {
            order = ProtobufUtil.createFromParcel<ThirdAppOrder>(parcel, ThirdAppOrder::class.java)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ProtobufUtil.writeToParcel(parcel, order)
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
