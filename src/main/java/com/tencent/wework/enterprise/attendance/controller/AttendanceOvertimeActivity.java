/*
 * Hosts an AttendanceFragment set up for overtime check-in, with a close button in the top bar.
 * createIntent puts the check-in type into the intent, plus the NextCheckState as protobuf bytes
 * when one is present. onCreate reads these back through parseIntent and passes them to the
 * fragment in its CheckinArgs. The activity calls Attendances.overridePageTransition with true
 * when it opens and false when it finishes. It starts a timer in onCreate and, in onDestroy, stops
 * it before calling reload.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import android.support.v4.app.FragmentTransaction;
import unnamed.LaunchMode;
import unnamed.Logger;

@LaunchMode(1)
public class AttendanceOvertimeActivity extends AttendanceBaseActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish, so the closing transition is applied as the activity finishes.
        Attendances.overridePageTransition(this, false);
    }

    private TopBarView mTopBarView = null;

    private AttendanceFragment fragment = null;

    private int checkInType = 1;
    private WwAttendanceModel.NextCheckState nextCheckState = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.attendance_overtime_activity);

        // Called after setContentView and before the fragment is added, to apply the opening
        // transition.
        Attendances.overridePageTransition(this, true);

        // Must run before the fragment args are built, because it fills in checkInType and
        // nextCheckState, which the args copy.
        parseIntent();

        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.mTopBarView.setButton(1, R.drawable.icon_topbar_close, 0);
        this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {

            @Override
            public void onTopBarViewButtonClicked(final View v, final int buttonId) {
                if (buttonId == 1) {
                    AttendanceOvertimeActivity.this.close();
                }
            }
        });

        final AttendanceFragment.CheckinArgs args = new AttendanceFragment.CheckinArgs();

        args.mode = 1;
        args.isOverTimeCheckIn = true;
        args.tag = "overtime";

        args.overTimeCheckInType = this.checkInType;
        args.nextCheckState = this.nextCheckState;

        this.fragment = AttendanceFragment.newInstance(args);
        // The fragment is passed to addListener before it is added to the container.
        addListener(this.fragment);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, this.fragment);

        fragmentTransaction.commit();

        startTimer();
    }

    public static class OvertimeParam {
        public int checkInType = 1;
        public WwAttendanceModel.NextCheckState nextCheckState = null;
        /** The overtime wording of the check-in screen that opened this one. */
        public WwAttendanceModel.CheckNextBinaryUIInfo overtimeInfo = null;

        /**
         * Prints only checkInType, which is what the log line in createIntent shows.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();

            builder.append("AttendanceActivity2_Param:(");

            builder.append("checkInType: ").append(Attendances.CheckinLogFormatter.checkinTypeToString(this.checkInType));

            builder.append(")");

            return builder.toString();
        }
    }

    public static Intent createIntent(Context context, final OvertimeParam param) {
        final Intent intent = new Intent();

        intent.setClass(context, AttendanceOvertimeActivity.class);

        Logger.v("AttendanceOvertimeActivity", new Object[]{"AttendanceOvertimeActivity.obtainIntent", String.valueOf(param),});

        if (param != null) {
            intent.putExtra("key_check_in_type", param.checkInType);

            if (param.nextCheckState != null) {
                // The message is serialized with MessageNano.toByteArray here and read back in
                // parseIntent with parseFrom.
                intent.putExtra("key_next_check_state", MessageNano.toByteArray(param.nextCheckState));
            }
        }

        return intent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        stopTimer();

        reload();

        super.onDestroy();
    }

    public void parseIntent() {
        final Intent intent = getIntent();

        // -1 marks a missing type. The field default of 1 is always overwritten here.
        this.checkInType = intent.getIntExtra("key_check_in_type", -1);

        byte[] nextCheckStateBytes = intent.getByteArrayExtra("key_next_check_state");
        if (nextCheckStateBytes != null) {
            try {
                this.nextCheckState = WwAttendanceModel.NextCheckState.parseFrom(nextCheckStateBytes);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }

        // finish only asks the activity to close, so onCreate keeps building the screen after this
        // method returns.
        if (this.checkInType == -1) {
            Logger.v(
                    "AttendanceOvertimeActivity",
                    new Object[]{"AttendanceOvertimeActivity.parseIntent", "checkInType is not valid:", this.checkInType});
            finish();
        }
    }

    private void close() {

        // When the fragment has no check-in data, the result is set to RESULT_CANCELED before
        // finishing; otherwise no result is set here. fragment is created in onCreate, so this
        // must not be called before that.
        if (this.fragment.getCheckinData() == null) {
            setResult(Activity.RESULT_CANCELED);

            finish();
        } else {
            finish();
        }
    }
}
