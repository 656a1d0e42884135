package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.wework.R;
import com.tencent.wework.customerservice.api.ICustomerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group-management welcome page, opened through its service: only its button counts it as seen, and starts group management. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementWelcomeActivityTest {

    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void itsButtonStartsGroupManagementAndMarksTheWelcomeSeen() {
        GroupManagementWelcomeActivity.companion.setMarked(false);
        Intent intent = ICustomerService.get().obtainIntent_GroupManagementWelcomeActivity(RuntimeEnvironment.getApplication());
        GroupManagementWelcomeActivity page = Robolectric.buildActivity(GroupManagementWelcomeActivity.class, intent).setup().get();
        assertFalse("opening alone marked it seen", ICustomerService.get().isButtonClicked_GroupManagementWelcomeActivity());

        Button start = find(page.getWindow().getDecorView(), page.getString(R.string.group_management_welcome_start));
        assertNotNull("the page has no start button", start);
        start.performClick();

        assertTrue(ICustomerService.get().isButtonClicked_GroupManagementWelcomeActivity());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupManagementMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
