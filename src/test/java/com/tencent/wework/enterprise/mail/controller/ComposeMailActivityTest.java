/*
 * Takes the compose mail from the current profile's mail service and sets its content to HTML: a
 * reply line, the MailHelper original-head marker, a quoted paragraph and a script tag. It opens
 * the composer as a REPLY through openComposeWithType. It then checks the HTML last loaded into
 * the page's WebView through loadDataWithBaseURL.
 */
package com.tencent.wework.enterprise.mail.controller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MailHelper;

/** The composer, signed in, opened as a reply the way the mail list opens one. */
@RunWith(RobolectricTestRunner.class)
public class ComposeMailActivityTest {

    /** The quoted mail shows its text, and its own script is not in the page. */
    @Test
    public void aReplyShowsTheQuotedMailWithoutItsScript() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Mail reply = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();
        WwMail.Mail info = reply.getInfo();
        info.content = ("<p>Thanks</p>" + MailHelper.ORIGINAL_HEAD_MARKER + "<p>See you at ten.</p><script>document.title = 'seen';</script>").getBytes();
        // setInfo is called after the edit, so the new content reaches the mail without depending
        // on whether getInfo returned the live object.
        reply.setInfo(info);
        ComposeMailActivity.openComposeWithType(main, reply, ComposeMailActivity_ComposeType.REPLY);
        Activity compose = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        WebView web = Screens.find(compose.getWindow().getDecorView(), WebView.class);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // Both checks must hold: the quoted text after the marker survives, and no script tag
        // reaches the WebView.
        assertTrue(shown, shown.contains("See you at ten.") && !shown.contains("<script"));
    }
}
