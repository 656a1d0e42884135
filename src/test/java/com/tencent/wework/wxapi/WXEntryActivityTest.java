package com.tencent.wework.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WeChat's answer comes back through the entry screen: an invite under way gets its code, a page
 * waiting for a share reads 0 for success and 1 otherwise; an opening without an answer changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity answer(Integer errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        if (errCode != null) {
            intent.putExtra(WXEntryActivity.EXTRA_ERR_CODE, errCode.intValue());
        }
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void theAnswerReachesTheWaitingRequest() {
        WXEntryActivity.inviteResult = -2;
        WXEntryActivity.lastRespResult = -1;
        assertTrue(answer(null).isFinishing());
        assertEquals(-2, WXEntryActivity.inviteResult);
        assertEquals(-1, WXEntryActivity.lastRespResult);

        assertTrue(answer(0).isFinishing());
        assertEquals(0, WXEntryActivity.inviteResult);
        assertEquals(0, WXEntryActivity.lastRespResult);

        answer(-2);
        assertEquals("no invite was waiting", 0, WXEntryActivity.inviteResult);
        assertEquals(1, WXEntryActivity.lastRespResult);
    }
}
