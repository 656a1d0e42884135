/*
 * Stateless click listener exposed through INSTANCE, with a private constructor so that shared
 * object is the only one; a click passes just the view to the static
 * CalendarEventDetailActivity.onSourceMessageMissingClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$RhLSUij1iqW2YCeRXPcvvqC0oZY implements View.OnClickListener {
    public static final _$$Lambda$CalendarEventDetailActivity$RhLSUij1iqW2YCeRXPcvvqC0oZY INSTANCE = new _$$Lambda$CalendarEventDetailActivity$RhLSUij1iqW2YCeRXPcvvqC0oZY();

    private _$$Lambda$CalendarEventDetailActivity$RhLSUij1iqW2YCeRXPcvvqC0oZY() {
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onSourceMessageMissingClick(view);
    }
}
