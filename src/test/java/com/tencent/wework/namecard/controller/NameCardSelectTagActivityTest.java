package com.tencent.wework.namecard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.namecard.view.NameCardTagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Tagging a name card, opened through the name-card service: typed tags are added once each, blanks are ignored, and leaving with changes asks. */
@RunWith(RobolectricTestRunner.class)
public class NameCardSelectTagActivityTest {

    private static NameCardSelectTagActivity open() {
        Intent intent = INameCard.get().obtainIntent_NameCardSelectTagActivity(RuntimeEnvironment.getApplication(), null);
        assertEquals(NameCardSelectTagActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NameCardSelectTagActivity.class, intent).setup().get();
    }

    private static void type(NameCardSelectTagActivity page, EditText input, String tag) {
        input.setText(tag);
        page.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null);
    }

    private static List<String> tags(ViewGroup layout) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof NameCardTagView) {
                tags.add(((NameCardTagView) layout.getChildAt(i)).getContent());
            }
        }
        return tags;
    }

    @Test
    public void typedTagsAreAddedOnceAndBlanksIgnored() {
        NameCardSelectTagActivity page = open();
        ViewGroup top = page.findViewById(R.id.xTopTagListLayout);
        EditText input = (EditText) top.getChildAt(top.getChildCount() - 1);

        type(page, input, " Supplier ");
        type(page, input, "   ");
        type(page, input, "Supplier");
        type(page, input, "Met at fair");

        List<String> expected = new ArrayList<>();
        expected.add("Supplier");
        expected.add("Met at fair");
        assertEquals(expected, tags(top));
        assertEquals("", input.getText().toString());
        assertTrue("the input is no longer last", top.getChildAt(top.getChildCount() - 1) == input);
    }

    @Test
    public void leavingAfterAChangeAsksAndLeavingUntouchedCloses() {
        NameCardSelectTagActivity changed = open();
        ViewGroup top = changed.findViewById(R.id.xTopTagListLayout);
        type(changed, (EditText) top.getChildAt(top.getChildCount() - 1), "Partner");
        ((TopBarView) changed.findViewById(R.id.topBarView)).getButton(1).performClick();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the tags were dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(changed.isFinishing());

        NameCardSelectTagActivity untouched = open();
        ((TopBarView) untouched.findViewById(R.id.topBarView)).getButton(1).performClick();
        assertTrue(untouched.isFinishing());
    }
}
