/*
 * Checks that a notice detail opens for a message the current user sent to a school receiver. The
 * test builds a WebMsg whose school receiver is empty and lets the home-school API start the
 * detail. It picks that intent up from the application's shadow, opens it and reads the send-range
 * text.
 */
package com.tencent.wework.homeschool.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwWebmsg;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ResourceUtil;

/** A notice's detail, signed in, as the home-school part opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolNoticeDetailActivityTest {

    /** A notice sent to a school's classes has no external receiver: its detail opens, its range read from labels. */
    @Test
    public void schoolNoticeOpensItsDetail() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        WwWebmsg.WebMsg msg = new WwWebmsg.WebMsg();
        // The sender is the signed-in user's vid, as for a notice this user sent.
        msg.from = IAccount.get().getCurrentVid();
        msg.receiver = new WwWebmsg.MsgReceiver();
        // Only toschool is set, and with nothing inside it, so no external receiver and no labels
        // are given.
        msg.receiver.toschool = new WwWebmsg.SchoolMsgReceiver();
        IHomeSchool.get().startHomeSchoolNoticeDetailActivity(main, msg);
        Activity detail = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), new StringBuilder());

        assertFalse(detail.isFinishing());
        // With no labels, the range text is the labels string formatted with an empty argument, so
        // the expected value is built the same way.
        assertEquals(ResourceUtil.getString(R.string.notice_send_range_labels, ""),
                ((TextView) detail.findViewById(R.id.notice_send_range_content)).getText().toString());
    }
}
