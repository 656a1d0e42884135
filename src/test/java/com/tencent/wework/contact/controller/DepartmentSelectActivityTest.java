/*
 * Opens the department picker with multi-select and its banner switched on by intent extras. It
 * then calls the selection callback directly with the signed-in user wrapped as a contact item,
 * selecting it and then deselecting it.
 */
package com.tencent.wework.contact.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Picking several members and departments, with the banner of the picks. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentSelectActivityTest {

    /** The banner shows with the first pick and hides when the last pick is taken back. */
    @Test
    public void theBannerFollowsThePicks() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        DepartmentSelectActivity select = (DepartmentSelectActivity) Screens.open(new Intent(main, DepartmentSelectActivity.class)
                .putExtra("extra_key_multi_select", true).putExtra("extra_key_show_multi_select_banner", true), new StringBuilder());
        ContactItem me = new ContactItem(1, MK.service(IAccount.class).getLoginUser(), false);

        // Selecting and then deselecting the same item takes the pick count from zero to one and
        // back to zero, which are the two ends the banner must follow; the looper is drained after
        // each call so any posted work runs before visibility is read.
        select.onItemSelected(null, me, true);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, select.multiSelectView.getVisibility());
        select.onItemSelected(null, me, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, select.multiSelectView.getVisibility());
    }
}
