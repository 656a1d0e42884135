package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * The customer-service welcome page, signed in, opened through its service as a customer notice in a conversation
 * opens it, for a colleague who is neither admin nor staff: it offers to ask an admin; asking sends for the corp's
 * admins and keeps the page open without counting the welcome as seen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomerServiceWelcomeActivityTest.AdminServer.class)
public class CustomerServiceWelcomeActivityTest {

    /** The server: counts the requests for the corp's admins and answers that it has none to give. */
    @Implements(TeamService.class)
    public static class AdminServer {
        static int asked;

        @Implementation
        protected static void nativeGetCorpSuperAdmin(long handle, ICommonLongArrayCallback callback) {
            asked++;
            callback.onResult(0, "", 0, new long[0]);
        }
    }

    @Test
    public void aColleagueIsOfferedToAskAnAdminAndTheWelcomeStaysUnseen() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        CustomerServiceWelcomeActivity.setWelcomeShown(false);
        ICustomerService.get().goWelcomePage(main);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(page instanceof CustomerServiceWelcomeActivity);
        Button action = page.findViewById(R.id.b2z);
        TextView tip = page.findViewById(R.id.mm);
        assertEquals(page.getString(R.string.buh), action.getText().toString());
        assertEquals(page.getString(R.string.bui), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());

        assertEquals(0, AdminServer.asked);
        action.performClick();
        ShadowLooper.idleMainLooper();

        // Asking an admin starts with the server's list of the corp's admins.
        assertEquals(1, AdminServer.asked);
        assertFalse(page.isFinishing());
        assertFalse(CustomerServiceWelcomeActivity.hasShownWelcome());
    }
}
