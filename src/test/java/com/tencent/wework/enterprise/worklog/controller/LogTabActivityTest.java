/*
 * Opens LogTabActivity from the signed-in main screen with a Param built by each test and checks
 * which tab and views show. A tabIndex of 1 must select the R.id.bkm view and show the fragment
 * tagged "record". A gridOnly start shows the "grid" fragment, hides R.id.chm and has no fragment
 * tagged "record", even with tabIndex set to 2.
 */
package com.tencent.wework.enterprise.worklog.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work log's tabs, signed in: the parameter picks the tab shown first; a template-only start shows the templates alone. */
@RunWith(RobolectricTestRunner.class)
public class LogTabActivityTest {

    private static FragmentActivity open(LogTabActivity.Param param) {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        return (FragmentActivity) Screens.open(LogTabActivity.createIntent(main, param), new StringBuilder());
    }

    @Test
    public void theRecordTabOpensFirstWhenAskedAndTheAdminTabIsHiddenFromAColleague() {
        LogTabActivity.Param param = new LogTabActivity.Param();
        param.tabIndex = 1;
        FragmentActivity page = open(param);

        assertTrue(page.findViewById(R.id.bkm).isSelected());
        // Looked up by tag, so the fragment must be added under the name "record" for this to be
        // non-null.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("record").isVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bv6).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bwr).getVisibility());
    }

    @Test
    public void aTemplateOnlyStartShowsTheTemplatesWithoutTabs() {
        LogTabActivity.Param param = new LogTabActivity.Param();
        param.gridOnly = true;
        // tabIndex 2 is set along with gridOnly to show that gridOnly wins over the requested tab.
        param.tabIndex = 2;
        FragmentActivity page = open(param);

        assertTrue(page.getSupportFragmentManager().findFragmentByTag("grid").isVisible());
        assertEquals(View.GONE, page.findViewById(R.id.chm).getVisibility());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("record"));
    }
}
