/*
 * Shows the attendees of a calendar event, sorted by reply status, with options for selection and
 * two top bar styles. Companion.newIntent writes the attendee array and three flags into static
 * fields, and Companion.setStartTime stores a start time the same way. onCreate reads these fields
 * when it sets the layout, styles the top bar, then fills the adapter. The flags and the array
 * stay set across launches. The start time is passed to the adapter once and then reset to 0.
 */
package com.tencent.wework.enterprise.todo.calendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.util.Arrays;
import java.util.Comparator;

import unnamed.AttendeeAdapter;
import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

@hmt
public final class CalendarParticipantActivity extends SuperActivity implements OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "CalendarParticipantActivity";
    /**
     * Shared with newIntent; the sort in setupParticipantList reorders this same array in place.
     */
    private static CalendarCgi.Attendees[] attendees = null;
    private static boolean isSelectable = false;
    private static boolean isMultiSelect = false;
    private static boolean isNewStyle = false;
    private static int topBarColor = 0;
    /**
     * Consumed once by setupParticipantList and then reset to 0.
     */
    private static long startTime = 0L;

    @hmt
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only the target class goes into the Intent; the attendees and the three flags are passed
         * through static setters, so these values come from the most recent call.
         */
        public final android.content.Intent newIntent(Context c, CalendarCgi.Attendees[] ats,
                                                      boolean isSelectable, boolean isMultiSelect,
                                                      boolean isNewStyle) {
            Intrinsics.checkParameterIsNotNull(c, "c");
            Intrinsics.checkParameterIsNotNull(ats, "ats");
            Intent intent = new Intent();
            CalendarParticipantActivity.setAttendees(ats);
            CalendarParticipantActivity.setSelectable(isSelectable);
            CalendarParticipantActivity.setMultiSelect(isMultiSelect);
            CalendarParticipantActivity.setNewStyle(isNewStyle);
            intent.setClass(c, CalendarParticipantActivity.class);
            return intent;
        }

        /**
         * Must be called before the activity's setupParticipantList runs, because that step reads
         * the value and clears it; otherwise the adapter receives 0.
         */
        public final void setStartTime(long st) {
            CalendarParticipantActivity.storeStartTime(st);
        }
    }

    private final String tag = "CalendarParticipantActivity";
    private final AttendeeAdapter participantAdapter;

    public static final void setAttendees(CalendarCgi.Attendees[] attendees) {
        CalendarParticipantActivity.attendees = attendees;
    }

    public static final void setSelectable(boolean selectable) {
        CalendarParticipantActivity.isSelectable = selectable;
    }

    public static final void setMultiSelect(boolean multiSelect) {
        CalendarParticipantActivity.isMultiSelect = multiSelect;
    }

    public static final void setNewStyle(boolean newStyle) {
        CalendarParticipantActivity.isNewStyle = newStyle;
    }

    public static final void storeStartTime(long time) {
        startTime = time;
    }

    // Sort rank of an attendee by reply status
    private final int getStatusRank(CalendarCgi.Attendees attendeesEntity) {
        // Lower ranks sort first: status 2 ranks 1, status 3 ranks 2, status 1 ranks 3, status 4
        // ranks 4, and any other value ranks 5.
        switch (attendeesEntity.status) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                return 5;
        }
    }

    /**
     * Ranks stay within 1..5, so subtracting them cannot overflow; for example, status 2 against
     * status 1 gives 1 - 3 = -2, which puts the status-2 attendee first.
     */
    private final Comparator<CalendarCgi.Attendees> attendeeComparator = new Comparator<CalendarCgi.Attendees>() {
        @Override
        public int compare(CalendarCgi.Attendees o1, CalendarCgi.Attendees o2) {
            Intrinsics.checkExpressionValueIsNotNull(o1, "o1");
            Intrinsics.checkExpressionValueIsNotNull(o2, "o2");
            return getStatusRank(o1) - getStatusRank(o2);
        }
    };

    private final void setupParticipantList() {
        SuperListView paiticipantList = (SuperListView) this.findViewById(2131302349);
        Intrinsics.checkExpressionValueIsNotNull(paiticipantList, "paticipantList");
        paiticipantList.setDivider((Drawable) null);

        SuperListView setupParticipantList = (SuperListView) this.findViewById(2131302349);
        Intrinsics.checkExpressionValueIsNotNull(setupParticipantList, "paticipantList");
        setupParticipantList.setAdapter(participantAdapter);

        AttendeeAdapter participantAdapter = this.participantAdapter;
        // The selection flags are taken from the statics set by the last newIntent call.
        participantAdapter.setSelectable(isSelectable);
        participantAdapter.setMultiSelect(isMultiSelect);

        CalendarCgi.Attendees[] ordered = attendees;
        if (ordered != null) {
            // Sorts the shared static array in place through java.util.Arrays.sort, which is
            // stable for objects, so attendees with equal rank keep their input order.
            ArraysKt.sortWith(ordered,this.attendeeComparator);
        }

        // Passes the same array object, now sorted, or null when no attendees were set.
        participantAdapter.setAttendees(attendees);
        participantAdapter.setStartTime(startTime);
        // Cleared so a later launch without a new setStartTime call hands the adapter 0 instead of
        // an old value.
        startTime = 0L;
        participantAdapter.notifyDataSetChanged();
    }

    private final void initTopBarView() {
        // New style uses one color with a true status-bar flag and shows view 2131305051; the
        // other style uses different colors and backgrounds and hides that view.
        if (isNewStyle) {
            topBarColor = ResourceUtil.getColor(2131100297);
            adjustSystemStatusBar(null, topBarColor, true);
            ((TopBarView) this.findViewById(2131304652)).setButton(1, 2131236412, 0);
            ((TopBarView) this.findViewById(2131304652))
                    .setBackgroundColor(ResourceUtil.getColor(2131100297));
            ((TopBarView) this.findViewById(2131304652))
                    .setTitleColor(ResourceUtil.getColor(2131100024));
            ((TopBarView) this.findViewById(2131304652))
                    .setLeftButtonBackground(2131231509);
            ((TopBarView) this.findViewById(2131304652))
                    .setRightButtonBackground(2131231509);
            this.findViewById(2131305051).setVisibility(View.VISIBLE);
        } else {
            topBarColor = ResourceUtil.getColor(2131101669);
            adjustSystemStatusBar(null, topBarColor, null);
            ((TopBarView) this.findViewById(2131304652)).setButton(1, 2131236417, 0);
            ((TopBarView) this.findViewById(2131304652))
                    .setBackgroundColor(ResourceUtil.getColor(2131101669));
            ((TopBarView) this.findViewById(2131304652))
                    .setTitleColor(ResourceUtil.getResources().getColor(2131101671));
            ((TopBarView) this.findViewById(2131304652))
                    .setLeftButtonBackground(2131236425);
            ((TopBarView) this.findViewById(2131304652))
                    .setRightButtonBackground(2131236425);
            this.findViewById(2131305051).setVisibility(View.GONE);
        }

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = ResourceUtil.getString(2131823072);
        Intrinsics.checkExpressionValueIsNotNull(format, "WwUtil.getString(R.string.calendar_participant)");
        Object[] args = new Object[1];
        CalendarCgi.Attendees[] current = attendees;
        // The count covers every attendee in the array, whatever its status; five attendees fill
        // the format with 5, and a null array passes null.
        args[0] = current != null ? current.length : null;
        String title = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(title, "java.lang.String.format(format, *args)");
        ((TopBarView) this.findViewById(2131304652))
                .setButton(2, 0, title);
        ((TopBarView) this.findViewById(2131304652)).setOnButtonClickedListener((OnTopBarButtonClickListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTopBarView and setupParticipantList look up their
        // views by id.
        this.setContentView(2131492962);
        this.initTopBarView();
        this.setupParticipantList();
    }

    public void onTopBarViewButtonClicked(View view, int button) {
        // Button 1 is the left icon button set in either style, and pressing it closes the screen.
        if (button == 1) {
            this.finish();
        }
    }

    public CalendarParticipantActivity() {
        this.participantAdapter = new AttendeeAdapter(this);
    }
}
