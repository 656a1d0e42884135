/*
 * Renders a work-log daily report card in the message list. Binding reads the journal notify
 * payload from the message and shows its title and description on two text lines. It also stores
 * the payload's event type and start and end times, converted from seconds to milliseconds, in a
 * holder created on first bind. A later content click reads that holder and passes the type and
 * end time to the work-log service, but only if a start time was bound. A tap on the photo view
 * opens the conversation menu activity, and long click is off.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.foundation.model.pb.WwJournal;

import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MessageItem;

/**
 * 工作日志日报卡片消息
 */
public class MessageListLogDailyReportItemView extends MessageListBaseItemView {
    /**
     * Built on the first bind and reused on every rebind, so each view instance looks up its two
     * TextViews only once.
     */
    private Holder               reportHolder;

    public MessageListLogDailyReportItemView(final Context context) {
        super(context);
    }

    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        if(reportHolder == null) {
            reportHolder = new Holder();
            reportHolder.titleView   = (TextView) findViewById(R.id.messagelist_item_text_line1_textview_id);
            reportHolder.contentView = (TextView) findViewById(R.id.messagelist_item_text_line2_textview_id);
            // With auto-link off and clicks disabled, the description text does not turn into
            // links or take clicks of its own.
            reportHolder.contentView.setAutoLinkMask(0);
            reportHolder.contentView.setClickable(false);
        }
        // Reset on every bind, so a recycled view never keeps the previous message's values; with
        // starttime left at 0, a content click does nothing.
        reportHolder.type = 0;
        reportHolder.starttime = 0L;
        reportHolder.endtime = 0L;

        WwJournal.JournalSumNotifyContent notify = null;
        // A content of another type throws ClassCastException and a null content throws
        // NullPointerException; both are caught below and treated as no notify.
        try {
            notify = ((WwJournal.JournalAppMsgContent) messageItem.getMessageContent()).notify;
        } catch (final Exception e) {
            notify = null;
        }

        if(notify != null) {
            reportHolder.type = notify.eventType;
            // Seconds become milliseconds, e.g. 1,700,000,000 becomes 1,700,000,000,000;
            // multiplying by 1000L makes the product a long.
            reportHolder.starttime = notify.starttime * 1000L;
            reportHolder.endtime   = notify.endtime * 1000L;

            reportHolder.titleView.setText(notify.title);
            reportHolder.contentView.setText(notify.desc);
        }
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.item_messagelist_log_daily_report;
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected void onContentClick() {
        Logger.logVerbose("MessageListLogDailyReportItemView", new Object[]{"onItemClick type, starttime, endtime=", reportHolder.type, reportHolder.starttime, reportHolder.endtime});
        // Only a start time above zero triggers the call, although the start time itself is not
        // passed on; the service gets the type and end time.
        if(reportHolder != null && reportHolder.starttime > 0) {
            IWorkLog$_CC.get().msgClick_dailyReport(reportHolder.type, reportHolder.endtime);
        }
    }

    @Override
    public int getType() {
        return 68;
    }

    @Override
    public void onClick(final View v) {
        // The photo view opens the conversation menu activity with fixed arguments; every other
        // view goes to the base class handling.
        if(v.getId() == ViewIds.photoViewId) {
            CommonAppConvMenuActivity.launch((Activity)v.getContext(), 10041L, 100);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Per-view cache of the looked-up text views and of the last bound message's type and times.
     */
    static class Holder {
        int      type;
        TextView titleView;
        TextView contentView;
        long     starttime;
        long     endtime;

        Holder() {
            type = 0;
            starttime = 0;
            endtime   = 0;
        }
    }
}
