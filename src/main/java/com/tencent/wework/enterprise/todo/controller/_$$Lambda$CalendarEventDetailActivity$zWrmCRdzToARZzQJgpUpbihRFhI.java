/*
 * Click listener that keeps an activity and one ConversationItem, and on click passes both plus
 * the clicked view to the static CalendarEventDetailActivity.onSourceConversationClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

import unnamed.ConversationItem;

public final class _$$Lambda$CalendarEventDetailActivity$zWrmCRdzToARZzQJgpUpbihRFhI implements View.OnClickListener {
    private final CalendarEventDetailActivity f$0;
    private final ConversationItem f$1;

    public _$$Lambda$CalendarEventDetailActivity$zWrmCRdzToARZzQJgpUpbihRFhI(CalendarEventDetailActivity calendarEventDetailActivity, ConversationItem conversationItem) {
        this.f$0 = calendarEventDetailActivity;
        this.f$1 = conversationItem;
    }

    @Override
    public final void onClick(View view) {
        // The item is fixed at construction, so each listener always opens the same conversation
        // item it was built with.
        CalendarEventDetailActivity.onSourceConversationClick(this.f$0, this.f$1, view);
    }
}
