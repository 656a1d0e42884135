/*
 * Shows the email participants of a calendar schedule, leaving out the sender. A caller gets an
 * Intent from Companion.newIntent, which stores the participant array in a static field rather
 * than in the Intent; onCreate later reads that field back. If the field is null the screen closes
 * at once. Otherwise onCreate filters the array into dataList, builds the top bar, then binds the
 * list, and the top bar title needs dataList to be filled first. The static array is not cleared
 * after use, so it stays set until the next newIntent call replaces it.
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

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EmailParticipantAdapter;
import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

@hmt
public final class CalendarEmailMemberActivity extends SuperActivity implements OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);

    /**
     * Carries the participant array from newIntent to onCreate in process memory, so two newIntent
     * calls before a launch leave only the second array.
     */
    private static CalendarCgi.ScheduleSourceInfo.EmailParam[] emailParams = null;
    /**
     * Overwritten on every initTopBarView call with the resolved top bar color.
     */
    private static int topBarColor = 0;

    @hmt
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The returned Intent names only the target class; the data travels through
         * setEmailParams, so the activity must be started in this process after this call.
         */
        public final Intent newIntent(Context c, CalendarCgi.ScheduleSourceInfo.EmailParam[] emailAttendance) {
            Intrinsics.checkParameterIsNotNull(c, "c");
            Intrinsics.checkParameterIsNotNull(emailAttendance, "emailAttendance");
            Intent intent = new Intent();
            setEmailParams(emailAttendance);
            intent.setClass(c, CalendarEmailMemberActivity.class);
            return intent;
        }
    }

    private final String TAG = "CalendarEmailMemberActivity";

    private ArrayList<CalendarCgi.ScheduleSourceInfo.EmailParam> dataList;
    /**
     * Built in the constructor with this activity and reused for every refresh of the list.
     */
    private final EmailParticipantAdapter participantAdapter;

    public static final void setEmailParams(CalendarCgi.ScheduleSourceInfo.EmailParam[] emailAttendance) {
        emailParams = emailAttendance;
    }

    /**
     * Leaves dataList null when emailParams is null; for example, three params with one marked
     * isSender yield a list of two, kept in their original order.
     */
    private final void buildDataList() {
        CalendarCgi.ScheduleSourceInfo.EmailParam[] emailParam = emailParams;
        ArrayList<CalendarCgi.ScheduleSourceInfo.EmailParam> participants = null;
        if (emailParam != null) {
            participants = new ArrayList<>();
            // The sender is not listed among the participants
            for (CalendarCgi.ScheduleSourceInfo.EmailParam param : emailParam) {
                if (!param.isSender) {
                    participants.add(param);
                }
            }
        }
        dataList = participants;
    }

    private final void setupParticipantList() {
        SuperListView paticipantList = (SuperListView) this.findViewById(2131302349);
        Intrinsics.checkExpressionValueIsNotNull(paticipantList, "paticipantList");
        // Removes the list divider before the adapter is attached; both lookups below resolve the
        // same view id.
        paticipantList.setDivider((Drawable) null);

        SuperListView steupParticipantList = (SuperListView) this.findViewById(2131302349);
        Intrinsics.checkExpressionValueIsNotNull(steupParticipantList, "paticipantList");
        steupParticipantList.setAdapter(participantAdapter);

        EmailParticipantAdapter participantAdapter = this.participantAdapter;
        // dataList is non-null here because onCreate finishes early when emailParams is null and
        // buildDataList has already run.
        participantAdapter.setDataList(dataList);
        participantAdapter.notifyDataSetChanged();
    }

    private final void initTopBarView() {
        topBarColor = ResourceUtil.getColor(2131100297);
        // Tints the system status bar with the same color as the top bar, passing true as the flag
        // argument.
        adjustSystemStatusBar(null, (Integer) topBarColor, (Boolean) true);
        
        ((TopBarView) this.findViewById(2131304652)).setButton(1,
                2131236412, 0);
        ((TopBarView) this.findViewById(2131304652))
                .setBackgroundColor(ResourceUtil.getColor(2131100297));
        ((TopBarView) this.findViewById(2131304652)).setTitleColor(ResourceUtil.getColor(2131100024));
        ((TopBarView) this.findViewById(2131304652)).setLeftButtonBackground(2131231509);
        ((TopBarView) this.findViewById(2131304652)).setRightButtonBackground(2131231509);
        this.findViewById(2131305051).setVisibility(View.VISIBLE);
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = ResourceUtil.getString(2131823072);
        Intrinsics.checkExpressionValueIsNotNull(format, "WwUtil.getString(R.string.calendar_participant)");
        Object[] args = new Object[1];
        ArrayList list = this.dataList;
        // Title count is the filtered size, so the sender is not counted; two non-sender
        // participants fill the format with 2, and a null list passes null.
        args[0] = list != null ? list.size() : null;
        // Arrays.copyOf copies the one-element argument array before formatting.
        String title = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull(title, "java.lang.String.format(format, *args)");
        ((TopBarView) this.findViewById(2131304652))
                .setButton(2, 0, title);
        ((TopBarView) this.findViewById(2131304652)).setOnButtonClickedListener((OnTopBarButtonClickListener) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (emailParams == null) {
            // The participant array lives only in process memory and cannot be rebuilt here.
            this.finish();
            return;
        }
        this.setContentView(2131492962);
        // buildDataList must run before initTopBarView and setupParticipantList, because both read
        // dataList.
        this.buildDataList();
        this.initTopBarView();
        this.setupParticipantList();
    }

    public void onTopBarViewButtonClicked(View view, int button) {
        // Button 1 is the left button given an icon in initTopBarView, and pressing it closes the
        // screen.
        if (button == 1) {
            this.finish();
        }
    }

    public CalendarEmailMemberActivity() {
        this.participantAdapter = new EmailParticipantAdapter(this);
    }
}
