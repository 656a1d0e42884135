/*
 * Shows app-store orders in up to two list fragments that share one container and switch by two
 * tabs. onCreate sets up the top bar and reuses or creates the fragment tagged order_list_0. When
 * isMyOrderEnabled and isCorpOrderEnabled both return true, it also shows the tab row and prepares
 * order_list_1. showTab hides and shows entries of the shared fragments list, and onActivityResult
 * forwards results to that same list. Param carries the caller's chosen scene through the Intent.
 */
package com.tencent.wework.appstore.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import com.tencent.wework.R
import com.tencent.wework.common.controller.AbsIntentParam
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import unnamed.ImageLoader
import unnamed.ResourceUtil
import unnamed.TopBarHelper

class AppStoreOrderListActivity : SuperActivity() {
    private val LOG_TAG: String = "AppStoreOrderListActivity"

    /**
     * Param is parceled as one int, so the Parcel constructor and writeToParcel must read and
     * write fields in the same order.
     */
    class Param : AbsIntentParam {
        /**
         * 打开订单，scene:
         * 0： 我的订单
         * 1： 企业订单
         */
        var orderScene = 0

        constructor(parcel: Parcel) : this() {
            orderScene = parcel.readInt()
        }

        constructor() : super() {}

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(orderScene)
        }

        /**
         * Naming the companion CREATOR gives Android the Parcelable creator it looks for;
         * createFromParcel goes through fromParcel to the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<Param> {
            fun fromParcel(parcel: Parcel): Param {
                return Param(parcel)
            }

            fun newParamArray(size: Int): Array<Param?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Param {
                return fromParcel(parcel)
            }

            override fun newArray(size: Int): Array<Param?> {
                return newParamArray(size)
            }
        }
    }

    companion object IntentFactory {
        /**
         * Targets this activity explicitly and lets param write itself into the intent; onCreate
         * reads it back with AbsIntentParam.fromIntent.
         */
        fun createIntent(
                context: Context,
                param: Param): Intent {
            val intent = Intent()
            intent.setClass(context, AppStoreOrderListActivity::class.java)
            param.putIntent(intent)
            return intent
        }
    }

    /**
     * Slot 0 is filled in every onCreate; slot 1 is filled only when both order checks pass and
     * stays null otherwise.
     */
    private val fragments: ArrayList<AppStoreOrderListFragment?> = arrayListOf<AppStoreOrderListFragment?>(null, null)

    /**
     * Null slots are skipped, so with a single tab only fragment 0 receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in fragments) {
            if (fragment == null) {
                continue
            }
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.appstore_order_list_activity)
        val topBar = findViewById<TopBarView>(R.id.topBarView)
        TopBarHelper.initTopBar(topBar, ResourceUtil.getString(R.string.appstore_order_list)) { view, which ->
                    // 按钮 1 被点击时关闭页面
                    if (which == 1) {
                        finish()
                    }
                }
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Looking up by tag first reuses a fragment the FragmentManager restored after recreation,
        // so a second copy is not added under the same tag.
        fragments[0] = fm.findFragmentByTag("order_list_0") as? AppStoreOrderListFragment
        if (fragments[0] == null) {
            // If isMyOrderEnabled is false the lone list uses scene 1, otherwise scene 0, matching
            // the 0/1 meanings on orderScene.
            fragments[0] = AppStoreOrderListFragment.createInstance(if (!ImageLoader.isMyOrderEnabled()) 1 else 0)
            ft.add(R.id.fragment_container, fragments[0]!!, "order_list_0")
        }
        findViewById<ConfigurableTextView>(R.id.tab1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTab(0)
            }
        })
        findViewById<ConfigurableTextView>(R.id.tab2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showTab(1)
            }
        })
        // If only one check passes, the tab row keeps its layout visibility, fragments[1] stays
        // null and tab 0 is shown.
        var defaultTabIdx = 0
        if (ImageLoader.isMyOrderEnabled() && ImageLoader.isCorpOrderEnabled()) {
            findViewById<LinearLayout>(R.id.tabs).visibility = View.VISIBLE
            fragments[1] = fm.findFragmentByTag("order_list_1") as? AppStoreOrderListFragment
            if (fragments[1] == null) {
                fragments[1] = AppStoreOrderListFragment.createInstance(1)
                ft.add(R.id.fragment_container, fragments[1]!!, "order_list_1")
            }
            // Only orderScene 1 opens on tab 1; a missing Param or any other value falls back to
            // tab 0.
            val stParam = AbsIntentParam.fromIntent<Param>(getIntent())
            if (stParam != null && stParam.orderScene == 1) {
                defaultTabIdx = 1
            } else {
                defaultTabIdx = 0
            }
        }
        // Fragments not restored from saved state are added in one transaction before showTab picks the visible one.
        ResourceUtil.commitTransaction(ft, this)
        showTab(defaultTabIdx)
    }

    /**
     * Tab 0 works with or without fragments[1]; tab 1 requires fragments[1] to be non-null. Any
     * other index changes nothing.
     */
    private fun showTab(tabIdx: Int) {
        when (tabIdx) {
            0 -> {
                findViewById<ConfigurableTextView>(R.id.tab1).isSelected = true
                findViewById<ConfigurableTextView>(R.id.tab2).isSelected = false
                val fm = this.supportFragmentManager
                val ft = fm.beginTransaction()
                ft.show(fragments[0]!!)
                if (fragments[1] != null) {
                    ft.hide(fragments[1]!!)
                }
                ResourceUtil.commitTransaction(ft, this)
            }
            1 -> {
                findViewById<ConfigurableTextView>(R.id.tab1).isSelected = false
                findViewById<ConfigurableTextView>(R.id.tab2).isSelected = true
                val fm = this.supportFragmentManager
                val ft = fm.beginTransaction()
                ft.hide(fragments[0]!!)
                ft.show(fragments[1]!!)
                ResourceUtil.commitTransaction(ft, this)
            }
        }
    }
}
