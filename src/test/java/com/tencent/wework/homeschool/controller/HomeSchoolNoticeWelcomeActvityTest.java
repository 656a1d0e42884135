package com.tencent.wework.homeschool.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home-school notice's welcome page, signed in: back closes it without remembering the welcome. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolNoticeWelcomeActvityTest {

    @Test
    public void backClosesWithoutRememberingTheWelcome() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The flag lives in the program's store, which outlasts a test.
        HomeSchoolNoticeWelcomeActvity.launcher.setWelcomeShown(false);
        Activity page = Screens.open(IHomeSchool.get().obtainIntent_HomeSchoolNoticeWelcomeActvity(main), new StringBuilder());
        TopBarView topBar = page.findViewById(2131304652);
        topBar.getButton(1).performClick();

        assertTrue(page.isFinishing());
        assertNull(Screens.nextScreen(page, new StringBuilder()));
        assertFalse(IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity());
    }
}
