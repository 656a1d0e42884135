package com.tencent.wework.enterprise.worklog.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The work log's tabs: the parameter picks the tab shown first; a template-only start shows the templates alone. */
@RunWith(RobolectricTestRunner.class)
public class LogTabActivityTest {

    private static LogTabActivity open(LogTabActivity.Param param) {
        Intent intent = LogTabActivity.createIntent(RuntimeEnvironment.getApplication(), param);
        return Robolectric.buildActivity(LogTabActivity.class, intent).setup().get();
    }

    @Test
    public void theRecordTabOpensFirstWhenAskedAndTheAdminTabIsHiddenFromAColleague() {
        LogTabActivity.Param param = new LogTabActivity.Param();
        param.tabIndex = 1;
        LogTabActivity page = open(param);

        assertEquals(1, page.getCurrentTab());
        assertTrue(page.findViewById(R.id.bkm).isSelected());
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("record").isVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bv6).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.bwr).getVisibility());
    }

    @Test
    public void aTemplateOnlyStartShowsTheTemplatesWithoutTabs() {
        LogTabActivity.Param param = new LogTabActivity.Param();
        param.gridOnly = true;
        param.tabIndex = 2;
        LogTabActivity page = open(param);

        assertEquals(0, page.getCurrentTab());
        assertEquals(View.GONE, page.findViewById(R.id.chm).getVisibility());
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("grid"));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("record"));
    }
}
