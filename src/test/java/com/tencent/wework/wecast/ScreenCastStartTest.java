package com.tencent.wework.wecast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.wecast.activity.MainActivity;
import com.tencent.wework.wecast.activity.MainFragment;
import com.tencent.wework.wecast.api.IWeCast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
