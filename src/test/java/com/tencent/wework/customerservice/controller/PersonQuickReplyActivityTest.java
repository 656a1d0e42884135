package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal quick replies, signed in. */
@RunWith(RobolectricTestRunner.class)
public class PersonQuickReplyActivityTest {

    /** With no replies to list, the empty view says so. */
    @Test
    public void noRepliesShowTheEmptyView() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        PersonQuickReplyActivity page = (PersonQuickReplyActivity) Screens.open(PersonQuickReplyActivity.createIntent(main), new StringBuilder());
        assertTrue(page.mEmptyView.isVisible());
    }
}
