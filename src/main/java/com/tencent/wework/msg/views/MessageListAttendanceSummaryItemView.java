/*
 * Displays an attendance check-in summary in the message list and opens that day's attendance
 * record when tapped. bindConversationItem creates the view holder once, then copies the title,
 * text and day start time from the item's CheckinPushMessage. A click on the view with
 * rightSpaceViewId turns the stored day start, in seconds, into a year, month and day. It then
 * starts the attendance record activity for that date.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.model.pb.WwRichmessage.CheckinPushMessage;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.AttendanceDate;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListAttendanceSummaryItemView extends MessageListBaseItemView {
    private ViewHolder holder;
    /**
     * Kept in seconds and multiplied by 1000 when used. It keeps the previous binding's value when
     * the new content is not a CheckinPushMessage.
     */
    int dayBeginTime = 0;

    public MessageListAttendanceSummaryItemView(Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        // The holder is built only on the first bind, so click and long-click listeners are
        // attached to the content view just once.
        if (holder == null) {
            holder = new ViewHolder();
            holder.titleView = (TextView) findViewById(R.id.duh);
            holder.contentView = (TextView) findViewById(R.id.aa_);
            holder.contentView.setAutoLinkMask(0);
            holder.contentView.setClickable(false);
            getContentView2().setOnClickListener(this);
            getContentView2().setOnLongClickListener(this);
        }
        CheckinPushMessage checkinPushMessage = null;
        // A failed cast is swallowed and leaves the message null, so the title and text keep
        // whatever they showed before.
        try {
            checkinPushMessage = (CheckinPushMessage) messageItem.getMessageContent();
        } catch (Exception e) {
        }
        if (checkinPushMessage != null) {
            dayBeginTime = checkinPushMessage.dayBeginTime;
            // The byte arrays are decoded with the platform default charset, UTF-8 on Android.
            holder.titleView.setText(new String(checkinPushMessage.title));
            holder.contentView.setText(new String(checkinPushMessage.text));
        }
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494872;
    }

    @Override
    public int getType() {
        return 69;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == ViewIds.rightSpaceViewId) {
            Logger.trace("MessageListAttendanceSummaryItemView", "onClick day time", dayBeginTime);
            // A non-positive day start, such as the default 0, means no record activity is opened.
            if (holder != null && dayBeginTime > 0) {
                final AttendanceDate date = new AttendanceDate();
                Logger.v("MessageListAttendanceSummaryItemView", "MessageListAttendanceSummaryItemView.onClick dayBeginTime: ", StringUtil.formatTime(dayBeginTime * 1000L));
                // Multiplying by 1000L forces long arithmetic; a value like 1,700,000,000 seconds
                // times 1000 would overflow an int.
                int ymd[] = DateFormatter.toYearMonthDay(dayBeginTime * 1000L);
                date.year = ymd[0];
                date.month = ymd[1];
                date.day = ymd[2];
                Logger.v("MessageListAttendanceSummaryItemView", "MessageListAttendanceSummaryItemView.onClick dayBeginTime: ", StringUtil.formatTime(dayBeginTime * 1000L), "ymd", date.year, date.month, date.day);
                ResourceUtil.startActivity(IAttendance.get().obtainIntent_AttendanceRecordActivity(getContext(), date));
            }
        }
    }

    /**
     * Holds the two text views found once in bindConversationItem.
     */
    static class ViewHolder {
        TextView titleView;
        TextView contentView;
    }
}
