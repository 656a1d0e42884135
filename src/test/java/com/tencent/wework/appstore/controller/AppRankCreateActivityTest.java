/*
 * Opens the review page signed in, through Screens with an intent from
 * AppRankCreateActivity.createIntent, and reads the send button's enabled state from the top bar.
 * One test scores with a click and types titles to see when sending is enabled. The other opens
 * the page with an own review and checks that its title, content and score text are filled in.
 */
package com.tencent.wework.appstore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppStoreProtos;

/** Writing an app's review in the app store, signed in: a score and a title are needed before it can be sent, and an own review is edited in place. */
@RunWith(RobolectricTestRunner.class)
public class AppRankCreateActivityTest {

    /** The review page as the app's detail page opens it. */
    private static Activity open(Activity main, AppComment comment) {
        // A null comment opens an empty page for a new review; a non-null one opens the given
        // review for editing.
        AppRankCreateActivity.Param param = new AppRankCreateActivity.Param();
        param.appId = "1001";
        param.comment = comment;
        return Screens.open(AppRankCreateActivity.createIntent(main, param), new StringBuilder());
    }

    private static boolean sendEnabled(Activity page) {
        return ((TopBarView) page.findViewById(R.id.d7w)).getButton(8).isEnabled();
    }

    @Test
    public void aReviewNeedsAScoreAndATitleThatIsNotBlank() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = open(main, null);
        EditText title = page.findViewById(R.id.bkm);
        TextView scoreText = page.findViewById(R.id.bv6);
        assertFalse(sendEnabled(page));

        // Clicking this score view sets a score; the score text then shows R.string.ckd.
        page.findViewById(R.id.gaw).performClick();
        assertEquals(page.getString(R.string.ckd), scoreText.getText().toString());
        assertFalse("sendable without a title", sendEnabled(page));

        // A title of spaces keeps sending disabled.
        title.setText("   ");
        assertFalse("a blank title counts as a title", sendEnabled(page));
        title.setText("Does the job");
        // With a score and a non-blank title, sending is enabled.
        assertTrue(sendEnabled(page));

        // The lowest score counts too, whatever came first.
        Activity oneStar = open(main, null);
        ((EditText) oneStar.findViewById(R.id.bkm)).setText("Not for us");
        // This page gets its title first and its score second, the reverse of the first page.
        oneStar.findViewById(R.id.gau).performClick();
        assertTrue("a one-star review cannot be sent", sendEnabled(oneStar));
    }

    @Test
    public void anOwnReviewOpensFilledInAndSendable() {
        AppStoreProtos.RankEntry entry = new AppStoreProtos.RankEntry();
        entry.title = "Solid";
        entry.content = "Works for our team";
        // The score is a string; the page shows it as the R.string.cke text.
        entry.score = "4";
        Activity page = open(Screens.signIn("13812345678", new StringBuilder()), new AppComment(entry, 1001));

        assertEquals("Solid", ((EditText) page.findViewById(R.id.bkm)).getText().toString());
        assertEquals("Works for our team", ((EditText) page.findViewById(R.id.bki)).getText().toString());
        assertEquals(page.getString(R.string.cke), ((TextView) page.findViewById(R.id.bv6)).getText().toString());
        // A filled-in own review is sendable without any edits.
        assertTrue(sendEnabled(page));
    }
}
