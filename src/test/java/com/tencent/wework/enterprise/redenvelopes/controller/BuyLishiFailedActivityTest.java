package com.tencent.wework.enterprise.redenvelopes.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ResourceUtil;

/** The page shown when buying a red envelope fails: the error decides which way out it offers. */
@RunWith(RobolectricTestRunner.class)
public class BuyLishiFailedActivityTest {

    private static BuyLishiFailedActivity failWith(int errorCode) {
        // The purchase runs on a screen in front, which the program's screens register on resume; the failure page is started from it.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtil.onActivityResumed(front);
        BuyLishiFailedActivity.launchWithError(errorCode, "Payment refused");
        Intent intent = shadowOf(front).getNextStartedActivity();
        assertNotNull("the failure page was not started", intent);
        assertEquals(BuyLishiFailedActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BuyLishiFailedActivity.class, intent).setup().get();
    }

    @Test
    public void anUncertifiedCorpIsOfferedCertificationAndAnUnboundPayAccountTheBinding() {
        BuyLishiFailedActivity corp = failWith(-1900019);
        assertEquals(View.VISIBLE, corp.actionButton.getVisibility());
        assertEquals(corp.getString(R.string.enterprise_not_certificated_action), corp.actionButton.getText().toString());
        assertEquals(View.VISIBLE, corp.extraActionText.getVisibility());

        for (int code : new int[] {-1900005, -1900001}) {
            BuyLishiFailedActivity unbound = failWith(code);
            assertEquals(View.VISIBLE, unbound.actionButton.getVisibility());
            assertEquals(unbound.getString(R.string.weixin_certificated_action), unbound.actionButton.getText().toString());
        }
    }

    @Test
    public void anyOtherErrorOffersNoActionAndBackCloses() {
        BuyLishiFailedActivity page = failWith(-5);
        assertEquals(View.INVISIBLE, page.actionButton.getVisibility());
        assertEquals(View.INVISIBLE, page.extraActionText.getVisibility());
        assertEquals(View.VISIBLE, page.errorTipsView.getVisibility());

        page.mTopBarView.getButton(1).performClick();
        assertTrue(page.isFinishing());
    }
}
