/*
 * Hosts an AttendanceFragment for checking in without an attendance rule and reports to the caller
 * whether a check-in happened. newIntent serializes an optional NextCheckState as protobuf nano
 * bytes. onCreate parses them back through loadNextCheckState before filling the fragment's
 * CheckinArgs, so the fragment receives the state. The base activity's timer runs from onCreate
 * until onDestroy, and close() picks the result code from the fragment's check-in data.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import android.support.v4.app.FragmentTransaction;
import unnamed.LaunchMode;
import unnamed.Logger;

@LaunchMode(1)
public class AttendanceNoRuleCheckInActivity extends AttendanceBaseActivity {
    private AttendanceFragment attendanceFragment = null;
    private WwAttendanceModel.NextCheckState nextCheckState = null;
    private TopBarView mTopBarView = null;

    public static class NoRuleCheckInParam {
        public WwAttendanceModel.NextCheckState nextCheckState = null;

        /**
         * Prints only the label and an empty pair of parentheses; the check state is not included.
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("AttendanceActivity2_Param:");
            stringBuilder.append("(");
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    public static Intent newIntent(Context context, NoRuleCheckInParam param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceNoRuleCheckInActivity.class);
        Logger.v("AttendanceNoRuleCheckInActivity", "AttendanceOvertimeActivity.obtainIntent", String.valueOf(param));
        // With no param or no state the extra is left out, and loadNextCheckState then leaves
        // nextCheckState null.
        if (param != null && param.nextCheckState != null) {
            intent.putExtra("key_next_check_state", MessageNano.toByteArray(param.nextCheckState));
        }
        return intent;
    }

    /**
     * Returns RESULT_OK with an empty intent only when the fragment holds check-in data, otherwise
     * RESULT_CANCELED; attendanceFragment must already exist from onCreate.
     */
    private void close() {
        if (this.attendanceFragment.getCheckinData() == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    public void loadNextCheckState() {
        byte[] byteArray = getIntent().getByteArrayExtra("key_next_check_state");
        if (byteArray != null) {
            try {
                this.nextCheckState = WwAttendanceModel.NextCheckState.parseFrom(byteArray);
                // A parsed state always gets resultCode 1 before it reaches the fragment; a parse
                // failure is printed and leaves the field null.
                this.nextCheckState.resultCode = 1;
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every finish, including both calls in close(), plays the closing page transition after the
     * activity is finished.
     */
    @Override
    public void finish() {
        super.finish();
        Attendances.overridePageTransition(this, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493534);
        Attendances.overridePageTransition(this, true);
        // Must run before CheckinArgs is filled below, or args.nextCheckState would still be null.
        loadNextCheckState();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mTopBarView.setButton(1, 2131236456, 0);
        this.mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View topBarView, int btnID) {
                switch (btnID) {
                    case 1:
                        AttendanceNoRuleCheckInActivity.this.close();
                        return;
                    default:
                        return;
                }
            }
        });
        AttendanceFragment.CheckinArgs args = new AttendanceFragment.CheckinArgs();
        args.mode = 1;
        args.nextCheckState = this.nextCheckState;
        args.isNoRuleCheckIn = true;
        this.attendanceFragment = AttendanceFragment.newInstance(args);
        // Registered with the base activity as a listener before the transaction adds it to the
        // container.
        addListener(this.attendanceFragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(2131299883, this.attendanceFragment);
        fragmentTransaction.commit();
        // Started once the fragment is committed and stopped again in onDestroy.
        startTimer();
    }

    @Override
    public void onDestroy() {
        // Stops the timer and calls reload before the base teardown runs.
        stopTimer();
        reload();
        super.onDestroy();
    }
}
