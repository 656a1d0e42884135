package com.tencent.wework.multitalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import unnamed.MeetingRoom;
import unnamed.VoipSdkFactory;

/** A call placed as a contact's page places it: the call screen shows it ringing, and closes when the call service refuses it. */
@RunWith(RobolectricTestRunner.class)
public class OutCallTest {

    @Test
    public void theCallScreenRingsThenClosesOnRefusal() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity contact = Robolectric.buildActivity(Activity.class).setup().get();
        IVoip.get().outCall(contact, 99L, IVoip.get().genInviteType(false, false, VoipUtil_EmRemoteCtrl.NO), false,
                Arrays.asList(2L));

        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(VoipCallActivity.class.getName(), intent.getComponent().getClassName());
        MeetingRoom room = VoipSdkFactory.getCall();
        assertTrue(room.isCaller());
        assertEquals(1, room.getMemberCount());

        Activity call = Robolectric.buildActivity(VoipCallActivity.class, intent).create().start().resume().visible().get();
        ShadowLooper.idleMainLooper();

        assertFalse(room.isSessionValid());
        assertTrue(call.isFinishing());
    }
}
