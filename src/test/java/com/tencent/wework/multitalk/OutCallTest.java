/*
 * Drives calls through IVoip and the MeetingRoom returned by VoipSdkFactory.getCall(), where
 * acquireLocked(1) acts as the engine lock that a call holds until it ends. Outgoing calls are
 * placed from a plain activity. Incoming calls arrive either through a wxwork scheme link that the
 * manifest routes to AppSchemeLaunchActivity, or directly through startVoipByMessage. Each test
 * builds the started VoipCallActivity by hand, reads its text, and advances the main looper so the
 * core's reply arrives. Without a shadow the join is refused; the AcceptingCore shadow replaces
 * the native room join with a success posted to the main thread.
 */
package com.tencent.wework.multitalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.launch.AppSchemeLaunchActivity;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipRemoteCtrlActivity;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import unnamed.MeetingRoom;
import unnamed.VoipSdkFactory;

/** Calls as the program places and takes them: the engine taken first, the call screen ringing, the core's refusal ending the call, its answer starting the talk. */
@RunWith(RobolectricTestRunner.class)
public class OutCallTest {

    /** As a contact's page does: it takes the engine, places the call, and no second call can take the engine while it rings. */
    @Test
    public void theCallScreenRingsThenClosesOnRefusal() {
        Screens.signIn("13812345678", new StringBuilder());
        Activity contact = Robolectric.buildActivity(Activity.class).setup().get();
        // The lock is taken before outCall, so the call below runs while it is held.
        assertTrue(IVoip.get().acquireLocked(1));
        // The single id in the invite list matches the member count of 1 checked below.
        IVoip.get().outCall(contact, 99L, IVoip.get().genInviteType(false, false, VoipUtil_EmRemoteCtrl.NO), false,
                Arrays.asList(2L));
        // The ringing call still holds the lock, so a second acquire has to fail.
        assertFalse("a second call took the engine", IVoip.get().acquireLocked(1));

        // outCall starts the call screen from the given activity, so the intent is read from that
        // activity's list of started screens.
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(VoipCallActivity.class.getName(), intent.getComponent().getClassName());
        MeetingRoom room = VoipSdkFactory.getCall();
        assertTrue(room.isCaller());
        assertEquals(1, room.getMemberCount());

        // The screen is built from that intent by hand because Robolectric only records started
        // activities and does not create them.
        Activity call = Robolectric.buildActivity(VoipCallActivity.class, intent).create().start().resume().visible().get();
        String shown = Screens.text(call.getWindow().getDecorView());
        // The labels are matched together with their surrounding quotes, so each one has to appear
        // as a whole shown text.
        assertTrue(shown, shown.contains("\"Mute\"") && shown.contains("\"Hang up\"") && shown.contains("\"Speaker\""));
        // Three seconds of looper time lets the core's refusal arrive and end the session.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertFalse(room.isSessionValid());
        assertTrue(call.isFinishing());
        // A refused call gives the lock back, so the same acquire now succeeds.
        assertTrue("the ended call kept the engine", IVoip.get().acquireLocked(1));
    }

    @Test
    public void noCallTakesTheEngineDuringAPhoneCall() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so that the off-hook call state set next can be read; no
        // sign-in is needed for the refusal.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(IVoip.get().acquireLocked(1));
    }

    /** A video call's link, opened signed in: its call rings here with the link's members, the caller named; answered, the core refuses and the call screen closes. */
    @Test
    public void aCallLinkRingsAndItsAnswerEndsOnTheCoresRefusal() {
        Screens.signIn("13812345678", new StringBuilder());
        WwPvmerge.PVMergeCreateMsg call = new WwPvmerge.PVMergeCreateMsg();
        // Two members, with vids 5 and 6; createvid is 5, so member 5 is the caller and this side
        // rings as callee, with member 5's name shown.
        call.memlist = new WwPvmerge.PVMergeMember[] {new WwPvmerge.PVMergeMember(), new WwPvmerge.PVMergeMember()};
        call.memlist[0].vid = 5;
        call.memlist[0].username = "Li Lei";
        call.memlist[1].vid = 6;
        call.createvid = 5;
        call.invitetype = 2;
        // The message is serialized with nano protobuf, Base64-encoded without line breaks, and
        // then URL-encoded into the data query parameter of the link.
        String data = Base64.encodeToString(MessageNano.toByteArray(call), Base64.NO_WRAP);
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wxwork://pvwxshare?data=" + Uri.encode(data)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that a browsable view of this link resolves to AppSchemeLaunchActivity before
        // that activity is built directly.
        assertEquals(AppSchemeLaunchActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Setting the class name on the same intent builds the resolved activity with the link's
        // data intact.
        Activity opened = Robolectric.buildActivity(AppSchemeLaunchActivity.class,
                link.setClassName(app, AppSchemeLaunchActivity.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();

        MeetingRoom room = VoipSdkFactory.getCall();
        assertTrue(room.isCallee());
        assertTrue(room.isVideoCall());
        assertEquals(2, room.getMemberCount());
        // The ringing screen is the one the launch activity started, and it must still be open
        // before the answer.
        Activity screen = Screens.open(shadowOf(opened).getNextStartedActivity(), new StringBuilder());
        assertFalse(screen.isFinishing());
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\"Li Lei\"") && shown.contains("\"Answer\"") && shown.contains("\"Hang up\""));

        // The answer goes through VoipRemoteCtrlActivity with the answer action; without a shadow
        // the core refuses the join, which ends the session and closes the screen.
        Robolectric.buildActivity(VoipRemoteCtrlActivity.class,
                VoipRemoteCtrlActivity.createIntent("com.tencent.wework.multitalk.controller.ACTION_ANSWER_CALL")).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(room.isSessionValid());
        assertTrue(screen.isFinishing());
    }

    /** The core lets this side into the room of a ringing call when it is answered: the call screen shows the talk, not the answer button, until it ends. */
    @Test
    @Config(shadows = AcceptingCore.class)
    public void anAnsweredCallTheCoreLetsInShowsTheTalk() {
        Screens.signIn("13812345678", new StringBuilder());
        WwPvmerge.PVMergeCreateMsg call = new WwPvmerge.PVMergeCreateMsg();
        call.memlist = new WwPvmerge.PVMergeMember[] {new WwPvmerge.PVMergeMember()};
        call.memlist[0].vid = 5;
        call.createvid = 5;
        MeetingRoom room = VoipSdkFactory.getCall();
        // Rings the call straight from the message, with no link involved; the call screen is
        // taken from the application's started activities.
        room.startVoipByMessage(call);
        ActivityController<VoipCallActivity> shownCall = Robolectric.buildActivity(VoipCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity screen = shownCall.get();
        // Tapping Answer starts the join that AcceptingCore answers with success once the looper
        // runs.
        Screens.click(Screens.withText(screen.getWindow().getDecorView(), "Answer"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(room.isTalking());
        assertFalse(screen.isFinishing());
        String shown = Screens.text(screen.getWindow().getDecorView());
        // While talking, the answer label is gone and the mute control shows.
        assertTrue(shown, !shown.contains("\"Answer\"") && shown.contains("\"Mute\""));

        // Ending the call from the room side closes the screen; destroy then finishes its
        // lifecycle.
        room.endCall();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
        shownCall.destroy();
    }

    /** The core's call service lets this side into the room it asks for. */
    @Implements(PvMergeService.class)
    public static class AcceptingCore {
        /**
         * Replaces the native join and ignores the handle, members, scene and room info it is
         * given.
         */
        @Implementation
        protected void nativeAddPVMergeRoom(long handle, byte[] members, int scene, byte[] roomInfo,
                final IPVMergeSdkAddMemberCallBack callback) {
            // The reply is posted rather than called inline, so it only arrives when the test
            // idles the looper after the tap; result 0 with an empty body is what lets the room
            // reach talking.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(0, new byte[0]));
        }
    }
}
