/*
 * Builds DocMessage objects from a title and content through one helper and checks the two-element
 * arrays its getters return. getDisplayTitleAndSummary splits off the first content line when the
 * title is empty or null. getCompatibleTitleAndSummary substitutes resource strings for an empty
 * summary, or for a document that has only thumbnails.
 */
package com.tencent.wework.docshare.api;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The title and summary a shared document shows in a conversation, taken from its title and text. */
@RunWith(RobolectricTestRunner.class)
public class DocMessageTest {

    private static DocMessage doc(String title, String content) {
        DocMessage doc = new DocMessage();
        doc.setTitle(title);
        doc.setContent(content);
        return doc;
    }

    @Test
    public void withoutATitleTheFirstLineIsTheTitle() {
        // With an empty title, "Plan\nStep 1\nStep 2" splits at the first newline into "Plan" and
        // the remaining two lines.
        assertArrayEquals(new String[] {"Plan", "Step 1\nStep 2"}, doc("", "Plan\nStep 1\nStep 2").getDisplayTitleAndSummary());
        assertArrayEquals(new String[] {"Plan", ""}, doc(null, "Plan").getDisplayTitleAndSummary());
        // A non-empty title wins, and the whole content, first line included, becomes the summary.
        assertArrayEquals(new String[] {"Budget", "Plan\nStep 1"}, doc("Budget", "Plan\nStep 1").getDisplayTitleAndSummary());
    }

    @Test
    public void anEmptySummaryOrAPictureOnlyDocumentGetsItsStandInText() {
        Context context = RuntimeEnvironment.getApplication();
        assertArrayEquals(new String[] {"Budget", context.getString(2131824098)}, doc("Budget", "").getCompatibleTitleAndSummary());

        DocMessage pictures = doc("", "");
        pictures.setThumbUrlList(Collections.singletonList("https://example.com/1.png"));
        // With an empty title and content and one thumbnail, the title slot takes a resource
        // string and the summary stays empty.
        assertArrayEquals(new String[] {context.getString(2131824521), ""}, pictures.getCompatibleTitleAndSummary());
    }
}
