package com.tencent.wework.setting.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mobile number screen, signed in, opened as its confirm screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberModifyActivityTest {

    /** Opened to bind a number (type 2), it shows the bind title from the first, before the user info comes. */
    @Test
    public void bindModeShowsTheBindTitleAtOnce() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity screen = Robolectric.buildActivity(PhoneNumberModifyActivity.class,
                PhoneNumberModifyActivity.newIntent(main, 2, 0)).create().get();
        assertEquals(screen.getString(2131824142),
                ((TopBarView) screen.findViewById(2131304652)).getButton(2).getText().toString());
    }
}
