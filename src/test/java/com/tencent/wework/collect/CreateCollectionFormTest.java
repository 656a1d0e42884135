package com.tencent.wework.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.collect.api.CreateCollectionActivity_Param;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The form that collects answers in a chat: its rows make their views, take the user's text and clicks, and submit. */
@RunWith(RobolectricTestRunner.class)
public class CreateCollectionFormTest {

    @Test
    public void aFormIsWrittenAndSubmitted() {
        Screens.signIn("13812345678", new StringBuilder());
        CreateCollectionActivity_Param param = new CreateCollectionActivity_Param();
        param.conversationId = 5;
        Activity form = Screens.open(ICollect.get().obtainIntent_CreateCollectionActivity(param, RuntimeEnvironment.getApplication()),
                new StringBuilder());
        RecyclerView rows = form.findViewById(R.id.list);
        // The title, two questions, the add button and the submit button.
        assertEquals(5, rows.getChildCount());
        View submit = rows.getChildAt(4);
        assertFalse(submit.isEnabled());

        // Submitted without a title, the form asks for one.
        submit.performClick();
        assertEquals(form.getString(2131823732), ShadowToast.getTextOfLatestToast());

        ((EditText) rows.getChildAt(0)).setText("Lunch");
        ((EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).setText("What do you eat?");
        ShadowLooper.idleMainLooper();
        assertTrue(rows.getChildAt(4).isEnabled());

        rows.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("3.", ((TextView) ((ViewGroup) rows.getChildAt(3)).getChildAt(0)).getText().toString());

        // The answer type of a question is chosen in a dialog.
        rows.getChildAt(1).findViewById(R.id.type_btn).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();

        rows.getChildAt(rows.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The server is not reached here: the form stays open with what was written.
        assertFalse(form.isFinishing());
    }
}
