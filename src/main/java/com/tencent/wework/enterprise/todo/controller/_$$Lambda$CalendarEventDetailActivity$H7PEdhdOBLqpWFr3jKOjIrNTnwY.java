/*
 * ICreateConversationCallback that forwards the result code and Conversation, together with the
 * captured activity, to the static CalendarEventDetailActivity.onSourceConversationFetched.
 */
package com.tencent.wework.enterprise.todo.controller;

import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.model.Conversation;

public final class _$$Lambda$CalendarEventDetailActivity$H7PEdhdOBLqpWFr3jKOjIrNTnwY implements ICreateConversationCallback {
    private final CalendarEventDetailActivity f$0;

    public _$$Lambda$CalendarEventDetailActivity$H7PEdhdOBLqpWFr3jKOjIrNTnwY(CalendarEventDetailActivity calendarEventDetailActivity) {
        this.f$0 = calendarEventDetailActivity;
    }

    @Override
    public final void onResult(int code, Conversation conversation) {
        // The conversation is passed unchecked, so when the code reports a failure the target
        // receives whatever conversation value came with it.
        CalendarEventDetailActivity.onSourceConversationFetched(this.f$0, code, conversation);
    }
}
