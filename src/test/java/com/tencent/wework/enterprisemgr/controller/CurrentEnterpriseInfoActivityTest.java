/*
 * Walks the leave-corp flow from the current corp's page with no server to answer it. The page is
 * opened through the enterprise-manager service, and the top bar's getButton(8) is tapped. The
 * first row of the popup menu that appears is picked, and the latest dialog is confirmed by the
 * view with string 2131826103. Then five seconds of main-looper time pass. The toast must carry
 * string 2131826297, and the current profile must still be logged in.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.CurrentEnterpriseInfoActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.ResourceUtil;

/** The current corp's page, signed in, opened from the member's own info. */
@RunWith(RobolectricTestRunner.class)
public class CurrentEnterpriseInfoActivityTest {

    @Test
    public void aLeaveTheServerRefusesKeepsTheMemberSignedIn() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(IEnterpriseMgr.get().obtainIntent_CurrentEnterpriseInfoActivity(main, new CurrentEnterpriseInfoActivity_Params()), new StringBuilder());
        Screens.click(((TopBarView) page.findViewById(com.tencent.wework.R.id.pv)).getButton(8));
        // The menu lives in a popup window, outside the page's view tree, so it is found through
        // the application's latest popup.
        ListView menu = Screens.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, menu.getAdapter().getItemId(0));
        Dialog asked = ShadowDialog.getLatestDialog();
        Screens.withText(asked.getWindow().getDecorView(), ResourceUtil.getString(2131826103)).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // No server here: the leave is refused, and the member stays signed in to the corp.
        assertEquals(ResourceUtil.getString(2131826297), ShadowToast.getTextOfLatestToast());
        assertTrue(IAccount.get().isCurrentProfileLogin());
    }
}
