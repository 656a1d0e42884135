package com.tencent.wework.login.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.tencent.wework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide before the first gesture password: confirming hands back whether fingerprint unlock is to be opened too. */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureGuideActivityTest {

    private static SettingGestureGuideActivity open() {
        Intent intent = SettingGestureGuideActivity.createIntent();
        return Robolectric.buildActivity(SettingGestureGuideActivity.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsTheFingerprintChoice() {
        SettingGestureGuideActivity activity = open();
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
        SettingGestureGuideActivity activity = open();
        activity.findViewById(R.id.btn_back).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
