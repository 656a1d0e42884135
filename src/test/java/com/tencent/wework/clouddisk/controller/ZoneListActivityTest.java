/*
 * Checks that the add button in the zone list's empty view opens zone creation when the manage
 * permission arrives only after the empty list is shown. The screen is opened through the cloud
 * disk service. A settings object is then put into its private cloudSetting field by reflection,
 * and refreshView redraws the screen. Clicking the empty view's left button must start
 * ZoneCreateActivity.
 */
package com.tencent.wework.clouddisk.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.controller.zone.ZoneCreateActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import unnamed.CloudSettingInfo;

/** The zone list, signed in, with no zones: its empty view's add button. */
@RunWith(RobolectricTestRunner.class)
public class ZoneListActivityTest {

    @Test
    public void addOnTheEmptyListOpensZoneCreationWhenManagingIsGrantedLater() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        ZoneListActivity page = (ZoneListActivity) Screens.open(ICloudDisk.get().obtainIntent_ZoneListActivity(main), new StringBuilder());

        // The settings reply, granting manage permission, comes after the empty list is shown.
        CloudSettingInfo setting = new CloudSettingInfo();
        setting.permissionFlags = 1;
        Field field = ZoneListActivity.class.getDeclaredField("cloudSetting");
        field.setAccessible(true);
        // The field is set after the screen is already showing, so the test covers a setting that
        // arrives later and not one present when the screen opens.
        field.set(page, setting);
        // Without this redraw the empty view would still reflect the state from before the setting
        // was set.
        page.refreshView();

        Screens.click(Screens.shown(page.getWindow().getDecorView(), EmptyViewStub.BUTTON_LEFT_ID));
        // The assert message below treats a null intent as add having opened nothing.
        Intent next = Screens.nextScreen(page, new StringBuilder());
        assertNotNull("add opened nothing", next);
        assertEquals(ZoneCreateActivity.class.getName(), next.getComponent().getClassName());
    }
}
