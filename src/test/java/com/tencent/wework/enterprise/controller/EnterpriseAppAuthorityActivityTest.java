/*
 * Calls IEnterprise.startEnterpriseAppAuthorityActivity from the signed-in main screen and reads
 * the started intent with Screens.nextScreen. A named app with type 3 yields a page whose
 * description formats the app name into a resource string and whose top-bar button 1 finishes it.
 * An empty name or a type of -1 starts nothing.
 */
package com.tencent.wework.enterprise.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Asking the admin to open an app, signed in, through the enterprise service: the page names the app; without an app name nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAppAuthorityActivityTest {

    private static Activity signIn() {
        return Screens.signIn("13812345678", new StringBuilder());
    }

    @Test
    public void thePageNamesTheAppToAskFor() {
        Activity main = signIn();
        IEnterprise.get().startEnterpriseAppAuthorityActivity(main, 0, "Approvals", 3);
        Activity page = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue(page instanceof EnterpriseAppAuthorityActivity);

        String description = ((TextView) page.findViewById(2131296806)).getText().toString();
        // The page fills the string's format argument with the app name, so changing that
        // placeholder breaks this equality.
        assertEquals(String.format(page.getString(2131826086), "Approvals"), description);
        TopBarView topBar = page.findViewById(2131304652);
        topBar.getButton(1).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutAnAppNameOrWithANegativeTypeNothingOpens() {
        Activity main = signIn();
        IEnterprise.get().startEnterpriseAppAuthorityActivity(main, 0, "", 3);
        // nextScreen returns null when nothing was started, which is how the refusal is observed.
        assertNull(Screens.nextScreen(main, new StringBuilder()));
        IEnterprise.get().startEnterpriseAppAuthorityActivity(main, 0, "Approvals", -1);
        assertNull(Screens.nextScreen(main, new StringBuilder()));
    }
}
