package com.tencent.wework.homeschool.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.homeschool.api.IHomeSchool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home-school notice's welcome page: starting goes on to the home-school main page and is remembered; back is not. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolNoticeWelcomeActvityTest {

    @Before
    public void welcomeNotYetShown() {
        // The flag lives in the program's store, which outlasts a test.
        HomeSchoolNoticeWelcomeActvity.launcher.setWelcomeShown(false);
    }

    private static HomeSchoolNoticeWelcomeActvity open() {
        Intent intent = IHomeSchool.get().obtainIntent_HomeSchoolNoticeWelcomeActvity(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(HomeSchoolNoticeWelcomeActvity.class, intent).setup().get();
    }

    @Test
    public void startingOpensTheMainPageAndRemembersTheWelcome() {
        assertFalse(IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity());
        HomeSchoolNoticeWelcomeActvity page = open();

        page.findViewById(2131303967).performClick();

        assertTrue(IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeSchoolMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesWithoutRememberingTheWelcome() {
        HomeSchoolNoticeWelcomeActvity page = open();
        TopBarView topBar = page.findViewById(2131304652);
        topBar.getButton(1).performClick();

        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(IHomeSchool.get().isButtonClicked_HomeSchoolNoticeWelcomeActvity());
    }
}
