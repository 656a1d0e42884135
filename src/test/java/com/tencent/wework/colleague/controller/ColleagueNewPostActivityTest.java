package com.tencent.wework.colleague.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new post in the colleague circle, signed in: it can be sent only with a title, a link post shows the link, and a draft is not dropped on close. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueNewPostActivityTest {

    /** The new post page as the web pages open it through the colleague service. */
    private static Activity open(Activity main, ColleagueNewPostActivity_Param param) {
        Activity page = Screens.open(IColleague.get().obtainIntent_ColleagueNewPostActivity(main, param), new StringBuilder());
        assertTrue(page instanceof ColleagueNewPostActivity);
        return page;
    }

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    /** Taps the page's close button. */
    private static void close(Activity page) {
        Screens.click(Screens.shown(page.getWindow().getDecorView(), 2131304601));
    }

    @Test
    public void onlyATitleThatIsNotBlankMakesThePostSendable() {
        Activity page = open(signIn(), new ColleagueNewPostActivity_Param());
        View send = page.findViewById(2131304604);
        EditText title = page.findViewById(2131304508);

        ((EditText) page.findViewById(2131298159)).setText("Body without a title");
        assertFalse(send.isEnabled());
        title.setText("   ");
        assertFalse("a blank title makes the post sendable", send.isEnabled());
        title.setText("Team lunch");
        assertTrue(send.isEnabled());
    }

    @Test
    public void aLinkPostShowsTheLinksTitle() {
        Activity main = signIn();
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.index = 1;
        param.content = "https://example.com/article";
        param.extra = "Quarterly results";
        Activity page = open(main, param);

        assertEquals(View.VISIBLE, page.findViewById(2131300969).getVisibility());
        assertEquals("Quarterly results", ((TextView) page.findViewById(2131300973)).getText().toString());
        assertEquals(View.GONE, open(main, new ColleagueNewPostActivity_Param()).findViewById(2131300969).getVisibility());
    }

    @Test
    public void closingADraftAsksFirstAndClosingNothingCloses() {
        Activity main = signIn();
        Activity draft = open(main, new ColleagueNewPostActivity_Param());
        ((EditText) draft.findViewById(2131304508)).setText("Half written");
        close(draft);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the draft was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(draft.isFinishing());

        Activity empty = open(main, new ColleagueNewPostActivity_Param());
        close(empty);
        assertTrue(empty.isFinishing());
    }
}
