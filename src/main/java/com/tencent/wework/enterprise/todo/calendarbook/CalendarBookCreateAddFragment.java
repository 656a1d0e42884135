/*
 * Member-picking step for creating a calendar book: saving hands the selected share members back
 * through the activity callback and closes the host activity.
 */
package com.tencent.wework.enterprise.todo.calendarbook;

import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

import unnamed.ActivityCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;

@Keep
public final class CalendarBookCreateAddFragment extends CalendarBookMemberAddCheckFragment {
    public static final Companion companion = new Companion(null);

    /**
     * The callback receives one argument, the member list. The activity finishes even when no
     * callback is set.
     */
    @Override
    protected void saveShareMembers() {
        ArrayList selectedUsers = getShareMembers();
        ActivityCallback activityCallback = getCallback();
        if (activityCallback != null) {
            activityCallback.onCallback(getActivity(), new Object[]{selectedUsers});
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
