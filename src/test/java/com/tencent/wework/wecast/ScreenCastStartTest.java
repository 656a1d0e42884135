package com.tencent.wework.wecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.R;
import com.tencent.wework.wecast.activity.MainActivity;
import com.tencent.wework.wecast.activity.MainFragment;
import com.tencent.wework.wecast.api.IWeCast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Screen casting, as a screen of the program starts it: the casting screen opens on its first step. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCastStartTest {

    @Test
    public void castingOpensOnItsFirstStep() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IWeCast.get().launchWeCast(from, 0, "", true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no casting screen started", intent);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        // The user granted the storage the casting screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity cast = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment step = cast.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("first step: " + step, step instanceof MainFragment);
    }
}
