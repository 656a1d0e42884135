package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The page shown when the corp's mail is not set up, asked for by a screen that waits for the mail to be verified:
 * it is started for that screen's request code, which it keeps to know the verification's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MailNotSupportActivityTest {

    @Test
    public void isStartedForTheCallersRequestCodeOnTopOfItsTask() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MailNotSupportActivity.startForResult(caller, 5);

        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(MailNotSupportActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);
        assertEquals(5, started.intent.getIntExtra("request_code", -1));
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertTrue((started.intent.getFlags() & flags) == flags);
    }
}
