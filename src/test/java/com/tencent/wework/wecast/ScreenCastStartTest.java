package com.tencent.wework.wecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.wecast.activity.MainActivity;
import com.tencent.wework.wecast.activity.MainFragment;
import com.tencent.wework.wecast.api.IWeCast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screen casting, signed in, as a screen of the program starts it: the casting screen opens on its first step. */
@RunWith(RobolectricTestRunner.class)
public class ScreenCastStartTest {

    @Test
    public void castingOpensOnItsFirstStep() {
        // The user allowed the storage the casting screen asks for when signing in.
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        IWeCast.get().launchWeCast(main, 0, "", true);
        Activity cast = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());
        assertTrue("no casting screen: " + cast, cast instanceof MainActivity);

        Fragment step = ((MainActivity) cast).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("first step: " + step, step instanceof MainFragment);
    }

    @Test
    public void turnedCastingShowsItsFirstStepOnce() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        IWeCast.get().launchWeCast(main, 0, "", true);
        Intent intent = Screens.nextScreen(main, new StringBuilder());
        ActivityController<MainActivity> cast = Robolectric.buildActivity(MainActivity.class, intent).setup();

        // The phone turned: the screen is made anew with the steps it had.
        cast.recreate();
        int steps = 0;
        for (Fragment fragment : cast.get().getSupportFragmentManager().getFragments()) {
            steps += fragment instanceof MainFragment ? 1 : 0;
        }
        assertEquals("first steps shown", 1, steps);
    }

    @Test
    public void backWhileStorageIsAskedClosesCasting() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        // The user has not yet answered the storage request the casting screen makes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IWeCast.get().launchWeCast(main, 0, "", true);
        Activity cast = Screens.open(Screens.nextScreen(main, new StringBuilder()), new StringBuilder());

        cast.onBackPressed();
        assertTrue("casting screen still open", cast.isFinishing());
    }
}
