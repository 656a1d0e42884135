/*
 * Shows the user's commonly used check-in device: its name, a hashed id and, when present, the
 * last check-in time. At creation it first renders whatever AttendanceService has cached, or the
 * empty view if nothing is cached. It then requests fresh data, and the parsed response re-renders
 * the same views on the UI thread. renderDeviceInfo and showEmptyView switch between the content
 * layout and the empty view. renderDeviceInfo also stores the raw strings that the top bar
 * listener in non-release builds displays.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.EmptyView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.pb.WwAttendance.GetCheckinCommonlyUsedDeviceResp
import unnamed.AppConfig
import unnamed.HashUtil
import unnamed.DateFormatter
import unnamed.ResultHelper
import unnamed.StringUtil

class AttendanceCommonDeviceActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    /**
     * Raw values from the last rendered response. Both stay empty until renderDeviceInfo runs, and
     * only the top bar click listener reads them.
     */
    private var deviceDetail = ""
    private var deviceId = ""

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AttendanceCommonDeviceActivity::class.java))
        }
    }

    private fun renderDeviceInfo(resp: GetCheckinCommonlyUsedDeviceResp) {
        val deviceinfo = resp.deviceinfo
        val deviceDetail = StringUtil.utf8String(deviceinfo?.deviceDetail)
        val deviceId = StringUtil.utf8String(deviceinfo?.deviceid)
        this.deviceDetail = deviceDetail
        this.deviceId = deviceId
        // The raw device id is shown as its upper-case MD5 digest
        val deviceGuid = if (deviceId.isNotEmpty())
            // An empty id stays empty instead of being hashed, so deviceGuid is empty exactly when
            // deviceId is, and the check below depends on that.
            HashUtil.md5(deviceId).uppercase()
        else
            deviceId
        // The empty view is chosen only when both name and id are empty. A response with a name
        // but no id still shows the content, with a blank id row.
        if (TextUtils.isEmpty(deviceDetail) && TextUtils.isEmpty(deviceGuid)) {
            showEmptyView()
        } else {
            val detailLayout = (findViewById<View>(R.id.contentView)) as LinearLayout
            detailLayout.visibility = View.VISIBLE
            val emptyView = findViewById<View>(R.id.emptyView) as EmptyView
            emptyView.visibility = View.GONE
            (findViewById<View>(R.id.deviceNameItem) as CommonItemView).setRightText(deviceDetail)
            (findViewById<View>(R.id.deviceIdItem) as CommonItemView).setRightText(deviceGuid)
            (findViewById<View>(R.id.deviceIdItem) as CommonItemView).setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE)
            val recentCheckinTimeItem = findViewById<View>(R.id.preCheckInTimeItem) as CommonItemView
            // The time row is hidden for zero or negative values, but its text is still set. The
            // value is multiplied by 1000 before formatting, so 1,600,000,000 is passed as
            // 1,600,000,000,000.
            recentCheckinTimeItem.visibility = if (resp.recentcheckintime > 0) View.VISIBLE else View.GONE
            (findViewById<View>(R.id.preCheckInTimeItem) as CommonItemView).setRightText(DateFormatter.formatDateTime(resp.recentcheckintime * 1000L))
        }
    }

    /**
     * Hides the content layout and shows the empty view. It is used when there is no cache, when
     * the response buffer is empty, and when the buffer fails to parse.
     */
    private fun showEmptyView() {
        val detailLayout = (findViewById<View>(R.id.contentView)) as LinearLayout
        detailLayout.visibility = View.GONE
        val emptyView = findViewById<View>(R.id.emptyView) as EmptyView
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Sets the layout that every findViewById lookup in this class relies on.
     */
    override fun bindView() {
        super.bindView()
        setContentView(R.layout.attendance_common_device_layout)
    }

    override fun initData(context: Context, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        // The cached response is shown at once so the screen has content while the request below
        // is pending. That request's result then replaces what is shown.
        val resp = AttendanceService.getService().cacheCommonDevice
        if (resp != null) {
            renderDeviceInfo(resp)
        } else {
            showEmptyView()
        }
        AttendanceService.getService().getCommonDevice(object : ICommonResultDataCallback {
            override fun onResult(errorCode: Int, buff: ByteArray) {
                // An empty buffer counts as no device and replaces any cached render with the
                // empty view.
                if (buff.isEmpty()) {
                    this@AttendanceCommonDeviceActivity.runOnUiThread { showEmptyView() }
                    return
                }
                try {
                    val resp = GetCheckinCommonlyUsedDeviceResp.parseFrom(buff)
                    // View updates go through runOnUiThread so they run on the main thread,
                    // whichever thread delivers the callback.
                    this@AttendanceCommonDeviceActivity.runOnUiThread { this@AttendanceCommonDeviceActivity.renderDeviceInfo(resp) }
                } catch (e: InvalidProtocolBufferNanoException) {
                    e.printStackTrace()
                    this@AttendanceCommonDeviceActivity.runOnUiThread { this@AttendanceCommonDeviceActivity.showEmptyView() }
                }

            }
        })
    }

    override fun initView() {
        super.initView()
        (findViewById<View>(R.id.topBarView) as TopBarView).setButton(1, R.drawable.top_bar_back_icon, 0)
        (findViewById<View>(R.id.topBarView) as TopBarView).setButton(2, 0, R.string.attendance_common_device_title)
        (findViewById<View>(R.id.topBarView) as TopBarView).setOnButtonClickedListener(this)
        // The listener that shows the raw values is attached only when
        // AppConfig.isReleaseVersion() returns false.
        if (!AppConfig.isReleaseVersion()) {
            // Tapping the top bar shows the raw device values
            (findViewById<View>(R.id.topBarView) as TopBarView).setOnTopBarClickListener(object : TopBarView.OnTopBarClickListener {
                override fun onTopBarClicked() {
                    ResultHelper.showMessage(this@AttendanceCommonDeviceActivity, "deviceDetail: $deviceDetail \ndeviceId: $deviceId")
                }
            })
        }
    }

    /**
     * Only button id 1, the back icon set in initView, is handled. Other ids are ignored.
     */
    override fun onTopBarViewButtonClicked(view: View, buttonId: Int) {
        when (buttonId) {
            1 -> onBackClick()
        }
    }
}
