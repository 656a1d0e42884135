package com.tencent.wework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListFragment;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.controller.QRScannerActivity;
import com.tencent.wework.nativecore.ShadowCoreProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.TokenView;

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
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IEnterpriseMgr.get().obtainIntent_EnterpriseMemberAnalysisFormActivity(main, 0), new StringBuilder());

        assertEquals(today("yyyy-MM-dd"), ((TextView) page.findViewById(2131298490)).getText().toString());
    }

    /** Its previous-day button pages the form to yesterday, which becomes the middle page. */
    @Test
    public void memberAnalysisPagesToThePreviousDay() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IEnterpriseMgr.get().obtainIntent_EnterpriseMemberAnalysisFormActivity(main, 0), new StringBuilder());

        page.findViewById(2131302546).performClick();
        // The pager scrolls as the screen draws its frames, and settles on yesterday.
        View screen = page.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            screen.draw(frame);
        }

        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        assertEquals(yesterday, ((TextView) page.findViewById(2131298490)).getText().toString());
    }

    /** The to-do list in relax mode (from the conversation list): its header opens the relax settings. */
    @Test
    public void relaxHeaderOpensTheRelaxSettings() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IEnterprise.get().obtainIntent_RelaxModeToDoListActivity(main, new ToDoListParam(1)), new StringBuilder());

        page.findViewById(2131304567).performClick();

        assertNotNull(Screens.nextScreen(page, new StringBuilder()));
    }

    /** The QR scanner holds the login scanner's views as well as its own top bar. */
    @Test
    public void qrScannerOpens() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        QRScannerActivity.startScanner(main, "scan", false, false, null);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        assertTrue(page.findViewById(R.id.scan_area_header_area).isShown());
        assertTrue(page.findViewById(R.id.bnd).isShown());
    }

    /** My enterprises, from the settings: the count row opens the list of joinable enterprises in the same screen. */
    @Test
    public void enterpriseCountRowOpensTheSubList() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        FragmentActivity page = (FragmentActivity) Screens.open(new Intent(main, IEnterpriseMgr.get().getEnterpriseListActivityClass()), new StringBuilder());

        page.findViewById(2131305405).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, page.getSupportFragmentManager().getFragments().size());
        assertTrue(page.getSupportFragmentManager().getFragments().get(1) instanceof EnterpriseListFragment);
        assertTrue(page.getSupportFragmentManager().getFragments().get(1).isAdded());
    }
    /** The signed-in corp with its mail app open, as its server lists it. */
    @Implements(Profile.class)
    public static class CorpWithMail extends ShadowCoreProfile {
        @Implementation
        protected static byte[] nativeGetCorpInfo(long handle) {
            byte[] signedIn = ShadowCoreProfile.nativeGetCorpInfo(handle);
            if (signedIn == null) {
                return null;
            }
            Corpinfo.CorpConfig config;
            try {
                config = MessageNano.mergeFrom(new Corpinfo.CorpConfig(), signedIn);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new AssertionError(e);
            }
            Corpinfo.DefaultApplication mail = new Corpinfo.DefaultApplication();
            mail.businessId = 10004;
            mail.appState = 1;
            config.defaultApp = new Corpinfo.DefaultApplication[] {mail};
            return MessageNano.toByteArray(config);
        }
    }

    /** A mail contact's page, signed in: its address opens a new mail to the contact, on the core's compose mail. */
    @Test
    @Config(shadows = CorpWithMail.class)
    public void mailContactsAddressOpensANewMailToThem() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        WwMail.Contact contact = new WwMail.Contact();
        contact.nick = "Ann".getBytes();
        contact.emails = new byte[][] {"ann@example.com".getBytes()};
        IContact.get().startMailContactDetailActivity(main, contact);
        Activity detail = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        detail.findViewById(R.id.ri).performClick();
        ShadowLooper.idleMainLooper();
        Activity compose = Screens.open(Screens.nextScreen(detail, new StringBuilder()), new StringBuilder());

        assertTrue(compose instanceof ComposeMailActivity);
        assertEquals("Ann", Screens.find(compose.getWindow().getDecorView(), TokenView.class).getText().toString());
    }

    /** A new mail's notice, signed in: the mail's page opens with its subject and its sender. */
    @Test
    public void newMailNoticeOpensTheMail() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        WwMail.NewMailTips tips = new WwMail.NewMailTips();
        tips.mailid = "7".getBytes();
        tips.subject = "Hello".getBytes();
        tips.senderName = "Bob".getBytes();
        tips.fromAddr = "bob@example.com".getBytes();
        IMail.get().startReadMailActivity(tips, 1, null);
        StringBuilder shown = new StringBuilder();
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), shown);

        assertTrue(page instanceof ReadMailActivity);
        assertTrue(shown.toString(), shown.toString().contains("\"Hello\"") && shown.toString().contains("\"Bob\""));
    }
}
