/*
 * Runs the industry form end to end against two fake server sides. IndustryServer answers the list
 * request with one industry tree and one scale; CorpConfigServer records the config change and
 * replies with the code a test sets. pickedTypeAndScale opens the form and picks through pick and
 * tapRow, checking that submit enables only once both type and scale are set. submit then sets the
 * reply, taps submit and checks the sent type, industry id and scale. The two tests differ only in
 * the reply, 0 or 1.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.CorpConfigServer;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The corp's industry, asked of the admin, signed in: the type and scale picked on their select pages go to the
 * server as the corp's industry info; its yes closes the screen with a note, its no leaves the screen as it was.
 * Nothing is sent before both are picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CorpConfigServer.class, SupplementaryIndustryInfoMainActivityTest.IndustryServer.class})
public class SupplementaryIndustryInfoMainActivityTest {

    /** The server's list of industries (Education, 3, with Schools, 31) and of scales (10-50, 2). */
    @Implements(SettingManager.class)
    public static class IndustryServer {
        /**
         * Answers within the call itself, with result 0 and the serialized list, so the select
         * pages fill without waiting on a request.
         */
        @Implementation
        protected static void nativeGetIndustyInfo(ICommonResultDataCallback callback) {
            WwAllconfig.IndustryInfo schools = new WwAllconfig.IndustryInfo();
            schools.id = 31;
            schools.name = "Schools".getBytes(StandardCharsets.UTF_8);
            WwAllconfig.IndustryInfo education = new WwAllconfig.IndustryInfo();
            education.id = 3;
            education.name = "Education".getBytes(StandardCharsets.UTF_8);
            // Schools is a child of Education, so picking it takes two taps on the same select
            // page: the parent row first, then the child row.
            education.children = new WwAllconfig.IndustryInfo[] {schools};
            WwAllconfig.CorpScaleInfo scale = new WwAllconfig.CorpScaleInfo();
            scale.id = 2;
            scale.name = "10-50".getBytes(StandardCharsets.UTF_8);
            WwAllconfig.IndustryInfoList list = new WwAllconfig.IndustryInfoList();
            list.infoList = new WwAllconfig.IndustryInfo[] {education};
            list.scaleList = new WwAllconfig.CorpScaleInfo[] {scale};
            callback.onResult(0, MessageNano.toByteArray(list));
        }
    }

    /** Taps the row of that text on the select page. */
    private static void tapRow(Activity select, String text) {
        RecyclerView rows = Screens.find(select.getWindow().getDecorView(), RecyclerView.class);
        // Only rows currently laid out as children of the RecyclerView are searched, so a row
        // scrolled out of view would not be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Screens.withText(rows.getChildAt(i), text) != null) {
                rows.getChildAt(i).performClick();
                // Each tap is followed by a second of main-looper time so any delayed list update
                // or finish runs before the next row is looked up.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        // On no match the failure lists the text of all rows to show what the page held.
        throw new AssertionError("no row " + text + " in\n" + Screens.text(rows));
    }

    /** Taps the page's row, picks on the select page it opens, and hands the pick back to the page. */
    private static void pick(Activity page, int row, String... texts) {
        Screens.click(page.findViewById(row));
        Intent started = Screens.nextScreen(page, new StringBuilder());
        Activity select = Screens.open(started, new StringBuilder());
        for (String text : texts) {
            tapRow(select, text);
        }
        // The select page must finish itself after the last pick. Its result is then passed back
        // by hand, because Robolectric does not deliver a finished activity's result to the one
        // that started it.
        assertTrue(select.isFinishing());
        shadowOf(page).receiveResult(started, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Signed in, the screen as the corp's info page opens it, with Schools (under Education) and 10-50 picked. */
    private static Activity pickedTypeAndScale() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(SupplementaryIndustryInfoMainActivity.createIntent(main,
                new SupplementaryIndustryInfoMainActivity.IntentArgs()), new StringBuilder());
        View submit = page.findViewById(R.id.supplementary_industry_info_main_submit_button);
        assertFalse(submit.isEnabled());
        pick(page, R.id.supplementary_industry_info_main_enterType_rows, "Education", "Schools");
        assertFalse("a type alone can't be sent", submit.isEnabled());
        pick(page, R.id.supplementary_industry_info_main_scale_rows, "10-50");
        assertTrue(submit.isEnabled());
        return page;
    }

    private static void submit(Activity page, int answer) {
        // The reply code must be set before the click, since the fake server answers inside the
        // call that sends the change.
        CorpConfigServer.answer = answer;
        Screens.click(page.findViewById(R.id.supplementary_industry_info_main_submit_button));
        ShadowLooper.idleMainLooper();
        assertEquals(TeamService.ModifyCorpConfigType.INDUSTRY_INFO, CorpConfigServer.lastType);
        // 31 is the id of Schools, the child picked, not 3 of Education; 2 is the id of the 10-50
        // scale.
        assertEquals(31, CorpConfigServer.lastConfig.industryInfo.id);
        assertEquals(2, CorpConfigServer.lastConfig.industryInfo.scale);
    }

    @Test
    public void thePickedIndustryIsSentAndTheServersYesClosesTheScreen() {
        Activity page = pickedTypeAndScale();
        submit(page, 0);
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.supplementary_industry_info_submit_success_tips),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersNoLeavesTheScreenOpen() {
        Activity page = pickedTypeAndScale();
        submit(page, 1);
        assertFalse(page.isFinishing());
        // With reply 1 no toast may appear at all, so the latest toast text is null.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
