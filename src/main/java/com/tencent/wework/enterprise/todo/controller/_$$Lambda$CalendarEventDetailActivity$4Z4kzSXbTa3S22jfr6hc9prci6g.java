/*
 * Stateless click listener shared through INSTANCE; the private constructor keeps it the only
 * object of its type. A click passes just the view to the static
 * CalendarEventDetailActivity.onContentClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarEventDetailActivity$4Z4kzSXbTa3S22jfr6hc9prci6g implements View.OnClickListener {
    public static final _$$Lambda$CalendarEventDetailActivity$4Z4kzSXbTa3S22jfr6hc9prci6g INSTANCE = new _$$Lambda$CalendarEventDetailActivity$4Z4kzSXbTa3S22jfr6hc9prci6g();

    private _$$Lambda$CalendarEventDetailActivity$4Z4kzSXbTa3S22jfr6hc9prci6g() {
    }

    @Override
    public final void onClick(View view) {
        CalendarEventDetailActivity.onContentClick(view);
    }
}
