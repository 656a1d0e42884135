package com.tencent.wework.launch;

import static com.tencent.wework.launch.Screens.nextScreen;
import static com.tencent.wework.launch.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingCreaterDetailActivity;
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingUsrDetailActivity;
import com.tencent.wework.voip.api.IVoip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A meeting's card in a chat, signed in: its meeting is asked of the server and opens on its creator's screen for
 * the creator, on the members' screen for anyone else, and on none when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeetingCardTest.MeetingServer.class)
public class MeetingCardTest {

    /** The server's answer to a meeting's appointment: the meeting the test sets up, or a failure. */
    @Implements(PvMergeService.class)
    public static class MeetingServer {
        static long creator;
        static int error;

        @Implementation
        protected void getMeetingAppointInfo(long handle, long meetingId, int providerType, final ICommonPbDataCallback callback) {
            VoipConference.StartMeetingAppointRsp answer = new VoipConference.StartMeetingAppointRsp();
            answer.appoint = new VoipConference.MeetingAppoint();
            answer.appoint.meetingId = meetingId;
            answer.appoint.creator = creator;
            final byte[] data = error == 0 ? MessageNano.toByteArray(answer) : null;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(error, error == 0 ? "" : "no meeting", data));
        }
    }

    /** The screen the meeting card opens for a meeting of that creator (the card asks as IVoip does). */
    private static String opened(Activity main, long creator, int error) {
        MeetingServer.creator = creator;
        MeetingServer.error = error;
        IVoip.get().jumpToDetailActivity(main, 501L, 1);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = nextScreen(main, new StringBuilder());
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aMeetingCardOpensTheCreatorsScreenForTheCreatorAndTheMembersForOthers() {
        Activity main = signIn("13812345678", new StringBuilder());
        long me = IAccount.get().getVid();
        assertEquals(MeetingCreaterDetailActivity.class.getName(), opened(main, me, 0));
        assertEquals(MeetingUsrDetailActivity.class.getName(), opened(main, me + 7, 0));
        assertNull(opened(main, me, 1));
    }
}
