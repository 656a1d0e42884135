package com.tencent.wework.enterprise.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.IEnterprise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ResourceUtil;
import org.robolectric.RuntimeEnvironment;

/** Asking the admin to open an app, through the enterprise service: the page names the app; without an app name nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAppAuthorityActivityTest {

    /** The screen in front, registered as the program's screens register themselves on resume. */
    private static Activity front() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceUtil.onActivityResumed(from);
        return from;
    }

    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void thePageNamesTheAppToAskFor() {
        Activity from = front();
        IEnterprise.get().startEnterpriseAppAuthorityActivity(from, 0, "Approvals", 3);
        Intent intent = started(from);
        assertNotNull("the page was not started", intent);
        assertEquals(EnterpriseAppAuthorityActivity.class.getName(), intent.getComponent().getClassName());

        EnterpriseAppAuthorityActivity page = Robolectric.buildActivity(EnterpriseAppAuthorityActivity.class, intent).setup().get();
        String description = ((TextView) page.findViewById(2131296806)).getText().toString();
        assertEquals(String.format(RuntimeEnvironment.getApplication().getString(2131826086), "Approvals"), description);
        TopBarView topBar = page.findViewById(2131304652);
        topBar.getButton(1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutAnAppNameOrWithANegativeTypeNothingOpens() {
        Activity from = front();
        IEnterprise.get().startEnterpriseAppAuthorityActivity(from, 0, "", 3);
        assertNull(started(from));
        IEnterprise.get().startEnterpriseAppAuthorityActivity(from, 0, "Approvals", -1);
        assertNull(started(from));
    }
}
