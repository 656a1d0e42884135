/*
 * Starts the members page with scene 2 through its intent builder, recreates it, and reads the
 * private scene field of the fragment in the page's container by reflection. The value must still
 * be 2 after the rebuild.
 */
package com.tencent.wework.customerservice.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** The customer service members page, signed in: recreated by the system (a rotation), it comes back with its scene. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCustomerServerManageActivityTest {

    @Test
    public void aRecreatedPageKeepsItsScene() throws Exception {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        ActivityController<EnterpriseCustomerServerManageActivity> page = Robolectric.buildActivity(
                EnterpriseCustomerServerManageActivity.class, EnterpriseCustomerServerManageActivity.createIntent(main, 2)).setup();
        page.recreate();
        ShadowLooper.idleMainLooper();
        Object shown = page.get().getSupportFragmentManager().findFragmentById(2131299883);
        // The field is private to the fragment, so setAccessible is needed before reading it;
        // getInt would throw if no fragment were found in the container.
        Field scene = EnterpriseCustomerServerManageFragment.class.getDeclaredField("scene");
        scene.setAccessible(true);
        assertEquals(2, scene.getInt(shown));
    }
}
