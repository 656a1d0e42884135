/*
 * Checks which action the red-envelope purchase failure page offers for each error code, starting
 * the page through the red-envelope service. failWith starts the page for a code and opens the
 * screen that follows the given front activity. It fails the test unless that screen is a
 * BuyLishiFailedActivity. One test feeds three codes in turn, each page started from the one
 * before it; the other feeds an unlisted code and closes the page from its top bar.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page shown when buying a red envelope fails, signed in: the error decides which way out it offers. */
@RunWith(RobolectricTestRunner.class)
public class BuyLishiFailedActivityTest {

    /** The failure as the red-envelope service reports it: the page starts from the screen in front. */
    private static BuyLishiFailedActivity failWith(Activity front, int errorCode) {
        IRedenvelope.get().startActivity_BuyLishiFailedActivity(errorCode, "Payment refused");
        Activity page = Screens.open(Screens.nextScreen(front, new StringBuilder()), new StringBuilder());
        // Fails here, before the cast, if the opened screen is some other activity.
        assertTrue(page instanceof BuyLishiFailedActivity);
        return (BuyLishiFailedActivity) page;
    }

    @Test
    public void anUncertifiedCorpIsOfferedCertificationAndAnUnboundPayAccountTheBinding() {
        BuyLishiFailedActivity corp = failWith(Screens.signIn("13812345678", new StringBuilder()), -1900019);
        assertEquals(View.VISIBLE, corp.actionButton.getVisibility());
        assertEquals(corp.getString(R.string.enterprise_not_certificated_action), corp.actionButton.getText().toString());
        assertEquals(View.VISIBLE, corp.extraActionText.getVisibility());

        // Each later failure is looked up from the page opened last, so -1900005 follows the
        // -1900019 page and -1900001 follows the -1900005 page.
        Activity front = corp;
        for (int code : new int[] {-1900005, -1900001}) {
            BuyLishiFailedActivity unbound = failWith(front, code);
            front = unbound;
            assertEquals(View.VISIBLE, unbound.actionButton.getVisibility());
            assertEquals(unbound.getString(R.string.weixin_certificated_action), unbound.actionButton.getText().toString());
        }
    }

    @Test
    public void anyOtherErrorOffersNoActionAndBackCloses() {
        BuyLishiFailedActivity page = failWith(Screens.signIn("13812345678", new StringBuilder()), -5);
        // An unlisted code leaves both action views INVISIBLE rather than GONE, while the error
        // tips stay shown.
        assertEquals(View.INVISIBLE, page.actionButton.getVisibility());
        assertEquals(View.INVISIBLE, page.extraActionText.getVisibility());
        assertEquals(View.VISIBLE, page.errorTipsView.getVisibility());

        page.mTopBarView.getButton(1).performClick();
        assertTrue(page.isFinishing());
    }
}
