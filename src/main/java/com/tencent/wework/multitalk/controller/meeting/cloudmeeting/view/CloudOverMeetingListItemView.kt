/*
 * Renders one row of a cloud meeting list. It is a LinearLayout that inflates
 * layout_cloud_meeting_list_item into itself and keeps references to the title, content, time,
 * attendance, initiator, state and divider children. Every constructor runs initView, so the
 * setters can be used as soon as the view exists. Callers push display data through the setters,
 * and each one writes a single child view. The title and state setters also toggle that child's
 * visibility, and the attendance setter passes its text to SpanHelper, which may later replace it
 * with a fitted version.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.tencent.wework.R
import com.tencent.wework.common.views.ConfigurableTextView

import unnamed.ResourceUtil
import unnamed.SpanHelper
import unnamed.ViewUtils

class CloudOverMeetingListItemView : LinearLayout {
    private lateinit var titleView: ConfigurableTextView
    private lateinit var contentView: ConfigurableTextView
    private lateinit var timeTitleView: ConfigurableTextView
    private lateinit var attendanceView: ConfigurableTextView
    private lateinit var stateView: ConfigurableTextView
    private lateinit var mIntItorView: ConfigurableTextView //发起人
    private lateinit var divider: View


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        // With attachToRoot true, the layout's children are added to this view and the returned
        // view is this LinearLayout, so the lookups below search those new children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_cloud_meeting_list_item, this, true)
        titleView = view.findViewById(R.id.title)
        contentView = view.findViewById(R.id.content)
        timeTitleView = view.findViewById(R.id.time_title)
        attendanceView = view.findViewById(R.id.attendance_text)
        stateView = view.findViewById(R.id.state)
        mIntItorView = view.findViewById(R.id.initiator_text) //发起人
        divider = view.findViewById(R.id.divider)

    }

    /**
     * A null or empty title hides the view but keeps its previous text. A non-empty title shows
     * the view again and replaces the text.
     */
    public fun setTitle(title: CharSequence?) {
        if (title == null || title.isEmpty()) {
            ViewUtils.setVisible(titleView, false)
        } else {
            ViewUtils.setVisible(titleView, true)
            titleView.text = title
        }
    }

    /**
     * Type 1 puts the video icon at the right end of the content text. Every other value,
     * including 0, gets the default icon.
     */
    public fun setMeetingTypeDrawable(meetingType: Int) {
        if (meetingType == 1) {
            contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meeting_type_video_icon, 0)
        } else {
            contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.meeting_type_default_icon, 0)
        }
    }

    public fun setContent(content: CharSequence?) {
        contentView.text = content
    }

    /**
     * The initiator line is the initiator prefix string followed by opener.
     */
    public fun setOpener(opener: CharSequence?) {
        val initiator = SpannableStringBuilder(ResourceUtil.getString(R.string.meeting_initiator_prefix))
        initiator.append(opener)
        mIntItorView.text = initiator
    }

    /**
     * Shows the prefix plus memberText, or the prefix plus the "none" string when memberText is
     * empty. The count string, formatted with meetingSize (0 when omitted), goes to
     * SpanHelper.fitText, and its callback overwrites the text only when the result is non-null.
     */
    public fun setAppointMember(memberText: CharSequence, meetingSize: Int? = 0) {
        val attendance = SpannableStringBuilder(ResourceUtil.getString(R.string.meeting_attendance_prefix));
        if (memberText.isEmpty()) {
            attendance.append(ResourceUtil.getString(R.string.meeting_attendance_none))
        } else {
            attendance.append(memberText)
        }
        attendanceView.text = attendance

        SpanHelper.fitText(attendance, attendanceView, ResourceUtil.getString(R.string.meeting_attendance_count, meetingSize), object : SpanHelper.TextCallback {
            override fun onResult(text: CharSequence?) {
                if (text != null) {
                    attendanceView.text = text
                }
            }
        })
    }

    public fun setTimeTitle(time: CharSequence) {
        timeTitleView.text = time
    }

    /**
     * Normal hides the state label. Any other style shows the label with that style's texxtColor
     * and state text.
     */
    public fun setState(state: CommonCloudMeetingItemView.StateStyle) {
        when (state) {
            CommonCloudMeetingItemView.StateStyle.Normal -> {
                ViewUtils.setVisible(stateView, false)
            }
            else -> {
                ViewUtils.setVisible(stateView, true)
                ViewUtils.setVisible(stateView, true)
                stateView.setTextColor(state.texxtColor)
                stateView.text = state.state
            }
        }
    }
}
