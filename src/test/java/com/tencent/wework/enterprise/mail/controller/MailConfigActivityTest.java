package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mail server form, signed in, opened with the config its password screen builds. */
@RunWith(RobolectricTestRunner.class)
public class MailConfigActivityTest {

    /** A user name and password typed on the IMAP tab stay when the user switches to the POP tab. */
    @Test
    public void typedCredentialsStayWhenTheProtocolTabChanges() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        MailConfig.MailConfigInfo info = new MailConfig.MailConfigInfo();
        info.emailAddress = "amy@example.com";
        info.type = 1;
        Activity form = Screens.open(MailConfigActivity.obtainIntent(main, info), new StringBuilder());
        ((EditText) form.findViewById(2131301247)).setText("amy");
        ((EditText) form.findViewById(2131301241)).setText("secret");
        form.findViewById(2131301236).performClick();
        assertEquals("amy", ((EditText) form.findViewById(2131301247)).getText().toString());
        assertEquals("secret", ((EditText) form.findViewById(2131301241)).getText().toString());
        assertEquals("pop.example.com", ((EditText) form.findViewById(2131301245)).getText().toString());
    }
}
