/*
 * Edits one text field of a calendar book, either its name or its description, on a screen started
 * through createIntent. initData parses the intent extras, which choose the field, the length
 * limit and the editor's shape; initView fills the editor and enables the complete button as the
 * text changes. On complete, calendar-type books get the new text written into the parsed
 * CalendarDetail and sent through CalendarService.ModifyCalendar. Other types look up the mail
 * account's folder and rename it through CalendarProtocolService. On success both paths publish
 * event 102 on the calendar book topic and finish; on failure they only dismiss the progress
 * dialog.
 */
package com.tencent.wework.enterprise.todo.calendarbook

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.logic.CalendarProtocolService
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.pb.CalendarCgi
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol
import android.widget.EditText
import unnamed.CalendarBookRepo
import unnamed.CalendarBookType
import unnamed.ResourceUtil
import unnamed.StringUtil
import unnamed.TopBarStyler

class CalendarBookInfoEditActivity : SuperActivity(), TopBarView.OnTopBarButtonClickListener {
    private val TAG = "CalendarBookInfoEditActivity"
    private var calDetail: CalendarCgi.CalendarDetail? = null
    private var editType: Int? = null
    private var editData: String? = null
    /**
     * Starts as the name limit and is replaced in parseIntent by the limit for the field being
     * edited.
     */
    private var limit = CalendarBookCreateActivity.getNameLimit()
    //保存日历操作类型，默认为日历类型
    private var calendarBookType = CalendarBookType.calendarType
    //日历邮箱账号
    private var mailAccount: String? = null
    /**
     * Each access looks the view up again, so it only works once initLayout has set the content
     * view.
     */
    private val editView: EditText get() = findViewById(R.id.editView)
    private val topBarView: TopBarView get() = findViewById(R.id.topBarView)

    private fun parseIntent() {
        // A missing extra gives 0, which matches no branch below: the name limit stays, the editor
        // keeps its default shape, and updateButtonState never enables complete.
        editType = intent?.getIntExtra("edit_type", 0)
        editData = intent?.getStringExtra("edit_data")

        val calBookBytes = intent?.getByteArrayExtra("calendar_book_data")
        // Without this extra calDetail stays null, so updateCalendarFolder only dismisses its
        // progress dialog and submitCalendar has no title or description to set.
        if (calBookBytes != null) {
            calDetail = CalendarCgi.CalendarDetail.parseFrom(calBookBytes)
        }
        intent?.apply {
            calendarBookType = getIntExtra("calendar_book_type", CalendarBookType.calendarType)
            mailAccount = getStringExtra("calendar_book_mail_account")
        }
        when (editType) {
            // 1: name, 2: description
            1 -> {
                limit = CalendarBookCreateActivity.getNameLimit()
                editView.minLines = 1
                editView.minHeight = ResourceUtil.dpToPx(35f)
                editView.gravity = Gravity.CENTER_VERTICAL
            }
            2 -> {
                limit = CalendarBookCreateActivity.getContentLimit()
                editView.minLines = 3
            }
        }
    }

    companion object {
        /**
         * The current field bytes are stored as a string for the editor, and calDetail is
         * serialized to bytes so parseIntent can rebuild it with parseFrom.
         */
        fun createIntent(c: Context, editType: Int, data: ByteArray, calDetail: CalendarCgi.CalendarDetail,
                         calendarBookType: Int,  mailAccount: String?): Intent {
            val intent = Intent()
            intent.setClass(c, CalendarBookInfoEditActivity::class.java)
            intent.putExtra("edit_type", editType)
            intent.putExtra("edit_data", StringUtil.bytesToString(data))
            intent.putExtra("calendar_book_data", CalendarCgi.CalendarDetail.toByteArray(calDetail))
            intent.putExtra("calendar_book_type", calendarBookType)
            intent.putExtra("calendar_book_mail_account", mailAccount)
            return intent
        }
    }

    override fun initData(context: Context?, attributeSet: AttributeSet?) {
        super.initData(context, attributeSet)
        parseIntent()
    }

    override fun initLayout(layoutInflater: LayoutInflater?): View? {
        setContentView(R.layout.calendar_book_info_edit_activity_layout)
        return null
    }

    override fun initView() {
        initTopBarView()
        editView.setText(editData)
        // Puts the cursor at the end of the existing text, or at 0 when there was none.
        editView.setSelection(editData?.length ?: 0)
        editView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
                // Length is checked on the trimmed text, but updateButtonState looks at the raw
                // text, so a name of only spaces still enables complete.
                CalendarBookCreateActivity.validateLength(this@CalendarBookInfoEditActivity, s.toString().trim(),
                        limit)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        ResourceUtil.showSoftInput(editView)
    }

    override fun onTopBarViewButtonClicked(baseView: View?, buttonType: Int) {
        // The keyboard is hidden before any button is handled, including buttons other than back
        // and complete.
        ResourceUtil.hideSoftInput(editView)
        when (buttonType) {
            // back button
            1 -> {
                ResourceUtil.prepareFinish(this)
                finish()
            }
            // complete button
            32 -> {
                // Ordinary calendars are saved as a CalendarDetail; every other book type is
                // treated as a mail account folder.
                if (calendarBookType == CalendarBookType.calendarType) {
                    submitCalendar()
                } else {
                    updateCalendarFolder()
                }
            }
        }
    }

    private fun updateCalendarFolder() {
        showProgress(ResourceUtil.getString(R.string.CalendarBookInfoEditActivity_res_id_2))
        // Local copies let the null check smart-cast the mutable fields before they are used in
        // the callback.
        val detail = calDetail
        val mailAccount = mailAccount
        if (detail != null && mailAccount != null) {
            CalendarBookRepo.fetchAccountFolder(
                    mailAccount, StringUtil.bytesToString(detail.calId),
                    object : CalendarBookRepo.RepoHelper.AccountFolderCallback {
                        override fun onResult(account: WwCalendarProtocol.CalendarAccountInfo?,
                                                     folder: WwCalendarProtocol.CalendarFolder?) {
                            Log.d(TAG, "info: ${account == null} folder: ${folder == null}")
                            // The account info is passed only when both lookups succeeded and the
                            // name is being edited; in any other case the rename gets null info,
                            // and folder may itself be null.
                            val info = if (account != null && folder != null && this@CalendarBookInfoEditActivity.editType == 1) {
                                account
                            } else {
                                null
                            }
                            // Sends the editor text as it is, without the trimming used by the
                            // length check.
                            CalendarProtocolService.getService().UpdateFolderName(
                                    info, folder, editView.text.toString(),
                                    object : CalendarProtocolService.CalendarFolderCallback {
                                        override fun onCalendarFolder(folder: WwCalendarProtocol.CalendarFolder?,
                                                                      errorCode: Int) {
                                            Log.d(TAG, "errorCode: $errorCode folder: ${folder == null}")
                                            dismissProgress()
                                            // A null folder means the rename failed: progress is
                                            // dismissed and the screen stays open so the user can
                                            // retry.
                                            if (folder != null) {
                                                ResourceUtil.eventCenter()
                                                        .publish("event_topic_calendar_book_event", 102, 0, 0,
                                                                CalendarBookRepo.RepoHelper.convert(folder))
                                                ResourceUtil.prepareFinish(this@CalendarBookInfoEditActivity)
                                                finish()
                                            }
                                        }
                                    })
                        }
                    })
        } else {
            dismissProgress()
        }
    }

    private fun submitCalendar() {
        val calDetail = this@CalendarBookInfoEditActivity.calDetail
        if (editType == 1) {
            // Changes the parsed detail in place, and that same object is sent below; any other
            // editType sends it unchanged.
            calDetail?.title = StringUtil.toBytes(editView.text.toString())
        } else if (editType == 2) {
            calDetail?.describe = StringUtil.toBytes(editView.text.toString())
        }
        showProgress(ResourceUtil.getString(R.string.CalendarBookInfoEditActivity_res_id_2))
        CalendarService.getService().ModifyCalendar(this@CalendarBookInfoEditActivity.calDetail,
                object : CalendarService.ICalendarCallback {
                    override fun onGetCalendar(calendarDetail: CalendarCgi.CalendarDetail?) {
                        dismissProgress()
                        // A null result leaves the screen open after dismissing progress, and no
                        // event is published.
                        if (calendarDetail != null) {
                            ResourceUtil.eventCenter()
                                    .publish("event_topic_calendar_book_event", 102, 0, 0, calendarDetail)
                            ResourceUtil.prepareFinish(this@CalendarBookInfoEditActivity)
                            finish()
                        }
                    }
                })
    }

    private fun initTopBarView() {
        when (editType) {
            1 ->
                topBarView.setDefaultStyle(R.string.CalendarBookCreateActivity_res_id_6)
            2 ->
                topBarView.setDefaultStyle(R.string.CalendarBookCreateActivity_res_id_2)
        }
        topBarView.setOnButtonClickedListener(this)
        TopBarStyler.applyStyle(topBarView, this)
        topBarView.setButton(1, R.drawable.ic_back, 0)
        topBarView.setButton(32, 0, R.string.Common_res_id_1)
        // Complete starts disabled and is only enabled by updateButtonState after the first text
        // change.
        topBarView.setButtonEnabled(32, false)
    }

    private fun updateButtonState() {
        when (editType) {
            1 -> {
                // A name must be non-empty, so "" keeps complete disabled.
                topBarView.setButtonEnabled(32,
                        editView.text.isNotEmpty())
            }
            2 -> {
                // When the description had text at the start, complete is always enabled, which
                // allows saving a cleared description; when it started empty, some text must be
                // entered first.
                if (editData.isNullOrEmpty()) {
                    topBarView.setButtonEnabled(32,
                            editView.text.isNotEmpty())
                } else {
                    topBarView.setButtonEnabled(32, true)
                }
            }
        }
    }
}
