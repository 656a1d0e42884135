/*
 * Opens the attendance service's shared text-edit page through IAttendance with a label and the
 * initial text "Day shift", then drives its top bar. Button 8 confirms and returns the edited
 * text, which the same service's parse method must read back. Button 1 closes with RESULT_CANCELED
 * and no result intent. The open helper signs in first, so both tests start from the same page.
 */
package com.tencent.wework.enterprise.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonEditTextActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The attendance service's text page, signed in (a device's page opens it to rename the device): confirm hands the edit back, back hands nothing. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceEditTextTest {

    /** Signed in, the text page as the attendance service builds it. */
    private static Activity open() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IAttendance.get().obtainIntent_AttendanceCommonEditTextActivity(
                main, "Rule name", "Day shift", true), new StringBuilder());
        // The service's intent must land on the common edit-text page, whose view ids the tests
        // look up.
        assertTrue(page instanceof CommonEditTextActivity);
        return page;
    }

    @Test
    public void confirmReturnsTheEditedTextAsTheServiceReadsIt() {
        Activity page = open();
        EditText input = page.findViewById(R.id.c1y);
        // The initial text passed in the intent fills the input before any edit.
        assertEquals("Day shift", input.getText().toString());

        input.setText("Night shift");
        ((TopBarView) page.findViewById(R.id.b4d)).getButton(8).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Reads the result through the service's own parser, so the extra key the page writes and
        // the key callers read must agree.
        assertEquals("Night shift",
                IAttendance.get().parseFromResultData_AttendanceCommonEditTextActivity(shadowOf(page).getResultIntent()));
    }

    @Test
    public void backClosesWithoutAResult() {
        Activity page = open();
        ((EditText) page.findViewById(R.id.c1y)).setText("Night shift");
        ((TopBarView) page.findViewById(R.id.b4d)).getButton(1).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getResultIntent());
    }
}
