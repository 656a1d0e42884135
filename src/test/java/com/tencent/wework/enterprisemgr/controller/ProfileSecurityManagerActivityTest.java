/*
 * Goes from the security settings to profile security and on to the attribute picker, each step by
 * a tap. tap clicks a view and lets five seconds of main-looper time pass so delayed starts run.
 * It then opens the screen that follows the given activity, and the test checks that screen's
 * class. The empty hint must be shown on the profile page and must open
 * ProfileSecuritySelectActivity.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Profile security from the security settings, signed in as a member with no custom attributes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSecurityManagerActivityTest {

    private static Activity tap(Activity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return Screens.open(Screens.nextScreen(activity, new StringBuilder()), new StringBuilder());
    }

    @Test
    public void showsTheEmptyHintWhichOpensTheAttributePicker() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity security = Screens.open(IEnterpriseMgr.get().obtainIntent_SecurityManagerActivity(main), new StringBuilder());

        Activity profile = tap(security, Screens.shown(security.getWindow().getDecorView(), 2131303702));
        assertTrue(profile instanceof ProfileSecurityManagerActivity);
        View hint = Screens.shown(profile.getWindow().getDecorView(), R.id.privacy_security_empty_hint);
        assertNotNull("the empty hint is not shown", hint);

        Activity picker = tap(profile, hint);
        assertTrue(picker instanceof ProfileSecuritySelectActivity);
        // The picker must not close itself right after opening.
        assertFalse(picker.isFinishing());
    }
}
