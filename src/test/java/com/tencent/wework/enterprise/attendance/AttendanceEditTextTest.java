package com.tencent.wework.enterprise.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonEditTextActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.api.IAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text page the attendance settings open to edit a rule's text: confirm hands the edit back, back hands nothing. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceEditTextTest {

    private static CommonEditTextActivity open() {
        Intent intent = IAttendance.get().obtainIntent_AttendanceCommonEditTextActivity(
                RuntimeEnvironment.getApplication(), "Rule name", "Day shift", true);
        assertEquals(CommonEditTextActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonEditTextActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsTheEditedTextAsTheServiceReadsIt() {
        CommonEditTextActivity page = open();
        EditText input = page.findViewById(R.id.c1y);
        assertEquals("Day shift", input.getText().toString());

        input.setText("Night shift");
        ((TopBarView) page.findViewById(R.id.b4d)).getButton(8).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("Night shift",
                IAttendance.get().parseFromResultData_AttendanceCommonEditTextActivity(shadowOf(page).getResultIntent()));
    }

    @Test
    public void backClosesWithoutAResult() {
        CommonEditTextActivity page = open();
        ((EditText) page.findViewById(R.id.c1y)).setText("Night shift");
        ((TopBarView) page.findViewById(R.id.b4d)).getButton(1).performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getResultIntent());
    }
}
