/*
 * Builds the card in a plain Robolectric activity and checks that setSubtitle with 2 lines sets
 * the subtitle TextView's max lines to 2.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.wework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An apply card's subtitle keeps to the lines it is given. */
@RunWith(RobolectricTestRunner.class)
public class CommonApplyCardMsgViewTest {

    @Test
    public void aSubtitleOfTwoLinesStaysAtTwo() {
        CommonApplyCardMsgView card = new CommonApplyCardMsgView(Robolectric.buildActivity(Activity.class).setup().get());
        card.setSubtitle("Leave from Monday to Friday, for a family visit", 2);
        // The subtitle view is looked up inside the card, so the card must have inflated it by the
        // time it is constructed.
        assertEquals(2, ((TextView) card.findViewById(R.id.subTitle)).getMaxLines());
    }
}
