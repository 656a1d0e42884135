package com.tencent.wework.colleague.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new post in the colleague circle: it can be sent only with a title, a link post shows the link, and a draft is not dropped on back. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueNewPostActivityTest {

    private static ColleagueNewPostActivity open(ColleagueNewPostActivity_Param param) {
        Intent intent = IColleague.get().obtainIntent_ColleagueNewPostActivity(RuntimeEnvironment.getApplication(), param);
        assertEquals(ColleagueNewPostActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ColleagueNewPostActivity.class, intent).setup().get();
    }

    @Test
    public void onlyATitleThatIsNotBlankMakesThePostSendable() {
        ColleagueNewPostActivity page = open(new ColleagueNewPostActivity_Param());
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
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.index = 1;
        param.content = "https://example.com/article";
        param.extra = "Quarterly results";
        ColleagueNewPostActivity page = open(param);

        assertEquals(View.VISIBLE, page.findViewById(2131300969).getVisibility());
        assertEquals("Quarterly results", ((TextView) page.findViewById(2131300973)).getText().toString());
        assertEquals(View.GONE, open(new ColleagueNewPostActivity_Param()).findViewById(2131300969).getVisibility());
    }

    @Test
    public void backWithADraftAsksFirstAndBackWithNothingCloses() {
        ColleagueNewPostActivity draft = open(new ColleagueNewPostActivity_Param());
        ((EditText) draft.findViewById(2131304508)).setText("Half written");
        draft.onBackClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the draft was dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(draft.isFinishing());

        ColleagueNewPostActivity empty = open(new ColleagueNewPostActivity_Param());
        empty.onBackClick();
        assertTrue(empty.isFinishing());
    }
}
