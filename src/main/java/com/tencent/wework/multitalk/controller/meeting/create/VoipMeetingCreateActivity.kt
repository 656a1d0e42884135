/*
 * Runs the form that creates or edits a voice or video meeting appointment, keeping its times,
 * reminder, video choice and attendees in fields and turning them into a
 * VoipConference.MeetingAppoint on submit. The companion builds the launch intents; initData
 * decodes the extras, and initView wires the views and fills them from defaults and extras when
 * creating, or from the serialized appointment when modifying. Pickers and dialogs update
 * startTimeSeconds, endTimeSeconds, durationSeconds, remindTime, videoEnabled and selectedUsers,
 * and each one re-renders the affected labels. On post, fillAppointment copies that state into the
 * message, which goes to MemberFlags.startMeetAppoint or PvMergeService.modifyMeetingAppoint, and
 * the result is posted on the app event bus. initView depends on meetingType, remindTime and the
 * time fields that initData sets first.
 */
package com.tencent.wework.multitalk.controller.meeting.create

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.Time
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.protobuf.nano.MessageNano
import com.tencent.mail.calendar.view.DatePickerViewGroup
import com.tencent.wecomponent.MK
import com.tencent.wework.R
import com.tencent.wework.common.controller.CommonFloatActivity
import com.tencent.wework.common.model.UserSceneType
import com.tencent.wework.common.utils.NetworkUtil
import com.tencent.wework.common.views.CalendarDisplayItewView
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.ConfigurableEditText
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import com.tencent.wework.contact.api.ISelectFactory
import com.tencent.wework.contact.api.SelectFactoryConstant
import com.tencent.wework.enterprise.api.IEnterprise
import com.tencent.wework.foundation.callback.ICommonPbDataCallback
import com.tencent.wework.foundation.callback.IGetUserByIdCallback
import com.tencent.wework.foundation.logic.PvMergeService
import com.tencent.wework.foundation.model.User
import com.tencent.wework.foundation.model.pb.VoipConference
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.msg.api.IConversation
import com.tencent.wework.statistics.SS
import java.util.Calendar
import unnamed.ResourceUtil
import unnamed.ContactConverters
import unnamed.DatePickerHelper
import unnamed.DateFormatter
import unnamed.DebugFlags
import unnamed.DialogUtil
import unnamed.ListDialog
import unnamed.OptionItem
import unnamed.Logger
import unnamed.MeetingReport
import unnamed.MemberFlags
import unnamed.OptionPicker
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper as SelectUserHelper
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.TimeFormatter
import unnamed.ToastUtil
import unnamed.ViewUtils

/**
 * Clicks from the form's views and from the top bar all arrive at onClick and
 * onTopBarViewButtonClicked. The open members (createMeetingAppoint, submitMeeting,
 * onMeetingAppointCreated, loadAttendanceUsers, buildSelectParams) let subclasses change how the
 * appointment is sent, what happens after it is created, and how attendees are chosen.
 */
open class VoipMeetingCreateActivity : CommonFloatActivity(), TopBarView.OnTopBarButtonClickListener {

    /**
     * MODIFY and VIDEO are bit values that can be OR'ed with a base type in EXTRA_MEETING_TYPE.
     * For example, TYPE_CREATE or VIDEO gives 9, and initData splits that back into TYPE_CREATE
     * with video on.
     */
    companion object {
        val MODIFY = 4
        val VIDEO = 8
        val EXTRA_MEETING_TYPE = "MeetingType"
        val EXTRA_MODIFY_INFO = "modify_meetingInfo"
        val EXTRA_ATTENDANCE_VIDS = "attendance_vid_list"
        val EXTRA_CONVERSATION_ID = "conversation_id"
        val EXTRA_START_TIME = "meeting_start_time"
        val EXTRA_END_TIME = "meeting_end_time"
        val TYPE_CREATE = 1
        val TYPE_SCHEDULE = 2

        /**
         * Opens the form in MODIFY mode. The appointment travels as protobuf bytes, and
         * applyAppointmentData parses them back in initView.
         */
        fun createIntent(context: Context, appoint: VoipConference.MeetingAppoint?): Intent {
            val intent = Intent()
            intent.setClass(context, VoipMeetingCreateActivity::class.java)
            intent.putExtra(EXTRA_MEETING_TYPE, MODIFY)
            intent.putExtra(EXTRA_MODIFY_INFO, MessageNano.toByteArray(appoint))
            return intent
        }

        /**
         * Falls back to the application context when no caller context is given. meetingType may
         * already include the VIDEO bit.
         */
        fun createIntentWithMeetingType(context: Context?, meetingType: Int): Intent {
            val intent = Intent()
            context?.let { intent.setClass(it, VoipMeetingCreateActivity::class.java) }
                ?: intent.setClass(ResourceUtil.appContext, VoipMeetingCreateActivity::class.java)
            intent.putExtra(EXTRA_MEETING_TYPE, meetingType)
            return intent
        }
    }

    private val TAG = "VoipMeetingCreateActivity"
    /**
     * Comes from EXTRA_CONVERSATION_ID and is 0 when that extra is absent. It is protected so
     * subclasses can read it.
     */
    protected var conversationId = 0L
    /**
     * Each date picker creates a new helper here, and that picker's day-picked callback calls
     * setPickMode on this current instance.
     */
    private lateinit var datePickerHelper: DatePickerHelper
    /**
     * Keeps the attendee selection between selector launches in create and schedule modes.
     * loadAttendanceUsers also seeds it.
     */
    protected val selectUserHelper: SelectUserHelper = IEnterprise.get().initToDoSelectUserHelper()
    /**
     * The long-click listener sets this flag, and the delayed touch-up runnable in
     * bindClickListeners reads and clears it.
     */
    private var isRemarkLongPressed = false
    /**
     * Start and end are Unix times in whole seconds stored as Int. initData sets them from the
     * time extras, with -1 when an extra is missing.
     */
    protected var startTimeSeconds = -1
    protected var endTimeSeconds = -1
    /**
     * Holds the base type only, because initData removes the VIDEO bit before storing it.
     */
    private var meetingType = TYPE_CREATE
    private val maxRemarkLength = 500
    /**
     * Holds the chosen length in seconds. A value of 0 means a custom end time, in which case the
     * end row replaces the duration row.
     */
    private var durationSeconds = 0
    /**
     * Becomes true once the end picker is confirmed. After that, adjustStartTime keeps an end time
     * that is still after the new start instead of resetting it.
     */
    private var endTimePicked = false
    /**
     * Read from the edited appointment's bSlient. It is only used as the initial state of the
     * silence switch.
     */
    private var silentMode = false
    private var videoEnabled = false
    /**
     * Holds the attendees, and the current user is filtered out wherever the list is built.
     * fillAppointment, the post-button check and the silence tip all read this list.
     */
    protected var selectedUsers = ArrayList<User>()
    private var meetingId = 0L
    private var appointment: VoipConference.MeetingAppoint? = null
    /**
     * Both hold the members of the appointment being modified, keyed by vid. This lets
     * fillAppointment send the original MeetingMember objects back for users who are still
     * selected.
     */
    private var memberVidSet = HashSet<Long>()
    private var memberMap = LongSparseArray<VoipConference.MeetingMember>()
    protected var appointmentId: String? = null
    /**
     * Defaults to one hour. The reminder default of -900 is the same offset as the picker's
     * fifteen-minute option.
     */
    private val defaultDurationSeconds = 3600
    private val defaultRemindTime = -900
    /**
     * The silence tip appears once more than this many attendees are selected.
     */
    private val maxDisplayMembers = 8
    private val maxTitleLength = 20
    /**
     * Holds the reminder offset in seconds, which is zero or negative and matches the picker
     * values. Zero means no reminder, and it is stored positive in the message.
     */
    private var remindTime = 0

    /**
     * Only acts in schedule mode while the title is empty. It then fills the hint with the current
     * user's display name, so the default title is visible.
     */
    private fun setDefaultTitleHint(titleText: String) {
        if (meetingType == TYPE_SCHEDULE && titleText.isEmpty()) {
            val refreshTitleHintRunnable = Runnable {
                val userAbstract = IConversation.get().getUserAbstractFromCache(IAccount.get().currentVid)
                if (userAbstract != null) {
                    findViewById<ConfigurableEditText>(R.id.voip_meeting_title).hint =
                        ResourceUtil.getString(R.string.voip_meeting_default_title, userAbstract.displayName)
                }
            }
            // Runs first against the cache. If the user is not cached yet, the hint stays
            // unchanged until updateUsers calls back and runs the same runnable again.
            refreshTitleHintRunnable.run()
            IConversation.get().updateUsers(listOf(IAccount.get().currentVid), UserSceneType(4, 0L),
                IGetUserByIdCallback { _, _ -> refreshTitleHintRunnable.run() })
        }
    }

    /**
     * Sets up the create-mode times. Start is the EXTRA_START_TIME value when it is positive,
     * otherwise the next quarter hour. End is start plus durationSeconds unless an end extra
     * exists, so a 10:15 start with 3600 seconds gives 11:15.
     */
    private fun refreshTimeViews() {
        var startTime = defaultStartTimeMillis()
        if (hasStartTimeExtra()) {
            Logger.d(TAG, "hasExtraTimeStamp", startTimeSeconds)
            // The extra is in seconds while the formatters take milliseconds.
            startTime = startTimeSeconds * 1000L
        }
        // When the enterprise service returns a day description for this time, it is placed in
        // front of a shorter date pattern. Otherwise the plain date pattern is used.
        if (StringUtil.isNullOrEmpty(IEnterprise.get().getDayPreAfterDesc(startTime))) {
            findViewById<AppCompatTextView>(R.id.voip_start_month_day).text =
                DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_date_format), startTime)
        } else {
            findViewById<AppCompatTextView>(R.id.voip_start_month_day).text =
                IEnterprise.get().getDayPreAfterDesc(startTime) +
                    DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_day_desc_date_format), startTime)
        }
        findViewById<AppCompatTextView>(R.id.voip_start_time).text =
            DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_time_format), startTime)
        // Writes the chosen start back so that endTimeSeconds, the pickers and fillAppointment all
        // use the same value.
        startTimeSeconds = (startTime / 1000).toInt()
        findViewById<AppCompatTextView>(R.id.voip_end_month_day).text =
            DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_date_format), startTime)
        findViewById<AppCompatTextView>(R.id.voip_end_time).text =
            DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_time_format), durationSeconds * 1000L + startTime)
        // With an end extra, endTimeSeconds keeps the extra's value and the end row is shown
        // instead of the duration row. ensureEndAfterStart then moves the end to start plus an
        // hour if it is not after the start.
        if (hasEndTimeExtra()) {
            Logger.d(TAG, "hasExtraEndTimeStamp", endTimeSeconds)
            findViewById<CalendarDisplayItewView>(R.id.voip_meeting_duration_time).visibility = View.GONE
            findViewById<CalendarDisplayItewView>(R.id.voip_meeting_end_time).visibility = View.VISIBLE
            ensureEndAfterStart()
        } else {
            endTimeSeconds = ((startTime + durationSeconds * 1000L) / 1000).toInt()
        }
        formatDurationText(durationSeconds)
        // Copies the date and time label text into the visible start and end rows.
        refreshTimeSelection()
    }

    /**
     * Fills the modify form from serialized appointment bytes. If parsing fails, the stack trace
     * is printed and an empty MeetingAppoint is used instead, so the form shows default field
     * values.
     */
    private fun applyAppointmentData(data: ByteArray) {
        appointment = try {
            VoipConference.MeetingAppoint.parseFrom(data)
        } catch (e: Exception) {
            e.printStackTrace()
            VoipConference.MeetingAppoint()
        }
        // Besides the labels, this sets the state fields that fillAppointment writes back later:
        // the times, silent and video flags, the reminder and appointmentId.
        appointment?.let { it ->
            meetingId = it.meetingId
            findViewById<ConfigurableEditText>(R.id.voip_meeting_title).setText(StringUtil.toStr(it.theme))
            findViewById<ConfigurableEditText>(R.id.voip_meeting_title).setSelection(StringUtil.toStr(it.theme).length)
            findViewById<AppCompatTextView>(R.id.voip_start_month_day).text =
                DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_date_format), it.beginTime * 1000L)
            findViewById<AppCompatTextView>(R.id.voip_end_month_day).text =
                DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_date_format), it.endTime * 1000L)
            findViewById<AppCompatTextView>(R.id.voip_start_time).text =
                DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_time_format), it.beginTime * 1000L)
            findViewById<AppCompatTextView>(R.id.voip_end_time).text =
                DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_time_format), it.endTime * 1000L)
            updateSilentItemState()
            // The creator is not listed among the attendees.
            val attendances = it.members.filter { member -> member.memberVid != it.creator }
            loadMemberDetails(attendances)
            // The message stores the reminder as a positive number, while this screen works with
            // negatives, so 900 becomes -900. A reminderType of 0 then overrides this to mean no
            // reminder.
            remindTime = -Math.abs(it.reminderTime)
            if (it.reminderType == 0) {
                remindTime = 0
                findViewById<CommonItemView>(R.id.voip_notice).setRightText(ResourceUtil.getString(R.string.voip_meeting_remind_none))
            } else {
                findViewById<CommonItemView>(R.id.voip_notice)
                    .setRightText(IEnterprise.get().getRemindStringByTime(false, false, remindTime))
            }
            val remark = it.remark
            // A null remark clears the field.
            findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).setText(if (remark != null) StringUtil.toStr(remark) else null)
            startTimeSeconds = it.beginTime.toInt()
            endTimeSeconds = it.endTime.toInt()
            // 1 means on for both flags, which matches the 1 or 2 encoding that fillAppointment
            // writes for bOpenVideo.
            silentMode = it.bSlient == 1
            videoEnabled = it.bOpenVideo == 1
            // fillAppointment writes this back into the message as UTF-8 bytes when it is present.
            appointmentId = StringUtil.toStr(it.appointmentid)
        }
    }

    private fun setupTitleInput() {
        ResourceUtil.showSoftInput(findViewById<ConfigurableEditText>(R.id.voip_meeting_title))
        // Limits the title to maxTitleLength characters.
        findViewById<ConfigurableEditText>(R.id.voip_meeting_title).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxTitleLength))
        // Consumes the editor action only when actionId is IME_NULL, which Android reports for the
        // Enter key. Other IME actions keep their default handling.
        findViewById<ConfigurableEditText>(R.id.voip_meeting_title).setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_NULL }
        findViewById<ConfigurableEditText>(R.id.voip_meeting_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so the post button follows the title in create and modify
                // modes, and the schedule-mode hint is re-checked.
                updatePostButtonState()
                setDefaultTitleHint(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Joins the date and time labels with a space and shows the result in the start row.
     */
    private fun refreshStartSelectTime() {
        val time = "${findViewById<AppCompatTextView>(R.id.voip_start_month_day).text} ${findViewById<AppCompatTextView>(R.id.voip_start_time).text}"
        findViewById<CalendarDisplayItewView>(R.id.voip_meeting_start_time).setContent(time)
        Logger.i(TAG, "refreshStartSelectTime text", time)
    }

    /**
     * Uses safe calls, so it does nothing if a view is missing in the current layout.
     */
    private fun refreshEndSelectTime() {
        val time = "${findViewById<AppCompatTextView>(R.id.voip_end_month_day)?.text} ${findViewById<AppCompatTextView>(R.id.voip_end_time)?.text}"
        findViewById<CalendarDisplayItewView>(R.id.voip_meeting_end_time)?.setContent(time)
        Logger.i(TAG, "refreshEndSelectTime text", time)
    }

    private fun refreshTimeSelection() {
        refreshStartSelectTime()
        refreshEndSelectTime()
    }

    /**
     * Limits the remark to maxRemarkLength characters.
     */
    private fun setupRemarkFilter() {
        findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxRemarkLength))
    }

    /**
     * Switches the type icon and the notice text between video and voice, depending on
     * videoEnabled.
     */
    private fun updateStartNotice() {
        if (videoEnabled) {
            findViewById<ImageView>(R.id.voip_meeting_type_icon).setImageDrawable(ResourceUtil.getDrawable(R.drawable.voip_meeting_video_icon))
            findViewById<TextView>(R.id.voip_start_meeting_notice).text = ResourceUtil.getString(
                R.string.voip_meeting_start_notice, ResourceUtil.getString(R.string.voip_meeting_type_video))
        } else {
            findViewById<ImageView>(R.id.voip_meeting_type_icon).setImageDrawable(ResourceUtil.getDrawable(R.drawable.voip_meeting_voice_icon))
            findViewById<TextView>(R.id.voip_start_meeting_notice).text = ResourceUtil.getString(
                R.string.voip_meeting_start_notice, ResourceUtil.getString(R.string.voip_meeting_type_voice))
        }
    }

    private fun setupSilentItem() {
        findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).setBottomDividerMargin(ResourceUtil.dp2px(16.0f), 0)
        findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).setRightIconMargin(0, ResourceUtil.dp2px(12.0f))
        // The switch starts from silentMode. Each tap flips it and re-evaluates the large-meeting
        // tip, which only shows while the switch is off.
        findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).setAccessoryChecked(silentMode, View.OnClickListener {
            findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).isChecked =
                !findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).isChecked
            updateSilentItemState()
        })
    }

    /**
     * Clicks reach onClick, which calls selectMembers. Long name lists are shortened in the middle
     * and capped at 200dp.
     */
    private fun setupMemberItem() {
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setShowArrow(true)
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setOnClickListener(this)
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setRightText(ResourceUtil.getString(R.string.voip_meeting_choose_member))
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setButtonTwoMaxWidth(ResourceUtil.dp2px(200.0f))
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).rightTextView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE)
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setBottomDividerMargin(ResourceUtil.dp2px(16.0f), 0)
        findViewById<CommonItemView>(R.id.voip_choose_layout_member).setRightIconMargin(0, ResourceUtil.dp2px(12.0f))
    }

    /**
     * The initial text is produced by the enterprise formatter from remindTime, which initData has
     * already set. showRemindPicker later replaces it with the chosen option's title.
     */
    private fun setupRemindItem() {
        findViewById<CommonItemView>(R.id.voip_notice).setShowArrow(true)
        findViewById<CommonItemView>(R.id.voip_notice).setOnClickListener(this)
        findViewById<CommonItemView>(R.id.voip_notice).setRightText(
            IEnterprise.get().formatDurationWithFlag(remindTime.toLong() shl IEnterprise.get().get_BIT_SHIFT()))
        findViewById<CommonItemView>(R.id.voip_notice).setBottomDividerMargin(ResourceUtil.dp2px(16.0f), 0)
        findViewById<CommonItemView>(R.id.voip_notice).setRightIconMargin(0, ResourceUtil.dp2px(12.0f))
    }

    /**
     * Views whose listener is this activity are dispatched by id in onClick. The remark field gets
     * its own touch and long-click handling.
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.top_bar_back_button).setOnClickListener(this)
        findViewById<Button>(R.id.voip_post_btn).setOnClickListener(this)
        findViewById<CalendarDisplayItewView>(R.id.voip_meeting_start_time).setOnClickListener(this)
        findViewById<CalendarDisplayItewView>(R.id.voip_meeting_duration_time).setOnClickListener(this)
        findViewById<CalendarDisplayItewView>(R.id.voip_meeting_end_time).setOnClickListener(this)
        findViewById<ImageView>(R.id.voip_meeting_type_icon).setOnClickListener(this)
        findViewById<ConfigurableTextView>(R.id.voip_meeting_more_option).setOnClickListener(this)
        findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).isFocusable = true
        findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).isFocusableInTouchMode = true
        // Returns false, so the EditText still handles the touch itself, including cursor
        // placement and showing the keyboard.
        findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).setOnTouchListener { touchedView, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                // Scroll the remark into view after a tap, unless the touch ended a long press.
                ThreadUtil.postDelayed(Runnable {
                    // The runnable runs 200 ms after the finger lifts. A long press sets the flag
                    // before ACTION_UP arrives, so that gesture skips the scroll and only clears
                    // the flag for the next tap.
                    if (!isRemarkLongPressed) {
                        // This scrolls to the bottom of the form where the remark sits.
                        findViewById<ScrollView>(R.id.voip_meeting_scroll_view).fullScroll(View.FOCUS_DOWN)
                        touchedView?.requestFocus()
                    } else if (isRemarkLongPressed) {
                        isRemarkLongPressed = false
                    }
                }, 200L)
            }
            false
        }
        // Returns false so the default long-press behaviour, such as text selection, still runs.
        findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).setOnLongClickListener {
            isRemarkLongPressed = true
            false
        }
    }

    /**
     * True only for a positive extra. A missing extra gives -1, and a missing intent gives 0, so
     * both count as absent.
     */
    private fun hasStartTimeExtra(): Boolean {
        return (intent?.getLongExtra(EXTRA_START_TIME, -1L) ?: 0L) > 0L
    }

    private fun hasEndTimeExtra(): Boolean {
        return (intent?.getLongExtra(EXTRA_END_TIME, -1L) ?: 0L) > 0L
    }

    // Rounds the current time up to the next quarter of an hour.
    private fun defaultStartTimeMillis(): Long {
        // If the minute text is 7, then 7 % 15 = 7 and 8 minutes are added, landing on the
        // quarter. If it is 30, the remainder is 0 and a full 15 minutes are added, so an exact
        // quarter still moves forward. Seconds within the minute are kept.
        val nowMillis = System.currentTimeMillis()
        return nowMillis +
            (15 - DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_minute_format), nowMillis).toInt() % 15) * 60 * 1000L
    }

    /**
     * Runs after the start picker is confirmed. It re-derives the end from the new start and the
     * current duration, then refreshes the labels.
     */
    private fun adjustStartTime() {
        // A start in the past is replaced by the next quarter hour.
        if (startTimeSeconds < System.currentTimeMillis() / 1000) {
            startTimeSeconds = (defaultStartTimeMillis() / 1000).toInt()
            refreshStartTimeViews()
        } else if (startTimeSeconds >= endTimeSeconds || !endTimePicked) {
            endTimeSeconds = startTimeSeconds + 3600
            refreshStartTimeViews()
            refreshEndTimeViews()
            refreshEndSelectTime()
        } else {
            refreshStartTimeViews()
        }
        // Restores the label colours that showStartDatePicker changed to its highlight colour.
        findViewById<AppCompatTextView>(R.id.voip_start_month_day).setTextColor(Color.parseColor("#8B8B8B"))
        findViewById<AppCompatTextView>(R.id.voip_start_time).setTextColor(Color.parseColor("#000000"))
        refreshStartSelectTime()
        // A preset duration wins over the branches above. With 1800 seconds and a 14:00 start, the
        // end becomes 14:30 even if the branch set 15:00. A custom duration of 0 keeps whatever
        // end the branch chose.
        val durationSeconds = this.durationSeconds
        if (durationSeconds > 0) {
            endTimeSeconds = startTimeSeconds + durationSeconds
            ensureEndAfterStart()
        }
    }

    /**
     * Re-renders the start labels from startTimeSeconds. It uses the full date pattern unless the
     * start is today, and adds the day description prefix when the enterprise service returns one.
     */
    private fun refreshStartTimeViews() {
        var dateFormat = ResourceUtil.getString(R.string.voip_meeting_date_format)
        val timeFormat = ResourceUtil.getString(R.string.voip_meeting_time_format)
        val time = startTimeSeconds * 1000L
        val startTime = Time()
        startTime.set(time)
        val today = Time()
        today.setToNow()
        if (!TimeFormatter.isSameDay(startTime, today)) {
            dateFormat = ResourceUtil.getString(R.string.voip_meeting_full_date_format)
        }
        if (StringUtil.isNullOrEmpty(IEnterprise.get().getDayPreAfterDesc(time))) {
            findViewById<AppCompatTextView>(R.id.voip_start_month_day).text = DateFormatter.format(dateFormat, time)
        } else {
            findViewById<AppCompatTextView>(R.id.voip_start_month_day).text =
                IEnterprise.get().getDayPreAfterDesc(time) +
                    DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_day_desc_date_format), time)
        }
        findViewById<AppCompatTextView>(R.id.voip_start_time).text = DateFormatter.format(timeFormat, time)
        refreshStartSelectTime()
    }

    /**
     * Does the same for the end labels, based on endTimeSeconds.
     */
    private fun refreshEndTimeViews() {
        var dateFormat = ResourceUtil.getString(R.string.voip_meeting_date_format)
        val timeFormat = ResourceUtil.getString(R.string.voip_meeting_time_format)
        val time = endTimeSeconds * 1000L
        val datetime = Time()
        datetime.set(time)
        val today = Time()
        today.setToNow()
        if (!TimeFormatter.isSameDay(datetime, today)) {
            dateFormat = ResourceUtil.getString(R.string.voip_meeting_full_date_format)
        }
        if (StringUtil.isNullOrEmpty(IEnterprise.get().getDayPreAfterDesc(time))) {
            findViewById<AppCompatTextView>(R.id.voip_end_month_day).text = DateFormatter.format(dateFormat, time)
        } else {
            findViewById<AppCompatTextView>(R.id.voip_end_month_day).text =
                IEnterprise.get().getDayPreAfterDesc(time) +
                    DateFormatter.format(ResourceUtil.getString(R.string.voip_meeting_day_desc_date_format), time)
        }
        findViewById<AppCompatTextView>(R.id.voip_end_time).text = DateFormatter.format(timeFormat, time)
        refreshEndSelectTime()
    }

    /**
     * Keeps the end strictly after the start. For example, a 10:00 start with a 09:30 end moves
     * the end to 11:00. Either way the end labels are re-rendered and their colours reset after
     * the picker highlight.
     */
    private fun ensureEndAfterStart() {
        val endTimeSeconds = this.endTimeSeconds
        val startTimeSeconds = this.startTimeSeconds
        // Equal times also count as invalid, so a zero-length meeting is never kept.
        if (endTimeSeconds <= startTimeSeconds) {
            this.endTimeSeconds = (startTimeSeconds + 3600L).toInt()
            refreshEndTimeViews()
        } else {
            refreshEndTimeViews()
        }
        findViewById<AppCompatTextView>(R.id.voip_end_time).setTextColor(ResourceUtil.getColor(R.color.voip_meeting_time_text_color))
        findViewById<AppCompatTextView>(R.id.voip_end_month_day).setTextColor(Color.parseColor("#8B8B8B"))
        findViewById<AppCompatTextView>(R.id.voip_end_time).setTextColor(Color.parseColor("#000000"))
        refreshEndSelectTime()
    }

    /**
     * The option values follow the bOpenVideo encoding, with 2 for voice and 1 for video. A null
     * selection leaves the type unchanged.
     */
    private fun showMeetingTypeDialog() {
        val items = ArrayList<OptionItem>()
        val checkedIndex = if (videoEnabled) 1 else 2
        items.add(OptionItem(ResourceUtil.getString(R.string.voip_meeting_type_voice), 2))
        items.add(OptionItem(ResourceUtil.getString(R.string.voip_meeting_type_video), 1))
        DialogUtil.showListDialog(this, ResourceUtil.getString(R.string.voip_meeting_type_title), items, false, checkedIndex,
            R.drawable.list_dialog_check_icon, object : ListDialog.ListItemClickListener {
                override fun onListItemClick(item: OptionItem?) {
                    if (item == null) {
                        return
                    }
                    videoEnabled = item.value == 1
                    updateStartNotice()
                }
            })
    }

    /**
     * Highlights the start labels while the picker is open. Confirming converts the pick to
     * seconds and calls adjustStartTime, and cancelling restores the colours.
     */
    private fun showStartDatePicker() {
        findViewById<AppCompatTextView>(R.id.voip_start_month_day).setTextColor(Color.parseColor("#4A90E2"))
        findViewById<AppCompatTextView>(R.id.voip_start_time).setTextColor(Color.parseColor("#4A90E2"))
        datePickerHelper = DatePickerHelper(this, object : DatePickerViewGroup.DatePickListener {
            override fun onDayPicked(year: Int, month: Int, day: Int, pickedDayAndTime: Calendar) {
                datePickerHelper.setPickMode(1)
            }

            override fun onTimePicked(hour: Int, minute: Int, pickedDayAndTime: Calendar) {
            }

            override fun onPickConfirmed(pickedDayAndTime: Calendar) {
                startTimeSeconds = calendarToSeconds(pickedDayAndTime)
                adjustStartTime()
            }

            override fun onPickCanceled(originalTime: Calendar) {
                findViewById<AppCompatTextView>(R.id.voip_start_month_day).setTextColor(Color.parseColor("#8B8B8B"))
                findViewById<AppCompatTextView>(R.id.voip_start_time).setTextColor(Color.parseColor("#000000"))
            }
        })
        // When there is no stored start, the picker opens at the current time. The minute step is
        // 15, or 1 when DebugFlags.fineMinuteStep is on.
        if (startTimeSeconds == 0) {
            datePickerHelper.show(2, System.currentTimeMillis(), if (DebugFlags.fineMinuteStep) 1 else 15, false, 0, 0, 0, true)
        } else {
            datePickerHelper.show(2, startTimeSeconds * 1000L, if (DebugFlags.fineMinuteStep) 1 else 15, false, 0, 0, 0, true)
        }
    }

    /**
     * Works the same way for the end time, except that confirming routes through
     * ensureEndAfterStart, which may move the pick to start plus one hour.
     */
    private fun showEndDatePicker() {
        findViewById<AppCompatTextView>(R.id.voip_end_month_day).setTextColor(Color.parseColor("#4A90E2"))
        findViewById<AppCompatTextView>(R.id.voip_end_time).setTextColor(Color.parseColor("#4A90E2"))
        datePickerHelper = DatePickerHelper(this, object : DatePickerViewGroup.DatePickListener {
            override fun onDayPicked(year: Int, month: Int, day: Int, pickedDayAndTime: Calendar) {
                datePickerHelper.setPickMode(1)
            }

            override fun onTimePicked(hour: Int, minute: Int, pickedDayAndTime: Calendar) {
            }

            override fun onPickConfirmed(pickedDayAndTime: Calendar) {
                endTimeSeconds = calendarToSeconds(pickedDayAndTime)
                // Marks the end as user-chosen, so later start changes keep it as long as it stays
                // after the start.
                endTimePicked = true
                ensureEndAfterStart()
            }

            override fun onPickCanceled(originalTime: Calendar) {
                findViewById<AppCompatTextView>(R.id.voip_end_month_day).setTextColor(Color.parseColor("#8B8B8B"))
                findViewById<AppCompatTextView>(R.id.voip_end_time).setTextColor(Color.parseColor("#000000"))
            }
        })
        if (endTimeSeconds == 0) {
            datePickerHelper.show(2, System.currentTimeMillis(), if (DebugFlags.fineMinuteStep) 1 else 15, false, 0, 0, 0, true)
        } else {
            datePickerHelper.show(2, endTimeSeconds * 1000L, if (DebugFlags.fineMinuteStep) 1 else 15, false, 0, 0, 0, true)
        }
    }

    /**
     * Builds a new appointment from the form and passes it to the overridable
     * createMeetingAppoint.
     */
    private fun startCreateMeeting() {
        val appoint = VoipConference.MeetingAppoint()
        appoint.bOpenVideo = if (videoEnabled) 1 else 2
        fillAppointment(appoint)
        createMeetingAppoint(appoint)
    }

    /**
     * Writes the form into the parsed appointment in place. Fields that fillAppointment does not
     * write, such as meetingId, keep their parsed values.
     */
    private fun modifyMeeting() {
        val meetingAppoint = appointment
        if (meetingAppoint != null) {
            fillAppointment(meetingAppoint)
        }
        showProgress(ResourceUtil.getString(R.string.loading))
        // The callback reports errors through handleVoipMeetingErrorCode first. Only code 0 goes
        // on to parse the response.
        PvMergeService.getInstance().modifyMeetingAppoint(appointment, ICommonPbDataCallback { errCode, errMsg, data ->
            Logger.d(TAG, "modifyMeetingInfo", errCode, errMsg)
            dismissProgress()
            MemberFlags.handleVoipMeetingErrorCode(errCode, errMsg)
            if (errCode == 0) {
                try {
                    // On success, the updated appointment is posted on the meeting event topic.
                    // finish runs only after the version dialog's runnable, and a parse failure is
                    // printed with the screen left open.
                    val rsp = VoipConference.UpdateMeetingInfoRsp.parseFrom(data)
                    val aptInfo = rsp.updateAppint
                    ResourceUtil.getEventBus().post("CLOUD_MEETING_TOPIC", 101, 0, 0, aptInfo)
                    MemberFlags.showVersionSmallerDialog(this, rsp.versionSmallerVids, Runnable {
                        try {
                            finish()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    })
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
    }

    // Suggests the silent option for larger meetings while it is off.
    private fun updateSilentItemState() {
        // For example, with 9 selected users and the switch off, the tip is shown and the item
        // grows to 68dp. Every other case clears the tip and sets 48dp.
        if (selectedUsers.size > maxDisplayMembers) {
            if (!findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).isChecked) {
                findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view)
                    .setContentSubInfo(ResourceUtil.getString(R.string.voip_meeting_silence_tip))
                ViewUtils.setMinHeight(findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view), ResourceUtil.dp2px(68.0f))
                return
            }
        }
        findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view).setContentSubInfo("")
        ViewUtils.setMinHeight(findViewById<CommonItemView>(R.id.voip_meeting_default_silence_item_view), ResourceUtil.dp2px(48.0f))
    }

    /**
     * Schedule mode only needs start time text. The other modes also need a title that is not
     * blank after trimming and at least one attendee.
     */
    private fun updatePostButtonState() {
        if (meetingType != TYPE_SCHEDULE) {
            val strTitle = findViewById<ConfigurableEditText>(R.id.voip_meeting_title).text.toString()
            if (StringUtil.isEmpty(strTitle.trim())) {
                findViewById<Button>(R.id.voip_post_btn).isEnabled = false
                return
            }
            if (StringUtil.isEmpty(findViewById<AppCompatTextView>(R.id.voip_start_time).text.toString()) || ResourceUtil.isEmpty(selectedUsers)) {
                findViewById<Button>(R.id.voip_post_btn).isEnabled = false
                return
            }
        } else {
            if (StringUtil.isEmpty(findViewById<AppCompatTextView>(R.id.voip_start_time).text.toString())) {
                findViewById<Button>(R.id.voip_post_btn).isEnabled = false
                return
            }
        }
        findViewById<Button>(R.id.voip_post_btn).isEnabled = true
    }

    /**
     * Offers lengths in seconds, plus a custom option with value 0 that hides the duration row and
     * shows the end row.
     */
    private fun showDurationPicker() {
        ResourceUtil.hideKeyboard(this)
        val params = OptionPicker.Params()
        params.showCheckmark = true
        params.selectedIndex = getDurationIndex()
        params.title = ResourceUtil.getString(R.string.duration_title)
        params.options = ArrayList()
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.duration_half_hour), 1800))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.duration_one_hour), 3600))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.duration_two_hours), 7200))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.duration_three_hours), 10800))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.duration_custom), 0))
        OptionPicker.show(this, params, object : OptionPicker.Listener {
            override fun onOptionSelected(index: Int, dialog: Dialog?, option: OptionPicker.Option?) {
                // Picking custom sets the end equal to the start, which ensureEndAfterStart then
                // moves to one hour later. For example, a 10:00 start gives an 11:00 end.
                durationSeconds = (option?.value as? Int) ?: 0
                endTimeSeconds = startTimeSeconds + durationSeconds
                if (durationSeconds <= 0) {
                    findViewById<CalendarDisplayItewView>(R.id.voip_meeting_duration_time).visibility = View.GONE
                    findViewById<CalendarDisplayItewView>(R.id.voip_meeting_end_time).visibility = View.VISIBLE
                }
                formatDurationText(durationSeconds)
                ensureEndAfterStart()
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
            }
        })
    }

    /**
     * Maps durationSeconds to its row in showDurationPicker. Values not in the list, including the
     * custom 0, select the one-hour row.
     */
    private fun getDurationIndex(): Int {
        return when (durationSeconds) {
            1800 -> 0
            3600 -> 1
            7200 -> 2
            10800 -> 3
            else -> 1
        }
    }

    /**
     * The options are negative offsets in seconds, with 0 meaning no reminder. The right-hand text
     * shows the chosen option's title.
     */
    private fun showRemindPicker() {
        ResourceUtil.hideKeyboard(this)
        val params = OptionPicker.Params()
        params.showCheckmark = true
        params.selectedIndex = getRemindIndex()
        params.title = ResourceUtil.getString(R.string.remind_title)
        params.options = ArrayList()
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.remind_none), 0))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.remind_five_minutes), -300))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.remind_fifteen_minutes), -900))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.remind_one_hour), -3600))
        params.options.add(OptionPicker.Option(ResourceUtil.getString(R.string.remind_one_day), -86400))
        OptionPicker.show(this, params, object : OptionPicker.Listener {
            override fun onOptionSelected(index: Int, dialog: Dialog?, option: OptionPicker.Option?) {
                findViewById<CommonItemView>(R.id.voip_notice).setRightText(option?.title)
                // A missing option, or a value that is not an Int, becomes 0, which means no
                // reminder.
                remindTime = (option?.value as? Int) ?: 0
                dialog?.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
            }
        })
    }

    /**
     * Maps remindTime to a picker row. Values outside the listed cases fall back to row 2, the
     * fifteen-minute entry.
     */
    private fun getRemindIndex(): Int {
        return when (remindTime) {
            -86400 -> 3
            -3600 -> 3
            -900 -> 2
            -300 -> 1
            0 -> 0
            else -> 2
        }
    }

    /**
     * Open so subclasses can send the appointment another way. The default sends it and, on
     * success, posts the created appointment on the meeting event topic.
     */
    open fun createMeetingAppoint(meetingAppoint: VoipConference.MeetingAppoint) {
        showProgress(ResourceUtil.getString(R.string.loading))
        MemberFlags.startMeetAppoint(meetingAppoint, ICommonPbDataCallback { errCode, errMsg, data ->
            Logger.d(TAG, "createMeetingAppoint", errCode, errMsg)
            dismissProgress()
            try {
                MemberFlags.handleVoipMeetingErrorCode(errCode, errMsg)
                // A success code with null data only passes through the error-code handling. Any
                // exception in parsing or in the follow-up is printed and swallowed.
                if (errCode == 0 && data != null) {
                    val startMeetingAppointRsp = VoipConference.StartMeetingAppointRsp.parseFrom(data)
                    val meetingData = startMeetingAppointRsp.appoint
                    ResourceUtil.getEventBus().post("CLOUD_MEETING_TOPIC", 102, 0, 0, meetingData)
                    // onMeetingAppointCreated runs only from this dialog's runnable, after the
                    // users with older clients have been shown.
                    MemberFlags.showVersionSmallerDialog(this, startMeetingAppointRsp.versionSmallerVids, Runnable {
                        try {
                            onMeetingAppointCreated(meetingData)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    })
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Copies the form state into the message. Times stay in seconds, and the reminder offset is
     * stored as a positive value.
     */
    private fun fillAppointment(appoint: VoipConference.MeetingAppoint) {
        appoint.theme = StringUtil.toBytes(findViewById<ConfigurableEditText>(R.id.voip_meeting_title).text.toString())
        appoint.beginTime = startTimeSeconds.toLong()
        appoint.endTime = endTimeSeconds.toLong()
        val selectedMembers = ArrayList<VoipConference.MeetingMember>()
        // A user who was in the edited appointment gets its original MeetingMember from memberMap.
        // Everyone else gets a new member that carries only the vid.
        for (i in 0 until selectedUsers.size) {
            if (memberVidSet.contains(selectedUsers[i].remoteId)) {
                selectedMembers.add(memberMap.get(selectedUsers[i].remoteId))
            } else {
                val member = VoipConference.MeetingMember()
                member.memberVid = selectedUsers[i].remoteId
                selectedMembers.add(member)
            }
        }
        appoint.members = selectedMembers.toTypedArray()
        // For example, -900 becomes 900, and reminderType below is 0 only when there is no
        // reminder.
        appoint.reminderTime = Math.abs(remindTime)
        if (findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).text != null) {
            val remark = findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).text.toString()
            appoint.remark = StringUtil.toBytes(remark.trim())
            // This check uses the untrimmed text, so a whitespace-only remark still counts, while
            // the stored remark is trimmed.
            if (!StringUtil.isNullOrEmpty(findViewById<ConfigurableEditText>(R.id.voip_meeting_remark).text.toString()) && meetingType == TYPE_CREATE) {
                SS.e(79505634, "meeting_appoint_comment", 1)
            }
        }
        appoint.reminderType = if (Math.abs(remindTime) == 0) 0 else 1
        appoint.bOpenVideo = if (videoEnabled) 1 else 2
        appoint.bSlient = 2
        appoint.meetingType = 2
        val appointmentId = this.appointmentId
        // Only present when a modified appointment supplied one.
        if (appointmentId != null) {
            appoint.appointmentid = appointmentId.toByteArray(Charsets.UTF_8)
        }
        Logger.d(TAG, "configScheduleMeetingAppoint reminderTime", appoint.reminderTime, appoint.reminderType,
            appoint.meetingType, remindTime, durationSeconds)
    }

    /**
     * Launches the contact selector with the current attendees preselected. A cancelled selection
     * leaves everything unchanged.
     */
    private fun openMemberSelector(previousMembers: List<User>) {
        startActivity(ISelectFactory.get().obtainIntent(this, buildSelectParams(previousMembers),
            object : SelectFactoryConstant.SelectResultCallbackAdapter() {
                override fun onSelectReulst(activity: Activity?, cancel: Boolean, results: Array<IContactItem>?) {
                    if (cancel) {
                        return
                    }
                    // An empty result clears the helper's selection.
                    if (ResourceUtil.isArrayEmpty(results)) {
                        selectUserHelper.setSelectedUsers(ArrayList<User>())
                    } else {
                        val users = IContact.get().toArray_ContactItem(results, ContactConverters.CONTACT_ITEM_TO_USER)
                        val usersExcludeSelf = ArrayList<User>()
                        if (users != null) {
                            for (user in users) {
                                // Removes the current account from the chosen users, so the
                                // creator is never counted as an attendee.
                                if (user.remoteId != MK.service(IAccount::class.java).currentVid) {
                                    usersExcludeSelf.add(user)
                                }
                            }
                        }
                        // If the conversion returns null, the selection is cleared.
                        if (users == null) {
                            selectUserHelper.setSelectedUsers(ArrayList<User>())
                        } else {
                            selectUserHelper.setSelectedUsers(usersExcludeSelf)
                        }
                    }
                    // Reads the list back from the helper, then refreshes the summary, the post
                    // button and the silence tip.
                    selectedUsers = selectUserHelper.selectedUsers as ArrayList<User>
                    refreshMemberSummary()
                    updatePostButtonState()
                    updateSilentItemState()
                }
            }))
    }

    /**
     * Records the original members in memberVidSet and memberMap for fillAppointment. It then
     * fetches their User objects asynchronously and replaces selectedUsers with the result.
     */
    private fun loadMemberDetails(attendances: List<VoipConference.MeetingMember>) {
        val meetingMembers = attendances.toTypedArray()
        val vids = LongArray(meetingMembers.size)
        for (i in meetingMembers.indices) {
            vids[i] = meetingMembers[i].memberVid
            memberVidSet.add(meetingMembers[i].memberVid)
            memberMap.put(meetingMembers[i].memberVid, meetingMembers[i])
        }
        // Only selectedUsers is set here, not the helper. That is why selectMembers uses
        // selectedUsers in MODIFY mode.
        IContact.get().getUserByIdWithScene(vids, UserSceneType(4, 0L), IGetUserByIdCallback { _, users ->
            selectedUsers = users.toMutableList() as ArrayList<User>
            refreshMemberSummary()
        })
    }

    private fun calendarToSeconds(calendar: Calendar): Int {
        // MONTH is 0-based, hence +1 below. Seconds are dropped, so the result is always on a whole
        // minute.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val date = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Hour and minute are not zero-padded, so 9:05 is written as "9:5", and the parse pattern
        // has to accept single digits.
        val format = ResourceUtil.getString(R.string.voip_meeting_parse_format)
        // The built text must match the pattern in voip_meeting_parse_format for DateFormatter.parse to
        // read it back.
        return (DateFormatter.parse(format, "$year-${month + 1}-$date $hour:$minute") / 1000L).toInt()
    }

    /**
     * Create and schedule modes start the selector from the helper's list, while MODIFY starts
     * from selectedUsers. Any other type does nothing.
     */
    private fun selectMembers() {
        val meetingType = this.meetingType
        if (meetingType == TYPE_CREATE || meetingType == TYPE_SCHEDULE) {
            openMemberSelector(selectUserHelper.selectedUsers)
        } else if (meetingType == MODIFY) {
            openMemberSelector(selectedUsers)
        }
    }

    /**
     * A null value is treated as 0. The text goes into the duration row, if that row exists, and
     * is also returned.
     */
    private fun formatDurationText(value: Int?): String {
        val ret = IEnterprise.get().formatDuration((value ?: 0).toLong())
        findViewById<CalendarDisplayItewView>(R.id.voip_meeting_duration_time)?.setContent(ret)
        return ret
    }

    override fun getLayoutId(): Int {
        return R.layout.voip_meeting_create_activity
    }

    override fun getBottomPadding(): Int = 0

    /** Makes this screen hear its top bar's buttons. */
    protected fun initTitleBar() {
        (getTopBarLayout() as? TopBarView)?.setOnButtonClickedListener(this)
    }

    /**
     * Checks the network and the attendee count before sending. Only TYPE_CREATE and MODIFY have a
     * branch here.
     */
    open fun submitMeeting() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.network_error, 0)
            return
        }
        // An empty attendee list shows a toast and sends nothing.
        if (selectedUsers.size == 0) {
            ToastUtil.showToastText(ResourceUtil.getString(R.string.voip_meeting_member_empty), 0)
            return
        }
        val meetingType = this.meetingType
        if (meetingType == TYPE_CREATE) {
            startCreateMeeting()
        } else if (meetingType == MODIFY) {
            modifyMeeting()
        }
    }

    /**
     * Called after a successful create once the version dialog finishes. The default simply closes
     * the screen.
     */
    open fun onMeetingAppointCreated(meetingData: VoipConference.MeetingAppoint) {
        finish()
    }

    /**
     * Takes the attendee vids from the intent, drops the current user and loads the remaining
     * users asynchronously. The result goes into both selectedUsers and the helper, so the
     * selector later starts from it.
     */
    open fun loadAttendanceUsers() {
        intent?.getLongArrayExtra(EXTRA_ATTENDANCE_VIDS)?.toList()?.let { vids ->
            val vidsToInvite = vids.filter { it != IAccount.get().currentVid }
            if (!ResourceUtil.isEmpty(vidsToInvite)) {
                IContact.get().getUserByIdWithScene(vidsToInvite.toLongArray(), UserSceneType(4, 0L), IGetUserByIdCallback { _, users ->
                    selectedUsers = users.toMutableList() as java.util.ArrayList<User>
                    selectUserHelper.setSelectedUsers(selectedUsers)
                    refreshMemberSummary()
                })
            }
        }
    }

    /**
     * No attendees shows the prompt text, one shows that name, and two show both names separated
     * by a comma. With five users, the first name is shown with the count 5 through
     * member_count_format.
     */
    protected fun refreshMemberSummary() {
        if (ResourceUtil.isEmpty(selectedUsers)) {
            findViewById<CommonItemView>(R.id.voip_choose_layout_member).setRightText(ResourceUtil.getString(R.string.voip_meeting_choose_member))
        } else if (selectedUsers.size > 2) {
            findViewById<CommonItemView>(R.id.voip_choose_layout_member).setRightText(
                ResourceUtil.getString(R.string.member_count_format, selectedUsers[0].displayName, selectedUsers.size))
        } else if (selectedUsers.size == 2) {
            findViewById<CommonItemView>(R.id.voip_choose_layout_member)
                .setRightText(selectedUsers[0].displayName + "," + selectedUsers[1].displayName)
        } else {
            findViewById<CommonItemView>(R.id.voip_choose_layout_member).setRightText(selectedUsers[0].displayName)
        }
    }

    /**
     * Passes the current members and the meeting size limit from MemberFlags. The last flag is
     * true only when members is not empty.
     */
    protected open fun buildSelectParams(members: List<User>): CommonSelectFragment_CommonSelectParams {
        return IEnterprise.get().getParam_ToDoSelectUserHelper(-1L, members, true, MemberFlags.getVoipMeetingMaxMembers(), true,
            members.isNotEmpty())
    }

    /**
     * Reads the launch extras and sets the defaults that initView relies on.
     */
    override fun initData(context: Context?, attrs: AttributeSet?) {
        super.initData(context, attrs)
        intent?.let {
            val meetingType = it.getIntExtra(EXTRA_MEETING_TYPE, TYPE_CREATE)
            // Clears the VIDEO bit, so 12 (MODIFY with VIDEO) stores MODIFY and also turns video
            // on.
            this.meetingType = VIDEO.inv() and meetingType
            videoEnabled = ResourceUtil.hasFlag(meetingType, VIDEO)
        }
        intent?.let { conversationId = it.getLongExtra(EXTRA_CONVERSATION_ID, 0L) }
        // Long extras are narrowed to Int seconds, and a missing extra leaves -1.
        intent?.let { startTimeSeconds = it.getLongExtra(EXTRA_START_TIME, -1L).toInt() }
        intent?.let { endTimeSeconds = it.getLongExtra(EXTRA_END_TIME, -1L).toInt() }
        // These defaults apply to every mode. In MODIFY, applyAppointmentData later overwrites
        // remindTime from the appointment.
        remindTime = defaultRemindTime
        durationSeconds = defaultDurationSeconds
    }

    /**
     * Wires the views in order, then fills the times for the current mode. setupSilentItem runs
     * after the modify branch so the switch starts from the parsed silentMode.
     */
    override fun initView() {
        super.initView()
        bindClickListeners()
        setupTitleInput()
        setupRemarkFilter()
        setupMemberItem()
        setupRemindItem()
        val meetingType = this.meetingType
        // In create mode, the reminder and remark stay hidden until the more-options text is
        // tapped.
        if (meetingType == TYPE_CREATE) {
            refreshTimeViews()
            findViewById<ConfigurableTextView>(R.id.voip_meeting_more_option).visibility = View.VISIBLE
            findViewById<CommonItemView>(R.id.voip_notice).visibility = View.GONE
            findViewById<LinearLayout>(R.id.voip_meeting_remark_layout).visibility = View.GONE
        } else if (meetingType == MODIFY) {
            findViewById<TextView>(R.id.voip_start_meeting_notice).visibility = View.GONE
            findViewById<ConfigurableTextView>(R.id.voip_meeting_more_option).visibility = View.GONE
            findViewById<CommonItemView>(R.id.voip_notice).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.voip_meeting_remark_layout).visibility = View.VISIBLE
            findViewById<Button>(R.id.voip_post_btn).text = ResourceUtil.getString(R.string.voip_meeting_save)
            // Without EXTRA_MODIFY_INFO, the modify form keeps its empty labels and default state.
            intent?.getByteArrayExtra(EXTRA_MODIFY_INFO)?.let { byteArray ->
                applyAppointmentData(byteArray)
                findViewById<CalendarDisplayItewView>(R.id.voip_meeting_duration_time).visibility = View.GONE
                findViewById<CalendarDisplayItewView>(R.id.voip_meeting_end_time).visibility = View.VISIBLE
                refreshStartTimeViews()
                refreshEndTimeViews()
            }
        }
        // Once the mode-specific filling is done, the switch, notice and post button are set from
        // the resulting state.
        setupSilentItem()
        updateStartNotice()
        updatePostButtonState()
    }

    override fun onClick(view: View?) {
        // The title keyboard is hidden before every click is handled, so pickers and dialogs do
        // not open under it.
        ResourceUtil.hideSoftInput(findViewById<ConfigurableEditText>(R.id.voip_meeting_title))
        when (view?.id) {
            R.id.top_bar_back_button -> finish()
            R.id.voip_meeting_start_time -> showStartDatePicker()
            R.id.voip_meeting_end_time -> showEndDatePicker()
            R.id.voip_choose_layout_member -> selectMembers()
            R.id.voip_meeting_type_icon -> {
                ResourceUtil.hideSoftKeyboard(this)
                showMeetingTypeDialog()
            }
            R.id.voip_notice -> {
                ResourceUtil.hideSoftKeyboard(this)
                showRemindPicker()
            }
            R.id.voip_meeting_duration_time -> {
                ResourceUtil.hideSoftKeyboard(this)
                showDurationPicker()
            }
            // Shows the reminder and remark rows and hides this link. Nothing hides them again.
            R.id.voip_meeting_more_option -> {
                findViewById<ConfigurableTextView>(R.id.voip_meeting_more_option).visibility = View.GONE
                findViewById<CommonItemView>(R.id.voip_notice).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.voip_meeting_remark_layout).visibility = View.VISIBLE
            }
            // Create and schedule clicks are reported with the account's corp id before
            // submitMeeting runs.
            R.id.voip_post_btn -> {
                val meetingType = this.meetingType
                if (meetingType == TYPE_CREATE) {
                    MeetingReport.report(MeetingReport.createKey(), 1, IAccount.get().corpId)
                } else if (meetingType == TYPE_SCHEDULE) {
                    MeetingReport.report(MeetingReport.scheduleKey(), 1, IAccount.get().corpId)
                }
                submitMeeting()
            }
        }
    }

    /**
     * Only index 1 closes the screen. Other top bar buttons are ignored here.
     */
    override fun onTopBarViewButtonClicked(view: View, index: Int) {
        if (index == 1) {
            finish()
        }
    }
}
