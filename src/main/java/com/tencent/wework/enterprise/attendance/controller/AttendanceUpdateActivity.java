/*
 * Opens an AttendanceFragment in update mode for an existing check-in record. createIntent
 * serialises the CheckinData and NextCheckState protobuf messages to bytes. onCreate decodes them
 * in parseExtras, builds CheckinArgs and adds the fragment unless one was already restored.
 * Closing through back or the top-bar button returns the fragment's check-in Intent as RESULT_OK
 * when it has one.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import unnamed.LaunchMode;
import unnamed.Logger;
import android.support.v4.app.FragmentTransaction;

@LaunchMode(1)
public class AttendanceUpdateActivity extends AttendanceBaseActivity {
    private AttendanceFragment attendanceFragment = null;
    private WwAttendance.CheckinData checkinData = null;
    private WwAttendanceModel.NextCheckState nextCheckState = null;
    private TopBarView mTopBarView = null;

    /**
     * Each message is added only when non-null; a null launchParams gives an Intent with no
     * extras, which makes onCreate finish the activity.
     */
    public static Intent createIntent(Context context,
                                      LaunchParams launchParams) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceUpdateActivity.class);

        if (launchParams != null) {
            if (launchParams.checkinData != null) {
                intent.putExtra("key_check_in_data", MessageNano.toByteArray(launchParams.checkinData));
            }

            if (launchParams.nextCheckState != null) {
                intent.putExtra("KEY_NEXT_CHECK_STATE", MessageNano.toByteArray(launchParams.nextCheckState));
            }
        }

        return intent;
    }

    /**
     * Each extra is parsed in its own try block, so a bad first payload still lets the second be
     * read; a failure is logged and leaves that field null.
     */
    private void parseExtras() {
        byte[] bytes = getIntent().getByteArrayExtra("key_check_in_data");

        try {
            if (bytes != null) {
                checkinData = WwAttendance.CheckinData.parseFrom(bytes);
            }
        } catch (Throwable throwable) {
            Logger.t("AttendanceUpdateActivity", throwable);
        }

        bytes = getIntent().getByteArrayExtra("KEY_NEXT_CHECK_STATE");
        try {
            if (bytes != null) {
                nextCheckState = WwAttendanceModel.NextCheckState.parseFrom(bytes);
            }
        } catch (Throwable throwable) {
            Logger.t("AttendanceUpdateActivity", throwable);
        }

    }

    private void close() {
        // Without a check-in Intent the activity finishes with no result set, so the caller
        // receives RESULT_CANCELED.
        final Intent checkInitent = attendanceFragment.getCheckinIntent();

        if (checkInitent != null) {
            setResult(Activity.RESULT_OK, checkInitent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every finish, including the early one in onCreate, plays the closing page transition.
        super.finish();
        Attendances.overridePageTransition(this, false);
    }

    @Override
    public void onBackClick() {
        close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Attendances.overridePageTransition(this, true);

        parseExtras();
        // A missing or unparsable check-in record ends the activity.
        if (checkinData == null) {
            Logger.t("AttendanceUpdateActivity", "checkInData is null, can't start this activity");
            finish();
        }

        setContentView(2131493534);

        mTopBarView = (TopBarView) findViewById(2131304652);
        mTopBarView.setButton(1, 2131236456, 0);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View button, int buttonID) {
                if (buttonID == 1) {
                    close();
                }
            }
        });

        final AttendanceFragment.CheckinArgs checkinArgs = new AttendanceFragment.CheckinArgs();
        checkinArgs.mode = 1;
        checkinArgs.isUpdateCheckIn = true;
        checkinArgs.tag = "updateCheckIn";
        checkinArgs.oldCheckinData = checkinData;
        checkinArgs.nextCheckState = nextCheckState;

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment, so a new one with these
        // args is made only when none exists, and a restored one keeps its own arguments.
        attendanceFragment = (AttendanceFragment) fragmentManager.findFragmentById(2131299883);
        if (attendanceFragment == null) {
            attendanceFragment = AttendanceFragment.newInstance(checkinArgs);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(2131299883, attendanceFragment);
            ft.show(attendanceFragment);
            ft.commit();
        }
        // Registers the fragment with the base activity whichever way it was obtained.
        addListener(attendanceFragment);

        startTimer();
    }

    @Override
    public void onDestroy() {
        // Stops the timer started in onCreate before reload and the base teardown.
        stopTimer();

        reload();
        super.onDestroy();
    }

    /**
     * checkinData is public but nextCheckState is package-private, so only callers in this package
     * can set the next check state.
     */
    public static class LaunchParams {
        public WwAttendance.CheckinData checkinData = null;
        WwAttendanceModel.NextCheckState nextCheckState = null;
    }
}
