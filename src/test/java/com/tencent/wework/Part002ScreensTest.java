package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.controller.WechatFriendAddApplicationAcceptActivity;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.attendance.controller.AttendanceAdminMonthReportActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendancePeriodDetailActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceStatisticsDetailActivity;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import unnamed.YearMonth;

/** Screens of the second part that stopped on their own layouts or formats, signed in, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class Part002ScreensTest {

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    /** A day's attendance details: the top bar dates the day, and the department and type tabs sit in their switch. */
    @Test
    public void statisticsDetailDatesItsDay() {
        Calendar day = Calendar.getInstance();
        day.set(2023, Calendar.MARCH, 4, 9, 0, 0);
        AttendanceStatisticsDetailActivity.Param param = new AttendanceStatisticsDetailActivity.Param();
        param.type = 1;
        param.date = day.getTimeInMillis();
        Activity page = Screens.open(AttendanceStatisticsDetailActivity.createIntent(signIn(), param), new StringBuilder());

        TopBarView topBar = page.findViewById(2131304652);
        assertEquals("2023-03-04", topBar.getButton(48).getText().toString());
        assertSame(page.findViewById(2131304175), page.findViewById(2131304146).getParent());
    }

    /** A new cycle of a rule that has no schedules yet, as the cycle list adds it: the editor opens and lists its name, tip, day and add rows. */
    @Test
    public void cycleEditorOpensForRuleWithoutSchedules() {
        WwAdminAttendance.SchCycle cycle = new WwAdminAttendance.SchCycle();
        cycle.cycleitems = new WwAdminAttendance.CycleItem[]{Rule.createDefaultCycleItem()};
        Activity page = Screens.open(AttendancePeriodDetailActivity.Companion.createIntent(signIn(), new Rule(), cycle), new StringBuilder());

        assertTrue(page instanceof AttendancePeriodDetailActivity);
        assertFalse(page.isFinishing());
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The WeChat friend-request guide: its cancel button closes it. */
    @Test
    public void wechatFriendRequestGuideCloses() {
        Activity page = Screens.open(IContact.get().obtainIntent_WechatFriendAddApplicationAcceptActivity(signIn()),
                new StringBuilder());
        assertTrue(page instanceof WechatFriendAddApplicationAcceptActivity);

        page.findViewById(R.id.enableWechatFriendApplicationCancelButton).performClick();

        assertTrue(page.isFinishing());
    }

    /** The admin's month report: a tap on another month in the month strip retitles the report. */
    @Test
    public void monthReportSwitchesMonth() {
        Activity main = signIn();
        IAttendance.get().startAttendanceAdminMonthReportActivity(main, 2024, 5);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(page instanceof AttendanceAdminMonthReportActivity);
        TopBarView topBar = page.findViewById(R.id.topBarView);
        assertEquals("attendance_month_report_title 2024 5", topBar.getButton(2).getText().toString());

        RecyclerView months = page.findViewById(R.id.monthSelectView);
        View june = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            View text = months.getChildAt(i).findViewById(R.id.horizontalSelectItemTxt6);
            if (text != null && new YearMonth(2024, 6, "").equals(text.getTag())) {
                june = text;
            }
        }
        june.performClick();

        assertEquals("attendance_month_report_title 2024 6", topBar.getButton(2).getText().toString());
    }
}
