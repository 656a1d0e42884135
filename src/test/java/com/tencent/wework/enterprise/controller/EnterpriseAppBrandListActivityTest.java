/*
 * Opens the mini program shortcut list in select mode through IEnterprise and puts one item
 * straight into the activity's private shortcutAdapter by reflection. It then taps the first row
 * and decodes the result intent. The tap must give RESULT_OK and an AppletInfo under the "data"
 * extra, whose app id, page path and name come from the item's wxaInfo.appid, enterPath and name.
 */
package com.tencent.wework.enterprise.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.enterprise.api.EnterpriseAppBrandListActivity_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;

import unnamed.AppBrandShortcutAdapter;

/** The mini programs' chat shortcuts, opened to pick one, signed in: the shortcut tapped goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAppBrandListActivityTest {

    @Test
    public void theShortcutTappedInSelectModeGoesBackToTheCaller() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        EnterpriseAppBrandListActivity_Params params = new EnterpriseAppBrandListActivity_Params();
        // selected = true opens the page in pick mode, where a tap hands the shortcut back as the
        // activity result.
        params.selected = true;
        Activity page = Screens.open(IEnterprise.get().obtainIntent_EnterpriseAppBrandListActivity(main, params), new StringBuilder());

        // The corp's cached shortcut, as the list shows it (the stand-in core keeps no mini programs).
        AppBrandShortcutAdapter.Item item = new AppBrandShortcutAdapter.Item();
        item.wxaInfo = new WwOpenapi.CorpAppWxaInfo();
        item.wxaInfo.appid = "wx123".getBytes();
        item.name = "Book a room";
        item.enterPath = "pages/book";
        // The field is private and reached by name, so renaming it makes getDeclaredField throw
        // NoSuchFieldException.
        Field adapter = EnterpriseAppBrandListActivity.class.getDeclaredField("shortcutAdapter");
        adapter.setAccessible(true);
        ((AppBrandShortcutAdapter) adapter.get(page)).setData(Collections.singletonList(item), true);
        // Idling lets the RecyclerView lay out the new data, so that getChildAt(0) returns the
        // row.
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.findViewById(2131302909);
        Screens.click(list.getChildAt(0));

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Common.AppletInfo picked = Common.AppletInfo.parseFrom(shadowOf(page).getResultIntent().getByteArrayExtra("data"));
        // appId and the other fields are byte arrays; new String decodes them with the platform
        // charset.
        assertEquals("wx123", new String(picked.appId));
        assertEquals("pages/book", new String(picked.pagePath));
        assertEquals("Book a room", new String(picked.name));
    }
}
