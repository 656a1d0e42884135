/*
 * Calendar book detail screen that plays the same pair of transition animations on open and on
 * close.
 */
package com.tencent.wework.enterprise.todo.calendarbook;

import android.os.Bundle;

import com.tencent.wework.common.list.BaseContentActivity;

import android.support.annotation.Keep;

@Keep
public final class CalendarBookDetailActivity extends BaseContentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130772015, 2130772017);
    }

    @Override
    public void finish() {
        // The transition is overridden after finish so that it applies to closing.
        super.finish();
        overridePendingTransition(2130772015, 2130772017);
    }
}
