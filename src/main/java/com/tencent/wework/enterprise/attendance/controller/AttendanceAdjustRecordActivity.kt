/*
 * Edits one attendance check-in record. The caller passes the record as serialized bytes under the
 * extra "data". The screen then fetches the record's fix detail and shows its status, time and a
 * user name. The user picks an adjust type and a time that must fall inside the range the detail
 * allows, and the edited record is sent through updateAttendance. The activity finishes with
 * RESULT_OK only when that call succeeds. checkinData, fixTime, selectedAdjustType and fixInfoResp
 * are shared by the click, picker and submit paths. Until the detail arrives, fixInfoResp stays
 * null, and the item clicks and submit do nothing.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import com.google.protobuf.nano.MessageNano
import com.tencent.mail.calendar.view.DatePickerViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.controller.base.PopupFrame
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.IUserManager
import com.tencent.wework.foundation.callback.ICommonResultDataCallback
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack
import com.tencent.wework.foundation.callback.IGetUserCallback
import com.tencent.wework.foundation.logic.AttendanceService
import com.tencent.wework.foundation.model.Attendance
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.WwAttendance
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi
import com.tencent.wework.login.api.IAccount
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.DatePickerHelper
import unnamed.DialogUtil
import unnamed.ListDialog
import unnamed.ListItem
import unnamed.Logger
import unnamed.StringUtil
import unnamed.ToastUtil
import unnamed.ResourceUtil

/**
 * Handles both the item-row clicks and the top bar button clicks itself.
 */
class AttendanceAdjustRecordActivity : SuperActivity(), View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    val TAG: String = "AttendanceAdjustRecordActivity"

    /**
     * Built lazily on the first showDatePicker call. The listeners passed in createDatePicker
     * refer back to this property, which is already resolved by the time any of them fires.
     */
    private val datePickerHelper: DatePickerHelper by lazy {
        createDatePicker()
    }

    /**
     * Filled in initData from the intent. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var checkinData: WwAttendance.CheckinData

    /**
     * Kept in milliseconds and 0 until showData runs. The server sends and receives seconds, so
     * showData multiplies by 1000 and submitFixRequest divides by 1000.
     */
    private var fixTime: Long = 0L
    /**
     * The values 0 and 1 drive behaviour. Picking value 1 hides the time row and sets queka on
     * submit.
     */
    private val adjustTypes = mutableListOf<ListItem<Any>>(
            ListItem(ResourceUtil.getString(2131822579), 0),
            ListItem(ResourceUtil.getString(R.string.d3i), 1),
    )
    /**
     * Set before initData may remove the second item, so the default is always the item that stays
     * at index 0.
     */
    private var selectedAdjustType: ListItem<*> = adjustTypes[0]
    private var fixInfoResp: WwAttendanceCgi.GetFixCheckindataInfoResp? = null

    // Appends a red asterisk to mark the item as required
    private fun setRequiredTitle(view: CommonItemView, title: String) {
        val ssb = SpannableStringBuilder("$title *")
        // The span covers only the asterisk. For a title of "Type", ssb is "Type *", start is 4 +
        // 1 = 5 and end is 6.
        val start = title.length + 1
        val end = ssb.length
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#FFD0021B")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.setBlackTitle(ssb)
    }

    override fun bindView() {
        super.bindView()
        setContentView(R.layout.ng)
    }

    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        // Malformed bytes make parseFrom throw, and nothing here catches it.
        checkinData = WwAttendance.CheckinData.parseFrom(intent.getByteArrayExtra("data"))
        setRequiredTitle(findViewById(R.id.cjz), ResourceUtil.getString(R.string.d3m))
        setRequiredTitle(findViewById(R.id.em7), ResourceUtil.getString(R.string.d3l))
        findViewById<CommonItemView>(R.id.cjz).setOnClickListener(this)
        // When hasFlag reports 4 on exceptionType, the value-1 choice is removed and only the
        // value-0 choice can be selected. This must run before the row text is set and before the
        // dialog can open.
        if (ResourceUtil.hasFlag(checkinData.exceptionType, 4)) {
            adjustTypes.removeAt(1)
        }
        findViewById<CommonItemView>(R.id.cjz).setRightIconType(1)
        findViewById<CommonItemView>(R.id.cjz).setRightText(adjustTypes[0].title)
        findViewById<CommonItemView>(R.id.em7).setRightIconType(1)
        findViewById<CommonItemView>(R.id.em7).setOnClickListener(this)
        findViewById<CommonItemView>(R.id.em8).setBottomDividerShown(false)
        // Runs last, after every row it will fill has been configured.
        fetchFixRecordDetail()
    }

    override fun initView() {
        super.initView()
        // Buttons 1 and 32 are the ids matched in onTopBarViewButtonClicked.
        findViewById<TopBarView>(R.id.keo).setButton(1, R.drawable.dqw, 0)
        findViewById<TopBarView>(R.id.keo).setButton(2, 0, R.string.d3j)
        findViewById<TopBarView>(R.id.keo).setButton(32, 0, R.string.cps)
        findViewById<TopBarView>(R.id.keo).setOnButtonClickedListener(this)
    }

    private fun fetchFixRecordDetail() {
        // Each byte of the buffer is widened to a char on its own
        val bukaBuffer = if (checkinData.bukaBuffer != null) {
            val bukaBuffer = checkinData.bukaBuffer
            String(bukaBuffer.map { it.toInt().toChar() }.toCharArray())
        } else {
            ""
        }
        Logger.v(TAG, "bukaBuffer:$bukaBuffer")

        // On errorCode 0 the bytes are parsed and shown. A nonzero code or a parse exception shows
        // the cuw toast and only logs. In that case fixInfoResp stays null, so the screen takes no
        // clicks and cannot submit.
        AttendanceService.getService().fetchManagerFixCheckinRecordDetail(bukaBuffer, checkinData.vid, object : ICommonResultDataCallback {
            override fun onResult(errorCode: Int, data: ByteArray?) {
                if (errorCode == 0) {
                    try {
                        val response = WwAttendanceCgi.GetFixCheckindataInfoResp.parseFrom(data)
                        showData(response)
                    } catch (e: Exception) {
                        ToastUtil.show(R.string.cuw, 0)
                        Logger.e(TAG, e)
                    }
                } else {
                    ToastUtil.show(R.string.cuw, 0)
                    Logger.e(TAG, "fetchManagerFixCheckinRecordDetail error:$errorCode")
                }
            }
        })
    }

    private fun showData(response: WwAttendanceCgi.GetFixCheckindataInfoResp) {
        // Stored first; a non-null value is what unlocks onClick and submitFixRequest.
        fixInfoResp = response
        val status = StringUtil.utf8String(response.exceptionDesc)
        Logger.v(TAG, "showData:status=$status,fixTime=${response.bukaTime}")
        findViewById<CommonItemView>(R.id.em4).setRightText(status)
        // Seconds to milliseconds: a bukaTime of 1,700,000,000 becomes 1,700,000,000,000.
        fixTime = response.bukaTime * 1000L
        findViewById<CommonItemView>(R.id.em7).setRightText(formatTime(fixTime))
        // Looks up the current account's vid and writes its display name into the dm6 row. A null
        // user leaves the row unchanged, and an error is only logged.
        IUserManager.get().getUserByIdWithScene(
            IAccount.get().vid,
            4,
            0L,
            object : IGetUserCallback {
                override fun onResult(errorCode: Int, user: User?) {
                    if (errorCode == 0) {
                        user?.also {
                            findViewById<CommonItemView>(R.id.dm6).setRightText(it.displayName)
                        }
                    } else {
                        Logger.e(TAG, "getUserByIdWithScene:$errorCode,recordVid:${checkinData.vid}")
                    }
                }
            }
        )
    }

    override fun onClick(v: View?) {
        // Both actions need values from the fetched detail: the picker bounds and a real fixTime.
        if (fixInfoResp == null) return
        // Compares the clicked view against the rows found again by id, so it acts only on em7 and
        // cjz.
        when (v) {
            findViewById<CommonItemView>(R.id.em7) -> showDatePicker()
            findViewById<CommonItemView>(R.id.cjz) -> showAdjustTypeDialog()
        }
    }

    private fun showDatePicker() {
        // Opens at the current fixTime.
        datePickerHelper.show(
            2,
            fixTime,
            1, false,
            0,
            0,
            0,
            false
        )
        // The allowed range comes in seconds and is converted to milliseconds. The 0 fallbacks
        // cannot apply here because onClick already checked fixInfoResp.
        datePickerHelper.setInVaildStartTimeStamp((fixInfoResp?.rangeStart ?: 0) * 1000L)
        datePickerHelper.setInVaildEndTimeStamp((fixInfoResp?.rangeEnd ?: 0) * 1000L)
        datePickerHelper.setEnableInVaildSelectDate(true)
    }

    private fun showAdjustTypeDialog() {
        DialogUtil.showListDialog(
            this,
            ResourceUtil.getString(R.string.d3m),
            adjustTypes,
            false,
            selectedAdjustType.value,
            0,
            object : ListDialog.ListItemClickListener {
                override fun onListItemClick(item: ListItem<*>?) {
                    // A null item clears the row text but keeps the previous selectedAdjustType.
                    findViewById<CommonItemView>(R.id.cjz).setRightText(item?.title)
                    item?.also {
                        selectedAdjustType = it
                    }
                    // Only value 1 hides the time row; any other choice shows it again.
                    findViewById<CommonItemView>(R.id.em7).visibility =
                        if (item != null && item.value == 1) View.GONE else View.VISIBLE
                }
            }
        )
    }

    private fun createDatePicker(): DatePickerHelper {
        return DatePickerHelper(this, object : DatePickerViewGroup.OnDatePickListener {
            override fun onDateChanged(year: Int, month: Int, day: Int, calendar: Calendar) {
                // Selecting a date moves the picker to mode 1.
                datePickerHelper.switchMode(1)
            }

            override fun onTimeChanged(hour: Int, minute: Int, calendar: Calendar) {
            }

            override fun onConfirm(calendar: Calendar) {
                val lStart = (fixInfoResp?.rangeStart ?: 0) * 1000L
                val lEnd = (fixInfoResp?.rangeEnd ?: 0) * 1000L
                // Both bounds are inclusive. With rangeStart 1000 s, lStart is 1,000,000 ms: a
                // pick at 999,999 ms shows the cv0 toast with the formatted start, and a pick at
                // exactly 1,000,000 ms is accepted. A rejected pick leaves the picker open and
                // fixTime unchanged.
                when {
                    calendar.timeInMillis < lStart -> {
                        ToastUtil.showText(
                            ResourceUtil.getString(
                                R.string.cv0,
                                SimpleDateFormat("yyyy/MM/dd HH:mm").format(lStart)
                            ),
                            0
                        )
                    }
                    calendar.timeInMillis > lEnd -> {
                        ToastUtil.showText(
                            ResourceUtil.getString(
                                R.string.cv1,
                                SimpleDateFormat("yyyy/MM/dd HH:mm").format(lEnd)
                            ),
                            0
                        )
                    }
                    else -> {
                        // Only an in-range pick updates fixTime, closes the picker and refreshes
                        // the row.
                        fixTime = calendar.timeInMillis
                        datePickerHelper.dismiss()
                        findViewById<CommonItemView>(R.id.em7).setRightText(formatTime(fixTime))
                    }
                }
            }

            override fun onReset(calendar: Calendar) {
            }
        }, PopupFrame.OnButtonClickListener { index ->
            when (index) {
                // Index 0 closes the picker and index 2 calls doConfirm on it; any other index is
                // ignored.
                0 -> {
                    datePickerHelper.dismiss()
                }
                2 -> {
                    datePickerHelper.doConfirm()
                }
            }
        })
    }

    /**
     * Shows minutes only, so seconds are dropped from the display. A new formatter is built on
     * each call.
     */
    private fun formatTime(time: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
        return sdf.format(time)
    }

    override fun onTopBarViewButtonClicked(view: View?, buttonId: Int) {
        when (buttonId) {
            // Only ids 1 and 32 act; any other button id is ignored.
            1 -> {
                onBackClick()
            }
            32 -> {
                submitFixRequest()
            }
        }
    }

    private fun submitFixRequest() {
        // Without the fetched detail there is no buffer to send, so submitting does nothing.
        if (fixInfoResp == null) return
        ResourceUtil.hideSoftInput(findViewById<ConfigurableEditText>(R.id.em6))

        val fixInfo = WwAttendance.ManagerFixCheckindataInfo()
        // Milliseconds back to seconds, truncating: 1,700,000,059,999 becomes 1,700,000,059.
        fixInfo.fixTime = (fixTime / 1000).toInt()
        fixInfo.vid = IAccount.get().vid
        // True only when the value-1 choice is selected.
        fixInfo.queka = (selectedAdjustType.value == 1)
        fixInfo.fixNotes = StringUtil.utf8Bytes(findViewById<ConfigurableEditText>(R.id.em6).text.toString())
        // Edits the record received from the intent in place; the same object is what
        // updateAttendance sends.
        checkinData.fixdatainfo = fixInfo
        // The buffer from the fetched detail replaces the one that came in the intent; submitting
        // waits until the detail has loaded.
        checkinData.bukaBuffer = fixInfoResp?.bukaBuffer
        Logger.v(TAG, Attendances.CheckinLogFormatter.format(checkinData.fixdatainfo))

        // The progress dialog is hidden first in the callback, whatever the result.
        val loadingDialog = showProgress(ResourceUtil.getString(R.string.cuu))
        Logger.v(TAG, "updateAttendance:checkinData.vid=${checkinData.vid},checkinData.fixdatainfo.vid=${checkinData.fixdatainfo.vid}")
        AttendanceService.getService().updateAttendance(checkinData, false, object : ICreateAttendanceCallBack {
            override fun onResult(errorCode: Int, attendance: Attendance?) {
                loadingDialog.hideProgress()
                // Success needs both errorCode 0 and a non-null attendance. Otherwise the cuw
                // toast shows and the screen stays open, so the user can submit again.
                if (errorCode == 0 && attendance != null) {
                    try {
                        Logger.v(TAG, "updateAttendance success")
                        setResult(Activity.RESULT_OK, null)
                        finish()
                    } catch (e: Exception) {
                        Logger.e(TAG, "updateAttendance error:$e")
                    }
                } else {
                    ToastUtil.show(R.string.cuw, 0)
                    Logger.e(TAG, "updateAttendance error:$errorCode")
                }
            }
        })
    }

    companion object {
        /**
         * Serializes the record with MessageNano.toByteArray under "data", the key initData reads.
         * The caller's onActivityResult receives requestCode and RESULT_OK after a successful
         * submit.
         */
        fun start(activity: Activity, checkinData: WwAttendance.CheckinData, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, AttendanceAdjustRecordActivity::class.java).apply {
                    putExtra("data", MessageNano.toByteArray(checkinData))
                },
                requestCode
            )
        }
    }
}
