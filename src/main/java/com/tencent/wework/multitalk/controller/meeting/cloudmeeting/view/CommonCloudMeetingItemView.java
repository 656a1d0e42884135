/*
 * Inflates the meeting row layout into this vertical LinearLayout from each constructor and keeps
 * its eight text views. The setters then fill those views one field at a time, each independent of
 * the others. StateStyle pairs each meeting state with a text colour and a string resource, and
 * setState turns it into the visible label or hides the label.
 */
package com.tencent.wework.multitalk.controller.meeting.cloudmeeting.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/** Row view for an upcoming cloud meeting: date, title, time, state, initiator and remark. */
public class CommonCloudMeetingItemView extends LinearLayout {

    /** A meeting's state label: its text colour and its text (none for Normal and MMS_NONE). */
    public enum StateStyle {
        /**
         * A resource id of 0 means no label text, and getState then returns an empty string.
         */
        Normal(0xFF888888, 0),
        MMS_NONE(0xFF888888, 0),
        MMS_REFUSE(0xFFFA5151, R.string.voip_meeting_status_reject),
        MS_QUIT(0xFFFA5151, R.string.meeting_state_quit),
        MS_IS_PROGRESS(0xFF07C160, R.string.meeting_state_in_progress),
        MS_IS_READY_TO_PROGRESS(0xFF10AEFF, R.string.meeting_state_ready);

        private final int textColor;
        private final int stateRes;

        StateStyle(int textColor, int stateRes) {
            this.textColor = textColor;
            this.stateRes = stateRes;
        }

        /**
         * An ARGB colour that setState passes straight to setTextColor.
         */
        public int getTexxtColor() {
            return textColor;
        }

        public String getState() {
            // The string is looked up on each call, so the constants store only the resource id.
            return stateRes == 0 ? "" : ResourceUtil.getString(stateRes);
        }
    }

    private ConfigurableTextView dateView;
    private ConfigurableTextView weekdayView;
    private ConfigurableTextView titleView;
    private ConfigurableTextView contentView;
    private ConfigurableTextView timeTitleView;
    private ConfigurableTextView stateView;
    private ConfigurableTextView initiatorView;
    private ConfigurableTextView remarkView;

    public CommonCloudMeetingItemView(Context context) {
        super(context);
        initView();
    }

    public CommonCloudMeetingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated views children of this view; the casts below
        // require each of those ids to be a ConfigurableTextView in the layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_cloud_meeting_item, this, true);
        dateView = (ConfigurableTextView) findViewById(R.id.date);
        weekdayView = (ConfigurableTextView) findViewById(R.id.weekday);
        titleView = (ConfigurableTextView) findViewById(R.id.title);
        contentView = (ConfigurableTextView) findViewById(R.id.content);
        timeTitleView = (ConfigurableTextView) findViewById(R.id.time_title);
        stateView = (ConfigurableTextView) findViewById(R.id.state);
        initiatorView = (ConfigurableTextView) findViewById(R.id.initiator_text);
        remarkView = (ConfigurableTextView) findViewById(R.id.remark);
    }

    /** An empty title hides its row. */
    public void setTitle(CharSequence title) {
        // Null counts as empty; the text is still set, so a hidden row keeps the empty value.
        ViewUtils.setVisible(titleView, title != null && title.length() > 0);
        titleView.setText(title);
    }

    /** Type 1 is a video meeting; any other value gets the default icon. */
    public void setMeetingTypeDrawable(int meetingType) {
        // The icon goes in the right-hand slot of the content view; 0 leaves the other three slots
        // empty.
        contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                meetingType == 1 ? R.drawable.meeting_type_video_icon : R.drawable.meeting_type_default_icon, 0);
    }

    public void setInitiator(CharSequence initiator) {
        // The prefix string is read from resources, and the initiator is appended after it in the
        // same builder.
        SpannableStringBuilder text = new SpannableStringBuilder(ResourceUtil.getString(R.string.meeting_initiator_prefix));
        text.append(initiator);
        initiatorView.setText(text);
    }

    /** Normal and MMS_NONE hide the label; the others show it in their colour. */
    public void setState(StateStyle state) {
        // Null is treated like Normal; returning early leaves the previous colour and text in the
        // hidden view.
        if (state == null || state == StateStyle.Normal || state == StateStyle.MMS_NONE) {
            ViewUtils.setVisible(stateView, false);
            return;
        }
        ViewUtils.setVisible(stateView, true);
        stateView.setTextColor(state.getTexxtColor());
        stateView.setText(state.getState());
    }

    public void setTimeTitle(CharSequence time) {
        timeTitleView.setText(time);
    }

    public void setDateAndWeekend(CharSequence date, CharSequence weekday) {
        // The second argument fills the weekday view.
        dateView.setText(date);
        weekdayView.setText(weekday);
    }

    /** An empty remark hides its row. */
    public void setRemark(CharSequence remark) {
        ViewUtils.setVisible(remarkView, remark != null && remark.length() > 0);
        remarkView.setText(remark);
    }
}
