package com.tencent.wework.enterprise.mail.calendaraccount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol.CalendarAccountInfo
import unnamed.ResourceUtil

/**
 * Base of the calendar account screens: the layout of the subclass, its top bar, a confirm button
 * and the account passed in as bytes under "account_info".
 */
abstract class CalendarAccountManagerActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {

    protected abstract val layoutId: Int

    /** The account the screen was opened with; null when none was passed. */
    protected var accountInfo: CalendarAccountInfo? = null

    protected lateinit var topBarView: TopBarView

    private var confirmView: View? = null

    override fun initLayout(inflater: LayoutInflater): View? {
        setContentView(layoutId)
        return null
    }

    override fun bindView() {
        super.bindView()
        topBarView = findViewById(2131304652)
        confirmView = findViewById(R.id.confirm_button)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        val bytes = intent?.getByteArrayExtra("account_info")
        if (bytes != null) {
            accountInfo = CalendarAccountInfo.parseFrom(bytes)
        }
    }

    override fun initView() {
        super.initView()
        initTopBarView()
        topBarView.setOnButtonClickedListener(this)
        confirmView?.setOnClickListener { onConfirmClicked() }
    }

    protected open fun initTopBarView() {
    }

    /** The confirm button was tapped. */
    protected open fun onConfirmClicked() {
    }

    fun setConfirmEnabled(enabled: Boolean) {
        confirmView?.isEnabled = enabled
    }

    override fun onTopBarViewButtonClicked(topBarView: View, button: Int) {
        if (button == 1) {
            finish()
        }
    }

    protected fun showProgressDialog() {
        showProgress(ResourceUtil.getString(R.string.common_waiting))
    }

    protected fun dismissProgressDialog() {
        dismissProgress()
    }
}
