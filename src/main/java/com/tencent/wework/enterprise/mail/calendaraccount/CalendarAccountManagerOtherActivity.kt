/*
 * Hosts the account form fragment for one calendar account. initView packs the account, or an
 * empty one, into the fragment's arguments as bytes, with an operation type taken from its
 * mailType. A tap on the base class's confirm button goes to the fragment's confirmAccount.
 * Callers open the page through start, which goes through launcher to start it for a result.
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo

/**
 * Manual setup of a CalDav (mailType 5) or Exchange (mailType 6) account in
 * CalendarAccountOtherFragment. With no account passed, an Exchange form starts empty.
 */
class CalendarAccountManagerOtherActivity : CalendarAccountManagerActivity() {

    /**
     * Kept so onConfirmClicked can reach the fragment; before initView has run it is null, and a
     * confirm tap then does nothing.
     */
    private var fragment: CalendarAccountOtherFragment? = null

    override val layoutId: Int
        get() = 2131492956

    override fun initTopBarView() {
        topBarView.setDefaultStyle(2131823066)
    }

    override fun initView() {
        super.initView()
        val info = accountInfo ?: CalendarAccountInfo()
        val bundle = Bundle()
        bundle.putByteArray("account_info", MessageNano.toByteArray(info))
        // Only mailType 5 keeps 5; every other value gives 6, e.g. mailType 3 or the unset field
        // of an empty account.
        bundle.putInt("operation_type", if (info.mailType == 5) 5 else 6)
        val accountFragment = CalendarAccountOtherFragment()
        accountFragment.arguments = bundle
        // replace drops any fragment already in the container, and commitAllowingStateLoss lets
        // the commit go through even after the state has been saved.
        supportFragmentManager.beginTransaction().replace(2131299883, accountFragment).commitAllowingStateLoss()
        fragment = accountFragment
    }

    override fun onConfirmClicked() {
        fragment?.confirmAccount(true)
    }

    object launcher {
        /** Opens the form for a result on request code 10001, with the account bytes if given. */
        fun launch(activity: Activity, accountInfo: ByteArray?) {
            val intent = Intent(activity, CalendarAccountManagerOtherActivity::class.java)
            if (accountInfo != null) {
                intent.putExtra("account_info", accountInfo)
            }
            activity.startActivityForResult(intent, 10001)
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, accountInfo: ByteArray?) {
            launcher.launch(activity, accountInfo)
        }
    }
}
