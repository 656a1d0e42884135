/*
 * Clears the welcome's seen flag, opens the page through the service's intent, and checks that
 * opening alone leaves the flag false. It then finds the start button by its text and clicks it.
 * That one click must set the flag, start group management's main page and finish the welcome.
 */
package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group-management welcome page, signed in, opened through its service: only its button counts it as seen, and starts group management. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementWelcomeActivityTest {

    @Test
    public void itsButtonStartsGroupManagementAndMarksTheWelcomeSeen() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The flag is reset first, so a value left over from earlier cannot hide whether opening
        // the page sets it.
        GroupManagementWelcomeActivity.companion.setMarked(false);
        Activity page = Screens.open(ICustomerService.get().obtainIntent_GroupManagementWelcomeActivity(main), new StringBuilder());
        assertFalse("opening alone marked it seen", ICustomerService.get().isButtonClicked_GroupManagementWelcomeActivity());

        // The button is found by matching its string resource text in the window, not by view id.
        TextView start = Screens.withText(page.getWindow().getDecorView(), page.getString(R.string.group_management_welcome_start));
        assertNotNull("the page has no start button", start);
        start.performClick();

        assertTrue(ICustomerService.get().isButtonClicked_GroupManagementWelcomeActivity());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupManagementMainActivity.class.getName(), next.getComponent().getClassName());
        // Finishing means the welcome leaves the back stack once group management has been
        // started.
        assertTrue(page.isFinishing());
    }
}
