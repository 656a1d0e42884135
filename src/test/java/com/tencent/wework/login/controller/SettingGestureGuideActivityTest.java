package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide before the first gesture password, signed in: confirming hands back whether fingerprint unlock is to be opened too. */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureGuideActivityTest {

    /** Signed in, the gesture lock's settings with no gesture yet: they open the guide first, for its answer. */
    private static Activity open() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity config = Screens.open(SettingGestureConfigActivity.createIntent(), new StringBuilder());
        Activity guide = Screens.open(Screens.nextScreen(config, new StringBuilder()), new StringBuilder());
        assertTrue(guide instanceof SettingGestureGuideActivity);
        return guide;
    }

    @Test
    public void confirmReturnsTheFingerprintChoice() {
        Activity activity = open();
        CheckBox fingerprint = activity.findViewById(R.id.fingerprint_checkbox);
        assertTrue("fingerprint is offered on by default", fingerprint.isChecked());

        fingerprint.performClick();
        activity.findViewById(R.id.btn_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("arg_open_fingerprint", true));
    }

    @Test
    public void backLeavesWithoutAResult() {
        Activity activity = open();
        Screens.click(activity.findViewById(R.id.btn_back));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
