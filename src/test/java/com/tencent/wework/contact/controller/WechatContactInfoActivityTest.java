/*
 * Both tests open the signed-in user's info card through the contact service's intent builder,
 * then click the photo inside the card view found in the window. The first test checks the intent
 * that click starts: the head-photo page, carrying the user's head address. The second opens that
 * intent and sends a raw touch down and up on the large image, with a wait longer than the
 * long-press timeout between them. A dialog must then appear while the page stays open.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Signed in, a contact's info card: a tap on the contact's photo shows it large. */
@RunWith(RobolectricTestRunner.class)
public class WechatContactInfoActivityTest {

    // The info card's photo.
    private static final int PHOTO = 2131304116;

    @Test
    public void aTapOnThePhotoShowsItLarge() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        User user = MK.service(IAccount.class).getLoginUser();
        Activity info = Screens.open(IContact.get().obtainIntent_WechatContactInfoActivity(main, new WechatContactInfoActivity_Params(), user),
                new StringBuilder());
        // The photo id is looked up inside the info card view rather than the whole window, so
        // only the card's own photo view is clicked.
        Screens.find(info.getWindow().getDecorView(), CommonInfoCardView.class).findViewById(PHOTO).performClick();
        // Draining the looper lets any start posted by the click happen before the next started
        // intent is read.
        ShadowLooper.idleMainLooper();

        Intent head = shadowOf(info).getNextStartedActivity();
        assertNotNull("no screen shows the photo", head);
        assertEquals(CommonShowHeadActivity.class.getName(), head.getComponent().getClassName());
        assertEquals(user.getHeadUrl(), head.getStringExtra("extra_key_head_url"));
        // Opening the started intent runs the head page's start-up with exactly the extras the
        // card gave it.
        Screens.open(head, new StringBuilder());
    }

    /** A long press on the large photo offers to save it, and the photo stays open when the finger lifts. */
    @Test
    public void aLongPressOnThePhotoOffersToSaveIt() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        User user = MK.service(IAccount.class).getLoginUser();
        Activity info = Screens.open(IContact.get().obtainIntent_WechatContactInfoActivity(main, new WechatContactInfoActivity_Params(), user),
                new StringBuilder());
        Screens.find(info.getWindow().getDecorView(), CommonInfoCardView.class).findViewById(PHOTO).performClick();
        ShadowLooper.idleMainLooper();
        Activity head = Screens.open(shadowOf(info).getNextStartedActivity(), new StringBuilder());

        View photo = head.findViewById(com.tencent.wework.R.id.imageview);
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The clock advances by the long-press timeout plus the tap timeout plus 100 ms (with 500
        // ms and 100 ms, that is 700 ms), so the pending long-press check fires before the finger
        // lifts.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100, TimeUnit.MILLISECONDS);
        // The up event reuses the down time so the view sees one gesture, and it arrives after the
        // long press has already fired, which is the moment the page must not close.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();

        assertNotNull("a long press offers nothing", ShadowDialog.getLatestDialog());
        // Checking after the up event shows the lift was not taken as a tap that closes the photo.
        assertFalse("the photo closed under its dialog", head.isFinishing());
    }
}
