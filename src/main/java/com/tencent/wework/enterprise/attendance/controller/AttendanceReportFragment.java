/*
 * Wraps a day report and opens the month report for the date chosen in it. The day report is an
 * AttendanceStatisticsFragment3 kept as a child fragment under the tag "day_report".
 * Factory.newInstance writes an AttendanceStatisticsFragment3.Param into the arguments bundle.
 * onViewCreated either reuses a child already registered under the tag or builds one from those
 * arguments and adds it to the container. startMonthReport reads the child's selected date, so it
 * needs onViewCreated to have set dayReportFragment first.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class AttendanceReportFragment extends SuperFragment {
    /**
     * Created with a null marker; the public Factory constructor just forwards to the private one.
     */
    public static final Factory factory = new Factory(null);
    private HashMap _$_findViewCache;
    public AttendanceStatisticsFragment3 dayReportFragment;

    @Keep
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AttendanceReportFragment newInstance(AttendanceStatisticsFragment3.Param param) {
            // Throws if param is null, before any fragment is built.
            Intrinsics.checkParameterIsNotNull(param, "asf3Param");
            AttendanceReportFragment attendanceReportFragment = new AttendanceReportFragment();
            Bundle bundle = new Bundle();
            param.putInto(bundle);
            attendanceReportFragment.setArguments(bundle);
            return attendanceReportFragment;
        }
    }

    /**
     * Empties the view cache only if it was created. onDestroyView calls this after the view
     * hierarchy is torn down.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    public final void startMonthReport() {
        AttendanceStatisticsFragment3 reportFragment = this.dayReportFragment;
        // Throws UninitializedPropertyAccessException if onViewCreated has not yet assigned the
        // child.
        if (reportFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayReportFragment");
        }
        // Entries 0 and 1 of the selected date are passed to the launcher in that order.
        int[] selectedDate = reportFragment.getSelectedDate();
        AttendanceAdminMonthReportActivity.Launcher launcher = AttendanceAdminMonthReportActivity.LAUNCHER;
        FragmentActivity activity = getActivity();
        // Throws NullPointerException when the fragment is not attached to an activity.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        launcher.startAttendanceAdminMonthReportActivity(activity, selectedDate[0], selectedDate[1]);
        SS.f(78502610, "checkin_app_team_month_enter_click", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.attendance_report_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AttendanceStatisticsFragment3 reportFragment;
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // After recreation, the child manager may already hold the day report under this tag.
        // Reusing it avoids adding a second copy to the container.
        Fragment existing = getChildFragmentManager().findFragmentByTag("day_report");
        if (existing instanceof AttendanceStatisticsFragment3) {
            this.dayReportFragment = (AttendanceStatisticsFragment3) existing;
            return;
        }
        AttendanceStatisticsFragment3.Param params = AttendanceStatisticsFragment3.Param.fromBundle(getArguments());
        // The instanceof test also fails for null, so a null result from fromBundle falls back to
        // a child built with its default constructor.
        if (params instanceof AttendanceStatisticsFragment3.Param) {
            AttendanceStatisticsFragment3 instance = AttendanceStatisticsFragment3.newInstance(params);
            Intrinsics.checkExpressionValueIsNotNull(instance, "com.tencent.wework.enter\u2026ment3.newInstance(params)");
            reportFragment = instance;
        } else {
            reportFragment = new AttendanceStatisticsFragment3();
        }
        this.dayReportFragment = reportFragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "childFragmentManager.beginTransaction()");
        AttendanceStatisticsFragment3 addedFragment = this.dayReportFragment;
        if (addedFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayReportFragment");
        }
        // This tag must match the one looked up above. Otherwise a later view creation would not
        // find this child and would add another one.
        transaction.add(R.id.fragment_container, (Fragment) addedFragment, "day_report");
        AttendanceStatisticsFragment3 shownFragment = this.dayReportFragment;
        if (shownFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayReportFragment");
        }
        transaction.show(shownFragment);
        // The transaction is committed through ResourceUtil.commitTransaction with the host
        // activity, not committed directly.
        ResourceUtil.commitTransaction(transaction, getActivity());
    }
}
