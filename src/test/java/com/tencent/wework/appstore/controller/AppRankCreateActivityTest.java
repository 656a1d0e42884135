package com.tencent.wework.appstore.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.common.views.TopBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppStoreProtos;

/** Writing an app's review in the app store: a score and a title are needed before it can be sent, and an own review is edited in place. */
@RunWith(RobolectricTestRunner.class)
public class AppRankCreateActivityTest {

    private static AppRankCreateActivity open(AppComment comment) {
        AppRankCreateActivity.Param param = new AppRankCreateActivity.Param();
        param.appId = "1001";
        param.comment = comment;
        Intent intent = AppRankCreateActivity.createIntent(RuntimeEnvironment.getApplication(), param);
        return Robolectric.buildActivity(AppRankCreateActivity.class, intent).setup().get();
    }

    private static boolean sendEnabled(AppRankCreateActivity activity) {
        return ((TopBarView) activity.findViewById(R.id.d7w)).getButton(8).isEnabled();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aReviewNeedsAScoreAndATitleThatIsNotBlank() {
        AppRankCreateActivity activity = open(null);
        EditText title = activity.findViewById(R.id.bkm);
        TextView scoreText = activity.findViewById(R.id.bv6);
        assertFalse(sendEnabled(activity));

        activity.findViewById(R.id.gaw).performClick();
        assertEquals(string(R.string.ckd), scoreText.getText().toString());
        assertFalse("sendable without a title", sendEnabled(activity));

        title.setText("   ");
        assertFalse("a blank title counts as a title", sendEnabled(activity));
        title.setText("Does the job");
        assertTrue(sendEnabled(activity));

        // The lowest score counts too, whatever came first.
        AppRankCreateActivity oneStar = open(null);
        ((EditText) oneStar.findViewById(R.id.bkm)).setText("Not for us");
        oneStar.findViewById(R.id.gau).performClick();
        assertTrue("a one-star review cannot be sent", sendEnabled(oneStar));
    }

    @Test
    public void anOwnReviewOpensFilledInAndSendable() {
        AppStoreProtos.RankEntry entry = new AppStoreProtos.RankEntry();
        entry.title = "Solid";
        entry.content = "Works for our team";
        entry.score = "4";
        AppRankCreateActivity activity = open(new AppComment(entry, 1001));

        assertEquals("Solid", ((EditText) activity.findViewById(R.id.bkm)).getText().toString());
        assertEquals("Works for our team", ((EditText) activity.findViewById(R.id.bki)).getText().toString());
        assertEquals(string(R.string.cke), ((TextView) activity.findViewById(R.id.bv6)).getText().toString());
        assertTrue(sendEnabled(activity));
    }
}
