/*
 * Opens NameCardSelectTagActivity through the intent that INameCard builds and drives the tag
 * input in the top tag layout. In that layout the EditText is the last child, and each added tag
 * becomes a NameCardTagView placed before it. The helpers type a tag and press done, then read the
 * tags back from the first TextView of each tag view. Button 1 of the top bar either closes the
 * page or shows a dialog, depending on whether tags changed.
 */
package com.tencent.wework.namecard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.namecard.api.INameCard;
import com.tencent.wework.namecard.view.NameCardTagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Tagging a name card, signed in, opened through the name-card service: typed tags are added once each, blanks are ignored, and leaving with changes asks. */
@RunWith(RobolectricTestRunner.class)
public class NameCardSelectTagActivityTest {

    private static Activity open(Activity main) {
        Activity page = Screens.open(INameCard.get().obtainIntent_NameCardSelectTagActivity(main, null), new StringBuilder());
        // Fails early if the service's intent opens some other screen.
        assertTrue(page instanceof NameCardSelectTagActivity);
        return page;
    }

    /** Types the tag and presses the keyboard's done key. */
    private static void type(EditText input, String tag) {
        input.setText(tag);
        // Calls the editor action directly, so the page's done handler runs without a real
        // keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The tags the layout shows. */
    private static List<String> tags(ViewGroup layout) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof NameCardTagView) {
                // Only tag views are counted, which skips the input and any other child of the
                // layout.
                tags.add(Screens.find(layout.getChildAt(i), TextView.class).getText().toString());
            }
        }
        return tags;
    }

    @Test
    public void typedTagsAreAddedOnceAndBlanksIgnored() {
        Activity page = open(Screens.signIn("13812345678", new StringBuilder()));
        ViewGroup top = page.findViewById(R.id.xTopTagListLayout);
        // The input is found by position, as the layout's last child.
        EditText input = (EditText) top.getChildAt(top.getChildCount() - 1);

        // Trace: " Supplier " is stored trimmed as "Supplier", the blank adds nothing, the second
        // "Supplier" is a duplicate, and "Met at fair" is new, which leaves two tags in the order
        // typed.
        type(input, " Supplier ");
        type(input, "   ");
        type(input, "Supplier");
        type(input, "Met at fair");

        List<String> expected = new ArrayList<>();
        expected.add("Supplier");
        expected.add("Met at fair");
        assertEquals(expected, tags(top));
        // Each done clears the input, including the ones that added nothing.
        assertEquals("", input.getText().toString());
        // New tags are placed before the input, so it has to stay the last child.
        assertTrue("the input is no longer last", top.getChildAt(top.getChildCount() - 1) == input);
    }

    @Test
    public void leavingAfterAChangeAsksAndLeavingUntouchedCloses() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity changed = open(main);
        ViewGroup top = changed.findViewById(R.id.xTopTagListLayout);
        // One added tag is enough of a change to make leaving ask first.
        type((EditText) top.getChildAt(top.getChildCount() - 1), "Partner");
        ((TopBarView) changed.findViewById(R.id.topBarView)).getButton(1).performClick();
        // The latest dialog is the confirmation, and the page stays open while it shows.
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull("the tags were dropped without asking", asked);
        assertTrue(asked.isShowing());
        assertFalse(changed.isFinishing());

        // A second page opened from the same main screen, with no change made, finishes at once on
        // the same button.
        Activity untouched = open(main);
        ((TopBarView) untouched.findViewById(R.id.topBarView)).getButton(1).performClick();
        assertTrue(untouched.isFinishing());
    }
}
