/*
 * Click listener that stores an activity, a ConversationItem and a MsgSourceParam, and on click
 * passes all three plus the clicked view to the static
 * CalendarEventDetailActivity.onSourceMessageClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

import unnamed.ConversationItem;

public final class _$$Lambda$CalendarEventDetailActivity$NqbwRguXNkAUBDb5fhQ_8v4teDA implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;
    private final ConversationItem f$1;
    private final CalendarCgi.ScheduleSourceInfo.MsgSourceParam f$2;

    public _$$Lambda$CalendarEventDetailActivity$NqbwRguXNkAUBDb5fhQ_8v4teDA(CalendarEventDetailActivity calendarEventDetailActivity, ConversationItem conversationItem, CalendarCgi.ScheduleSourceInfo.MsgSourceParam msgSourceParam) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = conversationItem;
        this.f$2 = msgSourceParam;
    }

    @Override
    public final void onClick(View view) {
        // The item and param are final fields, so every click uses the values captured when the
        // listener was built, not any newer ones.
        CalendarEventDetailActivity.onSourceMessageClick(this.f$0, this.f$1, this.f$2, view);
    }
}
