/*
 * Drives the vote-creation form end to end under Robolectric, with VoteService's native create
 * call shadowed. The test signs in, opens the form from IVote's intent, fills rows of its
 * RecyclerView and clicks submit. The shadow decodes the bytes the form sends into a voteinfo and
 * keeps it in a static field for the asserts. Posted callbacks and state driven by typed text
 * reach the form only when the test idles the main looper.
 */
package com.tencent.wework.vote.controller;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.voteinfo;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.vote.api.IVote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A new vote, signed in, on the form the program opens (its settings entry: the vote service's intent, no param). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoteCreateActivityTest.VoteServer.class)
public class VoteCreateActivityTest {

    /** The server: it takes the new vote and answers that it is made. */
    @Implements(VoteService.class)
    public static class VoteServer {
        /**
         * Static and never cleared here, so it holds whichever vote was sent last.
         */
        static voteinfo created;

        @Implementation
        protected void nativeVoteCreate(long handle, long convId, byte[] info, final ICommonCallback callback) throws Exception {
            created = voteinfo.parseFrom(info);
            // The answer is posted, not called inline, so the form learns of it only once the test
            // idles the main looper, as it does after the click.
            new Handler(Looper.getMainLooper()).post(() -> callback.call(0, 0, 0, null));
        }
    }

    @Test
    public void aVoteWithATitleAndTwoOptionsIsSent() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity form = Screens.open(IVote.get().obtainIntent_VoteCreateActivity(main, null), new StringBuilder());
        RecyclerView rows = Screens.find(form.getWindow().getDecorView(), RecyclerView.class);
        // Title, two options, add option, multi-select, results visible to voters, submit.
        assertEquals(7, rows.getChildCount());
        ((EditText) rows.getChildAt(1)).setText("Tea");
        ((EditText) rows.getChildAt(2)).setText("Coffee");
        // Idling lets the form react to the typed options before the submit row's enabled state is
        // checked.
        ShadowLooper.idleMainLooper();
        // Without a title the vote can't be sent.
        assertFalse(rows.getChildAt(6).isEnabled());

        ((EditText) rows.getChildAt(0)).setText("Drinks");
        ShadowLooper.idleMainLooper();
        assertTrue(rows.getChildAt(6).isEnabled());
        rows.getChildAt(6).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Drinks", new String(VoteServer.created.votetitle, UTF_8));
        assertEquals(2, VoteServer.created.items.length);
        assertEquals("Tea", new String(VoteServer.created.items[0].itemname, UTF_8));
        assertEquals("Coffee", new String(VoteServer.created.items[1].itemname, UTF_8));
        // The latest toast must match that resource string, and the form must close itself once
        // the answer arrives.
        assertEquals(form.getString(2131833763), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
