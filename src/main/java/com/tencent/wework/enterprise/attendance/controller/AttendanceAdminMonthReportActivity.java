/*
 * Hosts the admin monthly attendance report screen. onCreate sets the layout and hands a new
 * AttendanceAdminMonthReportFragment the launching intent, which carries the year and month extras
 * written by the nested Launcher.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import android.support.annotation.Keep;

@Keep
public final class AttendanceAdminMonthReportActivity extends SuperActivity {

    /**
     * Single shared launcher; callers start this screen through it rather than building the intent
     * themselves.
     */
    public static final Launcher LAUNCHER = new Launcher();
    private AttendanceAdminMonthReportFragment monthReportFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head_title_adapter_barview);
        monthReportFragment = new AttendanceAdminMonthReportFragment();
        changeToFragment(monthReportFragment, getIntent());
    }

    /**
     * 启动器
     */
    @Keep
    public static final class Launcher {
        /**
         * Private so the only instance is LAUNCHER.
         */
        private Launcher() {
        }

        /**
         * Stores year and month as int extras under the keys "year" and "month"; that intent is
         * the one onCreate passes to the fragment through changeToFragment.
         */
        public final void startAttendanceAdminMonthReportActivity(Activity activity, int year, int month) {
            Intent intent = new Intent(activity, AttendanceAdminMonthReportActivity.class);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            activity.startActivity(intent);
        }
    }
}
