/*
 * Leaves the current corp from the corp list while no server answers, and expects the refusal
 * toast with the member still logged in. The list activity the enterprise-manager service names is
 * opened, and the member is made the first corp's super admin. The test then taps top-bar button
 * 128 and runs the looper. Next it taps the parent of the "My company" text, confirms in the
 * latest dialog and lets five seconds pass.
 */
package com.tencent.wework.enterprisemgr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListAdapter;
import unnamed.ResourceUtil;

/** The member's corps, signed in, opened from settings. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseListFragmentTest {

    @Test
    public void leavingTheCurrentCorpThatTheServerRefusesKeepsTheMemberSignedIn() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Activity page = Screens.open(new Intent(main, IEnterpriseMgr.get().getEnterpriseListActivityClass()), new StringBuilder());
        // The member is the corp's super admin, so the corp stays in the list's edit mode.
        ListView rows = Screens.find(page.getWindow().getDecorView(), ListView.class);
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
        // the corp rows come from the wrapped EnterpriseListAdapter; item 0 is the first corp.
        EnterpriseEntity corp = ((EnterpriseListAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter()).getItem(0);
        corp.getCorpInfo().vSuperadminVid = corp.getVid();
        Screens.click(((TopBarView) page.findViewById(2131304652)).getButton(128));
        ShadowLooper.idleMainLooper();
        // The click goes to the text's parent, taken as the row that reacts to taps.
        Screens.click((View) Screens.withText(page.getWindow().getDecorView(), "My company").getParent());
        Dialog asked = ShadowDialog.getLatestDialog();
        Screens.withText(asked.getWindow().getDecorView(), ResourceUtil.getString(2131826103)).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // No server here: the leave is refused, and the member stays signed in to the corp.
        assertEquals(ResourceUtil.getString(2131826297), ShadowToast.getTextOfLatestToast());
        assertTrue(IAccount.get().isCurrentProfileLogin());
    }
}
