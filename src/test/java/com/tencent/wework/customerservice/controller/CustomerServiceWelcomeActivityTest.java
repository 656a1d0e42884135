package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.ICustomerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The customer-service welcome page, opened through its service, for a colleague who is neither admin nor staff: it offers to
 * ask an admin, and asking keeps the page open without counting the welcome as seen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceWelcomeActivityTest {

    @Test
    public void aColleagueIsOfferedToAskAnAdminAndTheWelcomeStaysUnseen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ICustomerService.get().goWelcomePage(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the welcome page was not started", intent);
        assertEquals(CustomerServiceWelcomeActivity.class.getName(), intent.getComponent().getClassName());
        CustomerServiceWelcomeActivity.setWelcomeShown(false);

        CustomerServiceWelcomeActivity page = Robolectric.buildActivity(CustomerServiceWelcomeActivity.class, intent).setup().get();
        Context context = RuntimeEnvironment.getApplication();
        Button action = page.findViewById(R.id.b2z);
        TextView tip = page.findViewById(R.id.mm);
        assertEquals(context.getString(R.string.buh), action.getText().toString());
        assertEquals(context.getString(R.string.bui), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());

        action.performClick();

        assertFalse(page.isFinishing());
        assertFalse(CustomerServiceWelcomeActivity.hasShownWelcome());
    }
}
