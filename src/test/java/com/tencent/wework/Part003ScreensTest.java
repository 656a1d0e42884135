package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity;
import com.tencent.wework.enterprise.todo.controller.RelaxModeToDoListActivity;
import com.tencent.wework.enterprise.worklog.controller.LogReportDetailActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListFragment;
import com.tencent.wework.enterprisemgr.controller.EnterpriseMemberAnalysisFormActivity;
import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.login.controller.QRScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Screens of the third part that stopped on their own layouts, formats or the host's settings, opened as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class Part003ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** A new entry from the drawer: the calendar page shows its start through the time pattern of its string. */
    @Test
    public void newCalendarEntryShowsItsStart() {
        CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
        params.todoParams = new ToDoCreateFragment_ToDoCreateParam("", -1, null, -1, -1, true, "",
                ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single, false);
        params.todoSwitchOn = false;
        Intent intent = IEnterprise.get().obtainIntent_CalendarCreateActivity(app, params);
        Activity page = Robolectric.buildActivity(CalendarCreateActivity.class, intent).setup().get();

        String start = ((TextView) page.findViewById(2131297479)).getText().toString();
        assertTrue(start, start.matches("\\d\\d:\\d\\d"));
        String day = ((TextView) page.findViewById(2131297478)).getText().toString();
        assertTrue(day, day.matches(".*\\d\\d-\\d\\d"));
    }

    /** The member analysis from the settings: the form is titled with today's date. */
    @Test
    public void memberAnalysisIsTitledWithTheDay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = IEnterpriseMgr.get().obtainIntent_EnterpriseMemberAnalysisFormActivity(host, 0);
        Activity page = Robolectric.buildActivity(EnterpriseMemberAnalysisFormActivity.class, intent).setup().get();

        assertEquals(today("yyyy-MM-dd"), ((TextView) page.findViewById(2131298490)).getText().toString());
    }

    /** The work-log report details: the unreported tab, inside its switch, shows its own hint. */
    @Test
    public void workLogReportSwitchesToUnreported() {
        Activity page = Robolectric.buildActivity(LogReportDetailActivity.class).setup().get();

        page.findViewById(2131304169).performClick();

        assertEquals("string_7f1134ff", ((TextView) page.findViewById(2131301093)).getText().toString().split(" ")[0]);
    }

    /** The to-do list in relax mode (from the conversation list): its header opens the relax settings. */
    @Test
    public void relaxHeaderOpensTheRelaxSettings() {
        Intent intent = IEnterprise.get().obtainIntent_RelaxModeToDoListActivity(app, new ToDoListParam(1));
        RelaxModeToDoListActivity page = Robolectric.buildActivity(RelaxModeToDoListActivity.class, intent).setup().get();

        page.findViewById(2131304567).performClick();

        assertNotNull(shadowOf(page).getNextStartedActivity());
    }

    /** The scanner from the settings' scan entry opens with its beep loaded from the raw resources. */
    @Test
    public void scannerOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LoginScannerActivity.startScanner(host));
        Activity page = Robolectric.buildActivity(LoginScannerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("b0m", ((TextView) page.findViewById(R.id.brt)).getText().toString().split(" ")[0]);
    }

    /** The QR scanner holds the login scanner's views as well as its own top bar. */
    @Test
    public void qrScannerOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QRScannerActivity.startScanner(host, "scan", false, false, null);
        Activity page = Robolectric.buildActivity(QRScannerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue(page.findViewById(R.id.scan_area_header_area).isShown());
        assertTrue(page.findViewById(R.id.bnd).isShown());
    }

    /** My enterprises, from the settings: the count row opens the list of joinable enterprises in the same screen. */
    @Test
    public void enterpriseCountRowOpensTheSubList() {
        Intent intent = new Intent(app, IEnterpriseMgr.get().getEnterpriseListActivityClass());
        FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(EnterpriseListActivity.class, intent).setup().get();

        page.findViewById(2131305405).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.getSupportFragmentManager().getFragments().size());
        assertTrue(page.getSupportFragmentManager().getFragments().get(1) instanceof EnterpriseListFragment);
        assertTrue(page.getSupportFragmentManager().getFragments().get(1).isAdded());
    }
}
