package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.CorpConfigServer;
import com.tencent.wework.foundation.logic.TeamService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The corp's industry, asked of the admin: the picked type and scale go to the server as the corp's industry
 * info; its yes closes the screen with a note, its no leaves the screen as it was. Nothing is sent before both
 * are picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CorpConfigServer.class)
public class SupplementaryIndustryInfoMainActivityTest {

    /** The screen with a type (31 under 3) and a scale (2) picked, as the two select pages hand them back. */
    private static SupplementaryIndustryInfoMainActivity pickedTypeAndScale() {
        SupplementaryIndustryInfoMainActivity page = Robolectric.buildActivity(SupplementaryIndustryInfoMainActivity.class,
                SupplementaryIndustryInfoMainActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        View submit = page.findViewById(R.id.supplementary_industry_info_main_submit_button);
        assertFalse(submit.isEnabled());
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("result_main_id", 3)
                .putExtra("result_detail_id", 31).putExtra("result_content", "Schools"));
        assertFalse("a type alone can't be sent", submit.isEnabled());
        page.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("result_main_id", 2)
                .putExtra("result_content", "10-50"));
        assertTrue(submit.isEnabled());
        return page;
    }

    private static void submit(Activity page, int answer) {
        CorpConfigServer.answer = answer;
        page.findViewById(R.id.supplementary_industry_info_main_submit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TeamService.ModifyCorpConfigType.INDUSTRY_INFO, CorpConfigServer.lastType);
        assertEquals(31, CorpConfigServer.lastConfig.industryInfo.id);
        assertEquals(2, CorpConfigServer.lastConfig.industryInfo.scale);
    }

    @Test
    public void thePickedIndustryIsSentAndTheServersYesClosesTheScreen() {
        SupplementaryIndustryInfoMainActivity page = pickedTypeAndScale();
        submit(page, 0);
        assertTrue(page.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.supplementary_industry_info_submit_success_tips),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersNoLeavesTheScreenOpen() {
        SupplementaryIndustryInfoMainActivity page = pickedTypeAndScale();
        submit(page, 1);
        assertFalse(page.isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
